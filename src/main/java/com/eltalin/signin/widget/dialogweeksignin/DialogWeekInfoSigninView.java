/*
 * A LinearLayout that fills its parent and rebuilds one DialogWeekSigninInfoItem for each day
 * entry of a WeekSigninInfoBean. Every item gets equal weight, so the days share the space.
 * setDatas removes old children first, so it can be called again with fresh data. A null bean or a
 * null list leaves the view empty.
 */
package com.eltalin.signin.widget.dialogweeksignin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.eltalin.signin.bean.WeekSigninInfoBean;

import java.util.List;

public class DialogWeekInfoSigninView extends LinearLayout {

    public DialogWeekInfoSigninView(@NonNull Context context) {
        this(context, null);
    }

    public DialogWeekInfoSigninView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogWeekInfoSigninView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }


    /**
     * 设置数据
     *
     * @param
     */
    public void setDatas(WeekSigninInfoBean signinDatas) {
        // Clearing happens before the null checks, so passing null still empties the view.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // One params object is shared by all items. Weight 1 with WRAP_CONTENT width splits the
        // free space evenly.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        if (signinDatas == null) {
            return;
        }
        List<WeekSigninInfoBean.DataBean> data = signinDatas.getData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            WeekSigninInfoBean.DataBean dataBean = data.get(i);
            String score = dataBean.getIntegral();
            String dateStr = dataBean.getDateStr();
            String signStatus = dataBean.getSignStatus();
            DialogWeekSigninInfoItem signinInfoItem = new DialogWeekSigninInfoItem(getContext());
            signinInfoItem.setScore(score);
            signinInfoItem.setSigninDate(dateStr);
            // Only the string "1" counts as signed, and any other status shows as not signed. A
            // null status throws NullPointerException here.
            if (signStatus.equals("1")) {
                signinInfoItem.setItemSignin(true);
            } else {
                signinInfoItem.setItemSignin(false);
            }
            signinInfoItem.setLayoutParams(layoutParams);
            addView(signinInfoItem);
        }
    }
}
