/*
 * Turns each shop DataBean into a list row showing a picture, a name with address, score and
 * stars, an ordering line, the monthly sales, the distance, and a badge. getView reuses rows
 * through a tagged ViewHolder and rewrites every field on each bind, including visibility and
 * empty text, so a recycled row keeps nothing from its last shop. Flags are compared against
 * Integer 1, which means a null flag counts as off. The image load is tied to the Activity passed
 * in, while inflation uses the Context.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;

import java.util.List;

/**
 * The shops of a shop list or a shop search: picture, name with address, score and stars, monthly
 * orders, minimum order or booking time, distance, and a badge while the shop is closed.
 */
public class HomeShopListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Used for Glide and for the isFinishing check.
     */
    private final Activity activity;
    /**
     * Held by reference and may be null; getCount then reports zero rows.
     */
    private final List<HomeRecommendShopBean.DataBean> list;

    public HomeShopListAdapter(Context context, Activity activity, List<HomeRecommendShopBean.DataBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public HomeRecommendShopBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_list, parent, false);
            holder = new ViewHolder();
            holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            holder.tv_name_address = (TextView) view.findViewById(R.id.tv_name_address);
            holder.tv_score = (TextView) view.findViewById(R.id.tv_score);
            holder.tv_orderCounts = (TextView) view.findViewById(R.id.tv_orderCounts);
            holder.tv_appointmentTime = (TextView) view.findViewById(R.id.tv_appointmentTime);
            holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            holder.iv_dayang = (ImageView) view.findViewById(R.id.iv_dayang);
            holder.rb_xingxing = (RatingBar) view.findViewById(R.id.rb_xingxing);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        HomeRecommendShopBean.DataBean bean = getItem(position);
        // The image is loaded only while the activity is not finishing. A request through
        // Glide.with(activity) follows that activity's lifecycle, and a failed load shows
        // icon_no_pic.
        if (!activity.isFinishing()) {
            Glide.with(activity).load(bean.getImageUrl()).error(R.drawable.icon_no_pic).into(holder.iv_image);
        }
        // An empty or null address leaves the shop name alone, so "Name" is shown instead of
        // "Name(null)".
        if (!TextUtils.isEmpty(bean.getAddress())) {
            holder.tv_name_address.setText(bean.getShopName() + "(" + bean.getAddress() + ")");
        } else {
            holder.tv_name_address.setText(bean.getShopName());
        }
        // Delivery takes precedence over in-store booking. With isPeiSong 1 the row reads "￥" plus
        // startFree and "起送"; with only isDaoDian 1 it reads "可预订" and the appointment time;
        // otherwise the line is blanked.
        if (Integer.valueOf(1).equals(bean.getIsPeiSong())) {
            holder.tv_appointmentTime.setText("￥" + bean.getStartFree() + "起送");
        } else if (Integer.valueOf(1).equals(bean.getIsDaoDian())) {
            holder.tv_appointmentTime.setText("可预订  " + bean.getAppointmentTime());
        } else {
            holder.tv_appointmentTime.setText("");
        }
        holder.tv_score.setText(bean.getScore() + "");
        // A null star becomes the string "null", and parseFloat then throws; the catch sets zero
        // stars. A star of 4.5 goes through as "4.5" and becomes 4.5f.
        try {
            holder.rb_xingxing.setRating(Float.parseFloat(bean.getStar() + ""));
        } catch (Exception e) {
            holder.rb_xingxing.setRating(0);
        }
        // The badge is hidden only when isWork equals 1, so a null isWork shows it.
        holder.iv_dayang.setVisibility(Integer.valueOf(1).equals(bean.getIsWork()) ? View.GONE : View.VISIBLE);
        // Null and zero both hide the sales line. A count of 120 gives "月售120单".
        if (bean.getMonthOrderCount() != null && bean.getMonthOrderCount() != 0) {
            holder.tv_orderCounts.setVisibility(View.VISIBLE);
            holder.tv_orderCounts.setText("月售" + bean.getMonthOrderCount() + "单");
        } else {
            holder.tv_orderCounts.setVisibility(View.GONE);
        }
        // distanceText returns "" for a missing or far shop, which clears whatever text the
        // recycled row had.
        holder.tv_distance.setText(distanceText(bean.getLength()));
        return view;
    }

    /** Distance in km as shown: metres under 1 km, km under 50 km, nothing beyond. */
    static String distanceText(Double length) {
        // Null and anything from 50 up give an empty string. For example, 50.0 gives "".
        if (length == null || length >= 50) {
            return "";
        }
        // Below 1 the value is scaled to metres and rounded, so 0.35 gives "350m" and 0.9996
        // rounds to "1000m".
        if (length < 1) {
            return Math.round(length * 1000) + "m";
        }
        // From 1 to under 50 the Double's own text is used, so 3.2 gives "3.2km" and 12.345 gives
        // "12.345km".
        return length + "km";
    }

    static class ViewHolder {
        ImageView iv_image, iv_dayang;
        TextView tv_name_address, tv_score, tv_orderCounts, tv_appointmentTime, tv_distance;
        RatingBar rb_xingxing;
    }
}
