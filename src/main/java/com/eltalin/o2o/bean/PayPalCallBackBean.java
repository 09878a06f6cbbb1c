/*
 * Holds a status, an error string and a single info string in place of a data list; status is an
 * Integer box and reads null when unset.
 */
package com.eltalin.o2o.bean;


public class PayPalCallBackBean {
    private Integer status;
    private String error;
    private String info;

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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
