package com.eltalin.signin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class SigninApiActionsTest {

    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("standin.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /** login posts the common fields and the credentials to the login address and hands the answer over. */
    @Test
    public void loginPostsTheCredentialsAndHandsTheAnswerToTheCallback() throws Exception {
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
                byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n" + body)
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
        SigninApiActions.login(RuntimeEnvironment.getApplication(), "li ming", "p&w", new RequestCallBack<String>() {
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

        String[] lines = result[0].split("\n");
        assertEquals("POST /o2o/action/user/login/byPassword", lines[0]);
        assertTrue(lines[1], lines[1].startsWith("sysCustomer=&token=1-a&devJson="));
        assertTrue(lines[1], lines[1].endsWith("&username=li+ming&password=p%26w&sysApiKey=yunsong"));
    }
}
