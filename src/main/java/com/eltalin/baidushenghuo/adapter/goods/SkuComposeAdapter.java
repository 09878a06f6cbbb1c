/*
 * Turns a list of goods specs into tag views for an AutoFlowLayout. It clears the layout when
 * built, and any spec flagged as selected is shown activated and registered as the layout's
 * selected view.
 */
package com.eltalin.baidushenghuo.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.utils.AutoFlowLayout;
import com.eltalin.baidushenghuo.utils.FlowAdapter;

import java.util.List;

public class SkuComposeAdapter extends FlowAdapter<SingleGoodsBean.InfoBean.GoodsSpecsListBean> {
    private Context context;
    private AutoFlowLayout autoFlowLayout;
    private List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> datas;

    public SkuComposeAdapter(Context context, List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> datas, AutoFlowLayout autoFlowLayout){
        super(datas);
        this.context = context;
        this.autoFlowLayout = autoFlowLayout;
        // Clears the layout when the adapter is built, so old tags are not kept next to the new
        // ones.
        autoFlowLayout.clearViews();
        this.datas=datas;
    }

    @Override
    public View getView(int position) {
        datas.get(position);
        // Inflated with no parent; the AutoFlowLayout places the returned view itself.
        View item = LayoutInflater.from(context).inflate(R.layout.item_dialog_value, null);
        SingleGoodsBean.InfoBean.GoodsSpecsListBean skuDto = getItem(position);
        TextView tvName = (TextView) item.findViewById(R.id.tv_value);
        tvName.setText(skuDto.getName());

        // Only selected specs are changed. An unselected one keeps the layout's default state, and
        // its tag is not registered.
        if (skuDto.isSelect()) {
            tvName.setActivated(true);
            autoFlowLayout.setmSelectedView(tvName);
        }
        return item;
    }
}
