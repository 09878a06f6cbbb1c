/*
 * A reply with status, error and a type marker beside info. info pairs the session token with the
 * user's profile fields and a list of saved addresses. All fields are strings or boxed numbers, so
 * keys missing from the reply read as null.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The signed-in user (ApiHomeActions.getUserLogin, ApiMineActions.loginByCode, getUserInfoGet): token, profile and addresses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class LoginBean {
    private Integer status;
    private String type;
    private String error;
    private InfoBean info;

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
         * userType and companyUserState are Integer codes; compare them with equals or after a
         * null check.
         */
        private Integer userType;
        private String hxAccount;
        private String hxPassword;
        /**
         * UserAddressBean is smaller than AddressListBean.DataBean: only the address text,
         * coordinates, contact details, default flag and ids, with no province, city or extra
         * fields.
         */
        private List<UserAddressBean> userAddress;
        private String address;
        private String sex;
        private String signature;
        private String phone2;
        private String county;
        /**
         * vipExpireTime is a boxed Long number, not formatted text, and stays null in a reply
         * without it.
         */
        private Long vipExpireTime;
        private Integer companyUserState;

        @Data
        @Accessors(chain = true)
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class UserAddressBean {
            private Integer isDefault;
            private String address;
            private Double lng;
            private Double lat;
            private Long id;
            private String buyer;
            private String telephone;
            private Long agentId;
        }
    }
}
