/*
 * Neither class declares a field, so any JSON read into them is dropped, and the equals from @Data
 * treats any two DataBean objects as equal.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Goods list items as a click listener hands them on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class GoodsListBean {

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
    }
}
