/*
 * Holds a search response as a tree of plain data objects. The top level has an error text, a
 * status code and an InfoBean. InfoBean carries a list of CategorysBean entries and a list of
 * GoodsBean entries, and each goods item carries its own list of GoodsSpecsListBean variants. No
 * member computes anything: each one only stores or returns a field, so data enters through
 * setters or direct field writes and leaves through getters. Fields use boxed types, so a missing
 * value stays null, but many getters return primitives, and unboxing a null there throws
 * NullPointerException.
 */
package com.eltalin.o2o.bean;

import java.util.List;

/**
 * Top of the tree. Nothing here ties status or error to info, so info can be null whatever the
 * status holds, and readers must null-check it before reaching the lists.
 */
public class EgglaSearchBean {
    private String error;
    private InfoBean info;
    private Integer status;

    /**
     * Returns whatever text was stored, or null if none was; the class never fills this field
     * itself.
     */
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Unboxes the Integer field to int. After setStatus(200) this returns 200, but on a fresh
     * instance the field is still null and the call throws NullPointerException instead of
     * returning a default.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Autoboxes the argument, so any int is stored as a non-null Integer, and this setter can
     * never put null back.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored InfoBean reference itself. Changes made through its setters or to its
     * lists are visible from this bean too.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Pairs two independent lists. Nothing here links a goods entry to a category entry, and
     * either list can be null or empty, so readers must check both before iterating.
     */
    public static class InfoBean {
        private List<CategorysBean> categorys;
        private List<GoodsBean> goods;

        /**
         * Hands back the stored list, not a copy, so adding or removing elements through it
         * changes what this InfoBean holds.
         */
        public List<CategorysBean> getCategorys() {
            return categorys;
        }

        /**
         * Keeps the caller's list by reference; later changes the caller makes to that list show
         * through getCategorys.
         */
        public void setCategorys(List<CategorysBean> categorys) {
            this.categorys = categorys;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One category record. Its numeric fields are boxed, but every numeric getter returns a
         * primitive, so each of those getters throws NullPointerException while its field is null.
         */
        public static class CategorysBean {
            private Integer baseCategoryId;
            private Integer categoryType;
            /**
             * Long rather than Integer, so a value such as 1500000000000, which overflows an int,
             * still fits; getCreateTime unboxes it to a primitive long.
             */
            private Long createTime;
            private String descs;
            private String descsLang;
            /**
             * The wildcard element type lets the setter accept a list of any type. Elements read
             * back as Object and must be checked and cast by the reader.
             */
            private List<?> goodsCategoryVOList;
            private Integer id;
            private String imageUrl;
            private Integer isRecommend;
            private Integer isSelected;
            private String name;
            private String nameLang;
            private Integer orderNo;
            private Integer pId;
            private Integer shopId;

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public int getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(int orderNo) {
                this.orderNo = orderNo;
            }

            public int getBaseCategoryId() {
                return baseCategoryId;
            }

            public void setBaseCategoryId(int baseCategoryId) {
                this.baseCategoryId = baseCategoryId;
            }

            public String getNameLang() {
                return nameLang;
            }

            public void setNameLang(String nameLang) {
                this.nameLang = nameLang;
            }

            /**
             * java.beans introspection derives the property name PId from this getter and its
             * setter, which differs from the field name pId. Property-based and field-based
             * mapping therefore see different names.
             */
            public int getPId() {
                return pId;
            }

            public void setPId(int pId) {
                this.pId = pId;
            }

            public int getCategoryType() {
                return categoryType;
            }

            public void setCategoryType(int categoryType) {
                this.categoryType = categoryType;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            /**
             * Unboxes the Long field. After setCreateTime(1500L) this returns 1500; on a record
             * where the field was never filled, it throws NullPointerException.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getDescsLang() {
                return descsLang;
            }

            public void setDescsLang(String descsLang) {
                this.descsLang = descsLang;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(int isSelected) {
                this.isSelected = isSelected;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            /**
             * Returns the raw wildcard list unchanged, with its elements typed as Object.
             */
            public List<?> getGoodsCategoryVOList() {
                return goodsCategoryVOList;
            }

            public void setGoodsCategoryVOList(List<?> goodsCategoryVOList) {
                this.goodsCategoryVOList = goodsCategoryVOList;
            }
        }

        /**
         * One goods item. Its getters mix return types: getPrice, getOriginalPrice,
         * getPacketPrice, getCloudPrice, getId, getShopId, getCategoryId, getStock, getCanBuyType
         * and getMinBuyCount return boxed values that may be null. Every other numeric getter
         * returns a primitive and throws NullPointerException on a null field.
         */
        public static class GoodsBean {
            private Integer baseCategoryId;
            private Integer canBuyCount;
            private Integer canBuyTimes;
            private Integer canBuyType;
            private Integer canExcIntegral;
            /**
             * Long here, while CategorysBean.id is an Integer. Long.equals on an Integer is always
             * false, even for the same number, so comparing the two needs a conversion such as
             * longValue or primitive comparison.
             */
            private Long categoryId;
            private Integer checkStock;
            private Integer cloudGoodType;
            /**
             * Prices are held as Double, so arithmetic on them carries binary rounding error; for
             * example, 0.1 + 0.2 evaluates to 0.30000000000000004.
             */
            private Double cloudPrice;
            /**
             * Wildcard list: any list can be stored, and elements come back as Object.
             */
            private List<?> currentGroupBuyList;
            private String descs;
            private String descsLang;
            private Integer distance;
            private Integer excIntegral;
            private String extra1;
            private String extra2;
            private String extra3;
            private Integer goodLike;
            private Integer goodTaxRate;
            /**
             * The element type is borrowed from EgglaHomeClassGoods, so this list accepts whatever
             * that nested type defines, and changes to it change what is stored here.
             */
            private List<EgglaHomeClassGoods.DataBean.goodsSpecsValListBean> goodsAttrVOList;
            private List<?> goodsBaseCatList;
            private List<?> goodsImagesList;
            /**
             * Fully qualified because, inside InfoBean, the simple name GoodsBean already means
             * the nested goods class declared here. An unqualified name would point at the wrong
             * type.
             */
            private List<com.eltalin.baidushenghuo.bean.GoodsBean.DataBean.GoodsListBean.NumPriceBean> goodsPriceNumberList;

            public List<com.eltalin.baidushenghuo.bean.GoodsBean.DataBean.GoodsListBean.NumPriceBean> getGoodsPriceNumberList() {
                return goodsPriceNumberList;
            }

            public void setGoodsPriceNumberList(List<com.eltalin.baidushenghuo.bean.GoodsBean.DataBean.GoodsListBean.NumPriceBean> goodsPriceNumberList) {
                this.goodsPriceNumberList = goodsPriceNumberList;
            }

            /**
             * Declared after some accessors; field order in Java has no effect on behavior, so the
             * interleaving with methods changes nothing.
             */
            private List<GoodsSpecsListBean> goodsSpecsList;
            /**
             * Typed Object, so callers get no structure and must check with instanceof before
             * casting; whatever is stored comes back unchanged.
             */
            private Object groupBuy;
            private Long id;
            private String imageUrl;
            private String imageUrlB;
            private Integer isBigSell;
            private Integer isGameGoods;
            private Integer isHot;
            private Integer isMultiSpecs;
            private Integer isNew;
            private Integer isPreference;
            private Integer isRecommend;
            private Integer isSelling;
            private Integer isShareGood;
            private Integer isUserVisible;
            private Integer isZhekou;
            private Integer lastReStockTime;
            private Integer minBuyCount;
            private String name;
            private String nameLang;
            private String note;
            private Integer offSellDate;
            private String offSellReason;
            private Integer orderNo;
            private String originalMaterial;
            private Double originalPrice;
            private Double packetPrice;
            private Double price;
            private Integer realShopId;
            private Integer realShopIsWork;
            private Integer sellCount;
            private Integer shareEndTime;

            /**
             * Boxed on both sides, so a stored null comes back as null instead of throwing.
             * minBuyCount is the only numeric field in this class whose setter accepts null.
             */
            public Integer getMinBuyCount() {
                return minBuyCount;
            }

            public void setMinBuyCount(Integer minBuyCount) {
                this.minBuyCount = minBuyCount;
            }

            private Integer shareGetNum;
            private Integer shareStartTime;
            /**
             * Object like groupBuy and shopInfo: the value is passed through untyped, and readers
             * decide how to interpret it.
             */
            private Object shopGoodsRelation;
            private Long shopId;
            private Object shopInfo;
            private String shopName;
            private Integer showSellCount;
            private Integer star;
            private Integer stock;
            private Integer upc;
            private Integer weight;

            public int getCloudGoodType() {
                return cloudGoodType;
            }

            public void setCloudGoodType(int cloudGoodType) {
                this.cloudGoodType = cloudGoodType;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public String getImageUrlB() {
                return imageUrlB;
            }

            public void setImageUrlB(String imageUrlB) {
                this.imageUrlB = imageUrlB;
            }

            public int getShareGetNum() {
                return shareGetNum;
            }

            public void setShareGetNum(int shareGetNum) {
                this.shareGetNum = shareGetNum;
            }

            public String getExtra2() {
                return extra2;
            }

            public void setExtra2(String extra2) {
                this.extra2 = extra2;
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

            public int getGoodLike() {
                return goodLike;
            }

            public void setGoodLike(int goodLike) {
                this.goodLike = goodLike;
            }

            public int getIsMultiSpecs() {
                return isMultiSpecs;
            }

            public void setIsMultiSpecs(int isMultiSpecs) {
                this.isMultiSpecs = isMultiSpecs;
            }

            /**
             * Returns the boxed Double, so a missing price reads as null. Using it directly in
             * arithmetic, such as getPrice() * 2, unboxes it and throws NullPointerException in
             * that case.
             */
            public Double getPrice() {
                return price;
            }

            /**
             * Takes a primitive, so setPrice(9.5) stores a non-null 9.5, and this setter cannot
             * clear the price back to null once set.
             */
            public void setPrice(double price) {
                this.price = price;
            }

            public Integer getCanBuyType() {
                return canBuyType;
            }

            public void setCanBuyType(int canBuyType) {
                this.canBuyType = canBuyType;
            }

            /**
             * Returns Long, while GoodsSpecsListBean.getGoodsId returns int. Values above
             * 2147483647 fit here but not in an Integer goodsId, and Long.equals on an Integer is
             * always false.
             */
            public Long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public Long getShopId() {
                return shopId;
            }

            public void setShopId(long shopId) {
                this.shopId = shopId;
            }

            public int getCheckStock() {
                return checkStock;
            }

            public void setCheckStock(int checkStock) {
                this.checkStock = checkStock;
            }

            /**
             * Boxed return, so an unset stock reads as null here, unlike
             * GoodsSpecsListBean.getStock, which unboxes and throws.
             */
            public Integer getStock() {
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

            /**
             * Returns the stored object as is; nothing here gives it a type.
             */
            public Object getShopInfo() {
                return shopInfo;
            }

            public void setShopInfo(Object shopInfo) {
                this.shopInfo = shopInfo;
            }

            public int getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(int orderNo) {
                this.orderNo = orderNo;
            }

            public String getNameLang() {
                return nameLang;
            }

            public void setNameLang(String nameLang) {
                this.nameLang = nameLang;
            }

            public Object getGroupBuy() {
                return groupBuy;
            }

            public void setGroupBuy(Object groupBuy) {
                this.groupBuy = groupBuy;
            }

            public int getUpc() {
                return upc;
            }

            public void setUpc(int upc) {
                this.upc = upc;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public int getShareEndTime() {
                return shareEndTime;
            }

            public void setShareEndTime(int shareEndTime) {
                this.shareEndTime = shareEndTime;
            }

            public int getLastReStockTime() {
                return lastReStockTime;
            }

            public void setLastReStockTime(int lastReStockTime) {
                this.lastReStockTime = lastReStockTime;
            }

            public int getExcIntegral() {
                return excIntegral;
            }

            public void setExcIntegral(int excIntegral) {
                this.excIntegral = excIntegral;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public int getShareStartTime() {
                return shareStartTime;
            }

            public void setShareStartTime(int shareStartTime) {
                this.shareStartTime = shareStartTime;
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

            public String getOriginalMaterial() {
                return originalMaterial;
            }

            public void setOriginalMaterial(String originalMaterial) {
                this.originalMaterial = originalMaterial;
            }

            public int getIsHot() {
                return isHot;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public int getIsZhekou() {
                return isZhekou;
            }

            public void setIsZhekou(int isZhekou) {
                this.isZhekou = isZhekou;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public int getIsPreference() {
                return isPreference;
            }

            public void setIsPreference(int isPreference) {
                this.isPreference = isPreference;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public Double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getBaseCategoryId() {
                return baseCategoryId;
            }

            public void setBaseCategoryId(int baseCategoryId) {
                this.baseCategoryId = baseCategoryId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public int getOffSellDate() {
                return offSellDate;
            }

            public void setOffSellDate(int offSellDate) {
                this.offSellDate = offSellDate;
            }

            public int getCanBuyCount() {
                return canBuyCount;
            }

            public void setCanBuyCount(int canBuyCount) {
                this.canBuyCount = canBuyCount;
            }

            public int getShowSellCount() {
                return showSellCount;
            }

            public void setShowSellCount(int showSellCount) {
                this.showSellCount = showSellCount;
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

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getRealShopId() {
                return realShopId;
            }

            public void setRealShopId(int realShopId) {
                this.realShopId = realShopId;
            }

            public int getIsShareGood() {
                return isShareGood;
            }

            public void setIsShareGood(int isShareGood) {
                this.isShareGood = isShareGood;
            }

            public Object getShopGoodsRelation() {
                return shopGoodsRelation;
            }

            public void setShopGoodsRelation(Object shopGoodsRelation) {
                this.shopGoodsRelation = shopGoodsRelation;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public int getRealShopIsWork() {
                return realShopIsWork;
            }

            public void setRealShopIsWork(int realShopIsWork) {
                this.realShopIsWork = realShopIsWork;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public int getCanBuyTimes() {
                return canBuyTimes;
            }

            public void setCanBuyTimes(int canBuyTimes) {
                this.canBuyTimes = canBuyTimes;
            }

            public int getIsGameGoods() {
                return isGameGoods;
            }

            public void setIsGameGoods(int isGameGoods) {
                this.isGameGoods = isGameGoods;
            }

            public int getCanExcIntegral() {
                return canExcIntegral;
            }

            public void setCanExcIntegral(int canExcIntegral) {
                this.canExcIntegral = canExcIntegral;
            }

            public Double getCloudPrice() {
                return cloudPrice;
            }

            public void setCloudPrice(double cloudPrice) {
                this.cloudPrice = cloudPrice;
            }

            public String getDescsLang() {
                return descsLang;
            }

            public void setDescsLang(String descsLang) {
                this.descsLang = descsLang;
            }

            public Double getPacketPrice() {
                return packetPrice;
            }

            public void setPacketPrice(double packetPrice) {
                this.packetPrice = packetPrice;
            }

            public int getIsBigSell() {
                return isBigSell;
            }

            public void setIsBigSell(int isBigSell) {
                this.isBigSell = isBigSell;
            }

            public Long getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(long categoryId) {
                this.categoryId = categoryId;
            }

            public int getGoodTaxRate() {
                return goodTaxRate;
            }

            public void setGoodTaxRate(int goodTaxRate) {
                this.goodTaxRate = goodTaxRate;
            }

            public List<?> getGoodsImagesList() {
                return goodsImagesList;
            }

            public void setGoodsImagesList(List<?> goodsImagesList) {
                this.goodsImagesList = goodsImagesList;
            }

            public List<?> getCurrentGroupBuyList() {
                return currentGroupBuyList;
            }

            public void setCurrentGroupBuyList(List<?> currentGroupBuyList) {
                this.currentGroupBuyList = currentGroupBuyList;
            }

            public List<EgglaHomeClassGoods.DataBean.goodsSpecsValListBean> getGoodsAttrVOList() {
                return goodsAttrVOList;
            }

            public void setGoodsAttrVOList(List<EgglaHomeClassGoods.DataBean.goodsSpecsValListBean> goodsAttrVOList) {
                this.goodsAttrVOList = goodsAttrVOList;
            }

            public List<?> getGoodsBaseCatList() {
                return goodsBaseCatList;
            }

            public void setGoodsBaseCatList(List<?> goodsBaseCatList) {
                this.goodsBaseCatList = goodsBaseCatList;
            }

            /**
             * Returns the stored spec list itself. Each element keeps its own price, stock and
             * images apart from this item's fields of the same names.
             */
            public List<GoodsSpecsListBean> getGoodsSpecsList() {
                return goodsSpecsList;
            }

            public void setGoodsSpecsList(List<GoodsSpecsListBean> goodsSpecsList) {
                this.goodsSpecsList = goodsSpecsList;
            }

            /**
             * One spec variant of a goods item. As in GoodsBean, the price getters return a boxed
             * Double and getId returns Long, but every Integer-backed getter here returns int and
             * throws NullPointerException while its field is null.
             */
            public static class GoodsSpecsListBean {
                private Integer checkStock;
                private String descs;
                private Integer goodsId;
                /**
                 * Long, while goodsId is an Integer, so the two cannot be compared with equals
                 * without a conversion.
                 */
                private Long id;
                private String imageUrl;
                private String imageUrlB;
                private Integer isZhekou;
                /**
                 * Kept as a single String; nothing in this class splits or parses it, so any
                 * breakdown is left to the reader.
                 */
                private String itemIds;
                private Integer lastReStockTime;
                private String name;
                private String nameLang;
                private Integer orderNo;
                private String originalMaterial;
                private Double originalPrice;
                private Double packetPrice;
                /**
                 * Boxed Double with a primitive setter: it starts as null and, once set, cannot be
                 * reset to null through setPrice.
                 */
                private Double price;
                private Integer sellCount;
                private Integer stock;
                private Integer weight;

                public int getIsZhekou() {
                    return isZhekou;
                }

                public void setIsZhekou(int isZhekou) {
                    this.isZhekou = isZhekou;
                }

                public int getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(int orderNo) {
                    this.orderNo = orderNo;
                }

                public Double getOriginalPrice() {
                    return originalPrice;
                }

                public void setOriginalPrice(double originalPrice) {
                    this.originalPrice = originalPrice;
                }

                /**
                 * Unboxes the Integer goodsId to int. This throws NullPointerException when the
                 * field is unset and can only hold values up to 2147483647.
                 */
                public int getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public String getImageUrlB() {
                    return imageUrlB;
                }

                public void setImageUrlB(String imageUrlB) {
                    this.imageUrlB = imageUrlB;
                }

                public String getItemIds() {
                    return itemIds;
                }

                public void setItemIds(String itemIds) {
                    this.itemIds = itemIds;
                }

                public String getNameLang() {
                    return nameLang;
                }

                public void setNameLang(String nameLang) {
                    this.nameLang = nameLang;
                }

                public int getWeight() {
                    return weight;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

                public int getLastReStockTime() {
                    return lastReStockTime;
                }

                public void setLastReStockTime(int lastReStockTime) {
                    this.lastReStockTime = lastReStockTime;
                }

                public String getDescs() {
                    return descs;
                }

                public void setDescs(String descs) {
                    this.descs = descs;
                }

                public Double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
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

                public int getSellCount() {
                    return sellCount;
                }

                public void setSellCount(int sellCount) {
                    this.sellCount = sellCount;
                }

                public Double getPacketPrice() {
                    return packetPrice;
                }

                public void setPacketPrice(double packetPrice) {
                    this.packetPrice = packetPrice;
                }

                /**
                 * Returns the boxed Long, so an unset id reads as null rather than throwing.
                 */
                public Long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public int getCheckStock() {
                    return checkStock;
                }

                public void setCheckStock(int checkStock) {
                    this.checkStock = checkStock;
                }

                /**
                 * Returns int, unlike GoodsBean.getStock, so a missing stock reads as null on the
                 * goods item but throws NullPointerException on a spec variant.
                 */
                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public String getOriginalMaterial() {
                    return originalMaterial;
                }

                public void setOriginalMaterial(String originalMaterial) {
                    this.originalMaterial = originalMaterial;
                }
            }
        }
    }
}
