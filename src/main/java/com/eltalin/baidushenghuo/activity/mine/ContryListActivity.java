/*
 * Loads the country list from CountryListUtils, shows one row per country as its name plus phone
 * prefix, and publishes the tapped choice over EventBus before closing. initData fills list, and
 * the click listener set in initView reads it. onCreate calls initView and then initData, so list
 * is filled before any click can arrive. Nothing is returned through setResult; only subscribers
 * to event 56 get the choice.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltalin.baidushenghuo.bean.CountryListBean;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.utils.CountryListUtils;
import com.melladex.yunsong.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Country choice of the sign-in and register forms: a tap posts event 56 with the country's name
 * and phone prefix, which those forms show, and closes the list.
 */
public class ContryListActivity extends BaseActivity {

	private ListView lv_country;
	private List<CountryListBean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contry_list);
		initView();
		initData();
	}

	@Override
	public void initView() {
		lv_country = (ListView) findViewById(R.id.lv_country);
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position matches list because names was built with one row per bean, in list
				// order.
				CountryListBean bean = list.get(position);
				EventBus.getDefault().post(new CommonEvent(56, bean.getName(), bean.getPhone()));
				finish();
			}
		});
	}

	@Override
	public void initData() {
		list = CountryListUtils.getCountryList(this);
		List<String> names = new ArrayList<>();
		for (CountryListBean bean : list) {
			// Two spaces separate the name from the prefix. A bean with name "China" and phone
			// "86" reads "China  +86".
			names.add(bean.getName() + "  +" + bean.getPhone());
		}
		lv_country.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
	}
}
