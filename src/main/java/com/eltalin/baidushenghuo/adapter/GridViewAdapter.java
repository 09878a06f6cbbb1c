/*
 * Supplies one page of a paged category grid. The constructor fixes a zero-based page index and a
 * page size, and every position the grid passes in is shifted by curIndex * pageSize into the full
 * list. getCount limits the grid to that page, and getItem and getItemId return the entry at its
 * absolute index. getView binds each cell's name, picked by a stored language setting, and its
 * image.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mcontext;
    private List<HomeShopTypeBean.DataBean> mData;
    private int curIndex;//页数下标，表示第几页，从0开始
    private int pageSize;//每一页的数量
    private SharePreferenceUtils sharePreferenceUtils;

    public GridViewAdapter(Context context, List<HomeShopTypeBean.DataBean> mData, int curIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.mData = mData;
        this.mcontext = context;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    //这里必须要反回页大小，否则gridview会当成listview,填充满整个屏幕
    @Override
    public int getCount() {
        // A full page is returned while items remain beyond this page, otherwise the remainder:
        // with 10 items and pageSize 8, page 0 gets 8 and page 1 gets 10 - 8 = 2.
        return (mData.size() > (curIndex + 1) * pageSize) ? pageSize : (mData.size() - curIndex * pageSize);//最后一页就不用充满了。
    }

    @Override
    public HomeShopTypeBean.DataBean getItem(int position) {
        return mData.get(curIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute index in the full list, matching the entry getItem reads.
        return curIndex * pageSize + position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_home_gridview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // From here position is absolute, so on page 1 with pageSize 8, grid slot 2 becomes list
        // entry 10.
        position = position + curIndex * pageSize;
        sharePreferenceUtils = new SharePreferenceUtils(mcontext);
        // The setting is read on every bind and defaults to cn; an empty or cn value shows the
        // plain name, and any other value shows the localized name built from getNameLang.
        String language = sharePreferenceUtils.getString("sameLanguage", "cn");

        if (TextUtils.isEmpty(language) || language.equals("cn")) {
            viewHolder.tv.setText(mData.get(position).getName());
        } else {
            viewHolder.tv.setText(LanguageUtils.getGsonString(mData.get(position).getNameLang(), mcontext));
        }


        // Images are requested at 200x200, with icon_no_pic shown both while loading and when
        // loading fails.
        Glide.with(mcontext)
                .load(mData.get(position).getImageUrl())

                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .placeholder(R.drawable.icon_no_pic)
                .error(R.drawable.icon_no_pic)
                .into(viewHolder.iv);
        return convertView;
    }

    private class ViewHolder {
        TextView tv;
        ImageView iv;
    }
}
