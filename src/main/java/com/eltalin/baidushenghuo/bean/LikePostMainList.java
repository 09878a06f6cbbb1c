/*
 * Only data is mapped; status and error keys, if sent, are dropped. A failed reply can therefore
 * look the same as one with a null list.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The user's favourite couriers (ApiMineActions.getUserPostManLikeList).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class LikePostMainList {
    private List<DataBean> data;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String username;
    }
}
