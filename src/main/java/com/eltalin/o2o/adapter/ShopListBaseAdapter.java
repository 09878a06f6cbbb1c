/*
 * Makes setData the one method every home shop-list adapter must offer, so the home screen can
 * hand over pages without knowing the row style.
 */
package com.eltalin.o2o.adapter;

import android.widget.BaseAdapter;

import com.eltalin.o2o.bean.ShopListBeanV2;

import java.util.List;

/**
 * The home shop list's adapter (normal, big-image or MeiTuan style rows): the home screen hands
 * each loaded page of shops to setData.
 */
public abstract class ShopListBaseAdapter extends BaseAdapter {

    public abstract void setData(List<ShopListBeanV2.DataBean> data);
}
