/*
 * Jackson fills status and a list of code/value rows from the settings reply and skips unknown
 * keys. Lombok adds getters and setters that return this, so calls can be chained.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Errand (paotui) settings (ApiHomeActions.getPaotuiSettings); code 7 holds the delivery price rule.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class PaotuiSettingsBean {
    private Integer status;
    private List<DataBean> data;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        /**
         * Boxed, so a row without a code reads as null, and unboxing it throws.
         */
        private Integer code;
        private String val;
        private String rang;
        private String pre;
    }
}
