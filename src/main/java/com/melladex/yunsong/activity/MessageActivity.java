/*
 * Shows the signed-in user's messages in a paged pull-to-refresh list and lets the user clear them
 * all. Requests go through UserApi with the activity's handler, and the replies come back to
 * handleMsg keyed by msg.what. handleMsg merges pages into the shared data list and switches
 * between the list and an empty-state layout. pageNo is the one cursor shared by onRefresh,
 * onLoadMore and the reply handling: it is set before each request and read again when the reply
 * arrives, so a reply is judged against whatever pageNo holds at that moment.
 */
package com.melladex.yunsong.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.adapter.MsgAdapter;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.MsgBean;
import com.melladex.yunsong.bean.MsgListBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements XListView.IXListViewListener{

	
	private UserBean user;
	private Context mContext;
	
	private ImageView mBackImv;	
	private TextView mTitleTxt;
	private TextView mRightTxt;
	private XListView mMsgList;
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;

	
	private MsgAdapter adapter;
	/**
	 * The one list the adapter shows; page 1 replaces its contents and later pages append to it.
	 */
	private List<MsgBean> data=new ArrayList<MsgBean>();
	private MsgListBean listBean;
	private int pageNo=1;
	/**
	 * Sent with each request, but the load-more check uses the page_size returned in the reply.
	 */
	private int pageSize=10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		this.mContext=this;
		// Read once here; every request sends its id, so it must be non-null before onResume
		// starts the first load.
		user=new UserDBUtils(mContext).getDbUserData();
		adapter=new MsgAdapter(mContext,data);
		findViews();
		setListeners();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the first page on every resume, replacing the rows already shown.
		onRefresh();
	}
	
	private void getData(){
		// All values go as strings; the reply reaches handleMsg through handler, which also
		// dismisses the progress dialog shown next.
		UserApi.getMsg(handler, mContext, user.getId()+"", pageNo+"", pageSize+"", URLS.GET_MSG);
		showProgressDialog();
	}
	
	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		switch (msg.what) {
		case 1167:
			// Both pull indicators are stopped, whichever gesture started the request.
			mMsgList.stopRefresh();
			mMsgList.stopLoadMore();
			if(msg.obj!=null){
				listBean=(MsgListBean) msg.obj;
			}
			if(listBean!=null && listBean.getData()!=null &&  listBean.getData().size()>0){
				// Only page 1 clears old rows, so a refresh replaces the list while load-more
				// appends.
				if(pageNo==1){
					data.clear();
				}
				data.addAll(listBean.getData());
				adapter.setData(data);
				adapter.notifyDataSetChanged();
				mMsgList.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}else{
				// An empty later page keeps the rows already shown; only an empty first page
				// switches to the no-data layout.
				if(pageNo==1){
					mMsgList.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("暂无消息");
				}
			}
			if(listBean!=null){
				// Load-more stays on while fewer rows than total_count have been paged through:
				// with page_size 10 and total_count 25 it stays on at page 2 (20 < 25) and turns
				// off at page 3 (30 >= 25).
				if((pageNo)*listBean.getPage_size()>=listBean.getTotal_count()){
					mMsgList.setPullLoadEnable(false);
				}else {
					mMsgList.setPullLoadEnable(true);
				}
			}
			break;
		case 1168:
			showToastMsg(msg.obj.toString());
			// A failed load-more steps pageNo back so the next attempt asks for the same page
			// again; a failed first page shows the empty layout instead.
			if(pageNo>1){
				pageNo--;
			}else{
				mMsgList.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
			}
			mMsgList.stopRefresh();
			mMsgList.stopLoadMore();
			break;
		// Clear succeeded: re-enable the button and reload from the first page.
		case 1169:
			showToastMsg(msg.obj.toString());
			mRightTxt.setClickable(true);
			onRefresh();
			break;
		// Only the button is re-enabled here; the list is not reloaded.
		case 1170:
			showToastMsg(msg.obj.toString());
			mRightTxt.setClickable(true);
			break;

		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		mBackImv=(ImageView) findViewById(R.id.left_imv);
		mTitleTxt=(TextView) findViewById(R.id.title_center_txt);
		mRightTxt=(TextView) findViewById(R.id.right_txt2);
		mMsgList=(XListView) findViewById(R.id.msg_lv);
		list_no_data_lay=(RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv=(ImageView) list_no_data_lay.findViewById(R.id.no_data_img);
		list_no_data_imv.setImageResource(R.drawable.no_data_img);
		list_no_data_tv=(TextView) list_no_data_lay.findViewById(R.id.no_data_tv);
		
		mTitleTxt.setText("消息中心");
		mRightTxt.setVisibility(View.VISIBLE);
		mRightTxt.setText("全部清空");
		mMsgList.setAdapter(adapter);
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Retries with the current pageNo rather than resetting it to 1.
				getData();
			}
		});
		
		mRightTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog();
			}
		});

		
		mMsgList.setXListViewListener(this);
		// Load-more starts off and is turned on only by the total_count check after a list reply.
		mMsgList.setPullLoadEnable(false);
		mMsgList.setPullRefreshEnable(true);
	}
	
	public void showDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.show();
		Window window = dlg.getWindow();

		// The custom layout is set after show(), since the dialog installs its own content when
		// first shown and would replace a layout set earlier.
		window.setContentView(R.layout.dialog_delete_order);
		TextView titleTxt = (TextView) window.findViewById(R.id.tv_title);
		titleTxt.setText("确定要清空消息列表吗?");

		 Button left = (Button) window.findViewById(R.id.btn_left);
		 Button right = (Button) window.findViewById(R.id.btn_right);
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				clearMsg();
				dlg.dismiss();
			}
		});

		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

	}
	
	protected void clearMsg(){
		UserApi.deleteMsg(handler, mContext, user.getId()+"", URLS.DELETE_MSG);
		showProgressDialog();
		// The button stays unclickable until a clear reply re-enables it, so repeated taps cannot
		// send a second delete request.
		mRightTxt.setClickable(false);
	}


	@Override
	public void onRefresh() {
		pageNo=1;
		getData();
	}


	@Override
	public void onLoadMore() {
		// pageNo is advanced before the request and is stepped back if that request fails.
		pageNo++;
		getData();
	}

}
