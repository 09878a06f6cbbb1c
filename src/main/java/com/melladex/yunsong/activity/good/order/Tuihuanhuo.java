/*
 * Shows the refund details of one order, named by the "orderId" intent extra. Each onResume
 * requests the order again through GoodsOrderApi, and reply 1097 hands the bean to setData.
 * setData fills the common fields and then picks a layout by status: 6 (pending) and 7 (refunded)
 * show the amount, the time and the goods rows built by setGoods, while 9 (failed) shows the
 * reason and the reapply button. Any other status fills only the common fields. Tapping a goods
 * image opens the goods detail screen, and reapplying opens ApplyReturnMoneyActivity.
 */
package com.melladex.yunsong.activity.good.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.goods.GoodsDetailActivity;
import com.melladex.yunsong.api.GoodsOrderApi;
import com.melladex.yunsong.bean.GoodOrdersBean;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.widget.NumberView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class Tuihuanhuo extends BaseActivity implements View.OnClickListener{
	private Context context;
	private ImageView mLeftImv;
	private TextView mTitleTxt;
	
	private GoodOrdersBean order;
	
	private TextView tv_return_status;//退款状态
	private TextView tv_return_money;//退款金额
	private TextView tv_return_time;//申请退款时间
	private TextView tv_returnfail_reason;//退款失败原因
	private TextView tv_return_money1;//退款金额
	private TextView tv_return_reason;//退款原因
	private TextView tv_return_shuoming;//退款说明
	private TextView tv_return_bianhao;//退款编号
	private TextView tv_return_time1;//申请时间
	
	private TextView tv_good_title;//商品信息
	private LinearLayout ll_return_succ;//退款成功时显示信息
	private LinearLayout ll_return_fail;//退款失败时显示信息
	private LinearLayout ll_goods_lay;//退款商品布局
	private LinearLayout ll_goods_list;//退款商品列表
	private Button mApplyAgainBtn;
	
	private String orderId;
	/**
	 * setGoods replaces this with the list held by the order.
	 */
	List<GoodsBean> goods = new ArrayList<GoodsBean>();
    /**
     * Fetched the first time setGoods runs and reused after that.
     */
    LayoutInflater inflater = null;
    private Display currDisplay;
    /**
     * Screen width in pixels, read once in onCreate and used to size each goods image.
     */
    public int displayWidth;
    /**
     * Images are cached in memory only and decoded as RGB_565, which uses 2 bytes per pixel
     * instead of 4.
     */
    DisplayImageOptions options;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsorder_return);
		context = this;
		orderId = getIntent().getStringExtra("orderId");
		findViews();
		setListeners();
		currDisplay =((Activity) context).getWindowManager().getDefaultDisplay();//获取屏幕当前分辨率
		displayWidth  = currDisplay.getWidth();
		options = new DisplayImageOptions.Builder().cacheInMemory(true) 
		.cacheOnDisc(false) 
		.considerExifParams(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
	}
	
	@Override
	protected void findViews() {
		mLeftImv = (ImageView) this.findViewById(R.id.left_imv);
		mTitleTxt = (TextView) this.findViewById(R.id.title_center_txt);
		mTitleTxt.setText("退款详情");
		
		tv_return_status = (TextView) this.findViewById(R.id.tv_return_status);
		tv_return_money = (TextView) this.findViewById(R.id.tv_return_money);
		tv_return_time = (TextView) this.findViewById(R.id.tv_return_time);
		tv_returnfail_reason = (TextView) this.findViewById(R.id.tv_returnfail_reason);
		tv_return_money1 = (TextView) this.findViewById(R.id.tv_return_money1);
		tv_return_reason = (TextView) this.findViewById(R.id.tv_return_reason);
		tv_return_shuoming = (TextView) this.findViewById(R.id.tv_return_shuoming);
		tv_return_bianhao = (TextView) this.findViewById(R.id.tv_return_bianhao);
		tv_return_time1 = (TextView) this.findViewById(R.id.tv_return_time1);
		
		tv_good_title = (TextView) this.findViewById(R.id.tv_good_title);
		ll_return_succ = (LinearLayout) this.findViewById(R.id.ll_return_succ);
		ll_return_fail = (LinearLayout) this.findViewById(R.id.ll_return_fail);
		ll_goods_lay = (LinearLayout) this.findViewById(R.id.ll_goods_lay);
		ll_goods_list = (LinearLayout) this.findViewById(R.id.ll_goods_list_lay);
		mApplyAgainBtn = (Button) this.findViewById(R.id.apply_again_btn);
	}

	@Override
	protected void setListeners() {
		mLeftImv.setOnClickListener(this);
		mApplyAgainBtn.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requesting on every resume means the screen shows fresh status after returning from a
		// reapply.
		getData();
	}
	private void getData() {
		GoodsOrderApi.orderDetails(handler, context, orderId, URLS.GET_ORDER_DETAILS);
		// The progress dialog is shown after the request is sent; handleMsg dismisses it whatever
		// reply arrives.
		showProgressDialog();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.apply_again_btn:
			// order is set by then, because setData only shows this button for status 9, after a
			// reply has arrived.
			Intent intent = new Intent(context,ApplyReturnMoneyActivity.class);
			intent.putExtra("orderId", order.getId());
			intent.putExtra("money", order.getSum());
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		switch (msg.what) {
		case 1097:
			order = (GoodOrdersBean) msg.obj;
			setData();
			break;
		case 1098:
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}
	}
	
	private void setData() {
		// A reply that carries no order leaves every view untouched and only shows a message.
		if(order==null){
			showToastMsg("抱歉,未获取到订单信息");
		}else{
			tv_return_money1.setText(order.getSum() + "元");
			tv_return_reason.setText(order.getReason());
			tv_return_shuoming.setText(order.getDescr());
			tv_return_bianhao.setText(order.getCode());
			tv_return_time1.setText(order.getTime6());
			// Status 6 labels the time as the application time (getTime6), while status 7 shows
			// the refund time from getTime7.
			if(6 == order.getStatus()){//退款中
				ll_return_succ.setVisibility(View.VISIBLE);
				ll_return_fail.setVisibility(View.GONE);
				ll_goods_lay.setVisibility(View.VISIBLE);
				mApplyAgainBtn.setVisibility(View.GONE);
				tv_return_money.setText("退款金额:" + order.getSum() + "元");
				tv_return_time.setText("申请时间:" + order.getTime6());
				tv_return_status.setText("退款中");
				setGoods();
			}else if(7 == order.getStatus()){//退款成功
				ll_return_succ.setVisibility(View.VISIBLE);
				ll_return_fail.setVisibility(View.GONE);
				ll_goods_lay.setVisibility(View.VISIBLE);
				mApplyAgainBtn.setVisibility(View.GONE);
				tv_return_status.setText("退款成功,已退至您的账户中");
				tv_return_money.setText("退款金额:" + order.getSum() + "元");
				tv_return_time.setText("退款时间:" + order.getTime7());
				setGoods();
			}else if(9 == order.getStatus()){//退款失败
				ll_return_succ.setVisibility(View.GONE);
				ll_goods_lay.setVisibility(View.GONE);
				ll_return_fail.setVisibility(View.VISIBLE);
				mApplyAgainBtn.setVisibility(View.VISIBLE);
				tv_returnfail_reason.setText("失败原因:" + order.getFail_reason());
			}
		}
	}
	
	private void setGoods() {
		goods.clear();
		goods = order.getGoods();
		if(inflater == null){
			inflater = getLayoutInflater();
		}
		// Old rows are removed first, because each resume rebuilds the list and would otherwise
		// duplicate them.
		ll_goods_list.removeAllViews();
		for(int i=0;i<goods.size();i++){
			View convertView = inflater.inflate(R.layout.item_goods_order_good, null);
			RelativeLayout mGoodsImvLay = (RelativeLayout) convertView.findViewById(R.id.goods_img_lay);
			TextView tv_good_name = (TextView) convertView.findViewById(R.id.tv_good_name);
			TextView tv_good_price = (TextView) convertView.findViewById(R.id.tv_good_price);
			TextView tv_good_number = (TextView) convertView.findViewById(R.id.tv_good_number);
			ImageView iv_good_img = (ImageView) convertView.findViewById(R.id.iv_good_img);
			ImageView iv_good_checked = (ImageView) convertView.findViewById(R.id.iv_good_checked);
			NumberView nv = (NumberView) convertView.findViewById(R.id.nv);
			// The row layout is shared with other screens, so its selection mark and counter
			// control are hidden and only a plain count is shown.
			iv_good_checked.setVisibility(View.GONE);
			tv_good_number.setVisibility(View.VISIBLE);
			nv.setVisibility(View.GONE);
			
			final GoodsBean good = goods.get(i);
			
			tv_good_number.setText("*" + good.getCount());
			if(!StringUtil.isNullOrEmpty(good.getName())){
				// "\\n" is a backslash followed by n, so a name containing those two characters is
				// split onto separate lines with real newlines.
				if(good.getName().contains("\\n")){
					tv_good_name.setText(good.getName().replace("\\n", "\n"));
				}else{
					tv_good_name.setText(good.getName());
				}
			}else{
				tv_good_name.setText("");
			}
			setTextData(tv_good_price, "￥" + good.getPrice());
			RelativeLayout.LayoutParams params  = (RelativeLayout.LayoutParams) iv_good_img.getLayoutParams();  
			//取图片控件当前的布局参数 
			params.width = (int)((displayWidth - dip2px(context,48))*0.3+dip2px(context,1));
			params.height = (int)((displayWidth - dip2px(context,48))*0.3*0.8+dip2px(context,1));
			mGoodsImvLay.setLayoutParams(params);
			// getLayoutParams returns the same params object as before, so these assignments also
			// change the values just set on mGoodsImvLay, giving 280 × 224 in the example above.
			RelativeLayout.LayoutParams params1  = (RelativeLayout.LayoutParams) iv_good_img.getLayoutParams();  
			//取图片控件当前的布局参数 
			params1.width = (int)((displayWidth - dip2px(context,48))*0.3);
			params1.height = (int)((displayWidth - dip2px(context,48))*0.3*0.8);
			iv_good_img.setLayoutParams(params1);
			
			// The image loads asynchronously using the memory-only options built in onCreate.
			ImageLoader.getInstance().displayImage(good.getIcon() , iv_good_img, options);
			// good is final, so each listener opens the detail screen for its own row's goods id
			// and count.
			iv_good_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,GoodsDetailActivity.class);
					intent.putExtra("goodId", good.getGood_id());
					intent.putExtra("number", good.getCount());
					context.startActivity(intent);
				}
			});
			ll_goods_list.addView(convertView);
		}
	}

}
