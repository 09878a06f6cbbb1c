package com.eltalin.o2o.data;

/**
 * 活动的变种的变种
 */
public class ACTIVITY_TYPE {
    /**
     * 平台
     */
    public static final int TYPE_PLATFORM = 0x01;

    /**
     * 代理的
     */
    public static final int TYPE_PROXY = 0x03;
}
