// Stand-in for AMap 3D map SDK's com.amap.api.maps.model.animation.TranslateAnimation (the served
// 3dmap jar needs its native renderer): moves a marker toward a target position; the interpolator
// gives the fraction of the way at each moment.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
