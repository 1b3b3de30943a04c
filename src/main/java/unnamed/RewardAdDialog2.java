/*
 * Modal dialog that ignores the back key and cannot be cancelled by touching outside it. When the
 * "ad" preference is true, it requests native ads for posId, renders the first one into a
 * container, and counts down on the skip button before enabling skip and showing close. Without
 * ads, the close button appears at once. Loading, showing, clicks and app download stages are
 * reported through AdTracker with posId. setPosId must run before the content view is created,
 * because createContentView passes posId to loadAd; setOnSkipClickListener only takes effect once
 * that view exists.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 中间横幅广告样式
 */
public class RewardAdDialog2 extends BaseDialog {

    public View dialogView;
    public FrameLayout adContainer;
    public TextView actionButton;
    public TextView skipButton;
    public ImageView closeButton;
    public TTAdNative adNative;
    public String posId;

    public RewardAdDialog2(Activity context) {
        super(context);
        showAnim(new DialogAnimator());
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Any exception while adjusting the window is printed and swallowed, so the dialog still
        // opens.
        try {
            dimEnabled(true);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            //使父窗口变灰
            params.dimAmount = 0.9f;
            getWindow().setAttributes(params);
            getWindow().
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public View createContentView() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_reward_ad, null);
        setCanceledOnTouchOutside(false);
        skipButton = dialogView.findViewById(R.id.btn_skip);
        closeButton = dialogView.findViewById(R.id.btn_close);
        adContainer = dialogView.findViewById(R.id.ad_container);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The "ad" preference, default false, decides whether any ad is requested at all.
        boolean adIsOpen = PrefsManager.getInstance().getBoolean("ad",false);
        if(adIsOpen) {
            // adNative must exist before loadAd, which calls loadNativeAd on it.
            adNative = AdManagerHolder.get().createAdNative(getContext());
            AdManagerHolder.get().requestPermissionIfNecessary(getContext());

            loadAd(posId);
            // The label steps on a 2500, 1300, 1300 ms schedule, so skip becomes clickable and
            // close visible about 5.1 seconds after the view is created. The shown seconds do not
            // match those step lengths.
            skipButton.setText("3s");
            skipButton.setClickable(false);
            skipButton.postDelayed(()->{
                skipButton.setText("2s");
                skipButton.postDelayed(()->{
                    skipButton.setText("1s");
                    skipButton.postDelayed(()->{
                        skipButton.setClickable(true);
                        skipButton.setText("更多赚钱任务");
                        closeButton.setVisibility(View.VISIBLE);
                    },1300);
                },1300);
            },2500);

        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        return dialogView;
    }

    public final void loadAd(String posId) {
        // Up to two ads are requested but only the first is rendered. 600 by 257 is the accepted
        // image size passed with the request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(5)
                .setAdCount(2)
                .build();
        // 请求广告开始
        AdTracker.report(this.posId, 1);
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                adContainer.removeAllViews();
                // 请求广告结束 加载失败
                AdTracker.report(RewardAdDialog2.this.posId, 2);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null list, an empty list or a null first element counts as no ad, and the
                // container is left as it is.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    // 请求广告结束 没有广告
                    AdTracker.report(RewardAdDialog2.this.posId, 3);
                    return;
                }

                TTNativeAd nativeAd = list.get(0);

                // Inflating against adContainer without attaching resolves the item's layout
                // params for that parent before it is added by hand.
                View mNativeView = LayoutInflater.from(context).inflate(R.layout.item_ad_large_img, adContainer, false);
                if (mNativeView == null) {
                    return;
                }
                // Errors while attaching or rendering are printed and dropped, so the dialog stays
                // open without an ad.
                try {
                    adContainer.removeAllViews();
                    adContainer.addView(mNativeView);
                    adContainer.setVisibility(View.VISIBLE);
                    // 请求广告结束 显示容器成功
                    AdTracker.report(RewardAdDialog2.this.posId, 4);
                    renderAd(mNativeView, nativeAd);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * Fills the title, description and first valid image from the ad, and sets the action button
     * by interaction type. It then registers the whole item view as clickable, with the action
     * button as the creative view and the item's close button passed to the SDK.
     */
    public final void renderAd(final View mNativeView, final TTNativeAd nativeAd) {
        TextView title = mNativeView.findViewById(R.id.tv_title);
        TextView description = mNativeView.findViewById(R.id.tv_description);

        title.setText(nativeAd.getTitle());
        description.setText(nativeAd.getDescription());
        ImageView adCloseButton = mNativeView.findViewById(R.id.ad_close_btn);
        bindCloseClick(nativeAd, adCloseButton);

        //对ImageView进行赋值（注意：根据实际素材返回的字段进行赋值，此为大图）
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            // Only the first image is loaded with Glide, and only when it is non-null and valid.
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView adImageView = mNativeView.findViewById(R.id.iv_listitem_image);
                Glide.with(getContext()).load(image.getImageUrl()).into(adImageView);
            }
        }

        TTImage image = nativeAd.getIcon();
        if (image != null && image.isValid()) {
            new IconHolder();
        }

        //根据广告类型为可点击的控件添加监听(需要该广告是创意按钮的时候该button才能响应点击下载事件)
        actionButton = mNativeView.findViewById(R.id.tv_download);
        int interactionType = nativeAd.getInteractionType();
        // Browser, landing-page and dial types get fixed labels. The download type keeps the
        // layout's text until the download listener starts rewriting it. Any other type hides the
        // button and shows a toast.
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("查看详情");
                break;
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                // Download ads get the owner activity and the shared download listener, which
                // rewrites actionButton as progress arrives.
                nativeAd.setActivityForDownloadApp(getOwnerActivity());
                actionButton.setVisibility(View.VISIBLE);
                nativeAd.setDownloadListener(downloadListener);
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("立即拨打");
                break;
            default:
                actionButton.setVisibility(View.GONE);
                ToastUtils.showShort(context, "交互类型异常");
                break;
        }

        //可点击View,包括title,desc,还有icon和图片view
        List<View> clickViews = new ArrayList<>();
        // The whole inflated item is the clickable view. actionButton is listed separately so
        // creative clicks are reported apart from plain clicks.
        clickViews.add(mNativeView);

        //创意View
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(actionButton);

        nativeAd.registerViewForInteraction((ViewGroup) mNativeView, clickViews, creativeViews, adCloseButton, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null) {
                            // 广告主动点击时回调
                            AdTracker.report(posId, 6);
                        }
                    }
                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            AdTracker.report(posId, 7);
                        }
                    }
                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if(ad != null) {
                            // 广告曝光时回调
                            AdTracker.report(posId, 5);
                        }
                    }
                }
        );
    }

    public final void bindCloseClick(TTNativeAd ad, View closeButton) {
        // Closing only empties the ad container; the dialog itself stays open.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adContainer.removeAllViews();

            }
        });
    }

    /**
     * Every callback checks actionButton for null, because it is only assigned in renderAd.
     */
    public final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (null != actionButton) {
                // Progress is a whole percent, multiplied before dividing so that small fractions
                // are not truncated to zero. For example, 512 of 2048 bytes gives 51200 / 2048 =
                // 25. A zero or negative total shows 0 %.
                if (totalBytes <= 0L) {
                    actionButton.setText("下载 0 %");
                } else {
                    actionButton.setText("下载 " + (currBytes * 100) / totalBytes + " %");
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (null != actionButton) {
                // 下载应用失败
                AdTracker.report(posId, 10);
                actionButton.setText("重新下载");
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            // A zero total leaves the label unchanged instead of dividing by zero.
            if (null != actionButton && totalBytes != 0) {
                actionButton.setText("暂停: " + (currBytes * 100) / totalBytes + "%");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (null != actionButton) {
                // 下载应用完成
                AdTracker.report(posId, 8);
                actionButton.setText("查看详情");
            }
        }

        @Override
        public void onIdle() {
            if (null != actionButton) {
                // 下载空闲
                AdTracker.report(posId, 11);
                actionButton.setText("查看详情");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (null != actionButton) {
                // 下载应用安装完成
                AdTracker.report(posId, 9);
                actionButton.setText("查看详情");
            }
        }
    };
    /*穿山甲广告*/
    public RewardAdDialog2 setPosId(String posId){
        // Stored for loadAd and every AdTracker report, and read when the content view is created.
        this.posId = posId;
        return this;
    }

    public RewardAdDialog2 setOnSkipClickListener(View.OnClickListener l) {
        // Before the content view exists, skipButton is null and the listener is dropped. Once
        // set, it replaces the dismiss handler and makes skip clickable even during the countdown.
        if(l != null && skipButton != null) {
            skipButton.setOnClickListener(l);
            skipButton.setClickable(true);
        }
        return this;
    }

    @Override
    public void onBackPressed() {
        //返回键失效
    }

    @Override
    public void onDismissed() {

    }
}
