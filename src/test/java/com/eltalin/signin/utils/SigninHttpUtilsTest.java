package com.eltalin.signin.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class SigninHttpUtilsTest {

    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("standin.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /** The shared client posts the form to the named host's path, here answered on 127.0.0.1. */
    @Test
    public void sharedClientPostsTheFormAndHandsTheAnswerToTheCallback() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
                byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body)
                        .getBytes("UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        System.setProperty("standin.server", "http://127.0.0.1:" + server.getAddress().getPort());

        final String[] result = new String[1];
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", "li ming");
        params.addBodyParameter("password", "p&w");
        SigninHttpUtils.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST,
                "http://sign.example/action/user/login?v=1", params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        result[0] = responseInfo.result;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        result[0] = "failure " + error.getExceptionCode();
                    }
                });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("POST /action/user/login?v=1 username=li+ming&password=p%26w", result[0]);
    }
}
