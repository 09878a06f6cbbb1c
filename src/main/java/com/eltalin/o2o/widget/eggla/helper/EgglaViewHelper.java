/*
 * Creates a view from its class through reflection, for callers that pick the view type at
 * runtime.
 */
package com.eltalin.o2o.widget.eggla.helper;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;

public class EgglaViewHelper {

    /**
     * Builds a view of the given class through its (Context) constructor.
     */
    public static View instanceView(Context context, Class<?> viewClass) {
        try {
            Constructor<?> constructor = viewClass.getConstructor(Context.class);
            return (View) constructor.newInstance(context);
        } catch (Exception e) {
            // Any failure, including a class that is not a View, is rethrown as
            // IllegalArgumentException with the cause attached.
            throw new IllegalArgumentException(viewClass.getName() + " needs a public (Context) constructor", e);
        }
    }
}
