/*
 * Shows the shopping cart as an expandable list with one group per shop and its goods as children,
 * loaded from the local database for the signed-in user. initDBData rebuilds the groups and
 * restores each good's checked state from the static selectMap, which is keyed by goods id plus
 * trimmed spec name and attribute values. The selection handlers write the database row and that
 * map, then call calculate. calculate applies purchase-limit pricing to the checked goods and
 * pushes the totals to the OnTotalPriceChangedListener. Quantity changes from the adapter go
 * through updateGoods, sometimes after a network query of how many units were already bought, and
 * are broadcast on EventBus.
 */
package com.eltalin.o2o.widget.eggla.shopcar;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.utils.ActivityUtils;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.adapter.EgglaShopCarAdapter;
import com.eltalin.o2o.adapter.EgglaShopCarLikeAdapter;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.GoodsUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * Implements EgglaViewRefreshListener so that a refresh reloads from the database; selectMap and
 * isSelectAll are static, so every instance shares one selection state.
 */
public class EgglaShopCarHeaderView extends FrameLayout implements EgglaViewRefreshListener {

    private TextView egglaViewShopcarHeaderTvMaylike;
    /**
     * One group per shop with its goods as children; every group is expanded again after each
     * load.
     */
    private ExpandableListView exListView;
    /**
     * Switched between content and the empty state at the end of initDBData, depending on whether
     * any shop group was built.
     */
    private MultipleStatusView multipleStatusView;

    public EgglaShopCarHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this view itself so the findViewById calls in initView can resolve the
        // layout's children; it has to come before initView.
        inflate(context, R.layout.eggla_view_shopcar_header, this);

       initView();
        // The database is read twice during construction, because initData already ends with
        // initDBData and initDatas calls it again.
        initDatas();
    }


    /**
     * When false, each initDBData gives the list focus and makes it focusable in touch mode.
     */
    private boolean isShowFocus = true;

    public boolean isShowFocus() {
        return isShowFocus;
    }

    public void setShowFocus(boolean showFocus) {
        // Turning focus back on reloads the cart; the reload runs before the flag is stored, so
        // that one pass still sees false and focuses the list.
        if (showFocus && !isShowFocus) {
            initDBData();
        }

        isShowFocus = showFocus;
    }

    /**
     * Bound in initView; its click handler only rewrites selectMap values.
     */
    private CheckBox egglaViewShopcarHeaderCbSelectall;

     /**
      * Label of the external select-all control; updateSelectAllStatus writes its text, so it must
      * be set before any selection change or select-all call.
      */
     private TextView textViewSelectAll;

    /**
     * 设置全选的View
     *
     * @param textViewSelectAll
     */
    public void setSelectAllView(TextView textViewSelectAll) {
        this.textViewSelectAll = textViewSelectAll;

        // The click toggles on the shared isSelectAll flag, not on the label text, so both stay
        // consistent only while every change goes through updateSelectAllStatus.
        textViewSelectAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectAll) {
                    unSelectAll();
                } else {
                    selectAll();
                }
            }
        });

    }


    /**
     * Unchecks every shop and good, saves each good to the database and stores false under its
     * key, e.g. goods id 42 with spec " L " and attributes "red" gives "42Lred", spec only gives
     * "42L", neither gives "42", the same keys initDBData looks up.
     */
    private void unSelectAll() {
        if (ValidateUtil.isAbsList(shopCarListBean)) {
            for (ShopCarListBean shopCarData : shopCarListBean) {
                if (shopCarData != null) {
                    List<ShopCarBean> childs = shopCarData.getGoods();
                    shopCarData.setChoosed(false);
                    if (ValidateUtil.isAbsList(childs)) {
                        for (int j = 0; j < childs.size(); j++) {
                            shopCarData.getGoods().get(j).setChoosed(false);
                            SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarData.getGoods().get(j));
                            //选择的map取商品id
                            String specsName = shopCarData.getGoods().get(j).getSpecsName();
                            String attrs = shopCarData.getGoods().get(j).goodsAttrVals;
                            if (ValidateUtil.isNotNull(specsName) && ValidateUtil.isNotNull(attrs)) {//规格和属性都不为空
                                selectMap.put(shopCarData.getGoods().get(j).getGoodsId() + specsName.trim() + attrs.trim(), false);

                            } else if (ValidateUtil.isNotNull(specsName)) {//只有规格   不为空
                                selectMap.put(shopCarData.getGoods().get(j).getGoodsId() + specsName.trim(), false);

                            } else if (ValidateUtil.isNotNull(attrs)) {//只有属性    不为空
                                selectMap.put(shopCarData.getGoods().get(j).getGoodsId() + attrs.trim(), false);

                            } else {//都为空 只有商品id
                                selectMap.put(shopCarData.getGoods().get(j).getGoodsId() + "", false);

                            }
                        }
                    }
                }
            }
        }

        // Refreshes the rows before recalculating; calculate then re-derives each group flag from
        // its goods and reports the new totals.
        shopCarAdapter.notifyDataSetChanged();
        updateSelectAllStatus(false);
        calculate();
    }

    //商品总价发生变化回调接口
    public interface OnTotalPriceChangedListener {
        /**
         * calculate passes the checked total and the original-price total; setHuoDong passes the
         * total after the reduction and the reduction itself; an empty cart reports 0 and 0.
         */
        void onPriceChanged(double totalPrice, double originTaotalPrice);
    }

    private OnTotalPriceChangedListener onTotalPriceChangedListener;

    public OnTotalPriceChangedListener getOnTotalPriceChangedListener() {
        return onTotalPriceChangedListener;
    }

    public void setOnTotalPriceChangedListener(OnTotalPriceChangedListener onTotalPriceChangedListener) {
        this.onTotalPriceChangedListener = onTotalPriceChangedListener;
    }


    public EgglaShopCarHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaShopCarHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initDBData loads into a local variable of the same name, not into this field;
     * updateTotalPrice iterates this field.
     */
    private List<ShopCarBean> dbList = new ArrayList<ShopCarBean>();
    /**
     * Static and shared by every instance: maps a line key (goods id plus trimmed spec name and
     * attribute values, whichever are non-empty) to its checked state, carrying checks across
     * reloads; updateSelectMap replaces it with a pruned copy.
     */
    public static HashMap<String, Boolean> selectMap = new HashMap<String, Boolean>();



    private String jsonInfo = "";
    private OPERATING_DATA operatingUtils = null;
    private OperatingSubmitUtils submitUtils = null;
    /**
     * Shop id to that shop's goods from the database; cleared and rebuilt in each initDBData, then
     * turned into the groups of shopCarListBean.
     */
    private Map<Long, List<ShopCarBean>> shopMap = new HashMap<Long, List<ShopCarBean>>();
    /**
     * Groups backing the adapter; initData hands this same list to the adapter, and initDBData
     * clears and refills it in place.
     */
    private List<ShopCarListBean> shopCarListBean = new ArrayList<>();
    /**
     * Set by calculate when the checked goods come from more than one shop; in that case the
     * per-shop reduction rules are dropped.
     */
    private Boolean isMoreShop = false;
    private EgglaShopCarAdapter shopCarAdapter;
    private EgglaShopCarLikeAdapter egglaShopCarLikeAdapter;

    private void initDatas() {
        initData();
        initDBData();
    }

    /**
     * Only empties the shared selection map; the groups, bean flags and totals stay as they are
     * until the next reload.
     */
    public void clearDatas() {
        if (selectMap != null) {
            selectMap.clear();
        }
    }

    /**
     * Reduction rules for the checked goods: calculate fills it from the shop of the last checked
     * good, clears it when goods span shops, then appends the rules stored under id -1; setHuoDong
     * reads it.
     */
    private List<GameRuleBean> gameRuleBeanList = new ArrayList<GameRuleBean>();

    private void initData() {
        if (submitUtils == null) {
            // Created once and reused by goShopDetail for every shop tap.
            submitUtils = new OperatingSubmitUtils();
        }
        // Adapter and view share shopCarListBean, so in-place edits made elsewhere appear after
        // notifyDataSetChanged.
        shopCarAdapter = new EgglaShopCarAdapter(shopCarListBean, getContext());
        exListView.setAdapter(shopCarAdapter);
        // 购物车全选
        shopCarAdapter.setCheckInterface(new EgglaShopCarAdapter.CheckInterface() {

            @Override
            public void checkGroup(int groupPosition, boolean isChecked) {

                if(isChecked){
                    checkIsSelectAllByGroup();
                }else{
                    updateSelectAllStatus(false);
                }

                List<ShopCarBean> childs = shopCarListBean.get(groupPosition).getGoods();
                shopCarListBean.get(groupPosition).setChoosed(isChecked);
                if (childs != null && childs.size() > 0) {
                    for (int i = 0; i < childs.size(); i++) {
                        shopCarListBean.get(groupPosition).getGoods().get(i).setChoosed(isChecked);
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarListBean.get(groupPosition).getGoods().get(i));
                        String specsName = shopCarListBean.get(groupPosition).getGoods().get(i).getSpecsName();
                        String attrs = shopCarListBean.get(groupPosition).getGoods().get(i).goodsAttrVals;
                        if (ValidateUtil.isNotNull(specsName) && ValidateUtil.isNotNull(attrs)) {//规格和属性都不为空
                            selectMap.put(shopCarListBean.get(groupPosition).getGoods().get(i).getGoodsId() + specsName.trim() + attrs.trim(), isChecked);

                        } else if (ValidateUtil.isNotNull(specsName)) {//只有规格   不为空
                            selectMap.put(shopCarListBean.get(groupPosition).getGoods().get(i).getGoodsId() + specsName.trim(), isChecked);

                        } else if (ValidateUtil.isNotNull(attrs)) {//只有属性    不为空
                            selectMap.put(shopCarListBean.get(groupPosition).getGoods().get(i).getGoodsId() + attrs.trim(), isChecked);

                        } else {//都为空 只有商品id
                            selectMap.put(shopCarListBean.get(groupPosition).getGoods().get(i).getGoodsId() + "", isChecked);

                        }
                    }
                }
                shopCarAdapter.notifyDataSetChanged();

                calculate();
            }

            @Override
            public void checkChild(int groupPosition, int childPosition, boolean isChecked) {

                if(isChecked){
                    checkIsSelectAll();
                }else{
                    updateSelectAllStatus(false);
                }

                SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarListBean.get(groupPosition).getGoods().get(childPosition));
                String specsName = shopCarListBean.get(groupPosition).getGoods().get(childPosition).getSpecsName();
                String attrs = shopCarListBean.get(groupPosition).getGoods().get(childPosition).goodsAttrVals;
                if (ValidateUtil.isNotNull(specsName) && ValidateUtil.isNotNull(attrs)) {//规格和属性都不为空
                    selectMap.put(shopCarListBean.get(groupPosition).getGoods().get(childPosition).getGoodsId() + specsName.trim() + attrs.trim(), isChecked);

                } else if (ValidateUtil.isNotNull(specsName)) {//只有规格   不为空
                    selectMap.put(shopCarListBean.get(groupPosition).getGoods().get(childPosition).getGoodsId() + specsName.trim(), isChecked);

                } else if (ValidateUtil.isNotNull(attrs)) {//只有属性    不为空
                    selectMap.put(shopCarListBean.get(groupPosition).getGoods().get(childPosition).getGoodsId() + attrs.trim(), isChecked);

                } else {//都为空 只有商品id
                    selectMap.put(shopCarListBean.get(groupPosition).getGoods().get(childPosition).getGoodsId() + "", isChecked);

                }

                calculate();

            }
        });
        // 商品加减
        shopCarAdapter.setShopCarListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {

                updateGoods(product, type, true, true);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {

                getHasBuyCount(product, product.getCanBuyType(), type);
            }

            @Override
            public void delShop(Long id) {
                clearShopCar(id);
            }

        });
        // Tapping a shop heading records the visit and opens that shop.
        shopCarAdapter.setOnItemDetailClickListener(new EgglaShopCarAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(Long shopId, String shopName) {
                goShopDetail(shopId, shopName);
            }
        });
        // 购物车默认展开
        for (int i = 0; i < shopCarAdapter.getGroupCount(); i++) {
            exListView.expandGroup(i);
        }


        initDBData();
    }

    /**
     * Select-all state from the group flags alone; an empty or null list leaves the label
     * untouched.
     */
    private void checkIsSelectAllByGroup() {
        if (shopCarListBean != null && shopCarListBean.size() > 0) {
            boolean isSelectAll = true;
            for (ShopCarListBean listBean : shopCarListBean) {
                if (!listBean.isChoosed()) {
                    isSelectAll = false;
                    break;
                }
            }

            updateSelectAllStatus(isSelectAll);
        }
    }

    /**
     * Walks every good and stops at the first unchecked one through the labeled break; groups with
     * a null goods list are skipped, so they do not block select-all.
     */
    private void checkIsSelectAll() {
        if (shopCarListBean != null && shopCarListBean.size() > 0) {
            boolean isSelectAll = true;
            groupLoop:
            for (ShopCarListBean listBean : shopCarListBean) {                      //遍历出每项商品
                List<ShopCarBean> goods = listBean.getGoods();
                if (goods == null) {
                    continue;
                }
                for (ShopCarBean shopCarBean : goods) {                                 //遍历出每项商品里的每个商品
                    if (!shopCarBean.isChoosed()) {                                     //判断商品里的每个商品选中状态
                        isSelectAll = false;
                        break groupLoop;
                    }
                }
            }

            updateSelectAllStatus(isSelectAll);
        }
    }

    //全选状态
    public static boolean isSelectAll = false;

    /**
     * Stores the shared flag and shows the opposite action, so when all are selected the label
     * offers unselect-all.
     */
    private void updateSelectAllStatus(boolean status) {
        isSelectAll = status;
        textViewSelectAll.setText(
                isSelectAll ? R.string.Un_Select_All : R.string.Select_All);
    }

    /**
     * The dialog needs the host activity; without setActivit, or once that activity is destroyed,
     * the request is dropped silently.
     */
    private void clearShopCar(long shopId) {
        if (activity == null || ActivityUtils.isDestroy(activity)) {
            return;
        }

        // The confirm button is built first so it can be passed to showWarnAlert together with the
        // cancel button.
        PromptDialog infoDialog = new PromptDialog(activity);
        PromptButton confirm = new PromptButton(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.OK), new PromptButtonListener() {
            public void onClick(PromptButton button) {
                infoDialog.dismiss();
                SysDBUtils.getInstance().clearShopCar(shopId);
                if (shopCarListBean.size() > 0) {
                    // Walks backwards so removing an index does not shift a group that is still to
                    // be checked.
                    for (int ti = shopCarListBean.size() - 1; ti >= 0; ti--) {
                        if (shopCarListBean.get(ti).getShopId() != null) {
                            // Subtracting unboxes the Long id, so equal values match even when
                            // they are different objects.
                            if (shopId - shopCarListBean.get(ti).getShopId() == 0) {
                                shopCarListBean.remove(ti);
                                shopMap.remove(shopId);
                            }
                        }
                    }
                    shopCarAdapter.notifyDataSetChanged();
                }
                // Reloads from the database, which rebuilds groups, map and totals after the
                // removal.
                initDBData();
                // Broadcasts the deletion with change type 3 and the shop id as a long.
                EventBus.getDefault().post(new CommonEvent(51, 3, shopId));//删除
            }
        });
        infoDialog.showWarnAlert(
                GetTextUtil.getResText(getContext(), R.string.Clear_Shop_ShopCar) + "?",
                new PromptButton(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.CANCLE), new PromptButtonListener() {
                    public void onClick(PromptButton button) {
                        infoDialog.dismiss();
                    }
                }), confirm);

    }


    private Activity activity;

    /**
     * Needed by clearShopCar(long) to show its dialog.
     */
    public void setActivit(Activity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds the cart from the database: prunes selectMap to the goods still in the cart, gives
     * each good its checked state, groups goods by shop, switches the status view, refreshes and
     * expands the list and recalculates. A good with no stored state starts checked only when the
     * current-shop select-all preference is "1" and its shop id equals the stored location shop
     * id; otherwise it starts unchecked, and the default is stored.
     */
    public void initDBData() {

        if (null != shopCarListBean && shopCarListBean.size() > 0) {
            shopCarListBean.clear();
        }
        if (null != shopMap && shopMap.size() > 0) {
            shopMap.clear();
        }

        // A local list that hides the dbList field; only this local copy is grouped into shops.
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(SharePreferenceMethodUtils.getShareUserName());

        if (ValidateUtil.isAbsList(dbList)) {

            // Must run before the loop: after pruning, a good that was never stored and one stored
            // with a null value both read back null and get the default.
            this.updateSelectMap(dbList);

            String isShopCarCurrentShopSelectAllStr = SharePreferenceMethodUtils.getIsShopCarCurrentShopSelectAll();
            boolean isSelectCurrentShopAll = false;
            // Only the exact string "1" turns it on; null or any other value leaves it off.
            if (ValidateUtil.isNotNull(isShopCarCurrentShopSelectAllStr) && isShopCarCurrentShopSelectAllStr.equals("1")) {
                isSelectCurrentShopAll = true;
            }

            String currentShopIdStr = SharePreferenceMethodUtils.getUserSelectLocationShopId();
            // Stays -1 when the preference is empty or not a number, since the parse failure is
            // swallowed; then no good matches the current shop.
            long currentShopId = -1;
            try {
                if (ValidateUtil.isNotNull(currentShopIdStr)) {
                    currentShopId = Long.parseLong(currentShopIdStr);
                }
            } catch (Exception e) {

            }

            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i) != null) {

                    // This inner loop walks the whole list again for every non-null entry of the
                    // outer one, so with n goods the states are applied n times; after the first
                    // pass every key has a value and later passes only repeat it.
                    for (ShopCarBean shopCarBean : dbList) {
                        if (shopCarBean != null) {

                            //选择的map取商品id
                            String specsName = shopCarBean.getSpecsName();
                            String attrs = shopCarBean.goodsAttrVals;
                            String key;
                            Boolean aBoolean;
                            if (ValidateUtil.isNotNull(specsName) && ValidateUtil.isNotNull(attrs)) {//规格和属性都不为空
                                key = shopCarBean.getGoodsId() + specsName.trim() + attrs.trim();
                                aBoolean = selectMap.get(key);
                                // No stored state yet: apply the current-shop default and remember
                                // it so later passes and reloads keep it.
                                if (aBoolean == null) {
                                    if (isSelectCurrentShopAll
                                            && shopCarBean.getShopId() != null
                                            && (shopCarBean.getShopId() - currentShopId) == 0) {
                                        //全选当前门店商品
                                        selectMap.put(key, true);
                                        shopCarBean.setChoosed(true);
                                    } else {
                                        //正常逻辑
                                        selectMap.put(key, false);
                                        shopCarBean.setChoosed(false);
                                    }
                                } else {
                                    shopCarBean.setChoosed(aBoolean);
                                }

                            } else if (ValidateUtil.isNotNull(specsName)) {//只有规格   不为空
                                key = shopCarBean.getGoodsId() + specsName.trim();
                                aBoolean = selectMap.get(key);
                                if (aBoolean == null) {
                                    if (isSelectCurrentShopAll
                                            && shopCarBean.getShopId() != null
                                            && (shopCarBean.getShopId() - currentShopId) == 0) {
                                        //全选当前门店商品
                                        selectMap.put(key, true);
                                        shopCarBean.setChoosed(true);
                                    } else {
                                        //正常逻辑
                                        selectMap.put(key, false);
                                        shopCarBean.setChoosed(false);
                                    }
                                } else {
                                    shopCarBean.setChoosed(aBoolean);
                                }

                            } else if (ValidateUtil.isNotNull(attrs)) {//只有属性    不为空
                                key = shopCarBean.getGoodsId() + attrs.trim();
                                aBoolean = selectMap.get(key);
                                if (aBoolean == null) {
                                    if (isSelectCurrentShopAll
                                            && shopCarBean.getShopId() != null
                                            && (shopCarBean.getShopId() - currentShopId) == 0) {
                                        //全选当前门店商品
                                        selectMap.put(key, true);
                                        shopCarBean.setChoosed(true);
                                    } else {
                                        //正常逻辑
                                        selectMap.put(key, false);
                                        shopCarBean.setChoosed(false);
                                    }

                                } else {
                                    shopCarBean.setChoosed(aBoolean);
                                }

                            } else {//都为空 只有商品id
                                key = shopCarBean.getGoodsId() + "";
                                aBoolean = selectMap.get(key);
                                if (aBoolean == null) {
                                    if (isSelectCurrentShopAll
                                            && shopCarBean.getShopId() != null
                                            && (shopCarBean.getShopId() - currentShopId) == 0) {
                                        //全选当前门店商品
                                        selectMap.put(key, true);
                                        shopCarBean.setChoosed(true);
                                    } else {
                                        //正常逻辑
                                        selectMap.put(key, false);
                                        shopCarBean.setChoosed(false);
                                    }

                                } else {
                                    shopCarBean.setChoosed(aBoolean);
                                }

                            }


                        }
                    }
                    List<ShopCarBean> list;
                    // Groups by shop id; HashMap accepts a null key, so goods without a shop id
                    // share one group.
                    if (shopMap.containsKey(dbList.get(i).getShopId()) == true) {
                        list = shopMap.get(dbList.get(i).getShopId());

                    } else {
                        list = new ArrayList<ShopCarBean>();

                    }
                    list.add(dbList.get(i));
                    shopMap.put(dbList.get(i).getShopId(), list);
                }
            }
            if (shopMap.size() > 0) {
                Long key;
                List<ShopCarBean> val;
                // HashMap iteration order, so groups follow neither shop id nor the database
                // order.
                Iterator<Map.Entry<Long, List<ShopCarBean>>> iter = shopMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Long, List<ShopCarBean>> entry = iter.next();
                    key = entry.getKey();
                    val = (ArrayList<ShopCarBean>) entry.getValue();
                    // The first good of each shop supplies the group's name, image and delivery
                    // flags.
                    if (val != null && val.get(0) != null) {
                        String shopName;
                        ShopCarBean shopCarBean = val.get(0);
                        String language = SharePreferenceMethodUtils.getSysSameLanguage();
                        // Any non-empty language other than "cn" uses the localized shop name
                        // decoded from the good's language data.
                        if (ValidateUtil.isNotNull(language)
                                && !language.equals("cn")) {
                            shopName = LanguageUtils.getGsonString(shopCarBean.getShopNameLang(), getContext());

                        } else {
                            shopName = shopCarBean.getShopName();

                        }
                        ShopCarListBean bean = new ShopCarListBean(key, shopName, shopCarBean.getImageUrl(), shopCarBean.getIsPeisong(), shopCarBean.getIsDaodian(), val);
                        // With the business-district preference "1" the group shows the school
                        // name instead of the shop name.
                        if (SharePreferenceMethodUtils.getIsBusinessDistrict().equals("1")) {
                            bean.setShopName(shopCarBean.getSchoolName());
                        }
                        shopCarListBean.add(bean);
                    }

                }
            }
        } else {
            // Empty cart: report zero totals; calculate below reports zero once more.
            if (onTotalPriceChangedListener != null) {
                this.onTotalPriceChangedListener.onPriceChanged(0, 0);
            }
        }
        if (shopCarListBean != null && shopCarListBean.size() > 0) {
            this.multipleStatusView.showContent();
        } else {
            this.multipleStatusView.showEmpty();
        }
        // Focus requests only when isShowFocus is false, so list focus follows setShowFocus.
        if (!this.isShowFocus) {
            this.exListView.requestFocus();
            this.exListView.setFocusableInTouchMode(true);
            this.exListView.setFocusable(true);
        }
        // Passes the same list instance back to the adapter before refreshing it.
        shopCarAdapter.setList(shopCarListBean);
        shopCarAdapter.notifyDataSetChanged();
        if (shopCarAdapter.getGroupCount() > 0) {
            for (int i = 0; i < shopCarAdapter.getGroupCount(); i++) {
                exListView.expandGroup(i);
            }
        }

        calculate();
    }


    /**
     * 仅保留在购物车里的相关map
     */
    private void updateSelectMap(List<ShopCarBean> dbList) {
        // Copies only the keys of goods still in the cart, each with its old value, which is null
        // when the key was never stored; keys of removed goods are dropped.
        HashMap<String, Boolean> selectMapTemp = new HashMap<String, Boolean>();
        for (ShopCarBean shopCarBean : dbList) {
            if (shopCarBean != null) {
                //选择的map取商品id
                String specsName = shopCarBean.getSpecsName();
                String attrs = shopCarBean.goodsAttrVals;
                String key;
                Boolean aBoolean;
                if (ValidateUtil.isNotNull(specsName) && ValidateUtil.isNotNull(attrs)) {//规格和属性都不为空
                    key = shopCarBean.getGoodsId() + specsName.trim() + attrs.trim();
                    aBoolean = selectMap.get(key);
                    selectMapTemp.put(key, aBoolean);

                } else if (ValidateUtil.isNotNull(specsName)) {//只有规格   不为空
                    key = shopCarBean.getGoodsId() + specsName.trim();
                    aBoolean = selectMap.get(key);
                    selectMapTemp.put(key, aBoolean);

                } else if (ValidateUtil.isNotNull(attrs)) {//只有属性    不为空
                    key = shopCarBean.getGoodsId() + attrs.trim();
                    aBoolean = selectMap.get(key);
                    selectMapTemp.put(key, aBoolean);

                } else {//都为空 只有商品id
                    key = shopCarBean.getGoodsId() + "";
                    aBoolean = selectMap.get(key);
                    selectMapTemp.put(key, aBoolean);
                }

            }
        }
        // Replaces the static map, so every instance sees the pruned one.
        selectMap = selectMapTemp;
    }


    private void goShopDetail(Long shopId, String shopName) {
        // Builds a fixed operation record with the user name when present, the shop id and shop
        // name, submits it, then opens the shop page.
        this.operatingUtils = new OPERATING_DATA();
        if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getShareUserName())) {
            this.operatingUtils.setUser(SharePreferenceMethodUtils.getShareUserName());
        }
        this.operatingUtils.setOper("et_si");
        this.operatingUtils.setEst("other");
        this.operatingUtils.setSid(shopId);
        this.operatingUtils.setSne(shopName);
        this.jsonInfo = this.operatingUtils.jsonInfo();
        this.submitUtils.submitData(this.jsonInfo);

        ShopUtils.gotoShop(getContext(), shopId + "", null);
    }


    /**
     * 计算购物车的商品数量和价格
     */
    private void calculate() {
        // Sums the checked goods of every group into the price and original-price totals,
        // re-derives each group's checked flag, collects the reduction rules and reports both
        // totals to the listener.
        int totalCount = 0;
        double totalPrice = 0;
        double totalOrPrice = 0;
        if (shopCarListBean.size() > 0) {
            // -100 marks that no checked good has been seen yet; the first sets the shop, and any
            // later checked good from another shop sets isMoreShop.
            Long shopId = (long) -100;
            isMoreShop = false;
            for (int i = 0;
                 i < shopCarListBean.size();
                 i++) {
                if (shopCarListBean.get(i) != null) {
                    // Stays true for a group whose non-null goods are all checked, including a
                    // group with no goods.
                    boolean isAllCheck = true;
                    List<ShopCarBean> childs = shopCarListBean.get(i).getGoods();
                    if (childs != null && childs.size() > 0) {
                        for (int j = 0;
                             j < childs.size();
                             j++) {
                            ShopCarBean product = childs.get(j);
                            if (product != null) {
                                if (product.isChoosed()) {
                                    totalCount = totalCount + product.getNumber();
                                    Integer limitCount = product.getLimitCount();
                                    //判断限购数量
                                    if (limitCount != null) {

                                        // -1 means no limit; the unit price comes from GoodsUtils
                                        // for this quantity.
                                        if (-1 == limitCount) {//不限购按商品正常算

                                            Double goodsPrice = GoodsUtils.getGoodsPrice(product.getNumber(), product);
                                            // A free good for a new user is charged for one unit
                                            // fewer, e.g. 3 units at 5 cost 10.
                                            if (product.isFreeGoods() != null
                                                    && product.isFreeGoods()
                                                    && sysCommon.isNewUser()) {
                                                //新用户的免费商品少算一件
                                                totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul((product.getNumber() - 1), goodsPrice));
                                            } else {
                                                totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(product.getNumber(), goodsPrice));
                                            }

                                        } else if (limitCount == 0) {//为零已达上限

                                            // Limit reached (getHasBuyCount sets 0): every unit is
                                            // charged at the original price.
                                            totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(product.getNumber(), product.getOriginalPrice()));


                                        } else if (limitCount >= product.getNumber()) {//已买的数量小于限购按商品正常算
                                            // Within the limit: every unit at the current price.
                                            totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(product.getNumber(), product.getPrice()));

                                        } else {//已买的数量大于限购的数量时
                                            // Over the limit: the first limitCount units at the
                                            // price, the rest at the original price, e.g. 5 units,
                                            // limit 2, price 8, original 10 gives 16 + 30 = 46.
                                            totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(limitCount, product.getPrice()));
                                            totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(product.getNumber() - limitCount, product.getOriginalPrice()));

                                        }
                                    } else {// 等于null时按商品正常算
                                        Double goodsPrice = GoodsUtils.getGoodsPrice(product.getNumber(), product);
                                        if (product.isFreeGoods() != null
                                                && product.isFreeGoods()
                                                && sysCommon.isNewUser()) {
                                            //新用户的免费商品少算一件
                                            totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul((product.getNumber() - 1), goodsPrice));
                                        } else {
                                            totalPrice = DoubleUtil.sum(totalPrice, DoubleUtil.mul(product.getNumber(), goodsPrice));
                                        }
                                    }
                                    // Without an original price the current price counts toward
                                    // the original total.
                                    if (product.getOriginalPrice() != null) {
                                        totalOrPrice = DoubleUtil.sum(totalOrPrice, DoubleUtil.mul(product.getNumber(), product.getOriginalPrice()));
                                    } else {
                                        totalOrPrice = DoubleUtil.sum(totalOrPrice, DoubleUtil.mul(product.getNumber(), product.getPrice()));
                                    }

                                    product.getYunfei();

                                    if (shopId != -100
                                            && !shopId.equals(product.getShopId())) {
                                        isMoreShop = true;
                                    } else {
                                        shopId = product.getShopId();
                                    }
                                    // Replaced for each checked good, so the rules of the last
                                    // checked good's shop remain.
                                    gameRuleBeanList.clear();
                                    gameRuleBeanList = SysDBUtils.getInstance().getPlatFormBeanList(product.getShopId());

                                } else {
                                    isAllCheck = false;
                                }
                            }
                        }
                    }
                    // The group flag follows its goods, so checking a group's last unchecked good
                    // checks the group as well.
                    if (isAllCheck) {
                        shopCarListBean.get(i).setChoosed(true);
                    } else {
                        shopCarListBean.get(i).setChoosed(false);
                    }

                    shopCarAdapter.notifyDataSetChanged();
                }
            }

            // Per-shop rules do not apply when the checked goods span shops.
            if (isMoreShop) {
                gameRuleBeanList.clear();
            }
            // Rules stored under id -1 are appended after the per-shop ones whenever the list is
            // non-empty.
            if (SysDBUtils.getInstance().getPlatFormBeanList(-1l) != null
                    && SysDBUtils.getInstance().getPlatFormBeanList(-1l).size() > 0) {

                gameRuleBeanList.addAll(SysDBUtils.getInstance().getPlatFormBeanList(-1l));
            }

        }
        // Reached with an empty list too, which reports 0 and 0.
        if (onTotalPriceChangedListener != null) {
            this.onTotalPriceChangedListener.onPriceChanged(totalPrice, totalOrPrice);
        }
    }
    // 活动

    private void setHuoDong(double totalPrice, String yunfei) {

        // Chooses the active type-1 rule with the highest threshold that totalPrice reaches and
        // takes its award as the reduction, e.g. total 60 with thresholds 30 (award 5) and 50
        // (award 12) reports 48 and 12.
        double qian = 0;
        double jianPrice = 0;
        if (gameRuleBeanList != null
                && gameRuleBeanList.size() > 0) {
            for (int i = 0; i < gameRuleBeanList.size(); i++) {
                if (gameRuleBeanList.get(i) != null) {
                    Long nowTime = System.currentTimeMillis();
                    // A rule counts only while the current time lies between its start and end
                    // times, both ends inclusive.
                    if (gameRuleBeanList.get(i).getStartTime() <= nowTime
                            && gameRuleBeanList.get(i).getEndTime() >= nowTime) {
                        if (totalPrice >= gameRuleBeanList.get(i).getRang()
                                && 1 == gameRuleBeanList.get(i).getGameType()) {
                            // With >=, of two rules sharing a threshold the later one in the list
                            // wins.
                            if (gameRuleBeanList.get(i).getRang() >= qian) {
                                qian = gameRuleBeanList.get(i).getRang();
                                jianPrice = gameRuleBeanList.get(i).getAward();
                            }
                        }
                    }
                }
            }

        }

        if (onTotalPriceChangedListener != null) {
            this.onTotalPriceChangedListener.onPriceChanged(DoubleUtil.sub(totalPrice, jianPrice), jianPrice);
        }
    }

    /**
     * For each key in selectMap and each bean in the dbList field, adds the bean when the key is
     * checked and equals its goods id (no spec) or goods id plus trimmed spec name; attribute
     * values are not part of these keys. updateGoods calls calculate right after, which reports
     * again.
     */
    private void updateTotalPrice() {
        double totalPrice = 0;
        double orPrice = 0;
        for (String key :
                selectMap.keySet()) {
            for (ShopCarBean shopCarBean : dbList) {
                long goodsId = shopCarBean.getGoodsId();
                Boolean aBoolean = selectMap.get(key);
                String specsName = shopCarBean.getSpecsName();
                if (TextUtils.isEmpty(specsName)) {
                    if (key.equals("" + goodsId) && aBoolean) {
                        Double goodsPrice = GoodsUtils.getGoodsPrice(shopCarBean.getNumber(), shopCarBean);
                        if (shopCarBean.isFreeGoods() != null
                                && shopCarBean.isFreeGoods()
                                && sysCommon.isNewUser()) {
                            //新用户的免费商品少算一件
                            totalPrice += (goodsPrice * (shopCarBean.getNumber() - 1));
                        } else {
                            totalPrice += goodsPrice * shopCarBean.getNumber();
                        }
                        // In this branch the original total grows only when an original price
                        // exists; the spec branch below falls back to the computed price.
                        try {
                            if (shopCarBean.getOriginalPrice() != null) {
                                orPrice += shopCarBean.getOriginalPrice() * shopCarBean.getNumber();

                            }
                        } catch (Exception e) {
                        }

                    }
                } else {
                    if (key.equals(goodsId + specsName.trim()) && aBoolean) {
                        Double goodsPrice = GoodsUtils.getGoodsPrice(shopCarBean.getNumber(), shopCarBean);
                        if (shopCarBean.isFreeGoods() != null
                                && shopCarBean.isFreeGoods()
                                && sysCommon.isNewUser()) {
                            //新用户的免费商品少算一件
                            totalPrice += (goodsPrice * (shopCarBean.getNumber() - 1));
                        } else {
                            totalPrice += goodsPrice * shopCarBean.getNumber();
                        }
                        try {
                            if (shopCarBean.getOriginalPrice() != null) {
                                orPrice += shopCarBean.getOriginalPrice() * shopCarBean.getNumber();

                            } else {
                                orPrice += goodsPrice * shopCarBean.getNumber();
                            }
                        } catch (Exception e) {
                        }

                    }

                }
            }
        }
        if (onTotalPriceChangedListener != null) {
            this.onTotalPriceChangedListener.onPriceChanged(totalPrice, orPrice);
        }
    }


    /**
     * updateDB saves the bean and, for a quantity of zero or below, drops its selection key;
     * sendEventBus marks the bean and posts event 51 with the change type, then event 103. Totals
     * are recomputed in both cases.
     */
    private void updateGoods(ShopCarBean product, int type, boolean updateDB, boolean sendEventBus) {

        if (product != null) {
            if (updateDB) {
                //数量为0时从选择map中移除
                if (product.getNumber() <= 0) {
                    String specsName = product.getSpecsName();
                    String attrs = product.getGoodsAttrVals();

                    if (ValidateUtil.isNotNull(specsName) && ValidateUtil.isNotNull(attrs)) {
                        selectMap.remove(product.getGoodsId() + specsName.trim() + attrs.trim());
                    } else if (ValidateUtil.isNotNull(specsName)) {
                        selectMap.remove(product.getGoodsId() + specsName.trim());
                    } else if (ValidateUtil.isNotNull(attrs)) {
                        selectMap.remove(product.getGoodsId() + attrs.trim());
                    } else {
                        selectMap.remove(product.getGoodsId() + "");
                    }
                }
                SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
            }

            if (sendEventBus) {
                // Marks the bean with this class's name before it is posted.
                product.setFromPageName(this.getClass().getName());
                EventBus.getDefault().post(new CommonEvent(51, type, product));//加减
                EventBus.getDefault().post(new CommonEvent(103));
            }
            this.updateTotalPrice();
            calculate();

        }

    }


    public void showMayLike(boolean isShow){
        // An empty string hides the heading text without changing visibility.
        egglaViewShopcarHeaderTvMaylike.setText(isShow ? GetTextUtil.getResText(getContext(), R.string.eggla_home_cnxh) : "");
    }

    /**
     * 商品限购查询
     *
     * @param canBuyType 进入购物车之后
     *                   1：每人限购
     *                   2：每人每天限购
     */
    private void getHasBuyCount(final ShopCarBean product, Integer canBuyType, final int type) {
        // canBuyType 1 asks for all-time purchases (0), 2 for today's (1); any other value sends
        // 0.
        int isToady = 0;
        if (canBuyType == 1) {
            isToady = 0;//不是当天
        }
        if (canBuyType == 2) {
            isToady = 1;//当天
        }
        // Asynchronous; the good is saved and broadcast in the callback whether the request
        // succeeds or fails.
        ApiOrderActions.getGoodsHasBuyCount(product.getGoodsId() + "", isToady + "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    HasBuyCountBean bean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            // No limit type: -1 makes calculate price every unit normally.
                            if (canBuyType == null || canBuyType == 0) {//0不限购
                                product.setLimitCount(-1);
                            } else {
                                //判断从限购接口返回的已购买数量是否达到限购次数
                                //达到则不让加、否则设置一个限购数量
                                int buyCount = Integer.valueOf(bean.getInfo().toString());
                                // Limit reached: warn and set 0, so calculate charges the original
                                // price for every unit; otherwise getCanBuyCount becomes the limit
                                // count.
                                if (buyCount >= product.getCanBuyTimes()) {//比较是否大于限购数量
                                    //已达上限
                                    ToastUtil.showToast(getContext(), com.eltalin.common.R.string.Restricted_purchases_reached);
                                    product.setLimitCount(0);   //每人限购、每人每天限购
                                } else {
                                    product.setLimitCount(product.getCanBuyCount());   //每人限购、每人每天限购
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //更新商品
                updateGoods(product, type, true, true);
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                // On failure the good is still saved and broadcast, with its limit count
                // unchanged.
                updateGoods(product, type, true, true);

            }


        });

    }

    /**
     * Binds the layout's children; has to run after the inflate in the constructor.
     */
    private void initView() {
        egglaViewShopcarHeaderTvMaylike = (TextView) findViewById(R.id.eggla_view_shopcar_header_tv_maylike);
        exListView = (ExpandableListView) findViewById(R.id.exListView);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        egglaViewShopcarHeaderCbSelectall = (CheckBox) findViewById(R.id.eggla_view_shopcar_header_cb_selectall);
        // Flips every stored key to the opposite of isSelectAll; bean flags, the database, the
        // label and the totals are not touched here. Putting values for existing keys is not a
        // structural change, so iterating the key set meanwhile does not throw.
        egglaViewShopcarHeaderCbSelectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelectAll) {
                    //全部不选中
                    Iterator<String> iter = selectMap.keySet().iterator();
                    while (iter.hasNext()){
                        String key = iter.next();
                        selectMap.put(key,false);
                    }

                } else {
                    //全部选中
                    Iterator<String> iter = selectMap.keySet().iterator();
                    while (iter.hasNext()){
                        String key = iter.next();
                        selectMap.put(key,true);
                    }
                }
            }
        });
    }

    public void clearShopCar() {
        // Clears the location shop stored in preferences; a non-numeric id throws at the parse
        // before anything is cleared and the exception is swallowed.
        String shopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        if (!TextUtils.isEmpty(shopId)) {
            try {
                SysDBUtils.getInstance().clearShopCar(Long.parseLong(shopId));
                // Empties the whole selection map, not only the keys of this shop.
                selectMap.clear();
                // Posts the shop id as a String, unlike the dialog path, which posts a long.
                EventBus.getDefault().post(new CommonEvent(51, 3, shopId));//删除
                onRefresh();
            } catch (Exception e) {
            }
        }


    }

    @Override
    public void onRefresh() {
        // A refresh is a full reload from the database.
        initDBData();
    }

    /**
     * Checks every shop and good, saves each and writes true under each key, then refreshes the
     * rows, sets the label to unselect-all and recalculates.
     */
    public void selectAll() {

        if (shopCarListBean != null && shopCarListBean.size() > 0) {
            for (ShopCarListBean shopCarData : shopCarListBean) {
                List<ShopCarBean> childs = shopCarData.getGoods();
                shopCarData.setChoosed(true);
                if (childs != null && childs.size() > 0) {
                    for (int i = 0; i < childs.size(); i++) {
                        shopCarData.getGoods().get(i).setChoosed(true);
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarData.getGoods().get(i));
                        //选择的map取商品id
                        String specsName = shopCarData.getGoods().get(i).getSpecsName();
                        String attrs = shopCarData.getGoods().get(i).goodsAttrVals;
                        if (ValidateUtil.isNotNull(specsName) && ValidateUtil.isNotNull(attrs)) {//规格和属性都不为空
                            selectMap.put(shopCarData.getGoods().get(i).getGoodsId() + specsName.trim() + attrs.trim(), true);

                        } else if (ValidateUtil.isNotNull(specsName)) {//只有规格   不为空
                            selectMap.put(shopCarData.getGoods().get(i).getGoodsId() + specsName.trim(), true);

                        } else if (ValidateUtil.isNotNull(attrs)) {//只有属性    不为空
                            selectMap.put(shopCarData.getGoods().get(i).getGoodsId() + attrs.trim(), true);

                        } else {//都为空 只有商品id
                            selectMap.put(shopCarData.getGoods().get(i).getGoodsId() + "", true);

                        }
                    }
                }
            }
        }

        shopCarAdapter.notifyDataSetChanged();
        updateSelectAllStatus(true);
        calculate();
    }

}
