/*
 * Walks the user through changing a six-character pay password in three rounds typed into one edit
 * field: the old password, the new one, then the new one again. Each edit in afterTextChanged
 * fills the six masked boxes, and the sixth character posts message 111 after 300 ms. handleMsg
 * routes that message to initData, which stores the field's text for the current round and moves
 * the two flags isOldPassword and isFirstPassword on. After the third round the confirm button is
 * enabled. setPayPwd then either sends the old and new passwords through UserApi or, on a
 * mismatch, clears the new values and goes back to the new-password round. Replies 1081 and 1082
 * reset the typed values and close the page.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改支付密码
 *
 */
public class ChangePayPwdActivity extends BaseActivity implements TextWatcher, View.OnClickListener{


    private ImageView mBackImv;    //返回按钮
    private TextView mTitleTxt; //标题
    private EditText mPwdEdt;   //输入密码
    private TextView mIndexTxt;     //设置密码序号
    private TextView mPwdTxt1,
            mPwdTxt2,
            mPwdTxt3,
            mPwdTxt4,
            mPwdTxt5,
            mPwdTxt6;       //密码框
    private Button mSetPayPwdBtn;   //确认按钮
    /**
     * Row that holds the six boxes; tapping it brings the keyboard back.
     */
    private LinearLayout mPwdLay;

    /**
     * Updated with the field's text on every change and cleared after a reply or a mismatch.
     */
    private CharSequence mPayPwd;   //支付密码

    private String mOldPassword;    //原密码
    private String mPayPassword = "";   //支付密码
    private String mPayConfirmPassword = "";    //确认密码

    /**
     * Static, so all instances share it; it is fetched again before each use.
     */
    private static InputMethodManager imm;      //键盘

    private Context mContext;   //上下文

    /**
     * The two flags together select the round: both true means the old password, old false with
     * first true means the new password, and both false means the confirmation.
     */
    private boolean isOldPassword = true;        //是否输入旧密码
    private boolean isFirstPassword = true;      //是否第一次输入密码

    private UserBean user;  //用户实体


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_pwd);

        mContext = this;
        user = new UserDBUtils(mContext).getDbUserData();

        findViews();
        setListeners();

        //弹出键盘
        showKeyBoard();
    }

    @Override
    protected void handleMsg(Message msg) {
        // Runs for every message, including the 111 posted 300 ms after the sixth character.
        dismissProgressDialog();
        switch (msg.what) {
            case 111:
                // By the time this runs, the sixth box already shows its mask.
                initData();
                break;
            case 1081:
                dismissProgressDialog();
                showToastMsg("密码保存成功，请妥善保管，以确保账户安全");
                mPayPwd = "";
                mPayPassword = "";
                mPayConfirmPassword = "";
                // Both flags go back to true, so a fresh run would start again at the old-password
                // round.
                isOldPassword = true;
                isFirstPassword = true;
                mSetPayPwdBtn.setVisibility(View.GONE);
                mSetPayPwdBtn.setClickable(false);
                dismissKeyBoard();

                finish();//修改完后关闭页面

                break;
            case 1082:
                showToastMsg(msg.obj.toString());
                // The failure path clears the typed values but leaves the flags as they are; the
                // page closes either way.
                mPayPwd = "";
                mPayPassword = "";
                mPayConfirmPassword = "";
                mSetPayPwdBtn.setVisibility(View.GONE);
                mSetPayPwdBtn.setClickable(false);
                dismissKeyBoard();

                finish();    //关闭页面

                break;
            default:
                break;
        }
    }

    @Override
    protected void findViews() {
        mBackImv = (ImageView) findViewById(R.id.left_imv);
        mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
        mIndexTxt = (TextView) findViewById(R.id.index_txt);
        mPwdLay = (LinearLayout) findViewById(R.id.input_pwd_lay);
        mPwdTxt1 = (TextView) findViewById(R.id.pwd_tv_1);
        mPwdTxt2 = (TextView) findViewById(R.id.pwd_tv_2);
        mPwdTxt3 = (TextView) findViewById(R.id.pwd_tv_3);
        mPwdTxt4 = (TextView) findViewById(R.id.pwd_tv_4);
        mPwdTxt5 = (TextView) findViewById(R.id.pwd_tv_5);
        mPwdTxt6 = (TextView) findViewById(R.id.pwd_tv_6);
        mPwdEdt = (EditText) findViewById(R.id.pwd_edt);
        mSetPayPwdBtn = (Button) findViewById(R.id.change_pay_pwd_btn);

        mTitleTxt.setText("修改支付密码");

    	showKeyBoard();

    }

    @Override
    protected void setListeners() {
        mBackImv.setOnClickListener(this);
        mPwdEdt.addTextChangedListener(this);
        mPwdLay.setOnClickListener(this);
        mSetPayPwdBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_pwd_lay:

                showKeyBoard();

                break;
            case R.id.left_imv://返回
                finish();
                dismissKeyBoard();
                break;
            case R.id.change_pay_pwd_btn://设置确认
                setPayPwd();
                break;
            default:
                break;
        }
    }


    /**
     * 修改支付密码
     */
    private void setPayPwd() {

        // The flags are set to the new-password round before the comparison, so a mismatch sent
        // through updateView lands on that round and not on the old-password one.
        isOldPassword = false;
        isFirstPassword = true;
        // Compares the two trimmed values stored by initData. For example, '123456' and '123456'
        // send the request, while '123456' and '654321' clear both and ask again.
        if (mPayPassword.equals(mPayConfirmPassword)) {
            // user.getPhone() is called directly, so this path needs a loaded user record. The old
            // password is the one stored in round one.
            UserApi.changePayPwd(handler, mContext, user.getPhone(), mOldPassword, mPayPassword, URLS.CHANGE_PAY_PWD);
            dismissKeyBoard();
            mSetPayPwdBtn.setClickable(false);

            showProgressDialog();
        } else {
            ToastUtil.showToast(mContext, "两次输入的密码不匹配，请重新设置密码");

            mPayPwd = "";
            mPayPassword = "";
            mPayConfirmPassword = "";

            // Clearing the field fires afterTextChanged with length 0, which blanks all six boxes.
            mPwdEdt.setText("");

            updateView();

        }
    }


    /**
     * 根据输入次数更新布局
     */
    private void updateView() {

        // Picks the prompt from the flags. In the confirmation branch the button becomes visible
        // but stays unclickable until reputPassword runs.
        if (isOldPassword) {//原密码
            mIndexTxt.setText("请输入原支付密码");
        } else if (isFirstPassword) {
            mIndexTxt.setText("请输入新支付密码");
            mSetPayPwdBtn.setVisibility(View.GONE);
        } else {
            mIndexTxt.setText("请再次输入新支付密码");
            mSetPayPwdBtn.setVisibility(View.VISIBLE);
        }
        // Emptying the field resets the masks through afterTextChanged, which also makes the
        // button unclickable.
        mPwdEdt.setText("");
        mPwdEdt.requestFocus();

        mSetPayPwdBtn.setBackgroundResource(R.drawable.orange_unclick_bg);
        mSetPayPwdBtn.setClickable(false);

        showKeyBoard();
    }


    /**
     * 保存用户输入的密码 根据用户输入的次数进行判断，从1-2-3
     */
    private void initData() {
        // Round one stores the old password and sets the next prompt here instead of through
        // updateView, so the button is left as afterTextChanged set it.
        if (isOldPassword) {
            mOldPassword = mPwdEdt.getText().toString().trim();
            isOldPassword = false;
            mIndexTxt.setText("请输入新支付密码");
            mPwdEdt.setText("");
            mPwdEdt.requestFocus();
        } else if (isFirstPassword) {
            // Round two stores the new password; after isFirstPassword is cleared, updateView
            // shows the confirmation prompt.
            mPayPassword = mPwdEdt.getText().toString().trim();
            isFirstPassword = false;

            isOldPassword = false;
            updateView();
        } else {
            // Round three only stores the repeat and enables the button. The two values are
            // compared only when the button is pressed.
            mPayConfirmPassword = mPwdEdt.getText().toString().trim();
            reputPassword();
        }
    }

    /**
     * 确认密码输入完成，启用确认按钮
     */
    private void reputPassword() {
        // Runs after afterTextChanged has made the button unclickable for the sixth character, so
        // the button ends up clickable.
        mSetPayPwdBtn.setClickable(true);
        mSetPayPwdBtn.setVisibility(View.VISIBLE);
        mSetPayPwdBtn.setBackgroundResource(R.drawable.quick_login_bg);
        isOldPassword = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mPayPwd = s;
        // Only the background follows the length; whether the button can be clicked is left to
        // afterTextChanged and reputPassword.
        if (s.length() == 6) {

            mSetPayPwdBtn.setBackgroundResource(R.drawable.quick_login_bg);

        } else {
            mSetPayPwdBtn.setBackgroundResource(R.drawable.orange_unclick_bg);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (s != null) {
            // Any edit makes the button unclickable, so after the confirmation round it is enabled
            // again only when a sixth character sends a new 111.
            mSetPayPwdBtn.setClickable(false);

            // Each length from 0 to 6 fills that many boxes with '*' from the left. For example,
            // length 3 masks boxes 1 to 3 and blanks 4 to 6. Longer text falls to default and
            // changes nothing.
            switch (s.length()) {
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
                    // A fresh 111 is queued each time the length reaches 6, so deleting and
                    // retyping the last character moves the rounds on again.
                    handler.sendEmptyMessageDelayed(111, 300);


                    break;
                default:
                    break;
            }
        }

    }


    /**
     * 显示键盘
     */
    private void showKeyBoard() {

        // A new Timer is made on every call and runs the task once, after 300 ms, on the timer's
        // own thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(mPwdEdt, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }, 300);
    }

    /**
     * 隐藏键盘
     */
    private void dismissKeyBoard() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mPwdEdt.getWindowToken(), 0);
    }


}
