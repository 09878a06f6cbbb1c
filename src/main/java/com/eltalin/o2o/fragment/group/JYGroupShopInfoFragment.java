/*
 * Shows one shop's group-buy page: header image, name, intro, address, distance, a list of
 * ordinary goods, a list of vouchers and a short list of comments. Loading starts in
 * onViewCreated, which reads the shop id from the arguments and requests the shop info. Only when
 * that request ends are the adapters built and the goods and comment requests sent, and this
 * happens whether the request succeeds, throws while parsing or fails, so those two callbacks can
 * rely on the adapters existing. Shop values such as name, phone, coordinates and the isWork flag
 * are kept in fields that the click handlers and the screens they open read later. The distance
 * uses the user's stored coordinates when both are set, and otherwise a single location fix.
 */
package com.eltalin.o2o.fragment.group;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.o2o.activity.group.GroupComListActivity;
import com.eltalin.o2o.activity.group.GroupGoodsActivity;
import com.eltalin.o2o.activity.group.GroupSubmitActivity;
import com.eltalin.o2o.activity.group.ShopLocationActivity;
import com.eltalin.o2o.adapter.ShopGroupComAdapter;
import com.eltalin.o2o.adapter.ShopGroupGoodsAdapter;
import com.eltalin.o2o.adapter.group.GroupVoucherAdapter;
import com.eltalin.o2o.widget.ShopBannerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects a "shopID" string in its arguments; without arguments nothing is requested and the page
 * shows only its title.
 */
public class JYGroupShopInfoFragment extends BaseFragment {
    private View mView;
    @BindView(R.id.mGoodsRecycler)
    RecyclerView mGoodsRecycler;
    @BindView(R.id.mCommentRecycler)
    RecyclerView mCommentRecycler;
    private LinearLayoutManager commentsLayoutManager;
    private LinearLayoutManager goodsLayoutManager;
    private ShopGroupGoodsAdapter groupGoodsAdapter;
    private ShopGroupComAdapter groupComAdapter;
    private View noDataView;
    private View noComData;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_header)
    ShopBannerView imgHeader;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    private AlertDialog dialog;
    private List<GoodsBean.DataBean> goodsList = new ArrayList<>();
    /**
     * Comments shown on this page; getEvaluate appends at most four per response and hands this
     * same list to the comment adapter.
     */
    private List<EvaluateListBean.DataBean> dataBeen = new ArrayList<>();
    /**
     * Empty until initData copies the "shopID" argument, which is null if that key is absent; the
     * goods request checks for both cases.
     */
    private String shopID = "";
    private String shopName = "";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String address = "";
    private String imageUrl = "";
    private String shopLat = "";
    private String shopLng = "";
    private String distance = "";
    private String shopPhone = "";
    /**
     * Sent with the comment request; nothing in this fragment changes it from "0".
     */
    private String createTime = "0";
    /**
     * Kept as a string. "1" is used until the shop info replaces it, and the value it holds when
     * setAdapter runs is the one the goods adapter receives.
     */
    private String isWork = "1";
    private SharePreferenceUtils sharePreferenceUtils;
    @BindView(R.id.rv_voucher)
    RecyclerView rvVoucher;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    /**
     * Goods of type 1 and type 2 taken from the goods response; each adapter is given one of these
     * list objects, so a click position indexes straight into it.
     */
    private List<GoodsBean.DataBean.GoodsListBean> goodsListBeans = new ArrayList<>();
    private List<GoodsBean.DataBean.GoodsListBean> voucherListBeans = new ArrayList<>();
    private GroupVoucherAdapter groupVoucherAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here fills the @BindView fields that every later method uses.
        mView = inflater.inflate(R.layout.activity_group_shop_info, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created before initData because getShopInfo and calculateDistance read the language and
        // the stored coordinates from it.
        sharePreferenceUtils = new SharePreferenceUtils(getContext());
        initView();
        initData();
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            shopID = arguments.getString("shopID");
            getShopInfo();
        }

    }

    public void initView() {
        tvTitle.setText(GetTextUtil.getResText(getContext(), R.string.ShopInfoDetails));
        // Each adapter gets its own empty-view instance, as a View can have only one parent.
        noDataView = View.inflate(getContext(), R.layout.fragment_home_no_shop_v2, null);
        noComData = View.inflate(getContext(), R.layout.fragment_home_no_shop_v2, null);
    }

    /**
     * 设置商品适配器
     */
    private void setAdapter() {
        // Called from each outcome of getShopInfo, so isWork already holds the value from the
        // response when it is passed to the goods adapter, or "1" if the request failed.
        goodsLayoutManager = new LinearLayoutManager(getContext());
        commentsLayoutManager = new LinearLayoutManager(getContext());
        groupGoodsAdapter = new ShopGroupGoodsAdapter(getContext(), isWork);
        mGoodsRecycler.setLayoutManager(goodsLayoutManager);
        mGoodsRecycler.setAdapter(groupGoodsAdapter);
        groupGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GroupGoodsActivity.class);
                intent.putExtra("shopName", shopName);//商家名称
                // position indexes goodsListBeans, the list that showGoodsList gives to this
                // adapter through setNewData.
                intent.putExtra("goodsId", goodsListBeans.get(position).getId() + "");//商品id
                intent.putExtra("shopId", goodsListBeans.get(position).getShopId() + "");//商家id
                intent.putExtra("isWork", isWork);//店铺是否正常运营
                startActivity(intent);
            }
        });

        groupComAdapter = new ShopGroupComAdapter(getContext());
        mCommentRecycler.setLayoutManager(commentsLayoutManager);
        mCommentRecycler.setAdapter(groupComAdapter);

        // The voucher list only gets its layout manager here; its adapter is created in
        // initVoucherAdapter once vouchers arrive.
        rvVoucher.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 获取商品
     */
    private void getGoodsInfo() {
        if (shopID == null || TextUtils.isEmpty(shopID)) {
            return;
        }
        ApiHomeActions.getShopGoodsList(shopID, "2", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("商品数据", responseInfo.result);
                Gson gson = new Gson();
                GoodsBean bean = gson.fromJson(responseInfo.result, GoodsBean.class);
                // Status 1 marks success; any other status shows the server's error text and
                // leaves the goods and voucher lists as they were.
                if (1 == bean.getStatus()) {
                    if (goodsList != null && goodsList.size() > 0) {
                        goodsList.clear();
                    }
                    showGoodsList(bean.getData());
                } else {
                    ToastUtils.showShort(bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(R.string.Network_connection_error);
            }
        });
    }

    private void showGoodsList(List<GoodsBean.DataBean> data) {
        // The response holds groups, each with its own goods list, and items are sorted by type
        // across all groups. An item that is null, has a null type, or has a type other than 1 or
        // 2 is dropped. For example, a group with types 1, 2 and 3 adds one item to goods, one to
        // vouchers and skips the third.
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getGoodsList().size(); j++) {
                GoodsBean.DataBean.GoodsListBean goodsListBean = data.get(i).getGoodsList().get(j);
                // getType() is an Integer, so the null check must come first; otherwise unboxing
                // it for the subtraction would throw a NullPointerException.
                if (goodsListBean != null && goodsListBean.getType() != null && goodsListBean.getType() - 1 == 0) {//type 1:普通商品
                    goodsListBeans.add(data.get(i).getGoodsList().get(j));
                } else if (goodsListBean != null && goodsListBean.getType() != null && goodsListBean.getType() - 2 == 0) {//type 2：抵用券
                    voucherListBeans.add(data.get(i).getGoodsList().get(j));
                }
            }
        }
        // With no type 1 goods, the goods list shows noDataView instead of rows.
        if (goodsListBeans.size() > 0) {
            groupGoodsAdapter.setNewData(goodsListBeans);
        } else {
            groupGoodsAdapter.setEmptyView(noDataView);
        }
        // The voucher heading and list are filled only when at least one voucher exists; otherwise
        // the heading is hidden.
        if (voucherListBeans != null && voucherListBeans.size() > 0) {
            tvVoucher.setVisibility(View.VISIBLE);
            initVoucherAdapter(voucherListBeans);
        } else {
            tvVoucher.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化抵金券adapter
     */
    private void initVoucherAdapter(List<GoodsBean.DataBean.GoodsListBean> voucherListBeans) {
        // The first call builds the adapter and attaches both listeners. Later calls only swap in
        // the data and refresh, so the listeners are never attached twice.
        if (groupVoucherAdapter == null) {
            groupVoucherAdapter = new GroupVoucherAdapter(voucherListBeans);
            groupVoucherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), GroupGoodsActivity.class);
                    intent.putExtra("shopName", shopName);//商家名称
                    intent.putExtra("goodsId", voucherListBeans.get(position).getId() + "");//商品id
                    intent.putExtra("shopId", voucherListBeans.get(position).getShopId() + "");//商家id
                    intent.putExtra("isWork", isWork);//店铺是否正常运营
                    startActivity(intent);
                }
            });
            groupVoucherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // Only the buy button inside a voucher row is handled; other child clicks
                        // match no case and do nothing.
                        case R.id.item_group_voucher_tv_qg://去抢购
                            GoodsBean.DataBean.GoodsListBean goodsListBean = voucherListBeans.get(position);
                            if (goodsListBean != null) {
                                voucherQG(goodsListBean);
                            }
                            break;
                    }
                }
            });
            rvVoucher.setAdapter(groupVoucherAdapter);
        } else {
            groupVoucherAdapter.setNewData(voucherListBeans);
            groupVoucherAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 抵金券去抢购
     */
    private void voucherQG(GoodsBean.DataBean.GoodsListBean goodsListBean) {
        // Ids are sent as strings built by concatenation. The detail is fetched first so that the
        // stock check in getGoodsInfo(String, String) runs on the detail response before checkout
        // opens.
        getGoodsInfo(goodsListBean.getShopId() + "", goodsListBean.getId() + "");
    }

    /**
     * 获取商品详情
     */
    private void getGoodsInfo(String shopId, String goodsId) {
        // Opens GroupSubmitActivity only when the detail has status 1 and a non-null info and
        // passes the stock check. When the stock check fails, the tap has no visible effect.
        ApiHomeActions.getGroupGoodsDetail(shopId, goodsId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An answer that comes after the user left the page has nothing to open from.
                if (!isAdded()) {
                    return;
                }
                DebugUtils.print("团购商品详情" + responseInfo.result.toString());
                Gson gson = new Gson();
                SingleGoodsBean bean = gson.fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null) {
                        Intent intent = new Intent(getContext(), GroupSubmitActivity.class);
                        boolean canBuy;
                        boolean isStock;
                        // With stock 0 and checkStock 1 or null, isStock is true and nothing
                        // opens. With stock 0 and checkStock 0, checkout opens anyway. With stock
                        // 5 it opens whatever checkStock is.
                        isStock = (bean.getInfo().getStock() <= 0);
                        // checkStock == 0: stock is not checked, so the item can always be bought
                        if ((bean.getInfo().getCheckStock() != null && bean.getInfo().getCheckStock() == 0)) {
                            isStock = false;
                        }
                        canBuy = !isStock;
                        if (bean.getInfo() != null && canBuy) {
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("shopName", shopName);
                            intent.putExtra("goodsInfo", bean.getInfo());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.showToast(getContext(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (!isAdded()) {
                    return;
                }
                ToastUtil.showToast(getContext(), getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 获取店铺信息
     */
    private void getShopInfo() {
        // All three outcomes end with setAdapter, getGoodsInfo and getEvaluate in that order,
        // because both requests write into adapters that setAdapter creates. As a result, goods
        // and comments are still listed when the shop info cannot be read.
        ApiHomeActions.getShopInfo(shopID, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    DebugUtils.print("获取店铺的基本信息" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    // Any exception thrown while parsing, or from a null bean, lands in the catch
                    // below, which still loads goods and comments.
                    ShopInfoBean bean = gson.fromJson(responseInfo.result.toString(), ShopInfoBean.class);
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            if (bean.getInfo().getShopName() != null) {
                                shopName = bean.getInfo().getShopName();
                            }
                            if (bean.getInfo().getAddress() != null) {
                                address = bean.getInfo().getAddress();
                            }
                            // The language defaults to "cn". Any other non-empty value takes the
                            // name and intro from the multi-language fields through LanguageUtils;
                            // otherwise the plain name and descs are used. Both branches assign
                            // shopName again after the null-guarded copy above.
                            String language = sharePreferenceUtils.getString("sameLanguage", "cn");
                            if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                                shopName = LanguageUtils.getGsonString(bean.getInfo().getShopNameLang(), getContext());
                                tvIntro.setText(LanguageUtils.getGsonString(bean.getInfo().getDescsLang(), getContext()));
                            } else {
                                shopName = bean.getInfo().getShopName();
                                tvIntro.setText(bean.getInfo().getDescs());
                            }
                            tvAddress.setText(address);
                            tvShopName.setText(shopName);
                            imageUrl = bean.getInfo().getImageUrl();
                            shopPhone = bean.getInfo().getTelephone();
                            // isWork, lat and lng are turned into strings by concatenation; the
                            // coordinates are parsed back with str2Double wherever they are used.
                            isWork = bean.getInfo().getIsWork() + "";
                            imgHeader.setShopInfo(shopID, imageUrl);
                            shopLat = bean.getInfo().getLat() + "";
                            shopLng = bean.getInfo().getLng() + "";
                            // Runs only after shopLat and shopLng are set, since doDistance uses
                            // them as the end point.
                            calculateDistance();
                            bean.getInfo().getCommentInfos();
                        }
                    } else {
                        ToastUtils.showShort(bean.getError());
                    }
                    setAdapter();
                    getGoodsInfo();
                    getEvaluate();
                } catch (Exception e) {
                    e.printStackTrace();
                    setAdapter();
                    getGoodsInfo();
                    getEvaluate();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(R.string.Network_connection_error);
                setAdapter();
                getGoodsInfo();
                getEvaluate();
            }
        });
    }

    /**
     * 获取评论列表
     */
    private void getEvaluate() {
        // Without a shop id there is nothing to ask for, so no request is sent.
        if (ValidateUtil.isNull(shopID)) {
            return;
        }
        ApiHomeActions.getShopCommentAdd(shopID, createTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Comments that come after the user left the page have no page to show them on.
                if (!isAdded()) {
                    return;
                }
                DebugUtils.print("" + responseInfo.result.toString());
                Gson gson = new Gson();
                EvaluateListBean bean = gson.fromJson(responseInfo.result, EvaluateListBean.class);
                if (1 == bean.getStatus() && bean.getData() != null) {
                    // Only the first four comments are kept: a response with 10 adds items 0 to 3,
                    // and a response with 3 adds all three.
                    if (bean.getData().size() > 4) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (i < 4) {
                                dataBeen.add(bean.getData().get(i));
                            } else {
                                break;
                            }
                        }
                    } else {
                        dataBeen.addAll(bean.getData());
                    }
                    // The count uses bean.getSize() from the response, not the at most four
                    // comments that are shown.
                    tvComment.setText(bean.getSize() + GetTextUtil.getResText(getContext(), R.string.Number_Of_Review));
                    if (dataBeen.size() > 0) {
                        groupComAdapter.setNewData(dataBeen);
                    } else {
                        groupComAdapter.setEmptyView(noComData);
                    }
                } else {
                    // Status other than 1 or missing data leaves the list untouched and shows the
                    // generic review label with the server's error.
                    tvComment.setText(GetTextUtil.getResText(getContext(), R.string.MoreReview));
                    ToastUtils.showShort(bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (!isAdded()) {
                    return;
                }
                tvComment.setText(GetTextUtil.getResText(getContext(), R.string.MoreReview));
                ToastUtils.showShort(R.string.Network_connection_error);
            }
        });
    }

    /**
     * 获取用户位置并计算距离
     */
    private void calculateDistance() {
        // Both stored coordinates must be non-empty to skip the location request; if either one is
        // missing, a fresh fix is requested.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            mLocationClient = new AMapLocationClient(getContext());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode, so the listener receives a single fix instead of continuous updates.
            mLocationOption.setOnceLocation(true);
            //赋值
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A failed fix is skipped, so its coordinates are never used as the start point.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        return;
                    }
                    doDistance(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
            });
            //启动定位
            mLocationClient.startLocation();
        } else {
            // Stored coordinates are strings and are parsed with the same helper used for the
            // shop's coordinates.
            doDistance(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
        }
    }

    /**
     * Set only on the path where calculateDistance has to request a location.
     */
    private AMapLocationClient mLocationClient;

    /**
     * 计算距离
     */
    private void doDistance(Double lat, Double lng) {
        // The start point is the user, either from storage or from the fix; the end point is the
        // shop, parsed from shopLat and shopLng.
        NaviLatLng startPoint = new NaviLatLng(lat, lng);
        NaviLatLng endPoint = new NaviLatLng(JYMathDoubleUtils.str2Double(shopLat), JYMathDoubleUtils.str2Double(shopLng));
        // If the distance call throws, distances stays 0 and the text reads "0.0m".
        double distances = 0;
        try {
            distances = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startPoint, endPoint));
        } catch (Exception e) {
        }

        // The value is treated as kilometres: 0.5 becomes "500.0m" and 2.3 stays "2.3km". The
        // number keeps Java's double formatting, hence the ".0".
        if (distances < 1) {
            distance = 1000 * distances + "m";
        } else {
            distance = distances + "km";
        }
        tvDistance.setText(GetTextUtil.getResText(getContext(), R.string.Distance) + distance);
    }

    @OnClick({R.id.img_left, R.id.ll_comment, R.id.img_tel, R.id.ll_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left://返回
                getActivity().onBackPressed();
                break;
            case R.id.img_tel://打电话
                if (!ValidateUtil.isNull(shopPhone)) {
                    // Content is set on the window after show(), because AlertDialog installs its
                    // own layout when first shown and that would replace a layout set earlier.
                    dialog = new android.app.AlertDialog.Builder(getContext()).create();
                    dialog.show();
                    dialog.getWindow().setContentView(R.layout.item_dialog_mine);
                    TextView tv_dial_phone = (TextView) dialog.findViewById(R.id.tv_dial_phone);
                    tv_dial_phone.setText(shopPhone);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().findViewById(R.id.tv_dial_phone).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only fills the number into the dialer; the user still
                            // places the call. The number is read back from the dialog's text
                            // view.
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + tv_dial_phone.getText().toString().trim()));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_map://显示地址详情
                // The route's start always comes from the stored selection, even when the shown
                // distance came from a live fix. The end is the shop coordinates loaded with the
                // shop info.
                String lat1 = sharePreferenceUtils.getString("userSelectedLat", "");
                String lng1 = sharePreferenceUtils.getString("userSelectedLng", "");
                Intent intentMap = new Intent(getContext(), ShopLocationActivity.class);
                intentMap.putExtra("shopID", shopID);
                intentMap.putExtra("startlat", JYMathDoubleUtils.str2Double(lat1));
                intentMap.putExtra("startlng", JYMathDoubleUtils.str2Double(lng1));
                intentMap.putExtra("endlat", JYMathDoubleUtils.str2Double(shopLat));
                intentMap.putExtra("endlng", JYMathDoubleUtils.str2Double(shopLng));
                startActivity(intentMap);
                break;
            case R.id.ll_comment://更多评论
                // The full comment list is opened with only the shop id; this page itself shows at
                // most four comments per response.
                Intent intentComm = new Intent(getContext(), GroupComListActivity.class);
                intentComm.putExtra("shopID", shopID);
                startActivity(intentComm);
                break;
        }
    }
}
