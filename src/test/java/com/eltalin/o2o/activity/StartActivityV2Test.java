/*
 * Tests the app's start from the launcher and holds the static helpers every activity test here
 * shares. serve and stop wrap each test around a fresh O2OServer whose url the app reads from a
 * system property; serve must run before any launch, and stop after the last screen so late
 * answers still land in the same test. run advances Robolectric's paused main looper in 50 ms
 * steps while real threads deliver HTTP answers, and next, open and follow turn the intents a
 * screen fires into built activities, since Robolectric only records them. openMain and
 * firstRunToMain reach the main shell by a returning and a first start; texts, waitText, shown and
 * tap find and press views by what they show.
 */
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
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import org.junit.Before;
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
 * The O2O app from its launcher. A first run shows the agreement, asks for the permissions, opens
 * the city list; the chosen city leads to the main shell, whose home tab lists the city's shops from the
 * server. A second run, with the city stored, shows the server's splash advert and goes on to the main shell.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityV2Test {

    /**
     * Replaced before every test, stopped after it.
     */
    private O2OServer server;

    /**
     * A fresh O2O stand-in server for one test, every request of the app pointed at it. SysDBUtils takes the
     * application's DbUtils once per process; here each test is a new application in the same JVM, so it is given
     * this one's.
     */
    public static O2OServer serve() throws Exception {
        // The name must stay the field's in SysDBUtils; set before the server starts, so the first
        // database use in this test goes to this application's database.
        ReflectionHelpers.setStaticField(SysDBUtils.class, "myDbUtils", MyApplication.getDbUtils());
        O2OServer server = O2OServer.start(0);
        // The app's requests follow this system property, so it must be set before anything is
        // launched; stop clears it.
        System.setProperty("standin.server", server.url());
        return server;
    }

    /** Lets answers still on their way land in this test, not in the next one's main looper; stops the server. */
    public static void stop(O2OServer server) throws InterruptedException {
        run(1000);
        System.clearProperty("standin.server");
        server.stop();
    }

    /** Runs the main looper's tasks and the clock for ms milliseconds, in small steps, letting HTTP answers in. */
    public static void run(long ms) throws InterruptedException {
        // Steps of 50 ms of fake time, each followed by 10 ms of real sleep for HTTP threads to
        // post their answers; ms=120 makes steps at 0, 50 and 100, so 150 ms pass.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The activity `from` starts next, waiting up to ms milliseconds for it (the permission dialog aside). */
    public static Intent next(Activity from, long ms) throws InterruptedException {
        // Polls every 50 ms; getNextStartedActivity pops the intent, so a permission request seen
        // here is used up and skipped. With ms=2000 there are at most 40 polls, and null is
        // returned when only permission requests started.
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
        // Only the GPS provider of the shadow LocationManager is switched on.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Starts the app as the launcher does. */
    static StartActivityV2 launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher intent from the manifest, so the assertion also proves
        // StartActivityV2 is the launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivityV2.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start and resume, so the returned activity already shows its first
        // dialog or splash.
        return Robolectric.buildActivity(StartActivityV2.class, launch).setup().get();
    }

    /** The person allows the permissions the activity asked for. */
    static void allowAsked(Activity activity) {
        // The last permission request the activity made; none means the flow never asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission asked", asked);
        // Granted on the application before the callback, so permission checks inside
        // onRequestPermissionsResult already see them.
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // Every asked permission is answered as granted; none is refused.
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
        // Typing is expected to show the result list at once.
        assertEquals(View.VISIBLE, results.getVisibility());
        // The first row is built straight from the adapter, since the list need not be laid out;
        // the item click goes to position 0 with id 0.
        View first = results.getAdapter().getView(0, null, results);
        results.performItemClick(first, 0, 0);
    }

    /** The texts of the visible views under view. */
    public static List<String> texts(View view) {
        // Depth first, in child order, so texts come out in the order the views are nested.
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
        // A view that is not VISIBLE drops its whole subtree; with onScreen, so does one with no
        // visible rectangle on the window.
        if (view.getVisibility() != View.VISIBLE || (onScreen && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        // Empty texts are skipped; an EditText's text is collected too, since it is a TextView.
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
        // Checks before each 100 ms step, so ms=10000 gives up to 100 checks; fragment 0 is the
        // home tab.
        for (long t = 0; t < ms; t += 100) {
            if (texts(main.fragments.get(0).getView()).contains(text)) {
                return true;
            }
            run(100);
        }
        return false;
    }

    @Before
    public void startServer() throws Exception {
        // Every test starts with its own server and the database given to this application.
        server = serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        stop(server);
    }

    @Test
    public void firstRunAgreesChoosesCityAndReachesHomeShopsThenSecondRunShowsTheAdvertAndMain() throws Exception {
        locationOn();
        StartActivityV2 start = launch();
        // On a first run the agreement is the dialog shown at start.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertTrue("the agreement reads in English", texts(agreement.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "Service Agreement and Privacy Policy", "Service Agreement", "Privacy Policy", "Disagree", "Agree")));
        // Agreeing is what makes the activity ask for permissions, so allowAsked must come after
        // it.
        agreement.findViewById(R.id.tv_agreement_confirm).performClick();
        allowAsked(start);

        Intent toCities = next(start, 2000);
        assertEquals(CityListActivityV2.class.getName(), toCities.getComponent().getClassName());
        // The start screen finishes as it hands over to the city list.
        assertTrue(start.isFinishing());
        CityListActivityV2 cities = Robolectric.buildActivity(CityListActivityV2.class, toCities).setup().get();
        chooseCity(cities, "南宁");

        Intent toMain = next(cities, 5000);
        assertEquals(MainActivityV2.class.getName(), toMain.getComponent().getClassName());
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class, toMain).setup().get();
        // Up to 10 s for the server's shops and 3 s more for its notice on the home.
        assertTrue("home tab lists shops", homeShows(main, "老友粉店", 10000));
        assertTrue("home shows the platform's notice", homeShows(main, "春节期间正常配送。", 3000));
        assertEquals("南宁", SharePreferenceMethodUtils.getUserSelectCity(""));

        // Dialog count before the second launch; an unchanged count means no agreement showed.
        int dialogs = ShadowDialog.getShownDialogs().size();
        StartActivityV2 again = launch();
        assertEquals("no agreement on the second run", dialogs, ShadowDialog.getShownDialogs().size());
        run(1000);
        assertEquals("the server's splash advert shows", View.VISIBLE, again.findViewById(R.id.ll_skip).getVisibility());
        // The first run saved the server's advert to the local database, which the second run
        // shows.
        assertEquals("splash.png", SysDBUtils.getInstance().getAdvertisementBean().get(0).getImageUrl());
        // Up to 8 s for the splash to open the main shell with the stored city.
        Intent direct = next(again, 8000);
        assertEquals(MainActivityV2.class.getName(), direct.getComponent().getClassName());
        assertEquals("南宁", direct.getStringExtra("city"));
    }

    /** The platform left the default area code blank: the start still takes the mobile settings listed after it. */
    @Test
    public void blankAreaCodeSettingKeepsTheOtherSettings() throws Exception {
        // The store's private seed JSON is reached by reflection; its mobileSettings array is
        // replaced by one that starts with a blank setDefaultAreaCode, so the app meets the blank
        // entry first.
        com.google.gson.JsonObject seed = ReflectionHelpers.getField(server.store(), "seed");
        // Gson's parser reads leniently, so the unquoted keys are accepted.
        com.google.gson.JsonArray settings = new com.google.gson.JsonParser().parse("[{code:setDefaultAreaCode,val:''}]").getAsJsonArray();
        settings.addAll(seed.getAsJsonArray("mobileSettings"));
        seed.add("mobileSettings", settings);
        launch();
        run(2000);
        assertEquals("0", SharePreferenceMethodUtils.getHasShareApp());
    }

    /** A returning user's phone: installed, 柳州 stored as the city, the permissions granted, location on. */
    private static void returningUserInLiuzhou() {
        SharePreferenceMethodUtils.putIsInstalled(true);
        // The city is written under the raw key userSelectedCity through SharePreferenceUtils, not
        // through the method helpers.
        new SharePreferenceUtils(RuntimeEnvironment.getApplication()).putString("userSelectedCity", "柳州");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA);
        locationOn();
    }

    @Test
    public void storedSplashAdvertCountsDownAndSkipOpensMain() throws Exception {
        // The advert is saved locally before launch, so the splash needs no server answer; its
        // image is served from /upload/1.
        SysDBUtils.getInstance().saveAdvertisementBean(new AdvertisementTabelBean().setImageUrl(server.url() + "/upload/1")
                .setDescs("开业").setType(100).setIsLink(0).setLinkType(0));
        // Reads the advert back to prove the save reached the database.
        assertEquals("开业", SysDBUtils.getInstance().getAdvertisementBean().get(0).getDescs());
        returningUserInLiuzhou();

        StartActivityV2 start = launch();
        run(1000);
        assertEquals(View.VISIBLE, start.findViewById(R.id.ll_skip).getVisibility());
        // After 1 s of splash the countdown reads 4s and nothing has started yet.
        assertEquals("4s", ((TextView) start.findViewById(R.id.tv_time)).getText().toString());
        assertNull(shadowOf(start).getNextStartedActivity());

        // Skip must start the main shell at once, within 1 s, with the stored city 柳州.
        start.findViewById(R.id.ll_skip).performClick();
        Intent toMain = next(start, 1000);
        assertEquals(MainActivityV2.class.getName(), toMain.getComponent().getClassName());
        assertEquals("柳州", toMain.getStringExtra("city"));
    }

    @Test
    public void backDuringTheSplashCountdownOpensNothingAfterwards() throws Exception {
        SysDBUtils.getInstance().saveAdvertisementBean(new AdvertisementTabelBean().setImageUrl(server.url() + "/upload/1")
                .setDescs("开业").setType(100).setIsLink(0).setLinkType(0));
        returningUserInLiuzhou();

        StartActivityV2 start = launch();
        run(1000);
        assertEquals("4s", ((TextView) start.findViewById(R.id.tv_time)).getText().toString());
        // Back is sent straight to onKeyDown; the start must finish and, over the next 6 s, start
        // nothing.
        start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(start.isFinishing());
        assertNull("the person left the splash; nothing opens after the countdown", next(start, 6000));
    }

    @Test
    public void agreementPolicyLinkOpensTheServersPolicy() throws Exception {
        StartActivityV2 start = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The policy link opens the web view screen rather than closing the dialog.
        agreement.findViewById(R.id.tv_agreement_policy).performClick();

        Intent toPolicy = next(start, 3000);
        assertEquals(WebViewActivityV2.class.getName(), toPolicy.getComponent().getClassName());
        WebViewActivityV2 policy = Robolectric.buildActivity(WebViewActivityV2.class, toPolicy).setup().get();
        assertEquals("隐私政策", ((TextView) policy.findViewById(com.eltalin.common.R.id.tv_title)).getText().toString());
        // The policy arrives as HTML loaded with a base URL, so the shadow's last
        // loadDataWithBaseURL holds the page text.
        String page = shadowOf((WebView) policy.findViewById(R.id.wv_ad)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("我们只在提供服务所需的范围内使用您的信息。"));
        // Back on the dialog must not dismiss it.
        agreement.onBackPressed();
        assertTrue("the agreement still waits for an answer", agreement.isShowing());
    }

    /**
     * A returning user's start from the launcher (agreement done, city and last location fix stored, as is the
     * server's API version an earlier run's home asked for; permissions granted) to the main shell, whose home lists
     * the city's shops.
     */
    static MainActivityV2 openMain() throws Exception {
        // The stored preferences make the start skip the agreement and the city list.
        SharePreferenceMethodUtils.putIsInstalled(true);
        SharePreferenceMethodUtils.putUserSelectProvince("广西壮族自治区");
        SharePreferenceMethodUtils.putUserSelectCity("南宁");
        SharePreferenceMethodUtils.putUserSelectDistrict("青秀区");
        SharePreferenceMethodUtils.putUserSelectedLat("22.817");
        SharePreferenceMethodUtils.putUserSelectedLng("108.366");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA);
        // Asks the server's API version up front, then waits up to 5 s until it is stored, as an
        // earlier run would have left it.
        com.eltalin.o2o.common.SysSettingUtils.getSysApiVersion(RuntimeEnvironment.getApplication());
        for (int t = 0; t < 5000 && SharePreferenceMethodUtils.getApiVersion().isEmpty(); t += 100) {
            run(100);
        }
        locationOn();
        // The launch goes straight to the shell; up to 10 s for the splash to hand over.
        Intent toMain = next(launch(), 10000);
        assertEquals(MainActivityV2.class.getName(), toMain.getComponent().getClassName());
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class, toMain).setup().get();
        assertTrue("home lists shops", homeShows(main, "老友粉店", 10000));
        return main;
    }

    /** Logs in from the mine tab, whose head picture opens the log-in screen. */
    public static void logIn(MainActivityV2 main, String user, String password) throws Exception {
        main.findViewById(R.id.rb_mine).performClick();
        run(1500);
        // shown finds the first visible iv_head, where findViewById could return a hidden view
        // with the same id.
        shown(main.getWindow().getDecorView(), R.id.iv_head).performClick();
        logInOn(follow(main, com.eltalin.o2o.activity.common.LoginActivityV2.class), user, password);
        // Pops every intent the shell queued during log-in, one per call, so a later next on the
        // shell sees only new ones.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the log-in screen and what else the mine tab started
        }
    }

    /** Logs in on the log-in screen and waits for it to close. */
    static void logInOn(Activity login, String user, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.edit_username)).setText(user);
        ((EditText) login.findViewById(R.id.edit_userpassword)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Up to 60 steps of 100 ms for the log-in screen to finish, then 1 s more for the shell to
        // take the logged-in state.
        for (int i = 0; i < 60 && !login.isFinishing(); i++) {
            run(100);
        }
        assertTrue("logged in as " + user, login.isFinishing());
        run(1000);
    }

    /** The screen `from` opens next, which is of the class expected. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
        // Up to 3 s for the intent; null fails in open.
        return open(next(from, 3000), expected);
    }

    /** Builds the activity the intent starts, which must be of the class expected. */
    static <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        // The intent must name exactly the expected class, or the test fails before anything is
        // built.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The first visible view under root with the id, or null. */
    static View shown(View root, int id) {
        // An invisible view hides its subtree; children are searched depth first in order, so the
        // first match in that order wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        // The loop condition also stops at views that are not groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A first run from the launcher: agreement, permissions, the city chosen on the city list, the main shell. */
    public static MainActivityV2 firstRunToMain(String city) throws InterruptedException {
        locationOn();
        StartActivityV2 start = launch();
        // Relies on the agreement being the latest dialog, as it is on any first launch.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_confirm).performClick();
        allowAsked(start);
        CityListActivityV2 cities = Robolectric.buildActivity(CityListActivityV2.class, next(start, 2000)).setup().get();
        chooseCity(cities, city);
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class, next(cities, 5000)).setup().get();
        // 2 s more for the shell's first server answers before callers look at its tabs.
        run(2000);
        return main;
    }

    /** Lays view out on its own on a 1080x1920 screen, so that the rows of its lists exist. */
    static void layOut(View view) {
        // Exact specs force 1080x1920 whatever the parents say, and layout places it at the
        // origin, so lists create their rows and sizes can be compared.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The first visible text view (not an input box) under view showing text, waiting up to ms milliseconds. */
    static TextView waitText(View view, String text, long ms) throws InterruptedException {
        // t <= ms, so ms=0 still checks once; each try lays the view out again so rows added by
        // late answers exist.
        for (long t = 0; t <= ms; t += 100) {
            layOut(view);
            TextView found = find(view, text);
            if (found != null) {
                return found;
            }
            run(100);
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Equality is exact, and EditText is left out so a typed term is not taken for the text
        // shown.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps view as a person does: its nearest ancestor that takes clicks (or checks), or the list row holding it. */
    static void tap(View view) {
        // Walks up from the view. The first one with a click listener, or a CompoundButton, is
        // clicked; otherwise, when its parent is an AdapterView, an item click is sent for its
        // position and id. A text in a plain list row climbs to the row and clicks that row's
        // item.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || v instanceof android.widget.CompoundButton) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Reached the top with nothing to take the tap: the test fails.
        throw new AssertionError("nothing takes a tap on " + view);
    }

    /** Taps the text under root (waiting up to 10 s for it) as a person would. */
    public static void tap(View root, String text) throws InterruptedException {
        // A missing text fails with all texts under root in the message.
        View view = waitText(root, text, 10000);
        assertNotNull("no '" + text + "' in " + texts(root), view);
        tap(view);
    }

    /** The stand-in's answer to a rule with the form fields name, value, ...: what a user did before this run. */
    static com.google.gson.JsonObject call(O2OServer server, String rule, String... form) {
        java.util.Map<String, String> fields = new java.util.HashMap<String, String>();
        // Reads form as name, value pairs; an odd count throws on the last name.
        for (int i = 0; i < form.length; i += 2) {
            fields.put(form[i], form[i + 1]);
        }
        // Answers without any HTTP request, through the store's rule directly, with no files.
        return server.store().call(rule, fields, new java.util.HashMap<String, byte[]>());
    }

    /** The asset a web view of the app loaded (file:///android_asset/path?query): its text, null when the app lacks it. */
    public static String loadedAsset(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        // Only assets of the app are read; any other url fails here.
        assertTrue(url, url.startsWith("file:///android_asset/"));
        try (java.io.InputStream in = web.getContext().getAssets().open(url.substring("file:///android_asset/".length()).replaceAll("\\?.*", ""))) {
            // The \A delimiter makes the whole stream one token, so next returns the full text.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (java.io.FileNotFoundException e) {
            return null;
        }
    }

    /** The texts the activity shows. */
    static List<String> texts(Activity activity) {
        // Lays the decor view out first, so views placed by layout show up in texts.
        layOut(activity.getWindow().getDecorView());
        return texts(activity.getWindow().getDecorView());
    }

    static String toast() {
        // String.valueOf turns no toast into the text "null" instead of a null.
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper until the activity shows text, for up to ms milliseconds. */
    static boolean shows(Activity activity, String text, long ms) throws InterruptedException {
        // Each check lays the activity out again through texts.
        for (long t = 0; t < ms; t += 100) {
            if (texts(activity).contains(text)) {
                return true;
            }
            run(100);
        }
        return false;
    }

    /** The SMS code the server sent to phone, waiting up to 5 s for the app's request. */
    static String sentCode(O2OServer server, String phone) throws InterruptedException {
        String code = null;
        // Runs first, then reads the store, so the app's request has time to arrive; at most 50
        // tries.
        for (int t = 0; t < 5000 && code == null; t += 100) {
            run(100);
            code = server.store().sentCode(phone);
        }
        assertNotNull("an SMS code was asked for", code);
        return code;
    }

    /** A finger drags the view from fromY to toY in 10 px steps, a millisecond a pixel, and lets go. */
    static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        // The step's sign follows the direction; the loop ends once y is a step past toY, so toY
        // is the last move. From 100 to 130: moves at 110, 120 and 130, at 10, 20 and 30 ms after
        // down, and up at 30 ms. toY - fromY must be a multiple of 10, or y never meets the end.
        int step = toY > fromY ? 10 : -10;
        // x stays 100 throughout, and every event shares the down time t.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int y = fromY + step; y != toY + step; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(y - fromY), MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(toY - fromY), MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
