/*
 * Jackson reads status and a list of couriers, each holding a positionInfo with lat and lng. The
 * fields are public and also have Lombok accessors.
 */
package com.eltalin.baidushenghuo.bean.home;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Couriers near a place (ApiHomeActions.getPostmanList).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class PostmanListBean {
    public Integer status;
    public List<PostmanListData> data;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PositionInfoData {
        /**
         * Boxed, so a courier without coordinates gives null rather than 0.
         */
        public Double lat;
        public Double lng;
    }

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PostmanListData {
        public PositionInfoData positionInfo;
    }
}
