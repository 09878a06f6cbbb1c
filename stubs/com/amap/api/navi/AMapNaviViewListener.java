// Stand-in for AMap navigation SDK's com.amap.api.navi.AMapNaviViewListener (the served navi
// artifact clashes with the served location/search jars and needs native libraries). The app only
// hands itself over as this type; the stand-in view has no buttons, so there is nothing to report.
package com.amap.api.navi;

public interface AMapNaviViewListener {
}
