/*
 * Drives the daily sign-in screen and its shareable card. initData reads user details from the
 * launching intent, fills empty ones with fixed defaults and stores them through SigninDataUtils.
 * It then starts two independent network loads, the total score and the week sign-in info, and
 * renders the card's date and optional QR code. The week response fills the card and, on the first
 * successful load only, may open the sign-in dialog. Pressing sign-in in that dialog sets
 * isShareSignin and shows the share-image dialog; the sign-in request itself is sent from
 * onResume, and on success both loads run again.
 */
package com.eltalin.signin.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.common.webView.WebViewActivityV2;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.signin.R;
import com.eltalin.signin.api.SigninApiActions;
import com.eltalin.signin.base.SigninBaseActivity;
import com.eltalin.signin.bean.SigninBean;
import com.eltalin.signin.bean.SigninTotleScoreBean;
import com.eltalin.signin.bean.WeekSigninInfoBean;
import com.eltalin.signin.factory.SigninDialogFactory;
import com.eltalin.signin.utils.SigninDataUtils;
import com.eltalin.signin.utils.SigninGetTextUtil;
import com.eltalin.signin.utils.SigninQRCode;
import com.eltalin.signin.utils.SigninWeekUtil;
import com.eltalin.signin.widget.EasyTabLayout;
import com.eltalin.signin.widget.weeksignin.WeekInfoSigninView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SignInActivity extends SigninBaseActivity {

    /**
     * Intent extra key for the URL drawn into the QR code. When the extra is missing or empty, no
     * QR bitmap is set.
     */
    public static final String SIGNIN_SHARE = "shareUrl";

    /**
     * String extra keys read in initData. The lottery image is shown only when SIGNIN_ISSHOW_CJ
     * equals exactly "1"; any other value, including null, hides it.
     */
    public class Extra {
        public static final String SIGNIN_USERNAME = "username";
        public static final String SIGNIN_NAME = "name";
        public static final String SIGNIN_PHONE = "phone";
        public static final String SIGNIN_SYSCUSTOMER = "syscustomer";
        public static final String SIGNIN_ISSHOW_CJ = "isShowCJ";

    }
    private EasyTabLayout signinActivitySigninEtl;

    private TextView signinActivitySigninTvScore;
    private WeekInfoSigninView signinActivitySigninWsv;

    private TextView signinActivitySigninTvDateDay;
    private TextView signinActivitySigninTvDateYear;
    private TextView signinActivitySigninTvDateWeek;
    private ImageView signinActivitySigninImgShare;
    private TextView signinActivitySigninTvShareText;
    private TextView signinActivitySigninTvShareText2;
    private TextView signinActivitySigninTvShareText3;
    private ImageView signinActivitySigninImgShareCode;
    private FrameLayout signinActivitySigninShareContainer;
    private ImageView signinActivitySigninImgCj;


    /**
     * Defaults that initData overwrites with localized strings. Index order must match mTabIcons
     * and the cases in onItemSelect: 0 picks a picture, 1 edits or copies the text, 2 shares the
     * card image.
     */
    private String[] mTabTexts = {"更换图片", "编辑文字", "分享图文"};
    private int[] mTabIcons = {R.drawable.signin_icon_fenghuantupian, R.drawable.signin_icon_bianjiwenzi, R.drawable.signin_icon_fenxiangtuwen};


    /**
     * Passed to startActivityForResult in openPicture and matched again in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 10;//打开图片请求
    /**
     * Set by each successful week response and cleared when showSigninDialog builds a dialog.
     * While true, the next showSigninDialog rebuilds the dialog from the newest bean instead of
     * re-showing the old one.
     */
    private boolean refreshSigninDataFlag = false;
    /**
     * True only until the first week response with status "1". This keeps the automatic sign-in
     * prompt to at most one per activity instance.
     */
    private boolean isFirstInit = true;
    private String shareURl;
    /**
     * Kept so onResume can dismiss it after the share chooser returns.
     */
    private Dialog shareImgDialog;
    /**
     * Set when the user presses sign-in in the dialog. onResume consumes it and sends the sign-in
     * request exactly once.
     */
    private boolean isShareSignin = false;
    /**
     * Last week response with status "1". It stays null until then, and while it is null
     * showSigninDialog does nothing.
     */
    private WeekSigninInfoBean weekSigninInfoBean;
    private Dialog signinDialog;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.signin_activity_signin;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        signinActivitySigninEtl = (EasyTabLayout) findViewById(R.id.signin_activity_signin_etl);
        signinActivitySigninTvScore = (TextView) findViewById(R.id.signin_activity_signin_tv_score);
        signinActivitySigninWsv = (WeekInfoSigninView) findViewById(R.id.signin_activity_signin_wsv);


        signinActivitySigninTvDateDay = (TextView) findViewById(R.id.signin_activity_signin_tv_date_day);
        signinActivitySigninTvDateYear = (TextView) findViewById(R.id.signin_activity_signin_tv_date_year);
        signinActivitySigninTvDateWeek = (TextView) findViewById(R.id.signin_activity_signin_tv_date_week);
        signinActivitySigninImgShare = (ImageView) findViewById(R.id.signin_activity_signin_img_share);
        signinActivitySigninTvShareText = (TextView) findViewById(R.id.signin_activity_signin_tv_share_text);
        signinActivitySigninTvShareText2 = (TextView) findViewById(R.id.signin_activity_signin_tv_share_text2);
        signinActivitySigninTvShareText3 = (TextView) findViewById(R.id.signin_activity_signin_tv_share_text3);
        signinActivitySigninImgShareCode = (ImageView) findViewById(R.id.signin_activity_signin_img_share_code);
        signinActivitySigninShareContainer = (FrameLayout) findViewById(R.id.signin_activity_signin_share_container);
        signinActivitySigninImgCj = (ImageView) findViewById(R.id.signin_activity_signin_img_cj);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Runs before the put calls below so the stored values have somewhere to go.
        SigninDataUtils.init(getApplicationContext());

        mTabTexts[0] = getResources().getString(R.string.Change_picture);
        mTabTexts[1] = getResources().getString(R.string.Edit_text);
        mTabTexts[2] = getResources().getString(R.string.Share_pictures);
        //提取数据
        String userName = getIntent().getStringExtra(Extra.SIGNIN_USERNAME);
        String name = getIntent().getStringExtra(Extra.SIGNIN_NAME);
        String phone = getIntent().getStringExtra(Extra.SIGNIN_PHONE);
        String sysCustomer = getIntent().getStringExtra(Extra.SIGNIN_SYSCUSTOMER);
        shareURl = getIntent().getStringExtra(SIGNIN_SHARE);


        //判断数据
        if (TextUtils.isEmpty(sysCustomer)) {
            sysCustomer = mContext.getResources().getString(R.string.sysCustomer);
        }
        if (TextUtils.isEmpty(userName)) {
            userName = "10000000000";
        }
        if (TextUtils.isEmpty(name)) {
            name = "demo_user";
        }
        if (TextUtils.isEmpty(phone)) {
            phone = "10000000000";
        }

        //保存数据
        SigninDataUtils.putSysCustomer(sysCustomer);
        SigninDataUtils.putUserName(userName);
        SigninDataUtils.putName(name);
        SigninDataUtils.putPhone(phone);

        setCurrentTitle(getResources().getString(R.string.Punch_in_today));
        isShowRightIcon(true);
        // The same icon array is passed for both icon parameters.
        signinActivitySigninEtl.setDatas(mTabTexts, mTabIcons, mTabIcons);

        // The two network calls complete in any order. initShareDate shows a placeholder image
        // that a successful week response later replaces.
        initTotleScore();
        initShareDate();
        initWeekSignin();

       //初始化二维码
        if(!TextUtils.isEmpty(shareURl)){
            initShareImage();
        }

        //是否显示抽奖
        String signIsShowCj = getIntent().getStringExtra(Extra.SIGNIN_ISSHOW_CJ);
        // Calling equals on the literal is null-safe, so a missing extra takes the GONE branch.
        if ("1".equals(signIsShowCj)) {
            signinActivitySigninImgCj.setVisibility(View.VISIBLE);
        } else {
            signinActivitySigninImgCj.setVisibility(View.GONE);
        }
        // Stored as received, even when null.
        SigninDataUtils.putCanCJ(signIsShowCj);
    }

    private void initShareImage() {
        // Encodes shareURl into a bitmap and shows it in the card's code view.
        signinActivitySigninImgShareCode.setImageBitmap(SigninQRCode.createQRCode(shareURl));
    }

    /**
     * 初始化分享出去的信息
     */
    private void initShareDate() {
        // Weekday names ordered Sunday through Saturday and handed to SigninWeekUtil to pick the
        // current day's name.
        String[] weekDays = {
                getResources().getString(R.string.Sunday),
                getResources().getString(R.string.Monday),
                getResources().getString(R.string.Tuesday),
                getResources().getString(R.string.Wednesday),
                getResources().getString(R.string.Thursday),
                getResources().getString(R.string.Friday),
                getResources().getString(R.string.Saturday),};
        Glide.with(this).load(R.drawable.signin_icon_load_data).centerCrop().into(signinActivitySigninImgShare);
        signinActivitySigninTvDateWeek.setText(SigninWeekUtil.getWeekNameOfCurrentDay(weekDays));
        Calendar calendar = Calendar.getInstance();
        // The day and the month/year go into separate views. For day 5 of month 3, the day view
        // reads "5/" and the year view reads "03/" followed by the four-digit year.
        signinActivitySigninTvDateDay.setText(calendar.get(Calendar.DATE) + "/");
        signinActivitySigninTvDateYear.setText(new SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(calendar.getTime()));
    }

    /**
     * 初始化周签到信息
     */
    private void initWeekSignin() {
        SigninApiActions.getWeekSigninInfo(this, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                // Only status "1" updates anything. Any other status leaves the card, the flags
                // and the dialog state untouched.
                WeekSigninInfoBean bean = gson.fromJson(responseInfo.result, WeekSigninInfoBean.class);
                if ("1".equals(bean.getStatus())) {
                    refreshSigninDataFlag = true;
                    weekSigninInfoBean =bean;
                    signinActivitySigninTvShareText.setText(bean.getSignWords());
                    //设置分享用户信息
                    if (ValidateUtil.isNotNull(SigninDataUtils.getName())) {
                        signinActivitySigninTvShareText2.setText(

                                getResources().getString(R.string.signin_share_text_2_1) + SigninDataUtils.getName());
                    } else {

                        String phone = SigninDataUtils.getPhone();
                        if (ValidateUtil.isNotNull(phone) && phone.length() > 4) {
                            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                            signinActivitySigninTvShareText2.setText(

                                    getResources().getString(R.string.signin_share_text_2_1) + phone);
                        }
                    }
                    //设置累计签到时间
                    signinActivitySigninTvShareText3.setText(
                            getResources().getString(R.string.signin_share_text_2_2)
                                    + bean.getTotalDays()
                                    + getResources().getString(R.string.days));
                    // Each successful response reloads signImg into the card. This replaces
                    // whatever the view shows, including a picture chosen through
                    // onActivityResult.
                    Glide.with(SignInActivity.this).load(bean.getSignImg()).centerCrop().into(signinActivitySigninImgShare);


                    //设置周信息
                    signinActivitySigninWsv.setDatas(bean);
                    // The automatic prompt is checked only on the first successful load. Later
                    // refreshes, such as the one after signin, skip it.
                    if(isFirstInit){

                        try {
                            //判断当前时间是否已经签到了
                            boolean isNeedShowSignin = true;
                            Date date = new Date();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            String today = formatter.format(date);
                            List<WeekSigninInfoBean.DataBean> data = bean.getData();
                            for (WeekSigninInfoBean.DataBean dataBean : data) {
                                if(today.equals(dataBean.getDateStr())){
                                    if("1".equals(dataBean.getSignStatus())){

                                        isNeedShowSignin=false;
                                    }
                                }
                            }

                            if(isNeedShowSignin){
                                showSigninDialog();
                            }
                        } catch (Exception e) {
                        }

                    }
                    // Cleared after every status-1 response, whether or not the dialog was shown.
                    isFirstInit=false;

                }

            }

            // Failures are ignored, and the views keep their previous content.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 初始化总积分
     */
    private void initTotleScore() {
        SigninApiActions.getTotleScore(this, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("签到获取总积分", responseInfo.result);
                try {
                    Gson gson = new Gson();
                    // The null check and the getInfo dereference sit inside the try. Any parse or
                    // null failure therefore leaves the score text as it was.
                    SigninTotleScoreBean bean = gson.fromJson(responseInfo.result, SigninTotleScoreBean.class);
                    if (bean != null) {
                        long integral = bean.getInfo().getIntegral();
                        // The long is turned into text by string concatenation.
                        signinActivitySigninTvScore.setText(integral + "");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    /**
     * 刷新数据
     */
    private void refreshData() {
        initTotleScore();
        initWeekSignin();
    }

    /**
     * 去签到
     */
    private void signin() {
        // Only a status of "1" triggers refreshData; any other response is ignored.
        SigninApiActions.signin(this, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("签到", responseInfo.result);
                Gson gson = new Gson();
                SigninBean bean = gson.fromJson(responseInfo.result, SigninBean.class);
                if ("1".equals(bean.getStatus())) {
                    refreshData();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    /**
     * 初始化监听
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate returns. It sets listeners on signinActivitySigninImgCj and
        // signinActivitySigninEtl, so initView must have assigned those fields by then.
        initListener();
    }

    /**
     * Storage permissions checked before picking a picture and before sharing.
     */
    private static final String[] mPermissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };

    /**
     * isShare chooses the action: share uri or open the picker. uri is used only when isShare is
     * true. With permission already held the action runs at once; otherwise it runs from the grant
     * callback, and a denial does nothing.
     */
    private void requestPermissions(final boolean isShare, final Uri uri) {
        if (PermissionsUtil.hasPermission(this, mPermissions)) {
            //有权限
            if (isShare) {
                shareImageWithUri(uri);
            } else {
                openPicture();
            }
        } else {
            PermissionsUtil.requestPermission(
                    this,
                    new PermissionListener() {
                        @Override
                        public void permissionGranted(
                                @NonNull String[] permissions) {
                            if (isShare) {
                                shareImageWithUri(uri);
                            } else {
                                openPicture();
                            }
                        }
                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                        }
                    },
                    mPermissions);

        }
    }

    /**
     * Sends the image URI through a system chooser. Any exception, for example when no app can
     * take the intent, is swallowed.
     */
    private void shareImageWithUri(Uri uri) {
        try {
            /* 创建Intent对象 */
            Intent intent = new Intent(Intent.ACTION_SEND);
            /* 设置图片文件类型 */
            intent.setType("image/*");
            /* 设置传输的资源 */
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            /* 开始这个Activity */
            startActivity(Intent.createChooser(intent,getResources().getString(R.string.signin_dialog_share_title)));
        } catch (Exception e) {

        }
    }

    /**
     * Opens an image picker. The chosen image comes back through onActivityResult with
     * REQUEST_IMAGE.
     */
    private void openPicture() {
        try {
            Intent intent = new Intent();
            /* 开启Pictures画面Type设定为image */
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");

            startActivityForResult(intent, REQUEST_IMAGE);
        } catch (Exception e) {
        }
    }


    /**
     * 接收result
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful picker result. A cancelled picker leaves the card image
        // unchanged.
        if(requestCode == REQUEST_IMAGE && resultCode == RESULT_OK){
            Uri img = data.getData();
            if (img != null) {
                Glide.with(this).load(img).centerCrop().into(signinActivitySigninImgShare);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The share dialog is closed when the user comes back from the chooser.
        if(shareImgDialog !=null && shareImgDialog.isShowing()){
            shareImgDialog.dismiss();
        }
        if(isShareSignin){
            // Reset before signin so a later resume does not send the request again.
            isShareSignin=false;
            signin();
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Lets the user reopen the sign-in dialog by hand from the title bar icon.
        setRightIcon(R.drawable.signin_icon_qiandao_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击签到的提示
                showSigninDialog();

            }
        });

        signinActivitySigninImgCj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCJ();

            }
        });
        signinActivitySigninEtl.setOnTabSelectListener(new EasyTabLayout.OnTabSelectListener() {
            @Override
            public void onItemSelect(int position) {

                switch (position) {
                    case 0:
                        // The uri is null because the picker path never uses it.
                        requestPermissions(false, null);
                        break;
                    case 1:
                        // Offers two choices: edit the share text in a second dialog, or copy the
                        // current text to the clipboard.
                        SigninDialogFactory.createSelectDialog(SignInActivity.this, new SigninDialogFactory.OnItemSelectListener() {
                            @Override
                            public void onSelectEditor(Dialog alertDialog) {
                               alertDialog.dismiss();
                                SigninDialogFactory.createEditorDialog(SignInActivity.this, new SigninDialogFactory.OnEditFinshListener() {
                                    @Override
                                    public void onEditFinsh(Dialog dialog, String text) {
                                        // Empty text is rejected with a toast, and the editor
                                        // stays open for another try.
                                        if (TextUtils.isEmpty(text)) {
                                            ToastUtils.showShort(R.string.signin_toast_sharetext_noempty);
                                        } else {
                                            //修改分享文字
                                            signinActivitySigninTvShareText.setText(text);
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                            }

                            @Override
                            public void onSelectCopy(Dialog alertDialog) {
                                // Copies what the card's share text view currently shows,
                                // including earlier edits.
                                ClipData myClip = ClipData.newPlainText("text", SigninGetTextUtil.getText(signinActivitySigninTvShareText));
                                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                myClipboard.setPrimaryClip(myClip);
                                ToastUtils.showShort(R.string.signin_dialog_editor_copy_success);
                                alertDialog.dismiss();
                            }
                        }).show();
                        break;
                    case 2:
                        //生成图片
                        showShareImgDialog();
                        break;
                }

            }

        });
    }


    /**
     * 显示生成的图片对话框
     */
    private void showShareImgDialog() {
        //生成图片
        Bitmap bitmap = ImageUtils.view2Bitmap(signinActivitySigninShareContainer);
        // The bitmap is captured once, before the dialog opens. The dialog and any later share use
        // this snapshot even if the card changes.
        shareImgDialog = SigninDialogFactory.createShareImgDialog(this, new SigninDialogFactory.ShareImgCallBackListener() {

            @Override
            public void onShareImg(final Dialog dialog) {
                // Without permission, this requests it and re-enters onShareImg with the same
                // dialog after a grant. The return stops the MediaStore insert from running
                // without permission.
                if (!PermissionsUtil.hasPermission(SignInActivity.this, mPermissions)) {
                    PermissionsUtil.requestPermission(SignInActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            onShareImg(dialog);
                        }
                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                        }
                    }, mPermissions);
                    return;
                }
                try {
                    // insertImage returns a content URI string that is parsed and passed on.
                    // Because permission is held here, requestPermissions opens the chooser
                    // directly. Any exception ends the share silently.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                    requestPermissions(true, uri);
                } catch (Exception e) {
                }
            }
        }, bitmap);
        // A transparent window background lets the dialog's own layout set its look.
        shareImgDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        shareImgDialog.show();
    }


    /**
     * 显示签到对话框
     */
    private void showSigninDialog() {
        // Does nothing until a week response with status "1" has arrived.
        if (weekSigninInfoBean != null) {
            // Builds a new dialog when none exists, when the current one is still showing, or
            // after fresh data; otherwise it re-shows the existing one. For example, the first
            // call creates the dialog and clears the flag, a second call without new data re-shows
            // it, and a call after signin's refresh rebuilds it.
            if (signinDialog == null || signinDialog.isShowing() || refreshSigninDataFlag) {
                signinDialog = SigninDialogFactory.createSigninDialog(SignInActivity.this, new SigninDialogFactory.SigninCallBackListener() {
                    @Override
                    public void onClickClose(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickSignin(Dialog dialog) {
                        // Setting the flag before the share dialog opens means the sign-in request
                        // goes out in onResume, after the user returns to this activity.
                        isShareSignin = true;
                        dialog.dismiss();
                        showShareImgDialog();
                    }

                    @Override
                    public void onClickChouJiang(Dialog dialog) {
                        gotoCJ();
                    }
                }, weekSigninInfoBean);
                LogUtils.eTag("屏幕宽度", ScreenUtils.getScreenWidth());
            signinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                signinDialog.show();
                refreshSigninDataFlag = false;
            } else {
                signinDialog.show();
            }
        }

    }

    private void gotoCJ() {

        // Opens the lottery page in WebViewActivityV2. The query uses sysCustomer from the common
        // module's resources, not the stored value, together with the stored name, username and
        // phone, all concatenated as they are.
        Intent intent = new Intent(SignInActivity.this,
                WebViewActivityV2.class);

        intent.putExtra(
                "url",
                "choujiang/choujiang.html?sysCustomer="
                        + getResources().getString(
                        com.eltalin.common.R.string.sysCustomer)
                        + "&name="
                        + SigninDataUtils.getName()
                        + "&username="
                        + SigninDataUtils.getUserName()
                        +"&phone="
                        +SigninDataUtils.getPhone()


        );
        intent.putExtra("title", "转盘抽奖");
        intent.putExtra("isNet", 0);
        intent.putExtra("isShowBack", 1);//显示返回
        intent.putExtra("needLocation", 0);//不显示定位信息
        startActivity(intent);
    }

}
