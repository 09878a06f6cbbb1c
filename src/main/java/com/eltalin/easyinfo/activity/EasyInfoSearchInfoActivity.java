/*
 * A search screen that sends the typed keyword, the stored token and the stored region to the
 * information list API. It shows the results in a pull-to-refresh RecyclerView and appends more
 * pages as the user scrolls. Search, pull-to-refresh and retry all go through initInformationList,
 * which resets the page and either builds the adapter once or replaces its rows;
 * loadMoreInformation appends later pages. Taps on row children dial a phone number, like or
 * unlike, post a comment or open a detail screen. A successful like, unlike or comment reloads the
 * first page so the counts come from the server again.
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
import com.eltalin.easyinfo.bean.EasyInfoInformationBean;
import com.eltalin.easyinfo.bean.EasyInfoLikeBean;
import com.eltalin.easyinfo.factory.EasyInfoDialogFactory;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.utils.EasyInfoGetTextUtil;
import com.eltalin.easyinfo.utils.EasyInfoStartActivityUtil;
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
 * 描述:搜索信息页面
 */

public class EasyInfoSearchInfoActivity extends EasyInfoBaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    /**
     * Page size sent as text with every list request, both first page and load-more.
     */
    private String mSize = "10";
    /**
     * Keyword sent with every list request. It stays empty until onClick accepts a non-empty
     * search, and refresh, retry and load-more all reuse the last accepted keyword.
     */
    private String searchWords = "";
    /**
     * One-based number of the last requested page; initInformationList sets it back to 1 and
     * loadMoreInformation advances it.
     */
    private int page = 1;

    private SwipeRefreshLayout contentView;
    private RecyclerView easyinfoActivitySearchinfoRv;
    /**
     * Stays null until the first successful non-empty first-page response, so no row click or
     * load-more listener exists before then.
     */
    private BaseQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Built on first use in getTime and reused for every row after that.
     */
    private SimpleDateFormat simpleDateFormat;
    private TextView easyinfoActivitySearchinfoTvBack;
    private EditText easyinfoActivitySearchinfoEtSearch;
    private TextView easyinfoActivitySearchinfoTvSearch;
    /**
     * Wraps the list and switches between its content, loading, empty and error views around each
     * first-page request.
     */
    private MultipleStatusView multipleStatusView;

    @Override
    protected boolean isHaveTitle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_searchinfo;
    }

    @Override
    public void initView() {
        easyinfoActivitySearchinfoTvBack = findViewById(R.id.easyinfo_activity_searchinfo_tv_back);
        easyinfoActivitySearchinfoEtSearch = findViewById(R.id.easyinfo_activity_searchinfo_et_search);
        easyinfoActivitySearchinfoTvSearch = findViewById(R.id.easyinfo_activity_searchinfo_tv_search);
        multipleStatusView = findViewById(R.id.multipleStatusView);
        contentView = findViewById(R.id.content_view);
        easyinfoActivitySearchinfoRv = findViewById(R.id.easyinfo_activity_searchinfo_rv);
        easyinfoActivitySearchinfoRv.setLayoutManager(new LinearLayoutManager(this));
        contentView.setOnRefreshListener(this);
        // Starts in the content state with an empty list, because no request runs until the user
        // searches or pulls to refresh.
        multipleStatusView.showContent();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the loading view, then requests page 1 again with the current
                // keyword.
                multipleStatusView.showLoading();
                initInformationList();
            }
        });
        easyinfoActivitySearchinfoTvSearch.setOnClickListener(this);
        easyinfoActivitySearchinfoTvBack.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Requests page 1 for searchWords. Where loadMoreInformation passes the last row's create
     * time, this call passes "0". It succeeds only when status is "1" and data is non-null: an
     * empty list shows the empty view, and a non-empty one fills the adapter. Any other status
     * shows the server's error text, if there is one, plus the error view. A network failure shows
     * the error view.
     */
    private void initInformationList() {
        // Every search, refresh, retry and like reload starts paging over from the first page.
        page = 1;
        EasyInfoApiActions.getInformationListWithParams(this, EasyInfoDatasUtil.getToken(), "", EasyInfoDatasUtil.getProvince(), EasyInfoDatasUtil.getCity(), EasyInfoDatasUtil.getContry(), "1", "0", mSize, searchWords, "", page+"", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("便民信息信息列表",responseInfo.result);
                // The spinner is stopped before the JSON is parsed, so it is already off if
                // parsing throws.
                stopRefresh();
                EasyInfoInformationBean bean = new Gson().fromJson(responseInfo.result,EasyInfoInformationBean.class);
                if ("1".equals(bean.getStatus())&&bean.getData()!=null){
                    if (bean.getData().size()<=0){
                        multipleStatusView.showEmpty();
                    }else {
                        initAdapter(bean.getData());
                        multipleStatusView.showContent();
                    }
                }else {
                    if (!TextUtils.isEmpty(bean.getError())){
                        ToastUtils.showShort(bean.getError());
                    }
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
                multipleStatusView.showError();
            }
        });
    }

    /**
     * On the first call this creates the adapter with the given rows, installs the row-click,
     * child-click and load-more listeners, and attaches it to the RecyclerView. Later calls only
     * swap in the new rows, so the listeners are installed once and keep reading the adapter's
     * current data by position.
     */
    private void initAdapter(List<EasyInfoInformationBean.DataBean> datas) {
        if (baseQuickAdapter==null){
            baseQuickAdapter = new BaseQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder>(R.layout.easyinfo_item_information,datas) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, EasyInfoInformationBean.DataBean item) {
                    // Binds one row. Each optional view is set in both its shown and its hidden
                    // branch, because a recycled row would otherwise keep the previous row's text
                    // or visibility.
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
                    // Registering these ids sends taps on them to the OnItemChildClickListener
                    // below instead of the row click.
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_img_callphone);
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_img_keep);
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_img_msg);
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_gpv);

                    CircleImageView imgUserIcon = baseViewHolder.getView(R.id.easyinfo_item_information_img_usericon);
                    // If the avatar fails to load, the default head drawable is shown.
                    Glide.with(mContext).load(item.getSignPhoto()).error(R.drawable.easyinfo_bg_head).into(imgUserIcon);

                    String user_name = item.getName();
                    if (!TextUtils.isEmpty(user_name)){
                        tvUserName.setText(user_name);
                    }else {
                        // Writing empty text clears a name left over from a recycled row.
                        tvUserName.setText("");
                    }

                    if ("1".equals(item.getIsSticky())){
                        tvTopFlag.setVisibility(View.VISIBLE);
                    }else {
                        tvTopFlag.setVisibility(View.GONE);
                    }

                    // Category label: when both names are present it is "top-sub", so "A" and "B"
                    // give "A-B"; otherwise it shows whichever name is non-empty, and it is hidden
                    // when both are empty.
                    if (!TextUtils.isEmpty(item.getTop_type_name())&&!TextUtils.isEmpty(item.getType_name())){
                        tvClassFlag.setText(item.getTop_type_name()+"-"+item.getType_name());
                        tvClassFlag.setVisibility(View.VISIBLE);
                    }else if (TextUtils.isEmpty(item.getTop_type_name())&&!TextUtils.isEmpty(item.getType_name())){
                        tvClassFlag.setText(item.getType_name());
                        tvClassFlag.setVisibility(View.VISIBLE);
                    }else if (!TextUtils.isEmpty(item.getTop_type_name())&&TextUtils.isEmpty(item.getType_name())){
                        tvClassFlag.setText(item.getTop_type_name());
                        tvClassFlag.setVisibility(View.VISIBLE);
                    }else if (TextUtils.isEmpty(item.getTop_type_name())&&TextUtils.isEmpty(item.getType_name())){
                        tvClassFlag.setVisibility(View.GONE);
                    }
                    String title = item.getTitle();
                    if (!TextUtils.isEmpty(title)){
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(title);
                    }else {
                        tvTitle.setVisibility(View.GONE);
                    }
                    seeMoreView.setText(item.getContent());
                    // URLs are taken in order 01 to 09 and empty ones are skipped, so the grid
                    // position passed to the photo viewer indexes this compacted list.
                    ArrayList<String> imageDatas = getImageDatas(item);
                    easyInfoGridPhotoView.setDatas(imageDatas);
                    // A tap on a single image opens the photo viewer at that image's index. The
                    // grid is also registered as a clickable child, and that handler opens the
                    // detail screen instead.
                    easyInfoGridPhotoView.setOnItemClickListener(new EasyInfoGridPhotoView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (imageDatas!=null&&imageDatas.size()>0){
                                Intent startIntent = getStartIntent(EasyInfoPhotoActivity.class);
                                startIntent.putStringArrayListExtra(EasyInfoPhotoActivity.PHOTODATAS,imageDatas);
                                startIntent.putExtra(EasyInfoPhotoActivity.PHOTODCURRENTITEM,position);
                                startActivity(startIntent);
                            }
                        }
                    });
                    baseViewHolder.setText(R.id.easyinfo_item_information_addr,item.getAddress());
                    // The browse count is shown as received and, unlike the like and comment
                    // counts, is not defaulted to "0".
                    tvSeeCount.setText(item.getBrowseCounts());
                    // The create time is read as epoch milliseconds; text that does not parse
                    // shows as an empty string.
                    tvTime.setText(getTime(item.getCreateTim()));
                    String isLike = item.getIsLike();
                    // The keep icon is selected when isLike is "1"; the child-click handler reads
                    // the same field to choose between like and cancel.
                    imgKeep.setSelected("1".equals(isLike));
                    String likeCount = item.getLikeCount();
                    String comtCounts = item.getComtCounts();
                    // Empty like and comment counts are shown as "0".
                    if (TextUtils.isEmpty(likeCount)){
                        likeCount = "0";
                    }
                    if (TextUtils.isEmpty(comtCounts)){
                        comtCounts = "0";
                    }
                    baseViewHolder.setText(R.id.easyinfo_item_information_tv_likecount,likeCount);
                    baseViewHolder.setText(R.id.easyinfo_item_information_tv_plcount,comtCounts);
                }
            };
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
                    // Position i indexes the adapter's current data, which is whatever setNewData
                    // or addData last put there.
                    EasyInfoInformationBean.DataBean dataBean = data.get(i);
                    EasyInfoStartActivityUtil.gotoIndoDetails(mContext,dataBean);
                }
            });
            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
                    EasyInfoInformationBean.DataBean dataBean = data.get(i);
                    if (view.getId()==R.id.easyinfo_item_information_img_callphone){
                        if (!TextUtils.isEmpty(dataBean.getPhone())){
                            // ACTION_DIAL only opens the dialer with the number filled in. The tap
                            // does nothing when the row has no phone.
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getPhone()));
                            startActivity(dialIntent);
                        }
                    }else if (view.getId()==R.id.easyinfo_item_information_img_keep){
                        String isLike = dataBean.getIsLike();
                        // The keep icon is passed along so the request callback can change its
                        // selected state when the server confirms.
                        ImageView imgKeep = (ImageView) view;
                        if ("1".equals(isLike)){
                            cancleLike(dataBean,imgKeep);
                        }else {
                            like(dataBean,imgKeep);
                        }
                    }else if (view.getId()==R.id.easyinfo_item_information_img_msg){
                        // The dialog is handed to review, which closes it only after a successful
                        // post.
                        EasyInfoDialogFactory.showReviewDialog(EasyInfoSearchInfoActivity.this, new EasyInfoDialogFactory.ReviewSendListener() {
                            @Override
                            public void onReviewSend(Dialog dialog, String words) {
                                review(dialog,dataBean,words);
                            }
                        });
                    }else if (view.getId()==R.id.easyinfo_item_information_gpv){
                        // The row's create time is the only extra sent to the detail screen. The
                        // like, unlike and comment requests also identify the row by this value.
                        Intent startIntent = getStartIntent(EasyInfoInformationDetailsActivity.class);
                        startIntent.putExtra("createTime",dataBean.getCreateTim());
                        startActivity(startIntent);
                    }
                }
            });
            // Bound to the RecyclerView so that scrolling to the end calls loadMoreInformation.
            baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreInformation();
                }
            },easyinfoActivitySearchinfoRv);
            easyinfoActivitySearchinfoRv.setAdapter(baseQuickAdapter);
        }else {
            // Replaces every row with the new first page; anything appended by load-more is
            // dropped.
            baseQuickAdapter.setNewData(datas);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the token, the row's create time and the author's username. When status is "1", the
     * icon and the bean are marked as liked and page 1 is reloaded, which replaces all rows and
     * drops pages loaded by scrolling. Any other status, or a network failure, only shows a toast,
     * and the icon is not changed.
     */
    private void like(EasyInfoInformationBean.DataBean dataBean, ImageView imgKeep) {
        EasyInfoApiActions.likeInformation(this, EasyInfoDatasUtil.getToken(), dataBean.getCreateTim(), dataBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("喜欢数据",responseInfo.result);
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result,EasyInfoLikeBean.class);
                String status = likeBean.getStatus();
                if ("1".equals(status)){
                    ToastUtils.showShort("收藏成功");
                    imgKeep.setSelected(true);
                    dataBean.setIsLike("1");
                    initInformationList();
                }else {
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
     * The reverse of like: the same key fields go to the cancel endpoint. On status "1" the icon
     * and the bean are cleared and page 1 is reloaded; otherwise only a toast is shown.
     */
    private void cancleLike(EasyInfoInformationBean.DataBean dataBean, ImageView imgKeep) {
        EasyInfoApiActions.cancleLikeInformation(this, EasyInfoDatasUtil.getToken(), dataBean.getCreateTim(), dataBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result,EasyInfoLikeBean.class);
                String status = likeBean.getStatus();
                if ("1".equals(status)){
                    ToastUtils.showShort("取消收藏");
                    imgKeep.setSelected(false);
                    dataBean.setIsLike("0");
                    initInformationList();
                }else {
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
     * Posts the comment text with the row's create time and username. The reply is parsed with the
     * like bean because only its status is read. On failure the dialog stays open, so the typed
     * text remains for another try. On success the dialog closes and page 1 is reloaded to refresh
     * the comment counts.
     */
    private void review(Dialog dialog, EasyInfoInformationBean.DataBean dataBean, String words) {
        EasyInfoApiActions.informationReview(this, EasyInfoDatasUtil.getToken(), words, dataBean.getCreateTim(), dataBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean reviewBean = new Gson().fromJson(responseInfo.result,EasyInfoLikeBean.class);
                String status =reviewBean.getStatus();
                if ("1".equals(status)){
                    dialog.dismiss();
                    ToastUtils.showShort("评论已提交");
                    initInformationList();
                }else {
                    ToastUtils.showShort("评论失败请重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort("评论失败请重试");
            }
        });
    }

    private void loadMoreInformation() {
        // The page number is incremented before the request and rolled back on failure, so a
        // retry after loadMoreFail asks for the same page again.
        page++;
        // The list has at least one row here: the adapter is only created or refreshed with a
        // non-empty list, and load-more only appends.
        List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
        // The last row's create time goes out with the page number. For example, if rows end at
        // create time T after page 1, the next request carries T and page "2".
        String lastCreateTime = data.get(data.size() - 1).getCreateTim();
        EasyInfoApiActions.getInformationListWithParams(this, EasyInfoDatasUtil.getToken(), "", EasyInfoDatasUtil.getProvince(), EasyInfoDatasUtil.getCity(), EasyInfoDatasUtil.getContry(), "1", lastCreateTime, mSize, searchWords, "", page + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoInformationBean bean = new Gson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                List<EasyInfoInformationBean.DataBean> infoList = bean.getData();
                if ("1".equals(bean.getStatus()) && (infoList != null)) {
                    // An empty page marks the list as fully loaded, and page keeps its advanced
                    // value.
                    if (infoList.size() == 0) {
                        baseQuickAdapter.loadMoreEnd();
                    } else {
                        // New rows are appended after the existing ones, and the footer returns to
                        // its idle state.
                        baseQuickAdapter.addData(infoList);
                        baseQuickAdapter.notifyDataSetChanged();
                        baseQuickAdapter.loadMoreComplete();
                    }
                } else {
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
     * Gathers up to nine image URLs in slot order, leaving out null or empty slots; the result is
     * never null and is empty when no slot is set.
     */
    private ArrayList<String> getImageDatas(EasyInfoInformationBean.DataBean item) {
        ArrayList<String> imgDatas = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getImgUrl01())){
            imgDatas.add(item.getImgUrl01());
        }
        if (!TextUtils.isEmpty(item.getImgUrl02())){
            imgDatas.add(item.getImgUrl02());
        }
        if (!TextUtils.isEmpty(item.getImgUrl03())){
            imgDatas.add(item.getImgUrl03());
        }
        if (!TextUtils.isEmpty(item.getImgUrl04())){
            imgDatas.add(item.getImgUrl04());
        }
        if (!TextUtils.isEmpty(item.getImgUrl05())){
            imgDatas.add(item.getImgUrl05());
        }
        if (!TextUtils.isEmpty(item.getImgUrl06())){
            imgDatas.add(item.getImgUrl06());
        }
        if (!TextUtils.isEmpty(item.getImgUrl07())){
            imgDatas.add(item.getImgUrl07());
        }
        if (!TextUtils.isEmpty(item.getImgUrl08())){
            imgDatas.add(item.getImgUrl08());
        }
        if (!TextUtils.isEmpty(item.getImgUrl09())){
            imgDatas.add(item.getImgUrl09());
        }
        return imgDatas;
    }

    /**
     * Formats epoch milliseconds as month-day hour:minute in the default time zone. A null or
     * non-numeric value throws inside the try, and the method then returns an empty string.
     */
    private String getTime(String time) {
        String formatTime = "";
        if (simpleDateFormat==null){
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        try {
            formatTime = simpleDateFormat.format(new Date(Long.valueOf(time)));
        } catch (Exception e) {
        }
        return formatTime;
    }

    private void stopRefresh() {
        // Only turns the spinner off when it is running, because a first-page request can also
        // start from search or retry without a pull.
        if (contentView.isRefreshing()){
            contentView.setRefreshing(false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh requests page 1 for the current keyword, which is still empty if no
        // search has been accepted yet.
        initInformationList();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==R.id.easyinfo_activity_searchinfo_tv_back){
            onBackPressed();
        }else if (id==R.id.easyinfo_activity_searchinfo_tv_search){
            String words = EasyInfoGetTextUtil.getText(easyinfoActivitySearchinfoEtSearch);
            if (TextUtils.isEmpty(words)){
                ToastUtils.showShort("搜索关键词不能为空");
            }else {
                searchWords = words;
                multipleStatusView.showLoading();
                initInformationList();
            }
        }
    }
}
