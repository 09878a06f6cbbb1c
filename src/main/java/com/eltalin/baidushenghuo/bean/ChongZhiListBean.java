/*
 * Holds a parsed list response: an error string, a status code, a size count and a list of
 * DataBean entries, each carrying its own list of RuleListBean items. Data is reached from the
 * outside in: getData() yields the entries, and getRuleList() on an entry yields its rules with
 * range, award and goods references. size, status, bossType and gameType are primitive ints, so a
 * missing value reads as 0 rather than null, while the ids and times are Long wrappers that may be
 * null. The nested setters return this and can be chained; the outer setStatus, setSize and
 * setData return void.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

public class ChongZhiListBean {

    /**
     * data : [{"shopId":1205896669040902148,"bossType":0,"startTime":1536112916000,"endTime":1536112916000,"name":"标题标题标题","descs":null,"id":17,"ruleList":[{"rang":1,"goodsId":1205722288188239873,"award":1.5,"goodsInfo":null,"name":"商品1","pId":17,"id":18},{"rang":10,"goodsId":1205722294322831361,"award":1.3,"goodsInfo":null,"name":"商品2","pId":17,"id":19},{"rang":50,"goodsId":1206601062805082113,"award":1.3,"goodsInfo":null,"name":"免费使用商家商品页","pId":17,"id":20},{"rang":100,"goodsId":1206791079825547265,"award":15,"goodsInfo":null,"name":"买一赠一","pId":17,"id":21}],"note":null,"canEnjoyTimes":2}]
     * size : 1
     * error : Success
     * status : 0
     */

    private int size;
    private String error;
    private int status;
    /**
     * Null until it is set, so callers iterating getData() must handle null as well as an empty
     * list.
     */
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    /**
     * Returns this, unlike the other outer setters, so a chain on the outer bean can only go
     * through setError.
     */
    public ChongZhiListBean setError(String error) {
        this.error = error;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * shopId : 1205896669040902148
         * bossType : 0
         * startTime : 1536112916000
         * endTime : 1536112916000
         * name : 标题标题标题
         * descs : null
         * id : 17
         * ruleList : [{"rang":1,"goodsId":1205722288188239873,"award":1.5,"goodsInfo":null,"name":"商品1","pId":17,"id":18},{"rang":10,"goodsId":1205722294322831361,"award":1.3,"goodsInfo":null,"name":"商品2","pId":17,"id":19},{"rang":50,"goodsId":1206601062805082113,"award":1.3,"goodsInfo":null,"name":"免费使用商家商品页","pId":17,"id":20},{"rang":100,"goodsId":1206791079825547265,"award":15,"goodsInfo":null,"name":"买一赠一","pId":17,"id":21}]
         * note : null
         * canEnjoyTimes : 2
         * gameType : 0
         */

        private Long shopId;
        /**
         * A primitive int, so an absent bossType reads as 0, the same as the sample's explicit 0.
         */
        private int bossType;
        private Long startTime;
        private Long endTime;
        private String name;
        /**
         * Typed as Object because the sample value is null. getDescs returns whatever object was
         * stored, so callers must check its type before casting.
         */
        private Object descs;
        private Long id;
        private Object note;
        /**
         * A Long that may be null; the sample value is 2. The getter returns the wrapper without
         * unboxing, so null reaches the caller unchanged.
         */
        private Long canEnjoyTimes;
        private List<RuleListBean> ruleList;
        /**
         * Defaults to 0 when the input leaves it out, which matches the sample's gameType 0.
         */
        private int gameType;//看值
        private String shopUsername;

        public int getGameType() {
            return gameType;
        }

        public DataBean setGameType(int gameType) {
            this.gameType = gameType;
            return this;
        }

        public Object getNote() {
            return note;
        }

        public DataBean setNote(Object note) {
            this.note = note;
            return this;
        }

        public Long getCanEnjoyTimes() {
            return canEnjoyTimes;
        }

        public DataBean setCanEnjoyTimes(Long canEnjoyTimes) {
            this.canEnjoyTimes = canEnjoyTimes;
            return this;
        }

        public int getBossType() {
            return bossType;
        }

        public DataBean setBossType(int bossType) {
            this.bossType = bossType;
            return this;
        }

        public String getShopUsername() {
            return shopUsername;
        }

        public DataBean setShopUsername(String shopUsername) {
            this.shopUsername = shopUsername;
            return this;
        }

        public Object getDescs() {
            return descs;
        }

        public DataBean setDescs(Object descs) {
            this.descs = descs;
            return this;
        }

        public String getName() {
            return name;
        }

        public DataBean setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Returns the Long as is. In the sample, startTime and endTime are both 1536112916000, so
         * code comparing the two must allow them to be equal.
         */
        public Long getStartTime() {
            return startTime;
        }

        public DataBean setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Long getEndTime() {
            return endTime;
        }

        public DataBean setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Long getId() {
            return id;
        }

        public DataBean setId(Long id) {
            this.id = id;
            return this;
        }

        /**
         * The sample value 1205896669040902148 is beyond the int range and needs a 64-bit type
         * such as this Long.
         */
        public Long getShopId() {
            return shopId;
        }

        public DataBean setShopId(Long shopId) {
            this.shopId = shopId;
            return this;
        }

        public List<RuleListBean> getRuleList() {
            return ruleList;
        }

        public DataBean setRuleList(List<RuleListBean> ruleList) {
            this.ruleList = ruleList;
            return this;
        }

        /**
         * One rule of an entry. In the sample each rule's pId equals the owning entry's id 17, and
         * across rules 18 to 21 rang rises 1, 10, 50, 100 while award runs 1.5, 1.3, 1.3, 15.
         */
        public static class RuleListBean {
            /**
             * rang : 1
             * goodsId : 1205722288188239873
             * award : 1.5
             * goodsInfo : null
             * name : 商品1
             * pId : 17
             * id : 18
             */

            private double rang;
            private Long goodsId;
            private double award;
            private String descs;
            private Object goodsInfo;
            private String name;
            private Long pId;
            private Long id;
            private String note;
            /**
             * shopAward and platformAward are Double wrappers that are not in the sample, so both
             * stay null unless they are set; their getters return them without unboxing.
             */
            private Double shopAward;
            private Double platformAward;

            public String getNote() {
                return note;
            }

            public RuleListBean setNote(String note) {
                this.note = note;
                return this;
            }

            public Double getShopAward() {
                return shopAward;
            }

            public RuleListBean setShopAward(Double shopAward) {
                this.shopAward = shopAward;
                return this;
            }

            public String getDescs() {
                return descs;
            }

            public RuleListBean setDescs(String descs) {
                this.descs = descs;
                return this;
            }

            public double getAward() {
                return award;
            }

            /**
             * Takes an int that widens to double, so setAward(15) stores 15.0. A fractional award
             * such as the sample's 1.5 cannot be passed through this setter.
             */
            public RuleListBean setAward(int award) {
                this.award = award;
                return this;
            }

            public Long getGoodsId() {
                return goodsId;
            }

            public RuleListBean setGoodsId(Long goodsId) {
                this.goodsId = goodsId;
                return this;
            }

            public Double getPlatformAward() {
                return platformAward;
            }

            public RuleListBean setPlatformAward(Double platformAward) {
                this.platformAward = platformAward;
                return this;
            }

            public String getName() {
                return name;
            }

            public RuleListBean setName(String name) {
                this.name = name;
                return this;
            }

            public Long getpId() {
                return pId;
            }

            public RuleListBean setpId(Long pId) {
                this.pId = pId;
                return this;
            }

            public Long getId() {
                return id;
            }

            public RuleListBean setId(Long id) {
                this.id = id;
                return this;
            }

            public double getRang() {
                return rang;
            }

            public RuleListBean setRang(int rang) {
                this.rang = rang;
                return this;
            }

            public Object getGoodsInfo() {
                return goodsInfo;
            }

            public RuleListBean setGoodsInfo(Object goodsInfo) {
                this.goodsInfo = goodsInfo;
                return this;
            }
        }
    }
}
