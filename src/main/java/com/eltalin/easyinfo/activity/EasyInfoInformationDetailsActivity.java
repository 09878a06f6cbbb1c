/*
 * Shows one posted item in full, with its reviews listed below it. The item is identified by the
 * createTime extra and fetched first, and reviews are requested only when that fetch succeeds. The
 * first review page builds a single adapter: its header view shows the item, and its footer view
 * marks an empty list and receives data from a separate request. Later first-page loads, from
 * pull-to-refresh or a posted review, replace the adapter's data, while scrolling to the end
 * appends older reviews. The callbacks test the shared informationBean and adapter fields to
 * choose between the error view, a refresh and an append; the header's icons toggle a like through
 * the server, open the dialer or open a photo screen.
 */
package com.eltalin.easyinfo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoInformationDetailsBean;
import com.eltalin.easyinfo.bean.EasyInfoLikeBean;
import com.eltalin.easyinfo.bean.EasyInfoMZBean;
import com.eltalin.easyinfo.bean.EasyInfoReviewListBean;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.utils.EasyInfoGetTextUtil;
import com.eltalin.easyinfo.utils.GsonFactory;
import com.eltalin.easyinfo.view.EasyInfoReviewFooterView;
import com.eltalin.easyinfo.widget.EasyInfoGridPhotoView;
import com.eltalin.easyinfo.widget.EasyInfoSeeMoreView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the swipe layout's refresh listener; onRefresh reloads only the first page of reviews,
 * not the item's details.
 */
public class EasyInfoInformationDetailsActivity extends EasyInfoBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView easyinfoActivityInformationdetailsRv;
    private EditText easyinfoActivityInformationdetailsEtReview;
    private ImageView easyinfoActivityInformationdetailsImgReview;
    private SwipeRefreshLayout easyinfoActivityInformationdetailsSwf;
    /**
     * Key of the item, read once from the intent and sent with the details request and the
     * first-page review request.
     */
    private String mCreateTime;
    /**
     * Null until the details request succeeds with status "1" and a non-null info. initReviews
     * does nothing while it is null, and initDatas2View and the like and call handlers read it.
     */
    private EasyInfoInformationDetailsBean.InfoBean informationBean;
    /**
     * Null until the first successful review page. While it is null, review-list failures switch
     * the status view to error; once it is set, failures leave the shown content in place.
     */
    private BaseQuickAdapter<EasyInfoReviewListBean.DataBean, BaseViewHolder> reViewBaseQuickAdapter;
    private CircleImageView easyinfoItemInformationImgUsericon;
    private TextView easyinfoItemInformationTvUsername;
    private TextView easyinfoItemInformationTvTopflag;
    private TextView easyinfoItemInformationTvClassflag;
    private ImageView easyinfoItemInformationImgCallphone;
    private TextView easyinfoItemInformationTvTitle;
    private EasyInfoSeeMoreView easyinfoItemInformationEsmv;
    private EasyInfoGridPhotoView easyinfoItemInformationGpv;
    private TextView easyinfoItemInformationAddr;
    private TextView easyinfoItemInformationTvTime;
    private TextView easyinfoItemInformationTvSeecount;
    private ImageView easyinfoItemInformationImgKeep;
    private View mHeaderView;
    /**
     * Non-empty image URLs of the item, in slot order. The grid view and its click handler share
     * this list, so a clicked position indexes the same list that is passed to the photo screen.
     */
    private ArrayList<String> mImageDatas;
    private EasyInfoReviewFooterView easyInfoReviewFooterView;
    /**
     * Sent as the same count argument with every review-list request, for the first page and for
     * later pages.
     */
    private String mSize = "10";
    /**
     * Created on first use by getTime and reused for every later format.
     */
    private SimpleDateFormat simpleDateFormat;
    private MultipleStatusView multipleStatusView;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_informationdetails;
    }

    @Override
    public void initView() {
        easyinfoActivityInformationdetailsRv = (RecyclerView) findViewById(R.id.easyinfo_activity_informationdetails_rv);
        easyinfoActivityInformationdetailsEtReview = (EditText) findViewById(R.id.easyinfo_activity_informationdetails_et_review);
        easyinfoActivityInformationdetailsImgReview = (ImageView) findViewById(R.id.easyinfo_activity_informationdetails_img_review);
        easyinfoActivityInformationdetailsSwf = (SwipeRefreshLayout) findViewById(R.id.easyinfo_activity_informationdetails_swf);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        // The loading state stays until a details or review callback calls showContent or
        // showError.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts the whole chain from the details request, because reviews are
                // only requested after the details succeed.
                multipleStatusView.showLoading();
                initDetails();
            }
        });
    }

    @Override
    public void initData() {
        setCurrentTitle(getResources().getString(R.string.easyinfo_informationitemdetails_title));
        // Null if the launching intent has no createTime extra; it is still passed on to the
        // requests.
        mCreateTime = getIntent().getStringExtra("createTime");
        LogUtils.eTag("详情", "创建时间" + mCreateTime);
        initDetails();
    }

    private void initDetails() {
        EasyInfoApiActions.getInformationDetails(this, EasyInfoDatasUtil.getToken(), mCreateTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("详情", responseInfo.result);
                EasyInfoInformationDetailsBean easyInfoInformationDetailsBean = GsonFactory.createStringArrayGson().fromJson(responseInfo.result, EasyInfoInformationDetailsBean.class);
                // Only status "1" with a non-null info continues to the reviews. Any other status,
                // a null info or a network failure ends in the error view, and informationBean
                // keeps its previous value.
                if ("1".equals(easyInfoInformationDetailsBean.getStatus())) {
                    if (easyInfoInformationDetailsBean.getInfo() == null) {
                        multipleStatusView.showError();
                        return;
                    }
                    informationBean = easyInfoInformationDetailsBean.getInfo();
                    initReviews();
                } else {
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                multipleStatusView.showError();
            }
        });
    }


    private void initReviews() {
        // Keeps pull-to-refresh and post-review reloads from requesting reviews before the item's
        // details are known.
        if (informationBean != null) {
            // An empty string goes where loadMoreReviews passes the last loaded review's
            // createTime, so this request carries no position. Its result, via initAdapter,
            // replaces any reviews already shown.
            EasyInfoApiActions.getReviewList(this, EasyInfoDatasUtil.getToken(), mCreateTime, "", mSize, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Ends the pull-to-refresh spinner whatever the outcome; the failure callback
                    // does the same.
                    stopRefresh();
                    EasyInfoReviewListBean listBean = new Gson().fromJson(responseInfo.result, EasyInfoReviewListBean.class);
                    if ("1".equals(listBean.getStatus())) {
                        // A null list after status "1" counts as an error only before content
                        // exists; once the adapter is built, the old reviews stay.
                        if (listBean.getData() == null) {
                            if (reViewBaseQuickAdapter == null) {
                                multipleStatusView.showError();
                            }
                            return;
                        }
                        // An empty but non-null list still builds the adapter, so the header with
                        // the item appears and the footer shows its empty state.
                        initAdapter(listBean.getData());
                        multipleStatusView.showContent();
                    } else {
                        if (reViewBaseQuickAdapter == null) {
                            multipleStatusView.showError();
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    stopRefresh();
                    if (reViewBaseQuickAdapter == null) {
                        multipleStatusView.showError();
                    }
                }
            });
        }
    }

    private void loadMoreReviews() {
        List<EasyInfoReviewListBean.DataBean> data = reViewBaseQuickAdapter.getData();
        // The last loaded review's createTime is sent as the position for the next page.
        EasyInfoReviewListBean.DataBean dataBean = data.get(data.size() - 1);
        // Uses the item's createTim from the details response as the item key, rather than
        // mCreateTime.
        EasyInfoApiActions.getReviewList(this, EasyInfoDatasUtil.getToken(), informationBean.getCreateTim(), dataBean.getCreateTime(), mSize, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                stopRefresh();
                EasyInfoReviewListBean listBean = new Gson().fromJson(responseInfo.result, EasyInfoReviewListBean.class);
                if ("1".equals(listBean.getStatus())) {
                    // A non-empty page is appended and an empty page calls loadMoreEnd. A null
                    // list, a status other than "1" or a network failure calls loadMoreFail, which
                    // puts the adapter's load-more view into its failed state.
                    if (listBean.getData() != null) {
                        if (listBean.getData().size() > 0) {
                            reViewBaseQuickAdapter.addData(listBean.getData());
                            reViewBaseQuickAdapter.notifyDataSetChanged();
                            reViewBaseQuickAdapter.loadMoreComplete();
                        } else {
                            reViewBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        reViewBaseQuickAdapter.loadMoreFail();
                    }
                } else {
                    reViewBaseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
                reViewBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    private void stopRefresh() {
        // Called from every review callback because a pull-to-refresh may be in progress; the
        // spinner is only switched off when it is showing.
        if (easyinfoActivityInformationdetailsSwf.isRefreshing()) {
            easyinfoActivityInformationdetailsSwf.setRefreshing(false);
        }
    }

    /**
     * The first call builds the adapter, header, footer and load-more hookup and attaches them to
     * the RecyclerView. Every later call only swaps in the new list and updates the footer's empty
     * flag, so the header and footer are created once.
     */
    private void initAdapter(List<EasyInfoReviewListBean.DataBean> data) {
        if (reViewBaseQuickAdapter == null) {
            reViewBaseQuickAdapter = new BaseQuickAdapter<EasyInfoReviewListBean.DataBean, BaseViewHolder>(R.layout.easyinfo_item_review, data) {
                @Override
                protected void convert(BaseViewHolder helper, EasyInfoReviewListBean.DataBean item) {
                    CircleImageView easyinfo_item_review_cimg = helper.getView(R.id.easyinfo_item_review_cimg);
                    String signPhoto = item.getSignPhoto();
                    // If the avatar fails to load, the default head drawable is shown.
                    Glide.with(EasyInfoInformationDetailsActivity.this).load(signPhoto).error(R.drawable.easyinfo_bg_head).into(easyinfo_item_review_cimg);
                    // Shows the nickname only when isNick is "1"; any other value, including null,
                    // shows the plain name.
                    if ("1".equals(item.getIsNick())) {
                        helper.setText(R.id.easyinfo_item_review_tv_username, item.getNickName());
                    } else {
                        helper.setText(R.id.easyinfo_item_review_tv_username, item.getName());
                    }
                    // getTime returns an empty string when createTime is not a number.
                    helper.setText(R.id.easyinfo_item_review_tv_time, getTime(item.getCreateTime()));
                    helper.setText(R.id.easyinfo_item_review_tv_content, item.getComment());
                }
            };
            // The header must be inflated and filled before addHeaderView. Filling it reads
            // informationBean, which initReviews only reaches when that field is non-null.
            mHeaderView = View.inflate(this, R.layout.easyinfo_view_informationdetailsheader, null);
            initHeaderViewDatas();
            reViewBaseQuickAdapter.addHeaderView(mHeaderView);
            // Passing the RecyclerView lets the adapter call loadMoreReviews when the list is
            // scrolled to its end.
            reViewBaseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreReviews();
                }
            }, easyinfoActivityInformationdetailsRv);
            easyInfoReviewFooterView = new EasyInfoReviewFooterView(this);
            // The footer's empty flag comes from this first page; the else branch updates it on
            // every reload.
            easyInfoReviewFooterView.isEmpty(data.isEmpty());
            reViewBaseQuickAdapter.addFooterView(easyInfoReviewFooterView);
            // Requested once, only when the footer is first created; later reloads keep whatever
            // data the footer already received.
            initMZData();
            easyinfoActivityInformationdetailsRv.setLayoutManager(new LinearLayoutManager(this));
            easyinfoActivityInformationdetailsRv.setAdapter(reViewBaseQuickAdapter);
        } else {
            reViewBaseQuickAdapter.setNewData(data);
            reViewBaseQuickAdapter.notifyDataSetChanged();
            easyInfoReviewFooterView.isEmpty(data.isEmpty());
        }
    }

    private void initMZData() {
        // The fixed argument is passed as is. Only the first element of a non-empty data list
        // reaches the footer, and a failure or any other status leaves the footer without it.
        EasyInfoApiActions.getMZ(this, "-51", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoMZBean mzBean = new Gson().fromJson(responseInfo.result, EasyInfoMZBean.class);
                if ("1".equals(mzBean.getStatus())) {
                    if (mzBean.getData() != null) {
                        if (mzBean.getData().size() > 0) {
                            easyInfoReviewFooterView.setMZData(mzBean.getData().get(0));
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    private void initHeaderViewDatas() {
        if (mHeaderView != null) {
            easyinfoItemInformationImgUsericon = (CircleImageView) mHeaderView.findViewById(R.id.easyinfo_item_information_img_usericon);
            easyinfoItemInformationTvUsername = (TextView) mHeaderView.findViewById(R.id.easyinfo_item_information_tv_username);
            easyinfoItemInformationTvTopflag = (TextView) mHeaderView.findViewById(R.id.easyinfo_item_information_tv_topflag);
            easyinfoItemInformationTvClassflag = (TextView) mHeaderView.findViewById(R.id.easyinfo_item_information_tv_classflag);
            easyinfoItemInformationImgCallphone = (ImageView) mHeaderView.findViewById(R.id.easyinfo_item_information_img_callphone);
            easyinfoItemInformationTvTitle = (TextView) mHeaderView.findViewById(R.id.easyinfo_item_information_tv_title);
            easyinfoItemInformationEsmv = (EasyInfoSeeMoreView) mHeaderView.findViewById(R.id.easyinfo_item_information_esmv);
            easyinfoItemInformationGpv = (EasyInfoGridPhotoView) mHeaderView.findViewById(R.id.easyinfo_item_information_gpv);
            easyinfoItemInformationAddr = (TextView) mHeaderView.findViewById(R.id.easyinfo_item_information_addr);
            easyinfoItemInformationTvTime = (TextView) mHeaderView.findViewById(R.id.easyinfo_item_information_tv_time);
            easyinfoItemInformationTvSeecount = (TextView) mHeaderView.findViewById(R.id.easyinfo_item_information_tv_seecount);
            easyinfoItemInformationImgKeep = (ImageView) mHeaderView.findViewById(R.id.easyinfo_item_information_img_keep);
            initDatas2View();
        }
    }

    private void initDatas2View() {
        Glide.with(this)
                .load(informationBean.getSignPhoto())
                .error(R.drawable.easyinfo_bg_head)
                .into(easyinfoItemInformationImgUsericon);
        String user_name = informationBean.getName();
        // An empty or null name sets an empty string.
        if (!TextUtils.isEmpty(user_name)) {
            easyinfoItemInformationTvUsername.setText(user_name);
        } else {
            easyinfoItemInformationTvUsername.setText("");
        }
        // The top flag is visible only when isSticky is "1"; any other value hides it without
        // keeping space.
        if ("1".equals(informationBean.getIsSticky())) {
            easyinfoItemInformationTvTopflag.setVisibility(View.VISIBLE);
        } else {
            easyinfoItemInformationTvTopflag.setVisibility(View.GONE);
        }
        // The two type names are joined with a hyphen. Through string concatenation, a null part
        // appears as the text null.
        easyinfoItemInformationTvClassflag.setText(informationBean.getTop_type_name() + "-" + informationBean.getType_name());
        String title = informationBean.getTitle();
        // An empty or null title hides the title view, so it takes no space.
        if (TextUtils.isEmpty(title)) {
            easyinfoItemInformationTvTitle.setVisibility(View.GONE);
        } else {
            easyinfoItemInformationTvTitle.setVisibility(View.VISIBLE);
            easyinfoItemInformationTvTitle.setText(title);
        }
        easyinfoItemInformationEsmv.setText(informationBean.getContent());
        // The list is kept in mImageDatas so the grid click handler opens the photo screen on
        // exactly these URLs.
        mImageDatas = getImageDatas(informationBean);
        easyinfoItemInformationGpv.setDatas(mImageDatas);
        easyinfoItemInformationAddr.setText(informationBean.getAddress());
        easyinfoItemInformationTvSeecount.setText(informationBean.getBrowseCounts());
        // Uses the same formatting as the review times, so a non-numeric value leaves the time
        // empty.
        easyinfoItemInformationTvTime.setText(getTime(informationBean.getCreateTim()));
        String isLike = informationBean.getIsLike();
        // The post's isLike field is expected to be "1" or "0"; a missing one counts as not liked.
        easyinfoItemInformationImgKeep.setSelected("1".equals(isLike));
        easyinfoItemInformationImgCallphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is read at click time, so an empty or null phone makes the tap do
                // nothing. Otherwise ACTION_DIAL opens the dialer with the number filled in,
                // without placing the call.
                if (!TextUtils.isEmpty(informationBean.getPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + informationBean.getPhone()));
                    startActivity(intent);
                }
            }
        });
        easyinfoItemInformationImgKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (informationBean != null) {
                    // The current isLike decides the direction. like and cancleLike update it only
                    // on success, so after a failed request the next tap tries the same action
                    // again.
                    if ("1".equals(informationBean.getIsLike())) {
                        cancleLike();
                    } else {
                        like();
                    }
                }
            }
        });
        easyinfoItemInformationGpv.setOnItemClickListener(new EasyInfoGridPhotoView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores taps when the item has no images.
                if (mImageDatas == null || mImageDatas.size() <= 0) {
                    return;
                }
                // position is the index in mImageDatas and is passed as the current-item extra
                // alongside the full list.
                Intent intent = getStartIntent(EasyInfoPhotoActivity.class);
                intent.putStringArrayListExtra(EasyInfoPhotoActivity.PHOTODATAS, mImageDatas);
                intent.putExtra(EasyInfoPhotoActivity.PHOTODCURRENTITEM, position);
                startActivity(intent);
            }
        });
    }

    private void like() {
        // Sends the item's createTim and the poster's username. On status "1" both the icon and
        // the local isLike flag become liked; otherwise only a toast is shown.
        EasyInfoApiActions.likeInformation(this, EasyInfoDatasUtil.getToken(), informationBean.getCreateTim(), informationBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("喜欢数据", responseInfo.result);
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(likeBean.getStatus())) {
                    ToastUtils.showShort("收藏成功");
                    easyinfoItemInformationImgKeep.setSelected(true);
                    informationBean.setIsLike("1");
                } else {
                    ToastUtils.showShort("收藏失败,请重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort("收藏失败,请重试");
            }
        });
    }

    private void cancleLike() {
        // Mirrors like: on status "1" the icon is deselected and isLike is set to "0", and any
        // other outcome only shows a toast.
        EasyInfoApiActions.cancleLikeInformation(this, EasyInfoDatasUtil.getToken(), informationBean.getCreateTim(), informationBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(likeBean.getStatus())) {
                    ToastUtils.showShort("取消收藏");
                    easyinfoItemInformationImgKeep.setSelected(false);
                    informationBean.setIsLike("0");
                } else {
                    ToastUtils.showShort("取消收藏失败,请重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort("取消收藏失败,请重试");
            }
        });
    }

    /**
     * Checks the nine image slots in order and keeps only the non-empty ones, so gaps close up.
     * For example, with slots 01 and 03 set and 02 empty, the result is [url01, url03] with size
     * 2, and grid position 1 maps to slot 03.
     */
    private ArrayList<String> getImageDatas(EasyInfoInformationDetailsBean.InfoBean item) {
        ArrayList<String> imgDatas = new ArrayList<String>();
        if (!TextUtils.isEmpty(item.getImgUrl01())) {
            imgDatas.add(item.getImgUrl01());
        }
        if (!TextUtils.isEmpty(item.getImgUrl02())) {
            imgDatas.add(item.getImgUrl02());
        }
        if (!TextUtils.isEmpty(item.getImgUrl03())) {
            imgDatas.add(item.getImgUrl03());
        }
        if (!TextUtils.isEmpty(item.getImgUrl04())) {
            imgDatas.add(item.getImgUrl04());
        }
        if (!TextUtils.isEmpty(item.getImgUrl05())) {
            imgDatas.add(item.getImgUrl05());
        }
        if (!TextUtils.isEmpty(item.getImgUrl06())) {
            imgDatas.add(item.getImgUrl06());
        }
        if (!TextUtils.isEmpty(item.getImgUrl07())) {
            imgDatas.add(item.getImgUrl07());
        }
        if (!TextUtils.isEmpty(item.getImgUrl08())) {
            imgDatas.add(item.getImgUrl08());
        }
        if (!TextUtils.isEmpty(item.getImgUrl09())) {
            imgDatas.add(item.getImgUrl09());
        }
        return imgDatas;
    }

    private void review() {
        String review = EasyInfoGetTextUtil.getText(easyinfoActivityInformationdetailsEtReview);
        // Empty input stops with a toast before the item check. Text typed before the details load
        // is kept in the field but not sent.
        if (TextUtils.isEmpty(review)) {
            ToastUtils.showShort("评论内容不能为空");
            return;
        }
        if (informationBean == null) {
            return;
        }
        // Sends the review text with the item's createTim and username. The reply is parsed with
        // the like bean, since only its status is read.
        EasyInfoApiActions.informationReview(this, EasyInfoDatasUtil.getToken(), review, informationBean.getCreateTim(), informationBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(likeBean.getStatus())) {
                    ToastUtils.showShort("评论已提交");
                    // On success the input is cleared and the first review page is reloaded, which
                    // goes through initAdapter's replace branch.
                    easyinfoActivityInformationdetailsEtReview.setText("");
                    initReviews();
                } else {
                    ToastUtils.showShort("评论失败请重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort("评论失败请重试");
            }
        });
    }

    /**
     * Parses time as epoch milliseconds and formats it as month-day hour:minute in the device's
     * default time zone, with no year. Null or non-numeric input such as "abc" makes Long.valueOf
     * throw; the exception is swallowed and the result is an empty string.
     */
    private String getTime(String time) {
        String formatTime = "";
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        try {
            long timeMillis = Long.valueOf(time);
            formatTime = simpleDateFormat.format(new Date(timeMillis));
        } catch (Exception exception) {

        }
        return formatTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListener dereferences the swipe layout and the send button, so initView must have
        // assigned them by the time super.onCreate returns.
        initListener();
    }

    private void initListener() {
        easyinfoActivityInformationdetailsSwf.setOnRefreshListener(this);
        easyinfoActivityInformationdetailsImgReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                review();
            }
        });
    }

    @Override
    public void onRefresh() {
        initReviews();
    }
}
