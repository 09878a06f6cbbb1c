/*
 * Starts the easy-info screens from any Context. gotoIndoDetails chooses the detail screen from
 * the style stored in EasyInfoDatasUtil and, for style 1, from the item's typeCode.
 * gotoPublishInfoActivity chooses the publish form from the code it is given. The remaining
 * methods each open one fixed screen.
 */
package com.eltalin.easyinfo.utils;

import android.content.Context;
import android.content.Intent;

import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.easyinfo.activity.EasyInfoAddHouseRentInfoActicity;
import com.eltalin.easyinfo.activity.EasyInfoAddHouseSaleInfoActicity;
import com.eltalin.easyinfo.activity.EasyInfoAddInfoActicity;
import com.eltalin.easyinfo.activity.EasyInfoAddQiuZhiInfoActicity;
import com.eltalin.easyinfo.activity.EasyInfoAddZhaoPinInfoActicity;
import com.eltalin.easyinfo.activity.EasyInfoChoiceProvinceActicity;
import com.eltalin.easyinfo.activity.EasyInfoHouseRentDetailsActicity;
import com.eltalin.easyinfo.activity.EasyInfoHouseSaleDetailsActicity;
import com.eltalin.easyinfo.activity.EasyInfoInformationDetailsActivity;
import com.eltalin.easyinfo.activity.EasyInfoMeiTuanDetailsActicity;
import com.eltalin.easyinfo.activity.EasyInfoNoticeActivity;
import com.eltalin.easyinfo.activity.EasyInfoQiuZhiDetailsActicity;
import com.eltalin.easyinfo.activity.EasyInfoSearchInfoActivity;
import com.eltalin.easyinfo.activity.EasyInfoZhaoPinDetailsActicity;
import com.eltalin.easyinfo.bean.EasyInfoInformationBean;

/**
 * 便民信息跳转类
 */
public class EasyInfoStartActivityUtil {

    public static void gotoChoiceLocationActivity(Context context) {
        Intent intent = new Intent(context, EasyInfoChoiceProvinceActicity.class);
        context.startActivity(intent);
    }

    public static void gotoSearchInfoActivity(Context context) {
        Intent intent = new Intent(context, EasyInfoSearchInfoActivity.class);
        context.startActivity(intent);
    }

    public static void gotoAddInfoActivity(Context context) {
        Intent intent = new Intent(context, EasyInfoAddInfoActicity.class);
        context.startActivity(intent);
    }

    /**
     * The item's creation time, under the key createTime, is the only extra sent to whichever
     * detail screen is chosen.
     */
    public static void gotoIndoDetails(Context context, EasyInfoInformationBean.DataBean data) {
        Intent intent = null;
        // Nothing stored yet means style 0, so the plain EasyInfoInformationDetailsActivity opens.
        int style = EasyInfoDatasUtil.getStyle();
        switch (style) {
            case 0:  // 普通样式
                intent = new Intent(context, EasyInfoInformationDetailsActivity.class);
                break;
            case 1: // 美团样式
                // An item with no typeCode, or with a code outside the four listed, opens the
                // generic EasyInfoMeiTuanDetailsActicity. For example, typeCode "zhaopin" opens
                // EasyInfoZhaoPinDetailsActicity.
                if (ValidateUtil.isNotNull(data.getTypeCode())) {
                    switch (data.getTypeCode()) {
                        case "zufang": // 租房
                            intent = new Intent(context, EasyInfoHouseRentDetailsActicity.class);
                            break;
                        case "shoufang": // 售房
                            intent = new Intent(context, EasyInfoHouseSaleDetailsActicity.class);
                            break;
                        case "zhaopin": // 招聘
                            intent = new Intent(context, EasyInfoZhaoPinDetailsActicity.class);
                            break;
                        case "qiuzhi": // 求职
                            intent = new Intent(context, EasyInfoQiuZhiDetailsActicity.class);
                            break;
                        default:
                            intent = new Intent(context, EasyInfoMeiTuanDetailsActicity.class);
                    }
                } else {
                    intent = new Intent(context, EasyInfoMeiTuanDetailsActicity.class);
                }
                break;
        }
        intent.putExtra("createTime", data.getCreateTim());
        context.startActivity(intent);
    }

    /**
     * 跳转发布信息Activity
     *
     * @param context
     * @param className
     * @param classId
     * @param code
     */
    public static void gotoPublishInfoActivity(Context context, String className, String classId, String code) {
        Intent intent;
        // Codes are matched case-sensitively. A null or empty code, or one such as "QiuZhi", falls
        // through to EasyInfoNoticeActivity.
        if (ValidateUtil.isNotNull(code)) {
            if (code.equals("qiuzhi")) {
                intent = new Intent(context, EasyInfoAddQiuZhiInfoActicity.class);
            } else if (code.equals("zhaopin")) {
                intent = new Intent(context, EasyInfoAddZhaoPinInfoActicity.class);
            } else if (code.equals("zufang")) {
                intent = new Intent(context, EasyInfoAddHouseRentInfoActicity.class);
            } else if (code.equals("shoufang")) {
                intent = new Intent(context, EasyInfoAddHouseSaleInfoActicity.class);
            } else {
                intent = new Intent(context, EasyInfoNoticeActivity.class);
            }
        } else {
            intent = new Intent(context, EasyInfoNoticeActivity.class);
        }
        // Every branch passes the category name and id, so each publish screen receives className
        // and classId.
        intent.putExtra("className", className);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }
}
