/*
 * Binds a shop-detail JSON response onto nested Jackson beans. The envelope carries status, error
 * and info. Info holds the shop's fee, schedule, payment, location and flag fields, plus four
 * nested parts: discount campaigns whose rule tiers sit one level deeper, shop categories, image
 * groups that hold image entries, and a single latest review. Every class is marked to ignore
 * unknown JSON keys, so extra server fields are dropped instead of failing the parse. Nothing is
 * computed or validated here; the only logic is the null-to-0 default in ShopTypeBean.getLinkType.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Ignoring unknown properties lets the response carry keys with no matching member here. Without
 * it, Jackson would throw on the first unrecognised key instead of returning a partly filled
 * object, so removing it from any class in this tree makes parsing depend on the server never
 * adding fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopInfoBean {


    /**
     * The three envelope values are read straight off the top-level JSON object. Nothing in this
     * class checks status or error before info is used, so each caller decides which of them to
     * trust.
     */
    private String error;
    /**
     * Null when the response has no info key, or when that key is JSON null, so every read through
     * getInfo() needs a null check first.
     */
    private InfoBean info;
    /**
     * A primitive, so a response without status leaves it at 0 rather than null, and a caller
     * cannot tell an absent status from a literal 0 sent by the server.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Shop detail record. Every numeric field is a wrapper type (Integer, Double, Long), so a key
     * missing from the JSON leaves null instead of 0 and each numeric getter can return null;
     * unboxing such a value into a primitive throws NullPointerException. Fields are declared both
     * above and below the accessors, which Java allows because field names resolve anywhere in the
     * class body.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoBean {
        /**
         * The fee values are stored as Double with no rounding and no arithmetic in this class.
         * Any freight or threshold total is worked out by callers from these inputs, so
         * floating-point rounding is theirs to handle.
         */
        private Double yunfei; //基础运费
        private Integer isOpen; //根据店铺时间 自己判断
        private Double freeYunFeiShop;  // 起送价
        private Double freeYunFeiMoney; // 满足起送价免运费
        private Integer isSelfPost; // 可自提
        private Double oneKmCost; // 每公里加价多少
        private Double withinDistance; // 几公里以内加价
        private Double fixedCost; //免运费额度收取费用
        private Long expectDeliveryTime; // 预计送达时间

        /**
         * These weight-pricing and rate values arrive as String, not as numbers. Callers must
         * parse them and must cope with null or non-numeric text themselves; nothing here converts
         * or checks them.
         */
        private String fixedWeightCost; //基础重量价格
        private String withinWeight; //基础价搁置重量
        private String oneKgWeightCost; //基础重量价格递增
        private String ziQuAwardRate;   //自取返现利润分成
        private String cityAgentName;   //所属代理商名字

        public String getCityAgentName() {
            return cityAgentName;
        }

        public void setCityAgentName(String cityAgentName) {
            this.cityAgentName = cityAgentName;
        }

        public String getZiQuAwardRate() {
            return ziQuAwardRate;
        }

        public void setZiQuAwardRate(String ziQuAwardRate) {
            this.ziQuAwardRate = ziQuAwardRate;
        }

        public Integer getIsSelfPost() {
            return isSelfPost;
        }

        /**
         * Unlike the top-level envelope and the review setters, InfoBean setters return this, so a
         * bean can be built in one chain, e.g. new
         * InfoBean().setIsSelfPost(1).setYunfei(5.0).setIsOpen(1).
         */
        public InfoBean setIsSelfPost(Integer isSelfPost) {
            this.isSelfPost = isSelfPost;
            return this;
        }

        /**
         * agentId is declared further down, beside the other fields; Java resolves it regardless
         * of declaration order inside the class body.
         */
        public Long getAgentId() {
            return agentId;
        }

        public InfoBean setAgentId(Long agentId) {
            this.agentId = agentId;
            return this;
        }

        public String getFixedWeightCost() {
            return fixedWeightCost;
        }

        public InfoBean setFixedWeightCost(String fixedWeightCost) {
            this.fixedWeightCost = fixedWeightCost;
            return this;
        }

        public String getWithinWeight() {
            return withinWeight;
        }

        public InfoBean setWithinWeight(String withinWeight) {
            this.withinWeight = withinWeight;
            return this;
        }

        public String getOneKgWeightCost() {
            return oneKgWeightCost;
        }

        public InfoBean setOneKgWeightCost(String oneKgWeightCost) {
            this.oneKgWeightCost = oneKgWeightCost;
            return this;
        }

        public Integer getIsLike() {
            return isLike;
        }

        /**
         * Takes a primitive int while the field and getter use Integer, so a call here always
         * stores a non-null value; isLike stays null only while nothing has set it.
         */
        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public Double getFreeYunFeiShop() {
            return freeYunFeiShop;
        }

        public InfoBean setFreeYunFeiShop(Double freeYunFeiShop) {
            this.freeYunFeiShop = freeYunFeiShop;
            return this;
        }

        public Double getFreeYunFeiMoney() {
            return freeYunFeiMoney;
        }

        public InfoBean setFreeYunFeiMoney(Double freeYunFeiMoney) {
            this.freeYunFeiMoney = freeYunFeiMoney;
            return this;
        }

        public Long getExpectDeliveryTime() {
            return expectDeliveryTime;
        }

        public InfoBean setExpectDeliveryTime(Long expectDeliveryTime) {
            this.expectDeliveryTime = expectDeliveryTime;
            return this;
        }

        public Double getFixedCost() {
            return fixedCost;
        }

        public InfoBean setFixedCost(Double fixedCost) {
            this.fixedCost = fixedCost;
            return this;
        }

        public Double getWithinDistance() {
            return withinDistance;
        }

        public InfoBean setWithinDistance(Double withinDistance) {
            this.withinDistance = withinDistance;
            return this;
        }

        public Double getOneKmCost() {
            return oneKmCost;
        }

        public InfoBean setOneKmCost(Double oneKmCost) {
            this.oneKmCost = oneKmCost;
            return this;
        }

        /**
         * freeYunFei is held separately from freeYunFeiShop and freeYunFeiMoney. This class
         * neither links nor cross-checks the three values, so each is exactly what the JSON
         * carried.
         */
        public Double getFreeYunFei() {
            return freeYunFei;
        }

        public InfoBean setFreeYunFei(Double freeYunFei) {
            this.freeYunFei = freeYunFei;
            return this;
        }

        /**
         * Each *Lang field is a separate String kept beside its plain counterpart (shopName,
         * ownName, address, descs, affiche). Setting one never touches the other, so the two can
         * hold different text.
         */
        public String getShopNameLang() {
            return shopNameLang;
        }

        public InfoBean setShopNameLang(String shopNameLang) {
            this.shopNameLang = shopNameLang;
            return this;
        }

        public String getOwnNameLang() {
            return ownNameLang;
        }

        public InfoBean setOwnNameLang(String ownNameLang) {
            this.ownNameLang = ownNameLang;
            return this;
        }

        public String getAddressLang() {
            return addressLang;
        }

        public InfoBean setAddressLang(String addressLang) {
            this.addressLang = addressLang;
            return this;
        }

        public String getDescsLang() {
            return descsLang;
        }

        public InfoBean setDescsLang(String descsLang) {
            this.descsLang = descsLang;
            return this;
        }

        public String getAfficheLang() {
            return afficheLang;
        }

        public InfoBean setAfficheLang(String afficheLang) {
            this.afficheLang = afficheLang;
            return this;
        }

        /**
         * appointAfterDate is an Integer and appointAfterTime a String. Nothing here parses or
         * combines them, so a caller that needs a point in time must join the two itself.
         */
        public Integer getAppointAfterDate() {
            return appointAfterDate;
        }

        public InfoBean setAppointAfterDate(Integer appointAfterDate) {
            this.appointAfterDate = appointAfterDate;
            return this;
        }

        public String getAppointAfterTime() {
            return appointAfterTime;
        }

        public InfoBean setAppointAfterTime(String appointAfterTime) {
            this.appointAfterTime = appointAfterTime;
            return this;
        }

        public Double getCanJuPrice() {
            return canJuPrice;
        }

        public InfoBean setCanJuPrice(Double canJuPrice) {
            this.canJuPrice = canJuPrice;
            return this;
        }

        public Integer getHasCanJu() {
            return hasCanJu;
        }

        /**
         * hasCanJu and canJuPrice are independent fields. A price is kept even when the flag is 0
         * or null, and nothing clears it.
         */
        public InfoBean setHasCanJu(Integer hasCanJu) {
            this.hasCanJu = hasCanJu;
            return this;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public InfoBean setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        /**
         * The payment account values here and in tenpay, alipay and alipayRealName are opaque
         * strings, returned exactly as bound, with no formatting or validation.
         */
        public String getTenpayopenId() {
            return tenpayopenId;
        }

        public InfoBean setTenpayopenId(String tenpayopenId) {
            this.tenpayopenId = tenpayopenId;
            return this;
        }

        public Integer getAutoApply() {
            return autoApply;
        }

        public InfoBean setAutoApply(Integer autoApply) {
            this.autoApply = autoApply;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public InfoBean setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public String getAffiche() {
            return affiche;
        }

        public InfoBean setAffiche(String affiche) {
            this.affiche = affiche;
            return this;
        }

        public Integer getScore() {
            return score;
        }

        public InfoBean setScore(Integer score) {
            this.score = score;
            return this;
        }

        public Integer getIsPeiSong() {
            return isPeiSong;
        }

        public InfoBean setIsPeiSong(Integer isPeiSong) {
            this.isPeiSong = isPeiSong;
            return this;
        }

        /**
         * lng and lat are separate Doubles that are each null when absent. A caller placing the
         * shop on a map should check both, since one can arrive without the other.
         */
        public Double getLng() {
            return lng;
        }

        public InfoBean setLng(Double lng) {
            this.lng = lng;
            return this;
        }

        public Integer getAreaPoint() {
            return areaPoint;
        }

        public InfoBean setAreaPoint(Integer areaPoint) {
            this.areaPoint = areaPoint;
            return this;
        }

        public Integer getAutoClose() {
            return autoClose;
        }

        public InfoBean setAutoClose(Integer autoClose) {
            this.autoClose = autoClose;
            return this;
        }

        public String getCity() {
            return city;
        }

        public InfoBean setCity(String city) {
            this.city = city;
            return this;
        }

        /**
         * id is a boxed Long, so compare two ids with equals rather than ==; == on Long objects
         * only matches reliably inside the cached range -128 to 127.
         */
        public Long getId() {
            return id;
        }

        public InfoBean setId(Long id) {
            this.id = id;
            return this;
        }

        public String getAlipayRealName() {
            return alipayRealName;
        }

        public InfoBean setAlipayRealName(String alipayRealName) {
            this.alipayRealName = alipayRealName;
            return this;
        }

        public Integer getIsDaoDian() {
            return isDaoDian;
        }

        public InfoBean setIsDaoDian(Integer isDaoDian) {
            this.isDaoDian = isDaoDian;
            return this;
        }

        public Integer getIsNewOpen() {
            return isNewOpen;
        }

        public InfoBean setIsNewOpen(Integer isNewOpen) {
            this.isNewOpen = isNewOpen;
            return this;
        }

        public String getTenpay() {
            return tenpay;
        }

        public InfoBean setTenpay(String tenpay) {
            this.tenpay = tenpay;
            return this;
        }

        public String getProvince() {
            return province;
        }

        public InfoBean setProvince(String province) {
            this.province = province;
            return this;
        }

        public Double getLat() {
            return lat;
        }

        public InfoBean setLat(Double lat) {
            this.lat = lat;
            return this;
        }

        public String getOwnName() {
            return ownName;
        }

        public InfoBean setOwnName(String ownName) {
            this.ownName = ownName;
            return this;
        }

        public Integer getCloseDate() {
            return closeDate;
        }

        public InfoBean setCloseDate(Integer closeDate) {
            this.closeDate = closeDate;
            return this;
        }

        public Integer getIsBill() {
            return isBill;
        }

        public InfoBean setIsBill(Integer isBill) {
            this.isBill = isBill;
            return this;
        }

        public String getOwnUsername() {
            return ownUsername;
        }

        public InfoBean setOwnUsername(String ownUsername) {
            this.ownUsername = ownUsername;
            return this;
        }

        public Integer getIsWork() {
            return isWork;
        }

        public InfoBean setIsWork(Integer isWork) {
            this.isWork = isWork;
            return this;
        }

        public Integer getOrderCounts() {
            return orderCounts;
        }

        public InfoBean setOrderCounts(Integer orderCounts) {
            this.orderCounts = orderCounts;
            return this;
        }

        public Integer getIsAppointment() {
            return isAppointment;
        }

        public InfoBean setIsAppointment(Integer isAppointment) {
            this.isAppointment = isAppointment;
            return this;
        }

        public Integer getIsOpen() {
            return isOpen;
        }

        public InfoBean setIsOpen(Integer isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        /**
         * startFree and freeYunFeiShop are separate Doubles; nothing here keeps them equal or
         * picks one over the other.
         */
        public Double getStartFree() {
            return startFree;
        }

        public InfoBean setStartFree(Double startFree) {
            this.startFree = startFree;
            return this;
        }

        /**
         * geocode is kept as a String next to the numeric lat and lng. No code converts between
         * them, so the two representations can disagree.
         */
        public String getGeocode() {
            return geocode;
        }

        public InfoBean setGeocode(String geocode) {
            this.geocode = geocode;
            return this;
        }

        public String getCreateUser() {
            return createUser;
        }

        public InfoBean setCreateUser(String createUser) {
            this.createUser = createUser;
            return this;
        }

        public Long getOrderNo() {
            return orderNo;
        }

        public InfoBean setOrderNo(Long orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public InfoBean setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
            return this;
        }

        public String getAlipay() {
            return alipay;
        }

        public InfoBean setAlipay(String alipay) {
            this.alipay = alipay;
            return this;
        }

        public String getCounty() {
            return county;
        }

        public InfoBean setCounty(String county) {
            this.county = county;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public InfoBean setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getShopName() {
            return shopName;
        }

        public InfoBean setShopName(String shopName) {
            this.shopName = shopName;
            return this;
        }

        public Integer getIsSeriesSale() {
            return isSeriesSale;
        }

        public InfoBean setIsSeriesSale(Integer isSeriesSale) {
            this.isSeriesSale = isSeriesSale;
            return this;
        }

        public Double getYunfei() {
            return yunfei;
        }

        public InfoBean setYunfei(Double yunfei) {
            this.yunfei = yunfei;
            return this;
        }

        public String getWorktime() {
            return worktime;
        }

        public InfoBean setWorktime(String worktime) {
            this.worktime = worktime;
            return this;
        }

        public String getTelephone() {
            return telephone;
        }

        public InfoBean setTelephone(String telephone) {
            this.telephone = telephone;
            return this;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public InfoBean setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
            return this;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public InfoBean setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
            return this;
        }

        public String getDescs() {
            return descs;
        }

        public InfoBean setDescs(String descs) {
            this.descs = descs;
            return this;
        }

        public Double getPacketPrice() {
            return packetPrice;
        }

        public InfoBean setPacketPrice(Double packetPrice) {
            this.packetPrice = packetPrice;
            return this;
        }

        /**
         * The list is returned as held, not copied, so a caller that adds or removes entries
         * changes this bean's state. The list is null when the JSON has no shopImages key, and
         * empty for an empty array.
         */
        public List<ShopImagesBean> getShopImages() {
            return shopImages;
        }

        public InfoBean setShopImages(List<ShopImagesBean> shopImages) {
            this.shopImages = shopImages;
            return this;
        }

        public List<ShopTypeBean> getShopType() {
            return shopType;
        }

        public InfoBean setShopType(List<ShopTypeBean> shopType) {
            this.shopType = shopType;
            return this;
        }

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public InfoBean setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
            return this;
        }

        /**
         * Returns a single review object, not a collection, and null when the response carries no
         * commentInfos key.
         */
        public CommentInfosBean getCommentInfos() {
            return commentInfos;
        }

        public InfoBean setCommentInfos(CommentInfosBean commentInfos) {
            this.commentInfos = commentInfos;
            return this;
        }

        //最新店铺评价
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class CommentInfosBean {
            /**
             * Holds one review. Its setters return void, so unlike InfoBean's setters they cannot
             * be chained.
             */
            private Long id;
            private String name;
            private String comment;
            private Integer star;
            /**
             * isUnknownName is stored as received; nothing here hides or replaces name based on
             * it, so any anonymous display is decided by callers.
             */
            private Integer isUnknownName;
            private String signPhoto;
            /**
             * Up to four attachments are held in fixed slots rather than a list, and any slot may
             * be null. Because unknown keys are ignored, a key for a fifth image would simply be
             * dropped.
             */
            private String image1Url;
            private String image2Url;
            private String image3Url;
            private String image4Url;
            /**
             * createTime is a raw Long copied from the JSON; no conversion or formatting happens
             * in this class.
             */
            private Long createTime;


            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public Integer getStar() {
                return star;
            }

            public void setStar(Integer star) {
                this.star = star;
            }

            public Integer getIsUnknownName() {
                return isUnknownName;
            }

            public void setIsUnknownName(Integer isUnknownName) {
                this.isUnknownName = isUnknownName;
            }

            public String getSignPhoto() {
                return signPhoto;
            }

            public void setSignPhoto(String signPhoto) {
                this.signPhoto = signPhoto;
            }

            public String getImage1Url() {
                return image1Url;
            }

            public void setImage1Url(String image1Url) {
                this.image1Url = image1Url;
            }

            public String getImage2Url() {
                return image2Url;
            }

            public void setImage2Url(String image2Url) {
                this.image2Url = image2Url;
            }

            public String getImage3Url() {
                return image3Url;
            }

            public void setImage3Url(String image3Url) {
                this.image3Url = image3Url;
            }

            public String getImage4Url() {
                return image4Url;
            }

            public void setImage4Url(String image4Url) {
                this.image4Url = image4Url;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * This block holds the remaining backing fields for the accessors above. Jackson matches
         * each JSON key to its field by the accessor-derived property name, so renaming a field
         * without its getter and setter, or the reverse, breaks that pairing.
         */
        private Long agentId;

        private String shopNameLang;

        private String ownNameLang;

        private String addressLang;

        private String descsLang;

        private String afficheLang;

        private Integer appointAfterDate;

        private String appointAfterTime;

        private Double canJuPrice;

        private Integer hasCanJu;

        private Long createTime;

        private String tenpayopenId;

        private Integer autoApply;

        /**
         * Nothing reads freeYunFei, startFree or the other fee fields together inside this class;
         * they are plain storage for callers.
         */
        private Double freeYunFei;

        private Integer isLike;  //是否点赞

        private String imageUrl;

        private String affiche;

        private Integer score;

        private Integer isPeiSong; //-1不能配送，1能配送

        private Double lng;

        private Integer areaPoint;

        private Integer autoClose;

        private String city;

        private Long id;

        private String alipayRealName;

        private Integer isDaoDian; //0不到店，1可以到店

        private Integer isNewOpen;

        private String tenpay;

        private String province;

        private Double lat;

        private String ownName;

        private Integer closeDate;

        private Integer isBill; //日账单0是日账单，1是月账单

        private String ownUsername;

        private Integer isWork; //0工作，1休息

        private Integer orderCounts; //近期访问次数

        private Integer isAppointment;  //是否可预约

        private Double startFree; //起送费，自己判断

        private String geocode;

        private String createUser;

        private Long orderNo;

        private String appointmentTime; //开放预约时间

        private String alipay;

        private String county;

        private String address;

        private String shopName;

        private Integer isSeriesSale; //是否星链销售

        private String worktime;

        private String telephone;

        private String updateUser;

        private Integer delFlag;

        private String descs;

        private Double packetPrice;
        /**
         * Jackson fills these from JSON arrays using the element type in each generic parameter.
         * An absent key leaves null, while an empty array gives an empty list, so callers should
         * treat both cases.
         */
        private List<ShopImagesBean> shopImages;

        private List<GameListBean> gameList;

        private List<ShopTypeBean> shopType;
        /**
         * commentInfos binds from a JSON object, not an array, matching the single
         * CommentInfosBean type.
         */
        private CommentInfosBean commentInfos;

        /**
         * One discount campaign: header fields plus a ruleList of tiers. gameType and bossType are
         * plain Integers whose codes are given on their fields; nothing here validates a value
         * against those codes, so an unexpected code passes through unchanged.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class GameListBean {
            /**
             * id : 23
             * shopUsername : 6666
             * gameType : 1
             * note : null
             * canEnjoyTimes : 0
             * descs : 
             * endTime : 1616169600000
             * bossType : 3
             * name : 测试优惠2
             * startTime : 1615910400000
             * ruleList : [{"award":0,"pId":23,"shopAward":0,"platformAward":0,"rang":500,"note":null,"descs":"满500可使用","name":"测试优惠2","goodsId":null,"id":32},{"award":30,"pId":23,"shopAward":30,"platformAward":0,"rang":1000,"note":null,"descs":"满1000减30","name":"测试优惠2","goodsId":null,"id":33},{"award":-1,"pId":23,"shopAward":-1,"platformAward":0,"rang":2000,"note":null,"descs":"满2000赠送","name":"测试优惠2","goodsId":110,"id":34}]
             * shopId : 22
             */
            private Integer gameType; //优惠类型 1满、2赠、3折

            private String note; //满减备注说明，例如：同类商品同享。

            private String descs;

            private String shopUsername;

            private String name;

            private Integer bossType; //参与类型 1单选、2多选、3叠加

            private Long shopId;

            /**
             * canEnjoyTimes is a raw Long (0 in the sample); nothing in this class counts uses or
             * compares against it.
             */
            private Long canEnjoyTimes;

            /**
             * startTime and endTime are raw Longs. Nothing here checks that start precedes end or
             * compares either one with the current time, so a caller deciding whether a campaign
             * is active must do that itself.
             */
            private Long startTime;

            private Long endTime;

            private Long id;


            /**
             * In the sample the tiers are ordered by rang ascending (500, 1000, 2000). Jackson
             * keeps the JSON array order and nothing here sorts, so the order depends entirely on
             * the server.
             */
            private List<RuleListBean> ruleList;

            public Integer getGameType() {
                return gameType;
            }

            public GameListBean setGameType(Integer gameType) {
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

            public Integer getBossType() {
                return bossType;
            }

            public GameListBean setBossType(Integer bossType) {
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

            public Long getStartTime() {
                return startTime;
            }

            public GameListBean setStartTime(Long startTime) {
                this.startTime = startTime;
                return this;
            }

            public Long getEndTime() {
                return endTime;
            }

            public GameListBean setEndTime(Long endTime) {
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

            public List<RuleListBean> getRuleList() {
                return ruleList;
            }

            public GameListBean setRuleList(List<RuleListBean> ruleList) {
                this.ruleList = ruleList;
                return this;
            }

            /**
             * One threshold tier. rang is the threshold matched by descs in the sample ("满500" on
             * rang 500), and award is the benefit, split into shopAward and platformAward. In the
             * sample rows award equals shopAward plus platformAward (30 = 30 + 0, 0 = 0 + 0), but
             * no code here computes or enforces that.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class RuleListBean {

                /**
                 * note is declared ahead of the sample block; in the sample it is null on every
                 * tier.
                 */
                private String note;
                /**
                 * award : 0
                 * pId : 23
                 * shopAward : 0
                 * platformAward : 0
                 * rang : 500
                 * note : null
                 * descs : 满500可使用
                 * name : 测试优惠2
                 * goodsId : null
                 * id : 32
                 */
                private Double shopAward;

                private String descs;

                private Double award;

                /**
                 * pId equals the parent campaign's id in the sample (23 on every tier), which
                 * links a tier back to its GameListBean. Nothing here sets or checks that link.
                 */
                private Long pId;

                private Double platformAward;

                private Double rang;

                private String name;

                /**
                 * In the sample only the tier with award -1 carries a goodsId (110); the other
                 * tiers have null, so callers must null-check before unboxing.
                 */
                private Long goodsId;

                private Long id;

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

                public Double getAward() {
                    return award;
                }

                public RuleListBean setAward(Double award) {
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

                /**
                 * The accessors keep a lowercase p after get and set, so Jackson's default name
                 * derivation yields pId, the key the sample JSON uses.
                 */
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

                /**
                 * rang is a Double, so the sample's 500 binds as 500.0, and any comparison of an
                 * order total against it in a caller is a floating-point comparison.
                 */
                public Double getRang() {
                    return rang;
                }

                public RuleListBean setRang(Double rang) {
                    this.rang = rang;
                    return this;
                }
            }
        }


        /**
         * One category entry. Its setters return void, and isLink, linkType and type are stored as
         * Integer while their accessors take and return int.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ShopTypeBean {
            /**
             * code : 0001
             * createTime : 1609581355000
             * delFlag : 0
             * id : 4
             * isLink : 0
             * name : 数码
             * orderNo : 1
             * type : 1
             */

            private String code;

            private Long createTime;

            private String descs; // 商品分类描述

            private Long id; //商品分类id

            private Integer isLink; // 种类类型 0本地，1链接

            private String imageUrl; // 种类链接

            private String name; // 种类名称

            private String link; // 种类链接

            private Integer linkType; //外链状态， 1是第一个，2是第二个

            /**
             * orderNo is kept as received; nothing here sorts the shopType list by it.
             */
            private Long orderNo;

            private Integer type; // 0商品类型，1店铺类型

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public Long getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(Long orderNo) {
                this.orderNo = orderNo;
            }

            public int getIsLink() {
                return isLink;
            }

            public void setIsLink(int isLink) {
                this.isLink = isLink;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            /**
             * Maps an absent linkType to 0, so callers always get an int. For example, a JSON
             * entry without linkType reads back as 0, while 1 or 2 pass through unchanged.
             */
            public int getLinkType() {
                return linkType == null ? 0 : linkType;
            }

            /**
             * Takes a primitive, so once this method runs the field is never null again; only
             * deserialization without the key leaves it null.
             */
            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }
        }

        /**
         * A named image group. The sample shows group id 1 whose images list holds ImagesBean
         * entries, so a shop's pictures are reached as info.shopImages[i].images[j].url. Only
         * setId returns this; setName and setImages return void, so a chain cannot continue past
         * setId.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ShopImagesBean {
            /**
             * id : 1
             * images : [{"id":1,"url":"http://203.0.113.10:8081/profile/upload/upload/2020/12/09/20201209115449_20201209115455A002.png"}]
             * name : 店铺形象
             */
            private Long id;
            private String name;
            private List<ImagesBean> images;

            public Long getId() {
                return id;
            }

            public ShopImagesBean setId(Long id) {
                this.id = id;
                return this;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the held list itself, not a copy, and null when the group had no images key.
             */
            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            /**
             * Leaf of the image tree. The url is kept as the exact string received, with no
             * parsing or validation, so callers loading it must handle null or malformed values.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class ImagesBean {
                /**
                 * id : 1
                 * url : http://203.0.113.10:8081/profile/upload/upload/2020/12/09/20201209115449_20201209115455A002.png
                 */
                private Long id;
                private String url;

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
