/*
 * Lists cart items grouped under string keys, one RecyclerView row per group. Each row shows the
 * group's school name and an ExpandableListView filled by a fresh ShopCarAdapter. Row order
 * follows the map's iteration order, so a LinkedHashMap keeps groups in insertion order.
 */
package com.eltalin.baidushenghuo.adapter.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.ShopCarAdapter;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarListBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopCarListAdapter extends RecyclerView.Adapter<ShopCarListAdapter.ChooseReleaseHolder> {
    /**
     * This default LinkedHashMap is replaced by whatever map the constructor is given.
     */
    private Map<String, List<ShopCarListBean>> shopCarMap = new LinkedHashMap<>();

    /**
     * Kept weak so the adapter does not keep the RecyclerView alive; it is taken from the first
     * parent passed to onCreateViewHolder.
     */
    private WeakReference<RecyclerView> mRecyclerView;


    private Context mContext;


    public ShopCarListAdapter(Context context, Map<String, List<ShopCarListBean>> shopCarMap) {
        this.mContext = context;
        this.shopCarMap = shopCarMap;
    }

    /**
     * Null becomes an empty map, so getItemCount returns 0 instead of throwing.
     * notifyDataSetChanged then rebinds every row.
     */
    public void setData(Map<String, List<ShopCarListBean>> shopCarMap) {
        if (shopCarMap != null) {
            this.shopCarMap = shopCarMap;
        }else {
            this.shopCarMap = new HashMap<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public ChooseReleaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mRecyclerView == null) {
            mRecyclerView = new WeakReference<>((RecyclerView) parent);
        }
        return new ChooseReleaseHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_car_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseReleaseHolder holder, final int position) {
        // 按插入顺序取第 position 组
        final List<ShopCarListBean> item = new ArrayList<>(shopCarMap.values()).get(position);
        // An empty group leaves tv_business with whatever text the holder had before.
        if (item.size()>0){
            holder.tv_business.setText(item.get(0).getSchoolName());
        }
        // A new ShopCarAdapter is built on every bind, wrapping this group's list.
        ShopCarAdapter shopCarAdapter=new ShopCarAdapter(item,mContext);
        holder.exListView.setAdapter(shopCarAdapter);

    }

    @Override
    public int getItemCount() {
        return shopCarMap.size();
    }

    public class ChooseReleaseHolder extends RecyclerView.ViewHolder {
        TextView tv_business;
        ExpandableListView exListView;

        public ChooseReleaseHolder(View convertView) {
            super(convertView);
            tv_business=(TextView) convertView.findViewById(R.id.tv_business);
            exListView=(ExpandableListView) convertView.findViewById(R.id.exListView);

        }
    }
}
