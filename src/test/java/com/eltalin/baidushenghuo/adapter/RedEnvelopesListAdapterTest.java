/*
 * Checks that RedEnvelopesListAdapter turns Gson-parsed red packet data into list rows, covering
 * the texts, the used or expired mark and, when a goods total is given, a background that tells
 * usable packets from unusable ones. Each test builds its packets from a JSON string whose end
 * times are offsets from the current clock, so the used, expired and valid cases hold on any run.
 * Rows are fetched straight through getView, so the ListView never has to lay them out.
 */
package com.eltalin.baidushenghuo.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.google.gson.Gson;
import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedEnvelopesListAdapterTest {

    /**
     * One day in milliseconds, the unit of the JSON endTime field: 24 * 3600 * 1000 = 86,400,000.
     * The 24L makes the product and later multiples such as 10 * DAY long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * The red packet list of "my red packets" (no goods total): each row shows the kind, the face
     * value, the threshold and the last day; a used packet is marked used, one past its last day
     * expired, and a valid one carries no mark.
     */
    @Test
    public void rowsShowThePacketsAndMarkUsedAndExpiredOnes() {
        // A single clock reading feeds every endTime and the expected "Valid until" text, so the
        // expected date comes from exactly the value the adapter received.
        long now = System.currentTimeMillis();
        // Packet 1 is used but still in date, packet 2 is unused but ended a day ago, and packet 3
        // is unused with ten days left. The used mark is expected on packet 1 even though its date
        // is valid.
        String json = "{\"status\":1,\"data\":["
                + "{\"id\":1,\"packetType\":1,\"price\":5.0,\"priceRang\":30.0,\"isUsed\":1,\"endTime\":" + (now + DAY) + "},"
                + "{\"id\":2,\"packetType\":2,\"price\":3.0,\"priceRang\":20.0,\"isUsed\":0,\"endTime\":" + (now - DAY) + "},"
                + "{\"id\":3,\"packetType\":2,\"price\":8.0,\"priceRang\":50.0,\"isUsed\":0,\"endTime\":" + (now + 10 * DAY) + "}]}";
        RedEnvelopesBean bean = new Gson().fromJson(json, RedEnvelopesBean.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        // An empty third argument is the case without a goods total. The second test passes "10.0"
        // instead.
        RedEnvelopesListAdapter adapter = new RedEnvelopesListAdapter(activity, bean.getData(), "");
        list.setAdapter(adapter);

        // A null convertView makes the adapter inflate a fresh row.
        View used = adapter.getView(0, null, list);
        assertEquals("Share red envelopes", text(used, R.id.tv_type));
        assertEquals("¥5.0", text(used, R.id.tv_money));
        assertEquals("Over 30.0 available ", text(used, R.id.tv_condition));
        assertEquals("（Already used）", text(used, R.id.tv_isUsed));
        assertEquals(View.VISIBLE, used.findViewById(R.id.tv_isUsed).getVisibility());
        // In this list without a goods total, cb_title_status is expected to stay hidden even on a
        // used packet.
        assertEquals(View.GONE, used.findViewById(R.id.cb_title_status).getVisibility());

        View expired = adapter.getView(1, null, list);
        assertEquals("Ordinary red envelopes", text(expired, R.id.tv_type));
        assertEquals("（Expired）", text(expired, R.id.tv_isUsed));

        // The expired row is passed back as convertView, so the assertion on tv_isUsed checks that
        // the adapter hides the mark again on a recycled view instead of keeping the previous
        // row's "（Expired）".
        View valid = adapter.getView(2, expired, list);
        assertEquals("¥8.0", text(valid, R.id.tv_money));
        assertEquals(View.GONE, valid.findViewById(R.id.tv_isUsed).getVisibility());
        // The expected text is built with the same timeStamp3Date formatter, so the test follows
        // that formatter's output instead of fixing a pattern.
        assertEquals("Valid until" + com.eltalin.baidushenghuo.utils.DateTimeUtils.timeStamp3Date(now + 10 * DAY),
                text(valid, R.id.tv_time));
    }

    /**
     * On the order's packet choice (goods total 10.0) a valid packet whose threshold the total
     * does not reach stays grey, as one that can't be used; one it reaches is white.
     */
    @Test
    public void packetAboveTheGoodsTotalStaysGrey() {
        long now = System.currentTimeMillis();
        String json = "{\"status\":1,\"data\":["
                + "{\"id\":1,\"packetType\":2,\"price\":5.0,\"priceRang\":50.0,\"isUsed\":0,\"endTime\":" + (now + DAY) + "},"
                + "{\"id\":2,\"packetType\":2,\"price\":2.0,\"priceRang\":8.0,\"isUsed\":0,\"endTime\":" + (now + DAY) + "}]}";
        RedEnvelopesBean bean = new Gson().fromJson(json, RedEnvelopesBean.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        // With a goods total of 10.0, packet 1 needs 50.0, which 10.0 does not reach, so it is
        // expected grey. Packet 2 needs 8.0, which 10.0 exceeds, so it is expected white.
        RedEnvelopesListAdapter adapter = new RedEnvelopesListAdapter(activity, bean.getData(), "10.0");

        assertEquals(ContextCompat.getColor(activity, R.color.gray_f3), background(adapter.getView(0, null, list)));
        assertEquals(ContextCompat.getColor(activity, R.color.white), background(adapter.getView(1, null, list)));
    }

    /**
     * Reads the colour set on the ll_ll container. The cast expects a plain ColorDrawable
     * background and throws ClassCastException if the row gets any other drawable.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.ll_ll).getBackground()).getColor();
    }

    /**
     * Reads a TextView's current text in the given row as a String for comparison.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
