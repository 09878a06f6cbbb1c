/*
 * Swipe-to-delete list of cart goods built on the swipe library's adapter: generateView inflates a
 * row and fillValues binds a GoodsBean to it. The type_ mode switches between display only, a
 * checkbox with a count, and a checkbox with an editable quantity. Image size is worked out from
 * the screen width captured at construction. Checks, image taps, quantity edits and deletes are
 * posted to the handler as messages with the row position or the id. In mode 0 an image tap opens
 * the goods detail screen directly.
 */
package com.melladex.yunsong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.goods.GoodsDetailActivity;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.widget.NumberView;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class GoodsCartDeleteAdapter extends BaseSwipeAdapter {

	private LayoutInflater inflater;
	private List<GoodsBean> data;
	private Context context;
	private String TAG = "TagAdapter";
	private Handler handler_;
	/**
	 * Defaults to 0 and may be changed through setType_; it is read on each fillValues and again
	 * inside the mode-0 image click.
	 */
	private int type_ = 0;
	private Display currDisplay;
	public int displayWidth;
	private LinearLayout ll_check;
	private ImageView iv_good_checked;
	private ImageView iv_good_img;
	private TextView tv_good_name;
	private TextView tv_good_price;
	private TextView tv_good_number;
	private NumberView nv;
	private View convertView;
	private RelativeLayout mGoodsImvLay;
	private LinearLayout mDeleteLay;
	private DisplayImageOptions options;

	public GoodsCartDeleteAdapter(Context context, int type, Handler handler) {
		this.context = context;
		this.type_ = type;
		inflater = LayoutInflater.from(context);
		this.data = new ArrayList<GoodsBean>();
		handler_ = handler;
		// The context must be an Activity or this cast fails; the width is read once here, so
		// later rotation does not update displayWidth.
		currDisplay = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		// Caches in memory and on disk and decodes to RGB_565, which uses 2 bytes per pixel
		// instead of the 4 of ARGB_8888; EXACTLY scales to the target view size.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	public void setData(List<GoodsBean> data) {
		if (data != null) {
			this.data = data;
			Log.v(TAG, data.toString());
		}
	}

	public int getType_() {
		return type_;
	}

	public void setType_(int type_) {
		this.type_ = type_;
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

	/**
	 * Converts dp to pixels, rounding to the nearest pixel: 48dp at density 2.0 gives 96.5,
	 * truncated to 96, and 1dp at density 1.5 gives 2.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.goods_swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.item_cart_good, parent, false);
		return convertView;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		final SwipeLayout swipeLayout = (SwipeLayout) convertView
				.findViewById(getSwipeLayoutResourceId(position));
		// The view fields are scratch slots overwritten on every bind; listeners below capture
		// only locals and the bean, so they do not depend on these fields later.
		mGoodsImvLay = (RelativeLayout) convertView
				.findViewById(R.id.goods_img_lay);
		tv_good_name = (TextView) convertView.findViewById(R.id.tv_good_name);
		tv_good_price = (TextView) convertView.findViewById(R.id.tv_good_price);
		tv_good_number = (TextView) convertView
				.findViewById(R.id.tv_good_number);
		iv_good_img = (ImageView) convertView.findViewById(R.id.iv_good_img);
		iv_good_checked = (ImageView) convertView
				.findViewById(R.id.iv_good_checked);
		nv = (NumberView) convertView.findViewById(R.id.nv);
		ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);
		mDeleteLay = (LinearLayout) convertView.findViewById(R.id.delete_lay);
		
		
		// The image box is 30% of (screen width minus 48dp) wide, with height 80% of that, plus
		// 1dp each. For example, at 1080px and density 3: (1080-144)*0.3 = 280.8, giving a 283 by
		// 227 box for a 280 by 224 image.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGoodsImvLay.getLayoutParams();
		params.width = (int) ((displayWidth - dip2px(context, 48)) * 0.3 + dip2px(context, 1));
		params.height = (int) ((displayWidth - dip2px(context, 48)) * 0.3 * 0.8 + dip2px(context, 1));
		mGoodsImvLay.setLayoutParams(params);
		
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) iv_good_img.getLayoutParams();
		params1.width = (int) ((displayWidth - dip2px(context, 48)) * 0.3);
		params1.height = (int) ((displayWidth - dip2px(context, 48)) * 0.3 * 0.8);
		iv_good_img.setLayoutParams(params1);

		final GoodsBean bean = data.get(position);
		// The ticked string is the source of truth; any value other than "0" or "1" leaves the
		// checked flag as it was.
		if ("0".equals(bean.getTicked())) {
				bean.setChecked(false);
		} else if ("1".equals(bean.getTicked())) {
			bean.setChecked(true);
		}

		ImageLoader.getInstance().displayImage(bean.getIcon(), iv_good_img,
				options);
		if (!StringUtil.isNullOrEmpty(bean.getName())) {
			// Literal backslash-n sequences in the name are turned into real line breaks.
			if(bean.getName().contains("\\n")){
				tv_good_name.setText(bean.getName().replace("\\n", "\n"));
			}else{
				tv_good_name.setText(bean.getName());
			}
		} else {
			tv_good_name.setText("");
		}
		tv_good_price.setText("￥" + bean.getPrice());

		// type_ 为 0 时只展示；1 显示数量可勾选；2 可勾选并可修改数量
		if (type_ == 0) {
			ll_check.setVisibility(View.GONE);
			tv_good_number.setVisibility(View.VISIBLE);
			nv.setVisibility(View.GONE);
			tv_good_number.setText("x" + bean.getCount());
			iv_good_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							GoodsDetailActivity.class);
					if (type_ == 0) {
						intent.putExtra("goodId", bean.getGood_id());
					} else {
						intent.putExtra("goodId", bean.getId());
					}
					intent.putExtra("number", 1);
					context.startActivity(intent);
				}
			});
		} else {
			ll_check.setVisibility(View.VISIBLE);
			if (bean.isChecked()) {
				iv_good_checked
						.setBackgroundResource(R.drawable.goods_checked_img);
			} else {
				iv_good_checked
						.setBackgroundResource(R.drawable.goods_no_check_img);
			}
			// Flips both flags and posts code 10001 with the position in arg1 and the bean as obj;
			// nothing happens if the handler is null.
			View.OnClickListener toggleChecked = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (handler_ != null) {
						if (bean.isChecked()) {
							bean.setChecked(false);
							bean.setTicked("0");
						} else {
							bean.setChecked(true);
							bean.setTicked("1");
						}
						Message msg = handler_.obtainMessage(
								10001, position,
								0, bean);
						msg.sendToTarget();
					}
				}
			};
			ll_check.setOnClickListener(toggleChecked);

			// Outside mode 0, an image tap posts code 10009 with the position and bean instead of
			// opening the detail screen.
			iv_good_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = handler_.obtainMessage(
							10009, position, 0,
							bean);
					msg.sendToTarget();
				}
			});
			// Row taps toggle checked and ticked together, so the next bind keeps the selection.
			convertView.setOnClickListener(toggleChecked);
			if (type_ == 1) {
				tv_good_number.setVisibility(View.VISIBLE);
				nv.setVisibility(View.GONE);
				tv_good_number.setText("x" + bean.getCount());
			} else if (type_ == 2) {
				tv_good_number.setVisibility(View.GONE);
				nv.setVisibility(View.VISIBLE);
				// The stepper is seeded from getCount, and the listener is replaced on each bind
				// so it captures this row's bean and position.
				nv.setNum(bean.getCount());
				nv.setOnNumberChangeListener(new NumberView.OnNumberChangeListener() {
					@Override
					public void onChange(int num) {
						// Posts code 10002 with position in arg1 and the new number in arg2 only
						// when it differs from the bean's getNum(); the bean is not updated here.
						if (num != bean.getNum()) {
							Message msg = handler_.obtainMessage(
									10002,
									position, num);
							msg.sendToTarget();
						}
					}
				});
			}
		}

		// 删除事件
		mDeleteLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the id as a string under code 1165, then closes the swipe so the row is
				// not left open.
				Message msg = handler_.obtainMessage(1165);
				msg.obj = bean.getId()+"";
				msg.sendToTarget();
				swipeLayout.close();
			}
		});
	}
}
