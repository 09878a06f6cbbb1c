/*
 * Binds a list of RestaurantListBean.DataBean shops to rows of a list widget through BaseAdapter.
 * getView inflates item_home_huodong_list only when no row is offered for reuse, caches its child
 * views in a ViewHolder stored as the row's tag, and then fills the row from the shop at that
 * position. It sets the image, name, description, delivery or booking line, score and stars, sales
 * count, up to four currently running promotions, an open/closed badge and an expected delivery
 * time. Images are loaded with Glide. The description, the promotion layouts, the badge and the
 * delivery-time view are set to VISIBLE or GONE on every bind. The adapter keeps the caller's list
 * by reference and reads it on each call.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.utils.JYMathDoubleUtils;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.PlatformListBean;
import com.eltalin.baidushenghuo.bean.RestaurantListBean;

import java.util.ArrayList;
import java.util.List;

public class HomeShopHuoDongAdapter extends BaseAdapter {
    private Context context;
    /**
     * Used only as the Glide target context for the shop image; every other Glide load in getView
     * uses context instead.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Stored exactly as passed in, with no copy, so getCount and getView always see the caller's
     * current list contents.
     */
    private List<RestaurantListBean.DataBean> list;

    public HomeShopHuoDongAdapter(Activity activity, Context context, List<RestaurantListBean.DataBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        // The inflater is created once from context and reused for every row inflation.
        this.inflater = LayoutInflater.from(context);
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
        // The row id is just the position, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (list == null && list.size() == 0) {
            convertView = inflater.inflate(R.layout.item_common_empty, null);
        } else {
            // A new row is inflated only when the list offers no view to recycle; its children are
            // looked up once and kept in a ViewHolder, so findViewById does not run again for that
            // row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_home_huodong_list, null);

                viewHolder = new ViewHolder();
                viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
                viewHolder.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
                viewHolder.iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image2);
                viewHolder.iv_image3 = (ImageView) convertView.findViewById(R.id.iv_image3);
                viewHolder.iv_image4 = (ImageView) convertView.findViewById(R.id.iv_image4);
                viewHolder.tv_name_address = (TextView) convertView.findViewById(R.id.tv_name_address);
                viewHolder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
                viewHolder.tv_orderCounts = (TextView) convertView.findViewById(R.id.tv_orderCounts);
                viewHolder.tv_appointmentTime = (TextView) convertView.findViewById(R.id.tv_appointmentTime);
                viewHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
                viewHolder.rb_xingxing = (RatingBar) convertView.findViewById(R.id.rb_xingxing);
                viewHolder.tv_huodong_1 = (TextView) convertView.findViewById(R.id.tv_huodong_1);
                viewHolder.tv_huodong_2 = (TextView) convertView.findViewById(R.id.tv_huodong_2);
                viewHolder.tv_huodong_3 = (TextView) convertView.findViewById(R.id.tv_huodong_3);
                viewHolder.tv_huodong_4 = (TextView) convertView.findViewById(R.id.tv_huodong_4);
                viewHolder.tv_peisong = (TextView) convertView.findViewById(R.id.tv_peisong);
                viewHolder.ll_huodong_4 = (LinearLayout) convertView.findViewById(R.id.ll_huodong_4);
                viewHolder.ll_huodong_3 = (LinearLayout) convertView.findViewById(R.id.ll_huodong_3);
                viewHolder.ll_huodong_2 = (LinearLayout) convertView.findViewById(R.id.ll_huodong_2);
                viewHolder.ll_huodong_1 = (LinearLayout) convertView.findViewById(R.id.ll_huodong_1);
                viewHolder.tv_safety_grade = (TextView) convertView.findViewById(R.id.tv_safety_grade);
                viewHolder.tv_descs = (TextView) convertView.findViewById(R.id.tv_descs);
                viewHolder.iv_dayang = (ImageView) convertView.findViewById(R.id.iv_dayang);
                // Storing the holder as the tag is what lets the recycled branch below get it back
                // without new lookups.
                convertView.setTag(viewHolder);
            } else {
                // A recycled row still shows the previous shop's data, so each field below has to
                // be set again for the new position.
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The shop image is loaded through the Activity, with its source data cached on disk,
            // resized to 200x200 pixels, and replaced by icon_no_pic if the load fails.
            Glide.with(activity)
                    .load(list.get(position).getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(200, 200).error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image);
            viewHolder.tv_name_address.setText(list.get(position).getShopName());

            // The check runs on the trimmed description, so whitespace-only text hides the view,
            // but the untrimmed text is what gets displayed.
            if (!TextUtils.isEmpty(list.get(position).getDescs().trim())) {
                viewHolder.tv_descs.setVisibility(View.VISIBLE);
                viewHolder.tv_descs.setText(list.get(position).getDescs());
            } else {
                viewHolder.tv_descs.setVisibility(View.GONE);
            }

            // Shops with isPeiSong 1 show minimum order and delivery fee; for example, startFree
            // 20 and yunfei 3 give "￥20起送 | 配送费￥3". Otherwise, shops with isDaoDian 1 show 可预订
            // followed by the appointment time. If neither flag is 1, this text view is not
            // touched.
            if (1 == list.get(position).getIsPeiSong()) {
                viewHolder.tv_appointmentTime.setText("￥" + list.get(position).getStartFree() + "起送 | 配送费￥" + list.get(position).getYunfei());
            } else if (1 == list.get(position).getIsDaoDian()) {
                viewHolder.tv_appointmentTime.setText("可预订  " + list.get(position).getAppointmentTime());
            }
            /*********************
             * 评论****************
             ***********/
            viewHolder.tv_score.setText("" + JYMathDoubleUtils.round(list.get(position).getScore().doubleValue(), 1));
            // The score text just above is produced by JYMathDoubleUtils.round with 1 as its
            // precision argument. The star value is turned into a string and parsed as a float. If
            // that parse throws, the exception is swallowed and the rating bar keeps whatever
            // rating it already had.
            try {
                viewHolder.rb_xingxing.setRating(Float.parseFloat(list.get(position).getStar() + ""));
            } catch (Exception e) {
            }
            /*********************
             * 销量***************
             ***********/
            if (list.get(position).getOrderCounts() != 0) {
                // A nonzero count is appended as is, so 37 gives 销量37. Zero takes the other
                // branch, which prints 销量0.
                viewHolder.tv_orderCounts.setText("销量" + list.get(position).getOrderCounts());
            } else {
                viewHolder.tv_orderCounts.setText("销量0");
            }
            /*********************
             * 目前在活动中的**********
             ***********/
            if (list.get(position).getGameList() == null || list.get(position).getGameList().isEmpty()) {
                // With a null or empty promotion list, all four promotion rows are hidden and
                // nothing else in the promotion area is set.
                viewHolder.ll_huodong_1.setVisibility(View.GONE);
                viewHolder.ll_huodong_2.setVisibility(View.GONE);
                viewHolder.ll_huodong_3.setVisibility(View.GONE);
                viewHolder.ll_huodong_4.setVisibility(View.GONE);
            } else {
                // Only promotions running right now are kept. startTime and endTime are compared
                // with System.currentTimeMillis, with both ends inclusive, and the kept promotions
                // stay in the list's own order.
                List<RestaurantListBean.DataBean.GameListBean> gameListBeanList = new ArrayList<>();
                Long nowTime = System.currentTimeMillis();
                for (int i = 0; i < list.get(position).getGameList().size(); i++) {
                    if (list.get(position).getGameList().get(i).getStartTime() <= nowTime && list.get(position).getGameList().get(i).getEndTime() >= nowTime) {
                        gameListBeanList.add(list.get(position).getGameList().get(i));
                    }
                }
                if (gameListBeanList.size() < 1) {
                    // Promotions exist, but none is active at this moment, so all four rows are
                    // hidden just as for an empty list.
                    viewHolder.ll_huodong_1.setVisibility(View.GONE);
                    viewHolder.ll_huodong_2.setVisibility(View.GONE);
                    viewHolder.ll_huodong_3.setVisibility(View.GONE);
                    viewHolder.ll_huodong_4.setVisibility(View.GONE);
                }

                if (gameListBeanList.size() >= 1) {
                    // The four size checks are not exclusive. With three active promotions, the
                    // first, second and third blocks all run, and each later block overwrites the
                    // visibility set by the earlier one. That leaves rows 1 to 3 visible and row 4
                    // hidden. Active promotions beyond the fourth are never shown.
                    viewHolder.ll_huodong_1.setVisibility(View.VISIBLE);
                    viewHolder.ll_huodong_2.setVisibility(View.GONE);
                    viewHolder.ll_huodong_3.setVisibility(View.GONE);
                    viewHolder.ll_huodong_4.setVisibility(View.GONE);
                    //1满减 2赠送
                    if (1 == gameListBeanList.get(0).getGameType()) {
                        // Game type 1 gets icon_jian, type 2 gets icon_zeng, and any other type
                        // gets icon_shou. The same mapping is repeated for slots 2 to 4.
                        Glide.with(context)
                                .load(R.drawable.icon_jian)
                                .error(R.drawable.icon_no_pic)
                                .into(viewHolder.iv_image1);
                    } else if (2 == gameListBeanList.get(0).getGameType()) {
                        Glide.with(context)
                                .load(R.drawable.icon_zeng)
                                .error(R.drawable.icon_no_pic)
                                .into(viewHolder.iv_image1);

                    } else {
                        Glide.with(context)
                                .load(R.drawable.icon_shou)
                                .error(R.drawable.icon_no_pic)
                                .into(viewHolder.iv_image1);
                    }
                    String gameName = "";
                    // Rule names are joined with a trailing space after each one, so rules A and B
                    // give "A B ". An empty rule list leaves the string empty, which hides the
                    // text view while its row stays visible.
                    for (int i = 0; i < gameListBeanList.get(0).getRuleList().size(); i++) {
                        gameName = gameName + gameListBeanList.get(0).getRuleList().get(i).getName() + " ";
                    }
                    if (!TextUtils.isEmpty(gameName)) {
                        viewHolder.tv_huodong_1.setVisibility(View.VISIBLE);
                        viewHolder.tv_huodong_1.setText(gameName);
                    } else {
                        viewHolder.tv_huodong_1.setVisibility(View.GONE);
                    }
                }

                if (gameListBeanList.size() >= 2) {
                    // Second slot: the same icon choice and rule-name joining as the first slot,
                    // applied to the second active promotion. The first row is set visible again
                    // here.
                    viewHolder.ll_huodong_1.setVisibility(View.VISIBLE);
                    viewHolder.ll_huodong_2.setVisibility(View.VISIBLE);
                    viewHolder.ll_huodong_3.setVisibility(View.GONE);
                    viewHolder.ll_huodong_4.setVisibility(View.GONE);
                    //1满减 2赠送
                    if (1 == gameListBeanList.get(1).getGameType()) {
                        Glide.with(context)
                                .load(R.drawable.icon_jian)
                                .error(R.drawable.icon_no_pic)
                                .into(viewHolder.iv_image2);
                    } else if (2 == gameListBeanList.get(1).getGameType()) {
                        Glide.with(context)
                                .load(R.drawable.icon_zeng)
                                .error(R.drawable.icon_no_pic)
                                .into(viewHolder.iv_image2);

                    } else {
                        Glide.with(context)
                                .load(R.drawable.icon_shou)
                                .error(R.drawable.icon_no_pic)
                                .into(viewHolder.iv_image2);
                    }
                    String gameName = "";
                    for (int i = 0; i < gameListBeanList.get(1).getRuleList().size(); i++) {
                        gameName = gameName + gameListBeanList.get(1).getRuleList().get(i).getName() + " ";
                    }
                    if (!TextUtils.isEmpty(gameName)) {
                        viewHolder.tv_huodong_2.setVisibility(View.VISIBLE);
                        viewHolder.tv_huodong_2.setText(gameName);
                    } else {
                        viewHolder.tv_huodong_2.setVisibility(View.GONE);
                    }
                }

                if (gameListBeanList.size() >= 3) {
                    // Third slot, using the third active promotion. Rows 1 to 3 are made visible
                    // and row 4 is hidden until the next check.
                    viewHolder.ll_huodong_1.setVisibility(View.VISIBLE);
                    viewHolder.ll_huodong_2.setVisibility(View.VISIBLE);
                    viewHolder.ll_huodong_3.setVisibility(View.VISIBLE);
                    viewHolder.ll_huodong_4.setVisibility(View.GONE);
                    //1满减 2赠送
                    if (1 == gameListBeanList.get(2).getGameType()) {
                        Glide.with(context)
                                .load(R.drawable.icon_jian)
                                .error(R.drawable.icon_no_pic)
                                .into(viewHolder.iv_image3);
                    } else if (2 == gameListBeanList.get(2).getGameType()) {
                        Glide.with(context)
                                .load(R.drawable.icon_zeng)
                                .error(R.drawable.icon_no_pic)
                                .into(viewHolder.iv_image3);

                    } else {
                        Glide.with(context)
                                .load(R.drawable.icon_shou)
                                .error(R.drawable.icon_no_pic)
                                .into(viewHolder.iv_image3);
                    }
                    String gameName = "";
                    for (int i = 0; i < gameListBeanList.get(2).getRuleList().size(); i++) {
                        gameName = gameName + gameListBeanList.get(2).getRuleList().get(i).getName() + " ";
                    }
                    if (!TextUtils.isEmpty(gameName)) {
                        viewHolder.tv_huodong_3.setVisibility(View.VISIBLE);
                        viewHolder.tv_huodong_3.setText(gameName);
                    } else {
                        viewHolder.tv_huodong_3.setVisibility(View.GONE);
                    }
                }

                if (gameListBeanList.size() >= 4) {
                    // Fourth and last slot, using the fourth active promotion. All four rows end
                    // visible.
                    viewHolder.ll_huodong_1.setVisibility(View.VISIBLE);
                    viewHolder.ll_huodong_2.setVisibility(View.VISIBLE);
                    viewHolder.ll_huodong_3.setVisibility(View.VISIBLE);
                    viewHolder.ll_huodong_4.setVisibility(View.VISIBLE);
                    //1满减 2赠送
                    if (1 == gameListBeanList.get(3).getGameType()) {
                        Glide.with(context)
                                .load(R.drawable.icon_jian)
                                .error(R.drawable.icon_no_pic)
                                .into(viewHolder.iv_image4);
                    } else if (2 == gameListBeanList.get(3).getGameType()) {
                        Glide.with(context)
                                .load(R.drawable.icon_zeng)
                                .error(R.drawable.icon_no_pic)
                                .into(viewHolder.iv_image4);

                    } else {
                        Glide.with(context)
                                .load(R.drawable.icon_shou)
                                .error(R.drawable.icon_no_pic)
                                .into(viewHolder.iv_image4);
                    }
                    String gameName = "";
                    for (int i = 0; i < gameListBeanList.get(3).getRuleList().size(); i++) {
                        gameName = gameName + gameListBeanList.get(3).getRuleList().get(i).getName() + " ";
                    }
                    if (!TextUtils.isEmpty(gameName)) {
                        viewHolder.tv_huodong_4.setVisibility(View.VISIBLE);
                        viewHolder.tv_huodong_4.setText(gameName);
                    } else {
                        viewHolder.tv_huodong_4.setVisibility(View.GONE);
                    }
                }
            }

            //是否显示已打烊
            if (list.get(position).getIsWork() == 1) { // 营业中
                // isWork 1 hides the badge. Any other value shows it, with the yueding image when
                // isAppointment is 1 and the yidayang image otherwise.
                viewHolder.iv_dayang.setVisibility(View.GONE);
            } else {
                if (list.get(position).getIsAppointment() == 1) { // 允许预约
                    Glide.with(context)
                            .load(R.drawable.yueding)
                            .error(R.drawable.icon_no_pic)
                            .into(viewHolder.iv_dayang);
                    viewHolder.iv_dayang.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(context)
                            .load(R.drawable.yidayang)
                            .error(R.drawable.icon_no_pic)
                            .into(viewHolder.iv_dayang);
                    viewHolder.iv_dayang.setVisibility(View.VISIBLE);
                }
            }
            /*********************
             * 预计送达时间（分钟）**********
             ***********/
            if (null != list.get(position).getExpectDeliveryTime() && list.get(position).getExpectDeliveryTime() > 0) {
                viewHolder.tv_distance.setVisibility(View.VISIBLE);
                // A value above 60000 is divided by 60000 with integer division, so 150000 shows
                // 2分钟. Any positive value up to 60000 shows 1分钟. A null, zero or negative value
                // hides the view in the else branch below.
                if (list.get(position).getExpectDeliveryTime() > 60 * 1000) {
                    long data = list.get(position).getExpectDeliveryTime() / (60 * 1000);
                    viewHolder.tv_distance.setText(data + "分钟");
                } else {
                    viewHolder.tv_distance.setText("1分钟");
                }
            } else {
                viewHolder.tv_distance.setVisibility(View.GONE);
            }

        }
        // In the normal branch this is the inflated or recycled row after every field has been
        // bound. In the other branch it is the freshly inflated item_common_empty view, which
        // carries no ViewHolder tag.
        return convertView;
    }


    /**
     * Holds one row's child views after the first lookup. It lives as that row's tag and is reused
     * every time the row is bound to a new position.
     */
    class ViewHolder {
        ImageView iv_image;
        ImageView iv_image1;
        ImageView iv_image2;
        ImageView iv_image3;
        ImageView iv_image4;
        TextView tv_name_address;
        TextView tv_score;
        TextView tv_orderCounts;
        TextView tv_descs;
        TextView tv_appointmentTime;
        TextView tv_distance;
        TextView tv_huodong_1;
        TextView tv_huodong_2;
        TextView tv_huodong_3;
        TextView tv_huodong_4;
        TextView tv_peisong;
        LinearLayout ll_huodong_4;
        LinearLayout ll_huodong_3;
        LinearLayout ll_huodong_2;
        LinearLayout ll_huodong_1;
        ImageView iv_dayang;

        TextView tv_safety_grade;
        RatingBar rb_xingxing;

    }
}
