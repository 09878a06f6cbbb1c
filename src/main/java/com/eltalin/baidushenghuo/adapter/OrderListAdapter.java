/*
 * Binds each order in the list into a reused row that shows shop, status, goods and action
 * buttons. Shop and goods names come from the localized fields when the stored "sameLanguage"
 * preference is anything other than "cn". getView picks the status text, style label and button
 * visibility from the pickup mode (getIsZiQu), the status code, the order type and the refund
 * flag. Button clicks open the dialer, open PaymentActivity, open ShopEvaluateUtils, or go to the
 * listeners set through setCallBackListener and setOnItemDetailClickListener. Those handlers call
 * the listeners directly, so callers set them before rows can be clicked.
 */
package com.eltalin.baidushenghuo.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackOrderListener;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.o2o.utils.ShopEvaluateUtils;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored by reference, not copied, and read on every getCount and getView call, so the
     * caller's edits show after notifyDataSetChanged.
     */
    private List<OrderListBean.DataBean> mList;
    private LayoutInflater inflater;
    /**
     * Shared by every row and written only inside the pay click handler, so it holds the price of
     * the order whose pay button was clicked last.
     */
    private Double totalprice = 0.0;
    private onItemDetailClickListener listener;
    /**
     * Created on the first getView call and reused for every later row.
     */
    private SharePreferenceUtils sharePreferenceUtils;

    public OrderListAdapter(Context mContext, List<OrderListBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items are inserted into or removed from
        // the list.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the root of item_order are
            // not applied.
            convertView = inflater.inflate(R.layout.item_order, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(mContext);
        }
        OrderListBean.DataBean dataBean = mList.get(position);
        // Defaults to "cn". Any other non-empty value makes the status, shop and goods names come
        // from the *Lang fields through LanguageUtils.getGsonString.
        String language = sharePreferenceUtils.getString("sameLanguage", "cn");
        // This first value is overwritten in both branches below. Later branches use the result as
        // the localized status name.
        String OrderStatusName = dataBean.getOrderStatusName();
        if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
            OrderStatusName = LanguageUtils.getGsonString(dataBean.getOrderStatusNameLang(),mContext);
            viewHolder.tv_shopname.setText(LanguageUtils.getGsonString(dataBean.getShopNameLang(),mContext));
        }else {
            OrderStatusName = dataBean.getOrderStatusName();
            viewHolder.tv_shopname.setText(dataBean.getShopName());
        }
        // When there is no URL, the launcher icon is loaded on purpose so that a recycled row does
        // not keep the previous shop's image.
        if (!TextUtils.isEmpty(dataBean.getShopImageUrl())){
            // SOURCE caches the original download on disk, and override decodes the image at
            // 200x200 whatever the view size.
            Glide.with(mContext)
                    .load(dataBean.getShopImageUrl())
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(200, 200)
                    .into(viewHolder.rIv_image);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.rIv_image);
        }

        viewHolder.tv_order_no.setText(dataBean.getOrderNo());
        viewHolder.tv_time.setText(DateTimeUtils.timeStamp2Date(dataBean.getCreateTime()));
        // A null getIsZiQu shows the status name and clears the style text.
        if (dataBean.getIsZiQu() != null) {
            // Case 0 takes its style label from getShopSelfPost. Cases 1 and 2 set fixed labels,
            // and any other value clears the label.
            switch (dataBean.getIsZiQu()) {
                case 0:
                    // A raw status name containing the fixed phrase is swapped for a string
                    // resource. Otherwise status 19 shows the raw, unlocalized name, status 9
                    // shows Order_Finish, and every other status shows the localized name.
                    if (dataBean.getOrderStatusName().contains("配送或到店")){
                        viewHolder.tv_status.setText(R.string.Shop_Sure_Order);
                    } else {
                        if (dataBean.getOrderStatus() == 19){
                            viewHolder.tv_status.setText(dataBean.getOrderStatusName());
                        } else if (dataBean.getOrderStatus() == 9){
                            viewHolder.tv_status.setText(R.string.Order_Finish);
                        }else {
                            viewHolder.tv_status.setText(OrderStatusName);
                        }
                    }
                    // A null value, or one other than 0 or 1, leaves tv_style as it was from the
                    // row's previous binding.
                    if (dataBean.getShopSelfPost() != null) {
                        switch (dataBean.getShopSelfPost()) {
                            case 0:
                                viewHolder.tv_style.setText(R.string.Platform_distribution);
                                break;
                            case 1:
                                viewHolder.tv_style.setText(R.string.Merchant_shipping);
                                break;
                        }
                    }
                    break;
                case 1:
                    if (dataBean.getOrderStatusName().contains("配送或到店")){
                        viewHolder.tv_status.setText(R.string.shop_sure_order);
                    } else {
                        viewHolder.tv_status.setText(OrderStatusName);
                    }
                    viewHolder.tv_style.setText(R.string.Self_lifting);
                    break;
                case 2:
                    if (dataBean.getOrderStatusName().contains("配送或到店")){
                        viewHolder.tv_status.setText(R.string.shop_sure_order);
                    } else {
                        viewHolder.tv_status.setText(OrderStatusName);
                    }
                    // This label is a fixed literal, not a string resource, so it does not follow
                    // the language preference.
                    viewHolder.tv_style.setText("堂食");
                    break;
                default:
                    if (dataBean.getOrderStatusName().contains("配送或到店")){
                        viewHolder.tv_status.setText(R.string.shop_sure_order);
                    } else {
                        viewHolder.tv_status.setText(OrderStatusName);
                    }
                    viewHolder.tv_style.setText("");
                    break;
            }
        } else {
            viewHolder.tv_status.setText(OrderStatusName);
            viewHolder.tv_style.setText("");
        }
        // This check runs after the switch, so order type 16 overrides whatever style label the
        // pickup mode chose.
        if (dataBean.getOrderType()!=null&&16==dataBean.getOrderType()){
            viewHolder.tv_style.setText("团购");
        }
        // The count, a resource label and the price are joined with no separators. For example,
        // count 3 and price 25.5 give "3" + label + "25.5".
        viewHolder.tv_total.setText(dataBean.getTotalCount() + mContext.getResources().getString(R.string.Goods_Real_payment) + dataBean.getTotalPrice());
        // The first two goods fill slots 1 and 2, and a third or later item only turns on a
        // "......" placeholder row. For example, 5 goods fill slots 1 and 2 and show the
        // placeholder. Each slot is set to GONE when it is unused so recycled rows do not show
        // stale goods.
        if (dataBean.getGoods() != null && dataBean.getGoods().size() > 0) {
            viewHolder.ll_goods1.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                viewHolder.tv_commodity_name.setText(LanguageUtils.getGsonString(dataBean.getGoods().get(0).getNameLang(),mContext));
            }else {
                viewHolder.tv_commodity_name.setText(dataBean.getGoods().get(0).getName());
            }
            // The price is prefixed with the currency string resource. The count below is prefixed
            // with "x", so a count of 2 shows "x2".
            viewHolder.tv_totalprice.setText(mContext.getResources().getString(R.string.currency)+dataBean.getGoods().get(0).getTotalPrice());
            viewHolder.tv_count.setText("x"+dataBean.getGoods().get(0).getTotalCount());
        } else {
            viewHolder.ll_goods1.setVisibility(View.GONE);
        }
        if (dataBean.getGoods() != null && dataBean.getGoods().size() > 1) {
            viewHolder.ll_goods2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                viewHolder.tv_commodity_name2.setText(LanguageUtils.getGsonString(dataBean.getGoods().get(1).getNameLang(),mContext));
            }else {
                viewHolder.tv_commodity_name2.setText(dataBean.getGoods().get(1).getName());
            }
            viewHolder.tv_totalprice2.setText(mContext.getResources().getString(R.string.currency)+dataBean.getGoods().get(1).getTotalPrice());
            viewHolder.tv_count2.setText("x"+dataBean.getGoods().get(1).getTotalCount());
        } else {
            viewHolder.ll_goods2.setVisibility(View.GONE);
        }
        if (dataBean.getGoods() != null && dataBean.getGoods().size() > 2) {
            viewHolder.ll_goods3.setVisibility(View.VISIBLE);
            viewHolder.tv_commodity_name3.setText("......");
            viewHolder.tv_totalprice3.setText("");
            viewHolder.tv_count3.setText("");
        } else {
            viewHolder.ll_goods3.setVisibility(View.GONE);
        }

        //隐藏立即支付
        viewHolder.tv_payment.setVisibility(View.GONE);

        //拨打商家电话
        viewHolder.tv_contact_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getShopPhone()));
                mContext.startActivity(intent);
            }
        });

        //申请退款
        viewHolder.tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order number is turned into a string, and the whole bean is passed along for
                // the refund flow.
                callBackListener.refundOrder(""+dataBean.getOrderNo(),dataBean);
            }
        });
        //再来一单
        viewHolder.tv_recyr_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row position is passed so the listener can find the order in its own list.
                callBackListener.recurOrder(""+dataBean.getOrderNo(),position);
            }
        });

        //删除该订单
        if (dataBean.getOrderStatus()==1||dataBean.getOrderStatus()==3
                ||dataBean.getOrderStatus()==41||dataBean.getOrderStatus()==4
                ||dataBean.getOrderStatus()==9){
            // The delete icon is shown only for statuses 1, 3, 4, 41 and 9. The click listener is
            // attached only in that case.
            viewHolder.tv_del.setVisibility(View.VISIBLE);
            viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackListener.deleteOrder(dataBean.getOrderNo());
                }
            });
        } else {
            viewHolder.tv_del.setVisibility(View.GONE);
        }

        // Reset here so that only the status 9 branch can show the reorder button again.
        viewHolder.tv_recyr_order.setVisibility(View.GONE);
        // Statuses not listed here leave the payment and reorder buttons hidden.
        switch (dataBean.getOrderStatus()) {
            case 1://待支付
                viewHolder.tv_payment.setVisibility(View.VISIBLE);
                viewHolder.tv_recyr_order.setVisibility(View.GONE);
                viewHolder.tv_payment.setText(R.string.payment);
                // This overwrites the status text chosen above with the raw name, so the localized
                // name is not used for unpaid orders.
                viewHolder.tv_status.setText(dataBean.getOrderStatusName());
                viewHolder.tv_payment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The price is read from the bean at click time, not when the row is
                        // bound.
                        totalprice = dataBean.getTotalPrice();
                        Intent intent = new Intent(mContext, PaymentActivity.class);
                        // NEW_TASK is needed when mContext is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Every extra is sent as a string. For example, a total of 12.5 becomes
                        // "12.5", and the create time goes in as its decimal text.
                        intent.putExtra("orderNo",""+dataBean.getOrderNo());
                        intent.putExtra("totalprice","" + String.valueOf(totalprice));
                        intent.putExtra("creatTime",""+ dataBean.getCreateTime());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 9 :
                // getPackageName can throw. The catch below only logs, so tv_payment stays hidden
                // when that happens.
                if (dataBean.getIsComment() == 0){
                    try {
                        // One specific application id hides the evaluate button. Every other build
                        // shows it.
                        if (getPackageName().equals("com.eltalin.meigeng")){
                            viewHolder.tv_payment.setVisibility(View.GONE);
                        }else{
                            viewHolder.tv_payment.setVisibility(View.VISIBLE);
                        }
                      viewHolder.tv_payment.setText(R.string.evaluate);
                        viewHolder.tv_payment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //评价
                                //跳转评论页
                                if (mContext.getPackageName().equals("com.eltalin.xiyandaojia")){
                                    listener.detailOnClick(dataBean.getOrderNo());
                                }else {
                                    if (dataBean.getOrderType()!=null){
                                        ShopEvaluateUtils.gotoEvaluate(mContext,""+dataBean.getOrderNo());
                                    }

                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reorder stays hidden (set before the switch) unless the preference check below
                // shows it when the preference is "1", except for type-16 orders.
                if (dataBean.getOrderType()!=null&&16==dataBean.getOrderType()){
                   viewHolder.tv_recyr_order.setVisibility(View.GONE);
               }
               if (mContext!=null){
                   SharePreferenceUtils sharePreferenceUtils=new SharePreferenceUtils(mContext);
                   if (sharePreferenceUtils!=null){
                       // The flag comes from the static SharePreferenceMethodUtils call, not from
                       // the local instance created above. It is compared to "1" ignoring case.
                       String hasAgainOrder = SharePreferenceMethodUtils.getHasAgainOrder();
                       if (ValidateUtil.isNotNull(hasAgainOrder)&&"1".equalsIgnoreCase(hasAgainOrder)){
                           viewHolder.tv_recyr_order.setVisibility(View.VISIBLE);
                           if (dataBean.getOrderType()!=null&&16==dataBean.getOrderType()){
                               viewHolder.tv_recyr_order.setVisibility(View.GONE);
                           }
                       }
                   }
               }
                break;
            // Both statuses show a confirm-receipt button that passes the order number as a string
            // to finishOrder.
            case 19:
            case 29:
                viewHolder.tv_recyr_order.setVisibility(View.GONE);
                viewHolder.tv_payment.setVisibility(View.VISIBLE);
                viewHolder.tv_payment.setText(R.string.sure_finishu);
                viewHolder.tv_payment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认收货
                        callBackListener.finishOrder(dataBean.getOrderNo()+"");
                    }
                });
                break;
        }

        // The refund button shows only when getIsRefundApply is 0 and the status is outside the 13
        // excluded codes. For example, status 2 with no refund applied shows it, status 9 hides
        // it, and any non-zero refund flag always hides it. Status 29 is not excluded, so it shows
        // both confirm receipt and refund.
        if (dataBean.getIsRefundApply()==0){
            if(dataBean.getOrderStatus()!=1
                    &&dataBean.getOrderStatus()!=3
                    &&dataBean.getOrderStatus()!=4
                    &&dataBean.getOrderStatus()!=6
                    &&dataBean.getOrderStatus()!=7
                    &&dataBean.getOrderStatus()!=8
                    &&dataBean.getOrderStatus()!=9
                    &&dataBean.getOrderStatus()!=13
                    &&dataBean.getOrderStatus()!=51
                    &&dataBean.getOrderStatus()!=61
                    &&dataBean.getOrderStatus()!=21
                    &&dataBean.getOrderStatus()!=41
                    &&dataBean.getOrderStatus()!=19
                    ){
                viewHolder.tv_refund.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_refund.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_refund.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Used by the refund, reorder, delete and confirm-receipt handlers in getView.
     */
    private onCallBackOrderListener callBackListener;

    public void setCallBackListener(onCallBackOrderListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Looks up this app's own PackageInfo by its own name and returns the packageName field. The
     * checked throws clause forces the caller to wrap the call in try/catch.
     */
    private String getPackageName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(),0);
        return packInfo.packageName;
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called only from the evaluate click, and only for one application id.
     */
    public interface onItemDetailClickListener {
        void detailOnClick(String orderNo);
    }

    /**
     * Holds the row's child views so each is looked up once per inflated row. tv_del is an
     * ImageView despite its prefix.
     */
    class ViewHolder {
        CircleImageView rIv_image;
        ImageView tv_del;
        TextView tv_shopname,
                tv_order_no,
                tv_time,
                tv_status,
                tv_commodity_name,
                tv_commodity_name2,
                tv_commodity_name3,
                tv_totalprice,
                tv_totalprice2,
                tv_totalprice3,
                tv_contact_name,tv_total,
                tv_payment,
                tv_count,
                tv_count2,tv_count3,tv_style,
                tv_refund,
                tv_recyr_order;
        LinearLayout ll_goods1, ll_goods2, ll_goods3;

        public ViewHolder(View view) {
            rIv_image = (CircleImageView) view.findViewById(R.id.rIv_image);
            tv_shopname = (TextView) view.findViewById(R.id.tv_shopname);
            tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_commodity_name = (TextView) view.findViewById(R.id.tv_commodity_name);
            tv_commodity_name2 = (TextView) view.findViewById(R.id.tv_commodity_name2);
            tv_commodity_name3 = (TextView) view.findViewById(R.id.tv_commodity_name3);
            tv_totalprice = (TextView) view.findViewById(R.id.tv_totalprice);
            tv_totalprice2 = (TextView) view.findViewById(R.id.tv_totalprice2);
            tv_totalprice3 = (TextView) view.findViewById(R.id.tv_totalprice3);
            tv_contact_name = (TextView) view.findViewById(R.id.tv_contact_name);
            tv_total = (TextView) view.findViewById(R.id.tv_total);
            tv_payment = (TextView) view.findViewById(R.id.tv_payment);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_count2 = (TextView) view.findViewById(R.id.tv_count2);
            tv_count3 = (TextView) view.findViewById(R.id.tv_count3);
            tv_style = (TextView) view.findViewById(R.id.tv_style);
            tv_refund = (TextView) view.findViewById(R.id.tv_refund);
            tv_recyr_order = (TextView) view.findViewById(R.id.tv_recyr_order);
            tv_del = (ImageView) view.findViewById(R.id.tv_del);
            ll_goods1 = (LinearLayout) view.findViewById(R.id.ll_goods1);
            ll_goods2 = (LinearLayout) view.findViewById(R.id.ll_goods2);
            ll_goods3 = (LinearLayout) view.findViewById(R.id.ll_goods3);
        }
    }
}
