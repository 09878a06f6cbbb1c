/*
 * Binds a list of evaluation records to list rows and reuses each inflated row through a view
 * holder stored in its tag. For each non-null record, getView fills the avatar and name, the
 * creation time, the star rating and score, the comment text, up to four photos loaded with Glide
 * and an optional reply section. Anonymous records get the default head icon and a fixed label.
 * Every photo view gets a click listener that gathers the record's non-empty photo URLs in order
 * and opens them in a PhotoPopupWindow tied to the activity passed to the constructor.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.views.PhotoPopupWindow;
import com.eltalin.baidushenghuo.views.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListAdapter extends BaseAdapter {
	private List<EvaluateListBean.DataBean> mList;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Used only to host the photo popup; the separate Context drives inflation, resources and
	 * Glide.
	 */
	private Activity mActivity;

	public EvaluateListAdapter(Context context, Activity activity, List<EvaluateListBean.DataBean> mList) {
		this.context = context;
		this.mList = mList;
		this.mActivity = activity;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder ;
		// findViewById runs only when a new row is inflated; the holder caches the children so
		// recycled rows skip the lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_evaluate, null);
			viewHolder = new ViewHolder();
			viewHolder.rIv_head =  convertView.findViewById(R.id.rIv_head);
			viewHolder.tv_username =  convertView.findViewById(R.id.tv_username);
			viewHolder.tv_time =  convertView.findViewById(R.id.tv_time);
			viewHolder.rb_xingxing =  convertView.findViewById(R.id.rb_xingxing);
			viewHolder.tv_score =  convertView.findViewById(R.id.tv_score);
			viewHolder.tv_count =  convertView.findViewById(R.id.tv_count);
			viewHolder.tv_reply =  convertView.findViewById(R.id.tv_reply);
			viewHolder.tv_content =  convertView.findViewById(R.id.tv_content);

			viewHolder.iv_image1 =  convertView.findViewById(R.id.iv_image1);
			viewHolder.iv_image2 =  convertView.findViewById(R.id.iv_image2);
			viewHolder.iv_image3 =  convertView.findViewById(R.id.iv_image3);
			viewHolder.iv_image4 =  convertView.findViewById(R.id.iv_image4);

			viewHolder.ll_image = (LinearLayout) convertView.findViewById(R.id.ll_image);
			viewHolder.ll_reply = (LinearLayout) convertView.findViewById(R.id.ll_reply);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// For a null record nothing is rebound, and the row view is returned as it was.
		if(mList.get(position)!=null){
			// The record is anonymous when the flag is 1; any other value shows the avatar from
			// the sign photo URL and the stored name.
			if (1 == mList.get(position).getIsUnknownName()) {
				viewHolder.rIv_head.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_default_head));
				viewHolder.tv_username.setText("匿名");
			} else {
				// Glide shows the default head icon if the load fails and caches the source data
				// on disk.
				Glide.with(context).load(mList.get(position).getSignPhoto()).error(R.drawable.icon_default_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.rIv_head);
				String commentName  = mList.get(position).getName();
				// A name that ValidateUtil.isNull rejects is replaced with a fixed fallback label,
				// so the name field is never left blank.
				if (ValidateUtil.isNull(commentName)){
					commentName = "佚名";
				}
				viewHolder.tv_username.setText(commentName);
			}

			viewHolder.tv_time.setText(DateTimeUtils.timeStamp2Date(mList.get(position).getCreateTime()));
			// A null star shows no stars rather than the recycled row's.
			viewHolder.rb_xingxing.setRating(mList.get(position).getStar() == null ? 0 : mList.get(position).getStar().intValue());
			// String concatenation turns a null star into the text null, while the rating bar
			// above falls back to 0.
			viewHolder.tv_score.setText(""+mList.get(position).getStar());

			viewHolder.tv_content.setText(mList.get(position).getComment());

			// Any exception from setting the rating here is caught and logged through DebugUtils,
			// so binding goes on to the photos and the reply.
			try {
				if (mList.get(position).getStar()!=null) {
					viewHolder.rb_xingxing.setRating(mList.get(position).getStar().intValue());
				}
			} catch (Exception e) {
				DebugUtils.print("星级出错：" + e.getMessage());
			}

			// The branches go from four photos down to one and test the URLs in order. A gap, such
			// as photo 2 empty but photo 3 set, shows only the photos before the gap. All image
			// views are cleared first, so a recycled row shows no older pictures past the count.
			Glide.clear(viewHolder.iv_image1);
			Glide.clear(viewHolder.iv_image2);
			Glide.clear(viewHolder.iv_image3);
			Glide.clear(viewHolder.iv_image4);
			// When all four URLs are non-empty, the strip is shown and every image view loads its
			// URL, with a no-picture icon if a load fails.
			if (!TextUtils.isEmpty(mList.get(position).getImage1Url())&& !TextUtils.isEmpty(mList.get(position).getImage2Url())
					&& !TextUtils.isEmpty(mList.get(position).getImage3Url())&& !TextUtils.isEmpty(mList.get(position).getImage4Url())
					) {

				viewHolder.ll_image.setVisibility(View.VISIBLE);

				Glide.with(context).load(mList.get(position).getImage1Url()).error(R.drawable.icon_no_pic).into(viewHolder.iv_image1);
				Glide.with(context).load(mList.get(position).getImage2Url()).error(R.drawable.icon_no_pic).into(viewHolder.iv_image2);
				Glide.with(context).load(mList.get(position).getImage3Url()).error(R.drawable.icon_no_pic).into(viewHolder.iv_image3);
				Glide.with(context).load(mList.get(position).getImage4Url()).error(R.drawable.icon_no_pic).into(viewHolder.iv_image4);

			} else if (!TextUtils.isEmpty(mList.get(position).getImage1Url())&& !TextUtils.isEmpty(mList.get(position).getImage2Url())
					&& !TextUtils.isEmpty(mList.get(position).getImage3Url()) ) {

				viewHolder.ll_image.setVisibility(View.VISIBLE);

				Glide.with(context).load(mList.get(position).getImage1Url()).error(R.drawable.icon_no_pic).into(viewHolder.iv_image1);
				Glide.with(context).load(mList.get(position).getImage2Url()).error(R.drawable.icon_no_pic).into(viewHolder.iv_image2);
				Glide.with(context).load(mList.get(position).getImage3Url()).error(R.drawable.icon_no_pic).into(viewHolder.iv_image3);

			} else if (!TextUtils.isEmpty(mList.get(position).getImage1Url())&& !TextUtils.isEmpty(mList.get(position).getImage2Url())) {

				viewHolder.ll_image.setVisibility(View.VISIBLE);

				Glide.with(context).load(mList.get(position).getImage1Url()).error(R.drawable.icon_no_pic).into(viewHolder.iv_image1);
				Glide.with(context).load(mList.get(position).getImage2Url()).error(R.drawable.icon_no_pic).into(viewHolder.iv_image2);

			} else if (!TextUtils.isEmpty(mList.get(position).getImage1Url())) {

				viewHolder.ll_image.setVisibility(View.VISIBLE);
				Glide.with(context).load(mList.get(position).getImage1Url()).error(R.drawable.icon_no_pic).into(viewHolder.iv_image1);

			} else {
				// This branch is reached only when photo 1 is empty, so the strip is hidden even
				// if photos 2 to 4 are set.
				viewHolder.ll_image.setVisibility(View.GONE);

			}



			// The reply section shows only when extra1 holds text, which becomes the reply;
			// otherwise it is hidden so a recycled row does not show an older reply.
			if (!TextUtils.isEmpty(mList.get(position).getExtra1())) {

				viewHolder.ll_reply.setVisibility(View.VISIBLE);
				viewHolder.tv_reply.setText(mList.get(position).getExtra1());

			} else {
				viewHolder.ll_reply.setVisibility(View.GONE);

			}



			// The listener is recreated on each bind and captures this position, so when tapped it
			// reads whatever record is at that index at that moment.
			viewHolder.iv_image1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Collects the non-empty URLs in slot order and skips empty ones; for example,
					// photos 1 and 3 set gives a two-item list holding those two.
					ArrayList<String> urls = new ArrayList<String>();
					if (!TextUtils.isEmpty(mList.get(position).getImage1Url())) {
						urls.add(mList.get(position).getImage1Url());
					}
					if (!TextUtils.isEmpty(mList.get(position).getImage2Url())) {
						urls.add(mList.get(position).getImage2Url());
					}
					if (!TextUtils.isEmpty(mList.get(position).getImage3Url())) {
						urls.add(mList.get(position).getImage3Url());
					}
					if (!TextUtils.isEmpty(mList.get(position).getImage4Url())) {
						urls.add(mList.get(position).getImage4Url());
					}
					if (urls != null && urls.size() > 0) {
						new PhotoPopupWindow(mActivity, urls, 0, view);
					}

				}

			});


			// Builds the same URL list as the first image's listener; the four listeners differ
			// only in which view they are attached to.
			viewHolder.iv_image2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ArrayList<String> urls = new ArrayList<String>();
					if (!TextUtils.isEmpty(mList.get(position).getImage1Url())) {
						urls.add(mList.get(position).getImage1Url());
					}
					if (!TextUtils.isEmpty(mList.get(position).getImage2Url())) {
						urls.add(mList.get(position).getImage2Url());
					}
					if (!TextUtils.isEmpty(mList.get(position).getImage3Url())) {
						urls.add(mList.get(position).getImage3Url());
					}
					if (!TextUtils.isEmpty(mList.get(position).getImage4Url())) {
						urls.add(mList.get(position).getImage4Url());
					}
					if (urls != null && urls.size() > 0) {
						new PhotoPopupWindow(mActivity, urls, 0, view);
					}
				}
			});


			viewHolder.iv_image3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ArrayList<String> urls = new ArrayList<String>();
					if (!TextUtils.isEmpty(mList.get(position).getImage1Url())) {
						urls.add(mList.get(position).getImage1Url());
					}
					if (!TextUtils.isEmpty(mList.get(position).getImage2Url())) {
						urls.add(mList.get(position).getImage2Url());
					}
					if (!TextUtils.isEmpty(mList.get(position).getImage3Url())) {
						urls.add(mList.get(position).getImage3Url());
					}
					if (!TextUtils.isEmpty(mList.get(position).getImage4Url())) {
						urls.add(mList.get(position).getImage4Url());
					}
					if (urls != null && urls.size() > 0) {
						new PhotoPopupWindow(mActivity, urls, 0, view);
					}
				}
			});


			viewHolder.iv_image4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ArrayList<String> urls = new ArrayList<String>();
					if (!TextUtils.isEmpty(mList.get(position).getImage1Url())) {
						urls.add(mList.get(position).getImage1Url());
					}
					if (!TextUtils.isEmpty(mList.get(position).getImage2Url())) {
						urls.add(mList.get(position).getImage2Url());
					}
					if (!TextUtils.isEmpty(mList.get(position).getImage3Url())) {
						urls.add(mList.get(position).getImage3Url());
					}
					if (!TextUtils.isEmpty(mList.get(position).getImage4Url())) {
						urls.add(mList.get(position).getImage4Url());
					}
					if (urls != null && urls.size() > 0) {
						new PhotoPopupWindow(mActivity, urls, 0, view);
					}
				}
			});


		}
		return convertView;

	}


	/**
	 * Plain holder of the row's child views, filled once in getView when a row is inflated and
	 * read back from the row tag afterwards.
	 */
	class ViewHolder{

		RoundedImageView rIv_head;
		TextView tv_username;
		TextView tv_time;
		RatingBar rb_xingxing;
		TextView tv_score;
		TextView tv_count;
		TextView tv_reply;

		TextView tv_content;


		ImageView iv_image1;
		ImageView iv_image2;
		ImageView iv_image3;
		ImageView iv_image4;

		LinearLayout ll_image;
		LinearLayout ll_reply;

	}
}
