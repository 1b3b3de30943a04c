package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** For tests: an ad manager whose splash loads keep their listener, for the test to answer. */
public class HeldSplashAds extends TTAdManager {

    public TTAdNative.SplashAdListener splash;

    @Override
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context) {
            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
                splash = listener;
            }
        };
    }
}
