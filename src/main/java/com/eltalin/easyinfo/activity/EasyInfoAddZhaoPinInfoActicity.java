/*
 * Lets a user fill in a job posting and send it to the server. The base class's onCreate inflates
 * the layout and calls initView, which binds the fields and builds two single-column pickers, and
 * then initData, which styles the header and reads the category id from the launching intent. Only
 * after that does onCreate here attach the click listeners. Tapping the education or work-time
 * label opens its picker, and the chosen string is written back into that label. Submit reads
 * every field, shows a loading dialog and passes everything, plus the category id, to the API
 * call; its callback finishes the screen only on success.
 */
package com.eltalin.easyinfo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoSubmitNoticeBean;
import com.eltalin.easyinfo.utils.EasyInfoGetTextUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 发布招聘信息
 */

public class EasyInfoAddZhaoPinInfoActicity extends EasyInfoBaseActivity implements View.OnClickListener
{
    /**
     * 公司名
     */
    private EditText easyinfoActivityNoticeEtCompanyname;
    /**
     * 公司联系电话
     */
    private EditText easyinfoActivityNoticeEtPhone;
    /**
     * 提交
     */
    private TextView easyinfoActivityNoticeTvSubmit;
    /**
     * 条件要求
     */
    private EditText easyinfoActivityNoticeEtDesc;
    /**
     * 学历
     */
    private TextView easyinfoActivityNoticeTvXueli;
    /**
     * 工作时间
     */
    private TextView easyinfoActivityNoticeTvWorktime;

    /**
     * 招聘人数
     */
    private EditText easyinfoActivityNoticeEtZpnum;
    /**
     * 职位
     */
    private EditText easyinfoActivityNoticeEtZhiwei;
    /**
     * 薪资
     */
    private EditText easyinfoActivityNoticeEtGongzi;
    /**
     * 福利待遇
     */
    private EditText easyinfoActivityNoticeEtFuli;

    /**
     * 选择项
     */
    private OptionsPickerView pvOptionsWorkTime;
    private OptionsPickerView pvOptionsXueLi;
    private String mClassId;

    /**
     * Intent extra keys for launching this screen; in this file only CLASSID is read, in initData.
     */
    public class Extras
    {
        public static final String CLASSNAME = "className";
        public static final String CLASSID = "classId";
    }

    @Override
    protected boolean isHaveTitle()
    {
        // Returning true makes the base class look up the header views; otherwise the title
        // setters called in initData would do nothing.
        return true;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.easyinfo_activity_zhaopinnotice;
    }

    @Override
    public void initView()
    {
        easyinfoActivityNoticeEtZhiwei = findViewById(R.id.easyinfo_activity_notice_et_zhiwei);
        easyinfoActivityNoticeEtGongzi = findViewById(R.id.easyinfo_activity_notice_et_gongzi);
        easyinfoActivityNoticeEtFuli = findViewById(R.id.easyinfo_activity_notice_et_fuli);
        easyinfoActivityNoticeEtDesc = findViewById(R.id.easyinfo_activity_notice_et_desc);
        easyinfoActivityNoticeTvXueli = findViewById(R.id.easyinfo_activity_notice_tv_xueli);
        easyinfoActivityNoticeTvWorktime = findViewById(R.id.easyinfo_activity_notice_tv_worktime);
        easyinfoActivityNoticeEtZpnum = findViewById(R.id.easyinfo_activity_notice_et_zpnum);
        easyinfoActivityNoticeEtCompanyname = findViewById(R.id.easyinfo_activity_notice_et_companyname);
        easyinfoActivityNoticeEtPhone = findViewById(R.id.easyinfo_activity_notice_et_phone);
        easyinfoActivityNoticeTvSubmit = findViewById(R.id.easyinfo_activity_notice_tv_submit);
        // Both pickers are built here, before initData runs and before any click can call show()
        // on them.
        initWorkTimePicker();
        initXueliPicker();
    }

    private void initWorkTimePicker()
    {
        // Entries map one-to-one to picker indexes: index 0 is the "unlimited" text, and index n
        // for 1 to 59 is n followed by the year suffix, 60 entries in all. Picking index 3 puts
        // "3" plus the suffix into the label.
        final ArrayList<String> workTime = new ArrayList<>();
        String year = getResources().getString(R.string.EasyInfo_Year);
        workTime.add(getResources().getString(R.string.EasyInfo_Unlimited));
        for (int i = 1; i < 60; i++)
        {
            workTime.add(i + year);
        }
        pvOptionsWorkTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                // Only the first column index matters, because setPicker receives a single list.
                easyinfoActivityNoticeTvWorktime.setText(workTime.get(options1));
            }
        }).build();
        pvOptionsWorkTime.setPicker(workTime);//一级选择器
    }

    private void initXueliPicker()
    {
        // Seven entries with "unlimited" first; the label receives the localized string at the
        // chosen index, so submit sends that text rather than an index.
        final ArrayList<String> xueli = new ArrayList<>();
        xueli.add(getResources().getString(R.string.EasyInfo_Unlimited));
        xueli.add(getResources().getString(R.string.EasyInfo_junior_high_school));
        xueli.add(getResources().getString(R.string.EasyInfo_High_school));
        xueli.add(getResources().getString(R.string.EasyInfo_Specialist));
        xueli.add(getResources().getString(R.string.EasyInfo_Undergraduate));
        xueli.add(getResources().getString(R.string.EasyInfo_master));
        xueli.add(getResources().getString(R.string.EasyInfo_PhD));

        pvOptionsXueLi = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                easyinfoActivityNoticeTvXueli.setText(xueli.get(options1));
            }
        }).build();
        pvOptionsXueLi.setPicker(xueli);//一级选择器
    }

    @Override
    public void initData()
    {
        super.setCurrentTitle(R.string.EasyInfo_Post_job);
        super.setTitleTextColor(R.color.black);
        super.setTitleBg(R.color.white);
        super.setBackIcon(R.drawable.easyinfo_ic_back_black);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        BarUtils.setStatusBarLightMode(this, true);
        // Read once here and sent with every submit; getStringExtra gives null if the launcher did
        // not put this extra.
        mClassId = getIntent().getStringExtra(Extras.CLASSID);
    }

    @Override
    public void onClick(View v)
    {
        // One listener serves the three clickable views, which are told apart by id.
        int i = v.getId();
        if (i == R.id.easyinfo_activity_notice_tv_submit)
        {
            submit();

        } else if (i == R.id.easyinfo_activity_notice_tv_xueli)
        {
            pvOptionsXueLi.show();

        } else if (i == R.id.easyinfo_activity_notice_tv_worktime)
        {
            pvOptionsWorkTime.show();

        }
    }

    /**
     * Each value is taken straight from its view's text, empty strings included, with no checks in
     * this method. For the two picker labels this is the last picked string, or the label's
     * existing text if nothing was picked.
     */
    private void submit()
    {
        String zhiwei = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtZhiwei);
        String xinzi = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtGongzi);
        String fuli = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtFuli);
        String desc = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtDesc);
        String xueli = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeTvXueli);
        String worktime = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeTvWorktime);
        String zpnum = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtZpnum);
        String companyName = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtCompanyname);
        String phone = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtPhone);
        // A new dialog is created for each submit; it is final so the callback can dismiss it on
        // both the success and failure paths.
        final PromptDialog loadingDialog = new PromptDialog(this);
        loadingDialog.showLoading(getResources().getString(R.string.EasyInfo_Loading));
        EasyInfoApiActions.submitNoticeZhaoPin(this,mClassId,zhiwei,xinzi, fuli, desc, xueli, worktime, zpnum, companyName, phone, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                // The response body is parsed as JSON into the bean; only a status of exactly "1"
                // counts as success.
                EasyInfoSubmitNoticeBean easyInfoSubmitNoticeBean = gson.fromJson(responseInfo.result, EasyInfoSubmitNoticeBean.class);
                if ("1".equals(easyInfoSubmitNoticeBean.getStatus()))
                {
                    ToastUtils.showShort(R.string.EasyInfo_Publish_Info_Success);
                    finish();//发布成功就退出
                } else
                {
                    // On any other status the server's error text is toasted and the screen stays
                    // open, so the user can edit the form and submit again.
                    ToastUtils.showShort(easyInfoSubmitNoticeBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s)
            {
                // A request failure shows a generic message, and the form keeps its contents.
                loadingDialog.dismiss();
                ToastUtils.showShort(R.string.EasyInfo_Publish_Info_Failed);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate must run first because it calls initView, which assigns the views that
        // initListener registers on; reversing these two lines would reach null fields.
        super.onCreate(savedInstanceState);
        initListener();
    }

    /**
     * 添加Click 监听
     */
    private void initListener()
    {
        easyinfoActivityNoticeTvSubmit.setOnClickListener(this);
        easyinfoActivityNoticeTvXueli.setOnClickListener(this);
        easyinfoActivityNoticeTvWorktime.setOnClickListener(this);
    }
}
