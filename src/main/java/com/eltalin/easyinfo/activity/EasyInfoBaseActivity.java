/*
 * Base for the module's screens: onCreate inflates the subclass's layout, optionally wires a
 * shared header, and then calls initView and initData in that order. Each subclass chooses the
 * layout and whether the header exists. The header setters touch views only when isHaveTitle is
 * true, because the header fields are assigned only in that case.
 */
package com.eltalin.easyinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.common.base.BaseActivity;
import com.eltalin.easyinfo.R;

/**
 * Base
 */
public abstract class EasyInfoBaseActivity extends BaseActivity
{
    /**
     * These stay null unless isHaveTitle returns true during onCreate; every setter below depends
     * on that guard.
     */
    private ImageView mTvBack;
    private TextView mTvTitle;
    private RelativeLayout mTitleLayout;

    /**
     * 初始化布局
     *
     * @return
     */
    @LayoutRes
    protected abstract int getLayoutId();


    /**
     * true 使用该基类中抽取的头部
     * false 不使用
     *
     * @return
     */
    protected abstract boolean isHaveTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById, both here and in the subclass's
        // initView.
        setContentView(getLayoutId());
        if (isHaveTitle())
        {
            // When the header is enabled, the layout from getLayoutId must contain img_back,
            // tv_main_title and layout_head; if a lookup returns null, setVisibility on the back
            // view throws.
            mTvBack = findViewById(R.id.img_back);
            mTvBack.setVisibility(View.VISIBLE);
            mTvTitle = findViewById(R.id.tv_main_title);
            mTitleLayout = findViewById(R.id.layout_head);
            mTvBack.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The back icon behaves like the system back key.
                    onBackPressed();
                }
            });
        }
        // initView runs before initData, so subclasses can bind views first and fill them
        // afterwards; header setters called from either method find the header already bound.
        initView();//初始化view
        initData();//初始化数据
    }


    /**
     * 设置标题
     *
     * @param title
     */
    protected void setCurrentTitle(String title)
    {
        // isHaveTitle is evaluated again on each call, so it must return the same value it
        // returned during onCreate.
        if (isHaveTitle())
        {
            mTvTitle.setText(title);
        }
    }

    /**
     * 设置标题
     *
     * @param stringDd
     */
    protected void setCurrentTitle(@StringRes int stringDd)
    {
        if (isHaveTitle())
        {
            mTvTitle.setText(getResources().getString(stringDd));
        }
    }

    /**
     * 设置标题文字颜色
     * @param color
     */
    protected void setTitleTextColor( @ColorRes int color)
    {
        if (isHaveTitle())
        {
            mTvTitle.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * 是否显示title
     *
     * @param isShow true 显示 false 不显示
     */
    protected void isShowTitle(boolean isShow)
    {
        if (isHaveTitle())
        {
            mTitleLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否显示返回按钮
     *
     * @param isShow true 显示 false 不显示
     */
    protected void isShowBack(boolean isShow)
    {
        if (isHaveTitle())
        {
            mTvBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置返回按钮图标
     */
    protected void setBackIcon(@DrawableRes int icon)
    {
        if (isHaveTitle())
        {
            mTvBack.setImageResource(icon);
        }
    }

    /**
     * 设置标题的背景色
     */
    protected void setTitleBg(@ColorRes int color)
    {
        if (isHaveTitle())
        {
            mTitleLayout.setBackgroundColor(getResources().getColor(color));
        }
    }

    /**
     * Builds an explicit intent that targets the given activity class in this app.
     */
    protected Intent getStartIntent(Class<?> classname)
    {
        return new Intent(this, classname);
    }
}
