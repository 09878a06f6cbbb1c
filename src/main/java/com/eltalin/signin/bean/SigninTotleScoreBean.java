/*
 * Maps a total-score reply: a status string plus a nested InfoBean that carries the integral as a
 * long.
 */
package com.eltalin.signin.bean;

public class SigninTotleScoreBean {

    private String status;
    private InfoBean info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * info stays null until it is set, so check it before reading the integral.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private long integral;

        public long getIntegral() {
            return integral;
        }

        public void setIntegral(long integral) {
            this.integral = integral;
        }
    }
}
