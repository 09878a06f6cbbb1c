/*
 * Stand-in setting (no library): points every host the code names at this machine.
 * When the system property "standin.server" is set (e.g. "http://127.0.0.1:8089"), rewrite() replaces the
 * scheme://host[:port] of an http(s) URL with it and keeps path and query; otherwise the URL is returned
 * unchanged. The HTTP stand-ins (xUtils HttpUtils, afinal FinalHttp, FinalBitmap) send every request through it.
 */
package standin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Hosts {

	private static final Pattern ORIGIN = Pattern.compile("^(?i)https?://[^/?#]*");

	private Hosts() {
	}

	public static String rewrite(String url) {
		String server = System.getProperty("standin.server");
		if (url == null || server == null || server.isEmpty()) {
			return url;
		}
		Matcher m = ORIGIN.matcher(url.trim());
		if (!m.find()) {
			return url;
		}
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + url.trim().substring(m.end());
	}
}
