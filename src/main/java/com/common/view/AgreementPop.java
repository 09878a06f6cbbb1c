/*
 * Wraps one Dialog built from pop_agreement and routes its four buttons to optional listeners held
 * in fields. Each click reads its field at the moment it happens, so the listeners may be set
 * before or after show(). Confirm and cancel close the dialog and then call their listener. The
 * policy and service links call theirs and leave the dialog open, so the user comes back to it.
 */
package com.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.melladex.yunsong.R;

/**
 * First-run agreement: the user must agree to the service agreement and privacy policy (each can
 * be opened from the dialog) before the app goes on; disagreeing ends it. It cannot be dismissed
 * any other way.
 */
public class AgreementPop {

    public interface OnConfirmClickListener {
        void onClick();
    }

    public interface OnCancelClickListener {
        void onClick();
    }

    public interface OnPolicyClickListener {
        void onClick();
    }

    public interface OnServiceClickListener {
        void onClick();
    }

    /**
     * Created once in the constructor; show() may be called again after a dismiss to bring back
     * the same dialog.
     */
    private final Dialog dialog;
    private OnConfirmClickListener onConfirmClickListener;
    private OnCancelClickListener onCancelClickListener;
    private OnPolicyClickListener onPolicyClickListener;
    private OnServiceClickListener onServiceClickListener;

    public AgreementPop(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.pop_agreement);
        // Neither the back key nor a touch outside closes it, so confirm or cancel is the only way
        // out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.tv_agreement_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so a listener that opens another screen or
                // ends the activity does not leave this dialog showing.
                dialog.dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick();
                }
            }
        });
        dialog.findViewById(R.id.tv_agreement_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick();
                }
            }
        });
        dialog.findViewById(R.id.tv_agreement_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here: the dialog stays up behind whatever the listener opens.
                if (onPolicyClickListener != null) {
                    onPolicyClickListener.onClick();
                }
            }
        });
        dialog.findViewById(R.id.tv_agreement_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onServiceClickListener != null) {
                    onServiceClickListener.onClick();
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void setOnPopConfirmListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    public void setOnPopCancelListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
    }

    public void setOnPolicyClickListener(OnPolicyClickListener listener) {
        this.onPolicyClickListener = listener;
    }

    public void setOnServiceClickListener(OnServiceClickListener listener) {
        this.onServiceClickListener = listener;
    }
}
