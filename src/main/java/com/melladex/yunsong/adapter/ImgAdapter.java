/*
 * Backs a picture grid in which each path in images becomes a square thumbnail with a delete
 * button. One extra trailing cell acts as an add button while fewer than five images are held.
 * Clicks are forwarded to the Handler given to the constructor rather than handled here: message
 * 10005 comes from the add cell, and message 10006 comes from a delete button with the position in
 * arg1. The owner then edits the list and refreshes the grid. Thumbnails are decoded from file
 * paths on each bind by getImageBitmap, sized from the screen width read once in the constructor.
 */
package com.melladex.yunsong.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.util.NativeImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater li;
	private List<String> images = new ArrayList<String>();
	private Handler handler_;
	private Display currDisplay;
	public int displayWidth;
	int width;

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	/**
	 * The context must be an Activity, since it is cast to one to read the display width.
	 */
	public ImgAdapter(Context c, Handler handler) {
		mContext = c;
		li = LayoutInflater.from(c);
		this.handler_ = handler;
		currDisplay = ((Activity) c).getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		width = px2dip(c, displayWidth);

	}

	@Override
	public int getCount() {
		// One more than the image count, to make room for the trailing add cell. With five images
		// that cell is still counted, but both of its views are hidden.
		return images.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_picture, null);
			holder.iv_shanchu1 = (ImageView) convertView
					.findViewById(R.id.iv_shanchu1);
			holder.iv_img1 = (ImageView) convertView.findViewById(R.id.iv_img1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position >= images.size()) {
			if (images.size() < 5) {
				holder.iv_shanchu1.setVisibility(View.GONE);
				holder.iv_img1.setVisibility(View.VISIBLE);
				holder.iv_img1.setImageResource(R.drawable.publish_add);
				holder.iv_img1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = handler_
								.obtainMessage(10005);
						msg.sendToTarget();
					}
				});
			} else {
				holder.iv_shanchu1.setVisibility(View.GONE);
				holder.iv_img1.setVisibility(View.GONE);
			}
		} else {
			holder.iv_shanchu1.setVisibility(View.VISIBLE);
			holder.iv_img1.setVisibility(View.VISIBLE);
			holder.iv_img1.setImageBitmap(getImageBitmap(images.get(position)));
			// Listeners are set again on every bind because a recycled view may now show a
			// different position; the final position is captured for arg1.
			holder.iv_shanchu1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = handler_
							.obtainMessage(10006);
					msg.arg1 = position;
					msg.sendToTarget();
				}
			});
		}
		return convertView;
	}

	/**
	 * px-->dip
	 * 
	 * @param context
	 * @param pxValue
	 * @return
	 */
	public static int px2dip(Context context, float pxValue) {
		// Rounds to the nearest whole number by adding 0.5 before truncating. For example, 1080 px
		// at density 2.75 gives 392.7 + 0.5, which truncates to 393.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public Bitmap getImageBitmap(String path) {
		Bitmap mBitmap;
		int viewHeight = displayWidth / 4;
		int viewWidth = displayWidth / 4;
		BitmapFactory.Options options = new BitmapFactory.Options();

		// The first pass reads only the image dimensions without allocating pixels, so the sample
		// size can be chosen before the real decode.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, options);

		options.inSampleSize = NativeImageLoader.computeScale(options,
				viewWidth, viewWidth);
		options.inJustDecodeBounds = false;
		mBitmap = BitmapFactory.decodeFile(path, options);
		// A file that cannot be decoded yields null, which leaves the thumbnail without an image.
		if (mBitmap == null) {
			return null;
		}

		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();
		Bitmap trimmedBitmap;
		// Crops to at most a box a quarter of the screen width wide, then cuts a centred square.
		// For example, with displayWidth 1080 the box is 270; a 400x200 decode is cut at x 65 to
		// 270x200, then at x 35 to 200x200. When both sides exceed the box, the first crop takes
		// the top-left corner.
		if (width > viewWidth && height > viewHeight) {
			trimmedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, viewWidth, viewHeight);
		} else if (width > viewWidth) {
			trimmedBitmap = Bitmap.createBitmap(mBitmap, (width - viewWidth) / 2, 0,
					viewWidth, height);
		} else if (height > viewHeight) {
			trimmedBitmap = Bitmap.createBitmap(mBitmap, 0, (height - viewWidth) / 2,
					width, viewHeight);
		} else {
			trimmedBitmap = mBitmap;
		}

		int trimmedWidth = trimmedBitmap.getWidth();
		int trimmedHeight = trimmedBitmap.getHeight();
		Bitmap squareBitmap;
		if (trimmedWidth > trimmedHeight) {
			squareBitmap = Bitmap.createBitmap(trimmedBitmap, (trimmedWidth - trimmedHeight) / 2, 0, trimmedHeight,
					trimmedHeight);
		} else if (trimmedWidth < trimmedHeight) {
			squareBitmap = Bitmap.createBitmap(trimmedBitmap, 0, (trimmedHeight - trimmedWidth) / 2, trimmedWidth,
					trimmedWidth);
		} else {
			squareBitmap = trimmedBitmap;
		}
		return squareBitmap;
	}

	class ViewHolder {
		ImageView iv_shanchu1, iv_img1;
		TextView tv_bianji;
	}

}
