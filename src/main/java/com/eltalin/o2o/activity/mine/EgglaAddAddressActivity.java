/*
 * Lets the user create a new delivery address or edit, delete or make default an existing one,
 * chosen by the "type" intent extra (1 edits, 2 adds). initView binds the views and applies
 * preference flags that show a backup phone row and swap the room field for a house-number picker.
 * initData fills the form from a passed address bean or from saved selections, then setView wires
 * the map or picker launch. Picker screens send their results back as EventBus CommonEvents, which
 * onEventMainThread writes into the shared lat, lng, province, city, county and shopId fields.
 * addAddress or modifyAddress then read those fields and the views, validate them and send the
 * request, posting CommonEvent(2) on success.
 */
package com.eltalin.o2o.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.MoreAddressActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.bean.CommonResponseBean;
import com.eltalin.o2o.utils.CitySelectUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * @desc 新增收货地址
 */
public class EgglaAddAddressActivity extends EgglaBaseActivity implements OnClickListener {
    private CheckBox cb_status;
    private EditText et_detail_address;
    private EditText et_house_number;
    private EditText et_buyer;
    private EditText et_phone;
    private EditText etBackupphone;
    private EditText etCity, etProvonce, etYoubian;
    private TextView tv_address;
    private TextView tv_details_address;
    private TextView tv_city;
    private TextView tv_school;
    private TextView tv_region;
    private TextView tv_row;
    private TextView et_remarks;
    private TextView tv_room;
    private TextView tv_floor;
    private TextView tv_No;
    private Button btn_ok;
    /**
     * Address parts are reread from the views on each submit; address3 starts null but is always
     * assigned before any request is sent.
     */
    private String address = "", address2 = "", address3;
    private String extra1, extra2, extra3;
    private String buyer = "";
    private String telephone = "";

    private LinearLayout ll_set_address, ll_address, llBackupphone;

    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Read from the intent in initData; the submit button and the initData switch act only on 1 or
     * 2, so any other value leaves the button doing nothing.
     */
    private int type; // 1 修改 2 增加
    private TextView et_room;
    /**
     * Coordinates are kept as text because the API calls take strings; they are filled from the
     * edited bean, from picker events or from the geocoder. county is set only by events 14 and
     * 26, so it is sent as "" otherwise.
     */
    private String lng = "", lat = "", province = "", city = "", county = "", id = "";
    private String schoolId = "";
    /**
     * Holds "0" or "1" as text; "1" locks the default checkbox in edit mode and makes a delete
     * clear the cached default coordinates.
     */
    private String isDefault = "0";
    /**
     * Sent with add and modify requests; both clear it to "" when the house-number picker flag is
     * off, and event 116 refills it if it is blank.
     */
    private String shopId = "";

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eggla_activity_addadress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets onEventMainThread receive picker results; it is paired with
        // unregister in onDestroy so a closed screen gets no more events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        et_buyer = (EditText) findViewById(R.id.et_buyer);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);//子地址
        tv_city = (TextView) findViewById(R.id.tv_city);//地址
        tv_school = (TextView) findViewById(R.id.tv_school);
        tv_No = (TextView) findViewById(R.id.tv_No);//栋号
        tv_room = (TextView) findViewById(R.id.tv_room);//楼号
        et_detail_address = (EditText) findViewById(R.id.et_detail_address);//房号
        et_house_number = (EditText) findViewById(R.id.et_house_number);//门牌号


        btn_ok = (Button) findViewById(com.eltalin.common.R.id.btn_ok);
        cb_status = (CheckBox) findViewById(R.id.cb_status);
        ll_set_address = (LinearLayout) findViewById(R.id.ll_set_address);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        llBackupphone = (LinearLayout) findViewById(R.id.ll_backupphone);

        etBackupphone = (EditText) findViewById(R.id.et_backupphone);
        tv_details_address = findViewById(R.id.tv_detail_address);  //输入房门号输入门牌号点击弹框
        etCity = findViewById(R.id.et_city); //输入省市区时城市
        etProvonce = findViewById(R.id.et_provonce);//输入省市区时省份
        etYoubian = findViewById(R.id.et_youbian);//输入邮编

        // The backup phone row shows only when the flag is exactly "1"; a null or any other value
        // hides it.
        String isHaveBackupPhone = SharePreferenceMethodUtils.getIsHaveBackupPhone();
        if (ValidateUtil.isNotNull(isHaveBackupPhone) && isHaveBackupPhone.equals("1")) {
            llBackupphone.setVisibility(View.VISIBLE);
        } else {
            llBackupphone.setVisibility(View.GONE);
        }

        isShowBack(true);
        setRightIcon(R.drawable.ic_newsearch_delete);

        btn_ok.setOnClickListener(this);
        ll_set_address.setOnClickListener(this);
        tv_city.setOnClickListener(this);  //城市
        tv_school.setOnClickListener(this);//校区
        tv_No.setOnClickListener(this);  //栋号
        tv_room.setOnClickListener(this); //楼号

        // With the flag at "1", the clickable tv_details_address replaces the editable room field,
        // and add and modify then read address2 from that label instead of et_detail_address.
        String isAddAddressNeedNumber = SharePreferenceMethodUtils.getIsAddAddressNeedNumber();
        if (ValidateUtil.isNotNull(isAddAddressNeedNumber) && isAddAddressNeedNumber.equals("1")) {
            tv_details_address.setVisibility(View.VISIBLE);
            et_detail_address.setVisibility(View.GONE);
            tv_details_address.setOnClickListener(this);//选择门牌号
        }
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // Callers must supply an extras bundle; a missing "type" key reads as 0, which matches
        // neither case below, so only setView runs.
        type = getIntent().getExtras().getInt("type");
        switch (type) {
            case 1:
                // The bean is read under EXTRA_CODE.BEAN_ADDRESS; its id becomes the key for the
                // later modify, set-default and delete requests.
                AddressListBean.DataBean addressBean = (AddressListBean.DataBean) getIntent()
                        .getSerializableExtra(EXTRA_CODE.BEAN_ADDRESS);
                if (addressBean != null) {
                    id = addressBean.getId() + "";
                    et_buyer.setText(addressBean.getBuyer());
                    et_phone.setText(addressBean.getTelephone());
                    // Each stored part fills two views: getAddress goes to tv_address and
                    // tv_school, getAddress2 to et_detail_address and tv_room, getAddress3 to
                    // et_house_number and tv_No.
                    tv_address.setText(addressBean.getAddress());//子地址
                    et_detail_address.setText(addressBean.getAddress2());
                    et_house_number.setText(addressBean.getAddress3());
                    tv_city.setText(addressBean.getCity());
                    tv_school.setText(addressBean.getAddress());
                    tv_No.setText(addressBean.getAddress3());
                    tv_room.setText(addressBean.getAddress2());
                    // Concatenating with "" turns these values into text, so the switch below can
                    // compare isDefault with "0" and "1".
                    schoolId = "" + addressBean.getAgentId();
                    isDefault = "" + addressBean.getIsDefault();

                    city = addressBean.getCity();
                    province = addressBean.getProvince();

                    // In manual input mode the saved province, city and postcode are prefilled,
                    // with extra2 treated as the postcode; a blank extra2 leaves the postcode
                    // field untouched.
                    String isAddAddressUseInput = SharePreferenceMethodUtils.getIsAddAddressUseInput();
                    if (ValidateUtil.isNotNull(isAddAddressUseInput) && isAddAddressUseInput.equals("1")) {
                        etCity.setText(city);
                        etProvonce.setText(province);
                        String youbian = addressBean.getExtra2();
                        if (ValidateUtil.isNotNull(youbian)) {
                            etYoubian.setText(youbian);
                        }
                    }

                    // A bean without a shop id falls back to the shop id saved for the user's
                    // chosen location.
                    if (addressBean.getShopId() != null) {
                        shopId = "" + addressBean.getShopId();
                    } else {
                        shopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
                    }

                    // extra1 is shown as the backup phone only when it is present.
                    String backupPhone = addressBean.getExtra1();
                    if (ValidateUtil.isNotNull(backupPhone)) {
                        etBackupphone.setText(backupPhone);
                    }

                    String isAddAddressNeedNumber = SharePreferenceMethodUtils.getIsAddAddressNeedNumber();
                    if (ValidateUtil.isNotNull(isAddAddressNeedNumber) && isAddAddressNeedNumber.equals("1")) {
                        tv_details_address.setText(addressBean.getAddress3());
                    }
                }

                setCurrentTitle(GetTextUtil.getResText(this, com.eltalin.common.R.string.Modify_Address));
                isShowRightIcon(true);
                // Tapping the delete icon opens a confirmation dialog; only its OK button calls
                // deleteAddress, while cancel or a touch outside just closes it.
                setRightIconClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog deleteDialog = new AlertDialog.Builder(EgglaAddAddressActivity.this).create();
                        deleteDialog.show();
                        deleteDialog.setCanceledOnTouchOutside(true);
                        deleteDialog.setCancelable(true);
                        // show() comes first because the AlertDialog installs its own layout when
                        // it is first shown, which would replace a content view set earlier.
                        deleteDialog.getWindow().setContentView(R.layout.item_delete_address);
                        deleteDialog.getWindow().findViewById(R.id.tv_cancel)
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteDialog.dismiss();
                                    }
                                });
                        deleteDialog.getWindow().findViewById(R.id.tv_ok)
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteAddress();
                                        deleteDialog.dismiss();
                                    }
                                });

                    }
                });

                // An address that is already the default keeps its box checked and not clickable,
                // so the ll_set_address toggle cannot clear it; "0" leaves the box free to toggle.
                switch (isDefault) {
                    case "0":
                        cb_status.setClickable(true);
                        break;
                    case "1":
                        cb_status.setChecked(true);
                        cb_status.setClickable(false);
                        break;
                    default:
                        break;
                }

                // The saved coordinates are kept so that an edit which never opens the map sends
                // the same position back.
                lat = "" + addressBean.getLat();
                lng = "" + addressBean.getLng();
                break;
            case 2:
                setCurrentTitle(GetTextUtil.getResText(this, com.eltalin.common.R.string.Add_address));
                // The default row is hidden when adding, and addAddress never reads the checkbox.
                ll_set_address.setVisibility(View.GONE);

                // A trailing "市" is cut from the saved city: for "北京市" the length is 3 and
                // lastIndexOf gives 2, so 2 - (3 - 1) = 0 and city becomes "北京". For "市中区" the
                // index is 0 - 2 = -2, so city keeps its earlier value, which is "" on a fresh
                // screen.
                String citys = sharePreferenceUtils.getString("userSelectedCity", "");
                if (!TextUtils.isEmpty(citys)) {
                    if (citys.contains("市")) {
                        int index = citys.lastIndexOf("市") - (citys.length() - 1);
                        if (index == 0) {
                            city = citys.substring(0, citys.length() - 1);
                        }
                        tv_city.setText(city);
                    } else {
                        city = citys;
                        tv_city.setText(city);
                    }

                }

                // School id and school label come from the selection saved in preferences, with ""
                // when none is stored.
                schoolId = sharePreferenceUtils.getString("userSelectedschoolId", "");
                address = sharePreferenceUtils.getString("userSelectedAddress", "");
                tv_school.setText(address);

                shopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();

                break;
        }
        // Runs for both modes so the address row gets its click handler after the fields are
        // filled.
        setView();
    }

    /**
     * The address row becomes a picker only when manual input is off (flag null or "0"); with "1"
     * the row gets no listener and the user types province, city and postcode instead.
     */
    private void setView() {
        String isAddAddressUseInput = SharePreferenceMethodUtils.getIsAddAddressUseInput();
        if (ValidateUtil.isNull(isAddAddressUseInput) || isAddAddressUseInput.equals("0")) {
            ll_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String isAddAddressNeedNumber = SharePreferenceMethodUtils.getIsAddAddressNeedNumber();
                    // The checks run in order: the international flag opens the H5 map with "2",
                    // else the house-number flag opens ChoiceCorridorActivity with the current
                    // shopId, else the native map opens.
                    if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {//是国际站
                        WebViewUtils.openH5Map(EgglaAddAddressActivity.this, "2");
                    } else if (ValidateUtil.isNotNull(isAddAddressNeedNumber) && isAddAddressNeedNumber.equals("1")) {
                        Intent intent = new Intent(EgglaAddAddressActivity.this, ChoiceCorridorActivity.class);
                        intent.putExtra("shopId", shopId);
                        startActivity(intent);
                    } else {
                        // These locals shadow the fields: the selected location is used first, the
                        // device location if either value is blank, and "0.0" if neither is
                        // stored; the city falls back to "北京".
                        String lat = EgglaAddAddressActivity.this.sharePreferenceUtils.getString("userSelectedLat", "");
                        String lng = EgglaAddAddressActivity.this.sharePreferenceUtils.getString("userSelectedLng", "");
                        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                            lat = EgglaAddAddressActivity.this.sharePreferenceUtils.getString("userLocationLat", "0.0");
                            lng = EgglaAddAddressActivity.this.sharePreferenceUtils.getString("userLocationLng", "0.0");
                        }
                        String city = EgglaAddAddressActivity.this.sharePreferenceUtils.getString("userSelectedCity", "北京");
                        CitySelectUtils.gotoMapAddress(EgglaAddAddressActivity.this, city, null, lat, lng, "address_add");
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getFloorNo(final String pId, final String type) {
    }

    /**
     * Marks the address with the current id as the user's default; modifyAddress calls it only
     * after its own request has succeeded.
     */
    private void setdefault() {
        ApiMineActions.getUserAddressSetDefault(id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result,
                        CommonRequestResultBean.class);
                // Status 1 means success; any other status shows the server's error text and keeps
                // the screen open.
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(EgglaAddAddressActivity.this,
                            EgglaAddAddressActivity.this.getResources().getString(com.eltalin.common.R.string.Set_successfully));
                    EventBus.getDefault().post(new CommonEvent(2));

                    // The default address, coordinates, id, name and phone are cached in
                    // preferences from the current fields, so the values just saved become the
                    // cached default before the screen closes.
                    SharePreferenceMethodUtils.putShareUserDefaultAddress("" + tv_address.getText());
                    SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                    SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(id);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(et_buyer.getText().toString());
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(et_phone.getText().toString());
                    onBackPressed();
                } else {
                    ToastUtil.showToast(EgglaAddAddressActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(EgglaAddAddressActivity.this,
                        EgglaAddAddressActivity.this.getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and stops, so nothing is
     * sent until name, phone and sub-address are all filled.
     */
    private void addAddress() {
        buyer = et_buyer.getText().toString();
        telephone = et_phone.getText().toString();
        address = tv_address.getText().toString(); //子地址
        String isAddAddressNeedNumber = SharePreferenceMethodUtils.getIsAddAddressNeedNumber();
        if (ValidateUtil.isNotNull(isAddAddressNeedNumber) && isAddAddressNeedNumber.equals("1")) {
            //选择门牌号
            address2 = tv_details_address.getText().toString(); //楼栋号
        } else {
            // Without the house-number picker no shop is tied to the address, so an empty shopId
            // is sent.
            shopId = "";
            address2 = et_detail_address.getText().toString(); //房号
        }

        address3 = et_house_number.getText().toString(); //门牌号 楼栋号

        if (StringUtils.isEmpty(buyer)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.FeedBack_name));
        } else if (StringUtils.isEmpty(telephone)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.FeedBack_phone));
        } else if (telephone.startsWith("1") && telephone.length() != 11) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.please_enter_valid_number));
        } else if (StringUtils.isEmpty(address)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.Please_enter_address));
        } else {
            // Only the backup phone is trimmed; name, phone and address parts are sent as typed.
            String backupPhone = etBackupphone.getText().toString().trim();
            String isAddAddressUseInput = SharePreferenceMethodUtils.getIsAddAddressUseInput();
            String youbian = "";

            // Manual mode needs province, city and postcode in that order, then geocodes
            // "address,city,province" (for example "12 Main St,Springfield,Illinois"), and the
            // found position replaces lat and lng; without a match the save stops.
            if (ValidateUtil.isNotNull(isAddAddressUseInput) && isAddAddressUseInput.equals("1")) {
                province = GetTextUtil.getTextViewText(etProvonce);
                city = GetTextUtil.getTextViewText(etCity);
                youbian = GetTextUtil.getTextViewText(etYoubian);
                if (ValidateUtil.isNull(province)) {
                    ToastUtils.showShort(R.string.please_input_zhou);
                    return;
                }
                if (ValidateUtil.isNull(city)) {
                    ToastUtils.showShort(com.eltalin.common.R.string.example);
                    return;
                }
                if (ValidateUtil.isNull(youbian)) {
                    ToastUtils.showShort(R.string.Please_input_Postcode);
                    return;
                }

                Address geoPointBystr = getGeoPointBystr(this, address + "," + city + "," + province);

                if (geoPointBystr == null) {
                    LogUtils.eTag("地址解析2", String.valueOf(geoPointBystr));
                    ToastUtils.showShort(R.string.Geocoding_error);
                    return;
                }
                lat = geoPointBystr.getLatitude() + "";
                lng = geoPointBystr.getLongitude() + "";
            }

            // county stays "" unless a map pick set it.
            ApiMineActions.getUserAddressAdd(buyer, telephone, address, address2, address3, lng, lat, province, city, county,
                    backupPhone, shopId, youbian,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // A missing response or result body is reported as a network error
                            // instead of being handed to Gson.
                            if (responseInfo == null || responseInfo.result == null) {
                                ToastUtil.showToast(EgglaAddAddressActivity.this,
                                        EgglaAddAddressActivity.this.getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                                return;
                            }
                            Gson gson = new Gson();
                            CommonResponseBean bean = gson.fromJson(responseInfo.result,
                                    CommonResponseBean.class);
                            if (1 == bean.getStatus()) {
                                ToastUtil.showToast(EgglaAddAddressActivity.this,
                                        EgglaAddAddressActivity.this.getResources().getString(com.eltalin.common.R.string.Added_successfully));
                                EventBus.getDefault().post(new CommonEvent(2));
                                // On success the screen closes with finish(), after CommonEvent(2)
                                // has been posted.
                                EgglaAddAddressActivity.this.finish();
                            } else {
                                ToastUtil.showToast(EgglaAddAddressActivity.this, bean.getError());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            ToastUtil.showToast(EgglaAddAddressActivity.this,
                                    EgglaAddAddressActivity.this.getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                        }
                    });
        }
    }


    /**
     * Asks the platform Geocoder for at most one match and returns it, or null when the name is
     * null, no match comes back or the lookup throws IOException, which is printed and swallowed.
     */
    public static Address getGeoPointBystr(Context ctx, String locatinName) {
        Address foundAddress = null;
        if (locatinName != null) {
            Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());
            try {
                List<Address> lstAddress = geocoder.getFromLocationName(locatinName, 1);
                if (!lstAddress.isEmpty()) {
                    // Only the first match is used, and its coordinates are logged with the
                    // queried text.
                    foundAddress = lstAddress.get(0);
                    //纬度
                    double Latitude = foundAddress.getLatitude();
                    //经度
                    double Longitude = foundAddress.getLongitude();

                    LogUtils.eTag("地址解析", locatinName + " Latitude = " + Latitude + " Longitude = " + Longitude);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return foundAddress;
    }


    /**
     * Follows the same reading and validation steps as addAddress, but sends the address id so the
     * server updates the existing record.
     */
    private void modifyAddress() {

        buyer = et_buyer.getText().toString();
        telephone = et_phone.getText().toString();
        address = tv_address.getText().toString(); //子地址
        String isAddAddressNeedNumber = SharePreferenceMethodUtils.getIsAddAddressNeedNumber();
        if (ValidateUtil.isNotNull(isAddAddressNeedNumber) && isAddAddressNeedNumber.equals("1")) {
            //选择门牌号
            address2 = tv_details_address.getText().toString(); //楼栋号
        } else {
            shopId = "";
            address2 = et_detail_address.getText().toString(); //房号
        }
        // The house-number field is read regardless of mode; in number-picker mode address2 comes
        // from the chosen label.
        address3 = et_house_number.getText().toString(); //门牌号

        if (StringUtils.isEmpty(buyer)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.FeedBack_name));
        } else if (StringUtils.isEmpty(telephone)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.FeedBack_phone));
        } else if (telephone.startsWith("1") && telephone.length() != 11) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.please_enter_valid_number));
        } else if (StringUtils.isEmpty(address)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.Please_enter_address));
        } else {
            String backupPhone = etBackupphone.getText().toString().trim();
            String isAddAddressUseInput = SharePreferenceMethodUtils.getIsAddAddressUseInput();
            String youbian = "";

            if (ValidateUtil.isNotNull(isAddAddressUseInput) && isAddAddressUseInput.equals("1")) {
                province = GetTextUtil.getTextViewText(etProvonce);
                city = GetTextUtil.getTextViewText(etCity);
                youbian = GetTextUtil.getTextViewText(etYoubian);
                if (ValidateUtil.isNull(province)) {
                    ToastUtils.showShort(R.string.please_input_zhou);
                    return;
                }
                if (ValidateUtil.isNull(city)) {
                    ToastUtils.showShort(com.eltalin.common.R.string.example);
                    return;
                }
                if (ValidateUtil.isNull(youbian)) {
                    ToastUtils.showShort(R.string.Please_input_Postcode);
                    return;
                }
                // Unlike addAddress, a failed lookup here only shows the toast without logging.
                Address geoPointBystr = getGeoPointBystr(this, address + "," + city + "," + province);
                if (geoPointBystr == null) {
                    ToastUtils.showShort(R.string.Geocoding_error);
                    return;
                }
                lat = geoPointBystr.getLatitude() + "";
                lng = geoPointBystr.getLongitude() + "";
            }

            ApiMineActions.getUserAddressModify(id, buyer, telephone, address, address2, address3, lng, lat, province, city, county,
                    backupPhone, shopId, youbian,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Gson gson = new Gson();
                            CommonResponseBean bean = gson.fromJson(responseInfo.result,
                                    CommonResponseBean.class);
                            // Status 1 means the update was saved; any other status shows the
                            // server error and keeps the form open.
                            if (1 == bean.getStatus()) {
                                ToastUtil.showToast(EgglaAddAddressActivity.this,
                                        EgglaAddAddressActivity.this.getResources().getString(com.eltalin.common.R.string.Successfully_modified));
                                EventBus.getDefault().post(new CommonEvent(2));
                                // When the box is checked the screen stays open until setdefault
                                // finishes; otherwise it closes right away.
                                if (cb_status.isChecked()) {
                                    setdefault();
                                } else {
                                    onBackPressed();
                                }
                            } else {
                                ToastUtil.showToast(EgglaAddAddressActivity.this, bean.getError());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            ToastUtil.showToast(EgglaAddAddressActivity.this,
                                    EgglaAddAddressActivity.this.getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                        }
                    });
        }
    }

    /**
     * Sends the delete for the current id; it is reached only from the confirmation dialog's OK
     * button.
     */
    private void deleteAddress() {
        ApiMineActions.getUserAddressDelete(id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonResponseBean bean = gson.fromJson(responseInfo.result,
                        CommonResponseBean.class);
                if (1 == bean.getStatus()) {

                    // Only the cached default longitude and latitude are cleared; the other cached
                    // default fields keep their values.
                    if ("1".equals(isDefault)) {  //当删除的是默认收货地址时，则上页面默认地址置空
                        SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                        SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                    }

                    ToastUtil.showToast(EgglaAddAddressActivity.this,
                            EgglaAddAddressActivity.this.getResources().getString(com.eltalin.common.R.string.successfully_deleted));
                    // CommonEvent(2) is posted on each successful add, modify, set-default and
                    // delete.
                    EventBus.getDefault().post(new CommonEvent(2));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(EgglaAddAddressActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(EgglaAddAddressActivity.this,
                        EgglaAddAddressActivity.this.getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * EventBus calls this onEventMainThread method on the main thread, so views can be updated
     * directly; key 14 and 26 carry a map place, 116 a house number, 47 a city and 48 a school.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 14:
                SiteBean siteBean1 = (SiteBean) event.getObj();
                if (siteBean1 != null) {
                    // Key 14 prefers the place name for the sub-address and falls back to its
                    // address; the detail field always gets the address.
                    if (!TextUtils.isEmpty(siteBean1.getName())) {
                        tv_address.setText(siteBean1.getName());  //子地址
                    } else {
                        tv_address.setText(siteBean1.getAdress());
                    }
                    et_detail_address.setText(siteBean1.getAdress());
                    lat = siteBean1.getLat() + "";
                    lng = siteBean1.getLng() + "";
                    province = siteBean1.getProvince();
                    county = siteBean1.getCounty();
                    city = siteBean1.getCity();
                }
                break;
            case 26:
                SiteBean siteBean2 = (SiteBean) event.getObj();
                if (siteBean2 != null) {
                    // Key 26 puts the address in the sub-address and prefers the snippet for the
                    // detail field.
                    tv_address.setText(siteBean2.getAdress());
                    if (!TextUtils.isEmpty(siteBean2.getSnippet())) {
                        et_detail_address.setText(siteBean2.getSnippet());
                    } else {
                        et_detail_address.setText(siteBean2.getAdress());
                    }
                    lat = siteBean2.getLat() + "";
                    lng = siteBean2.getLng() + "";
                    province = siteBean2.getProvince();
                    county = siteBean2.getCounty();
                    city = siteBean2.getCity();
                }
                break;
            case 116://选择门牌号
                // Refills shopId from the location setting if blank, so a following
                // ChoiceCorridorActivity launch gets a shop id.
                if (ValidateUtil.isNull(shopId)) {
                    shopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
                }

                SiteBean siteBean3 = (SiteBean) event.getObj();
                if (siteBean3 != null) {
                    String adress3 = siteBean3.getAdress();
                    String name3 = siteBean3.getName();
                    tv_address.setText(adress3);
                    tv_details_address.setText(name3);
                    // Key 116 replaces coordinates only when the event carries them and leaves
                    // province, city and county as they were.
                    if (siteBean3.getLat() != null) {
                        lat = siteBean3.getLat() + "";
                    }
                    if (siteBean3.getLng() != null) {
                        lng = siteBean3.getLng() + "";
                    }
                }
                break;


            case 47:
                // The new city is compared before the trailing "市" is cut: with "北京" shown and
                // "北京市" received they differ, so the school is cleared and "北京" is shown again.
                // With an empty label the school is kept and only the city is set.
                if (!TextUtils.isEmpty(tv_city.getText())) {
                    if (!tv_city.getText().equals(event.getValue())) {
                        tv_school.setText("");
                        String city = event.getValue();
                        if (!TextUtils.isEmpty(city)) {
                            int index = city.lastIndexOf("市") - (city.length() - 1);
                            if (index == 0) {
                                city = city.substring(0, city.length() - 1);
                            }
                        }
                        tv_city.setText(city);
                    }
                } else {
                    String city = event.getValue();
                    if (!TextUtils.isEmpty(city)) {
                        int index = city.lastIndexOf("市") - (city.length() - 1);
                        if (index == 0) {
                            city = city.substring(0, city.length() - 1);
                        }
                    }
                    tv_city.setText(city);
                }
                break;
            case 48:

                //点击校区回调事件
                schoolId = event.getOtherValue();
                tv_school.setText(event.getValue());
                tv_No.setText("");
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                // Opens the city list with the tag "yunsongADDRESS".
                CitySelectUtils.gotoCityList(this, "yunsongADDRESS");
                break;
            case R.id.tv_school:
                // A school can be chosen only after a city, because the city text is passed to
                // MoreAddressActivity.
                if (!TextUtils.isEmpty(tv_city.getText())) {
                    Intent intent = new Intent(this, MoreAddressActivity.class);
                    intent.putExtra("city", tv_city.getText() + "");
                    intent.putExtra("type", "addAddress");
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "请先选择城市");
                }
                break;
            case R.id.tv_No:
                // The building choice needs a school to be chosen first; without one a toast asks
                // for it.
                if (!TextUtils.isEmpty(tv_school.getText())) {
                    getFloorNo("-1", "No");
                } else {
                    ToastUtil.showToast(this, "请先选择学校");
                }
                break;
            case R.id.ll_set_address:
                // Toggles the default box only while it is clickable, which it is not for an
                // address that is already the default.
                if (cb_status.isClickable()) {
                    if (cb_status.isChecked()) {
                        cb_status.setChecked(false);
                    } else {
                        cb_status.setChecked(true);
                    }
                }

                break;
            case com.eltalin.common.R.id.btn_ok:
                // The title is set again before dispatching, and the type from initData chooses
                // between modify and add.
                switch (type) {
                    case 1:
                        setCurrentTitle(GetTextUtil.getResText(this, com.eltalin.common.R.string.Modify_Address));
                        isShowRightIcon(true);
                        // With the default box checked, modifyAddress calls setdefault only after
                        // its request succeeds, and setdefault then closes the screen once.
                        modifyAddress();
                        break;

                    case 2:
                        setCurrentTitle(GetTextUtil.getResText(this, com.eltalin.common.R.string.Add_address));
                        addAddress();

                        break;
                }
                break;

            // Opens the same delete confirmation dialog as the right-icon listener set in
            // initData.
            case R.id.iv_main_right:
                final AlertDialog deleteDialog = new AlertDialog.Builder(this).create();
                deleteDialog.show();
                deleteDialog.setCanceledOnTouchOutside(true);
                deleteDialog.setCancelable(true);
                deleteDialog.getWindow().setContentView(R.layout.item_delete_address);
                deleteDialog.getWindow().findViewById(R.id.tv_cancel)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                            }
                        });
                deleteDialog.getWindow().findViewById(R.id.tv_ok)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteAddress();
                                deleteDialog.dismiss();
                            }
                        });
                break;
            // The number picker opens only when the flag is "1", and the current shopId is passed
            // to it.
            case R.id.tv_detail_address:
                String isAddAddressNeedNumber = SharePreferenceMethodUtils.getIsAddAddressNeedNumber();
                if (ValidateUtil.isNotNull(isAddAddressNeedNumber) && isAddAddressNeedNumber.equals("1")) {
                    Intent intent = new Intent(this, ChoiceCorridorActivity.class);
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Intent keys for starting this screen: S_TYPE matches the "type" key initData reads and
     * BEAN_ADDRESS holds the address bean to edit.
     */
    public class EXTRA_CODE {
        public static final String S_TYPE = "type";
        public static final String BEAN_ADDRESS = "addressBean";
    }
}
