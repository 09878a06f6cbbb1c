/*
 * Lists bank cards in swipeable rows with a delete action. Each row shows bank name, holder name
 * and a masked card number, and is coloured by the card's checked flag. generateView inflates a
 * row and attaches one delete listener to it. On each bind, fillValues tags the delete view with
 * the current position, and on click the listener reads that tag, looks up the CardBean and sends
 * it in Handler message 1089 before closing the swipe.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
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
import com.melladex.yunsong.bean.CardBean;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表适配器
 */
public class BankCardAdapter extends BaseSwipeAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<CardBean> data = new ArrayList<CardBean>();
	private Handler mHandler;
	
	/**
	 * The given list is used directly as the adapter's data.
	 */
	public BankCardAdapter(Context mContext,Handler mHandler, List<CardBean> data){
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.data = data;
		inflater = LayoutInflater.from(mContext);
		
		
	}
	
	/**
	 * Only a non-empty list replaces the data, so an empty list leaves the current cards
	 * displayed.
	 */
	public void setData(List<CardBean> data){
		if(data.size()>0){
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
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		// With a null parent, the root layout params from the XML are not applied when inflating.
		View view = inflater.inflate(R.layout.item_bank_card, null);
		final SwipeLayout swipeLayout = (SwipeLayout)view.findViewById(getSwipeLayoutResourceId(position));
		View mDeleteLayout = view.findViewById(R.id.delete_lay);
		
		mDeleteLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 删除
				Message msg = mHandler.obtainMessage(1089);
				// The whole CardBean is sent with 1089. The position is read from the tag set
				// in fillValues.
				msg.obj = data.get((Integer) v.getTag());
				msg.sendToTarget();
				// The swipe is closed after the message is posted so the delete button slides out
				// of view.
				swipeLayout.close();
			}
		});
		return view;
	}

	@Override
	public void fillValues(int position, View convertView) {
		LinearLayout cardLay = (LinearLayout) convertView.findViewById(R.id.card_lay);
		ImageView cardImg = (ImageView) convertView.findViewById(R.id.card_imv);
		TextView cardName = (TextView) convertView.findViewById(R.id.card_name_txt);
		TextView accountName = (TextView) convertView.findViewById(R.id.account_name_txt);
		TextView cardNo = (TextView) convertView.findViewById(R.id.card_NO_txt);
		// The position is stored on every bind so the single listener from generateView deletes
		// the card now in this row.
		convertView.findViewById(R.id.delete_lay).setTag(position);
		
		CardBean card = data.get(position);
		cardName.setText(card.getBankName());
		accountName.setText(card.getAccountName());
		// The first four and last four characters are kept with six asterisks in between, e.g.
		// "6222000012345678" becomes "6222******5678". The number must have at least four
		// characters for both substring calls to succeed.
		String mCardNo = new StringBuilder(card.getCardNo().substring(0, 4)).append("******").append(card.getCardNo().substring(card.getCardNo().length()-4)).toString();
		cardNo.setText(mCardNo);
		
		// Checked cards get an orange background with white text. Unchecked cards get a white
		// background with dark text and the other card image.
		if(card.isChecked()){
			cardLay.setBackgroundColor(Color.parseColor("#f37221"));
			cardImg.setImageResource(R.drawable.bank_card_img);
			cardName.setTextColor(Color.parseColor("#ffffff"));
			accountName.setTextColor(Color.parseColor("#ffffff"));
			cardNo.setTextColor(Color.parseColor("#ffffff"));
		}else{
			cardLay.setBackgroundColor(Color.parseColor("#ffffff"));
			cardImg.setImageResource(R.drawable.bank_card_checked_img);
			cardName.setTextColor(Color.parseColor("#262626"));
			accountName.setTextColor(Color.parseColor("#646464"));
			cardNo.setTextColor(Color.parseColor("#646464"));
		}
	}

}
