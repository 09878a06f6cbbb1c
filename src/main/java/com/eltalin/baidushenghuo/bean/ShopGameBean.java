/*
 * Holds a shop-games JSON response as a Jackson-mapped value object. It carries an error text, a
 * status, a size and a list of game entries, with nested types for a game's rules and the goods a
 * rule points to. Lombok generates accessors, equals, hashCode and toString, and its chained
 * setters return the object itself.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.eltalin.o2o.bean.ShopGameBeanV2;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so extra fields in a
 * response still leave these objects usable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class ShopGameBean {

    private String error;
    private Integer status;
    private Integer size;
    /**
     * Elements are read as ShopGameBeanV2.DataBean, not as the nested DataBean declared below.
     */
    private List<ShopGameBeanV2.DataBean> data;



    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {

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
        /**
         * Rules are likewise typed with the ShopGameBeanV2 nested classes rather than the
         * RuleListBean declared here.
         */
        private List<ShopGameBeanV2.DataBean.RuleListBean> ruleList;




        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class RuleListBean {

            private Long id;
            private ShopGameBeanV2.DataBean.RuleListBean.GoodsInfoBean goodsInfo;
            private Long pId;
            private Long goodsId;
            private Double rang;
            private String name;
            private Double award;
            private String note;
            private String descs;


            @Data
            @Accessors(chain = true)
            @JsonIgnoreProperties(ignoreUnknown = true)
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
