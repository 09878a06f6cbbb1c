/*
 * On success, info carries the new order number and the amount to pay. mustPayMoney is a boxed
 * Double, so a reply without info or without the amount leaves a null to check.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The answer to an order submit (ApiOrderActions.getOrderSubmit): order number and amount to pay.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class OrderBackBean {
    private Integer status;
    private InfoBean info;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoBean {
        private Double mustPayMoney;
        private String orderNo;
    }
}
