/*
 * Shows a purchasing-errand screen with two buttons and a grid of labels fetched from the server.
 * The buttons and any label all open the same local web page. onViewCreated finds the views before
 * it attaches listeners or starts the fetch, because both the listeners and the fetch callback use
 * those fields. A label tap does not pass on which label was chosen.
 */
package com.eltalin.o2o.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.common.sys.SysMetaDataUtils;
import com.common.utils.GetTextUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.data.PaoTuiVersion;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.o2o.adapter.MeiTuanDaiGouLabelAdapter;
import com.eltalin.o2o.bean.DaiGouLabeListBean;
import com.eltalin.o2o.utils.WebViewUtils;
import com.eltalin.o2o.widget.WripGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 代购
 * */

public class DaiGouFragment extends BaseFragment implements View.OnClickListener {

    private View mView;
    private TextView tvWantbuy,tvSubmitorder;
    private WripGridView wgList;
    private MeiTuanDaiGouLabelAdapter meiTuanDaiGouLabelAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_daigou, container, false);

        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views must be looked up first, because initListener and initAdapter use these fields.
        initView();
        initListener();
        initDatas();
    }


    private void initListener() {
        tvWantbuy.setOnClickListener(this);
        tvSubmitorder.setOnClickListener(this);
    }

    private void initDatas() {
        initLabeList();
    }

    /**
     * Fills the grid only when the response parses and its status is 1; parse errors, other
     * statuses and network failures leave it empty without any message.
     */
    private void initLabeList() {
        ApiHomeActions.getDaiGouLabeList(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {

                LogUtils.eTag("代购分类",info.result);
                try {
                    DaiGouLabeListBean bean=new Gson().fromJson(info.result, DaiGouLabeListBean.class);
                    if (bean != null && bean.getStatus() != null) {
                        // The status is null-checked before it is unboxed in 1 - status, so this
                        // line cannot throw; the result is zero only for status 1.
                        if (1 - bean.getStatus() == 0) {
                            initAdapter(bean.getData());
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    /**
     * Each successful response replaces the grid's adapter with a new one built over that data.
     */
    private void initAdapter(List<DaiGouLabeListBean.DataBean> data) {
        meiTuanDaiGouLabelAdapter = new MeiTuanDaiGouLabelAdapter(data, getContext());
        wgList.setAdapter(meiTuanDaiGouLabelAdapter);
        meiTuanDaiGouLabelAdapter.setOnItemClickListener(new MeiTuanDaiGouLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DaiGouLabeListBean.DataBean data, int position) {

                openDaiGou();
            }
        });
    }

    private void initView() {
        tvWantbuy=mView.findViewById(R.id.tv_wantbuy);
        tvSubmitorder=mView.findViewById(R.id.tv_submitorder);
        wgList=mView.findViewById(R.id.wg_list);

    }

    /**
     * The page URL is the local web bundle path plus daigou.html, followed by query parameters:
     * the saved access token, the APP_CODE manifest metadata, version 2 and the API base host.
     */
    private void openDaiGou() {
        String token= SharePreferenceMethodUtils.getAccessToken();
        String appCode = SysMetaDataUtils.getMetaData(getContext(), "APP_CODE");
        WebViewUtils.openLocalWebView(getContext(), PaoTuiVersion.getPaotuiPath(getContext())
                        +"/daigou.html?token="+token+"&app="+appCode+"&version="+2+"&u="+ApiConstants.base_host
                , GetTextUtil.getResText(getContext(), R.string.City_purchasing), null,"daigou");

    }

    @Override
    public void onClick(View v) {
        // Both buttons open the same page.
        switch (v.getId()){
            case R.id.tv_wantbuy:
                openDaiGou();
                break;
            case R.id.tv_submitorder:
                openDaiGou();
                break;
        }
    }
}
