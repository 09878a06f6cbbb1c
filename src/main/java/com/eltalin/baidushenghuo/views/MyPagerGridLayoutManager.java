/*
 * Hands rows, columns and orientation straight to the gcssloop PagerGridLayoutManager and adds
 * nothing of its own.
 */
package com.eltalin.baidushenghuo.views;

import com.gcssloop.widget.PagerGridLayoutManager;

/**
 * The industry grid's paged layout: rows x columns per page, pages side by side or stacked.
 */
public class MyPagerGridLayoutManager extends PagerGridLayoutManager {

    public MyPagerGridLayoutManager(int rows, int columns, int orientation) {
        super(rows, columns, orientation);
    }
}
