/*
 * Holds a response made of a status, an error text and a list of banner entries. Each entry has an
 * id, descs, extra1, an image URL, link and isLink. There are only getters and setters: nothing
 * checks the status or fills defaults, so every field, the list included, stays null until set.
 */
package com.eltalin.o2o.bean;

import java.util.List;

public class BannerBean {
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

    /**
     * One banner entry. Its id and isLink are object types, so a caller unboxing getId or
     * getIsLink must allow for null first.
     */
    public static class DataBean {
        private Long id;
        private String descs;
        private String extra1;
        /**
         * Only stored here; whoever loads it decides what to do if it is null or fails.
         */
        private String imageUrl;
        private String link;
        private Integer isLink;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public String getExtra1() {
            return extra1;
        }

        public void setExtra1(String extra1) {
            this.extra1 = extra1;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public Integer getIsLink() {
            return isLink;
        }

        public void setIsLink(Integer isLink) {
            this.isLink = isLink;
        }
    }
}
