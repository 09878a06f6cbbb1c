// Stand-in for Google Play services (maps/common): the served play-services aars are of the
// AndroidX line, which clashes with the app's support library; the result codes of the availability check.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
