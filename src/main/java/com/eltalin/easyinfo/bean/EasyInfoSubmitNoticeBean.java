/*
 * Gson target for the publish and top-placement answers; @Data supplies the accessors.
 */
package com.eltalin.easyinfo.bean;

import java.util.List;

import lombok.Data;

/**
 * Answer of publishing an item or putting it on top. When the top placement has to be paid,
 * info holds the order to pay: its number (code) and price.
 */
@Data
public class EasyInfoSubmitNoticeBean {

    private String status;
    private String error;
    /**
     * Gson leaves it null when the answer carries no info, so callers must check it before reading
     * code or price.
     */
    private InfoBean info;

    /**
     * The order to pay.
     */
    @Data
    public static class InfoBean {

        private String code;
        private String price;
    }
}
