/*
 * num is a code, not a quantity: 2 signals a removal, not two units of that specification.
 */
package com.eltalin.baidushenghuo.assistant;

import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;

/**
 * Callback from a goods' specification list: one specification was added (num 1) or removed
 * (num 2) and product is the cart row for it.
 */
public interface onCallSingleListener {

    void updateProduct(ShopCarBean product, int num);
}
