/*
 * Shows a paged list of posts fetched with the stored token and lets each post be opened, deleted
 * or pinned for a paid number of days. initInformation loads the first page, and initAdapter
 * either builds the adapter or replaces its data. loadMoreInformation appends further pages, using
 * the createTim of the last row as a cursor. Pinning runs through a cached list of price options
 * (mTopMoneyDatas), a choice dialog, an addTopInformation request and a payment screen started for
 * result 101; a successful result reloads the first page. Pull-to-refresh, retry, delete and
 * payment all reload the list through initInformation.
 */
package com.eltalin.easyinfo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.eltalin.easyinfo.bean.EasyInfoDefaultBean;
import com.eltalin.easyinfo.bean.EasyInfoInformationBean;
import com.eltalin.easyinfo.bean.EasyInfoSubmitNoticeBean;
import com.eltalin.easyinfo.bean.EasyInfoTopMoneyListBean;
import com.eltalin.easyinfo.factory.EasyInfoDialogFactory;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.utils.EasyInfoStartActivityUtil;
import com.eltalin.easyinfo.utils.GsonFactory;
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

public class EasyInfoMineNoticeActivity extends EasyInfoBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView easyinfoActivityMinenoticeRv;
    private SwipeRefreshLayout easyinfoActivityMinenoticeSwf;

    /**
     * Stays null until the first successful load that returns at least one row. The error paths
     * check it to tell a first load, which shows the error view, from a refresh, which keeps the
     * current list.
     */
    private BaseQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Sent as a string page size with both first-page and load-more requests.
     */
    private String mSize = "10";
    private MultipleStatusView multipleStatusView;
    /**
     * Price options for pinning, filled only when a top-list response has status "1". While it is
     * null or empty, tapping the pin button fetches the list first.
     */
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
        easyinfoActivityMinenoticeRv = findViewById(R.id.easyinfo_activity_minenotice_rv);
        easyinfoActivityMinenoticeSwf = findViewById(R.id.content_view);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        // Loading stays visible until initInformation's callback switches to content, empty or
        // error.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats only the first-page request; the pin price list is not fetched
                // again here.
                multipleStatusView.showLoading();
                initInformation();
            }
        });
    }

    @Override
    public void initData() {
        setCurrentTitle("我的发布");
        // The two requests are independent, and their responses may arrive in either order. The
        // price list is fetched with no dialog so that a later pin tap can open the dialog at
        // once.
        initInformation();
        initTopMoneyList(false, null);
    }

    private void initInformation() {
        // An empty cursor asks for the first page, while loadMoreInformation passes the last row's
        // createTim instead. Each success here replaces all adapter data.
        EasyInfoApiActions.getMineInformationList(this, EasyInfoDatasUtil.getToken(), "", mSize, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The spinner is stopped first in both callbacks, so a pull-to-refresh ends
                // whatever the outcome.
                stopRefresh();
                // The list responses use GsonFactory.createStringArrayGson, both here and in
                // load-more; the other responses use a plain Gson.
                Gson gson = GsonFactory.createStringArrayGson();
                EasyInfoInformationBean informationBean = gson.fromJson(responseInfo.result, EasyInfoInformationBean.class);
                // Success needs status "1" and a non-null data list. An empty list shows the empty
                // view and leaves the adapter untouched.
                if ("1".equals(informationBean.getStatus()) && informationBean.getData() != null) {
                    if (informationBean.getData().size() > 0) {
                        initAdapter(informationBean.getData());
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showEmpty();
                    }
                } else {
                    //发生错误
                    if(baseQuickAdapter == null){
                        // On a failed refresh the rows already shown stay on screen.
                        multipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                stopRefresh();
                if(baseQuickAdapter == null){
                    multipleStatusView.showError();
                }
            }
        });
    }

    private void initAdapter(List<EasyInfoInformationBean.DataBean> datas) {

        // The adapter, its listeners and the layout manager are set up once. Every later call only
        // swaps the data.
        if (baseQuickAdapter == null) {
            int layoutId = R.layout.easyinfo_item_information;
            // A style of 1 or 0 picks one of two row layouts. Any other value keeps
            // easyinfo_item_information.
            switch (EasyInfoDatasUtil.getStyle()){
                case 1:
                    layoutId = R.layout.easyinfo_item_meituanminenotice;
                    break;
                case 0:
                    layoutId = R.layout.easyinfo_item_minenotice;
                    break;
            }
            baseQuickAdapter = new BaseQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder>(layoutId, datas) {
                @Override
                protected void convert(BaseViewHolder helper, EasyInfoInformationBean.DataBean item) {
                    TextView tv_username = helper.getView(R.id.easyinfo_item_information_tv_username);
                    TextView tv_topflag = helper.getView(R.id.easyinfo_item_information_tv_topflag);
                    TextView tv_classflag = helper.getView(R.id.easyinfo_item_information_tv_classflag);
                    TextView tv_title = helper.getView(R.id.easyinfo_item_information_tv_title);
                    TextView tv_time = helper.getView(R.id.easyinfo_item_information_tv_time);
                    TextView tv_seecounts = helper.getView(R.id.easyinfo_item_information_tv_seecount);
                    TextView tv_addtop = helper.getView(R.id.easyinfo_item_information_tv_addtop);
                    TextView tv_delete = helper.getView(R.id.easyinfo_item_information_tv_delete);
                    EasyInfoSeeMoreView mtv_conent = helper.getView(R.id.easyinfo_item_information_esmv);
                    EasyInfoGridPhotoView gpv = helper.getView(R.id.easyinfo_item_information_gpv);
                    // Child clicks must be registered here, or the OnItemChildClickListener below
                    // never receives them.
                    helper.addOnClickListener(R.id.easyinfo_item_information_tv_addtop);
                    helper.addOnClickListener(R.id.easyinfo_item_information_tv_delete);
                    helper.addOnClickListener(R.id.easyinfo_item_information_gpv);
                    CircleImageView img_usericon = helper.getView(R.id.easyinfo_item_information_img_usericon);
                    // If the avatar fails to load, easyinfo_bg_head is shown instead.
                    Glide.with(EasyInfoMineNoticeActivity.this)
                            .load(item.getSignPhoto())
                            .error(R.drawable.easyinfo_bg_head)
                            .into(img_usericon);
                    String user_name = item.getName();
                    // An empty name is written as "" so that a recycled row does not keep the
                    // previous user's name.
                    if (!TextUtils.isEmpty(user_name)) {
                        tv_username.setText(user_name);
                    } else {
                        tv_username.setText("");
                    }
                    // With style 1 these two views are not touched here, so their visibility comes
                    // from that layout.
                    if(EasyInfoDatasUtil.getStyle() != 1) {
//                头部标志,只显示置顶
                        if ("1".equals(item.getIsSticky())) {
                            // A pinned post ("1") shows the flag and hides the pin button, so it
                            // cannot be pinned again from the list.
                            tv_topflag.setVisibility(View.VISIBLE);
                            tv_addtop.setVisibility(View.GONE);
                        } else {
                            tv_topflag.setVisibility(View.GONE);
                            tv_addtop.setVisibility(View.VISIBLE);
                        }
                    }
                    // The four branches cover every empty or non-empty pair. For example, top "A"
                    // with type "B" gives "A-B", top empty with type "B" gives "B", and both empty
                    // hides the label.
                    if (!TextUtils.isEmpty(item.getTop_type_name()) && !TextUtils.isEmpty(item.getType_name())) {
                        //有一级分类,也有子分类
                        tv_classflag.setText(item.getTop_type_name() + "-" + item.getType_name());
                        tv_classflag.setVisibility(View.VISIBLE);
                    } else if (TextUtils.isEmpty(item.getTop_type_name()) && !TextUtils.isEmpty(item.getType_name())) {
                        //有子分类,没有一级分类,显示子分类
                        tv_classflag.setText(item.getType_name());
                        tv_classflag.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(item.getTop_type_name()) && TextUtils.isEmpty(item.getType_name())) {
                        //没有子分类,有一级分类,显示一级分类
                        tv_classflag.setText(item.getTop_type_name());
                        tv_classflag.setVisibility(View.VISIBLE);
                    } else if (TextUtils.isEmpty(item.getTop_type_name()) && TextUtils.isEmpty(item.getType_name())) {
                        //没有子分类,没有一级分类,不显示分类
                        tv_classflag.setVisibility(View.GONE);
                    }
                    String title = item.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        tv_title.setVisibility(View.GONE);
                    } else {
                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText(title);
                    }
                    mtv_conent.setText(item.getContent());
                    // The list is final so the click listener below can capture it. It is rebuilt
                    // on each bind, so the positions match this row's images.
                    final ArrayList<String> imageDatas = getImageDatas(item);
                    gpv.setDatas(imageDatas);
                    gpv.setOnItemClickListener(new EasyInfoGridPhotoView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The photo viewer opens at the tapped index only when the row has at
                            // least one image.
                            if (imageDatas != null && imageDatas.size() > 0) {
                                Intent intent = getStartIntent(EasyInfoPhotoActivity.class);
                                intent.putStringArrayListExtra(EasyInfoPhotoActivity.PHOTODATAS, imageDatas);
                                intent.putExtra(EasyInfoPhotoActivity.PHOTODCURRENTITEM, position);
                                startActivity(intent);
                            }
                        }
                    });
                    helper.setText(R.id.easyinfo_item_information_addr, item.getAddress());
                    tv_seecounts.setText(item.getBrowseCounts());
                    // createTim is treated as a millisecond timestamp string. An unparsable value
                    // shows as empty text.
                    tv_time.setText(getTime(item.getCreateTim()));
                }
            };

            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is read from the adapter's current data, so positions after
                    // load-more map to the appended rows.
                    List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
                    EasyInfoInformationBean.DataBean dataBean = data.get(position);
                    EasyInfoStartActivityUtil.gotoIndoDetails(mContext, dataBean);
                }
            });

            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
                    final EasyInfoInformationBean.DataBean dataBean = data.get(position);
                    // Tapping the photo grid view itself opens the details, the same as a
                    // whole-row tap.
                    if (view.getId() == R.id.easyinfo_item_information_gpv) {
                        EasyInfoStartActivityUtil.gotoIndoDetails(mContext, dataBean);
                    } else if (view.getId() == R.id.easyinfo_item_information_tv_delete) {
                        deleteInformation(dataBean);
                    } else if (view.getId() == R.id.easyinfo_item_information_tv_addtop) {
                        // With cached options the dialog opens straight away. Otherwise the list
                        // is fetched with isShowDialog true, and the dialog opens only if that
                        // response has status "1". A failed fetch does nothing.
                        if(mTopMoneyDatas != null && mTopMoneyDatas.size()>0){
                            showAddTopDialog(dataBean);
                        }else {
                            initTopMoneyList(true,dataBean);
                        }
                    }
                }
            });
            // The adapter calls this when the list bound to the RecyclerView reaches its end.
            baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreInformation();
                }
            }, easyinfoActivityMinenoticeRv);
            easyinfoActivityMinenoticeRv.setLayoutManager(new LinearLayoutManager(this));
            easyinfoActivityMinenoticeRv.setAdapter(baseQuickAdapter);
        } else {
            // A reload replaces the whole list, dropping any pages added by load-more.
            baseQuickAdapter.setNewData(datas);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the price cache. It opens the dialog only when isShowDialog is true and a post is
     * given, so initData's call (false, null) just fills the cache. A failure leaves the cache
     * unchanged.
     */
    private void initTopMoneyList(final boolean isShowDialog, final EasyInfoInformationBean.DataBean dataBean) {
        EasyInfoApiActions.getTopMoneyList(this, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                EasyInfoTopMoneyListBean easyInfoTopMoneyListBean = gson.fromJson(responseInfo.result, EasyInfoTopMoneyListBean.class);
                if ("1".equals(easyInfoTopMoneyListBean.getStatus())) {
                    mTopMoneyDatas = easyInfoTopMoneyListBean.getData();
                    if(dataBean != null && isShowDialog){
                        showAddTopDialog(dataBean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void showAddTopDialog(final EasyInfoInformationBean.DataBean informationData) {
        // The dialog is built from the cached options. Only the chosen option's days value is
        // passed on, and cancel does nothing.
        EasyInfoDialogFactory.showAddTopMoneyDialog(EasyInfoMineNoticeActivity.this, mTopMoneyDatas, new EasyInfoDialogFactory.ChoiceTopMoneyListener() {
            @Override
            public void onChoiceOk(Dialog dialog, EasyInfoTopMoneyListBean.DataBean bean, int position) {
                // The dialog is handed on so it stays open until the server accepts the pin
                // request.
                addTopInformation(informationData, dialog, bean.getDays());
            }

            @Override
            public void onCancle() {

            }
        });
    }

    private void addTopInformation(EasyInfoInformationBean.DataBean informationData, final Dialog dialog, String days) {
        // The post is identified by its createTim, the same key used for delete and as the
        // load-more cursor.
        EasyInfoApiActions.addTopInformation(this, EasyInfoDatasUtil.getToken(), informationData.getCreateTim(), days, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                EasyInfoSubmitNoticeBean submitNoticeBean = gson.fromJson(responseInfo.result, EasyInfoSubmitNoticeBean.class);
                // On status "1" the returned order info goes to payment and the dialog closes.
                // Otherwise the server's error text is shown and the dialog stays open for another
                // choice.
                if ("1".equals(submitNoticeBean.getStatus())) {
                    //调用支付
                    gotoPay(submitNoticeBean.getInfo());
                    dialog.dismiss();
                } else {
                    ToastUtils.showShort(submitNoticeBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.showShort("置顶失败,请重试");
            }
        });
    }

    private void gotoPay(EasyInfoSubmitNoticeBean.InfoBean info) {
        // A null info starts nothing.
        if (info != null) {
            try {
                // The payment screen is loaded by class name at runtime. If that class is absent,
                // the exception is logged and no screen opens.
                Class<?> aClass = Class.forName("com.eltalin.o2o.activity.pay.PayActivityV2");
                Intent intent = getStartIntent(aClass);
                intent.putExtra("title", "在线支付");
                intent.putExtra("sysPayType", "xinxifabu");
                // creatTime is the current device time in milliseconds as a string. orderNo and
                // money come from the order info.
                intent.putExtra("creatTime", System.currentTimeMillis() + "");
                intent.putExtra("orderNo", info.getCode());
                intent.putExtra("money", info.getPrice());
                // The request code 101 must match the case in onActivityResult for the list to
                // reload after payment.
                startActivityForResult(intent, 101);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                Log.d("error", e.toString());
            }
        }
    }

    /**
     * 调用支付回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 101 with RESULT_OK reloads the first page, which picks up the new pinned flag. A
        // cancelled payment or any other code changes nothing.
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    initInformation();
                }
                break;
        }
    }

    /**
     * Nothing is sent until the user confirms. Cancel only closes the prompt.
     */
    private void deleteInformation(final EasyInfoInformationBean.DataBean dataBean) {
        final PromptDialog infoDialog = new PromptDialog(this);
        PromptButton no = new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                infoDialog.dismiss();
            }
        });

        PromptButton yes = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                infoDialog.dismiss();
                // The prompt is dismissed before the request. The post is deleted by its
                // createTim, and a successful delete reloads the first page.
                EasyInfoApiActions.deleteInformationList(EasyInfoMineNoticeActivity.this, EasyInfoDatasUtil.getToken(), dataBean.getCreateTim(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        EasyInfoDefaultBean defaultBean = gson.fromJson(responseInfo.result, EasyInfoDefaultBean.class);
                        if ("1".equals(defaultBean.getStatus())) {
                            ToastUtils.showShort("删除成功");
                            initInformation();
                        } else {
                            // A non-"1" status shows the server's error text, and the list is left
                            // as it is.
                            ToastUtils.showShort(defaultBean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtils.showShort("删除失败,请重试");
                    }
                });
            }
        });
        infoDialog.showWarnAlert("确定要删除此条信息？", no, yes);
    }

    private void loadMoreInformation() {
        // The cursor is the createTim of the last row now in the adapter. For example, after a
        // 10-row first page, row 10's createTim is sent with size "10" to ask for the next rows.
        List<EasyInfoInformationBean.DataBean> data = baseQuickAdapter.getData();
        EasyInfoInformationBean.DataBean dataBean = data.get(data.size() - 1);
        String createTim = dataBean.getCreateTim();
        EasyInfoApiActions.getMineInformationList(this, EasyInfoDatasUtil.getToken(), createTim, mSize, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = GsonFactory.createStringArrayGson();
                EasyInfoInformationBean informationBean = gson.fromJson(responseInfo.result, EasyInfoInformationBean.class);
                List<EasyInfoInformationBean.DataBean> informationDatas = informationBean.getData();
                if ("1".equals(informationBean.getStatus()) && informationDatas != null) {
                    // An empty page calls loadMoreEnd, which stops further load-more requests. A
                    // non-empty page is appended, and then loadMoreComplete allows the next
                    // request.
                    if (informationDatas.size() == 0) {
                        baseQuickAdapter.loadMoreEnd();
                    } else {
                        baseQuickAdapter.addData(informationDatas);
                        baseQuickAdapter.notifyDataSetChanged();
                        baseQuickAdapter.loadMoreComplete();
                    }
                } else {
                    //发生错误
                    baseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure is reported to the adapter the same way as a response without
                // status "1".
                baseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Collects up to nine image URLs in the order 01 to 09, skipping null or empty ones. For
     * example, if only 01 and 03 are set, the list has two entries and index 1 is url03, which is
     * the index the photo viewer receives.
     */
    private ArrayList<String> getImageDatas(EasyInfoInformationBean.DataBean bean) {
        ArrayList<String> imgDats = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getImgUrl01()))
            imgDats.add(bean.getImgUrl01());
        if (!TextUtils.isEmpty(bean.getImgUrl02()))
            imgDats.add(bean.getImgUrl02());
        if (!TextUtils.isEmpty(bean.getImgUrl03()))
            imgDats.add(bean.getImgUrl03());
        if (!TextUtils.isEmpty(bean.getImgUrl04()))
            imgDats.add(bean.getImgUrl04());
        if (!TextUtils.isEmpty(bean.getImgUrl05()))
            imgDats.add(bean.getImgUrl05());
        if (!TextUtils.isEmpty(bean.getImgUrl06()))
            imgDats.add(bean.getImgUrl06());
        if (!TextUtils.isEmpty(bean.getImgUrl07()))
            imgDats.add(bean.getImgUrl07());
        if (!TextUtils.isEmpty(bean.getImgUrl08()))
            imgDats.add(bean.getImgUrl08());
        if (!TextUtils.isEmpty(bean.getImgUrl09()))
            imgDats.add(bean.getImgUrl09());
        return imgDats;
    }

    /**
     * Created lazily on the first getTime call and reused for every row after that.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Parses the string as epoch milliseconds and formats it as month-day hour:minute. A null or
     * non-numeric value makes Long.valueOf throw, which is caught, and "" is returned.
     */
    private String getTime(String timestamp) {
        String tag = "";
        if(simpleDateFormat == null){
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        Date date;
        try {
            date = new Date(Long.valueOf(timestamp));
            tag = simpleDateFormat.format(date);
        }catch (Exception e){

        }
        return tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // easyinfoActivityMinenoticeSwf is assigned only in initView, so the refresh listener can
        // be attached only after that assignment has run.
        initListener();
    }

    private void initListener() {
        easyinfoActivityMinenoticeSwf.setOnRefreshListener(this);
    }

    private void stopRefresh() {
        // The isRefreshing check lets loads that did not start from a pull leave the spinner
        // alone.
        if (easyinfoActivityMinenoticeSwf.isRefreshing()) {
            easyinfoActivityMinenoticeSwf.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads only the first page; the pin price list is not fetched again.
        initInformation();
    }
}
