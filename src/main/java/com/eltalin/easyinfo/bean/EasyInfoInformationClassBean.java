/*
 * Gson target for the sub-categories under one category; @Data supplies the accessors.
 */
package com.eltalin.easyinfo.bean;

import java.util.List;

import lombok.Data;

/**
 * Answer of the sub-category list of a category.
 */
@Data
public class EasyInfoInformationClassBean {

    private String status;
    private List<DataBean> data;

    /**
     * One sub-category: its id is the typeId of the items in it.
     */
    @Data
    public static class DataBean {

        /**
         * Sent as typeId when an item list is requested for this sub-category.
         */
        private String id;
        private String name;
        private String code;
    }
}
