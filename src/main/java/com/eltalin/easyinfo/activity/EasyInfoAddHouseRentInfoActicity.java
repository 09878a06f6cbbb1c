/*
 * Builds the screen for publishing a house-rental notice and sends it to the server. initData
 * reads the category id from the launching intent, then fills the image grid, four multi-choice
 * tag groups and three two-option pickers. Each tag group's listener keeps a JSON array of the
 * selected names in a field, and each picker writes its choice into a TextView. Images come from
 * the system gallery after a storage-permission check, are compressed with Luban in
 * onActivityResult, and are prepended to the shared mImgDatas list that the grid adapter displays.
 * submit reads every input, packs some of them into JSON arrays, shows a loading dialog and posts
 * everything through EasyInfoApiActions, closing the screen when the reply's status is "1".
 */
package com.eltalin.easyinfo.activity;

import android.Manifest;
import android.content.Intent;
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
import com.eltalin.common.widget.MoreChoiceFlowLayout;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.adapter.EasyInfoNoticeImageAdapter;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoRentHouseItemBean;
import com.eltalin.easyinfo.bean.EasyInfoSubmitNoticeBean;
import com.eltalin.easyinfo.utils.EasyInfoGetTextUtil;
import com.eltalin.easyinfo.utils.EasyInfoImageUtil;
import com.eltalin.easyinfo.widget.EasyInfoGridView;
import com.eltalin.easyinfo.widget.EasyInfoRentHouseItem;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 房屋出租信息发布
 */
public class EasyInfoAddHouseRentInfoActicity extends EasyInfoBaseActivity implements View.OnClickListener {

    /**
     * Checked in requestPermissions before the gallery is opened, since the picked image is later
     * read from its file path.
     */
    private static final String[] mPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private EditText easyinfoActivityNoticeEtXiaoqu;
    private EditText easyinfoActivityNoticeEtHuxing;
    private EditText easyinfoActivityNoticeEtMianji;
    private EditText easyinfoActivityNoticeEtPrice;
    private MoreChoiceFlowLayout mflPay;
    private MoreChoiceFlowLayout mflHouseconfig;
    private MoreChoiceFlowLayout mflHouselight;
    private MoreChoiceFlowLayout mflHousecondition;
    private EditText easyinfoActivityNoticeEtHousedesc;
    private EasyInfoGridView easyinfoActivityNoticeEgv;
    private EditText easyinfoActivityNoticeEtPhone;
    private TextView easyinfoActivityNoticeTvSubmit;
    private String mClassId;
    /**
     * Backing list of the image grid, handed to the adapter and passed as-is to
     * submitNoticeRentHouse. Picked paths are inserted at index 0, so the single entry added in
     * initImageAdapter always stays last.
     */
    private ArrayList<String> mImgDatas;
    private EasyInfoNoticeImageAdapter easyInfoNoticeImageAdapter;
    /**
     * These four fields hold JSON arrays of the selected tag names and are rebuilt on every
     * selection. Each stays null until the user touches its group, and submit sends whatever value
     * it holds.
     */
    private String payType;
    private String basicFactor;
    private String highlights;
    private String conditions;
    private EditText easyinfoActivityNoticeEtChaoxiang;
    private EditText easyinfoActivityNoticeEtLouceng;
    private LinearLayout llChewei;
    private LinearLayout llDainti;
    private TextView easyinfoActivityNoticeTvDianti;
    private LinearLayout llZhaungxiu;
    private TextView easyinfoActivityNoticeTvZhuangxiu;
    private TextView easyinfoActivityNoticeTvChewei;
    /**
     * Each picker is built once in initHouseInfoPicker and shown from onClick when its row is
     * tapped.
     */
    private OptionsPickerView pvOptionsChewei;
    private OptionsPickerView pvOptionsDianti;
    private OptionsPickerView pvOptionsZhuangxiu;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_renthouse;
    }

    /**
     * Only looks up views. Click listeners are attached in initListener and the contents are
     * filled in initData.
     */
    @Override
    public void initView() {
        easyinfoActivityNoticeEtXiaoqu = (EditText) findViewById(R.id.easyinfo_activity_notice_et_xiaoqu);

        easyinfoActivityNoticeEtHuxing = (EditText) findViewById(R.id.easyinfo_activity_notice_et_huxing);

        easyinfoActivityNoticeEtMianji = (EditText) findViewById(R.id.easyinfo_activity_notice_et_mianji);

        easyinfoActivityNoticeEtPrice = (EditText) findViewById(R.id.easyinfo_activity_notice_et_price);

        mflPay = (MoreChoiceFlowLayout) findViewById(R.id.mfl_pay);

        mflHouseconfig = (MoreChoiceFlowLayout) findViewById(R.id.mfl_houseconfig);

        mflHouselight = (MoreChoiceFlowLayout) findViewById(R.id.mfl_houselight);

        mflHousecondition = (MoreChoiceFlowLayout) findViewById(R.id.mfl_housecondition);

        easyinfoActivityNoticeEtHousedesc = (EditText) findViewById(R.id.easyinfo_activity_notice_et_housedesc);

        easyinfoActivityNoticeEgv = (EasyInfoGridView) findViewById(R.id.easyinfo_activity_notice_egv);

        easyinfoActivityNoticeEtPhone = (EditText) findViewById(R.id.easyinfo_activity_notice_et_phone);

        easyinfoActivityNoticeTvSubmit = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_submit);

        easyinfoActivityNoticeEtChaoxiang = (EditText) findViewById(R.id.easyinfo_activity_notice_et_chaoxiang);

        easyinfoActivityNoticeEtLouceng = (EditText) findViewById(R.id.easyinfo_activity_notice_et_louceng);

        llChewei = (LinearLayout) findViewById(R.id.ll_chewei);

        llDainti = (LinearLayout) findViewById(R.id.ll_dainti);

        easyinfoActivityNoticeTvDianti = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_dianti);

        llZhaungxiu = (LinearLayout) findViewById(R.id.ll_zhaungxiu);

        easyinfoActivityNoticeTvZhuangxiu = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_zhuangxiu);

        easyinfoActivityNoticeTvChewei = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_chewei);

    }

    @Override
    public void initData() {
        setCurrentTitle(R.string.EasyInfo_Publish_house_Rent);
        setTitleTextColor(R.color.black);
        setTitleBg(R.color.white);
        setBackIcon(R.drawable.easyinfo_ic_back_black);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        BarUtils.setStatusBarLightMode(this, true);//设置浅色状态栏模式
        // Null if the caller did not put Extras.CLASSID in the intent; the value is forwarded
        // unchanged in submit.
        mClassId = getIntent().getStringExtra(Extras.CLASSID);
        initImageAdapter();
        initSelectDatas();
        initHouseInfoPicker();
    }

    /**
     * Builds three single-column pickers, each copying the chosen label into its TextView. Every
     * TextView is preset to item 0, so submit finds a value even if the picker is never opened.
     */
    private void initHouseInfoPicker() {
        final ArrayList<String> chewei = new ArrayList<>();
        chewei.add(getResources().getString(R.string.EasyInfo_Have));
        chewei.add(getResources().getString(R.string.EasyInfo_No));
        // Only one column is set through setPicker, so options1 is the index of the chosen row in
        // chewei and the other indexes are ignored.
        pvOptionsChewei = new OptionsPickerBuilder(EasyInfoAddHouseRentInfoActicity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                easyinfoActivityNoticeTvChewei.setText(chewei.get(options1));
            }
        })
                .build();
        pvOptionsChewei.setPicker(chewei);
        // Default shown before any choice; submit reads this text, not a picker index.
        easyinfoActivityNoticeTvChewei.setText(chewei.get(0));

        final ArrayList<String> dianti = new ArrayList<>();
        dianti.add(getResources().getString(R.string.EasyInfo_Have));
        dianti.add(getResources().getString(R.string.EasyInfo_No));
        pvOptionsDianti = new OptionsPickerBuilder(EasyInfoAddHouseRentInfoActicity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                easyinfoActivityNoticeTvDianti.setText(dianti.get(options1));
            }
        })
                .build();
        pvOptionsDianti.setPicker(dianti);
        easyinfoActivityNoticeTvDianti.setText(dianti.get(0));

    // Unlike the first two pickers, this one offers the two decoration levels rather than have/no.
    final ArrayList<String> zhaungxiu = new ArrayList<>();
        zhaungxiu.add(getResources().getString(R.string.EasyInfo_Simple_Decoration));
        zhaungxiu.add(getResources().getString(R.string.EasyInfo_Exquisite));
        pvOptionsZhuangxiu = new OptionsPickerBuilder(EasyInfoAddHouseRentInfoActicity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                easyinfoActivityNoticeTvZhuangxiu.setText(zhaungxiu.get(options1));
            }
        })
                .build();
        pvOptionsZhuangxiu.setPicker(zhaungxiu);
        easyinfoActivityNoticeTvZhuangxiu.setText(zhaungxiu.get(0));
    }

    /**
     * The four tag groups share one pattern: setDatas supplies the labels and the item view class,
     * and each listener turns the whole current selection, not just the tapped item, into a JSON
     * string array.
     */
    private void initSelectDatas() {
        ArrayList<EasyInfoRentHouseItemBean> payTypeDatas = new ArrayList<>();
        payTypeDatas.add(new EasyInfoRentHouseItemBean("押一付一"));
        payTypeDatas.add(new EasyInfoRentHouseItemBean("押一付三"));
        payTypeDatas.add(new EasyInfoRentHouseItemBean("半年付"));
        payTypeDatas.add(new EasyInfoRentHouseItemBean("年付"));
        mflPay.setDatas(payTypeDatas,EasyInfoRentHouseItem.class);
        //选择付款方式监听
        mflPay.setOnItemSelectListener(new MoreChoiceFlowLayout.OnItemSelectListener<EasyInfoRentHouseItemBean>() {
            @Override
            public void onItemSelect(int position, EasyInfoRentHouseItemBean data, List<EasyInfoRentHouseItemBean> selectDatas) {
                // Rebuilt from selectDatas on every event. For example, two selected labels
                // produce a two-element JSON array of their names, and clearing every tag yields
                // "[]".
                payType = "";
                ArrayList<String> datas = new ArrayList<>();
                for (int i = 0; i < selectDatas.size(); i++) {
                    EasyInfoRentHouseItemBean selected = selectDatas.get(i);
                    datas.add(selected.getName());
                }
                payType = new Gson().toJson(datas);
            }
        });


        // Facility options; the selection ends up in basicFactor.
        ArrayList<EasyInfoRentHouseItemBean> basicFactorDatas = new ArrayList<>();
        basicFactorDatas.add(new EasyInfoRentHouseItemBean("宽带"));
        basicFactorDatas.add(new EasyInfoRentHouseItemBean("床"));
        basicFactorDatas.add(new EasyInfoRentHouseItemBean("衣柜"));
        basicFactorDatas.add(new EasyInfoRentHouseItemBean("沙发"));
        basicFactorDatas.add(new EasyInfoRentHouseItemBean("电脑"));
        basicFactorDatas.add(new EasyInfoRentHouseItemBean("空调"));
        basicFactorDatas.add(new EasyInfoRentHouseItemBean("洗衣机"));
        basicFactorDatas.add(new EasyInfoRentHouseItemBean("冰箱"));
        mflHouseconfig.setDatas(basicFactorDatas,EasyInfoRentHouseItem.class);
        mflHouseconfig.setOnItemSelectListener(new MoreChoiceFlowLayout.OnItemSelectListener<EasyInfoRentHouseItemBean>() {
            @Override
            public void onItemSelect(int position, EasyInfoRentHouseItemBean data, List<EasyInfoRentHouseItemBean> selectDatas) {
                //设施配置
                basicFactor = "";
                ArrayList<String> datas = new ArrayList<>();
                for (int i = 0; i < selectDatas.size(); i++) {
                    EasyInfoRentHouseItemBean selected = selectDatas.get(i);
                    datas.add(selected.getName());
                }
                basicFactor = new Gson().toJson(datas);
            }
        });

        // Highlight options; the selection ends up in highlights.
        ArrayList<EasyInfoRentHouseItemBean> highlightsDatas = new ArrayList<>();
        highlightsDatas.add(new EasyInfoRentHouseItemBean("南北通透"));
        highlightsDatas.add(new EasyInfoRentHouseItemBean("有阳台"));
        highlightsDatas.add(new EasyInfoRentHouseItemBean("首次出租"));
        mflHouselight.setDatas(highlightsDatas,EasyInfoRentHouseItem.class);
        //房屋亮点
        mflHouselight.setOnItemSelectListener(new MoreChoiceFlowLayout.OnItemSelectListener<EasyInfoRentHouseItemBean>() {
            @Override
            public void onItemSelect(int position, EasyInfoRentHouseItemBean data, List<EasyInfoRentHouseItemBean> selectDatas) {
                //房屋亮点
                highlights = "";
                ArrayList<String> datas = new ArrayList<>();
                for (int i = 0; i < selectDatas.size(); i++) {
                    EasyInfoRentHouseItemBean selected = selectDatas.get(i);
                    datas.add(selected.getName());
                }
                highlights = new Gson().toJson(datas);
            }
        });


        // Move-in condition options; the selection ends up in conditions.
        ArrayList<EasyInfoRentHouseItemBean> conditionsDatas = new ArrayList<>();
        conditionsDatas.add(new EasyInfoRentHouseItemBean("只限女生"));
        conditionsDatas.add(new EasyInfoRentHouseItemBean("一年起租"));
        conditionsDatas.add(new EasyInfoRentHouseItemBean("半年起租"));
        conditionsDatas.add(new EasyInfoRentHouseItemBean("作息正常"));
        mflHousecondition.setDatas(conditionsDatas,EasyInfoRentHouseItem.class);
        //入住条件
        mflHousecondition.setOnItemSelectListener(new MoreChoiceFlowLayout.OnItemSelectListener<EasyInfoRentHouseItemBean>() {
            @Override
            public void onItemSelect(int position, EasyInfoRentHouseItemBean data, List<EasyInfoRentHouseItemBean> selectDatas) {
                conditions = "";
                ArrayList<String> datas = new ArrayList<>();
                for (int i = 0; i < selectDatas.size(); i++) {
                    EasyInfoRentHouseItemBean selected = selectDatas.get(i);
                    datas.add(selected.getName());
                }
                conditions = new Gson().toJson(datas);
            }
        });
    }

    private void initImageAdapter() {
        mImgDatas = new ArrayList<>();
        // The grid starts with exactly one entry. Picked images go in at index 0, so this entry
        // holds the last position, which onImageClick treats as the tile that opens the picker.
        mImgDatas.add("111");
        easyInfoNoticeImageAdapter = new EasyInfoNoticeImageAdapter(mImgDatas, this);
        easyinfoActivityNoticeEgv.setAdapter(easyInfoNoticeImageAdapter);
        easyInfoNoticeImageAdapter.setOnItemChildClickListener(new EasyInfoNoticeImageAdapter.OnItemChildClickListener() {
            @Override
            public void onCloseClick(String imgUrl, int position) {
                // The position matches an mImgDatas index because the adapter is always given this
                // same list through setDatas.
                mImgDatas.remove(position);
                easyInfoNoticeImageAdapter.setDatas(mImgDatas);
                easyInfoNoticeImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onImageClick(String imgUrl, int position) {
                // Only the last tile opens the picker; taps on already-picked images do nothing
                // here.
                if (position == easyInfoNoticeImageAdapter.getDatas().size() - 1) {
                    // The count includes the last entry, so 10 entries means 9 images. With 9
                    // picked the size is 10 and the toast shows; with 8 picked the size is 9 and
                    // the picker opens.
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
     * Opens the gallery at once when the permission is already held; otherwise it asks and opens
     * only on grant. A denial leaves the screen unchanged.
     */
    private void requestPermissions() {
        if (PermissionsUtil.hasPermission(this, mPermissions)) {
            openPicture();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    openPicture();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, mPermissions);
        }
    }

    private void openPicture() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 10 must match the check in onActivityResult, or the picked image is
            // never handled.
            startActivityForResult(intent, 10);
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes fall through with no change.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // Converts the content Uri returned by the picker into a file path. An empty result
            // means no image is added.
            String path = EasyInfoImageUtil.getImageAbsolutePath(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                File pictureFile = new File(path);
                LogUtils.eTag("选择的相册", pictureFile.getAbsolutePath());
                // Compression runs asynchronously; the list changes only in onSuccess, after the
                // picker has already returned.
                Luban.with(this)
                        .load(path)                     //传人要压缩的图片
                        .ignoreBy(100)                  //忽略不压缩图片的大小
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and GIF files are excluded from compression, which
                                // keeps GIF animation intact.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));     //是否开启压缩
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调

                            @Override
                            public void onStart() {
                                Log.e("测试", "开始");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Inserting at index 0 keeps the picker tile last. The adapter is
                                // then refreshed from the same list.
                                mImgDatas.add(0, file.getAbsolutePath());
                                easyInfoNoticeImageAdapter.setDatas(mImgDatas);
                                easyInfoNoticeImageAdapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("测试", "失败");
                            }
                        }).launch();    //启动压缩
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.easyinfo_activity_notice_tv_submit) {
            submit();
        } else if (viewId == R.id.ll_chewei) {
            pvOptionsChewei.show();
        } else if (viewId == R.id.ll_dainti) {
            pvOptionsDianti.show();
        } else if (viewId == R.id.ll_zhaungxiu) {
            pvOptionsZhuangxiu.show();
        }
    }

    /**
     * Collects every input at tap time, packs the house details into JSON arrays, and sends one
     * request. The loading dialog blocks the screen until a callback dismisses it.
     */
    private void submit() {
        String communityName = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtXiaoqu);
        String huxing = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtHuxing);
        String chaoxiang = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtChaoxiang);
        String louceng = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtLouceng);
        // houseType is a fixed three-slot JSON array in the order layout, orientation, floor.
        // Blanks become "" so positions never shift; for example, a blank floor gives a
        // three-element array whose last item is "".
        ArrayList<String> houseTypeDatas = new ArrayList<>();
        houseTypeDatas.add(ValidateUtil.isNotNull(huxing) ? huxing : "");
        houseTypeDatas.add(ValidateUtil.isNotNull(chaoxiang) ? chaoxiang : "");
        houseTypeDatas.add(ValidateUtil.isNotNull(louceng) ? louceng : "");
        String houseType = new Gson().toJson(houseTypeDatas);
        String cehwei = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeTvChewei);
        String dianti = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeTvDianti);
        String zhaungxiu = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeTvZhuangxiu);
        // renovation uses the same three-slot padding, in the order parking, elevator, decoration,
        // taken from the picker TextViews.
        ArrayList<String> renovationDatas = new ArrayList<>();
        renovationDatas.add(ValidateUtil.isNotNull(cehwei) ? cehwei : "");
        renovationDatas.add(ValidateUtil.isNotNull(dianti) ? dianti : "");
        renovationDatas.add(ValidateUtil.isNotNull(zhaungxiu) ? zhaungxiu : "");
        String renovation = new Gson().toJson(renovationDatas);
        String houseSize = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtMianji);
        String sellPrice = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtPrice);
        // title reads the same field as communityName, so both parameters carry identical text.
        String title = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtXiaoqu);
        String content = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtHousedesc);
        String phone = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtPhone);
        // Dismissed in both onSuccess and onFailure, so the dialog closes whatever the request's
        // outcome.
        final PromptDialog loadingDialog = new PromptDialog(this);
        loadingDialog.showLoading(getResources().getString(R.string.EasyInfo_Loading));
        EasyInfoApiActions.submitNoticeRentHouse(this, mClassId, title, content,
                phone, communityName, houseType, renovation, sellPrice,
                houseSize, payType, basicFactor, highlights, conditions, mImgDatas, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        loadingDialog.dismiss();
                        // The reply body is parsed as EasyInfoSubmitNoticeBean. Status "1" shows
                        // the success toast and closes the screen; any other status shows the
                        // server's error text and keeps the form filled.
                        EasyInfoSubmitNoticeBean bean = new Gson().fromJson(responseInfo.result, EasyInfoSubmitNoticeBean.class);
                        if ("1".equals(bean.getStatus())) {
                            ToastUtils.showShort(R.string.EasyInfo_Publish_Info_Success);
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        loadingDialog.dismiss();
                        // Network or HTTP failure leaves the form open with all its inputs, so the
                        // user can tap submit again.
                        ToastUtils.showShort(R.string.EasyInfo_Publish_Info_Failed);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initListener runs after super.onCreate and uses the fields assigned in initView, so
        // those views must already be looked up by this point.
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        easyinfoActivityNoticeTvSubmit.setOnClickListener(this);
        llChewei.setOnClickListener(this);
        llDainti.setOnClickListener(this);
        llZhaungxiu.setOnClickListener(this);
    }

    /**
     * Intent extra keys used by callers that start this screen. CLASSID is read in initData.
     */
    public class Extras {
        //携带参数的键（分类id）
        public static final String CLASSID = "classId";
        //携带参数的键（分类名称）
        public static final String CLASSNAME = "className";
    }

}
