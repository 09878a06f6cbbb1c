/*
 * Holds one shop's group of cart rows, the shop details passed to its constructor, and a selection
 * flag the cart screen can toggle. Only shopName and the flag change after construction.
 */
package com.eltalin.baidushenghuo.o2o.shopCar;

import java.io.Serializable;
import java.util.List;

/**
 * One shop's group in the cart: the shop's name, image and delivery flags, taken from the
 * shop's first cart row, and the cart rows (goods) of that shop. choosed is the group's tick.
 */
public class ShopCarListBean implements Serializable {

    private Long shopId;
    private String shopName;
    private String imageUrl;
    private int isPeisong;// 1=可以 0=否
    private int isDaodian;// 1=可以 0=否
    private List<ShopCarBean> goods;
    /**
     * Starts false for every new group, because the constructor does not set it.
     */
    private boolean isChoosed;// 是否被选中

    public ShopCarListBean(Long shopId, String shopName, String imageUrl, int isPeisong, int isDaodian,
                           List<ShopCarBean> goods) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        // The list is stored as given, so the caller's later changes to it show up here.
        this.goods = goods;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * The school (business district) of the group's goods, read from its first cart row.
     */
    public String getSchoolName() {
        // An empty group, a null list or a null first row gives null instead of an exception. The
        // name is never read from later rows.
        if (goods == null || goods.isEmpty() || goods.get(0) == null) {
            return null;
        }
        return goods.get(0).getSchoolName();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsPeisong() {
        return isPeisong;
    }

    public int getIsDaodian() {
        return isDaodian;
    }

    public List<ShopCarBean> getGoods() {
        return goods;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
