/*
 * Decides whether a colour is light from its red, green and blue channels only, ignoring alpha.
 */
package com.eltalin.o2o.utils;

import android.graphics.Color;

public class ColorUtil {

    /**
     * Whether a colour is light, so dark text and icons read on it (perceived brightness
     * 0.299 R + 0.587 G + 0.114 B of at least 192 out of 255).
     */
    public static boolean isLightRGB(int color) {
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        // Yellow gives 0.299·255 + 0.587·255 ≈ 226, so it is light; pure red gives ≈ 76, so it is
        // dark.
        return brightness >= 192;
    }
}
