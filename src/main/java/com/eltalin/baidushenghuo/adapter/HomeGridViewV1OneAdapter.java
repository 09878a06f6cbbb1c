/*
 * Fills a grid with shop types, one cell per DataBean, each showing the type's picture and a name
 * picked by the stored language. The grid asks getCount for the number of cells, then calls
 * getView for each visible position. getView reuses a recycled cell and its ViewHolder when one is
 * offered, fetches the bean with getItem, sets the name and starts the image load. The list is
 * kept by reference and never copied, so the owner's edits show up only after
 * notifyDataSetChanged.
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

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;

import java.util.List;

/**
 * The home screen's recommended shop types: icon and name of each (its nameLang under a language other
 * than Chinese, as HomeGridViewV1Adapter shows it).
 */
public class HomeGridViewV1OneAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Held as passed in and may be null; getCount treats null as empty.
     */
    private final List<HomeShopTypeBean.DataBean> mList;

    public HomeGridViewV1OneAdapter(Context context, List<HomeShopTypeBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getView and getItem are never called for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public HomeShopTypeBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay fixed to positions and not to items when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell is inflated only when no recycled one is offered, and its ViewHolder is stored in
        // the tag so later binds can skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_gridview_v1, parent, false);
            holder = new ViewHolder();
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeShopTypeBean.DataBean bean = getItem(position);
        // The language is read on every bind, so a language change shows up after the next
        // notifyDataSetChanged.
        String language = SharePreferenceMethodUtils.getSysSameLanguage();
        // An empty stored language or "cn" shows getName; any other value passes getNameLang
        // through LanguageUtils.getGsonString, which also receives the context.
        if (TextUtils.isEmpty(language) || language.equals("cn")) {
            holder.tv_name.setText(bean.getName());
        } else {
            holder.tv_name.setText(LanguageUtils.getGsonString(bean.getNameLang(), mContext));
        }
        // Loading into the reused ImageView makes Glide drop any request still pending for the
        // cell's previous item.
        Glide.with(mContext).load(bean.getImageUrl()).into(holder.iv_image);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_image;
        TextView tv_name;
    }
}
