/*
 * Collects a house-for-sale listing from a form, lets the user attach up to nine gallery images,
 * and posts it all through EasyInfoApiActions.submitNoticeSaleHouse. The EasyInfoBaseActivity
 * overrides give the layout and title settings. initView binds the widgets and builds three
 * two-option pickers, initData reads the class id from the intent and sets up the image grid, and
 * onCreate then wires the click listeners. Each chosen image passes a permission check, the system
 * gallery and Luban compression, then its path goes to the front of mImgDatas, which the grid
 * shows and submit sends. The screen closes only when the server answers status "1".
 */
package com.eltalin.easyinfo.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.adapter.EasyInfoNoticeImageAdapter;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoSubmitNoticeBean;
import com.eltalin.easyinfo.utils.EasyInfoGetTextUtil;
import com.eltalin.easyinfo.utils.EasyInfoImageUtil;
import com.eltalin.easyinfo.widget.EasyInfoGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @description 发布出售房屋逻辑实现
 */
public class EasyInfoAddHouseSaleInfoActicity extends EasyInfoBaseActivity implements View.OnClickListener {
    /**
     * The storage read permission checked in requestPermissions before the gallery is opened.
     */
    private static final String[] mPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private TextView easyinfoActivityNoticeTvSubmit;
    private EasyInfoGridView easyinfoActivityNoticeEgv;
    private EditText easyinfoActivityNoticeEtPhone;
    private EditText easyinfoActivityNoticeEtHousedesc;
    private EditText easyinfoActivityNoticeEtHousetitle;
    private EditText easyinfoActivityNoticeEtPrice;
    private EditText easyinfoActivityNoticeEtMianji;
    private EditText easyinfoActivityNoticeEtHuxing;
    private EditText easyinfoActivityNoticeEtChanquantime;
    private EditText easyinfoActivityNoticeEtChanquantype;
    private EditText easyinfoActivityNoticeEtHousetype;
    private EditText easyinfoActivityNoticeEtXiaoqu;
    /**
     * Shows mImgDatas in the grid; it is refreshed with setDatas plus notifyDataSetChanged
     * whenever the list changes.
     */
    private EasyInfoNoticeImageAdapter easyInfoNoticeImageAdapter;
    /**
     * Image paths shared by the grid adapter, the close and add handlers, and submit; its last
     * entry is the one created in initImageAdapter, because new paths are always inserted at index
     * 0.
     */
    private ArrayList<String> mImgDatas;
    /**
     * Category id from the launching intent, read in initData and sent unchanged with the listing.
     */
    private String mClassId;
    private EditText easyinfoActivityNoticeEtChaoxiang;
    private EditText easyinfoActivityNoticeEtLouceng;
    private LinearLayout llChewei;
    private TextView easyinfoActivityNoticeTvXinjiu;
    private LinearLayout llDainti;
    private TextView easyinfoActivityNoticeTvDianti;
    private LinearLayout llZhaungxiu;
    private TextView easyinfoActivityNoticeTvZhuangxiu;
    /**
     * Built once in initHouseInfoPicker and only shown later from onClick.
     */
    private OptionsPickerView pvOptionsXinjiu;
    private OptionsPickerView pvOptionsDianti;
    private OptionsPickerView pvOptionsZhuangxiu;

    /**
     * Intent extra keys for launching this screen; initData reads CLASSID into mClassId.
     */
    public class Extras {
        // 上个页面传来的所选分类的id
        public static final String CLASSID = "classId";
        // 上个页面传来的所选分类的名称
        public final static String CLASSNAME = "className";
    }

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_sfnotice;
    }

    @Override
    public void initView() {
        easyinfoActivityNoticeEtXiaoqu = (EditText) findViewById(R.id.easyinfo_activity_notice_et_xiaoqu);
        easyinfoActivityNoticeEtHousetype = (EditText) findViewById(R.id.easyinfo_activity_notice_et_housetype);
        easyinfoActivityNoticeEtChanquantype = (EditText) findViewById(R.id.easyinfo_activity_notice_et_chanquantype);
        easyinfoActivityNoticeEtChanquantime = (EditText) findViewById(R.id.easyinfo_activity_notice_et_chanquantime);
        easyinfoActivityNoticeEtHuxing = (EditText) findViewById(R.id.easyinfo_activity_notice_et_huxing);
        easyinfoActivityNoticeEtMianji = (EditText) findViewById(R.id.easyinfo_activity_notice_et_mianji);
        easyinfoActivityNoticeEtPrice = (EditText) findViewById(R.id.easyinfo_activity_notice_et_price);
        easyinfoActivityNoticeEtHousetitle = (EditText) findViewById(R.id.easyinfo_activity_notice_et_housetitle);
        easyinfoActivityNoticeEtHousedesc = (EditText) findViewById(R.id.easyinfo_activity_notice_et_housedesc);
        easyinfoActivityNoticeEgv = (EasyInfoGridView) findViewById(R.id.easyinfo_activity_notice_egv);
        easyinfoActivityNoticeEtPhone = (EditText) findViewById(R.id.easyinfo_activity_notice_et_phone);
        easyinfoActivityNoticeTvSubmit = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_submit);
        easyinfoActivityNoticeEtChaoxiang = (EditText) findViewById(R.id.easyinfo_activity_notice_et_chaoxiang);
        easyinfoActivityNoticeEtLouceng = (EditText) findViewById(R.id.easyinfo_activity_notice_et_louceng);
        llChewei = (LinearLayout) findViewById(R.id.ll_chewei);
        easyinfoActivityNoticeTvXinjiu = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_xinjiu);
        llDainti = (LinearLayout) findViewById(R.id.ll_dainti);
        easyinfoActivityNoticeTvDianti = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_dianti);
        llZhaungxiu = (LinearLayout) findViewById(R.id.ll_zhaungxiu);
        easyinfoActivityNoticeTvZhuangxiu = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_zhuangxiu);

        // Runs after the three label TextViews are bound, because the pickers write their first
        // option into those labels.
        initHouseInfoPicker();
    }

    /**
     * Each picker gets a local two-item list that its listener captures, so the chosen index
     * options1 (0 or 1) maps straight back to the text.
     */
    private void initHouseInfoPicker() {
        final ArrayList<String> xinjiu = new ArrayList<>();
        xinjiu.add(getResources().getString(R.string.EasyInfo_New));
        xinjiu.add(getResources().getString(R.string.EasyInfo_Old));
        pvOptionsXinjiu = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                easyinfoActivityNoticeTvXinjiu.setText(xinjiu.get(options1));
            }
        }).build();
        pvOptionsXinjiu.setPicker(xinjiu);
        // Pre-sets the label to the first option so submit reads a value even if the picker is
        // never opened.
        easyinfoActivityNoticeTvXinjiu.setText(xinjiu.get(0));


        final ArrayList<String> dianti = new ArrayList<>();
        dianti.add(getResources().getString(R.string.EasyInfo_Have));
        dianti.add(getResources().getString(R.string.EasyInfo_No));
        pvOptionsDianti = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                easyinfoActivityNoticeTvDianti.setText(dianti.get(options1));
            }
        }).build();
        pvOptionsDianti.setPicker(dianti);
        easyinfoActivityNoticeTvDianti.setText(dianti.get(0));

        final ArrayList<String> zhaungxiu = new ArrayList<>();
        zhaungxiu.add(getResources().getString(R.string.EasyInfo_Simple_Decoration));
        zhaungxiu.add(getResources().getString(R.string.EasyInfo_Exquisite));
        pvOptionsZhuangxiu = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                easyinfoActivityNoticeTvZhuangxiu.setText(zhaungxiu.get(options1));
            }
        }).build();
        pvOptionsZhuangxiu.setPicker(zhaungxiu);
        easyinfoActivityNoticeTvZhuangxiu.setText(zhaungxiu.get(0));


    }

    @Override
    public void initData() {
        setCurrentTitle(R.string.EasyInfo_Publish_house_Sale);
        setTitleTextColor(R.color.black);
        setTitleBg(R.color.white);
        setBackIcon(R.drawable.easyinfo_ic_back_black);

        // Light status-bar mode keeps the status-bar icons dark, so they stay visible on the white
        // bar.
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        BarUtils.setStatusBarLightMode(this, true);


        mClassId = getIntent().getStringExtra(Extras.CLASSID);


        // Needs easyinfoActivityNoticeEgv from initView, so initView must already have run.
        initImageAdapter();

    }

    private void initImageAdapter() {
        mImgDatas = new ArrayList<>();
        // Seeds the list with one entry that stays last, since added images go in at index 0.
        // onImageClick treats a tap on this last position as a request to add an image.
        mImgDatas.add("111");
        easyInfoNoticeImageAdapter = new EasyInfoNoticeImageAdapter(mImgDatas, this);
        easyinfoActivityNoticeEgv.setAdapter(easyInfoNoticeImageAdapter);
        easyInfoNoticeImageAdapter.setOnItemChildClickListener(new EasyInfoNoticeImageAdapter.OnItemChildClickListener() {
            @Override
            public void onCloseClick(String itemData, int position) {
                // Removes by adapter position, which matches the list index because the adapter
                // gets this same list.
                mImgDatas.remove(position);
                easyInfoNoticeImageAdapter.setDatas(mImgDatas);
                easyInfoNoticeImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onImageClick(String itemData, int position) {
                // Only the last cell opens the gallery; taps on images already added do nothing
                // here.
                if (position == easyInfoNoticeImageAdapter.getDatas().size() - 1) {
                    // The count includes the trailing entry. With 9 images the size is 10, so the
                    // limit message shows and no tenth image can be added.
                    if (mImgDatas.size() >= 10) {
                        ToastUtils.showShort("最多选择9张图片");
                    } else {
                        requestPermissions();
                    }
                }

            }
        });
    }

    /**
     * If the permission is already held the gallery opens at once; otherwise openPicture runs only
     * from the grant callback.
     */
    private void requestPermissions() {
        if (PermissionsUtil.hasPermission(this, mPermissions)
                ) {
            // 有权限，直接打开相册
            openPicture();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            openPicture();
                        }

                        // On denial the handler is empty, so the gallery stays closed and nothing
                        // is shown.
                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                        }
                    },
                    mPermissions);
        }
    }

    private void openPicture() {
        try {
            // 调用系统自带的相册
            Intent intentPic = new Intent();

            intentPic.setAction(Intent.ACTION_PICK);
            intentPic.setType("image/*");
            // Request code 10 is the value onActivityResult checks to recognise this gallery
            // result.
            startActivityForResult(intentPic, 10);

        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Uri uri = data.getData();// 得到选择图片的uri
            String absolutePath = EasyInfoImageUtil.getImageAbsolutePath(this, uri);
            // If the helper cannot resolve the Uri to a file path, the result is dropped.
            if (!TextUtils.isEmpty(absolutePath)) {
                File file = new File(absolutePath);
                LogUtils.eTag("选择的相册", file.getAbsolutePath());
                // Luban compresses off the main flow and reports through the listener below;
                // ignoreBy(100) leaves files under 100 KB uncompressed.
                Luban.with(this)
                        .load(absolutePath)
                        .ignoreBy(100)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and names ending in .gif (any letter case) return
                                // false, so Luban skips compressing them.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                Log.e("测试", "开始");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Inserting at index 0 keeps the entry created in initImageAdapter
                                // last, so the add cell stays at the end. For example, ["111"]
                                // becomes ["/x/a.jpg", "111"].
                                mImgDatas.add(0, file.getAbsolutePath());
                                easyInfoNoticeImageAdapter.setDatas(mImgDatas);
                                easyInfoNoticeImageAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed compression only logs; the image is not added.
                                Log.e("测试", "失败");
                            }
                        }).launch();

            }
        }
    }

    /**
     * Routes taps by view id to submit or to one of the three pickers; the ids match the views
     * registered in initListener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.easyinfo_activity_notice_tv_submit) {
            submit();
        } else if (id == R.id.ll_chewei) {
            pvOptionsXinjiu.show();
        } else if (id == R.id.ll_dainti) {
            pvOptionsDianti.show();
        } else if (id == R.id.ll_zhaungxiu) {
            pvOptionsZhuangxiu.show();
        }
    }

    /**
     * 提交房屋
     */
    private void submit() {
        // Sends whatever the fields hold; nothing here checks for empty title, price or phone
        // before the request.
        String xiaoqu = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtXiaoqu);
        String housetype = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtHousetype);
        String chanquantype = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtChanquantype);
        String chanquantime = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtChanquantime);
        String huxing = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtHuxing);
        String chaoxiang = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtChaoxiang);
        String louceng = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtLouceng);
        // Packs three fields into a JSON array of exactly three strings in a fixed order. Any
        // value ValidateUtil.isNotNull rejects becomes "", so the positions never shift; for
        // inputs a, blank, b the result is ["a","","b"].
        ArrayList<String> huxingDatas = new ArrayList<>();
        huxingDatas.add(ValidateUtil.isNotNull(huxing) ? huxing : "");
        huxingDatas.add(ValidateUtil.isNotNull(chaoxiang) ? chaoxiang : "");
        huxingDatas.add(ValidateUtil.isNotNull(louceng) ? louceng : "");
        String huxingDatasJson = new Gson().toJson(huxingDatas);
        String xinjiu = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeTvXinjiu);
        String dianti = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeTvDianti);
        String zhuangxiu = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeTvZhuangxiu);
        // Same three-slot packing for the picker labels. These are pre-filled in
        // initHouseInfoPicker, so they normally carry one of the two options each.
        ArrayList<String> zhuangxiuDatas = new ArrayList<>();
        zhuangxiuDatas.add(ValidateUtil.isNotNull(xinjiu) ? xinjiu : "");
        zhuangxiuDatas.add(ValidateUtil.isNotNull(dianti) ? dianti : "");
        zhuangxiuDatas.add(ValidateUtil.isNotNull(zhuangxiu) ? zhuangxiu : "");
        String zhuangxiuJson = new Gson().toJson(zhuangxiuDatas);
        String mianji = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtMianji);
        String price = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtPrice);
        String housetitle = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtHousetitle);
        String housedesc = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtHousedesc);
        String phoneNumber = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtPhone);

        // A new dialog per submit. Both callbacks dismiss it, so it never outlives the request.
        final PromptDialog loadingDialog = new PromptDialog(this);
        loadingDialog.showLoading(getResources().getString(R.string.EasyInfo_Loading));
        // mImgDatas is passed as the whole list, including its trailing entry.
        EasyInfoApiActions.submitNoticeSaleHouse(this, mClassId, housetitle, housedesc, phoneNumber,
                xiaoqu, housetype, chanquantype, chanquantime, huxingDatasJson,
                zhuangxiuJson, price, mianji, mImgDatas,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        loadingDialog.dismiss();
                        // Parses the raw response text into EasyInfoSubmitNoticeBean before its
                        // status is checked.
                        EasyInfoSubmitNoticeBean easyInfoSubmitNoticeBean = new Gson().fromJson(responseInfo.result, EasyInfoSubmitNoticeBean.class);
                        // Only the string "1" counts as success; any other status, or a missing
                        // one, shows the server's error text instead.
                        if ("1".equals(easyInfoSubmitNoticeBean.getStatus())) {
                            ToastUtils.showShort(R.string.EasyInfo_Publish_Info_Success);
                            // Closes the screen after a successful post, which drops the form and
                            // the image list.
                            finish();
                        } else {
                            String error = easyInfoSubmitNoticeBean.getError();
                            ToastUtils.showShort(error);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Network-level failures show a generic message and leave the form filled,
                        // so the user can retry.
                        loadingDialog.dismiss();
                        ToastUtils.showShort(R.string.EasyInfo_Publish_Info_Failed);
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initListener must run after this call, because it uses views that initView binds, and
        // they must be set by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        initListener();
    }

    /**
     * Only the submit button and the three picker rows get click handling; the grid uses its own
     * adapter listener.
     */
    private void initListener() {
        easyinfoActivityNoticeTvSubmit.setOnClickListener(this);
        llChewei.setOnClickListener(this);
        llDainti.setOnClickListener(this);
        llZhaungxiu.setOnClickListener(this);
    }
}
