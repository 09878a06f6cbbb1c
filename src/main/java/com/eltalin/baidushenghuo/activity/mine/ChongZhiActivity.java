/*
 * Lets a logged-in user pick a recharge option from a grid and turns that choice into a wallet
 * order that is then handed off for payment. After the views are injected, getHuoDong fetches the
 * options. It fills ruleListBeanList, which the grid adapter reads, and remembers the owning
 * gameId. Tapping a grid cell stores that option's gameRuleId and calls submitOrder with the
 * option's amount. On success submitOrder opens the payment flow with the returned order number
 * and amount, then closes this screen. onClick handles the back button and a bottom-sheet dialog
 * whose cancel button dismisses it.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.ChongZhiGridViewAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.ChongZhiListBean;
import com.eltalin.baidushenghuo.bean.GameInfoJsonBean;
import com.eltalin.baidushenghuo.bean.WalletBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.PayUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ChongZhiActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_main_title)
    private TextView         mTvTitle;

    @ViewInject(R.id.tv_back)
    private TextView         mImgLeft;

    @ViewInject(R.id.btn_ok)
    private Button           mBtnOk;

    @ViewInject(R.id.gv_gridView)
    private GridView       gv_gridView;

    private ChongZhiGridViewAdapter adapter;

    private Dialog dialog;

    private LinearLayout ll_alipay;
    private LinearLayout ll_weixin;
    private TextView tv_cancel;
    private View inflate;

    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * The adapter holds this same list instance, so the response handler can clear and refill it
     * in place and then call notifyDataSetChanged to redraw the grid.
     */
    private List<ChongZhiListBean.DataBean.RuleListBean> ruleListBeanList = new ArrayList();

    /**
     * Set only when the first returned entry has a non-empty rule list; it stays null otherwise
     * and is then left out of the order.
     */
    private String                       gameId;

    /**
     * Overwritten on every grid tap, so it always holds the rule of the most recently tapped
     * option.
     */
    private String                       gameRuleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chongzhi);
        super.onCreate(savedInstanceState);

        SystemBarTintManagerV2.setTranslucentStatus(this);

        // Injection must run before initView, because initView dereferences the annotated view
        // fields, which are null until this call fills them.
        ViewUtils.inject(this);
        initView();
        initData();
        // Runs after initData so that the adapter already exists when the asynchronous callback
        // calls notifyDataSetChanged on it.
        getHuoDong();
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.recharge));

        mImgLeft.setVisibility(View.VISIBLE);
        mImgLeft.setOnClickListener(this);

        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // Without a stored access token the login screen is opened, but setup goes on and the
        // recharge list is still requested.
        if (TextUtils.isEmpty(sharePreferenceUtils.getString("access_token", ""))) {
            LoginUtils.gotoLogin(this);
        }

        adapter = new ChongZhiGridViewAdapter(mContext, ruleListBeanList);
        gv_gridView.setAdapter(adapter);
        gv_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes the list backing the adapter. For example, a rule with id 7
                // and rang 100 sets gameRuleId to "7" and submits an order for "100".
                gameRuleId = ruleListBeanList.get(i).getId() + "";
                submitOrder(ruleListBeanList.get(i).getRang() + "");
            }
        });
    }

    private void getHuoDong() {
        ApiMineActions.getGameList(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                DebugUtils.print("获取充值活动 " + responseInfo.result.toString());
                Gson gson = new Gson();
                ChongZhiListBean bean = gson.fromJson(responseInfo.result, ChongZhiListBean.class);
                if (1 == bean.getStatus()) {
                    // The list is cleared on any success status, so a response whose first entry
                    // has no rules leaves the grid empty rather than stale.
                    ruleListBeanList.clear();
                    // Only the first data entry is used, and it is used only when it is non-null
                    // and has at least one rule.
                    if (bean.getData() != null && bean.getData().size() > 0 && bean.getData().get(0) != null) {
                        if (bean.getData().get(0).getRuleList() != null && bean.getData().get(0).getRuleList().size() > 0) {
                            gameId = bean.getData().get(0).getId()+"";
                            ruleListBeanList.addAll(bean.getData().get(0).getRuleList());

                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On a non-1 status the server's error text is shown and the current grid
                    // contents are kept.
                    ToastUtil.showToast(ChongZhiActivity.this, bean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ChongZhiActivity.this, "糟糕，网络出错啦");
                sysCommon.hideProgressDialog();
            }
        });
    }

    /**
     * 提交订单
     */
    protected void submitOrder(String meMoney) {

        // This list holds at most one element. It stays empty unless both ids below parse, and it
        // then serializes to an empty JSON array.
        List<GameInfoJsonBean> gameInfoJsonBeanList = new ArrayList<>();
        GameInfoJsonBean gameInfoBean_Zeng = new GameInfoJsonBean();

        if (!TextUtils.isEmpty(gameId)) {
            gameInfoBean_Zeng.setGameId(Long.parseLong(gameId));
        }
        if (!TextUtils.isEmpty(gameRuleId)) {
            gameInfoBean_Zeng.setGameRuleId(Long.parseLong(gameRuleId));
        }
        // Both ids must be present; one without the other is sent as no game info at all.
        if (gameInfoBean_Zeng.getGameId() != null && gameInfoBean_Zeng.getGameRuleId() != null) {
            gameInfoJsonBeanList.add(gameInfoBean_Zeng);
        }
        String gameInfo = new Gson().toJson(gameInfoJsonBeanList);

        sysCommon.showProgressDialog(ChongZhiActivity.this);
        ApiMineActions.walletSubmit(meMoney, "5",gameInfo,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        DebugUtils.print("提交订单 " + responseInfo.result.toString());
                        Gson gson = new Gson();
                        WalletBean bean = gson.fromJson(responseInfo.result, WalletBean.class);
                        if (1 == bean.getStatus()) {

                            // The amount is sent on as a string through double-to-string
                            // conversion, so 100 becomes "100.0".
                            double toprice = bean.getInfo().getMustPayMoney();

                            PayUtils.gotoPay(ChongZhiActivity.this, bean.getInfo().getOrderNo() + "", toprice + "", "",
                                    "recharge", "","chongzhi");
                            // The screen closes right after the payment flow starts, so returning
                            // from payment lands on the previous screen.
                            onBackPressed();
                        } else {
                            ToastUtil.showToast(ChongZhiActivity.this, bean.getError());
                        }
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(ChongZhiActivity.this, "糟糕，网络出错啦");
                        sysCommon.hideProgressDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back://退出
                onBackPressed();
                break;
            case R.id.ll_right:
                // Builds a fresh bottom-sheet dialog on each click. The cancel, WeChat and Alipay
                // rows all route back into this same onClick.
                dialog = new Dialog(this, R.style.ActionSheetDialogStyle);

                inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
                ll_weixin = (LinearLayout) inflate.findViewById(R.id.ll_weixin);
                ll_alipay = (LinearLayout) inflate.findViewById(R.id.ll_alipay);
                tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(this);

                ll_weixin.setOnClickListener(this);
                ll_alipay.setOnClickListener(this);
                dialog.setContentView(inflate);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.show();

                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // The width is applied after show(), when the window exists, so the sheet spans
                // the full display width.
                lp.width = display.getWidth(); //设置宽度
                dialog.getWindow().setAttributes(lp);

                break;
            case R.id.tv_cancel:
                // tv_cancel gets a listener only inside the dialog built above, so dialog is
                // already assigned whenever this branch runs.
                dialog.dismiss();
                break;
        }
    }
}
