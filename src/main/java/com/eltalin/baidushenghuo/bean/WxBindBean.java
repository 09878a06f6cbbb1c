/*
 * Jackson fills the bind reply: status, error and info, which holds the signed-in user's token,
 * profile fields and saved addresses. Each address is its own nested bean, and unknown keys are
 * skipped.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The user after binding a phone to a WeChat sign-in (ApiHomeActions.WxBindPhone).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class WxBindBean {
    private Integer status;
    private InfoBean info;
    private String error;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoBean {
        private String token;
        private String username;
        private String name;
        private String telPhone;
        private String signPhoto;
        private String province;
        private String city;
        /**
         * userType is boxed, so an omitted value reads as null.
         */
        private Integer userType;
        private List<UserAddressBean> userAddress;

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class UserAddressBean {
            /**
             * isDefault is an Integer flag taken as sent. Nothing here ensures that only one
             * address has it set.
             */
            private Integer isDefault;
            private String address;
            private Double lng;
            private Double lat;
            /**
             * id is a Long, so it is null when the key is absent.
             */
            private Long id;
            private String buyer;
            private String telephone;
        }
    }
}
