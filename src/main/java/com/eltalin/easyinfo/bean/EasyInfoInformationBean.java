/*
 * Gson target for every information list. DataBean implements MultiItemEntity, so a multi-type
 * list adapter can choose each row's layout from getItemType. Every field is a String, so counts,
 * flags and prices reach callers as text and have to be compared or parsed as such.
 */
package com.eltalin.easyinfo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.Data;

/**
 * Answer of the information lists (all, own, liked, searched): status "1" with the items in data.
 * Every value is read as a String; GsonFactory.createStringArrayGson() also reads the JSON arrays
 * the server sends for houseType and renovation into their JSON text.
 */
@Data
public class EasyInfoInformationBean {

    private String status;
    /**
     * Read when status is not "1" to show why the call failed.
     */
    private String error;
    private List<DataBean> data;

    /**
     * One published item. The creation time createTim is its key in every call about it; the
     * item type picks the list layout: 1 for a hiring post (typeCode "zhaopin"), 0 for all others.
     */
    @Data
    public static class DataBean implements MultiItemEntity {

        private String createTim;
        private String typeCode;
        private String top_type_name;
        private String type_name;
        private String username;
        private String name;
        private String signPhoto;
        private String phone;
        private String title;
        private String content;
        private String address;
        private String browseCounts;
        private String likeCount;
        private String comtCounts;
        /**
         * isLike and isSticky are flag strings, not booleans, so callers must compare them as
         * text.
         */
        private String isLike;
        private String isSticky;
        private String sex;
        private String workYear;
        private String education;
        private String salary;
        private String position;
        private String companyName;
        private String houseType;
        private String renovation;
        private String houseSize;
        private String communityName;
        private String sellPrice;
        /**
         * Up to nine picture URLs in fixed slots; a slot the server leaves out stays null.
         */
        private String imgUrl01;
        private String imgUrl02;
        private String imgUrl03;
        private String imgUrl04;
        private String imgUrl05;
        private String imgUrl06;
        private String imgUrl07;
        private String imgUrl08;
        private String imgUrl09;

        @Override
        public int getItemType() {
            // Null or any other typeCode gives 0, because "zhaopin".equals(null) is false. For
            // example "zhaopin" yields 1 and an empty string yields 0.
            return "zhaopin".equals(typeCode) ? 1 : 0;
        }
    }
}
