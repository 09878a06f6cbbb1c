/*
 * Pairs an int status with a title string; status is a primitive, so an unset instance reads 0,
 * never null.
 */
package com.eltalin.o2o.bean;


public class EgglaOrderStatusBean {
    private int status;
    private String title;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
