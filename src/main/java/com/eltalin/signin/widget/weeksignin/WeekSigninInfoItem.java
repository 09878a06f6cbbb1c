/*
 * One day cell of the weekly sign-in row, with a date label, a status label and a line drawn after
 * the cell. Callers fill it through the setters, and setItemSignin must come after setScore, since
 * the signed state overwrites the score text with a check mark.
 */
package com.eltalin.signin.widget.weeksignin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.signin.R;

/**
 * 签到信息item
 */
public class WeekSigninInfoItem extends FrameLayout {
    private TextView signinItemWeeksigninTvDate;
    private View signinItemWeeksigninLine;
    private TextView signinItemWeeksigninTvStatus;

    public WeekSigninInfoItem(@NonNull Context context) {
        this(context, null);
    }

    public WeekSigninInfoItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekSigninInfoItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.signin_item_weeksignin, this);
        initView();
    }

    private void initView() {
        signinItemWeeksigninTvDate = (TextView) findViewById(R.id.signin_item_weeksignin_tv_date);
        signinItemWeeksigninLine = findViewById(R.id.signin_item_weeksignin_line);
        signinItemWeeksigninTvStatus = (TextView) findViewById(R.id.signin_item_weeksignin_tv_status);
    }

    /**
     * Reformats yyyy-MM-dd as MM.dd. Input with fewer than two dashes throws on the array index,
     * the exception is swallowed and the label keeps its previous text. Null or empty input also
     * leaves it unchanged.
     */
    public void setSigninDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            String[] dateParts = date.split("-");
            try {
                signinItemWeeksigninTvDate.setText(dateParts[1] + "." + dateParts[2]);
            } catch (Exception e) {
            }

        }
    }

    public void setScore(String score) {
        signinItemWeeksigninTvStatus.setText("+" + score);
    }

    public void setItemSignin(boolean isSignin) {
        // Toggles the selected state of the status label, so any state-dependent styling follows
        // the signed flag. An unsigned cell keeps its "+score" text and only gets the unsigned
        // line color.
        signinItemWeeksigninTvStatus.setSelected(isSignin);
        if (isSignin) {
            signinItemWeeksigninTvStatus.setText("✔");
            signinItemWeeksigninLine.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            signinItemWeeksigninLine.setBackgroundColor(getResources().getColor(R.color.SignIn_Unsign_color));
        }
    }

    /**
     * 是否显示最后一个Item后面的line
     */
    public void isShowRightLine(boolean isShowLine) {
        // GONE also removes the line's space from the cell's layout.
        signinItemWeeksigninLine.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
    }
}
