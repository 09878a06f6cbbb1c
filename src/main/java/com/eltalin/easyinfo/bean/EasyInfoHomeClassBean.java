/*
 * Gson target for the top-level categories shown on the home screen; @Data generates the
 * accessors.
 */
package com.eltalin.easyinfo.bean;

import java.util.List;

import lombok.Data;

/**
 * Answer of the top-level category list.
 */
@Data
public class EasyInfoHomeClassBean {

    private String status;
    private List<DataBean> data;

    /**
     * One top-level category: code picks the list screen ("qzzp" jobs, "fwzs" houses), url is
     * its icon.
     */
    @Data
    public static class DataBean {

        /**
         * Kept as a String, like every field here, so numeric ids are compared as text.
         */
        private String id;
        private String name;
        /**
         * Callers compare code against fixed strings to decide which list screen to open.
         */
        private String code;
        private String url;
    }
}
