/*
 * Sets its layout and nothing else; handleMsg, findViews and setListeners are empty, so any
 * message posted to its handler is dropped.
 */
package com.melladex.yunsong.activity;

import android.os.Bundle;
import android.os.Message;

import com.melladex.yunsong.R;

/**
 * The page under the middle tab. The tab itself only opens the arc menu (send or take an
 * express order), so the page shows nothing of its own.
 */
public class CloudSendActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_send);
	}

	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	protected void findViews() {
	}

	@Override
	protected void setListeners() {
	}
}
