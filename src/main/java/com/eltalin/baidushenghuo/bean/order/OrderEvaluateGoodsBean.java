/*
 * One reviewable order item held in public mutable fields; a new instance starts unchecked at
 * reviewStar 5, with no range check.
 */
package com.eltalin.baidushenghuo.bean.order;

import java.io.Serializable;

public class OrderEvaluateGoodsBean implements Serializable {

    public boolean isChecked = false;//选中状态
    public String imageUrl;
    public String name;

    public Long goodsId;// 订单商品id，添加评论时需要提交
    public String goodsAttrVals;// 商品规格属性值Id拼接字符串(如: 1,3,6) 多个逗号分隔
    public Integer reviewStar = 5; // 评分（1~5星）
}
