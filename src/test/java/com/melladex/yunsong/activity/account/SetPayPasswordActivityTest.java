/*
 * Covers the pay password of user 3, who starts without one: trying to withdraw sends that user to
 * the set screen, and the change screen refuses a wrong old password. The server's own GET_BALANCE
 * handler is called directly to learn which password it accepts, apart from anything the screens
 * show.
 */
package com.melladex.yunsong.activity.account;

import static com.melladex.yunsong.activity.StartActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.RealTabsShadows;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.campus.CampusServer;

/**
 * A user without a pay password is sent to set one when withdrawing; changing it needs the
 * old one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabsShadows.RealTabActivity.class, RealTabsShadows.RealActivityGroup.class,
		RealTabsShadows.RealTabHost.class, RealTabsShadows.RealTabSpec.class,
		RealTabsShadows.ControllerLocalActivityManager.class })
public class SetPayPasswordActivityTest {

	private CampusServer server;

	@After
	public void stopServer() {
		stop(server);
	}

	/** Whether the server takes the pay password (a withdrawal over the balance is refused after the password check). */
	private boolean serverTakes(String payPassword) {
		// An amount of 99999 is over any balance, so the call never withdraws; any description
		// other than 支付密码错误 means the password check passed.
		Map<String, String> form = new HashMap<String, String>();
		form.put("userId", "3");
		form.put("amount", "99999");
		form.put("payPassword", payPassword);
		return !"支付密码错误".equals(server.store().call("GET_BALANCE", form).get("desc").getAsString());
	}

	/** Six digits on each pad of the screen, one pad after the other. */
	private static void pads(Activity a, String... passwords) {
		// Each string fills one pad in order: the set screen has two (new, repeat), the change
		// screen three (old, new, repeat).
		for (String password : passwords) {
			type(a, R.id.pwd_edt, password);
			// Gives each pad's input time to be taken before the next pad is typed.
			later(400);
		}
	}

	@Test
	public void setWhenWithdrawingThenChangedWithTheOldOne() throws Exception {
		server = serve();
		Activity account = logIn(toTabs(true), "13800000003", "123456");
		Activity balance = open(account, R.id.account_balance_lay);
		Activity set = open(balance, R.id.get_balance_btn);
		toast("您还没有设置支付密码哦！！");
		pads(set, "135790", "135790");
		tap(set, R.id.set_pay_pwd_btn);
		toast("密码保存成功，请妥善保管，以确保账户安全");
		closes(set);
		// Saving on the set screen turns the server's has_pay_password flag to 1.
		assertEquals("1", data(server, "GET_USER_INFO", "id", "3").getAsJsonObject().get("has_pay_password").getAsString());

		Activity change = open(open(account, R.id.account_pay_pwd_lay), R.id.change_pay_pwd_lay);
		// 111111 is not the old password, so the change is refused.
		pads(change, "111111", "246810", "246810");
		tap(change, R.id.change_pay_pwd_btn);
		toast("原支付密码错误");
		// The refused change leaves the first password in force on the server.
		assertTrue(serverTakes("135790"));
		change = open(open(account, R.id.account_pay_pwd_lay), R.id.change_pay_pwd_lay);
		pads(change, "135790", "246810", "246810");
		tap(change, R.id.change_pay_pwd_btn);
		toast("密码保存成功，请妥善保管，以确保账户安全");
		closes(change);
		// After a successful change the new password is taken and the old one refused.
		assertTrue(serverTakes("246810"));
		assertFalse(serverTakes("135790"));
	}
}
