/*
 * Jackson builds the detail reply: status, error and one InfoBean. InfoBean nests the goods'
 * specifications, images and specification value groups, and it reuses ShopInfoBean.InfoBean for
 * the shop and a GoodsBean type for price tiers. InfoBean and its nested beans implement
 * Serializable, so a parsed goods can be put into a Bundle or Intent whole, provided every type it
 * references is serializable too.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.eltalin.baidushenghuo.bean.guigeBean.ZYGoodsAttrVOListData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * One goods in detail (ApiHomeActions.getGoodsDetailList, getGroupGoodsDetail): specifications, images, attributes and its shop.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class SingleGoodsBean {
    private Integer status;
    private InfoBean info;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoBean implements Serializable {
        private String name;
        private Double price;
        private Double originalPrice;
        /**
         * checkStock and stock are boxed, so an absent value is null, and unboxing it throws.
         */
        private Integer checkStock;
        private Integer stock;
        private Long id;
        private List<GoodsSpecsListBean> goodsSpecsList;
        /**
         * Unlike its neighbours this field is public, so callers can read or replace it without
         * the getter.
         */
        public List<ZYGoodsAttrVOListData> goodsAttrVOList;
        /**
         * canBuyCount, canBuyType, canBuyTimes and minBuyCount are kept as sent, and this class
         * enforces no limit with them.
         */
        private Integer canBuyCount;
        private Integer canBuyType;
        private ShopInfoBean.InfoBean shopInfo;
        private String nameLang;
        private String imageUrl;
        private String imageUrlB;
        private Double packetPrice;
        private Integer isZhekou;
        private Integer canBuyTimes;
        private Integer cloudGoodType;
        /**
         * Reuses GoodsBean's NumPriceBean for the price tiers, so a change there changes what
         * Jackson expects here.
         */
        private List<GoodsBean.DataBean.GoodsListBean.NumPriceBean> goodsPriceNumberList;
        private Long categoryId;
        private List<GoodsImagesListBean> goodsImagesList;
        private String packageDetails;
        private String expiryTimes;
        private Long sellCount;
        private String buyNotice;
        private Integer type;
        private String descs;
        private String consumerTimes;
        private Integer showSellCount;
        private String weight;
        /**
         * The nested type names start lower case (goodsSpecsValListBean, itemsBean). Jackson
         * matches on field names, so the type names have no effect on parsing.
         */
        private List<goodsSpecsValListBean> goodsSpecsValList;
        private String descsLang;
        private Integer isMultiSpecs;
        private Integer isFreeGood;
        private Integer minBuyCount;

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class GoodsImagesListBean implements Serializable {
            private Integer type;
            private String url;
        }

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class GoodsSpecsListBean implements Serializable {
            private Long id;
            private Double price;
            private Double packetPrice;
            private String name;
            private String nameLang;
            private Double originalPrice;
            private String weight;
            private Integer stock;
            private Integer checkStock;
            private Integer markId;
            private Integer number;
            private Long goodsId;
            private String imageUrl;
            private String imageUrlB;
            private Integer isZhekou;
            /**
             * select is primitive, so it is false until set, including after parsing a reply that
             * lacks it. Lombok names its getter isSelect.
             */
            private boolean select;
            /**
             * itemIds stays one string as sent, and nothing here splits it.
             */
            private String itemIds;
        }

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class goodsSpecsValListBean implements Serializable {
            private List<itemsBean> items;
            private String name;

            @Data
            @Accessors(chain = true)
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class itemsBean implements Serializable {
                private Long id;
                private String name;
            }
        }
    }
}
