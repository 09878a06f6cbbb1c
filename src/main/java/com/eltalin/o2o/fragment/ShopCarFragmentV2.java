/*
 * Shows the signed-in user's shopping cart, grouped by shop, and drives checkout from it. Cart
 * rows are loaded from the local database for the stored user name, grouped by shop id into
 * shopMap, and turned into one ShopCarListBean per shop in shopCarListBean, the list handed to
 * ShopCarAdapterV2 and refreshed in place with notifyDataSetChanged. Adapter callbacks for
 * ticking, quantity changes and shop removal update these lists, write to the database, post
 * CommonEvent key 51 and rerun calculate, which totals the selected goods, applies
 * limited-purchase pricing and promotion rules, and checks the minimum order amount. Key 51 events
 * from other screens reload the cart. Checkout runs login check, getSettings, submit, getShopInfo
 * and finally JumpUtil.gotoXD, each step started from the previous one's callback.
 */
package com.eltalin.o2o.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.JacksonUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.eltalin.baidushenghuo.activity.RegisterActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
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
import com.eltalin.o2o.activity.common.LoginActivityV2;
import com.eltalin.o2o.adapter.ShopCarAdapterV2;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.ColorUtil;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the cart screen; it is also the click listener for the back button and the checkout
 * button, and an EventBus subscriber between onCreateView and onDestroy.
 */
public class ShopCarFragmentV2 extends BaseFragment implements View.OnClickListener {
    private View view;
    private TextView tv_view,tv_back, tv_no_reason, tv_number, tv_yunfei, tv_huodonng,txt_sum, tv_start, tv_money;
    /**
     * Written in calculate from the last selected product and never reset there, so after every
     * item is unticked it still holds the previous value.
     */
    private String startFree;//起送费
    private ImageView iv_no_reason;
    private TextView mTvTitle;
    private ExpandableListView exListView;
    private RelativeLayout ll_empty;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * 1 when the selected total reaches startFree, 0 otherwise; only calculate changes it, and
     * only when startFree is non-empty. submit checks it only for shops whose in-store and
     * delivery flags are both 1.
     */
    private int isBuy = 1;
    private ShopCarAdapterV2 shopCarAdapter;
    private BadgeView badgeView;
    private LinearLayout ll_head;

    private String username;

    /**
     * A fresh record is built for every operation sent; submitUtils is created in onResume, so the
     * methods that send records rely on onResume having run first.
     */
    private OPERATING_DATA operatingUtils = null;
    private OperatingSubmitUtils submitUtils = null;

    /**
     * 每个店铺所有商品
     */
    private List<ShopCarListBean> shopCarListBean = new ArrayList<>();
    /**
     * 店铺map
     */
    private Map<Long, List<ShopCarBean>> shopMap = new HashMap<>();
    /**
     * 被选中的商品
     */
    private List<ShopCarBean> submitGoodsBean = new ArrayList<>();
    /*已选中商品规则列表*/
    private List<GameRuleBean> gameRuleBeanList = new ArrayList<>();

    /**
     * Reset at the start of each calculate pass and set true once selected products come from two
     * different shop ids.
     */
    private Boolean isMoreShop = false;//商品中是否有别家店铺

    /**
     * Holds the most recent serialized operation record passed to submitUtils.
     */
    private String jsonInfo = "";
    private ViewGroup layout_head;

    /**
     * Argument keys read in onCreateView; the colour and icon values are resource ids, not colour
     * values.
     */
    public class EXTRA_CODE {
        public static final String S_SHOW_BACK = "showBack";
        public static final String S_TITLE_BG = "titleBG";
        public static final String S_TITLE_TEXT_COLOR = "titleTextColor";
        public static final String S_TITLE_BACK_ICON = "titleBackIcon";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initView must run before initData, since initData uses exListView, badgeView and
        // tv_yunfei found by initView.
        view = inflater.inflate(R.layout.fragment_shop_car_v2, container, false);
        // Registered here and unregistered in onDestroy. If the view is created again without
        // onDestroy, it is already registered and not registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        // With arguments: a non-empty back flag shows the back button, and title background, title
        // text colour and back icon come from the arguments or fall back to the defaults given
        // here.
        if(getArguments() != null){
            String showBackFlag = getArguments().getString(EXTRA_CODE.S_SHOW_BACK);
            if(!TextUtils.isEmpty(showBackFlag)){
                showBack();
            }
            int titleBG=getArguments().getInt(EXTRA_CODE.S_TITLE_BG,com.eltalin.signin.R.color.colorAccent);
            layout_head.setBackgroundColor(getResources().getColor(titleBG));
            int titleTextColor=getArguments().getInt(EXTRA_CODE.S_TITLE_TEXT_COLOR, R.color.white);
            mTvTitle.setTextColor(getResources().getColor(titleTextColor));

            // tv_back is set only by showBack, so the icon is applied only when the back button
            // was shown.
            int titleBackIcon=getArguments().getInt(EXTRA_CODE.S_TITLE_BACK_ICON,com.eltalin.common.R.drawable.icon_white_back);
            Drawable drawableLeft = getResources().getDrawable(titleBackIcon);
            if (tv_back != null) {
                tv_back.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
            }
        }else{
            // Without arguments the header keeps its layout colours; only when the primary colour
            // is light is the title switched to black so it stays readable.
            int colorAccount = getResources().getColor(com.eltalin.common.R.color.colorPrimary);
            boolean lightRGB = ColorUtil.isLightRGB(colorAccount);
            if(lightRGB){
                mTvTitle.setTextColor(getResources().getColor(com.eltalin.common.R.color.black));
            }
        }

        return view;
    }

    /**
     * tv_back stays null until this runs, so other code that touches it must check for null.
     */
    private void showBack() {
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
    }

    /**
     * On every resume a new submit helper is made and the empty-cart text and icon are chosen by
     * whether an access token exists: a "not logged in" prompt without one, an "empty cart" prompt
     * with one.
     */
    @Override
    public void onResume() {
        super.onResume();
        String token = SharePreferenceMethodUtils.getAccessToken();
        submitUtils = new OperatingSubmitUtils();

        //查看是否登錄
        if (TextUtils.isEmpty(token)) {
            tv_no_reason.setText(getResources().getString(com.eltalin.common.R.string.No_logged_in));
            iv_no_reason.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_denglu));

        } else {
            tv_no_reason.setText(getResources().getString(com.eltalin.common.R.string.Shopping_cart_empty));
            iv_no_reason.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_gouwuc));

        }
    }

    /**
     * Looks up all views, attaches the count badge and the checkout click, and shows tv_view only
     * when the stored banner show type is "1".
     */
    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        username = SharePreferenceMethodUtils.getShareUserName();
        tv_view = (TextView) view.findViewById(R.id.tv_view);
        tv_no_reason = (TextView) view.findViewById(R.id.tv_no_reason);
        iv_no_reason = (ImageView) view.findViewById(R.id.iv_no_reason);
        mTvTitle = (TextView) view.findViewById(R.id.tv_main_title);
        tv_number = (TextView) view.findViewById(R.id.tv_number);//badgeView
        tv_huodonng = (TextView) view.findViewById(R.id.tv_huodonng);
        tv_yunfei = (TextView) view.findViewById(R.id.tv_yunfei);
        txt_sum = (TextView) view.findViewById(R.id.txt_sum);
        tv_start = (TextView) view.findViewById(R.id.tv_start);//结算（已送达。。。）
        tv_money = (TextView) view.findViewById(R.id.tv_money);//总计
        exListView = (ExpandableListView) view.findViewById(R.id.exListView);
        ll_empty = (RelativeLayout) view.findViewById(R.id.ll_empty);
        ll_head = (LinearLayout) view.findViewById(R.id.ll_head);
        layout_head = (ViewGroup)  view.findViewById(com.eltalin.signin.R.id.layout_head);
        exListView.setEmptyView(ll_empty);
        mTvTitle.setText(com.eltalin.common.R.string.Tab_Order);
        mTvTitle.setText(com.eltalin.common.R.string.Shopping_Cart);

        // The badge sits on tv_number and shows the selected item count that calculate writes;
        // setHideOnNull hides it at zero.
        badgeView = new BadgeView(getActivity());
        badgeView.setTargetView(tv_number);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);

        txt_sum.setOnClickListener(this);
        if ("1".equals(SharePreferenceMethodUtils.getUserBannerShowType())) {
            tv_view.setVisibility(View.VISIBLE);
        } else {
            tv_view.setVisibility(View.GONE);
        }

    }

    /**
     * Wires the adapter callbacks to this fragment's lists, then loads the cart from the database
     * and computes the first totals.
     */
    private void initData() {

        shopCarAdapter = new ShopCarAdapterV2(shopCarListBean, getActivity());
        exListView.setAdapter(shopCarAdapter);

        // checkGroup copies the group's tick onto every item, saves each item, refreshes and
        // recalculates; checkChild does not apply isChecked itself and saves the child bean in
        // whatever state the adapter left it before recalculating.
        shopCarAdapter.setCheckInterface(new ShopCarAdapterV2.CheckInterface() {
            @Override
            public void checkGroup(int groupPosition, boolean isChecked) {
                List<ShopCarBean> childs = shopCarListBean.get(groupPosition).getGoods();

                shopCarListBean.get(groupPosition).setChoosed(isChecked);
                if (childs != null && childs.size() > 0) {
                    for (int i = 0; i < childs.size(); i++) {
                        shopCarListBean.get(groupPosition).getGoods().get(i).setChoosed(isChecked);
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarListBean.get(groupPosition).getGoods().get(i));
                    }
                }

                shopCarAdapter.notifyDataSetChanged();// 要求适配器刷新

                calculate();// 重新计算
            }

            @Override
            public void checkChild(int groupPosition, int childPosition, boolean isChecked) {

                SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarListBean.get(groupPosition).getGoods().get(childPosition));

                calculate();// 重新计算
            }
        });

        shopCarAdapter.setShopCarListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                // Plain quantity change: updates lists, database and other screens at once.
                updateGoods(product, type, true, true);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                // Limited-purchase change: the bought count is fetched first and updateGoods runs
                // from that request's callback; the isXianGou flag is not used.
                getHasBuyCount(product, product.getCanBuyType(), type);
            }

            @Override
            public void delShop(Long id) {

                // Removes the shop's rows from the database, then drops its group with a backward
                // loop so removals don't shift unvisited indices. initDBData then rebuilds from
                // the database anyway, and the op 3 event tells other screens.
                SysDBUtils.getInstance().clearShopCar(id);
                if (shopCarListBean.size() > 0) {
                    for (int i = shopCarListBean.size() - 1; i >= 0; i--) {
                        if (id.equals(shopCarListBean.get(i).getShopId())) {
                            shopCarListBean.remove(i);
                            shopMap.remove(id);
                        }
                    }
                    shopCarAdapter.notifyDataSetChanged();
                }

                initDBData();

                EventBus.getDefault().post(new CommonEvent(51, 3, id));
            }
        });

        /**
         * 商店详情操作
         */
        shopCarAdapter.setOnItemDetailClickListener(new ShopCarAdapterV2.onItemDetailClickListener() {
            @Override
            public void detailOnClick(Long shopId, String shopName) {

                //商店详情操作
                goShopDetail(shopId, shopName);

            }


        });
        for (int i = 0; i < shopCarAdapter.getGroupCount(); i++) {
            exListView.expandGroup(i);
        }
        // Loads the cart and sets the ticks before the first totals; calculate depends on the
        // choice flags set by setChoosed.
        initDBData();

        calculate();// 重新计算
    }

    /**
     * 查询商品已购买数量，更新限购数后再更新商品
     */
    private void getHasBuyCount(final ShopCarBean product, Integer canBuyType, final int type) {
        int isToday = 0;
        if (canBuyType == 1) {
            isToday = 0;
        }
        if (canBuyType == 2) {
            isToday = 1;
        }

        ApiOrderActions.getGoodsHasBuyCount(product.getGoodsId() + "", isToday + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());

                try {
                    HasBuyCountBean bean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            // A null or 0 limit type means the product has no purchase limit.
                            if (canBuyType != null && canBuyType != 0) {
                                //已购 ＞= 可购
                                if (Integer.valueOf(bean.getInfo().toString()) >= product.getCanBuyTimes()) {
                                    ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Restricted_purchases_reached);
                                    product.setLimitCount(0);
                                } else {
                                    product.setLimitCount(product.getCanBuyCount());
                                }
                            } else {
                                //不限购
                                product.setLimitCount(-1);
                            }
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after success, a failed status or a parse error alike, so the quantity
                // change is always applied even if limitCount is unchanged.
                updateGoods(product, type, true, true);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                // On network failure the change is still applied with the old limitCount.
                updateGoods(product, type, true, true);

                ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });

    }

    /**
     * Sends an "et_si" operation record with the shop id and name before opening the shop page.
     */
    private void goShopDetail(Long shopId, String shopName) {
        operatingUtils = new OPERATING_DATA();
        if (ValidateUtil.isNotNull(username)) {
            operatingUtils.setUser(username);
        }
        operatingUtils.setOper("et_si");
        operatingUtils.setEst("other");
        operatingUtils.setSid(shopId);
        operatingUtils.setSne(shopName);
        jsonInfo = operatingUtils.jsonInfo();
        submitUtils.submitData(jsonInfo);

        ShopUtils.gotoShop(getActivity(), shopId + "", null);
    }

    /**
     * 从数据库中获取数据
     * 初始化
     */
    private void initDBData() {

        if (shopCarListBean != null && shopCarListBean.size() > 0) {
            shopCarListBean.clear();
        }
        if (shopMap != null && shopMap.size() > 0) {
            shopMap.clear();
        }

        //商品列表不为空的情况执行
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(username);
        if (dbList != null && dbList.size() > 0) {

            for (int i = 0; i < dbList.size(); i++) {
                // Null rows are skipped, so a shop bucket never holds a null entry from this
                // method.
                if (dbList.get(i) != null) {
                    List<ShopCarBean> list;
                    if (shopMap.containsKey(dbList.get(i).getShopId())) {
                        list = shopMap.get(dbList.get(i).getShopId());
                    } else {
                        list = new ArrayList<>();
                    }
                    list.add(dbList.get(i));

                    shopMap.put(dbList.get(i).getShopId(), list);
                }
            }

            if (shopMap.size() > 0) {//（为了达到同一间店的商品都集合在一块）

                //使用迭代器取出所有key值
                Iterator<Map.Entry<Long, List<ShopCarBean>>> iter = shopMap.entrySet().iterator();
                while (iter.hasNext()) {

                    Map.Entry<Long, List<ShopCarBean>> entry = iter.next();

                    //取出key
                    Long key = entry.getKey();

                    //取出value
                    List<ShopCarBean> val = (ArrayList<ShopCarBean>) entry.getValue();

                    if (val != null && val.get(0) != null) {
                        ShopCarBean shopCarBean = val.get(0);

                        //前面一个参数是 店铺id
                        ShopCarListBean bean = new ShopCarListBean(
                                key,
                                shopCarBean.getShopName(),
                                shopCarBean.getImageUrl(),
                                shopCarBean.getIsPeisong(),
                                shopCarBean.getIsDaodian(),
                                val);

                        // In business-district mode the group is titled with the row's school name
                        // instead of the shop name.
                        if (SharePreferenceMethodUtils.getIsBusinessDistrict().equals("1")) {
                            bean.setShopName(shopCarBean.getSchoolName());
                        }

                        shopCarListBean.add(bean);
                    }

                }
            }
            // Initial delivery fee label from the first group's first row; calculate overwrites it
            // from the selected goods.
            tv_yunfei.setText(getResources().getString(com.eltalin.common.R.string.Distribution) + sysCommon.getMoneyFlag(getContext()) + shopCarListBean.get(0).getGoods().get(0).getYunfei());

        } else {
            // Empty cart: badge cleared and hidden, total text cleared.
            badgeView.setBadgeCount(0);
            badgeView.setHideOnNull(true);
            tv_money.setText("");
        }


        // Ticks must be applied after the groups are rebuilt, then the adapter is refreshed and
        // every group expanded.
        setChoosed();
        shopCarAdapter.notifyDataSetChanged();// 刷新

        if (shopCarAdapter.getGroupCount() > 0) {
            for (int i = 0; i < shopCarAdapter.getGroupCount(); i++) {
                exListView.expandGroup(i);// 将ExpandableListView以展开的方式呈现
            }
        }

    }

    /**
     * @内容：设置选中状态
     */
    private void setChoosed() {

        //判断是否有
        if (shopCarListBean.size() > 0) {

            String shopId = sharePreferenceUtils.getString("userSelectedshopId", "");
            if (!TextUtils.isEmpty(shopId)) {
                for (int i = 0; i < shopCarListBean.size(); i++) {
                    //取出商品项对应的店铺ID
                    if (shopCarListBean.get(i).getShopId() == Long.parseLong(shopId)) {
                        shopCarListBean.get(0).setChoosed(true);
                        for (int x = 0; x < shopCarListBean.get(i).getGoods().size(); x++) {
                            shopCarListBean.get(i).getGoods().get(x).setChoosed(true);
                        }
                    }
                }
            } else {//只有一家店铺时默认全部选中
                if (shopCarListBean.size() == 1 && shopCarListBean.get(0).getGoods() != null && shopCarListBean.get(0).getGoods().size() > 0) {
                    for (int x = 0; x < shopCarListBean.get(0).getGoods().size(); x++) {
                        shopCarListBean.get(0).getGoods().get(x).setChoosed(true);
                    }
                }
            }
        }
    }


    /**
     * 更新商品
     *
     * @param product     商品
     * @param type        更新类型
     * @param updateDB    是否更新数据库
     * @param sendEventBus 是否发布EventBus，通知其他界面数据改变了
     */
    private void updateGoods(ShopCarBean product, int type, boolean updateDB, boolean sendEventBus) {
        // Applies one product's changed quantity to shopMap, the adapter groups, the database and
        // other screens, then recalculates. Matching uses markId equality. In the shop's bucket a
        // match with number ≤ 0 is removed and an "sc_goods" type 0 record is sent; no match means
        // the product is appended. A shop not in the map gets a new group only for type 1, e.g.
        // adding the first item from shop 9 creates group 9 holding just that product.
        if (product != null) {

            boolean mapHas = false;

            Long shopId = product.getShopId();
            List<ShopCarBean> list = shopMap.get(shopId);
            // Both loops below run from the end backwards so remove(i) does not skip the element
            // that slides into the removed slot.
            if (list != null && list.size() > 0) {//list为该商品对应的店铺数据的信息

                //整合map和exLv的数据
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i) != null && product.getMarkId() - list.get(i).getMarkId() == 0) {//判断该商品有没有被保存进来
                        mapHas = true;

                        if (product.getNumber() <= 0) {
                            //如果该商品对应的商品数 小于等于0，则移除该商品，
                            list.remove(i);

                            //商品减为0 提交给服务器

                            operatingUtils = new OPERATING_DATA();
                            if (ValidateUtil.isNotNull(username)) {
                                operatingUtils.setUser(username);
                            }
                            operatingUtils.setOper("sc_goods");
                            operatingUtils.setType(0);
                            operatingUtils.setSid(shopId);
                            operatingUtils.setSne(product.getShopName());
                            operatingUtils.setGid(product.getGoodsId());
                            operatingUtils.setGne(product.getGoodsName());
                            jsonInfo = operatingUtils.jsonInfo();
                            submitUtils.submitData(jsonInfo);

                        }

                    }

                }

                if (!mapHas) {
                    //如果商品没有被保存，则进行保存
                    shopMap.get(shopId).add(product);
                }

                //如果shopMap不存在对应店铺id，则将商品加入
            } else {

                switch (type) {
                    case 1:
                        List<ShopCarBean> shopGoods = new ArrayList<>();
                        shopGoods.add(product);//更新商品

                        //前面一个参数是 店铺id
                        ShopCarListBean bean = new ShopCarListBean(
                                shopId,
                                product.getShopName(),
                                product.getImageUrl(),
                                product.getIsPeisong(),
                                product.getIsDaodian(), shopGoods);


                        if (SharePreferenceMethodUtils.getIsBusinessDistrict().equals("1")) {
                            bean.setShopName(product.getSchoolName());
                        }

                        shopCarListBean.add(bean);

                        shopMap.put(shopId, shopGoods);//更新数据map，到对应店铺id
                        break;

                    case 2:
                        // Type 2 for a shop absent from the map only removes a key that isn't
                        // there; the group pass below still runs.
                        shopMap.remove(shopId);//去除该店铺id
                        break;
                }
            }

            if (shopCarListBean != null && shopCarListBean.size() > 0) {
                for (int i = shopCarListBean.size() - 1; i >= 0; i--) {
                    if (shopCarListBean.get(i) != null) {    //判断是哪一种店铺前的item
                        List<ShopCarBean> groupGoods = shopCarListBean.get(i).getGoods();
                        if (groupGoods != null && groupGoods.size() > 0) {
                            for (int j = groupGoods.size() - 1; j >= 0; j--) {
                                // A matching group entry whose own number is ≤ 0 is removed;
                                // otherwise it takes the product's new number.
                                if (groupGoods.get(j) != null && product.getMarkId() - shopCarListBean.get(i).getGoods().get(j).getMarkId() == 0) {
                                    if (groupGoods.get(j).getNumber() <= 0) {
                                        shopCarListBean.get(i).getGoods().remove(j);
                                    } else {
                                        shopCarListBean.get(i).getGoods().get(j).setNumber(product.getNumber());
                                    }
                                }
                            }
                        }
                        // A group left with no goods is removed, so empty shops disappear from the
                        // list.
                        if (shopCarListBean.get(i).getGoods().size() <= 0) {
                            shopCarListBean.remove(i);
                        }
                    }
                }


                shopCarAdapter.notifyDataSetChanged();

                // Groups are only re-expanded when a product was new to the map, since a new group
                // may have appeared collapsed.
                if (!mapHas) {
                    if (shopCarAdapter.getGroupCount() > 0) {
                        for (int i = 0; i < shopCarAdapter.getGroupCount(); i++) {
                            exListView.expandGroup(i);// 将ExpandableListView以展开的方式呈现
                        }
                    }
                }


            }


            if (updateDB) {//如果updateDB为true才进行保存
                SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
            }
            if (sendEventBus) {//如果sendEventBus为true才进行EventBus提交，并且告知所对应的类
                // Tagging the bean with this class's name lets onEventMainThread ignore the event
                // when it comes back to this fragment.
                product.setFromPageName(getClass().getName());
                EventBus.getDefault().post(new CommonEvent(51, type, product));
            }
            calculate();// 重新计算
        }
    }

    /**
     * 接收从不同界面发出的EventBus，只处理关于不同界面操作购物车后通知的事件,
     * 不处理本界面发出的事件
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 51:
                switch (event.getOp()) {

                    case 1:
                    case 2:
                        ShopCarBean carBean = (ShopCarBean) event.getObj();
                        //如果不是本身ShopCarFragment发布的事件则执行以下内容
                        if (carBean != null && (TextUtils.isEmpty(carBean.getFromPageName()) || !"com.eltalin.o2o.fragment.ShopCarFragmentV2".equalsIgnoreCase(carBean.getFromPageName()))) {
                            initDBData();//重新刷新购物车的总数据和对应的商店集合
                            calculate();// 重新计算
                        }
                        break;
                    case 3:


                        initDBData();//重新刷新购物车的总数据和对应的商店集合
                        calculate();// 重新计算


                        operatingUtils = new OPERATING_DATA();
                        if (ValidateUtil.isNotNull(username)) {
                            operatingUtils.setUser(username);
                        }
                        operatingUtils.setOper("sc_goods");
                        operatingUtils.setType(-1);
                        jsonInfo = operatingUtils.jsonInfo();
                        submitUtils.submitData(jsonInfo);


                        break;

                }
                break;
            default:
                break;
        }
    }

    /**
     * 清除提交的食物数量为0
     */
    private void removeAllSubmit() {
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
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }



    /**
     * 计算选中商品的数量和总价
     */
    private void calculate() {
        int totalCount = 0;// 被勾选的货物的数量    所有店铺的 商品数量的总和
        double totalPrice = 0.00;// 被勾选的货物的总价钱
        String yunfei = "0";

        boolean isHaveCheck = false;//是否已选中

        //判断购物车数据是否为空
        if (shopCarListBean.size() > 0) {
            // -100 marks that no ticked product has been seen yet in this pass.
            Long shopId = -100L;//默认为-100
            isMoreShop = false;
            for (int i = 0; i < shopCarListBean.size(); i++) {//每个商店

                if (shopCarListBean.get(i) != null) {

                    // Stays true for a group whose goods are all ticked, and also for a group with
                    // no goods; either case counts as having a check.
                    boolean isAllCheck = true;

                    List<ShopCarBean> childs = shopCarListBean.get(i).getGoods();

                    if (childs != null && childs.size() > 0) {
                        for (int j = 0; j < childs.size(); j++) {//每个商店下的商品

                            ShopCarBean product = childs.get(j);
                            if (product != null) {
                                if (product.isChoosed()) {
                                    totalCount += product.getNumber();//每个被选中商品都加交它的数量
                                    //当前 限购 状态
                                    Integer limitCount = product.getLimitCount();
                                    if (limitCount != null) {
                                    /**********************
                                     * -1 不限购
                                     * ********************
                                     */
                                        if (-1 == limitCount) {
                                            //不限购
                                            totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(product.getNumber(), product.getPrice()));//+= product.getNumber() * product.getPrice();
                                        } else if (limitCount == 0) {
                                            //原价
                                            totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(product.getNumber(), product.getOriginalPrice()));//+= product.getNumber() * product.getOriginalPrice();
                                        } else if (limitCount >= product.getNumber()) {
                                            //购买数量不超过限购数
                                            totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(product.getNumber(), product.getPrice()));//+= product.getNumber() * product.getPrice();
                                        } else {
                                            //原价钱和折扣价格
                                            totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(limitCount, product.getPrice()));//+= limitCount * product.getPrice();
                                            totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul((product.getNumber() - limitCount), product.getOriginalPrice()));//+= (product.getNumber() - limitCount) * product.getOriginalPrice();
                                        }
                                    } else {
                                        totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(product.getNumber(), product.getPrice()));//+= product.getNumber() * product.getPrice();
                                    }

                                    // Fee and minimum come from the last ticked product visited,
                                    // so with several shops the later shop's values win.
                                    startFree = product.getStartFree();//起送费
                                    yunfei = product.getYunfei();//配送费

                                    if (!TextUtils.isEmpty(yunfei)) {
                                        tv_yunfei.setText(getResources().getString(com.eltalin.common.R.string.Distribution) + sysCommon.getMoneyFlag(getContext()) + yunfei);
                                    } else {
                                        tv_yunfei.setText(getResources().getString(com.eltalin.common.R.string.Distribution) + sysCommon.getMoneyFlag(getContext()) + "0");
                                    }


                                    //数据整合
                                    if (shopId != -100L && !shopId.equals(product.getShopId())) {
                                        isMoreShop = true;
                                    } else {
                                        shopId = product.getShopId();
                                    }

                                    gameRuleBeanList.clear();//每次刷新数据时必须清理
                                    // The rule list is replaced with the stored rules for the
                                    // current product's shop on each ticked item, so it ends
                                    // holding the last such shop's rules.
                                    gameRuleBeanList = SysDBUtils.getInstance().getPlatFormBeanList(product.getShopId());

                                } else {
                                    isAllCheck = false;
                                }
                            }
                        }
                    }

                    //更新shop的选中状态
                    if (isAllCheck) {
                        isHaveCheck = true;
                        shopCarListBean.get(i).setChoosed(true);
                    } else {
                        shopCarListBean.get(i).setChoosed(false);
                    }
                    shopCarAdapter.notifyDataSetChanged();
                }
            }

            // Shop-specific rules are dropped when the ticked goods span several shops.
            if (isMoreShop) {
                gameRuleBeanList.clear();
            }

            // Rules stored under id -1 are added on top in every non-empty pass.
            if (SysDBUtils.getInstance().getPlatFormBeanList(-1L) != null && SysDBUtils.getInstance().getPlatFormBeanList(-1L).size() > 0) {
                gameRuleBeanList.addAll(SysDBUtils.getInstance().getPlatFormBeanList(-1L));
            }
        }


        badgeView.setBadgeCount(totalCount);
        badgeView.setHideOnNull(true);

        setHuoDong(totalPrice, yunfei);


        //判断是否达到起送金额
        if (!TextUtils.isEmpty(startFree)) {

            // Example: startFree "20" and total 15.0 give isBuy 0, a black_50 button and, when
            // something is ticked, currency + 20 + the charging-fee text; a total of 20 or more
            // gives isBuy 1 and a green button.
            if (totalPrice < JYMathDoubleUtils.str2Double(startFree)) {
                isBuy = 0;
                if (!isHaveCheck) {
                    tv_start.setText("");
                } else {
                    tv_start.setText(getResources().getString(com.eltalin.common.R.string.currency) + startFree + getResources().getString(com.eltalin.common.R.string.charging_fee));
                }

                txt_sum.setBackgroundColor(ContextCompat.getColor(getActivity(), com.eltalin.common.R.color.black_50));
            } else {
                if (!isHaveCheck) {
                    tv_start.setText("");
                } else {
                    tv_start.setText(getResources().getString(com.eltalin.common.R.string.Already_delivered));
                }

                txt_sum.setBackgroundColor(ContextCompat.getColor(getActivity(), com.eltalin.common.R.color.green_463));
                isBuy = 1;
            }
        }
    }


    /**
     * 显示满减、满赠活动并更新总价
     */
    private void setHuoDong(double totalPrice, String yunfei) {

        double qian = 0.00;
        double Zqian = 0;
        double jianPrice = 0.0;
        String jian = "";
        String zeng = "";
        int x = 0;
        if (gameRuleBeanList != null && gameRuleBeanList.size() > 0) {


            for (int i = 0; i < gameRuleBeanList.size(); i++) {
                if (gameRuleBeanList.get(i) != null) {
                    Long nowTime = System.currentTimeMillis();
                    if (gameRuleBeanList.get(i).getStartTime() <= nowTime && gameRuleBeanList.get(i).getEndTime() >= nowTime && totalPrice >= gameRuleBeanList.get(i).getRang()) {
                        if (1 == gameRuleBeanList.get(i).getGameType()) {
                            // Visibility set here can be overridden by later rules; the final
                            // state is decided by x after the loop.
                            if (gameRuleBeanList.get(i).getRang() >= qian) {
                                tv_huodonng.setVisibility(View.VISIBLE);
                                qian = gameRuleBeanList.get(i).getRang();
                                jian = "已享受满减，优惠" + getResources().getString(com.eltalin.common.R.string.currency) + gameRuleBeanList.get(i).getAward();
                                jianPrice = gameRuleBeanList.get(i).getAward();
                                x = 1;
                            } else {
                                tv_huodonng.setVisibility(View.GONE);
                            }
                        }
                        if (2 == gameRuleBeanList.get(i).getGameType()) {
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
                        tv_huodonng.setText(jian + " " + zeng);
                    }
                }
            }
            tv_money.setText(sysCommon.getMoneyFlag(getContext()) + DoubleUtil.sub(totalPrice, jianPrice));
            if (!TextUtils.isEmpty(yunfei)) {
                tv_yunfei.setText(getResources().getString(com.eltalin.common.R.string.Distribution) + sysCommon.getMoneyFlag(getContext()) + yunfei);
            } else {
                tv_yunfei.setText(getResources().getString(com.eltalin.common.R.string.Distribution) + sysCommon.getMoneyFlag(getContext()) + "0");
            }
        } else {
            tv_money.setText(sysCommon.getMoneyFlag(getContext()) + totalPrice);
            if (!TextUtils.isEmpty(yunfei)) {
                tv_yunfei.setText(getResources().getString(com.eltalin.common.R.string.Distribution) + sysCommon.getMoneyFlag(getContext()) + yunfei);
            } else {
                tv_yunfei.setText(getResources().getString(com.eltalin.common.R.string.Distribution) + sysCommon.getMoneyFlag(getContext()) + "0");
            }
        }
        // x is 1 once any reduction or gift was taken, which alone decides whether the promotion
        // line shows.
        if (x == 0) {
            tv_huodonng.setVisibility(View.GONE);
        } else {
            tv_huodonng.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 1 until the settings call returns a value; passed on to the order screen.
     */
    private int hasOrder = 1;

    /**
     * 获取settings
     */
    private void getSettings() {
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SettingsBean bean = new Gson().fromJson(responseInfo.result, SettingsBean.class);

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
            // Checkout without an access token opens the login screen; with one, the settings call
            // leads to submit.
            case R.id.txt_sum:
                //点击结算，先判断是否在线，否则登录
                String token = SharePreferenceMethodUtils.getAccessToken();
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(getActivity(), LoginActivityV2.class);
                    startActivity(intent);
                } else {
                    //获取hasOrder
                    getSettings();

                }
                break;
        }
    }

    /**
     * 提交
     */

    private void submit() {

        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
            //用户名为空，跳转到注册页。
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("type", "WxLogin");

            startActivity(intent);
        } else {

            if (shopCarListBean.size() > 0) {

                if (submitGoodsBean.size() > 0) {
                    submitGoodsBean.clear();
                }

                int totalCount = 0;// 被勾选的货物的数量    所有店铺的 商品数量的总和
                double totalPrice = 0.00;// 被勾选的货物的总价钱
                int isDaoDian = 0;
                Long shopId = null;
                int isPeisong = 0;//是否配送

                // 判断是否是多家店的商品
                HashSet<Long> shopIds = new HashSet<>();
                if (shopCarListBean.size() > 0) {

                    for (int i = 0; i < shopCarListBean.size(); i++) {
                        if (shopCarListBean.get(i) != null) {


                            List<ShopCarBean> childs = shopCarListBean.get(i).getGoods();

                            if (childs != null && childs.size() > 0) {
                                for (int j = 0; j < childs.size(); j++) {

                                    ShopCarBean product = childs.get(j);
                                    if (product != null) {
                                        if (product.isChoosed()) {
                                            shopIds.add(product.getShopId());
                                            totalCount += product.getNumber();
                                            totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(product.getNumber(), product.getPrice()));//+= product.getNumber() * product.getPrice();
                                            submitGoodsBean.add(product);

                                            shopId = shopCarListBean.get(i).getShopId();
                                            shopCarListBean.get(i).getShopName();
                                            isPeisong = shopCarListBean.get(i).getIsPeisong();
                                            isDaoDian = shopCarListBean.get(i).getIsDaodian();
                                            product.getYunfei();
                                            product.getHasCanJu();
                                            product.getIsAppointment();
                                            product.getAppointAfterDate();
                                            product.getAppointAfterTime();
                                            product.getFixedCost();
                                            product.getWithinDistance();
                                            product.getOneKmCost();
                                            product.getCanJuPrice();
                                            product.getExpectDeliveryTime();
                                            product.getFreeYunFei();
                                            product.getFreeYunFeiMoney();
                                            String lat = (product.getLat()) + "";//经度
                                            String lng = (product.getLng()) + "";//纬度
                                            product.getAgentId();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A set of shop ids counts distinct shops, so several ticked items from one shop
                // still give size 1.
                if (shopIds.size() > 1) {
                    ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.only_good));
                } else {
                    if (totalCount > 0) {

                        if (isDaoDian == 1 && isPeisong == 1) {
                            if (isBuy == 1) {
                                getShopInfo(shopId, submitGoodsBean);
                            } else {
                                ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Unsatisfactory_delivery));
                            }
                        } else {

                            getShopInfo(shopId, submitGoodsBean);
                        }

                    } else {
                        ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Please_choose_merchandise));
                    }
                }
            }
        }
    }

    /**
     * Shows a progress dialog that both callbacks hide, fetches the shop's details and, on status
     * 1 with non-null info, opens the order screen with the selected goods and hasOrder. Parse
     * errors are printed and dropped, and a failed request only closes the dialog.
     */
    private void getShopInfo(Long shopId, final List<ShopCarBean> selectedShopGoods) {


        sysCommon.showProgressDialog(getContext());
        ApiHomeActions.getShopInfo(shopId + "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                try {
                    ShopInfoBean bean = JacksonUtil.json2pojo(responseInfo.result, ShopInfoBean.class);
                    if (bean != null && 1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            JumpUtil.gotoXD(getContext(),bean.getInfo(), selectedShopGoods, hasOrder);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
            }
        });
    }
}
