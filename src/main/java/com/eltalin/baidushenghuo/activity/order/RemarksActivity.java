package com.eltalin.baidushenghuo.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;

import de.greenrobot.event.EventBus;

/**
 * 订单备注: edits the remark passed as "beizhu" and hands it back to the order page as event 41.
 */
public class RemarksActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back, tv_main_title;
    private EditText et_beizhu;
    private Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        et_beizhu = (EditText) findViewById(R.id.et_beizhu);
        btn_save = (Button) findViewById(R.id.btn_save);
        tv_back.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String beizhu = getIntent().getStringExtra("beizhu");
        if (beizhu != null) {
            et_beizhu.setText(beizhu);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_save:
                EventBus.getDefault().post(new CommonEvent(41, et_beizhu.getText().toString()));
                finish();
                break;
            default:
                break;
        }
    }
}
