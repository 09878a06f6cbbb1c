package com.melladex.yunsong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.db.CollegeDBUtils;

import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.campus.CampusServer;

/** The home screen's pull to refresh (the pulltorefresh library built from its apklib). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityRefreshTest {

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

	/** The chosen campus stays in the helper's static store: forget it for the tests after this one. */
	@After
	public void forgetCampus() throws Exception {
		if (CollegeDBUtils.dao != null) {
			CollegeDBUtils.dao.deleteBuilder().delete();
		}
	}

	/**
	 * With a campus chosen the home screen loads its goods and then allows pulling both ways; a
	 * finger dragged down over it starts a refresh, whose listener asks the server again, and the
	 * refresh ends when the answer comes back.
	 */
	@Test
	public void pullingDownReloadsFromTheServerAndEndsWhenTheAnswerComes() throws Exception {
		CollegeBean college = new CollegeBean();
		college.setName("North Campus");
		college.setLocation_id("1");
		new CollegeDBUtils(RuntimeEnvironment.getApplication()).comunityCreateUpdate(true, college);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final PullToRefreshScrollView scroll = (PullToRefreshScrollView) home.findViewById(R.id.scroll);
		StartActivityTest.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return scroll.getMode() == PullToRefreshBase.Mode.BOTH;
			}
		});
		assertFalse(scroll.isRefreshing());
		View root = home.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		shadowOf(Looper.getMainLooper()).idle();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);

		// a finger pulls the list down well past the header and lets go
		long t = SystemClock.uptimeMillis();
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 30; y <= 1200; y += 30) {
			scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
		assertTrue(scroll.isRefreshing());

		StartActivityTest.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !scroll.isRefreshing();
			}
		});
		assertEquals(PullToRefreshBase.Mode.BOTH, scroll.getMode());
	}
}
