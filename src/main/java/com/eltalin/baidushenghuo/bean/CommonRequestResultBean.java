/*
 * info is typed Object, so it holds whatever the mapper built from the reply, and a reader must
 * check its runtime type before casting. status is boxed, so a reply without it leaves null, which
 * must be checked before comparing it to 1 by unboxing.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * The plain answer of a server action: status 1 on success, error its message, info whatever the
 * action returns (a text, a number, a pay URL, ...), type a marker some actions add ("firstLogin").
 */
public class CommonRequestResultBean {

    /**
     * status : 1
     * error : Success
     * info : null
     * type : null
     */

    private Integer status;
    private String error;
    private Object info;
    private String type;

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

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
