/*
 * Abstract base holding the context, the inflated view and the container it was last attached to;
 * subclasses supply the layout id and the find and bind steps.
 */
package com.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One block of a screen built from blocks: inflates its layout ({@link #resLayoutId()}), lets the
 * subclass find its views ({@link #onCreatedView}), is added to and removed from a container
 * ({@link #attachRoot}/{@link #detachedRoot}), and binds data given to {@link #fillData}.
 *
 * @param <T> the data the block shows
 */
public abstract class ViewController<T> {

    private final Context context;
    private View view;
    private ViewGroup root;

    public ViewController(Context context) {
        this.context = context;
    }

    protected abstract int resLayoutId();

    protected abstract void onCreatedView(View view);

    protected abstract void onBindView(T data);

    /** Inflates the block (once) and adds it at the end of the container. */
    public void attachRoot(ViewGroup root) {
        this.root = root;
        // Inflated once on the first attach, with attachToRoot false so addView below does the
        // adding; later attaches reuse the same view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(resLayoutId(), root, false);
            onCreatedView(view);
        }
        // A view that still has a parent is not added, as addView would throw for it.
        if (view.getParent() == null) {
            root.addView(view);
        }
    }

    /** Takes the block out of the container it was attached to. */
    public void detachedRoot() {
        if (root != null && view != null) {
            root.removeView(view);
        }
        root = null;
    }

    /**
     * onCreatedView only runs in attachRoot, so call attachRoot before the first fillData.
     */
    public void fillData(T data) {
        onBindView(data);
    }
}
