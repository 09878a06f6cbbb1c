// Stand-in for com.blankj.utilcode.util.KeyboardUtils (AndroidUtilCode): the full-screen soft keyboard fix
// (Android bug 5497): the content shrinks to the visible frame when the keyboard shows.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void fixAndroidBug5497(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int previous;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                int usable = r.bottom;
                if (usable != previous && usable > 0) {
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    lp.height = usable;
                    child.requestLayout();
                    previous = usable;
                }
            }
        });
    }
}
