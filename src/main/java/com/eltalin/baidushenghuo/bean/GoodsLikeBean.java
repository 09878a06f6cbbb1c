/*
 * There is no error field, so ignoreUnknown skips an error key in the reply; isLike is null when
 * absent.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Whether the user likes a goods (ApiHomeActions.getGoodsIsLike).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class GoodsLikeBean {
    private Integer status;
    private Integer isLike;
}
