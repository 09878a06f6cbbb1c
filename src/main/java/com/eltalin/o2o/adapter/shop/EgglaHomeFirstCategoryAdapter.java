/*
 * Shows a list of categories from EgglaSecondaryBean.DataBean items, each as an icon and a name,
 * and passes taps to an ItemClickListener. onBindViewHolder picks the name to show from the stored
 * language setting, loads the icon through Glide and sets a click handler tied to that row's bean.
 * The data list is kept by reference and read on every bind and count, so it must be non-null from
 * construction on.
 */
package com.eltalin.o2o.adapter.shop;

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
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.bean.EgglaSecondaryBean;

import java.util.List;

public class EgglaHomeFirstCategoryAdapter extends RecyclerView.Adapter<EgglaHomeFirstCategoryAdapter.MyViewHolder>{

	private ItemClickListener itemClickListener;
	/**
	 * Kept by reference; changes the caller makes to this list show up on the next bind.
	 */
	private List<EgglaSecondaryBean.DataBean> mClassDatas;
	private Context mContext;
	
	
	public ItemClickListener getItemClickListener() {
		return itemClickListener;
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public List<EgglaSecondaryBean.DataBean> getmClassDatas() {
		return mClassDatas;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the RecyclerView to
	 * redraw.
	 */
	public void setmClassDatas(List<EgglaSecondaryBean.DataBean> mClassDatas) {
		this.mClassDatas = mClassDatas;
	}

	public EgglaHomeFirstCategoryAdapter(List<EgglaSecondaryBean.DataBean> mClassDatas, Context context) {
		this.mClassDatas = mClassDatas;
		this.mContext = context;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.easyinfo_item_homeclass, viewGroup, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
		final EgglaSecondaryBean.DataBean dataBean = mClassDatas.get(i);
		//如果语言不是中文显示多语言
		String language = SharePreferenceMethodUtils.getSysSameLanguage();
        // An empty or "cn" language setting keeps the plain name. Any other value uses the text
        // LanguageUtils.getGsonString builds from getNameLang, and falls back to getName when that
        // text is empty.
        if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
            String nameLang = LanguageUtils.getGsonString(dataBean.getNameLang());
            if (TextUtils.isEmpty(nameLang)) {
            	myViewHolder.tv_Name.setText(dataBean.getName());
            }else {
            	myViewHolder.tv_Name.setText(LanguageUtils.getGsonString(dataBean.getNameLang()));
            }
        }else{
        	myViewHolder.tv_Name.setText(dataBean.getName());
        }
		// If the image fails to load, the navi_tmcbar_cursor drawable is shown instead.
		Glide.with(mContext).load(dataBean.getImageUrl()).error(R.drawable.navi_tmcbar_cursor).into(myViewHolder.img_Icon);
		// A new handler is set on every bind, so the captured dataBean always matches the row this
		// recycled holder now shows.
		myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps made before setItemClickListener is called, or after it is set to null, are
				// ignored.
				if (itemClickListener!=null){
					itemClickListener.onIemClick(dataBean);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mClassDatas.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder{

		public TextView tv_Name;
		public ImageView img_Icon;

		public MyViewHolder(View view) {
			super(view);
			tv_Name = (TextView) view.findViewById(R.id.easyinfo_item_homeclass_tv);
			img_Icon = (ImageView) view.findViewById(R.id.easyinfo_item_homeclass_img);
		}
	}

	public interface ItemClickListener{
		void onIemClick(EgglaSecondaryBean.DataBean dataBean);
	}




}
