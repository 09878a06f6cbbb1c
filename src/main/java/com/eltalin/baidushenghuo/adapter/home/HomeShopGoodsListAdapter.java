/*
 * Binds each shop row of a home list from ShopListBeanV2.DataBean: name, rating, monthly orders,
 * distance, a delivery or reservation line, promotion tags and a horizontal strip of goods.
 * getView reuses rows through a ViewHolder kept in the view tag. It loads the shop image through
 * Glide 200 ms after binding. On every bind it builds two nested RecyclerView adapters,
 * ShopItemGameAdapterV2 for rule names and HomeShopGoodsAdapterV2 for goods. Tapping a goods item
 * opens ModSingleGoodBaseActivity with goods fields taken from the tapped item and shop fields
 * taken from the enclosing row, while the delivery text and tag visibility also depend on values
 * read through SharePreferenceMethodUtils.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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
import com.eltalin.baidushenghuo.activity.shop.ModSingleGoodBaseActivity;
import com.eltalin.baidushenghuo.manager.AutoLineFeedLayoutManager;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.utils.ActivityUtils;
import com.eltalin.o2o.adapter.shop.ShopItemGameAdapterV2;
import com.eltalin.o2o.bean.ShopListBeanV2;

import java.util.ArrayList;
import java.util.List;

public class HomeShopGoodsListAdapter extends BaseAdapter {
    /**
     * Rows to bind; the adapter holds the reference it was given rather than a copy.
     */
    private List<ShopListBeanV2.DataBean> list;
    /**
     * Used to inflate rows, build layout managers and start activities; getView also casts it to
     * Activity, so it must be an Activity instance.
     */
    private Context context;
    private LayoutInflater inflater;
    private AMapLocationClient mLocationClient;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Target for Glide loads and for the destroyed check, so image loads are dropped once this
     * activity is gone.
     */
    private Activity activity;

    public HomeShopGoodsListAdapter(Activity activity, Context context, List<ShopListBeanV2.DataBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.sharePreferenceUtils = new SharePreferenceUtils(context);
    }

    @Override
    public int getCount() {
        // With an empty list this returns 0, so the ListView requests no row at all.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so ids change when rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (list == null && list.size() == 0) {
            convertView = inflater.inflate(R.layout.item_common_empty, null);
        } else {
            // Final so the delayed image Runnable below can reach iv_image.
            final ViewHolder holder;
            // A fresh row inflates the layout and caches each child lookup in a ViewHolder stored
            // as the tag; a recycled row only reads that holder back, so each field set below must
            // be set again on every bind or it keeps the previous shop's value.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_home_huodong_goods_list, null);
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
                holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
                holder.rv_goods = (RecyclerView) convertView.findViewById(R.id.rv_goods);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            // The URL is read at bind time, so the delayed load uses the shop this row was bound
            // to.
            final String imageUrl = list.get(position).getImageUrl();
            // The Handler is tied to the calling thread, which is the UI thread for getView, and
            // delays the load by 200 ms; runOnUiThread then runs the block at once because it is
            // already on that thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Glide rejects a destroyed Activity, so the load is skipped if the
                            // screen closed during the 200 ms wait.
                            if (ActivityUtils.isDestroy(activity)) {
                                return;
                            }
                            // SOURCE keeps the original download in the disk cache; the image is
                            // sized to 200 x 200 and icon_no_pic is shown when loading fails.
                            Glide.with(activity).load(imageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .override(200, 200)
                                    .error(R.drawable.icon_no_pic)
                                    .into(holder.iv_image);
                        }
                    });
                }
            }, 200);

            holder.tv_name_address.setText(list.get(position).getShopName());
            // Delivery shops show the minimum order and fee. The fee comes from getFixedCost only
            // when the stored delivery price type is "3"; it comes from getYunfei when the type is
            // empty, "1" or any other value.
            if (1 == list.get(position).getIsPeiSong()) {
                String shopDeliveryPriceType = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                if (!TextUtils.isEmpty(shopDeliveryPriceType) && !shopDeliveryPriceType.equals("1")) {
                    if (!TextUtils.isEmpty(shopDeliveryPriceType) && shopDeliveryPriceType.equals("3")) {
                        holder.tv_appointmentTime.setText("￥" + list.get(position).getStartFree() + "起送 | 配送费￥" + list.get(position).getFixedCost());
                    } else {
                        holder.tv_appointmentTime.setText("￥" + list.get(position).getStartFree() + "起送 | 配送费￥" + list.get(position).getYunfei());
                    }
                } else {
                    holder.tv_appointmentTime.setText("￥" + list.get(position).getStartFree() + "起送 | 配送费￥" + list.get(position).getYunfei());
                }
            } else if (1 == list.get(position).getIsDaoDian()) {
                holder.tv_appointmentTime.setText("可预订  " + list.get(position).getAppointmentTime());
            }
            holder.tv_score.setText("" + JYMathDoubleUtils.round(list.get(position).getScore(), 1));
            try {
                // The star value goes through its string form to parse as a float; any parse
                // failure is swallowed and the bar keeps its previous rating.
                holder.rb_xingxing.setRating(Float.parseFloat("" + list.get(position).getStar()));
            } catch (Exception e) {
            }
            if (list.get(position).getMonthOrderCount() != 0) {
                holder.tv_orderCounts.setText("月售" + list.get(position).getMonthOrderCount() + "单");
            } else {
                holder.tv_orderCounts.setText("月售0单");
            }
            //商家距离用户的距离

            if (list.get(position).getLength() < 50.0) {
                if (list.get(position).getLength() < 1.0) {
                    holder.tv_distance.setText(list.get(position).getLength() * 1000.0 + "m");
                } else {
                    holder.tv_distance.setText(list.get(position).getLength() + "km");

                }
            }else {
                holder.tv_distance.setText("");
            }

            if (!TextUtils.isEmpty(list.get(position).getFoodSafeLevel())) {
                holder.tv_safety_grade.setText("食品安全等级" + list.get(position).getFoodSafeLevel());
            } else {
                holder.tv_safety_grade.setText("");
            }
            // iv_dayang is hidden only when isWork is 1; any other value shows it.
            if (list.get(position).getIsWork() == 1) {
                holder.iv_dayang.setVisibility(View.GONE);
            } else {
                holder.iv_dayang.setVisibility(View.VISIBLE);
            }
            // The tag shows the stored delivery-flag text only for shops whose isSelfPost is 0; 1,
            // other values and null hide it. When the stored flag is empty, visibility is left as
            // the previous binding set it.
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
            // A new layout manager and adapter are created on every bind, replacing whatever the
            // recycled row held.
            AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager(context, false);
            holder.recyclerView.setLayoutManager(layoutManager);
            List<String> mData = new ArrayList<>();
            // Flattens the rule names of every non-null game that has a non-empty rule list, in
            // order. For example, games with rules [a, b] and [c] give [a, b, c]. getGameList
            // itself must be non-null.
            for (int i = 0; i < list.get(position).getGameList().size(); i++) {
                if (list.get(position).getGameList().get(i) != null && list.get(position).getGameList().get(i).getRuleList() != null && list.get(position).getGameList().get(i).getRuleList().size() > 0) {
                    for (int j = 0; j < list.get(position).getGameList().get(i).getRuleList().size(); j++) {
                        mData.add(list.get(position).getGameList().get(i).getRuleList().get(j).getName());
                    }
                }
            }
            ShopItemGameAdapterV2 shopItemGameAdapter = new ShopItemGameAdapterV2(context, mData);
            holder.recyclerView.removeAllViews();
            holder.recyclerView.setAdapter(shopItemGameAdapter);

            // The goods strip is built only when the shop has goods; it scrolls horizontally with
            // nested scrolling disabled.
            if (list.get(position).getGoodsInfoVOList() != null && list.get(position).getGoodsInfoVOList().size() > 0) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rv_goods.setLayoutManager(mLayoutManager);
                holder.rv_goods.setNestedScrollingEnabled(false);
                HomeShopGoodsAdapterV2 homeShopGoodsAdapterV2 = new HomeShopGoodsAdapterV2(context, list.get(position).getGoodsInfoVOList());
                holder.rv_goods.setAdapter(homeShopGoodsAdapterV2);
                homeShopGoodsAdapterV2.setOnItemClickListener(new HomeShopGoodsAdapterV2.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, ShopListBeanV2.DataBean.GoodsInfoVOListBean data, int position1) {
                        Intent modSingleGoodIntent = new Intent(context, ModSingleGoodBaseActivity.class);
                        modSingleGoodIntent.putExtra("shopId", data.getShopId());
                        modSingleGoodIntent.putExtra("name", data.getName());
                        modSingleGoodIntent.putExtra("descs", data.getDescs());
                        modSingleGoodIntent.putExtra("goodsId", data.getId());
                        modSingleGoodIntent.putExtra("imageUrl", data.getImageUrl());
                        modSingleGoodIntent.putExtra("imageUrlB", data.getImageUrlB());
                        modSingleGoodIntent.putExtra("stock", data.getStock());
                        modSingleGoodIntent.putExtra("price", data.getPrice());
                        modSingleGoodIntent.putExtra("fSellCount", data.getSellCount());
                        modSingleGoodIntent.putExtra("isPeiSong", list.get(position).getIsPeiSong());//是否允许商家配送
                        modSingleGoodIntent.putExtra("isDaoDian", list.get(position).getIsDaoDian());//是否允许到店自取
                        modSingleGoodIntent.putExtra("startfree", list.get(position).getStartFree());//商家起送金额
                        modSingleGoodIntent.putExtra("yunfei", list.get(position).getYunfei());//商家配送的配送费

                        // Coordinates and isWork are sent as Strings, so the receiver must read
                        // them with getStringExtra.
                        modSingleGoodIntent.putExtra("lat", "" + list.get(position).getLat());//shop 纬度
                        modSingleGoodIntent.putExtra("lng", "" + list.get(position).getLng());//shop 经度

                        modSingleGoodIntent.putExtra("isWork", "" + list.get(position).getIsWork());//是否店铺休息

                        modSingleGoodIntent.putExtra("shopHome", "shopHome");//商家界面进入

                        modSingleGoodIntent.putExtra("packetPrice", list.get(position).getPacketPrice());
                        modSingleGoodIntent.putExtra("goodsPacketPrice", data.getPacketPrice());
                        modSingleGoodIntent.putExtra("fixedCost", list.get(position).getFixedCost());//固定配送费

                        modSingleGoodIntent.putExtra("withinDistance", list.get(position).getWithinDistance());
                        modSingleGoodIntent.putExtra("oneKmCost", list.get(position).getOneKmCost());
                        modSingleGoodIntent.putExtra("expectDeliveryTime", list.get(position).getExpectDeliveryTime());

                        // This uses the same key as the earlier startfree extra, so this later put
                        // replaces that value and the activity receives the amount as a String.
                        modSingleGoodIntent.putExtra("startfree", "" + list.get(position).getStartFree());//商家起送金额
                        context.startActivity(modSingleGoodIntent);
                    }
                });
            } else {
                // Clearing the adapter stops a recycled row from showing another shop's goods.
                holder.rv_goods.setAdapter(null);
            }
        }
        return convertView;
    }

    /**
     * Caches the child views of item_home_huodong_goods_list so getView skips findViewById on
     * recycled rows.
     */
    class ViewHolder {
        ImageView iv_image;
        ImageView iv_image1;
        ImageView iv_image2;
        ImageView iv_image3;
        ImageView iv_image4;
        TextView tv_name_address, tv_score, tv_orderCounts, tv_appointmentTime, tv_distance;
        RatingBar rb_xingxing;
        TextView tv_peisong;
        TextView tv_safety_grade;
        ImageView iv_dayang;
        RecyclerView recyclerView;
        RecyclerView rv_goods;
    }
}
