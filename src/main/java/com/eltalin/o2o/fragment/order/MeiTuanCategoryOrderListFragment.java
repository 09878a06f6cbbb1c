/*
 * Shows a paged list of the user's orders in one category and lets the user act on each order.
 * onCreateView inflates and wires the views and clears the adapter. onViewCreated reads the
 * category from the arguments and sends the first-page request. The first successful non-empty
 * response builds the adapter; later responses only replace its data. Swipe, retry, becoming
 * visible, EventBus events and successful receipt, delete or refund calls all reload the first
 * page, while scrolling fetches further pages keyed on the last order's creation time.
 */
package com.eltalin.o2o.fragment.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.ValidateUtil;
import com.common.view.RefundPop;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.order.RefundActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.activity.group.GroupOrderActivity;
import com.eltalin.o2o.activity.order.OrderSureActivityV2;
import com.eltalin.o2o.adapter.MeiTuanOrderListAdapter;
import com.eltalin.o2o.adapter.MergeOrderListAdapter;
import com.eltalin.o2o.bean.ShopGameBeanV2;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.ShopEvaluateUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 *  美团分类型订单列表
 */

public class MeiTuanCategoryOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{


    private RecyclerView mRecyclerViewOrderList;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private View mView;

    /**
     * Page size sent with every list request, both the first page and each later page.
     */
    private String size = "10";

    /**
     * Stays null until a first-page response carries orders, then holds one of two adapter
     * classes. Its null-ness also means "nothing shown yet", so failures switch to the error view
     * only in that case.
     */
    private BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> mMergeOrderListAdapter;

    /**
     * Order category sent with every list request. It falls back to "0" when the argument is
     * missing or empty, and only "0" gets the header banner in the first adapter style.
     */
    private String mType="0";
    /**
     * Switches between loading, content, empty and error states. initView starts it in loading,
     * and its retry button calls onRefresh.
     */
    private MultipleStatusView multipleStatusView;
    /**
     * The adapter's list, captured when reorder is tapped. recurOrder reads the tapped position
     * from it after the shop request answers.
     */
    private List<OrderListBean.DataBean> mRecurOrderData;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the view back to its container itself.
        mView = inflater.inflate(R.layout.meituan_fragment_categoryorderlist,container,false);
        // A recreated view needs a fresh adapter bound to the new recycler view.
        mMergeOrderListAdapter = null;

        // Must follow the inflate, since initView looks up every child through mView.
        initView();
        // onCreateView can run again for the same fragment instance, while unregistering happens
        // only in onDestroy. The guard keeps a second register call from happening on a
        // still-registered instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here rather than in onCreateView, so the request callbacks always find
        // the views already looked up.
        initDatas();
        initListener();
    }

    private void initListener() {

    }

    private void initDatas() {
        initExtras();
        initOrderList();
    }

    /**
     * With no arguments at all, mType keeps its current value. With arguments, a value that
     * ValidateUtil.isNull rejects is replaced by "0".
     */
    private void initExtras() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            mType= arguments.getString(Extras.ORDER_TYPE);
            if (ValidateUtil.isNull(mType)){
                mType="0";
            }
        }
    }

    /**
     * Becomes true once the first list request has answered, whether with success or failure.
     * Until then, becoming visible does not send a second first-page request.
     */
    private boolean mIsReadlyInitDatas=false;

    /**
     * After the first request has answered, each time the fragment turns visible the list reloads
     * from the first page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (mIsReadlyInitDatas){
                onRefresh();
            }
        }
    }

    /**
     * Argument key under which callers pass the order category read by initExtras.
     */
    public class Extras{
        public static final String ORDER_TYPE="orderType";
    }


    /**
     * Cursor "0" asks for the first page. Status 1 with orders builds or refreshes the adapter and
     * shows content; status 1 with an empty list shows the empty view; any other result shows a
     * toast and shows the error view only when no adapter exists yet.
     */
    private void initOrderList() {
        ApiOrderActions.getOrderList("0",size,mType,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Set in both callbacks so that visibility changes trigger reloads from now on.
                mIsReadlyInitDatas=true;
                // Ends the swipe spinner for pull-to-refresh; the initial load never starts it.
                stopRefresh();
                Gson gson = new Gson();
                OrderListBean listBean = gson.fromJson(responseInfo.result, OrderListBean.class);
                if (1 == listBean.getStatus() && listBean.getData() != null) {
                    if (ValidateUtil.isAbsList(listBean.getData())){
                        initAdapter(listBean.getData());
                        multipleStatusView.showContent();
                    }else{
                        multipleStatusView.showEmpty();
                    }
                } else {
                    ToastUtil.showToast(getActivity(), listBean.getError());
                    // When a list is already on screen it stays visible, and only the toast
                    // reports the failure.
                    if (mMergeOrderListAdapter==null){
                        multipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mIsReadlyInitDatas=true;
                stopRefresh();
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
                if (mMergeOrderListAdapter==null){
                    multipleStatusView.showError();
                }
            }
        });
    }

    /**
     * Runs only through the adapter's load-more listener, so the adapter exists. The cursor is the
     * last loaded order's createTime. For example, a last createTime of 12345 sends "12345" with
     * size "10".
     */
    private void loadMoreOrderList() {
        List<OrderListBean.DataBean> data = mMergeOrderListAdapter.getData();
        OrderListBean.DataBean dataBean = data.get(data.size()-1);
        ApiOrderActions.getOrderList(""+dataBean.getCreateTime(),size,mType,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                OrderListBean listBean = gson.fromJson(responseInfo.result, OrderListBean.class);
                if (1 == listBean.getStatus() && listBean.getData() != null) {
                    // A short page still counts as more data; only an empty page ends paging. For
                    // example, with 23 orders and size 10, the pages hold 10, 10 and 3 orders, and
                    // the fourth request returns nothing and calls loadMoreEnd.
                    if (listBean.getData().size()>0){
                        mMergeOrderListAdapter.addData(listBean.getData());
                        mMergeOrderListAdapter.notifyDataSetChanged();
                        mMergeOrderListAdapter.loadMoreComplete();
                    }else{
                        mMergeOrderListAdapter.loadMoreEnd();
                    }
                } else {
                    // Both a non-success status and a network failure mark load-more as failed,
                    // which leaves paging open for another attempt.
                    mMergeOrderListAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mMergeOrderListAdapter.loadMoreFail();
            }
        });
    }

    /**
     * The first call picks the adapter class from the sysCommon style flags, installs the
     * load-more, child-click and item-click listeners, and attaches the adapter. Every later call
     * only swaps in the new first page.
     */
    private void initAdapter(List<OrderListBean.DataBean> data) {
        if (mMergeOrderListAdapter==null){
            if (sysCommon.isMeiTuanStyle() || sysCommon.isBigImgShopList()){
                mMergeOrderListAdapter = new MeiTuanOrderListAdapter(data);
                // The header banner is added only to the first adapter style and only for category
                // "0".
                if (mType.equals("0")){
                    View headerBanner = View.inflate(getContext(), R.layout.view_meituanorderlist_header, null);
                    mMergeOrderListAdapter.addHeaderView(headerBanner);
                }
            }else{
                mMergeOrderListAdapter = new MergeOrderListAdapter(data);
            }
            // Bound to the recycler view so the adapter can detect when the list is scrolled near
            // its end.
            mMergeOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreOrderList();
                }
            }, mRecyclerViewOrderList);
            mMergeOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    OrderListBean.DataBean  dataBean =mMergeOrderListAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.tv_recyr_order://再来一单
                            // Captured now because recurOrder runs later, inside the shop
                            // request's callback.
                            mRecurOrderData = mMergeOrderListAdapter.getData();
                            // setHuoDong refreshes the shop's stored activity rules first and then
                            // calls recurOrder, whether that request succeeds or fails.
                            setHuoDong(Long.parseLong(""+dataBean.getShopId()),position);
                            break;
                        case R.id.tv_contact_name:
                            //拨打联系商家
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getShopPhone()));
                            startActivity(dialIntent);
                            break;
                        case R.id.tv_payment:
                            //待付款 去支付  确认收货  评论
                            switch (dataBean.getOrderStatus()) {
                                case 1:
                                    JumpUtil.gotoPay(getContext(),""+dataBean.getOrderNo(),""+dataBean.getTotalPrice(),null,""+dataBean.getCreateTime());
                                    break;
                                case 19://点餐确认收货
                                case 29://闪购确认收货
                                    // Without an order number no request is sent and the tap is
                                    // silently ignored.
                                    if (!TextUtils.isEmpty(dataBean.getOrderNo())) {
                                        ApiOrderActions.finishOrder(dataBean.getOrderNo(), new RequestCallBack<String>() {
                                            @Override
                                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                                CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                                                if (1 == back.getStatus()) {
                                                    ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Confirm_success);
                                                    // The list reloads from the first page so the
                                                    // changed status appears.
                                                    initOrderList();
                                                } else {
                                                    ToastUtil.showToast(getActivity(), back.getError());
                                                }
                                            }

                                            @Override
                                            public void onFailure(HttpException e, String s) {
                                                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
                                            }
                                        });
                                    }
                                    break;
                                case 9://已完成的订单  评论
                                    // Evaluation is skipped when the running app's package name
                                    // equals the one listed here.
                                    if (!getContext().getPackageName().equals("com.eltalin.xiyandaojia")) {
                                        ShopEvaluateUtils.gotoEvaluate(getContext(),""+dataBean.getOrderNo());
                                    }
                                    break;
                            }
                            break;

                        case R.id.tv_refund:
                            // Partial refund applies when the stored preference equals "1" and the
                            // order has goods. It opens the refund page with the goods list;
                            // otherwise a popup asks for a reason and the whole order goes through
                            // tuiKuan.
                            if (SharePreferenceMethodUtils.getHasPartialRefund().equals("1") && dataBean.getGoods().size()>0){
                                Intent iten =new Intent(getActivity(),RefundActivity.class);
                                iten.putExtra("goods", (Serializable) dataBean.getGoods());
                                iten.putExtra("orderNo", dataBean.getOrderNo());
                                startActivity(iten);
                            }else{
                                showClassPopupWindow(dataBean.getOrderNo());
                            }
                            break;
                        case R.id.tv_del:
                            // Deletion goes through a confirmation popup anchored to the tapped
                            // button.
                            showClassPopWindow(view,dataBean.getOrderNo());
                            break;
                    }

                }
            });
            // Order type 16 opens the group order page, and self-pickup opens the pickup details
            // page. Other orders open a details page without a map for statuses 3, 4, 41 and 9 or
            // order type 9, and with a map for everything else.
            mMergeOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OrderListBean.DataBean dataBean = mMergeOrderListAdapter.getData().get(position);
                    // The null check must come first because the subtraction unboxes the value.
                    if (dataBean.getOrderType() != null && dataBean.getOrderType() - 16 == 0) {
                        Intent tuanIntent = new Intent(getContext(), GroupOrderActivity.class);
                        tuanIntent.putExtra("orderNo", dataBean.getOrderNo());
                        startActivity(tuanIntent);
                    } else {
                        if (dataBean.getIsZiQu() == 1) {//自取
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", dataBean.getOrderNo());
                            EgglaStartActivityUtil.gotoZTDetailsActivity(getContext(), bundle);
                        } else {// 配送已取消+配送已完成+到店付款 不要地图
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", dataBean.getOrderNo());
                            if (dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 4 || dataBean.getOrderStatus() == 41 || dataBean.getOrderStatus() == 9 || (dataBean.getOrderType() != null && dataBean.getOrderType() == 9)) {
                                EgglaStartActivityUtil.gotoPSNoMapDetailsActivity(getContext(), bundle);
                            } else {
                                EgglaStartActivityUtil.gotoPSWithMapDetailsActivity(getContext(), bundle);
                            }
                        }
                    }

                }
            });
            // The adapter is attached only once; later loads reuse it through setNewData.
            mRecyclerViewOrderList.setAdapter(mMergeOrderListAdapter);
        }else{
            // Replaces the whole list with the fresh first page, so pages loaded earlier are
            // dropped and paging restarts from the new last order.
            mMergeOrderListAdapter.setNewData(data);
            mMergeOrderListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 删除订单弹出框
     */
    private void showClassPopWindow(View view, String orderNo){
        // Both sizes are -1, so the popup fills the screen. A tap on the content view outside its
        // buttons dismisses it.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_out, null);
        final PopupWindow sortPopupWindow = new PopupWindow(contentView, -1, -1,
                true);
        sortPopupWindow.setTouchable(true);
        // A background drawable is needed for outside touches to dismiss a PopupWindow; the later
        // call replaces this one with the black_50 color resource.
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sortPopupWindow.dismiss();

            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup's own views.
                return false;
            }
        });
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                com.eltalin.common.R.color.black_50));
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request starts, so the request outcome appears on
                // the list behind it.
                sortPopupWindow.dismiss();
                delOrder(orderNo);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // Centered in the window that holds the tapped button.
        sortPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * 删除订单
     * @param orderNo
     */
    private void delOrder(String orderNo) {
        // Success reloads the first page so the deleted order disappears. A non-success status
        // shows the server's error text.
        ApiOrderActions.deleteOrder(orderNo,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean cancelBack = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == cancelBack.getStatus()) {
                    initOrderList();
                } else {
                    ToastUtil.showToast(getActivity(), cancelBack.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /***
     * 检测店铺活动
     */
    private void setHuoDong(Long shopId,int position){
        // Fetches the shop's activities and turns each running activity's rules into GameRuleBean
        // rows. It replaces the locally stored rows for this shop and then starts the reorder.
        ApiHomeActions.getShopGame(""+shopId,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("店铺活动  "+responseInfo.result.toString());
                Gson gson = new Gson();
                ShopGameBeanV2 bean = gson.fromJson(responseInfo.result, ShopGameBeanV2.class);
                if (bean != null && 1 == bean.getStatus() && bean.getData() != null) {
                    List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            // Rechecked for each activity. The bounds are inclusive: with start
                            // 100 and end 200, a current time of 200 keeps the activity and 201
                            // drops it.
                            Long nowTime = System.currentTimeMillis();
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
                                // A null rule list ends the loop at once, so such an activity adds
                                // no rows.
                                for (int x = 0; bean.getData().get(i).getRuleList() != null && x < bean.getData().get(i).getRuleList().size(); x++) {
                                    if (bean.getData().get(i).getRuleList().get(x) != null) {
                                        GameRuleBean gameRuleBean = new GameRuleBean();
                                        // Activity fields are copied into every rule row. An
                                        // activity with three rules yields three rows repeating
                                        // the same activity id, name and times.
                                        gameRuleBean.sethId(bean.getData().get(i).getId());
                                        gameRuleBean.setBossType(bean.getData().get(i).getBossType());
                                        gameRuleBean.setGameType(bean.getData().get(i).getGameType());
                                        gameRuleBean.setStartTime(bean.getData().get(i).getStartTime());
                                        gameRuleBean.setEndTime(bean.getData().get(i).getEndTime());
                                        gameRuleBean.setCanEnjoyTimes(bean.getData().get(i).getCanEnjoyTimes());
                                        gameRuleBean.setHname(bean.getData().get(i).getName());
                                        gameRuleBean.setHdescs(bean.getData().get(i).getDescs());
                                        gameRuleBean.setHnote(bean.getData().get(i).getNote());
                                        gameRuleBean.setShopId(shopId);

                                        if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null) {
                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());

                                            // Goods details are copied only when goods info exists
                                            // and has a name; otherwise those fields are left
                                            // unset.
                                            if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null && bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
                                                gameRuleBean.setsId(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
                                                gameRuleBean.setSname(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
                                                gameRuleBean.setSdescs(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
                                                gameRuleBean.setPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
                                                gameRuleBean.setOriginalPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
                                                gameRuleBean.setImageUrl(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
                                            }
                                        }
                                        gameRuleBeanList.add(gameRuleBean);
                                    }
                                }
                            }
                        }
                    }
                    if (gameRuleBeanList.size() > 0) {
                        // Clearing before saving keeps the stored rows for this shop equal to the
                        // current response. With no running rules the clear alone removes older
                        // rows.
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                    }
                }
                // Runs after the store update, and also when the response status is not success.
                recurOrder(position);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the reorder still goes ahead with whatever rules the store already
                // holds.
                recurOrder(position);
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }


    /**
     * Rebuilds the clicked order as cart items and opens the order confirmation page, so the same
     * goods can be ordered again. position points at the order in the list shown when reorder
     * was tapped.
     */
    private void recurOrder(int position) {
        List<ShopCarBean> shopCarBeanList = new ArrayList<>();
        List<OrderListBean.DataBean> dataBeen = mRecurOrderData;
        // Builds one cart item per goods line, repeating the order's shop, delivery and
        // appointment fields on each item.
        for (int i = 0; i < dataBeen.get(position).getGoods().size(); i++) {
            ShopCarBean product = new ShopCarBean();
            product.setUsername(dataBeen.get(position).getUsername());
            product.setShopId(Long.parseLong(""+dataBeen.get(position).getShopId()));
            product.setShopName(dataBeen.get(position).getShopName());
            product.setType(1);
            product.setGoodsId(dataBeen.get(position).getGoods().get(i).getGoodsId());
            product.setImageUrl(dataBeen.get(position).getGoods().get(i).getImageUrl());
            product.setGoodsName(dataBeen.get(position).getGoods().get(i).getName());
            product.setPrice(dataBeen.get(position).getGoods().get(i).getGoodsPrice());
            product.setNumber(dataBeen.get(position).getGoods().get(i).getTotalCount());
            // Self-pickup (isZiQu 1) maps to isPeisong 0 and isDaodian 1, and anything else maps
            // to the reverse. The intent extras below repeat the same pair.
            if (dataBeen.get(position).getIsZiQu() == 1) {
                product.setIsPeisong(0);
                product.setIsDaodian(1);
            } else {
                product.setIsPeisong(1);
                product.setIsDaodian(0);
            }
            product.setYunfei(""+dataBeen.get(position).getDeliveryPrice());
            product.setLat(dataBeen.get(position).getLat());
            product.setLng(dataBeen.get(position).getLng());
            product.setPacketPrice(dataBeen.get(position).getGoods().get(i).getPacketPrice());
            // The goods line's packet price fills both packet price fields of the cart item.
            product.setGoodsPacketPrice(dataBeen.get(position).getGoods().get(i).getPacketPrice());
            product.setIsAppointment(dataBeen.get(position).getIsAppointment());
            product.setAppointAfterDate(dataBeen.get(position).getAppointAfterDate());
            product.setAppointAfterTime(dataBeen.get(position).getAppointAfterTime());
            product.setFreeYunFei(dataBeen.get(position).getFreeYunFei());
            product.setFixedCost(dataBeen.get(position).getFixedCost());
            product.setWithinDistance(dataBeen.get(position).getWithinDistance());
            product.setOneKmCost(dataBeen.get(position).getOneKmCost());

            shopCarBeanList.add(product);
        }

        // The list is empty only when the order has no goods, which leads to the toast instead of
        // the confirmation page.
        if (shopCarBeanList != null && shopCarBeanList.size() > 0) {
            Intent intent = new Intent(getActivity(), OrderSureActivityV2.class);
            intent.putExtra("list", (Serializable) shopCarBeanList);
            intent.putExtra("shopId", Long.parseLong(""+dataBeen.get(position).getShopId()));
            intent.putExtra("shopName", dataBeen.get(position).getShopName());
            if (dataBeen.get(position).getIsZiQu() == 1) {
                intent.putExtra("isPeiSong", 0);
                intent.putExtra("isDaoDian", 1);
            } else {
                intent.putExtra("isPeiSong", 1);
                intent.putExtra("isDaoDian", 0);
            }
            intent.putExtra("shoplat", dataBeen.get(position).getLat());
            intent.putExtra("shoplng", dataBeen.get(position).getLng());
            intent.putExtra("yunfei", ""+dataBeen.get(position).getDeliveryPrice());
            // hasOrder is fixed at 1 for every reorder launch.
            intent.putExtra("hasOrder", 1);
            intent.putExtra("isAppointment", dataBeen.get(position).getIsAppointment());
            intent.putExtra("appointAfterDate", dataBeen.get(position).getAppointAfterDate());
            intent.putExtra("appointAfterTime", dataBeen.get(position).getAppointAfterTime());
            intent.putExtra("freeYunFei", dataBeen.get(position).getFreeYunFei());
            // freeYunFeiMoney is sent only as an extra, not on the cart items.
            intent.putExtra("freeYunFeiMoney", dataBeen.get(position).getFreeYunFeiMoney());
            intent.putExtra("fixedCost", dataBeen.get(position).getFixedCost());
            intent.putExtra("withinDistance", dataBeen.get(position).getWithinDistance());
            intent.putExtra("oneKmCost", dataBeen.get(position).getOneKmCost());
            startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Please_choose_merchandise);

        }
    }

    /**
     * Holds the reason typed into the refund popup. It is overwritten on each confirm and read by
     * tuiKuan.
     */
    private String cancelReason="";

    /**
     * 退款
     */
    private void showClassPopupWindow(String orderNo){
        // Each refund tap creates and shows a new popup; confirming stores the typed reason and
        // then calls tuiKuan.
        final RefundPop  mRefundPop = new RefundPop(getContext());
        mRefundPop.show();
        if (mRefundPop!=null){
            mRefundPop.setOnPopConfirmListener(new RefundPop.OnConfirmClickListener() {
                @Override
                public void onClick(String edReason) {
                    cancelReason=edReason;
                    tuiKuan(orderNo);
                }
            });
        }
    }
    /**
     * 退款
     * @param orderNo
     */
    private void tuiKuan(String orderNo) {
        // Sends the order number and the stored reason. Success reloads the first page, and a
        // non-success status shows the server's error text.
        ApiOrderActions.orderCancelApply(orderNo, cancelReason,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == back.getStatus()) {
                    initOrderList();
                } else {
                    ToastUtil.showToast(getActivity(), back.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    private void initView() {
        mRecyclerViewOrderList = (RecyclerView) mView.findViewById(R.id.fragment_mergeorderlist_rv);
        mRecyclerViewOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The swipe layout's id comes from another module's resource class.
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(com.eltalin.signin.R.id.content_view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        multipleStatusView = (MultipleStatusView) mView.findViewById(R.id.multipleStatusView);
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        // Loading stays on screen until the first response switches the view to content, empty or
        // error.
        multipleStatusView.showLoading();

    }
    private void stopRefresh() {
        // Only a refresh the user started has a spinner to stop; the initial load skips this.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Shared by pull-to-refresh, the retry button and visibility changes.
        initOrderList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus delivers events to methods named onEventMainThread on the main thread. Keys 7, 8,
     * 23 and 35 reload the first page, and every other key is ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        int key = event.getKey();
        switch (key) {
            case 7:
                initOrderList();
                break;
            case 8:
                initOrderList();
                break;
            case 23:
            case 35:
                initOrderList();
                break;

        }
    }
}
