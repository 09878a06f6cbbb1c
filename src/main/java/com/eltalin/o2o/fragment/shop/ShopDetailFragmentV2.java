/*
 * Shows one shop's details in a scrollable tab. onCreateView inflates the layout and binds the
 * views in initView, then starts two separate requests, getShopInfo and getShopLicense. The info
 * response fills the address, hours, phone, latest review and in-store service row through
 * showShopInfo. The licence response is kept in bean and loads seven thumbnails, and onClick later
 * reads that stored bean to open a full-size PhotoPopupWindow for the tapped image. onClick also
 * handles dialling, complaints and opening the review list, and getScrollableView hands the
 * ScrollView to ScrollableHelper.
 */
package com.eltalin.o2o.fragment.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.home.EvaluateActivity;
import com.eltalin.baidushenghuo.activity.home.ShopLicenseActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.LincenseBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.PhotoPopupWindow;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableHelper;
import com.eltalin.o2o.utils.ShopEvaluateUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

/**
 * Shop detail tab: address, hours, phone, the latest review and licence images for one shop. The
 * shop id and delivery price come through the constructor, which also keeps them in the arguments.
 */
@SuppressLint("ValidFragment")
public class ShopDetailFragmentV2 extends BaseFragment implements View.OnClickListener, ScrollableHelper.ScrollableContainer{

    private View view;

    private TextView tv_address;
    private TextView tv_worktime;
    private TextView tv_complaint;
    private TextView tv_telephone;

    private LinearLayout ll_evaluate;
    private LinearLayout ll_pingjia;

    private ImageView IDCardAImageUrl;
    private ImageView IDCardBImageUrl;
    private ImageView IDCardHImageUrl;
    private ImageView buzzLicImageUrl;
    private ImageView foodLicImageUrl;
    private ImageView healthLicImageUrl;
    private LinearLayout llDaodianservice, llYudingservice;

    private TextView tv_score;
    private TextView tv_comment_name;
    private RoundedImageView iv_comment_photo;
    private TextView tv_comment_time;
    private TextView tv_comment_info;
    private RatingBar rb_xingxing;

    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Holds the latest parsed licence response, which onClick reads its image URLs from; a tap
     * before the licence request returns sees only the instance created here.
     */
    private LincenseBean bean = new LincenseBean();
    /**
     * In this class the value is only logged in initData; it stays 0.00 unless the constructor or
     * the arguments set it.
     */
    private Double distancePrice = 0.00;
    /**
     * Each request and intent turns this into text with "" + shopId, so an id that was never set
     * is sent as "null".
     */
    private Long shopId;//shop id
    private static final String TAG = "ShopDetailBaseActivity";
    private ScrollView fragmentShopDetailV2Scrollview;

    private LinearLayout ll_health_cert; //健康证布局
    private ImageView iv_health_cert; //健康证书照片
    private TextView tv_health_cert;


    /**
     * Non-default constructor. The values are also kept in the arguments, which a fragment
     * recreated through the no-arg constructor reads back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public ShopDetailFragmentV2(Long shopId, Double distancePrice) {
        this.shopId = shopId;
        this.distancePrice = distancePrice;
        Bundle args = new Bundle();
        args.putSerializable("shopId", shopId);
        args.putSerializable("distancePrice", distancePrice);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; the id and price are then restored from the
     * arguments in onCreate.
     */
    public ShopDetailFragmentV2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing only when the no-arg constructor was used and no arguments were
        // set, and then the fields keep their defaults.
        if (getArguments() != null) {
            shopId = (Long) getArguments().getSerializable("shopId");
            distancePrice = (Double) getArguments().getSerializable("distancePrice");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is passed for layout parameters only (attachToRoot is false), because the
        // fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_shop_detail_v2, container, false);

        // initView must run before the two requests because their callbacks write straight into
        // the bound views; initData only sets up preferences and logs the price.
        initView();
        initData();
        getShopInfo();
        getShopLicense();
        return view;
    }

    private void getShopInfo() {
        // A status of 1 with a non-null info fills the views through showShopInfo. Any other
        // status shows the server's error text as a toast. Status 1 with a null info leaves the
        // views unchanged, and a network failure shows a fixed retry message.
        ApiHomeActions.getShopInfo("" + shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取店铺的基本信息" + responseInfo.result.toString());
                Gson gson = new Gson();
                // Gson maps the raw JSON string onto ShopInfoBean, so the status, error and info
                // fields follow the response's key names.
                final ShopInfoBean bean = gson.fromJson(responseInfo.result, ShopInfoBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null) {
                        showShopInfo(bean.getInfo());
                    }
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "获取商家基本信息失败,请重试");
            }
        });
    }

    /**
     * Binds every view from the inflated layout and registers this fragment as the single click
     * listener for the review row, the phone, the complaint text and the seven licence images,
     * which onClick tells apart by view id.
     */
    private void initView() {
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_worktime = (TextView) view.findViewById(R.id.tv_worktime);
        tv_complaint = (TextView) view.findViewById(R.id.tv_complaint);
        tv_telephone = (TextView) view.findViewById(R.id.tv_telephone);//联系电话

        ll_evaluate = (LinearLayout) view.findViewById(R.id.ll_evaluate);
        ll_pingjia = (LinearLayout) view.findViewById(R.id.ll_pingjia);

        IDCardAImageUrl = (ImageView) view.findViewById(R.id.IDCardAImageUrl);
        IDCardBImageUrl = (ImageView) view.findViewById(R.id.IDCardBImageUrl);
        IDCardHImageUrl = (ImageView) view.findViewById(R.id.IDCardHImageUrl);
        buzzLicImageUrl = (ImageView) view.findViewById(R.id.buzzLicImageUrl);
        foodLicImageUrl = (ImageView) view.findViewById(R.id.foodLicImageUrl);
        healthLicImageUrl = (ImageView) view.findViewById(R.id.healthLicImageUrl);

        tv_score = (TextView) view.findViewById(R.id.tv_score);
        tv_comment_name = (TextView) view.findViewById(R.id.tv_comment_name);
        iv_comment_photo = (RoundedImageView) view.findViewById(R.id.iv_comment_photo);
        tv_comment_time = (TextView) view.findViewById(R.id.tv_comment_time);
        tv_comment_info = (TextView) view.findViewById(R.id.tv_comment_info);
        rb_xingxing = (RatingBar) view.findViewById(R.id.rb_xingxing);
        fragmentShopDetailV2Scrollview = (ScrollView) view.findViewById(R.id.fragment_shop_detail_v2_scrollview);

        ll_health_cert = (LinearLayout) view.findViewById(R.id.ll_health_cert);
        iv_health_cert = (ImageView) view.findViewById(R.id.iv_health_cert);
        tv_health_cert = (TextView) view.findViewById(R.id.tv_health_cert);

        llDaodianservice = (LinearLayout) view.findViewById(R.id.ll_daodianservice);
        llYudingservice = (LinearLayout) view.findViewById(R.id.ll_yudingservice);

        ll_pingjia.setOnClickListener(this);
        tv_telephone.setOnClickListener(this);
        tv_complaint.setOnClickListener(this);

        IDCardAImageUrl.setOnClickListener(this);
        IDCardBImageUrl.setOnClickListener(this);
        IDCardHImageUrl.setOnClickListener(this);
        iv_health_cert.setOnClickListener(this);
        buzzLicImageUrl.setOnClickListener(this);
        healthLicImageUrl.setOnClickListener(this);
        foodLicImageUrl.setOnClickListener(this);


        //查看商家有没有健康证
        if ("1".equals(SharePreferenceMethodUtils.getHasHealthCertificate())) {
            // Only the exact stored string "1" shows the health-certificate block, and this
            // visibility comes from shared preferences rather than from the licence response.
            ll_health_cert.setVisibility(View.VISIBLE);
        } else {
            ll_health_cert.setVisibility(View.GONE);
        }

        setView();
    }

    private void setView() {

    }

    private void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        Log.d(TAG, "initData:按距离计算的配送费价格>> " + distancePrice);
    }

    /**
     * The address is a plain concatenation of province, city, county and street with no
     * separators, and a null part appears as the text "null". A null commentInfos hides the whole
     * review row. Otherwise the score is hidden and the latest review is shown, with a fixed
     * anonymous label and the default avatar when isUnknownName is 1. A reviewer's photo that
     * fails to load falls back to the same default avatar.
     */
    public void showShopInfo(ShopInfoBean.InfoBean info) {
        //设置基本信息
        tv_address.setText(info.getProvince() + info.getCity()
                + info.getCounty() + info.getAddress());
        tv_worktime.setText(info.getWorktime());
        tv_telephone.setText(info.getTelephone());//联系电话
        if (info.getCommentInfos() == null) {
            ll_pingjia.setVisibility(View.GONE);
        } else {
            tv_score.setVisibility(View.GONE);
            if (1 == info.getCommentInfos().getIsUnknownName()) {
                tv_comment_name.setText("匿名");
                Glide.with(MyApplication.getInstance().getApplicationContext()).load(R.drawable.icon_default_head).error(R.drawable.icon_default_head).into(iv_comment_photo);
            } else {
                tv_comment_name.setText(info.getCommentInfos().getName());
                Glide.with(MyApplication.getInstance().getApplicationContext()).load(info.getCommentInfos().getSignPhoto()).error(R.drawable.icon_default_head).into(iv_comment_photo);
            }
            // The review's creation time is stored as a timestamp and turned into a display date
            // by DateTimeUtils.
            tv_comment_time.setText(DateTimeUtils.timeStamp2Date(info.getCommentInfos().getCreateTime()));
            tv_comment_info.setText(info.getCommentInfos().getComment());
            // Any exception while applying the star value is only logged, so a bad rating cannot
            // stop the service-row check below from running.
            try {
                if (info.getCommentInfos().getStar() != null) {
                    rb_xingxing.setRating(info.getCommentInfos().getStar());
                }
            } catch (Exception e) {
                DebugUtils.print("星级出错：" + e.getMessage());
            }
        }

        if (info.getIsPeiSong() != null) {
            // This holds only when the flag is 1: a flag of 1 gives 0 and shows the in-store
            // service row, while 0 gives 1 and leaves it alone. The row is never hidden here, so
            // its starting visibility comes from the layout.
            if (1 - info.getIsPeiSong() == 0) {
                llDaodianservice.setVisibility(View.VISIBLE);
            }
        }
    }

    //获取店铺资质信息
    private void getShopLicense() {
        // The parsed response replaces bean before its status is checked, so onClick reads
        // whatever the latest response held. With status 1 and info present, all seven URLs load
        // into their image views, and any other status shows the server's error as a toast.
        ApiHomeActions.getShopLicense("" + shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取店铺的资质" + responseInfo.result.toString());
                Gson gson = new Gson();
                bean = gson.fromJson(responseInfo.result, LincenseBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null) {
                        // Loading through the application context ties these requests to the
                        // application's lifecycle rather than this fragment's. Each image is
                        // resized to 200x200 and falls back to the no-picture drawable if it
                        // fails.
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getBuzzLicImageUrl()).override(200, 200)
                                .error(R.drawable.icon_no_pic).into(buzzLicImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getFoodLicImageUrl()).override(200, 200)
                                .error(R.drawable.icon_no_pic).into(foodLicImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getHealthLicImageUrl()).override(200, 200)
                                .error(R.drawable.icon_no_pic).into(healthLicImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getIDCardAImageUrl()).override(200, 200)
                                .error(R.drawable.icon_no_pic).into(IDCardAImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getIDCardBImageUrl()).override(200, 200)
                                .error(R.drawable.icon_no_pic).into(IDCardBImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getIDCardHImageUrl()).override(200, 200)
                                .error(R.drawable.icon_no_pic).into(IDCardHImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getHealthCertImageUrl()).override(200, 200)
                                .error(R.drawable.icon_no_pic).into(iv_health_cert);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "获取商家资质失败,请重试");
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each image case builds a one-item list from the matching URL in bean and opens
        // PhotoPopupWindow at index 0, anchored on the tapped view. A missing info or an empty URL
        // makes the tap do nothing.
        switch (v.getId()) {
            case R.id.IDCardAImageUrl:
                ArrayList<String> idCardAUrls = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardAImageUrl())) {
                    idCardAUrls.add(bean.getInfo().getIDCardAImageUrl());
                    if (idCardAUrls != null && idCardAUrls.size() > 0) {
                        new PhotoPopupWindow(getActivity(), idCardAUrls, 0, v);
                    }
                }
                break;
            case R.id.IDCardBImageUrl:
                ArrayList<String> idCardBUrls = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardBImageUrl())) {
                    idCardBUrls.add(bean.getInfo().getIDCardBImageUrl());
                    if (idCardBUrls != null && idCardBUrls.size() > 0) {
                        new PhotoPopupWindow(getActivity(), idCardBUrls, 0, v);
                    }
                }
                break;
            case R.id.IDCardHImageUrl:
                ArrayList<String> idCardHUrls = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardHImageUrl())) {
                    idCardHUrls.add(bean.getInfo().getIDCardHImageUrl());
                    if (idCardHUrls != null && idCardHUrls.size() > 0) {
                        new PhotoPopupWindow(getActivity(), idCardHUrls, 0, v);
                    }
                }
                break;
            case R.id.buzzLicImageUrl:
                ArrayList<String> buzzLicUrls = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getBuzzLicImageUrl())) {
                    buzzLicUrls.add(bean.getInfo().getBuzzLicImageUrl());
                    if (buzzLicUrls != null && buzzLicUrls.size() > 0) {
                        new PhotoPopupWindow(getActivity(), buzzLicUrls, 0, v);
                    }
                }
                break;
            case R.id.healthLicImageUrl:
                ArrayList<String> healthLicUrls = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getHealthLicImageUrl())) {
                    healthLicUrls.add(bean.getInfo().getHealthLicImageUrl());
                    if (healthLicUrls != null && healthLicUrls.size() > 0) {
                        new PhotoPopupWindow(getActivity(), healthLicUrls, 0, v);
                    }
                }
                break;
            case R.id.foodLicImageUrl:
                ArrayList<String> foodLicUrls = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getFoodLicImageUrl())) {
                    foodLicUrls.add(bean.getInfo().getFoodLicImageUrl());
                    if (foodLicUrls != null && foodLicUrls.size() > 0) {
                        new PhotoPopupWindow(getActivity(), foodLicUrls, 0, v);
                    }
                }
                break;
            case R.id.ll_pingjia:
                // The review list receives the shop id as a String extra.
                Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                intent.putExtra("shopId", "" + shopId);
                startActivity(intent);
                break;
            case R.id.tv_shop_zizhi:
                Intent licenseIntent = new Intent(getActivity(), ShopLicenseActivity.class);
                // Unlike the review intent, this passes the id as a Long extra, so the receiver
                // must read it with the matching type.
                licenseIntent.putExtra("shopId", shopId);
                startActivity(licenseIntent);
                break;
            case R.id.tv_telephone:
                // Dials whatever number the view currently shows, and does nothing while that text
                // is empty.
                if (!TextUtils.isEmpty(tv_telephone.getText().toString())) {
                    sysCommon.call(getActivity(), tv_telephone.getText().toString());
                }
                break;
            case R.id.tv_complaint:
                // Opens feedback of type "complaint" for this shop, with the id passed as text.
                ShopEvaluateUtils.gotoFeedBack(getActivity(), "complaint", "" + shopId);
                break;

            case R.id.iv_health_cert: //健康证
                ArrayList<String> urls_health = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getHealthCertImageUrl())) {
                    urls_health.add(bean.getInfo().getHealthCertImageUrl());
                    if (urls_health != null && urls_health.size() > 0) {
                        new PhotoPopupWindow(getActivity(), urls_health, 0, v);
                    }
                }
                break;
        }
    }


    @Override
    public View getScrollableView() {
        // ScrollableHelper uses this ScrollView to decide how scrolling is shared with the outer
        // layout.
        return fragmentShopDetailV2Scrollview;
    }
}
