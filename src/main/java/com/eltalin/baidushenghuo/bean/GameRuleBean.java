/*
 * Holds one rule flattened together with the fields of its owning entry, plus spec, price, image
 * and agent data, as a single Serializable object that is also marked for the xUtils database
 * layer. Its sample lines up with the first rule of the ChongZhiListBean sample: gId 18, pId 17,
 * rang 1, award 1.5, goodsId 1205722288188239873. Values go in through setters and come back
 * through getters, and nothing in the class computes one field from another. The numeric fields
 * mix primitives and wrappers, so some getters return null while getgId unboxes.
 */
package com.eltalin.baidushenghuo.bean;

import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * Maps the class to a table named GameRuleBean. The database layer derives the columns from these
 * fields, so renaming or retyping a field changes the stored columns.
 */
@Table(name = "GameRuleBean")
public class GameRuleBean implements Serializable {
    /**
     * canEnjoyTimes : 2
     * gId : 18
     * pId : 17
     * rang : 1.0
     * goodsInfo : null
     * award : 1.5
     * gname : 商品1
     * gnote : null
     * goodsId : 1205722288188239873
     * gdescs : null
     * gameType : 0
     * sId : 1206601080229847041
     * sname : null
     * sdescs : null
     * bossType : 0
     */
    @Id(column = "markId")
    private int markId;//自定义识别标识，跟hId一样会重复
    private long hId;//活动id 后台返回的 区分多个规则的id
    private int bossType;
    private Long canEnjoyTimes;
    private int gameType;
    private String shopUsername;
    /**
     * A primitive long here, while ChongZhiListBean.DataBean holds start and end times as Long.
     * Passing a null Long from there into setEndTime or setStartTime throws NullPointerException
     * on unboxing.
     */
    private long endTime;
    private long startTime;
    private Long shopId;//记录分享者id
    private String hname;
    private String hnote;
    private String hdescs;
    private Long gId;//商品id
    private GoodsInfoBean goodsInfo;
    private Long pId;
    private Long goodsId;
    private double rang;
    private String gname;
    private double award;
    private String gnote;
    private String gdescs;
    private long sId;//规格id
    private String sname;
    private String sdescs;
    /**
     * price and originalPrice are independent of each other and of award; nothing here derives a
     * discount from them.
     */
    private double price;// 价格
    private double originalPrice;// 原价
    private String imageUrl;

    /**
     * Java serialization of this object succeeds only if the list's elements are serializable too;
     * goodsInfo already is, since GoodsInfoBean implements Serializable.
     */
    private List<PlatformListBeanV2.DataBean.AgentListBean> agentList;//当前平台提成代理集合
    /**
     * Kept apart from agentList, so setting one does not update the other.
     */
    private String agentIds;//当前平台提成id字符串集合

    public String getAgentIds() {
        return agentIds;
    }

    public GameRuleBean setAgentIds(String agentIds) {
        this.agentIds = agentIds;
        return this;
    }

    public List<PlatformListBeanV2.DataBean.AgentListBean> getAgentList() {
        return agentList;
    }

    public GameRuleBean setAgentList(List<PlatformListBeanV2.DataBean.AgentListBean> agentList) {
        this.agentList = agentList;
        return this;
    }

    public int getMarkId() {
        return markId;
    }

    public void setMarkId(int markId) {
        this.markId = markId;
    }

    public long gethId() {
        return hId;
    }

    public void sethId(long hId) {
        this.hId = hId;
    }

    public int getBossType() {
        return bossType;
    }

    public void setBossType(int bossType) {
        this.bossType = bossType;
    }

    public Long getCanEnjoyTimes() {
        return canEnjoyTimes;
    }

    public void setCanEnjoyTimes(Long canEnjoyTimes) {
        this.canEnjoyTimes = canEnjoyTimes;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getShopUsername() {
        return shopUsername;
    }

    public void setShopUsername(String shopUsername) {
        this.shopUsername = shopUsername;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getHname() {
        return hname;
    }

    public void setHname(String hname) {
        this.hname = hname;
    }

    public String getHnote() {
        return hnote;
    }

    public void setHnote(String hnote) {
        this.hnote = hnote;
    }

    public String getHdescs() {
        return hdescs;
    }

    public void setHdescs(String hdescs) {
        this.hdescs = hdescs;
    }

    /**
     * Unboxes the Long field, so this throws NullPointerException while gId is null.
     */
    public long getgId() {
        return gId;
    }

    public void setgId(long gId) {
        this.gId = gId;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * Overloads the void setgId(long). setgId(5L) picks the long version, while
     * setgId(Long.valueOf(5)) or setgId(null) picks this chaining version, which is the only way
     * to store null.
     */
    public GameRuleBean setgId(Long gId) {
        this.gId = gId;
        return this;
    }

    public Long getpId() {
        return pId;
    }

    public GameRuleBean setpId(Long pId) {
        this.pId = pId;
        return this;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public GameRuleBean setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public double getRang() {
        return rang;
    }

    public void setRang(double rang) {
        this.rang = rang;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public double getAward() {
        return award;
    }

    public void setAward(double award) {
        this.award = award;
    }

    public String getGnote() {
        return gnote;
    }

    public void setGnote(String gnote) {
        this.gnote = gnote;
    }

    public String getGdescs() {
        return gdescs;
    }

    public void setGdescs(String gdescs) {
        this.gdescs = gdescs;
    }

    public long getsId() {
        return sId;
    }

    public void setsId(long sId) {
        this.sId = sId;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSdescs() {
        return sdescs;
    }

    public void setSdescs(String sdescs) {
        this.sdescs = sdescs;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
