/*
 * Models a message-list response: an error string, a status code, a size count and a list of
 * DataBean entries, each of which may carry a list of imageBean image pairs. All three levels
 * implement Serializable, so the whole tree can be written with Java serialization as long as the
 * stored lists are serializable too. The objects are plain holders with no validation, and every
 * field starts at Java's default (null or 0) until a setter fills it. setError and
 * DataBean.setOrgId return the receiver for chaining, while the other setters return void.
 */
package com.eltalin.baidushenghuo.bean.min;

import java.io.Serializable;
import java.util.List;

public class MyMessageListBean implements Serializable {

    private String error;
    /**
     * Returns this so an error instance can be built in one expression, e.g. new
     * MyMessageListBean().setError(msg), which leaves status at 0 and data null.
     */
    public MyMessageListBean setError(String error) {
        this.error = error;
        return this;
    }
    public String getError() {
        return error;
    }

    private int status;
    /**
     * Stored independently of data; nothing here keeps it equal to data.size(), so a response can
     * report size 20 while data holds 10 entries or is null.
     */
    private int size;
    private List<DataBean> data;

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
        // Returns the stored list itself, so changes made through the returned reference show up
        // in this bean.
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One message entry. Serializable like its outer class, as is the nested imageBean.
     */
    public static class DataBean implements Serializable{
        /**
         * _id and the id field declared further down are two separate fields; get_id/set_id and
         * getId/setId never read or write each other's value.
         */
        private String _id;
        private String foreignKey;
        private String title;
        private String content;
        private String fromUsername;
        private String fromUserImage;
        /**
         * Boxed Long, so it stays null until setCreateTim runs, and getCreateTim depends on that
         * having happened.
         */
        private Long createTim;
        /**
         * isRead, isOper, hasOper and isLike are plain ints that default to 0; this class gives no
         * meaning to any of their values.
         */
        private int isRead;
        private int type;
        private String typeName;
        private int isOper;

        public int getHasOper() {
            return hasOper;
        }

        public void setHasOper(int hasOper) {
            this.hasOper = hasOper;
        }

        private int hasOper;


        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        private int isLike;

        public String getFromUser() {
            return fromUser;
        }

        public void setFromUser(String fromUser) {
            this.fromUser = fromUser;
        }

        private String fromUser;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        private String contentId;

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Boxed Long, so an unset orgId reads as null rather than 0.
         */
        private Long orgId;

        private String range;
        private int likeCount;
        private int delFlag;//0=正常；1=已失效

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public int getLikeCount() {
            return likeCount;
        }
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }
        public int getDelFlag() {
            return delFlag;
        }
        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }

        public Long getOrgId() {
            return orgId;
        }

        /**
         * Returns this, unlike the neighbouring setters, so it can be used inside an expression,
         * e.g. list.add(new DataBean().setOrgId(5L)).
         */
        public DataBean setOrgId(Long orgId) {
            this.orgId = orgId;
            return this;
        }

        /**
         * Unboxes the stored Long into a primitive, so it throws NullPointerException when called
         * before setCreateTim or on an instance whose createTim was left null.
         */
        public long getCreateTim() {
            return createTim;
        }
        /**
         * Takes a primitive long and autoboxes it, so this setter can never put null back into
         * createTim.
         */
        public void setCreateTim(long createTim) {
            this.createTim = createTim;
        }

        private String id;
        private int contentType;// 内容类型（0=无类型；1=图片动态；2=文章动态）
        private int saveMain;//主要数据id
        private int replyCount;//回复数量

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public int getContentType() {
            return contentType;
        }
        public void setContentType(int contentType) {
            this.contentType = contentType;
        }
        public int getSaveMain() {
            return saveMain;
        }
        public void setSaveMain(int saveMain) {
            this.saveMain = saveMain;
        }
        public int getReplyCount() {
            return replyCount;
        }
        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getFromUserImage() {
            return fromUserImage;
        }

        public void setFromUserImage(String fromUserImage) {
            this.fromUserImage = fromUserImage;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getForeignKey() {
            return foreignKey;
        }

        public void setForeignKey(String foreignKey) {
            this.foreignKey = foreignKey;
        }

        public String getFromUsername() {
            return fromUsername;
        }

        public void setFromUsername(String fromUsername) {
            this.fromUsername = fromUsername;
        }

        public int getIsOper() {
            return isOper;
        }

        public void setIsOper(int isOper) {
            this.isOper = isOper;
        }

        /**
         * Null until setImages runs, so callers that iterate images must handle both a null list
         * and an empty one.
         */
        private List<imageBean> images;

        public List<imageBean> getImages() {
            return images;
        }

        public void setImages(List<imageBean> images) {
            this.images = images;
        }


        /**
         * Holds two image addresses, url and urlB, and implements Serializable.
         */
        public static class imageBean implements Serializable{
            private String  url;
            private String urlB;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrlB() {
                return urlB;
            }

            public void setUrlB(String urlB) {
                this.urlB = urlB;
            }
        }
    }
}
