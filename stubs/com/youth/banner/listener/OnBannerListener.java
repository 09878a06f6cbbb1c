// Stand-in for com.youth.banner.listener.OnBannerListener (youth banner 1.4): told which image was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
