// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): makes ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * The plain ads need no permission, so there is nothing to ask for.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
