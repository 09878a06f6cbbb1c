/*
 * Checks LanguageUtils.getGsonString, which reads a JSON object keyed by language code and returns
 * the entry for the language stored through SharePreferenceMethodUtils. It returns "" when that
 * key is absent, when the text is not JSON, and for null.
 */
package com.eltalin.baidushenghuo.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilsTest {

    private static final String SHOP_NAME_LANG = "{\"cn\":\"小店\",\"en\":\"Little shop\",\"km\":\"ហាង\"}";

    @Test
    public void multiLanguageFieldGivesTheTextOfTheChosenLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        // The preference store is initialised before any language is stored or read.
        SharePreferenceMethodUtils.initSharePreferenceUtils(app);
        SharePreferenceMethodUtils.putSysSameLanguage("en");
        assertEquals("Little shop", LanguageUtils.getGsonString(SHOP_NAME_LANG));

        SharePreferenceMethodUtils.putSysSameLanguage("km");
        // The two-argument form also follows the stored language, here "km".
        assertEquals("ហាង", LanguageUtils.getGsonString(SHOP_NAME_LANG, app));

        // no text for the language, or no JSON at all
        SharePreferenceMethodUtils.putSysSameLanguage("ja");
        assertEquals("", LanguageUtils.getGsonString(SHOP_NAME_LANG));
        // Plain text is not echoed back; it gives "" like a missing key.
        assertEquals("", LanguageUtils.getGsonString("Little shop"));
        assertEquals("", LanguageUtils.getGsonString(null, app));
    }
}
