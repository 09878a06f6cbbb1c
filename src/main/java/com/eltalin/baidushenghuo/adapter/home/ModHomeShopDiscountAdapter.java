/*
 * Lists plain text rows, one string per row in item_home_shop_huodong, taken from the list passed
 * to the constructor.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ModHomeShopDiscountAdapter extends RecyclerView.Adapter<ModHomeShopDiscountAdapter.ChooseReleaseHolder> {

    private Context mContext;
    /**
     * The constructor replaces this empty default with its argument.
     */
    private List<String> mData = new ArrayList<>();
    private WeakReference<RecyclerView> mRecyclerView;

    public ModHomeShopDiscountAdapter(Context context, List<String> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public ChooseReleaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Keeps a weak reference to the first parent, cast to RecyclerView, without keeping that
        // view from being collected.
        if (mRecyclerView == null) {
            mRecyclerView = new WeakReference<>((RecyclerView) parent);
        }
        return new ChooseReleaseHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_shop_huodong, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseReleaseHolder holder, int position) {

        // Null or empty strings skip setText, so a recycled holder keeps its previous text.
        if (!TextUtils.isEmpty(mData.get(position))) {
            holder.tv_name.setText(mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ChooseReleaseHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ChooseReleaseHolder(View convertView) {
            super(convertView);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }
}
