/*
 * Jackson reads status, error and a list of specification types. Each row carries selSpecs and
 * selSpecsIds as plain strings, and this class parses neither.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Specification types of a shop (ApiHomeActions.getShopSpecsTypeList).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class ShopSpecsTypeBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String selSpecsIds;
        /**
         * id is a Long, so it is null when absent.
         */
        private Long id;
        private String name;
        private String selSpecs;
    }
}
