/*
 * Holds a day label, its list of hour labels and a selected flag that starts false. Every setter
 * returns this, so an entry can be built and marked in one chain, e.g. new
 * YuYueTimeListBean().setDayName(d).setSelect(true).
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

public class YuYueTimeListBean {
    private String dayName;
    private List<String> hourNameList;
    private boolean isSelect=false;

    public boolean isSelect() {
        return isSelect;
    }

    public YuYueTimeListBean setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public String getDayName() {
        return dayName;
    }

    public YuYueTimeListBean setDayName(String dayName) {
        this.dayName = dayName;
        return this;
    }

    public List<String> getHourNameList() {
        return hourNameList;
    }

    public YuYueTimeListBean setHourNameList(List<String> hourNameList) {
        this.hourNameList = hourNameList;
        return this;
    }
}
