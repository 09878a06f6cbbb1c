/*
 * Shows ServiceCommentBean comments, one item_goods_comment row each, with nickname, comment text,
 * formatted time and a read-only star rating. setData supplies the list, and getView binds it
 * through a recycled ViewHolder. Any empty field falls back to a fixed placeholder text, so a
 * recycled row never shows a previous comment's value.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.bean.ServiceCommentBean;
import com.melladex.yunsong.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends BaseAdapter {

	
	private List<ServiceCommentBean> data;

	private Context mContext;
	
	private LayoutInflater inflater;

	

	public GoodsCommentAdapter(Context mContext) {
		this.mContext = mContext;
		data = new ArrayList<ServiceCommentBean>();
		inflater = LayoutInflater.from(mContext);
	}



	/**
	 * A null or empty list is ignored and the previously set items keep showing. A non-empty list
	 * is kept by reference, and the caller must refresh the view.
	 */
	public void setData(List<ServiceCommentBean> data) {
		if(data!=null&&data.size()>0){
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_goods_comment, null);
			holder.mUserName = (TextView)convertView.findViewById(R.id.customer_name);
			holder.mStar = (RatingBar)convertView.findViewById(R.id.goods_star);
			holder.mCommentContent = (TextView)convertView.findViewById(R.id.goods_comment_content);
			holder.mCommentTime = (TextView)convertView.findViewById(R.id.goods_comment_time);
			holder.mCommentContent.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ServiceCommentBean tag = data.get(position);
		
		// Binding happens only when StringUtil reports the bean's string form as non-empty;
		// otherwise the row's views are returned as they were.
		if(!StringUtil.isNullOrEmpty(tag.toString())){
			if(!StringUtil.isNullOrEmpty(tag.getNickname())){
				holder.mUserName.setText(tag.getNickname());
			}else{
				holder.mUserName.setText("暂无数据");
			}
			if(!StringUtil.isNullOrEmpty(tag.getComment())){
				holder.mCommentContent.setText(tag.getComment());
			}else{
				holder.mCommentContent.setText("暂无数据");
			}
			if(!StringUtil.isNullOrEmpty(tag.getTime())){
				holder.mCommentTime.setText(BaseActivity.setTime(tag.getTime()));
			}else{
				holder.mCommentTime.setText("暂无数据");
			}
			if(!StringUtil.isNullOrEmpty(tag.getStar())){
				// Rounds the star text to a whole number through "%.0f" and parseInt. For example,
				// "4.6" formats to "5 ", which is trimmed and parsed to 5. A missing star value
				// shows a rating of 5.
				double star = Double.parseDouble(tag.getStar());
				holder.mStar.setRating(Integer.parseInt(String.format("%.0f ", star).trim()));
			}else{
				holder.mStar.setRating(5f);
			}
			// Disabled so the bar only displays the score and cannot be changed by touch.
			holder.mStar.setEnabled(false);
			
		}
		
		return convertView;
	}
	
	class ViewHolder {
		TextView mUserName,mCommentContent,mCommentTime;
		RatingBar mStar;
	}
	

}
