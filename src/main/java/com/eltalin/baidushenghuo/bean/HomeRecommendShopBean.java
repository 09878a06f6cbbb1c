/*
 * Each shop row carries location, distance, delivery flags, fees, rating and open state. The row
 * is Serializable, so it can be put whole into a Bundle or Intent extra.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Shops near a place (ApiHomeActions.getShopList).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class HomeRecommendShopBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {
        /**
         * All numbers are boxed, so fees or coordinates the server leaves out arrive as null, not
         * 0.
         */
        private Double lat;
        private Double lng;
        private Double length;
        private Long id;
        private String shopNameLang;
        private String shopName;
        private String city;
        private Integer isLike;
        /**
         * isPeiSong and isDaoDian are Integer flags, not booleans, so a reader compares them with
         * a value rather than testing them directly.
         */
        private Integer isPeiSong;
        private Integer isDaoDian;
        private Double freeYunFei;
        private Double fixedCost;
        private Double withinDistance;
        private Double oneKmCost;
        private Double distancePrice;
        private Integer isGroupShop;
        private Integer isWork;
        private String imageUrl;
        private Double yunfei;
        private Double startFree;
        private Double packetPrice;
        private String address;
        private String appointmentTime;
        private Double score;
        private Integer star;
        private Integer monthOrderCount;
    }
}
