/*
 * Jackson reads status, error and the agent rows, each holding only an id and a name. Further keys
 * are ignored, and a missing id stays null.
 */
package com.eltalin.baidushenghuo.bean.home;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The agents (schools, districts) of a city (ApiHomeActions.getAgentList).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class AgentListBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private Long id;
        private String name;
    }
}
