/*
 * Shows each string of a list as one text row in a RecyclerView and inflates
 * item_shop_item_game_v2 for every holder. The list passed to the constructor replaces the empty
 * default and is used by reference.
 */
package com.eltalin.o2o.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melladex.yunsong.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopItemGameAdapterV2 extends RecyclerView.Adapter<ShopItemGameAdapterV2.ChooseReleaseHolder> {

    private List<String> mData = new ArrayList<>();
    private Context mContext;

    private WeakReference<RecyclerView> mRecyclerView;

    public ShopItemGameAdapterV2(Context context, List<String> goodsImages) {
        this.mContext = context;
        mData = goodsImages;
    }
    public ChooseReleaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(mRecyclerView==null){
            mRecyclerView=new WeakReference<>((RecyclerView)parent);
        }
        return new ChooseReleaseHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_item_game_v2, parent, false));
    }
    /**
     * Only non-empty strings are written; for a null or empty one the label keeps the text the
     * holder already had.
     */
    public void onBindViewHolder(final ChooseReleaseHolder viewHolder, int position) {
        if (!TextUtils.isEmpty(mData.get(position))){
            viewHolder.tv_name.setText(mData.get(position));
        }
    }

    public int getItemCount() {
        return mData.size();
    }

   

    public class ChooseReleaseHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ChooseReleaseHolder(View convertView) {
            super(convertView);
            // The id comes from the common module's R class, while the layout comes from the app's
            // own R.
            tv_name = convertView.findViewById(com.eltalin.common.R.id.tv_name);
        }
    }
}
