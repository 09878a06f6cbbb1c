package com.eltalin.baidushenghuo.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.Collection;
import java.util.Map;

/**
 * Helpers for lists laid inside a ScrollView, inflating item views, and empty checks.
 */
public class SysUtils {

    /**
     * Gives the list the height of all its rows and dividers, so inside the ScrollView it shows
     * every row instead of scrolling on its own.
     */
    public static void setListViewHeight(ScrollView scrollView, ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    /**
     * As above, for a paged list: fillScreen makes the list at least a screen high, so the
     * ScrollView can reach its bottom and load the next page; scrollToTop shows the first rows again.
     */
    public static void setListViewHeight(Activity activity, ScrollView scrollView, ListView listView,
                                         boolean fillScreen, boolean scrollToTop) {
        setListViewHeight(scrollView, listView);
        if (fillScreen && activity != null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            if (params.height < metrics.heightPixels) {
                params.height = metrics.heightPixels;
                listView.setLayoutParams(params);
            }
        }
        if (scrollToTop) {
            scrollView.scrollTo(0, 0);
        }
    }

    public static View getItemView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * True for null, an empty text, collection or map.
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }
}
