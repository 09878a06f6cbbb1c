/*
 * Wraps one private SharedPreferences file. Every setter writes synchronously with commit, and the
 * change methods flip the stored flag. Unset flags read as true, and an unset phone reads as the
 * default.
 */
package com.melladex.yunsong;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings kept in SharedPreferences: first start, first bank card, the message
 * toggles and the service phone.
 */
public class PreferencesManager {

	private static final String NAME = "yunsong_preferences";
	private static final String FIRST_TIME = "first_time";
	private static final String FIRST_CARD = "first_card";
	private static final String SHOW_MESSAGE = "show_message";
	private static final String MSG_SOUND = "msg_sound";
	private static final String MSG_SHOCK = "msg_shock";
	private static final String CENTER_PHONE = "center_phone";
	/** The service phone until the server gives another one. */
	private static final String DEFAULT_CENTER_PHONE = "4000000000";

	private static PreferencesManager instance;
	private final Context context;
	private SharedPreferences sp;

	private PreferencesManager(Context context) {
		this.context = context;
		// MODE_PRIVATE keeps the file readable by this app only.
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** The settings of the running FunApplication. */
	public static synchronized PreferencesManager getInstance() {
		// The instance is rebuilt when the running FunApplication is a different object from the
		// one it was built on, compared by reference.
		if (instance == null || instance.context != FunApplication.getInstance()) {
			instance = new PreferencesManager(FunApplication.getInstance());
		}
		return instance;
	}

	public boolean isFirstTime() {
		// A fresh install reads true until setFirstTime(false) is stored.
		return sp.getBoolean(FIRST_TIME, true);
	}

	public void setFirstTime(boolean firstTime) {
		// commit blocks until the write finishes; its boolean result is dropped.
		sp.edit().putBoolean(FIRST_TIME, firstTime).commit();
	}

	public boolean getFirstCard() {
		return sp.getBoolean(FIRST_CARD, true);
	}

	public void setFirstCard(boolean firstCard) {
		sp.edit().putBoolean(FIRST_CARD, firstCard).commit();
	}

	public boolean isShowMessage() {
		return sp.getBoolean(SHOW_MESSAGE, true);
	}

	public void changeMessageSetting() {
		// Reads, then writes the opposite, so on a fresh install the first call stores false.
		sp.edit().putBoolean(SHOW_MESSAGE, !isShowMessage()).commit();
	}

	public boolean isHasMsgSound() {
		return sp.getBoolean(MSG_SOUND, true);
	}

	public void changeMsgSound() {
		sp.edit().putBoolean(MSG_SOUND, !isHasMsgSound()).commit();
	}

	public boolean isHasMsgShock() {
		return sp.getBoolean(MSG_SHOCK, true);
	}

	public void changeMsgShock() {
		sp.edit().putBoolean(MSG_SHOCK, !isHasMsgShock()).commit();
	}

	public String getCenterPhone() {
		return sp.getString(CENTER_PHONE, DEFAULT_CENTER_PHONE);
	}

	public void setCenterPhone(String phone) {
		// Under SharedPreferences rules, a null phone removes the key, so getCenterPhone falls
		// back to the default again.
		sp.edit().putString(CENTER_PHONE, phone).commit();
	}
}
