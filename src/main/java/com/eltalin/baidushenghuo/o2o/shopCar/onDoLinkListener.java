/*
 * Callbacks that receive a shop either as separate fields plus a ShopInfoBean or as one
 * HomeShopTypeBean.DataBean; implementers must handle both overloads.
 */
package com.eltalin.baidushenghuo.o2o.shopCar;

import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.o2o.bean.ShopInfoBean;

public interface onDoLinkListener {
    public void onDoLink(Long shopId, Integer status,String shopType,String shopName,String shopConfig,String shopMobile,String shopAddress, ShopInfoBean shopInfo);
    public void onDoLink(HomeShopTypeBean.DataBean dataBean);

}
