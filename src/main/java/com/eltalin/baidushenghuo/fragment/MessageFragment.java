/*
 * Shows the user's message rows, one per sender ("系统消息" or "订单信息"), merged from two sources. One
 * source is the local SysDBUtils cache; the other is a server notice poll that repeats every 10 s.
 * While the user is logged in, the cache is read at view creation or on login, and the poll runs
 * between onResume and onPause. Both sources go through filterListView, which dedupes rows by
 * sender into messageBeanList via map, saves and sorts them, and posts the unread total as
 * CommonEvent 9. EventBus keys 7 and 8 switch the fragment between the logged-in and logged-out
 * states, and the newest notice time is kept per user as the cursor for the next poll.
 */
package com.eltalin.baidushenghuo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.message.MessageAdapter;
import com.common.message.MessageBean;
import com.common.message.MessageDetailBean;
import com.common.message.MessageListActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiMessageActions;
import com.eltalin.baidushenghuo.bean.message.NoticeListBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ListMapUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.DbUtils;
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

/**
 * 消息
 *
 */
public class MessageFragment extends BaseFragment{
	private View view;

    private Activity mContext;
    private PullToRefreshListView lv_main;
	private TextView tv_empty;
	private MessageAdapter mAdaper;
	private LinearLayoutManager mManager;
	private TextView mTvTitle;

	private DbUtils myDbUtils;
	private SharePreferenceUtils sharePreferenceUtils;
	
	private View viWholeView;
	
	/**
	 * Reset by initMap to two empty maps keyed "1" and "2"; nothing in this class reads it beyond
	 * that.
	 */
	private Map<String,Map<String,MessageBean>> messageMap = new HashMap<String, Map<String,MessageBean>>();
	/**
	 * Backs the adapter; every row change goes through this list, followed by an adapter notify.
	 */
	private List<MessageBean> messageBeanList = new ArrayList<MessageBean>();
	private String communityId = "0";
	/**
	 * Holds the newest notice createTim seen so far; it is sent as the poll cursor and saved per
	 * user in onDestroy.
	 */
	private String timestamped = "";
	private String userCode;
	private boolean isLogout = true;
	
	/**
	 * Maps a sender code (fromUserCode) to the row currently shown for it, so each new notice
	 * updates that row instead of adding a duplicate.
	 */
	private Map<String, MessageBean> map = new HashMap<String, MessageBean>();
	private int Count = 0;

	private int totalCount = 0;
	private int systemCount = 0;//系统信息
	private int orderCount = 0;//订单信息


	private  MyHandler myHandler = new MyHandler();
    private TextView tv_hint;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData decides isLogout and schedules the first poll in 10 s, whatever the login
		// state; initSysNotice itself makes no request when there is no access token.
		initData();
		initMap();
		// Registration lets onEventMainThread receive the login and logout events; it is undone in
		// onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_message, null);
		mContext = getActivity();
		initView();
		// Only a logged-in user gets the server poll and the cached rows; otherwise the list
		// starts empty.
		if (!isLogout) {
			initSysNotice();
			initDB();
		}
		return view;
	}



	protected void initData() {
		sharePreferenceUtils = new SharePreferenceUtils(getActivity());
		startAuto();
		userCode = SharePreferenceMethodUtils.getShareUserName();
		if ("".equalsIgnoreCase(SharePreferenceMethodUtils.getAccessToken())) {
			isLogout = true;
		}else {
			isLogout = false;
		}
		timestamped = SysDBUtils.getInstance().getUserLastRefreshMessageTime(userCode);
		DebugUtils.print("刷新时间戳"+timestamped);
	}

    private void initView(){
    	lv_main = (PullToRefreshListView) view.findViewById(R.id.lv_main);
		tv_empty = (TextView) view.findViewById(R.id.tv_empty);
		mAdaper = new MessageAdapter(mContext,messageBeanList);
		lv_main.setAdapter(mAdaper);
    	mTvTitle = (TextView) view.findViewById(R.id.tv_main_title);
		mTvTitle.setText("消息");
		lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(),MessageListActivity.class);
				// The pull-to-refresh list counts its header as position 0, so tapping the first
				// message gives position 1 and index 0.
				intent.putExtra("messageType",messageBeanList.get(position-1).getMessageType());
				switch (messageBeanList.get(position-1).getMessageType()) {
					case 1:{
						intent.putExtra("title","系统消息");
						break;
					}
					case 2:{
						intent.putExtra("title","订单消息");
						break;
					}
					default:
						break;
				}
				startActivity(intent);
			}
		});
		lv_main.onRefreshComplete();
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

	private void initSysNotice(){
		if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
			// An empty cursor becomes "0", so both the request and the Long.parseLong below
			// receive a number.
			if (TextUtils.isEmpty(timestamped)) {
				timestamped = "0";
			}
			ApiMessageActions.getNoticeList(timestamped, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					NoticeListBean bean = new Gson().fromJson(responseInfo.result,NoticeListBean.class);
					List<MessageBean> messageBeans = new ArrayList<MessageBean>();
					List<MessageDetailBean> messageList = new ArrayList<MessageDetailBean>();
					// Status 1 means success. Any other status shows the server error and stops
					// polling until startAuto runs again on resume or login.
					if (1 == bean.getStatus()) {
						if (bean.getData()!=null&&bean.getData().size() > 0) {
							tv_empty.setVisibility(View.GONE);
							lv_main.setVisibility(View.VISIBLE);
							// A placeholder "系统消息" entry is appended so the system row shows even
							// when neither the reply nor the list holds a system notice.
							NoticeListBean.DataBean nobean = new NoticeListBean.DataBean();
							nobean.setType(1);
							nobean.setContentType(1);
							nobean.setTypeName("系统消息");
							nobean.setTitle("系统消息");
							nobean.setContent("暂无");
							nobean.setCreateTim(Long.parseLong(DateTimeUtils.timeStamp()));
							boolean hasSystemNotice = false;
							for (NoticeListBean.DataBean d : bean.getData()) {
								if (d != null && d.getType() == 1) {
									hasSystemNotice = true;
								}
							}
							if (!hasSystemNotice && !map.containsKey("系统消息")) {
								bean.getData().add(nobean);
							}
							for (int i = 0; i < bean.getData().size(); i++) {
								NoticeListBean.DataBean dataBean = bean.getData().get(i);
								if (dataBean!=null) {
									int type = dataBean.getType();
									// Every type other than 2 is stored as messageType 1. However,
									// only types 1 and 2 get a fromUserCode in the second switch,
									// so filterListView skips rows of other types.
									int messageType = 1;
									switch (type) {
										case 1:
											messageType = 1;
											break;
										case 2:
											messageType = 2;
											break;
										default:
											break;
									}
									MessageDetailBean messageDetailBean = new MessageDetailBean(dataBean.getId(),userCode,dataBean.getTitle(),dataBean.getContent(),dataBean.getCreateTim(),messageType);
									messageDetailBean.setIsRead(dataBean.getIsRead());
									messageList.add(messageDetailBean);
									MessageBean msgBean = new MessageBean();
									msgBean.setUserCode(userCode);
									msgBean.setMessageId(dataBean.getId());
									msgBean.setLastMessageTitle(dataBean.getTitle());
									msgBean.setLastMessageContent(dataBean.getContent());
									msgBean.setUserName(dataBean.getFromUser());
									// This moves the cursor forward to the newest notice and saves
									// it. For example, with timestamped "1000" and a createTim of
									// 1500, 1000 - 1500 < 0, so timestamped becomes "1500".
									if (!TextUtils.isEmpty(timestamped)&&(Long.parseLong(timestamped) - dataBean.getCreateTim()) < 0) {
										timestamped = "" + dataBean.getCreateTim();
										sharePreferenceUtils.putString("refreshSysNoticeTimeStamp", timestamped);
									}
									msgBean.setLastMessageTime(DateTimeUtils.timeStamp2Date(dataBean.getCreateTim()));
									int isRead = dataBean.getIsRead();
									switch (type) {
										case 1:{
											msgBean.setFromUserCode("系统消息");
											if (isRead==0) {
												// systemCount and orderCount are fields and are
												// never reset; they count unread notices across
												// polls, leaving out the placeholder.
												if (dataBean != nobean) {
													systemCount++;
												}
											}
											// The unread count shown is the running field total,
											// not this notice's own flag; for example, two unread
											// system notices make both rows read "2".
											msgBean.setUnreadMsgCount("" + systemCount);
											break;
										}
										case 2:{
											msgBean.setFromUserCode("订单信息");
											if (isRead==0) {
												orderCount++;
											}
											msgBean.setUnreadMsgCount("" + orderCount);
											break;
										}
									default:
										break;
									}
									msgBean.setMessageType(messageType);
									messageBeans.add(msgBean);
								}
							}
							if (messageBeans!=null) {
								// Rows from the server are saved back to the cache (save2DB is
								// true).
								filterListView(messageBeans,true);
							}
							if (messageList.size()>0) {
								saveMessageDetailList2DB(messageList);
							}
						}else {
							tv_empty.setVisibility(View.VISIBLE);
							lv_main.setVisibility(View.GONE);
						}
					}else {
						tv_empty.setVisibility(View.VISIBLE);
						lv_main.setVisibility(View.GONE);
						ToastUtil.showToast(mContext, bean.getError());
						stopAuto();
					}
				}

				@Override
				public void onFailure(HttpException e, String s) {
					ToastUtil.showToast(getActivity(),"糟糕，网络出错啦");
				}
			});
		}
	}

	/**
	 * Database exceptions are ignored, so a failed save doesn't stop the list update.
	 */
	private void saveMessageDetailList2DB(List<MessageDetailBean> list){
		if (list!=null&&list.size()>0) {
			try {
				SysDBUtils.getInstance().saveOrUpdateMessageDetailList(list);
			}catch (Exception e){

			}
		}
	}

	private void initDB(){
		// Rows from the cache are merged with save2DB false, because they are already stored.
		List<MessageBean> list = SysDBUtils.getInstance().getDbMessageList(userCode);
		if (list!=null) {
			filterListView(list,false);
		}
	}

	private void initMap(){
		if (ListMapUtils.isNotNull(messageMap)) {
			messageMap.clear();
		}
		messageMap.put("1",new HashMap<String, MessageBean>());
		messageMap.put("2",new HashMap<String, MessageBean>());
	}

	private void saveMessageList2DB(List<MessageBean> messageBeanList){
		try {
			SysDBUtils.getInstance().saveOrUpdateMessageList(messageBeanList);
		}catch (Exception e){

		}
	}

	private void refreshList(){
		// The message is handled later on the main thread, after the new adapter below is set, so
		// the notify reaches the new adapter.
		myHandler.sendMessage(new Message());
		mAdaper = new MessageAdapter(mContext,messageBeanList);
		lv_main.setAdapter(mAdaper);
	}

	private void clearMessageList(){
		if (ListMapUtils.isNotNull(messageBeanList)) {
			messageBeanList.clear();
		}
		initMap();
		map.clear();
		// Clears the rows and the sender map, so senders are added again after the next login.
		myHandler.sendMessage(new Message());
	}

	/**
	 * 登录与注销事件
	 * @param commonEvent
     */
	public void onEventMainThread(CommonEvent commonEvent){
		// Key 7 is login: it reloads the user, the cursor and the cached rows, then restarts
		// polling, whose first server request comes 10 s later. Key 8 is logout: it stops polling
		// and empties the list and the sender map.
		switch (commonEvent.getKey()){
			case 7:{
				userCode = SharePreferenceMethodUtils.getShareUserName();
				isLogout = false;
				timestamped = SysDBUtils.getInstance().getUserLastRefreshMessageTime(userCode);
				DebugUtils.print("刷新时间戳"+timestamped);
				initDB();
				startAuto();
				break;
			}
			case 8:{
				isLogout = true;
				stopAuto();
				clearMessageList();
				break;
			}
		}
	}

	/**
	 * Merges the incoming rows by sender. A sender not yet in map is added at the top. For a known
	 * sender of the same type, a time difference of zero or more replaces the stored values and
	 * moves the row to the top. A known sender whose type differs gets an extra row and takes over
	 * the map entry. After the merge the rows are optionally saved, sorted and counted, and the
	 * list is redrawn. An empty or null input shows the empty view instead.
	 */
	private synchronized void filterListView(List<MessageBean> list,boolean save2DB){
		if (ListMapUtils.isNotNull(list)) {
			DebugUtils.print("填充列表");
			for (int i = 0; i < list.size(); i++) {
				MessageBean messageBean = list.get(i);
				String fromUserCode = list.get(i).getFromUserCode();
				int messageType = list.get(i).getMessageType();
				// Rows without a sender code are dropped.
				if (!TextUtils.isEmpty(fromUserCode)){
					if (!map.containsKey(fromUserCode)) {
						messageBeanList.add(0,messageBean);
						map.put(fromUserCode, messageBean);
					}else {
						if (map.get(fromUserCode).getMessageType() == messageBean.getMessageType()) {
							long ddif =DateTimeUtils.calDateDifferent(map.get(fromUserCode).getLastMessageTime(),
									messageBean.getLastMessageTime());
							if (ddif>0) {
								map.get(fromUserCode).setMessageType(messageBean.getMessageType());
								map.get(fromUserCode).setLastMessageTime(messageBean.getLastMessageTime());
								map.get(fromUserCode).setLastMessageContent(messageBean.getLastMessageContent());
								for (int j = 0; j < messageBeanList.size(); j++) {
									if (messageBeanList.get(j).getFromUserCode().equalsIgnoreCase(messageBean.getFromUserCode())) {
										messageBeanList.remove(j);
										messageBeanList.add(0,messageBean);
									}
								}
								mAdaper.notifyDataSetChanged();
							}else if (0 == ddif) {
								map.get(fromUserCode).setMessageType(messageBean.getMessageType());
								map.get(fromUserCode).setLastMessageTime(messageBean.getLastMessageTime());
								map.get(fromUserCode).setLastMessageContent(messageBean.getLastMessageContent());
								for (int j = 0; j < messageBeanList.size(); j++) {
									if (messageBeanList.get(j).getFromUserCode().equalsIgnoreCase(messageBean.getFromUserCode())) {
										messageBeanList.remove(j);
										messageBeanList.add(0,messageBean);
									}
								}
							}
						}else {
							messageBeanList.add(0,messageBean);
							map.put(fromUserCode, messageBean);
						}
					}
				}
			}
			if (messageBeanList!=null&&save2DB) {
				saveMessageList2DB(messageBeanList);
			}
			// SortTime orders the rows by the sign of calDateDifferent; a row with an empty time
			// compares as equal to any other row.
			Collections.sort(messageBeanList, new SortTime());
			Count = 0;
			for (MessageBean message : messageBeanList) {
					// For example, rows reading "3" and "2" give a Count of 5, which is posted as
					// "5" under key 9.
					if (message.getUnreadMsgCount()!=null&&Integer.parseInt(message.getUnreadMsgCount()) > 0) {
						Count += Integer.parseInt(message.getUnreadMsgCount());

					}
			}
			EventBus.getDefault().post(new CommonEvent(9,""+Count));
			refreshList();
		}else {
			tv_empty.setVisibility(View.VISIBLE);
			lv_main.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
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
		stopAuto();
		EventBus.getDefault().unregister(this);
        // Storing the cursor per user lets the next initData or login resume the poll from it.
        SysDBUtils.getInstance().setUserLastRefreshMessageTime(userCode,timestamped);
		DebugUtils.print("刷新时间戳保存"+timestamped);
	}

	class SortTime implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			MessageBean first = (MessageBean) o1;
			MessageBean second = (MessageBean) o2;
			if (StringUtils.isEmpty(first.getLastMessageTime()) || StringUtils.isEmpty(second.getLastMessageTime())) {
				return 0;
			}
			long ddif = DateTimeUtils.calDateDifferent(first.getLastMessageTime(), second.getLastMessageTime());
			if(ddif>0 ){
				return 1 ;
			}
			else if (ddif <   0 ){
				return - 1 ;
			}
			return   0 ;
		}
	}

	class MyHandler extends Handler {
		@Override
		public void handleMessage(android.os.Message msg) {
			// The adapter is notified through this handler's message rather than called directly.
			mAdaper.notifyDataSetChanged();
			super.handleMessage(msg);
		}
	}

	private Handler handler = new Handler();
	/**
	 * The runnable reposts itself after each poll, so polling repeats every 10 s until
	 * removeCallbacks cancels it.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			autoRefresh();
			handler.postDelayed(this, 10 * 1000);
		}
	};

	private void autoRefresh() {
		initSysNotice();
	}

	private void startAuto() {
		// Removing any pending run first means repeated startAuto calls (from onCreate, onResume
		// and login) keep a single poll chain.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 10 * 1000);
		DebugUtils.print("消息开启轮询");
	}

	private void stopAuto() {
		handler.removeCallbacks(runnable);
	}

	/**
	 * Neither pull gesture fetches data; both only end the spinner.
	 */
	private void loadMore(final PullToRefreshBase<ListView> refreshView) {
		finishRefresh();
	}

	private void refresh(PullToRefreshBase<ListView> refreshView) {

		finishRefresh();


	}

	private void finishRefresh() {

		// onRefreshComplete is posted 100 ms later instead of being called inside the refresh
		// callback.
		lv_main.postDelayed(new Runnable() {
			@Override
			public void run() {
				lv_main.onRefreshComplete();
			}
		}, 100);
	}
}
