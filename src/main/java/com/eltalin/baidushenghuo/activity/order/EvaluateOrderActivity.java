/*
 * Runs the rating screen for an order: the user sets a star rating, writes a comment, optionally
 * marks it anonymous, attaches up to four photos and submits. The "type" intent extra picks one of
 * four submit paths: whole order, single goods item, delivery person or shop. The photo grid and
 * every submit path share the static ImageData.displayImageList, which always ends with an
 * add-photo tile while the user is editing. Each submit path strips that tile, compresses the
 * remaining photos into the image1..image4 fields and calls ApiOrderActions. On success it posts
 * CommonEvent(35) on EventBus and closes the screen.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.mulitiPic.ImageData;
import com.common.mulitiPic.ImageItem;
import com.common.mulitiPic.MediaUtil;
import com.common.mulitiPic.NoScrollGridView;
import com.common.mulitiPic.PublishPhotoAdapter;
import com.common.mulitiPic.SelectPicActivity;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.EvaluateDataBean;
import com.eltalin.baidushenghuo.utils.CompressImage;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */
public class EvaluateOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back;
    private TextView tv_main_title;
    private RatingBar ratingBar;
    private CheckBox cb_niming;
    private LinearLayout ll_niming;
    private Button btn_do;
    private EditText et_commnet;

    /**
     * Read from the intent in initData; it stays null when the caller sets no "orderNo" extra.
     */
    private String orderNo = "";
    private NoScrollGridView mGridView;
    private PublishPhotoAdapter mAdapter;
    private TextView tv_evaluate;
    /**
     * Holds a whole number from 1 to 5 once initView has run; it starts at 0 only until then.
     */
    private int star = 0;
    private String isUnknownName = "0";//是否匿名，0：不是 1：匿名
    /**
     * Filled by the submit methods with the paths returned by toCompressBmp, in list order. Slots
     * with no photo stay "", and a network image makes its slot null.
     */
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";
    private String image4 = "";
    private ScrollView scrollview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_order);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // initView must run first because initData attaches a listener to ratingBar and
        // initMulitiPic uses mGridView, and both are found by id there.
        initView();
        initData();
        initMulitiPic();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);

        tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);
        mGridView = (NoScrollGridView) findViewById(R.id.gridview);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        btn_do = (Button) findViewById(R.id.btn_do);
        cb_niming = (CheckBox) findViewById(R.id.cb_niming);
        ll_niming = (LinearLayout) findViewById(R.id.ll_niming);
        et_commnet = (EditText) findViewById(R.id.et_commnet);


        // The back arrow, the anonymous row and the submit button all route to onClick in this
        // class.
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText("评价");
        tv_back.setOnClickListener(this);
        ll_niming.setOnClickListener(this);
        btn_do.setOnClickListener(this);

        // Preset to the top rating, so a submit without touching the bar sends 5 stars.
        star = 5;
        tv_evaluate.setText("非常好");
    }

    /**
     * 业务数据
     */
    @Override
    public void initData() {
        // The RatingBarListener is registered here, after initView has found ratingBar;
        // registering it earlier would fail on a null view.
        orderNo = getIntent().getStringExtra(EXTRA_CODE.S_ORDERNO);
        ratingBar.setOnRatingBarChangeListener(new RatingBarListener());
    }

    public static List<ImageItem> imageData;//显示的图片

    public ArrayList<ImageItem> publishPhoto;        //最终拼接的图片

    /**
     * 初始化多张图片逻辑
     */
    private void initMulitiPic() {

        //1.加号添加图片
        ImageData.displayImageList.clear();
        // initMulitiPic is called only from onCreate, where mAdapter is still null. So this branch
        // builds the adapter over the shared list and then appends the add-photo tile, which
        // becomes the list's last item.
        if (mAdapter == null) {
            mAdapter = new PublishPhotoAdapter(mContext, ImageData.displayImageList);
            mGridView.setAdapter(mAdapter);
            // A nonzero getAddPhoto() value marks the tile as the plus button. Every check below
            // relies on that value being 0 for real photos.
            ImageItem imageItem = new ImageItem();
            imageItem.setAddPhoto(R.drawable.moments_icon_addpic);
            ImageData.displayImageList.add(imageItem);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        mAdapter.setmClickPublishDelete(new PublishPhotoAdapter.ClickPublishDelete() {
            @Override
            public void clickPublishDelete(int position) {
                // Removes from the shared static list itself, so the submit methods see the
                // deletion as well.
                ImageData.displayImageList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setmClickPublishPhoto(new PublishPhotoAdapter.ClickPublishPhoto() {
            @Override
            public void clickPublishPhoto(int position, ImageView img) {
                LogUtils.d("----lqq---clickPublishPhoto----->");
                // Opens the picker only when the grid still ends with the plus tile and the tap
                // was on that last cell. Taps on photos are ignored.
                if (ImageData.displayImageList.get(ImageData.displayImageList.size() - 1).getAddPhoto() == 0)//最后一个不是加号，不处理
                {
                    return;
                }
                if (position != ImageData.displayImageList.size() - 1) {
                    return;
                }
                Intent intent = new Intent(mContext, SelectPicActivity.class);//点击加号进入选择图片界面
                // "4" is the picker type for comments, as the inline note says.
                intent.putExtra("type", "4");//评论4
                startActivity(intent);
            }
        });
    }

    /**
     * 压缩图片，返回压缩地址
     *
     * @return
     */
    private String toCompressBmp(ImageItem photo) {
        // For camera photos this path is returned, and for other local photos it is returned
        // unchanged.
        String beforePath = photo.getOriginalPath();
        MediaUtil.createPhotoFile();
        String compressedPath = "";

        photo.getName();

        // Photos whose getCameraPhoto() returns 77 are compressed in place, because the output
        // path equals the original path, and that same path is returned.
        if (photo.getCameraPhoto() == 77)     //拍照生成的图片
        {
            compressedPath = photo.getOriginalPath();
            // 200 is the value passed for camera photos; other photos pass 300 in the else branch.
            CompressImage.compressBmp(beforePath, 200, compressedPath);
            beforePath = compressedPath;

        } else {
            //其余图片，网络图片不上传
            CompressImage.compressBmp(beforePath, 300, compressedPath);
            // Any path containing "http" is returned as null, so that image slot is sent as null
            // rather than a path.
            if (beforePath.contains("http")) {
                beforePath = null;
            }
        }
        return beforePath;
    }

    /**
     * Runs when the user comes back to this screen, for example from SelectPicActivity. If the
     * shared list was emptied, it is reseeded with the plus tile so the grid always offers a way
     * to add photos.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (ImageData.displayImageList.size() == 0) {
            ImageItem imageItem = new ImageItem();
            imageItem.setAddPhoto(R.drawable.moments_icon_addpic);
            ImageData.displayImageList.add(imageItem);
        }
        // mAdapter is normally already set by initMulitiPic, so this usually just refreshes the
        // grid over the shared list.
        if (mAdapter == null) {
            mAdapter = new PublishPhotoAdapter(mContext, ImageData.displayImageList);
            mGridView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 提交评论
     */
    private void orderCommentAdd() {
        image1 = image2 = image3 = image4 = "";
        String commnet = "" + et_commnet.getText();

        //判断拍照图片，优化个数及空间
        publishPhoto = new ArrayList();
        int lastAddPhoto = 0;
        // The shared display list is copied into a new list so that removing the plus tile does
        // not touch what the grid shows.
        publishPhoto.addAll(ImageData.displayImageList);
        if (publishPhoto.size() != 0) {
            lastAddPhoto = publishPhoto.get(publishPhoto.size() - 1).getAddPhoto();
        }
        // Drops the last item only if it is the plus tile. For example, [photoA, photoB, plus]
        // becomes [photoA, photoB].
        if (lastAddPhoto != 0) {
            publishPhoto.remove(publishPhoto.size() - 1);
        }
        // The cases deliberately fall through from the highest index down to case 1. With two
        // photos, image2 gets photoB and then image1 gets photoA, while image3 and image4 stay "".
        // A list of zero items, or more than four, matches no case, so no image is sent.
        switch (publishPhoto.size()) {
            case 4:
                ImageItem photo4 = publishPhoto.get(3);
                image4 = toCompressBmp(photo4);
            case 3:
                ImageItem photo3 = publishPhoto.get(2);
                image3 = toCompressBmp(photo3);
            case 2:
                ImageItem photo2 = publishPhoto.get(1);
                image2 = toCompressBmp(photo2);
            case 1:
                ImageItem photo1 = publishPhoto.get(0);
                image1 = toCompressBmp(photo1);
                break;
        }

        // The dialog shown here is hidden in both callbacks, so every outcome of the request
        // closes it.
        sysCommon.showProgressDialog(EvaluateOrderActivity.this);
        // star is sent as text and isUnknownName is "0" or "1" here. The image1..image4 fields
        // are cleared at the start of each submit, so only the current photos are sent.
        ApiOrderActions.orderCommentAdd(orderNo, star + "", commnet, image1, image2, image3, image4, isUnknownName, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                LogUtils.e("responseInfo.result" + responseInfo.result);

                Gson gson = new Gson();
                // The response body is expected to be JSON that maps onto CommonRequestResultBean,
                // and only status 1 counts as success.
                CommonRequestResultBean requestResultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                // On success the toast is shown, then event 35 is posted, then onBackPressed
                // closes the screen. On any other status the screen stays open so the user can
                // submit again.
                if (1 == requestResultBean.getStatus()) {
                    ToastUtil.showToast(mContext, "评价成功！");
                    EventBus.getDefault().post(new CommonEvent(35));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(mContext, "评价失败！");
                }
                sysCommon.hideProgressDialog();
            }

            // Network failures show the HTTP exception message after the fixed failure text.
            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, "评价失败!" + e.getMessage());
            }
        });
    }

    //评价单品
    private void evaluateGood() {
        image1 = image2 = image3 = image4 = "";
        String commnet = "" + et_commnet.getText();

        // The server receives the rated object as a JSON array holding one EvaluateDataBean, built
        // here with comment type 1.
        List evaluateDataBeanList = new ArrayList();
        EvaluateDataBean evaluateDataBean = new EvaluateDataBean();
        evaluateDataBean.setCommentType(1L);
        // The goods "id" and the "goodsSpecsId" extras are read as longs and default to 0 when
        // absent.
        evaluateDataBean.setObjId(getIntent().getLongExtra("id", 0));
        evaluateDataBean.setObjSpecsId(getIntent().getLongExtra("goodsSpecsId", 0));//规格ID
        evaluateDataBean.setComment(commnet);
        evaluateDataBean.setStar(star);

        evaluateDataBeanList.add(evaluateDataBean);
        // Gson turns the one-element list into a JSON array string, which is passed as the goods
        // info parameter.
        String goodsInfoJson = new Gson().toJson(evaluateDataBeanList);

        //判断拍照图片，优化个数及空间
        publishPhoto = new ArrayList();
        int lastAddPhoto = 0;
        publishPhoto.addAll(ImageData.displayImageList);
        if (publishPhoto.size() != 0) {
            lastAddPhoto = publishPhoto.get(publishPhoto.size() - 1).getAddPhoto();
        }
        if (lastAddPhoto != 0) {
            publishPhoto.remove(publishPhoto.size() - 1);
        }
        switch (publishPhoto.size()) {
            case 4:
                ImageItem photo4 = publishPhoto.get(3);
                image4 = toCompressBmp(photo4);
            case 3:
                ImageItem photo3 = publishPhoto.get(2);
                image3 = toCompressBmp(photo3);
            case 2:
                ImageItem photo2 = publishPhoto.get(1);
                image2 = toCompressBmp(photo2);
            case 1:
                ImageItem photo1 = publishPhoto.get(0);
                image1 = toCompressBmp(photo1);
                break;
        }

        sysCommon.showProgressDialog(EvaluateOrderActivity.this);
        // This call sends the current isUnknownName ("0" or "1") and the fixed language code "cn".
        // evaluatePostman and evaluateShop use the same API.
        ApiOrderActions.evaluateGood(orderNo, goodsInfoJson, image1, image2, image3, image4, isUnknownName, "cn", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                Gson gson = new Gson();
                CommonRequestResultBean requestResultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    ToastUtil.showToast(mContext, "评价成功！");
                    EventBus.getDefault().post(new CommonEvent(35));
                    onBackPressed();
                } else {
                    // Unlike orderCommentAdd, a rejected submit here shows the server's error text
                    // from getError().
                    ToastUtil.showToast(mContext, requestResultBean.getError());
                }

                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, "评价失败!" + e.getMessage());
            }
        });
    }

    //评价派送人员
    private void evaluatePostman(long commentType) {
        image1 = image2 = image3 = image4 = "";
        String commnet = "" + et_commnet.getText();

        List evaluateDataBeanList = new ArrayList();
        EvaluateDataBean evaluateDataBean = new EvaluateDataBean();
        evaluateDataBean.setCommentType(commentType);
        // Here "id" is read as a string username, while the goods and shop paths read it as a
        // long. The caller must put the extra with the type that matches the chosen "type".
        evaluateDataBean.setObjUsername(getIntent().getStringExtra("id"));
        evaluateDataBean.setComment(commnet);
        evaluateDataBean.setStar(star);

        evaluateDataBeanList.add(evaluateDataBean);
        String goodsInfoJson = new Gson().toJson(evaluateDataBeanList);

        //判断拍照图片，优化个数及空间
        publishPhoto = new ArrayList();
        int lastAddPhoto = 0;
        publishPhoto.addAll(ImageData.displayImageList);
        if (publishPhoto.size() != 0) {
            lastAddPhoto = publishPhoto.get(publishPhoto.size() - 1).getAddPhoto();
        }
        if (lastAddPhoto != 0) {
            publishPhoto.remove(publishPhoto.size() - 1);
        }
        switch (publishPhoto.size()) {
            case 4:
                ImageItem photo4 = publishPhoto.get(3);
                image4 = toCompressBmp(photo4);
            case 3:
                ImageItem photo3 = publishPhoto.get(2);
                image3 = toCompressBmp(photo3);
            case 2:
                ImageItem photo2 = publishPhoto.get(1);
                image2 = toCompressBmp(photo2);
            case 1:
                ImageItem photo1 = publishPhoto.get(0);
                image1 = toCompressBmp(photo1);
                break;
        }

        sysCommon.showProgressDialog(EvaluateOrderActivity.this);

        // Overrides the anonymous flag with "2" for delivery-person ratings. The field keeps "2"
        // after this call until the anonymous row is tapped again.
        isUnknownName = "2";//2 代表评价配送员
        ApiOrderActions.evaluateGood(orderNo, goodsInfoJson, image1, image2, image3, image4, isUnknownName, "cn", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                LogUtils.e("评论结果:" + responseInfo.result);
                Gson gson = new Gson();
                CommonRequestResultBean requestResultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    ToastUtil.showToast(mContext, "评价成功！");
                    EventBus.getDefault().post(new CommonEvent(35));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(mContext, requestResultBean.getError());
                }

                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                LogUtils.e("错误信息:" + s);
                ToastUtil.showToast(mContext, "评价失败!" + e.getMessage());
            }
        });
    }

    //评价店家
    private void evaluateShop() {
        image1 = image2 = image3 = image4 = "";
        String commnet = "" + et_commnet.getText();

        List evaluateDataBeanList = new ArrayList();
        EvaluateDataBean evaluateDataBean = new EvaluateDataBean();
        // Shop ratings use comment type 3 and the long "id" extra as the object id.
        evaluateDataBean.setCommentType(3L);
        evaluateDataBean.setObjId(getIntent().getLongExtra("id", 0));
        evaluateDataBean.setComment(commnet);
        evaluateDataBean.setStar(star);

        evaluateDataBeanList.add(evaluateDataBean);
        String goodsInfoJson = new Gson().toJson(evaluateDataBeanList);

        //判断拍照图片，优化个数及空间
        publishPhoto = new ArrayList();
        int lastAddPhoto = 0;
        publishPhoto.addAll(ImageData.displayImageList);
        if (publishPhoto.size() != 0) {
            lastAddPhoto = publishPhoto.get(publishPhoto.size() - 1).getAddPhoto();
        }
        if (lastAddPhoto != 0) {
            publishPhoto.remove(publishPhoto.size() - 1);
        }
        switch (publishPhoto.size()) {
            case 4:
                ImageItem photo4 = publishPhoto.get(3);
                image4 = toCompressBmp(photo4);
            case 3:
                ImageItem photo3 = publishPhoto.get(2);
                image3 = toCompressBmp(photo3);
            case 2:
                ImageItem photo2 = publishPhoto.get(1);
                image2 = toCompressBmp(photo2);
            case 1:
                ImageItem photo1 = publishPhoto.get(0);
                image1 = toCompressBmp(photo1);
                break;
        }

        sysCommon.showProgressDialog(EvaluateOrderActivity.this);
        ApiOrderActions.evaluateGood(orderNo, goodsInfoJson, image1, image2, image3, image4, isUnknownName, "cn", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                Gson gson = new Gson();
                CommonRequestResultBean requestResultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    ToastUtil.showToast(mContext, "评价成功！");
                    EventBus.getDefault().post(new CommonEvent(35));
                    // Shop success posts event 62 in addition to the event 35 that every path
                    // sends.
                    EventBus.getDefault().post(new CommonEvent(62));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(mContext, requestResultBean.getError());
                }

                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, "评价失败!" + e.getMessage());
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_do:
                // Each branch checks TextUtils.isEmpty before equals, so a missing "type" extra
                // never reaches equals on null.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("good")) {
                    evaluateGood();
                } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("postman")) {
                    evaluatePostman(2L);
                } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("postman_2")) {
                    evaluatePostman(4L);
                } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("shop")) {
                    evaluateShop();
                } else {
                    // A missing or unrecognised "type" falls back to rating the whole order by
                    // orderNo.
                    orderCommentAdd();
                }
                break;
            case R.id.ll_niming:
                // The whole row toggles the checkbox and keeps isUnknownName in step with it:
                // checked gives "1", unchecked gives "0".
                if (cb_niming.isChecked()) {
                    cb_niming.setChecked(false);
                    isUnknownName = "0";
                } else {
                    cb_niming.setChecked(true);
                    isUnknownName = "1";
                }
                break;
        }
    }

    /**
     * Turns the bar's float rating into a whole star count and a matching label, rounding any
     * fraction up. For example, 2.5 falls in (2, 3] and gives star 3, while 0 or 1 gives star 1.
     */
    class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
            if (rating <= 1) {
                star = 1;
                tv_evaluate.setText("较差");
            } else if (rating > 1 && rating <= 2) {
                star = 2;
                tv_evaluate.setText("一般");
            } else if (rating > 2 && rating <= 3) {
                star = 3;
                tv_evaluate.setText("不错");
            } else if (rating > 3 && rating <= 4) {
                star = 4;
                tv_evaluate.setText("好");
            } else if (rating > 4) {
                star = 5;
                tv_evaluate.setText("非常好");
            }
        }
    }

    /**
     * Names the intent extra key that initData reads the order number from, so callers can use the
     * same constant when they start this screen.
     */
    public class EXTRA_CODE {
        public static final String S_ORDERNO = "orderNo";
    }
}
