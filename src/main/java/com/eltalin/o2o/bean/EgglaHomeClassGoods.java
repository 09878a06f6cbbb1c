/*
 * Holds a response envelope made of an error string, a status, a size and a list of goods records,
 * kept as mutable fields with get/set pairs and no other logic. Each goods record (DataBean)
 * carries prices, stock, flags and text. It also holds nested lists: spec variants
 * (GoodsSpecsListBean), attribute groups that each hold item values (goodsSpecsValListBean with
 * itemsBean), and price-by-number entries typed by a class from another package. Numeric fields
 * are boxed so they can stay null, yet many accessors take or return primitives. No getter or
 * setter validates or copies anything, so every list is shared by reference with the caller.
 */
package com.eltalin.o2o.bean;

import com.eltalin.baidushenghuo.bean.GoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer envelope does not implement Serializable, unlike its nested classes, so only DataBean
 * objects and what they hold can go through Java serialization on their own.
 */
public class EgglaHomeClassGoods {

    private String error;
    /**
     * Boxed, so it is null on a fresh instance; getStatus unboxes it and throws
     * NullPointerException until setStatus has been called.
     */
    private Integer status;
    private Integer size;
    /**
     * The same list object passes through getData and setData, so a caller's later edits to the
     * list show up here.
     */
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Unboxes status to int; a fresh instance throws NullPointerException here, because setStatus
     * is the only code that assigns the field.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Same precondition as getStatus: size must have been set first, because unboxing a null
     * Integer throws.
     */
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

    /**
     * One goods record. Because it implements Serializable, every value it holds must also be
     * serializable for writeObject to succeed. The nested classes here implement it too, while
     * baseGoodsCategory, goodsBaseCatList and goodsPriceNumberList depend on what is stored in
     * them.
     */
    public static class DataBean implements Serializable{

        private Long id;
        private Long shopId;
        private Integer isHot;
        private Integer isPreference;
        private String note;
        /**
         * Boxed Double with a Double getter, unlike price below, whose getter unboxes to double.
         */
        private Double originalPrice;
        private String originalMaterial;
        private Integer isZhekou;
        private Integer upc;
        private Integer weight;
        private Integer showSellCount;
        private Integer canBuyCount;
        private Integer canBuyTimes;
        private String imageUrl;
        private Integer canExcIntegral;
        private Integer excIntegral;
        private Integer shareGetNum;
        private Integer shareStartTime;
        private Integer shareEndTime;
        private Integer isUserVisible;
        private String offSellReason;
        private Integer orderNo;
        private Integer isShareGood;
        private String descs;
        private String name;
        private String descsLang;
        /**
         * A Long, while baseCategoryId below is an Integer with an int getter; nothing here
         * converts one into the other.
         */
        private Long categoryId;
        private Integer lastReStockTime;
        private Double price;
        private Double packetPrice;
        private Integer stock;
        private Integer isNew;
        private Integer isRecommend;
        private Integer canBuyType;
        private Integer checkStock;
        private Integer isBigSell;
        private Integer isMultiSpecs;
        private Integer baseCategoryId;
        private Integer offSellDate;
        private String imageUrlB;
        private String extra1;
        private String extra2;
        private String extra3;
        private Integer cloudGoodType;
        private Integer sellCount;
        private String nameLang;
        /**
         * Untyped: whatever object the caller stores is handed back unchanged, and readers must
         * cast it themselves.
         */
        private Object baseGoodsCategory;
        private Integer isGameGoods;
        private Integer minBuyCount;
        /**
         * The field name says attributes, but the element type is goodsSpecsValListBean, where
         * each group keeps its values in items.
         */
        private List<goodsSpecsValListBean> goodsAttrVOList;
        /**
         * With a wildcard element type, elements can only be read as Object, and nothing but null
         * can be added through this reference.
         */
        private List<?> goodsBaseCatList;
        private List<GoodsSpecsListBean> goodsSpecsList;
        /**
         * Reuses the price-by-number entry type nested in GoodsBean from the baidushenghuo
         * package, so changing that class changes the shape of this record.
         */
        private List<GoodsBean.DataBean.GoodsListBean.NumPriceBean> goodsPriceNumberList;

        public List<GoodsBean.DataBean.GoodsListBean.NumPriceBean> getGoodsPriceNumberList() {
            return goodsPriceNumberList;
        }

        public void setGoodsPriceNumberList(List<GoodsBean.DataBean.GoodsListBean.NumPriceBean> goodsPriceNumberList) {
            this.goodsPriceNumberList = goodsPriceNumberList;
        }

        /**
         * Returns the boxed value, so an unset minBuyCount comes back as null instead of throwing
         * as the int getters do.
         */
        public Integer getMinBuyCount() {
            return minBuyCount;
        }

        public void setMinBuyCount(Integer minBuyCount) {
            this.minBuyCount = minBuyCount;
        }

        /**
         * An int getter over an Integer field. Unboxing null throws NullPointerException, so call
         * it only after setCloudGoodType or after the field has been filled in some other way.
         */
        public int getCloudGoodType() {
            return cloudGoodType;
        }

        /**
         * The setter takes a primitive int, so it cannot put the field back to null once a value
         * is set.
         */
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

        public Object getBaseGoodsCategory() {
            return baseGoodsCategory;
        }

        public void setBaseGoodsCategory(Object baseGoodsCategory) {
            this.baseGoodsCategory = baseGoodsCategory;
        }

        public int getIsMultiSpecs() {
            return isMultiSpecs;
        }

        public void setIsMultiSpecs(int isMultiSpecs) {
            this.isMultiSpecs = isMultiSpecs;
        }

        /**
         * Unboxes the Double price; calling it while price is still null throws
         * NullPointerException.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * The getter returns Integer and may give null, but the setter takes int. After one write,
         * the field can no longer hold null through this API.
         */
        public Integer getCanBuyType() {
            return canBuyType;
        }

        public void setCanBuyType(int canBuyType) {
            this.canBuyType = canBuyType;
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

        public int getCheckStock() {
            return checkStock;
        }

        public void setCheckStock(int checkStock) {
            this.checkStock = checkStock;
        }

        /**
         * Like getCanBuyType, this getter can return null while the int setter can only store real
         * numbers.
         */
        public Integer getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * This field is declared among the accessors rather than with the other fields. It is null
         * until setIsSelling runs, and getIsSelling unboxes it.
         */
        private Integer isSelling;


        public int getIsSelling() {
            return isSelling;
        }

        public void setIsSelling(int isSelling) {
            this.isSelling = isSelling;
        }

        /**
         * An int here, while the spec variant's orderNo is a Long with Long accessors.
         */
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

        /**
         * Unboxes upc, so it follows the same set-before-read rule as the other int getters.
         */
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

        /**
         * Read as a plain int with no conversion; the stored number is returned unchanged.
         */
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

        /**
         * Boxed return, so callers must handle null before doing arithmetic on the count.
         */
        public Integer getSellCount() {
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

        /**
         * Returns Integer even though most other flag getters here return int, so this one passes
         * a null through instead of throwing.
         */
        public Integer getIsHot() {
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

        /**
         * Boxed return paired with a primitive setter: it reads null when unset, but cannot be
         * reset to null.
         */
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

        public int getIsShareGood() {
            return isShareGood;
        }

        public void setIsShareGood(int isShareGood) {
            this.isShareGood = isShareGood;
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

        public String getDescsLang() {
            return descsLang;
        }

        public void setDescsLang(String descsLang) {
            this.descsLang = descsLang;
        }

        /**
         * Unboxes packetPrice to double and throws NullPointerException while it is null.
         */
        public double getPacketPrice() {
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

        public void setCategoryId(Long categoryId) {
            this.categoryId = categoryId;
        }


        public List<goodsSpecsValListBean> getGoodsAttrVOList() {
            return goodsAttrVOList;
        }

        public void setGoodsAttrVOList(List<goodsSpecsValListBean> goodsAttrVOList) {
            this.goodsAttrVOList = goodsAttrVOList;
        }


        /**
         * The caller gets back the exact list it stored, with its elements still untyped.
         */
        public List<?> getGoodsBaseCatList() {
            return goodsBaseCatList;
        }

        public void setGoodsBaseCatList(List<?> goodsBaseCatList) {
            this.goodsBaseCatList = goodsBaseCatList;
        }

        public List<GoodsSpecsListBean> getGoodsSpecsList() {
            return goodsSpecsList;
        }

        public void setGoodsSpecsList(List<GoodsSpecsListBean> goodsSpecsList) {
            this.goodsSpecsList = goodsSpecsList;
        }

        /**
         * One spec variant of a goods record, carrying its own goodsId. Every accessor here uses
         * boxed types or String, except the boolean isSelect pair, so null can be both stored and
         * read. Weight is a String here, while DataBean keeps it as an Integer.
         */
        public static class GoodsSpecsListBean  implements Serializable{

            private Long id;
            private Long goodsId;
            private String name;
            private String itemIds;
            private Double price;
            private String imageUrl;
            private String imageUrlB;
            private String weight;
            private Integer number;
            private Integer stock;
            private Integer isZhekou;
            private String descs;
            private Long orderNo;
            private Integer checkStock;
            private Double originalPrice;
            private Double packetPrice;
            private Integer sellCount;
            /**
             * Starts at 0 rather than null, so getMarkId returns 0 on a fresh instance;
             * setMarkId(null) can still make it null.
             */
            private Integer markId=0;
            /**
             * Primitive, so it defaults to false and can never be null. Under the JavaBeans naming
             * of isSelect and setSelect, the bean property is called select, not isSelect.
             */
            private boolean isSelect;

            public Integer getMarkId() {
                return markId;
            }

            public void setMarkId(Integer markId) {
                this.markId = markId;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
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

            public String getItemIds() {
                return itemIds;
            }

            public void setItemIds(String itemIds) {
                this.itemIds = itemIds;
            }

            /**
             * Boxed, so it returns null when unset instead of throwing as DataBean.getPrice does.
             */
            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getImageUrlB() {
                return imageUrlB;
            }

            public void setImageUrlB(String imageUrlB) {
                this.imageUrlB = imageUrlB;
            }

            /**
             * Returns the weight text unchanged, without parsing it into a number.
             */
            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public Integer getNumber() {
                return number;
            }

            public void setNumber(Integer number) {
                this.number = number;
            }

            public Integer getStock() {
                return stock;
            }

            public void setStock(Integer stock) {
                this.stock = stock;
            }

            public Integer getCheckStock() {
                return checkStock;
            }

            public void setCheckStock(Integer checkStock) {
                this.checkStock = checkStock;
            }

            public Double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Double originalPrice) {
                this.originalPrice = originalPrice;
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

            public Integer getIsZhekou() {
                return isZhekou;
            }

            public void setIsZhekou(Integer isZhekou) {
                this.isZhekou = isZhekou;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            /**
             * A Long, while DataBean exposes its orderNo as an int.
             */
            public Long getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(Long orderNo) {
                this.orderNo = orderNo;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }

        /**
         * An attribute group with an id, a name and descs, whose values are held in items.
         * DataBean.goodsAttrVOList refers to it by this lowercase class name.
         */
        public static class goodsSpecsValListBean  implements Serializable{

            private Long id;
            private String name;
            private String descs;
            /**
             * Null until setItems runs, and shared by reference with whoever passed it in or reads
             * it back.
             */
            private List<itemsBean> items;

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

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public List<itemsBean> getItems() {
                return items;
            }

            public void setItems(List<itemsBean> items) {
                this.items = items;
            }

            /**
             * A single value inside an attribute group, with an id, val and descs. Every field is
             * a Long or a String, so any of them may be null. Being static, it can be created
             * without an enclosing goodsSpecsValListBean.
             */
            public static class itemsBean  implements Serializable{

                private Long id;
                private String val;
                private String descs;

                public String getVal() {
                    return val;
                }

                public void setVal(String val) {
                    this.val = val;
                }

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public String getDescs() {
                    return descs;
                }

                public void setDescs(String descs) {
                    this.descs = descs;
                }
            }
        }
    }
}
