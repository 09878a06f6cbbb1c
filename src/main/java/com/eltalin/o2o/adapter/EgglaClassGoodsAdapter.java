/*
 * Binds each goods row of a category list: image, hot flag, localized title and description,
 * price, sales count, purchase-limit labels, minimum-purchase hint, and the quantity already in
 * the local cart database. The minus and plus controls read the cart row again from SysDBUtils on
 * every click, change its number and report the change through onCallBackListener. The first add
 * of an item that has no cart row instead builds a new row in addShopCar and announces it on
 * EventBus. Each add passes GoodsCanBuyUtils first, then the stock and limit checks. The add
 * animation flies to shopcarView when one was given, otherwise to MainActivityV2.rbShopCar when
 * that is set.
 */
package com.eltalin.o2o.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.MainActivityV2;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.GoodsCanBuyUtils;
import com.eltalin.o2o.utils.ShopCarAnimUtil;
import com.eltalin.o2o.widget.ShopCarView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows use the layout passed to the super constructor; both public constructors fix it to
 * eggla_item_goodclasslist.
 */
public class EgglaClassGoodsAdapter extends BaseQuickAdapter<EgglaHomeClassGoods.DataBean, BaseViewHolder> {

    /**
     * Receives updateProduct calls from the minus and plus buttons; while it is null those buttons
     * only change the fetched cart bean and the row's text.
     */
    private onCallBackListener onCallBackListener;
    /**
     * Formats prices to two decimals, so a price of 12.5 shows as 12.50 after the currency sign.
     */
    private DecimalFormat df = new DecimalFormat("0.00");


    //购物车相关动画用到
    private Activity activity;
    /**
     * Target of the add-to-cart animation; when null the plus button animates toward
     * MainActivityV2.rbShopCar instead.
     */
    private ShopCarView shopcarView;

    /**
     * When present, addShopCar builds the cart row with this shop's data through paseShopCar(item,
     * shopInfo); otherwise it uses the one-argument form.
     */
    private ShopInfoBean.InfoBean shopInfo;

    /**
     * Leaves shopcarView and shopInfo null, so adds animate toward MainActivityV2.rbShopCar and
     * new cart rows are built from the item alone.
     */
    public EgglaClassGoodsAdapter(Activity activity, @Nullable List<EgglaHomeClassGoods.DataBean> data) {
        super(R.layout.eggla_item_goodclasslist, data);
        this.activity = activity;
    }

    public EgglaClassGoodsAdapter(Activity activity, @Nullable List<EgglaHomeClassGoods.DataBean> data,
                                  ShopCarView shopcarView, ShopInfoBean.InfoBean shopInfo) {
        super(R.layout.eggla_item_goodclasslist, data);
        this.activity = activity;
        this.shopcarView = shopcarView;
        this.shopInfo = shopInfo;
    }

    /**
     * The same goods rows in another item layout that holds the same views (the shop page's
     * second-category list, ShopSecondClassGoodsAdapter).
     */
    protected EgglaClassGoodsAdapter(int layoutResId, Activity activity, @Nullable List<EgglaHomeClassGoods.DataBean> data,
                                     ShopCarView shopcarView, ShopInfoBean.InfoBean shopInfo) {
        super(layoutResId, data);
        this.activity = activity;
        this.shopcarView = shopcarView;
        this.shopInfo = shopInfo;
    }

    public onCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(onCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Called for each row as it is bound, and rows are recycled, so every view whose visibility or
     * text depends on the item is set on both branches to clear values left by a previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, EgglaHomeClassGoods.DataBean item) {

        RoundedImageView rImgGoodImg = helper.getView(R.id.eggla_item_goodclasslist_rIv_image);
        ImageView imgFlag = helper.getView(R.id.eggla_item_goodclasslist_img_flag);
        TextView tvTitle = helper.getView(R.id.eggla_item_goodclasslist_tv_title);
        TextView tvDesc = helper.getView(R.id.eggla_item_goodclasslist_tv_desc);
        TextView tv_good_price = helper.getView(R.id.eggla_item_goodclasslist_tv_price);
        TextView tvCut = helper.getView(R.id.eggla_item_goodclasslist_tv_cut);
        TextView tvGoodNum = helper.getView(R.id.eggla_item_goodclasslist_tv_goodsnum);
        TextView tvAdd = helper.getView(R.id.eggla_item_goodclasslist_tv_add);

        LinearLayout llBtnSel = helper.getView(R.id.ll_btn_sel);
        LinearLayout llOrdinary = helper.getView(R.id.ll_ordinary);

        TextView tvSellCount = helper.getView(R.id.tv_sellCount);
        TextView tvPraiseNumber = helper.getView(R.id.tv_praise_number);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvMinbuycount = helper.getView(R.id.tv_minbuycount);

        //销量
        String isShowSales = SharePreferenceMethodUtils.getIsShowSales();
        // Sales are shown only when the stored setting is exactly "1"; a null or any other value
        // hides the label.
        if (ValidateUtil.isNotNull(isShowSales) && isShowSales.equals("1")) {
            tvSellCount.setVisibility(View.VISIBLE);
            //是否无库存仍扣减
            String hasStock = SharePreferenceMethodUtils.getHasStock();

            // Whether the item checks stock or the shared hasStock setting is "0", each branch
            // writes the Sales_volume string followed by this same sellCount.
            int sellCount = item.getSellCount();
            if (item.getCheckStock() == 0) {
                //无库存扣减，次数销量
                tvSellCount.setText(mContext.getResources().getString(com.eltalin.common.R.string.Sales_volume) + sellCount);
            } else {
                if ("0".equals(hasStock)) {
                    //没有库存仍然扣减,次数销量
                    tvSellCount.setText(mContext.getResources().getString(com.eltalin.common.R.string.Sales_volume) + sellCount);
                } else {
                    //库存有限，实际销量
                    tvSellCount.setText(mContext.getResources().getString(com.eltalin.common.R.string.Sales_volume) + sellCount);
                }
            }
        } else {
            tvSellCount.setVisibility(View.GONE);
        }

        // canBuyType 0 means no limit, 1 means a total-count limit with one purchase, and 2 means
        // a per-times limit plus an optional count limit. In type 2, a value of 0 for times or
        // count means that limit does not apply, and 0 for both shows "Unlimited". A null or
        // other type hides both labels.
        tvPraiseNumber.setVisibility(View.GONE);
        tvNumber.setVisibility(View.GONE);
        if (item.getCanBuyType() != null) {
            if (item.getCanBuyType() == 0) {
                tvPraiseNumber.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);
            } else if (1 == item.getCanBuyType()) {
                //canBuyCount//商品限购总量

                if (item.getCanBuyCount() == 0) {
                    tvPraiseNumber.setVisibility(View.VISIBLE);
                    tvNumber.setVisibility(View.GONE);
                    tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + "1" + mContext.getResources().getString(com.eltalin.common.R.string.times));
                } else {
                    tvPraiseNumber.setVisibility(View.VISIBLE);
                    tvNumber.setVisibility(View.VISIBLE);
                    tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + "1" + mContext.getResources().getString(com.eltalin.common.R.string.times));

                    tvNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + item.getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece));
                }


            } else if (2 == item.getCanBuyType()) {
                //canBuyTimes//商品限购次数

                if (item.getCanBuyTimes() == 0) {
                    if (item.getCanBuyCount() == 0) {
                        //几个都无限制
                        tvPraiseNumber.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.GONE);
                        tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.Unlimited));
                    } else {
                        tvPraiseNumber.setVisibility(View.GONE);
                        tvNumber.setVisibility(View.VISIBLE);
                        tvNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + item.getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece));
                    }

                } else {
                    if (item.getCanBuyCount() == 0) {
                        tvPraiseNumber.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.GONE);
                        tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + item.getCanBuyTimes() + mContext.getResources().getString(com.eltalin.common.R.string.times));
                    } else {
                        tvPraiseNumber.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.VISIBLE);
                        tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + item.getCanBuyTimes() + mContext.getResources().getString(com.eltalin.common.R.string.times));

                        tvNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + item.getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece));
                    }
                }
            }
        }


        Integer minBuyCount = item.getMinBuyCount();
        // A null, zero or negative minimum hides the hint; a minimum of 3 shows "3" followed by
        // the purchases string.
        if (ValidateUtil.isAbsInteger(minBuyCount) && minBuyCount > 0) {
            tvMinbuycount.setVisibility(View.VISIBLE);
            tvMinbuycount.setText(minBuyCount + GetTextUtil.getResText(mContext, R.string.purchases));
        } else {
            tvMinbuycount.setVisibility(View.GONE);
        }

        // Multi-spec goods, or goods with a non-empty attribute list, swap the plus/minus block
        // for a select button, so quantities for them are not changed in this row.
        if (1 == item.getIsMultiSpecs() || (ValidateUtil.isAbsList(item.getGoodsAttrVOList()) && item.getGoodsAttrVOList().size() > 0)) {
            llOrdinary.setVisibility(View.GONE);
            llBtnSel.setVisibility(View.VISIBLE);
            // Registers the select button with BaseQuickAdapter's child-click mechanism, so its
            // click reaches whatever item-child click listener the owner set on this adapter.
            helper.addOnClickListener(R.id.ll_btn_sel);
        } else {
            llOrdinary.setVisibility(View.VISIBLE);
            llBtnSel.setVisibility(View.GONE);
        }

        // The image view is kept in rImgGoodImg because the plus handler also uses it as the start
        // point of the cart animation.
        Glide.with(mContext).load(item.getImageUrl()).into(rImgGoodImg);

        Integer isHot = item.getIsHot();
        // Only an isHot value of 1 shows the hot flag; null or any other value hides it.
        if (ValidateUtil.isAbsInteger(isHot) && 1 == isHot) {
            imgFlag.setVisibility(View.VISIBLE);
        } else {
            imgFlag.setVisibility(View.GONE);
        }

        String language = SharePreferenceMethodUtils.getSysSameLanguage();
        // For any stored language other than "cn" the localized name and description from the Lang
        // fields are preferred, each falling back to the plain field and then to an empty string;
        // a null language uses the plain fields.
        if (ValidateUtil.isNotNull(language) && !language.equals("cn")) {
            String nameLang = LanguageUtils.getGsonString(item.getNameLang());
            String descLang = LanguageUtils.getGsonString(item.getDescsLang());
            if (TextUtils.isEmpty(nameLang)) {
                if (ValidateUtil.isNotNull(item.getName())) {
                    tvTitle.setText(item.getName());
                } else {
                    tvTitle.setText("");
                }
            } else {
                String gsonString = LanguageUtils.getGsonString(item.getNameLang());

                if (ValidateUtil.isNotNull(gsonString)) {
                    tvTitle.setText(gsonString);
                } else {
                    tvTitle.setText("");
                }
            }
            if (TextUtils.isEmpty(descLang)) {
                if (ValidateUtil.isNotNull(item.getDescs())) {
                    tvDesc.setText(item.getDescs());
                } else {
                    tvDesc.setText("");
                }
            } else {
                String gsonString = LanguageUtils.getGsonString(item.getDescsLang());
                if (ValidateUtil.isNotNull(gsonString)) {
                    tvDesc.setText(gsonString);
                } else {
                    tvDesc.setText("");
                }
            }
        } else {
            if (ValidateUtil.isNotNull(item.getName())) {
                tvTitle.setText(item.getName());
            } else {
                tvTitle.setText("");
            }
            if (ValidateUtil.isNotNull(item.getDescs())) {
                tvDesc.setText(item.getDescs());
            } else {
                tvDesc.setText("");
            }
        }
        // The currency sign from sysCommon is prefixed to the two-decimal price.
        tv_good_price.setText(sysCommon.getMoneyFlag(mContext) + df.format(item.getPrice()));

        // Cart rows are looked up by shop id, goods id and the stored user name; the first row's
        // number is the quantity shown, and with no row the count and minus button are hidden.
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(), item.getId(), SharePreferenceMethodUtils.getShareUserName());
        if (list != null && list.size() > 0) {
            tvGoodNum.setVisibility(View.VISIBLE);
            tvCut.setVisibility(View.VISIBLE);

            tvGoodNum.setText("" + list.get(0).getNumber());
        } else {
            tvGoodNum.setVisibility(View.GONE);
            tvCut.setVisibility(View.GONE);
            tvGoodNum.setText("0");
        }


        // Each click reloads the cart row from the database instead of using the list read at bind
        // time, so the count reflects changes made elsewhere since the row was bound.
        tvCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(), item.getId(), SharePreferenceMethodUtils.getShareUserName());
                    if (ValidateUtil.isAbsList(list)) {
                        ShopCarBean shopCarBean = list.get(0);

                        int num = shopCarBean.getNumber();
                        if (num > 0) {
                            Integer minBuyCount = shopCarBean.getMinBuyCount();
                            // With minBuyCount 3, a quantity of 3 drops straight to 0, while 5
                            // becomes 4; without a positive minimum it just decrements.
                            if (minBuyCount != null && minBuyCount > 0 && num <= minBuyCount) {
                                num = 0;
                            } else {
                                num--;
                            }

                            shopCarBean.setNumber(num);

                            // At zero the count and minus button are hidden, matching how an item
                            // with no cart quantity is bound.
                            if (num == 0) {
                                tvCut.setVisibility(View.GONE);
                                tvGoodNum.setVisibility(View.GONE);
                            }

                            tvGoodNum.setText("" + shopCarBean.getNumber());

                            if (EgglaClassGoodsAdapter.this.onCallBackListener != null) {
                                // Passes 2 with the decremented bean; this handler does not itself
                                // write the new number to the database.
                                EgglaClassGoodsAdapter.this.onCallBackListener.updateProduct(shopCarBean, 2);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All add logic runs in onCanBuy after GoodsCanBuyUtils checks the item's id,
                // canBuyTimes and canBuyType; this adapter does nothing more when it reports
                // onUnCanBuy.
                GoodsCanBuyUtils.getHasBuyCount(item.getId() + "", item.getCanBuyTimes(), item.getCanBuyType(), new GoodsCanBuyUtils.CanBuyCallBack() {
                    @Override
                    public void onCanBuy() {

                        try {
                            List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(), item.getId(), SharePreferenceMethodUtils.getShareUserName());
                            // An existing cart row means the item was added before, so its number
                            // is raised; with no row the else branch creates the first one.
                            if (ValidateUtil.isAbsList(list)) {
                                ShopCarBean shopCarBean = list.get(0);
                                int num = shopCarBean.getNumber();
                                int kucun = shopCarBean.getStock();

                                Integer canBuyType = item.getCanBuyType();
                                Integer canBuyCount = item.getCanBuyCount();
                                Integer checkStock = item.getCheckStock();

                                //需要校验库存时，库存不足则拦截
                                if (!(ValidateUtil.isAbsInteger(checkStock) && checkStock == 0)) {
                                    if (num >= kucun) {
                                        ToastUtils.showShort(com.eltalin.common.R.string.Lack_of_stock);
                                        return;
                                    }
                                }

                                //已达限购数量时提示
                                if (ValidateUtil.isAbsInteger(canBuyType) && canBuyType != 0) {
                                    if (ValidateUtil.isAbsInteger(canBuyCount) && canBuyCount > 0) {
                                        if (num >= canBuyCount) {
                                            // When isOverVersion returns false the add stops at
                                            // the limit; when it returns true the message adds
                                            // calculated_original_price and the add still goes
                                            // ahead.
                                            if (!SysSettingUtils.isOverVersion(mContext, "4.3.50")) {
                                                ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase) + item.getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece));
                                                return;
                                            } else {
                                                ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase) + item.getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece) + mContext.getResources().getString(R.string.calculated_original_price));
                                            }
                                        }

                                    }
                                }
                                num = num + 1;
                                shopCarBean.setNumber(num);

                                // The animation starts from this row's image and uses the item's
                                // image URL.
                                if (EgglaClassGoodsAdapter.this.shopcarView != null) {
                                    EgglaClassGoodsAdapter.this.shopcarView.showAddShopCarAnim(activity, rImgGoodImg, item.getImageUrl());
                                } else {
                                    if (MainActivityV2.rbShopCar != null) {
                                        ShopCarAnimUtil.showAddShopCarAnim(activity, rImgGoodImg, MainActivityV2.rbShopCar, item.getImageUrl());
                                    }
                                }

                                tvGoodNum.setVisibility(View.VISIBLE);
                                tvCut.setVisibility(View.VISIBLE);

                                tvGoodNum.setText("" + num);

                                if (EgglaClassGoodsAdapter.this.onCallBackListener != null) {
                                    // Limited goods (non-null, non-zero canBuyType) are reported
                                    // with the extra true argument; unlimited goods use the
                                    // two-argument form, both with 1.
                                    if (item.getCanBuyType() != null && item.getCanBuyType() != 0) {
                                        EgglaClassGoodsAdapter.this.onCallBackListener.updateProduct(shopCarBean, 1, true);
                                    } else {
                                        EgglaClassGoodsAdapter.this.onCallBackListener.updateProduct(shopCarBean, 1);
                                    }
                                }
                            } else {
                                Integer checkStock = item.getCheckStock();
                                Integer stock = item.getStock();

                                //需要校验库存时，库存为0则拦截
                                if (!(ValidateUtil.isAbsInteger(checkStock) && checkStock == 0)) {
                                    // Here the item's own stock is checked, since no cart row
                                    // exists yet; a stock of 0 blocks the add unless checkStock is
                                    // 0, and a null stock throws on unboxing and ends in the catch
                                    // below.
                                    if (stock == 0) {
                                        ToastUtils.showShort(com.eltalin.common.R.string.Lack_of_stock);
                                        return;
                                    }
                                }

                                if (EgglaClassGoodsAdapter.this.shopcarView != null) {
                                    EgglaClassGoodsAdapter.this.shopcarView.showAddShopCarAnim(activity, rImgGoodImg, item.getImageUrl());
                                } else {
                                    if (MainActivityV2.rbShopCar != null) {
                                        ShopCarAnimUtil.showAddShopCarAnim(activity, rImgGoodImg, MainActivityV2.rbShopCar, item.getImageUrl());
                                    }
                                }
                                // The new row is saved and announced through EventBus rather than
                                // onCallBackListener, and the count is set to 1 below.
                                addShopCar(item);

                                tvGoodNum.setVisibility(View.VISIBLE);
                                tvCut.setVisibility(View.VISIBLE);

                                tvGoodNum.setText("1");
                            }
                        } catch (Exception e) {
                            // Any exception in the add path is logged with the message and leaves
                            // the row unchanged from that point.
                            LogUtils.eTag("Eggla加入购物车", e.getMessage());
                        }
                    }

                    @Override
                    public void onUnCanBuy() {

                    }
                });


            }
        });
    }


    /**
     * 存入购物车
     */
    private void addShopCar(EgglaHomeClassGoods.DataBean item) {
        // The row is converted from the list item, with the shop's info when the constructor
        // supplied it, then saved or updated in the local database.
        ShopCarBean shopCarBean;
        if (shopInfo != null) {
            shopCarBean = EgglaDataUtils.paseShopCar(item, shopInfo);
        } else {
            shopCarBean = EgglaDataUtils.paseShopCar(item);
        }
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
        // Posts two CommonEvent objects after saving, the first carrying the new cart bean so
        // other screens can react.
        EventBus.getDefault().post(new CommonEvent(51, 1, shopCarBean));
        EventBus.getDefault().post(new CommonEvent(103));
    }

    /**
     * Reads a string resource through the adapter's context.
     */
    private String getString(int id) {
        return mContext.getResources().getString(id);
    }
}
