/*
 * Shows a horizontal strip of preferred goods and routes taps to a goods page or a shop page. The
 * view subscribes to EventBus and loads the list only when a CommonEvent with key 108 arrives or
 * when onRefresh is called. That load needs a stored city, and it shows or hides the whole view
 * based on the response. The list adapter is created on the first successful load and reused
 * afterwards. Tapping an item, or the optional "more" link, does nothing for company users.
 * Otherwise stored flags pick the destination, and a detailed path assembles shop delivery fees
 * and cart state for GoodsUtils.gotoGoodsDetail.
 */
package com.eltalin.o2o.widget.eggla.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.home.PreferenceGoodsListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.home.PreferredGoodsActivity;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.GoodsUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 优选专区
 */
public class PreferredGoodsView extends FrameLayout implements EgglaViewRefreshListener, View.OnClickListener {
    private RecyclerView viewPerferredgoodsRv;
    /**
     * Stays null until the first non-empty response. initAdapter uses that null check to choose
     * between building the adapter and only replacing its data.
     */
    private BaseQuickAdapter<PreferenceGoodsListBean.DataBean, BaseViewHolder> baseQuickAdapter;

    public PreferredGoodsView(@NonNull Context context) {
        this(context, null);
    }

    public PreferredGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferredGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view registers on the EventBus while it is being constructed or attached and
        // unregisters in onDetachedFromWindow.
        EventBus.getDefault().register(this);
        View.inflate(context, R.layout.view_perferredgoods, this);
        initView();
        initDatas();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow unregisters, so a view that is reattached has to subscribe again.
        // The isRegistered check keeps the first attach after construction from registering the
        // same subscriber a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void initDatas() {
    }

    /**
     * EventBus calls this on the main thread for every posted CommonEvent. Only key 108 triggers a
     * load, and all other keys are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 108:
                getPreferenceGoodsList();
                break;
        }
    }

    /**
     * 优选专区
     */
    private void getPreferenceGoodsList() {
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        // With no stored city no request is sent, and the view keeps whatever visibility and list
        // it already had.
        if (!TextUtils.isEmpty(city)) {
            String lat = SharePreferenceMethodUtils.getUserSelectedLat();
            String lng = SharePreferenceMethodUtils.getUserSelectedLng();
            String shopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
            ApiHomeActions.getPreferenceGoodsList(city, lat, lng, shopId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取优选商品" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    // The raw response is parsed straight into the bean here, without the
                    // JsonParseException handling used for the category strip.
                    PreferenceGoodsListBean bean = gson.fromJson(responseInfo.result.toString(), PreferenceGoodsListBean.class);
                    // Only status 1 with a non-empty list shows the strip. Any other status, an
                    // empty list or a failed request hides it.
                    if (1 == bean.getStatus()) {
                        if (bean.getData() != null && bean.getData().size() > 0) {//优选商品列表
                            initAdapter(bean.getData());
                            setVisibility(View.VISIBLE);
                        } else {//隐藏整个位置
                            setVisibility(View.GONE);
                        }
                    } else {//隐藏整个位置
                        setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    setVisibility(View.GONE);
                }
            });
        }
    }

    private void initAdapter(List<PreferenceGoodsListBean.DataBean> data) {
        // The first call builds the adapter, its click handling and a horizontal
        // LinearLayoutManager. Later calls only replace the adapter's data.
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new BaseQuickAdapter<PreferenceGoodsListBean.DataBean, BaseViewHolder>(R.layout.item_preference_goods_list, data) {
                @Override
                protected void convert(BaseViewHolder helper, PreferenceGoodsListBean.DataBean item) {
                    ImageView imageView = helper.getView(R.id.iv_image);
                    TextView tvOrPrice = helper.getView(R.id.tv_orprice);
                    // Outside "cn" mode the localized name from getNameLang is used, unless it is
                    // empty, in which case the plain name is used. In "cn" mode, or with no stored
                    // language, the plain name is used. Example: language "en" with an empty
                    // localized string shows getName(), while a localized string equal to the text
                    // "null" leaves the name blank.
                    String lang = SharePreferenceMethodUtils.getSysSameLanguage();
                    String name = "";
                    if (!TextUtils.isEmpty(lang) && !lang.equals("cn")) {//非中文模式
                        String strName = LanguageUtils.getGsonString(item.getNameLang());
                        if (TextUtils.isEmpty(strName)) {
                            if (!TextUtils.isEmpty(item.getName())) {
                                name=item.getName();
                            }
                        } else {
                            String strCN = LanguageUtils.getGsonString(item.getNameLang());
                            if (!TextUtils.isEmpty(strCN)&&!strCN.equals("null")) {
                                name=strCN;
                            }
                        }
                    } else {//中文模式
                        if (!TextUtils.isEmpty(item.getName())) {
                            name=item.getName();
                        }
                    }

                    helper.setText(com.eltalin.common.R.id.tv_name, name);
                    // The price is shown after the currency flag that sysCommon returns for this
                    // context.
                    helper.setText(R.id.tv_price, sysCommon.getMoneyFlag(mContext) + item.getPrice());
                    // The source image is cached on disk. icon_no_pic shows while the image loads
                    // and the launcher icon shows if the load fails.
                    Glide.with(mContext).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(imageView);
                    //原价
                    try {
                        // The struck-through original price appears only when it is present and
                        // higher than the current price. Example: price 8.0 and original 10.0
                        // shows the money flag followed by 10.0 with a line through it, while an
                        // equal or lower original price, or any exception here, hides the field.
                        if (item.getOriginalPrice() == null || item.getOriginalPrice() <= item.getPrice()) {
                            tvOrPrice.setVisibility(View.GONE);
                        } else {
                            tvOrPrice.setVisibility(View.VISIBLE);
                            tvOrPrice.setText(sysCommon.getMoneyFlag(mContext) + item.getOriginalPrice());
                            tvOrPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    } catch (Exception e) {
                        tvOrPrice.setVisibility(View.GONE);
                    }
                }
            };

            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps from company users are ignored. For everyone else the item is read back
                    // from the adapter's current data at the tapped position.
                    if (!EgglaDataUtils.isCompanyUser()) {
                        //点击商品跳转------------------------------------------
                        PreferenceGoodsListBean.DataBean dataBean = baseQuickAdapter.getData().get(position);
                        if (dataBean != null) {
                            //判断是否跳转商品详情
                            String isYouXuanGotoGoodsDetail = SharePreferenceMethodUtils.getIsYouXuanGotoGoodsDetail();
                            // Only the stored value "1" opens goods details. Any other value,
                            // including none, opens the item's shop instead.
                            if (ValidateUtil.isNotNull(isYouXuanGotoGoodsDetail) && isYouXuanGotoGoodsDetail.equals("1")) {
                                //1.跳转商品详情
                                //判断是否是蛋哥样式
                                String isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
                                // In the Eggla style only the shop, category and goods ids are
                                // passed in a Bundle. The detailed path below runs only when the
                                // item carries shop info, so without it nothing happens.
                                if (!TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("shopId", dataBean.getShopId());
                                    bundle.putLong("categoryId", dataBean.getCategoryId());
                                    bundle.putLong("goodsId", dataBean.getId());
                                    EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                                } else {
                                    PreferenceGoodsListBean.DataBean.ShopInfoBean shopInfo = dataBean.getShopInfo();
                                    if (shopInfo != null) {
                                        long shopAgentId;
                                        String shopLng, shopLat;
                                        double packMoney;
                                        Double basePrice, freePrice;//起送加配送
                                        int isIndependentPeiSong;//是否自配送
                                        int isIndependentDaoDian;
                                        Long shopEnableOrderTime;
                                        Double packPrice;
                                        // Every nullable shop field is replaced with a zero
                                        // default, so none of the values passed on is null.
                                        // Coordinates become the text "0", and the delivery time
                                        // becomes 0L.
                                        if (shopInfo.getAgentId() == null) {
                                            shopAgentId = 0;
                                        } else {
                                            shopAgentId = shopInfo.getAgentId();
                                        }
                                        if (shopInfo.getLng() == null) {
                                            shopLng = "0";
                                        } else {
                                            shopLng = shopInfo.getLng() + "";
                                        }
                                        if (shopInfo.getLat() == null) {
                                            shopLat = "0";
                                        } else {
                                            shopLat = shopInfo.getLat() + "";
                                        }
                                        if (shopInfo.getPacketPrice() == null) {
                                            packMoney = 0;
                                        } else {
                                            packMoney = shopInfo.getPacketPrice();
                                        }

                                        // basePrice takes freeYunFei, freePrice takes
                                        // freeYunFeiMoney and packPrice takes startFree. They are
                                        // passed to gotoGoodsDetail in those roles.
                                        if (shopInfo.getFreeYunFei() == null) {
                                            basePrice = 0.0;
                                        } else {
                                            basePrice = shopInfo.getFreeYunFei();
                                        }

                                        if (shopInfo.getFreeYunFeiMoney() == null) {
                                            freePrice = 0.0;
                                        } else {
                                            freePrice = shopInfo.getFreeYunFeiMoney();
                                        }

                                        if (shopInfo.getIsPeiSong() == null) {
                                            isIndependentPeiSong = 0;
                                        } else {
                                            isIndependentPeiSong = shopInfo.getIsPeiSong();
                                        }

                                        if (shopInfo.getIsDaoDian() == null) {
                                            isIndependentDaoDian = 0;
                                        } else {
                                            isIndependentDaoDian = shopInfo.getIsDaoDian();
                                        }

                                        if (shopInfo.getExpectDeliveryTime() == null) {
                                            shopEnableOrderTime = 0L;
                                        } else {
                                            shopEnableOrderTime = shopInfo.getExpectDeliveryTime();
                                        }

                                        if (shopInfo.getStartFree() == null) {
                                            packPrice = 0.0;
                                        } else {
                                            packPrice = shopInfo.getStartFree();
                                        }
                                        //加入原购物车中的商品数量
                                        int cartGoodsCount = 0;
                                        int mMarkId = 0;
                                        // Cart rows stored for this shop under the current user
                                        // name are scanned for this goods id. The mark id comes
                                        // from a matching row. The count is taken only from a row
                                        // whose number is above zero, so a goods item that is not
                                        // in the cart opens with count 0 and mark id 0.
                                        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(dataBean.getShopId(),
                                                SharePreferenceMethodUtils.getShareUserName());
                                        if (ValidateUtil.isAbsList(dbList)) {
                                            for (int i = 0; i < dbList.size(); i++) {
                                                if (dbList.get(i) != null && dbList.get(i).getGoodsId() != null &&
                                                        dataBean.getId() != null &&
                                                        0 == dbList.get(i).getGoodsId() - dataBean.getId()) {
                                                    mMarkId = dbList.get(i).getMarkId();
                                                    if (dbList.get(i).getNumber() > 0) {
                                                        cartGoodsCount = dbList.get(i).getNumber();
                                                    }
                                                }
                                            }
                                        }
                                        String isMutispecs;
                                        // isMultiSpecs equal to 1 selects "more", while a null or
                                        // any other value selects "normal".
                                        if (dataBean.getIsMultiSpecs() != null && (dataBean.getIsMultiSpecs() - 1) == 0) {// 判断是一个规格还是 多个规格
                                            isMutispecs = "more";
                                        } else {
                                            isMutispecs = "normal";
                                        }
                                        Double deliverDistance = dataBean.getDistance();
                                        //起送配送费缓存
                                        String shopYunfeiBean = "0";
                                        if (!(shopInfo.getIsPeiSong() == null)) {
                                            if (1 - shopInfo.getIsPeiSong() == 0) {
                                                //判断是按距离收费吗
                                                String priceType = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                                                if (!(shopInfo.getFreeYunFei() == null)) {//有配送费
                                                    // freeYunFeiMoney is unboxed here only when it is
                                                    // not null. A null value is treated as not -1.
                                                    if (!(shopInfo.getFreeYunFeiMoney() != null && shopInfo.getFreeYunFeiMoney() == -1)) {
                                                        // Delivery price type "3" stores the item's distance
                                                        // instead of a fee. It does so only when the
                                                        // distance is above zero, otherwise the value stays
                                                        // "0".
                                                        if (!TextUtils.isEmpty(priceType) && priceType.equals("3")) {
                                                            //按距离收费
                                                            if (deliverDistance != null && deliverDistance > 0) {
                                                                shopYunfeiBean = deliverDistance + "";
                                                            }
                                                        } else {

                                                            // When yunfei and freeYunFeiMoney are both present,
                                                            // a yunfei at or above freeYunFeiMoney leaves "0"
                                                            // and a lower one is stored. Example: yunfei 3.0
                                                            // with freeYunFeiMoney 20.0 stores "3.0", while
                                                            // yunfei 25.0 keeps "0". With only yunfei present it
                                                            // is stored as is.
                                                            if (!(shopInfo.getYunfei() == null || shopInfo.getFreeYunFeiMoney() == null)) {//有配送
                                                                if (shopInfo.getYunfei() >= shopInfo.getFreeYunFeiMoney()) {//可以起送

                                                                } else {
                                                                    shopYunfeiBean = shopInfo.getYunfei() + "";
                                                                }
                                                            } else if (!(shopInfo.getYunfei() == null)) {
                                                                shopYunfeiBean = shopInfo.getYunfei() + "";
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }

                                        // This passes the shop, the item, the cart state and the
                                        // fee values built above, and fixes several arguments to
                                        // constants such as 1, 0.0, false, 0 and an empty string.
                                        GoodsUtils.gotoGoodsDetail(getContext(), dataBean.getShopId(), shopInfo.getShopName(), mMarkId, shopAgentId, 1,
                                                dataBean.getCategoryId(), dataBean.getId(), cartGoodsCount, shopLat, shopLng, shopYunfeiBean, JYMathDoubleUtils.str2Double(shopYunfeiBean),
                                                packPrice, 0.0, packMoney, dataBean.getPacketPrice(), shopInfo.getFixedCost(), shopInfo.getWithinDistance(), shopInfo.getOneKmCost(),
                                                basePrice, freePrice, false, isMutispecs, isIndependentPeiSong, isIndependentDaoDian, 0, 0, "", shopEnableOrderTime, dataBean.getImageUrl(), dataBean.getImageUrlB());
                                    }
                                }
                            } else {
                                //跳商家
                                ShopUtils.gotoShop(getContext(), dataBean.getShopId() + "", null);
                            }
                        }
                    }
                }
            });

            // The horizontal orientation lays the preferred goods out in a single scrolling row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            viewPerferredgoodsRv.setLayoutManager(linearLayoutManager);
            viewPerferredgoodsRv.setAdapter(baseQuickAdapter);
        } else {
            // setNewData replaces the adapter's list with the new response, and the whole list is
            // then redrawn.
            baseQuickAdapter.setNewData(data);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        viewPerferredgoodsRv = findViewById(R.id.view_perferredgoods_rv);
        LinearLayout llAll = findViewById(R.id.ll_perferredgoods_all);
        LinearLayout llPerferr = findViewById(R.id.ll_perferredgoods);
        LinearLayout llList = findViewById(R.id.ll_perferredgoods_list);
        TextView tvTitle = findViewById(R.id.tv_perferredgoods_title);
        TextView tvMore = findViewById(R.id.tv_perferredgoods_more);
        // Only the stored Hanmei style flag "1" styles the header. It sets rounded top and bottom
        // backgrounds, the title text and accent colours, and shows the "more" link with this view
        // as its click listener. Otherwise the outer container turns white and the link keeps its
        // layout default.
        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
            llList.setBackground(getResources().getDrawable(R.drawable.shape_prefer_bottom));
            llPerferr.setBackground(getResources().getDrawable(R.drawable.shape_prefer_top));
            tvTitle.setText("优选专区");
            tvTitle.setTextColor(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
            tvMore.setVisibility(VISIBLE);
            tvMore.setTextColor(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
            tvMore.setOnClickListener(this);
        } else {
            llAll.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }

    @Override
    public void onRefresh() {
        // A refresh reloads the list under the same stored-city condition as event 108.
        getPreferenceGoodsList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_perferredgoods_more:
                // The "more" link opens PreferredGoodsActivity only for users who are not company
                // users, matching the item tap rule.
                if (!EgglaDataUtils.isCompanyUser()) {
                    getContext().startActivity(new Intent(getContext(), PreferredGoodsActivity.class));
                }
                break;
        }
    }

}
