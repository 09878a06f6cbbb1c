/*
 * Tracks, from each onScroll call, how far down the list is, and starts one load when scrolling
 * stops with the last row on screen. isLoading blocks further loads until loadComplete() clears
 * it. The caller must therefore call loadComplete() after every page, also on failure, or no more
 * pages are asked for.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melladex.yunsong.R;

/**
 * ListView that asks for the next page when the user scrolls to its last row: it shows its
 * "loading" footer and calls {@link ILoadListener#onLoad()} once, until {@link #loadComplete()}.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    public interface ILoadListener {
        void onLoad();

        void onScrollStateChanged(AbsListView view);
    }

    private View footer;
    private View footerContent;
    private int totalItemCount;
    private int lastVisibleItem;
    private boolean isLoading;
    private ILoadListener iLoadListener;
    /** True while the list is moving (dragged or flung). */
    public boolean isScrolling;

    public LoadListView(Context context) {
        super(context);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        footer = LayoutInflater.from(context).inflate(R.layout.footer_load_list, null, false);
        footerContent = footer.findViewById(R.id.ll_load_footer);
        footerContent.setVisibility(View.GONE);
        // The footer is added once and stays; only its inner content is shown or hidden. Passing
        // false makes it not selectable.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setInterface(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Count of rows up to and including the last visible one: first 10 with 5 visible gives
        // 15, equal to a total of 15 when the end is reached. totalItemCount counts the footer
        // too, so the end means the footer row is on screen.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        if (iLoadListener != null) {
            // Called on every scroll callback, not only on state changes.
            iLoadListener.onScrollStateChanged(view);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        isScrolling = scrollState != SCROLL_STATE_IDLE;
        // Checked only when the list comes to rest, so a fling past the end asks once, not on
        // every scroll frame.
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            startLoad();
        }
    }

    /** Shows the footer and asks the listener for more, unless a load is already running. */
    private void startLoad() {
        if (!isLoading) {
            isLoading = true;
            footerContent.setVisibility(View.VISIBLE);
            if (iLoadListener != null) {
                iLoadListener.onLoad();
            }
        }
    }

    /** The page has arrived: the footer hides and the next scroll to the end loads again. */
    public void loadComplete() {
        isLoading = false;
        footerContent.setVisibility(View.GONE);
    }

    /**
     * Hides the footer but leaves isLoading as it is.
     */
    public void setFooterGone() {
        footerContent.setVisibility(View.GONE);
    }

    public void scrollFirst() {
        setSelection(0);
    }

    public void scrollTop() {
        setSelection(0);
    }

    /** A new first page is on its way: the loading footer shows until {@link #loadComplete()}. */
    public void setFooterVisible() {
        footerContent.setVisibility(View.VISIBLE);
    }
}
