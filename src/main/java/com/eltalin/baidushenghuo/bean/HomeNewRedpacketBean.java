/*
 * info may be absent and then null, so check it before reading price; price is a boxed Double and
 * is null too when left out.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The new user's red packet just taken (ApiHomeActions.getNewRedpacket): its amount.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class HomeNewRedpacketBean {
    private Integer status;
    private String error;
    private InfoBean info;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoBean {
        private Double price;
    }
}
