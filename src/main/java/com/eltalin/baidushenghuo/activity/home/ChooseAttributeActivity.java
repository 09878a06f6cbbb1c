/*
 * Shows an attribute-picking screen: onCreate inflates the layout, makes the status bar
 * translucent, then runs initView and initData in that order, and initView looks up the title view
 * and sets its text to "属性".
 */
package com.eltalin.baidushenghuo.activity.home;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.ChooseGridViewAdapter;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;

import java.util.ArrayList;

public class ChooseAttributeActivity extends BaseActivity{

	ArrayList<HomeShopTypeBean> list = new ArrayList<>();
	private TextView tv_main_title;
	private GridView gridview;
	private ChooseGridViewAdapter chooseGridViewAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_attribute);
        SystemBarTintManagerV2.setTranslucentStatus(this);
		// initView must come after setContentView, because findViewById only finds views once the
		// layout has been inflated.
		initView();
		initData();
	}

	@Override
	public void initView() {
		tv_main_title= (TextView) findViewById(R.id.tv_main_title);
		tv_main_title.setText("属性");
		
	}

	@Override
	public void initData() {
		
	}

}
