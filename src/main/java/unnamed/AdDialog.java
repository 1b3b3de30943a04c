/*
 * Shows a full-screen, dimmed, modal dialog with a spinning icon, a pulsing view, a countdown
 * label and, when the "ad" preference is true, a native ad card loaded from the ad SDK into
 * adContainer. createContentView inflates the layout, looks up the views, starts the ad request,
 * the animations and the timers, and returns the view. The ad flows from loadNativeAd's callback,
 * which inflates a card, into populateNativeAd, which fills the card and registers it for clicks.
 * From then on, downloadListener rewrites actionButton's text. codeId is read by loadNativeAd and
 * every tracker call, so it needs to be set through setCodeId before the content view is built.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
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

public class AdDialog extends BaseDialog {

    public ImageView rotateImage;
    public View contentView;


    /**
     * Read only when the close button is revealed after 4000 ms; if it is still null then, the
     * button just dismisses the dialog, and assigning it after that moment has no effect.
     */
    public View.OnClickListener closeClickListener;
    public String codeId;
    public FrameLayout adContainer;

    public TTAdNative adNative;
    public ImageView closeButton;
    public TextView pulseView ;

    public LinearLayout bottomLayout;

    /**
     * Left empty so the back key never closes the dialog; only the close button does.
     */
    @Override
    public void onBackPressed() {

    }

    public AdDialog(Activity activity) {
        super(activity);
        setAnimator(new CenterScaleAnimator());

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window tweaks are wrapped so that any exception only prints its stack trace and the
        // dialog still shows.
        try {
            setFullWindow(true);

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // A dim amount of 0.9 darkens what lies behind the dialog to 90%, and FLAG_DIM_BEHIND
            // switches that dimming on.
            layoutParams.dimAmount = 0.9f;
            getWindow().setAttributes(layoutParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns this so it can be chained right after the constructor.
     */
    public AdDialog setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }



    @Override
    public View createContentView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ad_container, null);

        rotateImage = contentView.findViewById(R.id.iv_rotate);
        adContainer = contentView.findViewById(R.id.fl_ad_container);
        pulseView = contentView.findViewById(R.id.pulse_view);
        bottomLayout = contentView.findViewById(R.id.ll_bottom);
        setCanceledOnTouchOutside(false);

        // When the preference is false, adNative stays null and loadNativeAd is never called, so
        // the ad container keeps whatever state the layout gives it.
        boolean ad = PrefsManager.getInstance().getBoolean("ad",false);
        if (ad){
            adNative = AdManagerHolder.get().createAdNative(getContext());
            AdManagerHolder.get().requestPermissionIfNecessary(getContext());
            loadNativeAd(codeId);
        }


        time = contentView.findViewById(R.id.tv_time);
        closeButton = contentView.findViewById(R.id.iv_close_position);

        // The close button appears at 4000 ms, which is before the countdown reaches 0 at 4800 ms;
        // the click listener is chosen at that moment, not when the dialog is built.
        closeButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(View.VISIBLE);
                if (closeClickListener!=null){
                    closeButton.setOnClickListener(closeClickListener);
                }else{
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            }
        },4000);

        startIconAnimations();
        startCountdown();
        return contentView;
    }

    /**
     * The icon turns once every 2000 ms around its center and restarts forever. The pulse scales
     * from 0.7 to 1 in 200 ms and then reverses, so one grow-and-shrink cycle takes 400 ms.
     */
    public final void startIconAnimations() {
        try {
            Animation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setRepeatMode(Animation.RESTART);
            rotate.setDuration(2000);
            rotateImage.startAnimation(rotate);

            Animation scale = new ScaleAnimation(0.7f, 1f,0.7f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setRepeatMode(Animation.REVERSE);
            scale.setRepeatCount(Animation.INFINITE);
            scale.setDuration(200);
            pulseView.startAnimation(scale);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four timers, each 1200 ms after the last, set the label to 3, 2, 1 and 0 seconds. The last
     * one, at 4800 ms, makes the bottom layout INVISIBLE, so it keeps its space. The timers are
     * posted on the view and are not cancelled here.
     */
    public final void startCountdown() {
        time.postDelayed(new Runnable() {
            @Override
            public void run() {
                time.setText("3秒");
            }
        }, 1200);
        time.postDelayed(new Runnable() {
            @Override
            public void run() {
                time.setText("2秒");
            }
        }, 2400);
        time.postDelayed(new Runnable() {
            @Override
            public void run() {
                time.setText("1秒");
            }
        }, 3600);
        time.postDelayed(new Runnable() {
            @Override
            public void run() {
                time.setText("0秒");
                bottomLayout.setVisibility(View.INVISIBLE);
            }
        }, 4800);
    }

    /**
     * actionButton stays null until populateNativeAd runs, which is why each download callback
     * checks it before use.
     */
    public TextView actionButton,time;
    public final void populateNativeAd(View container, TTNativeAd ad) {
        TextView title = container.findViewById(R.id.tv_title);
        title.setText(ad.getTitle());
        TextView desc = container.findViewById(R.id.tv_desc);
        desc.setText(ad.getDescription());
        ImageView icon = container.findViewById(R.id.iv_icon);
        hideAdView(ad, icon);

        // Only the first image in the list is loaded, and only when it reports itself valid.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage bigImage = ad.getImageList().get(0);
            if (bigImage != null && bigImage.isValid()) {
                ImageView picture = container.findViewById(R.id.iv_picture);
                Glide.with(getContext())
                        .load(bigImage.getImageUrl())
                        .into(picture);
            }
        }

        TTImage iconImage = ad.getIcon();
        if (iconImage != null && iconImage.isValid()) {

            new IconHolder();
        }
        actionButton = container.findViewById(R.id.tv_ad_action);
        // Download ads get the owner activity and downloadListener, but their button text is left
        // to the layout until a download callback sets it; dial, browser and landing-page ads get
        // fixed labels; any other type hides the button and shows a toast.
        int interactionType = ad.getInteractionType();
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                ad.setActivityForDownloadApp(getOwnerActivity());
                actionButton.setVisibility(View.VISIBLE);
                ad.setDownloadListener(downloadListener);
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("立即拨打");
                break;
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("查看详情");
                break;
            default:
                actionButton.setVisibility(View.GONE);
                ToastUtils.showShort(context, "交互类型异常");
        }

        // Taps on the pulse view or anywhere on the card count as clicks, while the action button
        // is registered separately as the creative action view; the listener tracks events 6, 7
        // and 5 for click, creative click and show.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(pulseView);
        clickableViews.add(container);
        List<View> actionViews = new ArrayList<>();
        actionViews.add(actionButton);

        ad.registerViewForInteraction((ViewGroup) container, clickableViews, actionViews,
                icon, new TTNativeAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null)
                            AdTracker.track(codeId,6);
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null)
                            AdTracker.track(codeId,7);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (ad != null)
                            AdTracker.track(codeId,5);
                    }
                });
    }

    /**
     * The request asks for up to two ads with 600x257 images and deep-link support, but only the
     * first ad in the result is ever shown; event 1 is tracked before the request goes out.
     */
    public final void loadNativeAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(5)
                .setAdCount(2)
                .build();

        AdTracker.track(this.codeId,1);
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                // On failure, any previous card is removed so the container is left empty.
                adContainer.removeAllViews();
                AdTracker.track(AdDialog.this.codeId,2);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // An empty list or a null first ad tracks event 3 and leaves the container
                // untouched.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    AdTracker.track(AdDialog.this.codeId,3);
                    return;
                }
                // The card is inflated against adContainer without attaching, so its root layout
                // params are kept and addView attaches it explicitly.
                View contentView = LayoutInflater.from(context).inflate(R.layout.layout_ad_card, adContainer, false);

                if (contentView==null)return;
                // Event 4 is tracked before populateNativeAd, so it counts even if populating
                // throws; such an exception only prints.
                try{
                    adContainer.removeAllViews();
                    adContainer.addView(contentView);
                    adContainer.setVisibility(View.VISIBLE);
                    AdTracker.track(AdDialog.this.codeId,4);
                    populateNativeAd(contentView, list.get(0));
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Hides the given view whatever the ad is; populateNativeAd uses it on the icon.
     */
    public final void hideAdView(TTNativeAd ad, View view) {
        view.setVisibility(View.GONE);
    }

    public final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (actionButton != null) {
                // A total of zero or less shows 0 % instead of dividing; otherwise, for example,
                // 512 of 2048 bytes gives 51200 / 2048 = 25 %.
                if (totalBytes <= 0) {
                    actionButton.setText("下载 0 %");
                } else {
                    long percent = (currBytes * 100) / totalBytes;
                    actionButton.setText("下载 " + percent + " %");
                }
            }

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (actionButton != null) {
                AdTracker.track(codeId,10);
                actionButton.setText("重新下载");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (actionButton != null) {
                AdTracker.track(codeId,8);
                actionButton.setText("查看详情");
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (actionButton != null) {
                // With a zero total the label is left unchanged; 300 of 1200 bytes shows 25%.
                if (totalBytes != 0) {
                    long percent = (currBytes * 100) / totalBytes;
                    actionButton.setText("暂停: " + percent + "%");
                }
            }
        }

        @Override
        public void onIdle() {
            // Idle, finished and installed all reset the label to the same text that browser-type
            // ads use.
            if (actionButton != null) {
                AdTracker.track(codeId,11);
                actionButton.setText("查看详情");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (actionButton != null) {
                AdTracker.track(codeId,9);
                actionButton.setText("查看详情");
            }
        }
    };

    @Override
    public void onDismissed() {
    }

}
