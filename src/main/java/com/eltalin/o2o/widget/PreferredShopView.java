/*
 * A home-screen block of preferred shops that loads its own data as soon as it is built. The
 * constructor inflates the layout, reads the dataType attribute, binds the child views and then
 * sends one of two location-based requests. The response callback either shows the container with
 * a grid of shops or hides it. The adapter is created on the first non-empty result and only
 * refilled afterwards, and refresh sends the same request again. Taps on a shop or on the "more"
 * label are routed by the same dataType.
 */
package com.eltalin.o2o.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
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
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.easyinfo.widget.EasyInfoGridView;
import com.eltalin.o2o.activity.group.GroupShopInfoActivity;
import com.eltalin.o2o.activity.shop.MeiTuanShopMoreAcytiity;
import com.eltalin.o2o.adapter.PreferredShopAdapter;
import com.eltalin.o2o.bean.TimeShopListBean;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.ShopUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class PreferredShopView extends FrameLayout{
    private PreferredShopAdapter timeShopAdapter;
    private FrameLayout timeShopFrameLayout;
    private TextView timeShopTvTitle;
    private TextView timeShopTvMore;
    private EasyInfoGridView timeShopEG;
    private ArrayList<TimeShopListBean.DataBean> mShopData;

    /**
     * Optional; notified on every tap of the "more" label, before any built-in navigation.
     */
    private OnClickMoreListener onClickMoreListener;
    /**
     * Stays at TYPE_TAKEAWAY when the layout gives no attribute.
     */
    private int dataType=DatasType.TYPE_TAKEAWAY;

    /**
     * Values the dataType attribute maps to; any other value makes initDatas and both click
     * handlers do nothing.
     */
    public class DatasType{
        public static final int TYPE_TAKEAWAY=1;
        public static final int TYPE_GROUP=2;

    }
    public OnClickMoreListener getOnClickMoreListener() {
        return onClickMoreListener;
    }

    public interface OnClickMoreListener {
        void onClickMore();
    }

    public void setOnClickMoreListener(OnClickMoreListener onClickMoreListener) {
        this.onClickMoreListener = onClickMoreListener;
    }

    public PreferredShopView(@NonNull Context context) {
        this(context,null);
    }

    public PreferredShopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PreferredShopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: the layout must be inflated before initView looks up its children.
        // initAttrs must set dataType before initDatas picks a request. The views must be bound
        // before any response callback touches them.
        View.inflate(context, R.layout.view_timegoods,this);
        initAttrs(attrs);
        initView();
        initDatas();
    }

    /**
     * Picks the request by dataType; runs once from the constructor and again on each refresh,
     * sending one new request per known type.
     */
    private void initDatas() {
        switch (dataType){
            case DatasType.TYPE_TAKEAWAY:
                getTimeShop();
                break;
            case DatasType.TYPE_GROUP:
                getGroupShop();//优选商家
                break;
        }
    }

    private void getGroupShop() {
            // The user's selected position and city come from preferences, and the city goes
            // through sysCommon.convertSHI before it is sent.
            String lat = SharePreferenceMethodUtils.getUserSelectedLat();
            String lng = SharePreferenceMethodUtils.getUserSelectedLng();
            String city = SharePreferenceMethodUtils.getUserLocationCity();
            city = sysCommon.convertSHI(city);
            ApiHomeActions.getGroupShopList(city, lat, lng, "", "1",
                    "4", "", "1", "",true, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // A null bean, which Gson returns for an empty body, makes
                            // bean.getData() throw. The catch turns that into a hidden block, the
                            // same result as a rejected list or onFailure.
                            try {
                                Gson gson = new Gson();
                                TimeShopListBean bean = gson.fromJson(responseInfo.result,TimeShopListBean.class);
                                if(ValidateUtil.isAbsList(bean.getData())){
                                    timeShopFrameLayout.setVisibility(VISIBLE);
                                    timeShopEG.setVisibility(VISIBLE);
                                   // The group variant titles the block with
                                   // R.string.PreferredShop, while the takeaway variant uses the
                                   // common Preferred_area string.
                                   timeShopTvTitle.setText(GetTextUtil.getResText(getContext(),R.string.PreferredShop));
                                    initTimeShopAdapter(bean.getData());
                                }else{
                                    timeShopFrameLayout.setVisibility(GONE);
                                    timeShopEG.setVisibility(GONE);
                                }
                            }catch (Exception e){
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

    private void initAttrs(AttributeSet attrs) {
        // With no attributes (the one-argument constructor) the array is still obtained and the
        // default applies.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.eltalin.baidushenghuo.R.styleable.PreferredShopView);
        if (typedArray != null) {
            dataType = typedArray.getInt(com.eltalin.baidushenghuo.R.styleable.PreferredShopView_dataType,DatasType.TYPE_TAKEAWAY);
            typedArray.recycle();
        }
    }



    private void initView() {
        timeShopFrameLayout = (FrameLayout) findViewById(R.id.fragment_home_head_v2_timeshop_container);
        timeShopTvTitle = (TextView) findViewById(R.id.fragment_home_head_v2_timeshop_tv_title);
        timeShopTvMore = (TextView) findViewById(R.id.fragment_home_head_v2_timeshop_tv_more);
        timeShopEG = (EasyInfoGridView) findViewById(R.id.fragment_home_head_v2_timeshop_egv);
        // Tapping "more" always notifies the listener first. The built-in jump to the shop list
        // screen follows only when the stored MT-style flag is "1" and dataType is takeaway, so
        // the group type relies on the listener alone.
        timeShopTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMoreListener != null) {
                    onClickMoreListener.onClickMore();
                }
                String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();
                if(ValidateUtil.isNotNull(isMTStyle) && isMTStyle.equals("1")){
                    switch (dataType){
                        case DatasType.TYPE_TAKEAWAY:
                            JumpUtil.gotoMeiTuanShopMoreAcytiity(getContext(), MeiTuanShopMoreAcytiity.DataType.DATATYPE_PREFEREDSHOP, GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.Preferred_area));
                            break;
                    }
                }
            }
        });
    }



    private void getTimeShop() {
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();

        String city = SharePreferenceMethodUtils.getUserLocationCity();
        city = sysCommon.convertSHI(city);
        // Takeaway variant: the response handling matches getGroupShop, but the title comes from
        // the common Preferred_area string.
        ApiHomeActions.getPreferenceShopList(city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取优选商家"+responseInfo.result.toString());
                try {
                    Gson gson = new Gson();
                    TimeShopListBean bean = gson.fromJson(responseInfo.result,TimeShopListBean.class);
                    if(ValidateUtil.isAbsList(bean.getData())){
                        timeShopFrameLayout.setVisibility(VISIBLE);
                        timeShopEG.setVisibility(VISIBLE);
                       timeShopTvTitle.setText(GetTextUtil.getResText(getContext(),com.eltalin.common.R.string.Preferred_area));
                        initTimeShopAdapter(bean.getData());
                    }else{
                        timeShopFrameLayout.setVisibility(GONE);
                        timeShopEG.setVisibility(GONE);
                    }
                }catch (Exception e){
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
     * The first accepted result creates the adapter, attaches the item listener and hands it to
     * the grid. Later results only replace the adapter's data and notify it, so the grid keeps one
     * adapter for the view's lifetime.
     */
    private void initTimeShopAdapter(List<TimeShopListBean.DataBean> datas) {
        if(timeShopAdapter==null){
            timeShopAdapter = new PreferredShopAdapter(datas, getContext());
            timeShopAdapter.setOnItemClickListener(new PreferredShopAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(TimeShopListBean.DataBean data, int position) {
                    // Items with a null id are ignored. dataType is read at tap time. A takeaway
                    // shop opens through ShopUtils.gotoShop with the id converted to a string. A
                    // group shop starts GroupShopInfoActivity with the id under the "shopID"
                    // extra.
                    if(data.getId()!=null){
                        switch (dataType){
                            case DatasType.TYPE_TAKEAWAY:
                                ShopUtils.gotoShop(getContext(), data.getId()+"",null);
                                break;
                            case DatasType.TYPE_GROUP:
                                Intent intent = new Intent(getContext(), GroupShopInfoActivity.class);
                                intent.putExtra("shopID", data.getId());
                                getContext().startActivity(intent);
                                break;
                        }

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
     * Sends the request again for the type fixed at construction; visibility and adapter contents
     * then follow the new response.
     */
    public void refresh(){
        initDatas();
    }
}
