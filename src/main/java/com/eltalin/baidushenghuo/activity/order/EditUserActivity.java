/*
 * Edits a contact name and phone. initData fills both fields from the extras, and the OK button
 * checks them and publishes them over EventBus before closing. Nothing is returned through
 * setResult, so a caller sees the values only if it subscribes to event 32.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.melladex.yunsong.R;

import de.greenrobot.event.EventBus;

/**
 * Contact of a self-pickup order: opens with the user's "name" and "phone"; saving posts them as
 * event 32 (value name, other value phone), which the order confirmation screen shows.
 */
public class EditUserActivity extends BaseActivity {

	private EditText et_name;
	private EditText et_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user);
		initView();
		initData();
	}

	@Override
	public void initView() {
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((Button) findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = et_name.getText().toString().trim();
				String phone = et_phone.getText().toString().trim();
				// Both trimmed values must be non-empty. Input of only spaces counts as empty, so
				// the screen stays open and shows a toast.
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
					ToastUtil.showToast(mContext, "请填写联系人和电话");
					return;
				}
				// The values are sent trimmed. " Li " arrives as "Li".
				EventBus.getDefault().post(new CommonEvent(32, name, phone));
				finish();
			}
		});
	}

	@Override
	public void initData() {
		// A missing extra gives null, which leaves the field empty.
		et_name.setText(getIntent().getStringExtra("name"));
		et_phone.setText(getIntent().getStringExtra("phone"));
	}
}
