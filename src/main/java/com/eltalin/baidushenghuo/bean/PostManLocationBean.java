/*
 * Jackson reads status, an error text and a nested lat/lng pair into these wrapper-typed fields.
 * When the reply leaves out any of them, that field stays null.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Where the courier of an order is (ApiOrderActions.getPostLocation).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class PostManLocationBean {
    private Integer status;
    private InfoBean info;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoBean {
        private Double lat;
        private Double lng;
    }
}
