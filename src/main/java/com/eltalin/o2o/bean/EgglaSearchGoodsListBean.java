/*
 * Holds a search response with the same outer shape as EgglaSearchBean (error, status, and info
 * with categorys and goods). The goods entries reuse GoodsBean.DataBean.GoodsListBean from the
 * imported package. Status is a primitive int, so it starts at 0 and its getter never throws. Most
 * setters return their own object so calls can be chained.
 */
package com.eltalin.o2o.bean;

import com.eltalin.baidushenghuo.bean.GoodsBean;

import java.util.List;

public class EgglaSearchGoodsListBean {

    private String error;
    private InfoBean info;
    /**
     * Primitive, so an instance whose status was never set reports 0 rather than null.
     */
    private int status;

    public String getError() {
        return error;
    }

    /**
     * Returns this for chaining, for example new EgglaSearchGoodsListBean().setError(text).
     * Because the return type is not void, java.beans introspection does not treat it as a
     * property setter, unlike setStatus and setInfo.
     */
    public EgglaSearchGoodsListBean setError(String error) {
        this.error = error;
        return this;
    }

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

    public static class InfoBean {
        private List<CategorysBean> categorys;
        /**
         * The element type is the imported GoodsBean's nested GoodsListBean, not EgglaSearchBean's
         * goods class, so goods lists from the two response classes are not interchangeable.
         */
        private List<GoodsBean.DataBean.GoodsListBean> goods;

        public List<CategorysBean> getCategorys() {
            return categorys;
        }

        public void setCategorys(List<CategorysBean> categorys) {
            this.categorys = categorys;
        }

        public List<GoodsBean.DataBean.GoodsListBean> getGoods() {
            return goods;
        }

        /**
         * Returns this InfoBean, so setGoods(list).setCategorys(other) works, but not the reverse
         * order, because setCategorys returns void.
         */
        public EgglaSearchGoodsListBean.InfoBean setGoods(List<GoodsBean.DataBean.GoodsListBean> goods) {
            this.goods = goods;
            return this;
        }

        /**
         * Category record using Long for every numeric field except isRecommend and isSelected.
         * All getters return boxed or Object values, so unlike EgglaSearchBean's CategorysBean
         * none of them throws on a null field.
         */
        public static class CategorysBean {
            private Long baseCategoryId;
            private Long categoryType;
            private Long createTime;
            private String descs;
            private String descsLang;
            private List<?> goodsCategoryVOList;
            private Long id;
            private String imageUrl;
            private Integer isRecommend;
            private Integer isSelected;
            private String name;
            private Object nameLang;
            private Long orderNo;
            private Long pId;
            private Long shopId;

            public Integer getIsRecommend() {
                return isRecommend;
            }

            public CategorysBean setIsRecommend(Integer isRecommend) {
                this.isRecommend = isRecommend;
                return this;
            }

            public Long getOrderNo() {
                return orderNo;
            }

            public CategorysBean setOrderNo(Long orderNo) {
                this.orderNo = orderNo;
                return this;
            }

            public Long getBaseCategoryId() {
                return baseCategoryId;
            }

            public CategorysBean setBaseCategoryId(Long baseCategoryId) {
                this.baseCategoryId = baseCategoryId;
                return this;
            }

            public Object getNameLang() {
                return nameLang;
            }

            public CategorysBean setNameLang(Object nameLang) {
                this.nameLang = nameLang;
                return this;
            }

            /**
             * The lowercase p after get makes java.beans derive the property name pId, which
             * matches the field, whereas EgglaSearchBean's getPId yields PId.
             */
            public Long getpId() {
                return pId;
            }

            public CategorysBean setpId(Long pId) {
                this.pId = pId;
                return this;
            }

            public Long getCategoryType() {
                return categoryType;
            }

            public CategorysBean setCategoryType(Long categoryType) {
                this.categoryType = categoryType;
                return this;
            }

            public String getDescs() {
                return descs;
            }

            public CategorysBean setDescs(String descs) {
                this.descs = descs;
                return this;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public CategorysBean setCreateTime(Long createTime) {
                this.createTime = createTime;
                return this;
            }

            public String getDescsLang() {
                return descsLang;
            }

            public CategorysBean setDescsLang(String descsLang) {
                this.descsLang = descsLang;
                return this;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public CategorysBean setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public Integer getIsSelected() {
                return isSelected;
            }

            public CategorysBean setIsSelected(Integer isSelected) {
                this.isSelected = isSelected;
                return this;
            }

            public String getName() {
                return name;
            }

            public CategorysBean setName(String name) {
                this.name = name;
                return this;
            }

            public Long getId() {
                return id;
            }

            public CategorysBean setId(Long id) {
                this.id = id;
                return this;
            }

            public Long getShopId() {
                return shopId;
            }

            public CategorysBean setShopId(Long shopId) {
                this.shopId = shopId;
                return this;
            }

            public List<?> getGoodsCategoryVOList() {
                return goodsCategoryVOList;
            }

            public CategorysBean setGoodsCategoryVOList(List<?> goodsCategoryVOList) {
                this.goodsCategoryVOList = goodsCategoryVOList;
                return this;
            }
        }


    }
}
