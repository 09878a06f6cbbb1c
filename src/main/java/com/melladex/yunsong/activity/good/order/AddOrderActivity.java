/*
 * Order confirmation screen for goods. The intent supplies the goods list and a "type"; setData
 * shows up to three thumbnails, the item count, the goods total and the college delivery fee. Each
 * onResume reloads the user and requests the default address; replies arrive in handleMsg by
 * message code. Submitting checks the address against the stored college, builds an AddOrderBean,
 * serialises it to JSON and posts it. A success reply opens GoodOrderPayActivity with the created
 * order.
 */
package com.melladex.yunsong.activity.good.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.address.ManageAddressActivity;
import com.melladex.yunsong.api.AddressApi;
import com.melladex.yunsong.api.GoodsOrderApi;
import com.melladex.yunsong.bean.AddOrderBean;
import com.melladex.yunsong.bean.AddOrderGoodsBean;
import com.melladex.yunsong.bean.AddressBean;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.bean.GoodOrdersBean;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.CollegeDBUtils;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.GsonUtil;
import com.melladex.yunsong.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认下单
 * 
 */
public class AddOrderActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned only in the submit click and compared in the 1085 reply. setData declares its own
	 * local of the same name, so it does not set this field.
	 */
	CollegeBean college;

	/**
	 * 收获地址信息
	 */
	private TextView addorder_goodsprice, addorder_goodsnum, tv_goods_num,
			addorder_freight, freight_price, addorder_allprice, tv_consigneeaddress,
			tv_consigneename, tv_consigneephone;
	RelativeLayout rl_addorder_address;
	/**
	 * 商品图片
	 */
	private ImageView addorder_img1, addorder_img2, addorder_img3,
			iv_goods_more,iv_more;
	DisplayImageOptions options;
	/**
	 * 确认下单
	 */
	Button add_order;
	RelativeLayout rl_goods;
	UserBean user;
	/**
	 * Goods from the intent; read by setData for display and totals and by setOrder to build the
	 * request.
	 */
	private List<GoodsBean> list;
	private AddressBean address;
	private Context mContext;
	/**
	 * "1" means the goods come from the cart. setOrder then takes ids from getGood_id and sends
	 * isCart "1"; any other value uses getId and "0".
	 */
	private String type;

	private TextView mTitleTxt;
	private ImageView mBackImv;
	private ImageView mDeleteRemarkImv;
	EditText et_message;

	/**
	 * Static reference set to the current screen in onCreate, so other code can reach it.
	 */
	public static AddOrderActivity instance = null;
	
	LinearLayout  ll_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addorder);
		mContext = this;
		instance = this;
		type = getIntent().getStringExtra("type");
		list = (List<GoodsBean>) getIntent().getSerializableExtra("list");
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(false).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		findViews();
		setListeners();
		setData();
	}
	
	private void setData() {
		
		// Picks thumbnails by list size. One to three goods show that many images; more than three
		// show three plus iv_more. Example: five goods show images for items 0–2 and the more
		// icon. An empty list matches no branch and leaves visibility unchanged.
		if (list.size() == 1) {
			addorder_img1.setVisibility(View.VISIBLE);
			addorder_img2.setVisibility(View.GONE);
			addorder_img3.setVisibility(View.GONE);
			iv_more.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(list.get(0).getIcon(),
					addorder_img1, options);
		} else if (list.size() == 2) {
			addorder_img1.setVisibility(View.VISIBLE);
			addorder_img2.setVisibility(View.VISIBLE);
			addorder_img3.setVisibility(View.GONE);
			iv_more.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(list.get(0).getIcon(),
					addorder_img1, options);
			ImageLoader.getInstance().displayImage(list.get(1).getIcon(),
					addorder_img2, options);
		} else if (list.size() == 3) {
			addorder_img1.setVisibility(View.VISIBLE);
			addorder_img2.setVisibility(View.VISIBLE);
			addorder_img3.setVisibility(View.VISIBLE);
			iv_more.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(list.get(0).getIcon(),
					addorder_img1, options);
			ImageLoader.getInstance().displayImage(list.get(1).getIcon(),
					addorder_img2, options);
			ImageLoader.getInstance().displayImage(list.get(2).getIcon(),
					addorder_img3, options);
		} else if (list.size() > 3) {
			addorder_img1.setVisibility(View.VISIBLE);
			addorder_img2.setVisibility(View.VISIBLE);
			addorder_img3.setVisibility(View.VISIBLE);
			iv_more.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(0).getIcon(),
					addorder_img1, options);
			ImageLoader.getInstance().displayImage(list.get(1).getIcon(),
					addorder_img2, options);
			ImageLoader.getInstance().displayImage(list.get(2).getIcon(),
					addorder_img3, options);
		}
		// Sums count times price and counts the units. Example: two units at 3.5 and one at 10
		// give totprice 17.0 and num 3, shown as "￥17.0".
		float totprice = 0;
		int num = 0;
		for (int i = 0; i < list.size(); i++) {
			GoodsBean good = list.get(i);
			totprice += good.getCount() * good.getPrice();
			num +=good.getCount();
		}
		CollegeBean college=new CollegeDBUtils(mContext).getDbCommunityData();
		tv_goods_num.setText("共" + num + "件");
		addorder_goodsnum.setText("共计" + num + "件"
				+ "商品,合计:");
		addorder_goodsprice.setText("￥" + totprice);
		freight_price.setText("￥"+college.getFee());
		// Grand total is the college fee plus the goods total; with a fee of 2 the example above
		// shows "￥19.0".
		addorder_allprice.setText("￥" + (college.getFee()+totprice));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen. Its default-address reply (1023) replaces whatever
		// address is currently held.
		user = new UserDBUtils(mContext).getDbUserData();
		getData();
	}

	private void getData() {
		// The reply comes back through handler as message 1023 (an AddressBean) or 1024 (no
		// default address).
		AddressApi.getDefAddress(handler, mContext,
				user.getId() + "", URLS.GET_DEFADDRESS);
	}

	@Override
	protected void handleMsg(Message msg) {
		// Codes handled: 1023 default address, 1024 none, 1085 returned college fee, 1107 submit
		// succeeded, 1108 submit failed with a message in obj.
		switch (msg.what) {
		/**
		 * 获取默认收获地址
		 */
		case 1023: {
			ll_address.setVisibility(View.VISIBLE);
			AddressBean defaultAddress = (AddressBean) msg.obj;
				address = defaultAddress;
				// 展示地址信息
				setAddress();
			break;
		}
		case 1024: {
			ll_address.setVisibility(View.GONE);
			tv_consigneeaddress.setText("亲，您还没有设置默认收获地址哦...");
			break;
		}
		case 1085: {
			CollegeBean returnedCollege = (CollegeBean) msg.obj;
			// If the returned fee equals the stored college's fee, the order is submitted
			// directly. Otherwise the user must confirm the new fee in a dialog first.
			if (returnedCollege.getFee() == college.getFee()) {
				// 成功
				setOrder();
			} else {
				showFreeDialog(returnedCollege);
			}
			break;
		}
		case 1107: {
			// 提交成功
			GoodOrdersBean order = (GoodOrdersBean) msg.obj;
			Intent intent = new Intent(mContext, GoodOrderPayActivity.class);
			intent.putExtra("order", order);
			startActivity(intent);
			// Closing here means that backing out of payment does not return to this confirmation
			// screen.
			finish();
			break;
		}
		case 1108: {
			// 提交失败
			showToastMsg(msg.obj.toString());
			break;
		}
		default:
			break;
		}
	}

	public void showFreeDialog(final CollegeBean order) {
		// show() comes before getWindow().setContentView, so the custom layout replaces the
		// dialog's content after its window exists.
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		tv_title.setText("亲，配送到该地址的配送费为"+order.getFee()+"元哦");
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		// The left button submits the order and then closes the dialog; the right button only
		// closes it.
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setOrder();
				dlg.dismiss();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	/**
	 * Each line is filled only when its own field is non-empty, so an empty name or phone keeps
	 * the text already shown. The address line joins province, city, university and detail, but
	 * only detail is checked.
	 */
	private void setAddress() {
		if (address != null) {
			if (!StringUtil.isNullOrEmpty(address.getName())) {
				tv_consigneename.setText("收货人:"+address.getName());
			}
			if (!StringUtil.isNullOrEmpty(address.getPhone())) {
				tv_consigneephone.setText(address.getPhone());
			}
			if (!StringUtil.isNullOrEmpty(address.getDetail())) {
				tv_consigneeaddress.setText("收货地址:"+address.getProvince()
						+ address.getCity() + address.getUniversity()
						+ address.getDetail());
			}
		} else {
			ll_address.setVisibility(View.GONE);
			tv_consigneeaddress.setText("亲，您还没有设置默认收获地址哦...");
		}
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mTitleTxt.setText("确认下单");
		addorder_img1 = (ImageView) findViewById(R.id.addorder_img1);
		addorder_img2 = (ImageView) findViewById(R.id.addorder_img2);
		addorder_img3 = (ImageView) findViewById(R.id.addorder_img3);
		iv_goods_more = (ImageView) findViewById(R.id.iv_goods_more);
		iv_more = (ImageView) findViewById(R.id.iv_more);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		tv_consigneename = (TextView) findViewById(R.id.tv_consigneename);
		tv_consigneeaddress = (TextView) findViewById(R.id.tv_consigneeaddress);
		tv_consigneephone = (TextView) findViewById(R.id.tv_consigneephone);
		tv_goods_num = (TextView) findViewById(R.id.tv_goods_num);
		addorder_goodsprice = (TextView) findViewById(R.id.addorder_goodsprice);
		addorder_goodsnum = (TextView) findViewById(R.id.addorder_goodsnum);
		addorder_freight = (TextView) findViewById(R.id.addorder_freight);
		freight_price = (TextView) findViewById(R.id.freight_price);
		addorder_allprice = (TextView) findViewById(R.id.addorder_allprice);
		rl_addorder_address = (RelativeLayout) findViewById(R.id.rl_addorder_address);
		rl_goods = (RelativeLayout) findViewById(R.id.rl_goods);
		et_message = (EditText) findViewById(R.id.et_message);
		mDeleteRemarkImv = (ImageView) findViewById(R.id.delete_remark_imv);
		add_order = (Button) findViewById(R.id.add_order);
		ll_address=(LinearLayout) findViewById(R.id.ll_address);
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mDeleteRemarkImv.setOnClickListener(this);
		rl_goods.setOnClickListener(this);
		rl_addorder_address.setOnClickListener(this);
		add_order.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_addorder_address:
			/** 修改收货地址 **/
			Bundle bun = new Bundle();
			bun.putString("type", "1");
			// The chosen address comes back in onActivityResult under result code 1018.
			jumpToPage(ManageAddressActivity.class, bun, true, 11, false);
			break;
		case R.id.rl_goods:
				Intent intent = new Intent(mContext, AddOrderGoodsActivity.class);
				// List is not itself Serializable, so the cast is needed for putExtra. The object
				// came from getSerializableExtra, so it is serializable.
				intent.putExtra("list", (Serializable)list);
				startActivity(intent);
			break;
		case R.id.delete_remark_imv:
			et_message.setText("");
			break;
		case R.id.add_order:
			// The guard is required because setOrder reads address.getId().
			if (address == null) {
				showToastMsg("亲，您还没有设置收货地址哦~~");
				return;
			}
			college=new CollegeDBUtils(mContext).getDbCommunityData();
			// Submits only when the address's location_id matches the stored college's. Otherwise
			// it shows an out-of-range message.
			if(address.getLocation_id().equals(college.getLocation_id())){
				setOrder();
			}else{
				showToastMsg("您的下单地址超出配送范围，请移至本校下单");
			}
			break;
		case R.id.left_imv:
			finish();
			break;
		}
	}

	/**
	 * 提交订单
	 */
	private void setOrder() {
		// One AddOrderGoodsBean per good, carrying its id and count; which id is used depends on
		// type.
		List<AddOrderGoodsBean> goods = new ArrayList<AddOrderGoodsBean>();
		for (int i = 0; i < list.size(); i++) {
			AddOrderGoodsBean good = new AddOrderGoodsBean();
			if("1".equals(type)){
				good.setGoodId(list.get(i).getGood_id());
			}else{
				good.setGoodId(list.get(i).getId());
			}
			good.setCount(list.get(i).getCount());
			goods.add(good);
		}
		AddOrderBean order = new AddOrderBean();
		order.setUserId(user.getId() + "");
		order.setGoods(goods);
		order.setAddressId(address.getId());
		if("1".equals(type)){
			order.setIsCart("1");
		}else{
			order.setIsCart("0");
		}
		// The remark text becomes the order content.
		order.setContent(et_message.getText().toString() != null ? et_message.getText().toString(): "");
		// The JSON body is posted to the submit URL; the result returns as message 1107 or 1108.
		String orders = GsonUtil.getJson(order);
		GoodsOrderApi.goodOrderSubmit(handler, mContext, orders,
				URLS.SUBMIT_GOODORDER);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode. 1018 carries the picked AddressBean under
		// "address", which becomes the current address and is displayed.
		switch (resultCode) {
		case 1018: // 收货地址
			address = (AddressBean) data.getExtras().getSerializable("address");
			setAddress();
			break;

		 default:
			break;
		}

	}

}
