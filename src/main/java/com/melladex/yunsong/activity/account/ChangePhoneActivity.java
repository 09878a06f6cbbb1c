/*
 * Completes a phone-number change. The old phone and a code arrive as intent extras; the user asks
 * for a verification code for the new number, then submits old phone, old code, new phone and new
 * code through UserApi. Replies come back to handleMsg on the activity's handler: 1001 and 1002
 * answer the code request, and 1153 and 1154 answer the submission. On 1153 the local user record
 * gets the new phone, and both this page and ChangePhoneFirstActivity are closed. The code button
 * shows a countdown driven by runTime on the same handler.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.AppManager;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;

/**
 * 修改手机号页
 *
 */

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {


    private ImageView mBackImv; //返回上级按钮
    private TextView mTitleTxt; //标题
    private EditText mPhone;    //新手机号
    private Button mGetVerificationBtn;  //获得验证码按钮
    private EditText mVerificationEdt; //验证码
    private Button mSubmitBtn; //完成按钮

    private Context mContext;  //上下文

    private String oldPhone; //原手机号
    private String code; //原验证码

    private UserBean user; //用户实体

    /**
     * Start value of the countdown, set in mTime and again in resetGetRandom.
     */
    private final int mDuration = 60;
    private int mTime = mDuration;         //时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_next);

        // Both extras are passed unchanged to the submit request; getStringExtra gives null for an
        // extra that the starting intent did not set.
        oldPhone = getIntent().getStringExtra("oldPhone");
        code = getIntent().getStringExtra("code");

        mContext = this;
        user = new UserDBUtils(mContext).getDbUserData();

        findViews();
        setListeners();
    }

    @Override
    protected void handleMsg(Message msg) {
        // A reply with no payload shows a toast. Only for 1154 is the progress dialog hidden and
        // the submit button made clickable again.
        if (msg.obj == null) {
            showToastMsg("获取数据失败");
            if (msg.what == 1154) {
                dismissProgressDialog();
                mSubmitBtn.setClickable(true);
            }
        } else {
            switch (msg.what) {
                case 1001://发送验证码
                    showToastMsg("验证码已发送成功，请注意查收");
                    break;
                case 1002://失败
                    showToastMsg(msg.obj.toString());

                    break;

                case 1153:
                    dismissProgressDialog();
                    showToastMsg(msg.obj.toString());
                    // The new number is read again from the field, not from the reply.
                    new UserDBUtils(mContext).changePhone(false, user, mPhone.getText().toString());

                    // Closes the earlier step as well, so going back does not land on it.
                    AppManager.getAppManager().finishActivity(ChangePhoneFirstActivity.class);
                    finish();
                    break;
                case 1154:
                    dismissProgressDialog();
                    showToastMsg(msg.obj.toString());
                    mSubmitBtn.setClickable(true);
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    protected void findViews() {
        mBackImv = (ImageView) findViewById(R.id.left_imv);
        mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
        mPhone = (EditText) findViewById(R.id.et_phone);
        mGetVerificationBtn = (Button) findViewById(R.id.get_verification_btn);
        mVerificationEdt = (EditText) findViewById(R.id.et_yanzhengma);
        mSubmitBtn = (Button) findViewById(R.id.change_phone_btn);

        mTitleTxt.setText("修改手机号");
    }

    @Override
    protected void setListeners() {
        mBackImv.setOnClickListener(this);
        mGetVerificationBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imv:
                finish();
                break;
            case R.id.get_verification_btn:
                getVerificationCode();
                break;
            case R.id.change_phone_btn:
                changePhone();
                break;
            default:
                break;
        }
    }



    /**
     * 修改手机号
     */
    private void changePhone() {
        // Checks run in order: empty number, then format through StringUtil.isMobiPhoneNum, then
        // empty code. The first failure is shown and nothing is sent.
        if (StringUtil.isNullOrEmpty(mPhone.getText().toString())) {
            showToastMsg("请输入新的手机号");
        } else if (!StringUtil.isMobiPhoneNum(mPhone.getText().toString())) {
            showToastMsg("请输入有效的手机号");
        } else if (StringUtil.isNullOrEmpty(mVerificationEdt.getText().toString())) {
            showToastMsg("请输入验证码");
        } else {
            UserApi.changePhone(handler, mContext, oldPhone, code, mPhone.getText().toString(),
                    mVerificationEdt.getText().toString(), URLS.CHANGE_PHONE);
            showProgressDialog();
            // Made clickable again only by a 1154 reply.
            mSubmitBtn.setClickable(false);
        }

    }

    /**
     * 点击获得验证码
     */
    private void getVerificationCode() {
        // The same two number checks as changePhone guard the code request.
        if (StringUtil.isNullOrEmpty(mPhone.getText().toString())) {
            showToastMsg("请输入新的手机号");
        } else if (!StringUtil.isMobiPhoneNum(mPhone.getText().toString())) {
            showToastMsg("请输入有效的手机号");
        } else {
            UserApi.getVerification(handler, mContext,
                    mPhone.getText().toString(), "12", URLS.URL_GETVERIFICATION);

            // The countdown starts 100 ms after the request is sent, whatever the reply; a 1002
            // reply does not stop it.
            handler.postDelayed(runTime, 100);
        }
    }

    // 验证码倒计时，每秒刷新按钮文字
    private Runnable runTime = new Runnable() {

        @Override
        public void run() {
            // The value is shown before it is decremented. Starting at 60, the button reads 60秒,
            // 59秒 and so on down to 1秒; when mTime reaches 0, resetGetRandom restores the label.
            mGetVerificationBtn.setText(mTime + "秒");
            --mTime;
            if (mTime <= 0) {
                resetGetRandom();
            } else {
                handler.postDelayed(runTime, 1000);
                // The button is disabled on each tick and enabled again only in resetGetRandom.
                mGetVerificationBtn.setEnabled(false);
            }
        }
    };


    private void resetGetRandom() {
        mGetVerificationBtn.setText("获取验证码");
        // Putting mTime back to mDuration lets the next request count down from the start, and
        // removeCallbacks drops any tick still queued.
        mTime = mDuration;
        mGetVerificationBtn.setEnabled(true);
        handler.removeCallbacks(runTime);
    }

}
