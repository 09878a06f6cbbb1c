/*
 * Shows the account screen: the user's name, a masked phone number, an avatar and a wallet balance
 * in a header, and below it a fixed list of menu rows that open other screens. Most rows and
 * header taps first check the access token kept in shared preferences and send the user to login
 * or registration when it is missing. After the view is created, the header is filled from stored
 * preferences and a service-info request is started; its result is kept for the hotline and about
 * rows. EventBus events delivered on the main thread refresh the header, trigger logout or reload
 * the balance. onResume also reloads the balance when the stored wallet flag allows it.
 */
package com.eltalin.o2o.fragment.mine;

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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.mine.AboutActivity;
import com.eltalin.baidushenghuo.activity.mine.ChongZhiActivity;
import com.eltalin.baidushenghuo.activity.mine.MineLikeActivity;
import com.eltalin.baidushenghuo.activity.mine.MyMessageActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.AboutAsBean;
import com.eltalin.baidushenghuo.bean.BlanceBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.mine.FeedBackActivityV2;
import com.eltalin.o2o.activity.mine.LanguageActivity;
import com.eltalin.o2o.activity.mine.RechargeActivityV2;
import com.eltalin.o2o.bean.MineMenuBeanV2;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.MeUtils;
import com.eltalin.o2o.utils.RedPacketUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the three header views wired in initListener; menu rows use a
 * separate adapter listener.
 */
public class MineFragmentV4 extends BaseFragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initView looks up every child view from it, so it must
     * be set before onViewCreated runs.
     */
    private View mView;
    private CircleImageView cimgUserIcon;
    private TextView tvUsername,tvPhone,tvBalance,tvChongzhi;
    private LinearLayout llUserinfo,llBalance;
    private RecyclerView rvList;
    /**
     * Null until the first initListAdapter call and then kept for the fragment's life, so a
     * recreated view reuses the same adapter and click handler.
     */
    private BaseQuickAdapter<MineMenuBeanV2, BaseViewHolder> baseQuickAdapter;
    /**
     * Holds the most recent hotline dialog; each hotline tap replaces it, and the dial click
     * dismisses whatever this field refers to at that moment.
     */
    private AlertDialog dialog;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Starts empty and is replaced by the service-info response when its status is 1. Readers
     * check for null and emptiness and use only the first entry.
     */
    private List<AboutAsBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Text of the last balance written to tvBalance.
     */
    private String blance;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mine_v4, container, false);

        // EventBus rejects a second registration of the same subscriber, and onCreateView can run
        // again while the fragment lives on, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, not when the view goes away, keeps the subscription for the
        // fragment's whole life, which is why onCreateView checks before registering.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created before the menu is built because click cases 5 and 10 do nothing while this is
        // null, and logOut writes through it.
        sharePreferenceUtils=new SharePreferenceUtils(getActivity());
        // initView must run first: the listener, header and list setup all use the view fields it
        // assigns.
        initView();
        initListener();
        initDatas();
        initListDatas();
    }

    private void initListener() {
        llBalance.setOnClickListener(this);
        llUserinfo.setOnClickListener(this);
        tvChongzhi.setOnClickListener(this);
    }

    /**
     * Builds the fixed menu in display order. Each row's status code picks its branch in the
     * adapter's click switch: 4 coupons, 1 favourites, 2 address, 7 hotline, 5 referral, 11
     * language, 8 about.
     */
    private void initListDatas() {
        ArrayList<MineMenuBeanV2> mineBeanList = new ArrayList<>();

            MineMenuBeanV2 couponsMenu = new MineMenuBeanV2();
            couponsMenu.setMenuStatues(4);
            couponsMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Coupons));
            couponsMenu.setImageResource(R.drawable.icon_hongbao_mine);
            mineBeanList.add(couponsMenu);

            MineMenuBeanV2 favouritesMenu = new MineMenuBeanV2();
            favouritesMenu.setMenuStatues(1);
            favouritesMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Favourites));
            favouritesMenu.setImageResource(R.drawable.icon_shoucang_new);
            mineBeanList.add(favouritesMenu);

            MineMenuBeanV2 addressMenu = new MineMenuBeanV2();
            addressMenu.setMenuStatues(2);
            addressMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Delicery_Arredss));
            addressMenu.setImageResource(R.drawable.icon_dizhi_new);
            mineBeanList.add(addressMenu);

            MineMenuBeanV2 hotlineMenu = new MineMenuBeanV2();
            hotlineMenu.setMenuStatues(7);
            hotlineMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.consumer_hotline));
            hotlineMenu.setImageResource(R.drawable.icon_kefu_new);
            mineBeanList.add(hotlineMenu);

            MineMenuBeanV2 awardsMenu = new MineMenuBeanV2();
            awardsMenu.setMenuStatues(5);
            awardsMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Recommended_awards));
            awardsMenu.setImageResource(R.drawable.icon_tuijian_mine);
            mineBeanList.add(awardsMenu);

            MineMenuBeanV2 languageMenu = new MineMenuBeanV2();
            languageMenu.setMenuStatues(11);
            languageMenu.setMenuName(getResources().getString(R.string.eggla_mine_language));
            languageMenu.setImageResource(R.drawable.qiehuanyuyan);
            mineBeanList.add(languageMenu);

            MineMenuBeanV2 aboutMenu = new MineMenuBeanV2();
            aboutMenu.setMenuStatues(8);
            aboutMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.about_us));
            aboutMenu.setImageResource(R.drawable.icon_guanyu_new);
            mineBeanList.add(aboutMenu);

        // Passes the freshly built list either to a new adapter or to the existing one.
        initListAdapter(mineBeanList);

    }

    private void initListAdapter(ArrayList<MineMenuBeanV2> mineBeanList) {
        // The adapter and its click handling are set up once. Later calls only swap in the new
        // list; the layout manager and adapter are attached to the current list on every call.
        if (baseQuickAdapter==null) {
            baseQuickAdapter = new BaseQuickAdapter<MineMenuBeanV2, BaseViewHolder>(R.layout.item_minev4,mineBeanList) {
                @Override
                protected void convert(BaseViewHolder helper, MineMenuBeanV2 item) {
                    // Binds one row: the name text and the icon, loaded from a drawable resource
                    // id.
                    ImageView itemMinev4ImgIcon = helper.getView(R.id.item_minev4_img_icon);
                    helper.setText(R.id.item_minev4_tv_name, item.getMenuName());
                    Glide.with(mContext).load(item.getImageResource()).into(itemMinev4ImgIcon);
                }
            };

            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Reads from the adapter's current data rather than the list given at
                    // creation, so after setNewData a click maps to the row actually shown at that
                    // position.
                    MineMenuBeanV2 item = baseQuickAdapter.getData().get(position);

                    switch (item.getMenuStatues()){
                        case 1://收藏
                            // Favourites need a non-empty access token; otherwise the login screen
                            // opens.
                            if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                                LoginUtils.gotoLogin(getActivity());
                            } else {
                                Intent intent = new Intent(getActivity(), MineLikeActivity.class);
                                startActivity(intent);
                            }

                            break;
                        case 2://地址
                            if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                                LoginUtils.gotoLogin(getActivity());
                            } else {
                                // The address list needs both a token and a stored user name; with
                                // a token but no user name, registration opens with the "WxLogin"
                                // tag.
                                if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                                    LoginUtils.gotoRegister(getActivity(), "WxLogin");
                                } else {
                                    MeUtils.gotoMyAddressList(getActivity(), 1, null, null);
                                }
                            }

                            break;
                        case 3://余额
                            // Same token gate as the balance header tap in onClick.
                            String token = SharePreferenceMethodUtils.getAccessToken();
                            if (TextUtils.isEmpty(token)) {
                                LoginUtils.gotoLogin(getActivity());
                            } else {
                                MeUtils.gotoBalance(getActivity());
                            }

                            break;
                        case 4://优惠卷
                            String token1 = SharePreferenceMethodUtils.getAccessToken();
                            if (TextUtils.isEmpty(token1)) {
                                LoginUtils.gotoLogin(getActivity());
                            } else {
                                // Coupons open the red packet list with all optional arguments
                                // null once a token exists.
                                RedPacketUtils.gotoRedPacketList(getActivity(), null, null, null);
                            }



                            break;
                        case 5://分享领红包

                            // The referral link needs a token and a user name. It passes both to
                            // the web view, and a missing user name leads to registration instead.
                            if (null != sharePreferenceUtils) {
                                String token_ = SharePreferenceMethodUtils.getAccessToken();
                                if (ValidateUtil.isNotNull(token_)) {
                                    if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                                        LoginUtils.gotoRegister(getActivity(), "WxLogin");
                                    } else {
                                        String username = SharePreferenceMethodUtils.getShareUserName();
                                        //分享红包
                                        WebViewUtils.openShareRedPacket(getActivity(), username, token_);
                                    }
                                } else {
                                    LoginUtils.gotoLogin(getActivity());
                                }
                            }
                            break;

                        case 6://意见反馈
                            Intent feedbackIntent = new Intent(getActivity(), FeedBackActivityV2.class);
                            startActivity(feedbackIntent);
                            break;
                        case 7://客服电话
                            // Fallback number shown when no service data has arrived yet or its
                            // first entry has an empty service tel.
                            String phone = "0000";
                            if (null!=dataBeanList && dataBeanList.size()>0) {
                                if (!TextUtils.isEmpty(dataBeanList.get(0).getServiceTel())) {
                                    phone = dataBeanList.get(0).getServiceTel();
                                }
                            }
                            // setContentView is applied after show() because an AlertDialog builds
                            // its own layout when first shown, which would replace a layout set
                            // earlier.
                            dialog = new AlertDialog.Builder(getActivity())
                                    .create();
                            dialog.show();
                            dialog.getWindow().setContentView(R.layout.item_dialog_mine);
                            final TextView tv_dial_phone = (TextView) dialog.findViewById(R.id.tv_dial_phone);
                            tv_dial_phone.setText(phone);
                            // Lets a tap outside the dialog close it without dialing.
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().findViewById(R.id.tv_dial_phone)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // ACTION_DIAL only opens the dialer with the number
                                            // filled in, taken from the text view; the user still
                                            // places the call.
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_dial_phone.getText().toString().trim()));
                                            startActivity(intent);
                                            dialog.dismiss();

                                        }
                                    });

                            break;
                        case 8://关于我们
                            Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                            // The first service entry is passed as the Serializable extra
                            // "appData" only when present; otherwise the about screen starts
                            // without it.
                            if (null != dataBeanList && dataBeanList.size() > 0)
                                aboutIntent.putExtra("appData", (Serializable) dataBeanList.get(0));
                            startActivity(aboutIntent);
                            break;

                        case 10://消息

                            // Messages open only with a token; like case 5, nothing happens if
                            // sharePreferenceUtils is still null.
                            if (null != sharePreferenceUtils) {
                                String token_ = SharePreferenceMethodUtils.getAccessToken();
                                if (ValidateUtil.isNotNull(token_)) {
                                    startActivity(new Intent(getActivity(), MyMessageActivity.class));

                                } else {
                                    LoginUtils.gotoLogin(getActivity());
                                }
                            }

                            break;
                        case 11://语言
                            Intent languageIntent = new Intent(getActivity(), LanguageActivity.class);
                            startActivity(languageIntent);
                            break;
                    }

                }
            });

        }else {
            // Reuse path: swap in the new list and redraw all rows.
            baseQuickAdapter.setNewData(mineBeanList);
            baseQuickAdapter.notifyDataSetChanged();
        }
        // Attached on every call so a recreated view gets the kept adapter.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(baseQuickAdapter);
    }

    private void initDatas() {
        // Only an empty token counts as logged out here. A null token, were one returned, would
        // take the logged-in branch, unlike the TextUtils.isEmpty checks elsewhere.
        if (!"".equalsIgnoreCase(SharePreferenceMethodUtils.getAccessToken())) {
            tvUsername.setText(SharePreferenceMethodUtils.getShareName());
            String phone = SharePreferenceMethodUtils.getShareTelPhone();

            //隐藏手机号中间部分
            if (ValidateUtil.isNotNull(phone) && phone.length()>4)
                phone = phone.substring(0,3)+"****"+phone.substring(phone.length()-4,phone.length());
            tvPhone.setText(phone);
            Glide.with(this).load(SharePreferenceMethodUtils.getShareAvatar())
                    .error(R.mipmap.ic_launcher).into(cimgUserIcon);
        } else {
            // Only the name is reset in this branch; phone text and avatar keep whatever they
            // showed before.
            tvUsername.setText(getResources().getString(com.eltalin.common.R.string.Not_logged_in));
        }

        // Runs on both paths, so service info is fetched on view creation and again for each key-7
        // event.
        getServicePhone();
    }
    private void initView() {
        llUserinfo = mView.findViewById(R.id.ll_userinfo);
        cimgUserIcon = mView.findViewById(R.id.cimg_userIcon);
        tvUsername = mView.findViewById(R.id.tv_username);
        tvPhone = mView.findViewById(R.id.tv_phone);
        tvBalance = mView.findViewById(R.id.tv_balance);
        tvChongzhi = mView.findViewById(R.id.tv_chongzhi);
        rvList = mView.findViewById(R.id.rv_list);
        llBalance = mView.findViewById(R.id.ll_balance);

    }

    /**
     * EventBus delivers on the main thread to methods with this name. Key 7 reloads the header and
     * service info, key 8 with an empty value logs out, key 10 refreshes only the header from
     * preferences, and key 38 reloads the balance.
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        switch (commonEvent.getKey()) {
            case 7:
                initDatas();
                break;
            case 8:
                String tag = commonEvent.getValue();
                // logOut posts key 8 with the value "mine", so this fragment ignores its own
                // logout broadcast instead of running logOut again.
                if (TextUtils.isEmpty(tag)) {
                    logOut();
                }
                break;
            case 10:
                tvUsername.setText(SharePreferenceMethodUtils.getShareName());
                String phone = SharePreferenceMethodUtils.getShareTelPhone();
                // Same masking as initDatas: keep the first three and last four characters, with
                // "****" between.
                if (ValidateUtil.isNotNull(phone) && phone.length()>4)
                    phone = phone.substring(0,3)+"****"+phone.substring(phone.length()-4,phone.length());
                tvPhone.setText(phone);
                Glide.with(getActivity()).load(SharePreferenceMethodUtils.getShareAvatar())
                        .error(R.mipmap.ic_launcher).into(cimgUserIcon);
                break;

            case 38:
                getBlance();
                break;

        }
    }

    /**
     * The request is asynchronous and updates no views. The hotline and about rows only see its
     * data if tapped after a successful response; before that they use the fallback number or no
     * extra.
     */
    private void getServicePhone() {
        ApiMineActions.getServiceTel(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AboutAsBean bean = new Gson().fromJson(responseInfo.result,
                        AboutAsBean.class);
                if (null != bean) {
                    // 1 - status equals 0 only when status is 1, so only a status-1 response
                    // replaces dataBeanList.
                    if (0 == 1 - bean.getStatus()) {
                        dataBeanList = bean.getData();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    /**
     * Fetches the wallet balance. On a status-1 response it stores the money value as text and
     * shows it; failures leave the previous balance on screen.
     */
    private void getBlance(){
        ApiMineActions.getBlance(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BlanceBean bean = new Gson().fromJson(responseInfo.result,
                        BlanceBean.class);
                if(bean.getStatus() == 1){
                    blance = "" + bean.getInfo().getMoney();
                    tvBalance.setText("" + blance);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The balance is requested on every resume, but only when the stored wallet flag is "1" or
        // "2", compared without regard to case.
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet()) || "2".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet())) {
           getBlance();
        }
    }

    /**
     * Clears the stored session: token, password, profile fields, default city, address,
     * coordinates and delivery details. It resets the header to the logged-out look and sets
     * "HASOEDER" to "0" before telling other subscribers.
     */
    private void logOut() {
        SharePreferenceMethodUtils.putAccessToken("");
        SharePreferenceMethodUtils.putPassWord("");
        SharePreferenceMethodUtils.putShareName("");
        tvUsername.setText(getResources().getString(com.eltalin.common.R.string.Not_logged_in));
        tvPhone.setText("");
        // The launcher icon serves as the logged-out avatar, matching the error image used when a
        // stored avatar fails to load.
        Glide.with(this).load(R.mipmap.ic_launcher).into(cimgUserIcon);
        SharePreferenceMethodUtils.putShareTelPhone("");
        SharePreferenceMethodUtils.putShareAvatar("");//头像地址
        SharePreferenceMethodUtils.putShareUserName("");//用户名称
        SharePreferenceMethodUtils.putUserCity("");//默认城市
        SharePreferenceMethodUtils.putShareUserDefaultAddress("");//默认位置
        SharePreferenceMethodUtils.putShareUserDefaultLNG("");//默认经纬度
        SharePreferenceMethodUtils.putShareUserDefaultLAT("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");//默认楼盘
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
        sharePreferenceUtils.putString("HASOEDER", "0");
        // Posted last so that subscribers reading preferences on this event already see the
        // cleared values.
        EventBus.getDefault().post(new CommonEvent(8,"mine"));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_balance:
                String token = SharePreferenceMethodUtils.getAccessToken();
                if (TextUtils.isEmpty(token)) {
                    LoginUtils.gotoLogin(getActivity());
                } else {
                    MeUtils.gotoBalance(getActivity());
                }
                break;
            case R.id.ll_userinfo:
                // When ValidateUtil treats the token as null, token and password are reset to
                // empty strings before login opens, leaving a consistent logged-out state.
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(getActivity());
                } else {
                    MeUtils.gotoMyInfo(getActivity());
                }
                break;

            case R.id.tv_chongzhi:
                String hasNewUserRedPacket = SharePreferenceMethodUtils.getHasChongzhi();
                // A stored flag of "1" opens ChongZhiActivity; any other value, including none,
                // opens RechargeActivityV2.
                if (ValidateUtil.isNotNull(hasNewUserRedPacket) && "1".equalsIgnoreCase(hasNewUserRedPacket)) {
                    Intent intent = new Intent(getContext(), ChongZhiActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), RechargeActivityV2.class);
                    startActivity(intent);
                }

                break;
        }
    }
}
