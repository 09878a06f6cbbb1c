/*
 * Jackson fills status, error and a list of blocks, each with a showType and its shop-type
 * entries. An entry may embed a full shop from com.eltalin.o2o.bean.
 */
package com.eltalin.baidushenghuo.bean.home;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The home page's activity blocks (ApiHomeActions.getShopTypeActivity), each with its shop types.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class ActivityBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private List<ShopTypeListBean> shopTypeList;
        private Integer showType;

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ShopTypeListBean {
            /**
             * isLink and linkType are boxed, so compare them null-safely: an absent key leaves
             * null, and unboxing it throws.
             */
            private Integer isLink;
            private Long id;
            private Integer linkType;
            private String link;
            private String code;
            private String name;
            private String descs;
            private String imageUrl;
            /**
             * The type is written out in full because the bean package has its own ShopInfoBean.
             * This field takes the one from com.eltalin.o2o.bean.
             */
            private com.eltalin.o2o.bean.ShopInfoBean shopInfo;
            private String pageTopImageUrl;
            private String nameLang;
            private String pageBackColor;
            private String pageBackImageUrl;
        }
    }
}
