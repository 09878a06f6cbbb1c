/*
 * Gson target for the comments of one item; @Data supplies the accessors.
 */
package com.eltalin.easyinfo.bean;

import java.util.List;

import lombok.Data;

/**
 * Answer of the comment list of an item.
 */
@Data
public class EasyInfoReviewListBean {

    private String status;
    private List<DataBean> data;

    /**
     * One comment; with isNick "1" it shows nickName, else name. Its createTime pages the list.
     */
    @Data
    public static class DataBean {

        /**
         * The createTime of the last comment shown is used to ask for the next page of comments.
         */
        private String createTime;
        private String comment;
        private String isNick;
        private String nickName;
        private String name;
        private String signPhoto;
    }
}
