/*
 * Shows the detail screen for one shop, whose id comes from the fragment arguments: it loads the
 * shop's basic info, then its goods and comments, and fills the banner, name, score, address, work
 * time, favourite star, the goods and voucher lists and up to four comments. The shop request
 * starts the chain. However it ends (success, a thrown exception while filling views, or a network
 * failure), it builds the adapters and only then starts the goods and comment requests, because
 * their callbacks write into those adapters. Goods are split by type into a goods list and a
 * voucher list. Tapping an item opens the goods detail screen. Tapping buy fetches the goods
 * detail first and opens the order screen only when the stock check allows. Shop fields such as
 * name, phone, coordinates and isWork are kept in fields and read later by the click handlers and
 * the intents they build.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.o2o.activity.group.GroupComListActivity;
import com.eltalin.o2o.activity.group.GroupGoodsActivity;
import com.eltalin.o2o.activity.group.GroupSearchActivity;
import com.eltalin.o2o.activity.group.GroupSubmitActivity;
import com.eltalin.o2o.activity.group.ShopLocationActivity;
import com.eltalin.o2o.adapter.MeiTuanShopGroupGoodsAdapter;
import com.eltalin.o2o.adapter.ShopGroupComAdapter;
import com.eltalin.o2o.adapter.group.GroupVoucherAdapter;
import com.eltalin.o2o.widget.meituan.group.MeiTuanGroupShopBannerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the shop detail screen. Views are bound by ButterKnife in onCreateView and unbound
 * in onDestroyView.
 */
public class MeiTuanGroupShopInfoFragment extends BaseFragment {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rv_banner)
    MeiTuanGroupShopBannerView rvBanner;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.img_star)
    ImageView imgStar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_averageprice)
    TextView tvAverageprice;
    @BindView(R.id.rv_voucher)
    RecyclerView rvVoucher;
    @BindView(R.id.mCommentRecycler)
    RecyclerView mCommentRecycler;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_groupgoods)
    LinearLayout llGroupgoods;
    @BindView(R.id.ll_quan)
    LinearLayout llQuan;
    @BindView(R.id.tv_categoryandshangquan)
    TextView tvCategoryandshangquan;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_worktime)
    TextView tvWorktime;
    private View mView;
    /**
     * Holds the ButterKnife unbinder. It is non-null while the views are bound and set to null on
     * teardown, so async callbacks use it to tell whether the views still exist.
     */
    private Unbinder bind;
    /**
     * Emptied on each successful goods response. showGoodsList writes to goodsListBeans and
     * voucherListBeans instead.
     */
    private List<GoodsBean.DataBean> goodsList = new ArrayList<>();
    private LinearLayoutManager goodsLayoutManager;
    private LinearLayoutManager commentsLayoutManager;
    private MeiTuanShopGroupGoodsAdapter groupGoodsAdapter;
    private GroupVoucherAdapter groupVoucherAdapter;
    /**
     * Comments shown on this screen. Each comment response adds at most four entries here.
     */
    private List<EvaluateListBean.DataBean> dataBeen = new ArrayList<>();
    private ShopGroupComAdapter groupComAdapter;
    /**
     * Empty-state view for the goods adapter. A separate instance is inflated for comments because
     * an Android View can be attached to only one parent at a time.
     */
    private View noDataView;
    private View noComData;

    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Read from the "shopID" argument. When it is null or empty, the goods and comment requests
     * return without calling the server.
     */
    private String shopID = "";
    private String shopName = "";
    private String address = "";
    private String imageUrl = "";
    /**
     * Filled by showGoodsList: items of type 1 go here and items of type 2 go to voucherListBeans.
     */
    private List<GoodsBean.DataBean.GoodsListBean> goodsListBeans = new ArrayList<>();
    private List<GoodsBean.DataBean.GoodsListBean> voucherListBeans = new ArrayList<>();
    /**
     * Shop coordinates kept as strings. The map click converts them to double for the route
     * screen.
     */
    private String shopLat = "";
    private String shopLng = "";
    private String distance = "";
    private String shopPhone = "";

    private AlertDialog dialog;
    private AMapLocationClient mLocationClient;
    /**
     * Start marker sent with the comment request. This class never reassigns it, so each comment
     * request uses "0".
     */
    private String createTime = "0";
    /**
     * Holds "1" until the shop response replaces it with the server value. It is handed to the
     * goods adapter and to each goods detail intent.
     */
    private String isWork = "1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates without attaching, because the framework adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_meituan_groupshopinfo, container, false);
        bind = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created before initData because the shop callback reads the language preference through
        // it.
        sharePreferenceUtils = new SharePreferenceUtils(getContext());
        initView();
        initData();
    }

    private void initData() {
        // Without arguments no request is made, and setAdapter never runs, so the lists stay
        // empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            shopID = arguments.getString("shopID");
            getShopInfo();
        }
    }

    public void initView() {
        // Both views are inflated with no parent; the adapters attach them later as empty views.
        noDataView = View.inflate(getContext(), R.layout.fragment_home_no_shop_v2, null);
        noComData = View.inflate(getContext(), R.layout.fragment_home_no_shop_v2, null);

    }

    /**
     * Called once per shop response, whatever its outcome. It must run before getGoodsInfo and
     * getEvaluate, because their callbacks call methods on groupGoodsAdapter and groupComAdapter.
     */
    private void setAdapter() {
        goodsLayoutManager = new LinearLayoutManager(getContext());
        commentsLayoutManager = new LinearLayoutManager(getContext());
        // isWork is read at construction. Since setAdapter runs after the shop response has stored
        // isWork, the adapter gets the server value and not the default "1".
        groupGoodsAdapter = new MeiTuanShopGroupGoodsAdapter(getContext(), isWork);
        groupGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_buy:
                        // The item is taken from the adapter's own data, so the position matches
                        // what the user tapped.
                        GoodsBean.DataBean.GoodsListBean goodsListBean = groupGoodsAdapter.getData().get(position);
                        if (goodsListBean != null) {
                            voucherQG(goodsListBean);
                        }
                        break;
                }
            }
        });
        rvGoods.setLayoutManager(goodsLayoutManager);
        rvGoods.setAdapter(groupGoodsAdapter);

        groupGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GroupGoodsActivity.class);
                intent.putExtra("shopName", shopName);
                // goodsListBeans is the same list given to setNewData, so the tapped position
                // indexes the same item.
                String goodsId = "" + goodsListBeans.get(position).getId();
                intent.putExtra("goodsId", goodsId);
                String shopId = goodsListBeans.get(position).getShopId() + "";
                intent.putExtra("shopId", shopId);
                String isOpen = isWork;
                intent.putExtra("isWork", isOpen);
                startActivity(intent);
            }
        });
        groupComAdapter = new ShopGroupComAdapter(getContext());
        mCommentRecycler.setLayoutManager(commentsLayoutManager);
        mCommentRecycler.setAdapter(groupComAdapter);
    }


    /**
     * 获取菜品列表
     */
    private void getGoodsInfo() {
        if (shopID != null && !TextUtils.isEmpty(shopID)) {
            // "2" is sent as the second argument of the goods list request.
            ApiHomeActions.getShopGoodsList(shopID, "2", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (bind == null) {
                        return;
                    }
                    LogUtils.eTag("商品数据", responseInfo.result);
                    Gson gson = new Gson();
                    GoodsBean bean = gson.fromJson(responseInfo.result, GoodsBean.class);
                    // A status of 1 is treated as success. Any other status shows the server's
                    // error text.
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
                    ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
                }
            });
        }
    }


    //展示菜品数据
    private void showGoodsList(List<GoodsBean.DataBean> data) {

        // Each outer entry carries its own goods list. The nested loops flatten all of them into
        // the two type lists.
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getGoodsList().size(); j++) {
                GoodsBean.DataBean.GoodsListBean goodsListBean = data.get(i).getGoodsList().get(j);
                // A null type is skipped, because subtracting 1 would unbox a null Integer and
                // throw.
                if (goodsListBean != null && goodsListBean.getType() != null) {
                    // Type 1 becomes case 0 (goods) and type 2 becomes case 1 (voucher). Any other
                    // type is dropped. For example, type 3 gives 2, which matches neither case.
                    switch (goodsListBean.getType() - 1) {
                        case 0:
                            goodsListBeans.add(data.get(i).getGoodsList().get(j));
                            break;
                        case 1:
                            voucherListBeans.add(data.get(i).getGoodsList().get(j));
                            break;
                    }
                }
            }

        }


        // When there are no goods, the whole goods section is hidden. The empty view is still
        // attached to the adapter.
        if (goodsListBeans.size() > 0) {
            llGroupgoods.setVisibility(View.VISIBLE);
            groupGoodsAdapter.setNewData(goodsListBeans);
        } else {
            llGroupgoods.setVisibility(View.GONE);

            groupGoodsAdapter.setEmptyView(noDataView);
        }

        // The voucher section is shown only when at least one type 2 item was found.
        if (voucherListBeans != null && voucherListBeans.size() > 0) {
            llQuan.setVisibility(View.VISIBLE);
            initVoucherAdapter(voucherListBeans);
        } else {
            llQuan.setVisibility(View.GONE);
        }
    }

    private void initVoucherAdapter(List<GoodsBean.DataBean.GoodsListBean> voucherListBeans) {
        // The adapter and its listeners are created on the first call only. Later calls push the
        // new list into the existing adapter.
        if (groupVoucherAdapter == null) {
            groupVoucherAdapter = new GroupVoucherAdapter(voucherListBeans);
            groupVoucherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), GroupGoodsActivity.class);
                    intent.putExtra("shopName", shopName);
                    // The listener indexes the list captured when it was created. That is the
                    // voucherListBeans field, so entries added later are visible through it.
                    String goodsId = "" + voucherListBeans.get(position).getId();
                    intent.putExtra("goodsId", goodsId);
                    String shopId = voucherListBeans.get(position).getShopId() + "";
                    intent.putExtra("shopId", shopId);
                    String isOpen = isWork;
                    intent.putExtra("isWork", isOpen);
                    startActivity(intent);
                }
            });
            groupVoucherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.item_group_voucher_tv_qg:
                            GoodsBean.DataBean.GoodsListBean goodsListBean = voucherListBeans.get(position);
                            if (goodsListBean != null) {
                                voucherQG(goodsListBean);
                            }
                            break;
                    }
                }
            });
            rvVoucher.setLayoutManager(new LinearLayoutManager(getContext()));
            rvVoucher.setAdapter(groupVoucherAdapter);
        } else {
            groupVoucherAdapter.setNewData(voucherListBeans);
            groupVoucherAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared buy path for both lists. It takes the shop and goods ids from the list item and
     * fetches the full detail, so the stock check uses the detail response.
     */
    private void voucherQG(GoodsBean.DataBean.GoodsListBean goodsListBean) {
        getGoodsInfo(goodsListBean.getShopId() + "", goodsListBean.getId() + "");
    }

    /**
     * 获取商品详情信息
     */
    private void getGoodsInfo(String shopId, String goodsId) {

        // Fetches the detail of one goods item and opens GroupSubmitActivity with it only when the
        // goods can be bought. When they cannot, no screen opens and no message is shown.
        ApiHomeActions.getGroupGoodsDetail(shopId, goodsId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Returns early when the views were unbound while the request was in flight.
                if (bind == null) {
                    return;
                }
                DebugUtils.print("团购商品详情" + responseInfo.result.toString());
                Gson gson = new Gson();
                SingleGoodsBean bean = gson.fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null) {
                        Intent intent = new Intent(getContext(), GroupSubmitActivity.class);
                        // isStock is true when nothing is left to sell. For example, stock 0 gives
                        // true and stock 3 gives false.
                        boolean isStock = bean.getInfo().getStock() > 0 ? false : true;
                        // checkStock == 0 means stock is not checked, so the goods can always be bought
                        if (bean.getInfo().getCheckStock() != null && bean.getInfo().getCheckStock() == 0) {
                            isStock = false;
                        }
                        // isCanBuy is the inverse of isStock. With stock 0 and checkStock 1 it is
                        // false and nothing opens; with stock 0 and checkStock 0 it is true and
                        // the order screen opens.
                        boolean isCanBuy = isStock ? false : true;
                        if (bean.getInfo() != null && isCanBuy) {
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("shopName", shopName);
                            // The info object is passed as an intent extra, so its type has to be
                            // Serializable or Parcelable for this call to compile.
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
                // Checks the binding before getResources, which would fail once the fragment is no
                // longer attached.
                if (bind == null) {
                    return;
                }
                ToastUtil.showToast(getContext(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * 获取店铺信息
     */
    private void getShopInfo() {
        // Fetches the shop's basic info, fills the header views and stores the shop fields that
        // later clicks and intents rely on. It then starts the goods and comment loading.
        ApiHomeActions.getShopInfo(shopID, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (bind == null) {
                    return;
                }
                try {
                    DebugUtils.print("获取店铺的基本信息" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    ShopInfoBean bean = gson.fromJson(responseInfo.result.toString(), ShopInfoBean.class);
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {

                            // Name and address keep their previous values when the server sends
                            // null.
                            if (bean.getInfo().getShopName() != null) {
                                shopName = bean.getInfo().getShopName();
                            }
                            if (bean.getInfo().getAddress() != null) {
                                address = bean.getInfo().getAddress();
                            }
                            // The language preference defaults to "cn". Empty or "cn" shows the
                            // plain shop name; any other value shows the localized name that
                            // LanguageUtils extracts from getShopNameLang.
                            String sameLanguage = sharePreferenceUtils.getString("sameLanguage", "cn");
                            if (TextUtils.isEmpty(sameLanguage) || sameLanguage.equals("cn")) {
                                shopName = bean.getInfo().getShopName();
                            } else {
                                shopName = LanguageUtils.getGsonString(bean.getInfo().getShopNameLang(), getContext());
                            }
                            tvAddress.setText(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.Address) + ":" + address);
                            tvShopname.setText(shopName);

                            imageUrl = bean.getInfo().getImageUrl();
                            String shopTelephone = bean.getInfo().getTelephone();
                            shopPhone = shopTelephone;
                            // Stored before setAdapter runs further down, so the goods adapter and
                            // the detail intents get the server's value.
                            isWork = "" + bean.getInfo().getIsWork();
                            // String concatenation turns the numeric coordinates into text. They
                            // are parsed back to double when the map is opened.
                            shopLat = "" + bean.getInfo().getLat();
                            shopLng = "" + bean.getInfo().getLng();
                            bean.getInfo().getCommentInfos();
                            // The banner is given only the shop id and loads its own content from
                            // it.
                            rvBanner.setShopInfo(shopID);
                            tvScore.setText(bean.getInfo().getScore() + "");
                            String cityAgentName = bean.getInfo().getCityAgentName();
                            tvCategoryandshangquan.setText(cityAgentName);


                            String workTime = "";
                            // An isWork of 1 prefixes the work time with the Working text. Any
                            // other value, including null, uses the UnWorkong text. For example,
                            // isWork 0 with worktime "9-18" shows that text followed by "9-18".
                            if (bean.getInfo().getIsWork() != null && (bean.getInfo().getIsWork() - 1) == 0) {
                                workTime = GetTextUtil.getResText(getContext(), R.string.Working) + bean.getInfo().getWorktime();
                            } else {
                                workTime = GetTextUtil.getResText(getContext(), R.string.UnWorkong) + bean.getInfo().getWorktime();
                            }
                            tvWorktime.setText(workTime);

                            // The star is selected only when isLike equals 1, so null or any other
                            // value shows it unselected.
                            imgStar.setSelected((bean.getInfo().getIsLike() != null) && (bean.getInfo().getIsLike() - 1) == 0);
                        }
                    } else {
                        ToastUtils.showShort(bean.getError());
                    }
                    // This runs after the status check whatever its result, so the goods and
                    // comments still load when the shop call reports an error.
                    setAdapter();
                    getGoodsInfo();

                    getEvaluate();
                } catch (Exception e) {
                    // Also runs when parsing or filling the header throws, so the lists below are
                    // still built and requested.
                    e.printStackTrace();
                    setAdapter();
                    getGoodsInfo();

                    getEvaluate();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (bind == null) {
                    return;
                }
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
                // The same three calls run on a network failure, so the rest of the screen still
                // tries to load.
                setAdapter();
                getGoodsInfo();

                getEvaluate();
            }
        });
    }

    /**
     * 获取店铺评论列表
     */
    private void getEvaluate() {
        // Fetches the shop's comments and shows the first four. With no shop id it returns without
        // a request.
        if (ValidateUtil.isNull(shopID)) {
            return;
        }
        ApiHomeActions.getShopCommentAdd(shopID, createTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("" + responseInfo.result.toString());
                Gson gson = new Gson();
                EvaluateListBean bean = gson.fromJson(responseInfo.result, EvaluateListBean.class);
                if (1 == bean.getStatus() && bean.getData() != null) {
                    // Only the first four comments are kept. For example, with 7 comments, indexes
                    // 0 to 3 are added and the loop breaks at 4.
                    if (bean.getData().size() > 4) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (i >= 4) {
                                break;
                            }
                            dataBeen.add((bean.getData().get(i)));
                        }
                    } else {
                        dataBeen.addAll(bean.getData());
                    }

                    // With no comments, the adapter shows the second empty-state view instead of
                    // rows.
                    if (dataBeen.size() > 0) {
                        groupComAdapter.setNewData(dataBeen);
                    } else {
                        groupComAdapter.setEmptyView(noComData);
                    }
                } else {
                    ToastUtils.showShort(bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * Dispatches clicks by view id. The star, map and phone cases read state stored by
     * getShopInfo.
     */
    @OnClick({2131755726, 2131755598, 2131755887, 2131756942})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().onBackPressed();
                break;
            case R.id.img_search:
                // Search opens with the user's selected city and coordinates from preferences and
                // an empty typeId.
                String city = SharePreferenceMethodUtils.getUserSelectCity("");
                String lat = SharePreferenceMethodUtils.getUserSelectedLat();
                String lng = SharePreferenceMethodUtils.getUserSelectedLng();
                Intent intent = new Intent(getContext(), GroupSearchActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("typeId", "");
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                startActivity(intent);
                break;
            case R.id.img_star:
                // The current star state chooses between removing and adding the favourite. The
                // star changes only in the success callbacks, so it follows the server's answer.
                if (imgStar.isSelected()) {
                    getLikeDel();
                } else {
                    getLikeAdd();
                }

                break;

            case R.id.ll_comment:
                Intent intentComm = new Intent(getContext(), GroupComListActivity.class);
                intentComm.putExtra("shopID", shopID);
                startActivity(intentComm);
                break;
            case R.id.ll_map:
                // The user's selected position, read from preferences, is the route start and the
                // shop's coordinates are the end. All four are converted to double through
                // str2Double.
                String selectedLat = sharePreferenceUtils.getString("userSelectedLat", "");
                String selectedLng = sharePreferenceUtils.getString("userSelectedLng", "");
                Intent intentMap = new Intent(getContext(), ShopLocationActivity.class);
                intentMap.putExtra("shopID", shopID);
                intentMap.putExtra("startlat", JYMathDoubleUtils.str2Double(selectedLat));
                intentMap.putExtra("startlng", JYMathDoubleUtils.str2Double(selectedLng));
                intentMap.putExtra("endlat", JYMathDoubleUtils.str2Double(shopLat));
                intentMap.putExtra("endlng", JYMathDoubleUtils.str2Double(shopLng));
                startActivity(intentMap);
                break;

            case R.id.ll_phone:
                // No dialog is shown when the shop has no phone number.
                if (ValidateUtil.isNull(shopPhone)) {
                    return;
                }
                // The custom layout is set on the window after show, because showing an
                // AlertDialog installs its own content view, which would replace a layout set
                // earlier.
                dialog = new AlertDialog.Builder(getContext()).create();
                dialog.show();
                dialog.getWindow().setContentView(R.layout.item_dialog_mine);
                // Declared final so the click listener below can read the number from it.
                final TextView tv_dial_phone = (TextView) dialog.findViewById(R.id.tv_dial_phone);

                tv_dial_phone.setText(shopPhone);

                dialog.setCanceledOnTouchOutside(true);//点击屏幕外关闭dialog
                dialog.getWindow().findViewById(R.id.tv_dial_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in; the call is not
                        // placed automatically.
                        Intent intent = new Intent(
                                Intent.ACTION_DIAL, Uri
                                .parse("tel:" + tv_dial_phone.getText().toString().trim()));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Removes the shop from the user's favourites. On success it shows a confirmation and clears
     * the star.
     */
    private void getLikeDel() {
        ApiMineActions.getUserShopLikeDelete("" + shopID, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtils.showShort(com.eltalin.common.R.string.Have_been_cancelled);
                    imgStar.setSelected(false);
                } else {
                    ToastUtils.showShort(bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * Adds the shop to the user's favourites. On success it shows a confirmation and selects the
     * star.
     */
    private void getLikeAdd() {
        ApiMineActions.getUserShopLikeAdd("" + shopID, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("添加收藏" + responseInfo.result.toString());
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtils.showShort(com.eltalin.common.R.string.Add_success);
                    imgStar.setSelected(true);
                } else {
                    ToastUtils.showShort(bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views so the callbacks above no longer hold them after the view is
        // destroyed. The shop, goods and detail callbacks return early once bind is null.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }
}
