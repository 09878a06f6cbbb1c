/*
 * Fills an expandable list with an order's goods: one group per entry of the order info list, and
 * one child per item in that entry's goods list. Group rows show the shop name, the address and a
 * fulfilment label. Child rows show one item's image, name, specs, price and quantity, plus an
 * evaluate link that opens EvaluateOrderActivity for that item. Whether the link shows depends on
 * the isFinish flag given at construction. The discount icon and the name depend on two stored
 * preferences.
 */
package com.eltalin.baidushenghuo.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.order.EvaluateOrderActivity;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysUtils;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsExpandListViewAdapter extends BaseExpandableListAdapter implements Serializable {
    private Context context = null;
    /**
     * Held by reference, and counts and rows are read from it each time they are asked for. It
     * must stay non-null, and so must each entry's goods list.
     */
    private List<OrderDetailBean.InfoBean.OrderInfoListBean> list;
    /**
     * When false, the evaluate link is hidden on every child row. When true, it shows only for
     * items whose isComment is 0.
     */
    private boolean isFinish = false;
    private SharePreferenceUtils sharePreferenceUtils;

    public OrderGoodsExpandListViewAdapter(Context context, List<OrderDetailBean.InfoBean.OrderInfoListBean> list, boolean isFinish) {
        this.context = context;
        this.list = list;
        this.isFinish = isFinish;
        sharePreferenceUtils = new SharePreferenceUtils(context);
    }

    /**
     * Registration is a no-op, so the adapter keeps no observers and has none to tell when the
     * list changes.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty goods list gives a group with no children.
        return list.get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so a child id is unique only within its group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row comes from SysUtils.getItemView on every call and convertView is not reused,
        // so no text from another group can linger in it.
        View itemView = SysUtils.getItemView(context, R.layout.item_order_goods_group);
        TextView tv_shopname = (TextView) itemView.findViewById(R.id.tv_shopname);
        TextView tv_style = (TextView) itemView.findViewById(R.id.tv_style);
        TextView tv_delivery_address = (TextView) itemView.findViewById(R.id.tv_delivery_address);
        tv_shopname.setText(list.get(groupPosition).getShopName());
        tv_delivery_address.setText(list.get(groupPosition).getAddress());
        // Code "0" shows the distribution string and "1" the Self_lifting string from resources,
        // while "2" sets a fixed literal that is not read from resources. A null or any other code
        // leaves tv_style with the layout's own text.
        if (list.get(groupPosition).getIsZiQu() != null) {
            switch (list.get(groupPosition).getIsZiQu()) {
                case "0":
                    tv_style.setText(context.getResources().getString(R.string.distribution));
                    break;
                case "1":
                    tv_style.setText(context.getResources().getString(R.string.Self_lifting));
                    break;
                case "2":
                    tv_style.setText("堂食");
                    break;
            }
        }

        return itemView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A layout is inflated only when none is passed in. The holder kept in its tag is reused,
        // so the view lookups run once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payment, parent, false);
        }
        OrderGoodsExpandListViewAdapter.ViewHolder holder = (OrderGoodsExpandListViewAdapter.ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new OrderGoodsExpandListViewAdapter.ViewHolder();
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_evaluate = (TextView) convertView.findViewById(R.id.tv_evaluate);
            holder.tv_commodity_name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(holder);
        }
        final OrderDetailBean.InfoBean.GoodsBean listBean = list.get(groupPosition).getGoods().get(childPosition);
        String isZheKou = SharePreferenceMethodUtils.getIsShowZhekouTip();
        // The discount icon appears only when the stored tip flag is "1" and the item's isZhekou
        // is also "1". Every other case clears the drawables, because a recycled row may still
        // carry the icon from an earlier item.
        if (!TextUtils.isEmpty(isZheKou) && isZheKou.equals("1")) {

            if (!TextUtils.isEmpty(listBean.isZhekou) && listBean.isZhekou.equals("1")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_zhe);
                // The bounds are set to the icon's minimum size first, because
                // setCompoundDrawables uses the bounds the drawable already has.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_name.setCompoundDrawables(drawable, null, null, null);
            } else {
                //画布四个方向
                holder.tv_name.setCompoundDrawables(null, null, null, null);
            }

        } else {
            holder.tv_name.setCompoundDrawables(null, null, null, null);
        }
        // The language defaults to "cn". Any other non-empty value, for example "en", shows the
        // name from LanguageUtils.getGsonString on getNameLang. "cn" or an empty value shows
        // getName.
        String language = sharePreferenceUtils.getString("sameLanguage", "cn");
        if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
            holder.tv_name.setText(LanguageUtils.getGsonString(listBean.getNameLang(), context));
        } else {
            holder.tv_name.setText(listBean.getName());
        }
        holder.tv_price.setText(context.getResources().getString(R.string.currency) + listBean.getGoodsPrice());
        // Specs and attribute values are joined with no separator, so "500g" and "large" give
        // "500glarge".
        holder.tv_commodity_name.setText(listBean.getSpecs() + listBean.goodsAttrVals);
        // Shows the item's total count, so 3 becomes "x 3".
        holder.tv_number.setText("x " + listBean.getTotalCount());
        // Loads at 200 by 200 pixels, caches the source data on disk and falls back to the
        // launcher icon on error.
        Glide.with(context)
                .load(listBean.getImageUrl())
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(holder.iv_image);
        if (isFinish) {
            if (listBean.getIsComment() == 0) {
                holder.tv_evaluate.setVisibility(View.VISIBLE);
            } else {
                holder.tv_evaluate.setVisibility(View.GONE);
            }
        } else {
            holder.tv_evaluate.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so on a recycled row it captures this row's item
        // rather than the one shown there before.
        holder.tv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EvaluateOrderActivity.class);
                // The order number is turned into a string by concatenation. type is always
                // "good", and the item is named by its goods id and goods specs id.
                intent.putExtra("orderNo", "" + listBean.getOrderNo());
                intent.putExtra("type", "good");
                intent.putExtra("id", listBean.getGoodsId());
                intent.putExtra("goodsSpecsId", listBean.getGoodsSpecsId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * Stored as the child row's tag in getChildView and reused when that row is recycled.
     */
    private static class ViewHolder {
        ImageView iv_image;
        TextView tv_commodity_name;
        TextView tv_evaluate;
        TextView tv_number;
        TextView tv_name;
        TextView tv_price;

    }

}
