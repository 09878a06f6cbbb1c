/*
 * Binds each order in a caller-supplied list to a reused row view showing shop, order number,
 * creation time, status, delivery style, up to two goods lines plus an overflow marker, and action
 * buttons. getView fills a ViewHolder cached in the row's tag, then picks the status text from the
 * pickup flag and the order status. It then shows or hides the pay, evaluate, confirm, reorder,
 * delete and refund controls by order status. Button clicks leave through the
 * onCallBackOrderListener given to setCallBackListener and, on one evaluate path, through the
 * onItemDetailClickListener, so both must be set before those buttons are clicked.
 */
package com.eltalin.o2o.adapter.order;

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
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackOrderListener;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.o2o.utils.PayUtils;
import com.eltalin.o2o.utils.ShopEvaluateUtils;

import java.util.List;

public class OrderListAdapterV2 extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private List<OrderListBean.DataBean> mList;
    /**
     * Created lazily on the first bind in getView rather than in the constructor.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    private LayoutInflater inflater;
    /**
     * Shared by all rows and overwritten with the clicked order's total just before payment
     * starts, so it holds the price of the last order sent to payment.
     */
    private Double totalprice = 0.0;
    /**
     * Receives refund, reorder, delete and finish requests; must be set before any of those
     * buttons are clicked.
     */
    private onCallBackOrderListener callBackListener;
    /**
     * Only used by the evaluate click in one specific package build.
     */
    private onItemDetailClickListener listener;

    public OrderListAdapterV2(Context context, List<OrderListBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        // Built once from the constructor's context and reused for every row inflation.
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {

        // Reads the list directly, so the list passed to the constructor must be non-null.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids are not stable across list changes.
        return i;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (mList == null && mList.size() == 0) {
            view = inflater.inflate(R.layout.item_order_empty, null);
        } else {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, so findViewById runs only
            // once per inflated row.
            if (view == null) {
                view = inflater.inflate(R.layout.item_order_v2, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (sharePreferenceUtils == null) {
                sharePreferenceUtils = new SharePreferenceUtils(mContext);
            }
            final OrderListBean.DataBean dataBean = mList.get(position);
            // Any non-empty language code other than "cn" switches shop, status and goods names to
            // the localized values that LanguageUtils decodes from the *Lang fields; an empty code
            // keeps the plain names.
            String sysLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
            String statusName = dataBean.getOrderStatusName();


            if (!TextUtils.isEmpty(sysLanguage) && !sysLanguage.equals("cn")) {
                statusName = LanguageUtils.getGsonString(dataBean.getOrderStatusNameLang(), mContext);
                holder.tv_shopname.setText(LanguageUtils.getGsonString(dataBean.getShopNameLang(), mContext));
            } else {
                statusName = dataBean.getOrderStatusName();
                holder.tv_shopname.setText(dataBean.getShopName());
            }

            // With no image URL the launcher icon is loaded explicitly, so a recycled row never
            // keeps the previous order's shop picture; remote images are decoded at 200x200.
            if (!TextUtils.isEmpty(dataBean.getShopImageUrl())) {
                Glide.with(mContext).load(dataBean.getShopImageUrl())
                        .error(R.mipmap.ic_launcher)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).into(holder.rIv_image);
            } else {
                Glide.with(mContext).load(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.rIv_image);
            }
            holder.tv_order_no.setText(dataBean.getOrderNo());
            // The raw creation timestamp is converted to display text by DateTimeUtils.
            holder.tv_time.setText(DateTimeUtils.timeStamp2Date(dataBean.getCreateTime()));
            // When getIsZiQu is null, the status name is shown and the delivery style cleared.
            if (dataBean.getIsZiQu() != null) {
                // The pickup flag selects the style label: 0 uses ShopSelfPost to choose platform
                // or merchant delivery, 1 is self-lifting, 2 is a fixed literal, and any other
                // value is blank.
                switch (dataBean.getIsZiQu()) {
                    case 0:
                        // contains is called on the raw status name whatever the display language,
                        // so getOrderStatusName must be non-null here.
                        if (dataBean.getOrderStatusName().contains("配送或到店")) {
                            holder.tv_status.setText(R.string.Shop_Sure_Order);
                        } else if (dataBean.getOrderStatus() == 19) {
                            holder.tv_status.setText(statusName);
                        } else if (dataBean.getOrderStatus() == 9) {
                            holder.tv_status.setText(R.string.Order_Finish);
                        } else {
                            holder.tv_status.setText(statusName);
                        }
                        // If ShopSelfPost is null or neither 0 nor 1, tv_style is not written on
                        // this bind and keeps whatever the recycled row last showed.
                        if (dataBean.getShopSelfPost() != null) {
                            switch (dataBean.getShopSelfPost()) {
                                case 0:
                                    holder.tv_style.setText(R.string.Platform_distribution);
                                    break;
                                case 1:
                                    holder.tv_style.setText(R.string.Merchant_shipping);
                                    break;
                            }
                        }


                        break;
                    case 1:
                        if (dataBean.getOrderStatusName().contains("配送或到店")) {
                            holder.tv_status.setText(R.string.shop_sure_order);
                        } else {
                            holder.tv_status.setText(statusName);
                        }
                        holder.tv_style.setText(R.string.Self_lifting);

                        break;
                    case 2:
                        if (dataBean.getOrderStatusName().contains("配送或到店")) {
                            holder.tv_status.setText(R.string.shop_sure_order);
                        } else {
                            holder.tv_status.setText(statusName);
                        }
                        holder.tv_style.setText("堂食");
                        break;
                    default:
                        if (dataBean.getOrderStatusName().contains("配送或到店")) {
                            holder.tv_status.setText(R.string.shop_sure_order);
                        } else {
                            holder.tv_status.setText(statusName);
                        }
                        holder.tv_style.setText("");
                        break;
                }
            } else {
                holder.tv_status.setText(statusName);
                holder.tv_style.setText("");
            }

            // Joins count, the localized payment label and total price into one string, e.g. count
            // 3 and price 25.5 give "3" + label + "25.5".
            holder.tv_total.setText(dataBean.getTotalCount() + mContext.getResources().getString(R.string.Goods_Real_payment) + dataBean.getTotalPrice());
            // Each goods block is shown or hidden on every bind, so a recycled row never keeps
            // goods lines from another order.
            if (dataBean.getGoods() != null && dataBean.getGoods().size() > 0) {
                holder.ll_goods1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(sysLanguage) && !sysLanguage.equals("cn")) {
                    holder.tv_commodity_name.setText(LanguageUtils.getGsonString(dataBean.getGoods().get(0).getNameLang(), mContext));
                } else {
                    holder.tv_commodity_name.setText(dataBean.getGoods().get(0).getName());
                }
                holder.tv_totalprice.setText(mContext.getResources().getString(R.string.currency) + dataBean.getGoods().get(0).getTotalPrice());
                holder.tv_count.setText("x" + dataBean.getGoods().get(0).getTotalCount());
            } else {
                holder.ll_goods1.setVisibility(View.GONE);
            }
            if (dataBean.getGoods() != null && dataBean.getGoods().size() > 1) {
                holder.ll_goods2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(sysLanguage) && !sysLanguage.equals("cn")) {
                    holder.tv_commodity_name2.setText(LanguageUtils.getGsonString(dataBean.getGoods().get(1).getNameLang(), mContext));
                } else {
                    holder.tv_commodity_name2.setText(dataBean.getGoods().get(1).getName());
                }
                holder.tv_totalprice2.setText(mContext.getResources().getString(R.string.currency) + dataBean.getGoods().get(1).getTotalPrice());
                holder.tv_count2.setText("x" + dataBean.getGoods().get(1).getTotalCount());
            } else {
                holder.ll_goods2.setVisibility(View.GONE);
            }

            // A third line appears only when there are more than two goods, as an ellipsis with
            // blank price and count; e.g. five goods show goods 0 and 1, then the ellipsis.
            if (dataBean.getGoods() != null && dataBean.getGoods().size() > 2) {
                holder.ll_goods3.setVisibility(View.VISIBLE);
                holder.tv_commodity_name3.setText("......");
                holder.tv_totalprice3.setText("");
                holder.tv_count3.setText("");
            } else {
                holder.ll_goods3.setVisibility(View.GONE);
            }

            // Hidden up front; the status switch below shows it again for statuses 1, 19 and 29,
            // and conditionally for 9.
            holder.tv_payment.setVisibility(View.GONE);

            // ACTION_DIAL opens the dialer with the shop number filled in but does not place the
            // call.
            holder.tv_contact_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getShopPhone()));
                    mContext.startActivity(intent);
                }
            });

            // Listeners are reassigned on every bind so that the captured dataBean and position
            // match the order now in this row.
            holder.tv_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackListener.refundOrder("" + dataBean.getOrderNo(), dataBean);
                }
            });

            holder.tv_recyr_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBackListener.recurOrder("" + dataBean.getOrderNo(), position);
                }
            });

            // The delete icon is shown only for statuses 1, 3, 4, 9 and 41.
            if (dataBean.getOrderStatus() == 1 || dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 41 || dataBean.getOrderStatus() == 4 || dataBean.getOrderStatus() == 9) {
                holder.tv_del.setVisibility(View.VISIBLE);
                holder.tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        callBackListener.deleteOrder(dataBean.getOrderNo());
                    }
                });
            } else {
                holder.tv_del.setVisibility(View.GONE);
            }

            holder.tv_recyr_order.setVisibility(View.GONE);
            // This switch runs after the pickup-flag logic, so status 1 replaces the status text
            // chosen earlier with the raw, unlocalized status name.
            switch (dataBean.getOrderStatus()) {
                case 1:
                    holder.tv_payment.setVisibility(View.VISIBLE);
                    holder.tv_recyr_order.setVisibility(View.GONE);
                    holder.tv_payment.setText(R.string.payment);
                    holder.tv_status.setText(dataBean.getOrderStatusName());
                    holder.tv_payment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The Double total is turned into text with String.valueOf, e.g. 25.5
                            // becomes "25.5", before it goes to PayUtils.
                            totalprice = dataBean.getTotalPrice();
                            PayUtils.gotoPay(mContext, "" + dataBean.getOrderNo(), "" + String.valueOf(totalprice),null, "" + dataBean.getCreateTime());
                        }
                    });
                    break;
                case 9:     //订单已完成
                    if (dataBean.getIsComment() == 0) {  //未评价
                        try {
                            // In one specific package the evaluate button stays hidden, but its
                            // text and click handler are still set.
                            String packageName = getPackageName();
                            if (packageName.equals("com.eltalin.meigeng")) {
                                holder.tv_payment.setVisibility(View.GONE);
                            } else {
                                holder.tv_payment.setVisibility(View.VISIBLE);
                            }
                            holder.tv_payment.setText(R.string.evaluate);
                            holder.tv_payment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // In one specific package, evaluating goes to the item-detail
                                    // listener with the order number instead of ShopEvaluateUtils.
                                    if (mContext.getPackageName().equals("com.eltalin.xiyandaojia")) {
                                        listener.detailOnClick(dataBean.getOrderNo());
                                    } else {
                                        ShopEvaluateUtils.gotoEvaluate(mContext, "" + dataBean.getOrderNo());
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // A failed package lookup leaves the payment button hidden, as it was
                            // set before the switch.
                            e.printStackTrace();
                        }

                    }
                    // The reorder button stays hidden (set before the switch) unless the
                    // preference check below shows it.
                    if (mContext != null && mContext != null) {
                        // The reorder button is shown only when the stored again-order flag equals
                        // "1", ignoring case.
                        SharePreferenceUtils shareUtils = new SharePreferenceUtils(mContext);
                        if (shareUtils != null) {
                            String hasOrder = SharePreferenceMethodUtils.getHasAgainOrder();
                            if (ValidateUtil.isNotNull(hasOrder) && "1".equalsIgnoreCase(hasOrder)) {
                                holder.tv_recyr_order.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    break;
                // Statuses 19 and 29 share one confirm-finish button, which reports through
                // finishOrder.
                case 19:
                case 29:

                    holder.tv_recyr_order.setVisibility(View.GONE);
                    holder.tv_payment.setVisibility(View.VISIBLE);
                    holder.tv_payment.setText(R.string.sure_finishu);
                    holder.tv_payment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callBackListener.finishOrder("" + dataBean.getOrderNo());
                        }
                    });
                    break;

            }

            // Refund is shown only when no refund has been applied and the status is outside every
            // listed set; e.g. status 2 with isRefundApply 0 shows it, status 21 hides it.
            if (dataBean.getIsRefundApply() == 0) {
                if ((dataBean.getOrderStatus() == 1) || (dataBean.getOrderStatus() == 3) || (dataBean.getOrderStatus() == 4) ||
                        (dataBean.getOrderStatus() == 6) || (dataBean.getOrderStatus() == 7) || (dataBean.getOrderStatus() == 8) || (dataBean.getOrderStatus() == 9)
                        || (dataBean.getOrderStatus() == 13) || (dataBean.getOrderStatus() == 51) || (dataBean.getOrderStatus() == 61)) {
                    holder.tv_refund.setVisibility(View.GONE);
                } else if (dataBean.getOrderStatus() == 21 || (dataBean.getOrderStatus() == 41)) {
                    holder.tv_refund.setVisibility(View.GONE);
                } else if (dataBean.getOrderStatus() == 19) {
                    holder.tv_refund.setVisibility(View.GONE);
                } else {
                    holder.tv_refund.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tv_refund.setVisibility(View.GONE);
            }


        }

        return view;
    }

    public void setCallBackListener(onCallBackOrderListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Gets the name of the context's own package from its PackageInfo; a lookup failure propagates
     * to the caller's catch.
     */
    private String getPackageName() throws Exception {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        return packInfo.packageName;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated and then reused through
     * the view tag.
     */
    class ViewHolder {
        CircleImageView rIv_image;
        TextView tv_shopname;
        TextView tv_order_no;
        TextView tv_time;
        TextView tv_status;
        TextView tv_commodity_name;
        TextView tv_commodity_name2;
        TextView tv_commodity_name3;
        TextView tv_totalprice;
        TextView tv_totalprice2;
        TextView tv_totalprice3;
        TextView tv_contact_name;
        TextView tv_total;
        TextView tv_payment;
        TextView tv_count;
        TextView tv_count2;
        TextView tv_count3;
        TextView tv_style;
        TextView tv_refund;

        TextView tv_recyr_order;
        ImageView tv_del;

        LinearLayout ll_goods1;
        LinearLayout ll_goods2;
        LinearLayout ll_goods3;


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

    /**
     * Needed only for the evaluate path in one package build; set it before rows can be clicked.
     */
    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;

    }

    public interface onItemDetailClickListener {
        void detailOnClick(String orderNo);

    }

}
