/*
 * Binds order-status history entries into rows. Each row shows the entry's time, its status title
 * and a content line, plus an icon chosen from the status code. The title uses the localized field
 * unless the "sameLanguage" preference is "cn". The content line starts as a generic "please wait"
 * message, and some status codes replace it with their own text.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.order.OrderStatus;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;

import java.util.List;

public class OrderStatusAdapter extends BaseAdapter {

    private Context context;
    private List<OrderStatus.DataBean> mList;
    private LayoutInflater inflater;
    /**
     * Created on the first getView call and reused for later rows.
     */
    private SharePreferenceUtils sharePreferenceUtils;

    public OrderStatusAdapter(Context context, List<OrderStatus.DataBean> list) {
        this.context = context;
        this.mList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent skips the layout params on the root of
            // item_order_status.
            convertView = inflater.inflate(R.layout.item_order_status, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            // The holder is kept in the tag so reused rows skip the findViewById calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (sharePreferenceUtils == null){
            sharePreferenceUtils =new SharePreferenceUtils(context);
        }
        OrderStatus.DataBean listBean = mList.get(position);
        // A null entry skips all binding, so the row keeps whatever a reused view last showed.
        if (listBean != null){
            Long time = listBean.getCreateTime();
            String tms = "";
            // A null or non-positive time gives an empty string. For example, 0 shows "", while a
            // positive stamp goes through timeStamp2Date.
            if (time != null && time > 0){
                tms = DateTimeUtils.timeStamp2Date(time);
            }
            viewHolder.tv_time.setText(tms);

            String language = sharePreferenceUtils.getString("sameLanguage", "cn");
            if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                viewHolder.tv_title.setText(LanguageUtils.getGsonString(listBean.getOrderStatusNameLang(),context));
            }else {
                viewHolder.tv_title.setText(listBean.getOrderStatusName());
            }
            // This default is set before the switch so that any status without its own message
            // still shows it.
            viewHolder.tv_content.setText(context.getResources().getString(R.string.please_wait_patiently));
            // Codes not listed here leave the icon as it was on a reused view and keep the default
            // message.
            switch (listBean.getOrderStatus()){
                case 1 :
                    //待支付
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_choose_blue));
                    break;
                case 2 :
                    //已支付
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_payed_selected));
                    break;
                case 5 :
                    //接单
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_shop_selected));
                    break;
                case 7 :
                case 8 :
                    //配送中，有骑手电话时显示骑手电话
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_post_selected));
                    // The rider phone is appended only when it is non-empty. Otherwise the default
                    // message stays.
                    if (!TextUtils.isEmpty(listBean.getUserPhone())){
                        viewHolder.tv_content.setText(context.getResources().getString(R.string.Rider_phone)+listBean.getUserPhone());
                    }
                    break;
                case 9 :
                    //完成
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_done_selected));
                    viewHolder.tv_content.setText(context.getResources().getString(R.string.Thank_you_for_your_support_comments));
                    break;
                // Cancelled here and code 41 below reuse the finished icon and differ only in
                // their message.
                case 3 :
                    //取消
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_done_selected));
                    viewHolder.tv_content.setText(context.getResources().getString(R.string.The_order_has_been_cancelled));
                    break;
                case 13 :
                    //分配配送员
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_post_selected));
                    break;
                case 19 :
                    //配送完成
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_post_selected));
                    viewHolder.tv_content.setText(context.getResources().getString(R.string.If_you_have_received_it_please_possible));
                    break;
                case 41 :
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_done_selected));
                    viewHolder.tv_content.setText(context.getResources().getString(R.string.Order_timeout_not_paid_canceled));
                    break;
            }
        }
        return convertView;
    }


    /**
     * Filled by getView when a row is first inflated and fetched back from the view tag on reuse.
     */
    private class ViewHolder {
        private ImageView iv_image;
        private TextView tv_title,tv_content,tv_time;
    }
}
