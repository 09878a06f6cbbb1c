/*
 * Chat screen built on the Tencent IM UIKit ChatLayout. The conversation is described by a
 * ChatInfo passed as the serializable CHAT_INFO extra. Its id is stored in the static
 * CURRENT_CHATUSER while the screen exists and reset to empty in onDestroy. If the activity is
 * reused, onNewIntent swaps the new ChatInfo into the existing layout instead of rebuilding it.
 */
package com.eltalin.o2o.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.eltalin.common.base.BaseActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 聊天框页面
 */

public class TXChatActicity extends BaseActivity {
    private ChatLayout activityChatChatlayout;
    public static final String CHAT_INFO = "CHAT_INFO";
    /**
     * Public and static, so any code can check which conversation is open; an empty string means
     * no chat screen holds one.
     */
    public static String CURRENT_CHATUSER = "";//当前聊天人的id号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        LogUtils.eTag("腾讯聊天", "页面加载");
        initView();
        initData();
    }

    @Override
    public void initView() {
        activityChatChatlayout = (ChatLayout) findViewById(R.id.activity_chat_chatlayout);
        // File sending is turned off in the input bar, and the title bar's more icon is hidden.
        activityChatChatlayout.getInputLayout().disableSendFileAction(true);//取消发送文件
        TitleBarLayout titleBar = activityChatChatlayout.getTitleBar();//标题栏
        titleBar.getRightIcon().setVisibility(View.GONE);//隐藏更多按钮
    }

    @Override
    public void initData() {
        initChatDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CURRENT_CHATUSER = "";
    }

    /**
     * 当页面已经存在时，设置setIntent（intent），进行重新传值和加载
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The CHAT_INFO extra must be present; a missing one makes getId throw.
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra(CHAT_INFO);
        CURRENT_CHATUSER = chatInfo.getId();
        // initDefault is not repeated here because the layout was already initialised in
        // initChatDatas.
        activityChatChatlayout.setChatInfo(chatInfo);
    }

    private void initChatDatas() {
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra(CHAT_INFO);
        CURRENT_CHATUSER = chatInfo.getId();
        LogUtils.eTag("信息", chatInfo.getChatName() + "===" + chatInfo.getId() + "===" + TIMManager.getInstance().getLoginUser());

        // The default layout setup runs before the conversation is assigned.
        activityChatChatlayout.initDefault();
        activityChatChatlayout.setChatInfo(chatInfo);
    }
}
