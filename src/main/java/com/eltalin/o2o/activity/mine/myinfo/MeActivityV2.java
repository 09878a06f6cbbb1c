/*
 * Shows and edits the signed-in user's profile. getInfo loads it from the server, fills the text
 * views, copies the values into fields and writes name, phone and avatar to shared preferences.
 * Row taps either open EditInfoActivity, or open a sex list or region picker whose choice is
 * posted as a CommonEvent; onEventMainThread turns that event into an EdifUser save, and a
 * successful save posts key 10 so the profile reloads. An avatar tap goes through the camera
 * permission, then camera or gallery, then a copy, then the system crop screen, then Luban
 * compression and upload. photoPath and imageName carry the image file between these activity
 * results and are kept across recreation in the instance state.
 */
package com.eltalin.o2o.activity.mine.myinfo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.citySelect.ChangeAddressPopwindow;
import com.common.mulitiPic.MediaUtil;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.common.wheel.WheelViewDialog;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.mine.EditInfoActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.utils.CompressImage;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ImagePathUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.views.UpdateHeadPopupWindow;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.mine.RegisterActivityV2;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 用戶信息
 */
public class MeActivityV2 extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MeBaseActivity";
    private TextView tv_back, tv_main_title,tv_exit;
    private LinearLayout ll_name, ll_phone, ll_address, ll_Logout, ll_changepwd, ll_sex, ll_signature,ll_city,ll_phone2;
    private Button btn_exit;
    private CircleImageView iv_head;
    private String imageName;
    private String photoPath;
    /**
     * Request code for the camera permission request; onRequestPermissionsResult matches on it.
     */
    final int OPEN_CANMER = 2222;

    private TextView tv_name,tv_phone2,tv_signature,tv_sex,tv_address,tv_phone,tv_city;

    //3个Activity请求码
    private static final int CAMERA_CODE = 999;
    /**
     * The values 1 and 2 are also the item ids that UpdateHeadPopupWindow hands to itemsOnClick,
     * because toCamera switches on those ids against these constants directly.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * Result of the crop screen started by startPhotoZoom; onActivityResult uploads the cropped
     * file when this code returns.
     */
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private long beginType;
    /**
     * Set by each text row before launching EditInfoActivity and passed as its type argument, so
     * the edit screen knows which value is being changed.
     */
    private String type;//区分编辑的信息类型

    private SimpleDateFormat formatter;
    private Date curDate;
    private SharePreferenceUtils sharePreferenceUtils;
    private String avatar;

    /**
     * Directory that every photo file name is appended to with "/". The permission callback
     * replaces it with MediaUtil.createPhotoFile() before launching the camera.
     */
    private String createPhotoFile = ImagePathUtils.createPhotoFile();
    /**
     * Cached profile values, empty until getInfo succeeds. uploadImage sends these fields rather
     * than the text views. province, city and county are also overwritten by the region picker and
     * read by EdifUser.
     */
    private String name = "";
    private String signature = "";
    private String telPhone = "";
    private String phone2 = "";
    private String sex = "";
    private String province = "";
    private String city = "";
    private String county = "";
    private String address = "";

    /**
     * The order matters here: initView must find ll_Logout before initData can hide it, initData
     * creates the preferences helper that logOut needs, and the EventBus registration comes before
     * getInfo so later refresh events are received.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_v2);
        SystemBarTintManagerV2.setTranslucentStatus(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Makes onEventMainThread receive CommonEvents, including the ones this activity posts
        // itself; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
        initData();
        getInfo();
    }

    @Override
    public void initView() {
        tv_back = findViewById(R.id.tv_back);
        tv_main_title = findViewById(R.id.tv_main_title);
        iv_head = findViewById(R.id.iv_head);

        tv_name = findViewById(com.eltalin.common.R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_signature = findViewById(R.id.tv_signature);
        tv_sex = findViewById(R.id.tv_sex);
        tv_address = findViewById(R.id.tv_address);
        tv_phone2 = findViewById(R.id.tv_phone2);
        tv_city = findViewById(R.id.tv_city);
        ll_name = findViewById(R.id.ll_name);
        ll_phone = findViewById(R.id.ll_phone);
        ll_address = findViewById(R.id.ll_address);
        ll_signature = findViewById(R.id.ll_signature);
        ll_sex = findViewById(R.id.ll_sex);
        ll_changepwd = findViewById(R.id.ll_changepwd);
        ll_Logout = findViewById(R.id.ll_Logout);
        ll_phone2 = findViewById(R.id.ll_phone2);
        ll_city = findViewById(R.id.ll_city);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(com.eltalin.common.R.string.Basic_Information));

        // Every row and the avatar share this activity's onClick, which dispatches on the view id;
        // btn_exit gets its own listener below.
        tv_back.setOnClickListener(this);
        ll_changepwd.setOnClickListener(this);
        ll_Logout.setOnClickListener(this);
        ll_name.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_signature.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        ll_phone2.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        iv_head.setOnClickListener(this);

        btn_exit = findViewById(R.id.btn_exit);
        btn_exit.setVisibility(View.VISIBLE);
        // Clears the local login first; logOut calls finish, but finish does not end this method,
        // so the IM logout still runs afterwards.
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOut();
                //退出腾讯即时通信
                logoutTxIM();
            }
        });
    }

    /**
     * Both callbacks are empty, so the outcome of the IM logout is not reported to the user either
     * way.
     */
    private void logoutTxIM() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * 退出登录
     */
    private void logOut(){
        // Blanks the stored token, password, name, phone, avatar, city, default address with its
        // coordinates, and the default delivery entries.
        SharePreferenceMethodUtils.putAccessToken("");
        SharePreferenceMethodUtils.putPassWord("");
        SharePreferenceMethodUtils.putShareName("");
        SharePreferenceMethodUtils.putShareTelPhone("");
        SharePreferenceMethodUtils.putShareAvatar("");
        SharePreferenceMethodUtils.putUserCity("");
        SharePreferenceMethodUtils.putShareUserDefaultAddress("");
        SharePreferenceMethodUtils.putShareUserDefaultLNG("");
        SharePreferenceMethodUtils.putShareUserDefaultLAT("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
        // Needs sharePreferenceUtils, which is only assigned in initData; onCreate runs initData
        // before any click can reach this.
        sharePreferenceUtils.putString("HASOEDER","0");//重置是否产生订单
        // Key 8 goes to other subscribers; this activity's own handler has no case for 8, so it
        // ignores it.
        EventBus.getDefault().post(new CommonEvent(8));
        finish();
    }


    @Override
    public void initData() {
        // The null check comes before equals, so a missing stored value leaves the ll_Logout row
        // visible; only the exact value "1" hides it.
        sharePreferenceUtils=new SharePreferenceUtils(this);
        if (SharePreferenceMethodUtils.getHasOnlyWXLogin()!=null&&SharePreferenceMethodUtils.getHasOnlyWXLogin().equals("1")){
            ll_Logout.setVisibility(View.GONE);
        }
    }

    private void setOnclick() {

    }


    /**
     * EventBus calls this by method name on the main thread for each posted CommonEvent. Keys 33
     * and 34 come from this activity's own sex dialog and region picker. Key 10 is posted after a
     * successful save or upload and reloads the profile. Any other key falls through unhandled.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 10:
                // 刷新用户信息
                getInfo();
                break;
            case 33:
                // 修改性别
                if (!TextUtils.isEmpty(event.getValue())) {
                    sex = event.getValue();
                }
                EdifUser();
                break;
            case 34:
                // 修改城市
                EdifUser();

                break;
        }
    }

    /*修改个人基本信息*/

    private void EdifUser() {
        // Name, signature, both phones and the address come from the displayed text, trimmed. Sex
        // and the region come from the fields, which is why the event handler updates those fields
        // before calling this. The progress dialog is hidden in both callbacks.
        sysCommon.showProgressDialog(this);
        ApiMineActions.getUserInfoModify1(tv_name.getText().toString().trim(), tv_signature.getText().toString().trim(),
                tv_phone.getText().toString().trim(), tv_phone2.getText().toString().trim(), sex,
                province, city, county,tv_address.getText().toString().trim(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtils.print("个人基本信息" + responseInfo.result.toString());
                        Gson gson = new Gson();
                        LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);
                        // Status 1 counts as success. Posting key 10 brings this activity back
                        // through getInfo, so the views show what the server stored; any other
                        // status shows the server's error text.
                        if (1 == bean.getStatus()) {
                            ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Successfully_modified));
                            EventBus.getDefault().post(new CommonEvent(10));
                        } else {
                            ToastUtil.showToast(mContext, bean.getError());
                        }
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        sysCommon.hideProgressDialog();
                        ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                    }
                });
    }

    /*
    * 点击头像拍照
    * */
    private void takePhoto(View v) {
        //判断android版本大于23才读取系统权限自己判断还得开
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only CAMERA is checked. Below API 23 permissions are granted at install time, so the
            // popup opens directly.
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            //判断是否有相机权限
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                //没有权限就弹出
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, OPEN_CANMER);
            } else {
                //有权限就弹出选择
                toCamera(v);
            }
        } else {
            toCamera(v);
        }
    }

    /**
     * Shows the camera/gallery popup anchored on the tapped view.
     */
    private void toCamera(View v) {
        UpdateHeadPopupWindow updateHeadPopupWindow = new UpdateHeadPopupWindow(this, v);
        updateHeadPopupWindow.setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {
            @Override
            public void itemsOnClick(int id) {
                // Every choice gets a fresh timestamp name and path before its activity starts, so
                // onActivityResult finds the file. For example, 14:05:09.123 on 7 March gives
                // "0307140509123.png".
                imageName = getNowTime() + ".png";
                photoPath = createPhotoFile + "/" + imageName;
                switch (id) {
                    case PHOTO_REQUEST_TAKEPHOTO:
                        Intent intentFromCapture = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the full image to that file, and the
                        // returned intent may carry no data; this is why the take-photo result is
                        // read from photoPath rather than from data.
                        intentFromCapture.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(
                                        createPhotoFile,
                                        imageName)));
                        startActivityForResult(intentFromCapture,
                                PHOTO_REQUEST_TAKEPHOTO);
                        break;
                    case PHOTO_REQUEST_GALLERY:
                        // Picks from the external image store; the chosen item comes back as a
                        // content Uri in data.getData().
                        Intent intentFromGallery = new Intent(Intent.ACTION_PICK,
                                null);
                        intentFromGallery
                                .setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                        startActivityForResult(intentFromGallery,
                                PHOTO_REQUEST_GALLERY);
                        break;
                }
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The camera or crop screen may cause this activity to be destroyed; these fields are what
        // onActivityResult needs afterwards.
        outState.putString("photoPath", photoPath);
        outState.putString("imageName", imageName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the two values so that the camera and crop result cases point at the same file
        // after the activity was recreated.
        photoPath = savedInstanceState.getString("photoPath");
        imageName = savedInstanceState.getString("imageName");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored, and photoPath keeps its last value.
        if (resultCode == RESULT_OK) {
            WindowManager windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            // 85% of the display height, passed through a string and back to int; for example,
            // 1920 gives 1632.0, which becomes 1632.
            int mHeight = (int) Float.parseFloat(String.valueOf((windowManager.getDefaultDisplay().getHeight()) * 0.85));
            DebugUtils.print(photoPath);
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    // The same path is used as source and target, so the captured file is
                    // rewritten in place before it goes to cropping.
                    CompressImage.saveHeadPhoto(photoPath, photoPath);
                    startPhotoZoom(Uri.fromFile(new File(photoPath)), mHeight);
                    break;
                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        // Resolves the picked Uri to a file path and writes a copy to a new .jpg
                        // name in the photo directory, so cropping works on that copy and not on
                        // the user's original. When data is null nothing happens.
                        String path = ImagePathUtils.getImageAbsolutePath(this, data.getData());
                        imageName = getNowTime() + ".jpg";
                        photoPath = createPhotoFile + "/" + imageName;
                        CompressImage.saveHeadPhoto(path, photoPath);
                        startPhotoZoom(Uri.fromFile(new File(photoPath)), mHeight);
                    }
                    break;
                case PHOTO_REQUEST_CUT:
                    // startPhotoZoom pointed the crop output and photoPath at the same file, so
                    // this uploads the cropped image.
                    uploadImage(new File(photoPath));
                    break;
            }
        }
    }

    /**
     * Luban compresses asynchronously. With ignoreBy(100), files under 100 KB are left as they
     * are, and the filter returns false for empty paths and GIFs. The progress dialog shown here
     * is hidden in the upload callbacks and on compression error.
     */
    private void uploadImage(final File file) {
        /*加载进度条*/
        sysCommon.showProgressDialog(this);
        Luban.with(this)
                .load(file)                     //传入要压缩的图片
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        Log.e("测试", "开始");
                    }

                    @Override
                    public void onSuccess(final File compressedFile) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        ApiMineActions.getUserInfoModify(name, String.valueOf(compressedFile), signature,
                                telPhone, phone2, sex, province, city, county,address, new RequestCallBack<String>() {
                                    @Override
                                    public void onSuccess(ResponseInfo<String> responseInfo) {
                                        Gson gson = new Gson();
                                        CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                                        if (1 == bean.getStatus()) {
                                            ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.success));
                                            // Shows the local compressed file at once. Both the
                                            // key-10 event and the direct getInfo call then reload
                                            // the profile, so getInfo runs twice and the server's
                                            // avatar URL replaces this image and the stored path.
                                            Glide.with(MeActivityV2.this).load(String.valueOf(Uri.parse(String.valueOf(compressedFile))))
                                                    .error(R.drawable.icon_minehead).into(iv_head);
                                            //更新本地头像
                                            SharePreferenceMethodUtils.putShareAvatar(String.valueOf(compressedFile));
                                            EventBus.getDefault().post(new CommonEvent(10));
                                            getInfo();
                                        } else {
                                            ToastUtil.showToast(mContext, bean.getError());
                                        }
                                        sysCommon.hideProgressDialog();
                                    }

                                    @Override
                                    public void onFailure(HttpException arg0, String arg1) {
                                        sysCommon.hideProgressDialog();
                                        ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩过程出现问题时调用
                        Log.e("测试", "失败");
                        // A compression failure only closes the dialog; the user gets no message.
                        sysCommon.hideProgressDialog();
                    }
                }).launch();    //启动压缩
    }

    /**
     * Asks a crop activity for a square 1:1 crop. return-data is false, so the result is written
     * to the output file instead of coming back in the intent. The output is the same
     * createPhotoFile/imageName file that both callers passed in as the source.
     */
    private void startPhotoZoom(Uri uri, int mHeight) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX , aspectY :宽高的比例，设定为1：1为正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(new File(
                createPhotoFile,
                imageName)));
        // Resets photoPath to the crop output, so that the crop result case uploads exactly that
        // file.
        photoPath = createPhotoFile + "/" + imageName;
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    /**
     * Month, day, hour, minute, second and milliseconds, with no year. Two calls in the same
     * millisecond produce the same name.
     */
    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
        return dateFormat.format(date);
    }


    /**
     * Fetches the profile asynchronously. On status 1 it updates the views, the cached fields and
     * the stored name, phone and avatar; otherwise it shows the server error or a network error.
     */
    private void getInfo(){
        ApiMineActions.getUserInfoGet(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("个人基本信息" + responseInfo.result.toString());
                Gson gson = new Gson();
                LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);
                if (1 == bean.getStatus()) {

                    tv_name.setText(bean.getInfo().getName());
                    tv_address.setText(bean.getInfo().getAddress());
                    tv_sex.setText(bean.getInfo().getSex());
                    tv_signature.setText(bean.getInfo().getSignature());
                    tv_phone2.setText(bean.getInfo().getPhone2());


                    name = bean.getInfo().getName();
                    signature = bean.getInfo().getSignature();
                    phone2 = bean.getInfo().getPhone2();
                    sex = bean.getInfo().getSex();
                    province = bean.getInfo().getProvince();
                    city = bean.getInfo().getCity();
                    county = bean.getInfo().getCounty();
                    address = bean.getInfo().getAddress();

                    // Joins the non-empty region parts with "-". For example, province "A", an
                    // empty city and county "C" give "A-C", and all parts empty give "".
                    // ValidateUtil.isNull decides whether a separator is needed before the next
                    // part.
                    String cityText = "";
                    if (!TextUtils.isEmpty(province)) {
                        cityText = cityText + province;
                    }
                    if (!TextUtils.isEmpty(city)) {
                        if (ValidateUtil.isNull(cityText)) {
                            cityText = cityText + city;
                        } else {
                            cityText = cityText + "-" + city;
                        }
                    }
                    if (!TextUtils.isEmpty(county)) {
                        if (ValidateUtil.isNull(cityText)) {
                            cityText = cityText + county;
                        } else {
                            cityText = cityText + "-" + county;
                        }
                    }
                    tv_city.setText(cityText);

                    telPhone = bean.getInfo().getTelPhone();
                    // An empty phone, or one longer than 15 characters, is shown and cached as
                    // empty. For example, a 20-character value leaves the row blank, while the
                    // unfiltered value is still written to preferences below.
                    if (TextUtils.isEmpty(bean.getInfo().getTelPhone()) ||bean.getInfo().getTelPhone().length()>15){
                        telPhone = "";
                    }
                    tv_phone.setText(telPhone);



                    // Loads the server avatar URL; the default head image is shown if loading
                    // fails.
                    Glide.with(MeActivityV2.this).load(bean.getInfo().getSignPhoto())
                            .error(R.drawable.icon_minehead).into(iv_head);

                    SharePreferenceMethodUtils.putShareName(bean.getInfo().getName());
                    SharePreferenceMethodUtils.putShareTelPhone(bean.getInfo().getTelPhone());
                    //更新本地头像
                    SharePreferenceMethodUtils.putShareAvatar(bean.getInfo().getSignPhoto());

                } else {
                    ToastUtil.showToast(MeActivityV2.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The five text rows call EditInfoActivity.startMe with the same argument list, the
        // trimmed view text plus the region fields, and differ only in type.
        switch (v.getId()) {
            case R.id.ll_address:
                type = "address";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(),tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(),tv_phone2.getText().toString().trim(),
                        province,city,county);
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.iv_head:
                takePhoto(v);
                break;
            case R.id.ll_name:
                type = "name";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(),tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(),tv_phone2.getText().toString().trim(),
                        province,city,county);
                break;
            case R.id.ll_changepwd:
                // The ll_changepwd row opens RegisterActivityV2 with type "edit".
                Intent intent = new Intent(this, RegisterActivityV2.class);
                intent.putExtra("type", "edit");
                startActivity(intent);
                break;
            case R.id.ll_signature:
                type = "signature";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(),tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(),tv_phone2.getText().toString().trim(),
                        province,city,county);
                break;
            case R.id.ll_sex:
                // Two options. The choice is shown on tv_sex immediately, and the same value is
                // posted as key 33, which stores it in sex and saves.
                final String[] sexOptions = "男,女".split(",");
                MeActivityV2.getDialogItem(this, com.eltalin.common.R.color.colorPrimary, "",
                        sexOptions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int which) {
                                tv_sex.setText(sexOptions[which]);
                                EventBus.getDefault().post(new CommonEvent(33, sexOptions[which]));
                            }
                        });

                break;
            case R.id.ll_city:
                // The picker is given "不限" in place of an empty county. When it returns "不限", the
                // county field is stored as empty again, so both directions stay in step.
                String pickCounty = county;
                if (TextUtils.isEmpty(pickCounty)) {
                    pickCounty = "不限";
                }
                //修改地址
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this, province, city, pickCounty);
                mChangeAddressPopwindow.setAddress(province, city, pickCounty);
                mChangeAddressPopwindow.showAtLocation(tv_city, Gravity.BOTTOM, 0, 0);
                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String cprovince, String ccity, String carea) {
                        if ("不限".equals(carea)) {
                            // The fields are set before key 34 is posted, because EdifUser reads
                            // the region from them and not from tv_city.
                            province = cprovince;
                            city = ccity;
                            county = "";
                            Toast.makeText(mContext, cprovince + "-" + ccity, Toast.LENGTH_LONG).show();
                            tv_city.setText(cprovince + "-" + ccity);
                            EventBus.getDefault().post(new CommonEvent(34));
                        } else {
                            province = cprovince;
                            city = ccity;
                            county = carea;
                            Toast.makeText(mContext, cprovince + "-" + ccity + "-" + carea, Toast.LENGTH_LONG).show();
                            tv_city.setText(cprovince + "-" + ccity + "-" + carea);
                            EventBus.getDefault().post(new CommonEvent(34));
                        }
                    }
                });
                break;
            case R.id.ll_phone:
                //手机号
                type = "phone";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(),tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(),tv_phone2.getText().toString().trim(),
                        province,city,county);
                break;
            case R.id.ll_phone2:
                type = "phone2";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(),tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(),tv_phone2.getText().toString().trim(),
                        province,city,county);
                break;
            case R.id.ll_Logout:
                // The ll_Logout row opens RegisterActivityV2 with type "Logout"; this is separate
                // from btn_exit, which only clears local data.
                Intent intentLogout = new Intent(this, RegisterActivityV2.class);
                intentLogout.putExtra("type", "Logout");
                startActivity(intentLogout);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; after this, no CommonEvents reach
        // onEventMainThread.
        EventBus.getDefault().unregister(this);
    }



    /**
     * Copies the type_sex string array into a list and shows it in a wheel dialog that writes its
     * choice to tv_sex, starting from initialSex.
     */
    private void showTypeSex(String initialSex) {
        ArrayList<String> wheelData = new ArrayList<String>();
        String[] sexOptions = getResources().getStringArray(R.array.type_sex);
        for (int i = 0; i < sexOptions.length; i++) {
            wheelData.add(sexOptions[i]);
        }

        WheelViewDialog.show(this, tv_sex, initialSex,
                "选择性别", wheelData);
    }



    /**
     * 弹出列表对话框
     */
    public static void getDialogItem(final Context context, int ColorId, String title,
                                     String[] items, DialogInterface.OnClickListener mListener) {
        // The title colour is applied after show(), because the dialog builds its title views only
        // when it is shown.
        AlertDialog aBuilder = getAlertDialog(context).setItems(items, mListener).setTitle(title).create();
        aBuilder.show();
        setDialogTitleColor(aBuilder, ColorId);
    }

    private static AlertDialog.Builder getAlertDialog(Context context) {
        // The caller still holds a strong reference to context, so get() returns it here.
        WeakReference<Context> weakContext;
        weakContext = new WeakReference<>(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new AlertDialog.Builder(weakContext.get(), 5);
        } else {
            return new AlertDialog.Builder(weakContext.get());
        }
    }

    /**
     * Both views are looked up by framework resource name and may not exist in a given theme. A
     * missing one makes findViewById return null, and the exception is swallowed, leaving the
     * default colours. If the divider lookup fails, the title is not recoloured either, because it
     * comes second.
     */
    private static void setDialogTitleColor(Dialog dialog, int colorId) {
        try {
            Context context = dialog.getContext();
            int viewId = context.getResources().getIdentifier("android:id/titleDivider", (String) null, (String) null);
            View divider = dialog.findViewById(viewId);
            divider.setBackgroundColor(context.getResources().getColor(colorId));
            viewId = context.getResources().getIdentifier("alertTitle", "id", "android");
            TextView alertTitle = (TextView) dialog.findViewById(viewId);
            alertTitle.setTextColor(context.getResources().getColor(colorId));
        } catch (Exception e) {
        }

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case OPEN_CANMER:
                // An empty result array, which happens when the request is interrupted, counts as
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant goes straight to the camera with a .jpg name under MediaUtil's
                    // directory. photoPath is set before launching, so the take-photo result case
                    // finds the file.
                    imageName = getNowTime() + ".jpg";
                    createPhotoFile = MediaUtil.createPhotoFile();
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createPhotoFile, imageName)));
                    photoPath = createPhotoFile + "/" + imageName;

                    startActivityForResult(intentFromCapture, PHOTO_REQUEST_TAKEPHOTO);

                } else {
                    // On denial only a toast is shown, and the avatar flow stops there.
                    Toast.makeText(this, "相机权限禁用了。请务必开启相机权", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Any other request code is left to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
