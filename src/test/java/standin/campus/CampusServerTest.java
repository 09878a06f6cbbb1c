package standin.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.melladex.yunsong.URLS;

/**
 * The campus server's user rules the jobs rest on, called over HTTP on the paths URLS names (UserApi is not in the
 * build yet; cloud orders and payments are tested through the app's api classes in CloudOrderApiTest).
 */
public class CampusServerTest {

	private CampusServer server;

	@Before
	public void start() throws Exception {
		server = CampusServer.start(0);
	}

	@After
	public void stop() {
		server.stop();
	}

	private JsonObject post(String url, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2) {
			body.append(i > 0 ? "&" : "").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		}
		String path = new URL(url).getPath();
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = c.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		return new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private static JsonObject data(JsonObject answer) {
		assertEquals(answer.toString(), "1", answer.get("code").getAsString());
		return new JsonParser().parse(answer.get("data").getAsString()).getAsJsonObject();
	}

	private String balance(int userId) throws Exception {
		return data(post(URLS.GET_USER_INFO, "id", String.valueOf(userId))).get("balance").getAsString();
	}

	@Test
	public void withdrawalNeedsThePayPassword() throws Exception {
		String[] card = { "userId", "1", "amount", "30", "bankName", "工商银行", "accountName", "小云", "cardId", "6222000000000001" };
		String[] wrong = concat(card, "payPassword", "111111");
		assertEquals("0", post(URLS.GET_BALANCE, wrong).get("code").getAsString());
		assertEquals("100.00", balance(1));
		assertEquals("1", post(URLS.GET_BALANCE, concat(card, "payPassword", "123456")).get("code").getAsString());
		assertEquals("70.00", balance(1));
	}

	@Test
	public void registrationTakesTheSentSmsCode() throws Exception {
		assertEquals("0", post(URLS.URL_GETVERIFICATION, "phone", "13800000001", "type", "1").get("code").getAsString());
		assertEquals("1", post(URLS.URL_GETVERIFICATION, "phone", "13900000000", "type", "1").get("code").getAsString());
		String code = server.store().sentCode("13900000000");
		assertNotNull(code);
		String wrong = code.equals("000000") ? "111111" : "000000";
		assertEquals("0", post(URLS.URL_REGISTER, "phone", "13900000000", "password", "abc123", "captcha", wrong).get("code").getAsString());
		assertEquals("1", post(URLS.URL_REGISTER, "phone", "13900000000", "password", "abc123", "captcha", code).get("code").getAsString());
		assertEquals("1", post(URLS.URL_LOGIN, "phone", "13900000000", "password", "abc123").get("code").getAsString());
	}

	private static String[] concat(String[] a, String... b) {
		String[] all = new String[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}
}
