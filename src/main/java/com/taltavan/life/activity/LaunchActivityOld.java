/*
 * Splash screen that picks a splash ad code id, can show the ad, and then forwards to
 * WXEntryActivity. setupSplash chooses the id, posts a 3500 ms fallback message and, when the "ad"
 * preference is on, requests the ad with the same 3500 ms timeout. The ad callbacks, the fallback
 * in onMessage and a resume after onStop all end in goToMain, guarded by isFinishing. An ad error
 * within 1500 ms of the request neither navigates nor sets adLoaded, so the fallback then decides.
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
import unnamed.DevicePrefs;
import unnamed.StatusBarUtils;
import unnamed.PrefsManager;
import unnamed.AdManagerHolder;
import unnamed.WeakHandler;
import unnamed.ActiveActTrackEvent;

public class LaunchActivityOld extends BaseActivity implements WeakHandler.MessageListener {

    /**
     * Set by the timeout, load and late-error callbacks; onMessage checks it before navigating.
     */
    public boolean adLoaded = false;
    public boolean hasStopped;
    public final WeakHandler handler = new WeakHandler(this);

    /**
     * Default ad code id; setupSplash may replace it with the hot id before the tracking call and
     * ad request read it.
     */
    public String splashCodeId = "YOUR_OLD_SPLASH_AD_CODE_ID";
    public TTAdNative adNative;
    public FrameLayout splashContainer;
    /**
     * Wall-clock time of the ad request, read by onError to tell an early failure from a late one.
     */
    public long adRequestTime = 0;

    public LaunchActivityOld() {
        // The handler is created but not kept.
        new Handler();
    }

    public final void setupSplash() {
        PrefsManager preferences = PrefsManager.getInstance();
        // "eqHot" defaults to true, so the hot id is used unless that preference is stored as
        // false; only then does the "hot" intent extra decide. With the preference false and no
        // extra, the default id stays.
        boolean eqHot = preferences.getBoolean("eqHot", true);
        if (eqHot) {
            splashCodeId = "YOUR_HOT_SPLASH_AD_CODE_ID";
        } else {
            Intent intent = getIntent();
            if(intent != null && intent.hasExtra("hot")) {
                boolean bHot = intent.getBooleanExtra("hot", false);
                if(bHot) {
                    splashCodeId = "YOUR_HOT_SPLASH_AD_CODE_ID";
                }
            }
        }
        // Tracking is sent on every splash, whichever id was chosen.
        ActiveActTrackEvent actTrackEvent = new ActiveActTrackEvent();
        actTrackEvent.setSource(2);
        actTrackEvent.send();

        splashContainer = findViewById(R.id.splashContainer);
        adNative = AdManagerHolder.get().createAdNative(this);
        // Fallback after 3500 ms, the same value as the ad load timeout; adLoaded suppresses it
        // once any ad callback but an early failure has run.
        handler.sendEmptyMessageDelayed(1, 3500);

        // Reuses the preferences instance fetched above for the ad switch.
        boolean adSwitch = preferences.getBoolean("ad", false);
        if (adSwitch) {
            loadSplashAd();
        }

        // The splash time is recorded at once, before the ad request resolves.
        DevicePrefs.setLastSplashTime();
    }

    public final void goToMain() {
        // The fallback and a late ad callback can both get here; only the first one leaves.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, WXEntryActivity.class);
        startActivity(intent);
        splashContainer.removeAllViews();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar style is set before the content view is inflated.
        StatusBarUtils.setStatusBarStyle(this, false, true, true);
        setContentView(R.layout.activity_launch);
        // setupSplash runs after setContentView because it looks up the ad container.
        setupSplash();
    }

    @Override
    public void onResume() {
        if (hasStopped) {
            // The pending fallback is removed first so only this path navigates.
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

    public final void loadSplashAd() {
        AdTracker.trackEvent(splashCodeId, 1);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(splashCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // Taken right before the request so the elapsed time in onError covers only the load. An
        // error after 900 ms counts as early and waits for the fallback at about 3500 ms; one
        // after 2000 ms goes to main at once.
        adRequestTime = System.currentTimeMillis();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                AdTracker.trackEvent(LaunchActivityOld.this.splashCodeId, 2);
                // A failure within 1.5 seconds of the request leaves the splash screen in place
                // until the fallback.
                if (System.currentTimeMillis() - adRequestTime < 1500) {
                    onSplashSkipped();
                } else {
                    LaunchActivityOld.this.adLoaded = true;
                    goToMain();
                }
            }

            @Override
            public void onTimeout() {
                AdTracker.trackEvent(LaunchActivityOld.this.splashCodeId, 16);
                // Timeout marks the ad path done and leaves at once.
                LaunchActivityOld.this.adLoaded = true;
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                AdTracker.trackEvent(splashCodeId, 4);
                LaunchActivityOld.this.adLoaded = true;
                // A loaded ad cancels the fallback; from here only skip, time-over or a return
                // after stopping leaves the screen. A null ad goes to main at once.
                handler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    goToMain();
                    return;
                }
                View adView = ad.getSplashView();
                splashContainer.removeAllViews();
                // The ad view replaces anything already in the container.
                splashContainer.addView(adView);

                // Skip and time-over navigate; click and show only report their event codes.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdTracker.trackEvent(LaunchActivityOld.this.splashCodeId, 6);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdTracker.trackEvent(LaunchActivityOld.this.splashCodeId, 5);
                    }

                    @Override
                    public void onAdSkip() {
                        AdTracker.trackEvent(LaunchActivityOld.this.splashCodeId, 17);
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        AdTracker.trackEvent(LaunchActivityOld.this.splashCodeId, 18);
                        goToMain();
                    }
                });
            }
        }, 3500);
    }

    @Override
    public void onMessage(Message msg) {
        // Handles only message 1, which navigates unless adLoaded was set.
        switch (msg.what) {
            case 1:
                if (!adLoaded) {
                    goToMain();
                }
                break;
        }
    }

    /**
     * Empty, so an early error leaves adLoaded false and the screen stays until the 3500 ms
     * fallback, or a stop and resume, moves on.
     */
    public final void onSplashSkipped() {
    }

    // Back is ignored while the splash screen is shown.
    @Override
    public void onBackPressed() {
    }


}
