/*
 * Shows a WebView page whose source is chosen from Intent extras in onCreate: a network URL, an
 * app asset path or a wrapped HTML fragment. Loading can wait for one AMap location fix, whose
 * result is appended to the URL. Page script calls the JYJSInterface bridge to open native
 * screens, payment, sharing and pickers. Results come back through onActivityResult, or as
 * EventBus CommonEvent posts that onEventMainThread injects into the page as javascript: URLs.
 * Fields such as addr, backType, oldUrl and imageInfo are set by bridge calls and read when the
 * matching event arrives, so each bridge call must come before its event.
 */
package com.common.webView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.melladex.yunsong.R;
import com.common.sys.SysMetaDataUtils;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.home.SelectAddressActivity;
import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.AdressBeanH5;
import com.eltalin.baidushenghuo.bean.ShopCarH5Bean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.pay.wxConfig;
import com.eltalin.baidushenghuo.utils.CompressImage;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ImagePathUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.common.impl.MWebViewClient;
import com.eltalin.o2o.activity.mine.WalletPopActivityV2;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.CitySelectUtils;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.MeUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.utils.OrderUtils;
import com.eltalin.o2o.utils.PayUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class WebViewActivityV2 extends Activity {
	//choosePlace 返回的 json 字段
	public class JSON_CODE{
		/**
		 * Keys that choosePlace reads from the JSON string the page passes it. Values are read
		 * with getString, so lat and lng arrive as text and are parsed with Double.parseDouble
		 * afterwards.
		 */
		public static final String JSON_LNG = "lng";
		public static final String JSON_LAT = "lat";
		public static final String JSON_ADDRESS = "address";
		public static final String JSON_CITY = "city";
	}

	//Intent 传值的 key
	public class EXTRA_CODE {
		/**
		 * Intent extra keys read in onCreate and by both back handlers, and written by the
		 * seven-argument openNewPage when it starts another instance of this activity. The int
		 * extras have defaults: isNet and isShowBack default to 1, needLocation to 0.
		 */
		public static final String S_URL = "url";//接网址
		public static final String S_TITLE = "title";//接标题
		public static final String I_IS_NET = "isNet";//接 1网络  其他本地
		public static final String I_IS_SHOW_BACK = "isShowBack";//接 1显示  其他隐藏
		public static final String S_ACTIVITY = "activity";//接页面带过来的是哪里的值
		public static final String S_TYPE = "type";//接页面带过来的是哪里的值
		public static final String S_PAGE_CODE = "pageCode";//接页面带过来的是哪里的值
		public static final String I_NEED_LOCATION = "needLocation";//接页面带过来的是哪里的值
	}
	// 这个是页面带过来的值
	public class TYPE_CODE {
		/**
		 * Compared with the type extra in choosePlace: "1" posts event 14, "2" posts event 26, and
		 * any other value posts nothing.
		 */
		public static final String TYPE_SELECT = "1";
		public static final String TYPE_ADD = "2";
	}
	//这个是页面带过来的值
	public class S_PAGE_CODE_CODE {
		/**
		 * When pageCode equals this, the url extra holds an HTML fragment rather than an address,
		 * and initRightButton shows no right button.
		 */
		public static final String RICH_TEXT = "richText";//富文本显示
	}
	//这个是 返回键的  判断
	public class S_ACTIVITY_CODE {
		/**
		 * When the activity extra equals this, both the title-bar back image and the hardware back
		 * key call goMain instead of onBackPressed.
		 */
		public static final String START = "start";
	}
	// 照片相关的
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	/**
	 * Request codes matched by onActivityResult's photo switch, which runs only when resultCode is
	 * RESULT_OK. Code 1 compresses and crops a camera photo, 2 copies and crops a gallery pick,
	 * and 3 uploads the cropped file.
	 */
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	/**
	 * Directory path computed once when the class loads and shared by every instance. A gallery
	 * pick is copied into it under a new name built from UploadImage.getNowTime() plus ".jpg".
	 */
	private static String createPhotoFile = ImagePathUtils.createPhotoFile();
	private static String imageName;
	/**
	 * Request code for the WebView file chooser. It differs from 1 to 3, so the photo switch in
	 * onActivityResult never matches it.
	 */
	private static final int FILE_CHOOSER_RESULT_CODE = 10000;

	private WebView webView;
	private ImageView img_left;
	private TextView tv_title;
	private TextView tv_right;
	private RelativeLayout system_bar_tint;

	/**
	 * Default asset page, overwritten in onCreate by the url extra before anything loads.
	 * initLocation may later append query parameters to it, and event 70 reloads it.
	 */
	private String url = "file:///android_asset/order/index.html";
	/**
	 * Set by the seven-argument openNewPage. Event 37 runs its script only when the event's op
	 * equals this value, ignoring case, so an empty value blocks event 37 in this instance.
	 */
	private String backType = "";
	private SharePreferenceUtils sharePreferenceUtils;
	/**
	 * Created on the main thread in onCreate, so runnableUi posted from the UploadImage bridge
	 * thread runs on the UI thread.
	 */
	private Handler handler = null;
	/**
	 * URL of the last page opened through openNewPage. closePage("refresh") posts it with event
	 * 70.
	 */
	private String oldUrl = "";
	private String userName = "";
	/**
	 * The type extra, read in onCreate and compared with TYPE_CODE in choosePlace.
	 */
	private String type = "";
	private String jsonInfo = "";
	private OPERATING_DATA operatingData = null;
	private OperatingSubmitUtils  submitUtils = null;
	private  String pageCode;
	/**
	 * Which address slot the page asked to fill, set by openNewNativePage types "1" and "11".
	 * Event 36 sends the chosen address to modifyFromAddr for "fromAddr" or to modifyToAddr for
	 * "toAddr". Any other value, including null, drops the address.
	 */
	private String addr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_v2);
		SystemBarTintManagerV2.setTranslucentStatus(this);
		// Paired with unregister in onDestroy. From here on this instance receives every
		// CommonEvent posted anywhere, including those its own bridge posts.
		EventBus.getDefault().register(this);
		KeyboardUtils.fixAndroidBug5497(this);
		webView = (WebView) findViewById(R.id.wv_ad);
		tv_title = (TextView) findViewById(com.eltalin.common.R.id.tv_title);
		tv_right = (TextView) findViewById(R.id.tv_right);
		img_left = (ImageView) findViewById(R.id.img_left);
		system_bar_tint = (RelativeLayout) findViewById(R.id.system_bar_tint);
		sharePreferenceUtils = new SharePreferenceUtils(this);
		//接带过来的标题
		String title = getIntent().getStringExtra(WebViewActivityV2.EXTRA_CODE.S_TITLE);
		type = getIntent().getStringExtra(WebViewActivityV2.EXTRA_CODE.S_TYPE);
		tv_title.setText(title);

		int isNet = 1;
		try{
			isNet = getIntent().getIntExtra(WebViewActivityV2.EXTRA_CODE.I_IS_NET,1);
		}catch (Exception e){

		}
		//接网址
		if(1 == isNet) {
			url = getIntent().getStringExtra(WebViewActivityV2.EXTRA_CODE.S_URL);
		} else {
			if(S_PAGE_CODE_CODE.RICH_TEXT.equals(getIntent().getStringExtra(WebViewActivityV2.EXTRA_CODE.S_PAGE_CODE))) {
				url = "" + getIntent().getStringExtra(WebViewActivityV2.EXTRA_CODE.S_URL);
			}else {
				url = "file:///android_asset/" + getIntent().getStringExtra(WebViewActivityV2.EXTRA_CODE.S_URL);
			}
		}
		try {
			pageCode = getIntent().getStringExtra(WebViewActivityV2.EXTRA_CODE.S_PAGE_CODE);
		}catch (Exception e){
			pageCode = "";
		}
		//判断是否显示 左上角的返回键
		try{
			int isShowBack = getIntent().getIntExtra(WebViewActivityV2.EXTRA_CODE.I_IS_SHOW_BACK,1);
			// Any value other than 1 hides the back image. A missing extra defaults to 1 and keeps
			// it visible.
			if(1 != isShowBack) {
				img_left.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e){
		}
		//在接值
		int needLocation = 0;
		try{
			needLocation = getIntent().getIntExtra(WebViewActivityV2.EXTRA_CODE.I_NEED_LOCATION,0);
		} catch (Exception e){
		}
		//需要定位时先定位再加载网页
		if((1 - needLocation ) == 0) {
			initLocation();
		} else {
			initWebView();
		}
		handler = new Handler();
		initListener();
		initRightButton();
	}

	/**
	 * Shows the right title-bar text only for a non-empty pageCode other than richText. paotui,
	 * daigou and bangban map to order list types "1", "2" and "3". PointsMall shows a string
	 * resource and keeps an empty type, and any other code shows the default text with an empty
	 * type.
	 */
	private void initRightButton(){
		if(!ValidateUtil.isNull(pageCode)
			   &&!S_PAGE_CODE_CODE.RICH_TEXT.equals(pageCode))
		{
			tv_right.setVisibility(View.VISIBLE);
			tv_right.setText("订单");
			String orderListType = "";
			switch (pageCode) {
				case "paotui":
					tv_right.setText("订单");
					orderListType = "1";
					break;
				case "daigou":
					tv_right.setText("订单");
					orderListType = "2";
					break;
				case "bangban":
					tv_right.setText("订单");
					orderListType = "3";
					break;
				case "PointsMall":
					tv_right.setText(getResources().getString(com.eltalin.common.R.string.My_scores));
					break;
			}
			// Copied into a final local so the anonymous click listener can capture it.
			final String finalOrderListType = orderListType;
			tv_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A missing preferences helper and an empty access token both send the user to
					// login instead of opening a page.
					if (sharePreferenceUtils == null) {
						//这里边跳转到 登陆页面了
						LoginUtils.gotoLogin(WebViewActivityV2.this);
						return;
					}
					String token = SharePreferenceMethodUtils.getAccessToken();
					if (ValidateUtil.isNull(token)) {
						LoginUtils.gotoLogin(WebViewActivityV2.this);
						return;
					}
					// pageCode is non-null here, because initRightButton attaches this listener
					// only after the isNull check.
					if(pageCode.equals("PointsMall")){ //打开积分商城
						String username = SharePreferenceMethodUtils.getShareUserName();
						WebViewUtils.openMeIntegralMall(WebViewActivityV2.this,username,token);
					}else {
						String appCode = SysMetaDataUtils.getMetaData(WebViewActivityV2.this, "APP_CODE");
						// Builds a relative asset path with query parameters. For example, token
						// t1, list type "2" and app code X give
						// paotui/index.html?token=t1&page=orderList&type=2&appTag=X&u= followed by
						// ApiConstants.base_host.
						WebViewUtils.openLocalWebView(WebViewActivityV2.this, "paotui/index.html?token=" + token + "&page=orderList&type=" + finalOrderListType + "&appTag=" + appCode + "&u=" + ApiConstants.base_host, "订单");
					}
				}
			});
		}
	}


	/**
	 * 检测 设备 是否存在虚拟按键栏
	 */
	public boolean checkDeviceHasNavigationBar(Context context) {
		// Starts from the framework's config_showNavigationBar boolean, then lets the
		// qemu.hw.mainkeys system property override it: "1" means hardware keys and no bar, "0"
		// forces a bar. SystemProperties is reached by reflection. If that fails, the resource
		// value stands, or false when the resource is absent.
		boolean hasNavigationBar = false;
		Resources rs = context.getResources();
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0) {
			hasNavigationBar = rs.getBoolean(id);
		}
		try {
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {

		}
		return hasNavigationBar;

	}
	private void initListener() {
		// The extra is reread on each click. Only "start" is handled; any other non-null value
		// makes the click do nothing, and a null value falls back to onBackPressed.
		img_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String actv = getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY);
				if(ValidateUtil.isNotNull(actv)) {
					switch (actv) {
						case S_ACTIVITY_CODE.START:
							goMain();
							break;
					}
				} else {
					onBackPressed();
				}
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	//初始化 webview 控件
	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		// The progress dialog opened here is closed in onPageFinished, so it stays up until a page
		// finishes loading.
		sysCommon.showProgressDialog(this);
		WebSettings webSetting = webView.getSettings();
		webSetting.setAllowFileAccess(true);
		webSetting
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(false);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setAppCacheEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setGeolocationEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setDatabaseEnabled(true);
		webSetting.setSavePassword(true);
		webSetting.setBuiltInZoomControls(false);
		webSetting.setSupportZoom(false);
		webSetting.setDisplayZoomControls(false);
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
		webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
		webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
				.getPath());
		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
		// Exposes JYJSInterface to page script under the global name JYJSInterface. Its methods
		// are called on a WebView background thread, not the UI thread.
		webView.addJavascriptInterface(new JYJSInterface(), "JYJSInterface");
		webView.setWebViewClient(mWebViewClient);
		webView.setWebChromeClient(mWebChromeClient);
		submitUtils = new OperatingSubmitUtils();
		userName = SharePreferenceMethodUtils.getShareUserName();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Remote debugging of web contents is on only when the app's FLAG_DEBUGGABLE bit is
			// set. The static call applies to every WebView in the process.
			WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Lets an https page load some http subresources instead of blocking all of them.
			webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		if (S_PAGE_CODE_CODE.RICH_TEXT.equals(getIntent().getStringExtra(WebViewActivityV2.EXTRA_CODE.S_PAGE_CODE))){
			// Here url holds HTML text, not an address. It is wrapped by getHtmlData and loaded
			// with a null base URL, so relative references resolve against about:blank.
			String htmlData = getHtmlData(url);
			webView.loadDataWithBaseURL(null , "" + htmlData,"text/html" , "utf-8",null); //加载 html数据
		}else {
			webView.loadUrl(url);
		}

	}
	/**
	 * 将html文本内容中包含img标签的图片，宽度变为屏幕宽度，高度根据宽度比例自适应
	 **/
	private String getHtmlData(String bodyHTML) {
		// Wraps a fragment in a full document whose viewport meta fits the device width and whose
		// style caps images at 100% width with auto height. For example, a 2000-pixel-wide img
		// shrinks to the screen width and keeps its aspect ratio. bodyHTML is inserted as is.
		String head = "<head>" +
			"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
			"<style>img{max-width: 100%; width:auto; height:auto;}" +
			"</style>" +
			"</head>";
		return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
	}


	private WebViewClient mWebViewClient = new MWebViewClient() {
		// 非 http/https 链接交给系统打开，http/https 链接在当前 webview 中加载
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView from loading the URL itself. Any scheme other than
			// http: or https:, such as tel:, is handed to the system through ACTION_VIEW and
			// returns true even when startActivity throws. http and https return false and load in
			// place.
			boolean flag = false;
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				flag = true;
			}
			return flag;
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Closes the dialog opened by initWebView. This runs for every finished load,
			// including reloads from event 70.
			sysCommon.hideProgressDialog();
		}


		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

			return super.shouldInterceptRequest(view,request);
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

			super.onReceivedHttpError(view, request, errorResponse);
		}
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancelling makes the WebView abort any load whose certificate fails validation,
			// without asking the user.
			handler.cancel();
		}
	};

	private WebChromeClient mWebChromeClient = new WebChromeClient() {
		public void onProgressChanged(WebView view, int newProgress) {
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {

			// Grants location to the requesting origin for this request only; the false third
			// argument tells the WebView not to retain the grant.
			callback.invoke(origin, true, false);
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
		@Override
		public void onReceivedTitle(WebView view, String title) {
			if (url == null) {
			}
		}

		//旧版 webview 的文件选择回调
		public void openFileChooser(ValueCallback<Uri> valueCallback) {
			// These openFileChooser overloads serve older WebView versions that look them up by
			// name, and onShowFileChooser serves newer ones. Each stores its callback and opens
			// the same image picker.
			uploadMessage = valueCallback;
			openImageChooserActivity();
		}

		public void openFileChooser(ValueCallback valueCallback, String acceptType) {
			uploadMessage = valueCallback;
			openImageChooserActivity();
		}

		public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
			uploadMessage = valueCallback;
			openImageChooserActivity();
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			// Returning true tells the WebView that uploadMessageAboveL will be answered.
			// onActivityResultAboveL answers it, with null on cancel.
			uploadMessageAboveL = filePathCallback;
			openImageChooserActivity();
			return true;
		}
	};

	/**
	 * Pending file-chooser callbacks. onActivityResult answers whichever is set and then clears
	 * it.
	 */
	private ValueCallback<Uri> uploadMessage;
	private ValueCallback<Uri[]> uploadMessageAboveL;

	/**
	 * Opens a system chooser limited to openable image content. The FILE_CHOOSER_RESULT_CODE tag
	 * routes the result back to the stored callback.
	 */
	private void openImageChooserActivity() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "选择图片"), FILE_CHOOSER_RESULT_CODE);
	}

	/**
	 * Handles two independent flows. For FILE_CHOOSER_RESULT_CODE it answers the pending WebView
	 * callback, passing null when the user cancelled or no data came back; the array callback wins
	 * if both are set. Then, for any RESULT_OK, the photo switch runs, and it matches none of its
	 * cases for the file chooser code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FILE_CHOOSER_RESULT_CODE) {
			// No callback is waiting, so there is nothing to answer.
			if (null == uploadMessage && null == uploadMessageAboveL) return;
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			if (uploadMessageAboveL != null) {
				onActivityResultAboveL(requestCode, resultCode, data);
			} else if (uploadMessage != null) {
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
		}
		if (resultCode == RESULT_OK) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			// Crop height is 85% of the display height; a 1920-pixel display gives 1632.0 and then
			// 1632. The String and Float round trip truncates just as a direct int cast would.
			int mHeight = (int) Float.parseFloat(String.valueOf(wm.getDefaultDisplay().getHeight() * 0.85));
			DebugUtils.print(UploadImage.photoPath);
			switch (requestCode) {
				case PHOTO_REQUEST_TAKEPHOTO:// 当选择拍照时调用
					// Compresses the camera photo in place before cropping it.
					CompressImage.saveHeadPhoto(UploadImage.photoPath, UploadImage.photoPath);
					UploadImage.startPhotoZoom(Uri.fromFile(new File(UploadImage.photoPath)), mHeight);
					break;

				case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时
					if (data != null) {
						// Resolves the gallery Uri to a file path, writes a compressed copy to a
						// new file in createPhotoFile, and crops that copy.
						String absolutePath = ImagePathUtils.getImageAbsolutePath(WebViewActivityV2.this, data.getData());
						imageName = UploadImage.getNowTime() + ".jpg";
						UploadImage.photoPath = createPhotoFile + "/" + imageName;
						CompressImage.saveHeadPhoto(absolutePath, UploadImage.photoPath);
						UploadImage.startPhotoZoom(Uri.fromFile(new File(UploadImage.photoPath)), mHeight);
					}
					break;
				case PHOTO_REQUEST_CUT:
					// Uploads the file that UploadImage.photoPath names.
					UploadImage.uploadImage(new File(UploadImage.photoPath));
					break;
			}
		}
	}

	/**
	 * Builds the Uri array for the newer callback. Multiple picks arrive as ClipData, but a
	 * non-null data string then replaces the whole array with its single Uri; two clip items plus
	 * a data string yield one Uri. A cancelled or empty result passes null. The callback is
	 * cleared afterwards so it is answered once.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		if (requestCode != FILE_CHOOSER_RESULT_CODE
			|| uploadMessageAboveL == null)
			return;
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (intent != null) {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
			}
		}
		uploadMessageAboveL.onReceiveValue(results);
		uploadMessageAboveL = null;
	}

	/**
	 * Posted through handler so that UploadImage.takePhoto, given the system bar view and this
	 * activity, runs on the UI thread.
	 */
	Runnable runnableUi = new Runnable() {
		@Override
		public void run() {
			UploadImage.takePhoto(system_bar_tint, WebViewActivityV2.this); // 更新ui
		}
	};

	/**
	 * Extra text from the page's last UploadImage call. Event 60 appends it after the image path
	 * and URL.
	 */
	private String imageInfo;
	/**
	 * evenbus 接收到  消息之后
	 *
	 * @param commonEvent
	 */
	public void onEventMainThread(CommonEvent commonEvent) {
		// EventBus calls this on the main thread, where WebView.loadUrl must run. Each case either
		// runs a script in the page through a javascript: URL, reloads the page or calls finish.
		// Keys not listed are ignored.
		switch (commonEvent.getKey()) {
			case 42:// 选择城市
				SiteBean siteBean = (SiteBean) commonEvent.getObj();
				if(siteBean != null) {
					AdressBeanH5 bean = new AdressBeanH5();
					// Prefers the snippet as the from-address and falls back to the plain address
					// when the snippet is empty.
					if(!TextUtils.isEmpty(siteBean.getSnippet())) {
						bean.setFromAddress(siteBean.getSnippet());
					} else {
						bean.setFromAddress(siteBean.getAdress());
					}
					bean.setFromCity(siteBean.getCity());
					bean.setFromCounty(siteBean.getCounty());
					bean.setFromLat("" + siteBean.getLat());
					bean.setFromLng("" + siteBean.getLng());  //高德
					bean.setFromProvince(siteBean.getProvince());

					bean.setFromName(siteBean.getName());
					bean.setFromSnippet(siteBean.getSnippet());
					// The Gson output is placed between single quotes as the string argument of
					// addAddressStr.
					String siteBeanInfoJson = new Gson().toJson(bean);
					webView.loadUrl("javascript:addAddressStr('" + siteBeanInfoJson + "');");
				}
				break;
			case 53:// 支付处理
				String shopId = commonEvent.getValue();
				// The event value is inserted bare, so script reads it as a literal or identifier;
				// value 12 runs payorder(12).
				webView.loadUrl("javascript:payorder(" + shopId + ");");
				break;
			case 60:// 拍照完成
				String imagePath = commonEvent.getValue();
				String imageUrl = commonEvent.getOtherValue();
				if(!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(imageUrl)) {
					// The three parts are joined with commas and JSON-encoded by fastjson into one
					// quoted string argument. For example, path p, URL u and info x give
					// uploadImage("p,u,x"). A null imageInfo appears as the text null.
					webView.loadUrl("javascript:uploadImage(" + JSON.toJSONString(imagePath + "," + imageUrl + "," + imageInfo) + ");");
				}
				break;
			case 88:// 支付处理
				webView.loadUrl("javascript:payFunction()");
				break;
			case 36:// 选择地址
				AddressListBean.DataBean addressBean = new AddressListBean.DataBean();
				addressBean = (AddressListBean.DataBean)commonEvent.getObj();
				String goodsInfoJson = new Gson().toJson(addressBean);
				// Switching on a null String throws, so a null addr is mapped to "" and matches
				// neither case.
				switch (addr == null ? "" : addr) {
					case "fromAddr":
						webView.loadUrl("javascript:modifyFromAddr('" + goodsInfoJson + "');");
						break;
					case "toAddr":
						webView.loadUrl("javascript:modifyToAddr('" + goodsInfoJson + "');");
						break;
				}
				break;
			case 70://刷新界面
				// Reloads the URL this instance loaded, including any location parameters added by
				// initLocation. closePage("refresh") posts this event, so every registered
				// instance reloads.
				webView.loadUrl(url);
				break;
			case 37:
				String eventType = "" + commonEvent.getOp();
				// Runs the event's object as script only in an instance whose backType matches the
				// event's op, ignoring case. Instances that never opened a page through the
				// seven-argument openNewPage have an empty backType and skip it.
				if(!TextUtils.isEmpty(backType) && !TextUtils.isEmpty(eventType) && backType.equalsIgnoreCase(eventType)) {
					webView.loadUrl("javascript:" + commonEvent.getObj());
				}
				break;
			case 61:
				// Every registered instance finishes on event 61, which closePage posts for type
				// 66.
				finish();
				break;
			case 71:
				String func = commonEvent.getValue();
				// Only a plain or dotted identifier is called, and the argument is JSON-encoded as
				// a string, so the script is exactly one call with one string. For example, func
				// app.onBack with param 3 runs app.onBack("3").
				if (isFunctionName(func)) {
					webView.loadUrl("javascript:" + func + "(" + JSON.toJSONString(String.valueOf(commonEvent.getOtherValue())) + ");");
				}
				break;
		}
	}

	/**
	 * Matches identifier segments of letters, digits, underscores or dollar signs that don't start
	 * with a digit, joined by single dots. For example, a.b_c matches while 1a, a..b and alert(1)
	 * don't. Null returns false.
	 */
	private static boolean isFunctionName(String name) {
		return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Event delivery stops only here, so an instance that has called finish still handles
		// events posted before onDestroy runs.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Page script calls these methods as JYJSInterface.name(...) off the UI thread. View changes
	 * therefore go through runOnUiThread, and some results go through EventBus so they are handled
	 * in onEventMainThread on the main thread.
	 */
	public class JYJSInterface {
		@JavascriptInterface
		public void sayHello(String msg) {
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG)
					.show();
		}

		@JavascriptInterface
		public void openNewPage(String title, int isShowBack, int isNet, String url, int needLocation) {
			// Records the URL for a later closePage("refresh") and leaves backType unchanged,
			// unlike the seven-argument overload. openWebView receives null for its last two
			// arguments.
			oldUrl = url;
			WebViewUtils.openWebView(WebViewActivityV2.this, url, title, isNet, isShowBack,needLocation, null, null);
		}

		@JavascriptInterface
		public void openNewPage(String title, int isShowBack, int isNet, String url, int needLocation, String data, String btype) {
			backType = btype;
			oldUrl = url;
			Intent intent = new Intent(WebViewActivityV2.this, WebViewActivityV2.class);
			intent.putExtra(EXTRA_CODE.S_URL, url);
			intent.putExtra(EXTRA_CODE.S_TITLE, title);
			intent.putExtra(EXTRA_CODE.I_IS_NET, isNet);
			intent.putExtra(EXTRA_CODE.I_IS_SHOW_BACK, isShowBack);
			intent.putExtra(EXTRA_CODE.I_NEED_LOCATION, needLocation);
			intent.putExtra("data", data);
			startActivity(intent);
		}

		@JavascriptInterface
		public void closePage(String param) {
			// "refresh" in any letter case finishes and asks every registered instance to reload
			// through event 70 with oldUrl. Any other value, including empty or null, is posted
			// with event 30 before finishing.
			if(!TextUtils.isEmpty(param) && "refresh".equalsIgnoreCase(param)) {
				finish();
				EventBus.getDefault().post(new CommonEvent(70, oldUrl));
			} else {
				EventBus.getDefault().post(new CommonEvent(30, param));
				finish();
			}
		}

		@JavascriptInterface
		public void closePage(String type, String param) {
			// The type argument is not read; this behaves like the one-argument closePage with a
			// non-refresh param.
			EventBus.getDefault().post(new CommonEvent(30, param));
			finish();
		}

		@JavascriptInterface
		public void closePage(int type, String param, int hasBackFun) {
			// Types other than 5 and 66 do nothing and leave the page open. Type 5 with hasBackFun
			// 1 posts event 37 built from type and param, for openers whose backType matches. Type
			// 66 posts event 61, which closes every registered instance.
			if(5 == type){   //关闭当前页面
				finish();
				if(1 == hasBackFun) {
					EventBus.getDefault().post(new CommonEvent(37, type, param));
				}
			}

			if(66 == type){  //关闭当前页面
				finish();
				EventBus.getDefault().post(new CommonEvent(61, type, param));
			}
		}

		@JavascriptInterface
		public void hideLeftBackButton() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					img_left.setVisibility(View.INVISIBLE);
				}
			});
		}

		@JavascriptInterface
		public void showLeftBackButton() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					img_left.setVisibility(View.VISIBLE);
				}
			});
		}

		@JavascriptInterface
		public void changeTitle(final String title) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					tv_title.setVisibility(View.VISIBLE);
					tv_title.setText(title);
				}
			});
		}

		@JavascriptInterface
		public void showTitle() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					tv_title.setVisibility(View.INVISIBLE);
				}
			});
		}
		//立即支付
		@JavascriptInterface
		public void openPayPage(String title, String orderNo, String money) {
			// Passes order number, amount and title to PayUtils. The four-argument overload below
			// also passes the order type and the current time string.
			PayUtils.gotoPay(WebViewActivityV2.this, orderNo, money, title);
		}

		@JavascriptInterface
		public void openPayPage(String title, String orderNo, String money, String orderType) {
			PayUtils.gotoPay(WebViewActivityV2.this, orderNo, money, title, orderType, DateTimeUtils.getCurTimeStr());
		}

		//订单提交，选择页面
		@JavascriptInterface
		public void openNewNativePage(String type, String title, String data) {
			// Dispatches on type to native screens, and unknown types do nothing. Types "1" and
			// "11" also store data in addr for event 36.
			switch (type) {
				case "1":
					addr = data;
					MeUtils.gotoMyAddressList(WebViewActivityV2.this, 3, title, data);
					break;
				case "22":
					if (!TextUtils.isEmpty(data) && data.contains(",")) {
						String[] list = data.split(",");
						// data must look like "orderNo,number"; for example, "A1,2" opens order A1
						// with 2. A non-numeric second part makes Integer.parseInt throw
						// NumberFormatException.
						if(list != null && list.length >= 2) {
							OrderUtils.gotoOrderListDetail(WebViewActivityV2.this, list[0], Integer.parseInt(list[1]), false);
						}
					}
					break;
				case "24":
					if (!TextUtils.isEmpty(data)) {
						// data is a cart JSON. Each goods entry becomes a ShopCarBean with markId
						// 0, specsId 0 and isMultiSpecs 0. Price, count and stock come from the
						// item; delivery, freight, start and packet fields come from shopInfo. The
						// list and shop fields go to OrderSureActivity, and a missing or empty
						// goods array shows a toast instead.
						ShopCarH5Bean bean = new Gson().fromJson(data,ShopCarH5Bean.class);//json转换工具
						if(bean != null && bean.getGoodsArray() != null && bean.getGoodsArray().size() > 0) {
							String username = SharePreferenceMethodUtils.getShareUserName();
							List<ShopCarBean> shopCarBeanList = new ArrayList<>();
							for(int i = 0; i < bean.getGoodsArray().size(); i++) {
								ShopCarBean carBean = new ShopCarBean();
								carBean.setMarkId(0);
								carBean.setUsername(username);
								carBean.setShopId(bean.getShopInfo().getId());
								carBean.setCategoryId(bean.getGoodsArray().get(i).getCategoryId());
								carBean.setGoodsId(bean.getGoodsArray().get(i).getId());
								carBean.setSpecsId(0L);
								carBean.setGoodsName(bean.getGoodsArray().get(i).getName());
								carBean.setPrice(bean.getGoodsArray().get(i).getPrice());
								carBean.setIsMultiSpecs(0);
								carBean.setNumber(bean.getGoodsArray().get(i).getGoodCount());
								carBean.setIsPeisong(bean.getShopInfo().getIsPeiSong());
								carBean.setIsDaodian(bean.getShopInfo().getIsDaoDian());
								carBean.setLat(bean.getShopInfo().getLat());
								carBean.setLng(bean.getShopInfo().getLng());
								carBean.setYunfei("" + bean.getShopInfo().getYunfei());
								carBean.setStartFree("" + bean.getShopInfo().getStartFree());
								carBean.setStartFree("" + bean.getShopInfo().getStartFree());
								carBean.setStock(bean.getGoodsArray().get(i).getStock());
								carBean.setPacketPrice(bean.getShopInfo().getPacketPrice());
								shopCarBeanList.add(carBean);
							}
							Intent intent = new Intent(WebViewActivityV2.this, OrderSureActivity.class);
							intent.putExtra("list",(Serializable) shopCarBeanList);
							intent.putExtra("shopId", bean.getShopInfo().getId());
							intent.putExtra("shopName", bean.getShopInfo().getShopName());
							intent.putExtra("isPeiSong", bean.getShopInfo().getIsPeiSong());
							intent.putExtra("isDaoDian", bean.getShopInfo().getIsDaoDian());
							intent.putExtra("yunfei","" + bean.getShopInfo().getYunfei());
							intent.putExtra("shoplat","" + bean.getShopInfo().getLat());
							intent.putExtra("shoplng","" + bean.getShopInfo().getLng());
							intent.putExtra("type2","3");
							intent.putExtra("hasOrder",1);
							startActivity(intent);

						} else {
							ToastUtil.showToast(WebViewActivityV2.this, "无商品信息！");
						}
						System.out.print(bean);
					}
					break;
				case "3":
					// Sends the fixed text followed by data, as plain text, to the activity named
					// in setClassName through a chooser.
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");// qq-packagename:com.tencent.mobileqq  微信-packagename:com.tencent.mm
					shareIntent.putExtra(Intent.EXTRA_TEXT, "我推荐一个红包给你，请点击领取：" + data);
					shareIntent.setType("text/plain");
					startActivity(Intent.createChooser(shareIntent, "分享到"));
					break;
				case "5":
					// When the stored award flag is "2", the share popup is shown on the UI thread
					// because PopupWindow is a view, and the break ends the case. Otherwise a
					// chat-session message is sent directly through IWXAPI.
					if("2".equals(SharePreferenceMethodUtils.getHasRecommendAward())) {
						runOnUiThread(new Runnable() {//定义一个runnable类并重写run方法
							@Override
							public void run() {
								showPopShareView(data);
							}
						});

						break;
					}
					String wxAppId = wxConfig.getWxAppId(WebViewActivityV2.this);
					IWXAPI api = WXAPIFactory.createWXAPI(WebViewActivityV2.this, wxAppId);

					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = data;

					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = "现金红包等你来拿！马上行动起来吧";
					msg.description = "吃喝玩乐都在这！";
					Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
					// The launcher icon is scaled to a 150 by 150 thumbnail. The source bitmap is
					// recycled right away and the thumbnail inside bmpToByteArray.
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
					bmp.recycle();
					msg.thumbData = bmpToByteArray(thumbBmp, true);

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;

					api.sendReq(req);
					break;
				case "toShop":
					// Records an operating entry with the shop id and submits it before opening
					// the shop. data must parse as a long, so "305" gives sid 305, and userName is
					// set only when non-empty.
					operatingData = new OPERATING_DATA();
					if( ValidateUtil.isNotNull( userName)) {
						operatingData.setUser(userName);
					}
					operatingData.setOper( "et_si");
					operatingData.setEst( "other");
					operatingData.setSid( Long.parseLong(data));
					operatingData.setSne( "");
					jsonInfo = operatingData.jsonInfo();
					submitUtils.submitData(jsonInfo);
					ShopUtils.gotoShop(WebViewActivityV2.this,data,null);
					break;
				case "11":
					addr = data;
					// Uses the user's selected coordinates and falls back to the located ones when
					// either selected value is empty. The city defaults to the literal passed to
					// getUserSelectCity.
					String lat = SharePreferenceMethodUtils.getUserSelectedLat();
					String lng = SharePreferenceMethodUtils.getUserSelectedLng();
					if(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
						lat = SharePreferenceMethodUtils.getUserLocationLat();
						lng = SharePreferenceMethodUtils.getUserLocationLng();
					}
					String city = SharePreferenceMethodUtils.getUserSelectCity("北京");
					CitySelectUtils.gotoMapAddress(WebViewActivityV2.this, city, "1", lat, lng, "address_webview");
					break;

				case "popMoney":
					// Opens the wallet popup only for an amount above zero; "12.5" passes 12.5,
					// while "0" or an empty value shows a toast.
					if (!TextUtils.isEmpty(data) && JYMathDoubleUtils.str2Double(data) > 0) {
						Intent walletIntent = new Intent(WebViewActivityV2.this, WalletPopActivityV2.class);
						walletIntent.putExtra("money", JYMathDoubleUtils.str2Double(data));
						walletIntent.putExtra("type","fenxiao");
						startActivity(walletIntent);
					} else {
						ToastUtil.showToast(WebViewActivityV2.this, "暂无可提现金额");
					}
					break;
			}
		}

		@JavascriptInterface
		public void UploadImage(int type, String info) {
			// 1直接拍照
			if (1 == type) {
				// Only type 1 is handled, and other types store nothing. The new thread does
				// nothing but post runnableUi to the main-thread handler.
				imageInfo = info;
				Thread thread = new Thread() {
					public void run() {
						handler.post(runnableUi);
					}
				};
				thread.start();
			}
		}

		@JavascriptInterface
		public void passThrough(String func, String param) {
			// Routes the call through event 71, so the function runs on the main thread after
			// isFunctionName checks it. An empty func posts nothing. Every registered instance
			// receives 71 and calls the function in its own page.
			if (!TextUtils.isEmpty(func)) {
				EventBus.getDefault().post(new CommonEvent(71, func, param));
			}
		}

		// 定位选择器返回的值 选择成功
		@JavascriptInterface
		public void choosePlace(String json) {

			// Stores city, lat, lng and address in preferences, then builds a SiteBean whose
			// coordinates are set only when both strings are non-empty. getString returns null for
			// an absent key.
			JSONObject obj = JSON.parseObject(json);
			SharePreferenceMethodUtils.putUserSelectCity(obj.getString(JSON_CODE.JSON_CITY));
			SharePreferenceMethodUtils.putUserSelectedLat(obj.getString(JSON_CODE.JSON_LAT));
			SharePreferenceMethodUtils.putUserSelectedLng(obj.getString(JSON_CODE.JSON_LNG));
			SharePreferenceMethodUtils.putUserSelectedAddress(obj.getString(JSON_CODE.JSON_ADDRESS));
			SiteBean bean = new SiteBean();
			bean.setAdress(obj.getString(JSON_CODE.JSON_ADDRESS));
			bean.setCity(obj.getString(JSON_CODE.JSON_CITY));
			if(!TextUtils.isEmpty(obj.getString(JSON_CODE.JSON_LAT)) && !TextUtils.isEmpty(obj.getString(JSON_CODE.JSON_LNG))) {
				bean.setLat(Double.parseDouble(obj.getString(JSON_CODE.JSON_LAT)));
				bean.setLng(Double.parseDouble(obj.getString(JSON_CODE.JSON_LNG)));
			}
			// The instance's type extra selects event 14 or 26. Then any open
			// SelectAddressActivity and this activity are finished.
			if(TYPE_CODE.TYPE_SELECT.equals(type)) {
				EventBus.getDefault().post(new CommonEvent(14, bean));
			} else if(TYPE_CODE.TYPE_ADD.equals(type)) {
				EventBus.getDefault().post(new CommonEvent(26, bean));
			}
			if(SelectAddressActivity.instance != null) {
				try {
					SelectAddressActivity.instance.finish();
				}catch (Exception e){}
			}
			finish();
		}
	}

	private PopupWindow updateHeadPopup;
	private WindowManager.LayoutParams params;

	//点击分享 弹出分享页面
	private void showPopShareView (final String data) {
		// The popup and its listeners are built on the first call and reused on later ones.
		// Showing it dims the window to alpha 0.5, and each of the four click listeners restores
		// alpha 1 before dismissing.
		if (updateHeadPopup == null) {
			// 获取窗口属性
			params = getWindow().getAttributes();

			final View updateIconView = View.inflate(this, R.layout.dialog_share, null);
			// 给控件设置宽和高
			updateHeadPopup = new PopupWindow(updateIconView, WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.WRAP_CONTENT);
			LinearLayout ll_wx_friend = (LinearLayout) updateIconView.findViewById(R.id.ll_wx_friend);
			LinearLayout ll_circle_friends = (LinearLayout) updateIconView.findViewById(R.id.ll_circle_friends);
			LinearLayout ll_qq_friends = (LinearLayout) updateIconView.findViewById(R.id.ll_qq_friends);
			View view_my_updateicon = (View) updateIconView.findViewById(R.id.view_my_updateicon);
			ll_wx_friend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareWx(data, 1);
						// 关闭pop的时候背景不透明
						params.alpha = 1f;
						getWindow().setAttributes(params);
						updateHeadPopup.dismiss();
					}
			});
			ll_circle_friends.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							shareWx(data,2);
							// 关闭pop的时候背景不透明
							params.alpha = 1f;
							getWindow().setAttributes(params);
							updateHeadPopup.dismiss();
					}
			});
			ll_qq_friends.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							shareQQ(data);
						// 关闭pop的时候背景不透明
						params.alpha = 1f;
						getWindow().setAttributes(params);
						updateHeadPopup.dismiss();
					}
			});
			view_my_updateicon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 关闭pop的时候背景不透明
					params.alpha = 1f;
					getWindow().setAttributes(params);
					updateHeadPopup.dismiss();
				}
			});
			}
		// 背景半透明
		params.alpha = 0.5f;
		getWindow().setAttributes(params);

		// Animated with the AnimBottom style and shown at the bottom of the window that holds
		// webView, with no offset.
		updateHeadPopup.setAnimationStyle(com.eltalin.common.R.style.AnimBottom);
		// 设置popupWindow显示的位置
		updateHeadPopup.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 分享到微信
	 */
	private void shareWx(String data, int type) {
			// Builds the same message as openNewNativePage type "5". Type 1 targets a chat
			// session, and any other value targets the timeline.
			String wxAppId = wxConfig.getWxAppId(WebViewActivityV2.this);
			IWXAPI api = WXAPIFactory.createWXAPI(WebViewActivityV2.this, wxAppId);

			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = data;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = "现金红包等你来拿！马上行动起来吧";
			msg.description = "吃喝玩乐都在这！";
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
			bmp.recycle();
			msg.thumbData = bmpToByteArray(thumbBmp, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			if(type == 1) {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			api.sendReq(req);
	}
	/**
	 * Same plain-text share as openNewNativePage type "3".
	 */
	private void shareQQ(String data) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");// qq-packagename:com.tencent.mobileqq  微信-packagename:com.tencent.mm
		shareIntent.putExtra(Intent.EXTRA_TEXT, "我推荐一个红包给你，请点击领取：" + data);
		shareIntent.setType("text/plain");
		startActivity(Intent.createChooser(shareIntent, "分享到"));
	}

	// 定位 start
	private AMapLocationClient mLocationClient = null;// 定位服务
	/**
	 * Created with the field, so initLocation only configures it, while mLocationClient is created
	 * on each initLocation call.
	 */
	private AMapLocationClientOption mLocationOption = new AMapLocationClientOption();// 定位参数

	/**
	 * Runs one high-accuracy fix with address lookup. The listener loads the page after a fix
	 * whether it succeeded or failed, then stops the client.
	 */
	private void initLocation() {
		sysCommon.showProgressDialog(this);
		mLocationClient = new AMapLocationClient(this.getApplicationContext());
		//声明定位回调监听器
		AMapLocationListener mLocationListener = new AMapLocationListener() {

			@Override
			public void onLocationChanged(AMapLocation amapLocation) {
				if (amapLocation != null) {
					if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
							String province = amapLocation.getProvince();
							String city = amapLocation.getCity();
							String county = amapLocation.getDistrict();
							String address = amapLocation.getAddress();
							double lat = amapLocation.getLatitude();
							double lng = amapLocation.getLongitude();

							// Each value is appended with a leading &, so url must already contain
							// a query string; page.html?id=1 becomes page.html?id=1&city=... with
							// the province, lat, lng, county and address following.
							url = url + "&city=" + city + "&province=" + province + "&lat=" + lat + "&lng=" + lng
									+ "&county=" + county + "&address=" + address;
							initWebView();
					} else {
							//定位失败
							Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
							// A failed fix still loads the page, with the URL unchanged.
							initWebView();
					}
					//停止定位，不管成功还是失败
					mLocationClient.stopLocation();
				}
			}
		};
		//设置定位回调监听
		mLocationClient.setLocationListener(mLocationListener);
		//设置为高精度定位模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置为单次定位
		mLocationOption.setOnceLocation(true);
		mLocationOption.setNeedAddress(true);
		//设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		//启动定位
		mLocationClient.startLocation();
	}
	//定位  end


	// 下面的是 微信分享
	private String buildTransaction(final String type) {
		// Appends the current time in milliseconds to the type so each request gets its own
		// transaction id, such as "webpage" followed by the digits. A null type yields the digits
		// alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Encodes the bitmap as PNG, where the quality 100 is ignored because PNG is lossless, and
	 * recycles it when asked, so callers must not use it after passing true. Closing a
	 * ByteArrayOutputStream has no effect; the catch only handles the declared exception.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	//这里返回键的问题  返回主页面
	protected void goMain() {
        // Opens the main screen with the stored city and address when a city is stored, otherwise
        // the city list with "start". It finishes this activity in both cases.
        new SharePreferenceUtils(this);
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        String address = SharePreferenceMethodUtils.getUserSelectedAddress();
        if(!StringUtils.isEmpty(city)) {
            LoginUtils.gotoMain(this, city, address);
            finish();
        } else   {
            CitySelectUtils.gotoCityList(this, "start");
            finish();
        }
    }

	/**
	 * Consumes every back key press. With the activity extra "start" it calls goMain, and with any
	 * other non-null value it does nothing and stays open. With no extra it calls onBackPressed,
	 * which leaves the activity rather than stepping back through WebView history.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//返回键一
			String actv = getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY);
			if(ValidateUtil.isNotNull(actv)) {
				switch (actv) {
					case S_ACTIVITY_CODE.START:
						goMain();
						break;
				}
			} else {
				onBackPressed();
			}
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
