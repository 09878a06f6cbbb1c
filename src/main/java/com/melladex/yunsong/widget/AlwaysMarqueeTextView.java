/*
 * Sets up a TextView in its constructor as one marquee line and overrides the focus check.
 */
package com.melladex.yunsong.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that always scrolls (marquee), focused or not.
 */
public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context) {
		this(context, null);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A limit of -1 repeats the marquee forever.
		setMarqueeRepeatLimit(-1);
	}

	/**
	 * TextView runs a marquee only while focused, so always reporting focus keeps it scrolling.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
