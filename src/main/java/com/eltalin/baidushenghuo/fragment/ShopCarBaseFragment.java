/*
 * Shows the local shopping cart as an expandable list of shops and turns the chosen goods into an
 * order. initDBData rebuilds the in-memory groups and the shop-id index from the local database.
 * calculate derives the badge, total, delivery text and minimum-order flag from the chosen goods,
 * and setHuoDong applies promotion rules to that total. Quantity changes from the adapter go
 * through getHasBuyCount or straight to updateGoods, which edits both collections, saves to the
 * database and posts a key-51 event handled in onEventMainThread. Checkout runs onClick, then
 * getSettings, then submit, which opens the order confirmation screen.
 */
package com.eltalin.baidushenghuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.adapter.ShopCarAdapter;
import com.eltalin.baidushenghuo.adapter.goods.ShopCarListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopCarBaseFragment extends BaseFragment implements View.OnClickListener {
    protected View view;
    protected LinearLayout ll_head;
    protected TextView mTvTitle;
    protected TextView tv_number;
    protected TextView tv_huodonng;
    protected TextView tv_yunfei;
    protected TextView txt_sum;
    protected TextView tv_start;
    protected TextView tv_back;
    protected TextView tv_money;
    protected TextView tv_no_reason;
    protected SharePreferenceUtils sharePreferenceUtils;
    private List<ShopCarBean> goodsListBeen;
    protected ShopCarAdapter shopCarAdapter;
    private ShopCarListAdapter shopCarListAdapter;
    private ImageView iv_no_reason;

    /**
     * Minimum order amount of the last chosen product that calculate visited. It keeps its earlier
     * value when nothing is chosen. While it is empty, calculate leaves isBuy and the start text
     * unchanged.
     */
    protected String startFree = null;

    private String username;
    protected BadgeView badgeView;
    private RecyclerView rv_goods;
    private ExpandableListView exListView;
    private RelativeLayout ll_empty;
    private LinearLayout ll;
    private RelativeLayout rl_image;

    /**
     * 1 when checkout may go ahead, 0 when the chosen total is below startFree for a delivering
     * shop. submit checks it only for shops that offer both delivery and pickup.
     */
    protected int isBuy = 1;
    /**
     * Comes from the settings request and is passed to the order screen as "hasOrder". It keeps
     * its previous value, 1 at first, when the request fails or the field is missing.
     */
    protected int hasOrder = 1;
    /**
     * Groups shown by the adapter, one per shop id. It is cleared and refilled in place and never
     * reassigned, so the adapter and this class keep working on the same list.
     */
    protected List<ShopCarListBean> shopCarListBean = new ArrayList<>();
    /**
     * Maps each shop id to that shop's products. initDBData rebuilds it, and updateGoods and
     * delShop edit it.
     */
    private Map<Long, List<ShopCarBean>> shopMap = new HashMap<Long, List<ShopCarBean>>();

    /**
     * Chosen products collected by submit and sent to the order screen. removeAllSubmit sets their
     * quantities to zero.
     */
    protected List<ShopCarBean> submitGoodsBean = new ArrayList<>();
    /**
     * Promotion rules for the current selection: the chosen shop's rules, or none when several
     * shops are chosen, plus the platform-wide rules stored under shop id -1.
     */
    protected List<GameRuleBean> gameRuleBeanList = new ArrayList<>();

    protected String type = "";
    /**
     * Set by calculate when the chosen goods come from more than one shop.
     */
    protected Boolean isMoreShop = false;
    /**
     * The groups regrouped by school name. Because it is a LinkedHashMap, keys keep the order in
     * which they were first seen. Only initDBData fills it.
     */
    private Map<String, List<ShopCarListBean>> shopCarMap = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_shop_car, container, false);
        // The guard matters because onCreateView can run again for the same fragment when its view
        // is recreated, while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first, because initData hands exListView to the adapter and calculate
        // writes to the text views and badge bound there.
        initView();
        initData();
        // Reveals the back button only when a "showBack" argument equals "1". Any other value, or
        // no arguments, leaves it hidden.
        if (getArguments() != null){
            String showBackFlag = getArguments().getString("showBack");
            if (!TextUtils.isEmpty(showBackFlag) && "1".equals(showBackFlag)){
                showBack();
            }
        }
        return view;
    }

    /**
     * Binds the back button only on request, so tv_back stays null and gets no click listener
     * unless this method has run.
     */
    public void showBack() {
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the empty-cart message on every resume so it follows login changes: without an
        // access token it asks the user to log in, otherwise it says the cart is empty.
        String token = SharePreferenceMethodUtils.getAccessToken();
        if (TextUtils.isEmpty(token)) {
            tv_no_reason.setText(getResources().getString(R.string.No_logged_in));
            iv_no_reason.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_denglu));
        } else {
            tv_no_reason.setText(getResources().getString(R.string.Shopping_cart_empty));
            iv_no_reason.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_gouwuc));
        }
    }

    /**
     * 初始化#购物车#信息
     */
    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // initDBData later loads only this user's cart rows, so the name must be read before
        // initData runs.
        username = SharePreferenceMethodUtils.getShareUserName();
        tv_no_reason = (TextView) view.findViewById(R.id.tv_no_reason);
        iv_no_reason = (ImageView) view.findViewById(R.id.iv_no_reason);
        ll_head = (LinearLayout) view.findViewById(R.id.ll_head);//标题layout
        mTvTitle = (TextView) view.findViewById(R.id.tv_main_title);//#购物车#
        tv_number = (TextView) view.findViewById(R.id.tv_number);//数量
        tv_huodonng = (TextView) view.findViewById(R.id.tv_huodonng);
        tv_yunfei = (TextView) view.findViewById(R.id.tv_yunfei);
        txt_sum = (TextView) view.findViewById(R.id.txt_sum);
        tv_start = (TextView) view.findViewById(R.id.tv_start);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        rv_goods = (RecyclerView) view.findViewById(R.id.rv_goods);
        exListView = (ExpandableListView) view.findViewById(R.id.exListView);
        ll_empty = (RelativeLayout) view.findViewById(R.id.ll_empty);
        ll = (LinearLayout) view.findViewById(R.id.ll);
        rl_image = (RelativeLayout) view.findViewById(R.id.rl_image);
        // The list shows the empty layout by itself whenever the adapter reports no groups.
        exListView.setEmptyView(ll_empty);

        mTvTitle.setText(R.string.Tab_Order);
        mTvTitle.setText(R.string.Shopping_Cart);

        // The badge sits at the top-right of the count label, and calculate sets its number to the
        // total quantity of chosen goods.
        badgeView = new BadgeView(getActivity());
        badgeView.setTargetView(tv_number);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        // The checkout button gets its listener here; the back button gets one only through
        // showBack.
        txt_sum.setOnClickListener(this);
        setView();
    }

    /**
     * Empty hook called at the end of initView once every view is bound. A subclass can override
     * it to adjust the layout.
     */
    public void setView() {

    }

    /**
     * Wires the adapter callbacks first, then loads the cart from the database and computes the
     * totals.
     */
    private void initData() {
        shopCarAdapter = new ShopCarAdapter(shopCarListBean, getActivity());
        exListView.setAdapter(shopCarAdapter);
        shopCarAdapter.setCheckInterface(new ShopCarAdapter.CheckInterface() {
            /**
             * 店铺 选中/取消
             *
             * @param groupPosition
             * @param isChecked
             */
            @Override
            public void checkGroup(int groupPosition, boolean isChecked) {//选中店铺，对应的商品全部选中。
                // Applies the shop's new state to every product in it and saves each one, so the
                // choice survives a reload from the database. calculate then recomputes the group
                // flag from the products.
                List<ShopCarBean> childs = shopCarListBean.get(groupPosition).getGoods();
                shopCarListBean.get(groupPosition).setChoosed(isChecked);
                if (childs != null && childs.size() > 0) {
                    for (int i = 0; i < childs.size(); i++) {
                        //店铺选中，商品全部选中：
                        if (childs != null) {
                            shopCarListBean.get(groupPosition).getGoods().get(i).setChoosed(isChecked);
                            SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarListBean.get(groupPosition).getGoods().get(i));
                        }
                    }
                }
                shopCarAdapter.notifyDataSetChanged();
                calculate();
            }

            /**
             * 商品选中与反选
             *
             * @param groupPosition
             * @param childPosition
             * @param isChecked
             */
            @Override
            public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
                // Saves the child as it stands. Its chosen flag is read from the object, not from
                // isChecked, so the saved state is whatever the object already holds.
                SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarListBean.get(groupPosition).getGoods().get(childPosition));
                calculate();
            }
        });
        shopCarAdapter.setShopCarListener(new onCallBackListener() {
            /**
             * @param product
             * @param type//1 加，2 减，0 直接赋值
             */
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                // A quantity change with no purchase limit is applied directly, saved and
                // broadcast.
                updateGoods(product, type, true, true);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                // For a limited product, the server is asked how many were already bought before
                // the change is applied.
                getHasBuyCount(product, product.getCanBuyType(), type);
            }

            @Override
            public void delShop(Long id) {
                // The shop is removed from the database first, because initDBData below rebuilds
                // everything from there.
                SysDBUtils.getInstance().clearShopCar(id);

                if (shopCarListBean.size() > 0) {
                    // Walks backwards so that a removal does not shift the indexes still to be
                    // visited.
                    for (int i = shopCarListBean.size() - 1; i >= 0; i--) {
                        if (id != null && id.equals(shopCarListBean.get(i).getShopId())) {
                            shopCarListBean.remove(i);
                            shopMap.remove(id);
                        }
                    }
                    shopCarAdapter.notifyDataSetChanged();
                }
                initDBData();
                // Op 3 tells every registered listener, this one included, to reload its cart from
                // the database.
                EventBus.getDefault().post(new CommonEvent(51, 3, id));
            }
        });
        shopCarAdapter.setOnItemDetailClickListener(new ShopCarAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(Long shopId) {
                goShopDetail(shopId);
            }
        });
        // Expands the groups that exist now; initDBData expands them again after reloading.
        for (int i = 0; i < shopCarAdapter.getGroupCount(); i++) {
            exListView.expandGroup(i);
        }
        initDBData();
        calculate();
    }

    /**
     * Maps canBuyType to the server's isToday flag: 2 sends 1, while 1, 0 or null send 0. Whatever
     * the response, the change is then applied through updateGoods, so the request only adjusts
     * the product's limit count beforehand.
     */
    private void getHasBuyCount(final ShopCarBean product, final Integer canBuyType, final int type) {
        int isToday = 0;
        if (canBuyType != null && canBuyType == 1) {
            isToday = 0;
        }
        if (canBuyType != null && canBuyType == 2) {
            isToday = 1;
        }
        ApiOrderActions.getGoodsHasBuyCount("" + product.getGoodsId(), "" + isToday, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    Gson gson = new Gson();
                    HasBuyCountBean bean = gson.fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            // With no limit type (null or 0) the limit count becomes -1. Otherwise
                            // the bought count in info is compared with canBuyTimes.
                            if (canBuyType == null || canBuyType == 0) {//不限购
                                product.setLimitCount(-1);
                            } else {
                                // Example: with canBuyTimes 2 and info "2", 2 >= 2, so a toast
                                // shows and the limit count becomes 0. With info "1" the limit
                                // count is set to canBuyCount instead.
                                if (Integer.valueOf(bean.getInfo().toString()) >= product.getCanBuyTimes()) {//已限购
                                    ToastUtil.showToast(getActivity(), R.string.Restricted_purchases_reached);
                                    product.setLimitCount(0);
                                } else {//可购买
                                    product.setLimitCount(product.getCanBuyCount());
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //如果已经限购，则不能添加，已购买数量未到限购点，可以添加
                updateGoods(product, type, true, true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a network failure the change is still applied with the product's existing
                // limit count, and then an error toast shows.
                updateGoods(product, type, true, true);
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Opens the shop page and passes the id as a string extra.
     */
    public void goShopDetail(Long shopId) {
        Intent intent = new Intent(getActivity(), ShopActivity.class);//店详情
        intent.putExtra("shopId", shopId + "");
        startActivity(intent);
    }

    /**
     * Rebuilds the groups from the database. Products are bucketed by shop id in a HashMap, so
     * group order follows the map's iteration order rather than the database order. Each group
     * takes its shop name, image and delivery flags from its first product.
     */
    private void initDBData() {
        if (shopCarListBean != null && shopCarListBean.size() > 0) {
            shopCarListBean.clear();
        }
        if (shopMap != null && shopMap.size() > 0) {
            shopMap.clear();
        }
        if (shopCarMap != null && shopCarMap.size() > 0) {
            shopCarMap.clear();
        }
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(username);
        // Null rows are skipped, and all rows of the same shop are collected into one list.
        if (dbList != null && dbList.size() > 0) {
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i) != null) {
                    List<ShopCarBean> list;
                    if (shopMap.containsKey(dbList.get(i).getShopId())) {//判断是否在Map;
                        list = shopMap.get(dbList.get(i).getShopId());
                    } else {
                        list = new ArrayList<>();
                    }
                    list.add(dbList.get(i));
                    shopMap.put(dbList.get(i).getShopId(), list);
                }
            }
            //遍历map遍历取值
            if (shopMap.size() > 0) {
                Iterator<Map.Entry<Long, List<ShopCarBean>>> iter = shopMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Long, List<ShopCarBean>> entry = iter.next();
                    Long key = entry.getKey();
                    List<ShopCarBean> val = (ArrayList) entry.getValue();
                    if (val != null && val.get(0) != null) {
                        ShopCarBean shopCarBean = val.get(0);
                        ShopCarListBean bean = new ShopCarListBean(key, shopCarBean.getShopName(), shopCarBean.getImageUrl(), shopCarBean.getIsPeisong(), shopCarBean.getIsDaodian(), val);
                        // In business-district mode, the group shows its first product's school
                        // name instead of the shop name.
                        if ("1".equals(SharePreferenceMethodUtils.getIsBusinessDistrict())) {
                            bean.setShopName(shopCarBean.getSchoolName());
                        }
                        shopCarListBean.add(bean);
                    }
                }
            }

            //#购物车页面 按学校显示展示
            for (int i = 0; i < shopCarListBean.size(); i++) {
                // Groups with the same school name share one list in shopCarMap, and this includes
                // groups whose school name is null.
                if (shopCarListBean.get(i) != null) {
                    List<ShopCarListBean> list;
                    if (shopCarMap.containsKey(shopCarListBean.get(i).getSchoolName())) {//判断是否在Map;
                        list = shopCarMap.get(shopCarListBean.get(i).getSchoolName());
                    } else {
                        list = new ArrayList<>();
                    }
                    list.add(shopCarListBean.get(i));
                    shopCarMap.put(shopCarListBean.get(i).getSchoolName(), list);
                }
            }
            //默认运费
            tv_yunfei.setText(getResources().getString(R.string.Distribution) + shopCarListBean.get(0).getGoods().get(0).getYunfei());
        } else {
            // When the cart is empty, the badge is set to zero and the total text is cleared.
            badgeView.setBadgeCount(0);
            badgeView.setHideOnNull(true);
            tv_money.setText("");
        }
        //找到对应店铺是否被选中
        setChoosed();
        // The adapter is notified after setChoosed so that the restored selection is drawn.
        shopCarAdapter.notifyDataSetChanged();
        // Every group is expanded again, because groups added by the reload start collapsed.
        if (shopCarAdapter.getGroupCount() > 0) {
            for (int i = 0; i < shopCarAdapter.getGroupCount(); i++) {
                exListView.expandGroup(i);
            }
        }
    }

    /**
     * 根据 店铺选中记录，设置店铺及商品选中情况（初始化）；
     */
    protected void setChoosed() {
        // Restores the selection from the "userSelectedshopId" preference: the group with the
        // matching id, and all its products, become chosen. Nothing is unchosen here, and an empty
        // preference leaves the selection as loaded.
        if (shopCarListBean.size() > 0) {
            String shopId = sharePreferenceUtils.getString("userSelectedshopId", "");
            if (!TextUtils.isEmpty(shopId)) {
                for (int i = 0; i < shopCarListBean.size(); i++) {//循环店铺，选中记录的店铺
                    if (shopCarListBean.get(i).getShopId() == Long.parseLong(shopId)) {
                        shopCarListBean.get(i).setChoosed(true);
                        for (int x = 0; x < shopCarListBean.get(i).getGoods().size(); x++) {
                            shopCarListBean.get(i).getGoods().get(x).setChoosed(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据 产品类 添加/修改产品。（同时更新本地数据库）
     * （还可根据类型setNumber），#购物车 界面操作商品，需要进行相关更新操作。
     *
     * @param product
     * @param type(0-1-2)
     * @param updateDB    是否更新数据库
     * @param sendEventBus 是否需要发送EventBus，同步全局状态
     */
    private void updateGoods(ShopCarBean product, int type, boolean updateDB,boolean sendEventBus) {
        // Products are matched by markId: 0 - (a - b) is zero exactly when the two markIds are
        // equal.
        if (null != product) {
            boolean mapHas = false;
            Long shopId = product.getShopId();
            List<ShopCarBean> list = shopMap.get(shopId);//属于该商店的购物车商品列表
            if (list != null && list.size() > 0) {
                // When the shop already has products, a matching product whose number is 0 or less
                // is removed. A product with no match is appended to the shop's list.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (null != list.get(i)
                            && (0 - (product.getMarkId() - list.get(i).getMarkId())) == 0) {
                        mapHas = true;
                        if (product.getNumber() <= 0) {
                            list.remove(i);
                        }
                    }
                }
                if (mapHas == false) {
                    shopMap.get(shopId).add(product);
                }
            } else {
                // When the shop is not yet in the map, adding (type 1) creates a new group holding
                // only this product, and subtracting (type 2) drops the map entry. Setting (type
                // 0) changes neither collection here.
                switch (type) {
                    case 1:
                        List<ShopCarBean> shopGoods = new ArrayList<>();
                        shopGoods.add(product);
                        ShopCarListBean bean = new ShopCarListBean(shopId, product.getShopName(), product.getImageUrl(), product.getIsPeisong(), product.getIsDaodian(), shopGoods);
                        if (SharePreferenceMethodUtils.getIsBusinessDistrict().equals("1")) {
                            bean.setShopName(product.getSchoolName());
                        }
                        shopCarListBean.add(bean);
                        shopMap.put(shopId, shopGoods);
                        break;
                    case 2:
                        shopMap.remove(shopId);
                        break;
                }
            }

            // Mirrors the change into the displayed groups. Example: a matching entry whose number
            // is 3 takes the product's number, say 2. An entry already at 0 is removed instead,
            // and a group left with no products is removed too.
            if (shopCarListBean != null && shopCarListBean.size() > 0) {
                for (int i = shopCarListBean.size() - 1; i >= 0; i--) {//清除0数量
                    if (null != shopCarListBean.get(i)) {
                        List<ShopCarBean> groupGoods = shopCarListBean.get(i).getGoods();
                        if (groupGoods != null && groupGoods.size() > 0) {
                            for (int j = groupGoods.size() - 1; j >= 0; j--) {//遍历店铺商品更新商品数量
                                if (null != groupGoods.get(j)
                                        && (0 - (product.getMarkId() - shopCarListBean.get(i).getGoods().get(j).getMarkId())) == 0) {
                                    if (groupGoods.get(j).getNumber() <= 0) {
                                        shopCarListBean.get(i).getGoods().remove(j);
                                    } else {
                                        shopCarListBean.get(i).getGoods().get(j).setNumber(product.getNumber());
                                    }
                                }
                            }
                        }
                        if (shopCarListBean.get(i).getGoods().size() <= 0) {//清除店铺
                            shopCarListBean.remove(i);
                        }
                    }
                }
                shopCarAdapter.notifyDataSetChanged();
                // Only a product new to its shop can add a group, so groups are re-expanded only
                // in that case.
                if (mapHas == false) {
                    for (int i = 0; i < shopCarAdapter.getGroupCount(); i++) {
                        exListView.expandGroup(i);
                    }
                }
            }

            // product is non-null here, so whether it is saved depends only on updateDB.
            if (updateDB
                    && null != product) {
                SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
            }
            if (sendEventBus) {
                // The event carries this page's class name so that a listener can tell where it
                // came from. onEventMainThread skips events from ShopCarFragment.
                product.setFromPageName(getClass().getName());
                EventBus.getDefault().post(new CommonEvent(51, type, product));
            }
            calculate();//选中的产品列表，重新计算
        }
    }

    /**
     * 全局事件监听方法：用于同步 产品更改 状态。
     *
     * @param event
     */
    public void onEventMainThread(CommonEvent event) {
        // Key 51 is the cart-change event. Ops 1 and 2 reload the cart and recalculate unless the
        // product came from ShopCarFragment. Op 3, a removed shop, always reloads. Op 0 and all
        // other keys are ignored.
        switch (event.getKey()) {
            case 51:
                switch (event.getOp()) {
                    case 1:
                    case 2:
                        ShopCarBean carBean = (ShopCarBean) event.getObj();
                        if (carBean != null) {
                            if (!TextUtils.isEmpty(carBean.getFromPageName())
                                    && "com.eltalin.baidushenghuo.fragment.ShopCarFragment".equalsIgnoreCase(carBean.getFromPageName())) {
                                return;//购物车fragment自己发的事件
                            }
                            initDBData();
                            calculate();
                        }
                        break;
                    case 3:
                        initDBData();
                        calculate();
                }
                break;
        }
    }

    /**
     * 删除所有选中的商品
     */
    private void removeAllSubmit() {
        // Sets every collected product's number to 0 and saves them in one batch. The in-memory
        // groups are not refreshed here.
        if (submitGoodsBean.size() > 0) {
            for (int i = 0; i < submitGoodsBean.size(); i++) {
                if (submitGoodsBean.get(i) != null) {
                    submitGoodsBean.get(i).setNumber(0);
                }
            }

            SysDBUtils.getInstance().saveOrUpdateShopCarList(submitGoodsBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 计算
     */
    protected void calculate() {
        // Totals come only from chosen products. Shop-level values (startFree, isPeisong, yunfei
        // and the promotion rules) come from the last chosen product visited, which is why chosen
        // goods from several shops clear the shop rules below.
        int totalCount = 0;
        double totalPrice = 0.0;
        String yunfei = "0";
        int isPeisong = 1;
        boolean isHaveCheck = false;//判断是否有此店铺或商品选中
        if (shopCarListBean.size() > 0) {
            // -100 means no chosen shop has been seen yet. The first chosen product records its
            // shop id, and any later chosen product with a different id sets isMoreShop.
            Long shopId = -100l;
            isMoreShop = false;
            for (int i = 0; i < shopCarListBean.size(); i++) {//循环店铺列表
                if (shopCarListBean.get(i) != null) {
                    boolean isAllCheck = true;
                    List<ShopCarBean> childs = shopCarListBean.get(i).getGoods();
                    if (childs != null && childs.size() > 0) {
                        for (int j = 0; j < childs.size(); j++) {//循环商品列表
                            ShopCarBean product = childs.get(j);
                            if (null != product) {
                                if (product.isChoosed()) {
                                    totalCount += product.getNumber();
                                    // Example: 3 items at 2.5 each add 7.5 to the total through
                                    // DoubleUtil.
                                    totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(product.getNumber(), product.getPrice()));
                                    //最低开始计费金额
                                    startFree = product.getStartFree();
                                    isPeisong = product.getIsPeisong();
                                    yunfei = product.getYunfei();
                                    if (!TextUtils.isEmpty(yunfei)) {
                                        tv_yunfei.setText(getResources().getString(R.string.Distribution) + yunfei);
                                    } else {
                                        tv_yunfei.setText(getResources().getString(R.string.Distribution) + "0");
                                    }
                                    if (shopId != -100 && !shopId.equals(product.getShopId())) {
                                        isMoreShop = true;
                                    } else {
                                        shopId = product.getShopId();
                                    }
                                    // The rule list is replaced by the rules of each chosen
                                    // product's shop in turn.
                                    gameRuleBeanList.clear();
                                    gameRuleBeanList = SysDBUtils.getInstance().getPlatFormBeanList(product.getShopId());
                                } else {
                                    isAllCheck = false;
                                }
                            }
                        }
                    }
                    // A group is marked chosen when none of its products is unchosen, which
                    // includes a group with no products. isHaveCheck records that at least one
                    // group qualifies.
                    if (isAllCheck) {//该商家的商品全部选中时，商家也选中
                        isHaveCheck = true;
                        shopCarListBean.get(i).setChoosed(true);
                    } else {
                        shopCarListBean.get(i).setChoosed(false);
                    }
                    shopCarAdapter.notifyDataSetChanged();
                }
            }
            // With chosen goods in several shops the shop rules are dropped, leaving only the
            // platform rules added next.
            if (isMoreShop) {
                gameRuleBeanList.clear();
            }
            //平台活动:
            if (SysDBUtils.getInstance().getPlatFormBeanList(-1l) != null && SysDBUtils.getInstance().getPlatFormBeanList(-1l).size() > 0) {
                gameRuleBeanList.addAll(SysDBUtils.getInstance().getPlatFormBeanList(-1l));
            }

        }
        // The badge shows the total quantity, not the number of distinct products.
        badgeView.setBadgeCount(totalCount);
        badgeView.setHideOnNull(true);

        //活动、活动价格、优惠
        setHuoDong(totalPrice, yunfei);

        // Example: startFree "20", a total of 15 and isPeisong 1 set isBuy to 0 and grey out the
        // checkout button, and the minimum is shown only if some group is fully chosen. A total of
        // 20 or more, or isPeisong other than 1, sets isBuy to 1 and shows the green button. An
        // empty startFree changes neither.
        if (!TextUtils.isEmpty(startFree)) {
            if (totalPrice < JYMathDoubleUtils.str2Double(startFree) && isPeisong == 1) {
                isBuy = 0;
                if (!isHaveCheck) {//没有选中，显示文字为空：“”
                    tv_start.setText("");
                } else {//选中，且金额未达起送费，显示起送费
                    tv_start.setText(getResources().getString(R.string.currency) + startFree + getResources().getString(R.string.charging_fee));
                }
                txt_sum.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black_50));
            } else {//达到起送费，显示完成配送
                if (isHaveCheck && isPeisong !=0) {
                    tv_start.setText(getResources().getString(R.string.Already_delivered));
                } else {
                    tv_start.setText("");
                }
                txt_sum.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.green_463));
                isBuy = 1;
            }
        }
    }

    /**
     * 统计活动、活动价格、优惠
     *
     * @param totalPrice
     * @param yunfei
     */
    protected void setHuoDong(double totalPrice, String yunfei) {
        // Applies rules that are active now and whose threshold rang the total reaches. Among
        // reduction rules (type 1), the one with the highest rang seen so far sets the discount.
        // Gift rules (type 2) also need the total minus that discount to reach their rang. x
        // records whether any rule applied and decides the final visibility.
        double qian = 0;//只享受一份礼品
        double Zqian = 0;
        double jianPrice = 0.0;//满减金额
        String jian = "";
        String zeng = "";
        int x = 0;
        if (gameRuleBeanList != null && gameRuleBeanList.size() > 0) {
            for (int i = 0; i < gameRuleBeanList.size(); i++) {
                if (gameRuleBeanList.get(i) != null) {
                    Long nowTime = System.currentTimeMillis();
                    // Both time bounds are inclusive and are compared with epoch milliseconds, so
                    // startTime and endTime must use that unit.
                    if (gameRuleBeanList.get(i).getStartTime() <= nowTime &&
                            gameRuleBeanList.get(i).getEndTime() >= nowTime &&
                            totalPrice >= gameRuleBeanList.get(i).getRang()) {
                        if (1 == gameRuleBeanList.get(i).getGameType()) {
                            // Example: a total of 50 with reduction rules (rang 30, award 5) and
                            // then (rang 40, award 8) ends with a discount of 8 and shows 42. A
                            // later rule with rang 30 would not replace it, since 30 < 40.
                            if (gameRuleBeanList.get(i).getRang() >= qian) {
                                tv_huodonng.setVisibility(View.VISIBLE);
                                qian = gameRuleBeanList.get(i).getRang();
                                jian = "已享受满减，优惠" + getResources().getString(R.string.currency) + gameRuleBeanList.get(i).getAward();
                                jianPrice = gameRuleBeanList.get(i).getAward();
                                x = 1;
                            } else {
                                tv_huodonng.setVisibility(View.GONE);
                            }
                        }
                        if (2 == gameRuleBeanList.get(i).getGameType()) {
                            // The gift check uses the discount found so far in list order, so a
                            // reduction rule listed after a gift rule is not yet subtracted.
                            // Example: total 50, discount 8, gift rang 45: 42 < 45, so no gift is
                            // given.
                            if ((totalPrice - jianPrice) >= gameRuleBeanList.get(i).getRang()) {
                                if (gameRuleBeanList.get(i).getRang() >= Zqian) {
                                    Zqian = gameRuleBeanList.get(i).getRang();
                                    zeng = "另赠" + gameRuleBeanList.get(i).getSname();
                                    x = 1;
                                }

                            } else {
                                tv_huodonng.setVisibility(View.GONE);
                            }
                        }
                        // The label is rewritten after each qualifying rule, so it ends with the
                        // best reduction and gift found.
                        tv_huodonng.setText(jian + " " + zeng);
                    }
                }
            }
            // The amount shown is the total minus the discount; the delivery fee is shown
            // separately and is not added.
            tv_money.setText(getResources().getString(R.string.currency) + DoubleUtil.sub(totalPrice, jianPrice));
            if (!TextUtils.isEmpty(yunfei)) {
                tv_yunfei.setText(getResources().getString(R.string.Distribution) + yunfei);
            } else {
                tv_yunfei.setText(getResources().getString(R.string.Distribution) + "0");
            }
        } else {
            tv_money.setText(getResources().getString(R.string.currency) + totalPrice);
            if (!TextUtils.isEmpty(yunfei)) {
                tv_yunfei.setText(getResources().getString(R.string.Distribution) + yunfei);
            } else {
                tv_yunfei.setText(getResources().getString(R.string.Distribution) + "0");
            }
        }
        // This final check overrides any visibility changes made inside the loop.
        if (x == 0) {
            tv_huodonng.setVisibility(View.GONE);
        } else {
            tv_huodonng.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads server settings before checkout. Status 1 updates hasOrder and submits; any other
     * status only shows the error and does not submit. A network failure submits anyway with the
     * previous hasOrder.
     */
    private void getSettings() {
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                SettingsBean bean = gson.fromJson(responseInfo.result, SettingsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo().getHasOrder() != null) {
                        hasOrder = bean.getInfo().getHasOrder();
                    }
                    submit();
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                submit();
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                getActivity().onBackPressed();
                break;
            case R.id.txt_sum:
                // Checkout needs a login token; without one, the login screen opens instead.
                String token = SharePreferenceMethodUtils.getAccessToken();
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    getSettings();
                }
                break;
        }
    }

    /**
     * Collects the chosen products and opens the order screen. Shop and delivery values come from
     * the last chosen product, which is consistent because chosen goods from more than one shop
     * stop the flow with a toast. Nothing happens when the cart is empty.
     */
    protected void submit() {
        if (shopCarListBean.size() > 0) {
            if (submitGoodsBean.size() > 0) {
                submitGoodsBean.clear();
            }
            int totalCount = 0;
            double totalPrice = 0.0;
            Long shopId = null;
            String shopName = null;
            int isPeisong = 0;
            int isDaoDian = 0;
            String yunfei = "";
            String shoplat = "";
            String shoplng = "";
            Integer hasCanJu = 0;
            Double canJuPrice = 0.0;
            Integer isAppointment = 0;
            Integer appointAfterDate = 0;
            String appointAfterTime = "";
            Double fixedCost = 0.0;                // 指定费用
            Double withinDistance = 0.0;        // 指定距离
            Double oneKmCost = 0.0;                  // 每超出1千米费用
            Long expectDeliveryTime = 0l;       // 商品期望配送时间 (start_time)商家营业开始时间（即配送时间）
            Double freeYunFei = 0.0;                    // 是否有免配送费优惠，0代表没有，其他数字代表则为满多少钱（免配送费）
            Double freeYunFeiMoney = 0.0;
            HashSet<Long> shopIds = new HashSet<>();
            for (int i = 0; i < shopCarListBean.size(); i++) {
                if (shopCarListBean.get(i) != null) {
                    List<ShopCarBean> childs = shopCarListBean.get(i).getGoods();
                    if (childs != null && childs.size() > 0) {
                        //循环店铺商品列表，将选中的商品放入可提交列表
                        for (int j = 0; j < childs.size(); j++) {
                            ShopCarBean product = childs.get(j);
                            if (null != product) {
                                if (product.isChoosed()) {
                                    shopIds.add(product.getShopId());
                                    totalCount += product.getNumber();
                                    totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(product.getNumber(), product.getPrice()));
                                    submitGoodsBean.add(product);
                                    shopId = shopCarListBean.get(i).getShopId();
                                    shopName = shopCarListBean.get(i).getShopName();
                                    isPeisong = shopCarListBean.get(i).getIsPeisong();
                                    isDaoDian = shopCarListBean.get(i).getIsDaodian();
                                    yunfei = product.getYunfei();
                                    hasCanJu = product.getHasCanJu();
                                    isAppointment = product.getIsAppointment();
                                    appointAfterDate = product.getAppointAfterDate();
                                    appointAfterTime = product.getAppointAfterTime();
                                    fixedCost = product.getFixedCost();
                                    withinDistance = product.getWithinDistance();
                                    oneKmCost = product.getOneKmCost();
                                    canJuPrice = product.getCanJuPrice();
                                    expectDeliveryTime = product.getExpectDeliveryTime();
                                    freeYunFei = product.getFreeYunFei();
                                    freeYunFeiMoney = product.getFreeYunFeiMoney();
                                    shoplat = "" + product.getLat();
                                    shoplng = "" + product.getLng();
                                }
                            }
                        }
                    }
                }
            }
            // The checks run in this order: more than one shop first, then at least one item,
            // then, for shops with both delivery and pickup, the isBuy flag from calculate.
            if (shopIds.size() > 1) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.only_good));
            } else if (totalCount > 0) {
                if (isDaoDian == 1 && isPeisong == 1) {
                    if (isBuy==1){
                        Intent intent = new Intent(getActivity(), OrderSureActivity.class);
                        // The list travels as a Serializable extra, so each product in it must be
                        // serializable too.
                        intent.putExtra("list", (Serializable) submitGoodsBean);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("shopName", shopName);
                        intent.putExtra("isPeiSong", isPeisong);
                        intent.putExtra("isDaoDian", isDaoDian);
                        intent.putExtra("yunfei", yunfei);
                        intent.putExtra("shoplat", shoplat);
                        intent.putExtra("shoplng", shoplng);
                        intent.putExtra("type2", "3");//选择地址默认跳转，逻辑
                        intent.putExtra("hasOrder", hasOrder);//判断是否开启跑腿功能
                        intent.putExtra("hasCanJu", hasCanJu);//是否开启餐局代付
                        intent.putExtra("canJuPrice", canJuPrice);//代付上限
                        intent.putExtra("isAppointment", isAppointment);//是否预约送达
                        intent.putExtra("appointAfterDate", appointAfterDate);//预约多少天后。
                        intent.putExtra("appointAfterTime", appointAfterTime);// "09:01-09:59"预约的范围。
                        intent.putExtra("fixedCost", fixedCost);                 // 指定费用
                        intent.putExtra("withinDistance", withinDistance);       // 指定距离
                        intent.putExtra("oneKmCost", oneKmCost);                 // 每超出1千米费用
                        intent.putExtra("expectDeliveryTime", expectDeliveryTime);  // 商品期望配送时间 (start_time)商家营业开始时间（即配送时间）
                        intent.putExtra("freeYunFei", freeYunFei);                   // 是否有免配送费优惠，0代表没有，其他数字代表则为满多少钱（免配送费）
                        intent.putExtra("freeYunFeiMoney", freeYunFeiMoney);
                        startActivity(intent);
                    }else {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.Unsatisfactory_delivery));
                    }
                } else {
                    // Shops without both delivery and pickup go to the order screen with the same
                    // extras and skip the minimum-order check.
                    Intent intent = new Intent(getActivity(), OrderSureActivity.class);
                    intent.putExtra("list", (Serializable) submitGoodsBean);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopName", shopName);
                    intent.putExtra("isPeiSong", isPeisong);
                    intent.putExtra("isDaoDian", isDaoDian);
                    intent.putExtra("yunfei", yunfei);
                    intent.putExtra("shoplat", shoplat);
                    intent.putExtra("shoplng", shoplng);
                    intent.putExtra("type2", "3");//选择地址默认跳转，逻辑
                    intent.putExtra("hasOrder", hasOrder);//判断是否开启跑腿功能
                    intent.putExtra("hasCanJu", hasCanJu);//是否开启餐局代付
                    intent.putExtra("canJuPrice", canJuPrice);//代付上限
                    intent.putExtra("isAppointment", isAppointment);//是否预约送达
                    intent.putExtra("appointAfterDate", appointAfterDate);//预约多少天后。
                    intent.putExtra("appointAfterTime", appointAfterTime);// "09:01-09:59"预约的范围。
                    intent.putExtra("fixedCost", fixedCost);                 // 指定费用
                    intent.putExtra("withinDistance", withinDistance);       // 指定距离
                    intent.putExtra("oneKmCost", oneKmCost);                 // 每超出1千米费用
                    intent.putExtra("expectDeliveryTime", expectDeliveryTime);  // 商品期望配送时间 (start_time)商家营业开始时间（即配送时间）
                    intent.putExtra("freeYunFei", freeYunFei);                   // 是否有免配送费优惠，0代表没有，其他数字代表则为满多少钱（免配送费）
                    intent.putExtra("freeYunFeiMoney", freeYunFeiMoney);
                    startActivity(intent);
                }
            } else {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Please_choose_merchandise));
            }
        }
    }
}
