/*
 * Builds one Dialog from pop_notice in the constructor and fills it on each showPop call with a
 * title, a note and an optional image loaded by Glide. Both buttons dismiss the dialog before
 * calling back. onLoad fires right after show(), so the caller can change the confirm label
 * through setSureButtonText.
 */
package com.common.CheckVersionV2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.other.CallBackInterface;
import com.melladex.yunsong.R;

/**
 * Notice dialog with a title, a text, an optional picture and a confirm button: confirm calls
 * doSome, closing calls onFail; onLoad is called once the dialog shows (the caller may then change
 * the button text).
 */
public class PopWindow {

    private final Context context;
    private final Dialog dialog;
    private final TextView tvSure;

    public PopWindow(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.pop_notice);
        // The confirm view is kept in a field so that setSureButtonText can reach it after showPop
        // has run.
        tvSure = (TextView) dialog.findViewById(R.id.tv_pop_sure);
    }

    public void showPop(String title, String note, String image, final CallBackInterface callBack) {
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_pop_title);
        TextView tvNote = (TextView) dialog.findViewById(R.id.tv_pop_note);
        ImageView ivImage = (ImageView) dialog.findViewById(R.id.iv_pop_image);
        tvTitle.setText(title);
        tvNote.setText(note);
        // A null or empty image hides the view completely instead of leaving an empty area.
        if (TextUtils.isEmpty(image)) {
            ivImage.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(image).into(ivImage);
        }
        // Listeners are set again on every showPop, so a second call replaces the callback of the
        // first.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.doSome();
            }
        });
        dialog.findViewById(R.id.tv_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.onFail();
            }
        });
        dialog.show();
        // Called after show(), so any text the callback sets here is what the user sees.
        callBack.onLoad();
    }

    public void setSureButtonText(String text) {
        tvSure.setText(text);
    }
}
