/*
 * Holds a parsed response made of an error string, a status code and one InfoBean of balance
 * amounts, payout-account strings and counters. Callers read or fill the outer bean through its
 * accessors and reach the amounts through getInfo(). InfoBean keeps every number in a wrapper
 * type, so a value left out of the input stays null. Its primitive getters unbox these wrappers,
 * while the String getters, getFcMoney and getAwardMoney do not fail on null. Setters mix two
 * styles: some return the InfoBean so calls can be chained, and others return void.
 */
package com.eltalin.baidushenghuo.bean;

public class BlanceBean {

    /**
     * info : {"awardMoney":null,"bank_real_name":null,"popTotalMoney":0,"updateTime":0,"id":0,"alipay":null,"alipay_real_name":null,"weekPopTimes":0,"shopId":0,"createTime":0,"monthPopTimes":0,"popMoney":0,"tenpay":null,"money":0,"alipay_account":null,"alipayRealName":null,"bank_card":null,"totalMoney":0,"tenpayopenId":null,"tenpayRealName":null,"popOneMoney":0,"bank_name":null,"delFlag":0,"userType":1}
     * error : Success
     * status : 0
     */

    private String error;
    /**
     * Null until setInfo is called or the bean is filled in some other way; getInfo() returns it
     * as is, so callers check for null before reading amounts from it.
     */
    private InfoBean info;
    /**
     * An Integer, so a missing status stays null. getStatus unboxes it to int: with the sample's
     * status 0 it returns 0, but while status is still null the call throws NullPointerException.
     */
    private Integer status;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes an int and autoboxes it, so after any call to this setter getStatus can no longer
     * throw.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * In the sample payload every amount and count is 0 and every account field is null. Getters
     * that return primitives over these wrapper fields, other than getAwardMoney, therefore need the field set first.
     */
    public static class InfoBean {
        /**
         * awardMoney : null
         * bank_real_name : null
         * popTotalMoney : 0
         * updateTime : 0
         * id : 0
         * alipay : null
         * alipay_real_name : null
         * weekPopTimes : 0
         * shopId : 0
         * createTime : 0
         * monthPopTimes : 0
         * popMoney : 0
         * tenpay : null
         * money : 0
         * alipay_account : null
         * alipayRealName : null
         * bank_card : null
         * totalMoney : 0
         * tenpayopenId : null
         * tenpayRealName : null
         * popOneMoney : 0
         * bank_name : null
         * delFlag : 0
         * userType : 1
         */

        private Double awardMoney;
        private String bank_real_name;
        private Double popTotalMoney;
        private Long updateTime;
        private Long id;
        private String alipay;
        private String username;
        private String createUser;
        private String alipay_real_name;
        private Integer weekPopTimes;
        private Long shopId;
        private Long createTime;
        private Integer monthPopTimes;
        private Double popMoney;
        private String tenpay;
        private Double money;
        private String alipay_account;
        private String alipayRealName;
        private String bank_card;
        private Double totalMoney;
        private String tenpayopenId;
        private String updateUser;
        private String tenpayRealName;
        private Double popOneMoney;
        private String bank_name;
        /**
         * Like username, createUser and updateUser, this field has no entry in the sample payload
         * and stays null unless it is supplied.
         */
        private Double fcMoney;//法币
        private Integer delFlag;
        private Integer userType;

        /**
         * Returns the Double wrapper as is, so a caller gets null rather than an exception when
         * fcMoney was never set; getMoney, by contrast, unboxes.
         */
        public Double getFcMoney() {
            return fcMoney;
        }

        public void setFcMoney(Double fcMoney) {
            this.fcMoney = fcMoney;
        }

        public String getAlipay_real_name() {
            return alipay_real_name;
        }

        /**
         * Returns this so calls can be chained, e.g.
         * info.setAlipay_real_name(a).setAlipay_account(b); the void setters further down end such
         * a chain.
         */
        public InfoBean setAlipay_real_name(String alipay_real_name) {
            this.alipay_real_name = alipay_real_name;
            return this;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public InfoBean setAlipay_account(String alipay_account) {
            this.alipay_account = alipay_account;
            return this;
        }

        /**
         * Unboxes a Double that is null in the sample payload. This returns 0 while awardMoney
         * is null.
         */
        public double getAwardMoney() {
            return awardMoney == null ? 0 : awardMoney;
        }

        /**
         * Boxes the argument into the Double field, so after setAwardMoney(2.5) getAwardMoney
         * returns 2.5 instead of the 0 it returns while the field is null.
         */
        public InfoBean setAwardMoney(double awardMoney) {
            this.awardMoney = awardMoney;
            return this;
        }

        public String getBank_name() {
            return bank_name;
        }

        public InfoBean setBank_name(String bank_name) {
            this.bank_name = bank_name;
            return this;
        }

        public String getBank_real_name() {
            return bank_real_name;
        }

        public InfoBean setBank_real_name(String bank_real_name) {
            this.bank_real_name = bank_real_name;
            return this;
        }

        public String getBank_card() {
            return bank_card;
        }

        public InfoBean setBank_card(String bank_card) {
            this.bank_card = bank_card;
            return this;
        }

        /**
         * Like most primitive getters in this class, this unboxes a wrapper field and throws
         * NullPointerException while the field is null.
         */
        public double getPopMoney() {
            return popMoney;
        }

        /**
         * Takes a primitive, so calling it is what makes getPopMoney safe to call afterwards; this
         * setter has no way to put popMoney back to null.
         */
        public void setPopMoney(double popMoney) {
            this.popMoney = popMoney;
        }

        public double getPopOneMoney() {
            return popOneMoney;
        }

        public void setPopOneMoney(double popOneMoney) {
            this.popOneMoney = popOneMoney;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getTenpayopenId() {
            return tenpayopenId;
        }

        public void setTenpayopenId(String tenpayopenId) {
            this.tenpayopenId = tenpayopenId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getTenpayRealName() {
            return tenpayRealName;
        }

        public void setTenpayRealName(String tenpayRealName) {
            this.tenpayRealName = tenpayRealName;
        }

        public double getPopTotalMoney() {
            return popTotalMoney;
        }

        public void setPopTotalMoney(double popTotalMoney) {
            this.popTotalMoney = popTotalMoney;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        /**
         * The Long field is returned as a long, so any value in the 64-bit range passes through
         * unchanged once it has been set.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * alipayRealName and alipay_real_name are separate fields with separate accessors. Setting
         * one leaves the other unchanged, so code that reads a name must use the field the input
         * actually fills.
         */
        public String getAlipayRealName() {
            return alipayRealName;
        }

        public void setAlipayRealName(String alipayRealName) {
            this.alipayRealName = alipayRealName;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        /**
         * alipay is a separate field from alipay_account, and neither accessor reads or writes the
         * other.
         */
        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public int getWeekPopTimes() {
            return weekPopTimes;
        }

        public void setWeekPopTimes(int weekPopTimes) {
            this.weekPopTimes = weekPopTimes;
        }

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public int getMonthPopTimes() {
            return monthPopTimes;
        }

        public void setMonthPopTimes(int monthPopTimes) {
            this.monthPopTimes = monthPopTimes;
        }

        public String getTenpay() {
            return tenpay;
        }

        public void setTenpay(String tenpay) {
            this.tenpay = tenpay;
        }

        /**
         * money, totalMoney, popMoney, popOneMoney and popTotalMoney are independent fields. No
         * getter derives one from the others, so each must be set on its own.
         */
        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }



        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }



        /**
         * Returns the Integer unboxed to int; the sample's 0 comes back as 0, and this class
         * attaches no other meaning to the number.
         */
        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }
    }
}
