/*
 * Jackson fills status and info.detailContent, which holds the page body as one string. The reply
 * has no error field here, so an error text would be dropped as an unknown key.
 */
package com.eltalin.baidushenghuo.bean.home;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A rich text page (ApiHomeActions.getRichText).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class HomeRichTextBean {
    private Integer status;
    private InfoBean info;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoBean {
        private String detailContent;
    }
}
