/*
 * Shows the cart contents as an overlay panel: a ListView bound to ShopCarLittleAdapterV2, a
 * tableware fee row, a clear button and a background area. The constructor inflates the layout
 * into this view, looks up the child views, attaches click handlers and then creates the adapter,
 * in that order, because the handlers and the adapter need the looked-up views. The panel starts
 * hidden. showShopCarDialog toggles it, a tap on the background closes it, and the clear button
 * empties the stored cart of the current shopId and posts a CommonEvent on the default EventBus.
 */
package com.eltalin.o2o.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.adapter.shop.ShopCarLittleAdapterV2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车详情弹出框
 */

public class ShopCarDialog extends FrameLayout implements View.OnClickListener {

    private LinearLayout ll_clear;
    /**
     * Root returned by View.inflate with this view as parent, so lookups through it and through
     * findViewById search the same tree.
     */
    private View mView;
    private ListView lv_shop_car;
    /**
     * Starts as an empty list so the adapter has a list from construction on; setShopCarDBList
     * replaces the reference.
     */
    private List<ShopCarBean> shopCarDBList = new ArrayList<>();
    private ShopCarLittleAdapterV2 shopCarLittleAdapter;
    private LinearLayout cardShopLayout;
    private onCallBackListener onCallBackListener;
    private View bg_layout;
    private View dialogShopcarVBottom;
    private LinearLayout llTableware;
    private TextView tvTableware;
    /**
     * Read by clearShopCar; if it is still unset, the posted event carries the text "null".
     */
    private Long shopId;
    /**
     * Last price given to setTablewarePrice; clearShopCar hides the row without changing this
     * field.
     */
    private double tablewarePrice = 0.00;

    public ShopCarDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mView = View.inflate(context, R.layout.dialog_shopcar, this);
        initView();
        initListener();
        initDatas();
    }


    public double getTablewarePrice() {
        return tablewarePrice;
    }

    public void setTablewarePrice(double tablewarePrice) {
        this.tablewarePrice = tablewarePrice;
        // Zero or any negative price hides the row. For example, 0.00 hides it, while 3.5 shows
        // the currency flag, a space and the value as formatted by sysCommon.formatDouble2.
        if (tablewarePrice <= 0.00) {
            llTableware.setVisibility(GONE);
        } else {
            llTableware.setVisibility(VISIBLE);
            tvTableware.setText(sysCommon.getMoneyFlag(getContext()) + " " + sysCommon.formatDouble2(tablewarePrice));
        }
    }

    public onCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(onCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
        // The adapter is created in the constructor, so after construction the listener is always
        // forwarded and item-level callbacks reach the same listener as this view.
        if (shopCarLittleAdapter != null) {
            shopCarLittleAdapter.setCallBackListener(onCallBackListener);
        }
    }

    public ShopCarDialog(@NonNull Context context) {
        this(context, null);
    }

    public ShopCarDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public List<ShopCarBean> getShopCarDBList() {
        return shopCarDBList;
    }

    public void setShopCarDBList(List<ShopCarBean> shopCarDBList) {
        // Relies on the constructor having created the adapter; the new list is handed to it and
        // the ListView is notified of the change.
        this.shopCarDBList = shopCarDBList;
        shopCarLittleAdapter.setShopProducts(shopCarDBList);
        shopCarLittleAdapter.notifyDataSetChanged();
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    private void initDatas() {
        shopCarLittleAdapter = new ShopCarLittleAdapterV2(getContext(), shopCarDBList);
        lv_shop_car.setAdapter(shopCarLittleAdapter);
    }

    private void initListener() {
        ll_clear.setOnClickListener(this);
        bg_layout.setOnClickListener(this);
    }

    private void initView() {
        ll_clear = (LinearLayout) mView.findViewById(R.id.ll_clear);
        lv_shop_car = (ListView) mView.findViewById(R.id.lv_shop_car);
        cardShopLayout = (LinearLayout) mView.findViewById(R.id.cardShopLayout);
        bg_layout = (View) mView.findViewById(R.id.bg_layout);
        dialogShopcarVBottom = findViewById(R.id.dialog_shopcar_v_bottom);
        llTableware = (LinearLayout) findViewById(R.id.ll_tableware);
        tvTableware = (TextView) findViewById(R.id.tv_tableware);
        // Hidden at creation, so the first showShopCarDialog call takes the opening branch.
        setVisibility(GONE);

    }

    public void showShopCarDialog() {
        // Toggles on this view's own visibility. Opening makes the card visible before starting
        // the push_bottom_in animation on it, while closing hides all three views at once with no
        // animation.
        if (this.getVisibility() == GONE) {
            this.setVisibility(VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in);
            cardShopLayout.setVisibility(VISIBLE);
            cardShopLayout.startAnimation(animation);
            bg_layout.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
            bg_layout.setVisibility(GONE);
            cardShopLayout.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_clear:
                clearShopCar();
                break;
            case R.id.bg_layout:
                // Hides the same three views as the closing branch of showShopCarDialog, so a
                // later toggle opens the panel again.
                this.setVisibility(GONE);
                bg_layout.setVisibility(GONE);
                cardShopLayout.setVisibility(GONE);
                break;
        }
    }

    private void clearShopCar() {
        // The stored cart is cleared before the event is posted, so handlers of the event find it
        // already emptied; the panel itself stays open.
        SysDBUtils.getInstance().clearShopCar(shopId);
        EventBus.getDefault().post(new CommonEvent(51, 3, shopId + ""));
        llTableware.setVisibility(GONE);
        tvTableware.setText(sysCommon.getMoneyFlag(getContext()) + " 0.0");
    }
}
