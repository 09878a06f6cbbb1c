/*
 * Holds a response that carries an error string, a status code, a size count and a list of banner
 * entries. Each entry can nest the details of one shop. Members are plain fields paired with
 * getters and setters, so values go in through setters and come out through getters, and the calls
 * need no particular order. The only logic sits in a few getters that turn a nullable wrapper
 * field into a primitive and return zero for null. Neither class checks ranges or cross-checks
 * fields, and setters keep the exact lists and objects they are handed, so getters return those
 * same references.
 */
package com.eltalin.easyinfo.bean;

import java.util.List;

/**
 * Top-level envelope. The status, error and size fields are stored independently of data. Nothing
 * here keeps size equal to data.size() or clears error when status changes, so a caller that needs
 * them consistent must set them together.
 */
public class EasyInfoHomeTopBannerBean {

    private String error;
    /**
     * Nullable wrapper. Comparing it to an int literal, as in status == 0, unboxes it and throws
     * NullPointerException when no status was set, so check for null first.
     */
    private Integer status;
    /**
     * Stored as given, not derived from data. If data holds three entries and size was set to 5,
     * getSize still returns 5.
     */
    private Integer size;
    /**
     * May be null when never set, and iterating a null list throws. Callers must therefore handle
     * null and an empty list separately, or turn one into the other.
     */
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the returned reference
     * also changes this object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, with no copy. Later changes the caller makes to that list
     * show up through getData, and passing null clears the entries.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One banner entry. It is a static nested class, so instances are created without an enclosing
     * EasyInfoHomeTopBannerBean, and the outer bean reaches entries only through its data list.
     */
    public static class DataBean {

        /**
         * A Long, so it holds values beyond the Integer range of id below. It stays null until
         * set.
         */
        private Long agentId;
        private String code;
        private String city;
        private String imageUrlB;
        private String county;
        private String extra2;
        private String link;
        private String extra3;
        private String extra1;
        /**
         * Stored only. Nothing in this class filters entries by delFlag, so an entry stays in data
         * whatever its value.
         */
        private Integer delFlag;
        private Integer type;
        private String province;
        private String imageUrl;
        /**
         * Typed as Object, so the stored value has no structure known at compile time. Callers
         * must check its runtime type with instanceof before casting.
         */
        private Object shopTypeInfo;
        /**
         * An Integer here, while ShopInfoBean keeps its own id as a Long. Calling equals across
         * the two boxed types returns false even for the same number, for example Integer 7
         * against Long 7, so convert one side before comparing.
         */
        private Integer id;
        /**
         * isLink, link and linkType are stored separately. No code here ties a non-null link to
         * any particular isLink or linkType value.
         */
        private Integer isLink;
        /**
         * Null unless a shop object was assigned. For entries without one, calling a ShopInfoBean
         * getter straight on getShopInfo() throws NullPointerException.
         */
        private ShopInfoBean shopInfo;
        /**
         * Like shopTypeInfo, an untyped Object that needs a runtime type check before any cast.
         */
        private Object goodsInfo;
        /**
         * Stored only. Nothing here limits the data list to a single entry with isDefault set, or
         * to any set of values.
         */
        private Integer isDefault;
        /**
         * Kept as a String, unlike the Integer orderNo inside ShopInfoBean. Sorting entries by
         * this text is lexicographic, so "10" comes before "9" unless the caller parses it first,
         * and Integer.parseInt throws NumberFormatException on non-numeric text.
         */
        private String orderNo;
        private String updateUser;
        private String descs;
        private String cityEN;


        private String createUser;
        private Integer linkType;
        /**
         * Boxed so that an absent value can be held as null. getCreateTime turns that null into 0
         * on read.
         */
        private Long createTime;


        public Long getAgentId() {
            return agentId;
        }

        public void setAgentId(Long agentId) {
            this.agentId = agentId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getImageUrlB() {
            return imageUrlB;
        }

        public void setImageUrlB(String imageUrlB) {
            this.imageUrlB = imageUrlB;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getExtra2() {
            return extra2;
        }

        public void setExtra2(String extra2) {
            this.extra2 = extra2;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getExtra3() {
            return extra3;
        }

        public void setExtra3(String extra3) {
            this.extra3 = extra3;
        }

        public String getExtra1() {
            return extra1;
        }

        public void setExtra1(String extra1) {
            this.extra1 = extra1;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Object getShopTypeInfo() {
            return shopTypeInfo;
        }

        public void setShopTypeInfo(Object shopTypeInfo) {
            this.shopTypeInfo = shopTypeInfo;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getIsLink() {
            return isLink;
        }

        public void setIsLink(Integer isLink) {
            this.isLink = isLink;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public Integer getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(Integer isDefault) {
            this.isDefault = isDefault;
        }


        /**
         * Unboxes createTime, returning 0 when the field is still null, for example when the
         * payload omitted it.
         */
        public long getCreateTime() {
            return createTime != null ? createTime : 0L;
        }

        /**
         * Takes a primitive long, so once this runs the field can no longer be null. A caller
         * holding a null Long gets a NullPointerException from unboxing at the call site, before
         * this method runs. A stored 0 then reads back the same as a never-set value.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }


        public String getCityEN() {
            return cityEN;
        }

        public void setCityEN(String cityEN) {
            this.cityEN = cityEN;
        }


        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public Integer getLinkType() {
            return linkType;
        }

        public void setLinkType(Integer linkType) {
            this.linkType = linkType;
        }

        public Object getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(Object goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        /**
         * Shop details nested in a banner entry. Most numbers are nullable wrappers, but a few
         * getters return primitives and unbox on read. Those getters return zero when their
         * field was never set.
         */
        public static class ShopInfoBean {
                /**
                 * An ordinary ShopInfoBean field despite its indentation. Like the other Double
                 * amounts, it is a binary floating-point value, so sums of these amounts carry
                 * rounding error: 0.1 plus 0.2 gives 0.30000000000000004.
                 */
                private Double packageMoney;

            private String address;
            private String county;
            private Double oneKmCost;
            private Double platformAwardMoney;
            private Double discountsMoney;
            /**
             * The Integer flag-style fields, such as autoPrint, hasCanJu and the is-prefixed ones,
             * hold any int. This class does not restrict them to 0 and 1.
             */
            private Integer autoPrint;
            private Double freeYunFei;
            private Integer hasCanJu;
            private String tenpayopenId;
            /**
             * score and star are separate Integers, and neither is bounded to any range here.
             */
            private Integer score;
            private Integer autoApplyBySys;
            private String province;
            private Double plateSharePacketRate;
            /**
             * A Long, unlike the Integer id of the enclosing DataBean. A value such as 3000000000
             * fits here but exceeds the largest Integer, 2147483647.
             */
            private Long id;
            private Long applyTime;
            private Integer isAppointment;
            private Double moneyRate;
            private Integer serviceGoodsCounts;
            /**
             * Boxed so it can be null, but getLng and setLng deal only in primitive double.
             * Callers outside the class therefore never see null: an unset longitude reads as 0.0.
             */
            private Double lng;
            /**
             * This and the other Object-typed fields, including descsLang, afficheLang,
             * addressLang and ownNameLang, are untyped. Their getters return whatever was
             * assigned, which callers must type-check before casting.
             */
            private Object shopNameLang;
            private String ownName;
            private Double canJuPrice;
            private Integer areaPoint;
            private Double freeYunFeiShop;
            private Object foodSafeLevel;
            private Integer isOpen;
            private Double withinWeight;
            private Integer appointmentDate;
            private Double plateDrawGoodMoney;
            private Double freeYunFeiMoney;
            private Integer isLike;
            private String city;
            /**
             * The getter returns Integer but the setter takes int. The field therefore reads as
             * null only until the first setAppointAfterDate call, and the setter can never reset
             * it to null.
             */
            private Integer appointAfterDate;
            private String alipayRealName;
            private Integer delFlag;
            private Integer shoppingGoodsCounts;
            private Integer shopCategory;
            private Double withinDistance;
            private String workDate;
            private Object commentInfos;
            private Integer leaseGoodCounts;
            private Integer topFineType;
            private Double totalPayMoney;
            private Integer star;
            private Object autoApplyTime;
            private Double yunfei;
            private String updateUser;
            private Object shopInfoExtra;
            private Double googsPayMoney;
            /**
             * Of the Long time fields, only createTime has an unboxing getter. applyTime,
             * lastOnlineTime, closeDate and expectDeliveryTime come back as Long and can be null,
             * and the class fixes no unit for any of them.
             */
            private Long createTime;
            private Object descsLang;
            private Double redPacMoney;
            private String region;
            private Long lastOnlineTime;
            private Object businessUsername;
            private String createUser;
            private Double oneKgWeightCost;
            private Double packetPrice;
            private String worktime;
            private Integer isRecommend;
            private Integer needCall;
            /**
             * isSelfPost, autoApply and isNewOpen are boxed but have primitive int getters. Unlike
             * lng and lat, their setters accept Integer, so they can be set back to null and then
             * read as 0 again.
             */
            private Integer isSelfPost;
            private Integer backOrderCount;
            private Integer isCashOnDelivery;
            /**
             * Paired with lng. Both getters turn null into 0.0, so a shop with no coordinates
             * reads as (0.0, 0.0), the same as a shop actually placed there, and later distance
             * calculations cannot tell the two apart.
             */
            private Double lat;
            private Double deliveryMoney;
            private String vrUrl;
            private Integer autoApply;
            /**
             * An Integer here but a String in DataBean, so the two orderNo values cannot be
             * compared directly without converting one of them.
             */
            private Integer orderNo;
            private Integer monthOrderCount;
            private String telephone;
            private Object lnglats;
            private Integer orderCounts;
            private String descs;
            private Integer popOver;
            private Double startFree;
            private Object afficheLang;
            private Integer isDaoDian;
            private String appointAfterTime;
            private Double shopTaxRate;
            private Integer isPreference;
            private String ownUsername;
            private String cityAdmin;

            /**
             * getCity and setCity are declared between field declarations. Java allows members in
             * any order, so this placement does not change behaviour.
             */
            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            private String shopName;
            private Integer isPeiSong;
            private Integer isLock;
            private Double fixedWeightCost;
            private Integer isGroupShop;
            private String appointmentTime;
            private Integer rescueGoodCounts;
            private String imageUrl;
            private Integer isSeriesSale;
            private String tenpay;
            private Integer totalOrderCount;
            private String affiche;
            private String alipay;
            private Integer showOrderCounts;
            private Double totalAwardMoney;
            private Object addressLang;
            private Integer shopRole;
            private Double backOrderMoney;
            private Double fixedCost;
            private Integer isNewOpen;
            private String terminal;
            private Long closeDate;
            private Integer isBill;
            private Integer isWork;
            private Integer shopTag;
            private Double money;
            private String geocode;
            private Double totalShopMoney;
            private Object extraVO;
            private Integer autoClose;
            private Long expectDeliveryTime;
            private Object ownNameLang;
            /**
             * Wildcard lists such as shopType, regions, specialShopInfos, shopTipList and
             * shopImages yield their elements as Object. Because the type is List<?>, nothing
             * except null can be added through a getter's result without an unchecked cast.
             */
            private List<?> shopType;
            private List<?> regions;
            private List<?> specialShopInfos;
            private List<?> shopTipList;
            private List<?> shopImages;

                public String getCityAdmin() {
                            return cityAdmin;
                        }

                        public void setCityAdmin(String cityAdmin) {
                            this.cityAdmin = cityAdmin;
                        }

        public Double getPackageMoney() {
            return packageMoney;
        }

        public void setPackageMoney(Double packageMoney) {
            this.packageMoney = packageMoney;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public Double getOneKmCost() {
            return oneKmCost;
        }

        public void setOneKmCost(Double oneKmCost) {
            this.oneKmCost = oneKmCost;
        }

        public Double getPlatformAwardMoney() {
            return platformAwardMoney;
        }

        public void setPlatformAwardMoney(Double platformAwardMoney) {
            this.platformAwardMoney = platformAwardMoney;
        }

        public Double getDiscountsMoney() {
            return discountsMoney;
        }

        public void setDiscountsMoney(Double discountsMoney) {
            this.discountsMoney = discountsMoney;
        }

        public Integer getAutoPrint() {
            return autoPrint;
        }

        public void setAutoPrint(Integer autoPrint) {
            this.autoPrint = autoPrint;
        }

        public Double getFreeYunFei() {
            return freeYunFei;
        }

        public void setFreeYunFei(Double freeYunFei) {
            this.freeYunFei = freeYunFei;
        }

        public Integer getHasCanJu() {
            return hasCanJu;
        }

        public void setHasCanJu(Integer hasCanJu) {
            this.hasCanJu = hasCanJu;
        }

        public String getTenpayopenId() {
            return tenpayopenId;
        }

        public void setTenpayopenId(String tenpayopenId) {
            this.tenpayopenId = tenpayopenId;
        }

        public Integer getScore() {
            return score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public Integer getAutoApplyBySys() {
            return autoApplyBySys;
        }

        public void setAutoApplyBySys(Integer autoApplyBySys) {
            this.autoApplyBySys = autoApplyBySys;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public Double getPlateSharePacketRate() {
            return plateSharePacketRate;
        }

        public void setPlateSharePacketRate(Double plateSharePacketRate) {
            this.plateSharePacketRate = plateSharePacketRate;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(Long applyTime) {
            this.applyTime = applyTime;
        }

        public Integer getIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(Integer isAppointment) {
            this.isAppointment = isAppointment;
        }

        public Double getMoneyRate() {
            return moneyRate;
        }

        public void setMoneyRate(Double moneyRate) {
            this.moneyRate = moneyRate;
        }

        public Integer getServiceGoodsCounts() {
            return serviceGoodsCounts;
        }

        public void setServiceGoodsCounts(Integer serviceGoodsCounts) {
            this.serviceGoodsCounts = serviceGoodsCounts;
        }

        /**
         * Unboxes lng, returning 0 when no longitude was set.
         */
        public double getLng() {
            return lng != null ? lng : 0d;
        }

        /**
         * Takes a primitive double, so lng cannot be set back to null. Passing a null Double fails
         * with NullPointerException while unboxing at the call site.
         */
        public void setLng(double lng) {
            this.lng = lng;
        }

        public Object getShopNameLang() {
            return shopNameLang;
        }

        public void setShopNameLang(Object shopNameLang) {
            this.shopNameLang = shopNameLang;
        }

        public String getOwnName() {
            return ownName;
        }

        public void setOwnName(String ownName) {
            this.ownName = ownName;
        }

        public Double getCanJuPrice() {
            return canJuPrice;
        }

        public void setCanJuPrice(Double canJuPrice) {
            this.canJuPrice = canJuPrice;
        }

        public Integer getAreaPoint() {
            return areaPoint;
        }

        public void setAreaPoint(Integer areaPoint) {
            this.areaPoint = areaPoint;
        }

        public Double getFreeYunFeiShop() {
            return freeYunFeiShop;
        }

        public void setFreeYunFeiShop(Double freeYunFeiShop) {
            this.freeYunFeiShop = freeYunFeiShop;
        }

        public Object getFoodSafeLevel() {
            return foodSafeLevel;
        }

        public void setFoodSafeLevel(Object foodSafeLevel) {
            this.foodSafeLevel = foodSafeLevel;
        }

        public Integer getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(Integer isOpen) {
            this.isOpen = isOpen;
        }

        public Double getWithinWeight() {
            return withinWeight;
        }

        public void setWithinWeight(Double withinWeight) {
            this.withinWeight = withinWeight;
        }

        public Integer getAppointmentDate() {
            return appointmentDate;
        }

        public void setAppointmentDate(Integer appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        public Double getPlateDrawGoodMoney() {
            return plateDrawGoodMoney;
        }

        public void setPlateDrawGoodMoney(Double plateDrawGoodMoney) {
            this.plateDrawGoodMoney = plateDrawGoodMoney;
        }

        public Double getFreeYunFeiMoney() {
            return freeYunFeiMoney;
        }

        public void setFreeYunFeiMoney(Double freeYunFeiMoney) {
            this.freeYunFeiMoney = freeYunFeiMoney;
        }

        public Integer getIsLike() {
            return isLike;
        }

        public void setIsLike(Integer isLike) {
            this.isLike = isLike;
        }

        /**
         * Unlike the unboxing getters, this returns the Integer itself, so it can be null before
         * the setter is first called. Assigning that null result to an int throws
         * NullPointerException.
         */
        public Integer getAppointAfterDate() {
            return appointAfterDate;
        }

        /**
         * Primitive parameter. After this runs, none of this class's methods can make
         * getAppointAfterDate return null again for this object.
         */
        public void setAppointAfterDate(int appointAfterDate) {
            this.appointAfterDate = appointAfterDate;
        }

        public String getAlipayRealName() {
            return alipayRealName;
        }

        public void setAlipayRealName(String alipayRealName) {
            this.alipayRealName = alipayRealName;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
        }

        public Integer getShoppingGoodsCounts() {
            return shoppingGoodsCounts;
        }

        public void setShoppingGoodsCounts(Integer shoppingGoodsCounts) {
            this.shoppingGoodsCounts = shoppingGoodsCounts;
        }

        public Integer getShopCategory() {
            return shopCategory;
        }

        public void setShopCategory(Integer shopCategory) {
            this.shopCategory = shopCategory;
        }

        public Double getWithinDistance() {
            return withinDistance;
        }

        public void setWithinDistance(Double withinDistance) {
            this.withinDistance = withinDistance;
        }

        public String getWorkDate() {
            return workDate;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }

        public Object getCommentInfos() {
            return commentInfos;
        }

        public void setCommentInfos(Object commentInfos) {
            this.commentInfos = commentInfos;
        }

        public Integer getLeaseGoodCounts() {
            return leaseGoodCounts;
        }

        public void setLeaseGoodCounts(Integer leaseGoodCounts) {
            this.leaseGoodCounts = leaseGoodCounts;
        }

        public Integer getTopFineType() {
            return topFineType;
        }

        public void setTopFineType(Integer topFineType) {
            this.topFineType = topFineType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Double getTotalPayMoney() {
            return totalPayMoney;
        }

        public void setTotalPayMoney(Double totalPayMoney) {
            this.totalPayMoney = totalPayMoney;
        }

        public Integer getStar() {
            return star;
        }

        public void setStar(Integer star) {
            this.star = star;
        }

        public Object getAutoApplyTime() {
            return autoApplyTime;
        }

        public void setAutoApplyTime(Object autoApplyTime) {
            this.autoApplyTime = autoApplyTime;
        }

        public Double getYunfei() {
            return yunfei;
        }

        public void setYunfei(Double yunfei) {
            this.yunfei = yunfei;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public Object getShopInfoExtra() {
            return shopInfoExtra;
        }

        public void setShopInfoExtra(Object shopInfoExtra) {
            this.shopInfoExtra = shopInfoExtra;
        }

        public Double getGoogsPayMoney() {
            return googsPayMoney;
        }

        public void setGoogsPayMoney(Double googsPayMoney) {
            this.googsPayMoney = googsPayMoney;
        }

        /**
         * Unboxes createTime, returning 0 when the payload had no value for it.
         */
        public long getCreateTime() {
            return createTime != null ? createTime : 0L;
        }

        /**
         * As with the entry-level setter, this takes a primitive long. The field cannot return to
         * null, and an explicit 0 reads back the same as an absent value.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getDescsLang() {
            return descsLang;
        }

        public void setDescsLang(Object descsLang) {
            this.descsLang = descsLang;
        }

        public Double getRedPacMoney() {
            return redPacMoney;
        }

        public void setRedPacMoney(Double redPacMoney) {
            this.redPacMoney = redPacMoney;
        }

        public Long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public void setLastOnlineTime(Long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public Object getBusinessUsername() {
            return businessUsername;
        }

        public void setBusinessUsername(Object businessUsername) {
            this.businessUsername = businessUsername;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public Double getOneKgWeightCost() {
            return oneKgWeightCost;
        }

        public void setOneKgWeightCost(Double oneKgWeightCost) {
            this.oneKgWeightCost = oneKgWeightCost;
        }

        public Double getPacketPrice() {
            return packetPrice;
        }

        public void setPacketPrice(Double packetPrice) {
            this.packetPrice = packetPrice;
        }

        public String getWorktime() {
            return worktime;
        }

        public void setWorktime(String worktime) {
            this.worktime = worktime;
        }

        public Integer getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(Integer isRecommend) {
            this.isRecommend = isRecommend;
        }

        public Integer getNeedCall() {
            return needCall;
        }

        public void setNeedCall(Integer needCall) {
            this.needCall = needCall;
        }

        /**
         * Returns int from a nullable Integer field. This returns 0 when isSelfPost is null.
         */
        public int getIsSelfPost() {
            return isSelfPost != null ? isSelfPost : 0;
        }

        /**
         * Accepts null, which the getter above reads as 0.
         */
        public void setIsSelfPost(Integer isSelfPost) {
            this.isSelfPost = isSelfPost;
        }

        public Integer getBackOrderCount() {
            return backOrderCount;
        }

        public void setBackOrderCount(Integer backOrderCount) {
            this.backOrderCount = backOrderCount;
        }

        public Integer getIsCashOnDelivery() {
            return isCashOnDelivery;
        }

        public void setIsCashOnDelivery(Integer isCashOnDelivery) {
            this.isCashOnDelivery = isCashOnDelivery;
        }

        /**
         * Unboxes lat, returning 0 when no latitude was set.
         */
        public double getLat() {
            return lat != null ? lat : 0d;
        }

        /**
         * Takes a primitive double, matching setLng. A null Double argument fails with
         * NullPointerException while unboxing, so coordinates can only be cleared to 0.0, never to
         * null.
         */
        public void setLat(double lat) {
            this.lat = lat;
        }

        public Double getDeliveryMoney() {
            return deliveryMoney;
        }

        public void setDeliveryMoney(Double deliveryMoney) {
            this.deliveryMoney = deliveryMoney;
        }

        public String getVrUrl() {
            return vrUrl;
        }

        public void setVrUrl(String vrUrl) {
            this.vrUrl = vrUrl;
        }

        /**
         * Returns int from a nullable Integer field. This returns 0 when autoApply is null.
         */
        public int getAutoApply() {
            return autoApply != null ? autoApply : 0;
        }

        /**
         * Accepts null, which getAutoApply then reports as 0, the same as an explicit 0.
         */
        public void setAutoApply(Integer autoApply) {
            this.autoApply = autoApply;
        }

        public Integer getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(Integer orderNo) {
            this.orderNo = orderNo;
        }

        public Integer getMonthOrderCount() {
            return monthOrderCount;
        }

        public void setMonthOrderCount(Integer monthOrderCount) {
            this.monthOrderCount = monthOrderCount;
        }

        /**
         * Held as a String, so leading zeros and symbols are kept. No format check is made.
         */
        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * orderCounts, monthOrderCount, totalOrderCount and showOrderCounts are independent
         * fields. Nothing here derives one from another or checks that one stays within another.
         */
        public Integer getOrderCounts() {
            return orderCounts;
        }

        public void setOrderCounts(Integer orderCounts) {
            this.orderCounts = orderCounts;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public Double getStartFree() {
            return startFree;
        }

        public void setStartFree(Double startFree) {
            this.startFree = startFree;
        }

        public Integer getPopOver() {
            return popOver;
        }

        public void setPopOver(Integer popOver) {
            this.popOver = popOver;
        }

        public Object getAfficheLang() {
            return afficheLang;
        }

        public void setAfficheLang(Object afficheLang) {
            this.afficheLang = afficheLang;
        }

        public Integer getIsDaoDian() {
            return isDaoDian;
        }

        public void setIsDaoDian(Integer isDaoDian) {
            this.isDaoDian = isDaoDian;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAppointAfterTime() {
            return appointAfterTime;
        }

        public void setAppointAfterTime(String appointAfterTime) {
            this.appointAfterTime = appointAfterTime;
        }

        public Double getShopTaxRate() {
            return shopTaxRate;
        }

        public void setShopTaxRate(Double shopTaxRate) {
            this.shopTaxRate = shopTaxRate;
        }

        public Integer getIsPreference() {
            return isPreference;
        }

        public void setIsPreference(Integer isPreference) {
            this.isPreference = isPreference;
        }

        public String getOwnUsername() {
            return ownUsername;
        }

        public void setOwnUsername(String ownUsername) {
            this.ownUsername = ownUsername;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public Integer getIsPeiSong() {
            return isPeiSong;
        }

        public void setIsPeiSong(Integer isPeiSong) {
            this.isPeiSong = isPeiSong;
        }

        public Integer getIsLock() {
            return isLock;
        }

        public void setIsLock(Integer isLock) {
            this.isLock = isLock;
        }

        public Double getFixedWeightCost() {
            return fixedWeightCost;
        }

        public void setFixedWeightCost(Double fixedWeightCost) {
            this.fixedWeightCost = fixedWeightCost;
        }

        public Integer getIsGroupShop() {
            return isGroupShop;
        }

        public void setIsGroupShop(Integer isGroupShop) {
            this.isGroupShop = isGroupShop;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public Integer getRescueGoodCounts() {
            return rescueGoodCounts;
        }

        public void setRescueGoodCounts(Integer rescueGoodCounts) {
            this.rescueGoodCounts = rescueGoodCounts;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Integer getIsSeriesSale() {
            return isSeriesSale;
        }

        public void setIsSeriesSale(Integer isSeriesSale) {
            this.isSeriesSale = isSeriesSale;
        }

        public String getTenpay() {
            return tenpay;
        }

        public void setTenpay(String tenpay) {
            this.tenpay = tenpay;
        }

        public Integer getTotalOrderCount() {
            return totalOrderCount;
        }

        public void setTotalOrderCount(Integer totalOrderCount) {
            this.totalOrderCount = totalOrderCount;
        }

        public String getAffiche() {
            return affiche;
        }

        public void setAffiche(String affiche) {
            this.affiche = affiche;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public Integer getShowOrderCounts() {
            return showOrderCounts;
        }

        public void setShowOrderCounts(Integer showOrderCounts) {
            this.showOrderCounts = showOrderCounts;
        }

        public Double getTotalAwardMoney() {
            return totalAwardMoney;
        }

        public void setTotalAwardMoney(Double totalAwardMoney) {
            this.totalAwardMoney = totalAwardMoney;
        }

        public Object getAddressLang() {
            return addressLang;
        }

        public void setAddressLang(Object addressLang) {
            this.addressLang = addressLang;
        }

        public Integer getShopRole() {
            return shopRole;
        }

        public void setShopRole(Integer shopRole) {
            this.shopRole = shopRole;
        }

        public Double getBackOrderMoney() {
            return backOrderMoney;
        }

        public void setBackOrderMoney(Double backOrderMoney) {
            this.backOrderMoney = backOrderMoney;
        }

        public Double getFixedCost() {
            return fixedCost;
        }

        public void setFixedCost(Double fixedCost) {
            this.fixedCost = fixedCost;
        }

        /**
         * Returns int from a nullable Integer field. This returns 0 when isNewOpen is null.
         */
        public int getIsNewOpen() {
            return isNewOpen != null ? isNewOpen : 0;
        }

        /**
         * Accepts null, which getIsNewOpen reads as 0.
         */
        public void setIsNewOpen(Integer isNewOpen) {
            this.isNewOpen = isNewOpen;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        public Object getLnglats() {
            return lnglats;
        }

        public void setLnglats(Object lnglats) {
            this.lnglats = lnglats;
        }

        /**
         * Returns the boxed Long, possibly null. Comparing two such values with == compares
         * references, so two separately boxed Longs of 1000 can be unequal. Use equals, or unbox
         * after a null check.
         */
        public Long getCloseDate() {
            return closeDate;
        }

        public void setCloseDate(Long closeDate) {
            this.closeDate = closeDate;
        }

        public Integer getIsBill() {
            return isBill;
        }

        public void setIsBill(Integer isBill) {
            this.isBill = isBill;
        }

        public Integer getIsWork() {
            return isWork;
        }

        public void setIsWork(Integer isWork) {
            this.isWork = isWork;
        }

        public Integer getShopTag() {
            return shopTag;
        }

        public void setShopTag(Integer shopTag) {
            this.shopTag = shopTag;
        }

        /**
         * May return null, like every Double amount getter in this class. An expression such as
         * total + getMoney() unboxes the result and throws NullPointerException when money was
         * never set.
         */
        public Double getMoney() {
            return money;
        }

        public void setMoney(Double money) {
            this.money = money;
        }

        public String getGeocode() {
            return geocode;
        }

        public void setGeocode(String geocode) {
            this.geocode = geocode;
        }

        /**
         * Stored independently of money, totalPayMoney and the other amounts. This class never
         * sums them, so each total stays whatever was last set.
         */
        public Double getTotalShopMoney() {
            return totalShopMoney;
        }

        public void setTotalShopMoney(Double totalShopMoney) {
            this.totalShopMoney = totalShopMoney;
        }

        public Object getExtraVO() {
            return extraVO;
        }

        public void setExtraVO(Object extraVO) {
            this.extraVO = extraVO;
        }

        public Integer getAutoClose() {
            return autoClose;
        }

        public void setAutoClose(Integer autoClose) {
            this.autoClose = autoClose;
        }

        public Long getExpectDeliveryTime() {
            return expectDeliveryTime;
        }

        public void setExpectDeliveryTime(Long expectDeliveryTime) {
            this.expectDeliveryTime = expectDeliveryTime;
        }

        public Object getOwnNameLang() {
            return ownNameLang;
        }

        public void setOwnNameLang(Object ownNameLang) {
            this.ownNameLang = ownNameLang;
        }

        /**
         * Returns the stored list reference, so a change made through it, such as a remove, alters
         * this object's state.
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

        public List<?> getSpecialShopInfos() {
            return specialShopInfos;
        }

        public void setSpecialShopInfos(List<?> specialShopInfos) {
            this.specialShopInfos = specialShopInfos;
        }

        public List<?> getShopTipList() {
            return shopTipList;
        }

        public void setShopTipList(List<?> shopTipList) {
            this.shopTipList = shopTipList;
        }

        public List<?> getShopImages() {
            return shopImages;
        }

        /**
         * Stores the reference as given, null included. Like the other list setters, it makes no
         * copy, so the caller and this bean share one list.
         */
        public void setShopImages(List<?> shopImages) {
            this.shopImages = shopImages;
        }
        }
    }
}
