/*
 * Shows one goods order fetched by the id passed in the "orderId" extra and offers the action that
 * fits its status. Each onResume sends a request through GoodsOrderApi with the shared handler;
 * handleMsg gets the reply, stores the order and runs setData, which fills the header, setGoods
 * and setButtons. Button clicks either open another screen with the order or its id, or, through
 * showDialog, send a cancel, delete or confirm-receipt request whose reply comes back to
 * handleMsg. The order, orderId, user and displayWidth fields are set before any of these methods
 * read them.
 */
package com.melladex.yunsong.activity.good.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.goods.GoodsDetailActivity;
import com.melladex.yunsong.api.GoodsApi;
import com.melladex.yunsong.api.GoodsOrderApi;
import com.melladex.yunsong.bean.GoodOrdersBean;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.widget.NumberView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity implements
		OnClickListener {
	private Context context;
	private Display currDisplay; // 屏幕分辨率容器
	public int displayWidth; // 屏幕宽度
	private ImageView mLeftImv;
	private View mTopLine;
	private TextView mTitleTxt;
	private String orderId;
	private TextView tv_order_status,tv_bianhao,tv_order_name,tv_order_phone,tv_order_address,tv_number,tv_zongjia;
	LinearLayout ll_goods,ll_order_status;
	Button btn_xiugai,btn_quxiao;
	GoodOrdersBean order;
	List<GoodsBean> goods = new ArrayList<GoodsBean>();
	

	private UserBean user;

	LayoutInflater inflater = null;

	DisplayImageOptions options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetails);
		context = this;
		orderId = getIntent().getStringExtra("orderId");
		// Images are cached in memory only, decoded as RGB_565 (two bytes per pixel) and scaled to
		// the exact view size.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(false).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		// deleteOrder reads the id of this stored user, so it must be loaded before any button can
		// be clicked.
		user = new UserDBUtils(context).getDbUserData();

		currDisplay = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		// Screen width in pixels; setGoods sizes each goods image from it.
		displayWidth = currDisplay.getWidth();
		findViews();
		setListeners();
		
	}

	@Override
	protected void findViews() {
		mLeftImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mTitleTxt.setText("订单详情");
		tv_order_status= (TextView) findViewById(R.id.tv_order_status);
		tv_bianhao = (TextView) findViewById(R.id.tv_bianhao);
		tv_order_name = (TextView) findViewById(R.id.tv_order_name);
		tv_order_phone = (TextView) findViewById(R.id.tv_order_phone);
		tv_order_address = (TextView) findViewById(R.id.tv_order_address);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_zongjia = (TextView) findViewById(R.id.tv_zongjia);
		btn_xiugai = (Button) findViewById(R.id.btn_xiugai);
		btn_quxiao = (Button) findViewById(R.id.btn_quxiao);
		ll_order_status = (LinearLayout) findViewById(R.id.ll_order_status);
		mTopLine = findViewById(R.id.top_line);
		ll_goods = (LinearLayout) findViewById(R.id.ll_goods);
	}

	@Override
	protected void setListeners() {
		mLeftImv.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching in onResume rather than onCreate reloads the order each time the screen comes
		// back to the front, so a status changed on another screen, for example after paying, is
		// shown.
		getData();
	}

	private void getData() {
		GoodsOrderApi.orderDetails(handler, context, orderId,URLS.GET_ORDER_DETAILS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		// Every reply closes the progress dialog first, whatever its code.
		dismissProgressDialog();
		switch (msg.what) {
		// Of these codes, 1055 and 1146 show the message and close the screen, 1057 shows it and
		// fetches the order again, 1097 carries the order itself, and the rest only show a toast.
		case 1055:
			showToastMsg(msg.obj.toString());
			finish();
			break;
		case 1056:
			showToastMsg(msg.obj.toString());
			break;
		case 1057:
			showToastMsg(msg.obj.toString());
			getData();
			break;
		case 1058:
			showToastMsg(msg.obj.toString());
			break;
		case 1097:
			order = (GoodOrdersBean) msg.obj;
			setData();
			break;
		case 1098:
			showToastMsg(msg.obj.toString());
			break;
		case 1146:
			showToastMsg(msg.obj.toString());
			finish();
			break;
		case 1147:
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;

		}
	}

	private void setData() {
		// A null order from a 1097 reply leaves every view unchanged and shows only a failure
		// toast.
		if(order!=null){
			// Status 1 hides the status row and its top line; statuses 2 to 5 show it. Any other
			// status shows the row but leaves its text as it was.
			if(order.getStatus()==1){
				ll_order_status.setVisibility(View.GONE);
				mTopLine.setVisibility(View.GONE);
			}else{
				ll_order_status.setVisibility(View.VISIBLE);
				mTopLine.setVisibility(View.VISIBLE);
				if(order.getStatus()==2){
					tv_order_status.setText("等待卖家发货");
				}else if(order.getStatus()==3){
					tv_order_status.setText("卖家已发货");
				}else if(order.getStatus()==4||order.getStatus()==5){
					tv_order_status.setText("交易已完成");
				}
			}
			setTextData(tv_bianhao, order.getCode());
			setTextData(tv_order_name, "收货人："+order.getName());
			setTextData(tv_order_phone, order.getPhone());
			setTextData(tv_order_address, "收货地址："+order.getAddr());
			// Adds up the item counts of all goods; counts 2 and 3 give "共5件商品" (5 items in all).
			int num = 0;
			for(int i=0;i<order.getGoods().size();i++){
				num+=order.getGoods().get(i).getCount();
			}
			setTextData(tv_number, "共"+num+"件商品");
			setTextData(tv_zongjia, " 实付：￥"+order.getSum());
			
			setGoods();
			setButtons();
		}else{
			showToastMsg("获取云购订单详情失败");
		}
	}

	/**
	 * One case per status sets which buttons show, what they say and what they do. Listeners are
	 * set again on each refresh, so a click always acts on the latest order. Only status 1 shows
	 * the second button. Status 1 offers pay and cancel, 2 a refund request, 3 confirm receipt, 4
	 * a review and 5 delete, and any other status hides both buttons.
	 */
	private void setButtons() {
		if(order==null){
			showToastMsg("获取云购订单详情失败");
		}else{
			if(order.getStatus()==1){
				btn_xiugai.setVisibility(View.VISIBLE);
				btn_quxiao.setVisibility(View.VISIBLE);
				btn_xiugai.setText("支付");
				btn_quxiao.setText("取消订单");
				btn_xiugai.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, GoodOrderPayActivity.class);
						intent.putExtra("order", order);
						startActivity(intent);
					}
				});
				btn_quxiao.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The dialog opens only when the screen was started with a non-empty order
						// id.
						if(!StringUtil.isNullOrEmpty(orderId)){
							showDialog(orderId, "取消");
						}
					}
				});
			}else if(order.getStatus()==2){
				btn_xiugai.setVisibility(View.VISIBLE);
				btn_quxiao.setVisibility(View.GONE);
				btn_xiugai.setText("申请退款");
				btn_xiugai.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent refundIntent = new Intent(context, ApplyReturnMoneyActivity.class);
						refundIntent.putExtra("orderId", orderId);
						// The refund screen gets the order sum as the amount, and this screen
						// closes. Coming back does not return to the old status.
						refundIntent.putExtra("money", order.getSum());
						startActivity(refundIntent);
						finish();
					}
				});
			}else if(order.getStatus()==3){
				btn_xiugai.setVisibility(View.VISIBLE);
				btn_quxiao.setVisibility(View.GONE);
				btn_xiugai.setText("确认收货");
				btn_xiugai.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(!StringUtil.isNullOrEmpty(orderId)){
							showDialog(orderId, "确认收货");
						}
						
					}
				});
			}else if(order.getStatus()==4){
				btn_xiugai.setVisibility(View.VISIBLE);
				btn_quxiao.setVisibility(View.GONE);
				btn_xiugai.setText("去评价");
				btn_xiugai.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, GoodsCommentActivity.class);
						intent.putExtra("order", order);
						startActivity(intent);
						finish();
					}
				});
			}else if(order.getStatus()==5){
				btn_xiugai.setVisibility(View.VISIBLE);
				btn_quxiao.setVisibility(View.GONE);
				btn_xiugai.setText("删除订单");
				btn_xiugai.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(!StringUtil.isNullOrEmpty(orderId)){
							showDialog(orderId, "删除");
						}
					}
				});
			}else {
				btn_xiugai.setVisibility(View.GONE);
				btn_quxiao.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * The type must be exactly "取消", "删除" or "确认收货". Any other string leaves the default title,
	 * and the confirm button then only closes the dialog.
	 */
	public void showDialog(final String id,final String type){
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		// show() runs before setContentView, so the custom layout replaces the content that the
		// dialog builds as it is shown.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		
		
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		if("取消".equals(type)){
			tv_title.setText("确定要取消该订单吗？");
		}else if("删除".equals(type)){
			tv_title.setText("确定要删除该订单吗？");
		}else if("确认收货".equals(type)){
			tv_title.setText("确认收货？");
		}
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		// The left button only closes the dialog. The right button sends the request for the type
		// and then closes the dialog.
		left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dlg.dismiss();
			}
		});
		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				if("取消".equals(type)){
					cancelOrder(id);
				}else if("删除".equals(type)){
					deleteOrder(id);
				}else if("确认收货".equals(type)){
					sureGetGood(id);
				}
				dlg.dismiss();
			}
		});

	}
	/**
	 * The request takes the order id together with the stored user's id turned into a string.
	 */
	private void deleteOrder(String id) {
		showProgressDialog();
		GoodsApi.deleteOrder(handler, context, id, user.getId()+"", URLS.DELETE_GOOD_ORDER);
	}
	private void cancelOrder(String id) {
		showProgressDialog();
		GoodsApi.orderCancle(handler, context, id, URLS.GOOD_ORDER_CANCEL);
	}
	private void sureGetGood(String id) {
		// This request takes the field orderId and not the id argument. The two are equal only
		// when the dialog was opened from this screen's buttons.
		GoodsApi.orderQuerenShouhuo(handler, context, orderId+"", URLS.ORDER_QUEREN_SHOUHUO);
		showProgressDialog();
	}
	private void setGoods() {
		if(order==null){
			showToastMsg("获取云购订单详情失败");
		}else{
			// The list is replaced by the order's own goods list, and all old rows are removed
			// before new ones are added, so a refresh never shows a row twice.
			goods.clear();
			goods = order.getGoods();
			if (inflater == null) {
				inflater = getLayoutInflater();
			}
			ll_goods.removeAllViews();
			
			for(int i=0;i<goods.size();i++){
				// Each goods row is a new view. In this order screen the check box and the number
				// picker are hidden, and the count shows as text such as "*2".
				View convertView = inflater.inflate(R.layout.item_goods_order_good, null);
				RelativeLayout mGoodsImvLay = (RelativeLayout) convertView.findViewById(R.id.goods_img_lay);
				final TextView tv_good_name = (TextView) convertView.findViewById(R.id.tv_good_name);

				final TextView tv_good_price = (TextView) convertView.findViewById(R.id.tv_good_price);
				final TextView tv_good_number = (TextView) convertView.findViewById(R.id.tv_good_number);
				final ImageView iv_good_img = (ImageView) convertView.findViewById(R.id.iv_good_img);
				LinearLayout mCheckLay = (LinearLayout) convertView.findViewById(R.id.ll_check);
				ImageView view = (ImageView) convertView.findViewById(R.id.iv_good_checked);
				NumberView nv = (NumberView) convertView.findViewById(R.id.nv);
				View mLine = convertView.findViewById(R.id.goods_bottom_line);
				mCheckLay.setVisibility(View.GONE);
				tv_good_number.setVisibility(View.VISIBLE);
				nv.setVisibility(View.GONE);
				mLine.setVisibility(View.VISIBLE);
				
				final GoodsBean good = goods.get(i);
				tv_good_number.setText("*"+good.getCount());
				if(!StringUtil.isNullOrEmpty(good.getName())){
					// A name that holds the two characters backslash and n has them turned into a
					// real line break. A null or empty name shows blank.
					if(good.getName().contains("\\n")){
						tv_good_name.setText(good.getName().replace("\\n", "\n"));
					}else{
						tv_good_name.setText(good.getName());
					}
				}else{
					tv_good_name.setText("");
				}
				setTextData(tv_good_price, "￥"+good.getPrice());
				
				RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) iv_good_img.getLayoutParams();
				// The frame is 30% of the screen width minus 48dp, plus 1dp, with a height of 80%
				// of that. On a screen 1080 pixels wide where dip2px gives 144 for 48 and 3 for 1,
				// the frame is 283 by 227 pixels and the image 280 by 224.
				params.width = (int) ((displayWidth-dip2px(context, 48))*0.3+dip2px(context, 1));
				params.height = (int) ((displayWidth-dip2px(context, 48))*0.3*0.8+dip2px(context, 1));
				mGoodsImvLay.setLayoutParams(params);
				RelativeLayout.LayoutParams params1 = (android.widget.RelativeLayout.LayoutParams) iv_good_img.getLayoutParams();
				params1.width = (int) ((displayWidth-dip2px(context, 48))*0.3);
				params1.height = (int) ((displayWidth-dip2px(context, 48))*0.3*0.8);
				iv_good_img.setLayoutParams(params1);
				ImageLoader.getInstance().displayImage(good.getIcon(), iv_good_img, options);
	
				iv_good_img.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, GoodsDetailActivity.class);
						// Tapping a goods image opens its detail screen with the goods id and the
						// ordered count.
						intent.putExtra("goodId",  good.getGood_id());
						intent.putExtra("number",  good.getCount());
						context.startActivity(intent);
					}
				});
				
				
				ll_goods.addView(convertView);
			}
		}
		
	}
	
}
