/*
 * Binds a list of red-envelope coupons to rows that show the envelope type, face value, minimum
 * spend, expiry date and a used or expired tag. Each row's background tells whether the envelope
 * can be applied. It turns grey when the goods total passed to the constructor is below the item's
 * priceRang, or when the item is used or past its end time. Otherwise it is white. The goods total
 * is a string that is parsed again on every bind. The current time comes from
 * DateTimeUtils.timeStamp(), which is parsed as a long and compared with each item's endTime.
 */
package com.eltalin.baidushenghuo.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.JYMathDoubleUtils;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackOrderListener;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;

import java.util.List;

public class RedEnvelopesListAdapter extends BaseAdapter {
    private Context context;
    private List<RedEnvelopesBean.DataBean> mList;
    private onCallBackOrderListener callBackListener;
    private Double totalprice = 0.00;
    private String type = "";
    /**
     * Empty means no availability check is made against priceRang, so only the used/expired block
     * below sets the background.
     */
    private String goodsPrice = "";//商品总价
    private LayoutInflater inflater;

    public RedEnvelopesListAdapter(Context context, List<RedEnvelopesBean.DataBean> mList, String goodsPrice) {
        this.context = context;
        this.mList = mList;
        this.type = this.type;
        this.goodsPrice = goodsPrice;
        this.inflater = LayoutInflater.from(context);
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

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The first inflation stores the holder in the row's tag, and recycled rows reuse it. For
        // that reason every view below is set on each bind, or a row would keep values from the
        // item it last showed.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_red_envelopes, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //红包是否可用（商品总价小于红包限制金额为不可用）
        if (!TextUtils.isEmpty(goodsPrice)) {
            double add = JYMathDoubleUtils.str2Double(goodsPrice);//商品总价
            // Example: goodsPrice "30" and priceRang 50 give 30 < 50, so the row is greyed. A
            // total of 50 or more leaves it white.
            if (add < mList.get(position).getPriceRang()) {
                viewHolder.ll_ll.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f3));
            } else {
                viewHolder.ll_ll.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }

        //红包类型
        if (mList.get(position).getPacketType() == 1) {
            viewHolder.tv_type.setText(R.string.Share_Red_envelopes);//分享红包
        } else if (mList.get(position).getPacketType() == 2) {
            //普通红包
            viewHolder.tv_type.setText(R.string.Ordinary_Red_envelopes);
        }

        //是否选中红包
        if (!TextUtils.isEmpty(type)) {
            viewHolder.cb_title_status.setVisibility(View.VISIBLE);
            if (mList.get(position).isChoosed()) {
                viewHolder.cb_title_status.setChecked(true);
            } else {
                viewHolder.cb_title_status.setChecked(false);
            }
        } else {
            viewHolder.cb_title_status.setVisibility(View.GONE);
        }

        // This used/expired block runs after the threshold check, and its background colour
        // overrides the one set above. A row that is under the threshold but still valid stays
        // grey.
        if (mList.get(position).getIsUsed() == 1) { //已使用
            viewHolder.tv_isUsed.setVisibility(View.VISIBLE);
            viewHolder.tv_isUsed.setText("（" + context.getResources().getString(R.string.Already_used) + "）");
            viewHolder.tv_isUsed.setTextColor(ContextCompat.getColor(context, R.color.orgae_fea800));
            viewHolder.ll_ll.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f3));
        } else if (!TextUtils.isEmpty(DateTimeUtils.timeStamp())) {
            // Expired means endTime is strictly less than the current timestamp, so an endTime
            // equal to now still counts as valid.
            if (mList.get(position).getEndTime() < Long.parseLong(DateTimeUtils.timeStamp())) {
                viewHolder.tv_isUsed.setVisibility(View.VISIBLE);
                viewHolder.tv_isUsed.setText("（" + context.getResources().getString(R.string.Expired) + "）");
                viewHolder.tv_isUsed.setTextColor(ContextCompat.getColor(context, R.color.red_f24b45));
                viewHolder.ll_ll.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f3));
            } else {
                viewHolder.tv_isUsed.setVisibility(View.GONE);
                // Whitens only when no total was given or the total reaches priceRang. Example:
                // total 50 with priceRang 50 passes, because the test is >=.
                if (TextUtils.isEmpty(goodsPrice) || JYMathDoubleUtils.str2Double(goodsPrice) >= mList.get(position).getPriceRang()) {
                    viewHolder.ll_ll.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
            }
        }

        //红包面值
        viewHolder.tv_money.setText(context.getResources().getString(R.string.currency) + mList.get(position).getPrice());
        //使用限制
        viewHolder.tv_condition.setText(context.getResources().getString(R.string.Satisfy) + mList.get(position).getPriceRang() + context.getResources().getString(R.string.Available));
        //有效期
        viewHolder.tv_time.setText(context.getResources().getString(R.string.Period_of_validity_to) + DateTimeUtils.timeStamp3Date(mList.get(position).getEndTime()));

        return convertView;
    }

    public void setCallBackListener(onCallBackOrderListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Looks up the seven row views once per inflated row, so recycled rows skip the findViewById
     * calls.
     */
    class ViewHolder {
        TextView tv_type;
        TextView tv_time;
        TextView tv_money;
        TextView tv_condition;
        TextView tv_isUsed;
        CheckBox cb_title_status;
        LinearLayout ll_ll;

        public ViewHolder(View view) {
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_condition = (TextView) view.findViewById(R.id.tv_condition);
            tv_isUsed = (TextView) view.findViewById(R.id.tv_isUsed);
            cb_title_status = (CheckBox) view.findViewById(R.id.cb_title_status);
            ll_ll = (LinearLayout) view.findViewById(R.id.ll_ll);
        }
    }
}
