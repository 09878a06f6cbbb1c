/*
 * Extends the profile screen through the setOnclick hook that initView calls: it re-adds the base
 * listeners, since super isn't called, and makes tv_exit go back and post CommonEvent key 63.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.common.bean.CommonEvent;

import de.greenrobot.event.EventBus;

public class MeActivity extends MeBaseActivity{

    @Override
    protected void setOnclick() {
        tv_exit = (TextView) findViewById(R.id.tv_exit);
        ll_phone.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                EventBus.getDefault().post(new CommonEvent(63));
            }
        });
    }
}
