/*
 * Builds bottom-anchored dialogs for posting a review, choosing an information class, and choosing
 * a paid top placement. Each builder inflates a layout and wires its buttons to a listener the
 * caller supplies. It then sets the window to full width, wrapped height and bottom gravity with
 * the share animation style. The selection lives in the grid or top-choice view and is read only
 * when OK is tapped, where -1 means nothing has been picked. Confirm handlers pass the dialog to
 * the listener instead of dismissing it, so the listener decides when to close. Three builders
 * show their dialog themselves, while createTopMoneyDialog returns its dialog unshown.
 */
package com.eltalin.easyinfo.factory;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.bean.EasyInfoInformationClassBean;
import com.eltalin.easyinfo.bean.EasyInfoTopMoneyListBean;
import com.eltalin.easyinfo.utils.EasyInfoGetTextUtil;
import com.eltalin.easyinfo.widget.EasyInfoGridTextView;
import com.eltalin.easyinfo.widget.EasyInfoNoticeSelectTopView;

import java.util.List;

//各种dialog创建类
public class EasyInfoDialogFactory {
    /**
     * Opens a review input sheet whose send icon forwards the field's current text and the dialog.
     * With a null listener the icon does nothing, and the sheet stays open until the listener or
     * the user closes it.
     */
    public static void showReviewDialog(Context context, final ReviewSendListener reviewSendListener) {
        View dialogContent = View.inflate(context, R.layout.easyinfo_dialog_sendreview, null);
        final EditText etReview = dialogContent.findViewById(R.id.easyinfo_dialog_sendreview_et_review);
        ImageView imgReview = dialogContent.findViewById(R.id.easyinfo_dialog_sendreview_img_review);
        // Declared before the click listener is attached so that the anonymous class can capture
        // it as the dialog to pass back.
        final Dialog bottomDialog = new Dialog(context, R.style.dialog_bottom_full);
        imgReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reviewSendListener != null) {
                    reviewSendListener.onReviewSend(bottomDialog, EasyInfoGetTextUtil.getText(etReview));
                }
            }
        });
        bottomDialog.setCanceledOnTouchOutside(true); //点击外部Dialog同步消失
        bottomDialog.setCancelable(true); //点击回退键同步消失

        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation); //添加动画
        // A dim amount of zero leaves the screen behind the sheet unshaded; the other builders
        // never set it and keep whatever the dialog style gives.
        window.setDimAmount(0);//背景灰色
        window.setContentView(dialogContent);//设置弹出框加载的布局
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗体宽和高
        bottomDialog.show();
    }

    /**
     * Shows a titled grid of information classes built from the caller's list. The chosen DataBean
     * and its index are reported only after OK confirms a selection.
     */
    public static void showNoticeDialog(Context context, String title, List<EasyInfoInformationClassBean.DataBean> classDatas, final ChoiceNoticeListener choiceNoticeListener) {

        View dialogContent = View.inflate(context, R.layout.easyinfo_dialog_notice, null);
        TextView tvCalcle = dialogContent.findViewById(R.id.easyinfo_dialog_notice_tv_cancle);
        TextView tvOk = dialogContent.findViewById(R.id.easyinfo_dialog_notice_tv_ok);
        TextView tvTitle = dialogContent.findViewById(R.id.easyinfo_dialog_notice_tv_title);
        tvTitle.setText(title);
        final EasyInfoGridTextView egt = dialogContent.findViewById(R.id.easyinfo_dialog_notice_egt);
        egt.setDatas(classDatas);
        // This callback does nothing; the selection is read back from the grid when OK is tapped.
        egt.setOnItemClickListener(new EasyInfoGridTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        //适配底部弹出
        final Dialog bottomDialog = new Dialog(context, R.style.dialog_bottom_full);
        tvCalcle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses, since ChoiceNoticeListener has no method for it.
                bottomDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 is the grid's no-selection value, so the toast asks the user to pick a type
                // and the dialog stays open.
                if (egt.getChoiceItem() == -1) {
                    ToastUtils.showShort("请选择信息类型");
                } else {
                    if (choiceNoticeListener != null) {
                        // The dialog is handed over instead of dismissed, so it stays visible
                        // until the listener closes it.
                        choiceNoticeListener.onChoiceOk(bottomDialog, egt.getChoiceData(), egt.getChoiceItem());
                    }
                }
            }
        });
        bottomDialog.setCanceledOnTouchOutside(true); //点击外部Dialog同步消失
        bottomDialog.setCancelable(true); //点击回退键同步消失

        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation); //添加动画
        window.setContentView(dialogContent);//设置弹出框加载的布局
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗体宽和高
        bottomDialog.show();
    }


    /**
     * Receives the send tap together with the dialog so the implementer can dismiss it; content is
     * whatever EasyInfoGetTextUtil returns for the field.
     */
    public interface ReviewSendListener {
        void onReviewSend(Dialog dialog, String content);
    }

    /**
     * Called only for a confirmed selection, with the grid's chosen item and its index.
     */
    public interface ChoiceNoticeListener {
        void onChoiceOk(Dialog dialog, EasyInfoInformationClassBean.DataBean data, int position);
    }

    /**
     * onChoiceOk fires on a confirmed selection. onCancle fires only from the cancel button; back
     * press and outside touch dismiss the dialog without notifying anyone.
     */
    public interface ChoiceTopMoneyListener {
        void onChoiceOk(Dialog topDialog, EasyInfoTopMoneyListBean.DataBean data, int position);

        void onCancle();
    }

    /**
     * Builds the top-placement chooser but does not show it, so the caller must call show() on the
     * returned dialog, which is the only reference to it.
     */
    public static Dialog createTopMoneyDialog(Context context, List<EasyInfoTopMoneyListBean.DataBean> classDatas, final ChoiceTopMoneyListener choiceTopMoneyListener) {

        View dialogContent = View.inflate(context, R.layout.easyinfo_dialog_topmoney, null);
        TextView tvCalcle = dialogContent.findViewById(R.id.easyinfo_dialog_topmoney_tv_cancle);
        TextView tvOk = dialogContent.findViewById(R.id.easyinfo_dialog_topmoney_tv_ok);

        final EasyInfoNoticeSelectTopView egt = dialogContent.findViewById(R.id.easyinfo_dialog_topmoney_egt);
        egt.setDatas(classDatas);

        final Dialog bottomDialog = new Dialog(context, R.style.dialog_bottom_full);
        tvCalcle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                // Called after dismiss with no null check, so a listener must be supplied for the
                // cancel button.
                choiceTopMoneyListener.onCancle();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same no-selection rule as the notice dialog: with -1 a toast appears and nothing
                // is reported.
                if (egt.getChoiceItem() == -1) {
                    ToastUtils.showShort("请选择置顶类型");
                } else {
                    if (choiceTopMoneyListener != null) {
                        choiceTopMoneyListener.onChoiceOk(bottomDialog, egt.getChoiceData(), egt.getChoiceItem());
                    }
                }
            }
        });
        bottomDialog.setCanceledOnTouchOutside(true); //点击外部Dialog同步消失
        bottomDialog.setCancelable(true); //点击回退键同步消失
        Window window = bottomDialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation); //添加动画
        window.setContentView(dialogContent);//设置弹出框加载的布局
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗体宽和高
        return bottomDialog;
    }

    /**
     * Works like createTopMoneyDialog but uses another layout with a pay summary and is shown at
     * once. The summary row is made visible on the first item tap and refreshed on every later
     * tap.
     */
    public static void showAddTopMoneyDialog(Context context, List<EasyInfoTopMoneyListBean.DataBean> classDatas, final ChoiceTopMoneyListener choiceTopMoneyListener) {

        View dialogContent = View.inflate(context, R.layout.easyinfo_dialog_addtopmoney, null);
        TextView tvCalcle = dialogContent.findViewById(R.id.easyinfo_dialog_topmoney_tv_cancle);
        TextView tvOk = dialogContent.findViewById(R.id.easyinfo_dialog_topmoney_tv_submit);
        final TextView tvPayMoney = dialogContent.findViewById(R.id.easyinfo_dialog_topmoney_tv_allmoney);
        final LinearLayout layoutPay = dialogContent.findViewById(R.id.easyinfo_dialog_topmoney_layout_pay);
        final EasyInfoNoticeSelectTopView egt = dialogContent.findViewById(R.id.easyinfo_dialog_topmoney_egt);
        egt.setDatas(classDatas);
        egt.setOnItemClickListener(new EasyInfoNoticeSelectTopView.OnItemClickListener() {
            @Override
            public void onItemClick(EasyInfoTopMoneyListBean.DataBean data, int position) {
                // The price is joined to the yen sign by string concatenation, so a price of 5
                // shows as ￥5.
                tvPayMoney.setText("￥" + data.getPrice());
                layoutPay.setVisibility(View.VISIBLE);
            }
        });


        //适配底部弹出
        final Dialog bottomDialog = new Dialog(context, R.style.dialog_bottom_full);
        tvCalcle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                // As in createTopMoneyDialog, the listener must be non-null for cancel.
                choiceTopMoneyListener.onCancle();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (egt.getChoiceItem() == -1) {
                    ToastUtils.showShort("请选择置顶类型");
                } else {
                    if (choiceTopMoneyListener != null) {
                        // Confirm reads the current choice from the view, not the item last passed
                        // to the click callback above.
                        choiceTopMoneyListener.onChoiceOk(bottomDialog, egt.getChoiceData(), egt.getChoiceItem());
                    }
                }
            }
        });
        bottomDialog.setCanceledOnTouchOutside(true); //点击外部Dialog同步消失
        bottomDialog.setCancelable(true); //点击回退键同步消失

        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation); //添加动画
        window.setContentView(dialogContent);//设置弹出框加载的布局
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗体宽和高
        bottomDialog.show();
    }
}
