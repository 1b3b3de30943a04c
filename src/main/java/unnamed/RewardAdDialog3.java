/*
 * Builds a full-screen reward dialog. It shows the coin amount, a three-second countdown that
 * becomes the close control, and an optional reward-video button. Below these it shows either a
 * template native ad from the bytedance SDK or a fallback panel, chosen by the "ad" preference.
 * createView reads posId, coinCount, closeListener, taskKey and description, so the setters must
 * run before the dialog is shown. loadAd requests or re-renders the ad, and bindAdListeners wires
 * the show, click, render and download events to AdTracker.track codes. release destroys the ad
 * once the view leaves the window.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class RewardAdDialog3 extends BaseDialog {
    private TextView countdownView;
    private TextView rewardButton;
    private TextView coinsView;
    private TextView descriptionView;
    private FrameLayout adContainer;
    private ImageView loadingIcon;
    private AdCallback rewardCallback;
    private String taskKey;
    private int coinCount;
    /**
     * This is compared against a random value from 0 to 99 with <=, so at 100 every draw passes.
     */
    private int showPercent = 100;

    // 广告加载耗时统计
    private long loadStartTime = 0;

    private TextView taskTextView;
    private String description;

    private String posId;

    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;

    private Activity activity;
    private LinearLayout fallbackLayout;
    private View rootView;

    /**
     * The Activity is kept because the ad SDK permission request, ad creation and showAd all take
     * an Activity rather than a plain context.
     */
    public RewardAdDialog3(Activity activity) {
        super(activity);
        this.activity = activity;
        setAnimator(new CenterScaleAnimator());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //设置全屏显示
            setFullScreen(true);
            //解决dialog背景无法完全变灰(半透明度问题的适配)
            WindowManager.LayoutParams   windowLayout=getWindow().getAttributes() ;
            // A dim of 0.9 together with FLAG_DIM_BEHIND darkens what lies behind the dialog. Any
            // failure here is only printed.
            windowLayout.dimAmount=0.9f;
            getWindow().setAttributes(windowLayout);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After release, expressAd is null, so a later loadAd sends a fresh request instead of
        // re-rendering the destroyed ad.
        release();
    }

    /**
     * 设置广告关闭的监听
     */
    private View.OnClickListener closeListener;

    /**
     * The same id is the ad code id passed to loadAd and the key for every AdTracker report.
     */
    public RewardAdDialog3 setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public RewardAdDialog3 setCoinCount(int coinCount) {
        this.coinCount = coinCount;
        return this;
    }


    @Override
    public View createView() {
        //解析dialog布局文件
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_reward_task,null);

        adContainer = rootView.findViewById(R.id.adContainer);
        fallbackLayout = rootView.findViewById(R.id.fallback_panel);

        //金币
        TextView coinstitleView = rootView.findViewById(R.id.title);
        coinsView = rootView.findViewById(R.id.coins);
        // The text is set once here, so calling setCoinCount after creation does not change it.
        coinsView.setText(coinCount+"金币");

        //关闭或者倒计时广告
        countdownView = rootView.findViewById(R.id.countdown);
        countdownView.setText("3");
        // The text goes 3, 2, 1 and then blank on timers at one, two and three seconds.
        startCountdown();

        //任务
        taskTextView = rootView.findViewById(R.id.task);

        // A custom listener replaces the default dismiss, so it has to close the dialog itself if
        // that is wanted.
        if (closeListener != null) {
            countdownView.setOnClickListener(closeListener);
        } else {
            countdownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        descriptionView = rootView.findViewById(R.id.description);
        if (description != null && descriptionView != null) {
            descriptionView.setText(description);
        }
        // This must come after setOnClickListener, which makes a view clickable again. The view
        // stays inert until the three-second timer re-enables it.
        countdownView.setClickable(false);

        rewardButton = rootView.findViewById(R.id.rewardButton);
        // The video is preloaded now so it can be ready when the button appears two seconds later.
        if (taskKey != null) {
            RewardVideoManager videoManager = RewardVideoManager.getInstance();
            videoManager.setCodeId(taskKey);
            videoManager.loadAd(getContext());
            rewardButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // For example, a draw of 57 <= 100 passes, so with the default percent only
                    // the "ad" preference decides which branch runs.
                    int randomPercent = (int) (Math.random() * 100);
                    if (PrefsManager.getInstance().getBoolean("ad",false)&&randomPercent<=showPercent) {
                        rewardButton.setVisibility(View.VISIBLE);
                        rewardButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RewardVideoManager videoManager = RewardVideoManager.getInstance();
                                videoManager.setCodeId(taskKey);
                                videoManager.setListener(rewardCallback);
                                // If no video could be shown, a failure toast appears. The dialog
                                // is dismissed in both cases.
                                boolean showed = videoManager.showAd(activity);
                                if(!showed) {
                                    ToastUtils.showShort(getContext(),"金币翻倍失败");
                                }
                                dismiss();
                            }
                        });
                    } else {
                        // Without ads, the same button becomes a plain claim button that only
                        // closes the dialog.
                        rewardButton.setVisibility(View.VISIBLE);
                        rewardButton.setText("立即领取");
                        rewardButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }
                }
            }, 2000);
        }

        //空白处选择不点击
        setCanceledOnTouchOutside(false);
        // The button is hidden here. If taskKey is set, the two-second runnable shows it again.
        // adNative must exist before loadAd, which uses it for new requests.
        if(PrefsManager.getInstance().getBoolean("ad",false)) {
            rewardButton.setVisibility(View.GONE);
            AdManagerHolder.get().requestPermissionIfNecessary(activity);
            adNative = AdManagerHolder.get().createAdNative(activity);
            loadAd(posId);
        }else {
            // Tapping anywhere on the fallback panel closes the dialog.
            adContainer.setVisibility(View.GONE);
            fallbackLayout.setVisibility(View.VISIBLE);
            fallbackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            taskTextView.setText("更多金币任务");
        }

        loadingIcon = rootView.findViewById(R.id.load);
        startLoadingAnimation();

        return rootView;
    }

    private void startLoadingAnimation() {
        try {
            Animation rotateAnimation = new RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            // A repeat count of 10 gives 11 turns of three seconds each, so the spinner stops
            // after about 33 seconds.
            rotateAnimation.setRepeatCount(10);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setDuration(3000);
            loadingIcon.startAnimation(rotateAnimation);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startCountdown() {
        countdownView.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdownView.setText("2");
            }
        }, 1000); // 1秒后执行

        countdownView.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdownView.setText("1");
            }
        }, 2000); // 2秒后执行

        countdownView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only now can the countdown view receive the close click. Together with the
                // ignored back key and outside touches, the first three seconds cannot be skipped.
                countdownView.setClickable(true);
                countdownView.setBackgroundResource(R.drawable.rectangle_button_corner2);
                countdownView.setText("");
            }
        }, 3000); // 3秒后执行
    }


    /**
     * A null listener is ignored and any earlier one is kept.
     */
    public RewardAdDialog3 setCloseListener(View.OnClickListener closeListener) {
        if (closeListener != null) {
            this.closeListener = closeListener;
        }
        return this;
    }

    /**
     * 释放资源
     */
    private void release() {
        // Nulling the field after destroy keeps a second call from destroying the ad twice.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    /**
     * Back presses are swallowed, so the dialog closes only through its own controls.
     */
    @Override
    public void onBackPressed(){
        //不响应返回键
    }

    @Override
    public void onDismiss() {
    }

    /**
     * If an ad is already held, it is rebound and rendered again without a new request. Otherwise
     * one ad sized to the screen is requested.
     */
    private void loadAd(String codeId){
        //step1:在获取广告前，先移除之前的广告view。
        adContainer.removeAllViews();
        if(expressAd!=null){
            bindAdListeners(expressAd);
            loadStartTime = System.currentTimeMillis();
            expressAd.render();
            adContainer.setVisibility(View.VISIBLE);
            return;
        }
        //step2:创建广告请求参数AdSlot,具体参数含义参考文档
        float expressViewWidth = ScreenUtils.px2dp(activity,ScreenUtils.getScreenWidth(activity))-64;
        float rewardHeight = 302;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)  //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setImageAcceptedSize((int) expressViewWidth, (int) rewardHeight)//这个参数设置即可，不影响模板广告的size
                .setExpressViewAcceptedSize(expressViewWidth, rewardHeight)//期望模板广告view的size,单位dp
                .build();

        //上报广告请求
        AdTracker.track(posId,1);
        //step3:请求广告
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                //上报加载失败
                AdTracker.track(posId,2);
                // Failure is reported as code 2, and the container is left empty with no retry.
                adContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list, an empty list or a null first entry are all reported as no fill,
                // with code 3.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    //上报无广告返回
                    AdTracker.track(posId,3);
                    return;
                }
                //上报广告加载成功
                AdTracker.track(posId,4);
                TTNativeExpressAd ad = ads.get(0);
                // Storing the ad lets release destroy it and lets a later loadAd reuse it.
                expressAd = ad;
                bindAdListeners(ad);
                loadStartTime = System.currentTimeMillis();
                ad.render();
                // The container is shown before rendering finishes. The ad view itself is added in
                // onRenderSuccess.
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }


    private void bindAdListeners(TTNativeExpressAd ad){

        // Clicks are reported as code 6 and shows as code 5.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                //上报广告点击
                AdTracker.track(posId,6);
            }

            @Override
            public void onAdShow(View view, int type) {

                if(ad!=null) {
                    //上报广告展示成功
                    AdTracker.track(posId,5);
                }

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first keeps a re-render of a reused ad from stacking a second view.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        });
        applyAdOptions(ad, false);
        //如果是下载类型的广告，需要加下载监听器
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Only download-type ads get the listener. Other interaction types return just before this
        // line.
        ad.setDownloadListener(downloadListener);
    }

    /**
     * A single final listener is shared by every ad of this dialog. Failure, finish, install and
     * idle report codes 10, 8, 9 and 11. Active and paused report nothing.
     */
    private final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            //上报下载失败
            AdTracker.track(posId,10);
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            //上报下载完成
            AdTracker.track(posId,8);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            //上报下载安装完成
            AdTracker.track(posId,9);

        }

        @Override
        public void onIdle() {
            //上报下载空闲
            AdTracker.track(posId,11);
        }
    };

    private void applyAdOptions(TTNativeExpressAd ad, boolean isDislike) {
    }
}
