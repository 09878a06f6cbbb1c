/*
 * Shows the user's orders, filtered by a type taken from the fragment arguments, in a
 * swipe-to-refresh list. The first page is fetched from ApiOrderActions on every resume, on
 * pull-to-refresh, on retry and after a state-changing action. Later pages are appended when the
 * adapter asks for more, keyed on the last item's creation time. The adapter is built once, on the
 * first successful load, and its click listeners open detail screens, dial the shop, pay,
 * evaluate, confirm receipt, refund, delete through a confirm popup, or reorder. Reorder chains
 * getShopInfo, then setHuoDong, then recurOrder across three async callbacks, sharing the list
 * snapshot in mRecurOrderData.
 */
package com.eltalin.o2o.fragment.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.EgglaStartActivityUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.order.RefundActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.EgglaSlideRecyclerView;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.adapter.order.EgglaOrderListBeforeAdapter;
import com.eltalin.o2o.bean.ShopGameBeanV2;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.ShopEvaluateUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh listener itself, so a pull on the SwipeRefreshLayout calls onRefresh and
 * reloads the first page.
 */
public class EgglaOrderListTwoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View mView;
    private EgglaSlideRecyclerView egglaFragmentOrderlistbeforeRv;
    private EgglaOrderListBeforeAdapter mMergeOrderListAdapter;
    private SwipeRefreshLayout contentView;
    /**
     * Page size, sent as a string with both the first-page request and every load-more request.
     */
    private String size = "10";
    /**
     * Order filter sent to the server. It stays "0" unless the arguments carry an int under
     * ExtVal.TYPE.
     */
    private String mType = "0";
    private MultipleStatusView multipleStatusView;
    /**
     * Snapshot of the adapter's list, taken when reorder is tapped. recurOrder later indexes into
     * it by the tapped position, after the async shop calls return.
     */
    private List<OrderListBean.DataBean> mRecurOrderData;

    /**
     * Holds the argument key that onViewCreated reads to choose the order filter.
     */
    public class ExtVal {
        public static final String TYPE = "type";

        public static final int UN_COMMBNT = 1;
        public static final int BEAK_ORDER = 4;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.eggla_fragment_orderlistbefore, container, false);
        // Must run after mView is assigned, because initView finds every child view through it.
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without the key still
            // yields "0". Concatenating with "" turns the int into the string sent to the server,
            // so 4 becomes "4". This runs before onResume, so the first request already uses the
            // chosen type.
            mType  = "" + bundle.getInt(ExtVal.TYPE);
        }
    }

    private void initView() {
        // The recycler view id comes from another module's R class, not this app's.
        egglaFragmentOrderlistbeforeRv = mView.findViewById(com.eltalin.signin.R.id.content_view);
        contentView = mView.findViewById(R.id.eggla_fragment_orderlistbefore_srf);
        multipleStatusView = mView.findViewById(R.id.multipleStatusView);
        contentView.setOnRefreshListener(this);
        // The loading state stays up until the first response switches it to content, empty or
        // error.
        multipleStatusView.showLoading();

        /**
         * 设置重试 点击事件
         */
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows loading again and repeats the first-page request, which replaces the
                // state once it answers.
                multipleStatusView.showLoading();
                initOrderList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one on every resume, so the list reflects changes made in screens opened
        // from it, such as payment or details. It also does the initial load.
        initOrderList();
    }

    /**
     * First step of reorder. A network failure ends the chain silently, and any exception while
     * parsing or continuing is caught and printed.
     */
    private void getShopInfo(final String shopId, final int position) {
        ApiHomeActions.getShopInfo(shopId, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    Gson gson = new Gson();
                    ShopInfoBean bean = gson.fromJson(responseInfo.result, ShopInfoBean.class);
                    // Only status 1 with non-null info goes on. shopId was built from the order's
                    // numeric shop id, so it parses back to a Long.
                    if (1 == bean.getStatus() && bean.getInfo() != null) {
                        setHuoDong(Long.parseLong(shopId), position, bean.getInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });

    }


    /**
     * 订单列表
     */
    private void initOrderList() {
        // A cursor of "0" asks for the first page, whereas loadMoreOrderList passes the last
        // item's creation time.
        ApiOrderActions.getOrderList("0", size, mType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Ends the pull spinner before anything else, on success and failure alike.
                stopRefresh();
                Gson gson = new Gson();
                OrderListBean bean = gson.fromJson(responseInfo.result, OrderListBean.class);
                if (1 == bean.getStatus() && bean.getData() != null) {

                    // Creates the adapter on the first load and replaces its data on later ones,
                    // so the list is reset rather than appended.
                    initAdapter(bean.getData());

                    // A successful but empty result shows the empty state instead of an empty
                    // list.
                    if (bean.getData().size() > 0) {
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showEmpty();
                    }

                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());

                    // The error page appears only when nothing has ever loaded. After that, a
                    // failed reload leaves the old list in place and only the toast reports it.
                    if(mMergeOrderListAdapter == null) {
                        multipleStatusView.showError();
                    }
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                stopRefresh();
                // Same rule as for a bad status: an already shown list is kept on network failure.
                if(mMergeOrderListAdapter == null) {
                    multipleStatusView.showError();
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMoreOrderList() {
        // Only called from the adapter's load-more listener, which exists only once the adapter
        // has data.
        List<OrderListBean.DataBean> dataBeen = mMergeOrderListAdapter.getData();
        OrderListBean.DataBean info = dataBeen.get(dataBeen.size() - 1);
        // The cursor is the creation time of the last shown order. If that item's createTime is
        // 12345, the request sends "12345" and the server returns the page that follows it.
        ApiOrderActions.getOrderList("" + info.getCreateTime(), size, mType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                OrderListBean bean = gson.fromJson(responseInfo.result, OrderListBean.class);
                if (1 == bean.getStatus() && bean.getData() != null) {
                    // A non-empty page is appended and loadMoreComplete re-arms the footer. An
                    // empty page, or a status other than 1, calls loadMoreEnd, which stops further
                    // load-more requests until new data is set.
                    if (bean.getData().size() > 0) {
                        mMergeOrderListAdapter.addData(bean.getData());
                        mMergeOrderListAdapter.notifyDataSetChanged();
                        mMergeOrderListAdapter.loadMoreComplete();
                    } else {
                        mMergeOrderListAdapter.loadMoreEnd();

                    }
                } else {
                    mMergeOrderListAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // loadMoreFail leaves the footer in its failed state so the user can trigger the
                // request again.
                mMergeOrderListAdapter.loadMoreFail();
            }
        });

    }

    /**
     * Builds the adapter and its listeners on the first call only. Later calls just swap the data,
     * so listeners are never registered twice.
     */
    private void initAdapter(List<OrderListBean.DataBean> data) {

        if (mMergeOrderListAdapter == null) {
            mMergeOrderListAdapter = new EgglaOrderListBeforeAdapter(data);
            // The load-more listener is bound to the recycler so the adapter can detect when the
            // list's end is reached.
            mMergeOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreOrderList();
                }
            }, egglaFragmentOrderlistbeforeRv);


            mMergeOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's current data, which load-more may have
                    // extended beyond the first page.
                    final OrderListBean.DataBean info = mMergeOrderListAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.tv_recyr_order:
                            // Keeps the list that position refers to, for use once getShopInfo and
                            // setHuoDong have answered.
                            mRecurOrderData = mMergeOrderListAdapter.getData();
                            getShopInfo("" + info.getShopId(), position);
                            break;
                        case R.id.tv_refund:
                            // Refund opens only when the stored partial-refund flag equals "1" and
                            // the order has goods. Otherwise the tap does nothing.
                            if (SharePreferenceMethodUtils.getHasPartialRefund().equals("1")) {
                                if (info.getGoods().size() > 0) {
                                    Intent intent = new Intent(getActivity(), RefundActivity.class);
                                    // The goods list is cast to Serializable so it can travel as
                                    // one intent extra.
                                    intent.putExtra("goods", (Serializable) info.getGoods());
                                    intent.putExtra("orderNo", info.getOrderNo());
                                    startActivity(intent);
                                }
                            }
                            break;
                        case R.id.tv_contact_name:
                            // ACTION_DIAL only opens the dialer prefilled with the shop's number,
                            // so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getShopPhone()));
                            startActivity(intent);
                            break;
                        case R.id.tv_payment:
                            // The same payment button does different things depending on the order
                            // status. Statuses not listed here do nothing.
                            switch (info.getOrderStatus()) {
                                case 1://去支付
                                    // Order number, total price and creation time are passed as
                                    // strings, with null for the fourth argument.
                                    JumpUtil.gotoPay(getContext(), info.getOrderNo() + "", info.getTotalPrice() + "", null, info.getCreateTime() + "");
                                    break;
                                case 9://去评价
                                    // Evaluation is skipped when the running app's package name
                                    // equals this one value. For any other package it opens.
                                    if(!getContext().getPackageName().equals("com.eltalin.xiyandaojia"))
                                    ShopEvaluateUtils.gotoEvaluate(getContext(), info.getOrderNo() + "");

                                    break;
                                case 19://确认收货
                                case 29://确认收货
                                    // finishOrder is sent only with a non-empty order number. On
                                    // success the first page is reloaded so the new status shows.
                                    if (!TextUtils.isEmpty(info.getOrderNo())) {
                                        ApiOrderActions.finishOrder(info.getOrderNo(), new RequestCallBack<String>() {
                                            @Override
                                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                                Gson gson = new Gson();
                                                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                                                if (1 == bean.getStatus()) {
                                                    ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Confirm_success);
                                                    initOrderList();
                                                } else {
                                                    ToastUtil.showToast(getActivity(), bean.getError());
                                                }

                                            }

                                            @Override
                                            public void onFailure(HttpException error, String msg) {
                                                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
                                            }
                                        });
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case R.id.eggla_item_beforeorder_tv_delete:
                            // Delete is offered only for statuses 1, 3, 4, 41 and 9. For example,
                            // status 2 shows the no-delete toast, while status 9 opens the confirm
                            // popup.
                            if (info.getOrderStatus() != 1 && info.getOrderStatus() != 3 && info.getOrderStatus() != 41 && info.getOrderStatus() != 4 && info.getOrderStatus() != 9) {
                                ToastUtils.showShort(R.string.eggla_nodelete);
                            } else {
                                showClassPopWindow(view, info.getOrderNo());
                            }

                            break;
                    }
                }
            });
            mMergeOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final OrderListBean.DataBean info = mMergeOrderListAdapter.getData().get(position);
                    // getIsZiQu() minus 1 equals 0 only when the value is 1. Those orders open the
                    // ZT detail screen, and all others take the branch below.
                    if (info.getIsZiQu() - 1 == 0) {
                        Bundle b = new Bundle();
                        b.putString("orderNum", info.getOrderNo());
                        EgglaStartActivityUtil.gotoZTDetailsActivity(getContext(), b);
                    } else {
                        Bundle b = new Bundle();
                        b.putString("orderNum", info.getOrderNo());
                        // The null check on orderType comes before the comparison, so a missing
                        // type counts as not 9. For example, status 2 with a null type opens the
                        // map screen, while status 9, or orderType 9, opens the no-map screen.
                        if (info.getOrderStatus() != 3 && info.getOrderStatus() != 4 && info.getOrderStatus() != 41 && info.getOrderStatus() != 9 && (info.getOrderType() == null || info.getOrderType() != 9)) {
                            EgglaStartActivityUtil.gotoPSWithMapDetailsActivity(getContext(), b);
                        } else {
                            EgglaStartActivityUtil.gotoPSNoMapDetailsActivity(getContext(), b);
                        }
                    }
                }
            });
            // The layout manager and adapter are attached only once, together with adapter
            // creation.
            egglaFragmentOrderlistbeforeRv.setLayoutManager(new LinearLayoutManager(getContext()));
            egglaFragmentOrderlistbeforeRv.setAdapter(mMergeOrderListAdapter);
        } else {
            // setNewData replaces the whole list. closeMenu then closes any slide menu left open
            // on a row that may now hold a different order.
            mMergeOrderListAdapter.setNewData(data);
            mMergeOrderListAdapter.notifyDataSetChanged();
            egglaFragmentOrderlistbeforeRv.closeMenu();
        }
    }

    /**
     * Shows a full-screen confirm dialog. Only the sure button deletes, and every path through it
     * dismisses the popup first.
     */
    private void showClassPopWindow(final View view, final String orderNo) {
        //设置菜单布局

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_out, null);
        // The last argument makes the window focusable, so it takes the touches and the back key
        // while shown.
        final PopupWindow sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置可触
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击隐藏
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the window's normal handling, so the
                // clicks below still fire.
                return false;
            }
        });
        // The half-transparent black color resource becomes the background that dims the screen
        // behind the dialog.
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the request, so the popup is gone whatever the server answers.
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

        //居中显示
        sortPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    /**
     * Deletes the order on the server. On status 1 it reloads page one, so the removed order
     * disappears from the list.
     */
    private void delOrder(final String orderNo) {
        ApiOrderActions.deleteOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    mMergeOrderListAdapter.notifyDataSetChanged();
                    initOrderList();
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }


    /**
     * Second step of reorder: refreshes the shop's locally stored game rules, then always calls
     * recurOrder, whether the request succeeds or fails.
     */
    private void setHuoDong(final Long shopId, final int position, final ShopInfoBean.InfoBean info) {
        ApiHomeActions.getShopGame("" + shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("店铺活动  " + responseInfo.result.toString());
                Gson gson = new Gson();
                ShopGameBeanV2 bean = gson.fromJson(responseInfo.result, ShopGameBeanV2.class);
                // A status other than 1, like a network failure, still goes on to reorder.
                if (bean != null && 1 == bean.getStatus() && bean.getData() != null) {
                    List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            // Time is read per game, and a game counts as active when start <= now
                            // <= end, with both ends inclusive.
                            Long nowTime = System.currentTimeMillis();
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
                                // The loop condition re-checks that the rule list is non-null on
                                // every pass, so a game without rules adds nothing.
                                for (int x = 0; bean.getData().get(i).getRuleList() != null && x < bean.getData().get(i).getRuleList().size(); x++) {
                                    if (bean.getData().get(i).getRuleList().get(x) != null) {
                                        // One GameRuleBean is made per non-null rule of each
                                        // active game. It flattens the game's fields, the rule's
                                        // fields and, when the goods info has a name, the goods
                                        // fields into one row. For example, active games with 3
                                        // and 2 rules give 5 beans.
                                        GameRuleBean gameRuleBean = new GameRuleBean();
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
                        //店铺有活动信息
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        //店铺无活动信息
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                    }
                }
                recurOrder(position, info);

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Reorder goes on without refreshed rules, and the toast still reports the network
                // error.
                recurOrder(position, info);
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);

            }
        });
    }

    /**
     * 再次下单
     *
     * @param position
     * @param info
     */
    private void recurOrder(int position, ShopInfoBean.InfoBean info) {

        // Third step of reorder: turns the snapshot order at position into ShopCarBean items and
        // hands them to JumpUtil.
        List<ShopCarBean> goods = new ArrayList<>();
        List<OrderListBean.DataBean> dataBeen = mRecurOrderData;
        // This rebuilds the cart from the order at this position in the list shown when reorder was tapped.
        // Null goods entries are skipped.
        for (int i = 0; i < dataBeen.get(position).getGoods().size(); i++) {
            ShopCarBean product = new ShopCarBean();
            OrderDetailBean.InfoBean.GoodsBean bean = dataBeen.get(position).getGoods().get(i);
            if (bean != null) {
                // A non-null specs id marks the item as multi-spec and copies its spec fields.
                // Otherwise those fields stay unset.
                if (bean.getGoodsSpecsId() != null) {
                    product.setIsMultiSpecs(1);
                    product.setSpecsId(bean.getGoodsSpecsId());
                    product.setGoodsAttrVals(bean.getGoodsAttrVals());
                    product.setSpecsName(bean.getSpecs());
                }
                product.setUsername(dataBeen.get(position).getUsername());
                // The shop id goes through a string so that any numeric type becomes a Long.
                product.setShopId(Long.parseLong("" + dataBeen.get(position).getShopId()));
                product.setShopName(dataBeen.get(position).getShopName());
                product.setType(1);
                product.setGoodsId(dataBeen.get(position).getGoods().get(i).getGoodsId());
                product.setImageUrl(dataBeen.get(position).getGoods().get(i).getImageUrl());
                product.setGoodsName(dataBeen.get(position).getGoods().get(i).getName());
                product.setPrice(dataBeen.get(position).getGoods().get(i).getGoodsPrice());
                product.setNumber(dataBeen.get(position).getGoods().get(i).getTotalCount());
                // getIsZiQu equal to 1 sets daodian and clears peisong. Any other value does the
                // reverse, so exactly one of the two flags is 1.
                if (dataBeen.get(position).getIsZiQu() == 1) {
                    product.setIsPeisong(0);
                    product.setIsDaodian(1);
                } else {
                    product.setIsPeisong(1);
                    product.setIsDaodian(0);
                }
                product.setYunfei("" + dataBeen.get(position).getDeliveryPrice());
                product.setLat(dataBeen.get(position).getLat());
                product.setLng(dataBeen.get(position).getLng());
                // The goods' packet price fills both packet price fields.
                product.setPacketPrice(dataBeen.get(position).getGoods().get(i).getPacketPrice());
                product.setGoodsPacketPrice(dataBeen.get(position).getGoods().get(i).getPacketPrice());
                // Order-level appointment and delivery-cost settings are copied onto every item,
                // so each cart entry carries the whole order's rules.
                product.setIsAppointment(dataBeen.get(position).getIsAppointment());
                product.setAppointAfterDate(dataBeen.get(position).getAppointAfterDate());
                product.setAppointAfterTime(dataBeen.get(position).getAppointAfterTime());
                product.setFreeYunFei(dataBeen.get(position).getFreeYunFei());
                product.setFixedCost(dataBeen.get(position).getFixedCost());
                product.setWithinDistance(dataBeen.get(position).getWithinDistance());
                product.setOneKmCost(dataBeen.get(position).getOneKmCost());
                goods.add(product);
            }
        }
        // If every goods entry was null, nothing is passed on and the user is asked to choose
        // goods instead.
        if (goods != null && goods.size() > 0) {
            JumpUtil.recurOrder(getContext(), dataBeen.get(position), goods, info);
        } else {
            ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Please_choose_merchandise);
        }
    }

    private void stopRefresh() {

        // Only clears the spinner when one is running, which covers loads started by resume, retry
        // or an action as well as by a pull.
        if (contentView.isRefreshing()) {
            contentView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // A pull on the list reloads page one through the same path as resume.
        initOrderList();
    }
}
