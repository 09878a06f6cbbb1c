/*
 * Collects a six-digit payment password for a balance withdrawal and submits it together with the
 * user, the amount and the bank card. Typing into pwd_edt drives afterTextChanged, which fills one
 * masked box per character and, at six characters, posts message 111 to mHandler after 300 ms.
 * Message 111 hides the keyboard and calls UserApi.getBalance with mHandler. The reply comes back
 * as 1161 (toast, close the popup and finish GetBalanceActivity) or 1162 (allow a new submit,
 * toast and close). mSubmitted keeps only one request in flight at a time.
 */
package com.melladex.yunsong.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.yunsong.AppManager;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.account.GetBalanceActivity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.CardBean;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付密码输入
 *
 */
public class GetBalancePayPwdPop extends PopupWindow implements View.OnClickListener, TextWatcher {

    /**
     * Static, so it is shared by every instance; showKeyBoard and dismissKeyBoard each fetch it
     * again before use.
     */
    private static InputMethodManager imm;
    private Context mContext;
    private View mView;
    private Handler mHandler;
    private ImageView mBackImv;

    private LinearLayout mPwdLay;
    private TextView mPwdTxt1;
    private TextView mPwdTxt2;
    private TextView mPwdTxt3;
    private TextView mPwdTxt4;
    private TextView mPwdTxt5;
    private TextView mPwdTxt6;

    private EditText mPwdEdt;



    private String mPayPassword = "";
    private String mUserId = "";
    private String mMoney = "";
    private CardBean mCard;
    /**
     * Set on the sixth character and cleared only by reply 1162, so deleting and retyping a digit
     * while a request runs does not send it twice.
     */
    private boolean mSubmitted = false;

    public GetBalancePayPwdPop(Context context, String userId, CardBean card, String money){
        mContext = context;
        mUserId = userId;
        mCard = card;
        mMoney = money;

        mView = LayoutInflater.from(mContext).inflate(R.layout.pop_get_blance_pwd, null);

        mPwdLay = (LinearLayout) mView.findViewById(R.id.input_pwd_lay);
        mPwdTxt1 = (TextView) mView.findViewById(R.id.pwd_tv_1);
        mPwdTxt2 = (TextView) mView.findViewById(R.id.pwd_tv_2);
        mPwdTxt3 = (TextView) mView.findViewById(R.id.pwd_tv_3);
        mPwdTxt4 = (TextView) mView.findViewById(R.id.pwd_tv_4);
        mPwdTxt5 = (TextView) mView.findViewById(R.id.pwd_tv_5);
        mPwdTxt6 = (TextView) mView.findViewById(R.id.pwd_tv_6);

        mPwdEdt = (EditText) mView.findViewById(R.id.pwd_edt);
        mPwdEdt.addTextChangedListener(this);

        // The popup itself is the first click listener; see onClick.
        mPwdLay.setOnClickListener(this);

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // mView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {

                // The popup closes when a touch is released above the top of pay_lay or below its
                // bottom; touches inside keep it open, and every touch is consumed.
                int heightTop = mView.findViewById(R.id.pay_lay).getTop();
                int heightBottom = mView.findViewById(R.id.pay_lay).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > heightBottom || y < heightTop) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // Created on the constructor's thread, so the constructor must run on a thread with a
        // Looper, normally the main thread.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 111:
                        dismissKeyBoard();
                        // The password is read from the field when the delayed message runs, not
                        // at the moment the sixth digit was typed.
                        UserApi.getBalance(mHandler, mContext, mUserId, mMoney, mCard.getBankName(), mCard.getAccountName(), mCard.getCardNo(),
                                mPwdEdt.getText().toString(), URLS.GET_BALANCE);
                        break;
                    case 1161:
                        Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        dismiss();
                        // Success also closes the withdrawal screen through AppManager.
                        AppManager.getAppManager().finishActivity(GetBalanceActivity.class);
                        break;
                    case 1162:
                        // Reset before closing, so a new submit can be sent if the popup is shown
                        // again.
                        mSubmitted = false;
                        Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        dismiss();
                        break;
                }
            }
        };

    }

    @Override
    public void onClick(View v) {

        // The first click on mPwdLay only replaces this listener with one that opens the keyboard,
        // so the keyboard opens from the next click on.
        mPwdLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyBoard();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows one asterisk per typed character, from left to right: at length 3, boxes 1 to 3
        // show "*" and boxes 4 to 6 are cleared. Lengths above six match no case and leave the
        // boxes as they were.
        switch (s.length()){
            case 0:
                mPwdTxt1.setText("");
                mPwdTxt2.setText("");
                mPwdTxt3.setText("");
                mPwdTxt4.setText("");
                mPwdTxt5.setText("");
                mPwdTxt6.setText("");
                break;
            case 1:
                mPwdTxt1.setText("*");
                mPwdTxt2.setText("");
                mPwdTxt3.setText("");
                mPwdTxt4.setText("");
                mPwdTxt5.setText("");
                mPwdTxt6.setText("");
                break;
            case 2:
                mPwdTxt1.setText("*");
                mPwdTxt2.setText("*");
                mPwdTxt3.setText("");
                mPwdTxt4.setText("");
                mPwdTxt5.setText("");
                mPwdTxt6.setText("");
                break;
            case 3:
                mPwdTxt1.setText("*");
                mPwdTxt2.setText("*");
                mPwdTxt3.setText("*");
                mPwdTxt4.setText("");
                mPwdTxt5.setText("");
                mPwdTxt6.setText("");
                break;
            case 4:
                mPwdTxt1.setText("*");
                mPwdTxt2.setText("*");
                mPwdTxt3.setText("*");
                mPwdTxt4.setText("*");
                mPwdTxt5.setText("");
                mPwdTxt6.setText("");
                break;
            case 5:
                mPwdTxt1.setText("*");
                mPwdTxt2.setText("*");
                mPwdTxt3.setText("*");
                mPwdTxt4.setText("*");
                mPwdTxt5.setText("*");
                mPwdTxt6.setText("");
                break;
            case 6:
                mPwdTxt1.setText("*");
                mPwdTxt2.setText("*");
                mPwdTxt3.setText("*");
                mPwdTxt4.setText("*");
                mPwdTxt5.setText("*");
                mPwdTxt6.setText("*");
                if (!mSubmitted) {
                    mSubmitted = true;
                    // The request starts 300 ms later through message 111, not directly from this
                    // callback.
                    mHandler.sendEmptyMessageDelayed(111, 300);
                }
                break;
        }
    }


    //弹出密码键盘
    private void showKeyBoard(){
        // The keyboard request runs once after 300 ms, on the Timer's own thread rather than the
        // main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mPwdEdt, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
    }

    //关闭密码键盘
    private void dismissKeyBoard(){
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard tied to the password field's window.
        imm.hideSoftInputFromWindow(mPwdEdt.getWindowToken(), 0);
    }

}
