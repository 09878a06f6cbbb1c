// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout): the last child is the surface, the
// view added with addDrag(Right, ..) (or else the first child) the menu behind it; a sideways drag to the
// left opens the menu, pulling it out with the surface (PullOut) or uncovering it (LayDown).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private final GestureDetector gestureDetector;
    private DoubleClickListener doubleClickListener;
    private ShowMode showMode = ShowMode.PullOut;
    private View menu;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    View surface = getSurfaceView();
                    boolean onSurface = surface != null && e.getX() >= surface.getLeft() + surface.getTranslationX()
                            && e.getX() < surface.getRight() + surface.getTranslationX();
                    doubleClickListener.onDoubleClick(SwipeLayout.this, onSurface);
                }
                return true;
            }
        });
    }

    /**
     * Only the Right edge is kept here, and a child given for Left, Top or Bottom is ignored,
     * unlike AndroidSwipeLayout, which takes a drag view for each of the four edges.
     */
    public void addDrag(DragEdge dragEdge, View child) {
        if (dragEdge == DragEdge.Right) {
            menu = child;
            requestLayout();
        }
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener l) {
        swipeListeners.add(l);
    }

    public void setOnDoubleClickListener(DoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    public void close() {
        close(true);
    }

    /**
     * The smooth flag is ignored here, so the surface always jumps back at once, whereas
     * AndroidSwipeLayout slides it back when smooth is true.
     */
    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null || surface.getTranslationX() == 0 && !open) {
            return;
        }
        for (SwipeListener l : swipeListeners) {
            l.onStartClose(this);
        }
        setOffset(0);
        open = false;
        for (SwipeListener l : swipeListeners) {
            l.onClose(this);
        }
    }

    private void openMenu() {
        setOffset(-menuWidth());
        open = true;
        for (SwipeListener l : swipeListeners) {
            l.onOpen(this);
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getMenuView() {
        if (menu != null) {
            return menu;
        }
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int menuWidth() {
        View m = getMenuView();
        return m == null ? 0 : m.getWidth();
    }

    private void setOffset(float offset) {
        View surface = getSurfaceView();
        View m = getMenuView();
        if (surface == null) {
            return;
        }
        surface.setTranslationX(offset);
        if (m != null && m != surface) {
            m.setTranslationX(showMode == ShowMode.PullOut ? m.getWidth() + offset : 0);
        }
        for (SwipeListener l : swipeListeners) {
            l.onUpdate(this, (int) offset, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View m = getMenuView();
        if (m != null && m != getSurfaceView()) {
            int w = m.getMeasuredWidth();
            m.layout(getWidth() - getPaddingRight() - w, m.getTop(), getWidth() - getPaddingRight(), m.getBottom());
            float offset = getSurfaceView().getTranslationX();
            m.setTranslationX(showMode == ShowMode.PullOut ? w + offset : 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && getMenuView() != null) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        View surface = getSurfaceView();
        startOffset = surface == null ? 0 : surface.getTranslationX();
        dragging = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getMenuView() == null) {
                    return false;
                }
                if (!dragging) {
                    dragging = true;
                    if (!open) {
                        for (SwipeListener l : swipeListeners) {
                            l.onStartOpen(this);
                        }
                    }
                }
                float offset = Math.max(-menuWidth(), Math.min(0, startOffset + ev.getX() - downX));
                setOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    for (SwipeListener l : swipeListeners) {
                        // Both velocities are always passed as zero here, while AndroidSwipeLayout
                        // passes the velocity with which the drag was released.
                        l.onHandRelease(this, 0, 0);
                    }
                    // Here, opening depends only on whether the surface has moved past half the
                    // menu width; AndroidSwipeLayout also weighs the release velocity, so a fast
                    // fling can open or close the menu.
                    if (-getSurfaceView().getTranslationX() > menuWidth() / 2f) {
                        openMenu();
                    } else {
                        close(true);
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
