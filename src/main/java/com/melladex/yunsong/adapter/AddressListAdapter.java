/*
 * Shows addresses in swipeable rows and reports taps to a Handler. A menu tap sends message 10006
 * with the whole AddressBean, and a check-box tap on a non-default address sends message 10007
 * with the row position and the parsed default flag. Click listeners are attached once per
 * inflated view in generateView. fillValues then stores the current position as a tag on each
 * clickable view, and the listeners read that tag, so recycled rows report their current item. The
 * type value decides whether the check box is shown and how default and non-default rows are
 * coloured.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.AddressBean;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends BaseSwipeAdapter {
	private Context context;
	private List<AddressBean> data;
	private LayoutInflater li;
	private Handler handler_;
	/**
	 * A value of 1 or 2 shows the check box and colours rows by their default flag. Any other
	 * value hides the box and gives every row the gray style.
	 */
	private int type_;

	public AddressListAdapter(Context context,Handler handler, boolean showCB,int type) {
		this.context = context;
		type_=type;
		li = LayoutInflater.from(context);
		// The list starts out empty, so the adapter reports zero rows until setData is called.
		data = new ArrayList<AddressBean>();
		handler_=handler;
	}

	
	/**
	 * A null argument is ignored and the current list is kept.
	 */
	public void setData(List<AddressBean> data){
		if(null!=data){
			this.data=data;
		}
	}
	
	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public int getCount() {
		return null == data ? 0 : data.size();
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
	public View generateView(final int position, ViewGroup parent) {
		// Each inflated view gets its listeners here only once. Because of that, they must not
		// capture the position parameter and instead read it from view tags.
		View v = li.inflate(R.layout.item_addresslist, parent, false);
		final SwipeLayout swipeLayout = (SwipeLayout) v
				.findViewById(getSwipeLayoutResourceId(position));

		swipeLayout.addSwipeListener(new SimpleSwipeListener() {
			@Override
			public void onOpen(SwipeLayout layout) {
			}
		});
		swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
			@Override
			public void onDoubleClick(SwipeLayout layout, boolean surface) {
			}
		});

		v.findViewById(R.id.ll_menu).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The position is read from the tag set in fillValues, so a rebound row
						// sends the item at its current position.
						Message msg = handler_.obtainMessage(10006);
						msg.obj = data.get((Integer) view.getTag());
						msg.sendToTarget();
						// The row is slid shut once the message has been posted.
						swipeLayout.close();
					}
				}
				);
		
		v.findViewById(R.id.cb).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler_.obtainMessage(10007);
				// The position comes from the tag that fillValues set on the check box.
				int pos = (Integer) v.getTag();
				msg.obj= pos;
				AddressBean addr = data.get(pos);
				// Rows already marked default ("1") send nothing.
				if(!"1".equals(addr.getIs_default())){
					// For example, "0" gives arg1 0. Integer.parseInt throws NumberFormatException
					// if the flag is not a decimal integer, such as null or an empty string.
					msg.arg1=Integer.parseInt(addr.getIs_default());
					msg.sendToTarget();
				}
			}
		});
		
		return v;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tv_mobile = (TextView) convertView
				.findViewById(R.id.tv_mobile);
		TextView tv_address = (TextView) convertView	.findViewById(R.id.tv_address);
		TextView cb_ = (TextView) convertView.findViewById(R.id.cb);
		
		TextView tv_shouhuoren = (TextView) convertView
				.findViewById(R.id.tv_shouhuoren);
		
		RelativeLayout front = (RelativeLayout) convertView.findViewById(R.id.front);
		// Tags are refreshed on every bind, so the listeners from generateView see this row's
		// current position.
		cb_.setTag(position);
		convertView.findViewById(R.id.ll_menu).setTag(position);
		
		AddressBean addr= data.get(position);
		tv_name.setText(addr.getName());
		tv_mobile.setText(addr.getPhone());
		tv_address.setText(addr.getProvince() + addr.getCity() + addr.getUniversity() + addr.getDetail());
		// Check-box styling only applies to types 1 and 2.
		if (type_ == 1 || type_ == 2) {
			cb_.setVisibility(View.VISIBLE);
			// The default address gets the cb_unchecked drawable, the edit_bac background and gray
			// text.
			if("1".equals(addr.getIs_default())){//选中
				cb_.setBackgroundResource(R.drawable.cb_unchecked);
				
				front.setBackgroundResource(R.drawable.edit_bac);
				Resources resource = context.getResources();  
			    ColorStateList csl = resource.getColorStateList(R.color.text_gray);
				tv_name.setTextColor(csl);
				tv_mobile.setTextColor(csl);
				tv_address.setTextColor(csl);
				tv_shouhuoren.setTextColor(csl);
			}
			else if("0".equals(addr.getIs_default())){//未选中
				// A non-default address gets white text with the cb_checked drawable and the
				// address_bac background.
				ColorStateList csl =context.getResources().getColorStateList(R.color.white);
				tv_name.setTextColor(csl);
				tv_mobile.setTextColor(csl);
				tv_address.setTextColor(csl);
				tv_shouhuoren.setTextColor(csl);
				cb_.setBackgroundResource(R.drawable.cb_checked);
				front.setBackgroundResource(R.drawable.address_bac);
			}
		
		} else {
			// INVISIBLE hides the box but keeps its space, so the row layout does not shift.
			cb_.setVisibility(View.INVISIBLE);
			front.setBackgroundResource(R.drawable.edit_bac);
			Resources resource = context.getResources();  
		    ColorStateList csl = resource.getColorStateList(R.color.text_gray);
			tv_name.setTextColor(csl);
			tv_mobile.setTextColor(csl);
			tv_address.setTextColor(csl);
			tv_shouhuoren.setTextColor(csl);
		
		}
		
	}


}
