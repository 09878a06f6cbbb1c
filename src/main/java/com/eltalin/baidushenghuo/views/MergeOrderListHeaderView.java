/*
 * Header for a merged order list: it inflates a layout with a three-tab strip and a horizontal row
 * of shops, then requests that shop list from the network. All constructors lead to the
 * three-argument one, which inflates the layout, binds the child views in initView and only then
 * runs initDatas, because the tabs and the network callback use the fields that initView sets. The
 * response controls whether llChangmai is shown. The adapter is built on the first non-empty
 * result and reused after that. Tab selection goes through FitnessTabLayout using the public
 * setters.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.ModHomeShopHuodongBean;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.widget.fitnesstablayout.FitnessTabLayout;
import com.eltalin.o2o.utils.ShopUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class MergeOrderListHeaderView extends FrameLayout {
    private FitnessTabLayout viewMergeorderlistheaderFt;
    private RecyclerView rvSpecialShop;
    private TextView tvMyOrder;
    private LinearLayout llChangmai;
    private String[] mTabs ;

    public MergeOrderListHeaderView(@NonNull Context context) {
        this(context , null);
    }

    public MergeOrderListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MergeOrderListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated views as children of this FrameLayout, so
        // the findViewById calls in initView can find them.
        View.inflate(context , R.layout.view_mergeorderlistheader, this);
        initView();
        initDatas();

    }

    private void initDatas() {
        initTabs();
        initPreferenceShopList();
    }
    private void  initPreferenceShopList(){

        // The request finishes in a callback, so the shop row stays in its layout-defined
        // visibility until a response or failure arrives.
        ApiHomeActions.getSoldShopList(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                ModHomeShopHuodongBean modHomeShopHuodongBean = gson.fromJson(responseInfo.result, ModHomeShopHuodongBean.class);
                // Only status 1 counts as success; any other status hides the shop section.
                if (1 == modHomeShopHuodongBean.getStatus()) {
                    // A null or empty data list hides the section instead of showing an empty row.
                    if(modHomeShopHuodongBean.getData() != null && modHomeShopHuodongBean.getData().size() > 0){
                        llChangmai.setVisibility(VISIBLE);
                        initAdapter(modHomeShopHuodongBean.getData());
                    }else{
                        llChangmai.setVisibility(GONE);
                    }
                } else {
                    llChangmai.setVisibility(GONE);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                llChangmai.setVisibility(GONE);

            }
        });
    }
    private BaseQuickAdapter<ModHomeShopHuodongBean.DataBean ,BaseViewHolder> baseQuickAdapter ;
    private void initAdapter(List<ModHomeShopHuodongBean.DataBean> data) {
        // The first call creates the adapter and the click listener and attaches them to the
        // RecyclerView. Later calls, such as those from preferenceShopRefresh, only swap the data,
        // so no second listener is registered.
        if(baseQuickAdapter == null){
            baseQuickAdapter = new BaseQuickAdapter<ModHomeShopHuodongBean.DataBean, BaseViewHolder>(R.layout.item_mergeorder_buy_shop_list , data) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, ModHomeShopHuodongBean.DataBean dataBean) {
                    RoundedImageView iv_image = (RoundedImageView) baseViewHolder.getView(R.id.iv_image);
                    String language = SharePreferenceMethodUtils.getSysSameLanguage();
                    TextView tv_name = (TextView) baseViewHolder.getView(R.id.tv_name);
                    TextView tv_buy_count = (TextView) baseViewHolder.getView(R.id.tv_buy_count);
                    // A stored language that is non-empty and not "cn" uses getShopNameLang passed
                    // through LanguageUtils. An empty language or "cn" uses the plain getShopName.
                    if(!TextUtils.isEmpty(language) && !language.equals("cn")){
                        tv_name.setText(LanguageUtils.getGsonString(dataBean.getShopNameLang(), mContext));
                    }else{
                        tv_name.setText(dataBean.getShopName());
                    }
                 // The count text is set only when a count exists; for a count of 3 it reads as
                 // the Bought string, then 3, then the times string.
                 if(dataBean.getUserBuyCount() != null){
                     tv_buy_count.setText(mContext.getResources().getString(R.string.Bought)+dataBean.getUserBuyCount() + mContext.getResources().getString(R.string.times));
                 }
                 // The shop image loads through Glide, and ic_launcher is shown if loading fails.
                 Glide.with(mContext).load(dataBean.getImageUrl()).error(R.mipmap.ic_launcher).into(iv_image);
                }
            };
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is read from the adapter's current data, so after setNewData a
                    // position maps to the latest list.
                    ModHomeShopHuodongBean.DataBean dataBean = baseQuickAdapter.getData().get(position);
                    // The numeric id becomes a string by concatenation before it is passed on.
                    ShopUtils.gotoShop(getContext(), dataBean.getId()+"",null);
                }
            });
            rvSpecialShop.setAdapter(baseQuickAdapter);
        }else{
            // The new list replaces the adapter's data, and then the whole list is redrawn.
            baseQuickAdapter.setNewData(data);
            baseQuickAdapter.notifyDataSetChanged();
        }



    }

    /**
     * Sends the shop-list request again; the result goes through the same visibility and adapter
     * path as the first load.
     */
    public void preferenceShopRefresh(){
        initPreferenceShopList();
    }

    private void initTabs() {
        // The tab order is All orders, Comment, Reimburse, so positions 0, 1 and 2 given to
        // setTabSelect refer to these in that order.
        mTabs = new String[]{getResources().getString(R.string.All_orders), getResources().getString(R.string.Comment), getResources().getString(R.string.Reimburse)};
        viewMergeorderlistheaderFt.setTabDatas(mTabs);

    }

    private void initView() {
        viewMergeorderlistheaderFt = (FitnessTabLayout) findViewById(R.id.view_mergeorderlistheader_ft);
        rvSpecialShop = (RecyclerView) findViewById(R.id.rv_Special_shop);
        tvMyOrder = (TextView) findViewById(R.id.tv_my_order);
        llChangmai = (LinearLayout) findViewById(R.id.ll_changmai);
        // A horizontal LinearLayoutManager lays the shop items out side by side in one scrolling
        // row.
        LinearLayoutManager situationB = new LinearLayoutManager(getContext());
        situationB.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSpecialShop.setLayoutManager(situationB);
    }
    public void setOnTabItemSelectListener(@NonNull FitnessTabLayout.OnItemSelectListener onItemSelectListener){
        viewMergeorderlistheaderFt.setOnItemSelectListener(onItemSelectListener);
    }

    public void setTabSelect(int position){
        viewMergeorderlistheaderFt.setTabSelect(position);
    }
}
