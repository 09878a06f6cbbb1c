/*
 * Lets the user choose a delivery location from nearby schools and saved addresses, extending
 * SelectAddressActivity with its own data calls. doSearchQuery asks the server for schools in the
 * current province, city and county, collects them in dataBeanList and shows up to three of them
 * in quick-pick slots. The More Address row, the search box and setSearch all pass that collected
 * list and a city to MoreAddressActivity. Tapping a saved address stores it, broadcasts it over
 * EventBus and closes the screen. setDefaultAddress keeps the last located position in
 * preferences.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.home.SelectAddressActivity;
import com.eltalin.baidushenghuo.adapter.AddressListAdapter;
import com.eltalin.baidushenghuo.api.ApiYunSongOrderActions;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.SchoolBean;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectAdress extends SelectAddressActivity {
    /**
     * Schools gathered by doSearchQuery. The whole list is passed to MoreAddressActivity as a
     * Serializable extra, which works because it is an ArrayList.
     */
    private List<SchoolBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * City from the last doSearchQuery call, used by setSearch.
     */
    private String currentCity;

    @Override
    protected void setAdapter() {
        // Rows come from the inherited beanList, not from the school list above.
        addressListAdapter = new AddressListAdapter(mContext, beanList);
        listview.setAdapter(addressListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Saves the address, then posts event 13 carrying the address, the row's agent id
                // as a string, and the city; the id travels in the slot named latlng.
                // onBackPressed runs last, so the event is posted before the screen closes.
                sharePreferenceUtils.putString("userSelectedAddress", beanList.get(position).getAddress());
                String latlng = beanList.get(position).getAgentId() + "";
                EventBus.getDefault().post(new CommonEvent(13, beanList.get(position).getAddress(), latlng, beanList.get(position).getCity()));
                onBackPressed();
            }
        });
    }

    protected void setSearch() {
        Intent intent = new Intent(SelectAdress.this, MoreAddressActivity.class);
        // Unlike the click handlers in MoreAddress, this takes the city from currentCity, set by
        // the last query, rather than from the tv_city label.
        intent.putExtra("dataBeanList", (Serializable) dataBeanList);
        intent.putExtra("city", currentCity);
        intent.putExtra("type", "selectAddress");
        startActivity(intent);
    }

    @Override
    protected void doSearchQuery(String city, Double lat, Double lng, String content) {
        currentCity = city;
        // Only city comes from the arguments; province and county are inherited fields.
        ApiYunSongOrderActions.getSchoolList(province, city, county, content, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                Gson gson = new Gson();
                SchoolBean bean = gson.fromJson(responseInfo.result, SchoolBean.class);
                if (1 == bean.getStatus()) {
                    // Results are appended without clearing, so schools from earlier queries stay
                    // in the list passed to MoreAddressActivity.
                    dataBeanList.addAll(bean.getData());
                    // Fills the three quick-pick slots from the first results. Each slot gets the
                    // school name on screen, plus its id and city as strings in latlngN and cityN.
                    // With two results, for example, slots one and two are filled, and slot
                    // three's text, latlng3 and city3 are set to empty strings. With one result,
                    // slots two and three are blanked the same way.
                    if (bean.getData().size() >= 3) {
                        tv_location_one.setText(bean.getData().get(0).getName());
                        tv_location_two.setText(bean.getData().get(1).getName());
                        tv_location_three.setText(bean.getData().get(2).getName());
                        latlng1 = bean.getData().get(0).getId() + "";
                        city1 = bean.getData().get(0).getCity() + "";
                        latlng2 = bean.getData().get(1).getId() + "";
                        city2 = bean.getData().get(1).getCity() + "";
                        latlng3 = bean.getData().get(2).getId() + "";
                        city3 = bean.getData().get(2).getCity() + "";
                    } else if (bean.getData().size() >= 2) {
                        tv_location_one.setText(bean.getData().get(0).getName());
                        tv_location_two.setText(bean.getData().get(1).getName());
                        tv_location_three.setText("");
                        latlng3 = "";
                        city3 = "";
                        latlng1 = bean.getData().get(0).getId() + "";
                        city1 = bean.getData().get(0).getCity() + "";
                        latlng2 = bean.getData().get(1).getId() + "";
                        city2 = bean.getData().get(1).getCity() + "";
                    } else if (bean.getData().size() > 0) {
                        latlng1 = bean.getData().get(0).getId() + "";
                        city1 = bean.getData().get(0).getCity() + "";
                        tv_location_three.setText("");
                        tv_location_two.setText("");
                        latlng2 = "";
                        city2 = "";
                        latlng3 = "";
                        city3 = "";
                        tv_location_one.setText(bean.getData().get(0).getName());
                    } else {
                        // No schools: shows 附近无数据 (nothing nearby) and blanks all three slot
                        // labels.
                        ToastUtil.showToast(SelectAdress.this, "附近无数据");
                        tv_location_one.setText("");
                        tv_location_two.setText("");
                        tv_location_three.setText("");
                    }
                } else {
                    // A status other than 1 shows the server's error text and leaves the list and
                    // slots unchanged.
                    ToastUtil.showToast(SelectAdress.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network failures show the exception message in the toast.
                ToastUtil.showToast(SelectAdress.this, e.getMessage());
            }
        });
    }

    @Override
    protected void EearchTest(String text) {
    }

    @Override
    protected void MoreAddress() {
        // Both the More Address row and the search box open MoreAddressActivity with the collected
        // schools, reading the city from the tv_city label at the moment of the tap.
        ll_more_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectAdress.this, MoreAddressActivity.class);
                intent.putExtra("dataBeanList", (Serializable) dataBeanList);
                intent.putExtra("city", tv_city.getText() + "");
                intent.putExtra("type", "selectAddress");
                startActivity(intent);
            }
        });
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectAdress.this, MoreAddressActivity.class);
                intent.putExtra("dataBeanList", (Serializable) dataBeanList);
                intent.putExtra("city", tv_city.getText() + "");
                intent.putExtra("type", "selectAddress");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void city() {
        //选择城市
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the city list with type yunsongcity. Nothing comes back through this
                // intent, since startActivity is used rather than startActivityForResult.
                Intent intent = new Intent(mContext, CityListActivity.class);
                intent.putExtra("type", "yunsongcity");
                startActivity(intent);
            }
        });
    }

    /**
     * Coordinates are stored as decimal strings built by concatenation; a latitude of 31.2, for
     * example, becomes "31.2", so readers must parse them back into numbers.
     */
    @Override
    protected void setDefaultAddress(AMapLocation aMapLocation, String city) {
        //保存定位坐标和城市
        sharePreferenceUtils.putString("userLocationLat", aMapLocation.getLatitude() + "");
        sharePreferenceUtils.putString("userLocationLng", aMapLocation.getLongitude() + "");
        sharePreferenceUtils.putString("userLocationCity", city);
    }
}
