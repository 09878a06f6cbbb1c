/*
 * Drives the app under Robolectric from its launcher intent through the welcome page, the tab
 * shell and the three list screens of the campus picker, then back to the home tab, printing each
 * screen's visible texts. main gives the standin.campus property a free local port when none is
 * set, runs the one test through JUnitCore and exits with the outcome. The tour starts
 * CampusServer on the port of URLS.BASE_URL and uses StartActivityTest's static steps to start
 * screens and pick list rows.
 */
package com.melladex.yunsong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;

import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.campus.CampusServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the campus stand-in server and the campus app from its launcher under Robolectric, walks
 * the first screens (welcome, tabs, campus picker, home) and prints the texts each shows. Run it
 * with the command in README.md ("Campus app").
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabsShadows.RealTabActivity.class, RealTabsShadows.RealActivityGroup.class,
		RealTabsShadows.RealTabHost.class, RealTabsShadows.RealTabSpec.class,
		RealTabsShadows.ControllerLocalActivityManager.class })
public class CampusTour {

	public static void main(String[] args) throws Exception {
		if (System.getProperty("standin.campus") == null) {
			ServerSocket free = new ServerSocket(0);
			System.setProperty("standin.campus", "http://127.0.0.1:" + free.getLocalPort());
			free.close();
		}
		Result result = JUnitCore.runClasses(CampusTour.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Exit code 0 on success and 1 on any failure, so a shell can tell the outcome.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private static void show(String screen, Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")");
		for (String text : texts) {
			System.out.println("   " + text);
		}
	}

	// Depth-first over the tree, skipping invisible or gone views with all their children; unlike
	// StartActivityTest.collect it does not bind adapter rows, so a list adds only the rows it
	// holds as children.
	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	@Test
	public void tour() throws Exception {
		CampusServer server = CampusServer.start(URI.create(URLS.BASE_URL).getPort());
		try {
			System.out.println("campus stand-in server on " + server.url());
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			StartActivity start = StartActivityTest.start(launch);
			show("welcome", start);
			start.findViewById(R.id.jump_to_home_btn).performClick();

			// getNextStartedActivity pops the intent the welcome screen started, and setup() on it
			// builds the home page through the replaced LocalActivityManager.
			ActivityController<TabsActivity> tabsController = Robolectric
					.buildActivity(TabsActivity.class, shadowOf(start).getNextStartedActivity()).setup();
			show("tabs", tabsController.get());
			HomeActivity home = (HomeActivity) tabsController.get().getLocalActivityManager().getActivity("home");

			// The home page started the province picker while it was created; each list is printed
			// only after firstItem has seen the server's rows.
			Activity province = StartActivityTest.start(shadowOf(home).getNextStartedActivity());
			StartActivityTest.firstItem(province);
			show("campus picker: province", province);
			Activity city = StartActivityTest.start(StartActivityTest.pick(province));
			StartActivityTest.firstItem(city);
			show("campus picker: city", city);
			Activity college = StartActivityTest.start(StartActivityTest.pick(city));
			StartActivityTest.firstItem(college);
			show("campus picker: campus", college);
			StartActivityTest.pick(college);

			// Pausing and resuming the shell reaches the home page; forty idle rounds of 25 ms
			// then give its server answers about a second to arrive, with no condition checked.
			tabsController.pause().resume();
			for (int i = 0; i < 40; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(25);
			}
			show("home tab", home);
		} finally {
			// Stopping in finally frees the port even when a step throws.
			server.stop();
		}
	}
}
