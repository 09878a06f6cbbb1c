/*
 * Grid adapter for the images in ImageData.selectedImageList. Position 0 is drawn as the camera
 * entry from its drawable resource, and every other position is loaded through CommonImageLoader.
 * Each photo view is tagged with its path, so an asynchronous load only reaches a view that still
 * shows that path inside the container. Items that are also in the selection list passed to the
 * constructor get their overlay layout shown.
 */
package com.common.mulitiPic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.utils.CompressImage;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Shared by all rows: each SquareImageView's measure callback overwrites it with the latest
	 * measured width and height.
	 */
	Point mImageViewSize = new Point();

	private boolean isHm = false;

	private View mContainer;
	/**
	 * Items matched here by contains() get the overlay layout shown; all others have it hidden.
	 */
	private List<ImageItem> curretnSelect;

	public PhotoAdapter(Context context, List<ImageItem> selectList, View container) {
		mContext = context;
		curretnSelect = selectList;
		mContainer = container;
	}

	public int getCount() {
		return ImageData.selectedImageList.size();
	}

	public Object getItem(int i) {
		return ImageData.selectedImageList.get(i);
	}

	/**
	 * The position doubles as the item id.
	 */
	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		// Each row is inflated once; after that the ViewHolder is kept in the view's tag and
		// reused on recycling.
		if (view == null) {
			view = View.inflate(mContext, R.layout.item_photo, null);
			holder = new ViewHolder();
			holder.mBackLayout = (RelativeLayout) view.findViewById(R.id.rl_publish_selectphoto);
			holder.mPhotoView = (SquareImageView) view.findViewById(R.id.iv_photo);
			holder.mBackView = (SquareImageView) view.findViewById(R.id.iv_background);
			
			holder.mPhotoView.mListener = new SquareImageView.OnMeasureListener() {

				@Override
				public void onMeasureDone(int w, int h) {
					mImageViewSize.set(w, h);
				}

			};
			holder.mBackView.mListener = new SquareImageView.OnMeasureListener() {

				@Override
				public void onMeasureDone(int w, int h) {
					mImageViewSize.set(w, h);
				}

			};
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		final ImageItem imageItem = ImageData.selectedImageList.get(i);
		// The load callback searches the container for this tag, so once a recycled view is tagged
		// with a new path, a late result for the old path finds no view and is dropped.
		holder.mPhotoView.setTag(imageItem.getOriginalPath());
		if (i == 0) {
			
			holder.mPhotoView.setImageResource(ImageData.selectedImageList.get(i).getCameraPhoto());
		} else {
		
		
			// A non-null return value is shown at once below, while the callback handles a bitmap
			// that arrives later; both paths apply the same rotation.
			Bitmap thumb = CommonImageLoader.getInstance().displatImage(imageItem.getOriginalPath(), holder.mPhotoView.getImageSize(), new CommonImageLoader.ImageCallBack() {

				@Override
				public void onImageLoaded(Bitmap bitmap, String url) {
					ImageView imageView = (ImageView) mContainer.findViewWithTag(url);
					if (bitmap != null && imageView != null) {
						// A nonzero degree rotates the bitmap before display; zero shows it as
						// loaded.
						if(imageItem.getDegree()!=0){
							imageView.setImageBitmap(CompressImage.rotateBitmap(bitmap, imageItem.getDegree()));
						}else{
							imageView.setImageBitmap(bitmap);
						}
					} 
				}

			});
			if (thumb != null) {
				if(imageItem.getDegree()!=0){
					holder.mPhotoView.setImageBitmap(CompressImage.rotateBitmap(thumb, imageItem.getDegree()));
				}else{
					holder.mPhotoView.setImageBitmap(thumb);
				}
			}
			if (curretnSelect.contains(ImageData.selectedImageList.get(i))) {
				holder.mBackLayout.setVisibility(View.VISIBLE);
			} else {
				holder.mBackLayout.setVisibility(View.GONE);
			}
		}
		
		return view;
	}

	static class ViewHolder {
		RelativeLayout mBackLayout;
		SquareImageView mPhotoView;
		SquareImageView mBackView;
	}

}
