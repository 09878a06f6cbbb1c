package com.eltalin.baidushenghuo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.common.utils.JacksonUtil;
import com.eltalin.common.bean.StyleSettingBean;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.HttpCall;
import standin.o2o.O2OServer;

/**
 * The O2O stand-in server's rules the jobs rest on, called at the addresses ApiConstants and ApiMain name
 * (their Api*Actions callers need the start part's application class).
 */
public class O2OServerRulesTest {

	private O2OServer server;

	@Before
	public void setUp() throws Exception {
		server = O2OServer.start(0);
		System.setProperty("standin.server", server.url());
	}

	@After
	public void tearDown() {
		System.clearProperty("standin.server");
		server.stop();
	}

	private static JsonObject post(String url, String... pairs) {
		List<HttpCall.Field> fields = new ArrayList<HttpCall.Field>();
		for (int i = 0; i < pairs.length; i += 2) {
			fields.add(new HttpCall.Field(pairs[i], pairs[i + 1]));
		}
		HttpCall.Answer answer = HttpCall.exchange("POST", url, fields, 5000);
		assertEquals(url, 200, answer.status);
		return new JsonParser().parse(answer.body).getAsJsonObject();
	}

	private static String login(String username, String password) {
		JsonObject login = post(ApiConstants.HOME_USER_LOGIN_BYPASSWORD, "username", username, "password", password);
		assertEquals(1, login.get("status").getAsInt());
		return login.getAsJsonObject("info").get("token").getAsString();
	}

	private static String addAddress(String token) {
		JsonObject added = post(ApiConstants.MINE_USER_ADDRESS_ADD, "token", token, "buyer", "小李", "telephone",
				"13900000001", "address", "民族大道 20 号", "city", "南宁市", "lat", "22.818", "lng", "108.368");
		return added.getAsJsonObject("info").get("id").getAsString();
	}

	@Test
	public void startCallsGetStyleSettingsAndTheCitysShops() throws Exception {
		StyleSettingBean style = new Gson().fromJson(post(ApiMain.GET_STYLE_SETTING).toString(), StyleSettingBean.class);
		assertEquals(1, style.getStatus().intValue());
		boolean mineStyle = false;
		for (StyleSettingBean.DataBean d : style.getData()) {
			mineStyle |= d.getModuleId() == 5 && d.getStyleNameId() == 6;
		}
		assertTrue(mineStyle);
		assertEquals(1, post(ApiConstants.ACTION_SYS_SETTINGS).get("status").getAsInt());

		JsonObject answer = post(ApiConstants.HOME_SHOP_LIST, "city", "柳州市", "lat", "24.32", "lng", "109.42",
				"page", "1", "size", "10", "needGoods", "1", "needGoodsCount", "3");
		ShopListBeanV2 shops = JacksonUtil.json2pojo(answer.toString(), ShopListBeanV2.class);
		assertEquals(2, shops.getData().size());
		// the open shop comes before the one that is resting
		assertEquals("柳州螺蛳粉", shops.getData().get(0).getShopName());
		assertEquals(1, shops.getData().get(0).getIsWork().intValue());
		assertEquals(0, shops.getData().get(1).getIsWork().intValue());
		assertEquals(1, shops.getData().get(0).getGoodsInfoVOList().size());
	}

	@Test
	public void smsLogInTakesOnlyTheCodeSent() {
		assertEquals(1, post(ApiConstants.USER_LOGIN_GETTELCODE, "username", "13900000002").get("status").getAsInt());
		String code = server.store().sentCode("13900000002");
		assertNotNull(code);
		String wrong = code.equals("000000") ? "111111" : "000000";
		assertEquals(0, post(ApiConstants.USER_LOGIN_BYtELCODE, "username", "13900000002", "telCode", wrong).get("status").getAsInt());
		JsonObject ok = post(ApiConstants.USER_LOGIN_BYtELCODE, "username", "13900000002", "telCode", code);
		assertEquals(1, ok.get("status").getAsInt());
		String token = ok.getAsJsonObject("info").get("token").getAsString();
		assertEquals("阿梅", post(ApiConstants.MINE_USER_INFO_GET, "token", token).getAsJsonObject("info").get("name").getAsString());
	}

	@Test
	public void callWithoutSessionAnswersNotLogin() {
		JsonObject answer = post(ApiConstants.MINE_USER_ADDRESS_LIST, "token", "");
		assertEquals(0, answer.get("status").getAsInt());
		assertEquals("notLogin", answer.get("type").getAsString());
	}

	@Test
	public void orderIsPricedFromSpecPackingDeliveryAndRedPacketThenPaidFromBalance() {
		String token = login("13900000001", "123456");
		String address = addAddress(token);
		// 2 x large (15.00) + packing 2 x 1.00 and the shop's 1.00 + delivery 3.00 - shop red packet 3.00 (over 15.00)
		String goods = "[{\"shopId\":1,\"goodsId\":1001,\"goodsSpecsId\":10012,\"goodsPrice\":1.0,\"totalCount\":2}]";
		JsonObject submitted = post(ApiConstants.ORDER_ORDER_SUBMIT, "token", token, "shopId", "1", "deliveryId", address,
				"isZiQu", "0", "goodsInfoJson", goods, "redpacketJson", "[{\"gameId\":\"2\"}]");
		assertEquals(1, submitted.get("status").getAsInt());
		assertEquals(33.0, submitted.getAsJsonObject("info").get("mustPayMoney").getAsDouble(), 0.001);
		String orderNo = submitted.getAsJsonObject("info").get("orderNo").getAsString();

		assertEquals(1, post(ApiMain.ORDER_PAY_BYWALLET, "token", token, "orderNo", orderNo, "payType", "wallet").get("status").getAsInt());
		assertEquals(67.0, post(ApiMain.ACTION_SHOP_WALLET, "token", token).getAsJsonObject("info").get("money").getAsDouble(), 0.001);
		JsonObject info = post(ApiConstants.ORDER_ORDER_INFO, "token", token, "orderNo", orderNo).getAsJsonObject("info");
		assertEquals(2, info.get("orderStatus").getAsInt());
		// paying twice is refused
		assertEquals(0, post(ApiMain.ORDER_PAY_BYWALLET, "token", token, "orderNo", orderNo, "payType", "wallet").get("status").getAsInt());
	}

	@Test
	public void balanceShortStockAndRestingShopAreRefused() {
		String token = login("13900000002", "654321");
		String address = addAddress(token);
		JsonObject tooMany = post(ApiConstants.ORDER_ORDER_SUBMIT, "token", token, "shopId", "1", "deliveryId", address,
				"goodsInfoJson", "[{\"goodsId\":1003,\"totalCount\":4},{\"goodsId\":1002,\"totalCount\":2}]");
		assertEquals(0, tooMany.get("status").getAsInt());
		JsonObject resting = post(ApiConstants.ORDER_ORDER_SUBMIT, "token", token, "shopId", "5", "deliveryId", address,
				"goodsInfoJson", "[{\"goodsId\":5001,\"totalCount\":1}]");
		assertEquals(0, resting.get("status").getAsInt());

		JsonObject order = post(ApiConstants.ORDER_ORDER_SUBMIT, "token", token, "shopId", "1", "deliveryId", address,
				"goodsInfoJson", "[{\"goodsId\":1002,\"totalCount\":2}]");
		String orderNo = order.getAsJsonObject("info").get("orderNo").getAsString();
		JsonObject pay = post(ApiMain.ORDER_PAY_BYWALLET, "token", token, "orderNo", orderNo, "payType", "wallet");
		assertEquals(0, pay.get("status").getAsInt());
		assertEquals(5.0, server.store().balance("13900000002"), 0.001);
		// an online channel leaves it unpaid
		post(ApiConstants.ORDER_PAY_SIGN, "token", token, "orderNo", orderNo, "payType", "1");
		assertEquals(0, post(ApiConstants.ORDER_PAY_CALLBACK, "token", token, "orderNo", orderNo, "payType", "1").get("status").getAsInt());
	}

	@Test
	public void cancellingAPaidOrderRefundsTheBalanceAndStock() {
		String token = login("13900000001", "123456");
		String address = addAddress(token);
		JsonObject order = post(ApiConstants.ORDER_ORDER_SUBMIT, "token", token, "shopId", "1", "deliveryId", address,
				"goodsInfoJson", "[{\"goodsId\":1003,\"totalCount\":3},{\"goodsId\":1002,\"totalCount\":1}]");
		String orderNo = order.getAsJsonObject("info").get("orderNo").getAsString();
		post(ApiMain.ORDER_PAY_BYWALLET, "token", token, "orderNo", orderNo, "payType", "wallet");
		assertTrue(server.store().balance("13900000001") < 100.0);
		assertEquals(1, post(ApiConstants.ORDER_CANCEL, "token", token, "orderNo", orderNo, "cancelReason", "不想要了").get("status").getAsInt());
		assertEquals(100.0, server.store().balance("13900000001"), 0.001);
		assertEquals(4, server.store().order(orderNo).get("orderStatus").getAsInt());
		// the three eggs are back in stock
		JsonObject again = post(ApiConstants.ORDER_ORDER_SUBMIT, "token", token, "shopId", "1", "deliveryId", address,
				"goodsInfoJson", "[{\"goodsId\":1003,\"totalCount\":3},{\"goodsId\":1002,\"totalCount\":1}]");
		assertEquals(1, again.get("status").getAsInt());
	}
}
