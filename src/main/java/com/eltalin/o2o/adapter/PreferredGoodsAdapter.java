/*
 * Binds each preferred goods item into a list row: image, hot flag, localized title and
 * description, price, sales count, purchase-limit and minimum-purchase labels, and either a
 * spec-selection button or a minus/plus quantity stepper. The quantity comes from the local cart
 * database through SysDBUtils, keyed by shop id, goods id and the stored user name. The minus and
 * plus handlers reread that cart row on every click, change its number, update the visible count
 * and pass the bean to onCallBackListener with action code 2 (decrease) or 1 (increase). When no
 * cart row exists, plus creates one through addShopCar, which saves it and posts two EventBus
 * events.
 */
package com.eltalin.o2o.adapter;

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
import com.eltalin.baidushenghuo.bean.home.PreferenceGoodsListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.EgglaDataUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class PreferredGoodsAdapter extends BaseQuickAdapter<PreferenceGoodsListBean.DataBean, BaseViewHolder> {

    /**
     * Always formats the price with exactly two decimals, e.g. 8 becomes "8.00" and 12.5 becomes
     * "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private ShopInfoBean.InfoBean shopInfo;
    /**
     * Receives every quantity change from the stepper; it may stay unset, and both click handlers
     * check it for null before calling it.
     */
    private onCallBackListener onCallBackListener;

    public PreferredGoodsAdapter(@Nullable List<PreferenceGoodsListBean.DataBean> data) {
        super(R.layout.eggla_item_goodclasslist, data);
    }

    public PreferredGoodsAdapter(@Nullable List<PreferenceGoodsListBean.DataBean> data, ShopInfoBean.InfoBean shopInfo) {
        super(R.layout.eggla_item_goodclasslist, data);
        this.shopInfo = shopInfo;
    }
    public onCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(onCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PreferenceGoodsListBean.DataBean item) {
        RoundedImageView rImgGoodImg = helper.getView(R.id.eggla_item_goodclasslist_rIv_image);
        ImageView imgFlag = helper.getView(R.id.eggla_item_goodclasslist_img_flag);
        TextView tvTitle = helper.getView(R.id.eggla_item_goodclasslist_tv_title);
        TextView tvDesc = helper.getView(R.id.eggla_item_goodclasslist_tv_desc);
        TextView tv_good_price = helper.getView(R.id.eggla_item_goodclasslist_tv_price);
        final TextView tvCut = helper.getView(R.id.eggla_item_goodclasslist_tv_cut);
        final TextView tvGoodNum = helper.getView(R.id.eggla_item_goodclasslist_tv_goodsnum);
        TextView tvAdd = helper.getView(R.id.eggla_item_goodclasslist_tv_add);
        LinearLayout llBtnSel = helper.getView(R.id.ll_btn_sel);
        LinearLayout llOrdinary = helper.getView(R.id.ll_ordinary);

        TextView tvSellCount = helper.getView(R.id.tv_sellCount);

        /**
         * 限购
         */
        TextView tvPraiseNumber = helper.getView(R.id.tv_praise_number);
        TextView tvNumber = helper.getView(R.id.tv_number);

        //销量
        String isShowSales = SharePreferenceMethodUtils.getIsShowSales();
        // The sales line appears only when the stored setting is exactly "1"; a null or any other
        // value hides it. The text is the localized sales label followed by the count, e.g. the
        // label plus 12.
        if(ValidateUtil.isNotNull(isShowSales) && isShowSales.equals("1")){
            tvSellCount.setVisibility(View.VISIBLE);
            String hasStock = SharePreferenceMethodUtils.getHasStock();
            int sellCount = item.getSellCount();
            if(item.getCheckStock()==0 || "0".equals(hasStock)){
                tvSellCount.setText(mContext.getResources().getString(com.eltalin.common.R.string.Sales_volume)+sellCount);
            }else {
                tvSellCount.setText(mContext.getResources().getString(com.eltalin.common.R.string.Sales_volume)+sellCount);
            }
        }else {
            tvSellCount.setVisibility(View.GONE);
        }

        // A null purchase type hides both limit views, so a recycled holder does not keep the
        // values from a previous item.
        tvPraiseNumber.setVisibility(View.GONE);
        tvNumber.setVisibility(View.GONE);
        // Limit labels by purchase type: 0 keeps both hidden; 1 shows a "limit 1 times" label,
        // plus a per-piece label when canBuyCount is positive; 2 builds labels from canBuyTimes
        // and canBuyCount, showing the Unlimited string when both are 0. Any other type value
        // leaves both hidden because of the reset above. Example: type 2, times 3, count 5 gives
        // limit+3+times and limit+5+piece.
        if (item.getCanBuyType() != null) {

            if (item.getCanBuyType() == 0) {

                tvPraiseNumber.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);

            } else if (1 == item.getCanBuyType()) {

                if (item.getCanBuyCount() == 0) {
                    tvPraiseNumber.setVisibility(View.VISIBLE);
                    tvNumber.setVisibility(View.GONE);

                    // For type 1 the times label always uses the constant 1, whatever
                    // getCanBuyTimes holds.
                    tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + 1 + mContext.getResources().getString(com.eltalin.common.R.string.times));
                } else {
                    tvPraiseNumber.setVisibility(View.VISIBLE);
                    tvNumber.setVisibility(View.VISIBLE);


                    tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + 1 + mContext.getResources().getString(com.eltalin.common.R.string.times));
                    tvNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + item.getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece));
                }

            } else if (2 == item.getCanBuyType()) {

                if (item.getCanBuyTimes() == 0) {

                    if (item.getCanBuyCount() == 0) {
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

        TextView tvMinbuycount = helper.getView(R.id.tv_minbuycount);
        Integer minBuyCount = item.getMinBuyCount();
        // The minimum-purchase label appears only for a positive value, e.g. 3 shows "3" followed
        // by the purchases string; null or 0 hides it.
        if(ValidateUtil.isAbsInteger(minBuyCount) && minBuyCount>0){
            tvMinbuycount.setVisibility(View.VISIBLE);
            tvMinbuycount.setText(minBuyCount +GetTextUtil.getResText(mContext, R.string.purchases));
        }else {
            tvMinbuycount.setVisibility(View.GONE);
        }

        // Items with multiple specs, or with a non-empty attribute list, show the select button
        // instead of the stepper. Clicks on it go through BaseQuickAdapter's child-click listener,
        // not through the handlers below.
        if (item.getIsMultiSpecs() == 1 || (ValidateUtil.isAbsList(item.getGoodsAttrVOList()) && item.getGoodsAttrVOList().size()>0)) {
            llOrdinary.setVisibility(View.GONE);
            llBtnSel.setVisibility(View.VISIBLE);

            helper.addOnClickListener(R.id.ll_btn_sel);

        } else {

            llOrdinary.setVisibility(View.VISIBLE);
            llBtnSel.setVisibility(View.GONE);

        }

        Glide.with(mContext).load(item.getImageUrl()).into(rImgGoodImg);

        Integer isHot = item.getIsHot();
        // The hot badge shows only when isHot equals 1.
        if (ValidateUtil.isAbsInteger(isHot) && 1 == isHot) {
            imgFlag.setVisibility(View.VISIBLE);
        } else {
            imgFlag.setVisibility(View.GONE);
        }

        String language = SharePreferenceMethodUtils.getSysSameLanguage();

        // A missing language setting or "cn" uses the plain name and description. Any other
        // language uses the strings LanguageUtils extracts from the localized fields and falls
        // back to the plain ones when those come back empty. Null text is set to "" so a reused
        // row does not keep the previous item's text.
        if (!ValidateUtil.isNotNull(language) || language.equals("cn")) {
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
        } else {
            String josnName = LanguageUtils.getGsonString(item.getNameLang());
            String josnDesc = LanguageUtils.getGsonString(item.getDescsLang());

            if (TextUtils.isEmpty(josnName)) {
                if (ValidateUtil.isNotNull(item.getName())) {
                    tvTitle.setText(item.getName());
                } else {
                    tvTitle.setText("");
                }
            } else {
                String name = LanguageUtils.getGsonString(item.getNameLang());
                if (ValidateUtil.isNotNull(name)) {
                    tvTitle.setText(name);
                } else {
                    tvTitle.setText("");
                }
            }

            if (TextUtils.isEmpty(josnDesc)) {
                if (ValidateUtil.isNotNull(item.getDescs())) {
                    tvDesc.setText(item.getDescs());
                } else {
                    tvDesc.setText("");
                }
            } else {
                String desc = LanguageUtils.getGsonString(item.getDescsLang());
                if (ValidateUtil.isNotNull(desc)) {
                    tvDesc.setText(desc);
                } else {
                    tvDesc.setText("");
                }
            }
        }
        // The currency flag from sysCommon is prepended, e.g. a price of 8 shows the flag followed
        // by "8.00".
        tv_good_price.setText(sysCommon.getMoneyFlag(mContext) + df.format(item.getPrice()));

        // Only the first matching cart row is used. With no row, the count and minus button are
        // hidden and the count is reset to "0".
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(), item.getId(), SharePreferenceMethodUtils.getShareUserName());
        if (list != null && list.size() > 0) {
            tvGoodNum.setVisibility(View.VISIBLE);
            tvCut.setVisibility(View.VISIBLE);
            tvGoodNum.setText(list.get(0).getNumber() + "");
        } else {
            tvGoodNum.setVisibility(View.GONE);
            tvCut.setVisibility(View.GONE);
            tvGoodNum.setText("0");
        }

        // The cart row is read again at click time, not captured at bind time, so the decrease
        // starts from the current stored number.
        tvCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(), item.getId(), SharePreferenceMethodUtils.getShareUserName());
                    if(ValidateUtil.isAbsList(list)){
                        ShopCarBean shopCarBean = list.get(0);
                        int num = shopCarBean.getNumber();
                        // A count of 0 or less does nothing and does not notify the listener.
                        if (num > 0) {
                            Integer minBuyCount = shopCarBean.getMinBuyCount();
                            // At or below a positive minimum the item drops straight to 0 instead
                            // of decreasing by one, e.g. minimum 3: 3 becomes 0, while 4 becomes
                            // 3.
                            if(minBuyCount!=null && minBuyCount.intValue()>0 && num<=minBuyCount){
                                num=0;
                            }else {
                                num=num-1;
                            }

                            shopCarBean.setNumber(num);
                            // Reaching 0 hides the stepper's count and minus button, which matches
                            // the empty-cart state set during binding.
                            if (num == 0) {
                                tvCut.setVisibility(View.GONE);
                                tvGoodNum.setVisibility(View.GONE);
                            }
                            tvGoodNum.setText(shopCarBean.getNumber() + "");
                            if (onCallBackListener != null) {
                                onCallBackListener.updateProduct(shopCarBean, 2);
                            }
                        }
                    }
                }catch (Exception e){ }
            }
        });
        // Handles both cases: an existing cart row is incremented, and a missing one is created
        // with count 1.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(), item.getId(), SharePreferenceMethodUtils.getShareUserName());
                    if(ValidateUtil.isAbsList(list)){
                        ShopCarBean shopCarBean = list.get(0);
                        int num = shopCarBean.getNumber();
                        int kucun = shopCarBean.getStock();
                        Integer canBuyType = item.getCanBuyType();
                        Integer canBuyCount = item.getCanBuyCount();
                        Integer checkStock = item.getCheckStock();
                        // An increase is allowed when stock checking is off (checkStock 0) or the
                        // current number is below the cart row's stock. For example, 4 with stock
                        // 5 proceeds, while 5 with stock 5 shows the out-of-stock toast.
                        if ((ValidateUtil.isAbsInteger(checkStock) && checkStock==0) || num < kucun) {

                            // The limit applies only when canBuyType is non-zero, canBuyCount is
                            // positive and the current number already meets it, e.g. count 2 with
                            // number 2.
                            if (ValidateUtil.isAbsInteger(canBuyType) && canBuyType!=0 && ValidateUtil.isAbsInteger(canBuyCount) && canBuyCount > 0 && num >= canBuyCount) {

                                // When SysSettingUtils.isOverVersion returns true, the toast adds
                                // the calculated_original_price text and the increase still goes
                                // ahead. Otherwise the toast names the limit and the method
                                // returns without changing anything.
                                if(SysSettingUtils.isOverVersion(mContext, "4.3.50")){
                                    ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase)+item.getCanBuyCount()+mContext.getResources().getString(com.eltalin.common.R.string.piece)+mContext.getResources().getString(R.string.calculated_original_price));
                                }else{
                                    ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase)+item.getCanBuyCount()+mContext.getResources().getString(com.eltalin.common.R.string.piece));
                                    return;
                                }

                            }

                            num = num + 1;
                            shopCarBean.setNumber(num);
                            tvGoodNum.setVisibility(View.VISIBLE);
                            tvCut.setVisibility(View.VISIBLE);
                            tvGoodNum.setText(num + "");
                            if (onCallBackListener != null) {
                                // Limited items use the three-argument updateProduct with true,
                                // and unlimited ones use the two-argument form. Both pass action
                                // code 1.
                                if(item.getCanBuyType()!=null && item.getCanBuyType()!=0){
                                    onCallBackListener.updateProduct(shopCarBean, 1, true);
                                }else {
                                    onCallBackListener.updateProduct(shopCarBean, 1);
                                }

                            }
                        } else {
                            ToastUtils.showShort(com.eltalin.common.R.string.Lack_of_stock);
                        }
                    }else {
                        // With no cart row, the item's own stock decides: it is added when stock
                        // checking is off or the stock is non-zero.
                        Integer checkStock = item.getCheckStock();
                        Integer stock = item.getStock();
                        if ((ValidateUtil.isAbsInteger(checkStock) && checkStock==0) || stock!=0) {
                            addShopCar(item);

                            tvGoodNum.setVisibility(View.VISIBLE);
                            tvCut.setVisibility(View.VISIBLE);
                            tvGoodNum.setText("1");
                        } else {
                            ToastUtils.showShort(com.eltalin.common.R.string.Lack_of_stock);
                        }
                    }
                }catch (Exception e){
                    // Failures during add are logged under this tag and are not shown to the user.
                    LogUtils.eTag("Eggla加入购物车",e.getMessage());
                }
            }
        });

    }

    /**
     * Builds a cart bean from the item and its shop info, saves or updates it in the local
     * database, then posts CommonEvent(51, 1, bean) and CommonEvent(103) on the default EventBus
     * so other subscribers can react.
     */
    private void addShopCar(PreferenceGoodsListBean.DataBean item) {
        ShopCarBean shopCarBean = EgglaDataUtils.paseShopCar(item, item.getShopInfo());
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
        EventBus.getDefault().post(new CommonEvent(51, 1, shopCarBean));
        EventBus.getDefault().post(new CommonEvent(103));
    }

    private String getString(int resId) {
        return mContext.getResources().getString(resId);
    }
}
