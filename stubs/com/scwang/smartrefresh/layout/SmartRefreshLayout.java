// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.0 "Loadmore" API):
// a frame around one content view; pulling down past the header height while the content is at its top
// calls the refresh listener, pulling up past footerHeight x triggerRate while it is at its bottom calls the
// load-more listener; finishRefresh/finishLoadmore bring the content back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final float density;
    private final int touchSlop;
    private float dragRate = 0.5f;
    private int reboundDuration = 250;
    private float headerHeight;
    private float footerHeight;
    private float footerTriggerRate = 1f;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean noMoreData;
    private int state = IDLE;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private TextView header;
    private TextView footer;
    private View content;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = 100 * density;
        footerHeight = 60 * density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a ClassicsHeader child becomes the header, and the first other child becomes the
        // content. A footer declared in the layout is taken as content or ignored, and a plain
        // TextView footer is always added. The library instead takes any RefreshHeader or
        // RefreshFooter child in those places.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (TextView) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headerHeight, Gravity.TOP));
        }
        header.setVisibility(INVISIBLE);
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setVisibility(INVISIBLE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, (int) footerHeight, Gravity.BOTTOM));
        if (content != null) {
            content.bringToFront();
        }
    }

    // ---- settings

    public SmartRefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    public SmartRefreshLayout setReboundDuration(int duration) {
        reboundDuration = duration;
        return this;
    }

    /** Height in dp. */
    public SmartRefreshLayout setFooterHeight(float heightDp) {
        footerHeight = heightDp * density;
        if (footer != null) {
            footer.getLayoutParams().height = (int) footerHeight;
            footer.requestLayout();
        }
        return this;
    }

    public SmartRefreshLayout setFooterTriggerRate(float rate) {
        footerTriggerRate = rate;
        return this;
    }

    public SmartRefreshLayout setPrimaryColors(int... colors) {
        // Only the first color is used, as this layout's background; the library passes the colors
        // to its header and footer.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        // Load-more is always switched back on here, even after setEnableLoadmore(false), while
        // the library keeps a choice made by hand.
        if (listener != null) {
            enableLoadmore = true;
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadmoreListener(listener);
    }

    // ---- finishing

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The content springs back at once; the library's finishRefresh() keeps the refreshing
        // header shown for up to a second after the refresh began.
        if (state == REFRESHING) {
            state = IDLE;
            noMoreData = false;
            rebound();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
            rebound();
        }
        return this;
    }

    /** Ends loading and asks for no more pages until the next refresh. */
    @Override
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        noMoreData = true;
        if (footer != null) {
            footer.setText("没有更多数据了");
        }
        if (state == LOADING) {
            state = IDLE;
            rebound();
        }
        return this;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    private void rebound() {
        if (content != null) {
            content.animate().translationY(0).setDuration(reboundDuration).start();
        }
        if (header != null) {
            header.setVisibility(INVISIBLE);
        }
        if (footer != null && !noMoreData) {
            footer.setVisibility(INVISIBLE);
        }
    }

    // ---- the pull

    private boolean canPullDown() {
        return enableRefresh && state == IDLE && content != null && !content.canScrollVertically(-1);
    }

    /**
     * Load-more starts here only from a pull past the footer trigger; by default the library also
     * starts it when the list scrolls to its bottom.
     */
    private boolean canPullUp() {
        return enableLoadmore && !noMoreData && state == IDLE && content != null
                && !content.canScrollVertically(1);
    }

    /** The content's own scrolling may not keep the pull from this layout: it is taken only at the content's ends. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = (ev.getY() - downY) * dragRate;
                if (offset > 0 && canPullDown()) {
                    dragging = true;
                    content.setTranslationY(offset);
                    header.setVisibility(VISIBLE);
                    header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉可以刷新");
                } else if (offset < 0 && canPullUp()) {
                    dragging = true;
                    content.setTranslationY(offset);
                    footer.setVisibility(VISIBLE);
                    footer.setText("上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && content != null) {
                    release(content.getTranslationY());
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release(float offset) {
        if (offset >= headerHeight && canPullDown()) {
            state = REFRESHING;
            content.setTranslationY(headerHeight);
            header.setText("正在刷新...");
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (-offset >= footerHeight * footerTriggerRate && canPullUp()) {
            state = LOADING;
            content.setTranslationY(-footerHeight);
            footer.setText("正在加载...");
            if (loadmoreListener != null) {
                loadmoreListener.onLoadmore(this);
            }
        } else {
            rebound();
        }
    }
}
