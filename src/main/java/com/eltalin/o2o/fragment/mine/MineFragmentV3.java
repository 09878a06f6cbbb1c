/*
 * Builds the user's "mine" page: a profile header with name, phone, avatar, wallet balance and
 * red-envelope count, plus two four-column menu grids whose items are chosen from flags read
 * through SharePreferenceMethodUtils. onCreateView registers with EventBus, binds views, starts
 * the network loads in initData, wires both adapters in setAdapter, and then fills the personal
 * grid (initMineAdapterData) and the feature grid (initMineAdapterDataV2). Each grid item carries
 * an integer menu code that its grid's click listener switches on, while fixed header and row
 * views go through onViewClicked. Most destinations first check the stored access token and send
 * the user to login or registration instead. EventBus events keyed 7, 8, 10, 38 and 98 reload
 * data, log out, refresh the profile, the balance or the personal grid, and logOut clears the
 * stored session and posts its own key-8 event.
 */
package com.eltalin.o2o.fragment.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.CheckVersionV2.CheckVersion;
import com.common.CheckVersionV2.VersionCallBackInterface;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.mine.AboutActivity;
import com.eltalin.baidushenghuo.activity.mine.MineLikeActivity;
import com.eltalin.baidushenghuo.activity.mine.MyMessageActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.AboutAsBean;
import com.eltalin.baidushenghuo.bean.BlanceBean;
import com.eltalin.baidushenghuo.bean.PayConfigBean;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.bean.min.RichTextBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.mine.FeedBackActivityV2;
import com.eltalin.o2o.activity.mine.LanguageActivity;
import com.eltalin.o2o.activity.mine.RedEnvelopeActivity;
import com.eltalin.o2o.adapter.MineFragmentAdapterV2;
import com.eltalin.o2o.bean.MineMenuBeanV2;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.MeUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.utils.RedPacketUtils;
import com.eltalin.o2o.utils.SigninUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * State is split three ways: views bound by ButterKnife, the two menu lists that back the grids,
 * and values loaded over the network (dataBeanList, the balance) that later clicks read.
 */
public class MineFragmentV3 extends BaseFragment {

    /**
     * Root view inflated in onCreateView; it is both the view ButterKnife binds against and the
     * one returned to the fragment manager.
     */
    private View view;

    @BindView(R.id.iv_setup)
    ImageView iv_setup;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Filled by getBlance as the money value, a space, then the Currency_Unit string.
     */
    @BindView(R.id.tv_blance)
    TextView tv_blance;
    /**
     * Shows how many red envelopes are still usable, as counted in getRedEnvelopesList; the key-8
     * logout event resets it to "0".
     */
    @BindView(R.id.tv_redNum)
    TextView tv_redNum;
    /**
     * Visible only when the message-on-top flag is exactly "1"; in every other case the message
     * entry goes into the personal grid instead and this icon is GONE.
     */
    @BindView(R.id.iv_message)
    ImageView iv_message;
    //语言切换
    @BindView(R.id.tv_language)
    TextView tv_language;
    /**
     * Second language entry; onViewClicked handles it exactly like tv_language.
     */
    @BindView(R.id.tv_language_2)
    TextView tv_language_2;
    //分享应用
    @BindView(R.id.tv_share)
    TextView tv_share;
    //推荐有奖
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    //积分商城
    @BindView(R.id.tv_jifen_shop)
    TextView tv_jifen_shop;
    //分销中心
    @BindView(R.id.tv_fenxiao)
    TextView tv_fenxiao;
    //代理申请
    @BindView(R.id.tv_postman)
    TextView tv_postman;
    /*
    * 意见反馈
    * */
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    /*
    * 软件更新
    * */
    @BindView(R.id.ll_new_version)
    LinearLayout ll_new_version;
    /*
    * 联系客服
    * */
    @BindView(R.id.ll_customer_service)
    LinearLayout ll_customer_service;
    /*
    * 关于我们
    * */
    @BindView(R.id.ll_about)
    LinearLayout ll_about;

    @BindView(R.id.tv_check)
    TextView tv_check;
    /**
     * Wallet header block; when hidden it is made INVISIBLE, so it keeps its space in the layout,
     * unlike rl_money, which is set GONE.
     */
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.rl_money)
    LinearLayout rl_money;
    @BindView(R.id.ll_red_envelopes)
    LinearLayout ll_red_envelopes;
    /**
     * Instance store for the keys this fragment writes itself (WXAPPID, wxAppSecret, HASOEDER);
     * created in onCreateView before initData starts the requests whose callbacks write through
     * it.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Feature grid, backed by mineBeanList and filled by initMineAdapterDataV2.
     */
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * Personal grid, backed by mineBeanList_my and filled by initMineAdapterData.
     */
    @BindView(R.id.mRecycler_my)
    RecyclerView mRecycler_my;

    /**
     * About-us data from getServicePhone; a successful reply replaces the whole list, and only its
     * first element is ever read, for the service phone, the share text and the AboutActivity
     * extra. Until the reply arrives the list is empty, so those clicks fall back to their
     * defaults.
     */
    private List<AboutAsBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Holds the detail content of the last agreement or policy fetched by getRichText.
     */
    private String richText = "";

    /**
     * Items for the feature grid; the adapter wraps this same list, so builders refill it in place
     * rather than replacing it.
     */
    private List<MineMenuBeanV2> mineBeanList = new ArrayList<>();
    /**
     * Items for the personal grid, refilled in place by initMineAdapterData.
     */
    private List<MineMenuBeanV2> mineBeanList_my = new ArrayList<>();
    /**
     * Stays null until setAdapter runs; both list builders test for null before notifying.
     */
    private MineFragmentAdapterV2 mineAdapter = null;
    private MineFragmentAdapterV2 mineAdapter_my = null;
    /**
     * Last serialized tracking payload produced by operatingUtils.jsonInfo().
     */
    private String jsonInfo = "";
    /**
     * Replaced by a fresh OPERATING_DATA on every click; the grid listeners only set its page
     * label, while onViewClicked also fills in the remaining fields and submits it.
     */
    private OPERATING_DATA operatingUtils = null;
    /**
     * Created in initData, which onCreateView calls before any click can reach a submission.
     */
    private OperatingSubmitUtils submitUtils = null;

    /**
     * Stored username captured in initData; when ValidateUtil.isNull accepts it, no tracking data
     * is submitted.
     */
    private String userName = "";

    /**
     * Text form of the last balance received, kept between refreshes.
     */
    private String blance;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent returns the layout root itself, which the fragment manager
        // then attaches to the container.
        view = inflater.inflate(R.layout.fragment_mine_v3, null);
        // onCreateView can run again on the same instance when its view is recreated, and EventBus
        // rejects registering the same subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // Binding must come before initData, which writes straight into tv_name, tv_phone and
        // iv_head.
        ButterKnife.bind(this, view);
        initData();
        // Adapters are built before the lists are filled so that the notifyDataSetChanged calls at
        // the end of the list builders reach a real adapter.
        setAdapter();
        initMineAdapterData();
        initMineAdapterDataV2();
        return view;
    }

    /*
     * 控件适配器
     * */
    private void setAdapter() {
        /*
         *我的
         * */
        mineAdapter = new MineFragmentAdapterV2(mineBeanList);
        // Four columns per row; the adapter wraps mineBeanList itself, so initMineAdapterDataV2
        // only has to refill that list and notify.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setAdapter(mineAdapter);
        // Maps each feature item's menu code to a destination. Most codes first require a stored
        // access token and some also a stored username, redirecting to login, or to registration
        // tagged "WxLogin", when either is missing. The page label set on operatingUtils is not
        // submitted inside this listener.
        mineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineMenuBeanV2 mineMenuBeanV2 = (MineMenuBeanV2) adapter.getItem(position);
                assert mineMenuBeanV2 != null;
                // A new tracking object for each tap, so a label from an earlier tap never carries
                // over.
                operatingUtils = new OPERATING_DATA();
                Intent intent;
                switch (mineMenuBeanV2.getMenuStatues()) {
                    case 1://我的收藏
                        // With no token the user goes to login; returning here skips the page
                        // label below.
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        intent = new Intent(getActivity(), MineLikeActivity.class);
                        startActivity(intent);
                        operatingUtils.setP("我的收藏");
                        break;
                    case 2://我的地址
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        // A token without a stored username means the account is not fully set up,
                        // so the user goes to registration tagged "WxLogin" rather than to login.
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                            LoginUtils.gotoRegister(getActivity(), "WxLogin");
                            return;
                        }
                        MeUtils.gotoMyAddressList(getActivity(), 1, null, null);
                        operatingUtils.setP("我的地址");
                        break;
                    case 3://我的钱包
                        String token = SharePreferenceMethodUtils.getAccessToken();
                        if (TextUtils.isEmpty(token)) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        MeUtils.gotoBalance(getActivity());
                        operatingUtils.setP("我的钱包");

                        break;
                    case 4://我的卡券
                        token = SharePreferenceMethodUtils.getAccessToken();
                        if (TextUtils.isEmpty(token)) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        RedPacketUtils.gotoRedPacketList(getActivity(), null, null, null);
                        operatingUtils.setP("我的红包");

                        break;
                    case 5://推荐有奖
                        // This branch runs only when sharePreferenceUtils is set, which
                        // onCreateView does before the adapter is wired; with a token it opens the
                        // page, otherwise it goes to login.
                        if (sharePreferenceUtils != null) {
                            token = SharePreferenceMethodUtils.getAccessToken();

                            if (ValidateUtil.isNotNull(token)) {
                                if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                                    LoginUtils.gotoRegister(getActivity(), "WxLogin");
                                    return;
                                }
                                String username = SharePreferenceMethodUtils.getShareUserName();
                                WebViewUtils.openShareRedPacket(getActivity(), username, token);
                                operatingUtils.setP("推荐有奖");
                            } else {
                                LoginUtils.gotoLogin(getActivity());
                            }
                        }
                        break;
                    case 6:// 意见反馈
                        intent = new Intent(getActivity(), FeedBackActivityV2.class);
                        startActivity(intent);
                        operatingUtils.setP("意见反馈");
                        break;
                    case 7:// 联系客服
                        // Fallback number shown when the about-us data has not loaded yet or
                        // carries no service phone.
                        String phone = "0000";
                        if (dataBeanList != null && dataBeanList.size() > 0 && !TextUtils.isEmpty(dataBeanList.get(0)
                                .getServiceTel())) {
                            phone = dataBeanList.get(0)
                                    .getServiceTel();
                        }
                        // show() comes before setContentView on the window because the AlertDialog
                        // installs its own layout when it is shown; replacing the content earlier
                        // would be overwritten.
                        dialog = new AlertDialog.Builder(getActivity()).create();
                        dialog.show();
                        dialog.getWindow()
                                .setContentView(R.layout.item_dialog_mine);
                        // Finds the number view inside the custom layout just set on the dialog
                        // window.
                        TextView tv_dial_phone = dialog.findViewById(R.id.tv_dial_phone);
                        tv_dial_phone.setText(phone);
                        // Lets a tap outside the dialog close it without dialing.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow()
                                .findViewById(R.id.tv_dial_phone)
                                .setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in and places no call, so no call permission is needed;
                                        // the number is read back from the view and trimmed.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_dial_phone.getText()
                                                .toString()
                                                .trim()));
                                        startActivity(intent);
                                        // Dismisses whatever dialog the shared field holds when
                                        // the tap happens, which is the one most recently created.
                                        dialog.dismiss();
                                    }
                                });
                        operatingUtils.setP("联系客服");
                        break;
                    case 8: // 关于我们
                        intent = new Intent(getActivity(), AboutActivity.class);
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            // The first about-us entry is passed whole under "appData"; with an
                            // empty list AboutActivity starts with no extra.
                            intent.putExtra("appData", dataBeanList.get(0));
                        }
                        startActivity(intent);
                        operatingUtils.setP("关于我们");

                        break;
                    case 9://分销中心
                        if (sharePreferenceUtils != null) {
                            token = SharePreferenceMethodUtils.getAccessToken();
                            if (ValidateUtil.isNotNull(token)) {
                                String username = SharePreferenceMethodUtils.getShareUserName();
                                WebViewUtils.openFxCenter(getActivity(), username, token);
                                operatingUtils.setP("分销中心");
                            } else {
                                LoginUtils.gotoLogin(getActivity());
                            }
                        }
                        break;
                    case 10://我的消息
                        if (sharePreferenceUtils != null) {
                            token = SharePreferenceMethodUtils.getAccessToken();
                            if (ValidateUtil.isNotNull(token)) {
                                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                                operatingUtils.setP("我的消息");
                            } else {
                                LoginUtils.gotoLogin(getActivity());
                            }
                        }
                        break;
                    case 11: //切换语言
                        intent = new Intent(getActivity(), LanguageActivity.class);
                        startActivity(intent);
                        operatingUtils.setP("切换语言");
                        break;
                    case 12://我的评论
                        if (sharePreferenceUtils != null) {
                            token = SharePreferenceMethodUtils.getAccessToken();
                            if (ValidateUtil.isNotNull(token)) {
                                WebViewUtils.openUserComment(getActivity(), token);
                                operatingUtils.setP("我的评论");
                            } else {
                                LoginUtils.gotoLogin(getActivity());
                            }
                        }
                        break;
                    case 13://分享应用
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // EXTRA_TEXT is set only when ValidateUtil.isAbsList accepts dataBeanList;
                        // the first entry's note1 wins, and otherwise a built-in message is used.
                        if (ValidateUtil.isAbsList(dataBeanList)) {
                            if (ValidateUtil.isNotNull(dataBeanList.get(0)
                                                               .getNote1())) {
                                shareIntent.putExtra(Intent.EXTRA_TEXT, dataBeanList.get(0)
                                                                                    .getNote1());
                            } else {
                                // Built-in share text: a fixed phrase, the app name, a download
                                // address and MyApplication.APP_ID.
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "我正在使用" + getResources().getString(R.string.app_name) + "http://www.app-download.example/xiangmuxiazai/" + MyApplication.APP_ID + "/index.html");
                            }
                        }
                        shareIntent.setType("text/plain");
                        // A chooser lets the user pick the target app, titled with the share_to
                        // string.
                        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_to)));
                        operatingUtils.setP("分享App");
                        break;
                    case 14://积分商城
                        token = SharePreferenceMethodUtils.getAccessToken();
                        if (ValidateUtil.isNotNull(token)) {
                            String username = SharePreferenceMethodUtils.getShareUserName();
                            WebViewUtils.openIntegralMall(getActivity(), username, token);
                            operatingUtils.setP("积分商城");
                        } else {
                            LoginUtils.gotoLogin(getActivity());
                        }
                        break;
                    case 15://代理申请
                        // Codes 15 and 16 need no login and set no page label.
                        WebViewUtils.openDaiLi(getActivity());
                        break;
                    case 16://商家入驻
                        MeUtils.gotoShopApply(getActivity());
                        break;
                    // Codes 18, 19 and 20 share one pattern: token check, then username check,
                    // then the web page opened with both values.
                    case 18:// 分享有礼
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                            LoginUtils.gotoRegister(getActivity(), "WxLogin");
                            return;
                        }
                        WebViewUtils.openCourtesy(getActivity(), SharePreferenceMethodUtils.getShareUserName(), SharePreferenceMethodUtils.getAccessToken());
                        operatingUtils.setP("分享有礼");
                        break;
                    case 19:// 我的赏钱
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                            LoginUtils.gotoRegister(getActivity(), "WxLogin");
                            return;
                        }
                        WebViewUtils.openMyReward(getActivity(), SharePreferenceMethodUtils.getShareUserName(), SharePreferenceMethodUtils.getAccessToken());
                        operatingUtils.setP("我的赏钱");
                        break;
                    case 20:// 我的推荐
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                            LoginUtils.gotoRegister(getActivity(), "WxLogin");
                            return;
                        }
                        WebViewUtils.openMyLower(getActivity(), SharePreferenceMethodUtils.getShareUserName(), SharePreferenceMethodUtils.getAccessToken());
                        operatingUtils.setP("我的推荐");
                        break;
                }
            }
        });

        // Personal grid, also four columns, driven by mineBeanList_my.
        mineAdapter_my = new MineFragmentAdapterV2(mineBeanList_my);
        GridLayoutManager gridLayoutManager_my = new GridLayoutManager(getActivity(), 4);
        mRecycler_my.setLayoutManager(gridLayoutManager_my);
        mRecycler_my.setAdapter(mineAdapter_my);
        // Handles codes 1, 2, 3, 4, 10, 12, 17 and 21, which are exactly the codes
        // initMineAdapterData can add; any other code matches no case and nothing happens.
        mineAdapter_my.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineMenuBeanV2 mineMenuBeanV2_my = (MineMenuBeanV2) adapter.getItem(position);
                assert mineMenuBeanV2_my != null;
                operatingUtils = new OPERATING_DATA();
                Intent intent;
                switch (mineMenuBeanV2_my.getMenuStatues()) {
                    case 1://我的收藏
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        intent = new Intent(getActivity(), MineLikeActivity.class);
                        startActivity(intent);
                        operatingUtils.setP("我的收藏");
                        break;
                    case 2://我的地址
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                            LoginUtils.gotoRegister(getActivity(), "WxLogin");
                            return;
                        }
                        MeUtils.gotoMyAddressList(getActivity(), 1, null, null);
                        operatingUtils.setP("我的地址");
                        break;
                    case 3://我的钱包
                        // When the token is missing, the stored token and password are both
                        // blanked before the user is sent to login.
                        if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                            SharePreferenceMethodUtils.putAccessToken("");
                            SharePreferenceMethodUtils.putPassWord("");
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        MeUtils.gotoBalance(getActivity());
                        operatingUtils.setP("我的钱包");

                        break;
                    case 4://我的卡券
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        RedPacketUtils.gotoRedPacketList(getActivity(), null, null, null);
                        operatingUtils.setP("我的红包");
                        break;
                    case 10://我的消息
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        intent = new Intent(getActivity(), MyMessageActivity.class);
                        startActivity(intent);
                        operatingUtils.setP("我的消息");

                        break;
                    case 12://我的评论
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        WebViewUtils.openUserComment(getActivity(), SharePreferenceMethodUtils.getAccessToken());
                        operatingUtils.setP("我的评论");
                        break;
                    case 17://签到
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        // Check-in receives the stored phone, display name and username, and is
                        // opened with getContext() rather than getActivity().
                        String signinname = SharePreferenceMethodUtils.getShareName();
                        String signinuserName = SharePreferenceMethodUtils.getShareUserName();
                        String signinphone = SharePreferenceMethodUtils.getShareTelPhone();
                        SigninUtils.gotoSignin(getContext(), signinphone, signinname, signinuserName);
                        operatingUtils.setP("签到");
                        break;
                    case 21:// 电子券兑换
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                            return;
                        }
                        // Coupon exchange opens RedEnvelopeActivity once a token is present.
                        startActivity(new Intent(getActivity(), RedEnvelopeActivity.class));
                        operatingUtils.setP("电子券兑换");
                        break;
                }
            }
        });
        // operatingUtils stays null until a first tap, so on a fresh fragment this block is
        // skipped; when the view is built again after a tap with a username stored, it submits
        // that last label and rebuilds the feature grid.
        if (!ValidateUtil.isNull(userName) && operatingUtils != null) {
            operatingUtils.setOper("ck_cate");
            operatingUtils.setM("m");
            operatingUtils.setUser(userName);
            jsonInfo = operatingUtils.jsonInfo();
            submitUtils.submitData(jsonInfo);
            initMineAdapterDataV2();
        }
    }

    /**
     * 初始化menuAdapter数据
     */
    private void initMineAdapterDataV2() {
        // Clearing first means each call rebuilds the feature grid from the current flags instead
        // of appending duplicates. Every flag is compared with a literal, and
        // "1".equalsIgnoreCase(null) is false, so a missing flag hides its item.
        mineBeanList.clear();
        /*
         * 分享应用
        * */
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasShareApp())) {
            // Share-app item, code 13, shown when the share flag is "1".
            MineMenuBeanV2 shareAppMenu = new MineMenuBeanV2();
            shareAppMenu.setMenuStatues(13);
            shareAppMenu.setMenuName(getResources().getString(R.string.Share_app));
            shareAppMenu.setImageResource(R.drawable.icon_fenxiang_new);
            mineBeanList.add(shareAppMenu);
        }
        /*
         * 推荐有奖
        * */
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasRecommendAward())) {
            // Recommend-award item, code 5.
            MineMenuBeanV2 awardsMenu = new MineMenuBeanV2();
            awardsMenu.setMenuStatues(5);
            awardsMenu.setMenuName(getResources().getString(R.string.Recommended_awards));
            awardsMenu.setImageResource(R.drawable.icon_tuijian_mine);
            mineBeanList.add(awardsMenu);
        }
        /*
         * 分享有礼
        * */
        if ("0".equalsIgnoreCase(SharePreferenceMethodUtils.getHasOnenessFenXiao())) {
            // The three referral items, codes 18, 19 and 20, come and go together: each is added
            // only when the oneness-fenxiao flag is exactly "0", so any other value or a missing
            // one hides all three.
            MineMenuBeanV2 sharingMenu = new MineMenuBeanV2();
            sharingMenu.setMenuStatues(18);
            sharingMenu.setMenuName(getResources().getString(R.string.Sharing_courtesy));
            sharingMenu.setImageResource(R.drawable.fenxiangyouli);
            mineBeanList.add(sharingMenu);
        }
        /*
         * 我的赏钱
        * */
        if ("0".equalsIgnoreCase(SharePreferenceMethodUtils.getHasOnenessFenXiao())) {
            MineMenuBeanV2 rewardMenu = new MineMenuBeanV2();
            rewardMenu.setMenuStatues(19);
            rewardMenu.setMenuName(getResources().getString(R.string.My_reward));
            rewardMenu.setImageResource(R.drawable.qiandai);
            mineBeanList.add(rewardMenu);
        }
        /*
         * 我的推荐
        * */
        if ("0".equalsIgnoreCase(SharePreferenceMethodUtils.getHasOnenessFenXiao())) {
            MineMenuBeanV2 recommendationMenu = new MineMenuBeanV2();
            recommendationMenu.setMenuStatues(20);
            recommendationMenu.setMenuName(getResources().getString(R.string.My_recommendation));
            recommendationMenu.setImageResource(R.drawable.amap_navi_shape_bg_right);
            mineBeanList.add(recommendationMenu);
        }
        /*
         * 切换语言
        * */
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational()) || "2".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
            // The language item, code 11, appears when the international flag is either "1" or
            // "2".
            MineMenuBeanV2 languageMenu = new MineMenuBeanV2();
            languageMenu.setMenuStatues(11);
            languageMenu.setMenuName(getResources().getString(R.string.Language));
            languageMenu.setImageResource(R.drawable.qiehuanyuyan);
            mineBeanList.add(languageMenu);
        }

        /*
         * 分销中心
         * */
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasFenxiao())) {
            // Distribution-center item, code 9, when the fenxiao flag is "1".
            MineMenuBeanV2 distributionMenu = new MineMenuBeanV2();
            distributionMenu.setMenuStatues(9);
            distributionMenu.setMenuName(getResources().getString(R.string.Distribution_center));
            distributionMenu.setImageResource(R.drawable.icon_fenxiao_new);
            mineBeanList.add(distributionMenu);
        }
        /*
         * 积分商城
        * */
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowIntegralMall())) {
            // Points-mall item, code 14.
            MineMenuBeanV2 pointsMallMenu = new MineMenuBeanV2();
            pointsMallMenu.setMenuStatues(14);
            pointsMallMenu.setMenuName(getResources().getString(R.string.Points_Mall));
            pointsMallMenu.setImageResource(R.drawable.icon_jifen_mine);
            mineBeanList.add(pointsMallMenu);
        }
        /*
         * 代理申请
        * */
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowCityApplication())) {
            // City application item, code 15, which the listener opens without a login check.
            MineMenuBeanV2 applicationMenu = new MineMenuBeanV2();
            applicationMenu.setMenuStatues(15);
            applicationMenu.setMenuName(getResources().getString(R.string.Application));
            applicationMenu.setImageResource(R.drawable.icon_daili_new);
            mineBeanList.add(applicationMenu);
        }
        /*
         * 商家入驻申请
         * */
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowMerchantsSettled())) {
            // Merchant application item, code 16.
            MineMenuBeanV2 merchantMenu = new MineMenuBeanV2();
            merchantMenu.setMenuStatues(16);
            merchantMenu.setMenuName(getResources().getString(R.string.Merchants_Settled));
            merchantMenu.setImageResource(R.drawable.icon_shop_apply);
            mineBeanList.add(merchantMenu);
        }
        // Before setAdapter the list is still filled, and the adapter reads it when it is created.
        if (mineAdapter != null) {
            mineAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Loads the about-us data whose first entry supplies the service phone, share text and
     * about-page extra. Success means status 1: 1 - 1 gives 0 and passes the check, while status 0
     * gives 1 and is ignored. A failed request leaves dataBeanList as it was.
     */
    private void getServicePhone() {
        ApiMineActions.getServiceTel(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                AboutAsBean bean = gson.fromJson(responseInfo.result, AboutAsBean.class);
                if (bean != null) {
                    int statues = 1 - bean.getStatus();
                    if (0 == statues) {//成功
                        // Replaces the list reference, so clicks made after this point see the new
                        // entries.
                        dataBeanList = bean.getData();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * Called only when the only-Wx-login flag is "1". On status 1 with a non-empty Wx app id it
     * stores that id under WXAPPID and the companion value under wxAppSecret; an empty id leaves
     * both keys as they were, and failures are ignored.
     */
    private void getPayConfig() {
        ApiOrderActions.getPayConfig(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An empty or missing body is dropped before parsing, so Gson is never handed a
                // null string.
                if (responseInfo != null && !ValidateUtil.isNull(responseInfo.result)) {
                    Gson gson = new Gson();
                    PayConfigBean bean = gson.fromJson(responseInfo.result, PayConfigBean.class);
                    if (bean != null) {
                        int statues = 1 - bean.getStatus();
                        if (0 == statues) {//成功
                            if (bean.getInfo() != null) {
                                if (ValidateUtil.isNotNull(bean.getInfo()
                                                               .getWxAppId())) {
                                    sharePreferenceUtils.putString("WXAPPID", bean.getInfo()
                                                                                  .getWxAppId());
                                    sharePreferenceUtils.putString("wxAppSecret", bean.getInfo()
                                                                                      .getWxAppSecret());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


    /**
     * Builds the personal grid and decides where the wallet appears. Worked cases: wallet flag "1"
     * with show-in-fun empty or "0" shows the header and adds no wallet item; wallet flag "2" with
     * show-in-fun "1" hides the header and adds wallet (3) and coupons (4); wallet flag "0" hides
     * the header and adds coupons alone; wallet flag "1" with show-in-fun "2" hides the header and
     * adds neither.
     */
    private void initMineAdapterData() {
        String isWalletShowInFun = SharePreferenceMethodUtils.getIsWalletShowInFun();
        // A wallet flag of "1" or "2" means the wallet exists; the header shows it only when it is
        // not placed in the menu.
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet()) || "2".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet())) {
            if (ValidateUtil.isNull(isWalletShowInFun) || isWalletShowInFun.equals("0")) {
                //钱包不在功能菜单中时显示在头部
                ll_balance.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE keeps the balance block's space while rl_money collapses with GONE.
                ll_balance.setVisibility(View.INVISIBLE);
                rl_money.setVisibility(View.GONE);
            }
        } else {
            ll_balance.setVisibility(View.INVISIBLE);
            rl_money.setVisibility(View.GONE);
        }

        // Clearing keeps repeated calls from key-98 events from stacking duplicate items.
        mineBeanList_my.clear();

        /*
         * 我的地址
         * */
        MineMenuBeanV2 addressMenu = new MineMenuBeanV2();
        // Address (2) and favourites (1) are added on every call; every other item depends on a
        // flag.
        addressMenu.setMenuStatues(2);
        addressMenu.setMenuName(getResources().getString(R.string.My_Address));
        addressMenu.setImageResource(R.drawable.icon_dizhi_new);
        mineBeanList_my.add(addressMenu);

        /*
         *我的消息
         * */
        String isMinePageMessageShowTop = SharePreferenceMethodUtils.getIsMinePageMessageShowTop();
        // "1" moves messages to the top-right icon; otherwise the icon is hidden and a grid item
        // with code 10 is added.
        if (ValidateUtil.isNotNull(isMinePageMessageShowTop) && isMinePageMessageShowTop.equals("1")) {
            //消息图标显示在页面顶部右上角
            iv_message.setVisibility(View.VISIBLE);

        } else {
            iv_message.setVisibility(View.GONE);

            /*
             * 我的消息
             * */
            MineMenuBeanV2 messageMenu = new MineMenuBeanV2();
            messageMenu.setMenuStatues(10);
            messageMenu.setMenuName(getResources().getString(R.string.My_message));
            messageMenu.setImageResource(R.drawable.icon_xiaoxi_new);
            mineBeanList_my.add(messageMenu);
        }
        /*
         * 我的收藏
        * */
        MineMenuBeanV2 favouritesMenu = new MineMenuBeanV2();
        favouritesMenu.setMenuStatues(1);
        favouritesMenu.setMenuName(getResources().getString(R.string.Favourites));
        favouritesMenu.setImageResource(R.drawable.icon_shoucang_new);
        mineBeanList_my.add(favouritesMenu);

        /*
         * 签到
        * */
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowUserSignin())) {
            // Check-in item, code 17, only when the sign-in flag is "1".
            MineMenuBeanV2 signinMenu = new MineMenuBeanV2();
            signinMenu.setMenuStatues(17);
            signinMenu.setMenuName(getResources().getString(R.string.Signin));
            signinMenu.setImageResource(R.drawable.signin_ic_signin2);
            mineBeanList_my.add(signinMenu);
        }

        /*
         * 我的评论(后台是否显示用户评论)
         * */
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasUserComment())) {

            // Comment item, code 12, only when the user-comment flag is "1".
            MineMenuBeanV2 commentMenu = new MineMenuBeanV2();
            commentMenu.setMenuStatues(12);
            commentMenu.setMenuName(getResources().getString(R.string.my_comment));
            commentMenu.setImageResource(R.drawable.icon_pinglun_mine);
            mineBeanList_my.add(commentMenu);
        }

        // The adapter holds this same list, so it reads whatever the list contains when it next
        // lays out.
        if (mineAdapter_my != null) {
            mineAdapter_my.notifyDataSetChanged();
        }

        /*
         * 我的卡券
        * */
        if (!"1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet()) && !"2".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet())) {
            // Without a wallet the coupons item is still offered, on its own.
            MineMenuBeanV2 couponsMenu = new MineMenuBeanV2();
            couponsMenu.setMenuStatues(4);
            couponsMenu.setMenuName(getResources().getString(R.string.Coupons));
            couponsMenu.setImageResource(R.drawable.icon_hongbao_mine);
            mineBeanList_my.add(couponsMenu);
        }
        // With a wallet and show-in-fun exactly "1", wallet and coupons move from the header into
        // the grid, wallet first.
        if (("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet()) || "2".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet())) && ValidateUtil.isNotNull(isWalletShowInFun) && isWalletShowInFun.equals("1")) {
            /*
             * 我的钱包(电子卡券)
             * */
            MineMenuBeanV2 walletMenu = new MineMenuBeanV2();
            walletMenu.setMenuStatues(3);
            walletMenu.setMenuName(getResources().getString(R.string.tv_wallet));
            walletMenu.setImageResource(R.drawable.icon_tuijianyoujiang2);
            mineBeanList_my.add(walletMenu);

            /*
             * 我的卡券
             * */
            MineMenuBeanV2 couponsMenu = new MineMenuBeanV2();
            couponsMenu.setMenuStatues(4);
            couponsMenu.setMenuName(getResources().getString(R.string.Coupons));
            couponsMenu.setImageResource(R.drawable.icon_hongbao_mine);
            mineBeanList_my.add(couponsMenu);
        }

        /*
         * 电子券兑换
         * */
        if ("1".equals(SharePreferenceMethodUtils.geHasRedEnvelope())) {
            // The coupon-exchange item, code 21, appears only when the red-envelope flag is "1".
            MineMenuBeanV2 redEnvelopeMenu = new MineMenuBeanV2();
            redEnvelopeMenu.setMenuStatues(21);
            redEnvelopeMenu.setMenuName(getResources().getString(R.string.Red_envelope));
            redEnvelopeMenu.setImageResource(R.drawable.amap_navi_shape_button_dialog);
            mineBeanList_my.add(redEnvelopeMenu);
        }
    }

    /**
     * 初始化基本数据
     */
    private void initData() {
        // initData runs again on key-7 events, so each run replaces the submitter with a new
        // instance.
        submitUtils = new OperatingSubmitUtils();

        // An empty token shows the not-logged-in label and leaves the phone and avatar as they
        // are; any other value fills the header from stored profile data.
        if ("".equalsIgnoreCase(SharePreferenceMethodUtils.getAccessToken())) {
            tv_name.setText(getResources().getString(R.string.Not_logged_in));

        } else {
            tv_name.setText(SharePreferenceMethodUtils.getShareName());
            tv_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
            // Glide loads the stored avatar into the circular view and falls back to the launcher
            // icon if loading fails.
            Glide.with(this)
                    .load(SharePreferenceMethodUtils.getShareAvatar())
                    .error(R.mipmap.ic_launcher)
                    .into(iv_head);
        }
        // Captured here so onViewClicked and setAdapter can tag tracking data with the current
        // user.
        userName = SharePreferenceMethodUtils.getShareUserName();
        // Requests start only after the views are bound, and their callbacks write into those
        // views.
        getServicePhone();
        getRedEnvelopesList();
        /* 钱包的账户余额 */
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet()) || "2".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet())) {
            // onResume requests the balance again each time the page returns to the foreground.
            getBlance();
        }
        // 是否纯微信登录
        if (SharePreferenceMethodUtils.getHasOnlyWXLogin() != null && SharePreferenceMethodUtils.getHasOnlyWXLogin()
                                                                                                .equals("1")) {
            // Pay config is fetched only when the only-Wx-login flag is exactly "1"; a null flag
            // is checked first, so it skips the request without calling equals on null.
            getPayConfig();
        }
    }
    /*
     *
     * 获取钱包的账户余额
     * */
    private void getBlance() {
        // Fetches the wallet balance and, on status 1, writes the money value followed by a space
        // and the Currency_Unit string; for example, a money value of 12.5 shows "12.5 " plus the
        // unit. Other statuses and failures leave the previous text.
        ApiMineActions.getBlance(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply that comes after the user left the page has no activity to show it in.
                if (!isAdded()) {
                    return;
                }
                Gson gson = new Gson();
                BlanceBean bean = gson.fromJson(responseInfo.result, BlanceBean.class);
                int status = bean.getStatus();
                if (status == 1) {
                    // Concatenating with "" turns whatever getMoney returns into its text form.
                    blance = bean.getInfo()
                            .getMoney() + "";
                    tv_blance.setText(blance + " " + getActivity().getResources()
                                                                  .getString(R.string.Currency_Unit));
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    @Override
    public void onResume() {
        // Repeats the balance request whenever the page becomes visible, as long as the wallet
        // flag is "1" or "2", so changes made on other pages show here.
        super.onResume();
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet()) || "2".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet())) {
            getBlance();
        }
    }

    /**
     * Counts usable red envelopes: an entry counts when the current timestamp is below its end
     * time and its isUsed value is not 1. Example: three entries, one past its end time, one with
     * isUsed 1 and one still open, give size 1 and the text "1" followed by the piece string.
     */
    private void getRedEnvelopesList() {

        ApiMineActions.getRedEnvelopesList("1", "1000", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Stops once the fragment is detached, because the label text below is built
                // through getActivity().
                if (!isAdded()) {
                    return;
                }
                Gson gson = new Gson();
                RedEnvelopesBean bean = gson.fromJson(responseInfo.result, RedEnvelopesBean.class);
                if (1 == bean.getStatus()) {
                    int size = 0;
                    if (bean.getData() != null) {
                        // The timestamp text is parsed to a long and compared directly with
                        // getEndTime(), so both must use the same unit for the comparison to hold.
                        long currtTime = Long.parseLong(DateTimeUtils.timeStamp());
                        long endTime = 0;
                        for (int i = 0; i < bean.getData()
                                                .size(); i++) {
                            endTime = bean.getData()
                                          .get(i)
                                          .getEndTime();
                            // Both conditions must hold for an entry to count; a missing data list
                            // leaves size at 0.
                            if (currtTime < endTime && bean.getData()
                                                           .get(i)
                                                           .getIsUsed() != 1) {
                                size++;
                            }
                        }
                    }
                    // A positive count is joined directly to the piece string, while zero is
                    // written as "0 " with a space before the unit.
                    if (size > 0) {
                        tv_redNum.setText(size + getActivity().getResources()
                                                              .getString(R.string.piece));
                    } else {
                        tv_redNum.setText("0 " + getActivity().getResources()
                                                              .getString(R.string.piece));
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * EventBus delivers posted CommonEvent objects to this method on the main thread because of
     * its name, so it may update views directly.
     */
    public void onEventMainThread(CommonEvent commonEvent) {

        switch (commonEvent.getKey()) {
            // Key 7 reloads the header, the requests and userName, but not the menus.
            case 7:
                initData();
                break;
            // Only an empty value triggers logout; logOut itself posts key 8 with "mine", which
            // fails this check, so the fragment does not react to its own event again.
            case 8:
                //退出登录
                if (TextUtils.isEmpty(commonEvent.getValue())) {
                    tv_redNum.setText("0");
                    logOut();
                }
                break;
            // Key 10 refreshes name, phone and avatar from storage after the profile changes.
            case 10:
                tv_name.setText(SharePreferenceMethodUtils.getShareName());
                tv_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
                Glide.with(getActivity())
                        .load(SharePreferenceMethodUtils.getShareAvatar())
                        .error(R.mipmap.ic_launcher)
                        .into(iv_head);
                break;
            // Key 38 refetches the balance, whatever the wallet flag is.
            case 38:
                getBlance();
                break;
            // Key 98 rebuilds only the personal grid and the wallet header; the feature grid is
            // left as it is.
            case 98:
                //刷新菜单
                initMineAdapterData();
                break;
            default:
                break;
        }
    }

    /**
     * Shared by both customer-service paths; each tap replaces it with a new dialog.
     */
    private AlertDialog dialog;//拨打电话的弹框

    /**
     * Handles the fixed header and row views. The token is read once at the top, and after the
     * switch, if userName is set, the tracking object is filled with oper "ck_cate", m "m" and the
     * user, then submitted. Cases that return early skip that submission, while cases that only
     * redirect to login still submit, with no page label set.
     */
    @OnClick({R.id.iv_message, R.id.ll_red_envelopes, R.id.ll_balance, R.id.tv_fenxiao, R.id.iv_setup, R.id.tv_share, R.id.tv_recommend, R.id.tv_language, R.id.ll_about, R.id.ll_customer_service, R.id.ll_new_version, R.id.ll_feedback, R.id.tv_language_2, R.id.tv_jifen_shop, R.id.ll_protocol, R.id.ll_policy, R.id.iv_head})
    public void onViewClicked(View view) {

        String token = SharePreferenceMethodUtils.getAccessToken();
        Intent intent;
        // A fresh tracking object per tap, which the submission after the switch relies on.
        operatingUtils = new OPERATING_DATA();
        switch (view.getId()) {
            // Settings, avatar and name all lead to the profile page; without a token the stored
            // token and password are blanked and login opens instead.
            case R.id.iv_setup://设置
            case R.id.iv_head:
            case R.id.tv_name://基本信息
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(getActivity());
                } else {
                    MeUtils.gotoMyInfo(getActivity());
                    operatingUtils.setP("基本信息");
                }
                break;
            // Without a token, break leaves the switch, and the tracking step after it still runs.
            case R.id.ll_red_envelopes://红包
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(getActivity());
                    break;
                }
                RedPacketUtils.gotoRedPacketList(getActivity(), null, null, null);
                operatingUtils.setP("我的红包");
                operatingUtils.setP("我的红包");
                break;
            case R.id.ll_balance://钱包
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(getActivity());
                    break;
                }
                MeUtils.gotoBalance(getActivity());
                operatingUtils.setP("我的钱包");

                break;
            case R.id.ll_about: //关于我们
                intent = new Intent(getActivity(), AboutActivity.class);
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    intent.putExtra("appData", dataBeanList.get(0));
                }
                startActivity(intent);
                operatingUtils.setP("关于我们");
                break;
            case R.id.ll_customer_service:// 联系客服
                String phone = "0000";
                if (dataBeanList != null && dataBeanList.size() > 0 && !TextUtils.isEmpty(dataBeanList.get(0)
                                                                                                      .getServiceTel())) {
                    phone = dataBeanList.get(0)
                                        .getServiceTel();
                }
                // Same dialog as the grid's customer-service item: show first, then replace the
                // window content with the custom layout.
                dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.show();
                dialog.getWindow()
                      .setContentView(R.layout.item_dialog_mine);
                TextView tv_dial_phone = dialog.findViewById(R.id.tv_dial_phone);
                tv_dial_phone.setText(phone);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow()
                      .findViewById(R.id.tv_dial_phone)
                      .setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {

                              // Opens the dialer with the trimmed number already entered; the user
                              // still has to press call.
                              Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_dial_phone.getText()
                                                                                                             .toString()
                                                                                                             .trim()));
                              startActivity(intent);
                              dialog.dismiss();
                          }
                      });
                operatingUtils.setP("联系客服");
                break;
            // Starts the version check and labels the tap.
            case R.id.ll_new_version:// 软件更新
                getUpDate();
                operatingUtils.setP("检查版本");
                break;
            case R.id.iv_message://消息
                if (ValidateUtil.isNotNull(token)) {
                    intent = new Intent(getActivity(), MyMessageActivity.class);
                    startActivity(intent);
                    operatingUtils.setP("我的消息");
                } else {
                    LoginUtils.gotoLogin(getActivity());
                }
                break;
            case R.id.tv_share: //分享应用
                // Same share logic as grid code 13: note1 if present, the built-in message
                // otherwise, and no text when the list is not accepted.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                if (ValidateUtil.isAbsList(dataBeanList)) {
                    if (ValidateUtil.isNotNull(dataBeanList.get(0)
                                                           .getNote1())) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, dataBeanList.get(0)
                                                                            .getNote1());
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "我正在使用" + getResources().getString(R.string.app_name) + "http://www.app-download.example/xiangmuxiazai/" + MyApplication.APP_ID + "/index.html");
                    }
                }
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_to)));
                operatingUtils.setP("分享App");
                break;
            case R.id.tv_recommend://推荐有奖
                if (ValidateUtil.isNotNull(token)) {
                    // return instead of break skips the tracking submission after the switch.
                    if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                        LoginUtils.gotoRegister(getActivity(), "WxLogin");
                        return;
                    }
                    String username = SharePreferenceMethodUtils.getShareUserName();
                    WebViewUtils.openShareRedPacket(getActivity(), username, token);
                    operatingUtils.setP("推荐有奖");
                } else {
                    LoginUtils.gotoLogin(getActivity());
                }
                break;
            case R.id.tv_language_2:
            case R.id.tv_language://切换语言
                intent = new Intent(getActivity(), LanguageActivity.class);
                startActivity(intent);
                operatingUtils.setP("切换语言");
                break;
            case R.id.tv_fenxiao://分销中心
                if (ValidateUtil.isNotNull(token)) {
                    // Distribution center needs both a token and a stored username, as the
                    // recommend and points-mall entries do.
                    String username = SharePreferenceMethodUtils.getShareUserName();
                    if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                        LoginUtils.gotoRegister(getActivity(), "WxLogin");
                        return;
                    }
                    WebViewUtils.openFxCenter(getActivity(), username, token);
                    operatingUtils.setP("分销中心");
                } else {
                    LoginUtils.gotoLogin(getActivity());
                }
                break;
            case R.id.tv_jifen_shop://积分商城
                if (ValidateUtil.isNotNull(token)) {
                    if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                        LoginUtils.gotoRegister(getActivity(), "WxLogin");
                        return;
                    }
                    String username = SharePreferenceMethodUtils.getShareUserName();
                    WebViewUtils.openIntegralMall(getActivity(), username, token);
                    operatingUtils.setP("积分商城");
                } else {
                    LoginUtils.gotoLogin(getActivity());
                }
                break;
            case R.id.ll_feedback://意见反馈
                intent = new Intent(getActivity(), FeedBackActivityV2.class);
                startActivity(intent);
                operatingUtils.setP("意见反馈");

                break;
            // The agreement and the privacy policy are fetched by type, 5 and 4 respectively;
            // neither sets a page label.
            case R.id.ll_protocol:// 用户协议
                getRichText(5);
                break;
            case R.id.ll_policy:// 隐私政策
                getRichText(4);
                break;


        }

        // Runs after every tap that reached the end of the switch, provided a username was stored
        // at the last initData.
        if (!ValidateUtil.isNull(userName) && operatingUtils != null) {
            operatingUtils.setOper("ck_cate");
            operatingUtils.setM("m");

            operatingUtils.setUser(userName);
            jsonInfo = operatingUtils.jsonInfo();
            submitUtils.submitData(jsonInfo);
        }
    }

    /**
     * Fetches one rich-text document by type and opens its first entry in a local web view, titled
     * with that entry's title. Status 1 with no entries shows the No_agreement toast, and any
     * other status or a failure does nothing.
     */
    private void getRichText(int type) {

        // The type travels as a string, together with the sysCustomer string resource.
        ApiMineActions.getRichText(type + "", getResources().getString(R.string.sysCustomer), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The callback opens pages and reads resources, both of which need the fragment to
                // be attached.
                if (!isAdded()) {
                    return;
                }
                Gson gson = new Gson();
                RichTextBean bean = gson.fromJson(responseInfo.result, RichTextBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData()
                                                      .size() > 0) {
                        // Kept in the field and handed straight to openLocalWebView with the tag
                        // "richText".
                        richText = bean.getData()
                                       .get(0)
                                       .getDetailContent();
                        WebViewUtils.openLocalWebView(getActivity(), richText, bean.getData()
                                                                                  .get(0)
                                                                                  .getTitle(), "", "richText");

                    } else {
                        // An empty data list is treated as there being no agreement to show.
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.No_agreement));
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    // 检查APP版本
    private void getUpDate() {
        // CheckVersion runs the check against the activity; all four callbacks are empty, so this
        // fragment takes no action on any outcome.
        CheckVersion mCheckVersion = new CheckVersion(getActivity());
        mCheckVersion.getNewVersion(new VersionCallBackInterface() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void doSure() {

            }

            @Override
            public void doCancel() {

            }
        });
    }

    /**
     * Clears the stored session (token, password, display name, phone, avatar, username, city and
     * every default-delivery field), resets the header to the not-logged-in label and launcher
     * icon, and writes "0" under HASOEDER. It then posts CommonEvent(8, "mine") so other
     * subscribers learn of the logout; the non-empty value stops this fragment's own handler from
     * calling logOut again.
     */
    private void logOut() {
        SharePreferenceMethodUtils.putAccessToken("");
        SharePreferenceMethodUtils.putPassWord("");
        SharePreferenceMethodUtils.putShareName("");
        // The header is reset here because nothing else redraws it after storage is cleared.
        tv_name.setText(getResources().getString(R.string.Not_logged_in));
        tv_phone.setText("");
        Glide.with(this)
                .load(R.mipmap.ic_launcher)
                .into(iv_head);

        SharePreferenceMethodUtils.putShareTelPhone("");
        SharePreferenceMethodUtils.putShareAvatar("");
        SharePreferenceMethodUtils.putShareUserName("");
        SharePreferenceMethodUtils.putUserCity("");

        SharePreferenceMethodUtils.putShareUserDefaultAddress("");
        SharePreferenceMethodUtils.putShareUserDefaultLNG("");
        SharePreferenceMethodUtils.putShareUserDefaultLAT("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");

        // The HASOEDER marker goes through the instance store, not SharePreferenceMethodUtils.
        sharePreferenceUtils.putString("HASOEDER", "0");
        // Posted last, so every subscriber sees storage already cleared.
        EventBus.getDefault()
                .post(new CommonEvent(8, "mine"));
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy, not onDestroyView, fits the isRegistered check in
        // onCreateView, which covers a view recreated on the same instance.
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);

    }
}
