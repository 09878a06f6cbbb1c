/*
 * Binds shop list entries into a multi-type list, where each entry's item type picks its row
 * layout: STYLE_ONE shows a shop row and STYLE_TWO a group-goods row. For a shop row, convert
 * fills the name and score and builds a delivery-fee line. That line may end in a monthly sales
 * figure, controlled by two stored preference flags. It also fills a FlowLayout of activity tags
 * from the entry's showGameList. The nested TestBean and ProviderMultiEntity supply the type
 * codes.
 */
package com.eltalin.o2o.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.widget.FlowLayout;
import com.eltalin.o2o.bean.ShopDetailsHD;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.widget.ShopHdItem;

import java.util.ArrayList;
import java.util.List;

public class MeiTuanHomeMultiAdapter extends BaseMultiItemQuickAdapter<ShopListBeanV2.DataBean, BaseViewHolder> {

    public MeiTuanHomeMultiAdapter(List<ShopListBeanV2.DataBean> datas) {
        // Each addItemType pairs a type code with a layout; BaseMultiItemQuickAdapter inflates the
        // layout whose code matches the type an entry reports.
        super(datas);
        addItemType(ProviderMultiEntity.STYLE_ONE, R.layout.meituan_item_home_shop);
        addItemType(ProviderMultiEntity.STYLE_TWO, R.layout.meituan_item_home_groupgoods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBeanV2.DataBean item) {
        // img_icon is looked up before the type is checked, so it comes from whichever of the two
        // layouts the row uses.
        ImageView imgIcon = helper.getView(R.id.img_icon);
        switch (helper.getItemViewType()) {
            case ProviderMultiEntity.STYLE_ONE:
                FlowLayout flowLayoutHd = helper.getView(R.id.fl_shophd);
                // Seeds the tag strip with the built-in labels; the try block below then replaces
                // them with the entry's own list or hides the strip.
                flowLayoutHd.setDatas(getTestHDDatas(), ShopHdItem.class);
                Glide.with(mContext).load(item.getImageUrl())
                        .into(imgIcon);
                TextView tvName = helper.getView(com.eltalin.common.R.id.tv_name);
                TextView tvScore = helper.getView(R.id.tv_score);

                TextView tvReviews = helper.getView(R.id.tv_reviews);
                TextView tvYunfeiandsales = helper.getView(R.id.tv_yunfeiandsales);
                tvName.setText(item.getShopName());
                //评分
                tvScore.setText(item.getScore() != null ? item.getScore() + "" : "");

                // Extra displayed orders are counted only when the entry carries a value and the
                // stored flag is "1"; otherwise they stay 0.
                int showOrderCounts = 0;
                if (null != item.getShowOrderCounts() && "1".equals(SharePreferenceMethodUtils.getHasShowSellCount())) {
                    showOrderCounts = item.getShowOrderCounts();
                }

                String tv_mouthsale = "";
                String isShowSales = SharePreferenceMethodUtils.getIsShowSales();
                if (ValidateUtil.isNotNull(isShowSales) && isShowSales.equals("1")) {
                    // For example, with monthOrderCount 20 and showOrderCounts 5 the text is "|"
                    // plus the month label, 25 and the unit string; with monthOrderCount 0 only
                    // the 5 is shown.
                    if (item.getMonthOrderCount() != 0) {
                        int monthOrderCount = item.getMonthOrderCount();
                        int allMonth = monthOrderCount + showOrderCounts;
                        tv_mouthsale = "|" + mContext.getResources().getString(com.eltalin.common.R.string.Sales_volume_month) + allMonth +
                                mContext.getResources().getString(com.eltalin.common.R.string.Single);
                    } else {
                        tv_mouthsale = "|" + mContext.getResources().getString(com.eltalin.common.R.string.Sales_volume_month) + showOrderCounts +
                                mContext.getResources().getString(com.eltalin.common.R.string.Single);
                    }
                }

                //配送费与销量
                if (item.getStartFree() != null) {
                    // Fee text is the money sign, the start fee, the fee label and then the sales
                    // fragment, which stays empty unless the show-sales flag is "1"; a null
                    // startFree is printed as "0.0" by the else branch.
                    tvYunfeiandsales.setText(sysCommon.getMoneyFlag(mContext) + item.getStartFree() + GetTextUtil.getResText(mContext, com.eltalin.common.R.string.charging_fee) + tv_mouthsale);
                } else {
                    tvYunfeiandsales.setText(sysCommon.getMoneyFlag(mContext) + "0.0" + GetTextUtil.getResText(mContext, com.eltalin.common.R.string.charging_fee) + tv_mouthsale);
                }
                //活动 满减起送免配送费
                try {
                    if (ValidateUtil.isAbsList(item.getShowGameList())) {
                        flowLayoutHd.setVisibility(View.VISIBLE);
                        List<String> showGameList = item.getShowGameList();
                        ArrayList<ShopDetailsHD> shopHd = new ArrayList<>();
                        // Each activity string becomes one ShopDetailsHD tag, kept in list order.
                        for (String hdText : showGameList) {
                            ShopDetailsHD shopDetailsHD = new ShopDetailsHD(hdText);
                            shopHd.add(shopDetailsHD);
                        }
                        flowLayoutHd.setDatas(shopHd, ShopHdItem.class);
                    } else {
                        // Without an accepted activity list the strip is hidden, so the seeded
                        // labels never show.
                        flowLayoutHd.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

                break;
            case ProviderMultiEntity.STYLE_TWO:
                Glide.with(mContext).load("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1826834447,3866560638&fm=26&gp=0.jpg")
                        .into(imgIcon);

                break;
        }

    }

    /**
     * Builds four labels for i from 10 to 13, each made of i, then 减, then i - 5: "10减5", "11减6",
     * "12减7", "13减8".
     */
    private List<ShopDetailsHD> getTestHDDatas() {
        ArrayList<ShopDetailsHD> shopHd = new ArrayList<>();
        for (int i = 10; i < 14; i++) {
            String name = i + "减" + (i - 5);
            ShopDetailsHD shopDetailsHD = new ShopDetailsHD(name);
            shopHd.add(shopDetailsHD);
        }
        return shopHd;
    }

    public static class TestBean implements MultiItemEntity {
        private int status;
        private String text1;
        private String text2;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        @Override
        public int getItemType() {
            // Only status 2 yields STYLE_TWO; every other value, including the default 0, falls
            // through to STYLE_ONE.
            switch (status) {
                case 2:
                    return ProviderMultiEntity.STYLE_TWO;
            }
            return ProviderMultiEntity.STYLE_ONE;
        }
    }

    /**
     * Type codes shared by the constructor's layout registration and TestBean.getItemType.
     */
    public class ProviderMultiEntity {
        public static final int STYLE_ONE = 0;
        public static final int STYLE_TWO = 1;

    }
}
