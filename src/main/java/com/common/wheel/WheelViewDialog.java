/*
 * Shows a bottom-anchored dialog with one wheel over data, starting on the entry equal to value.
 * Wheel moves update a shared one-element array on the UI thread. Confirm copies that choice into
 * textView and posts it on EventBus as a CommonEvent with code 33; cancel only dismisses.
 */
package com.common.wheel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.eltalin.common.bean.CommonEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 滚轮选择弹窗
 */

public class WheelViewDialog {

    /**
     * context must be an Activity, because the select listener casts it to run on the UI thread.
     * value must not be null, because equals is called on it.
     */
    public static void show(Context context,TextView textView,String value,String title,ArrayList<String> data) {
        int position = 0;
        // Holds the latest selection in a one-element array because the inner listeners can only
        // capture final locals. It starts at the current value, which the wheel shows until moved.
        final String[] sex = {value};
        // The last matching index wins, and no match leaves position at 0. With data A, B, A and
        // value A, the wheel starts at 2.
        for(int i=0;i<data.size();i++){
            if(value.equals(data.get(i))){
                position = i;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        final Dialog dialog = new Dialog(context, R.style.todoDialogTheme);
        View view = inflater.inflate(R.layout.view_single_wheel, null, false);
        dialog.setContentView(view);
        TextView tvTitle = (TextView) view.findViewById(com.eltalin.common.R.id.tv_title);
        tvTitle.setText(title);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        WheelView wheel_data = (WheelView) view.findViewById(R.id.wheel_data);

        wheel_data.setData(data);
        wheel_data.setDefault(position);
        wheel_data.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(final int id, final String text) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Out-of-range ids are ignored, keeping the previous choice.
                        if(id>=0 && id < data.size()){
                            sex[0] = data.get(id);
                        }
                    }
                });

            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no starting value and no wheel move the choice is still empty, so the
                    // first entry is used. An empty list throws here, and the catch leaves the
                    // text unchanged.
                    if (TextUtils.isEmpty(value) && TextUtils.isEmpty(sex[0])) {
                        textView.setText(data.get(0));
                        EventBus.getDefault().post(new CommonEvent(33,""+data.get(0)));
                    } else {
                        textView.setText(sex[0]);
                        EventBus.getDefault().post(new CommonEvent(33, sex[0]));
                    }
                }catch (Exception e){
                }
                // Runs after the try so the dialog closes even when setting the text failed.
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width plus bottom gravity makes the dialog span the bottom edge of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
