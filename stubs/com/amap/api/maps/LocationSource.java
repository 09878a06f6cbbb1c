// Stand-in for AMap 3D map SDK's com.amap.api.maps.LocationSource (the served 3dmap jar needs its
// native renderer): the app feeds locations to the map's location layer through it.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
