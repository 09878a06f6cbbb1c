/*
 * Checks how sysCommon.getMoneyFlag picks the sign that prefixes a price. With an empty stored
 * unit it falls back to the currency string resource; once a unit is stored in preferences, that
 * unit is used. setUp must initialise SharePreferenceMethodUtils with the application before
 * putCurrencyUnit can store anything.
 */
package com.common.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.melladex.yunsong.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Prices are shown as the currency sign followed by the amount with two decimals. */
@RunWith(RobolectricTestRunner.class)
public class SysCommonMoneyFlagTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SharePreferenceMethodUtils.initSharePreferenceUtils(app);
    }

    @Test
    public void priceWithoutAStoredUnitTakesTheCurrencyString() {
        SharePreferenceMethodUtils.putCurrencyUnit("");
        String currency = app.getString(R.string.currency);
        // Without this check, an empty resource would let the next assertion pass on "12.50"
        // alone.
        assertFalse(currency.isEmpty());
        // formatDouble2 pads 12.5 to two decimals, giving "12.50".
        assertEquals(currency + "12.50", sysCommon.getMoneyFlag(app) + sysCommon.formatDouble2(12.5));

        // a unit the server stored wins over the resource
        SharePreferenceMethodUtils.putCurrencyUnit("$");
        assertEquals("$12.50", sysCommon.getMoneyFlag(app) + sysCommon.formatDouble2(12.5));
    }
}
