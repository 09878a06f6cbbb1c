/*
 * Shows GetGoodsDateBean dates in item_date rows and styles each row by its bean's checked flag.
 * The checked row gets a white background, black 22 sp text and a hidden right line. Unchecked
 * rows get a grey background, grey 17 sp text and a visible line. Selection lives only in the
 * beans, so a caller changes the flags and then notifies the adapter.
 */
package com.melladex.yunsong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.GetGoodsDateBean;

import java.util.ArrayList;
import java.util.List;

public class DateAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	/**
	 * Starts empty, so getCount is 0 until setData is given a non-empty list.
	 */
	private List<GetGoodsDateBean> data = new ArrayList<GetGoodsDateBean>();
	/**
	 * Holds the last bean bound; it is only read inside getView.
	 */
	private GetGoodsDateBean bean;
	
	public DateAdapter(Context mContext) {
		super();
		
		inflater = LayoutInflater.from(mContext);
	}
	
	

	/**
	 * A null or empty list is ignored, so this method cannot clear the rows; the previous list
	 * stays.
	 */
	public void setData(List<GetGoodsDateBean> mDate) {
		if (mDate != null && mDate.size() > 0) {
			data = mDate;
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

	class ViewHolder {
		RelativeLayout mDateLay;
		TextView mDate;
		View mView;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		if (contentView == null) {
			holder = new ViewHolder();
			contentView  = inflater.inflate(R.layout.item_date, null);
			holder.mDateLay = (RelativeLayout) contentView.findViewById(R.id.date_lay);
			holder.mDate = (TextView) contentView.findViewById(R.id.date_txt);
			holder.mView = contentView.findViewById(R.id.right_line);
			// This first styling is always overwritten by the checked branch below.
			holder.mDateLay.setBackgroundColor(Color.parseColor("#f7f5f6"));
			holder.mDate.setTextColor(Color.parseColor("#cccccc"));
			holder.mView.setVisibility(View.VISIBLE);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		bean = data.get(position);
		holder.mDate.setText(bean.getDate());
		// Both branches set every style attribute so a recycled row never keeps the selected look.
		if (bean.isChecked()) {
			holder.mDateLay.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.mDate.setTextColor(Color.parseColor("#000000"));
			// setTextSize with a plain number uses sp units.
			holder.mDate.setTextSize(22);
			holder.mView.setVisibility(View.GONE);
		}else {
			holder.mDateLay.setBackgroundColor(Color.parseColor("#f7f5f6"));
			holder.mDate.setTextColor(Color.parseColor("#cccccc"));
			holder.mDate.setTextSize(17);
			holder.mView.setVisibility(View.VISIBLE);
		}
		return contentView;
	}

}
