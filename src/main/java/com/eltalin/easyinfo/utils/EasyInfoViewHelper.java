/*
 * Builds a view reflectively from a class object, using its public one-argument Context
 * constructor.
 */
package com.eltalin.easyinfo.utils;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * View helpers of the classified-info widgets.
 */
public class EasyInfoViewHelper {

    /**
     * Creates a view of the given class through its (Context) constructor; the class must be a
     * View.
     */
    public static View instanceView(Context context, Class<?> viewClass) {
        // Any failure, such as a missing constructor, a class that is not a View or a constructor
        // that throws, becomes an IllegalArgumentException that carries the cause.
        try {
            Constructor<?> constructor = viewClass.getConstructor(Context.class);
            return (View) constructor.newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create view " + viewClass.getName(), e);
        }
    }
}
