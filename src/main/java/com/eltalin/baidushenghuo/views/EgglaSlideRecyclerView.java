/*
 * Turns sideways drags on a RecyclerView row into scrolling of that row's own content, which
 * brings its trailing children into view. A DOWN records the start point and the row under it and
 * closes any other open row. A mostly sideways MOVE past the touch slop is intercepted; from then
 * on onTouchEvent scrolls the row, and on release it snaps the row fully open or shut. openItem,
 * touchItem and sliding carry this state between the two methods.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * An order list whose rows slide left to uncover a menu: a row whose layout holds the content and,
 * after it, the menu can be dragged sideways by up to the menu's width; it stays open past half
 * way. Only one row is open at a time; closeMenu() closes it.
 */
public class EgglaSlideRecyclerView extends RecyclerView {

    private final int touchSlop;
    private View openItem;
    private View touchItem;
    private float downX;
    private float downY;
    private boolean sliding;

    public EgglaSlideRecyclerView(Context context) {
        this(context, null);
    }

    public EgglaSlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaSlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The width a row can slide: its menu, the children after the first. */
    private static int menuWidth(View item) {
        // A row that isn't a ViewGroup, or that has only one child, gives 0 and so can never
        // slide.
        if (!(item instanceof ViewGroup)) return 0;
        ViewGroup group = (ViewGroup) item;
        int width = 0;
        for (int i = 1; i < group.getChildCount(); i++) {
            width += group.getChildAt(i).getWidth();
        }
        return width;
    }

    public void closeMenu() {
        if (openItem != null) {
            // scrollTo(0, 0) puts the content back in place, which hides the menu.
            openItem.scrollTo(0, 0);
            openItem = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                sliding = false;
                touchItem = findChildViewUnder(e.getX(), e.getY());
                if (openItem != null && openItem != touchItem) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                // Vertical or short drags fall through to the RecyclerView so the list still
                // scrolls; rows without a menu never slide.
                if (touchItem != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && menuWidth(touchItem) > 0) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || touchItem == null) {
            return super.onTouchEvent(e);
        }
        int max = menuWidth(touchItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A drag starts from the row's current state, so an open row begins at max. For
                // example, with max 200 and the row closed, moving the finger 120 px left gives x
                // = 0 - (-120) = 120, which is then clamped to the range 0 to 200.
                int start = touchItem == openItem ? max : 0;
                int x = (int) (start - (e.getX() - downX));
                touchItem.scrollTo(Math.max(0, Math.min(max, x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width the row opens fully, otherwise it shuts: 120 > 100
                // opens it to 200.
                if (touchItem.getScrollX() > max / 2) {
                    touchItem.scrollTo(max, 0);
                    openItem = touchItem;
                } else {
                    touchItem.scrollTo(0, 0);
                    if (openItem == touchItem) openItem = null;
                }
                sliding = false;
                return true;
        }
        return true;
    }
}
