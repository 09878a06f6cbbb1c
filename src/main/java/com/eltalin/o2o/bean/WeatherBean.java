/*
 * Nests three levels: the outer status and error, then info, then now with cond and tmp strings.
 * All are plain accessor pairs with no defaults.
 */
package com.eltalin.o2o.bean;


public class WeatherBean {
    private Integer status;
    private String error;
    private InfoBean info;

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

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        /**
         * Reaching tmp means calling getInfo().getNow().getTmp(), and any null level along that
         * chain throws NullPointerException, so each step needs a check.
         */
        private NowBean now;

        public NowBean getNow() {
            return now;
        }

        public void setNow(NowBean now) {
            this.now = now;
        }

        public static class NowBean {
            private String cond;
            /**
             * Kept as a String, so any arithmetic on this value needs parsing first.
             */
            private String tmp;

            public String getCond() {
                return cond;
            }

            public void setCond(String cond) {
                this.cond = cond;
            }

            public String getTmp() {
                return tmp;
            }

            public void setTmp(String tmp) {
                this.tmp = tmp;
            }
        }
    }
}
