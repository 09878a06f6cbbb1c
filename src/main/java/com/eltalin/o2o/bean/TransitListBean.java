/*
 * Holds a status code, an error text and a list of card records, each with an id, a card number,
 * an expiration date, a cvv and an isDefault flag kept as a boxed Integer. Both classes implement
 * Serializable so the whole object graph can go through Java serialization.
 */
package com.eltalin.o2o.bean;

import java.io.Serializable;
import java.util.List;

public class TransitListBean implements Serializable {
    private Integer status;
    private String error;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable as well, because serializing the outer bean writes every list
     * element, and a non-serializable DataBean would make that fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private Integer id;
        private String cardNumber;
        private String expirationDate;
        private String cvv;
        /**
         * Boxed, so it is null when never set, and an int comparison against it unboxes and throws
         * on null.
         */
        private Integer isDefault;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public String getCvv() {
            return cvv;
        }

        public void setCvv(String cvv) {
            this.cvv = cvv;
        }

        public Integer getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(Integer isDefault) {
            this.isDefault = isDefault;
        }
    }
}
