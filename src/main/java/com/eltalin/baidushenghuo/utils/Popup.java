/*
 * popSOS builds a new Dialog on each call and fills the layout's code text with the code given to
 * the constructor. A tap on the content or outside it closes the dialog.
 */
package com.eltalin.baidushenghuo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;

/**
 * Shows an order's pickup (verification) code large in the middle of the screen; a tap closes it.
 */
public class Popup {

    private final Activity activity;
    private final String code;

    public Popup(Activity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    public void popSOS() {
        // The dialog uses the given activity's window, so popSOS must run on the main thread while
        // that activity is showing.
        final Dialog dialog = new Dialog(activity);
        View view = View.inflate(activity, R.layout.popup_verify_code, null);
        TextView tvCode = (TextView) view.findViewById(R.id.tv_verify_code);
        tvCode.setText(code);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
