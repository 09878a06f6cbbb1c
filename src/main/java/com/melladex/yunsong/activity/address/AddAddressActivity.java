/*
 * Form for creating a new delivery address or editing an existing one. The caller's "type" extra
 * picks the mode: in edit mode the fields are filled from a serialized AddressBean. The region row
 * opens the province picker, and the chosen college comes back as message 1102 on the static
 * mHandler rather than as an activity result. Saving checks the fields, calls AddressApi with the
 * base handler and disables the save button until handleMsg receives 1016 (close the screen) or
 * 1017 (show a toast).
 */
package com.melladex.yunsong.activity.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.api.AddressApi;
import com.melladex.yunsong.bean.AddressBean;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener{

	private ImageView mBackImv;
	private TextView mTitleTxt;
	private TextView mSaveTxt;
	private EditText mNameEdt;
	private EditText mPhoneEdt;
	private TextView mProvince;
	private EditText mDetailEdt;
	private EditText mPostalCodeEdt;
	private LinearLayout mProvinceLay;
	private Context mContext;
	private UserBean user;
	private String type;
	private CollegeBean college;
	private String areaId;
	private String areaName;
	private AddressBean bean;
	/**
	 * Static so the region selection screens can post the picked college here; it is reassigned on
	 * every onCreate, so it targets the most recently created instance.
	 */
	public static Handler mHandler;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		mContext = this;
		// The locally stored user; its id is sent with every save request.
		user = new UserDBUtils(mContext).getDbUserData();
		type = getIntent().getStringExtra("type");
		// Only the edit type carries a bean, so in add mode bean stays null and setData leaves the
		// form empty.
		if("编辑收货地址".equals(type)){
			bean = (AddressBean) getIntent().getSerializableExtra("bean");
		}
		findViews();
		setListeners();
		setData();
		mHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// a college was picked in the region selection screens
				if(msg.what==1102){
					college = (CollegeBean) msg.obj;
					mProvince.setText(college.getProvince()+college.getCity()+college.getName());
				}
			}
			
		};
		
	}

	/**
	 * Fills name, phone and detail, and writes the full stored address into the region label; that
	 * label then no longer matches the placeholder, so an edit can be saved without picking a
	 * college again.
	 */
	private void setData() {
		if(bean!=null){
	        setTextData(mNameEdt, bean.getName());
	        setTextData(mPhoneEdt, bean.getPhone());
	        setTextData(mDetailEdt, bean.getDetail());
	        mProvince.setText("收货地址:"+bean.getProvince()+bean.getCity()+bean.getUniversity()+bean.getDetail());
		}
		
	}

	/**
	 * Both replies re-enable the save button and dismiss the progress dialog; 1016 closes the
	 * form, 1017 shows the text carried in msg.obj.
	 */
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 1016:
			mSaveTxt.setClickable(true);
			finish();
			dismissProgressDialog();
			break;
		case 1017:
			mSaveTxt.setClickable(true);
			showToastMsg(msg.obj.toString());
			dismissProgressDialog();
			break;
		default:
			break;
		}

	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mSaveTxt = (TextView) findViewById(R.id.right_txt2);
		mNameEdt = (EditText) findViewById(R.id.name_edt);
		mPhoneEdt = (EditText) findViewById(R.id.phone_edt);
		mProvinceLay = (LinearLayout) findViewById(R.id.province_city_lay);
		mProvince = (TextView) findViewById(R.id.province_city);
		mDetailEdt = (EditText) findViewById(R.id.detail_address_edt);
		mPostalCodeEdt = (EditText) findViewById(R.id.postal_code_edt);
		mTitleTxt.setText("收货地址");
		mSaveTxt.setText("保存");
		mSaveTxt.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mSaveTxt.setOnClickListener(this);
		mProvinceLay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.right_txt2:
			saveAddress();
			break;
		// Forwards this screen's type to the province picker.
		case R.id.province_city_lay:
			Intent intent = new Intent(mContext,Region_Sheng_Activity.class);
			intent.putExtra("type", type);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure, so only one toast is shown; the last
	 * check compares the region label with its placeholder text, which forces a region choice in
	 * add mode.
	 */
	private void saveAddress() {
		if(StringUtil.isNullOrEmpty(mNameEdt.getText().toString())){
			showToastMsg("请填写收货人姓名");
		}else if(StringUtil.isNullOrEmpty(mPhoneEdt.getText().toString())){
			showToastMsg("请填写手机号");
		}else if(!StringUtil.isMobiPhoneNum(mPhoneEdt.getText().toString())){
			showToastMsg("请输入合法的手机号");
		}else if(StringUtil.isNullOrEmpty(mDetailEdt.getText().toString())){
			showToastMsg("请填写详细地址");
		}else if("所在省、市、学校".equals(mProvince.getText().toString())){
			showToastMsg("请选择您所在的省、市、学校");
		}else{
			if("编辑收货地址".equals(type)){
				// Editing sends the existing id with the newly picked college's location, or an
				// empty location when none was picked, so the server keeps the stored region.
				AddressApi.saveAddress(handler, mContext, bean.getId(), mNameEdt.getText().toString(), mPhoneEdt.getText().toString(), mDetailEdt.getText().toString(), college!=null?college.getLocation_id():"", user.getId()+"", URLS.SAVE_ADDRESS);
			}else if("添加收货地址".equals(type)){
				// In add mode the label leaves the placeholder only through message 1102, which
				// also sets college, so college is filled by the time this runs.
				AddressApi.saveAddress(handler, mContext, "", mNameEdt.getText().toString(), mPhoneEdt.getText().toString(), mDetailEdt.getText().toString(), college.getLocation_id(), user.getId()+"", URLS.SAVE_ADDRESS);
			}
			// The button stays unclickable until handleMsg gets a reply, which blocks duplicate
			// submissions while the request is in flight.
			showProgressDialog();
			mSaveTxt.setClickable(false);
		}
	}

}
