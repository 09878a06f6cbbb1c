/*
 * info is boxed, so a reply without a count leaves it null rather than 0, and unboxing it then
 * throws.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * How many times the user has bought a goods (ApiOrderActions.getGoodsHasBuyCount); info is the count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class HasBuyCountBean {
    private Integer status;
    private Integer info;
    private String error;
}
