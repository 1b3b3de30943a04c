package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;

/** The ad network with no express ad to give: it answers an empty list. */
public class NoExpressAd extends TTAdNative {

    public NoExpressAd(Context context) {
        super(context);
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onNativeExpressAdLoad(new ArrayList<>());
    }
}
