/*
 * Stand-in for the campus app's back end (the server behind com.melladex.yunsong.URLS), which can't be had here.
 * Java's built-in com.sun.net.httpserver on 127.0.0.1: every path that URLS names is answered by the rule of the
 * same URLS constant in CampusStore, as {"code":"1","desc":...,"data":...} where data is the payload's JSON text
 * sent as a string (as com.melladex.yunsong.bean.ResultBaseBean reads it). Form fields come url-encoded, in the
 * query or the body. Uploaded data-URI images are served back under /image/<n>; other /image/ names get a plain
 * grey square.
 *
 * Settings: system property "standin.campus.port" (default 8087, the port URLS' default base address names);
 * "standin.campus.seed" the seed data file (default stubs/standin/campus/seed.json, else the class-path resource).
 * In-process: CampusServer.start(0) takes a free port; url() gives the base address to hand to URLS or standin.Hosts.
 */
package standin.campus;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class CampusServer implements HttpHandler {

	public static final String URLS_CLASS = "com.melladex.yunsong.URLS";

	private final HttpServer http;
	private final ExecutorService workers = Executors.newFixedThreadPool(4);
	private final CampusStore store;
	/** path -> URLS constant name */
	private final Map<String, String> routes = new HashMap<String, String>();

	private CampusServer(int port, InputStream seed) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		store = new CampusStore(seed, "http://127.0.0.1:" + http.getAddress().getPort());
		loadRoutes();
		http.createContext("/", this);
		http.setExecutor(workers);
	}

	/** Starts a server on the port (0 = a free one) with the shipped seed data. */
	public static CampusServer start(int port) throws IOException {
		InputStream seed = openSeed();
		try {
			CampusServer server = new CampusServer(port, seed);
			server.http.start();
			return server;
		} finally {
			seed.close();
		}
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(System.getProperty("standin.campus.port", "8087"));
		CampusServer server = start(port);
		System.out.println("campus stand-in server on " + server.url() + " (" + server.routes.size() + " paths)");
	}

	public void stop() {
		http.stop(0);
		workers.shutdown();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public CampusStore store() {
		return store;
	}

	private static InputStream openSeed() throws IOException {
		File file = new File(System.getProperty("standin.campus.seed", "stubs/standin/campus/seed.json"));
		if (file.isFile()) {
			return new FileInputStream(file);
		}
		InputStream in = CampusServer.class.getResourceAsStream("seed.json");
		if (in == null) {
			throw new IOException("campus seed data not found: " + file.getAbsolutePath());
		}
		return in;
	}

	/** Each String constant of URLS names a path; its rule is the store's rule of the same name. */
	private void loadRoutes() {
		try {
			Class<?> urls = Class.forName(URLS_CLASS);
			for (Field f : urls.getFields()) {
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class && store.answers(f.getName())) {
					String path = URI.create((String) f.get(null)).getPath();
					routes.put(path, f.getName());
				}
			}
		} catch (ClassNotFoundException e) {
			// no URLS on the class path: each rule answers at /<constant name>
			for (String name : store.ruleNames()) {
				routes.put("/" + name, name);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/image/")) {
				byte[] image = store.image(path.substring("/image/".length()));
				send(ex, 200, image != null ? "image/" + path.substring(path.lastIndexOf('.') + 1) : "image/png",
						image != null ? image : placeholder());
				return;
			}
			String rule = routes.get(path);
			if (rule == null) {
				send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> form = new HashMap<String, String>();
			parseUrlEncoded(ex.getRequestURI().getRawQuery(), form);
			byte[] body = readAll(ex.getRequestBody());
			parseUrlEncoded(new String(body, StandardCharsets.ISO_8859_1), form);
			JsonObject answer = store.call(rule, form);
			send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseUrlEncoded(String raw, Map<String, String> form) throws UnsupportedEncodingException {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			form.put(key, value);
		}
	}

	private static byte[] placeholderPng;

	private static synchronized byte[] placeholder() throws IOException {
		if (placeholderPng == null) {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = img.getGraphics();
			g.setColor(Color.LIGHT_GRAY);
			g.fillRect(0, 0, 64, 64);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			placeholderPng = out.toByteArray();
		}
		return placeholderPng;
	}
}
