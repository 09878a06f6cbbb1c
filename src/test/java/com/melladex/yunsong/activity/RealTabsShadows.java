/*
 * Lets the framework's real tab classes run under Robolectric: the four empty shadows only
 * register their types, and ControllerLocalActivityManager keeps one ActivityController per tab
 * id. The tab host reaches it through startActivity to get a page's window, and the tab shell's
 * lifecycle reaches it through the dispatch methods, which go to the current page or to every
 * page. The pages map and the current id are the only state, shared by every method.
 */
package com.melladex.yunsong.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of TabActivity, ActivityGroup, TabHost and TabSpec keep tabs in a list
 * and never start the tab pages. The empty shadows here take their place, so the framework's own
 * tab host, tab widget and tab specs run. Only LocalActivityManager is replaced: Robolectric can't
 * launch an activity through ActivityThread, so each tab page is built with Robolectric's
 * ActivityController (created, started and resumed, its window not shown) and its window handed
 * to the tab host as the real manager would.
 */
public class RealTabsShadows {

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(LocalActivityManager.class)
	public static class ControllerLocalActivityManager {
		/**
		 * Pages in the order they were first started, which is the order stop and destroy walk
		 * them.
		 */
		private final Map<String, ActivityController<? extends Activity>> pages = new LinkedHashMap<String, ActivityController<? extends Activity>>();
		private String current;

		@SuppressWarnings("unchecked")
		@Implementation
		protected Window startActivity(String id, Intent intent) {
			ActivityController<? extends Activity> page = pages.get(id);
			// Leaving another tab pauses it before the new page is built or resumed, so at most
			// one page is resumed at a time.
			if (current != null && !current.equals(id)) {
				pages.get(current).pause();
			}
			if (page == null) {
				try {
					// The intent must name its component class; visible() is not called, since the
					// tab host places the returned window itself.
					Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
					page = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				pages.put(id, page);
			} else if (!id.equals(current)) {
				page.resume();
			}
			current = id;
			return page.get().getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			ActivityController<? extends Activity> page = pages.get(id);
			return page == null ? null : page.get();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			// Null until the first tab has been started and again after dispatchDestroy.
			return current == null ? null : getActivity(current);
		}

		@Implementation
		protected void dispatchResume() {
			if (current != null) {
				pages.get(current).resume();
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			if (current != null) {
				pages.get(current).pause();
			}
		}

		@Implementation
		protected void dispatchStop() {
			// Every page is stopped, not only the current one.
			for (ActivityController<? extends Activity> page : pages.values()) {
				page.stop();
			}
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			for (ActivityController<? extends Activity> page : pages.values()) {
				page.destroy();
			}
			// Clearing pages and current lets a later startActivity build each page anew.
			pages.clear();
			current = null;
		}
	}
}
