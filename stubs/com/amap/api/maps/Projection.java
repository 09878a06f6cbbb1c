// Stand-in for AMap 3D map SDK's com.amap.api.maps.Projection (the served 3dmap jar needs its
// native renderer): converts between positions and screen pixels of the MapView with Web
// Mercator, 256 pixels for the world at zoom 0, the camera target at the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private static double worldX(double lng) {
        return (lng + 180) / 360;
    }

    private static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /**
     * Camera tilt and bearing are ignored, so points are placed as on a flat, north-up map; the
     * SDK's projection accounts for both.
     */
    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize();
        double x = (worldX(latLng.longitude) - worldX(camera.target.longitude)) * size + width / 2.0;
        double y = (worldY(latLng.latitude) - worldY(camera.target.latitude)) * size + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double wx = worldX(camera.target.longitude) + (point.x - width / 2.0) / size;
        double wy = worldY(camera.target.latitude) + (point.y - height / 2.0) / size;
        double lng = wx * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(lat, lng);
    }
}
