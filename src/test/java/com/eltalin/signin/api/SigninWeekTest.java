package com.eltalin.signin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eltalin.signin.bean.WeekSigninInfoBean;
import com.eltalin.signin.utils.SigninDataUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.o2o.O2OServer;

/** Daily sign-in (job J19) against the O2O stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SigninWeekTest {

	private O2OServer server;
	private String result;

	private final RequestCallBack<String> callBack = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			result = responseInfo.result;
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			result = "failure: " + msg;
		}
	};

	@Before
	public void setUp() throws Exception {
		server = O2OServer.start(0);
		System.setProperty("standin.server", server.url());
		SigninDataUtils.init(RuntimeEnvironment.getApplication());
		SigninDataUtils.putUserName("13900000001");
	}

	@After
	public void tearDown() {
		System.clearProperty("standin.server");
		SigninDataUtils.putUserName("");
		server.stop();
	}

	private String answer() throws InterruptedException {
		for (int i = 0; i < 500 && result == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (result == null) {
				Thread.sleep(10);
			}
		}
		String r = result;
		result = null;
		assertNotNull("no answer", r);
		return r;
	}

	@Test
	public void signingInMarksTodayOnceAndAddsAPoint() throws Exception {
		SigninApiActions.signin(RuntimeEnvironment.getApplication(), callBack);
		JsonObject first = new JsonParser().parse(answer()).getAsJsonObject();
		assertEquals(1, first.get("status").getAsInt());
		SigninApiActions.signin(RuntimeEnvironment.getApplication(), callBack);
		assertEquals(0, new JsonParser().parse(answer()).getAsJsonObject().get("status").getAsInt());

		SigninApiActions.getWeekSigninInfo(RuntimeEnvironment.getApplication(), callBack);
		WeekSigninInfoBean week = new Gson().fromJson(answer(), WeekSigninInfoBean.class);
		assertEquals("1", week.getStatus());
		assertEquals("1", week.getSeriesDays());
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		int signed = 0;
		for (WeekSigninInfoBean.DataBean day : week.getData()) {
			if ("1".equals(day.getSignStatus())) {
				signed++;
				assertEquals(today, day.getDateStr());
			}
		}
		assertEquals(1, signed);

		SigninApiActions.getTotleScore(RuntimeEnvironment.getApplication(), callBack);
		JsonObject score = new JsonParser().parse(answer()).getAsJsonObject();
		assertEquals(21, score.getAsJsonObject("info").get("integral").getAsInt());
	}
}
