/*
 * Shows the signed-in user's delivery addresses fetched from the server, and keeps a copy of the
 * default address in shared preferences. onCreate registers with EventBus, reads the intent extras
 * (title, type, data) to build the adapter, then requests the list. Posted events with keys 2 and
 * 7 request it again, and onDestroy unregisters. Tapping a row either posts the chosen address
 * back through EventBus and closes, or opens an edit screen, depending on the type and data
 * extras. Adding or editing opens one of two edit screens chosen by a stored style flag, and a
 * missing access token sends the user to login instead.
 */
package com.eltalin.o2o.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.AddressListAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.common.LoginActivityV2;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivityV2 extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
    private TextView tv_back;
    private TextView tv_main_title;
    private TextView tv_main_right;
    private ListView lv_address;
    private LinearLayout ll_empty;
    private RelativeLayout layoutHead;

    private AddressListAdapter addressListAdapter;
    /**
     * Mode taken from the I_TYPE extra: 0 means browsing only, 1 opens the tapped address for
     * editing, and 3 returns the tapped address to the caller and hides the edit button.
     */
    private int type=0;
    /**
     * This one list instance is handed to the adapter and used by every click handler, and it is
     * cleared and refilled in place rather than replaced.
     */
    private List<AddressListBean.DataBean> addressList = new ArrayList<>();
    private SharePreferenceUtils sharePreferenceUtils;
    private String isShowEgglaStyle;


    /**
     * Intent extra keys read by this screen: a non-empty title replaces the header text, any
     * non-empty data makes a row tap post the address back, and type sets the mode.
     */
    public class EXTRA_CODE {
        public static final String S_TITLE="title";
        public static final String S_DATA="data";
        public static final String I_TYPE="type";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list_v2);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // 注册eventbus
        EventBus.getDefault().register(this);

        // initView must run first because initData writes to tv_main_title and lv_address.
        // getUserAddressList runs last because its callback uses the adapter that initData
        // creates.
        initView();
        initData();
        initDatas();
        getUserAddressList();
    }
    private void initDatas() {

    }
    private boolean  isEgglaStyle(){
        // Only the exact string "1" selects the Eggla edit screen; null, empty or any other value
        // selects AddAddressActivityV2.
        return !TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1");
    }

    @Override
    public void initView() {
        // Read once here, so a change to the stored flag takes effect only when the activity is
        // recreated.
        isShowEgglaStyle=SharePreferenceMethodUtils.getIsShowEgglaStyle();
        tv_back=(TextView) findViewById(R.id.tv_back);
        tv_main_title=(TextView) findViewById(R.id.tv_main_title);
	    tv_main_right=(TextView) findViewById(R.id.tv_main_right);
        lv_address = (ListView) findViewById(R.id.lv_address);
        ll_empty=(LinearLayout) findViewById(R.id.ll_empty);
        layoutHead=(RelativeLayout) findViewById(R.id.layout_head);
        
        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);

        tv_main_title.setText(R.string.Receiving_address);
	    tv_main_right.setText(R.string.Add_address);

	    tv_back.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        lv_address.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The default header set in initView stays unless the caller passes a non-empty title.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TITLE))) {
            tv_main_title.setText(getIntent().getStringExtra(EXTRA_CODE.S_TITLE));
        }
        sharePreferenceUtils=new SharePreferenceUtils(AddressListActivityV2.this);

        try {
            // getExtras() returns null when the intent carries no extras, and the catch then falls
            // back to mode 0. A bundle without the key also gives 0 from getInt.
            type=getIntent().getExtras().getInt(EXTRA_CODE.I_TYPE);
        } catch (Exception e) {
            type=0;
        }
        Boolean isShowEditBtn=true;
        // Only type 3 hides the edit button; for example, types 0 and 1 both keep it.
        if (type>0) {
            switch (type) {
                case 3:
                    isShowEditBtn=false;
                    break;
                default:
                    break;
            }
        }
        addressListAdapter=new AddressListAdapter(this,addressList,isShowEditBtn);
        lv_address.setAdapter(addressListAdapter);
        initAdapterClick();
    }

    private void initAdapterClick() {
        addressListAdapter.setOnItemClick(new AddressListAdapter.MyItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // Clicks on views inside a row: ll_all behaves like a plain row tap, while
                // ll_image always opens the edit screen for that address whatever the mode.
                switch (v.getId()) {
                    case R.id.ll_all:
                        onClicks(position, addressList);
                        break;
                    case R.id.ll_image:
                        if(addressList!=null && addressList.get(position)!=null){
                            Intent intent=new Intent(AddressListActivityV2.this,isEgglaStyle()?EgglaAddAddressActivity.class: AddAddressActivityV2.class);
                            intent.putExtra("addressBean", addressList.get(position));
                            // Type 1 goes with an existing address bean, whereas the add button in
                            // onClick sends type 2 with no bean.
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void getUserAddressList(){
        String token= SharePreferenceMethodUtils.getAccessToken();
        // Without a token no request is made and the login screen opens. The list is loaded later
        // when an event with key 2 or 7 arrives.
        if(TextUtils.isEmpty(token)){
            Intent intent=new Intent(AddressListActivityV2.this, LoginActivityV2.class);
            startActivity(intent);
        }else{
            ApiMineActions.getUserAddressList(new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取用户所有的收货地址"+responseInfo.result.toString());
                    Gson gson=new Gson();
                    AddressListBean bean=gson.fromJson(responseInfo.result, AddressListBean.class);
                    // Status 1 means success. Any other status shows the server's error text, and
                    // the type "notLogin" also opens login with type "address".
                    if(1==bean.getStatus()){
                        // Clearing first keeps repeated refreshes from appending duplicate rows.
                        if(addressList!=null  && addressList.size()>0){
                            addressList.clear();
                        }
                        if(bean.getData() != null && bean.getData().size()>0){
                            ll_empty.setVisibility(View.GONE);
                            lv_address.setVisibility(View.VISIBLE);
                            addressList.addAll(bean.getData());
                            // 设置用户的默认地址信息
                            setUserDefaultAddress(bean.getData());
                            addressListAdapter.notifyDataSetChanged();
                        }else{
                            // When the server returns an empty list, the old rows are cleared, the
                            // adapter is notified, and the stored default address is cleared.
                            ll_empty.setVisibility(View.VISIBLE);
                            lv_address.setVisibility(View.GONE);
                            // An empty or null list makes setUserDefaultAddress blank every stored
                            // default field.
                            setUserDefaultAddress(bean.getData());
                            addressListAdapter.notifyDataSetChanged();
                        }
                    }else{
                        ToastUtil.showToast(AddressListActivityV2.this, bean.getError());
                        if("notLogin".equals(bean.getType())){
                            Intent intent = new Intent();
                            intent.setClass(AddressListActivityV2.this, LoginActivityV2.class);
                            intent.putExtra("type", "address");
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    // On a network failure the shown list and the stored default are left as they
                    // were.
                    ToastUtil.showToast(AddressListActivityV2.this, "获取用户所有的收货地址失败");
                }
            });
        }
    }

    /**
     * 设置用户的默认地址信息
     * @param data
     */
    private void setUserDefaultAddress(List<AddressListBean.DataBean> data) {
        // The first non-null entry with isDefault equal to 1 wins, and the loop stops there. For
        // example, isDefault values [0,1,1] store index 1. If no entry is marked, index 0 is
        // stored, so [0,0] stores index 0.
        if(data != null && data.size()>0){
            boolean isHaveDefaultAddress = false;
            for(int i=0 ; i<data.size() ; i++){
                if(data.get(i)==null){
                    continue;
                }
                // 1 minus isDefault is zero only when isDefault is exactly 1.
                if((1-data.get(i).getIsDefault())==0){// 是默认
                    isHaveDefaultAddress = true;
                    String defaultAddress = data.get(i).getAddress();
                    // Address2 and Address3 are joined into one stored string with no separator.
                    String defaultAddress2 = data.get(i).getAddress2()+data.get(i).getAddress3();
                    // Numbers are turned into strings by concatenation, so an agent id of 12 is
                    // stored as "12".
                    String schoolId=""+data.get(i).getAgentId();
                    String lng=""+data.get(i).getLng();
                    String lat=""+data.get(i).getLat();
                    // 校园的LAT、LNG、deliveryID、ID
                    String deliveryId=""+data.get(i).getId();
                    String deliveryName=data.get(i).getBuyer();
                    String deliveryPhone=data.get(i).getTelephone();

                    SharePreferenceMethodUtils.putShareUserDefaultAddress(defaultAddress);
                    SharePreferenceMethodUtils.putShareUserDefaultAddress2(defaultAddress2);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID(schoolId);
                    SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                    SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(deliveryId);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(deliveryName);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(deliveryPhone);

                    break;
                }
            }
            if(!isHaveDefaultAddress){
                // When the first entry is null, nothing is written and the previously stored
                // default stays.
                if(data.get(0)!=null){
                    String defaultAddress = data.get(0).getAddress();
                    String defaultAddress2 = data.get(0).getAddress2()+data.get(0).getAddress3();
                    String lng=""+data.get(0).getLng();
                    String lat=""+data.get(0).getLat();
                    // 校园的LAT、LNG、deliveryID、ID
                    String deliveryId=""+data.get(0).getId();
                    String deliveryName=data.get(0).getBuyer();
                    String deliveryPhone=data.get(0).getTelephone();
                    String schoolId=""+data.get(0).getAgentId();

                    SharePreferenceMethodUtils.putShareUserDefaultAddress(defaultAddress);
                    SharePreferenceMethodUtils.putShareUserDefaultAddress2(defaultAddress2);
                    SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                    SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(deliveryId);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(deliveryName);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(deliveryPhone);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID(schoolId);
                }
            }

        }else{// 没有保存的收货地址信息
            // Every field is set to an empty string, so readers of these preferences see no
            // default address.
            SharePreferenceMethodUtils.putShareUserDefaultAddress("");
            SharePreferenceMethodUtils.putShareUserDefaultAddress2("");
            SharePreferenceMethodUtils.putShareUserDefaultLNG("");
            SharePreferenceMethodUtils.putShareUserDefaultLAT("");
            // 校园的LAT、LNG、deliveryID,ID
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID("");
        }
    }

    /**
     * EventBus calls this on the main thread for each posted CommonEvent while the activity is
     * registered. Only keys 2 and 7 reload the list, and every other key is ignored.
     */
    public void onEventMainThread(CommonEvent empty) {// 刷新收货地址列表
        switch (empty.getKey()) {
            case 2:
                getUserAddressList();
                break;
            case 7:
                getUserAddressList();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;

            case R.id.tv_main_right:
                // Uses the same token check as loading. The add screen gets type 2 and no address
                // bean.
                String token= SharePreferenceMethodUtils.getAccessToken();
                if(TextUtils.isEmpty(token)){
                    Intent intent=new Intent(AddressListActivityV2.this, LoginActivityV2.class);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(AddressListActivityV2.this,isEgglaStyle()? EgglaAddAddressActivity.class: AddAddressActivityV2.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onClicks(position,addressList);
    }

    /**
     * A non-empty data extra posts the tapped address under key 36 and goes back. The mode then
     * decides the rest: 1 opens the edit screen, 3 goes to setListener, and 0 does nothing.
     */
    private void onClicks(int position,List<AddressListBean.DataBean>  addressList) {
        String data=getIntent().getStringExtra(EXTRA_CODE.S_DATA);
        if(!TextUtils.isEmpty(data)){
            EventBus.getDefault().post(new CommonEvent(36, addressList.get(position)));
            onBackPressed();
        }
        if (type==0) {

        } else {
            switch (type) {
                case 1:
                    if(addressList!=null && addressList.get(position)!=null){
                        Intent intent=new Intent(this, isEgglaStyle()?EgglaAddAddressActivity.class: AddAddressActivityV2.class);
                        intent.putExtra("addressBean", addressList.get(position));
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                    break;
                case 3:
                    setListener(position);
                    break;
                default:
                    break;
            }
        }
    }

    private void setListener(int position) {
        // The same bean is posted under key 11 and then under key 36 before the screen closes, so
        // position must be a valid index into addressList.
        EventBus.getDefault().post(new CommonEvent(11, addressList.get(position)));
        EventBus.getDefault().post(new CommonEvent(36, addressList.get(position)));
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate. EventBus keeps delivering to a registered
        // subscriber, so unregistering stops events from reaching the destroyed activity.
        super.onDestroy();
        //解除注册eventbus
        EventBus.getDefault().unregister(this);
    }
}
