/*
 * Shows one cloud order, loaded by the id in the intent each time the screen resumes, and lays the
 * screen out by the order's status and by whether the current user owns the order ("from") or is
 * another user ("send"). Requests go through CloudOrderApi with the shared handler, and replies
 * come back in handleMsg. handleMsg dismisses the progress dialog, stores the order and calls
 * setData, or re-enables the button that sent the request and often fetches the order again.
 * setData toggles views, fills text, adds image thumbnails and attaches per-status listeners that
 * accept, fetch, complete, cancel or re-post the order. setTime runs a once-a-second countdown
 * that asks for a reload when it crosses zero.
 */
package com.melladex.yunsong.activity.expressage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.Constant;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.account.ApplyCloudSenderActivity;
import com.melladex.yunsong.activity.account.LoginActivity;
import com.melladex.yunsong.api.CloudOrderApi;
import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.ImageTools;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.util.TimeUtil;
import com.melladex.yunsong.util.UserUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的云单(详情)
 */
public class MySippingOrderDetails extends BaseActivity implements OnClickListener {
	/**
	 * Always this activity; the casts to Activity and BaseActivity in the timer task and in
	 * handleMsg rely on that.
	 */
	private Context context;
	String orderId;
	/**
	 * Starts as the intent extra; when a user is logged in and loaded, handleMsg overwrites it by
	 * comparing that user's id with the order's owner id.
	 */
	String type;//from-发单人，send-接单人
	int status;
	/**
	 * Set by setTime from the first getDiff reading; the countdown ticks read getDiff afresh
	 * rather than this field.
	 */
	long diff;

	private TextView tv_from, tv_fromaddress, tv_to, tv_toaddress,tv_yunfei,
			tv_goodname, tv_goodprice, tv_goodtype,tv_imagename,tv_imagename1,
			tv_goodgongju, tv_goodwright, tv_yuji,tv_name,tv_phone,
			tv_yunfei2,//发货云端价格
			tv_bianhao,
			tv_daojishi,tv_quxiao;
	LinearLayout ll_yunfei,ll_xinxi, ll_imgs1, ll_img2,ll_daojishi,ll_fromname,fl_qiangdan,fl_bottom,ll_quxiao
	,ll_biaohao,ll_images1,ll_yunfei2,ll_image;
	private LinearLayout ll_toname;
	RelativeLayout rl_xinxi;
	ImageView sippingdetails_headimg,iv_call;
	Button btn_qiangdan,btn_xiugai,btn_quxiao;
	HorizontalScrollView hs_imgs1, hs_img2;
	private UserBean user;
	ImageLoader imageLoader;//加载物品图片
	/**
	 * Shared by the thumbnails and the head image; RGB_565 stores two bytes per pixel instead of
	 * the four of ARGB_8888, halving bitmap memory.
	 */
	DisplayImageOptions options;
	/**
	 * Null until the first 1120 reply; setData, setAddress and the phone-row taps all check for
	 * null before reading it.
	 */
	CloudOrderBean order;
	private LayoutInflater inflater;
	private String userId;
	private ImageView mLeftImv;
	private TextView mTitleTxt;
	private TextView tv_from_phone;
	private TextView tv_to_phone;
	LinearLayout ll_from_phone;
	LinearLayout ll_to_phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysippingdetails);
		context = MySippingOrderDetails.this;
		orderId = getIntent().getStringExtra("orderId");
		type = getIntent().getStringExtra("type");
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
	 			.cacheInMemory(true)
	 			.cacheOnDisc(true)
	 			.considerExifParams(false)
	 			.bitmapConfig(Bitmap.Config.RGB_565)
	 			.imageScaleType(ImageScaleType.EXACTLY)
	 			.build();
	
		// findViews must run before setListeners, which attaches listeners to the views it looks
		// up; the title is chosen here from the intent's type alone.
		findViews();
		setListeners();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The user is reloaded before the fetch because handleMsg compares this user's id with the
		// order owner, and the click handlers send it with requests.
		user = new UserDBUtils(context).getDbUserData();
		getData();
	}

	/**
	 * Fetches on every resume, so returning from the edit, cancel or complete screens shows the
	 * server's current state; the 1120 reply dismisses the dialog shown here.
	 */
	private void getData() {
		CloudOrderApi.getYunOrderGet(handler, context, orderId,
				URLS.GET_YUNORDER_GET);
		showProgressDialog();
	}

	/**
	 * Runs again on every reload, so each branch sets the visibility of every view it relies on
	 * instead of trusting earlier state, and re-registers its click listeners, replacing the
	 * previous ones.
	 */
	private void setData() {
		if (order == null) {
			showToastMsg("抱歉,未获取到云单信息");
			return;
		}

		// 姓名
		setTextData(tv_from, order.getFrom_name());
		setTextData(tv_to, order.getTo_name());
		// 电话
		setTextData(tv_from_phone, order.getFrom_phone());
		setTextData(tv_to_phone, order.getTo_phone());
		// 价格
		setTextData(tv_yunfei, order.getFee() + "元");
		// 物品信息
		setTextData(tv_goodname, "物品名称：" + order.getItem_name());
		setTextData(tv_goodprice, "物品价值：" + order.getItem_cost() + "元");
		setTextData(tv_goodtype, "物品类型：" + order.getItem_type());
		setTextData(tv_goodwright, "物品重量：" + order.getItem_weight());
		setTextData(tv_goodgongju, "交通工具：" + order.getShip_type());
		status=order.getStatus();
		
		// Only statuses 2, 3, 4, 5, 6, 8 and 9 change the layout; any other value leaves the views
		// as the layout file or the previous pass left them.
		switch (status) {
		case 9:
			ll_yunfei.setVisibility(View.VISIBLE);
			rl_xinxi.setVisibility(View.GONE);
			ll_yunfei2.setVisibility(View.GONE);
			ll_images1.setVisibility(View.GONE);
			hs_img2.setVisibility(View.GONE);
			
			ll_xinxi.setVisibility(View.VISIBLE);
			ll_biaohao.setVisibility(View.VISIBLE);
			ll_image.setVisibility(View.VISIBLE);
			hs_imgs1.setVisibility(View.VISIBLE);
			// Only null is checked here, so an empty images string still yields one element from
			// split and one thumbnail with an empty URL.
			if (order.getImages1() != null) {
				String[] images = order.getImages1().split(";");
				if (images.length > 0) {
					addView1(images);
				}
			}
			ll_daojishi.setVisibility(View.GONE);
			fl_qiangdan.setVisibility(View.GONE);
			ll_fromname.setVisibility(View.VISIBLE);
			ll_toname.setVisibility(View.VISIBLE);
			fl_bottom.setVisibility(View.VISIBLE);
			btn_xiugai.setVisibility(View.VISIBLE);
			btn_quxiao.setVisibility(View.VISIBLE);
			btn_quxiao.setClickable(true);
			tv_fromaddress.setText(order.getFrom_addr()+order.getFrom());
			tv_toaddress.setText(order.getTo_addr()+order.getTo());
			tv_imagename.setText("物品照片：");
			setTextData(tv_bianhao, order.getCode());
			
			btn_quxiao.setText("重新发布");
			btn_quxiao.setClickable(true);
			// Opens MySippingActivity with the whole order as an extra; the edits are seen because
			// onResume fetches again on return.
			btn_xiugai.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							MySippingActivity.class);
					intent.putExtra("order",
							order);
					startActivity(intent);
				}
			});
			// A second tap is blocked by setClickable(false) after the request; the 1114 or 1115
			// handler makes the button clickable again.
			btn_quxiao.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The stored images1 list is ';'-separated, with or without a trailing ';'. It is
					// sent joined by '|' as a new order sends it, so "a.jpg;b.jpg;" goes as "a.jpg|b.jpg".
					CloudOrderApi
					.saveCloudOrder(
							handler, context,
							"", order.getPay_type(),
							order.getFetch_time(),
							order.getItem_type(),
							order.getItem_name(),
							order.getItem_weight(),
							order.getItem_cost(),
							order.getShip_type(),
							order.getFrom_addr(),
							order.getTo_addr(),
							order.getFrom(),
							order.getTo(),
							order.getFee(),
							user.getId() + "",
							order.getFrom_name(), order.getFrom_phone(),
							order.getTo_name(), order.getTo_phone(),
							order.getDescr(),order.getImages1() == null ? "" : TextUtils.join("|", order.getImages1().split(";")), order.getLocal_id(),
							URLS.SAVE_CLOUD_ORDER);
					showProgressDialog();
					btn_quxiao.setClickable(false);
				}
			});
			break;
		case 2:
		case 8:
			ll_yunfei.setVisibility(View.VISIBLE);
			rl_xinxi.setVisibility(View.GONE);
			ll_yunfei2.setVisibility(View.GONE);
			ll_images1.setVisibility(View.GONE);
			hs_img2.setVisibility(View.GONE);
			
			ll_xinxi.setVisibility(View.VISIBLE);
			ll_biaohao.setVisibility(View.VISIBLE);
			ll_image.setVisibility(View.VISIBLE);
			hs_imgs1.setVisibility(View.VISIBLE);
			if (order.getImages1() != null) {
				String[] images = order.getImages1().split(";");
				if (images.length > 0) {
					addView1(images);
				}
			}
			
			
			// A type plus a login is needed for the owner or taker layouts; without them only
			// status 2 gets a layout, the guest one in the else branch.
			if(!StringUtil.isNullOrEmpty(type)&&UserUtil.isLogin(context)){
				if ("from".equals(type)) {
					setTextData(tv_fromaddress, order.getFrom_addr() + order.getFrom());
					setTextData(tv_toaddress, order.getTo_addr() + order.getTo());
					ll_from_phone.setVisibility(View.VISIBLE);
					ll_to_phone.setVisibility(View.VISIBLE);
				// For the owner, status 2 attaches the accept action to btn_qiangdan, checking the
				// login again at tap time and sending to LoginActivity otherwise.
				if(status==2){
						ll_quxiao.setVisibility(View.GONE);
						fl_qiangdan.setVisibility(View.VISIBLE);
						btn_qiangdan.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if (UserUtil.isLogin(context)) {
								if (user != null) {
									CloudOrderApi.yunOrderAccept(handler,
											context, order.getId() + "", user
													.getId() + "",
											URLS.GET_YUNORDER_ACCEPT);
									showProgressDialog();
									btn_qiangdan.setClickable(false);
								}
								}else{
									jumpToPage(LoginActivity.class);
								}
							}
						});
					}
									// These lines run for both statuses and after the status-2
									// block above, so the visibility they set for fl_qiangdan and
									// the bottom bar is the one that holds.
									ll_daojishi.setVisibility(View.GONE);
									fl_qiangdan.setVisibility(View.GONE);
									ll_fromname.setVisibility(View.VISIBLE);
									ll_toname.setVisibility(View.VISIBLE);
									fl_bottom.setVisibility(View.VISIBLE);
									btn_xiugai.setVisibility(View.VISIBLE);
									btn_quxiao.setVisibility(View.VISIBLE);
									btn_quxiao.setClickable(true);
									tv_imagename.setText("物品照片：");
									setTextData(tv_bianhao, order.getCode());
									
									btn_quxiao.setText("取消订单");
									btn_quxiao.setClickable(true);
									
									btn_xiugai.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(context,
													MySippingActivity.class);
											intent.putExtra("order",
													order);
											startActivity(intent);
										}
									});

					// Status 8 shows the time8 text in ll_quxiao and turns btn_quxiao into the
					// same re-post action as status 9; status 2 turns it into a cancel screen.
					if(status==8){
						ll_quxiao.setVisibility(View.VISIBLE);
						setTextData(tv_fromaddress, order.getFrom_addr() + order.getFrom());
						setTextData(tv_toaddress, order.getTo_addr() + order.getTo());
						tv_quxiao.setText(order.getTime8());
						btn_quxiao.setText("重新发布");
						btn_quxiao.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Sends the same field list as the status-9 re-post, with an empty
								// first argument and the current user's id.
								CloudOrderApi
								.saveCloudOrder(
										handler, context,
										"", order.getPay_type(),
										order.getFetch_time(),
										order.getItem_type(),
										order.getItem_name(),
										order.getItem_weight(),
										order.getItem_cost(),
										order.getShip_type(),
										order.getFrom_addr(),
										order.getTo_addr(),
										order.getFrom(),
										order.getTo(),
										order.getFee(),
										user.getId() + "",
										order.getFrom_name(), order.getFrom_phone(),
										order.getTo_name(), order.getTo_phone(),
										order.getDescr(),order.getImages1() == null ? "" : TextUtils.join("|", order.getImages1().split(";")), order.getLocal_id(),
										URLS.SAVE_CLOUD_ORDER);
								showProgressDialog();
								btn_quxiao.setClickable(false);
							}
						});
					}else{
						// CancelOrderActivity receives a role text and the order id as a string;
						// the screen's state updates through the fetch in onResume.
						btn_quxiao.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context,
										CancelOrderActivity.class);
								intent.putExtra("type", "发单人取消订单");
								intent.putExtra("orderId", order.getId()+"");
								startActivity(intent);
							}
						});
					}
				} else if ("send".equals(type)) {
						// A taker sees neither phone row, and setAddress masks both addresses
						// while the order is still open at status 2.
						ll_from_phone.setVisibility(View.GONE);
						ll_to_phone.setVisibility(View.GONE);
					ll_daojishi.setVisibility(View.VISIBLE);
					ll_fromname.setVisibility(View.VISIBLE);
					ll_toname.setVisibility(View.VISIBLE);
					ll_quxiao.setVisibility(View.GONE);
					
					// Only status 2 lets a taker accept; the bottom bar is hidden so btn_qiangdan
					// is the only action.
					if (2 == status) {
						fl_bottom.setVisibility(View.GONE);
						fl_qiangdan.setVisibility(View.VISIBLE);
						setAddress();
						btn_qiangdan.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								CloudOrderApi.yunOrderAccept(handler, context,
										order.getId() + "", user.getId() + "",
										URLS.GET_YUNORDER_ACCEPT);
								showProgressDialog();
								btn_qiangdan.setClickable(false);
							}
						});
					} else if (8 == status) {
						fl_bottom.setVisibility(View.VISIBLE);
						fl_qiangdan.setVisibility(View.GONE);
						btn_xiugai.setVisibility(View.GONE);
						btn_quxiao.setVisibility(View.VISIBLE);
						// setClickable(false) follows the text change and attaches no listener,
						// because setOnClickListener would make the button clickable again.
						btn_quxiao.setClickable(false);
						btn_quxiao.setText("已取消");
						
					}
					// The countdown uses the order's time7 field; tv_yuji and tv_bianhao are
					// reused here to show the description in place of the order code.
					setTime();
					tv_yuji.setText("重要说明：");
					tv_bianhao.setText(order.getDescr());
				}
				
			}else{
				// A guest sees the masked addresses, the countdown and the description, with "无"
				// standing in for an empty description.
				if(2==status){
					ll_quxiao.setVisibility(View.GONE);
					ll_biaohao.setVisibility(View.VISIBLE);
					ll_daojishi.setVisibility(View.VISIBLE);
					tv_yuji.setText("重要说明：");
					tv_bianhao.setText(!StringUtil.isNullOrEmpty(order.getDescr())?order.getDescr():"无");
					// 地址
					setAddress();
					setTime();
					btn_qiangdan.setVisibility(View.VISIBLE);
					fl_qiangdan.setVisibility(View.VISIBLE);

					btn_qiangdan.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// A guest's tap on the accept button goes to the login screen; nothing
							// is sent.
							UserUtil.jumpToLogin(context);
						}
					});
					
				}

			}
			break;
		case 3:
		case 4:
		case 5:
		case 6:
			// Statuses 3 to 6 show full addresses, the fee in tv_yunfei2 and the order code, and
			// hide the accept bar and countdown.
			setTextData(tv_fromaddress, order.getFrom_addr() + order.getFrom());
			setTextData(tv_toaddress, order.getTo_addr() + order.getTo());
			fl_bottom.setVisibility(View.VISIBLE);
			rl_xinxi.setVisibility(View.VISIBLE);
			ll_yunfei.setVisibility(View.GONE);
			ll_quxiao.setVisibility(View.GONE);
			fl_qiangdan.setVisibility(View.GONE);
			ll_daojishi.setVisibility(View.GONE);
			ll_biaohao.setVisibility(View.VISIBLE);
			ll_yunfei2.setVisibility(View.VISIBLE);
			
			ll_fromname.setVisibility(View.VISIBLE);
			ll_toname.setVisibility(View.VISIBLE);
			ll_xinxi.setVisibility(View.VISIBLE);
			ll_image.setVisibility(View.VISIBLE);
			hs_imgs1.setVisibility(View.VISIBLE);

			// The second image row is only shown from status 5 on, matching the branches below
			// that fill it from images2.
			if(status==3||status==4){
				ll_images1.setVisibility(View.GONE);
				hs_img2.setVisibility(View.GONE);
			}else{
				ll_images1.setVisibility(View.VISIBLE);
				hs_img2.setVisibility(View.VISIBLE);
			}
			
			setTextData(tv_bianhao, order.getCode());
			setTextData(tv_yunfei2, order.getFee());
			tv_imagename.setText("物品照片：");
			
			// Unlike the status 2, 8 and 9 branches, this one also skips an empty string, so no
			// blank thumbnail is added.
			if (!StringUtil.isNullOrEmpty(order.getImages1())) {
				String[] images = order.getImages1().split(";");
				if (images.length > 0) {
					addView1(images);
				}
			}
			
			// The owner sees the other party's sender header, nickname and phone, with the default
			// head image when no header URL is set.
			if ("from".equals(type)) {
				ll_from_phone.setVisibility(View.VISIBLE);
				ll_to_phone.setVisibility(View.VISIBLE);
				if (StringUtil.isNullOrEmpty(order.getSender_header())) {
					sippingdetails_headimg.setImageResource(R.drawable.account_default_head_img);
				} else {
					SetImg(order.getSender_header());
				}
				setTextData(tv_name, order.getSender_nickname());
				setTextData(tv_phone, order.getSender_phone());
				btn_quxiao.setVisibility(View.GONE);
				btn_xiugai.setVisibility(View.VISIBLE);
				// btn_xiugai carries the owner's action: status 3 opens the cancel screen, 4 and 6
				// are labels, and 5 sends the completion request.
				if(status==3){
					
					btn_xiugai.setText("取消");
					btn_xiugai.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									CancelOrderActivity.class);
							intent.putExtra("type", "发单人取消订单");
							intent.putExtra("orderId", order.getId()+"");
							startActivity(intent);
						}
					});

				}else if(status==4){
					 btn_xiugai.setText("送货中");
					 // setClickable(false) stops taps even though a listener from an earlier pass
					 // may still be attached to btn_xiugai.
					 btn_xiugai.setClickable(false);
				}else if(status==5){
					// Example: "p1.jpg;p2.jpg" splits into two entries, and addView2 adds two
					// thumbnails to ll_img2.
					String[] deliveryImages = order.getImages2().split(";");
					if (deliveryImages.length > 0) {
						addView2(deliveryImages);
					}
					btn_xiugai.setText("确认送达");
					btn_xiugai.setClickable(true);
					btn_xiugai.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The reply 1132 toasts and reloads and 1133 toasts; both make
							// btn_xiugai clickable again.
							CloudOrderApi.yunOrderComplete(handler, context,
									order.getId() + "", URLS.GET_YUNORDER_COMPLETE);
							showProgressDialog();
							btn_xiugai.setClickable(false);
						}
					});
					
				}else if(status==6){
					String[] deliveryImages = order.getImages2().split(";");
					if (deliveryImages.length > 0) {
						addView2(deliveryImages);
					}
					btn_xiugai.setText("已完成");
					btn_xiugai.setClickable(false);
				}
				// iv_call dials the phone of the person shown in the header, here the sender
				// phone.
				iv_call.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + order.getSender_phone()));
						context.startActivity(intent);
					}
				});
			} else if ("send".equals(type)) {
				// At status 3 the taker sees the owner's header, name and phone, with a fetch
				// action and a cancel action side by side.
				if(status==3){
					ll_from_phone.setVisibility(View.GONE);
					ll_to_phone.setVisibility(View.GONE);
					if (StringUtil.isNullOrEmpty(order.getFrom_header())) {
						sippingdetails_headimg.setImageResource(R.drawable.account_default_head_img);
					} else {
						SetImg(order.getFrom_header());
					}
					setTextData(tv_name, order.getFrom_name());
					setTextData(tv_phone, order.getFrom_phone());
					btn_quxiao.setVisibility(View.VISIBLE);
					btn_xiugai.setVisibility(View.VISIBLE);
					btn_quxiao.setClickable(true);
					btn_xiugai.setText("取货");
					btn_quxiao.setText("取消");
					btn_xiugai.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// A 1128 reply re-enables the button and reloads; a 1129 reply only
							// re-enables it.
							CloudOrderApi.yunOrderFetch(handler, context,
									order.getId() + "", URLS.GET_YUNORDER_FETCH);
							showProgressDialog();
							btn_xiugai.setClickable(false);
						}
					});
					btn_quxiao.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									CancelOrderActivity.class);
							intent.putExtra("type", "接单人取消订单");

							intent.putExtra("orderId", order.getId()+"");
							startActivity(intent);
						}
					});
				}else if(status==4){
					ll_from_phone.setVisibility(View.VISIBLE);
					ll_to_phone.setVisibility(View.VISIBLE);
					sippingdetails_headimg.setImageResource(R.drawable.account_default_head_img);
					setTextData(tv_name, order.getTo_name());
					setTextData(tv_phone, order.getTo_phone());
					btn_quxiao.setVisibility(View.GONE);
					btn_xiugai.setVisibility(View.VISIBLE);
				 btn_xiugai.setText("送达");
					btn_xiugai.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Delivery is reported through CompleteOrderActivity; the new status
							// appears via the fetch in onResume.
							Intent intent = new Intent(context,
									CompleteOrderActivity.class);
							intent.putExtra("orderId", order.getId()+"");
							startActivity(intent);
						}
					});
				}else if(status==5||status==6){
					ll_from_phone.setVisibility(View.VISIBLE);
					ll_to_phone.setVisibility(View.VISIBLE);
					sippingdetails_headimg.setImageResource(R.drawable.account_default_head_img);
					setTextData(tv_name, order.getTo_name());
					setTextData(tv_phone, order.getTo_phone());
					btn_quxiao.setVisibility(View.GONE);
					btn_xiugai.setVisibility(View.VISIBLE);
					String[] deliveryImages = order.getImages2().split(";");
					if (deliveryImages.length > 0) {
						addView2(deliveryImages);
					}
					// The branch is only entered for 5 or 6, so exactly one of the two labels is
					// set.
					if(status==5)
					 btn_xiugai.setText("已送达");
					if(status==6)
						 btn_xiugai.setText("已完成");
					btn_xiugai.setClickable(false);
				}
				// For a taker the header shows the recipient from status 4 on, so the dial uses
				// to_phone.
				iv_call.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + order.getTo_phone()));
						context.startActivity(intent);
					}
				});
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A timer task starts only when the deadline lies ahead; with getDiff at zero or below, the
	 * view is just made invisible and no reload is ever asked for.
	 */
	private void setTime() {
		final TimeUtil timeUtil = new TimeUtil();
		diff = TimeUtil.getDiff(order.getTime7());
		tv_daojishi.setText(timeUtil.getTime());
		long initialDiff = TimeUtil.getDiff(order.getTime7());
		final TextView tv = tv_daojishi;
		// Reads getDiff a second time rather than reusing diff; the ticks below read it again on
		// each run.
		if (initialDiff > 0) {
			tv.setVisibility(View.VISIBLE);
			final Timer timer = new Timer();

			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() { // UI thread
							long currentDiff = TimeUtil.getDiff(order.getTime7());
							if (currentDiff > 0) {
								tv.setVisibility(View.VISIBLE);
								tv.setText(timeUtil.getShowTime(currentDiff));
							} else if (currentDiff <= 0 && currentDiff >= -1000) {
								Message msg = handler.obtainMessage(10013);
								msg.sendToTarget();
								tv.setVisibility(View.INVISIBLE);
								timer.cancel();
							} else {
								tv.setVisibility(View.INVISIBLE);
								timer.cancel();
							}
						}
					});
				}
			};
			// First tick at once, then every 1000 ms until a branch above cancels the timer.
			timer.schedule(task, 0, 1 * 1000);
		} else {
			tv.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Masks the last four characters of each address detail. Example: "Block7-1203" (11 chars)
	 * becomes "Block7-" + "****"; a detail of four or fewer characters, such as "1203", is shown
	 * as it is.
	 */
	private void setAddress() {
		if (order == null) {
			showToastMsg("云单数据获取失败");
			return;
		}

		if (!StringUtil.isNullOrEmpty(order.getFrom())) {
			if (order.getFrom().length() > 4) {
				String fromAddress = order.getFrom().substring(0,
						order.getFrom().length() - 4);
				fromAddress = fromAddress + "****";
				tv_fromaddress.setText(order.getFrom_addr() + fromAddress);
			} else {
				tv_fromaddress.setText(order.getFrom_addr() + order.getFrom());
			}
		} else {
			// With no detail only the area part is shown, or an empty string when that is empty
			// too.
			tv_fromaddress
					.setText(!StringUtil.isNullOrEmpty(order.getFrom_addr()) ? order
							.getFrom_addr() : "");
		}
		if (!StringUtil.isNullOrEmpty(order.getTo())) {
			if (order.getTo().length() > 4) {
				String toAddress = order
						.getTo()
						.substring(0, order.getTo().length() - 4);
				toAddress = toAddress + "****";
				tv_toaddress.setText(order.getTo_addr() + toAddress);
			} else {
				tv_toaddress.setText(order.getTo_addr() + order.getTo());
			}
		} else {
			tv_toaddress
					.setText(!StringUtil.isNullOrEmpty(order.getTo_addr()) ? order
							.getTo_addr() : "");
		}

	}

	/**
	 * The header URL is loaded with the shared options; on success the view gets the bitmap
	 * returned by ImageTools.toRoundBitmap instead of the raw one.
	 */
	private void SetImg(String url) {
		ImageLoader.getInstance().displayImage(url,
				sippingdetails_headimg, options,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						sippingdetails_headimg
								.setImageBitmap(ImageTools
										.toRoundBitmap(loadedImage));
						sippingdetails_headimg
								.setVisibility(View.VISIBLE);
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {
					}
				});
	}

	// 动态添加物品1图/物品2图
	private void addView1(String[] list) {
		// The inflater is created once and kept for addView2 as well.
		if (inflater == null) {
			inflater = getLayoutInflater();
		}
		// Clearing first keeps repeated setData passes, one per resume, from stacking duplicate
		// thumbnails.
		ll_imgs1.removeAllViews();
		
		for (int i = 0; i < list.length; i++) {
			View goodsItemView = inflater.inflate(R.layout.item_images, null);
			ImageView iv_img = (ImageView) goodsItemView
					.findViewById(R.id.iv_img1);
			// Each entry in the list is passed to the image loader as a URI, in the order the
			// split returned them.
			imageLoader.displayImage(list[i], iv_img, options);
			ll_imgs1.addView(goodsItemView);
		}
	}
	/**
	 * Same as addView1 but fills ll_img2, the row shown from status 5 on.
	 */
	private void addView2(String[] list) {
		if (inflater == null) {
			inflater = getLayoutInflater();
		}
		ll_img2.removeAllViews();
		for (int i = 0; i < list.length; i++) {
			View goodsItemView = inflater.inflate(R.layout.item_images, null);
			ImageView iv_img = (ImageView) goodsItemView
					.findViewById(R.id.iv_img1);
			imageLoader.displayImage(list[i], iv_img, options);
			ll_img2.addView(goodsItemView);
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		((BaseActivity) context).dismissProgressDialog();
		// Every reply dismisses the progress dialog first, matching the showProgressDialog call
		// made with each request.
		switch (msg.what) {
		case 1120:
			order = (CloudOrderBean) msg.obj;
			// The role is decided only when a user is logged in and loaded; otherwise type keeps
			// the intent's value.
			if (UserUtil.isLogin(context) && user != null) {
				userId = user.getId() + "";
				userId = userId.trim();
				// The id is built as a string and trimmed so it matches the owner id as the order
				// returns it; any other user becomes "send".
				if (userId.equals(order.getUser_id())) {
					type = "from";
				} else {
					type = "send";
				}
			}
			setData();
			break;
		case 1121:
			((BaseActivity) context).showToastMsg(msg.obj.toString());
			break;
		case 1122:
			((BaseActivity) context).showToastMsg(msg.obj.toString());
			// 1122 and 1123 re-enable btn_qiangdan so a further tap is possible; 1122 also reloads
			// the order.
			btn_qiangdan.setClickable(true);
			getData();
			break;
		case 1123:
			// When the reply text equals Constant.ApplyCloudSender a dialog is shown instead of
			// the toast.
			if (Constant.ApplyCloudSender.equals(msg.obj.toString())) {
				showApplyDialog();
			} else {
				((BaseActivity) context).showToastMsg(msg.obj.toString());
			}

			btn_qiangdan.setClickable(true);
			break;
		case 1126:
			((BaseActivity) context).showToastMsg(msg.obj.toString());
			// 1126 closes the screen after the toast.
			finish();
			break;
		case 1127:
			((BaseActivity) context).showToastMsg(msg.obj.toString());
			break;
		case 1128:
			((BaseActivity) context).showToastMsg(msg.obj.toString());
			// 1128 to 1133 re-enable btn_xiugai; 1128 and 1132 also reload the order.
			btn_xiugai.setClickable(true);
			getData();
			break;
		case 1129:
			((BaseActivity) context).showToastMsg(msg.obj.toString());
			btn_xiugai.setClickable(true);
			break;
		case 1132:
			((BaseActivity) context).showToastMsg("恭喜您订单已完成");
			btn_xiugai.setClickable(true);
			getData();
			break;
		case 1133:
			((BaseActivity) context).showToastMsg(msg.obj.toString());
			btn_xiugai.setClickable(true);
			break;
			
		case 1114:
			
			((BaseActivity)context).showToastMsg(msg.obj.toString());
			btn_quxiao.setClickable(true);
			// The same msg.obj is shown as text above and cast to CloudOrderBean here.
			CloudOrderBean orderBean = (CloudOrderBean) msg.obj;
			// The delete call uses orderId before it is replaced, so it targets the order on
			// screen, not the new one.
			CloudOrderApi.yunOrderDelete(handler, context,
					orderId + "", URLS.GET_YUNORDER_DELETE);
			orderId=orderBean.getId()+"";
			// pay reads the new id from orderId, so the assignment above must come first.
			pay(orderBean);
			break;
		case 1115:

			((BaseActivity)context).showToastMsg(msg.obj.toString());
			btn_quxiao.setClickable(true);
			break;
		case 10013:
			getData();
			break;
		default:
			break;
		}

	}

	/**
	 * Shown when a reply's text matches Constant.ApplyCloudSender; the right button opens
	 * ApplyCloudSenderActivity and both buttons dismiss the dialog.
	 */
	public void showApplyDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		// The custom layout is set after show() so it replaces the content AlertDialog installs
		// when it is first shown.
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		tv_title.setText("您还不是云送员,去申请云送员?");
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						ApplyCloudSenderActivity.class);
				startActivity(intent);
				dlg.dismiss();
			}
		});
		left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	/**
	 * Opens BalancePayActivity with the new order id and the fee of the order on screen; other pay
	 * types do nothing here.
	 */
	private void pay(CloudOrderBean orderBean) {

		// 只有余额支付(4)跳转到余额付款页面
		if (!"1".equals(orderBean.getPay_type()) && !"2".equals(orderBean.getPay_type())
				&& !"3".equals(orderBean.getPay_type()) && "4".equals(orderBean.getPay_type())) {

			Intent intent = new Intent(context,
					BalancePayActivity.class);
			intent.putExtra("type", "发单付款");
			intent.putExtra("orderId", orderId);
			intent.putExtra("fee", order.getFee());
			startActivity(intent);

		}
	}

	@Override
	protected void findViews() {
		mLeftImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		// type here is still the intent extra, so the title stays unset when it is neither "from"
		// nor "send".
		if ("from".equals(type)) {
			mTitleTxt.setText("发单详情");
		} else if ("send".equals(type)) {
			mTitleTxt.setText("抢单详情");
		}
		tv_name = (TextView) findViewById(R.id.tv_name);	
		tv_phone = (TextView) findViewById(R.id.tv_phone);	
		
		tv_yunfei = (TextView) findViewById(R.id.tv_yunfei);	
		tv_bianhao = (TextView) findViewById(R.id.tv_bianhao);	//订单编号/重要说明

		tv_yunfei2 = (TextView) findViewById(R.id.tv_yunfei2);	//发货云端价格
		tv_from = (TextView) findViewById(R.id.tv_from);
		tv_fromaddress = (TextView) findViewById(R.id.tv_fromaddress);	
		tv_to = (TextView) findViewById(R.id.tv_to);
		tv_toaddress = (TextView) findViewById(R.id.tv_toaddress);
		tv_goodname = (TextView) findViewById(R.id.tv_goodname);
		tv_yuji = (TextView) findViewById(R.id.tv_yuji);
		tv_goodprice = (TextView) findViewById(R.id.tv_goodprice);
		tv_goodtype = (TextView) findViewById(R.id.tv_goodtype);
		tv_goodgongju = (TextView) findViewById(R.id.tv_goodgongju);
		tv_goodwright = (TextView) findViewById(R.id.tv_goodwright);

		tv_imagename = (TextView) findViewById(R.id.tv_imagename);
		tv_imagename1 = (TextView) findViewById(R.id.tv_imagename1);
		
		tv_daojishi = (TextView) findViewById(R.id.tv_daojishi);	
		
		btn_xiugai=(Button) findViewById(R.id.btn_xiugai);
		btn_quxiao=(Button)findViewById(R.id.btn_quxiao);
		rl_xinxi=(RelativeLayout) findViewById(R.id.rl_xinxi);

		sippingdetails_headimg = (ImageView) findViewById(R.id.sippingdetails_headimg);	
		iv_call = (ImageView) findViewById(R.id.iv_call);	
		ll_yunfei = (LinearLayout) findViewById(R.id.ll_yunfei);
		ll_yunfei2 = (LinearLayout) findViewById(R.id.ll_yunfei2);
		ll_xinxi = (LinearLayout) findViewById(R.id.ll_xinxi);	
		
		//物品1
		ll_imgs1 = (LinearLayout) findViewById(R.id.ll_imgs1);
		ll_images1= (LinearLayout) findViewById(R.id.ll_images1);
		//物品2
		ll_img2 = (LinearLayout) findViewById(R.id.ll_img2);
		
		ll_daojishi = (LinearLayout) findViewById(R.id.ll_daojishi);
		fl_qiangdan = (LinearLayout) findViewById(R.id.fl_qiangdan);
		ll_biaohao = (LinearLayout) findViewById(R.id.ll_biaohao);
		ll_fromname = (LinearLayout) findViewById(R.id.ll_fromname);
		ll_image = (LinearLayout) findViewById(R.id.ll_image);
		ll_toname = (LinearLayout) findViewById(R.id.ll_toname);
		fl_bottom = (LinearLayout) findViewById(R.id.fl_bottom);

		ll_quxiao=(LinearLayout)findViewById(R.id.ll_quxiao);
		tv_quxiao=(TextView)findViewById(R.id.tv_quxiao);
		btn_qiangdan = (Button) findViewById(R.id.btn_qiangdan);	
		
		hs_imgs1 = (HorizontalScrollView) findViewById(R.id.hs_imgs1);	
		hs_img2 = (HorizontalScrollView) findViewById(R.id.hs_img2);	
		ll_from_phone = (LinearLayout) findViewById(R.id.from_phone_lay);
		ll_to_phone = (LinearLayout) findViewById(R.id.to_phone_lay);
		tv_from_phone = (TextView) findViewById(R.id.tv_from_phone);	
		tv_to_phone = (TextView) findViewById(R.id.tv_to_phone);	

	}
	
	@Override
	protected void setListeners() {
		mLeftImv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Both phone rows are handled by this activity's onClick, which looks them up by view id.
		ll_from_phone.setOnClickListener(this);
		ll_to_phone.setOnClickListener(this);
		
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed.
	 * Taps do nothing until the order has loaded and the phone number is non-empty.
	 */
	@Override
	public void onClick(View v) {
		// The ids match the layouts stored in ll_from_phone and ll_to_phone by findViews.
		switch (v.getId()) {
		case R.id.from_phone_lay:
			if(order!=null && !StringUtil.isNullOrEmpty(order.getFrom_phone())){
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + order.getFrom_phone()));
				context.startActivity(intent);
			}
			break;
		case R.id.to_phone_lay:
			if(order!=null && !StringUtil.isNullOrEmpty(order.getTo_phone())){
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + order.getTo_phone()));
				context.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
}
