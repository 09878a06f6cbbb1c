/*
 * Gson target for the tip texts; @Data supplies the getters the tip screens read.
 */
package com.eltalin.easyinfo.bean;

import java.util.List;

import lombok.Data;

/**
 * Answer of the tip list (disclaimer, notice): status "1" with the tips in data.
 */
@Data
public class EasyInfoMZBean {

    private String status;
    private List<DataBean> data;

    /**
     * One tip: title (name), text (note) and picture (placeholder).
     */
    @Data
    public static class DataBean {

        /**
         * All three are optional text from the server, so any of them may be null.
         */
        private String name;
        private String note;
        private String placeholder;
    }
}
