/*
 * Holds an error, a status and an InfoBean of numeric settings, all as public fields without
 * accessors.
 */
package com.eltalin.baidushenghuo.bean;

import java.io.Serializable;

/**
 * 积分
 */

public class IntegralData implements Serializable {

    public String error;
    public InfoBean info;
    public Integer status;

    public static class InfoBean implements Serializable {
        public Double eachOffsetCash;
        public Double integralForEach;
        public Integer isConvertPro;
        public Integer isOpenIntegral;
        public Integer isOpenOffset;
        /**
         * Starts at 0L, unlike the other wrapper fields, which start null.
         */
        public Long integral = 0L;

    }
}
