/*
 * Shows a grid of top-level categories fetched from the server and lets the user drill into one to
 * start a posting. initClass loads the categories, moves the MultipleStatusView between loading,
 * content, empty and error, and hands the list to initClassAdapter. initClassAdapter builds the
 * grid adapter once and reuses it afterwards. Tapping a category runs initInformationClass, which
 * fetches that category's subcategories and either shows a choice dialog or, when there are none,
 * goes straight to the publish screen. The retry button on the status view repeats the category
 * request.
 */
package com.eltalin.easyinfo.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.Gson;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.adapter.EasyInfoClassAdapter;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoHomeClassBean;
import com.eltalin.easyinfo.bean.EasyInfoInformationClassBean;
import com.eltalin.easyinfo.factory.EasyInfoDialogFactory;
import com.eltalin.easyinfo.utils.EasyInfoStartActivityUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class EasyInfoNoticeFragment extends EasyInfoBaseFragment {

    private GridView easyinfoFragmentNoticeEgv;
    private MultipleStatusView multipleStatusView;
    private View mView;

    /**
     * Stays null until the first non-empty category list arrives; whether it is null decides
     * between creating the adapter and swapping its data.
     */
    private EasyInfoClassAdapter easyInfoClassAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.easyinfo_fragment_notice, container, false);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDatas();
    }

    private void initDatas() {
        initClass();
    }

    private void initClass() {
        // Fetches the top-level categories; the result decides which state the status view ends
        // in.
        EasyInfoApiActions.getHomeClass(getContext(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoHomeClassBean homeClassBean = new Gson().fromJson(responseInfo.result, EasyInfoHomeClassBean.class);
                // A status of "1" with a non-null data list counts as success; any other status,
                // or null data, shows the error view.
                if ("1".equals(homeClassBean.getStatus()) && homeClassBean.getData() != null) {
                    List<EasyInfoHomeClassBean.DataBean> classDatas = homeClassBean.getData();
                    // An empty but successful list shows the empty view rather than an empty grid.
                    if (classDatas.size() > 0) {
                        initClassAdapter(classDatas);
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showEmpty();
                    }
                } else {
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                multipleStatusView.showError();
            }
        });

    }

    /**
     * Called with the tapped category; data is final because both callbacks below read its name,
     * id and code.
     */
    private void initInformationClass(final EasyInfoHomeClassBean.DataBean data) {
        EasyInfoApiActions.getInformationClass(getContext(), data.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoInformationClassBean informationClassBean = new Gson().fromJson(responseInfo.result, EasyInfoInformationClassBean.class);
                // A status other than "1", or null data, leads to no dialog and no navigation.
                if ("1".equals(informationClassBean.getStatus()) && informationClassBean.getData() != null) {
                    if (informationClassBean.getData().size() > 0) {
                        // The dialog is titled with the category name and lists the subcategories;
                        // the chosen one is passed back together with its position.
                        EasyInfoDialogFactory.showNoticeDialog(getContext(), data.getName()
                                , informationClassBean.getData(), new EasyInfoDialogFactory.ChoiceNoticeListener() {
                                    @Override
                                    public void onChoiceOk(Dialog dialog, EasyInfoInformationClassBean.DataBean choiceValue, int position) {
                                        dialog.dismiss();
                                        // The publish screen title joins both names with a dash,
                                        // for example category "A" and choice "B" give "A-B", and
                                        // the id and code come from the chosen subcategory.
                                        EasyInfoStartActivityUtil.gotoPublishInfoActivity(getContext(), data.getName() + "-" + choiceValue.getName(), choiceValue.getId(), choiceValue.getCode());
                                    }
                                });
                    } else {
                        // With no subcategories, the category's own name is used twice, so "A"
                        // gives "A-A", and its own id and code are sent.
                        EasyInfoStartActivityUtil.gotoPublishInfoActivity(getContext(), data.getName() + "-" + data.getName(), data.getId(), data.getCode());
                    }
                }
            }

            // A failed subcategory request leaves the grid as it is, with no message.
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    private void initClassAdapter(List<EasyInfoHomeClassBean.DataBean> classDatas) {
        // The first call creates the adapter, installs the click handler and attaches it to the
        // grid. Later calls, such as after a retry, only replace the data and redraw.
        if (easyInfoClassAdapter == null) {
            easyInfoClassAdapter = new EasyInfoClassAdapter(classDatas, getContext());
            easyInfoClassAdapter.setOnItemClickListener(new EasyInfoClassAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(EasyInfoHomeClassBean.DataBean data, int position) {
                    initInformationClass(data);
                }
            });
            easyinfoFragmentNoticeEgv.setAdapter(easyInfoClassAdapter);
        } else {
            easyInfoClassAdapter.setDatas(classDatas);
            easyInfoClassAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        easyinfoFragmentNoticeEgv = (GridView) mView.findViewById(R.id.easyinfo_fragment_notice_egv);
        multipleStatusView = (MultipleStatusView) mView.findViewById(R.id.multipleStatusView);
        // Loading is shown right after the views are found, so the screen has a state before the
        // request in onViewCreated returns.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry first switches back to loading, then reruns the same category request that
                // decides the final state.
                multipleStatusView.showLoading();
                initClass();
            }
        });
    }
}
