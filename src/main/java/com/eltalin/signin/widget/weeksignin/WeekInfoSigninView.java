/*
 * Shows a week of sign-in records as a row of WeekSigninInfoItem cells, plus a label with the
 * streak length. The constructor inflates the layout and caches the label and row container.
 * setDatas then rebuilds the row from a WeekSigninInfoBean on every call. Each cell gets its score
 * before its status, because marking a cell signed replaces the score text.
 */
package com.eltalin.signin.widget.weeksignin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.signin.R;
import com.eltalin.signin.bean.WeekSigninInfoBean;

import java.util.List;

public class WeekInfoSigninView extends FrameLayout {

    private TextView signinViewWeeksignininfoSignindays;
    private LinearLayout signinViewWeeksignininfoContainer;

    public WeekInfoSigninView(@NonNull Context context) {
        this(context, null);
    }

    public WeekInfoSigninView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekInfoSigninView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to happen before initView, which looks up children of the inflated layout.
        View.inflate(context, R.layout.signin_view_weeksignininfo, this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        initView();
    }

    private void initView() {
        signinViewWeeksignininfoContainer = (LinearLayout) findViewById(R.id.signin_view_weeksignininfo_container);
        signinViewWeeksignininfoSignindays = (TextView) findViewById(R.id.signin_view_weeksignininfo_signindays);
    }

    public void setDatas(WeekSigninInfoBean signinDatas) {

        // Clearing first makes each call replace the previous week rather than append to it. With
        // null data the row stays empty and the streak label keeps its old text.
        if (signinViewWeeksignininfoContainer.getChildCount() > 0) {
            signinViewWeeksignininfoContainer.removeAllViews();
        }

        // One params object is shared by every cell: WRAP_CONTENT plus weight 1 splits the row's
        // spare width equally, so seven cells take a seventh each.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        if (signinDatas != null) {
            signinViewWeeksignininfoSignindays.setText(signinDatas.getSeriesDays() + getContext().getResources().getString(R.string.signin_day));
            List<WeekSigninInfoBean.DataBean> data = signinDatas.getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    WeekSigninInfoBean.DataBean dataBean = data.get(i);
                    String score = dataBean.getIntegral();
                    String dateStr = dataBean.getDateStr();
                    String signStatus = dataBean.getSignStatus();

                    WeekSigninInfoItem signinInfoItem = new WeekSigninInfoItem(getContext());
                    signinInfoItem.setScore(score);
                    signinInfoItem.setSigninDate(dateStr);
                    // Only status "1" counts as signed; any other value leaves the cell showing
                    // "+score".
                    if (signStatus.equals("1")) {//签到
                        signinInfoItem.setItemSignin(true);
                    } else {
                        signinInfoItem.setItemSignin(false);
                    }
                    // The last cell hides its trailing line, so with five entries only the first
                    // four draw one.
                    if (i == data.size() - 1) {
                        signinInfoItem.isShowRightLine(false);
                    }
                    signinInfoItem.setLayoutParams(layoutParams);
                    signinViewWeeksignininfoContainer.addView(signinInfoItem);
                }
            }
        }
    }
}
