/*
 * Shows one row per category bean in a list or grid, with the category name and an icon that Glide
 * loads from the bean's URL, falling back to a placeholder drawable when the load fails. getView
 * inflates a row only when no recycled view is passed in, keeps the child views in a ViewHolder
 * stored as the view's tag, and rebinds data on every call. Taps go to an optional listener, which
 * gets the bean and its position.
 */
package com.eltalin.easyinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.bean.EasyInfoHomeClassBean;

import java.util.List;

public class EasyInfoClassAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * getCount, getItem and getView read this list directly, so it must be non-null before the
     * adapter is asked for rows.
     */
    private List<EasyInfoHomeClassBean.DataBean> mDatas;


    //设置点击事件
    private  OnItemClickListener onItemClickListener;
    /**
     * The field is read when each tap happens, so a listener set or replaced after rows are bound
     * still gets their clicks.
     */
    public void  setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    public EasyInfoClassAdapter(List<EasyInfoHomeClassBean.DataBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public List<EasyInfoHomeClassBean.DataBean> getDatas() {
        return mDatas;
    }

    /**
     * Only the reference is swapped here; nothing in this method redraws the rows.
     */
    public void setDatas(List<EasyInfoHomeClassBean.DataBean> mDatas) {
        this.mDatas = mDatas;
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
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means no recycled row is available, so one is inflated and its children are
        // looked up once; a recycled row reuses its holder and skips findViewById.
        if (view == null) {
            view = View.inflate(mContext, R.layout.easyinfo_item_homeclass, null);
            holder = new ViewHolder();
            //获取View
            holder.tvName = view.findViewById(R.id.easyinfo_item_homeclass_tv);
            holder.imgIcon = view.findViewById(R.id.easyinfo_item_homeclass_img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        EasyInfoHomeClassBean.DataBean dataBean = mDatas.get(i);
        //设置数据
        holder.tvName.setText(dataBean.getName());
        Glide.with(mContext).
                load(dataBean.getUrl()).
                error(R.drawable.easyinfo_icon_photo).
                into(holder.imgIcon);
        // The listener is set again on each bind because a recycled view still holds the previous
        // row's listener; the captured index i is looked up in mDatas when the tap happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                  if (onItemClickListener!=null){
                      onItemClickListener.onItemClick(mDatas.get(i),i);
                  }
            }
        });
        return view;
    }

    static class ViewHolder {
        public ImageView imgIcon;
        public TextView tvName;
    }


    public interface  OnItemClickListener{
          void onItemClick(EasyInfoHomeClassBean.DataBean dataBean,int position);
    }
}
