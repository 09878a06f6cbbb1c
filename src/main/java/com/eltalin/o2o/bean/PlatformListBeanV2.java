/*
 * Jackson-mapped, mutable tree for a list response: an envelope with error, status and size wraps
 * entries, each holding rule entries (each with one goods record) and agent entries. Every level
 * ignores unknown JSON properties, so extra payload fields are dropped instead of failing the
 * mapping.
 */
package com.eltalin.o2o.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class PlatformListBeanV2 {

    private String error;
    /**
     * Boxed types throughout mean an absent numeric field stays null rather than becoming zero.
     */
    private Integer status;
    private Integer size;
    /**
     * No default is assigned, so this is null, not empty, when the payload omits it.
     */
    private List<DataBean> data;

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Data
    @Accessors(chain = true)
    public static class DataBean {

        private Long canEnjoyTimes;
        private Integer gameType;
        private String shopUsername;
        private Integer bossType;
        private Long endTime;
        private Long startTime;
        private Long id;
        private Long shopId;
        private String name;
        private String note;
        private String descs;
        private List<RuleListBean> ruleList;
        private List<AgentListBean> agentList;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @Data
        @Accessors(chain = true)
        public static class RuleListBean {

            private Long id;
            private GoodsInfoBean goodsInfo;
            private Long pId;
            private Long goodsId;
            private Double rang;
            private String name;
            private Double award;
            private String note;
            private String descs;

            @JsonIgnoreProperties(ignoreUnknown = true)
            @Data
            @Accessors(chain = true)
            public static class GoodsInfoBean {

                private Long id;
                private String name;
                private String descs;
                private Double price;
                private Double originalPrice;
                private String imageUrl;


            }
        }

        /**
         * Only this nested type implements Serializable; its fields are all Long or String.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @Data
        @Accessors(chain = true)
        public static class AgentListBean implements Serializable {

            private Long agentId;
            private String agentUsername;
            private Long createTime;
            private String extra2;
            private String extra3;
            private String createUser;
            private String extra1;
            private Long id;
            private String username;


        }
    }

}
