/*
 * Shows the signed-in user's favourited posts in a paged, pull-to-refresh list, with a status view
 * that switches between loading, content, empty and error states. initView binds the views and a
 * retry action, and initData starts the first page load through initInformation. That same method
 * also serves pull-to-refresh, retry, a result with request code 101, and the reload after a
 * favourite is removed. The first non-empty first page creates the adapter once; later first-page
 * loads replace its rows, and scrolling to the end calls loadMoreInformation to append further
 * pages, with mPage as the page counter both paths share.
 */
package com.eltalin.easyinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.eltalin.easyinfo.bean.EasyInfoTopMoneyListBean;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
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

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * 我的收藏
 */

public class EasyInfoMineLikeActivity extends EasyInfoBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView easyinfoActivityMinenoticeRv;
    private SwipeRefreshLayout easyinfoActivityMinenoticeSwf;

    /**
     * Page size is sent as a string, so each request asks for ten rows. mPage is 1-based and goes
     * back to 1 on every first-page load.
     */
    private String mSize="10";
    private int mPage=1;
    private MultipleStatusView multipleStatusView;
    private List<EasyInfoTopMoneyListBean.DataBean> mTopMoneyDatas;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_minenotice;
    }

    @Override
    public void initView() {
        easyinfoActivityMinenoticeRv= (RecyclerView) findViewById(R.id.easyinfo_activity_minenotice_rv);
        easyinfoActivityMinenoticeSwf= (SwipeRefreshLayout) findViewById(R.id.content_view);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        // Loading is shown before any request is made. Retry shows it again and reloads from the
        // first page.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initInformation();
            }
        });
    }

    @Override
    public void initData() {
        setCurrentTitle("我的收藏");
        initInformation();
    }

    private void initInformation() {
        // Resetting to page 1 means a refresh after several load-more calls starts again from the
        // top, and the next load-more then asks for page 2.
        mPage=1;
        EasyInfoApiActions.getMineLikeInformationList(this, EasyInfoDatasUtil.getToken(), mPage + "", mSize, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The refresh spinner is stopped on both success and failure, so a pull-to-refresh
                // indicator cannot stay spinning.
                stopRefresh();
                EasyInfoInformationBean bean = new Gson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                // Only status "1" with a non-null list counts as success. An empty list shows the
                // empty state but leaves any existing adapter rows as they are.
                if ("1".equals(bean.getStatus())&&bean.getData()!=null){
                    if (bean.getData().size()>0){
                        initAdapter(bean.getData());
                        multipleStatusView.showContent();
                    }else{
                        multipleStatusView.showEmpty();
                    }
                }else{
                    // The error state replaces the screen only when no list has been built yet;
                    // once an adapter exists, a failed reload keeps the old rows visible.
                    if (baseQuickAdapter==null){
                        multipleStatusView.showError();
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
                if (baseQuickAdapter==null){
                    multipleStatusView.showError();
                }
            }
        });

    }

    /**
     * Created lazily by getTime and then reused for every row.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Built on the first non-empty result and kept afterwards; while it is null, no list has been
     * shown, which the error handling above relies on.
     */
    private BaseQuickAdapter<EasyInfoInformationBean.DataBean,BaseViewHolder> baseQuickAdapter;

    private void initAdapter(List<EasyInfoInformationBean.DataBean> data) {
        // The first call builds the adapter, wires its listeners and attaches it to the
        // RecyclerView; later calls only swap in the new first-page rows.
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new BaseQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder>(R.layout.easyinfo_item_minelike, data) {
                @Override
                protected void convert(BaseViewHolder helper, EasyInfoInformationBean.DataBean item) {
                    TextView tvUserName = helper.getView(R.id.easyinfo_item_information_tv_username);
                    TextView tvTopFlag = helper.getView(R.id.easyinfo_item_information_tv_topflag);
                    TextView tvClassFlag = helper.getView(R.id.easyinfo_item_information_tv_classflag);
                    TextView tvTitle = helper.getView(R.id.easyinfo_item_information_tv_title);
                    TextView tvTime = helper.getView(R.id.easyinfo_item_information_tv_time);
                    TextView tvSeeCount = helper.getView(R.id.easyinfo_item_information_tv_seecount);
                    TextView tvDelete = helper.getView(R.id.easyinfo_item_information_tv_delete);
                    EasyInfoSeeMoreView seeMoreView = helper.getView(R.id.easyinfo_item_information_esmv);
                    EasyInfoGridPhotoView easyInfoGridPhotoView = helper.getView(R.id.easyinfo_item_information_gpv);
                    //设置点击监听
                    helper.addOnClickListener(R.id.easyinfo_item_information_tv_delete);
                    helper.addOnClickListener(R.id.easyinfo_item_information_gpv);

                    CircleImageView imgUserIcon = helper.getView(R.id.easyinfo_item_information_img_usericon);
                    // If the avatar fails to load, the default head drawable is shown instead.
                    Glide.with(EasyInfoMineLikeActivity.this).load(item.getSignPhoto()).error(R.drawable.easyinfo_bg_head).into(imgUserIcon);

                    String user_name = item.getName();
                    // Rows are recycled, so every branch here sets visibility or text explicitly;
                    // otherwise a reused row would keep the previous item's flag or name.
                    if ("1".equals(item.getIsSticky())) {
                        tvTopFlag.setVisibility(View.VISIBLE);
                    } else {
                        tvTopFlag.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(user_name)) {
                        tvUserName.setText(user_name);
                    } else {
                        tvUserName.setText("");
                    }
                    // The category label joins both names with a dash, e.g. top "A" and type "B"
                    // give "A-B". When only one name is present it is shown alone, and when
                    // neither is present the label is hidden.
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
                    String title = item.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        tvTitle.setVisibility(View.GONE);
                    } else {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(title);
                    }
                    seeMoreView.setText(item.getContent());
                    // Declared final so the grid's click listener can capture it. The listener is
                    // set again on each bind, replacing the one left on a recycled view.
                    final ArrayList<String> imageDatas = getImageDatas(item);
                    easyInfoGridPhotoView.setDatas(imageDatas);
                    easyInfoGridPhotoView.setOnItemClickListener(new EasyInfoGridPhotoView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Opens the photo viewer with the whole URL list, starting at the
                            // tapped image's index.
                            if (imageDatas!=null&&imageDatas.size()>0){
                                Intent startIntent = getStartIntent(EasyInfoPhotoActivity.class);
                                startIntent.putStringArrayListExtra(EasyInfoPhotoActivity.PHOTODATAS,imageDatas);
                                startIntent.putExtra(EasyInfoPhotoActivity.PHOTODCURRENTITEM,position);
                                startActivity(startIntent);
                            }
                        }
                    });
                    helper.setText(R.id.easyinfo_item_information_addr, item.getAddress());
                    tvSeeCount.setText(item.getBrowseCounts());
                    // The creation time is shown as month-day hour:minute; an unparsable value
                    // leaves the text empty.
                    tvTime.setText(getTime(item.getCreateTim()));
                }
            };
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's current list, and the post's creation
                    // time is passed as "createTime" to the detail screen.
                    List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
                    EasyInfoInformationBean.DataBean dataBean = data.get(position);
                    Intent startIntent = getStartIntent(EasyInfoInformationDetailsActivity.class);
                    startIntent.putExtra("createTime", dataBean.getCreateTim());
                    startActivity(startIntent);
                }
            });
            //item点击监听
            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
                    final EasyInfoInformationBean.DataBean dataBean = data.get(position);
                    // A tap on the photo grid area opens the same detail screen as a row tap. A
                    // tap on delete only asks for confirmation here.
                    if (view.getId() == R.id.easyinfo_item_information_gpv) {
                        Intent startIntent = getStartIntent(EasyInfoInformationDetailsActivity.class);
                        startIntent.putExtra("createTime", dataBean.getCreateTim());
                        startActivity(startIntent);
                    }else if(view.getId() == R.id.easyinfo_item_information_tv_delete){
                        deleteLike(dataBean);
                    }
                }
            });
            // Fires when the list is scrolled to its end and drives the paging in
            // loadMoreInformation.
            baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreInformation();
                }
            }, easyinfoActivityMinenoticeRv);
            easyinfoActivityMinenoticeRv.setLayoutManager(new LinearLayoutManager(this));
            easyinfoActivityMinenoticeRv.setAdapter(baseQuickAdapter);
        } else {
            // Replaces rather than appends, because initInformation always fetches page 1.
            baseQuickAdapter.setNewData(data);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 101 and RESULT_OK reloads from the first page.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            initInformation();
        }
    }

    private void deleteLike(final EasyInfoInformationBean.DataBean dataBean) {
        // Nothing is sent until the user confirms. The cancel button only closes the dialog.
        final PromptDialog infoDialog=new PromptDialog(this);
        PromptButton confirmButton = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                infoDialog.dismiss();
                // The favourite is identified to the server by the post's creation time and
                // username.
                EasyInfoApiActions.cancleLikeInformation(EasyInfoMineLikeActivity.this, EasyInfoDatasUtil.getToken(), dataBean.getCreateTim(),dataBean.getUsername(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                        // On success the list reloads from page 1, so the removed row disappears
                        // and paging starts over. On failure the list is left unchanged and a
                        // retry message is shown.
                        if ("1".equals(likeBean.getStatus())){
                            ToastUtils.showShort("取消收藏成功");
                            initInformation();
                        }else{
                            ToastUtils.showShort("取消收藏失败,请重试");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtils.showShort("取消收藏失败,请重试");
                    }
                });
            }
        });
        PromptButton cancelButton = new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                infoDialog.dismiss();
            }
        });
        // Cancel is passed before confirm to the warning dialog.
        infoDialog.showWarnAlert("确定不再收藏此条信息？",cancelButton,confirmButton);
    }

    private void loadMoreInformation() {
        // The counter is advanced before the request and rolled back on failure, so the next
        // scroll asks for the same page again.
        mPage++;
        EasyInfoApiActions.getMineLikeInformationList(this, EasyInfoDatasUtil.getToken(), mPage + "", mSize, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoInformationBean informationBean = new Gson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                List<EasyInfoInformationBean.DataBean> data = informationBean.getData();
                if ("1".equals(informationBean.getStatus())&&data!=null) {
                    // A successful but empty page ends load-more, so no further page requests are
                    // made.
                    if (data.size() == 0) {//数据请求成功，但是无数据
                        baseQuickAdapter.loadMoreEnd();
                    } else {//数据加载成功
                        // New rows are appended after the existing ones, and loadMoreComplete
                        // re-arms the trigger for the next page.
                        baseQuickAdapter.addData(data);
                        baseQuickAdapter.notifyDataSetChanged();
                        baseQuickAdapter.loadMoreComplete();
                    }
                }else{//数据加载失败
                    // A bad status or a null list is treated like a network failure: load-more
                    // shows its failure state and the page number is restored.
                    baseQuickAdapter.loadMoreFail();
                    mPage--;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                baseQuickAdapter.loadMoreFail();
                mPage--;
            }
        });
    }

    /**
     * Collects up to nine image URLs in slot order, skipping empty slots. For example, if only
     * slots 1 and 3 are set, the list has two entries, and viewer index 1 maps to slot 3.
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
     * The input is taken as epoch milliseconds and formatted in the device's default time zone. A
     * null or non-numeric value throws inside the try, and the method returns an empty string.
     */
    private String getTime(String time) {
        String formatTime="";
        if (simpleDateFormat==null){
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        try {
            formatTime = simpleDateFormat.format(new Date(Long.valueOf(time)));
        } catch (Exception e) {
            //解析异常不处理
        }
        return formatTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The swipe layout field is only assigned in initView, so it must have run by the time
        // super.onCreate returns; otherwise initListener would hit a null field.
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        easyinfoActivityMinenoticeSwf.setOnRefreshListener(this);
    }

    private void stopRefresh() {
        // The spinner is cleared only while a refresh is actually showing, so load calls from
        // initData, retry or delete do not touch it.
        if (easyinfoActivityMinenoticeSwf.isRefreshing()){
            easyinfoActivityMinenoticeSwf.setRefreshing(false);
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the same first-page path, so it resets mPage and replaces
        // all shown rows.
        initInformation();
    }

}
