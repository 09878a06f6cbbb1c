/*
 * Binds each goods entry of a home category list into a row beneath a single header view, showing
 * image, name and description (localized when the app language is not "cn"), price with an
 * optional struck-through original price, and a cart quantity stepper. The stepper reads the
 * current cart row from the local database on every click, not the list fetched at bind time.
 * Changes to an existing row are reported through the callback listener, while a first add writes
 * the row itself and broadcasts EventBus events. Multi-spec goods replace the stepper with a
 * select button handled by the adapter's child-click listener.
 */
package com.eltalin.o2o.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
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
import com.eltalin.o2o.dao.EgglaShopCarDao;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.GoodsCanBuyUtils;
import com.eltalin.o2o.utils.ShopCarAnimUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Each row uses the eggla_item_home_classgoods layout; cart quantities shown in rows are always
 * re-read from SysDBUtils for the shop, goods and stored user name.
 */
public class EgglaHomeGoodsAdapter extends BaseQuickAdapter<EgglaHomeClassGoods.DataBean, BaseViewHolder> {

    /**
     * Receives quantity changes on existing cart rows: action code 1 for an increase and 2 for a
     * decrease. It stays null until set, in which case those changes only update the row's own
     * views.
     */
    private onCallBackListener onCallBackListener;
    /**
     * Two fixed decimals for the current price, e.g. 12.5 is shown as "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private EgglaShopCarDao egglaShopCarDao;
    /**
     * Passed to the add-to-cart animation as its host.
     */
    private Activity activity;

    /**
     * The header is added once here, so it sits above the data rows and is not part of getData().
     */
    public EgglaHomeGoodsAdapter(Activity activity, View headview, @Nullable List<EgglaHomeClassGoods.DataBean> data) {
        super(R.layout.eggla_item_home_classgoods, data);
        this.activity=activity;
        addHeaderView(headview);
    }
    public onCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(onCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }
    /**
     * Called per visible row on bind and rebind, so every visibility set below has a matching
     * reset in the other branch to clear state left by a recycled view.
     */
    @Override
    protected void convert(BaseViewHolder helper, EgglaHomeClassGoods.DataBean item) {
        LinearLayout linearLayoutBottom = helper.getView(R.id.eggla_item_home_classgoods_ll_bottom);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayoutBottom.getLayoutParams();

        TextView egglaItemHomeClassgoodsTvCut = helper.getView(R.id.eggla_item_home_classgoods_tv_cut);
        TextView egglaItemHomeClassgoodsTvGoodsnum = helper.getView(R.id.eggla_item_home_classgoods_tv_goodsnum);

        // Position in the data list, not the adapter, so the header does not shift it: index 0
        // gets 15dp bottom margin, index 1 gets 25dp, index 2 gets 15dp again.
        int i = getData().indexOf(item);
        if (i % 2 != 0) {
            layoutParams.bottomMargin = ConvertUtils.dp2px(25);
        } else {
            layoutParams.bottomMargin = ConvertUtils.dp2px(15);
        }

        //判断是否属于多属性商品
        LinearLayout llBtnSel = helper.getView(R.id.ll_btn_sel);
        LinearLayout llOrdinary = helper.getView(R.id.ll_ordinary);
        // A goods item counts as multi-spec if the flag is 1 or it carries at least one attribute;
        // either is enough to hide the plain stepper.
        if (item.getIsMultiSpecs() == 1 || (item.getGoodsAttrVOList()!=null&&item.getGoodsAttrVOList().size()>0)){
            //属于多属性商品
            llOrdinary.setVisibility(View.GONE);
            llBtnSel.setVisibility(View.VISIBLE);
            // Registers the select button as a child click, so the click goes to the adapter's
            // child-click listener rather than being handled in this class.
            helper.addOnClickListener(R.id.ll_btn_sel);
        }else {
            //普通商品
            llOrdinary.setVisibility(View.VISIBLE);
            llBtnSel.setVisibility(View.GONE);
        }

        TextView egglaItemHomeClassgoodsTvAdd = helper.getView(R.id.eggla_item_home_classgoods_tv_add);
        TextView tvGoodsDetailDayang = helper.getView(R.id.tv_goods_detail_dayang);
        TextView tvOrPrice =
                helper.getView(R.id.eggla_item_home_classgoods_tv_orprice);
        ImageView imageView = helper.getView(R.id.eggla_item_home_classgoods_img);

        Glide.with(mContext).load(item.getImageUrl()).into(imageView);

        // Only the first matching row is used for the count; an empty or null result hides the
        // count and minus button and resets the text to "0".
        List<ShopCarBean> shopCarBeanList = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(), item.getId(), SharePreferenceMethodUtils.getShareUserName());

        if (shopCarBeanList != null && shopCarBeanList.size() > 0) {
            egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.VISIBLE);
            egglaItemHomeClassgoodsTvCut.setVisibility(View.VISIBLE);
            egglaItemHomeClassgoodsTvGoodsnum.setText(shopCarBeanList.get(0).getNumber() + "");

        } else {
            egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.GONE);
            egglaItemHomeClassgoodsTvCut.setVisibility(View.GONE);
            egglaItemHomeClassgoodsTvGoodsnum.setText("0");

        }

        // A null or empty lookup makes get(0) throw, which the empty catch absorbs, so the click
        // then does nothing.
        egglaItemHomeClassgoodsTvCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ShopCarBean shopCarBeanList = SysDBUtils.getInstance()
                            .getDbGoodsList(item.getShopId(), item.getId(),
                                    SharePreferenceMethodUtils.getShareUserName())
                            .get(0);
                    int number = shopCarBeanList.getNumber();

                    // A count already at 0 is left alone, so the quantity never goes negative. For
                    // example, 1 becomes 0 and the minus button and count are hidden.
                    if (number > 0) {
                        number--;
                        shopCarBeanList.setNumber(number);
                        if (number == 0) {
                            egglaItemHomeClassgoodsTvCut.setVisibility(View.GONE);
                            egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.GONE);
                        }
                        egglaItemHomeClassgoodsTvGoodsnum.setText(
                                shopCarBeanList.getNumber() + "");
                        if (onCallBackListener != null) {
                            // The decreased bean is only handed to the listener here; with no
                            // listener set, the displayed number changes but nothing else receives
                            // it.
                            onCallBackListener.updateProduct(shopCarBeanList,2);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

        egglaItemHomeClassgoodsTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The purchase-count check runs first, and the cart is only touched in onCanBuy;
                // onUnCanBuy does nothing here.
                GoodsCanBuyUtils.getHasBuyCount(item.getId() + "",
                        Integer.valueOf(item.getCanBuyTimes()), item.getCanBuyType(),new GoodsCanBuyUtils.CanBuyCallBack() {
                            @Override
                            public void onCanBuy() {
                                try {
                                    List<ShopCarBean> shopCarBeanList = SysDBUtils
                                            .getInstance()
                                            .getDbGoodsList(item.getShopId(), item.getId(),
                                                    SharePreferenceMethodUtils.getShareUserName());
                                    if (shopCarBeanList != null && shopCarBeanList.size() > 0) {
                                        ShopCarBean shopCarBean = shopCarBeanList.get(0);
                                        int number = shopCarBeanList.get(0).getNumber();
                                        int stock = shopCarBeanList.get(0).getStock();
                                        Integer CanBuyType = item.getCanBuyType();
                                        Integer canBuyCount = item.getCanBuyCount();

                                        Integer checkStock = item.getCheckStock();

                                        // Adding is allowed when stock checking is switched off
                                        // (checkStock 0) or the cart count is below stock, e.g. 3
                                        // in cart with stock 5 passes, 5 with stock 5 shows the
                                        // out-of-stock toast.
                                        if ((checkStock != null && checkStock == 0) || number < stock) {
                                            //可以加入
                                            if (CanBuyType != null && CanBuyType != 0 && canBuyCount != null) {
                                                // The per-item limit only applies when the buy type
                                                // is non-zero and a limit count exists. At or over
                                                // the limit, e.g. count 2 with limit 2, a toast is
                                                // shown.
                                                if (number >= canBuyCount) {
                                                    // Above the version checked here the toast adds a
                                                    // note and the add still goes ahead; otherwise the
                                                    // method returns and the count stays unchanged.
                                                    if (SysSettingUtils.isOverVersion(mContext, "4.3.50")) {
                                                        ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase)+item.getCanBuyCount()+mContext.getResources().getString(com.eltalin.common.R.string.piece)+mContext.getResources().getString(R.string.calculated_original_price));
                                                    } else {
                                                        ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase)+item.getCanBuyCount()+mContext.getResources().getString(com.eltalin.common.R.string.piece));
                                                        return;
                                                    }


                                                }
                                            }
                                            number++;

                                            // The animation runs only when the main screen's cart
                                            // tab view exists; the count update below does not
                                            // depend on it.
                                            if (MainActivityV2.rbShopCar!=null){
                                                ShopCarAnimUtil.showAddShopCarAnim(activity,imageView, MainActivityV2.rbShopCar,item.getImageUrl());
                                            }

                                            shopCarBean.setNumber(number);

                                            egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.VISIBLE);
                                            egglaItemHomeClassgoodsTvCut.setVisibility(View.VISIBLE);
                                            egglaItemHomeClassgoodsTvGoodsnum.setText(number + "");

                                            if (onCallBackListener != null) {
                                                // A non-zero buy type makes the listener get the
                                                // three-argument form with true; plain goods use the
                                                // two-argument form.
                                                if (item.getCanBuyType() != null && item.getCanBuyType() != 0) {
                                                    onCallBackListener.updateProduct(shopCarBean,1,true);
                                                } else {
                                                    onCallBackListener.updateProduct(shopCarBean,1);
                                                }
                                            }

                                        } else {
                                            //不可加入
                                            ToastUtils.showShort(com.eltalin.common.R.string.Lack_of_stock);
                                        }

                                    } else {
                                        //检查库存
                                        Integer checkStock = item.getCheckStock();
                                        Integer stock = item.getStock();
                                        // This branch is the first add for this goods in the cart:
                                        // allowed when stock checking is off or item stock is
                                        // non-zero.
                                        if ((checkStock != null && checkStock == 0) || stock != 0) {
                                            //可以添加
                                            if (MainActivityV2.rbShopCar!=null){
                                                ShopCarAnimUtil.showAddShopCarAnim(activity,imageView,MainActivityV2.rbShopCar,item.getImageUrl());
                                            }

                                            // A first add skips the callback listener; addShopCar
                                            // persists the row and posts events instead, and the
                                            // row then shows a count of 1.
                                            addShopCar(item);

                                            egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.VISIBLE);
                                            egglaItemHomeClassgoodsTvCut.setVisibility(View.VISIBLE);

                                            egglaItemHomeClassgoodsTvGoodsnum.setText("1");
                                        } else {
                                            //库存不足
                                            ToastUtils.showShort(com.eltalin.common.R.string.Lack_of_stock);
                                        }
                                    }
                                }catch (Exception e){
                                    // Any failure during the add is only logged under this tag,
                                    // leaving the row views as they were.
                                    LogUtils.eTag("Eggla加入购物车",e.getMessage());
                                }
                            }

                            @Override
                            public void onUnCanBuy() {
                            }
                        });

            }
        });
        String userLang = SharePreferenceMethodUtils.getSysSameLanguage();

        // Localized text is tried only for a non-empty language other than "cn"; an empty language
        // setting falls through to the plain name and description.
        if (!TextUtils.isEmpty(userLang) && !userLang.equals("cn")) {

            String nameLang = LanguageUtils.getGsonString(item.getNameLang());
            String descsLang = LanguageUtils.getGsonString(item.getDescsLang());
            // An empty localized name falls back to the plain name, and an empty plain name clears
            // the field so a recycled row keeps no old text.
            if (TextUtils.isEmpty(nameLang)) {//name
                if (!TextUtils.isEmpty(item.getName())) {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_name,
                            item.getName());
                }else {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_name,
                            "");
                }
            } else {
                String localizedName = LanguageUtils.getGsonString(item.getNameLang());
                // The literal text "null" from the language JSON is treated as no value and clears
                // the name.
                if (!TextUtils.isEmpty(localizedName)&&!localizedName.equals("null")) {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_name,
                            LanguageUtils.getGsonString(item.getNameLang()));
                }else {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_name,
                            "");
                }
            }
            if (TextUtils.isEmpty(descsLang)) {
                //descs
                if (!TextUtils.isEmpty(item.getDescs())) {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_desc,
                            item.getDescs());
                }else {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_desc,
                            "");
                }

            } else {
                String localizedDescs = LanguageUtils.getGsonString(item.getDescsLang());
                // Same rule as the name: empty or the text "null" clears the description.
                if (!TextUtils.isEmpty(localizedDescs)&&!localizedDescs.equals("null")) {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_desc,
                            LanguageUtils.getGsonString(item.getDescsLang()));
                }else {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_desc,
                            "");
                }

            }


        } else {
            if (!TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.eggla_item_home_classgoods_tv_name,
                        item.getName());
            }else {
                helper.setText(R.id.eggla_item_home_classgoods_tv_name,"");
            }

            if (!TextUtils.isEmpty(item.getDescs())) {
                helper.setText(R.id.eggla_item_home_classgoods_tv_desc,
                        item.getDescs());
            } else {
                helper.setText(R.id.eggla_item_home_classgoods_tv_desc,
                        "");
            }
        }


        // The currency sign comes from sysCommon, followed by the two-decimal price.
        helper.setText(R.id.eggla_item_home_classgoods_tv_price,
                sysCommon.getMoneyFlag(mContext) + df.format(item.getPrice()));
        try {
            // The original price appears only when present and strictly above the current price,
            // e.g. 20 against 15 is shown, 15 against 15 is hidden. It is appended without the
            // two-decimal format.
            if (item.getOriginalPrice() == null || item.getOriginalPrice() <= item.getPrice()) {
                tvOrPrice.setVisibility(View.GONE);
            } else {
                tvOrPrice.setVisibility(View.VISIBLE);
                tvOrPrice.setText(
                        sysCommon.getMoneyFlag(mContext) + item.getOriginalPrice());
                TextPaint tp = tvOrPrice.getPaint();
                // setFlags replaces the paint's flags with the strike-through flag.
                tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            }
        } catch (Exception e) {
            // Any exception while comparing or showing prices hides the original price instead of
            // failing the bind.
            tvOrPrice.setVisibility(View.GONE);
        }

    }

    /**
     * Converts the list item into a cart bean, saves or updates it in the local database, then
     * posts event 51 carrying the bean's type and event 106 for other screens to pick up.
     */
    private void addShopCar(EgglaHomeClassGoods.DataBean item) {
        ShopCarBean shopCarBean = EgglaDataUtils.paseShopCar(item);

        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
        EventBus.getDefault().post(new CommonEvent(51, shopCarBean.getType()));
        EventBus.getDefault().post(new CommonEvent(106));

    }

    /**
     * Looks up a string resource through the adapter's context.
     */
    private String getString(int resId) {
        return mContext.getResources().getString(resId);
    }

}
