/*
 * Holds a status value and one nested info record. Getters return boxed Integer and Long, so a
 * field never set reads as null. Setters take primitive int and long, so once set, a field cannot
 * be put back to null through a setter.
 */
package com.eltalin.o2o.bean;

public class GoodsDetailsRichTextBean {

    private Integer status;
    private InfoBean info;

    public Integer getStatus() {
        return status;
    }

    /**
     * The int argument is autoboxed on assignment; passing a null Integer here throws
     * NullPointerException during unboxing, before the field changes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested type, so it can be created without an outer instance; it keeps the same
     * pattern of boxed getters and primitive setters.
     */
    public static class InfoBean {

        private Integer likeCount;
        private String pid;
        private Integer delFlag;
        private Integer readCount;
        private Integer type;
        /**
         * Kept exactly as set, with no escaping or checking of its content in this class.
         */
        private String detailContent;
        private Long createTim;
        private Long recommendTim;
        private Integer id;
        private String sysCustomer;
        private Integer recommendLevel;
        private Integer commentCount;

        public Integer getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public Integer getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public Integer getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDetailContent() {
            return detailContent;
        }

        public void setDetailContent(String detailContent) {
            this.detailContent = detailContent;
        }

        public Long getCreateTim() {
            return createTim;
        }

        /**
         * Same boxed/primitive split for long values: getCreateTim returns null until this runs,
         * and a null Long argument fails on unboxing.
         */
        public void setCreateTim(long  createTim) {
            this.createTim = createTim;
        }

        public Long getRecommendTim() {
            return recommendTim;
        }

        public void setRecommendTim(long  recommendTim) {
            this.recommendTim = recommendTim;
        }

        public Integer getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSysCustomer() {
            return sysCustomer;
        }

        public void setSysCustomer(String sysCustomer) {
            this.sysCustomer = sysCustomer;
        }

        public Integer getRecommendLevel() {
            return recommendLevel;
        }

        public void setRecommendLevel(int recommendLevel) {
            this.recommendLevel = recommendLevel;
        }

        public Integer getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
    }
}
