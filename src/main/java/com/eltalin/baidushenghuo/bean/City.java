/*
 * The three-argument constructor sets only the name and coordinates, so pinyin stays null until
 * setPinyin runs. Coordinates are kept as strings.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A city of the local city list (DBManager) or of a map search.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class City {
    private String name;
    private String pinyin;
    private String lat;
    private String lng;

    public City(String name, String lat, String lng) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }
}
