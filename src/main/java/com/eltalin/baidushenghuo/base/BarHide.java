package com.eltalin.baidushenghuo.base;

/**
 * Selects which system bars to hide or show; FLAG_HIDE_BAR covers both bars at once.
 */
public enum  BarHide {
    /**
     * Hide the status bar
     */
    FLAG_HIDE_STATUS_BAR,

    /**
     * Hide the navigation bar
     */
    FLAG_HIDE_NAVIGATION_BAR,

    /**
     * Hide all bars
     */
    FLAG_HIDE_BAR,

    /**
     * Show all bars
     */
    FLAG_SHOW_BAR,
}
