/*
 * Binds a list of delivery addresses to swipeable rows, each with a delete action and, when type
 * is "0", a visible check box and a tap target for choosing the default address. Row views are
 * inflated in generateView, and fillValues looks up the row's widgets on every bind. It stores
 * them in shared fields, which the two styling methods then use. Taps are not handled here: they
 * post Handler messages (1018 with the address id for set-default, 1027 with the id for delete) to
 * the owning screen.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.bean.AddressBean;
import com.melladex.yunsong.util.StringUtil;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseSwipeAdapter {

	private List<AddressBean> data;
	private Context mContext;
	private LayoutInflater inflater;
	private Handler handler;
	private String type;
	/**
	 * These widget fields belong to the adapter, not to a row, and are overwritten on every
	 * fillValues call. addressChecked and addressUnChecked style whichever row was bound last, so
	 * they only work when called after the lookups in fillValues.
	 */
	private ImageView mCheckBoxImv;
	private LinearLayout mAddressLay;
	private LinearLayout mDeleteLay;
	private TextView mUserName;
	private TextView mPhone;
	private TextView mAddress;
	private LinearLayout right_arr_lay;
	
	
	/**
	 * 
	 * @param handler
	 * @param mContext
	 * @param type   "0":显示勾选框,可设为默认地址    非"0":隐藏勾选框
	 */
	public AddressAdapter(Handler handler,Context mContext,String type){
		this.handler = handler;
		this.mContext = mContext;
		this.type = type;
		inflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * A null list becomes an empty one, so getCount returns 0 instead of reading a null list.
	 * getCount reads data directly, so setData has to run before the list asks for rows.
	 */
	public void setData(List<AddressBean> data){
		if(data != null){
			this.data = data;
		}else{
			this.data = new ArrayList<AddressBean>();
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
	public int getSwipeLayoutResourceId(int position) {
		return R.id.address_swipe;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		// Passing the parent with attachToRoot false gives the row the parent's layout params
		// while leaving it to the list to attach the view.
		return inflater.inflate(R.layout.item_delivery_address, parent, false);
	}

	@Override
	public void fillValues(final int position, View convertView) {
		final SwipeLayout swipeLayout = (SwipeLayout)convertView.findViewById(getSwipeLayoutResourceId(position));
		mAddressLay = (LinearLayout) convertView.findViewById(R.id.delivery_address_lay);
		mUserName = (TextView) convertView.findViewById(R.id.user_name);
		mPhone = (TextView) convertView.findViewById(R.id.phone);
		mAddress = (TextView) convertView.findViewById(R.id.address);
		mCheckBoxImv = (ImageView) convertView.findViewById(R.id.address_check_box);
		mDeleteLay = (LinearLayout) convertView.findViewById(R.id.delete_lay);
		right_arr_lay = (LinearLayout) convertView.findViewById(R.id.right_arr_lay);
		
		// The bean is captured by the set-default listener, so a click reports the address that
		// was bound when the listener was set.
		final AddressBean tag = data.get(position);
		// Only type "0" shows the check box and wires the arrow area; any other value, including
		// null, hides the box.
		if("0".equals(type)){
			mCheckBoxImv.setVisibility(View.VISIBLE);
			right_arr_lay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
						// 设置默认地址
						if(!"1".equals(tag.getIs_default())){
							// Nothing is sent when the address is already the default ("1").
							// Otherwise message 1018 carries the address id for the handler to act
							// on.
							Message msg = handler.obtainMessage(1018);
							msg.obj = tag.getId();
							msg.sendToTarget();
						}
				
				}
			});
		}else{
			mCheckBoxImv.setVisibility(View.GONE);
		}
		
		
		
		// Only "1" and "0" apply a style. Any other value, null included, leaves the colours and
		// check image the recycled row already had.
		if("1".equals(tag.getIs_default())){
			addressChecked();
		}else if("0".equals(tag.getIs_default())){
			addressUnChecked();
		}

		BaseActivity.setTextData(mPhone, tag.getPhone());
		// The name and address lines are only set when their source field is non-empty. If it is
		// empty, a recycled row keeps its earlier text.
		if(!StringUtil.isNullOrEmpty(tag.getName())){
			mUserName.setText("收货人:"+tag.getName());
		}
		
		if(!StringUtil.isNullOrEmpty(tag.getDetail())){
			mAddress.setText("收货地址:"+tag.getProvince() + tag.getCity() + tag.getUniversity() + tag.getDetail());
		}
		
		mDeleteLay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 删除
				Message msg = handler.obtainMessage(1027);
				// The id is read from the list at click time using the position captured at bind
				// time. It therefore reflects whatever item sits at that index when the row is
				// tapped.
				msg.obj = data.get(position).getId();
				msg.sendToTarget();
				// Closing the swipe hides the delete button again after the message is posted.
				swipeLayout.close();
			}
		});
		
		
	}
	
	
	/**
	 * 未被选中的状态
	 */
	protected void addressUnChecked() {
		mCheckBoxImv.setImageResource(R.drawable.chose_delivery_address_check_img);
		mAddressLay.setBackgroundColor(Color.parseColor("#ffffff"));
		ColorStateList color = mContext.getResources().getColorStateList(R.color.black);
		mUserName.setTextColor(color);
		mPhone.setTextColor(color);
		mAddress.setTextColor(color);
	}
	
	/**
	 * 选中的状态
	 */
	protected void addressChecked() {
		mCheckBoxImv.setImageResource(R.drawable.chose_delivery_address_checked_img);
		mAddressLay.setBackgroundColor(Color.parseColor("#999999"));
		ColorStateList color = mContext.getResources().getColorStateList(R.color.white);
		mUserName.setTextColor(color);
		mPhone.setTextColor(color);
		mAddress.setTextColor(color);
	}
	
	

	

}
