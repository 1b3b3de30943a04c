/*
 * Loads and shows one reward video at a time through the ad SDK, reporting each stage to AdTracker
 * with its code id. loadAd resets the reward flag and requests an ad; on load, AdLoadListener
 * stores it and attaches fresh interaction and download listeners. showAd plays the stored ad, and
 * completion or an early close starts the next load. The static accessors let the nested listeners
 * reach the singleton's fields, and the single AdCallback receives completion and close events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoManager {
    /**
     * Reset to false by loadAd and onIdle and set by the first onDownloadActive; in the code
     * shown, only onDownloadActive reads it.
     */
    public boolean rewardGiven = false;
    /**
     * Sent in each AdSlot and in every AdTracker report.
     */
    public String codeId = "YOUR_REWARD_VIDEO_CODE_ID";
    /**
     * Replaced only when a load succeeds, and showAd does not clear it.
     */
    public TTRewardVideoAd rewardVideoAd;
    public TTAdNative adNative;
    public AdCallback listener;

    public static RewardVideoManager getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        /**
         * Created when Holder is first initialised, which needs AppHolder's context and the ad
         * manager ready by then.
         */
        public static RewardVideoManager instance = new RewardVideoManager();

        public static RewardVideoManager getInstance() {
            return instance;
        }
    }

    public RewardVideoManager() {
        Context context = AppHolder.getContext();
        adNative = AdManagerHolder.get().createAdNative(context);
    }

    public static String getCodeId(RewardVideoManager manager) {
        return manager.codeId;
    }

    public static TTRewardVideoAd getRewardVideoAd(RewardVideoManager manager) {
        return manager.rewardVideoAd;
    }

    public static AdCallback getListener(RewardVideoManager manager) {
        return manager.listener;
    }

    public static boolean isRewardGiven(RewardVideoManager manager) {
        return manager.rewardGiven;
    }

    /**
     * The static setters return the value they store.
     */
    public static TTRewardVideoAd setRewardVideoAd(RewardVideoManager manager, TTRewardVideoAd ad) {
        manager.rewardVideoAd = ad;
        return ad;
    }

    public static boolean setRewardGiven(RewardVideoManager manager, boolean given) {
        manager.rewardGiven = given;
        return given;
    }

    /**
     * Returns false only while no ad has loaded.
     */
    public boolean showAd(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
            return true;
        }
        return false;
    }

    /**
     * One listener at a time; a later call replaces it.
     */
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    /**
     * Takes effect from the next loadAd.
     */
    public RewardVideoManager setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public void loadAd(final Context context) {
        //创建广告请求参数AdSlot

        AdTracker.report(codeId, 1);
        // Cleared before each request, so a new ad starts with no reward recorded.
        rewardGiven = false;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID("" + UserManager.getUser().getId())//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告
        adNative.loadRewardVideoAd(adSlot, new AdLoadListener(this, context));
    }

    /**
     * 激励视频广告加载监听器
     * 处理广告加载过程中的各种回调
     */
    private class AdLoadListener implements TTAdNative.RewardVideoAdListener {

        private final RewardVideoManager manager;
        private final Context context;

        public AdLoadListener(RewardVideoManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        /**
         * 广告加载失败回调
         *
         * @param code 错误码
         * @param message 错误信息
         */
        @Override
        public void onError(int code, String message) {
            // A failed load only reports; the earlier ad, if any, stays stored.
            AdTracker.report(getCodeId(manager), 2);
        }

        /**
         * 激励视频广告素材缓存成功回调
         */
        @Override
        public void onRewardVideoCached() {
            // The overload that receives the ad does nothing; reporting uses this variant only.
            AdTracker.report(getCodeId(manager), 12);
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            // 可选实现，暂不处理
        }

        /**
         * 激励视频广告加载成功回调
         *
         * @param ad 激励视频广告对象
         */
        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            // Listeners are attached through the stored reference, and each load gets new ones, so
            // completed starts false for every ad.
            setRewardVideoAd(manager, ad);
            // 设置广告互动监听，处理广告关闭、展示、点击等事件
            getRewardVideoAd(manager).setRewardAdInteractionListener(new AdInteractionListener(this));
            // 设置广告下载监听，处理APP下载相关事件
            getRewardVideoAd(manager).setDownloadListener(new AdDownloadListener(this));
        }

        /**
         * 广告下载监听器
         * 处理APP下载过程中的各种回调
         */
        private class AdDownloadListener implements TTAppDownloadListener {

            private final AdLoadListener context;

            public AdDownloadListener(AdLoadListener context) {
                this.context = context;
            }

            /**
             * 下载失败回调
             */
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                AdTracker.report(getCodeId(context.manager), 10);
            }

            /**
             * 下载活跃回调
             * 设置奖励已给发标志
             */
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first active event of a download changes the flag; later ones leave it.
                if(!isRewardGiven(context.manager)){
                    setRewardGiven(context.manager, true);
                }
            }

            /**
             * 下载暂停回调
             */
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // 可选实现，暂不处理
            }

            /**
             * 安装完成回调
             */
            @Override
            public void onInstalled(String fileName, String appName) {
                AdTracker.report(getCodeId(context.manager), 9);
                ToastUtils.showShort(context.context,"安装完成，点击下载区域打开");
            }

            /**
             * 下载完成回调
             */
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdTracker.report(getCodeId(context.manager), 8);
            }

            /**
             * 空闲状态回调
             * 重置奖励发放标志
             */
            @Override
            public void onIdle() {
                // Idle clears the flag, so the next active event sets it again.
                setRewardGiven(context.manager, false);
                AdTracker.report(getCodeId(context.manager), 11);
            }
        }

        /**
         * 激励视频广告交互监听器
         * 处理广告的播放、关闭、点击等用户交互事件
         */
        private class AdInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

            private final AdLoadListener context;
            /**
             * Belongs to one ad's interaction listener; set by onVideoComplete and read by
             * onAdClose.
             */
            private boolean completed;

            public AdInteractionListener(AdLoadListener context) {
                this.context = context;
            }

            /**
             * 视频播放完成回调
             * 通知监听器并重新加载广告
             */
            @Override
            public void onVideoComplete() {
                completed = true;
                AdTracker.report(getCodeId(context.manager), 14);
                if (getListener(context.manager) != null) {
                    getListener(context.manager).onVideoComplete();
                }
                // Completing and then closing reloads once: this call loads, and onAdClose sees
                // completed and skips its own load.
                context.manager.loadAd(context.context);
            }

            @Override
            public void onVideoError() {
                // Playback errors are only reported; no reload starts here.
                AdTracker.report(getCodeId(context.manager), 15);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // 可选实现，暂不处理
            }

            @Override
            public void onSkippedVideo() {
                // 可选实现，暂不处理
            }

            /**
             * 广告关闭回调
             * 通知监听器广告已关闭
             */
            @Override
            public void onAdClose() {
                // When isFastClick returns true the close is dropped entirely: no report, no
                // listener call and no reload.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                AdTracker.report(getCodeId(context.manager), 13);
                if (getListener(context.manager) != null) {
                    // Always passes true, whether or not the video finished.
                    getListener(context.manager).onAdClose(true);
                }
                // A video closed before its end was not reloaded by onVideoComplete, so it is
                // reloaded here and the next showAd does not show it again.
                if (!completed) {
                    context.manager.loadAd(context.context);
                }
            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onAdShow() {
                AdTracker.report(getCodeId(context.manager), 5);
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onAdVideoBarClick() {
                AdTracker.report(getCodeId(context.manager), 7);
            }
        }

    }
}
