/*
 * Holds only a status and an error text, the same two fields the list responses here also carry;
 * both stay null until set.
 */
package com.eltalin.o2o.bean;


public class CommonResponseBean {
    private Integer status;
    private String error;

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
}
