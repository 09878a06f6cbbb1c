/*
 * Shows the signed-in user's delivery addresses in a list loaded from the server, and lets the
 * user pick one, open one for editing, add a new one, or batch-delete selected ones. onCreate runs
 * a fixed sequence: register with EventBus, bind views, read the intent extras and build the
 * adapter, call the initDatas hook, then fetch the list. Each successful fetch refills the shared
 * addressList in place and writes the default address (or the first one) into shared preferences.
 * The list reloads on CommonEvent keys 2 and 7. Picking an address posts events 11 and 36 and
 * closes the screen; a long press toggles a delete mode with per-row checkboxes and a select-all
 * box.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddAddressActivity;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.adapter.AddressListAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressListBaseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The adapter is built with this same list instance, so fetches refill it with clear and
     * addAll rather than assigning a new list; reassigning it would leave the adapter showing
     * stale rows.
     */
    protected List<AddressListBean.DataBean> addressList = new ArrayList<>();
    private ListView lv_address;
    private TextView tv_back;
    private TextView tv_main_title;
    private TextView tv_main_right;
    private LinearLayout ll_empty;
    /**
     * Read from the "type" intent extra in initData: 1 makes a row tap open the editor, 3 hides
     * the adapter's edit button, and 0 (also used when extras are absent) leaves row taps doing
     * nothing beyond the "data" shortcut in onClicks.
     */
    public int type = 0;
    private FrameLayout flDelete;
    private CheckBox cbSelectAll;
    /**
     * Tracks the select-all state by hand: it is flipped on each select-all click and recomputed
     * whenever a row is checked, rather than read back from the checkbox.
     */
    private boolean isSelectAll = false;
    private AddressListAdapter addressListAdapter;
    /**
     * Set to true when any row chosen for deletion has isDefault 1, and read after a successful
     * delete to clear the stored default coordinates.
     */
    private boolean isDefaultSelectDelete = false;
    private ImageView imgDelete;
    private TextView tvFinsh;
    /**
     * Created in initData; protected so subclasses can use it.
     */
    protected SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // initData, which writes the title and attaches the adapter to the ListView.
        setContentView(R.layout.activity_address_list);
        SystemBarTintManagerV2.setTranslucentStatus(AddressListBaseActivity.this);
        // Registered before the first fetch so reload events are not missed; paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
        // Runs after the adapter exists and before the first fetch, so an override sees an empty
        // but wired list.
        initDatas();
        //获得用户所有的收货地址
        getUserAddressList();
    }

    /**
     * Empty hook for subclasses.
     */
    public void initDatas() {
    }

    @Override
    public void initView() {

        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        lv_address = (ListView) findViewById(R.id.lv_address);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        flDelete = (FrameLayout) findViewById(R.id.fl_delete);
        cbSelectAll = (CheckBox) findViewById(R.id.cb_selectAll);
        imgDelete = (ImageView) findViewById(R.id.img_delete);
        tvFinsh = (TextView) findViewById(R.id.tv_finsh);

        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_title.setText(R.string.Receiving_address);
        tv_main_right.setText(R.string.Add_address);

        tv_back.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
        tvFinsh.setOnClickListener(this);

        // The row-click listener is attached when "from" is empty, or when "from" is not contained
        // in the fixed literal; contains is called on the literal, so a "from" equal to the
        // literal or to any part of it leaves row taps unhandled.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("from"))){
            if(!"订单".contains(getIntent().getStringExtra("from"))){
                lv_address.setOnItemClickListener(this);
            }
        }else {
            lv_address.setOnItemClickListener(this);
        }


        //全选
        cbSelectAll.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Toggles the stored flag instead of reading isChecked, so the flag and the box
                // stay in step only through this method and the row-select callback.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    selectAll();
                } else {
                    unSelectAll();
                }
            }
        });

    }

    /**
     * Must run after initData has created addressListAdapter, or these setters would hit a null
     * adapter.
     */
    private void initAdapterClick() {
        addressListAdapter.setOnItemClick(new AddressListAdapter.MyItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.ll_all:
                        // Tapping the row body hands the address back to listeners and closes the
                        // screen through setListener.
                        setListener(position);
                        break;
                    case R.id.ll_image:
                        if (addressList == null || addressList.get(position) == null) {
                            break;
                        }
                        // Opens the editor in edit mode (type 1) with every field of the entry;
                        // numeric and extra fields are sent as strings via "" concatenation.
                        Intent intent = new Intent(AddressListBaseActivity.this, AddAddressActivity.class);
                        intent.putExtra("id", addressList.get(position).getId());
                        intent.putExtra("buyer", addressList.get(position).getBuyer());
                        intent.putExtra("phone", addressList.get(position).getTelephone());
                        intent.putExtra("address", addressList.get(position).getAddress());
                        intent.putExtra("isDefault", "" + addressList.get(position).getIsDefault());
                        intent.putExtra("address2", addressList.get(position).getAddress2());
                        intent.putExtra("address3", addressList.get(position).getAddress3());
                        intent.putExtra("city", addressList.get(position).getCity());
                        intent.putExtra("lat", addressList.get(position).getLat());
                        intent.putExtra("lng", addressList.get(position).getLng());
                        intent.putExtra("type", 1);
                        intent.putExtra("schoolID", "" + addressList.get(position).getAgentId());

                        intent.putExtra("extra1", "" + addressList.get(position).getExtra1());
                        intent.putExtra("extra2", "" + addressList.get(position).getExtra2());
                        intent.putExtra("extra3", "" + addressList.get(position).getExtra3());

                        startActivity(intent);
                        break;
                }
            }
        });

        addressListAdapter.setItemLongClickListener(new AddressListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                // Toggles the delete bar and the row checkboxes together, so a second long press
                // hides both again.
                flDelete.setVisibility(flDelete.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                addressListAdapter.setShowItemSelect(!addressListAdapter.isShowItemSelect());
            }
        });


        addressListAdapter.setOnItemSelectListener(new AddressListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(boolean isChecked, int position) {
                // Stores the check on the bean itself; deleteAllSelectAddress later reads these
                // flags to build the id list.
                addressList.get(position).setSelect(isChecked);

                if (isChecked) {
                    // Checking a row may complete the set, so all rows are rescanned; unchecking
                    // any row always clears select-all, so no scan is needed there.
                    isSelectAll = isSelectAll();
                    cbSelectAll.setChecked(isSelectAll);
                    cbSelectAll.setText(isSelectAll ? R.string.Un_Select_All : R.string.Select_All);
                } else {
                    isSelectAll = false;
                    cbSelectAll.setText(R.string.Select_All);
                    cbSelectAll.setChecked(false);
                }



            }
        });
    }

    @Override
    public void initData() {
        // An optional "title" extra overrides the default title set in initView.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            tv_main_title.setText(getIntent().getStringExtra("title"));
        }
        sharePreferenceUtils = new SharePreferenceUtils(this);
        try {
            // A missing extras bundle throws a NullPointerException, caught here as type 0; a
            // bundle without "type" also yields 0 from getInt.
            type = getIntent().getExtras().getInt("type");
        } catch (Exception e) {
            type = 0;
        }
        Boolean isShowEditBtn = true;
        // Only type 3 hides the edit button; every other value, including 0, keeps it shown.
        if (type > 0) {
            switch (type) {
                case 1:
                    isShowEditBtn = true;
                    break;
                case 3:
                    isShowEditBtn = false;
                    break;
            }
        }
        // Passes the addressList instance itself, which is why later updates change it in place.
        addressListAdapter = new AddressListAdapter(this, addressList, isShowEditBtn);
        lv_address.setAdapter(addressListAdapter);
        initAdapterClick();
    }


    /**
     * 获得用户所有的收货地址
     */
    private void getUserAddressList() {
        String token = SharePreferenceMethodUtils.getAccessToken();
        // With no access token, the login screen opens and no request is sent.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            ApiMineActions.getUserAddressList(new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取用户所有的收货地址" + responseInfo.result
                            .toString());

                    Gson gson = new Gson();
                    // A status of 1 means success; any other status shows the server's error text.
                    AddressListBean bean = gson.fromJson(responseInfo.result, AddressListBean.class);
                    if (1 == bean.getStatus()) {
                        // Emptied before refilling, so a reload replaces entries instead of
                        // appending duplicates.
                        if (addressList != null && addressList.size() > 0) {
                            addressList.clear();
                        }
                        if (null != bean.getData() && (bean.getData().size() > 0)) {
                            ll_empty.setVisibility(View.GONE);
                            lv_address.setVisibility(View.VISIBLE);
                            addressList.addAll(bean.getData());

                            // The stored default is refreshed on every successful load, so other
                            // screens read the latest default.
                            setUserDefaultAddress(bean.getData());

                            addressListAdapter.notifyDataSetChanged();
                            return;
                        } else {
                            // An empty or missing list shows the empty view and clears all stored
                            // default fields through setUserDefaultAddress.
                            ll_empty.setVisibility(View.VISIBLE);
                            lv_address.setVisibility(View.GONE);
                            setUserDefaultAddress(bean.getData());
                        }
                    } else {
                        ToastUtil.showToast(AddressListBaseActivity.this, bean.getError());
                        // A server type of "notLogin" also sends the user to login, tagged with
                        // type "address".
                        if ("notLogin".equals(bean.getType())) {
                            Intent intent = new Intent(AddressListBaseActivity.this, LoginActivity.class);
                            intent.putExtra("type", "address");
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // On network failure only a toast appears; the list keeps whatever it showed
                    // before.
                    ToastUtil.showToast(AddressListBaseActivity.this, "获取用户所有的收货地址失败");
                }
            });
        }
    }

    /**
     * Writes one address into the eight shared-preference default fields: the first entry with
     * isDefault 1, otherwise entry 0; a null or empty list sets all eight to "".
     */
    private void setUserDefaultAddress(List<AddressListBean.DataBean> dataBeanList) {
        if (dataBeanList == null || dataBeanList.size() <= 0) {
            SharePreferenceMethodUtils.putShareUserDefaultAddress("");
            SharePreferenceMethodUtils.putShareUserDefaultAddress2("");
            SharePreferenceMethodUtils.putShareUserDefaultLNG("");
            SharePreferenceMethodUtils.putShareUserDefaultLAT("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID("");
            return;
        }

        boolean foundDefault = false;

        for (int i = 0; i < dataBeanList.size(); i++) {
            if (dataBeanList.get(i) == null) {
                continue;
            }
            // 1 - isDefault equals 0 exactly when isDefault is 1; the loop breaks on the first
            // match, so for isDefault values [0, 1, 1] the entry at index 1 is stored.
            if ((1 - dataBeanList.get(i).getIsDefault()) == 0) {
                SharePreferenceMethodUtils.putShareUserDefaultAddress(dataBeanList.get(i).getAddress());
                // The second address line is stored as address2 and address3 joined with no
                // separator, e.g. "Block 3" and "Room 201" give "Block 3Room 201".
                SharePreferenceMethodUtils.putShareUserDefaultAddress2(dataBeanList.get(i).getAddress2() + dataBeanList.get(i).getAddress3());
                SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID(dataBeanList.get(i).getAgentId() + "");

                String lng = dataBeanList.get(i).getLng() + "";
                String lat = dataBeanList.get(i).getLat() + "";

                SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);

                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(dataBeanList.get(i).getId() + "");
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(dataBeanList.get(i).getBuyer());
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(dataBeanList.get(i).getTelephone());
                foundDefault = true;
                break;
            }
        }
        // Fallback when no entry is marked default; if entry 0 is null, the stored fields are left
        // as they were.
        if (!foundDefault) {
            if (dataBeanList.get(0) != null) {
                SharePreferenceMethodUtils.putShareUserDefaultAddress(dataBeanList.get(0).getAddress());
                SharePreferenceMethodUtils.putShareUserDefaultAddress2(dataBeanList.get(0).getAddress2() + dataBeanList.get(0).getAddress3());

                String lng = dataBeanList.get(0).getLng() + "";
                String lat = dataBeanList.get(0).getLat() + "";

                SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);

                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(dataBeanList.get(0).getId() + "");
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(dataBeanList.get(0).getBuyer());
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(dataBeanList.get(0).getTelephone());
                SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID(dataBeanList.get(0).getAgentId() + "");
            }
        }
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name, so the view
     * updates in the fetch path run on the UI thread; keys 2 and 7 trigger a reload and all other
     * keys are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 2:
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
            case R.id.tv_finsh:
                // Finish leaves delete mode by setting both states off, unlike the long press,
                // which toggles them.
                flDelete.setVisibility(View.GONE);
                addressListAdapter.setShowItemSelect(false);
                break;
            case R.id.img_delete:
                deleteAllSelectAddress();
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_main_right:
                // Adding requires a token; with one, the editor opens in add mode (type 2).
                String token = SharePreferenceMethodUtils.getAccessToken();
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, AddAddressActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                break;
        }
    }

    private void deleteAllSelectAddress() {

        // Builds a comma-separated id string with a trailing comma, e.g. selected ids 5 and 9 give
        // "5,9,".
        String ids = "";
        if (addressList != null && addressList.size() > 0) {
            for (AddressListBean.DataBean dataBean : addressList) {
                if (dataBean.isSelect()) {
                    int isDefault = dataBean.getIsDefault();
                    if (1 == isDefault) {
                        isDefaultSelectDelete = true;
                    }
                    ids = ids + dataBean.getId() + ",";
                }
            }
        }

        LogUtils.eTag("删除的Id", ids);

        // The request is made even when nothing is selected, in which case ids is "".
        deleteAddress(ids);
    }

    private void deleteAddress(String ids) {
        ApiMineActions.getUserAddressDeleteBatch(ids, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("删除地址是否成功" + responseInfo.result
                        .toString());
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    // If the default address was among those deleted, the stored coordinates are
                    // cleared; the reload below then stores a new default from the remaining list.
                    if (isDefaultSelectDelete) {
                        //当前用户选择的是默认的收货地址
                        SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                        SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                    }
                    ToastUtils.showShort(R.string.successfully_deleted);
                    // The delete button sits in the visible delete bar, so these toggles turn
                    // delete mode off.
                    flDelete.setVisibility(flDelete.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    addressListAdapter.setShowItemSelect(!addressListAdapter.isShowItemSelect());
                    // Reloads so the list and the stored default reflect the deletion.
                    getUserAddressList();
                } else {
                    ToastUtil.showToast(AddressListBaseActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(R.string.Network_connection_error);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the field list; subclasses can override onClicks to change tap handling.
        onClicks(position, addressList);
    }

    /**
     * The addressList parameter shadows the field; both are the same list when called from
     * onItemClick.
     */
    public void onClicks(int position, List<AddressListBean.DataBean> addressList) {
        // A non-empty "data" extra posts event 36 with the tapped entry and goes back. The switch
        // below is then skipped, so no edit screen opens.
        String data = getIntent().getStringExtra("data");
        // Checked before the type switch, so a non-empty "data" extra takes priority over every
        // type.
        if (!TextUtils.isEmpty(data)) {
            EventBus.getDefault().post(new CommonEvent(36, addressList.get(position)));
            onBackPressed();
            return;
        }
        // Only type 1 acts here, by opening the editor as the adapter's edit-image handler does;
        // all other types do nothing.
        switch (type) {
            case 0:
                break;
            case 1:
                if (addressList == null || addressList.get(position) == null) {
                    break;
                }
                Intent intent = new Intent(AddressListBaseActivity.this, AddAddressActivity.class);
                intent.putExtra("id", addressList.get(position).getId());
                intent.putExtra("buyer", addressList.get(position).getBuyer());
                intent.putExtra("phone", addressList.get(position).getTelephone());
                intent.putExtra("address", addressList.get(position).getAddress());
                intent.putExtra("isDefault", "" + addressList.get(position).getIsDefault());
                intent.putExtra("address2", addressList.get(position).getAddress2());
                intent.putExtra("address3", addressList.get(position).getAddress3());
                intent.putExtra("city", addressList.get(position).getCity());
                intent.putExtra("lat", addressList.get(position).getLat());
                intent.putExtra("lng", addressList.get(position).getLng());
                intent.putExtra("type", 1);
                intent.putExtra("schoolID", "" + addressList.get(position).getAgentId());

                intent.putExtra("extra1", "" + addressList.get(position).getExtra1());
                intent.putExtra("extra2", "" + addressList.get(position).getExtra2());
                intent.putExtra("extra3", "" + addressList.get(position).getExtra3());

                startActivity(intent);
                break;
        }
    }

    /**
     * Marks every entry selected and redraws so each row checkbox shows it.
     */
    private void selectAll() {
        if (addressList != null && addressList.size() > 0) {
            for (AddressListBean.DataBean dataBean : addressList) {
                dataBean.setSelect(true);
            }
        }

        addressListAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every selection flag and redraws.
     */
    private void unSelectAll() {
        if (addressList != null && addressList.size() > 0) {
            for (AddressListBean.DataBean dataBean : addressList) {
                dataBean.setSelect(false);
            }
        }
        addressListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false at the first unselected entry; a null or empty list returns true.
     */
    private boolean isSelectAll() {
        if (addressList != null && addressList.size() > 0) {
            for (AddressListBean.DataBean dataBean : addressList) {
                if (!dataBean.isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Posts event 11 and then event 36, both carrying the tapped entry, then closes the screen;
     * protected so subclasses can replace what picking a row does.
     */
    protected void setListener(int position) {
        EventBus.getDefault().post(new CommonEvent(11, addressList.get(position)));
        EventBus.getDefault().post(new CommonEvent(36, addressList.get(position)));
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus keeps no reference to the destroyed activity and stops
        // delivering reload events to it.
        EventBus.getDefault().unregister(this);
    }
}
