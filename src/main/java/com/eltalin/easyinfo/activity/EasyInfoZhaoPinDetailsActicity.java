/*
 * Shows one posting's details, fetched by a create-time key read from the launching intent: poster
 * info, job fields, view, like and comment counts, a favorite toggle, a dial button and a paged
 * comment list. initData reads the key and requests the details. On success it stores the result
 * in informationBean, fills the views and only then requests the first page of comments. The
 * comment adapter is built on that first response, and its load-more callback fetches further
 * pages keyed by the create time of the last loaded comment. The favorite, comment and paging
 * requests all read informationBean, so they depend on the details request having succeeded first.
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
 * Des:信息详情界面
 */
public class EasyInfoZhaoPinDetailsActicity extends EasyInfoBaseActivity implements View.OnClickListener {
    /**
     * Created once, on the first comment response; later first-page responses only replace its
     * rows, and its last row is the paging cursor for loadMoreReviews.
     */
    private BaseQuickAdapter<EasyInfoReviewListBean.DataBean, BaseViewHolder> reViewBaseQuickAdapter;

    /**
     * Created lazily by getTime and reused by every later call, including the adapter's row
     * binding.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Key of the posting, taken from the intent under Extras.CREATETIME; sent with the details
     * request and the first comment request.
     */
    private String mCreateTime;
    private ArrayList<String> mImageDatas;
    private TextView easyinfoItemInformationTvUsername;
    private TextView easyinfoItemInformationTvTime;
    private CircleImageView easyinfoItemInformationImgUsericon;
    private TextView easyinfoItemInformationTvSeecount;

    /**
     * Stays null until a details response arrives with status "1" and a non-null info; onClick
     * checks it before acting.
     */
    private EasyInfoInformationDetailsBean.InfoBean informationBean;
    private TextView easyinfoItemInformationTvLikecount;
    private TextView easyinfoItemInformationTvPlcount;
    private ImageView easyinfoItemInformationImgKeep;
    private ImageView easyinfoItemInformationImgMsg;
    private BaseQuickAdapter<String, BaseViewHolder> imgesAdapter;
    private RecyclerView rvReviews;
    private LinearLayout llReview;
    private LinearLayout llShoucang;
    private ImageView imgShoucang;
    private TextView tvShoucang;
    private TextView tvDetails;
    /**
     * Page size for every comment request, sent as a string.
     */
    private String mSize = "10";
    private TextView tvCallphone;
    private TextView tvName;
    private CircleImageView cimgIcon;
    private TextView tvWorktime;
    private TextView tvXueli;
    private TextView tvXinzi;
    private TextView tvZhiwei;
    private TextView tvFuli;
    private TextView tvRenshu;
    private TextView tvCompanyname;

    /**
     * Intent extra names; a caller starts this screen with the posting's create time stored under
     * CREATETIME.
     */
    public class Extras{
        public static final String CREATETIME = "createTime";
    }

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_zhaopindetails;
    }

    /**
     * Binds every view used later; initListener and the render methods dereference these fields,
     * so they must be set before those run.
     */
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
        tvName = (TextView) findViewById(R.id.tv_name);
        cimgIcon = (CircleImageView) findViewById(R.id.cimg_icon);
        tvWorktime = (TextView) findViewById(R.id.tv_worktime);
        tvXueli = (TextView) findViewById(R.id.tv_xueli);
        tvXinzi = (TextView) findViewById(R.id.tv_xinzi);
        tvZhiwei = (TextView) findViewById(R.id.tv_zhiwei);
        tvFuli = (TextView) findViewById(R.id.tv_fuli);
        tvRenshu = (TextView) findViewById(R.id.tv_renshu);
        tvCompanyname = (TextView) findViewById(R.id.tv_companyname);
        // The list gets its vertical layout manager here, before initReviewAdapter attaches an
        // adapter.
        rvReviews.setLayoutManager(new LinearLayoutManager(this));

    }

    private void initDetails() {
        // The details request uses the stored token and mCreateTime, so initExtras must have run
        // first; on failure nothing is shown and the screen stays blank.
        EasyInfoApiActions.getInformationDetails(this, EasyInfoDatasUtil.getToken(), mCreateTime, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("详情", responseInfo.result);
                EasyInfoInformationDetailsBean detailsBean = new Gson().fromJson(responseInfo.result, EasyInfoInformationDetailsBean.class);
                // Only status "1" with a non-null info counts as success; any other response
                // leaves informationBean null, which keeps onClick and initReviews inert.
                if ("1".equals(detailsBean.getStatus())) {
                    if (detailsBean.getInfo() != null) {
                        informationBean = detailsBean.getInfo();
                        // Views are filled before comments are requested; initReviews returns
                        // early unless informationBean has just been set here.
                        initDatas2View();
                        initReviews();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void initReviews() {
        if (informationBean != null) {
            // First-page request: an empty string sits where loadMoreReviews passes the last
            // comment's create time. It is called again after a comment is posted, which resets
            // the list to the new first page.
            EasyInfoApiActions.getReviewList(this, EasyInfoDatasUtil.getToken(), mCreateTime, "", mSize, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    EasyInfoReviewListBean reviewListBean = new Gson().fromJson(responseInfo.result, EasyInfoReviewListBean.class);

                    if ("1".equals(reviewListBean.getStatus())) {
                        if (reviewListBean.getData() != null) {
                            // An empty list still creates the adapter, so the list exists for
                            // later refreshes.
                            initReviewAdapter(reviewListBean.getData());
                        }
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }
    }

    private void loadMoreReviews() {
        // Paging cursor: with ten comments loaded, data.get(9).getCreateTime() is sent, asking for
        // comments after the tenth; this relies on at least one comment already being in the
        // adapter.
        List<EasyInfoReviewListBean.DataBean> data = reViewBaseQuickAdapter.getData();
        EasyInfoReviewListBean.DataBean dataBean = data.get(data.size() - 1);
        // Here the posting is identified by informationBean.getCreateTim(), the details response's
        // key, instead of mCreateTime from the intent.
        EasyInfoApiActions.getReviewList(this, EasyInfoDatasUtil.getToken(), informationBean.getCreateTim(), dataBean.getCreateTime(), mSize, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoReviewListBean reviewListBean = new Gson().fromJson(responseInfo.result, EasyInfoReviewListBean.class);

                if ("1".equals(reviewListBean.getStatus())) {
                    if (reviewListBean.getData() != null) {
                        // A non-empty page is appended and loading finishes; an empty page calls
                        // loadMoreEnd, which stops further load-more callbacks.
                        if (reviewListBean.getData().size() > 0) {
                            reViewBaseQuickAdapter.addData(reviewListBean.getData());
                            reViewBaseQuickAdapter.notifyDataSetChanged();
                            reViewBaseQuickAdapter.loadMoreComplete();
                        } else {
                            reViewBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        // A null list, a status other than "1" and a network failure all end in
                        // loadMoreFail, so the adapter marks the load as failed instead of
                        // waiting.
                        reViewBaseQuickAdapter.loadMoreFail();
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

    /**
     * Builds the adapter on first use and replaces its rows on later calls, so repeated first-page
     * loads never stack adapters.
     */
    private void initReviewAdapter(List<EasyInfoReviewListBean.DataBean> data) {
        if (reViewBaseQuickAdapter == null) {
            reViewBaseQuickAdapter = new BaseQuickAdapter<EasyInfoReviewListBean.DataBean, BaseViewHolder>(R.layout.easyinfo_item_meituanreview, data) {

                @Override
                protected void convert(BaseViewHolder baseViewHolder, EasyInfoReviewListBean.DataBean dataBean) {

                    CircleImageView cimgHead = baseViewHolder.getView(R.id.easyinfo_item_review_cimg);
                    String signPhoto = dataBean.getSignPhoto();
                    // A photo that fails to load falls back to the default head drawable.
                    Glide.with(mContext).load(signPhoto).error(R.drawable.easyinfo_bg_head).into(cimgHead);
                    // An isNick of "1" shows the nickname; any other value, including null, shows
                    // the name.
                    if ("1".equals(dataBean.getIsNick())) {
                        baseViewHolder.setText(R.id.easyinfo_item_review_tv_username, dataBean.getNickName());
                    } else {
                        baseViewHolder.setText(R.id.easyinfo_item_review_tv_username, dataBean.getName());
                    }
                    // The comment's create-time string is formatted by getTime; an unparsable
                    // value shows an empty time.
                    baseViewHolder.setText(R.id.easyinfo_item_review_tv_time, getTime(dataBean.getCreateTime()));
                    baseViewHolder.setText(R.id.easyinfo_item_review_tv_content, dataBean.getComment());

                }
            };
            // The listener is tied to rvReviews and calls loadMoreReviews when the list nears its
            // end; it is registered only once, when the adapter is first created.
            reViewBaseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreReviews();
                }
            }, rvReviews);
            rvReviews.setAdapter(reViewBaseQuickAdapter);
        } else {
            // Replaces all rows, dropping pages loaded earlier, so a refresh after posting starts
            // again from the first page.
            reViewBaseQuickAdapter.setNewData(data);
            reViewBaseQuickAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Collects the non-empty image URLs in slot order 01 to 09, skipping blanks; with only 01 and
     * 03 set, the list is [01, 03] with size 2.
     */
    private ArrayList<String> getImageDatas() {
        ArrayList<String> imageDatas = new ArrayList<>();
        if (!TextUtils.isEmpty(informationBean.getImgUrl01())) {
            imageDatas.add(informationBean.getImgUrl01());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl02())) {
            imageDatas.add(informationBean.getImgUrl02());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl03())) {
            imageDatas.add(informationBean.getImgUrl03());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl04())) {
            imageDatas.add(informationBean.getImgUrl04());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl05())) {
            imageDatas.add(informationBean.getImgUrl05());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl06())) {
            imageDatas.add(informationBean.getImgUrl06());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl07())) {
            imageDatas.add(informationBean.getImgUrl07());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl08())) {
            imageDatas.add(informationBean.getImgUrl08());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl09())) {
            imageDatas.add(informationBean.getImgUrl09());
        }
        return imageDatas;
    }

    /**
     * Copies informationBean into the views; text fields that fail ValidateUtil.isNotNull are
     * shown as empty strings.
     */
    private void initDatas2View() {
        Glide.with(this).load(informationBean.getSignPhoto()).error(R.drawable.easyinfo_bg_head).into(easyinfoItemInformationImgUsericon);
        String user_name = informationBean.getName();
        if (!TextUtils.isEmpty(user_name)) {
            easyinfoItemInformationTvUsername.setText(user_name);
        } else {
            easyinfoItemInformationTvUsername.setText("");
        }

        tvName.setText(ValidateUtil.isNotNull(informationBean.getName()) ? informationBean.getName() : "");
        // The same sign photo fills both the header icon and cimgIcon, with the same fallback
        // drawable.
        Glide.with(this).load(informationBean.getSignPhoto()).error(R.drawable.easyinfo_bg_head).into(cimgIcon);
        tvWorktime.setText(ValidateUtil.isNotNull(informationBean.getWorkYear()) ? informationBean.getWorkYear() : "");
        tvXueli.setText(ValidateUtil.isNotNull(informationBean.getEducation()) ? informationBean.getEducation() : "");
        tvXinzi.setText(ValidateUtil.isNotNull(informationBean.getSalary()) ? informationBean.getSalary() : "");


        // Content and browse count are set without a fallback, unlike the fields above.
        tvDetails.setText(informationBean.getContent());

        easyinfoItemInformationTvSeecount.setText(informationBean.getBrowseCounts());
        // The posting's creation timestamp is formatted by getTime, like each comment row.
        easyinfoItemInformationTvTime.setText(getTime(informationBean.getCreateTim()));


        //招聘
        tvZhiwei.setText(ValidateUtil.isNotNull(informationBean.getPosition()) ? informationBean.getPosition() : "");
        tvFuli.setText(ValidateUtil.isNotNull(informationBean.getWelfare()) ? informationBean.getWelfare() : "");
        tvRenshu.setText(ValidateUtil.isNotNull(informationBean.getRecruitNumber()) ? informationBean.getRecruitNumber() : "");
        tvCompanyname.setText(ValidateUtil.isNotNull(informationBean.getCompanyName()) ? informationBean.getCompanyName() : "");


        // Only "1" counts as liked: both favorite icons are selected and the label offers
        // unfavorite. Any other value, null included, shows the not-liked state.
        String isLike = informationBean.getIsLike();
        if (ValidateUtil.isNotNull(isLike) && isLike.equals("1")) {
            easyinfoItemInformationImgKeep.setSelected(true);
            imgShoucang.setSelected(true);
            tvShoucang.setText(getResources().getString(R.string.EasyInfo_Unfavorite));
        } else {
            easyinfoItemInformationImgKeep.setSelected(false);
            imgShoucang.setSelected(false);
            tvShoucang.setText(getResources().getString(R.string.EasyInfo_Favorites));
        }
        // The listener reads informationBean when tapped, so it dials the phone of whatever bean
        // is current.
        tvCallphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(informationBean.getPhone())) {

                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call; an empty phone makes the tap do nothing.
                    Intent phoneIntent = new Intent(
                            "android.intent.action.DIAL", Uri.parse("tel:" + informationBean.getPhone()));
                    //启动
                    startActivity(phoneIntent);
                }
            }
        });


        // Missing or empty counts are shown as "0".
        String likeCount = informationBean.getLikeCount();
        String comtCounts = informationBean.getComtCounts();
        if (TextUtils.isEmpty(likeCount)) {
            likeCount = "0";
        }

        if (TextUtils.isEmpty(comtCounts)) {
            comtCounts = "0";
        }
        easyinfoItemInformationTvLikecount.setText(likeCount);
        easyinfoItemInformationTvPlcount.setText(comtCounts);

    }

    /**
     * Parses the string as epoch milliseconds and formats it as month-day hour:minute in the
     * default time zone; in UTC, "0" gives "01-01 00:00". A null or non-numeric input throws
     * inside the try and yields "".
     */
    private String getTime(String time) {
        String date = "";
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        try {
            date = simpleDateFormat.format(new Date(Long.valueOf(time)));
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Order matters: title styling first, then initExtras sets mCreateTime, which initDetails
     * needs for its request.
     */
    @Override
    public void initData() {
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

    /**
     * Sets a white status bar with dark icons, then attaches click listeners after super.onCreate;
     * this needs llShoucang and llReview to be bound by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        BarUtils.setStatusBarLightMode(this, true);
        initListener();


    }

    private void initListener() {
        llShoucang.setOnClickListener(this);
        llReview.setOnClickListener(this);


    }

    /**
     * @see #cancleLike()
     */
    private void like() {
        // Sends the posting's create time and owner username. On status "1" it marks both icons,
        // the label and informationBean as liked, so the next tap calls cancleLike; on any failure
        // it shows a toast and leaves the state unchanged.
        EasyInfoApiActions.likeInformation(this, EasyInfoDatasUtil.getToken(), informationBean.getCreateTim(), informationBean.getUsername(), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("喜欢数据", responseInfo.result);
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(likeBean.getStatus())) {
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
     * @see #like()
     */
    private void cancleLike() {
        // Mirror of like: on status "1" it clears the liked state in the views and sets isLike to
        // "0", so the next tap calls like again.
        EasyInfoApiActions.cancleLikeInformation(this, EasyInfoDatasUtil.getToken(), informationBean.getCreateTim(), informationBean.getUsername(), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(likeBean.getStatus())) {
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

    /**
     * Taps before the details have loaded do nothing, since both branches require informationBean.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_shoucang) {
            //如果喜欢或者不喜欢
            if (informationBean != null) {
                // The current isLike picks the request: "1" unlikes, anything else likes.
                if ("1".equals(informationBean.getIsLike())) {
                    cancleLike();
                } else {
                    like();
                }
            }
        } else if (viewId == R.id.ll_review && informationBean != null) {
            //进行评论，显示评论区域弹框
            EasyInfoDialogFactory.showReviewDialog(this, new EasyInfoDialogFactory.ReviewSendListener() {
                @Override
                public void onReviewSend(Dialog dialog, String content) {
                    // The dialog is passed on so review can close it only after the server accepts
                    // the comment.
                    review(dialog, content);
                }
            });
        }
    }

    /**
     * On status "1" it closes the dialog, shows a toast and reloads the first comment page through
     * initReviews; on any failure it shows a toast and leaves the dialog open.
     */
    private void review(Dialog dialog, String content) {
        EasyInfoApiActions.informationReview(this, EasyInfoDatasUtil.getToken(), content, informationBean.getCreateTim(), informationBean.getUsername(), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(likeBean.getStatus())) {
                    dialog.dismiss();
                    ToastUtils.showShort(R.string.Comment_submitted);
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
