/*
 * It can be built only through its three-value constructor, because declaring that constructor
 * stops Lombok from adding one. The fields are public and primitive, so lat and lng are never
 * null.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A city and its coordinates, posted to the errand screen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class TiTiLatLng {
    public String city;
    public double lat;
    public double lng;

    public TiTiLatLng(String city, double lat, double lng) {
        this.city = city;
        this.lat = lat;
        this.lng = lng;
    }
}
