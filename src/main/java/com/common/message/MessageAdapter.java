/*
 * Feeds a ListView with one row per MessageBean, reading the list given to the constructor on
 * every getCount and getItem call, so a caller that changes that list must call
 * notifyDataSetChanged. getView inflates item_message only when no recycled row is offered and
 * caches the row's child views in a MessageHolder stored as the view's tag. It then fills the
 * time, icon, title, content and unread badge, choosing the icon by the bean's message type.
 */
package com.common.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;

import java.util.List;

public class MessageAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * Held by reference, and every count and lookup reads it directly.
	 */
	private List<MessageBean> mData;
	private String type = "";
	private int count;

	public MessageAdapter(Context mContext,List<MessageBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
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
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		MessageHolder holder;
		// A null convertView means no row is available for reuse, so a new one is inflated and its
		// holder attached as a tag; otherwise the holder saved on the recycled view is reused,
		// avoiding repeated findViewById calls.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_message, null);
			holder = new MessageHolder(convertView);
			holder.tv_title = (TextView) convertView.findViewById(com.eltalin.common.R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		MessageBean advanceConsumeOrderBean = mData.get(position);
		// The time is only written when non-empty; otherwise tv_time keeps the text it already
		// had, which on a recycled row is the previous item's time.
		if(!StringUtils.isEmpty(advanceConsumeOrderBean.getLastMessageTime())){
			holder.tv_time.setText(DateTimeUtils.friendly_time(advanceConsumeOrderBean.getLastMessageTime()));
		}
		// Only SYSTEM (1) and ORDER (2) have branches; any other value, such as 3, leaves icon,
		// title, content and badge as they were on the reused view.
		switch (advanceConsumeOrderBean.getMessageType()){
			case MessageType.ORDER:// 订单消息

					holder.iv_avatar.setImageResource(R.drawable.icon_order);
					holder.tv_title.setText(advanceConsumeOrderBean.getFromUserCode());
					holder.tv_content.setText(advanceConsumeOrderBean.getLastMessageContent());
					// The count is a String: null goes straight to the else branch, "4" parses to
					// 4 and takes the first branch, and a non-numeric value makes Integer.parseInt
					// throw NumberFormatException.
					if(advanceConsumeOrderBean.getUnreadMsgCount() != null && Integer.parseInt(advanceConsumeOrderBean.getUnreadMsgCount()) > 0){
						holder.tv_message_num.setText(advanceConsumeOrderBean.getUnreadMsgCount());
						holder.tv_message_num.setVisibility(View.GONE);
					}else{
						holder.tv_message_num.setVisibility(View.GONE);
					}
					DebugUtils.print("ddd"+advanceConsumeOrderBean.getUnreadMsgCount());
				break;
			case MessageType.SYSTEM://系统消息

					holder.iv_avatar.setImageResource(R.drawable.icon_system);
					holder.tv_title.setText(advanceConsumeOrderBean.getFromUserCode());
					holder.tv_content.setText(advanceConsumeOrderBean.getLastMessageContent());

				if(advanceConsumeOrderBean.getUnreadMsgCount() != null && Integer.parseInt(advanceConsumeOrderBean.getUnreadMsgCount()) > 0){
					holder.tv_message_num.setVisibility(View.GONE);
					holder.tv_message_num.setText(advanceConsumeOrderBean.getUnreadMsgCount());
				}else{
					holder.tv_message_num.setVisibility(View.GONE);
				}

				break;

		}


		return convertView;
	}
	/**
	 * Looks up each child view once per inflated row, so later getView calls on a recycled row
	 * only read these fields.
	 */
	public class MessageHolder{
		private ImageView iv_avatar;
		private TextView tv_title;
		private TextView tv_publish;
		private TextView tv_time;
		private TextView tv_content;
		private TextView tv_message_num;
		private LinearLayout ln_item_message;
		public MessageHolder(View itemView) {
			this.iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
			this.tv_title = (TextView) itemView.findViewById(com.eltalin.common.R.id.tv_title);
			this.tv_publish = (TextView) itemView.findViewById(R.id.tv_publish);
			this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			this.tv_content = (TextView) itemView.findViewById(R.id.tv_content);
			this.tv_message_num = (TextView) itemView.findViewById(R.id.tv_message_num);
			this.ln_item_message = (LinearLayout) itemView.findViewById(R.id.ln_item_message);
		}
	}
}
