/*
 * Stand-in for the O2O back end's data and rules (part of the O2O stand-in server, see O2OServer). Kept in memory,
 * filled from the shipped seed data file; records are JSON objects whose keys are those the app's beans read
 * (ShopListBeanV2, GoodsBean, SingleGoodsBean, OrderDetailBean, LoginBean, BlanceBean, RedEnvelopesBean, ...).
 * Each rule takes the request's form fields and answers {"status":1,"info":...} or {"status":1,"data":[...]}; a
 * refusal is {"status":0,"error":...,"msg":...}; a call that needs a user without a valid token answers
 * {"status":0,"type":"notLogin"}. Orders are priced here as the order screen prices them: goods, specs, attributes, packing,
 * delivery cost, the shop's reduction and red packets;
 * paying from the balance lowers it, cash on delivery is taken when the order is finished; online channels (WeChat,
 * Alipay, ...) are never paid here, so their callbacks answer unpaid. The SMS codes it "sends" are kept in
 * sentCode(phone) for tests; a shop's answer to a refund request, which has no call in the app, is decideRefund().
 */
package standin.o2o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class O2OStore {

	interface Rule {
		JsonObject run(Req r);
	}

	/** A refused call: the text the app shows, or a lost session. */
	static class Refusal extends RuntimeException {
		final boolean notLogin;

		Refusal(String error, boolean notLogin) {
			super(error);
			this.notLogin = notLogin;
		}
	}

	/** One request: its form fields, uploaded files and the user its token names (if any). */
	class Req {
		final Map<String, String> form;
		final Map<String, byte[]> files;

		Req(Map<String, String> form, Map<String, byte[]> files) {
			this.form = form;
			this.files = files;
		}

		String s(String name) {
			String v = form.get(name);
			return v == null ? "" : v.trim();
		}

		double d(String name) {
			try {
				return Double.parseDouble(s(name));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		long l(String name) {
			return (long) d(name);
		}

		/** The logged-in user, or a notLogin refusal. */
		JsonObject user() {
			JsonObject u = userOrNull();
			if (u == null) {
				throw new Refusal("请先登录", true);
			}
			return u;
		}

		JsonObject userOrNull() {
			String name = tokens.get(s("token"));
			if (name == null && !s("_username").isEmpty()) {
				name = s("_username");
			}
			return name == null ? null : users.get(name);
		}
	}

	private final String base;
	private final Map<String, Rule> rules = new LinkedHashMap<String, Rule>();
	private final JsonObject seed;
	private final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<Long, JsonObject> shops = new LinkedHashMap<Long, JsonObject>();
	private final Map<Long, JsonObject> goods = new LinkedHashMap<Long, JsonObject>();
	private final Map<Long, JsonObject> redPackets = new LinkedHashMap<Long, JsonObject>();
	private final List<JsonObject> userRedPackets = new ArrayList<JsonObject>();
	private final Map<String, JsonObject> orders = new LinkedHashMap<String, JsonObject>();
	private final List<JsonObject> addresses = new ArrayList<JsonObject>();
	private final List<JsonObject> comments = new ArrayList<JsonObject>();
	private final List<JsonObject> walletRecords = new ArrayList<JsonObject>();
	private final List<JsonObject> suggestions = new ArrayList<JsonObject>();
	private final List<JsonObject> infos = new ArrayList<JsonObject>();
	private final List<JsonObject> infoComments = new ArrayList<JsonObject>();
	private final Set<String> likes = new HashSet<String>();
	private final Set<String> readNotices = new HashSet<String>();
	private final Map<String, Set<String>> signins = new HashMap<String, Set<String>>();
	private final List<byte[]> uploads = new ArrayList<byte[]>();
	private final Random random = new Random();
	private long nextId = 10000;

	public O2OStore(InputStream seedData, String base) {
		this.base = base;
		seed = new JsonParser().parse(new InputStreamReader(seedData, StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("users")) {
			users.put(e.getAsJsonObject().get("username").getAsString(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("shops")) {
			shops.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("goods")) {
			goods.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("redPackets")) {
			redPackets.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("userRedPackets")) {
			JsonObject owned = e.getAsJsonObject().deepCopy();
			owned.addProperty("isUsed", 0);
			userRedPackets.add(owned);
		}
		for (JsonElement e : seed.getAsJsonArray("infos")) {
			infos.add(e.getAsJsonObject());
		}
		registerRules();
	}

	// ---------------------------------------------------------------- calling

	public boolean answers(String rule) {
		return rules.containsKey(rule);
	}

	public Set<String> ruleNames() {
		return rules.keySet();
	}

	public synchronized JsonObject call(String rule, Map<String, String> form, Map<String, byte[]> files) {
		try {
			return rules.get(rule).run(new Req(form, files));
		} catch (Refusal r) {
			JsonObject o = new JsonObject();
			o.addProperty("status", 0);
			o.addProperty("error", r.getMessage());
			o.addProperty("msg", r.getMessage());
			if (r.notLogin) {
				o.addProperty("type", "notLogin");
			}
			return o;
		}
	}

	/** The last SMS code "sent" to the phone, or null. */
	public synchronized String sentCode(String phone) {
		return codes.get(phone);
	}

	/** The shop's answer to a refund request (status 71): agreed refunds the money to the balance. */
	public synchronized void decideRefund(String orderNo, boolean agree) {
		JsonObject o = orders.get(orderNo);
		if (o == null || i(o, "orderStatus") != 71) {
			throw new IllegalStateException("no refund request for " + orderNo);
		}
		if (agree) {
			refund(o);
			setStatus(o, 4);
		} else {
			setStatus(o, i(o, "statusBeforeApply"));
			o.addProperty("isRefundApply", 0);
		}
	}

	public synchronized JsonObject order(String orderNo) {
		return orders.get(orderNo);
	}

	public synchronized double balance(String username) {
		return d(users.get(username), "money");
	}

	byte[] upload(String name) {
		try {
			int n = Integer.parseInt(name.replaceAll("\\..*", ""));
			synchronized (this) {
				return n >= 0 && n < uploads.size() ? uploads.get(n) : null;
			}
		} catch (NumberFormatException e) {
			return null;
		}
	}

	// ---------------------------------------------------------------- answers

	static JsonObject ok(Object info) {
		JsonObject o = new JsonObject();
		o.addProperty("status", 1);
		o.addProperty("error", "");
		if (info instanceof JsonElement) {
			o.add("info", (JsonElement) info);
		} else if (info instanceof Number) {
			o.addProperty("info", (Number) info);
		} else if (info != null) {
			o.addProperty("info", info.toString());
		}
		return o;
	}

	static JsonObject list(List<JsonObject> items) {
		JsonArray a = new JsonArray();
		for (JsonObject item : items) {
			a.add(item);
		}
		JsonObject o = new JsonObject();
		o.addProperty("status", 1);
		o.addProperty("error", "");
		o.addProperty("size", items.size());
		o.addProperty("totalCount", items.size());
		o.add("data", a);
		return o;
	}

	static List<JsonObject> all(JsonArray a) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : a) {
			out.add(e.getAsJsonObject().deepCopy());
		}
		return out;
	}

	static Refusal refuse(String error) {
		return new Refusal(error, false);
	}

	static String s(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static double d(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
	}

	static int i(JsonObject o, String k) {
		return (int) d(o, k);
	}

	static double money(double v) {
		return Math.round(v * 100) / 100.0;
	}

	/** One page of a list: page from 1, size 0 = all. */
	static List<JsonObject> page(List<JsonObject> items, Req r) {
		int size = (int) r.d("size");
		int page = Math.max(1, (int) r.d("page"));
		if (size <= 0) {
			return items;
		}
		int from = Math.min(items.size(), (page - 1) * size);
		return new ArrayList<JsonObject>(items.subList(from, Math.min(items.size(), from + size)));
	}

	/** The value of a mobile setting (user/sys/mobile/settings/list), "" when the store has none. */
	private String setting(String code) {
		for (JsonElement e : seed.getAsJsonArray("mobileSettings")) {
			if (code.equals(s(e.getAsJsonObject(), "code"))) {
				return s(e.getAsJsonObject(), "val");
			}
		}
		return "";
	}

	// ---------------------------------------------------------------- rules

	private void registerRules() {
		// settings and start
		rules.put("user/style/list", r -> {
			List<JsonObject> styles = all(seed.getAsJsonArray("styles"));
			if (!r.s("moduleId").isEmpty()) {
				styles.removeIf(st -> !s(st, "moduleId").equals(r.s("moduleId")));
			}
			return list(styles);
		});
		rules.put("user/sys/mobile/settings/list", r -> list(all(seed.getAsJsonArray("mobileSettings"))));
		rules.put("sys/settings", r -> {
			// hasOrder: the asking user's order count (sysCommon.isNewUser reads 0 as a new user)
			JsonObject settings = seed.getAsJsonObject("sysSettings").deepCopy();
			JsonObject u = r.userOrNull();
			settings.addProperty("hasOrder", u == null ? 0 : orders.values().stream().filter(o -> s(o, "username").equals(s(u, "username"))).count());
			return ok(settings);
		});
		// the server's API version (SysSettingUtils.isOverVersion compares it by dotted segments)
		rules.put("sys/api/version", r -> ok(seed.get("apiVersion").getAsString()));
		rules.put("sys/variable/paotui/list", r -> list(all(seed.getAsJsonArray("paotuiSettings"))));
		rules.put("pay/config/get", r -> ok(seed.getAsJsonObject("payConfig").deepCopy()));
		rules.put("about/us/get", r -> {
			// the about page and the mine tab (AboutAsBean) read data[{serviceTel, note1}]
			JsonObject about = seed.getAsJsonObject("about");
			JsonObject item = new JsonObject();
			item.addProperty("serviceTel", s(about, "telephone"));
			item.addProperty("note1", s(about, "descs"));
			JsonObject answer = ok(about.deepCopy());
			answer.add("data", new JsonArray());
			answer.getAsJsonArray("data").add(item);
			return answer;
		});
		rules.put("version/get", r -> ok(null));
		rules.put("img/admin/rich/text/list", this::richTextList);
		rules.put("img/admin/rich/text/info", this::richTextList);
		rules.put("rich/text/get", r -> {
			for (JsonObject t : all(seed.getAsJsonArray("richTexts"))) {
				if (s(t, "id").equals(r.s("richId")) || s(t, "type").equals(r.s("richType"))) {
					return ok(t);
				}
			}
			throw refuse("没有该内容");
		});
		rules.put("data-coll/remote/sync/datas/mobile", r -> ok(null));
		rules.put("notice/im/tencent/sign/get/v2", r -> ok(UUID.nameUUIDFromBytes(r.s("username").getBytes(StandardCharsets.UTF_8)).toString()));
		rules.put("tip/info/list", r -> {
			if (!"-10".equals(r.s("tipType"))) {
				return list(all(seed.getAsJsonArray("cities")));
			}
			// -10: the platform notices, shown on the home by their descs
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject n : all(seed.getAsJsonArray("notices"))) {
				JsonObject tip = new JsonObject();
				tip.addProperty("descs", s(n, "content"));
				out.add(tip);
			}
			return list(out);
		});
		rules.put("tip/info/list/v2", r -> {
			List<JsonObject> out = all(seed.getAsJsonArray("infoTips"));
			out.removeIf(t -> !s(t, "tipType").equals(r.s("tipType")));
			for (JsonObject t : out) {
				if (!s(t, "placeholder").isEmpty()) {
					t.addProperty("placeholder", base + "/" + s(t, "placeholder"));
				}
			}
			return list(page(out, r));
		});
		rules.put("area/list", r -> list(areas()));
		rules.put("region/list", r -> {
			List<JsonObject> out = all(seed.getAsJsonArray("regions"));
			out.removeIf(g -> !r.s("city").isEmpty() && !sameCity(s(g, "city"), r.s("city")));
			return list(out);
		});
		rules.put("user/agent/info", r -> {
			for (JsonObject c : all(seed.getAsJsonArray("cities"))) {
				if (s(c, "id").equals(r.s("agentId")) || s(c, "id").equals(r.s("id"))) {
					c.addProperty("name", s(c, "descs"));
					return ok(c);
				}
			}
			throw refuse("代理不存在");
		});
		rules.put("user/agent/list", r -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject c : all(seed.getAsJsonArray("cities"))) {
				if ((r.s("city").isEmpty() || sameCity(s(c, "descs"), r.s("city"))) && s(c, "descs").contains(r.s("content"))) {
					c.addProperty("name", s(c, "descs"));
					c.addProperty("city", s(c, "descs"));
					out.add(c);
				}
			}
			return list(out);
		});
		rules.put("records/base/marketing/hot-words/list", r -> {
			// the located shop's: the shell (MainActivityV3.juli) takes the nearest of the shop list for the city and
			// place, the first of equals
			JsonObject located = null;
			for (JsonElement e : shopList(r).getAsJsonArray("data")) {
				located = located == null || d(e.getAsJsonObject(), "length") < d(located, "length") ? e.getAsJsonObject() : located;
			}
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject g : goods.values()) {
				if (i(g, "isHot") == 1 && located != null && g.get("shopId").getAsLong() == located.get("id").getAsLong()) {
					JsonObject w = new JsonObject();
					w.addProperty("id", g.get("id").getAsLong());
					w.addProperty("words", s(g, "name"));
					out.add(w);
				}
			}
			return list(out);
		});
		// home modules, adverts, shops
		Rule types = r -> {
			List<JsonObject> out = all(seed.getAsJsonArray("shopTypes"));
			out.removeIf(t -> !r.s("pId").isEmpty() && !s(t, "pId").equals(r.s("pId")));
			// the entry named 外卖 turns PolymericFragment to its takeaway page (EgglaHomeIndustryView matches it by name,
			// event 117); only the MeiTuan-style home, which the mobile settings choose (isMTStyle 1, not Eggla), has it
			if (!"1".equals(setting("isMTStyle")) || "1".equals(setting("isShowEgglaStyleDrawble"))) {
				out.removeIf(t -> "外卖".equals(s(t, "name")));
			} else {
				// that home's EgglaHomeIndustryView keeps only type 1: 跑腿 is one of them there (JumpUtil.gotoPaoTuiDaiGou)
				out.stream().filter(t -> "跑腿".equals(s(t, "name"))).forEach(t -> t.addProperty("type", 1));
			}
			return list(out);
		};
		rules.put("shop/type/list/v2", types);
		rules.put("user/shop/type/list/v2", types);
		Rule adverts = this::adverts;
		rules.put("user/agent/advert/list", adverts);
		rules.put("user/banner/list", adverts);
		rules.put("advert/list", adverts);
		rules.put("banner/list", adverts);
		rules.put("admin/banner/list", adverts);
		rules.put("user/shop/actuivity/list", r -> list(new ArrayList<JsonObject>()));
		Rule shopList = this::shopList;
		rules.put("shop/list", shopList);
		rules.put("shop/withGame/list/v2", r -> {
			// the featured-shop list (FeaturedShopListBean) reads the km from the user as distance
			JsonObject answer = shopList(r);
			for (JsonElement e : answer.getAsJsonArray("data")) {
				JsonObject item = e.getAsJsonObject();
				if (item.has("length")) {
					item.addProperty("distance", item.get("length").getAsDouble());
				}
			}
			return answer;
		});
		rules.put("home/recommend/shop/list", r -> shopListWhere(r, "isRecommend"));
		rules.put("isPreference/shop/withGame/list", r -> shopListWhere(r, "isPreference"));
		rules.put("home/top-fine/shop/withGame/list", r -> {
			JsonObject answer = shopListWhere(r, "isRecommend");
			JsonObject info = new JsonObject();
			info.addProperty("name", "精选好店");
			answer.add("info", info);
			return answer;
		});
		rules.put("user/zhiyou/shop/list", shopList);
		rules.put("group/shop/withGame/list", r -> {
			// shops with group deals, their deals (type 1 deal, 2 voucher) as their goods
			JsonObject answer = shopList(r);
			JsonArray kept = new JsonArray();
			for (JsonElement e : answer.getAsJsonArray("data")) {
				JsonArray deals = new JsonArray();
				for (JsonObject g : all(seed.getAsJsonArray("groupGoods"))) {
					if (g.get("shopId").getAsLong() == e.getAsJsonObject().get("id").getAsLong() && deals.size() < (r.d("needGoodsCount") > 0 ? r.d("needGoodsCount") : 3)) {
						deals.add(g);
					}
				}
				e.getAsJsonObject().add("goodsInfoVOList", deals);
				if (deals.size() > 0) {
					kept.add(e);
				}
			}
			answer.add("data", kept);
			answer.addProperty("size", kept.size());
			answer.addProperty("totalCount", kept.size());
			return answer;
		});
		rules.put("agent/shop/list", shopList);
		rules.put("home/recommend/category/list", r -> list(all(seed.getAsJsonArray("shopTypes"))));
		rules.put("home/recommend/category/shop/withGame/list", r -> {
			r.form.put("typeId", r.s("reCategoryId"));
			return shopList(r);
		});
		rules.put("user/often/sold/shop/list", r -> {
			// the shops the user ordered from, each with userBuyCount, the user's orders there
			JsonObject u = r.user();
			Map<Long, JsonObject> bought = new LinkedHashMap<Long, JsonObject>();
			for (JsonObject o : orders.values()) {
				long shopId = o.get("shopId").getAsLong();
				if (s(o, "username").equals(s(u, "username"))) {
					JsonObject item = bought.computeIfAbsent(shopId, id -> shopItem(shops.get(id), null));
					item.addProperty("userBuyCount", i(item, "userBuyCount") + 1);
				}
			}
			return list(new ArrayList<JsonObject>(bought.values()));
		});
		rules.put("shop/info", r -> ok(shopInfo(shop(r.l("shopId")), r.userOrNull())));
		rules.put("shop/banner/get/list", r -> {
			List<JsonObject> out = all(seed.getAsJsonArray("shopBanners"));
			out.removeIf(b -> b.get("shopId").getAsLong() != r.l("shopId"));
			return list(out);
		});
		rules.put("shop/license/get", r -> {
			// LincenseBean: one placeholder picture per shop and licence
			JsonObject info = shopInfo(shop(r.l("shopId")), null);
			for (String k : new String[] {"buzzLic", "foodLic", "healthLic", "IDCardA", "IDCardB", "IDCardH", "healthCert"}) {
				info.addProperty(k + "ImageUrl", base + "/licence_" + r.l("shopId") + "_" + k + ".png");
			}
			return ok(info);
		});
		rules.put("shop/specs/type/list", r -> {
			List<JsonObject> out = all(seed.getAsJsonArray("shopSpecsTypes"));
			out.removeIf(b -> b.get("shopId").getAsLong() != r.l("shopId"));
			return list(out);
		});
		rules.put("shop/game/list", r -> list(shopRedPackets(r.l("shopId"))));
		rules.put("platform/game/list", r -> {
			// with the city's active shop games, each with its shopId: the homes rewrite every stored game rule from this
			List<JsonObject> out = all(seed.getAsJsonArray("platformGames"));
			long now = System.currentTimeMillis();
			for (JsonObject shop : shops.values()) {
				for (JsonObject game : shopRedPackets(shop.get("id").getAsLong())) {
					if (inCity(shop, r.s("city")) && game.get("startTime").getAsLong() <= now && now <= game.get("endTime").getAsLong()) {
						out.add(game);
					}
				}
			}
			return list(out);
		});
		rules.put("user/shop-red-packet/list", r -> {
			// the shop page offers a packet the user has not taken yet (isSplit 0)
			JsonObject u = r.userOrNull();
			List<JsonObject> out = shopRedPackets(r.l("shopId"));
			for (JsonObject red : out) {
				red.addProperty("isSplit", u != null && ownedRedPacket(s(u, "username"), red.get("id").getAsLong()) != null ? 1 : 0);
			}
			return list(out);
		});
		rules.put("user/shop/goods/game/recommend/list", r -> list(shopRedPackets(r.l("shopId"))));
		rules.put("user/red/redpacket/rob", r -> {
			JsonObject u = r.user();
			JsonObject red = redPackets.get(r.l("redId"));
			if (red == null) {
				throw refuse("红包不存在");
			}
			if (ownedRedPacket(s(u, "username"), red.get("id").getAsLong()) != null) {
				throw refuse("您已领取过该红包");
			}
			giveRedPacket(s(u, "username"), red.get("id").getAsLong());
			return ok(red.deepCopy());
		});
		rules.put("shop/comment/list", r -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject c : comments) {
				if (c.get("shopId").getAsLong() == r.l("shopId")) {
					out.add(c.deepCopy());
				}
			}
			return list(out);
		});
		rules.put("different/type/comment/list", r -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject c : comments) {
				if (s(c, "shopId").equals(r.s("objId")) || s(c, "goodsIds").contains("," + r.s("objId") + ",")) {
					JsonObject copy = c.deepCopy();
					if ("1".equals(r.s("commentType")) && c.getAsJsonObject("goodsStars").has(r.s("objId"))) {
						copy.addProperty("star", i(c.getAsJsonObject("goodsStars"), r.s("objId")));
					}
					out.add(copy);
				}
			}
			return list(page(out, r));
		});
		// categories and goods
		rules.put("goods/category/list", r -> list(categories(r.l("shopId"))));
		rules.put("goods/list", this::goodsOfCategory);
		rules.put("shop/goods/list", this::goodsByCategory);
		rules.put("user/get/shop/recommend/good/list", r -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject g : goods.values()) {
				if (g.get("shopId").getAsLong() == r.l("shopId") && i(g, "isRecommend") == 1) {
					out.add(goodsItem(g));
				}
			}
			return list(out);
		});
		rules.put("mall/preference/goods/list", r -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject g : goods.values()) {
				JsonObject shop = shops.get(g.get("shopId").getAsLong());
				if (i(g, "isRecommend") == 1 && inCity(shop, r.s("city"))) {
					JsonObject item = goodsItem(g);
					item.addProperty("shopName", s(shop, "shopName"));
					out.add(item);
				}
			}
			return list(page(out, r));
		});
		rules.put("goods/detail/v2", r -> ok(goodsDetail(goodsOf(r.l("goodsId")))));
		rules.put("goods/detail", r -> {
			for (JsonObject g : all(seed.getAsJsonArray("groupGoods"))) {
				if (g.get("id").getAsLong() == r.l("goodsId")) {
					g.add("shopInfo", shopInfo(shop(g.get("shopId").getAsLong()), null));
					return ok(g);
				}
			}
			return ok(goodsDetail(goodsOf(r.l("goodsId"))));
		});
		rules.put("user/goods/hasBuyCount", r -> {
			JsonObject u = r.userOrNull();
			int count = 0;
			if (u != null) {
				for (JsonObject o : orders.values()) {
					if (!s(o, "username").equals(s(u, "username")) || i(o, "orderStatus") == 3 || i(o, "orderStatus") == 4) {
						continue;
					}
					if ("1".equals(r.s("isToday")) && o.get("createTime").getAsLong() < startOfToday()) {
						continue;
					}
					for (JsonElement e : o.getAsJsonArray("goods")) {
						if (s(e.getAsJsonObject(), "goodsId").equals(r.s("goodsId"))) {
							count += i(e.getAsJsonObject(), "totalCount");
						}
					}
				}
			}
			return ok(count);
		});
		rules.put("user/shop/category-goods/search", r -> {
			// the located shop's search (EgglaSearchBean) reads its goods from info.goods
			JsonObject info = new JsonObject();
			info.add("goods", goodsSearch(r).get("data"));
			return ok(info);
		});
		rules.put("home/agent/goods/search", this::goodsSearch);
		rules.put("goods/label/list", r -> list(categories(-1)));
		// users and log-ins
		rules.put("user/register/getTelCode", r -> {
			if (users.containsKey(r.s("username"))) {
				throw refuse("该手机号已注册");
			}
			return sendCode(r.s("username"));
		});
		rules.put("user/login/getTelCode", r -> sendCode(r.s("username")));
		rules.put("user/password/getTelCode", r -> {
			knownUser(r.s("username"));
			return sendCode(r.s("username"));
		});
		rules.put("user/account/cancel/getTelCode", r -> {
			knownUser(r.s("username"));
			return sendCode(r.s("username"));
		});
		rules.put("user/username/check", r -> {
			JsonObject o = ok(users.containsKey(r.s("username")) ? 1 : 0);
			return o;
		});
		rules.put("user/register/byTelCode", r -> {
			checkCode(r.s("username"), r.s("telCode"));
			if (users.containsKey(r.s("username"))) {
				throw refuse("该手机号已注册");
			}
			if (r.s("password").length() < 6) {
				throw refuse("密码至少 6 位");
			}
			JsonObject u = newUser(r.s("username"));
			u.addProperty("password", r.s("password"));
			u.addProperty("province", r.s("province"));
			u.addProperty("city", r.s("city"));
			u.addProperty("county", r.s("county"));
			return ok(loginInfo(u));
		});
		rules.put("user/login/byPassword", r -> {
			JsonObject u = users.get(r.s("username"));
			if (u == null || !s(u, "password").equals(r.s("password"))) {
				throw refuse("用户名或密码错误");
			}
			return ok(loginInfo(u));
		});
		rules.put("user/login/byTelCode", r -> {
			checkCode(r.s("username"), r.s("telCode"));
			JsonObject u = users.get(r.s("username"));
			if (u == null) {
				u = newUser(r.s("username"));
			}
			return ok(loginInfo(u));
		});
		rules.put("user/login/byWxOpenId", r -> {
			for (JsonObject u : users.values()) {
				if (!r.s("wxOpenId").isEmpty() && s(u, "wxOpenId").equals(r.s("wxOpenId"))) {
					return ok(loginInfo(u));
				}
			}
			throw refuse("该微信未绑定手机号");
		});
		rules.put("user/wxOpenId/bind", r -> {
			checkCode(r.s("username"), r.s("telCode"));
			if (r.s("wxOpenId").isEmpty()) {
				throw refuse("缺少微信信息");
			}
			JsonObject u = users.get(r.s("username"));
			if (u == null) {
				u = newUser(r.s("username"));
				u.addProperty("name", r.s("name"));
				u.addProperty("sex", r.s("sex"));
				u.addProperty("signPhoto", r.s("signPhoto"));
				u.addProperty("city", r.s("city"));
			}
			u.addProperty("wxOpenId", r.s("wxOpenId"));
			return ok(loginInfo(u));
		});
		rules.put("user/password/modify", r -> {
			checkCode(r.s("username"), r.s("telCode"));
			JsonObject u = knownUser(r.s("username"));
			if (r.s("password").length() < 6) {
				throw refuse("密码至少 6 位");
			}
			u.addProperty("password", r.s("password"));
			tokens.values().removeIf(name -> name.equals(s(u, "username")));
			return ok(null);
		});
		rules.put("user/account/cancel", r -> {
			checkCode(r.s("username"), r.s("telCode"));
			JsonObject u = knownUser(r.s("username"));
			users.remove(s(u, "username"));
			tokens.values().removeIf(name -> name.equals(s(u, "username")));
			return ok(null);
		});
		rules.put("user/info/get", r -> ok(loginInfo(r.user(), r.s("token"))));
		rules.put("user/info/modify", r -> {
			JsonObject u = r.user();
			for (String k : new String[] {"name", "sex", "signature", "province", "city", "county", "address", "telPhone", "phone2"}) {
				if (r.form.containsKey(k)) {
					u.addProperty(k, r.s(k));
				}
			}
			if (r.files.containsKey("image")) {
				u.addProperty("signPhoto", keep(r.files.get("image")));
			}
			return ok(loginInfo(u, r.s("token")));
		});
		rules.put("user/company/state/set", r -> {
			JsonObject u = r.user();
			u.addProperty("companyUserState", (int) r.d("state"));
			u.addProperty("companyName", r.s("companyName"));
			return ok(null);
		});
		rules.put("user/hx/list", r -> list(new ArrayList<JsonObject>()));
		rules.put("order/image/add", r -> {
			byte[] image = r.files.isEmpty() ? null : r.files.values().iterator().next();
			if (image == null) {
				throw refuse("没有图片");
			}
			return ok(keep(image));
		});
		rules.put("shop/image/upload", r -> {
			byte[] image = r.files.get("image");
			if (image == null) {
				throw refuse("没有图片");
			}
			return ok(keep(image));
		});
		// addresses
		rules.put("user/address/list", r -> {
			JsonObject u = r.user();
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject a : addresses) {
				if (s(a, "username").equals(s(u, "username"))) {
					out.add(a.deepCopy());
				}
			}
			return list(out);
		});
		rules.put("user/address/add", r -> {
			JsonObject u = r.user();
			JsonObject a = new JsonObject();
			a.addProperty("id", nextId++);
			a.addProperty("username", s(u, "username"));
			a.addProperty("isDefault", hasAddress(s(u, "username")) ? 0 : 1);
			fillAddress(a, r);
			addresses.add(a);
			return ok(a.deepCopy());
		});
		rules.put("user/address/modify", r -> {
			JsonObject a = address(r.user(), r.l("id"));
			fillAddress(a, r);
			return ok(a.deepCopy());
		});
		rules.put("user/address/delete", r -> {
			JsonObject u = r.user();
			String ids = r.s("ids").isEmpty() ? r.s("id") : r.s("ids");
			for (String id : ids.split(",")) {
				if (!id.trim().isEmpty()) {
					addresses.remove(address(u, Long.parseLong(id.trim())));
				}
			}
			return ok(null);
		});
		rules.put("user/address/setDefault", r -> {
			JsonObject u = r.user();
			JsonObject chosen = address(u, r.l("id"));
			for (JsonObject a : addresses) {
				if (s(a, "username").equals(s(u, "username"))) {
					a.addProperty("isDefault", a == chosen ? 1 : 0);
				}
			}
			return ok(null);
		});
		// the buildings of an agent (the older address form's 楼号, FloorNoBean data[{name}])
		rules.put("user/agent/address/list", r -> {
			List<JsonObject> out = all(seed.getAsJsonArray("agentBuildings"));
			out.removeIf(b -> !s(b, "agentId").equals(r.s("agentId")));
			return list(out);
		});
		// favourites
		rules.put("user/shop/like/add", r -> {
			likes.add(s(r.user(), "username") + ":shop:" + shop(r.l("shopId")).get("id").getAsLong());
			return ok(null);
		});
		rules.put("user/shop/like/delete", r -> {
			likes.remove(s(r.user(), "username") + ":shop:" + r.l("shopId"));
			return ok(null);
		});
		rules.put("user/shop/isLike", r -> ok(likes.contains(s(r.user(), "username") + ":shop:" + r.l("shopId")) ? 1 : 0));
		rules.put("user/shop/like/list", r -> {
			JsonObject u = r.user();
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject shop : shops.values()) {
				if (likes.contains(s(u, "username") + ":shop:" + shop.get("id").getAsLong())) {
					// the favourites list (MineLikeListAdapter) reads {shopId, shopInfo{..., isAppointment}}
					JsonObject item = new JsonObject();
					item.addProperty("shopId", shop.get("id").getAsLong());
					item.add("shopInfo", shopItem(shop, null));
					item.getAsJsonObject("shopInfo").addProperty("isAppointment", i(shop, "isAppointment"));
					out.add(item);
				}
			}
			return list(page(out, r));
		});
		rules.put("user/goods/like/add", r -> {
			likes.add(s(r.user(), "username") + ":goods:" + r.s("goodIds"));
			return ok(null);
		});
		rules.put("user/goods/like/delete", r -> {
			likes.remove(s(r.user(), "username") + ":goods:" + r.s("goodIds"));
			return ok(null);
		});
		rules.put("user/goods/isLike", r -> {
			JsonObject u = r.userOrNull();
			return ok(u != null && likes.contains(s(u, "username") + ":goods:" + r.s("goodIds")) ? 1 : 0);
		});
		rules.put("user/postman/like/list", r -> list(new ArrayList<JsonObject>()));
		rules.put("user/postman/like/add", r -> {
			likes.add(s(r.user(), "username") + ":postman:" + r.s("postman"));
			return ok(null);
		});
		rules.put("user/postman/like/cancel", r -> {
			likes.remove(s(r.user(), "username") + ":postman:" + r.s("postman"));
			return ok(null);
		});
		rules.put("user/city/postman/position/list", r -> list(new ArrayList<JsonObject>()));
		rules.put("postman/position/get", r -> refuseNoPostman());
		// red packets
		rules.put("user/redpacket/all/list", r -> {
			JsonObject u = r.user();
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject owned : userRedPackets) {
				if (s(owned, "username").equals(s(u, "username"))) {
					out.add(redPacketItem(owned));
				}
			}
			return list(page(out, r));
		});
		rules.put("user/share/redpacket/info", r -> ok(null));
		rules.put("user/newer/redpacket/info", r -> {
			JsonObject red = redPackets.get(seed.get("newUserRedPacket").getAsLong());
			JsonObject info = red.deepCopy();
			JsonObject u = r.userOrNull();
			info.addProperty("isAccept", u != null && ownedRedPacket(s(u, "username"), red.get("id").getAsLong()) != null ? 1 : 0);
			return ok(info);
		});
		rules.put("user/newer/redpacket/get", r -> {
			JsonObject u = r.user();
			long id = seed.get("newUserRedPacket").getAsLong();
			if (ownedRedPacket(s(u, "username"), id) != null) {
				throw refuse("您已领取过新人红包");
			}
			for (JsonObject o : orders.values()) {
				if (s(o, "username").equals(s(u, "username"))) {
					throw refuse("新人红包仅限未下单用户");
				}
			}
			giveRedPacket(s(u, "username"), id);
			return ok(redPackets.get(id).deepCopy());
		});
		rules.put("user/redpacket/info", r -> ok(null));
		rules.put("user/pay/finish/redpacket/get", r -> ok(null));
		rules.put("redPacket/pay-finish-v2/accept", r -> ok(null));
		rules.put("plate/red-packet-info/get", r -> ok(null));
		rules.put("user/redPacket/wopay/by/scan", r -> refuse2("暂不支持扫码红包"));
		rules.put("user/vip/open/order/submit", r -> refuse2("暂未开通会员服务"));
		// orders
		rules.put("compute/delivery/cost/v2", r -> {
			JsonObject u = r.userOrNull();
			double total = 0;
			for (String id : r.s("shopIds").split(",")) {
				if (!id.trim().isEmpty()) {
					JsonObject addr = u == null || r.s("deliveryId").isEmpty() ? null : address(u, r.l("deliveryId"));
					total += deliveryCost(shop(Long.parseLong(id.trim())), addr, 0, 0);
				}
			}
			return ok(String.valueOf(money(total)));
		});
		rules.put("agent/order/overtime/info", r -> {
			JsonObject info = new JsonObject();
			info.addProperty("postmanOverTime", 0);
			return ok(info);
		});
		rules.put("order/submit/v2", this::submitOrder);
		rules.put("order/submit/v4", this::submitOrder);
		rules.put("order/list", r -> {
			JsonObject u = r.user();
			long before = r.l("createTime");
			// type (the order lists' tabs): 1 finished and not yet reviewed, 4 with a refund asked, else all
			String type = r.s("type");
			List<JsonObject> out = new ArrayList<JsonObject>();
			List<JsonObject> mine = new ArrayList<JsonObject>(orders.values());
			java.util.Collections.reverse(mine);
			for (JsonObject o : mine) {
				boolean listed = "1".equals(type) ? i(o, "orderStatus") == 9 && i(o, "isComment") == 0
						: !"4".equals(type) || i(o, "isRefundApply") == 1 || i(o, "isPartCancelApply") != 0;
				if (listed && s(o, "username").equals(s(u, "username")) && i(o, "orderType") < 30
						&& (before <= 0 || o.get("createTime").getAsLong() < before)) {
					out.add(o.deepCopy());
				}
			}
			int size = (int) r.d("size");
			return list(size > 0 && out.size() > size ? out.subList(0, size) : out);
		});
		rules.put("user/order/ing/list", r -> {
			JsonObject u = r.userOrNull();
			List<JsonObject> out = new ArrayList<JsonObject>();
			if (u != null) {
				for (JsonObject o : orders.values()) {
					int st = i(o, "orderStatus");
					if (s(o, "username").equals(s(u, "username")) && i(o, "orderType") < 30 && st != 3 && st != 4 && st != 9 && st != 41) {
						out.add(o.deepCopy());
					}
				}
			}
			return list(page(out, r));
		});
		rules.put("user/order/finish/list", r -> {
			JsonObject u = r.user();
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject o : orders.values()) {
				if (s(o, "username").equals(s(u, "username")) && i(o, "orderStatus") == 9) {
					out.add(o.deepCopy());
				}
			}
			return list(page(out, r));
		});
		Rule orderInfo = r -> {
			// the order page opens its chats with hxAccountInfoVO: the shop's account (its phone) and the rider's (none here)
			JsonObject o = myOrder(r).deepCopy();
			JsonObject shop = shops.get((long) d(o, "shopId"));
			JsonObject hx = new JsonObject();
			hx.addProperty("shopUsername", shop == null ? "" : s(shop, "telephone"));
			hx.addProperty("shopName", s(o, "shopName"));
			hx.addProperty("postmanUsername", s(o, "postmanUsername"));
			hx.addProperty("postmanName", s(o, "postmanName"));
			o.add("hxAccountInfoVO", hx);
			return ok(o);
		};
		rules.put("order/info", orderInfo);
		rules.put("service/order/info", orderInfo);
		rules.put("order/status", r -> {
			// the order's status changes (OrderStatus.data), newest first
			List<JsonObject> out = new ArrayList<JsonObject>(statusChanges.get(s(myOrder(r), "orderNo")));
			Collections.reverse(out);
			return list(out);
		});
		rules.put("order/comment/get/iscomment", r -> ok(i(myOrder(r), "isComment")));
		rules.put("order/pay/byWallet", this::payByWallet);
		rules.put("order/pay/arrive/v2", this::payOnArrival);
		rules.put("order/pay/arrive", this::payOnArrival);
		Rule sign = this::paySign;
		rules.put("order/pay/sign", sign);
		rules.put("information/user/pay/sign", sign);
		rules.put("repair/order/apponit/sign/get", sign);
		rules.put("repair/order/done/pay/sign", sign);
		rules.put("ds/m/order/getSign", sign);
		rules.put("order/paypal/pay", sign);
		rules.put("order/apac/pay", sign);
		Rule callback = r -> {
			JsonObject o = orders.get(r.s("orderNo"));
			if (o == null) {
				throw refuse("订单不存在");
			}
			if (i(o, "orderStatus") == 1) {
				throw refuse("订单未支付");
			}
			return ok(o.deepCopy());
		};
		rules.put("order/pay/callback", callback);
		rules.put("information/user/pay/notify", callback);
		rules.put("ds/m/order/notify", callback);
		rules.put("order/transit/pay", r -> refuse2("银行卡支付未开通"));
		rules.put("user/card/list", r -> list(new ArrayList<JsonObject>()));
		rules.put("user/card/add", r -> refuse2("银行卡支付未开通"));
		rules.put("user/card/modify", r -> refuse2("银行卡支付未开通"));
		rules.put("user/card/delete", r -> refuse2("银行卡支付未开通"));
		rules.put("order/user/cancel", this::cancelOrder);
		rules.put("group/order/user/cancel", this::cancelOrder);
		rules.put("order/user/cancel/apply", r -> {
			JsonObject o = myOrder(r);
			int st = i(o, "orderStatus");
			if (st == 1 || st == 22) {
				return cancelOrder(r);
			}
			if (st != 2 && st != 5 && st != 23) {
				throw refuse("当前订单状态不能申请退款");
			}
			o.addProperty("statusBeforeApply", st);
			o.addProperty("refundReason", r.s("cancelReason"));
			o.addProperty("isRefundApply", 1);
			setStatus(o, 71);
			return ok(null);
		});
		rules.put("order/part/cancel/apply", r -> {
			JsonObject o = myOrder(r);
			if (i(o, "orderStatus") != 2 && i(o, "orderStatus") != 5) {
				throw refuse("当前订单状态不能申请退款");
			}
			o.addProperty("statusBeforeApply", i(o, "orderStatus"));
			o.addProperty("refundReason", r.s("backReason"));
			o.addProperty("isPartCancelApply", 1);
			o.addProperty("refundGoodsJson", r.s("goodsInfoJson"));
			setStatus(o, 81);
			return ok(null);
		});
		rules.put("order/user/finish", r -> {
			JsonObject o = myOrder(r);
			int st = i(o, "orderStatus");
			if (st == 1 || st == 3 || st == 4 || st == 9 || st == 41 || st == 71 || st == 81) {
				throw refuse("当前订单状态不能确认收货");
			}
			if (st == 22) {
				o.addProperty("payTime", System.currentTimeMillis());
			}
			o.addProperty("postmanFinishTime", System.currentTimeMillis());
			setStatus(o, 9);
			return ok(null);
		});
		rules.put("order/user/del", r -> {
			JsonObject o = myOrder(r);
			int st = i(o, "orderStatus");
			if (st != 3 && st != 4 && st != 9 && st != 41) {
				throw refuse("进行中的订单不能删除");
			}
			orders.remove(s(o, "orderNo"));
			return ok(null);
		});
		Rule comment = this::commentOrder;
		rules.put("order/comment/add", comment);
		rules.put("order/comment/add/v2", comment);
		// wallet
		rules.put("user/wallet", r -> ok(wallet(r.user())));
		rules.put("user/wallet/bind", r -> {
			JsonObject u = r.user();
			for (String k : new String[] {"alipay", "alipayRealName", "tenpay", "tenpayopenId", "tenpayRealName"}) {
				u.addProperty(k, r.s(k));
			}
			return ok(wallet(u));
		});
		rules.put("user/wallet/pop", r -> {
			JsonObject u = r.user();
			double amount = money(r.d("money"));
			if (amount <= 0) {
				throw refuse("请输入提现金额");
			}
			if (s(u, "alipay").isEmpty() && s(u, "tenpay").isEmpty()) {
				throw refuse("请先绑定提现账户");
			}
			if (amount > d(u, "money")) {
				throw refuse("余额不足");
			}
			u.addProperty("money", money(d(u, "money") - amount));
			u.addProperty("popMoney", money(d(u, "popMoney") + amount));
			walletRecord(u, -amount, "提现", 2);
			return ok(wallet(u));
		});
		rules.put("user/wallet/in/submit", r -> {
			JsonObject u = r.user();
			if (r.d("money") <= 0) {
				throw refuse("请输入充值金额");
			}
			// recharge is paid through an online channel: the order waits unpaid
			JsonObject o = new JsonObject();
			o.addProperty("orderNo", newOrderNo());
			o.addProperty("username", s(u, "username"));
			o.addProperty("orderType", 99);
			o.addProperty("mustPayMoney", money(r.d("money")));
			o.addProperty("createTime", System.currentTimeMillis());
			o.add("goods", new JsonArray());
			setStatus(o, 1);
			orders.put(s(o, "orderNo"), o);
			JsonObject info = new JsonObject();
			info.addProperty("orderNo", s(o, "orderNo"));
			info.addProperty("mustPayMoney", d(o, "mustPayMoney"));
			return ok(info);
		});
		rules.put("user/wallet/in/history", r -> {
			JsonObject u = r.user();
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject w : walletRecords) {
				// money in only (the records screen shows each as +amount)
				if (s(w, "username").equals(s(u, "username")) && d(w, "money") > 0) {
					out.add(w.deepCopy());
				}
			}
			return list(page(out, r));
		});
		rules.put("platform/wallet/game/list", r -> list(all(seed.getAsJsonArray("walletGames"))));
		rules.put("distribute/order/commision/get", r -> {
			JsonObject u = users.get(r.s("username"));
			JsonObject info = new JsonObject();
			info.addProperty("commision", 0.0);
			info.addProperty("integral", u == null ? 0 : i(u, "points"));
			return ok(info);
		});
		rules.put("distribute/integral/city/get", r -> {
			JsonObject info = new JsonObject();
			info.addProperty("integralPercent", s(seed.getAsJsonObject("sysSettings"), "integralPercent"));
			return ok(info);
		});
		rules.put("distribute/integral/records/get", r -> {
			JsonObject u = users.get(r.s("username"));
			JsonObject info = new JsonObject();
			info.addProperty("integral", u == null ? 0 : i(u, "points"));
			return ok(info);
		});
		rules.put("distribute/user/cash/add", r -> refuse2("暂无可提现佣金"));
		rules.put("distribute/user/cash/add-ali", r -> refuse2("暂无可提现佣金"));
		rules.put("distribute/user/cash/ali-pay/update", r -> bindCash(r, "alipay_account", "alipay_real_name"));
		rules.put("distribute/user/cash/bank/update", r -> bindCash(r, "bank_card", "bank_name", "bank_real_name"));
		// sign-in week and points
		rules.put("records/sign-in/week/info", r -> signWeek(r.user()));
		rules.put("records/sign-in/week/sign", r -> {
			JsonObject u = r.user();
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			Set<String> days = signins.computeIfAbsent(s(u, "username"), k -> new HashSet<String>());
			if (!days.add(today)) {
				throw refuse("今天已经签到过了");
			}
			u.addProperty("points", i(u, "points") + 1);
			return ok(i(u, "points"));
		});
		rules.put("img/oth/u-invite", r -> ok(base + "/invite.png"));
		// notices, feedback, applications
		rules.put("notice/list", r -> {
			// the message list (MyMessageListBean) reads the time as createTim
			List<JsonObject> notices = all(seed.getAsJsonArray("notices"));
			JsonObject u = r.userOrNull();
			// newest first; MyMessageActivity pages by the last row's createTim, sent as timestamped (0: the first page)
			long before = r.l("timestamped");
			notices.removeIf(n -> before > 0 && n.get("createTime").getAsLong() >= before);
			notices.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
			for (JsonObject notice : notices) {
				notice.addProperty("createTim", notice.get("createTime").getAsLong());
				// MyMessageAdapter heads each row with typeName
				notice.addProperty("typeName", s(notice, "title"));
				// MessageFragment counts the user's unread ones (isRead 0); MessageListActivity marks one read
				notice.addProperty("isRead", u != null && readNotices.contains(s(u, "username") + ":" + s(notice, "id")) ? 1 : 0);
			}
			return list(notices);
		});
		rules.put("notice/read", r -> {
			JsonObject u = r.user();
			for (String id : r.s("msgIds").split(",")) {
				readNotices.add(s(u, "username") + ":" + id.trim());
			}
			return ok(null);
		});
		rules.put("suggest/add", r -> {
			if (r.s("content").isEmpty()) {
				throw refuse("请填写内容");
			}
			JsonObject f = new JsonObject();
			for (String k : new String[] {"content", "name", "phone", "shopId", "type"}) {
				f.addProperty(k, r.s(k));
			}
			f.addProperty("createTime", System.currentTimeMillis());
			suggestions.add(f);
			return ok(null);
		});
		rules.put("user/cooperate/create-modify", r -> {
			if (r.s("name").isEmpty() || r.s("telPhone").isEmpty() || r.s("city").isEmpty()) {
				throw refuse("请填写姓名、电话和代理城市");
			}
			JsonObject f = new JsonObject();
			for (String k : new String[] {"name", "telPhone", "telPhone2", "email", "province", "city", "county"}) {
				f.addProperty(k, r.s(k));
			}
			f.addProperty("type", "cityAgent");
			// create-modify: a logged-in user's new application replaces the earlier one
			JsonObject u = r.userOrNull();
			if (u != null) {
				f.addProperty("username", s(u, "username"));
				suggestions.removeIf(g -> s(g, "type").equals("cityAgent") && s(g, "username").equals(s(u, "username")));
			}
			suggestions.add(f);
			return ok(null);
		});
		rules.put("weather/queryByCity", r -> refuse2("天气服务不可用"));
		rules.put("admin/area/city2han", r -> ok(r.s("city")));
		// classified information
		rules.put("information/type/admin/top-level/list", r -> {
			List<JsonObject> out = all(seed.getAsJsonArray("infoTypes"));
			out.removeIf(t -> i(t, "pId") != 0);
			for (JsonObject t : out) {
				t.addProperty("url", base + "/" + s(t, "imageUrl"));
			}
			return list(out);
		});
		rules.put("information/type/admin/list", r -> {
			List<JsonObject> out = all(seed.getAsJsonArray("infoTypes"));
			out.removeIf(t -> !r.s("id").isEmpty() && !s(t, "pId").equals(r.s("id")));
			return list(out);
		});
		rules.put("information/admin/stick/type/list", r -> list(all(seed.getAsJsonArray("infoTopPrices"))));
		rules.put("information/user/relief/list", r -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			String words = r.s("params");
			for (JsonObject info : infos) {
				JsonObject type = infoType(s(info, "typeId"));
				if ((r.s("typeId").isEmpty() || s(info, "typeId").equals(r.s("typeId"))
						|| (type != null && s(type, "pId").equals(r.s("typeId"))))
						&& (r.s("city").isEmpty() || sameCity(s(info, "city"), r.s("city")))
						&& (words.isEmpty() || s(info, "title").contains(words) || s(info, "content").contains(words))) {
					out.add(infoItem(info, r.userOrNull()));
				}
			}
			return infoList(out, r);
		});
		rules.put("information/user/relief/info", r -> {
			JsonObject info = info(r.l("createTim"));
			info.addProperty("browseCounts", i(info, "browseCounts") + 1);
			return ok(infoItem(info, r.userOrNull()));
		});
		rules.put("information/user/relief/add", r -> {
			JsonObject u = r.user();
			if (r.s("typeId").isEmpty() || r.s("content").isEmpty()) {
				throw refuse("请填写分类和内容");
			}
			JsonObject info = new JsonObject();
			for (Map.Entry<String, String> e : r.form.entrySet()) {
				if (!e.getKey().equals("token") && !e.getKey().equals("devJson")) {
					info.addProperty(e.getKey(), e.getValue());
				}
			}
			info.addProperty("username", s(u, "username"));
			info.addProperty("createTime", uniqueTime());
			if (r.files.containsKey("image")) {
				info.addProperty("signPhoto", keep(r.files.get("image")));
			}
			int n = 0;
			for (int k = 1; k <= 9; k++) {
				if (r.files.containsKey("image" + k)) {
					info.addProperty("imgUrl0" + (++n), keep(r.files.get("image" + k)));
				}
			}
			infos.add(info);
			if (r.d("stickDays") > 0) {
				return ok(stickOrder(u, info, (int) r.d("stickDays")));
			}
			return ok(info.deepCopy());
		});
		rules.put("information/user/own/relief/list", r -> {
			JsonObject u = r.user();
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject info : infos) {
				if (s(info, "username").equals(s(u, "username"))) {
					out.add(infoItem(info, u));
				}
			}
			return infoList(out, r);
		});
		rules.put("information/user/own/relief/delete", r -> {
			JsonObject u = r.user();
			JsonObject info = info(r.l("createTim"));
			if (!s(info, "username").equals(s(u, "username"))) {
				throw refuse("只能删除自己发布的信息");
			}
			infos.remove(info);
			return ok(null);
		});
		rules.put("information/user/own/relief/top", r -> {
			JsonObject u = r.user();
			return ok(stickOrder(u, info(r.l("createTim")), (int) r.d("stickDays")));
		});
		rules.put("information/user/like/add", r -> {
			likes.add(s(r.user(), "username") + ":info:" + info(r.l("createTim")).get("createTime").getAsLong());
			return ok(null);
		});
		rules.put("information/user/like/cancel", r -> {
			likes.remove(s(r.user(), "username") + ":info:" + r.l("createTim"));
			return ok(null);
		});
		rules.put("information/user/like/list", r -> {
			JsonObject u = r.user();
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject info : infos) {
				if (likes.contains(s(u, "username") + ":info:" + s(info, "createTime"))) {
					out.add(infoItem(info, u));
				}
			}
			return list(page(out, r));
		});
		rules.put("information/comment/add", r -> {
			JsonObject u = r.user();
			info(r.l("infoTime"));
			if (r.s("comment").isEmpty()) {
				throw refuse("请填写评论");
			}
			JsonObject c = new JsonObject();
			c.addProperty("infoTime", r.l("infoTime"));
			c.addProperty("username", s(u, "username"));
			c.addProperty("isNick", "1".equals(r.s("isNick")) ? 1 : 0);
			c.addProperty("nickName", "1".equals(r.s("isNick")) ? r.s("nickName") : s(u, "name"));
			c.addProperty("comment", r.s("comment"));
			c.addProperty("createTime", uniqueTime());
			infoComments.add(c);
			return ok(c.deepCopy());
		});
		rules.put("information/comment/list", r -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject c : infoComments) {
				if (s(c, "infoTime").equals(r.s("infoTime")) && (r.l("createTime") <= 0 || r.l("createTime") > c.get("createTime").getAsLong())) {
					JsonObject item = c.deepCopy();
					JsonObject by = users.get(s(c, "username"));
					item.addProperty("name", by == null ? "" : s(by, "name"));
					item.addProperty("signPhoto", by == null ? "" : s(by, "signPhoto"));
					out.add(0, item);
				}
			}
			int size = (int) r.d("size");
			return list(size > 0 && out.size() > size ? new ArrayList<JsonObject>(out.subList(0, size)) : out);
		});
		rules.put("information/user/order/list", r -> {
			JsonObject u = r.user();
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject o : orders.values()) {
				if (s(o, "username").equals(s(u, "username")) && i(o, "orderType") == 30) {
					JsonObject item = o.deepCopy();
					item.addProperty("code", s(o, "orderNo"));
					item.addProperty("days", i(o, "stickDays"));
					item.addProperty("money", d(o, "mustPayMoney"));
					item.addProperty("status", i(o, "orderStatus") == 1 ? 1 : 99);
					for (JsonObject info : infos) {
						if (s(info, "createTime").equals(s(o, "infoTime"))) {
							JsonObject of = infoItem(info, u);
							item.add("top_type_name", of.get("top_type_name"));
							item.add("type_name", of.get("type_name"));
						}
					}
					out.add(0, item);
				}
			}
			return list(page(out, r));
		});
		rules.put("information/order/pay/byWallet", this::payByWallet);
	}

	// ---------------------------------------------------------------- helpers: settings, shops, goods

	private JsonObject richTextList(Req r) {
		List<JsonObject> out = all(seed.getAsJsonArray("richTexts"));
		String type = r.s("type");
		out.removeIf(t -> !type.isEmpty() && !s(t, "type").equals(type));
		for (JsonObject t : out) {
			t.addProperty("detailContent", s(t, "content"));
		}
		return list(out);
	}

	private JsonObject refuse2(String error) {
		throw refuse(error);
	}

	private JsonObject refuseNoPostman() {
		throw refuse("暂无骑手位置");
	}

	private JsonObject adverts(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		String type = r.s("type").isEmpty() ? "1" : r.s("type");
		for (JsonObject a : all(seed.getAsJsonArray("adverts"))) {
			if (s(a, "type").equals(type) && (s(a, "city").isEmpty() || r.s("city").isEmpty() || sameCity(s(a, "city"), r.s("city")))) {
				if (i(a, "linkType") == 2) {
					// a shop link (link: the shop's id) comes with the shop, as the home reads it before opening it
					a.add("shopInfo", shopInfo(shop(Long.parseLong(s(a, "link"))), null));
				}
				out.add(a);
			}
		}
		return list(out);
	}

	static boolean inCity(JsonObject shop, String city) {
		return city == null || city.isEmpty() || sameCity(s(shop, "city"), city);
	}

	/** The app sends a city with or without its trailing 市 (sysCommon.convertSHI drops it). */
	static boolean sameCity(String a, String b) {
		return a.replaceFirst("市$", "").equals(b.replaceFirst("市$", ""));
	}

	private JsonObject shop(long id) {
		JsonObject shop = shops.get(id);
		if (shop == null) {
			throw refuse("店铺不存在");
		}
		return shop;
	}

	/** Kilometres between two points (haversine). */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371.0;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private JsonObject shopItem(JsonObject shop, Req r) {
		JsonObject item = shop.deepCopy();
		boolean located = r != null && r.d("lat") != 0 && r.d("lng") != 0;
		item.addProperty("length", located ? money(distance(r.d("lat"), r.d("lng"), d(shop, "lat"), d(shop, "lng"))) : 0);
		item.addProperty("distancePrice", d(shop, "yunfei"));
		item.addProperty("showOrderCounts", i(shop, "monthOrderCount"));
		JsonArray banners = new JsonArray();
		for (JsonObject b : all(seed.getAsJsonArray("shopBanners"))) {
			if (b.get("shopId").getAsLong() == shop.get("id").getAsLong()) {
				banners.add(b);
			}
		}
		item.add("shopBanners", banners);
		JsonArray games = new JsonArray();
		JsonArray names = new JsonArray();
		for (JsonObject red : shopRedPackets(shop.get("id").getAsLong())) {
			games.add(red);
			names.add(s(red, "note"));
		}
		item.add("gameList", games);
		item.add("showGameList", names);
		if (r != null && "1".equals(r.s("needGoods"))) {
			int count = r.d("needGoodsCount") > 0 ? (int) r.d("needGoodsCount") : 3;
			JsonArray list = new JsonArray();
			for (JsonObject g : goods.values()) {
				if (g.get("shopId").getAsLong() == shop.get("id").getAsLong() && list.size() < count) {
					list.add(goodsItem(g));
				}
			}
			item.add("goodsInfoVOList", list);
		}
		return item;
	}

	private JsonObject shopList(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		String content = r.s("content");
		for (JsonObject shop : shops.values()) {
			if (!inCity(shop, r.s("city"))) {
				continue;
			}
			if (!r.s("typeId").isEmpty() && !"0".equals(r.s("typeId")) && !"-1".equals(r.s("typeId"))
					&& !s(shop, "shopTypeId").equals(r.s("typeId"))) {
				continue;
			}
			if (!content.isEmpty() && !s(shop, "shopName").contains(content) && !sellsMatching(shop, content)) {
				continue;
			}
			out.add(shopItem(shop, r));
		}
		String order = r.s("orderType");
		if ("2".equals(order) || "3".equals(order)) {
			// 2: by sales, 3: by score
			String key = "2".equals(order) ? "monthOrderCount" : "score";
			out.sort((a, b) -> Double.compare(d(b, key), d(a, key)));
		} else if (r.d("lat") != 0) {
			out.sort((a, b) -> Double.compare(d(a, "length"), d(b, "length")));
		}
		// open shops first
		out.sort((a, b) -> Integer.compare(i(b, "isWork"), i(a, "isWork")));
		return list(page(out, r));
	}

	private JsonObject shopListWhere(Req r, String flag) {
		JsonObject answer = shopList(r);
		JsonArray kept = new JsonArray();
		for (JsonElement e : answer.getAsJsonArray("data")) {
			if (i(e.getAsJsonObject(), flag) == 1) {
				kept.add(e);
			}
		}
		answer.add("data", kept);
		answer.addProperty("size", kept.size());
		answer.addProperty("totalCount", kept.size());
		return answer;
	}

	private boolean sellsMatching(JsonObject shop, String content) {
		for (JsonObject g : goods.values()) {
			if (g.get("shopId").getAsLong() == shop.get("id").getAsLong() && s(g, "name").contains(content)) {
				return true;
			}
		}
		return false;
	}

	private JsonObject shopInfo(JsonObject shop, JsonObject user) {
		JsonObject info = shop.deepCopy();
		info.addProperty("freeYunFeiShop", d(shop, "startFree"));
		info.addProperty("isLike", user != null && likes.contains(s(user, "username") + ":shop:" + s(shop, "id")) ? 1 : 0);
		info.addProperty("ziQuAwardRate", "0");
		// the shop's info gives its score in whole points (ShopInfoBean reads an Integer)
		info.addProperty("score", Math.round(d(shop, "score")));
		// commentInfos is the shop's latest comment, one object (ShopInfoBean.CommentInfosBean)
		JsonObject latest = null;
		for (JsonObject c : comments) {
			if (c.get("shopId").getAsLong() == shop.get("id").getAsLong()
					&& (latest == null || d(c, "createTime") >= d(latest, "createTime"))) {
				latest = c;
			}
		}
		if (latest != null) {
			info.add("commentInfos", latest.deepCopy());
		}
		return info;
	}

	/** The shop's categories (-1: every shop's, the errand labels). */
	private List<JsonObject> categories(long shopId) {
		List<JsonObject> out = all(seed.getAsJsonArray("categories"));
		out.removeIf(c -> shopId != -1 && c.get("shopId").getAsLong() != shopId);
		for (JsonObject c : out) {
			c.add("goodsCategoryVOList", new JsonArray());
			c.add("bannerInfos", new JsonArray());
		}
		return out;
	}

	private JsonObject goodsOf(long id) {
		JsonObject g = goods.get(id);
		if (g == null) {
			throw refuse("商品不存在");
		}
		return g;
	}

	private JsonObject goodsItem(JsonObject g) {
		JsonObject item = g.deepCopy();
		item.addProperty("imageUrlB", s(g, "imageUrl"));
		item.addProperty("canBuyType", 0);
		item.addProperty("canBuyCount", 0);
		item.addProperty("minBuyCount", 1);
		// no shown sales figure of its own: the screens fall back to sellCount
		item.addProperty("showSellCount", 0);
		if (item.getAsJsonArray("goodsSpecsList").size() == 0) {
			// the cart keys a goods without specs as "id,0" (ShopGoodsView.updateGoodsListNum)
			item.addProperty("specsId", 0);
		}
		for (JsonElement e : item.getAsJsonArray("goodsSpecsList")) {
			e.getAsJsonObject().addProperty("goodsId", g.get("id").getAsLong());
			e.getAsJsonObject().addProperty("imageUrl", s(g, "imageUrl"));
		}
		// its attribute groups (ZYGoodsAttrVOListData): the shop's spec types it names, one value each unless isMulti
		JsonArray attrs = new JsonArray();
		for (JsonObject t : all(seed.getAsJsonArray("shopSpecsTypes"))) {
			if (g.has("attrTypeIds") && g.getAsJsonArray("attrTypeIds").contains(t.get("id"))) {
				t.addProperty("minCount", 1);
				t.addProperty("maxCount", i(t, "isMulti") == 1 ? t.getAsJsonArray("specs").size() : 1);
				t.add("goodsAttrValVOList", t.remove("specs"));
				attrs.add(t);
			}
		}
		item.add("goodsAttrVOList", attrs);
		return item;
	}

	private JsonObject goodsDetail(JsonObject g) {
		JsonObject info = goodsItem(g);
		JsonArray images = new JsonArray();
		JsonObject image = new JsonObject();
		image.addProperty("type", 1);
		image.addProperty("url", s(g, "imageUrl"));
		images.add(image);
		info.add("goodsImagesList", images);
		info.add("shopInfo", shopInfo(shop(g.get("shopId").getAsLong()), null));
		return info;
	}

	private JsonObject goodsByCategory(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		if ("2".equals(r.s("categoryType"))) {
			// the group-buy shop page asks for the shop's deals, each with its type (1 deal, 2 voucher)
			JsonObject group = new JsonObject();
			group.add("goodsList", new JsonArray());
			for (JsonObject g : all(seed.getAsJsonArray("groupGoods"))) {
				if (g.get("shopId").getAsLong() == r.l("shopId")) {
					group.getAsJsonArray("goodsList").add(g);
				}
			}
			out.add(group);
			return list(out);
		}
		for (JsonObject c : categories(r.l("shopId"))) {
			if (!r.s("categoryId").isEmpty() && !"0".equals(r.s("categoryId")) && !s(c, "id").equals(r.s("categoryId"))) {
				continue;
			}
			JsonArray list = new JsonArray();
			for (JsonObject g : goods.values()) {
				if (g.get("categoryId").getAsLong() == c.get("id").getAsLong()) {
					list.add(goodsItem(g));
				}
			}
			c.add("goodsList", list);
			out.add(c);
		}
		return list(out);
	}

	/** The goods of a shop's category, one flat list (as EgglaHomeClassGoods reads it); sortType 2: by sales, 3/4: price up/down. */
	private JsonObject goodsOfCategory(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject c : categories(r.l("shopId"))) {
			if (!r.s("categoryId").isEmpty() && !"0".equals(r.s("categoryId")) && !s(c, "id").equals(r.s("categoryId"))
					&& !("1".equals(r.s("needChildGood")) && s(c, "pId").equals(r.s("categoryId")))) {
				continue;
			}
			for (JsonObject g : goods.values()) {
				if (g.get("categoryId").getAsLong() == c.get("id").getAsLong()) {
					out.add(goodsItem(g));
				}
			}
		}
		if ("2".equals(r.s("sortType"))) {
			out.sort((a, b) -> Double.compare(d(b, "sellCount"), d(a, "sellCount")));
		} else if ("3".equals(r.s("sortType"))) {
			out.sort((a, b) -> Double.compare(d(a, "price"), d(b, "price")));
		} else if ("4".equals(r.s("sortType"))) {
			out.sort((a, b) -> Double.compare(d(b, "price"), d(a, "price")));
		}
		return list(out);
	}

	private JsonObject goodsSearch(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject g : goods.values()) {
			if ((r.s("shopId").isEmpty() || s(g, "shopId").equals(r.s("shopId")))
					&& (r.s("categoryId").isEmpty() || s(g, "categoryId").equals(r.s("categoryId")))
					&& s(g, "name").contains(r.s("content"))) {
				JsonObject item = goodsItem(g);
				item.addProperty("shopName", s(shops.get(g.get("shopId").getAsLong()), "shopName"));
				out.add(item);
			}
		}
		if ("1".equals(r.s("sortType"))) {
			out.sort((a, b) -> Double.compare(d(a, "price"), d(b, "price")));
		} else if ("2".equals(r.s("sortType"))) {
			out.sort((a, b) -> Double.compare(d(b, "sellCount"), d(a, "sellCount")));
		}
		return list(out);
	}

	// ---------------------------------------------------------------- helpers: users

	private JsonObject sendCode(String phone) {
		if (!phone.matches("\\d{6,15}")) {
			throw refuse("手机号格式不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("O2O stand-in: SMS code " + code + " to " + phone);
		return ok(null);
	}

	private void checkCode(String phone, String code) {
		String sent = codes.get(phone);
		if (sent == null || !sent.equals(code)) {
			throw refuse("验证码错误");
		}
		codes.remove(phone);
	}

	private JsonObject knownUser(String username) {
		JsonObject u = users.get(username);
		if (u == null) {
			throw refuse("该手机号未注册");
		}
		return u;
	}

	private JsonObject newUser(String username) {
		JsonObject u = new JsonObject();
		u.addProperty("username", username);
		u.addProperty("password", "");
		u.addProperty("name", username);
		u.addProperty("telPhone", username);
		u.addProperty("signPhoto", "");
		u.addProperty("userType", 1);
		u.addProperty("money", 0.0);
		u.addProperty("awardMoney", 0.0);
		u.addProperty("points", 0);
		users.put(username, u);
		return u;
	}

	/** LoginBean.info of the user with a new token. */
	private JsonObject loginInfo(JsonObject u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, s(u, "username"));
		return loginInfo(u, token);
	}

	private JsonObject loginInfo(JsonObject u, String token) {
		JsonObject info = u.deepCopy();
		info.remove("password");
		info.addProperty("token", token);
		info.addProperty("hxAccount", s(u, "username"));
		info.addProperty("hxPassword", "");
		JsonArray list = new JsonArray();
		for (JsonObject a : addresses) {
			if (s(a, "username").equals(s(u, "username"))) {
				list.add(a.deepCopy());
			}
		}
		info.add("userAddress", list);
		return info;
	}

	private String keep(byte[] data) {
		uploads.add(data);
		return base + "/upload/" + (uploads.size() - 1) + ".png";
	}

	private boolean hasAddress(String username) {
		for (JsonObject a : addresses) {
			if (s(a, "username").equals(username)) {
				return true;
			}
		}
		return false;
	}

	private JsonObject address(JsonObject u, long id) {
		for (JsonObject a : addresses) {
			if (a.get("id").getAsLong() == id && s(a, "username").equals(s(u, "username"))) {
				return a;
			}
		}
		throw refuse("地址不存在");
	}

	private void fillAddress(JsonObject a, Req r) {
		if (r.s("buyer").isEmpty() || r.s("telephone").isEmpty() || r.s("address").isEmpty()) {
			throw refuse("请填写收货人、电话和地址");
		}
		for (String k : new String[] {"buyer", "telephone", "province", "city", "county", "address", "address2", "address3", "extra1", "extra2"}) {
			// an edit (AddAddressActivityV2) sends province and county empty: the stored ones stay
			if (!r.s(k).isEmpty() || !a.has(k) || !(k.equals("province") || k.equals("county"))) {
				a.addProperty(k, r.s(k));
			}
		}
		a.addProperty("lat", r.d("lat"));
		a.addProperty("lng", r.d("lng"));
		if (!r.s("shopId").isEmpty()) {
			a.addProperty("shopId", r.l("shopId"));
		}
		a.addProperty("agentId", agentOf(s(a, "city")));
	}

	/** The city agent (seed cities) of a city: its id, 0 for a city without one. */
	private long agentOf(String city) {
		for (JsonObject c : all(seed.getAsJsonArray("cities"))) {
			if (!city.isEmpty() && sameCity(s(c, "descs"), city)) {
				return c.get("id").getAsLong();
			}
		}
		return 0;
	}

	private JsonObject wallet(JsonObject u) {
		JsonObject info = new JsonObject();
		info.addProperty("username", s(u, "username"));
		info.addProperty("money", money(d(u, "money")));
		info.addProperty("awardMoney", money(d(u, "awardMoney")));
		info.addProperty("totalMoney", money(d(u, "money") + d(u, "awardMoney")));
		info.addProperty("popMoney", money(d(u, "popMoney")));
		info.addProperty("popTotalMoney", money(d(u, "popMoney")));
		for (String k : new String[] {"alipay", "alipayRealName", "tenpay", "tenpayopenId", "tenpayRealName"}) {
			info.addProperty(k, s(u, k));
		}
		info.addProperty("userType", i(u, "userType"));
		return info;
	}

	private void walletRecord(JsonObject u, double amount, String note, int type) {
		JsonObject w = new JsonObject();
		w.addProperty("id", nextId++);
		w.addProperty("username", s(u, "username"));
		w.addProperty("money", money(amount));
		w.addProperty("note", note);
		w.addProperty("type", type);
		w.addProperty("createTime", System.currentTimeMillis());
		walletRecords.add(w);
	}

	private JsonObject bindCash(Req r, String... keys) {
		JsonObject u = users.get(r.s("username"));
		if (u == null) {
			throw refuse("用户不存在");
		}
		for (String k : keys) {
			if (r.s(k).isEmpty()) {
				throw refuse("请填写完整");
			}
			u.addProperty(k, r.s(k));
		}
		return ok(null);
	}

	/** WeekSigninInfoBean: this week Sunday to Saturday, days in a row up to today, all days signed. */
	private JsonObject signWeek(JsonObject u) {
		Set<String> days = signins.getOrDefault(s(u, "username"), new HashSet<String>());
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		String today = f.format(new Date());
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		JsonArray week = new JsonArray();
		for (int n = 0; n < 7; n++) {
			String day = f.format(c.getTime());
			JsonObject item = new JsonObject();
			item.addProperty("dateStr", day);
			item.addProperty("integral", "1");
			item.addProperty("signStatus", days.contains(day) ? "1" : "0");
			item.addProperty("click", day.equals(today) && !days.contains(day) ? "1" : "0");
			week.add(item);
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		int series = 0;
		Calendar back = Calendar.getInstance();
		if (!days.contains(today)) {
			back.add(Calendar.DAY_OF_MONTH, -1);
		}
		while (days.contains(f.format(back.getTime()))) {
			series++;
			back.add(Calendar.DAY_OF_MONTH, -1);
		}
		JsonObject info = new JsonObject();
		info.addProperty("status", "1");
		info.addProperty("seriesDays", String.valueOf(series));
		info.addProperty("totalDays", String.valueOf(days.size()));
		info.addProperty("signImg", base + "/sign.png");
		info.addProperty("signWords", "每天签到，积分多多");
		info.addProperty("size", "7");
		info.add("data", week);
		return info;
	}

	private long startOfToday() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	private long lastTime;

	/** Posts are named by their createTime: keep it unique. */
	private long uniqueTime() {
		lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
		return lastTime;
	}

	// ---------------------------------------------------------------- helpers: red packets

	private List<JsonObject> shopRedPackets(long shopId) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject red : redPackets.values()) {
			if (red.get("shopId").getAsLong() == shopId && red.get("id").getAsLong() != seed.get("newUserRedPacket").getAsLong()) {
				JsonObject item = red.deepCopy();
				item.addProperty("descs", s(red, "note"));
				// the activity's rule, as the screens read a game: spend rang, get award off
				JsonObject rule = new JsonObject();
				rule.addProperty("id", red.get("id").getAsLong());
				rule.addProperty("pId", red.get("id").getAsLong());
				rule.addProperty("rang", d(red, "priceRang"));
				rule.addProperty("award", d(red, "price"));
				rule.addProperty("name", s(red, "note"));
				JsonArray rules = new JsonArray();
				rules.add(rule);
				item.add("ruleList", rules);
				out.add(item);
			}
		}
		return out;
	}

	private JsonObject ownedRedPacket(String username, long gameId) {
		for (JsonObject owned : userRedPackets) {
			if (s(owned, "username").equals(username) && owned.get("gameId").getAsLong() == gameId) {
				return owned;
			}
		}
		return null;
	}

	private void giveRedPacket(String username, long gameId) {
		JsonObject owned = new JsonObject();
		owned.addProperty("username", username);
		owned.addProperty("gameId", gameId);
		owned.addProperty("isUsed", 0);
		userRedPackets.add(owned);
	}

	private JsonObject redPacketItem(JsonObject owned) {
		JsonObject item = redPackets.get(owned.get("gameId").getAsLong()).deepCopy();
		item.addProperty("isUsed", i(owned, "isUsed"));
		item.addProperty("isAccept", 1);
		item.addProperty("toUsername", s(owned, "username"));
		item.addProperty("descs", s(item, "note"));
		return item;
	}

	// ---------------------------------------------------------------- helpers: orders

	private static final Map<Integer, String> STATUS_NAMES = new HashMap<Integer, String>();
	/** The English names, for orderStatusNameLang ({"cn":...,"en":...}, read by LanguageUtils.getGsonString). */
	private static final Map<Integer, String> STATUS_NAMES_EN = new HashMap<Integer, String>();

	static {
		STATUS_NAMES.put(1, "待支付");
		STATUS_NAMES.put(2, "已支付");
		STATUS_NAMES.put(3, "已取消");
		STATUS_NAMES.put(4, "已退款");
		STATUS_NAMES.put(9, "已完成");
		STATUS_NAMES.put(22, "货到付款");
		STATUS_NAMES.put(71, "申请退款中");
		STATUS_NAMES.put(81, "申请部分退款中");
		STATUS_NAMES_EN.put(1, "Unpaid");
		STATUS_NAMES_EN.put(2, "Paid");
		STATUS_NAMES_EN.put(3, "Cancelled");
		STATUS_NAMES_EN.put(4, "Refunded");
		STATUS_NAMES_EN.put(9, "Completed");
		STATUS_NAMES_EN.put(22, "Cash on delivery");
		STATUS_NAMES_EN.put(71, "Refund requested");
		STATUS_NAMES_EN.put(81, "Partial refund requested");
	}

	/** Each order's status changes in the order made, with the time the store made them (order/status). */
	private final Map<String, List<JsonObject>> statusChanges = new HashMap<String, List<JsonObject>>();

	private void setStatus(JsonObject o, int status) {
		o.addProperty("orderStatus", status);
		String name = STATUS_NAMES.containsKey(status) ? STATUS_NAMES.get(status) : String.valueOf(status);
		JsonObject lang = new JsonObject();
		lang.addProperty("cn", name);
		lang.addProperty("en", STATUS_NAMES_EN.containsKey(status) ? STATUS_NAMES_EN.get(status) : name);
		o.addProperty("orderStatusName", name);
		o.addProperty("orderStatusNameLang", lang.toString());
		JsonObject change = new JsonObject();
		change.addProperty("createTime", System.currentTimeMillis());
		change.addProperty("orderStatus", status);
		change.addProperty("orderStatusName", name);
		change.addProperty("orderStatusNameLang", lang.toString());
		statusChanges.computeIfAbsent(s(o, "orderNo"), k -> new ArrayList<JsonObject>()).add(change);
	}

	private int orderSeq;

	private String newOrderNo() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq);
	}

	/**
	 * Delivery cost of a shop to an address as the order screen (OrderSureActivityV2) prices it, by the platform's
	 * shopDeliveryPriceType: 2 the errand fee setting (code 7: val, plus pre per km beyond rang), 3 the shop's fixedCost
	 * plus oneKmCost per km beyond withinDistance, else the shop's fixed yunfei; the last two lowered by freeYunFeiMoney
	 * (-1: free) from a goods total of freeYunFei. The km: the riding distance sent, else the straight line, scaled by
	 * runningDistanceRate percent.
	 */
	private double deliveryCost(JsonObject shop, JsonObject address, double goodsTotal, double ridingMetres) {
		JsonObject settings = seed.getAsJsonObject("sysSettings");
		double km = ridingMetres > 0 ? ridingMetres / 1000 : address == null ? 0 : distance(d(address, "lat"), d(address, "lng"), d(shop, "lat"), d(shop, "lng"));
		km = Math.round(km * 10) / 10.0;
		if (d(settings, "runningDistanceRate") > 0) {
			km = Math.round(km * d(settings, "runningDistanceRate") / 10) / 10.0;
		}
		double cost = d(shop, "yunfei");
		if (i(settings, "shopDeliveryPriceType") == 2) {
			JsonObject fee = new JsonObject();
			for (JsonObject each : all(seed.getAsJsonArray("paotuiSettings"))) {
				fee = i(each, "code") == 7 ? each : fee;
			}
			return Math.round((d(fee, "val") + (km > d(fee, "rang") ? Math.ceil(km - d(fee, "rang")) * d(fee, "pre") : 0)) * 10) / 10.0;
		} else if (i(settings, "shopDeliveryPriceType") == 3) {
			cost = d(shop, "fixedCost") + (km > d(shop, "withinDistance") ? Math.ceil(km - d(shop, "withinDistance")) * d(shop, "oneKmCost") : 0);
		}
		if (d(shop, "freeYunFei") > 0 && goodsTotal >= d(shop, "freeYunFei")) {
			cost = d(shop, "freeYunFeiMoney") == -1 ? 0 : Math.max(0, cost - Math.max(0, d(shop, "freeYunFeiMoney")));
		}
		return money(cost);
	}

	private JsonObject myOrder(Req r) {
		JsonObject u = r.user();
		JsonObject o = orders.get(r.s("orderNo"));
		if (o == null || !s(o, "username").equals(s(u, "username"))) {
			throw refuse("订单不存在");
		}
		return o;
	}

	private JsonObject submitOrder(Req r) {
		JsonObject u = r.user();
		JsonObject shop = shop(r.l("shopId"));
		boolean group = !r.s("orderType").isEmpty();
		boolean ziQu = "1".equals(r.s("isZiQu")) || "2".equals(r.s("isZiQu")) || group;
		if (i(shop, "isWork") != 1) {
			throw refuse("店铺休息中，暂不接单");
		}
		JsonArray lines;
		try {
			lines = new JsonParser().parse(r.s("goodsInfoJson")).getAsJsonArray();
		} catch (RuntimeException e) {
			throw refuse("商品信息有误");
		}
		if (lines.size() == 0) {
			throw refuse("请选择商品");
		}
		JsonArray items = new JsonArray();
		double goodsTotal = 0;
		double packet = 0;
		int count = 0;
		List<Object[]> takes = new ArrayList<Object[]>();
		for (JsonElement e : lines) {
			JsonObject line = e.getAsJsonObject();
			long goodsId = line.has("goodsId") && !line.get("goodsId").isJsonNull() ? line.get("goodsId").getAsLong() : (long) d(line, "id");
			int n = i(line, "totalCount");
			if (n <= 0) {
				throw refuse("商品数量有误");
			}
			JsonObject g;
			JsonObject unit;
			if (group) {
				g = null;
				for (JsonObject gg : all(seed.getAsJsonArray("groupGoods"))) {
					if (gg.get("id").getAsLong() == goodsId) {
						g = gg;
					}
				}
				if (g == null) {
					throw refuse("商品不存在");
				}
				unit = g;
			} else {
				g = goodsOf(goodsId);
				if (g.get("shopId").getAsLong() != shop.get("id").getAsLong()) {
					throw refuse("商品不属于该店铺");
				}
				unit = g;
				long specsId = line.has("goodsSpecsId") && !line.get("goodsSpecsId").isJsonNull() ? line.get("goodsSpecsId").getAsLong() : 0;
				if (specsId != 0) {
					unit = null;
					for (JsonElement se : g.getAsJsonArray("goodsSpecsList")) {
						if (se.getAsJsonObject().get("id").getAsLong() == specsId) {
							unit = se.getAsJsonObject();
						}
					}
					if (unit == null) {
						throw refuse("商品规格不存在");
					}
				} else if (i(g, "isMultiSpecs") == 1 && g.getAsJsonArray("goodsSpecsList").size() > 0) {
					throw refuse("请选择" + s(g, "name") + "的规格");
				}
				if (i(unit, "checkStock") == 1 && i(unit, "stock") < n) {
					throw refuse(s(g, "name") + " 库存不足");
				}
				takes.add(new Object[] {unit, n});
			}
			double price = d(unit, "price");
			// the attribute values chosen, by the names the confirm screen sends (goodsAttrVals " 特辣 "), add their prices
			for (JsonElement a : group ? new JsonArray() : goodsItem(g).getAsJsonArray("goodsAttrVOList")) {
				for (JsonElement v : a.getAsJsonObject().getAsJsonArray("goodsAttrValVOList")) {
					price += java.util.Arrays.asList(s(line, "goodsAttrVals").trim().split("\\s+")).contains(s(v.getAsJsonObject(), "name")) ? d(v.getAsJsonObject(), "price") : 0;
				}
			}
			JsonObject item = new JsonObject();
			item.addProperty("id", nextId++);
			item.addProperty("goodsId", goodsId);
			item.addProperty("shopId", shop.get("id").getAsLong());
			item.addProperty("name", s(g, "name"));
			item.addProperty("nameLang", s(g, "nameLang"));
			item.addProperty("imageUrl", s(g, "imageUrl"));
			item.addProperty("imageUrlB", s(g, "imageUrl"));
			item.addProperty("descs", s(g, "descs"));
			item.addProperty("specs", unit == g ? "" : s(unit, "name"));
			item.addProperty("goodsAttrVals", s(line, "goodsAttrVals"));
			item.addProperty("goodsPrice", price);
			item.addProperty("totalCount", n);
			item.addProperty("totalPrice", money(price * n));
			item.addProperty("packetPrice", d(unit, "packetPrice"));
			items.add(item);
			goodsTotal += price * n;
			packet += d(unit, "packetPrice") * n;
			count += n;
		}
		goodsTotal = money(goodsTotal);
		// the packing the confirm screen shows and sends (packetPrice), else the goods' and once the shop's (not for dine-in, 2)
		packet = group || "2".equals(r.s("isZiQu")) ? 0 : money(r.s("packetPrice").matches("[0-9.]+") ? r.d("packetPrice") : packet + d(shop, "packetPrice"));
		JsonObject address = null;
		if (!ziQu) {
			if (r.s("deliveryId").isEmpty()) {
				throw refuse("请选择收货地址");
			}
			address = address(u, r.l("deliveryId"));
			if (goodsTotal < d(shop, "startFree")) {
				throw refuse("未达到起送价 " + d(shop, "startFree") + " 元");
			}
		}
		double delivery = 0;
		if (!ziQu) {
			delivery = deliveryCost(shop, address, goodsTotal, r.d("ridingDistance"));
			if ("1".equals(r.s("isUrgent"))) {
				delivery += d(seed.getAsJsonObject("sysSettings"), "urgentDeliveryPrice");
			}
		}
		// red packets
		double discount = 0;
		List<JsonObject> used = new ArrayList<JsonObject>();
		if (!r.s("redpacketJson").isEmpty()) {
			JsonArray reds;
			try {
				reds = new JsonParser().parse(r.s("redpacketJson")).getAsJsonArray();
			} catch (RuntimeException e) {
				throw refuse("红包信息有误");
			}
			for (JsonElement e : reds) {
				long gameId = (long) d(e.getAsJsonObject(), "gameId");
				JsonObject owned = ownedRedPacket(s(u, "username"), gameId);
				JsonObject red = redPackets.get(gameId);
				if (owned == null || red == null || i(owned, "isUsed") == 1) {
					throw refuse("红包不可用");
				}
				long now = System.currentTimeMillis();
				if (now < red.get("startTime").getAsLong() || now > red.get("endTime").getAsLong()) {
					throw refuse("红包不在有效期内");
				}
				if (red.get("shopId").getAsLong() != 0 && red.get("shopId").getAsLong() != shop.get("id").getAsLong()) {
					throw refuse("该红包不能在本店使用");
				}
				if (goodsTotal < d(red, "priceRang")) {
					throw refuse("未满 " + d(red, "priceRang") + " 元，不能使用该红包");
				}
				discount += d(red, "price");
				used.add(owned);
			}
		}
		// the shop's or the platform's reduction the confirm screen applied (gameInfoJson [{gameId, gameRuleId}])
		double award = 0;
		if (!r.s("gameInfoJson").isEmpty()) {
			JsonArray games;
			try {
				games = new JsonParser().parse(r.s("gameInfoJson")).getAsJsonArray();
			} catch (RuntimeException e) {
				throw refuse("活动信息有误");
			}
			for (JsonElement e : games) {
				JsonObject game = redPackets.get((long) d(e.getAsJsonObject(), "gameId"));
				long now = System.currentTimeMillis();
				if (game == null || (d(game, "shopId") != 0 && d(game, "shopId") != shop.get("id").getAsLong())
						|| now < game.get("startTime").getAsLong() || now > game.get("endTime").getAsLong() || goodsTotal < d(game, "priceRang")) {
					throw refuse("满减活动不可用");
				}
				// 1 and 3 (first order) take the award off; 2 and 4 give goods
				if (i(game, "gameType") == 1 || i(game, "gameType") == 3) {
					award += d(game, "price");
				}
			}
		}
		double must = money(Math.max(0, goodsTotal + packet + delivery - award - discount));
		for (Object[] take : takes) {
			JsonObject unit = (JsonObject) take[0];
			unit.addProperty("stock", i(unit, "stock") - (Integer) take[1]);
		}
		String orderNo = newOrderNo();
		for (JsonElement e : items) {
			e.getAsJsonObject().addProperty("orderNo", orderNo);
		}
		for (JsonObject owned : used) {
			owned.addProperty("isUsed", 1);
			owned.addProperty("orderNo", orderNo);
		}
		JsonObject o = new JsonObject();
		long now = System.currentTimeMillis();
		o.addProperty("id", nextId++);
		o.addProperty("orderNo", orderNo);
		o.addProperty("username", s(u, "username"));
		o.addProperty("createTime", now);
		o.addProperty("shopId", shop.get("id").getAsLong());
		o.addProperty("agentId", shop.get("agentId").getAsLong());
		o.addProperty("shopName", s(shop, "shopName"));
		o.addProperty("shopNameLang", s(shop, "shopNameLang"));
		o.addProperty("shopImageUrl", s(shop, "imageUrl"));
		o.addProperty("shopPhone", s(shop, "telephone"));
		o.addProperty("shopAddress", s(shop, "address"));
		o.addProperty("shopLat", d(shop, "lat"));
		o.addProperty("shopLng", d(shop, "lng"));
		o.addProperty("buyer", address != null ? s(address, "buyer") : r.s("buyName"));
		o.addProperty("telephone", address != null ? s(address, "telephone") : r.s("buyPhone"));
		o.addProperty("address", address != null ? s(address, "address") + s(address, "address2") : "");
		o.addProperty("province", address != null ? s(address, "province") : s(shop, "province"));
		o.addProperty("city", address != null ? s(address, "city") : s(shop, "city"));
		o.addProperty("county", address != null ? s(address, "county") : s(shop, "county"));
		o.addProperty("lat", address != null ? d(address, "lat") : 0);
		o.addProperty("lng", address != null ? d(address, "lng") : 0);
		if (address != null) {
			o.addProperty("deliveryId", address.get("id").getAsLong());
		}
		o.addProperty("isZiQu", ziQu ? 1 : 0);
		o.addProperty("ziQuTime", r.l("ziQuTime"));
		o.addProperty("isUrgent", "1".equals(r.s("isUrgent")) ? 1 : 0);
		o.addProperty("note", r.s("note"));
		o.addProperty("orderType", group ? (int) r.d("orderType") : 0);
		o.addProperty("isGroupOrder", group ? 1 : 0);
		o.addProperty("totalCount", count);
		o.addProperty("goodsMoney", goodsTotal);
		o.addProperty("packetPrice", packet);
		o.addProperty("canJuCount", r.l("canJuCount"));
		o.addProperty("deliveryPrice", money(delivery));
		o.addProperty("redPacketMoney", money(discount));
		o.addProperty("awardMoney", money(award));
		o.addProperty("totalPrice", must);
		o.addProperty("totalMoney", must);
		o.addProperty("mustPayMoney", must);
		o.addProperty("isComment", 0);
		o.addProperty("isRefundApply", 0);
		o.addProperty("isPartCancelApply", 0);
		o.addProperty("payType", "");
		o.addProperty("payTypeName", "");
		o.add("goods", items);
		setStatus(o, 1);
		orders.put(orderNo, o);
		JsonObject info = new JsonObject();
		info.addProperty("orderNo", orderNo);
		info.addProperty("mustPayMoney", must);
		return ok(info);
	}

	private JsonObject payByWallet(Req r) {
		JsonObject u = r.user();
		JsonObject o = myOrder(r);
		if (i(o, "orderStatus") != 1) {
			throw refuse("订单不是待支付状态");
		}
		double must = d(o, "mustPayMoney");
		if (d(u, "money") < must) {
			throw refuse("余额不足");
		}
		u.addProperty("money", money(d(u, "money") - must));
		walletRecord(u, -must, "订单支付 " + s(o, "orderNo"), 1);
		o.addProperty("payType", "wallet");
		o.addProperty("payTypeName", "余额支付");
		o.addProperty("payTime", System.currentTimeMillis());
		setStatus(o, 2);
		if (i(o, "isGroupOrder") == 1) {
			// the voucher code a paid group order is used with at the shop
			o.addProperty("verifyCode", String.format("%08d", random.nextInt(100000000)));
		}
		if (i(o, "orderType") == 30) {
			JsonObject info = info(o.get("infoTime").getAsLong());
			info.addProperty("stickUntil", System.currentTimeMillis() + i(o, "stickDays") * 86400000L);
		}
		return ok(o.deepCopy());
	}

	private JsonObject payOnArrival(Req r) {
		JsonObject o = myOrder(r);
		if (i(o, "orderStatus") != 1) {
			throw refuse("订单不是待支付状态");
		}
		if (i(seed.getAsJsonObject("sysSettings"), "isCashOnDelivery") != 1) {
			throw refuse("不支持货到付款");
		}
		o.addProperty("payType", "arrive");
		o.addProperty("payTypeName", "货到付款");
		setStatus(o, 22);
		return ok(o.deepCopy());
	}

	/** Online channels: the prepay request is answered, the order stays unpaid (no channel ever pays here). */
	private JsonObject paySign(Req r) {
		JsonObject o = orders.get(r.s("orderNo"));
		if (o == null) {
			throw refuse("订单不存在");
		}
		if (i(o, "orderStatus") != 1) {
			throw refuse("订单不是待支付状态");
		}
		JsonObject info = new JsonObject();
		info.addProperty("orderNo", s(o, "orderNo"));
		info.addProperty("payType", r.s("payType"));
		info.addProperty("money", d(o, "mustPayMoney"));
		info.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
		info.addProperty("timeStamp", System.currentTimeMillis() / 1000);
		// WeChat's request, as PayActivityV2.weixinpay and PaymentBaseActivity read it at the top level
		JsonObject answer = ok(info);
		answer.addProperty("appid", s(seed.getAsJsonObject("payConfig"), "wxAppId"));
		answer.addProperty("partnerid", s(seed.getAsJsonObject("payConfig"), "wxPartnerId"));
		answer.addProperty("prepayid", "wx" + s(o, "orderNo"));
		answer.addProperty("noncestr", s(info, "nonceStr"));
		answer.addProperty("timestamp", s(info, "timeStamp"));
		answer.addProperty("package", "Sign=WXPay");
		String signed = s(answer, "appid") + s(answer, "partnerid") + s(answer, "prepayid") + s(answer, "noncestr") + s(answer, "timestamp");
		answer.addProperty("sign", UUID.nameUUIDFromBytes(signed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase());
		return answer;
	}

	private void restore(JsonObject o) {
		for (JsonElement e : o.getAsJsonArray("goods")) {
			JsonObject item = e.getAsJsonObject();
			JsonObject g = goods.get(item.get("goodsId").getAsLong());
			if (g == null) {
				continue;
			}
			JsonObject unit = g;
			for (JsonElement se : g.getAsJsonArray("goodsSpecsList")) {
				if (s(se.getAsJsonObject(), "name").equals(s(item, "specs"))) {
					unit = se.getAsJsonObject();
				}
			}
			unit.addProperty("stock", i(unit, "stock") + i(item, "totalCount"));
		}
		for (JsonObject owned : userRedPackets) {
			if (s(owned, "orderNo").equals(s(o, "orderNo"))) {
				owned.addProperty("isUsed", 0);
				owned.remove("orderNo");
			}
		}
	}

	private void refund(JsonObject o) {
		JsonObject u = users.get(s(o, "username"));
		if (u != null && "wallet".equals(s(o, "payType"))) {
			u.addProperty("money", money(d(u, "money") + d(o, "mustPayMoney")));
			walletRecord(u, d(o, "mustPayMoney"), "订单退款 " + s(o, "orderNo"), 3);
		}
		restore(o);
	}

	private JsonObject cancelOrder(Req r) {
		JsonObject o = myOrder(r);
		int st = i(o, "orderStatus");
		o.addProperty("cancelReason", r.s("cancelReason"));
		if (st == 1 || st == 22) {
			restore(o);
			setStatus(o, 3);
		} else if (st == 2) {
			refund(o);
			setStatus(o, 4);
		} else {
			throw refuse("当前订单状态不能取消");
		}
		return ok(null);
	}

	private JsonObject commentOrder(Req r) {
		JsonObject u = r.user();
		JsonObject o = myOrder(r);
		if (i(o, "orderStatus") != 9) {
			throw refuse("订单完成后才能评价");
		}
		if (i(o, "isComment") == 1) {
			throw refuse("该订单已评价");
		}
		JsonObject c = new JsonObject();
		c.addProperty("id", nextId++);
		c.addProperty("shopId", o.get("shopId").getAsLong());
		c.addProperty("orderNo", s(o, "orderNo"));
		boolean anonymous = "1".equals(r.s("isUnknownName"));
		c.addProperty("isUnknownName", anonymous ? 1 : 0);
		c.addProperty("name", anonymous ? "匿名用户" : s(u, "name"));
		c.addProperty("signPhoto", s(u, "signPhoto"));
		c.addProperty("createTime", System.currentTimeMillis());
		String text = !r.s("comment").isEmpty() ? r.s("comment") : r.s("commnet");
		int star = (int) r.d("star");
		JsonObject goodsStars = new JsonObject();
		if (!r.s("commentJson").isEmpty()) {
			try {
				JsonElement parsed = new JsonParser().parse(r.s("commentJson"));
				JsonObject first = parsed.isJsonArray() ? parsed.getAsJsonArray().get(0).getAsJsonObject() : parsed.getAsJsonObject();
				if (text.isEmpty()) {
					text = s(first, "comment");
				}
				if (star == 0) {
					star = i(first, "star");
				}
				// each goods' own rating: the entries of commentType 1, objId the goods' id
				for (JsonElement e : parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray()) {
					if (i(e.getAsJsonObject(), "commentType") == 1) {
						goodsStars.addProperty(s(e.getAsJsonObject(), "objId"), i(e.getAsJsonObject(), "star"));
					}
				}
			} catch (RuntimeException e) {
				throw refuse("评价信息有误");
			}
		}
		c.addProperty("comment", text);
		c.addProperty("star", star <= 0 ? 5 : Math.min(5, star));
		StringBuilder ids = new StringBuilder(",");
		for (JsonElement e : o.getAsJsonArray("goods")) {
			ids.append(s(e.getAsJsonObject(), "goodsId")).append(',');
		}
		c.addProperty("goodsIds", ids.toString());
		c.add("goodsStars", goodsStars);
		JsonArray images = new JsonArray();
		for (String k : new String[] {"image1", "image2", "image3", "image4"}) {
			if (r.files.containsKey(k)) {
				images.add(new JsonPrimitive(keep(r.files.get(k))));
			}
		}
		c.add("images", images);
		comments.add(c);
		o.addProperty("isComment", 1);
		return ok(null);
	}

	// ---------------------------------------------------------------- helpers: classified information

	private JsonObject info(long createTime) {
		for (JsonObject info : infos) {
			if (info.get("createTime").getAsLong() == createTime) {
				return info;
			}
		}
		throw refuse("信息不存在");
	}

	private JsonObject infoType(String id) {
		for (JsonObject t : all(seed.getAsJsonArray("infoTypes"))) {
			if (s(t, "id").equals(id)) {
				return t;
			}
		}
		return null;
	}

	/** An item as the lists and the details read it: keyed by createTim, with its types, poster, counts and the user's like. */
	private JsonObject infoItem(JsonObject info, JsonObject u) {
		JsonObject item = info.deepCopy();
		item.addProperty("createTim", s(info, "createTime"));
		JsonObject type = infoType(s(info, "typeId"));
		JsonObject top = type == null ? null : infoType(s(type, "pId"));
		item.addProperty("typeCode", type == null ? "" : s(type, "code"));
		item.addProperty("type_name", type == null ? "" : s(type, "name"));
		item.addProperty("top_type_name", top == null ? "" : s(top, "name"));
		JsonObject poster = users.get(s(info, "username"));
		if (s(info, "name").isEmpty() && poster != null) {
			item.addProperty("name", s(poster, "name"));
		}
		if (s(info, "signPhoto").isEmpty() && poster != null) {
			item.addProperty("signPhoto", s(poster, "signPhoto"));
		}
		item.addProperty("browseCounts", i(info, "browseCounts"));
		int liked = 0;
		for (String like : likes) {
			if (like.endsWith(":info:" + s(info, "createTime"))) {
				liked++;
			}
		}
		item.addProperty("likeCount", liked);
		item.addProperty("isLike", u != null && likes.contains(s(u, "username") + ":info:" + s(info, "createTime")) ? 1 : 0);
		item.addProperty("isSticky", stuck(info) ? 1 : 0);
		int n = 0;
		long lastComment = 0;
		for (JsonObject c : infoComments) {
			if (s(c, "infoTime").equals(s(info, "createTime"))) {
				n++;
				lastComment = Math.max(lastComment, c.get("createTime").getAsLong());
			}
		}
		item.addProperty("comtCounts", n);
		item.addProperty("lastCommentTime", lastComment);
		return item;
	}

	private static boolean stuck(JsonObject info) {
		return info.has("stickUntil") && info.get("stickUntil").getAsLong() > System.currentTimeMillis();
	}

	/**
	 * A list of items: those on top first, then by sortType (3 most likes, 4 latest comment, else newest); newest
	 * first pages by the createTim of the last item seen, the others by page.
	 */
	private static JsonObject infoList(List<JsonObject> items, Req r) {
		String sort = r.s("sortType");
		java.util.Comparator<JsonObject> order = java.util.Comparator.comparing((JsonObject o) -> i(o, "isSticky")).reversed();
		if ("3".equals(sort)) {
			order = order.thenComparing(java.util.Comparator.comparing((JsonObject o) -> i(o, "likeCount")).reversed());
		} else if ("4".equals(sort)) {
			order = order.thenComparing(java.util.Comparator.comparing((JsonObject o) -> d(o, "lastCommentTime")).reversed());
		}
		order = order.thenComparing(java.util.Comparator.comparing((JsonObject o) -> d(o, "createTime")).reversed());
		items.sort(order);
		if (!"3".equals(sort) && !"4".equals(sort) && r.l("createTim") > 0) {
			List<JsonObject> after = new ArrayList<JsonObject>();
			for (JsonObject o : items) {
				if (i(o, "isSticky") == 0 && o.get("createTime").getAsLong() < r.l("createTim")) {
					after.add(o);
				}
			}
			int size = (int) r.d("size");
			return list(size > 0 && after.size() > size ? new ArrayList<JsonObject>(after.subList(0, size)) : after);
		}
		return list(page(items, r));
	}

	/** The area tree of the seed: provinces, their cities and the cities' counties. */
	private List<JsonObject> areas() {
		Map<String, JsonObject> provinces = new LinkedHashMap<String, JsonObject>();
		for (JsonObject c : all(seed.getAsJsonArray("cities"))) {
			JsonObject p = provinces.get(s(c, "province"));
			if (p == null) {
				p = new JsonObject();
				p.addProperty("province", s(c, "province"));
				p.add("cities", new JsonArray());
				provinces.put(s(c, "province"), p);
			}
			JsonObject city = new JsonObject();
			city.addProperty("city", s(c, "descs"));
			JsonArray counties = new JsonArray();
			for (JsonObject g : all(seed.getAsJsonArray("regions"))) {
				if (s(g, "city").equals(s(c, "descs"))) {
					JsonObject county = new JsonObject();
					county.addProperty("county", s(g, "name"));
					counties.add(county);
				}
			}
			city.add("counties", counties);
			p.getAsJsonArray("cities").add(city);
		}
		return new ArrayList<JsonObject>(provinces.values());
	}

	/** An unpaid order for keeping a post on top: days priced from the stick price list. */
	private JsonObject stickOrder(JsonObject u, JsonObject info, int days) {
		if (!s(info, "username").equals(s(u, "username"))) {
			throw refuse("只能置顶自己发布的信息");
		}
		double price = -1;
		for (JsonObject p : all(seed.getAsJsonArray("infoTopPrices"))) {
			if (i(p, "days") == days) {
				price = d(p, "price");
			}
		}
		if (price < 0) {
			throw refuse("没有该置顶天数");
		}
		JsonObject o = new JsonObject();
		String orderNo = newOrderNo();
		o.addProperty("orderNo", orderNo);
		o.addProperty("username", s(u, "username"));
		o.addProperty("orderType", 30);
		o.addProperty("infoTime", info.get("createTime").getAsLong());
		o.addProperty("stickDays", days);
		o.addProperty("mustPayMoney", price);
		o.addProperty("totalPrice", price);
		o.addProperty("createTime", System.currentTimeMillis());
		o.add("goods", new JsonArray());
		setStatus(o, 1);
		orders.put(orderNo, o);
		JsonObject answer = new JsonObject();
		answer.addProperty("code", orderNo);
		answer.addProperty("price", price);
		return answer;
	}
}
