/*
 * Binds one order summary per list row: shop name and logo, order number and creation time, a
 * status label and delivery-style label, up to two goods lines plus an ellipsis row, and the row's
 * action buttons. The language stored in preferences decides whether plain fields or localized
 * JSON fields are shown. Status and button state are set in stages, and later stages override
 * earlier ones: first the pickup-mode switch, then the order-status switch, then the refund rule,
 * then the order-type 9 override. Button taps are registered with the base adapter, so the host
 * handles them through its item-child click listener.
 */
package com.eltalin.o2o.adapter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.views.CircleImageView;

import java.util.List;

/**
 * Holds no per-row state; the only field is a preferences helper that is created lazily and shared
 * by all rows.
 */
public class MergeOrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    /**
     * Takes a raw List, so the element type is not checked at compile time; every row is inflated
     * from item_mergeorder.
     */
    public MergeOrderListAdapter(@Nullable List data) {
        super(R.layout.item_mergeorder, data);
    }

    /**
     * Created from mContext on the first convert call and reused for every later row.
     */
    private SharePreferenceUtils sharePreferenceUtils;


    /**
     * Called for each row bind. All views are looked up first, then every value is set inside one
     * try block, so an exception skips the rest of that row's binding and is silently discarded.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderListBean.DataBean dataBean) {
        CircleImageView rIv_image = (CircleImageView) baseViewHolder.getView(R.id.rIv_image);
        TextView tv_shopname = (TextView) baseViewHolder.getView(R.id.tv_shopname);
        TextView tv_order_no = (TextView) baseViewHolder.getView(R.id.tv_order_no);
        TextView tv_time = (TextView) baseViewHolder.getView(R.id.tv_time);
        TextView tv_status = (TextView) baseViewHolder.getView(R.id.tv_status);
        TextView tv_commodity_name = (TextView) baseViewHolder.getView(R.id.tv_commodity_name);
        TextView tv_commodity_name2 = (TextView) baseViewHolder.getView(R.id.tv_commodity_name2);
        TextView tv_commodity_name3 = (TextView) baseViewHolder.getView(R.id.tv_commodity_name3);
        TextView tv_totalprice = (TextView) baseViewHolder.getView(R.id.tv_totalprice);
        TextView tv_totalprice2 = (TextView) baseViewHolder.getView(R.id.tv_totalprice2);
        TextView tv_totalprice3 = (TextView) baseViewHolder.getView(R.id.tv_totalprice3);
        TextView tv_contact_name = (TextView) baseViewHolder.getView(R.id.tv_contact_name);
        TextView tv_total = (TextView) baseViewHolder.getView(R.id.tv_total);
        TextView tv_payment = (TextView) baseViewHolder.getView(R.id.tv_payment);
        TextView tv_count = (TextView) baseViewHolder.getView(R.id.tv_count);
        TextView tv_count2 = (TextView) baseViewHolder.getView(R.id.tv_count2);
        TextView tv_count3 = (TextView) baseViewHolder.getView(R.id.tv_count3);
        TextView tv_style = (TextView) baseViewHolder.getView(R.id.tv_style);
        TextView tv_refund = (TextView) baseViewHolder.getView(R.id.tv_refund);
        TextView tv_recyr_order = (TextView) baseViewHolder.getView(R.id.tv_recyr_order);
        ImageView tv_del = (ImageView) baseViewHolder.getView(R.id.tv_del);
        LinearLayout ll_goods1 = (LinearLayout) baseViewHolder.getView(R.id.ll_goods1);
        LinearLayout ll_goods2 = (LinearLayout) baseViewHolder.getView(R.id.ll_goods2);
        LinearLayout ll_goods3 = (LinearLayout) baseViewHolder.getView(R.id.ll_goods3);
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(mContext);
        }
        try {
            // Defaults to "cn" when nothing is stored. Any other non-empty value, for example
            // "en", switches the shop name, status name and goods names to their localized JSON
            // fields.
            String language = sharePreferenceUtils.getString("sameLanguage", "cn");
            String OrderStatusName = dataBean.getOrderStatusName();
            if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                OrderStatusName = LanguageUtils.getGsonString(dataBean.getOrderStatusNameLang(), mContext);
                tv_shopname.setText(LanguageUtils.getGsonString(dataBean.getShopNameLang()));
            } else {
                OrderStatusName = dataBean.getOrderStatusName();
                tv_shopname.setText(dataBean.getShopName());
            }
            // A shop with no image URL gets the launcher icon directly. A URL that fails to load
            // falls back to the same icon through error(). Only URL loads are resized to 200x200.
            if (!TextUtils.isEmpty(dataBean.getShopImageUrl())) {
                Glide.with(mContext).load(dataBean.getShopImageUrl()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).into(rIv_image);
            } else {
                Glide.with(mContext).load(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(rIv_image);
            }
            tv_order_no.setText(dataBean.getOrderNo());
            tv_time.setText(DateTimeUtils.timeStamp2Date(dataBean.getCreateTime()));

            // The pickup mode picks the style label and may replace the status text. A null mode
            // shows the status name and clears the style label. In every case the marker test
            // reads the untranslated getOrderStatusName, whatever the display language. Mode 0
            // uses the Shop_Sure_Order resource, while the other modes use shop_sure_order.
            if (dataBean.getIsZiQu() != null) {
                switch (dataBean.getIsZiQu()) {
                    case 0:
                        // After the marker test, status 19 keeps the possibly localized name,
                        // status 9 uses the Order_Finish resource, and any other status keeps the
                        // name.
                        if (dataBean.getOrderStatusName().contains("配送或到店")) {
                            tv_status.setText(com.eltalin.common.R.string.Shop_Sure_Order);
                        } else if (dataBean.getOrderStatus() == 19) {
                            tv_status.setText(OrderStatusName);
                        } else if (dataBean.getOrderStatus() == 9) {
                            tv_status.setText(com.eltalin.common.R.string.Order_Finish);
                        } else {
                            tv_status.setText(OrderStatusName);
                        }
                        // A null or unrecognised self-post value leaves tv_style as it was.
                        if (dataBean.getShopSelfPost() != null) {
                            switch (dataBean.getShopSelfPost()) {
                                case 0://平台
                                    tv_style.setText(com.eltalin.common.R.string.Platform_distribution);
                                    break;
                                case 1://商家
                                    tv_style.setText(com.eltalin.common.R.string.Merchant_shipping);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case 1:
                        //自取
                        if (dataBean.getOrderStatusName().contains("配送或到店")) {
                            tv_status.setText(com.eltalin.common.R.string.shop_sure_order);
                        } else {
                            tv_status.setText(OrderStatusName);
                        }
                        tv_style.setText(com.eltalin.common.R.string.Self_lifting);
                        break;
                    case 2:
                        //堂食
                        if (dataBean.getOrderStatusName().contains("配送或到店")) {
                            tv_status.setText(com.eltalin.common.R.string.shop_sure_order);
                        } else {
                            tv_status.setText(OrderStatusName);
                        }
                        // This is literal text rather than a resource, so it shows unchanged in
                        // every language.
                        tv_style.setText("堂食");
                        break;
                    default:
                        //默认
                        if (dataBean.getOrderStatusName().contains("配送或到店")) {
                            tv_status.setText(com.eltalin.common.R.string.shop_sure_order);
                        } else {
                            tv_status.setText(OrderStatusName);
                        }
                        tv_style.setText("");
                        break;
                }
            } else {
                tv_status.setText(OrderStatusName);
                tv_style.setText("");
            }
            // Order type 16 replaces whatever style label the pickup switch set.
            if (dataBean.getOrderType() != null && 16 == dataBean.getOrderType()) {
                tv_style.setText(R.string.Group_Order);//拼团订单
            }
            // The count, the payment label and the price are concatenated. For example, a count of
            // 3 and a price of 25.0 give "3", then the resource text, then "25.0".
            tv_total.setText(dataBean.getTotalCount() + mContext.getResources().getString(com.eltalin.common.R.string.Goods_Real_payment) + dataBean.getTotalPrice());
            // Only the first two goods get real rows. With 3 or more goods, rows 1 and 2 show the
            // name, the currency-prefixed price and "x" plus the count, and row 3 shows only an
            // ellipsis. With one good, rows 2 and 3 are hidden. A null or empty list hides all
            // three rows.
            if (dataBean.getGoods() != null && dataBean.getGoods().size() > 0) {
                ll_goods1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                    tv_commodity_name.setText(LanguageUtils.getGsonString(dataBean.getGoods().get(0).getNameLang()));
                } else {
                    tv_commodity_name.setText(dataBean.getGoods().get(0).getName());
                }
                tv_totalprice.setText(mContext.getResources().getString(com.eltalin.common.R.string.currency) + dataBean.getGoods().get(0).getTotalPrice());
                tv_count.setText("x" + dataBean.getGoods().get(0).getTotalCount());
            } else {
                ll_goods1.setVisibility(View.GONE);
            }
            if (dataBean.getGoods() != null && dataBean.getGoods().size() > 1) {
                ll_goods2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                    tv_commodity_name2.setText(LanguageUtils.getGsonString(dataBean.getGoods().get(1).getNameLang()));
                } else {
                    tv_commodity_name2.setText(dataBean.getGoods().get(1).getName());
                }
                tv_totalprice2.setText(mContext.getResources().getString(com.eltalin.common.R.string.currency) + dataBean.getGoods().get(1).getTotalPrice());
                tv_count2.setText("x" + dataBean.getGoods().get(1).getTotalCount());
            } else {
                ll_goods2.setVisibility(View.GONE);
            }
            if (dataBean.getGoods() != null && dataBean.getGoods().size() > 2) {
                ll_goods3.setVisibility(View.VISIBLE);
                tv_commodity_name3.setText("......");
                tv_totalprice3.setText("");
                tv_count3.setText("");
            } else {
                ll_goods3.setVisibility(View.GONE);
            }

            // The payment button starts hidden here, and the reorder button does the same below.
            // The status switch then re-shows them only for the statuses it handles.
            tv_payment.setVisibility(View.GONE);
            // Registering an id routes taps on it to the item-child click listener.
            // tv_contact_name is registered but its contents are never set here.
            baseViewHolder.addOnClickListener(R.id.tv_contact_name);
            baseViewHolder.addOnClickListener(R.id.tv_refund);
            baseViewHolder.addOnClickListener(R.id.tv_recyr_order);
            //订单删除规则：仅这些状态可删除
            if (dataBean.getOrderStatus() == 1 || dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 41 || dataBean.getOrderStatus() == 4 || dataBean.getOrderStatus() == 9) {
                tv_del.setVisibility(View.VISIBLE);
                baseViewHolder.addOnClickListener(R.id.tv_del);
            } else {
                tv_del.setVisibility(View.GONE);
            }
            tv_recyr_order.setVisibility(View.GONE);
            // tv_payment is registered for every row, even when it stays hidden.
            baseViewHolder.addOnClickListener(R.id.tv_payment);
            // Statuses without a case keep both buttons hidden. Status 1 turns tv_payment into the
            // pay button and resets the status text to the plain name, overriding the text set by
            // the pickup-mode switch.
            switch (dataBean.getOrderStatus()) {
                case 1: //待付款
                    tv_payment.setVisibility(View.VISIBLE);
                    tv_recyr_order.setVisibility(View.GONE);
                    tv_payment.setText(com.eltalin.common.R.string.payment);
                    tv_status.setText(dataBean.getOrderStatusName());
                    break;
                case 9://已完成的
                    //是否评价 0：未评价 1:已评价
                    if (dataBean.getIsComment() == 0) {//未评价
                        //美更包不显示评价按钮
                        try {
                            // Builds whose package name equals this fixed value keep the evaluate
                            // button hidden. If the package lookup throws, the exception is
                            // printed, tv_payment stays hidden and its text is left unchanged.
                            if (getPackageName().equals("com.eltalin.meigeng")) {
                                tv_payment.setVisibility(View.GONE);
                            } else {
                                tv_payment.setVisibility(View.VISIBLE);
                            }
                            tv_payment.setText(com.eltalin.common.R.string.evaluate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The reorder button stays hidden (set before the switch) unless the
                    // hasAgainOrder check below shows it.
                    if (mContext != null) {
                        // This local helper shadows the field. Only the static getHasAgainOrder
                        // value decides the outcome, and only "1" (in any letter case) shows the
                        // reorder button.
                        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(mContext);
                        if (sharePreferenceUtils != null) {
                            String hasAgainOrder = SharePreferenceMethodUtils.getHasAgainOrder();
                            if (ValidateUtil.isNotNull(hasAgainOrder)) {       //是否有重新下单功能
                                if ("1".equalsIgnoreCase(hasAgainOrder)) {
                                    tv_recyr_order.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    break;
                case 29:
                // Statuses 29 and 19 both turn tv_payment into the confirm-finish button.
                case 19://确认完成订单
                    tv_recyr_order.setVisibility(View.GONE);
                    tv_payment.setVisibility(View.VISIBLE);
                    tv_payment.setText(com.eltalin.common.R.string.sure_finishu);
                    break;
            }
            // The refund button shows only when no refund has been applied for, the status is
            // outside the listed set, and the part-cancel flag is 0 or 5. For example, status 5
            // with flag 0 or 5 shows it, status 5 with flag 2 hides it, and status 9 always hides
            // it.
            if (dataBean.getIsRefundApply() == 0) {
                if ((dataBean.getOrderStatus() == 1 || dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 4
                        || dataBean.getOrderStatus() == 6 || dataBean.getOrderStatus() == 7 || dataBean.getOrderStatus() == 8
                        || dataBean.getOrderStatus() == 9 || dataBean.getOrderStatus() == 13 || dataBean.getOrderStatus() == 51
                        || dataBean.getOrderStatus() == 61 || dataBean.getOrderStatus() == 21 || dataBean.getOrderStatus() == 41
                        || dataBean.getOrderStatus() == 19) || (dataBean.getIsPartCancelApply() != 0 && dataBean.getIsPartCancelApply() != 5)) {
                    tv_refund.setVisibility(View.GONE);
                } else {
                    tv_refund.setVisibility(View.VISIBLE);
                }
            } else {
                tv_refund.setVisibility(View.GONE);
            }
            // This runs last, so it overrides the payment button, the style label and the totals
            // set above. The first goods price becomes points followed by the integral label, and
            // the total line drops the price. For example, 2 items gives "2" followed by the
            // products text.
            if (dataBean.getOrderType() == 9) {
                tv_payment.setVisibility(View.GONE);
                tv_style.setText("");
                tv_totalprice.setText(dataBean.getIntegral() + mContext.getResources().getString(com.eltalin.common.R.string.integral));
                tv_total.setText(dataBean.getTotalCount() + mContext.getResources().getString(com.eltalin.common.R.string.products));
            }
        } catch (Exception e) {

        }
    }


    /**
     * 获取应用包名
     */
    private String getPackageName() throws Exception {
        // Looks up the app's own package through PackageManager and returns its package name.
        // getPackageInfo can throw a checked exception, which the method passes on to its caller.
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        return packInfo.packageName;
    }

}
