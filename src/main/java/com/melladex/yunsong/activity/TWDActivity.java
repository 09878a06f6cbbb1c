/*
 * Displays an HTML fragment passed in the "list" extra inside a WebView, with the "title" extra
 * shown in the header. The fragment is prefixed with a head section whose viewport tag fixes the
 * page to the device width with scaling disabled and whose style stretches every image to full
 * width. The header views are looked up only after the WebView is set up, and tapping the back
 * image closes the screen.
 */
package com.melladex.yunsong.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.widget.MyTitleView;

/**
 * Clz:显示传入的HTML内容
 */
public class TWDActivity extends BaseActivity implements
		MyTitleView.LeftBtnListener {
	private final static String TAG = "TWActivity";
	private WebView webview_;

	private Context context;
	private TextView mTitleTxt;
	private ImageView mBackImv;
	private String titletype;
	String title;
	String list;
	final String mimeType = "text/html";
	final String encoding = "UTF-8";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tw);
		this.context = this;
		new UserDBUtils(TWDActivity.this).getDbUserData();
		this.title = getIntent().getStringExtra("title");
		this.list = getIntent().getStringExtra("list");
		// Callers must pass the "list" extra, since toString is called on it directly.
		LogUtil.showPrint("url:" + list.toString());

		webview_ = (WebView) findViewById(R.id.webview);

		WebSettings settings = webview_.getSettings();
		settings.setJavaScriptEnabled(true);

		webview_.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置默认为utf-8
		String body = list;
		// Declares UTF-8, locks the viewport to the device width with user scaling off, and styles
		// each img as a full-width block with vertical margins so images fit the screen.
		String header = "<head><meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/><meta http-equiv='content-type' content='text/html; charset=UTF-8'><meta charset='utf-8'><meta name='apple-mobile-web-app-capable' content='yes'><meta name='apple-touch-fullscreen' content='yes'><meta name='apple-mobile-web-app-status-bar-style' content='black'><meta name='format-detection' content='telephone=no'><meta name='format-detection' content='address=no'><style type='text/css'>img{display: block;margin: 10px 0;data-height:435; width: 100%;}</style></head>";
		// The body text is appended as-is after the head, with no html or body wrapper.
		String html = "" + header + body;

		// With a null base URL the content is loaded as about:blank.
		webview_.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

		LogUtil.showPrint("title:" + title);
		webview_.getSettings().setJavaScriptEnabled(true);
		webview_.getSettings().setSupportZoom(true);
		webview_.getSettings().setBuiltInZoomControls(true);
		webview_.getSettings().setUseWideViewPort(true);
		webview_.getSettings().setLoadWithOverviewMode(true);
		webview_.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webview_.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview_.requestFocus();
		// Links tapped in the content load inside this WebView; returning true prevents a second
		// load.
		webview_.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// These run last, after the title extra has been read, so the header text is available.
		findViews();
		setListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void findViews() {

		// The header is built from plain views found by id, and no MyTitleView listener is set in
		// this class, so closing goes through the back image's click listener.
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mTitleTxt.setText(title);

	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TWDActivity.this.finish();
			}
		});
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

}
