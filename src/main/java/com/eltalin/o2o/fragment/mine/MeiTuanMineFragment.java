/*
 * Builds the account page of the app: it inflates the layout, binds the header views, and fills
 * one vertical list and two grids with fixed MineMenuBeanV2 entries whose taps all go through
 * jump, keyed by each entry's status number. The name, phone and avatar come from
 * SharePreferenceMethodUtils. When a token is stored, it also sends requests for user info, the
 * VIP offer, the balance, the red-packet count and the points, and each callback writes into
 * header views. The EventBus registration made in onCreateView lets onEventMainThread clear or
 * refresh the page on logout, login and profile events, until onDestroy unregisters it.
 * onViewCreated must call initView before initListener and initDatas, because both use the views
 * that initView binds.
 */
package com.eltalin.o2o.fragment.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.mine.AboutActivity;
import com.eltalin.baidushenghuo.activity.mine.MineLikeActivity;
import com.eltalin.baidushenghuo.activity.mine.MyMessageActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.AboutAsBean;
import com.eltalin.baidushenghuo.bean.BlanceBean;
import com.eltalin.baidushenghuo.bean.IntegralData;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.bean.OrderBackBean;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.mine.FeedBackActivityV2;
import com.eltalin.o2o.activity.mine.LanguageActivity;
import com.eltalin.o2o.adapter.MeiTuanMineAdapter;
import com.eltalin.o2o.bean.MineMenuBeanV2;
import com.eltalin.o2o.bean.VipRedPackInfoBean;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.MeUtils;
import com.eltalin.o2o.utils.RedPacketUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.eltalin.o2o.widget.WripGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 美团模式我的
 */
public class MeiTuanMineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root of the inflated layout, set in onCreateView; initView finds every header view through
     * it, so initView must not run before inflation.
     */
    private View mView;
    private LinearLayout llUserinfo;
    private CircleImageView cimgUserIcon;
    private TextView tvUsername;
    private TextView tvPhone;
    private RecyclerView rvList;
    private TextView tvBalance;
    private TextView tvJifen;
    private TextView tvHongbao;
    private WripGridView wgvChangyong;
    private WripGridView wgvShangwu;
    /**
     * Built on the first initListAdapter call only; later calls swap its data instead of creating
     * a new adapter.
     */
    private BaseQuickAdapter<MineMenuBeanV2, BaseViewHolder> baseQuickAdapter;
    private LinearLayout llBalance;
    private LinearLayout llJifen;
    private LinearLayout llRedpack;
    private ImageView imgMsg;
    private TextView tvOpenvip;
    private TextView tvRedpackmoney;
    /**
     * Filled only by a successful initVipInfo reply; until then submitOpenVip does nothing, so
     * tapping the open-VIP text has no effect before the offer has loaded.
     */
    private VipRedPackInfoBean.InfoBean vipInfo;
    private LinearLayout llOpenvip;
    private String blance;
    private MeiTuanMineAdapter meiTuanMineAdapterCY;
    private MeiTuanMineAdapter meiTuanMineAdapterHZ;
    /**
     * Created in onViewCreated; jump cases 5 and 10 check it for null, and logOut writes the
     * HASOEDER flag through it.
     */
    private SharePreferenceUtils sharePreferenceUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.meituan_fragment_mine, container, false);
        // onCreateView can run again for the same fragment instance when its view is rebuilt, and
        // greenrobot EventBus rejects a second registration of the same subscriber, so the check
        // prevents that case.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; until this point events keep arriving for
        // the whole life of the fragment instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created before any menu can be tapped, since jump reads it for the share and message
        // entries.
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // initView binds the views and builds the menus; initListener and initDatas touch those
        // views, so this order must hold.
        initView();
        initListener();
        initDatas();
    }

    private void initListener() {
        llUserinfo.setOnClickListener(this);
    }

    //初始化列表数据
    private void initListDatas() {
        // Each entry's status number is the case key that jump switches on; here 6 opens feedback
        // and 8 opens the about page.
        ArrayList<MineMenuBeanV2> mineBeanList = new ArrayList<>();

        //问题反馈
        MineMenuBeanV2 feedbackMenu = new MineMenuBeanV2();
        feedbackMenu.setMenuStatues(6);
        feedbackMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Feedbacks));
        feedbackMenu.setImageResource(R.drawable.icon_yijianfankui);
        mineBeanList.add(feedbackMenu);

        //关于我们
        MineMenuBeanV2 aboutMenu = new MineMenuBeanV2();
        aboutMenu.setMenuStatues(8);
        aboutMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.about_us));
        aboutMenu.setImageResource(R.drawable.icon_guanyu_new);
        mineBeanList.add(aboutMenu);

        initListAdapter(mineBeanList);
    }

    private void initListAdapter(ArrayList<MineMenuBeanV2> mineBeanList) {
        // On the first call the adapter, its item click listener and the layout manager are set up
        // once; later calls only replace the list, which keeps the one listener and adapter bound
        // to rvList.
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new BaseQuickAdapter<MineMenuBeanV2, BaseViewHolder>(R.layout.meituan_item_minev4, mineBeanList) {
                @Override
                protected void convert(BaseViewHolder helper, MineMenuBeanV2 item) {
                    ImageView itemMinev4ImgIcon = helper.getView(R.id.item_minev4_img_icon);
                    helper.setText(R.id.item_minev4_tv_name, item.getMenuName());
                    // The item carries a drawable resource id, which Glide loads into the row
                    // icon.
                    Glide.with(mContext).load(item.getImageResource()).into(itemMinev4ImgIcon);
                }
            };
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the item by position from the adapter's current data, so the click
                    // follows any list that setNewData has swapped in.
                    MineMenuBeanV2 item = baseQuickAdapter.getData().get(position);
                    jump(item);
                }
            });
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvList.setAdapter(baseQuickAdapter);
        } else {
            baseQuickAdapter.setNewData(mineBeanList);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Holds the most recent hotline dialog so the dial click listener can dismiss it; each tap on
     * entry 7 builds a new one.
     */
    private AlertDialog dialog;

    /**
     * 根据状态值跳转
     */
    private void jump(MineMenuBeanV2 item) {
        // Dispatches on the status number set by the menu builders; a status with no matching case
        // does nothing. Most cases that need an account first check for a stored access token,
        // send the user to login when it is empty, and return.
        switch (item.getMenuStatues()) {
            case 1:
                String token2 = SharePreferenceMethodUtils.getAccessToken();
                if (TextUtils.isEmpty(token2)) {
                    LoginUtils.gotoLogin(getActivity());
                    return;
                }
                Intent likeIntent = new Intent(getActivity(), MineLikeActivity.class);
                startActivity(likeIntent);
                break;
            case 2:
                // The address list needs both a token and a stored user name; with a token but no
                // user name the user is sent to registration with the "WxLogin" tag instead.
                if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                    LoginUtils.gotoLogin(getActivity());
                    return;
                }
                if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                    LoginUtils.gotoRegister(getActivity(), "WxLogin");
                    return;
                }
                MeUtils.gotoMyAddressList(getActivity(), 1, null, null);
                break;

            case 3:
                String token = SharePreferenceMethodUtils.getAccessToken();
                if (TextUtils.isEmpty(token)) {
                    LoginUtils.gotoLogin(getActivity());
                    return;
                }
                MeUtils.gotoBalance(getActivity());
                break;

            case 4:

                String token4 = SharePreferenceMethodUtils.getAccessToken();
                if (TextUtils.isEmpty(token4)) {
                    LoginUtils.gotoLogin(getActivity());
                    return;
                }
                RedPacketUtils.gotoRedPacketList(getActivity(), null, null, null);
                break;
            case 5://分享有礼
                // The share entry asks for the same pair as case 2: with no token it goes to
                // login, and with a token but no user name it goes to registration, before it
                // opens the share page with the user name and the token.
                if (sharePreferenceUtils != null) {
                    String token5 = SharePreferenceMethodUtils.getAccessToken();
                    if (ValidateUtil.isNotNull(token5)) {
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                            LoginUtils.gotoRegister(getActivity(), "WxLogin");
                            return;
                        }
                        String username = SharePreferenceMethodUtils.getShareUserName();
                        WebViewUtils.openShareRedPacket(getActivity(), username, token5);
                    } else {
                        LoginUtils.gotoLogin(getActivity());
                    }
                }
                break;
            case 6://问题反馈
                Intent feedbackIntent = new Intent(getActivity(), FeedBackActivityV2.class);
                startActivity(feedbackIntent);
                break;
            case 7:
                //拨打电话
                String phone = "0000";
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    if (!TextUtils.isEmpty(dataBeanList.get(0).getServiceTel())) {
                        phone = dataBeanList.get(0).getServiceTel();
                    }
                }

                // The dialog is shown before its window content is replaced, because AlertDialog
                // installs its own content when it is first shown; a layout set earlier would be
                // overwritten.
                dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.show();
                dialog.getWindow().setContentView(R.layout.item_dialog_mine);
                TextView tv_dial_phone = (TextView) dialog.findViewById(R.id.tv_dial_phone);
                tv_dial_phone.setText(phone);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().findViewById(R.id.tv_dial_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is read back from the text view and trimmed into a tel: URI;
                        // ACTION_DIAL opens the dialer with the number filled in but places no
                        // call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_dial_phone.getText().toString().trim()));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

                break;
            case 8:
                Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                // The first service entry is passed as "appData" only when one has loaded;
                // otherwise AboutActivity starts with no extra.
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    aboutIntent.putExtra("appData", dataBeanList.get(0));
                }
                startActivity(aboutIntent);
                break;
            case 10:
                if (sharePreferenceUtils != null) {
                    String token10 = SharePreferenceMethodUtils.getAccessToken();
                    if (ValidateUtil.isNotNull(token10)) {
                        startActivity(new Intent(getActivity(), MyMessageActivity.class));
                    } else {
                        LoginUtils.gotoLogin(getActivity());
                    }
                }
                break;

            case 11:
                Intent languageIntent = new Intent(getActivity(), LanguageActivity.class);
                startActivity(languageIntent);
                break;
            //申请成为商家入驻
            case 22:
                MeUtils.gotoShopApply(getContext());
                break;
            //申请成为城市代理
            case 23:
                JumpUtil.gotoCityAgent(getContext());
                break;
            case 24:
                MeUtils.gotoPostmanApply(getContext());
                break;
            case 25:
                Intent cooperationIntent = new Intent(getActivity(), FeedBackActivityV2.class);
                // The cooperation entry reuses the feedback screen and tells it apart with the
                // "type" extra "8".
                cooperationIntent.putExtra("type", "8");
                startActivity(cooperationIntent);
                break;

            //我的发布
            case 26:
                JumpUtil.gotoMineNotice(getContext());
                break;
        }
    }

    private void initDatas() {
        // Here only an exactly empty stored token counts as logged out, which matches the empty
        // strings that logOut writes; the fetch gate below uses ValidateUtil.isNotNull instead.
        if ("".equalsIgnoreCase(SharePreferenceMethodUtils.getAccessToken())) {
            tvUsername.setText(getResources().getString(com.eltalin.common.R.string.Not_logged_in));
        } else {
            tvUsername.setText(SharePreferenceMethodUtils.getShareName());
            String phone = SharePreferenceMethodUtils.getShareTelPhone();
            if (ValidateUtil.isNotNull(phone)) {
                if (phone.length() > 4) {
                    // Keeps the first three and last four characters and puts four stars between
                    // them, e.g. "12345678901" becomes "123****8901".
                    phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
                }
            }
            tvPhone.setText(phone);
            Glide.with(this)
                    .load(SharePreferenceMethodUtils.getShareAvatar())
                    .error(R.mipmap.ic_launcher)
                    .into(cimgUserIcon);

        }

        // The service phone is fetched for every user, logged in or not, because the hotline and
        // about entries work without an account; the other requests below run only with a stored
        // token.
        getServicePhone();
        if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getAccessToken())) {
            getInfo();
            initVipInfo();
            initBalance();
            getRedEnvelopesList();
            getUserIntegral();
        }
    }

    //获取vip信息
    private void initVipInfo() {
        ApiMineActions.getVipInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Vip信息", responseInfo.result);
                // Any parse or null error thrown in this block is caught and dropped, which leaves
                // the VIP texts as they were.
                try {
                    VipRedPackInfoBean bean = new Gson().fromJson(responseInfo.result, VipRedPackInfoBean.class);
                    // bean.getStatus() - 1 == 0 unboxes the Integer and holds exactly when the
                    // status is 1; the null check before it keeps the unboxing from throwing.
                    if (bean != null && bean.getStatus() != null && bean.getStatus() - 1 == 0 && bean.getInfo() != null) {
                        vipInfo = bean.getInfo();
                        if (vipInfo.getTotalCounts() != null && vipInfo.getPrice() != null) {
                            // The monthly amount is the product of count and price, e.g. 4 packs
                            // at 5.0 each gives 20.0, shown between the Receive_Monthly and yuan
                            // texts and followed by Promo_Code.
                            double mouthRedPackMoney = vipInfo.getTotalCounts() * vipInfo.getPrice();
                            tvRedpackmoney.setText(GetTextUtil.getResText(getContext(), R.string.Receive_Monthly)
                                    + mouthRedPackMoney + GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.yuan)
                                    + GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.Promo_Code));
                            // The open-VIP label puts the currency mark from sysCommon in front of
                            // the opening price.
                            tvOpenvip.setText(sysCommon.getMoneyFlag(getContext()) + vipInfo.getVipOpenPrice() +
                                    GetTextUtil.getResText(getContext(), R.string.OpenVip));
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void initView() {
        // Binds every header view from mView; the fields are null until this runs.
        llUserinfo = mView.findViewById(R.id.ll_userinfo);
        cimgUserIcon = mView.findViewById(R.id.cimg_userIcon);
        tvUsername = mView.findViewById(R.id.tv_username);
        tvPhone = mView.findViewById(R.id.tv_phone);
        rvList = mView.findViewById(R.id.rv_list);
        tvBalance = mView.findViewById(R.id.tv_balance);
        tvJifen = mView.findViewById(R.id.tv_jifen);
        tvHongbao = mView.findViewById(R.id.tv_hongbao);
        wgvChangyong =  mView.findViewById(R.id.wgv_changyong);
        wgvShangwu = mView.findViewById(R.id.wgv_shangwu);
        llBalance = mView.findViewById(R.id.ll_balance);
        llJifen = mView.findViewById(R.id.ll_jifen);
        llRedpack = mView.findViewById(R.id.ll_redpack);
        imgMsg = mView.findViewById(R.id.img_msg);
        tvOpenvip = mView.findViewById(R.id.tv_openvip);
        llOpenvip = mView.findViewById(R.id.ll_openvip);
        tvRedpackmoney = mView.findViewById(R.id.tv_redpackmoney);
        // Header taps share this fragment's onClick, which tells them apart by view id; llUserinfo
        // gets its listener in initListener.
        imgMsg.setOnClickListener(this);
        llBalance.setOnClickListener(this);
        llJifen.setOnClickListener(this);
        llRedpack.setOnClickListener(this);
        tvOpenvip.setOnClickListener(this);
        // The menus are built last because they need rvList and both grids to be bound already.
        initListDatas();
        initChangYong();
        initHeZuo();
    }

    /**
     * 获取余额
     */

    public void initBalance() {
        ApiMineActions.getBlance(new RequestCallBack<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply that comes after the user left the page has no activity to read texts from.
                if (!isAdded()) {
                    return;
                }
                LogUtils.eTag("Eggla获取钱包余额", responseInfo.result);
                BlanceBean bean = new Gson().fromJson(responseInfo.result, BlanceBean.class);
                if (bean.getStatus() == 1) {
                    double totalMoney = bean.getInfo().getMoney();
                    String money;
                    // Amounts above one million are shown in millions, e.g. 2500000.0 becomes
                    // "2.5" followed by the Million text; exactly 1000000.0 is not above the limit
                    // and shows as "1000000.0".
                    if (totalMoney > 1000000) {
                        money = totalMoney / 1000000 + getResources().getString(R.string.Million);
                    } else {
                        money = "" + totalMoney;
                    }
                    tvBalance.setText(money);
                } else {
                    // A status other than 1 shows the server's error text in a short toast and
                    // leaves the balance as it was.
                    ToastUtils.showShort(bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * 积分商城
     */
    private void jifen() {
        // The points mall page needs a token and is given the stored user name with it; with no
        // token the user is sent to login.
        String token = SharePreferenceMethodUtils.getAccessToken();
        if (ValidateUtil.isNotNull(token)) {
            String username = SharePreferenceMethodUtils.getShareUserName();
            WebViewUtils.openIntegralMall(getContext(), username, token);
        } else {
            LoginUtils.gotoLogin(getContext());
        }
    }

    /**
     * 获取用户信息
     */
    private void getInfo() {
        ApiMineActions.getUserInfoGet(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("个人基本信息", responseInfo.result);
                Gson gson = new Gson();
                LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);
                // The status check gives the same result as the one in initVipInfo: true only when
                // the status is 1.
                if (bean.getStatus() != null && bean.getStatus() - 1 == 0 && bean.getInfo() != null) {
                    Long vipExpireTime = bean.getInfo().getVipExpireTime();
                    // The expiry is compared with System.currentTimeMillis(), so it is taken as
                    // epoch milliseconds: a future expiry hides the open-VIP row, while a null or
                    // past one shows it.
                    if (vipExpireTime != null && vipExpireTime > System.currentTimeMillis()) {
                        llOpenvip.setVisibility(View.GONE);
                    } else {
                        llOpenvip.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * 获取红包数量
     */
    private void getRedEnvelopesList() {
        // Asks for page "1" with size "100"; the count shown is the size of this one returned
        // page, and "0" when the data list is null.
        ApiMineActions.getRedEnvelopesList("1", "100", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                RedEnvelopesBean bean = gson.fromJson(responseInfo.result, RedEnvelopesBean.class);
                if(1 == bean.getStatus()) {
                    if (bean.getData() != null) {
                        tvHongbao.setText(bean.getData().size() + "");
                    } else {
                        tvHongbao.setText("0");
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * 获取积分
     */
    private void getUserIntegral() {
        // Queries the points records with the sysCustomer string resource and the stored user
        // name.
        ApiOrderActions.getIntegralRecords(getResources().getString(R.string.sysCustomer), SharePreferenceMethodUtils.getShareUserName(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                IntegralData data = new Gson().fromJson(responseInfo.result, IntegralData.class);
                // A zero balance of points leaves the text as it was rather than writing 0.
                if (data.status == 1 && data.info.integral != 0) {
                    tvJifen.setText(data.info.integral + "");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 初始化合作
     */
    private void initHeZuo() {

        // Statuses 22 to 25 map to the shop, city agent, rider and brand cooperation cases in
        // jump.
        ArrayList<MineMenuBeanV2> changyongList = new ArrayList<>();

        MineMenuBeanV2 merchantMenu = new MineMenuBeanV2();
        merchantMenu.setMenuStatues(22);
        merchantMenu.setMenuName(getResources().getString(R.string.Merchant_Settled));
        merchantMenu.setImgDrawable(getResources().getDrawable(R.drawable.icon_sjrz_mine));
        changyongList.add(merchantMenu);

        MineMenuBeanV2 cityAgentMenu = new MineMenuBeanV2();
        cityAgentMenu.setMenuStatues(23);
        cityAgentMenu.setMenuName(getResources().getString(R.string.City_Agent));
        cityAgentMenu.setImgDrawable(getResources().getDrawable(R.drawable.icon_csdl_mine));
        changyongList.add(cityAgentMenu);

        MineMenuBeanV2 riderMenu = new MineMenuBeanV2();
        riderMenu.setMenuStatues(24);
        riderMenu.setMenuName(getResources().getString(R.string.Rider_Recruitment));
        riderMenu.setImgDrawable(getResources().getDrawable(R.drawable.icon_qszm_mine));
        changyongList.add(riderMenu);

        MineMenuBeanV2 cooperationMenu = new MineMenuBeanV2();
        cooperationMenu.setMenuStatues(25);
        cooperationMenu.setMenuName(getResources().getString(R.string.Brand_Cooperation));
        cooperationMenu.setImgDrawable(getResources().getDrawable(R.drawable.icon_pphz_mine));
        changyongList.add(cooperationMenu);

        // The grid adapter reports taps with the tapped entry, which is passed straight to jump
        // like the list rows.
        meiTuanMineAdapterHZ = new MeiTuanMineAdapter(changyongList, getContext());
        wgvShangwu.setAdapter(meiTuanMineAdapterHZ);
        meiTuanMineAdapterHZ.setOnItemClickListener(new MeiTuanMineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MineMenuBeanV2 data, int position) {
                jump(data);
            }
        });

    }

    /**
     * 常用功能
     */

    private void initChangYong() {

        ArrayList<MineMenuBeanV2> changyongList = new ArrayList<>();

        // Status 2 leads to the address list, and 1, 26, 7 and 5 to favourites, my posts, the
        // hotline dialog and the share page; the statuses carry the meaning, not the order here.
        MineMenuBeanV2 addressMenu = new MineMenuBeanV2();
        addressMenu.setMenuStatues(2);
        addressMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Delicery_Arredss));
        addressMenu.setImgDrawable(getResources().getDrawable(R.drawable.icon_dizhi_new));
        changyongList.add(addressMenu);

        MineMenuBeanV2 favouritesMenu = new MineMenuBeanV2();
        favouritesMenu.setMenuStatues(1);
        favouritesMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Favourites));
        favouritesMenu.setImgDrawable(getResources().getDrawable(R.drawable.icon_shoucang_new));
        changyongList.add(favouritesMenu);

        MineMenuBeanV2 releaseMenu = new MineMenuBeanV2();
        releaseMenu.setMenuStatues(26);
        releaseMenu.setMenuName(getResources().getString(R.string.My_Release));
        releaseMenu.setImgDrawable(getResources().getDrawable(R.drawable.icon_fabu_mine));
        changyongList.add(releaseMenu);

        MineMenuBeanV2 hotlineMenu = new MineMenuBeanV2();
        hotlineMenu.setMenuStatues(7);
        hotlineMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.consumer_hotline));
        hotlineMenu.setImgDrawable(getResources().getDrawable(R.drawable.icon_kefu_new));
        changyongList.add(hotlineMenu);

        MineMenuBeanV2 awardsMenu = new MineMenuBeanV2();
        awardsMenu.setMenuStatues(5);
        awardsMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Recommended_awards));
        awardsMenu.setImgDrawable(getResources().getDrawable(R.drawable.icon_tuijian_mine));
        changyongList.add(awardsMenu);

        MineMenuBeanV2 footprintMenu = new MineMenuBeanV2();
        footprintMenu.setMenuStatues(27);
        footprintMenu.setMenuName(getResources().getString(R.string.Recent_Footprint));
        footprintMenu.setImgDrawable(getResources().getDrawable(R.drawable.icon_zuji_mine));
        changyongList.add(footprintMenu);

        // Unlike the list, each grid adapter is created anew on every call; initView is its only
        // caller.
        meiTuanMineAdapterCY = new MeiTuanMineAdapter(changyongList, getContext());
        wgvChangyong.setAdapter(meiTuanMineAdapterCY);
        meiTuanMineAdapterCY.setOnItemClickListener(new MeiTuanMineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MineMenuBeanV2 data, int position) {
                jump(data);
            }
        });

    }

    /**
     * greenrobot EventBus delivers to a method with this name on the main thread, so the view
     * updates here need no thread switch.
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        switch (commonEvent.getKey()) {
            case 8://退出登录
                // Only a logout event with an empty value clears the page; logOut posts key 8 with
                // "mine", which other subscribers receive and this handler skips, so it does not
                // call itself again.
                if (TextUtils.isEmpty(commonEvent.getValue())) {
                    logOut();
                    llOpenvip.setVisibility(View.GONE);
                }
                break;
            // Keys 7, 24 and 128 rerun initDatas, which reads the stored profile again and repeats
            // the network fetches.
            case 7:
            case 24:
            case 128:
                initDatas();
                break;

            //刷新昵称、电话和头像
            case 10:
                tvUsername.setText(SharePreferenceMethodUtils.getShareName());
                // Uses the same masking as initDatas, e.g. "12345678901" becomes "123****8901"; a
                // change to one should be made to both.
                String phone = SharePreferenceMethodUtils.getShareTelPhone();
                if (ValidateUtil.isNotNull(phone)) {
                    if (phone.length() > 4) {
                        phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
                    }
                }
                tvPhone.setText(phone);
                Glide.with(getActivity())
                        .load(SharePreferenceMethodUtils.getShareAvatar())
                        .error(R.mipmap.ic_launcher)
                        .into(cimgUserIcon);
                break;

            //钱包余额
            case 38:
                // Key 38 reloads only the balance.
                initBalance();
                break;
        }
    }

    //获取客服或商家电话
    private List<AboutAsBean.DataBean> dataBeanList = new ArrayList<>();

    private void getServicePhone() {
        ApiMineActions.getServiceTel(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AboutAsBean bean = new Gson().fromJson(responseInfo.result, AboutAsBean.class);
                // The expression 1 - bean.getStatus() == 0 is another way of testing that the
                // status is 1.
                if (bean != null && 1 - bean.getStatus() == 0) {
                    dataBeanList = bean.getData();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the balance is fetched again, but only when the stored wallet flag is
        // "1" or "2".
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet()) || "2".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet())) {
            initBalance();
        }

    }

    /**
     * 退出登录
     */
    private void logOut() {
        // Clears the stored profile with empty strings, which initDatas reads as logged out, and
        // resets the header to the not-logged-in text and the launcher icon.
        SharePreferenceMethodUtils.putAccessToken("");
        SharePreferenceMethodUtils.putPassWord("");
        SharePreferenceMethodUtils.putShareName("");
        tvUsername.setText(getResources().getString(com.eltalin.common.R.string.Not_logged_in));
        tvPhone.setText("");
        Glide.with(this)
                .load(R.mipmap.ic_launcher)
                .into(cimgUserIcon);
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
        // Resets the HASOEDER flag to "0" through the instance created in onViewCreated.
        sharePreferenceUtils.putString("HASOEDER", "0");
        // Tells the other subscribers about the logout; the non-empty value "mine" makes this
        // fragment's own handler skip the event.
        EventBus.getDefault().post(new CommonEvent(8, "mine"));
    }

    /**
     * Vip支付
     */
    private void submitOpenVip() {
        // Sends the id of the loaded VIP offer to create an order, then opens the payment screen
        // with the order number and amount and the "openVip" tag.
        if (vipInfo != null) {
            ApiMineActions.submitOpenVip(vipInfo.getId() + "", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        OrderBackBean bean = new Gson().fromJson(responseInfo.result, OrderBackBean.class);
                        // Both values are turned into strings by concatenation; any exception from
                        // parsing or a missing info object is caught, and no payment screen opens.
                        String toprice = bean.getInfo().getMustPayMoney() + "";
                        String orderNo = bean.getInfo().getOrderNo() + "";
                        JumpUtil.gotoPay(getContext(), orderNo, toprice, null, null, null, "openVip");
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_balance:
                String token = SharePreferenceMethodUtils.getAccessToken();
                if (TextUtils.isEmpty(token)) {
                    LoginUtils.gotoLogin(getActivity());
                    return;
                }
                MeUtils.gotoBalance(getActivity());
                break;
            case R.id.ll_userinfo:
                // A null stored token is first reset to empty strings for the token and password,
                // so the initDatas check reads it as logged out, and then the user is sent to
                // login.
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(getActivity());
                    return;
                }
                MeUtils.gotoMyInfo(getActivity());
                break;
            case R.id.img_msg:
                // The message icon opens the same screen as jump case 10 but checks the token with
                // isNull and clears it the same way as the user info row.
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(getContext());
                    return;
                }
                startActivity(new Intent(getContext(), MyMessageActivity.class));
                break;
            case R.id.tv_openvip:
                submitOpenVip();
                break;
            case R.id.ll_jifen:
                jifen();
                break;
            case R.id.ll_redpack:
                // The red-packet row applies the same token gate as jump case 4 and opens the same
                // list.
                String token4 = SharePreferenceMethodUtils.getAccessToken();
                if (TextUtils.isEmpty(token4)) {
                    LoginUtils.gotoLogin(getActivity());
                    return;
                }
                RedPacketUtils.gotoRedPacketList(getActivity(), null, null, null);
                break;
        }
    }
}
