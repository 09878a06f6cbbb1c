/*
 * Shows one shop's detail screen from two independent network requests. onCreate fixes the order:
 * views are bound, then initData reads the shop id and a distance-based delivery price from the
 * launching Intent, then the basic-info request and the license request are sent. Each reply is
 * parsed with Gson and fills its own views. The license reply is kept in the bean field, so later
 * taps on a license or ID thumbnail can open that image in a popup. Taps on the comment row,
 * license label, phone number and complaint link either start other screens or dial the number.
 */
package com.eltalin.baidushenghuo.activity.home;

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
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.mine.FeedBackActivity;
import com.eltalin.baidushenghuo.adapter.ImageGridViewAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.LincenseBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.views.PhotoPopupWindow;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.widget.MyGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店详情的父类
 * <p/>
 * 商店的详情，营业执照，
 */
public class ShopDetailBaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag, used for the distance price logged in initData.
     */
    private static final String TAG = "ShopDetailBaseActivity";
    private SharedPreferences shoplist;
    private LinearLayout ll_evaluate;
    /**
     * Created only inside the delayed runnable in showShopInfo, and only when the shop has at
     * least one image.
     */
    private ImageGridViewAdapter merchantAdapter;
    private MyGridView gridview;
    /**
     * Thumbnails filled by getShopLicense; each is also a click target whose view id picks which
     * URL in bean onClick shows.
     */
    private ImageView
            IDCardAImageUrl,
            IDCardBImageUrl,
            IDCardHImageUrl,
            buzzLicImageUrl,
            foodLicImageUrl,
            healthLicImageUrl;
    /**
     * Protected so subclasses, through setView, can reach these three views.
     */
    protected TextView tv_address;
    protected TextView tv_worktime;
    protected TextView tv_telephone;
    private TextView
            tv_score;
    private TextView tv_shopname, tv_daodian;
    private TextView tv_ps, tv_shop_descs;
    private LinearLayout ll_shop_images;
    private TextView tv_jianjie;
    private TextView tv_kind;
    private TextView tv_descs;
    private TextView tv_nopeisong;
    private TextView
            tv_comment_name,
            tv_comment_time,
            tv_comment_info,
            tv_complaint;

    private RoundedImageView iv_comment_photo;
    private RatingBar rb_xingxing;
    private LinearLayout ll_pingjia;
    private String createTime = "";
    /**
     * Starts as an empty bean so onClick can call bean.getInfo() before any license reply arrives;
     * every license reply replaces it, whatever its status.
     */
    private LincenseBean bean = new LincenseBean();

    private CircleImageView iv_image;
    private TextView tv_shop_zizhi;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Set in initData from the Intent, 0 when the extra is absent; concatenated with "" to form
     * the id string for requests and extras, e.g. 123 becomes "123".
     */
    private Long shopId;

    /**
     * Shown in the delivery label only when the stored price type is "3" and this value is above
     * 0.
     */
    private Double distancePrice = 0.0;//通过距离计算的配送价格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up in initView, or the later setOnClickListener
        // calls fail on null views.
        setContentView(R.layout.activity_merchant);

        // initData must run before either request: getShopInfo reads the shopId field, and
        // showShopInfo reads sharePreferenceUtils, both of which initData sets.
        initView();
        initData();
        getShopInfo();
        getShopLicense();

    }

    /**
     * 请求商店的基本信息
     */
    private void getShopInfo() {
        // The reply is JSON parsed into ShopInfoBean; status 1 with non-null info fills the views,
        // any other status shows the server's error text as a toast.
        ApiHomeActions.getShopInfo(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取店铺的基本信息" + responseInfo.result.toString());
                Gson gson = new Gson();
                ShopInfoBean bean = gson.fromJson(responseInfo.result, ShopInfoBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null) {
                        showShopInfo(bean.getInfo());
                    }
                } else {
                    ToastUtil.showToast(ShopDetailBaseActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the views keep their layout defaults and only a retry message is
                // shown.
                ToastUtil.showToast(ShopDetailBaseActivity.this, "获取商家基本信息失败,请重试");
            }
        });
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {

        // Grid that receives the shop's image adapter after the delayed step in showShopInfo.
        gridview = (MyGridView) findViewById(R.id.gridview);
        //商店的名称
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        //到店
        tv_daodian = (TextView) findViewById(R.id.tv_daodian);

        tv_ps = (TextView) findViewById(R.id.tv_ps);
        //商铺公告
        tv_shop_descs = (TextView) findViewById(R.id.tv_shop_descs);
        //发布的公告
        tv_descs = (TextView) findViewById(R.id.tv_descs);
        //投诉店铺
        tv_complaint = (TextView) findViewById(R.id.tv_complaint);

        tv_address = (TextView) findViewById(R.id.tv_address);//地址

        tv_worktime = (TextView) findViewById(R.id.tv_worktime);//开业时间
        tv_telephone = (TextView) findViewById(R.id.tv_telephone);//电话

        tv_kind = (TextView) findViewById(R.id.tv_kind);//店铺分类

        tv_jianjie = (TextView) findViewById(R.id.tv_jianjie);//简介


        tv_shop_zizhi = (TextView) findViewById(R.id.tv_shop_zizhi);

        // Shop head image, loaded later with the launcher icon as placeholder.
        iv_image = (CircleImageView) findViewById(R.id.rIv_head);
        //评价
        ll_evaluate = (LinearLayout) findViewById(R.id.ll_evaluate);

        ll_pingjia = (LinearLayout) findViewById(R.id.ll_pingjia);
        ll_shop_images = (LinearLayout) findViewById(R.id.ll_shop_images);

        IDCardAImageUrl = (ImageView) findViewById(R.id.IDCardAImageUrl);
        IDCardBImageUrl = (ImageView) findViewById(R.id.IDCardBImageUrl);
        IDCardHImageUrl = (ImageView) findViewById(R.id.IDCardHImageUrl);

        buzzLicImageUrl = (ImageView) findViewById(R.id.buzzLicImageUrl);
        foodLicImageUrl = (ImageView) findViewById(R.id.foodLicImageUrl);
        healthLicImageUrl = (ImageView) findViewById(R.id.healthLicImageUrl);

        //信誉度
        tv_score = (TextView) findViewById(R.id.tv_score);
        //评论人姓名
        tv_comment_name = (TextView) findViewById(R.id.tv_comment_name);

        iv_comment_photo = (RoundedImageView) findViewById(R.id.iv_comment_photo);
        tv_comment_time = (TextView) findViewById(R.id.tv_comment_time);
        tv_comment_info = (TextView) findViewById(R.id.tv_comment_info);

        tv_nopeisong = (TextView) findViewById(R.id.tv_nopeisong);
        rb_xingxing = (RatingBar) findViewById(R.id.rb_xingxing);

        // All listeners route to onClick, which switches on the view id.
        ll_pingjia.setOnClickListener(this);

        tv_telephone.setOnClickListener(this);

        tv_shop_zizhi.setOnClickListener(this);//查看证件照

        IDCardAImageUrl.setOnClickListener(this);
        IDCardBImageUrl.setOnClickListener(this);
        IDCardHImageUrl.setOnClickListener(this);

        buzzLicImageUrl.setOnClickListener(this);
        healthLicImageUrl.setOnClickListener(this);
        foodLicImageUrl.setOnClickListener(this);
        tv_complaint.setOnClickListener(this);

        // Called last so an override in a subclass finds every view already bound.
        setView();
    }

    /**
     * Hook for subclasses; empty here.
     */
    protected void setView() {

    }


    @Override
    public void initData() {
        // Holds the language choice and the user's selected location that showShopInfo reads.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        shopId = getIntent().getLongExtra("shopId", 0);
        // Defaults to 0, which makes the distance-priced label fall back to free delivery.
        distancePrice = getIntent().getDoubleExtra("distancePrice", 0);
        Log.d(TAG, "initData:按距离计算的配送费价格>> " + distancePrice);
    }

    /**
     * 显示商店信息
     */
    private void showShopInfo(final ShopInfoBean.InfoBean shopInfo) {
        if (shopInfo != null) {
            //显示公告
            tv_descs.setText(getResources().getString(R.string.Notice) + shopInfo.getAffiche());
            if (!TextUtils.isEmpty(shopInfo.getDescs())) {
                tv_shop_descs.setText(shopInfo.getDescs());
            }
            // True only when getIsPeiSong() is 1; any other value hides the reservation label.
            if (1 - shopInfo.getIsPeiSong() == 0) {
                // The appointment time is concatenated with "", so the value is turned into text
                // before the emptiness check.
                if (!TextUtils.isEmpty(shopInfo.getAppointmentTime() + "")) {
                    tv_daodian.setText(getResources().getString(R.string.Support_reservations) + shopInfo.getAppointmentTime());
                } else {
                    tv_daodian.setText(R.string.Support_reservations);
                }
            } else {
                tv_daodian.setVisibility(View.GONE);
            }

            //起付额，起送额
            Double startfree = shopInfo.getStartFree();
            // Stored delivery pricing type; "3" selects pricing by distance.
            String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();

            // A null getFreeYunFei() means free delivery. A null threshold from
            // getFreeYunFeiMoney() leaves tv_ps unchanged. Otherwise the label comes from one of
            // the branches below.
            if (shopInfo.getFreeYunFei() != null) {
                if (shopInfo.getFreeYunFeiMoney() != null && !TextUtils.isEmpty(shopInfo.getFreeYunFeiMoney() + "")) {
                    // A threshold of -1 shows free delivery whatever the fee.
                    if (shopInfo.getFreeYunFeiMoney() == -1) {
                        tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Free_distribution));
                    } else if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                        //按距离配送商品
                        if (distancePrice != null && distancePrice > 0) {
                            tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Distribution) + distancePrice);
                        } else {
                            tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Free_distribution));
                        }

                    } else {
                        //可免运费金额,如果得到的配送费，大于免运费的金额，则缩减相应的金额
                        if (shopInfo.getYunfei() >= shopInfo.getFreeYunFeiMoney()) {
                            Double freeYunFeiMoney = JYMathDoubleUtils.sub(shopInfo.getYunfei(), shopInfo.getFreeYunFeiMoney());
                            tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Distribution) + freeYunFeiMoney);
                        } else {
                            tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Distribution) + shopInfo.getYunfei());
                        }

                    }
                }
            } else {
                //免运费
                tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Free_distribution));
            }

            // Any non-empty language other than "cn" shows the localized name that LanguageUtils
            // extracts from getShopNameLang(); "cn" or the default uses the plain name.
            String language = sharePreferenceUtils.getString("sameLanguage", "cn");
            if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                tv_shopname.setText(LanguageUtils.getGsonString(shopInfo.getShopNameLang(), mContext));
            } else {
                tv_shopname.setText(shopInfo.getShopName());
            }
            // The parts are joined with no separator, in the order province, city, county, street
            // address.
            tv_address.setText(shopInfo.getProvince() + shopInfo.getCity() + shopInfo.getCounty() + shopInfo.getAddress());

            tv_worktime.setText(shopInfo.getWorktime());
            tv_telephone.setText(shopInfo.getTelephone());
            tv_jianjie.setText(shopInfo.getDescs());

            Glide.with(this).load(shopInfo.getImageUrl())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(iv_image);

            // Without a comment object the whole comment row is hidden. Otherwise the score text
            // is hidden and the single comment in getCommentInfos() is shown.
            if (shopInfo.getCommentInfos() == null) {
                ll_pingjia.setVisibility(View.GONE);
            } else {
                tv_score.setVisibility(View.GONE);
                // isUnknownName 1 shows the anonymous label with the default head image instead of
                // the commenter's name and photo.
                if (1 == shopInfo.getCommentInfos().getIsUnknownName()) {
                    tv_comment_name.setText("匿名");
                    Glide.with(this).load(R.drawable.icon_default_head).error(R.drawable.icon_default_head).into(iv_comment_photo);
                } else {
                    tv_comment_name.setText(shopInfo.getCommentInfos().getName());
                    Glide.with(this).load(shopInfo.getCommentInfos().getSignPhoto()).error(R.drawable.icon_default_head).into(iv_comment_photo);
                }

                // The comment's createTime is converted to display text by
                // DateTimeUtils.timeStamp2Date.
                tv_comment_time.setText(DateTimeUtils.timeStamp2Date(shopInfo.getCommentInfos().getCreateTime()));
                tv_comment_info.setText(shopInfo.getCommentInfos().getComment());
                // intValue drops any fraction of a floating star value, so 4.7 becomes 4 stars.
                // Any exception is only logged, so the steps below still run.
                try {
                    if (shopInfo.getCommentInfos().getStar() != null) {
                        rb_xingxing.setRating(shopInfo.getCommentInfos().getStar().intValue());
                    }
                } catch (Exception e) {
                    DebugUtils.print("星级出错：" + e.getMessage());
                }
            }

            // For an open shop (isWork 1) the closed label is hidden first, then isOverRange may
            // show it again. Any other value shows the closed text.
            if (shopInfo.getIsWork() == 1) {
                //判断是否超过配送范围
                String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                String lng = sharePreferenceUtils.getString("userSelectedLng", "");

                tv_nopeisong.setVisibility(View.GONE);
                isOverRange(lat, lng, shopInfo.getLat() + "", shopInfo.getLng() + "", shopInfo.getIsPeiSong());
            } else {
                tv_nopeisong.setText("该店已打烊");
                tv_nopeisong.setVisibility(View.VISIBLE);
            }


            // The Handler posts to the looper of the thread running this callback; the image grid
            // and category text are filled 300 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // With a null or empty image list the images section keeps its layout
                    // visibility.
                    if (shopInfo.getShopImages() != null && shopInfo.getShopImages().size() > 0) {
                        // 当图片地址集合的长度>0时，将内容添加到图片适配器中
                        ll_shop_images.setVisibility(View.VISIBLE);
                        merchantAdapter = new ImageGridViewAdapter(ShopDetailBaseActivity.this, ShopDetailBaseActivity.this, shopInfo.getShopImages());
                        gridview.setAdapter(merchantAdapter);
                    }
                    //设置分类
                    List<ShopInfoBean.InfoBean.ShopTypeBean> typeList = shopInfo.getShopType();
                    // Category names are joined with a trailing space after each, e.g. "A B ".
                    if (typeList != null && typeList.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < typeList.size(); i++) {
                            sb.append(typeList.get(i).getName() + " ");
                        }
                        tv_kind.setText(sb.toString());
                    }
                }
            }, 300);

        }
    }

    /**
     * 请求店铺的证件照
     */
    private void getShopLicense() {

        // Local copy read again from the Intent; it shadows the field and has the same value, 0 if
        // absent.
        Long shopId = getIntent().getLongExtra("shopId", 0);

        ApiHomeActions.getShopLicense(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取店铺的资质" + responseInfo.result.toString());
                Gson gson = new Gson();
                // Overwrites the field used by onClick, so thumbnail taps work only after this
                // reply.
                bean = gson.fromJson(responseInfo.result, LincenseBean.class);

                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null) {

                        // Each image is loaded with the application context at a fixed 200 by 200
                        // size, with icon_no_pic shown if the load fails. The six loads differ
                        // only in the URL and the target view.
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getBuzzLicImageUrl())
                                .override(200, 200)
                                .error(R.drawable.icon_no_pic)
                                .into(buzzLicImageUrl);

                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getFoodLicImageUrl())
                                .override(200, 200)
                                .error(R.drawable.icon_no_pic)
                                .into(foodLicImageUrl);

                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getHealthLicImageUrl())
                                .override(200, 200)
                                .error(R.drawable.icon_no_pic)
                                .into(healthLicImageUrl);

                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getIDCardAImageUrl())
                                .override(200, 200)
                                .error(R.drawable.icon_no_pic)
                                .into(IDCardAImageUrl);

                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getIDCardBImageUrl())
                                .override(200, 200)
                                .error(R.drawable.icon_no_pic)
                                .into(IDCardBImageUrl);

                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getIDCardHImageUrl())
                                .override(200, 200)
                                .error(R.drawable.icon_no_pic)
                                .into(IDCardHImageUrl);

                    }
                } else {
                    // A non-success status only toasts the error text; the thumbnails keep their
                    // layout images.
                    ToastUtil.showToast(ShopDetailBaseActivity.this, bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopDetailBaseActivity.this, "获取商家资质失败,请重试");
            }
        });
    }

    /**
     * 判断是否超出配送范围
     */
    private void isOverRange(String lat, String lng, String shoplat, String shoplng, int isPeisong) {
        // Runs only when the shop delivers (isPeisong non-zero) and all four coordinate strings
        // are non-empty. Otherwise tv_nopeisong stays as the caller left it.
        if (isPeisong != 0 && !TextUtils.isEmpty(shoplng) && !TextUtils.isEmpty(shoplat) && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            NaviLatLng starLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
            NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(shoplat), JYMathDoubleUtils.str2Double(shoplng));
            // The stored range is compared with the distance rounded by DoubleUtil.changeDouble1.
            // With a range of 5, a rounded distance of 5.2 shows the out-of-range label and 4.8
            // hides it.
            Integer deliveryRange = SharePreferenceMethodUtils.getDeliveryRange();
            Double distance = DistributionUtils.getDistance(starLatLng, endLatLng);
            if (DoubleUtil.changeDouble1(distance) > deliveryRange) {
                tv_nopeisong.setVisibility(View.VISIBLE);
            } else {
                tv_nopeisong.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each image case builds a one-element list holding that image's URL and opens
            // PhotoPopupWindow at index 0, anchored to the tapped view. Nothing happens until a
            // license reply with a non-empty URL has been stored in bean.
            case R.id.IDCardAImageUrl:
                ArrayList<String> urls = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardAImageUrl())) {
                    urls.add(bean.getInfo().getIDCardAImageUrl());
                    if (urls != null && urls.size() > 0) {
                        new PhotoPopupWindow(this, urls, 0, view);
                    }
                }

                break;
            // Same pattern for the second ID card image.
            case R.id.IDCardBImageUrl:

                ArrayList<String> urls2 = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardBImageUrl())) {
                    urls2.add(bean.getInfo().getIDCardBImageUrl());
                    if (urls2 != null && urls2.size() > 0) {
                        new PhotoPopupWindow(this, urls2, 0, view);
                    }
                }
                break;
            // Same pattern for the third ID card image.
            case R.id.IDCardHImageUrl:
                ArrayList<String> urls3 = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardHImageUrl())) {
                    urls3.add(bean.getInfo().getIDCardHImageUrl());
                    if (urls3 != null && urls3.size() > 0) {
                        new PhotoPopupWindow(this, urls3, 0, view);
                    }
                }
                break;

            // Same pattern for the health license image.
            case R.id.healthLicImageUrl:
                ArrayList<String> urls4 = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getHealthLicImageUrl())) {
                    urls4.add(bean.getInfo().getHealthLicImageUrl());
                    if (urls4 != null && urls4.size() > 0) {
                        new PhotoPopupWindow(this, urls4, 0, view);
                    }
                }
                break;

            // Same pattern for the food license image.
            case R.id.foodLicImageUrl:
                ArrayList<String> urls5 = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getFoodLicImageUrl())) {
                    urls5.add(bean.getInfo().getFoodLicImageUrl());
                    if (urls5 != null && urls5.size() > 0) {
                        new PhotoPopupWindow(this, urls5, 0, view);
                    }
                }
                break;

            // Same pattern for the business license image.
            case R.id.buzzLicImageUrl:
                ArrayList<String> urls6 = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getBuzzLicImageUrl())) {
                    urls6.add(bean.getInfo().getBuzzLicImageUrl());
                    if (urls6 != null && urls6.size() > 0) {
                        new PhotoPopupWindow(this, urls6, 0, view);
                    }
                }
                break;

            // Opens the full evaluation list for this shop.
            case R.id.ll_pingjia:
                //跳转到评价的页面
                Intent intent = new Intent(this, EvaluateActivity.class);
                // Evaluation and feedback receive shopId as a String. The license screen at
                // licenseIntent receives it as a Long, so the extra's type differs between
                // targets.
                intent.putExtra("shopId", shopId + "");
                startActivity(intent);

                break;
            case R.id.tv_shop_zizhi:
                //跳转到店铺证件照
                Intent licenseIntent = new Intent(this, ShopLicenseActivity.class);
                // Passes the field value, which is 0 when the launching Intent had no shopId.
                licenseIntent.putExtra("shopId", shopId);
                startActivity(licenseIntent);
                break;
            case R.id.tv_telephone:

                // Dials whatever text showShopInfo put in the view, so before the info reply
                // arrives it uses the layout's text, and an empty view does nothing.
                if (!TextUtils.isEmpty(tv_telephone.getText().toString())) {
                    //直接拨打电话
                    sysCommon.call(ShopDetailBaseActivity.this, tv_telephone.getText().toString());
                }

                break;
            case R.id.tv_complaint:
                //投诉店铺,跳转到意见反馈页面,然后将店铺的id传过去,页面显示是关于投诉店铺的意见反馈
                Intent feedbackIntent = new Intent(ShopDetailBaseActivity.this, FeedBackActivity.class);
                // The "complaint" type tells the feedback screen that this feedback is a complaint
                // about the shop given by shopId.
                feedbackIntent.putExtra("type", "complaint");
                feedbackIntent.putExtra("shopId", shopId + "");
                startActivity(feedbackIntent);
                break;
        }
    }


}
