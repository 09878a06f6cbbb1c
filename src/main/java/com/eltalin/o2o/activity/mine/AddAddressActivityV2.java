/*
 * Adds a new delivery address or edits and deletes an existing one, depending on the integer
 * "type" extra: 1 loads a serialized address bean into the form, and 2 prefills city and school
 * from shared preferences. Picks made on map, city and school screens come back as EventBus
 * CommonEvents, which onEventMainThread copies into the form fields and the lat, lng, province,
 * city and county fields. The confirm button checks the form and calls the add or modify API with
 * those fields. On success each add, modify, delete or set-default call posts CommonEvent(2) and
 * leaves the screen. The activity is registered on the default EventBus from onCreate until
 * onDestroy.
 */
package com.eltalin.o2o.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.MoreAddressActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.bean.CommonResponseBean;
import com.eltalin.o2o.utils.CitySelectUtils;
import com.eltalin.o2o.utils.ColorUtil;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 新的添加地址页面
 */
public class AddAddressActivityV2 extends BaseActivity implements View.OnClickListener {

    private TextView tv_back, tv_main_title,tv_main_right;
    private ImageView iv_main_right;
    private LinearLayout ll_set_address,ll_address;
    private EditText et_buyer, et_phone, et_house_number, et_detail_address;
    private TextView et_room,tv_address, tv_shop_city, tv_region, tv_room,tv_floor,tv_city,tv_school,tv_No;
    private Button btn_ok;
    private CheckBox cb_status;
    /**
     * Screen mode read from the intent in initData; the code handles 1 as edit and 2 as add, and
     * the confirm button branches on it.
     */
    private int type;
    private String buyer = "";
    private String telephone = "";
    private String address = "";
    private String address2 = "";
    private String address3;
    private String extra1,extra2,extra3;
    /**
     * Coordinates kept as strings: they come from the edited bean or from a picked SiteBean by
     * appending "", and are sent as they are to the add and modify APIs.
     */
    private String lng = "";
    private String lat = "";
    private String province = "";
    private String city = "";
    private String county = "";
    /**
     * Server id of the address being edited, set only in edit mode; the modify, delete and
     * set-default requests all send it, so it stays "" in add mode.
     */
    private String id = "";
    /**
     * Set from the edited bean's agentId, from the stored preference in add mode, or from a
     * school-pick event; none of the requests in this class send it.
     */
    private String schoolId = "";
    private String isDefault = "0";//是否默认地址 0 不是 1 是
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Intent extra keys that callers use to launch this screen: an int under "type" and a
     * serializable AddressListBean.DataBean under "addressBean".
     */
    public class EXTRA_CODE {
        public static final String S_TYPE = "type";
        public static final String BEAN_ADDRESS = "addressBean";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_v2);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Registers before the views and data are set up so that pick results posted while this
        // screen is alive reach onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Marks the address with the current id as the default. On status 1 it saves the shown
     * address, coordinates, id, name and phone as the user's default in preferences so other
     * screens can read them, then closes the screen. modifyAddress calls it when the checkbox is
     * ticked.
     */
    private void setdefault() {
        ApiMineActions.getUserAddressSetDefault(id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(AddAddressActivityV2.this, AddAddressActivityV2.this.getResources().getString(com.eltalin.common.R.string.Set_successfully));
                    EventBus.getDefault().post(new CommonEvent(2));
                    // Appending "" turns the TextView's CharSequence into a String for the
                    // preference write.
                    SharePreferenceMethodUtils.putShareUserDefaultAddress(tv_address.getText() + "");
                    SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                    SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(id);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(et_buyer.getText().toString());
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(et_phone.getText().toString());
                    onBackPressed();
                } else {
                    ToastUtil.showToast(AddAddressActivityV2.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(AddAddressActivityV2.this, AddAddressActivityV2.this.getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    //添加地址网络请求
    private void addAddress() {
        // Reads the form again at submit time, so the text a user typed or a pick event set is
        // what gets sent. The house number goes into address2 and the detail text into address3.
        buyer = et_buyer.getText().toString();
        telephone = et_phone.getText().toString();
        address = tv_address.getText().toString();
        address3 = et_detail_address.getText().toString();
        address2 = et_house_number.getText().toString();
        if (StringUtils.isEmpty(buyer)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.FeedBack_name));
            return;
        }
        if (StringUtils.isEmpty(telephone)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.FeedBack_phone));
            return;
        }
        // Only numbers that start with "1" must have exactly 11 digits: "1381234567" (10 digits)
        // is rejected, while a number starting with "0" passes at any length.
        if (telephone.startsWith("1") && telephone.length() != 11) {
            ToastUtil.showToast(this,getResources().getString(com.eltalin.common.R.string.please_enter_valid_number));
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.Please_enter_address));
            return;
        }
        // Sends the coordinates and region fields as they were last set by a map-pick event; in
        // add mode they keep their "" defaults if no map pick happened.
        ApiMineActions.getUserAddressAdd(buyer, telephone, address, address2, address3, lng, lat, province, city, county, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null response or body is shown as a network error, the same as onFailure.
                if (responseInfo != null && responseInfo.result != null) {
                    Gson gson = new Gson();
                    CommonResponseBean bean = gson.fromJson(responseInfo.result, CommonResponseBean.class);
                    if (1 == bean.getStatus()) {
                        ToastUtil.showToast(AddAddressActivityV2.this, AddAddressActivityV2.this.getResources().getString(com.eltalin.common.R.string.Added_successfully));
                        // Event key 2 is posted after each successful change so that subscribers
                        // elsewhere can react to the changed address list.
                        EventBus.getDefault().post(new CommonEvent(2));
                        finish();
                    } else {
                        ToastUtil.showToast(AddAddressActivityV2.this, bean.getError());
                    }
                } else {
                    ToastUtil.showToast(AddAddressActivityV2.this, AddAddressActivityV2.this.getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(AddAddressActivityV2.this, AddAddressActivityV2.this.getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    //编辑地址网络请求
    private void modifyAddress() {
        buyer = et_buyer.getText().toString();
        telephone = et_phone.getText().toString();
        address = tv_address.getText().toString();
        address3 = et_detail_address.getText().toString();
        address2 = et_house_number.getText().toString();

        if (StringUtils.isEmpty(buyer)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.FeedBack_name));
            return;
        }
        if (StringUtils.isEmpty(telephone)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.FeedBack_phone));
            return;
        }
        if (telephone.startsWith("1") && telephone.length() != 11) {
            ToastUtil.showToast(this,getResources().getString(com.eltalin.common.R.string.please_enter_valid_number));
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.Please_enter_address));
            return;
        }
        if (cb_status.isChecked()) {
            setdefault();
        }
        // Uses the same field order as the add request, with the address id first.
        ApiMineActions.getUserAddressModify(id, buyer, telephone, address, address2, address3, lng, lat, province, city, county, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonResponseBean bean = gson.fromJson(responseInfo.result, CommonResponseBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(AddAddressActivityV2.this, AddAddressActivityV2.this.getResources().getString(com.eltalin.common.R.string.Successfully_modified));
                    EventBus.getDefault().post(new CommonEvent(2));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(AddAddressActivityV2.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(AddAddressActivityV2.this, AddAddressActivityV2.this.getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    //删除地址网络请求
    private void deleteAddress() {
        ApiMineActions.getUserAddressDelete(id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonResponseBean bean = gson.fromJson(responseInfo.result, CommonResponseBean.class);
                if (1 == bean.getStatus()) {
                    // When the deleted address was the default, only the stored default
                    // coordinates are cleared; the stored default name, phone, id and address text
                    // are left as they are.
                    if ("1".equals(isDefault)) {
                        SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                        SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                    }
                    ToastUtil.showToast(AddAddressActivityV2.this, AddAddressActivityV2.this.getResources().getString(com.eltalin.common.R.string.successfully_deleted));
                    EventBus.getDefault().post(new CommonEvent(2));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(AddAddressActivityV2.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(AddAddressActivityV2.this, AddAddressActivityV2.this.getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * EventBus calls this method on the main thread because of its name, so it can update views
     * directly. Keys not listed here are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 14://地址选择
            {
                // Map pick with key 14: the place name is shown as the address when present,
                // otherwise the street address, and the street address always fills the detail
                // field.
                SiteBean siteBean = (SiteBean) event.getObj();
                if (siteBean != null) {
                    if (!TextUtils.isEmpty(siteBean.getName())) {
                        tv_address.setText(siteBean.getName());
                    } else {
                        tv_address.setText(siteBean.getAdress());
                    }
                    et_detail_address.setText(siteBean.getAdress());
                    // Numeric coordinates become strings, e.g. 39.9 gives "39.9".
                    lat = siteBean.getLat() + "";
                    lng = siteBean.getLng() + "";
                    province = siteBean.getProvince();
                    county = siteBean.getCounty();
                    city = siteBean.getCity();
                }
            }
            break;
            case 26://地址选择
            {
                // Map pick with key 26: the address is always shown, and the snippet fills the
                // detail field when non-empty, otherwise the address.
                SiteBean siteBean = (SiteBean) event.getObj();
                if (siteBean != null) {
                    tv_address.setText(siteBean.getAdress());
                    if (!TextUtils.isEmpty(siteBean.getSnippet())) {
                        et_detail_address.setText(siteBean.getSnippet());
                    } else {
                        et_detail_address.setText(siteBean.getAdress());
                    }
                    lat = siteBean.getLat() + "";
                    lng = siteBean.getLng() + "";
                    province = siteBean.getProvince();
                    county = siteBean.getCounty();
                    city = siteBean.getCity();
                }
            }
            break;
            case 47://选择城市
                if (!TextUtils.isEmpty(tv_city.getText())) {
                    // Picking a city that differs from the one shown clears the school, because
                    // the school was chosen for the old city.
                    if (!tv_city.getText().equals(event.getValue())) {
                        tv_school.setText("");
                        String city = event.getValue();
                        if (!TextUtils.isEmpty(city)) {
                            // Strips a trailing 市 only: for "X市" the length is 2 and lastIndexOf
                            // is 1, so 1-(2-1)=0 and "X" is shown. When 市 is absent, lastIndexOf
                            // is -1 and the result is non-zero, so the name is kept.
                            if (( city.lastIndexOf("市") - (city.length()-1)) == 0) {
                                city = city.substring(0,city.length()-1);
                            }
                        }
                        tv_city.setText(city);
                    }
                } else {
                    String city = event.getValue();
                    if (!TextUtils.isEmpty(city)) {
                        if (( city.lastIndexOf("市") - (city.length()-1) )== 0) {
                            city = city.substring(0,city.length()-1);
                        }
                    }
                    tv_city.setText(city);
                }
                break;
            case 48://选择学校
                // The school id comes in otherValue and the display name in value. The room number
                // is cleared because it belonged to the previous school.
                schoolId = event.getOtherValue();
                tv_school.setText(event.getValue());
                tv_No.setText("");
                break;
        }
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        iv_main_right = (ImageView) findViewById(R.id.iv_main_right);
        et_buyer = (EditText) findViewById(R.id.et_buyer);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_school = (TextView) findViewById(R.id.tv_school);
        tv_No = (TextView) findViewById(R.id.tv_No);
        tv_room = (TextView) findViewById(R.id.tv_room);
        et_detail_address = (EditText) findViewById(R.id.et_detail_address);
        et_house_number = (EditText) findViewById(R.id.et_house_number);
        btn_ok = (Button) findViewById(com.eltalin.common.R.id.btn_ok);
        cb_status = (CheckBox) findViewById(R.id.cb_status);
        ll_set_address = (LinearLayout) findViewById(R.id.ll_set_address);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        tv_back.setVisibility(View.VISIBLE);
        /**
         * 根据主题色的深浅选择删除图标
         */
        boolean islightRBG = ColorUtil.isLightRGB(getResources().getColor(com.eltalin.common.R.color.colorPrimary));
        if (islightRBG) {
            iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_lajitong_black));
        } else {
            iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_lajitong));
        }
        // These views share this activity's onClick; ll_address gets its own listener later in
        // setView, after the preferences helper exists.
        tv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        iv_main_right.setOnClickListener(this);
        ll_set_address.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_school.setOnClickListener(this);
        tv_No.setOnClickListener(this);
        tv_room.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
    }

    /**
     * Must run after initData, because the listener reads sharePreferenceUtils, which initData
     * creates.
     */
    private void setView() {
        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the international flag is "1", an H5 map page opens with "2"; otherwise the
                // native map picker opens centred on a stored position.
                if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
                    WebViewUtils.openH5Map(mContext, "2");
                } else {
                    // These locals shadow the lat and lng fields, so opening the map does not
                    // change the coordinates that are submitted.
                    String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                    String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                    // When either selected coordinate is empty, both fall back to the stored
                    // device location, and to "0.0" if that is missing too.
                    if (TextUtils.isEmpty(lat) || (TextUtils.isEmpty(lng))) {
                        lat = sharePreferenceUtils.getString("userLocationLat", "0.0");
                        lng = sharePreferenceUtils.getString("userLocationLng", "0.0");
                    }
                    String city = sharePreferenceUtils.getString("userSelectedCity", "北京");
                    CitySelectUtils.gotoMapAddress(AddAddressActivityV2.this, city, null, lat, lng, "address_add");
                }
            }
        });
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // getExtras() is not null-checked, so callers must always pass the type extra.
        type = getIntent().getExtras().getInt(EXTRA_CODE.S_TYPE);

        switch (type) {
            case 1://修改地址
                // The form reuses bean fields across views: address fills both the address and the
                // school text, address3 fills detail and room number, address2 fills house number
                // and room.
                AddressListBean.DataBean addressBean = (AddressListBean.DataBean) getIntent().getSerializableExtra(EXTRA_CODE.BEAN_ADDRESS);
                if (addressBean != null) {
                    id = addressBean.getId() + "";
                    et_buyer.setText(addressBean.getBuyer());
                    et_phone.setText(addressBean.getTelephone());
                    tv_address.setText(addressBean.getAddress());
                    et_detail_address.setText(addressBean.getAddress3());
                    et_house_number.setText(addressBean.getAddress2());
                    tv_city.setText(addressBean.getCity());
                    tv_school.setText(addressBean.getAddress());
                    tv_No.setText(addressBean.getAddress3());
                    tv_room.setText(addressBean.getAddress2());
                    schoolId = addressBean.getAgentId() + "";
                    isDefault = addressBean.getIsDefault() + "";
                    city = addressBean.getCity();
                }
                tv_main_title.setText(com.eltalin.common.R.string.Modify_Address);
                iv_main_right.setVisibility(View.VISIBLE);
                tv_main_right.setVisibility(View.VISIBLE);
                // A default address gets its checkbox locked as checked, so it can't be unset
                // here; the ll_set_address click handler checks isClickable before toggling.
                switch (isDefault) {
                    case "0":
                        cb_status.setClickable(true);
                        break;
                    case "1":
                        cb_status.setChecked(true);
                        cb_status.setClickable(false);
                        break;
                }
                // The coordinates are loaded so that a modify without a new map pick resends the
                // stored position.
                lat = addressBean.getLat() + "";
                lng = addressBean.getLng() + "";
                break;
            case 2://添加地址
                tv_main_title.setText(com.eltalin.common.R.string.Add_address);
                // Hides the set-default row in add mode; the add request takes no default flag.
                ll_set_address.setVisibility(View.GONE);
                String citys = sharePreferenceUtils.getString("userSelectedCity", "");
                if (!TextUtils.isEmpty(citys)) {
                    if (citys.contains("市")) {
                        // Same trailing-市 trim as in onEventMainThread; when 市 appears elsewhere
                        // in the name, the city field keeps its "" default.
                        if ( ( citys.lastIndexOf("市") - (citys.length()-1) )== 0) {
                            city = citys.substring(0, citys.length()-1);
                        }
                        tv_city.setText(city);
                    } else {
                        city = citys;
                        tv_city.setText(city);
                    }
                }
                // Prefills school id and name from the last stored selection so the school row is
                // filled without a pick.
                schoolId = sharePreferenceUtils.getString("userSelectedschoolId", "");
                address = sharePreferenceUtils.getString("userSelectedAddress", "");
                tv_school.setText(address);
                break;
        }
        setView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city://选择城市
                CitySelectUtils.gotoCityList(this, "yunsongADDRESS");

                break;
            case R.id.tv_school://获取校区列表
                // Schools are listed per city, so the list opens only once a city is shown and
                // gets that city name and an "addAddress" marker.
                if (!TextUtils.isEmpty(tv_city.getText())) {
                    Intent intent = new Intent(this, MoreAddressActivity.class);
                    intent.putExtra("city", tv_city.getText() + "");
                    intent.putExtra("type", "addAddress");
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this,"请先选择城市");
                }
                break;
            case R.id.tv_No://获取门牌号列表
                if (!TextUtils.isEmpty(tv_school.getText())) {
                    getFloorNo("-1", "No");
                } else {
                    ToastUtil.showToast(this, "请先选择学校");
                }
                break;
            case R.id.ll_set_address://设置为默认地址
                // Toggles only while clickable; a locked default stays checked.
                if (cb_status.isClickable()) {
                    cb_status.setChecked(cb_status.isChecked() ? false : true);
                }
                break;
            case com.eltalin.common.R.id.btn_ok:
                // Dispatches on the mode set in initData; any other type value does nothing on
                // confirm.
                switch (type) {
                    case 1:
                        tv_main_title.setText(getResources().getString(com.eltalin.common.R.string.Modify_Address));
                        iv_main_right.setVisibility(View.VISIBLE);
                        // When the box is checked, modifyAddress sends both the modify and the
                        // set-default requests at once once the fields pass validation, without
                        // one waiting for the other.
                        if (cb_status.isChecked()) {
                            modifyAddress();
                        } else {
                            modifyAddress();
                        }
                        break;
                    case 2:
                        tv_main_title.setText(getResources().getString(com.eltalin.common.R.string.Add_address));
                        addAddress();
                        break;
                }
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_main_right://删除
            {
                // Both delete controls open the same confirmation; delete is sent only from the
                // dialog's OK button, and the dialog is dismissed just after the request starts.
                final AlertDialog dialog = new AlertDialog.Builder(AddAddressActivityV2.this).create();
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                // The custom layout is set on the window after show(), so it replaces the dialog's
                // default content; the cancel and OK views are then looked up inside that window.
                dialog.getWindow().setContentView(R.layout.item_delete_address);
                dialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.getWindow().findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteAddress();
                        dialog.dismiss();
                    }
                });
            }
            break;
            case R.id.iv_main_right://删除
            {
                final AlertDialog dialog = new AlertDialog.Builder(AddAddressActivityV2.this).create();
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.getWindow().setContentView(R.layout.item_delete_address);
                dialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.getWindow().findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteAddress();
                        dialog.dismiss();
                    }
                });
            }
            break;
        }
    }

    private void getFloorNo(String pId, String type) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so EventBus stops holding and calling this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
