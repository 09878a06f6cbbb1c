/*
 * Shows the goods of one order as ListView rows, keeping each row's views in a ViewHolder. Each
 * bind decides on a discount icon beside the name and picks the name by the stored language. It
 * then fills price, specs plus attributes, count and image. The price text depends on orderType:
 * for 9 the currency text is replaced by a points-style suffix.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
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
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Must be non-null, since getCount and getItem use it directly. It is kept by reference.
     */
    private List<OrderDetailBean.InfoBean.GoodsBean> mList;
    private boolean isFinish;
    /**
     * Only the value 9 changes the output: it rewrites the price text at the end of getView.
     */
    private int orderType;
    /**
     * Read for the "sameLanguage" key, with a default of "cn".
     */
    protected SharePreferenceUtils sharePreferenceUtils;//存储工具类

    public OrderDetailAdapter(Context context, List<OrderDetailBean.InfoBean.GoodsBean> mList ,boolean isFinish,int orderType) {
        this.context = context;
        this.mList = mList;
        this.isFinish = isFinish;
        this.orderType = orderType;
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

        // New rows get a holder built from the inflated view and stored as its tag. Recycled rows
        // read it back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_payment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderDetailBean.InfoBean.GoodsBean listBean = mList.get(position);
        // The icon appears only when the global preference is exactly "1". Then a non-null
        // getUsedZhekou decides it (1 shows the icon, anything else removes it). Only when that is
        // null does the isZhekou string "1" decide. Every path sets the drawables, so a recycled
        // row never keeps a stale icon.
        String isZheKou = SharePreferenceMethodUtils.getIsShowZhekouTip();
        if(!TextUtils.isEmpty(isZheKou) && isZheKou.equals("1")) {
            if(listBean.getUsedZhekou()!=null) {
                if (1== listBean.getUsedZhekou()) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_zhe);
                    // setCompoundDrawables draws with the bounds as given, so they are set to the
                    // drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.tv_name.setCompoundDrawables(drawable, null, null, null);
                } else {
                    viewHolder.tv_name.setCompoundDrawables(null, null, null, null);
                }
            }else if (!TextUtils.isEmpty(listBean.isZhekou) && listBean.isZhekou.equals("1")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_zhe);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.tv_name.setCompoundDrawables(drawable, null, null, null);
            } else {
                viewHolder.tv_name.setCompoundDrawables(null, null, null, null);
            }
        }else {
            viewHolder.tv_name.setCompoundDrawables(null, null, null, null);
        }

        //设置名字
        String language = sharePreferenceUtils.getString("sameLanguage", "cn");
        // Any non-empty language other than "cn" shows the name parsed from the name-lang field by
        // LanguageUtils. Otherwise the plain name is used.
        if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
            viewHolder.tv_name.setText(LanguageUtils.getGsonString(listBean.getNameLang(),context));
        } else {
            //设置名字
            viewHolder.tv_name.setText(listBean.getName());
        }
        // This currency text is overwritten further down when orderType is 9, so that check has to
        // stay after this line.
        viewHolder.tv_price.setText(context.getResources().getString(R.string.currency) + listBean.getGoodsPrice());
        viewHolder.tv_commodity_name.setText(listBean.getSpecs() + listBean.goodsAttrVals);
        // A count of 3 shows as "x 3".
        viewHolder.tv_number.setText("x " + listBean.getTotalCount());


        //设置图片
        Glide.with(context)
                .load(listBean.getImageUrl())
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200)
                .into(viewHolder.iv_image);

        // For orderType 9 the price is shown as the bare goods price followed by the
        // R.string.integral text. For example, 100 becomes "100" plus that text, with no currency
        // prefix.
        if(orderType==9){
            viewHolder.tv_price.setText(listBean.getGoodsPrice() + context.getResources().getString(R.string.integral));
        }
        return convertView;
    }


    class ViewHolder {
        ImageView iv_image;
        TextView tv_name, tv_price, tv_commodity_name, tv_number,tv_evaluate;

        /**
         * Looks up each child view once, for the row view that was inflated with item_payment.
         */
        public ViewHolder(View rootView) {
            this.iv_image = (ImageView) rootView.findViewById(R.id.iv_image);
            this.tv_name = (TextView) rootView.findViewById(R.id.tv_name);
            this.tv_price = (TextView) rootView.findViewById(R.id.tv_price);
            this.tv_evaluate = (TextView) rootView.findViewById(R.id.tv_evaluate);
            this.tv_commodity_name = (TextView) rootView.findViewById(R.id.tv_commodity_name);
            this.tv_number = (TextView) rootView.findViewById(R.id.tv_number);
        }

    }
}
