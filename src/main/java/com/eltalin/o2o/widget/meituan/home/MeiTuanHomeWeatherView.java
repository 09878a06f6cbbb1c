/*
 * Shows the selected city and the current weather on the home screen, and opens the address picker
 * when tapped. The constructor registers with the default EventBus, inflates the layout, binds the
 * views, wires the click and requests the weather. CommonEvent keys 12, 13 and 14 then update the
 * city label and request the weather again. Each request reads province, city, district and
 * coordinates from SharePreferenceMethodUtils, so events change only the label and the city field.
 * Bus registration follows the attach state: it is dropped on detach and restored on attach.
 */
package com.eltalin.o2o.widget.meituan.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.o2o.activity.common.SelectAddressActivityV2;
import com.eltalin.o2o.bean.WeatherBean;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class MeiTuanHomeWeatherView extends FrameLayout implements EgglaViewRefreshListener, View.OnClickListener {
    private TextView meituanViewHomeWeatherTvCity;
    private TextView meituanViewHomeWeatherTvWeather;
    private LinearLayout meituanViewHomeWeatherLlContainer;

    /**
     * Written by the key 12 and key 13 events. getWeather declares its own local city taken from
     * preferences and does not read this field.
     */
    private String city = "";

    public MeiTuanHomeWeatherView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view registers here at construction. The isRegistered guard in onAttachedToWindow
        // keeps the first attach from registering it a second time.
        EventBus.getDefault().register(this);
        View.inflate(context, R.layout.meituan_view_home_weather, this);
        initView();
        initListener();
        getWeather();
    }

    public MeiTuanHomeWeatherView(@NonNull Context context) {
        this(context,null);
    }

    public MeiTuanHomeWeatherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregister on detach so the bus no longer holds this view; onAttachedToWindow registers
        // it again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * The greenrobot onEventMainThread naming makes delivery happen on the main thread, so the
     * TextViews can be updated here directly. Keys other than 12, 13 and 14 are ignored.
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        switch (commonEvent.getKey()) {
            case 12:
                //地址被选择了
                city = commonEvent.getValue();
                // A null or empty city shows the prompt string in place of a name, and the weather
                // is still requested.
                if (ValidateUtil.isNotNull(city)) {
                    meituanViewHomeWeatherTvCity.setText(city);
                } else {
                    meituanViewHomeWeatherTvCity.setText(com.eltalin.common.R.string.Please_choose_where_you_are);
                }
                getWeather();
                break;
            case 13:
                // Key 13 shows value as the label but stores otherValue in city, so the label and
                // the field can differ.
                meituanViewHomeWeatherTvCity.setText(commonEvent.getValue());
                //选择了区
                city = commonEvent.getOtherValue();
                getWeather();
                break;

            case 14:
                // location result
                try {
                    // Any exception from the cast or the logging is caught below and leaves the
                    // label unchanged.
                    SiteBean currentSiteBean = (SiteBean) commonEvent.getObj();
                    LogUtils.eTag("定位测试",currentSiteBean.toString());
                    if (currentSiteBean != null) {
                        this.meituanViewHomeWeatherTvCity.setText(currentSiteBean.getCity());
                        getWeather();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    private void getWeather() {
        String province = SharePreferenceMethodUtils.getUserSelectProvince();
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        String country = SharePreferenceMethodUtils.getUserSelectDistrict();
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        ApiMineActions.getWeather(province, city, country, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("天气", responseInfo.result);
                WeatherBean bean = null;
                try {
                    bean = new Gson().fromJson(responseInfo.result, WeatherBean.class);
                    // A null status is skipped, and a status other than 1 leaves the previous
                    // weather text in place.
                    if (bean != null && bean.getStatus() != null) {
                        if (1 == bean.getStatus()) {
                            // If cond is "Sunny" and tmp is "25", the text becomes "Sunny 25℃".
                            // With only tmp it becomes "25℃", and with neither the label is
                            // cleared to an empty string.
                            String weatherStr ="";
                            if(ValidateUtil.isNotNull(bean.getInfo().getNow().getCond())){
                                weatherStr+=bean.getInfo().getNow().getCond()+" ";
                            }
                            if(ValidateUtil.isNotNull(bean.getInfo().getNow().getTmp())){
                                weatherStr+=bean.getInfo().getNow().getTmp()+"℃";
                            }
                            meituanViewHomeWeatherTvWeather.setText(weatherStr);
                        }
                    }
                } catch (Exception e) {

                }
            }

            // A failed request leaves the last weather text on screen.
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    private void initListener() {
        // Only the container is clickable, and onClick handles just its id.
        meituanViewHomeWeatherLlContainer.setOnClickListener(this);
    }

    private void initView() {
        meituanViewHomeWeatherTvCity = (TextView) findViewById(R.id.meituan_view_home_weather_tv_city);
        meituanViewHomeWeatherTvWeather = (TextView) findViewById(R.id.meituan_view_home_weather_tv_weather);
        meituanViewHomeWeatherLlContainer = (LinearLayout) findViewById(R.id.meituan_view_home_weather_ll_container);
    }

    /**
     * Refresh does nothing here. The weather updates only at construction and on the key 12, 13
     * and 14 events.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.meituan_view_home_weather_ll_container:
                // The picker starts with no extras. This view reads nothing back from it directly,
                // and the label changes only through the events handled above.
                getContext().startActivity(new Intent(getContext(), SelectAddressActivityV2.class));
                break;
        }
    }
}
