/*
 * Hosts a shop's goods list inside a scrollable container. The constructor stores its arguments in
 * fields, and onCreateView later hands them to the inflated ShopGoodsView: first the shared cart
 * view and cart dialog, then the shop id, distance price and isWork. Shop details that arrive
 * afterwards go through initShopInfo. The scrolling parent asks getScrollableView for the goods
 * list so nested scrolling can be coordinated.
 */
package com.eltalin.o2o.fragment.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableHelper;
import com.eltalin.o2o.widget.ShopCarView;
import com.eltalin.o2o.widget.ShopGoodsView;
import com.eltalin.o2o.widget.dialog.ShopCarDialog;

@SuppressLint("ValidFragment")
public class ShopHomeFragmentV2 extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    private View view;
    private ShopGoodsView shopGoodsView;

    private Long shopId;
    private Double distancePrice = 0.0;
    private int isWork = 1;
    private ShopCarView shopcarview;
    private ShopCarDialog shopcardialog;

    /**
     * Arguments come in through a constructor rather than a Bundle, which is why the ValidFragment
     * warning is suppressed; the values live only in these fields.
     */
    @SuppressLint("ValidFragment")
    public ShopHomeFragmentV2(Long shopId, Double distancePrice, int isWork, ShopCarView shopcarview, ShopCarDialog shopcardialog) {
        this.shopId = shopId;
        this.distancePrice = distancePrice;
        this.isWork = isWork;
        this.shopcarview = shopcarview;
        this.shopcardialog = shopcardialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.fragment_shop_home_v2, container, false);
        shopGoodsView = (ShopGoodsView) view.findViewById(R.id.shopGoodsView);
        shopGoodsView.bindView(shopcarview,shopcardialog);
        shopGoodsView.setPreInfo(shopId,distancePrice,isWork);
        return view;
    }


    public void initShopInfo(ShopInfoBean.InfoBean infoBean){
        // Shop info that arrives before onCreateView has created the goods view is dropped, not
        // queued.
        if (shopGoodsView != null ){
            shopGoodsView.initShopInfo(infoBean);
        }
    }


    @Override
    public View getScrollableView() {
        // This is valid only after onCreateView, since shopGoodsView is null before then and this
        // call would throw.
        return shopGoodsView.getGoodsListView();
    }
}
