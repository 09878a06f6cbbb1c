/*
 * Shows one goods row: the constructor inflates a layout into this FrameLayout and caches its
 * image and text views, and the public setters then fill them, with the image loaded by Glide from
 * a URL. Price and points share one text view, so whichever of setPrice or setJiFen runs last
 * decides what is shown.
 */
package com.eltalin.baidushenghuo.views.goodslist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.views.RoundedImageView;

public class EgglaGoodsItem extends FrameLayout {
    private RoundedImageView egglaItemGoodslistRIvImage;
    private TextView egglaItemGoodslistTvShopname;
    private TextView egglaItemGoodslistTvPrice;
    private TextView egglaItemGoodslistTvCount;
    private TextView egglaItemGoodslistTvSpecname;

    public EgglaGoodsItem(@NonNull Context context) {
        this(context, null);
    }

    public EgglaGoodsItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaGoodsItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children to this view, so initView
        // must run after it or findViewById finds nothing.
        View.inflate(context, R.layout.eggla_item_goodslist, this);
        initView();
    }

    private void initView() {
        egglaItemGoodslistRIvImage = (RoundedImageView) findViewById(R.id.eggla_item_goodslist_rIv_image);
        egglaItemGoodslistTvShopname = (TextView) findViewById(R.id.eggla_item_goodslist_tv_shopname);
        egglaItemGoodslistTvPrice = (TextView) findViewById(R.id.eggla_item_goodslist_tv_price);
        egglaItemGoodslistTvCount = (TextView) findViewById(R.id.eggla_item_goodslist_tv_count);
        egglaItemGoodslistTvSpecname = (TextView) findViewById(R.id.eggla_item_goodslist_tv_specname);
    }

    public void setImgIcon(String imgUrl) {
        // Glide loads the image asynchronously; if the URL cannot be loaded, the launcher icon is
        // shown instead.
        Glide.with(getContext())
                .load(imgUrl)
                .error(R.mipmap.ic_launcher)
                .into(egglaItemGoodslistRIvImage);
    }

    public void setShopName(String shopName) {
        egglaItemGoodslistTvShopname.setText(shopName);
    }

    public void setPrice(String price) {
        // The price gets the string from sysCommon.getMoneyFlag as a prefix; for example, if that
        // returns "$" and price is "9.90", the text is "$9.90".
        egglaItemGoodslistTvPrice.setText(sysCommon.getMoneyFlag(getContext()) + price );
    }
    public void setJiFen(String jifen) {
        // Writes to the same view as setPrice but adds no currency prefix, replacing any price
        // already shown.
        egglaItemGoodslistTvPrice.setText(jifen );
    }
    public void setGoodCount(String count) {
        egglaItemGoodslistTvCount.setText(count);
    }

    public void setSpecName(String specName) {
        egglaItemGoodslistTvSpecname.setText(specName);
    }
}
