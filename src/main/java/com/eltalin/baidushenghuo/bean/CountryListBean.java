/*
 * phone is kept as text, so a prefix's leading plus sign or zeros survive.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A country and its phone prefix for the sign-in form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class CountryListBean {
    private String name;
    private String phone;
}
