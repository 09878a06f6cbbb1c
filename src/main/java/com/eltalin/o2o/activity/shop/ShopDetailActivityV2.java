package com.eltalin.o2o.activity.shop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.home.EvaluateActivity;
import com.eltalin.baidushenghuo.activity.home.ShopLicenseActivity;
import com.eltalin.baidushenghuo.adapter.ImageGridViewAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.LincenseBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.views.PhotoPopupWindow;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.widget.MyGridView;
import com.eltalin.o2o.activity.mine.FeedBackActivityV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivityV2 extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag, used only by the debug line in initData.
     */
    private static final String TAG = "ShopDetailBaseActivity";
    /**
     * Set in initData from the "shopId" extra (0 when absent). It is sent with the shop-info
     * request and passed on to the review, license and complaint screens.
     */
    private Long shopId;
    private ImageGridViewAdapter merchantAdapter;
    private SharedPreferences shoplist;
    private SharePreferenceUtils sharePreferenceUtils;


    private RatingBar rb_xingxing;
    private TextView tv_health_cert;
    private ImageView iv_health_cert;
    private LinearLayout ll_health_cert;
    private CircleImageView iv_image;
    private TextView tv_score;
    private TextView tv_comment_name;
    private RoundedImageView iv_comment_photo;
    private TextView tv_comment_time;
    private TextView tv_comment_info;
    private LinearLayout ll_evaluate;
    private LinearLayout ll_pingjia;
    private TextView tv_descs;
    private TextView tv_worktime;
    private TextView tv_nopeisong;
    private TextView tv_daodian;
    private TextView tv_telephone;
    private MyGridView gridview;
    private String createTime = "";
    private TextView tv_shopname;
    private ImageView IDCardAImageUrl;
    private ImageView IDCardBImageUrl;
    private ImageView IDCardHImageUrl;
    private ImageView buzzLicImageUrl;
    private ImageView foodLicImageUrl;
    private ImageView healthLicImageUrl;
    /**
     * Starts as an empty instance so that onClick can call getInfo() before the license response
     * arrives. getShopLicense replaces it with the parsed response.
     */
    private LincenseBean bean = new LincenseBean();
    private TextView tv_complaint;
    private TextView tv_shop_zizhi;
    private TextView tv_ps;
    private TextView tv_address;
    private TextView tv_jianjie;
    private LinearLayout ll_shop_images;
    private TextView tv_announcement;//公告
    private TextView tv_shop_descs;//描述
    private TextView tv_kind;//分类
    /**
     * Delivery fee passed in by the caller. It is shown only when the delivery price type is "3"
     * and the value is above zero.
     */
    private Double distancePrice = 0d;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail_v2);

        // initView only binds views and reads preferences, so it does not need shopId. initData
        // must run before getShopInfo, because that request is built from the shopId field.
        initView();
        initData();

        getShopInfo();

        // Reads the shop id from the Intent itself, so it does not depend on initData having run.
        getShopLicense();

    }


    /**
     * 获取商家基本信息
     */
    private void getShopInfo() {
        // shopId + "" sends "0" when the extra was missing. On status 1 with non-null info the
        // views are filled; on another status the server's error text is toasted; status 1 with
        // null info changes nothing.
        ApiHomeActions.getShopInfo(shopId + "",new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取店铺的基本信息" + responseInfo.result.toString());
                Gson gson = new Gson();
                ShopInfoBean bean = gson.fromJson(responseInfo.result, ShopInfoBean.class);
                // Status 1 marks success in this response format; the same check appears in
                // getShopLicense.
                if (1==bean.getStatus()){
                    if (bean.getInfo()!=null){
                        showShopInfo(bean.getInfo());
                    }
                }else{
                    ToastUtil.showToast(ShopDetailActivityV2.this,bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopDetailActivityV2.this, "获取商家基本信息失败,请重试");
            }
        });
    }

    @Override
    public void initView() {
        // Binds every view field once; the callbacks and click handler later use these fields
        // without checking for null.
        gridview = (MyGridView) findViewById(R.id.gridview);
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        tv_daodian = (TextView) findViewById(R.id.tv_daodian);
        tv_ps = (TextView) findViewById(R.id.tv_ps);
        tv_shop_descs = (TextView) findViewById(R.id.tv_shop_descs);
        tv_descs = (TextView) findViewById(R.id.tv_descs);
        tv_complaint = (TextView) findViewById(R.id.tv_complaint);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_worktime = (TextView) findViewById(R.id.tv_worktime);
        tv_telephone = (TextView) findViewById(R.id.tv_telephone);
        tv_kind = (TextView) findViewById(R.id.tv_kind);
        tv_jianjie = (TextView) findViewById(R.id.tv_jianjie);
        tv_shop_zizhi = (TextView) findViewById(R.id.tv_shop_zizhi);
        iv_image=(CircleImageView)findViewById(R.id.rIv_head);
        ll_evaluate=(LinearLayout)findViewById(R.id.ll_evaluate);
        ll_pingjia=(LinearLayout)findViewById(R.id.ll_pingjia);
        ll_shop_images=(LinearLayout) findViewById(R.id.ll_shop_images);
        IDCardAImageUrl = (ImageView) findViewById(R.id.IDCardAImageUrl);
        IDCardBImageUrl = (ImageView) findViewById(R.id.IDCardBImageUrl);
        IDCardHImageUrl = (ImageView) findViewById(R.id.IDCardHImageUrl);
        buzzLicImageUrl =(ImageView) findViewById(R.id.buzzLicImageUrl);
        foodLicImageUrl = (ImageView) findViewById(R.id.foodLicImageUrl);
        healthLicImageUrl =(ImageView) findViewById(R.id.healthLicImageUrl);
        tv_announcement=(TextView)findViewById(R.id.tv_announcement);
        tv_score=(TextView)findViewById(R.id.tv_score);
        tv_comment_name=(TextView)findViewById(R.id.tv_comment_name);
        iv_comment_photo=(RoundedImageView)findViewById(R.id.iv_comment_photo);
        tv_comment_time=(TextView)findViewById(R.id.tv_comment_time);
        tv_comment_info=(TextView)findViewById(R.id.tv_comment_info);
        tv_nopeisong=(TextView)findViewById(R.id.tv_nopeisong);
        rb_xingxing = (RatingBar)findViewById(R.id.rb_xingxing);

        ll_health_cert = (LinearLayout) findViewById(R.id.ll_health_cert);
        iv_health_cert = (ImageView) findViewById(R.id.iv_health_cert);
        tv_health_cert = (TextView) findViewById(R.id.tv_health_cert);

        // All clickable views share this activity as listener, and onClick tells them apart by
        // view id.
        ll_pingjia.setOnClickListener(this);
        tv_telephone.setOnClickListener(this);

        tv_shop_zizhi.setOnClickListener(this);
        IDCardAImageUrl.setOnClickListener(this);
        IDCardBImageUrl.setOnClickListener(this);
        IDCardHImageUrl.setOnClickListener(this);
        buzzLicImageUrl.setOnClickListener(this);
        healthLicImageUrl.setOnClickListener(this);
        foodLicImageUrl.setOnClickListener(this);
        tv_complaint.setOnClickListener(this);
        iv_health_cert.setOnClickListener(this);
        // The health-certificate row is shown only when the stored flag is exactly the string "1";
        // any other value, including empty, hides it.
        if ("1".equals(SharePreferenceMethodUtils.getHasHealthCertificate())) {
            ll_health_cert.setVisibility(View.VISIBLE);
        } else {
            ll_health_cert.setVisibility(View.GONE);
        }

        setView();

    }

    private void setView() {

    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // Defaults to 0 when the caller did not supply "shopId".
        shopId = getIntent().getLongExtra("shopId", 0L);
        // Defaults to 0, which later makes the distance-priced branch show free delivery instead
        // of a fee.
        distancePrice =  getIntent().getDoubleExtra("distancePrice",0d);

        Log.d(TAG, "initData:按距离计算的配送费价格>> "+distancePrice);
    }



    /**
     * Called only from the shop-info success callback with non-null info. It writes texts in
     * place, so views not covered by a branch keep their layout defaults.
     */
    private void showShopInfo(final ShopInfoBean.InfoBean shopInfo) {
        if (shopInfo != null) {
            //店铺信息：公告、自提时间、配送费、地址、营业时间、联系电话、评论信息
            tv_descs.setText(getResources().getString(R.string.Notice) + shopInfo.getAffiche());
            tv_announcement.setText(shopInfo.getAffiche());
            // An empty description leaves tv_shop_descs unchanged.
            if (!TextUtils.isEmpty(shopInfo.getDescs())){
                tv_shop_descs.setText(shopInfo.getDescs());
            }
            // True only when isPeiSong equals 1, in which case the reservation text is shown;
            // otherwise the pickup line is hidden.
            if (1 - shopInfo.getIsPeiSong() == 0) {
                if (!TextUtils.isEmpty(shopInfo.getAppointmentTime() + "")) {
                    tv_daodian.setText(getResources().getString(R.string.Support_reservations) + shopInfo.getAppointmentTime());
                } else {
                    tv_daodian.setText(R.string.Support_reservations);
                }
            } else {
                tv_daodian.setVisibility(View.GONE);
            }
            Double startfree = shopInfo.getStartFree();
            String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
            // The fee line is chosen as follows. If freeYunFei is null, it shows free delivery. If
            // freeYunFeiMoney is -1, it shows free delivery. If the delivery price type is "3", it
            // shows distancePrice when above 0, else free. Otherwise it shows yunfei minus
            // freeYunFeiMoney when that is not negative (yunfei 8, free 3 gives 5), or yunfei
            // itself (yunfei 2, free 3 gives 2). If freeYunFeiMoney is null, tv_ps is left
            // unchanged.
            if (shopInfo.getFreeYunFei() != null) {
                //显示起送价和配送费
                if (shopInfo.getFreeYunFeiMoney() != null && !TextUtils.isEmpty(shopInfo.getFreeYunFeiMoney() + "")) {
                    if (shopInfo.getFreeYunFeiMoney() == -1) {//freeYunFeiMoney,-1 包邮
                        tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Free_distribution));
                    } else {
                        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")){//按距离计算配送费
                           if (distancePrice!=null&&distancePrice>0){
                               tv_ps.setText(startfree+getResources().getString(R.string.charging_fee)+"/"+getResources().getString(R.string.Delivery_Fee)+getResources().getString(R.string.currency)+distancePrice);
                           }else{
                               tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Free_distribution));
                           }
                        } else {
                            if (shopInfo.getYunfei() >= shopInfo.getFreeYunFeiMoney()) {//运费不小于减免金额，显示差额
                                // JYMathDoubleUtils.sub does the subtraction instead of a plain
                                // minus, so the shown fee comes from that helper's arithmetic.
                                Double freeYunFeiMoney = JYMathDoubleUtils.sub(shopInfo.getYunfei(), shopInfo.getFreeYunFeiMoney());
                                tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Delivery_Fee) + getResources().getString(R.string.currency) + freeYunFeiMoney);
                            } else {
                                tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Delivery_Fee) + getResources().getString(R.string.currency) + shopInfo.getYunfei());//运费小于减免金额
                            }
                            
                        }
                    }
                }
            } else {
                tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Free_distribution));
            }

            tv_address.setText(shopInfo.getProvince() + shopInfo.getCity() + shopInfo.getCounty() + shopInfo.getAddress());
            tv_worktime.setText(shopInfo.getWorktime());
            tv_telephone.setText(shopInfo.getTelephone());
            tv_shopname.setText(shopInfo.getShopName());//店铺名称
            tv_jianjie.setText(shopInfo.getDescs());//店铺简介
            // Shows the warning drawable while the shop avatar loads.
            Glide.with(this).load(shopInfo.getImageUrl()).placeholder(R.drawable.ic_warning).into(iv_image);
            // Only one comment is shown. With no comment info the whole review block is hidden;
            // otherwise the score text is hidden and the comment's name, photo, time, text and
            // stars are filled.
            if (shopInfo.getCommentInfos() == null) {
                ll_pingjia.setVisibility(View.GONE);
                //无评论
            } else {
                tv_score.setVisibility(View.GONE);
                // When isUnknownName is 1, a fixed anonymous label and the default head are shown,
                // and the commenter's name and photo are ignored.
                if (1 == shopInfo.getCommentInfos().getIsUnknownName()) {//是否匿名，1是匿名
                    tv_comment_name.setText("匿名");
                    Glide.with(this).load(R.drawable.icon_default_head).error(R.drawable.icon_default_head).into(iv_comment_photo);

                } else {
                    tv_comment_name.setText(shopInfo.getCommentInfos().getName());
                    Glide.with(this).load(shopInfo.getCommentInfos().getSignPhoto()).error(R.drawable.icon_default_head).into(iv_comment_photo);
                }
                // The comment time is a timestamp formatted through DateTimeUtils.timeStamp2Date.
                tv_comment_time.setText(DateTimeUtils.timeStamp2Date(shopInfo.getCommentInfos().getCreateTime()));
                tv_comment_info.setText(shopInfo.getCommentInfos().getComment());
                // An error while setting the star rating is only logged, so the rest of the screen
                // still fills.
                try {
                    if (shopInfo.getCommentInfos().getStar()!=null){
                        rb_xingxing.setRating(shopInfo.getCommentInfos().getStar());
                    }

                } catch (Exception e) {
                    DebugUtils.print("星级出错：" + e.getMessage());
                }

            }

            // tv_nopeisong serves both the closed notice and the out-of-range notice. For an open
            // shop it is hidden first, and isOverRange may show it again.
            if (shopInfo.getIsWork() == 1) {
                // These are the user's saved coordinates, read as strings. "" is returned when
                // none is saved, which makes isOverRange skip the check.
                String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                tv_nopeisong.setVisibility(View.GONE);
                isOverRange(lat, lng, shopInfo.getLat() + "", shopInfo.getLng() + "", shopInfo.getIsPeiSong());
            } else {
                tv_nopeisong.setText("该店已打烊");
                tv_nopeisong.setVisibility(View.VISIBLE);
            }

            // The Handler is created on the thread running this callback, and the image grid and
            // categories are filled 300 ms later. The Runnable keeps shopInfo and the activity
            // alive until it runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // With no shop images, ll_shop_images keeps its layout visibility and no
                    // adapter is set.
                    if (shopInfo.getShopImages() != null && shopInfo.getShopImages().size() > 0){
                        ll_shop_images.setVisibility(View.VISIBLE);
                        merchantAdapter = new ImageGridViewAdapter(ShopDetailActivityV2.this, ShopDetailActivityV2.this, shopInfo.getShopImages());
                        gridview.setAdapter(merchantAdapter);
                    }

                    List<ShopInfoBean.InfoBean.ShopTypeBean> typeList = shopInfo.getShopType();
                    if (typeList!=null&&typeList.size()>0){
                        // Category names are joined with a trailing space each, so
                        // ["Food","Drinks"] gives "Food Drinks ".
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i=0;i<typeList.size();i++){
                                stringBuilder.append(typeList.get(i).getName()+" ");
                        }
                        tv_kind.setText(stringBuilder.toString());
                    }
                }
            },300);

        }
    }


    /**
     * 获取商家证照
     */
    private void getShopLicense() {
        // A local copy of the id, read with the same 0 default as initData, so this request works
        // whatever the call order.
        Long shopId = getIntent().getLongExtra("shopId", 0L);
        ApiHomeActions.getShopLicense(shopId + "",new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取店铺的资质" + responseInfo.result.toString());
                Gson gson = new Gson();
                // The field is replaced here, so onClick sees the license URLs only after this
                // response has arrived.
                bean = gson.fromJson(responseInfo.result, LincenseBean.class);
                if (1==bean.getStatus()){
                    if (bean.getInfo()!=null){
                        // Each license image is loaded through the application context at 200x200,
                        // with icon_no_pic shown on error. The health-certificate image is loaded
                        // even when its row is hidden.
                        Glide.with(MyApplication.getInstance().getApplicationContext()).load(bean.getInfo().getBuzzLicImageUrl()).override(200, 200).error(R.drawable.icon_no_pic).into(buzzLicImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext()).load(bean.getInfo().getFoodLicImageUrl()).override(200, 200).error(R.drawable.icon_no_pic).into(foodLicImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext()).load(bean.getInfo().getHealthLicImageUrl()).override(200, 200).error(R.drawable.icon_no_pic).into(healthLicImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext()).load(bean.getInfo().getIDCardAImageUrl()).override(200, 200).error(R.drawable.icon_no_pic).into(IDCardAImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext()).load(bean.getInfo().getIDCardBImageUrl()).override(200, 200).error(R.drawable.icon_no_pic).into(IDCardBImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext()).load(bean.getInfo().getIDCardHImageUrl()).override(200, 200).error(R.drawable.icon_no_pic).into(IDCardHImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext()).load(bean.getInfo().getHealthCertImageUrl()).override(200, 200).error(R.drawable.icon_no_pic).into(iv_health_cert);
                    }
                }else{
                    // A non-success status toasts the server's error and leaves the image views as
                    // the layout set them.
                    ToastUtil.showToast(ShopDetailActivityV2.this,bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopDetailActivityV2.this, "获取商家资质失败,请重试");
            }
        });
    }

    /**
     * Shows tv_nopeisong when the user is farther from the shop than the configured delivery
     * range. It does nothing when isPeisong is 0 or any coordinate string is empty, so the
     * caller's earlier hide stays in effect.
     */
    private void isOverRange(String lat, String lng, String shoplat, String shoplng, final int isPeisong) {
        if (isPeisong != 0) {
            if (!TextUtils.isEmpty(shoplng) && !TextUtils.isEmpty(shoplat) && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                // The coordinate strings are parsed with JYMathDoubleUtils.str2Double; the user's
                // point is the start and the shop's point is the end.
                NaviLatLng startLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
                NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(shoplat), JYMathDoubleUtils.str2Double(shoplng));

                Integer deliveryRange = SharePreferenceMethodUtils.getDeliveryRange(); // 配送范围

                // The distance from DistributionUtils is first passed through
                // DoubleUtil.changeDouble1 and then compared with the stored range. Only a
                // strictly greater value shows the notice, so a distance equal to the range counts
                // as inside.
                if (DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng)) > deliveryRange) {
                    tv_nopeisong.setVisibility(View.VISIBLE);
                } else {
                    tv_nopeisong.setVisibility(View.GONE);
                }
            }
        }

    }


    @Override
    public void onClick(View view) {
        // The image cases all work alike. Each builds a one-item URL list from the saved license
        // info and opens PhotoPopupWindow at index 0, anchored to the tapped view. A tap does
        // nothing until the license response has set info, or when that URL is empty.
        switch (view.getId()) {
            case R.id.iv_health_cert:
                ArrayList<String> urls_health = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getHealthCertImageUrl())) {
                    urls_health.add(bean.getInfo().getHealthCertImageUrl());
                    if (urls_health != null && urls_health.size() > 0) {
                        new PhotoPopupWindow(ShopDetailActivityV2.this, urls_health, 0, view);
                    }
                }
                break;
            case R.id.IDCardAImageUrl:
                ArrayList<String> urls_idCardA = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardAImageUrl())) {
                    urls_idCardA.add(bean.getInfo().getIDCardAImageUrl());
                    if (urls_idCardA != null && urls_idCardA.size() > 0) {
                        new PhotoPopupWindow(ShopDetailActivityV2.this, urls_idCardA, 0, view);
                    }
                }
                break;
            case R.id.IDCardBImageUrl:
                ArrayList<String> urls_idCardB = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardBImageUrl())) {
                    urls_idCardB.add(bean.getInfo().getIDCardBImageUrl());
                    if (urls_idCardB != null && urls_idCardB.size() > 0) {
                        new PhotoPopupWindow(ShopDetailActivityV2.this, urls_idCardB, 0, view);
                    }
                }
                break;
            case R.id.IDCardHImageUrl:
                ArrayList<String> urls_idCardH = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardHImageUrl())) {
                    urls_idCardH.add(bean.getInfo().getIDCardHImageUrl());
                    if (urls_idCardH != null && urls_idCardH.size() > 0) {
                        new PhotoPopupWindow(ShopDetailActivityV2.this, urls_idCardH, 0, view);
                    }
                }
                break;
            case R.id.healthLicImageUrl:
                ArrayList<String> urls_healthLic = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getHealthLicImageUrl())) {
                    urls_healthLic.add(bean.getInfo().getHealthLicImageUrl());
                    if (urls_healthLic != null && urls_healthLic.size() > 0) {
                        new PhotoPopupWindow(ShopDetailActivityV2.this, urls_healthLic, 0, view);
                    }
                }
                break;
            case R.id.foodLicImageUrl:
                ArrayList<String> urls_foodLic = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getFoodLicImageUrl())) {
                    urls_foodLic.add(bean.getInfo().getFoodLicImageUrl());
                    if (urls_foodLic != null && urls_foodLic.size() > 0) {
                        new PhotoPopupWindow(ShopDetailActivityV2.this, urls_foodLic, 0, view);
                    }
                }
                break;
            case R.id.buzzLicImageUrl:
                ArrayList<String> urls_buzzLic = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getBuzzLicImageUrl())) {
                    urls_buzzLic.add(bean.getInfo().getBuzzLicImageUrl());
                    if (urls_buzzLic != null && urls_buzzLic.size() > 0) {
                        new PhotoPopupWindow(ShopDetailActivityV2.this, urls_buzzLic, 0, view);
                    }
                }
                break;
            case R.id.ll_pingjia:
                // The review screen gets shopId as a String.
                Intent evaluate = new Intent(this, EvaluateActivity.class);
                evaluate.putExtra("shopId", shopId + "");
                startActivity(evaluate);
                break;
            case R.id.tv_shop_zizhi:
                Intent shopzizhi = new Intent(this, ShopLicenseActivity.class);
                // The license screen gets shopId as a Long, unlike the String passed to the review
                // and complaint screens, so each receiver must read the extra with the matching
                // getter.
                shopzizhi.putExtra("shopId", shopId);
                startActivity(shopzizhi);
                break;
            case R.id.tv_telephone:
                // Dials whatever tv_telephone currently shows, which is the server's telephone
                // once shop info has loaded, and skips empty text.
                if (!TextUtils.isEmpty(tv_telephone.getText().toString())) {
                    sysCommon.call(this, tv_telephone.getText().toString());
                }
                break;
            case R.id.tv_complaint:
                Intent intent = new Intent(ShopDetailActivityV2.this, FeedBackActivityV2.class);
                // The "complaint" type, together with the shop id as a String, is what
                // FeedBackActivityV2 receives for this entry point.
                intent.putExtra("type", "complaint");
                intent.putExtra("shopId", shopId + "");
                startActivity(intent);
                break;

        }
    }

    
}
