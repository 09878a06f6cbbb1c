/*
 * Adapter for the chosen photos, loading each item's original path with Glide and showing the
 * launcher icon on error. The last item becomes an add-photo button when its getAddPhoto value is
 * nonzero; otherwise it is a normal photo with a delete button. Taps on a photo or a delete button
 * are forwarded with their position to the ClickPublishPhoto and ClickPublishDelete callbacks,
 * which must be set before any tap arrives.
 */
package com.common.mulitiPic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;

import java.util.List;

/**
 * 类说明：已选择图片的适配器
 */

public class PublishPhotoAdapter extends BaseAdapter {
	private Context mContext;
	private List<ImageItem> list;

	public PublishPhotoAdapter(Context context, List<ImageItem> imageItems) {
		this.mContext = context;
		this.list = imageItems;
	}

	public int getCount() {
		// A null list counts as empty, so getView is never asked for a position and list.get below
		// is not reached.
		return list==null?0:list.size();
	}

	public Object getItem(int position) {
		return list==null?null:list.get(position);
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		if (view == null) {
			view = View.inflate(mContext, R.layout.item_select_pic, null);
			holder = new ViewHolder();
			holder.mPhotoView = (ImageView) view.findViewById(R.id.iv_item_photo);
			holder.mPhotoView.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.mDelButton = (ImageButton) view.findViewById(R.id.ib_item_publish_del);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// New listeners are attached on every bind, so a recycled view reports its current
		// position rather than the one it was created for.
		holder.mPhotoView.setOnClickListener(new MyPhotoOnClickListener(i, holder.mPhotoView));
		holder.mDelButton.setOnClickListener(new MyDelOnClickListener(i));

		ImageItem imageItem = list.get(i);
		int lastSize=list.size();
		// Only the last item's flag decides the layout. For example, with 3 items whose last has
		// addPhoto 1, positions 0 and 1 show photos with delete buttons and position 2 shows the
		// add icon without one.
		int addPhoto=list.get(lastSize-1).getAddPhoto();
		if(i!=lastSize-1){
			holder.mDelButton.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(imageItem.getOriginalPath()).error(R.mipmap.ic_launcher).into(holder.mPhotoView);
		}else{
			// A zero flag means the list has no add slot, so the last entry is an ordinary photo
			// that can be deleted.
			if(addPhoto!=0){
				Glide.with(mContext).load(R.drawable.moments_icon_addpic).error(R.mipmap.ic_launcher).into(holder.mPhotoView);
				holder.mDelButton.setVisibility(View.GONE);
			}else{
				holder.mDelButton.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(imageItem.getOriginalPath()).error(R.mipmap.ic_launcher).into(holder.mPhotoView);
			}

		}
		return view;
	}

	static class ViewHolder {
		ImageView mPhotoView;
		ImageButton mDelButton;
	}

	/**
	 * Carries the tapped ImageView along with the position, so the handler receives the view
	 * itself.
	 */
	private class MyPhotoOnClickListener implements View.OnClickListener {

		private int position;
		private ImageView view;

		public MyPhotoOnClickListener(int i, ImageView photoView) {
			position = i;
			view = photoView;
		}

		@Override
		public void onClick(View v) {
			// Throws NullPointerException if setmClickPublishPhoto was never called.
			mClickPublishPhoto.clickPublishPhoto(position, view);

		}
	}

	private class MyDelOnClickListener implements View.OnClickListener {

		private int position;

		public MyDelOnClickListener(int i) {
			position = i;
		}

		@Override
		public void onClick(View v) {
			// Throws NullPointerException if setmClickPublishDelete was never called.
			mClickPublishDelete.clickPublishDelete(position);

		}
	}


	private ClickPublishPhoto mClickPublishPhoto;

	public interface ClickPublishPhoto {
		public abstract void clickPublishPhoto(int position, ImageView view);
	}

	public void setmClickPublishPhoto(ClickPublishPhoto mClickPublishPhoto) {
		this.mClickPublishPhoto = mClickPublishPhoto;
	}

	private ClickPublishDelete mClickPublishDelete;

	public interface ClickPublishDelete {
		public abstract void clickPublishDelete(int position);
	}

	public void setmClickPublishDelete(ClickPublishDelete mClickPublishDelete) {
		this.mClickPublishDelete = mClickPublishDelete;
	}

}
