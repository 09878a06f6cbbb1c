/*
 * Signs in for a day and checks it on screen and on the server, against a fresh O2OServer per
 * test. The shell is opened as a returning user and logged in, then the mine tab's tile opens the
 * sign-in page, built from its intent. Signing goes through two dialogs and a share, and is
 * completed by driving the activity back through pause, stop, restart, start and resume. A second
 * attempt must find the day already signed and the points unchanged.
 */
package com.eltalin.o2o.activity;

import static com.eltalin.o2o.activity.StartActivityV2Test.next;
import static com.eltalin.o2o.activity.StartActivityV2Test.run;
import static com.eltalin.o2o.activity.StartActivityV2Test.tap;
import static com.eltalin.o2o.activity.StartActivityV2Test.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eltalin.signin.activity.SignInActivity;
import com.google.gson.JsonObject;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.o2o.O2OServer;

/**
 * The mine tab's "Sign in" tile opens SignInActivity, which offers today's sign-in; signing (through the share
 * of the sign-in picture, done when the person comes back) marks today and adds a point; a second try is refused; the
 * prize draw opens the lottery page.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static O2OServer server;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        StartActivityV2Test.stop(server);
    }

    private static int serverPoints() {
        // Asks the store's commission rule for 13900000002 and takes info.integral as that user's
        // points.
        JsonObject points = server.store().call("distribute/order/commision/get", Collections.singletonMap("username", "13900000002"),
                Collections.<String, byte[]>emptyMap());
        return points.getAsJsonObject("info").get("integral").getAsInt();
    }

    /** The view of the id on the latest shown dialog holding one (the main shell behind shows its own dialogs). */
    private static android.view.View dialogWith(int id) {
        // Searches from the newest shown dialog backwards, skipping ones no longer showing, so the
        // sign-in dialog wins over older dialogs of the shell.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        // No showing dialog has the view: fails the test instead of returning null.
        throw new AssertionError("no dialog shows " + id);
    }

    @Test
    public void signsInTodayForOnePointOnceOnly() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        // Logs in before opening sign-in, so the page belongs to the user whose points
        // serverPoints reads.
        StartActivityV2Test.logIn(main, "13900000002", "654321");
        tap(main.fragments.get(3).getView(), main.getString(R.string.Signin));
        Intent toSignIn = next(main, 2000);
        assertEquals(SignInActivity.class.getName(), toSignIn.getComponent().getClassName());
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class, toSignIn).setup();
        SignInActivity signIn = controller.get();
        run(2000);
        TextView score = (TextView) signIn.findViewById(R.id.signin_activity_signin_tv_score);
        // Starts at 0 points with no day ticked.
        assertEquals("0", score.getText().toString());
        assertFalse(texts(signIn).contains("✔"));
        // the sign-in picture names the user who shares it
        assertTrue(texts(signIn).toString(), texts(signIn).contains(signIn.getString(R.string.signin_share_text_2_1) + "阿梅"));
        // on 1080x1920 the week's seventh day gets the room of the others, the share tabs' words their full height
        TextView tab = StartActivityV2Test.waitText(signIn.getWindow().getDecorView(), signIn.getString(R.string.Change_picture), 0);
        // The week row is compared after texts has laid the page out at 1080x1920.
        ViewGroup week = (ViewGroup) signIn.findViewById(R.id.signin_view_weeksignininfo_container);
        // The seventh day must be within 1 px as wide as the first.
        assertEquals(week.getChildAt(0).getWidth(), week.getChildAt(6).getWidth(), 1);
        // The tab's view is at least as tall as its text's layout, so no line is cut off.
        assertTrue(tab.getHeight() >= tab.getLayout().getHeight());

        // The sign button sits on one dialog, the share on the next; each is found on whichever
        // showing dialog holds it.
        dialogWith(R.id.signin_dialog_signin_bt_signin).performClick();
        run(300);
        tap(dialogWith(R.id.signin_dialog_shareimg_tv), signIn.getString(R.string.Share_pictures));
        run(300);
        // the person comes back from sharing the picture
        controller.pause().stop().restart().start().resume();
        run(2500);
        assertEquals("1", score.getText().toString());
        assertTrue(texts(signIn).toString(), texts(signIn).contains("✔"));
        // One point both on screen and on the server.
        assertEquals(1, serverPoints());

        // The title's right image opens the sign-in dialog again.
        signIn.findViewById(R.id.tv_main_title_img_right).performClick();
        run(300);
        // Now the button reads as already signed in and is disabled.
        Button sign = (Button) dialogWith(R.id.signin_dialog_signin_bt_signin);
        assertEquals(signIn.getString(R.string.signin_dialog_already_signin), sign.getText().toString());
        assertFalse(sign.isEnabled());
        // the dialog's prize draw, then the page's, opens the lottery page
        for (View draw : new View[] {dialogWith(R.id.signin_dialog_signin_img_chouJiang), signIn.findViewById(R.id.signin_activity_signin_img_cj)}) {
            assertTrue(draw.isShown());
            draw.performClick();
            Intent lottery = next(signIn, 500);
            assertTrue("the prize draw opens the lottery page", lottery != null && lottery.getStringExtra("url").startsWith("choujiang/choujiang.html?"));
        }
        // A second return from the background must not sign again: score and server points stay 1.
        controller.pause().stop().restart().start().resume();
        run(1500);
        assertEquals("1", score.getText().toString());
        assertEquals(1, serverPoints());
    }
}
