/*
 * Carries no data of its own; type() hands this to the factory, so the compile-time type selects
 * the overload that gives the row's view type.
 */
package com.common.mulitTypeRV.mulittype.bean;

import com.common.mulitTypeRV.mulittype.decorate.Visitable;
import com.common.mulitTypeRV.mulittype.factory.TypeFactory;

/**
 * Banner item of the multi-type list; picks the BannerBean overload of TypeFactory.type().
 */
public class BannerBean implements Visitable {
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
