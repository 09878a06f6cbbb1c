/*
 * Renders each cart item of a payment summary as a ListView row: name with an optional discount
 * icon, price, spec and attribute text, quantity, a thumbnail and a struck-through original price.
 * getView inflates a row only when no recycled view is supplied and keeps its child lookups in a
 * ViewHolder stored as the view's tag. Every bind resets the icon and the original-price
 * visibility on all branches, so a recycled row never keeps state from the item it showed before.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {
    /**
     * Used to resolve the drawable, currency prefix and Glide requests; the list itself is held as
     * passed, not copied.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<ShopCarBean> mList;
    protected SharePreferenceUtils sharePreferenceUtils;

    public PaymentAdapter(Context context,
                              List<ShopCarBean> dataBeanList) {
        super();
        this.context = context;
        this.mList = dataBeanList;
        inflater = LayoutInflater.from(context);
        sharePreferenceUtils = new SharePreferenceUtils(context);
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The layout is chosen only when a row is first inflated, so a recycled row keeps
        // whichever layout it was created with.
        if (null == convertView) {
            if (sysCommon.isMeiTuanStyle() || sysCommon.isBigImgShopList()) {
                convertView = inflater.inflate(R.layout.meituan_item_payment, null);
            } else {
                convertView = inflater.inflate(R.layout.item_payment, null);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ShopCarBean listBean = mList.get(position);
        // The discount icon needs both the global setting to be exactly "1" and the item's flag to
        // equal 1; a null flag counts as not discounted.
        String isZheKou = SharePreferenceMethodUtils.getIsShowZhekouTip();
            if(!TextUtils.isEmpty(isZheKou) && isZheKou.equals("1")){
                if (listBean.getIsZhekou() != null && listBean.getIsZhekou() == 1) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_zhe);
                    // setCompoundDrawables draws using the drawable's own bounds, so without this
                    // the icon would have zero size and not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.tv_name.setCompoundDrawables(drawable, null, null, null);
                } else {
                    viewHolder.tv_name.setCompoundDrawables(null, null, null, null);
                }
            }else {
                viewHolder.tv_name.setCompoundDrawables(null, null, null, null);
            }
        viewHolder.tv_name.setText(listBean.getGoodsName());
        viewHolder.tv_price.setText(sysCommon.getMoneyFlag(context) + listBean.getPrice());
        String SpecsName = listBean.getSpecsName();
        String goodsAttrVals = listBean.goodsAttrVals;
        // Null or empty parts become "" so the concatenation never prints "null"; for example a
        // spec "Large" with null attributes shows "Large".
        if(TextUtils.isEmpty(SpecsName)){
            SpecsName = "";
        }
        if(TextUtils.isEmpty(goodsAttrVals)){
            goodsAttrVals = "";
        }
        viewHolder.tv_commodity_name.setText(SpecsName + goodsAttrVals);
        viewHolder.tv_number.setText("x " + listBean.getNumber());
        // Thumbnails are decoded at 200x200 and the launcher icon is shown if loading fails.
        Glide.with(context).load(listBean.getImageUrl())
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(viewHolder.iv_image);

        // The original price appears only for a discounted item whose original price is non-null
        // and not equal to the current price; for example a price of 8 against an original of 10
        // shows the money flag and 10 with a strike-through, while equal values hide the field.
        if (listBean.getIsZhekou() != null && listBean.getIsZhekou() == 1) {
            if (listBean.getOriginalPrice() != null) {
                if (listBean.getOriginalPrice().equals(listBean.getPrice())) {
                    viewHolder.tv_originalPrice.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_originalPrice.setText(sysCommon.getMoneyFlag(context) + listBean.getOriginalPrice());
                    viewHolder.tv_originalPrice.setVisibility(View.VISIBLE);
                    viewHolder.tv_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                viewHolder.tv_originalPrice.setVisibility(View.GONE);
            }
        }else{
            viewHolder.tv_originalPrice.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class ViewHolder {
        ImageView iv_image;
        TextView tv_name,tv_price, tv_originalPrice, tv_commodity_name, tv_number;


        public ViewHolder(View itemView) {
            iv_image=(ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_commodity_name = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_originalPrice = (TextView) itemView.findViewById(R.id.tv_originalPrice);
        }
    }
}
