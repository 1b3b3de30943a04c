/*
 * Splash screen that can show a splash ad and then forwards to WXEntryActivity. onCreate posts a
 * 4500 ms fallback message and, when the "ad" preference is on, requests an ad with the same 4500
 * ms timeout. The ad callbacks, the fallback in onMessage and a resume after onStop all end in
 * goToMain, whose isFinishing check lets only the first one act. adLoaded links the two paths: any
 * ad load callback sets it, and then the fallback no longer navigates.
 */
package com.taltavan.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.taltavan.life.R;
import com.taltavan.life.wxapi.WXEntryActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import unnamed.AdTracker;
import unnamed.AppHolder;
import unnamed.DevicePrefs;
import unnamed.SdkInitializer;
import unnamed.PrefsManager;
import unnamed.AdManagerHolder;
import unnamed.WeakHandler;
import unnamed.ActiveActTrackEvent;

public class LaunchActivity extends BaseActivity implements WeakHandler.MessageListener {

    /**
     * Set by every ad load callback; onMessage checks it so the fallback stands down once the ad
     * path has taken over.
     */
    public boolean adLoaded = false;
    /**
     * Set in onStop; a later onResume, such as a return from another app, goes straight to main.
     */
    public boolean hasStopped;
    /**
     * Delivers messages to onMessage through WeakHandler.MessageListener; its queue is cleared
     * whenever the ad path or a resume takes over navigation.
     */
    public final WeakHandler handler = new WeakHandler(this);

    public String splashCodeId = "YOUR_SPLASH_AD_CODE_ID";
    public TTAdNative adNative;
    public FrameLayout splashContainer;

    public LaunchActivity() {
        // The handler is created but not kept.
        new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        ActiveActTrackEvent actTrackEvent = new ActiveActTrackEvent();
        actTrackEvent.setSource(2);
        actTrackEvent.send();

        splashContainer = findViewById(R.id.splashContainer);
        adNative = AdManagerHolder.get().createAdNative(this);
        // The fallback is posted before the ad request so it also covers the ad switch being off,
        // when it is the only way forward apart from a stop and resume.
        handler.sendEmptyMessageDelayed(1, 4500);

        PrefsManager preferences = PrefsManager.getInstance();
        boolean adSwitch = preferences.getBoolean("ad", false);
        if (adSwitch) {
            loadSplashAd();
        }

        // Records the splash time and starts the SDKs without waiting for the ad result.
        DevicePrefs.setLastSplashTime();
        SdkInitializer.prepare(this);
        SdkInitializer.start(this, AppHolder.getContext(), true);
    }

    @Override
    public void onResume() {
        if (hasStopped) {
            // The pending fallback is removed first so it cannot fire after navigation has
            // started.
            handler.removeCallbacksAndMessages(null);
            goToMain();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        hasStopped = true;
    }

    public final void goToMain() {
        // The fallback and a late ad callback can both get here; only the first one leaves.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, WXEntryActivity.class);
        startActivity(intent);
        // Clearing the container detaches any ad view before finishing; the fade transition is set
        // after startActivity and finish so it applies to this switch.
        splashContainer.removeAllViews();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public final void loadSplashAd() {
        AdTracker.trackEvent(splashCodeId, 1);
        // Requests a 1080 x 1920 image; the load timeout passed below is 4500 ms, matching the
        // fallback delay.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(splashCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failure and timeout both mark the ad path done and leave at once, each after
                // reporting its own event code.
                AdTracker.trackEvent(splashCodeId, 2);
                LaunchActivity.this.adLoaded = true;
                goToMain();
            }

            @Override
            public void onTimeout() {
                AdTracker.trackEvent(splashCodeId, 16);
                LaunchActivity.this.adLoaded = true;
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                AdTracker.trackEvent(splashCodeId, 4);
                LaunchActivity.this.adLoaded = true;
                // A loaded ad cancels the fallback; from here only skip, time-over or a return
                // after stopping leaves the screen. A null ad goes to main at once.
                handler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    goToMain();
                    return;
                }
                // The ad view replaces anything in the container; the listener below then reports
                // show, click, skip and time-over.
                View adView = ad.getSplashView();
                splashContainer.removeAllViews();
                splashContainer.addView(adView);

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdTracker.trackEvent(LaunchActivity.this.splashCodeId, 6);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdTracker.trackEvent(LaunchActivity.this.splashCodeId, 5);
                    }

                    @Override
                    public void onAdSkip() {
                        AdTracker.trackEvent(LaunchActivity.this.splashCodeId, 17);
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        AdTracker.trackEvent(LaunchActivity.this.splashCodeId, 18);
                        goToMain();
                    }
                });
            }
        }, 4500);
    }

    @Override
    public void onMessage(Message msg) {
        // Only message 1, the fallback, is handled, and it navigates only if no ad load callback
        // has run.
        switch (msg.what) {
            case 1:
                if (!adLoaded) {
                    goToMain();
                }
                break;
        }
    }

    // Back is ignored while the splash screen is shown.
    @Override
    public void onBackPressed() {
    }
}
