/*
 * Entries from the server and entries built locally share DataBean; a local entry sets only id and
 * name. The nested ShopInfoBean is Serializable like its parent, so a whole entry can go into a
 * Bundle.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Shop types of the home page (ApiHomeActions.getHomeShopTypeList, getHomeTypeListV1); the list screens also build sort entries from id and name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class HomeShopTypeBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {
        private Long id;
        private String imageUrl;
        private String name;
        private Integer type;
        private Integer imgRes;
        private Integer isLink;
        private String nameLang;
        private Integer linkType;
        private String link;
        private String code;
        private String descs;
        private ShopInfoBean shopInfo;
        private String pageTopImageUrl;

        /**
         * Jackson needs this empty constructor; declaring the two-argument one would otherwise
         * remove Java's default constructor.
         */
        public DataBean() {
        }

        /**
         * This constructor leaves every other field null, including imageUrl and shopInfo, so code
         * that shows such entries must cope with nulls.
         */
        public DataBean(Long id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * This ShopInfoBean is a nested type of its own, distinct from
         * com.eltalin.o2o.bean.ShopInfoBean.
         */
        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ShopInfoBean implements Serializable {
            private Integer isDaoDian;
            private Integer isPeiSong;
            private String shopName;
            private String affiche;
            private String descs;
            private String imageUrl;
            private Integer isLike;
            private Integer isWork;
        }
    }
}
