/*
 * Static screen that scales two pictures to the screen width so they keep fixed proportions on any
 * device; only the back button responds. The width is read in onCreate before findViews, which
 * depends on it.
 */
package com.melladex.yunsong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;

public class QuickSendActivity extends BaseActivity{

	private Context mContext;
	
	private ImageView mBackImv;
	private TextView mTitleTxt;
	
	private ImageView mTopImv;
	private ImageView mBottomImv;
	private ImageView mLocationImv;
	private ImageView mCarImv;
	private Display currDisplay;
	public int displayWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_quick_send);
		this.mContext=this;
		// mContext is this activity, so the cast always succeeds.
		currDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
		displayWidth= currDisplay.getWidth();
		
		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {
		
	}

	@Override
	protected void findViews() {
		mBackImv=(ImageView) findViewById(R.id.left_imv);
		mTitleTxt=(TextView) findViewById(R.id.title_center_txt);
		mTopImv=(ImageView) findViewById(R.id.quick_send_content_imv);
		mBottomImv=(ImageView) findViewById(R.id.bottom_imv);
		mLocationImv=(ImageView) findViewById(R.id.location_imv);
		mCarImv=(ImageView) findViewById(R.id.car_imv);
		mTitleTxt.setText("快速送达");
		
		RelativeLayout.LayoutParams layoutParam=(RelativeLayout.LayoutParams) mTopImv.getLayoutParams();
		// Top picture is four fifths of the screen wide and 32/35 of the screen width tall; on a
		// 1080 px screen that is 864 by 987 after integer division.
		layoutParam.width=displayWidth*4/5;
		layoutParam.height=displayWidth*32/35;
		mTopImv.setLayoutParams(layoutParam);
		
		layoutParam=(RelativeLayout.LayoutParams) mBottomImv.getLayoutParams();
		layoutParam.width=displayWidth;
		// Bottom picture is full width with a 640:303 width-to-height ratio, giving 1080 by 511 on
		// a 1080 px screen.
		layoutParam.height=displayWidth*303/640;
		mBottomImv.setLayoutParams(layoutParam);
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}

}
