/*
 * Shows a shared list of ShopCarBean cart items as trade_widget rows, each with name, spec, price
 * and count, plus increase and reduce buttons. The buttons change the bean's number in place, so
 * the caller's list always holds the current counts. Increase checks stock and a purchase cap
 * before adding one. Reduce stops at zero. After each change the row's count text is refreshed and
 * the optional onCallBackListener gets the bean with code 1 for an increase or 2 for a decrease.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.common.SysSettingUtils;

import java.util.List;

public class ShopCarLittleAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so the number changes made by the buttons show up in the
	 * caller's list too.
	 */
	private List<ShopCarBean> shopProducts;
	private LayoutInflater mInflater;

	private onCallBackListener shopToDetailListener; // 回调接口
	private Context context;

	/**
	 * May be left unset, because every callback call checks for null first.
	 */
	public void setCallBackListener(onCallBackListener callBackListener) {

		this.shopToDetailListener = callBackListener;
	}

	public ShopCarLittleAdapter(Context context, List<ShopCarBean> shopProducts) {
		this.shopProducts = shopProducts;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return shopProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return shopProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated without a parent, so the row's root layout params from the XML are not
			// applied.
			convertView = mInflater.inflate(R.layout.trade_widget, null);
			viewHolder = new ViewHolder();
			viewHolder.commodityName = (TextView) convertView
					.findViewById(R.id.commodityName);
			viewHolder.tv_specs_name = (TextView) convertView
					.findViewById(R.id.tv_specs_name);
			viewHolder.commodityPrise = (TextView) convertView
					.findViewById(R.id.commodityPrise);
			viewHolder.commodityNum = (TextView) convertView
					.findViewById(R.id.commodityNum);
			viewHolder.increase = (TextView) convertView
					.findViewById(R.id.increase);
			viewHolder.reduce = (TextView) convertView.findViewById(R.id.reduce);
			viewHolder.shoppingNum = (TextView) convertView
					.findViewById(R.id.shoppingNum);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.commodityName.setText(shopProducts.get(position)
				.getGoodsName());
		viewHolder.tv_specs_name.setText(shopProducts.get(position)
				.getSpecsName());
		viewHolder.commodityPrise.setText(shopProducts.get(position).getPrice()
				+ "");
		// Always shows 1, whatever the item's real number is; the live count goes to shoppingNum.
		viewHolder.commodityNum.setText(1 + "");
		viewHolder.shoppingNum.setText(shopProducts.get(position).getNumber()
				+ "");

		// Listeners are set again on each getView, so a recycled row's buttons act on the position
		// it now shows.
		final ViewHolder holder = viewHolder;
		viewHolder.increase.setOnClickListener(new View.OnClickListener() {// 增加的监听事件

					@Override
					public void onClick(View v) {
						int num = shopProducts.get(position).getNumber();
						int kucun=shopProducts.get(position).getStock();
						Integer canBuyType=shopProducts.get(position).getCanBuyType();
						Integer canBuyCount=shopProducts.get(position).getCanBuyCount();
						Integer checkStock=shopProducts.get(position).getCheckStock();
						// Stock is skipped when checkStock is 0; otherwise num must be below
						// stock, e.g. num 4 with stock 5 rises to 5, but num 5 with stock 5 shows
						// Lack_of_stock.
						if ((checkStock !=null && checkStock==0)||num < kucun) {
							// The purchase cap only applies when canBuyType is set and non-zero
							// and canBuyCount is given.
							if(canBuyType!=null&&canBuyType!=0&&canBuyCount!=null){
								if(num >= canBuyCount){

									// On the true branch the toast is shown but the increment
									// still goes ahead; on the false branch the method returns
									// with num unchanged.
									if (SysSettingUtils.isOverVersion(context, "4.3.50")){
										// 大于4.3.50 时
										ToastUtil.showToast(context,context.getResources().getString(R.string.restricted_purchase)+shopProducts.get(position).getCanBuyCount()+context.getResources().getString(R.string.piece)+
												context.getResources().getString(R.string.calculated_original_price));
									}else {
										ToastUtil.showToast(context,context.getResources().getString(R.string.restricted_purchase)+shopProducts.get(position).getCanBuyCount()+context.getResources().getString(R.string.piece));
										return;
									}
								}

							}
							// Writes the new count into the bean first, then shows it, so the row
							// and the data agree.
							num++;
							shopProducts.get(position).setNumber(num);
							holder.shoppingNum.setText(shopProducts.get(position)
									.getNumber() + "");
							if (shopToDetailListener != null) {
								// Capped items use the three-argument updateProduct with true;
								// other items use the two-argument form.
								if(shopProducts.get(position).getCanBuyType()!=null&&shopProducts.get(position).getCanBuyType()!=0){
									shopToDetailListener.updateProduct(
											shopProducts.get(position), 1,true);
								}else {
									shopToDetailListener.updateProduct(
											shopProducts.get(position), 1);
								}
							}
						} else {
							ToastUtil.showToast(context, R.string.Lack_of_stock);
						}
					}
				});
		viewHolder.reduce.setOnClickListener(new View.OnClickListener() {// 减少的监听事件

					@Override
					public void onClick(View v) {
						int num = shopProducts.get(position).getNumber();
						// A count of 0 is left as it is and the listener is not called.
						if (num > 0) {
							num--;
							shopProducts.get(position).setNumber(num);
							holder.shoppingNum.setText(shopProducts.get(position).getNumber() + "");
							if (shopToDetailListener != null) {
								shopToDetailListener.updateProduct(shopProducts.get(position), 2);
							}
						}
					}
				});
		return convertView;
	}

	/**
	 * Caches the row's views in the view's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		public TextView commodityName;// 商品名称
		public TextView tv_specs_name;//商品规格
		public TextView commodityPrise;// 商品价格
		public TextView commodityNum;
		public TextView increase;// 增加
		public TextView reduce;// 减少
		public TextView shoppingNum;// 购物车中某一样商品的数量
	}
}
