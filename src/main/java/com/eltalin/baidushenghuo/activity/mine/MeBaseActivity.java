/*
 * Shows and edits the signed-in user's profile: onCreate registers with EventBus, binds the views
 * and fetches the profile through getInfo, whose reply fills both the text views and the plain
 * fields that later requests send back. Text-field edits open EditInfoActivity. Sex and city
 * choices post CommonEvent keys 33 and 34, which this same activity receives in onEventMainThread
 * and turns into an EdifUser submit; a successful submit posts key 10, which reloads the profile.
 * The avatar flow runs camera or gallery, then the system crop screen, then uploadImage, with
 * photoPath and imageName carrying the current file between these steps and across activity
 * recreation.
 */
package com.eltalin.baidushenghuo.activity.mine;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.common.citySelect.ChangeAddressPopwindow;
import com.common.mulitiPic.MediaUtil;
import com.common.sys.sysCommon;
import com.common.wheel.WheelViewDialog;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.RegisterActivity;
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
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Base for MeActivity; subclasses change the extra wiring by overriding setOnclick and exit, both
 * of which are called at the end of initView.
 */
public  class MeBaseActivity extends BaseActivity implements View.OnClickListener{
    private Date curDate;
    private SimpleDateFormat formatter;
    private static final String TAG = "MeBaseActivity";
    private SharePreferenceUtils sharePreferenceUtils;

    private TextView tv_back;
    protected TextView tv_exit;
    protected CircleImageView iv_head;
    private TextView tv_name, tv_phone;
    protected TextView tv_main_title;
    private TextView  tv_address;
    private TextView tv_signature,tv_sex,tv_phone2,tv_city;
    /**
     * Clickable rows, each dispatched by id in onClick; ll_phone and iv_head get their listener in
     * setOnclick rather than in initView.
     */
    protected LinearLayout ll_name, ll_phone,ll_address,ll_signature,ll_sex,ll_changepwd,ll_phone2,ll_city;

    /**
     * Request code for the camera permission request, matched in onRequestPermissionsResult.
     */
    final int OPEN_CANMER = 2222;
    /**
     * Directory path for photos, computed when the activity object is built; the granted branch of
     * onRequestPermissionsResult replaces it with MediaUtil's directory.
     */
    private String createPhotoFile= ImagePathUtils.createPhotoFile();
    /**
     * Full path of the image the current step works on; it is set before the camera or crop screen
     * is launched so onActivityResult can find the file they wrote.
     */
    private String photoPath;
    /**
     * File name inside createPhotoFile, built from getNowTime plus an extension; startPhotoZoom
     * reuses it as the crop output name.
     */
    private String imageName;
    /**
     * Values stored by getInfo; uploadImage sends these instead of reading the text views, while
     * sex and the three region fields are also overwritten by the sex and city pickers.
     */
    private String name="";
    private String signature="";
    private String telPhone="";
    private String phone2="";
    private String sex="";
    private String province="",city="",county="";
    private String address="";

    private String avatar;
    private long beginType;
    /**
     * Tells EditInfoActivity which field to edit; set just before each launch in onClick.
     */
    private String type;
    /**
     * These codes serve both as startActivityForResult request codes and as the choice values
     * UpdateHeadPopupWindow passes to itemsOnClick.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        StrictMode.VmPolicy.Builder  builder= new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Must be registered before any CommonEvent is posted, because the sex and city pickers
        // post to the default bus and rely on this activity's own handler to submit the change;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // initView must run before getInfo, since getInfo's callback writes into the views it
        // binds; initData creates the preferences helper.
        initView();
        initData();
        getInfo();
    }


    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone2= (TextView) findViewById(R.id.tv_phone2);
        tv_city= (TextView) findViewById(R.id.tv_city);
        ll_name = (LinearLayout) findViewById(R.id.ll_name);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_address= (LinearLayout) findViewById(R.id.ll_address);
        ll_signature= (LinearLayout) findViewById(R.id.ll_signature);
        ll_sex= (LinearLayout) findViewById(R.id.ll_sex);
        ll_changepwd= (LinearLayout) findViewById(R.id.ll_changepwd);
        ll_phone2= (LinearLayout) findViewById(R.id.ll_phone2);
        ll_city= (LinearLayout) findViewById(R.id.ll_city);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(R.string.Basic_Information));

          tv_back.setOnClickListener(this);
          ll_changepwd.setOnClickListener(this);
          ll_name.setOnClickListener(this);
          ll_address.setOnClickListener(this);
          ll_signature.setOnClickListener(this);
          ll_sex.setOnClickListener(this);
          ll_phone2.setOnClickListener(this);
          ll_city.setOnClickListener(this);
          // Hook points: setOnclick wires ll_phone and iv_head here and may be overridden to wire
          // more, while exit does nothing in this class.
          setOnclick();
          exit();
    }
   public void exit(){}
    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
    }

    protected void setOnclick() {
        ll_phone.setOnClickListener(this);
        iv_head.setOnClickListener(this);
    };
    /**
     * EventBus calls this on the main thread for every CommonEvent posted while the activity is
     * registered, including the ones it posts itself; unmatched keys are ignored.
     */
    public void onEventMainThread(CommonEvent event){
        switch (event.getKey()){
            // Key 10 reloads the profile, as posted after a successful EdifUser or uploadImage.
            case 10:
                getInfo();
                break;
            case 33://改变性别
                // An empty value keeps the previous sex, so a key-33 event without a value still
                // resubmits the current profile.
                if(!TextUtils.isEmpty(event.getValue())){
                    sex = event.getValue();
                }
                EdifUser();
                break;
            // The city picker has already stored province, city and county in fields before
            // posting, so the submit just sends them.
            case 34://改变城市
                EdifUser();
                break;

        }
    }

    /**
     * 提交修改后的用户信息
     */
    private void EdifUser() {

        sysCommon.showProgressDialog(MeBaseActivity.this);
        // Name, signature, both phones and the address are read from the text views, while sex and
        // the region come from fields, where the sex and city pickers store their choice.
        ApiMineActions.getUserInfoModify1(tv_name.getText().toString().trim(), tv_signature.getText().toString().trim(),
                tv_phone.getText().toString().trim(), tv_phone2.getText().toString().trim(), sex,
                province,city,county,tv_address.getText().toString().trim(), new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtils.print("个人基本信息"+responseInfo.result.toString());
                        Gson gson = new Gson();
                        LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);
                        // On status 1 it toasts success and posts key 10, so onEventMainThread
                        // reloads the profile from the server; any other status shows the server's
                        // error text.
                        if (1 == bean.getStatus()) {
                            ToastUtil.showToast(mContext, getResources().getString(R.string.Successfully_modified));
                            EventBus.getDefault().post(new CommonEvent(10));
                        } else {
                            ToastUtil.showToast(mContext, bean.getError());
                        }
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        sysCommon.hideProgressDialog();
                        getResources().getString(R.string.Network_connection_error);
                    }
                });
    }

    /**
     * 拍照
     * 6.0 以上判断是否开启权限
     */
    private void takePhoto(View v) {
        // Runtime permissions exist only from API 23; below that the popup opens straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // When the permission is missing, the answer arrives in onRequestPermissionsResult,
            // which on grant opens the camera directly instead of showing the popup.
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                //没有授权，编写申请权限代码
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, OPEN_CANMER);
            } else {
                toCamera(v);
            }
        } else {
            toCamera(v);
        }
    }
    private void toCamera(View v) {
        UpdateHeadPopupWindow popupWindow = new UpdateHeadPopupWindow(this, v);
        popupWindow.setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {
            @Override
            public void itemsOnClick(int choiceWhich) {
                // A fresh name is made for every choice, including the gallery one, where
                // onActivityResult replaces it again with a .jpg name.
                imageName = getNowTime() + ".png";
                photoPath = createPhotoFile+"/"+imageName;
                Intent intent;
                switch (choiceWhich) {
                    case PHOTO_REQUEST_TAKEPHOTO:
                        intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // The camera writes the full-size photo to this file, so onActivityResult
                        // reads it back through photoPath rather than from the returned Intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createPhotoFile, imageName)));
                        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                        break;
                    case PHOTO_REQUEST_GALLERY:
                        // The picked image comes back as a content Uri in the result Intent's
                        // data.
                        intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        break;
                    default:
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
        // Android calls this after onStart, which comes before a pending onActivityResult is
        // delivered, so the restored path is in place when the camera or crop result arrives.
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
        imageName = savedInstanceState.getString("imageName");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped without touching photoPath.
        if (resultCode == RESULT_OK) {
            //设置头像：截取框的大小
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            // mHeight is 85% of the display height truncated to an int, e.g. 0.85 × 1920 gives
            // 1632; it is passed to startPhotoZoom as outputY.
            int mHeight = (int) Float.parseFloat(String.valueOf(0.85*wm.getDefaultDisplay().getHeight()));
            DebugUtils.print(photoPath);
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    // Compresses the camera file onto itself, then crops that same file; the crop
                    // output uses the same imageName, so the result overwrites it.
                    CompressImage.saveHeadPhoto(photoPath, photoPath);
                    //开始裁剪框
                    startPhotoZoom(Uri.fromFile(new File(photoPath)),mHeight );
                    break;
                case PHOTO_REQUEST_GALLERY:
                    // A null Intent makes the gallery case do nothing; otherwise the chosen image
                    // is compressed into a new .jpg under createPhotoFile, so the crop works on a
                    // copy and not on the gallery original.
                    if(data != null) {
                        String filePath = ImagePathUtils.getImageAbsolutePath(this, data.getData());
                        imageName = getNowTime() + ".jpg";
                        photoPath = createPhotoFile+"/"+imageName;
                        CompressImage.saveHeadPhoto(filePath, photoPath);
                        //开始裁剪框
                        startPhotoZoom(Uri.fromFile(new File(photoPath)), mHeight);
                    }
                    break;
                case PHOTO_REQUEST_CUT:
                    // The crop screen wrote to photoPath, which startPhotoZoom set, so that file
                    // is what gets uploaded.
                    uploadImage(new File(photoPath));
                    break;
            }
        }
    }

//    上传切割图片
    private void uploadImage(File file) {
        sysCommon.showProgressDialog(MeBaseActivity.this);

        // Sends the stored profile fields together with the file's path string in the avatar
        // position; on status 1 the local file is shown at once, its path is saved as the avatar
        // preference, and the profile is reloaded.
        ApiMineActions.getUserInfoModify(name,String.valueOf(file), signature,
                telPhone,phone2, sex,
                province,city,county, address,new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.success));
                    Log.d(TAG, "onSuccess: 上传头像成功"+Uri.parse(String.valueOf(file)));
                    // Glide shows the default head drawable if the path can't be loaded.
                    Glide.with(MeBaseActivity.this)
                            .load(String.valueOf(Uri.parse(String.valueOf(file))))
                            .error(R.drawable.icon_minehead)
                            .into(iv_head);

                    SharePreferenceMethodUtils.putShareAvatar(String.valueOf(file));
                    // Key 10 makes onEventMainThread call getInfo, and the next line calls it as
                    // well; once a reply arrives, the server's avatar URL replaces the local path
                    // in the view and in preferences.
                    EventBus.getDefault().post(new CommonEvent(10));
                    getInfo();
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                getResources().getString(R.string.Network_connection_error);
                Log.d(TAG, "onSuccess:上传头像失败 "+s);
            }
        });
    }
    //调用系统裁剪图片的接口
    private void startPhotoZoom(Uri uri, int outputY) {
        // Asks the system crop activity for a square selection (aspect 1:1) written to a file
        // rather than returned as a bitmap, since return-data is false.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);//裁剪框比例
        intent.putExtra("aspectY", 1);//裁剪框比例
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createPhotoFile, imageName )));
        // photoPath is pointed at the crop output so the PHOTO_REQUEST_CUT branch uploads the
        // cropped image.
        photoPath=createPhotoFile+"/" +imageName;

        // The outputFormat extra carries the enum's name, PNG.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Timestamp used as a file name: month, day, hour, minute, second and milliseconds with no
     * separators and no year; SS pads the milliseconds to at least two digits and prints three
     * when needed.
     */
    private String getNowTime() {
        String date = "";
        Date da = new Date(System.currentTimeMillis());
        SimpleDateFormat df = new SimpleDateFormat("MMddHHmmssSS");
        date = df.format(da);
        return date;
    }
//    获取用户个人基本信息
    private void getInfo() {
        // On status 1 every profile text view and the stored fields are filled from
        // bean.getInfo(), and name, phone and avatar are copied to shared preferences; otherwise
        // the server error is shown.
        ApiMineActions.getUserInfoGet(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("个人基本信息"+responseInfo.result.toString());
                Gson gson = new Gson();
                LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);
                if (1 == bean.getStatus()) {
                    tv_name.setText(bean.getInfo().getName());
                    tv_phone.setText(bean.getInfo().getTelPhone());
                    tv_address.setText(bean.getInfo().getAddress());
                    tv_sex.setText(bean.getInfo().getSex());
                    tv_signature.setText(bean.getInfo().getSignature());
                    tv_phone2.setText(bean.getInfo().getPhone2());

                    name=bean.getInfo().getName();
                    signature=bean.getInfo().getSignature();
                    telPhone=bean.getInfo().getTelPhone();
                    phone2=bean.getInfo().getPhone2();
                    sex=bean.getInfo().getSex();
                    province=bean.getInfo().getProvince();
                    city=bean.getInfo().getCity();
                    county=bean.getInfo().getCounty();
                    address=bean.getInfo().getAddress();
                    // An empty city leaves tv_city with whatever it already showed, such as a
                    // previous picker choice.
                    if (!TextUtils.isEmpty(city)){
                        tv_city.setText(city);
                    }
                    // The server's avatar URL replaces any local image shown after an upload; a
                    // failed load shows the default head drawable.
                    Glide.with(MeBaseActivity.this)
                    .load(bean.getInfo().getSignPhoto()).error(R.drawable.icon_minehead)  .into( iv_head);
                    SharePreferenceMethodUtils.putShareName(bean.getInfo().getName());
                    SharePreferenceMethodUtils.putShareTelPhone(bean.getInfo().getTelPhone());
                    SharePreferenceMethodUtils.putShareAvatar(bean.getInfo().getSignPhoto());
                } else {
                    ToastUtil.showToast(MeBaseActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, "获取列表失败,请重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address://地址
                type = "address";
                // The address, name, signature, phone and phone2 rows call
                // EditInfoActivity.startMe the same way: only type differs, and all current values
                // plus province, city and county go along.
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(), tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(), tv_phone2.getText().toString().trim(),province,city,county);
                break;

            case R.id.tv_back:
                onBackPressed();

                break;
            case R.id.iv_head:
                takePhoto(v);
                break;
            case R.id.ll_name://用户名
                type = "name";

                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(), tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(), tv_phone2.getText().toString().trim(),province,city,county);
                break;
            case R.id.ll_changepwd://修改密码
                // Password change reuses RegisterActivity, passing "edit" in the type extra.
                Intent intent = new Intent(MeBaseActivity.this,RegisterActivity.class);
                intent.putExtra("type","edit");
                startActivity(intent);
                break;
            case R.id.ll_signature://签名ll_signature
                type = "signature";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(), tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(), tv_phone2.getText().toString().trim(),province,city,county);
                break;
            case R.id.ll_sex://性别
                // The two choices come from splitting a literal; the picked text is shown at once
                // and posted as key 33, which onEventMainThread turns into a submit.
                final String[] phones = "男,女".split(",");
                getDialogItem(MeBaseActivity.this, R.color.colorPrimary,"", phones , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tv_sex.setText(phones[which]);
                        EventBus.getDefault().post(new CommonEvent(33,
                                phones[which]));
                    }
                });


                break;
            case R.id.ll_city://城市


                // An empty county is passed to the picker as "不限", the same value the listener
                // below treats as no county.
                if (TextUtils.isEmpty(county)){
                    county="不限";
                }
                ChangeAddressPopwindow mChangeAddressPopwindow=new ChangeAddressPopwindow(MeBaseActivity.this,province,city,county);
                mChangeAddressPopwindow.setAddress(province,city,county);
                mChangeAddressPopwindow.showAtLocation(tv_city,
                        Gravity.BOTTOM, 0, 0);
                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String cprovince, String ccity, String carea) {
                        // Choosing "不限" stores an empty county and shows province-city; any other
                        // area is stored and shown as province-city-area. Both paths post key 34
                        // so onEventMainThread submits the new region.
                        if ("不限".equals(carea)){
                            province=cprovince;
                            city=ccity;
                            county="";
                            Toast.makeText(mContext, cprovince+"-"+ccity, Toast.LENGTH_LONG).show();
                            tv_city.setText(cprovince+"-"+ccity);
                            EventBus.getDefault().post(new CommonEvent(34));
                        }else{
                            province=cprovince;
                            city=ccity;
                            county=carea;
                            Toast.makeText(mContext, cprovince+"-"+ccity+"-"+carea, Toast.LENGTH_LONG).show();
                            tv_city.setText(cprovince+"-"+ccity+"-"+carea);
                            EventBus.getDefault().post(new CommonEvent(34));
                        }


                    }
                });

                break;
            case R.id.ll_phone://手机号
                type = "phone";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(), tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(), tv_phone2.getText().toString().trim(),province,city,county);
                break;
            case R.id.ll_phone2://电话二
                type = "phone2";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address .getText().toString().trim(), tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(), tv_phone2.getText().toString().trim(),province,city,county);
                break;
        }

    }
    /**
     * Shows the wheel picker for sex from the type_sex array, with initialSex as the initial value.
     */
    private void showTypeSex(String initialSex) {
        ArrayList<String> wheelData = new ArrayList<>();
        String[] sexOptions = getResources().getStringArray(R.array.type_sex);
        for (int i = 0; i < sexOptions.length; i++) {
            wheelData.add(sexOptions[i]);
        }
        WheelViewDialog.show(this, tv_sex, initialSex, "选择性别", wheelData);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; while registered, the activity stays referenced by the
        // default bus and would keep receiving events after destruction.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 显示item选择框
     *
     * @param context
     * @param colorid
     * @param title
     * @param items
     * @param onclick
     */
    public static void getDialogItem(Context context, int colorid, String title, String[] items, DialogInterface.OnClickListener onclick) {
        // Title colouring runs after show(), when the dialog's views have been created.
        AlertDialog builder = getAlertDialog(context).setItems(items, onclick).setTitle(title).create();
        builder.show();
        //改变颜色
        setDialogTitleColor(builder, colorid);
    }

    private static AlertDialog.Builder getAlertDialog(Context ctx) {
        WeakReference<Context> contextRef = new WeakReference<Context>(ctx);
        // From API 11 the builder uses the device default light theme; older versions get the
        // plain builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new AlertDialog.Builder(contextRef.get(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        } else {
            return new AlertDialog.Builder(contextRef.get());
        }
    }

    /**
     * Finds the framework's title divider and title text by resource name and tints both; any
     * failure, such as a missing divider giving a null view, is swallowed, which also skips the
     * title tint that follows it.
     */
    private static void setDialogTitleColor(Dialog dialog, int colorid) {
        try {
            Context mContext = dialog.getContext();
            int dividerId = mContext.getResources()
                    .getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);

            divider.setBackgroundColor(
                    mContext.getResources().getColor(colorid));
            int textViewId = mContext.getResources().getIdentifier(
                    "alertTitle", "id", "android");
            TextView tv = (TextView) dialog.findViewById(textViewId);
            tv.setTextColor(mContext.getResources()
                    .getColor(colorid));
        } catch (Exception e) {
        }
    }
    //申请权限后返回的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // An empty grantResults counts as a denial. On grant the camera opens directly with a
            // .jpg name, and photoPath is set first so onActivityResult finds the photo.
            case OPEN_CANMER:
                //如果同意了权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获取Camera
                    imageName = getNowTime() + ".jpg";
                    // createPhotoFile is replaced here as well, so the later crop in
                    // startPhotoZoom writes into the same directory.
                    createPhotoFile = MediaUtil.createPhotoFile();
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createPhotoFile, imageName)));
                    photoPath = createPhotoFile+"/"+imageName;
                    startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                } else {
                    Toast.makeText(this, "相机权限禁用了。请务必开启相机权", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
