/*
 * Search screen: while the search box is empty it shows a grid of five fixed suggestion terms, and
 * once text is typed it shows a list of matching shops. A text watcher switches the button label
 * between Cancel and Search and swaps which view is visible. onClick reads that label to decide
 * whether to leave the screen or search. A search sends the trimmed query together with the stored
 * city and coordinates; a non-empty result replaces the shop list, gets a fresh adapter and is
 * passed to juli. juli sets each shop's distance and, under delivery price type "3", a fee based
 * on distance. The members are protected, so a subclass can override setOnclick, getShopList or
 * getGameList.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.HomeShopListAdapter;
import com.eltalin.baidushenghuo.adapter.SearchGridViewAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.HomeSearchBean;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.ShopUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class HomeSearchBaseActivity extends BaseActivity implements View.OnClickListener {

    private GridView gridView;
    private TextView tv_back;
    protected EditText et_search_content;
    protected TextView tv_search;
    protected SearchGridViewAdapter adapter;
    public String[] name = {"黄焖鸡", "麻辣烫", "肯德基", "蛋糕", "面包"};
    protected List<HomeSearchBean> searchBean = new ArrayList<>();
    protected LinearLayout ll_list;
    protected ListView listview;
    protected HomeShopListAdapter homeShopListAdapter;
    protected SharePreferenceUtils sharePreferenceUtils;
    /**
     * Read as strings from the saved user-selected location in initView and sent with each search;
     * they may be empty. juli reads them again itself rather than using these fields.
     */
    protected String lat, lng;

    protected String provence = "";
    protected String city = "";
    protected String county = "";
    protected String region = "";
    /**
     * page and size are never changed in this class, so every search sends page "1" and size "10".
     */
    protected String page = "1";
    protected String size = "10";
    protected String typeId;
    protected String order = "";
    protected String content = "";
    protected String searchType = "";


    /**
     * Unlike a list kept in place, this list is replaced on each successful search, and a new
     * adapter is built around the new list.
     */
    protected List<HomeRecommendShopBean.DataBean> dataBeen = new ArrayList<>();

    protected AMapLocationClient mLocationClient;

    protected SharedPreferences shoplist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        ViewUtils.inject(this);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        sharePreferenceUtils = new SharePreferenceUtils(this);

        initView();
        initData();
    }

    @Override
    public void initView() {
        gridView = (GridView) findViewById(R.id.gridView);
        tv_back = (TextView) findViewById(R.id.tv_back);
        et_search_content = (EditText) findViewById(R.id.et_search_content);
        tv_search = (TextView) findViewById(R.id.tv_search);
        ll_list = (LinearLayout) findViewById(R.id.ll_list);
        listview = (ListView) findViewById(R.id.listview);

        tv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);

        setOnclick();

        // Read once when the views are set up, so a location saved later reaches searches only if
        // a subclass refreshes these fields.
        lat = sharePreferenceUtils.getString("userSelectedLat", "");
        lng = sharePreferenceUtils.getString("userSelectedLng", "");

    }

    protected void setOnclick() {
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text clears the results, sets the button to Cancel and shows the
                // suggestions. Non-empty text sets it to Search and shows the list. onClick
                // matches these labels, so both places must agree.
                if (TextUtils.isEmpty(et_search_content.getText().toString())) {
                    dataBeen.clear();
                    if (homeShopListAdapter != null) {
                        homeShopListAdapter.notifyDataSetChanged();
                    }
                    tv_search.setText(getResources().getString(R.string.Cancel));
                    ll_list.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    tv_search.setText(getResources().getString(R.string.Search));
                    ll_list.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    protected void getShopList() {
        String orderType = "";
        // The city is read again before every request, so a city changed elsewhere applies on the
        // next search. orderType is always sent empty.
        city = sharePreferenceUtils.getString("userSelectedCity", "");
        ApiHomeActions.getShopList(provence, city, county, region, lng, lat, typeId, page, size, order, et_search_content.getText().toString().trim(), searchType, orderType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                HomeRecommendShopBean homeRecommendShopBean = gson.fromJson(responseInfo.result, HomeRecommendShopBean.class);
                if (1 == homeRecommendShopBean.getStatus()) {
                    // A null or empty result only shows the "No_Searched" toast; the previous list
                    // and adapter stay on screen.
                    if (homeRecommendShopBean.getData() != null && homeRecommendShopBean.getData().size() > 0) {
                        dataBeen = homeRecommendShopBean.getData();
                        homeShopListAdapter = new HomeShopListAdapter(HomeSearchBaseActivity.this, HomeSearchBaseActivity.this, dataBeen);
                        listview.setAdapter(homeShopListAdapter);
                        // The listener looks up dataBeen when an item is clicked, so position i
                        // indexes whichever list is current at that moment.
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                ShopUtils.gotoShop(HomeSearchBaseActivity.this, dataBeen.get(i).getId() + "",0.00);
                            }
                        });
                        // Runs after the new adapter is attached, so juli's notifyDataSetChanged
                        // refreshes the list that is on screen.
                        juli();
                    } else {
                        ToastUtil.showToast(HomeSearchBaseActivity.this, getResources().getString(R.string.No_Searched));
                    }
                } else {
                    ToastUtil.showToast(HomeSearchBaseActivity.this, homeRecommendShopBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(HomeSearchBaseActivity.this, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Two paths lead to the same per-shop calculation. If saved coordinates exist, it runs
     * straight away against them. If not, a one-time high-accuracy AMap fix is requested and the
     * calculation runs in its callback. Either way the adapter, if any, is notified afterwards.
     */
    protected void juli() {
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            for (int i = 0; i < dataBeen.size(); i++) {
                Double shopLat;
                Double shopLng;
                shopLat = dataBeen.get(i).getLat();
                shopLng = dataBeen.get(i).getLng();
                NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                // The shop is the start point and the user's saved position the end point. The
                // saved strings are turned into doubles first.
                NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
                double length = DistributionUtils.getDistance(startLatLng, endLatLng);
                length = DoubleUtil.changeDouble1(length);
                dataBeen.get(i).setLength(length);
                //处理配送费
                if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                    Double distancePrice = 0.00;
                    // Fee rule. With within-distance 3, fixed cost 5 and per-km cost 2, a length
                    // of 4.3 gives an excess of 1.3, ceiled to 2, so the fee is 5 + 2 × 2 = 9; a
                    // length of 2.0 gives just 5. With any price type other than "3", no fee is
                    // set here.
                    if (length > dataBeen.get(i).getWithinDistance()) {
                        //除不尽则加1
                        Double aDouble = Math.ceil(JYMathDoubleUtils.sub(length, dataBeen.get(i).getWithinDistance()));
                        distancePrice = JYMathDoubleUtils.add(dataBeen.get(i).getFixedCost(), JYMathDoubleUtils.mul(aDouble, dataBeen.get(i).getOneKmCost()));
                    } else {
                        //仅需最低配送费
                        distancePrice = dataBeen.get(i).getFixedCost();
                    }
                    dataBeen.get(i).setDistancePrice(distancePrice);
                }
            }
            if (homeShopListAdapter != null) {
                homeShopListAdapter.notifyDataSetChanged();
            }
        } else {
            // A new client is created each time this branch runs. Single-shot mode means one fix,
            // then the listener is called.
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // A null or failed fix returns without changes, so these shops keep no
                    // computed distance or fee.
                    if (amapLocation == null || amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        return;
                    }
                    // The callback reads dataBeen when the fix arrives, which may be a newer list
                    // if another search finished in the meantime.
                    for (int i = 0; i < dataBeen.size(); i++) {
                        double lat = dataBeen.get(i).getLat();
                        double lng = dataBeen.get(i).getLng();
                        NaviLatLng startLatLng = new NaviLatLng(lat, lng);
                        NaviLatLng endLatLng = new NaviLatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        double length = DistributionUtils.getDistance(startLatLng, endLatLng);
                        length = DoubleUtil.changeDouble1(length);
                        dataBeen.get(i).setLength(length);

                        //处理配送费
                        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                            Double distancePrice = 0.00;
                            //按公里计费
                            if (length > dataBeen.get(i).getWithinDistance()) {
                                //除不尽则加1
                                Double aDouble = Math.ceil(JYMathDoubleUtils.sub(length, dataBeen.get(i).getWithinDistance()));
                                distancePrice = JYMathDoubleUtils.add(dataBeen.get(i).getFixedCost(), JYMathDoubleUtils.mul(aDouble, dataBeen.get(i).getOneKmCost()));
                            } else {
                                //仅需最低配送费
                                distancePrice = dataBeen.get(i).getFixedCost();
                            }
                            dataBeen.get(i).setDistancePrice(distancePrice);
                        }
                    }
                    if (homeShopListAdapter != null) {
                        homeShopListAdapter.notifyDataSetChanged();
                    }
                }
            });
            mLocationClient.startLocation();
        }
    }

    @Override
    public void initData() {

        // Builds the five suggestion items shown in the grid while the search box is empty.
        for (int i = 0; i < 5; i++) {
            HomeSearchBean homeSearchBean = new HomeSearchBean();
            switch (i) {
                case 0:
                    homeSearchBean.setName("黄焖鸡");
                    break;
                case 1:
                    homeSearchBean.setName("麻辣烫");
                    break;
                case 2:
                    homeSearchBean.setName("肯德基");
                    break;
                case 3:
                    homeSearchBean.setName("蛋糕");
                    break;
                case 4:
                    homeSearchBean.setName("面包");
                    break;
            }
            searchBean.add(homeSearchBean);
        }
        adapter = new SearchGridViewAdapter(this, searchBean);
        gridView.setAdapter(adapter);
    }

    /**
     * onClick calls this to run a search. It only forwards to getShopList, so a subclass that
     * overrides it changes what the Search button does.
     */
    protected void getGameList() {
        getShopList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                // The literal labels here must equal the Cancel and Search resource strings that
                // the text watcher sets. Any other label falls to default, and the click does
                // nothing.
                switch (tv_search.getText().toString()) {
                    case "取消":
                        onBackPressed();
                        break;
                    case "搜索":
                        getGameList();
                        break;
                    default:

                }
                break;
            default:
        }
    }
}
