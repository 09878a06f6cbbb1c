// Stand-in for the Umeng update SDK (discontinued, never served on Maven Central). No update
// server is reached here, so a check finds no newer version; only-Wi-Fi is honoured the same way.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    private static boolean updateOnlyWifi = true;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "update check (only Wi-Fi: " + updateOnlyWifi + "): no update server, no newer version");
    }
}
