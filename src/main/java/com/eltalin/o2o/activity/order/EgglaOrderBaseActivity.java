/*
 * Abstract base for order screens: onCreate sets the subclass layout, binds the title bar views
 * only when isHaveTitle returns true, hides the soft keyboard, then calls initView and initData in
 * that order. The title helpers re-check isHaveTitle and do nothing when it is false, because the
 * title views were never looked up in that case.
 */
package com.eltalin.o2o.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.common.base.BaseActivity;
import com.eltalin.signin.R;

public abstract class EgglaOrderBaseActivity extends BaseActivity {
    /**
     *  控件
     */
    private RelativeLayout mLayoutTitle;
    private ImageView mTvBack;
    private TextView mTvTitle;

    /**
     *  内容视图
     */
    @LayoutRes
    protected abstract int getLayoutId();
    protected abstract boolean isHaveTitle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called before any view lookup, so subclasses must return a fixed layout
        // without depending on their own views.
        setContentView(getLayoutId());
        if (isHaveTitle()){
            mLayoutTitle = (RelativeLayout) findViewById(R.id.layout_head);
            mTvBack = (ImageView) findViewById(com.melladex.yunsong.R.id.tv_back);
            mTvBack.setVisibility(View.VISIBLE);
            mTvTitle = (TextView) findViewById(com.melladex.yunsong.R.id.eggla_fragment_orderlist_title);
            mTvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Keyboard stays hidden on entry even if the layout contains an input field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
        initData();
    }

    /**
     * isHaveTitle must return the same value every time; if it turns true after onCreate, these
     * helpers hit unbound null views.
     */
    protected void setBackIcon(@DrawableRes int icon){
        if (isHaveTitle()){
            mTvBack.setImageResource(icon);
        }
    }
    protected void setTitleBg(@ColorRes int color){
        if (isHaveTitle()){
            mLayoutTitle.setBackgroundColor(getResources().getColor(color));
        }
    }
    protected void setCurrentTitle(String title){
        if (isHaveTitle()){
            mTvTitle.setText(title);
        }
    }
    protected void isShowBack(boolean isShow){
        if (isHaveTitle()){
            mTvBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
    protected Intent getStartIntent(Class<?> clazz){
        return new Intent(this,clazz);
    }
}
