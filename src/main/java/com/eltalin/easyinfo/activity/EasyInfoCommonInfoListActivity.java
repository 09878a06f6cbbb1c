/*
 * Shows a paged, pull-to-refresh list of information posts for the category id passed in the
 * launching intent, fetched with the user's token and region. initData reads the extras, then
 * calls initInformationList, which resets to page 1 and either builds the adapter (on the first
 * non-empty result) or replaces its data. loadMoreInformation appends later pages, using the last
 * row's create time as a cursor. Like, unlike and review actions each call the server and, on
 * success, reload the list from page 1. An EventBus event with key 126 changes the sort order and
 * reloads; MultipleStatusView switches among the loading, content, empty and error states.
 */
package com.eltalin.easyinfo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoInformationBean;
import com.eltalin.easyinfo.bean.EasyInfoLikeBean;
import com.eltalin.easyinfo.factory.EasyInfoDialogFactory;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.utils.EasyInfoStartActivityUtil;
import com.eltalin.easyinfo.view.EasyInfoMeiTuanCommonListHeaderView;
import com.eltalin.easyinfo.widget.EasyInfoGridPhotoView;
import com.eltalin.easyinfo.widget.EasyInfoSeeMoreView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通用的信息列表页面
 */
public class EasyInfoCommonInfoListActivity extends EasyInfoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Category id read from the Extras.PID extra in initExtras. It is sent with every list request
     * and given to the header view, so it must be set before the first initInformationList call.
     */
    private String mTypeId;

    /**
     * Page size, sent as a string with each list request.
     */
    private String mSize = "10";
    /**
     * Null until the first successful, non-empty load builds it in initAdapter. The error handlers
     * check for null so that the error screen appears only when no list has been shown yet.
     */
    private BaseQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder> baseQuickAdapter;

    private ImageView imgBack;
    private TextView tvCategoryname;
    private LinearLayout llSearch;

    private RecyclerView easyinfoFragmentClassinformationRv;
    private SwipeRefreshLayout easyinfoFragmentClassinformationSwf;
    private EasyInfoMeiTuanCommonListHeaderView commonListHeaderView;
    private MultipleStatusView multipleStatusView;

    /**
     * Created on first use in getTime and then reused for every row.
     */
    private SimpleDateFormat simpleDateFormat;


    /**
     * Sort order sent with every list request; it is replaced by the value of a key-126 event.
     */
    private String sortType = "1";

    /**
     * Page number sent with list requests. initInformationList resets it to 1; loadMoreInformation
     * increments it before a request and decrements it on failure, so it tracks the last page
     * loaded successfully.
     */
    private int page = 1;

    @Override
    protected boolean isHaveTitle() {
        // The layout supplies its own back button and category title instead of the base class
        // title bar.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_commoninfolist;
    }

    @Override
    public void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvCategoryname = (TextView) findViewById(R.id.tv_categoryname);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        easyinfoFragmentClassinformationRv = (RecyclerView) findViewById(R.id.easyinfo_fragment_classinformation_rv);
        easyinfoFragmentClassinformationSwf = (SwipeRefreshLayout) findViewById(R.id.content_view);
        // A pull gesture calls onRefresh, which reloads from page 1.
        easyinfoFragmentClassinformationSwf.setOnRefreshListener(this);

        imgBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);

        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        // The loading state stays until the first list request answers, either in
        // initInformationList or in its failure handler.
        multipleStatusView.showLoading();

        // Retry after an error shows loading again and re-requests page 1.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                initInformationList();
            }
        });
    }

    /**
     * 事件处理
     *
     * @param commonEvent
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        // Any key other than 126 is ignored. EventBus delivers to onEventMainThread on the main
        // thread, so the list request and UI updates can start here directly.
        switch (commonEvent.getKey()) {
            case 126://排序方式变化
                // A value that fails ValidateUtil.isNotNull leaves the current sort order in place
                // and triggers no reload.
                if (ValidateUtil.isNotNull(commonEvent.getValue())) {
                    sortType = commonEvent.getValue();
                    initInformationList();
                }
                break;
        }
    }

    //初始化信息列表
    private void initInformationList() {
        // Resetting to 1 means a later load-more continues from page 2. The "0" argument sits
        // where loadMoreInformation passes the last row's create time.
        page = 1;
        EasyInfoApiActions.getInformationList(this, EasyInfoDatasUtil.getToken(), mTypeId, EasyInfoDatasUtil.getProvince(), EasyInfoDatasUtil.getCity(), EasyInfoDatasUtil.getContry(), "", "0", mSize, page + "", sortType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The refresh spinner is stopped before the status is checked, so it clears
                // whether the server accepted the request or not.
                stopRefresh();
                LogUtils.eTag("便民信息信息列表", responseInfo.result);
                EasyInfoInformationBean informationBean = new Gson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                // Status "1" marks success. A successful but empty list shows the empty state
                // instead of building or replacing the adapter.
                if ("1".equals(informationBean.getStatus()) && informationBean.getData() != null) {
                    if (informationBean.getData().size() > 0) {
                        initAdapter(informationBean.getData());
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showEmpty();
                    }
                } else {
                    if (!TextUtils.isEmpty(informationBean.getError())) {
                        ToastUtils.showShort(informationBean.getError());
                    }
                    // When a list is already on screen, a rejected refresh keeps the old rows and
                    // only shows the server's error text, if any.
                    if (baseQuickAdapter == null) {
                        multipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
                // On a network failure, rows already shown stay visible; the error view appears
                // only when nothing has loaded yet.
                if (baseQuickAdapter == null) {
                    multipleStatusView.showError();
                }
            }
        });
    }

    //初始化adapter
    private void initAdapter(final List<EasyInfoInformationBean.DataBean> datas) {
        // The first call wires up the header, the listeners and the layout manager. Later calls
        // only swap the data, so these listeners are attached once for the activity's lifetime.
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new BaseQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder>(R.layout.easyinfo_item_meituaninformation, datas) {
                @Override
                protected void convert(final BaseViewHolder baseViewHolder, EasyInfoInformationBean.DataBean item) {
                    TextView tvUserName = baseViewHolder.getView(R.id.easyinfo_item_information_tv_username);
                    TextView tvTopFlag = baseViewHolder.getView(R.id.easyinfo_item_information_tv_topflag);
                    TextView tvClassFlag = baseViewHolder.getView(R.id.easyinfo_item_information_tv_classflag);
                    TextView tvTitle = baseViewHolder.getView(R.id.easyinfo_item_information_tv_title);
                    TextView tvTime = baseViewHolder.getView(R.id.easyinfo_item_information_tv_time);
                    TextView tvSeeCount = baseViewHolder.getView(R.id.easyinfo_item_information_tv_seecount);
                    EasyInfoSeeMoreView seeMoreView = baseViewHolder.getView(R.id.easyinfo_item_information_esmv);
                    EasyInfoGridPhotoView easyInfoGridPhotoView = baseViewHolder.getView(R.id.easyinfo_item_information_gpv);
                    ImageView imgKeep = baseViewHolder.getView(R.id.easyinfo_item_information_img_keep);
                    ImageView imgMsg = baseViewHolder.getView(R.id.easyinfo_item_information_img_msg);
                    ImageView imgCallPhone = baseViewHolder.getView(R.id.easyinfo_item_information_img_callphone);


                    // Registering these child ids routes their clicks to the
                    // OnItemChildClickListener set below, not to the row click listener.
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_img_callphone);
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_img_keep);
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_img_msg);
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_gpv);

                    CircleImageView imgUserIcon = baseViewHolder.getView(R.id.easyinfo_item_information_img_usericon);
                    // Glide shows easyinfo_bg_head when the avatar fails to load.
                    Glide.with(mContext).load(item.getSignPhoto()).error(R.drawable.easyinfo_bg_head).into(imgUserIcon);

                    String user_name = item.getName();
                    if (!TextUtils.isEmpty(user_name)) {
                        tvUserName.setText(user_name);
                    } else {
                        tvUserName.setText("");
                    }
                    // Only isSticky "1" shows the pinned flag; any other value, including null,
                    // hides it.
                    if ("1".equals(item.getIsSticky())) {
                        tvTopFlag.setVisibility(View.VISIBLE);
                    } else {
                        tvTopFlag.setVisibility(View.GONE);
                    }

                    //设置分类名称
                    if (!TextUtils.isEmpty(item.getTop_type_name()) && !TextUtils.isEmpty(item.getType_name())) {
                        tvClassFlag.setText(item.getTop_type_name() + "-" + item.getType_name());
                        tvClassFlag.setVisibility(View.VISIBLE);
                    } else if (TextUtils.isEmpty(item.getTop_type_name()) && !TextUtils.isEmpty(item.getType_name())) {
                        tvClassFlag.setText(item.getType_name());
                        tvClassFlag.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(item.getTop_type_name()) && TextUtils.isEmpty(item.getType_name())) {
                        tvClassFlag.setText(item.getTop_type_name());
                        tvClassFlag.setVisibility(View.VISIBLE);
                    } else if (TextUtils.isEmpty(item.getTop_type_name()) && TextUtils.isEmpty(item.getType_name())) {
                        tvClassFlag.setVisibility(View.GONE);
                    }

                    //设置标题
                    String title = item.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(title);
                    } else {
                        tvTitle.setVisibility(View.GONE);
                    }
                    //设置内容
                    seeMoreView.setText(item.getContent());
                    //设置信息图片
                    final ArrayList<String> imageDatas = getImageDatas(item);
                    easyInfoGridPhotoView.setDatas(imageDatas);
                    // A new listener is set on each bind so that it captures this row's image
                    // list. Tapping a photo opens EasyInfoPhotoActivity at that index with the
                    // full list.
                    easyInfoGridPhotoView.setOnItemClickListener(new EasyInfoGridPhotoView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (imageDatas != null && imageDatas.size() > 0) {
                                Intent startIntent = getStartIntent(EasyInfoPhotoActivity.class);
                                startIntent.putStringArrayListExtra(EasyInfoPhotoActivity.PHOTODATAS, imageDatas);
                                startIntent.putExtra(EasyInfoPhotoActivity.PHOTODCURRENTITEM, position);
                                startActivity(startIntent);
                            }
                        }
                    });

                    baseViewHolder.setText(R.id.easyinfo_item_information_addr, item.getAddress());
                    tvSeeCount.setText(item.getBrowseCounts());
                    // Converts the millisecond timestamp string to "MM-dd HH:mm"; getTime returns
                    // "" when it cannot parse it.
                    tvTime.setText(getTime(item.getCreateTim()));
                    String isLike = item.getIsLike();
                    // Only "1" marks the keep icon as selected; the click handler reads the same
                    // field to choose between like and unlike.
                    if ("1".equals(isLike)) {
                        imgKeep.setSelected(true);
                    } else {
                        imgKeep.setSelected(false);
                    }
                    String likeCount = item.getLikeCount();
                    String comtCounts = item.getComtCounts();
                    // Missing like or comment counts are shown as "0" instead of blank.
                    likeCount = TextUtils.isEmpty(likeCount) ? "0" : likeCount;
                    comtCounts = TextUtils.isEmpty(comtCounts) ? "0" : comtCounts;
                    baseViewHolder.setText(R.id.easyinfo_item_information_tv_likecount, likeCount);
                    baseViewHolder.setText(R.id.easyinfo_item_information_tv_plcount, comtCounts);
                }
            };
            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // The parameter shadows the field of the same name, hence the qualified
                    // access. The index i selects the bean whose action was tapped.
                    List<EasyInfoInformationBean.DataBean> data = EasyInfoCommonInfoListActivity.this.baseQuickAdapter.getData();
                    final EasyInfoInformationBean.DataBean dataBean = data.get(i);
                    if (view.getId() == R.id.easyinfo_item_information_img_callphone) {
                        if (!TextUtils.isEmpty(dataBean.getPhone())) {
                            // ACTION_DIAL opens the dialer with the number filled in but places no
                            // call; rows without a phone number ignore the tap.
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getPhone()));
                            startActivity(dialIntent);
                        }
                    } else if (view.getId() == R.id.easyinfo_item_information_img_keep) {
                        String isLike = dataBean.getIsLike();
                        ImageView imgKeep = (ImageView) view;
                        // A missing isLike in the server data counts as not liked, as in convert.
                        if ("1".equals(isLike)) {//取消赞
                            cancleLike(dataBean, imgKeep);
                        } else {//赞
                            like(dataBean, imgKeep);
                        }
                    } else if (view.getId() == R.id.easyinfo_item_information_img_msg) {
                        // The dialog stays open until review succeeds, because only review's
                        // success path dismisses it.
                        EasyInfoDialogFactory.showReviewDialog(mContext, new EasyInfoDialogFactory.ReviewSendListener() {
                            @Override
                            public void onReviewSend(Dialog dialog, String reviewMsg) {
                                review(dialog, dataBean,reviewMsg);
                            }
                        });
                    }else if (view.getId() == R.id.easyinfo_item_information_gpv) {
                        // Tapping the photo grid area as a whole opens the details screen, keyed
                        // by the post's create time.
                        Intent startIntent = getStartIntent(EasyInfoInformationDetailsActivity.class);
                        startIntent.putExtra("createTime", dataBean.getCreateTim());
                        startActivity(startIntent);
                    }
                }
            });


            //添加headerView
            commonListHeaderView = new EasyInfoMeiTuanCommonListHeaderView(this);
            commonListHeaderView.initDatas(mTypeId);
            baseQuickAdapter.addHeaderView(commonListHeaderView);
            // The adapter calls loadMoreInformation when the RecyclerView scrolls near its end.
            baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreInformation();
                }
            }, easyinfoFragmentClassinformationRv);

            // Tapping a row opens the post's details through the start-activity helper, using the
            // full bean.
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    List<EasyInfoInformationBean.DataBean> data = EasyInfoCommonInfoListActivity.this.baseQuickAdapter.getData();
                    EasyInfoInformationBean.DataBean dataBean = data.get(i);
                    EasyInfoStartActivityUtil.gotoIndoDetails(EasyInfoCommonInfoListActivity.this, dataBean);
                }
            });
            // The layout manager and adapter are attached only on this first-build path.
            easyinfoFragmentClassinformationRv.setLayoutManager(new LinearLayoutManager(this));
            easyinfoFragmentClassinformationRv.setAdapter(baseQuickAdapter);
        } else {
            // Replaces all rows with page 1; the page counter was already reset by
            // initInformationList.
            baseQuickAdapter.setNewData(datas);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 喜欢信息
     *
     * @param dataBean
     * @param imgKeep
     */
    private void like(final EasyInfoInformationBean.DataBean dataBean, final ImageView imgKeep) {
        // The server identifies the post by its create time and the author's username. On success
        // the icon and bean are updated at once, and then the list reloads from page 1, which
        // drops any extra pages loaded.
        EasyInfoApiActions.likeInformation(this, EasyInfoDatasUtil.getToken(), dataBean.getCreateTim(), dataBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("喜欢数据", responseInfo.result);
                // Only status "1" counts as success; any other status, like a network failure,
                // just shows a toast and leaves the icon unchanged.
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(likeBean.getStatus())) {
                    ToastUtils.showShort("收藏成功");
                    imgKeep.setSelected(true);
                    dataBean.setIsLike("1");
                    initInformationList();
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

    /**
     * 取消喜欢的信息
     *
     * @param dataBean
     * @param imgKeep
     */
    private void cancleLike(final EasyInfoInformationBean.DataBean dataBean, final ImageView imgKeep) {
        // Mirrors like: on success the icon is cleared, isLike becomes "0", and the list reloads
        // from page 1.
        EasyInfoApiActions.cancleLikeInformation(this, EasyInfoDatasUtil.getToken(), dataBean.getCreateTim(), dataBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(likeBean.getStatus())) {
                    ToastUtils.showShort("取消收藏");
                    imgKeep.setSelected(false);
                    dataBean.setIsLike("0");
                    initInformationList();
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
     * 发表评论
     *
     * @param dialog
     * @param dataBean
     * @param reviewMsg
     */
    private void review(final Dialog dialog, final EasyInfoInformationBean.DataBean dataBean, String reviewMsg) {
        // The same post key (create time plus username) is sent with the comment text. On failure
        // the dialog stays open so the user can resend.
        EasyInfoApiActions.informationReview(this, EasyInfoDatasUtil.getToken(), reviewMsg, dataBean.getCreateTim(), dataBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(likeBean.getStatus())) {
                    dialog.dismiss();
                    ToastUtils.showShort("评论已提交");
                    // Reloading from page 1 picks up the new comment count.
                    initInformationList();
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

    //加载更多的信息
    private void loadMoreInformation() {
        // Incremented before the request and undone on failure. For example, after a first load of
        // 10 rows, this sends page "2" together with the 10th row's create time.
        page++;
        List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
        // initAdapter is only called with a non-empty list, and loads only append, so the list
        // holds at least one row here and the index is never -1.
        String lastCreateTime = data.get(data.size() - 1).getCreateTim();
        EasyInfoApiActions.getInformationList(this, EasyInfoDatasUtil.getToken(), mTypeId, EasyInfoDatasUtil.getProvince(), EasyInfoDatasUtil.getCity(), EasyInfoDatasUtil.getContry(), "", lastCreateTime, mSize, page + "", sortType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                LogUtils.eTag("便民信息信息列表", responseInfo.result);
                EasyInfoInformationBean informationBean = new Gson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                List<EasyInfoInformationBean.DataBean> infoList = informationBean.getData();
                if ("1".equals(informationBean.getStatus()) && infoList != null) {
                    // An empty page calls loadMoreEnd, which stops further load-more requests
                    // until the list is rebuilt.
                    if (infoList.size() == 0) {
                        baseQuickAdapter.loadMoreEnd();
                    } else {
                        // New rows are appended after the existing ones; loadMoreComplete lets the
                        // adapter trigger the next page later.
                        baseQuickAdapter.addData(infoList);
                        baseQuickAdapter.notifyDataSetChanged();
                        baseQuickAdapter.loadMoreComplete();
                    }
                } else {
                    // Restores the page number so the adapter's retry asks for the same page
                    // again.
                    page--;
                    baseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                page--;
                baseQuickAdapter.loadMoreFail();
            }
        });
    }


    /**
     * Collects the nine image slots in order and skips empty ones. For example, if only slots 1
     * and 3 hold URLs, the result is a two-element list with slot 3's URL second.
     */
    private ArrayList<String> getImageDatas(EasyInfoInformationBean.DataBean item) {
        ArrayList<String> imgDatas = new ArrayList<>();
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

    /**
     * 获取时间
     *
     * @param time
     * @return
     */
    private String getTime(String time) {
        String formatTime = "";
        if (simpleDateFormat == null) {
            // The pattern has no year and uses the default locale and time zone.
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        try {
            // Long.valueOf throws NumberFormatException for null or non-numeric text; the catch
            // leaves formatTime as "", so such rows show no time.
            formatTime = simpleDateFormat.format(new Date(Long.valueOf(time)));
        } catch (Exception e) {
        }
        return formatTime;
    }


    @Override
    public void initData() {
        // The extras must be read first, because the list request sends mTypeId.
        initExtras();
        initInformationList();
    }

    /**
     * 获取初始化的一些参数
     */
    private void initExtras() {
        // If the extra is absent, mTypeId stays null and is passed as-is to the request and the
        // header.
        mTypeId = getIntent().getStringExtra(Extras.PID);
        String title = getIntent().getStringExtra(Extras.TITLE);
        // The category title from the intent, or an empty title when it is missing.
        tvCategoryname.setText(ValidateUtil.isNotNull(title) ? title : "");
    }

    /**
     * Intent extra keys that callers use when starting this activity.
     */
    public class Extras {
        public static final String PID = "parentId";
        public static final String TITLE = "title";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with dark icons, so they stay visible on the light background.
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        BarUtils.setStatusBarLightMode(this, true);
        // Registration lets onEventMainThread receive sort-order events; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void stopRefresh() {
        // Clears the spinner only if one is showing, since loads triggered by events or retry do
        // not start it.
        if (easyinfoFragmentClassinformationSwf.isRefreshing()) {
            easyinfoFragmentClassinformationSwf.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 and replaces the rows.
        initInformationList();
    }

    @Override
    public void onClick(View v) {
        // Handles only the back button, which acts like the system back, and the search bar, which
        // opens the search screen.
        int i = v.getId();
        if (i == R.id.img_back) {
            onBackPressed();
        } else if (i == R.id.ll_search) {
            EasyInfoStartActivityUtil.gotoSearchInfoActivity(this);
        }
    }
}
