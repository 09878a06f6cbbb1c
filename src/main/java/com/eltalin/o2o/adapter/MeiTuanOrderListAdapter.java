/*
 * Binds each order into a row: shop name and image, creation time, status text, order-type label,
 * total price, and which action views (pay/evaluate/confirm, delete, refund, reorder) are visible.
 * Status and type are first set by the isZiQu switch, then overridden by later checks on order
 * type and order status, so the order of these blocks decides the final text. The display language
 * is read from shared preferences on every bind to choose between plain and localized names. Any
 * exception thrown while binding stops the remaining steps for that row and is caught with no
 * further action.
 */
package com.eltalin.o2o.adapter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.views.RoundedImageView;

import java.util.List;

public  class MeiTuanOrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    public MeiTuanOrderListAdapter(@Nullable List data) {
        super(R.layout.meituan_item_mergeorder, data);
    }

    /**
     * Created from mContext on the first bind and reused for every later row.
     */
    private SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {

        RoundedImageView rIv_image = helper.getView(R.id.rIv_image);
        TextView tv_shopname = helper.getView(R.id.tv_shopname);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView contact_name = helper.getView(R.id.tv_contact_name);
        TextView tvTotalName = helper.getView(R.id.tv_total);
        TextView tvPayTextView = helper.getView(R.id.tv_payment);
        //订单类型
        TextView tvOrderTypeName = helper.getView(R.id.tv_style);
        TextView tv_refund  = helper.getView(R.id.tv_refund);
        TextView tv_recyr_order  = helper.getView(R.id.tv_recyr_order);
        ImageView tv_del  = helper.getView(R.id.tv_del);
        if(sharePreferenceUtils==null) {
            sharePreferenceUtils = new SharePreferenceUtils(mContext);
        }
        try {
            String orderStatusName="";
            // Defaults to "cn" when unset. Any other non-empty value switches both the status and
            // the shop name to their localized forms.
            String language = sharePreferenceUtils.getString("sameLanguage","cn");
             // The plain status name is the fallback for every later branch that displays
             // orderStatusName.
             orderStatusName = item.getOrderStatusName();
            if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                orderStatusName = LanguageUtils.getGsonString(item.getOrderStatusNameLang(), mContext);
                tv_shopname.setText(LanguageUtils.getGsonString(item.getShopNameLang()));
            } else {
                tv_shopname.setText(item.getShopName());
            }



            // An empty or null URL loads the launcher icon instead, so a recycled image view is
            // always given a new image.
            if (!TextUtils.isEmpty(item.getShopImageUrl())) {
                Glide.with(mContext)
                        .load(item.getShopImageUrl())
                        .error(R.mipmap.ic_launcher)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .override(200,200)
                        .into(rIv_image);

            } else {

                Glide.with(mContext)
                        .load(R.mipmap.ic_launcher)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(rIv_image);
            }
            tv_time.setText(GetTextUtil.getResText(mContext, R.string.Order_Time) + DateTimeUtils.timeStamp2Date(item.getCreateTime()));
            if (item.getIsZiQu() != null) {
                // A null isZiQu takes the else below, which shows the status and clears the type.
                switch (item.getIsZiQu()) {
                    case 0:
                        // The fixed phrase is matched against the untranslated status name even
                        // when the localized name is displayed. In this case only status 9 uses
                        // the finished string; 19 and every other status show orderStatusName.
                        if (item.getOrderStatusName().contains("配送或到店")) {

                            tv_status.setText(R.string.Shop_Sure_Order);
                        } else {
                            if(item.getOrderStatus()==19){
                                tv_status.setText(orderStatusName);
                            }else if(item.getOrderStatus()==9){
                                tv_status.setText(R.string.Order_Finish);
                            }else{
                                tv_status.setText(orderStatusName);
                            }

                        }
                        tvOrderTypeName.setText("");
                        break;
                    case 1://自取
                        if (item.getOrderStatusName().contains("配送或到店")) {
                            tv_status.setText(R.string.shop_sure_order);
                        } else {
                            tv_status.setText(orderStatusName);
                        }
                        tvOrderTypeName.setText(R.string.Pick_up_order);
                        break;
                    case 2://堂食
                        if (item.getOrderStatusName().contains("配送或到店")) {
                            tv_status.setText(R.string.shop_sure_order);
                        } else {
                            tv_status.setText(orderStatusName);
                        }
                        tvOrderTypeName.setText(GetTextUtil.getResText(mContext, R.string.TangShi));
                        break;
                    default:
                        if (item.getOrderStatusName().contains("配送或到店")) {
                            tv_status.setText(R.string.shop_sure_order);
                        } else {
                            tv_status.setText(orderStatusName);
                        }
                        tvOrderTypeName.setText("");
                        break;
                }
            } else {
                tv_status.setText(orderStatusName);
                tvOrderTypeName.setText("");
            }

            // Order type 16 replaces whatever label the isZiQu switch set with the group-order
            // string.
            if (null != item.getOrderType() && 16 == item
                .getOrderType()) {
                tvOrderTypeName.setText(R.string.Group_Order);
            }

            // Concatenates the label, a colon, the currency flag and the raw total price, so the
            // price appears in whatever decimal form its type prints.
            tvTotalName.setText(GetTextUtil.getResText(mContext, R.string.Total_Price) + ":" + sysCommon.getMoneyFlag(mContext)
                + item.getTotalPrice());
            // Hidden by default. Only the status switch below can show it again.
            tvPayTextView.setVisibility(View.GONE);

            // Taps on these child views are passed by view id to the base adapter's child-click
            // listener.
            helper.addOnClickListener(R.id.tv_contact_name);
            helper.addOnClickListener(R.id.tv_refund);
            helper.addOnClickListener(R.id.tv_recyr_order);

            // Delete is visible only for statuses 1, 3, 4, 9 and 41, and only then is its click
            // registered.
            if(item.getOrderStatus()!=1&&item.getOrderStatus()!=3&&item.getOrderStatus()!=41&&item.getOrderStatus()!=4&&item.getOrderStatus()!=9){
                tv_del.setVisibility(View.GONE);
            }else{
                tv_del.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.tv_del);
            }

            // Reorder starts hidden on every bind so a recycled row does not keep it. Only status
            // 9 with the preference flag set to "1" can show it.
            tv_recyr_order.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.tv_payment);
            // Status 1 shows the payment action. 19 and 29 show confirm-finish. 9 may show
            // evaluate and reorder. All other statuses leave the pay view hidden.
            switch ((int)item.getOrderStatus()){
                case 1:
                    tvPayTextView.setVisibility(View.VISIBLE);
                    tv_recyr_order.setVisibility(View.GONE);
                    tvPayTextView.setText(R.string.payment);
                    tv_status.setText(orderStatusName);
                    break;
                case 9:
                    // Evaluate is shown only for orders that have not been commented on, and not
                    // when the app's package name equals the fixed value. The text is set in both
                    // cases.
                    if (item.getIsComment() == 0) {
                        try{
                            if(getPackageName().equals("com.eltalin.meigeng")){
                                tvPayTextView.setVisibility(View.GONE);
                            }else{
                                tvPayTextView.setVisibility(View.VISIBLE);
                            }
                            tvPayTextView.setText(R.string.evaluate);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    // Reorder stays hidden (set before the switch) unless the hasAgainOrder check
                    // below shows it.
                    if(mContext!=null) {
                        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(mContext);
                        if (sharePreferenceUtils != null) {
                            // Reorder becomes visible only when this stored value is non-empty and
                            // equals "1", ignoring case.
                            String hasAgainOrder = SharePreferenceMethodUtils.getHasAgainOrder();
                            if(ValidateUtil.isNotNull(hasAgainOrder)){
                                if ("1".equalsIgnoreCase(hasAgainOrder)) {
                                    tv_recyr_order.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }
                    break;
                case 19:
                case 29:
                    tv_recyr_order.setVisibility(View.GONE);
                    tvPayTextView.setVisibility(View.VISIBLE);
                    tvPayTextView.setText(R.string.sure_finishu);
                    break;
                default:
                    break;
            }

            // Refund is offered only when no refund has been applied, the status is outside the
            // listed set, and the partial-cancel flag is 0 or 5. For example, status 2 with both
            // flags at 0 shows it, while status 9 hides it.
            if(item.getIsRefundApply().intValue()==0){
                if(item.getOrderStatus()!=1&&item.getOrderStatus()!=3&&item.getOrderStatus()!=4&&item.getOrderStatus()!=6&&item.getOrderStatus()!=7&&
                        item.getOrderStatus()!=8&&item.getOrderStatus()!=9&&item.getOrderStatus()!=13&&item.getOrderStatus()!=51&&item.getOrderStatus()!=61&&
                        item.getOrderStatus()!=21
                        &&item.getOrderStatus()!=41&&item.getOrderStatus()!=19
                        &&(item.getIsPartCancelApply()==0||item.getIsPartCancelApply()==5)){
                    tv_refund.setVisibility(View.VISIBLE);
                }else{
                    tv_refund.setVisibility(View.GONE);
                }
            }else{
                tv_refund.setVisibility(View.GONE);
            }




            // Runs after both switches, so order type 9 always ends with the pay view hidden and
            // the type label empty.
            if(item.getOrderType()!=null&&item.getOrderType()==9){
                tvPayTextView.setVisibility(View.GONE);
                tvOrderTypeName.setText("");
            }



        } catch (Exception e) {
        }
    }

    /**

     * @return  当前应用的包名

     */

    private String getPackageName() throws Exception {

        // 获取packagemanager的实例

        PackageManager packageManager = mContext.getPackageManager();

        // Looks up this context's own package info with no extra flags, so the name returned is
        // the one passed in.
        PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(),0);

        return packInfo.packageName;

    }



}
