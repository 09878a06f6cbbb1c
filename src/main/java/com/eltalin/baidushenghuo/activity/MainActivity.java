/*
 * Hosts the three-tab main screen: a radio group switches a view pager holding the home,
 * restaurant and mine fragments, and the home fragment receives the city and address from the
 * launch intent. On creation it also fetches server settings into shared preferences and replaces
 * the locally stored advertisement with the first one returned. When a user name is stored, it
 * registers that name as a push alias with the user type as tag, and it runs a version check. The
 * back key sends the app to the launcher instead of closing this activity.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.common.CheckVersionV2.CheckVersion;
import com.common.CheckVersionV2.VersionCallBackInterface;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseFragmentActivity;
import com.eltalin.baidushenghuo.bean.AdvertisementBean;
import com.eltalin.baidushenghuo.bean.AdvertisementTabelBean;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.fragment.HomeFragment;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.baidushenghuo.fragment.MineFragment;
import com.eltalin.baidushenghuo.fragment.RestaurantFragment;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.NopreloadAndNoScrollViewPager;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
* @文件名：MainActivity.java
* @功能描述(大致功能):MainActivity
*/
public class MainActivity extends BaseFragmentActivity {

    private RadioGroup radioGroup;
    private NopreloadAndNoScrollViewPager vp_content;
    /**
     * type and city are fixed query values for getAdvertisement. Nothing in this class assigns
     * province or county, so they are sent as null.
     */
    private String type = "100";
    private String city = "济南";
    private String province;
    private String county;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SystemBarTintManager.setTranslucentStatus(this);
        // Order matters: initView must run first because initData uses vp_content, getSettings'
        // callback uses sharePreferenceUtils, and initListener uses radioGroup.
        initView();
        initData();
        initListener();
       getrecommend();

        // Exceptions are swallowed so that a push registration failure cannot stop startup.
        try {
            // 设置极光推送别名和标签
            if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                Set<String> set = new HashSet<>();
                // Appending "" converts the user type to a string, so the tag set holds exactly
                // one element.
                set.add(SharePreferenceMethodUtils.getShareUserType() + "");
                JPushInterface.setAliasAndTags(getApplicationContext(), SharePreferenceMethodUtils.getShareUserName(), set, mAliasCallback);
            }
        }catch (Exception e){}

        // Every callback is empty, so nothing here reacts to the check's outcome.
        new CheckVersion(this).getNewVersion(
                new VersionCallBackInterface() {

				    @Override
					public void onSuccess() {
					}
				    @Override
				    public void onFail () {
				    }

				    @Override
				    public void doSure() {
				        // 用户点击确定
				    }

				    @Override
				    public void doCancel() {
				        // 用户点击取消

				    }
				});

    }

    @Override
    public void initView() {
        // This must run before getSettings, whose asynchronous callback writes through this
        // instance.
        sharePreferenceUtils = new SharePreferenceUtils(this);

        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        vp_content = (NopreloadAndNoScrollViewPager) findViewById(R.id.vp_content);
    }

    @Override
    public void initData() {
        // The request is asynchronous; the settings are stored later, after the pager is already
        // built.
        getSettings();
        String address = getIntent().getStringExtra("address");
        // This local variable hides the city field, so the intent's city reaches only the home
        // fragment, never the advertisement request.
        String city = getIntent().getStringExtra("city");
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        // If the intent lacks an extra, null is stored in the bundle under that key.
        bundle.putSerializable("city", city);
        bundle.putSerializable("address", address);
        homeFragment.setArguments(bundle);
        List<Fragment> pagerList = new ArrayList<>();
        // The list order fixes the pager indices 0, 1 and 2 that the radio listener switches
        // between.
        pagerList.add(homeFragment);
        pagerList.add(new RestaurantFragment());
        pagerList.add(new MineFragment());
        vp_content.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), pagerList));
        vp_content.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every fragment alive once it has been created.
        vp_content.setOffscreenPageLimit(3);
    }

    private void initListener() {
        // Checking the home button before attaching the listener means the initial check does not
        // trigger setCurrentItem.
        radioGroup.check(R.id.rb_home);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // rb_home maps to page 0, rb_shop_car to page 1 (the restaurant fragment) and
                // rb_mine to page 2; any other id is ignored.
                switch (i) {
                    case R.id.rb_home: {
                        vp_content.setCurrentItem(0);
                    }
                    break;
                    case R.id.rb_shop_car:
                        vp_content.setCurrentItem(1);
                        break;
                    case R.id.rb_mine:
                        vp_content.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * This field is assigned in initView and read by the getSettings callback.
     */
    private SharePreferenceUtils sharePreferenceUtils;

    private void getSettings() {

        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                SettingsBean bean = gson.fromJson(responseInfo.result, SettingsBean.class);
                // Only status 1 stores the settings. Each value is turned into a string with + ""
                // except deliveryRange, which is stored as an int.
                if (1 == bean.getStatus()) {

                    sharePreferenceUtils.putString("urgentDeliveryPrice", bean.getInfo().getUrgentDeliveryPrice() + "");
                    sharePreferenceUtils.putInt("deliveryRange", bean.getInfo().getDeliveryRange());// 发货范围
                    sharePreferenceUtils.putString("HASOEDER", bean.getInfo().getHasOrder() + "");
                    sharePreferenceUtils.putString("shopDeliveryPriceType", bean.getInfo().getShopDeliveryPriceType() + "");//店铺配送方式

                    sharePreferenceUtils.putString("awardAndSaleModel", bean.getInfo().getAwardAndSaleModel() + "");//店铺满减活动是否显示
                    sharePreferenceUtils.putString("isShowZhekouTip", bean.getInfo().isShowZhekouTip + "");//店铺折扣规则是否显示
                } else {
                    ToastUtil.showToast(MainActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(MainActivity.this, e.getMessage());
            }
        });
    }

    private void getrecommend() {
        // The stored advertisements are cleared before the request, so after a failure or an empty
        // result none remain.
        SysDBUtils.getInstance().cleartAdvertisementBeanList();

        ApiHomeActions.getAdvertisement(type, province, city, county, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                DebugUtils.print("启动页广告" + responseInfo.result.toString());


                Gson gson = new Gson();
                AdvertisementBean bean = gson.fromJson(responseInfo.result, AdvertisementBean.class);

                if (1 == bean.getStatus()) {
                    // Only the first returned advertisement is copied into the table bean and
                    // saved.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        AdvertisementTabelBean advertisementTabelBean = new AdvertisementTabelBean();
                        advertisementTabelBean.setImageUrl(bean.getData().get(0).getImageUrl());
                        advertisementTabelBean.setDescs(bean.getData().get(0).getDescs());
                        advertisementTabelBean.setType(bean.getData().get(0).getType());
                        advertisementTabelBean.setIsLink(bean.getData().get(0).getIsLink());
                        advertisementTabelBean.setLink(bean.getData().get(0).getLink());
                        advertisementTabelBean.setLinkType(bean.getData().get(0).getLinkType());
                        SysDBUtils.getInstance().saveAdvertisementBean(advertisementTabelBean);
                    }

                } else {
                    ToastUtil.showToast(MainActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(MainActivity.this, "网络连接失败，请稍后再试！");
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 监控/拦截/屏蔽返回键
                // Starting the home-category intent shows the launcher, and returning true
                // consumes the key so this activity is not finished.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 is success and 6002 is a timeout; every result ends in the "极光error" print,
            // so success is printed twice.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    System.out.println(logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
            System.out.println("极光error ："+logs);
        }
    };

}
