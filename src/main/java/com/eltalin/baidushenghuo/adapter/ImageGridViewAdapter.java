/*
 * Fills a grid with a shop's picture groups, one cell per ShopImagesBean, showing the group name
 * and the first usable picture. getView collects the non-empty URLs of the group, loads the first
 * one, and attaches a click listener that opens a PhotoPopupWindow with all of them. Cells are
 * recycled but views are looked up again on each bind, since there is no ViewHolder. The Context
 * is used for inflating and Glide, and the Activity is handed to the popup.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.views.PhotoPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's picture groups (shop front, kitchen, licence ...): each cell shows the group's first
 * picture and name; a tap opens all the group's pictures in the photo viewer.
 */
public class ImageGridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final Activity mActivity;
    private final List<ShopInfoBean.InfoBean.ShopImagesBean> mList;

    public ImageGridViewAdapter(Context context, Activity activity, List<ShopInfoBean.InfoBean.ShopImagesBean> list) {
        this.mContext = context;
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ShopInfoBean.InfoBean.ShopImagesBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only the layout is reused; findViewById runs on every bind below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image_gridview, parent, false);
        }
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        ShopInfoBean.InfoBean.ShopImagesBean bean = getItem(position);
        tvName.setText(bean.getName());
        // A fresh list per bind, captured by the listener, keeps each cell's tap tied to the group
        // it currently shows.
        final ArrayList<String> urls = new ArrayList<>();
        if (bean.getImages() != null) {
            for (ShopInfoBean.InfoBean.ShopImagesBean.ImagesBean image : bean.getImages()) {
                // Null entries, null URLs and empty URLs are skipped. A group with URLs "a", ""
                // and null therefore yields just ["a"].
                if (image != null && image.getUrl() != null && image.getUrl().length() > 0) {
                    urls.add(image.getUrl());
                }
            }
        }
        if (urls.size() > 0) {
            Glide.with(mContext).load(urls.get(0)).into(ivImage);
        } else {
            ivImage.setImageDrawable(null);
        }
        // The listener is replaced on every bind, which drops the one set for the cell's earlier
        // position.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group without pictures ignores taps.
                if (urls.size() > 0) {
                    // Gets the activity, the collected URLs, 0 and the tapped view.
                    new PhotoPopupWindow(mActivity, urls, 0, v);
                }
            }
        });
        return convertView;
    }
}
