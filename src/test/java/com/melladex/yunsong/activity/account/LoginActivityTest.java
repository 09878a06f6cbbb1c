/*
 * Tests the login screen opened from the account tab's user row and the screens it leads to,
 * against a local campus server started before each test and stopped after it. Each test types
 * into fields, taps buttons, checks the toast and whether the screen closes, and then reads the
 * account tab to confirm which user the server gave. The SMS codes are read from the server's
 * store, so the tests never depend on a fixed code.
 */
package com.melladex.yunsong.activity.account;

import static com.melladex.yunsong.activity.StartActivityTest.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.RealTabsShadows;
import com.melladex.yunsong.activity.TabsActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.campus.CampusServer;

/** Log-in, register with the SMS code, quick log-in and finding the password, from the account tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabsShadows.RealTabActivity.class, RealTabsShadows.RealActivityGroup.class,
		RealTabsShadows.RealTabHost.class, RealTabsShadows.RealTabSpec.class,
		RealTabsShadows.ControllerLocalActivityManager.class })
public class LoginActivityTest {

	// Shared by the @Before setup and every test: the server, the tab host controller, and the
	// login screen opened from tab 4.
	private CampusServer server;
	private ActivityController<TabsActivity> tabs;
	private Activity login;

	@Before
	public void openLogin() throws Exception {
		server = serve();
		tabs = toTabs(false);
		login = open(tab(tabs, 4), R.id.account_user_lay);
	}

	@After
	public void stopServer() {
		stop(server);
	}

	/** The account tab shows the user the server gave at log-in. */
	private void accountShows(String nickname, String balance) {
		// Pausing and resuming the tab host makes the account tab reload before its texts are
		// read.
		tabs.pause().resume();
		// The balance is shown with a prefix, for example 余额：￥100.00.
		assertTrue(texts(tab(tabs, 4)).containsAll(Arrays.asList(nickname, "余额：￥" + balance)));
	}

	@Test
	public void logInWithThePasswordTheServerKnows() throws Exception {
		type(login, R.id.input_phone_edt, "13800000001");
		// A wrong password comes first, so the error toast and an open screen are checked before
		// the good login.
		type(login, R.id.input_password_edt, "999999");
		tap(login, R.id.login_btn);
		toast("手机号或密码错误");
		assertFalse(login.isFinishing());
		type(login, R.id.input_password_edt, "123456");
		tap(login, R.id.login_btn);
		toast("登录成功");
		closes(login);
		accountShows("小云", "100.00");
	}

	@Test
	public void registerTakesTheSmsCodeTheServerSent() throws Exception {
		Activity register = open(login, R.id.regist_btn);
		type(register, R.id.regist_phone, "13912345678");
		tap(register, R.id.regist_send_verification);
		toast("验证码已发送成功，请注意查收");
		String code = server.store().sentCode("13912345678");
		// Picks a code that cannot match the one sent, 111111 if the server sent 000000 and 000000
		// otherwise, so the first registration attempt always fails.
		type(register, R.id.regist_verification_code, code.equals("000000") ? "111111" : "000000");
		type(register, R.id.regist_password, "abc789");
		type(register, R.id.regist_password_two, "abc789");
		tap(register, R.id.regist_btn);
		toast("验证码错误");
		type(register, R.id.regist_verification_code, code);
		tap(register, R.id.regist_btn);
		closes(register);
		type(login, R.id.input_phone_edt, "13912345678");
		type(login, R.id.input_password_edt, "abc789");
		tap(login, R.id.login_btn);
		closes(login);
		// The new user shows on the account tab as the masked phone, 13912345678 becoming
		// 139****5678, with a zero balance.
		accountShows("139****5678", "0.00");
	}

	@Test
	public void quickLogInWithTheSmsCode() throws Exception {
		Activity quick = open(login, R.id.quick_login);
		type(quick, R.id.phone_edt, "13800000001");
		tap(quick, R.id.send_verification_btn);
		toast("验证码已发送成功，请注意查收");
		type(quick, R.id.verification_edt, server.store().sentCode("13800000001"));
		tap(quick, R.id.quick_login_btn);
		toast("登录成功");
		closes(quick);
		// A quick login also finishes the password login screen beneath it.
		assertTrue(login.isFinishing());
		accountShows("小云", "100.00");
	}

	@Test
	public void findPasswordWithTheSmsCodeSetsANewOne() throws Exception {
		Activity phone = open(login, R.id.right_txt2);
		type(phone, R.id.et_phone, "13800000003");
		tap(phone, R.id.get_random);
		toast("验证码已发送成功，请注意查收");
		type(phone, R.id.et_yanzhengma, server.store().sentCode("13800000003"));
		tap(phone, R.id.find_password_btn);
		Activity password = opened(phone);
		type(password, R.id.pwd_edt, "new2468");
		// The second entry differs in its last digit, so the mismatch toast comes before the
		// matching retry.
		type(password, R.id.pwd_two_edt, "new2460");
		tap(password, R.id.sure_btn);
		toast("两次输入的密码不一致，请重新输入");
		type(password, R.id.pwd_two_edt, "new2468");
		tap(password, R.id.sure_btn);
		toast("找回密码成功");
		closes(password);
		type(login, R.id.input_phone_edt, "13800000003");
		// After recovery the old password 123456 is refused and only the new one logs in.
		type(login, R.id.input_password_edt, "123456");
		tap(login, R.id.login_btn);
		toast("手机号或密码错误");
		type(login, R.id.input_password_edt, "new2468");
		tap(login, R.id.login_btn);
		closes(login);
		accountShows("新同学", "0.00");
	}
}
