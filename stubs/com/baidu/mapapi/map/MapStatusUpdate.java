// Stand-in for Baidu Map SDK (com.baidu.mapapi; not served on Maven Central, and its renderer needs
// native libraries); a new map centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
