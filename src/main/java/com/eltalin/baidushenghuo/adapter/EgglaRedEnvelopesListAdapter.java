/*
 * Binds a list of red-envelope records to list rows, one record per row, and reuses inflated rows
 * through a view holder kept in each row's tag. getView turns each record's packet type, used
 * flag, end time, choice flag, shop name, price and price range into labels, and hides or shows a
 * checkbox. The checkbox appears only for unused, unexpired records when a non-empty type string
 * was passed to the constructor. Its checked state mirrors the record's choice flag, which the
 * adapter itself never changes.
 */
package com.eltalin.baidushenghuo.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackOrderListener;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;

import java.util.List;

public class EgglaRedEnvelopesListAdapter  extends BaseAdapter{
    /**
     * Held by reference, so edits to the caller's list show up once the list view redraws;
     * getCount and getItem read it directly, so it must not be null.
     */
    private List<RedEnvelopesBean.DataBean> mList;
    private Context context;
    private onCallBackOrderListener callBackListener;
    private LayoutInflater inflater;
    private Double totalprice = 0.00d;

    /**
     * A non-empty value turns on the selection checkbox for usable rows; an empty or null value
     * keeps every row display-only.
     */
    private String type = "";
    private String goodsPrice = "";
    public EgglaRedEnvelopesListAdapter(Context context, List<RedEnvelopesBean.DataBean> mList, String goodsPrice, String type) {
        this.context = context;
        this.mList = mList;
        this.type = type;
        this.goodsPrice = goodsPrice;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's size attributes are not applied
            // from a parent; the holder is then stored in the tag so later calls can reuse it.
            convertView = inflater.inflate(R.layout.eggla_item_red_envelopes, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_moneyflag.setText(sysCommon.getMoneyFlag(context));
        // Types 1 and 2 pick the two labels; any other value leaves whatever text the row view
        // already had.
        if (mList.get(position).getPacketType() == 1){
            viewHolder.tv_type.setText(R.string.Share_Red_envelopes);
        }else if (mList.get(position).getPacketType() == 2){
            viewHolder.tv_type.setText(R.string.Ordinary_Red_envelopes);
        }

        // The usable label and a hidden checkbox are set first as defaults, so a recycled row does
        // not keep an Already used, Expired or visible-checkbox state from its previous record.
        viewHolder.tv_isUsed.setText(context.getResources().getString(R.string.eggla_redpack_use));
        viewHolder.cb_title_status.setVisibility(View.GONE);
        if (mList.get(position).getIsUsed() == 1) {
            viewHolder.tv_isUsed.setText(context.getResources().getString(R.string.Already_used));
        } else {
            // If the timestamp is empty, the expiry check is skipped and the row keeps the usable
            // label. The checkbox then stays hidden.
            if (!TextUtils.isEmpty(DateTimeUtils.timeStamp())) {
                // An end time strictly below the current timestamp counts as expired; for example,
                // end 100 against now 200 shows Expired, while end 200 against now 200 stays
                // usable.
                if (mList.get(position).getEndTime() < Long.parseLong(DateTimeUtils.timeStamp())) {
                    viewHolder.tv_isUsed.setText(context.getResources().getString(R.string.Expired));
                } else {
                    if (!TextUtils.isEmpty(type)) {
                        viewHolder.cb_title_status.setVisibility(View.VISIBLE);
                        // isChoosed returns a boxed value, so null is checked first and treated as
                        // not chosen.
                        if (mList.get(position).isChoosed() != null && mList.get(position).isChoosed()) {
                            viewHolder.cb_title_status.setChecked(true);
                        } else {
                            viewHolder.cb_title_status.setChecked(false);
                        }
                    } else {
                        viewHolder.cb_title_status.setVisibility(View.GONE);
                    }
                }
            }
        }

        String shopUsername = mList.get(position).getShopUsername();
        if (!TextUtils.isEmpty(shopUsername)) {
            viewHolder.tv_shopname.setText(shopUsername);
        } else {
            viewHolder.tv_shopname.setText("");
        }
        viewHolder.tv_money.setText(""+mList.get(position).getPrice());
        // Builds the condition from two string resources around the record's price range; for
        // example, a range of 50 gives the Satisfy text, then 50, then the Available text.
        viewHolder.tv_condition.setText(context.getResources().getString(R.string.Satisfy)+mList.get(position).getPriceRang()+context.getResources().getString(R.string.Available));
        viewHolder.tv_time.setText(context.getResources().getString(R.string.Period_of_validity_to)+DateTimeUtils.timeStamp3Date(mList.get(position).getEndTime()));

        return convertView;
    }

    public void setCallBackListener(onCallBackOrderListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Looks up each child view once, when its row is inflated; getView then reuses these
     * references for every later record bound to that row.
     */
    class ViewHolder{
        TextView tv_type;
        TextView tv_time;
        TextView tv_money;
        TextView tv_moneyflag;
        TextView tv_condition;
        TextView tv_isUsed;
        TextView tv_shopname;
        CheckBox cb_title_status;

        public ViewHolder(View rootView) {
            this.tv_type = (TextView) rootView.findViewById(R.id.tv_type);
            this.tv_time = (TextView) rootView.findViewById(R.id.tv_time);
            this.tv_money = (TextView) rootView.findViewById(R.id.tv_money);
            this.tv_moneyflag = (TextView) rootView.findViewById(R.id.tv_moneyflag);
            this.tv_condition = (TextView) rootView.findViewById(R.id.tv_condition);
            this.tv_isUsed = (TextView) rootView.findViewById(R.id.tv_isUsed);
            this.tv_shopname = (TextView) rootView.findViewById(R.id.tv_shopname);
            this.cb_title_status = (CheckBox) rootView.findViewById(R.id.cb_title_status);
        }
    }

}
