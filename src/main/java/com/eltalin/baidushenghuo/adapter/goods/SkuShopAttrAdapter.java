/*
 * Turns a list of SpecValues into tag views for an AutoFlowLayout, in the same way as the goods
 * spec adapter. It reads the public isSelect field to mark the chosen value as activated and as
 * the layout's selected view.
 */
package com.eltalin.baidushenghuo.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecValues;
import com.eltalin.baidushenghuo.utils.AutoFlowLayout;
import com.eltalin.baidushenghuo.utils.FlowAdapter;

import java.util.List;

public class SkuShopAttrAdapter extends FlowAdapter<SpecValues> {
    private Context context;
    private AutoFlowLayout autoFlowLayout;
    private List<SpecValues> datas;

    public SkuShopAttrAdapter(Context context, List<SpecValues> datas, AutoFlowLayout autoFlowLayout){
        super(datas);
        this.context = context;
        this.autoFlowLayout = autoFlowLayout;
        // Empties the layout first, so binding a row again does not leave the previous values in
        // place.
        autoFlowLayout.clearViews();
        this.datas=datas;
    }

    @Override
    public View getView(int position) {
        datas.get(position);
        View item = LayoutInflater.from(context).inflate(R.layout.item_dialog_value, null);
        SpecValues skuDto = getItem(position);
        TextView tvName = (TextView) item.findViewById(R.id.tv_value);
        tvName.setText(skuDto.getName());

        // Reads the isSelect field directly; the attribute adapter sets it on the first value
        // before this runs.
        if (skuDto.isSelect) {
            tvName.setActivated(true);
            autoFlowLayout.setmSelectedView(tvName);
        }
        return item;
    }
}
