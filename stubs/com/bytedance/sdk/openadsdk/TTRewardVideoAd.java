// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a plain reward video. Showing it reports,
// on the main looper, the show at once, then after VIDEO_MILLIS (the plain video's length) the
// completion, the verified reward of the slot and the close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {

    public static final long VIDEO_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int rewardAmount;
    private final String rewardName;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    TTRewardVideoAd(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The plain video is no app ad, so there is no download to report. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener shown = listener;
        if (shown == null) {
            return;
        }
        handler.post(shown::onAdShow);
        handler.postDelayed(() -> {
            shown.onVideoComplete();
            shown.onRewardVerify(true, rewardAmount, rewardName, 0, "");
            shown.onAdClose();
        }, VIDEO_MILLIS);
    }
}
