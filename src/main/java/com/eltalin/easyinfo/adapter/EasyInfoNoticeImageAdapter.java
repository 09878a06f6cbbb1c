/*
 * Runs a grid of images for a notice being composed. Every entry but the last shows its image with
 * a close button; the last entry is always drawn as an add tile with a file icon and no close
 * button. Taps on a row go to OnItemClickListener. If OnItemChildClickListener is set before
 * binding, taps on the image and on the close button go to its two callbacks instead, each with
 * the entry's string and position.
 */
package com.eltalin.easyinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltalin.easyinfo.R;

import java.util.List;

/**
 * 发公告图片
 */
public class EasyInfoNoticeImageAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * The last element is treated as the add tile whatever its value, so the list holds the picked
     * images followed by one extra entry.
     */
    private List<String> mDatas;


    //设置点击事件
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EasyInfoNoticeImageAdapter(List<String> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public List<String> getDatas() {
        return mDatas;
    }

    public void setDatas(List<String> mDatas) {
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
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // When no recycled row is passed in, one is inflated and both image views are cached in a
        // ViewHolder kept as the tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.easyinfo_item_noticeimg, null);
            holder = new ViewHolder();
            //获取View
            holder.imgIcon = view.findViewById(R.id.easyinfo_item_noticeimg_img);
            holder.imgClose = view.findViewById(R.id.easyinfo_item_noticeimg_close);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The string is captured at bind time for the child callbacks, while the row click reads
        // mDatas.get(i) again when the tap happens.
        final String imgUrl = mDatas.get(i);
        // With three entries, positions 0 and 1 show images and position 2 shows the add tile; an
        // empty list gives a count of 0, so getView is not called.
        if (i == mDatas.size() - 1) {//最后一个是添加
            Glide.with(mContext).
                  load(R.drawable.easyinfo_icon_file).
                  into(holder.imgIcon);
            // The close button's visibility is set in both branches because a recycled view may
            // have been the other kind of tile.
            holder.imgClose.setVisibility(View.GONE);
        } else {//显示图片
            Glide.with(mContext).
                    load(imgUrl).
                    into(holder.imgIcon);
            holder.imgClose.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mDatas.get(i), i);
                }
            }
        });
        // Child listeners are attached only if a child listener exists at bind time. Once
        // attached, taps on the image view are handled by the image view itself rather than by the
        // row listener, and on the add tile onImageClick receives the last list entry.
        if (onItemChildClickListener != null) {
            holder.imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemChildClickListener.onImageClick(imgUrl, i);
                }
            });
            holder.imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemChildClickListener.onCloseClick(imgUrl, i);
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        public ImageView imgIcon;
        public ImageView imgClose;
    }


    public interface OnItemClickListener {
        void onItemClick(String imgUrl, int position);
    }

    //增加ItemChild点击监听
    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * onCloseClick comes from the close button, which is shown only on image tiles; onImageClick
     * can come from any tile, including the add tile.
     */
    public interface OnItemChildClickListener {
        void onCloseClick(String imgUrl, int position);

        void onImageClick(String imgUrl, int position);
    }
}
