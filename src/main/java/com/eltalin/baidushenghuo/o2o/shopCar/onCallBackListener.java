package com.eltalin.baidushenghuo.o2o.shopCar;

/**
 * Callback from a goods or cart list when the user changes the cart.
 */
public interface onCallBackListener {

    /**
     * A goods' count changed; type is the operation (add or remove) or the new count, as the list
     * reports it.
     */
    void updateProduct(ShopCarBean product, int type);

    /**
     * As above, with the list's flag (limited purchase, ...).
     */
    void updateProduct(ShopCarBean product, int type, boolean isXianGou);

    /**
     * The cart of this shop was emptied.
     */
    void delShop(Long shopId);
}
