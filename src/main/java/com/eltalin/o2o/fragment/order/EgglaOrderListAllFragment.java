/*
 * Shows every order in a pull-to-refresh, paged list, with order type "0" sent to the order API on
 * each request. The first page is fetched on each resume, on pull-to-refresh, on retry and after a
 * confirm or delete succeeds. Load-more pages use the last loaded item's createTime as the cursor.
 * The adapter is built once, by the first successful load, and reused; whether it exists yet
 * decides if a failed load shows the error screen or leaves the old list in place. Row buttons
 * open detail screens, dial a phone, pay, evaluate, confirm, delete through a confirmation popup,
 * or reorder. Reorder first refreshes the shop's stored activity rules, then builds cart entries
 * from the tapped order.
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.EgglaSlideRecyclerView;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.adapter.order.EgglaOrderListAdapter;
import com.eltalin.o2o.bean.ShopGameBeanV2;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.ShopEvaluateUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**全部 订单中的
 */
public class EgglaOrderListAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Root view inflated in onCreateView; initView looks up every child view through it, so it
     * must be assigned first.
     */
    private View mView;
    private EgglaSlideRecyclerView egglaFragmentOrderlistbeforeRv;
    /**
     * Stays null until the first successful list response creates it in initAdapter; the failure
     * paths test it to decide whether to show the error screen.
     */
    private EgglaOrderListAdapter mMergeOrderListAdapter;
    /**
     * Switches the page between its loading, content, empty and error states.
     */
    private MultipleStatusView multipleStatusView;
    /**
     * Pull-to-refresh container; a pull calls onRefresh, and stopRefresh ends the spinner when the
     * first-page request returns.
     */
    private SwipeRefreshLayout contentView;

    /**
     * Page size, sent as a string with every list request, both for the first page and for later
     * pages.
     */
    private String size = "10";
    private String mType = "0";//代表全部列表
    /**
     * Copy of the adapter's list, taken when reorder is tapped; recurOrder indexes it by the
     * tapped position once the asynchronous shop-activity request in setHuoDong returns.
     */
    private List<OrderListBean.DataBean> mRecurOrderData;






    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // Inflated without attaching, because the fragment manager adds the returned view to the
         // container itself.
         mView = inflater.inflate(R.layout.eggla_fragment_orderlistbefore, container, false);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page is re-fetched each time the fragment resumes, so returning from a screen
        // opened here shows current order states.
        initOrderList();
    }

    private void initView() {
        // The list view's id comes from the R class of the signin module, not from this app
        // module's R.
        egglaFragmentOrderlistbeforeRv = (EgglaSlideRecyclerView) mView.findViewById(com.eltalin.signin.R.id.content_view);
        contentView = (SwipeRefreshLayout)mView.findViewById(R.id.eggla_fragment_orderlistbefore_srf);
        multipleStatusView = (MultipleStatusView) mView.findViewById(R.id.multipleStatusView);
        contentView.setOnRefreshListener(this);
        // Loading stays visible until the first list response switches to content, empty or error.
        multipleStatusView.showLoading();
        // Retry from the error screen shows loading again and re-requests the first page.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                initOrderList();
            }
        });
    }

    /**
     * Requests the first page with cursor "0". On status 1 with a non-null list, initAdapter
     * creates or refills the adapter, and the page shows content or empty by list size. For
     * example, status 1 with zero orders gives an empty adapter and the empty view. On any other
     * status the server's error is toasted.
     */
    private void initOrderList() {
        ApiOrderActions.getOrderList("0", size,mType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla订单",responseInfo.result);
                // The refresh spinner stops before parsing, so it ends whatever the response
                // contains.
                stopRefresh();
                Gson gson = new Gson();
                OrderListBean listBean= gson.fromJson(responseInfo.result, OrderListBean.class);
                if (1 == listBean.getStatus() && listBean.getData() != null) {
                    initAdapter(listBean.getData());
                    if(listBean.getData().size()>0){
                        multipleStatusView.showContent();
                    }else {
                        multipleStatusView.showEmpty();
                    }
                }else {
                    ToastUtil.showToast(getActivity(), listBean.getError());
                    // When a list is already shown, only the toast appears and the old rows stay
                    // visible.
                    if(mMergeOrderListAdapter==null)
                        multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
                if(mMergeOrderListAdapter==null)
                multipleStatusView.showError();
            }
        });
    }
    /**
     * Fetches the next page, using the last loaded item's createTime as the cursor in place of
     * "0". For example, a last item with createTime 12345 is sent as "12345". It runs only from
     * the adapter's load-more callback.
     */
    private void loadMoreOrderList(){
        List<OrderListBean.DataBean> data = mMergeOrderListAdapter.getData();
          OrderListBean.DataBean dataBean = data.get(data.size()-1);
        ApiOrderActions.getOrderList(dataBean.getCreateTime() + "", size, mType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                OrderListBean listBean= gson.fromJson(responseInfo.result, OrderListBean.class);
                if (1 == listBean.getStatus() && listBean.getData() != null) {
                    if(listBean.getData().size()>0){
                        // A non-empty page is appended and loadMoreComplete lets the adapter ask
                        // for another page. An empty page or a status other than 1 calls
                        // loadMoreEnd, which stops further requests. A network failure calls
                        // loadMoreFail.
                        mMergeOrderListAdapter.addData(listBean.getData());
                        mMergeOrderListAdapter.notifyDataSetChanged();
                        mMergeOrderListAdapter.loadMoreComplete();

                    }else {
                        mMergeOrderListAdapter.loadMoreEnd();
                    }
                }else {
                    mMergeOrderListAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mMergeOrderListAdapter.loadMoreFail();
            }
        });
    }
    /**
     * On the first call, builds the adapter, registers the load-more, child-click and item-click
     * listeners, and attaches it to the list. On later calls it only swaps the data. The listeners
     * read mMergeOrderListAdapter.getData() at click time, so after setNewData they see the new
     * rows.
     */
    private void initAdapter(List<OrderListBean.DataBean>   data) {

        if(mMergeOrderListAdapter==null) {
            mMergeOrderListAdapter = new EgglaOrderListAdapter(data);
            // Load more is bound to the list view, so the adapter calls loadMoreOrderList when the
            // user scrolls to the end of the loaded rows.
            mMergeOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                        loadMoreOrderList();
                }
            },egglaFragmentOrderlistbeforeRv);

            mMergeOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    // The position indexes the adapter's current data, so it points to the row as
                    // it is shown now.
                    OrderListBean.DataBean dataBean = mMergeOrderListAdapter.getData().get(i);
                    switch (view.getId()) {
                        // Tapping the row mask opens a detail screen. isZiQu 1 opens the pickup
                        // detail. Otherwise the orderStatus values 3, 4, 41, 9, or an orderType of
                        // 9, open the delivery detail without a map, and every other status opens
                        // the one with a map. For example, orderStatus 41 opens the no-map screen
                        // and orderStatus 2 the map screen.
                        case R.id.eggla_item_orderlist_mv_mask:

                            if (dataBean.getIsZiQu() == 1) {  //门店自取
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNum", dataBean.getOrderNo());
                                EgglaStartActivityUtil.gotoZTDetailsActivity(getContext(), bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNum", dataBean.getOrderNo());
                                if (dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 4 || dataBean.getOrderStatus() == 41 || dataBean.getOrderStatus() == 9 || (dataBean.getOrderType() != null && dataBean.getOrderType() == 9)) {
                                    EgglaStartActivityUtil.gotoPSNoMapDetailsActivity(getContext(), bundle);

                                } else {
                                    EgglaStartActivityUtil.gotoPSWithMapDetailsActivity(getContext(), bundle);

                                }
                            }

                            break;
                        case R.id.tv_contact_name:
                            // With no postman phone, the dialer opens with the shop's phone.
                            // ACTION_DIAL only fills in the number and needs no call permission.
                            if (TextUtils.isEmpty(dataBean.getPostmanPhone())) {

                                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + dataBean.getShopPhone()));
                                startActivity(intent);
                            } else {

                                String tel = "";

                                // The postman phone is preferred. The postman username is used
                                // only when it passes the simple mobile-number check. The dialer
                                // opens only if one of them gave a number.
                                if (ValidateUtil.isNotNull(dataBean.getPostmanPhone()))//手机
                                    tel = dataBean.getPostmanPhone();
                                else if (RegexUtils.isMobileSimple(dataBean.getPostManUsername()))
                                    tel = dataBean.getPostManUsername();
                                if (ValidateUtil.isNotNull(tel))
                                {

                                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + tel));

                                    startActivity(intent);
                                }

                            }
                            break;

                        //立即支付、评价或确认完成
                        case R.id.tv_payment:
                        case R.id.eggla_item_beforeorder_tv_payment:
                            // The action depends on orderStatus. Status 1 opens payment with the
                            // order number, total price and createTime. Status 9 opens evaluation.
                            // Statuses 19 and 29 confirm the order on the server. Any other status
                            // does nothing.
                            switch (dataBean.getOrderStatus()){
                                case 1:
                                    JumpUtil.gotoPay(getContext(), dataBean.getOrderNo()+"", dataBean.getTotalPrice()+"", null, dataBean.getCreateTime()+"");
                                    break;
                                case 9:
                                    // Evaluation is skipped when the running app's package name
                                    // equals the one listed here.
                                    if(!getContext().getPackageName().equals("com.eltalin.xiyandaojia"))
                                        ShopEvaluateUtils.gotoEvaluate(getContext(), "" + dataBean.getOrderNo());

                                    break;
                                case 19:
                                case 29:
                                    // A confirm request is sent only for an order that has an
                                    // order number.
                                    if (!TextUtils.isEmpty(dataBean.getOrderNo())) {
                                        ApiOrderActions.finishOrder(dataBean.getOrderNo(), new RequestCallBack<String>() {
                                            @Override
                                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                                Gson gson = new Gson();
                                                CommonRequestResultBean back = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                                                if (1 == back.getStatus()) {
                                                    ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Confirm_success);
                                                   // After a successful confirm the first page is
                                                   // reloaded, so the row shows its new status.
                                                   initOrderList();
                                                } else {
                                                    ToastUtil.showToast(getActivity(), back.getError());
                                                }
                                            }

                                            @Override
                                            public void onFailure(HttpException e, String error) {
                                                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
                                            }
                                        });
                                    }
                                    break;
                            }
                            break;
                        case R.id.eggla_item_beforeorder_tv_delete:
                            // Delete is offered only for orderStatus 1, 3, 4, 41 or 9. Any other
                            // status shows a toast and opens no popup.
                            if ((dataBean.getOrderStatus() != 1 && dataBean.getOrderStatus() != 3 && dataBean.getOrderStatus() != 41 && dataBean.getOrderStatus() != 4  && dataBean.getOrderStatus() != 9))
                                ToastUtils.showShort(R.string.eggla_nodelete);
                            else {
                                // The outer instance is named explicitly because this code runs
                                // inside an anonymous listener.
                                EgglaOrderListAllFragment.this.showClassPopWindow(view, dataBean.getOrderNo());
                            }
                            break;
                        case R.id.eggla_item_beforeorder_tv_recyr_order:
                            // The list is copied before the asynchronous activity request, so
                            // recurOrder uses the same index base that position i referred to.
                            mRecurOrderData = mMergeOrderListAdapter.getData();
                            // The shop id is turned into a Long through its string form.
                            // setHuoDong then calls recurOrder with the same position on success
                            // or failure.
                            setHuoDong(Long.parseLong("" + dataBean.getShopId()),i);
                            break;

                    }

                }
            });
            // A tap on the row body routes exactly like the mask child click: pickup detail,
            // no-map delivery detail, or map delivery detail.
            mMergeOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    OrderListBean.DataBean dataBean = mMergeOrderListAdapter.getData().get(i);

                    if (dataBean.getIsZiQu() == 1) {  //门店自取
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNum", dataBean.getOrderNo());
                        EgglaStartActivityUtil.gotoZTDetailsActivity(getContext(), bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNum", dataBean.getOrderNo());
                        if (dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 4 || dataBean.getOrderStatus() == 41 || dataBean.getOrderStatus() == 9 || (dataBean.getOrderType() != null && dataBean.getOrderType() == 9)) {
                            EgglaStartActivityUtil.gotoPSNoMapDetailsActivity(getContext(), bundle);

                        } else {
                            EgglaStartActivityUtil.gotoPSWithMapDetailsActivity(getContext(), bundle);

                        }
                    }
                }
            });
            // The layout manager and adapter are attached only here, once, when the adapter is
            // first created.
            egglaFragmentOrderlistbeforeRv.setLayoutManager(new LinearLayoutManager(getContext()));
            egglaFragmentOrderlistbeforeRv.setAdapter(mMergeOrderListAdapter);

        }else {
            // Later loads replace the rows instead of appending them, then call closeMenu on the
            // slide list after the swap.
            mMergeOrderListAdapter.setNewData(data);
            mMergeOrderListAdapter.notifyDataSetChanged();
            egglaFragmentOrderlistbeforeRv.closeMenu();
        }
    }



    /**
     * Shows a full-screen, focusable confirmation popup; -1 for both sizes is MATCH_PARENT.
     * Tapping the backdrop or cancel only dismisses it. Sure dismisses it and then calls delOrder
     * with the order number captured when the popup was opened.
     */
    private void showClassPopWindow(View btn, final String orderNo) {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_out, null);
        final PopupWindow sortPopupWindow = new PopupWindow(popupView, -1, -1, true);
        sortPopupWindow.setTouchable(true);

        // This empty bitmap background is replaced further down by the black_50 color, which
        // becomes the popup's backdrop.
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });

        // Returning false lets every touch reach the popup's own views, so the backdrop and button
        // listeners still receive their clicks.
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));

        TextView tv_sure = (TextView) popupView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);

        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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

        // Centered in the window that holds the tapped delete button, with no offset.
        sortPopupWindow.showAtLocation(btn, Gravity.CENTER, 0, 0);
    }


    /**
     * Sends the delete request. On status 1 the current rows are redrawn and the first page is
     * reloaded, so the deleted order disappears once the server list comes back. Any other status
     * toasts the server's error, and a network failure toasts a connection error.
     */
    private void delOrder(String orderNo) {
        ApiOrderActions.deleteOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean back = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == back.getStatus()) {
                    mMergeOrderListAdapter.notifyDataSetChanged();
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

    /**
     * Fetches the shop's activities and stores one GameRuleBean per non-null rule of each activity
     * whose start/end window contains the current time. The shop's stored rows are cleared first,
     * so expired activities are removed even when none are current. recurOrder runs whatever the
     * status; without status 1 or on a network failure it runs with the old stored data.
     */
    private void setHuoDong(Long shopId, final int position) {
        ApiHomeActions.getShopGame("" + shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                DebugUtils.print("店铺活动  " + responseInfo.result.toString());
                Gson gson = new Gson();
                ShopGameBeanV2 bean = gson.fromJson(responseInfo.result, ShopGameBeanV2.class);
                // A null bean, a status other than 1 or a null data list skips all database work,
                // and the reorder still runs.
                if (bean != null && 1 == bean.getStatus() && bean.getData() != null) {

                    List<GameRuleBean> gameRuleBeanList = new ArrayList<GameRuleBean>();
                    for (int i = 0; i < bean.getData().size(); i++) {

                        if (bean.getData().get(i) == null) {
                            continue;
                        }


                        // Both bounds are inclusive. For example, an activity running from 100 to
                        // 200 is kept at times 100, 150 and 200, and skipped at 250.
                        Long nowTime = System.currentTimeMillis();
                        //活动在有效期内
                        if (nowTime >= bean.getData().get(i).getStartTime() &&
                                nowTime <= bean.getData().get(i).getEndTime() && bean.getData().get(i).getRuleList() != null) {

                            for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {

                                if (bean.getData().get(i).getRuleList().get(x) == null) {
                                    continue;
                                }
                                GameRuleBean gameRuleBean = new GameRuleBean();

                                // The activity-level fields are copied into every rule's row, so
                                // an activity with three rules stores its id, type, time window
                                // and text three times.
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

                                    // Goods fields are filled only when the rule has goods info
                                    // with a non-null name; otherwise the row keeps only the
                                    // activity and rule fields.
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
                    // Both branches clear the shop's stored rows, and the new rows are saved only
                    // when at least one was built.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);

                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);

                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                    }

                }
                // Reorder runs after the stored rows are replaced, on every successful response
                // whatever its status.
                recurOrder(position);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                // On a network failure the reorder still runs, and a connection-error toast
                // follows.
                recurOrder(position);
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }
    /**
     * Builds one cart entry per goods line of the order at position i of the list shown when
     * reorder was tapped, and hands them to
     * JumpUtil.recurOrder. Every entry copies the order's shop, delivery and appointment settings.
     * The delivery flags are the reverse of each other: self-pickup sets daodian 1 and peisong 0.
     */
    private void recurOrder(int i) {
        List<ShopCarBean> shopCarBeanList = new ArrayList<>();
        List<OrderListBean.DataBean> dataBeen = mRecurOrderData;

        // One cart entry per goods line. An order with no goods lines builds no entries and ends
        // in the toast below.
        for (int x = 0; x < dataBeen.get(i).getGoods().size(); x++) {
            ShopCarBean product = new ShopCarBean();
            product.setUsername(dataBeen.get(i).getUsername());
            product.setShopId(Long.parseLong("" + dataBeen.get(i).getShopId()));
            product.setShopName(dataBeen.get(i).getShopName());
            product.setType(1);//普通商品
            product.setGoodsId(dataBeen.get(i).getGoods().get(x).getGoodsId());
            product.setImageUrl(dataBeen.get(i).getGoods().get(x).getImageUrl());
            product.setGoodsName(dataBeen.get(i).getGoods().get(x).getName());
            product.setPrice(dataBeen.get(i).getGoods().get(x).getGoodsPrice());
            product.setNumber(dataBeen.get(i).getGoods().get(x).getTotalCount());
            // A pickup order (isZiQu 1) gives peisong 0 and daodian 1. Any other value gives
            // peisong 1 and daodian 0.
            if (dataBeen.get(i).getIsZiQu() == 1) {
                product.setIsPeisong(0);
                product.setIsDaodian(1);
            } else {
                product.setIsPeisong(1);
                product.setIsDaodian(0);
            }
            // The delivery price is concatenated with an empty string, so the cart stores its
            // string form.
            product.setYunfei(dataBeen.get(i).getDeliveryPrice() + "");
            product.setLat(dataBeen.get(i).getLat());
            product.setLng(dataBeen.get(i).getLng());
            // The goods line's packet price fills both the packet price and the goods packet price
            // fields.
            product.setPacketPrice(dataBeen.get(i).getGoods().get(x).getPacketPrice());
            product.setGoodsPacketPrice(dataBeen.get(i).getGoods().get(x).getPacketPrice());
            product.setIsAppointment(dataBeen.get(i).getIsAppointment());
            product.setAppointAfterDate(dataBeen.get(i).getAppointAfterDate());
            product.setAppointAfterTime(dataBeen.get(i).getAppointAfterTime());
            product.setFreeYunFei(dataBeen.get(i).getFreeYunFei());
            product.setFixedCost(dataBeen.get(i).getFixedCost());
            product.setWithinDistance(dataBeen.get(i).getWithinDistance());
            product.setOneKmCost(dataBeen.get(i).getOneKmCost());

            shopCarBeanList.add(product);
        }
        if (shopCarBeanList != null && shopCarBeanList.size() > 0) {
            // The tapped order is passed along with the entries, so JumpUtil receives both the
            // order and the cart lines built from it.
            JumpUtil.recurOrder(getContext(), dataBeen.get(i), shopCarBeanList);

        } else {
            ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Please_choose_merchandise);

        }
    }
    /**
     * Clears the spinner only while it is showing; the first-page callbacks call this, and the
     * load-more callbacks do not.
     */
    private void stopRefresh() {
        if (contentView.isRefreshing())
            contentView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A pull re-requests the first page; the response or failure callback then ends the
        // spinner through stopRefresh.
        initOrderList();

    }
}
