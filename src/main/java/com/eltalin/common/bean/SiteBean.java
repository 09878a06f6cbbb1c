/*
 * Mutable bean of a place's text fields and coordinates, filled through setters. It is
 * Serializable, so it can travel in an Intent or Bundle. All fields start as null.
 */
package com.eltalin.common.bean;

import java.io.Serializable;

/**
 * A place found on the map or by a search: its name, address (adress) and snippet, region and
 * coordinates.
 */
public class SiteBean implements Serializable {

    private String name;
    private String adress;
    private String snippet;
    private String province;
    private String city;
    private String county;
    /**
     * Boxed, so a place without coordinates can hold null; unboxing a null lat or lng into a
     * double throws NullPointerException.
     */
    private Double lat;
    private Double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
