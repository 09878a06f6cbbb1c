/*
 * Binds one goods row: image, title and description, price, hot flag, sales count, purchase-limit
 * text and minimum quantity, and either a spec-selection button or minus, count and plus controls.
 * The count controls look up the cart entry for this shop, goods id and user through SysDBUtils on
 * every use, change its number on the loaded bean and report it through
 * onCallBackListener.updateProduct. The first plus on goods not yet in the cart goes through
 * addShopCar, which saves a new entry and posts EventBus events. The plus button and typed edits
 * both check stock, unless checkStock is 0, and canBuyCount, and a shared boolean flag keeps the
 * TextWatcher from reporting the plus button's own write again.
 */
package com.eltalin.o2o.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.widget.ShopCarView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Adapter over GoodsListBean rows using the item_companyarea layout; all binding and click
 * handling happen in convert, and the optional callback and shop info are the only state beyond
 * the list itself.
 */
public class CompanyAreaGoodsAdapter extends BaseQuickAdapter<GoodsBean.DataBean.GoodsListBean, BaseViewHolder> {

    /**
     * Receives every count change made in a row. When it is null, the minus, plus and typed edits
     * still change the loaded bean and the views, but nothing is reported.
     */
    private onCallBackListener onCallBackListener;
    private ShopInfoBean.InfoBean shopInfo;
    /**
     * Formats prices with exactly two decimals, so a price of 12.5 is shown as 12.50 after the
     * currency flag.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public CompanyAreaGoodsAdapter(@Nullable List<GoodsBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_companyarea, data);
    }

    /**
     * Uses the same row layout as the one-argument constructor and also keeps the shop info.
     */
    public CompanyAreaGoodsAdapter(@Nullable List<GoodsBean.DataBean.GoodsListBean> data, ShopCarView shopcarView, ShopInfoBean.InfoBean shopInfo) {
        super(R.layout.item_companyarea, data);
        this.shopInfo = shopInfo;
    }

    public onCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(onCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean.DataBean.GoodsListBean item) {

        // Keeps this holder out of recycling, so the listeners attached below are not added again
        // to a row that is rebound for another item.
        helper.setIsRecyclable(false);

        RoundedImageView rImgGoodImg = (RoundedImageView) helper
                .getView(R.id.eggla_item_goodclasslist_rIv_image);
        ImageView imgFlag = (ImageView) helper.getView(R.id.eggla_item_goodclasslist_img_flag);
        final TextView tvTitle = (TextView) helper.getView(R.id.eggla_item_goodclasslist_tv_title);
        final TextView tvDesc = (TextView) helper.getView(R.id.eggla_item_goodclasslist_tv_desc);
        TextView tv_good_price = (TextView) helper.getView(R.id.eggla_item_goodclasslist_tv_price);

        final TextView tvCut = (TextView) helper
                .getView(R.id.eggla_item_goodclasslist_tv_cut);
        final EditText tvGoodNum = (EditText) helper.getView(R.id.eggla_item_goodclasslist_tv_goodsnum);
        final TextView tvAdd = (TextView) helper
                .getView(R.id.eggla_item_goodclasslist_tv_add);

        LinearLayout llBtnSel =  helper.getView(R.id.ll_btn_sel);
        LinearLayout llOrdinary = helper.getView(R.id.ll_ordinary);
        TextView tvSellCount = helper.getView(R.id.tv_sellCount);
        TextView tvPraiseNumber = helper.getView(R.id.tv_praise_number);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvMinbuycount = helper.getView(R.id.tv_minbuycount);
        TextView egglaItemGoodclasslistTvBuymore = helper.getView(R.id.eggla_item_goodclasslist_tv_buymore);

        //有阶梯价列表时显示阶梯价入口
        if(ValidateUtil.isAbsList(item.getGoodsPriceNumberList())){
            egglaItemGoodclasslistTvBuymore.setVisibility(View.VISIBLE);
        }else{
            egglaItemGoodclasslistTvBuymore.setVisibility(View.GONE);
        }
        // Registered on every row even when the button is hidden. Clicks reach the adapter's item
        // child click listener rather than being handled here.
        helper.addOnClickListener(R.id.eggla_item_goodclasslist_tv_buymore);

        //销量展示
        String isShowSales = SharePreferenceMethodUtils.getIsShowSales();
        // Sales are shown only when the preference is exactly "1"; a null or any other value hides
        // the field.
        if(ValidateUtil.isNotNull(isShowSales) && isShowSales.equals("1")){

            tvSellCount.setVisibility(View.VISIBLE);
            String hasStock = SharePreferenceMethodUtils.getHasStock();
            int sellCount = item.getSellCount();
            if(item.getCheckStock() == 0 || "0".equals(hasStock)){
                tvSellCount.setText(mContext.getResources().getString(com.eltalin.common.R.string.Sales_volume)+sellCount);
            }else{
                tvSellCount.setText(mContext.getResources().getString(com.eltalin.common.R.string.Sales_volume)+sellCount);
            }
        }else{
            tvSellCount.setVisibility(View.GONE);
        }

        //显示商品限购信息
        tvPraiseNumber.setVisibility(View.GONE);
        // Both limit labels start hidden, so a null canBuyType leaves both hidden.
        tvNumber.setVisibility(View.GONE);
        // Type 1 always shows a one-time limit and adds a piece limit when canBuyCount is
        // non-zero. Type 2 uses canBuyTimes: for example, times 0 and count 0 shows only the
        // unlimited text, while times 2 and count 5 shows both a limit of 2 times and a limit of 5
        // pieces.
        if(item.getCanBuyType() != null){
            if(item.getCanBuyType() == 0){
                tvPraiseNumber.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);
            }else if(1 == item.getCanBuyType()){
                if(item.getCanBuyCount() == 0){
                    tvPraiseNumber.setVisibility(View.VISIBLE);
                    tvNumber.setVisibility(View.GONE);
                    tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit)+"1"+mContext.getResources().getString(com.eltalin.common.R.string.times));
                }else{
                    tvPraiseNumber.setVisibility(View.VISIBLE);
                    tvNumber.setVisibility(View.VISIBLE);
                    tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit)+"1"+mContext.getResources().getString(com.eltalin.common.R.string.times));
                    tvNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit)+item.getCanBuyCount()+mContext.getResources().getString(com.eltalin.common.R.string.piece));
                }
            }else if(2 == item.getCanBuyType()){
                if(item.getCanBuyTimes() == 0){
                    if(item.getCanBuyCount() == 0){
                        tvPraiseNumber.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.GONE);
                        tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.Unlimited));
                    }else{
                        tvPraiseNumber.setVisibility(View.GONE);
                        tvNumber.setVisibility(View.VISIBLE);
                        tvNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit)+item.getCanBuyCount()+mContext.getResources().getString(com.eltalin.common.R.string.piece));
                    }
                }else{
                    if(item.getCanBuyCount() == 0){
                        tvPraiseNumber.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.GONE);
                        tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit)+item.getCanBuyTimes()+mContext.getResources().getString(com.eltalin.common.R.string.times));
                    }else{
                        tvPraiseNumber.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.VISIBLE);
                        tvPraiseNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit)+item.getCanBuyTimes()+mContext.getResources().getString(com.eltalin.common.R.string.times));
                        tvNumber.setText(mContext.getResources().getString(com.eltalin.common.R.string.limit)+item.getCanBuyCount()+mContext.getResources().getString(com.eltalin.common.R.string.piece));
                    }
                }
            }
        }

        /*最小购买数量*/
        Integer minBuyCount = item.getMinBuyCount();
        // Shown only for a positive minimum; for example, 3 is shown as "3" followed by the
        // purchases text, and 0 or null hides the label.
        if(ValidateUtil.isAbsInteger(minBuyCount) && minBuyCount > 0){
            tvMinbuycount.setVisibility(View.VISIBLE);
            tvMinbuycount.setText(minBuyCount+GetTextUtil.getResText(mContext,R.string.purchases));
        }else{
            tvMinbuycount.setVisibility(View.GONE);
        }

        /*多规格判断*/
        if(1 == item.getIsMultiSpecs()
                ||(ValidateUtil.isAbsList(item.getGoodsAttrVOList()) && item.getGoodsAttrVOList().size() > 0)){
            // Multi-spec goods, whether marked by the flag or by a non-empty attribute list, get
            // only the select button, whose click goes to the item child click listener. The cart
            // controls below therefore apply only to single-spec rows.
            llOrdinary.setVisibility(View.GONE);
            llBtnSel.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ll_btn_sel);
        }else{
            llOrdinary.setVisibility(View.VISIBLE);
            llBtnSel.setVisibility(View.GONE);
        }
        /*显示图片*/
        Glide.with(mContext).load(item.getImageUrl()).into(rImgGoodImg);

        //是否热销
        Integer isHot = item.getIsHot();
        // The hot flag is shown only when isHot is 1; null or any other value hides it.
        if(ValidateUtil.isAbsInteger(isHot) && 1 == isHot){
            imgFlag.setVisibility(View.VISIBLE);
        }else{
            imgFlag.setVisibility(View.GONE);
        }

        // Any language other than "cn", including a missing preference treated as "cn", takes the
        // branch that prefers the multi-language fields.
        String language = SharePreferenceMethodUtils.getSysSameLanguage();
        //非中文时优先使用多语言字段
        if(ValidateUtil.isNotNull(language) && !language.equals("cn")){
            String nameLang = LanguageUtils.getGsonString(item.getNameLang());
            String descLang = LanguageUtils.getGsonString(item.getDescsLang());
            // An empty localized name falls back to the plain name, and then to an empty string,
            // so a row never keeps the text from an earlier binding.
            if(TextUtils.isEmpty(nameLang)){
                if(ValidateUtil.isNotNull(item.getName())){
                    tvTitle.setText(item.getName());
                }else{
                    tvTitle.setText("");
                }
            }else{
                String gsonString = LanguageUtils.getGsonString(item.getNameLang());
                if(ValidateUtil.isNotNull(gsonString)){
                    tvTitle.setText(gsonString);
                }else{
                    tvTitle.setText("");
                }
            }

            if(TextUtils.isEmpty(descLang)){
                if(ValidateUtil.isNotNull(item.getDescs())){
                    tvDesc.setText(item.getDescs());
                }else{
                    tvDesc.setText("");
                }
            }else{
                String gsonString = LanguageUtils.getGsonString(item.getDescsLang());
                if(ValidateUtil.isNotNull(gsonString)){
                    tvDesc.setText(gsonString);
                }else{
                    tvDesc.setText("");
                }
            }
        }else{
            if(ValidateUtil.isNotNull(item.getName())){
                tvTitle.setText(item.getName());
            }else{
                tvTitle.setText("");
            }

            if(ValidateUtil.isNotNull(item.getDescs())){
                tvDesc.setText(item.getDescs());
            }else{
                tvDesc.setText("");
            }
        }

        // Only the first cart entry for this shop, goods id and user is used. The count is written
        // here before the TextWatcher is attached below, so this write is not reported as a
        // change.
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(),item.getId() , SharePreferenceMethodUtils.getShareUserName());
        if(list != null && list.size() > 0){
            tvGoodNum.setVisibility(View.VISIBLE);
            tvCut.setVisibility(View.VISIBLE);
            tvGoodNum.setText(list.get(0).getNumber()+"");
        }else{
            tvGoodNum.setVisibility(View.GONE);
            tvCut.setVisibility(View.GONE);
            tvGoodNum.setText("0");
        }
        // The price is the item's own price, not the cart entry's, prefixed with the currency flag
        // from sysCommon.
        tv_good_price.setText(sysCommon.getMoneyFlag(mContext)+df.format(item.getPrice()));

        // Set while the plus button writes the count, so the TextWatcher does not report the
        // same change a second time.
        final boolean[] settingCount = {false};

        // Decrements the stored cart entry. It does nothing when the goods are not in the cart or
        // the count is already 0, and any exception is swallowed silently.
        tvCut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {
                    List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(),item.getId() , SharePreferenceMethodUtils.getShareUserName());
                    if(ValidateUtil.isAbsList(list)){
                        ShopCarBean shopCarBean = list.get(0);
                        int num = shopCarBean.getNumber();

                        if(num>0){
                            //数量不超过最小购买数量时直接清零，否则减1
                            Integer minBuyCount = shopCarBean.getMinBuyCount();
                            // A count at or below the entry's minimum buy count drops straight to
                            // 0, because less than the minimum cannot be bought. For example, with
                            // a minimum of 3, a count of 3 becomes 0, while a count of 4 becomes
                            // 3.
                            if(minBuyCount!=null&&minBuyCount>0&&num<=minBuyCount){
                                num = 0;
                            }else{
                                num --;
                            }
                            shopCarBean.setNumber(num);
                            if(num == 0){
                                tvCut.setVisibility(View.GONE);
                                tvGoodNum.setVisibility(View.GONE);
                            }
                            // Unlike the plus button, this write does not set settingCount, so the
                            // TextWatcher also runs on the new count and reports it with type 1
                            // after the update below.
                            tvGoodNum.setText(""+shopCarBean.getNumber());
                            if(null!=onCallBackListener){
                                // The minus path reports with type 2, while the plus button and
                                // typed edits use type 1.
                                onCallBackListener.updateProduct(shopCarBean, 2);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Handles counts typed into the field, and any setText made without settingCount raised.
        // It reloads the cart entry each time and applies the same stock and limit rules as the
        // plus button, but against the typed value itself.
        tvGoodNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Skips the write made by the plus button, which reports the change itself.
                if(settingCount[0]){
                    return;
                }
                try {
                    List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(),item.getId() , SharePreferenceMethodUtils.getShareUserName());
                    if(ValidateUtil.isAbsList(list)){
                        ShopCarBean shopCarBean = list.get(0);
                        // An empty or non-numeric field makes parseInt throw. The catch below only
                        // logs it, so the stored count stays unchanged.
                        int num = Integer.parseInt(s.toString());
                        int kucun = shopCarBean.getStock();

                        Integer canBuyType = item.getCanBuyType();
                        Integer canBuyCount = item.getCanBuyCount();
                        Integer checkStock = item.getCheckStock();

                        // When checkStock is 0 the stock is not checked. Otherwise the new count
                        // must not exceed the stored stock: with stock 5, a count of 5 passes and 6
                        // shows the lack-of-stock toast.
                        if((ValidateUtil.isAbsInteger(checkStock) && checkStock==0) || num <= kucun){

                            // canBuyType 为0表示不限购
                            if(ValidateUtil.isAbsInteger(canBuyType) && canBuyType!=0 && ValidateUtil.isAbsInteger(canBuyCount) && canBuyCount!=0 && num > canBuyCount){
                                // canBuyCount applies only when both canBuyType and canBuyCount
                                // are non-zero. For example, with a limit of 5, typing 6 shows the
                                // restriction toast. When isOverVersion is true, the toast adds
                                // the original-price text and the count of 6 is still accepted;
                                // otherwise the method returns and nothing is stored.
                                if (SysSettingUtils.isOverVersion(mContext, "4.3.50")) {
                                    ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase)+item.getCanBuyCount()+mContext.getResources().getString(com.eltalin.common.R.string.piece)+mContext.getResources().getString(R.string.calculated_original_price));
                                } else {
                                    ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase)+item.getCanBuyCount()+mContext.getResources().getString(com.eltalin.common.R.string.piece));
                                    return;
                                }
                            }
                            // Only the in-memory bean is changed here; the listener receives it
                            // next.
                            shopCarBean.setNumber(num);
                            tvGoodNum.setVisibility(View.VISIBLE);
                            tvCut.setVisibility(View.VISIBLE);

                            // A count below 1, such as a typed 0, hides the minus button and the
                            // field, as the minus path does.
                            if(num < 1){
                                tvGoodNum.setVisibility(View.GONE);
                                tvCut.setVisibility(View.GONE);
                            }

                            if(null!=onCallBackListener){

                                // Limited goods use the three-argument updateProduct with true, so
                                // the receiver can tell that a purchase limit applies.
                                if(item.getCanBuyType() != null && item.getCanBuyType() != 0){
                                    onCallBackListener.updateProduct(shopCarBean,1,true);
                                }else{
                                    onCallBackListener.updateProduct(shopCarBean,1);
                                }

                            }
                        }else{
                            // Shown when stock is checked and the typed count exceeds the stored
                            // stock; the count is not stored.
                            ToastUtils.showShort(com.eltalin.common.R.string.Lack_of_stock);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.eTag("Eggla加入购物车", e.getMessage());
                }
            }
        });

        // Increments an existing cart entry, or adds the goods on the first click. All exceptions
        // are logged under the same tag as typed edits.
        tvAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {
                    List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(item.getShopId(),item.getId() , SharePreferenceMethodUtils.getShareUserName());
                    if(ValidateUtil.isAbsList(list)){
                        ShopCarBean shopCarBean = list.get(0);
                        int num = shopCarBean.getNumber();
                        int kucun = shopCarBean.getStock();

                        Integer canBuyType = item.getCanBuyType();
                        Integer canBuyCount = item.getCanBuyCount();
                        Integer checkStock = item.getCheckStock();
                        // Uses a strict less-than because the count grows by one afterwards. With
                        // stock 5, a count of 4 becomes 5, and a count of 5 shows the
                        // lack-of-stock toast.
                        if((ValidateUtil.isAbsInteger(checkStock) && checkStock==0) || num < kucun){

                            // canBuyType 为0表示不限购
                            if(ValidateUtil.isAbsInteger(canBuyType) && canBuyType!=0 && ValidateUtil.isAbsInteger(canBuyCount) && canBuyCount!=0 && num >= canBuyCount){
                                // Compares with greater-or-equal because the check runs before the
                                // increment. With a limit of 5 and a count of 5, the next click
                                // would exceed the limit. It proceeds to 6 only when isOverVersion
                                // is true, and only with the original-price toast.
                                if (SysSettingUtils.isOverVersion(mContext, "4.3.50")) {
                                    ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase)+item.getCanBuyCount()+mContext.getResources().getString(com.eltalin.common.R.string.piece)+mContext.getResources().getString(R.string.calculated_original_price));
                                } else {
                                    ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase)+item.getCanBuyCount()+mContext.getResources().getString(com.eltalin.common.R.string.piece));
                                    return;
                                }
                            }

                            num ++;
                            shopCarBean.setNumber(num);
                            tvGoodNum.setVisibility(View.VISIBLE);
                            tvCut.setVisibility(View.VISIBLE);
                            // The flag is raised only around this setText, which runs the
                            // TextWatcher synchronously, so the watcher returns early and the
                            // change is reported once below.
                            settingCount[0] = true;
                            tvGoodNum.setText(""+num);
                            settingCount[0] = false;
                            if(null!=onCallBackListener){
                                if(item.getCanBuyType() != null && item.getCanBuyType() != 0){
                                    onCallBackListener.updateProduct(shopCarBean,1,true);
                                }else{
                                    onCallBackListener.updateProduct(shopCarBean,1);
                                }

                            }
                        }else{
                            ToastUtils.showShort(com.eltalin.common.R.string.Lack_of_stock);
                        }

                    }else{
                        //购物车中还没有该商品，新加入购物车
                        Integer checkStock = item.getCheckStock();
                        // For goods not yet in the cart, stock is read from the item. A null stock
                        // throws on unboxing when checkStock is not 0, and the catch logs it.
                        Integer stock = item.getStock();
                        if((ValidateUtil.isAbsInteger(checkStock) && checkStock==0) || stock!=0){
                            // This path reports nothing to onCallBackListener directly; addShopCar
                            // saves the entry and announces it through EventBus.
                            addShopCar(item);
                            tvGoodNum.setVisibility(View.VISIBLE);
                            tvCut.setVisibility(View.VISIBLE);
                            // This write is not guarded by settingCount, so the TextWatcher also
                            // runs on "1" after the entry has been saved.
                            tvGoodNum.setText("1");
                        }else{
                            ToastUtils.showShort(com.eltalin.common.R.string.Lack_of_stock);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.eTag("Eggla加入购物车", e.getMessage());
                }
            }
        });


    }

    /**
     * Builds the cart bean from the goods item with EgglaDataUtils.paseShopCar and saves or
     * updates it through SysDBUtils. It then posts two CommonEvent objects on the default
     * EventBus: the first carries the new bean, and the second is the cart update.
     */
    private void addShopCar(GoodsBean.DataBean.GoodsListBean item) {
        ShopCarBean shopCarBean = EgglaDataUtils.paseShopCar(item);
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
        EventBus.getDefault().post(new CommonEvent(51, 1,shopCarBean));
        /*更新购物车*/
        EventBus.getDefault().post(new CommonEvent(103));
    }


    /**
     * Resolves a string resource through the adapter's context, like the inline
     * getResources().getString calls above.
     */
    private String getString(int resID){
        return mContext.getResources().getString(resID);
    }
}
