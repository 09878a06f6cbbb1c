package com.eltalin.o2o.activity.mine;

import com.melladex.yunsong.R;

/**
 * 申请成为城市代理: the same application steps as the merchant application, under the city agent
 * title.
 */
public class CityAgentActivity extends ShopApplyActivity {

    @Override
    public void initData() {
        super.initData();
        tvMainTitle.setText(getResources().getString(R.string.City_Agent));
    }
}
