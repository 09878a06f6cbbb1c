/*
 * Holds a three-level tree of data with no logic of its own. The outer object carries an error
 * string, a status code, two counts and a list of DataBean entries. Each DataBean carries a long
 * run of scalar fields plus lists of GoodsInfoVOListBean and GameListBean entries. Every method
 * either returns one field or stores its single argument into one field, so all state lives in the
 * fields and calls may come in any order. The setters of GoodsInfoVOListBean and GameListBean all
 * return this, DataBean mixes returning and void setters, and the outer class's setters all return
 * void. Only isMultiSpecs has a starting value; every other field holds the Java default until a
 * setter runs.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * The top-level object. Nothing ties size or totalCount to data.size(); each of the three holds
 * whatever was last set, so a reader who needs the real number of entries should measure the list.
 * Java supplies only the implicit no-argument constructor, and equals and hashCode are not
 * overridden. Two instances with identical contents therefore compare unequal, and using them as
 * map keys works by identity only.
 */
public class ModHomeShopHuodongBean {

    /**
     * Null until setError runs. It and status are independent: setting one never changes the
     * other, so a reader has to check both.
     */
    private String error;
    /**
     * A primitive int, so getStatus() returns 0 both when nothing was ever set and when 0 was set
     * explicitly; the two cases cannot be told apart from this object.
     */
    private int status;
    /**
     * Like size below, a plain int that starts at 0. No method here compares it with size or with
     * the list length, so values such as totalCount 3, size 10 and an empty list can all coexist.
     */
    private int totalCount;
    private int size;
    /**
     * Null until setData runs, so code that iterates getData() must handle null as well as an
     * empty list.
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
     * Returns the stored list itself. Adding to, removing from or clearing the returned list
     * changes what this object holds, with no setter involved.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as given. Later changes the caller makes to that list
     * also show through getData(), and passing null puts the field back to its starting state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the outer data list. As a static nested class it needs no outer instance and is
     * created as new ModHomeShopHuodongBean.DataBean(). Its setters come in two forms. A chain can
     * run through the ones that return this and end on a void one:
     * d.setVrUrl(u).setPacketPrice(2.0).setCity(c) compiles. It cannot continue past a void one:
     * d.setCity(c).setVrUrl(u) does not compile.
     */
    public static class DataBean {

        private String address;
        private String affiche;
        private String alipay;
        private String alipayRealName;
        /**
         * Fields typed Object, such as this one, hold whatever value was set and carry no declared
         * type. A reader has to test the value with instanceof before casting, since a cast to the
         * wrong type throws ClassCastException.
         */
        private Object applyTime;
        /**
         * The int fields in this run read 0 until set. Nothing here checks the range of any of
         * them or relates one to another, for example appointAfterDate to appointmentDate.
         */
        private int appointAfterDate;
        private Object appointAfterTime;
        private int appointmentDate;
        private String appointmentTime;
        private int areaPoint;
        private int autoApply;
        private Object autoApplyTime;
        private int autoClose;
        private String city;
        private int closeDate;
        private Object commentInfos;
        private String county;
        /**
         * createTime is a primitive long, while updateTime further down is an int. The two cannot
         * be assumed to share a range: an int tops out at 2,147,483,647, whereas a long reaches
         * about 9.2 × 10^18.
         */
        private long createTime;
        private String createUser;
        private int delFlag;
        private String descs;
        /**
         * Wrapper fields (Double, Long, Integer) start as null, while primitives start at 0 or
         * 0.0. Unboxing a null wrapper throws NullPointerException: on a fresh entry, double c =
         * d.getFixedCost(); fails, but double y = d.getYunfei(); yields 0.0.
         */
        private Double fixedCost;
        private Double freeYunFei;
        private Double freeYunFeiMoney;
        private String geocode;
        /**
         * A Long wrapper, null until set. Comparing two ids with == compares references. That only
         * happens to match values inside the boxed cache range of -128 to 127: two separately
         * boxed 1000L values are unequal under == but equal under equals().
         */
        private Long id;
        private String imageUrl;
        private int isAppointment;
        private int isBill;
        private int isDaoDian;
        private int isLike;
        private int isOpen;
        private int isPeiSong;
        private int isRecommend;
        private int isSeriesSale;
        private int isWork;
        /**
         * lat, length and lng are primitive doubles that read 0.0 until set. None of their setters
         * checks the range or keeps one in step with another.
         */
        private double lat;
        private double length;
        private double lng;
        private int moneyRate;
        private int monthOrderCount;
        private int orderCounts;
        /**
         * An int here, but a String in GoodsInfoVOListBean. Comparing the two needs an explicit
         * conversion such as String.valueOf(d.getOrderNo()), and equals between an Integer and a
         * String is always false.
         */
        private int orderNo;
        private String ownName;
        private String ownUsername;
        private Double packetPrice;
        private String province;
        private String region;
        /**
         * score is a double and star an int, so star keeps no fractional part. Neither is derived
         * from the other, and each reads 0 until set.
         */
        private double score;
        private String shopName;
        private String shopNameLang;
        private int star;
        private double startFree;
        private String telephone;
        private String tenpay;
        private String tenpayopenId;
        private int updateTime;
        private String updateUser;
        private String vrUrl;
        private Double withinDistance;
        private Object workDate;
        private String worktime;
        private double yunfei;
        /**
         * From here on several flag-like fields are Integer rather than int, so they start as null
         * instead of 0. Compare them with Integer.valueOf(x).equals(field), or check for null
         * first, rather than unboxing them directly.
         */
        private Integer shopRole;
        private Integer shopTag;
        private String foodSafeLevel;
        private Integer isNewOpen;
        private Double distancePrice;
        private Long expectDeliveryTime;
        /**
         * The nested goods entries. Like data in the outer class, this list is null until set, and
         * the very list passed to the setter is the one handed back by the getter.
         */
        private List<GoodsInfoVOListBean> goodsInfoVOList;
        /**
         * Holds GameListBean entries. It has the same null-until-set and shared-reference
         * behaviour as goodsInfoVOList, but its setter returns void, unlike the goods list setter.
         */
        private List<GameListBean> gameList;
        /**
         * regions, shopImages and shopType use the wildcard List<?>, so their element type is
         * unknown at compile time. Elements read back as Object, and nothing but null can be added
         * through the returned reference.
         */
        private List<?> regions;
        private List<?> shopImages;
        private List<?> shopType;
        private Integer isSelfPost;
        private Integer isOftenBrowse;
        private Integer userBuyCount;

        /**
         * Returns the stored Integer as is, which is null on a fresh entry; assigning the result
         * straight to an int then throws NullPointerException.
         */
        public Integer getUserBuyCount() {
            return userBuyCount;
        }

        /**
         * Returns this so it can continue a chain. The neighbouring setIsOftenBrowse returns void,
         * so a chain that reaches that setter stops there.
         */
        public DataBean setUserBuyCount(Integer userBuyCount) {
            this.userBuyCount = userBuyCount;
            return this;
        }

        public Integer getIsOftenBrowse() {
            return isOftenBrowse;
        }

        public void setIsOftenBrowse(Integer isOftenBrowse) {
            this.isOftenBrowse = isOftenBrowse;
        }

        public Integer getShopRole() {
            return shopRole;
        }

        /**
         * Accepts null, which turns the field back to its unset state; getShopRole() then returns
         * null again.
         */
        public void setShopRole(Integer shopRole) {
            this.shopRole = shopRole;
        }

        public String getVrUrl() {
            return vrUrl;
        }

        public DataBean setVrUrl(String vrUrl) {
            this.vrUrl = vrUrl;
            return this;
        }

        public Double getPacketPrice() {
            return packetPrice;
        }

        public DataBean setPacketPrice(Double packetPrice) {
            this.packetPrice = packetPrice;
            return this;
        }

        public Long getExpectDeliveryTime() {
            return expectDeliveryTime;
        }

        /**
         * The value is stored as given. Nothing checks it against the current time or against
         * createTime, so any long, negative values included, is kept.
         */
        public DataBean setExpectDeliveryTime(Long expectDeliveryTime) {
            this.expectDeliveryTime = expectDeliveryTime;
            return this;
        }

        public List<GoodsInfoVOListBean> getGoodsInfoVOList() {
            return goodsInfoVOList;
        }

        /**
         * Keeps the caller's list reference, so entries the caller adds later become visible
         * through getGoodsInfoVOList() without another call.
         */
        public DataBean setGoodsInfoVOList(List<GoodsInfoVOListBean> goodsInfoVOList) {
            this.goodsInfoVOList = goodsInfoVOList;
            return this;
        }

        public Double getFixedCost() {
            return fixedCost;
        }

        public DataBean setFixedCost(Double fixedCost) {
            this.fixedCost = fixedCost;
            return this;
        }

        public Double getWithinDistance() {
            return withinDistance;
        }

        public DataBean setWithinDistance(Double withinDistance) {
            this.withinDistance = withinDistance;
            return this;
        }

        /**
         * Declared between methods instead of with the other fields. Java gives methods the same
         * access to a field regardless of where it is declared, and like the other Double fields
         * it starts as null.
         */
        private Double oneKmCost;

        public Double getOneKmCost() {
            return oneKmCost;
        }

        public DataBean setOneKmCost(Double oneKmCost) {
            this.oneKmCost = oneKmCost;
            return this;
        }

        public Double getDistancePrice() {
            return distancePrice;
        }

        public DataBean setDistancePrice(Double distancePrice) {
            this.distancePrice = distancePrice;
            return this;
        }

        /**
         * Declared mid-class like oneKmCost. freeYunFei, freeYunFeiMoney and freeYunFeiShop are
         * three separate Double fields: each has its own setter, none is computed from another,
         * and each reads null until set.
         */
        private Double freeYunFeiShop;

        public Double getFreeYunFeiShop() {
            return freeYunFeiShop;
        }

        public DataBean setFreeYunFeiShop(Double freeYunFeiShop) {
            this.freeYunFeiShop = freeYunFeiShop;
            return this;
        }

        public Double getFreeYunFeiMoney() {
            return freeYunFeiMoney;
        }

        public DataBean setFreeYunFeiMoney(Double freeYunFeiMoney) {
            this.freeYunFeiMoney = freeYunFeiMoney;
            return this;
        }

        public Double getFreeYunFei() {
            return freeYunFei;
        }

        public DataBean setFreeYunFei(Double freeYunFei) {
            this.freeYunFei = freeYunFei;
            return this;
        }

        public String getFoodSafeLevel() {
            return foodSafeLevel;
        }

        public void setFoodSafeLevel(String foodSafeLevel) {
            this.foodSafeLevel = foodSafeLevel;
        }

        public Integer getIsSelfPost() {
            return isSelfPost;
        }

        public void setIsSelfPost(Integer isSelfPost) {
            this.isSelfPost = isSelfPost;
        }

        /**
         * Returns the primitive double directly, so it never throws and reads 0.0 on a fresh
         * entry.
         */
        public double getLength() {
            return length;
        }

        public void setLength(double length) {
            this.length = length;
        }

        public Integer getShopTag() {
            return shopTag;
        }

        public void setShopTag(Integer shopTag) {
            this.shopTag = shopTag;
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

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        /**
         * Returns the boxed id. Calling getId().longValue(), or assigning the result to a long, on
         * an entry whose id was never set throws NullPointerException.
         */
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        /**
         * Returns the Object exactly as set. The caller decides its type at run time, since the
         * declaration gives none.
         */
        public Object getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(Object applyTime) {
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

        /**
         * Stored as a String, so leading zeros and separators survive unchanged. No format is
         * checked.
         */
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

        /**
         * int flags such as this one carry no range check. The setter accepts any int, negative
         * values included, and the getter returns it unchanged.
         */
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

        public Object getAppointAfterTime() {
            return appointAfterTime;
        }

        public void setAppointAfterTime(Object appointAfterTime) {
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

        public String getShopNameLang() {
            return shopNameLang;
        }

        public void setShopNameLang(String shopNameLang) {
            this.shopNameLang = shopNameLang;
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

        /**
         * workDate, appointAfterTime, autoApplyTime, applyTime and commentInfos are all typed
         * Object. Only instanceof tells what a given entry holds.
         */
        public Object getWorkDate() {
            return workDate;
        }

        public void setWorkDate(Object workDate) {
            this.workDate = workDate;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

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

        public Object getAutoApplyTime() {
            return autoApplyTime;
        }

        public void setAutoApplyTime(Object autoApplyTime) {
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

        public Integer getIsNewOpen() {
            return isNewOpen;
        }

        public void setIsNewOpen(Integer isNewOpen) {
            this.isNewOpen = isNewOpen;
        }

        /**
         * Returns the int field as stored; see the note on createTime for how its range differs
         * from that long.
         */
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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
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
         * Returns the stored list reference, or null if setGameList was never called.
         */
        public List<GameListBean> getGameList() {
            return gameList;
        }

        /**
         * Returns void, unlike every setter on GameListBean itself, so it cannot appear in the
         * middle of a chain.
         */
        public void setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
        }

        /**
         * Returns List<?>, so callers get Object elements and must cast each one to use it as
         * anything more specific.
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
         * One goods entry inside a DataBean, created as new
         * ModHomeShopHuodongBean.DataBean.GoodsInfoVOListBean(). Every setter here returns this,
         * so an entry can be built in one expression: new
         * GoodsInfoVOListBean().setId(7L).setName(n).setPrice(9.5). Nothing links shopId to the id
         * of the DataBean that holds the entry; each is only the value set.
         */
        public static class GoodsInfoVOListBean {

            /**
             * canBuyCount is a primitive int starting at 0, while the similar canBuyTimes and
             * canBuyType are wrappers starting at null. Their getters behave differently on a
             * fresh entry.
             */
            private int canBuyCount;
            private Long canBuyTimes;
            private Integer canBuyType;
            private int canExcIntegral;
            private Long categoryId;
            private int checkStock;
            private String descs;
            /**
             * descsLang and nameLang are typed Object, while descs and name are Strings. Each pair
             * is set independently, and nothing copies one into the other.
             */
            private Object descsLang;
            private Double distance;
            private int excIntegral;
            private Object groupBuy;
            private Long id;
            private String imageUrl;
            private int isBigSell;
            private int isGameGoods;
            private int isHot;
            private int isNew;
            private int isSelling;
            private Long lastReStockTime;
            private String name;
            private Object nameLang;
            private String orderNo;
            private Double packetPrice;
            /**
             * price, originalPrice and packetPrice are separate Double fields. Nothing here
             * computes one from another or compares price with originalPrice, and each reads null
             * until set.
             */
            private Double price;
            private int sellCount;
            private Long shareEndTime;
            private Integer shareGetNum;
            private Long shareStartTime;
            private Object shopGoodsRelation;
            private Long shopId;
            private Object shopInfo;
            private int showSellCount;
            private int star;
            /**
             * A Long that starts as null, while checkStock beside it is an int that starts at 0.
             * Reading stock into a long on a fresh entry throws NullPointerException.
             */
            private Long stock;
            private int upc;
            private int weight;
            private Integer isPreference;
            private int baseCategoryId;
            private int offSellDate;
            private int isZhekou;
            private Double originalPrice;
            private int isUserVisible;
            private String extra3;
            private String note;
            private String extra2;
            private String extra1;
            /**
             * The five List<?> fields below hold elements of unknown type. Each starts as null
             * rather than as an empty list.
             */
            private List<?> currentGroupBuyList;
            private List<?> goodsAttrVOList;
            private List<?> goodsBaseCatList;
            private List<?> goodsImagesList;
            private List<?> goodsSpecsList;
            /**
             * The only field in this file with an initializer. A fresh entry returns 0 from
             * getIsMultiSpecs() rather than null, so unboxing it succeeds until
             * setIsMultiSpecs(null) stores null over the 0.
             */
            private Integer isMultiSpecs = 0;
            private int goodTaxRate;
            private Integer isShareGood;
            private Integer goodLike;
            private String originalMaterial;
            private String offSellReason;
            private Integer isRecommend;




            public Integer getIsRecommend() {
                return isRecommend;
            }

            public GoodsInfoVOListBean setIsRecommend(Integer isRecommend) {
                this.isRecommend = isRecommend;
                return this;
            }


            /**
             * Reads imageUrlB, which is declared after its accessors. Declaration order does not
             * affect access in Java, and the field still starts as null.
             */
            public String getImageUrlB() {
                return imageUrlB;
            }

            public GoodsInfoVOListBean setImageUrlB(String imageUrlB) {
                this.imageUrlB = imageUrlB;
                return this;
            }

            private String imageUrlB;

            public Integer getShareGetNum() {
                return shareGetNum;
            }

            public GoodsInfoVOListBean setShareGetNum(Integer shareGetNum) {
                this.shareGetNum = shareGetNum;
                return this;
            }

            public String getExtra2() {
                return extra2;
            }

            public GoodsInfoVOListBean setExtra2(String extra2) {
                this.extra2 = extra2;
                return this;
            }

            public String getExtra3() {
                return extra3;
            }

            public GoodsInfoVOListBean setExtra3(String extra3) {
                this.extra3 = extra3;
                return this;
            }

            public String getExtra1() {
                return extra1;
            }

            public GoodsInfoVOListBean setExtra1(String extra1) {
                this.extra1 = extra1;
                return this;
            }

            public Integer getGoodLike() {
                return goodLike;
            }

            public GoodsInfoVOListBean setGoodLike(Integer goodLike) {
                this.goodLike = goodLike;
                return this;
            }

            public Integer getIsMultiSpecs() {
                return isMultiSpecs;
            }

            /**
             * Accepts null as well as any Integer, replacing the starting value of 0 outright.
             */
            public GoodsInfoVOListBean setIsMultiSpecs(Integer isMultiSpecs) {
                this.isMultiSpecs = isMultiSpecs;
                return this;
            }

            public Double getPrice() {
                return price;
            }

            public GoodsInfoVOListBean setPrice(Double price) {
                this.price = price;
                return this;
            }

            public Integer getCanBuyType() {
                return canBuyType;
            }

            public GoodsInfoVOListBean setCanBuyType(Integer canBuyType) {
                this.canBuyType = canBuyType;
                return this;
            }

            public Long getId() {
                return id;
            }

            public GoodsInfoVOListBean setId(Long id) {
                this.id = id;
                return this;
            }

            public Long getShopId() {
                return shopId;
            }

            public GoodsInfoVOListBean setShopId(Long shopId) {
                this.shopId = shopId;
                return this;
            }

            public int getCheckStock() {
                return checkStock;
            }

            public GoodsInfoVOListBean setCheckStock(int checkStock) {
                this.checkStock = checkStock;
                return this;
            }

            public Long getStock() {
                return stock;
            }

            public GoodsInfoVOListBean setStock(Long stock) {
                this.stock = stock;
                return this;
            }

            public int getIsSelling() {
                return isSelling;
            }

            public GoodsInfoVOListBean setIsSelling(int isSelling) {
                this.isSelling = isSelling;
                return this;
            }

            /**
             * shopInfo is typed Object, not DataBean. A value set here is not checked against, or
             * tied to, the DataBean whose goods list holds this entry.
             */
            public Object getShopInfo() {
                return shopInfo;
            }

            public GoodsInfoVOListBean setShopInfo(Object shopInfo) {
                this.shopInfo = shopInfo;
                return this;
            }

            /**
             * Returns a String, unlike DataBean.getOrderNo() which returns an int.
             */
            public String getOrderNo() {
                return orderNo;
            }

            public GoodsInfoVOListBean setOrderNo(String orderNo) {
                this.orderNo = orderNo;
                return this;
            }

            public Object getNameLang() {
                return nameLang;
            }

            public GoodsInfoVOListBean setNameLang(Object nameLang) {
                this.nameLang = nameLang;
                return this;
            }

            /**
             * groupBuy is a single Object, while currentGroupBuyList is a separate List<?>.
             * Setting one leaves the other unchanged.
             */
            public Object getGroupBuy() {
                return groupBuy;
            }

            public GoodsInfoVOListBean setGroupBuy(Object groupBuy) {
                this.groupBuy = groupBuy;
                return this;
            }

            /**
             * upc and weight are ints. The setters accept any int value, and a fresh entry reads 0
             * for both.
             */
            public int getUpc() {
                return upc;
            }

            public GoodsInfoVOListBean setUpc(int upc) {
                this.upc = upc;
                return this;
            }

            public int getWeight() {
                return weight;
            }

            public GoodsInfoVOListBean setWeight(int weight) {
                this.weight = weight;
                return this;
            }

            /**
             * shareStartTime and shareEndTime are Long wrappers set independently. Nothing checks
             * that the start comes before the end, and either may be null while the other is set.
             */
            public Long getShareEndTime() {
                return shareEndTime;
            }

            public GoodsInfoVOListBean setShareEndTime(Long shareEndTime) {
                this.shareEndTime = shareEndTime;
                return this;
            }

            public Long getLastReStockTime() {
                return lastReStockTime;
            }

            public GoodsInfoVOListBean setLastReStockTime(Long lastReStockTime) {
                this.lastReStockTime = lastReStockTime;
                return this;
            }

            public int getExcIntegral() {
                return excIntegral;
            }

            public GoodsInfoVOListBean setExcIntegral(int excIntegral) {
                this.excIntegral = excIntegral;
                return this;
            }

            public String getDescs() {
                return descs;
            }

            public GoodsInfoVOListBean setDescs(String descs) {
                this.descs = descs;
                return this;
            }

            public Long getShareStartTime() {
                return shareStartTime;
            }

            public GoodsInfoVOListBean setShareStartTime(Long shareStartTime) {
                this.shareStartTime = shareStartTime;
                return this;
            }

            public String getName() {
                return name;
            }

            public GoodsInfoVOListBean setName(String name) {
                this.name = name;
                return this;
            }

            public int getSellCount() {
                return sellCount;
            }

            public GoodsInfoVOListBean setSellCount(int sellCount) {
                this.sellCount = sellCount;
                return this;
            }

            public String getOriginalMaterial() {
                return originalMaterial;
            }

            public GoodsInfoVOListBean setOriginalMaterial(String originalMaterial) {
                this.originalMaterial = originalMaterial;
                return this;
            }

            public int getIsHot() {
                return isHot;
            }

            public GoodsInfoVOListBean setIsHot(int isHot) {
                this.isHot = isHot;
                return this;
            }

            public int getIsZhekou() {
                return isZhekou;
            }

            public GoodsInfoVOListBean setIsZhekou(int isZhekou) {
                this.isZhekou = isZhekou;
                return this;
            }

            public String getNote() {
                return note;
            }

            public GoodsInfoVOListBean setNote(String note) {
                this.note = note;
                return this;
            }

            public Integer getIsPreference() {
                return isPreference;
            }

            public GoodsInfoVOListBean setIsPreference(Integer isPreference) {
                this.isPreference = isPreference;
                return this;
            }

            /**
             * A Double that starts as null. Nothing here computes it from the DataBean's lat and
             * lng.
             */
            public Double getDistance() {
                return distance;
            }

            public GoodsInfoVOListBean setDistance(Double distance) {
                this.distance = distance;
                return this;
            }

            public Double getOriginalPrice() {
                return originalPrice;
            }

            public GoodsInfoVOListBean setOriginalPrice(Double originalPrice) {
                this.originalPrice = originalPrice;
                return this;
            }

            public int getBaseCategoryId() {
                return baseCategoryId;
            }

            public GoodsInfoVOListBean setBaseCategoryId(int baseCategoryId) {
                this.baseCategoryId = baseCategoryId;
                return this;
            }

            public int getOffSellDate() {
                return offSellDate;
            }

            public GoodsInfoVOListBean setOffSellDate(int offSellDate) {
                this.offSellDate = offSellDate;
                return this;
            }

            public int getCanBuyCount() {
                return canBuyCount;
            }

            public GoodsInfoVOListBean setCanBuyCount(int canBuyCount) {
                this.canBuyCount = canBuyCount;
                return this;
            }

            public int getShowSellCount() {
                return showSellCount;
            }

            public GoodsInfoVOListBean setShowSellCount(int showSellCount) {
                this.showSellCount = showSellCount;
                return this;
            }

            public int getIsUserVisible() {
                return isUserVisible;
            }

            public GoodsInfoVOListBean setIsUserVisible(int isUserVisible) {
                this.isUserVisible = isUserVisible;
                return this;
            }

            public String getOffSellReason() {
                return offSellReason;
            }

            public GoodsInfoVOListBean setOffSellReason(String offSellReason) {
                this.offSellReason = offSellReason;
                return this;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public GoodsInfoVOListBean setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public Integer getIsShareGood() {
                return isShareGood;
            }

            public GoodsInfoVOListBean setIsShareGood(Integer isShareGood) {
                this.isShareGood = isShareGood;
                return this;
            }

            public Object getShopGoodsRelation() {
                return shopGoodsRelation;
            }

            public GoodsInfoVOListBean setShopGoodsRelation(Object shopGoodsRelation) {
                this.shopGoodsRelation = shopGoodsRelation;
                return this;
            }

            /**
             * star is an int here, separate from the star field of the holding DataBean; each is
             * set on its own object.
             */
            public int getStar() {
                return star;
            }

            public GoodsInfoVOListBean setStar(int star) {
                this.star = star;
                return this;
            }

            public int getIsNew() {
                return isNew;
            }

            public GoodsInfoVOListBean setIsNew(int isNew) {
                this.isNew = isNew;
                return this;
            }

            public Long getCanBuyTimes() {
                return canBuyTimes;
            }

            public GoodsInfoVOListBean setCanBuyTimes(Long canBuyTimes) {
                this.canBuyTimes = canBuyTimes;
                return this;
            }

            public int getIsGameGoods() {
                return isGameGoods;
            }

            public GoodsInfoVOListBean setIsGameGoods(int isGameGoods) {
                this.isGameGoods = isGameGoods;
                return this;
            }

            public int getCanExcIntegral() {
                return canExcIntegral;
            }

            public GoodsInfoVOListBean setCanExcIntegral(int canExcIntegral) {
                this.canExcIntegral = canExcIntegral;
                return this;
            }

            public Object getDescsLang() {
                return descsLang;
            }

            public GoodsInfoVOListBean setDescsLang(Object descsLang) {
                this.descsLang = descsLang;
                return this;
            }

            public Double getPacketPrice() {
                return packetPrice;
            }

            public GoodsInfoVOListBean setPacketPrice(Double packetPrice) {
                this.packetPrice = packetPrice;
                return this;
            }

            public int getIsBigSell() {
                return isBigSell;
            }

            public GoodsInfoVOListBean setIsBigSell(int isBigSell) {
                this.isBigSell = isBigSell;
                return this;
            }

            public Long getCategoryId() {
                return categoryId;
            }

            public GoodsInfoVOListBean setCategoryId(Long categoryId) {
                this.categoryId = categoryId;
                return this;
            }

            public int getGoodTaxRate() {
                return goodTaxRate;
            }

            public GoodsInfoVOListBean setGoodTaxRate(int goodTaxRate) {
                this.goodTaxRate = goodTaxRate;
                return this;
            }

            /**
             * Returns the list as stored, possibly null, with elements readable only as Object.
             */
            public List<?> getGoodsImagesList() {
                return goodsImagesList;
            }

            public GoodsInfoVOListBean setGoodsImagesList(List<?> goodsImagesList) {
                this.goodsImagesList = goodsImagesList;
                return this;
            }

            public List<?> getCurrentGroupBuyList() {
                return currentGroupBuyList;
            }

            public GoodsInfoVOListBean setCurrentGroupBuyList(List<?> currentGroupBuyList) {
                this.currentGroupBuyList = currentGroupBuyList;
                return this;
            }

            public List<?> getGoodsAttrVOList() {
                return goodsAttrVOList;
            }

            public GoodsInfoVOListBean setGoodsAttrVOList(List<?> goodsAttrVOList) {
                this.goodsAttrVOList = goodsAttrVOList;
                return this;
            }

            public List<?> getGoodsBaseCatList() {
                return goodsBaseCatList;
            }

            public GoodsInfoVOListBean setGoodsBaseCatList(List<?> goodsBaseCatList) {
                this.goodsBaseCatList = goodsBaseCatList;
                return this;
            }

            public List<?> getGoodsSpecsList() {
                return goodsSpecsList;
            }

            public GoodsInfoVOListBean setGoodsSpecsList(List<?> goodsSpecsList) {
                this.goodsSpecsList = goodsSpecsList;
                return this;
            }
        }

        /**
         * A game entry inside a DataBean, and every setter here returns this. Its ruleList holds
         * elements of the nested type PlatformListBean.DataBean.RuleListBean, which belongs to
         * another class, so this class only compiles while that nested path exists.
         */
        public static class GameListBean {

            private int bossType;
            /**
             * A Long that starts as null, unlike the primitive startTime and endTime, which start
             * at 0.
             */
            private Long canEnjoyTimes;
            private String descs;
            /**
             * startTime and endTime are primitive longs, so a fresh entry has both at 0. Nothing
             * checks that startTime is not after endTime: setStartTime(200L).setEndTime(100L) is
             * accepted as is.
             */
            private long endTime;
            private Long id;
            private String name;
            private long startTime;
            /**
             * A Long, null until set. It is not derived from, or checked against, the id of the
             * DataBean whose gameList contains this entry.
             */
            private Long shopId;
            /**
             * bossType and gameType are ints that read 0 until set. The setters accept any value
             * without a range check.
             */
            private int gameType;
            private List<PlatformListBean.DataBean.RuleListBean> ruleList;
            private String note;
            private String shopUsername;


            public int getGameType() {
                return gameType;
            }

            public GameListBean setGameType(int gameType) {
                this.gameType = gameType;
                return this;
            }

            public String getNote() {
                return note;
            }

            public GameListBean setNote(String note) {
                this.note = note;
                return this;
            }

            public Long getCanEnjoyTimes() {
                return canEnjoyTimes;
            }

            public GameListBean setCanEnjoyTimes(Long canEnjoyTimes) {
                this.canEnjoyTimes = canEnjoyTimes;
                return this;
            }

            public int getBossType() {
                return bossType;
            }

            public GameListBean setBossType(int bossType) {
                this.bossType = bossType;
                return this;
            }

            public String getShopUsername() {
                return shopUsername;
            }

            public GameListBean setShopUsername(String shopUsername) {
                this.shopUsername = shopUsername;
                return this;
            }

            public String getDescs() {
                return descs;
            }

            public GameListBean setDescs(String descs) {
                this.descs = descs;
                return this;
            }

            public String getName() {
                return name;
            }

            public GameListBean setName(String name) {
                this.name = name;
                return this;
            }

            public long getStartTime() {
                return startTime;
            }

            public GameListBean setStartTime(long startTime) {
                this.startTime = startTime;
                return this;
            }

            public long getEndTime() {
                return endTime;
            }

            public GameListBean setEndTime(long endTime) {
                this.endTime = endTime;
                return this;
            }

            public Long getId() {
                return id;
            }

            public GameListBean setId(Long id) {
                this.id = id;
                return this;
            }

            public Long getShopId() {
                return shopId;
            }

            public GameListBean setShopId(Long shopId) {
                this.shopId = shopId;
                return this;
            }

            /**
             * Returns the stored rule list reference, null until setRuleList runs. Changes made
             * through it affect this entry directly.
             */
            public List<PlatformListBean.DataBean.RuleListBean> getRuleList() {
                return ruleList;
            }

            /**
             * Stores the given list reference and returns this, so it can sit anywhere in a chain
             * of GameListBean setters.
             */
            public GameListBean setRuleList(List<PlatformListBean.DataBean.RuleListBean> ruleList) {
                this.ruleList = ruleList;
                return this;
            }
        }
    }
}
