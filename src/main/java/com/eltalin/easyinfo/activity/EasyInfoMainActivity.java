/*
 * Builds a three-tab screen (home, notice, mine) on a pager that the user cannot swipe, driven by
 * a custom bottom tab bar. During setup it reads a base host, a banner flag, location parts and
 * user details from the launching Intent and stores them through EasyInfoDatasUtil. If any
 * location part is missing, it opens a province chooser. initData relies on the views found in
 * initView and builds the tab labels and titles before initTabs and the tab listener use them by
 * index.
 */
package com.eltalin.easyinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.adapter.EasyInfoFragmentAdapter;
import com.eltalin.easyinfo.api.EasyInfoApiConstans;
import com.eltalin.easyinfo.fragment.EasyInfoHomeFragment;
import com.eltalin.easyinfo.fragment.EasyInfoMineFragment;
import com.eltalin.easyinfo.fragment.EasyInfoNoticeFragment;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.widget.EasyInfoNoScrollViewPager;
import com.eltalin.easyinfo.widget.EasyTabLayout;

import java.util.ArrayList;

/**
 * 便捷信息 主窗口
 */
public class EasyInfoMainActivity extends EasyInfoBaseActivity {


    /**
     * Holds the three fragments; its page changes only come from tab selection in initListener.
     */
    private EasyInfoNoScrollViewPager activityEasyinfoMainVpContainer;
    private EasyTabLayout activityEasyinfoMainTablayout;
    private ArrayList<Fragment> mFragments;


    /**
     * Index i of each icon array, of mTabs and of mTitles describes the same tab, so all must stay
     * three long and in the same order.
     */
    private int[] mDefaultIcons = {
            R.drawable.easyinfo_icon_home,
            R.drawable.easyinfo_icon_add,
            R.drawable.easyinfo_tab_f03};
    private int[] mSelectIcons = {
            R.drawable.easyinfo_icon_home_on,
            R.drawable.easyinfo_icon_add,
            R.drawable.easyinfo_tab_f03_on
    };
    private String[] mTabs;
    private String[] mTitles;


    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_main;
    }

    @Override
    public void initView() {
        activityEasyinfoMainVpContainer = (EasyInfoNoScrollViewPager) findViewById(R.id.activity_easyinfo_main_vp_container);
        activityEasyinfoMainTablayout = (EasyTabLayout) findViewById(R.id.activity_easyinfo_main_tablayout);
    }

    @Override
    public void initData() {
        initLocationDatas();
        //底部tablayout
        mTabs = new String[]{getResources().getString( R.string.easyinfo_main_home),
                getResources().getString(R.string.easyinfo_main_notice) ,
                getResources().getString(R.string.easyinfo_main_mine)};
        //titles
        mTitles = new String[]{getResources().getString( R.string.easyinfo_main_title_home),
                getResources().getString(R.string.easyinfo_main_title_notice) ,
                getResources().getString(R.string.easyinfo_main_title_mine)};
        // The first page starts with the back button and title bar hidden, matching how the
        // listener treats position 0.
        isShowBack(false);
        isShowTitle(false);
        initTabs();
        initFragments();
        initListener();
    }

  /**
   * A missing extra gives null, so every value read below may be null.
   */
  private void initLocationDatas() {
      Intent intent = getIntent();
      String  URL_Info = intent.getStringExtra("easyinfo_url");
      String  province = intent.getStringExtra("easyinfo_province");
      String  city = intent.getStringExtra("easyinfo_city");
      String  contry = intent.getStringExtra("easyinfo_county");
      String token = intent.getStringExtra("easyinfo_token");
      String userName = intent.getStringExtra("easyinfo_username");
      String userIcon = intent.getStringExtra("easyinfo_usericon");
      String phone = intent.getStringExtra("easyinfo_userphone");
      String  bannerFlag = intent.getStringExtra("easyinfo_bannerflag");
      //存储是否显示banner图
      EasyInfoDatasUtil.putBMXXShowBanner(bannerFlag);

      // The base host changes before initFragments creates the fragments.
      EasyInfoApiConstans.changeBaseHost(URL_Info);

      // All three location parts must be non-empty to be stored here; otherwise the chooser is
      // started on top, and this activity still finishes its setup.
      if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(contry)) {
          EasyInfoDatasUtil.putProvince(province);
          EasyInfoDatasUtil.putCity(city);
          EasyInfoDatasUtil.putContry(contry);
      }else{
          Intent provinceIntent = new Intent(this, EasyInfoChoiceProvinceActicity.class);
          startActivity(provinceIntent);
      }
      /**
       * 储存便捷信息存储的用户信息
       */
      EasyInfoDatasUtil.putProvince(province);
      EasyInfoDatasUtil.putCity(city);
      EasyInfoDatasUtil.putContry(contry);
      // User details are stored exactly as received, including null.
      EasyInfoDatasUtil.putToken(token);
      EasyInfoDatasUtil.putCurrentUserName(userName);
      EasyInfoDatasUtil.putUserIcon(userIcon);
      EasyInfoDatasUtil.putPhone(phone);
  }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stored location is blanked when this screen is destroyed.
        EasyInfoDatasUtil.putProvince("");
        EasyInfoDatasUtil.putCity("");
        EasyInfoDatasUtil.putContry("");
    }
    private void initListener() {
        activityEasyinfoMainTablayout.setOnTabSelectListener(new EasyTabLayout.OnTabSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // Tab 0 hides the title bar; any other tab shows it with its mTitles entry, e.g.
                // position 2 shows the mine title.
                if (position == 0){
                    isShowTitle(false);
                }else {
                    isShowTitle(true);
                }
                setCurrentTitle(mTitles[position]);
                // False switches pages without a scroll animation.
                activityEasyinfoMainVpContainer.setCurrentItem(position,false);
            }
        });
    }

    private void initFragments() {
        // The list is reused and cleared so a repeated call does not add the three fragments
        // twice.
        if (mFragments == null){
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        mFragments.add(new EasyInfoHomeFragment());
        mFragments.add(new EasyInfoNoticeFragment());
        mFragments.add(new EasyInfoMineFragment());
        activityEasyinfoMainVpContainer.setAdapter(new EasyInfoFragmentAdapter(getSupportFragmentManager(),mFragments));
        // A limit of 3 covers every page, so switching tabs keeps the existing fragments alive.
        activityEasyinfoMainVpContainer.setOffscreenPageLimit(3);

    }


    private void initTabs() {
        // Labels and both icon sets are passed together; mTabs must already be set.
        activityEasyinfoMainTablayout.setDatas(mTabs,mDefaultIcons,mSelectIcons);
    }


    /**
     * Only delegates; the view and data setup is reached through the overridden initView and
     * initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
