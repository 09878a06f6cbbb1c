/*
 * Fills an AdapterView list with message rows, each showing a friendly creation time, a type name,
 * the content text and an optional image. getView reuses convertView when one is given. The
 * looked-up views are kept in a ViewHolder stored as the view's tag, so only the first inflation
 * of a row pays for findViewById.
 */
package com.eltalin.baidushenghuo.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.min.MyMessageListBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;

import java.util.List;

public class MyMessageAdapter extends BaseAdapter {
	private Context context;
	private List<MyMessageListBean.DataBean> list;
	private LayoutInflater inflater;

	public MyMessageAdapter(Context context, List<MyMessageListBean.DataBean> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so an item's id changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated with no parent view.
			convertView = inflater.inflate(R.layout.item_my_message, null);
			viewHolder = new ViewHolder();
			viewHolder.item_message_tv_created = (TextView) convertView.findViewById(R.id.item_message_tv_created);
			viewHolder.item_message_tv_title = (TextView) convertView.findViewById(R.id.item_message_tv_title);
			viewHolder.item_message_tv_summary = (TextView) convertView.findViewById(R.id.item_message_tv_summary);
			viewHolder.item_message_iv_image = (ImageView) convertView.findViewById(R.id.item_message_iv_image);
			convertView.setTag(viewHolder);
		} else {
			// A reused view already carries its ViewHolder from the branch above.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The raw creation value is turned into display text by DateTimeUtils.
		String wuliuTime = DateTimeUtils.getFriendlyTimestamp(list.get(position).getCreateTim());
		viewHolder.item_message_tv_created.setText(wuliuTime);
		viewHolder.item_message_tv_title.setText(list.get(position).getTypeName());
		viewHolder.item_message_tv_summary.setText(list.get(position).getContent());
		// The image is shown only for a non-null image list with at least one entry, and only the
		// first entry's getUrlB address is loaded.
		if (list.get(position).getImages() != null && list.get(position).getImages().size() >= 1) {
			viewHolder.item_message_iv_image.setVisibility(View.VISIBLE);
			Glide.with(context).load(list.get(position).getImages().get(0).getUrlB()).error(R.mipmap.ic_launcher)
					.into(viewHolder.item_message_iv_image);
		} else {
			// Hidden explicitly, so a reused row does not keep showing the image of an earlier
			// message.
			viewHolder.item_message_iv_image.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		TextView item_message_tv_created;
		TextView item_message_tv_title;
		TextView item_message_tv_summary;
		ImageView item_message_iv_image;
	}
}
