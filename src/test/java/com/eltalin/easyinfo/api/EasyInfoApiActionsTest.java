package com.eltalin.easyinfo.api;

import static org.junit.Assert.assertFalse;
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
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EasyInfoApiActionsTest {

    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("standin.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * A notice with pictures goes as a multipart form: each existing picture but the last entry as
     * image1, image2, ... by its place in the list; a missing file is left out.
     */
    @Test
    public void submitNoticeUploadsTheExistingPicturesButTheLast() throws Exception {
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
                byte[] answer = (exchange.getRequestURI() + "\n"
                        + exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + body).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        System.setProperty("standin.server", "http://127.0.0.1:" + server.getAddress().getPort());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File first = new File(dir, "first.png");
        FileOutputStream out = new FileOutputStream(first);
        out.write("picture-one".getBytes("UTF-8"));
        out.close();
        File last = new File(dir, "last.png");
        new FileOutputStream(last).close();

        final String[] result = new String[1];
        EasyInfoApiActions.submitNotice(RuntimeEnvironment.getApplication(), "tk", "3", "p", "c", "x",
                "name", "title", "content", "phone", "address", "", Arrays.asList(first.getPath(),
                        new File(dir, "missing.png").getPath(), last.getPath()),
                new RequestCallBack<String>() {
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

        assertTrue(result[0], result[0].startsWith("/o2o//action/information/user/relief/add\nmultipart/form-data; boundary="));
        assertTrue(result[0], result[0].contains("name=\"image1\"; filename=\"first.png\"\r\nContent-Type: image/*\r\n\r\npicture-one\r\n"));
        assertTrue(result[0], result[0].contains("name=\"title\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\ntitle\r\n"));
        assertFalse(result[0], result[0].contains("name=\"image2\""));
        assertFalse(result[0], result[0].contains("name=\"image3\""));
        assertFalse(result[0], result[0].contains("name=\"stickDays\""));
    }
}
