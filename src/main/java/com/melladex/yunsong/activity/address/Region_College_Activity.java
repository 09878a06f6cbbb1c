/*
 * Requests the regions under the cityId extra when created, and lists their names once what 1083
 * arrives. A tap builds a CollegeBean from the region plus the province and city names passed in
 * by the earlier picker steps. choose then sends it to the right screen's static handler according
 * to the type extra. Every target handler is checked for null, so a screen that is not around
 * simply receives nothing. Closing the city and province screens through AppManager ends the whole
 * picker in one step.
 */
package com.melladex.yunsong.activity.address;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.yunsong.AppManager;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.HomeActivity;
import com.melladex.yunsong.activity.expressage.MySippingActivity;
import com.melladex.yunsong.api.AddressApi;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.bean.RegionBean;
import com.melladex.yunsong.db.CollegeDBUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Last step of the campus picker: the campuses of a city (regions under cityId). The chosen one,
 * as a CollegeBean, goes to the screen that opened the picker, by type: the home page (stored and
 * what 1013), the sender's from/to campus (1109/1110) or the address being written (1102); then
 * the picker closes.
 */
public class Region_College_Activity extends BaseActivity implements View.OnClickListener {

	private ImageView mBackImv;
	private TextView mTitleTxt;
	private ListView mRegionList;
	private List<RegionBean> regions = new ArrayList<RegionBean>();
	private String type;
	private String province;
	private String city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_region_list);
		Bundle extras = getIntent().getExtras();
		// These extras must be present: type, province, region_name (shown as the title) and
		// cityId. Without any extras, getExtras returns null and this line fails.
		type = extras.getString("type");
		province = extras.getString("province");
		city = extras.getString("region_name");
		findViews();
		setListeners();
		mTitleTxt.setText(city);
		AddressApi.getArea(handler, this, extras.getString("cityId"), URLS.GET_AREA);
		showProgressDialog();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleMsg(Message msg) {
		// The dialog opened in onCreate is closed on either reply.
		dismissProgressDialog();
		switch (msg.what) {
		case 1083:
			// Kept in the field so the click listener can map a row position back to its region.
			// The names list is built in the same order.
			regions = (List<RegionBean>) msg.obj;
			if (regions == null) {
				regions = new ArrayList<RegionBean>();
			}
			List<String> names = new ArrayList<String>();
			for (RegionBean region : regions) {
				names.add(region.getRegionName());
			}
			mRegionList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
			break;
		case 1084:
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mRegionList = (ListView) findViewById(R.id.region_lv);
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mRegionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RegionBean bean = regions.get(position);
				CollegeBean college = new CollegeBean();
				college.setName(bean.getRegionName());
				college.setProvince(province);
				college.setCity(city);
				// The region id becomes the college's location_id, which ChooseGoodsActivity sends
				// as the campus in its food requests.
				college.setLocation_id(bean.getRegionID());
				choose(college);
			}
		});
	}

	private void choose(CollegeBean college) {
		if ("首页获取地址".equals(type)) {
			// Only the home-page choice is stored as the current campus. The sender's campuses and
			// the address are only passed on.
			new CollegeDBUtils(this).comunityCreateUpdate(true, college);
			send(HomeActivity.homeHandler_, 1013, college);
		} else if ("发单,发货地址".equals(type)) {
			send(MySippingActivity.mHandler, 1109, college);
		} else if ("发单,收货地址".equals(type)) {
			send(MySippingActivity.mHandler, 1110, college);
		} else {
			send(AddAddressActivity.mHandler, 1102, college);
		}
		// The city and province steps close together with this one, so the user lands back on the
		// screen that opened the picker.
		AppManager.getAppManager().finishActivity(Region_City_Activity.class);
		AppManager.getAppManager().finishActivity(Region_Sheng_Activity.class);
		finish();
	}

	private void send(Handler target, int what, CollegeBean college) {
		if (target != null) {
			// The message is handled on the target handler's thread. Nothing is sent when that
			// screen has no handler set.
			target.obtainMessage(what, college).sendToTarget();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_imv) {
			finish();
		}
	}
}
