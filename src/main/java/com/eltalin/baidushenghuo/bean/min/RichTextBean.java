/*
 * Models a response that carries an error string, a boxed status, a boxed totalCount and a list of
 * DataBean entries, each holding a titled piece of detail content with ids, timestamps and flags.
 * Every DataBean setter and the outer setError return the receiver so values can be chained, while
 * the remaining outer setters return void.
 */
package com.eltalin.baidushenghuo.bean.min;

import java.util.List;

public class RichTextBean {

    private String error;
    public RichTextBean setError(String error){
        this.error = error;
        return this;
    }
    public String getError(){
        return error;
    }


    /**
     * Boxed, so getStatus and getTotalCount return null until their setters run, even though those
     * setters take a primitive int; unboxing an unset value throws NullPointerException.
     */
    private Integer status;
    private Integer totalCount;
    private List<DataBean> data;

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private Long id;
        private String detailContent;
        private Long createTim;
        private String sysCustomer;

        private Long updateTime;
        private String title;
        /**
         * Boxed like delFlag, but both getters turn null into 0, so an unset value and an explicit
         * setType(0) look the same to callers.
         */
        private Integer type;
        private Integer delFlag;
        public String getDetailContent() {
            return detailContent;
        }

        /**
         * Chains with the other setters, e.g. new DataBean().setId(1L).setTitle("t").setType(2)
         * builds an entry in one expression.
         */
        public DataBean setDetailContent(String detailContent) {
            this.detailContent = detailContent;
            return this;
        }
        public Long getCreateTim() {
            return createTim;
        }
        public DataBean setCreateTim(Long createTim) {
            this.createTim = createTim;
            return this;
        }
        public String getSysCustomer() {
            return sysCustomer;
        }

        public DataBean setSysCustomer(String sysCustomer) {
            this.sysCustomer = sysCustomer;
            return this;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public DataBean setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }
        public Long getId() {
            return id;
        }
        public DataBean setId(Long id) {
            this.id = id;
            return this;
        }
        /**
         * Returns 0 when delFlag was never set.
         */
        public int getDelFlag() {
            return delFlag == null ? 0 : delFlag;
        }

        public DataBean setDelFlag(int delFlag) {
            this.delFlag = delFlag;
            return this;
        }
        public String getTitle() {
            return title;
        }

        public DataBean setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Returns 0 when type was never set.
         */
        public int getType() {
            return type == null ? 0 : type;
        }

        public DataBean setType(int type) {
            this.type = type;
            return this;
        }
    }
}
