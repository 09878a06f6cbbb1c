// Stand-in for Baidu Map SDK (com.baidu.mapapi; not served on Maven Central, and its renderer needs
// native libraries); keeps the overlays and the map centre and zoom, converts positions to view pixels (Web
// Mercator, the centre at the middle of the view) and tells the marker listener of a tap on a
// marker.
package com.baidu.mapapi.map;

import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        // The type is only stored: MapView draws the same plain background for satellite as for
        // normal, unlike Baidu, which shows satellite imagery.
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The centre and zoom change at once and the view redraws; Baidu's map moves there with an
        // animation.
        target = update.target;
        zoom = update.zoom;
        view.invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlay.map = this;
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    List<Overlay> getOverlays() {
        return overlays;
    }

    PointF toScreen(LatLng p) {
        double size = 256 * Math.pow(2, zoom);
        double x = (wx(p.longitude) - wx(target.longitude)) * size + view.getWidth() / 2.0;
        double y = (wy(p.latitude) - wy(target.latitude)) * size + view.getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    private static double wx(double lng) {
        return (lng + 180) / 360;
    }

    private static double wy(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** A tap at (x, y) goes to the nearest marker within the given radius, if any. */
    boolean tap(float x, float y, float radius) {
        Marker hit = null;
        double best = radius * radius;
        for (Overlay o : overlays) {
            if (!(o instanceof Marker) || ((Marker) o).position == null) continue;
            PointF p = toScreen(((Marker) o).position);
            double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
            if (d <= best) {
                best = d;
                hit = (Marker) o;
            }
        }
        return hit != null && markerClickListener != null && markerClickListener.onMarkerClick(hit);
    }
}
