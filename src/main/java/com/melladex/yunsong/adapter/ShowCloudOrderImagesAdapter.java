/*
 * Shows order images from a list of strings. A string holding a web URL is loaded through Picasso;
 * any other string is read as a file path, decoded and cropped here to a centered square. Each row
 * shows a 100dp image with a delete icon. Tapping the icon leaves the list unchanged and posts
 * message 10006, with the row position, to the Handler given at construction. Until setData
 * supplies a list, getCount is zero. The screen width read in the constructor sets the decode size
 * for local files.
 */
package com.melladex.yunsong.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.util.NativeImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShowCloudOrderImagesAdapter extends BaseAdapter {
	private List<String> list = new ArrayList<String>();
	private String TAG = "ShowCloudOrderImagesAdapter";
	private Context context;

	protected LayoutInflater mInfater;
	private Display currDisplay;
	public int displayWidth;
	public int displayHeight;
	private Handler handler_;

	/**
	 * The context must be an Activity, because the cast used to reach the default display throws
	 * ClassCastException otherwise. Width and height are read once here, so a later rotation does
	 * not change them.
	 */
	public ShowCloudOrderImagesAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler_ = handler;
		mInfater = LayoutInflater.from(context);
		this.currDisplay = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		this.displayWidth = currDisplay.getWidth();
		this.displayHeight = currDisplay.getHeight();
	}

	/**
	 * A null or empty list is ignored and the previous list is kept, so this method cannot clear
	 * the adapter. A non-empty list is stored by reference, not copied.
	 */
	public void setData(List<String> data) {
		if (data != null && data.size() > 0) {
			this.list = data;
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.e(TAG, "position" + position);
		// Only a freshly inflated row builds a holder. A recycled row reuses the holder stored in
		// its tag.
		if (convertView == null) {
			convertView = mInfater.inflate(R.layout.item_publish_supply_pic,
					null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.iv_img1);
			viewHolder.fl_bac = (FrameLayout) convertView
					.findViewById(R.id.fl_img);
			viewHolder.iv_delete = (ImageView) convertView
					.findViewById(R.id.iv_delete);
			convertView.setTag(viewHolder);
		}
		final ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		// The image view is reset to a 100dp square on every bind, whichever branch below loads
		// the picture.
		FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) viewHolder.mImageView
				.getLayoutParams();
		params1.width = dip2px(context, 100);
		params1.height = dip2px(context, 100);
		viewHolder.mImageView.setLayoutParams(params1);
		if (list.get(position).contains("http://")
				|| list.get(position).contains("https://")) {

			Picasso.with(context).load(list.get(position))
					.into(viewHolder.mImageView);
		} else {
			String path = list.get(position);
			Bitmap bitmap = getImageBitmap(path);
			viewHolder.mImageView.setImageBitmap(bitmap);
		}

		viewHolder.iv_delete.setVisibility(View.VISIBLE);
		// A new listener is set on each bind, so a recycled row reports the position of the item
		// it shows now, not the one it was first inflated for.
		viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler_.obtainMessage(10006);
				msg.obj = position;
				msg.sendToTarget();
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		ImageView mImageView;
		FrameLayout fl_bac;
		ImageView iv_delete;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
		// 2.0, 100dp gives 200.5, which becomes 200. At density 1.5, 52dp gives 78.5, which
		// becomes 78.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Decodes a local file at reduced resolution and trims it to a square no larger than one
	 * target cell. Returns null when the file cannot be decoded.
	 */
	public Bitmap getImageBitmap(String path) {

		// The target side is a third of the screen width after subtracting 52dp. At 1080px wide
		// and density 3.0, 52dp is 156px, so each side is (1080 - 156) / 3 = 308.
		int viewHeight = (displayWidth - dip2px(context, 52)) / 3;
		int viewWidth = (displayWidth - dip2px(context, 52)) / 3;
		Bitmap b = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;// 设置为true，则代表不装载Bitmap,
											// 只是请求尺寸，避免outOfMemory异常. 否则如果我们要显示的
											// 图大于 手机的内存 将会出现异常
		BitmapFactory.decodeFile(path, options);
		// The sample size is computed from the bounds read by the first decode and the target
		// side, passed as both width and height. The second decode, with inJustDecodeBounds
		// cleared, then applies it.
		options.inSampleSize = NativeImageLoader.computeScale(options,
				viewWidth, viewWidth);
		options.inJustDecodeBounds = false;

		Bitmap mBitmap = BitmapFactory.decodeFile(path, options);
		if (mBitmap == null) {
			return null;
		}

		// 将图片按自己想要的尺寸进行裁切显示

		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();
		// First trim. When both sides exceed the target, the top-left target-sized area is kept.
		// When only one side exceeds it, only that side is cut to the target. A bitmap within
		// bounds is kept as is.
		if (width > viewWidth && height > viewHeight) {
			b = Bitmap.createBitmap(mBitmap, 0, 0, viewWidth, viewHeight);
		} else if (width > viewWidth) {
			int retX = (width - viewWidth) / 2;
			b = Bitmap
					.createBitmap(mBitmap, retX, 0, viewWidth, height);
		} else if (height > viewHeight) {
			int retY = (height - viewWidth) / 2;
			b = Bitmap.createBitmap(mBitmap, 0, retY, width, viewHeight);
		} else {
			b = mBitmap;
		}

		// 截取居中的正方形区域

		int w = b.getWidth();
		int h = b.getHeight();
		int retX = 0;
		int retY = 0;
		if (w > h) {
			retX = (w - h) / 2;
			retY = 0;
			b = Bitmap.createBitmap(b, retX, retY, h, h);
		} else if (w < h) {
			retX = 0;
			retY = (h - w) / 2;
			b = Bitmap.createBitmap(b, retX, retY, w, w);
		}

		return b;
	}

}
