/*
 * Gson target for the top-placement price options; @Data supplies the accessors.
 */
package com.eltalin.easyinfo.bean;

import java.util.List;

import lombok.Data;

/**
 * Answer of the top-placement price list.
 */
@Data
public class EasyInfoTopMoneyListBean {

    private String status;
    private List<DataBean> data;

    /**
     * Days on top and what they cost.
     */
    @Data
    public static class DataBean {

        /**
         * Both are text, so days and price have to be parsed before any arithmetic.
         */
        private String days;
        private String price;
    }
}
