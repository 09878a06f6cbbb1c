package com.eltalin.easyinfo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.eltalin.easyinfo.bean.EasyInfoCityBean;
import com.eltalin.easyinfo.bean.EasyInfoInformationBean;
import com.eltalin.easyinfo.bean.EasyInfoSubmitNoticeBean;
import com.eltalin.easyinfo.utils.GsonFactory;
import com.google.gson.Gson;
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

import java.util.List;

import standin.o2o.O2OServer;

/** Classified info against the O2O stand-in server: publishing, the lists, the area choice. */
@RunWith(RobolectricTestRunner.class)
public class EasyInfoPublishListTest {

    private O2OServer server;
    private String result;
    private final Context context = RuntimeEnvironment.getApplication();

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
    }

    @After
    public void tearDown() {
        System.clearProperty("standin.server");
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

    /**
     * A rent notice published with a day on top comes back as an order to pay; the list of its
     * top-level class holds it under its creation time, with its class names and code.
     */
    @Test
    public void aPublishedNoticeIsListedUnderItsClass() throws Exception {
        EasyInfoApiActions.login(context, "13900000001", "123456", callBack);
        String token = new JsonParser().parse(answer()).getAsJsonObject()
                .getAsJsonObject("info").get("token").getAsString();

        EasyInfoApiActions.submitNotice(context, token, "21", "广西壮族自治区", "南宁市", "青秀区",
                "小李", "两房出租", "近地铁，拎包入住", "13900000001", "南宁市青秀区", "1", null, callBack);
        EasyInfoSubmitNoticeBean submitted = new Gson().fromJson(answer(), EasyInfoSubmitNoticeBean.class);
        assertEquals("1", submitted.getStatus());
        assertFalse(submitted.getInfo().getCode().isEmpty());
        assertEquals("2.0", submitted.getInfo().getPrice());

        EasyInfoApiActions.getInformationList(context, token, "2", "广西壮族自治区", "", "", "",
                "0", "10", "1", "", callBack);
        EasyInfoInformationBean list = GsonFactory.createStringArrayGson()
                .fromJson(answer(), EasyInfoInformationBean.class);
        assertEquals("1", list.getStatus());
        assertEquals(1, list.getData().size());
        EasyInfoInformationBean.DataBean item = list.getData().get(0);
        assertEquals("两房出租", item.getTitle());
        assertEquals("zufang", item.getTypeCode());
        assertEquals("房屋租售", item.getTop_type_name());
        assertEquals("出租", item.getType_name());
        assertEquals("0", item.getIsSticky());
        assertFalse(item.getCreateTim().isEmpty());
    }

    /** The area list reads as provinces holding their cities, and the cities their counties. */
    @Test
    public void theAreaListNestsCitiesAndCounties() throws Exception {
        EasyInfoApiActions.getCityList(context, callBack);
        EasyInfoCityBean areas = new Gson().fromJson(answer(), EasyInfoCityBean.class);

        assertEquals("1", areas.getStatus());
        EasyInfoCityBean.DataBean province = areas.getData().get(0);
        assertEquals("广西壮族自治区", province.getProvince());
        List<EasyInfoCityBean.DataBean.CitiesBean> cities = province.getCities();
        assertEquals("南宁市", cities.get(0).getCity());
        assertEquals(2, cities.get(0).getCounties().size());
        assertEquals("城中区", cities.get(1).getCounties().get(0).getCounty());
    }
}
