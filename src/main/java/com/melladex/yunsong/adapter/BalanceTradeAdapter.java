/*
 * Fills a plain ListView adapter with balance transaction rows showing amount, time and a label.
 * The label is chosen from the record's type code. A ViewHolder stored in each row's tag saves the
 * three TextView lookups when rows are recycled.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.BalanceDetailBean;
import com.melladex.yunsong.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额交易明细Adapter
 */
public class BalanceTradeAdapter extends BaseAdapter {

	private List<BalanceDetailBean> data = new ArrayList<BalanceDetailBean>();
	private LayoutInflater inflater;

	public BalanceTradeAdapter(List<BalanceDetailBean> data,Context mContext){
		// The list passed in replaces the field's initial empty list.
		this.data = data;
		inflater = LayoutInflater.from(mContext);
	}
	
	public void setData(List<BalanceDetailBean> data){
		// A null or empty list is ignored, so clearing the data this way keeps the old rows on
		// screen.
		if(data != null && data.size()>0){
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
	public View getView(int position,  View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row builds a holder. A recycled row reuses the holder stored in
		// its tag.
		if(convertView == null){
			holder = new ViewHolder();
			// Inflating with a null parent means the root's layout params from the XML are not
			// applied.
			convertView = inflater.inflate(R.layout.item_balance_detail, null);
			holder.mTradeType = (TextView) convertView.findViewById(R.id.balance_trade_type);
			holder.mTradeTime = (TextView) convertView.findViewById(R.id.balance_trade_time);
			holder.mTradeMoney = (TextView) convertView.findViewById(R.id.balance_trade_money);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		BalanceDetailBean bean = data.get(position);
		holder.mTradeMoney.setText(bean.getMoney());
		holder.mTradeTime.setText(bean.getCreate_time());
		// Codes "1" to "6" map to fixed labels. An empty code or an unknown value leaves the label
		// unchanged, so a recycled row keeps its old text.
		if(!StringUtil.isNullOrEmpty(bean.getType())){
			if("1".equals(bean.getType())){
				holder.mTradeType.setText("云送发单");
			}else if("2".equals(bean.getType())){
				holder.mTradeType.setText("云单退款");
			}else if("3".equals(bean.getType())){
				holder.mTradeType.setText("云单送达");
			}else if("4".equals(bean.getType())){
				holder.mTradeType.setText("餐厅订单");
			}else if("5".equals(bean.getType())){
				holder.mTradeType.setText("云购订单");
			}else if("6".equals(bean.getType())){
				holder.mTradeType.setText("提现");
			}
		}
		
		return convertView;
	}
	
	class ViewHolder {
		TextView mTradeType;
		TextView mTradeTime;
		TextView mTradeMoney;
	}
	

}
