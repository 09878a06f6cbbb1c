// Stand-in for Google Play services (maps/common): the served play-services aars are of the
// AndroidX line, which clashes with the app's support library; makes camera updates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
