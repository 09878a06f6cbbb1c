/*
 * Edits an order's note. initData fills the field with the passed text and puts the cursor at its
 * end. OK publishes the trimmed text over EventBus and closes. An empty note is posted too, so
 * clearing the field sends an empty string to subscribers of event 41.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.melladex.yunsong.R;

import de.greenrobot.event.EventBus;

/**
 * The order's note: opens with the current note ("beizhu"); saving posts it as event 41, which
 * the order confirmation screen shows.
 */
public class RemarksActivity extends BaseActivity {

	private EditText et_beizhu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remarks);
		initView();
		initData();
	}

	@Override
	public void initView() {
		et_beizhu = (EditText) findViewById(R.id.et_beizhu);
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((Button) findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed before posting. "  ok " arrives as "ok".
				EventBus.getDefault().post(new CommonEvent(41, et_beizhu.getText().toString().trim()));
				finish();
			}
		});
	}

	@Override
	public void initData() {
		String beizhu = getIntent().getStringExtra("beizhu");
		if (beizhu != null) {
			et_beizhu.setText(beizhu);
			// Puts the cursor after the last character so the user can keep typing. "ABC" leaves
			// it at index 3.
			et_beizhu.setSelection(beizhu.length());
		}
	}
}
