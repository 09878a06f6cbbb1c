/*
 * Drives two sign-up and SMS log-in journeys through Robolectric against a fresh O2OServer that
 * each test starts before it and stops after it. Every step taps a view, then advances the main
 * looper with StartActivityV2Test.run so that HTTP answers can land. Robolectric only records the
 * screens an app starts, so each next screen is built here from the intent the previous one fired.
 * The SMS code is read back from the server's store, and outcomes are checked on both sides: a
 * log-in on the server, the stored user name, and the texts shown.
 */
package com.eltalin.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.activity.common.LoginActivityV2;
import com.eltalin.o2o.activity.mine.RegisterActivityV2;
import com.eltalin.o2o.fragment.mine.MainMineFragment;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.o2o.O2OServer;

/**
 * From the mine tab's "Not logged in" to the log-in screen, its sign-up link, the code the person asks
 * for by SMS, and a new account the server keeps and the mine tab then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterBySmsCodeTest {

    /**
     * Replaced before every test; its store keeps the SMS codes sent and the accounts created
     * during that test only.
     */
    private O2OServer server;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        StartActivityV2Test.stop(server);
    }

    @Test
    public void notLoggedInNameOpensLogInWhoseSignUpSendsAnSmsCodeAndRegisters() throws Exception {
        MainActivityV2 main = StartActivityV2Test.firstRunToMain("南宁");
        main.findViewById(R.id.rb_mine).performClick();
        StartActivityV2Test.run(2000);
        // The mine tab is fragment 3 of the shell, and its page sits in a child fragment inside
        // fl_fragment_container; this same view object is checked again at the end, after
        // registering.
        View mine = ((MainMineFragment) main.fragments.get(3)).getChildFragmentManager().findFragmentById(R.id.fl_fragment_container).getView();
        assertTrue(StartActivityV2Test.texts(mine).contains(main.getString(R.string.Not_logged_in)));

        mine.findViewById(R.id.tv_name).performClick();
        // Waits up to 2 s for the tap on the name to fire an intent; null means the name took no
        // tap.
        Intent toLogin = StartActivityV2Test.next(main, 2000);
        assertNotNull("the name opens the log-in screen", toLogin);
        assertEquals(LoginActivityV2.class.getName(), toLogin.getComponent().getClassName());
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class, toLogin).setup().get();
        login.findViewById(R.id.tv_main_right).performClick();
        // tv_main_right on the log-in screen leads to the registration screen, which is built from
        // the intent it fired.
        RegisterActivityV2 register = Robolectric.buildActivity(RegisterActivityV2.class, StartActivityV2Test.next(login, 2000)).setup().get();

        String phone = "13712345678";
        ((EditText) register.findViewById(R.id.edit_username)).setText(phone);
        // Asking for the code sends the app's request; sentCode polls the store until a code for
        // this phone exists, so the field is filled with what the server really sent.
        register.findViewById(R.id.txt_code).performClick();
        String code = StartActivityV2Test.sentCode(server, phone);
        ((EditText) register.findViewById(R.id.edit_code)).setText(code);
        ((EditText) register.findViewById(R.id.edit_userpassword)).setText("abc12345");
        register.findViewById(R.id.btn_login).performClick();
        StartActivityV2Test.run(3000);

        Map<String, String> form = new HashMap<String, String>();
        form.put("username", phone);
        form.put("password", "abc12345");
        // Logs in on the store itself with the new phone and password, so the check does not rest
        // on the app; a status of 1 is what the test takes as the account existing.
        assertEquals(1, server.store().call("user/login/byPassword", form, new HashMap<String, byte[]>()).get("status").getAsInt());
        assertEquals(phone, SharePreferenceMethodUtils.getShareUserName());
        // The mine view captured before registering now lists the phone, so the tab updates the
        // view it already showed.
        assertTrue(StartActivityV2Test.texts(mine).contains(phone));
    }

    /** SMS log-in from the log-in screen takes only the code sent: a wrong one is refused, the sent one logs the user in. */
    @Test
    public void smsLogInTakesOnlyTheCodeSent() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        main.findViewById(R.id.rb_mine).performClick();
        StartActivityV2Test.run(1500);
        StartActivityV2Test.shown(main.getWindow().getDecorView(), R.id.iv_head).performClick();
        LoginActivityV2 login = StartActivityV2Test.follow(main, LoginActivityV2.class);
        login.findViewById(R.id.bth_code).performClick();
        RegisterActivityV2 sms = StartActivityV2Test.follow(login, RegisterActivityV2.class);
        ((EditText) sms.findViewById(R.id.edit_username)).setText("13900000002");
        sms.findViewById(R.id.txt_code).performClick();
        String code = StartActivityV2Test.sentCode(server, "13900000002");
        ((EditText) sms.findViewById(R.id.edit_code)).setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.btn_login).performClick();
        StartActivityV2Test.run(2000);
        assertEquals("验证码错误", StartActivityV2Test.toast());
        // A refused code leaves the SMS screen open, so the same screen is reused for the second
        // try.
        assertFalse(sms.isFinishing());

        ((EditText) sms.findViewById(R.id.edit_code)).setText(code);
        sms.findViewById(R.id.btn_login).performClick();
        StartActivityV2Test.run(2000);
        // The right code closes the screen and stores the phone as the user name; 阿梅 is the name
        // the server holds for that phone and must show in the shell within 3 s.
        assertTrue(sms.isFinishing());
        assertEquals("13900000002", SharePreferenceMethodUtils.getShareUserName());
        assertTrue(StartActivityV2Test.shows(main, "阿梅", 3000));
    }
}
