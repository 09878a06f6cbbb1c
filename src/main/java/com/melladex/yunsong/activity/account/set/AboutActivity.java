/*
 * Sizes the about screen's images from the screen width so they scale with the device. onCreate
 * stores the display width in displayWidth, then findViews looks up the views, sets the title and
 * rewrites each image's LinearLayout parameters from that width, and setListeners makes the back
 * image close the screen.
 */
package com.melladex.yunsong.activity.account.set;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;

public class AboutActivity extends BaseActivity {

	private ImageView mBackImv;

	private TextView mTitleTxt;
	private ImageView mTopImv;
	private ImageView mAboutImv;
	private ImageView mBottomImv;
	private ImageView iv ;

	public int displayWidth;
	private Context mContext;
	private Display currDisplay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		mContext = this;
		currDisplay = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();// 获取屏幕当前分辨率
		// Must be set before findViews runs, because every image size there is computed from it.
		displayWidth = currDisplay.getWidth();
		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mTopImv=(ImageView) findViewById(R.id.top_imv);
		mAboutImv=(ImageView) findViewById(R.id.about_cloud_imv);
		mBottomImv=(ImageView) findViewById(R.id.about_conect_imv);
		iv = (ImageView) findViewById(R.id.iv);
		
		mTitleTxt.setText("关于云送");
		
		//根据手机屏幕大小来适应图片大小
		android.widget.LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)mTopImv.getLayoutParams();
		// Each image's parent must be a LinearLayout or this cast throws. For a 1080-pixel width
		// the top image becomes 540x270, the about image 810x810 and the bottom image 810x270.
		lp.width=displayWidth/2;
		lp.height=displayWidth/4;
		mTopImv.setLayoutParams(lp);
		
		lp=(LinearLayout.LayoutParams)mAboutImv.getLayoutParams();
		lp.width=displayWidth*3/4;
		lp.height=displayWidth*3/4;
		mAboutImv.setLayoutParams(lp);
		
		lp=(LinearLayout.LayoutParams)mBottomImv.getLayoutParams();
		lp.width=displayWidth*3/4;
		lp.height=displayWidth*1/4;
		mBottomImv.setLayoutParams(lp);
		
		lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
		lp.width = displayWidth;
		// Multiplying before the integer division keeps the 640:1008 proportion; at width 1080 the
		// height is 1080*1008/640 = 1701.
		lp.height = displayWidth * 1008/640;
		iv.setLayoutParams(lp);
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
