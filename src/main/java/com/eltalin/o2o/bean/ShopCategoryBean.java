/*
 * Holds a Long id, a name and a primitive int num. num reads 0 until set, so an unset count and a
 * real zero look the same.
 */
package com.eltalin.o2o.bean;


public class ShopCategoryBean {
    private Long id;
    private String name;
    private int num;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
