/*
 * Stand-in for the app's backend, which can't be had. A small HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1 that answers the requests built from the URL templates in
 * src/main/res/values/urls.xml, with the response shapes their callers parse. Its data is held in
 * memory, loaded from seed.json beside this file: searches filter by keyword, lists page by "start"
 * (an offset), details look up by id, and cart, orders, addresses, comments, favourites,
 * registrations, health records and accounts keep their state for the run.
 * The port is the system property "backend.port" (default 18765, the port the templates name);
 * the seed file is "backend.seed" (default stubs/server/seed.json, from the project directory).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {
	/** Every request received, decoded: "METHOD /path?query", plus " body" when a form was posted. */
	public static final List<String> requests = new CopyOnWriteArrayList<String>();
	static final String NR = "noresult";
	/** Parameters that steer a query; every other parameter of a generic request filters a field. */
	static final Set<String> STEER = Set.of("q", "start", "rows", "by", "name", "from", "raw", "page", "lat", "lng", "r");
	static final Map<String, String> SECTIONS = Map.ofEntries(Map.entry("yaoping", "drug"), Map.entry("yibao", "drug"),
			Map.entry("yiyuan", "hospital"), Map.entry("daifu", "doctor"), Map.entry("zhengzhuang", "symptom"),
			Map.entry("yaocai", "herb"), Map.entry("yaoji", "formula"), Map.entry("jijiu", "firstaid"),
			Map.entry("yangsheng", "recipe"), Map.entry("shiping", "food"), Map.entry("baike", "article"),
			Map.entry("tijian", "exam"), Map.entry("new_yibao", "yibao"));
	/** Profile fields as the app names them ("do") and as the profile keeps them. */
	static final Map<String, String> PROFILE = Map.of("uname", "c", "sex", "d", "birthday", "e", "id_cards", "f",
			"blood", "g", "ethnic", "h", "marry", "i", "allergy", "j");
	static final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<String, Function<Map<String, String>, Object>>();
	static HttpServer server;
	static JsonObject data;
	static String base;
	static int nextId;

	public static int port() {
		return Integer.getInteger("backend.port", 18765);
	}

	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		base = "http://127.0.0.1:" + port();
		data = load();
		nextId = 1000;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port()), 0);
		server.createContext("/", BackendServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("backend stand-in listening on " + base);
	}

	static JsonObject load() throws IOException {
		Path file = Path.of(System.getProperty("backend.seed", "stubs/server/seed.json"));
		String text;
		if (Files.exists(file)) {
			text = Files.readString(file);
		} else {
			try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		JsonObject seed = (JsonObject) absolute(JsonParser.parseString(text));
		for (JsonElement e : seed.getAsJsonArray("splash")) {
			JsonObject o = e.getAsJsonObject();
			o.addProperty("img_id", md5(png(URI.create(text(o, "img_url")).getPath())));
		}
		return seed;
	}

	/** Seed paths such as "/img/…" become URLs on this server. */
	static JsonElement absolute(JsonElement e) {
		if (e.isJsonObject())
			for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
				f.setValue(absolute(f.getValue()));
		else if (e.isJsonArray())
			for (int i = 0; i < e.getAsJsonArray().size(); i++)
				e.getAsJsonArray().set(i, absolute(e.getAsJsonArray().get(i)));
		else if (e.isJsonPrimitive() && e.getAsString().matches("/[a-z].*"))
			return new JsonPrimitive(base + e.getAsString());
		return e;
	}

	static void handle(HttpExchange ex) throws IOException {
		byte[] in = ex.getRequestBody().readAllBytes();
		String query = ex.getRequestURI().getRawQuery(), body = new String(in, StandardCharsets.ISO_8859_1);
		String path = ex.getRequestURI().getPath();
		Map<String, String> p = new LinkedHashMap<String, String>();
		form(query, p);
		form(body, p);
		requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + decode(query)) + (in.length == 0 ? "" : " " + decode(body)));
		Object out;
		synchronized (BackendServer.class) {
			try {
				out = route(path, p);
			} catch (RuntimeException e) {
				e.printStackTrace();
				out = null;
			}
		}
		if (out instanceof URI) {
			ex.getResponseHeaders().set("Location", out.toString());
			ex.sendResponseHeaders(302, -1);
			ex.close();
			return;
		}
		byte[] bytes = out == null ? new byte[0] : out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
		String type = out instanceof byte[] ? (path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png")
				: out instanceof JsonElement ? "application/json" : String.valueOf(out).startsWith("<") ? "text/html" : "text/plain";
		ex.getResponseHeaders().set("Content-Type", type + (out instanceof byte[] ? "" : "; charset=UTF-8"));
		ex.sendResponseHeaders(out == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	static Object route(String path, Map<String, String> p) {
		Function<Map<String, String>, Object> r = routes.get(path);
		String[] s = path.split("/");
		if (r != null)
			return r.apply(p);
		if (path.startsWith("/img/"))
			return png(path);
		if (path.startsWith("/download/"))
			return new byte[] { 'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		if (s.length == 3 && s[1].equals("news") && s[2].endsWith(".html")) {
			p.put("id", s[2].substring(0, s[2].length() - 5));
			return html("news", p);
		}
		if (s.length == 3 && s[1].equals("page"))
			return html(s[2], p);
		if (s.length == 3 && data.has(s[1]))
			return generic(s[1], s[2], p);
		return null;
	}

	/** /kind/list (filtered, paged), /kind/items (filtered), /kind/item (first), /kind/counts (by a field). */
	static Object generic(String kind, String op, Map<String, String> p) {
		if (op.equals("item") && p.containsKey("q"))
			p.put("id", p.remove("q"));
		List<JsonObject> found = filter(kind, p);
		switch (op) {
		case "list":
			return page(found, p);
		case "items":
			return found.isEmpty() ? NR : array(found, 0, found.size());
		case "item":
			return found.isEmpty() ? NR : found.get(0);
		case "counts":
			return counts(found, p.get("by"));
		default:
			return null;
		}
	}

	static JsonArray all(String kind) {
		if (!data.has(kind))
			data.add(kind, new JsonArray());
		return data.getAsJsonArray(kind);
	}

	static String text(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static String get(Map<String, String> p, String key) {
		return p.getOrDefault(key, "").trim();
	}

	static List<JsonObject> filter(String kind, Map<String, String> p) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		String q = get(p, "q"), by = p.get("by");
		next: for (JsonElement e : all(kind)) {
			JsonObject o = e.getAsJsonObject();
			for (Map.Entry<String, String> f : p.entrySet())
				if (!STEER.contains(f.getKey()) && !matches(o, f.getKey(), f.getValue()))
					continue next;
			// an empty "by" looks the name up in every field
			if (by != null && p.containsKey("name") && (by.isEmpty() ? o.keySet().stream().noneMatch(k -> matches(o, k, p.get("name"))) : !matches(o, by, p.get("name"))))
				continue;
			if (!q.isEmpty() && o.entrySet().stream().noneMatch(f -> text(o, f.getKey()).contains(q)))
				continue;
			out.add(o);
		}
		return out;
	}

	/** "" (and 全国, 全部) match anything, except for a user id; pinyin matches by its first letters. */
	static boolean matches(JsonObject o, String field, String want) {
		want = want.trim();
		if (want.isEmpty() || want.equals("全国") || want.equals("全部"))
			return !(want.isEmpty() && (field.equals("uid") || field.equals("user_id")));
		String value = text(o, field);
		if (field.contains("spell") || field.equals("pinyin"))
			return value.toUpperCase().startsWith(want.toUpperCase());
		for (String part : value.split("[,，、]"))
			if (part.trim().equals(want))
				return true;
		return false;
	}

	static JsonObject find(String kind, String... fieldValues) {
		next: for (JsonElement e : all(kind)) {
			for (int i = 0; i < fieldValues.length; i += 2)
				if (fieldValues[i + 1] == null || !text(e.getAsJsonObject(), fieldValues[i]).equals(fieldValues[i + 1]))
					continue next;
			return e.getAsJsonObject();
		}
		return null;
	}

	static int num(String s, int otherwise) {
		s = s == null ? "" : s.replaceAll("[^0-9-]", "");
		return s.isEmpty() || s.equals("-") ? otherwise : Integer.parseInt(s);
	}

	static JsonArray array(List<JsonObject> found, int start, int end) {
		JsonArray a = new JsonArray();
		for (int i = Math.max(0, start); i < Math.min(end, found.size()); i++)
			a.add(found.get(i));
		return a;
	}

	/** One page from "start" (an offset), "rows" long (10 when not given); "noresult" past the end. */
	static Object page(List<JsonObject> found, Map<String, String> p) {
		int start = num(p.get("start"), 0);
		return start >= found.size() ? NR : array(found, start, start + num(p.get("rows"), 10));
	}

	/** Name/count rows [{n,s}] of the values of one field; a pinyin field counts first letters. */
	static Object counts(List<JsonObject> found, String by) {
		Map<String, Integer> c = new LinkedHashMap<String, Integer>();
		for (JsonObject o : found)
			for (String v : text(o, by).split("[,，、]"))
				if (!v.trim().isEmpty())
					c.merge(by.contains("spell") || by.equals("pinyin") ? v.trim().substring(0, 1).toUpperCase() : v.trim(), 1, Integer::sum);
		JsonArray a = new JsonArray();
		c.forEach((n, s) -> a.add(obj("n", n, "s", String.valueOf(s))));
		return a.size() == 0 ? NR : a;
	}

	static JsonObject obj(Object... keyValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keyValues.length; i += 2)
			if (keyValues[i + 1] instanceof JsonElement)
				o.add((String) keyValues[i], (JsonElement) keyValues[i + 1]);
			else if (keyValues[i + 1] instanceof Number)
				o.addProperty((String) keyValues[i], (Number) keyValues[i + 1]);
			else
				o.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
		return o;
	}

	static JsonObject add(String kind, JsonObject o) {
		all(kind).add(o);
		return o;
	}

	static String newId() {
		return String.valueOf(++nextId);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** {"jijiu":{name:count,…}}, the first-aid groups as the app reads them. */
	static JsonObject jijiu(List<JsonObject> found, String by) {
		JsonObject m = new JsonObject();
		Object c = counts(found, by);
		if (c instanceof JsonArray)
			for (JsonElement e : (JsonArray) c)
				m.add(text(e.getAsJsonObject(), "n"), e.getAsJsonObject().get("s"));
		return obj("jijiu", m);
	}

	/** Rows in the app's region reply: {"<key>":rows or "noresult","dq":[{dq}] or "noresult"}, key first, dq last. */
	static JsonObject regional(String kind, String key, Map<String, String> p) {
		String province = get(p, "province");
		p.put("q", get(p, "ks"));
		p.remove("ks");
		p.remove("type");
		Object rows = page(filter(kind, p), p);
		Map<String, String> where = new HashMap<String, String>();
		where.put("province", province);
		Object dq = counts(filter(kind, where), province.isEmpty() || province.equals("全国") ? "province" : "city");
		JsonArray names = new JsonArray();
		if (dq instanceof JsonArray)
			for (JsonElement e : (JsonArray) dq)
				names.add(obj("dq", text(e.getAsJsonObject(), "n")));
		return obj(key, rows instanceof JsonArray ? rows : NR, "dq", names.size() == 0 ? NR : names);
	}

	/** Rows within "r" km of lat/lng, nearest first, each with its distance (km) as bbdtek_distance. */
	static Object near(String kind, Map<String, String> p) {
		double lat = dbl(p.get("lat")), lng = dbl(p.get("lng")), r = dbl(p.get("r"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject o : filter(kind, p)) {
			String[] c = text(o, "coords").split(",");
			double dLat = Math.toRadians(dbl(c[0]) - lat), dLng = Math.toRadians(dbl(c[1]) - lng);
			double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(dbl(c[0]))) * Math.pow(Math.sin(dLng / 2), 2);
			double km = 12742 * Math.asin(Math.sqrt(h));
			if (km <= (r > 0 ? r : 5)) {
				JsonObject row = o.deepCopy();
				row.addProperty("bbdtek_distance", String.format("%.2f", km));
				found.add(row);
			}
		}
		found.sort((a, b) -> Double.compare(dbl(text(a, "bbdtek_distance")), dbl(text(b, "bbdtek_distance"))));
		return page(found, p);
	}

	static double dbl(String s) {
		try {
			return Double.parseDouble(s.replace(",", "").trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** {"class":[name,count,…],"list":rows}: the next insurance level, or the rows when there is none. */
	static JsonObject insuranceClass(Map<String, String> p) {
		List<JsonObject> found = filter("yibao", p);
		JsonArray cls = new JsonArray();
		Object c = counts(found, p.containsKey("l2") ? "l3" : "l2");
		if (c instanceof JsonArray)
			for (JsonElement e : (JsonArray) c) {
				cls.add(text(e.getAsJsonObject(), "n"));
				cls.add(text(e.getAsJsonObject(), "s"));
			}
		return obj("class", cls, "list", cls.size() > 0 ? new JsonArray() : array(found, 0, 10));
	}

	/** The order list/detail rows of one user. */
	static List<JsonObject> orders(String uid) {
		Map<String, String> p = new HashMap<String, String>();
		p.put("uid", uid);
		return filter("order", p);
	}

	static Object createOrder(Map<String, String> p) {
		String uid = get(p, "uid");
		JsonObject address = find("address", "addr_id", get(p, "addr_id"), "user_id", uid);
		JsonObject shipping = find("shipping", "shipping_id", get(p, "shipping_id"));
		if (blank(uid) || address == null || shipping == null)
			return obj("status", "1", "message", "请选择收货地址和配送方式");
		JsonArray items = new JsonArray();
		double amount = dbl(text(shipping, "first_price"));
		List<String> cartIds = new ArrayList<String>();
		if (get(p, "buy_flag").equals("1")) {
			JsonObject product = find("product", "proid", get(p, "itemid"));
			if (product != null)
				items.add(obj("goods_id", text(product, "proid"), "goods_name", text(product, "name"), "goods_image", text(product, "image"),
						"price", text(product, "sellprice"), "quantity", String.valueOf(Math.max(1, num(p.get("quantity"), 1))), "specification", text(product, "speci")));
		} else {
			for (String id : (get(p, "cartid") + "," + get(p, "cartids")).split(",")) {
				JsonObject row = find("cart", "cart_id", id.trim(), "uid", uid);
				if (row != null) {
					cartIds.add(id.trim());
					items.add(obj("goods_id", text(row, "goods_id"), "goods_name", text(row, "goods_name"), "goods_image", text(row, "goods_image"),
							"price", text(row, "price"), "quantity", text(row, "quantity"), "specification", text(row, "spec")));
				}
			}
		}
		if (items.size() == 0)
			return obj("status", "2", "message", "没有要购买的商品");
		double goods = 0;
		StringBuilder names = new StringBuilder();
		for (JsonElement e : items) {
			JsonObject item = e.getAsJsonObject();
			item.addProperty("rec_id", newId());
			item.addProperty("eval", "0");
			goods += dbl(text(item, "price")) * num(text(item, "quantity"), 1);
			names.append(names.length() == 0 ? "" : "，").append(text(item, "goods_name"));
		}
		all("cart").asList().removeIf(e -> text(e.getAsJsonObject(), "uid").equals(uid) && cartIds.contains(text(e.getAsJsonObject(), "cart_id")));
		String id = newId(), sn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
		String total = String.format("%.2f", goods + amount);
		add("order", obj("orderid", id, "ordersn", sn, "uid", uid, "status", "11", "add_time", now(), "pay_time", "", "ship_time", "", "finish_time", "",
				"storename", text(all("store").get(0).getAsJsonObject(), "store_name"), "goods_amount", String.format("%.2f", goods),
				"shipping_fee", text(shipping, "first_price"), "order_amount", total, "payment_name", "", "shipname", text(shipping, "shipping_name"),
				"shipping_id", text(shipping, "shipping_id"), "addr_id", text(address, "addr_id"),
				"receipt_header", text(find("invoice_header", "id", get(p, "header_id")), "content"),
				"receipt_content", text(find("invoice_content", "id", get(p, "content_id")), "content"),
				"delivery_time", text(find("time_option", "id", get(p, "time_id")), "content"), "postscript", get(p, "postscript"),
				"anonymous", get(p, "anonymous"), "items", items));
		return obj("status", "0", "ordersn", sn, "orderamount", total, "payments", all("payment"), "pay_order_title", "订单" + sn, "pay_order_body", names);
	}

	static JsonObject orderDetail(Map<String, String> p) {
		JsonObject o = find("order", "uid", get(p, "uid"), "ordersn", get(p, "ordersn"));
		if (o == null)
			return obj("success", "0", "message", "订单不存在");
		JsonObject address = find("address", "addr_id", text(o, "addr_id"));
		JsonObject shipping = find("shipping", "shipping_id", text(o, "shipping_id"));
		Map<String, String> statusNames = Map.of("11", "待付款", "20", "待发货", "30", "待收货", "40", "已完成", "0", "已取消");
		return obj("success", "1", "message", "", "order_sn", text(o, "ordersn"), "seller_name", text(o, "storename"),
				"buyer_name", text(address, "consignee"), "status", text(o, "status"), "status_name", statusNames.getOrDefault(text(o, "status"), ""),
				"add_time", text(o, "add_time"), "payment_name", text(o, "payment_name"), "pay_time", text(o, "pay_time"), "pay_message", "",
				"ship_time", text(o, "ship_time"), "finished_time", text(o, "finish_time"), "delivery_time", text(o, "delivery_time"),
				"goods_amount", text(o, "goods_amount"), "discount", "0.00", "order_amount", text(o, "order_amount"),
				"receipt_header", text(o, "receipt_header"), "receipt_content", text(o, "receipt_content"),
				"buyer", obj("consignee", text(address, "consignee"), "phone_mob", text(address, "phone_mob"), "phone_tel", text(address, "phone_tel"),
						"region_name", text(address, "region_name"), "address", text(address, "address"), "zipcode", text(address, "zipcode"),
						"shipping_name", text(shipping, "shipping_name"), "shipping_id", text(shipping, "shipping_id"), "shipping_fee", text(o, "shipping_fee")),
				"store", all("store").get(0), "order_goods", o.get("items"));
	}

	/** The user-centre request (uid, mod): addresses, order counters, confirm receipt, goods awaiting review. */
	static Object userCentre(Map<String, String> p) {
		String uid = get(p, "uid"), mod = get(p, "mod"), act = get(p, "act");
		if (blank(uid))
			return "-1";
		if (mod.equals("address") && act.equals("list")) {
			Map<String, String> where = new HashMap<String, String>();
			where.put("user_id", uid);
			List<JsonObject> found = filter("address", where);
			return found.isEmpty() ? NR : array(found, 0, found.size());
		}
		if (mod.equals("address") && act.equals("del"))
			return all("address").asList().removeIf(e -> text(e.getAsJsonObject(), "addr_id").equals(get(p, "aid")) && text(e.getAsJsonObject(), "user_id").equals(uid)) ? "1" : "-1";
		if (mod.equals("address") && (act.equals("add") || act.equals("upt"))) {
			JsonObject a = act.equals("add") ? add("address", obj("addr_id", newId(), "user_id", uid)) : find("address", "addr_id", get(p, "aid"), "user_id", uid);
			if (a == null || blank(p.get("receiver")) || blank(p.get("address")))
				return "-1";
			for (String[] f : new String[][] { { "consignee", "receiver" }, { "region_id", "regionid" }, { "region_name", "region" }, { "address", "address" },
					{ "zipcode", "zipcode" }, { "phone_tel", "phone" }, { "phone_mob", "phone" } })
				a.addProperty(f[0], get(p, f[1]));
			return text(a, "addr_id");
		}
		if (mod.equals("orderabs")) {
			Map<String, Integer> n = new HashMap<String, Integer>();
			int points = 0;
			for (JsonObject o : orders(uid)) {
				n.merge(text(o, "status"), 1, Integer::sum);
				if (text(o, "status").equals("40")) {
					points += (int) dbl(text(o, "order_amount"));
					for (JsonElement item : o.getAsJsonArray("items"))
						n.merge("dpj", text(item.getAsJsonObject(), "eval").equals("1") ? 0 : 1, Integer::sum);
				}
			}
			return obj("ulevel", points >= 100 ? "银卡会员" : "普通会员", "uiconurl", base + "/img/user/" + uid + ".png", "upoints", points,
					"dfk", n.getOrDefault("11", 0), "dfh", n.getOrDefault("20", 0), "dqr", n.getOrDefault("30", 0), "ywc", n.getOrDefault("40", 0),
					"dpj", n.getOrDefault("dpj", 0), "yqx", n.getOrDefault("0", 0));
		}
		if (mod.equals("orderupt")) {
			JsonObject o = find("order", "uid", uid, "ordersn", get(p, "ordersn"), "status", "30");
			if (o == null || !get(p, "action").equals("1"))
				return "0";
			o.addProperty("status", "40");
			o.addProperty("finish_time", now());
			return "1";
		}
		if (mod.equals("ordergoods")) {
			List<JsonObject> goods = new ArrayList<JsonObject>();
			for (JsonObject o : orders(uid))
				if (text(o, "status").equals(get(p, "status")))
					for (JsonElement item : o.getAsJsonArray("items"))
						if (text(item.getAsJsonObject(), "eval").equals(get(p, "eval")))
							goods.add(item.getAsJsonObject());
			return array(goods, num(p.get("start"), 0), num(p.get("start"), 0) + num(p.get("rows"), 10));
		}
		return "-1";
	}

	static String md5(Object in) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(in instanceof byte[] ? (byte[]) in : in.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder s = new StringBuilder();
			for (byte b : d)
				s.append(String.format("%02x", b));
			return s.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A 16×16 PNG in one colour taken from the path, so every picture is a real, distinct bitmap. */
	static byte[] png(String path) {
		try {
			int rgb = path.hashCode() & 0xffffff;
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				for (int y = 0; y < 16; y++) {
					z.write(0);
					for (int x = 0; x < 16; x++)
						z.write(new byte[] { (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb });
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(out);
			d.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
			chunk(d, "IHDR", new byte[] { 0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0 });
			chunk(d, "IDAT", raw.toByteArray());
			chunk(d, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static void chunk(DataOutputStream d, String type, byte[] content) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(content);
		d.writeInt(content.length);
		d.writeBytes(type);
		d.write(content);
		d.writeInt((int) crc.getValue());
	}

	/** A plain page for one item (web views and shared links): its title, then each field. */
	static String html(String kind, Map<String, String> p) {
		List<JsonObject> found = data.has(kind) && !p.values().stream().allMatch(String::isBlank) ? filter(kind, p) : List.of();
		if (found.isEmpty())
			return null;
		JsonObject o = found.get(0);
		String title = "";
		for (String key : new String[] { "hdf_yy_name", "hdf_jb_name", "hdf_ks0_name", "hdf_name", "m_name", "zz_name", "hc_name", "title", "index_item", "name", "zz_pe_list_name" })
			if (title.isEmpty())
				title = text(o, key);
		StringBuilder s = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>");
		for (Map.Entry<String, JsonElement> f : o.entrySet())
			if (!f.getKey().equals("id") && f.getValue().isJsonPrimitive() && !f.getValue().getAsString().isEmpty())
				s.append("<p>").append(f.getValue().getAsString()).append("</p>");
		return s.append("</body></html>").toString();
	}

	static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty())
			return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (!pair.isEmpty())
				p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	/** %-escapes and '+' as in a form; any bytes sent raw are read as UTF-8 too. */
	static String decode(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && s.substring(i + 1, i + 3).matches("[0-9a-fA-F]{2}")) {
				b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else if (c == '+')
				b.write(' ');
			else if (c < 256)
				b.write(c);
			else
				b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
		}
		return b.toString(StandardCharsets.UTF_8);
	}

	static String login(Map<String, String> p) {
		JsonObject u = find("user", "username", get(p, "username"));
		if (u == null)
			return "-1";
		String password = text(u, "password"), given = get(p, "password");
		boolean ok = given.equals(password) || given.equalsIgnoreCase(md5(password))
				|| given.equalsIgnoreCase(HexFormat.of().formatHex(password.getBytes(StandardCharsets.UTF_8)));
		return ok ? text(u, "uid") : "-2";
	}

	static String register(Map<String, String> p) {
		String name = get(p, "username"), password = get(p, "password"), email = get(p, "email");
		if (!name.matches("[\\w\\u4e00-\\u9fa5]{2,20}"))
			return "-3";
		if (find("user", "username", name) != null)
			return "-1";
		if (!email.isEmpty() && find("user", "email", email) != null)
			return "-2";
		if (password.isEmpty() || p.containsKey("repassword") && !password.equals(get(p, "repassword")))
			return "-4";
		String uid = newId();
		add("user", obj("uid", uid, "username", name, "password", password, "email", email));
		add("profile", obj("uid", uid, "c", name));
		return uid;
	}

	static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	static {
		// drugs, their reviews, first aid
		routes.put("/drug/name", p -> {
			for (String field : new String[] { "m_barcode", "id", "m_name" })
				if (find("drug", field, get(p, "code")) != null)
					return obj("name", text(find("drug", field, get(p, "code")), "m_name"));
			return NR;
		});
		routes.put("/dreview/add", p -> {
			JsonObject d = find("drug", "m_picname", get(p, "id"));
			if (d == null || blank(p.get("text")))
				return "0";
			add("dreview", obj("pic", text(d, "m_picname"), "wangyuou", blank(p.get("user")) ? "网友" : get(p, "user"), "time", now(), "gongxiao", get(p, "rating"),
					"jiage", get(p, "price"), "jibing", get(p, "disease"), "yaodian", get(p, "pharmacy"), "diqu", get(p, "region"), "neirong", get(p, "text")));
			return "1";
		});
		routes.put("/firstaid/groups", p -> jijiu(filter("firstaid", p), "type"));
		routes.put("/firstaid/children", p -> {
			p.put("type", p.remove("group"));
			return jijiu(filter("firstaid", p), "type1");
		});
		routes.put("/firstaid/content", p -> {
			p.put("type1", p.getOrDefault("name2", ""));
			p.remove("name2");
			Object rows = page(filter("firstaid", p), p);
			return obj("content", rows instanceof JsonArray ? rows : new JsonArray());
		});
		routes.put("/detail", p -> {
			String kind = SECTIONS.get(get(p, "section"));
			JsonObject o = kind == null ? null : find(kind, "id", get(p, "id"));
			return o == null ? obj("code", "-1", "data", "") : obj("code", "101", "data", o);
		});
		routes.put("/news/list", p -> {
			String before = get(p, "before");
			p.remove("before");
			List<JsonObject> found = filter("news", p);
			found.removeIf(o -> !before.isEmpty() && text(o, "index_date").replace("-", "").compareTo(before) > 0);
			return page(found, p);
		});
		// insurance drugs
		routes.put("/yibao/class", p -> insuranceClass(p));
		routes.put("/yibao/page", p -> {
			Object rows = page(filter("yibao", p), p);
			return rows instanceof JsonArray ? obj("list", rows) : NR;
		});
		// hospitals, departments, doctors, pharmacies
		routes.put("/doctor/region", p -> regional("doctor", "dr", p));
		routes.put("/ks/region", p -> regional("ks", "ks", p));
		routes.put("/doctor/near", p -> near("doctor", p));
		routes.put("/hospital/near", p -> near("hospital", p));
		routes.put("/pharmacy/near", p -> near("pharmacy", p));
		routes.put("/region/names", p -> {
			Map<String, String> where = new HashMap<String, String>();
			boolean hospital = find("hospital", "id", get(p, "id")) != null;
			where.put(hospital ? "hdf_ks_yy_id" : "province", get(p, "id"));
			return counts(filter(hospital ? "ks" : "hospital", where), hospital ? "hdf_ks_lei" : "city");
		});
		routes.put("/pcomment/add", p -> {
			if (find("pharmacy", "id", get(p, "id")) == null)
				return "ERROR";
			all("pcomment").asList().add(0, obj("pid", get(p, "id"), "name", blank(p.get("username")) ? "网友" : get(p, "username"), "time", now(), "point", get(p, "content"),
					"uid", get(p, "uid"), "impression", get(p, "impression"), "price", get(p, "price"), "env", get(p, "env"), "service", get(p, "service"), "total", get(p, "total")));
			return "OK";
		});
		routes.put("/solr/select", p -> {
			// A field prefix is cut off here (everything up to the last colon), and asterisks are
			// dropped. What is left is matched as a substring of any field of any pharmacy, so
			// name:*abc* finds every pharmacy with abc anywhere in it. Solr's standard query
			// parser would instead search only the named field and treat * as a wildcard.
			String q = get(p, "q").replaceAll(".*:", "").replace("*", "");
			List<JsonObject> found = filter("pharmacy", Map.of("q", q));
			// Here facet_fields is always an empty object, whatever facet or facet.field
			// parameters are sent. Solr, with faceting turned on, lists term counts for each
			// requested field.
			return obj("response", obj("numFound", found.size(), "start", num(p.get("start"), 0), "docs", array(found, num(p.get("start"), 0), num(p.get("start"), 0) + num(p.get("rows"), 10))),
					"facet_counts", obj("facet_fields", new JsonObject()));
		});
		// shop: products, cart, orders, addresses, reviews of bought goods
		routes.put("/shop/categories", p -> all("category"));
		routes.put("/shop/products", p -> {
			p.put("start", String.valueOf((Math.max(1, num(p.get("page"), 1)) - 1) * 4));
			p.put("rows", "4");
			return page(filter("product", p), p);
		});
		routes.put("/cart/add", p -> {
			String uid = get(p, "uid");
			JsonObject product = find("product", "proid", get(p, "proid"));
			if (blank(uid) || product == null)
				return "-1";
			int quantity = Math.max(1, num(p.get("quantity"), 1));
			JsonObject row = find("cart", "uid", uid, "goods_id", text(product, "proid"));
			if (row != null)
				row.addProperty("quantity", String.valueOf(num(text(row, "quantity"), 0) + quantity));
			else
				add("cart", obj("cart_id", newId(), "uid", uid, "goods_id", text(product, "proid"), "goods_name", blank(p.get("name")) ? text(product, "name") : get(p, "name"),
						"price", text(product, "sellprice"), "goods_image", text(product, "image"), "quantity", String.valueOf(quantity), "spec", text(product, "speci")));
			return String.valueOf(filter("cart", Map.of("uid", uid)).size());
		});
		routes.put("/cart/delete", p -> all("cart").asList().remove(find("cart", "uid", get(p, "uid"), "cart_id", get(p, "cart_id"))) ? "1" : "0");
		routes.put("/cart/update", p -> {
			JsonObject row = find("cart", "uid", get(p, "uid"), "cart_id", get(p, "cart_id"));
			int quantity = num(p.get("quantity"), 0);
			if (row == null || quantity <= 0)
				return "-1";
			row.addProperty("quantity", String.valueOf(quantity));
			return String.valueOf(quantity);
		});
		routes.put("/user.php", p -> userCentre(p));
		routes.put("/region", p -> generic("region", "items", new HashMap<String, String>(Map.of("parent_id", p.getOrDefault("regionid", "1")))));
		routes.put("/order/invoice", p -> obj("header", all("invoice_header"), "content", all("invoice_content")));
		routes.put("/order/create", p -> createOrder(p));
		routes.put("/order/list", p -> {
			p.put("uid", get(p, "uid"));
			return array(filter("order", p), num(p.get("start"), 0), num(p.get("start"), 0) + num(p.get("rows"), 10));
		});
		routes.put("/order/detail", p -> orderDetail(p));
		routes.put("/order/cancel", p -> {
			JsonObject o = find("order", "uid", get(p, "uid"), "orderid", get(p, "orderid"), "status", "11");
			if (o == null)
				return obj("success", "0", "message", "订单无法取消");
			o.addProperty("status", "0");
			o.addProperty("cancel_reason", get(p, "reason"));
			return obj("success", "1", "message", "订单已取消");
		});
		routes.put("/store.php", p -> {
			for (JsonObject o : orders(get(p, "uid")))
				for (JsonElement item : o.getAsJsonArray("items"))
					if (text(o, "status").equals("40") && text(item.getAsJsonObject(), "rec_id").equals(get(p, "rec_id"))
							&& text(item.getAsJsonObject(), "goods_id").equals(get(p, "id")) && text(item.getAsJsonObject(), "eval").equals("0")) {
						item.getAsJsonObject().addProperty("eval", "1");
						add("gcomment", obj("uid", get(p, "uid"), "goods_id", get(p, "id"), "rec_id", get(p, "rec_id"), "evaluation", get(p, "evaluation"), "comment", get(p, "comment"), "time", now()));
						return "1";
					}
			return "0";
		});
		// accounts, health profile, favourites, comments, registrations
		routes.put("/user/login", p -> login(p));
		routes.put("/user/register", p -> {
			String uid = register(p);
			// the dialog reads {"uid": …}; the account API answers the uid as login does
			return uid.startsWith("-") || !get(p, "from").equals("dialog") ? uid : obj("uid", uid);
		});
		routes.put("/user/web", p -> "<html><head><meta charset=\"utf-8\"><title>登录</title></head><body>"
				+ "<form action=\"/user/weblogin\" method=\"post\">用户名<input name=\"username\">密码<input type=\"password\" name=\"password\"><input type=\"submit\" value=\"登录\"></form>"
				+ "<form action=\"/user/webregister\" method=\"post\">用户名<input name=\"username\">密码<input type=\"password\" name=\"password\">邮箱<input name=\"email\"><input type=\"submit\" value=\"注册\"></form></body></html>");
		routes.put("/user/weblogin", p -> {
			String uid = login(p);
			return URI.create(uid.startsWith("-") ? "http:/" + "/" + uid : "http://0/?" + uid + "&" + encode(get(p, "username")));
		});
		routes.put("/user/webregister", p -> {
			String uid = register(p);
			return URI.create(uid.startsWith("-") ? "http:/" + "/" + uid : "http://0/?" + uid + "&" + encode(get(p, "username")));
		});
		routes.put("/profile/get", p -> {
			JsonObject profile = find("profile", "uid", get(p, "uid"));
			JsonArray content = new JsonArray();
			if (profile != null)
				content.add(profile);
			return obj("content", content);
		});
		routes.put("/profile/records", p -> {
			p.put("uid", get(p, "uid"));
			return obj("content", array(filter("record", p), 0, Integer.MAX_VALUE));
		});
		routes.put("/profile/set", p -> {
			String field = PROFILE.get(get(p, "do"));
			if (field == null || blank(p.get("uid")))
				return "0";
			JsonObject profile = find("profile", "uid", get(p, "uid"));
			profile = profile != null ? profile : add("profile", obj("uid", get(p, "uid")));
			profile.addProperty(field, get(p, get(p, "do")));
			if (field.equals("i"))
				profile.addProperty("maritalStatus", get(p, "marry"));
			return "1";
		});
		routes.put("/profile/record", p -> {
			String uid = get(p, "uid"), act = get(p, "do");
			if (blank(uid))
				return "0";
			if (act.equals("add"))
				return text(add("record", obj("uid", uid, "type", get(p, "type"), "id", newId(), "k", get(p, "content"))), "id");
			JsonObject record = find("record", "uid", uid, "id", get(p, "id"));
			if (record == null)
				return "0";
			if (act.equals("delete"))
				all("record").asList().remove(record);
			else
				record.addProperty("k", get(p, "content"));
			return "1";
		});
		routes.put("/fav/get", p -> {
			String uid = get(p, "uid"), keys = get(p, "keys");
			if (blank(uid))
				return obj("code", "-104", "result", "无效的用户", "favor", "");
			JsonObject favor = new JsonObject();
			for (JsonObject f : filter("favorite", Map.of("uid", uid)))
				if (keys.equals("all") || List.of(keys.split(",")).contains(text(f, "key")))
					favor.addProperty(text(f, "key"), text(f, "ids"));
			return obj("code", "1", "result", "获取收藏成功", "favor", favor.size() == 0 ? new JsonArray() : favor);
		});
		routes.put("/fav/put", p -> {
			String uid = get(p, "uid"), flag = get(p, "flag");
			if (blank(uid) || blank(flag))
				return obj("code", "-104", "result", "无效的用户");
			Map<String, String> ids = new LinkedHashMap<String, String>();
			try {
				if (flag.equals("all"))
					JsonParser.parseString(get(p, "data")).getAsJsonObject().entrySet().forEach(f -> ids.put(f.getKey(), f.getValue().getAsString()));
				else
					ids.put(flag, get(p, "data"));
			} catch (RuntimeException e) {
				return obj("code", "-103", "result", "同步数据格式错误");
			}
			ids.forEach((key, value) -> {
				JsonObject f = find("favorite", "uid", uid, "key", key);
				(f != null ? f : add("favorite", obj("uid", uid, "key", key))).addProperty("ids", value);
			});
			return obj("code", "1", "result", "同步成功");
		});
		routes.put("/comment/add", p -> {
			if (blank(p.get("message")))
				return "0";
			add("comment", obj("pid", get(p, "pid"), "user", get(p, "user"), "message", get(p, "message"), "user_score", get(p, "user_score"), "time", now()));
			return "1";
		});
		routes.put("/booking/departments", p -> {
			JsonArray a = new JsonArray();
			Object c = counts(filter("doctor", p), "hdf_keshi");
			if (c instanceof JsonArray)
				for (JsonElement e : (JsonArray) c)
					a.add(text(e.getAsJsonObject(), "n"));
			return a.size() == 0 ? NR : a;
		});
		routes.put("/booking/doctors", p -> {
			JsonArray a = new JsonArray();
			for (JsonObject d : filter("doctor", Map.of("hdf_keshi", get(p, "dept"))))
				a.add(text(d, "hdf_name"));
			return blank(p.get("dept")) ? NR : a;
		});
		routes.put("/booking/list", p -> {
			JsonArray a = new JsonArray();
			// the booker is found by name, phone or ID card number
			for (JsonElement e : all("booking"))
				if (!blank(p.get("name")) && List.of(text(e.getAsJsonObject(), "name"), text(e.getAsJsonObject(), "phone"), text(e.getAsJsonObject(), "idcard")).contains(get(p, "name"))) {
					JsonObject b = e.getAsJsonObject();
					a.add(obj("content", text(b, "dept") + " " + text(b, "doctor") + " " + text(b, "date") + " " + text(b, "time"), "time", text(b, "add_time")));
				}
			return a.size() == 0 ? NR : a;
		});
		routes.put("/booking/add", p -> {
			if (blank(p.get("name")) || find("doctor", "hdf_keshi", get(p, "dept"), "hdf_name", get(p, "doctor")) == null)
				return "请选择科室和医生";
			JsonObject b = add("booking", new JsonObject());
			p.forEach(b::addProperty);
			b.addProperty("add_time", now());
			return "post_ok";
		});
		routes.put("/image/changzhou/typenews.asp.htm", p -> {
			StringBuilder s = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>挂号须知</title></head><body>");
			for (JsonElement e : all("notice"))
				s.append("<h3>").append(text(e.getAsJsonObject(), "title")).append("</h3><p>").append(text(e.getAsJsonObject(), "date"))
						.append("</p><p>").append(text(e.getAsJsonObject(), "content")).append("</p>");
			return s.append("</body></html>").toString();
		});
		// version, splash, push messages, rules, statistics, recommended apps, feedback
		routes.put("/version", p -> {
			JsonObject latest = null;
			for (JsonElement e : all("version"))
				if (latest == null || newer(text(e.getAsJsonObject(), "version"), text(latest, "version")))
					latest = e.getAsJsonObject();
			if (latest == null)
				return "-1";
			return newer(text(latest, "version"), get(p, "version")) ? latest : "0";
		});
		routes.put("/splash", p -> all("splash").size() == 0 ? "-1" : all("splash"));
		routes.put("/rule", p -> {
			JsonObject rule = find("rule", "channel", get(p, "channel_name"));
			rule = rule != null ? rule : find("rule", "channel", "default");
			return obj("rule_list", rule == null ? new JsonArray() : rule.get("rules"));
		});
		routes.put("/channel", p -> {
			JsonObject c = find("channel", "name", get(p, "key"), "channel", get(p, "channel"));
			c = c != null ? c : find("channel", "name", get(p, "key"), "channel", "default");
			return obj("rule_list", c == null ? new JsonArray() : c.get("rules"));
		});
		routes.put("/pull", p -> {
			String type = get(p, "type");
			if (!blank(p.get("device_info")))
				add("device", obj("app_id", get(p, "app_id"), "device_info", get(p, "device_info"), "time", now()));
			if (type.equals("check_msg") || type.equals("check_and_post_msg")) {
				for (JsonElement e : all("message"))
					if (num(text(e.getAsJsonObject(), "msg_id"), 0) > num(p.get("msg_id"), 0))
						return e;
				return "0";
			}
			if (type.equals("add_num")) {
				JsonObject m = find("message", "msg_id", get(p, "msg_id"));
				String counter = get(p, "sub_type");
				if (m == null || !m.has(counter))
					return "-1";
				m.addProperty(counter, String.valueOf(num(text(m, counter), 0) + 1));
				return "1";
			}
			return type.equals("post_msg") ? "1" : "-1";
		});
		routes.put("/analysis", p -> {
			String mode = get(p, "mode");
			if (mode.equals("get_collected_info") && !blank(p.get("collected_info")))
				add("collected", obj("collected_info", get(p, "collected_info"), "time", now()));
			else if (mode.equals("post_event_msg") && !blank(p.get("event_info")))
				add("event", obj("type", get(p, "type"), "event_info", get(p, "event_info"), "time", now()));
			else
				return "-1";
			return "1";
		});
		routes.put("/phone.php", p -> {
			Object rows = page(filter("app", Map.of()), p);
			return rows instanceof JsonArray ? obj("response_num", all("app").size(), "content", rows) : "-2";
		});
		routes.put("/feedback", p -> {
			add("feedback", obj("name", get(p, "name"), "version", get(p, "version"), "os_version", get(p, "os_version"), "u_name", get(p, "u_name"),
					"u_email", get(p, "u_email"), "opinion", get(p, "opinion"), "time", now()));
			return "1";
		});
		// calls in the data layer that nothing makes yet
		routes.put("/stat/raw", p -> data.has(get(p, "type")) ? all(get(p, "type")).toString() : "");
		routes.put("/stat/check", p -> SECTIONS.containsKey(get(p, "section")) && find(SECTIONS.get(get(p, "section")), "id", get(p, "id")) != null ? "1" : "0");
		routes.put("/stat/count", p -> {
			String what = get(p, "what"), uid = get(p, "uid");
			if (what.equals("cart"))
				return String.valueOf(filter("cart", Map.of("uid", uid)).size());
			if (what.equals("order"))
				return String.valueOf(filter("order", Map.of("uid", uid, "status", get(p, "type"))).size());
			JsonObject f = find("favorite", "uid", uid, "key", get(p, "type"));
			return what.equals("fav") && f != null && !text(f, "ids").isEmpty() ? String.valueOf(text(f, "ids").split(",").length) : "0";
		});
	}

	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int m = i < x.length ? num(x[i], 0) : 0, n = i < y.length ? num(y[i], 0) : 0;
			if (m != n)
				return m > n;
		}
		return false;
	}
}
