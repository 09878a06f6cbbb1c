/*
 * Lets a user publish an information post in a category passed in through intent extras,
 * collecting a title, an optional phone, content, up to nine images and an optional paid pinning
 * plan. initData fills in the category name and region text, seeds the image grid and quietly
 * prefetches the pinning plans. The switch or the summary row then opens the plan dialog, and the
 * chosen plan sets mTopDays and the bottom pay bar. submit validates the fields and posts them
 * with the stored token and region. A pinned post then opens a payment screen found by class name,
 * and an OK result from it (request 100) closes this screen, as does a successful unpinned submit;
 * album picks (request 10) are compressed and added to the front of the image list.
 */
package com.eltalin.easyinfo.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.adapter.EasyInfoNoticeImageAdapter;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoSubmitNoticeBean;
import com.eltalin.easyinfo.bean.EasyInfoTopMoneyListBean;
import com.eltalin.easyinfo.factory.EasyInfoDialogFactory;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.utils.EasyInfoGetTextUtil;
import com.eltalin.easyinfo.utils.EasyInfoImageUtil;
import com.eltalin.easyinfo.widget.EasyInfoGridView;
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
 * 功能：发布信息界面
 */
public class EasyInfoNoticeActivity extends EasyInfoBaseActivity implements View.OnClickListener {


    private TextView easyinfoActivityNoticeTvClassname;
    private EditText easyinfoActivityNoticeEtTitle;
    private EditText easyinfoActivityNoticeEtPhone;
    private EditText easyinfoActivityNoticeEtContent;
    private EasyInfoGridView easyinfoActivityNoticeEgv;
    private TextView easyinfoActivityNoticeTvAddress;
    private Switch easyinfoActivityNoticeStTop;
    private TextView easyinfoActivityNoticeTvTopdays;
    private TextView easyinfoActivityNoticeTvTopmoney;
    private RelativeLayout easyinfoActivityNoticeLayoutTopitem;
    private TextView easyinfoActivityNoticeTvAllmoney;
    private LinearLayout easyinfoActivityNoticeLayoutBottomtop;
    private TextView easyinfoActivityNoticeTvCancle;
    private TextView easyinfoActivityNoticeTvSubmit;
    /**
     * Built lazily from the first successful plan-list response and reused afterwards; while it is
     * null, showTopMoneyDialog fetches the plans again.
     */
    private Dialog mDialogTopMoney;
    private EasyInfoNoticeImageAdapter easyInfoNoticeImageAdapter;
    /**
     * Paths sent with the post; the entry seeded in initImageAdapter stays at the end because
     * picked images are inserted at index 0, and the adapter's last position opens the picker.
     */
    private ArrayList<String> mImgDatas;
    private String mClassId;
    /**
     * Plan list from the response that built the dialog; it is assigned only in that same branch.
     */
    private List<EasyInfoTopMoneyListBean.DataBean> mTopMoneyDatas;
    /**
     * Days of the chosen plan, sent as-is by submit; the empty string is what gets sent when no
     * plan is chosen or the switch is turned off.
     */
    private String mTopDays = "";
    /**
     * Set only when the summary row opens the dialog, so cancelling it leaves the switch on;
     * onCancle clears it after each cancel.
     */
    private boolean mIsClickLayoutTopitem = false;

    /**
     * Intent extra keys read by initData; callers must supply both for the category label and the
     * submitted class id.
     */
    public class Extras {
        /**
         * 分类id
         */
        public static final String CLASSID = "classId";
        /**
         * 分类名称
         */
        public static final String CLASSNAME = "className";

    }


    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_notice;
    }

    @Override
    public void initView() {
        easyinfoActivityNoticeTvClassname = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_classname);
        easyinfoActivityNoticeEtTitle = (EditText) findViewById(R.id.easyinfo_activity_notice_et_title);
        easyinfoActivityNoticeEtPhone = (EditText) findViewById(R.id.easyinfo_activity_notice_et_phone);
        easyinfoActivityNoticeEtContent = (EditText) findViewById(R.id.easyinfo_activity_notice_et_content);
        easyinfoActivityNoticeEgv = (EasyInfoGridView) findViewById(R.id.easyinfo_activity_notice_egv);
        easyinfoActivityNoticeTvAddress = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_address);
        easyinfoActivityNoticeStTop = (Switch) findViewById(R.id.easyinfo_activity_notice_st_top);
        easyinfoActivityNoticeTvTopdays = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_topdays);
        easyinfoActivityNoticeTvTopmoney = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_topmoney);
        easyinfoActivityNoticeLayoutTopitem = (RelativeLayout) findViewById(R.id.easyinfo_activity_notice_layout_topitem);
        easyinfoActivityNoticeTvAllmoney = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_allmoney);
        easyinfoActivityNoticeLayoutBottomtop = (LinearLayout) findViewById(R.id.easyinfo_activity_notice_layout_bottomtop);
        easyinfoActivityNoticeTvCancle = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_cancle);
        easyinfoActivityNoticeTvSubmit = (TextView) findViewById(R.id.easyinfo_activity_notice_tv_submit);
    }

    @Override
    public void initData() {
        setCurrentTitle("发布信息");
        String className = getIntent().getStringExtra(Extras.CLASSNAME);
        easyinfoActivityNoticeTvClassname.setText(className);
        mClassId = getIntent().getStringExtra(Extras.CLASSID);
        // Province, city and county are joined with no separator, and this text is later read back
        // and sent as the address.
        easyinfoActivityNoticeTvAddress.setText(EasyInfoDatasUtil.getProvince() + EasyInfoDatasUtil.getCity() + EasyInfoDatasUtil.getContry());
        initImageAdapter();
        // Prefetches the plans with no dialog and no error toast, so the first switch tap can
        // usually show the dialog at once.
        initTopMoneyList(false);
    }

    //加载置顶弹框数据
    private void initTopMoneyList(final boolean isShowDialog) {
        EasyInfoApiActions.getTopMoneyList(this, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoTopMoneyListBean bean = new Gson().fromJson(responseInfo.result, EasyInfoTopMoneyListBean.class);
                // A status other than "1" does nothing, including when the dialog was requested.
                if ("1".equals(bean.getStatus())) {
                    // The dialog is built once; a later call after it exists only shows it when
                    // asked, so the plan list is never refreshed.
                    if (mDialogTopMoney == null) {
                        mTopMoneyDatas = bean.getData();
                        mDialogTopMoney = EasyInfoDialogFactory.createTopMoneyDialog(EasyInfoNoticeActivity.this, mTopMoneyDatas, new EasyInfoDialogFactory.ChoiceTopMoneyListener() {
                            @Override
                            public void onChoiceOk(Dialog dialog, EasyInfoTopMoneyListBean.DataBean dataBean, int position) {
                                // Choosing a plan shows the summary row and the pay bar, hides
                                // cancel, shows the plan price as the total (one plan, so total
                                // equals price) and renames submit to pay-and-publish.
                                easyinfoActivityNoticeLayoutTopitem.setVisibility(View.VISIBLE);
                                mTopDays = dataBean.getDays();
                                easyinfoActivityNoticeTvTopdays.setText("置顶" + dataBean.getDays() + "天");
                                easyinfoActivityNoticeTvTopmoney.setText("￥" + dataBean.getPrice());
                                easyinfoActivityNoticeLayoutBottomtop.setVisibility(View.VISIBLE);
                                easyinfoActivityNoticeTvCancle.setVisibility(View.GONE);
                                easyinfoActivityNoticeTvAllmoney.setText("￥" + dataBean.getPrice());
                                easyinfoActivityNoticeTvSubmit.setText("支付并发布");
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancle() {
                                // Opened by the switch: cancel means no plan, so the switch is
                                // turned back off, which runs the reset in initListener. Opened
                                // from the summary row: the earlier plan is kept.
                                if (!mIsClickLayoutTopitem) {
                                    easyinfoActivityNoticeStTop.setChecked(false);
                                }
                                mIsClickLayoutTopitem = false;
                            }
                        });
                    }
                    if (isShowDialog)
                        mDialogTopMoney.show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (isShowDialog) {
                    ToastUtils.showShort("加载置顶套餐失败，请重试");
                    // Unchecking here triggers the switch listener, which hides the pinning rows
                    // and clears mTopDays.
                    easyinfoActivityNoticeStTop.setChecked(false);
                }
            }
        });
    }

    private void initImageAdapter() {
        mImgDatas = new ArrayList<>();
        // The single seeded entry makes the grid show one tile at its only position, 0, which is
        // also the last position and so acts as the add tile.
        mImgDatas.add("111");
        easyInfoNoticeImageAdapter = new EasyInfoNoticeImageAdapter(mImgDatas, this);
        easyinfoActivityNoticeEgv.setAdapter(easyInfoNoticeImageAdapter);
        easyInfoNoticeImageAdapter.setOnItemChildClickListener(new EasyInfoNoticeImageAdapter.OnItemChildClickListener() {
            @Override
            public void onCloseClick(String imgUrl, int position) {
                // Removes by grid position; the seeded last entry is still there, so positions
                // line up with mImgDatas.
                mImgDatas.remove(position);
                easyInfoNoticeImageAdapter.setDatas(mImgDatas);
                easyInfoNoticeImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onImageClick(String imgUrl, int position) {
                // Only the last tile opens the picker; taps on picked images do nothing.
                if (position == easyInfoNoticeImageAdapter.getDatas().size() - 1) {
                    // The list also holds the seeded entry, so a size of 10 means nine picked
                    // images; for example, after nine picks the size is 10 and the toast shows
                    // instead.
                    if (mImgDatas.size() >= 10) {
                        ToastUtils.showShort("最多选择9张图片");
                        return;
                    }
                    requestPermissions();
                }
            }
        });
    }

    /**
     * Storage read permission is required before the album picker is opened.
     */
    private static final String[] mPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private void requestPermissions() {
        if (PermissionsUtil.hasPermission(this, mPermissions)) {
            openPicture();
        } else {
            // On denial nothing happens; the user must tap the add tile again to be asked once
            // more.
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    openPicture();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                }
            }, mPermissions);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners use the view fields, so those fields must already be assigned when this
        // runs after super.onCreate.
        initListener();
    }

    private void initListener() {
        easyinfoActivityNoticeLayoutTopitem.setOnClickListener(this);
        easyinfoActivityNoticeTvCancle.setOnClickListener(this);
        easyinfoActivityNoticeTvSubmit.setOnClickListener(this);
        easyinfoActivityNoticeStTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch only opens the plan dialog; the pinning rows appear only
                // after a plan is picked in onChoiceOk.
                if (isChecked) {
                    showTopMoneyDialog();
                } else {
                    // Unchecking restores the plain layout: the summary row and pay bar are
                    // hidden, cancel is shown again, the submit label is reset and no days will be
                    // sent.
                    easyinfoActivityNoticeLayoutTopitem.setVisibility(View.GONE);
                    easyinfoActivityNoticeLayoutBottomtop.setVisibility(View.GONE);
                    easyinfoActivityNoticeTvCancle.setVisibility(View.VISIBLE);
                    easyinfoActivityNoticeTvSubmit.setText("确认发布");
                    mTopDays = "";
                }
            }
        });
    }

    /**
     * Reuses the built dialog, and otherwise fetches the plans and shows the dialog when they
     * arrive.
     */
    private void showTopMoneyDialog() {
        if (mDialogTopMoney != null) {
            mDialogTopMoney.show();
        } else {
            initTopMoneyList(true);
        }
    }

    //提交数据
    private void submit() {
        String title = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtTitle);
        // Title and content are required, while the phone is optional but must pass the simple
        // mobile pattern when it is filled in; the first failing check shows a toast and stops.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        String phone = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtPhone);
        if (!TextUtils.isEmpty(phone)) {
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("请输入正确的联系电话");
                return;
            }
        }
        String content = EasyInfoGetTextUtil.getText(easyinfoActivityNoticeEtContent);
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入详情");
            return;
        }
        // The loading prompt is dismissed in both callbacks before the response is handled.
        final PromptDialog loadingDialog = new PromptDialog(this);
        loadingDialog.showLoading("正在提交数据");
        // The image list is passed with its seeded last entry still in it, and mTopDays is empty
        // unless a plan was chosen.
        EasyInfoApiActions.submitNotice(this, EasyInfoDatasUtil.getToken(), mClassId, EasyInfoDatasUtil.getProvince(), EasyInfoDatasUtil.getCity(), EasyInfoDatasUtil.getContry(), EasyInfoDatasUtil.getCurrentUserName(), title, content, phone, EasyInfoGetTextUtil.getText(easyinfoActivityNoticeTvAddress), mTopDays, mImgDatas, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                loadingDialog.dismiss();
                EasyInfoSubmitNoticeBean bean = new Gson().fromJson(responseInfo.result, EasyInfoSubmitNoticeBean.class);
                if ("1".equals(bean.getStatus())) {
                    // The switch state at response time decides between payment and finishing at
                    // once; a checked switch always has a chosen plan, since cancelling the dialog
                    // opened by the switch turns it off.
                    if (easyinfoActivityNoticeStTop.isChecked()) {
                        gotoPay(bean.getInfo());
                    } else {
                        ToastUtils.showShort("发布信息成功");
                        finish();
                    }
                } else {
                    // When the status is not "1", the server's error text is shown and the screen
                    // stays open so the user can retry.
                    ToastUtils.showShort(bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                loadingDialog.dismiss();
                ToastUtils.showShort("发布信息失败，请重试");
            }
        });
    }

    /**
     * Does nothing when the response has no info; otherwise it opens the payment screen, passing
     * the order code and price from the response.
     */
    private void gotoPay(EasyInfoSubmitNoticeBean.InfoBean info) {
        if (info != null) {
            try {
                // The payment screen is looked up by name at run time; if it cannot be found, the
                // error is only logged and the post stays unpaid, with this screen still open.
                Class clz = Class.forName("com.eltalin.o2o.activity.pay.PayActivityV2");
                Intent startIntent = getStartIntent(clz);
                startIntent.putExtra("title", "在线支付");
                startIntent.putExtra("sysPayType", "xinxifabu");
                // The creation time is the current epoch milliseconds sent as a string.
                startIntent.putExtra("creatTime", "" + System.currentTimeMillis());
                startIntent.putExtra("orderNo", info.getCode());
                startIntent.putExtra("money", info.getPrice());
                // Request code 100 is matched in onActivityResult, where only RESULT_OK closes
                // this screen.
                startActivityForResult(startIntent, 100);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                Log.d("error", e.toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Setting the flag first tells onCancle that the dialog was opened from the summary row,
        // so cancelling keeps the current plan and the switch.
        if (id == R.id.easyinfo_activity_notice_layout_topitem) {
            mIsClickLayoutTopitem = true;
            showTopMoneyDialog();
        } else if (id == R.id.easyinfo_activity_notice_tv_cancle) {
            finish();
        } else if (id == R.id.easyinfo_activity_notice_tv_submit) {
            submit();
        }
    }

    private void openPicture() {
        try {
            Intent openAlbumIntent = new Intent();
            openAlbumIntent.setAction(Intent.ACTION_PICK);
            openAlbumIntent.setType("image/*");
            // Request code 10 is matched in onActivityResult to handle the picked image.
            startActivityForResult(openAlbumIntent, 10);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // A cancelled pick fails the RESULT_OK check above, so data is only read for a
            // successful pick; an unresolvable path is ignored.
            String imgPath = EasyInfoImageUtil.getImageAbsolutePath(this, data.getData());
            if (!TextUtils.isEmpty(imgPath)) {
                File file = new File(imgPath);
                LogUtils.eTag("选择的相册", file.getAbsolutePath());
                Luban.with(this)
                        .load(imgPath)
                        .ignoreBy(100)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Returns false for empty paths and for names ending in .gif in
                                // any letter case, so those files are kept out of compression.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                                Log.e("测试", "开始");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                mImgDatas.add(0, file.getAbsolutePath());
                                easyInfoNoticeImageAdapter.setDatas(mImgDatas);
                                easyInfoNoticeImageAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                Log.e("测试", "失败");
                            }
                        }).launch();

            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            ToastUtils.showShort("发布信息成功");
            finish();
        }
    }
}
