/*
 * Carries one goods attribute group and its value list; Lombok's Data annotation generates
 * accessors, equality and toString, giving private minCount and maxCount their only outside
 * access.
 */
package com.eltalin.baidushenghuo.bean.guigeBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ZYGoodsAttrVOListData implements Serializable {
    public String note;
    public String descs;
    public String goodsSpecsId;
    public String isOpen;
    public String goodsId;
    public String name;
    public String nameLang;
    public String sysAppKey;
    public String id;
    public String isShow;
    private Integer minCount;
    private Integer maxCount;
    public List<SpecValues> goodsAttrValVOList;
}
