// Stand-in for Google Play services (maps/common): the served play-services aars are of the
// AndroidX line, which clashes with the app's support library; sets the maps up; answers the availability result.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

public final class MapsInitializer {
    /**
     * Only reports installation; Play services also sets up the factories.
     */
    public static synchronized int initialize(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    }
}
