/*
 * Lets the user pick one of four cancellation reasons and confirm in a dialog. cancelType, from
 * the intent extra "type", chooses both the reason texts and whether the cancel or the reject
 * request is sent. The chosen reason's text is stored in type and sent as the reason. The submit
 * button is disabled once the dialog opens and re-enabled by each handled reply. Two reply codes
 * open another screen and close this one.
 */
package com.melladex.yunsong.activity.expressage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.api.CloudOrderApi;
import com.melladex.yunsong.util.StringUtil;

public class CancelOrderActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView mReason1, mReason2, mReason3, mReason4
					 ;
	private ImageView iv_img1,iv_img2,iv_img3,iv_img4;
	LinearLayout ll_img1,ll_img2,ll_img3,ll_img4;
	private ImageView mLeftImv;
	private TextView mTitleTxt;
	
	Button btn_tijiao;
	
	private Context context;
	
	private String orderId;
	
	/**
	 * Holds the text of the tapped reason; it starts empty, so submit refuses until a row is
	 * tapped.
	 */
	String type = "";

	private String cancelType = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloudorder_cancel);
		context = this;
		orderId = getIntent().getStringExtra("orderId");
		cancelType = getIntent().getStringExtra("type");
		findViews();
		initData();
		setListeners();
	}

	private void initData() {
		// If the extra is missing, the reason rows keep their layout texts and only a toast is
		// shown.
		if(StringUtil.isNullOrEmpty(cancelType)){
			showToastMsg("抱歉,未获取到相应数据,暂不能取消订单");
		}else if("发单人取消订单".equals(cancelType)){
			mReason1.setText("自由快递人长时间未接单");
			mReason2.setText("信息填写错误重新发布");
			mReason3.setText("不发了");
			mReason4.setText("其他原因");
		}else if("接单人取消订单".equals(cancelType)){
			mReason1.setText("联系不上发单人");
			mReason2.setText("发单人让我取消");
			mReason3.setText("有急事送不了");
			mReason4.setText("无法按时配送");
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.ll_img1:
			// Copies the row's current text. Under "发单人取消订单" this row sends "自由快递人长时间未接单", and
			// only its icon is marked selected.
			type = mReason1.getText().toString();
			 iv_img1.setSelected(true) ;
			 iv_img2.setSelected(false);
			 iv_img3.setSelected(false);
			 iv_img4.setSelected(false);
			break;
		case R.id.ll_img2:
			type = mReason2.getText().toString();
			iv_img1.setSelected(false) ;
			 iv_img2.setSelected(true);
			 iv_img3.setSelected(false);
			 iv_img4.setSelected(false);
			break;
		case R.id.ll_img3:
			type = mReason3.getText().toString();
			 iv_img1.setSelected(false) ;
			 iv_img2.setSelected(false);
			 iv_img3.setSelected(true);
			 iv_img4.setSelected(false);
			break;
		case R.id.ll_img4:
			type = mReason4.getText().toString();
			 iv_img1.setSelected(false) ;
			 iv_img2.setSelected(false);
			 iv_img3.setSelected(false);
			 iv_img4.setSelected(true);
			break;
		case R.id.btn_tijiao:
			if(StringUtil.isNullOrEmpty(type)){
				showToastMsg("请选择取消原因");
			}else{
				showCancelDialog();
				// Stays unclickable until one of the reply codes in handleMsg sets it back.
				btn_tijiao.setClickable(false);
			}
			
			break;
		default:
			break;
		}
	}
	
	public void showCancelDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(context)
				.create();
		dlg.show();
		Window window = dlg.getWindow();
		// Set after show() because AlertDialog builds its own content when first shown, which
		// would replace an earlier layout.
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		tv_title.setText("确定要取消该订单吗？");
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		// Confirming sends the request and then dismisses the dialog; the left button only
		// dismisses it.
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelOrder();
				dlg.dismiss();
			}
		});
	}
	
	protected void cancelOrder() {
		if("发单人取消订单".equals(cancelType)){
			// The same orderId and reason text go to either endpoint; only the API call and URL
			// differ.
			CloudOrderApi.yunOrderCancel(handler, context, orderId, type, URLS.GET_YUNORDER_CANCEL);
		}else if("接单人取消订单".equals(cancelType)){
			CloudOrderApi.yunOrderReject(handler, context, orderId, type, URLS.GET_YUNORDER_REJECT);
		}
		
		// Dismissed at the start of handleMsg when any reply arrives.
		showProgressDialog();
	}
	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		switch (msg.what) {
		case 1125:
			showToastMsg(msg.obj.toString());
			btn_tijiao.setClickable(true);
			break;
		case 1124:
			showToastMsg(msg.obj.toString());
			btn_tijiao.setClickable(true);
			// Sets the static page index and the "type" extra to the same value 4 before opening
			// the list.
			MySippingOrdersActivity.currentPage = 4;
			Intent intent = new Intent(context, MySippingOrdersActivity.class);
			intent.putExtra("type", 4);
			startActivity(intent);
			finish();
			break;
		case 1126:
			showToastMsg(msg.obj.toString());
			btn_tijiao.setClickable(true);
			Intent detailsIntent = new Intent(context, MySippingOrderDetails.class);
			detailsIntent.putExtra("orderId", orderId);
			// Reopens the details screen with type "send" for the same order.
			detailsIntent.putExtra("type", "send");
			startActivity(detailsIntent);
			finish();
			break;
		case 1127:
			showToastMsg(msg.obj.toString());
			btn_tijiao.setClickable(true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		mLeftImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mTitleTxt.setText("取消订单");

		mReason1 = (TextView) findViewById(R.id.reason1);
		mReason2 = (TextView) findViewById(R.id.reason2);
		mReason3 = (TextView) findViewById(R.id.reason3);
		mReason4 = (TextView) findViewById(R.id.reason4);
		iv_img1 = (ImageView) findViewById(R.id.iv_img1);
		iv_img2 = (ImageView) findViewById(R.id.iv_img2);
		iv_img3 = (ImageView) findViewById(R.id.iv_img3);
		iv_img4 = (ImageView) findViewById(R.id.iv_img4);
		ll_img1 = (LinearLayout) findViewById(R.id.ll_img1);
		ll_img2 = (LinearLayout) findViewById(R.id.ll_img2);
		ll_img3 = (LinearLayout) findViewById(R.id.ll_img3);
		ll_img4 = (LinearLayout) findViewById(R.id.ll_img4);
		
		btn_tijiao =(Button) findViewById(R.id.btn_tijiao);
		
		

	}

	@Override
	protected void setListeners() {
		mLeftImv.setOnClickListener(this);
		ll_img1.setOnClickListener(this);
		ll_img2.setOnClickListener(this);
		ll_img3.setOnClickListener(this);
		ll_img4.setOnClickListener(this);
		btn_tijiao.setOnClickListener(this);
		
	}

}
