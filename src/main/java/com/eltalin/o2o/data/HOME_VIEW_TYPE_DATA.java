/*
 * Enum of home-page section kinds, each named in Chinese, in declaration order.
 */
package com.eltalin.o2o.data;

public enum HOME_VIEW_TYPE_DATA {
    顶部定位, 顶部商品分类, 商品列表,商品筛选, 活动上的轮播图, 活动专区, 为您推荐, 优选商家, 商家排序,商家空白
}
