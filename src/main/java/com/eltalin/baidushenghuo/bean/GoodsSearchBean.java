/*
 * Each found goods carries its ids, category, images, description and a multi-specification flag,
 * but no price or stock field, so this reply alone cannot show a price.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Goods found by a search in a school (ApiYunSongOrderActions.goodsSearch).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class GoodsSearchBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private Integer isMultiSpecs;
        private String name;
        private Integer markId;
        private Long id;
        private Long categoryId;
        private Integer number;
        private String imageUrl;
        private String imageUrlB;
        private String descs;
    }
}
