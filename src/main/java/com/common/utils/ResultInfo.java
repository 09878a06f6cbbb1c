/*
 * Carries the result of a check: the no-argument constructor means success, the String one means
 * failure with its message, and setObj attaches any object the caller wants to hand on.
 */
package com.common.utils;

/**
 * The outcome of a local check (a goods spec chosen, enough stock): success with an object, or
 * failure with the message to show.
 */
public class ResultInfo {

    private boolean success;
    private String error;
    private Object obj;

    public ResultInfo() {
        this.success = true;
    }

    public ResultInfo(String error) {
        this.success = false;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
