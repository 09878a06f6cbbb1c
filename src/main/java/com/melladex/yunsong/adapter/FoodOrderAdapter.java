/*
 * Binds a list of food orders to reusable rows, each showing time, a status label, up to three
 * food icons, an item count and a total. The status string decides which of the pay, cancel,
 * another and delete buttons show. Icons load through Picasso. Tapping the food strip or the row
 * opens an activity. Each button instead posts a message to the handler given to the constructor,
 * so that handler's owner carries out the action. The order list is swapped in through setData,
 * and getView reads it at each bind.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.food.order.FoodOrderDetailActivity;
import com.melladex.yunsong.activity.food.order.MakeOrderGoodsActivity;
import com.melladex.yunsong.bean.FoodOrderBean;
import com.melladex.yunsong.bean.FoodOrderFoodBean;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoodOrderAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount is 0 until setData supplies a list; setData keeps the caller's
	 * list reference rather than a copy.
	 */
	private List<FoodOrderBean> data;
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Every button listener posts to this handler without a null check, so a button tap needs a
	 * non-null handler.
	 */
	private Handler handler;
	
	public FoodOrderAdapter(Context mContext,Handler handler) {
		super();
		this.data = new ArrayList<FoodOrderBean>();
		this.mContext = mContext;
		this.handler = handler;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * A null list is ignored, so the adapter keeps showing the previous orders; an empty list
	 * clears them.
	 */
	public void setData(List<FoodOrderBean> data) {
		if(data!=null){
			this.data = data;
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A holder is built only when a row is first inflated and is then kept in the view's tag;
		// a recycled row skips this block and keeps whatever visibilities its previous order left.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_food_order, null);
			holder.mTime = (TextView) convertView.findViewById(R.id.time_txt);
			holder.mStatus = (TextView) convertView.findViewById(R.id.food_order_status);
			holder.mNumTop = (TextView) convertView.findViewById(R.id.tv_food_num);
			holder.mNumBottom = (TextView) convertView.findViewById(R.id.food_num_txt);
			holder.mPrice = (TextView) convertView.findViewById(R.id.food_price_txt);
			holder.mDeleteBtn = (Button) convertView.findViewById(R.id.delete_btn);
			holder.mCancelBtn = (Button) convertView.findViewById(R.id.cancel_btn);
			holder.mAnotherBtn = (Button) convertView.findViewById(R.id.another_btn);
			holder.mPayBtn = (Button) convertView.findViewById(R.id.pay_btn);
			holder.mFoodsLay = (RelativeLayout) convertView.findViewById(R.id.foods_lay);
			holder.mImage1 = (ImageView) convertView.findViewById(R.id.food_img1);
			holder.mImage2 = (ImageView) convertView.findViewById(R.id.food_img2);
			holder.mImage3 = (ImageView) convertView.findViewById(R.id.food_img3);
			holder.mImageMore = (ImageView) convertView.findViewById(R.id.iv_more);
			holder.mRightArr = (ImageView) convertView.findViewById(R.id.iv_goods_more);
			
			
			// These GONE defaults apply only to freshly inflated rows, which is why each status
			// branch below sets all four buttons again.
			holder.mImage2.setVisibility(View.GONE);
			holder.mImage3.setVisibility(View.GONE);
			holder.mImageMore.setVisibility(View.GONE);
			holder.mRightArr.setVisibility(View.GONE);
			holder.mAnotherBtn.setVisibility(View.GONE);
			holder.mCancelBtn.setVisibility(View.GONE);
			holder.mDeleteBtn.setVisibility(View.GONE);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final FoodOrderBean bean = data.get(position);
		holder.mTime.setText(bean.getTime1());
		
		
		// 状态：1 待付款，2 待接单，4 配送中，6 已完成，3/5/7 显示为已取消
		
		if(!StringUtil.isNullOrEmpty(bean.getStatus())){
			if("1".equals(bean.getStatus())){
				holder.mStatus.setText("待付款");
				holder.mPayBtn.setVisibility(View.VISIBLE);
				holder.mCancelBtn.setVisibility(View.VISIBLE);
				holder.mAnotherBtn.setVisibility(View.GONE);
				holder.mDeleteBtn.setVisibility(View.GONE);
			}else if("2".equals(bean.getStatus())){
				holder.mStatus.setText("待接单");
				holder.mCancelBtn.setVisibility(View.VISIBLE);
				holder.mPayBtn.setVisibility(View.GONE);
				holder.mAnotherBtn.setVisibility(View.VISIBLE);
				holder.mDeleteBtn.setVisibility(View.GONE);
			}else if("4".equals(bean.getStatus())){
				holder.mStatus.setText("配送中");
				holder.mAnotherBtn.setVisibility(View.VISIBLE);
				holder.mCancelBtn.setVisibility(View.GONE);
				holder.mPayBtn.setVisibility(View.GONE);
				holder.mDeleteBtn.setVisibility(View.GONE);
			}else if("6".equals(bean.getStatus())){
				holder.mStatus.setText("已完成");
				holder.mAnotherBtn.setVisibility(View.VISIBLE);
				holder.mPayBtn.setVisibility(View.GONE);
				holder.mCancelBtn.setVisibility(View.GONE);
				holder.mDeleteBtn.setVisibility(View.VISIBLE);
			}else if("3".equals(bean.getStatus())||"5".equals(bean.getStatus())||"7".equals(bean.getStatus())){
				holder.mStatus.setText("已取消");
				holder.mAnotherBtn.setVisibility(View.VISIBLE);
				holder.mPayBtn.setVisibility(View.GONE);
				holder.mCancelBtn.setVisibility(View.GONE);
				holder.mDeleteBtn.setVisibility(View.VISIBLE);
			}
		}
		
		// getFoods() must not be null, since its size is read directly for both count labels.
		final List<FoodOrderFoodBean> foods = bean.getFoods();
		holder.mNumTop.setText("共"+foods.size()+"件");
		holder.mNumBottom.setText("共"+foods.size()+"件商品");
		if(foods.size()>0){
			// With one item, only the first icon shows and the top count and arrow are hidden;
			// with 2 items the second icon, "共2件" and the arrow appear; with 5 items the first
			// three icons plus the more indicator show, while the counts still read 5.
			if(foods.size()==1){
				holder.mImage2.setVisibility(View.GONE);
				holder.mImage3.setVisibility(View.GONE);
				holder.mImageMore.setVisibility(View.GONE);
				Picasso.with(mContext).load(foods.get(0).getIcon()).into(holder.mImage1);
				holder.mNumTop.setVisibility(View.GONE);
				holder.mRightArr.setVisibility(View.GONE);
			}else if(foods.size()==2){
				holder.mImage2.setVisibility(View.VISIBLE);
				holder.mImage3.setVisibility(View.GONE);
				holder.mImageMore.setVisibility(View.GONE);
				Picasso.with(mContext).load(foods.get(0).getIcon()).into(holder.mImage1);
				Picasso.with(mContext).load(foods.get(1).getIcon()).into(holder.mImage2);;
				holder.mNumTop.setVisibility(View.VISIBLE);
				holder.mRightArr.setVisibility(View.VISIBLE);
			}else if (foods.size()>=3){
				holder.mImage2.setVisibility(View.VISIBLE);
				holder.mImage3.setVisibility(View.VISIBLE);
				holder.mImageMore.setVisibility(View.VISIBLE);
				Picasso.with(mContext).load(foods.get(0).getIcon()).into(holder.mImage1);
				Picasso.with(mContext).load(foods.get(1).getIcon()).into(holder.mImage2);;
				Picasso.with(mContext).load(foods.get(2).getIcon()).into(holder.mImage3);;
				holder.mNumTop.setVisibility(View.VISIBLE);
				holder.mRightArr.setVisibility(View.VISIBLE);
			}else{
				holder.mImage2.setVisibility(View.GONE);
				holder.mImage3.setVisibility(View.GONE);
				holder.mImageMore.setVisibility(View.GONE);
				holder.mNumTop.setVisibility(View.VISIBLE);
				holder.mRightArr.setVisibility(View.VISIBLE);
			}
		}else{
			LogUtil.showPrint("该条餐厅订单中无商品");
		}
		holder.mPrice.setText("￥"+bean.getSum());
		
		
		
		/************************************* 事件控制 ********************************************/
		holder.mFoodsLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MakeOrderGoodsActivity.class);
				intent.putExtra("foods", (Serializable)foods);
				mContext.startActivity(intent);
			}
		});
		
		// The order id goes across as a string ("" appended), together with the raw status.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, FoodOrderDetailActivity.class);
				intent.putExtra("id", bean.getId()+"");
				intent.putExtra("status", bean.getStatus());
				mContext.startActivity(intent);
			}
		});
		
		
		// Listeners are reassigned on every bind so they capture this row's bean rather than the
		// order that last used the recycled view; pay sends code 1139 with the whole order as obj.
		holder.mPayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage(1139);
				msg.obj = bean;
				msg.sendToTarget();
			}
		});
		
		// Sends code 1133 with the whole order object.
		holder.mAnotherBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage(1133);
				msg.obj = bean;
				msg.sendToTarget();
			}
		});
		
		
		// Cancel and delete send only the id as a string (codes 1134 and 1136), not the order
		// object.
		holder.mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage(1134);
				msg.obj = bean.getId()+"";
				msg.sendToTarget();
			}
		});
		
		
		holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage(1136);
				msg.obj = bean.getId()+"";
				msg.sendToTarget();
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		TextView mTime;
		TextView mStatus;
		TextView mNumTop;
		TextView mNumBottom;
		TextView mPrice;
		Button mDeleteBtn;
		Button mCancelBtn;
		Button mAnotherBtn;
		Button mPayBtn;
		RelativeLayout mFoodsLay;
		ImageView mImage1;
		ImageView mImage2;
		ImageView mImage3;
		ImageView mImageMore;
		ImageView mRightArr;
	}
}
