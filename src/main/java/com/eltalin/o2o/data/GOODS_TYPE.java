package com.eltalin.o2o.data;

/**
 * 商品类型
 */
public class GOODS_TYPE {
    /**
     * 普通商品
     */
    public static final int TYPE_NORMAL = 0x01;
    /**
     * 公司组合商品
     */
    public static final int TYPE_COMPANY = 0x08;
    /**
     * 公司与普通组合商品
     */
    public static final int TYPE_COMPANY_ANDNORMAL = 0x09;
}
