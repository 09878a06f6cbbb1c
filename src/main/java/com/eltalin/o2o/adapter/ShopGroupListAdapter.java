/*
 * Fills ListView rows for group-buy shops from the list given at construction. getView reuses
 * recycled rows through a ViewHolder kept in the view's tag, binds the shop fields and formats the
 * distance. It then shows the shop's first non-null group deal. Tapping that deal starts
 * GroupGoodsActivity with the shop and deal identifiers as string extras. Rows with no usable deal
 * hide the deal strip.
 */
package com.eltalin.o2o.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.o2o.activity.group.GroupGoodsActivity;
import com.eltalin.o2o.bean.ShopListBeanV2;

import java.util.List;

/**
 * The group-buying shop list (standard style): shop image, name, score, address, distance and
 * the shop's first group deal; tapping the deal opens it.
 */
public class ShopGroupListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private Activity activity;
    private List<ShopListBeanV2.DataBean> list;

    public ShopGroupListAdapter(Activity activity, Context context, List<ShopListBeanV2.DataBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_group_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imgShop = (ImageView) convertView.findViewById(R.id.img_shop);
            viewHolder.tvShopname = (TextView) convertView.findViewById(R.id.tv_shopname);
            viewHolder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
            viewHolder.llTuan = (LinearLayout) convertView.findViewById(R.id.ll_tuan);
            viewHolder.tvTuanname = (TextView) convertView.findViewById(R.id.tv_tuanname);
            viewHolder.tvTuanprice = (TextView) convertView.findViewById(R.id.tv_tuanprice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ShopListBeanV2.DataBean shop = list.get(position);
        Glide.with(context).load(shop.getImageUrl()).error(R.drawable.icon_no_pic).into(viewHolder.imgShop);
        viewHolder.tvShopname.setText(shop.getShopName());
        // A null score leaves the field blank; otherwise the score goes through
        // JYMathDoubleUtils.round with 1 before being turned into text.
        viewHolder.tvScore.setText(shop.getScore() == null ? "" : JYMathDoubleUtils.round(shop.getScore(), 1) + "");
        viewHolder.tvAddress.setText(shop.getAddress());
        String distance = "";
        // A distance of 50 or more, or a null length, leaves the field empty. Below 1 the value is
        // multiplied by 1000 and suffixed with m, so 0.35 reads as 350 metres. From 1 up to under
        // 50 it is shown as is with km, such as 3.2km.
        if (shop.getLength() != null && shop.getLength() < 50) {
            distance = shop.getLength() < 1 ? (shop.getLength() * 1000) + "m" : shop.getLength() + "km";
        }
        viewHolder.tvDistance.setText(distance);

        // Hidden first because the row may be recycled: without this reset, a shop with no deals
        // would show the previous shop's deal and click target.
        viewHolder.llTuan.setVisibility(View.GONE);
        if (ValidateUtil.isAbsList(shop.getGoodsInfoVOList())) {
            // Null entries are skipped until one is found. The break then stops the loop, so the
            // first non-null goods is the only one shown and later deals never overwrite it.
            for (final ShopListBeanV2.DataBean.GoodsInfoVOListBean goods : shop.getGoodsInfoVOList()) {
                if (goods != null) {
                    viewHolder.llTuan.setVisibility(View.VISIBLE);
                    viewHolder.tvTuanname.setText(goods.getName());
                    viewHolder.tvTuanprice.setText(sysCommon.getMoneyFlag(context) + goods.getPrice());
                    // The listener captures this row's shop and goods as finals. A recycled row
                    // therefore gets a fresh listener that points at its current data.
                    viewHolder.llTuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GroupGoodsActivity.class);
                            intent.putExtra("shopName", shop.getShopName());
                            // Ids and isWork are sent as strings built by concatenation, so a null
                            // value becomes the text "null".
                            intent.putExtra("goodsId", "" + goods.getId());
                            intent.putExtra("shopId", "" + shop.getId());
                            intent.putExtra("isWork", "" + shop.getIsWork());
                            context.startActivity(intent);
                        }
                    });
                    break;
                }
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imgShop;
        TextView tvShopname, tvScore, tvAddress, tvDistance, tvTuanname, tvTuanprice;
        LinearLayout llTuan;
    }
}
