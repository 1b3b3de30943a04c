/*
 * Runs a red-rain screen. A server config either enables the rain button or starts a cooldown
 * countdown that re-fetches the config when it ends. Tapping the button plays a three-image
 * countdown, after which rain starts 32 boxes through a RainBoxManager with a RainAwardCallback
 * tied to the tapped view. showRewardAd loads a reward ad, offers a one-time video entry behind
 * the "ad" preference, and re-reads the config; closing that video replays the countdown. The
 * config is stored as a tag on countText and on the rain button, and one countdown timer field is
 * reused across cooldowns.
 */
package com.taltavan.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavan.life.R;
import com.seldato.base.bean.BoxInfo;
import com.seldato.base.bean.TimeAwardConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCallback;
import unnamed.AdInitializer;
import unnamed.RewardVideoManager;
import unnamed.CoinApi;
import unnamed.CountdownTimerBuilder;
import unnamed.LoadCallback;
import unnamed.PrefsManager;
import unnamed.RainAwardCallback;
import unnamed.RainBoxManager;
import unnamed.RewardAdLoader;

public class RedRainActivity extends BaseActivity {
    public ImageView rainButton;

    public TextView countText;

    public int rainCount = 0;

    public CountdownTimerBuilder countDownTimer;

    public TextView timerText;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_red_rain);

        // The manager is created before any config can arrive, because both rain and onDestroy use
        // it.
        rainManager = new RainBoxManager(this);

        rainButton = findViewById(R.id.btn_iceBox);
        countText = findViewById(R.id.tv_icecount);
        timerText = findViewById(R.id.tv_timer);
        countdownImage = findViewById(R.id.countdownImage);

        findViewById(R.id.rainBackImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fetchTimeAwardConfig();
    }

    public final void fetchTimeAwardConfig() {
        new CoinApi().fetchRedRainAward(new LoadCallback<TimeAwardConfig>() {
            @Override
            public void onSuccess(final TimeAwardConfig config) {
                if (RedRainActivity.this.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyConfig(config);
                    }
                });
            }

            // Errors are ignored: the screen keeps whatever state it last showed, and no retry is
            // scheduled.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its finish callback does not fetch the config after the screen
        // is gone. The manager is reset whether or not the cancel throws.
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        rainManager.reset();
    }

    /**
     * v is the view that started the countdown: either the rain button or the ad entry from
     * showRewardAd. It stays hidden and disabled for the rest of the round.
     */
    public void rain(View v) {
        v.setVisibility(View.GONE);
        countText.setText("+0");
        // Stops a running cooldown so that its tick cannot overwrite the "+0" score label during
        // rain.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        rainCount = 0;
        countText.setVisibility(View.VISIBLE);
        rainButton.setVisibility(View.INVISIBLE);
        rainButton.setClickable(false);
        v.setEnabled(false);

        // Resetting before the 500 ms delay clears any earlier round before the new boxes start.
        rainManager.reset();

        getWindow().getDecorView().postDelayed(() -> {
            // A screen left during the countdown or this delay starts no rain after its reset.
            if (isDestroyed()) {
                return;
            }
            List<BoxInfo> boxResources = new ArrayList<>();
            // Builds 32 boxes with award ids 0 to 31, each voucher labelled with its index; for
            // example, id 5 gets "ice 5".
            for (int i = 0; i < 32; i++) {
                BoxInfo resource = new BoxInfo();
                resource.setAwardId(i);
                resource.setVoucher("ice " + i);
                boxResources.add(resource);
            }
            rainManager.start(0, boxResources, new RainAwardCallback(this, v));
        }, 500);
    }

    public ImageView countdownImage;

    /**
     * Shows three ready images one second apart: boxreadyone at once, boxreadytwo after 1 s and
     * boxreadythree after 2 s. At 3 s the image is hidden and rain runs, and rain's own 500 ms
     * delay puts the first box at about 3.5 s. The delays are posted on countText, so they run on
     * the UI thread.
     */
    public final void playCountdown(View aView) {
        aView.setVisibility(View.GONE);
        countText.setVisibility(View.INVISIBLE);
        countdownImage.setImageResource(R.mipmap.boxreadyone);
        countdownImage.setVisibility(View.VISIBLE);
        countText.postDelayed(() -> {
            countdownImage.setImageResource(R.mipmap.boxreadytwo);
            countText.postDelayed(() -> {
                countdownImage.setImageResource(R.mipmap.boxreadythree);
                countText.postDelayed(() -> {
                    countdownImage.setVisibility(View.GONE);
                    countText.setVisibility(View.VISIBLE);
                    rain(aView);
                }, 1000);
            }, 1000);

        }, 1000);
    }

    //仅首次奖励回调时显示广告入口
    public boolean mAdAvailable = true;

    public final void applyConfig(TimeAwardConfig config){
        countText.setTag(config);
        // STATE_OK shows a clickable rain button with a "+0" label. Other states hide the button
        // and count down getCountDownTime milliseconds on countText.
        if (config.getState() == TimeAwardConfig.STATE_OK) {
            rainButton.setClickable(true);
            rainButton.setVisibility(View.VISIBLE);
            countText.setText("+0");
            rainButton.setTag(config);
            rainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playCountdown(view);
                }
            });
        } else {
            rainButton.setClickable(false);
            rainButton.setVisibility(View.INVISIBLE);
            countText.setText("");
            // Reuses the existing timer: it is built again with the new total, and the listeners
            // from its first creation stay attached.
            if (countDownTimer != null) {
                countDownTimer.setTotalMillis(config.getCountDownTime());
                countDownTimer.build();
                countDownTimer.start();
            } else {
                countDownTimer = CountdownTimerBuilder.create();
                //设置时间间隔为一秒
                countDownTimer.setInterval(1000);
                //设置倒计时时间,单位为毫秒
                countDownTimer.setTotalMillis(config.getCountDownTime());
                //设置监听器
                countDownTimer.setFinishListener(new CountdownTimerBuilder.FinishListener() {
                    @Override
                    public void onFinish() {
                        // When the countdown ends, the ad entry is hidden and the config is
                        // fetched again, which either enables the button or starts another
                        // cooldown.
                        try {
                            timerText.setVisibility(View.GONE);
                            fetchTimeAwardConfig();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                countDownTimer.setTickListener(new CountdownTimerBuilder.TickListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            countText.setText(formatTime((int) (millisUntilFinished / 1000)));
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                countDownTimer.start();
            }
        }
    }

    public RainBoxManager rainManager;

    /**
     * Loads a reward ad for the given coins, ad type and position. Every load result re-reads the
     * config, but only the first one wires the ad entry, guarded by mAdAvailable.
     */
    public final void showRewardAd(final Integer coins, final Integer adtype, final String pos) {
        AdInitializer.init();
        RewardAdLoader adLoader = new RewardAdLoader();
        adLoader.setListener(new RewardAdLoader.LoadListener() {
            @Override
            public void onLoaded(Object data) {
                if (mAdAvailable) {
                    mAdAvailable = false;
                    // The entry becomes visible only when the "ad" preference is on, though its
                    // click listener is set either way.
                    if (PrefsManager.getInstance().getBoolean("ad", false)) {
                        timerText.setVisibility(View.VISIBLE);
                    }
                    rainButton.setVisibility(View.GONE);
                    timerText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            timerText.setVisibility(View.GONE);
                            RewardVideoManager adManager = RewardVideoManager.getInstance();
                            adManager.setListener(new AdCallback() {
                                @Override
                                public void onAdClose(boolean rewarded) {
                                    // Closing the video, rewarded or not, replays the countdown
                                    // with the entry as its view.
                                    playCountdown(view);
                                }

                                @Override
                                public void onVideoComplete() {
                                }
                            });
                            adManager.setCodeId("YOUR_RED_RAIN_AD_SLOT_ID").loadAd(RedRainActivity.this);
                            adManager.showAd(RedRainActivity.this);
                        }
                    });
                }
                fetchTimeAwardConfig();
            }
        });
        adLoader.load(this, 31, coins, adtype, pos, "red_rain_award");
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds. For example, 3725 gives 1, 2 and
     * 5, so "01:02:05". Hours are not capped, so 360000 gives "100:00:00".
     */
    public static String formatTime(int seconds) {
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = seconds % 60;

        return (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
    }


}
