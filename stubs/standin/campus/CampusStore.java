/*
 * Stand-in for the campus back end's data and rules (part of the campus stand-in server, see CampusServer).
 * Kept in memory, filled from the shipped seed data file. One rule per URLS constant, named like it; each takes the
 * request's form fields and answers {"code","desc","data"}: code "1" success, "0" refused, "69" not a courier.
 * Field names of the answers are those the campus beans read (UserBean, GoodsBean, CloudOrderBean, ...).
 * Balance payments check the pay password and lower the balance; Alipay, WeChat and UnionPay answer unpaid.
 * The SMS codes it "sends" are kept in sentCode(phone) for tests.
 */
package standin.campus;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class CampusStore {

	interface Rule {
		JsonObject run(Map<String, String> p);
	}

	/** A refused call: its code and the text the app shows. */
	static class Refusal extends RuntimeException {
		final String code;

		Refusal(String code, String desc) {
			super(desc);
			this.code = code;
		}
	}

	// ---- records; field names are the JSON keys the campus beans read ----

	static class User {
		int id;
		String phone, nickname, header = "", balance;
		String has_pay_password, has_sender_applied = "0", is_freesender = "0";
		transient String password, payPassword;
		transient long cents;
	}

	static class Region {
		String regionID, regionName, pinyi;
		transient String parent;
		transient float fee;
	}

	static class Category {
		String id, name, image;
		int type;
		transient String parent;
	}

	static class Goods {
		String id, name, icon, images, descr;
		float price, old_price;
		int stock, sell_number;
		transient String category_id;
	}

	static class Comment {
		String nickname, time, comment, star;
		transient String goodId;
	}

	static class CartItem {
		int id, userId, count;
		String goodId;
	}

	static class Standard {
		int id;
		String food_id, name;
		float price;
	}

	static class Food {
		String id, name, icon, image, descr, window_name, category_id;
		float price, box_fee;
		int sell_number;
		List<Standard> standards = new ArrayList<Standard>();
		transient String location_id;
	}

	static class Address {
		String id, name, phone, province, city, university, detail, location_id, is_default;
		transient int userId;
	}

	static class OrderGood {
		String id, good_id, name, icon;
		float price;
		int count;
	}

	static class GoodOrder {
		String id, code, sum, name, phone, addr, reason, descr, fail_reason, content, fee;
		String time1, time2, time6, time7;
		int status;
		List<OrderGood> goods = new ArrayList<OrderGood>();
		transient int userId;
		transient long cents, paidCents;
		transient boolean deleted;
	}

	static class OrderFood {
		String food_id, name, icon, standard_id;
		int count;
		float price;
	}

	static class FoodOrder {
		int id;
		String code, status, pay_type, name, phone, addr, book_time, content, box_fee, ship_fee, sum, expect_time;
		String time1, time2, time3, time4, time5, time6, address_id;
		List<OrderFood> foods = new ArrayList<OrderFood>();
		transient int userId;
		transient long cents, paidCents;
		transient boolean deleted;
	}

	static class CloudOrder {
		int id, status;
		String code, fee, fetch_time, item_type, item_name, item_weight, item_cost, ship_type, from_addr, to_addr;
		String from, to, from_name, from_phone, to_name, to_phone, descr, images1, images2, pay_type, local_id;
		String user_id, sender_phone, sender_nickname, sender_header, from_header, time2, time3, time7, time8;
		transient int senderId;
		transient long paidCents;
		transient String rejectReason, cancelReason;
		transient boolean deleted;
	}

	static class Application {
		String is_pass, university, name, id_card, stu_id, phone, image1, image2, image3, location_id;
	}

	static class Record {
		String money, create_time, type;
		transient int userId;
	}

	static class Msg {
		String type, code, content, time, item_id;
		transient int userId;
	}

	// cloud order states
	static final int CLOUD_UNPAID = 1, CLOUD_PUBLISHED = 2, CLOUD_TAKEN = 3, CLOUD_FETCHED = 4, CLOUD_DELIVERED = 5,
			CLOUD_COMPLETED = 6, CLOUD_CANCELLED = 8, CLOUD_REJECTED = 9;
	/** an open cloud order lapses one hour after it was published (the app counts down to time7 + 1 h) */
	static final long CLOUD_OPEN_MILLIS = 60L * 60 * 1000;
	// goods order states
	static final int GOOD_UNPAID = 1, GOOD_PAID = 2, GOOD_SHIPPED = 3, GOOD_RECEIVED = 4, GOOD_REVIEWED = 5,
			GOOD_REFUNDING = 6, GOOD_CANCELLED = 8;
	// food order states
	static final String FOOD_UNPAID = "1", FOOD_PAID = "2", FOOD_CANCELLED = "3", FOOD_CANCELLED_PAID = "7";
	/** "立即送餐" (at once) is expected this long after ordering */
	static final long FOOD_AT_ONCE_MILLIS = 30L * 60 * 1000;
	static final String PAY_BALANCE = "4";

	private final Gson gson = new Gson();
	private final String base;
	private final Random random = new Random();
	private final Map<String, Rule> rules = new LinkedHashMap<String, Rule>();

	private final List<User> users = new ArrayList<User>();
	private final List<Region> regions = new ArrayList<Region>();
	private final List<Category> categories = new ArrayList<Category>();
	private final List<Goods> goods = new ArrayList<Goods>();
	private final List<Comment> comments = new ArrayList<Comment>();
	private final List<Food> foods = new ArrayList<Food>();
	private final List<CartItem> cart = new ArrayList<CartItem>();
	private final List<Address> addresses = new ArrayList<Address>();
	private final List<GoodOrder> goodOrders = new ArrayList<GoodOrder>();
	private final List<FoodOrder> foodOrders = new ArrayList<FoodOrder>();
	private final List<CloudOrder> cloudOrders = new ArrayList<CloudOrder>();
	private final List<Record> records = new ArrayList<Record>();
	private final List<Msg> messages = new ArrayList<Msg>();
	private final List<String[]> feedback = new ArrayList<String[]>();
	private final Map<Integer, Set<String>> collections = new HashMap<Integer, Set<String>>();
	private final Map<Integer, Application> applications = new HashMap<Integer, Application>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private final JsonObject seed;
	private int nextId = 1000;

	CampusStore(InputStream seedData, String base) {
		this.base = base;
		seed = new JsonParser().parse(new InputStreamReader(seedData, StandardCharsets.UTF_8)).getAsJsonObject();
		loadSeed();
		registerRules();
	}

	// ---- seed ----

	private void loadSeed() {
		for (JsonElement e : seed.getAsJsonArray("users")) {
			JsonObject o = e.getAsJsonObject();
			User u = new User();
			u.id = o.get("id").getAsInt();
			u.phone = str(o, "phone");
			u.password = str(o, "password");
			u.payPassword = str(o, "payPassword");
			u.nickname = str(o, "nickname");
			u.cents = toCents(str(o, "balance"));
			u.is_freesender = o.has("is_freesender") ? str(o, "is_freesender") : "0";
			u.has_sender_applied = u.is_freesender;
			users.add(u);
		}
		for (JsonElement pe : seed.getAsJsonArray("provinces")) {
			JsonObject province = pe.getAsJsonObject();
			Region pr = region(province, "0");
			for (JsonElement ce : province.getAsJsonArray("cities")) {
				JsonObject city = ce.getAsJsonObject();
				Region cr = region(city, pr.regionID);
				for (JsonElement ke : city.getAsJsonArray("colleges")) {
					region(ke.getAsJsonObject(), cr.regionID).fee = ke.getAsJsonObject().get("fee").getAsFloat();
				}
			}
		}
		for (JsonElement e : seed.getAsJsonArray("categories")) {
			Category c = gson.fromJson(e, Category.class);
			c.parent = str(e.getAsJsonObject(), "parent");
			c.image = imageUrl(c.image);
			categories.add(c);
		}
		for (JsonElement e : seed.getAsJsonArray("goods")) {
			Goods g = gson.fromJson(e, Goods.class);
			g.category_id = str(e.getAsJsonObject(), "category_id");
			g.icon = imageUrl(g.icon);
			StringBuilder all = new StringBuilder();
			for (String image : g.images.split(";")) {
				all.append(all.length() > 0 ? ";" : "").append(imageUrl(image));
			}
			g.images = all.toString();
			goods.add(g);
		}
		for (JsonElement e : seed.getAsJsonArray("comments")) {
			Comment c = gson.fromJson(e, Comment.class);
			c.goodId = str(e.getAsJsonObject(), "good_id");
			comments.add(c);
		}
		for (JsonElement e : seed.getAsJsonArray("foods")) {
			Food f = gson.fromJson(e, Food.class);
			f.location_id = str(e.getAsJsonObject(), "location_id");
			f.icon = imageUrl(f.icon);
			f.image = imageUrl(f.image);
			for (Standard s : f.standards) {
				s.food_id = f.id;
			}
			foods.add(f);
		}
	}

	private Region region(JsonObject o, String parent) {
		Region r = new Region();
		r.regionID = str(o, "id");
		r.regionName = str(o, "name");
		r.pinyi = str(o, "pinyi");
		r.parent = parent;
		regions.add(r);
		return r;
	}

	private String imageUrl(String name) {
		return name == null || name.isEmpty() || name.startsWith("http") ? name : base + "/image/" + name;
	}

	// ---- dispatch ----

	boolean answers(String rule) {
		return rules.containsKey(rule);
	}

	Set<String> ruleNames() {
		return rules.keySet();
	}

	/** Runs one rule on the form fields; a refusal becomes its code and text. */
	public synchronized JsonObject call(String rule, Map<String, String> p) {
		Refusal refusal;
		try {
			return rules.get(rule).run(p);
		} catch (Refusal r) {
			refusal = r;
		} catch (JsonParseException | IllegalStateException | NumberFormatException e) {
			refusal = no("请求数据有误");
		}
		JsonObject o = new JsonObject();
		o.addProperty("code", refusal.code);
		o.addProperty("desc", refusal.getMessage());
		o.addProperty("data", "");
		return o;
	}

	/** The last SMS code sent to this phone, or null. */
	public synchronized String sentCode(String phone) {
		return codes.get(phone);
	}

	synchronized byte[] image(String name) {
		return images.get(name);
	}

	private JsonObject ok(String desc, Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", "1");
		o.addProperty("desc", desc);
		if (data == null) {
			o.addProperty("data", "");
		} else if (data instanceof String) {
			o.addProperty("data", (String) data);
		} else {
			o.addProperty("data", gson.toJson(data));
		}
		return o;
	}

	private static Refusal no(String desc) {
		return new Refusal("0", desc);
	}

	private void registerRules() {
		// users
		rules.put("URL_GETVERIFICATION", this::getVerification);
		rules.put("URL_REGISTER", this::register);
		rules.put("URL_LOGIN", this::login);
		rules.put("URL_QUICK_LOGIN", this::quickLogin);
		rules.put("URL_CHECK_VERIFICATION_CODE", this::checkVerificationCode);
		rules.put("URL_FIND_PASSWORD", this::findPassword);
		rules.put("URL_CHANGE_LOGIN_PASSWORD", this::changePassword);
		rules.put("URL_CHANGE_NICKNAME_OR_HEADER", this::changeNicknameOrHeader);
		rules.put("CHANGE_PHONE", this::changePhone);
		rules.put("SET_PAY_PWD", this::setPayPassword);
		rules.put("CHANGE_PAY_PWD", this::changePayPassword);
		rules.put("GET_USER_INFO", this::userInfo);
		rules.put("APPLY_CLOUD_SENDER", this::applyCloudSender);
		rules.put("GET_APPLY_DATA", this::applyData);
		rules.put("URL_FEEDBACK", this::feedback);
		rules.put("PROTOCOL_GET", this::protocol);
		rules.put("GET_SHARECONTENT", this::shareContent);
		rules.put("GET_BALANCE", this::withdraw);
		rules.put("GET_BALANCE_LIMIT", this::balanceLimit);
		rules.put("GET_BALANCE_DETAIL", this::balanceDetail);
		rules.put("GET_MSG", this::messages);
		rules.put("DELETE_MSG", this::deleteMessages);
		// regions and addresses
		rules.put("GET_AREA", this::area);
		rules.put("GET_ADDRESS_LIST", this::addressList);
		rules.put("SAVE_ADDRESS", this::saveAddress);
		rules.put("SET_DEFAULT_ADDRESS", this::setDefaultAddress);
		rules.put("DELETE_ADDRESS", this::deleteAddress);
		rules.put("GET_DEFADDRESS", this::defaultAddress);
		// goods, collections, cart
		rules.put("GET_LUNBO", this::carousel);
		rules.put("GET_FREE", this::collegeFee);
		rules.put("GET_GOODSCATEGORY", this::goodsCategories);
		rules.put("GET_GOODS_LIST", this::goodsList);
		rules.put("SERVICE_GET", this::goodsDetail);
		rules.put("GET_GOOD_COMMENT_LIST", this::commentList);
		rules.put("GET_COLLECT_STATE", this::collectState);
		rules.put("CHANGE_COLLECT_STATE", this::changeCollectState);
		rules.put("GET_COLLECT_LIST", this::collectList);
		rules.put("CART_LIST", this::cartList);
		rules.put("CART_ADD_GOODS", this::cartAdd);
		rules.put("CART_UPDATE_NUMBER", this::cartUpdateNumber);
		rules.put("CART_DELETE", this::cartDelete);
		// goods orders
		rules.put("SUBMIT_GOODORDER", this::submitGoodOrder);
		rules.put("GET_GOOD_ORDER_LIST", this::goodOrderList);
		rules.put("GET_ORDER_DETAILS", this::goodOrderDetail);
		rules.put("GOOD_ORDER_CANCEL", this::cancelGoodOrder);
		rules.put("ORDER_QUEREN_SHOUHUO", this::confirmGoodOrder);
		rules.put("DELETE_GOOD_ORDER", this::deleteGoodOrder);
		rules.put("GOOD_APPLY_RETURN_MONEY", this::refundGoodOrder);
		rules.put("SAVE_GOOD_ORDER_COMMENT", this::reviewGoodOrder);
		rules.put("GOOD_ORDER_PAY", this::payGoodOrder);
		// food
		rules.put("GET_FOOD_CONSTANT", this::foodConstant);
		rules.put("GET_FOOD_CATEGORY", this::foodCategories);
		rules.put("GET_FOOD_LIST", this::foodList);
		rules.put("GET_FOOD_DETAILS", this::foodDetail);
		rules.put("SAVE_FOOD_ORDER", this::saveFoodOrder);
		rules.put("GET_FOOD_ORDER_LIST", this::foodOrderList);
		rules.put("GET_FOOD_ORDER_DETAIL", this::foodOrderDetail);
		rules.put("CANCEL_FOOD_ORDER", this::cancelFoodOrder);
		rules.put("DELETE_FOOD_ORDER", this::deleteFoodOrder);
		rules.put("FOOD_ORDER_PAY", this::payFoodOrder);
		// express: cloud orders
		rules.put("GET_SEND_FEE", this::sendFee);
		rules.put("SAVE_CLOUD_ORDER", this::saveCloudOrder);
		rules.put("Change_CLOUD_ORDER", this::changeCloudOrder);
		rules.put("CLOUD_ORDER_PAY", this::payCloudOrder);
		rules.put("GET_YUNORDER_LIST", this::cloudOrderList);
		rules.put("GET_YUNORDER_GET", this::cloudOrderGet);
		rules.put("GET_YUNORDER_ACCEPT", this::acceptCloudOrder);
		rules.put("GET_YUNORDER_CANCEL", this::cancelOrRejectCloudOrder);
		rules.put("GET_YUNORDER_REJECT", this::cancelOrRejectCloudOrder);
		rules.put("GET_YUNORDER_FETCH", this::fetchCloudOrder);
		rules.put("GET_YUNORDER_ARRIVE", this::arriveCloudOrder);
		rules.put("GET_YUNORDER_COMPLETE", this::completeCloudOrder);
		rules.put("GET_YUNORDER_DELETE", this::deleteCloudOrder);
	}

	// ---- helpers ----

	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static String s(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v.trim();
	}

	private static String required(Map<String, String> p, String key, String desc) {
		String v = s(p, key);
		if (v.isEmpty()) {
			throw no(desc);
		}
		return v;
	}

	private static int toInt(String v, int fallback) {
		try {
			return Integer.parseInt(v.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	static long toCents(String money) {
		try {
			return Math.round(Double.parseDouble(money.trim()) * 100);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	static String money(long cents) {
		return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static long parseTime(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	private String orderCode(String prefix) {
		return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextId % 1000);
	}

	private int newId() {
		return ++nextId;
	}

	private static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	private User userById(String id) {
		for (User u : users) {
			if (String.valueOf(u.id).equals(id)) {
				return u;
			}
		}
		return null;
	}

	private User user(String id) {
		User u = userById(id);
		if (u == null) {
			throw no("用户不存在");
		}
		return u;
	}

	private User userByPhone(String phone) {
		for (User u : users) {
			if (u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	private User registered(String phone) {
		User u = userByPhone(phone);
		if (u == null) {
			throw no("该手机号尚未注册");
		}
		return u;
	}

	private User view(User u) {
		u.balance = money(u.cents);
		u.has_pay_password = u.payPassword == null || u.payPassword.isEmpty() ? "0" : "1";
		return u;
	}

	private void useCode(String phone, String captcha) {
		String code = codes.get(phone);
		if (code == null || !code.equals(captcha)) {
			throw no("验证码错误");
		}
		codes.remove(phone);
	}

	/** Moves money to or from a balance, with a record of the given type (1-6, as BalanceTradeAdapter names them). */
	private void book(User u, long cents, String type) {
		u.cents += cents;
		Record r = new Record();
		r.userId = u.id;
		r.money = (cents > 0 ? "+" : "-") + money(Math.abs(cents));
		r.create_time = now();
		r.type = type;
		records.add(r);
	}

	/** Takes a payment: only the balance pays (after the pay password); other ways answer unpaid. */
	private void payFromBalance(User u, String payType, String payPassword, long cents, String type) {
		if (!PAY_BALANCE.equals(payType)) {
			throw no("未支付");
		}
		if (u.payPassword == null || u.payPassword.isEmpty()) {
			throw no("您还没有设置支付密码");
		}
		if (!u.payPassword.equals(payPassword)) {
			throw no("支付密码错误");
		}
		if (u.cents < cents) {
			throw no("余额不足");
		}
		book(u, -cents, type);
	}

	private void message(int userId, String type, String code, String content, String itemId) {
		Msg m = new Msg();
		m.userId = userId;
		m.type = type;
		m.code = code;
		m.content = content;
		m.time = now();
		m.item_id = itemId;
		messages.add(m);
	}

	private static <T> JsonObject page(List<T> all, Map<String, String> p, Gson gson) {
		int size = Math.max(1, toInt(s(p, "pageSize"), 10));
		int no = Math.max(1, toInt(s(p, "pageNo"), 1));
		int from = Math.min(all.size(), (no - 1) * size);
		int to = Math.min(all.size(), from + size);
		JsonObject o = new JsonObject();
		o.addProperty("page_size", size);
		o.addProperty("total_count", all.size());
		o.addProperty("total_page_count", (all.size() + size - 1) / size);
		o.addProperty("current_page_no", no);
		o.add("data", gson.toJsonTree(all.subList(from, to)));
		return o;
	}

	/** A data-URI image ("data:png;base64,...") is kept and served; a URL is kept as it is. */
	private String storeImage(String image) {
		if (!image.startsWith("data:")) {
			return image;
		}
		int comma = image.indexOf(',');
		int semicolon = image.indexOf(';');
		String kind = image.substring("data:".length(), semicolon < 0 || semicolon > comma ? comma : semicolon);
		String name = "u" + newId() + "." + kind.substring(kind.lastIndexOf('/') + 1);
		images.put(name, Base64.getMimeDecoder().decode(image.substring(comma + 1)));
		return base + "/image/" + name;
	}

	/** Images sent joined by "|" are kept joined by ";" with a trailing ";" (the app cuts at the last one). */
	private String storeImages(String joined) {
		StringBuilder out = new StringBuilder();
		for (String image : joined.split("\\|")) {
			if (!image.trim().isEmpty()) {
				for (String one : image.trim().startsWith("data:") ? new String[] { image } : image.split(";")) {
					if (!one.trim().isEmpty()) {
						out.append(storeImage(one.trim())).append(';');
					}
				}
			}
		}
		return out.toString();
	}

	// ---- users ----

	private JsonObject getVerification(Map<String, String> p) {
		String phone = required(p, "phone", "请输入手机号");
		if (!isPhone(phone)) {
			throw no("手机号格式不正确");
		}
		String type = s(p, "type");
		boolean known = userByPhone(phone) != null;
		if (("1".equals(type) || "12".equals(type)) && known) {
			throw no("该手机号已注册");
		}
		if (!("1".equals(type) || "12".equals(type)) && !known) {
			throw no("该手机号尚未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("campus stand-in SMS to " + phone + ": " + code);
		return ok("验证码已发送", null);
	}

	private JsonObject register(Map<String, String> p) {
		String phone = required(p, "phone", "请输入手机号");
		String password = required(p, "password", "请输入密码");
		if (userByPhone(phone) != null) {
			throw no("该手机号已注册");
		}
		useCode(phone, s(p, "captcha"));
		User u = new User();
		u.id = newId();
		u.phone = phone;
		u.password = password;
		u.nickname = phone.substring(0, 3) + "****" + phone.substring(7);
		users.add(u);
		return ok("注册成功", view(u));
	}

	private JsonObject login(Map<String, String> p) {
		User u = userByPhone(required(p, "phone", "请输入手机号"));
		if (u == null || !u.password.equals(s(p, "password"))) {
			throw no("手机号或密码错误");
		}
		return ok("登录成功", view(u));
	}

	private JsonObject quickLogin(Map<String, String> p) {
		User u = registered(required(p, "phone", "请输入手机号"));
		useCode(u.phone, s(p, "captcha"));
		return ok("登录成功", view(u));
	}

	private JsonObject checkVerificationCode(Map<String, String> p) {
		String code = codes.get(s(p, "phone"));
		if (code == null || !code.equals(s(p, "captcha"))) {
			throw no("验证码错误");
		}
		return ok("验证成功", null);
	}

	private JsonObject findPassword(Map<String, String> p) {
		User u = registered(s(p, "phone"));
		String password = required(p, "password", "请输入新密码");
		useCode(u.phone, s(p, "captcha"));
		u.password = password;
		return ok("密码已重置", null);
	}

	private JsonObject changePassword(Map<String, String> p) {
		User u = registered(s(p, "phone"));
		if (!u.password.equals(s(p, "oldPassword"))) {
			throw no("原密码错误");
		}
		u.password = required(p, "newPassword", "请输入新密码");
		return ok("密码修改成功", null);
	}

	private JsonObject changeNicknameOrHeader(Map<String, String> p) {
		User u = user(s(p, "id"));
		if (!s(p, "nickname").isEmpty()) {
			u.nickname = s(p, "nickname");
		}
		if (!s(p, "header").isEmpty()) {
			u.header = storeImage(s(p, "header"));
		}
		return ok("修改成功", null);
	}

	private JsonObject changePhone(Map<String, String> p) {
		User u = registered(s(p, "phone"));
		String newPhone = required(p, "newPhone", "请输入新手机号");
		if (userByPhone(newPhone) != null) {
			throw no("该手机号已注册");
		}
		// the new phone's code is checked before the old phone's is used up, so a wrong one can be retried
		if (!s(p, "newCaptcha").equals(codes.get(newPhone))) {
			throw no("验证码错误");
		}
		useCode(u.phone, s(p, "captcha"));
		useCode(newPhone, s(p, "newCaptcha"));
		u.phone = newPhone;
		return ok("手机号修改成功", null);
	}

	private JsonObject setPayPassword(Map<String, String> p) {
		User u = registered(s(p, "phone"));
		String pay = required(p, "payPassword", "请输入支付密码");
		if (!pay.matches("\\d{6}")) {
			throw no("支付密码为6位数字");
		}
		u.payPassword = pay;
		return ok("支付密码设置成功", null);
	}

	private JsonObject changePayPassword(Map<String, String> p) {
		User u = registered(s(p, "phone"));
		if (u.payPassword == null || !u.payPassword.equals(s(p, "oldPayPassword"))) {
			throw no("原支付密码错误");
		}
		String pay = s(p, "newPayPassword");
		if (!pay.matches("\\d{6}")) {
			throw no("支付密码为6位数字");
		}
		u.payPassword = pay;
		return ok("支付密码修改成功", null);
	}

	private JsonObject userInfo(Map<String, String> p) {
		return ok("", view(user(s(p, "id"))));
	}

	private JsonObject applyCloudSender(Map<String, String> p) {
		User u = user(s(p, "userId"));
		if ("1".equals(u.is_freesender)) {
			throw no("您已是云送员");
		}
		Application a = new Application();
		a.university = required(p, "university", "请选择学校");
		a.name = required(p, "name", "请输入姓名");
		a.id_card = required(p, "idCard", "请输入身份证号");
		a.stu_id = required(p, "stuId", "请输入学号");
		a.phone = required(p, "phone", "请输入手机号");
		if (!a.id_card.matches("\\d{17}[\\dXx]")) {
			throw no("身份证号格式不正确");
		}
		if (!isPhone(a.phone)) {
			throw no("手机号格式不正确");
		}
		a.image1 = storeImage(required(p, "image1", "请上传证件照片"));
		a.image2 = storeImage(required(p, "image2", "请上传证件照片"));
		a.image3 = storeImage(required(p, "image3", "请上传证件照片"));
		a.location_id = s(p, "locationId");
		// the papers are complete: the application passes and the user may take cloud orders
		a.is_pass = "1";
		applications.put(u.id, a);
		u.has_sender_applied = "1";
		u.is_freesender = "1";
		message(u.id, "14", "", "您的云送员申请已通过", "");
		return ok("申请已提交", null);
	}

	private JsonObject applyData(Map<String, String> p) {
		Application a = applications.get(user(s(p, "userId")).id);
		if (a == null) {
			throw no("暂无申请信息");
		}
		return ok("", a);
	}

	private JsonObject feedback(Map<String, String> p) {
		// FeedBackActivity sends no user id
		feedback.add(new String[] { s(p, "userId"), required(p, "content", "请输入反馈内容"), now() });
		return ok("感谢您的反馈", null);
	}

	private JsonObject protocol(Map<String, String> p) {
		JsonObject texts = seed.getAsJsonObject("protocols");
		String id = s(p, "id");
		if (!texts.has(id)) {
			throw no("暂无内容");
		}
		JsonObject o = new JsonObject();
		o.addProperty("content", texts.get(id).getAsString());
		return ok("", o);
	}

	private JsonObject shareContent(Map<String, String> p) {
		JsonObject share = seed.getAsJsonObject("share").deepCopy();
		share.addProperty("apk_img", imageUrl(str(share, "apk_img")));
		share.addProperty("apk_url", base + "/" + str(share, "apk_url"));
		return ok("", share);
	}

	private JsonObject withdraw(Map<String, String> p) {
		User u = user(s(p, "userId"));
		long cents = toCents(s(p, "amount"));
		if (cents <= 0) {
			throw no("请输入正确的提现金额");
		}
		if (u.payPassword == null || u.payPassword.isEmpty()) {
			throw no("您还没有设置支付密码");
		}
		if (!u.payPassword.equals(s(p, "payPassword"))) {
			throw no("支付密码错误");
		}
		if (cents > u.cents) {
			throw no("余额不足");
		}
		if (cents > toCents(str(seed, "balanceLimit"))) {
			throw no("提现金额超过限额");
		}
		required(p, "bankName", "请选择银行卡");
		required(p, "accountName", "请选择银行卡");
		required(p, "cardId", "请选择银行卡");
		book(u, -cents, "6");
		message(u.id, "15", "", "提现" + money(cents) + "元申请已受理", "");
		return ok("提现申请已提交", null);
	}

	private JsonObject balanceLimit(Map<String, String> p) {
		return ok("", str(seed, "balanceLimit"));
	}

	private JsonObject balanceDetail(Map<String, String> p) {
		User u = user(s(p, "userId"));
		List<Record> mine = new ArrayList<Record>();
		for (int i = records.size() - 1; i >= 0; i--) {
			if (records.get(i).userId == u.id) {
				mine.add(records.get(i));
			}
		}
		return ok("", page(mine, p, gson));
	}

	private JsonObject messages(Map<String, String> p) {
		User u = user(s(p, "userId"));
		List<Msg> mine = new ArrayList<Msg>();
		for (int i = messages.size() - 1; i >= 0; i--) {
			if (messages.get(i).userId == u.id) {
				mine.add(messages.get(i));
			}
		}
		return ok("", page(mine, p, gson));
	}

	private JsonObject deleteMessages(Map<String, String> p) {
		User u = user(s(p, "userId"));
		for (Iterator<Msg> it = messages.iterator(); it.hasNext();) {
			if (it.next().userId == u.id) {
				it.remove();
			}
		}
		return ok("消息已清空", null);
	}

	// ---- regions and addresses ----

	private JsonObject area(Map<String, String> p) {
		String parent = s(p, "parentId").isEmpty() ? "0" : s(p, "parentId");
		List<Region> children = new ArrayList<Region>();
		for (Region r : regions) {
			if (r.parent.equals(parent)) {
				children.add(r);
			}
		}
		if (children.isEmpty()) {
			throw no("暂无数据");
		}
		return ok("", children);
	}

	private Region regionById(String id) {
		for (Region r : regions) {
			if (r.regionID.equals(id)) {
				return r;
			}
		}
		return null;
	}

	/** A college is a region two levels below a province. */
	private Region college(String locationId) {
		Region c = regionById(locationId);
		Region city = c == null ? null : regionById(c.parent);
		if (city == null || regionById(city.parent) == null) {
			throw no("请选择学校");
		}
		return c;
	}

	private List<Address> addressesOf(int userId) {
		List<Address> mine = new ArrayList<Address>();
		for (Address a : addresses) {
			if (a.userId == userId) {
				mine.add(a);
			}
		}
		return mine;
	}

	private Address address(String id) {
		for (Address a : addresses) {
			if (a.id.equals(id)) {
				return a;
			}
		}
		throw no("地址不存在");
	}

	private JsonObject addressList(Map<String, String> p) {
		JsonObject o = new JsonObject();
		o.add("data", gson.toJsonTree(addressesOf(user(s(p, "userId")).id)));
		return ok("", o);
	}

	private JsonObject saveAddress(Map<String, String> p) {
		User u = user(s(p, "userId"));
		Address a;
		if (s(p, "id").isEmpty()) {
			a = new Address();
			a.id = String.valueOf(newId());
			a.userId = u.id;
			a.is_default = addressesOf(u.id).isEmpty() ? "1" : "0";
		} else {
			a = address(s(p, "id"));
			if (a.userId != u.id) {
				throw no("地址不存在");
			}
		}
		String name = required(p, "name", "请输入收货人");
		String phone = required(p, "phone", "请输入联系电话");
		String detail = required(p, "detail", "请输入详细地址");
		if (!isPhone(phone)) {
			throw no("手机号格式不正确");
		}
		// an edit sends no location: the stored one stays
		Region c = college(s(p, "locationId").isEmpty() && a.location_id != null ? a.location_id : s(p, "locationId"));
		Region city = regionById(c.parent);
		a.name = name;
		a.phone = phone;
		a.detail = detail;
		a.location_id = c.regionID;
		a.university = c.regionName;
		a.city = city.regionName;
		a.province = regionById(city.parent).regionName;
		if (!addresses.contains(a)) {
			addresses.add(a);
		}
		return ok("地址已保存", null);
	}

	private JsonObject setDefaultAddress(Map<String, String> p) {
		Address a = address(s(p, "id"));
		for (Address other : addressesOf(a.userId)) {
			other.is_default = other == a ? "1" : "0";
		}
		return ok("已设为默认地址", null);
	}

	private JsonObject deleteAddress(Map<String, String> p) {
		Address a = address(s(p, "id"));
		addresses.remove(a);
		List<Address> rest = addressesOf(a.userId);
		if ("1".equals(a.is_default) && !rest.isEmpty()) {
			rest.get(0).is_default = "1";
		}
		return ok("地址已删除", null);
	}

	private JsonObject defaultAddress(Map<String, String> p) {
		for (Address a : addressesOf(user(s(p, "userId")).id)) {
			if ("1".equals(a.is_default)) {
				return ok("", a);
			}
		}
		throw no("暂无默认地址");
	}

	// ---- goods, collections, cart ----

	private JsonObject carousel(Map<String, String> p) {
		JsonObject carousel = seed.getAsJsonObject("carousel");
		JsonArray items = new JsonArray();
		for (JsonElement e : carousel.getAsJsonArray("items")) {
			JsonObject item = e.getAsJsonObject().deepCopy();
			item.addProperty("image", imageUrl(str(item, "image")));
			items.add(item);
		}
		return ok(str(carousel, "marquee"), items);
	}

	private JsonObject collegeFee(Map<String, String> p) {
		Region c = college(s(p, "locationId"));
		Region city = regionById(c.parent);
		JsonObject o = new JsonObject();
		o.addProperty("name", c.regionName);
		o.addProperty("city", city.regionName);
		o.addProperty("province", regionById(city.parent).regionName);
		o.addProperty("location_id", c.regionID);
		o.addProperty("fee", c.fee);
		return ok("", o);
	}

	private JsonObject goodsCategories(Map<String, String> p) {
		String parent = s(p, "parentId").isEmpty() ? "0" : s(p, "parentId");
		List<Category> children = new ArrayList<Category>();
		for (Category c : categories) {
			if (c.parent.equals(parent)) {
				children.add(c);
			}
		}
		return ok("", children);
	}

	private boolean inCategory(Goods g, String categoryId) {
		for (String c = g.category_id; c != null && !c.equals("0"); ) {
			if (c.equals(categoryId)) {
				return true;
			}
			String parent = null;
			for (Category k : categories) {
				if (k.id.equals(c)) {
					parent = k.parent;
				}
			}
			c = parent;
		}
		return false;
	}

	private Goods goods(String id) {
		for (Goods g : goods) {
			if (g.id.equals(id)) {
				return g;
			}
		}
		throw no("商品不存在");
	}

	private CartItem cartItem(int userId, String goodId) {
		for (CartItem c : cart) {
			if (c.userId == userId && c.goodId.equals(goodId)) {
				return c;
			}
		}
		return null;
	}

	private JsonObject goodsJson(Goods g, User u) {
		JsonObject o = gson.toJsonTree(g).getAsJsonObject();
		o.addProperty("good_id", g.id);
		o.addProperty("item_id", g.id);
		CartItem c = u == null ? null : cartItem(u.id, g.id);
		o.addProperty("num", c == null ? 0 : c.count);
		o.addProperty("cart_number", c == null ? 0 : c.count);
		return o;
	}

	private JsonObject goodsList(Map<String, String> p) {
		final String orderBy = s(p, "orderBy");
		final boolean asc = "asc".equals(s(p, "orderType"));
		User u = userById(s(p, "userId"));
		List<Goods> found = new ArrayList<Goods>();
		for (Goods g : goods) {
			if ((s(p, "categoryId").isEmpty() || inCategory(g, s(p, "categoryId"))) && g.name.contains(s(p, "name"))) {
				found.add(g);
			}
		}
		if ("sellNumber".equals(orderBy) || "price".equals(orderBy)) {
			Collections.sort(found, new Comparator<Goods>() {
				@Override
				public int compare(Goods a, Goods b) {
					int c = "price".equals(orderBy) ? Float.compare(a.price, b.price) : Integer.compare(a.sell_number, b.sell_number);
					return asc ? c : -c;
				}
			});
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (Goods g : found) {
			rows.add(goodsJson(g, u));
		}
		JsonObject o = page(rows, p, gson);
		int inCart = 0;
		for (CartItem c : cart) {
			if (u != null && c.userId == u.id) {
				inCart += c.count;
			}
		}
		o.addProperty("total_cart_number", String.valueOf(inCart));
		return ok("", o);
	}

	private JsonObject goodsDetail(Map<String, String> p) {
		return ok("", goodsJson(goods(s(p, "id")), null));
	}

	private JsonObject commentList(Map<String, String> p) {
		Goods g = goods(s(p, "goodId"));
		List<Comment> found = new ArrayList<Comment>();
		for (int i = comments.size() - 1; i >= 0; i--) {
			if (comments.get(i).goodId.equals(g.id)) {
				found.add(comments.get(i));
			}
		}
		return ok("", page(found, p, gson));
	}

	private Set<String> collected(User u) {
		Set<String> set = collections.get(u.id);
		if (set == null) {
			set = new java.util.LinkedHashSet<String>();
			collections.put(u.id, set);
		}
		return set;
	}

	private JsonObject collectState(Map<String, String> p) {
		User u = user(s(p, "userId"));
		return ok("", String.valueOf(collected(u).contains(goods(s(p, "itemId")).id)));
	}

	private JsonObject changeCollectState(Map<String, String> p) {
		User u = user(s(p, "userId"));
		String id = goods(s(p, "itemId")).id;
		Set<String> set = collected(u);
		boolean now = !set.remove(id);
		if (now) {
			set.add(id);
		}
		return ok(now ? "收藏成功" : "已取消收藏", String.valueOf(now));
	}

	private JsonObject collectList(Map<String, String> p) {
		User u = user(s(p, "userId"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String id : collected(u)) {
			rows.add(goodsJson(goods(id), u));
		}
		return ok("", page(rows, p, gson));
	}

	private JsonObject cartList(Map<String, String> p) {
		User u = user(s(p, "userId"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (CartItem c : cart) {
			if (c.userId == u.id) {
				JsonObject o = goodsJson(goods(c.goodId), u);
				o.addProperty("id", String.valueOf(c.id));
				o.addProperty("count", c.count);
				o.addProperty("ticked", "1");
				rows.add(o);
			}
		}
		return ok("", rows);
	}

	/** Puts a count of a good in the cart: no count adds one, a count sets it. */
	private void putInCart(User u, Goods g, String count) {
		CartItem c = cartItem(u.id, g.id);
		int n = count.isEmpty() ? (c == null ? 1 : c.count + 1) : toInt(count, -1);
		if (n < 0) {
			throw no("数量不正确");
		}
		if (n > g.stock) {
			throw no("库存不足");
		}
		if (n == 0) {
			cart.remove(c);
			return;
		}
		if (c == null) {
			c = new CartItem();
			c.id = newId();
			c.userId = u.id;
			c.goodId = g.id;
			cart.add(c);
		}
		c.count = n;
	}

	private JsonObject cartAdd(Map<String, String> p) {
		putInCart(user(s(p, "userId")), goods(s(p, "goodId")), s(p, "count"));
		return ok("已加入购物车", null);
	}

	private JsonObject cartUpdateNumber(Map<String, String> p) {
		putInCart(user(s(p, "userId")), goods(s(p, "goodId")), required(p, "goodNumber", "数量不正确"));
		return ok("购物车已更新", null);
	}

	private JsonObject cartDelete(Map<String, String> p) {
		List<String> ids = java.util.Arrays.asList(required(p, "id", "请选择商品").split(","));
		int removed = 0;
		for (Iterator<CartItem> it = cart.iterator(); it.hasNext();) {
			if (ids.contains(String.valueOf(it.next().id))) {
				it.remove();
				removed++;
			}
		}
		if (removed == 0) {
			throw no("商品不在购物车中");
		}
		return ok("已删除", null);
	}

	// ---- goods orders ----

	private GoodOrder goodOrder(String id) {
		for (GoodOrder o : goodOrders) {
			if (o.id.equals(id) && !o.deleted) {
				return o;
			}
		}
		throw no("订单不存在");
	}

	private static void need(boolean state, String desc) {
		if (!state) {
			throw no(desc);
		}
	}

	private JsonObject submitGoodOrder(Map<String, String> p) {
		JsonObject in = new JsonParser().parse(required(p, "order", "订单信息为空")).getAsJsonObject();
		User u = user(str(in, "userId"));
		Address a = address(str(in, "addressId"));
		need(a.userId == u.id, "地址不存在");
		JsonArray lines = in.has("goods") ? in.getAsJsonArray("goods") : new JsonArray();
		need(lines.size() > 0, "请选择商品");
		GoodOrder o = new GoodOrder();
		long sum = 0;
		Map<Goods, Integer> counts = new LinkedHashMap<Goods, Integer>();
		for (JsonElement e : lines) {
			Goods g = goods(str(e.getAsJsonObject(), "goodId"));
			int count = e.getAsJsonObject().get("count").getAsInt();
			need(count > 0, "数量不正确");
			need(count + (counts.containsKey(g) ? counts.get(g) : 0) <= g.stock, g.name + "库存不足");
			counts.put(g, count + (counts.containsKey(g) ? counts.get(g) : 0));
		}
		for (Map.Entry<Goods, Integer> e : counts.entrySet()) {
			Goods g = e.getKey();
			g.stock -= e.getValue();
			sum += Math.round(g.price * 100) * e.getValue();
			OrderGood line = new OrderGood();
			line.id = g.id;
			line.good_id = g.id;
			line.name = g.name;
			line.icon = g.icon;
			line.price = g.price;
			line.count = e.getValue();
			o.goods.add(line);
			if ("1".equals(str(in, "isCart"))) {
				cart.remove(cartItem(u.id, g.id));
			}
		}
		long fee = Math.round(college(a.location_id).fee * 100);
		o.id = String.valueOf(newId());
		o.code = orderCode("G");
		o.userId = u.id;
		o.status = GOOD_UNPAID;
		o.cents = sum + fee;
		o.sum = money(o.cents);
		o.fee = money(fee);
		o.name = a.name;
		o.phone = a.phone;
		o.addr = a.province + a.city + a.university + a.detail;
		o.content = str(in, "content");
		o.time1 = now();
		goodOrders.add(o);
		return ok("订单已提交", o);
	}

	private JsonObject goodOrderList(Map<String, String> p) {
		User u = user(s(p, "userId"));
		int tab = toInt(s(p, "status"), 0);
		List<GoodOrder> found = new ArrayList<GoodOrder>();
		for (int i = goodOrders.size() - 1; i >= 0; i--) {
			GoodOrder o = goodOrders.get(i);
			boolean refund = o.status == GOOD_REFUNDING || o.status == 7 || o.status == 9;
			if (o.userId == u.id && !o.deleted && (tab == 0 || (tab == 5 ? refund : o.status == tab))) {
				found.add(o);
			}
		}
		return ok("", page(found, p, gson));
	}

	private JsonObject goodOrderDetail(Map<String, String> p) {
		return ok("", goodOrder(s(p, "id")));
	}

	private JsonObject cancelGoodOrder(Map<String, String> p) {
		GoodOrder o = goodOrder(s(p, "id"));
		need(o.status == GOOD_UNPAID, "该订单不能取消");
		for (OrderGood line : o.goods) {
			goods(line.good_id).stock += line.count;
		}
		o.status = GOOD_CANCELLED;
		return ok("订单已取消", null);
	}

	private JsonObject payGoodOrder(Map<String, String> p) {
		GoodOrder o = goodOrder(s(p, "id"));
		need(o.status == GOOD_UNPAID, "该订单不需要支付");
		payFromBalance(user(String.valueOf(o.userId)), s(p, "payType"), s(p, "payPassword"), o.cents, "5");
		o.paidCents = o.cents;
		o.status = GOOD_PAID;
		o.time2 = now();
		for (OrderGood line : o.goods) {
			goods(line.good_id).sell_number += line.count;
		}
		message(o.userId, "8", o.code, "您的云购订单已支付，等待发货", o.id);
		return ok("支付成功", null);
	}

	/** The shop sends a paid goods order (a back-office step; the app has no call for it). */
	public synchronized void shipGoodOrder(String id) {
		GoodOrder o = goodOrder(id);
		need(o.status == GOOD_PAID, "该订单不能发货");
		o.status = GOOD_SHIPPED;
		message(o.userId, "8", o.code, "您的云购订单已发货", o.id);
	}

	private JsonObject confirmGoodOrder(Map<String, String> p) {
		GoodOrder o = goodOrder(s(p, "id"));
		need(o.status == GOOD_SHIPPED, "该订单不能确认收货");
		o.status = GOOD_RECEIVED;
		return ok("已确认收货", null);
	}

	private JsonObject refundGoodOrder(Map<String, String> p) {
		GoodOrder o = goodOrder(s(p, "id"));
		need(o.status == GOOD_PAID || o.status == GOOD_SHIPPED, "该订单不能申请退款");
		o.reason = required(p, "reason", "请选择退款原因");
		o.descr = s(p, "descr");
		o.status = GOOD_REFUNDING;
		o.time6 = now();
		message(o.userId, "9", o.code, "您的退款申请已提交，等待审核", o.id);
		return ok("退款申请已提交", null);
	}

	private JsonObject reviewGoodOrder(Map<String, String> p) {
		GoodOrder o = goodOrder(s(p, "id"));
		need(o.status == GOOD_RECEIVED, "该订单不能评价");
		JsonArray list = new JsonParser().parse(required(p, "comment", "请输入评价")).getAsJsonArray();
		need(list.size() > 0, "请输入评价");
		User u = user(String.valueOf(o.userId));
		for (JsonElement e : list) {
			JsonObject in = e.getAsJsonObject();
			Comment c = new Comment();
			c.goodId = goods(str(in, "goodId")).id;
			c.nickname = u.nickname;
			c.comment = str(in, "comment");
			c.star = str(in, "star").isEmpty() ? "5" : str(in, "star");
			c.time = now();
			comments.add(c);
		}
		o.status = GOOD_REVIEWED;
		return ok("评价成功", null);
	}

	private JsonObject deleteGoodOrder(Map<String, String> p) {
		GoodOrder o = goodOrder(s(p, "id"));
		need(String.valueOf(o.userId).equals(s(p, "userId")), "订单不存在");
		need(o.status == GOOD_REVIEWED || o.status == 7 || o.status == GOOD_CANCELLED, "该订单不能删除");
		o.deleted = true;
		return ok("订单已删除", null);
	}

	// ---- food ----

	/** The delivery constants; the hours as today's date-times ("yyyy-MM-dd HH:mm:ss"), which the app cuts. */
	private JsonObject foodConstant(Map<String, String> p) {
		JsonObject c = seed.getAsJsonObject("foodConstant").deepCopy();
		String today = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
		c.addProperty("start_time", today + str(c, "start_time"));
		c.addProperty("end_time", today + str(c, "end_time"));
		return ok("", c);
	}

	private Food food(String id) {
		for (Food f : foods) {
			if (f.id.equals(id)) {
				return f;
			}
		}
		throw no("菜品不存在");
	}

	private JsonObject foodList(Map<String, String> p) {
		final String orderBy = s(p, "orderBy");
		final boolean asc = "asc".equals(s(p, "orderType"));
		List<Food> found = new ArrayList<Food>();
		for (Food f : foods) {
			if ((s(p, "locationId").isEmpty() || f.location_id.equals(s(p, "locationId")))
					&& (s(p, "categoryId").isEmpty() || s(p, "categoryId").equals(f.category_id))
					&& f.name.contains(s(p, "name"))) {
				found.add(f);
			}
		}
		if ("sellNumber".equals(orderBy) || "price".equals(orderBy)) {
			Collections.sort(found, new Comparator<Food>() {
				@Override
				public int compare(Food a, Food b) {
					int c = "price".equals(orderBy) ? Float.compare(a.price, b.price) : Integer.compare(a.sell_number, b.sell_number);
					return asc ? c : -c;
				}
			});
		}
		return ok("", page(found, p, gson));
	}

	/** The food categories that have foods at the location. */
	private JsonObject foodCategories(Map<String, String> p) {
		JsonArray found = new JsonArray();
		for (JsonElement c : seed.getAsJsonArray("foodCategories")) {
			for (Food f : foods) {
				if (f.category_id.equals(str(c.getAsJsonObject(), "id"))
						&& (s(p, "locationId").isEmpty() || f.location_id.equals(s(p, "locationId")))) {
					found.add(c);
					break;
				}
			}
		}
		return ok("", found);
	}

	/** The food; its detail screen reads the sold count as sell_count. */
	private JsonObject foodDetail(Map<String, String> p) {
		JsonObject f = gson.toJsonTree(food(s(p, "id"))).getAsJsonObject();
		f.add("sell_count", f.get("sell_number"));
		return ok("", f);
	}

	private FoodOrder foodOrder(String id) {
		for (FoodOrder o : foodOrders) {
			if (String.valueOf(o.id).equals(id) && !o.deleted) {
				return o;
			}
		}
		throw no("订单不存在");
	}

	private JsonObject saveFoodOrder(Map<String, String> p) {
		JsonObject in = new JsonParser().parse(required(p, "order", "订单信息为空")).getAsJsonObject();
		User u = user(str(in, "userId"));
		Address a = address(str(in, "addressId"));
		need(a.userId == u.id, "地址不存在");
		JsonArray lines = in.has("foods") ? in.getAsJsonArray("foods") : new JsonArray();
		need(lines.size() > 0, "请选择菜品");
		JsonObject constant = seed.getAsJsonObject("foodConstant");
		FoodOrder o = new FoodOrder();
		long goodsCents = 0, boxCents = 0;
		for (JsonElement e : lines) {
			JsonObject line = e.getAsJsonObject();
			Food f = food(str(line, "foodId"));
			int count = line.get("count").getAsInt();
			need(count > 0, "数量不正确");
			float price = f.price;
			String standardId = str(line, "standardId");
			if (!standardId.isEmpty() && !"0".equals(standardId)) {
				Standard chosen = null;
				for (Standard s : f.standards) {
					if (String.valueOf(s.id).equals(standardId)) {
						chosen = s;
					}
				}
				need(chosen != null, f.name + "的规格不存在");
				price = chosen.price;
			}
			goodsCents += Math.round(price * 100) * count;
			boxCents += Math.round(f.box_fee * 100) * count;
			OrderFood of = new OrderFood();
			of.food_id = f.id;
			of.name = f.name;
			of.icon = f.icon;
			of.count = count;
			of.price = price;
			of.standard_id = standardId;
			o.foods.add(of);
		}
		need(goodsCents >= toCents(str(constant, "send_price")), "未达到起送价" + str(constant, "send_price") + "元");
		long ship = toCents(str(constant, "fee"));
		o.id = newId();
		o.code = orderCode("F");
		o.userId = u.id;
		o.status = FOOD_UNPAID;
		o.pay_type = str(in, "payType");
		o.name = a.name;
		o.phone = a.phone;
		o.addr = a.university + a.detail;
		o.address_id = a.id;
		o.book_time = str(in, "bookTime");
		o.expect_time = expectedTime(o.book_time);
		o.content = str(in, "content");
		o.box_fee = money(boxCents);
		o.ship_fee = money(ship);
		o.cents = goodsCents + boxCents + ship;
		o.sum = money(o.cents);
		o.time1 = now();
		foodOrders.add(o);
		return ok("订单已提交", o);
	}

	/** The delivery time the user picked ("HH:mm" today, or at once) as "yyyy-MM-dd HH:mm:ss". */
	private static String expectedTime(String bookTime) {
		SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (bookTime.matches("\\d{1,2}:\\d{2}")) {
			return new SimpleDateFormat("yyyy-MM-dd ").format(new Date()) + (bookTime.length() == 4 ? "0" : "") + bookTime + ":00";
		}
		return full.format(new Date(System.currentTimeMillis() + FOOD_AT_ONCE_MILLIS));
	}

	private JsonObject foodOrderList(Map<String, String> p) {
		User u = user(s(p, "userId"));
		String tab = s(p, "status");
		List<FoodOrder> found = new ArrayList<FoodOrder>();
		for (int i = foodOrders.size() - 1; i >= 0; i--) {
			FoodOrder o = foodOrders.get(i);
			boolean shown;
			if ("1".equals(tab) || "2".equals(tab)) {
				shown = o.status.equals(tab);
			} else if ("3".equals(tab)) {
				shown = "4".equals(o.status);
			} else if ("4".equals(tab)) {
				shown = "6".equals(o.status);
			} else if ("5".equals(tab)) {
				shown = "3".equals(o.status) || "5".equals(o.status) || "7".equals(o.status);
			} else {
				shown = true;
			}
			if (o.userId == u.id && !o.deleted && shown) {
				found.add(o);
			}
		}
		return ok("", page(found, p, gson));
	}

	private JsonObject foodOrderDetail(Map<String, String> p) {
		return ok("", foodOrder(s(p, "id")));
	}

	private JsonObject payFoodOrder(Map<String, String> p) {
		FoodOrder o = foodOrder(s(p, "id"));
		need(FOOD_UNPAID.equals(o.status), "该订单不需要支付");
		payFromBalance(user(String.valueOf(o.userId)), s(p, "payType"), s(p, "payPassword"), o.cents, "4");
		o.paidCents = o.cents;
		o.pay_type = PAY_BALANCE;
		o.status = FOOD_PAID;
		o.time2 = now();
		for (OrderFood line : o.foods) {
			food(line.food_id).sell_number += line.count;
		}
		message(o.userId, "3", o.code, "您的餐厅订单已支付，等待商家接单", String.valueOf(o.id));
		return ok("支付成功", null);
	}

	private JsonObject cancelFoodOrder(Map<String, String> p) {
		FoodOrder o = foodOrder(s(p, "id"));
		need(FOOD_UNPAID.equals(o.status) || FOOD_PAID.equals(o.status), "该订单不能取消");
		// an unpaid order is cancelled (3), a paid one cancelled after payment (7) with its money back
		o.status = FOOD_PAID.equals(o.status) ? FOOD_CANCELLED_PAID : FOOD_CANCELLED;
		if (o.paidCents > 0) {
			book(user(String.valueOf(o.userId)), o.paidCents, "4");
			o.paidCents = 0;
		}
		o.time3 = now();
		return ok("订单已取消", null);
	}

	private JsonObject deleteFoodOrder(Map<String, String> p) {
		FoodOrder o = foodOrder(s(p, "id"));
		need(String.valueOf(o.userId).equals(s(p, "userId")), "订单不存在");
		need(!FOOD_UNPAID.equals(o.status) && !FOOD_PAID.equals(o.status) && !"4".equals(o.status), "该订单不能删除");
		o.deleted = true;
		return ok("订单已删除", null);
	}

	// ---- express: cloud orders ----

	private JsonObject sendFee(Map<String, String> p) {
		return ok("", seed.getAsJsonArray("sendFees"));
	}

	private CloudOrder cloudOrder(String id) {
		lapseOpenOrders();
		for (CloudOrder o : cloudOrders) {
			if (String.valueOf(o.id).equals(id) && !o.deleted) {
				return o;
			}
		}
		throw no("云单不存在");
	}

	/** An order nobody took within the hour is cancelled and its fee goes back. */
	private void lapseOpenOrders() {
		long now = System.currentTimeMillis();
		for (CloudOrder o : cloudOrders) {
			if (o.status == CLOUD_PUBLISHED && now > parseTime(o.time7) + CLOUD_OPEN_MILLIS) {
				refundCloudOrder(o);
				o.status = CLOUD_CANCELLED;
				o.time8 = now();
				message(toInt(o.user_id, 0), "12", o.code, "您的云单无人接单，已取消，运费已退回余额", String.valueOf(o.id));
			}
		}
	}

	private void refundCloudOrder(CloudOrder o) {
		if (o.paidCents > 0) {
			book(user(o.user_id), o.paidCents, "2");
			o.paidCents = 0;
		}
	}

	/** Fills an order from the form (both save and change send all fields). */
	private void fillCloudOrder(CloudOrder o, Map<String, String> p) {
		long fee = toCents(s(p, "fee"));
		need(fee > 0, "请选择运费");
		o.fee = money(fee);
		o.from_addr = required(p, "fromAddr", "请选择发货学校");
		o.to_addr = required(p, "toAddr", "请选择收货学校");
		o.from = required(p, "from", "请输入发货地址");
		o.to = required(p, "to", "请输入收货地址");
		o.from_name = required(p, "fromName", "请输入发货人");
		o.from_phone = required(p, "fromPhone", "请输入发货人电话");
		o.to_name = required(p, "toName", "请输入收货人");
		o.to_phone = required(p, "toPhone", "请输入收货人电话");
		o.item_name = required(p, "itemName", "请输入物品名称");
		o.pay_type = s(p, "payType");
		o.fetch_time = s(p, "fetchTime");
		o.item_type = s(p, "itemType");
		o.item_weight = s(p, "itemWeight");
		o.item_cost = s(p, "itemCost");
		o.ship_type = s(p, "shipType");
		o.descr = s(p, "descr");
		o.local_id = s(p, "locationId");
		o.images1 = storeImages(s(p, "images1"));
	}

	private JsonObject saveCloudOrder(Map<String, String> p) {
		if (!s(p, "id").isEmpty()) {
			return changeCloudOrder(p);
		}
		User u = user(s(p, "userId"));
		CloudOrder o = new CloudOrder();
		fillCloudOrder(o, p);
		o.id = newId();
		o.code = orderCode("Y");
		o.user_id = String.valueOf(u.id);
		o.from_header = u.header;
		o.status = CLOUD_UNPAID;
		o.time2 = now();
		o.time7 = o.time2;
		cloudOrders.add(o);
		return ok("云单已保存", o);
	}

	/** A poster changes an order before it is taken; a changed fee needs paying again. */
	private JsonObject changeCloudOrder(Map<String, String> p) {
		CloudOrder o = cloudOrder(s(p, "id"));
		need(o.user_id.equals(s(p, "userId")), "云单不存在");
		need(o.status == CLOUD_UNPAID || o.status == CLOUD_PUBLISHED || o.status == CLOUD_CANCELLED || o.status == CLOUD_REJECTED,
				"云单已被接单，不能修改");
		fillCloudOrder(o, p);
		if (o.status == CLOUD_PUBLISHED && o.paidCents == toCents(o.fee)) {
			return ok("云单已修改", o);
		}
		refundCloudOrder(o);
		o.status = CLOUD_UNPAID;
		o.time8 = null;
		return ok("云单已修改", o);
	}

	private JsonObject payCloudOrder(Map<String, String> p) {
		CloudOrder o = cloudOrder(s(p, "id"));
		need(o.status == CLOUD_UNPAID, "该云单不需要支付");
		long fee = toCents(o.fee);
		payFromBalance(user(o.user_id), s(p, "payType"), s(p, "payPassword"), fee, "1");
		o.paidCents = fee;
		o.pay_type = PAY_BALANCE;
		o.status = CLOUD_PUBLISHED;
		o.time7 = now();
		return ok("支付成功，云单已发布", null);
	}

	/**
	 * Lists: a poster's (userId) by tab 5 open, 1 taken, 2 fetched, 3 delivered or completed, 4 cancelled or rejected;
	 * a courier's (senderId, status 6) all he took; with neither, status 5 lists every open order.
	 */
	private JsonObject cloudOrderList(Map<String, String> p) {
		lapseOpenOrders();
		String userId = s(p, "userId"), senderId = s(p, "senderId"), tab = s(p, "status");
		List<CloudOrder> found = new ArrayList<CloudOrder>();
		for (int i = cloudOrders.size() - 1; i >= 0; i--) {
			CloudOrder o = cloudOrders.get(i);
			boolean shown;
			if (o.deleted) {
				shown = false;
			} else if (!userId.isEmpty()) {
				int st = o.status;
				shown = o.user_id.equals(userId) && ("5".equals(tab) ? st == CLOUD_PUBLISHED
						: "1".equals(tab) ? st == CLOUD_TAKEN
						: "2".equals(tab) ? st == CLOUD_FETCHED
						: "3".equals(tab) ? st == CLOUD_DELIVERED || st == CLOUD_COMPLETED
						: "4".equals(tab) ? st == CLOUD_CANCELLED || st == CLOUD_REJECTED
						: st != CLOUD_UNPAID);
			} else if (!senderId.isEmpty()) {
				shown = String.valueOf(o.senderId).equals(senderId);
			} else {
				shown = o.status == CLOUD_PUBLISHED;
			}
			if (shown) {
				found.add(o);
			}
		}
		return ok("", page(found, p, gson));
	}

	private JsonObject cloudOrderGet(Map<String, String> p) {
		return ok("", cloudOrder(s(p, "id")));
	}

	private JsonObject acceptCloudOrder(Map<String, String> p) {
		CloudOrder o = cloudOrder(s(p, "id"));
		User courier = user(s(p, "senderId"));
		if (!"1".equals(courier.is_freesender)) {
			throw new Refusal("69", "您还不是云送员，请先申请");
		}
		need(o.status == CLOUD_PUBLISHED, "该云单已被抢或已取消");
		need(!o.user_id.equals(String.valueOf(courier.id)), "不能接自己发的单");
		o.status = CLOUD_TAKEN;
		o.senderId = courier.id;
		o.sender_phone = courier.phone;
		o.sender_nickname = courier.nickname;
		o.sender_header = courier.header;
		o.time3 = now();
		message(toInt(o.user_id, 0), "12", o.code, "您的云单已被接单", String.valueOf(o.id));
		return ok("抢单成功", null);
	}

	/**
	 * Two calls share this rule, told apart by their fields: the poster cancels (id, type) an order not yet fetched;
	 * the courier rejects (id, rejectReason) an order he took and has not fetched. Either way the fee goes back.
	 */
	private JsonObject cancelOrRejectCloudOrder(Map<String, String> p) {
		CloudOrder o = cloudOrder(s(p, "id"));
		if (p.containsKey("rejectReason")) {
			need(o.status == CLOUD_TAKEN, "该云单不能取消");
			int courier = o.senderId;
			o.rejectReason = s(p, "rejectReason");
			refundCloudOrder(o);
			o.status = CLOUD_REJECTED;
			o.senderId = 0;
			o.time8 = now();
			message(toInt(o.user_id, 0), "12", o.code, "接单人取消了您的云单，运费已退回余额", String.valueOf(o.id));
			message(courier, "13", o.code, "您已取消接单", String.valueOf(o.id));
			return ok("已取消接单", null);
		}
		need(o.status == CLOUD_UNPAID || o.status == CLOUD_PUBLISHED || o.status == CLOUD_TAKEN, "该云单不能取消");
		o.cancelReason = s(p, "type");
		refundCloudOrder(o);
		if (o.senderId != 0) {
			message(o.senderId, "13", o.code, "发单人取消了云单", String.valueOf(o.id));
		}
		o.status = CLOUD_CANCELLED;
		o.time8 = now();
		return ok("云单已取消", null);
	}

	private JsonObject fetchCloudOrder(Map<String, String> p) {
		CloudOrder o = cloudOrder(s(p, "id"));
		need(o.status == CLOUD_TAKEN, "该云单不能取货");
		o.status = CLOUD_FETCHED;
		message(toInt(o.user_id, 0), "12", o.code, "云送员已取货", String.valueOf(o.id));
		return ok("取货成功", null);
	}

	private JsonObject arriveCloudOrder(Map<String, String> p) {
		CloudOrder o = cloudOrder(s(p, "id"));
		need(o.status == CLOUD_FETCHED, "该云单不能送达");
		String images = storeImages(s(p, "images2"));
		need(!images.isEmpty(), "请上传送达照片");
		o.images2 = images;
		o.status = CLOUD_DELIVERED;
		message(toInt(o.user_id, 0), "12", o.code, "您的云单已送达，请确认", String.valueOf(o.id));
		return ok("已送达", null);
	}

	/** The poster confirms the delivery; the fee goes to the courier's balance. */
	private JsonObject completeCloudOrder(Map<String, String> p) {
		CloudOrder o = cloudOrder(s(p, "id"));
		need(o.status == CLOUD_DELIVERED, "该云单不能确认送达");
		User courier = user(String.valueOf(o.senderId));
		book(courier, o.paidCents, "3");
		o.paidCents = 0;
		o.status = CLOUD_COMPLETED;
		message(courier.id, "13", o.code, "云单已完成，运费" + o.fee + "元已存入余额", String.valueOf(o.id));
		return ok("已确认送达", null);
	}

	private JsonObject deleteCloudOrder(Map<String, String> p) {
		CloudOrder o = cloudOrder(s(p, "id"));
		need(o.status == CLOUD_COMPLETED || o.status == CLOUD_CANCELLED || o.status == CLOUD_REJECTED, "该云单不能删除");
		o.deleted = true;
		return ok("云单已删除", null);
	}
}
