/*
 * Backs a list of one product's specs, showing each spec's name, price and chosen quantity with
 * add and remove controls. The user, coordinates, yunfei, startFree, schoolId and packet price
 * given to the constructor are copied into every ShopCarBean the adapter builds. getView picks
 * which controls show from the spec's quantity, its stock, isWork and isAppointment. Each add or
 * remove click changes the quantity on the spec bean itself, then hands a ShopCarBean to the
 * registered listener with mode 1 for add or 2 for remove. setData replaces the list contents and
 * redraws.
 */
package com.eltalin.baidushenghuo.o2o.shopCar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.assistant.onCallSingleListener;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecsAdapter extends BaseAdapter {
	private Context context;
	private List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> mList;
	private LayoutInflater inflater;
	private String username;

	private Double lat, lng;
	private String yunfei;
	private String startFree;
	/**
	 * A value of 1 means the shop is open; getView treats any other value as closed.
	 */
	private int isWork;
	private int isAppointment;//是否可以预约 0 没有 1有
	private Long schoolId;

	private onCallSingleListener callSingleListener;
	private Double packetPrice;

	/**
	 * Optional: if it is never set, clicks still update the row, but no ShopCarBean is reported.
	 */
	public void setOnCallBackListener(onCallSingleListener recycleListener) {
		this.callSingleListener = recycleListener;
	}

	public GoodsSpecsAdapter(Context context, List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> mList,
							 String username, Double lat, Double lng, String yunfei, String startFree,
							 int isWork, Long schoolId, Double packetPrice, int isAppointment) {
		super();
		this.context = context;
		this.mList = mList;
		inflater = LayoutInflater.from(context);
		this.username = username;
		this.lat = lat;
		this.lng = lng;
		this.yunfei = yunfei;
		this.startFree = startFree;
		this.isWork = isWork;
		this.schoolId = schoolId;
		this.packetPrice = packetPrice;
		this.isAppointment = isAppointment;
	}

	public void setData(List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> list) {
		// A non-empty list is cleared in place, which also empties the list object the caller
		// passed in. A null or empty one is replaced by a fresh ArrayList.
		if (null != mList && mList.size() > 0) {
			mList.clear();
		} else {
			mList = new ArrayList<>();
		}
		if (null != list && list.size() > 0) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return null == mList ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the row ID.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row view is inflated, and its child views cached in a ViewHolder tag, only when no
		// recycled convertView is supplied.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_commodity_detail, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_commodity_name = convertView
					.findViewById(R.id.tv_commodity_name);
			viewHolder.tv_commodity_money = convertView
					.findViewById(R.id.tv_commodity_money);
			viewHolder.txt_del = convertView.findViewById(R.id.txt_del);
			viewHolder.txt_count = convertView
					.findViewById(R.id.txt_count);
			viewHolder.txt_add = convertView.findViewById(R.id.txt_add);
			viewHolder.tv_finish = convertView.findViewById(R.id.tv_finish);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_commodity_name.setText(mList.get(position).getName());
		viewHolder.tv_commodity_money.setText("￥" + mList.get(position).getPrice());

		final SingleGoodsBean.InfoBean.GoodsSpecsListBean bean = mList.get(position);

		// The remove button and count show only for a positive quantity; a null quantity counts as
		// none.
		if (bean.getNumber() != null && bean.getNumber() > 0) {
			viewHolder.txt_del.setVisibility(View.VISIBLE);
			viewHolder.txt_count.setVisibility(View.VISIBLE);
			viewHolder.txt_count.setText(bean.getNumber() + "");
		} else {
			viewHolder.txt_del.setVisibility(View.GONE);
			viewHolder.txt_count.setVisibility(View.GONE);
		}

		if (isWork == 1) {//商家营业
			// While the shop is open, a spec with stock of zero or less shows the finished label
			// and hides every buy control, including the price.
			if (mList.get(position).getStock() <= 0) {//这个规格已经无库存，下架

				viewHolder.tv_finish.setVisibility(View.VISIBLE);
				viewHolder.txt_add.setVisibility(View.GONE);
				viewHolder.tv_commodity_money.setVisibility(View.GONE);
				viewHolder.txt_del.setVisibility(View.GONE);
				viewHolder.txt_count.setVisibility(View.GONE);
			} else {
				viewHolder.tv_finish.setVisibility(View.GONE);
				viewHolder.txt_add.setVisibility(View.VISIBLE);
				viewHolder.tv_commodity_money.setVisibility(View.VISIBLE);
			}
		} else {//不营业
			// When closed with isAppointment 1, only the finished label is hidden and the add
			// button shown. Remove and count keep the visibility set above from the quantity.
			if(isAppointment == 1){
				viewHolder.tv_finish.setVisibility(View.GONE);
				viewHolder.txt_add.setVisibility(View.VISIBLE);
				//不在营业时间，下单按预约处理
			}else{
				viewHolder.tv_finish.setVisibility(View.VISIBLE);
				viewHolder.tv_finish.setText("");
				viewHolder.txt_add.setVisibility(View.GONE);
				viewHolder.txt_del.setVisibility(View.GONE);
				viewHolder.txt_count.setVisibility(View.GONE);
			}
		}

		// The holder is copied to a final local so the click listeners can update this row's
		// views.
		final ViewHolder holder = viewHolder;
		viewHolder.txt_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stock is checked again at click time because, for a closed shop taking bookings,
				// the add button is visible even when stock is zero.
				if (mList.get(position).getStock() > 0) {

					int num = 0;
					if (bean.getNumber() != null) {
						num = bean.getNumber();
					}
					// Adds stop at stock: with stock 3 and quantity 3, the click shows the
					// shortage toast and nothing changes.
					if (num < mList.get(position).getStock()) {//小于库存

						if (++num > 0) {
							holder.txt_del.setVisibility(View.VISIBLE);
							holder.txt_count.setVisibility(View.VISIBLE);
						}
						bean.setNumber(num);
						holder.txt_count.setText(bean.getNumber() + "");

						// The ShopCarBean carries the new total quantity, for example 3 after
						// going from 2, rather than the step of one.
						final ShopCarBean confirmOrder = new ShopCarBean(0,
								username, bean.getGoodsId(), bean.getId(), bean.getName(),
								bean.getImageUrl(), bean.getImageUrlB(),
								bean.getPrice(), num, 1, lat, lng,
								yunfei, startFree, schoolId, bean.getStock(), packetPrice,
								bean.getPacketPrice(), bean.getOriginalPrice(), bean.getIsZhekou());
						if (null != callSingleListener) {
							// Mode 1 tells the listener this was an increase.
							callSingleListener.updateProduct(confirmOrder, 1);
						}
					} else {
						ToastUtil.showToast(context, "库存不足！");
					}

				} else {
					ToastUtil.showToast(context, "此物品已售完！");
				}
			}
		});

		viewHolder.txt_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int num = bean.getNumber();

				// At zero the click does nothing.
				if (num > 0) {
					// Removing the last unit, going from 1 to 0, hides the remove button and
					// count. The bean still records 0, and the listener still gets the update.
					if (--num == 0) {
						holder.txt_del.setVisibility(View.GONE);
						holder.txt_count.setVisibility(View.GONE);
					}

					bean.setNumber(num);
					holder.txt_count.setText(bean.getNumber() + "");

					final ShopCarBean confirmOrder = new ShopCarBean(0, username,
							bean.getGoodsId(), bean.getId(), bean.getName(), bean.getImageUrl(),
							bean.getImageUrlB(), bean.getPrice(), num, 1, lat, lng,
							yunfei, startFree, schoolId, bean.getStock(), packetPrice,
							bean.getPacketPrice(), bean.getOriginalPrice(), bean.getIsZhekou());
					if (null != callSingleListener) {
						// Mode 2 marks a decrease, with the ShopCarBean holding the remaining
						// quantity.
						callSingleListener.updateProduct(confirmOrder, 2);
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches one row's child views so recycled rows skip repeated findViewById lookups.
	 */
	class ViewHolder {
		TextView tv_commodity_name;
		TextView tv_commodity_money;
		TextView txt_count;
		TextView txt_add;
		TextView txt_del;
		TextView tv_finish;
	}

}
