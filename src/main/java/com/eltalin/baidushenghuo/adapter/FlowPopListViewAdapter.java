/*
 * Builds each filter row from scratch on every bind: the group title, then one inflated option
 * label per child, laid out by the wrapping container. The ticked state lives in the child beans,
 * not in the views. It therefore survives scrolling and stays in the list passed in.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.FiltrateBean;
import com.eltalin.baidushenghuo.views.WarpLinearLayout;

import java.util.List;

/**
 * Rows of the shop filter pop-up: each row is a filter group's name over its options; a tap on an
 * option ticks or unticks it (several per group may be ticked).
 */
public class FlowPopListViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<FiltrateBean> list;

    public FlowPopListViewAdapter(Context context, List<FiltrateBean> list) {
        this.context = context;
        this.list = list;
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
        // There is no holder here, so the two views are looked up on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_flow_pop_listview, parent, false);
        }
        TextView tvTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
        WarpLinearLayout wllOptions = (WarpLinearLayout) convertView.findViewById(R.id.wll_options);
        FiltrateBean bean = list.get(position);
        tvTypeName.setText(bean.getTypeName());
        // A recycled row still holds the previous group's options; without clearing them, options
        // would pile up.
        wllOptions.removeAllViews();
        // A group whose children are null shows only its title.
        if (bean.getChildren() != null) {
            for (final FiltrateBean.Children child : bean.getChildren()) {
                // Inflated against the container to get its layout params, but not attached yet;
                // the layout's root must be a TextView.
                final TextView tvOption = (TextView) LayoutInflater.from(context).inflate(R.layout.item_flow_pop_option, wllOptions, false);
                tvOption.setText(child.name);
                tvOption.setSelected(child.isSelected);
                tvOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the bean, then the view, so the two stay in step. Nothing else in
                        // the group changes: ticking A and then B leaves both ticked.
                        child.isSelected = !child.isSelected;
                        tvOption.setSelected(child.isSelected);
                    }
                });
                wllOptions.addView(tvOption);
            }
        }
        return convertView;
    }
}
