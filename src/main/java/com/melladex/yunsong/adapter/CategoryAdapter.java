/*
 * Shows a list of CategoryOrderBean entries as rows with a name and a bracketed count, and draws
 * checked entries with highlight colours and a side bar image. Callers supply the list through
 * setData and set the beans' checked flags themselves; getView only reflects those flags.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.CategoryOrderBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private List<CategoryOrderBean> list;
    private Context mContext;
    private LayoutInflater inflater;
    private String type;

    public CategoryAdapter(Context context,String type){
        mContext=context;
        this.type = type;
        inflater=LayoutInflater.from(mContext);

    }
    /**
     * 传入数据源
     * @param list
     */
    public void setData(List<CategoryOrderBean> list) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing;
        // notifyDataSetChanged is not called here, so the caller must trigger the redraw.
        if (list != null) {
            this.list = list;
        }else {
            this.list = new ArrayList<>();
        }
    }
    @Override
    public int getCount() {
        // The list is null until setData runs, so setData must be called before the adapter is
        // attached to a list view.
        return list.size();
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
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed; otherwise its holder comes back
        // from the tag.
        if (convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_category,null);
            holder.mCategoryLay=(LinearLayout)convertView.findViewById(R.id.item_category_order_lay);
            holder.mLeftImv=(ImageView) convertView.findViewById(R.id.item_category_bar_imv);
            holder.mCategory=(TextView)convertView.findViewById(R.id.item_category_txt);
            holder.mCategoryCount=(TextView)convertView.findViewById(R.id.item_category_num_txt);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        // The row reads as the name plus the count in brackets; for example, a count of 12 shows
        // as (12) beside the name.
        CategoryOrderBean tag=list.get(position);
        holder.mCategory.setText(tag.getName());
        holder.mCategoryCount.setText("("+tag.getCount()+")");
        // Both branches set the text colours, the background and the bar visibility, so a recycled
        // row never keeps the previous item's highlight.
        if(tag.isChecked()){
            holder.mCategory.setTextColor(Color.parseColor("#25b6ed"));
            holder.mCategoryCount.setTextColor(Color.parseColor("#25b6ed"));
            holder.mCategoryLay.setBackgroundColor(Color.parseColor("#f0f0f0"));
            holder.mLeftImv.setVisibility(View.VISIBLE);
        }else{
            holder.mCategory.setTextColor(Color.parseColor("#646464"));
            holder.mCategoryCount.setTextColor(Color.parseColor("#646464"));
            holder.mCategoryLay.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.mLeftImv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds one row's child views in the row's tag, so rebinding skips the lookups.
     */
    class ViewHolder{
        LinearLayout mCategoryLay;
        ImageView mLeftImv;
        TextView mCategory, mCategoryCount;

    }
}
