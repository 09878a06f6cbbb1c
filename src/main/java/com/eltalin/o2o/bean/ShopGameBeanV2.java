/*
 * Maps a JSON response onto Java objects: a top-level error, status and size wrapped around a list
 * of data entries, each holding rule entries that each carry one goods record. Each level ignores
 * JSON properties it does not declare, so extra fields in a payload do not fail deserialization.
 * Setters return the object so calls can be chained.
 */
package com.eltalin.o2o.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Lombok adds equals and hashCode; the getters, setters and toString written below take the place
 * of Lombok's versions.
 */
@Data
@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopGameBeanV2 {
    private String error;
    private Integer status;
    private Integer size;
    private List<DataBean> data;

    /**
     * Returns this, so calls chain, e.g. new ShopGameBeanV2().setStatus(0).setSize(2).
     */
    public ShopGameBeanV2 setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    public ShopGameBeanV2 setError(String error) {
        this.error = error;
        return this;
    }

    public ShopGameBeanV2 setSize(Integer size) {
        this.size = size;
        return this;
    }

    public ShopGameBeanV2 setStatus(Integer status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        // Reads through the getters, and the data list prints through the nested types' Lombok
        // toString.
        return "ShopGameBeanV2(error=" + this.getError() + ", status=" + this.getStatus() + ", size=" + this.getSize() + ", data=" + this.getData() + ")";
    }

    public String getError() {
        return this.error;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getSize() {
        return this.size;
    }

    public List<DataBean> getData() {
        return this.data;
    }

    /**
     * Static, so Jackson can create it without an enclosing instance; ignoreUnknown is repeated
     * because it covers only the class it is on.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Data
    @Accessors(chain = true)
    public static class DataBean {
        /**
         * Wrapper types stay null when a field is absent from the JSON, rather than defaulting to
         * 0.
         */
        private Long canEnjoyTimes;
        private Integer gameType;
        private String shopUsername;
        private Integer bossType;
        private Long endTime;
        private Long startTime;
        private Long id;
        private Long shopId;
        private String name;
        private String note;
        private String descs;
        private List<RuleListBean> ruleList;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @Data
        @Accessors(chain = true)
        public static class RuleListBean {
            private Long id;
            private GoodsInfoBean goodsInfo;
            private Long pId;
            private Long goodsId;
            private Double rang;
            private String name;
            private Double award;
            private String note;
            private String descs;

            @JsonIgnoreProperties(ignoreUnknown = true)
            @Data
            @Accessors(chain = true)
            public static class GoodsInfoBean {
                private Long id;
                private String name;
                private String descs;
                private Double price;
                private Double originalPrice;
                private String imageUrl;
            }
        }
    }
}
