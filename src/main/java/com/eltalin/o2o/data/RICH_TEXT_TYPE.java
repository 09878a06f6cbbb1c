/*
 * Interface fields are implicitly public static final, so these ids are constants. The values 1,
 * 4, 5, 7 and 8 leave gaps.
 */
package com.eltalin.o2o.data;

public interface RICH_TEXT_TYPE {
    /**
     * 公司介绍
     */
    int RICH_TEXT_COMPANY = 8;
    /**
     * 服务协议
     */
    int RICH_TEXT_FUWU = 5;
    /**
     * 隐私政策
     */
    int RICH_TEXT_YINSI = 4;
    /**
     * 注册协议
     */
    int RICH_TEXT_ZHUCE = 1;
    /**
     *用户协议
     */
    int RICH_TEXT_AGREEMENT = 7;

}
