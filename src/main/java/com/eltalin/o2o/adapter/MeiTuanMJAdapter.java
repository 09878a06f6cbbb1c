/*
 * Binds combo-discount entries into meituan_item_manjian rows, each listing its goods, the
 * original and discounted totals and a recent-buyers count. An entry with several goods gets a
 * horizontal nested list driven by MeiTuanMJGoodsAdapter, and an entry with exactly one gets the
 * single-goods layout. Tapping a goods opens its detail page through gotoGoodsDetails. That method
 * picks either a bundle-based page or a route that needs the shop's delivery settings and the
 * goods' quantity in the local cart. Taps on the buy button are only registered here and are
 * reported to the adapter's child-click listener.
 */
package com.eltalin.o2o.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.bean.MjBean;
import com.eltalin.o2o.utils.GoodsUtils;

import java.util.List;

public class MeiTuanMJAdapter extends BaseQuickAdapter<MjBean.DataBean.GoodsComposesBean, BaseViewHolder> {

    /**
     * Supplies the shop fields for the older detail route; when it is null, that route does
     * nothing.
     */
    private ShopInfoBean.InfoBean shopInfo;

    public MeiTuanMJAdapter(@Nullable List<MjBean.DataBean.GoodsComposesBean> data, ShopInfoBean.InfoBean shopInfo) {
        super(R.layout.meituan_item_manjian, data);
        this.shopInfo = shopInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, MjBean.DataBean.GoodsComposesBean item) {
        RecyclerView rvGoodslist = helper.getView(R.id.rv_goodslist);
        LinearLayout llSingleGoods = helper.getView(R.id.ll_singleGoods);
        ImageView meituanItemManjianImgIcon = helper.getView(R.id.meituan_item_manjian_img_icon);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOrprice = helper.getView(R.id.tv_orprice);
        TextView tvBuy = helper.getView(R.id.tv_buy);
        TextView meituanItemManjianTvName = helper.getView(R.id.meituan_item_manjian_tv_name);
        TextView meituanItemManjianTvSpec = helper.getView(R.id.meituan_item_manjian_tv_spec);
        TextView meituanItemManjianTvPrice = helper.getView(R.id.meituan_item_manjian_tv_price);
        TextView meituanItemManjianTvBuycount = helper.getView(R.id.meituan_item_manjian_tv_buycount);

        // A new layout manager and nested adapter are created on every bind, so the nested list
        // always holds the current entry's goods.
        if (ValidateUtil.isAbsList(item.getGoods()) && item.getGoods().size() > 1) {
            llSingleGoods.setVisibility(View.GONE);
            rvGoodslist.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvGoodslist.setLayoutManager(linearLayoutManager);
            MeiTuanMJGoodsAdapter meiTuanMJGoodsAdapter = new MeiTuanMJGoodsAdapter(item.getGoods());
            meiTuanMJGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the nested adapter's own data, not this adapter's
                    // entries.
                    EgglaHomeClassGoods.DataBean dataBean = meiTuanMJGoodsAdapter.getData().get(position);
                    gotoGoodsDetails(dataBean);

                }
            });
            rvGoodslist.setAdapter(meiTuanMJGoodsAdapter);
        } else if (ValidateUtil.isAbsList(item.getGoods()) && item.getGoods().size() == 1) {
            llSingleGoods.setVisibility(View.VISIBLE);
            rvGoodslist.setVisibility(View.GONE);
            EgglaHomeClassGoods.DataBean goodsBean = item.getGoods().get(0);
            if (goodsBean != null) {
                Glide.with(mContext).load(goodsBean.getImageUrl())
                        .into(meituanItemManjianImgIcon);
                meituanItemManjianTvName.setText(goodsBean.getName());
                // The spec label is shown only when the goods has a specs list.
                if (ValidateUtil.isAbsList(goodsBean.getGoodsSpecsList())) {
                    meituanItemManjianTvSpec.setVisibility(View.VISIBLE);
                } else {
                    meituanItemManjianTvSpec.setVisibility(View.GONE);
                }
                meituanItemManjianTvPrice.setText(sysCommon.getMoneyFlag(mContext) + goodsBean.getPrice());
            }
            // Captures the single goods so that a tap on the row opens that goods' detail page.
            llSingleGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoGoodsDetails(goodsBean);
                }
            });
        }
        tvOrprice.setText(sysCommon.getMoneyFlag(mContext) + item.getTotalPrice());
        tvPrice.setText(sysCommon.getMoneyFlag(mContext) + item.getMustPayMoney());
        // The strike-through marks the total as the price before the discount.
        tvOrprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (ValidateUtil.isAbsList(item.getGoods())) {
            int sellCount = 0;
            // Null goods and null sell counts are skipped: counts 3, null and 7 give 10, shown as
            // the Recent text, then 10, then the buyers text.
            for (EgglaHomeClassGoods.DataBean goodsBean : item.getGoods()) {
                if (null != goodsBean && null != goodsBean.getSellCount()) {
                    sellCount += goodsBean.getSellCount();
                }
            }
            String recent = GetTextUtil.getResText(mContext, R.string.Recent);
            String peopleBuyCount = GetTextUtil.getResText(mContext, R.string.People_BuyCount);
            meituanItemManjianTvBuycount.setText(recent + sellCount + peopleBuyCount);
        }

        // Routes tv_buy taps, with the row position, to whatever child-click listener the
        // adapter's owner sets.
        helper.addOnClickListener(R.id.tv_buy);
    }

    private void gotoGoodsDetails(EgglaHomeClassGoods.DataBean dataBean) {

        //判断是跳转老版商品详情还是新版商品详情
        String isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
        // A stored flag of "1" selects the newer detail page, which needs only the shop, category
        // and goods ids passed in a Bundle.
        if (!TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putLong("shopId", dataBean.getShopId());
            bundle.putLong("categoryId", dataBean.getCategoryId());
            bundle.putLong("goodsId", dataBean.getId());
            EgglaStartActivityUtil.gotoGoodsDetails(mContext, bundle);
        } else {//老版本商品详情
            // Nullable shop values fall back to 0, so the older detail call always receives plain
            // numbers.
            if (shopInfo != null) {
                long agentId = shopInfo.getAgentId();
                String shoplng = shopInfo.getLng() + "";
                String shoplat = shopInfo.getLat() + "";
                double packetPrice = shopInfo.getPacketPrice();
                Double freeYunFei = 0.0;
                Double freeYunFeiMoney = 0.0;
                if (shopInfo.getFreeYunFei() != null) {
                    freeYunFei = shopInfo.getFreeYunFei();
                }
                if (shopInfo.getFreeYunFeiMoney() != null) {
                    freeYunFeiMoney = shopInfo.getFreeYunFeiMoney();
                }

                int isPeisong = 0;
                if (shopInfo.getIsPeiSong() != null) {
                    isPeisong = shopInfo.getIsPeiSong();
                }
                int isDaodian = 0;
                if (shopInfo.getIsDaoDian() != null) {
                    isDaodian = shopInfo.getIsDaoDian();
                }
                Long expectDeliveryTime = 0L;
                if (shopInfo.getExpectDeliveryTime() != null) {
                    expectDeliveryTime = shopInfo.getExpectDeliveryTime();
                }
                Double startfree = 0.0;
                if (shopInfo.getStartFree() != null) {
                    startfree = shopInfo.getStartFree();
                }
                int number = 0;
                int markId = 0;
                // Reads the cart rows saved for this shop and the current user name to find what
                // is already chosen for this goods.
                List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopInfo.getId(), SharePreferenceMethodUtils.getShareUserName());
                if (dbList.size() > 0) {
                    for (int i = 0; i < dbList.size(); i++) {
                        // A row matches when its goodsId equals the goods id, and the last
                        // matching row wins, giving its markId and, if above 0, its number; for
                        // example, a match with markId 2 and number 3 passes markId 2 and quantity
                        // 3.
                        if (null != dbList.get(i) && 0 == dataBean.getId() - dbList.get(i).getGoodsId()) {
                            markId = dbList.get(i).getMarkId();
                            if (dbList.get(i).getNumber() > 0) {
                                number = dbList.get(i).getNumber();
                            }
                        }
                    }
                }

                // Passes the shop's ids, location, fee and delivery settings, together with the
                // goods' category, id, cart quantity, packet price and images; the remaining
                // literal arguments are fixed for this caller.
                GoodsUtils.gotoGoodsDetail(mContext, shopInfo.getId(), shopInfo.getShopName(), markId, agentId, 1, dataBean.getCategoryId(), dataBean.getId(), number, shoplat, shoplng, shopInfo.getYunfei() + "", shopInfo.getYunfei(), startfree, 0d,
                        packetPrice, dataBean.getPacketPrice(), shopInfo.getFixedCost(),
                        shopInfo.getWithinDistance(), shopInfo.getOneKmCost(), freeYunFei,
                        freeYunFeiMoney, false, "1", isPeisong, isDaodian,
                        0, 0, "", expectDeliveryTime, dataBean.getImageUrl(), dataBean.getImageUrlB());
            }


        }
    }
}
