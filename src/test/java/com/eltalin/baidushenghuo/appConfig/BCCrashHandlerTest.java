/*
 * Checks that BCCrashHandler, after init, becomes the JVM-wide default uncaught-exception handler,
 * writes each crash into a file under the app's files/crash directory, and then hands the
 * throwable on to the handler that was installed before it. A recording handler is installed first
 * so the handing-on can be observed. The finally block puts back the earlier default so later
 * tests in the same JVM see the usual handler.
 */
package com.eltalin.baidushenghuo.appConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BCCrashHandlerTest {

    @Test
    public void crashIsWrittenDownAndHandedOn() throws Exception {
        final Throwable[] handedOn = {null};
        // Saved so the finally block can restore the process-wide handler whatever the assertions
        // do.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn[0] = e;
            }
        });
        try {
            Context app = RuntimeEnvironment.getApplication();
            BCCrashHandler.getInstance().init(app);
            assertSame(BCCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

            IllegalStateException crash = new IllegalStateException("cart total below zero");
            // The handler is called directly on the current thread instead of letting an exception
            // escape, so the test thread survives to check the results.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertSame(crash, handedOn[0]);
            File[] logs = new File(app.getFilesDir(), "crash").listFiles();
            // Exactly one file is expected, so the crash directory has to start empty in the fresh
            // Robolectric app.
            assertEquals(1, logs.length);
            assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("cart total below zero"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
