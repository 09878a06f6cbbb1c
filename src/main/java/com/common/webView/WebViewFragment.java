/*
 * Hosts a web page in a fragment and links it to native screens in both directions. onCreateView
 * inflates the layout, and initView reads the fragment arguments to set the title bar and back
 * arrow and to build url, either as a network address or as an asset path. It then either fetches
 * one location fix and appends it to url before loading, or loads right away through initWebView.
 * Page script calls JYJSInterface to open native activities, payment or WeChat sharing, or to
 * close the host activity. Native screens answer through EventBus CommonEvent keys handled in
 * onEventMainThread, which reload url or call page functions. Image picks for the page's file
 * inputs go out through openImageChooserActivity and come back in onActivityResult.
 */
package com.common.webView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.activity.home.LocationActivity;
import com.eltalin.baidushenghuo.activity.order.OrderEvaluateActivityV2;
import com.eltalin.baidushenghuo.activity.order.OrderListOrderDetailActivity;
import com.eltalin.baidushenghuo.bean.AdressBeanH5;
import com.eltalin.baidushenghuo.bean.ShopCarH5Bean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.pay.wxConfig;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.common.impl.MWebViewClient;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener, so a swipe down runs onRefresh and reloads url.
 */
public class WebViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private TextView tv_title;
    private TextView tv_right;
    private ImageView img_left;
    private WebView webView;
    private String addr;
    private View viWholeView;
    /**
     * Address the WebView loads: empty until initView sets it, possibly extended with location
     * parameters, then reused by refresh and by reload events.
     */
    private String url = "";
    private RelativeLayout rl_title;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Tag saved by the seven-argument openNewPage; a later CommonEvent 37 runs its script only
     * when the event's op matches this tag, ignoring case.
     */
    private String backType = "";
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Request code that ties the picker started in openImageChooserActivity to its answer in
     * onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending callback for the single-file openFileChooser path; set to null after one delivery.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback for the onShowFileChooser path; cleared after each delivery so the next
     * request starts fresh.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Returns a fragment with no arguments; initView reads getArguments() straight away, so the
     * caller must attach a Bundle before the view is created.
     */
    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; initView finds every child view through this root.
        viWholeView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_webview, container, false);
        initView();
        return viWholeView;
    }

    protected void initView() {
        // Events arrive in onEventMainThread; onDestroyView unregisters, so registration follows
        // the view's lifetime, not the fragment's.
        EventBus.getDefault().register(this);
        webView = (WebView) viWholeView.findViewById(R.id.wv_ad);
        tv_title = (TextView) viWholeView.findViewById(com.eltalin.common.R.id.tv_title);
        tv_right = (TextView) viWholeView.findViewById(R.id.tv_right);
        img_left = (ImageView) viWholeView.findViewById(R.id.img_left);
        rl_title = (RelativeLayout) viWholeView.findViewById(R.id.rl_title);
        mSwipeLayout = (SwipeRefreshLayout) viWholeView.findViewById(R.id.mSwipeLayout);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(
                com.eltalin.common.R.color.holo_blue_bright, com.eltalin.common.R.color.holo_green_light,
                com.eltalin.common.R.color.holo_orange_light, com.eltalin.common.R.color.holo_red_light
        );
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // Concatenating with an empty string turns a missing title into the text "null" instead of
        // throwing.
        String title = "" + getArguments().get("title");
        tv_title.setText(title);
        int notShowTitle = 0;
        // getInt returns 0 for an absent key, so the title bar is hidden only when notShowTitle is
        // exactly 1.
        try {
            notShowTitle = getArguments().getInt("notShowTitle");
        } catch (Exception e) {
        }
        if (1 == notShowTitle) {
            rl_title.setVisibility(View.GONE);
        } else {
            rl_title.setVisibility(View.VISIBLE);
        }
        // The default of 1 is overwritten by getInt, which gives 0 for an absent key, so a Bundle
        // without isNet loads from assets.
        int isNet = 1;
        try {
            isNet = getArguments().getInt("isNet");
        } catch (Exception e) {
        }
        if (1 == isNet) {
            url = "" + getArguments().get("url");
        } else {
            url = "file:///android_asset/" + getArguments().get("url");
        }
        try {
            // An absent isShowBack reads as 0, so the back arrow is hidden unless the caller
            // passes 1.
            int isShowBack = getArguments().getInt("isShowBack");
            if (1 != isShowBack) {
                img_left.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
        int needLocation = 0;
        try {
            needLocation = getArguments().getInt("needLocation");
        } catch (Exception e) {
        }
        // needLocation 1 defers loading until the location callback has extended url; any other
        // value loads at once. Both paths end in initWebView.
        if (1 - needLocation == 0) {//定位
            initLocation();
        } else {//不定位
            initWebView();
        }
        initListener();
        webView = (WebView) viWholeView.findViewById(R.id.wv_ad);
    }

    private void initListener() {
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow hands over to the host activity's own back handling.
                getActivity().onBackPressed();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 初始化WebView设置并加载页面
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Paired with hideProgressDialog in onPageFinished.
        sysCommon.showProgressDialog(getActivity());
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // Script must be on for the page to reach JYJSInterface and for the javascript: calls made
        // in onEventMainThread.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);

        // Mixed-content modes exist only from Lollipop; compatibility mode lets an HTTPS page load
        // some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // These later calls override the zoom settings above, so zoom ends up off.
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        // Cache, database and geolocation files go in app-private folders made by getDir; mode 0
        // is MODE_PRIVATE.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(getActivity().getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getActivity().getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Page script sees this object as the global JYJSInterface; from API 17 only methods
        // marked JavascriptInterface can be called.
        webView.addJavascriptInterface(new JYJSInterface(), "JYJSInterface");
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(mWebChromeClient);

        // Loads url as it stands now, including any parameters initLocation appended.
        webView.loadUrl(url);
    }

    /**
     * Navigation handler: only http and https links load inside the WebView.
     */
    private WebViewClient mWebViewClient = new MWebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = false;
            if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ret = true;
            }
            return ret;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs when a page load ends, closing the progress shown by initWebView.
            sysCommon.hideProgressDialog();
            // Renders the whole fragment view through a hardware layer once content is ready.
            viWholeView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }


    };

    /**
     * Chrome client that sends the page's file inputs to the image picker.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {



        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (url == null) {
            }
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        // These openFileChooser methods carry no Override; older WebView versions call them by
        // name, and each stores its callback in uploadMessage.
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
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

        // Used from Lollipop on; returning true means the callback must be answered, which
        // onActivityResultAboveL does, even with null on cancel.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }
    };

    /**
     * Both chooser paths start here, and the answer returns to onActivityResult under
     * FILE_CHOOSER_RESULT_CODE; only image MIME types are offered.
     */
    private void openImageChooserActivity() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Methods page script can call; they run on the WebView's bridge thread, not the UI thread,
     * and they start native screens, show messages, finish the host activity or post events.
     */
    public class JYJSInterface {

        @JavascriptInterface
        public void sayHello(String str) {
            // Shows the page's string as a long toast.
            Toast.makeText(getActivity().getApplicationContext(), str, Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void openNewPage(String title, int isShowBack, int isNet, String url, int needLocation) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("isNet", isNet);
            intent.putExtra("isShowBack", isShowBack);
            intent.putExtra("needLocation", needLocation);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openNewPage(String title, int isShowBack, int isNet, String url, int needLocation, String data, String btype) {
            // Stores btype in backType so this page can react later to event 37 with the same
            // type; data rides along as an extra.
            backType = btype;
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("isNet", isNet);
            intent.putExtra("isShowBack", isShowBack);
            intent.putExtra("needLocation", needLocation);
            intent.putExtra("data", data);
            startActivity(intent);
        }


        @JavascriptInterface
        public void closePage(String str) {
            // Posts event 30 with str for other listeners, then finishes the host activity.
            EventBus.getDefault().post(new CommonEvent(30, str));
            getActivity().finish();
        }

        @JavascriptInterface
        public void closePage(int type, String str, int hasBackFun) {
            // Acts only for type 5: it finishes the host, then, when hasBackFun is 1, posts event
            // 37 carrying type and str, which case 37 of onEventMainThread compares with backType.
            if (5 == type) {
                getActivity().finish();
                if (1 == hasBackFun) {
                    EventBus.getDefault().post(new CommonEvent(37, type, str));
                }
            }
        }

        @JavascriptInterface
        public void closePage(String type, String str) {
            // Same effect as the one-argument form: event 30 with str, then finish.
            EventBus.getDefault().post(new CommonEvent(30, str));
            getActivity().finish();
        }

        @JavascriptInterface
        public void openNewNativePage(String type, String title, String data) {
            Intent intent = null;
            switch (type) {
                case "1"://选择用户地址
                    addr = data;
                    // Opens the address list in mode 3 with the page's data.
                    intent = new Intent(getActivity(), AddressListActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                    break;
                case "11"://地图选择地址
                    addr = data;
                    intent = new Intent(getActivity(), LocationActivity.class);
                    // Prefers the coordinates the user picked; if either is empty both fall back
                    // to the device location, and to "0.0" if that was never saved.
                    String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                    String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                    if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                        lat = sharePreferenceUtils.getString("userLocationLat", "0.0");
                        lng = sharePreferenceUtils.getString("userLocationLng", "0.0");
                    }
                    intent.putExtra("city", sharePreferenceUtils.getString("userSelectedCity", "北京"));
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("selectType", "address_webview");
                    startActivity(intent);
                    break;
                case "5"://分享

                    String name = "";
                    // Share title starts with the share name when set, else the user name.
                    if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareName())) {
                        name = SharePreferenceMethodUtils.getShareName();
                    } else {
                        name = SharePreferenceMethodUtils.getShareUserName();
                    }
                    String wxAppId = wxConfig.getWxAppId(getActivity());
                    // Builds a webpage message for a chat session, with data as the link.
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), wxAppId);
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = data;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = name + "分享一个现金红包给你，马上行动起来吧！";
                    msg.description = "供享同城，您的掌上管家！";
                    // The launcher icon is scaled to 150 by 150 for the thumbnail, and the full
                    // bitmap is recycled since only the scaled copy is used after this.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                    bmp.recycle();
                    msg.thumbData = WebViewActivity.bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Transaction id is "webpage" followed by the current time in milliseconds.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                    break;
                case "22"://订单详情
                    // Expects "orderNo,status", e.g. "A123,2" opens order A123 with orderStatus 2;
                    // data without a comma opens nothing, and a status that is not a number makes
                    // parseInt throw.
                    if (!TextUtils.isEmpty(data) && data.contains(",")) {
                        String[] list = data.split(",");
                        intent = new Intent(getActivity(), OrderListOrderDetailActivity.class);
                        intent.putExtra("orderNo", list[0]);
                        if (list.length > 1 && !TextUtils.isEmpty(list[1])) {
                            intent.putExtra("orderStatus", Integer.parseInt(list[1]));
                        }
                        startActivity(intent);
                    }
                    break;
                case "24"://购物车下单
                    if (!TextUtils.isEmpty(data)) {
                        // Parses the cart JSON and turns each goods entry into a ShopCarBean,
                        // copying shop-level fields such as delivery mode, fee and coordinates
                        // onto every item.
                        ShopCarH5Bean bean = new Gson().fromJson(data, ShopCarH5Bean.class);//转换成对象
                        if (bean != null && bean.getGoodsArray() != null && bean.getGoodsArray().size() > 0) {
                            //补充购物车其他信息
                            String username = SharePreferenceMethodUtils.getShareUserName();

                            List<ShopCarBean> shopCarBeanList = new ArrayList<>();
                            for (int i = 0; i < bean.getGoodsArray().size(); i++) {
                                ShopCarBean carBean = new ShopCarBean();
                                // Every item is marked single-spec, with spec id 0 and mark id 0.
                                carBean.setMarkId(0);
                                carBean.setUsername(username);
                                carBean.setShopId(bean.getShopInfo().getId());
                                carBean.setCategoryId(bean.getGoodsArray().get(i).getCategoryId());
                                carBean.setGoodsId(bean.getGoodsArray().get(i).getId());
                                carBean.setSpecsId(0l);
                                carBean.setGoodsName(bean.getGoodsArray().get(i).getName());
                                carBean.setPrice(bean.getGoodsArray().get(i).getPrice());
                                carBean.setIsMultiSpecs(0);
                                carBean.setNumber(bean.getGoodsArray().get(i).getGoodCount());
                                carBean.setIsPeisong(bean.getShopInfo().getIsPeiSong());
                                carBean.setIsDaodian(bean.getShopInfo().getIsDaoDian());
                                carBean.setLat(bean.getShopInfo().getLat());
                                carBean.setLng(bean.getShopInfo().getLng());
                                carBean.setYunfei(bean.getShopInfo().getYunfei() + "");
                                carBean.setStartFree(bean.getShopInfo().getStartFree() + "");
                                carBean.setStartFree(bean.getShopInfo().getStartFree() + "");
                                carBean.setStock(bean.getGoodsArray().get(i).getStock());
                                carBean.setPacketPrice(bean.getShopInfo().getPacketPrice());
                                shopCarBeanList.add(carBean);

                            }
                            // The confirm screen gets the item list plus the shop's details;
                            // ArrayList is Serializable, so the list passes as one extra.
                            intent = new Intent(getActivity(), OrderSureActivity.class);
                            intent.putExtra("list", (Serializable) shopCarBeanList);
                            intent.putExtra("shopId", bean.getShopInfo().getId());
                            intent.putExtra("shopName", bean.getShopInfo().getShopName());
                            intent.putExtra("isPeiSong", bean.getShopInfo().getIsPeiSong());
                            intent.putExtra("isDaoDian", bean.getShopInfo().getIsDaoDian());
                            intent.putExtra("yunfei", bean.getShopInfo().getYunfei() + "");
                            intent.putExtra("shoplat", bean.getShopInfo().getLat() + "");
                            intent.putExtra("shoplng", bean.getShopInfo().getLng() + "");
                            intent.putExtra("type2", "3");
                            intent.putExtra("hasOrder", 1);
                            startActivity(intent);
                        } else {
                            // Shown when the JSON has no goods, or parses to null.
                            ToastUtil.showToast(getActivity(), "无商品信息！");
                        }

                        System.out.print(bean);
                    }

                    break;
                case "pingjia":
                case "paotui_pingjia":
                    // Both rating types open the same screen; data is the order number, and a
                    // non-empty title must parse as a long id or parseLong throws.
                    intent = new Intent(getActivity(), OrderEvaluateActivityV2.class);
                    intent.putExtra("orderNo", data);
                    if (!TextUtils.isEmpty(title)) {
                        intent.putExtra("id", Long.parseLong(title));
                    }
                    startActivity(intent);
                    break;
                case "openNativeWebView":
                    // Opens data with whatever app the system picks for its URI, e.g. a browser
                    // for an https link.
                    Uri uri = Uri.parse(data);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

        @JavascriptInterface
        public void openPayPage(String title, String orderNo, String money) {
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra("title", title);
            // Prefixing makes a null order number the text "null" rather than a missing extra.
            intent.putExtra("orderNo", "" + orderNo);
            intent.putExtra("totalprice", money);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openPayPage(String title, String orderNo, String money, String orderType, String orderStatus) {
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("orderNo", "" + orderNo);
            intent.putExtra("totalprice", money);
            intent.putExtra("orderType", orderType);
            intent.putExtra("orderStatus", orderStatus);
            intent.putExtra("sysPayType", "haoguanjia");
            startActivity(intent);
        }

    }

    /**
     * EventBus calls this on the main thread for each posted CommonEvent; the key picks the action
     * and other keys are ignored.
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        switch (commonEvent.getKey()) {
            // Keys 24 and 70 reload url when it is set.
            case 24:
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
                break;
            case 62:
            case 79://打开新的网页url
                if (!TextUtils.isEmpty(commonEvent.getValue())) {
                    String loadurl = "file:///android_asset/" + commonEvent.getValue();
                    webView.loadUrl(loadurl);
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        webView.loadUrl(url);
                    }
                }
                break;
            case 8:
                // Calls cleanH5 in the current page, which the page must define.
                webView.loadUrl("javascript:cleanH5();");
                break;
            case 42://选择地址成功
                // Builds an address object for the page, preferring the snippet over the full
                // address, and hands it as JSON to addAddressStr inside single quotes.
                SiteBean siteBean = (SiteBean) commonEvent.getObj();
                if (siteBean != null) {
                    AdressBeanH5 bean = new AdressBeanH5();
                    if (!TextUtils.isEmpty(siteBean.getSnippet())) {
                        bean.setFromAddress(siteBean.getSnippet());
                    } else {
                        bean.setFromAddress(siteBean.getAdress());
                    }
                    bean.setFromCity(siteBean.getCity());
                    bean.setFromCounty(siteBean.getCounty());
                    bean.setFromLat(siteBean.getLat() + "");
                    bean.setFromLng(siteBean.getLng() + "");
                    bean.setFromProvince(siteBean.getProvince());
                    String siteBeanInfoJson = new Gson().toJson(bean);

                    webView.loadUrl("javascript:addAddressStr('" + siteBeanInfoJson + "');");
                }
                break;
            case 53://支付成功通知h5
                String shopId = commonEvent.getValue();
                // The value goes in unquoted, so payorder gets it as a script literal, e.g. value
                // 12 calls payorder(12).
                webView.loadUrl("javascript:payorder(" + shopId + ");");
                break;
            case 70:
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
                break;
            case 37:
                // Op is made text so it can be compared with backType; on a match the event
                // object's text runs as script.
                String type = "" + commonEvent.getOp();
                if (!TextUtils.isEmpty(backType) && !TextUtils.isEmpty(type)) {
                    if (backType.equalsIgnoreCase(type)) {
                        webView.loadUrl("javascript:" + commonEvent.getObj());
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads url and stops the spinner at once, without waiting for the page to finish.
        webView.loadUrl(url);
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    private String buildTransaction(final String type) {
        // A null type gives just the timestamp; otherwise the type comes first, as in "webpage"
        // plus the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Ignored unless a chooser callback is still pending.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = null;
            // A cancelled pick leaves result null, which is still delivered so the page's request
            // completes.
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            // The Lollipop callback wins when both are set.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // Several picks come in ClipData and one pick in the data string; when both exist the
            // data string replaces the list, e.g. two ClipData items plus a data string give one
            // URI.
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
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Null results tell the page the pick was cancelled.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void onDestroyView() {
        // Matches the register in initView so the bus stops delivering to this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created in initLocation and stopped by its own callback after the first answer.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

    /**
     * Asks for one high-accuracy fix with address, showing progress while waiting; initWebView
     * then runs from the callback instead of from initView.
     */
    private void initLocation() {
        sysCommon.showProgressDialog(getActivity());
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        String province = amapLocation.getProvince();//省信息
                        String city = amapLocation.getCity();//城市信息
                        String county = amapLocation.getDistrict();//区县信息
                        String address = amapLocation.getAddress();//地址
                        double lat = amapLocation.getLatitude();//获取纬度
                        double lng = amapLocation.getLongitude();//获取经度

                        url = url + "&city=" + city + "&province=" + province + "&lat=" + lat + "&lng=" + lng + "&county=" + county + "&address=" + address;
                        initWebView();
                    } else {
                        // On a failed fix the error is logged and the page still loads with url
                        // unchanged.
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        initWebView();
                    }
                    // Stops the client after the answer, success or not.
                    mLocationClient.stopLocation();
                }
            }
        };
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);//是否单次定位
        mLocationOption.setNeedAddress(true);//详细地址
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }
}
