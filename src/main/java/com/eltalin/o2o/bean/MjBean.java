/*
 * Serializable holder three levels deep. A status and an error wrap a list of DataBean groups, and
 * each group holds a list of GoodsComposesBean. Each GoodsComposesBean carries two Double amounts
 * plus a list of EgglaHomeClassGoods.DataBean items. Because every level implements Serializable,
 * a whole instance can be written out as one object graph.
 */
package com.eltalin.o2o.bean;

import java.io.Serializable;
import java.util.List;

public class MjBean implements Serializable {
    private Integer status;
    private String error;
    private List<DataBean> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has to stay Serializable together with its enclosing class: Java serialization writes every
     * non-transient field, and a reachable object that is not Serializable makes writeObject throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private Long id;
        private String name;
        private List<GoodsComposesBean> goodsComposes;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GoodsComposesBean> getGoodsComposes() {
            return goodsComposes;
        }

        public void setGoodsComposes(List<GoodsComposesBean> goodsComposes) {
            this.goodsComposes = goodsComposes;
        }

        public static class GoodsComposesBean implements Serializable {
            private Long id;
            /**
             * totalPrice and mustPayMoney are separate Double boxes with no relation enforced
             * here. Either may be null, so arithmetic on them needs a null check before unboxing.
             */
            private Double totalPrice;
            private Double mustPayMoney;
            /**
             * Serializing this bean also writes each goods element, so
             * EgglaHomeClassGoods.DataBean must be Serializable for that to succeed.
             */
            private List<EgglaHomeClassGoods.DataBean> goods;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(Double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public Double getMustPayMoney() {
                return mustPayMoney;
            }

            public void setMustPayMoney(Double mustPayMoney) {
                this.mustPayMoney = mustPayMoney;
            }

            public List<EgglaHomeClassGoods.DataBean> getGoods() {
                return goods;
            }

            public void setGoods(List<EgglaHomeClassGoods.DataBean> goods) {
                this.goods = goods;
            }
        }
    }
}
