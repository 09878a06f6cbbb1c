// Stand-in for Baidu Map SDK (com.baidu.mapapi; not served on Maven Central, and its renderer needs
// native libraries); what a new overlay looks like; BaiduMap.addOverlay builds it.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build();
}
