// Stand-in for AMap navigation SDK's com.amap.api.navi.AMapNaviListener (the served navi artifact
// clashes with the served location/search jars and needs native libraries): what the navigator
// reports back. Only the callbacks the stand-in navigator makes.
package com.amap.api.navi;

public interface AMapNaviListener {
    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onStartNavi(int type);

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);
}
