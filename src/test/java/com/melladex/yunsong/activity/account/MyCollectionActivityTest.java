package com.melladex.yunsong.activity.account;

import static com.melladex.yunsong.activity.StartActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.RealTabsShadows;
import com.melladex.yunsong.activity.TabsActivity;
import com.melladex.yunsong.bean.GoodsBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.campus.CampusServer;

/** Goods collected from their detail are listed under my collections, and taken out again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabsShadows.RealTabActivity.class, RealTabsShadows.RealActivityGroup.class,
		RealTabsShadows.RealTabHost.class, RealTabsShadows.RealTabSpec.class,
		RealTabsShadows.ControllerLocalActivityManager.class })
public class MyCollectionActivityTest {

	// Set by each test through `serve()`; JUnit runs `stopServer` after every test, including
	// failed ones.
	private CampusServer server;

	@After
	public void stopServer() {
		stop(server);
	}

	// Asks the server directly for user 1's first page of ten collections, as text, so `contains`
	// can look for a goods name.
	private String collected() {
		return data(server, "GET_COLLECT_LIST", "userId", "1", "pageNo", "1", "pageSize", "10").toString();
	}

	@Test
	public void collectFromTheDetailListedThenTakenOut() throws Exception {
		server = serve();
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		Activity ranking = open(tab(tabs, 0), R.id.home_carefully_rank_imv);
		waitFor(shows(ranking, "矿泉水550ml"));
		tapRow((AdapterView<?>) ranking.findViewById(R.id.list_view), 1);
		Activity detail = opened(ranking);
		waitFor(shows(detail, "矿泉水550ml"));
		tap(detail, R.id.collect_lay);
		toast("收藏成功");
		assertTrue(texts(detail).contains("已收藏"));
		assertTrue(collected().contains("矿泉水550ml"));

		final Activity collection = open(tab(tabs, 4), R.id.account_collection_lay);
		waitFor(shows(collection, "矿泉水550ml"));
		tapRow((AdapterView<?>) collection.findViewById(R.id.my_collect_list), 1);
		detail = opened(collection);
		waitFor(shows(detail, "已收藏"));
		tap(detail, R.id.collect_lay);
		toast("取消收藏成功");
		assertFalse(collected().contains("矿泉水550ml"));
		// Resuming the collection screen lets it reload; the check below polls until the
		// uncollected goods is gone from its texts.
		resume(collection);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !texts(collection).contains("矿泉水550ml");
			}
		});
	}

	@Test
	public void moreThanAPageOfCollectionsListedEachOnceAlsoAfterAFailedLoad() throws Exception {
		// the shipped goods and seven more, twelve in all: two pages of ten
		JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/standin/campus/seed.json").toPath()), "UTF-8")).getAsJsonObject();
		JsonArray goods = seed.getAsJsonArray("goods");
		// Ids 6 to 12 are deep copies of the first goods that differ only in id, so the list holds
		// more than one page of ten.
		for (int i = 6; i <= 12; i++) {
			JsonObject more = goods.get(0).getAsJsonObject().deepCopy();
			more.addProperty("id", String.valueOf(i));
			goods.add(more);
		}
		File file = File.createTempFile("seed", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), seed.toString().getBytes("UTF-8"));
		// The property is set only around `serve()` and cleared in `finally`, so later servers
		// start from the shipped seed again.
		System.setProperty("standin.campus.seed", file.getPath());
		try {
			server = serve();
		} finally {
			System.clearProperty("standin.campus.seed");
		}
		// Collects goods 1 to 12 for user 1 on the server before the app logs in, so the app's
		// first load already has two pages.
		for (int i = 1; i <= 12; i++) {
			data(server, "CHANGE_COLLECT_STATE", "userId", "1", "type", "1", "itemId", String.valueOf(i));
		}
		ActivityController<TabsActivity> tabs = toTabs(true);
		logIn(tabs, "13800000001", "123456");
		final ListView list = (ListView) open(tab(tabs, 4), R.id.account_collection_lay).findViewById(R.id.my_collect_list);
		// the first page: ten rows between the list's header and footer
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// 12 counts the header, the ten rows of page one and the footer.
				return list.getCount() == 12;
			}
		});
		// 查看更多, the list's footer, tapped while the server can't be reached and again once it can
		System.setProperty("standin.server", "http://127.0.0.1:1");
		// The last position is the footer; building its view and clicking it asks for the next
		// page while the server address points at a port nothing answers on.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		toast("暂无数据，请检查网络或稍候再试");
		System.setProperty("standin.server", server.url());
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// After the second page loads, the count grows past 12 (two more rows give 14).
				return list.getCount() != 12;
			}
		});
		Set<String> shown = new HashSet<String>();
		// Positions 1 to count−2 skip the header and the footer. `HashSet.add` returns false for
		// an id already seen, so a row listed twice fails here.
		for (int i = 1; i < list.getCount() - 1; i++) {
			assertTrue(shown.add(((GoodsBean) list.getItemAtPosition(i)).getId()));
		}
		assertEquals(12, shown.size());
	}
}
