package com.eltalin.baidushenghuo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePreferenceMethodUtilsTest {

    @Test
    public void screensAndStaticAccessorsShareOneStore() {
        Context app = RuntimeEnvironment.getApplication();
        SharePreferenceMethodUtils.initSharePreferenceUtils(app);
        Activity screen = Robolectric.buildActivity(Activity.class).get();

        // a screen's own instance writes, the static front reads
        new SharePreferenceUtils(screen).putString("sameLanguage", "en");
        assertEquals("en", SharePreferenceMethodUtils.getSysSameLanguage());

        // and the other way round, for int and boolean keys too
        SharePreferenceMethodUtils.putIsNewVersionPage(1);
        SharePreferenceMethodUtils.putIsInstalled(true);
        SharePreferenceUtils other = new SharePreferenceUtils(screen);
        assertEquals(1, other.getInt("isNewVersionPage", 0));
        assertTrue(other.getBoolean("isInstalled"));
    }
}
