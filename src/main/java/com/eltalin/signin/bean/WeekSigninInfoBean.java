/*
 * Holds one week of sign-in data as plain fields with getters and setters and no logic of its own.
 * Every value, including day counts and status flags, is a String. Callers therefore compare
 * against strings such as "1" or append the text directly, as SigninDialogFactory does with
 * seriesDays.
 */
package com.eltalin.signin.bean;

import java.util.List;

public class WeekSigninInfoBean {

    private String status;
    /**
     * createSigninDialog shows this as the day count, followed by the signin_day string.
     */
    private String seriesDays;
    private String totalDays;
    private String signImg;
    private String signWords;
    private String size;
    /**
     * Holds one entry per day. createSigninDialog iterates it without a null check, so it must be
     * set before that dialog is built.
     */
    private List<DataBean> data;

    public String getSignWords() {
        return signWords;
    }

    public void setSignWords(String signWords) {
        this.signWords = signWords;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }

    public String getSeriesDays() {
        return seriesDays;
    }

    public void setSeriesDays(String seriesDays) {
        this.seriesDays = seriesDays;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Represents a single day. createSigninDialog matches dateStr against today formatted as
     * yyyy-MM-dd, and treats signStatus "1" as already signed for that day.
     */
    public static class DataBean {

        private String dateStr;
        private String integral;
        private String signStatus;
        private String click;

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }
    }
}
