/*
 * Lets the user choose between two account types and submit the choice. Taps on the two rows only
 * flip the isSelectCompany flag, and updateSelectStatus then shows the matching check mark. On
 * submit, the company choice opens the company authentication screen and sends nothing. The other
 * choice is posted to the server. When the server answers with status 1, the screen shows a
 * success toast, posts CommonEvent 124 on the default EventBus and closes.
 */
package com.eltalin.o2o.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.utils.JumpUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 选择用户类型
 * Type of selected user
 */

public class ChoiceUserTypeActivity extends EgglaBaseActivity implements View.OnClickListener {

    private RelativeLayout activityChoiceusertypeLlGr;
    private RelativeLayout activityChoiceusertypeLlQy;
    private ImageView activityChoiceusertypeImgGrSelect;
    private ImageView activityChoiceusertypeImgQySelect;
    private TextView activityChoiceusertypeTvSubmit;
    /**
     * This flag alone decides which check mark shows and which path submit takes. It starts false,
     * so the personal row is preselected.
     */
    private boolean isSelectCompany = false;//是否选择企业 Whether to choose an enterprise

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choiceusertype;
    }

    @Override
    public void initView() {
        activityChoiceusertypeLlGr = (RelativeLayout) findViewById(R.id.activity_choiceusertype_ll_gr);
        activityChoiceusertypeLlQy = (RelativeLayout) findViewById(R.id.activity_choiceusertype_ll_qy);
        activityChoiceusertypeImgGrSelect = (ImageView) findViewById(R.id.activity_choiceusertype_img_gr_select);
        activityChoiceusertypeImgQySelect = (ImageView) findViewById(R.id.activity_choiceusertype_img_qy_select);
        activityChoiceusertypeTvSubmit = (TextView) findViewById(R.id.activity_choiceusertype_tv_submit);

        activityChoiceusertypeLlGr.setOnClickListener(this);
        activityChoiceusertypeLlQy.setOnClickListener(this);
        activityChoiceusertypeTvSubmit.setOnClickListener(this);

        // This call runs once at start so the check marks match the default flag. Without it, both
        // images would keep whatever visibility the layout gives them.
        updateSelectStatus();
    }

    @Override
    public void initData() {
        setCurrentTitle(R.string.Select_user_type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_choiceusertype_ll_gr:
                isSelectCompany = false;
                updateSelectStatus();
                break;
            case R.id.activity_choiceusertype_ll_qy:
                isSelectCompany = true;
                updateSelectStatus();
                break;
            case R.id.activity_choiceusertype_tv_submit:
                submit();
                break;
        }
    }

    /**
     * Exactly one of the two check images is visible at any time. For example, isSelectCompany
     * false shows the personal image and hides the company image.
     */
    private void updateSelectStatus() {
        activityChoiceusertypeImgGrSelect.setVisibility(isSelectCompany ? View.GONE : View.VISIBLE);
        activityChoiceusertypeImgQySelect.setVisibility(isSelectCompany ? View.VISIBLE : View.GONE);
    }

    /**
     * 选择企业，跳转到企业认证页面，只提交个人的
     * Selecting a business and jumping to a business authentication page and submitting only personal information
     */
    private void submit() {
        // The company path only navigates. No request is sent and this activity stays open
        // underneath.
        if (isSelectCompany) {
            JumpUtil.gotoCompanyAuthActivity(ChoiceUserTypeActivity.this);
            return;
        }

        // Every personal submission sends the same fixed arguments, because nothing on this screen
        // feeds into them.
        ApiMineActions.submitUserType("1", "", "", null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                    // The null check must come before the subtraction, because the Integer status
                    // is unboxed there. Only status 1 counts as success. Any other status, or a
                    // parse exception, leaves the screen open with no message.
                    if (commonRequestResultBean != null && commonRequestResultBean.getStatus() != null && (commonRequestResultBean.getStatus() - 1) == 0) {
                        ToastUtils.showShort(R.string.submit_success);

                        // Other subscribers get event 124 before this screen finishes.
                        EventBus.getDefault().post(new CommonEvent(124));
                        ChoiceUserTypeActivity.this.finish();
                    }
                } catch (Exception e) {

                }

            }

            // A network failure leaves the screen unchanged, so submit can be tapped again.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
}
