/*
 * Maps each row model class to an int view type through one overload per class, and turns a type
 * plus an inflated item view into a view holder. Models pick their overload themselves through
 * Visitable.type.
 */
package com.common.mulitTypeRV.mulittype.factory;

import android.view.View;

import com.common.mulitTypeRV.mulittype.bean.BannerBean;
import com.common.mulitTypeRV.mulittype.bean.BannerBeanV3;
import com.common.mulitTypeRV.mulittype.bean.ContentBean;
import com.common.mulitTypeRV.mulittype.viewholder.BaseViewHolder;

/**
 * desc   : 数据不同，产生布局将也不同根据产生一个view hoder
 *
 */
public interface TypeFactory {
    //基类处理方法
    BaseViewHolder createViewHolder(int type, View itemView);

    int type(BannerBean data);
    int type(ContentBean data);
    int type(BannerBeanV3 bannerBeanV3);

}
