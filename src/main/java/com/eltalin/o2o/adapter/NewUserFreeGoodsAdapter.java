/*
 * Binds rows of a goods list. Each row gets a sales count gated by a preference, a struck-through
 * original price, purchase-limit tags, a minimum purchase note, multi-spec controls, a hot flag,
 * and a localized name and description. The cart quantity for the current user is looked up in the
 * local database, but the quantity and the add/remove controls are then always hidden. The three
 * constructors share one layout and differ only in which of activity, shopcarView and shopInfo
 * they store. Convert reads none of those fields.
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.o2o.widget.ShopCarView;

import java.text.DecimalFormat;
import java.util.List;

public class NewUserFreeGoodsAdapter extends BaseQuickAdapter<GoodsBean.DataBean.GoodsListBean, BaseViewHolder> {


    private DecimalFormat df = new DecimalFormat("0.00");

    private Activity activity;
    private ShopInfoBean.InfoBean shopInfo;//店铺信息

    private onCallBackListener onCallBackListener;

    private ShopCarView shopcarView;

    public onCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(onCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Leaves activity, shopcarView and shopInfo null.
     */
    public NewUserFreeGoodsAdapter(@Nullable List<GoodsBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_newuserfree, data);
    }

    public NewUserFreeGoodsAdapter(Activity activity, @Nullable List<GoodsBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_newuserfree, data);
        this.activity = activity;
    }


    /**
     * The only constructor that stores the cart view and the shop info.
     */
    public NewUserFreeGoodsAdapter(Activity activity, @Nullable List<GoodsBean.DataBean.GoodsListBean> data,
                                   ShopCarView shopcarView, ShopInfoBean.InfoBean shopInfo) {
        super(R.layout.item_newuserfree, data);
        this.activity = activity;
        this.shopcarView = shopcarView;
        this.shopInfo = shopInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.DataBean.GoodsListBean item) {
        RoundedImageView rImgGoodImg = (RoundedImageView) helper.getView(R.id.eggla_item_goodclasslist_rIv_image);
        ImageView imgFlag = (ImageView) helper.getView(R.id.eggla_item_goodclasslist_img_flag);
        TextView tvTitle = (TextView) helper.getView(R.id.eggla_item_goodclasslist_tv_title);
        TextView tvDesc = (TextView) helper.getView(R.id.eggla_item_goodclasslist_tv_desc);
        TextView view = (TextView) helper.getView(R.id.eggla_item_goodclasslist_tv_price);
        TextView tvCut = (TextView) helper.getView(R.id.eggla_item_goodclasslist_tv_cut);
        TextView tvGoodNum = (TextView) helper.getView(R.id.eggla_item_goodclasslist_tv_goodsnum);
        TextView tvAdd = (TextView) helper.getView(R.id.eggla_item_goodclasslist_tv_add);
        LinearLayout llBtnSel = (LinearLayout) helper.getView(R.id.ll_btn_sel);
        LinearLayout llOrdinary = (LinearLayout) helper.getView(R.id.ll_ordinary);
        TextView tvSellCount = (TextView) helper.getView(R.id.tv_sellCount);
        TextView tvPraiseNumber = (TextView) helper.getView(R.id.tv_praise_number);
        TextView tvNumber = (TextView) helper.getView(R.id.tv_number);
        TextView tvMinbuycount = (TextView) helper.getView(R.id.tv_minbuycount);
        TextView tvOrPrice = (TextView) helper.getView(R.id.eggla_item_home_goodclasslist_tv_orprice);
        // Read on every bind, so a changed preference takes effect the next time a row is bound.
        String isShowSales = SharePreferenceMethodUtils.getIsShowSales();

        if (ValidateUtil.isNotNull(isShowSales) && isShowSales.equals("1")) {
            tvSellCount.setVisibility(View.VISIBLE);

            String hasStock = SharePreferenceMethodUtils.getHasStock();
            int sellCount = item.getSellCount();
            // Both branches set the same text, the sales-volume label followed by the count. The
            // stock check therefore does not change what is shown.
            if (item.getCheckStock() == 0 || "0".equals(hasStock)) {
                tvSellCount.setText(mContext.getResources().getString(com.eltalin.common.R.string.Sales_volume) + sellCount);
            } else {
                tvSellCount.setText(mContext.getResources().getString(com.eltalin.common.R.string.Sales_volume) + sellCount);
            }
        } else {
            tvSellCount.setVisibility(View.GONE);
        }

        try {
            // A null original price blanks the text. Note that setFlags replaces the paint's
            // existing flags rather than adding the strike-through to them. Any exception also
            // leaves the text blank.
            if (item.getOriginalPrice() == null) {
                tvOrPrice.setText("");
            } else {
                tvOrPrice.setText(sysCommon.getMoneyFlag(mContext) + item.getOriginalPrice());
                tvOrPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } catch (Exception e) {
            tvOrPrice.setText("");
        }

        // Limit tags: 0 means no limit; 1 means a per-order limit, where the times tag is always
        // "1"; 2 means a total limit by times and/or pieces. Any other value hides the tags.
        tvPraiseNumber.setVisibility(View.GONE);
        // Both tags are hidden first, so a recycled row keeps none of them when canBuyType is null
        // or has no matching branch.
        tvNumber.setVisibility(View.GONE);
        if (item.getCanBuyType() != null) {
            if (item.getCanBuyType() == 0) {
                //无限制
                tvPraiseNumber.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);
            } else if (1 == item.getCanBuyType()) {

                //每次首次数限制 (次数和数量都是不可能为null,没有限制的是0)
                if (item.getCanBuyCount() == 0) {
                    tvPraiseNumber.setVisibility(View.VISIBLE);
                    tvNumber.setVisibility(View.GONE);
                    tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + "1" + mContext.getResources().getString(com.eltalin.common.R.string.times)); //1
                } else {
                    tvPraiseNumber.setVisibility(View.VISIBLE);
                    tvNumber.setVisibility(View.VISIBLE);
                    tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + "1" + mContext.getResources().getString(com.eltalin.common.R.string.times)); //1
                    tvNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + item.getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece)); //2
                }

            } else if (2 == item.getCanBuyType()) {

                //商品总的限制
                if (item.getCanBuyTimes() == 0) {
                    //数量限制
                    if (item.getCanBuyCount() == 0) {
                        // Neither times nor pieces are limited, so the first tag shows the
                        // unlimited text instead.
                        tvPraiseNumber.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.GONE);
                        tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.Unlimited)); //1
                    } else {
                        // Only pieces are limited. For example, count 5 shows just the piece tag
                        // with 5.
                        tvPraiseNumber.setVisibility(View.GONE);
                        tvNumber.setVisibility(View.VISIBLE);
                        tvNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + item.getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece)); //2
                    }
                } else {
                    //次数限制
                    if (item.getCanBuyCount() == 0) {
                        // Only times are limited. For example, times 2 shows just the "limit 2
                        // times" tag.
                        tvPraiseNumber.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.GONE);
                        tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + item.getCanBuyTimes() + mContext.getResources().getString(com.eltalin.common.R.string.times)); //3
                    } else {
                        // Both limits are set, so both tags show, for example "limit 2 times" and
                        // "limit 5 piece".
                        tvPraiseNumber.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.VISIBLE);
                        tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + item.getCanBuyTimes() + mContext.getResources().getString(com.eltalin.common.R.string.times)); //3
                        tvNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit) + item.getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece)); //2
                    }

                }
            }
        }

        //最低起购量
        Integer minBuyCount = item.getMinBuyCount();
        // Shown only for a positive value that passes isAbsInteger. For example, 3 shows as "3"
        // followed by the purchases label. Null, zero and negative values hide it.
        if (ValidateUtil.isAbsInteger(minBuyCount) && minBuyCount > 0) {
            tvMinbuycount.setVisibility(View.VISIBLE);
            tvMinbuycount.setText(minBuyCount + GetTextUtil.getResText(mContext, R.string.purchases));
        } else {
            tvMinbuycount.setVisibility(View.GONE);
        }


        //是否有多规格
        if (1 == item.getIsMultiSpecs() || (ValidateUtil.isAbsList(item.getGoodsAttrVOList()) && item.getGoodsAttrVOList().size() > 0)) {
            // Multi-spec goods hide both the ordinary controls and the spec selector, yet still
            // register the selector for child clicks. Single-spec goods show only the ordinary
            // controls.
            llOrdinary.setVisibility(View.GONE);
            llBtnSel.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.ll_btn_sel);
        } else {
            llOrdinary.setVisibility(View.VISIBLE);
            llBtnSel.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(item.getImageUrl()).into(rImgGoodImg);

        //是否是爆款商品
        Integer isHot = item.getIsHot();
        // The hot flag shows only for isHot exactly 1. Null and any other value hide it.
        if (ValidateUtil.isAbsInteger(isHot) && 1 == isHot) {
            imgFlag.setVisibility(View.VISIBLE);
        } else {
            imgFlag.setVisibility(View.GONE);
        }

        //设置商品名
        //设置商品描述
        String language = SharePreferenceMethodUtils.getSysSameLanguage();
        // Only a non-null language other than "cn" takes the localized path. An unset language
        // falls to the plain name and description. NewSearchAdapter, by contrast, treats null as
        // non-"cn".
        if (ValidateUtil.isNotNull(language) && !language.equals("cn")) {
            // This is the one-argument getGsonString, unlike the context-taking call in
            // NewSearchAdapter.
            String localizedName = LanguageUtils.getGsonString(item.getNameLang());
            String localizedDescs = LanguageUtils.getGsonString(item.getDescsLang());
            // The name and the description each fall back on their own. An empty localized value
            // uses the plain field, and an empty plain field leaves the text blank.
            if (TextUtils.isEmpty(localizedName)) {
                if (ValidateUtil.isNotNull(item.getName())) {
                    tvTitle.setText(item.getName());
                } else {
                    tvTitle.setText("");
                }
            } else {
                localizedName = LanguageUtils.getGsonString(item.getNameLang());
                if (ValidateUtil.isNotNull(localizedName)) {
                    tvTitle.setText(localizedName);
                } else {
                    tvTitle.setText("");
                }
            }
            if (TextUtils.isEmpty(localizedDescs)) {
                if (ValidateUtil.isNotNull(item.getDescs())) {
                    tvDesc.setText(item.getDescs());
                } else {
                    tvDesc.setText("");
                }
            } else {
                localizedDescs = LanguageUtils.getGsonString(item.getDescsLang());
                if (ValidateUtil.isNotNull(localizedDescs)) {
                    tvDesc.setText(localizedDescs);
                } else {
                    tvDesc.setText("");
                }
            }

        } else {
            // Chinese or unset language: plain fields, blanked when empty, so recycled rows never
            // keep an old title.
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

        // The cart is queried on every bind, by shop id, goods id and saved user name. When rows
        // match, only the first row's number is used.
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

        // 直接不展示了
        tvGoodNum.setVisibility(View.GONE);
        // These run after the cart lookup, so its visibility choice never reaches the screen. Only
        // the quantity text it set stays on the row.
        tvCut.setVisibility(View.GONE);
        tvAdd.setVisibility(View.GONE);
    }

    /**
     * Resolves text straight from the context resources, unlike GetTextUtil.getResText used in the
     * search adapters.
     */
    private String getString(int res) {
        return mContext.getResources().getString(res);
    }
}
