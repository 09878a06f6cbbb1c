/*
 * One class serves both adverts and banners. Each entry has its image, link flags and address
 * fields, plus one nested object per link target. Targets that are not sent stay null, so a reader
 * checks the matching object before following a link.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Adverts and banners (ApiHomeActions.getAdvertList, getBannerList); each may link to a shop, shop type or goods.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class HomeAdvertBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private Integer isLink;
        private Integer linkType;
        /**
         * ShopTypeInfoBean has its own link fields and its own nested shopInfo, separate from the
         * entry's top-level ones.
         */
        private ShopTypeInfoBean shopTypeInfo;
        private String link;
        private String code;
        private String descs;
        private Integer type;
        private String imageUrl;
        private Long id;
        private String name;
        /**
         * shopInfo is the shared ShopInfoBean from com.eltalin.o2o.bean, written fully qualified
         * because the file imports no ShopInfoBean.
         */
        private com.eltalin.o2o.bean.ShopInfoBean shopInfo;
        private String province;
        private String city;
        private GoodsInfoBean goodsInfo;

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ShopTypeInfoBean {
            private com.eltalin.o2o.bean.ShopInfoBean shopInfo;
            private Integer linkType;
            private String link;
            private String code;
            private String descs;
            private String name;
            private String nameLang;
            private Long id;
            private String imageUrl;
        }

        /**
         * GoodsInfoBean has the fields of GoodsSearchBean.DataBean except number, and like it has
         * no price or stock.
         */
        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class GoodsInfoBean {
            private Integer isMultiSpecs;
            private String name;
            private Integer markId;
            private Long id;
            private Long categoryId;
            private String imageUrl;
            private String imageUrlB;
            private String descs;
        }
    }
}
