/*
 * Follows goods orders from the home tab's goods list through payment, refund, receipt and review,
 * against a local campus server on which user 1 is logged in with a saved address before every
 * test. Each step is checked by reading the order back through GET_ORDER_DETAILS, and the test
 * expects these statuses: 1 unpaid, 2 paid, 6 refund requested, 4 received, 5 reviewed. A separate
 * test builds the pay screen alone to check the amount handed to WeChat.
 */
package com.melladex.yunsong.activity.good.order;

import static com.melladex.yunsong.activity.StartActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.RealTabsShadows;
import com.melladex.yunsong.activity.TabsActivity;
import com.melladex.yunsong.alipay.wx.WeiXinPayBean;
import com.melladex.yunsong.bean.GoodOrdersBean;
import com.melladex.yunsong.bean.GoodsBean;

import java.util.ArrayList;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.campus.CampusServer;

/**
 * A goods order bought from the goods detail and paid by balance with the pay password
 * (Alipay, without its app, and a wrong password leave it unpaid); refunded; another one received
 * once the shop has sent it, and reviewed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabsShadows.RealTabActivity.class, RealTabsShadows.RealActivityGroup.class,
		RealTabsShadows.RealTabHost.class, RealTabsShadows.RealTabSpec.class,
		RealTabsShadows.ControllerLocalActivityManager.class })
public class GoodOrderPayActivityTest {

	private CampusServer server;
	private Activity goods;

	@Before
	public void logInWithAnAddress() throws Exception {
		server = serve();
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		// The address is saved on the server first, so the order confirm screen has a receiver
		// (收货人:王小明) to show.
		data(server, "SAVE_ADDRESS", "userId", "1", "name", "王小明", "phone", "13700001111", "detail", "7栋502", "locationId", "10101");
		goods = open(tab(tabs, 0), R.id.iv_home_image1);
	}

	@After
	public void stopServer() {
		stop(server);
	}

	private JsonObject order(String id) {
		return data(server, "GET_ORDER_DETAILS", "id", id).getAsJsonObject();
	}

	/** Goods list -> 苏打饼干 -> buy now, one -> order confirm -> submitted: the pay screen. */
	private Activity buySodaCrackers() throws Exception {
		final AdapterView<?> list = (AdapterView<?>) goods.findViewById(R.id.lv_myposts);
		// The goods list loads after the screen opens, so the row is tapped only once 苏打饼干 is in
		// it.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return texts(list).contains("苏打饼干");
			}
		});
		// Row 2 is expected to be 苏打饼干, which the detail screen's wait confirms.
		tapRow(list, 2);
		Activity detail = opened(goods);
		waitFor(shows(detail, "苏打饼干"));
		tap(detail, R.id.btn_pay);
		// Buy now opens a quantity popup, and confirming it opens the order confirm screen.
		popup().findViewById(R.id.btn_queding).performClick();
		Activity confirm = opened(detail);
		waitFor(shows(confirm, "收货人:王小明"));
		return open(confirm, R.id.add_order);
	}

	/** On the pay screen: the balance, and the pay password typed on its pad. */
	private Activity payByBalance(Activity pay, String password) throws Exception {
		// Balance has to be selected before the pay button opens the balance screen with its
		// password pad.
		tap(pay, R.id.ll_pay_yue);
		Activity balance = open(pay, R.id.btn_zhifu);
		type(balance, R.id.pwd_edt, password);
		later(400);
		tap(balance, R.id.balance_pay_btn);
		return balance;
	}

	@Test
	public void paidByBalanceRefundedOrReceivedAndReviewed() throws Exception {
		Activity pay = buySodaCrackers();
		// Pay pressed before balance is chosen fails, and the order stays payable.
		tap(pay, R.id.btn_zhifu);
		toast("支付失败");
		Activity balance = payByBalance(pay, "654321");
		toast("支付密码错误");
		// The order id reaches the balance screen in the intent's orderId extra.
		String id = balance.getIntent().getStringExtra("orderId");
		// The wrong password leaves the order at status 1 and the balance at 100.00.
		assertEquals(1, order(id).get("status").getAsInt());
		assertEquals("100.00", balance(server, "1"));
		type(balance, R.id.pwd_edt, "123456");
		later(400);
		tap(balance, R.id.balance_pay_btn);
		toast("支付成功");
		Activity detail = opened(balance);
		waitFor(shows(detail, "等待卖家发货"));
		// One pack at 11.90: 100.00 − 11.90 = 88.10.
		assertEquals("11.90", order(id).get("sum").getAsString());
		assertEquals(2, order(id).get("status").getAsInt());
		assertEquals("88.10", balance(server, "1"));

		// refund: a reason from the list, a note
		Activity refund = open(detail, R.id.btn_xiugai);
		tap(refund, R.id.return_reason_lay);
		View reasons = popup();
		// Row 1 of the reasons popup is picked and confirmed, and the refund screen then shows it
		// as 商品质量问题.
		tapRow((AdapterView<?>) reasons.findViewById(R.id.tools_lv), 1);
		reasons.findViewById(R.id.choose_tools_txt).performClick();
		waitFor(shows(refund, "商品质量问题"));
		type(refund, R.id.return_notice_edt, "买多了");
		tap(refund, R.id.submit_apply_btn);
		// The confirmation appears in a popup, not a toast, so its text is polled until it shows.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return texts(popup()).contains("退款申请已提交，请等待处理");
			}
		});
		assertEquals(6, order(id).get("status").getAsInt());
		assertEquals("商品质量问题", order(id).get("reason").getAsString());

		// a second order, sent by the shop: received, then reviewed
		balance = payByBalance(buySodaCrackers(), "123456");
		toast("支付成功");
		String second = balance.getIntent().getStringExtra("orderId");
		// The shop's shipping is done directly on the server's store, since no screen here sends
		// goods.
		server.store().shipGoodOrder(second);
		detail = opened(balance);
		waitFor(shows(detail, "卖家已发货"));
		tap(detail, R.id.btn_xiugai);
		// Receiving asks for confirmation in a dialog, and its right button confirms.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		waitFor(shows(detail, "交易已完成"));
		assertEquals(4, order(second).get("status").getAsInt());
		Activity review = open(detail, R.id.btn_xiugai);
		type(review, R.id.good_comment_edt, "饼干很脆，好吃");
		((RatingBar) review.findViewById(R.id.good_star)).setRating(4);
		tap(review, R.id.save_comment_btn);
		toast("评价成功");
		closes(review);
		assertEquals(5, order(second).get("status").getAsInt());
		// The review is stored against goodId 2 and appears in that item's first page of comments.
		assertTrue(data(server, "GET_GOOD_COMMENT_LIST", "goodId", "2", "pageNo", "1", "pageSize", "10").toString().contains("饼干很脆，好吃"));
	}

	@Test
	public void weChatIsAskedTheWholeSumInFen() throws Exception {
		// Only the pay screen is built, with an order of 9.90 and no goods, so no server is
		// involved.
		GoodOrdersBean order = new GoodOrdersBean();
		order.setSum("9.90");
		order.setGoods(new ArrayList<GoodsBean>());
		Activity pay = Robolectric.buildActivity(GoodOrderPayActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GoodOrderPayActivity.class).putExtra("order", order)).setup().get();
		tap(pay, R.id.ll_pay_weixin);
		tap(pay, R.id.btn_zhifu);
		// 9.90 yuan goes to WeChat as 990 fen, in the WeiXinPayBean extra of the next started
		// activity.
		assertEquals("990", ((WeiXinPayBean) shadowOf(pay).getNextStartedActivity().getSerializableExtra("pay")).getPrice());
	}
}
