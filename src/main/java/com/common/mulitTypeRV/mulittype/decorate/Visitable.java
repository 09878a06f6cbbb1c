/*
 * Lets each row model report its view type by calling back into a TypeFactory.
 */
package com.common.mulitTypeRV.mulittype.decorate;

import com.common.mulitTypeRV.mulittype.factory.TypeFactory;

/**
 * desc   : 可被访问到的
 *
 */
public interface Visitable {
    int type(TypeFactory typeFactory);
}
