/*
 * Holds one product specification group: its id, display names, prices, count limits and the list
 * of SpecValues options under it. Every field carries Gson's Expose annotation, so all of them are
 * written and read when Gson is built to require that annotation. The no-argument constructor
 * keeps values as an empty list, while each other constructor replaces it with the caller's list
 * as given.
 */
package com.eltalin.baidushenghuo.bean.guigeBean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格数据
 */

public class Spec implements Serializable {
    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public boolean isSpecs;
    @Expose
    public Double price;
    @Expose
    public Double originalPrice;
    @Expose
    public String nameLang;
    @Expose
    public Integer minCount;
    @Expose
    public Integer maxCount;
    @Expose
    public List<SpecValues> values = new ArrayList<>();

    public Spec() {
    }

    /**
     * The Boolean isSpecs argument is unboxed into a primitive field, so passing null throws
     * NullPointerException; nameLang stays null.
     */
    public Spec(String id, String name, Boolean isSpecs, List<SpecValues> values, Double price, Double originalPrice, Integer minCount,Integer maxCount) {
        this.id = id;
        this.name = name;
        this.isSpecs = isSpecs;
        this.values = values;
        this.price = price;
        this.originalPrice = originalPrice;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    /**
     * Leaves originalPrice and nameLang null.
     */
    public Spec(String id, String name, Boolean isSpecs, List<SpecValues> values, Double price, Integer minCount,Integer maxCount) {
        this.id = id;
        this.name = name;
        this.isSpecs = isSpecs;
        this.values = values;
        this.price = price;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public Spec(String id, String name, String nameLang, Boolean isSpecs, List<SpecValues> values, Double price, Double originalPrice, Integer minCount,Integer maxCount) {
        this.id = id;
        this.name = name;
        this.nameLang = nameLang;
        this.isSpecs = isSpecs;
        this.values = values;
        this.price = price;
        this.originalPrice = originalPrice;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }
}
