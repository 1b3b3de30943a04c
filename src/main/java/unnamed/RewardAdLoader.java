/*
 * Plays a reward video for a timed award and claims its coins afterwards. load resets the rewarded
 * flag, requests the video and shows it once the SDK reports it cached. onRewardVerify records
 * whether the reward counts, and onAdClose calls claim only when it does. claim books the coins
 * through CoinApi.addGolds and posts the returned TimeAwardConfig to the listener on the UI
 * thread, or toasts the server's message when the claim fails.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.seldato.base.bean.TimeAwardConfig;

/**
 * Timed award through a reward video: the video plays as soon as it is cached, and once it closes
 * with the reward verified the award's coins are claimed with CoinApi.addGolds. The award's new
 * state (a TimeAwardConfig) goes to the listener on the UI thread.
 */
public class RewardAdLoader {

    public interface LoadListener {
        void onLoaded(Object data);
    }

    /**
     * Optional; when it is null, a successful claim is dropped without notice.
     */
    public LoadListener listener;
    /**
     * Stored on load so the cached callback, which gets no ad argument, can show it.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Shared by the callbacks of one load: onRewardVerify writes it and onAdClose reads it.
     */
    public boolean rewarded;

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * @param placeId   place the coins are booked to
     * @param adtype    the award's ad type; every award plays a reward video
     * @param placeName the timed award's name on the server, e.g. "red_pkg_award"
     */
    public void load(final Activity activity, final int placeId, final Integer coins, Integer adtype,
                     final String codeId, final String placeName) {
        // Reset so that a verification from an earlier video cannot pay out for this one.
        rewarded = false;
        AdTracker.track(codeId, 1);
        // Asks for a portrait video at 1080 by 1920, with the current user's id attached as a
        // string.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setUserID(UserManager.getUser().getId() + "")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        AdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only tracks and toasts; the listener hears nothing.
                AdTracker.track(codeId, 2);
                ToastUtils.showShort(activity, "视频加载失败，请稍后重试");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdTracker.track(codeId, 5);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdTracker.track(codeId, 7);
                    }

                    @Override
                    public void onAdClose() {
                        AdTracker.track(codeId, 13);
                        // Closing without a verified reward claims nothing and tells the listener
                        // nothing.
                        if (rewarded) {
                            claim(activity, placeId, coins, placeName);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AdTracker.track(codeId, 14);
                    }

                    @Override
                    public void onVideoError() {
                        AdTracker.track(codeId, 15);
                    }

                    @Override
                    public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) {
                        // Each report overwrites the flag, so the last one before close decides.
                        rewarded = verify;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            // Playback starts as soon as the video is cached, unless the activity is finishing by
            // then.
            @Override
            public void onRewardVideoCached() {
                AdTracker.track(codeId, 12);
                if (!activity.isFinishing()) {
                    rewardVideoAd.showRewardVideoAd(activity);
                }
            }

            // This overload does nothing; showing happens in the one without arguments.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    /**
     * Runs after a verified close; coins and placeName go to the server as given, and placeId is
     * the place the coins are booked to.
     */
    public final void claim(final Activity activity, int placeId, Integer coins, String placeName) {
        new CoinApi().addGolds(coins, placeName, placeId, new LoadCallback<TimeAwardConfig>() {
            @Override
            public void onSuccess(final TimeAwardConfig config) {
                activity.runOnUiThread(() -> {
                    if (listener != null) {
                        listener.onLoaded(config);
                    }
                });
            }

            @Override
            public void onError(int code, final String msg) {
                // Errors toast the server's message on the UI thread, and the listener is not
                // called.
                activity.runOnUiThread(() -> ToastUtils.showShort(activity, msg));
            }
        });
    }
}
