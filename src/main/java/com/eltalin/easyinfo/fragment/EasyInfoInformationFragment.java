/*
 * Shows one category of information posts as a pull-to-refresh list and lets the user call a
 * poster, favourite a post, comment on it, view its photos or open its details. The first page is
 * requested with "0" as the cursor when the view is created, on every resume, on every swipe and
 * on every retry. Load more passes the creation time of the last loaded item instead, so the
 * adapter's data list is the state both paths share. The adapter is built from the first non-empty
 * page, and after that its data is only replaced or appended to. Successful favourite and comment
 * requests reload the first page.
 */
package com.eltalin.easyinfo.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.eltalin.easyinfo.activity.EasyInfoInformationDetailsActivity;
import com.eltalin.easyinfo.activity.EasyInfoPhotoActivity;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoInformationBean;
import com.eltalin.easyinfo.bean.EasyInfoLikeBean;
import com.eltalin.easyinfo.factory.EasyInfoDialogFactory;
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

/**
 * Implements OnRefreshListener so initView can register the fragment itself on the swipe layout.
 */
public class EasyInfoInformationFragment extends EasyInfoBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root view inflated in onCreateView; initView finds every child view in it, so inflation has
     * to come first.
     */
    private View mView;

    private RecyclerView easyinfoFragmentClassinformationRv;
    private SwipeRefreshLayout easyinfoFragmentClassinformationSwf;

    /**
     * Stays null until the first successful non-empty first page arrives. The request callbacks
     * check it to choose between showing the error screen and keeping the rows already shown.
     */
    private BaseQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder> baseQuickAdapter;

    /**
     * Category id from the arguments, sent with every list request, first page and load more
     * alike.
     */
    private String mTypeId;
    /**
     * Page size sent as a string with both the first-page and load-more requests.
     */
    private String mSize = "10";
    /**
     * Created lazily by getTime and then reused for every row that is bound.
     */
    private SimpleDateFormat simpleDateFormat;
    private MultipleStatusView multipleStatusView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.easyinfo_fragment_classinformation, container, false);
        // Runs before onViewCreated calls initDatas, so the swipe layout and status view exist
        // before any request callback touches them.
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDatas();
    }

    private void initDatas() {
        // The fragment must be created with an arguments Bundle; a missing "typeId" key falls back
        // to "1".
        Bundle arguments = getArguments();
        mTypeId = arguments.getString("typeId", "1");
        initInformationList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onViewCreated, so on first display the first page is
        // requested twice. Whichever response is handled second replaces the data set by the
        // other.
        onRefresh();
    }

    // 获取信息列表
    private void initInformationList() {
        // The slot that gets "0" here gets the last item's creation time in loadMoreInformation;
        // the empty string goes in the slot just before it in both calls.
        EasyInfoApiActions.getInformationList(this.getContext(), EasyInfoDatasUtil.getToken(), mTypeId, EasyInfoDatasUtil.getProvince(), EasyInfoDatasUtil.getCity(), EasyInfoDatasUtil.getContry(), "", "0", mSize, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Stops the swipe spinner before checking the status, so it stops whatever the
                // response contains.
                stopRefresh();
                LogUtils.eTag("便民信息信息列表", responseInfo.result);
                EasyInfoInformationBean informationBean = new Gson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                // Success needs status "1" and non-null data; with the literal on the left, a
                // missing status counts as failure.
                if ("1".equals(informationBean.getStatus()) && informationBean.getData() != null) {
                    if (informationBean.getData().size() > 0) {
                        // Replaces the whole list, so a refresh drops any pages added by load
                        // more.
                        initAdapter(informationBean.getData());
                        multipleStatusView.showContent();
                    } else {
                        // An empty first page shows the empty state and leaves the adapter alone,
                        // so any rows it held stay in it.
                        multipleStatusView.showEmpty();
                    }
                } else {
                    String error = informationBean.getError();
                    if (!TextUtils.isEmpty(error)) {
                        ToastUtils.showShort(error);
                    }
                    // The error screen appears only if nothing has been shown yet. Once the
                    // adapter exists, a failed refresh keeps the old rows and only the toast
                    // reports the failure.
                    if (baseQuickAdapter == null) {
                        multipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
                // Same rule as for an error status: the old rows stay and no error screen is shown
                // once a list exists.
                if (baseQuickAdapter == null) {
                    multipleStatusView.showError();
                }
            }
        });
    }

    /**
     * Builds the adapter and its listeners only once; later calls just swap the data. The
     * listeners read baseQuickAdapter.getData() at click time rather than the captured list, so
     * they also see pages added later.
     */
    private void initAdapter(final List<EasyInfoInformationBean.DataBean> datas) {
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new BaseQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder>(R.layout.easyinfo_item_information, datas) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, EasyInfoInformationBean.DataBean item) {
                    TextView tvUserName = baseViewHolder.getView(R.id.easyinfo_item_information_tv_username);
                    TextView tvTopFlag = baseViewHolder.getView(R.id.easyinfo_item_information_tv_topflag);
                    TextView tvClassFlag = baseViewHolder.getView(R.id.easyinfo_item_information_tv_classflag);
                    TextView tvTitle = baseViewHolder.getView(R.id.easyinfo_item_information_tv_title); // 标题
                    TextView tvTime = baseViewHolder.getView(R.id.easyinfo_item_information_tv_time);
                    TextView tvSeeCount = baseViewHolder.getView(R.id.easyinfo_item_information_tv_seecount); // 浏览人数
                    EasyInfoSeeMoreView seeMoreView = baseViewHolder.getView(R.id.easyinfo_item_information_esmv); // 内容显示
                    EasyInfoGridPhotoView easyInfoGridPhotoView = baseViewHolder.getView(R.id.easyinfo_item_information_gpv);
                    ImageView imgKeep = baseViewHolder.getView(R.id.easyinfo_item_information_img_keep);
                    ImageView imgMsg = baseViewHolder.getView(R.id.easyinfo_item_information_img_msg);
                    ImageView imgCallPhone = baseViewHolder.getView(R.id.easyinfo_item_information_img_callphone);
                    // Registering these child ids sends taps on them to the
                    // OnItemChildClickListener below, together with the row position.
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_img_callphone); // 电话
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_img_keep); // 收藏
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_img_msg); // 评论
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_gpv); // 图片
                    // 用户头像
                    CircleImageView imgUserIcon = baseViewHolder.getView(R.id.easyinfo_item_information_img_usericon);
                    // If the avatar fails to load, the default head drawable is shown.
                    Glide.with(EasyInfoInformationFragment.this.getContext())
                            .load(item.getSignPhoto()).error(R.drawable.easyinfo_bg_head).into(imgUserIcon);

                    // 用户名称
                    String user_name = item.getName();
                    if (!TextUtils.isEmpty(user_name)) {
                        tvUserName.setText(user_name);
                    } else {
                        tvUserName.setText("");
                    }
                    // 信息置顶
                    String isSticky = item.getIsSticky();
                    if ("1".equals(isSticky)) {
                        tvTopFlag.setVisibility(View.VISIBLE);
                    } else {
                        tvTopFlag.setVisibility(View.GONE);
                    }
                    // 标签
                    if (!TextUtils.isEmpty(item.getTop_type_name()) && !TextUtils.isEmpty(item.getType_name())) {
                        // The label joins both names with a dash when both are present, e.g. "A"
                        // and "B" give "A-B". With only one present, that one is shown alone.
                        tvClassFlag.setText(item.getTop_type_name() + "-" + item.getType_name());
                        tvClassFlag.setVisibility(View.VISIBLE);
                    } else if (TextUtils.isEmpty(item.getTop_type_name()) && !TextUtils.isEmpty(item.getType_name())) {
                        tvClassFlag.setText(item.getType_name());
                        tvClassFlag.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(item.getTop_type_name()) && TextUtils.isEmpty(item.getType_name())) {
                        tvClassFlag.setText(item.getTop_type_name());
                        tvClassFlag.setVisibility(View.VISIBLE);
                    } else if (TextUtils.isEmpty(item.getTop_type_name()) && TextUtils.isEmpty(item.getType_name())) {
                        // Both names are empty, the only case left, so the label is hidden.
                        tvClassFlag.setVisibility(View.GONE);
                    }
                    // title
                    String title = item.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(title);
                    } else {
                        tvTitle.setVisibility(View.GONE);

                    }
                    // 内容显示
                    seeMoreView.setText(item.getContent());
                    // 图片
                    final ArrayList<String> imageDatas = getImageDatas(item);
                    // getImageDatas never returns null; a post without URLs gives an empty list.
                    easyInfoGridPhotoView.setDatas(imageDatas);
                    easyInfoGridPhotoView.setOnItemClickListener(new EasyInfoGridPhotoView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (imageDatas != null && imageDatas.size() > 0) {
                                // Opens the photo viewer with the whole URL list and the tapped
                                // index, so it starts on the tapped photo.
                                Intent startIntent = getStartIntent(EasyInfoPhotoActivity.class);
                                startIntent.putStringArrayListExtra(EasyInfoPhotoActivity.PHOTODATAS, imageDatas);
                                startIntent.putExtra(EasyInfoPhotoActivity.PHOTODCURRENTITEM, position);
                                startActivity(startIntent);
                            }
                        }
                    });
                    // 信息发布地址
                    baseViewHolder.setText(R.id.easyinfo_item_information_addr, item.getAddress());
                    // 浏览次数
                    tvSeeCount.setText(item.getBrowseCounts());
                    // 发布时间
                    tvTime.setText(getTime(item.getCreateTim()));
                    // 是否收藏
                    String isLike = item.getIsLike();
                    // isLike is compared with the literal on the left side, so a null from the
                    // server counts as not liked. The click handler below reads the same field the
                    // same way.
                    imgKeep.setSelected("1".equals(isLike) ? true : false);
                    // 点赞数量
                    String likeCount = item.getLikeCount();
                    // 评论数量
                    String comtCounts = item.getComtCounts();
                    // Missing or empty counts are shown as "0", not as a blank.
                    likeCount = TextUtils.isEmpty(likeCount) ? "0" : likeCount;
                    comtCounts = TextUtils.isEmpty(comtCounts) ? "0" : comtCounts;
                    baseViewHolder.setText(R.id.easyinfo_item_information_tv_likecount, likeCount);
                    baseViewHolder.setText(R.id.easyinfo_item_information_tv_plcount, comtCounts);
                }
            };

            // 设置子控件的点击事件
            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the adapter position, and it indexes the current data list,
                    // which holds pages appended by load more.
                    List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
                    final EasyInfoInformationBean.DataBean dataBean = data.get(position);
                    if (view.getId() == R.id.easyinfo_item_information_img_callphone) {
                        String phone = dataBean.getPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            // ACTION_DIAL only opens the dialer with the number filled in. No call
                            // is placed, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getPhone()));
                            startActivity(intent);
                        }
                    } else if (view.getId() == R.id.easyinfo_item_information_img_keep) {
                        // like and cancleLike update this bean's isLike when they succeed, so the
                        // next tap picks the opposite action even before the reload returns.
                        String isLike = dataBean.getIsLike();
                        ImageView imgKeep = (ImageView) view;
                        if ("1".equals(isLike)) { // 已经收藏过了,所以取消收藏
                            cancleLike(dataBean, imgKeep);
                        } else { // 没有收藏过
                            like(dataBean, imgKeep);
                        }
                    } else if (view.getId() == R.id.easyinfo_item_information_img_msg) {
                        // The dialog is handed back to review so it is dismissed only when the
                        // comment succeeds. On failure it stays open.
                        EasyInfoDialogFactory.showReviewDialog(getContext(), new EasyInfoDialogFactory.ReviewSendListener() {
                            @Override
                            public void onReviewSend(Dialog dialog, String review) {
                                review(dialog, dataBean, review);
                            }
                        });
                    } else if (view.getId() == R.id.easyinfo_item_information_gpv) {
                        // A child click on the photo grid opens the details screen, the same as a
                        // row tap.
                        Intent startIntent = getStartIntent(EasyInfoInformationDetailsActivity.class);
                        // The post's creation time is the only value passed to the details screen.
                        startIntent.putExtra("createTime", dataBean.getCreateTim());
                        startActivity(startIntent);
                    }
                }
            });

            // Attached to the RecyclerView so the adapter can request the next page as the list
            // nears its end.
            baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreInformation();
                }
            }, easyinfoFragmentClassinformationRv);
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
                    final EasyInfoInformationBean.DataBean dataBean = data.get(position);
                    Intent startIntent = getStartIntent(EasyInfoInformationDetailsActivity.class);
                    startIntent.putExtra("createTime", dataBean.getCreateTim());
                    startActivity(startIntent);
                }
            });
            // The layout manager and adapter are set only once, when the adapter is first built.
            easyinfoFragmentClassinformationRv.setLayoutManager(new LinearLayoutManager(this.getContext()));
            easyinfoFragmentClassinformationRv.setAdapter(baseQuickAdapter);
        } else {
            // Swaps in the new first page; any pages loaded with load more are dropped.
            baseQuickAdapter.setNewData(datas);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    // 收藏
    private void like(final EasyInfoInformationBean.DataBean dataBean, final ImageView imgKeep) {
        // The post is identified by its creation time and the poster's username.
        EasyInfoApiActions.likeInformation(this.getContext(), EasyInfoDatasUtil.getToken(), dataBean.getCreateTim(), dataBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("喜欢数据", responseInfo.result);
                EasyInfoLikeBean easyInfoLikeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(easyInfoLikeBean.getStatus())) {
                    ToastUtils.showShort("收藏成功");
                    // Updates the icon and the bean right away, then reloads the first page, whose
                    // beans replace these.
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

    // 取消收藏
    private void cancleLike(final EasyInfoInformationBean.DataBean dataBean, final ImageView imgKeep) {
        EasyInfoApiActions.cancleLikeInformation(this.getContext(), EasyInfoDatasUtil.getToken(), dataBean.getCreateTim(), dataBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only the status field of the like response is read here.
                EasyInfoLikeBean easyInfoLikeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(easyInfoLikeBean.getStatus())) {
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

    // 评论
    private void review(final Dialog dialog, EasyInfoInformationBean.DataBean dataBean, final String review) {
        // The comment is sent as the user typed it, together with the post's creation time and the
        // poster's username.
        EasyInfoApiActions.informationReview(this.getContext(), EasyInfoDatasUtil.getToken(), review, dataBean.getCreateTim(), dataBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean easyInfoLikeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(easyInfoLikeBean.getStatus())) {
                    // Dismissing only on success keeps the dialog open so the user can send again.
                    dialog.dismiss();
                    ToastUtils.showShort("评论已提交");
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

    // 加载更多信息
    private void loadMoreInformation() {
        // The list is never empty here: the adapter is only created or replaced with non-empty
        // pages, and load more only appends.
        List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
        // The cursor is the last loaded item's creation time. For example, a last item with
        // createTim "1500" sends "1500" where the first page sends "0".
        EasyInfoInformationBean.DataBean dataBean = data.get(data.size() - 1);
        String lastCreateTime = dataBean.getCreateTim();
        EasyInfoApiActions.getInformationList(this.getContext(), EasyInfoDatasUtil.getToken(), mTypeId, EasyInfoDatasUtil.getProvince(), EasyInfoDatasUtil.getCity(), EasyInfoDatasUtil.getContry(), "", lastCreateTime, mSize, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("便民信息信息列表", responseInfo.result);
                EasyInfoInformationBean informationBean = new Gson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                List<EasyInfoInformationBean.DataBean> infoList = informationBean.getData();
                if ("1".equals(informationBean.getStatus()) && infoList != null) {
                    // An empty page marks the list as fully loaded, so the adapter asks for no
                    // more pages.
                    if (infoList.size() == 0) {
                        baseQuickAdapter.loadMoreEnd();
                    } else {
                        // Appends the page, then loadMoreComplete lets the adapter request the
                        // next one.
                        baseQuickAdapter.addData(infoList);
                        baseQuickAdapter.notifyDataSetChanged();
                        baseQuickAdapter.loadMoreComplete();
                    }
                } else {
                    // An error status and a network failure are handled the same way, by reporting
                    // a failed load.
                    baseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                baseQuickAdapter.loadMoreFail();
            }
        });
    }

    // 获取图片集合
    private ArrayList<String> getImageDatas(EasyInfoInformationBean.DataBean item) {
        // Checks the nine URL slots in order and skips empty ones. For example, with only slots 1
        // and 3 filled, the list has two entries and slot 3 is at index 1, the index the photo
        // viewer receives.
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


    // 获取时间
    private String getTime(String time) {
        String formatTime = "";
        if (simpleDateFormat == null) {
            // The pattern has no year and uses the device's default time zone.
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        try {
            // The time is read as epoch milliseconds. A null or non-numeric value throws, and the
            // catch returns the empty string.
            formatTime = simpleDateFormat.format(new Date(Long.valueOf(time)));
        } catch (Exception e) {
        }
        return formatTime;
    }

    private void initView() {
        easyinfoFragmentClassinformationRv = (RecyclerView) mView.findViewById(R.id.easyinfo_fragment_classinformation_rv);
        // The swipe layout is looked up by the id content_view.
        easyinfoFragmentClassinformationSwf = (SwipeRefreshLayout) mView.findViewById(R.id.content_view);
        easyinfoFragmentClassinformationSwf.setOnRefreshListener(this);
        multipleStatusView = (MultipleStatusView) mView.findViewById(R.id.multipleStatusView);
        // The loading state stays until the first response switches it to content, empty or error.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state again and requests the first page from scratch.
                multipleStatusView.showLoading();
                initInformationList();
            }
        });
    }

    private void stopRefresh() {
        // Only clears the spinner if it is running, since load-more responses never call this.
        if (easyinfoFragmentClassinformationSwf.isRefreshing()) {
            easyinfoFragmentClassinformationSwf.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Swipe, resume and retry all come down to the same first-page request.
        initInformationList();
    }
}
