/*
 * Shows the locally stored message details of one type for the logged-in user, with the screen
 * title and type taken from the launching Intent. onCreate runs initView, initData and
 * initListener in that order: views are found first, then the adapter is bound to messageList
 * before initDB queries the local database, appends the rows and notifies the adapter. Tapping a
 * row whose isRead is 0 posts its message id to the server, and the back label calls
 * onBackPressed.
 */
package com.common.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.api.ApiMessageActions;
import com.eltalin.baidushenghuo.api.BaseRequestParams;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity{
    private TextView  tv_back;
    private TextView tv_main_right;
    private ListView list_message;
    /**
     * The same list object is handed to MessageDetailAdapter; initDB appends to it and then
     * notifies the adapter.
     */
    private List<MessageDetailBean> messageList =new ArrayList<>();
    private TextView title_title;


    private SharePreferenceUtils sharePreferenceUtils;
    private MessageDetailAdapter messageDetailAdapter;
    private int messageType;
    private RelativeLayout rl_empty;
    private String username= "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // initView must run before initData, which writes to the views found here.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        rl_empty = (RelativeLayout)findViewById(R.id.rl_empty);
        tv_back =(TextView)findViewById(R.id.tv_back);
        tv_main_right=(TextView)findViewById(R.id.tv_main_right);
        list_message=(ListView)findViewById(R.id.list_message);
        title_title=(TextView)findViewById(R.id.tv_main_title);
        View  textEntryView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_common_empty,
                null);
        list_message.setEmptyView(textEntryView);
    }

    @Override
    public void initData() {
        title_title.setText(getIntent().getStringExtra("title"));
        tv_main_right.setVisibility(View.INVISIBLE);
        tv_back.setVisibility(View.VISIBLE);
        // Falls back to MessageType.ORDER (2) when the Intent has no messageType extra.
        messageType = getIntent().getIntExtra("messageType",MessageType.ORDER);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // Together with messageType, this name is the key initDB uses to query the local database.
        username = SharePreferenceMethodUtils.getShareUserName();

        // Created before initDB, which calls notifyDataSetChanged on it and would throw
        // NullPointerException if it were still null.
        messageDetailAdapter = new MessageDetailAdapter(mContext,messageList);
        list_message.setAdapter(messageDetailAdapter);
        initDB();
        list_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // Looks the row up by position in the adapter's own list.
                 MessageDetailBean messageDetailBean = messageDetailAdapter.getList().get(position);
                // Only rows with isRead 0 send a request; taps on other rows do nothing.
                if(messageDetailBean.getIsRead() == 0){//未读
                    onclick(messageDetailBean);
                }
            }
        });
    }

    /**
     * 标记消息为已读
     * @param messageDetailBean
     */
    private void onclick(final MessageDetailBean messageDetailBean) {
        // Base parameters plus msgIds carrying this one message's id.
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("msgIds", messageDetailBean.getMessageId());
            // Both callbacks are empty, so neither outcome changes the bean or refreshes the list,
            // and another tap on the same row sends the request again.
            ApiMessageActions.getNoticeRead(params, new RequestCallBack<String>() {

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                }
            });
        }

    public void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListActivity.this.onBackPressed();
            }
        });
    }

    /**
     * 获得本地数据库的列表
     */
    private void initDB() {
        List<MessageDetailBean> storedDetails = SysDBUtils.getInstance().getMessageDetailList(username,messageType);
        // A null result leaves rl_empty at its layout default, an empty list shows it, and a
        // non-empty list hides it and loads the rows.
        if(storedDetails != null){
            if(storedDetails.size()>0){
                rl_empty.setVisibility(View.GONE);
                messageList.addAll(storedDetails);
                messageDetailAdapter.notifyDataSetChanged();
            }else{
                rl_empty.setVisibility(View.VISIBLE);
            }
        }
    }

}
