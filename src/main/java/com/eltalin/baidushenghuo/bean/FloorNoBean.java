/*
 * A reply with status, error and a list of entries that carry only a name; ignoreUnknown drops
 * every other key in an entry.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The buildings of a school for the address form (ApiYunSongOrderActions.getFloorNo).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class FloorNoBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String name;
    }
}
