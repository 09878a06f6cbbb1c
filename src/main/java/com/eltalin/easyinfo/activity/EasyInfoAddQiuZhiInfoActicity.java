/*
 * Runs a form screen where a user enters a job-seeking resume (name, phone, sex, position, salary,
 * birth year, education, years worked and a description), attaches gallery images and an avatar,
 * and posts it to the server. Five single-column option pickers are built once in initView, and
 * each one writes its chosen string into a TextView that onClick opens it from. A tap on the
 * avatar or on the add-image tile checks the storage permission and then starts a gallery pick,
 * tagged with request code 11 or 10. onActivityResult compresses the picked file with Luban, and
 * the code it received decides whether the result goes into mImgDatas or userAv. submit reads
 * those fields and every view, sends them with the class id taken from the launching Intent, and
 * closes the screen when the response status is "1".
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
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import me.leefeng.promptlibrary.PromptDialog;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The activity is its own click listener, so every clickable view registered in initListener is
 * routed by view id through onClick.
 */
public class EasyInfoAddQiuZhiInfoActicity extends EasyInfoBaseActivity implements View.OnClickListener {

    private EasyInfoGridView easyinfoActivityNoticeEgv;
    private EditText easyinfoActivityNoticeEtDesc;
    /**
     * 发布
     */
    private TextView easyinfoActivityNoticeTvSubmit;
    /**
     * Holds the paths of the picked images in the same order the adapter shows them. It starts
     * with one entry that stands for the trailing add tile, and new paths are inserted in front of
     * that entry.
     */
    private ArrayList<String> mImgDatas;
    private EasyInfoNoticeImageAdapter easyInfoNoticeImageAdapter;
    /**
     * Only read access to external storage is requested, because the screen reads picked files
     * from the gallery and never writes them.
     */
    private static final String[] mPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private CircleImageView cimgUserinfo;
    /**
     * 姓名
     */
    private EditText easyinfoActivityNoticeEtUsername;
    /**
     * 联系电话
     */
    private EditText easyinfoActivityNoticeEtPhone;

    /**
     * Stays empty until a compressed avatar is ready, so submit sends an empty string if no avatar
     * was chosen.
     */
    private String userAv = "";
    /**
     * 性别
     */
    private TextView easyinfoActivityNoticeTvSex;
    /**
     * 职位
     */
    private EditText easyinfoActivityNoticeEtZhiwei;
    /**
     * 薪资
     */
    private TextView easyinfoActivityNoticeEtXinzi;
    private TextView tvChusheng;
    /**
     * 学历
     */
    private TextView tvXueli;
    /**
     * 工作时间
     */
    private TextView tvWorktime;
    /**
     * Read from the launching Intent under Extras.CLASSID in initData and passed unchanged as the
     * first form value in submit.
     */
    private String mClassId;
    /**
     * Each picker is built in initView and only shown from onClick, so the init methods must run
     * before any click arrives.
     */
    private OptionsPickerView pvOptionsSex;
    private OptionsPickerView pvOptionsXinZi;
    private OptionsPickerView pvOptionsChuSheng;
    private OptionsPickerView pvOptionsXueLi;
    private OptionsPickerView pvOptionsWorkTime;


    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_qiuzhi;
    }

    /**
     * Looks up every view first, because each picker listener writes into one of these fields when
     * a selection is made.
     */
    @Override
    public void initView() {
        cimgUserinfo = (CircleImageView) findViewById(R.id.cimg_userinfo);
        easyinfoActivityNoticeEtUsername = (EditText) findViewById(R.id.easyinfo_activity_notice_et_username);
        easyinfoActivityNoticeEtPhone = (EditText) findViewById(R.id.easyinfo_activity_notice_et_phone);
        easyinfoActivityNoticeTvSex = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_sex);
        easyinfoActivityNoticeEtZhiwei = (EditText) findViewById(R.id.easyinfo_activity_notice_et_zhiwei);
        easyinfoActivityNoticeEtXinzi = (TextView) findViewById(R.id.easyinfo_activity_notice_et_xinzi);
        tvChusheng = (TextView) findViewById(R.id.tv_chusheng);
        tvXueli = (TextView) findViewById(R.id.tv_xueli);
        tvWorktime = (TextView) findViewById(R.id.tv_worktime);
        easyinfoActivityNoticeEtDesc = (EditText) findViewById(R.id.easyinfo_activity_notice_et_desc);
        easyinfoActivityNoticeEgv = (EasyInfoGridView) findViewById(R.id.easyinfo_activity_notice_egv);
        easyinfoActivityNoticeTvSubmit = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_submit);
        initSexPicker();
        initXinZiPicker();
        initXueliPicker();
        initChuShengPicker();
        initWorkTime();
    }

    /**
     * Sets up the years-worked picker with 59 entries, from "1" plus the year suffix up to "59"
     * plus the suffix. Because the list is final, the listener can map the selected index straight
     * back to its label.
     */
    private void initWorkTime() {
        final ArrayList<String> workTime = new ArrayList<>();
        String year = getResources().getString(R.string.EasyInfo_Year);
        // The loop bound is exclusive, so i runs from 1 to 59, and index 0 maps to one year.
        for (int i = 1; i < 60; i++) {
            workTime.add(i + year);
        }

        pvOptionsWorkTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvWorktime.setText(workTime.get(options1));
            }
        }).build();

        pvOptionsWorkTime.setPicker(workTime);//一级选择器
    }

    /**
     * Sets up the birth-year picker from the current calendar year Y, offering Y-60 through Y-18.
     * That gives 43 entries, and the youngest choice is someone turning 18 this year.
     */
    private void initChuShengPicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        final ArrayList<String> workTime = new ArrayList<>();
        // With the bound at year - 17 and exclusive, the last value added is year - 18.
        for (int i = year - 60; i < year - 17; i++) {
            workTime.add(i + "");
        }

        pvOptionsChuSheng = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvChusheng.setText(workTime.get(options1));
            }
        }).build();

        pvOptionsChuSheng.setPicker(workTime);//一级选择器
    }

    /**
     * Sets up the education picker with six fixed levels in ascending order, and the chosen label
     * is shown in tvXueli.
     */
    private void initXueliPicker() {
        final ArrayList<String> xueli = new ArrayList<>();
        xueli.add(getResources().getString(R.string.EasyInfo_junior_high_school));
        xueli.add(getResources().getString(R.string.EasyInfo_High_school));
        xueli.add(getResources().getString(R.string.EasyInfo_Specialist));
        xueli.add(getResources().getString(R.string.EasyInfo_Undergraduate));
        xueli.add(getResources().getString(R.string.EasyInfo_master));
        xueli.add(getResources().getString(R.string.EasyInfo_PhD));

        pvOptionsXueLi = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvXueli.setText(xueli.get(options1));
            }
        }).build();

        pvOptionsXueLi.setPicker(xueli);//一级选择器
    }

    /**
     * Sets up the salary picker. Index 0 is the EasyInfo_MianYi string, and it is followed by 20
     * ranges.
     */
    private void initXinZiPicker() {
        final ArrayList<String> xinzi = new ArrayList<>();
        xinzi.add(getResources().getString(R.string.EasyInfo_MianYi));
        // Each i gives the label "ik~(i+1)k". For example i = 1 gives "1k~2k" and i = 20 gives
        // "20k~21k", so the list holds 21 entries in total.
        for (int i = 1; i < 21; i++) {
            xinzi.add(i + "k~" + (i + 1) + "k");
        }

        pvOptionsXinZi = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                easyinfoActivityNoticeEtXinzi.setText(xinzi.get(options1));
            }
        }).build();
        pvOptionsXinZi.setPicker(xinzi);//一级选择器
    }

    /**
     * Sets up a two-entry sex picker in the order man, woman, and the selected label becomes the
     * text of the sex TextView.
     */
    private void initSexPicker() {
        final ArrayList<String> sex = new ArrayList<>();
        sex.add(getResources().getString(R.string.EasyInfo_Man));
        sex.add(getResources().getString(R.string.EasyInfo_Woman));
        pvOptionsSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                easyinfoActivityNoticeTvSex.setText(sex.get(options1));
            }
        }).build();
        pvOptionsSex.setPicker(sex);//一级选择器
    }

    /**
     * Styles the title bar and a light status bar, reads the class id, and then builds the image
     * grid. It runs after initView, because initImageAdapter needs the grid view to be found
     * already.
     */
    @Override
    public void initData() {
        setCurrentTitle(R.string.EasyInfo_Post_Resume);
        setTitleTextColor(R.color.black);
        setTitleBg(R.color.white);
        setBackIcon(R.drawable.easyinfo_ic_back_black);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        BarUtils.setStatusBarLightMode(this, true);
        mClassId = getIntent().getStringExtra(Extras.CLASSID);
        initImageAdapter();
    }


    /**
     * Binds mImgDatas to the grid and handles its two tap types. Removing an image and picking a
     * new one both mutate this same list and then push it back to the adapter.
     */
    private void initImageAdapter() {
        mImgDatas = new ArrayList<>();
        // This entry holds the last slot for the add tile, and onImageClick recognises that slot
        // by position rather than by this value.
        mImgDatas.add("111");
        easyInfoNoticeImageAdapter = new EasyInfoNoticeImageAdapter(mImgDatas, this);
        easyinfoActivityNoticeEgv.setAdapter(easyInfoNoticeImageAdapter);

        easyInfoNoticeImageAdapter.setOnItemChildClickListener(new EasyInfoNoticeImageAdapter.OnItemChildClickListener() {
            @Override
            public void onCloseClick(String imgUrl, int position) {
                // The position comes from the adapter and indexes mImgDatas directly, because both
                // lists are kept in the same order.
                mImgDatas.remove(position);
                easyInfoNoticeImageAdapter.setDatas(mImgDatas);
                easyInfoNoticeImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onImageClick(String imgUrl, int position) {
                // Only a tap on the last cell, the add tile, starts a pick. Taps on existing
                // images are ignored.
                if (position == easyInfoNoticeImageAdapter.getDatas().size() - 1) {
                    // The count includes the add-tile entry, so 10 entries means 9 real images. A
                    // tenth pick is refused with a toast and never reaches the gallery.
                    if (mImgDatas.size() >= 10) {
                        ToastUtils.showShort("最多选择9张图片");
                    } else {
                        requestPermissions(10);
                    }
                }
            }
        });
    }

    /**
     * Checks the storage permission and opens the gallery under the given request code either at
     * once or after the grant arrives. If the user denies it, nothing happens and no message is
     * shown.
     */
    private void requestPermissions(final int reqCode) {
        if (PermissionsUtil.hasPermission(this, mPermissions)) {
            openPicture(reqCode);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    openPicture(reqCode);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, mPermissions);
        }
    }

    /**
     * Starts the system image picker. The request code goes back to onActivityResult unchanged and
     * selects the destination there.
     */
    private void openPicture(final int reqCode) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            // An exception thrown while launching, such as when no activity can handle the pick,
            // is caught and dropped, so the tap appears to do nothing.
            startActivityForResult(intent, reqCode);
        } catch (Exception e) {

        }
    }

    /**
     * Turns the returned content Uri into a file path, compresses the file, and routes the result
     * by requestCode once compression finishes.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a code other than RESULT_OK and nothing is added.
        if (resultCode == RESULT_OK) {
            // If the helper returns an empty path, the Uri could not be resolved to a file, and
            // the whole pick is dropped without feedback.
            String picturePath = EasyInfoImageUtil.getImageAbsolutePath(this, data.getData());
            if (!TextUtils.isEmpty(picturePath)) {
                final File pickedFile = new File(picturePath);
                LogUtils.eTag("选择的相册", pickedFile.getAbsolutePath());

                // Luban runs the compression asynchronously and reports back through the listener.
                // ignoreBy(100) leaves files under 100 KB uncompressed, and the filter below also
                // excludes GIFs so their frames are kept.
                Luban.with(this)
                        .load(picturePath)                                   // 传入要压缩的图片路径
                        .ignoreBy(100)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // The predicate rejects empty paths and any path ending in ".gif"
                                // without regard to case, so those files are not compressed.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                                Log.e("测试", "开始");
                            }

                            // The effectively final requestCode captured from onActivityResult
                            // chooses where the file goes. Code 10 adds it to the attachment list,
                            // and any other code, in practice 11, makes it the avatar.
                            @Override
                            public void onSuccess(File file) {
                                if (requestCode == 10) {
                                    // Inserting at index 0 keeps the add-tile entry last, which
                                    // the last-position check in onImageClick depends on.
                                    mImgDatas.add(0, file.getAbsolutePath());
                                    easyInfoNoticeImageAdapter.setDatas(mImgDatas);
                                    easyInfoNoticeImageAdapter.notifyDataSetChanged();
                                } else {
                                    // The path is saved for submit, and Glide shows the compressed
                                    // file in the round avatar view straight away.
                                    userAv = file.getAbsolutePath();
                                    Glide.with(EasyInfoAddQiuZhiInfoActicity.this).load(file).into(cimgUserinfo);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                Log.e("测试", "失败");
                            }
                        }).launch();    //启动压缩
            }
        }
    }

    /**
     * Sends each registered view to its action by id. Submit posts the form, the avatar starts a
     * pick with code 11, and each picker field opens its own picker.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.easyinfo_activity_notice_tv_submit) {
            submit();
        } else if (id == R.id.cimg_userinfo) {
            uploadUserAv();
        } else if (id == R.id.easyinfo_activity_notice_tv_sex) {
            pvOptionsSex.show();
        } else if (id == R.id.easyinfo_activity_notice_et_xinzi) {
            pvOptionsXinZi.show();
        } else if (id == R.id.tv_chusheng) {
            pvOptionsChuSheng.show();
        } else if (id == R.id.tv_xueli) {
            pvOptionsXueLi.show();
        } else if (id == R.id.tv_worktime) {
            pvOptionsWorkTime.show();
        }
    }

    /**
     * Request code 11 is what sends the compressed result to the avatar branch of onSuccess rather
     * than to the image list.
     */
    private void uploadUserAv() {
        requestPermissions(11);
    }

    /**
     * 提交
     */
    private void submit() {
        // Each field is read from its view exactly as it is shown, so a picker that was never
        // opened sends whatever text the layout gave that view.
        String phone = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtPhone);
        String content = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtDesc);
        String username = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtUsername);
        String xinzi = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtXinzi);
        String xueli = EasyInfoGetTextUtil.getText(tvXueli);
        String worktime = EasyInfoGetTextUtil.getText(tvWorktime);
        String chusheng = EasyInfoGetTextUtil.getText(tvChusheng);
        String zhiwei = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtZhiwei);
        String sex = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeTvSex);

        // The loading dialog is dismissed in both the success and failure callbacks, so it never
        // stays on screen after a reply.
        final PromptDialog loadingDialog = new PromptDialog(this);
        loadingDialog.showLoading(getResources().getString(R.string.EasyInfo_Loading));
        // The second argument is always the empty string. The images are sent as the whole
        // mImgDatas list, and the avatar as the stored userAv path.
        EasyInfoApiActions.submitNoticeQiuZhi(this, mClassId, "", content, phone,
                username, userAv, xinzi, xueli, worktime, chusheng, zhiwei, sex, mImgDatas, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        loadingDialog.dismiss();
                        EasyInfoSubmitNoticeBean easyInfoSubmitNoticeBean = new Gson().fromJson(responseInfo.result, EasyInfoSubmitNoticeBean.class);
                        // The JSON body is parsed into EasyInfoSubmitNoticeBean. A status of
                        // exactly the string "1" counts as success and closes the screen, and any
                        // other value stays on the form.
                        if ("1".equals(easyInfoSubmitNoticeBean.getStatus())) {
                            ToastUtils.showShort(getResources().getString(R.string.EasyInfo_Post_Resume)
                                    + getResources().getString(R.string.EasyInfo_Success));
                            finish();
                        } else {
                            // On a rejected post the server's error text is shown as a toast, and
                            // the user can edit the form and submit again.
                            ToastUtils.showShort(easyInfoSubmitNoticeBean.getError());
                        }
                    }

                    // Called for transport-level failures. It shows a generic failure toast and
                    // keeps the form so nothing typed is lost.
                    @Override
                    public void onFailure(HttpException e, String s) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(getResources().getString(R.string.EasyInfo_Post_Resume)
                                + getResources().getString(R.string.EasyInfo_Faild));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached after super.onCreate returns, so the view fields must already
        // have been found by initView by then. Otherwise setOnClickListener would be called on
        // null fields.
        initListener();
    }

    /**
     * Registers seven views here. The name, phone, position and description fields are plain
     * EditTexts and are left out, so they keep normal text entry.
     */
    private void initListener() {
        easyinfoActivityNoticeTvSubmit.setOnClickListener(this);
        cimgUserinfo.setOnClickListener(this);
        easyinfoActivityNoticeTvSex.setOnClickListener(this);
        easyinfoActivityNoticeEtXinzi.setOnClickListener(this);
        tvChusheng.setOnClickListener(this);
        tvWorktime.setOnClickListener(this);
        tvXueli.setOnClickListener(this);
    }

    /**
     * Holds the Intent extra keys that a caller uses when launching this screen. initData reads
     * CLASSID from them.
     */
    public class Extras {
        public static final String CLASSID = "classId";
        public static final String CLASSNAME = "className";
    }
}
