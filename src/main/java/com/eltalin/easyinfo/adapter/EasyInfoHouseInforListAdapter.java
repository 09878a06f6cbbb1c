/*
 * Binds house listings, for rent and for sale, through BaseMultiItemQuickAdapter, which picks a
 * row layout from each item's type. Only type STYLE_ONE has a layout registered. For those rows,
 * convert loads the cover image and sets the title. It parses two JSON string arrays from the item
 * to build a summary line and two optional tags. It also shows the price, a unit chosen by the
 * item's type code, and the creation date as month-day.
 */
package com.eltalin.easyinfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.bean.EasyInfoInformationBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 租房售房
 */
public class EasyInfoHouseInforListAdapter extends
        BaseMultiItemQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder> {
    /**
     * Produces month and day only, for example 03-15, in the default time zone; the same instance
     * is reused for every row.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");

    public EasyInfoHouseInforListAdapter(List<EasyInfoInformationBean.DataBean> datas) {
        super(datas);
        // The only type registered is STYLE_ONE (0), so only items that report that type have a
        // layout to inflate.
        addItemType(EasyInfoHouseInforListAdapter.ProviderMultiEntity.STYLE_ONE, R.layout.easyinfo_item_house);
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyInfoInformationBean.DataBean item) {
        switch (helper.getItemViewType()) {
            case EasyInfoHouseInforListAdapter.ProviderMultiEntity.STYLE_ONE://普通条目
                ImageView imgIcon = helper.getView(R.id.img_icon);
                TextView tvChaoxiang = helper.getView(R.id.tv_chaoxiang);
                TextView tvZhuangxiu = helper.getView(R.id.tv_zhuangxiu);

                //设置图片
                Glide.with(mContext).
                        load(ValidateUtil.isNetUrl(item.getImgUrl01()) ? item.getImgUrl01() : "")
                        .error(R.drawable.easyinfo_house_default).
                        into(imgIcon);
                //title
                helper.setText(R.id.tv_title, ValidateUtil.isNotNull(item.getTitle()) ? item.getTitle() : "");


                //info

                Gson gson = new Gson();
                String huxing = "";//户型
                String chaoxiang = "";//朝向
                String louceng = "";//楼层
                // houseType is a JSON array read by position: index 0 becomes huxing, 1 chaoxiang
                // and 2 louceng. With ["A","B"], get(2) throws, the exception is caught, huxing
                // and chaoxiang keep A and B, and louceng stays empty.
                if (ValidateUtil.isNotNull(item.getHouseType())) {
                    try {
                        List<String> houseTypeList = gson.fromJson(item.getHouseType(), new TypeToken<List<String>>() {
                        }.getType());
                        huxing = houseTypeList.get(0);
                        chaoxiang = houseTypeList.get(1);
                        louceng = houseTypeList.get(2);
                    } catch (Exception e) {
                    }
                }
                String zhaungxiu = "";//装修
                // Only the third element of the renovation array reaches the screen; with fewer
                // than three elements, get throws before zhaungxiu is set, so it stays empty.
                if (ValidateUtil.isNotNull(item.getRenovation())) {
                    try {
                        List<String> renovationList = gson.fromJson(item.getRenovation(), new TypeToken<List<String>>() {
                        }.getType());
                        String areaLASTTEN = renovationList.get(0);
                        String areaTEN2100 = renovationList.get(1);
                        zhaungxiu = renovationList.get(2);
                    } catch (Exception e) {
                    }
                }


                // Parts are joined with " | " and empty ones are skipped; for example huxing A,
                // size 90, an empty floor and community X give "A | 90 | X".
                String info = "";
                if (ValidateUtil.isNotNull(huxing)) {
                    info += (huxing + " | ");
                }
                if (ValidateUtil.isNotNull(item.getHouseSize())) {
                    info += (item.getHouseSize() + " | ");
                }
                if (ValidateUtil.isNotNull(louceng)) {
                    info += (louceng + " | ");
                }
                if (ValidateUtil.isNotNull(item.getCommunityName())) {
                    info += item.getCommunityName();
                }
                helper.setText(R.id.tv_info, info);


                //朝向
                if (ValidateUtil.isNotNull(chaoxiang)) {
                    tvChaoxiang.setVisibility(View.VISIBLE);
                    tvChaoxiang.setText(chaoxiang);
                } else {
                    tvChaoxiang.setVisibility(View.GONE);
                }

                //装修
                if (ValidateUtil.isNotNull(zhaungxiu)) {
                    tvZhuangxiu.setVisibility(View.VISIBLE);
                    tvZhuangxiu.setText(zhaungxiu);

                } else {
                    tvZhuangxiu.setVisibility(View.GONE);

                }
                //价格
                helper.setText(R.id.tv_price, ValidateUtil.isNotNull(item.getSellPrice()) ? item.getSellPrice() : "");
                //价格单位
                switch (item.getTypeCode()) {
                    case "zufang"://租房
                        helper.setText(R.id.tv_priceflag, mContext.getResources().getString(R.string.EasyInfo_Price_EveryYear));
                        break;
                    case "shoufang"://售房
                        helper.setText(R.id.tv_priceflag, mContext.getResources().getString(R.string.EasyInfo_Wan));
                        break;
                }
                //日期
                try {
                    // createTim is read as epoch milliseconds in a string, so "0" formats as 01-01
                    // in UTC; a non-numeric value throws, the exception is caught, and tv_date is
                    // left unchanged.
                    String data = simpleDateFormat.format(new Date(Long.parseLong(item.getCreateTim())));
                    helper.setText(R.id.tv_date, data);
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * The constants must match the item type each data bean reports for its layout to be found.
     */
    public class ProviderMultiEntity {
        public static final int STYLE_ONE = 0;
    }
}
