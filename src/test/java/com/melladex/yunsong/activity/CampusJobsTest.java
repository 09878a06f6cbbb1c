/*
 * Runs campus app flows from the launcher's tabs under Robolectric, with the RealTabsShadows
 * shadows so the tab host and its child activities really run. Each test gets a fresh
 * CampusServer; test data goes straight into its store through call, while the screens are driven
 * with the StartActivityTest helpers for logging in, tapping, typing, waiting and following
 * started intents. Results are checked on screen and, most often, by reading the store back.
 * payWithBalance, choose, arcItem, openedWithController and takePhoto are shared steps that chain
 * screens by taking the intent the previous screen started.
 */
package com.melladex.yunsong.activity;

import static com.melladex.yunsong.activity.StartActivityTest.later;
import static com.melladex.yunsong.activity.StartActivityTest.logIn;
import static com.melladex.yunsong.activity.StartActivityTest.open;
import static com.melladex.yunsong.activity.StartActivityTest.shows;
import static com.melladex.yunsong.activity.StartActivityTest.opened;
import static com.melladex.yunsong.activity.StartActivityTest.tab;
import static com.melladex.yunsong.activity.StartActivityTest.texts;
import static com.melladex.yunsong.activity.StartActivityTest.touch;
import static com.melladex.yunsong.activity.StartActivityTest.type;
import static com.melladex.yunsong.activity.StartActivityTest.waitFor;
import static com.melladex.yunsong.activity.StartActivityTest.toast;
import static com.melladex.yunsong.activity.StartActivityTest.toTabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melladex.yunsong.Constant;
import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.account.OrdersActivity;
import com.melladex.yunsong.activity.expressage.CancelOrderActivity;
import com.melladex.yunsong.activity.expressage.MySippingActivity;
import com.melladex.yunsong.activity.expressage.MySippingOrderDetails;
import com.melladex.yunsong.activity.food.order.FoodOrderDetailActivity;
import com.melladex.yunsong.arcmenu.ArcLayout;
import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.FoodOrderBean;
import com.melladex.yunsong.bean.GoodsBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.campus.CampusServer;

/** The campus jobs, each from the launcher against the campus stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabsShadows.RealTabActivity.class, RealTabsShadows.RealActivityGroup.class,
		RealTabsShadows.RealTabHost.class, RealTabsShadows.RealTabSpec.class,
		RealTabsShadows.ControllerLocalActivityManager.class })
public class CampusJobsTest {

	// Started before and stopped after every test, so each test begins with the store's initial
	// data.
	private CampusServer server;

	@Before
	public void startServer() throws Exception {
		server = StartActivityTest.serve();
	}

	@After
	public void stopServer() {
		StartActivityTest.stop(server);
	}

	// Pairs alternating keys and values into a map; a later repeat of a key replaces the earlier
	// value, and an odd count fails with an index out of bounds.
	private static Map<String, String> params(String... keysAndValues) {
		Map<String, String> p = new HashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			p.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return p;
	}

	/** A rule of the server's store; its data as an object when it is one. */
	private JsonObject call(String rule, String... keysAndValues) {
		// The store's answer carries its payload as a JSON string under "data".
		JsonObject answer = server.store().call(rule, params(keysAndValues));
		String data = answer.get("data").getAsString();
		// A payload starting with "{" is parsed and returned in place of the answer, so a paged
		// list comes back as an object whose own "data" array holds the rows; any other payload,
		// such as a bare array, leaves the whole answer to the caller.
		return data.startsWith("{") ? new JsonParser().parse(data).getAsJsonObject() : answer;
	}

	@Test
	public void arcMenuOpensByTouchAndClosesByTheNextTouchOrTheShadow() throws Exception {
		TabsActivity tabs = toTabs(true).get();
		ArcLayout items = (ArcLayout) tabs.findViewById(R.id.item_layout);
		View control = tabs.findViewById(R.id.control_layout);
		View shadow = tabs.findViewById(R.id.fl_shaow);

		// Each touch on the round control toggles the menu: the first opens it and shows its first
		// two items and the shadow, the second closes it and hides the shadow.
		touch(control);
		assertTrue(items.isExpanded());
		assertTrue(items.getChildAt(0).isShown() && items.getChildAt(1).isShown() && shadow.isShown());
		touch(control);
		assertFalse(items.isExpanded());
		assertFalse(shadow.isShown());

		touch(control);
		assertTrue(items.getChildAt(1).isShown());
		// With the menu open again, a touch on the shadow closes it as well.
		touch(shadow);
		assertFalse(items.isExpanded());
		assertFalse(items.getChildAt(1).isShown() || shadow.isShown());
		// the middle tab's word 云送 shows above the round control, not under it
		View word = ((ViewGroup) tabs.getTabWidget().getChildTabViewAt(2)).getChildAt(0);
		// The array is reused for both positions; e.g. a word at y 100 and 20 high ends at 120, so
		// the control's top must be at 120 or lower.
		int[] at = new int[2];
		word.getLocationInWindow(at);
		int wordBottom = at[1] + word.getHeight();
		control.getLocationInWindow(at);
		assertTrue(wordBottom <= at[1]);
	}

	/** Pays on the balance screen the last tap opened; returns the screen it opened next. */
	private Activity payWithBalance(Activity from) throws Exception {
		// The screen started by the last tap, taken from from's queue of started intents.
		final Activity pay = opened(from);
		type(pay, R.id.pwd_edt, "123456");
		// Moves the main looper's clock on 400 ms, running tasks posted up to then, before the pay
		// button is tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		pay.findViewById(R.id.balance_pay_btn).performClick();
		// The pay screen finishes once the server's answer to the payment has been handled.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pay.isFinishing();
			}
		});
		return pay;
	}

	/** Picks a row of the latest pop-up list and confirms it. */
	private static void choose(int row) throws Exception {
		// The latest pop-up window of the application; its list may still be empty when the pop-up
		// shows, hence the wait for rows.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		final ListView list = (ListView) pop.findViewById(R.id.tools_lv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
		// Position and id are both given as row; row must be below the adapter's count, which is
		// not checked here.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		pop.findViewById(R.id.choose_tools_txt).performClick();
	}

	/** Logs in, adds two goods to the cart and opens the cart tab once it shows both rows. */
	private Activity cartWithTwoRows() throws Exception {
		// User 1 in the store is the account logged in here, so goods added for userId 1 show in
		// this session's cart.
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		// Goods 1 with count 2 and goods 2 with count 1, added through the store before the cart
		// tab is opened, so the tab's first load sees three pieces in two rows.
		call("CART_ADD_GOODS", "userId", "1", "goodId", "1", "count", "2");
		call("CART_ADD_GOODS", "userId", "1", "goodId", "2", "count", "1");
		// Tab 3 is the cart.
		Activity cart = tab(tabs, 3);
		final ListView rows = (ListView) cart.findViewById(R.id.lv_goods);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getAdapter() != null && rows.getAdapter().getCount() == 2;
			}
		});
		return cart;
	}

	@Test
	public void cartRowDeleted() throws Exception {
		final ListView rows = (ListView) cartWithTwoRows().findViewById(R.id.lv_goods);
		// A view made fresh for row 1; its delete control opens a confirmation dialog, which the
		// idle lets show before its right button confirms.
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.delete_lay).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getAdapter().getCount() == 1;
			}
		});
		// The store holds one line afterwards too, so the delete reached the server and not only
		// the list; pageSize 100 covers every line.
		assertEquals(1, new JsonParser().parse(server.store().call("CART_LIST", params("userId", "1", "pageSize", "100"))
				.get("data").getAsString()).getAsJsonArray().size());
	}

	@Test
	public void cartRowTappedOffLeavesTheTotal() throws Exception {
		Activity cart = cartWithTwoRows();
		ListView rows = (ListView) cart.findViewById(R.id.lv_goods);
		rows.getAdapter().getView(1, null, rows).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The pieces left counted are the three added less the tapped row's count, read from the
		// adapter since the row order is not fixed; e.g. if row 1 is goods 2 with count 1, the
		// total must start with 共2件.
		int left = 3 - ((GoodsBean) rows.getAdapter().getItem(1)).getCount();
		assertTrue(((TextView) cart.findViewById(R.id.tv_zongjia)).getText().toString().startsWith("共" + left + "件"));
	}

	/** From the restaurant tab, one 番茄牛腩面 ordered with the pay method's row tapped; the order screen. */
	private Activity foodOrderSent(int payMethod) throws Exception {
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		// An empty id saves a new address, here for the logged-in user 1, ready to be the order's
		// default address.
		call("SAVE_ADDRESS", "id", "", "userId", "1", "name", "李同学", "phone", "13711112222", "detail", "图书馆北门", "locationId", "10101");
		// Tab 1 is the restaurant.
		Activity restaurant = tab(tabs, 1);
		final ListView foods = (ListView) restaurant.findViewById(R.id.food_lv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return foods.getAdapter() != null && foods.getAdapter().getCount() > 0;
			}
		});
		// 番茄牛腩面, a food without standards
		foods.getAdapter().getView(1, null, foods).findViewById(R.id.add_to_shopping_cart_imv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 去结算 and 提交订单 are tapped where they show (in bottom bars, so also on a small screen)
		touch(restaurant.findViewById(R.id.bottom_right_txt));
		final Activity order = opened(restaurant);
		// Before anything is picked the delivery time reads the immediate choice.
		assertEquals("立即送餐", ((TextView) order.findViewById(R.id.tv_peisong_time)).getText().toString());
		// The tap on the pay method and the submit are only made once both the default address and
		// the screen's private startTime have arrived, so the order is sent with both.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// the default address and the delivery hours the screen asked the server for have arrived
				return ((TextView) order.findViewById(R.id.tv_receivername)).getText().toString().equals("李同学")
						&& ReflectionHelpers.getField(order, "startTime") != null;
			}
		});
		// The row id passed in picks the pay method; the order screen is returned to the caller,
		// which waits for what it starts next.
		order.findViewById(payMethod).performClick();
		touch(order.findViewById(R.id.btn_post));
		return order;
	}

	@Test
	public void foodOrderPaid() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// a zone where it is now about noon, inside the canteen's delivery hours
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
		try {
			final Activity order = foodOrderSent(R.id.ll_yue);
			// Submitting the order starts the balance pay screen, which payWithBalance then takes
			// from this queue.
			waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return shadowOf(order).peekNextStartedActivity() != null;
				}
			});
			payWithBalance(order);
			assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
			// The newest food order in the store, read back through call's parsed page object.
			JsonObject paid = call("GET_FOOD_ORDER_LIST", "userId", "1", "status", "", "pageNo", "1", "pageSize", "10")
					.getAsJsonArray("data").get(0).getAsJsonObject();
			// Status 2 is what a balance payment leaves; the unpaid state seen in other tests is
			// 1.
			assertEquals("2", paid.get("status").getAsString());
		} finally {
			// Restored in finally, so a failing assertion does not leave the changed zone to later
			// tests.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void foodOrderForUnionPayOpensUnpaidInItsDetail() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
		try {
			Activity order = foodOrderSent(R.id.ll_yinlian);
			toast("订单提交成功");
			// no UnionPay payment here: the saved order opens in its detail, and its form, not to be sent again, closes
			Intent detail = shadowOf(order).getNextStartedActivity();
			assertEquals(FoodOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
			assertTrue(order.isFinishing());
			JsonObject saved = call("GET_FOOD_ORDER_LIST", "userId", "1", "status", "", "pageNo", "1", "pageSize", "10")
					.getAsJsonArray("data").get(0).getAsJsonObject();
			// The detail is opened for the order just saved, which stays unpaid with status 1.
			assertEquals(saved.get("id").getAsString(), detail.getStringExtra("id"));
			assertEquals("1", saved.get("status").getAsString());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void unpaidFoodOrderPaidFromItsDetail() throws Exception {
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		call("SAVE_ADDRESS", "id", "", "userId", "1", "name", "李同学", "phone", "13711112222", "detail", "图书馆北门", "locationId", "10101");
		// The default address comes back as an object, so call returns it parsed and its id is at
		// the top.
		String address = call("GET_DEFADDRESS", "userId", "1").get("id").getAsString();
		// saved for UnionPay, which pays nothing here
		final String id = call("SAVE_FOOD_ORDER", "order", "{\"userId\":\"1\",\"addressId\":\"" + address
				+ "\",\"payType\":\"3\",\"bookTime\":\"12:00\",\"foods\":[{\"foodId\":\"2\",\"count\":1}]}").get("id").getAsString();
		// The detail screen is built directly with the saved order's id, not reached through the
		// order list.
		final Activity detail = Robolectric.buildActivity(FoodOrderDetailActivity.class,
				new Intent(tabs.get(), FoodOrderDetailActivity.class).putExtra("id", id)).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The pay button gets its listener only once the order has loaded; tapping earlier
				// would do nothing.
				return detail.findViewById(R.id.pay_btn).hasOnClickListeners();
			}
		});
		detail.findViewById(R.id.pay_btn).performClick();
		final Activity pay = opened(detail);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// startTime on the pay screen is set when the delivery hours arrive, as on the
				// order screen.
				return ReflectionHelpers.getField(pay, "startTime") != null;
			}
		});
		// the order's own address shown, none picked; the balance picked instead of UnionPay
		pay.findViewById(R.id.ll_yue).performClick();
		touch(pay.findViewById(R.id.btn_post));
		payWithBalance(pay);
		// The same order id now has status 2, so the payment went to that order and not a new one.
		assertEquals("2", call("GET_FOOD_ORDER_DETAIL", "id", id).get("status").getAsString());
	}

	@Test
	public void foodOrderShownAgainWhenItsScreenIsRecreated() throws Exception {
		call("SAVE_ADDRESS", "id", "", "userId", "1", "name", "李同学", "phone", "13711112222", "detail", "图书馆北门", "locationId", "10101");
		String address = call("GET_DEFADDRESS", "userId", "1").get("id").getAsString();
		// an order of eleven items
		String line = "{\"foodId\":\"2\",\"count\":1}", foods = line;
		for (int i = 1; i < 11; i++) {
			foods += "," + line;
		}
		// No payType is given; only the order's id and code are used below.
		JsonObject order = call("SAVE_FOOD_ORDER", "order", "{\"userId\":\"1\",\"addressId\":\"" + address + "\",\"foods\":[" + foods + "]}");
		ActivityController<TabsActivity> tabs = toTabs(true);
		// The tabs activity only serves as the detail intent's context here; no one is logged in.
		ActivityController<FoodOrderDetailActivity> screen = Robolectric.buildActivity(FoodOrderDetailActivity.class,
				new Intent(tabs.get(), FoodOrderDetailActivity.class).putExtra("id", order.get("id").getAsString())).setup();
		// e.g. the phone turned: both pages, state and detail, show the order again
		screen.recreate();
		waitFor(shows(screen.get(), "订单编号：" + order.get("code").getAsString()));
		waitFor(shows(screen.get(), "番茄牛腩面"));
		// Eleven rows of the food after recreation: none dropped and none shown twice.
		assertEquals(11, Collections.frequency(texts(screen.get()), "番茄牛腩面"));
	}

	@Test
	public void soldOutGoodsInARecycledRowAreNotAddedToTheCart() throws Exception {
		call("SAVE_ADDRESS", "id", "", "userId", "1", "name", "李同学", "phone", "13711112222", "detail", "图书馆北门", "locationId", "10101");
		String address = call("GET_DEFADDRESS", "userId", "1").get("id").getAsString();
		// the last 3 pens (goods 4) are bought
		call("SUBMIT_GOODORDER", "order", "{\"userId\":\"1\",\"addressId\":\"" + address + "\",\"goods\":[{\"goodId\":\"4\",\"count\":3}]}");
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		// An empty keyword lists the goods without a search filter.
		final ListView list = (ListView) Robolectric.buildActivity(GoodsListActivity.class,
				new Intent(tabs.get(), GoodsListActivity.class).putExtra("keyword", "")).setup().get().findViewById(R.id.goods_lv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The count is the wrapping adapter's, headers and footers included.
				return list.getAdapter().getCount() > 5;
			}
		});
		// scrolled: the row that showed the washing liquid (goods 3) now shows the sold-out pens
		Adapter goods = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Row 2's view is passed as convertView for row 3, as a list does on scrolling; the
		// add-to-cart tap must act on row 3's goods, not on what the view showed before.
		View row = goods.getView(2, null, list);
		goods.getView(3, row, list).findViewById(R.id.add_to_cart_lay).performClick();
		// About a second of idling, 40 rounds of 25 ms, lets any request the tap started answer
		// and post back to the main looper.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// The cart stays empty, so no request added either the sold-out pens or the goods the
		// recycled view had shown.
		assertEquals(0, new JsonParser().parse(server.store().call("CART_LIST", params("userId", "1", "pageSize", "100"))
				.get("data").getAsString()).getAsJsonArray().size());
	}

	@Test
	public void rankingAddRefusedByTheServerSaysWhyAndLeavesTheCartBadge() throws Exception {
		// 2 of the 3 pens in stock (goods 4) are in the cart: one more is added, the next is refused
		call("CART_ADD_GOODS", "userId", "1", "goodId", "4", "count", "2");
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		// The ranking screen opens from the home tab's rank image.
		Activity ranking = open(tab(tabs, 0), R.id.home_carefully_rank_imv);
		waitFor(shows(ranking, "中性笔10支装"));
		ListView list = (ListView) ranking.findViewById(R.id.list_view);
		Adapter goods = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		int pens = 0;
		// Finds the pens' position by goods id 4; the loop assumes the ranking lists goods 4.
		while (!"4".equals(((GoodsBean) goods.getItem(pens)).getId())) {
			pens++;
		}
		TextView badge = (TextView) ranking.findViewById(R.id.goods_cart_num);
		// The badge starts with the store's two pens.
		assertEquals("2", badge.getText().toString());
		// The first add takes the third and last piece in stock, raising the badge to 3.
		goods.getView(pens, null, list).findViewById(R.id.add_to_cart_lay).performClick();
		toast("加入购物车成功");
		assertEquals("3", badge.getText().toString());
		// A fourth piece exceeds the stock of three; the server refuses it and the badge must keep
		// 3.
		goods.getView(pens, null, list).findViewById(R.id.add_to_cart_lay).performClick();
		toast("库存不足");
		// the marker flown to the cart lands
		later(1000);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("3", badge.getText().toString());
	}

	@Test
	public void foodOrdersListedOnceWhenTheListIsShownAgainAfterLoadingMore() throws Exception {
		call("SAVE_ADDRESS", "id", "", "userId", "1", "name", "李同学", "phone", "13711112222", "detail", "图书馆北门", "locationId", "10101");
		String address = call("GET_DEFADDRESS", "userId", "1").get("id").getAsString();
		// Thirteen orders: one page of ten and three more behind the footer.
		for (int i = 0; i < 13; i++) {
			call("SAVE_FOOD_ORDER", "order", "{\"userId\":\"1\",\"addressId\":\"" + address + "\",\"foods\":[{\"foodId\":\"2\",\"count\":1}]}");
		}
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		ActivityController<OrdersActivity> orders = Robolectric.buildActivity(OrdersActivity.class).setup();
		orders.get().findViewById(R.id.btn_foods_order).performClick();
		// The all-orders fragment, read through the activity's private foodFrag and its frag0
		// field.
		Fragment all = ReflectionHelpers.getField(ReflectionHelpers.getField(orders.get(), "foodFrag"), "frag0");
		final ListView list = (ListView) all.getView().findViewById(R.id.lv_myorders);
		final Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getCount() == 10;
			}
		});
		// 查看更多, the list's footer
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		// Ten from the first page and three from the second.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getCount() == 13;
			}
		});
		// an order's screen opened over the list and closed again
		orders.pause().resume();
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		Set<Integer> shown = new HashSet<Integer>();
		for (int i = 0; i < rows.getCount(); i++) {
			// add returns false on the first repeated id, so a resume that fetched a page again
			// and appended it fails here.
			assertTrue(shown.add(((FoodOrderBean) rows.getItem(i)).getId()));
		}
	}

	/** Opens the arc menu by a touch and taps its item (0 发单, 1 抢单); returns the screen it opened. */
	private static Activity arcItem(ActivityController<TabsActivity> tabs, int item) throws Exception {
		// The first touch opens the menu and the second taps the chosen item inside it.
		touch(tabs.get().findViewById(R.id.control_layout));
		touch(((ViewGroup) tabs.get().findViewById(R.id.item_layout)).getChildAt(item));
		return opened(tabs.get());
	}

	/** The screen the last tap opened, with its controller (the screen takes photos in onResume). */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> ActivityController<T> openedWithController(Activity from) throws Exception {
		// Taking the intent off the queue leaves the next one for later calls; the class is loaded
		// by the intent's component name, and the cast to T is not checked.
		Intent next = shadowOf(from).getNextStartedActivity();
		// setup() runs the screen through onResume, and the controller lets takePhoto pause and
		// resume it after the camera's answer.
		return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
	}

	/** On the photo pop-up: 拍照, answered as the camera app does, writing a JPEG to the file the provider's Uri names. */
	private static void takePhoto(ActivityController<? extends Activity> screen) throws Exception {
		// the phone's storage, where the app's path constants were taken (an earlier test's under Robolectric)
		ShadowEnvironment.setExternalStorageDirectory(new File(Constant.TEMP_PIC_PATH).getParentFile().getParentFile().toPath());
		shadowOf(Looper.getMainLooper()).idle();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		pop.findViewById(R.id.take_photo).performClick();
		// The tap on take_photo starts the camera for a result; that request carries the output
		// Uri.
		Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
		// the camera is also the last started screen: taken off, so that the next screen is what the form opens
		assertEquals(camera, shadowOf(screen.get()).getNextStartedActivity());
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The Uri without its last segment must be the file provider's pic root; the segment is
		// the file name used below.
		assertEquals("content://com.melladex.yunsong.fileprovider/pic/", photo.toString().replace(photo.getLastPathSegment(), ""));
		// A 40 by 30 JPEG at quality 90 is written under the same name in TEMP_PIC_PATH, so the
		// photo the app expects exists.
		OutputStream out = new FileOutputStream(new File(Constant.TEMP_PIC_PATH, photo.getLastPathSegment()));
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// Answers the camera request with RESULT_OK and no data intent, as the app must read the
		// photo from the file.
		shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
		screen.pause().resume();
	}

	@Test
	public void sendFormPublished() throws Exception {
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		Activity send = arcItem(tabs, 0);
		send.findViewById(R.id.ll_pickup_leixing).performClick();
		// Row 1 of the item-type pop-up.
		choose(1);
		type(send, R.id.et_pickup_name, "一箱书");
		type(send, R.id.et_pickup_zhongliang, "4.5");
		type(send, R.id.et_pickup_jiazhi, "120");
		send.findViewById(R.id.ll_pickup_gongju).performClick();
		choose(1);
		type(send, R.id.et_pickup_dizhifrom, "东区3栋门口");
		type(send, R.id.tv_pickup_to, "西区图书馆");
		send.findViewById(R.id.btn_next).performClick();
		// The next form is built with its controller, because takePhoto needs to pause and resume
		// it.
		ActivityController<Activity> form = openedWithController(send);
		final Activity next = form.get();
		next.findViewById(R.id.ll_pickup_yunfei).performClick();
		choose(1);
		type(next, R.id.et_pickup_from_name, "张发货");
		type(next, R.id.et_pickup_from_phone, "13811112222");
		type(next, R.id.et_pickup_to_name, "赵收货");
		type(next, R.id.et_pickup_to_phone, "13833334444");
		next.findViewById(R.id.take_pic_imv).performClick();
		takePhoto(form);
		// the photo's delete control, tapped where it shows, removes it; another is taken
		GridView photos = (GridView) next.findViewById(R.id.gv_goodimg);
		shadowOf(Looper.getMainLooper()).idle();
		// The touch reaches the delete control only where it is laid out, so a hidden or sizeless
		// control fails the count check.
		touch(photos.getChildAt(0).findViewById(R.id.iv_delete));
		assertEquals(0, photos.getAdapter().getCount());
		next.findViewById(R.id.take_pic_imv).performClick();
		takePhoto(form);
		next.findViewById(R.id.ll_pickup_fukuan).performClick();
		// Row 3 of the payment pop-up, the one paid with balance after publishing.
		choose(3);
		next.findViewById(R.id.btn_publish).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(next).peekNextStartedActivity() != null;
			}
		});
		payWithBalance(next);
		assertEquals("支付成功，云单已发布", ShadowToast.getTextOfLatestToast());
		// Queried with status 5, the store returns the published order, which itself holds status
		// 2.
		JsonObject published = call("GET_YUNORDER_LIST", "userId", "1", "status", "5", "pageNo", "1", "pageSize", "10")
				.getAsJsonArray("data").get(0).getAsJsonObject();
		assertEquals("一箱书", published.get("item_name").getAsString());
		// One image name in the semicolon-separated list, so the deleted photo was not uploaded
		// with the second.
		assertEquals(1, published.get("images1").getAsString().split(";").length);
		assertEquals(2, published.get("status").getAsInt());
		// back on the tabs, the menu folded by the item tap stays folded when a tab is tapped
		tabs.pause().resume();
		tab(tabs, 4);
		assertFalse(((ArcLayout) tabs.get().findViewById(R.id.item_layout)).getChildAt(0).isShown());
	}

	@Test
	public void editedFormKeepsItsEditsAndTheOrdersCampusWithNoneStored() throws Exception {
		// No payType is given here; the order is saved for user 1 on campus location 10101.
		JsonObject order = call("SAVE_CLOUD_ORDER", "id", "", "itemType", "文件", "itemName", "课程资料", "itemWeight", "1",
				"itemCost", "50", "fromAddr", "广州大学城理工学院", "toAddr", "广州师范学院", "from", "北门快递点", "to", "6栋", "fee", "3",
				"userId", "1", "fromName", "小云", "fromPhone", "13800000001", "toName", "王五", "toPhone", "13911112222", "locationId", "10101");
		ActivityController<MySippingActivity> form = Robolectric.buildActivity(MySippingActivity.class, new Intent(
				RuntimeEnvironment.getApplication(), MySippingActivity.class).putExtra("order", new Gson().fromJson(order, CloudOrderBean.class))).setup();
		type(form.get(), R.id.et_pickup_name, "两箱书");
		// The form is paused and resumed after the edit, so a resume that refilled the fields from
		// the extra would lose the typed name.
		form.pause().resume();
		form.get().findViewById(R.id.btn_next).performClick();
		// The next screen's "bean" carries the edited name and the order's location id, although
		// no campus is stored on the device.
		CloudOrderBean next = (CloudOrderBean) shadowOf(form.get()).getNextStartedActivity().getSerializableExtra("bean");
		assertEquals("两箱书", next.getItem_name());
		assertEquals("10101", next.getLocal_id());
	}

	@Test
	public void editedOrderPaidWithBalance() throws Exception {
		// Saved with payType 1; the balance chosen below must replace it.
		JsonObject order = call("SAVE_CLOUD_ORDER", "id", "", "payType", "1", "itemType", "文件", "itemName", "课程资料", "itemWeight", "1",
				"itemCost", "50", "fromAddr", "广州大学城理工学院", "toAddr", "广州师范学院", "from", "北门快递点", "to", "6栋", "fee", "3",
				"userId", "1", "fromName", "小云", "fromPhone", "13800000001", "toName", "王五", "toPhone", "13911112222",
				"images1", "http://127.0.0.1/a.jpg", "locationId", "10101");
		logIn(toTabs(true), "13800000001", "123456");
		Activity form = Robolectric.buildActivity(MySippingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MySippingActivity.class).putExtra("order", new Gson().fromJson(order, CloudOrderBean.class))).setup().get();
		form.findViewById(R.id.btn_next).performClick();
		final Activity next = opened(form);
		next.findViewById(R.id.ll_pickup_fukuan).performClick();
		choose(3);
		// Lets the pop-up's choice reach the form before publishing.
		shadowOf(Looper.getMainLooper()).idle();
		next.findViewById(R.id.btn_publish).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(next).peekNextStartedActivity() != null;
			}
		});
		// the order is saved as paid by balance, the way it is paid next
		assertEquals("4", call("GET_YUNORDER_GET", "id", order.get("id").getAsString()).get("pay_type").getAsString());
		payWithBalance(next);
		assertEquals("支付成功，云单已发布", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void courierGrabsAndDelivers() throws Exception {
		// A paid order with no photos and an immediate pickup, which a courier can grab.
		String id = call("SAVE_CLOUD_ORDER", "id", "", "payType", "4", "fetchTime", "立即取件", "itemType", "文件", "itemName", "课程资料",
				"itemWeight", "1", "itemCost", "50", "shipType", "步行", "fromAddr", "广州大学城理工学院", "toAddr", "广州师范学院",
				"from", "北门快递点", "to", "6栋", "fee", "3", "userId", "1", "fromName", "小云", "fromPhone", "13800000001",
				"toName", "王五", "toPhone", "13911112222", "descr", "", "images1", "", "locationId", "10101").get("id").getAsString();
		call("CLOUD_ORDER_PAY", "id", id, "payType", "4", "payPassword", "123456");
		ActivityController<TabsActivity> tabs = toTabs(true);
		// The second account, not the order's sender, acts as courier.
		logIn(tabs, "13800000002", "123456");
		final Activity orders = arcItem(tabs, 1);
		final ListView waiting = (ListView) orders.findViewById(R.id.lv_myorders);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// At least one order row beyond the header and footer views.
				return waiting.getAdapter() != null && waiting.getAdapter().getCount() > waiting.getHeaderViewsCount() + waiting.getFooterViewsCount();
			}
		});
		// The first order row sits just after the header views.
		TextView grab = (TextView) waiting.getAdapter().getView(waiting.getHeaderViewsCount(), null, waiting).findViewById(R.id.get_order_btn);
		assertEquals("抢单", grab.getText().toString());
		grab.performClick();
		toast("恭喜您抢单成功！");
		Activity detail = opened(orders);
		final TextView action = (TextView) detail.findViewById(R.id.btn_xiugai);
		// the screen sets the button's action when the order it asks for arrives
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The detail screen's action text comes from the order it loads, so the tap waits
				// for 取货.
				return "取货".equals(action.getText().toString());
			}
		});
		action.performClick();
		toast("取货成功");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "送达".equals(action.getText().toString());
			}
		});
		action.performClick();
		ActivityController<Activity> proof = openedWithController(detail);
		GridView photos = (GridView) proof.get().findViewById(R.id.gv_images);
		// The first cell's image opens the photo pop-up that takePhoto answers.
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_img1).performClick();
		takePhoto(proof);
		shadowOf(Looper.getMainLooper()).idle();
		// the photo's delete control shows, with room
		assertTrue(photos.getChildAt(0).findViewById(R.id.iv_shanchu1).getWidth() > 0);
		proof.get().findViewById(R.id.btn_tijiao).performClick();
		final Activity done = proof.get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return done.isFinishing();
			}
		});
		JsonObject delivered = call("GET_YUNORDER_GET", "id", id);
		// Status 5 with the courier's phone as sender_phone shows the order was delivered by the
		// account logged in.
		assertEquals(5, delivered.get("status").getAsInt());
		assertEquals("13800000002", delivered.get("sender_phone").getAsString());
	}

	@Test
	public void courierTakenOrdersLoadPageTwoAfterAFailedLoadMore() throws Exception {
		for (int i = 0; i < 13; i++) {
			String id = call("SAVE_CLOUD_ORDER", "id", "", "itemName", "课程资料", "fromAddr", "广州大学城理工学院", "toAddr", "广州师范学院",
					"from", "北门快递点", "to", "6栋", "fee", "3", "userId", "1", "fromName", "小云", "fromPhone", "13800000001",
					"toName", "王五", "toPhone", "13911112222", "locationId", "10101").get("id").getAsString();
			// Each order is paid and then accepted by sender 2, the courier's account, so thirteen
			// orders land in the courier's taken list.
			call("CLOUD_ORDER_PAY", "id", id, "payType", "4", "payPassword", "123456");
			call("GET_YUNORDER_ACCEPT", "id", id, "senderId", "2");
		}
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000002", "123456");
		// frag1 of the grab screen is the tab of orders taken.
		Fragment taken = ReflectionHelpers.getField(arcItem(tabs, 1), "frag1");
		final ListView list = (ListView) taken.getView().findViewById(R.id.lv_myorders);
		final Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getCount() == 10;
			}
		});
		// The footer is the wrapping adapter's last position; the same view is tapped twice.
		View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// 查看更多 with the network down, then again with it back
		System.setProperty("standin.server", "http://127.0.0.1:1");
		more.performClick();
		toast("暂无数据，请检查网络或稍候再试");
		System.setProperty("standin.server", server.url());
		more.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getCount() == 13;
			}
		});
		Set<Integer> shown = new HashSet<Integer>();
		for (int i = 0; i < rows.getCount(); i++) {
			// A repeated id fails at once, so the failed attempt must neither skip page two nor
			// append a page twice.
			assertTrue(shown.add(((CloudOrderBean) rows.getItem(i)).getId()));
		}
	}

	@Test
	public void openOrderReloadedWhenItsCountdownEnds() throws Exception {
		// Logged in as the courier; the order itself belongs to user 1 and is opened as the
		// sender's.
		logIn(toTabs(true), "13800000002", "123456");
		String id = call("SAVE_CLOUD_ORDER", "id", "", "payType", "4", "fetchTime", "立即取件", "itemType", "文件", "itemName", "课程资料",
				"itemWeight", "1", "itemCost", "50", "shipType", "步行", "fromAddr", "广州大学城理工学院", "toAddr", "广州师范学院",
				"from", "北门快递点", "to", "6栋", "fee", "3", "userId", "1", "fromName", "小云", "fromPhone", "13800000001",
				"toName", "王五", "toPhone", "13911112222", "descr", "", "images1", "", "locationId", "10101").get("id").getAsString();
		call("CLOUD_ORDER_PAY", "id", id, "payType", "4", "payPassword", "123456");
		TimeZone zone = TimeZone.getDefault();
		// a zone where the order was published 4 s short of an hour ago: its hour to be taken ends while it is shown
		TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + 60 * 60 * 1000 - 4000, "countdown"));
		try {
			Activity detail = Robolectric.buildActivity(MySippingOrderDetails.class, new Intent(RuntimeEnvironment.getApplication(),
					MySippingOrderDetails.class).putExtra("orderId", id).putExtra("type", "send")).setup().get();
			final TextView state = (TextView) detail.findViewById(R.id.btn_quxiao);
			waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					// 已取消 appears only when the screen reloads the order after the countdown ends.
					return "已取消".equals(state.getText().toString());
				}
			});
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void cancelledOrderWithoutPhotosPostedAgain() throws Exception {
		String id = call("SAVE_CLOUD_ORDER", "id", "", "payType", "4", "fetchTime", "立即取件", "itemType", "文件", "itemName", "课程资料",
				"itemWeight", "1", "itemCost", "50", "shipType", "步行", "fromAddr", "广州大学城理工学院", "toAddr", "广州师范学院",
				"from", "北门快递点", "to", "6栋", "fee", "3", "userId", "1", "fromName", "小云", "fromPhone", "13800000001",
				"toName", "王五", "toPhone", "13911112222", "descr", "", "images1", "", "locationId", "10101").get("id").getAsString();
		// Cancelled through the store with a reason, before the sender opens it.
		call("GET_YUNORDER_CANCEL", "id", id, "type", "不想发了");
		logIn(toTabs(true), "13800000001", "123456");
		final Activity detail = Robolectric.buildActivity(MySippingOrderDetails.class, new Intent(RuntimeEnvironment.getApplication(),
				MySippingOrderDetails.class).putExtra("orderId", id).putExtra("type", "from")).setup().get();
		final TextView again = (TextView) detail.findViewById(R.id.btn_quxiao);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "重新发布".equals(again.getText().toString());
			}
		});
		again.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(detail).peekNextStartedActivity() != null;
			}
		});
		// the new order, to be paid with balance
		String posted = shadowOf(detail).getNextStartedActivity().getStringExtra("orderId");
		assertEquals(1, call("GET_YUNORDER_GET", "id", posted).get("status").getAsInt());
	}

	@Test
	public void cancelledOrdersListOpensOnTheCancelledTab() throws Exception {
		String id = call("SAVE_CLOUD_ORDER", "id", "", "payType", "4", "fetchTime", "立即取件", "itemType", "文件", "itemName", "课程资料",
				"itemWeight", "1", "itemCost", "50", "shipType", "步行", "fromAddr", "广州大学城理工学院", "toAddr", "广州师范学院",
				"from", "北门快递点", "to", "6栋", "fee", "3", "userId", "1", "fromName", "小云", "fromPhone", "13800000001",
				"toName", "王五", "toPhone", "13911112222", "descr", "", "images1", "", "locationId", "10101").get("id").getAsString();
		call("CLOUD_ORDER_PAY", "id", id, "payType", "4", "payPassword", "123456");
		logIn(toTabs(true), "13800000001", "123456");
		Activity cancel = Robolectric.buildActivity(CancelOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				CancelOrderActivity.class).putExtra("orderId", id).putExtra("type", "发单人取消订单")).setup().get();
		// Picks the third reason before submitting; the dialog's right button confirms the cancel.
		cancel.findViewById(R.id.ll_img3).performClick();
		cancel.findViewById(R.id.btn_tijiao).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		Activity list = opened(cancel);
		// Page 4 of the opened list's pager is the cancelled orders.
		assertEquals(4, ((ViewPager) list.findViewById(R.id.pvr_user_pager)).getCurrentItem());
	}

	@Test
	public void addressEditedAndDeleted() throws Exception {
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		// Stored on location 10102 so the check below can show the edit kept the address's campus.
		call("SAVE_ADDRESS", "id", "", "userId", "1", "name", "张三", "phone", "13912345678", "detail", "3号宿舍楼201", "locationId", "10102");
		Activity account = tab(tabs, 4);
		account.findViewById(R.id.account_address_lay).performClick();
		final Activity list = opened(account);
		final ListView rows = (ListView) list.findViewById(R.id.address_list);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getAdapter() != null && rows.getAdapter().getCount() == 1;
			}
		});
		// Tapping the only row opens its edit form.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		final Activity edit = opened(list);
		assertNull("the campus address form holds no O2O buyer box", edit.findViewById(R.id.et_buyer));
		type(edit, R.id.name_edt, "张三丰");
		// right_txt2 saves; the form finishes once the server has answered.
		edit.findViewById(R.id.right_txt2).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return edit.isFinishing();
			}
		});
		JsonObject stored = call("GET_ADDRESS_LIST", "userId", "1").getAsJsonArray("data").get(0).getAsJsonObject();
		assertEquals("张三丰", stored.get("name").getAsString());
		// The name changed and location_id stayed 10102, as no campus was picked.
		assertEquals("10102", stored.get("location_id").getAsString());

		// The row's delete control, on a fresh view of row 0.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.delete_lay).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The anonymous Callable's own call() hides the outer call(String...), so the
				// outer one is reached through CampusJobsTest.this.
				return CampusJobsTest.this.call("GET_ADDRESS_LIST", "userId", "1").getAsJsonArray("data").size() == 0;
			}
		});
	}

	@Test
	public void addressEditedToAnotherCampus() throws Exception {
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		call("SAVE_ADDRESS", "id", "", "userId", "1", "name", "张三", "phone", "13912345678", "detail", "3号宿舍楼201", "locationId", "10102");
		Activity list = open(tab(tabs, 4), R.id.account_address_lay);
		ListView rows = (ListView) list.findViewById(R.id.address_list);
		waitFor(StartActivityTest.shows(list, "收货人:张三"));
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		final Activity edit = opened(list);
		// province, city, then the campus 广州大学城理工学院 picked in the region screens
		Activity colleges = StartActivityTest.start(StartActivityTest.pick(StartActivityTest.start(StartActivityTest.pick(open(edit, R.id.province_city_lay)))));
		StartActivityTest.firstItem(colleges);
		StartActivityTest.tapRow(StartActivityTest.listOf(colleges), 0);
		waitFor(StartActivityTest.shows(edit, "广东省广州市广州大学城理工学院"));
		edit.findViewById(R.id.right_txt2).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return edit.isFinishing();
			}
		});
		JsonObject stored = call("GET_ADDRESS_LIST", "userId", "1").getAsJsonArray("data").get(0).getAsJsonObject();
		// The campus picked in the region screens replaces 10102 with 10101.
		assertEquals("10101", stored.get("location_id").getAsString());
	}

	@Test
	public void phoneChangeTakesTheRightCodeAfterAWrongOne() throws Exception {
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		Activity account = tab(tabs, 4);
		account.findViewById(R.id.account_phone_lay).performClick();
		Activity first = opened(account);
		type(first, R.id.old_phone_edt, "13800000001");
		first.findViewById(R.id.get_verification_btn).performClick();
		toast("验证码已发送成功，请注意查收");
		// The store's sentCode gives the code it sent to the number, so the first step passes with
		// the right code.
		type(first, R.id.et_yanzhengma, server.store().sentCode("13800000001"));
		first.findViewById(R.id.change_phone_next_btn).performClick();
		final Activity second = opened(first);
		type(second, R.id.et_phone, "13700000009");
		second.findViewById(R.id.get_verification_btn).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The new number's code exists only once the server has handled the request.
				return server.store().sentCode("13700000009") != null;
			}
		});
		String code = server.store().sentCode("13700000009");
		// The wrong code is 000000 unless that is the real one, then 111111, so it always differs
		// from the code sent.
		type(second, R.id.et_yanzhengma, "000000".equals(code) ? "111111" : "000000");
		second.findViewById(R.id.change_phone_btn).performClick();
		toast("验证码错误");
		type(second, R.id.et_yanzhengma, code);
		second.findViewById(R.id.change_phone_btn).performClick();
		toast("手机号修改成功");
		// The store now holds the new number, entered only after the wrong code was refused.
		assertEquals("13700000009", call("GET_USER_INFO", "id", "1").get("phone").getAsString());
	}

	@Test
	public void helpShowsItsTextAndAboutItsImages() throws Exception {
		// Tab 4 opened without logging in.
		Activity account = tab(toTabs(true), 4);
		account.findViewById(R.id.account_help_lay).performClick();
		Activity help = opened(account);
		String shown = StartActivityTest.texts(help).toString();
		assertTrue(shown, shown.contains("退款") && shown.contains("云送") && shown.contains("支付"));
		// settings -> about: its four images shown
		Activity about = open(open(account, R.id.account_set_lay), R.id.about_lay);
		for (int id : new int[] { R.id.top_imv, R.id.about_cloud_imv, R.id.about_conect_imv, R.id.iv }) {
			ImageView image = (ImageView) about.findViewById(id);
			// Each image has a drawable and a laid-out width and height above zero.
			assertTrue(image.getDrawable() != null && image.getWidth() > 0 && image.getHeight() > 0);
		}
	}
}
