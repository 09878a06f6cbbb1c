/*
 * Base class for sign-in screens. A subclass supplies its layout and says whether it has a title
 * bar. onCreate sets the layout, wires the bar if present, then calls initView and initData in
 * that order. The protected helpers change the title, back button and right icon, and each does
 * nothing when isHaveTitle is false.
 */
package com.eltalin.signin.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.common.base.BaseActivity;
import com.eltalin.signin.R;

public abstract class SigninBaseActivity extends BaseActivity {
    private TextView mTvBack;
    private TextView mTvTitle;
    private ImageView mImageRightIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below and before initView, or those
        // lookups would find no views.
        setContentView(getLayoutId());
        // The title views are looked up only here, so isHaveTitle must return the same value for
        // the whole activity. The helpers call it again and would use null fields if it switched
        // to true later.
        if (isHaveTitle()) {
            mTvBack = (TextView) findViewById(R.id.tv_back);
            mTvBack.setVisibility(View.VISIBLE);
            mTvTitle = (TextView) findViewById(R.id.tv_main_title);
            mImageRightIcon = (ImageView) findViewById(R.id.tv_main_title_img_right);
            mTvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        initView();
        initData();
    }

    /**
     * 设置右侧按钮的图标
     *
     * @param res   图片资源
     * @param click 点击事件
     */
    protected void setRightIcon(@DrawableRes int res, View.OnClickListener click) {
        if (isHaveTitle()) {
            mImageRightIcon.setImageResource(res);
            // With a null listener the icon changes, but any listener set earlier stays attached.
            if (click != null) {
                mImageRightIcon.setOnClickListener(click);
            }
        }
    }

    /**
     * 是否隐藏右侧按钮ICON
     *
     * @param isShow true显示 false隐藏
     */
    protected void isShowRightIcon(boolean isShow) {
        if (isHaveTitle()) {
            if (isShow) {
                mImageRightIcon.setVisibility(View.VISIBLE);
            } else {
                // GONE is used rather than INVISIBLE, so the icon's space in the title bar is
                // freed.
                mImageRightIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置当前标题内容
     */
    protected void setCurrentTitle(String text) {
        if (isHaveTitle()) {
            mTvTitle.setText(text);
        }
    }

    /**
     * 是否显示返回按钮
     *
     * @param isShow true显示 false隐藏
     */
    protected void isShowBack(boolean isShow) {
        if (isHaveTitle()) {
            if (isShow) {
                mTvBack.setVisibility(View.VISIBLE);
            } else {
                mTvBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取跳转Intent
     *
     * @param cls 传递一个Activity类型参数
     * @return 返回一个Intent
     */
    protected Intent getStartIntent(Class<?> cls) {
        return new Intent(this, cls);
    }

    /**
     * 根据当前的Activity 获取当前布局
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 是否使用Activity的标题
     *
     * @return true使用标题
     */
    protected abstract boolean isHaveTitle();
}
