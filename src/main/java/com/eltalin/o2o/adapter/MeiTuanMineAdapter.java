/*
 * Fills a list or grid of menu entries from a list of MineMenuBeanV2. Each row shows the entry's
 * name and icon drawable and passes taps to one optional listener. Views are recycled through a
 * ViewHolder stored as the view's tag, and the number of lines for the name follows the current
 * locale's language. The list is kept by reference, and setDatas only swaps the reference, so the
 * caller still has to notify the adapter for the view to redraw.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.eltalin.o2o.bean.MineMenuBeanV2;

import java.util.List;
import java.util.Locale;

public class MeiTuanMineAdapter extends BaseAdapter {
    /**
     * Held by reference. getCount and getView read it directly, so it must be non-null whenever
     * the adapter is queried.
     */
    private List<MineMenuBeanV2> mDatas;
    private Context mContext;

    /**
     * Null until setOnItemClickListener is called, and taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {

        void onItemClick(MineMenuBeanV2 menuBean, int position);

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MeiTuanMineAdapter(List<MineMenuBeanV2> mDatas, Context context) {
        this.mDatas = mDatas;
        mContext = context;
    }

    public List<MineMenuBeanV2> getDatas() {
        return mDatas;
    }

    public void setDatas(List<MineMenuBeanV2> datas) {
        this.mDatas = datas;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates the layout and caches its two child views in a ViewHolder tag. A
        // recycled row reads that tag back, so both branches must leave the same tag type.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.meituan_item_mine, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.eggla_item_average_image_tv_bottom);
            viewHolder.imgIcon =  convertView.findViewById(R.id.eggla_item_average_image_img_top);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final   MineMenuBeanV2 dataBean = mDatas.get(position);

        // English gets three lines and other languages get two. This is set on every bind because
        // a recycled view keeps its previous line count.
        boolean isEn = isEn();
        if(isEn){
            viewHolder.tvName.setLines(3);
        }else{
            viewHolder.tvName.setLines(2);
        }

        viewHolder.tvName.setText(dataBean.getMenuName());
        viewHolder.imgIcon.setImageDrawable(dataBean.getImgDrawable());

        // A new listener is attached on each bind so the captured item and position belong to the
        // row now shown, not the one the recycled view held before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataBean, position);
                }

            }
        });


        return convertView;
    }

    static class ViewHolder {
        public TextView tvName;
        public ImageView imgIcon;
    }

    /**
     * Tests the language code of the configuration locale. For example, "en" gives true and "zh"
     * gives false.
     */
    private boolean isEn(){
        boolean isEn =false;
        Locale locale = mContext.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if(language.endsWith("en")){
            isEn = true;
        }
        return isEn;
    }
}
