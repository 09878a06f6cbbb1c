/*
 * Immutable holder of three region names, set once by the constructor and only read afterwards;
 * nothing checks them, so any of them may be null.
 */
package com.eltalin.common.bean;

/**
 * The region of a place the user picked, posted on EventBus for the screens that show it.
 */
public class AddressBean {

    private String province;
    private String city;
    private String district;

    public AddressBean(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
