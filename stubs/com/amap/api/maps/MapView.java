// Stand-in for AMap 3D map SDK's com.amap.api.maps.MapView (the served 3dmap jar renders through a
// native library, which can't run here). A plain View: it owns one AMap, saves and restores its
// camera, tells the map it has loaded once it is attached and laid out, and draws each visible
// marker's image at its screen position over a plain background.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * No touch handling is added, so the map can't be panned or zoomed by gestures as in the SDK's
 * MapView.
 */
public class MapView extends FrameLayout {
    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";
    private AMapOptions options;
    private AMap map;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MapView(Context context, AMapOptions options) {
        super(context);
        this.options = options;
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this, options != null ? options.getCamera() : null);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            double[] saved = savedInstanceState.getDoubleArray(KEY_CAMERA);
            if (saved != null && saved.length == 4) {
                options = new AMapOptions().camera(new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2], (float) saved[3], 0));
                if (map != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(saved[0], saved[1]), (float) saved[2]));
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                getMap().onLoaded();
            }
        });
    }

    /**
     * onResume and onPause do nothing here, while the SDK's MapView resumes and pauses its map
     * rendering through them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null && outState != null) {
            CameraPosition c = map.getCameraPosition();
            outState.putDoubleArray(KEY_CAMERA, new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt});
        }
    }

    public void onDestroy() {
        if (map != null) {
            map.onDestroy();
        }
    }

    /**
     * Only markers are drawn, over a flat colour with no base map, whereas the SDK draws map tiles
     * beneath them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) return;
        List<Marker> markers = new ArrayList<Marker>(map.getMarkers());
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        Projection projection = map.getProjection();
        for (Marker marker : markers) {
            BitmapDescriptor icon = marker.getIcon();
            LatLng position = marker.getPosition();
            if (!marker.isVisible() || icon == null || position == null) continue;
            Bitmap bitmap = icon.getBitmap();
            if (bitmap == null && icon.getResourceId() != 0) {
                bitmap = BitmapFactory.decodeResource(getResources(), icon.getResourceId());
            }
            if (bitmap == null) continue;
            Point p = projection.toScreenLocation(position);
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() * marker.getAnchorU(),
                    p.y - bitmap.getHeight() * marker.getAnchorV(), null);
        }
    }
}
