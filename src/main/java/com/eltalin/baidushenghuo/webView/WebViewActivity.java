package com.eltalin.baidushenghuo.webView;

import com.common.webView.WebViewActivityV2;

/**
 * The first version's web page screen. Its callers pass the same extras ("url", "title", "isNet",
 * "isShowBack", "needLocation") as WebViewActivityV2 reads, so it is that screen.
 */
public class WebViewActivity extends WebViewActivityV2 {
}
