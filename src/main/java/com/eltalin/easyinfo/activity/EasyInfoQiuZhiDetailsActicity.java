/*
 * Shows one posted information entry in detail and lets the user favorite it, read its reviews
 * page by page and post a review. initData first reads the createTime extra and then requests the
 * details. Only a reply whose status is "1" and whose info is non-null stores informationBean,
 * fills the views and then loads the first page of reviews. informationBean is the shared state:
 * the favorite, review and load-more paths all read its createTim and username. The favorite
 * toggle and a posted review update the screen only after the server replies with status "1".
 */
package com.eltalin.easyinfo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoInformationDetailsBean;
import com.eltalin.easyinfo.bean.EasyInfoLikeBean;
import com.eltalin.easyinfo.bean.EasyInfoReviewListBean;
import com.eltalin.easyinfo.factory.EasyInfoDialogFactory;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for the favorite and review buttons. The dial button and the image
 * items get their own anonymous listeners once the details arrive.
 */
public class EasyInfoQiuZhiDetailsActicity extends EasyInfoBaseActivity implements View.OnClickListener {
    private TextView tvDetails;
    private TextView tvWorktime;
    private TextView tvXueli;
    private TextView tvXinzi;
    private TextView tvImgsflag;

    /**
     * Holds the intent extra key under which the caller passes the entry's createTime. That value
     * identifies the entry in the details request and in the first review request.
     */
    public class Extras{
        public static final String CREATETIME = "createTime";
    }
    /**
     * Read once in initExtras. If the caller left the extra out it stays null, and the details
     * request is sent with null.
     */
    private String mCreateTime;
    /**
     * Stays null until a details reply succeeds. onClick and initReviews check it, but like,
     * cancleLike, review and loadMoreReviews dereference it directly and so must only run after
     * the details have loaded.
     */
    private EasyInfoInformationDetailsBean.InfoBean informationBean;
    private CircleImageView easyinfoItemInformationImgUsericon;
    private TextView easyinfoItemInformationTvUsername;
    private TextView easyinfoItemInformationTvTime;
    private TextView easyinfoItemInformationTvSeecount;
    private ImageView easyinfoItemInformationImgKeep;
    private TextView easyinfoItemInformationTvLikecount;
    private ImageView easyinfoItemInformationImgMsg;
    private TextView easyinfoItemInformationTvPlcount;
    private RecyclerView rvReviews;
    /**
     * 收藏功能
     */
    private LinearLayout llShoucang;
    private ImageView imgShoucang;
    private TextView tvShoucang;
    /**
     * 评论功能
     */
    private LinearLayout llReview;
    /**
     * Created lazily by getTime on first use and then reused for every timestamp on this screen,
     * both for the header and for each review row.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * 评论数量
     */
    private String mSize = "10";
    private BaseQuickAdapter<EasyInfoReviewListBean.DataBean, BaseViewHolder> reViewBaseQuickAdapter;
    private TextView tvCallphone;
    private RecyclerView rvImges;
    private ArrayList<String> mImageDatas;
    private BaseQuickAdapter<String, BaseViewHolder> imgesAdapter;
    private TextView tvName;
    private TextView tvPhone;
    private CircleImageView cimgIcon;
    private TextView tvSex;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_qiuzhidetails;
    }

    @Override
    public void initView() {
        tvDetails = (TextView) findViewById(R.id.tv_details);
        easyinfoItemInformationImgUsericon = (CircleImageView) findViewById(R.id.easyinfo_item_information_img_usericon);
        easyinfoItemInformationTvUsername = (TextView) findViewById(R.id.easyinfo_item_information_tv_username);
        easyinfoItemInformationTvTime = (TextView) findViewById(R.id.easyinfo_item_information_tv_time);
        easyinfoItemInformationTvSeecount = (TextView) findViewById(R.id.easyinfo_item_information_tv_seecount);
        easyinfoItemInformationImgKeep = (ImageView) findViewById(R.id.easyinfo_item_information_img_keep);
        easyinfoItemInformationTvLikecount = (TextView) findViewById(R.id.easyinfo_item_information_tv_likecount);
        easyinfoItemInformationImgMsg = (ImageView) findViewById(R.id.easyinfo_item_information_img_msg);
        easyinfoItemInformationTvPlcount = (TextView) findViewById(R.id.easyinfo_item_information_tv_plcount);
        rvReviews = (RecyclerView) findViewById(R.id.rv_reviews);
        llReview = (LinearLayout) findViewById(R.id.ll_review);
        llShoucang = (LinearLayout) findViewById(R.id.ll_shoucang);
        imgShoucang = (ImageView) findViewById(R.id.img_shoucang);
        tvShoucang = (TextView) findViewById(R.id.tv_shoucang);
        tvCallphone = (TextView) findViewById(R.id.tv_callphone);
        rvImges = (RecyclerView) findViewById(R.id.rv_imges);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        cimgIcon = (CircleImageView) findViewById(R.id.cimg_icon);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvWorktime = (TextView) findViewById(R.id.tv_worktime);
        tvXueli = (TextView) findViewById(R.id.tv_xueli);
        tvXinzi = (TextView) findViewById(R.id.tv_xinzi);

        tvImgsflag = (TextView) findViewById(R.id.tv_imgsflag);

        // The image strip scrolls horizontally, while the review list keeps the default vertical
        // LinearLayoutManager. Both managers must be set before adapters are attached in
        // initImages and initReviewAdapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImges.setLayoutManager(linearLayoutManager);
        rvReviews.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initDetails() {
        // Fetches the entry identified by mCreateTime. A network failure is ignored, so the screen
        // keeps its empty layout and no reviews are requested.
        EasyInfoApiActions.getInformationDetails(this, EasyInfoDatasUtil.getToken(), mCreateTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("详情", responseInfo.result);
                EasyInfoInformationDetailsBean detailsBean = new Gson().fromJson(responseInfo.result, EasyInfoInformationDetailsBean.class);
                String status = detailsBean.getStatus();
                // Reviews are requested only after informationBean is assigned, because
                // initReviews does nothing while it is null.
                if ("1".equals(status) && detailsBean.getInfo() != null) {
                    informationBean = detailsBean.getInfo();
                    initDatas2View();
                    //加载评论
                    initReviews();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void initReviews() {
        if (informationBean != null) {
            // Passes an empty string in the position where loadMoreReviews passes the last
            // review's createTime. The result goes through initReviewAdapter, so the first call
            // builds the list and later calls, such as after posting a review, replace it.
            EasyInfoApiActions.getReviewList(this, EasyInfoDatasUtil.getToken(), mCreateTime, "", mSize, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    EasyInfoReviewListBean reviewListBean = new Gson().fromJson(responseInfo.result, EasyInfoReviewListBean.class);
                    if ("1".equals(reviewListBean.getStatus()) && reviewListBean.getData() != null) {
                        //初始化列表适配器
                        initReviewAdapter(reviewListBean.getData());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }
    }

    private void loadMoreReviews() {
        // The createTime of the last review shown is the paging cursor. This needs at least one
        // loaded review, since an empty list makes the index -1 and get throws.
        List<EasyInfoReviewListBean.DataBean> oldDatas = reViewBaseQuickAdapter.getData();
        EasyInfoReviewListBean.DataBean dataBean = oldDatas.get(oldDatas.size() - 1);
        // Uses informationBean.getCreateTim() as the entry id, where initReviews uses mCreateTime.
        EasyInfoApiActions.getReviewList(this, EasyInfoDatasUtil.getToken(), informationBean.getCreateTim()
                , dataBean.getCreateTime(), mSize, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        EasyInfoReviewListBean easyInfoReviewListBean = new Gson().fromJson(responseInfo.result, EasyInfoReviewListBean.class);
                        if ("1".equals(easyInfoReviewListBean.getStatus()) && easyInfoReviewListBean.getData() != null) {
                            List<EasyInfoReviewListBean.DataBean> newDatas = easyInfoReviewListBean.getData();
                            // A non-empty page is appended and the footer is reset for the next
                            // request. An empty page calls loadMoreEnd so the adapter stops
                            // asking. A status other than "1", a null list or a network failure
                            // marks the load as failed.
                            if (newDatas.size() > 0) {
                                reViewBaseQuickAdapter.addData(easyInfoReviewListBean.getData());
                                reViewBaseQuickAdapter.notifyDataSetChanged();
                                reViewBaseQuickAdapter.loadMoreComplete();
                            } else {
                                reViewBaseQuickAdapter.loadMoreEnd();
                            }

                        } else {
                            reViewBaseQuickAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        reViewBaseQuickAdapter.loadMoreFail();
                    }
                });
    }

    private void initReviewAdapter(List<EasyInfoReviewListBean.DataBean> reviewListDatas) {
        // The adapter and its load-more listener are created only on the first call. Later calls
        // swap in the new list, so the listener stays bound to rvReviews.
        if (reViewBaseQuickAdapter == null) {
            reViewBaseQuickAdapter = new BaseQuickAdapter<EasyInfoReviewListBean.DataBean, BaseViewHolder>(R.layout.easyinfo_item_meituanreview, reviewListDatas) {
                @Override
                protected void convert(BaseViewHolder helper, EasyInfoReviewListBean.DataBean item) {
                    CircleImageView imgIcon = helper.getView(R.id.easyinfo_item_review_cimg);
                    String photo = item.getSignPhoto();
                    // If the reviewer's photo fails to load, the default head drawable is shown.
                    Glide.with(mContext).load(photo).error(R.drawable.easyinfo_bg_head).into(imgIcon);
                    // Shows the nickname only when isNick is exactly "1"; any other value,
                    // including null, shows the name.
                    if ("1".equals(item.getIsNick())){
                        helper.setText(R.id.easyinfo_item_review_tv_username,item.getNickName());
                    }else{
                        helper.setText(R.id.easyinfo_item_review_tv_username,item.getName());
                    }

                    helper.setText(R.id.easyinfo_item_review_tv_time, getTime(item.getCreateTime()));
                    helper.setText(R.id.easyinfo_item_review_tv_content, item.getComment());
                }
            };

            reViewBaseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreReviews();
                }
            }, rvReviews);

            rvReviews.setAdapter(reViewBaseQuickAdapter);
        } else {
            reViewBaseQuickAdapter.setNewData(reviewListDatas);
            reViewBaseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the nine URL slots in slot order and skips empty or null ones, so positions stay
     * contiguous. For example, if only slots 1 and 3 are filled, the result is [url01, url03] at
     * positions 0 and 1, and tapping position 1 opens url03.
     */
    private ArrayList<String> getImageDatas() {
        ArrayList<String> imgDatas = new ArrayList<>();
        if (!TextUtils.isEmpty(informationBean.getImgUrl01())) {
            imgDatas.add(informationBean.getImgUrl01());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl02())) {
            imgDatas.add(informationBean.getImgUrl02());
        }

        if (!TextUtils.isEmpty(informationBean.getImgUrl03())) {
            imgDatas.add(informationBean.getImgUrl03());
        }

        if (!TextUtils.isEmpty(informationBean.getImgUrl04())) {
            imgDatas.add(informationBean.getImgUrl04());
        }

        if (!TextUtils.isEmpty(informationBean.getImgUrl05())) {
            imgDatas.add(informationBean.getImgUrl05());
        }

        if (!TextUtils.isEmpty(informationBean.getImgUrl06())) {
            imgDatas.add(informationBean.getImgUrl06());
        }

        if (!TextUtils.isEmpty(informationBean.getImgUrl07())) {
            imgDatas.add(informationBean.getImgUrl07());
        }

        if (!TextUtils.isEmpty(informationBean.getImgUrl08())) {
            imgDatas.add(informationBean.getImgUrl08());
        }

        if (!TextUtils.isEmpty(informationBean.getImgUrl09())) {
            imgDatas.add(informationBean.getImgUrl09());
        }
        return imgDatas;
    }

    private void initDatas2View() {

        // The same sign photo is loaded twice, into the header avatar here and the profile icon
        // below, each with the same fallback drawable.
        Glide.with(this).load(informationBean.getSignPhoto()).error(R.drawable.easyinfo_bg_head).into(easyinfoItemInformationImgUsericon);

        String user_name = informationBean.getName();
        if (!TextUtils.isEmpty(user_name)) {
            easyinfoItemInformationTvUsername.setText(user_name);
        } else {
            easyinfoItemInformationTvUsername.setText("");
        }

        tvName.setText(ValidateUtil.isNotNull(informationBean.getName())?informationBean.getName():"");
        tvPhone.setText(ValidateUtil.isNotNull(informationBean.getPhone())?informationBean.getPhone():"");

        Glide.with(this).load(informationBean.getSignPhoto()).error(R.drawable.easyinfo_bg_head).into(cimgIcon);
        // A missing sex falls back to the fixed default label, while the other profile fields fall
        // back to an empty string.
        tvSex.setText(ValidateUtil.isNotNull(informationBean.getSex())?informationBean.getSex():"男");
        tvWorktime.setText(ValidateUtil.isNotNull(informationBean.getWorkYear())?informationBean.getWorkYear():"");
        tvXueli.setText(ValidateUtil.isNotNull(informationBean.getEducation())?informationBean.getEducation():"");
        tvXinzi.setText(ValidateUtil.isNotNull(informationBean.getSalary())?informationBean.getSalary():"");
        tvDetails.setText(informationBean.getContent());
        // The browse count is shown exactly as the server sent it; unlike the like and comment
        // counts below, it gets no "0" fallback.
        easyinfoItemInformationTvSeecount.setText(informationBean.getBrowseCounts());
        // createTim is treated as epoch milliseconds; see getTime for what happens when it cannot
        // be parsed.
        easyinfoItemInformationTvTime.setText(getTime(informationBean.getCreateTim()));

        String isLike = informationBean.getIsLike();
        // Only the exact value "1" means favorited. Null or any other value shows the un-favorited
        // state, matching the check in onClick.
        if (ValidateUtil.isNotNull(isLike) && isLike.equals("1")) {
            //已经收藏了
            easyinfoItemInformationImgKeep.setSelected(true);
            imgShoucang.setSelected(true);
            tvShoucang.setText(getResources().getString(R.string.EasyInfo_Unfavorite));
        } else {
            //没有收藏
            easyinfoItemInformationImgKeep.setSelected(false);
            imgShoucang.setSelected(false);
            tvShoucang.setText(getResources().getString(R.string.EasyInfo_Favorites));
        }
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. An empty
        // phone makes the tap do nothing.
        tvCallphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(informationBean.getPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + informationBean.getPhone()));
                    startActivity(intent);
                }
            }
        });
        String likeCount = informationBean.getLikeCount();
        String comtCounts = informationBean.getComtCounts();
        // Empty or null counts are shown as "0" so the labels never come up blank.
        if (TextUtils.isEmpty(likeCount)){
            likeCount = "0";
        }
        if (TextUtils.isEmpty(comtCounts)){
            comtCounts = "0";
        }
        easyinfoItemInformationTvLikecount.setText(likeCount);
        easyinfoItemInformationTvPlcount.setText(comtCounts);
        initImages(getImageDatas());

    }

    private void initImages(final ArrayList<String> imageDatas) {
      // When ValidateUtil.isAbsList rejects the list, the images label is hidden. Nothing here
      // makes it visible again.
      if (!ValidateUtil.isAbsList(imageDatas)){
          tvImgsflag.setVisibility(View.GONE);
      }
        // Like the review adapter, this is built once and later calls only replace the data.
        if (imgesAdapter == null) {
            imgesAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.easyinfo_item_hinfoimge, imageDatas) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    ImageView imgImge = helper.getView(R.id.easyinfo_item_infoimge_img);
                    Glide.with(mContext).load(item).into(imgImge);
                }
            };
            imgesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the photo viewer with the whole URL list and the tapped position, so
                    // the viewer can start on that image.
                    if (imageDatas != null && imageDatas.size() > 0) {
                        Intent intent = getStartIntent(EasyInfoPhotoActivity.class);
                        intent.putStringArrayListExtra(EasyInfoPhotoActivity.PHOTODATAS, imageDatas);
                        intent.putExtra(EasyInfoPhotoActivity.PHOTODCURRENTITEM, position);
                        startActivity(intent);
                    }
                }
            });
            rvImges.setAdapter(imgesAdapter);
        } else {
            imgesAdapter.setNewData(imageDatas);
            imgesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Parses the string as epoch milliseconds and formats it as month-day hour:minute in the
     * device time zone. For example, "86400000" gives "01-02 00:00" in UTC. Null or non-numeric
     * input makes Long.valueOf throw; the exception is swallowed and an empty string is returned.
     */
    private String getTime(String createTim) {
        String time = "";
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        try {
            Date date = new Date(Long.valueOf(createTim));
            time = simpleDateFormat.format(date);
        } catch (Exception e) {

        }
        return time;
    }

    @Override
    public void initData() {
        // The title bar is set up first. initExtras must run before initDetails because the
        // details request reads mCreateTime.
        setCurrentTitle(R.string.EasyInfo_Details);
        setTitleTextColor(R.color.black);
        setTitleBg(R.color.white);
        setBackIcon(R.drawable.easyinfo_ic_back_black);
        initExtras();
        initDetails();
    }

    private void initExtras() {
        mCreateTime = getIntent().getStringExtra(Extras.CREATETIME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar with dark icons to match the white title bar.
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        BarUtils.setStatusBarLightMode(this, true);
        initListener();
    }

    /**
     * Both views are assigned in initView, so that must have run before this method, or
     * setOnClickListener hits null fields.
     */
    private void initListener() {
        llShoucang.setOnClickListener(this);
        llReview.setOnClickListener(this);
    }

    /**
     * Marks the entry as favorited on the server, keyed by its createTim and the poster's
     * username.
     */
    private void like() {
        EasyInfoApiActions.likeInformation(this, EasyInfoDatasUtil.getToken(), informationBean.getCreateTim(), informationBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("喜欢数据", responseInfo.result);
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                String status = likeBean.getStatus();
                // On success, both the header keep icon and the bottom favorite button switch
                // state, and isLike becomes "1" so the next tap in onClick calls cancleLike. Any
                // other status or a network failure leaves all state unchanged and shows a retry
                // toast.
                if ("1".equals(status)) {
                    ToastUtils.showShort(R.string.EasyInfo_Collection_success);
                    easyinfoItemInformationImgKeep.setSelected(true);
                    informationBean.setIsLike("1");
                    tvShoucang.setText(getResources().getString(R.string.EasyInfo_Unfavorite));
                    imgShoucang.setSelected(true);
                } else {
                    ToastUtils.showShort(R.string.Operation_failed_please_try_again);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(R.string.Operation_failed_please_try_again);
            }
        });
    }

    /**
     * Mirror of like: on status "1" it sets isLike to "0" and switches both icons and the button
     * text back, so the next tap favorites again.
     */
    private void cancleLike() {
        EasyInfoApiActions.cancleLikeInformation(this, EasyInfoDatasUtil.getToken(), informationBean.getCreateTim(), informationBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                String status = likeBean.getStatus();
                if ("1".equals(status)) {
                    ToastUtils.showShort(R.string.EasyInfo_Unfavorite);
                    easyinfoItemInformationImgKeep.setSelected(false);
                    informationBean.setIsLike("0");
                    tvShoucang.setText(getResources().getString(R.string.EasyInfo_Favorites));
                    imgShoucang.setSelected(false);
                } else {
                    ToastUtils.showShort(R.string.Operation_failed_please_try_again);
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(R.string.Operation_failed_please_try_again);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // While the details have not loaded, favorite taps are ignored, because like and
        // cancleLike read informationBean.
        int id = v.getId();
        if (id == R.id.ll_shoucang) {
            if (informationBean != null) {
                // The decision rests on the local isLike flag, which like and cancleLike keep in
                // step with the server's last successful reply.
                String isLike = informationBean.getIsLike();
                if ("1".equals(isLike)) {
                    //表示已经收藏了，现在进行取消收藏
                    cancleLike();
                } else {
                    //没有收藏，进行收藏操作
                    like();
                }
            }
        } else if (id == R.id.ll_review) {
            // As with the favorite button, taps before the details load are ignored, because
            // review() needs informationBean.
            if (informationBean != null) {
                // The dialog reports the typed text together with itself, so review can decide
                // whether to close it.
                EasyInfoDialogFactory.showReviewDialog(this, new EasyInfoDialogFactory.ReviewSendListener() {
                    @Override
                    public void onReviewSend(Dialog dialog, String contnet) {
                        review(dialog, contnet);
                    }
                });
            }
        }
    }

    /**
     * Posts the text for the entry identified by informationBean's createTim and username.
     */
    private void review(final Dialog dialog, String content) {
        EasyInfoApiActions.informationReview(this, EasyInfoDatasUtil.getToken(), content, informationBean.getCreateTim(), informationBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                String status = likeBean.getStatus();
                // The dialog is dismissed only on status "1", so on a failed reply or network
                // error it stays open with the text for another try. On success the first review
                // page is fetched again, which replaces the list and drops any pages loaded
                // earlier.
                if ("1".equals(status)) {
                    dialog.dismiss();
                    //更新reviews
                    ToastUtils.showShort(R.string.Comment_submitted);
                    //加载评论
                    initReviews();
                } else {
                    ToastUtils.showShort(R.string.Comment_failed_please_try_again);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(R.string.Comment_failed_please_try_again);
            }
        });
    }
}
