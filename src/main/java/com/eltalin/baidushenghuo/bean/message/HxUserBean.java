/*
 * Jackson reads status and rows of name, signPhoto and hxAccount strings. The reply has no error
 * field here, so any error key is dropped as unknown.
 */
package com.eltalin.baidushenghuo.bean.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Chat users (ApiMessageActions.getHxUser).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class HxUserBean {
    private Integer status;
    private List<DataBean> data;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String name;
        private String signPhoto;
        private String hxAccount;
    }
}
