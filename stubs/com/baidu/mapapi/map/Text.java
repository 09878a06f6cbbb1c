// Stand-in for Baidu Map SDK (com.baidu.mapapi; not served on Maven Central, and its renderer needs
// native libraries); a text label at a position.
package com.baidu.mapapi.map;

import android.graphics.Typeface;

import com.baidu.mapapi.model.LatLng;

public final class Text extends Overlay {
    final String text;
    final LatLng position;
    final int fontSize;
    final int fontColor;
    final Typeface typeface;

    Text(String text, LatLng position, int fontSize, int fontColor, Typeface typeface) {
        this.text = text;
        this.position = position;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.typeface = typeface;
    }

    public String getText() {
        return text;
    }
}
