/*
 * One day cell of the weekly sign-in dialog. It shows a date as month.day and the points as
 * +score, and uses the points label's selected state to mark whether the day was signed.
 */
package com.eltalin.signin.widget.dialogweeksignin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.signin.R;

public class DialogWeekSigninInfoItem extends FrameLayout {

    private TextView tvDay;
    private TextView tvIntegral;

    public DialogWeekSigninInfoItem(@NonNull Context context) {
        this(context, null);
    }

    public DialogWeekSigninInfoItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogWeekSigninInfoItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.signin_item_dialogweeksignin, this);
        initView();
    }

    private void initView() {
        tvDay = (TextView) findViewById(R.id.tv_day);
        tvIntegral = (TextView) findViewById(R.id.tv_integral);
    }

    public void setSigninDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            // Expects dash-separated year-month-day text: "yyyy-MM-dd" is shown as "MM.dd". Empty
            // or null input leaves the label unchanged.
            String[] dateParts = date.split("-");
            // With fewer than three parts the index throws, the exception is swallowed, and the
            // old text stays.
            try {
                tvDay.setText(dateParts[1] + "." + dateParts[2]);
            } catch (Exception e) {
            }
        }

    }

    public void setScore(String score) {
        // String concatenation turns a null score into "+null".
        tvIntegral.setText("+" + score);
    }

    public void setItemSignin(boolean isSignin) {
        // Only the selected state is set here; the layout decides how a selected label looks.
        tvIntegral.setSelected(isSignin);
    }
}
