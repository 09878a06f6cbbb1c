/*
 * BaseAdapter over a caller-owned List of MessageDetailBean. getList returns that same list, so
 * the caller can change it and then notify the adapter. Rows reuse convertView with a ViewHolder
 * kept in the view's tag.
 */
package com.common.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;

import java.util.List;

/**
 * Rows of the message list: title, content and time of each notice, with a dot while unread.
 */
public class MessageDetailAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The list is not copied; changes the caller makes appear after notifyDataSetChanged.
	 */
	private List<MessageDetailBean> mData;

	public MessageDetailAdapter(Context mContext, List<MessageDetailBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
	}

	public List<MessageDetailBean> getList() {
		return mData;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		// A new row is inflated and its views looked up once; recycled rows get them back from the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_message_detail, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_message_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_message_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_message_time);
			holder.v_unread = convertView.findViewById(R.id.v_message_unread);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageDetailBean bean = mData.get(position);
		holder.tv_title.setText(bean.getTitle());
		holder.tv_content.setText(bean.getContent());
		// A null time shows empty text; otherwise the value goes through
		// DateTimeUtils.timeStamp2Date.
		holder.tv_time.setText(bean.getTime() == null ? "" : DateTimeUtils.timeStamp2Date(bean.getTime()));
		// Every field is set on each call, including hiding the dot, because a recycled row still
		// shows the previous item's values.
		holder.v_unread.setVisibility(bean.getIsRead() == 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	static class ViewHolder {
		TextView tv_title;
		TextView tv_content;
		TextView tv_time;
		View v_unread;
	}
}
