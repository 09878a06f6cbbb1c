package com.melladex.yunsong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.melladex.yunsong.FunApplication;
import com.melladex.yunsong.PreferencesManager;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.address.Region_City_Activity;
import com.melladex.yunsong.activity.address.Region_College_Activity;
import com.melladex.yunsong.activity.address.Region_Sheng_Activity;
import com.melladex.yunsong.db.CollegeDBUtils;

import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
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
 * Job 1: the launcher of the campus manifest, the welcome pages, the tab shell, and on the home
 * tab the campus picker and the home data from the campus stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabsShadows.RealTabActivity.class, RealTabsShadows.RealActivityGroup.class,
		RealTabsShadows.RealTabHost.class, RealTabsShadows.RealTabSpec.class,
		RealTabsShadows.ControllerLocalActivityManager.class })
public class StartActivityTest {

	private static CampusServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (System.getProperty("standin.campus") == null) {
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

	/** Runs the main looper until the condition holds (server answers arrive on it). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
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
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		return controller.get();
	}

	@Test
	public void launcherShowsWelcomeThenTabsWithHomeDataFromServer() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof FunApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertNotNull(launch);
		assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

		// first start: the welcome pages; their jump button opens the tabs
		final StartActivity start = start(launch);
		ViewPager pager = (ViewPager) start.findViewById(R.id.welcome_vp);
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
		assertEquals(5, tabHost.getTabWidget().getTabCount());
		assertEquals("home", tabHost.getCurrentTabTag());
		final HomeActivity home = (HomeActivity) tabs.getLocalActivityManager().getActivity("home");
		Intent picker = shadowOf(home).getNextStartedActivity();
		assertEquals(Region_Sheng_Activity.class.getName(), picker.getComponent().getClassName());

		// province -> city -> campus, each list from the server
		Intent city = pick(start(picker));
		assertEquals(Region_City_Activity.class.getName(), city.getComponent().getClassName());
		Intent college = pick(start(city));
		assertEquals(Region_College_Activity.class.getName(), college.getComponent().getClassName());
		Activity collegeList = start(college);
		String campus = firstItem(collegeList);
		pick(collegeList);
		assertTrue(collegeList.isFinishing());
		assertEquals(campus, new CollegeDBUtils(home).getDbCommunityData().getName());

		// back on the home tab: the campus and the marquee text the server sends with the carousel
		tabsController.pause().resume();
		final TextView location = (TextView) home.findViewById(R.id.loaction_txt);
		final TextView marquee = (TextView) home.findViewById(R.id.tv_home_desr);
		assertEquals(campus, location.getText().toString());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return marquee.getText().length() > 0;
			}
		});
		assertEquals(HomeActivity.advertisement, marquee.getText().toString());
		assertFalse(HomeActivity.advertisement.isEmpty());
	}

	@Test
	public void laterStartsGoStraightToTabs() throws Exception {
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
		return item instanceof String ? (String) item : null;
	}

	/** Taps the first entry of the screen's list once the server has filled it; returns what it opened. */
	static Intent pick(Activity list) throws Exception {
		firstItem(list);
		ListView lv = listOf(list);
		View row = lv.getAdapter().getView(0, null, lv);
		lv.performItemClick(row, 0, lv.getAdapter().getItemId(0));
		return shadowOf(list).getNextStartedActivity();
	}

	static ListView listOf(Activity activity) {
		View v = activity.findViewById(R.id.region_lv);
		if (v == null) {
			v = activity.findViewById(R.id.list_view);
		}
		return (ListView) v;
	}

	/** The launcher's first start: welcome pages, tab shell, the first campus picked for the home tab. */
	static ActivityController<TabsActivity> bootToTabs() throws Exception {
		StartActivity start = start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
		start.findViewById(R.id.jump_to_home_btn).performClick();
		ActivityController<TabsActivity> tabs = Robolectric.buildActivity(TabsActivity.class, shadowOf(start).getNextStartedActivity()).setup();
		HomeActivity home = (HomeActivity) tabs.get().getLocalActivityManager().getActivity("home");
		Intent picker = shadowOf(home).getNextStartedActivity();
		if (picker != null) {
			pick(start(pick(start(pick(start(picker))))));
		}
		tabs.pause().resume();
		return tabs;
	}

	/** Taps the tab of that index; returns its page. */
	static Activity tab(ActivityController<TabsActivity> tabs, int index) {
		tabs.get().getTabHost().getTabWidget().getChildTabViewAt(index).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return tabs.get().getLocalActivityManager().getCurrentActivity();
	}

	/** Logs in on the log-in screen the account tab's user row opens. */
	static void login(ActivityController<TabsActivity> tabs, String phone, String password) throws Exception {
		Activity account = tab(tabs, 4);
		account.findViewById(R.id.account_user_lay).performClick();
		Activity login = opened(account);
		type(login, R.id.input_phone_edt, phone);
		type(login, R.id.input_password_edt, password);
		login.findViewById(R.id.login_btn).performClick();
		waitToast("登录成功");
	}

	/** The screen the last tap on this one opened, created and shown. */
	static <T extends Activity> T opened(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing opened from " + from.getClass().getSimpleName(), next);
		return start(next);
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Runs the main looper until a toast with the text has been shown. */
	static void waitToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	/** A finger's tap on the middle of the view, through its window from the top. */
	static void touch(View view) {
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The campus stand-in server on URLS' port, for a test that starts its own. */
	static CampusServer campusServer() throws Exception {
		if (System.getProperty("standin.campus") == null) {
			ServerSocket free = new ServerSocket(0);
			System.setProperty("standin.campus", "http://127.0.0.1:" + free.getLocalPort());
			free.close();
		}
		return CampusServer.start(URI.create(URLS.BASE_URL).getPort());
	}

	/** The texts a screen shows, in order. */
	static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder shown = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + " " : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			shown.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return shown.toString();
	}
}
