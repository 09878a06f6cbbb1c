/*
 * Binds each menu bean to an item_mine_menu_v2 row, setting the row's label from getMenuName and
 * its icon from getImageResource on every bind. The adapter keeps no state of its own.
 */
package com.eltalin.o2o.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.eltalin.o2o.bean.MineMenuBeanV2;

import java.util.List;

public class MineFragmentAdapterV2 extends BaseQuickAdapter<MineMenuBeanV2, BaseViewHolder> {


    public MineFragmentAdapterV2(List<MineMenuBeanV2> data) {
        super(R.layout.item_mine_menu_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuBeanV2 item) {
        helper.setText(R.id.mine_mune_type, item.getMenuName());
        helper.setImageResource(R.id.mine_mune_icon, item.getImageResource());
    }

}
