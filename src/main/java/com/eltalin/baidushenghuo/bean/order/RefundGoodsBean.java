/*
 * Pairs an order-goods link id with a requested refund count; both stay null until set, and each
 * setter returns this for chaining.
 */
package com.eltalin.baidushenghuo.bean.order;

public class RefundGoodsBean {
    private Long id;// 订单商品关联id
    private Integer totalCount;// 申请数量

    public Long getId() {
        return id;
    }

    public RefundGoodsBean setId(Long id) {
        this.id = id;
        return this;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public RefundGoodsBean setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
        return this;
    }
}
