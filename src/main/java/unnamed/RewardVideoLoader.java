/*
 * Runs one rewarded-video session from its constructor. It shows a loading dialog, forces that
 * dialog to close after 6 seconds, and requests a vertical reward video tagged with the current
 * user's id. When the ad loads, setAdListeners attaches the interaction and download listeners.
 * When the ad is cached, it is shown no earlier than 2 seconds after the request started. Fields
 * such as videoCompleted, adLoaded and downloadActive are shared between these SDK callbacks, and
 * the close, verify and error outcomes go to rewardCallback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoLoader {

    public   LoadingDialog loadingDialog;

    public Context context;
    public TTRewardVideoAd rewardVideoAd;
    public TTAdNative adNative;


    /**
     * Set only by onVideoComplete and passed to onClose, so a close before the video finishes
     * reports false.
     */
    public boolean videoCompleted; // ✅ 最终上报用

    public boolean adLoaded;
    /**
     * Ensures the "downloading" toast shows once per download; onIdle clears it so the next
     * download shows it again.
     */
    public boolean downloadActive = false;

    public long loadStartTime = 0;


    public RewardVideoLoader(final Activity activity,
                             final View view,
                             final AdEventCallback eventCallback,
                             final AdRewardCallback rewardCallback,
                             final String codeId,
                             final int type) {

         loadingDialog = new LoadingDialog(activity);
        loadingDialog .show();
        loadingDialog .setCoins(type);

        // Scheduled before the request, so the loading dialog closes after 6 s even if no SDK
        // callback ever arrives.
        scheduleDismissTimeout(view);

        this.context = activity;

        loadStartTime = System.currentTimeMillis();

        adNative = TTAdSdk.getAdManager().createAdNative(activity);

        AdSlot rewardSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500f, 500f)
                .setUserID(UserManager.getUser().getId() + "")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        adNative.loadRewardVideoAd(rewardSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                //回调任务完成，并且false
                AdTracker.track(codeId, 2);
                // A load failure notifies both callbacks: rewardCallback with the SDK code and
                // message, eventCallback with the view and type.
                rewardCallback.onError(code, message);
                eventCallback.onEvent(view, type);
                adLoaded = false;
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                adLoaded = true;
                rewardVideoAd = ad;
                setAdListeners(codeId, rewardCallback);
            }

            @Override
            public void onRewardVideoCached() {
                AdTracker.track(codeId, 12);
                // If caching takes 800 ms, the show is delayed 1200 ms to land at 2000 ms; at 2500
                // ms it is shown at once. The delayed path skips showing if the activity is
                // finishing or destroyed by then.
                long cost = System.currentTimeMillis() - loadStartTime;

                // ✅ 最多等够 2 秒
                if (cost <= 2000) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                rewardVideoAd.showRewardVideoAd(activity);
                            }
                        }
                    }, 2000 - cost);
                }else{
                    rewardVideoAd.showRewardVideoAd(activity);
                }

            }

            // This overload is left empty; showing relies on the no-argument callback and the ad
            // stored on load.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }
        });
    }

    public final void scheduleDismissTimeout(View view) {
        // 安全超时关闭 6 秒
        view.postDelayed(() -> {
            // A dialog that was already dismissed elsewhere no longer reports isShowing, so the
            // timeout then does nothing.
            Dialog dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 6000);
    }

    public final void setAdListeners(String codeId, AdRewardCallback cb) {
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Each show increments that code id's daily show count and closes the loading
                // dialog.
                DevicePrefs.incrementTodayPosShowCount(codeId);
                AdTracker.track(codeId, 5);
                loadingDialog.dismiss();
            }

            @Override
            public void onAdVideoBarClick() {
                AdTracker.track(codeId, 7);
            }

            @Override
            public void onAdClose() {

                // When ClickGuard.isFastClick() returns true, the close is neither tracked nor
                // passed to cb.
                if (ClickGuard.isFastClick()) return;
                AdTracker.track(codeId, 13);
                cb.onClose(videoCompleted);
            }

            @Override
            public void onVideoComplete() {
                videoCompleted = true;
                AdTracker.track(codeId, 14);
            }

            @Override
            public void onVideoError() {
                AdTracker.track(codeId, 15);
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                // Only the verify flag is forwarded; the amount, name and error details are
                // dropped.
                cb.onVerify(rewardVerify);

            }

            @Override
            public void onSkippedVideo() {

            }
        });

        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                AdTracker.track(codeId, 11);
                downloadActive = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloadActive) {
                    downloadActive=true;
                    ToastUtils.showLong(context,"下载中，点击下载区域暂停");
                }

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                // Shown on every pause callback, not once per download.
                ToastUtils.showLong(context,"下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                ToastUtils.showLong(context,"下载失败，点击下载区域重新下载");
                AdTracker.track(codeId, 10);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ToastUtils.showLong(context,"下载完成，点击下载区域重新下载");
                AdTracker.track(codeId, 8);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AdTracker.track(codeId, 9);
                ToastUtils.showLong(context,"安装完成，点击下载区域打开");
            }
        });
    }
}
