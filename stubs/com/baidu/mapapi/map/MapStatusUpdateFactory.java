// Stand-in for Baidu Map SDK (com.baidu.mapapi; not served on Maven Central, and its renderer needs
// native libraries); makes map status updates.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(target, zoom);
    }
}
