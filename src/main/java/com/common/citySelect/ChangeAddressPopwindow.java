/*
 * Bottom PopupWindow with three WheelViews for province, city and county, each filled from
 * ApiHomeActions.getRegionList. The chosen names live in three fields: setAddress seeds them, a
 * wheel's endSelect changes its own field and resets the ones below, and confirm hands the current
 * fields to the listener. Loading cascades downward: setAddress loads provinces and then cities,
 * loadCities then loads counties, so a change reloads only the levels beneath it. Each load clears
 * its list at once and fills it when the answer arrives, dropping answers for a province or city
 * that is no longer selected.
 */
package com.common.citySelect;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.common.wheel.WheelView;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.MerchantsRegionBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melladex.yunsong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom pop-up with three wheels to choose province, city and county. The names come from the
 * server's region list (all provinces; the cities of a province; the counties of a city); the
 * county wheel starts with "不限" (no county). Confirm hands the three names to the listener.
 */
public class ChangeAddressPopwindow extends PopupWindow {

    /**
     * Receives the three chosen names when confirm is pressed.
     */
    public interface OnAddressCListener {
        void onClick(String province, String city, String area);
    }

    /**
     * First county entry and the county value whenever no county is chosen; it is never requested
     * from the server.
     */
    private static final String NO_COUNTY = "不限";

    private final WheelView wvProvince;
    private final WheelView wvCity;
    private final WheelView wvCounty;
    /**
     * Reused by every load and handed to the wheels; load compares these references to tell which
     * level it is filling.
     */
    private final ArrayList<String> provinces = new ArrayList<>();
    private final ArrayList<String> cities = new ArrayList<>();
    private final ArrayList<String> counties = new ArrayList<>();
    /**
     * Current choices, updated when a wheel stops; confirm sends these fields.
     */
    private String province;
    private String city;
    private String county;
    private OnAddressCListener onAddressCListener;

    /**
     * The three names may be null or empty; setAddress normalises them.
     */
    public ChangeAddressPopwindow(Context context, String province, String city, String county) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_change_address, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The fourth constructor argument makes the pop-up focusable; with a background set and
        // outside touches enabled, a tap outside closes it.
        View view = getContentView();
        wvProvince = (WheelView) view.findViewById(R.id.wv_address_province);
        wvCity = (WheelView) view.findViewById(R.id.wv_address_city);
        wvCounty = (WheelView) view.findViewById(R.id.wv_address_county);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        view.findViewById(R.id.tv_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_address_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then passes the names; the county is 不限 when none was chosen,
                // and the city is "" if none was picked after a province change.
                dismiss();
                if (onAddressCListener != null) {
                    onAddressCListener.onClick(ChangeAddressPopwindow.this.province,
                            ChangeAddressPopwindow.this.city, ChangeAddressPopwindow.this.county);
                }
            }
        });
        wvProvince.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Stopping on the same province does nothing. A new one clears the city and resets
                // the county before the city list is requested, so the old city is never sent with
                // the new province.
                if (!text.equals(ChangeAddressPopwindow.this.province)) {
                    ChangeAddressPopwindow.this.province = text;
                    ChangeAddressPopwindow.this.city = "";
                    ChangeAddressPopwindow.this.county = NO_COUNTY;
                    loadCities();
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        wvCity.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // A new city resets the county to 不限 and reloads only the county wheel; the
                // province stays as it is.
                if (!text.equals(ChangeAddressPopwindow.this.city)) {
                    ChangeAddressPopwindow.this.city = text;
                    ChangeAddressPopwindow.this.county = NO_COUNTY;
                    loadCounties();
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        wvCounty.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The county is the lowest level, so nothing is reloaded.
                ChangeAddressPopwindow.this.county = text;
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        // Runs last so the wheels and their listeners exist before the first loads.
        setAddress(province, city, county);
    }

    /** The names selected when the pop-up opens; the wheels load around them. */
    public void setAddress(String province, String city, String county) {
        // null becomes "" and an empty county becomes 不限, so the later equals and indexOf calls
        // never see null.
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.county = TextUtils.isEmpty(county) ? NO_COUNTY : county;
        // Provinces are requested with empty province and city and have no placeholder entry.
        load("", "", provinces, wvProvince, this.province, null);
        loadCities();
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    private void loadCities() {
        load(province, "", cities, wvCity, city, null);
        loadCounties();
    }

    private void loadCounties() {
        // With no city, the county wheel gets only 不限 and no request is sent.
        if (TextUtils.isEmpty(city)) {
            counties.clear();
            counties.add(NO_COUNTY);
            wvCounty.setData(counties);
            return;
        }
        load(province, city, counties, wvCounty, county, NO_COUNTY);
    }

    /** Fills one wheel with the names under province/city, the selected name preselected. */
    private void load(final String requestProvince, final String requestCity, final ArrayList<String> names, final WheelView wheel,
                      final String selected, final String first) {
        // The list is cleared and shown at once, so the wheel never shows entries of the previous
        // province or city while the request runs.
        names.clear();
        if (first != null) {
            names.add(first);
        }
        wheel.setData(names);
        ApiHomeActions.getRegionList(requestProvince, requestCity, "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MerchantsRegionBean bean;
                try {
                    bean = new Gson().fromJson(responseInfo.result, MerchantsRegionBean.class);
                } catch (Exception e) {
                    // A parse failure or bad status leaves the wheel with only its placeholder, if
                    // any; nothing is reported.
                    return;
                }
                if (bean == null || bean.getStatus() == null || bean.getStatus() != 1 || bean.getData() == null) {
                    return;
                }
                // Province answers are always used. City answers are used only if the province
                // still matches the request, county answers only if both province and city still
                // match. Example: the user picks province A and then B; when A's city list
                // arrives, requestProvince A differs from province B, so it is dropped.
                if (names != provinces && (!requestProvince.equals(province) || (names == counties && !requestCity.equals(city)))) {
                    return;
                }
                List<MerchantsRegionBean.DataBean> data = bean.getData();
                for (MerchantsRegionBean.DataBean region : data) {
                    // Blank names and names already in the list are skipped, so the 不限 placeholder
                    // is never doubled.
                    if (region != null && !TextUtils.isEmpty(region.getName()) && !names.contains(region.getName())) {
                        names.add(region.getName());
                    }
                }
                wheel.setData(names);
                // If the chosen name is not in the list, for example "" after a province change,
                // indexOf gives -1 and the wheel defaults to entry 0 (不限 for counties).
                int index = names.indexOf(selected);
                wheel.setDefault(Math.max(0, index));
            }

            // A network failure is ignored; the wheel keeps whatever it showed after the clear.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
}
