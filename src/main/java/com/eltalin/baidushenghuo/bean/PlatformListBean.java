/*
 * Holds a parsed platform list response: an error and status envelope with a size and a list of
 * entries, each carrying its own rules and agents. Jackson fills these nested classes from JSON
 * and skips unknown properties, while Lombok generates the accessors.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.eltalin.o2o.bean.PlatformListBeanV2;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Chained accessors make each setter return this, so calls like setStatus(0).setSize(1) can be
 * strung together when building a response by hand.
 */
@Data
@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlatformListBean {

    private String error;
    /**
     * All fields use wrapper types, so a property missing from the JSON stays null rather than
     * becoming zero.
     */
    private Integer status;
    private Integer size;
    private List<DataBean> data;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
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

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class RuleListBean {

            private Long id;
            /**
             * This field is typed with the goods bean nested in PlatformListBeanV2, so goods JSON
             * is mapped into that class.
             */
            private PlatformListBeanV2.DataBean.RuleListBean.GoodsInfoBean goodsInfo;
            private Long pId;
            private Long goodsId;
            private Double rang;
            private String name;
            private Double award;
            private String note;
            private String descs;

            @Data
            @Accessors(chain = true)
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class GoodsInfoBean {

                private Long id;
                private String name;
                private String descs;
                private Double price;
                private Double originalPrice;
                private String imageUrl;
            }
        }

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class AgentListBean {

            /**
             * Agent entries only hold values; no checks are made on them here.
             */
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
