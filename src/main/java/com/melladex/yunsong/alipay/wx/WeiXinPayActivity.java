/*
 * Runs a WeChat payment in two signed steps. On a background thread, getPrepayId posts the order
 * as XML to the unified-order endpoint and parses the XML answer into a map. Back on the UI
 * thread, sendPayReq checks that answer, then builds, signs and sends a PayReq with its own nonce
 * and timestamp. Both signatures come from genSign over TreeMaps, whose sorted key order is the
 * order the signature needs. The screen closes on every path.
 */
package com.melladex.yunsong.alipay.wx;

import android.app.Activity;
import android.os.Bundle;
import android.util.Xml;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 微信支付: pays the order in the "pay" extra (WeiXinPayBean) with WeChat Pay. Without the WeChat
 * app nothing is paid: a message is shown and the screen closes. With it, a prepay id is asked of
 * WeChat's unified-order API (signed with WeiXinConfig.API_KEY) and the pay request is handed to
 * WeChat, which reports the outcome to the app's wxapi entry.
 */
public class WeiXinPayActivity extends Activity {

	private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";
	// 支付结果通知地址
	private static final String NOTIFY_URL = "YOUR_WX_NOTIFY_URL";

	private IWXAPI api;
	private WeiXinPayBean payBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER);
		tv.setText("正在发起微信支付...");
		setContentView(tv);

		payBean = (WeiXinPayBean) getIntent().getSerializableExtra("pay");
		api = WXAPIFactory.createWXAPI(this, WeiXinConfig.APP_ID, false);
		api.registerApp(WeiXinConfig.APP_ID);
		// Without the pay extra there is nothing to pay, so the screen closes without a message.
		if (payBean == null) {
			finish();
			return;
		}
		if (!api.isWXAppInstalled()) {
			Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Android refuses network calls on the main thread. runOnUiThread brings the result back
		// for the Toast and the SDK call.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Map<String, String> result = getPrepayId();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sendPayReq(result);
					}
				});
			}
		}).start();
	}

	/** 统一下单: the answer of WeChat's unified-order API, null when it can't be had. */
	private Map<String, String> getPrepayId() {
		// The TreeMap keeps keys sorted by name, which genSign relies on. The sign is added under
		// its own key only after the other entries were signed, so it is sent but is not part of
		// its own input.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("appid", WeiXinConfig.APP_ID);
		params.put("body", payBean.getSub());
		params.put("mch_id", WeiXinConfig.MCH_ID);
		params.put("nonce_str", genNonceStr());
		params.put("notify_url", NOTIFY_URL);
		params.put("out_trade_no", payBean.getOrder_number());
		params.put("spbill_create_ip", "127.0.0.1");
		// The bean's price string is sent as it is, a whole number of fen, e.g. "150" for 1.50
		// yuan.
		params.put("total_fee", payBean.getPrice());
		params.put("trade_type", "APP");
		params.put("sign", genSign(params));
		StringBuilder xml = new StringBuilder("<xml>");
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Each value goes in a CDATA section, so a body such as "A&B" needs no escaping; the
			// sorted map also fixes the tag order.
			xml.append("<").append(e.getKey()).append("><![CDATA[").append(e.getValue()).append("]]></").append(e.getKey()).append(">");
		}
		xml.append("</xml>");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(UNIFIED_ORDER_URL).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			OutputStream out = conn.getOutputStream();
			out.write(xml.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			StringBuilder sb = new StringBuilder();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				sb.append(new String(buf, 0, n, "UTF-8"));
			}
			in.close();
			return decodeXml(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private void sendPayReq(Map<String, String> result) {
		// Both codes must be SUCCESS: return_code for the call itself, result_code for the order.
		if (result == null || !"SUCCESS".equals(result.get("return_code")) || !"SUCCESS".equals(result.get("result_code"))) {
			// The message prefers err_code_des over return_msg; with a null result only the fixed
			// text is shown.
			String msg = result == null ? null : (result.get("err_code_des") != null ? result.get("err_code_des") : result.get("return_msg"));
			Toast.makeText(this, "获取微信支付订单失败" + (msg == null ? "" : ":" + msg), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// The client request is signed again over its own six lower-case keys, not those of the
		// order step. It uses a new nonce and the time in seconds.
		Map<String, String> signParams = new TreeMap<String, String>();
		PayReq req = new PayReq();
		req.appId = WeiXinConfig.APP_ID;
		req.partnerId = WeiXinConfig.MCH_ID;
		req.prepayId = result.get("prepay_id");
		req.packageValue = "Sign=WXPay";
		req.nonceStr = genNonceStr();
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		signParams.put("appid", req.appId);
		signParams.put("noncestr", req.nonceStr);
		signParams.put("package", req.packageValue);
		signParams.put("partnerid", req.partnerId);
		signParams.put("prepayid", req.prepayId);
		signParams.put("timestamp", req.timeStamp);
		req.sign = genSign(signParams);
		api.sendReq(req);
		finish();
	}

	/** 签名: MD5 of the sorted key=value pairs and the API key, upper case. */
	private String genSign(Map<String, String> sorted) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			// Empty or null values are left out of the string to sign. For example, {a=1, b=, c=3}
			// gives "a=1&c=3&" before key= and the API key are appended.
			if (e.getValue() != null && e.getValue().length() > 0) {
				sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
			}
		}
		sb.append("key=").append(WeiXinConfig.API_KEY);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private String genNonceStr() {
		Random random = new Random();
		return Integer.toHexString(random.nextInt()) + Long.toHexString(System.nanoTime());
	}

	private Map<String, String> decodeXml(String content) throws Exception {
		Map<String, String> xml = new TreeMap<String, String>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(content));
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			// Every element except the root <xml> becomes a map entry of its name and text; a
			// repeated name keeps the last text.
			if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
				xml.put(parser.getName(), parser.nextText());
			}
			event = parser.next();
		}
		return xml;
	}
}
