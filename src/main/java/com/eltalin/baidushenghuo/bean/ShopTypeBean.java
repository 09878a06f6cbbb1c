/*
 * Jackson turns each JSON element into one id/name pair. Keys beyond these two are ignored, and an
 * absent id stays null.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * One attribute chosen on the shop's attribute page: the page hands back a JSON list of them
 * (closePage, CommonEvent 30), the shop home screens join their names and ids.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class ShopTypeBean {
    private Long id;
    private String name;
}
