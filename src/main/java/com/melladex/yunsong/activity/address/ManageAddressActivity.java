/*
 * Lists the user's saved delivery addresses and works either as a manager or as a picker for an
 * order. The "type" extra selects the mode: "0" opens the editor on tap, while "1" and "2" return
 * the chosen address to the goods or food order screen with result code 1018. The list is fetched
 * again on every onResume, so changes made in AddAddressActivity appear on return. The adapter
 * gets the same handler, and replies from AddressApi arrive in handleMsg. There, messages 1018 and
 * 1027 carry an address id into set-default and delete requests.
 */
package com.melladex.yunsong.activity.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.food.order.MakeOrderActivity;
import com.melladex.yunsong.activity.good.order.AddOrderActivity;
import com.melladex.yunsong.adapter.AddressAdapter;
import com.melladex.yunsong.api.AddressApi;
import com.melladex.yunsong.bean.AddressBean;
import com.melladex.yunsong.bean.AddressListBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManageAddressActivity extends BaseActivity implements View.OnClickListener{

	private ImageView mBackImv;
	private TextView mTitleTxt;
	private ListView mAddressLv;
	private Context mContext;
	private AddressAdapter adapter;
	/**
	 * Shared with the adapter through setData; it is cleared and refilled only when a non-empty
	 * result arrives.
	 */
	private List<AddressBean> data = new ArrayList<AddressBean>();
	private AddressListBean listResult;
	private TextView mManageAddressTxt;
	private Button mAddAddressBtn;
	private String type;
	private UserBean user;
	private String id;
	private RelativeLayout list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private int current_page_no = 0;
	private int page_size = 0;
	/**
	 * The address tapped in a picker mode; it is held here so it can be returned after the
	 * set-default reply (1019) arrives.
	 */
	private AddressBean address;
	private String deleteAddressId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);
		mContext = this;
		user = new UserDBUtils(mContext).getDbUserData();
		type = getIntent().getStringExtra("type");
		findViews();
		setListeners();
		adapter = new AddressAdapter(handler, mContext,type);
	}

	/**
	 * Reloading here instead of in onCreate keeps the list current after returning from the
	 * add/edit screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}

	private void getData() {
		AddressApi.getAddressList(handler, mContext, user.getId()+"", URLS.GET_ADDRESS_LIST);
		showProgressDialog();
	}

	@Override
	protected void handleMsg(Message msg) {
		// The dialog is dismissed and a null payload is handled before the switch, so each case
		// can use msg.obj directly.
		dismissProgressDialog();
		if(msg.obj==null){
			showToastMsg("请求失败");
		}else{
			switch (msg.what) {
			case 1014:
				listResult = (AddressListBean) msg.obj;
				// An empty result swaps the list for the "no data" view instead of binding an
				// empty list.
				if(listResult.getData().size()>0){
					data.clear();
					data.addAll(listResult.getData());
					mAddressLv.setVisibility(View.VISIBLE);
					list_no_data_lay.setVisibility(View.GONE);
				}else{
					list_no_data_lay.setVisibility(View.VISIBLE);
					mAddressLv.setVisibility(View.GONE);
					list_no_data_tv.setText("尚无收货地址");
				}
				// The adapter is re-attached after every load, so the ListView rebuilds its rows
				// from the refreshed data.
				adapter.setData(data);
				mAddressLv.setAdapter(adapter);
				break;
			case 1015:
				showToastMsg(msg.obj.toString());
				list_no_data_lay.setVisibility(View.VISIBLE);
				mAddressLv.setVisibility(View.GONE);
				list_no_data_tv.setText("尚无收货地址");
				break;
			// In manage mode the list reloads to show the new default; in picker modes the address
			// saved at tap time goes back to the caller with result 1018.
			case 1019:
				if("0".equals(type)){
					getData();
				}else if("1".equals(type)){
					Intent intent = new Intent(mContext,AddOrderActivity.class);
					intent.putExtra("address", address);
					setResult(1018, intent);
					finish();
				}else if("2".equals(type)){
					Intent intent = new Intent(mContext,MakeOrderActivity.class);
					intent.putExtra("address", address);
					setResult(1018, intent);
					finish();
				}
				break;
			// msg.obj is the id of the address to make default.
			case 1018:
				id = msg.obj.toString();
				setDefaultAddress(id);
				break;
			case 1021:
				getData();
				break;
			case 1020:
				showToastMsg(msg.obj.toString());
				break;
			case 1022:
				showToastMsg(msg.obj.toString());
				break;
			// msg.obj is the id of the address to delete; the reply comes back through the same
			// handler.
			case 1027:
				deleteAddressId = msg.obj.toString();
				deleteAddress();
				break;
			default:
				break;
			}
		}
	
	}

	private void deleteAddress() {
		AddressApi.deleteAddress(handler, mContext, deleteAddressId, URLS.DELETE_ADDRESS);
		showProgressDialog();
		
	}

	private void setDefaultAddress(String id) {
		AddressApi.setDefaultAddress(handler, mContext, id, URLS.SET_DEFAULT_ADDRESS);
		
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mManageAddressTxt = (TextView) findViewById(R.id.right_txt2);
		mAddressLv = (ListView) findViewById(R.id.address_list);
		mAddAddressBtn = (Button) findViewById(R.id.add_delivery_address_btn);
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.no_data_img);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.no_data_tv);
		mTitleTxt.setText("收货地址");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mAddAddressBtn.setOnClickListener(this);
		list_no_data_imv.setOnClickListener(this);
		// In manage mode a tap opens the editor in edit mode. In picker modes the default address
		// is returned at once. A non-default address is first made default through the API and is
		// only returned when 1019 arrives.
		mAddressLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				if("0".equals(type)){
					Intent intent = new Intent(mContext,AddAddressActivity.class);
					intent.putExtra("bean", (Serializable) data.get(position));
					intent.putExtra("type", "编辑收货地址");
					mContext.startActivity(intent);
				}else{
					address = data.get(position);
					if("1".equals(address.getIs_default())){
						if("1".equals(type)){
							Intent intent = new Intent(mContext,AddOrderActivity.class);
							intent.putExtra("address", address);
							setResult(1018, intent);
						}else if("2".equals(type)){
							Intent intent = new Intent(mContext,MakeOrderActivity.class);
							intent.putExtra("address", address);
							setResult(1018, intent);
						}
						finish();
					}else if("0".equals(address.getIs_default())){
						// The row is made unclickable so repeated taps cannot send more
						// set-default requests while one is pending.
						view.setClickable(false);
						setDefaultAddress(data.get(position).getId());
					}
				}
			}
		});
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_delivery_address_btn:
			Intent intent = new Intent(mContext,AddAddressActivity.class);
			intent.putExtra("type", "添加收货地址");
			startActivity(intent);
			break;
		case R.id.left_imv:
			finish();
			break;
		// The image in the empty view retries the fetch.
		case R.id.no_data_img:
			getData();
			break;
		default:
			break;
		}
	}

}
