/*
 * Lets the user enter a card number, an expiry month and year, and a CVV, then sends them to the
 * server either as a new card or as a change to an existing one. The intent's TYPE extra picks the
 * mode in initData. In modify mode the DATA extra supplies the card that prefills the form and
 * whose id the edit request sends. Tapping the expiry field opens a year-month picker that writes
 * the text, and tapping the add button validates the three fields and calls the add or edit API,
 * which on a status 1 reply shows a toast and closes the screen.
 */
package com.eltalin.o2o.activity.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.common.picker.DateTimePicker;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.bean.CommonResponseBean;
import com.eltalin.o2o.bean.TransitListBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Calendar;

public class AddTransitActivity extends EgglaBaseActivity implements View.OnClickListener {

    /**
     * This is recomputed from the checkbox at the start of every submit, so its starting value is
     * never sent.
     */
    private String isDefault = "0";

    public static class Extra {
        public static final String TYPE = "type";
        public static final String DATA = "data";
    }

    public static class Type {
        public static final int TYPE_ADD = 0;
        public static final int TYPE_MODIFY = 1;
    }

    /**
     * Set in initData from the TYPE extra. onClick sends every value other than TYPE_ADD down the
     * edit path.
     */
    private int type = Type.TYPE_ADD;
    /**
     * Filled only in modify mode, and only when the DATA extra is present.
     */
    private TransitListBean.DataBean transitDataBean;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addtransit;
    }

    private EditText activityAddtransitEtNum;
    private TextView activityAddtransitEtData;
    private EditText activityAddtransitEtCvv;
    private TextView activityAddtransitTvAdd;
    private CheckBox cbSetdefault;

    /**
     * Captured when the activity is created. The picker opens on this moment, not on the date
     * already in the field.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    public void initView() {
        setCurrentTitle(R.string.Add_credit_card);
        activityAddtransitEtNum = (EditText) findViewById(R.id.activity_addtransit_et_num);
        activityAddtransitEtData = (TextView) findViewById(R.id.activity_addtransit_tv_data);
        activityAddtransitEtCvv = (EditText) findViewById(R.id.activity_addtransit_et_cvv);
        activityAddtransitTvAdd = (TextView) findViewById(R.id.activity_addtransit_tv_add);
        cbSetdefault = (CheckBox)findViewById(R.id.cb_setdefault);


        activityAddtransitTvAdd.setOnClickListener(this);
        activityAddtransitEtData.setOnClickListener(this);
    }

    /**
     * Reads transitDataBean for the id, so it depends on initData having loaded the card in modify
     * mode. Fields are checked in the order number, date, CVV, and only the first empty one is
     * toasted; the request goes out only when all three have text.
     */
    private void editTransit() {
        String number = GetTextUtil.getTextViewText(activityAddtransitEtNum);//卡号
        String data = GetTextUtil.getTextViewText(activityAddtransitEtData);//日期
        String cvv = GetTextUtil.getTextViewText(activityAddtransitEtCvv);//cvv

        boolean isChecked = cbSetdefault.isChecked();
        if (isChecked) {
            isDefault = "1";
        } else {
            isDefault = "0";
        }

        if (ValidateUtil.isNull(number)) {
            ToastUtils.showShort(R.string.Please_enter_credit_card_number);
        } else if (ValidateUtil.isNull(data)) {
            ToastUtils.showShort(R.string.Please_enter_an_expiration_date);
        } else if (ValidateUtil.isNull(cvv)) {
            ToastUtils.showShort(R.string.Please_enter_cvv_code);
        } else {
            ApiOrderActions.editTransit("" + transitDataBean.getId(), number, data, cvv, isDefault, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtils.eTag("修改信用卡", responseInfo.result);
                    try {
                        CommonResponseBean commonResponseBean = new Gson().fromJson(responseInfo.result, CommonResponseBean.class);
                        // The null check comes first because subtracting 1 unboxes the status, and
                        // the condition holds only for status 1. Any other status, a parse error
                        // caught below, or an onFailure call leaves the screen open with no
                        // message.
                        if (commonResponseBean.getStatus() != null && commonResponseBean.getStatus() - 1 == 0) {
                            ToastUtils.showShort(R.string.Successfully_modified);
                            finish();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }
    }

    /**
     * 年月选择器
     */
    public void showYearMothPicker(final View view) {
        DateTimePicker picker = new DateTimePicker(this, 6);
        String year = DateTimeUtils.getNowYear();
        picker.setRange(Integer.parseInt(year), (Integer.parseInt(year)) + 50);//// 年份跨度
        // Calendar months count from 0, so 1 is added to pass a 1-based month.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));   //// 默认选中当前时间
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthPickListener() {
            @Override
            public boolean onDateTimePicked(String year, String month, String hour, String minute) {
                LogUtils.eTag("选择的日期", year, month);
                // substring(2) keeps everything after the first two characters, so a four-digit
                // year ending in 31 with month 07 writes 07/31. A missing month or a year shorter
                // than four characters leaves the field unchanged.
                if (ValidateUtil.isNotNull(year) && year.length() > 3) {
                    String substring = null;
                    if (ValidateUtil.isNotNull(month)) {
                        substring = year.substring(2);
                        activityAddtransitEtData.setText(month + "/" + substring);
                    }
                }
                return true;
            }
        });
        picker.show();

    }

    /**
     * Uses the same validation order and status handling as editTransit, but sends no id, so it
     * does not need transitDataBean.
     */
    private void addTransit() {
        String number = GetTextUtil.getTextViewText(activityAddtransitEtNum);//卡号
        String data = GetTextUtil.getTextViewText(activityAddtransitEtData);//日期
        String cvv = GetTextUtil.getTextViewText(activityAddtransitEtCvv);//cvv

        boolean isChecked = cbSetdefault.isChecked();
        if (isChecked) {
            isDefault = "1";
        } else {
            isDefault = "0";
        }
        if (ValidateUtil.isNull(number)) {
            ToastUtils.showShort(R.string.Please_enter_credit_card_number);
        } else if (ValidateUtil.isNull(data)) {
            ToastUtils.showShort(R.string.Please_enter_an_expiration_date);
        } else if (ValidateUtil.isNull(cvv)) {
            ToastUtils.showShort(R.string.Please_enter_cvv_code);
        } else {
            ApiOrderActions.addTransit(number, data, cvv, isDefault, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        CommonResponseBean commonResponseBean = new Gson().fromJson(responseInfo.result, CommonResponseBean.class);
                        if (commonResponseBean.getStatus() != null && commonResponseBean.getStatus() - 1 == 0) {
                            ToastUtils.showShort(R.string.Added_successfully);
                            finish();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }
    }

    @Override
    public void initData() {
        // Defaults to TYPE_ADD when the extra is absent. The code below writes into the views
        // bound in initView, so those must already be found.
        type = getIntent().getIntExtra(Extra.TYPE, Type.TYPE_ADD);
        if (type == Type.TYPE_MODIFY) {
            setCurrentTitle(R.string.Edit_credit_card);
            transitDataBean = (TransitListBean.DataBean) getIntent().getSerializableExtra(Extra.DATA);
            if (transitDataBean != null) {
                String cardNumber = transitDataBean.getCardNumber();
                // A value that fails isNotNull is replaced by an empty string before it reaches
                // the field.
                activityAddtransitEtNum.setText(ValidateUtil.isNotNull(cardNumber) ? cardNumber : "");
                String expirationDate = transitDataBean.getExpirationDate();
                activityAddtransitEtData.setText(ValidateUtil.isNotNull(expirationDate) ? expirationDate : "");
                String cvv = transitDataBean.getCvv();
                activityAddtransitEtCvv.setText(ValidateUtil.isNotNull(cvv) ? cvv : "");

                // The checkbox is only ever switched on here, never off, so it keeps its layout
                // default when the value is not 1.
                if (transitDataBean.getIsDefault() != null && transitDataBean.getIsDefault().equals(1)) {
                    cbSetdefault.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The add button's action depends on type, and the date field opens the picker. Other ids
        // do nothing.
        switch (v.getId()) {
            case R.id.activity_addtransit_tv_add:
                if (type == Type.TYPE_ADD) {
                    addTransit();
                } else {
                    editTransit();
                }
                break;
            case R.id.activity_addtransit_tv_data:
                showYearMothPicker(v);
                break;
        }
    }
}
