/*
 * Holds one chosen specification or attribute value for a goods entry, with its price, packing
 * price, weight, stock and count limits. Prices other than originalPrice are kept as strings
 * defaulting to "0", and name, nameLang and valuesName default to empty strings. Only name carries
 * Gson's Expose annotation, so a Gson built to require it writes just that field.
 */
package com.eltalin.baidushenghuo.bean.guigeBean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SpecUpData implements Serializable {
    public String id;
    @Expose
    public String name = "";
    public String nameLang = "";
    public int select = 0;
    public String price = "0";//属性价格
    public Double originalPrice = 0.0;
    public String valuesName = "";//规格内容
    public String weight;
    public String packetPrice = "0";//打包价格
    /**
     * Primitive, so it is false unless a constructor or caller sets it.
     */
    public boolean isSX;// 是否是属性 false 为规格
    public Integer stock;//总库存
    public Integer checkStock;//剩余库存
    public Integer minCount;
    public Integer maxCount;
    /**
     * No constructor sets this, so it stays null until assigned.
     */
    public Integer nowCount;//当前选择数量
    public SpecUpData() {
    }

    /**
     * Leaves nameLang at its empty default and nowCount null.
     */
    public SpecUpData(boolean isSX, String id, String name, String price, Double originalPrice, String valuesName, String weight, String packetPrice,Integer stock,Integer checkStock,Integer minCount, Integer maxCount) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.originalPrice = originalPrice;
        this.valuesName = valuesName;
        this.isSX = isSX;
        this.weight = weight;
        this.packetPrice = packetPrice;
        this.stock = stock;
        this.checkStock = checkStock;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    /**
     * Leaves stock, checkStock and nowCount null.
     */
    public SpecUpData(boolean isSX, String id, String name,String nameLang, String price, Double originalPrice, String valuesName, String weight, String packetPrice,Integer minCount, Integer maxCount) {
        this.id = id;
        this.name = name;
        this.nameLang = nameLang;
        this.price = price;
        this.originalPrice = originalPrice;
        this.valuesName = valuesName;
        this.isSX = isSX;
        this.weight = weight;
        this.packetPrice = packetPrice;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }
}
