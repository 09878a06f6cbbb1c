/*
 * Add and edit form for a delivery address. The screen receives a "type" extra (1 edits an
 * existing address, 2 adds a new one) and fills its fields from intent extras or from saved
 * preferences. City, school and map-location choices arrive as EventBus events from the picker
 * screens and update both the views and the lat/lng/province/city/county fields. On confirm, the
 * add or modify request is sent with those fields. After a successful modify with the checkbox
 * ticked, a set-default request follows. Delete and set-default also write or clear the saved
 * default-address preferences.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.activity.MoreAddressActivity;
import com.eltalin.baidushenghuo.activity.home.LocationActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class AddAddressBaseActivity extends BaseActivity implements OnClickListener {
	protected String buyer = "";// 收货人名字
	protected EditText et_buyer;
	protected String telephone = "";// 电话
	protected EditText et_phone;
	protected String address = "";// 收货地址 
	protected TextView tv_address;
	protected String address2 = "";// 详细地址
	protected EditText et_detail_address;
	/**
	 * Unlike the other text fields this has no initial value, so it stays null until addAddress or
	 * modifyAddress copies the house-number box into it.
	 */
	protected String address3;// 楼号
	protected TextView  tv_main_right;
	protected EditText et_house_number;
	private Button btn_ok;
 
	private LinearLayout ll_set_address;// 设为默认的
	protected CheckBox cb_status;
	protected String lng = "";// 经纬度
	protected String lat = "";// 经纬度
	protected String province = "";// 省
	protected String city = "";// 市
	protected String county = "";// 区县
	private int type;// 1：修改 2：新增
	protected String id = "";// 用户收货地址id
	protected String schoolId = "";// 学校id
	
	/**
	 * Holds "0" or "1" from the intent in modify mode. deleteAddress checks it to decide whether
	 * the saved default coordinates must be cleared.
	 */
	private String isDefault = "0";// 是否默认地址
	protected LinearLayout ll_address;// 选择地址 
	protected TextView tv_back;
	protected TextView tv_main_title;
	protected ImageView iv_main_right;
	protected SharePreferenceUtils sharePreferenceUtils;
	
	protected TextView tv_city;
	protected TextView tv_school;
	protected TextView tv_No;
	protected TextView tv_room;
	protected TextView tv_region;// 区域
	protected TextView tv_floor;// 楼号
	protected TextView tv_row;// 房间号
	protected TextView tv_shop_city;
	protected TextView et_remarks;
	protected TextView et_room;

	protected String extra1;
	protected String extra2;
	protected String extra3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView looks up views, and initView must run before
		// initData writes into them. The bus is registered here and unregistered in onDestroy, so
		// picker events can arrive while this screen is alive.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		SystemBarTintManagerV2.setTranslucentStatus(this);
		EventBus.getDefault().register(this);// 注册eventbus
		initView();
		initData();
	}


	/***
	 * 设置默认地址
	 */
	protected void setdefault() {
		// Marks the address identified by id as the user's default. It is reached only from the
		// modify success callback, so the form values it saves are those just sent to the server.
		ApiMineActions.getUserAddressSetDefault(id, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> stringResponseInfo) {
				DebugUtils.print("设置默认地址 " + stringResponseInfo.result.toString());
				Gson gson = new Gson();
				CommonRequestResultBean bean = gson.fromJson(stringResponseInfo.result, CommonRequestResultBean.class);
				// A status of 1 is success; any other status shows the server's error text and
				// leaves the screen open.
				if (1 == bean.getStatus()) {
					ToastUtil.showToast(AddAddressBaseActivity.this, "设置成功");
					EventBus.getDefault().post(new CommonEvent(2));// 通知更新
					//通知主页更改地址
					SharePreferenceMethodUtils.putShareUserDefaultAddress(tv_address.getText()+"");
					SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
					SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
					SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(id);
					SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(et_buyer.getText().toString());
					SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(et_phone.getText().toString());
					onBackPressed();
				} else {

					ToastUtil.showToast(AddAddressBaseActivity.this, bean.getError());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.showToast(AddAddressBaseActivity.this, "设置默认地址失败");
			}
		});
	}

	/***
	 * 添加地址
	 */
	protected void addAddress() {
		// Copies the form into the fields first, so the request and any later reads use what is on
		// screen now.
		buyer = et_buyer.getText().toString();
		telephone = et_phone.getText().toString();
		address = tv_address.getText().toString();
		address2 = et_detail_address.getText().toString();
		address3 = et_house_number.getText().toString();
		// Checks run in order and stop at the first failure, with one toast each. Name, phone,
		// phone length (at least 8 characters, so "1234567" is rejected) and address are required
		// here. The detail address and house number may be empty.
		if (StringUtils.isEmpty(buyer)) {
			ToastUtil.showToast(this, "请输入姓名");
		} else if (StringUtils.isEmpty(telephone)) {
			ToastUtil.showToast(this, "请输入手机号");
		} else if (telephone.length() < 8) {
			ToastUtil.showToast(this, "请输入正确的手机号");
		} else if (StringUtils.isEmpty(address)) {
			ToastUtil.showToast(this, "请输入地址");
		} else {
			// 增加接口
			ApiMineActions.getUserAddressAdd(buyer, telephone, address, address2, address3, lng, lat, province, city,
					county, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> stringResponseInfo) {
							// A null response or null body counts as failure and shows the same
							// toast as a parse-free error, without reaching Gson.
							if (null == stringResponseInfo) {
								ToastUtil.showToast(AddAddressBaseActivity.this, "添加失败");
								return;
							}
							if (null == stringResponseInfo.result) {
								ToastUtil.showToast(AddAddressBaseActivity.this, "添加失败");
								return;
							}
							DebugUtils.print("添加用户的收货地址" + stringResponseInfo.result.toString());
							// 判断是否成功
							Gson gson = new Gson();
							CommonRequestResultBean bean = gson.fromJson(stringResponseInfo.result,
									CommonRequestResultBean.class);

							if (1 == bean.getStatus()) {
								ToastUtil.showToast(AddAddressBaseActivity.this, "添加成功");
								EventBus.getDefault().post(new CommonEvent(2));// 通知更新
								finish();
							} else {

								ToastUtil.showToast(AddAddressBaseActivity.this, bean.getError());
							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {

							ToastUtil.showToast(AddAddressBaseActivity.this, "添加用户的收货地址失败");

						}
					});
		}
	}

	/***
	 * 修改收货地址
	 */
	protected void modifyAddress() {
		// Same field copy as addAddress, but the rules differ: the detail address is required and
		// there is no phone-length check.
		buyer = et_buyer.getText().toString();
		telephone = et_phone.getText().toString();
		address = tv_address.getText().toString();
		address2 = et_detail_address.getText().toString();
		address3 = et_house_number.getText().toString();
		if (StringUtils.isEmpty(buyer)) {
			ToastUtil.showToast(this, "请输入姓名");
		} else if (StringUtils.isEmpty(telephone)) {
			ToastUtil.showToast(this, "请输入手机号");
		} else if (StringUtils.isEmpty(address)) {
			ToastUtil.showToast(this, "请输入地址");
		} else if (StringUtils.isEmpty(address2)) {
			ToastUtil.showToast(this, "请输入详细地址");
		} else { // 修改地址的接口
			ApiMineActions.getUserAddressModify(id, buyer, telephone, address, address2, address3, lng, lat, province,
					city, county, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {

							DebugUtils.print("修改地址是否成功" + responseInfo.result.toString());

							// 判断是否成功
							Gson gson = new Gson();
							CommonRequestResultBean bean = gson.fromJson(responseInfo.result,
									CommonRequestResultBean.class);

							if (1 == bean.getStatus()) {
								ToastUtil.showToast(AddAddressBaseActivity.this, "修改地址成功");
								EventBus.getDefault().post(new CommonEvent(2));// 通知更新
								// When the box is ticked, the screen stays open for the follow-up
								// set-default call, which closes it on success. Otherwise the
								// screen closes right away.
								if (cb_status.isChecked()) {
									setdefault();
								} else {
									onBackPressed();
								}
							} else {

								ToastUtil.showToast(AddAddressBaseActivity.this, bean.getError());
							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {
							ToastUtil.showToast(AddAddressBaseActivity.this, "修改地址失败");
						}
					});
		}
	}

	/**
	 * 网络接口 删除
	 */
	private void deleteAddress() {
		// Deletes the address identified by id and closes the screen on success. A failed status
		// or network error keeps the screen open with a toast.
		ApiMineActions.getUserAddressDelete(id, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				DebugUtils.print("删除地址是否成功" + responseInfo.result.toString());

				// 判断是否成功
				Gson gson = new Gson();
				CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);

				if (1 == bean.getStatus()) {
					// 删除的是默认地址则清除本地收货地址
					if ("1".equals(isDefault)) {
						// Only the saved coordinates are blanked. The other saved default fields
						// written by setdefault are left as they were.
						SharePreferenceMethodUtils.putShareUserDefaultLNG("");
						SharePreferenceMethodUtils.putShareUserDefaultLAT("");
					}
					ToastUtil.showToast(AddAddressBaseActivity.this, "删除成功");
					EventBus.getDefault().post(new CommonEvent(2));// 通知更新
					onBackPressed();
				} else {

					ToastUtil.showToast(AddAddressBaseActivity.this, bean.getError());
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.showToast(AddAddressBaseActivity.this, "删除地址失败");

			}
		});
	}

	/**
	 * EventBus calls this on the main thread for every CommonEvent posted while this screen is
	 * registered. Keys 14 and 26 carry a SiteBean from the location picker, 47 carries a city name
	 * and 48 carries a school. Any other key is ignored.
	 */
	public void onEventMainThread(CommonEvent eventbus) {
		switch (eventbus.getKey()) {
		case 14:
			SiteBean siteBean = (SiteBean) eventbus.getObj();
			if (siteBean == null)
				return;

			// For key 14 the header shows the site's name when it has one, falling back to its
			// address. The detail box always gets the address.
			if (!TextUtils.isEmpty(siteBean.getName())) {
				tv_address.setText(siteBean.getName());
			} else {
				tv_address.setText(siteBean.getAdress());
			}
			et_detail_address.setText(siteBean.getAdress());
			// 经纬度
			lat = siteBean.getLat() + "";
			lng = siteBean.getLng() + "";

			province = siteBean.getProvince();
			county = siteBean.getCounty();
			city = siteBean.getCity();

			break;
		case 26:
			SiteBean siteBeanInfo = (SiteBean) eventbus.getObj();
			if (siteBeanInfo == null)
				return;

			tv_address.setText(siteBeanInfo.getAdress());// 地址
			// For key 26 the header always gets the address. The detail box prefers the snippet
			// and falls back to the address when the snippet is empty.
			if (!TextUtils.isEmpty(siteBeanInfo.getSnippet())) {

				et_detail_address.setText(siteBeanInfo.getSnippet());
			} else {
				et_detail_address.setText(siteBeanInfo.getAdress());
			}

			// 经纬度
			lat = siteBeanInfo.getLat() + "";
			lng = siteBeanInfo.getLng() + "";

			province = siteBeanInfo.getProvince();
			county = siteBeanInfo.getCounty();
			city = siteBeanInfo.getCity();
			break;
		case 47:
			// When a city is already shown and the new value differs, the chosen school is
			// cleared, because it belonged to the old city. If the value is equal, nothing
			// changes.
			if (!TextUtils.isEmpty(tv_city.getText())) {
				if (!tv_city.getText().equals(eventbus.getValue())) {
					tv_school.setText("");
					city = eventbus.getValue();
					if (!TextUtils.isEmpty(city)) {
						// The suffix check is true only when the last "市" is the final character.
						// For "北京市", lastIndexOf gives 2 and length-1 is 2, so the difference is 0
						// and the city becomes "北京". For a name without "市", lastIndexOf is -1 and
						// the test fails.
						if (city.lastIndexOf("市") - (city.length() - 1) == 0) {
							// 以“市”结束
							city = city.substring(0, city.length() - 1);
						}
					}
					tv_city.setText(city);
				}
			} else {
				city = eventbus.getValue();
				if (!TextUtils.isEmpty(city)) {
					if (city.lastIndexOf("市") - (city.length() - 1) == 0) {
						// 以“市”结束
						city = city.substring(0, city.length() - 1);
					}
				}
				tv_city.setText(city);
			}

			break;
		case 48:
			// The school id travels in otherValue and the display name in value. The building
			// number is cleared because it depended on the previous school.
			schoolId = eventbus.getOtherValue();
			tv_school.setText(eventbus.getValue());
			tv_No.setText("");
			break;
		default:
			break;
		}

	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_main_title = (TextView) findViewById(R.id.tv_main_title);
		iv_main_right = (ImageView) findViewById(R.id.iv_main_right);
		et_buyer = (EditText) findViewById(R.id.et_buyer);
		et_phone = (EditText) findViewById(R.id.et_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_main_right = (TextView) findViewById(R.id.tv_main_right);
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_school = (TextView) findViewById(R.id.tv_school);
		tv_No = (TextView) findViewById(R.id.tv_No);
		tv_room = (TextView) findViewById(R.id.tv_room);
		et_detail_address = (EditText) findViewById(R.id.et_detail_address);
		et_house_number = (EditText) findViewById(R.id.et_house_number);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		cb_status = (CheckBox) findViewById(R.id.cb_status);
		ll_set_address = (LinearLayout) findViewById(R.id.ll_set_address);
		ll_address = (LinearLayout) findViewById(R.id.ll_address);
		tv_back.setVisibility(View.VISIBLE);
		iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_lajitong));// 垃圾桶
		tv_back.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		iv_main_right.setOnClickListener(this);
		ll_set_address.setOnClickListener(this);
		tv_city.setOnClickListener(this);
		tv_school.setOnClickListener(this);
		tv_No.setOnClickListener(this);
		tv_room.setOnClickListener(this);
		tv_main_right.setOnClickListener(this);
		// 收货人名字达到六个字时提示
		et_buyer.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				String etBuyer = et_buyer.getText().toString();
				// The toast fires whenever the text length becomes exactly six, whether by typing
				// the sixth character or by deleting down from seven.
				if (etBuyer.length() == 6) {
					ToastUtil.showToast(mContext, "最多可输入六个字");
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}

	protected void setView() {
		// Opens the location picker centred on the user's chosen coordinates, or on the device
		// location when either chosen value is empty. Those fall back to "0.0" when nothing is
		// saved. The city sent defaults to "北京". The result comes back later through
		// onEventMainThread, not through an activity result.
		ll_address.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddAddressBaseActivity.this, LocationActivity.class);
				String lat = sharePreferenceUtils.getString("userSelectedLat", "");
				String lng = sharePreferenceUtils.getString("userSelectedLng", "");
				if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
					lat = sharePreferenceUtils.getString("userLocationLat", "0.0");
					lng = sharePreferenceUtils.getString("userLocationLng", "0.0");
				}
				intent.putExtra("city", // 当前城市
						sharePreferenceUtils.getString("userSelectedCity", "北京"));
				/** 纬度经度 **/
				intent.putExtra("lat", lat);
				intent.putExtra("lng", lng);
				intent.putExtra("selectType", "address_add");// 返回地址定位

				startActivity(intent);
			}
		});
	}

	public void initData() {
		sharePreferenceUtils = new SharePreferenceUtils(this);
		// getExtras() must not be null, so the caller always has to pass extras. A missing "id"
		// gives 0, so add mode sends "0" as the id.
		type = getIntent().getExtras().getInt("type");
		id = getIntent().getExtras().getInt("id") + "";
		switch (type) {
			case 1:
				tv_main_title.setText(R.string.Modify_Address);
				iv_main_right.setVisibility(View.VISIBLE);
				tv_main_right.setVisibility(View.VISIBLE);
				et_buyer.setText(getIntent().getStringExtra("buyer"));
				et_phone.setText(getIntent().getStringExtra("phone"));
				tv_address.setText(getIntent().getStringExtra("address"));
				et_detail_address.setText(getIntent().getStringExtra("address2"));
				et_house_number.setText(getIntent().getStringExtra("address3"));
				tv_city.setText(getIntent().getStringExtra("city"));
				tv_school.setText(getIntent().getStringExtra("address"));
				tv_No.setText(getIntent().getStringExtra("address2"));
				tv_room.setText(getIntent().getStringExtra("address3"));

				schoolId = getIntent().getStringExtra("schoolID");

				isDefault = getIntent().getStringExtra("isDefault");
				city = getIntent().getStringExtra("city");
				// 默认地址的话不可以点击设为默认
				switch (isDefault) {
					case "0":
						cb_status.setClickable(true);
						break;

					case "1":
						cb_status.setChecked(true);
						cb_status.setClickable(false);
						break;
				}
				// Coordinates arrive as doubles and are kept as strings. A missing extra becomes
				// "0.0".
				lat = getIntent().getDoubleExtra("lat", 0.0) + "";
				lng = getIntent().getDoubleExtra("lng", 0.0) + "";

				break;
			case 2:
				tv_main_title.setText(R.string.Add_address);
				ll_set_address.setVisibility(View.GONE);

				//判断city是否为空
				String citys=sharePreferenceUtils.getString("userSelectedCity", "");
				if(!TextUtils.isEmpty(citys)){
					//去掉城市的“市”字
					if (citys.contains("市")){
						// Only a trailing "市" is removed, as in onEventMainThread, before the city
						// is shown. A name without "市" is used as it is.
						if(citys.lastIndexOf("市") - (citys.length() - 1) == 0){
							city=citys.substring(0, citys.length() - 1);
						}
						tv_city.setText(city);
					}else{
						city=citys;
						tv_city.setText(city);
					}

				}
				// In add mode the school id and school name are prefilled from the user's last
				// saved selection. Both default to empty.
				schoolId = sharePreferenceUtils.getString("userSelectedschoolId","");
				address = sharePreferenceUtils.getString("userSelectedAddress","");
				tv_school.setText(address);


				break;

			default:
				break;
		}

		// The address-picker listener is attached after the type branch, so it is set in both
		// modes.
		setView();
	}

	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tv_city:
				Intent intent = new Intent(this, CityListActivity.class);
				intent.putExtra("type","yunsongADDRESS");
				startActivity(intent);
				break;
			case R.id.tv_school:
				// Choosing a school requires a city first, and the city text is passed on so the
				// school list can be built for it.
				if(!TextUtils.isEmpty(tv_city.getText())){
					//选择校区
					Intent i_selectarea = new Intent(this,MoreAddressActivity.class);
					i_selectarea.putExtra("city", tv_city.getText() + "");
					i_selectarea.putExtra("type", "addAddress");
					startActivity(i_selectarea);
				}else{
					ToastUtil.showToast(this, "请先选择城市");
				}

				break;
			case R.id.tv_No:
				//选择楼号
				if(!TextUtils.isEmpty(tv_school.getText())){
					// Passes "-1" and "No" to getFloorNo, only after a school name is shown.
					getFloorNo("-1", "No");
				}else{
					ToastUtil.showToast(this, "请先选择学校");
				}

				break;
			case R.id.ll_set_address:
				// A default address has its checkbox made non-clickable in initData, so tapping
				// the row cannot untick it.
				if(cb_status.isClickable()){
					cb_status.setChecked(!cb_status.isChecked());
				}
				break;
			case R.id.btn_ok:
				// Only types 1 and 2 act. Any other type makes the confirm button do nothing.
				switch (type) {
					case 1:// 1：修改
						tv_main_title.setText("修改地址");
						iv_main_right.setVisibility(View.VISIBLE);
						// When checked, the set-default request is sent only after the modify
						// request succeeds, and its callback closes the screen.
						if(cb_status.isChecked()){
							modifyAddress();
						}else{
							modifyAddress();
						}

						break;
					case 2:// 2：新增
						tv_main_title.setText("新增地址");
						addAddress();
						break;
				}
				break;
			case R.id.tv_back:
				onBackPressed();
				break;
			case R.id.iv_main_right:
				final AlertDialog dialog = new AlertDialog.Builder(this).create();// 创建一个AlertDialog对象
				dialog.show();
				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(true);
				// 关键在下面的两行,使用window.setContentView,替换整个对话框窗口的布局
				Window window = dialog.getWindow();
				// The custom layout is applied after show(), because AlertDialog installs its own
				// content while it is first shown and would replace a layout set earlier.
				window.setContentView(R.layout.item_delete_address);
				window.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				window.findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// deleteAddress only starts the request. The dialog is dismissed right
						// away and the request's callback decides whether the screen closes.
						deleteAddress();
						dialog.dismiss();
					}
				});
				break;
			case R.id.tv_main_right:
				// The text action in the title bar opens the same delete confirmation as the trash
				// icon, with the same result.
				final AlertDialog dialog2 = new AlertDialog.Builder(this).create();// 创建一个AlertDialog对象
				dialog2.show();
				dialog2.setCanceledOnTouchOutside(true);
				dialog2.setCancelable(true);
				// 关键在下面的两行,使用window.setContentView,替换整个对话框窗口的布局
				Window window2 = dialog2.getWindow();
				window2.setContentView(R.layout.item_delete_address);
				window2.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog2.dismiss();
					}
				});
				window2.findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						deleteAddress();
						dialog2.dismiss();
					}
				});
				break;
		}
	}

	/**
	 * Empty here, so tapping the building-number field has no effect in this class. Subclasses can
	 * override it to load building choices for the given parent id and kind.
	 */
	protected void getFloorNo(String pId, String type) {

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here pairs with the registration in onCreate, so the bus no longer
		// delivers events to this screen once it is gone.
		EventBus.getDefault().unregister(this);
	}

}
