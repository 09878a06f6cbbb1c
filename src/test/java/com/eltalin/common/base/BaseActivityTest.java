/*
 * Checks that BaseActivity opens each screen with the language saved through LocalManageUtil and
 * sets mContext to the activity itself. Screen is the smallest concrete subclass, with empty
 * initView and initData.
 */
package com.eltalin.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.eltalin.common.utils.o2u.LocalManageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }
    }

    @Test
    public void screensOpenInTheLanguageChosen() {
        // Choice 6 is expected to give "ja". It is saved before the activity is built because the
        // locale is checked right after creation.
        LocalManageUtil.saveSelectLanguage(RuntimeEnvironment.getApplication(), 6);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("ja", screen.getResources().getConfiguration().locale.getLanguage());
        assertSame(screen, screen.mContext);
    }
}
