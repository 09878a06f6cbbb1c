/*
 * Shows a title bar and places an EasyInfoNoticeFragment into the screen's FrameLayout container
 * when initData runs. The fragment presents the type of post to choose. initView binds the
 * container, and the fragment is added only after the title is set.
 */
package com.eltalin.easyinfo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.fragment.EasyInfoNoticeFragment;

/**
 * @description 发布信息页面
 */

public class EasyInfoAddInfoActicity extends EasyInfoBaseActivity {

    private FrameLayout easyinfoActivityFragmentcontainerFlContainer;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_addinfo;
    }

    @Override
    public void initView() {
        easyinfoActivityFragmentcontainerFlContainer = (FrameLayout) findViewById(R.id.easyinfo_activity_fragmentcontainer_fl_container);
    }

    @Override
    public void initData() {
        setCurrentTitle(R.string.Please_select_the_type_of_post);
        setTitleTextColor(R.color.black);
        setTitleBg(R.color.white);
        setBackIcon(R.drawable.easyinfo_ic_back_black);

        initFragment();
    }

    /**
     * replace swaps out any fragment already in the container, so a second call leaves one
     * EasyInfoNoticeFragment, not two. commit runs asynchronously, so the fragment appears a
     * moment later, not within this call.
     */
    private void initFragment(){
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        EasyInfoNoticeFragment easyInfoNoticeFragment = new EasyInfoNoticeFragment();
        fragmentTransaction.replace(R.id.easyinfo_activity_fragmentcontainer_fl_container, easyInfoNoticeFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
