/*
 * One Dialog from pop_modify_password with three fields. Sure passes the trimmed phone, code and
 * password to the listener and leaves the dialog open; only cancel or dismiss() closes it. Nothing
 * is checked here: empty fields arrive as empty strings.
 */
package com.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.melladex.yunsong.R;

/**
 * Dialog for setting a new password on first log-in: the phone number (filled in), the code sent
 * by SMS and the new password go to the listener; the caller closes it once the server agreed.
 */
public class ModifyPasswordPopWindow {

    public interface OnConfirmClickListener {
        void sureonClick(String username, String code, String password);
    }

    private final Dialog dialog;
    private final EditText etPhone;
    private final EditText etCode;
    private final EditText etPassword;
    private OnConfirmClickListener onConfirmClickListener;

    public ModifyPasswordPopWindow(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.pop_modify_password);
        etPhone = (EditText) dialog.findViewById(R.id.et_modify_phone);
        etCode = (EditText) dialog.findViewById(R.id.et_modify_code);
        etPassword = (EditText) dialog.findViewById(R.id.et_modify_password);
        dialog.findViewById(R.id.tv_modify_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without telling the listener.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_modify_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss on sure, so the fields keep their text while the caller checks them
                // and waits for the server; without a listener the button does nothing.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.sureonClick(etPhone.getText().toString().trim(),
                            etCode.getText().toString().trim(), etPassword.getText().toString().trim());
                }
            }
        });
    }

    public void setOnPopConfirmListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    public void showModifyPasswordPopWindow(String username) {
        // Only the phone field is set; code and password keep whatever was typed in an earlier
        // show of this same dialog.
        etPhone.setText(username);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
