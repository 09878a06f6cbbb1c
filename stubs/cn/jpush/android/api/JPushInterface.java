// Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush Android SDK is not served on
// Maven Central, and no push server is reached here). It keeps the push switch, the registration
// and the alias/tags of this device in the app's preferences, and answers setAliasAndTags through
// the callback on the main thread as the SDK does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    private static final String PREFS = "cn.jpush.android.stand_in";
    private static boolean debugMode;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Starts push for this device; the registration id is made once and kept. */
    public static void init(Context context) {
        SharedPreferences p = prefs(context);
        SharedPreferences.Editor e = p.edit().putBoolean("stopped", false);
        if (p.getString("registrationId", null) == null) {
            // The id is made on the device with no server. The JPush SDK gets it from the JPush
            // server, so there it can still be empty after init.
            e.putString("registrationId", UUID.randomUUID().toString().replace("-", "").substring(0, 18));
        }
        e.apply();
        if (debugMode) Log.d("JPush", "init, registration id " + getRegistrationID(context));
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registrationId", "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        setAliasAndTags(context, alias, tags, null);
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        SharedPreferences.Editor e = prefs(context).edit();
        if (alias != null) e.putString("alias", alias);
        if (tags != null) e.putStringSet("tags", new HashSet<String>(tags));
        e.apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The code is always 0 here, while the SDK gives a nonzero code when setting
                    // alias or tags fails.
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }
}
