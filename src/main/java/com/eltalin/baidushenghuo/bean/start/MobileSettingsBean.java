/*
 * Jackson reads status and a list of code, val and note strings. No lookup by code is built here,
 * so finding one setting means scanning the list.
 */
package com.eltalin.baidushenghuo.bean.start;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Settings for the mobile app, code and value (ApiHomeActions.getMobileSettings).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class MobileSettingsBean {
    private Integer status;
    private List<DataBean> data;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String val;
        private String code;
        private String note;
    }
}
