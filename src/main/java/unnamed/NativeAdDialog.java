/*
 * Full-screen dialog showing a counting-up amount and a spinning loading icon. When the "ad"
 * preference is true, it also shows an express ad from the ad SDK and an optional reward-video
 * button. Callers configure it through chained setters before it is shown. createView inflates the
 * layout, starts the count or shows the subtitle, requests the ad through loadAd, and wires the
 * hint and reward buttons. loadAd reuses expressAd if an earlier load stored one; otherwise it
 * requests a single ad sized to the screen width. bindAd attaches listeners that put the rendered
 * view into adContainer and report each stage to AdTracker under statKey.
 */
package unnamed;

import android.text.TextUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavan.life.view.CountUpTextView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class NativeAdDialog extends BaseDialog {
    /**
     * bindAd registers this only for ads whose interaction type is download. The progress and
     * pause callbacks do nothing; each of the others reports its own stage number to AdTracker
     * under statKey.
     */
    public final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        @SuppressLint("SetTextI18n")
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onIdle() {
            AdTracker.track(statKey, 11);
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            AdTracker.track(statKey, 8);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            AdTracker.track(statKey, 9);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            AdTracker.track(statKey, 10);
        }
    };
    /**
     * Used both as the AdTracker key and as the code id passed to loadAd by createView, so it
     * should be set before createView runs when ads are enabled.
     */
    public String statKey;
    /**
     * Code id of the reward video. When it is empty, createView hides the reward button.
     */
    public String adTag;
    public AdCallback callback;
    public View.OnClickListener rewardClickListener;
    public View.OnClickListener closeClickListener;
    public TextView hintView;
    public FrameLayout adContainer;

    public TTAdNative adLoader;
    public Activity activity;
    public TTNativeExpressAd expressAd;
    /**
     * Wall-clock time of the last render call, read in onRenderFail to compute the elapsed
     * milliseconds.
     */
    public long renderTime = 0;
    public View contentView;
    public TextView rewardButton;
    public ImageView loadingIcon;
    public ImageView cashImage;
    public int totalCount;
    public String subtitle;
    public CountUpTextView countUpText;

    public NativeAdDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setAnimator(new CenterScaleAnimator());
    }

    /**
     * Uses views found by createView, so call it only after that. It hides the hint, shows the
     * reward button wired to rewardClickListener, and gives the cash image closeClickListener.
     */
    public void showRewardState() {
        hintView.setVisibility(View.GONE);
        rewardButton.setVisibility(View.VISIBLE);
        rewardButton.setText("赚更多现金");
        rewardButton.setOnClickListener(rewardClickListener);
        cashImage.setVisibility(View.VISIBLE);
        cashImage.setOnClickListener(closeClickListener);
    }

    @Override
    public View createView() {
        // Inflated on every call, so the view fields and listeners are replaced rather than
        // reused.
        contentView = LayoutInflater.from(super.activity).inflate(R.layout.dialog_video_full_ad_layout, null);
        countUpText = contentView.findViewById(R.id.countUpNumbers);
        // With no subtitle, the text counts up from half of totalCount to totalCount. For example,
        // 200 animates from 100 to 200, and integer division makes 101 start at 50.
        if (TextUtils.isEmpty(subtitle)) {
            countUpText.animateNumber(totalCount / 2, totalCount);
        } else {
            countUpText.setText(subtitle);
        }


        loadingIcon = contentView.findViewById(R.id.loadingIcon);
        rewardButton = contentView.findViewById(R.id.rewardButton);
        adContainer = contentView.findViewById(R.id.adContainer);
        hintView = contentView.findViewById(R.id.hintView);
        TextView close = contentView.findViewById(R.id.iconClose);
        cashImage = contentView.findViewById(R.id.cashImage);
        setCanceledOnTouchOutside(false);
        // Ads and the reward button are handled only when the "ad" preference is true. Otherwise
        // no ad is requested and the reward button keeps the visibility the layout gives it.
        if (PrefsManager.getInstance().getBoolean("ad", false)) {
            adLoader = AdManagerHolder.get().createAdNative(getContext());

            AdManagerHolder.get().requestPermissionIfNecessary(getContext());

            // adLoader is created just above because loadAd needs it whenever no ad is stored yet.
            loadAd(statKey);

            if (!TextUtils.isEmpty(adTag)) {
                rewardButton.setVisibility(View.VISIBLE);
                // The click dismisses first, then plays the reward video of adTag, whose outcome
                // goes to callback.
                rewardButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        RewardVideoManager adManager = RewardVideoManager.getInstance();
                        adManager.setListener(callback);
                        adManager.setCodeId(adTag).loadAd(activity);
                        adManager.showAd(activity);
                    }
                });
                // Scales the button in and out with 300 ms per half-cycle, repeating without end.
                rewardButton.startAnimation(createPulseAnimation(300));
            } else {
                rewardButton.setVisibility(View.GONE);
            }
        }
        // A caller-supplied listener replaces the default, so tapping the hint closes the dialog
        // only if that listener does so.
        if (closeClickListener != null) {
            hintView.setOnClickListener(closeClickListener);
        } else {
            hintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }
        startRotateAnimation();
        return contentView;
    }

    /**
     * Scales about the view's centre from 0.95 to 1.05; REVERSE makes each repeat run back, so one
     * full pulse takes twice the given duration.
     */
    public final Animation createPulseAnimation(int duration) {
        ScaleAnimation animation = new ScaleAnimation(0.95f, 1.05f, 0.95f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(duration);
        return animation;
    }


    public NativeAdDialog setAdTag(String adTag) {
        this.adTag = adTag;
        return this;

    }

    public NativeAdDialog setCallback(AdCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Null is ignored, so an earlier listener is kept rather than cleared.
     */
    public NativeAdDialog setCloseClickListener(View.OnClickListener listener) {
        if (listener != null) {
            this.closeClickListener = listener;
        }
        return this;

    }

    public NativeAdDialog setSubtitle(String str) {
        this.subtitle = str;
        return this;
    }

    public NativeAdDialog setStatKey(String statKey) {
        this.statKey = statKey;
        return this;
    }

    /**
     * Null is ignored here too, leaving any earlier reward listener in place.
     */
    public NativeAdDialog setRewardClickListener(View.OnClickListener listener) {
        if (listener != null) {
            this.rewardClickListener = listener;
        }
        return this;

    }

    public NativeAdDialog setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    /**
     * Takes effect only once createView has found hintView, and only for non-empty text. When the
     * gold total from DevicePrefs is above 110000, the text is set while hidden and shown 4
     * seconds later; otherwise it shows at once.
     */
    public NativeAdDialog setHintText(String hintText) {
        if (!TextUtils.isEmpty(hintText) && hintView != null) {
            if (DevicePrefs.getMyTotalGolds() > 110000) {
                hintView.setVisibility(View.INVISIBLE);
                hintView.setText(hintText);
                hintView.postDelayed(() -> hintView.setVisibility(View.VISIBLE), 4000);
            } else {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(hintText);
            }
        }

        return this;
    }

    public final void loadAd(String codeId) {
        // Cleared first so a previous ad view is not left showing. The view appears only when
        // onRenderSuccess in bindAd adds it.
        adContainer.removeAllViews();
        // A stored ad is bound and rendered again without a new network request.
        if (expressAd != null) {
            bindAd(expressAd);
            renderTime = System.currentTimeMillis();
            expressAd.render();
            adContainer.setVisibility(View.VISIBLE);
        } else {
            // Screen width in dp less a 16.67 margin. If px2dp returns 360, adWidth is 343.33, and
            // the image size uses 343 after the cast.
            float adWidth = ScreenUtils.px2dp(activity, ScreenUtils.getScreenWidth(activity)) - 16.67f;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize((int) adWidth, 0)
                    .setExpressViewAcceptedSize(adWidth, 0f)
                    .build();
            AdTracker.track(statKey, 1);

            // The result arrives later. An error clears the container, and a non-empty list stores
            // its first ad in expressAd so later calls reuse it.
            adLoader.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    AdTracker.track(statKey, 2);
                    adContainer.removeAllViews();
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // Only the first ad is used, matching setAdCount(1). A null or empty list is
                    // tracked with a different stage number than an error.
                    if (list != null && !list.isEmpty() && list.get(0) != null) {
                        AdTracker.track(statKey, 4);
                        expressAd = list.get(0);
                        bindAd(expressAd);
                        renderTime = System.currentTimeMillis();
                        expressAd.render();
                        adContainer.setVisibility(View.VISIBLE);
                    } else {
                        AdTracker.track(statKey, 3);
                    }
                }
            });
        }


    }

    /**
     * Spins loadingIcon about its centre once every 2 seconds, forever. Exceptions are only
     * printed, so createView still returns its view.
     */
    public final void startRotateAnimation() {
        try {
            // 创建旋转动画
            Animation rotateAnimation = new RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            // 设置动画属性
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setDuration(2_000);

            // 应用动画到图片上
            loadingIcon.startAnimation(rotateAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareAd(TTNativeExpressAd ad, boolean compulsory) {

    }

    /**
     * Attaches the listeners before render is called by loadAd, so render results always reach
     * them.
     */
    public final void bindAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdTracker.track(statKey, 6);
            }

            @Override
            public void onAdShow(View view, int type) {
                if (ad != null) {
                    AdTracker.track(statKey, 5);
                }

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                msg = "render fail:" + (System.currentTimeMillis() - renderTime);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Removes any earlier view so only the newly rendered ad stays in adContainer.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        });
        prepareAd(ad, false);
        // Only download-type ads get downloadListener; for the rest the method ends here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(downloadListener);
    }


    @Override
    public void bindData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setFullScreen(true);
            WindowManager.LayoutParams params = getWindow().getAttributes();  //获取对话框当前的参数值

            // A stronger dim than LoadingDialog2's 0.8, leaving about a tenth of the brightness
            // behind the dialog.
            params.dimAmount = 0.9f;

            getWindow().setAttributes(params);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Empty, so the back key does not close the dialog.
     */
    @Override
    public void onBackPressed() {

    }


}
