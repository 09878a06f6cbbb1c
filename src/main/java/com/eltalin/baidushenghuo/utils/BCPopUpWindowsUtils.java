/*
 * A shared helper that holds one PopupWindow and the activity it dims. getPopUpWindows builds the
 * window and must be called before showCenterOfView, which dims the activity and then shows the
 * window. The dim is undone when the window is dismissed.
 */
package com.eltalin.baidushenghuo.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds a pop-up window around a content view and shows it centred over a view, dimming the
 * activity behind it to the given alpha until it is dismissed.
 */
public class BCPopUpWindowsUtils {

    /**
     * Created on the first getIstnace call and shared by all callers. Building a new window
     * therefore replaces the window and activity held from the previous call.
     */
    private static BCPopUpWindowsUtils instance;
    private PopupWindow popupWindow;
    private Activity activity;
    private float alpha = 1f;

    public static BCPopUpWindowsUtils getIstnace() {
        if (instance == null) {
            instance = new BCPopUpWindowsUtils();
        }
        return instance;
    }

    /** Width or height of 0 or less means wrap the content. */
    public BCPopUpWindowsUtils getPopUpWindows(View contentView, int width, int height, Activity activity, float alpha, boolean focusable) {
        this.activity = activity;
        // Stored for showCenterOfView: 1 leaves the activity undimmed, and 0.5 makes its window
        // half transparent.
        this.alpha = alpha;
        popupWindow = new PopupWindow(contentView,
                width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        // A transparent background keeps the content's own look. PopupWindow needs a background so
        // that outside touches and the back key can dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside taps close the window exactly when it is focusable.
        popupWindow.setOutsideTouchable(focusable);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by outside tap, back key or code, restores full
                // opacity.
                setBackgroundAlpha(1f);
            }
        });
        return this;
    }

    public BCPopUpWindowsUtils getPopUpWindows(View contentView, int width, int height, Activity activity, float alpha, boolean focusable, int animationStyle) {
        getPopUpWindows(contentView, width, height, activity, alpha, focusable);
        // Set after the window is built and before it is shown, so the style applies to the show
        // animation.
        popupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    public PopupWindow showCenterOfView(View parent) {
        setBackgroundAlpha(alpha);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    private void setBackgroundAlpha(float value) {
        // Without a stored activity there is no window to dim, so nothing changes.
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = value;
        activity.getWindow().setAttributes(lp);
    }
}
