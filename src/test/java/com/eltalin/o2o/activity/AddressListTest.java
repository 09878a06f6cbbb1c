/*
 * Runs the address flows end to end against a local O2OServer that is started before each test and
 * stopped after it. Its store is read directly to compare the app's screens with what was really
 * saved. The helpers chain as follows: newAddress opens the add form and posts the chosen place on
 * the EventBus in place of the map picker. save fills the form, taps OK and polls until the form
 * closes. editRow and deleteRow act on a row built from the list's adapter. add taps a goods row's
 * plus button. The single test relies on the order of these steps, because each one reads row
 * positions and server data left by the one before.
 */
package com.eltalin.o2o.activity;

import static com.eltalin.o2o.activity.StartActivityV2Test.next;
import static com.eltalin.o2o.activity.StartActivityV2Test.open;
import static com.eltalin.o2o.activity.StartActivityV2Test.run;
import static com.eltalin.o2o.activity.StartActivityV2Test.tap;
import static com.eltalin.o2o.activity.StartActivityV2Test.texts;
import static com.eltalin.o2o.activity.StartActivityV2Test.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.o2o.activity.city.MapAddressSelectActivityV2;
import com.eltalin.o2o.activity.mine.AddAddressActivityV2;
import com.eltalin.o2o.activity.mine.AddressListActivityV2;
import com.eltalin.o2o.activity.order.OrderSureActivityV2;
import com.eltalin.o2o.activity.pay.PayActivityV2;
import com.eltalin.o2o.activity.shop.ShopHomeActivityV2_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import de.greenrobot.event.EventBus;
import standin.o2o.O2OServer;

/**
 * Delivery addresses from the mine tab's "My address", whose list sends a person whose session expired to log in:
 * two added (the first try without a name refused), the second edited; the order confirm, filled with the default one,
 * takes the edited one picked on its address row; the older edit screen makes it the default; the other deleted, then the
 * last, which leaves no default.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    /**
     * Static so the static helpers can reach it. Each test replaces it with its own server.
     */
    private static O2OServer server;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        StartActivityV2Test.stop(server);
    }

    /**
     * Reads the current token's addresses from the server's store, bypassing the app. Array
     * positions are the positions used by editRow and deleteRow below.
     */
    private static JsonArray serverAddresses() {
        return server.store().call("user/address/list", Collections.singletonMap("token", SharePreferenceMethodUtils.getAccessToken()),
                Collections.<String, byte[]>emptyMap()).getAsJsonArray("data");
    }

    /**
     * The list's add button, then the form's address row, which opens the map picker; its POI list needs the AMap
     * search service (no network here), so the place is posted as a tap on its row posts it.
     */
    private static Activity newAddress(AddressListActivityV2 list, String place, double lat, double lng) throws Exception {
        list.findViewById(R.id.tv_main_right).performClick();
        Activity add = open(next(list, 2000), AddAddressActivityV2.class);
        add.findViewById(R.id.ll_address).performClick();
        // Only the picker's intent is checked; that screen is never launched, and the event below
        // takes its place.
        assertEquals(MapAddressSelectActivityV2.class.getName(), next(add, 1000).getComponent().getClassName());
        SiteBean site = new SiteBean();
        site.setName(place);
        site.setAdress(place);
        site.setSnippet("南宁市青秀区" + place);
        site.setLat(lat);
        site.setLng(lng);
        site.setProvince("广西壮族自治区");
        site.setCity("南宁市");
        site.setCounty("青秀区");
        // The CommonEvent with code 26 carries the SiteBean to the form. It is posted only after
        // the form is open, so the form is there to receive it.
        EventBus.getDefault().post(new CommonEvent(26, site));
        return add;
    }

    /**
     * Fills the buyer, phone and house fields and taps OK. It then runs the looper in 100 ms
     * steps, at most 30 times, until the form finishes, plus one more second. A refused save
     * leaves the form open after those 3 s instead of failing here.
     */
    private static void save(Activity form, String buyer, String phone, String house) throws Exception {
        ((EditText) form.findViewById(R.id.et_buyer)).setText(buyer);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_house_number)).setText(house);
        form.findViewById(com.eltalin.common.R.id.btn_ok).performClick();
        for (int i = 0; i < 30 && !form.isFinishing(); i++) {
            run(100);
        }
        run(1000);
    }

    /**
     * Builds the row's view from the adapter, so it works whether or not the row is on screen. It
     * taps that view's edit icon and opens the form the list started. Row positions follow the
     * list's order.
     */
    private static Activity editRow(AddressListActivityV2 list, int row) {
        ListView rows = (ListView) list.findViewById(R.id.lv_address);
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.ll_image).performClick();
        return open(org.robolectric.Shadows.shadowOf(list).getNextStartedActivity(), AddAddressActivityV2.class);
    }

    /** The row's edit screen, its delete confirmed; waits for it to close. */
    private static void deleteRow(AddressListActivityV2 list, int row) throws Exception {
        Activity delete = editRow(list, row);
        delete.findViewById(R.id.tv_main_right).performClick();
        // The confirm dialog is the most recently shown dialog; its OK button starts the delete.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_ok).performClick();
        // Polls the same way as save, so the list has time to reload after the edit screen closes.
        for (int i = 0; i < 30 && !delete.isFinishing(); i++) {
            run(100);
        }
        run(1000);
    }

    /** Taps + on the named goods' row of the list. */
    private static void add(ListView goods, String name) throws Exception {
        // Builds each adapter row to find the one whose texts include the name. A row carries
        // either txt_add or increase, and whichever exists is tapped.
        for (int at = 0; at < goods.getAdapter().getCount(); at++) {
            View row = goods.getAdapter().getView(at, null, goods);
            if (texts(row).contains(name)) {
                row.findViewById(row.findViewById(R.id.txt_add) != null ? R.id.txt_add : R.id.increase).performClick();
                run(1000);
                return;
            }
        }
        // Reached only when no row shows the name.
        throw new AssertionError("no goods " + name);
    }

    @Test
    public void addTwiceEditDeleteThenPickOnTheOrderConfirm() throws Exception {
        // a session the server no longer knows (it answers notLogin): the list sends the person to log in
        SharePreferenceMethodUtils.putAccessToken("a1b2c3");
        SharePreferenceMethodUtils.putShareUserName("13900000001");
        MainActivityV2 main = StartActivityV2Test.openMain();
        main.findViewById(R.id.rb_mine).performClick();
        run(1500);
        tap(main.fragments.get(3).getView(), main.getString(R.string.My_Address));
        AddressListActivityV2 list = open(next(main, 2000), AddressListActivityV2.class);
        Activity login = open(next(list, 2000), com.eltalin.o2o.activity.common.LoginActivityV2.class);
        // The list must have started the login screen and shown the toast that asks the user to
        // log in first.
        assertEquals("请先登录", toast());
        StartActivityV2Test.logInOn(login, "13900000001", "123456");
        // After logging in, the list is on top again and, with no addresses yet, shows its empty
        // view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());

        Activity add = newAddress(list, "民族大道 100 号", 22.820, 108.370);
        // The first save has an empty buyer. The form stays open through the whole 3 s poll and a
        // toast names the missing field.
        save(add, "", "13712345678", "3栋201");
        assertFalse("refused without a name", add.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(list.getString(com.eltalin.common.R.string.FeedBack_name)));
        // The same form, now with a name, closes on save.
        save(add, "王小明", "13712345678", "3栋201");
        assertTrue(add.isFinishing());
        save(newAddress(list, "大学东路 100 号", 22.826, 108.361), "李华", "13698765432", "5号铺");
        // Both addresses must be on the server, not only in the list.
        assertEquals(2, serverAddresses().size());
        assertTrue(texts(list).toString(), texts(list).contains("王小明 13712345678"));

        // Row 1 is the second address saved, the one for 李华.
        Activity edit = editRow(list, 1);
        save(edit, "李华女士", "13698765432", "6号铺");
        assertTrue(edit.isFinishing());
        // Server position 1 is the edited address. Its id is reused below to check the order and
        // to open the older edit screen.
        JsonObject edited = serverAddresses().get(1).getAsJsonObject();
        assertEquals("李华女士", edited.get("buyer").getAsString());
        assertEquals("6号铺", edited.get("address2").getAsString());
        assertTrue(texts(list).toString(), texts(list).contains("李华女士 13698765432"));

        main.findViewById(R.id.rb_home).performClick();
        run(1000);
        tap(main.fragments.get(0).getView(), "老友粉店");
        ShopHomeActivityV2_2 shop = open(next(main, 3000), ShopHomeActivityV2_2.class);
        run(3000);
        // Two goods are added from the shop's list and one more from the cart view, giving the
        // cart items to submit.
        add((ListView) shop.findViewById(R.id.lv_goods), "生榨米粉");
        add((ListView) shop.findViewById(R.id.lv_goods), "卤蛋");
        shop.findViewById(R.id.view_shopcar_ll_shopcarcontainer).performClick();
        add((ListView) shop.findViewById(R.id.lv_shop_car), "生榨米粉");
        shop.findViewById(R.id.view_shopcar_tv_submit).performClick();
        OrderSureActivityV2 sure = open(next(shop, 2000), OrderSureActivityV2.class);
        run(3000);
        // The confirm screen opens filled with the default address, which is the first one saved.
        assertTrue("the default address is filled in", texts(sure).contains("王小明"));
        sure.findViewById(R.id.ll_address).performClick();
        AddressListActivityV2 pick = open(next(sure, 2000), AddressListActivityV2.class);
        run(1500);
        ListView rows = (ListView) pick.findViewById(R.id.lv_address);
        View li = rows.getAdapter().getView(1, null, rows);
        assertTrue(texts(li).contains("李华女士 13698765432"));
        // A click on row 1, using the adapter's id for that row, picks the edited address. The
        // picker must close and hand it back to the confirm screen.
        rows.performItemClick(li, 1, rows.getAdapter().getItemId(1));
        run(1000);
        assertTrue(pick.isFinishing());
        assertTrue(texts(sure).toString(), texts(sure).contains("李华女士"));
        assertFalse(texts(sure).contains("王小明"));

        sure.findViewById(R.id.tv_submit).performClick();
        Intent toPay = next(sure, 3000);
        // The message is the latest toast, which explains a refused submit. A null intent is
        // compared as null, so the assertion fails instead of throwing.
        assertEquals(toast(), PayActivityV2.class.getName(), toPay == null ? null : toPay.getComponent().getClassName());
        JsonObject order = server.store().order(toPay.getStringExtra("orderNo"));
        assertEquals("李华女士", order.get("buyer").getAsString());
        // The server's order must refer to the edited address by its id.
        assertEquals(edited.get("id").getAsLong(), order.get("deliveryId").getAsLong());

        // the older edit screen (AddressListActivity's), "set as default" ticked: the edited one becomes the default
        Intent older = new Intent(list, com.eltalin.baidushenghuo.activity.AddAddressActivity.class).putExtra("type", 1)
                .putExtra("id", edited.get("id").getAsInt()).putExtra("isDefault", "0").putExtra("buyer", "李华女士")
                .putExtra("phone", "13698765432").putExtra("city", "南宁").putExtra("address", "大学东路 100 号")
                .putExtra("address2", "6号铺").putExtra("address3", "6号铺");
        // The older screen is built directly from the extras above, with type 1 and isDefault "0".
        // ll_set_address ticks the default option and OK saves.
        Activity old = Robolectric.buildActivity(com.eltalin.baidushenghuo.activity.AddAddressActivity.class, older).setup().get();
        old.findViewById(R.id.ll_set_address).performClick();
        old.findViewById(com.eltalin.common.R.id.btn_ok).performClick();
        run(2000);
        assertTrue(old.isFinishing());
        // The server now marks the edited address, at position 1, as the default.
        assertEquals(1, serverAddresses().get(1).getAsJsonObject().get("isDefault").getAsInt());

        // Row 0 is the first address saved. Deleting it leaves only the edited one.
        deleteRow(list, 0);
        assertEquals(1, serverAddresses().size());
        assertFalse(texts(list).toString(), texts(list).contains("王小明 13712345678"));

        // the last one deleted: the list shows empty and no default address is kept
        deleteRow(list, 0);
        assertEquals(0, serverAddresses().size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("", SharePreferenceMethodUtils.getShareUserDefaultAddress());
    }
}
