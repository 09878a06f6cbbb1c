/*
 * Lets the user choose the address the app works from: the current fix, up to three nearby map
 * points, saved delivery addresses, keyword suggestions and, in one style, up to four nearest
 * shops. Location callbacks write shared fields (city, province, county, district, latlng), and
 * the nearby search fills three slots of the same kind. The click handlers read those fields. A
 * choice is saved through SharePreferenceMethodUtils and posted on EventBus as a CommonEvent plus
 * an AddressBean, and then the screen usually closes. onCreate must run initView before initData,
 * because initData swaps some listeners. The EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package com.eltalin.o2o.activity.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.common.utils.sysStringUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.AddressListAdapter;
import com.eltalin.baidushenghuo.adapter.SelectAddressPopAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.AddressBean;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.o2o.activity.mine.AddAddressActivityV2;
import com.eltalin.o2o.activity.mine.EgglaAddAddressActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.CitySelectUtils;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.eltalin.o2o.widget.eggla.simplelistview.EgglaSimpleListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
* @Description: 选择地址
*
*/
public class SelectAddressActivityV2 extends BaseActivity implements View.OnClickListener{
    /**
     * Set to this screen in onCreate so other code can reach the live instance.
     */
    public static SelectAddressActivityV2 instance=null;
    private LinearLayout ll_shipping_address,ll_content,llSearch;
    private LinearLayout ll_more_address,ll_import_address;
    private LinearLayout ll_location_one,ll_location_two, ll_location_three;
    private TextView tv_location_one, tv_location_two, tv_location_three;
    private TextView tv_main_title,tv_back,tv_main_right,tv_location,tv_anew_location,tv_city;;
    private View layout_head;
    private ListView listview,listview_city;
    private EditText et_search;
    /**
     * Filled by the location and reverse-geocode callbacks and read by the current-location tap.
     * lat and lng hold the stored selected coordinates as strings, and the event-14 handler
     * replaces them.
     */
    private String city,province,county,district,lat, lng ,latlng;
    private SharePreferenceUtils sharePreferenceUtils;
    private AMapLocation myAMapLocation;
    private AMapLocationClient mLocationClient;
    private LinearLayout llMoreShop;

    /**
     * Three slots, one per nearby row, filled from results 0, 1 and 2 of doSearchQuery and read by
     * the matching row click in onClick.
     */
    private String latlng1;
    private String city1;
    private String province1;
    private String county1;

    private String latlng2;
    private String city2;
    private String province2;
    private String county2;

    private String latlng3;
    private String city3;
    private String province3;
    private String county3;

    private String schoolId1 = "0";
    private String schoolId2 = "0";
    private String schoolId3 = "0";
    //缓存我的地址列表
    private List<AddressListBean.DataBean> beanList=new ArrayList<>();
    /**
     * Wraps beanList, which is changed in place and then refreshed with notifyDataSetChanged, so
     * the list object must never be replaced.
     */
    private AddressListAdapter addressListAdapter;

    private EgglaSimpleListView slvShoplist;
    /**
     * Holds the shops from the last successful getShopList. juli writes a distance into each one,
     * and sortAndShow sorts the list in place and shows the first four.
     */
    private List<HomeRecommendShopBean.DataBean> dataBeanList=new ArrayList<>();

    private LinearLayout llNearbyShopContainer; //附近的店铺dialog
    /**
     * Read once in initView. isEgglaStyle treats only the exact value "1" as on.
     */
    private String isShowEgglaStyle;




    /**
     * Registers on EventBus before the data calls, so events posted during setup reach
     * onEventMainThread. initView must come first because initData attaches listeners to views it
     * finds.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address_v2);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        instance=this;
        initView();
        initData();
        initSearchListener();
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {

        //城市
        tv_city = (TextView)findViewById(R.id.tv_city);

        //标题头部
        tv_back=(TextView)findViewById(R.id.tv_back);
        tv_main_title=(TextView)findViewById(R.id.tv_main_title);
        tv_main_right=(TextView)findViewById(R.id.tv_main_right);
        tv_main_title.setText(com.eltalin.common.R.string.Select_Address);
        tv_main_right.setText(com.eltalin.common.R.string.Add_address);

        //我当前的位置
        tv_location=(TextView)findViewById(com.eltalin.common.R.id.tv_location);
        tv_location_one=(TextView)findViewById(R.id.tv_location_one);
        tv_location_two=(TextView)findViewById(R.id.tv_location_two);
        tv_location_three=(TextView)findViewById(R.id.tv_location_three);

        tv_anew_location=(TextView)findViewById(R.id.tv_anew_location);

        //更多地址
        ll_more_address=(LinearLayout)findViewById(R.id.ll_more_address);
        //导入通讯录
        ll_import_address=(LinearLayout)findViewById(R.id.ll_import_address);


        ll_location_one = (LinearLayout)findViewById(R.id.ll_location_one);
        ll_location_two = (LinearLayout)findViewById(R.id.ll_location_two);
        ll_location_three = (LinearLayout)findViewById(R.id.ll_location_three);

        //主页内容
        ll_content =(LinearLayout)findViewById(R.id.ll_content);
        //收货地址列表区域
        ll_shipping_address = (LinearLayout)findViewById(R.id.ll_shipping_address);
        layout_head=(View)findViewById(com.eltalin.signin.R.id.layout_head);
        listview=(ListView)findViewById(R.id.listview);
        listview_city=(ListView)findViewById(R.id.listview_city);
        et_search=(EditText)findViewById(R.id.et_search);
        llSearch = findViewById(R.id.ll_search);
        slvShoplist = findViewById(R.id.slv_shoplist);
        llMoreShop = findViewById(R.id.ll_more_shop);


        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);

        llNearbyShopContainer = findViewById(R.id.ll_nearby_shop_container);
        // Read only here, so a later change to the preference has no effect until the screen is
        // created again.
        isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
        if (isEgglaStyle()){
            llNearbyShopContainer.setVisibility(View.VISIBLE);

        }else{
            //隐藏附近的店铺view
            llNearbyShopContainer.setVisibility(View.GONE);
        }




        tv_back.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        ll_more_address.setOnClickListener(this);
        ll_import_address.setOnClickListener(this);
        tv_anew_location.setOnClickListener(this);
        ll_location_one.setOnClickListener(this);
        ll_location_two.setOnClickListener(this);
        ll_location_three.setOnClickListener(this);


        tv_location.setOnClickListener(this);
        et_search.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        // Tapping a shop stores its id as the selected shop, posts key 108 with the id, turns off
        // the ZY flag and leaves the screen.
        slvShoplist.setOnItemClickListener(new EgglaSimpleListView.OnItemClickListener<HomeRecommendShopBean.DataBean>() {
            @Override
            public void onItemClick(int position, HomeRecommendShopBean.DataBean dataBean) {
                //保存用户选择的店铺id
                SharePreferenceMethodUtils.putUserSelectLocationShopId(dataBean.getId()+"");
                EventBus.getDefault().post(new CommonEvent(108, dataBean.getId()));
                //默认取消自营模式
                EgglaDataUtils.setIsZY(false);
                onBackPressed();

            }
        });
    }

    //获取店铺列表数据
    private void getShopList(String city,Double lat, Double lng,String contant) {
        // Skips the request when ValidateUtil says the city is null. Longitude goes before
        // latitude, both sent as strings. The fixed arguments are passed through unchanged.
        if (!ValidateUtil.isNull(city)){
            ApiHomeActions.getShopList("",city ,contant,"" ,
                    lng + "", lat + "", "", "1", 1000+"", "", "","","", new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {

                            Gson gson = new Gson();
                            HomeRecommendShopBean bean =gson.fromJson(responseInfo.result,HomeRecommendShopBean.class);
                            // Only status 1 replaces the list and runs juli. Any other status
                            // leaves the shown shops as they are.
                            if (1==bean.getStatus()){
                                dataBeanList.clear();
                                dataBeanList.addAll(bean.getData());

                                //局部刷新
                                juli();
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            ToastUtil.showToast(mContext,e.getMessage());
                        }
                    });
        }
    }

    /**
     * Sets each shop's distance from the point stored under userSelectedLat and userSelectedLng,
     * rounded by changeDouble1. If either value is empty, it starts a one-shot high-accuracy fix
     * and the distances are filled in that fix's callback.
     */
    protected void juli() {
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");//用户选择位置lat
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");//用户选择位置lng


        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            //计算每个店铺的距离
            for (int i = 0; i < dataBeanList.size(); i++) {
                double shopLat = dataBeanList.get(i).getLat();
                double shopLng = dataBeanList.get(i).getLng();
                NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                // The stored strings must parse as doubles. parseDouble throws on anything else,
                // and nothing here catches it.
                NaviLatLng endLatLng = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                double length = DistributionUtils.getDistance(startLatLng, endLatLng);
                double roundedLength = DoubleUtil.changeDouble1(length);//保留一位小数
                dataBeanList.get(i).setLength(roundedLength);
            }
        } else {
            //用户选择位置为空的时候,需要定位一次,获取当前位置的经纬度
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Distances are written for every shop before the error code is checked.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        double shopLat = dataBeanList.get(i).getLat();
                        double shopLng = dataBeanList.get(i).getLng();
                        NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                        NaviLatLng endLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        double length = DistributionUtils.getDistance(startLatLng, endLatLng);
                        double roundedLength = DoubleUtil.changeDouble1(length);//保留一位小数
                        dataBeanList.get(i).setLength(roundedLength);
                    }
                    // A good fix sorts and shows the shops again on the lengths it has just set.
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        sortAndShow();
                    }
                }
            });
            mLocationClient.startLocation();

        }
        // Runs straight away in both branches. When no point is stored, it shows the shops with
        // whatever distances they already carry until the fix callback sorts again.
        sortAndShow();
    }

    /**
     * Sorts dataBeanList by distance, nearest first, and binds at most four shops to slvShoplist.
     */
    private void sortAndShow() {
        //按距离排序
        Collections.sort(dataBeanList, new Comparator<HomeRecommendShopBean.DataBean>() {
            @Override
            public int compare(HomeRecommendShopBean.DataBean o1, HomeRecommendShopBean.DataBean o2) {
                // The difference is scaled by 1000 and cut to an int. For lengths 1.2 and 3.5 that
                // gives -2300, so the 1.2 shop comes first. Differences under 0.001 become 0 and
                // count as equal.
                return (int) ((o1.getLength() - o2.getLength()) *1000)
                        ;
            }
        });

        List<HomeRecommendShopBean.DataBean> dataBeans = new ArrayList<>();
        if (dataBeanList!=null && dataBeanList.size()>0){
            // subList(0,4) is a view backed by dataBeanList, holding items 0 to 3.
            if (dataBeanList.size() >4){
                dataBeans = dataBeanList.subList(0,4);
            }else{
                dataBeans = dataBeanList;
            }
        }else{
            //提示:暂无附近的商户
            ToastUtils.showShort(R.string.nearby_no_datas);
        }


        // Binds only the shop name. A language other than cn uses the name parsed from
        // getShopNameLang, falling back to getShopName when ValidateUtil finds that parsed name
        // empty.
        slvShoplist.setDatas(this, R.layout.eggla_item_shoplist, dataBeans, new EgglaSimpleListView.CovertViewListener<HomeRecommendShopBean.DataBean>() {
            @Override
            public void covert(View view, HomeRecommendShopBean.DataBean data) {
                TextView egglaItemShoplistTvShopname = view.findViewById(R.id.eggla_item_shoplist_tv_shopname);
                String language = SharePreferenceMethodUtils.getSysSameLanguage();
                if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                    String nameLang = LanguageUtils.getGsonString(data.getShopNameLang());
                    if (ValidateUtil.isNotNull(nameLang)) {
                        egglaItemShoplistTvShopname.setText(nameLang);
                    } else {
                        egglaItemShoplistTvShopname.setText(data.getShopName());
                    }
                } else {
                    egglaItemShoplistTvShopname.setText(data.getShopName());
                }
            }
        });

    }


    @Override
    public void initData() {
        // MoreAddress and city() replace click listeners that initView set to this activity, so
        // these two calls must stay after initView.
        MoreAddress();
        //选择城市
        city();
        // Must exist before getShopList and setLocation, because juli and setLocation's fallback
        // read from it.
        sharePreferenceUtils=new SharePreferenceUtils(this);
        city = SharePreferenceMethodUtils.getUserSelectCity("");
        lat=SharePreferenceMethodUtils.getUserSelectedLat();
        lng=SharePreferenceMethodUtils.getUserSelectedLng();
        // The raw stored city is kept for the request, and only the shown text has its trailing 市
        // removed by removeLastShi.
        city=sysStringUtils.removeLastShi(city);
        tv_city.setText(city);
        try {
            // Empty or non-numeric stored coordinates make Double.valueOf throw. The catch
            // swallows it, and no shop list is requested from here.
            getShopList(city,Double.valueOf(lat), Double.valueOf(lng),"");
        }catch (Exception e){}
        //获取地址列表
        getUserAddressInfo();
        //定位
        setLocation(1);
        //地址列表适配器
        setAdapter();

    }

    //获取我当前所在的城市和位置
    private void setLocation(final int type) {
        myAMapLocation =((MyApplication)getApplication()).myAMapLocation;
        mLocationClient = ((MyApplication) getApplication()).mLocationClient;
        if (mLocationClient!=null){
            mLocationClient.startLocation();
        }
        //定位一次经纬度
        mLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location is ignored. A failed fix only shows a toast.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        city = aMapLocation.getCity();
                        city = sysCommon.convertSHI(city);
                        // When the fix has no city but a positive latitude, the city comes from
                        // reverse geocoding. Every other successful fix is handled below.
                        if (TextUtils.isEmpty(city) && aMapLocation.getLatitude()>0) {
                            //如果返回的city为空,那么通过逆地理编码获取城市
                            getAddressByLatLng(city, aMapLocation.getLatitude()+"", aMapLocation.getLongitude()+"");

                        } else {
                            province = aMapLocation.getProvince();
                            // The county field is filled from getCountry(), not from the district.
                            county = aMapLocation.getCountry();
                            district = aMapLocation.getDistrict();
                            latlng = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude(); //纬度 经度
                            // The label comes from the first non-empty value in this order: AOI
                            // name, POI name, road, trimmed full address, then a prompt string.
                            if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                                tv_location.setText(aMapLocation.getAoiName());
                            } else if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
                                tv_location.setText(aMapLocation.getPoiName());
                            }else if (!TextUtils.isEmpty(aMapLocation.getRoad())) {
                                tv_location.setText(aMapLocation.getRoad());
                            }else if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                                // Removes every occurrence of the province, city and district
                                // names. For example, "P1C1D1 Main Rd" with province P1, city C1
                                // and district D1 becomes " Main Rd".
                                String address=aMapLocation.getAddress();
                                if (address.contains(aMapLocation.getProvince())){
                                    address= address.replace(aMapLocation.getProvince(),"");
                                }
                                if (address.contains(aMapLocation.getCity())){
                                    address= address.replace(aMapLocation.getCity(),"");

                                }
                                if (address.contains(aMapLocation.getDistrict())){
                                    address= address.replace(aMapLocation.getDistrict(),"");

                                }
                                tv_location.setText(address);
                            } else {
                                tv_location.setText(com.eltalin.common.R.string.Please_choose_your_location);
                            }

                            province = aMapLocation.getProvince();
                            county = aMapLocation.getCountry();
                            district = aMapLocation.getDistrict();

                            //搜索附近地址
                            doSearchQuery(city, aMapLocation.getLatitude(), aMapLocation.getLongitude(),"");
                        }
                    } else {
                        ToastUtils.showShort(com.eltalin.common.R.string.Positioning_failed);

                    }

                }


            }
        });
        mLocationClient.startLocation();

        // Without a cached application fix, the nearby rows use the stored userLocationLat and
        // userLocationLng, while the shop list uses the lat and lng fields. Any exception from
        // these calls is swallowed.
        if (myAMapLocation!=null) {
            if (1==type){
                setLocationInfo(myAMapLocation);
            }
        }else{

            try {
                //赋值存储的经纬度
                //限制城市,精确搜索,地址位于当前经纬度范围5000以内
                doSearchQuery(city,JYMathDoubleUtils.str2Double(sharePreferenceUtils.getString("userLocationLat", "")),
                        JYMathDoubleUtils.str2Double(sharePreferenceUtils.getString("userLocationLng", "")),"");
                //附近的店铺
                getShopList(city, JYMathDoubleUtils.str2Double(lat),
                        JYMathDoubleUtils.str2Double(lng),"");
            } catch (Exception e) {}


        }



    }

    /**
    *@Description: 高德没有返回城市时,调用地理编码服务
    *@param: [city, lat, lng]
    */
    private void getAddressByLatLng(String city, final String lat, final String lng) {
        if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) { //获得经纬度的地址信息
                    // Without a result or an address, it only shows the failure toast, and the
                    // shared fields keep their old values.
                    if (null != result && null != result.getRegeocodeAddress()) {
                        result.getRegeocodeAddress().getCity();
                        String address = "";
                        //以下方法查询的逆地址只是作为位置参考，若想获取精准地址，请采用逐级补全地址(省、市、区、街道).
                        //取第一个兴趣点作为地址描述
                        if (result != null && result.getRegeocodeAddress() != null
                                && result.getRegeocodeAddress().getAois() != null
                                && result.getRegeocodeAddress().getAois().size() > 0) {
                            // The first AOI name is preferred as the label. The formatted address
                            // is used when there are no AOIs.
                            address = result.getRegeocodeAddress().getAois().get(0).getAoiName();
                        } else {
                            address = result.getRegeocodeAddress().getFormatAddress();
                        }
                        String address2 = address;
                        province = result.getRegeocodeAddress().getProvince();
                        county = result.getRegeocodeAddress().getCountry();
                        district = result.getRegeocodeAddress().getDistrict();
                        // Uses the same "lat,lng" string format as the location callback, so the
                        // current-location tap posts one format either way.
                        latlng = (lat + "" + "," + lng + "");
                        if (!TextUtils.isEmpty(address2)) {
                            tv_location.setText(address2);
                        } else {
                            tv_location.setText(com.eltalin.common.R.string.Please_choose_your_location);
                        }
                        //搜索附近的地址
                        doSearchQuery(city, JYMathDoubleUtils.str2Double(lat),
                                JYMathDoubleUtils.str2Double(lng),"");
                        //获取附近的店铺
                        getShopList(city,JYMathDoubleUtils.str2Double(lat),
                                JYMathDoubleUtils.str2Double(lng),"");

                    } else {
                        ToastUtils.showShort(com.eltalin.common.R.string.Positioning_failed);
                    }
                }
            });
            LatLonPoint lp = new LatLonPoint(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
            RegeocodeQuery query = new RegeocodeQuery(lp, 500f, GeocodeSearch.AMAP);
            // 异步查询
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    //地址适配器
    private void setAdapter() {
        addressListAdapter=new AddressListAdapter(mContext,beanList);
        listview.setAdapter(addressListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                et_search.setText(beanList.get(position).getAddress()+"");
                sharePreferenceUtils.putString("userSelectedAddress",beanList.get(position).getAddress());
                // For lat 36.5 and lng 117.2 this builds "36.5,117.2".
                String latlng = beanList.get(position).getLat() + "" + "," + beanList.get(position).getLng() + "";
                SharePreferenceMethodUtils.putUserSelectProvince(beanList.get(position).getProvince());
                SharePreferenceMethodUtils.putUserSelectCountry(beanList.get(position).getCounty());
                // The district preference is written from getCounty(), the same value as the
                // country preference on the line above.
                SharePreferenceMethodUtils.putUserSelectDistrict(beanList.get(position).getCounty());
                //直接用选择的收货地址更新首页
                EventBus.getDefault().post(new CommonEvent(13, beanList.get(position).getAddress(),latlng,beanList.get(position).getCity()));
                //发送省市区信息到MainActivity
                EventBus.getDefault().post(new AddressBean(beanList.get(position).getProvince(),beanList.get(position).getCity(),beanList.get(position).getCounty()));
                onBackPressed();

            }
        });
    }
    //搜索
    private void initSearchListener() {
        // 输入提示 2.输入结果提示
        if (et_search != null) {
            // Switches between the main content and the suggestion list as the text changes.
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int start, int before, int count) {
                    // Emptiness is checked on the raw text, but the query uses the trimmed text.
                    // Input of only spaces shows the suggestion list, and EearchTest then sends no
                    // request.
                    if (TextUtils.isEmpty(et_search.getText().toString())){
                        listview_city.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                    }else{
                        listview_city.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                        EearchTest(charSequence.toString().trim());
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

    }

    // 输入提示 2.输入结果提示
    private void EearchTest(String text) {
        // 输入提示 1.需要在哪个城市搜索，2.根据什么关键字
        if (!TextUtils.isEmpty(text)) {
            if (inputTipsListener == null) {
                initInputTipsListener();
            }

            if (StringUtils.isEmpty(text)) {
                return;
            } else {
                String cityStr = tv_city.getText().toString();
                if (ValidateUtil.isNull(cityStr)) {
                    cityStr = city;
                } else {
                    // convertSHI is applied to the shown city, and tipsQuery appends 市 again
                    // afterwards.
                    cityStr = sysCommon.convertSHI(cityStr);
                }

                tipsQuery(cityStr, text);
            }

        }

    }
    //输入结果回调
    private Inputtips.InputtipsListener inputTipsListener = null;
    //搜索地址后的信息
    private List<SiteBean> siteBeanList = new ArrayList<>();
    private SelectAddressPopAdapter selectAddressPopAdapter = null;
    // 输入提示 2.输入结果提示
    private void initInputTipsListener() {
        if (selectAddressPopAdapter == null) {
            selectAddressPopAdapter = new SelectAddressPopAdapter(this, siteBeanList);
            listview_city.setAdapter(selectAddressPopAdapter);
            listview_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if (  siteBeanList.get(position)==null ){

                    }
                    final SiteBean bean = siteBeanList.get(position);

                    // Suggestions that came back without a point have null coordinates, and
                    // tapping them does nothing.
                    if (bean == null || bean.getLat()==null || bean.getLng()==null) {
                        return;
                    }
                    // Reverse geocodes the tapped point to get its city, and fills the province
                    // and district when the suggestion lacks them.
                    final GeocodeSearch geocoderSearch = new GeocodeSearch(SelectAddressActivityV2.this);
                    geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }

                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                                ToastUtils.showShort(com.eltalin.common.R.string.Positioning_failed);
                                return;
                            }
                            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                            String cityName = regeocodeAddress.getCity();
                            if (!TextUtils.isEmpty(cityName))
                            {
                                //c不等于空，去掉市
                                int index = cityName.lastIndexOf("市");
                                // Strips only a final 市. For a 3-character name ending in 市,
                                // lastIndexOf gives 2, which equals length minus 1, so 2
                                // characters remain. A 市 elsewhere in the name is kept.
                                if (index - (cityName.length()-1) == 0){
                                    cityName = cityName.substring(0,cityName.length()-1);
                                }
                            }
                            else
                            {
                                // A result without a city falls back to the province, with a final
                                // 省 stripped by the same index test.
                                cityName = regeocodeAddress.getProvince();//如果为空则为直辖市取省，去掉省
                                if (!TextUtils.isEmpty(cityName)){
                                    int index = cityName.lastIndexOf("省");
                                    if (index - (cityName.length()-1) == 0){
                                    cityName = cityName.substring(0,cityName.length()-1);
                                }
                                }
                            }
                            bean.setCity(cityName);
                            //省份缺失时用逆地理编码结果补全
                            if (TextUtils.isEmpty(bean.getProvince())){
                                String province = regeocodeAddress.getProvince();
                                String trimmedProvince = sysCommon.convertSHENG(province);
                                bean.setProvince(trimmedProvince);
                            }
                            //区县缺失时用逆地理编码结果补全
                            if (TextUtils.isEmpty(bean.getCounty())){
                                String district = regeocodeAddress.getDistrict();
                                bean.setCounty(district);
                            }

                            // Saves the selected city, coordinates and name first, then the
                            // province, country, city and district preferences. Country and
                            // district both get the county value.
                            setUserSelectedAddress(bean.getLat()+"", bean.getLng()+"", cityName, bean.getName());
                            SharePreferenceMethodUtils.putUserSelectProvince(bean.getProvince());
                            SharePreferenceMethodUtils.putUserSelectCountry(bean.getCounty());
                            SharePreferenceMethodUtils.putUserSelectCity(bean.getCity());
                            SharePreferenceMethodUtils.putUserSelectDistrict(bean.getCounty());

                            // This activity is registered on EventBus, so key 14 also reaches its
                            // own onEventMainThread. That handler updates lat, lng and tv_city and
                            // runs the nearby and shop searches.
                            EventBus.getDefault().post(new CommonEvent(14, bean));
                            //发送省市区信息到MainActivity
                            EventBus.getDefault().post(new AddressBean(bean.getProvince(),bean.getCity(),bean.getCounty()));
                            //返回到home界面
                            if (isEgglaStyle()){
                                listview_city.setVisibility(View.GONE);
                                doSearchQuery(bean.getCity(), bean.getLat(),
                                        bean.getLng(),""); //搜索附近地址
                                getShopList(bean.getCity(),bean.getLat(),bean.getLng(),"");
                                ll_content.setVisibility(View.VISIBLE);
                                et_search.setText("");
                            }else{
                                onBackPressed();
                            }
                        }
                    });
                    LatLonPoint lp = new LatLonPoint(bean.getLat(), bean.getLng());
                    RegeocodeQuery query = new RegeocodeQuery(lp, 500f, GeocodeSearch.AMAP);
                    // 异步查询
                    geocoderSearch.getFromLocationAsyn(query);
                }
            });
        }
        //搜索地址
        inputTipsListener = new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                // Any other result code leaves the previous suggestions in place.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
                    if (siteBeanList != null && siteBeanList.size() > 0) {
                        siteBeanList.clear();
                    }
                    // The adapter is notified in both branches, so an empty result clears the list
                    // that was emptied above.
                    if(tipList!=null && tipList.size()>0){
                        for (int i = 0; i < tipList.size(); i++) {
                            SiteBean bean = new SiteBean();
                            bean.setName(tipList.get(i).getName());
                            // The suggestion's district is stored as its city. The reverse-geocode
                            // step replaces it when the suggestion is tapped.
                            bean.setCity(tipList.get(i).getDistrict());
                            if (tipList.get(i).getPoint() != null) {
                                bean.setLat(tipList.get(i).getPoint().getLatitude());
                                bean.setLng(tipList.get(i).getPoint().getLongitude());
                            }
                            bean.setAdress(tipList.get(i).getAddress());
                            siteBeanList.add(bean);
                        }
                        selectAddressPopAdapter.notifyDataSetChanged();
                    }else {
                        selectAddressPopAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }
    //请求查询
    private void tipsQuery(String city, String text) {
        // Appends 市 to the city, so "X" becomes "X市", and setCityLimit keeps suggestions inside
        // that city.
        InputtipsQuery inputquery = new InputtipsQuery(text, city + "市");
        inputquery.setCityLimit(true);// 限制在当前城市
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(inputTipsListener);
        inputTips.requestInputtipsAsyn();
    }

    //设置用户选择地址
    private void setUserSelectedAddress(String lat, String lng, String city, String address) {
        SharePreferenceMethodUtils.putUserSelectCity(city);
        SharePreferenceMethodUtils.putUserSelectedLat(lat);
        SharePreferenceMethodUtils.putUserSelectedLng(lng);
        SharePreferenceMethodUtils.putUserSelectedAddress(address);
    }
    //获取用户地址信息
    private void getUserAddressInfo() {
        String token = SharePreferenceMethodUtils.getAccessToken();
        if (TextUtils.isEmpty(token)){
            return;
        }
        ApiMineActions.getUserAddressList( new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                DebugUtils.print("获取用户所有的收货地址"+responseInfo.result.toString());
                Gson gson = new Gson();
                AddressListBean bean=gson.fromJson(responseInfo.result,AddressListBean.class);
                // Status 1 with data shows the section, replaces beanList and stores a default
                // address. Status 1 with no data changes nothing, and the stored default is left
                // as it was.
                if (1==bean.getStatus()){
                    if (bean.getData() !=null && bean.getData().size()>0){
                        if (bean.getData() !=null && bean.getData().size()>0) {
                            ll_shipping_address.setVisibility(View.VISIBLE);//收货地址显示
                            beanList.clear();
                            beanList.addAll(bean.getData());
                            addressListAdapter.notifyDataSetChanged();
                            setUserDefaultAddress(bean.getData());
                        }else {
                            ll_shipping_address.setVisibility(View.GONE);//收货地址隐藏
                        }
                    }
                }else {
                    ToastUtil.showToast(SelectAddressActivityV2.this,bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(R.string.get_user_addresslist_filed);

            }
        });
    }
    /**
     * Stores the first entry with isDefault equal to 1 as the user's default delivery address. If
     * none qualifies, entry 0 is used when it is not null. A null or empty list clears all eight
     * default preferences, but the shown caller passes only non-empty lists.
     */
    private void setUserDefaultAddress(List<AddressListBean.DataBean> dataBeanList) {
        if (dataBeanList!=null && dataBeanList.size()>0){
            boolean hasDefaultAddress = false;
            for (int i=0;i<dataBeanList.size();i++){
                if (dataBeanList.get(i) == null) {
                    continue;
                }
                // Equivalent to isDefault == 1. For example, a value of 0 gives 1, and the entry
                // is skipped.
                if (1 - dataBeanList.get(i).getIsDefault() ==0){
                    //获取用户默认地址
                    SharePreferenceMethodUtils.putShareUserDefaultAddress(dataBeanList.get(i).getAddress());
                    // address2 and address3 are joined with no separator, so "Bldg 3" and "Room 2"
                    // become "Bldg 3Room 2".
                    SharePreferenceMethodUtils.putShareUserDefaultAddress2(dataBeanList.get(i).getAddress2()+""+dataBeanList.get(i).getAddress3());
                    SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID(dataBeanList.get(i).getAgentId()+"");
                    String lng =dataBeanList.get(i).getLng()+"";
                    String lat =dataBeanList.get(i).getLat()+"";
                    SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                    SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(dataBeanList.get(i).getId()+"");
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(dataBeanList.get(i).getBuyer());
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(dataBeanList.get(i).getTelephone());
                    hasDefaultAddress = true;
                    break;
                }
            }

            if (!hasDefaultAddress && dataBeanList.get(0) != null){

                //没有默认地址时取第一个地址
                SharePreferenceMethodUtils.putShareUserDefaultAddress(dataBeanList.get(0).getAddress());
                SharePreferenceMethodUtils.putShareUserDefaultAddress2(dataBeanList.get(0).getAddress2()+""+dataBeanList.get(0).getAddress3());
                SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID(dataBeanList.get(0).getAgentId()+"");
                String lng =dataBeanList.get(0).getLng()+"";
                String lat =dataBeanList.get(0).getLat()+"";
                SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(dataBeanList.get(0).getId()+"");
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(dataBeanList.get(0).getBuyer());
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(dataBeanList.get(0).getTelephone());
            }
        }else{
            //清空用户默认地址
            SharePreferenceMethodUtils.putShareUserDefaultAddress("");
            SharePreferenceMethodUtils.putShareUserDefaultAddress2("");
            SharePreferenceMethodUtils.putShareUserDefaultLNG("");
            SharePreferenceMethodUtils.putShareUserDefaultLAT("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID("");
        }
    }
    //接收事件
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 12:
                tv_city.setText(event.getValue());
                break;
            case 14://获取选择的地址
                // The local city hides the city field, so this case changes lat, lng, province and
                // county but not the city field. The searches get the raw city, and tv_city gets
                // the city with its trailing 市 removed.
                SiteBean siteBean = (SiteBean) event.getObj();
                if (siteBean != null) {
                    lat = siteBean.getLat() + "";
                    lng = siteBean.getLng() + "";
                    province = siteBean.getProvince();
                    county = siteBean.getCounty();
                    String city = siteBean.getCity();
                    doSearchQuery(city, siteBean.getLat(),
                            siteBean.getLng(),""); //搜索附近地址
                    getShopList(city,siteBean.getLat(),siteBean.getLng(),"");
                    city=sysStringUtils.removeLastShi(city);
                    tv_city.setText(city);
                }
                break;
            case 43://关闭此页面
                finish();
                break;
            case 29:
                finish();
                break;
            case 45://启动了城市列表界面,然后选择了城市
                // The event carries only a city name, so the nearby search is sent with 0,0 as its
                // centre.
                String city = event.getValue();
                if (!TextUtils.isEmpty(city)) {
                    city = sysCommon.convertSHI(city);
                }
                tv_city.setText(city);
                doSearchQuery(city, 0.0, 0.0,"");
                break;

        }
    }

    /**
    *@Description: 把定位到的城市,存住,定位成功后,再赋值给city
    *@param: [aMapLocation]
    */
    private void setLocationInfo(AMapLocation aMapLocation) {
        //获取地址
        String cityName = aMapLocation.getCity();
        // 城市为空时，是直辖市，取省，设置为直辖市
        if (!TextUtils.isEmpty(cityName))
        {
            //c不等于空，去掉市
            cityName = sysCommon.convertSHI(cityName);
        }
        else
        {
            cityName = aMapLocation.getProvince();//如果为空则为直辖市取省，去掉省
            if (!TextUtils.isEmpty(cityName))
            {
                cityName = sysCommon.convertSHENG(cityName);
            }
        }
        //首页-改版  设置默认收货地址-经纬度信息
        city = cityName;
        setDefaultAddress(aMapLocation, cityName);
    }

    /**
     * Writes the stored location city, coordinates and AOI name, and puts the fix's district into
     * the selected-district preference.
     */
    private void setDefaultAddress(AMapLocation aMapLocation, String cityName) {
        SharePreferenceMethodUtils.putUserLocationCity(cityName);
        SharePreferenceMethodUtils.putUserLocationLat(aMapLocation.getLatitude()+"");
        SharePreferenceMethodUtils.putUserLocationLng(aMapLocation.getLongitude()+"");
        SharePreferenceMethodUtils.putUserLocationAddress(aMapLocation.getAoiName());
        SharePreferenceMethodUtils.putUserSelectDistrict(aMapLocation.getDistrict());
    }

    //根据关键字搜索地址
    private void doSearchQuery(String city, Double latitude, Double longitude,String content) {
        //构造检索查询条件： 第一个参数内表示查询的关键字，第二个参数表示查询的类型，第三个参数表示查询的城市。
        PoiSearch.Query query = new PoiSearch.Query(content, "", city);
        //每页多少条结果
        query.setPageSize(4);
        //第几页
        query.setPageNum(1);
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        if (latLonPoint != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rcode) {
                    if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                        if (poiResult != null && poiResult.getQuery() != null) {
                            // Compares the result's query with the one built by this call. A
                            // result for any other query is ignored.
                            if (poiResult.getQuery().equals(query)) {
                                List<PoiItem> poiItems = poiResult.getPois();
                                if (poiItems != null && poiItems.size() > 0) {
                                    try {
                                        // The first result also fills the current-location label
                                        // when that label is still empty.
                                        if (poiItems.get(0) != null) {
                                            latlng1 = poiItems.get(0).getLatLonPoint() + "";
                                            province1 = poiItems.get(0).getProvinceName();
                                            city1 = poiItems.get(0).getCityName();
                                            county1 = poiItems.get(0).getAdName();
                                            tv_location_one.setText(poiItems.get(0).getTitle());
                                            if (StringUtils.isEmpty(tv_location.getText().toString())){
                                                if (!TextUtils.isEmpty(tv_location_one.getText().toString())) {
                                                    tv_location.setText(tv_location_one.getText().toString());
                                                }else{
                                                    tv_location.setText(R.string.located_failed);
                                                }
                                            }
                                        }
                                        // With fewer than three results, get throws at the first
                                        // missing index. The empty catch stops there, and the
                                        // later rows keep their old text and slots.
                                        if (poiItems.get(1) != null) {
                                            latlng2 = poiItems.get(1).getLatLonPoint() + "";
                                            city2 = poiItems.get(1).getCityName();
                                            province2 = poiItems.get(1).getProvinceName();
                                            county2 = poiItems.get(1).getAdName();
                                            tv_location_two.setText(poiItems.get(1).getTitle());
                                        }
                                        if (poiItems.get(2) != null) {
                                            latlng3 = poiItems.get(2).getLatLonPoint() + "";
                                            province3 = poiItems.get(2).getProvinceName();
                                            city3 = poiItems.get(2).getCityName();
                                            county3 = poiItems.get(2).getAdName();
                                            tv_location_three.setText(poiItems.get(2).getTitle());
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }else{
                            // Shown when the result or its query is null. A non-success result
                            // code shows nothing.
                            ToastUtils.showShort(R.string.nearby_no_datas);
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            //搜索半径5000m,按距离排序
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Replaces the this-listeners that initView set on ll_more_address and tv_location, which is
     * why onClick has no case for them.
     */
    private void MoreAddress() {
        //更多地址
        ll_more_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map picker with the stored selected city, a fixed city name as the
                // fallback, and the lat and lng fields.
                String city= SharePreferenceMethodUtils.getUserSelectCity("济南");
                CitySelectUtils.gotoMapAddress(SelectAddressActivityV2.this, city, "1", lat, lng, null);
            }
        });

        //我当前的位置
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the shared fields from the last location or reverse-geocode callback.
                // latlng is set only there, so a label taken from the first POI result is posted
                // with whatever latlng held before.
                if (!StringUtils.isEmpty(tv_location.getText().toString())) {
                    sharePreferenceUtils.putString("userSelectedAddress", tv_location.getText().toString());
                    SharePreferenceMethodUtils.putUserSelectCity(city);
                    SharePreferenceMethodUtils.putUserSelectProvince(province);
                    SharePreferenceMethodUtils.putUserSelectCountry(county);
                    SharePreferenceMethodUtils.putUserSelectDistrict(district);
                    //直接用选择的地址更新首页
                    EventBus.getDefault().post(new CommonEvent(13, tv_location.getText().toString(),latlng,city));
                    //发送省市区信息到MainActivity
                    EventBus.getDefault().post(new AddressBean(province,city,district));

                    //返回到home界面
                    onBackPressed();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_anew_location://重新定位
                // Passing 0 makes setLocation skip the application's cached fix and rely on the
                // new one-shot fix.
                setLocation(0);
                break;
            case R.id.ll_location_one:
                // An empty row, such as one never filled by doSearchQuery, ignores taps.
                if (!StringUtils.isEmpty(tv_location_one.getText().toString())) {
                    SharePreferenceMethodUtils.putUserSelectedAddress(tv_location_one.getText().toString());
                    SharePreferenceMethodUtils.putUserSelectProvince(province1);
                    SharePreferenceMethodUtils.putUserSelectCountry(county1);
                    // The district preference takes county1, which comes from the POI's getAdName.
                    // The other two rows do the same with their own slot.
                    SharePreferenceMethodUtils.putUserSelectDistrict(county1);
                    //直接用选择的地址更新首页
                    EventBus.getDefault().post(new CommonEvent(13, tv_location_one.getText().toString(),latlng1,city1));
                    //发送省市区信息到MainActivity
                    EventBus.getDefault().post(new AddressBean(province1,city1,county1));
                    //返回到home界面
                    onBackPressed();

                }

                break;
            case R.id.ll_location_two:
                if (!StringUtils.isEmpty(tv_location_two.getText().toString())) {
                    //保存用户选择的地址
                    SharePreferenceMethodUtils.putUserSelectedAddress(tv_location_two.getText().toString());
                    SharePreferenceMethodUtils.putUserSelectProvince(province2);
                    SharePreferenceMethodUtils.putUserSelectCountry(county2);
                    SharePreferenceMethodUtils.putUserSelectDistrict(county2);

                    //直接用选择的地址更新首页
                    EventBus.getDefault().post(new CommonEvent(13, tv_location_two.getText().toString(),latlng2,city2));
                    //发送省市区信息到MainActivity
                    EventBus.getDefault().post(new AddressBean(province2,city2,county2));
                    //返回到home界面
                    onBackPressed();

                }

                break;
            case R.id.ll_location_three:
                if (!StringUtils.isEmpty(tv_location_three.getText().toString())) {
                    SharePreferenceMethodUtils.putUserSelectedAddress(tv_location_three.getText().toString());
                    SharePreferenceMethodUtils.putUserSelectProvince(province3);
                    SharePreferenceMethodUtils.putUserSelectCountry(county3);
                    SharePreferenceMethodUtils.putUserSelectDistrict(county3);
                    //直接用选择的地址更新首页
                    EventBus.getDefault().post(new CommonEvent(13, tv_location_three.getText().toString(),latlng3,city3));
                    //发送省市区信息到MainActivity
                    EventBus.getDefault().post(new AddressBean(province3,city3,county3));

                    //返回到home界面
                    onBackPressed();
                }
                break;
            case R.id.tv_main_right: //增加新地址
                String token = SharePreferenceMethodUtils.getAccessToken();
                // Without a token, the user goes to login instead of the add-address form. The
                // form class depends on isEgglaStyle, and it gets the extra type 2.
                if (TextUtils.isEmpty(token)){
                   //去登录页
                    LoginUtils.gotoLogin(this);
                }else{
                    Intent intent = new Intent(this, isEgglaStyle()?EgglaAddAddressActivity.class:AddAddressActivityV2.class);
                    intent.putExtra("type",2);
                    startActivity(intent);
                }
                break;
        }
    }

    //选择城市
    private void city() {
        // Replaces the this-listener that initView set on tv_city. When the international flag is
        // "1", it opens the H5 map and skips the city list.
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
                    WebViewUtils.openH5Map(mContext, "1");
                    return;
                }
                CitySelectUtils.gotoCityList(mContext, "home");
            }
        });
    }

    /**
     * Null-safe check that is true only for the exact string "1".
     */
    private boolean isEgglaStyle(){
        return !TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so EventBus stops delivering events to this
        // finished screen.
        EventBus.getDefault().unregister(this);
    }


}
