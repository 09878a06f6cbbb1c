/*
 * Three boxed ids: the shop, the specification and its type, set through chained setters; any
 * unset id stays null.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A chosen specification of a shop's goods.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class OrderShopSpecsBean {
    private Long shopId;
    private Long specsId;
    private Long specsTypeId;
}
