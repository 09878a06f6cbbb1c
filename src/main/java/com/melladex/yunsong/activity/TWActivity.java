/*
 * Shows a web page whose address comes from the "url" extra, titled from the "title" extra or from
 * the app name when that extra is missing. Links open inside the same WebView, and a progress
 * dialog is shown as each page starts loading and closed when it finishes.
 */
package com.melladex.yunsong.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melladex.yunsong.R;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.widget.MyTitleView;

/*
 * 使用方法intent.putExtra("title", "图文");
          intent.putExtra("url", "");
 */
public class TWActivity extends BaseActivity implements
		MyTitleView.LeftBtnListener {
	private final static String TAG = "TWActivity";
	private WebView webview_;
	private String titletype;
	private MyTitleView mMyTitleView;
	private String url;
	private String title;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tw);
		this.context = this;
		new UserDBUtils(TWActivity.this).getDbUserData();
		// Both extras are read before findViews, which needs the title for the header.
		this.url = getIntent().getStringExtra("url");
		this.title = getIntent().getStringExtra("title");
		LogUtil.showPrint("url:" + url);
		findViews();
		webview_ = (WebView) findViewById(R.id.webview);
		WebSettings settings = webview_.getSettings();
		settings.setJavaScriptEnabled(true);
		webview_.loadUrl(url);
		webview_.getSettings().setJavaScriptEnabled(true);
		webview_.getSettings().setSupportZoom(true);
		webview_.getSettings().setBuiltInZoomControls(true);
		webview_.getSettings().setUseWideViewPort(true);
		webview_.getSettings().setLoadWithOverviewMode(true);
		webview_.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Pages are always fetched from the network rather than from the WebView cache.
		webview_.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview_.requestFocus();
		// With a client attached, navigation stays inside this WebView instead of going to an
		// external browser.
		webview_.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the URL here stops the WebView from loading it a
				// second time.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtil.showLog(TAG, "webview:onPageFinished:" + url);
				// Exceptions from the dialog calls are logged and swallowed, so they never
				// interrupt page loading.
				try {
					TWActivity.this.dismissProgressDialog();
				} catch (Exception e) {
					LogUtil.showLog(TAG, "Exception:" + e);
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LogUtil.showLog(TAG, "webview:onPageStarted:" + url);
				try {
					TWActivity.this.showProgressDialog();
				} catch (Exception e) {
					LogUtil.showLog(TAG, "Exception:" + e);
				}
				super.onPageStarted(view, url, favicon);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * No messages are handled; this screen does not use the handler.
	 */
	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void findViews() {
		mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
		mMyTitleView.setVisibility(View.VISIBLE);
		// A null title extra falls back to the app name string.
		if (title != null) {
			mMyTitleView.setTitle(title);
		} else {
			mMyTitleView.setTitle(getResources().getString(R.string.app_name));
		}
		mMyTitleView.setLeftBtnListener(this);
		mMyTitleView.setLeftBackGround(R.drawable.back_btn);

		// The right button is hidden, so back is the only header action.
		mMyTitleView.setRightVisibility(View.INVISIBLE);

	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onLeftBtnClick() {
		// findViews routes the title's back button here through setLeftBtnListener.
		finish();
	}

}
