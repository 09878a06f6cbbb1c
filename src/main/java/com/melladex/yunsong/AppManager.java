/*
 * One static stack is shared by every caller. Finishing by instance removes the entry before
 * calling finish, and the class and all variants both go through that path.
 */
package com.melladex.yunsong;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open activities (each BaseActivity adds itself when created and leaves when
 * destroyed), so one screen can close another by its class.
 */
public class AppManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		// Removing an activity that is not in the stack does nothing.
		activityStack.remove(activity);
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * Finishes every open activity of the given class.
	 */
	public void finishActivity(Class<?> cls) {
		// Loops over a copy, because finishActivity removes entries from the stack and that would
		// break iteration over the stack itself.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			// Only an exact class match is finished; subclasses of cls are left open.
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	public void finishAllActivity() {
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			finishActivity(activity);
		}
		// Clears the stack at the end, after each activity has removed itself.
		activityStack.clear();
	}
}
