/*
 * Holds a response of status, error text and a list of entries, each pairing a Long id with a
 * descs string. There are only getters and setters, and every field stays null until set.
 */
package com.eltalin.o2o.bean;

import java.util.List;

public class CityListBean {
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
     * Unboxing getId() into a primitive long throws if the id was never set.
     */
    public static class DataBean {
        private Long id;
        private String descs;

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
    }
}
