/*
 * Jackson fills status, error and the packet's startTime and endTime as raw Long numbers. Their
 * unit is not fixed here, and absent ones stay null.
 */
package com.eltalin.baidushenghuo.bean.home;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The new user red packet (ApiHomeActions.getNewRedpacketInfo).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class NewUserRedPacket {
    private Integer status;
    private InfoBean info;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoBean {
        private Long startTime;
        private Long endTime;
    }
}
