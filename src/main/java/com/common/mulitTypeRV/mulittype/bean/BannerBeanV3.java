/*
 * Holds the advert entries for one banner row and reports its row type by passing itself to the
 * TypeFactory overload that takes a BannerBeanV3.
 */
package com.common.mulitTypeRV.mulittype.bean;

import com.common.mulitTypeRV.mulittype.decorate.Visitable;
import com.common.mulitTypeRV.mulittype.factory.TypeFactory;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;

import java.util.List;

public class BannerBeanV3 implements Visitable {
    private List<HomeAdvertBean.DataBean> list;

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public List<HomeAdvertBean.DataBean> getList() {
        return list;
    }

    /**
     * The list is stored as given, so a null list stays null.
     */
    public void setList(List<HomeAdvertBean.DataBean> list) {
        this.list = list;
    }
}
