/*
 * Hosts the five main tabs (home, cart, order, message and mine), each a fragment in a view pager
 * that a radio group switches. onCreate looks up the views, builds the pages from the city and
 * address extras of the launching intent, and wires the radio buttons. It then refreshes the
 * stored start-screen advertisement and sets the stored user name as the push alias, with the user
 * type as a tag. Last, it starts a version check. The ad request clears the local ad table before
 * fetching, and StartActivity later reads the first stored entry back. The back key is redirected
 * to the home screen, so this activity stays alive.
 */
package com.eltalin.baidushenghuo.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.common.CheckVersionV2.CheckVersion;
import com.common.CheckVersionV2.VersionCallBackInterface;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.base.BaseFragmentActivity;
import com.eltalin.baidushenghuo.bean.AdvertisementBean;
import com.eltalin.baidushenghuo.bean.AdvertisementTabelBean;
import com.eltalin.baidushenghuo.fragment.HomeFragment;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.baidushenghuo.fragment.MessageFragment;
import com.eltalin.baidushenghuo.fragment.MineFragment;
import com.eltalin.baidushenghuo.fragment.OrderFragment;
import com.eltalin.baidushenghuo.fragment.ShopCarFragment;
import com.eltalin.baidushenghuo.utils.NopreloadAndNoScrollViewPager;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.common.SysSettingUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainBaseActivity extends BaseFragmentActivity {
    private RadioGroup radioGroup;

    /**
     * Holds the pages in the order home, cart, order, message, mine; each index must match the
     * radio button mapped to it in initListener.
     */
    private NopreloadAndNoScrollViewPager vp_content;
    private SharePreferenceUtils sharePreferenceUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // initView must run first because initData and initListener use the pager and radio group
        // it looks up, and they would throw a NullPointerException on unset fields.
        initView();
        initData();
        initListener();
        getStartAdImage();
        try {
        // Runs only when a user name is stored: the name becomes the push alias and the user type,
        // turned into a string, becomes the single tag. Any exception here is caught, so start-up
        // goes on.
        if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getShareUserName())) {
            Set<String> tag = new HashSet();
            tag.add(SharePreferenceMethodUtils.getShareUserType() + "");
            JPushInterface.setAliasAndTags(getApplicationContext(), SharePreferenceMethodUtils.getShareUserName(), tag, mAliasCallback);
        }
        }catch (Exception e){

        }
        // Every callback is empty, so this activity does not react to the outcome of the version
        // check.
        CheckVersion checkVersion= new CheckVersion(this);
         checkVersion.getNewVersion(new VersionCallBackInterface() {
             @Override
             public void onSuccess() {

             }

             @Override
             public void onFail() {

             }

             @Override
             public void doSure() {

             }

             @Override
             public void doCancel() {

             }
         });

    }

    @Override
    public void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        vp_content = (NopreloadAndNoScrollViewPager) findViewById(R.id.vp_content);
    }

    /**
     * 获取开屏广告
     */
    private void getStartAdImage() {
        // The table is cleared before the request. If the request fails or returns no usable data,
        // no ad stays stored, and StartActivity's next launch finds an empty list and loads no ad
        // image.
        SysDBUtils.getInstance().cleartAdvertisementBeanList();
        ApiHomeActions.getAdvertisement("100", "", "济南", "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    AdvertisementBean    mAdvertisementBean = new Gson().fromJson(responseInfo.result, AdvertisementBean.class);
                    if (mAdvertisementBean != null) {
                        // Status 1 counts as success; any other status shows the server's error
                        // text as a toast.
                        if (1 == mAdvertisementBean.getStatus()) {
                            // Only the first entry of the data list is copied into a table row and
                            // saved. Later entries are dropped, and an empty list or a null first
                            // entry stores nothing.
                            if (ValidateUtil.isAbsList(mAdvertisementBean.getData()) && mAdvertisementBean.getData().get(0) != null) {
                                AdvertisementTabelBean advertisementTabelBean =new AdvertisementTabelBean();
                                advertisementTabelBean.setImageUrl(mAdvertisementBean.getData().get(0).getImageUrl());
                                advertisementTabelBean.setDescs(mAdvertisementBean.getData().get(0).getDescs());
                                advertisementTabelBean.setType(mAdvertisementBean.getData().get(0).getType());
                                advertisementTabelBean.setIsLink(mAdvertisementBean.getData().get(0).getIsLink());
                                advertisementTabelBean.setLink(mAdvertisementBean.getData().get(0).getLink());
                                advertisementTabelBean.setLinkType(mAdvertisementBean.getData().get(0).getLinkType());
                                SysDBUtils.getInstance().saveAdvertisementBean(advertisementTabelBean);
                            }
                        } else {
                            ToastUtil.showToast((MainBaseActivity.this), (mAdvertisementBean.getError()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On network failure only a toast is shown; nothing is stored, because the table
                // was already cleared.
                ToastUtil.showToast(MainBaseActivity.this, "网络连接失败，请稍后再试！");

            }
        });
    }

    @Override
    public void initData() {
        SysSettingUtils.getSetting(this);
        SysSettingUtils.getSettingMobile(this);
        // A missing extra gives null, which is still put into the bundle under the same key for
        // HomeFragment.
        String city = getIntent().getStringExtra("city");
        String address = getIntent().getStringExtra("address");
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("city", city);
        bundle.putSerializable("address", address);
        homeFragment.setArguments(bundle);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(new ShopCarFragment());
        fragments.add(new OrderFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
        // The list order fixes the page indexes 0 to 4 that the radio listener selects.
        vp_content.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments));
        vp_content.setCurrentItem(0);
        // With five pages, a limit of 5 covers all four pages besides the current one.
        vp_content.setOffscreenPageLimit(5);
    }

    private void initListener() {
        // The home button is checked before the listener is attached, so this first check triggers
        // no page change or event.
        radioGroup.check(R.id.rb_home);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home:
                        vp_content.setCurrentItem(0);

                        break;
                    case R.id.rb_shop_car:
                        vp_content.setCurrentItem(1);

                        break;
                    case R.id.rb_order:
                        // Posts a CommonEvent with code 23 on the default bus before switching to
                        // the order page, so subscribers can act on it.
                        EventBus.getDefault().post(new CommonEvent(23));
                        vp_content.setCurrentItem(2);

                        break;
                    case R.id.rb_message:
                        vp_content.setCurrentItem(3);

                        break;
                    case R.id.rb_mine:
                        vp_content.setCurrentItem(4);

                        break;
                }
            }
        });
    }

    /**
     * Receives the push SDK's result for setAliasAndTags. Code 0 is success and 6002 is logged as
     * a timeout. Every outcome is only printed to standard output, and nothing is retried.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键回到桌面，不关闭主页
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The home category with FLAG_ACTIVITY_CLEAR_TOP brings the launcher forward.
            // Returning true consumes the key, so this activity is not finished.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
