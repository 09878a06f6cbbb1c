/*
 * A home header with a search bar and a message icon, each opening another screen when tapped. A
 * tap on the search bar always opens the search screen. A tap on the message icon checks the
 * stored access token: with a token it opens the message list, and without one it clears the
 * stored token and password and goes to login. The view registers with EventBus while attached,
 * and its event method and onRefresh do nothing.
 */
package com.eltalin.o2o.widget.meituan.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.activity.mine.MyMessageActivity;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.home.EgglaSearchActivity;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;

import de.greenrobot.event.EventBus;

public class MeiTuanHomeSearchView extends FrameLayout implements EgglaViewRefreshListener, View.OnClickListener {

    private RelativeLayout meituanViewHomeSearchRlSearch;
    private ImageView imgMessage;

    public MeiTuanHomeSearchView(@NonNull Context context) {
        this(context, null);
    }

    public MeiTuanHomeSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeiTuanHomeSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered before inflation. The isRegistered check in onAttachedToWindow stops a second
        // registration when the view is first attached.
        EventBus.getDefault().register(this);
        inflate(context, R.layout.meituan_view_home_search, this);
        initView();
        initListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach to pair with the constructor's register; a view re-attached later
        // is registered again in onAttachedToWindow.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    /**
     * An EventBus 2 subscriber method for CommonEvent on the main thread, which lets register
     * succeed; it ignores the events.
     */
    public void onEventMainThread(CommonEvent event) {
    }

    private void initListener() {
        // Both views share this class as their click listener, and onClick tells them apart by
        // view id.
        meituanViewHomeSearchRlSearch.setOnClickListener(this);
        imgMessage.setOnClickListener(this);
    }

    private void initView() {
        meituanViewHomeSearchRlSearch = findViewById(R.id.meituan_view_home_search_rl_search);
        imgMessage = findViewById(R.id.img_message);
    }

    /**
     * Refresh does nothing here, since this view loads no remote data.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids other than the two registered views fall
        // through to default and do nothing.
        switch (v.getId()) {
            case R.id.img_message://消息中心
                // When isNull reports no token, the stored token and password are both reset to
                // empty strings before login opens, so no stale credentials stay behind.
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(getContext());
                } else {
                    getContext().startActivity( new Intent(getContext(), MyMessageActivity.class));
                }
                break;
            //首页搜索
            case R.id.meituan_view_home_search_rl_search:
                // Search needs no login check, so it opens directly from the view's context.
                getContext().startActivity( new Intent(getContext(), EgglaSearchActivity.class));

                break;

            default:
                break;
        }
    }
}
