/*
 * Shows a static help screen: findViews sets its title, setListeners makes the back image close
 * it, and handleMsg ignores every message.
 */
package com.melladex.yunsong.activity.account.set;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;

public class HelpActivity extends BaseActivity {

    private ImageView mBackImv;
    private TextView mTitleTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        findViews();
        setListeners();
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void findViews() {
        mBackImv = (ImageView) findViewById(R.id.left_imv);
        mTitleTxt = (TextView) findViewById(R.id.title_center_txt);

        mTitleTxt.setText("支持与帮助");
    }

    @Override
    protected void setListeners() {
        // The back image only finishes this activity and returns no result.
        mBackImv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
