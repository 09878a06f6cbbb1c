/*
 * The reply nests three levels: status and error at the top, then categories with a plain and a
 * localized name and description, then each category's goods with price, stock, purchase limits,
 * specifications and price tiers. Every numeric field is boxed, so anything the server leaves out
 * is null and must be checked before unboxing.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.eltalin.o2o.bean.EgglaSearchBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A shop's goods by category (ApiHomeActions.getShopGoodsList): categories, each with its goods.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class GoodsBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private List<GoodsListBean> goodsList;
        private String nameLang;
        private String name;
        private String descs;
        private String descsLang;
        private Long id;
        private Long shopId;

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class GoodsListBean {
            private Long shopId;
            private Long categoryId;
            private Long id;
            private Integer sellCount;
            private Integer checkStock;
            private Double originalPrice;
            private Integer canBuyType;
            private Integer canBuyCount;
            private Integer canBuyTimes;
            private Integer minBuyCount;
            private Integer isMultiSpecs;
            private List<GoodsAttrVOListBean> goodsAttrVOList;
            private String imageUrl;
            private Integer isHot;
            private String nameLang;
            private String descsLang;
            private String name;
            private String descs;
            /**
             * These are the quantity price tiers; the natural order of NumPriceBean lets the list
             * be sorted by minimum number.
             */
            private List<GoodsBean.DataBean.GoodsListBean.NumPriceBean> goodsPriceNumberList;
            private Double price;
            private Integer stock;
            private Long specsId;
            private Integer isZhekou;
            private Integer number;
            private Integer limitCount;
            private Integer markId;
            private String imageUrlB;
            private Double packetPrice;
            private String weight;
            private Integer type;
            private String expiryTimes;
            private Integer cloudGoodType;
            /**
             * The specifications reuse the nested type from EgglaSearchBean rather than a class of
             * their own.
             */
            private List<EgglaSearchBean.InfoBean.GoodsBean.GoodsSpecsListBean> goodsSpecsList;
            private Integer isRecommend;

            @Data
            @Accessors(chain = true)
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class GoodsAttrVOListBean {
                private String name;
            }

            /**
             * NumPriceBean is Serializable though GoodsListBean is not, so a tier list can go into
             * a Bundle without its goods.
             */
            @Data
            @Accessors(chain = true)
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class NumPriceBean implements Comparable<NumPriceBean>, Serializable {
                private Integer scalePrice;
                private Integer minNumber;
                private Integer maxNumber;

                /**
                 * Tiers sort by their minimum number, smallest first; a tier without one comes first.
                 */
                @Override
                public int compareTo(NumPriceBean o) {
                    // A missing minimum becomes Integer.MIN_VALUE. For example, null against 1
                    // gives -1, and null against null gives 0.
                    int a = minNumber == null ? Integer.MIN_VALUE : minNumber;
                    int b = o.minNumber == null ? Integer.MIN_VALUE : o.minNumber;
                    // Comparing instead of returning a - b avoids overflow: MIN_VALUE - 1 would
                    // wrap to Integer.MAX_VALUE and flip the order. Tiers with equal minimums
                    // compare as 0 even when their prices differ, so a stable sort keeps them in
                    // input order.
                    return a < b ? -1 : (a == b ? 0 : 1);
                }
            }
        }
    }
}
