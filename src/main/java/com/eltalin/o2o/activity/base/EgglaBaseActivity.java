/*
 * Base screen for activities that share a common title bar. On creation it sets the subclass
 * layout and makes the status bar white in light mode. When isHaveTitle() is true, it finds the
 * title-bar views and wires the back icon to onBackPressed. It then hides the soft keyboard and
 * calls initView followed by initData, so subclass setup runs with views already in place. The
 * protected setters each check isHaveTitle() again, because the title fields stay null when there
 * is no title bar; a title-less subclass can call them safely as no-ops.
 */
package com.eltalin.o2o.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.melladex.yunsong.R;
import com.eltalin.common.base.BaseActivity;

/**
 * 公用父类activity
 * eggla base activity
 */

public abstract class EgglaBaseActivity extends BaseActivity {
    private RelativeLayout mLayoutTitle;
    private ImageView mTvBack;
    private ImageView mImgRight;
    private TextView mTvFTitle;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, because they search the
        // view tree it creates.
        setContentView(getLayoutId());
        setStatusBarColor(R.color.white, true);

        // The lookups run only for titled screens. The subclass layout must then contain every one
        // of these ids, otherwise mTvBack is null and setVisibility throws.
        if (isHaveTitle()) {
            mLayoutTitle = (RelativeLayout) findViewById(R.id.layout_head);
            mTvBack = (ImageView) findViewById(R.id.tv_back);
            mImgRight = (ImageView) findViewById(R.id.eggla_layout_title_img_right);
            mTvFTitle = (TextView) findViewById(R.id.eggla_fragment_orderlist_ftitle);
            // The back icon starts visible; isShowBack(false) can hide it later.
            mTvBack.setVisibility(View.VISIBLE);
            mTvTitle = (TextView) findViewById(R.id.eggla_fragment_orderlist_title);
            mTvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        //关闭页面键盘遮挡输入框的问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // These run after the title views are bound, so title setters called from initView or
        // initData reach real views.
        initView();
        initData();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * This must return the same value on every call. The setters trust it to mean the title fields
     * were assigned in onCreate.
     */
    protected abstract boolean isHaveTitle();

    /**
     * 设置自定义的后退按钮icon
     *
     * @param icon 资源
     */
    protected void setBackIcon(@DrawableRes int icon) {
        if (isHaveTitle()) {
            mTvBack.setImageResource(icon);
        }
    }

    /**
     * 设置自定义的右侧按钮icon
     *
     * @param icon 资源
     */
    protected void setRightIcon(@DrawableRes int icon) {
        if (isHaveTitle()) {
            mImgRight.setImageResource(icon);
        }
    }


    /**
     * 设置标题栏背景颜色
     */
    protected void setTitleBg(@ColorRes int color) {
        if (isHaveTitle()) {
            // The color resource id is resolved to an actual color value before it is applied as
            // the bar background.
            mLayoutTitle.setBackgroundColor(getResources().getColor(color));
        }
    }

    /**
     * 设置标题标题内容
     */
    protected void setCurrentTitle(String title) {
        if (isHaveTitle()) {
            mTvTitle.setText(title);
        }
    }

    /**
     * 设置标题标题内容
     */
    protected void setCurrentTitle(@StringRes int title) {
        if (isHaveTitle()) {
            mTvTitle.setText(title);
        }

    }

    /**
     * 设置标题标题颜色
     */
    protected void setTitleTextColor(@ColorRes int color) {
        if (isHaveTitle()) {
            mTvTitle.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * 设置FTitle内容
     */
    protected void setFTitle(String title, View.OnClickListener onClickListener) {
        if (isHaveTitle()) {
            mTvFTitle.setText(title);
            mTvFTitle.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置FTitle内容
     */
    protected void setFTitle(@StringRes int title, View.OnClickListener onClickListener) {
        if (isHaveTitle()) {
            mTvFTitle.setText(title);
            mTvFTitle.setOnClickListener(onClickListener);
        }
    }


    /**
     * 设置状态栏颜色
     *
     * @param colorRes  状态栏颜色
     * @param isLight   状态栏字体是否高亮
     */
    private void setStatusBarColor(@ColorRes int colorRes, boolean isLight) {
        BarUtils.setStatusBarColor(this, getResources().getColor(colorRes),1);
        BarUtils.setStatusBarLightMode(this, isLight);
    }


    /**
     * 是否显示后退按钮
     */
    protected void isShowBack(boolean isShow) {
        if (isHaveTitle()) {
            mTvBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否显示右侧图标
     */
    protected void isShowRightIcon(boolean isShow) {
        if (isHaveTitle()) {
            mImgRight.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * set right icon clicklistener
     *
     * @param onClickListener
     */
    protected void setRightIconClickListener(View.OnClickListener onClickListener) {
        if (isHaveTitle()) {
            mImgRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * Builds an explicit intent with this activity as the context, ready to start the given
     * activity class.
     */
    protected Intent getStartIntent(Class<?> clazz) {
        return new Intent(EgglaBaseActivity.this, clazz);
    }
}
