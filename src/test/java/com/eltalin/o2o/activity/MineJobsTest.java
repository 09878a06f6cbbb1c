package com.eltalin.o2o.activity;

import static com.eltalin.o2o.activity.StartActivityV2Test.call;
import static com.eltalin.o2o.activity.StartActivityV2Test.follow;
import static com.eltalin.o2o.activity.StartActivityV2Test.run;
import static com.eltalin.o2o.activity.StartActivityV2Test.shown;
import static com.eltalin.o2o.activity.StartActivityV2Test.tap;
import static com.eltalin.o2o.activity.StartActivityV2Test.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.common.mulitiPic.SelectPicActivityTest;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.mine.AboutActivity;
import com.eltalin.baidushenghuo.activity.mine.ChongZhiActivity;
import com.eltalin.baidushenghuo.activity.mine.MeActivity;
import com.eltalin.baidushenghuo.activity.mine.MineLikeActivity;
import com.eltalin.baidushenghuo.activity.mine.MyMessageActivity;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.activity.mine.EgglaRedPacketListActivity;
import com.eltalin.o2o.activity.mine.RechargeRecordActivity;
import com.eltalin.o2o.activity.mine.RedEnvelopeActivity;
import com.eltalin.o2o.activity.mine.WalletPopBindActivityV2;
import com.eltalin.o2o.activity.mine.myinfo.MeActivityV2;
import com.eltalin.o2o.activity.mine.myinfo.MineBalanceActivityV2;
import com.eltalin.o2o.activity.shop.ShopHomeActivityV2_2;
import com.eltalin.o2o.bean.VipRedPackInfoBean;
import com.eltalin.o2o.fragment.mine.MineFragmentV3;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melladex.yunsong.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.o2o.O2OServer;

/** Mine, wallet, red packets, messages: from the launcher against the O2O stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private O2OServer server;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        StartActivityV2Test.stop(server);
    }

    /** The mine tab's favourites list the shop the user keeps; its about page gives the service phone. */
    @Test
    public void favouritesAndAboutPhone() throws Exception {
        call(server, "user/shop/like/add", "_username", "13900000001", "shopId", "3");
        MainActivityV2 main = StartActivityV2Test.openMain();
        StartActivityV2Test.logIn(main, "13900000001", "123456");
        View mine = main.getWindow().getDecorView();
        // a long menu label may take a second line rather than lose its last word
        assertTrue(waitText(mine, "Recommended awards", 3000).getMaxLines() >= 2);
        tap(mine, "Favourites");
        MineLikeActivity likes = follow(main, MineLikeActivity.class);
        assertNotNull(waitText(likes.getWindow().getDecorView(), "鲜果园", 3000));
        likes.finish();
        shown(mine, R.id.ll_about).performClick();
        AboutActivity about = follow(main, AboutActivity.class);
        assertNotNull(waitText(about.getWindow().getDecorView(), "0771-5550000", 3000));
    }

    /**
     * An order paid from the balance and refunded: the wallet's records list the money in, not the payment; the
     * recharge screen offers the platform's amounts, and one taken is an order of that amount to pay.
     */
    @Test
    public void moneyInRecordsAndRechargeOffers() throws Exception {
        String orderNo = call(server, "order/submit/v2", "_username", "13900000001", "shopId", "1", "isZiQu", "1", "buyName", "小李",
                "buyPhone", "13900000001", "goodsInfoJson", "[{\"goodsId\":1002,\"totalCount\":2}]").getAsJsonObject("info").get("orderNo").getAsString();
        call(server, "order/pay/byWallet", "_username", "13900000001", "orderNo", orderNo);
        call(server, "order/user/cancel", "_username", "13900000001", "orderNo", orderNo);
        String in = "+￥" + server.store().order(orderNo).get("mustPayMoney").getAsDouble();
        MainActivityV2 main = StartActivityV2Test.openMain();
        StartActivityV2Test.logIn(main, "13900000001", "123456");
        shown(main.getWindow().getDecorView(), R.id.ll_balance).performClick();
        MineBalanceActivityV2 balance = follow(main, MineBalanceActivityV2.class);
        balance.findViewById(R.id.tv_main_right).performClick();
        RechargeRecordActivity records = follow(balance, RechargeRecordActivity.class);
        assertNotNull(waitText(records.getWindow().getDecorView(), in, 3000));
        assertFalse(StartActivityV2Test.texts(records.getWindow().getDecorView()).contains(in.replace("+￥", "+￥-")));

        balance.findViewById(R.id.btn_chongzhi).performClick();
        ChongZhiActivity recharge = follow(balance, ChongZhiActivity.class);
        tap(recharge.getWindow().getDecorView(), "Pay 50");
        Intent toPay = StartActivityV2Test.next(recharge, 3000);
        assertEquals(50.0, server.store().order(toPay.getStringExtra("orderNo")).get("mustPayMoney").getAsDouble(), 0.001);
    }

    /** The mine page's view rebuilt while the page lives on (detached and attached back) shows again, still subscribed. */
    @Test
    public void rebuiltMinePageStaysSubscribed() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        main.findViewById(R.id.rb_mine).performClick();
        run(1500);
        FragmentManager tab = main.fragments.get(3).getChildFragmentManager();
        Fragment mine = tab.findFragmentById(R.id.fl_fragment_container);
        assertTrue(mine instanceof MineFragmentV3);
        tab.beginTransaction().detach(mine).commitNow();
        tab.beginTransaction().attach(mine).commitNow();
        assertNotNull(mine.getView());
        assertTrue(EventBus.getDefault().isRegistered(mine));
    }

    /** The person leaves the mine page before its balance, red packet count and user agreement come; they are dropped. */
    @Test
    public void mineAnswersAfterLeavingAreDropped() throws Exception {
        SharePreferenceMethodUtils.putAccessToken(call(server, "user/login/byPassword", "username", "13900000001",
                "password", "123456").getAsJsonObject("info").get("token").getAsString());
        SharePreferenceMethodUtils.putHasWallet("1");
        MineFragmentV3 mine = new MineFragmentV3();
        synchronized (server.store()) { // the server answers only once the page is gone
            leave(mine, R.id.ll_protocol);
        }
        run(2000);
        assertNull(mine.getActivity());
    }

    /** The same on the older mine page (banner, service phone, privacy text), whose requests also fail after it is gone. */
    @Test
    public void olderMinePageAnswersAfterLeavingAreDropped() throws Exception {
        synchronized (server.store()) {
            leave(new com.eltalin.baidushenghuo.fragment.MineFragment(), R.id.tv_yinsi);
        }
        run(2000);
        try (ServerSocket silent = new ServerSocket(0)) { // takes the requests and answers none, until closed
            System.setProperty("standin.server", "http://127.0.0.1:" + silent.getLocalPort());
            leave(new com.eltalin.baidushenghuo.fragment.MineFragment(), R.id.tv_yinsi);
        }
        run(2000);
    }

    /** The system rebuilds a profile screen (either) while its camera, then its crop screen, is open: the photo is cropped and sent. */
    @Test
    public void headPhotoWhileTheProfileIsRebuilt() throws Exception {
        SharePreferenceMethodUtils.putAccessToken(call(server, "user/login/byPassword", "username", "13900000001",
                "password", "123456").getAsJsonObject("info").get("token").getAsString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(Media.class, "media");
        for (Class<? extends Activity> screen : Arrays.asList(MeActivity.class, MeActivityV2.class)) {
            ActivityController<? extends Activity> me = Robolectric.buildActivity(screen).setup();
            me.get().findViewById(R.id.iv_head).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_take_photo).performClick();
            Intent camera = shadowOf(me.get()).getNextStartedActivity();
            me.recreate();
            shadowOf(me.get()).receiveResult(camera, Activity.RESULT_OK, null);
            Intent crop = shadowOf(me.get()).getNextStartedActivity();
            assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
            Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.write(new File(cropped.getPath()).toPath(), screen.getName().getBytes()); // what the crop screen writes
            String before = signPhoto();
            me.recreate();
            shadowOf(me.get()).receiveResult(crop, Activity.RESULT_OK, null);
            run(2000);
            assertNotEquals(before, signPhoto());
        }
    }

    /** The phone's media store, which takes the file the camera is to write in (an app of target SDK 28 hands it a file). */
    public static class Media extends SelectPicActivityTest.Album {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
    }

    private String signPhoto() {
        return call(server, "user/info/get", "_username", "13900000001").getAsJsonObject("info").get("signPhoto").getAsString();
    }

    /** Opens the page alone, taps the view with the id, and leaves. */
    private static void leave(Fragment page, int tapped) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.getView().findViewById(tapped).performClick();
        host.pause().stop().destroy();
    }

    /** An amount begun with a lone decimal point is no amount yet; the red envelope screen asks for one. */
    @Test
    public void redEnvelopeAmountBegunWithAPoint() throws Exception {
        RedEnvelopeActivity red = Robolectric.setupActivity(RedEnvelopeActivity.class);
        ((EditText) red.findViewById(R.id.et_price)).setText(".");
        red.findViewById(R.id.btn_pay).performClick();
        assertTrue(ShadowToast.showedToast(red.getString(R.string.Please_enter_exchange_amount)));
    }

    /**
     * The wallet binds an Alipay or WeChat account; its bind screen offers no bank card, which it would send as WeChat.
     * The distribution flow's offers one, empty while none is bound.
     */
    @Test
    public void walletBindOffersNoBankCard() throws Exception {
        WalletPopBindActivityV2 bind = Robolectric.setupActivity(WalletPopBindActivityV2.class);
        assertEquals(View.GONE, bind.findViewById(R.id.ll_bank).getVisibility());
        Intent distribution = new Intent(RuntimeEnvironment.getApplication(), WalletPopBindActivityV2.class).putExtra("type", "1");
        bind = Robolectric.buildActivity(WalletPopBindActivityV2.class, distribution).setup().get();
        run(2000);
        bind.findViewById(R.id.ll_bank).performClick();
        assertEquals("", ((EditText) bind.findViewById(R.id.ed_id)).getText().toString());
    }

    /** The VIP red packet's info, its creation time in milliseconds like its other times, is read whole. */
    @Test
    public void vipRedPacketInfoWithMillisecondTimes() {
        VipRedPackInfoBean.InfoBean vip = new Gson().fromJson("{\"status\":1,\"info\":{\"id\":2,\"totalCounts\":4,\"price\":5.0,"
                + "\"createTime\":1700000000000,\"startTime\":1700000000000,\"endTime\":1702592000000}}", VipRedPackInfoBean.class).getInfo();
        assertEquals(1700000000000L, (long) vip.getCreateTime());
        assertEquals(4, (int) vip.getTotalCounts());
    }

    /** The mine tab's My message opens My message with the platform's notices; pulling it up repeats none. */
    @Test
    public void myMessagePullUpRepeatsNoRow() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        StartActivityV2Test.logIn(main, "13900000001", "123456");
        tap(main.getWindow().getDecorView(), main.getString(R.string.My_message));
        MyMessageActivity messages = follow(main, MyMessageActivity.class);
        assertNotNull(waitText(messages.getWindow().getDecorView(), "系统维护", 3000));
        PullToRefreshListView list = messages.findViewById(R.id.listview);
        run(300); // laid out again at the screen's own size
        int rows = list.getRefreshableView().getCount();
        StartActivityV2Test.drag(list, 400, 0); // up past its end
        run(2000);
        assertEquals(rows, list.getRefreshableView().getCount());
    }

    /** A shop's red packet the user has not taken is offered; taking it makes it the user's. */
    @Test
    public void shopRedPacketIsTaken() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        StartActivityV2Test.logIn(main, "13900000002", "654321");
        main.findViewById(R.id.rb_home).performClick();
        run(3000);
        tap(main.fragments.get(0).getView(), "老友粉店");
        ShopHomeActivityV2_2 shop = follow(main, ShopHomeActivityV2_2.class);
        View packets = shop.findViewById(R.id.recyclerView_redpacket_detail);
        tap(packets, "领取");
        assertNotNull(waitText(packets, "已领取", 3000));
        assertEquals(1, call(server, "user/redpacket/all/list", "_username", "13900000002").get("size").getAsInt());
    }

    /** Logged out, the home's new-user packet asks for a log-in by SMS code; the code sent logs the new user in. */
    @Test
    public void newUserPacketLogsInByCode() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_image).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        assertNull("the O2O log-in holds no campus phone box", login.findViewById(R.id.input_phone_edt));
        ((EditText) login.findViewById(R.id.edit_username)).setText("13900000003");
        tap(login.getWindow().getDecorView(), "获取验证码");
        ((EditText) login.findViewById(R.id.edit_userpassword)).setText(StartActivityV2Test.sentCode(server, "13900000003"));
        login.findViewById(R.id.btn_login).performClick();
        run(2000);
        assertTrue(login.isFinishing());
        main.findViewById(R.id.rb_mine).performClick();
        assertNotNull(waitText(main.getWindow().getDecorView(), "13900000003", 3000));

        // the packet, once an order used it, shows as used in the mine tab's list
        call(server, "user/newer/redpacket/get", "_username", "13900000003");
        call(server, "order/submit/v2", "_username", "13900000003", "shopId", "1", "isZiQu", "1", "buyName", "小王", "buyPhone",
                "13900000003", "goodsInfoJson", "[{\"goodsId\":1002,\"totalCount\":3}]", "redpacketJson", "[{\"gameId\":3}]");
        shown(main.getWindow().getDecorView(), R.id.ll_red_envelopes).performClick();
        assertNotNull("the used packet is marked", waitText(follow(main, EgglaRedPacketListActivity.class).getWindow().getDecorView(), "Already used", 3000));
    }
}
