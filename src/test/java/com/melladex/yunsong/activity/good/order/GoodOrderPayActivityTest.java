package com.melladex.yunsong.activity.good.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonParser;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.api.AddressApi;
import com.melladex.yunsong.api.GoodsOrderApi;
import com.melladex.yunsong.bean.AddressBean;
import com.melladex.yunsong.bean.GoodOrdersBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.campus.CampusServer;

/** Paying a goods order with Alipay where the Alipay app is missing: it comes back unpaid. */
@RunWith(RobolectricTestRunner.class)
public class GoodOrderPayActivityTest {

	private CampusServer server;
	private Message answer;
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			answer = Message.obtain(msg);
		}
	};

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

	private Message answer() throws InterruptedException {
		for (int i = 0; i < 500 && answer == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (answer == null) {
				Thread.sleep(10);
			}
		}
		Message m = answer;
		answer = null;
		assertNotNull("no answer", m);
		return m;
	}

	@Test
	public void alipayWithoutTheAlipayAppLeavesTheOrderUnpaid() throws Exception {
		UserBean user = new UserBean();
		user.setId(1);
		user.setBalance("100.00");
		user.setHas_pay_password("1");
		user.setLogin_state(true);
		new UserDBUtils(RuntimeEnvironment.getApplication()).userCreateUpdate(true, user);

		Map<String, String> address = new HashMap<String, String>();
		address.put("userId", "1");
		address.put("name", "小云");
		address.put("phone", "13800000001");
		address.put("detail", "3栋101");
		address.put("locationId", "10101");
		server.store().call("SAVE_ADDRESS", address);
		AddressApi.getDefAddress(handler, RuntimeEnvironment.getApplication(), "1", URLS.GET_DEFADDRESS);
		String addressId = ((AddressBean) answer().obj).getId();
		GoodsOrderApi.goodOrderSubmit(handler, RuntimeEnvironment.getApplication(), "{\"userId\":\"1\",\"addressId\":\"" + addressId
				+ "\",\"isCart\":\"0\",\"content\":\"\",\"goods\":[{\"goodId\":\"2\",\"count\":1,\"price\":0.01}]}", URLS.SUBMIT_GOODORDER);
		GoodOrdersBean order = (GoodOrdersBean) answer().obj;

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodOrderPayActivity.class);
		intent.putExtra("order", order);
		GoodOrderPayActivity activity = Robolectric.buildActivity(GoodOrderPayActivity.class, intent).setup().get();
		// Alipay is the payment chosen at start.
		activity.findViewById(R.id.btn_zhifu).performClick();
		for (int i = 0; i < 1000 && !"支付失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}

		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		Map<String, String> query = new HashMap<String, String>();
		query.put("id", order.getId());
		String data = server.store().call("GET_ORDER_DETAILS", query).get("data").getAsString();
		assertEquals(1, new JsonParser().parse(data).getAsJsonObject().get("status").getAsInt());
	}
}
