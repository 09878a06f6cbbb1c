/*
 * Jackson fills status, error and the notice rows. id is a string and createTim a Long number as
 * sent.
 */
package com.eltalin.baidushenghuo.bean.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * System notices (ApiMessageActions.getNoticeList).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class NoticeListBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private Integer type;
        private Integer contentType;
        private String typeName;
        private String title;
        private String content;
        private String id;
        private Long createTim;
        /**
         * isRead is primitive, so a notice whose reply leaves it out reads as 0.
         */
        private int isRead;
        private String fromUser;
    }
}
