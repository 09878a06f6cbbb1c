/*
 * Controls an activity's status bar in two ways. An instance adds its own view, as tall as the
 * status bar and hidden at first, to the top of the window's decor view. setStatusBarTintEnabled
 * and setStatusBarTintResource show and colour that view, which suits a layout that
 * setTranslucentStatus lets run under the bar. setStatusBarColor instead colours the bar itself
 * and sets its icon shade, on versions that support this.
 */
package com.eltalin.o2o.app;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.eltalin.baidushenghuo.utils.ScreenUtils;

/**
 * Status bar of a screen: translucent so the layout runs under it, a colour of its own, dark or
 * light icons, or a tint view of the status bar's height laid over the top of the screen.
 */
public class SystemBarTintManagerV2 {

    private final Activity activity;
    private View statusBarTintView;

    public SystemBarTintManagerV2(Activity activity) {
        this.activity = activity;
        // The decor view is cast to ViewGroup and given FrameLayout params with top gravity, so
        // the tint covers the top strip of the screen over the content.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(activity));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // The view stays hidden until setStatusBarTintEnabled(true), so building the manager alone
        // changes nothing on screen.
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(@ColorRes int res) {
        // The resource becomes the view's background, but it shows only once the tint is enabled.
        statusBarTintView.setBackgroundResource(res);
    }

    /**
     * The layout is drawn under a translucent status bar.
     */
    public static void setTranslucentStatus(Activity activity) {
        // Before KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = activity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
    }

    /**
     * Paints the status bar in the colour resource; isLight draws its icons dark, for light colours.
     */
    public static void setStatusBarColor(@ColorRes int colorRes, boolean isLight, Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared first, because a window with it set does not draw
            // the colour set here; this also undoes setTranslucentStatus.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
        // Below M the isLight argument has no effect, and below Lollipop the bar is not coloured
        // either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            if (isLight) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing the bit when isLight is false restores light icons that an earlier call
                // may have darkened; all other visibility bits are kept.
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(visibility);
        }
    }
}
