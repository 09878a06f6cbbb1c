/*
 * Builds the sign-in module's dialogs. Each method inflates a layout, fills it from its arguments,
 * creates an AlertDialog, and wires click listeners that pass that dialog to a caller-supplied
 * listener. The dialogs never dismiss themselves, so the listener decides whether to dismiss, open
 * another dialog or do nothing, and a null listener makes the clicks no-ops. None of the methods
 * shows the dialog; that is left to the caller.
 */
package com.eltalin.signin.factory;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.signin.R;
import com.eltalin.signin.bean.WeekSigninInfoBean;
import com.eltalin.signin.utils.SigninDataUtils;
import com.eltalin.signin.utils.SigninGetTextUtil;
import com.eltalin.signin.widget.dialogweeksignin.DialogWeekInfoSigninView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dialog 工厂
 */

public class SigninDialogFactory {
    /**
     * 创建签到选择框
     *
     * @param context       传入上下文参数
     * @param selectListenr 选择事件回调
     */
    public static Dialog createSelectDialog(Context context, OnItemSelectListener selectListenr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = View.inflate(context, R.layout.signin_dialog_select, null);
        TextView mTvEditor = (TextView) inflate.findViewById(R.id.signin_dialog_select_tv_editor);
        TextView mTvCopy = (TextView) inflate.findViewById(R.id.signin_dialog_select_tv_copy);
        builder.setView(inflate);
        // The dialog is created before the listeners are attached, so each click handler can hand
        // this same instance to the callback.
        final AlertDialog dialog = builder.create();
        mTvEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListenr != null) {
                    // The select dialog stays open after either item is tapped unless the listener
                    // closes it.
                    selectListenr.onSelectEditor(dialog);
                }
            }
        });
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListenr != null) {
                    selectListenr.onSelectCopy(dialog);
                }
            }
        });
        return dialog;
    }

    /**
     * 创建签到页面Dialog
     *
     * @param context  传入上下文参数
     * @param signinCallBackListener 回调事件
     * @param mWeekSigninInfoBean 日期数据
     */
    public static Dialog createSigninDialog(Context context, final SigninCallBackListener signinCallBackListener, WeekSigninInfoBean mWeekSigninInfoBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View inflate = View.inflate(context, R.layout.signin_dialog_signin, null);
        ImageView mImgChouJiang= inflate.findViewById(R.id.signin_dialog_signin_img_chouJiang);
        View mViewClose=inflate.findViewById(R.id.signin_dialog_signin_view_close);
        TextView mTvSigninDays=inflate.findViewById(R.id.signin_dialog_signin_tv_signdays);
        DialogWeekInfoSigninView mDialogWeekInfoSigninView=inflate.findViewById(R.id.signin_dialog_signin_dwis);
        Button mBtSign=inflate.findViewById(R.id.signin_dialog_signin_bt_signin);
        // Today is formatted as yyyy-MM-dd in the device's default time zone. It matches only a
        // dateStr in exactly that form for the device's local date.
        Date currDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String today = formatter.format(currDate);
        // mWeekSigninInfoBean and its data list must both be non-null, because both are
        // dereferenced here. Every entry is checked, with no early exit.
        for (WeekSigninInfoBean.DataBean dataBean : mWeekSigninInfoBean.getData()) {
            if (today.equals(dataBean.getDateStr())) {
                // If today's entry has signStatus "1", the button shows the already-signed text
                // and is disabled, so onClickSignin cannot fire. Any other value, or no entry for
                // today, leaves the button enabled.
                if ("1".equals(dataBean.getSignStatus())) {
                    mBtSign.setText(R.string.signin_dialog_already_signin);
                    mBtSign.setEnabled(false);
                }
            }
        }
        // seriesDays is appended as text with no spacing, so a value of 3 shows as 3 directly
        // followed by the signin_day string.
        mTvSigninDays.setText(mWeekSigninInfoBean.getSeriesDays()+context.getResources().getString(R.string.signin_day));
        mDialogWeekInfoSigninView.setDatas(mWeekSigninInfoBean);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        mImgChouJiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signinCallBackListener != null) {
                    // The ChouJiang click is forwarded only when SigninDataUtils.getCanCJ() is "1"
                    // at the moment of the click, not when the dialog was built. Otherwise the tap
                    // is ignored.
                    if (SigninDataUtils.getCanCJ().equals("1")) {
                        signinCallBackListener.onClickChouJiang(dialog);
                    }
                }
            }
        });
        mViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signinCallBackListener != null) {
                    // Closing is delegated too; nothing in this view dismisses the dialog by
                    // itself.
                    signinCallBackListener.onClickClose(dialog);
                }
            }
        });
        mBtSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signinCallBackListener != null) {
                    signinCallBackListener.onClickSignin(dialog);
                }
            }
        });
        return dialog;
    }

    /**
     * 编辑框Dialog
     *
     * @param context  传入上下文参数
     * @param onEditFinshListener 回调事件
     */
    public static Dialog createEditorDialog(Context context, final OnEditFinshListener onEditFinshListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View inflate = View.inflate(context, R.layout.signin_dialog_editor, null);
        EditText mEtShare=inflate.findViewById(R.id.signin_dialog_editor_et_sharetext);
        TextView mTvOk=inflate.findViewById(R.id.signin_dialog_editor_tv_ok);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditFinshListener != null) {
                    // The text is read when OK is tapped, so it reflects the user's final edit
                    // rather than the field's content when the dialog was built.
                    onEditFinshListener.onEditFinsh(dialog, SigninGetTextUtil.getText(mEtShare));
                }
            }
        });
        return dialog;
    }

    /**
     * 创建分享图片Dialog
     *
     * @param context  传入上下文参数
     * @param shareImgCallBackListener 回调事件
     * @param bm      分享图片bm
     */
    public static Dialog createShareImgDialog(Context context, final ShareImgCallBackListener shareImgCallBackListener, Bitmap bm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View inflate = View.inflate(context, R.layout.signin_dialog_shareimg, null);
        ImageView mImgShare=inflate.findViewById(R.id.signin_dialog_shareimg_img);
        // The given bitmap is placed in the view before the dialog is created. A null bm leaves
        // the ImageView empty.
        mImgShare.setImageBitmap(bm);
        TextView mTvShare=inflate.findViewById(R.id.signin_dialog_shareimg_tv);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareImgCallBackListener != null) {
                    // Only the share text triggers the callback; tapping the image itself does
                    // nothing here.
                    shareImgCallBackListener.onShareImg(dialog);
                }
            }
        });
        return dialog;
    }

    /**
     * 条目选择回调事件接口
     */
    public interface OnItemSelectListener {
        /**
         * 条目点击回调
         */
        void onSelectEditor(Dialog dialog);

        /**
         * 条目点击回调
         */
        void onSelectCopy(Dialog dialog);
    }

    /**
     * 签到回调事件接口
     */
    public interface SigninCallBackListener {
        /**
         * 条目点击回调
         */
        void onClickChouJiang(Dialog dialog);

        /**
         * 条目点击回调
         */
        void onClickClose(Dialog dialog);

        /**
         * 条目点击回调
         */
        void onClickSignin(Dialog dialog);
    }

    /**
     * 编辑回调事件接口
     */
    public interface OnEditFinshListener {
        /**
         * 确认编辑回调
         */
        void onEditFinsh(Dialog dialog, String text);
    }

    /**
     * 分享回调接口
     */
    public interface ShareImgCallBackListener {
        /**
         * 分享图片回调
         */
        void onShareImg(Dialog dialog);
    }
}
