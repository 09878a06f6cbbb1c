/*
 * A plain mutable holder for device details: type, version, OS version, a network code, the
 * current page status and an extra string. It has an explicit no-argument constructor and one
 * getter and setter per field, so callers create it empty and fill it through setters.
 */
package com.eltalin.common.bean;

public class DevInfoBean {
    private String devType;
    private String devVersion;
    private String devOsVersion;
    /**
     * An int, so it reads 0 until set, while the String fields read null.
     */
    private int devNet;

    //当前页面状态
    private int devPageStatus;
    //扩展
    private String devExtra;
    /**
     * Leaves every field at its default until the setters are called.
     */
    public DevInfoBean(){}

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public String getDevOsVersion() {
        return devOsVersion;
    }

    public void setDevOsVersion(String devOsVersion) {
        this.devOsVersion = devOsVersion;
    }

    public int getDevNet() {
        return devNet;
    }

    public void setDevNet(int devNet) {
        this.devNet = devNet;
    }

    public int getDevPageStatus() {
        return devPageStatus;
    }

    public void setDevPageStatus(int devPageStatus) {
        this.devPageStatus = devPageStatus;
    }

    public String getDevExtra() {
        return devExtra;
    }

    public void setDevExtra(String devExtra) {
        this.devExtra = devExtra;
    }
}
