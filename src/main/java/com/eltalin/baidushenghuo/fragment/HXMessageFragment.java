/*
 * Lists the user's recent Hyphenate chat conversations, newest first, under an optional leading
 * system-message row, and polls to keep them current. startAuto posts a runnable that calls
 * initSysNotice after one second and then every ten seconds. Each pass rebuilds messageBeans, the
 * adapter's backing list. Senders missing from userMap are looked up through getJJuser, which
 * caches them and fills in display names. EventBus events restart polling on login, stop it and
 * clear the list on logout, and append incoming chat messages. onResume restarts polling only when
 * logged in, and onPause and onDestroy stop it.
 */
package com.eltalin.baidushenghuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.message.MessageBean;
import com.common.message.MessageListActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.MessageListAdapter;
import com.eltalin.baidushenghuo.api.ApiMessageActions;
import com.eltalin.baidushenghuo.bean.message.HxUserBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ListMapUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HXMessageFragment extends BaseFragment {

    private View view;
    private PullToRefreshListView lv_main;
    private TextView mTvTitle;
    private TextView tv_empty;
    private MessageListAdapter messageAdapter;
    /**
     * initMap resets this to a single empty inner map under key "1".
     */
    private Map<String, Map<String, MessageBean>> messageMap = new HashMap<>();
    /**
     * The list the adapter was built with; it is changed in place, so every change is followed by
     * notifyDataSetChanged.
     */
    private List<MessageBean> messageBeans = new ArrayList<>();
    /**
     * Cleared on logout by clearMessageList.
     */
    private List<MessageBean> messageBeanList = new ArrayList<>();
    private String communityId = "0";
    /**
     * Loaded per user from SysDBUtils in initData and on login, and written back in onDestroy.
     */
    private String timestamped = "";  //上次刷新消息的时间戳
    private String userCode;
    /**
     * Starts as logged out; initData sets it from whether an access token is stored.
     */
    private boolean isLogout = true;
    private Map<String, MessageBean> map = new HashMap<>();
    private SharePreferenceUtils sharePreferenceUtils;
    private TextView tv_hint;

    private View viWholeView;

    private int Count = 0;
    /**
     * Maps a Hyphenate account to the user data returned by the server. Entries are only added, so
     * a user fetched once is filled in from the cache on later passes.
     */
    private HashMap<String, HxUserBean.DataBean> userMap = new HashMap<>();
    /**
     * Created with the no-argument Handler constructor, so it runs on the thread that built the
     * fragment.
     */
    private MyHandler myHandler = new MyHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before EventBus registration, so login state and the timestamp are set
        // before any event arrives.
        initData();
        initMap();
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, null);
        initView();
        // The first load runs here only when logged in; polling fills the list later.
        if (!isLogout) {
            initSysNotice();
        }
        return view;
    }

    protected void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // Polling is scheduled here before the login state is read below.
        startAuto();
        userCode = SharePreferenceMethodUtils.getShareUserName();
        String accessToken = SharePreferenceMethodUtils.getAccessToken();
        if ("".equalsIgnoreCase(accessToken)) {
            isLogout = true;
        } else {
            isLogout = false;
        }
        timestamped = SysDBUtils.getInstance().getUserLastRefreshMessageTime(userCode);
        DebugUtils.print("刷新时间戳" + timestamped);
    }

    private void initView() {
        lv_main = (PullToRefreshListView) view.findViewById(R.id.lv_main);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);

        // The adapter and this fragment share messageBeans.
        messageAdapter = new MessageListAdapter(getActivity(), messageBeans);
        lv_main.setAdapter(messageAdapter);

        mTvTitle = (TextView) view.findViewById(R.id.tv_main_title);
        mTvTitle.setText("消息");

        lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MessageListActivity.class);
                // The pull-to-refresh list has a header row, so position - 1 gives the data index.
                // The adapter shows messageBeans, so rows are read from that list.
                intent.putExtra("messageType", messageBeans.get(position - 1).getMessageType());
                // Only type 1 rows get a title extra; other types open the list with the type
                // alone.
                switch (messageBeans.get(position - 1).getMessageType()) {
                    case 1:
                        intent.putExtra("title", "系统消息");
                        break;
                }
                startActivity(intent);
            }
        });
        lv_main.onRefreshComplete();

        // Pulling in either direction reloads nothing; both only end the refresh animation.
        lv_main.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }
        });
    }

    //    根据环信获取最近消息
    private void initSysNotice() {
        // The map is iterated while holding its lock. Conversations with no messages are skipped
        // because they have no last message to date or show.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    // The pair's first value is the last message time, which is the sort key.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the error is printed and the list is used in whatever order it has.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps a leading system-message row (type 1) and drops every chat row before rebuilding.
        // Example: [system, chat A, chat B] becomes [system], then the fresh chat rows are
        // appended.
        if (messageBeans != null && messageBeans.size() > 0) {
            if (1 == messageBeans.get(0).getMessageType()) {
                MessageBean messageBeanOne = messageBeans.get(0);
                messageBeans.clear();
                messageBeans.add(messageBeanOne);
            } else {
                messageBeans.clear();
            }
        }

        // Collects "account," for each sender that userMap does not have yet.
        StringBuilder sbUser = new StringBuilder();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            EMMessage.Type type = sortItem.second.getLastMessage().getType();

            String username = sortItem.second.getLastMessage().getUserName();
            MessageBean messageBean = new MessageBean();
            messageBean.setNum(sortItem.second.getUnreadMsgCount());
            messageBean.setFromUser(username);
            messageBean.setFromUsername("");
            messageBean.setCreateTim(sortItem.second.getLastMessage().getMsgTime() + "");
            // A cached sender gets its name and photo at once; an unknown one is queued for the
            // server lookup.
            if (!userMap.containsKey(sortItem.second.getLastMessage().getUserName())) {
                sbUser.append(username + ",");
            } else {
                HxUserBean.DataBean userInfoForHx = userMap.get(username);
                messageBean.setFromUser(username);
                messageBean.setFromUsername(userInfoForHx.getName());
                messageBean.setImgUrl(userInfoForHx.getSignPhoto());
            }
            // Type 3 marks a chat row.
            messageBean.setMessageType(3);

            // Types not listed here leave the row's comment unset.
            switch (type) {
                case TXT:
                    messageBean.setComment(((EMTextMessageBody) sortItem.second.getLastMessage().getBody()).getMessage());
                    break;
                case IMAGE:
                    messageBean.setComment("[图片消息]");
                    break;
                case VIDEO:
                    messageBean.setComment("[视频消息]");
                    break;
                case LOCATION:
                    messageBean.setComment("[位置消息]");
                    break;
                case VOICE:
                    messageBean.setComment("[语音消息]");
                    break;
                case FILE:
                    messageBean.setComment("[文件消息]");
                    break;
            }
            messageBeans.add(messageBean);
            messageAdapter.notifyDataSetChanged();
            // This runs inside the loop, so once any unknown sender is queued a lookup is sent
            // after every later row with all accounts queued so far. Example: unknown A then B
            // sends "A" and then "A,B". An empty account yields "," at index 0, which fails the >
            // 0 test and is not sent.
            if (sbUser.lastIndexOf(",") > 0) {
                DebugUtils.print("根据环信账号获取系统用户信息请求成功返回数据" + sbUser.substring(0, sbUser.length() - 1).toString());
                getJJuser(sbUser.substring(0, sbUser.length() - 1).toString());
            }
        }
    }

    /**
     * Shows text bodies as their content; non-text messages get an empty comment.
     */
    private void showHxChatMessage(List<EMMessage> emMessagesList) {
        // Each message is appended after the current rows with no sender set and no check for
        // duplicates; the next polling pass rebuilds the list from the conversations.
        if (emMessagesList.size() > 0) {
            int i = 0;
            while (i < emMessagesList.size()) {
                EMMessage message = emMessagesList.get(i);
                String messageText = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
                DebugUtils.print("获取到消息2：" + message.getMsgTime() + ":" + message.getChatType() + ":" + messageText);

                MessageBean messageBean = new MessageBean();
                messageBean.setFromUsername("");
                messageBean.setCreateTim(message.getMsgTime() + "");
                messageBean.setMessageType(3);
                messageBean.setComment(messageText);
                messageBeans.add(messageBean);
                messageAdapter.notifyDataSetChanged();
                i++;
            }
        }
    }

    /**
     * 根据环信获取系统用户信息
     */
    private void getJJuser(final String hxUsernames) {
        // Uses the stored access token. The response is parsed with Gson into HxUserBean.
        String token = SharePreferenceMethodUtils.getAccessToken();
        ApiMessageActions.getHxUser(token, hxUsernames, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                DebugUtils.print("根据环信账号获取用户：" + hxUsernames + "==========" + result);
                HxUserBean bean = new Gson().fromJson(responseInfo.result, HxUserBean.class);
                // Any status other than 1 is ignored and nothing changes.
                if (bean.getStatus() == 1) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        HxUserBean.DataBean userInfoForHx = bean.getData().get(i);
                        // Keyed by the account, so a repeated account overwrites its earlier
                        // entry.
                        userMap.put(userInfoForHx.getHxAccount(), userInfoForHx);
                    }
                    if (userMap != null && userMap.size() > 0 && messageBeans != null && messageBeans.size() > 0) {
                        for (int i = 0; i < messageBeans.size(); i++) {
                            MessageBean messageBean = messageBeans.get(i);
                            if (messageBean != null && userMap.containsKey(messageBean.getFromUser())) {
                                // Only the display name is set here; the photo comes from the
                                // cache on the next rebuild in initSysNotice.
                                messageBeans.get(i).setFromUsername(userMap.get(messageBean.getFromUser()).getName());
                            }
                        }
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(getActivity(), "网络连接失败，请稍后再试！");
            }
        });
    }


    //比较拿着EMConversation的first去比较时间，谁大谁小
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts descending by time. Example: times 100 and 200 compare as 1, so the 200
        // conversation comes first.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    private void initMap() {
        if (ListMapUtils.isNotNull(messageMap))
            messageMap.clear();
        messageMap.put("1", new HashMap<String, MessageBean>());
    }

    /**
     * Resets the rows, the shared map and the extra list, then refreshes the adapter through
     * MyHandler instead of calling it directly.
     */
    private void clearMessageList() {
        if (ListMapUtils.isNotNull(messageBeanList)) {
            messageBeanList.clear();
        }
        messageBeans.clear();
        initMap();
        myHandler.sendMessage(new Message());
    }

    class MyHandler extends Handler {

        public MyHandler() {
            super();
        }


        @Override
        public void handleMessage(Message msg) {
            // Any message posted to this handler just redraws the list.
            messageAdapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    }

    public void onEventMainThread(CommonEvent commonEvent) {
        switch (commonEvent.getKey()) {
            case 7:  //用户登录
                // Login reloads the user name and that user's saved timestamp, then restarts
                // polling.
                userCode = SharePreferenceMethodUtils.getShareUserName();
                isLogout = false;
                timestamped = SysDBUtils.getInstance().getUserLastRefreshMessageTime(userCode);
                DebugUtils.print("刷新时间戳" + timestamped);
                startAuto();
                break;
            case 8:  //用户退出
                // Polling stops before the rows are cleared, so no pass rebuilds the list
                // afterwards.
                isLogout = true;
                stopAuto();
                clearMessageList();
                break;
            case 81: //接收环信聊天消息
                List<EMMessage> emMessagesList = commonEvent.getEmMessageList();
                if (emMessagesList != null && emMessagesList.size() > 0) {
                    // Incoming messages are shown at once, without waiting for the next poll.
                    showHxChatMessage(emMessagesList);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Polling resumes only when logged in; onPause always stops it.
        if (!isLogout) {
            startAuto();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAuto();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Polling stops and the EventBus registration is removed before the timestamp is saved for
        // the current userCode.
        stopAuto();
        EventBus.getDefault().unregister(this);
        SysDBUtils.getInstance().setUserLastRefreshMessageTime(userCode, timestamped);
        DebugUtils.print("刷新时间戳保存" + timestamped);
    }

    private void autoRefresh() {
        //定时刷新消息数据
        initSysNotice();
    }

    private Handler handler = new Handler();
    /**
     * Each run reposts itself with a ten-second delay, so one removeCallbacks call ends the whole
     * loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            autoRefresh();
            handler.postDelayed(this, 10000);
        }
    };

    private void startAuto() {
        // Any pending run is removed first, so repeated calls never start a second loop.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
        DebugUtils.print("消息开启轮询");
    }

    private void stopAuto() {
        handler.removeCallbacks(runnable);
    }

    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        finishRefresh();
    }

    private void refresh(PullToRefreshBase<ListView> refreshView) {
        finishRefresh();
    }

    private void finishRefresh() {
        // The 100 ms delay lets the pull gesture finish before the refresh state is reset.
        lv_main.postDelayed(new Runnable() {
            public void run() {
                lv_main.onRefreshComplete();
            }
        }, 100);
    }

}
