/*
 * Tests two home screen adapters directly under Robolectric, without any server. The IndexAdapter
 * test parses a shop and a goods category from JSON, feeds them to the adapter, and binds rows one
 * by one through bind. It records each add reported to the listener into the parallel lists
 * reported and types, and checks that a second add beyond the goods' stock of 1 reports nothing.
 * The other test binds one HomeHuoDongRecylerViewAdapter row and checks that a click hands the
 * listener that same row object.
 */
package com.eltalin.o2o.adapter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.adapter.HomeHuoDongRecylerViewAdapter;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.HuoDongImageListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.google.gson.Gson;
import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IndexAdapterTest {

    /** The nearest shop (/action/home/recommend/shop/list) and its goods (/action/shop/goods/list). */
    private static final String SHOPS = "{\"status\":1,\"data\":[{\"id\":8,\"shopName\":\"Corner Shop\",\"startFree\":15.0}]}";
    /**
     * checkStock 1 with stock 1 and number 0 allows exactly one Cola in the cart; the second "+"
     * below is expected to report nothing.
     */
    private static final String GOODS = "{\"status\":1,\"data\":[{\"id\":3,\"name\":\"Drinks\",\"goodsList\":["
            + "{\"id\":41,\"categoryId\":3,\"name\":\"Cola\",\"price\":3.5,\"checkStock\":1,\"stock\":1,\"number\":0}]}]}";

    /**
     * Filled only by the two-argument updateProduct; entry i here and entry i in types come from
     * the same call.
     */
    private final List<ShopCarBean> reported = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();

    /**
     * The home list shows the title, the shop, the category and its goods; "+" on a goods reports
     * its cart row (shop, goods, count 1) as an add, and a second "+" past the stock reports nothing.
     */
    @Test
    public void listShowsTheShopGoodsAndAddReportsTheCartRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IndexAdapter adapter = new IndexAdapter();
        // Only the two-argument updateProduct records anything, so a report made through the other
        // callbacks would not count as an add.
        adapter.setCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                reported.add(product);
                types.add(type);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
            }

            @Override
            public void delShop(Long shopId) {
            }
        });
        HomeRecommendShopBean.DataBean shop = new Gson().fromJson(SHOPS, HomeRecommendShopBean.class).getData().get(0);
        GoodsBean.DataBean category = new Gson().fromJson(GOODS, GoodsBean.class).getData().get(0);
        // A LinkedHashMap keeps the categories in insertion order, which the adapter's row order
        // follows; here there is a single category, Drinks.
        Map<String, List<GoodsBean.DataBean.GoodsListBean>> goods = new LinkedHashMap<>();
        goods.put(category.getName(), category.getGoodsList());
        adapter.setTitleData(shop.getShopName(), activity);
        adapter.setShopData(shop);
        adapter.setGoodsFilterListData(goods);

        // There are four rows: the title, the shop, the Drinks header and the Cola goods row,
        // which positions 1 to 3 below confirm.
        assertEquals(4, adapter.getItemCount());
        assertEquals("Corner Shop", bind(activity, adapter, 1).text(R.id.item_index_shop_tv_name).getText().toString());
        assertEquals("Drinks", bind(activity, adapter, 2).text(R.id.item_index_title_tv).getText().toString());
        IndexAdapter.Holder row = bind(activity, adapter, 3);
        assertEquals("Cola", row.text(R.id.item_index_goods_tv_name).getText().toString());

        // The reported row carries shop id 8 from SHOPS, goods id 41 from GOODS and number 1; type
        // 1 marks it as an add.
        row.itemView.findViewById(R.id.item_index_goods_img_add).performClick();
        assertEquals(1, reported.size());
        assertEquals(1, (int) types.get(0));
        assertEquals(1, reported.get(0).getNumber());
        assertEquals(8L, (long) reported.get(0).getShopId());
        assertEquals(41L, (long) reported.get(0).getGoodsId());

        // A freshly bound row showing count "1" shows that the adapter kept the add in its goods
        // data. The next "+" then reaches the stock of 1 and leaves reported at one entry.
        IndexAdapter.Holder again = bind(activity, adapter, 3);
        assertEquals("1", ((TextView) again.itemView.findViewById(R.id.item_index_goods_tv_count)).getText().toString());
        again.itemView.findViewById(R.id.item_index_goods_img_add).performClick();
        assertEquals(1, reported.size());
    }

    /** A tap on a home activity image row hands the listener that row. */
    @Test
    public void activityImageRowTapHandsItsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HuoDongImageListBean row = new HuoDongImageListBean().setDateBeanList(Collections.singletonList(
                new HuoDongImageListBean.ImageListBean().setImageUrl("a.png").setmSize(6)));
        // The adapter is built over a single row holding a single image with mSize 6.
        HomeHuoDongRecylerViewAdapter adapter = new HomeHuoDongRecylerViewAdapter(activity, Collections.singletonList(row));
        final List<HuoDongImageListBean> tapped = new ArrayList<>();
        adapter.setOnItemClickListener(new HomeHuoDongRecylerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, HuoDongImageListBean data, int position) {
                tapped.add(data);
            }
        });
        // The parent is a fresh FrameLayout that is never attached, and view type 0 is used for
        // the only row.
        HomeHuoDongRecylerViewAdapter.CategoryGoodsHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertEquals(1, tapped.size());
        // assertSame checks that the listener receives the very object that was given to the
        // adapter, not an equal copy.
        assertSame(row, tapped.get(0));
    }

    /**
     * Creates a new holder of the view type at that position and binds it, so each call returns a
     * fresh row that reflects the adapter's current data.
     */
    private IndexAdapter.Holder bind(Activity activity, IndexAdapter adapter, int position) {
        IndexAdapter.Holder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
