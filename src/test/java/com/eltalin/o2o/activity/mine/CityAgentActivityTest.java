/*
 * Runs the city agent application form under Robolectric against a local O2OServer that is started
 * before and stopped after every test. The first test reaches the form from the main screen's mine
 * tab, sends it once with a ten-digit phone and once filled in, and reads back what the server
 * stored. The second test points ApiConstants.base_host at another host and checks the rebuilt
 * endpoint URLs, then restores the host so later tests keep the original URLs.
 */
package com.eltalin.o2o.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.api.ApiMain;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.activity.MainActivityV2;
import com.eltalin.o2o.activity.StartActivityV2Test;
import com.google.gson.JsonObject;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.o2o.O2OServer;

@RunWith(RobolectricTestRunner.class)
public class CityAgentActivityTest {

    /**
     * Set in startServer and passed to stop in stopServer, so every test gets its own server; the
     * first test also reads this server's store.
     */
    private O2OServer server;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        StartActivityV2Test.stop(server);
    }

    /**
     * Helper that casts the view with the given id to EditText, so an id that is not an EditText
     * fails with ClassCastException.
     */
    private static void type(CityAgentActivity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** The mine tab's 城市代理 (MeiTuan style) opens the application form; the server keeps what is sent. */
    @Test
    public void cityAgentApplicationReachesTheServer() throws Exception {
        // Stored before the main screen is built, so the mine tab already has this style when it
        // shows the City_Agent entry tapped below.
        SharePreferenceMethodUtils.putIsMTStyle("1");
        MainActivityV2 main = StartActivityV2Test.firstRunToMain("南宁");
        main.findViewById(R.id.rb_mine).performClick();
        StartActivityV2Test.run(1500);
        StartActivityV2Test.tap(main.getWindow().getDecorView(), main.getString(R.string.City_Agent));
        // next waits up to 2000 ms for the intent that main started, and the form is built from
        // that intent rather than started directly.
        CityAgentActivity form = Robolectric.buildActivity(CityAgentActivity.class, StartActivityV2Test.next(main, 2000)).setup().get();
        assertEquals(form.getString(R.string.City_Agent), ((TextView) form.findViewById(R.id.tv_main_title)).getText().toString());

        type(form, R.id.et_name, "王小明");
        // Ten digits: the click shows please_enter_valid_number as the latest toast, and the
        // eleven-digit number typed next is accepted.
        type(form, R.id.et_phone, "1371234567");
        form.findViewById(R.id.btn_do).performClick();
        assertEquals(form.getString(R.string.please_enter_valid_number), ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_phone, "13712345678");
        type(form, R.id.et_email, "wang@example.com");
        type(form, R.id.et_province, "广西壮族自治区");
        type(form, R.id.et_city, "柳州市");
        form.findViewById(R.id.btn_do).performClick();
        // Gives the submit request time to reach the server and return before the success toast
        // and finishing are checked.
        StartActivityV2Test.run(1500);
        assertTrue(ShadowToast.showedToast(form.getString(R.string.submit_success)));
        assertTrue(form.isFinishing());
        // Reads the store's private suggestions list by reflection. The expected JSON shows
        // telPhone2 and county sent as empty strings, since those fields are never typed, and type
        // set to cityAgent.
        List<JsonObject> kept = ReflectionHelpers.getField(server.store(), "suggestions");
        assertEquals("{\"name\":\"王小明\",\"telPhone\":\"13712345678\",\"telPhone2\":\"\",\"email\":\"wang@example.com\","
                + "\"province\":\"广西壮族自治区\",\"city\":\"柳州市\",\"county\":\"\",\"type\":\"cityAgent\"}", kept.get(0).toString());
    }

    /** Once the app switches to another host, the application (and the goods labels) are sent to that host. */
    @Test
    public void hostSwitchMovesTheApplicationToTheNewHost() {
        // base_host is static, so its value is saved here and put back in finally; otherwise every
        // later test would call the backup host.
        String host = ApiConstants.base_host;
        ApiConstants.base_host = "http://backup.example/o2o/";
        try {
            ApiMain.changeBaseHost();
            // The double slash arises because the test host ends with "/" and changeBaseHost
            // appends a path that starts with one.
            assertEquals("http://backup.example/o2o//action/user/cooperate/create-modify", ApiMain.SUBMIT_CITY_AGENT);
            assertEquals("http://backup.example/o2o//action/goods/label/list", ApiMain.GET_DAIGOU_LABE_LIST);
        } finally {
            ApiConstants.base_host = host;
            // Rebuilds the URL fields from the restored host; restoring base_host alone would
            // leave them pointing at backup.example.
            ApiMain.changeBaseHost();
        }
    }
}
