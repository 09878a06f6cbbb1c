/*
 * Backs a list-style view with label items, each row showing a name and a remotely loaded image.
 * getView inflates meituan_item_mine only when no recycled row is supplied and caches its two
 * child views in a ViewHolder kept as the row's tag. It then rebinds the text, image and click
 * handling for the current position. Row clicks reach the registered OnItemClickListener with the
 * bean and its position.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.eltalin.o2o.bean.DaiGouLabeListBean;

import java.util.List;
import java.util.Locale;

public class MeiTuanDaiGouLabelAdapter extends BaseAdapter {

    /**
     * Must be non-null before the view asks for rows, since getCount calls size() on it.
     */
    private List<DaiGouLabeListBean.DataBean> mDatas;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MeiTuanDaiGouLabelAdapter(List<DaiGouLabeListBean.DataBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public List<DaiGouLabeListBean.DataBean> getDatas() {
        return mDatas;
    }

    /**
     * Only swaps the reference; the caller must still call notifyDataSetChanged so the view
     * re-reads getCount and getView.
     */
    public void setDatas(List<DaiGouLabeListBean.DataBean> mDatas){
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once; a recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.meituan_item_mine, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.eggla_item_average_image_tv_bottom);
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.eggla_item_average_image_img_top);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DaiGouLabeListBean.DataBean dataBean = mDatas.get(position);
        if (isEn()) {
            viewHolder.tvName.setLines(3);
        } else {
            viewHolder.tvName.setLines(2);
        }
        viewHolder.tvName.setText(dataBean.getName());
        Glide.with(mContext).load(dataBean.getImageUrl()).into(viewHolder.imgIcon);
        // The listener is replaced on every bind, so a recycled row reports the bean and position
        // it currently shows rather than those from its earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(dataBean,position);
                }
            }
        });
        return convertView;
    }

    private boolean isEn() {
        Configuration config = mContext.getResources().getConfiguration();
        Locale locale = config.locale;
        String language = locale.getLanguage();
        // Checks the end of the language code: "en" gives true and three text lines, and any other
        // code gives two.
        return language.endsWith("en");
    }

    static class ViewHolder {
        public TextView tvName;
        public ImageView imgIcon;
    }

    public interface OnItemClickListener {
        void onItemClick(DaiGouLabeListBean.DataBean bean, int position);
    }
}
