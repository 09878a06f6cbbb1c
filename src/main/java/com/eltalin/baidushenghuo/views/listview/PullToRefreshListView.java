/*
 * Adds a centred text header row, shown only while a refresh runs, and a text footer that starts a
 * load when tapped or when scrolling stops with the last row in view. A refresh starts when a
 * touch, released while the first row shows, ends more than PULL_DISTANCE raw pixels below where
 * it went down. Both requests go to the IXListViewListener. Each stays marked as running, which
 * blocks repeats, until the caller invokes onLoad().
 */
package com.eltalin.baidushenghuo.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;

/**
 * A list that asks its listener for more rows when scrolled to its end (or when its footer is
 * tapped), and for a refresh when pulled down at its top; onLoad() ends either request. Like the
 * list it stands for, it holds a refresh header row, so the adapter's rows start at position 1.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Raw screen pixels, not scaled by density, so on denser screens the pull needed is physically
     * shorter.
     */
    private static final int PULL_DISTANCE = 150;

    private IXListViewListener mListViewListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private boolean mFooterAdded = false;
    /**
     * -1 means no ACTION_DOWN was recorded, so a release without one never starts a refresh.
     */
    private float mDownY = -1;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setText(R.string.loading);
        mHeaderView.setVisibility(GONE);
        // Added before any adapter is set and passed false so it cannot be selected; it always
        // takes position 0.
        addHeaderView(mHeaderView, null, false);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        // 10 dp in pixels, e.g. 20 px at density 2.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mHeaderView.setPadding(padding, padding, padding, padding);
        mFooterView.setPadding(padding, padding, padding, padding);
        mFooterView.setText(R.string.load_more);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The list listens to its own scrolling; a later setOnScrollListener call would replace
        // this listener and stop loading at the end of the list.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added only once, however many times an adapter is set, and always before
        // super.setAdapter.
        if (!mFooterAdded) {
            addFooterView(mFooterView);
            mFooterAdded = true;
        }
        // Re-syncs the footer with the load setting, which may have been changed before the footer
        // was added.
        mFooterView.setVisibility(mEnablePullLoad ? VISIBLE : GONE);
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /** Ends the refresh or load that is under way. */
    public void onLoad() {
        // Clears both flags, so one call ends a refresh and a load that run together.
        mPullRefreshing = false;
        mPullLoading = false;
        mHeaderView.setVisibility(GONE);
        mFooterView.setText(R.string.load_more);
    }

    private void startLoadMore() {
        // Also turns repeated end-of-list stops or footer taps into no-ops while a load is under
        // way.
        if (!mEnablePullLoad || mPullLoading || mListViewListener == null) return;
        mPullLoading = true;
        mFooterView.setText(R.string.loading);
        mListViewListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at raw y 400 and up at 600 is a move of 200 > 150, so with the
                // first row showing a refresh starts. Moves in between are ignored; only the two
                // end points count.
                if (mDownY >= 0 && mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && ev.getRawY() - mDownY > PULL_DISTANCE && mListViewListener != null) {
                    mPullRefreshing = true;
                    mHeaderView.setVisibility(VISIBLE);
                    mListViewListener.onRefresh();
                }
                mDownY = -1;
                break;
        }
        // Always passed on, so scrolling and clicks work whether or not a refresh started.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so with 20 adapter rows the last position
        // is 21, the footer. startLoadMore then checks whether loading is enabled.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
