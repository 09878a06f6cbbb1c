/*
 * Holds a status, an error string and one InfoBean object, not a list, carrying an id, a Double
 * sharePrice and Long startTime and endTime.
 */
package com.eltalin.o2o.bean;


public class RedPacketBeanV2 {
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
        private Long id;
        private Double sharePrice;
        /**
         * Nothing ties startTime to endTime: the setters accept an endTime earlier than startTime,
         * and either may be null. A range test such as start <= now && now <= end must therefore
         * guard both for null before unboxing.
         */
        private Long startTime;
        private Long endTime;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Double getSharePrice() {
            return sharePrice;
        }

        public void setSharePrice(Double sharePrice) {
            this.sharePrice = sharePrice;
        }

        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }
    }
}
