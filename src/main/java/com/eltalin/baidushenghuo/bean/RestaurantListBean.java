/*
 * Models one restaurant-list response as plain fields for Gson, which binds each JSON key to the
 * field of the same name unless a @SerializedName annotation says otherwise. The top level carries
 * an error message, a status code, two counts and a list of DataBean shop entries. Each shop may
 * carry a gameList of GameListBean entries, whose ruleList elements are typed by
 * PlatformListBean's nested rule class. The nested RuleListBean links a rule to a GoodsInfoBean
 * goods record. There is no logic beyond accessors, so every value is exactly what was parsed or
 * last set.
 */
package com.eltalin.baidushenghuo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reads and writes these fields by reflection and ignores the accessors, so renaming a field
 * silently changes the JSON key it is filled from; a key with no matching field is skipped.
 */
public class RestaurantListBean {

    /**
     * Message text from the server; nothing in this class compares it with status, so the caller
     * has to judge success or failure.
     */
    private String error;
    /**
     * Primitive int, so a response without a status key leaves it at 0 rather than null; a caller
     * cannot tell a missing status from an explicit 0.
     */
    private int status;
    /**
     * totalCount and size are kept exactly as sent: nothing checks that size equals data.size() or
     * stays at or below totalCount, so paging logic should not assume either.
     */
    private int totalCount;
    private int size;
    /**
     * Stays null when the key is missing or holds JSON null, and can be empty; callers must check
     * for null before iterating.
     */
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given reference as is; a null argument clears the list, and later getData() calls
     * return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shop entry. Boxed number fields (id, expectDeliveryTime, score, createTime) stay null
     * when their key is absent, while every primitive field falls back to 0 or 0.0, so only the
     * boxed ones can signal a missing value.
     */
    public static class DataBean {
        /**
         * affiche : 公告
         * monthOrderCount : 月销售量
         * autoApply : 是否自动审核订单
         * delFlag : 是否已经删除
         * isSeriesSale : 是否允许自动减价
         * closeDate : 第几天休息
         * isOpen : 是否暂停营业
         * isDaoDian : 是否可以到店消费
         * isNewOpen : 是否最新公测的商家
         * isPeiSong : 是否提供配送
         */

        private Long id;
        /**
         * Boxed Long, so unboxing it into a long while it is null throws NullPointerException;
         * check for null first.
         */
        private Long expectDeliveryTime;
        private String shopName;
        /**
         * Declared as Object, so Gson fills it with whatever generic form the JSON takes: a map
         * for an object, a list for an array, a String, a Double for any number, or null.
         */
        private Object commentInfos;
        /**
         * star is a primitive int and reads 0 when absent, whereas score below is a Double that
         * stays null, so the two cannot be handled the same way.
         */
        private int star;
        /**
         * startFree and yunfei are primitive doubles: an absent key gives 0.0, and a non-numeric
         * value makes Gson's parse throw instead of falling back to a default.
         */
        private double startFree;
        private double yunfei;
        /**
         * A null score must not be auto-unboxed, for example in score > 4, or a
         * NullPointerException results.
         */
        private Double score;
        private String province;
        private String city;
        private String county;
        private String address;
        /**
         * A String kept separately from lat and lng; nothing here keeps the three consistent.
         */
        private String geocode;
        private String telephone;
        /**
         * Filled from the shop-level isRecommend key; the goods record below reads the same key
         * into isRecommendX, so the two are separate values.
         */
        private int isRecommend;
        private String affiche;
        private int orderCounts;
        private String descs;
        /**
         * lat and lng default to 0.0 when absent, so a shop without coordinates reads as latitude
         * 0, longitude 0; nothing here checks the ranges -90 to 90 or -180 to 180.
         */
        private double lat;
        private double lng;
        private int areaPoint;
        private String worktime;
        /**
         * Filled from its own key, independent of orderCounts; nothing here adds up or reconciles
         * the two counts.
         */
        private int monthOrderCount;
        private String ownName;
        private int autoApply;
        /**
         * Shop-level orderNo, filled from the key orderNo; GoodsInfoBean reads its own orderNo key
         * into orderNoX.
         */
        private int orderNo;
        private int delFlag;
        private int isSeriesSale;
        private String tenpayopenId;
        private int isBill;
        /**
         * createTime is a Long, but updateTime below is an int, so a JSON number above 2147483647
         * in updateTime makes Gson's parse fail with an exception rather than truncate.
         */
        private Long createTime;
        private String createUser;
        private int updateTime;
        private String updateUser;
        private int closeDate;
        private int isOpen;
        private int isDaoDian;
        private int isNewOpen;
        private int isPeiSong;
        /**
         * autoApplyTime, applyTime and workDate are kept as raw Strings; nothing here parses them,
         * so any format check falls to callers.
         */
        private String autoApplyTime;
        private String applyTime;
        private String workDate;
        /**
         * isAppointment, appointmentDate and appointAfterDate are plain ints with 0 as the value
         * for an absent key; nothing here validates how they combine.
         */
        private int isAppointment;
        private int appointmentDate;
        private String appointmentTime;
        private int appointAfterDate;
        private String appointAfterTime;
        private String ownUsername;
        private int isLike;
        private String imageUrl;
        private String region;
        private int moneyRate;
        private int isWork;
        private String alipay;
        private String alipayRealName;
        private String tenpay;
        private int autoClose;
        /**
         * shopType, regions and shopImages give no element type, so Gson builds their elements as
         * generic values (maps, lists, Strings, Doubles), and callers must cast each element to
         * what they expect.
         */
        private List<?> shopType;
        private List<?> regions;
        private List<?> shopImages;
        /**
         * Unlike the untyped lists above, this one names its element class, so Gson builds a
         * GameListBean from each array element.
         */
        private List<GameListBean> gameList;

        public Long getExpectDeliveryTime() {
            return expectDeliveryTime;
        }

        /**
         * One of only three setters in this class that return the bean for chaining, along with
         * setGameList and setScore; every other setter returns void, so a chain breaks at them.
         */
        public DataBean setExpectDeliveryTime(Long expectDeliveryTime) {
            this.expectDeliveryTime = expectDeliveryTime;
            return this;
        }

        /**
         * May return null when the shop sent no gameList key, so iterate only after a null check.
         */
        public List<GameListBean> getGameList() {
            return gameList;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public DataBean setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
            return this;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getTenpayopenId() {
            return tenpayopenId;
        }

        public void setTenpayopenId(String tenpayopenId) {
            this.tenpayopenId = tenpayopenId;
        }

        /**
         * May return null, so do a null check before any arithmetic.
         */
        public Double getScore() {
            return score;
        }

        public DataBean setScore(Double score) {
            this.score = score;
            return this;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        /**
         * Returns null when the entry carried no id; comparing it to a long with == unboxes it and
         * throws in that case.
         */
        public Long getId() {
            return id;

        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public int getIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(int isAppointment) {
            this.isAppointment = isAppointment;
        }

        public int getMoneyRate() {
            return moneyRate;
        }

        public void setMoneyRate(int moneyRate) {
            this.moneyRate = moneyRate;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public int getAutoApply() {
            return autoApply;
        }

        public void setAutoApply(int autoApply) {
            this.autoApply = autoApply;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getOwnName() {
            return ownName;
        }

        public void setOwnName(String ownName) {
            this.ownName = ownName;
        }

        public int getMonthOrderCount() {
            return monthOrderCount;
        }

        public void setMonthOrderCount(int monthOrderCount) {
            this.monthOrderCount = monthOrderCount;
        }

        public int getAreaPoint() {
            return areaPoint;
        }

        public void setAreaPoint(int areaPoint) {
            this.areaPoint = areaPoint;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getOrderCounts() {
            return orderCounts;
        }

        public void setOrderCounts(int orderCounts) {
            this.orderCounts = orderCounts;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public int getIsDaoDian() {
            return isDaoDian;
        }

        public void setIsDaoDian(int isDaoDian) {
            this.isDaoDian = isDaoDian;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public int getAppointmentDate() {
            return appointmentDate;
        }

        public void setAppointmentDate(int appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        public String getAppointAfterTime() {
            return appointAfterTime;
        }

        public void setAppointAfterTime(String appointAfterTime) {
            this.appointAfterTime = appointAfterTime;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getOwnUsername() {
            return ownUsername;
        }

        public void setOwnUsername(String ownUsername) {
            this.ownUsername = ownUsername;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getAppointAfterDate() {
            return appointAfterDate;
        }

        public void setAppointAfterDate(int appointAfterDate) {
            this.appointAfterDate = appointAfterDate;
        }

        public String getAlipayRealName() {
            return alipayRealName;
        }

        public void setAlipayRealName(String alipayRealName) {
            this.alipayRealName = alipayRealName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getIsPeiSong() {
            return isPeiSong;
        }

        public void setIsPeiSong(int isPeiSong) {
            this.isPeiSong = isPeiSong;
        }

        public String getWorkDate() {
            return workDate;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        /**
         * Returns the raw Object Gson produced; its runtime type depends on the JSON shape, so
         * test it with instanceof before casting.
         */
        public Object getCommentInfos() {
            return commentInfos;
        }

        public void setCommentInfos(Object commentInfos) {
            this.commentInfos = commentInfos;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsSeriesSale() {
            return isSeriesSale;
        }

        public void setIsSeriesSale(int isSeriesSale) {
            this.isSeriesSale = isSeriesSale;
        }

        public String getTenpay() {
            return tenpay;
        }

        public void setTenpay(String tenpay) {
            this.tenpay = tenpay;
        }

        public String getAffiche() {
            return affiche;
        }

        public void setAffiche(String affiche) {
            this.affiche = affiche;
        }

        public double getStartFree() {
            return startFree;
        }

        public void setStartFree(double startFree) {
            this.startFree = startFree;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getAutoApplyTime() {
            return autoApplyTime;
        }

        public void setAutoApplyTime(String autoApplyTime) {
            this.autoApplyTime = autoApplyTime;
        }

        public double getYunfei() {
            return yunfei;
        }

        public void setYunfei(double yunfei) {
            this.yunfei = yunfei;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public int getIsNewOpen() {
            return isNewOpen;
        }

        public void setIsNewOpen(int isNewOpen) {
            this.isNewOpen = isNewOpen;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

        public int getCloseDate() {
            return closeDate;
        }

        public void setCloseDate(int closeDate) {
            this.closeDate = closeDate;
        }

        public int getIsBill() {
            return isBill;
        }

        public void setIsBill(int isBill) {
            this.isBill = isBill;
        }

        public int getIsWork() {
            return isWork;
        }

        public void setIsWork(int isWork) {
            this.isWork = isWork;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getGeocode() {
            return geocode;
        }

        public void setGeocode(String geocode) {
            this.geocode = geocode;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getWorktime() {
            return worktime;
        }

        public void setWorktime(String worktime) {
            this.worktime = worktime;
        }

        public int getAutoClose() {
            return autoClose;
        }

        public void setAutoClose(int autoClose) {
            this.autoClose = autoClose;
        }

        /**
         * Returns the stored list itself; its elements are untyped, so a cast can fail with
         * ClassCastException if the JSON shape differs from what a caller assumes.
         */
        public List<?> getShopType() {
            return shopType;
        }

        public void setShopType(List<?> shopType) {
            this.shopType = shopType;
        }

        public List<?> getRegions() {
            return regions;
        }

        public void setRegions(List<?> regions) {
            this.regions = regions;
        }

        public List<?> getShopImages() {
            return shopImages;
        }

        public void setShopImages(List<?> shopImages) {
            this.shopImages = shopImages;
        }

        /**
         * One game entry under a shop; like DataBean it is filled field by field from JSON, and
         * its Long fields stay null when absent.
         */
        public static class GameListBean {

            private String name;
            private String descs;
            /**
             * startTime and endTime are stored as received; nothing checks that startTime comes
             * before endTime or that either is present.
             */
            private Long startTime;
            private Long endTime;
            private Long id;
            /**
             * Boxed Long, so an absent canEnjoyTimes is null, not 0; handle null separately before
             * any numeric comparison.
             */
            private Long canEnjoyTimes;
            /**
             * shopId is not checked against the enclosing DataBean's id; both hold whatever the
             * response sent.
             */
            private Long shopId;
            private int bossType;
            private String shopUsername;
            private int gameType ;
            private String note;
            /**
             * Elements are built as PlatformListBean.DataBean.RuleListBean, so the fields Gson
             * fills for each rule come from that class; editing the RuleListBean declared further
             * down does not change how this list is parsed.
             */
            private List<PlatformListBean.DataBean.RuleListBean> ruleList;

            public int getGameType() {
                return gameType;
            }

            public void setGameType(int gameType) {
                this.gameType = gameType;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public Long getCanEnjoyTimes() {
                return canEnjoyTimes;
            }

            public void setCanEnjoyTimes(Long canEnjoyTimes) {
                this.canEnjoyTimes = canEnjoyTimes;
            }

            public int getBossType() {
                return bossType;
            }

            public void setBossType(int bossType) {
                this.bossType = bossType;
            }

            public String getShopUsername() {
                return shopUsername;
            }

            public void setShopUsername(String shopUsername) {
                this.shopUsername = shopUsername;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getShopId() {
                return shopId;
            }

            public void setShopId(Long shopId) {
                this.shopId = shopId;
            }

            /**
             * Returns the stored list, typed with PlatformListBean's rule class, not a copy.
             */
            public List<PlatformListBean.DataBean.RuleListBean> getRuleList() {
                return ruleList;
            }

            public void setRuleList(List<PlatformListBean.DataBean.RuleListBean> ruleList) {
                this.ruleList = ruleList;
            }

            /**
             * A rule record that ties an optional goods entry, through goodsInfo, to the rule's
             * own numeric fields; all those numeric fields are boxed Longs and so may be null.
             */
            public static class RuleListBean {

                private Long award;
                private Long rang;
                private String descs;
                private String name;
                private Long id;
                private Long goodsId;
                /**
                 * Gson matches the key pId exactly and case-sensitively, so a response that sends
                 * pid or PId leaves this null.
                 */
                private Long pId;
                private String note;
                /**
                 * Null when the rule has no goods object; otherwise Gson builds a full
                 * GoodsInfoBean from the nested JSON object.
                 */
                private GoodsInfoBean goodsInfo;

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public String getDescs() {
                    return descs;
                }

                public void setDescs(String descs) {
                    this.descs = descs;
                }

                /**
                 * Returns null when the rule had no award key; unbox only after a null check.
                 */
                public Long getAward() {
                    return award;
                }

                public void setAward(Long award) {
                    this.award = award;
                }

                public Long getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(Long goodsId) {
                    this.goodsId = goodsId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * The lowercase p in getpId keeps the field name as it is; Gson never calls this
                 * method, so renaming it does not affect parsing.
                 */
                public Long getpId() {
                    return pId;
                }

                public void setpId(Long pId) {
                    this.pId = pId;
                }

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public Long getRang() {
                    return rang;
                }

                public void setRang(Long rang) {
                    this.rang = rang;
                }

                public GoodsInfoBean getGoodsInfo() {
                    return goodsInfo;
                }

                public void setGoodsInfo(GoodsInfoBean goodsInfo) {
                    this.goodsInfo = goodsInfo;
                }

                public static class GoodsInfoBean {

                    /**
                     * Without this annotation Gson would look for the key isRecommendX, so the
                     * field would stay 0 whenever the response sends isRecommend.
                     */
                    @SerializedName("isRecommend")
                    private int isRecommendX;
                    private int baseCategoryId;
                    private int offSellDate;
                    private int isMultiSpecs;
                    private int isUserVisible;
                    private String offSellReason;
                    /**
                     * price and originalPrice are ints: a JSON value such as 12.0 parses to 12,
                     * but 12.5 cannot be represented and makes Gson's parse throw; an absent key
                     * gives 0.
                     */
                    private int price;
                    private String note;
                    private int originalPrice;
                    private String imageUrlB;
                    private int isNew;
                    private int isGameGoods;
                    @SerializedName("descs")
                    private String descsX;
                    private String name;
                    private int sellCount;
                    private int isBigSell;
                    private int categoryId;
                    private int isHot;
                    @SerializedName("imageUrl")
                    private String imageUrlX;
                    /**
                     * Read from the key id; as an int it is separate from the rule's Long goodsId,
                     * and nothing checks that the two match.
                     */
                    @SerializedName("id")
                    private int idX;
                    private int isSelling;
                    @SerializedName("orderNo")
                    private int orderNoX;
                    /**
                     * upc is an int, so a JSON number above 2147483647 makes the parse fail rather
                     * than wrap around.
                     */
                    private int upc;

                    /**
                     * stock reads 0 when absent, so an unknown stock looks the same as none left;
                     * negative values are kept as sent.
                     */
                    private int stock;
                    /**
                     * goodsImagesList and goodsSpecsList carry no element type and hold generic
                     * Gson values such as maps and Strings.
                     */
                    private List<?> goodsImagesList;
                    private List<?> goodsSpecsList;

                    /**
                     * The accessor keeps the field's X suffix, but the JSON key is still
                     * isRecommend; Gson uses the field and its annotation, not this method.
                     */
                    public int getIsRecommendX() {
                        return isRecommendX;
                    }

                    public void setIsRecommendX(int isRecommendX) {
                        this.isRecommendX = isRecommendX;
                    }

                    public String getNote() {
                        return note;
                    }

                    public void setNote(String note) {
                        this.note = note;
                    }

                    public int getOriginalPrice() {
                        return originalPrice;
                    }

                    public void setOriginalPrice(int originalPrice) {
                        this.originalPrice = originalPrice;
                    }

                    public String getImageUrlB() {
                        return imageUrlB;
                    }

                    public void setImageUrlB(String imageUrlB) {
                        this.imageUrlB = imageUrlB;
                    }

                    public int getBaseCategoryId() {
                        return baseCategoryId;
                    }

                    public void setBaseCategoryId(int baseCategoryId) {
                        this.baseCategoryId = baseCategoryId;
                    }

                    public int getOffSellDate() {
                        return offSellDate;
                    }

                    public void setOffSellDate(int offSellDate) {
                        this.offSellDate = offSellDate;
                    }

                    public int getIsMultiSpecs() {
                        return isMultiSpecs;
                    }

                    public void setIsMultiSpecs(int isMultiSpecs) {
                        this.isMultiSpecs = isMultiSpecs;
                    }

                    public int getIsUserVisible() {
                        return isUserVisible;
                    }

                    public void setIsUserVisible(int isUserVisible) {
                        this.isUserVisible = isUserVisible;
                    }

                    public String getOffSellReason() {
                        return offSellReason;
                    }

                    public void setOffSellReason(String offSellReason) {
                        this.offSellReason = offSellReason;
                    }

                    public int getPrice() {
                        return price;
                    }

                    public void setPrice(int price) {
                        this.price = price;
                    }

                    public String getImageUrlX() {
                        return imageUrlX;
                    }

                    public void setImageUrlX(String imageUrlX) {
                        this.imageUrlX = imageUrlX;
                    }

                    /**
                     * Returns the goods id parsed from the key id.
                     */
                    public int getIdX() {
                        return idX;
                    }

                    public void setIdX(int idX) {
                        this.idX = idX;
                    }

                    public int getStock() {
                        return stock;
                    }

                    public void setStock(int stock) {
                        this.stock = stock;
                    }

                    public int getIsSelling() {
                        return isSelling;
                    }

                    public void setIsSelling(int isSelling) {
                        this.isSelling = isSelling;
                    }

                    public int getOrderNoX() {
                        return orderNoX;
                    }

                    public void setOrderNoX(int orderNoX) {
                        this.orderNoX = orderNoX;
                    }

                    public int getUpc() {
                        return upc;
                    }

                    public void setUpc(int upc) {
                        this.upc = upc;
                    }

                    public int getIsNew() {
                        return isNew;
                    }

                    public void setIsNew(int isNew) {
                        this.isNew = isNew;
                    }

                    public int getIsGameGoods() {
                        return isGameGoods;
                    }

                    public void setIsGameGoods(int isGameGoods) {
                        this.isGameGoods = isGameGoods;
                    }

                    public String getDescsX() {
                        return descsX;
                    }

                    public void setDescsX(String descsX) {
                        this.descsX = descsX;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getSellCount() {
                        return sellCount;
                    }

                    public void setSellCount(int sellCount) {
                        this.sellCount = sellCount;
                    }

                    public int getIsBigSell() {
                        return isBigSell;
                    }

                    public void setIsBigSell(int isBigSell) {
                        this.isBigSell = isBigSell;
                    }

                    public int getCategoryId() {
                        return categoryId;
                    }

                    public void setCategoryId(int categoryId) {
                        this.categoryId = categoryId;
                    }

                    public int getIsHot() {
                        return isHot;
                    }

                    public void setIsHot(int isHot) {
                        this.isHot = isHot;
                    }

                    /**
                     * Returns the stored list itself, so a caller's additions show up in this bean
                     * too.
                     */
                    public List<?> getGoodsImagesList() {
                        return goodsImagesList;
                    }

                    public void setGoodsImagesList(List<?> goodsImagesList) {
                        this.goodsImagesList = goodsImagesList;
                    }

                    public List<?> getGoodsSpecsList() {
                        return goodsSpecsList;
                    }

                    public void setGoodsSpecsList(List<?> goodsSpecsList) {
                        this.goodsSpecsList = goodsSpecsList;
                    }
                }
            }
        }
    }
}
