/*
 * Tests CityListAdapter's letter index, section headers and click callback with three cities given
 * by name and pinyin. Adapter positions are one more than list indices because the adapter puts
 * its own row at position 0, so Beijing sits at 1, Baoding at 2 and Shenzhen at 3. The shown
 * letter is the upper-cased first letter of the pinyin.
 */
package com.eltalin.baidushenghuo.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityListAdapterTest {

    private static City city(String name, String pinyin) {
        // Every city gets latitude "22.5" and longitude "113.9"; the click callback receives them
        // as strings.
        City city = new City(name, "22.5", "113.9");
        city.setPinyin(pinyin);
        return city;
    }

    /**
     * The city list under the letter bar: a letter jumps to its first city (the located city sits
     * above all), the letter heads only the first city of its group, and a tap hands the city with
     * its coordinates to the screen.
     */
    @Test
    public void lettersFindTheirFirstCityAndATapGivesItsCoordinates() {
        List<City> cities = new ArrayList<>();
        cities.add(city("Beijing", "beijing"));
        cities.add(city("Baoding", "baoding"));
        cities.add(city("Shenzhen", "shenzhen"));
        CityListAdapter adapter = new CityListAdapter(RuntimeEnvironment.getApplication(), cities);
        final List<String> picked = new ArrayList<>();
        adapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
            }

            @Override
            public void onCityClick(String name, String lat, String lng) {
                // Joins the three-argument callback's values as name@lat,lng so a single string
                // comparison checks all of them.
                picked.add(name + "@" + lat + "," + lng);
            }

            @Override
            public void onLocateClick() {
            }
        });

        // B maps to position 1, its first city Beijing, even though Baoding at 2 shares the
        // letter. X has no city and gives -1.
        assertEquals(1, adapter.getLetterPosition("B"));
        assertEquals(3, adapter.getLetterPosition("S"));
        assertEquals(-1, adapter.getLetterPosition("X"));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View second = adapter.getView(2, null, parent);
        // Baoding follows Beijing under B, so its letter view is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.tv_item_city_listview_letter).getVisibility());
        View third = adapter.getView(3, null, parent);
        assertEquals("S", ((TextView) third.findViewById(R.id.tv_item_city_listview_letter)).getText().toString());
        // The click goes to the name view, and the listener should receive name, lat and lng
        // through the three-argument onCityClick.
        third.findViewById(R.id.tv_item_city_listview_name).performClick();
        assertEquals("Shenzhen@22.5,113.9", picked.get(0));
    }
}
