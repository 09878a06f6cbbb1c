package com.eltalin.o2o.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.bean.EgglaShopCarDBBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EgglaShopCarDaoTest {

    /** One goods of the category goods answer (/action/goods/list) as the Eggla screens read it. */
    private static final String GOODS = "{\"id\":31,\"shopId\":7,\"name\":\"Milk tea\",\"imageUrl\":\"http://127.0.0.1/m.png\","
            + "\"descs\":\"Large\",\"price\":12.5,\"packetPrice\":1.0,\"canBuyCount\":3}";

    /**
     * The cart keeps a row for the goods added, with quantity 1, in the database of
     * EgglaDatabaseHelper; the rows of one shop are found for the signed-in phone only.
     */
    @Test
    public void addedGoodsIsSavedAndFoundForItsUserOnly() {
        Context context = RuntimeEnvironment.getApplication();
        SharePreferenceMethodUtils.initSharePreferenceUtils(context);
        SharePreferenceMethodUtils.putShareTelPhone("13800000001");
        EgglaShopCarDao dao = new EgglaShopCarDao(context);
        dao.add(new Gson().fromJson(GOODS, EgglaHomeClassGoods.DataBean.class));

        List<EgglaShopCarDBBean> rows = dao.queryAll();
        assertEquals(1, rows.size());
        EgglaShopCarDBBean row = rows.get(0);
        assertEquals("Milk tea", row.getName());
        assertEquals(12.5, row.getPrice(), 0.001);
        assertEquals(1, (int) row.getShopCarNum());
        assertEquals("13800000001", row.getUserPhone());

        // the row is found by its goods' shop, and by that shop and the goods' id
        assertEquals(1, dao.getGoodsByShopId("7").size());
        assertEquals("Milk tea", dao.getGoodsById(7, 31).getName());
        assertNull(new EgglaShopCarDao(context).getGoodsById(7, 999));

        SharePreferenceMethodUtils.putShareTelPhone("13800000002");
        assertEquals(0, dao.getGoodsByShopId("7").size());
    }
}
