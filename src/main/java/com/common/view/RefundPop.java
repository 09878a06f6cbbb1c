/*
 * One Dialog from pop_refund with a reason field and two buttons; the listener is read at click
 * time, so it may be set after show().
 */
package com.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melladex.yunsong.R;

/**
 * Dialog asking why an order is to be refunded: confirm hands the typed reason to the listener and
 * closes; cancel just closes.
 */
public class RefundPop {

    public interface OnConfirmClickListener {
        void onClick(String reason);
    }

    private final Dialog dialog;
    private final EditText etReason;
    private OnConfirmClickListener onConfirmClickListener;

    public RefundPop(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.pop_refund);
        // The same EditText is used on every show, so a reason typed before stays until changed.
        etReason = (EditText) dialog.findViewById(R.id.et_refund_reason);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_refund_cancel);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_refund_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling the listener.
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before the callback; the reason is trimmed and may be empty, as
                // nothing checks it here.
                dialog.dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(etReason.getText().toString().trim());
                }
            }
        });
    }

    public void setOnPopConfirmListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    public void show() {
        dialog.show();
    }
}
