/*
 * Starts the country list as the sign-in form does and checks that tapping a country posts a
 * CommonEvent with key 56, the country's name as value and its dialling prefix as the other value,
 * then finishes. The listener is registered on the default EventBus inside try and unregistered in
 * finally, so a failing assertion does not leave it on the shared bus for later tests.
 */
package com.eltalin.baidushenghuo.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.eltalin.common.bean.CommonEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ContryListActivityTest {

    public static class Listener {
        CommonEvent last;

        public void onEvent(CommonEvent event) {
            last = event;
        }
    }

    @Test
    public void aTappedCountryGoesBackToTheSignInFormWithItsPrefix() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            // as the sign-in form starts it from its country row
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContryListActivity.class);
            ContryListActivity activity = Robolectric.buildActivity(ContryListActivity.class, intent).setup().get();
            ListView list = (ListView) activity.findViewById(com.melladex.yunsong.R.id.lv_country);
            assertTrue(list.getAdapter().getCount() > 1);

            // The click passes a null view; position 1 is the row expected to hold Australia.
            list.performItemClick(null, 1, 1);

            assertEquals(56, listener.last.getKey());
            // The expected name comes from the common module's string resource, so it follows
            // whatever locale Robolectric runs with.
            assertEquals(activity.getString(com.eltalin.common.R.string.Australia), listener.last.getValue());
            assertEquals("61", listener.last.getOtherValue());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
