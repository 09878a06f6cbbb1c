/*
 * Holds a status, an error string and a list of DataBean banners, each an id, an image URL string
 * and an Integer type.
 */
package com.eltalin.o2o.bean;

import java.util.List;

public class ShopBannerBean {
    private Integer status;
    private String error;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private Long id;
        private String imageUrl;
        /**
         * Integer box rather than int, so a switch on getType() throws NullPointerException when
         * type was never set; test for null before switching.
         */
        private Integer type;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
