package com.common.utils.cluster;

import android.graphics.drawable.Drawable;

/**
 * 聚合点的渲染: gives the background drawable of a cluster marker for the number of points it
 * holds.
 */
public interface ClusterRender {
    /**
     * 根据聚合点的元素数目返回渲染背景样式
     *
     * @param clusterNum 聚合点包含的元素数目
     */
    Drawable getDrawAble(int clusterNum);
}
