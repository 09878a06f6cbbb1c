/*
 * Jackson builds it from the JSON the page sends: one ShopInfoBean for the shop and one
 * GoodsArrayBean per goods line. Unknown keys are skipped.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Goods a web page puts into the cart (JS bridge code 24): the shop and its goods with counts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class ShopCarH5Bean {
    private List<GoodsArrayBean> goodsArray;
    private ShopInfoBean shopInfo;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GoodsArrayBean {
        private Long categoryId;
        private Long id;
        private String name;
        private Double price;
        /**
         * goodCount and stock are boxed and are null when the page leaves them out, so check them
         * before doing arithmetic.
         */
        private Integer goodCount;
        private Integer stock;
    }

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ShopInfoBean {
        private Long id;
        /**
         * isPeiSong and isDaoDian are Integer flags taken as sent.
         */
        private Integer isPeiSong;
        private Integer isDaoDian;
        private Double lat;
        private Double lng;
        private Double yunfei;
        private Double startFree;
        private Double packetPrice;
        private String shopName;
    }
}
