/*
 * Holds a status code, an error text, one InfoBean carrying a name, and a list of DataBean entries
 * that each have an id, a shop name and an image URL. Every level is a plain accessor pair, so
 * callers read info's name and walk the data list themselves.
 */
package com.eltalin.o2o.bean;

import java.util.List;

public class TimeShopListBean {
    private Integer status;
    private String error;
    private InfoBean info;
    private List<DataBean> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class InfoBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class DataBean {
        /**
         * The id is a String here, unlike the Long id in ShopTopBannerBean, so compare it with
         * equals rather than numerically.
         */
        private String id;
        private String shopName;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
