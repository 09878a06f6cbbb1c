/*
 * Shows a house-for-sale post: the parent's details screen plus the sale fields. initView binds
 * the parent's views through super first. initDatas2View runs after the parent has loaded
 * informationBean; it fills the common views through super and then the sale views. houseType and
 * renovation arrive as JSON string arrays whose positions map to three views each. text, readList
 * and item turn missing or malformed values into empty text, so one bad field never stops the
 * rest.
 */
package com.eltalin.easyinfo.activity;

import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.easyinfo.R;

import java.util.List;

/**
 * 售房详情: the details of a house for sale, with the fields the sale form posts (price, size,
 * houseType [layout, orientation, floor], renovation [new/old, elevator, decoration], community
 * and property type, property years) beside the common post details.
 */
public class EasyInfoHouseSaleDetailsActicity extends EasyInfoMeiTuanDetailsActicity {

    private TextView tvPrice;
    private TextView tvMianji;
    private TextView tvHuxing;
    private TextView tvChaoxiang;
    private TextView tvLouceng;
    private TextView tvXinjiu;
    private TextView tvDianti;
    private TextView tvZhuangxiu;
    private TextView tvHousetype;
    private TextView tvChanquantype;
    private TextView tvChanquantime;

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_housesaledetails;
    }

    @Override
    public void initView() {
        super.initView();
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvMianji = (TextView) findViewById(R.id.tv_mianji);
        tvHuxing = (TextView) findViewById(R.id.tv_huxing);
        tvChaoxiang = (TextView) findViewById(R.id.tv_chaoxiang);
        tvLouceng = (TextView) findViewById(R.id.tv_louceng);
        tvXinjiu = (TextView) findViewById(R.id.tv_xinjiu);
        tvDianti = (TextView) findViewById(R.id.tv_dianti);
        tvZhuangxiu = (TextView) findViewById(R.id.tv_zhuangxiu);
        tvHousetype = (TextView) findViewById(R.id.tv_housetype);
        tvChanquantype = (TextView) findViewById(R.id.tv_chanquantype);
        tvChanquantime = (TextView) findViewById(R.id.tv_chanquantime);
    }

    @Override
    protected void initDatas2View() {
        super.initDatas2View();
        tvPrice.setText(text(informationBean.getSellPrice()));
        // The size is shown once with "㎡", whether the server sends "80", "80㎡" or "80m²".
        String houseSize = text(informationBean.getHouseSize()).replace("㎡", "").replace("m²", "");
        tvMianji.setText(houseSize + "㎡");
        // Example: a houseType with two entries fills layout and orientation and leaves floor
        // empty; a value that is not a JSON array leaves all three empty.
        List<String> houseType = readList(informationBean.getHouseType());
        tvHuxing.setText(item(houseType, 0));
        tvChaoxiang.setText(item(houseType, 1));
        tvLouceng.setText(item(houseType, 2));
        List<String> renovation = readList(informationBean.getRenovation());
        tvXinjiu.setText(item(renovation, 0));
        tvDianti.setText(item(renovation, 1));
        tvZhuangxiu.setText(item(renovation, 2));
        tvHousetype.setText(text(informationBean.getCommunityType()));
        tvChanquantype.setText(text(informationBean.getPropertyType()));
        tvChanquantime.setText(text(informationBean.getPropertyYears()));
    }

    private static String text(String value) {
        // Any value that ValidateUtil.isNotNull rejects is shown as empty text.
        return ValidateUtil.isNotNull(value) ? value : "";
    }

    /** A JSON string array as the sale form sends it; null when the value is no such array. */
    private static List<String> readList(String json) {
        if (!ValidateUtil.isNotNull(json)) {
            return null;
        }
        try {
            // The TypeToken subclass keeps List<String> at run time so Gson builds a list of
            // strings; parse errors fall into the catch.
            return new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    private static String item(List<String> list, int index) {
        // Guards against a null or short list; a null entry inside the list goes through text and
        // shows as empty.
        return list != null && index < list.size() ? text(list.get(index)) : "";
    }
}
