/*
 * Lists industry categories as icon-and-name cells in a RecyclerView and hands the tapped category
 * to an ItemClickListener. Names follow the saved language setting, and icons come from one of two
 * bean fields depending on whether the category has an id.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;

import java.util.List;

/**
 * 首页行业分类
 */

public class EgglaHomeIndustryClassAdapter extends RecyclerView.Adapter<EgglaHomeIndustryClassAdapter.MyViewHolder>{
    /**
     * Backing list. It must be non-null, since getItemCount and onBindViewHolder read it directly.
     */
    private List<HomeShopTypeBean.DataBean> mClassDatas;

    private Context mContext;

    private EgglaHomeIndustryClassAdapter.ItemClickListener itemClickListener;

    public EgglaHomeIndustryClassAdapter.ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(EgglaHomeIndustryClassAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<HomeShopTypeBean.DataBean> getmClassDatas() {
        return mClassDatas;
    }

    /**
     * Only swaps the reference; the owner has to notify the adapter for visible cells to change.
     */
    public void setmClassDatas(List<HomeShopTypeBean.DataBean> mClassDatas) {
        this.mClassDatas = mClassDatas;
    }

    public EgglaHomeIndustryClassAdapter(List<HomeShopTypeBean.DataBean> mClassDatas, Context mContext) {
        this.mClassDatas = mClassDatas;
        this.mContext = mContext;
    }

    @Override
    public EgglaHomeIndustryClassAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eggla_item_homeclass, parent, false);
        return new EgglaHomeIndustryClassAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EgglaHomeIndustryClassAdapter.MyViewHolder holder, int i) {
        final HomeShopTypeBean.DataBean dataBean = mClassDatas.get(i);
        // A language setting other than empty or "cn" uses the localized name from getGsonString,
        // falling back to the plain name when that comes back empty.
        String currentLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
        // 多语言
        if (!TextUtils.isEmpty(currentLanguage) && !currentLanguage.equals("cn")) {
            String nameLang = LanguageUtils.getGsonString(dataBean.getNameLang());
            if (TextUtils.isEmpty(nameLang)) {
                holder. tv_Name.setText(dataBean.getName());
            } else {
                holder. tv_Name.setText(LanguageUtils.getGsonString(dataBean.getNameLang()));
            }
        } else {
            holder.tv_Name.setText(dataBean.getName());
        }

        // Entries without an id load the getImgRes value, and others load the image URL. Both show
        // navi_tmcbar_cursor when loading fails.
        if(dataBean.getId()==null){
            Glide.with(mContext).load(dataBean.getImgRes()).error(R.drawable.navi_tmcbar_cursor).into(holder.img_Icon);
        }else {
            Glide.with(mContext).load(dataBean.getImageUrl()).error(R.drawable.navi_tmcbar_cursor).into(holder.img_Icon);
        }
        // The click handler is reattached on every bind and captures this position's bean, so a
        // recycled holder reports the current item. It does nothing while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onIemClick(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mClassDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_Name;
        public ImageView img_Icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_Name = (TextView) itemView.findViewById(R.id.easyinfo_item_homeclass_tv);
            img_Icon = (ImageView) itemView.findViewById(R.id.easyinfo_item_homeclass_img);
        }
    }


    public interface ItemClickListener {
        public void onIemClick(HomeShopTypeBean.DataBean dataBean);
    }

}
