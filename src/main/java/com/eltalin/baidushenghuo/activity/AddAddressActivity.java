/*
 * Adds or edits a delivery address on top of an inherited form screen. getFloorNo fetches building
 * numbers for the inherited schoolId into dataBeanList. DigLog then shows them in a dialog list,
 * and a tap writes the chosen name into tv_No. addAddress and modifyAddress both run Testing
 * first, which checks the form fields in a fixed order and copies each one into inherited fields.
 * Only then is a request sent. On success both post CommonEvent(2) on the default EventBus, then
 * leave the screen or call setdefault.
 */
package com.eltalin.baidushenghuo.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.mine.AddAddressBaseActivity;
import com.eltalin.baidushenghuo.adapter.FloorNoAdapter;
import com.eltalin.baidushenghuo.api.ApiYunSongOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.FloorNoBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增地址
 */
public class AddAddressActivity extends AddAddressBaseActivity {

    private Dialog dialog;
    private ListView lv_listview;
    private TextView tv_cancel;
    private View inflate;
    private FloorNoAdapter serviceTypetAdapter;
    /**
     * The response callback and the dialog adapter share this list. Each successful fetch clears
     * and refills it, so adapter position i matches dataBeanList.get(i) in the item click handler.
     */
    private List<FloorNoBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void getFloorNo(String pId, String tyep) {
        // The request is keyed by the inherited schoolId field.
        ApiYunSongOrderActions.getFloorNo(schoolId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print(responseInfo.result.toString());
                Gson gson = new Gson();
                FloorNoBean bean = gson.fromJson(responseInfo.result, FloorNoBean.class);
                // A status of 1 means success. Other statuses show the server's error tagged
                // "[b]", while transport failures in onFailure are tagged "[e]", so the two kinds
                // can be told apart.
                if (1 == bean.getStatus()) {
                    dataBeanList.clear();
                    dataBeanList.addAll(bean.getData());
                    // Each successful fetch builds and shows a new dialog over the refreshed list.
                    DigLog();
                } else {
                    ToastUtil.showToast(AddAddressActivity.this, "获取楼号错误[b]" + bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(AddAddressActivity.this, "获取楼号错误[e]" + e.getMessage());
            }
        });
    }

    protected void DigLog() {
        // A fresh Dialog and inflated view are created on every call, so the view fields always
        // point at the most recent dialog.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_cfloor, null);
        lv_listview = (ListView) inflate.findViewById(R.id.lv_listview);
        tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        // The activity itself must be the click listener, so cancel taps reach its inherited
        // onClick handling.
        tv_cancel.setOnClickListener(this);
        serviceTypetAdapter = new FloorNoAdapter(this, dataBeanList);
        lv_listview.setAdapter(serviceTypetAdapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This copies only the building name into the form field, and Testing later reads
                // it back from tv_No.
                tv_No.setText(dataBeanList.get(i).getName());
                dialog.dismiss();
            }
        });
        // The content view is set before show().
        dialog.setContentView(inflate);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window win = dialog.getWindow();
        win.getAttributes();
    }

    /**
     * Checks name, phone, city, school, building and room in that order. It returns the prompt for
     * the first empty field, or null when all are filled. Each field that passes is stored before
     * the next check, so a failure leaves earlier fields already updated. Example: name and phone
     * filled and city empty sets buyer and telephone, then returns "请选择您的城市".
     */
    protected String Testing() {
        //测试输入的内容
        String result = null;
        if (!TextUtils.isEmpty(et_buyer.getText().toString())) {
            buyer = et_buyer.getText().toString();
            if (!TextUtils.isEmpty(et_phone.getText().toString())) {
                telephone = et_phone.getText().toString();
                if (!TextUtils.isEmpty(tv_city.getText().toString())) {
                    city = tv_city.getText().toString();
                    if (!TextUtils.isEmpty(tv_school.getText().toString())) {
                        address = tv_school.getText().toString();//街道/学校
                        if (!TextUtils.isEmpty(tv_No.getText().toString())) {
                            address2 = tv_No.getText().toString();//号
                            if (!TextUtils.isEmpty(tv_room.getText().toString())) {
                                address3 = tv_room.getText().toString();
                            } else {
                                result = "请输入您的房间号";
                            }
                        } else {
                            result = "请选择您的楼号";
                        }
                    } else {
                        result = "请选择您的学校";
                    }
                } else {
                    result = "请选择您的城市";
                }
            } else {
                result = "请输入您的电话";
            }
        } else {
            result = "请输入您的姓名";
        }
        return result;
    }

    @Override
    protected void addAddress() {
        // A null or empty result from Testing means every field passed.
        String txt = Testing();
        if (!TextUtils.isEmpty(txt)) {
            // The toast shows the prompt for the first missing field, and no request is sent.
            ToastUtil.showToast(this, txt);
        } else {
            //可以添加地址了。
            ApiYunSongOrderActions.addUserAddress(buyer, telephone, schoolId, address, address2, address3,
                    lng, lat, province, city, county, new RequestCallBack<String>() {
                        // The request carries the values Testing just stored, plus inherited
                        // location and region fields.
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            DebugUtils.print("添加用户的收货地址" + responseInfo.result.toString());
                            Gson gson = new Gson();
                            CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                            // A status of 1 means the server accepted the address. Any other
                            // status shows the server's error text and keeps the form open.
                            if (1 == bean.getStatus()) {
                                ToastUtil.showToast(AddAddressActivity.this, "添加成功");
                                // Event code 2 is posted before the screen closes, so subscribers
                                // are notified while this activity still exists.
                                EventBus.getDefault().post(new CommonEvent(2));
                                onBackPressed();
                            } else {
                                ToastUtil.showToast(AddAddressActivity.this, bean.getError());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // Network failure keeps the form and its entered values unchanged.
                            ToastUtil.showToast(AddAddressActivity.this, "添加用户的收货地址失败");
                        }
                    });
        }
    }

    /**
     * A non-empty Testing result means validation failed and nothing is sent.
     */
    @Override
    protected void modifyAddress() {
        String txt = Testing();
        if (!TextUtils.isEmpty(txt)) {
            ToastUtil.showToast(this, txt);
            return;
        }
        // Same payload as addAddress, plus the inherited id that selects which address record to
        // change.
        ApiYunSongOrderActions.ModifyUserAddress(id, buyer, telephone, schoolId, address, address2, address3,
                lng, lat, province, city, county, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtils.print("修改用户的收货地址" + responseInfo.result.toString());
                        Gson gson = new Gson();
                        CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                        if (1 == bean.getStatus()) {
                            ToastUtil.showToast(AddAddressActivity.this, "修改成功");
                            EventBus.getDefault().post(new CommonEvent(2));
                            // When the default checkbox is ticked, setdefault is called instead of
                            // closing the screen here.
                            if (cb_status.isChecked()) {
                                setdefault();
                            } else {
                                onBackPressed();
                            }
                        } else {
                            // The server's error text is shown as is, and the form stays open for
                            // correction.
                            ToastUtil.showToast(AddAddressActivity.this, bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(AddAddressActivity.this, "修改用户的收货地址失败");
                    }
                });

    }


}
