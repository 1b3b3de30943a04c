/*
 * Shows a coin reward popup whose close control unlocks after a three-second countdown. Callers
 * set the coin count, message, listeners and code ids through chained setters before the view is
 * built, because createView reads them once; setTitle and setButtonText only apply afterwards.
 * When the stored "ad" preference is on and an ad code id is set, it preloads a shared reward
 * video, reveals a reward button after two seconds, and loads a native ad into the container,
 * binding it and tracking its events. Otherwise it shows a plain claim button and hides the ad
 * areas.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

public class CoinRewardDialog extends BaseDialog {

    public Activity activity;
    public String message;
    public String rewardCodeId;
    public int coinCount;

    public TextView countdownView;
    public TextView messageView;
    public TextView titleView;
    public TextView rewardButton;
    public TextView coinCountView;

    /**
     * Serves both the countdown close control and, in the no-ad branch, the claim button; when it
     * is null, both fall back to dismissing the dialog.
     */
    public View.OnClickListener closeListener;

    public View rootView;
    public String adCodeId;
    public TTAdNative adNative;

    public FrameLayout adContainer;
    public LinearLayout dismissLayout;
    public LinearLayout bottomLayout;
    /**
     * Handed to the shared reward video manager only when the reward button is clicked, so it can
     * be set any time before that tap.
     */
    public AdCallback rewardListener;
    /**
     * Assigned in bindNativeAd and null until a native ad is bound, which is why every download
     * callback checks it first.
     */
    public TextView interactionButton;

    /**
     * Keeps the Activity separately because the reward video, the ad loader and the permission
     * request all take an Activity rather than a plain context.
     */
    public CoinRewardDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setAnimator(new CenterScaleAnimator());
    }


    /**
     * Widens the dialog and dims the window behind it at 0.9; any exception while adjusting the
     * window is printed and ignored, so creation still continues.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setFullWidth(true);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.dimAmount = 0.9f;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View createView() {

        // Inflated with no parent, so the root element's own layout parameters are not resolved
        // against a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_coin_reward, null);

        adContainer = rootView.findViewById(R.id.ad_container);
        dismissLayout = rootView.findViewById(R.id.ll_dismiss);
        bottomLayout = rootView.findViewById(R.id.ll_bottom);


            titleView = rootView.findViewById(R.id.title);
            coinCountView = rootView.findViewById(R.id.coin_count);
            // coinCount is read only here, so setCoinCount must be called before the view is
            // built; with the default of 0 the label shows 0.
            coinCountView.setText(coinCount + "金币");
            countdownView = rootView.findViewById(R.id.countdown);
            countdownView.setText("3");
            // Schedules the updates at 1, 2 and 3 seconds; it must run after countdownView is
            // assigned just above.
            startCountdown();

            if (closeListener != null) {
                countdownView.setOnClickListener(closeListener);
            } else {
                countdownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CoinRewardDialog.this.dismiss();
                    }
                });
            }

            messageView = rootView.findViewById(R.id.description);
            if (message != null) {
                messageView.setText(message);
            }

            // Must follow setOnClickListener, which makes the view clickable again. Keeping it
            // false until the three-second step of startCountdown stops an early close.
            countdownView.setClickable(false);
            rewardButton = rootView.findViewById(R.id.reward);
            // Together with the empty onBackPressed, this leaves the controls inside the layout as
            // the only way to close the dialog.
            setCanceledOnTouchOutside(false);

        // Ads are used only when the stored "ad" flag is true and an ad code id was set before the
        // view was built; a null or empty id takes the plain branch.
        if (PrefsManager.getInstance().getBoolean("ad", false) && !TextUtils.isEmpty(adCodeId)){
            // Without a reward code id, this branch neither reveals the reward button nor gives it
            // a listener.
            if (rewardCodeId != null) {
                RewardVideoManager videoManager = RewardVideoManager.getInstance();
                videoManager.setCodeId(rewardCodeId);
                // Loading starts as soon as the view is built, ahead of the button that appears
                // 2000 ms later.
                videoManager.loadAd(getContext());
                rewardButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rewardButton.setVisibility(View.VISIBLE);
                        rewardButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // RewardVideoManager is a shared instance, so the code id and
                                // callback are applied again right before show. The dialog is
                                // dismissed whether show succeeds or not.
                                RewardVideoManager videoManager = RewardVideoManager.getInstance();
                                videoManager.setCodeId(rewardCodeId);
                                videoManager.setListener(rewardListener);
                                boolean state = videoManager.showAd(activity);
                                if (!state) {
                                    ToastUtils.showShort(getContext(), "金币翻倍失败");
                                }
                                CoinRewardDialog.this.dismiss();
                            }
                        });
                    }
                }, 2000);
            }

            // adNative must exist before loadNativeAd runs, because the load request goes through
            // it.
            adNative = AdManagerHolder.get().createAdNative(activity);
            AdManagerHolder.get().requestPermissionIfNecessary(activity);
            loadNativeAd(adCodeId);
        } else {
            // In the no-ad branch the reward button becomes the claim button: it gets fixed text
            // and closes through closeListener or a plain dismiss.
            rewardButton.setVisibility(View.VISIBLE);
            rewardButton.setText("立即领取");
            if (closeListener != null) {
                rewardButton.setOnClickListener(closeListener);
            } else {
                rewardButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CoinRewardDialog.this.dismiss();
                    }
                });
            }
            bottomLayout.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);

            dismissLayout.setVisibility(View.GONE);
            dismissLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinRewardDialog.this.dismiss();
                }
            });
        }

        return rootView;
    }

    public CoinRewardDialog setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
        return this;
    }

    /**
     * A null message is ignored and any earlier one is kept; like the coin count, it must be set
     * before the view is built.
     */
    public CoinRewardDialog setMessage(String message) {
        if (message != null) {
            this.message = message;
        }
        return this;
    }

    /**
     * Writes straight to the view, so it has no effect until createView has assigned titleView; a
     * null title is ignored.
     */
    public CoinRewardDialog setTitle(String title) {
        if (title != null && titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * A non-null id enables the reward video path, but only when the ad branch is taken in
     * createView.
     */
    public CoinRewardDialog setRewardCodeId(String rewardCodeId) {
        this.rewardCodeId = rewardCodeId;
        return this;
    }

    public CoinRewardDialog setCoinCount(int coinCount) {
        this.coinCount = coinCount;
        return this;
    }

    /**
     * Empty and without a super call, so the back key does not dismiss the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Three delayed posts on the countdown view step the label from 3 to 2 to 1. At 3000 ms the
     * last post enables clicking, swaps the background and clears the text.
     */
    public final void startCountdown() {
        countdownView.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdownView.setText("2");
            }
        }, 1000);
        countdownView.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdownView.setText("1");
            }
        }, 2000);
        countdownView.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdownView.setClickable(true);
                countdownView.setBackgroundResource(R.drawable.rectangle_button_corner2);
                countdownView.setText("");
            }
        }, 3000);
    }

    /**
     * Null is ignored, so an earlier listener cannot be cleared; it must be set before the view is
     * built to take effect.
     */
    public CoinRewardDialog setCloseListener(View.OnClickListener listener) {
        if (listener != null) {
            this.closeListener = listener;
        }
        return this;
    }

    public CoinRewardDialog setRewardListener(AdCallback rewardListener) {
        this.rewardListener = rewardListener;
        return this;
    }


    /**
     * Has no effect until createView has assigned rewardButton. In the no-ad branch, calling it
     * afterwards replaces the fixed claim text.
     */
    public CoinRewardDialog setButtonText(String buttonText) {
        if (buttonText != null && rewardButton != null) {
            rewardButton.setText(buttonText);
        }
        return this;
    }


    @Override
    public void onDismissed() {

    }

    public final void bindAdView(TTNativeAd nativeAd, View clickView) {

    }

    /**
     * Fills the inflated ad item from one native ad: the title, the description, the first valid
     * image through Glide, and an action button chosen by interaction type. It then registers the
     * views with the SDK, so impressions, clicks and creative clicks are tracked under this
     * dialog's ad code id.
     */
    public final void bindNativeAd(View adLayout, TTNativeAd nativeAd) {
        TextView title = adLayout.findViewById(R.id.ad_title);
        title.setText(nativeAd.getTitle());
        TextView description = adLayout.findViewById(R.id.ad_description);
        description.setText(nativeAd.getDescription());

        ImageView clickView = adLayout.findViewById(R.id.click);

        bindAdView(nativeAd, clickView);


        // Only the first image is shown; a null or empty list, or an invalid first image, leaves
        // the image view as inflated.
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {


            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView img = adLayout.findViewById(R.id.img);
                Glide.with(getContext()).load(image.getImageUrl()).into(img);
            }
        }

        TTImage icon = nativeAd.getIcon();
        if (icon != null && icon.isValid()) {
            new IconHolder();
        }
        interactionButton = adLayout.findViewById(R.id.action);
        int interactionType = nativeAd.getInteractionType();
        // Browser, landing-page and dial types get fixed button text. Download keeps the layout's
        // text until downloadListener writes progress into it. Any other type hides the button and
        // shows an error toast.
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                interactionButton.setVisibility(View.VISIBLE);
                interactionButton.setText("查看详情");
                break;
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                // Download ads get an activity and the shared download listener, so progress and
                // install states reach interactionButton.
                nativeAd.setActivityForDownloadApp(getOwnerActivity());
                interactionButton.setVisibility(View.VISIBLE);
                nativeAd.setDownloadListener(downloadListener);
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                interactionButton.setVisibility(View.VISIBLE);
                interactionButton.setText("立即拨打");
                break;
            default:
                interactionButton.setVisibility(View.GONE);
                ToastUtils.showShort(context, "交互类型异常");
        }


        //可以被点击的view
        List<View> clickViewList = new ArrayList<>();
        // The whole ad item counts as a plain click area, while only the action button triggers
        // the creative action, such as a download or a dial.
        clickViewList.add(adLayout);

        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(interactionButton);
        nativeAd.registerViewForInteraction((ViewGroup) adLayout, clickViewList, creativeViewList, clickView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    AdTracker.track(adCodeId, 6);
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    AdTracker.track(adCodeId, 7);

                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    AdTracker.track(adCodeId, 5);
                }
            }
        });
    }

    /**
     * Requests up to two native ads with an accepted image size of 600 by 257 and tracks the
     * request. The parameter sets the slot's code id, while tracking always uses the field;
     * createView passes the field in, so the two match.
     */
    public final void loadNativeAd(String adCodeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(5)
                .setAdCount(2)
                .build();
        AdTracker.track(this.adCodeId, 1);

        //请求广告，对请求回调的广告作渲染处理
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                // A failed request clears the container so that no earlier ad view stays inside
                // it.
                adContainer.removeAllViews();
                AdTracker.track(CoinRewardDialog.this.adCodeId, 2);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // An empty result or a null first ad is tracked and leaves the container
                // untouched; only the first of the requested ads is ever bound.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    AdTracker.track(CoinRewardDialog.this.adCodeId, 3);
                    return;
                }
                // Inflated against adContainer with attach set to false, so it gets the
                // container's layout parameters; it is then added by hand after the old views are
                // cleared.
                View adLayout = LayoutInflater.from(context).inflate(R.layout.layout_ad_item, adContainer, false);
                if (adLayout == null) {
                    return;
                }

                adContainer.removeAllViews();
                adContainer.addView(adLayout);

                AdTracker.track(CoinRewardDialog.this.adCodeId, 4);
                bindNativeAd(adLayout, ads.get(0));

            }
        });


    }

    /**
     * Created along with the dialog and shared by every bound download ad; each callback changes
     * interactionButton only after an ad has been bound.
     */
    public final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {

            if (interactionButton != null) {
                AdTracker.track(adCodeId, 11);
                interactionButton.setText("查看详情");
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (interactionButton != null) {
                // Progress is shown as a whole-number percentage: 512 of 2048 bytes gives 51200 /
                // 2048 = 25. A total of zero or less shows 0 and avoids dividing by zero.
                if (totalBytes <= 0L) {
                    interactionButton.setText("下载 0 %");
                } else {
                    interactionButton.setText("下载 " + (currBytes * 100 / totalBytes) + " %");
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (interactionButton != null) {
                // A zero total leaves the button text unchanged instead of dividing by zero.
                if (totalBytes != 0) {
                    interactionButton.setText("暂停: " + (currBytes * 100 / totalBytes) + "%");
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            // A failure offers a retry label, while the finished and installed callbacks both set
            // the details label again.
            if (interactionButton != null) {
                AdTracker.track(adCodeId, 10);
                interactionButton.setText("重新下载");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (interactionButton != null) {
                AdTracker.track(adCodeId, 8);
                interactionButton.setText("查看详情");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (interactionButton != null) {
                AdTracker.track(adCodeId, 9);
                interactionButton.setText("查看详情");
            }
        }
    };
}
