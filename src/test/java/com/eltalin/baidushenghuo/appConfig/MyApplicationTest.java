/*
 * Checks MyApplication's deferred start-up under Robolectric with MyApplication as the
 * application. Right after onCreate the chat manager and location client are still null. Only
 * after the main looper clock has moved on one second are the third-party services built. Logging
 * in through both chat services afterwards shows that their set-up really ran.
 */
package com.eltalin.baidushenghuo.appConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.chat.MessageCallBackInterface;
import com.hyphenate.chat.EMMessage;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Start-up: a second after onCreate, chat, IM, push, crash report and location are set up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyApplicationTest {

    @Test
    public void thirdPartySetUpRunsOneSecondAfterStartAndChatCanLogIn() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Null here proves the set-up is posted for later rather than done inside onCreate.
        assertNull(app.getChatManger());
        assertNull(app.mLocationClient);

        // Advances the main looper clock by exactly 1000 ms, running tasks posted with a delay of
        // up to one second. A shorter advance would leave the set-up unrun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertNotNull(app.mLocationClient);
        assertNotNull(app.mLocationOption);
        // Location updates are expected every 2000 ms.
        assertEquals(2000, app.mLocationOption.getInterval());
        assertEquals(false, JPushInterface.isPushStopped(app));

        // chat (Easemob) was set up, so a log-in answers
        final List<String> answers = new ArrayList<String>();
        app.getChatManger().initChat("u1", "p1", new MessageCallBackInterface() {
            public void onSuccess(String response) { answers.add("ok"); }
            public void doSome() { answers.add("again"); }
            public void onFail(String response) { answers.add("fail " + response); }
            public void listener(List<EMMessage> emMessagesList) { }
        });
        // IM (TUIKit) was set up, so a log-in answers too
        TIMManager.getInstance().login("u1", "sig", new TIMCallBack() {
            public void onError(int code, String desc) { answers.add("im fail " + code); }
            public void onSuccess() { answers.add("im ok"); }
        });
        // Runs the callbacks posted to the main looper so both answers are in the list before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the two success callbacks may fire, chat first, so doSome, onFail and onError must
        // all stay silent.
        assertEquals("[ok, im ok]", answers.toString());
    }
}
