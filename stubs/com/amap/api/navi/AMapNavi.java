// Stand-in for AMap navigation SDK's com.amap.api.navi.AMapNavi (the served navi artifact clashes
// with the served location/search jars and needs native libraries). No route server is reached:
// a riding route is the straight line between the two points; init, route and start are reported
// to the listeners on the main thread as the SDK does.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private int routeCount;
    private NaviLatLng[] route;
    private boolean navigating;

    private AMapNavi(Context context) {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context.getApplicationContext());
        }
        return instance;
    }

    /** The listener is told the navigator is ready right after it is added. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Any two non-null points succeed with the next id, and onCalculateRouteFailure is never
     * called, whereas AMap asks its route service and can report a failure code.
     */
    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        if (from == null || to == null) return false;
        route = new NaviLatLng[]{from, to};
        final int id = ++routeCount;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
                    l.onCalculateRouteSuccess(new int[]{id});
                }
            }
        });
        return true;
    }

    /** Starts guidance on the last calculated route; false when there is none. */
    public boolean startNavi(final int type) {
        // Starting only sets a flag and calls onStartNavi at once on the caller's thread; no
        // guidance or position updates follow, unlike AMap, which then drives the navigation.
        if (route == null) return false;
        navigating = true;
        for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
            l.onStartNavi(type);
        }
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public void destroy() {
        stopNavi();
        route = null;
        listeners.clear();
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }
}
