/*
 * Serializable holder of a list of DataBean shops, with status, error, size and totalCount beside
 * it. Each DataBean keeps one shop's names, location, many Double amounts, Integer flags and
 * counts, and four nested lists: GameListBean entries, GoodsInfoVOListBean goods, ShopBannersBean
 * images and plain strings in showGameList. DataBean also implements MultiItemEntity, so the same
 * objects can go straight into a multi-type list adapter of that library, which asks getItemType
 * which layout each row uses. No method computes anything, and every getter returns the value or
 * reference last set.
 */
package com.eltalin.o2o.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class ShopListBeanV2 implements Serializable {
    private Integer status;
    private String error;
    /**
     * Nothing here ties size or totalCount to data.size(); they hold whatever was set, and either
     * may be null.
     */
    private Integer size;
    private Integer totalCount;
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

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements MultiItemEntity, which supplies the adapter's per-row type, and Serializable, so
     * a whole shop can be written out as one object. Every nested list type is Serializable as
     * well, because Java serialization requires that of each element it writes.
     */
    public static class DataBean implements MultiItemEntity, Serializable {
        private Long id;
        /**
         * agentId is a separate Long from id. Compare either one with equals, since == on Long
         * boxes matches by value only inside the cached range of -128 to 127.
         */
        private Long agentId;
        private String shopName;
        /**
         * shopName and shopNameLang are set independently, so display code that picks one must
         * handle either being null.
         */
        private String shopNameLang;
        private String imageUrl;
        private String address;
        private String cityAgentName;
        /**
         * appointmentTime is a String while expectDeliveryTime is a Long, so the two hold time in
         * different forms and cannot be compared without parsing.
         */
        private String appointmentTime;
        private Long expectDeliveryTime;
        /**
         * lat and lng are Double boxes that are null when absent; passing them to an API that
         * takes double unboxes them and throws if they are null.
         */
        private Double lat;
        private Double lng;
        /**
         * length is a third Double stored next to lat and lng. This class computes no distance
         * from them, so length holds only what was set.
         */
        private Double length;
        /**
         * distancePrice through packetPrice are nine independent Double fields with no relation
         * enforced among them. Being binary floating point, a sum such as 0.1 + 0.2 gives
         * 0.30000000000000004, so totals need rounding before display.
         */
        private Double distancePrice;
        private Double fixedCost;
        private Double oneKmCost;
        private Double withinDistance;
        private Double yunfei;
        private Double startFree;
        private Double freeYunFei;
        private Double freeYunFeiMoney;
        private Double packetPrice;
        /**
         * score and star are stored separately, and neither is derived from the other.
         */
        private Double score;
        private Double star;
        /**
         * Kept as a String, so ordering or comparing levels requires parsing.
         */
        private String foodSafeLevel;
        /**
         * isDaoDian, isPeiSong, isSelfPost and isWork are Integer, not boolean. A check must
         * compare values and guard null, since comparing getIsWork() with an int unboxes it and
         * throws NullPointerException when the field was never set.
         */
        private Integer isDaoDian;
        private Integer isPeiSong;
        private Integer isSelfPost;
        private Integer isWork;
        /**
         * monthOrderCount, orderCounts and showOrderCounts are three separate Integer counts, and
         * none is computed from another here.
         */
        private Integer monthOrderCount;
        private Integer orderCounts;
        private Integer showOrderCounts;
        /**
         * Integer box, null when unset, so a switch or an int comparison needs a null check first.
         */
        private Integer shopTag;
        private String vrUrl;
        /**
         * Each of these lists is stored and returned by reference with no copy, and stays null
         * until set, so an absent list and an empty one are different values.
         */
        private List<GameListBean> gameList;
        private List<GoodsInfoVOListBean> goodsInfoVOList;
        private List<ShopBannersBean> shopBanners;
        /**
         * Plain strings kept apart from gameList; nothing builds one from the other, so the two
         * can disagree.
         */
        private List<String> showGameList;
        /**
         * Primitive int read by getItemType. It starts at 0 and only changes through setItemType,
         * so every row reports type 0 unless a caller assigns one.
         */
        private int itemType;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getAgentId() {
            return agentId;
        }

        public void setAgentId(Long agentId) {
            this.agentId = agentId;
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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCityAgentName() {
            return cityAgentName;
        }

        public void setCityAgentName(String cityAgentName) {
            this.cityAgentName = cityAgentName;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public Long getExpectDeliveryTime() {
            return expectDeliveryTime;
        }

        public void setExpectDeliveryTime(Long expectDeliveryTime) {
            this.expectDeliveryTime = expectDeliveryTime;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public Double getLng() {
            return lng;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        public Double getLength() {
            return length;
        }

        public void setLength(Double length) {
            this.length = length;
        }

        public Double getDistancePrice() {
            return distancePrice;
        }

        public void setDistancePrice(Double distancePrice) {
            this.distancePrice = distancePrice;
        }

        public Double getFixedCost() {
            return fixedCost;
        }

        public void setFixedCost(Double fixedCost) {
            this.fixedCost = fixedCost;
        }

        public Double getOneKmCost() {
            return oneKmCost;
        }

        public void setOneKmCost(Double oneKmCost) {
            this.oneKmCost = oneKmCost;
        }

        public Double getWithinDistance() {
            return withinDistance;
        }

        public void setWithinDistance(Double withinDistance) {
            this.withinDistance = withinDistance;
        }

        public Double getYunfei() {
            return yunfei;
        }

        public void setYunfei(Double yunfei) {
            this.yunfei = yunfei;
        }

        public Double getStartFree() {
            return startFree;
        }

        public void setStartFree(Double startFree) {
            this.startFree = startFree;
        }

        public Double getFreeYunFei() {
            return freeYunFei;
        }

        public void setFreeYunFei(Double freeYunFei) {
            this.freeYunFei = freeYunFei;
        }

        public Double getFreeYunFeiMoney() {
            return freeYunFeiMoney;
        }

        public void setFreeYunFeiMoney(Double freeYunFeiMoney) {
            this.freeYunFeiMoney = freeYunFeiMoney;
        }

        public Double getPacketPrice() {
            return packetPrice;
        }

        public void setPacketPrice(Double packetPrice) {
            this.packetPrice = packetPrice;
        }

        public Double getScore() {
            return score;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        public Double getStar() {
            return star;
        }

        public void setStar(Double star) {
            this.star = star;
        }

        public String getFoodSafeLevel() {
            return foodSafeLevel;
        }

        public void setFoodSafeLevel(String foodSafeLevel) {
            this.foodSafeLevel = foodSafeLevel;
        }

        public Integer getIsDaoDian() {
            return isDaoDian;
        }

        public void setIsDaoDian(Integer isDaoDian) {
            this.isDaoDian = isDaoDian;
        }

        public Integer getIsPeiSong() {
            return isPeiSong;
        }

        public void setIsPeiSong(Integer isPeiSong) {
            this.isPeiSong = isPeiSong;
        }

        public Integer getIsSelfPost() {
            return isSelfPost;
        }

        public void setIsSelfPost(Integer isSelfPost) {
            this.isSelfPost = isSelfPost;
        }

        public Integer getIsWork() {
            return isWork;
        }

        public void setIsWork(Integer isWork) {
            this.isWork = isWork;
        }

        public Integer getMonthOrderCount() {
            return monthOrderCount;
        }

        public void setMonthOrderCount(Integer monthOrderCount) {
            this.monthOrderCount = monthOrderCount;
        }

        public Integer getOrderCounts() {
            return orderCounts;
        }

        public void setOrderCounts(Integer orderCounts) {
            this.orderCounts = orderCounts;
        }

        public Integer getShowOrderCounts() {
            return showOrderCounts;
        }

        public void setShowOrderCounts(Integer showOrderCounts) {
            this.showOrderCounts = showOrderCounts;
        }

        public Integer getShopTag() {
            return shopTag;
        }

        public void setShopTag(Integer shopTag) {
            this.shopTag = shopTag;
        }

        public String getVrUrl() {
            return vrUrl;
        }

        public void setVrUrl(String vrUrl) {
            this.vrUrl = vrUrl;
        }

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
        }

        public List<GoodsInfoVOListBean> getGoodsInfoVOList() {
            return goodsInfoVOList;
        }

        public void setGoodsInfoVOList(List<GoodsInfoVOListBean> goodsInfoVOList) {
            this.goodsInfoVOList = goodsInfoVOList;
        }

        public List<ShopBannersBean> getShopBanners() {
            return shopBanners;
        }

        public void setShopBanners(List<ShopBannersBean> shopBanners) {
            this.shopBanners = shopBanners;
        }

        public List<String> getShowGameList() {
            return showGameList;
        }

        public void setShowGameList(List<String> showGameList) {
            this.showGameList = showGameList;
        }

        /**
         * The MultiItemEntity method: the library's multi-type adapter calls it for each row to
         * choose the layout registered for the returned value.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * One entry of gameList: ids, a shopUsername, name, note and descs text, two Integer type
         * codes, a Long canEnjoyTimes, a start and end time, and two lists of PlatformListBeanV2
         * nested types.
         */
        public static class GameListBean implements Serializable {
            private Long id;
            private Long shopId;
            private String shopUsername;
            private String name;
            private String note;
            private String descs;
            /**
             * gameType and bossType are Integer boxes, so a switch on either throws
             * NullPointerException when the field is unset.
             */
            private Integer gameType;
            private Integer bossType;
            /**
             * A Long box with no bounds check; it may be null or negative exactly as it was set.
             */
            private Long canEnjoyTimes;
            /**
             * Like the times in RedPacketBeanV2, nothing here keeps startTime at or before
             * endTime, and either may be null.
             */
            private Long startTime;
            private Long endTime;
            /**
             * Serializing a GameListBean writes these lists too, so the PlatformListBeanV2 element
             * types must be Serializable for writeObject to succeed.
             */
            private List<PlatformListBeanV2.DataBean.RuleListBean> ruleList;
            private List<PlatformListBeanV2.DataBean.AgentListBean> agentList;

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

            public String getShopUsername() {
                return shopUsername;
            }

            public void setShopUsername(String shopUsername) {
                this.shopUsername = shopUsername;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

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

            public Integer getGameType() {
                return gameType;
            }

            public void setGameType(Integer gameType) {
                this.gameType = gameType;
            }

            public Integer getBossType() {
                return bossType;
            }

            public void setBossType(Integer bossType) {
                this.bossType = bossType;
            }

            public Long getCanEnjoyTimes() {
                return canEnjoyTimes;
            }

            public void setCanEnjoyTimes(Long canEnjoyTimes) {
                this.canEnjoyTimes = canEnjoyTimes;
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

            public List<PlatformListBeanV2.DataBean.RuleListBean> getRuleList() {
                return ruleList;
            }

            public void setRuleList(List<PlatformListBeanV2.DataBean.RuleListBean> ruleList) {
                this.ruleList = ruleList;
            }

            public List<PlatformListBeanV2.DataBean.AgentListBean> getAgentList() {
                return agentList;
            }

            public void setAgentList(List<PlatformListBeanV2.DataBean.AgentListBean> agentList) {
                this.agentList = agentList;
            }
        }

        /**
         * One goods entry of goodsInfoVOList. It has its own shopId, which nothing here checks
         * against the id of the enclosing DataBean.
         */
        public static class GoodsInfoVOListBean implements Serializable {
            private Long id;
            private Long shopId;
            private String name;
            private String nameLang;
            private String imageUrl;
            /**
             * price and originalPrice are independent, and nothing requires price <=
             * originalPrice. A difference such as originalPrice - price needs both to be non-null
             * before unboxing.
             */
            private Double price;
            private Double originalPrice;
            private Integer type;
            private String descs;
            /**
             * imageUrlB is a second image string kept apart from imageUrl; neither setter fills or
             * clears the other.
             */
            private String imageUrlB;
            /**
             * A per-goods amount separate from the packetPrice on the enclosing DataBean; no code
             * here sums or compares the two.
             */
            private Double packetPrice;
            /**
             * sellCount and stock are Integer boxes with no range check, so a negative or null
             * stock passes through as set.
             */
            private Integer sellCount;
            private Integer stock;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNameLang() {
                return nameLang;
            }

            public void setNameLang(String nameLang) {
                this.nameLang = nameLang;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public Double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getImageUrlB() {
                return imageUrlB;
            }

            public void setImageUrlB(String imageUrlB) {
                this.imageUrlB = imageUrlB;
            }

            public Double getPacketPrice() {
                return packetPrice;
            }

            public void setPacketPrice(Double packetPrice) {
                this.packetPrice = packetPrice;
            }

            public Integer getSellCount() {
                return sellCount;
            }

            public void setSellCount(Integer sellCount) {
                this.sellCount = sellCount;
            }

            public Integer getStock() {
                return stock;
            }

            public void setStock(Integer stock) {
                this.stock = stock;
            }
        }

        /**
         * One image of shopBanners: an id and an image URL, Serializable like the other nested
         * types so that a DataBean can be serialized whole.
         */
        public static class ShopBannersBean implements Serializable {
            private Long id;
            private String imageUrl;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
