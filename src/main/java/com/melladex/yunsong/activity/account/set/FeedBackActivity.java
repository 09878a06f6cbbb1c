/*
 * Collects a feedback text and sends it to the server. submitFeedback rejects empty input;
 * otherwise it passes the text to UserApi.submitFeedback with the inherited handler, disables the
 * submit button and shows a progress dialog. The reply comes back through handleMsg, which closes
 * the dialog and reports the outcome. It turns the button back on when there is no payload or the
 * code is 1071 or 1072, and it closes the screen on 1071.
 */
package com.melladex.yunsong.activity.account.set;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{
    private Context mContext;
    private ImageView mBackImv;
    private TextView mTitleTxt;
    private EditText mFeedbackEdt;
    private Button mSubmitBtn;
    private UserBean user ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mContext=this;
        user=new UserDBUtils(mContext).getDbUserData();
        findViews();
        setListeners();
    }

    @Override
    protected void handleMsg(Message msg) {
        // The dialog is dismissed first so that every reply, whatever its code, ends the waiting
        // state opened by submitFeedback.
        dismissProgressDialog();
        // A reply with no payload is treated as a failed submission and allows another try.
        if (null == msg.obj) {
            showToastMsg("提交反馈失败");
            mSubmitBtn.setClickable(true);
        } else {
            switch (msg.what) {
                // With a payload, only 1071 and 1072 re-enable the submit button; any other code
                // leaves it unclickable.
                case 1071:
                    showToastMsg("反馈成功");
                    mSubmitBtn.setClickable(true);
                    finish();
                    break;
                case 1072:
                    showToastMsg("反馈失败");
                    mSubmitBtn.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void findViews() {
        mBackImv=(ImageView) findViewById(R.id.left_imv);
        mTitleTxt=(TextView) findViewById(R.id.title_center_txt);
        mFeedbackEdt = (EditText)findViewById(R.id.feedback_edt);
        mSubmitBtn=(Button) findViewById(R.id.submit_feedback);

        mTitleTxt.setText("意见反馈");
    }

    @Override
    protected void setListeners() {
        mBackImv.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both listened views are routed here by id; any other id falls through and is ignored.
        switch (v.getId()) {
            case R.id.left_imv:
                finish();
                break;
            case R.id.submit_feedback:
                submitFeedback();
                break;
            default:
                break;
        }
    }

    private void submitFeedback(){
        // Returning here also skips showProgressDialog, so an empty text only produces the toast
        // and leaves the button clickable.
        if (StringUtil.isNullOrEmpty(mFeedbackEdt.getText().toString())) {
            showToastMsg("请输入反馈意见");
            return;
        } else {
            // The reply is delivered through handler, which ends up in handleMsg.
            UserApi.submitFeedback(handler, mContext, "", mFeedbackEdt.getText().toString(),
                    URLS.URL_FEEDBACK);
            // The button stays disabled until handleMsg re-enables it, which blocks a second
            // submission while one is pending.
            mSubmitBtn.setClickable(false);
        }
        showProgressDialog();
    }
}
