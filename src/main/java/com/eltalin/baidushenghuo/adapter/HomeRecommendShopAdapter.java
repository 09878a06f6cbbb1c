/*
 * Binds recommended shops into list rows. Each row shows an image, the name with an optional
 * address, a minimum-order or reservation line, the score and star rating, a closed badge, monthly
 * orders and the distance. Each getView reuses the row's views through the ViewHolder stored in
 * its tag and rewrites these fields from the bean at that position.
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
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;

import java.util.List;

public class HomeRecommendShopAdapter extends BaseAdapter {

    private List<HomeRecommendShopBean.DataBean> list;
    private Context context;
    private Activity activity;

    private LayoutInflater inflater;

    private AMapLocationClient mLocationClient = null;

    /**
     * Glide is bound to the activity, while the context is used only to create the inflater for
     * rows.
     */
    public HomeRecommendShopAdapter(Activity activity, Context context, List<HomeRecommendShopBean.DataBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if (list == null && list.size() == 0) {
            view = inflater.inflate(R.layout.item_common_empty, null);

        } else {
            ViewHolder holder = null;
            // Rows are inflated once and their views cached under the tag, and later binds reuse
            // them.
            if (view == null) {
                view = inflater.inflate(R.layout.item_home_list, null);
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
            // Images are requested at 200x200, with icon_no_pic shown while loading and on
            // failure.
            Glide.with(activity).load(list.get(position).getImageUrl())
                    .placeholder(R.drawable.icon_no_pic)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(200, 200)
                    .error(R.drawable.icon_no_pic).into(holder.iv_image);
            // A non-empty address is appended in parentheses, so name A and address B show as
            // A(B); otherwise the name appears alone.
            if (!TextUtils.isEmpty(list.get(position).getAddress())) {
                holder.tv_name_address.setText(list.get(position).getShopName() + "(" + list.get(position).getAddress() + ")");
            } else {
                holder.tv_name_address.setText(list.get(position).getShopName());
            }
            // Delivery shops show the minimum order. Otherwise, shops that accept in-store orders
            // show the reservation time. If neither applies, the text is cleared.
            if (1 == list.get(position).getIsPeiSong()) {
                holder.tv_appointmentTime.setText("￥" + list.get(position).getStartFree() + "起送");
            } else if (1 == list.get(position).getIsDaoDian()) {
                holder.tv_appointmentTime.setText("可预订  " + list.get(position).getAppointmentTime());
            } else {
                holder.tv_appointmentTime.setText("");
            }
            holder.tv_score.setText(list.get(position).getScore() + "");
            // The star value is turned into a string and parsed as a float; if that throws, the
            // exception is dropped and the bar keeps its previous rating.
            try {
                holder.rb_xingxing.setRating(Float.parseFloat(list.get(position).getStar() + ""));
            } catch (Exception e) {

            }

            // Only an isWork of 1 hides the dayang badge, and any other value shows it.
            if (list.get(position).getIsWork() == 1) {
                holder.iv_dayang.setVisibility(View.GONE);
            } else {
                holder.iv_dayang.setVisibility(View.VISIBLE);
            }
            // A count of 0 sets the order view to GONE. A nonzero count makes it visible again.
            if (list.get(position).getMonthOrderCount() != 0) {
                holder.tv_orderCounts.setVisibility(View.VISIBLE);
                holder.tv_orderCounts.setText("月售" + list.get(position).getMonthOrderCount() + "单");
            } else {
                holder.tv_orderCounts.setVisibility(View.GONE);
            }
            // A distance below 50 is shown, and 50 or more clears the text. Under 1, the value is
            // multiplied by 1000 and given an m suffix, so 0.5 becomes 500 in metres; from 1 up it
            // keeps the km suffix, so 3 shows as 3km.
            if (list.get(position).getLength() < 50) {
                if (list.get(position).getLength() < 1) {
                    holder.tv_distance.setText(list.get(position).getLength() * 1000 + "m");
                } else {
                    holder.tv_distance.setText(list.get(position).getLength() + "km");
                }

            } else {
                holder.tv_distance.setText("");
            }

        }
        return view;
    }

    /**
     * Holds the row's views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        ImageView iv_image, iv_dayang;
        TextView tv_name_address;
        TextView tv_score;
        TextView tv_orderCounts;
        TextView tv_appointmentTime;
        TextView tv_distance;
        RatingBar rb_xingxing;
        ListView lv_huodong;
    }
}
