/*
 * Binds one shop per row through convert: image, name, score, a line combining minimum order and
 * monthly sales, and a FlowLayout of activity tags. Each tag string is wrapped in a ShopDetailsHD
 * and handed to the FlowLayout with ShopHdItem as the item class. The whole tag list is rebuilt on
 * every bind.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.eltalin.common.widget.FlowLayout;
import com.eltalin.o2o.bean.ShopDetailsHD;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.widget.ShopHdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The MeiTuan-style shop list (more shops, category shop list): shop image, name, score, minimum
 * order with monthly sales, and the shop's activity tags (getShowGameList).
 */
public class ShopMoreListAdapter extends BaseQuickAdapter<ShopListBeanV2.DataBean, BaseViewHolder> {

    private Context context;

    public ShopMoreListAdapter(@Nullable List<ShopListBeanV2.DataBean> data, Context context) {
        super(R.layout.meituan_item_home_shop, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBeanV2.DataBean item) {
        ImageView imgIcon = helper.getView(R.id.img_icon);
        Glide.with(context).load(item.getImageUrl()).error(R.drawable.icon_no_pic).into(imgIcon);
        helper.setText(com.eltalin.common.R.id.tv_name, item.getShopName());
        // Unlike the group list, the score is shown unrounded, and a null score prints nothing.
        helper.setText(R.id.tv_score, item.getScore() != null ? item.getScore() + "" : "");
        String monthSale = "";
        // The sales part is added only when the monthly count is known, after a bar separator. The
        // line reads: flag, start fee, charging-fee text, then "|", the sales-month text, the
        // count and the unit text. A null start fee prints 0.0.
        if (item.getMonthOrderCount() != null) {
            monthSale = "|" + GetTextUtil.getResText(context, com.eltalin.common.R.string.Sales_volume_month) + item.getMonthOrderCount()
                    + GetTextUtil.getResText(context, com.eltalin.common.R.string.Single);
        }
        helper.setText(R.id.tv_yunfeiandsales, sysCommon.getMoneyFlag(context) + (item.getStartFree() != null ? item.getStartFree() : "0.0")
                + GetTextUtil.getResText(context, com.eltalin.common.R.string.charging_fee) + monthSale);
        FlowLayout flowLayoutHd = helper.getView(R.id.fl_shophd);
        if (ValidateUtil.isAbsList(item.getShowGameList())) {
            flowLayoutHd.setVisibility(View.VISIBLE);
            List<ShopDetailsHD> shopHd = new ArrayList<>();
            for (String hdText : item.getShowGameList()) {
                shopHd.add(new ShopDetailsHD(hdText));
            }
            flowLayoutHd.setDatas(shopHd, ShopHdItem.class, false);
        } else {
            // Hidden when there are no tags, so a recycled row does not keep another shop's tags.
            flowLayoutHd.setVisibility(View.GONE);
        }
    }
}
