/*
 * Binds search-result goods to list rows through BaseQuickAdapter: image, localized name and
 * description, price, a struck-through original price, and in-row cart quantity controls. The
 * local shop-car database, keyed by shop id, goods id and stored user name, is the shared state.
 * It is read when a row binds and again on each minus or plus click. Minus and plus on an existing
 * record change that ShopCarBean in memory and pass it to the registered listener with action 2 or
 * 1, while the first add saves a new record directly and posts events. Goods with specs swap these
 * controls for a spec button handled as an item child click.
 */
package com.eltalin.o2o.adapter;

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
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.bean.EgglaSearchBean;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.dao.EgglaShopCarDao;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.GoodsCanBuyUtils;
import com.eltalin.o2o.utils.LoginUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class EgglaSearchGoodsAdapter extends BaseQuickAdapter<EgglaSearchBean.InfoBean.GoodsBean, BaseViewHolder> {
    private EgglaShopCarDao egglaShopCarDao;
    /**
     * Formats the current price with exactly two decimals, so 12.5 is shown as "12.50". It is not
     * applied to the original price.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public EgglaSearchGoodsAdapter(@Nullable List<EgglaSearchBean.InfoBean.GoodsBean> data) {
        // Every item uses the same row layout, so each view id looked up in convert must exist in
        // eggla_item_home_classgoods.
        super(R.layout.eggla_item_home_classgoods, data);
    }

    /**
     * Receives each quantity change made by the minus and plus buttons. It may stay null, because
     * every call site checks it first.
     */
    private onCallBackListener onCallBackListener;

    public onCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(onCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, EgglaSearchBean.InfoBean.GoodsBean item) {
        LinearLayout linearLayoutBottom = helper.getView(R.id.eggla_item_home_classgoods_ll_bottom);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayoutBottom.getLayoutParams();
        TextView egglaItemHomeClassgoodsTvCut = helper.getView(R.id.eggla_item_home_classgoods_tv_cut);
        TextView egglaItemHomeClassgoodsTvGoodsnum = helper.getView(R.id.eggla_item_home_classgoods_tv_goodsnum);
        // The position comes from indexOf, which uses equals, so two equal goods both take the
        // first match's index. Odd indexes get a 25dp bottom margin and even ones 15dp, so index 3
        // gets 25dp and index 4 gets 15dp.
        int i = getData().indexOf(item);
        if (i % 2 != 0) {
            layoutParams.bottomMargin = ConvertUtils.dp2px(25f);
        } else {
            layoutParams.bottomMargin = ConvertUtils.dp2px(15f);
        }
        /*有规格多规格的商品点击事件重写，走规格弹出框*/
        LinearLayout llBtnSel = helper.getView(R.id.ll_btn_sel);
        LinearLayout llOrdinary = helper.getView(R.id.ll_ordinary);
        // A goods item is plain only when isMultiSpecs is not 1 and its attribute list is null or
        // empty. Only plain goods show the minus and plus controls. All others show ll_btn_sel,
        // registered with addOnClickListener so the adapter's item-child click listener handles
        // spec choice.
        if (item.getIsMultiSpecs() != 1 && (item.getGoodsAttrVOList() == null || item.getGoodsAttrVOList().size() <= 0)) {
            llOrdinary.setVisibility(View.VISIBLE);
            llBtnSel.setVisibility(View.GONE);
        } else {
            llOrdinary.setVisibility(View.GONE);
            llBtnSel.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ll_btn_sel);//选择规格监听事件
        }

        TextView egglaItemHomeClassgoodsTvAdd = helper.getView(R.id.eggla_item_home_classgoods_tv_add);

        TextView tvOrPrice = helper.getView(R.id.eggla_item_home_classgoods_tv_orprice);

        // Only the first stored record is shown. With no record, the count and minus button are
        // hidden and the count text is reset to "0", so a recycled row does not keep another
        // item's count.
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
            public void onClick(View view) {
                try {
                    // The record is read again at click time instead of using the list loaded at
                    // bind, so the count reflects changes made since the row was drawn. With no
                    // record, get(0) throws and the empty catch turns the click into a no-op.
                    ShopCarBean dbGoodsBean = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(), item.getId(), SharePreferenceMethodUtils.getShareUserName()).get(0);
                    int number = dbGoodsBean.getNumber();
                    // The count never goes below zero. Going from 1 to 0 hides both controls. This
                    // method does not save the bean; it only passes it to the listener with action
                    // 2.
                    if (number > 0) {
                        number--;
                        dbGoodsBean.setNumber(number);
                        if (number == 0) {
                            egglaItemHomeClassgoodsTvCut.setVisibility(View.GONE);
                            egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.GONE);
                        }
                        egglaItemHomeClassgoodsTvGoodsnum.setText(dbGoodsBean.getNumber() + "");
                        if (onCallBackListener != null) {
                            onCallBackListener.updateProduct(dbGoodsBean, 2);
                        }
                    }
                } catch (Exception e) {
                }

            }
        });

        egglaItemHomeClassgoodsTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods id is passed as a string together with its buy-times and buy-type
                // limits. Only onCanBuy adds anything, because onUnCanBuy is empty.
                GoodsCanBuyUtils.getHasBuyCount(item.getId() + "", item.getCanBuyTimes(), item.getCanBuyType(),
                        new GoodsCanBuyUtils.CanBuyCallBack() {
                            @Override
                            public void onCanBuy() {
                                try {
                                    // Without an access token, the stored token and password are
                                    // blanked, the login screen is opened, and nothing is added.
                                    if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                                        SharePreferenceMethodUtils.putAccessToken("");
                                        SharePreferenceMethodUtils.putPassWord("");
                                        LoginUtils.gotoLogin(mContext);
                                        return;
                                    } else {
                                        List<ShopCarBean> shopCarBeans = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(), item.getId(), SharePreferenceMethodUtils.getShareUserName());
                                        if (shopCarBeans != null && shopCarBeans.size() > 0) {
                                            ShopCarBean dbGoodsBean = shopCarBeans.get(0);
                                            int number = dbGoodsBean.getNumber();
                                            int kucun = dbGoodsBean.getStock();
                                            Integer canBuyType = item.getCanBuyType();
                                            Integer canBuyCount = item.getCanBuyCount();
                                            Integer checkStock = item.getCheckStock();
                                            // Adding is allowed when checkStock is 0, which skips
                                            // the stock test, or when the count is below stock.
                                            // For example, count 5, stock 5 and checkStock 1 shows
                                            // the lack-of-stock toast. A null checkStock also
                                            // falls back to the stock test.
                                            if (((checkStock != null && checkStock == 0) || number < kucun)) {
                                                // The purchase limit applies only when canBuyType is
                                                // set and non-zero and the count has already reached
                                                // canBuyCount. For example, with a limit of 2 and
                                                // count 2, app versions not over 4.3.50 show the
                                                // limit toast and stop. Newer versions show the
                                                // toast with the original-price note and still raise
                                                // the count to 3.
                                                if (canBuyType != null && canBuyType != 0 && canBuyCount != null && number >= canBuyCount) {
                                                    if (!SysSettingUtils.isOverVersion(mContext, "4.3.50")) {
                                                        ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase) + item.getCanBuyCount()
                                                                + mContext.getResources().getString(com.eltalin.common.R.string.piece));
                                                        return;
                                                    }
                                                    ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase) + item.getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece) + mContext.getResources().getString(R.string.calculated_original_price));
                                                }
                                                number++;
                                                dbGoodsBean.setNumber(number);
                                                egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.VISIBLE);
                                                egglaItemHomeClassgoodsTvCut.setVisibility(View.VISIBLE);
                                                egglaItemHomeClassgoodsTvGoodsnum.setText(number + "");
                                                if (onCallBackListener != null) {
                                                    // Limited goods use the three-argument updateProduct
                                                    // with true; other goods use the two-argument form
                                                    // with action 1.
                                                    if (item.getCanBuyType() != null && item.getCanBuyType() != 0) {
                                                        // 限购的商品
                                                        onCallBackListener.updateProduct(dbGoodsBean, 1, true);
                                                    } else {
                                                        onCallBackListener.updateProduct(dbGoodsBean, 1);
                                                    }
                                                }
                                            } else {
                                                ToastUtils.showShort(com.eltalin.common.R.string.Lack_of_stock);
                                            }
                                        } else {
                                            // The first add of an item goes through addShopCar and
                                            // shows "1" directly. The stock and limit checks above
                                            // apply only when a record already exists.
                                            addShopCar(item);
                                            egglaItemHomeClassgoodsTvGoodsnum.setVisibility(View.VISIBLE);
                                            egglaItemHomeClassgoodsTvCut.setVisibility(View.VISIBLE);
                                            egglaItemHomeClassgoodsTvGoodsnum.setText("1");
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure in the add path is logged under this tag, and
                                    // the row keeps whatever state it had reached.
                                    LogUtils.eTag("Eggla加入购物车", e.getMessage());
                                }
                            }

                            @Override
                            public void onUnCanBuy() {

                            }
                        });
            }
        });

        // 商品图
        ImageView imageView = helper.getView(R.id.eggla_item_home_classgoods_img);
        Glide.with(mContext).load(item.getImageUrl()).into(imageView);
        String language = SharePreferenceMethodUtils.getSysSameLanguage();
        // Localized text is used only when a language is stored and it is not "cn". A localized
        // value that is the literal string "null" is shown as blank. An empty localized value
        // falls back to the plain name or description, and an empty plain value is also shown as
        // blank.
        if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
            String goodsName = LanguageUtils.getGsonString(item.getNameLang());
            String goodsDesc = LanguageUtils.getGsonString(item.getDescsLang());
            if (!TextUtils.isEmpty(goodsName)) {
                String nameLang = LanguageUtils.getGsonString(item.getNameLang());
                if (TextUtils.isEmpty(nameLang) || (nameLang.equals("null"))) {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_name, "");
                } else {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_name, LanguageUtils.getGsonString(item.getNameLang()));
                }
            } else {
                String value = item.getName();
                if (!TextUtils.isEmpty(value)) {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_name, item.getName());
                } else {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_name, "");
                }
            }
            if (!TextUtils.isEmpty(goodsDesc)) {
                String descsLang = LanguageUtils.getGsonString(item.getDescsLang());
                if (TextUtils.isEmpty(descsLang) || (descsLang.equals("null"))) {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_desc, "");
                } else {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_desc, LanguageUtils.getGsonString(item.getDescsLang()));
                }

            } else {
                String descss = item.getDescs();
                if (!TextUtils.isEmpty(descss)) {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_desc, item.getDescs());
                } else {
                    helper.setText(R.id.eggla_item_home_classgoods_tv_desc, "");
                }
            }

        } else {
            // In the default-language path, only the plain name and description are used, and an
            // empty value becomes an empty string.
            String name = item.getName();
            if (!TextUtils.isEmpty(name)) {
                helper.setText(R.id.eggla_item_home_classgoods_tv_name, item.getName());
            } else {
                helper.setText(R.id.eggla_item_home_classgoods_tv_name, "");
            }
            String descs = item.getDescs();
            if (!TextUtils.isEmpty(descs)) {
                helper.setText(R.id.eggla_item_home_classgoods_tv_desc, item.getDescs());
            } else {
                helper.setText(R.id.eggla_item_home_classgoods_tv_desc, "");
            }

        }
        // The price is prefixed with the currency sign returned by sysCommon.getMoneyFlag for this
        // context.
        helper.setText(R.id.eggla_item_home_classgoods_tv_price, sysCommon.getMoneyFlag(mContext) + df.format(item.getPrice()));
        try {
            // The original price appears only when it is non-null and above the current price. For
            // example, an original price of 20 against a price of 15 shows "20" struck through,
            // while 15 against 15 hides it. Any exception here also hides it.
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

    /*加入购物车*/
    private void addShopCar(EgglaSearchBean.InfoBean.GoodsBean dataBean) {
        // Converts the search goods bean into a cart record and saves or updates it in the local
        // database. Event 51, carrying the record's type, and event 106 are posted only after the
        // save.
        ShopCarBean shopCarBean = EgglaDataUtils.paseShopCar(dataBean);
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
        EventBus.getDefault().post(new CommonEvent(51, shopCarBean.getType()));
        EventBus.getDefault().post(new CommonEvent(106));
    }

    /**
     * Resolves a string resource through the adapter's context, so it needs mContext to be set, as
     * it is once the adapter is attached.
     */
    private String getString(int id) {
        return mContext.getResources().getString(id);
    }

}
