/*
 * Lets the user rate the person identified by postmanid for one order and send a text comment
 * about them. The static startActivity puts the order number and the person's id, head image URL
 * and name into Intent extras; onCreate reads them back, and initView shows the image and name and
 * sets click listeners. Tapping ivBumanyi or ivManyi stores the choice in manyi. The submit button
 * checks the input, wraps it in a one-element JSON list and sends it through
 * ApiOrderActions.evaluatePostMan. When the reply has status 1, the activity posts an EventBus
 * event and closes; otherwise it shows the server's error text.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.EvaluateDataBean;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EvaluatePostManActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.iv_post_head)
    CircleImageView ivPostHead;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    @BindView(R.id.iv_bumanyi)
    ImageView ivBumanyi;
    @BindView(R.id.iv_manyi)
    ImageView ivManyi;
    @BindView(R.id.tv_pingjia)
    TextView tvPingjia;
    @BindView(R.id.et_post)
    EditText etPost;
    @BindView(R.id.bt_comment)
    Button btComment;

    /**
     * manyi stays 0 until one of the two image views is tapped, and 0 blocks submission; -1 or 1
     * holds the latest choice.
     */
    private int manyi = 0;
    /**
     * Filled from Intent extras in onCreate; each is null if the caller left that extra out.
     */
    private String postmanid, postmanhead, postmanname;
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalute_postman);
        // Binding must come before initView, because it assigns the @BindView fields that initView
        // uses.
        ButterKnife.bind(this);
        Intent intent=getIntent();
        orderNo=intent.getStringExtra("orderNo");
        postmanid=intent.getStringExtra("postmanid");
        postmanhead=intent.getStringExtra("postmanhead");
        postmanname=intent.getStringExtra("postmanname");
        initView();
    }

    @Override
    public void initView() {
        // When the head image cannot be loaded, Glide shows ic_launcher through error().
        Glide.with(this).load(postmanhead).error(R.mipmap.ic_launcher).into(ivPostHead);
        // A null or empty name shows as blank text rather than "null".
        tvPostName.setText(TextUtils.isEmpty(postmanname)?"":postmanname);
        ivBumanyi.setOnClickListener(this);
        ivManyi.setOnClickListener(this);
        btComment.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.iv_bumanyi:
                // The two images act as a toggle: the tapped one gets its _on drawable and the
                // other is reset, so at most one looks selected.
                ivBumanyi.setImageDrawable(getResources().getDrawable(R.drawable.icon_bumamyi_on));
                ivManyi.setImageDrawable(getResources().getDrawable(R.drawable.icon_manyi));
                manyi=-1;
                break;
            case R.id.iv_manyi:
                ivBumanyi.setImageDrawable(getResources().getDrawable(R.drawable.icon_bumanyi));
                ivManyi.setImageDrawable(getResources().getDrawable(R.drawable.icon_manyi_on));
                manyi=1;
                break;
            case R.id.bt_comment:
                //评论骑手
                if(TextUtils.isEmpty(etPost.getText().toString().trim())){
                    ToastUtil.showToast(this,"评价内容不可为空");
                    return;
                }
                // The text is checked before the choice, so if both are missing only the
                // empty-text toast appears.
                if (manyi==0){
                    ToastUtil.showToast(this,"请选择是否满意");
                    return;
                }
                List<EvaluateDataBean> evaluateDataBeanList=new ArrayList<>();
                EvaluateDataBean evaluateDataBean=new EvaluateDataBean();
                evaluateDataBean.setCommentType(2L);
                evaluateDataBean.setObjUsername(postmanid);
                evaluateDataBean.setComment(etPost.getText().toString().trim());
                // Maps the choice to a star value: manyi 1 sends 5, and manyi -1 sends 1. For
                // example, tapping ivBumanyi and then submitting sends star 1.
                evaluateDataBean.setStar(manyi==1?5:1);
                evaluateDataBeanList.add(evaluateDataBean);
                Gson gson=new Gson();
                // Serialised as a JSON array that holds exactly one object, built from the fields
                // set above.
                String evaluateData=gson.toJson(evaluateDataBeanList);
                ApiOrderActions.evaluatePostMan(orderNo, evaluateData, "0", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        System.out.print(responseInfo.result);
                        Gson gson = new Gson();
                        CommonRequestResultBean resultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                        // Only status 1 counts as success; any other status shows the text from
                        // resultBean.getError().
                        if (1 == resultBean.getStatus()) {
                            ToastUtil.showToast(mContext, "评价成功！");
                            // Posts CommonEvent(35) so that EventBus subscribers can react before
                            // this screen closes through onBackPressed.
                            EventBus.getDefault().post(new CommonEvent(35));
                            onBackPressed();
                        } else {
                            ToastUtil.showToast(mContext, resultBean.getError());
                        }
                        // The progress dialog is hidden in both branches here and also in
                        // onFailure.
                        sysCommon.hideProgressDialog();

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        sysCommon.hideProgressDialog();
                        // The failure toast appends the exception's message to the fixed text.
                        ToastUtil.showToast(mContext, "评价失败!" + e.getMessage());
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * The extra keys used here must match those read in onCreate, or the fields there stay null.
     */
    public static void startActivity(Activity from,String orderNo,String postmanid,String postmanhead,String postmanname){
        Intent intent=new Intent(from,EvaluatePostManActivity.class);
        intent.putExtra("orderNo",orderNo);
        intent.putExtra("postmanid",postmanid);
        intent.putExtra("postmanhead",postmanhead);
        intent.putExtra("postmanname",postmanname);
        from.startActivity(intent);
    }

}
