package com.melladex.yunsong.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonParser;
import com.melladex.yunsong.URLS;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import standin.campus.CampusServer;

/** Sign-up and withdrawal through the app's UserApi, against the campus stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

	private CampusServer server;
	private Message answer;
	private final Context context = RuntimeEnvironment.getApplication();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			answer = Message.obtain(msg);
		}
	};

	/** URLS keeps the first base address it reads: a free port on this machine, not the default one. */
	@BeforeClass
	public static void freeBaseAddress() throws Exception {
		if (System.getProperty("standin.campus") == null) {
			ServerSocket free = new ServerSocket(0);
			System.setProperty("standin.campus", "http://127.0.0.1:" + free.getLocalPort());
			free.close();
		}
	}

	@Before
	public void start() throws Exception {
		server = CampusServer.start(0);
		System.setProperty("standin.server", server.url());
	}

	@After
	public void stop() {
		System.clearProperty("standin.server");
		server.stop();
	}

	private int answer() throws InterruptedException {
		for (int i = 0; i < 500 && answer == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (answer == null) {
				Thread.sleep(10);
			}
		}
		assertNotNull("no answer", answer);
		int what = answer.what;
		answer = null;
		return what;
	}

	private String balance(int userId) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("id", String.valueOf(userId));
		String data = server.store().call("GET_USER_INFO", form).get("data").getAsString();
		return new JsonParser().parse(data).getAsJsonObject().get("balance").getAsString();
	}

	@Test
	public void registrationTakesTheSmsCodeTheServerSent() throws Exception {
		UserApi.getVerification(handler, context, "13800000001", "1", URLS.URL_GETVERIFICATION);
		assertEquals(1002, answer());
		UserApi.getVerification(handler, context, "13900000000", "1", URLS.URL_GETVERIFICATION);
		assertEquals(1001, answer());
		String code = server.store().sentCode("13900000000");
		assertNotNull(code);
		UserApi.register(handler, context, "13900000000", "abc123", code.equals("000000") ? "111111" : "000000", URLS.URL_REGISTER);
		assertEquals(1004, answer());
		UserApi.register(handler, context, "13900000000", "abc123", code, URLS.URL_REGISTER);
		assertEquals(1003, answer());
	}

	@Test
	public void withdrawalNeedsThePayPasswordAndLowersTheBalance() throws Exception {
		UserApi.getBalance(handler, context, "1", "30", "工商银行", "小云", "6222000000000001", "111111", URLS.GET_BALANCE);
		assertEquals(1162, answer());
		assertEquals("100.00", balance(1));
		UserApi.getBalance(handler, context, "1", "30", "工商银行", "小云", "6222000000000001", "123456", URLS.GET_BALANCE);
		assertEquals(1161, answer());
		assertEquals("70.00", balance(1));
	}
}
