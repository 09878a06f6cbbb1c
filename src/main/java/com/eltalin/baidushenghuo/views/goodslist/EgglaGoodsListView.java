/*
 * Vertical list that turns order goods beans into EgglaGoodsItem rows. Each setGoodsList call
 * clears the old rows and adds one row for each non-null bean, in list order, filling in count,
 * image, total price, name and a spec line. The two-argument form can overwrite the price text
 * with the goods price for points orders.
 */
package com.eltalin.baidushenghuo.views.goodslist;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;

import java.util.List;

public class EgglaGoodsListView extends LinearLayout {
    public EgglaGoodsListView(Context context) {
        this(context, null);
    }

    public EgglaGoodsListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaGoodsListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives the list a default size of full width and content height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void setGoodsList(List<OrderDetailBean.InfoBean.GoodsBean> goodsList) {
        // Rows are rebuilt on every call, so calling twice with the same list does not duplicate
        // rows.
        if (this.getChildCount() > 0) {
            this.removeAllViews();
        }
        // goodsList must not be null; null entries are skipped, so the number of rows can be less
        // than goodsList.size().
        for (int i = 0; i < goodsList.size(); i++) {
            OrderDetailBean.InfoBean.GoodsBean goodsBean = goodsList.get(i);
            if (goodsBean != null) {
                EgglaGoodsItem egglaGoodsItem = new EgglaGoodsItem(getContext());
                // Count is shown with an X prefix; for example, a total count of 3 shows X3.
                egglaGoodsItem.setGoodCount("X" + goodsBean.getTotalCount());
                egglaGoodsItem.setImgIcon(goodsBean.getImageUrl());
                // Concatenation turns the total price into text, and setPrice then adds the
                // currency sign.
                egglaGoodsItem.setPrice("" + goodsBean.getTotalPrice());
                egglaGoodsItem.setShopName(goodsBean.getName());
                String SpecsName = goodsBean.getSpecs();
                String goodsAttrVals = goodsBean.goodsAttrVals;
                // Values that ValidateUtil.isNull flags become empty strings; the two parts are
                // joined with no separator, so "Red" and "XL" give "RedXL".
                if (ValidateUtil.isNull(SpecsName)) {
                    SpecsName = "";
                }
                if (ValidateUtil.isNull(goodsAttrVals)) {
                    goodsAttrVals = "";
                }
                egglaGoodsItem.setSpecName(SpecsName + goodsAttrVals);
                this.addView(egglaGoodsItem);
            }
        }
    }
    /**
     * Builds the same rows as the one-argument form, except that when isJiFen is true the price
     * text is replaced by the goods price with no currency sign.
     */
    public void setGoodsList(List<OrderDetailBean.InfoBean.GoodsBean> goodsList,boolean isJiFen) {
        if (this.getChildCount() > 0) {
            this.removeAllViews();
        }
        for (int i = 0; i < goodsList.size(); i++) {
            OrderDetailBean.InfoBean.GoodsBean goodsBean = goodsList.get(i);
            if (goodsBean != null) {
                EgglaGoodsItem egglaGoodsItem = new EgglaGoodsItem(getContext());
                egglaGoodsItem.setGoodCount("X" + goodsBean.getTotalCount());
                egglaGoodsItem.setImgIcon(goodsBean.getImageUrl());
                egglaGoodsItem.setPrice("" + goodsBean.getTotalPrice());
                // setJiFen runs after setPrice on the same view, so for points orders it
                // overwrites the total; for example, a goods price of 200 shows "200" instead of
                // the prefixed total.
                if (isJiFen){
                    egglaGoodsItem.setJiFen("" + goodsBean.getGoodsPrice());
                }
                egglaGoodsItem.setShopName(goodsBean.getName());
                String SpecsName = goodsBean.getSpecs();
                String goodsAttrVals = goodsBean.goodsAttrVals;
                if (ValidateUtil.isNull(SpecsName)) {
                    SpecsName = "";
                }
                if (ValidateUtil.isNull(goodsAttrVals)) {
                    goodsAttrVals = "";
                }
                egglaGoodsItem.setSpecName(SpecsName + goodsAttrVals);
                this.addView(egglaGoodsItem);
            }
        }
    }
}
