/*
 * Opens WheelViewDialog as a sex picker and checks both what confirm writes back into the given
 * TextView and what it posts on the default EventBus. Events is registered before each test and
 * unregistered after it, so the singleton bus never keeps an old test's instance. received keeps
 * the events in posting order, so each dialog's event can be found by index.
 */
package com.common.wheel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.eltalin.common.bean.CommonEvent;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class WheelViewDialogTest {

    /**
     * The greenrobot bus finds the public onEvent method by reflection, so this class and its
     * handler must be public.
     */
    public static class Events {
        final List<CommonEvent> received = new ArrayList<>();

        public void onEvent(CommonEvent event) {
            received.add(event);
        }
    }

    private final Events events = new Events();

    @Before
    public void register() {
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void confirmKeepsTheShownSexAndADragChoosesTheNextOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView tvSex = new TextView(activity);
        tvSex.setText("男");
        ArrayList<String> sexes = new ArrayList<>(Arrays.asList("男", "女"));

        // the profile screen opens the wheel on the current sex; confirming it unchanged keeps it
        WheelViewDialog.show(activity, tvSex, "男", "选择性别", sexes);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("男", tvSex.getText().toString());
        // Confirm posts a CommonEvent with key 33 and the chosen text as its value.
        assertEquals(33, events.received.get(0).getKey());
        assertEquals("男", events.received.get(0).getValue());

        // dragging the wheel up by more than a row selects the next sex
        WheelViewDialog.show(activity, tvSex, "男", "选择性别", sexes);
        // Each show opens a new dialog, so the latest dialog is fetched again instead of reusing
        // the first one.
        dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) dialog.findViewById(R.id.wheel_data);
        // The test takes a row as 60 dp, converted to pixels by the reported density, so the drag
        // covers the same number of rows at any density.
        float row = 60 * activity.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, so the wheel treats them as one gesture ending
        // where the finger lifted.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 200 - row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 200 - row, 0));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("女", tvSex.getText().toString());
        // Index 1 is the second dialog's event; index 0 still holds the first confirm.
        assertEquals("女", events.received.get(1).getValue());
    }
}
