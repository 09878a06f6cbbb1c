/*
 * Wraps a list of ImageListBean entries, each describing an image with a URL, a name, a
 * description, a link and link flags, an optional shop info object, a province and an extra int.
 * The wrapper only holds the list. Every setter returns its own object, so values can be chained
 * while an entry is built. Wrapper types let linkType, isLink and id stay null when absent, while
 * mSize is a primitive int that starts at 0.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

public class HuoDongImageListBean {

    /**
     * Null until setDateBeanList is called. The getter returns the same list object that was
     * passed in, so changes made through either reference are shared.
     */
    private List<ImageListBean> dateBeanList;

    public List<ImageListBean> getDateBeanList() {
        return dateBeanList;
    }

    public HuoDongImageListBean setDateBeanList(List<ImageListBean> dateBeanList) {
        this.dateBeanList = dateBeanList;
        return this;
    }

    public static class ImageListBean {
        /**
         * descs : 喜欢的
         * shopInfo : {"bgUrl":"","descs":"","distance":0,"goodsType":0,"isPickUpSelf":0,"isTakeOut":0,"lat":0,"lon":0,"name":"","promotion":"","promotionList":[],"recLevel":0,"serverPhone":"","shopAddress":"","shopId":0,"shopLogo":"","shopName":"","shopType":"","tags":""}
         * linkType : 0
         * id : 17
         * imageUrl : MCXSEO
         * isLink : 0
         * link : www.baidu.com
         * name :
         */

        private String descs;
        private HomeShopTypeBean.DataBean.ShopInfoBean shopInfo;
        private Integer linkType;
        private Long id;
        private String imageUrl;
        /**
         * An Integer kept apart from link: the sample has isLink 0 together with a non-empty link,
         * so code must not infer one from the other.
         */
        private Integer isLink;
        private String link;
        private String name;
        private int mSize;

        public String getProvince() {
            return province;
        }

        public ImageListBean setProvince(String province) {
            this.province = province;
            return this;
        }

        /**
         * Declared after its accessors, which Java allows. It is absent from the sample, so it
         * stays null unless set.
         */
        private String province;

        public String getDescs() {
            return descs;
        }

        public ImageListBean setDescs(String descs) {
            this.descs = descs;
            return this;
        }

        public HomeShopTypeBean.DataBean.ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public ImageListBean setShopInfo(HomeShopTypeBean.DataBean.ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
            return this;
        }

        public Integer getLinkType() {
            return linkType;
        }

        public ImageListBean setLinkType(Integer linkType) {
            this.linkType = linkType;
            return this;
        }

        public Long getId() {
            return id;
        }

        public ImageListBean setId(Long id) {
            this.id = id;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public ImageListBean setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Integer getIsLink() {
            return isLink;
        }

        public ImageListBean setIsLink(Integer isLink) {
            this.isLink = isLink;
            return this;
        }

        public String getLink() {
            return link;
        }

        public ImageListBean setLink(String link) {
            this.link = link;
            return this;
        }

        public String getName() {
            return name;
        }

        public ImageListBean setName(String name) {
            this.name = name;
            return this;
        }

        public int getmSize() {
            return mSize;
        }

        public ImageListBean setmSize(int mSize) {
            this.mSize = mSize;
            return this;
        }
    }
}
