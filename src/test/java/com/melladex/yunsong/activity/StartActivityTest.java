/*
 * Tests the first launch against a CampusServer started once for the class, and holds the static
 * steps other campus tests reuse: starting screens from the intents Robolectric records, waiting
 * on the main looper, tapping and typing, and reading a screen's texts through collect. Screens
 * reached through opened() keep their controllers so resume() can cycle them later. forgetStored()
 * clears those controllers together with the database helpers' static dao fields before every test
 * and around each per-test server from serve() and stop().
 */
package com.melladex.yunsong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melladex.yunsong.FunApplication;
import com.melladex.yunsong.PreferencesManager;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.address.Region_City_Activity;
import com.melladex.yunsong.activity.address.Region_College_Activity;
import com.melladex.yunsong.activity.address.Region_Sheng_Activity;
import com.melladex.yunsong.db.CardDBUtils;
import com.melladex.yunsong.db.CollegeDBUtils;
import com.melladex.yunsong.db.SearchHisDBUtils;
import com.melladex.yunsong.db.ShareDBUtils;
import com.melladex.yunsong.db.UserDBUtils;

import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.campus.CampusServer;

/**
 * The launcher of the campus manifest, the welcome pages, the tab shell, and on the home
 * tab the campus picker; the campus chosen and the home data from the campus stand-in
 * server. Its statics are the steps the campus job tests share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabsShadows.RealTabActivity.class, RealTabsShadows.RealActivityGroup.class,
		RealTabsShadows.RealTabHost.class, RealTabsShadows.RealTabSpec.class,
		RealTabsShadows.ControllerLocalActivityManager.class })
public class StartActivityTest {

	// Shared by every test of this class; started before the first and stopped after the last.
	private static CampusServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (System.getProperty("standin.campus") == null) {
			// Port 0 picks a free port, released at once so the server can take it; a property
			// given beforehand is kept.
			ServerSocket free = new ServerSocket(0);
			System.setProperty("standin.campus", "http://127.0.0.1:" + free.getLocalPort());
			free.close();
		}
		server = CampusServer.start(URI.create(URLS.BASE_URL).getPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void newInstall() {
		forgetStored();
	}

	/** Runs the main looper until the condition holds (server answers arrive on it). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 400 rounds: run every task queued on the paused main looper, test the condition,
		// then sleep 25 ms so background threads can post more; about ten seconds of sleep in all
		// before it fails.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		// The intent must name its component. setup() takes the screen through create, start,
		// postCreate, resume and visible; the controller is not kept, so unlike screens from
		// opened() this one can't be cycled through resume().
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		return controller.get();
	}

	@Test
	public void launcherShowsWelcomeThenTabsWhoseHomeAsksForACampus() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof FunApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertNotNull(launch);
		assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

		// first start: the welcome pages; their jump button opens the tabs
		final StartActivity start = start(launch);
		ViewPager pager = (ViewPager) start.findViewById(R.id.welcome_vp);
		// Three welcome pages; the jump button sits on the pager and is found through it.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("云购", ((TextView) pager.findViewById(R.id.welcome_txt1)).getText().toString());
		pager.findViewById(R.id.jump_to_home_btn).performClick();
		Intent tabsIntent = shadowOf(start).getNextStartedActivity();
		assertNotNull(tabsIntent);
		assertTrue(start.isFinishing());
		assertEquals(TabsActivity.class.getName(), tabsIntent.getComponent().getClassName());

		// the tab shell opens on the home tab, which asks for a campus first
		ActivityController<TabsActivity> tabsController = Robolectric.buildActivity(TabsActivity.class, tabsIntent).setup();
		TabsActivity tabs = tabsController.get();
		TabHost tabHost = tabs.getTabHost();
		// Five tabs; the picker intent is popped from what the home page started while it was
		// created.
		assertEquals(5, tabHost.getTabWidget().getTabCount());
		assertEquals("home", tabHost.getCurrentTabTag());
		final HomeActivity home = (HomeActivity) tabs.getLocalActivityManager().getActivity("home");
		Intent picker = shadowOf(home).getNextStartedActivity();
		assertEquals(Region_Sheng_Activity.class.getName(), picker.getComponent().getClassName());
	}

	/**
	 * The campus chosen on the home tab's picker (province, city and campus from the server);
	 * the home shows it with the server's carousel and marquee, and a category picture opens the
	 * goods of that category.
	 */
	@Test
	public void chosenCampusHomeShowsServerCarouselMarqueeAndGoodsByCategory() throws Exception {
		ActivityController<TabsActivity> tabs = toTabs(false);
		HomeActivity home = (HomeActivity) tabs.get().getLocalActivityManager().getActivity("home");
		// Each pick taps the first row once the server has filled the list: the first province,
		// then its first city.
		Intent city = pick(start(shadowOf(home).getNextStartedActivity()));
		assertEquals(Region_City_Activity.class.getName(), city.getComponent().getClassName());
		Intent college = pick(start(city));
		assertEquals(Region_College_Activity.class.getName(), college.getComponent().getClassName());
		Activity collegeList = start(college);
		firstItem(collegeList);
		assertTrue(texts(collegeList).containsAll(Arrays.asList("广州大学城理工学院", "广州师范学院")));
		// Row 1 is the second campus; choosing it finishes the picker and stores the campus, read
		// back through CollegeDBUtils.
		tapRow(listOf(collegeList), 1);
		assertTrue(collegeList.isFinishing());
		assertEquals("广州师范学院", new CollegeDBUtils(home).getDbCommunityData().getName());

		// back on the home tab: the campus, and the carousel with the marquee text the server sends
		tabs.pause().resume();
		// The pause and resume above reach the home page through the manager's dispatchPause and
		// dispatchResume, so it shows the stored campus.
		assertEquals("广州师范学院", ((TextView) home.findViewById(R.id.loaction_txt)).getText().toString());
		assertTrue(texts(home).containsAll(Arrays.asList("精品排行", "餐品排行", "正品保障", "快速送达")));
		// The test calls the carousel rule itself: desc is the marquee text, and data is a JSON
		// array held as a string whose size must equal the carousel pager's page count.
		JsonObject carousel = server.store().call("GET_LUNBO", new HashMap<String, String>());
		waitFor(shows(home, carousel.get("desc").getAsString()));
		assertEquals(carousel.get("desc").getAsString(), ((TextView) home.findViewById(R.id.tv_home_desr)).getText().toString());
		assertEquals(new JsonParser().parse(carousel.get("data").getAsString()).getAsJsonArray().size(),
				((ViewPager) home.findViewById(R.id.home_top_vp)).getAdapter().getCount());
		// pulled down, the home asks the server again and the refresh ends with the answer
		final PullToRefreshScrollView scroll = (PullToRefreshScrollView) home.findViewById(R.id.scroll);
		pullDown(scroll);
		// The refresh must begin at the release and end once the server's answer has been handled
		// on the looper.
		assertTrue(scroll.isRefreshing());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !scroll.isRefreshing();
			}
		});

		// the first category picture: the server's goods of 零食饮料 and no others
		Activity goods = open(home, R.id.iv_home_image1);
		waitFor(shows(goods, "苏打饼干"));
		assertTrue(texts(goods).containsAll(Arrays.asList("零食饮料", "矿泉水550ml")));
		// A good the server lists under another category must not appear.
		assertFalse(texts(goods).contains("洗衣液2kg"));
	}

	@Test
	public void categoryPictureTappedBeforeTheCategoriesArriveOpensNothing() throws Exception {
		final HomeActivity home = (HomeActivity) toTabs(true).get().getLocalActivityManager().getActivity("home");
		tap(home, R.id.iv_home_image1);
		assertNull(shadowOf(home).getNextStartedActivity());
		// the home's answers (the campus fee is stored) arrive before the next test starts
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !home.category.isEmpty() && new CollegeDBUtils(home).getDbCommunityData().getFee() > 0;
			}
		});
	}

	@Test
	public void laterStartsGoStraightToTabs() throws Exception {
		// With the first-time flag cleared, StartActivity finishes at once and starts the tab
		// shell without the welcome pages.
		PreferencesManager.getInstance().setFirstTime(false);
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertTrue(start.isFinishing());
		assertEquals(TabsActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	static String firstItem(final Activity list) throws Exception {
		final ListView lv = listOf(list);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return lv.getAdapter() != null && lv.getAdapter().getCount() > 0;
			}
		});
		Object item = lv.getAdapter().getItem(0);
		// Only a String item is returned; an item of any other type gives null.
		return item instanceof String ? (String) item : null;
	}

	/** Taps the first entry of the screen's list once the server has filled it; returns what it opened. */
	static Intent pick(Activity list) throws Exception {
		firstItem(list);
		ListView lv = listOf(list);
		View row = lv.getAdapter().getView(0, null, lv);
		// The item click carries row 0's bound view and id, as a real tap on the first row would;
		// the started intent is then popped, null if the tap started nothing.
		lv.performItemClick(row, 0, lv.getAdapter().getItemId(0));
		return shadowOf(list).getNextStartedActivity();
	}

	static ListView listOf(Activity activity) {
		// Region screens hold region_lv, other list screens list_view; a screen with neither
		// yields null.
		View v = activity.findViewById(R.id.region_lv);
		if (v == null) {
			v = activity.findViewById(R.id.list_view);
		}
		return (ListView) v;
	}

	// ---- steps shared by the campus job tests ----

	private static final Map<Activity, ActivityController<? extends Activity>> opened = new HashMap<Activity, ActivityController<? extends Activity>>();

	/** A fresh campus stand-in server on a free port for one test; every request of the app goes to it. */
	public static CampusServer serve() throws Exception {
		// Forgetting first means the test begins with no dao handles and no kept controllers.
		forgetStored();
		if (System.getProperty("standin.campus") == null) {
			ServerSocket free = new ServerSocket(0);
			System.setProperty("standin.campus", "http://127.0.0.1:" + free.getLocalPort());
			free.close();
		}
		// Port 0 lets this server choose its own port; standin.server records its URL until stop()
		// clears it.
		CampusServer fresh = CampusServer.start(0);
		System.setProperty("standin.server", fresh.url());
		return fresh;
	}

	public static void stop(CampusServer s) {
		System.clearProperty("standin.server");
		s.stop();
		// Forgetting again after the server stops keeps handles of this test from reaching the
		// next one.
		forgetStored();
	}

	/** The app keeps its database access in statics; a test starts as a new install, with none. */
	public static void forgetStored() {
		// Each helper's static dao is set to null so no handle from an earlier test is held.
		UserDBUtils.dao = null;
		CollegeDBUtils.dao = null;
		CardDBUtils.dao = null;
		ShareDBUtils.dao = null;
		SearchHisDBUtils.dao = null;
		opened.clear();
	}

	/** The data of a stand-in rule's answer, parsed: data(s, "GET_USER_INFO", "id", "1"). */
	public static JsonElement data(CampusServer s, String rule, String... form) {
		Map<String, String> fields = new HashMap<String, String>();
		// form holds key and value in turn; with an odd length the last key has no value and is
		// dropped. Example: (id, 1, payType, 4) gives {id=1, payType=4}.
		for (int i = 0; i + 1 < form.length; i += 2) {
			fields.put(form[i], form[i + 1]);
		}
		JsonObject answer = s.store().call(rule, fields);
		// Any code but 1 fails the test, with the whole answer as the message.
		assertEquals(answer.toString(), "1", answer.get("code").getAsString());
		String data = answer.get("data").getAsString();
		// data arrives as a JSON string; an empty one gives null.
		return data.isEmpty() ? null : new JsonParser().parse(data);
	}

	public static String balance(CampusServer s, String userId) {
		return data(s, "GET_USER_INFO", "id", userId).getAsJsonObject().get("balance").getAsString();
	}

	/** Launcher -> welcome -> tabs; with campus, the first province, city and campus on the home tab's picker. */
	public static ActivityController<TabsActivity> toTabs(boolean campus) throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		StartActivity start = start(launch);
		start.findViewById(R.id.jump_to_home_btn).performClick();
		ActivityController<TabsActivity> tabs = Robolectric.buildActivity(TabsActivity.class, shadowOf(start).getNextStartedActivity()).setup();
		if (campus) {
			Activity home = tabs.get().getLocalActivityManager().getActivity("home");
			// Read from the inside out: start the province list the home asked for, pick its first
			// row, start the city list, pick, start the campus list, pick; the shell's pause and
			// resume then let the home take up the campus.
			pick(start(pick(start(pick(start(shadowOf(home).getNextStartedActivity()))))));
			tabs.pause().resume();
		}
		return tabs;
	}

	/** Taps the tab (0 home, 1 food, 3 cart, 4 account) and returns its page. */
	public static Activity tab(ActivityController<TabsActivity> tabs, int index) {
		tabs.get().getTabHost().getTabWidget().getChildTabViewAt(index).performClick();
		// Idling runs whatever the tab switch posted before the current page is read back from the
		// manager.
		shadowOf(Looper.getMainLooper()).idle();
		return tabs.get().getLocalActivityManager().getCurrentActivity();
	}

	/** Taps the view and starts the screen the tap opened. */
	public static <T extends Activity> T open(Activity from, int id) throws Exception {
		tap(from, id);
		// tap() drops earlier started intents first, so opened() takes only what this tap started.
		return opened(from);
	}

	/** Starts the screen the activity opened last (waiting for a server answer that opens it). */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T opened(final Activity from) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// peek leaves the intent queued; getNextStartedActivity below takes it, so a later
				// opened() waits for a newer start.
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		Intent intent = shadowOf(from).getNextStartedActivity();
		ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		// The controller is kept in the opened map, keyed by the new screen, for resume();
		// forgetStored() empties the map.
		opened.put(c.get(), c);
		return c.get();
	}

	/** The screen is left and shown again (a screen opened over it has closed). */
	public static void resume(Activity a) {
		// Only screens started by opened() can be cycled; for any other the map yields null.
		opened.get(a).pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Account tab -> user area -> log-in screen; logs in and returns the account tab. */
	public static Activity logIn(ActivityController<TabsActivity> tabs, String phone, String password) throws Exception {
		Activity login = open(tab(tabs, 4), R.id.account_user_lay);
		type(login, R.id.input_phone_edt, phone);
		type(login, R.id.input_password_edt, password);
		tap(login, R.id.login_btn);
		// The log-in screen must finish itself after the server answers; the pause and resume then
		// let the account tab refresh, and it is tapped again to return its page.
		closes(login);
		tabs.pause().resume();
		return tab(tabs, 4);
	}

	public static void type(Activity a, int id, String text) {
		type(a.getWindow().getDecorView(), id, text);
	}

	// Searches the given view's subtree, so fields in dialogs or popups can be filled; the id must
	// belong to an EditText.
	public static void type(View v, int id, String text) {
		((EditText) v.findViewById(id)).setText(text);
	}

	/** Taps the view; screens started before and not opened are forgotten, so opened() finds the one it starts. */
	public static void tap(Activity a, int id) {
		// Each call pops one recorded start; the loop ends when none is left.
		while (shadowOf(a).getNextStartedActivity() != null) {
			continue;
		}
		// performClick is true only when the view has a click listener, so tapping a view without
		// one fails the test.
		assertTrue(a.findViewById(id).performClick());
	}

	/** Waits for the latest toast to read the text, then forgets it: a later wait for the same text needs a new toast. */
	public static void toast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Reset forgets the recorded toasts, so getTextOfLatestToast is null until another is
		// shown.
		ShadowToast.reset();
	}

	/** Waits for the screen to close itself. */
	public static void closes(final Activity a) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return a.isFinishing();
			}
		});
	}

	/** Lets the main looper's clock run on (for delayed steps such as the pay password pads). */
	public static void later(long ms) {
		// idleFor moves the looper's clock forward and runs the tasks that fall due; later(1000)
		// runs a step posted with a one-second delay.
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	/** The texts a screen shows, list rows bound through their adapter. */
	public static List<String> texts(Activity a) {
		List<String> texts = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), texts);
		return texts;
	}

	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Invisible or gone views are skipped with everything inside them.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		// A list's rows are bound afresh through its adapter, including rows not laid out, and a
		// ListView with header views hands out an adapter that includes them; the list's own
		// children are not walked, so nothing counts twice.
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				collect(adapter.getView(i, null, (ViewGroup) view), texts);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Taps the row at position (headers counted) of the list. */
	public static void tapRow(AdapterView<?> list, int position) {
		View row = list.getAdapter().getView(position, null, (ViewGroup) list);
		// A row with its own click listener takes the tap; otherwise the list's item click is sent
		// with the row's id, as pick() does.
		if (!row.performClick()) {
			list.performItemClick(row, position, list.getAdapter().getItemId(position));
		}
	}

	/** A finger drags the home's pull view down well past its header and lets go. */
	public static void pullDown(PullToRefreshScrollView scroll) {
		View root = scroll.getRootView();
		// Measured and laid out as a 1080 by 1920 screen twice, idling between, so whatever the
		// first pass posted is laid out again before the drag.
		for (int i = 0; i < 2; i++) {
			root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 1080, 1920);
			shadowOf(Looper.getMainLooper()).idle();
		}
		long t = SystemClock.uptimeMillis();
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// Forty moves 30 pixels apart from y 30 to 1200, each stamped y milliseconds after the
		// down, then the release at 1200 after 1300 ms.
		for (int y = 30; y <= 1200; y += 30) {
			scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
	}

	/** The screen shows the text (for waitFor). */
	public static Callable<Boolean> shows(final Activity a, final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The texts are read anew on each call, so the condition sees what the looper has
				// just applied.
				return texts(a).contains(text);
			}
		};
	}

	/** The content of the popup shown last. */
	public static View popup() {
		// A popup is its own window, so its views are reached through its content view rather than
		// the activity's.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** A finger's tap on the middle of the view, through its window from the top. */
	public static void touch(View view) {
		// Idling first lets pending layout settle, so the location and size are current.
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The middle of the view in window coordinates: a 200 by 60 view at (40, 100) gives (140,
		// 130).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling afterwards runs the click the view posts on release.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
