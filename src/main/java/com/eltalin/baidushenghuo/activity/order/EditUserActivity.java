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
 * 自取联系人: edits the pick-up contact passed as "name" and "phone" and hands both back to the
 * order page as event 32 (value the name, other value the phone).
 */
public class EditUserActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back, tv_main_title;
    private EditText et_name, et_phone;
    private Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        btn_save = (Button) findViewById(R.id.btn_save);
        tv_back.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void initData() {
        et_name.setText(getIntent().getStringExtra("name"));
        et_phone.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_save:
                EventBus.getDefault().post(new CommonEvent(32, et_name.getText().toString(), et_phone.getText().toString()));
                finish();
                break;
            default:
                break;
        }
    }
}
