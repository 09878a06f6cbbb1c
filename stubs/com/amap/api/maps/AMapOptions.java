// Stand-in for AMap 3D map SDK's com.amap.api.maps.AMapOptions (the served 3dmap jar needs its
// native renderer): the first camera of a MapView made in code.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {
    private CameraPosition camera;

    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }
}
