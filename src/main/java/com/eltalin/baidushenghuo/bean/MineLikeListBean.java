/*
 * Each favourite pairs a shopId with a nested copy of the shop's details: name, open state, image,
 * location, rating, order count and booking fields.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The user's favourite shops (ApiMineActions.getUserShopLikeList).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class MineLikeListBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        /**
         * shopId sits outside shopInfo, which has no id of its own, so the shop's id comes only
         * from this field.
         */
        private Long shopId;
        /**
         * This ShopInfoBean is nested here and is distinct from the other ShopInfoBean types that
         * share its simple name.
         */
        private ShopInfoBean shopInfo;

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ShopInfoBean {
            private String shopName;
            private Integer isWork;
            private String imageUrl;
            private Double lat;
            private Double lng;
            private String address;
            private Double score;
            private Integer orderCounts;
            private Integer star;
            private Integer isAppointment;
            private Double startFree;
            private String appointmentTime;
            private Integer shopTag;
        }
    }
}
