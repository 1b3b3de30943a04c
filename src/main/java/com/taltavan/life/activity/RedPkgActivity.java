/*
 * Runs a timed red-packet screen. The server config decides whether the action button invites a
 * shake or shows a cooldown countdown, and each countdown end asks for the config again. Tapping
 * the button shakes the image and then either plays a reward video or loads a reward ad whose
 * result reveals a reward image; tapping that image claims the packet through requestRedPkg. A
 * successful claim shows a coin dialog or a reward video after 500 ms and then re-reads the
 * config. The current config travels as the button's tag, and the countdown timer field is
 * replaced whenever a new cooldown starts.
 */
package com.taltavan.life.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavan.life.R;
import com.seldato.base.bean.RedPkgResponse;
import com.seldato.base.bean.TimeAwardConfig;

import unnamed.AdCallback;
import unnamed.AdInitializer;
import unnamed.ClickGuard;
import unnamed.CoinApi;
import unnamed.CountdownTimerBuilder;
import unnamed.DevicePrefs;
import unnamed.LoadCallback;
import unnamed.NativeAdDialog;
import unnamed.PrefsManager;
import unnamed.RewardAdLoader;
import unnamed.RewardVideoManager;
import unnamed.ToastUtils;

public class RedPkgActivity extends BaseActivity {
    public ImageView shakeImage;
    public TextView actionText;

    public ImageView rewardImage;

    public boolean loading = false;

    /**
     * Static, so every instance of this screen shares one handler. The delayed runnables posted
     * through it check isFinishing before they touch views.
     */
    public static Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_redpkg);

        // Views are bound before requestTimeAward, because its callbacks write to actionText and
        // rewardImage.
        bindViews();

        //预加载激励视频广告
        RewardVideoManager.getInstance().loadAd(this);

        requestTimeAward();
    }

    public final void bindViews() {
        findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shakeImage    = findViewById(R.id.shakeImage);
        actionText    = findViewById(R.id.actionText);
        rewardImage   = findViewById(R.id.rewardImage);

        // The click reads the config from the button's tag, which showTimeAward sets. Until the
        // first config arrives the tag is null, and a click hides the button.
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleRewardClick(view);
            }
        });
    }

    /**
     * Claims the packet after the reward image is tapped. Both callbacks return early once the
     * screen is finishing. On success the UI work runs on the main thread, and the dialog or video
     * follows 500 ms later while the 700 ms shake is still running.
     */
    public final void requestRedPkg() {
        new CoinApi().clickRedPkg(new LoadCallback<RedPkgResponse>() {
            @Override
            public void onError(int code, String msg) {
                // Cleared before the finishing check, so the flag resets even when the screen is
                // closing.
                loading = false;

                if (RedPkgActivity.this.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(RedPkgActivity.this, "巨额红包正在路上，请稍后重试");
                    }
                });
            }

            @Override
            public void onSuccess(final RedPkgResponse response) {
                if (RedPkgActivity.this.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shakeView(shakeImage, 10, 700);
                        resetState();

                        // When isRet is true, the dialog shows getData().getCoinNum() and the last
                        // click time is saved to DevicePrefs; otherwise a reward video plays
                        // instead.
                        if (response.isRet()) {
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (RedPkgActivity.this.isFinishing()) {
                                        return;
                                    }

                                    NativeAdDialog rainDialog = new NativeAdDialog(RedPkgActivity.this);
                                    rainDialog.setStatKey("YOUR_RED_PKG_AD_SLOT_ID");
                                    rainDialog.setTotalCount(response.getData().getCoinNum());
                                    rainDialog.show();

                                    DevicePrefs.setLastRedPkgTime(response.getData().getLastClickTime());

                                    actionText.setText("休息一会再试");
                                    loading = false;

                                    // Re-reading the config after a claim updates the button to
                                    // whatever state the server now reports.
                                    requestTimeAward();
                                }
                            }, 500);
                        } else {
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (RedPkgActivity.this.isFinishing()) {
                                        return;
                                    }
                                    RewardVideoManager.getInstance().showAd(RedPkgActivity.this);
                                    RewardVideoManager.getInstance().setListener(new AdCallback() {
                                        @Override
                                        public void onAdClose(boolean rewarded) {
                                            // Both callbacks clear "loading", but only the close
                                            // fetches the config again.
                                            loading = false;
                                            requestTimeAward();
                                        }

                                        @Override
                                        public void onVideoComplete() {
                                            loading = false;
                                        }
                                    });

                                }
                            }, 500);
                        }
                    }
                });

            }
        });
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * Fetches the timed award config. showTimeAward switches to the UI thread itself. On error the
     * button is made unclickable with a cooldown label until showTimeAward shows a config again.
     */
    public final void requestTimeAward() {
        new CoinApi().fetchRedPkgAward(new LoadCallback<TimeAwardConfig>() {
            @Override
            public void onSuccess(final TimeAwardConfig config) {
                showTimeAward(config);
            }

            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        actionText.setVisibility(View.VISIBLE);
                        actionText.setText("活动冷却中");
                        actionText.setClickable(false);
                    }
                });
            }
        });
    }

    public CountdownTimerBuilder mCountDownTimer;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown, so its finish callback does not start another config
        // request after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void showTimeAward(final TimeAwardConfig config) {
        // Returns without drawing once the screen is finishing. Otherwise every view change is
        // posted to the UI thread, so callers on any thread may use it.
        if (this.isFinishing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionText.setVisibility(View.VISIBLE);
                actionText.setClickable(true);
                // The config is stored on the button so that handleRewardClick acts on the state
                // the user saw.
                actionText.setTag(config);
                rewardImage.setVisibility(View.GONE);
                // STATE_OK turns the button into a shake prompt. Any other state starts a
                // countdown of getCountDownTime milliseconds that ticks once per second.
                if (config.getState() == TimeAwardConfig.STATE_OK) {
                    actionText.setText("点击摇一摇 ");
                } else {
                    // Only one timer may run. The previous one is cancelled first; otherwise two
                    // timers would write the label and each would request the config when it
                    // finished.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    //通过创建器来获取对象
                    mCountDownTimer = CountdownTimerBuilder.create();
                    mCountDownTimer.setInterval(1000);
                    mCountDownTimer.setTotalMillis(config.getCountDownTime());

                    //设置监听器
                    mCountDownTimer.setFinishListener(new CountdownTimerBuilder.FinishListener() {
                        @Override
                        public void onFinish() {
                            try {
                                // When the countdown ends the config is fetched again. If the
                                // server now reports STATE_OK the button returns to the shake
                                // prompt; otherwise a fresh countdown starts.
                                requestTimeAward();
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

                    mCountDownTimer.setTickListener(new CountdownTimerBuilder.TickListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            try {
                                // The remaining time is shown in whole seconds, truncated, so
                                // 65,400 ms left passes 65 to
                                // InvateFriendActivity.formatCountdown.
                                actionText.setText(InvateFriendActivity.formatCountdown((int) (millisUntilFinished / 1000)));
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

                    mCountDownTimer.start();
                }
            }
        });
    }

    public final void resetState() {
    }

    public final void handleRewardClick(final View view) {
        //防止重复点击
        if (ClickGuard.isFastClick() && view.getTag() instanceof TimeAwardConfig) {
            return;
        }

        final TimeAwardConfig config = (TimeAwardConfig) view.getTag();

        if (config == null) {
            // With no config there is nothing to claim, so the button stays hidden until
            // showTimeAward makes it visible again.
            view.setVisibility(View.GONE);
            return;
        }

        shakeView(shakeImage, 10, 700);
        resetState();

        //可领取、奖励为0且开启"ad"时，播放激励视频
        if (config.getState() == TimeAwardConfig.STATE_OK && config.getCoins() == 0 && PrefsManager.getInstance().getBoolean("ad", false)) {
            RewardVideoManager.getInstance().showAd(this);
            RewardVideoManager.getInstance().setListener(new AdCallback() {
                @Override
                public void onAdClose(boolean rewarded) {
                    requestTimeAward();
                }

                @Override
                public void onVideoComplete() {
                }
            });
            return;
        }

        //领取状态
        if (config.getState() == TimeAwardConfig.STATE_OK) {
            requestRewardAd(config.getCoins(), config.getAdtype(), config.getPosid());
        } else if (config.getState() == TimeAwardConfig.STATE_TIME) {
            ToastUtils.showShort(this, "巨额红包正在路上");
        }
    }

    /**
     * Loads a reward ad described by the config's coins, ad type and position id. Only a
     * TimeAwardConfig result is acted on: the new config is shown and the reward image is
     * revealed. Any other data object is ignored.
     */
    public final void requestRewardAd(final Integer coins, final Integer adtype, final String posId) {
        AdInitializer.init();
        RewardAdLoader adLoader = new RewardAdLoader();
        adLoader.setListener(new RewardAdLoader.LoadListener() {
            @Override
            public void onLoaded(Object data) {

                if (data instanceof TimeAwardConfig) {
                    // Shown before the reveal below, since showTimeAward hides rewardImage.
                    showTimeAward((TimeAwardConfig) data);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rewardImage.setVisibility(View.VISIBLE);
                            rewardImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Hidden before the request, so each reveal yields a single
                                    // claim. The image comes back only after another reward ad
                                    // loads.
                                    rewardImage.setVisibility(View.GONE);

                                    requestRedPkg();
                                }
                            });
                        }
                    });
                }
            }
        });

        adLoader.load(this, 18, coins, adtype, posId, "red_pkg_award");
    }

    /**
     * Rotates the view through nine alternating swings of plus and minus "rotation" degrees at
     * each tenth of the duration, starting and ending at 0. With 10 and 700 ms, as both callers
     * use, it reaches -10°, then +10°, and so on every 70 ms, and settles at 0 after 700 ms. A
     * null view is skipped.
     */
    public final void shakeView(final View view, final float rotation, long duration) {
        if (view == null) return;

        PropertyValuesHolder rotationValue = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0, 0), Keyframe.ofFloat(0.1F, -rotation), Keyframe.ofFloat(0.2F, rotation), Keyframe.ofFloat(0.3F, -rotation), Keyframe.ofFloat(0.4F, rotation), Keyframe.ofFloat(0.5F,
                -rotation), Keyframe.ofFloat(0.6F, rotation), Keyframe.ofFloat(0.7F, -rotation), Keyframe.ofFloat(0.8F, rotation), Keyframe.ofFloat(0.9F, -rotation), Keyframe.ofFloat(1, 0));

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, rotationValue);
        animator.setDuration(duration);

        animator.start();
    }
}
