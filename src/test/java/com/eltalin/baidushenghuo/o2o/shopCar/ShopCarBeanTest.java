package com.eltalin.baidushenghuo.o2o.shopCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopCarBeanTest {

    /**
     * A cart row saved with markId 0 gets its own markId; saving it again under that markId changes
     * the stored row instead of adding one, which is how the screens carry a stored markId over.
     */
    @Test
    public void cartRowIsStoredAndUpdatedUnderItsMarkId() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "cart.db");
        db.configAllowTransaction(true);
        ShopCarBean row = new ShopCarBean();
        row.setShopId(7L);
        row.setGoodsId(70L);
        row.setNumber(2);
        db.saveOrUpdate(row);
        ShopCarBean other = new ShopCarBean();
        other.setShopId(8L);
        other.setNumber(1);
        db.saveOrUpdate(other);
        assertNotEquals(0, row.getMarkId());

        ShopCarBean again = new ShopCarBean();
        again.setMarkId(row.getMarkId());
        again.setShopId(7L);
        again.setGoodsId(70L);
        again.setNumber(5);
        db.saveOrUpdate(again);

        List<ShopCarBean> found = db.findAll(Selector.from(ShopCarBean.class)
                .where(WhereBuilder.b("shopId", "=", 7L).and("type", "=", 1)));
        assertEquals(1, found.size());
        assertEquals(row.getMarkId(), found.get(0).getMarkId());
        assertEquals(5, found.get(0).getNumber());
        assertEquals(Long.valueOf(70L), found.get(0).getGoodsId());
    }
}
