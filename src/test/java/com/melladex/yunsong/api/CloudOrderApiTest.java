/*
 * Runs cloud orders end to end through CloudOrderApi against a CampusServer started afresh for
 * every test, reading each call's outcome as a Message sent to one main-looper handler. Calls go
 * strictly one at a time: each api call is followed by answer(), which pumps the main looper until
 * the handler has stored a copy. paidOrder posts and pays an order. balance reads a user's balance
 * straight from the server's store, bypassing the app, so tests check money moved as well as the
 * what codes.
 */
package com.melladex.yunsong.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonParser;
import com.melladex.yunsong.Constant;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.CloudOrderBeanListResp;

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

/** Cloud orders and payments through the app's own api classes, against the campus stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CloudOrderApiTest {

	private CampusServer server;
	private Message answer;
	/**
	 * The copy is needed because Looper recycles the dispatched message once handleMessage
	 * returns, which would clear what and obj before answer() reads them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			answer = Message.obtain(msg);
		}
	};

	/** URLS keeps the first base address it reads: a free port on this machine, not the default one. */
	@BeforeClass
	public static void freeBaseAddress() throws Exception {
		// Set only when absent, so a value given from outside, or by an earlier test class in the
		// same JVM, is kept; the probe socket is closed at once, leaving that port unused.
		if (System.getProperty("standin.campus") == null) {
			ServerSocket free = new ServerSocket(0);
			System.setProperty("standin.campus", "http://127.0.0.1:" + free.getLocalPort());
			free.close();
		}
	}

	@Before
	public void start() throws Exception {
		// A new server per test: the counts asserted below, such as one order on page two after
		// eleven, hold only if no orders remain from an earlier test.
		server = CampusServer.start(0);
		System.setProperty("standin.server", server.url());
	}

	@After
	public void stop() {
		System.clearProperty("standin.server");
		server.stop();
	}

	/** Waits for the api's answer on the main looper. */
	private Message answer() throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds; idle() delivers messages already posted
		// to the main looper, and the sleep leaves time for ones not yet posted.
		for (int i = 0; i < 500 && answer == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (answer == null) {
				Thread.sleep(10);
			}
		}
		Message m = answer;
		// Cleared so the next call waits for its own answer instead of reusing this one.
		answer = null;
		assertNotNull("no answer", m);
		return m;
	}

	private String balance(int userId) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("id", String.valueOf(userId));
		// The data field holds JSON as a string, so it is parsed a second time to reach balance;
		// balances are compared as text, so "95.00" needs both decimals.
		String data = server.store().call("GET_USER_INFO", form).get("data").getAsString();
		return new JsonParser().parse(data).getAsJsonObject().get("balance").getAsString();
	}

	private CloudOrderBean paidOrder() throws InterruptedException {
		CloudOrderApi.saveCloudOrder(handler, RuntimeEnvironment.getApplication(), "", "4", "今天 18:00", "文件", "书", "1kg",
				"50", "步行", "广州大学城理工学院", "广州师范学院", "3栋101", "5栋202", "5", "1", "小云", "13800000001", "小明",
				"13800000009", "", "", "10101", URLS.SAVE_CLOUD_ORDER);
		Message saved = answer();
		assertEquals(1114, saved.what);
		CloudOrderBean order = (CloudOrderBean) saved.obj;
		assertEquals(1, order.getStatus());
		CloudOrderApi.pay(handler, RuntimeEnvironment.getApplication(), order.getId() + "", "4", "123456", URLS.CLOUD_ORDER_PAY);
		assertEquals(1116, answer().what);
		// This is the bean from the save answer, so its status still reads 1 after paying; callers
		// use only its id.
		return order;
	}

	@Test
	public void courierTakesFetchesAndDeliversInOrderAndIsPaidOnCompletion() throws Exception {
		String id = paidOrder().getId() + "";
		// 95.00 here and 100.00 after the cancel in the next test show the payment took 5.00 from
		// user 1.
		assertEquals("95.00", balance(1));

		// Each step is tried out of order and in order: fetch before accept gives 1129 and after
		// it 1128; complete before arrive gives 1133 and after it 1132.
		CloudOrderApi.yunOrderFetch(handler, RuntimeEnvironment.getApplication(), id, URLS.GET_YUNORDER_FETCH);
		assertEquals(1129, answer().what);
		CloudOrderApi.yunOrderAccept(handler, RuntimeEnvironment.getApplication(), id, "3", URLS.GET_YUNORDER_ACCEPT);
		Message notCourier = answer();
		// User 3 is refused, with Constant.ApplyCloudSender as the object; user 2 is then
		// accepted, and repeating that accept gets the same 1123 refusal.
		assertEquals(1123, notCourier.what);
		assertEquals(Constant.ApplyCloudSender, notCourier.obj);
		CloudOrderApi.yunOrderAccept(handler, RuntimeEnvironment.getApplication(), id, "2", URLS.GET_YUNORDER_ACCEPT);
		assertEquals(1122, answer().what);
		CloudOrderApi.yunOrderAccept(handler, RuntimeEnvironment.getApplication(), id, "2", URLS.GET_YUNORDER_ACCEPT);
		assertEquals(1123, answer().what);
		CloudOrderApi.yunOrderComplete(handler, RuntimeEnvironment.getApplication(), id, URLS.GET_YUNORDER_COMPLETE);
		assertEquals(1133, answer().what);
		CloudOrderApi.yunOrderFetch(handler, RuntimeEnvironment.getApplication(), id, URLS.GET_YUNORDER_FETCH);
		assertEquals(1128, answer().what);
		CloudOrderApi.yunOrderArrive(handler, RuntimeEnvironment.getApplication(), id, "data:png;base64,iVBORw0KGgo=", URLS.GET_YUNORDER_ARRIVE);
		assertEquals(1130, answer().what);
		CloudOrderApi.yunOrderComplete(handler, RuntimeEnvironment.getApplication(), id, URLS.GET_YUNORDER_COMPLETE);
		assertEquals(1132, answer().what);

		CloudOrderApi.getYunOrderGet(handler, RuntimeEnvironment.getApplication(), id, URLS.GET_YUNORDER_GET);
		CloudOrderBean done = (CloudOrderBean) answer().obj;
		assertEquals(6, done.getStatus());
		assertEquals("25.00", balance(2));
	}

	@Test
	public void posterCancelGivesTheFeeBackAndTheOrderCanNoLongerBeTaken() throws Exception {
		String id = paidOrder().getId() + "";
		CloudOrderApi.yunOrderCancel(handler, RuntimeEnvironment.getApplication(), id, "不想寄了", URLS.GET_YUNORDER_CANCEL);
		assertEquals(1124, answer().what);
		assertEquals("100.00", balance(1));
		// A cancelled order gets the same 1123 as a refused accept.
		CloudOrderApi.yunOrderAccept(handler, RuntimeEnvironment.getApplication(), id, "2", URLS.GET_YUNORDER_ACCEPT);
		assertEquals(1123, answer().what);
	}

	@Test
	public void theSecondPageOfAListBringsTheOrdersAfterTheFirstTen() throws Exception {
		for (int i = 0; i < 11; i++) {
			paidOrder();
		}
		// With ten orders per page, eleven orders leave exactly one for page "2".
		CloudOrderApi.getYunOrderList(handler, RuntimeEnvironment.getApplication(), "1", "", "5", "2", URLS.GET_YUNORDER_LIST);
		assertEquals(1, ((CloudOrderBeanListResp) answer().obj).getData().size());
	}
}
