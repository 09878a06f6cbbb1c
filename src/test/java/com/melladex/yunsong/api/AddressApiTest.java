package com.melladex.yunsong.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melladex.yunsong.URLS;
import com.melladex.yunsong.bean.RegionBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressApiTest {

    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("standin.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /** getArea asks for the children of a region with GET and hands the parsed list over as 1083. */
    @Test
    public void getAreaSendsTheParentAndPostsTheRegions() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String asked = exchange.getRequestMethod() + " " + exchange.getRequestURI();
                String data = "[{\\\"regionID\\\":\\\"11\\\",\\\"regionName\\\":\\\"" + asked + "\\\"}]";
                byte[] answer = ("{\"code\":\"1\",\"desc\":\"ok\",\"data\":\"" + data + "\"}").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        System.setProperty("standin.server", "http://127.0.0.1:" + server.getAddress().getPort());

        final Message[] got = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = Message.obtain(msg);
            }
        };
        AddressApi.getArea(handler, RuntimeEnvironment.getApplication(), "1", URLS.GET_AREA);
        for (int i = 0; i < 500 && got[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1083, got[0].what);
        List<RegionBean> regions = (List<RegionBean>) got[0].obj;
        assertEquals("11", regions.get(0).getRegionID());
        assertEquals("GET /address/area?parentId=1", regions.get(0).getRegionName());
    }
}
