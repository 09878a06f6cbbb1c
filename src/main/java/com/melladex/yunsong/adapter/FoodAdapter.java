/*
 * Binds FoodBean items to item_goods rows with image, name, sales count, window name and price.
 * When the type is 2, the first three positions get rank badges. Items with standards show a
 * button that opens FoodDetailActivity. Other items show a cart icon, which posts message 1035 to
 * the Handler with the icon's window coordinates and the item. Tapping any row also opens
 * FoodDetailActivity with the item id, and setData swaps the list without notifying.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.food.FoodDetailActivity;
import com.melladex.yunsong.bean.FoodBean;
import com.melladex.yunsong.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class FoodAdapter extends BaseAdapter {


	private LayoutInflater inflater;
	private Context mContext;
	private Handler handler_;
	List<FoodBean> data;
	private ImageLoader imagLoader;
	private int type_;
	DisplayImageOptions options;

	public FoodAdapter(Handler handler, Context mContext, int type) {
		this.mContext = mContext;
		handler_ = handler;
		inflater = LayoutInflater.from(mContext);
		// Fixed at construction; only the value 2 turns on the rank badges.
		type_ = type;
		data = new ArrayList<FoodBean>();
		imagLoader = ImageLoader.getInstance();
    	options = new DisplayImageOptions.Builder()
						.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.imageScaleType(ImageScaleType.EXACTLY)
						.build();
	}

	/**
	 * Keeps the caller's list by reference; a null list is ignored and the previous list stays.
	 */
	public void setData(List<FoodBean> list_) {
		if (list_ != null) {
			data = list_;
		}
	}

	class ViewHolder {
		TextView mGoodsName;
		TextView mGoodsSaledNum;
		TextView mRecommendNum;
		TextView mGoodsPrice;
		NetworkImageView mGoodsImv;
		ImageView mAddToShoppingCartImv;
		TextView mFoodWindow;
		ImageView goods_top;
		Button add_toshoppingcart_btn;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_goods, null);
			holder.mGoodsImv = (NetworkImageView) convertView.findViewById(R.id.goods_imv);
			holder.mGoodsName = (TextView) convertView.findViewById(R.id.goods_name);
			holder.mFoodWindow = (TextView) convertView.findViewById(R.id.food_window);
			holder.mGoodsSaledNum = (TextView) convertView.findViewById(R.id.saled_num);
			holder.mRecommendNum = (TextView) convertView.findViewById(R.id.recommend_num);
			holder.mGoodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
			holder.mAddToShoppingCartImv = (ImageView) convertView.findViewById(R.id.add_to_shopping_cart_imv);
			holder.goods_top = (ImageView) convertView.findViewById(R.id.goods_top);
			holder.add_toshoppingcart_btn = (Button) convertView.findViewById(R.id.choose_standard_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FoodBean goods = data.get(position);
		// An empty icon clears the image, so a recycled row does not keep the previous item's image.
		if(!StringUtil.isNullOrEmpty(goods.getIcon()))BaseActivity.showImageByNetworkImageView(mContext, goods.getIcon(), holder.mGoodsImv);
		else holder.mGoodsImv.setImageUrl(null, null);
		// Type 2 marks the top three items with rank badges
		if(type_ == 2){
			// Badges follow position, not item data, so they depend on the order in which the
			// caller supplies the list.
			if(position == 0){
				holder.goods_top.setVisibility(View.VISIBLE);
				holder.goods_top.setBackgroundResource(R.drawable.goods_top1);
			}else if(position == 1){
				holder.goods_top.setVisibility(View.VISIBLE);
				holder.goods_top.setBackgroundResource(R.drawable.goods_top2);
			}else if(position == 2){
				holder.goods_top.setVisibility(View.VISIBLE);
				holder.goods_top.setBackgroundResource(R.drawable.goods_top3);
			}else{
				holder.goods_top.setVisibility(View.GONE);
			}
		}else{
			holder.goods_top.setVisibility(View.GONE);
		}
		// The name is set only when non-empty, so otherwise a recycled row keeps the text it
		// showed before.
		if(!StringUtil.isNullOrEmpty(goods.getName()))holder.mGoodsName.setText(goods.getName());
		// For example, a sell number of 12 shows as "已售12份".
		if(!StringUtil.isNullOrEmpty(goods.getSell_number() + ""))holder.mGoodsSaledNum.setText("已售"+ goods.getSell_number()+"份");
		if(!StringUtil.isNullOrEmpty(goods.getWindow_name() + ""))holder.mFoodWindow.setText(goods.getWindow_name() + "");
		if (!StringUtil.isNullOrEmpty(goods.getPrice() + ""))
			holder.mGoodsPrice.setText(goods.getPrice() + "");
		// Each branch sets the visibility of both controls, so a recycled row switches cleanly
		// between the choose button and the cart icon.
		if(goods.getStandards() != null && goods.getStandards().size() > 0){
			holder.mAddToShoppingCartImv.setVisibility(View.GONE);
			holder.add_toshoppingcart_btn.setVisibility(View.VISIBLE);
			holder.add_toshoppingcart_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext, FoodDetailActivity.class);
					Bundle bundle = new Bundle();
					// The id goes in a Bundle under "id", the same key the row click below uses.
					bundle.putString("id", goods.getId());
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
		}else{
			holder.mAddToShoppingCartImv.setVisibility(View.VISIBLE);
			holder.add_toshoppingcart_btn.setVisibility(View.GONE);
			holder.mAddToShoppingCartImv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int[] start_location = new int[2];
					// Fills x and y of the tapped icon in window coordinates; they travel as arg1
					// and arg2 with the item in obj.
					v.getLocationInWindow(start_location);
					Message msg = handler_.obtainMessage(1035);
					msg.arg1 = start_location[0];
					msg.arg2 = start_location[1];
					msg.obj = goods;
					msg.sendToTarget();
				}
			});
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, FoodDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", goods.getId());
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

}
