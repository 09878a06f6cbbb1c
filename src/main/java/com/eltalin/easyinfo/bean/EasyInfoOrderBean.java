/*
 * Gson target for the user's top-placement orders; @Data supplies the accessors.
 */
package com.eltalin.easyinfo.bean;

import java.util.List;

import lombok.Data;

/**
 * Answer of the list of the user's top-placement orders.
 */
@Data
public class EasyInfoOrderBean {

    private String status;
    private List<DataBean> data;

    /**
     * One order: number (code), the item it is for (infoTime), days on top, money and status
     * ("99" paid and done).
     */
    @Data
    public static class DataBean {

        /**
         * code is the order number; it and the other fields stay text as the server sends them.
         */
        private String code;
        private String createTime;
        private String infoTime;
        private String days;
        private String money;
        /**
         * Compared as a String, so "99" must be matched as text, not as a number.
         */
        private String status;
        private String top_type_name;
        private String type_name;
    }
}
