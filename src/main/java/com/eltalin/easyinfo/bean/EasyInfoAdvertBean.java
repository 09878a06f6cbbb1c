/*
 * Gson target for the banner answer; Lombok's @Data generates the accessors used to read it.
 */
package com.eltalin.easyinfo.bean;

import java.util.List;

import lombok.Data;

/**
 * Answer of the banner list (user/banner/list): status 1 with the banners in data.
 */
@Data
public class EasyInfoAdvertBean {

    /**
     * Unlike most answers here, status is an int, so callers compare it with 1 and not "1".
     */
    private int status;
    private List<DataBean> data;

    /**
     * One banner.
     */
    @Data
    public static class DataBean {

        private String imageUrl;
    }
}
