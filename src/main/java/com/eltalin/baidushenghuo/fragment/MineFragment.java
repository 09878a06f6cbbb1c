/*
 * Builds the account tab. On view creation it registers for EventBus events, fills the header from
 * stored login data, and starts two requests: one for banner adverts and one for the service phone
 * number. Each response returns early once the fragment is detached; otherwise it fills the
 * ViewPager or the servicePhone field, which the customer-service dialog reads later. Taps go
 * through onClick to other screens, the share chooser, a dialer dialog or a rich-text request.
 * Posted CommonEvent objects refresh the header or run logOut, and onDestroy undoes the
 * registration made in onCreateView.
 */
package com.eltalin.baidushenghuo.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.OrderListActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.activity.ShopListActivity;
import com.eltalin.baidushenghuo.activity.mine.AboutActivity;
import com.eltalin.baidushenghuo.activity.mine.FeedBackActivity;
import com.eltalin.baidushenghuo.activity.mine.MeActivity;
import com.eltalin.baidushenghuo.adapter.IntroductionVPAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiYunSongOrderActions;
import com.eltalin.baidushenghuo.bean.AboutAsBean;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.eltalin.baidushenghuo.bean.min.RichTextBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.CircleIndicator;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initView finds every widget inside it, so it must be
     * assigned before initView runs.
     */
    private View view;
    private TextView mTvTitle;
    private TextView rl_address_management;
    private LinearLayout rl_top;
    private TextView rl_feedback, rl_share;
    private CircleImageView iv_head;
    private TextView tv_name, tv_phone, tv_hezuo;
    private TextView rl_order;
    private TextView tv_customer;
    private ViewPager vp_advert_top;
    private CircleIndicator ci_advert_top;
    private IntroductionVPAdapter topAdvertAdapter;
    private TextView tvYinsi;
    /**
     * Filled by getServiceTel and empty until that request succeeds with data. The customer dialog
     * shows and dials whatever this holds when it is used, so an early tap builds the dial URI
     * from "tel:" alone.
     */
    private String servicePhone = "";
    private TextView rl_about;
    /**
     * Created in initData and read only by the banner click handler, for the stored selected
     * latitude and longitude. Banners appear only after their response, which comes after initData
     * has run in onCreateView, so this is set before any banner can be tapped.
     */
    private SharePreferenceUtils sharePreferenceUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy; a second onCreateView on the
        // same instance without onDestroy in between finds it registered and skips it.
        view = inflater.inflate(R.layout.fragment_mine, null);
        // 注册事件订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first, because initData writes to tv_name, tv_phone, iv_head and
        // rl_top, which stay null until initView finds them.
        initView();
        initData();
        // The two requests are started one after the other and their answers may arrive in either
        // order; neither handler depends on the other's result.
        getAdvert();
        getServiceTel();
        return view;
    }

    /**
     * Finds the widgets and routes eight of them to this fragment's onClick; rl_top is left out
     * here because initData gives it its own listener.
     */
    private void initView() {
        mTvTitle = view.findViewById(R.id.tv_main_title);

        rl_address_management = view.findViewById(R.id.rl_address_management);
        rl_top = view.findViewById(R.id.rl_top);
        rl_feedback = view.findViewById(R.id.rl_feedback);
        rl_share = view.findViewById(R.id.rl_share);

        iv_head = view.findViewById(R.id.iv_head);

        tv_name = view.findViewById(R.id.tv_name);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_hezuo = view.findViewById(R.id.tv_hezuo);
        rl_order = view.findViewById(R.id.rl_order);
        tv_customer = view.findViewById(R.id.tv_customer);
        vp_advert_top = view.findViewById(R.id.viewpager);
        ci_advert_top = view.findViewById(R.id.indicator_introduction);
        tvYinsi = view.findViewById(R.id.tv_yinsi);
        rl_about = view.findViewById(R.id.rl_about);
        mTvTitle.setText("我的");
        rl_about.setOnClickListener(this);
        rl_address_management.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        tv_hezuo.setOnClickListener(this);
        tv_customer.setOnClickListener(this);
        rl_order.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        tvYinsi.setOnClickListener(this);
    }

    /**
     * Fills the header from SharePreferenceMethodUtils and runs again for event key 7. Each call
     * therefore recreates sharePreferenceUtils and replaces the rl_top listener rather than adding
     * a second one.
     */
    private void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // This check matches only an empty string, since "".equalsIgnoreCase(null) is false, so a
        // null token takes the logged-in branch; the rl_top handler below uses TextUtils.isEmpty,
        // which treats null as empty.
        if ("".equalsIgnoreCase(SharePreferenceMethodUtils.getAccessToken())) {
            tv_name.setText("尚未登录");
        } else {
            // The name falls back to the stored user name when the display name is empty. The
            // phone line below does the same, so a user with neither a name nor a phone sees the
            // user name on both lines.
            if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareName())) {
                tv_name.setText(SharePreferenceMethodUtils.getShareName());
            } else {
                tv_name.setText(SharePreferenceMethodUtils.getShareUserName());
            }
            if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareTelPhone())) {
                tv_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
            } else {
                tv_phone.setText(SharePreferenceMethodUtils.getShareUserName());
            }
            // The avatar is scaled to 200 by 200 pixels, and the launcher icon is shown if loading
            // fails.
            Glide.with(this).load(SharePreferenceMethodUtils.getShareAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(200, 200)
                    .error(R.mipmap.ic_launcher)
                    .into(iv_head);
        }
        rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有登录token 请登录
                if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                    // Token and password are both written as empty strings before opening login,
                    // so a null token is also stored as an empty string from here on.
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(getActivity());
                } else {
                    //跳转我的页面
                    Intent meIntent = new Intent(getActivity(), MeActivity.class);
                    startActivity(meIntent);
                }
            }
        });
    }

    /**
     * Requests the banner list with the fixed arguments "-1" and "9". On status 1 it appends the
     * results to topAdvertList and builds a fresh adapter over the whole list; nothing here clears
     * the list, so each successful call adds to what earlier calls stored.
     */
    protected void getAdvert() {
        ApiYunSongOrderActions.getAdvertList("-1", "9", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An answer that comes after the user left the screen has no activity to show it in.
                if (!isAdded()) {
                    return;
                }
                DebugUtils.print("轮播图" + responseInfo.result.toString());
                Gson gson = new Gson();
                HomeAdvertBean bean = gson.fromJson(responseInfo.result, HomeAdvertBean.class);
                // Any status other than 1 shows the server's error text and leaves the pager
                // without a new adapter.
                if (1 == bean.getStatus()) {
                    topAdvertList.addAll(bean.getData());
                    topAdvertAdapter = new IntroductionVPAdapter(getActivity(), topAdvertList, new IntroductionVPAdapter.OnIntroductionVPClickListener() {
                        @Override
                        public void onIntroductionClick(HomeAdvertBean.DataBean bean) {
                            try {
                                // Only isLink 1 reaches case 0, since 1 - 1 = 0. isLink 0 gives 1,
                                // which has no case, so tapping such a banner does nothing.
                                switch (1 - bean.getIsLink()){
                                    case 0:
                                        // linkType 1 opens the web view on the link, with the
                                        // description as its title; the partner entry in onClick
                                        // sends the same three flag extras.
                                        if (1 == bean.getLinkType()) {
                                            Intent intent=new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("url",bean.getLink());
                                            intent.putExtra("title",bean.getDescs());
                                            intent.putExtra("isNet",1);
                                            intent.putExtra("isShowBack",1);
                                            intent.putExtra("needLocation",0);
                                            startActivity(intent);
                                        }
                                        // linkType 2 treats link as the shop id and copies the
                                        // ShopInfo fields into extras; if ShopInfo is missing, the
                                        // tap is ignored.
                                        if (2 == bean.getLinkType()&&bean.getShopInfo()!=null) {
                                            Intent intent = new Intent(getActivity(),
                                                    ShopActivity.class);
                                            intent.putExtra("shopId", bean.getLink());
                                            intent.putExtra("isDaodian",bean.getShopInfo().getIsDaoDian());
                                            intent.putExtra("isPeiSong", bean.getShopInfo().getIsPeiSong());
                                            intent.putExtra("shopName", bean.getShopInfo().getShopName());
                                            intent.putExtra("affiche", bean.getShopInfo().getAffiche());
                                            intent.putExtra("descs",bean.getShopInfo().getDescs());
                                            intent.putExtra("imageUrl", bean.getShopInfo().getImageUrl());
                                            intent.putExtra("isLike",bean.getShopInfo().getIsLike());
                                            intent.putExtra("type",6);
                                            intent.putExtra("isWork",bean.getShopInfo().getIsWork());
                                            startActivity(intent);
                                        }
                                        // linkType 3 opens a shop list around the stored
                                        // user-selected position, with empty strings as defaults
                                        // when nothing is stored.
                                        if (3 == bean.getLinkType()) {
                                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                                            Intent intent = new Intent(getActivity(),
                                                    ShopListActivity.class);
                                            try {
                                                // The link must parse as a long. If it does not, the
                                                // exception is printed and the intent still goes
                                                // out, only without an id extra.
                                                intent.putExtra("id", Long.parseLong(bean.getLink()));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            intent.putExtra("lat", lat);// userLat
                                            intent.putExtra("lng", lng);
                                            intent.putExtra("provent", bean.getProvince());
                                            // A missing ShopTypeInfo sends an empty name rather
                                            // than leaving the extra out.
                                            if(bean.getShopTypeInfo()!=null){
                                                intent.putExtra("name", bean.getShopTypeInfo().getName());
                                            }else{
                                                intent.putExtra("name","");
                                            }
                                            intent.putExtra("city", bean.getCity());
                                            // The whole banner list is passed along. The field
                                            // holds an ArrayList, which is Serializable, so the
                                            // cast succeeds.
                                            intent.putExtra("list", (Serializable) topAdvertList);
                                            startActivity(intent);

                                        }
                                }
                            }catch (Exception e){

                            }

                        }
                    });
                    vp_advert_top.setAdapter(topAdvertAdapter);
                    ci_advert_top.setViewPager(vp_advert_top);
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (!isAdded()) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
            }
        });
    }


    /**
     * 获取客服电话号码
     */
    protected void getServiceTel() {
        // Takes the service number from the first element of data. An empty or missing list leaves
        // servicePhone unchanged, and a status other than 1 shows the error text instead.
        ApiMineActions.getServiceTel(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!isAdded()) {
                    return;
                }
                DebugUtils.print("客服电话" + responseInfo.result.toString());
                Gson gson = new Gson();
                AboutAsBean bean = gson.fromJson(responseInfo.result, AboutAsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        servicePhone = bean.getData().get(0).getServiceTel();
                    }
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (!isAdded()) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 事件订阅
     *
     * @param commonEvent
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        // Keys are compared as plain numbers: 7 reruns initData, 63 runs logOut, and 10 copies the
        // stored name, phone and avatar into the header; any other key is ignored. EventBus calls
        // this method on the main thread because of its name, so views are updated directly.
        switch (commonEvent.getKey()) {
            case 7:
                initData();
                break;
            case 63:   //登出 -我的
                logOut();
                break;
            case 10:  //修改了头像 姓名数据
                // Unlike initData, this path has no fallback to the user name, so an empty stored
                // name or phone leaves that line blank.
                tv_name.setText(SharePreferenceMethodUtils.getShareName());
                tv_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
                Glide.with(getActivity()).load(SharePreferenceMethodUtils.getShareAvatar())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .override(200, 200)
                        .error(R.mipmap.ic_launcher)
                        .into(iv_head);
                break;
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Only the address entry checks the token here; orders, feedback, share, customer service,
        // about, partner and privacy all open without it.
        switch (view.getId()) {
            case R.id.rl_address_management://地址管理
                if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                    LoginUtils.gotoLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), AddressListActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_order://全部订单
                Intent orderIntent = new Intent(getActivity(), OrderListActivity.class);
                startActivity(orderIntent);
                break;
            case R.id.rl_feedback://意见反馈
                Intent feedBackIntent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(feedBackIntent);
                break;
            case R.id.rl_share://分享
                showSysShare();
                break;
            case R.id.tv_customer://客服
                //提示用户拨打电话对话框
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                // show() comes before setContentView because AlertDialog builds its own content
                // when it is first shown, which would replace a layout set earlier. The
                // findViewById calls below also need that content to exist.
                dialog.show();
                dialog.getWindow().setContentView(R.layout.item_dialog_mine);
                TextView tv_dial_phone = dialog.findViewById(R.id.tv_dial_phone);
                tv_dial_phone.setText(servicePhone);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().findViewById(R.id.tv_dial_phone).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only puts the number into the dialer and the user
                                // still places the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.rl_about://关于页面
                Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.tv_hezuo://合作加盟
                final Intent partnerIntent = new Intent(getActivity(), WebViewActivity.class);
                // Opens a fixed web page with the title set in code, using the same flag extras as
                // banner web links.
                partnerIntent.putExtra("url", "http://partner.example/about/");
                partnerIntent.putExtra("title", "合作加盟");
                partnerIntent.putExtra("isNet", 1);
                partnerIntent.putExtra("isShowBack", 1);
                partnerIntent.putExtra("needLocation", 0);
                startActivity(partnerIntent);
                break;
            case R.id.tv_yinsi://隐私协议
                // The privacy text opens only after the request returns; nothing is shown while it
                // is pending.
                getRichText(4);
                break;
        }
    }

    /**
     * 获取富文本
     */
    private void getRichText(final int type) {
        // The int type is sent as a string, so 4 becomes "4", together with the sysCustomer string
        // resource.
        ApiMineActions.getRichText("" + type, getResources().getString(R.string.sysCustomer), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!isAdded()) {
                    return;
                }
                Gson gson = new Gson();
                RichTextBean bean = gson.fromJson(responseInfo.result, RichTextBean.class);
                // A status other than 1 and a network failure both end silently; only an empty
                // data list shows the No_agreement message.
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // The first item must exist, and its content and title must pass
                        // ValidateUtil.isNotNull; otherwise nothing opens and no message is shown.
                        if (bean.getData().get(0) != null
                                && ValidateUtil.isNotNull(bean.getData().get(0).getDetailContent())
                                && ValidateUtil.isNotNull(bean.getData().get(0).getTitle())) {

                            String richText = bean.getData().get(0).getDetailContent();
                            WebViewUtils.openLocalWebView(getContext(), richText,
                                    bean.getData().get(0).getTitle(),
                                    "", "richText");
                        }

                    } else {
                        ToastUtil.showToast(getContext(), getResources().getString(R.string.No_agreement));
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * 调用系统分享
     */
    private void showSysShare() {
        // The shared text joins a fixed phrase, the app name from resources and a fixed link, with
        // no separators between them.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "我正在使用" + getResources().getString(R.string.app_name) + "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.shopapp");
        // A text/plain type lets any app that accepts plain text appear in the chooser.
        shareIntent.setType("text/plain");
        // 设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the credentials, queues the login screen, then blanks the header and the stored
     * profile and default-delivery values. startActivity only queues the new screen, so all the
     * clearing in this method still finishes before login appears.
     */
    private void logOut() {
        // 清空数据
        SharePreferenceMethodUtils.putAccessToken("");
        SharePreferenceMethodUtils.putPassWord("");
        // 跳转登陆页面
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        startActivity(loginIntent);
        // 清空本地账户数据
        SharePreferenceMethodUtils.putShareName("");
        // The header is reset here directly instead of through initData, and the avatar switches
        // to the launcher icon.
        tv_name.setText("尚未登录");
        tv_phone.setText("");
        Glide.with(this).load(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(iv_head);
        SharePreferenceMethodUtils.putShareTelPhone("");
        SharePreferenceMethodUtils.putShareAvatar("");
        SharePreferenceMethodUtils.putShareUserName("");
        SharePreferenceMethodUtils.putUserCity("");

        //清空默认收货地址
        SharePreferenceMethodUtils.putShareUserDefaultAddress("");
        SharePreferenceMethodUtils.putShareUserDefaultAddress2("");
        SharePreferenceMethodUtils.putShareUserDefaultLNG("");
        SharePreferenceMethodUtils.putShareUserDefaultLAT("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID("");
    }

    /**
     * Banner data shared by the pager adapter and the shop-list extra. getAdvert appends to it on
     * every successful response, and no code here removes entries.
     */
    protected List<HomeAdvertBean.DataBean> topAdvertList = new ArrayList<>();

}
