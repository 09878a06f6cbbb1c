/*
 * Shows one dish's details in a full-screen popup, where the user can pick a size and send the
 * dish to the hosting activity. The constructor inflates the view, wires the widgets and listeners
 * and creates handler_, then calls getData, which shows a loading dialog and requests the dish
 * details. The reply on handler_ closes the dialog and then either fills the view through setData
 * (1036) or shows an error and closes the popup (1037). Clicking a size runs checkValue to move
 * the check mark and update the price, and the add button sends message 1035 with the current dish
 * to activiHandler.
 */
package com.melladex.yunsong.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.adapter.GoodsStandardValueAdapter;
import com.melladex.yunsong.api.FoodApi;
import com.melladex.yunsong.bean.FoodBean;
import com.melladex.yunsong.bean.GoodsStandardValue;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.util.FinalHttp;
import com.melladex.yunsong.widget.CustomProgressDialog;
import com.melladex.yunsong.widget.HorizontalListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

@SuppressLint("ViewConstructor")
public class FoodDetailPop extends PopupWindow implements View.OnClickListener {

	private Context mContext;
	private FoodBean food_;
	private TextView tv_name, tv_desc, tv_sale, tv_price, tv_add;
	private ImageView top_left, iv_image;
	private UserBean user;
	private View mMenuView;
	private HorizontalListView horizontalListView;
	private GoodsStandardValueAdapter adapter;
	private String id;
	private View lay_top;
	public Handler handler_;
	public Handler activiHandler;
	public int displayWidth;
	private Display currDisplay;
	private int[] start_location;
	private ImageLoader imagLoader;
	DisplayImageOptions options;

	private CustomProgressDialog progressDialog = null;
	
	@SuppressLint("NewApi")
	public FoodDetailPop(Context context,FoodBean food,Handler activiHandler) {
		this.mContext = context;
		this.food_ = food;
		this.activiHandler = activiHandler;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.activity_fooddetail, null);
		lay_top = mMenuView.findViewById(R.id.goodsdetails);
		// The context is cast to Activity, so the popup can only be built from an Activity
		// context; displayWidth later sizes the image.
		currDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		// 初始化控件
		findViews();

		// 配置监听器
		setListeners();
		
		// Must exist before getData below, which passes it to FoodApi.
		handler_ = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Runs for every message, so the loading dialog closes on success, on error and on
				// any other code.
				dismissProgressDialog();
				switch (msg.what) {
				case 1036:
					// The fetched bean replaces the one passed in, so later clicks and price
					// updates use the server's standards list.
					food_ = (FoodBean)msg.obj;
					if(food_!=null){
						setData();
					}
					break;
				case 1037:
					if (msg.obj != null) {
						Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					}
					// The popup closes itself after an error, once the error text (if one came)
					// has been shown.
					dismiss();
					break;
				}
			}
		};
		// Needs food_ to be non-null, since the request uses food_.getId().
		getData();
		
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0x99000000);
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.goodsdetails)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Like the other popups, this closes on taps above the top of goodsdetails.
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}

	/**
	 * Converts density-independent pixels to pixels and rounds to the nearest: 3 dp at density 1.5
	 * gives 4.5 + 0.5 = 5.0, so 5 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	protected void findViews() {
		top_left = (ImageView) mMenuView.findViewById(R.id.top_left);
		iv_image = (ImageView) mMenuView.findViewById(R.id.iv_image);
		tv_name = (TextView) mMenuView.findViewById(R.id.tv_name);
		tv_sale = (TextView) mMenuView.findViewById(R.id.tv_sale);
		tv_price = (TextView) mMenuView.findViewById(R.id.tv_price);
		tv_add = (TextView) mMenuView.findViewById(R.id.tv_add);
		tv_desc = (TextView) mMenuView.findViewById(R.id.tv_desc);
		horizontalListView = (HorizontalListView) mMenuView.findViewById(R.id.horizontalListView);
		adapter = new GoodsStandardValueAdapter(mContext);
		horizontalListView.setAdapter(adapter);
		start_location = new int[2];
		// The add button's window position is read once here, while the view is being built, and
		// it is what message 1035 carries in arg1 and arg2.
		tv_add.getLocationInWindow(start_location);
	}

	protected void setListeners() {
		top_left.setOnClickListener(new View.OnClickListener() {
            
			@Override
			public void onClick(View v) {
				FoodDetailPop.this.dismiss();
			}
		});
		
		tv_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup stays open after adding; the receiver gets the dish in obj and the
				// saved x and y in arg1 and arg2.
				Message msg = activiHandler.obtainMessage(1035);
				msg.arg1 = start_location[0];
				msg.arg2 = start_location[1];
				msg.obj = food_;
				msg.sendToTarget();
			}
		});
		
		horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				checkValue(position);
				// checkValue has already changed the beans in place; passing the list again and
				// notifying redraws the chips with the new check state.
				adapter.setData(food_.getStandards());
				adapter.notifyDataSetChanged();
			}
		});
		
	}
	
	//check值
	public void checkValue(int inPositon){
		// Clears every standard except the chosen one and shows its price. inPositon must be a
		// valid index into the standards list, because the price lookup after the loop reads it
		// directly; choosing an index whose price is 12.5 shows "¥12.5".
		for (int i = 0; i < food_.getStandards().size(); i++) {
			GoodsStandardValue value = food_.getStandards().get(i);
			if(inPositon==i){
				value.setCheched(true);
				food_.getStandards().set(i, value);
			}else{
				value.setCheched(false);
			}
			food_.getStandards().set(i, value);
		}
		tv_price.setText("¥"+food_.getStandards().get(inPositon).getPrice());
	}
	
	private void setData(){
		imagLoader = ImageLoader.getInstance();
    	options = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisc(true)
		.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY).build();
    	RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
    	para.width = displayWidth;
    	// Keeps the image at a 2:1 ratio across the screen width, for example 1080 px wide and 540
    	// px high.
    	para.height = displayWidth/2;
    	iv_image.setLayoutParams(para);
    	imagLoader.displayImage(food_.getImage(), iv_image , options);
    	if(food_.getName()!=null){
    		tv_name.setText(food_.getName());
    	}else{
    		tv_name.setText("");
    	}
	    tv_sale.setText("已售"+food_.getSell_count()+"份");
		tv_desc.setText(food_.getDescr()!=null?food_.getDescr():"暂无描述信息");
		// With at least one standard, the first is pre-checked and its price shown; with none, the
		// price is left blank.
		if(food_.getStandards()!=null && food_.getStandards().size()>0){
			food_.getStandards().get(0).setCheched(true);
			adapter.setData(food_.getStandards());
			adapter.notifyDataSetChanged();
			tv_price.setText("¥"+food_.getStandards().get(0).getPrice());
		}else{
			tv_price.setText("");
		}
		
	}
	
	/**
	 * This interface method has no body; clicks are handled by the listeners set in setListeners.
	 */
	@Override
	public void onClick(View v) {

	}
	
	/***
	 * 获取数据
	 */
	private void getData() {
		showProgressDialog();
		FoodApi.getFoodDetail(handler_, mContext, food_.getId(), URLS.GET_FOOD_DETAILS);
	}

	public void showProgressDialog() {
		try {
			// Uses the default message and no cancel action; any exception from showing the dialog
			// is swallowed.
			showProgressDialog(null, null, false);
		} catch (Exception e) {
		}
	}

	public void showProgressDialog(final String requestUrl) {
		try {
			showProgressDialog(null, requestUrl, true);
		} catch (Exception e) {
		}
	}

	public void showProgressDialog(final String msg,final String requestUrl,final boolean canDelete) {
		// An existing dialog is reused as it is, so the message and cancel behaviour stay as set
		// by the first call until dismissProgressDialog clears the field.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(mContext);
			if (!TextUtils.isEmpty(msg)) {
				progressDialog.setMessage(msg);
			} else {
				progressDialog.setMessage("玩命加载中...");
			}
			progressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Cancelling sends a delete for requestUrl only when canDelete is true
							// and a URL was given, and does so on a new thread so the blocking
							// call stays off the main thread.
							if (canDelete) {
								if (!TextUtils.isEmpty(requestUrl)) {
									new Thread(new Runnable() {
										@Override
										public void run() {
											FinalHttp _fh = new FinalHttp();
											_fh.deleteSync(requestUrl);
										}
									}).start();
								}
							}
						}
					});
		}
		progressDialog.show();

	}

	public void dismissProgressDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Clearing the field makes the next show build a fresh dialog with the arguments
				// of that call.
				progressDialog = null;
			}
		} catch (Exception e) {
		}
	}
}
