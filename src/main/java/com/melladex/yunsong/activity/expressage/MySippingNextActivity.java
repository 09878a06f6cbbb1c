/*
 * Runs the second step of creating or editing a delivery order. It collects sender and receiver
 * names and phones, a fee, a payment method, a note and up to five item photos, then saves the
 * order through CloudOrderApi and opens the payment screen that matches the chosen method. The
 * "bean" extra carries the fields from the earlier step, and an "order" extra switches the screen
 * to edit mode and fills in the form. Photo entries live in baseData and are copied into the
 * inherited baseMap under "MySippingNextActivity" after every change. Popups, the image adapter
 * and API calls report back as Message codes handled in handleMsg, and a successful save (1114)
 * leads to pay().
 */
package com.melladex.yunsong.activity.expressage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.TWDActivity;
import com.melladex.yunsong.activity.account.SetPayPasswordActivity;
import com.melladex.yunsong.adapter.ShowCloudOrderImagesAdapter;
import com.melladex.yunsong.alipay.wx.WeiXinPayActivity;
import com.melladex.yunsong.alipay.wx.WeiXinPayBean;
import com.melladex.yunsong.api.CloudOrderApi;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.CloudPopChooseBean;
import com.melladex.yunsong.bean.ProtocolBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.pay.aliaPay.AliaPayBean;
import com.melladex.yunsong.pop.ChoosePayTypePop;
import com.melladex.yunsong.pop.CloudOrderFeePop;
import com.melladex.yunsong.pop.HeadImgPopupWindow;
import com.melladex.yunsong.util.FileUtil;
import com.melladex.yunsong.util.ImageCompress;
import com.melladex.yunsong.util.StringUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySippingNextActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set to the most recently created instance in onCreate.
	 */
	public static MySippingNextActivity instance;
	private Context mContext;
	private ImageView mLeftImv;
	private TextView mTitleTxt;
	/**
	 * Starts true and is flipped by each tap on the agree icon; sendOrder refuses to submit while
	 * it is false.
	 */
	private boolean IsAgreeProtocal = true;
	private ImageView iv_pickup_select;
	private TextView tv_pickup_yunfei, tv_pickup_fukuan;
	private CloudOrderFeePop feePop;
	private ChoosePayTypePop payPop;
	/**
	 * The fee as text, taken from the fee popup (1112) or, in edit mode, from the order; it is
	 * parsed as a double in the balance check and passed to balance payment.
	 */
	private String fee = "";
	EditText et_pickup_fromname, et_pickup_fromphone, et_pickup_toname,
			et_pickup_tophone, et_pickup_shuoming;
	/**
	 * Only its name is read: sendOrder maps it to payType and pay() picks the payment screen by
	 * it. It defaults to the Alipay name.
	 */
	private CloudPopChooseBean payBean;
	LinearLayout ll_pickup_yunfei, ll_pickup_fukuan, ll_pickup_xieyi;
	LinearLayout mParentLay;
	private HeadImgPopupWindow imgPop;
	private String mPicPath;
	private ImageView mTakePicImv;
	GridView mPicGrid;
	Button btn_publish;
	/**
	 * Order fields from the earlier step; sendOrder copies the form into it and reads every
	 * request field from its getters.
	 */
	private CloudOrderBean bean;
	/**
	 * The order returned by a successful save (1114); pay() reads its fee, id and code.
	 */
	CloudOrderBean orderBean;
	private ShowCloudOrderImagesAdapter adapter;
	/**
	 * Photo entries: local file paths, or http/https URLs that came from an order being edited. At
	 * submit, local files are encoded and URLs are sent as they are.
	 */
	List<String> baseData = new ArrayList<String>();
	private UserBean user;
	/**
	 * Built by sendOrder as the entries joined with "|", each one either a URL or a base64 data
	 * string.
	 */
	private String image = "";// 物品图片获取路径
	private int position = 0;
	private static InputMethodManager imm;
	public int displayWidth;
	private Display currDisplay;
	/**
	 * Non-null only in edit mode; it decides prefilling, the save URL and what happens after
	 * saving.
	 */
	private CloudOrderBean order;
	private String orderId = "";
	/**
	 * The server payment code "1" to "4" chosen in sendOrder.
	 */
	private String payType = "";
	private TextView mProtocal;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysippingnext);
		mContext = this;
		instance = this;
		// The earlier step's data; sendOrder needs it to build the request.
		bean = (CloudOrderBean) getIntent().getSerializableExtra("bean");
		order = (CloudOrderBean) getIntent().getSerializableExtra("order");
		currDisplay = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		adapter = new ShowCloudOrderImagesAdapter(mContext, handler);
		findViews();
		setListeners();
		payBean = new CloudPopChooseBean();
		payBean.setName("支付宝支付");
		// Edit mode fills the form from the order. A new order reuses any photo list left in
		// baseMap.
		if(order!=null){
			setData();
		}else{
			if(baseMap.get("MySippingNextActivity")!=null){
				baseData = baseMap.get("MySippingNextActivity");
				// Remote URLs are dropped because they belong to an edited order. i-- keeps the
				// element that shifts into the removed slot from being skipped; for example [url,
				// url, a.jpg] ends as [a.jpg].
				for (int i = 0; i < baseData.size(); i++) {
					if(baseData.get(i).contains("http://") || baseData.get(i).contains("https://")){
						baseData.remove(i);
						i--;
					}
				}
				// Stores the filtered list back under the same key.
				baseMap.remove("MySippingNextActivity");
				baseMap.put("MySippingNextActivity", baseData);
			}
			// The grid starts 1 px wide and 130dp tall, and addImages widens it as photos are
			// added.
			LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) mPicGrid.getLayoutParams();
			gridParams.width = 1;
			gridParams.height = ShowCloudOrderImagesAdapter.dip2px(mContext, 130);
			mPicGrid.setLayoutParams(gridParams);
		}
		
	}

	/**
	 * Copies the edited order into the form and builds the photo list from its images.
	 */
	private void setData() {
		setTextData(tv_pickup_yunfei, order.getFee());
		setTextData(et_pickup_fromname, order.getFrom_name());
		setTextData(et_pickup_fromphone, order.getFrom_phone());
		setTextData(et_pickup_toname, order.getTo_name());
		setTextData(et_pickup_tophone, order.getTo_phone());
		setTextData(et_pickup_shuoming, order.getDescr());
		fee = order.getFee();
		payBean = new CloudPopChooseBean();
		// Maps the stored pay_type codes 1 to 4 back to the same display names sendOrder maps
		// forward. Any other code leaves payBean without a name, so no payType is chosen from it.
		if ("1".equals(order.getPay_type())) {
			tv_pickup_fukuan.setText("支付宝支付");
			payBean.setName("支付宝支付");
		} else if ("2".equals(order.getPay_type())) {
			tv_pickup_fukuan.setText("微信支付");
			payBean.setName("微信支付");
		} else if ("3".equals(order.getPay_type())) {
			tv_pickup_fukuan.setText("银联支付");
			payBean.setName("银联支付");
		} else if ("4".equals(order.getPay_type())) {
			tv_pickup_fukuan.setText("余额支付");
			payBean.setName("余额支付");
		}
		// The stored images are split on ";" and each part becomes one entry in baseData.
		String[] images = order.getImages1().split(";");
		for (int i = 0; i < images.length; i++) {
			baseData.add(images[i]);
		}
		// Replaces any list already cached, so the map holds exactly this order's images.
		if(baseMap.get("MySippingNextActivity")!=null){
			baseMap.remove("MySippingNextActivity");
		}
		baseMap.put("MySippingNextActivity", baseData);
		// The add-photo button hides once five entries exist and shows again below that.
		if (baseData.size() >= 5) {
			mTakePicImv.setVisibility(View.GONE);
		} else {
			mTakePicImv.setVisibility(View.VISIBLE);
		}
		LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) mPicGrid.getLayoutParams();
		// The grid widens by 120dp per image, with one column per image so all photos sit in one
		// row; for example, 3 images give 360dp and 3 columns.
		gridParams.width = ShowCloudOrderImagesAdapter.dip2px(mContext, baseData.size() * 120);
		gridParams.height = ShowCloudOrderImagesAdapter.dip2px(mContext, 130);
		mPicGrid.setLayoutParams(gridParams);
		mPicGrid.setNumColumns(baseData.size());
		adapter.setData(baseData);
		mPicGrid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the stored user and asks the server for fresh data, which arrives as message
		// 1094 and replaces user.
		user = new UserDBUtils(mContext).getDbUserData();
		UserApi.getUserInfo(handler, mContext,
				new StringBuilder(String.valueOf(user.getId())).toString(),
				URLS.GET_USER_INFO);
		// A camera shot saved under picFileFullName is added once and then cleared, so a later
		// resume does not add it again.
		if (picFileFullName != null) {
			addImages(picFileFullName);
			picFileFullName = null;
		}

	}

	@Override
	protected void handleMsg(Message msg) {
		// Any reply closes the progress dialog first; a reply with empty text shows a generic
		// failure and goes no further.
		dismissProgressDialog();
		if (StringUtil.isNullOrEmpty(msg.obj.toString())) {
			showToastMsg("获取数据失败");
		} else {
			switch (msg.what) {
			case 1095:
				showToastMsg(msg.obj.toString());
				break;
			case 1094:
				user = (UserBean) msg.obj;
				break;
			case 1112://设置运费
				// The fee popup sends the amount as text; for example "12.5" is shown as "12.5元".
				fee = msg.obj.toString();
				tv_pickup_yunfei.setText(new StringBuilder(String.valueOf(fee))
						.append("元").toString());
				break;
			case 1113://选择支付方式
				payBean = (CloudPopChooseBean) msg.obj;
				tv_pickup_fukuan.setText(payBean.getName());
				break;
			case 1114:
				orderBean = (CloudOrderBean) msg.obj;
				btn_publish.setClickable(true);
				// The saved order's id is what payment targets. A new order goes straight to
				// payment. An edited order goes to payment only when the returned status is "1";
				// otherwise the order list opens.
				orderId = new StringBuilder(String.valueOf(orderBean.getId())).toString();
				if (order == null) {
					pay();
				}
				else{
					showToastMsg("订单修改成功！");
					if("1".equals(orderBean.getStatus() + "")){
						pay();
					}else{
						jumpToPage(MySippingOrdersActivity.class);
					}
				}
				
				// Clears the cached photo list once the order is saved.
				baseMap.remove("MySippingNextActivity");
				break;
			case 1115:
				// A failed save shows the server text and allows the publish button to be pressed
				// again.
				showToastMsg(msg.obj.toString());
				btn_publish.setClickable(true);

				break;
			case 10006:
				// The image adapter sends the index of the photo to delete; the list is re-cached
				// and the grid rebuilt with its width and columns recounted.
				position = (int) msg.obj;
				baseData.remove(position);
				if(baseMap.get("MySippingNextActivity")!=null){
					baseMap.remove("MySippingNextActivity");
				}
				baseMap.put("MySippingNextActivity", baseData);
				adapter.setData(baseData);
				mPicGrid.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				if (baseData.size() >= 5) {
					mTakePicImv.setVisibility(View.GONE);
				} else {
					mTakePicImv.setVisibility(View.VISIBLE);
				}
				LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) mPicGrid.getLayoutParams();
				// The width uses adapter.getCount(), which follows the list just passed to
				// setData; for example, 2 images left give 240dp.
				gridParams.width = ShowCloudOrderImagesAdapter.dip2px(mContext, adapter.getCount() * 120);
				gridParams.height = ShowCloudOrderImagesAdapter.dip2px(mContext, 130);
				mPicGrid.setLayoutParams(gridParams);
				mPicGrid.setNumColumns(baseData.size());
				break;
			case 1155://同意服务协议
				// The protocol text requested from onClick (type "4" or "5") opens in TWDActivity
				// under a fixed title.
				ProtocolBean prorocol = (ProtocolBean) msg.obj;
				Intent tongyicontent = new Intent(mContext,
						TWDActivity.class);
				tongyicontent.putExtra("list", prorocol.getContent());
				tongyicontent.putExtra("title", "平台服务使用规则");
				startActivity(tongyicontent);
				break;
			case 1156:
				showToastMsg(msg.obj.toString());
				break;
			}
		}
	}

	// 支付
	private void pay() {
		// Chooses the payment flow by payBean's name, using the order the server returned.
		if ("支付宝支付".equals(payBean.getName())) {
			AliaPayBean aliaPay = new AliaPayBean();
			Map<String, String> map_ = new HashMap<String, String>();
			map_.put("sub", "我的发单配送费");
				// Alipay receives the fee text unchanged, as a decimal amount.
				map_.put("price", orderBean.getFee());
			aliaPay.setAlipayData_(map_);
			aliaPay.setCloudOrderBean(orderBean);
			aliaPay.setType("发单付款");
			setpaymentAli_(aliaPay);
			payAli();// 支付宝支付
		} else if ("微信支付".equals(payBean.getName())) {
			WeiXinPayBean weixin = new WeiXinPayBean();
			weixin.setId(new StringBuilder(String.valueOf(orderBean.getId()))
					.toString());
			weixin.setOrder_number(orderBean.getCode());
				// The WeChat price is the fee in cents, the decimal shifted exactly. Example: "12.5"
				// gives 1250, "0.29" gives 29.
				weixin.setPrice(new StringBuilder(String.valueOf(
						new BigDecimal(orderBean.getFee().trim()).movePointRight(2).intValue()))
						.toString());
			weixin.setSub("我的发单配送费");
			weixin.setType_("发单付款");
			Intent intent = new Intent(mContext, WeiXinPayActivity.class);
			intent.putExtra("pay", weixin);
			startActivity(intent);
		} else if ("银联支付".equals(payBean.getName())) {

		} else if ("余额支付".equals(payBean.getName())) {
			// Balance payment passes the screen's own fee field, not the saved order's fee.
			Intent intent = new Intent(mContext, BalancePayActivity.class);
			intent.putExtra("type", "发单付款");
			// orderId is set from the saved order in message 1114.
			intent.putExtra("orderId", orderId);
			intent.putExtra("fee", fee);
			startActivity(intent);
		}
	}

	@Override
	protected void findViews() {
		// 初始化控件
		mParentLay = (LinearLayout) findViewById(R.id.send_order_next_lay);
		mLeftImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mTitleTxt.setText("我要发单");
		iv_pickup_select = (ImageView) findViewById(R.id.iv_pickup_select);
		mTakePicImv = (ImageView) findViewById(R.id.take_pic_imv);
		tv_pickup_yunfei = (TextView) findViewById(R.id.tv_pickup_yunfei);
		tv_pickup_yunfei.requestFocus();
		tv_pickup_fukuan = (TextView) findViewById(R.id.tv_pickup_fukuan);
		ll_pickup_yunfei = (LinearLayout) findViewById(R.id.ll_pickup_yunfei);
		ll_pickup_fukuan = (LinearLayout) findViewById(R.id.ll_pickup_fukuan);
		ll_pickup_xieyi = (LinearLayout) findViewById(R.id.ll_pickup_xieyi);
		et_pickup_fromname = (EditText) findViewById(R.id.et_pickup_from_name);
		et_pickup_fromphone = (EditText) findViewById(R.id.et_pickup_from_phone);
		et_pickup_toname = (EditText) findViewById(R.id.et_pickup_to_name);
		et_pickup_tophone = (EditText) findViewById(R.id.et_pickup_to_phone);
		et_pickup_shuoming = (EditText) findViewById(R.id.et_pickup_shuoming);
		btn_publish = (Button) findViewById(R.id.btn_publish);
		mPicGrid = (GridView) findViewById(R.id.gv_goodimg);
		mProtocal = (TextView) findViewById(R.id.protocol_txt);
	}

	@Override
	protected void setListeners() {
		mLeftImv.setOnClickListener(this);
		ll_pickup_yunfei.setOnClickListener(this);
		ll_pickup_fukuan.setOnClickListener(this);
		ll_pickup_xieyi.setOnClickListener(this);
		mTakePicImv.setOnClickListener(this);
		btn_publish.setOnClickListener(this);
		iv_pickup_select.setOnClickListener(this);
		mProtocal.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The two protocol links ask for different protocol types, "4" and "5"; either reply comes
		// back as 1155.
		case R.id.protocol_txt:
			UserApi.protocolGet(handler, mContext, "4", URLS.PROTOCOL_GET);
			break;

		case R.id.left_imv:// 回退
			finish();
			break;
		case R.id.ll_pickup_xieyi:
			UserApi.protocolGet(handler, mContext, "5", URLS.PROTOCOL_GET);
			break;
		case R.id.iv_pickup_select:
			isAgreeProtocal();
			break;
		case R.id.ll_pickup_yunfei:// 选择运费
			dismissKeyBoard();
			// A new fee popup is built on each tap; it reports the choice through handler as 1112.
			feePop = new CloudOrderFeePop(mContext, handler);
			feePop.showAtLocation(mParentLay, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.ll_pickup_fukuan:// 选择付款
			dismissKeyBoard();
			// The payment popup receives the current fee and reports the choice as 1113.
			payPop = new ChoosePayTypePop(mContext, handler, fee);
			payPop.showAtLocation(mParentLay, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.take_pic_imv:
			dismissKeyBoard();
			// The photo popup is built once with this activity as its listener, so its camera and
			// album buttons come back to this onClick.
			if (imgPop == null) {
				imgPop = new HeadImgPopupWindow(this, this);
			}
			imgPop.showAtLocation(mParentLay, Gravity.BOTTOM
					+ Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.btn_publish:// 配送发货
			sendOrder();
			break;
		case R.id.take_photo// 拍照
		:
			if (imgPop != null) {
				imgPop.dismiss();
			}
			// The captured picture's path is added later, in onResume through picFileFullName.
			OpenCamera();
			break;
		case R.id.select_from_album:// 相册
			if (imgPop != null) {
				imgPop.dismiss();
			}
			OpenAlbum();
			break;
		}
	}

	/**
	 * 根据用户选择的是从相机选择的，或者是从相册选择的获取图片路径
	 * */
	@Override
	public void saveFile(Bitmap bm, String fileName) throws IOException {
		// The base class writes the bitmap first; then the file path joins the photo list.
		super.saveFile(bm, fileName);
		addImages(fileName);
	}

	/**
	 * Adds one photo path, re-caches the list and resizes the grid the same way setData does.
	 */
	private void addImages(String fileName) {
		// Continues from the cached list when one exists, so photos added before are kept.
		if(baseMap.get("MySippingNextActivity")!=null){
			baseData = baseMap.get("MySippingNextActivity");
		}
		baseData.add(fileName);
		if (baseData != null) {
			baseMap.remove("MySippingNextActivity");
		}
		baseMap.put("MySippingNextActivity", baseData);
		// Adding the fifth photo hides the add button, so at most five can be picked from here.
		if (baseData.size() >= 5) {
			mTakePicImv.setVisibility(View.GONE);
		} else {
			mTakePicImv.setVisibility(View.VISIBLE);
		}
		LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) mPicGrid.getLayoutParams();
		gridParams.width = ShowCloudOrderImagesAdapter.dip2px(mContext, baseData.size() * 120);
		gridParams.height = ShowCloudOrderImagesAdapter.dip2px(mContext, 130);
		mPicGrid.setLayoutParams(gridParams);
		mPicGrid.setNumColumns(baseData.size());
		adapter.setData(baseData);
		mPicGrid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	// 同意服务条款
	private void isAgreeProtocal() {
		// Shows the icon for the state that holds after the toggle, then flips the flag.
		if (IsAgreeProtocal) {
			iv_pickup_select
					.setImageResource(R.drawable.disagree_regist_protocal_img);
		} else {
			iv_pickup_select
					.setImageResource(R.drawable.agree_regist_protocal_img);
		}
		IsAgreeProtocal = !IsAgreeProtocal;
	}

	// 发单
	private void sendOrder() {
		// The checks run in form order and the first failure shows its message and stops the
		// submit; both phones must also pass isMobiPhoneNum.
		if (StringUtil.isNullOrEmpty(tv_pickup_yunfei.getText().toString())) {
			showToastMsg("请选择运费");
			return;
		}
		if (StringUtil.isNullOrEmpty(et_pickup_fromname.getText().toString())) {
			showToastMsg("请填写发货人姓名");
			return;
		}
		if (StringUtil.isNullOrEmpty(et_pickup_fromphone.getText().toString())) {
			showToastMsg("请填写发货人手机号码");
			return;
		}
		if (!StringUtil.isMobiPhoneNum(et_pickup_fromphone.getText()
				.toString())) {
			showToastMsg("请填写有效的发货人手机号码");
			return;
		}
		if (StringUtil.isNullOrEmpty(et_pickup_toname.getText().toString())) {
			showToastMsg("请填写收货人姓名");
			return;
		}
		if (StringUtil.isNullOrEmpty(et_pickup_tophone.getText().toString())) {
			showToastMsg("请填写收货人手机号码");
			return;
		}
		if (!StringUtil
				.isMobiPhoneNum(et_pickup_tophone.getText().toString())) {
			showToastMsg("请填写有效的收货人手机号码");
			return;
		}
		if (!IsAgreeProtocal) {
			showToastMsg("请阅读并同意该协议");
			return;
		}
		// At least one photo is required.
		if(this.baseData.size() == 0){
			showToastMsg("请选择物品图片");
			return;
		}
		// Maps the payment name to the server code 1 to 4. Only a new order with a stored balance has
		// the fee checked against it.
		if ("支付宝支付".equals(payBean.getName())) {
			payType = "1";
		} else if ("微信支付".equals(payBean.getName())) {
			payType = "2";
		} else if ("银联支付".equals(payBean.getName())) {
			payType = "3";
		} else if ("余额支付".equals(payBean.getName())) {
			if(order == null){
			if (!StringUtil.isNullOrEmpty(user.getBalance())) {
				if (Double.parseDouble(fee) > Double.parseDouble(user
						.getBalance())) {
					showToastMsg("余额不足请选择其他方式支付");
					return;
				}
			}
			}
			payType = "4";
		}
		// Balance payment without a payment password opens password setup instead of submitting.
		if("4".equals(payType) && "0".equals(user.getHas_pay_password())){
			showToastMsg("您还没有设置支付密码哦！！");
			Intent intent = new Intent(mContext,SetPayPasswordActivity.class);
			intent.putExtra("type", "设置支付密码");
			startActivity(intent);
		}else{
			// The progress dialog and the disabled button stay until the server answers with 1114
			// or 1115.
			showProgressDialog();
			btn_publish.setClickable(false);
			this.image = "";
			// Keeps URLs as they are and turns each local file into a compressed
			// "data:<extension>;base64,<data>" string, so "/x/a.jpg" gives a string starting
			// "data:jpg;base64,". Entries are joined with "|" and only the first one has no
			// separator; for example [url, a.jpg] gives "url|data:jpg;base64,...".
			if (baseData.size() > 0) {
				for (int i = 0; i < baseData.size(); i++) {
					String path = baseData.get(i);
					if(path.contains("http://") || path.contains("https://")){
						if(i == 0 ){
							this.image += baseData.get(i);
						}else{
							this.image = this.image + "|" + baseData.get(i);
						}
					}else{
						Bitmap bitmap = ImageCompress.getimage(path);
						String base64 = "data:"
								+ path.substring(path.lastIndexOf(".") + 1)
								+ ";base64,"
								+ FileUtil.Bitmap2StrByBase64(bitmap);
						if(i == 0 ){
							this.image += base64;
						}else{
							this.image = this.image + "|" + base64;
						}
					}
					}
			}
			if (bean != null){
				bean.setFee(fee);
				bean.setFrom_name(et_pickup_fromname.getText().toString());
				bean.setFrom_phone(et_pickup_fromphone.getText().toString());
				// pay_type is stored here as the display name, while the numeric payType is sent
				// to the server as its own argument.
				bean.setPay_type(payBean.getName());
				bean.setTo_name(et_pickup_toname.getText().toString());
				bean.setTo_phone(et_pickup_tophone.getText().toString());
				bean.setDescr(et_pickup_shuoming.getText().toString());
				bean.setImages1(image);
			}
			String id = "";
			// Edit mode sends the existing order id to the change URL; a new order sends an empty
			// id to the save URL. Both reply as 1114 or 1115.
			if(order != null){
				id = new StringBuilder(String.valueOf(order.getId())).toString();
				CloudOrderApi.saveCloudOrder(handler, mContext, id,
						payType, bean.getFetch_time(), bean.getItem_type(),
						bean.getItem_name(), bean.getItem_weight(),
						bean.getItem_cost(), bean.getShip_type(),
						bean.getFrom_addr(), bean.getTo_addr(), bean.getFrom(),
						bean.getTo(), bean.getFee(), new StringBuilder(
								String.valueOf(user.getId())).toString(),
						bean.getFrom_name(), bean.getFrom_phone(),
						bean.getTo_name(), bean.getTo_phone(),
						bean.getDescr(), image, bean.getLocal_id(), URLS.Change_CLOUD_ORDER);
			}else{
			CloudOrderApi.saveCloudOrder(handler, mContext, id,
					payType, bean.getFetch_time(), bean.getItem_type(),
					bean.getItem_name(), bean.getItem_weight(),
					bean.getItem_cost(), bean.getShip_type(),
					bean.getFrom_addr(), bean.getTo_addr(), bean.getFrom(),
					bean.getTo(), bean.getFee(), new StringBuilder(
							String.valueOf(user.getId())).toString(),
					bean.getFrom_name(), bean.getFrom_phone(),
					bean.getTo_name(), bean.getTo_phone(),
					bean.getDescr(), image, bean.getLocal_id(), URLS.SAVE_CLOUD_ORDER);
			}
		}
	}
	
	/**
	 * Hides the soft keyboard through the window of the sender-name field before a popup opens.
	 */
	private void dismissKeyBoard(){
		imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_pickup_fromname.getWindowToken(), 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
