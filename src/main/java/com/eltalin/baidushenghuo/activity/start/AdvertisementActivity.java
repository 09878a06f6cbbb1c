/*
 * Shows a start-up advertisement with a three-second countdown, then leaves for the main screen or
 * the city picker. onCreate posts the first countdown tick, requests the ad image and binds the
 * views and the skip button. The countdown runnable and the skip button both end in goMain, which
 * uses the saved city to choose the next screen. The skip click and onDestroy remove the pending
 * tick so the runnable stops rescheduling itself once the user leaves.
 */
package com.eltalin.baidushenghuo.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.AdvertisementBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.LoginUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class AdvertisementActivity extends BaseActivity {

	protected RelativeLayout rl_tmp;
	private TextView tv_time;
	private LinearLayout ll_skip;//跳过
	private ImageView iv_main;

	protected Intent myIntent;
	/**
	 * Seconds left on the countdown. Each tick decrements before showing the value, so from 3 the
	 * label reads 2s, 1s, then 0s, and goMain runs on that last tick about three seconds after
	 * onCreate.
	 */
	private int recLen = 3;

	protected SharePreferenceUtils sharePreferenceUtils;
	private View view;

    private String type="100";
    private String province;
    private String city="济南";
    private String county;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);

        // The layout is inflated again and set as the content view, and the later findViewById
        // lookups resolve against this view.
        view = View.inflate(AdvertisementActivity.this, R.layout.activity_advertisement, null);
        setContentView(view);

        SystemBarTintManagerV2.setTranslucentStatus(this);

        //进来启动计时器
        handler.postDelayed(runnable, 1000);
        getrecommend();
        // The countdown tick touches tv_time, but it is posted with a one-second delay to the same
        // main-thread handler, so it runs after initView has assigned the field.
        initView();
        initData();
    }

    @Override
    public void initView() {
        rl_tmp = (RelativeLayout) findViewById(R.id.rl_tmp);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_skip = (LinearLayout) findViewById(R.id.ll_skip);
        iv_main = (ImageView) findViewById(R.id.iv_main);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(AdvertisementActivity.this);
        ll_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the pending tick first keeps the runnable from calling goMain again and
                // opening the next screen a second time.
                handler.removeCallbacks(runnable);
                goMain();
            }
        });
    }

    /**
     * 定时跳转
     */
    Handler handler = new Handler();
    /**
     * Reschedules itself every second until recLen reaches 0, then hands off to goMain without
     * posting again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen--;
            tv_time.setText(recLen +"s");
            if (recLen == 0) {
            	goMain();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 跳转页面
     */
    protected void goMain() {
        //跳转
        SharePreferenceUtils Sus = new SharePreferenceUtils(AdvertisementActivity.this);
        String city = Sus.getString("userSelectedCity", "");
        String address = Sus.getString("userSelectedAddress", "");
        // An empty saved city, which is also the default when nothing is stored, sends the user to
        // CityListActivity with type "start". Otherwise the main screen opens with the saved city
        // and address.
        if (!StringUtils.isEmpty(city)) {
            LoginUtils.gotoMain(AdvertisementActivity.this, city, address);
            finish();
        } else {
            myIntent = new Intent(AdvertisementActivity.this, CityListActivity.class);
            myIntent.putExtra("type", "start");
            startActivity(myIntent);
            finish();
        }

    }

    /**
     * 获取广告
     */
    private void getrecommend() {
        // Sends type "100" and the preset city; province and county are never assigned, so they go
        // as null.
        ApiHomeActions.getAdvertisement(type, province, city, county, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("启动页广告" + responseInfo.result.toString());
                Gson gson = new Gson();
                AdvertisementBean bean = gson.fromJson(responseInfo.result, AdvertisementBean.class);
                // A status of 1 means success; only the first item's image is loaded, and Glide
                // shows the guidepage drawable if that load fails.
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            Glide.with(mContext)
                                    .load(bean.getData().get(0).getImageUrl())
                                    .error(R.drawable.guidepage)
                                    .into(iv_main);
                        }

                    }
                } else {
                    // Any other status shows the server's error text, and the default image stays
                    // in place.
                    ToastUtil.showToast(AdvertisementActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(AdvertisementActivity.this, "网络连接失败，请稍后再试！");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending tick from calling goMain after the activity is gone, for example when
        // the user backs out early.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
