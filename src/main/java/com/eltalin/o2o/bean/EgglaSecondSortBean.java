/*
 * Holds an Integer id with a name and a separate nameLang string. nameLang is never filled from
 * name, and an unset id reads null.
 */
package com.eltalin.o2o.bean;


public class EgglaSecondSortBean {
    private Integer id;
    private String name;
    private String nameLang;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLang() {
        return nameLang;
    }

    public void setNameLang(String nameLang) {
        this.nameLang = nameLang;
    }
}
