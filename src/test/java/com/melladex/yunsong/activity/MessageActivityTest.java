/*
 * Prepares, directly on a per-test CampusServer, a paid goods order with a refund request, a paid
 * food order, a paid and accepted cloud order and a withdrawal for user 1. It then logs in through
 * the UI, opens the message list from the home tab, checks that each message opens its own screen
 * with the matching server data, and finally clears the list through the confirmation dialog. The
 * server comes from serve() and is stopped by stop() after the test.
 */
package com.melladex.yunsong.activity;

import static com.melladex.yunsong.activity.StartActivityTest.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.account.MyBalanceActivity;
import com.melladex.yunsong.activity.expressage.MySippingOrderDetails;
import com.melladex.yunsong.activity.food.order.FoodOrderDetailActivity;
import com.melladex.yunsong.activity.good.order.OrderDetailsActivity;
import com.melladex.yunsong.activity.good.order.Tuihuanhuo;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.campus.CampusServer;

/** The server's messages listed from the home's message icon, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabsShadows.RealTabActivity.class, RealTabsShadows.RealActivityGroup.class,
		RealTabsShadows.RealTabHost.class, RealTabsShadows.RealTabSpec.class,
		RealTabsShadows.ControllerLocalActivityManager.class })
public class MessageActivityTest {

	// Set by the test and read by id() and the @After step; stop() also clears the standin.server
	// property and the app's stored database handles.
	private CampusServer server;

	@After
	public void stopServer() {
		stop(server);
	}

	/** Taps the message row with the text: it opens the screen, which shows what the server has. */
	private static void opens(Activity messages, String text, Class<? extends Activity> screen, String shown) throws Exception {
		AdapterView<?> list = (AdapterView<?>) messages.findViewById(R.id.msg_lv);
		// Rows are bound one by one through the adapter until one's texts hold the message; the
		// loop has no bound of its own, so the text must be in some row.
		int row = 0;
		while (!texts(list.getAdapter().getView(row, null, list)).contains(text)) {
			row++;
		}
		tapRow(list, row);
		// opened() waits for the started intent and consumes it, so the next call looks for a new
		// one while the message screen stays where it is.
		Activity opened = opened(messages);
		assertEquals(screen, opened.getClass());
		waitFor(shows(opened, shown));
	}

	private String id(String rule, String... form) {
		// The rule's data must be a JSON object carrying an id, such as the new order's id that
		// the pay and refund rules then take.
		return data(server, rule, form).getAsJsonObject().get("id").getAsString();
	}

	@Test
	public void messagesOfOrdersRefundAndWithdrawalOpenTheirScreens() throws Exception {
		server = serve();
		// what the user did before, on the server: goods, food and cloud orders paid, a refund asked, a withdrawal
		data(server, "SAVE_ADDRESS", "userId", "1", "name", "王小明", "phone", "13700001111", "detail", "7栋502", "locationId", "10101");
		// The address just saved is read back as the default one, and its id ties the goods and
		// food orders to it.
		String address = id("GET_DEFADDRESS", "userId", "1");
		String goods = id("SUBMIT_GOODORDER", "order", "{\"userId\":\"1\",\"addressId\":\"" + address + "\",\"goods\":[{\"goodId\":\"2\",\"count\":1}]}");
		data(server, "GOOD_ORDER_PAY", "id", goods, "payType", "4", "payPassword", "123456");
		data(server, "GOOD_APPLY_RETURN_MONEY", "id", goods, "reason", "发错货");
		String food = id("SAVE_FOOD_ORDER", "order", "{\"userId\":\"1\",\"addressId\":\"" + address + "\",\"foods\":[{\"foodId\":\"2\",\"count\":1}]}");
		data(server, "FOOD_ORDER_PAY", "id", food, "payType", "4", "payPassword", "123456");
		String cloud = id("SAVE_CLOUD_ORDER", "userId", "1", "fee", "5", "fromAddr", "广州大学城理工学院", "toAddr", "广州师范学院", "from", "3栋101",
				"to", "5栋202", "fromName", "小云", "fromPhone", "13800000001", "toName", "小明", "toPhone", "13800000009", "itemName", "书");
		data(server, "CLOUD_ORDER_PAY", "id", cloud, "payType", "4", "payPassword", "123456");
		data(server, "GET_YUNORDER_ACCEPT", "id", cloud, "senderId", "2");
		data(server, "GET_BALANCE", "userId", "1", "amount", "5", "payPassword", "123456", "bankName", "中国银行", "accountName", "小云", "cardId", "6216000000000001");

		// The tab shell with a campus chosen, then a log-in through the account tab, so the
		// message list belongs to the logged-in user.
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		Activity messages = open(tab(tabs, 0), R.id.message_lay);
		// Waiting on one row's text means the server's list has been bound before any row is
		// searched.
		waitFor(shows(messages, "提现5.00元申请已受理"));
		// The goods detail screen must show the order's code as the server reports it for that
		// order id.
		opens(messages, "您的云购订单已支付，等待发货", OrderDetailsActivity.class, data(server, "GET_ORDER_DETAILS", "id", goods).getAsJsonObject().get("code").getAsString());
		opens(messages, "您的退款申请已提交，等待审核", Tuihuanhuo.class, "发错货");
		opens(messages, "您的餐厅订单已支付，等待商家接单", FoodOrderDetailActivity.class, "番茄牛腩面");
		opens(messages, "您的云单已被接单", MySippingOrderDetails.class, "送货小哥");
		// balance() reads user 1's balance after the withdrawal, so the balance screen must show
		// that figure.
		opens(messages, "提现5.00元申请已受理", MyBalanceActivity.class, balance(server, "1"));

		// 全部清空 asks first; its buttons read 取消 and 确定, and 确定 clears the list
		tap(messages, R.id.right_txt2);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals(Arrays.asList("确定要清空消息列表吗?", "取消", "确定"), texts(dialog));
		// Every touchable in the dialog is taken to be a TextView; only the one reading 确定 is
		// clicked, leaving 取消 untouched.
		for (View b : dialog.getTouchables()) {
			if ("确定".equals(((TextView) b).getText().toString())) {
				b.performClick();
			}
		}
		waitFor(shows(messages, "暂无消息"));
	}
}
