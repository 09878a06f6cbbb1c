/*
 * Shows a pull-to-refresh, pageable list of information posts for the stored province, city and
 * county, with a style-dependent header and a footer. Requests for the first page pass through
 * initInformationList, which rebuilds the list through initAdapter, while loadMoreInformation
 * appends later pages using the last item's creation time. Liking, unliking and commenting on a
 * post each call the server and then reload the first page. EventBus events can change the sort
 * order or store new coordinates, and onResume refreshes the location label and the list each time
 * the fragment returns.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.activity.EasyInfoPhotoActivity;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoInformationBean;
import com.eltalin.easyinfo.bean.EasyInfoLikeBean;
import com.eltalin.easyinfo.factory.EasyInfoDialogFactory;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.utils.EasyInfoStartActivityUtil;
import com.eltalin.easyinfo.utils.GsonFactory;
import com.eltalin.easyinfo.view.EasyInfoBaseHomeHeaderView;
import com.eltalin.easyinfo.view.EasyInfoHomeFooterView;
import com.eltalin.easyinfo.view.EasyInfoHomeHeaderView;
import com.eltalin.easyinfo.view.EasyInfoMeiTuanHomeHeaderView;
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
 * 首页fragment
 ***/


public class EasyInfoHomeFragment extends EasyInfoBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Switches between the loading, content and error states around the list; initView shows
     * loading, and preInitData switches to content with an empty list before any server reply
     * arrives.
     */
    private MultipleStatusView multipleStatusView;
    private TextView fragmentEasyinfohomeLocation;
    private LinearLayout fragmentEasyinfohomeLayoutSearch;
    /**
     * Root view inflated in onCreateView; initView looks up every child through it, so it must be
     * set before initView runs.
     */
    private View mView;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.easyinfo_fragment_home, container, false);
        // The check prevents a second registration when the view is created again for the same
        // fragment instance, since unregistering only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first because initDatas builds the adapter on the RecyclerView and
        // shows content on the status view that it looks up.
        initView();
        initDatas();
        return mView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, so a location chosen elsewhere is shown as soon as the user comes
        // back, and the list is requested again with it.
        initLocation();
        onRefresh();
    }
    /**事件总线监听**/
    public void onEventMainThread(CommonEvent commonEvent) {
        // Event keys are matched by value only: key 126 carries a sort type string in getValue,
        // and key 127 carries a SiteBean in getObj.
        switch (commonEvent.getKey()) {
            case 126:
                // A null value is ignored, so the current sort type is kept and no request is
                // made.
                if(ValidateUtil.isNotNull(commonEvent.getValue())){
                    sortType = commonEvent.getValue();
                    initInformationList();
                }
                break;
            case 127:
                // A wrong object type or a null SiteBean throws inside the try; the exception is
                // dropped and the stored coordinates stay unchanged.
                try {
                    SiteBean siteBean = (SiteBean)commonEvent.getObj();
                    // Coordinates are stored as strings by concatenating them with an empty
                    // string.
                    EasyInfoDatasUtil.putLat(""+siteBean.getLat());
                    EasyInfoDatasUtil.putLng(""+siteBean.getLng());
                }catch (Exception e){
                }
                break;
        }
    }

    private void initDatas() {
        preInitData();
        initInformationList();
    }

    private void initLocation() {
        // Displays province, city and county joined with no separator, in that order.
        fragmentEasyinfohomeLocation.setText(EasyInfoDatasUtil.getProvince()+EasyInfoDatasUtil.getCity()+EasyInfoDatasUtil.getContry());
    }

    /**
     * 预加载数据
     */
    private void preInitData() {
        // Building the adapter with an empty list first means that the header, footer and
        // load-more listener already exist before the first response arrives.
        ArrayList<EasyInfoInformationBean.DataBean> emptyDatas = new ArrayList<>();
        initAdapter(emptyDatas);
        multipleStatusView.showContent();
    }

    /**
     * 获取信息列表
     */
    private String mSize = "10";
    /**
     * Time of the last accepted first-page request, used as a 500 ms guard; it starts at 0, so the
     * first call always passes.
     */
    private long mOldRefreshTime = 0;
    /**
     * Counts accepted first-page requests; it is only written to the log.
     */
    private int postNum = 0;
    private void initInformationList() {
        //防止二次刷新
        if (System.currentTimeMillis() - mOldRefreshTime < 500){
            stopRefresh();
        }else{
            postNum += 1;
            // Every first-page request resets paging, so later load-more calls count up from page
            // 1 again.
            page = 1;
            mOldRefreshTime = System.currentTimeMillis();
            LogUtils.eTag("便民信息信息列表请求次数",postNum);
            // Sends "0" in the position where loadMoreInformation sends the last item's creation
            // time, and passes the current search words, sort type and page number.
            EasyInfoApiActions.getInformationListWithParams(getContext(),EasyInfoDatasUtil.getToken(),"",EasyInfoDatasUtil.getProvince(), EasyInfoDatasUtil.getCity(), EasyInfoDatasUtil.getContry(),"1", "0", mSize,searchWords,sortType,page+"",new RequestCallBack<String>() {
                @Override public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtils.eTag("便民信息信息列表",responseInfo.result);
                    stopRefresh();

                    // Uses the project's Gson variant instead of a plain Gson, unlike the like and
                    // review responses.
                    EasyInfoInformationBean bean = GsonFactory.createStringArrayGson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                    // The list is replaced only when status is "1" and data is non-null; otherwise
                    // the list on screen stays as it was.
                    if ("1".equals(bean.getStatus())&&bean.getData()!=null){
                        initAdapter(bean.getData());
                    }else {
                        if (!TextUtils.isEmpty(bean.getError())){
                            ToastUtils.showShort(bean.getError());
                        }
                        if (baseQuickAdapter == null) {
                            multipleStatusView.showError();
                        }
                    }
                }

                @Override public void onFailure(HttpException e, String s) {
                    stopRefresh();
                    if (baseQuickAdapter == null) {
                        multipleStatusView.showError();
                    }
                }
            });
        }
    }

    private BaseQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder> baseQuickAdapter;
    private EasyInfoBaseHomeHeaderView easyInfoHomeHeaderView;
    private EasyInfoHomeFooterView easyInfoHomeFooterView;

    /**
     * On the first call this builds the adapter with its style, header, listeners, load-more hook
     * and footer; every later call only swaps in the new data. Because of that, the style is read
     * only once, when the adapter is created.
     */
    private void initAdapter(List<EasyInfoInformationBean.DataBean> datas) {
        if (baseQuickAdapter == null) {
            // Any style value other than 0 or 1 falls back to the standard item layout.
            int itemLayout = R.layout.easyinfo_item_information;
            switch(EasyInfoDatasUtil.getStyle()){
                case 0:
                    itemLayout = R.layout.easyinfo_item_information;
                    break;
                case 1:
                    //加载美团样式
                    itemLayout = R.layout.easyinfo_item_meituaninformation;
                    break;
            }

            baseQuickAdapter = new BaseQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder>(itemLayout, datas) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, EasyInfoInformationBean.DataBean item) {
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
                    // OnItemChildClickListener set below, where they are told apart by view id.
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_img_callphone);
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_img_keep);
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_img_msg);
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_information_gpv);

                    //load img
                    CircleImageView imgUserIcon = baseViewHolder.getView(R.id.easyinfo_item_information_img_usericon);
                    // Falls back to the default head drawable when loading the signature photo
                    // fails.
                    Glide.with(getContext()).load(item.getSignPhoto()).error(R.drawable.easyinfo_bg_head).into(imgUserIcon);

                    String user_name = item.getName();
                    if (!TextUtils.isEmpty(user_name)) {
                        tvUserName.setText(user_name);
                    } else {
                        // Text is cleared explicitly because recycled rows keep the name from the
                        // item they showed before.
                        tvUserName.setText("");
                    }
                    // Only the exact string "1" shows the top flag; null or any other value hides
                    // it.
                    if("1".equals(item.getIsSticky())){
                        tvTopFlag.setVisibility(View.VISIBLE);
                    }else{
                        tvTopFlag.setVisibility(View.GONE);
                    }

                    //分类标签
                    if (!TextUtils.isEmpty(item.getTop_type_name()) && !TextUtils.isEmpty(item.getType_name())) {
                        tvClassFlag.setText(item.getTop_type_name()+"-"+item.getType_name());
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
                    //标题
                    String title = item.getTitle();
                    if(!TextUtils.isEmpty(title)){
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(title);
                    }else{
                        //如果没有标题将不显示
                        tvTitle.setVisibility(View.GONE);
                    }
                    //详情
                    seeMoreView.setText(item.getContent());
                    //图片列表
                    final ArrayList<String> imageDatas = getImageDatas(item);
                    easyInfoGridPhotoView.setDatas(imageDatas);
                    easyInfoGridPhotoView.setOnItemClickListener(new EasyInfoGridPhotoView.OnItemClickListener() {
                        @Override public void onItemClick(int position) {
                            if (imageDatas != null && imageDatas.size() > 0) {
                                // The photo viewer receives every image URL of the row together
                                // with the tapped position so it can open at that image.
                                Intent startIntent = getStartIntent(EasyInfoPhotoActivity.class);
                                startIntent.putStringArrayListExtra(EasyInfoPhotoActivity.PHOTODATAS, imageDatas);
                                startIntent.putExtra(EasyInfoPhotoActivity.PHOTODCURRENTITEM, position);
                                startActivity(startIntent);
                            }
                        }
                    });
                    //地址
                    baseViewHolder.setText(R.id.easyinfo_item_information_addr,item.getAddress());

                    //浏览数
                    tvSeeCount.setText(item.getBrowseCounts());
                    //时间
                    tvTime.setText(getTime(item.getCreateTim()));
                    //keep
                    String isLike = item.getIsLike();
                    // Anything other than "1", including null, shows the keep icon as unselected.
                    imgKeep.setSelected("1".equals(isLike));
                    //点赞数评论数
                    String likeCount = item.getLikeCount();
                    String comtCounts = item.getComtCounts();
                    // Empty or null counts are shown as "0" instead of a blank label.
                    if(TextUtils.isEmpty(likeCount)){ likeCount = "0";}
                    if(TextUtils.isEmpty(comtCounts)){ comtCounts = "0";}
                    baseViewHolder.setText(R.id.easyinfo_item_information_tv_likecount,likeCount);
                    baseViewHolder.setText(R.id.easyinfo_item_information_tv_plcount,comtCounts);
                }
            };
            switch(EasyInfoDatasUtil.getStyle()){
                case 0:
                    easyInfoHomeHeaderView = new EasyInfoHomeHeaderView(getContext());
                    break;
                case 1:
                    //加载美团样式
                    easyInfoHomeHeaderView = new EasyInfoMeiTuanHomeHeaderView(getContext());
                    break;

            }
            // Only style values 0 and 1 create a header; the header is added once together with
            // the adapter.
            baseQuickAdapter.addHeaderView(easyInfoHomeHeaderView);

            //子条目点击
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's data list, so the bean is read from
                    // getData and not from the view.
                    List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
                    EasyInfoInformationBean.DataBean dataBean = data.get(position);
                    EasyInfoStartActivityUtil.gotoIndoDetails(getContext(),dataBean);
                }
            });
            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
                    final EasyInfoInformationBean.DataBean dataBean = data.get(position);
                    if (view.getId() == R.id.easyinfo_item_information_img_callphone) {
                        //callphone
                        if(!TextUtils.isEmpty(dataBean.getPhone())){
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getPhone()));
                            startActivity(dialIntent);
                        }

                    } else if (view.getId() == R.id.easyinfo_item_information_img_keep) {
                        //keep
                        String isLike = dataBean.getIsLike();
                        // The clicked view is the keep icon itself, so it can be passed on and its
                        // selected state changed once the server confirms.
                        ImageView imgKeep = (ImageView) view;
                        // The bean's current like flag decides the direction: "1" cancels the
                        // like, and any other value sends a new like.
                        if("1".equals(isLike)){
                            cancleLike(dataBean,imgKeep);
                        }else{
                            like(dataBean,imgKeep);
                        }
                    } else if (view.getId() == R.id.easyinfo_item_information_img_msg) {
                        //message
                        EasyInfoDialogFactory.showReviewDialog(getContext(),new EasyInfoDialogFactory.ReviewSendListener(){
                            @Override public void onReviewSend(Dialog dialog, String review) {
                                review(dialog,dataBean, review);
                            }
                        });
                    } else if (view.getId() == R.id.easyinfo_item_information_gpv) {
                        //图片点击也进入详情页
                        EasyInfoStartActivityUtil.gotoIndoDetails(getContext(),dataBean);
                    }
                }
            });

            // The RecyclerView is passed together with the listener because the adapter's
            // load-more support is bound to that list.
            baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override public void onLoadMoreRequested() {
                    loadMoreInformation();
                }
            }, fragmentEasyinfohomeRv);
            easyInfoHomeFooterView = new EasyInfoHomeFooterView(getContext());
            // Tells the footer whether the list it starts with is empty; with the empty list from
            // preInitData this is true.
            easyInfoHomeFooterView.isEmpty(datas.isEmpty());
            baseQuickAdapter.addFooterView(easyInfoHomeFooterView);
            fragmentEasyinfohomeRv.setAdapter(baseQuickAdapter);
        } else {
            baseQuickAdapter.setNewData(datas);
            // Sets the adapter again only when the RecyclerView holds a different one.
            if (fragmentEasyinfohomeRv.getAdapter() != baseQuickAdapter) {
                fragmentEasyinfohomeRv.setAdapter(baseQuickAdapter);
            }
            baseQuickAdapter.notifyDataSetChanged();
            // Keeps the footer's empty state in step with each new first page.
            easyInfoHomeFooterView.isEmpty(datas.isEmpty());
        }
    }

    private void like(final EasyInfoInformationBean.DataBean dataBean, final ImageView imgKeep) {
        // Identifies the post by its creation time and the author's username, the same pair that
        // cancleLike and review send.
        EasyInfoApiActions.likeInformation(getContext(),EasyInfoDatasUtil.getToken(), dataBean.getCreateTim(),dataBean.getUsername(), new RequestCallBack<String>() {
            @Override public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("喜欢数据",responseInfo.result);
                EasyInfoLikeBean easyInfoLikeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if("1".equals(easyInfoLikeBean.getStatus())){
                    ToastUtils.showShort("收藏成功");
                    // Updates the icon and the bean right away, then reloads the first page; that
                    // reload is still subject to the 500 ms guard.
                    imgKeep.setSelected(true);
                    dataBean.setIsLike("1");
                    initInformationList();
                }else{
                    // A status other than "1" leaves the icon and the bean unchanged.
                    ToastUtils.showShort("收藏失败,请重试");
                }
            }

            @Override public void onFailure(HttpException e, String s) {
                ToastUtils.showShort("收藏失败,请重试");
            }
        });
    }

    /**
     * Mirrors like: on status "1" it clears the icon and sets the bean flag to "0", then reloads
     * the list.
     */
    private void cancleLike(final EasyInfoInformationBean.DataBean dataBean,final ImageView imgKeep) {
        EasyInfoApiActions.cancleLikeInformation(getContext(),EasyInfoDatasUtil.getToken(),dataBean.getCreateTim(),dataBean.getUsername(),new RequestCallBack<String>() {
            @Override public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean easyInfoLikeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if("1".equals(easyInfoLikeBean.getStatus())){
                    ToastUtils.showShort("取消收藏");
                    imgKeep.setSelected(false);
                    dataBean.setIsLike("0");
                    initInformationList();
                }else{
                    ToastUtils.showShort("取消收藏失败,请重试");
                }
            }

            @Override public void onFailure(HttpException e, String s) {
                ToastUtils.showShort("取消收藏失败,请重试");
            }
        });
    }

    /**
     * The comment text is sent as given, with no empty check in this method.
     */
    private void review(final Dialog dialog, EasyInfoInformationBean.DataBean dataBean, String review) {
        EasyInfoApiActions.informationReview(getContext(),EasyInfoDatasUtil.getToken(), review, dataBean.getCreateTim(), dataBean.getUsername(), new RequestCallBack<String>() {
            @Override public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean easyInfoLikeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if("1".equals(easyInfoLikeBean.getStatus())){
                    // The dialog is closed only on success, so after a failure it stays open with
                    // the text for another try.
                    dialog.dismiss();
                    ToastUtils.showShort("评论已提交");
                    initInformationList();
                }else{
                    ToastUtils.showShort("评论失败请重试");
                }

            }

            @Override public void onFailure(HttpException e, String s) {
                ToastUtils.showShort("评论失败请重试");
            }
        });
    }

    private void loadMoreInformation() {
        // The page number goes up before the request is sent, and the last loaded item's creation
        // time is sent along as the starting point.
        page += 1;
        List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
        // Reads the last item in the adapter data, so the list must already hold at least one item
        // when this runs.
        String lastCreateTime = data.get(data.size() - 1).getCreateTim();
        EasyInfoApiActions.getInformationListWithParams(getContext(),EasyInfoDatasUtil.getToken(),"", EasyInfoDatasUtil.getProvince(), EasyInfoDatasUtil.getCity(), EasyInfoDatasUtil.getContry(),"1", lastCreateTime, mSize,searchWords,sortType,page+"",new RequestCallBack<String>() {

            @Override public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoInformationBean bean = GsonFactory.createStringArrayGson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                List<EasyInfoInformationBean.DataBean> infoList = bean.getData();
                if("1".equals(bean.getStatus()) && infoList != null){
                    // An empty page ends paging with loadMoreEnd; a non-empty page is appended and
                    // paging stays open with loadMoreComplete.
                    if (infoList.size() == 0) {
                        baseQuickAdapter.loadMoreEnd();
                    } else {
                        baseQuickAdapter.addData(infoList);
                        baseQuickAdapter.notifyDataSetChanged();
                        baseQuickAdapter.loadMoreComplete();
                    }
                }else{
                    // A bad status, missing data or a network failure all mark the load as failed
                    // so it can be retried.
                    baseQuickAdapter.loadMoreFail();
                }
            }

            @Override public void onFailure(HttpException e, String s) {
                baseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Collects the nine image slots in order and skips empty ones. For example, if only slots 01
     * and 03 are filled, the result has two entries at positions 0 and 1.
     */
    private ArrayList<String> getImageDatas(EasyInfoInformationBean.DataBean item){
        ArrayList<String> imgDatas = new ArrayList<>();
        if(!TextUtils.isEmpty(item.getImgUrl01())){
            imgDatas.add(item.getImgUrl01());
        }
        if(!TextUtils.isEmpty(item.getImgUrl02())){
            imgDatas.add(item.getImgUrl02());
        }
        if(!TextUtils.isEmpty(item.getImgUrl03())){
            imgDatas.add(item.getImgUrl03());
        }
        if(!TextUtils.isEmpty(item.getImgUrl04())){
            imgDatas.add(item.getImgUrl04());
        }
        if(!TextUtils.isEmpty(item.getImgUrl05())){
            imgDatas.add(item.getImgUrl05());
        }
        if(!TextUtils.isEmpty(item.getImgUrl06())){
            imgDatas.add(item.getImgUrl06());
        }
        if(!TextUtils.isEmpty(item.getImgUrl07())){
            imgDatas.add(item.getImgUrl07());
        }
        if(!TextUtils.isEmpty(item.getImgUrl08())){
            imgDatas.add(item.getImgUrl08());
        }
        if(!TextUtils.isEmpty(item.getImgUrl09())){
            imgDatas.add(item.getImgUrl09());
        }
        return imgDatas;
    }

    /**
     * Created on first use and then reused for every row.
     */
    private SimpleDateFormat simpleDateFormat;
    private String getTime(String time) {
        String formatTime = "";
        if(simpleDateFormat == null){
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        try {
            // The time string is read as epoch milliseconds and shown as month-day hour:minute in
            // the default time zone; a null or non-numeric string throws and yields an empty
            // string.
            formatTime = simpleDateFormat.format(new Date(Long.valueOf(time)));
        } catch (Exception e) {
        }
        return formatTime;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (easyInfoHomeHeaderView != null) {
            // Turns off the header's auto-scroll when the view is torn down; the header object
            // itself stays referenced by the adapter field.
            easyInfoHomeHeaderView.setAutoScroll(false);
        }
    }

    /**
     * Current page for load-more requests; initInformationList resets it to 1, and
     * loadMoreInformation increments it before each request.
     */
    private int page = 1;// 请求页数
    private RecyclerView fragmentEasyinfohomeRv;
    private SwipeRefreshLayout fragmentEasyinfohomeSwf;
    private ImageView fragmentEasyinfohomeImgFb;
    private TextView tvBack;

    private void initView() {
        //fb
        fragmentEasyinfohomeImgFb = (ImageView)mView.findViewById(R.id.fragment_easyinfohome_img_fb);
        tvBack = (TextView)mView.findViewById(R.id.tv_back);
        fragmentEasyinfohomeRv = (RecyclerView)mView.findViewById(R.id.fragment_easyinfohome_rv);
        fragmentEasyinfohomeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        fragmentEasyinfohomeSwf = (SwipeRefreshLayout)mView.findViewById(R.id.content_view);
        fragmentEasyinfohomeSwf.setOnRefreshListener(this);
        multipleStatusView = (MultipleStatusView)mView.findViewById(R.id.multipleStatusView);
        // This loading state is shown only briefly, because initDatas right after it calls
        // preInitData, which shows content.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Retry shows loading again and asks for the first page; the request is still
                // subject to the 500 ms guard.
                multipleStatusView.showLoading();
                initInformationList();
            }
        });
        fragmentEasyinfohomeLocation = (TextView)mView.findViewById(R.id.fragment_easyinfohome_location);
        fragmentEasyinfohomeLocation.setOnClickListener(this);
        fragmentEasyinfohomeLayoutSearch = (LinearLayout)mView.findViewById(R.id.fragment_easyinfohome_layout_search);
        fragmentEasyinfohomeLayoutSearch.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        // The publish button is shown and clickable only in style 1; in other styles it keeps its
        // layout visibility and has no listener.
        if(EasyInfoDatasUtil.getStyle() == 1){
            //美团样式显示发布信息按钮
            fragmentEasyinfohomeImgFb.setVisibility(View.VISIBLE);
            fragmentEasyinfohomeImgFb.setOnClickListener(this);
        }
    }

    private void stopRefresh() {
        // Only clears the spinner when it is running, so the request paths and the 500 ms guard
        // can call this at any time.
        if (fragmentEasyinfohomeSwf.isRefreshing()) {
            fragmentEasyinfohomeSwf.setRefreshing(false);
        }
    }

    /**
     * Reached both from a swipe gesture and from onResume; the header refreshes even when the list
     * request is dropped by the 500 ms guard.
     */
    @Override public void onRefresh() {
        initInformationList();
        if (easyInfoHomeHeaderView != null) {
            easyInfoHomeHeaderView.refresh();
        }
    }

    /**
     * Sent as the search term with every list request; it starts empty.
     */
    private String searchWords = "";
    /**
     * Sort type sent with every list request; it starts as "1" and is replaced by the value of
     * event key 126.
     */
    private String sortType = "1";

    /**
     * Handles the location label, the search bar, the back text, which closes the host activity,
     * and the publish button, which is only wired in style 1.
     */
    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_easyinfohome_location) {
            EasyInfoStartActivityUtil.gotoChoiceLocationActivity(getContext());
        } else if (id == R.id.fragment_easyinfohome_layout_search) {
            EasyInfoStartActivityUtil.gotoSearchInfoActivity(getContext());
        } else if (id == R.id.tv_back) {
            getActivity().finish();
        } else if (id == R.id.fragment_easyinfohome_img_fb) {
            EasyInfoStartActivityUtil.gotoAddInfoActivity(getContext());
        }
    }
}
