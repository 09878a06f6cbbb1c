/*
 * Every field, coordinates included, is a String, so Jackson writes them as JSON strings and a
 * page reading fromLat gets text, not a number.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A picked place handed to the web page as JSON (addAddressStr).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class AdressBeanH5 {
    private String fromAddress;
    private String fromCity;
    private String fromCounty;
    private String fromLat;
    private String fromLng;
    private String fromProvince;
    private String fromName;
    private String fromSnippet;
}
