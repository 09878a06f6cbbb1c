/*
 * Pairs one ShopCarBean with a selection flag, so a list of cart entries can track which are
 * checked; the flag is false until setSelect is called.
 */
package com.eltalin.o2o.bean;

import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;

public class EgglaShopCarManagerBean {

    private boolean isSelect;
    private ShopCarBean shopCarBean;
    public ShopCarBean getShopCarBean() {
        return shopCarBean;
    }

    public void setShopCarBean(ShopCarBean shopCarBean) {
        this.shopCarBean = shopCarBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
