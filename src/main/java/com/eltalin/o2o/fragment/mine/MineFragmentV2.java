/*
 * Builds the account screen: a header with the stored name, phone and avatar, and a four-column
 * grid of menu tiles whose set depends on feature flags kept in shared preferences. onCreateView
 * binds the views and builds the grid. It then fills the header and starts two background
 * requests, for the balance and the service phone list, whose results later tile clicks read from
 * fields. Tile clicks dispatch on each tile's numeric code, and most codes send a user without an
 * access token to login first. EventBus events refresh the header, rebuild the grid or trigger a
 * logout that clears the stored profile.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.mine.AboutActivity;
import com.eltalin.baidushenghuo.activity.mine.MineLikeActivity;
import com.eltalin.baidushenghuo.activity.mine.MyMessageActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.AboutAsBean;
import com.eltalin.baidushenghuo.bean.BlanceBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.mine.FeedBackActivityV2;
import com.eltalin.o2o.activity.mine.LanguageActivity;
import com.eltalin.o2o.activity.mine.myinfo.MineBalanceActivityV2;
import com.eltalin.o2o.adapter.MineFragmentAdapterV2;
import com.eltalin.o2o.bean.MineMenuBeanV2;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.MeUtils;
import com.eltalin.o2o.utils.RedPacketUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the view bindings and the data the two asynchronous requests leave behind, and stays
 * registered with EventBus from onCreateView until onDestroy.
 */
public class MineFragmentV2 extends BaseFragment {

    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_setup)
    ImageView iv_setup;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(com.eltalin.common.R.id.tv_name)
    TextView tv_name;
    private View view;
    /**
     * Service info list written by getServicePhone; it starts empty and is replaced wholesale on a
     * status-1 reply, possibly with null, which is why cases 7 and 8 check for null before reading
     * its first entry.
     */
    private List<AboutAsBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Balance as text, null until getBlance succeeds; it is passed to the wallet screen as is, so
     * opening the wallet before the reply arrives sends a null extra.
     */
    private String blance;
    /**
     * Tile list backing the grid; initMineAdapterData clears and refills this same object rather
     * than assigning a new list, so the adapter built from it sees each rebuild.
     */
    private List<MineMenuBeanV2> mineBeanList = new ArrayList<>();
    private MineFragmentAdapterV2 mineAdapter=null;
    /**
     * Latest complaint dialog; the dial button's listener reads this field when dismissing it.
     */
    private AlertDialog dialog;
    /**
     * Created in onCreateView before the grid exists, so it is set by the time any tile click
     * runs; logOut also uses it to reset the HASOEDER key.
     */
    private SharePreferenceUtils sharePreferenceUtils;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout parameters are not resolved against
        // the container.
        view = inflater.inflate(R.layout.fragment_mine_v2, null);
        // Registration belongs to the fragment instance, while this method runs each time the view
        // is created; the check stops a recreated view from registering the same instance twice
        // before onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // Binding must come before setAdapter and initData, which use recyclerView, tv_name,
        // tv_phone and iv_head.
        ButterKnife.bind(this, view);
        setAdapter();
        initData();
        return view;
    }

    /**
     * 获取客服电话
     */
    private void getServicePhone() {
        // Runs asynchronously and the reply only updates dataBeanList with nothing redrawn, so the
        // hotline and about tiles use whatever list has arrived by the time they are clicked.
        ApiMineActions.getServiceTel(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AboutAsBean bean = new Gson().fromJson(responseInfo.result, AboutAsBean.class);
                // Accepts only status 1, since 1 - status == 0 holds for no other value; any other
                // status keeps the previous list.
                if (bean != null && (1 - bean.getStatus() == 0)) {
                    dataBeanList = bean.getData();
                }

            }

            // Failures are ignored, so on first load the list stays empty and the hotline dialog
            // falls back to the fixed number.
            @Override
            public void onFailure(HttpException e, String s) {
            }

        });
    }

    private void setAdapter() {
        // The adapter is assigned before initMineAdapterData runs at the end of this method, so
        // that call's notifyDataSetChanged reaches it.
        mineAdapter=new MineFragmentAdapterV2(mineBeanList);
        // Four tiles per row: with every optional flag off the list has 8 tiles and fills two
        // rows, while turning on only the wallet gives 9 tiles, leaving a single tile on a third
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(mineAdapter);
        mineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineMenuBeanV2 item=(MineMenuBeanV2)adapter.getItem(position);
                assert item != null;
                // Dispatches on the code stored by initMineAdapterData, not on position, because
                // optional tiles shift positions. Codes 6, 7, 8 and 11 act without a login check;
                // the others send a user without a token to login.
                switch (item.getMenuStatues()){
                    case 1:
                        //收藏
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                        } else {
                            Intent likeIntent = new Intent(getActivity(), MineLikeActivity.class);
                            startActivity(likeIntent);
                        }
                        break;
                    case 2:
                        //我的地址
                        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                            LoginUtils.gotoLogin(getActivity());
                        } else {
                            MeUtils.gotoMyAddressList(getActivity(), 1, null, null);
                        }
                        break;
                    case 3:
                        //我的钱包
                        String token = SharePreferenceMethodUtils.getAccessToken();
                        if (TextUtils.isEmpty(token)) {
                            LoginUtils.gotoLogin(getActivity());
                        } else {
                            Intent balanceIntent = new Intent(getActivity(), MineBalanceActivityV2.class);
                            // May be null if the balance request has not succeeded yet.
                            balanceIntent.putExtra("blance", blance);
                            startActivity(balanceIntent);
                        }
                        break;
                    case 4:
                        //优惠券
                        token = SharePreferenceMethodUtils.getAccessToken();
                        if (TextUtils.isEmpty(token)) {
                            LoginUtils.gotoLogin(getActivity());
                        } else {
                            RedPacketUtils.gotoRedPacketList(getActivity(), null, null, null);
                        }
                        break;
                    case 5:
                        //推荐奖励
                        if (sharePreferenceUtils != null) {
                            String token1 = SharePreferenceMethodUtils.getAccessToken();
                            if (ValidateUtil.isNotNull(token1)) {
                                String userName = SharePreferenceMethodUtils.getShareUserName();
                                // Both the stored share user name and the token are handed to the
                                // web page opener.
                                WebViewUtils.openShareRedPacket(getActivity(), userName, token1);
                            } else {
                                LoginUtils.gotoLogin(getActivity());
                            }

                        }
                        break;
                    case 6:
                        //意见反馈
                        Intent feedbackIntent = new Intent(getActivity(), FeedBackActivityV2.class);
                        startActivity(feedbackIntent);
                        break;
                    case 7:
                        //用户投诉
                        final String phone;
                        // Reads the service number of the first entry only; with no list, an empty
                        // list or an empty number, the fixed fallback string is shown instead.
                        if (dataBeanList != null && dataBeanList.size() > 0 && !TextUtils.isEmpty(dataBeanList.get(0).getServiceTel())) {
                            phone = dataBeanList.get(0).getServiceTel();
                        } else {
                            phone = "0000";
                        }
                        // A new dialog is built on each click and kept in the field so the dial
                        // listener can close it.
                        dialog = new AlertDialog.Builder(getActivity()).create();
                        dialog.show();
                        //注意：一定要在show方法调用后再写设置window属性的代码，否则不起效果
                        dialog.getWindow().setContentView(R.layout.item_dialog_mine);
                        // Looked up after setContentView, so the search finds the view from
                        // item_dialog_mine.
                        final TextView tv_dial_phone = (TextView) dialog.findViewById(R.id.tv_dial_phone);
                        tv_dial_phone.setText(phone);
                        dialog.setCanceledOnTouchOutside(true);

                        // This is the same view as tv_dial_phone, fetched again through the
                        // window.
                        dialog.getWindow().findViewById(R.id.tv_dial_phone).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Builds a tel: URI from the displayed text with surrounding
                                // spaces trimmed; ACTION_DIAL opens the dialer with the number
                                // filled in and does not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_dial_phone.getText().toString().trim()));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        break;
                    case 8:
                        //关于我们
                        Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                        // Passes the first service entry as a Serializable extra only after
                        // getServicePhone has stored a non-empty list; otherwise the about screen
                        // starts with no appData extra.
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            aboutIntent.putExtra("appData", (Serializable) dataBeanList.get(0));
                        }
                        startActivity(aboutIntent);
                        break;
                    case 9:
                        //分销中心
                        if (sharePreferenceUtils != null) {
                            String token1 = SharePreferenceMethodUtils.getAccessToken();
                            if (ValidateUtil.isNotNull(token1)) {
                                String userName = SharePreferenceMethodUtils.getShareUserName();
                                WebViewUtils.openFxCenter(getActivity(), userName, token1);
                            } else {
                                LoginUtils.gotoLogin(getActivity());
                            }

                        }
                        break;
                    case 10:
                        //消息
                        if (sharePreferenceUtils != null) {
                            String token1 = SharePreferenceMethodUtils.getAccessToken();
                            if (ValidateUtil.isNotNull(token1)) {
                                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                            } else {
                                LoginUtils.gotoLogin(getActivity());
                            }
                        }
                        break;
                    case 11:
                        //国际化语言
                        Intent languageIntent = new Intent(getActivity(), LanguageActivity.class);
                        startActivity(languageIntent);

                        break;
                    case 12:
                        //我的评论
                        if (sharePreferenceUtils != null) {
                            String token1 = SharePreferenceMethodUtils.getAccessToken();
                            if (ValidateUtil.isNotNull(token1)) {
                                WebViewUtils.openUserComment(getActivity(), token1);
                            } else {
                                LoginUtils.gotoLogin(getActivity());
                            }
                        }
                        break;
                }
            }
        });

       // Fills the tile list after the click listener is set, and both happen before initData
       // starts any network request.
       initMineAdapterData();
    }

    private void initMineAdapterData() {
        // Clearing first lets this method run again, as event key 98 makes it do, without
        // duplicating tiles.
        mineBeanList.clear();
        //收藏
        MineMenuBeanV2 favouritesMenu = new MineMenuBeanV2();
        favouritesMenu.setMenuStatues(1);
        favouritesMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Favourites));
        favouritesMenu.setImageResource(R.drawable.icon_wodeshoucang);
        mineBeanList.add(favouritesMenu);
        //我的地址
        MineMenuBeanV2 addressMenu = new MineMenuBeanV2();
        addressMenu.setMenuStatues(2);
        addressMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.My_Address));
        addressMenu.setImageResource(R.drawable.icon_wodedizhi);
        mineBeanList.add(addressMenu);
        //我的钱包
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet()) || "2".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet())) {
            MineMenuBeanV2 walletMenu = new MineMenuBeanV2();
            walletMenu.setMenuStatues(3);
            walletMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.tv_wallet));
            walletMenu.setImageResource(R.drawable.icon_tuijianyoujiang2);
            mineBeanList.add(walletMenu);
        }
        //优惠券
        MineMenuBeanV2 couponsMenu = new MineMenuBeanV2();
        couponsMenu.setMenuStatues(4);
        couponsMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Coupons));
        couponsMenu.setImageResource(R.drawable.icon_wodehongbao);
        mineBeanList.add(couponsMenu);
        //切换语言
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
            MineMenuBeanV2 languageMenu = new MineMenuBeanV2();
            languageMenu.setMenuStatues(11);
            languageMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Language));
            languageMenu.setImageResource(R.drawable.qiehuanyuyan);
            mineBeanList.add(languageMenu);
        }
        //分销有礼
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasFenxiao())) {
            MineMenuBeanV2 distributionMenu = new MineMenuBeanV2();
            distributionMenu.setMenuStatues(9);
            distributionMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Distribution_center));
            distributionMenu.setImageResource(R.drawable.icon_fenxiangyouli);
            mineBeanList.add(distributionMenu);
        }
        //推荐奖励
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasRecommendAward())) {
            MineMenuBeanV2 awardsMenu = new MineMenuBeanV2();
            awardsMenu.setMenuStatues(5);
            awardsMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Recommended_awards));
            awardsMenu.setImageResource(R.drawable.icon_fenx);
            mineBeanList.add(awardsMenu);
        }
        //我的评论
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasUserComment())) {
            MineMenuBeanV2 commentMenu = new MineMenuBeanV2();
            commentMenu.setMenuStatues(12);
            commentMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.my_comment));
            commentMenu.setImageResource(R.drawable.icon_comment);
            mineBeanList.add(commentMenu);
        }
        //消息
        MineMenuBeanV2 messageMenu = new MineMenuBeanV2();
        messageMenu.setMenuStatues(10);
        messageMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.My_message));
        messageMenu.setImageResource(R.drawable.icon_xiaoxi);
        mineBeanList.add(messageMenu);
        //意见反馈
        MineMenuBeanV2 feedbackMenu = new MineMenuBeanV2();
        feedbackMenu.setMenuStatues(6);
        feedbackMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.Feedbacks));
        feedbackMenu.setImageResource(R.drawable.icon_yijianfankui);
        mineBeanList.add(feedbackMenu);
        //用户投诉
        MineMenuBeanV2 hotlineMenu = new MineMenuBeanV2();
        hotlineMenu.setMenuStatues(7);
        hotlineMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.consumer_hotline));
        hotlineMenu.setImageResource(R.drawable.icon_kehutousu);
        mineBeanList.add(hotlineMenu);
        //关于我们
        MineMenuBeanV2 aboutMenu = new MineMenuBeanV2();
        aboutMenu.setMenuStatues(8);
        aboutMenu.setMenuName(getResources().getString(com.eltalin.common.R.string.about_us));
        aboutMenu.setImageResource(R.drawable.icon_guanyuwomen);
        mineBeanList.add(aboutMenu);


        // The guard only matters if this runs before setAdapter creates the adapter; in both shown
        // call paths the adapter already exists.
        if (mineAdapter!=null){
            mineAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        // Only an exactly empty token shows the not-logged-in label; any other value, null
        // included, loads the stored name, phone and avatar, with the launcher icon shown if the
        // avatar fails to load.
        if ("".equalsIgnoreCase(SharePreferenceMethodUtils.getAccessToken())) {
            tv_name.setText(getResources().getString(com.eltalin.common.R.string.Not_logged_in));
        } else {
            tv_name.setText(SharePreferenceMethodUtils.getShareName());
            tv_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
            Glide.with(this)
                    .load(SharePreferenceMethodUtils.getShareAvatar())//头像
                    .error(R.mipmap.ic_launcher)
                    .into(iv_head);
        }
        // Both requests run even when logged out; their results only fill fields that later tile
        // clicks read.
        getBlance();//获取用户余额
        getServicePhone();//获取客服电话

    }

    /**
     * 获取余额
     */
    private void getBlance() {
        // Asynchronous; only a status-1 reply updates blance, and failures leave the earlier value
        // in place.
        ApiMineActions.getBlance(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BlanceBean blanceBean = new Gson().fromJson(responseInfo.result, BlanceBean.class);
                if (blanceBean != null && blanceBean.getStatus() == 1) {
                    // Turns the money value into text by string concatenation, so the wallet
                    // screen receives its string form.
                    blance = blanceBean.getInfo().getMoney() + "";
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });

    }


    /**
     * EventBus calls this on the main thread for each posted CommonEvent while the fragment is
     * registered; the key picks the action, and any key not listed does nothing.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 7:
                // Reloads the header and repeats both network requests.
                initData();
                break;
            case 8:
                // Logs out only for an empty value. logOut itself posts key 8 with the value
                // "mine", which is not empty, so this fragment's own event does not lead back into
                // logOut.
                if (TextUtils.isEmpty(event.getValue())) {
                    logOut();
                }
                break;
            case 10:
                // Refreshes only the header from preferences, without the network requests that
                // key 7 triggers.
                tv_name.setText(SharePreferenceMethodUtils.getShareName());
                tv_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
                Glide.with(getActivity())
                        .load(SharePreferenceMethodUtils.getShareAvatar())//头像
                        .error(R.mipmap.ic_launcher)
                        .into(iv_head);
                break;
            case 98:
                //更新状态，保证隐藏/显示的实时性
                initMineAdapterData();
                break;

        }
    }


    /**
     * The head and settings icons behave the same way: without a token, the stored token and
     * password are set to empty strings before login opens; otherwise the profile screen opens.
     */
    @OnClick({R.id.iv_head, R.id.iv_setup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(getActivity());
                } else {
                    MeUtils.gotoMyInfo(getActivity());
                }

                break;
            case R.id.iv_setup:
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(getActivity());
                } else {
                    MeUtils.gotoMyInfo(getActivity());
                }
                break;
        }
    }

    private void logOut() {
        // Clears the credentials and then opens login. The rest of the stored profile, the default
        // address and the delivery data are still cleared in this same call, because starting an
        // activity does not interrupt this method.
        SharePreferenceMethodUtils.putAccessToken("");
        SharePreferenceMethodUtils.putPassWord("");
        LoginUtils.gotoLogin(getActivity());
        SharePreferenceMethodUtils.putShareName("");
        tv_name.setText("");
        tv_phone.setText("");
        // Shows the launcher icon in place of the avatar.
        Glide.with(this)
                .load(R.mipmap.ic_launcher)//头像
                .into(iv_head);
        SharePreferenceMethodUtils.putShareTelPhone("");
        SharePreferenceMethodUtils.putShareAvatar("");
        SharePreferenceMethodUtils.putUserCity("");
        SharePreferenceMethodUtils.putShareUserDefaultAddress("");
        SharePreferenceMethodUtils.putShareUserDefaultLNG("");
        SharePreferenceMethodUtils.putShareUserDefaultLAT("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");

        // Resets this key to "0" through the instance created in onCreateView.
        sharePreferenceUtils.putString("HASOEDER", "0");
        // Broadcasts the logout to other subscribers; the key 8 handler above explains why this
        // fragment ignores it.
        EventBus.getDefault().post(new CommonEvent(8, "mine"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events stop reaching the fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
