/*
 * A home-screen block of limited-time shops that requests its data as soon as it is constructed.
 * The constructor inflates the view_timegoods layout, binds the children and sends the request.
 * The callback either fills the grid and takes the title from the response, or hides the block.
 * The adapter is created on the first non-empty result and refilled afterwards, and refresh sends
 * the request again.
 */
package com.eltalin.o2o.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.easyinfo.widget.EasyInfoGridView;
import com.eltalin.o2o.activity.shop.MeiTuanShopMoreAcytiity;
import com.eltalin.o2o.adapter.TimeShopAdapter;
import com.eltalin.o2o.bean.TimeShopListBean;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.ShopUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class TimeGoodsView extends FrameLayout{
    private TimeShopAdapter timeShopAdapter;
    private FrameLayout timeShopFrameLayout;
    private TextView timeShopTvTitle;
    private TextView timeShopTvMore;
    private EasyInfoGridView timeShopEG;

    /**
     * Optional; notified on each "more" tap, before the built-in jump.
     */
    private OnClickMoreListener onClickMoreListener;

    public OnClickMoreListener getOnClickMoreListener() {
        return onClickMoreListener;
    }

    public interface OnClickMoreListener {
        void onClickMore();
    }

    public void setOnClickMoreListener(OnClickMoreListener onClickMoreListener) {
        this.onClickMoreListener = onClickMoreListener;
    }

    public TimeGoodsView(@NonNull Context context) {
        this(context,null);
    }

    public TimeGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TimeGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_timegoods,this);
        // initView must run before getTimeShop, because the response callback writes to the views
        // it binds.
        initView();
        getTimeShop();
    }

    private void initView() {
        timeShopFrameLayout = (FrameLayout) findViewById(R.id.fragment_home_head_v2_timeshop_container);
        timeShopTvTitle = (TextView) findViewById(R.id.fragment_home_head_v2_timeshop_tv_title);
        timeShopTvMore = (TextView) findViewById(R.id.fragment_home_head_v2_timeshop_tv_more);
        timeShopEG = (EasyInfoGridView) findViewById(R.id.fragment_home_head_v2_timeshop_egv);
        // The listener fires first on every tap. The jump to the shop list screen happens only
        // when the stored MT-style flag is "1".
        timeShopTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMoreListener != null) {
                    onClickMoreListener.onClickMore();
                }

                String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();
                if(ValidateUtil.isNotNull(isMTStyle) && isMTStyle.equals("1")){
                    // Passes the time-goods type and the current title text. Before a successful
                    // load, the title is whatever the layout holds.
                    JumpUtil.gotoMeiTuanShopMoreAcytiity(getContext(), MeiTuanShopMoreAcytiity.DataType.DATATYPE_TIMEGOODS, GetTextUtil.getTextViewText(timeShopTvTitle));
                }
            }
        });
    }



    private void getTimeShop() {
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String city = SharePreferenceMethodUtils.getUserLocationCity();
        city = sysCommon.convertSHI(city);
        ApiHomeActions.getTimeShop(city, lng, lat, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The result is checked by status. Only status 1 with at least one shop shows the
                // block; any other status, zero shops, or onFailure hides both the container and
                // the grid.
                Gson gson = new Gson();
                TimeShopListBean bean = gson.fromJson(responseInfo.result,TimeShopListBean.class);
                if(bean.getStatus()!=null && bean.getStatus()-1==0 ){
                    if(bean.getData().size()>0){
                        timeShopFrameLayout.setVisibility(VISIBLE);
                        timeShopEG.setVisibility(VISIBLE);
                        // The title comes from the response's info name, so the server sets the
                        // heading, and the "more" jump later passes this same text on.
                        timeShopTvTitle.setText(bean.getInfo().getName());
                        initTimeShopAdapter(bean.getData());
                    }else{
                        timeShopFrameLayout.setVisibility(GONE);
                        timeShopEG.setVisibility(GONE);
                    }
                }else{
                    timeShopFrameLayout.setVisibility(GONE);
                    timeShopEG.setVisibility(GONE);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                timeShopFrameLayout.setVisibility(GONE);
                timeShopEG.setVisibility(GONE);
            }
        });

    }

    /**
     * The first non-empty result creates the adapter with its item listener and attaches it to the
     * grid. Later results replace its data and notify it, so the grid keeps one adapter.
     */
    private void initTimeShopAdapter(List<TimeShopListBean.DataBean> datas) {
        if(timeShopAdapter==null){
            timeShopAdapter = new TimeShopAdapter(datas, getContext());
            timeShopAdapter.setOnItemClickListener(new TimeShopAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(TimeShopListBean.DataBean data, int position) {
                    // Taps on a shop whose id fails ValidateUtil.isNotNull do nothing; the others
                    // open the shop through ShopUtils.gotoShop.
                    if(ValidateUtil.isNotNull(data.getId())){
                        ShopUtils.gotoShop(getContext(), data.getId(),null);
                    }
                }
            });

            timeShopEG.setAdapter(timeShopAdapter);
        }else{
            timeShopAdapter.setDatas(datas);
            timeShopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends a fresh request; the block's visibility and contents then follow the new response.
     */
    public void refresh(){
        getTimeShop();
    }
}
