/*
 * Lists an order's goods so the user can pick items and counts, with a check box and minus and
 * plus buttons on each row. Each row shows an item's name, price, specs and chosen count. A click
 * changes the item object in place and then reports it through onCallBackOrderListener. The
 * listener must be set with setCallBackListener before any row is clicked, because the handlers
 * call it without a null check.
 */
package com.eltalin.baidushenghuo.adapter.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;

import java.util.List;

public class RefundGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so checked flags and counts changed by clicks are seen by whoever passed
     * the list in.
     */
    private List<OrderDetailBean.InfoBean.GoodsBean> mList;
    private onCallBackOrderListener callBackListener;
    private LayoutInflater inflater;
    protected SharePreferenceUtils sharePreferenceUtils;

    public RefundGoodsAdapter(Context context, List<OrderDetailBean.InfoBean.GoodsBean> mList, boolean isFinish) {
        this.context = context;
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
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


    public void setCallBackListener(onCallBackOrderListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A row is inflated only when none is recycled. Its ViewHolder goes into the tag so
            // later binds skip the view lookups.
            convertView = inflater.inflate(R.layout.item_refundgoods, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String isZheKou = SharePreferenceMethodUtils.getIsShowZhekouTip();
        // The discount icon is drawn only when the stored tip flag and the item's isZhekou are
        // both "1". Otherwise the drawables are cleared, so a recycled row drops an icon left by
        // another item.
        if (!TextUtils.isEmpty(isZheKou) && isZheKou.equals("1")) {

            if (!TextUtils.isEmpty(mList.get(position).isZhekou) && mList.get(position).isZhekou.equals("1")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_zhe);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.tv_name.setCompoundDrawables(drawable, null, null, null);
            } else {
                //画布四个方向
                viewHolder.tv_name.setCompoundDrawables(null, null, null, null);
            }

        } else {
            viewHolder.tv_name.setCompoundDrawables(null, null, null, null);
        }
        viewHolder.tv_name.setText(mList.get(position).getName());
        viewHolder.tv_price.setText(context.getResources().getString(R.string.currency) + mList.get(position).getGoodsPrice());
        viewHolder.tv_commodity_name.setText(mList.get(position).getSpecs()+mList.get(position).goodsAttrVals);
        // Shows the count chosen on this row, not the total count that caps it.
        viewHolder.tvNum.setText("" + mList.get(position).getNumber());
        Glide.with(context)
                .load(mList.get(position).getImageUrl())
                .error(R.mipmap.ic_launcher)
                .into(viewHolder.iv_image);
       // The holder is copied to a final local so the check box listener can read this row's box.
       final ViewHolder holder = viewHolder;
        // The bean is updated from the box's new state and then reported. The check box is
        // restored from the bean on every bind, so a recycled row shows its own item's state.
        viewHolder.ck_checkbox.setChecked(Boolean.TRUE.equals(mList.get(position).getChecked()));
        // This listener and the two count listeners below are replaced on each bind. They always
        // act on the item at this bind's position.
        viewHolder.ck_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.ck_checkbox.isChecked()) {
                    mList.get(position).setChecked(true);
                } else {
                    mList.get(position).setChecked(false);
                }
                callBackListener.checkdGoods(mList.get(position));
            }
        });
        viewHolder.tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = mList.get(position).getNumber();

                // The count never drops below 0, so at 0 a minus click does nothing and no
                // callback fires. This handler does not touch tvNum, so the new count appears only
                // when getView runs for the row again.
                if (num > 0) {
                    num--;
                    mList.get(position).setNumber(num);
                    callBackListener.modifyGoods(mList.get(position));
                }
            }
        });
        viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = mList.get(position).getNumber();

                // The count is capped at the item's total count. With a total of 3, a count of 3
                // ignores the click, while a count of 2 becomes 3 and is reported.
                if (num < mList.get(position).getTotalCount()) {
                    num++;
                    mList.get(position).setNumber(num);
                    callBackListener.modifyGoods(mList.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * checkdGoods gets the item after its checked flag changes. modifyGoods gets it after its
     * count moves by one.
     */
    public interface onCallBackOrderListener {
        void checkdGoods(OrderDetailBean.InfoBean.GoodsBean goodsBean);

        void modifyGoods(OrderDetailBean.InfoBean.GoodsBean goodsBean);
    }

    /**
     * Looks up the row's views once. The count, minus and plus views use the item_shopCar_dish ids
     * in item_refundgoods.
     */
    class ViewHolder {

        ImageView iv_image;
        TextView tv_name;
        TextView tv_price;
        TextView tv_commodity_name;
        TextView tvNum;
        TextView tvSub;
        TextView tvAdd;
        CheckBox ck_checkbox;

        public ViewHolder(View view) {
            iv_image = view.findViewById(R.id.iv_image);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_commodity_name = view.findViewById(R.id.tv_commodity_name);
            tvNum = view.findViewById(R.id.item_shopCar_dish_num);
            tvSub = view.findViewById(R.id.item_shopCar_dish_minus);
            tvAdd = view.findViewById(R.id.item_shopCar_dish_add);
            ck_checkbox = view.findViewById(R.id.ck_checkbox);
        }
    }

}
