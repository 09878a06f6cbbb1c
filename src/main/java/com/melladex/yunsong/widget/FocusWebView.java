/*
 * A WebView whose isFocused always returns true, so any focus check treats it as focused; its
 * constructors only pass their arguments to WebView.
 */
package com.melladex.yunsong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FocusWebView extends WebView {

	public FocusWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FocusWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FocusWebView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
