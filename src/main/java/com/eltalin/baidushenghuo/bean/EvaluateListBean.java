/*
 * Each review row carries up to four image URLs in fixed fields rather than a list; a review with
 * fewer images leaves the rest null.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Reviews of a shop or goods (ApiOrderActions.getCommentList).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class EvaluateListBean {
    private Integer status;
    private List<DataBean> data;
    private String error;
    /**
     * size is a field of its own, separate from the list, so nothing here ties it to data.size().
     */
    private Integer size;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        /**
         * createTime is a number, not formatted text, so a reader must format it before display.
         */
        private Long createTime;
        private String name;
        private String createUser;
        private String comment;
        private String image1Url;
        private String image2Url;
        private String image3Url;
        private String image4Url;
        private String signPhoto;
        private Integer star;
        private Integer isUnknownName;
        private String extra1;
    }
}
