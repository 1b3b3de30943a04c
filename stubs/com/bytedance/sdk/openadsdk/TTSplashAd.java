// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a plain splash ad. Once its listener is
// set it reports the show, then the time-over after SHOW_MILLIS unless skipped first.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Setting the listener posts the show and, SHOW_MILLIS later, the time-over to the main looper.
 * Whichever of time-over or skip comes first ends the ad and drops any pending posts. A skip
 * before the listener is set does nothing.
 */
public class TTSplashAd {

    public static final long SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private AdInteractionListener listener;
    private boolean finished;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new FrameLayout(context);
        TextView ad = TTAdNative.plainView(context, "AD");
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, TTAdNative.PLAIN_TYPE);
            }
        });
        view.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = TTAdNative.plainView(context, "跳过");
        skip.setOnClickListener(v -> finish(false));
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        handler.post(() -> listener.onAdShow(view, TTAdNative.PLAIN_TYPE));
        handler.postDelayed(() -> finish(true), SHOW_MILLIS);
    }

    /** Ends the ad once: by time-over, or by the skip button. */
    private void finish(boolean timeOver) {
        if (finished || listener == null) {
            return;
        }
        finished = true;
        handler.removeCallbacksAndMessages(null);
        if (timeOver) {
            listener.onAdTimeOver();
        } else {
            listener.onAdSkip();
        }
    }
}
