/*
 * Shows the list of provinces. onCreate asks AddressApi for the regions under the root id, and the
 * answer comes back to handleMsg, which fills the list with their names. The regions field keeps
 * the beans in the same order as the shown names. That lets the item click look up the tapped
 * province by its position and pass its id, name and this screen's type on to
 * Region_City_Activity.
 */
package com.melladex.yunsong.activity.address;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.api.AddressApi;
import com.melladex.yunsong.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of the campus picker: the provinces (regions under "0"). A province opens its cities
 * (Region_City_Activity) with pid, region_name and the type it was opened with.
 */
public class Region_Sheng_Activity extends BaseActivity implements View.OnClickListener {

	/** Parent id of the provinces. */
	static final String ROOT_REGION_ID = "0";

	private ImageView mBackImv;
	private TextView mTitleTxt;
	private ListView mRegionList;
	/**
	 * Index-aligned with the adapter's names. It stays empty until message 1083 arrives, so no row
	 * can be tapped before then.
	 */
	private List<RegionBean> regions = new ArrayList<RegionBean>();
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_region_list);
		// May be null when the caller set no type; it is only passed on unchanged.
		type = getIntent().getStringExtra("type");
		findViews();
		setListeners();
		mTitleTxt.setText("选择省份");
		// The answer arrives later, through handler, in handleMsg, which also closes the progress
		// dialog shown on the next line.
		AddressApi.getArea(handler, this, ROOT_REGION_ID, URLS.GET_AREA);
		showProgressDialog();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		switch (msg.what) {
		case 1083:
			regions = (List<RegionBean>) msg.obj;
			// A null list becomes empty, so the loop below and the later position lookups need no
			// null check.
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
				Bundle bundle = new Bundle();
				bundle.putString("pid", bean.getRegionID());
				bundle.putString("region_name", bean.getRegionName());
				bundle.putString("type", type);
				jumpToPage(Region_City_Activity.class, bundle, false);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_imv) {
			finish();
		}
	}
}
