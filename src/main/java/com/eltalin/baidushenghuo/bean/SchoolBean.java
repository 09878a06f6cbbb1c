/*
 * The school list reply holds status, an optional error text and rows of id, name and city.
 * Jackson ignores other keys and leaves absent ones null.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Schools (ApiYunSongOrderActions.getSchoolList).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class SchoolBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private Long id;
        private String name;
        private String city;
    }
}
