/*
 * Throttles clicks: subclasses put their action in onSingleClick, and onClick calls it only when
 * at least a second has passed since the last accepted click.
 */
package com.eltalin.o2o.utils;

import android.view.View;

/**
 * A click listener that lets one click through per interval, so a quick double tap acts once.
 */
public abstract class CustomClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // With clicks at 0, 400 and 1100 ms, the first and third pass; a dropped click does not
        // restart the interval.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick();
        }
    }

    protected abstract void onSingleClick();
}
