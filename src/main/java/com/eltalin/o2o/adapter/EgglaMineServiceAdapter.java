/*
 * Builds image-over-text cells for a list of EgglaMineAverageBean entries and forwards taps, with
 * the entry and its position, to an OnItemClickListener. Views are reused through a ViewHolder
 * kept in each view's tag, and the label height depends on the device locale's language.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.eltalin.o2o.widget.eggla.mine.average.EgglaMineAverageBean;

import java.util.List;
import java.util.Locale;

public class EgglaMineServiceAdapter extends BaseAdapter {

    /**
     * Must be non-null, since the count and every bind read it directly. setDatas only replaces
     * the reference, so the caller refreshes the list afterwards.
     */
    private List<EgglaMineAverageBean> mDatas;
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EgglaMineServiceAdapter(List<EgglaMineAverageBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public List<EgglaMineAverageBean> getDatas() {
        return mDatas;
    }

    public void setDatas(List<EgglaMineAverageBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new view is inflated only when none is recycled. Its child views are looked up once
        // and kept in the tag for later binds.
        if (view == null) {
            view = View.inflate(mContext, R.layout.eggla_item_average_image, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) view.findViewById(R.id.eggla_item_average_image_tv_bottom);
            viewHolder.imgIcon = (ImageView) view.findViewById(R.id.eggla_item_average_image_img_top);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final EgglaMineAverageBean dataBean = mDatas.get(i);
        // English locales get three label lines and others get two. This is set on every bind
        // because recycled views carry the previous setting.
        if (isEn()) {
            viewHolder.tvName.setLines(3);
        } else {
            viewHolder.tvName.setLines(2);
        }
        viewHolder.tvName.setText(dataBean.getBottomText());
        // Glide loads the getImgRes value and falls back to landfront_70 on failure.
        Glide.with(mContext).load(dataBean.getImgRes()).error(R.drawable.landfront_70).into(viewHolder.imgIcon);

        // The handler is replaced on each bind so that it captures this position's bean and index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataBean, i);
                }
            }
        });

        return view;
    }

    private boolean isEn() {
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        String language = locale.getLanguage();
        // True when the configured locale's language code ends with "en", as "en" itself does.
        if (language.endsWith("en")) {
            return true;
        }
        return false;
    }

    static class ViewHolder {
        public TextView tvName;
        public ImageView imgIcon;
    }


    public interface OnItemClickListener {
        void onItemClick(EgglaMineAverageBean demo, int i);
    }

}
