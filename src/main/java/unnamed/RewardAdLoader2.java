/*
 * Loads a rewarded video through the ad SDK and wires its callbacks to AdTracker events, toasts
 * and an AdCallback. Configure the loader with setCodeId and setCallback, which chain, then call
 * load with an Activity used for toasts. load resets the per-load flags, records the request and
 * builds the slot. When the ad arrives it is stored for getRewardVideoAd and given interaction and
 * download listeners. rewarded turns true only on video completion and is passed to the callback
 * when the ad closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 激励广告加载器
 */
public class RewardAdLoader2 {

    /**
     * 激励广告加载接口
     */
    public TTAdNative adNative;

    /**
     * 广告id
     */
    public String codeId;

    /**
     * 激励广告
     */
    public TTRewardVideoAd rewardVideoAd;

    /**
     * 接收广告回调
     */
    public AdCallback callback;

    /**
     * 是否获取到激励
     */
    public boolean rewarded;

    /**
     * Limits the active-download toast to once per download; load and the idle callback reset it.
     */
    public boolean downloadHintShown = false;

    /**
     * Null until a load succeeds; nothing in this class shows the ad, so the caller must.
     */
    public TTRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    public RewardAdLoader2() {
        Context context = AppHolder.getContext();
        // One ad native per loader, built from the application context, serves every later load.
        adNative = AdManagerHolder.get().createAdNative(context);
    }

    public RewardAdLoader2 setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public RewardAdLoader2 setCallback(AdCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 加载广告
     */
    public void load(final Activity activity) {
        // Clearing both flags keeps state from an earlier ad on this loader out of the new one.
        downloadHintShown = false;
        rewarded = false;

        //统计请求量
        AdTracker.track(codeId, 1);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920) //期望图片的宽高
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1) //奖励的数量
                .setUserID(UserManager.getUser().getId() + "") //用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) //竖屏
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //统计错误量
                AdTracker.track(codeId, 2);
                // The AdCallback is not notified on a load error; only the toast and the tracked
                // event record it.
                ToastUtils.showShort(activity, "视频加载失败，请稍后重试");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Overwrites any ad kept from an earlier load on this loader.
                rewardVideoAd = ttRewardVideoAd;

                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdTracker.track(codeId, 5);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //统计点击量
                        AdTracker.track(codeId, 7);
                    }

                    @Override
                    public void onAdClose() {
                        //取消多次点击
                        if (ClickGuard.isFastClick()) {
                            return;
                        }

                        AdTracker.track(codeId, 13);
                        if (callback != null) {
                            // Passes true only if onVideoComplete ran for this ad before it
                            // closed.
                            callback.onAdClose(rewarded);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion, not onRewardVerify, is what sets the reward flag.
                        rewarded = true;
                        AdTracker.track(codeId, 14);

                        if (callback != null) {
                            callback.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        AdTracker.track(codeId, 15);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        AdTracker.track(codeId, 11);
                        downloadHintShown = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Only the first active-download event per cycle shows the toast; later
                        // progress events are silent.
                        if (!downloadHintShown) {
                            downloadHintShown = true;
                            ToastUtils.showLong(activity, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastUtils.showLong(activity, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastUtils.showLong(activity, "下载失败，点击下载区域重新下载");
                        AdTracker.track(codeId, 10);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        ToastUtils.showLong(activity, "下载完成，点击下载区域重新下载");
                        AdTracker.track(codeId, 8);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        AdTracker.track(codeId, 9);
                        ToastUtils.showLong(activity, "安装完成，点击下载区域打开");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Only this no-argument cached callback records an event.
                AdTracker.track(codeId, 12);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });

    }
}
