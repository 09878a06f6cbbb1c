/*
 * Describes goods in one of two ways: a single item given by shop, goods and spec ids with a unit
 * price, a count and a total, or a list of GoodsBean items, each with a goods id, a spec id and a
 * count. It is Serializable, as is the nested GoodsBean, and it is the type GameRuleBean keeps in
 * its goodsInfo field. The constructors fill only the single-item fields; goods and the free-goods
 * flag are set only through their setters.
 */
package com.eltalin.baidushenghuo.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsInfoBean implements Serializable {
    /**
     * shopId : 139549
     * goodsId : 1205722288188239873
     * goodsSpecsId : 1205722288215502850
     * goodsPrice : 0.0
     * totalCount : 5
     * totalPrice : 0.0
     */
    public String goodsAttrVals;
    private List<GoodsBean> goods;
    private Long shopId;
    private Long goodsId;
    private Long goodsSpecsId;
    private double goodsPrice;
    private int totalCount;
    /**
     * Stored as given. The class never computes it from goodsPrice and totalCount, so callers keep
     * the three consistent; the sample has a price of 0.0, 5 items and a total of 0.0.
     */
    private double totalPrice;
    /**
     * The accessors are named getIsFreeGoods and setIsFreeGoods while the field is isFreeGood. No
     * constructor sets it, so it stays 0 until the setter is called.
     */
    private int isFreeGood = 0;  //是否为0元领取商品，1是 0否 默认0

    /**
     * Leaves the ids, goodsAttrVals and goods null and the numbers at 0.
     */
    public GoodsInfoBean() {
    }

    public GoodsInfoBean(Long shopId, Long goodsId, Long goodsSpecsId, double goodsPrice, int totalCount, double totalPrice) {
        this.shopId = shopId;
        this.goodsId = goodsId;
        this.goodsSpecsId = goodsSpecsId;
        this.goodsPrice = goodsPrice;
        this.totalCount = totalCount;
        this.totalPrice = totalPrice;
    }

    /**
     * Same as the six-argument constructor but also sets goodsAttrVals, which the six-argument
     * form leaves null.
     */
    public GoodsInfoBean(Long shopId, Long goodsId, Long goodsSpecsId, String goodsAttrVals, double goodsPrice, int totalCount, double totalPrice) {
        this.shopId = shopId;
        this.goodsId = goodsId;
        this.goodsSpecsId = goodsSpecsId;
        this.goodsAttrVals = goodsAttrVals;
        this.goodsPrice = goodsPrice;
        this.totalCount = totalCount;
        this.totalPrice = totalPrice;
    }

    public int getIsFreeGoods() {
        return isFreeGood;
    }

    public void setIsFreeGoods(int isFreeGoods) {
        this.isFreeGood = isFreeGoods;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public GoodsInfoBean setGoods(List<GoodsBean> goods) {
        this.goods = goods;
        return this;
    }

    public String getGoodsAttrVals() {
        return goodsAttrVals;
    }

    public GoodsInfoBean setGoodsAttrVals(String goodsAttrVals) {
        this.goodsAttrVals = goodsAttrVals;
        return this;
    }

    public Long getShopId() {
        return shopId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public Long getGoodsSpecsId() {
        return goodsSpecsId;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsSpecsId(Long goodsSpecsId) {
        this.goodsSpecsId = goodsSpecsId;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Has only this three-argument constructor, so every instance starts with all three values
     * given; goodsId and goodsSpecsId can still be null if null is passed in.
     */
    public static class GoodsBean implements Serializable {
        private Long goodsId;
        private Long goodsSpecsId;
        private int totalCount;

        public GoodsBean(Long goodsId, Long goodsSpecsId, int totalCount) {
            this.goodsId = goodsId;
            this.goodsSpecsId = goodsSpecsId;
            this.totalCount = totalCount;
        }

        public Long getGoodsId() {
            return goodsId;
        }

        public GoodsBean setGoodsId(Long goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        public Long getGoodsSpecsId() {
            return goodsSpecsId;
        }

        public GoodsBean setGoodsSpecsId(Long goodsSpecsId) {
            this.goodsSpecsId = goodsSpecsId;
            return this;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public GoodsBean setTotalCount(int totalCount) {
            this.totalCount = totalCount;
            return this;
        }
    }
}
