/*
 * Shows the app version read from the package manager. When the caller passed an "appData" object,
 * it also shows the service phone and note and makes the phone dial on tap. Without appData only
 * the version appears, and the phone view gets no click handler.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.bean.AboutAsBean;
import com.eltalin.common.base.BaseActivity;
import com.melladex.yunsong.R;

/**
 * About us: the app's version, and the platform's service phone and notes the mine tab passes as
 * "appData" (absent until that answer has arrived). A tap on the phone dials it.
 */
public class AboutActivity extends BaseActivity {

	private TextView tv_version;
	private TextView tv_service_tel;
	private TextView tv_note;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_o2o);
		initView();
		initData();
	}

	@Override
	public void initView() {
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_service_tel = (TextView) findViewById(R.id.tv_service_tel);
		tv_note = (TextView) findViewById(R.id.tv_note);
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initData() {
		try {
			// The version name gets a "V" prefix, so version name "1.2" shows as "V1.2". If the
			// package lookup fails, the field is left blank.
			tv_version.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			tv_version.setText("");
		}
		final AboutAsBean.DataBean appData = (AboutAsBean.DataBean) getIntent().getSerializableExtra("appData");
		// Returning here skips both the text and the click handler, so the phone and note views
		// keep whatever the layout gives them.
		if (appData == null) {
			return;
		}
		tv_service_tel.setText(appData.getServiceTel());
		tv_note.setText(appData.getNote1());
		tv_service_tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty phone number does not open the dialer. ACTION_DIAL only fills in the
				// number; the user still has to place the call.
				if (!TextUtils.isEmpty(appData.getServiceTel())) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + appData.getServiceTel())));
				}
			}
		});
	}
}
