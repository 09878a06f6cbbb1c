/*
 * Renders a list of CategoryOrderBean entries as single-text rows and colours the checked ones
 * differently. The list is taken in the constructor and kept as given, so a caller that changes it
 * or its checked flags must notify the adapter for the rows to redraw.
 */
package com.melladex.yunsong.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.CategoryOrderBean;

import java.util.List;

public class CategoryOrderAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<CategoryOrderBean> listBean;
    private String type;


    public CategoryOrderAdapter(Activity context, List<CategoryOrderBean> listBean, String type) {
        mContext=context;
        // Stored by reference; it must not be null, since getCount reads its size.
        this.listBean=listBean;
        this.type = type;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listBean.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, and getItemId always returns 0, so callers read beans from their
        // own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed; otherwise the holder in its tag
        // supplies the text and layout views.
        if (convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_category_order,null);
            holder.mCategoryLay=(LinearLayout)convertView.findViewById(R.id.item_category_order_lay);
            holder.mCategoryTxt=(TextView)convertView.findViewById(R.id.item_category_order_txt);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        holder.mCategoryTxt.setText(listBean.get(position).getName());
        // Both branches set the background and the text colour, so a recycled row drops any
        // earlier highlight.
        if(listBean.get(position).isChecked()){
            holder.mCategoryLay.setBackgroundColor(Color.parseColor("#f0f0f0"));
            holder.mCategoryTxt.setTextColor(Color.parseColor("#25b6ed"));
        }else{
            holder.mCategoryLay.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.mCategoryTxt.setTextColor(Color.parseColor("#646464"));
        }
        return convertView;
    }
    class ViewHolder{
        LinearLayout mCategoryLay;
        TextView mCategoryTxt;
    }
}
