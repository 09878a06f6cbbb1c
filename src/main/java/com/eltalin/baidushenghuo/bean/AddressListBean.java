/*
 * A reply with status, error, type and a list of addresses. Each address holds place names,
 * coordinates, contact details and owning ids.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The user's delivery addresses (ApiMineActions.getUserAddressList).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class AddressListBean {
    private Integer status;
    private List<DataBean> data;
    private String error;
    private String type;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {
        private String address;
        /**
         * The boxed coordinates stay null when the reply leaves them out, so unboxing them without
         * a check throws.
         */
        private Double lat;
        private Double lng;
        private String province;
        private String county;
        private String city;
        private Integer isDefault;
        private String address2;
        private String address3;
        private Long agentId;
        private Long id;
        private String buyer;
        private String telephone;
        /**
         * select is a primitive, so it is false unless the reply or a setter says otherwise;
         * Lombok names its getter isSelect.
         */
        private boolean select;
        private String extra2;
        private Long shopId;
        private String extra1;
        private String extra3;
    }
}
