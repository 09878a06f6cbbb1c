package com.common.sys;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SysMetaDataUtilsTest {

    /** The start picks the second version's main screen from the manifest's VERSION. */
    @Test
    public void readsTheProgramVersionFromTheManifest() {
        assertEquals(2, SysMetaDataUtils.getSysVersion(RuntimeEnvironment.getApplication()));
    }
}
