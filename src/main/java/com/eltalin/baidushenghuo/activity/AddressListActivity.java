/*
 * Handles a tap on address i. An address is accepted only when the launching intent's goodSchoolId
 * matches its agent id. A match posts it as CommonEvent(11) and closes the screen, and a mismatch
 * shows a toast. Without the extra, taps do nothing.
 */
package com.eltalin.baidushenghuo.activity;

import android.text.TextUtils;

import com.eltalin.baidushenghuo.activity.mine.AddressListBaseActivity;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;

import de.greenrobot.event.EventBus;

/**
 * 地址列表
 */
public class AddressListActivity extends AddressListBaseActivity {

    @Override
    protected void setListener(int i) {
        String goodSchoolId = getIntent().getStringExtra("goodSchoolId");
        if(!TextUtils.isEmpty(goodSchoolId)){//判断选择的地址是否属于传入的学校
            // The agent id is converted to a string so it can be compared with the intent extra.
            if(goodSchoolId.equals(addressList.get(i).getAgentId()+"")){
                EventBus.getDefault().post(new CommonEvent(11,addressList.get(i)));
                onBackPressed();
            }else{
                ToastUtil.showToast(this,"不能更换学校！");
            }
        }
    }
}
