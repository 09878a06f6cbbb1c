/*
 * Shows four order lists as web pages in a swipeable pager with a radio tab bar above it. onCreate
 * binds the views, then builds the four web fragments, then wires the tabs, and that order matters
 * because initData and initListener use the fields initView fills. Each fragment gets the same
 * relative page with a different type number and the stored access token in its query. The radio
 * group and the pager drive each other: checking a tab moves the pager and restyles the tab
 * backgrounds, and a swipe checks the matching tab, which runs that same restyling.
 */
package com.eltalin.o2o.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.TagAliasCallback;

import com.melladex.yunsong.R;
import com.common.webView.WebViewFragment;
import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.base.BaseFragmentActivity;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.o2o.app.SystemBarTintManagerV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PaotuiOrderListActivity extends BaseFragmentActivity {

    private RadioGroup radioGroup;
    private ViewPager vp_content;
    private RadioButton rb_paotui,rb_huoyun,rb_daigou,rb_bangban;
    private SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paotui_order_list);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        rb_paotui = (RadioButton) findViewById(R.id.rb_paotui);
        rb_huoyun = (RadioButton) findViewById(R.id.rb_huoyun);
        rb_daigou = (RadioButton) findViewById(R.id.rb_daigou);
        rb_bangban = (RadioButton) findViewById(R.id.rb_bangban);

        TextView tv_back = (TextView) findViewById(R.id.tv_back);
        TextView tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_title.setText("订单");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        // The token is read once here, so a token that changes while this screen is open does not
        // reach the URLs already built. A null token becomes the text null in every query.
        String token = SharePreferenceMethodUtils.getAccessToken();
        WebViewFragment paotui = new WebViewFragment();
        Bundle paotuiBudle = new Bundle();
        // All four bundles share the same flags and differ only in type. The pager index comes
        // from the order of fragments.add below, not from type: paotui is type 1 at index 0,
        // huoyun type 4 at index 1, daigou type 2 at index 2 and bangban type 3 at index 3.
        paotuiBudle.putString("url", "paotui/index.html?token=" + token + "&page=orderList&type=1&u="+ApiConstants.base_host);
        paotuiBudle.putInt("isNet", 0);
        paotuiBudle.putInt("needLocation", 0);
        paotuiBudle.putInt("notShowTitle", 1);
        paotui.setArguments(paotuiBudle);

        WebViewFragment huoyun = new WebViewFragment();
        Bundle huoyunBudle = new Bundle();
        huoyunBudle.putString("url", "paotui/index.html?token=" + token + "&page=orderList&type=4&u="+ApiConstants.base_host);
        huoyunBudle.putInt("isNet", 0);
        huoyunBudle.putInt("needLocation", 0);
        huoyunBudle.putInt("notShowTitle", 1);
        huoyun.setArguments(huoyunBudle);

        WebViewFragment bangban = new WebViewFragment();
        Bundle bangbanBudle = new Bundle();
        bangbanBudle.putString("url",  "paotui/index.html?token=" + token + "&page=orderList&type=3&u="+ApiConstants.base_host);
        bangbanBudle.putInt("isNet", 0);
        bangbanBudle.putInt("needLocation", 0);
        bangbanBudle.putInt("notShowTitle", 1);
        bangban.setArguments(bangbanBudle);

        WebViewFragment daigou = new WebViewFragment();
        Bundle daigouBudle = new Bundle();
        daigouBudle.putString("url",  "paotui/index.html?token=" + token + "&page=orderList&type=2&u="+ApiConstants.base_host);
        daigouBudle.putInt("isNet", 0);
        daigouBudle.putInt("needLocation", 0);
        daigouBudle.putInt("notShowTitle", 1);
        daigou.setArguments(daigouBudle);

        // This add order defines the indices that the radio listener and onPageSelected switch on.
        // Changing it means changing both switches to match.
        fragments.add(paotui);
        fragments.add(huoyun);
        fragments.add(daigou);
        fragments.add(bangban);
        vp_content.setAdapter(new MainFragmentAdapter(
                getSupportFragmentManager(), fragments));
        vp_content.setOnPageChangeListener(new TabOnPageChangeListener());
        vp_content.setCurrentItem(0);
        // With four pages, a limit of 4 keeps every other page alive around the current one, so no
        // web fragment is torn down and reloaded when switching tabs.
        vp_content.setOffscreenPageLimit(4);

    }

    /**
     * Maps a result code to a log text and prints it. Code 0 prints the success text twice, once
     * bare and once with the prefix. Code 6002 gets the timeout text, and any other code prints
     * the number itself.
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

    private void initListener() {
        // The tab is checked before the listener is attached, so this first selection does not run
        // the background swap, and the starting tab backgrounds come from the layout.
        radioGroup.check(R.id.rb_paotui);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case moves the pager and gives only the chosen button the highlighted
                // drawable, with white on the other three. Moving the pager fires onPageSelected,
                // which calls setChecked on the button that is already checked; that changes
                // nothing, so the round trip stops there.
                switch (checkedId) {
                    case R.id.rb_paotui:
                        vp_content.setCurrentItem(0);
                        rb_paotui.setBackground(getResources().getDrawable(R.drawable.amap_navi_lbs_sou13));
                        rb_huoyun.setBackground(getResources().getDrawable(R.color.white));
                        rb_daigou.setBackground(getResources().getDrawable(R.color.white));
                        rb_bangban.setBackground(getResources().getDrawable(R.color.white));
                        break;
                    case R.id.rb_huoyun:
                        vp_content.setCurrentItem(1);
                        rb_paotui.setBackground(getResources().getDrawable(R.color.white));
                        rb_huoyun.setBackground(getResources().getDrawable(R.drawable.amap_navi_lbs_sou13));
                        rb_daigou.setBackground(getResources().getDrawable(R.color.white));
                        rb_bangban.setBackground(getResources().getDrawable(R.color.white));
                        break;
                    case R.id.rb_daigou:
                        vp_content.setCurrentItem(2);
                        rb_paotui.setBackground(getResources().getDrawable(R.color.white));
                        rb_huoyun.setBackground(getResources().getDrawable(R.color.white));
                        rb_daigou.setBackground(getResources().getDrawable(R.drawable.amap_navi_lbs_sou13));
                        rb_bangban.setBackground(getResources().getDrawable(R.color.white));
                    break;
                    case R.id.rb_bangban:
                        vp_content.setCurrentItem(3);
                        rb_paotui.setBackground(getResources().getDrawable(R.color.white));
                        rb_huoyun.setBackground(getResources().getDrawable(R.color.white));
                        rb_daigou.setBackground(getResources().getDrawable(R.color.white));
                        rb_bangban.setBackground(getResources().getDrawable(R.drawable.amap_navi_lbs_sou13));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only page selection is handled, and the scroll callbacks are left empty.
     */
    private class TabOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Checking a button fires the radio group listener, so a swipe to page 2 checks
            // rb_daigou and that listener then gives it the highlighted background. The default
            // branch covers indices outside 0 to 3, which four pages cannot produce.
            switch (position) {
                case 0:
                    rb_paotui.setChecked(true);
                    break;
                case 1:
                    rb_huoyun.setChecked(true);
                    break;
                case 2:
                    rb_daigou.setChecked(true);
                    break;
                case 3:
                    rb_bangban.setChecked(true);
                    break;

                default:
                    break;
            }
        }

    }

}
