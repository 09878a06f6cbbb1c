/*
 * Models a style-settings result: a status, a size and a list of DataBean rows. Each row links a
 * module id, a style name id and a style value id with an app key, a flag id, a note, a delete
 * flag and timestamps. Fields are boxed, so a value never set reads as null rather than 0.
 */
package com.eltalin.common.bean;

import java.util.List;

public class StyleSettingBean {

    /**
     * Boxed values return null from their getters until set, and unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer status;
    private Integer size;
    private List<DataBean> data;

    public Integer getStatus() {
        return status;
    }

    /**
     * Takes a primitive int, so null cannot be stored through this setter; the value is boxed on
     * assignment.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getSize() {
        return size;
    }

    /**
     * Like setStatus, this accepts only a primitive int and boxes it.
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean. It reads null
     * until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One settings row; every field starts null and is read and written through the paired
     * accessors.
     */
    public static class DataBean {

        /**
         * createTime is a Long while updateTime is an Integer, so the two timestamps are read with
         * different types.
         */
        private Long createTime;
        private Integer delFlag;
        private Integer id;
        private Integer moduleId;
        private String note;
        private Integer styleNameId;
        private Integer styleValueId;
        private String sysAppKey;
        private Integer sysFlagId;
        private Integer updateTime;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public Integer getStyleNameId() {
            return styleNameId;
        }

        public void setStyleNameId(Integer styleNameId) {
            this.styleNameId = styleNameId;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getSysAppKey() {
            return sysAppKey;
        }

        public void setSysAppKey(String sysAppKey) {
            this.sysAppKey = sysAppKey;
        }

        public Integer getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Integer updateTime) {
            this.updateTime = updateTime;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getStyleValueId() {
            return styleValueId;
        }

        public void setStyleValueId(Integer styleValueId) {
            this.styleValueId = styleValueId;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
        }

        public Integer getModuleId() {
            return moduleId;
        }

        public void setModuleId(Integer moduleId) {
            this.moduleId = moduleId;
        }

        public Integer getSysFlagId() {
            return sysFlagId;
        }

        public void setSysFlagId(Integer sysFlagId) {
            this.sysFlagId = sysFlagId;
        }
    }
}
