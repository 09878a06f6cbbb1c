/*
 * Jackson reads status, an error text and an info object with two strings, imagePath and imageUrl,
 * kept as sent. Unknown keys are skipped and absent ones stay null.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The answer to an image upload (ApiMineActions.ShopImageUpload).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class UploadImageBean {
    private Integer status;
    private InfoBean info;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoBean {
        private String imagePath;
        private String imageUrl;
    }
}
