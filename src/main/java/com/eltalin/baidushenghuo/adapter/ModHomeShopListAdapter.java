/*
 * Adapts a list of shop beans into ListView rows. Each getView call reuses or inflates a row,
 * keeps its views in a ViewHolder, and fills the text, badges and promotion labels from the bean
 * at that position. The shop image is loaded separately, 200 ms later, through Glide on the UI
 * thread. Some row state comes from shared preferences instead of the bean: the delivery price
 * type, the VR flag and the delivery flag. The list is held by reference, so any change the caller
 * makes to it shows up on the next bind.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.utils.JYMathDoubleUtils;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.home.ModHomeShopDiscountAdapter;
import com.eltalin.baidushenghuo.bean.ModHomeShopHuodongBean;
import com.eltalin.baidushenghuo.manager.AutoLineFeedLayoutManager;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.views.WarpLinearLayout;
import com.eltalin.common.utils.ActivityUtils;
import com.eltalin.o2o.utils.WebViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ModHomeShopListAdapter extends BaseAdapter {

    private AMapLocationClient mLocationClient;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Shared with the caller, not copied. It must be non-null because getCount and getItem call
     * into it directly.
     */
    private List<ModHomeShopHuodongBean.DataBean> list;
    /**
     * Built from the constructor's context. Read only for the "shopDeliveryPriceType" key, with a
     * default of "1".
     */
    private SharePreferenceUtils sharePreferenceUtils;
    private Activity activity;

    /**
     * The context must be an Activity, because the delayed image task casts context, not the
     * activity field, to Activity.
     */
    public ModHomeShopListAdapter(Activity activity,Context context, List<ModHomeShopHuodongBean.DataBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(context);
        sharePreferenceUtils = new SharePreferenceUtils(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list is reordered.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (list == null&&list.size()==0) {
            convertView = inflater.inflate(R.layout.item_common_empty, null);
        } else {
            // A new row gets its ViewHolder stored as the view tag. A recycled row reads it back,
            // so findViewById runs only once per inflated row view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_home_huodong_list_mod, null);
                holder = new ViewHolder();
                holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
                holder.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
                holder.iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image2);
                holder.iv_image3 = (ImageView) convertView.findViewById(R.id.iv_image3);
                holder.iv_image4 = (ImageView) convertView.findViewById(R.id.iv_image4);
                holder.tv_name_address = (TextView) convertView.findViewById(R.id.tv_name_address);
                holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
                holder.tv_orderCounts = (TextView) convertView.findViewById(R.id.tv_orderCounts);
                holder.tv_appointmentTime = (TextView) convertView.findViewById(R.id.tv_appointmentTime);
                holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
                holder.rb_xingxing = (RatingBar) convertView.findViewById(R.id.rb_xingxing);
                holder.tv_peisong = (TextView) convertView.findViewById(R.id.tv_peisong);
                holder.tv_safety_grade = (TextView) convertView.findViewById(R.id.tv_safety_grade);
                holder.iv_dayang = (ImageView) convertView.findViewById(R.id.iv_dayang);
                holder.iv_vr = (ImageView) convertView.findViewById(R.id.iv_vr);
                holder.tv_shopTag = (TextView) convertView.findViewById(R.id.tv_shopTag);
                holder.cv_shopTag = (CardView) convertView.findViewById(R.id.cv_shopTag);
                holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The Handler is built on the thread running getView and posts the task 200 ms later.
            // runOnUiThread then runs the inner task on the main thread. The position and holder
            // captured here are the ones from this bind.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Re-checks the list because it may have shrunk during the 200 ms
                            // wait. A position past the new end is skipped, and so is a screen
                            // that was left meanwhile, which Glide refuses.
                            if (ActivityUtils.isDestroy((Activity) context)) {
                                return;
                            }
                            if (position < list.size() && list.get(position) != null) {
                                // The image is decoded at 200x200, and the source data is
                                // disk-cached. A failed load shows icon_no_pic.
                                Glide.with(context).load(list.get(position).getImageUrl())
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200)
                                        .error(R.drawable.icon_no_pic)
                                        .into(holder.iv_image);
                            }


                        }
                    });
                }
            }, 200);//延迟200毫秒后再加载图片

            holder.tv_name_address.setText(list.get(position).getShopName());
            // For delivery shops the line reads currency, start fee, charging_fee, " | ",
            // Delivery_Fee, currency, then an amount. The amount starts as getYunfei. It is
            // replaced by getFixedCost only when the stored delivery price type is exactly "3".
            if (1 == list.get(position).getIsPeiSong()) {
                String shopDeliveryPriceTypeStr = sharePreferenceUtils.getString("shopDeliveryPriceType", "1");
                Double basePrice = 0.0;
                Double peisong = list.get(position).getYunfei();
                if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                    peisong = list.get(position).getFixedCost();
                }
                // A positive getFreeYunFei turns on the free-delivery rules. With
                // getFreeYunFeiMoney of -1 the amount shows as 0.0. When the fee is at least
                // getFreeYunFeiMoney, the amount is the result of JYMathDoubleUtils.sub on the fee
                // and that value. In every other case it shows 0.0. Without free delivery, the fee
                // is printed as it is.
                if (list.get(position).getFreeYunFei() != null && list.get(position).getFreeYunFei() > 0) {
                    if (list.get(position).getFreeYunFeiMoney() != null && list.get(position).getFreeYunFeiMoney() == -1) {
                        holder.tv_appointmentTime.setText(context.getResources().getString(R.string.currency)+list.get(position).getStartFree() + context.getResources().getString(R.string.charging_fee) + " | " + context.getResources().getString(R.string.Delivery_Fee) + context.getResources().getString(R.string.currency) + "0.0");
                    } else if (list.get(position).getFreeYunFeiMoney() != null && peisong != null && peisong >= list.get(position).getFreeYunFeiMoney()) {
                        Double xishu = JYMathDoubleUtils.sub(peisong, list.get(position).getFreeYunFeiMoney());
                        holder.tv_appointmentTime.setText(context.getResources().getString(R.string.currency)+list.get(position).getStartFree() + context.getResources().getString(R.string.charging_fee) + " | " + context.getResources().getString(R.string.Delivery_Fee) + context.getResources().getString(R.string.currency) + xishu);
                    } else {
                        holder.tv_appointmentTime.setText(context.getResources().getString(R.string.currency)+list.get(position).getStartFree() + context.getResources().getString(R.string.charging_fee) + " | " + context.getResources().getString(R.string.Delivery_Fee) + context.getResources().getString(R.string.currency) + "0.0");
                    }
                } else {
                    holder.tv_appointmentTime.setText(context.getResources().getString(R.string.currency)+list.get(position).getStartFree() + context.getResources().getString(R.string.charging_fee) + " | " + context.getResources().getString(R.string.Delivery_Fee) + context.getResources().getString(R.string.currency) + peisong);
                }
            } else if (1 == list.get(position).getIsDaoDian()) {
                holder.tv_appointmentTime.setText(context.getResources().getString(R.string.Book) + "  " + list.get(position).getAppointmentTime());
            }
            //1免配2买送3五折4优惠5新店6品牌
            if (list.get(position).getShopTag() != null) {

                // Tag 0 hides the badge card. Tags 1 to 6 set the label, make the card visible and
                // pick its colour. Any other value matches no case and leaves the card as it was.
                Integer type = list.get(position).getShopTag();
                switch (type) {
                    case 0:
                        holder.cv_shopTag.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.tv_shopTag.setText("免配");
                        holder.cv_shopTag.setVisibility(View.VISIBLE);
                        holder.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.freePeiSong));
                        break;
                    case 2:
                        holder.tv_shopTag.setText("买送");
                        holder.cv_shopTag.setVisibility(View.VISIBLE);
                        holder.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.BuyAndSend));
                        break;
                    case 3:
                        holder.tv_shopTag.setText("五折");
                        holder.cv_shopTag.setVisibility(View.VISIBLE);
                        holder.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.HalfOff));
                        break;
                    case 4:
                        holder.tv_shopTag.setText("优惠");
                        holder.cv_shopTag.setVisibility(View.VISIBLE);
                        holder.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.Discount));
                        break;
                    case 5:
                        holder.tv_shopTag.setText("新店");
                        holder.cv_shopTag.setVisibility(View.VISIBLE);
                        holder.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.NewShop));
                        break;
                    case 6:
                        holder.tv_shopTag.setText("品牌");
                        holder.cv_shopTag.setVisibility(View.VISIBLE);
                        holder.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.Brand));
                        break;
                }
            }

            // This flag is global, not per shop, so every row shows or hides its VR icon in the
            // same way. Only the exact string "1" shows it.
            String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getHasVRPanoramic();
            if ("1".equals(shopDeliveryPriceTypeStr)) {
                holder.iv_vr.setVisibility(View.VISIBLE);
            } else {
                holder.iv_vr.setVisibility(View.GONE);
            }

            // The score goes through JYMathDoubleUtils.round with 1 and is shown as text.
            holder.tv_score.setText(JYMathDoubleUtils.round(list.get(position).getScore(), 1) + "");

            // The star value is turned into a String and parsed as a float. A parse failure is
            // swallowed, so the RatingBar keeps the rating it already had.
            try {
                holder.rb_xingxing.setRating(Float.parseFloat(list.get(position).getStar() + ""));
            } catch (Exception e) {

            }

            // Both branches give the same shape: Monthly_sale_of, the count, then Single. For
            // example, 12 gives the count text "12", and 0 gives "0".
            if (list.get(position).getMonthOrderCount() != 0) {
                holder.tv_orderCounts.setText(context.getResources().getString(R.string.Monthly_sale_of) + list.get(position).getMonthOrderCount() + context.getResources().getString(R.string.Single));
            } else {
                holder.tv_orderCounts.setText(context.getResources().getString(R.string.Monthly_sale_of) + "0" + context.getResources().getString(R.string.Single));
            }

            // Distances under 1 are multiplied by 1000 and given an "m" suffix. Distances from 1
            // up to under 50 get "km". Anything 50 or above clears the text. For example, 0.5
            // takes the metre branch, 12 takes the km branch, and 60 shows nothing.
            if (list.get(position).getLength() < 50) {
                if (list.get(position).getLength() < 1) {
                    holder.tv_distance.setText((list.get(position).getLength() * 1000) + "m");
                } else {
                    holder.tv_distance.setText((list.get(position).getLength()) + "km");
                }
            } else {
                holder.tv_distance.setText("");
            }

            // Rule names are flattened in order from every non-null game that has a non-empty rule
            // list. For example, two games with rules [a,b] and [c] give [a,b,c]. The layout
            // manager and the adapter are built again on each bind.
            if (list.get(position).getGameList() != null && list.get(position).getGameList().size() > 0) {
                holder.recyclerView.setVisibility(View.VISIBLE);
                //盛放标签的集合
                AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager(context, false);
                holder.recyclerView.setLayoutManager(layoutManager);
                List<String> ruleNames = new ArrayList<>();
                for (int i = 0; i < list.get(position).getGameList().size(); i++) {
                    if (list.get(position).getGameList().get(i) != null && list.get(position).getGameList().get(i).getRuleList() != null && list.get(position).getGameList().get(i).getRuleList().size() > 0) {
                        for (int j = 0; j < list.get(position).getGameList().get(i).getRuleList().size(); j++) {
                            ruleNames.add(list.get(position).getGameList().get(i).getRuleList().get(j).getName());

                        }
                    }
                }

                ModHomeShopDiscountAdapter adapter = new ModHomeShopDiscountAdapter(context, ruleNames);
                // Removes the child views left by the row's earlier bind before the new adapter is
                // attached.
                holder.recyclerView.removeAllViews();
                holder.recyclerView.setAdapter(adapter);
            } else {
                holder.recyclerView.setVisibility(View.GONE);
            }

            // An empty or null level clears the text, so a recycled row does not keep another
            // shop's grade.
            if (!TextUtils.isEmpty(list.get(position).getFoodSafeLevel())) {
                holder.tv_safety_grade.setText("食品安全等级" + list.get(position).getFoodSafeLevel());
            } else {
                holder.tv_safety_grade.setText("");
            }
            // Only an IsWork of 1 hides iv_dayang. Every other value shows it.
            if (list.get(position).getIsWork() == 1) {
                holder.iv_dayang.setVisibility(View.GONE);
            } else {
                holder.iv_dayang.setVisibility(View.VISIBLE);
            }

            // The delivery flag comes from global preferences. When it is empty, tv_peisong is
            // left untouched. Otherwise only an IsSelfPost of 0 shows the flag text; 1, any other
            // value or null hide it.
            if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getDelivery_flag())) {
                if (list.get(position).getIsSelfPost() != null) {
                    if (list.get(position).getIsSelfPost() == 0) {
                        holder.tv_peisong.setVisibility(View.VISIBLE);
                        holder.tv_peisong.setText(SharePreferenceMethodUtils.getDelivery_flag());
                    } else if (1 == list.get(position).getIsSelfPost()) {
                        holder.tv_peisong.setVisibility(View.GONE);
                    } else {
                        holder.tv_peisong.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_peisong.setVisibility(View.GONE);
                }
            }

            // A new listener is set on every bind, so the click always uses this row's current
            // position. The shop name is passed to the web view.
            holder.iv_vr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewUtils.openNetWebView(context, "https://www.kuleiman.com/111431/index.html", list.get(position).getShopName());
                }
            });
        }
        return convertView;
    }

    /**
     * Keeps the row's views so a recycled row does not look them up again. Only the fields
     * assigned when the row is inflated can be used in getView.
     */
    class ViewHolder {
        ImageView iv_image, iv_image1, iv_image2, iv_image3, iv_image4, iv_dayang, iv_vr;
        TextView tv_name_address, tv_score, tv_appointmentTime, tv_distance, tv_orderCounts, tv_peisong, tv_safety_grade, tv_shopTag;
        RecyclerView recyclerView;
        RatingBar rb_xingxing;
        WarpLinearLayout ll_nearby_shop;
        CardView cv_shopTag;
    }
}
