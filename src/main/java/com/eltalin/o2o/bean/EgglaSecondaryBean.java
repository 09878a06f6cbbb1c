/*
 * Holds a three-level tree of plain data with no logic of its own: EgglaSecondaryBean carries a
 * status, a size and a list of DataBean entries, and each DataBean carries its own values plus two
 * child lists, one of BannerInfosBean and one of GoodsCategoryVOListBean. GoodsCategoryVOListBean
 * repeats most of DataBean's fields, but its own child list is typed List<?>, so the typed tree
 * stops at that depth. Every field is a boxed or reference type, so an unset value is null. No
 * constructors are declared, so each class gets the implicit no-argument one, and a new instance
 * starts with every field null until a setter fills it.
 */
package com.eltalin.o2o.bean;

import java.util.List;

/**
 * Top-level holder whose setters return void, unlike the nested classes, whose setters return the
 * instance for chaining.
 */
public class EgglaSecondaryBean {

    /**
     * Boxed so that it can be null before anything sets it; the accessors below read and write it
     * as a primitive int.
     */
    private Integer status;
    /**
     * Stored separately from data, so nothing here keeps it equal to data.size(); a caller that
     * needs both to agree must set both.
     */
    private Integer size;
/**
 * Null until setData is called; an empty list and a missing list are different states that callers
 * must tell apart.
 */
private List<DataBean> data;


    /**
     * Returns status through auto-unboxing from the Integer field to int.
     */
    public int getStatus() {
        return status;
    }

    /**
     * The int argument is boxed on assignment, so after this call the field is never null.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean's
     * contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, so later edits to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances need no enclosing EgglaSecondaryBean and can be created on
     * their own.
     */
    public static class DataBean {

        private Integer isRecommend;
        private Integer orderNo;
        private Integer baseCategoryId;
        private Integer categoryType;
        /**
         * Held as a Long, unlike the Integer ids next to it, so values beyond the int range fit.
         */
        private Long createTime;
        private String descs;
        private String tags;
        private String descsLang;
        private Integer id;
        private String imageUrl;
        private String name;
        private Integer isSelected;
        private Integer pId;
        private Integer shopId;
        private String nameLang;
        /**
         * Child lists start as null; each is filled only by its own setter, setBannerInfos or
         * setGoodsCategoryVOList.
         */
        private List<BannerInfosBean> bannerInfos;
        private List<GoodsCategoryVOListBean> goodsCategoryVOList;

        /**
         * The tags accessors are the only pair in DataBean that is not chained: setTags returns
         * void.
         */
        public String getTags() {
            return tags;
        }

        /**
         * Because this returns void, it can only come last in a chain: new
         * DataBean().setId(5).setTags("t") compiles, but setTags("t").setId(5) does not.
         */
        public void setTags(String tags) {
            this.tags = tags;
        }

        /**
         * Returns the stored list reference; its setter sits near the end of the class, after
         * setGoodsCategoryVOList.
         */
        public List<BannerInfosBean> getBannerInfos() {
            return bannerInfos;
        }

        public Integer getIsRecommend() {
            return isRecommend;
        }

        /**
         * Returns this, so calls chain: new DataBean().setIsRecommend(1).setOrderNo(2) leaves one
         * instance with isRecommend 1 and orderNo 2.
         */
        public DataBean setIsRecommend(Integer isRecommend) {
            this.isRecommend = isRecommend;
            return this;
        }

        public Integer getOrderNo() {
            return orderNo;
        }

        public DataBean setOrderNo(Integer orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Integer getBaseCategoryId() {
            return baseCategoryId;
        }

        public DataBean setBaseCategoryId(Integer baseCategoryId) {
            this.baseCategoryId = baseCategoryId;
            return this;
        }

        public String getNameLang() {
            return nameLang;
        }

        public DataBean setNameLang(String nameLang) {
            this.nameLang = nameLang;
            return this;
        }

        /**
         * The accessor names use a lowercase p after get and set, exactly as written, so any code
         * that looks properties up by name must use these spellings.
         */
        public Integer getpId() {
            return pId;
        }

        public DataBean setpId(Integer pId) {
            this.pId = pId;
            return this;
        }

        public Integer getCategoryType() {
            return categoryType;
        }

        public DataBean setCategoryType(Integer categoryType) {
            this.categoryType = categoryType;
            return this;
        }

        public String getDescs() {
            return descs;
        }

        public DataBean setDescs(String descs) {
            this.descs = descs;
            return this;
        }

        /**
         * May return null, because the field is a Long that nothing sets by default.
         */
        public Long getCreateTime() {
            return createTime;
        }

        public DataBean setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getDescsLang() {
            return descsLang;
        }

        public DataBean setDescsLang(String descsLang) {
            this.descsLang = descsLang;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public DataBean setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Integer getIsSelected() {
            return isSelected;
        }

        public DataBean setIsSelected(Integer isSelected) {
            this.isSelected = isSelected;
            return this;
        }

        public String getName() {
            return name;
        }

        public DataBean setName(String name) {
            this.name = name;
            return this;
        }

        public Integer getId() {
            return id;
        }

        public DataBean setId(Integer id) {
            this.id = id;
            return this;
        }

        public Integer getShopId() {
            return shopId;
        }

        public DataBean setShopId(Integer shopId) {
            this.shopId = shopId;
            return this;
        }

        /**
         * Returns the typed child list; each element's own child list is untyped.
         */
        public List<GoodsCategoryVOListBean> getGoodsCategoryVOList() {
            return goodsCategoryVOList;
        }

        /**
         * Stores the reference without copying or checking it, so a null argument clears the list.
         */
        public DataBean setGoodsCategoryVOList(List<GoodsCategoryVOListBean> goodsCategoryVOList) {
            this.goodsCategoryVOList = goodsCategoryVOList;
            return this;
        }

        /**
         * Chained like the other DataBean setters; the list is kept by reference.
         */
        public DataBean setBannerInfos(List<BannerInfosBean> bannerInfos) {
            this.bannerInfos = bannerInfos;
            return this;
        }
        /**
         * Static nested inside DataBean, so it needs neither a DataBean nor an EgglaSecondaryBean
         * instance to exist.
         */
        public static class BannerInfosBean {

            /**
             * categoryId, id and shopId here are Long, while DataBean and GoodsCategoryVOListBean
             * hold id and shopId as Integer, so moving a value between these types needs a
             * conversion.
             */
            private Long categoryId;
            private Integer delFlag;
            private String descs;
            private String extra1;
            private String extra2;
            private String extra3;
            private Long id;
            private Integer isLink;
            /**
             * Held as a String, unlike the Integer orderNo in the other two nested classes, so
             * sorting by it compares text: "10" sorts before "9".
             */
            private String orderNo;
            private String sysAppKey;
            private Integer linkType;
            private String imageUrl;
            private Integer type;
            private Long shopId;
            private String link;
            /**
             * Every setter in this class returns this, so a whole banner can be built in one
             * chained expression.
             */
            public Integer getIsLink() {
                return isLink;
            }

            public BannerInfosBean setIsLink(Integer isLink) {
                this.isLink = isLink;
                return this;
            }
            /**
             * Returns the text value as stored; nothing here parses it as a number.
             */
            public String getOrderNo() {
                return orderNo;
            }

            public BannerInfosBean setOrderNo(String orderNo) {
                this.orderNo = orderNo;
                return this;
            }

            public String getExtra2() {
                return extra2;
            }

            public BannerInfosBean setExtra2(String extra2) {
                this.extra2 = extra2;
                return this;
            }

            /**
             * Stored as given; nothing in this class checks it against isLink or linkType.
             */
            public String getLink() {
                return link;
            }

            public BannerInfosBean setLink(String link) {
                this.link = link;
                return this;
            }

            public String getExtra3() {
                return extra3;
            }

            public BannerInfosBean setExtra3(String extra3) {
                this.extra3 = extra3;
                return this;
            }

            public String getSysAppKey() {
                return sysAppKey;
            }

            public BannerInfosBean setSysAppKey(String sysAppKey) {
                this.sysAppKey = sysAppKey;
                return this;
            }

            public String getExtra1() {
                return extra1;
            }

            public BannerInfosBean setExtra1(String extra1) {
                this.extra1 = extra1;
                return this;
            }

            /**
             * No method here reads this value or filters on it; it is carried as data only.
             */
            public Integer getDelFlag() {
                return delFlag;
            }

            public BannerInfosBean setDelFlag(Integer delFlag) {
                this.delFlag = delFlag;
                return this;
            }

            public Integer getType() {
                return type;
            }

            public BannerInfosBean setType(Integer type) {
                this.type = type;
                return this;
            }

            public String getDescs() {
                return descs;
            }

            public BannerInfosBean setDescs(String descs) {
                this.descs = descs;
                return this;
            }



            public String getImageUrl() {
                return imageUrl;
            }

            public BannerInfosBean setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public Integer getLinkType() {
                return linkType;
            }

            public BannerInfosBean setLinkType(Integer linkType) {
                this.linkType = linkType;
                return this;
            }

            /**
             * Returns a Long that may be null until setId is called.
             */
            public Long getId() {
                return id;
            }

            public BannerInfosBean setId(Long id) {
                this.id = id;
                return this;
            }

            public Long getShopId() {
                return shopId;
            }

            public BannerInfosBean setShopId(Long shopId) {
                this.shopId = shopId;
                return this;
            }

            public Long getCategoryId() {
                return categoryId;
            }

            public BannerInfosBean setCategoryId(Long categoryId) {
                this.categoryId = categoryId;
                return this;
            }
        }
        /**
         * Mirrors DataBean's fields except tags and bannerInfos, and each setter returns this for
         * chaining.
         */
        public static class GoodsCategoryVOListBean {

            private Integer baseCategoryId;
            private Integer isRecommend;
            private Integer orderNo;
            private Integer categoryType;
            private Long createTime;
            private String descs;
            private String descsLang;
            private String imageUrl;
            private Integer isSelected;
            private String name;
            private Integer id;
            private Integer shopId;
            private String nameLang;
            /**
             * Same lowercase-p naming as DataBean, so accessors are getpId and setpId.
             */
            private Integer pId;
            /**
             * Wildcard list: elements come out as Object, so a reader must check and cast them
             * before use.
             */
            private List<?> goodsCategoryVOList;

            public Integer getIsRecommend() {
                return isRecommend;
            }

            public GoodsCategoryVOListBean setIsRecommend(Integer isRecommend) {
                this.isRecommend = isRecommend;
                return this;
            }

            public Integer getOrderNo() {
                return orderNo;
            }

            public GoodsCategoryVOListBean setOrderNo(Integer orderNo) {
                this.orderNo = orderNo;
                return this;
            }

            public Integer getBaseCategoryId() {
                return baseCategoryId;
            }

            public GoodsCategoryVOListBean setBaseCategoryId(Integer baseCategoryId) {
                this.baseCategoryId = baseCategoryId;
                return this;
            }

            public String getNameLang() {
                return nameLang;
            }

            public GoodsCategoryVOListBean setNameLang(String nameLang) {
                this.nameLang = nameLang;
                return this;
            }

            public Integer getpId() {
                return pId;
            }

            public GoodsCategoryVOListBean setpId(Integer pId) {
                this.pId = pId;
                return this;
            }

            public Integer getCategoryType() {
                return categoryType;
            }

            public GoodsCategoryVOListBean setCategoryType(Integer categoryType) {
                this.categoryType = categoryType;
                return this;
            }

            public String getDescs() {
                return descs;
            }

            public GoodsCategoryVOListBean setDescs(String descs) {
                this.descs = descs;
                return this;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public GoodsCategoryVOListBean setCreateTime(Long createTime) {
                this.createTime = createTime;
                return this;
            }

            public String getDescsLang() {
                return descsLang;
            }

            public GoodsCategoryVOListBean setDescsLang(String descsLang) {
                this.descsLang = descsLang;
                return this;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public GoodsCategoryVOListBean setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public Integer getIsSelected() {
                return isSelected;
            }

            public GoodsCategoryVOListBean setIsSelected(Integer isSelected) {
                this.isSelected = isSelected;
                return this;
            }

            public String getName() {
                return name;
            }

            public GoodsCategoryVOListBean setName(String name) {
                this.name = name;
                return this;
            }

            public Integer getId() {
                return id;
            }

            public GoodsCategoryVOListBean setId(Integer id) {
                this.id = id;
                return this;
            }

            public Integer getShopId() {
                return shopId;
            }

            public GoodsCategoryVOListBean setShopId(Integer shopId) {
                this.shopId = shopId;
                return this;
            }

            /**
             * Returns the untyped list; callers cannot add elements other than null through a
             * List<?> reference.
             */
            public List<?> getGoodsCategoryVOList() {
                return goodsCategoryVOList;
            }

            /**
             * Accepts a list of any element type and keeps that reference, so the stored elements
             * need not be GoodsCategoryVOListBean.
             */
            public GoodsCategoryVOListBean setGoodsCategoryVOList(List<?> goodsCategoryVOList) {
                this.goodsCategoryVOList = goodsCategoryVOList;
                return this;
            }
        }
    }
}
