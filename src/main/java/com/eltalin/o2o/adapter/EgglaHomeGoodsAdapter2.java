/*
 * Binds each goods record to a grid cell showing its picture, localized name and description,
 * price, struck-through original price and cart controls, and turns plus and minus taps into cart
 * quantity changes. Quantities come from SysDBUtils, looked up by shop id, goods id and the saved
 * user name. The lookup runs both when the cell is bound and again inside each click, so a tap
 * acts on the stored row rather than on bound values. The plus path first asks GoodsCanBuyUtils
 * whether buying is allowed, then either raises an existing row after stock and limit checks or
 * creates a new row through addShopCar. Changes to existing rows go to the onCallBackListener,
 * while new rows are saved here and announced on EventBus.
 */
package com.eltalin.o2o.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.MainActivityV2;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.GoodsCanBuyUtils;
import com.eltalin.o2o.utils.ShopCarAnimUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class EgglaHomeGoodsAdapter2 extends BaseQuickAdapter<EgglaHomeClassGoods.DataBean, BaseViewHolder> {
    /**
     * Formats the sale price with exactly two decimals, so 5 becomes "5.00" and 3.456 becomes
     * "3.46".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Host activity, used only as the origin for the fly-to-cart animation.
     */
    private Activity activity;

    /**
     * Receives quantity changes for rows already in the stored cart. It may be null, in which case
     * the shown count still changes but nothing is reported.
     */
    private onCallBackListener onCallBackListener;

    public com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public EgglaHomeGoodsAdapter2(Activity activity, @Nullable List<EgglaHomeClassGoods.DataBean> data) {
        super(R.layout.eggla_item_home_classgoods, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EgglaHomeClassGoods.DataBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.eggla_item_home_classgoods_img);
        final TextView tvOrPrice = (TextView)helper.getView(R.id.eggla_item_home_classgoods_tv_orprice);
        final TextView egglaItemHomeClassgoodsTvAdd = (TextView) helper.getView(R.id.eggla_item_home_classgoods_tv_add);
        final TextView egglaItemHomeClassgoodsTvCut = (TextView) helper.getView(R.id.eggla_item_home_classgoods_tv_cut);
        final TextView egglaItemHomeClassgoodsTvGoodsnum = (TextView) helper.getView(R.id.eggla_item_home_classgoods_tv_goodsnum);

        LinearLayout linearLayoutBottom = (LinearLayout) helper.getView(R.id.eggla_item_home_classgoods_ll_bottom);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayoutBottom.getLayoutParams();

        // Spacing depends on the item's position in the data list: odd positions get 25dp below
        // the bottom bar and even ones get 15dp. For example, index 3 gets 25dp and index 4 gets
        // 15dp.
        int index = getData().indexOf(item);
        if (index % 2 != 0) {
            layoutParams.bottomMargin = ConvertUtils.dp2px(25);
        } else {
            layoutParams.bottomMargin = ConvertUtils.dp2px(15);
        }

        LinearLayout ll_btn_sel = helper.getView(R.id.ll_btn_sel);
        LinearLayout ll_ordinary = helper.getView(R.id.ll_ordinary);
        // Goods flagged as multi-spec, either by isMultiSpecs being 1 or by a non-empty attribute
        // list, hide the plus/minus controls and show a select button instead.
        if (item.getIsMultiSpecs() == 1 || (item.getGoodsAttrVOList()!=null&&item.getGoodsAttrVOList().size()>0)){
            ll_ordinary.setVisibility(View.GONE);
            ll_btn_sel.setVisibility(View.VISIBLE);
            // Registered as a child click, so the tap reaches the item-child click listener set by
            // the adapter's owner, not a handler in this class.
            helper.addOnClickListener(R.id.ll_btn_sel);
        }else{
            ll_ordinary.setVisibility(View.VISIBLE);
            ll_btn_sel.setVisibility(View.GONE);
        }

        Glide.with(mContext)
                .load(item.getImageUrl())
                .into(imageView);

        // An empty or "cn" language setting shows the plain name and description. Any other value
        // tries the localized JSON fields first.
        String currentLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
        // 多语言
        if (!TextUtils.isEmpty(currentLanguage) && !currentLanguage.equals("cn")) {
            // If the localized text for the current language is empty, the plain name is used. If
            // that is also missing, the view is cleared so a recycled cell keeps no stale text.
            String nameLang = LanguageUtils.getGsonString(item.getNameLang());
            String descLang = LanguageUtils.getGsonString(item.getDescsLang());
            if (TextUtils.isEmpty(nameLang)) {
                if (!TextUtils.isEmpty(item.getName())) {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_name, item.getName());
                } else {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_name, "");
                }
            } else {
                String langNameStr = LanguageUtils.getGsonString(item.getNameLang());
                // In this branch the localized text is already non-empty, so the only case that
                // gets cleared is the literal string "null".
                if (!TextUtils.isEmpty(langNameStr) && !langNameStr.equals("null")) {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_name, LanguageUtils.getGsonString(item.getNameLang()));
                } else {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_name, "");
                }
            }

            // The description follows the same fallback order as the name.
            if (TextUtils.isEmpty(descLang)) {
                if (!TextUtils.isEmpty(item.getDescs())) {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_desc, item.getDescs());
                } else {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_desc, "");
                }
            } else {
                String langDescStr = LanguageUtils.getGsonString(item.getDescsLang());
                if (!TextUtils.isEmpty(langDescStr) && !langDescStr.equals("null")) {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_desc, LanguageUtils.getGsonString(item.getDescsLang()));
                } else {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_desc, "");
                }
            }
        } else { // 中文
            if (!TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.eggla_item_home_classgoods_tv_name, item.getName());
            } else {
                helper.setText(R.id.eggla_item_home_classgoods_tv_name, "");
            }

            if (!TextUtils.isEmpty(item.getDescs())) {
                helper.setText(R.id.eggla_item_home_classgoods_tv_desc, item.getDescs());
            } else {
                helper.setText(R.id.eggla_item_home_classgoods_tv_desc, "");
            }
        }

        // Shows the currency sign from sysCommon followed by the two-decimal price; a price of
        // 12.5 shows as the sign plus "12.50".
        helper.setText(R.id.eggla_item_home_classgoods_tv_price, sysCommon.getMoneyFlag(mContext) + df.format(item.getPrice()));

        // Only the first matching cart row is read. With no row, the minus button and count are
        // hidden and the count text is reset to "0", so a reused cell doesn't show another item's
        // count.
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(), item.getId(), SharePreferenceMethodUtils.getShareUserName());
        if (list != null && list.size() > 0) {
            egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.VISIBLE);
            egglaItemHomeClassgoodsTvCut.setVisibility(View.VISIBLE);
            egglaItemHomeClassgoodsTvGoodsnum.setText(list.get(0).getNumber() + "");
        } else {
            egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.GONE);
            egglaItemHomeClassgoodsTvCut.setVisibility(View.GONE);
            egglaItemHomeClassgoodsTvGoodsnum.setText("0");
        }

        egglaItemHomeClassgoodsTvCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The row is reloaded at tap time. If none exists, get(0) throws and the empty
                    // catch leaves the tap with no effect.
                    ShopCarBean shopCarBean = SysDBUtils.getInstance().getDbGoodsList
                            (item.getShopId(), item.getId(), SharePreferenceMethodUtils.getShareUserName()).get(0);
                    int count = shopCarBean.getNumber();//获取数量
                    // The count never drops below zero. At 1, a tap sets it to 0 and hides the
                    // minus button and count; at 0, nothing happens. The listener gets the row
                    // with action code 2.
                    if (count > 0) {
                        --count;
                        shopCarBean.setNumber(count);
                        //减少最多到0个
                        if (count == 0) {
                            egglaItemHomeClassgoodsTvCut.setVisibility(View.GONE);
                            egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.GONE);
                        }
                        egglaItemHomeClassgoodsTvGoodsnum.setText(shopCarBean.getNumber() + "");
                        if (onCallBackListener != null) {
                            onCallBackListener.updateProduct(shopCarBean, 2);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        egglaItemHomeClassgoodsTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase check runs first, with the goods id, allowed times and limit type.
                // The cart is touched only inside onCanBuy; onUnCanBuy does nothing.
                GoodsCanBuyUtils.getHasBuyCount(item.getId() + "", item.getCanBuyTimes(), item.getCanBuyType(), new GoodsCanBuyUtils.CanBuyCallBack() {
                    @Override
                    public void onCanBuy() {
                        try {
                            List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(), item.getId(), SharePreferenceMethodUtils.getShareUserName());
                            // Whether a row exists decides the path: an existing row has its count
                            // raised, and a missing row is created through addShopCar.
                            if (list != null && list.size() > 0) {
                                ShopCarBean shopCarBean = list.get(0);
                                int count = shopCarBean.getNumber();//获取数量
                                int kucun = shopCarBean.getStock();//获取库存
                                Integer type = item.getCanBuyType();
                                Integer canBuyCount = item.getCanBuyCount();
                                // 验证库存
                                Integer checkStock = item.getCheckStock();
                                // Precedence reads as (checkStock is 0) or (count below stock), so
                                // a checkStock of 0 skips the stock test. Otherwise, a count of 3
                                // with stock 3 ends in the Lack_of_stock toast, while a count of 2
                                // with stock 3 proceeds.
                                if (checkStock != null && checkStock == 0 || count < kucun) {
                                    // 购买类型限制，不限制，为0
                                    if (type != null && type != 0) {
                                        // 配置了限购数量
                                        if (canBuyCount != null && count >= canBuyCount) {
                                            // This applies when the limit type is non-null and
                                            // non-zero and the count has reached canBuyCount, e.g.
                                            // limit 2 with count 2. If isOverVersion reports true
                                            // for "4.3.50", a longer toast is shown and the add
                                            // still goes ahead; otherwise a shorter toast is shown
                                            // and the tap stops here.
                                            if (SysSettingUtils.isOverVersion(mContext, "4.3.50")) {
                                                ToastUtils.showShort(getString(R.string.restricted_purchase) + item.getCanBuyCount() + getString(com.eltalin.common.R.string.piece) + getString(R.string.calculated_original_price));
                                            }else {
                                                ToastUtils.showShort(getString(R.string.restricted_purchase) + item.getCanBuyCount() + getString(com.eltalin.common.R.string.piece));
                                                return;
                                            }
                                        }
                                    }

                                    // The count is raised in memory and shown at once. The row
                                    // itself is not written here; it is passed to the listener
                                    // with action code 1.
                                    ++count;
                                    // The animation runs only when the main activity's static cart
                                    // button exists, flying the goods image from this cell to it.
                                    if (MainActivityV2.rbShopCar != null) {
                                        ShopCarAnimUtil.showAddShopCarAnim(activity, imageView, MainActivityV2.rbShopCar, item.getImageUrl());
                                    }
                                    shopCarBean.setNumber(count);
                                    egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.VISIBLE);
                                    egglaItemHomeClassgoodsTvCut.setVisibility(View.VISIBLE);
                                    egglaItemHomeClassgoodsTvGoodsnum.setText(count + "");
                                    if (onCallBackListener != null) {
                                        // 添加限购
                                        if (item.getCanBuyType() != null && item.getCanBuyType() != 0) {
                                            // Goods with a non-zero limit type use the
                                            // three-argument call with true; unlimited goods use
                                            // the two-argument form.
                                            onCallBackListener.updateProduct(shopCarBean, 1, true);
                                        } else {
                                            onCallBackListener.updateProduct(shopCarBean, 1);
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort(com.eltalin.common.R.string.Lack_of_stock);
                                    return;
                                }
                            } else {
                                if (MainActivityV2.rbShopCar != null) {
                                    ShopCarAnimUtil.showAddShopCarAnim(activity, imageView, MainActivityV2.rbShopCar, item.getImageUrl());
                                }
                                // A first add saves a new row and posts events, then shows a count
                                // of 1 directly without reading it back.
                                addShopCar(item);
                                egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.VISIBLE);
                                egglaItemHomeClassgoodsTvCut.setVisibility(View.VISIBLE);
                                egglaItemHomeClassgoodsTvGoodsnum.setText("1");
                            }
                        } catch (Exception e) {
                            // Any failure in this path is only logged under a fixed tag; no toast
                            // is shown.
                            LogUtils.eTag("Eggla加入购物车", e.getMessage());
                        }
                    }

                    @Override
                    public void onUnCanBuy() {

                    }
                });

            }
        });

        try {
            // The original price is shown, struck through, only when it is present and strictly
            // above the price. For example, an original of 10 with a price of 8 is shown, while 8
            // with 8 is hidden. Unlike the price, it is printed as the raw number rather than
            // through df, and any exception hides it.
            if (item.getOriginalPrice() != null && !(item.getOriginalPrice() <= item.getPrice())) {//是否有原价 有原价显示
                tvOrPrice.setVisibility(View.VISIBLE);
                tvOrPrice.setText(sysCommon.getMoneyFlag(mContext) + item.getOriginalPrice());
                tvOrPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
            } else {
                tvOrPrice.setVisibility(View.GONE);
            }
        }catch (Exception e){
            tvOrPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 加入购物车
     */
    private void addShopCar(EgglaHomeClassGoods.DataBean item) {
        // EgglaDataUtils.paseShopCar turns the goods into a cart row, which is stored via
        // saveOrUpdateShopCarBean. Event 51, carrying the row's type, and then event 105 are
        // posted for subscribers.
        ShopCarBean shopCarBean = EgglaDataUtils.paseShopCar(item);
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
        EventBus.getDefault().post(new CommonEvent(51, shopCarBean.getType()));
        EventBus.getDefault().post(new CommonEvent(105));
    }

    /**
     * Resolves a string resource through mContext; used to build the purchase-limit toasts.
     */
    private String getString(int id){
        return mContext.getResources().getString(id);
    }
}
