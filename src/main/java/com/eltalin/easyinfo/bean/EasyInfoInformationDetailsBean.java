/*
 * Holds the result of a single information-detail lookup as a plain data object: a status string
 * and one InfoBean carrying the record's fields. Every value, including counts, prices,
 * coordinates and flags, is stored as a String or a list of strings, so callers parse and check
 * them themselves. The getters and setters only read or replace fields, with no validation,
 * defaults or copying, so a field never set stays null. InfoBean is a static nested class, so it
 * can be created without an instance of the outer class.
 */
package com.eltalin.easyinfo.bean;

import java.util.List;

public class EasyInfoInformationDetailsBean {

    /**
     * Kept as raw text; nothing here checks or interprets it, so callers decide which values mean
     * success.
     */
    private String status;
    /**
     * Null until setInfo is called, so callers chaining getInfo() into an InfoBean getter must
     * handle that case.
     */
    private InfoBean info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the same InfoBean object that was stored, so changes made through it are seen by
     * every other holder of this bean.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * Replaces the whole record; the previous InfoBean is not merged with the new one.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * One record's details, with several groups of fields in one flat class, such as the salary
     * and education group, the house and property group and the nine image slots. Nothing here
     * requires any of them to be set.
     */
    public static class InfoBean {

        private String signPhoto;
        /**
         * Both ids are strings; nothing here links topTypeId to typeId or checks that they agree
         * with top_type_name and type_name.
         */
        private String topTypeId;
        private String typeId;
        private String typeLabel;
        private String sysCustomer;
        private String verifyState;
        private String stickDays;
        /**
         * Underscore names such as top_type_name and type_name are used as they stand; their
         * accessors are getTop_type_name and getType_name, and renaming a field alone leaves those
         * accessor names unchanged.
         */
        private String top_type_name;
        private String phone;
        /**
         * Images sit in nine separate fields, imgUrl01 to imgUrl09, declared out of order, each
         * with its own getter and setter; code that wants them as a list must read all nine and
         * handle the null ones itself.
         */
        private String imgUrl01;
        private String address;
        private String imgUrl03;
        private String imgUrl02;
        private String imgUrl05;
        private String name;
        private String sex;
        private String id;
        private String imgUrl04;
        private String imgUrl07;
        /**
         * createTim is a string with no parsing or format check; its spelling is part of its
         * accessor names, getCreateTim and setCreateTim.
         */
        private String createTim;
        private String title;
        private String imgUrl06;
        private String imgUrl09;
        private String imgUrl08;
        private String type_name;

        /**
         * salary, recruitNumber and workYear are stored as text, so sorting or arithmetic on them
         * needs parsing first.
         */
        private String recruitNumber;
        private String welfare;
        private String salary;
        private String education;
        private String workYear;
        private String companyName;
        private String position;
        /**
         * Coordinates are held as text, so a caller must parse lng and lat; Double.parseDouble,
         * for example, throws NumberFormatException on non-numeric text and NullPointerException
         * on null.
         */
        private String lng;
        private String lat;
        /**
         * isPay, like isLike, isRecommend and isSticky, is a String rather than a boolean, so a
         * flag can also be null, and the accepted values are not defined in this class.
         */
        private String isPay;

        private String isLike;
        private String city;
        private String county;
        //游览次数
        private String browseCounts;
        //点赞次数
        private String likeCount;
        //置顶失效时间
        private String stickyExpiry;

        private String isRecommend;
        private String isSticky;


        //用户名
        private String username;

        //点赞用户列表
        private List<String> likeUsers;
        /**
         * payMoney, sellPrice and likeCount are strings too, so an amount keeps whatever text it
         * was given, leading zeros or decimals included, until a caller parses it.
         */
        private String payMoney;
        //评论次数
        private String comtCounts;

        private String houseSize;

        private String sellPrice;
        //装修情况
        private String renovation;
        //户型
        private String houseType;
        //物业年限
        private String propertyYears;
        //物业类型
        private String propertyType;
        //小区类型
        private String communityType;
        //收费类型
        private String payType;
        //基本要求
        private String basicFactor;
        //亮点
        private String highlights;
        private String conditions;
        //内容
        private String content;

        /**
         * The accessors follow in an order unrelated to the field declarations; each getter
         * returns the field as stored and each setter overwrites it, null included.
         */
        public String getBasicFactor() {
            return basicFactor;
        }

        public void setBasicFactor(String basicFactor) {
            this.basicFactor = basicFactor;
        }

        public String getHighlights() {
            return highlights;
        }

        public void setHighlights(String highlights) {
            this.highlights = highlights;
        }

        public String getConditions() {
            return conditions;
        }

        public void setConditions(String conditions) {
            this.conditions = conditions;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getCommunityType() {
            return communityType;
        }

        public void setCommunityType(String communityType) {
            this.communityType = communityType;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getPropertyYears() {
            return propertyYears;
        }

        public void setPropertyYears(String propertyYears) {
            this.propertyYears = propertyYears;
        }

        public String getHouseType() {
            return houseType;
        }

        public void setHouseType(String houseType) {
            this.houseType = houseType;
        }

        public String getRenovation() {
            return renovation;
        }

        public void setRenovation(String renovation) {
            this.renovation = renovation;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(String sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getHouseSize() {
            return houseSize;
        }

        public void setHouseSize(String houseSize) {
            this.houseSize = houseSize;
        }

        public String getWelfare() {
            return welfare;
        }

        public void setWelfare(String welfare) {
            this.welfare = welfare;
        }

        public String getRecruitNumber() {
            return recruitNumber;
        }

        public void setRecruitNumber(String recruitNumber) {
            this.recruitNumber = recruitNumber;
        }

        public String getWorkYear() {
            return workYear;
        }

        public void setWorkYear(String workYear) {
            this.workYear = workYear;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getBrowseCounts() {
            return browseCounts;
        }

        public void setBrowseCounts(String browseCounts) {
            this.browseCounts = browseCounts;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIsSticky() {
            return isSticky;
        }

        public void setIsSticky(String isSticky) {
            this.isSticky = isSticky;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getCreateTim() {
            return createTim;
        }

        public void setCreateTim(String createTim) {
            this.createTim = createTim;
        }

        public String getComtCounts() {
            return comtCounts;
        }

        public void setComtCounts(String comtCounts) {
            this.comtCounts = comtCounts;
        }

        public String getId() {
            return id;
        }

        /**
         * id is text, so equality checks on it must use equals rather than ==, since two equal ids
         * can be different String objects.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getTop_type_name() {
            return top_type_name;
        }

        public void setTop_type_name(String top_type_name) {
            this.top_type_name = top_type_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getImgUrl01() {
            return imgUrl01;
        }

        public void setImgUrl01(String imgUrl01) {
            this.imgUrl01 = imgUrl01;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getImgUrl03() {
            return imgUrl03;
        }

        public void setImgUrl03(String imgUrl03) {
            this.imgUrl03 = imgUrl03;
        }

        public String getImgUrl02() {
            return imgUrl02;
        }

        public void setImgUrl02(String imgUrl02) {
            this.imgUrl02 = imgUrl02;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSysCustomer() {
            return sysCustomer;
        }

        public void setSysCustomer(String sysCustomer) {
            this.sysCustomer = sysCustomer;
        }

        public String getVerifyState() {
            return verifyState;
        }

        public void setVerifyState(String verifyState) {
            this.verifyState = verifyState;
        }

        public String getStickDays() {
            return stickDays;
        }

        public void setStickDays(String stickDays) {
            this.stickDays = stickDays;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * getStickCode and setStickCode use a field declared after them; Java allows members in
         * any order, so this behaves the same as a field declared at the top.
         */
        public String getStickCode() {
            return stickCode;
        }

        public void setStickCode(String stickCode) {
            this.stickCode = stickCode;
        }

        /**
         * The only field of InfoBean declared below its accessors rather than with the grouped
         * declarations above.
         */
        private String stickCode;


        public String getImgUrl05() {
            return imgUrl05;
        }

        public void setImgUrl05(String imgUrl05) {
            this.imgUrl05 = imgUrl05;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl04() {
            return imgUrl04;
        }

        public void setImgUrl04(String imgUrl04) {
            this.imgUrl04 = imgUrl04;
        }

        public String getTopTypeId() {
            return topTypeId;
        }

        public void setTopTypeId(String topTypeId) {
            this.topTypeId = topTypeId;
        }


        public String getImgUrl07() {
            return imgUrl07;
        }

        public void setImgUrl07(String imgUrl07) {
            this.imgUrl07 = imgUrl07;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeLabel() {
            return typeLabel;
        }

        public void setTypeLabel(String typeLabel) {
            this.typeLabel = typeLabel;
        }

        public String getImgUrl06() {
            return imgUrl06;
        }

        public void setImgUrl06(String imgUrl06) {
            this.imgUrl06 = imgUrl06;
        }

        public String getImgUrl09() {
            return imgUrl09;
        }

        public void setImgUrl09(String imgUrl09) {
            this.imgUrl09 = imgUrl09;
        }

        public String getImgUrl08() {
            return imgUrl08;
        }

        public void setImgUrl08(String imgUrl08) {
            this.imgUrl08 = imgUrl08;
        }

        public String getSignPhoto() {
            return signPhoto;
        }

        public void setSignPhoto(String signPhoto) {
            this.signPhoto = signPhoto;
        }

        /**
         * stickyExpiry is stored as text and is not compared with any clock here; isSticky and
         * stickDays are separate fields that nothing keeps consistent with it.
         */
        public String getStickyExpiry() {
            return stickyExpiry;
        }

        public void setStickyExpiry(String stickyExpiry) {
            this.stickyExpiry = stickyExpiry;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Returns the stored list itself, not a copy: adding or removing names through it changes
         * this bean, and it is null until setLikeUsers is called.
         */
        public List<String> getLikeUsers() {
            return likeUsers;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too; a null argument is stored as it is.
         */
        public void setLikeUsers(List<String> likeUsers) {
            this.likeUsers = likeUsers;
        }
    }
}
