/*
 * One Dialog from pop_location whose two buttons each close it and then call the matching method
 * of a single listener. show() hides the address line and showCache() fills and shows it, so the
 * same dialog serves both cases.
 */
package com.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melladex.yunsong.R;

/**
 * Dialog shown when the position could not be found: choose the address by hand, or locate again.
 * {@link #showCache} shows it with the last known address; both buttons close it.
 */
public class LocationPopWindow {

    public interface OnConfirmClickListener {
        void ManualonClick();

        void RenewonClick();
    }

    private final Dialog dialog;
    private final TextView tvAddress;
    private OnConfirmClickListener onConfirmClickListener;

    public LocationPopWindow(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.pop_location);
        // Kept so show and showCache can switch the address line on and off between shows.
        tvAddress = (TextView) dialog.findViewById(R.id.tv_location_address);
        dialog.findViewById(R.id.tv_location_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so whatever the listener starts runs without this dialog on
                // top.
                dialog.dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.ManualonClick();
                }
            }
        });
        dialog.findViewById(R.id.tv_location_renew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.RenewonClick();
                }
            }
        });
    }

    public void setOnPopConfirmListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    public void show() {
        // Hidden every time, so text left from an earlier showCache call is not shown.
        tvAddress.setVisibility(View.GONE);
        dialog.show();
    }

    /** Shows the dialog with the last known address. */
    public void showCache(String address) {
        tvAddress.setText(address);
        tvAddress.setVisibility(View.VISIBLE);
        dialog.show();
    }
}
