package com.melladex.yunsong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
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
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out");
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
}
