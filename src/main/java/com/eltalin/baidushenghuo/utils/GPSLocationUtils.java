/*
 * Keeps a process-wide device position in two static fields that any code may read. initLocation
 * seeds them from the last known fix, then registers one listener on every enabled provider, and
 * that listener overwrites them on each update. Once locationListener is set, later calls only
 * refresh the seed. A provider enabled after that first registration gets no updates. Without
 * location permission the SecurityException is swallowed and the fields keep their values.
 */
package com.eltalin.baidushenghuo.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * 国际版定位: the device's own location (GPS, else network) for where AMap has no coverage.
 * initLocation fills latitude/longitude with the last known fix at once (0 when there is none)
 * and keeps them updated from then on.
 */
public class GPSLocationUtils {

    public static double latitude = 0.0;
    public static double longitude = 0.0;

    private static LocationListener locationListener;

    public static void initLocation(Context context) {
        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        try {
            Location location = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // The null test stops at the first provider that has a fix, so the network fix is
                // used only when GPS has none.
                if (location == null && lm.isProviderEnabled(provider)) {
                    location = lm.getLastKnownLocation(provider);
                }
            }
            if (location != null) {
                setLocation(location);
            }
            if (locationListener == null) {
                LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        setLocation(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (lm.isProviderEnabled(provider)) {
                        // Updates come at most every 2000 ms and only after 10 m of movement,
                        // delivered on the main thread.
                        lm.requestLocationUpdates(provider, 2000, 10, listener, Looper.getMainLooper());
                    }
                }
                // This is set only after registration, so a SecurityException in the loop leaves
                // it null and a later call tries again.
                locationListener = listener;
            }
        } catch (SecurityException e) {
            // 没有定位权限
            e.printStackTrace();
        }
    }

    private static void setLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }
}
