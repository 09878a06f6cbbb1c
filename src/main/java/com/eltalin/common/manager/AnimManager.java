/*
 * Builder collects an activity, start and end views, an image url and an optional listener.
 * startAnim adds a square ImageView to the window's decor view and moves it along a quadratic
 * curve from the start view to the centre of the end view, halving its scale on the way. The flyer
 * is removed when the animation ends. Each call makes its own flyer, so flights can overlap.
 */
package com.eltalin.common.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * "Add to cart" flight: an image (loaded from a url) flies along a curve from the start view to
 * the end view over the activity's window, then is removed. Built with {@link Builder}.
 */
public class AnimManager {

    public interface AnimListener {
        void setAnimBegin(AnimManager animManager);

        void setAnimEnd(AnimManager animManager);
    }

    private static final long DURATION = 600;

    private final Activity activity;
    private final View startView;
    private final View endView;
    private final AnimListener listener;
    private final String imageUrl;

    private AnimManager(Builder builder) {
        this.activity = builder.activity;
        this.startView = builder.startView;
        this.endView = builder.endView;
        this.listener = builder.listener;
        this.imageUrl = builder.imageUrl;
    }

    public void startAnim() {
        // Without these there is nothing to fly from or to, so nothing happens and the listener is
        // never called.
        if (activity == null || startView == null || endView == null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorLoc = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        // Window coordinates minus the decor's own give positions inside the decor, which is where
        // the flyer is placed.
        decor.getLocationInWindow(decorLoc);
        startView.getLocationInWindow(start);
        endView.getLocationInWindow(end);
        // The flyer is a square the size of the start view's shorter side, and at least 1 px so
        // that a view not yet laid out still gives one.
        int size = Math.max(1, Math.min(startView.getWidth(), startView.getHeight()));
        final ImageView flyer = new ImageView(activity);
        flyer.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The decor view is a FrameLayout, hence these params; the flyer sits above all of the
        // activity's content.
        decor.addView(flyer, new FrameLayout.LayoutParams(size, size));
        Glide.with(activity).load(imageUrl).into(flyer);

        final float x0 = start[0] - decorLoc[0];
        final float y0 = start[1] - decorLoc[1];
        // The end point centres the flyer on the end view, while the start point is the start
        // view's top-left corner.
        final float x1 = end[0] - decorLoc[0] + (endView.getWidth() - size) / 2f;
        final float y1 = end[1] - decorLoc[1] + (endView.getHeight() - size) / 2f;
        // control point above the higher of the two ends: the image rises, then drops into the cart
        final float cx = (x0 + x1) / 2f;
        final float cy = Math.min(y0, y1) - size * 2;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // t grows slowly at first, so the flight starts slow and speeds up towards the end view.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // Quadratic Bezier: u*u*start + 2*u*t*control + t*t*end. Example: start (100,
                // 800), a 60 px end view at (600, 100) and size 60 give control point (350, -20).
                // At t = 0.5 the flyer is at (350, 215) with scale 0.75.
                flyer.setX(u * u * x0 + 2 * u * t * cx + t * t * x1);
                flyer.setY(u * u * y0 + 2 * u * t * cy + t * t * y1);
                // Scales from 1 down to 0.5 around the view's pivot, which is its centre by
                // default, while setX and setY keep placing the unscaled box.
                float scale = 1 - 0.5f * t;
                flyer.setScaleX(scale);
                flyer.setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.setAnimBegin(AnimManager.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flyer is already gone from the decor when setAnimEnd runs.
                decor.removeView(flyer);
                if (listener != null) {
                    listener.setAnimEnd(AnimManager.this);
                }
            }
        });
        animator.start();
    }

    public static class Builder {
        private Activity activity;
        private View startView;
        private View endView;
        private AnimListener listener;
        private String imageUrl;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder startView(View startView) {
            this.startView = startView;
            return this;
        }

        public Builder endView(View endView) {
            this.endView = endView;
            return this;
        }

        public Builder listener(AnimListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * No field is checked here; missing views only make startAnim do nothing.
         */
        public AnimManager build() {
            return new AnimManager(this);
        }
    }
}
