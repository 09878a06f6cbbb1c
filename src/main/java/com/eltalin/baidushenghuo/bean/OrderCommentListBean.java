/*
 * Holds one response listing items tied to orders: an error text, an int status and size, and a
 * list of DataBean entries. Each entry carries a comment type, name, object id, count, image,
 * price, order number, comment flag and object username.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

public class OrderCommentListBean {
    private String error;
    /**
     * Status and size are primitive ints, so an unset value reads as 0, not null, and cannot be
     * told apart from a real 0.
     */
    private int status;
    private int size;
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    /**
     * Returns this for chaining, while setStatus, setSize and setData return void.
     */
    public OrderCommentListBean setError(String error) {
        this.error = error;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every setter here returns this, so one entry can be built in a single chain such as new
     * DataBean().setOrderNo(n).setPrice(9.5).setIsComment(0). commentType, totalCount and
     * isComment default to 0, while objId and price are boxed and stay null until set.
     */
    public static class DataBean {
        private int commentType;
        private String name;
        private Long objId;
        private int totalCount;
        private String imageUrl;
        /**
         * Unboxing a price that was never set, as in double p = getPrice(), throws
         * NullPointerException.
         */
        private Double price;
        private String orderNo;
        private int isComment;
        private String objUsername;

        public int getIsComment() {
            return isComment;
        }

        public DataBean setIsComment(int isComment) {
            this.isComment = isComment;
            return this;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public DataBean setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Double getPrice() {
            return price;
        }

        public DataBean setPrice(Double price) {
            this.price = price;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public DataBean setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public int getCommentType() {
            return commentType;
        }

        public DataBean setCommentType(int commentType) {
            this.commentType = commentType;
            return this;
        }

        public String getName() {
            return name;
        }

        public DataBean setName(String name) {
            this.name = name;
            return this;
        }

        public Long getObjId() {
            return objId;
        }

        public DataBean setObjId(Long objId) {
            this.objId = objId;
            return this;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public DataBean setTotalCount(int totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        public String getObjUsername() {
            return objUsername;
        }

        public DataBean setObjUsername(String objUsername) {
            this.objUsername = objUsername;
            return this;
        }
    }
}
