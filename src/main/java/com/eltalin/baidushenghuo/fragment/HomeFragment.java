/*
 * Drives the takeaway home screen for one selected school and its shop. getRecommend loads the
 * shop and its recommended goods, then calls setAdapter, getShopCarData and setMovable in that
 * order. setMovable passes on to getShopGame after a successful platform reply or a network
 * failure, and getShopGame needs the shopId that getRecommend set. Shop details from the reply are
 * kept in fields and copied into goods-detail intents, the adapter and cart rows. Cart counts come
 * from the local SysDBUtils store, and cart changes go out on EventBus as key 51;
 * onEventMainThread reloads on that key and on location and address keys. Platform and shop
 * promotion texts are joined into two labels, and their rules are saved to the local store.
 */
package com.eltalin.baidushenghuo.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.MoreAddressActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.activity.ShopCarActivity;
import com.eltalin.baidushenghuo.activity.ShopHomeOnlyGoodsListActivity;
import com.eltalin.baidushenghuo.activity.SingleGoodActivity;
import com.eltalin.baidushenghuo.adapter.HomeGridViewV1Adapter;
import com.eltalin.baidushenghuo.adapter.HomeRecommendGoodsAdapter;
import com.eltalin.baidushenghuo.api.ApiYunSongOrderActions;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.eltalin.baidushenghuo.bean.PlatformListBean;
import com.eltalin.baidushenghuo.bean.SchoolGoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.SysUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.GridViewPager.GridItemClickListener;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
外卖首页
 */
public class HomeFragment extends HomeBaseFragment {

    /**
     * Recommended goods for the current shop; getRecommend clears and refills it, it is passed to
     * the adapter, and getShopCarData sets each item's cart quantity and markId.
     */
    private List<SchoolGoodsBean.InfoBean.RecommendGoodsBean> goodsList = new ArrayList<>();
    private HomeRecommendGoodsAdapter adapter;
    /**
     * Shop name from the school details reply, forwarded to goods-detail screens, the adapter and
     * cart rows.
     */
    private String shopName = "";
    /**
     * Delivery and in-store flags; this class only reads them, so every intent, adapter and cart
     * row built here gets 1 for both.
     */
    private int isPeisong = 1;
    private int isDaodian = 1;
    /**
     * Minimum order amount kept as text; it is parsed with Double.parseDouble when stored cart
     * fees are updated, so it must hold a number.
     */
    private String startfree = "0";
    /**
     * Logged-in user name, read from preferences in setAdapter and used to pick this user's rows
     * in the local cart store.
     */
    private String username;
    /**
     * Shop coordinates from the school details reply, forwarded to goods-detail screens and the
     * adapter.
     */
    private double shoplat;
    private double shoplng;
    /**
     * Local cart rows keyed "goodsId,specsId", rebuilt on each getShopCarData call; a row for
     * goods 15 with specsId 0 has the key "15,0".
     */
    private HashMap<String, ShopCarBean> dbGoodsMap = new HashMap<>();
    private HashMap<String, ShopCarBean> dbSpecsMap = new HashMap<>();
    /**
     * Running total of quantity × price that getShopCarData adds to for rows of the current shop.
     */
    private double sum = 0;
    /**
     * Current shop id as text. "00" is the value before any shop is loaded, and getShopGame treats
     * it as no shop, while Long.parseLong elsewhere reads it as 0.
     */
    private String shopId = "00";
    private int car = 0;
    /**
     * Platform promotion texts built by setMovable; getShopGame starts from these strings and
     * appends the shop's own promotions. The address-change events clear both before reloading.
     */
    private String platformJian = "";
    private String platformZeng = "";
    private String[] textArrays = new String[1];
    /**
     * Rules written to the local store. setMovable clears it and adds platform rules, then
     * getShopGame appends shop rules, so after both run it holds the two sets together.
     */
    private List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
    /**
     * Shop settings read from the shop info (hasCanJu, canJuPrice, isAppointment,
     * appointAfterDate, appointAfterTime); they are passed unchanged to goods-detail intents and
     * written into each cart row.
     */
    protected Integer hasCanJu = 0;
    protected Double canJuPrice = 0d;
    protected Integer isAppointment = 0;
    protected Integer appointAfterDate = 0;
    protected String appointAfterTime = "";


    /**
     * Does nothing until a school is chosen. On status 1 it replaces goodsList, switches between
     * the list and the empty view, copies the shop's fields, then runs setAdapter, getShopCarData
     * and setMovable in that order. The adapter must exist before getShopCarData calls
     * notifyDataSetChanged, and setMovable leads to getShopGame, which needs shopId. Any other
     * status shows the server's error text.
     */
    @Override
    protected void getRecommend() {
        if (!TextUtils.isEmpty(schoolId)) {
            ApiYunSongOrderActions.getSchoolDetails(schoolId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Logs the raw reply before parsing.
                    DebugUtils.print("获取学校商品返回: " + responseInfo.result.toString());
                    // The reply is parsed as-is; status 1 means success in every reply handled in
                    // this class.
                    SchoolGoodsBean schoolGoodsBean = new Gson().fromJson(responseInfo.result, SchoolGoodsBean.class);
                    if (1 == schoolGoodsBean.getStatus()) {
                        // Cleared before adding so that a refresh does not append duplicates.
                        if (null != goodsList && goodsList.size() > 0) {
                            goodsList.clear();
                        }
                        // With no info block the empty view is shown and the method stops before
                        // any shop field is touched, so the previous shop's values stay in place.
                        if (null == schoolGoodsBean.getInfo()) {
                            ll_not_data.setVisibility(View.VISIBLE);
                            lv_recommend_shop.setVisibility(View.GONE);
                            return;
                        }
                        // A null goods list still goes on, with goodsList empty and the empty view
                        // shown below.
                        if (null != schoolGoodsBean.getInfo().getRecommendGoods()) {
                            goodsList.addAll(schoolGoodsBean.getInfo().getRecommendGoods());
                        }
                        if (goodsList.size() > 0) {
                            lv_recommend_shop.setVisibility(View.VISIBLE);
                            ll_not_data.setVisibility(View.GONE);
                        } else {
                            ll_not_data.setVisibility(View.VISIBLE);
                            lv_recommend_shop.setVisibility(View.GONE);
                        }
                        // shopId must be set before setAdapter and getShopCarData, which both
                        // parse it with Long.parseLong. The shop id and work flag are also stored
                        // in preferences for other screens to read.
                        shopId = schoolGoodsBean.getInfo().getShopInfo().getId() + "";
                        //保存当前选择的门店Id
                        sharePreferenceUtils.putString("userSelectedshopId", schoolGoodsBean.getInfo().getShopInfo().getId() + "");
                        sharePreferenceUtils.putInt("useriswork", schoolGoodsBean.getInfo().getShopInfo().getIsWork());

                        shoplat = schoolGoodsBean.getInfo().getShopInfo().getLat();
                        shoplng = schoolGoodsBean.getInfo().getShopInfo().getLng();
                        // isWork and yunfei are base-fragment fields; they are overwritten here
                        // and later read by intents and the adapter.
                        isWork = schoolGoodsBean.getInfo().getShopInfo().getIsWork();

                        isAppointment = schoolGoodsBean.getInfo().getShopInfo().getIsAppointment();

                        shopName = schoolGoodsBean.getInfo().getName();
                        yunfei = schoolGoodsBean.getInfo().getShopInfo().getYunfei() + "";
                        hasCanJu = schoolGoodsBean.getInfo().getShopInfo().getHasCanJu();
                        canJuPrice = schoolGoodsBean.getInfo().getShopInfo().getCanJuPrice();
                        startfree = schoolGoodsBean.getInfo().getShopInfo().getStartFree() + "";
                        isAppointment = schoolGoodsBean.getInfo().getShopInfo().getIsAppointment();
                        appointAfterDate = schoolGoodsBean.getInfo().getShopInfo().getAppointAfterDate();
                        appointAfterTime = schoolGoodsBean.getInfo().getShopInfo().getAppointAfterTime();
                        //公告
                        if (!TextUtils.isEmpty(schoolGoodsBean.getInfo().getShopInfo().getAffiche())) {
                            ll_affiche.setVisibility(View.VISIBLE);
                            marqueeTv.setText(schoolGoodsBean.getInfo().getShopInfo().getAffiche());
                            marqueeTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            marqueeTv.setSingleLine(true);
                            marqueeTv.setSelected(true);//不能少,移动的效果需要
                            marqueeTv.setFocusable(true);
                            marqueeTv.setFocusableInTouchMode(true);//不能少
                        } else {
                            ll_affiche.setVisibility(View.GONE);
                        }
                        setAdapter();
                        getShopCarData();
                        setMovable();
                        //更新配送费
                        SysDBUtils.getInstance().upDbGoodsYunfei(Long.parseLong(shopId), Double.parseDouble(startfree), Double.parseDouble(yunfei));
                        // The loading view is hidden only on this success path.
                        ll_loading.setVisibility(View.GONE);
                        // Called after the adapter is set, so it works on the list with its new
                        // items.
                        SysUtils.setListViewHeight(scrollView, lv_recommend_shop);
                    } else {
                        // Non-success status: the server's error text is shown and the current
                        // screen stays as it was.
                        ToastUtil.showToast(getActivity(), schoolGoodsBean.getError());
                    }
                    // Stops the pull-to-refresh spinner whatever the status.
                    if (null != mSwipeLayout) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // The reply can arrive after the fragment is detached; getActivity() is then
                    // null and showing a toast or reading resources would fail, so it returns
                    // early.
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                    if (null != mSwipeLayout) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Opens goods detail for the goods attached to an advert. "more" is sent when the goods has
     * several specs (isMultiSpecs 1), otherwise "normal". Shop fields come from the last
     * getRecommend reply; unlike the list click, no "number" extra is sent, so the detail screen
     * gets no current cart quantity from here.
     */
    @Override
    protected void setSingleGood(HomeAdvertBean.DataBean dataBean) {
        //跳转商品详情
        String type = "normal";
        if (dataBean.getGoodsInfo().getIsMultiSpecs() == 1) {
            type = "more";
        }
        // The current work flag is written to preferences before the detail screen opens.
        sharePreferenceUtils.putInt("useriswork", isWork);
        Intent intent = new Intent(getActivity(), SingleGoodActivity.class);
        intent.putExtra("type", type);
        // shopId is sent as a long; the initial "00" would send 0.
        intent.putExtra("shopId", Long.parseLong(shopId));
        intent.putExtra("shopName", shopName);
        intent.putExtra("name", dataBean.getGoodsInfo().getName());
        intent.putExtra("markId", dataBean.getGoodsInfo().getMarkId());
        intent.putExtra("goodsId", dataBean.getGoodsInfo().getId());
        intent.putExtra("categoryId", dataBean.getGoodsInfo().getCategoryId());
        intent.putExtra("imageUrl", dataBean.getGoodsInfo().getImageUrl());
        intent.putExtra("imageUrlB", dataBean.getGoodsInfo().getImageUrlB());
        intent.putExtra("descs", dataBean.getGoodsInfo().getDescs());
        intent.putExtra("isPeiSong", isPeisong);
        intent.putExtra("isDaoDian", isDaodian);
        intent.putExtra("lat", shoplat);
        intent.putExtra("lng", shoplng);
        intent.putExtra("yunfei", yunfei);
        intent.putExtra("startfree", startfree);
        intent.putExtra("isWork", isWork);
        intent.putExtra("hasCanJu", hasCanJu);
        intent.putExtra("canJuPrice", canJuPrice);
        intent.putExtra("isAppointment", isAppointment);
        intent.putExtra("appointAfterDate", appointAfterDate);
        intent.putExtra("appointAfterTime", appointAfterTime);
        startActivity(intent);
    }

    //获取购物车数据
    @Override
    protected void getShopCarData() {
        // Reads this user's stored cart rows for the current shop, counts the items that belong to
        // this shop for the badge, and copies quantity and markId onto each recommended goods.
        // Recommended goods are matched only with specsId 0, so goods id 15 looks up "15,0"; goods
        // without such a row get quantity 0 and markId 0. When the store returns nothing, every
        // goods quantity is reset. notifyDataSetChanged runs only when goodsList has items, so the
        // adapter must exist by then.
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(Long.valueOf(Long.parseLong(shopId)), username);
        int carCount = 0;
        // Cleared first so rows deleted since the last call do not linger.
        dbGoodsMap.clear();
        if (null != dbList && dbList.size() > 0) {
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i) != null) {
                    // Counts a row only when its shopId equals the current one: shopId "7" and a
                    // row for shop 7 give 7 - 7 = 0.
                    if (0 == Long.parseLong(shopId) - dbList.get(i).getShopId()) {
                        carCount += dbList.get(i).getNumber();
                        // DoubleUtil helpers add and multiply; for example, 2 items at 3.5 add
                        // 7.0.
                        sum = DoubleUtil.sum(sum, DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice()));
                    }
                    // Every non-null row goes into the map whatever its shop; a later row with the
                    // same goods and specs replaces an earlier one.
                    dbGoodsMap.put(dbList.get(i).getGoodsId() + "," + dbList.get(i).getSpecsId(), dbList.get(i));
                }
            }
            if (null != goodsList && goodsList.size() > 0) {
                for (int i = 0; i < goodsList.size(); i++) {
                    // Each goods is wrapped in a one-item list, so the inner loop runs once per
                    // goods.
                    List<SchoolGoodsBean.InfoBean.RecommendGoodsBean> gList = new ArrayList<>();
                    gList.add(goodsList.get(i));
                    if (null != gList && gList.size() > 0) {
                        for (int j = 0; j < gList.size(); j++) {
                            if (gList.get(j) != null) {
                                String key = gList.get(j).getId() + "," + 0;
                                if (dbGoodsMap.containsKey(key)) {
                                    goodsList.get(i).setNumber(dbGoodsMap.get(key).getNumber());
                                    goodsList.get(i).setMarkId(dbGoodsMap.get(key).getMarkId());
                                } else {
                                    goodsList.get(i).setNumber(0);
                                    goodsList.get(i).setMarkId(0);
                                }
                            }
                        }
                    }
                }
                // Refreshes the list so each row shows its matched quantity.
                adapter.notifyDataSetChanged();
            }
        } else {
            // Empty store: every goods shows quantity 0, and markId is left as it was.
            if (null != goodsList && goodsList.size() > 0) {
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i) != null) {
                        goodsList.get(i).setNumber(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        // The badge shows the count only when it is positive; otherwise it is hidden with its text
        // reset to "0".
        if (carCount > 0) {
            shoppingNum.setVisibility(View.VISIBLE);
            shoppingNum.setText(carCount + "");
        } else {
            shoppingNum.setVisibility(View.GONE);
            shoppingNum.setText("0");
        }
    }

    /**
     * Without a school id it opens MoreAddressActivity to pick an address and builds no adapter.
     * Otherwise it rebuilds the adapter with the values held at this moment, which is why
     * getRecommend fills shopId, shopName, yunfei, startfree and the rest before calling it. It
     * also reads the user name that getShopCarData and showShopCarCount use.
     */
    @Override
    protected void setAdapter() {
        username = SharePreferenceMethodUtils.getShareUserName();
        if (TextUtils.isEmpty(schoolId)) {
            Intent intent = new Intent(getActivity(), MoreAddressActivity.class);
            intent.putExtra("city", city);
            intent.putExtra("type", "selectAddress");
            startActivity(intent);
        } else {
            // Both shopId and schoolId are parsed with Long.parseLong here, so both must be
            // numeric text.
            adapter = new HomeRecommendGoodsAdapter(getActivity(), goodsList, username, Long.parseLong(shopId), shopName, isPeisong, isDaodian, shoplat, shoplng, yunfei, startfree, isWork, Long.parseLong(schoolId), isAppointment);
            lv_recommend_shop.setAdapter(adapter);
            lv_recommend_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Guards against an empty list or a null entry at the tapped row.
                    if (null != goodsList && goodsList.size() > 0 && null != goodsList.get(i)) {
                        String type = "normal";
                        if (goodsList.get(i).getIsMultiSpecs() == 1) {
                            type = "more";
                        }
                        sharePreferenceUtils.putInt("useriswork", isWork);
                        Intent intent = new Intent(getActivity(), SingleGoodActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("shopId", Long.parseLong(shopId));
                        intent.putExtra("shopName", shopName);
                        intent.putExtra("name", goodsList.get(i).getName());
                        intent.putExtra("markId", goodsList.get(i).getMarkId());
                        intent.putExtra("goodsId", goodsList.get(i).getId());
                        intent.putExtra("categoryId", goodsList.get(i).getCategoryId());
                        // Unlike setSingleGood, this sends the current cart quantity that
                        // getShopCarData set.
                        intent.putExtra("number", goodsList.get(i).getNumber());
                        intent.putExtra("imageUrl", goodsList.get(i).getImageUrl());
                        intent.putExtra("imageUrlB", goodsList.get(i).getImageUrlB());
                        intent.putExtra("descs", goodsList.get(i).getDescs());
                        intent.putExtra("isPeiSong", isPeisong);
                        intent.putExtra("isDaoDian", isDaodian);
                        intent.putExtra("lat", shoplat);
                        intent.putExtra("lng", shoplng);
                        intent.putExtra("yunfei", yunfei);
                        intent.putExtra("startfree", startfree);
                        intent.putExtra("isWork", isWork);
                        intent.putExtra("hasCanJu", hasCanJu);
                        intent.putExtra("canJuPrice", canJuPrice);
                        intent.putExtra("isAppointment", isAppointment);
                        intent.putExtra("appointAfterDate", appointAfterDate);
                        intent.putExtra("appointAfterTime", appointAfterTime);
                        startActivity(intent);
                    }
                }
            });
            // The adapter reports plus and minus taps through this listener; only the two-argument
            // updateProduct acts, and the other overloads are empty.
            adapter.setCallBackListener(new onCallBackListener() {
                @Override
                public void updateProduct(ShopCarBean product, int op) {
                    //加减购物车
                    updateGoods(product, op);
                    product.setFromPageName(this.getClass().getName());
                    // op is passed on unchanged as the event's op; onEventMainThread treats 1 and
                    // 2 as changes and 3 as a full reload.
                    EventBus.getDefault().post(new CommonEvent(51, op, product));
                }

                @Override
                public void updateProduct(ShopCarBean cartProduct, int op, boolean isXianGou) {
                }

                @Override
                public void delShop(Long shopId) {
                }
            });
        }
    }

    /**
     * Loads platform-wide promotions, builds the reduction and gift label texts from those active
     * now, stores every rule of the active promotions in the local store, and then calls
     * getShopGame. A failed request still calls getShopGame so the shop's own promotions load.
     * gameRuleBeanList is cleared before the request, so what getShopGame later adds follows only
     * these platform rules.
     */
    @Override
    protected void setMovable() {
        gameRuleBeanList.clear();
        ApiYunSongOrderActions.getPlatForm(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("平台活动" + responseInfo.result.toString());
                PlatformListBean platformListBean = new Gson().fromJson(responseInfo.result, PlatformListBean.class);
                // Local accumulators; the fields platformJian and platformZeng change only when a
                // matching promotion type is found.
                String manjian = "";
                String manzeng = "";
                if (1 == platformListBean.getStatus()) {
                    for (int i = 0; i < platformListBean.getData().size(); i++) {
                        if (null != platformListBean.getData().get(i)) {
                            // Only promotions whose window contains the current value of
                            // DateTimeUtils.timeStamp() are shown in the labels.
                            Long time = Long.parseLong(DateTimeUtils.timeStamp());
                            if (platformListBean.getData().get(i).getStartTime() <= time && platformListBean.getData().get(i).getEndTime() >= time) {
                                //满减
                                if (1 == platformListBean.getData().get(i).getGameType()) {
                                    // Type 1: each rule adds its own name, or a text built from
                                    // its range and award; with rang 20 and award 5 it adds "满20减5
                                    // ", the numbers printed as their getters return them.
                                    for (int j = 0; j < platformListBean.getData().get(i).getRuleList().size(); j++) {
                                        if (null != platformListBean.getData().get(i).getRuleList().get(j)) {
                                            if (!TextUtils.isEmpty(platformListBean.getData().get(i).getRuleList().get(j).getName())) {
                                                manjian += platformListBean.getData().get(i).getRuleList().get(j).getName() + " ";
                                            } else {
                                                manjian += "满" + platformListBean.getData().get(i).getRuleList().get(j).getRang() + "减" + platformListBean.getData().get(i).getRuleList().get(j).getAward() + " ";
                                            }
                                        }
                                    }
                                    // manjian already holds text from earlier promotions, so it is
                                    // non-empty once any type 1 or type 3 rule has been added.
                                    if (!TextUtils.isEmpty(manjian)) {
                                        platformJian = manjian;
                                        iv_jian.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_jian.setVisibility(View.GONE);
                                        platformJian = "";
                                    }
                                } else if (2 == platformListBean.getData().get(i).getGameType()) {//满赠
                                    // Type 2 gift rules without a name are built from the range
                                    // and the gift goods' name, and they end with a comma instead
                                    // of a space.
                                    for (int j = 0; j < platformListBean.getData().get(i).getRuleList().size(); j++) {
                                        if (null != platformListBean.getData().get(i).getRuleList().get(j)) {
                                            if (!TextUtils.isEmpty(platformListBean.getData().get(i).getRuleList().get(j).getName())) {
                                                manzeng += platformListBean.getData().get(i).getRuleList().get(j).getName() + " ";
                                            } else {
                                                manzeng += "满" + platformListBean.getData().get(i).getRuleList().get(j).getRang() + "赠" + platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getName() + ",";
                                            }
                                        }
                                    }
                                    // An empty gift text clears platformZeng but leaves iv_zeng as
                                    // it was; getShopGame sets that icon from the combined text.
                                    if (!TextUtils.isEmpty(manzeng)) {
                                        platformZeng = manzeng;
                                        iv_zeng.setVisibility(View.VISIBLE);
                                    } else {
                                        platformZeng = "";
                                    }
                                } else if (3 == platformListBean.getData().get(i).getGameType()) {//首单满减
                                    // Type 3 first-order reductions go into the same text as type
                                    // 1, prefixed "首单满".
                                    for (int j = 0; j < platformListBean.getData().get(i).getRuleList().size(); j++) {
                                        if (null != platformListBean.getData().get(i).getRuleList().get(j)) {
                                            if (!TextUtils.isEmpty(platformListBean.getData().get(i).getRuleList().get(j).getName())) {
                                                manjian += platformListBean.getData().get(i).getRuleList().get(j).getName() + " ";
                                            } else {
                                                manjian += "首单满" + platformListBean.getData().get(i).getRuleList().get(j).getRang() + "减" + platformListBean.getData().get(i).getRuleList().get(j).getAward() + " ";
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(manjian)) {
                                        platformJian = manjian;
                                        iv_jian.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_jian.setVisibility(View.GONE);
                                        platformJian = "";
                                    }
                                }
                            }
                        }
                    }
                    // The labels and the reduction icon are set from the whole accumulated text
                    // after all promotions are read.
                    tv_zeng.setText(manzeng);
                    tv_jian.setText(manjian);
                    if (!TextUtils.isEmpty(manjian)) {
                        iv_jian.setVisibility(View.VISIBLE);
                    } else {
                        iv_jian.setVisibility(View.GONE);
                    }
                    // A second pass over the same reply turns each non-null rule of an active
                    // promotion into one GameRuleBean; this pass checks the window against
                    // System.currentTimeMillis().
                    for (int i = 0; i < platformListBean.getData().size(); i++) {
                        if (null != platformListBean.getData().get(i)) {
                            Long time = System.currentTimeMillis();
                            if (platformListBean.getData().get(i).getStartTime() <= time && platformListBean.getData().get(i).getEndTime() >= time) {
                                for (int j = 0; j < platformListBean.getData().get(i).getRuleList().size(); j++) {
                                    if (null != platformListBean.getData().get(i).getRuleList().get(j)) {
                                        // Promotion-level fields use the h prefix; rule-level
                                        // fields are set in the block below.
                                        GameRuleBean gameRuleBean = new GameRuleBean();
                                        gameRuleBean.sethId(platformListBean.getData().get(i).getId());
                                        gameRuleBean.setBossType(platformListBean.getData().get(i).getBossType());
                                        gameRuleBean.setGameType(platformListBean.getData().get(i).getGameType());
                                        gameRuleBean.setStartTime(platformListBean.getData().get(i).getStartTime());
                                        gameRuleBean.setEndTime(platformListBean.getData().get(i).getEndTime());
                                        gameRuleBean.setCanEnjoyTimes(platformListBean.getData().get(i).getCanEnjoyTimes());
                                        gameRuleBean.setHname(platformListBean.getData().get(i).getName());
                                        gameRuleBean.setHdescs(platformListBean.getData().get(i).getDescs());
                                        gameRuleBean.setHnote(platformListBean.getData().get(i).getNote());
                                        gameRuleBean.setShopId(platformListBean.getData().get(i).getShopId());
                                        if (null != platformListBean.getData().get(i).getRuleList() && null != platformListBean.getData().get(i).getRuleList().get(j)) {
                                            gameRuleBean.setgId(platformListBean.getData().get(i).getRuleList().get(j).getId());
                                            gameRuleBean.setGname(platformListBean.getData().get(i).getRuleList().get(j).getName());
                                            gameRuleBean.setRang(platformListBean.getData().get(i).getRuleList().get(j).getRang());
                                            gameRuleBean.setAward(platformListBean.getData().get(i).getRuleList().get(j).getAward());
                                            gameRuleBean.setGoodsId(platformListBean.getData().get(i).getRuleList().get(j).getGoodsId());
                                            // Gift goods fields are copied only when the rule has
                                            // goods info with a name.
                                            if (null != platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo() && null != platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getName()) {
                                                gameRuleBean.setsId(platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getId());
                                                gameRuleBean.setSname(platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getName());
                                                gameRuleBean.setSdescs(platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getDescs());
                                                gameRuleBean.setPrice(platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getPrice());
                                                gameRuleBean.setOriginalPrice(platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getOriginalPrice());
                                                gameRuleBean.setImageUrl(platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getImageUrl());
                                            }
                                        }
                                        gameRuleBeanList.add(gameRuleBean);
                                    }
                                }
                            }
                        }
                    }
                    // The stored rules are replaced: cleared and then, when any were built, saved
                    // again.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                    }
                    // Called only on status 1; any other status shows a toast and skips the shop
                    // promotions.
                    getShopGame();
                } else {
                    ToastUtil.showToast(getActivity(), "服务器获取失败");
                }
                // The spinner is stopped on both status paths; getShopGame stops it again when its
                // own reply arrives.
                if (null != mSwipeLayout) {
                    mSwipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The early return also skips getShopGame when the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                getShopGame();
                ToastUtil.showToast(getActivity(), "服务器连接错误");
                if (null != mSwipeLayout) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
    }

    /*
    店铺平台活动
     */
    private void getShopGame() {
        // Runs only once a real shop id is known (not empty and not "00"). It appends the shop's
        // active promotions to the platform text, sets both labels and icons from the combined
        // text, and saves the two texts in preferences under "manjian" and "manzeng". It then
        // appends the shop's rules to gameRuleBeanList and replaces the stored rules with the
        // whole list. A reply with a status other than 1 shows its error; a null reply only stops
        // the refresh spinner.
        if (!TextUtils.isEmpty(shopId) && !"00".equals(shopId)) {
            ApiYunSongOrderActions.getShopGame(shopId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("店铺活动" + responseInfo.result.toString());
                    PlatformListBean platformListBean = new Gson().fromJson(responseInfo.result, PlatformListBean.class);
                    // Unlike setMovable, this checks for a null reply or null data before reading.
                    if (platformListBean != null && 1 == platformListBean.getStatus() && platformListBean.getData() != null) {
                        // Starting from the platform text makes the labels show platform and shop
                        // promotions together.
                        String manjian = platformJian;
                        String manzeng = platformZeng;
                        for (int i = 0; i < platformListBean.getData().size(); i++) {
                            if (null != platformListBean.getData().get(i)) {
                                // Active means the current time in milliseconds lies between start
                                // and end, both included.
                                Long time = System.currentTimeMillis();
                                if (platformListBean.getData().get(i).getStartTime() <= time && platformListBean.getData().get(i).getEndTime() >= time) {
                                    //满减
                                    if (1 == platformListBean.getData().get(i).getGameType()) {
                                        for (int j = 0; j < platformListBean.getData().get(i).getRuleList().size(); j++) {
                                            if (!TextUtils.isEmpty(platformListBean.getData().get(i).getRuleList().get(j).getName())) {
                                                manjian += platformListBean.getData().get(i).getRuleList().get(j).getName() + " ";
                                            } else {
                                                manjian += "满" + platformListBean.getData().get(i).getRuleList().get(j).getRang() + "减" + platformListBean.getData().get(i).getRuleList().get(j).getAward() + " ";
                                            }
                                        }
                                        if (!TextUtils.isEmpty(manjian)) {
                                            iv_jian.setVisibility(View.VISIBLE);
                                        } else {
                                            iv_jian.setVisibility(View.GONE);
                                        }
                                    } else if (2 == platformListBean.getData().get(i).getGameType()) {//满赠
                                        for (int j = 0; j < platformListBean.getData().get(i).getRuleList().size(); j++) {
                                            if (!TextUtils.isEmpty(platformListBean.getData().get(i).getRuleList().get(j).getName())) {
                                                manzeng += platformListBean.getData().get(i).getRuleList().get(j).getName() + " ";
                                            } else {
                                                manzeng += "满" + platformListBean.getData().get(i).getRuleList().get(j).getRang() + "赠" + platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getName() + ",";
                                            }
                                        }
                                        if (!TextUtils.isEmpty(manzeng)) {
                                            iv_zeng.setVisibility(View.VISIBLE);
                                        }
                                    } else if (3 == platformListBean.getData().get(i).getGameType()) {//首单满减
                                        for (int j = 0; j < platformListBean.getData().get(i).getRuleList().size(); j++) {
                                            if (null != platformListBean.getData().get(i).getRuleList().get(j)) {
                                                if (!TextUtils.isEmpty(platformListBean.getData().get(i).getRuleList().get(j).getName())) {
                                                    manjian += platformListBean.getData().get(i).getRuleList().get(j).getName() + " ";
                                                } else {
                                                    manjian += "首单满" + platformListBean.getData().get(i).getRuleList().get(j).getRang() + "减" + platformListBean.getData().get(i).getRuleList().get(j).getAward() + " ";
                                                }
                                            }
                                        }
                                        if (!TextUtils.isEmpty(manjian)) {
                                            iv_jian.setVisibility(View.VISIBLE);
                                        } else {
                                            iv_jian.setVisibility(View.GONE);
                                        }
                                    } else if (4 == platformListBean.getData().get(i).getGameType()) {//首单满赠
                                        // Type 4 first-order gifts are prefixed "首单": a named rule
                                        // adds that name, otherwise "首单满" + range + "赠" + gift
                                        // name + ",".
                                        for (int j = 0; j < platformListBean.getData().get(i).getRuleList().size(); j++) {
                                            if (!TextUtils.isEmpty(platformListBean.getData().get(i).getRuleList().get(j).getName())) {
                                                manzeng += "首单" + platformListBean.getData().get(i).getRuleList().get(j).getName() + " ";
                                            } else {
                                                manzeng += "首单满" + platformListBean.getData().get(i).getRuleList().get(j).getRang() + "赠" + platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getName() + ",";
                                            }
                                        }
                                        if (!TextUtils.isEmpty(manzeng)) {
                                            iv_zeng.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                        // Both icons are finally set from the combined text, so an empty result
                        // hides icons that were shown earlier.
                        tv_zeng.setText(manzeng);
                        tv_jian.setText(manjian);
                        if (!TextUtils.isEmpty(manjian)) {
                            iv_jian.setVisibility(View.VISIBLE);
                        } else {
                            iv_jian.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(manzeng)) {
                            iv_zeng.setVisibility(View.VISIBLE);
                        } else {
                            iv_zeng.setVisibility(View.GONE);
                        }
                        // Saved so that other screens can read the combined texts.
                        sharePreferenceUtils.putString("manjian", manjian);
                        sharePreferenceUtils.putString("manzeng", manzeng);
                        // The same rule conversion as in setMovable, applied to every rule index
                        // of each active shop promotion.
                        for (int i = 0; i < platformListBean.getData().size(); i++) {
                            if (null != platformListBean.getData().get(i)) {
                                Long time = System.currentTimeMillis();
                                if (platformListBean.getData().get(i).getStartTime() <= time && platformListBean.getData().get(i).getEndTime() >= time) {
                                    for (int j = 0; j < platformListBean.getData().get(i).getRuleList().size(); j++) {
                                        GameRuleBean gameRuleBean = new GameRuleBean();
                                        gameRuleBean.sethId(platformListBean.getData().get(i).getId());
                                        gameRuleBean.setBossType(platformListBean.getData().get(i).getBossType());
                                        gameRuleBean.setGameType(platformListBean.getData().get(i).getGameType());
                                        gameRuleBean.setStartTime(platformListBean.getData().get(i).getStartTime());
                                        gameRuleBean.setEndTime(platformListBean.getData().get(i).getEndTime());
                                        gameRuleBean.setCanEnjoyTimes(platformListBean.getData().get(i).getCanEnjoyTimes());
                                        gameRuleBean.setHname(platformListBean.getData().get(i).getName());
                                        gameRuleBean.setHdescs(platformListBean.getData().get(i).getDescs());
                                        gameRuleBean.setHnote(platformListBean.getData().get(i).getNote());
                                        gameRuleBean.setShopId(platformListBean.getData().get(i).getShopId());
                                        if (null != platformListBean.getData().get(i).getRuleList() && null != platformListBean.getData().get(i).getRuleList().get(j)) {
                                            gameRuleBean.setgId(platformListBean.getData().get(i).getRuleList().get(j).getId());
                                            gameRuleBean.setGname(platformListBean.getData().get(i).getRuleList().get(j).getName());
                                            gameRuleBean.setRang(platformListBean.getData().get(i).getRuleList().get(j).getRang());
                                            gameRuleBean.setAward(platformListBean.getData().get(i).getRuleList().get(j).getAward());
                                            gameRuleBean.setGoodsId(platformListBean.getData().get(i).getRuleList().get(j).getGoodsId());
                                            if (null != platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo() && null != platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getName()) {
                                                gameRuleBean.setsId(platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getId());
                                                gameRuleBean.setSname(platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getName());
                                                gameRuleBean.setSdescs(platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getDescs());
                                                gameRuleBean.setPrice(platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getPrice());
                                                gameRuleBean.setOriginalPrice(platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getOriginalPrice());
                                                gameRuleBean.setImageUrl(platformListBean.getData().get(i).getRuleList().get(j).getGoodsInfo().getImageUrl());
                                            }
                                        }
                                        // Appended after the platform rules already in the list.
                                        gameRuleBeanList.add(gameRuleBean);
                                    }
                                }
                            }
                        }
                        // The store ends up holding platform and shop rules together.
                        if (gameRuleBeanList.size() > 0) {
                            SysDBUtils.getInstance().cleartPlatFormBeanList();
                            SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                        } else {
                            SysDBUtils.getInstance().cleartPlatFormBeanList();
                        }
                    } else if (platformListBean != null && 1 != platformListBean.getStatus()) {
                        // Non-success replies show the server's error text and leave the labels
                        // and stored rules unchanged.
                        ToastUtil.showToast(getActivity(), platformListBean.getError());
                    }
                    if (null != mSwipeLayout) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Returns when detached, because the toast needs the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtil.showToast(getActivity(), "获取店铺活动失败,请稍后重试");
                    if (null != mSwipeLayout) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Only the cart icon gets a listener here; it opens the cart screen with no extras.
     */
    @Override
    protected void setOnclick() {
        //购物车
        iv_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shopCarIntent = new Intent(getActivity(), ShopCarActivity.class);
                startActivity(shopCarIntent);
            }
        });
    }

    //添加购物车
    private void updateGoods(ShopCarBean shopCarBean, int op) {
        // Builds a new cart row from the adapter's row, taking shop-wide values (delivery flags,
        // fees, the canJu and appointment fields) from this fragment and item values from the
        // incoming bean, with type 1. If a stored row for the same shop, goods, specs and user
        // exists, its markId is kept. The row is saved or updated, the badge is refreshed, and
        // event 51 is posted with the caller's op.
        ShopCarBean shopCarBeans = new ShopCarBean();
        shopCarBeans.setUsername(shopCarBean.getUsername());
        shopCarBeans.setShopId(shopCarBean.getShopId());
        // The second setShopName below overwrites this one, so the stored name is the incoming
        // bean's.
        shopCarBeans.setShopName(shopName);
        shopCarBeans.setType(1);
        shopCarBeans.setCategoryId(shopCarBean.getCategoryId());
        shopCarBeans.setGoodsId(shopCarBean.getGoodsId());
        shopCarBeans.setSpecsId(shopCarBean.getSpecsId());
        shopCarBeans.setSpecsName(shopCarBean.getSpecsName());
        shopCarBeans.setShopName(shopCarBean.getShopName());
        shopCarBeans.setImageUrl(shopCarBean.getImageUrl());
        shopCarBeans.setImageUrlB(shopCarBean.getImageUrlB());
        shopCarBeans.setGoodsName(shopCarBean.getGoodsName());
        shopCarBeans.setPrice(shopCarBean.getPrice());
        shopCarBeans.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
        shopCarBeans.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
        shopCarBeans.setNumber(shopCarBean.getNumber());
        shopCarBeans.setIsPeisong(isPeisong);
        shopCarBeans.setIsDaodian(isDaodian);
        shopCarBeans.setYunfei(yunfei);
        shopCarBeans.setStartFree(startfree);
        shopCarBeans.setLat(shopCarBean.getLat());
        shopCarBeans.setLng(shopCarBean.getLng());
        shopCarBeans.setStock(shopCarBean.getStock());
        shopCarBeans.setSchoolId(shopCarBean.getSchoolId());
        shopCarBeans.setCanJuPrice(canJuPrice);
        shopCarBeans.setHasCanJu(hasCanJu);
        shopCarBeans.setAppointAfterTime(appointAfterTime);
        shopCarBeans.setAppointAfterDate(appointAfterDate);
        shopCarBeans.setIsAppointment(isAppointment);
        // The lookup uses shop, goods and specs ids with the user name; the first match supplies
        // the markId.
        List<ShopCarBean> shopCarBeanList = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), shopCarBeans.getSpecsId(), username);
        if (null != shopCarBeanList && shopCarBeanList.size() > 0) {
            if (shopCarBeanList.get(0) != null) {
                // Without a stored row, no markId is set on the new row.
                shopCarBeans.setMarkId(shopCarBeanList.get(0).getMarkId());
            }
        }
        // Saved before the badge recount so the count includes this change.
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBeans);
        showShopCarCount();
        // Tagged with HomeFragment's class name; onEventMainThread skips reloading for events that
        // carry this name.
        shopCarBeans.setFromPageName(this.getClass().getName());
        EventBus.getDefault().post(new CommonEvent(51, op, shopCarBeans));
    }

    //更新购物车数量
    private void showShopCarCount() {
        // Recounts the badge from all stored rows the store returns for the current shop and user,
        // without the per-row shop check used in getShopCarData. Any exception, such as one from a
        // non-numeric shopId, is swallowed and the badge stays unchanged. When the count is 0 the
        // badge is hidden and its text is left as it was.
        try {
            int carCount = 0;
            List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(Long.valueOf(Long.parseLong(shopId)), username);
            if (null != dbList && dbList.size() > 0) {
                for (int i = 0; i < dbList.size(); i++) {
                    if (dbList.get(i) != null) {
                        carCount += dbList.get(i).getNumber();
                    }
                }
            }
            if (carCount <= 0) {
                shoppingNum.setVisibility(View.GONE);
            } else {
                shoppingNum.setVisibility(View.VISIBLE);
                shoppingNum.setText(carCount + "");
            }
        } catch (Exception e) {
        }
    }

    //获取广告栏
    @Override
    protected void getAdvert() {
        // Requires a city, although the request itself sends schoolId and "1". On status 1 it
        // calls stopAuto, rebuilds the top (type 1) and center (type 2) advert lists, and drops
        // other types. Each section is shown only if it has entries, after being filled by
        // setHeadData or setCenterData.
        if (!TextUtils.isEmpty(city)) {
            ApiYunSongOrderActions.getAdvertList(schoolId, "1", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("轮播图" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    HomeAdvertBean rankBean = gson.fromJson(responseInfo.result, HomeAdvertBean.class);
                    if (1 == rankBean.getStatus()) {
                        // stopAuto is called before the lists are cleared and refilled.
                        stopAuto();
                        if (null != topAdvertList && topAdvertList.size() > 0) {
                            topAdvertList.clear();
                        }
                        if (null != centerAdvertList && centerAdvertList.size() > 0) {
                            centerAdvertList.clear();
                        }
                        // Entries are split by type and keep their reply order.
                        if (null != rankBean.getData() && rankBean.getData().size() > 0) {
                            for (int i = 0; i < rankBean.getData().size(); i++) {
                                if (1 == rankBean.getData().get(i).getType()) {
                                    topAdvertList.add(rankBean.getData().get(i));
                                } else if (2 == rankBean.getData().get(i).getType()) {
                                    centerAdvertList.add(rankBean.getData().get(i));
                                }
                            }
                        }
                        if (topAdvertList != null && topAdvertList.size() > 0) {
                            setHeadData();
                            rl_home_top_advert.setVisibility(View.VISIBLE);
                        } else {
                            rl_home_top_advert.setVisibility(View.GONE);
                        }
                        if (centerAdvertList != null && centerAdvertList.size() > 0) {
                            setCenterData();
                            rl_home_center_advert.setVisibility(View.VISIBLE);
                        } else {
                            rl_home_center_advert.setVisibility(View.GONE);
                        }
                    } else {
                        // Non-success status: the server's error text is shown and the advert
                        // lists keep their cleared or earlier state.
                        ToastUtil.showToast(getActivity(), rankBean.getError());
                    }
                    if (null != mSwipeLayout) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                    if (null != mSwipeLayout) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Sets up the category grid twice, as a four-column pager and as a plain grid view, with the
     * same click rules. The entry must have isLink 1; then linkType 1 opens its link in
     * WebViewActivity, 2 opens ShopActivity when shop info exists, 3 and 4 open the current shop's
     * goods list with the tapped index, and 5 does nothing.
     */
    @Override
    protected void setIndustry() {
        mGridViewPager.setNumColumns(4);
        mGridViewPager.setGridItemClickListener(new GridItemClickListener() {
            @Override
            public void click(int pager, int number, String str) {
                // number is used directly as the index into normalShopType.
                if (null != normalShopType.get(number)) {
                    // (1 - x) == 0 tests x == 1; the same form tests linkType below.
                    if ((1 - normalShopType.get(number).getIsLink()) == 0) {
                        if ((1 - normalShopType.get(number).getLinkType()) == 0) {
                            // Web links open with isNet 1, the back button shown and no location
                            // needed, titled with the entry's descs.
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", normalShopType.get(number).getLink());
                            intent.putExtra("title", normalShopType.get(number).getDescs());
                            intent.putExtra("isNet", 1);
                            intent.putExtra("isShowBack", 1);
                            intent.putExtra("needLocation", 0);
                            startActivity(intent);
                        }
                        if ((2 - normalShopType.get(number).getLinkType()) == 0) {
                            // Without shop info the tap is ignored.
                            if (null == normalShopType.get(number).getShopInfo()) {
                                return;
                            }
                            Intent shopIntent = new Intent(getActivity(), ShopActivity.class);
                            // For a shop link, the shop id is the entry's link text, not the
                            // current shopId; type 6 is passed as it is.
                            shopIntent.putExtra("shopId", normalShopType.get(number).getLink());
                            shopIntent.putExtra("isDaodian", normalShopType.get(number).getShopInfo().getIsDaoDian());
                            shopIntent.putExtra("isPeiSong", normalShopType.get(number).getShopInfo().getIsPeiSong());
                            shopIntent.putExtra("shopName", normalShopType.get(number).getShopInfo().getShopName());
                            shopIntent.putExtra("affiche", normalShopType.get(number).getShopInfo().getAffiche());
                            shopIntent.putExtra("descs", normalShopType.get(number).getShopInfo().getDescs());
                            shopIntent.putExtra("imageUrl", normalShopType.get(number).getShopInfo().getImageUrl());
                            shopIntent.putExtra("isLike", normalShopType.get(number).getShopInfo().getIsLike());
                            shopIntent.putExtra("type", 6);
                            shopIntent.putExtra("isWork", normalShopType.get(number).getShopInfo().getIsWork());
                            startActivity(shopIntent);
                        }
                        if ((3 - normalShopType.get(number).getLinkType()) == 0) {
                            Intent intent = new Intent(getActivity(), ShopHomeOnlyGoodsListActivity.class);
                            // Goods-list entries open the current shop; the index is the tapped
                            // position as text, so 3 becomes "3".
                            intent.putExtra("shopId", Long.parseLong(shopId));
                            intent.putExtra("index", number + "");
                            startActivity(intent);
                        }
                        if ((4 - normalShopType.get(number).getLinkType()) == 0) {
                            Intent intent = new Intent(getActivity(), ShopHomeOnlyGoodsListActivity.class);
                            intent.putExtra("shopId", Long.parseLong(shopId));
                            intent.putExtra("index", number + "");
                            startActivity(intent);
                        }
                        if ((5 - normalShopType.get(number).getLinkType()) == 0) {

                        }
                    }
                }
            }
        });
        // The plain grid follows the same rules, indexed by adapter position.
        normalShopTypeAdapter = new HomeGridViewV1Adapter(getActivity(), normalShopType);
        gv_normal_shop_type.setAdapter(normalShopTypeAdapter);
        gv_normal_shop_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (null != normalShopType.get(position)) {
                    if ((1 - normalShopType.get(position).getIsLink()) == 0) {
                        if ((1 - normalShopType.get(position).getLinkType()) == 0) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", normalShopType.get(position).getLink());
                            intent.putExtra("title", normalShopType.get(position).getDescs());
                            intent.putExtra("isNet", 1);
                            intent.putExtra("isShowBack", 1);
                            intent.putExtra("needLocation", 0);
                            startActivity(intent);
                        }
                        if ((2 - normalShopType.get(position).getLinkType()) == 0) {
                            if (null == normalShopType.get(position).getShopInfo()) {
                                return;
                            }
                            Intent shopIntent = new Intent(getActivity(), ShopActivity.class);
                            shopIntent.putExtra("shopId", normalShopType.get(position).getLink());
                            shopIntent.putExtra("isDaodian", normalShopType.get(position).getShopInfo().getIsDaoDian());
                            shopIntent.putExtra("isPeiSong", normalShopType.get(position).getShopInfo().getIsPeiSong());
                            shopIntent.putExtra("shopName", normalShopType.get(position).getShopInfo().getShopName());
                            shopIntent.putExtra("affiche", normalShopType.get(position).getShopInfo().getAffiche());
                            shopIntent.putExtra("descs", normalShopType.get(position).getShopInfo().getDescs());
                            shopIntent.putExtra("imageUrl", normalShopType.get(position).getShopInfo().getImageUrl());
                            shopIntent.putExtra("isLike", normalShopType.get(position).getShopInfo().getIsLike());
                            shopIntent.putExtra("type", 6);
                            shopIntent.putExtra("isWork", normalShopType.get(position).getShopInfo().getIsWork());
                            startActivity(shopIntent);
                        }
                        if ((3 - normalShopType.get(position).getLinkType()) == 0) {
                            Intent intent = new Intent(getActivity(), ShopHomeOnlyGoodsListActivity.class);
                            intent.putExtra("shopId", Long.parseLong(shopId));
                            intent.putExtra("index", position + "");
                            startActivity(intent);
                        }
                        if ((4 - normalShopType.get(position).getLinkType()) == 0) {
                            Intent intent = new Intent(getActivity(), ShopHomeOnlyGoodsListActivity.class);
                            intent.putExtra("shopId", Long.parseLong(shopId));
                            intent.putExtra("index", position + "");
                            startActivity(intent);
                        }
                        if ((5 - normalShopType.get(position).getLinkType()) == 0) {

                        }
                    }
                }
            }
        });
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles EventBus events on the main thread by key: 12 for a city change, 13 and 43 for an
     * address change with a school id, 14 for a located site, and 51 for a cart change. Keys 13,
     * 14 and 43 clear the platform promotion text before reloading, so old promotions do not carry
     * over into the new shop. Other keys are ignored.
     */
    @Override
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            //切换定位城市以后，重新获取广告和推荐商品
            case 12: {
                // City change: old recommended shops and the province and county are cleared, and
                // the label asks for an area; schoolId is kept, so getRecommend still uses the
                // previous school.
                if (null != recommendShopList && recommendShopList.size() > 0) {
                    recommendShopList.clear();
                }
                provent = "";
                county = "";
                city = event.getValue();
                tv_location.setText("请选择你所在地区");
                // getAdvert needs the new city; getRecommend needs the kept schoolId.
                getAdvert();
                getRecommend();
                break;
            }
            //切换地址，重新获取门店广告和首页推荐
            case 13: {
                tv_location.setText(event.getValue());
                // Key 13 carries the address in getValue and the school id in getValue1.
                schoolId = event.getValue1();
                getAdvert();
                platformJian = "";
                platformZeng = "";
                getRecommend();
                // Stored in preferences under these keys for later reads.
                sharePreferenceUtils.putString("userLocationAddress", event.getValue());
                sharePreferenceUtils.putString("userSelectedschoolId", event.getValue1());
                break;
            }
            //切换定位地址后重新获取数据
            case 14: {
                try {
                    // The cast fails if the event carries another type; the exception is swallowed
                    // and nothing changes.
                    SiteBean siteBean = (SiteBean) event.getObj();
                    if (null != siteBean) {
                        tv_location.setText(siteBean.getName());
                        if (!TextUtils.isEmpty(siteBean.getCity())) {
                            city = siteBean.getCity();
                            // Strips a trailing "市": for "ABC市", the length is 4 and lastIndexOf
                            // is 3, which equals length - 1, so the city becomes "ABC". Without
                            // that character, lastIndexOf is -1 and the test fails for any
                            // non-empty name.
                            if (city.lastIndexOf("市") - (city.length() - 1) == 0) {
                                city = city.substring(0, city.length() - 1);
                            }
                            getAdvert();
                            platformJian = "";
                            platformZeng = "";
                            getRecommend();
                        }
                    }
                } catch (Exception e) {

                }
                break;
            }
            //切换地址后重新请求广告和推荐数据
            case 43: {
                tv_location.setText(event.getValue());
                // Key 43 carries the school id in getOtherValue and also stores the address as the
                // selected one.
                schoolId = event.getOtherValue();
                platformJian = "";
                platformZeng = "";
                getAdvert();
                getRecommend();
                sharePreferenceUtils.putString("userLocationAddress", event.getValue());
                sharePreferenceUtils.putString("userSelectedAddress", event.getValue());
                sharePreferenceUtils.putString("userSelectedschoolId", event.getOtherValue());
                break;
            }
            //加减商品
            case 51: {
                ShopCarBean carBean;
                // op 3 always reloads the cart data; ops 1 and 2 reload unless the event came from
                // this fragment's updateGoods, which has already refreshed the badge. Other ops do
                // nothing.
                switch (event.getOp()) {
                    case 3:
                        getShopCarData();
                        break;
                    case 1:
                    case 2:
                        carBean = (ShopCarBean) event.getObj();
                        if (null != carBean) {
                            // An event with no page name also triggers a reload; the name
                            // comparison ignores case.
                            if (TextUtils.isEmpty(carBean.getFromPageName()) || !HomeFragment.class.getName().equalsIgnoreCase(carBean.getFromPageName())) {
                                getShopCarData();
                            }
                        }
                        break;
                }
                break;
            }
        }
    }

    /**
     * After a location is set, reloads adverts and the school's recommended goods; each call does
     * nothing without a city or a school id respectively.
     */
    @Override
    protected void setLocation() {
        getAdvert();
        getRecommend();
    }
}
