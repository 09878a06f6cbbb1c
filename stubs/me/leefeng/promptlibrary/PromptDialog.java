// Stand-in for me.leefeng.promptlibrary.PromptDialog (promptlibrary): over an activity, a loading box with a
// text, or a warning with two buttons (the first on the left); a tapped button closes the warning and
// then tells its listener.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds platform AlertDialogs here, unlike promptlibrary, which draws its own prompt view inside
 * the activity's content frame.
 */
public class PromptDialog {

    private final Activity activity;
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String text) {
        dismiss();
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(activity));
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        box.addView(tv);
        dialog = new AlertDialog.Builder(activity).setView(box).setCancelable(false).create();
        dialog.show();
    }

    public void showWarnAlert(String text, final PromptButton left, final PromptButton right) {
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setMessage(text)
                .setNegativeButton(left.getText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dismiss();
                        if (left.getListener() != null) {
                            left.getListener().onClick(left);
                        }
                    }
                })
                .setPositiveButton(right.getText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dismiss();
                        if (right.getListener() != null) {
                            right.getListener().onClick(right);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
