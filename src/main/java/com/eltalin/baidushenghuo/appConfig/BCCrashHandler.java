/*
 * Installs itself as the process-wide uncaught-exception handler and remembers the handler it
 * replaced. On a crash it first writes the thread name and stack trace to a timestamped file, then
 * passes the same thread and throwable on. init must have run before any crash can be logged,
 * because saving needs mContext.
 */
package com.eltalin.baidushenghuo.appConfig;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches a crash of any thread, writes its stack trace to crash/ in the app's files, and hands it
 * on to the handler that was there before (which ends the process as usual).
 */
public class BCCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "BCCrashHandler";
    private static final BCCrashHandler INSTANCE = new BCCrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private BCCrashHandler() {
    }

    public static BCCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept rather than the caller's, so the singleton never holds
        // an activity alive.
        mContext = context.getApplicationContext();
        // Without this check a second init would store this handler as its own predecessor, and
        // every crash would call back into itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The log is written before delegating, since the delegate may end the process.
        saveCrashInfo(thread, ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        File dir = new File(mContext.getFilesDir(), "crash");
        // Names are only second-precise, so two crashes in the same second share a file name and
        // FileWriter replaces the earlier log.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        PrintWriter writer = null;
        try {
            // If the directory cannot be created, nothing is written and nothing is reported.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Log.e(TAG, "crash log not written", e);
        } finally {
            // Closing in finally releases the file on every path; PrintWriter hides write errors,
            // so the catch only sees failures to open the file.
            if (writer != null) {
                writer.close();
            }
        }
    }
}
