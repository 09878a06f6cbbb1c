/*
 * Feeds a ListView of shop rows, where each item's ShopInfo supplies every value shown. getView
 * inflates item_home_list when it is given no recycled row and keeps that row's views in a
 * ViewHolder tag. It then fills in the image, closed marker, distance, name and address, score,
 * monthly orders, star rating, start price or appointment time, and a colored tag card. The image
 * loads through Glide tied to the activity, resized to 200 by 200, with the launcher icon on
 * error. Distance runs from the shop's coordinates to the location that MyApplication held when
 * the adapter was built.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.MineLikeListBean;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.StringUtils;

import java.util.List;

/**
 * 描    述：店铺信息适配器
 */
public class MineLikeListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The activity ties Glide loads to its lifecycle and supplies the application, while context
     * is used for inflating rows and reading color resources.
     */
    private Activity activity;
    private List<MineLikeListBean.DataBean> list;
    private LayoutInflater inflater;
    private AMapLocation myAMapLocation;

    public MineLikeListAdapter(Activity activity, Context context, List<MineLikeListBean.DataBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        // The activity's application must be a MyApplication, or this cast throws
        // ClassCastException; the location it holds may be null.
        myAMapLocation = ((MyApplication) activity.getApplication()).myAMapLocation;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, even though getView guards against a null or empty list.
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // With a null or empty list, the passed convertView is returned untouched, which is null
        // when no row is being recycled.
        if (!(list == null || list.size() == 0)) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_home_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The activity block of the shared item layout is hidden on every row of this list.
            holder.ll_huodong.setVisibility(View.GONE);

            // Only isWork equal to 1 hides the closed marker; 0 or any other value shows it.
            if (list.get(position).getShopInfo().getIsWork() == 1) {
                holder.iv_dayang.setVisibility(View.GONE);
            } else {
                holder.iv_dayang.setVisibility(View.VISIBLE);
            }

            //设置图片
            Glide.with(activity).load(list.get(position).getShopInfo().getImageUrl()).error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(200, 200)
                    .into(holder.iv_image);
            double shopLatitude = list.get(position).getShopInfo().getLat();
            double shopLongitude = list.get(position).getShopInfo().getLng();
            // The shop point is built latitude first, then longitude, and the device point below
            // follows the same order.
            NaviLatLng startLatLng = new NaviLatLng(shopLatitude, shopLongitude);
            // The distance is shown only when myAMapLocation is set: its text is "null" when the
            // field is null, which StringUtils.isEmpty reports as empty. That field is read once,
            // in the constructor, so later location updates do not reach this adapter.
            if (!StringUtils.isEmpty(String.valueOf(myAMapLocation))) {
                NaviLatLng endLatLng = new NaviLatLng(myAMapLocation.getLatitude(),
                        myAMapLocation.getLongitude());
                double juli = DistributionUtils.getDistance(startLatLng, endLatLng);
                // The value from DistributionUtils.getDistance is formatted by
                // DoubleUtil.changeDouble1, and km is appended.
                holder.tv_distance.setText(DoubleUtil.changeDouble1(juli) + "km");
            }
            if (!TextUtils.isEmpty(list.get(position).getShopInfo().getAddress())) {
                // With an address, the text is the name followed by the address in parentheses,
                // e.g. name A and address B give A(B); an empty address shows the name alone.
                holder.tv_name_address.setText(list.get(position).getShopInfo().getShopName() + "(" + list.get(position).getShopInfo().getAddress() + ")");
            } else {
                holder.tv_name_address.setText(list.get(position).getShopInfo().getShopName());
            }
            holder.tv_name.setText(list.get(position).getShopInfo().getShopName());
            // A score of 0 leaves tv_score empty. tv_distance and the tag card can keep a recycled
            // row's values when their conditions skip them.
            holder.tv_score.setText("");
            if (list.get(position).getShopInfo().getScore() != 0) {
                // A nonzero score appears as its String.valueOf text.
                holder.tv_score.setText(String.valueOf(list.get(position).getShopInfo().getScore()));
            }
            if (list.get(position).getShopInfo().getOrderCounts() != 0) {
                // A nonzero count shows as e.g. 月售35单 for 35 orders, and zero hides the field.
                holder.tv_orderCounts.setText("月售" + list.get(position).getShopInfo().getOrderCounts() + "单");
                holder.tv_orderCounts.setVisibility(View.VISIBLE);
            } else {
                holder.tv_orderCounts.setVisibility(View.GONE);
            }
            try {
                // The star value goes through string concatenation and Float.parseFloat; any
                // failure is swallowed and the rating bar keeps its current value.
                holder.rb_xingxing.setRating(Float.parseFloat(list.get(position).getShopInfo().getStar() + ""));
            } catch (Exception e) {

            }
            //设置起送价或预约时间
            holder.tv_appointmentTime.setText("");
            // isAppointment 0 shows the start price, which is skipped when it equals zero.
            switch (list.get(position).getShopInfo().getIsAppointment()) {
                case 0:
                    if (0 != list.get(position).getShopInfo().getStartFree().doubleValue()) {
                        // The price appears in its own text form between ￥ and 起送.
                        holder.tv_appointmentTime.setText("￥" + list.get(position).getShopInfo().getStartFree() + "起送");
                    }
                    break;
                case 1:
                    // Value 1 shows the appointment time text. Any value other than 0 or 1 leaves
                    // the field empty.
                    if (!StringUtils.isEmpty(list.get(position).getShopInfo().getAppointmentTime())) {
                        holder.tv_appointmentTime.setText(list.get(position).getShopInfo().getAppointmentTime());
                    }
                    break;
            }
            // The Integer tag is unboxed by the switch, so the null check has to come first. Null
            // or a value outside 0 to 6 leaves the card untouched and 0 hides it. Each of 1 to 6
            // sets a label, shows the card and tints it with its own color resource.
            if (list.get(position).getShopInfo().getShopTag() != null) {
                Integer shopTag = list.get(position).getShopInfo().getShopTag();
                switch (shopTag) {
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
        }
        return convertView;
    }

    /**
     * Holds one row's views, found by id once in the constructor and reused on every rebind.
     */
    class ViewHolder {

        ImageView iv_image,       //店铺图片
                iv_dayang;       //打烊标识
        LinearLayout ll_huodong;
        TextView tv_name_address, //店铺名+店铺地址
                tv_score,           //商品评分
                tv_orderCounts,   //月销售量
                tv_appointmentTime, tv_distance, tv_name;
        RatingBar rb_xingxing;
        TextView tv_shopTag;
        CardView cv_shopTag;

        public ViewHolder(View itemView) {
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            iv_dayang = (ImageView) itemView.findViewById(R.id.iv_dayang);
            ll_huodong = (LinearLayout) itemView.findViewById(R.id.ll_huodong);
            tv_name_address = (TextView) itemView.findViewById(R.id.tv_name_address);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            tv_orderCounts = (TextView) itemView.findViewById(R.id.tv_orderCounts);
            tv_appointmentTime = (TextView) itemView.findViewById(R.id.tv_appointmentTime);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            rb_xingxing = (RatingBar) itemView.findViewById(R.id.rb_xingxing);
            tv_shopTag = (TextView) itemView.findViewById(R.id.tv_shopTag);
            cv_shopTag = (CardView) itemView.findViewById(R.id.cv_shopTag);
        }
    }
}
