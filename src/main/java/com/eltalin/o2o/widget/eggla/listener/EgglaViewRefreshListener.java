/*
 * Callback that a view implements so it can be told to reload its displayed data.
 */
package com.eltalin.o2o.widget.eggla.listener;

/**
 * Eggla:View进行刷新的监听,用于展示的数据有变化 view的数据都要有变化
 */
public interface EgglaViewRefreshListener {
    void onRefresh();
}
