/*
 * info holds one image URL per licence or certificate, each in a separate field, with status and
 * error beside it. Any URL missing from the reply stays null and must be checked before loading.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A shop's licence images (ApiHomeActions.getShopLicense).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class LincenseBean {
    private Integer status;
    private InfoBean info;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoBean {
        private String buzzLicImageUrl;
        private String foodLicImageUrl;
        private String healthLicImageUrl;
        private String IDCardAImageUrl;
        private String IDCardBImageUrl;
        private String IDCardHImageUrl;
        private String healthCertImageUrl;
    }
}
