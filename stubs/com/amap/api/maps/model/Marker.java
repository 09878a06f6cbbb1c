// Stand-in for AMap 3D map SDK's com.amap.api.maps.model.Marker (the served 3dmap jar needs its
// native renderer): a marker the AMap stand-in keeps, at a position or pinned to a screen pixel.
package com.amap.api.maps.model;

import android.animation.ValueAnimator;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private LatLng position;
    private Point pixel;
    private LatLng animated;
    private Object object;
    private float zIndex;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        this.position = options.position;
    }

    public LatLng getPosition() {
        if (animated != null) return animated;
        if (pixel != null) return map.getProjection().fromScreenLocation(pixel);
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pixel = null;
        map.invalidate();
    }

    /** Pins the marker to a screen pixel: it stays there while the camera moves. */
    public void setPositionByPixels(int x, int y) {
        this.pixel = new Point(x, y);
        map.invalidate();
    }

    public Point getPixel() {
        return pixel;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        map.invalidate();
    }

    public float getZIndex() {
        return zIndex;
    }

    public String getTitle() {
        return options.title;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public float getAnchorU() {
        return options.anchorU;
    }

    public float getAnchorV() {
        return options.anchorV;
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the set animation on the main thread; a translate moves the marker toward its target. */
    public boolean startAnimation() {
        // Only a TranslateAnimation runs in this stub; any other animation type returns false and
        // nothing moves, unlike AMap, which also plays alpha, scale, rotate and set animations.
        if (!(animation instanceof TranslateAnimation)) return false;
        final LatLng from = getPosition();
        final LatLng to = ((TranslateAnimation) animation).getTarget();
        if (from == null || to == null) return false;
        final Animation a = animation;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(a.getDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                float t = a.getInterpolator().getInterpolation(va.getAnimatedFraction());
                // At the end the animated point is dropped, so getPosition again gives the stored
                // position or pinned pixel, which this stub never sets to the target; in AMap the
                // marker stays at the target.
                if (va.getAnimatedFraction() >= 1f) {
                    animated = null;
                } else {
                    animated = new LatLng(from.latitude + (to.latitude - from.latitude) * t,
                            from.longitude + (to.longitude - from.longitude) * t);
                }
                map.invalidate();
            }
        });
        animator.start();
        return true;
    }
}
