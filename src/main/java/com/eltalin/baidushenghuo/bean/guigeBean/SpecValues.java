/*
 * Holds one option under a specification group, with its own price, original price, weight,
 * packing price, selection flag and stock counts. Spec and ZYGoodsAttrVOListData hold lists of
 * these. The selection flag is the only field no constructor sets, so it starts false until
 * setSelect is called. Plain getters and setters expose every field; price, weight and packetPrice
 * stay strings while originalPrice is a Double.
 */
package com.eltalin.baidushenghuo.bean.guigeBean;

import java.io.Serializable;

public class SpecValues implements Serializable {
    public String id;
    public String name;
    public String price;
    public Double originalPrice;
    public String weight;
    public String packetPrice;
    public boolean isSelect;
    public String nameLang;
    public Integer stock;

    /**
     * Leaves nameLang, stock and checkStock null and isSelect false.
     */
    public SpecValues(String id, String name, String price, Double originalPrice, String weight,String packetPrice) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.originalPrice = originalPrice;
        this.weight = weight;
        this.packetPrice = packetPrice;
    }

    /**
     * Sets every field except isSelect, which starts false.
     */
    public SpecValues(String id, String name, String nameLang,String price, Double originalPrice, String weight,String packetPrice,Integer stock,Integer checkStock) {
        this.id = id;
        this.name = name;
        this.nameLang = nameLang;
        this.price = price;
        this.originalPrice = originalPrice;
        this.weight = weight;
        this.packetPrice = packetPrice;
        this.stock = stock;
        this.checkStock = checkStock;
    }

    /**
     * Remaining stock, while stock holds the total.
     */
    public Integer checkStock;//剩余库存

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPacketPrice() {
        return packetPrice;
    }

    public void setPacketPrice(String packetPrice) {
        this.packetPrice = packetPrice;
    }

    /**
     * These accessor names follow the JavaBean boolean pattern, so bean introspection sees this
     * flag as a property named select rather than isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getNameLang() {
        return nameLang;
    }

    public void setNameLang(String nameLang) {
        this.nameLang = nameLang;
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
}
