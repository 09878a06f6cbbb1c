/*
 * A two-level reply: info holds the school name, its one shop and the goods recommended there.
 * Each is a nested Lombok bean that Jackson fills by key, skipping keys it does not know.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A school's shop and recommended goods (ApiYunSongOrderActions.getSchoolDetails).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class SchoolGoodsBean {
    private Integer status;
    private InfoBean info;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoBean {
        private List<RecommendGoodsBean> recommendGoods;
        private ShopInfoBean shopInfo;
        private String name;

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class RecommendGoodsBean {
            private Long id;
            private Integer number;
            private Integer markId;
            private Integer isMultiSpecs;
            private String name;
            private Long categoryId;
            private String imageUrl;
            private String imageUrlB;
            private String descs;
            /**
             * Prices are Double, so sums of them carry binary rounding. A missing price reads as
             * null and throws if unboxed.
             */
            private Double price;
            private Double originalPrice;
            private Integer sellCount;
            private Double packetPrice;
            /**
             * stock is boxed, so an absent value is null rather than zero.
             */
            private Integer stock;
        }

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ShopInfoBean {
            private Long id;
            /**
             * isWork, isAppointment and hasCanJu are Integer flags taken as sent. Unboxing one
             * that the reply omits throws NullPointerException.
             */
            private Integer isWork;
            private Double lat;
            private Double lng;
            private Integer isAppointment;
            private Double yunfei;
            private Integer hasCanJu;
            private Double canJuPrice;
            private Double startFree;
            /**
             * appointAfterDate is a number while appointAfterTime stays text, and both are passed
             * on unparsed.
             */
            private Integer appointAfterDate;
            private String appointAfterTime;
            private String affiche;
        }
    }
}
