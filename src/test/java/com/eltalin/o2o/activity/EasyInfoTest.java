/*
 * Runs the classified-info flows against a local O2OServer started before each test and stopped
 * after. serverPost reads a post's counters from the server after each action. openNoticeTab logs
 * in and reaches the notice tab. post opens the post screen for the 二手闲置 class and fills the
 * title, content and phone, leaving the picture, top option and submit to the caller. The first
 * test relies on its order: the top post is paid for and saved before the class list is checked
 * for ordering. The second test times the top switch against a plans request that has answered but
 * has not been handled yet.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.easyinfo.activity.EasyInfoClassInformationActivity;
import com.eltalin.easyinfo.activity.EasyInfoInformationDetailsActivity;
import com.eltalin.easyinfo.activity.EasyInfoMainActivity;
import com.eltalin.easyinfo.activity.EasyInfoNoticeActivity;
import com.eltalin.o2o.activity.pay.PayActivityV2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import standin.o2o.O2OServer;

/**
 * Classified info from the main shell's 便民信息 entry: a post with a picture placed on top for a day (paid from
 * the balance) and a later one without; the class list shows the one on top first; its details count the view, take a
 * like and a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyInfoTest {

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
     * Searches the signed-in user's own posts on the server for an exact title match. A missing
     * title fails the test rather than returning null.
     */
    private static JsonObject serverPost(String title) {
        for (JsonElement post : server.store().call("information/user/own/relief/list", Collections.singletonMap("token",
                SharePreferenceMethodUtils.getAccessToken()), Collections.<String, byte[]>emptyMap()).getAsJsonArray("data")) {
            if (title.equals(post.getAsJsonObject().get("title").getAsString())) {
                return post.getAsJsonObject();
            }
        }
        throw new AssertionError("not on the server: " + title);
    }

    /** The notice tab's 二手闲置 opens the post screen, filled here. */
    private static EasyInfoNoticeActivity post(EasyInfoMainActivity easy, String title, String content) throws Exception {
        // Drains every intent already started so that the next() after the tap returns the post
        // screen, not an older one.
        while (shadowOf(easy).getNextStartedActivity() != null) {
            // what the screens before started
        }
        tap(easy.findViewById(R.id.easyinfo_fragment_notice_egv), "二手闲置");
        EasyInfoNoticeActivity post = open(next(easy, 2000), EasyInfoNoticeActivity.class);
        ((EditText) post.findViewById(R.id.easyinfo_activity_notice_et_title)).setText(title);
        ((EditText) post.findViewById(R.id.easyinfo_activity_notice_et_content)).setText(content);
        ((EditText) post.findViewById(R.id.easyinfo_activity_notice_et_phone)).setText("13977776666");
        // Returned unsubmitted so the caller decides on a picture, the top option and submission.
        return post;
    }

    /** Logged in, the main shell's 便民 entry opened on its notice tab. */
    private static EasyInfoMainActivity openNoticeTab() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        StartActivityV2Test.logIn(main, "13900000001", "123456");
        // Main is opened again after logging in, and the 便民 entry is tapped on this new instance.
        main = StartActivityV2Test.openMain();
        main.findViewById(R.id.tv_bianmin).performClick();
        EasyInfoMainActivity easy = open(next(main, 2000), EasyInfoMainActivity.class);
        run(1500);
        // The tab is found by its label from resources, searched across the whole window.
        tap(easy.getWindow().getDecorView(), easy.getString(R.string.easyinfo_main_notice));
        run(1000);
        return easy;
    }

    @Test
    public void postOnTopPaidFromBalanceListedFirstThenViewedLikedAndCommented() throws Exception {
        EasyInfoMainActivity easy = openNoticeTab();

        EasyInfoNoticeActivity top = post(easy, "出售二手自行车", "九成新自行车，青秀区自提");
        GridView pictures = (GridView) top.findViewById(R.id.easyinfo_activity_notice_egv);
        // Cell 0 is the picture adder. Tapping it starts a pick-for-result, which is checked next.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.easyinfo_item_noticeimg_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(top).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A few bytes written to the cache directory are returned as the picked image's URI.
        File photo = new File(top.getCacheDir(), "bike.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write("a small photo".getBytes("UTF-8"));
        out.close();
        shadowOf(top).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        run(500);
        // One picture grows the grid from 1 to 2 cells: the picture plus the adder.
        assertEquals(2, pictures.getAdapter().getCount());
        top.findViewById(R.id.easyinfo_activity_notice_st_top).performClick();
        run(1000);
        // The top switch shows a dialog of day plans; the 1天 plan is chosen and confirmed.
        Dialog days = ShadowDialog.getLatestDialog();
        tap(days.getWindow().getDecorView(), "1天");
        days.findViewById(R.id.easyinfo_dialog_topmoney_tv_ok).performClick();
        top.findViewById(R.id.easyinfo_activity_notice_tv_submit).performClick();
        run(2000);
        // With the top option chosen, submitting opens the pay screen for a result.
        ShadowActivity.IntentForResult toPay = shadowOf(top).getNextStartedActivityForResult();
        PayActivityV2 pay = open(toPay.intent, PayActivityV2.class);
        run(1500);
        pay.findViewById(R.id.ll_balance).performClick();
        pay.findViewById(com.eltalin.common.R.id.btn_ok).performClick();
        run(2000);
        assertTrue("paid", pay.isFinishing());
        // The server's balance for this account must read 98.0 after paying from the balance.
        assertEquals(98.0, server.store().balance("13900000001"), 0.001);
        // Robolectric does not deliver a finished activity's result by itself, so the pay screen's
        // code and intent are passed back here. The post screen then finishes.
        shadowOf(top).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(top.isFinishing());
        assertEquals("发布信息成功", toast());
        JsonObject onTop = serverPost("出售二手自行车");
        assertEquals(1, onTop.get("isSticky").getAsInt());
        // imgUrl01 present and imgUrl02 absent means one picture was uploaded and the adder cell
        // was not.
        assertTrue("the picture went up", onTop.has("imgUrl01"));
        assertFalse("the add cell did not", onTop.has("imgUrl02"));

        EasyInfoNoticeActivity later = post(easy, "出售旧书桌", "书桌一张，八成新");
        // The second post has no picture and no top option, so submit finishes it with no pay
        // step.
        later.findViewById(R.id.easyinfo_activity_notice_tv_submit).performClick();
        run(2000);
        assertTrue(later.isFinishing());

        tap(easy.findViewById(R.id.fragment_easyinfohome_rv), "二手闲置");
        EasyInfoClassInformationActivity listed = open(next(easy, 2000), EasyInfoClassInformationActivity.class);
        run(2000);
        List<String> shown = texts(listed);
        // The sticky post is marked TOP and appears before the later post in the screen's text
        // order.
        assertTrue(shown.toString(), shown.contains("TOP") && shown.contains("出售旧书桌"));
        assertTrue(shown.toString(), shown.indexOf("出售二手自行车") < shown.indexOf("出售旧书桌"));

        tap(listed.getWindow().getDecorView(), "出售二手自行车");
        EasyInfoInformationDetailsActivity details = open(next(listed, 2000), EasyInfoInformationDetailsActivity.class);
        run(1500);
        // The details window is laid out before its views are read.
        StartActivityV2Test.layOut(details.getWindow().getDecorView());
        // Opening the details counted one view on the server, and the screen shows the same count.
        assertEquals(1, serverPost("出售二手自行车").get("browseCounts").getAsInt());
        assertEquals("1", ((TextView) details.findViewById(R.id.easyinfo_item_information_tv_seecount)).getText().toString());
        // The keep icon sends the like, counted once on the server.
        details.findViewById(R.id.easyinfo_item_information_img_keep).performClick();
        run(1000);
        assertEquals(1, serverPost("出售二手自行车").get("likeCount").getAsInt());
        ((EditText) details.findViewById(R.id.easyinfo_activity_informationdetails_et_review)).setText("还在吗？周末来看车");
        details.findViewById(R.id.easyinfo_activity_informationdetails_img_review).performClick();
        run(2000);
        // Sending the review raises the server's comment count to 1, and the comment appears on
        // the screen.
        assertEquals(1, serverPost("出售二手自行车").get("comtCounts").getAsInt());
        assertTrue(texts(details).toString(), texts(details).contains("还在吗？周末来看车"));
    }

    /** The top switch turned on while the screen's own first load of the plans is still on its way. */
    @Test
    public void topSwitchOnBeforeThePlansLoadedShowsThePlans() throws Exception {
        EasyInfoMainActivity easy = openNoticeTab();
        tap(easy.findViewById(R.id.easyinfo_fragment_notice_egv), "二手闲置");
        // created only: its first load of the plans answers, but the answer waits on the main looper
        EasyInfoNoticeActivity top = Robolectric.buildActivity(EasyInfoNoticeActivity.class, next(easy, 2000)).create().get();
        // Real sleeps, with no looper run, let the plans reply come in while it waits to be
        // handled, so the switch is tapped before the screen has the plans.
        Thread.sleep(500);
        top.findViewById(R.id.easyinfo_activity_notice_st_top).performClick();
        Thread.sleep(500);
        // Running the looper delivers the waiting reply and the click's effects. The dialog must
        // still list the plans.
        run(1000);
        Dialog days = ShadowDialog.getLatestDialog();
        assertTrue("the plans show", days.isShowing() && days.findViewById(R.id.easyinfo_dialog_topmoney_tv_ok) != null);
        tap(days.getWindow().getDecorView(), "1天");
        days.findViewById(R.id.easyinfo_dialog_topmoney_tv_ok).performClick();
        // The chosen plan is shown in the top-days label.
        assertEquals("置顶1天", ((TextView) top.findViewById(R.id.easyinfo_activity_notice_tv_topdays)).getText().toString());
    }
}
