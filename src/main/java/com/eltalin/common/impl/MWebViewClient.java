/*
 * Loads every link in the same WebView and returns true, so no link is handed to another app.
 */
package com.eltalin.common.impl;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's base WebViewClient: pages open inside the WebView itself.
 */
public class MWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
