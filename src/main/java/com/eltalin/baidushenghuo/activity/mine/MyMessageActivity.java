/*
 * Shows the user's notices in a pull-to-refresh list that pages by a timestamp cursor. getMessage
 * sends the cursor to getNoticeList. With isMore 0 the response replaces dataBeanList; with 1 it
 * is appended. Afterwards the cursor moves to the last item's createTim. Pull-down resets the
 * cursor to 0 and reloads, while pull-up requests more only when the cursor still matches the last
 * loaded item.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.mine.MyMessageAdapter;
import com.eltalin.baidushenghuo.api.ApiMessageActions;
import com.eltalin.baidushenghuo.bean.min.MyMessageListBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */

public class MyMessageActivity extends BaseActivity {
    private TextView tv_main_title, tv_back;
    private PullToRefreshListView listview;
    /**
     * Cursor for the next request; 0 asks for the list from its start.
     */
    private Long timestamped = 0L;
    private MyMessageAdapter mAdapter;
    private List<MyMessageListBean.DataBean> dataBeanList = new ArrayList<>();
    private SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        initView();
        initData();
        initListener();
        // The first load uses cursor 0 with isMore 0, so it fills the empty list.
        getMessage(0);
    }

    @Override
    public void initView() {
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        listview = (PullToRefreshListView) findViewById(R.id.listview);

        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(R.string.My_message));
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.onRefreshComplete();
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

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

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        mAdapter = new MyMessageAdapter(mContext, dataBeanList);
        // The adapter is built over dataBeanList. getMessage changes that list before each
        // notifyDataSetChanged.
        listview.setAdapter(mAdapter);
    }

    private void getMessage(final int isMore) {
        ApiMessageActions.getNoticeList(timestamped + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                MyMessageListBean messageListBean = gson.fromJson(responseInfo.result, MyMessageListBean.class);
                if (1 == messageListBean.getStatus()) {
                    // Clearing happens only in the success branch, so a refresh that fails leaves
                    // the old rows on screen.
                    if (isMore == 0) {
                        dataBeanList.clear();
                    }
                    dataBeanList.addAll(messageListBean.getData());
                    if (dataBeanList.size() > 0) {
                        // Example: if the last item after this load has createTim 1700, the next
                        // pull-up sends "1700" as the cursor.
                        timestamped = dataBeanList.get(dataBeanList.size() - 1).getCreateTim();
                    }

                } else {
                    ToastUtil.showToast(mContext, messageListBean.getError());
                }

                mAdapter.notifyDataSetChanged();
                finishRefresh();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failure only ends the pull indicator and shows a toast. The list and cursor stay
                // unchanged, so a retry sends the same cursor again.
                finishRefresh();
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    public void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MyMessageActivity.this.onBackPressed();

            }
        });
    }


    private void finishRefresh() {
        // The list view completes the refresh 100 ms after this is posted, not inside the network
        // callback.
        listview.postDelayed(new Runnable() {
            @Override
            public void run() {
                listview.onRefreshComplete();
            }
        }, 100);
    }

    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        if (dataBeanList != null && dataBeanList.size() > 0) {
            // The cursor is a boxed Long, so == compares object identity and not the numeric
            // value. On an empty list no request is made and the pull indicator is completed
            // directly.
            if (timestamped == dataBeanList.get(dataBeanList.size() - 1).getCreateTim()) { //用户正好翻完一页
                getMessage(1);
            } else {
                // No request is made in this branch, so the pull indicator must be completed here.
                ToastUtil.showToast(mContext, getResources().getString(R.string.no_more_messages));
                finishRefresh();
            }
        } else {
            finishRefresh();
        }
    }
    private void refresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting the cursor to 0 together with isMore 0 reloads from the start and replaces the
        // list once the response succeeds.
        timestamped = 0L;
        getMessage(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
