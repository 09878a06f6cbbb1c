/*
 * Backs the city picker list with one extra row on top: row 0 shows the location result, and rows
 * 1 onward map to mCities shifted by one. A locator pushes its outcome through updateLocateState,
 * a side letter bar jumps via getLetterPosition, and taps go out through OnCityClickListener.
 * Letter headers are worked out on the fly by comparing each city's first pinyin letter with the
 * row above. The list must therefore already be sorted by pinyin for each letter to appear once.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.City;
import com.eltalin.baidushenghuo.views.SideLetterBar;

import java.util.List;

/**
 * The city list: the located city on top (locating, failed or found), then every city in pinyin
 * order under the letter it starts with.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * Locate states, compared only by value in the switch and in the click handling.
     */
    public static final int LOCATING = 111;
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;

    /**
     * Row 0 uses one layout and every other row another. Declaring two view types keeps the list
     * from handing a city row to the locate row for reuse.
     */
    private static final int VIEW_TYPE_LOCATE = 0;
    private static final int VIEW_TYPE_CITY = 1;

    private final Context mContext;
    private final List<City> mCities;
    /**
     * Starts as locating, so row 0 shows the locating text until a result arrives.
     */
    private int locateState = LOCATING;
    private String locatedCity;
    private double locatedLng;
    private double locatedLat;
    private OnCityClickListener onCityClickListener;

    public CityListAdapter(Context context, List<City> cities) {
        this.mContext = context;
        this.mCities = cities;
    }

    /** Shows the locating state; the city and its coordinates count when the state is success. */
    public void updateLocateState(int state, String city, double lng, double lat) {
        // The arguments come as longitude before latitude, but the tap on row 0 hands them out as
        // latitude then longitude.
        this.locateState = state;
        this.locatedCity = city;
        this.locatedLng = lng;
        this.locatedLat = lat;
        notifyDataSetChanged();
    }

    /** The row the letter's cities start at (0 for the located city), or -1 when none starts so. */
    public int getLetterPosition(String letter) {
        // The bar's locate entry maps to the top row.
        if (SideLetterBar.LOCATE.equals(letter)) {
            return 0;
        }
        // Returns the first matching city shifted past row 0. With cities whose pinyin starts b,
        // b, c, asking for C finds index 2 and returns row 3. The letter must not be null when
        // there are cities.
        for (int i = 0; i < getCityCount(); i++) {
            if (letter.equalsIgnoreCase(getFirstLetter(mCities.get(i)))) {
                return i + 1;
            }
        }
        return -1;
    }

    private int getCityCount() {
        return mCities == null ? 0 : mCities.size();
    }

    private static String getFirstLetter(City city) {
        String pinyin = city.getPinyin();
        // Cities without pinyin are grouped under #.
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        return pinyin.substring(0, 1).toUpperCase();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_LOCATE : VIEW_TYPE_CITY;
    }

    @Override
    public int getCount() {
        // One row more than there are cities, for the locate row, so an empty or null list still
        // shows it.
        return getCityCount() + 1;
    }

    @Override
    public City getItem(int position) {
        // Row 0 has no city and yields null; every other row is offset by one.
        return position == 0 ? null : mCities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (position == 0) {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_city_locate, parent, false);
            }
            TextView tvLocated = (TextView) view.findViewById(R.id.tv_located_city);
            // Any other state value leaves whatever text the reused row already had.
            switch (locateState) {
                case LOCATING:
                    tvLocated.setText(R.string.locating);
                    break;
                case FAILED:
                    tvLocated.setText(R.string.located_failed);
                    break;
                case SUCCESS:
                    tvLocated.setText(locatedCity);
                    break;
            }
            // The listener reads the fields at tap time, so it sends the latest located city even
            // if that result arrived after binding. Taps while locating do nothing, and a failed
            // state reports onLocateClick.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCityClickListener == null) return;
                    if (locateState == SUCCESS) {
                        onCityClickListener.onCityClick(locatedCity, "" + locatedLat, "" + locatedLng);
                    } else if (locateState == FAILED) {
                        onCityClickListener.onLocateClick();
                    }
                }
            });
            return view;
        }
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_city_listview, parent, false);
        }
        TextView tvLetter = (TextView) view.findViewById(R.id.tv_item_city_listview_letter);
        TextView tvName = (TextView) view.findViewById(R.id.tv_item_city_listview_name);
        final City city = getItem(position);
        String letter = getFirstLetter(city);
        // Row 1 has no city above it, so it always shows its letter. Later rows hide the header
        // when the city above starts with the same letter: rows b, b, c show B, nothing, C.
        String previous = position > 1 ? getFirstLetter(getItem(position - 1)) : "";
        if (letter.equals(previous)) {
            tvLetter.setVisibility(View.GONE);
        } else {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(letter);
        }
        tvName.setText(city.getName());
        // The listener sits on the name, not the whole row. It calls both overloads in turn: first
        // with the name only, then with the name and the city's own latitude and longitude.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(city.getName());
                    onCityClickListener.onCityClick(city.getName(), city.getLat(), city.getLng());
                }
            }
        });
        return view;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onCityClick(String name, String lat, String lng);

        void onLocateClick();
    }
}
