/*
 * Lets the user pick a school from a server list filtered by city and search text, then hands the
 * choice on according to the "type" extra. initData reads the intent extras, runs the first query
 * and binds dataBeanList to the adapter. doSearchQuery refills that same list on success, so
 * positions in the click handler always match the rows shown. The city can later change through an
 * EventBus event with key 12, which reruns the query. Registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.MoreSchoolAdapter;
import com.eltalin.baidushenghuo.api.ApiYunSongOrderActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.bean.SchoolBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MoreAddressActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_main_title;
    private TextView tv_back;
    private TextView tv_search;
    private TextView tv_city;
    private EditText et_search;
    private ListView lv_school;
    /**
     * Intent extra that decides what a row click does: "selectAddress", "addAddress" or
     * "citylist"; any other value makes a click only go back.
     */
    private String type;
    private MoreSchoolAdapter adapter;
    /**
     * Shared with the adapter; it is cleared and refilled in place, never replaced, so the adapter
     * keeps seeing the same list object.
     */
    private List<SchoolBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * province and county are not assigned in this class, so they are passed to getSchoolList as
     * they stand; only city and the search text change between queries.
     */
    private String province;
    private String city;
    private String county;
    protected SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_address);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registering here lets onEventMainThread receive city changes; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    public void initView() {

        sharePreferenceUtils = new SharePreferenceUtils(this);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_main_title = (TextView)findViewById(R.id.tv_main_title);
        tv_city = (TextView)findViewById(R.id.tv_city);
        et_search = (EditText)findViewById(R.id.et_search);
        lv_school = (ListView)findViewById(R.id.lv_school);

        tv_main_title.setText("选择学校");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    @Override
    public void initData() {

        city = getIntent().getStringExtra("city");
        type = getIntent().getStringExtra("type");
        // A search term passed by the caller is put in the box before the first query, so that
        // query is already filtered by it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("search"))) {
            et_search.setText(getIntent().getStringExtra("search") + "");
        }
        doSearchQuery();
        tv_city.setText(city);

        adapter = new MoreSchoolAdapter(mContext, dataBeanList);
        lv_school.setAdapter(adapter);

        //点击跳转新页面
        lv_school.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // onBackPressed does not stop this method, so the event posts and preference
                // writes below still run after it.
                onBackPressed();
                //选择地址跳转页面
                if ("selectAddress".equals(type)) {

                    // Sends the chosen school's name and its id as text under key 43; the id
                    // becomes a string by concatenation, e.g. 7 becomes "7".
                    EventBus.getDefault().post(
                            new CommonEvent(43,
                                    dataBeanList.get(position).getName(),
                                    dataBeanList.get(position).getId() + ""));
                }
                //添加地址跳转页面
                if ("addAddress".equals(type)) {

                    EventBus.getDefault().post(
                            new CommonEvent(48,
                                    dataBeanList.get(position).getName(),
                                    dataBeanList.get(position).getId() + ""));
                }
                //首页地址跳转
                if ("citylist".equals(type)) {

                    // The same school name is stored under both the location key and the
                    // selected-address key, and its id as text, before MainActivity is opened.
                    sharePreferenceUtils.putString("userLocationAddress",dataBeanList.get(position).getName());
                    sharePreferenceUtils.putString("userSelectedAddress",dataBeanList.get(position).getName());
                    sharePreferenceUtils.putString("userSelectedschoolId",dataBeanList.get(position).getId()+"");

                    Intent intent =new Intent(MoreAddressActivity.this,MainActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    //根据地址选择学校
    protected void doSearchQuery() {

        // Trimmed, so a box holding only spaces is sent as an empty name.
        String name = et_search.getText().toString().trim();
        ApiYunSongOrderActions.getSchoolList(province,city,county,name,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                System.out.print(responseInfo.result);
                Gson gson = new Gson();
                SchoolBean bean = gson.fromJson(responseInfo.result, SchoolBean.class);

                // Only status 1 changes the rows, and the list is cleared before adding so
                // repeated searches don't pile up. Any other status shows the server's error text
                // and keeps the old rows.
                if (1 == bean.getStatus()) {

                    dataBeanList.clear();
                    dataBeanList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {

                    ToastUtil.showToast(MoreAddressActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                // A network failure leaves the current rows untouched.
                ToastUtil.showToast(MoreAddressActivity.this,"网络连接错误，请稍后再试。");
            }
        });
    }

    /**
     * EventBus calls this on the main thread, so updating tv_city here is allowed; only key 12 is
     * acted on.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {

            case 12:

                city = event.getValue();
                // Strips 市 only when it is the last character: for "北京市" lastIndexOf gives 2 and
                // length - 1 is 2, so the difference is 0 and the city becomes "北京". A 市
                // elsewhere, or none at all (-1), gives a non-zero difference and the name is
                // kept. The isEmpty check matters because an empty string would give -1 - (-1) = 0
                // and substring(0, -1) would throw.
                if (!TextUtils.isEmpty(city) && (city.lastIndexOf("市") - (city.length() - 1)) == 0) {
                    city = city.substring(0, city.length() - 1);
                }
                doSearchQuery();
                tv_city.setText(city);

                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_city:
                //跳转定位选择城市
                Intent cityListIntent = new Intent(this, CityListActivity.class);
                // The city list is opened with type "school" and no result is read back here, so a
                // new city reaches this screen only through an event with key 12.
                cityListIntent.putExtra("type","school");
                startActivity(cityListIntent);
                break;
            case R.id.tv_search:
                doSearchQuery();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
