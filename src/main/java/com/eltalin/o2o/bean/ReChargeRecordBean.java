/*
 * Holds a status, an error string and a list of DataBean records, each with an id, a Double money
 * amount, a Long createTime and a note.
 */
package com.eltalin.o2o.bean;

import java.util.List;

public class ReChargeRecordBean {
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
        /**
         * Double is binary floating point, so an amount such as 0.1 is not stored exactly; adding
         * up many records can drift, and display code has to round.
         */
        private Double money;
        /**
         * A Long with no unit fixed in this class; the code that fills it and the code that
         * formats it must agree on one.
         */
        private Long createTime;
        private String note;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Double getMoney() {
            return money;
        }

        public void setMoney(Double money) {
            this.money = money;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
