/*
 * Covers two small editors opened from order confirmation, the note editor RemarksActivity and the
 * pickup contact editor EditUserActivity. Both return their input by posting a CommonEvent on the
 * default EventBus. One Listener keeps only the last event and is registered around each test, so
 * a null last proves that nothing was posted.
 */
package com.eltalin.baidushenghuo.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.eltalin.common.bean.CommonEvent;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class OrderSureEditScreensTest {

    public static class Listener {
        CommonEvent last;

        public void onEvent(CommonEvent event) {
            last = event;
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void register() {
        EventBus.getDefault().register(listener);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void opensWithTheOrdersNoteAndHandsTheEditedNoteBack() {
        // as the order confirmation screen starts it from its note row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemarksActivity.class);
        // The "beizhu" extra carries the current note, which prefills et_beizhu.
        intent.putExtra("beizhu", "不要辣");
        RemarksActivity activity = Robolectric.buildActivity(RemarksActivity.class, intent).setup().get();

        EditText note = (EditText) activity.findViewById(R.id.et_beizhu);
        assertEquals("不要辣", note.getText().toString());
        // The surrounding spaces check trimming: the note arrives under key 41 without them.
        note.setText(" 不要辣，多放葱 ");
        activity.findViewById(R.id.btn_ok).performClick();

        assertEquals(41, listener.last.getKey());
        assertEquals("不要辣，多放葱", listener.last.getValue());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickupContactIsNotSavedWithoutAPhone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUserActivity.class);
        intent.putExtra("name", "王芳");
        intent.putExtra("phone", "");
        EditUserActivity activity = Robolectric.buildActivity(EditUserActivity.class, intent).setup().get();

        assertEquals("王芳", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        activity.findViewById(R.id.btn_ok).performClick();
        // With an empty phone the OK click posts nothing, which is why last is still null here.
        assertNull(listener.last);

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800001111");
        activity.findViewById(R.id.btn_ok).performClick();
        // Once a phone is entered, the contact posts under key 32, with the name as value and the
        // phone as other value.
        assertEquals(32, listener.last.getKey());
        assertEquals("王芳", listener.last.getValue());
        assertEquals("13800001111", listener.last.getOtherValue());
    }
}
