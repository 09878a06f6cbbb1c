/*
 * Checks LocalManageUtil: saveSystemCurrentLanguage records the device language as the fallback,
 * and saveSelectLanguage stores a numeric choice under "selectLanguage" in SharePreferenceUtils.
 * setLocal then returns a context in the chosen locale and also switches the application's own
 * resources. Choice 2 is expected to give "en" and choice 6 "ja".
 */
package com.eltalin.common.utils.o2u;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LocalManageUtilTest {

    @Test
    @Config(qualifiers = "fr-rFR")
    public void chosenLanguageIsKeptAndGivenToNewContexts() {
        Context app = RuntimeEnvironment.getApplication();
        // The system language is recorded first, since the fallback to it is asserted next.
        LocalManageUtil.saveSystemCurrentLanguage(app);
        // nothing chosen yet: the system language
        assertEquals("fr", LocalManageUtil.setLocal(app).getResources().getConfiguration().locale.getLanguage());

        LocalManageUtil.saveSelectLanguage(app, 2);
        assertEquals("en", LocalManageUtil.setLocal(app).getResources().getConfiguration().locale.getLanguage());
        // setLocal is expected to change the application's own configuration as well, not only the
        // returned context.
        assertEquals("en", app.getResources().getConfiguration().locale.getLanguage());

        // the choice is in the app's store, so a later start finds it
        assertEquals(2, new SharePreferenceUtils(app).getInt("selectLanguage", 0));
        LocalManageUtil.saveSelectLanguage(app, 6);
        assertEquals("ja", LocalManageUtil.setLocal(app).getResources().getConfiguration().locale.getLanguage());
    }
}
