/*
 * Jackson fills status, error and one row per status step, with createTime as a Long, the numeric
 * orderStatus and its names. Rows keep the order the server sent them in.
 */
package com.eltalin.baidushenghuo.bean.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The status history of an order (ApiOrderActions.getOrderStatus).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class OrderStatus {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private Long createTime;
        private String orderStatusNameLang;
        private String orderStatusName;
        /**
         * orderStatus is boxed, so check it for null before comparing.
         */
        private Integer orderStatus;
        private String userPhone;
    }
}
