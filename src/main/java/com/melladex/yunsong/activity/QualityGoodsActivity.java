/*
 * Static information screen that sizes one picture to the screen width and highlights the opening
 * words of three texts taken from the layout; only the back button is wired up. onCreate must read
 * the display width before findViews, because the sizing there uses it.
 */
package com.melladex.yunsong.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.util.UIUtil;

public class QualityGoodsActivity extends BaseActivity {

	private Context mContext;

	private ImageView mBackImv;
	private TextView mTitleTxt;

	private TextView mTopTxt;
	private TextView mMiddleTxt;
	private TextView mBottomTxt;
	private ImageView iv_quality_text;
	
	private Display currDisplay;
	/**
	 * Width of the default display in pixels, read once in onCreate.
	 */
	public  int displayWidth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_quality_goods);
		this.mContext = this;
		currDisplay = getWindowManager().getDefaultDisplay();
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
		mTopTxt=(TextView) findViewById(R.id.top_txt);
		mMiddleTxt=(TextView) findViewById(R.id.middle_txt);
		mBottomTxt=(TextView) findViewById(R.id.bottom_txt);
		iv_quality_text = (ImageView)findViewById(R.id.iv_quality_text);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)iv_quality_text.getLayoutParams();
		// The picture spans the screen minus UIUtil.dip2px(mContext, 30), and its height keeps a
		// 554:731 width-to-height ratio, multiplied before dividing so the fraction is not lost
		// early. If that call returns 90 on a 1080 px screen, the width is 990 and the height is
		// 990*731/554 = 1306.
		layoutParams.width = displayWidth - UIUtil.dip2px(mContext, 30);
		layoutParams.height = layoutParams.width*731/554;
		iv_quality_text.setLayoutParams(layoutParams);
		mTitleTxt.setText("正品保障");
		changeTxtColor();
	}

	/**
	 * Colours and bolds a leading run of each text: 6 characters of the top one, 4 of the middle
	 * and 7 of the bottom. The strings come from the views themselves, so each must be at least
	 * that long, or setSpan throws IndexOutOfBoundsException.
	 */
	private void changeTxtColor(){
		String topTxt=mTopTxt.getText().toString();
		String midTxt=mMiddleTxt.getText().toString();
		String bottomTxt=mBottomTxt.getText().toString();
		SpannableString spannableString;
		
		spannableString= new SpannableString(topTxt);
		// INCLUSIVE_EXCLUSIVE for the colour and EXCLUSIVE_EXCLUSIVE for bold differ only when
		// text is inserted at the span start, and these texts are not edited afterwards.
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6200")), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTopTxt.setText(spannableString);
		
		spannableString= new SpannableString(midTxt);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6200")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mMiddleTxt.setText(spannableString);
		
		spannableString= new SpannableString(bottomTxt);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6200")), 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mBottomTxt.setText(spannableString);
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
