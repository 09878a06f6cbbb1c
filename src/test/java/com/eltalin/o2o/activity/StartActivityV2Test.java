package com.eltalin.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.AdvertisementTabelBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.common.webView.WebViewActivityV2;
import com.eltalin.o2o.activity.mine.CityListActivityV2;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.o2o.O2OServer;

/**
 * J01: the O2O app from its launcher. A first run shows the agreement, asks for the permissions, opens
 * the city list; the chosen city leads to the main shell, whose home tab lists the city's shops from the
 * server. A second run, with the city stored, goes straight to the main shell.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityV2Test {

    private static O2OServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = O2OServer.start(0);
        System.setProperty("standin.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("standin.server");
        server.stop();
    }

    /** Runs the main looper's tasks and the clock for ms milliseconds, in small steps, letting HTTP answers in. */
    static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The activity `from` starts next, waiting up to ms milliseconds for it (the permission dialog aside). */
    static Intent next(Activity from, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                return intent;
            }
            run(50);
        }
        return null;
    }

    /** Location is on, as on a phone whose user left it on. */
    static void locationOn() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Starts the app as the launcher does. */
    static StartActivityV2 launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivityV2.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivityV2.class, launch).setup().get();
    }

    /** The person allows the permissions the activity asked for. */
    static void allowAsked(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission asked", asked);
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** Types a city into the city list's search box and picks the first match. */
    static void chooseCity(CityListActivityV2 cities, String name) {
        ((EditText) cities.findViewById(R.id.et_search)).setText(name);
        ListView results = (ListView) cities.findViewById(R.id.listview_search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        View first = results.getAdapter().getView(0, null, results);
        results.performItemClick(first, 0, 0);
    }

    /** The texts of the visible views under view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, false, texts);
        return texts;
    }

    /** The texts of the views under view that show on the screen. */
    static List<String> textsOnScreen(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, true, texts);
        return texts;
    }

    private static void collect(View view, boolean onScreen, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || (onScreen && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), onScreen, texts);
            }
        }
    }

    /** Runs the main shell until its home tab shows text, for up to ms milliseconds. */
    static boolean homeShows(MainActivityV2 main, String text, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            if (texts(main.fragments.get(0).getView()).contains(text)) {
                return true;
            }
            run(100);
        }
        return false;
    }

    /**
     * SysDBUtils takes the application's DbUtils once per process; here each test is a new application in
     * the same JVM, so it is given this one's.
     */
    @Before
    public void freshProcess() {
        ReflectionHelpers.setStaticField(SysDBUtils.class, "myDbUtils", MyApplication.getDbUtils());
    }

    /** Answers still on their way land in this test, not in the next one's main looper. */
    @After
    public void settle() throws InterruptedException {
        run(1000);
    }

    @Test
    public void firstRunAgreesChoosesCityAndReachesHomeShopsThenSecondRunGoesStraightToMain() throws Exception {
        locationOn();
        StartActivityV2 start = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_agreement_confirm).performClick();
        allowAsked(start);

        Intent toCities = next(start, 2000);
        assertEquals(CityListActivityV2.class.getName(), toCities.getComponent().getClassName());
        assertTrue(start.isFinishing());
        CityListActivityV2 cities = Robolectric.buildActivity(CityListActivityV2.class, toCities).setup().get();
        chooseCity(cities, "南宁");

        Intent toMain = next(cities, 5000);
        assertEquals(MainActivityV2.class.getName(), toMain.getComponent().getClassName());
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class, toMain).setup().get();
        assertTrue("home tab lists shops", homeShows(main, "老友粉店", 10000));
        assertEquals("南宁", SharePreferenceMethodUtils.getUserSelectCity(""));

        int dialogs = ShadowDialog.getShownDialogs().size();
        StartActivityV2 again = launch();
        assertEquals("no agreement on the second run", dialogs, ShadowDialog.getShownDialogs().size());
        Intent direct = next(again, 8000);
        assertEquals(MainActivityV2.class.getName(), direct.getComponent().getClassName());
        assertEquals("南宁", direct.getStringExtra("city"));
    }

    @Test
    public void storedSplashAdvertCountsDownAndSkipOpensMain() throws Exception {
        SysDBUtils.getInstance().saveAdvertisementBean(new AdvertisementTabelBean().setImageUrl(server.url() + "/upload/1")
                .setDescs("开业").setType(100).setIsLink(0).setLinkType(0));
        assertEquals("开业", SysDBUtils.getInstance().getAdvertisementBean().get(0).getDescs());
        SharePreferenceMethodUtils.putIsInstalled(true);
        new SharePreferenceUtils(RuntimeEnvironment.getApplication()).putString("userSelectedCity", "柳州");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA);
        locationOn();

        StartActivityV2 start = launch();
        run(1000);
        assertEquals(View.VISIBLE, start.findViewById(R.id.ll_skip).getVisibility());
        assertEquals("4s", ((TextView) start.findViewById(R.id.tv_time)).getText().toString());
        assertNull(shadowOf(start).getNextStartedActivity());

        start.findViewById(R.id.ll_skip).performClick();
        Intent toMain = next(start, 1000);
        assertEquals(MainActivityV2.class.getName(), toMain.getComponent().getClassName());
        assertEquals("柳州", toMain.getStringExtra("city"));
    }

    @Test
    public void agreementPolicyLinkOpensTheServersPolicy() throws Exception {
        StartActivityV2 start = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_agreement_policy).performClick();

        Intent toPolicy = next(start, 3000);
        assertEquals(WebViewActivityV2.class.getName(), toPolicy.getComponent().getClassName());
        WebViewActivityV2 policy = Robolectric.buildActivity(WebViewActivityV2.class, toPolicy).setup().get();
        assertEquals("隐私政策", ((TextView) policy.findViewById(com.eltalin.common.R.id.tv_title)).getText().toString());
        String page = shadowOf((WebView) policy.findViewById(R.id.wv_ad)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("我们只在提供服务所需的范围内使用您的信息。"));
        assertTrue("the agreement still waits for an answer", agreement.isShowing());
    }

    /** A first run from the launcher to the main shell: agreement, permissions, the city 南宁. */
    static MainActivityV2 reachMain() throws InterruptedException {
        locationOn();
        StartActivityV2 start = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_confirm).performClick();
        allowAsked(start);
        CityListActivityV2 cities = Robolectric.buildActivity(CityListActivityV2.class, next(start, 2000)).setup().get();
        chooseCity(cities, "南宁");
        return Robolectric.buildActivity(MainActivityV2.class, next(cities, 5000)).setup().get();
    }

    /** Taps the nearest clickable view showing the text under root (itself or an ancestor); false when there is none. */
    static boolean tapText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners() || v.isClickable()) {
                    v.performClick();
                    return true;
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
