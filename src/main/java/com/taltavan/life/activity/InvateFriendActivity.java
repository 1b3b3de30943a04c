/*
 * Invite-friends screen: it shows the user's invite code, the friend count and invite coin total
 * fetched by FriendApi, and a scrolling marquee, and it offers copy and share actions that each
 * report an event tagged with the launch source. When the "ad" preference is on, each onResume
 * also sets up a timed box. loadTimeAward fetches a TimeAwardConfig, and showTimeAward stores it
 * as the box image's tag and either animates an openable box or runs a countdown. The countdown
 * end, a finished reward ad or the next resume fetch the config again, and onDestroy cancels the
 * shared timer and clears the animations.
 */
package com.taltavan.life.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavan.life.R;
import com.seldato.base.bean.FriendCountBean;
import com.seldato.base.bean.TimeAwardConfig;
import com.gongwen.marqueen.SimpleMarqueeView;

import java.util.ArrayList;
import java.util.List;

import com.gongwen.marqueen.MarqueeFactory;
import unnamed.AdInitializer;
import com.gongwen.marqueen.ListMarqueeFactory;
import unnamed.StatusBarUtils;
import unnamed.RewardAdLoader;
import unnamed.UserManager;
import unnamed.ShareTextBuilder;
import unnamed.PrefsManager;
import unnamed.CountdownTimerBuilder;
import unnamed.ClickGuard;
import unnamed.FriendApi;
import unnamed.CoinApi;
import unnamed.NumberFormatUtils;
import unnamed.ToastUtils;
import unnamed.LoadCallback;

public class InvateFriendActivity extends BaseActivity {

    /**
     * Launch source, read from the "from" extra in onCreate; it stays -1 when the extra is absent
     * and is passed with every AdInitializer.report call.
     */
    public int from = -1;

    public TextView inviteCodeView;
    public TextView friendCountView;
    public TextView inviteGoldsView;
    public SimpleMarqueeView marqueeView;

    public CountdownTimerBuilder countDownTimer;
    public ImageView boxImage;
    public TextView shareButton;

    public LinearLayout boxLayout;
    public TextView boxTextView;

    /**
     * Pulses from 85% to full size around the view centre; with REVERSE and 300 repeats it plays
     * 301 runs of 500 ms, about 150.5 s, then stops until the next onResume starts a new one.
     */
    public final Animation createScaleAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.85f, 1.0f, 0.85f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(300);
        scaleAnimation.setDuration(500);
        return scaleAnimation;
    }

    /**
     * Swings between -20 and 20 degrees around the centre; 301 runs of 350 ms last about 105 s. It
     * is started only for an openable box and cleared when a countdown begins or the activity is
     * destroyed.
     */
    public final Animation createRotateAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(-20, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(300);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setDuration(350);
        return rotateAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, false, true, true);
        setContentView(R.layout.activity_inviate_friend);
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", -1);
        }
        initViews();
        // Event 1 is reported after initViews, so it goes out even when the invite code lookup
        // failed.
        AdInitializer.report(1, from);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its tick and finish listeners from touching views after
        // destruction; any exception during this teardown is caught and dropped so onDestroy
        // returns normally.
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            shareButton.clearAnimation();
            boxImage.clearAnimation();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new animation instance is started on every resume and replaces the one left from the
        // previous resume.
        shareButton.startAnimation(createScaleAnimation());
        PrefsManager preferences = PrefsManager.getInstance();
        boolean adSwitch = preferences.getBoolean("ad", false);
        // With the flag on, every return to the screen refetches the box state.
        if (adSwitch) {
            setupAdView();
        }

    }

    /**
     * The box views are bound here rather than in initViews; showTimeAward and onBoxClick rely on
     * them and are reached only through the listener and fetch set up below.
     */
    public final void setupAdView() {
        boxImage = findViewById(R.id.boxImage);
        boxTextView = findViewById(R.id.boxTextView);
        PrefsManager sharedPreferences = PrefsManager.getInstance();
        if (sharedPreferences.getBoolean("ad", false)) {
            boxImage.setVisibility(View.VISIBLE);
            // setOnClickListener also marks the view clickable, so each resume re-enables taps.
            // The listener then turns clickability off before handling the tap, which blocks
            // repeat taps until showTimeAward or the countdown finish turns it back on.
            boxImage.setOnClickListener(view -> {
                boxImage.setClickable(false);
                onBoxClick(view);
            });
            loadTimeAward();
        } else {
            // Hides the whole box area when the flag reads false.
            boxLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Feeds a fixed list of seven text entries to the marquee; the factory gets its data before it
     * is attached, and flipping starts after that.
     */
    public final void setupMarquee() {
        List<String> data = new ArrayList<>();
        data.add("100****0001邀请了231位好友，将收获313.21元 ");
        data.add("100****0002邀请了11位好友，将收获25元 ");
        data.add("100****0003邀请了3位好友，将收获5.34元 ");
        data.add("100****0002邀请了167位好友，将收获259.02元 ");
        data.add("100****0004邀请了5位好友，将收获6.75元 ");
        data.add("100****0005邀请了52位好友，将收获79.82元 ");
        data.add("100****0006邀请了39位好友，将收获54.37元 ");
        MarqueeFactory marqueeFactory = new ListMarqueeFactory<String>(this);
        marqueeFactory.setData(data);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();

    }

    public final void initViews() {
        inviteCodeView = findViewById(R.id.inviteCodeView);
        boxLayout = findViewById(R.id.boxLayout);
        shareButton = findViewById(R.id.shareButton);
        try {
            // If the user lookup throws, the code view keeps its current text and the error is
            // ignored.
            String inviteCode = UserManager.getUser().getInviteCode();
            inviteCodeView.setText(inviteCode);
        } catch (Exception ignored) {
        }

        findViewById(R.id.backIv).setOnClickListener(view -> finish());
        // Opens InputInvateCodeActivity on top of this screen, which stays in the back stack.
        findViewById(R.id.inputCodeButton).setOnClickListener(view -> startActivity(new Intent(this, InputInvateCodeActivity.class)));

        friendCountView = findViewById(R.id.friendCountView);
        inviteGoldsView = findViewById(R.id.inviteGoldsView);
        marqueeView = findViewById(R.id.marqueeView);
        // The marquee starts as soon as the views are bound, independent of the network fetch
        // below.
        setupMarquee();
        shareButton.setOnClickListener(view -> shareInviteCode());
        findViewById(R.id.copyButton).setOnClickListener(view -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever the code view currently shows, so a failed user lookup copies that
            // displayed text instead of a code; event 2 is reported after the toast.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", "" + inviteCodeView.getText().toString()));
            ToastUtils.showShort(InvateFriendActivity.this, "邀请码已复制到剪切板");
            AdInitializer.report(2, from);
        });
        // Friend stats are fetched once per creation, unlike the box, which refetches on each
        // resume.
        loadFriendCount();
    }

    // Copies the share text to the clipboard and opens WeChat if it is installed.
    public final void shareInviteCode() {
        try {
            // Reporting comes first, so event 3 is sent even when building or copying the share
            // text fails.
            AdInitializer.report(3, from);
            String inviteCode = UserManager.getUser().getInviteCode();
            String text = ShareTextBuilder.buildText("步步走", inviteCode, "3");
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", text);

            clipboardManager.setPrimaryClip(clipData);
            PackageManager packageManager = this.getPackageManager();
            // getLaunchIntentForPackage returns null when that package is not installed or has no
            // launch activity; then only a toast appears, and the copied-text toast below shows
            // either way.
            Intent wechat = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            if (wechat == null) {
                ToastUtils.showShort(getApplicationContext(), "未安装微信");
            } else {
                startActivity(wechat);
            }
            ToastUtils.showLong(getApplicationContext(), "已成功复制到剪切板");
        } catch (Exception e) {
            // Any exception, including one from the user lookup, ends in this single failure
            // toast; text already copied stays on the clipboard.
            ToastUtils.showShort(getApplicationContext(), "分享失败");
        }
    }

    public final void loadFriendCount() {
        // Both callbacks post to the UI thread with runOnUiThread, which runs at once when already
        // there. On error the message is toasted and the views keep their old text.
        new FriendApi().fetchFriendCount(new LoadCallback<FriendCountBean>() {
            @Override
            public void onError(int code, final String msg) {
                runOnUiThread(() -> ToastUtils.showShort(InvateFriendActivity.this.getApplicationContext(), msg));
            }

            @Override
            public void onSuccess(final FriendCountBean bean) {
                runOnUiThread(() -> {
                    // A null bean leaves both views unchanged; the coin sum is shown through
                    // NumberFormatUtils.formatThousands.
                    if (bean != null) {
                        friendCountView.setText(String.valueOf(bean.getFriendCount()));
                        inviteGoldsView.setText(NumberFormatUtils.formatThousands(bean.getInviteGoldsSum()));
                    }
                });
            }
        });
    }

    /**
     * Called from three places: setupAdView on resume, the countdown finish listener, and the
     * reward ad listener.
     */
    public final void loadTimeAward() {
        new CoinApi().fetchBoxAward(new LoadCallback<TimeAwardConfig>() {
            @Override
            public void onError(int code, final String msg) {
                runOnUiThread(() -> ToastUtils.showShort(InvateFriendActivity.this.getApplicationContext(), msg));
            }

            @Override
            public void onSuccess(final TimeAwardConfig config) {
                // A success result is dropped if the activity is already finishing when it
                // arrives, so no box update or timer restart is posted for a closing screen.
                if (!InvateFriendActivity.this.isFinishing()) {
                    runOnUiThread(() -> showTimeAward(config));
                }
            }
        });
    }

    // State 0 means the box can be opened; otherwise a countdown runs until it refreshes.
    public final void showTimeAward(TimeAwardConfig config) {
        boxLayout.setVisibility(View.VISIBLE);
        // The tag carries the latest config, so onBoxClick reads the state and coins from the most
        // recent fetch.
        boxImage.setTag(config);
        if (config.getState() == TimeAwardConfig.STATE_OK) {
            boxImage.setClickable(true);
            boxImage.setImageResource(R.drawable.tbbox);
            boxTextView.setBackgroundResource(R.drawable.shape_btn_open);
            // Openable state: the box becomes clickable and starts swinging.
            boxImage.startAnimation(createRotateAnimation());
        } else {
            // Waiting state: the swing stops and the tbbox_dk image and wait background are shown;
            // clickability is left as it was.
            boxImage.clearAnimation();
            boxImage.setImageResource(R.drawable.tbbox_dk);
            boxTextView.setBackgroundResource(R.drawable.shape_btn_wait_open);
            // Only one builder is made; later calls build it again with the new total so the
            // listeners are not registered twice.
            if (countDownTimer == null) {
                countDownTimer = CountdownTimerBuilder.create();
                countDownTimer.setInterval(1000);
                // getCountDownTime is used as the total in milliseconds, with one tick every 1000
                // ms.
                countDownTimer.setTotalMillis(config.getCountDownTime());
                countDownTimer.setFinishListener(() -> {
                    try {
                        boxImage.setClickable(true);
                        boxImage.setImageResource(R.drawable.tbbox);
                        boxTextView.setBackgroundResource(R.drawable.shape_btn_open);
                        boxTextView.setText("开宝箱");
                        // The reset here is only visual; loadTimeAward then lets the fetched state
                        // decide, and an OK result makes showTimeAward start the swing.
                        loadTimeAward();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                countDownTimer.setTickListener(millisUntilFinished -> {
                    try {
                        // Ticks are truncated to whole seconds: 3,725,400 ms left becomes 3725 s
                        // and shows "01:02:05".
                        boxTextView.setText(formatCountdown((int) (millisUntilFinished / 1000)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                countDownTimer.start();
            } else {
                countDownTimer.setTotalMillis(config.getCountDownTime());
                countDownTimer.build();
                countDownTimer.start();
            }
        }
    }

    /**
     * Formats seconds as zero-padded hh:mm:ss. For 3725: h = 1, m = 125 / 60 = 2, s = 5, giving
     * "01:02:05". Hours are not wrapped, so 360000 s gives "100:00:00".
     */
    public static String formatCountdown(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return ((h < 10) ? "0" + h : h) + ":" + ((m < 10) ? "0" + m : m) + ":" + ((s < 10) ? "0" + s : s);
    }

    public final void onBoxClick(View view) {
        // A tap inside ClickGuard's fast-click window is ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }
        TimeAwardConfig config = (TimeAwardConfig) view.getTag();
        // No config has arrived yet, so the box image is hidden instead of acting on a missing
        // state.
        if (config == null) {
            view.setVisibility(View.GONE);
            return;
        }
        if (config.getState() == TimeAwardConfig.STATE_OK) {
            String adcode = "YOUR_REWARD_AD_CODE_ID";
            // Opening the box goes through a reward ad; the coins and ad type come from the
            // fetched config.
            requestRewardAd(config.getCoins(), config.getAdtype(), adcode);
        } else if (config.getState() == TimeAwardConfig.STATE_TIME) {
            ToastUtils.showShort(getApplicationContext(), "宝箱还没有刷新哦，去邀请好友赚金币吧～");
        }
    }

    /**
     * Initializes the ad SDK on every request. The listener ignores the result and refetches the
     * box state, so the fetched config decides whether the box reopens or counts down.
     */
    public final void requestRewardAd(Integer coins, Integer adtype, String codeId) {
        AdInitializer.init();
        RewardAdLoader loader = new RewardAdLoader();
        loader.setListener(result -> loadTimeAward());
        loader.load(this, 15, coins, adtype, codeId, "box_time_award");
    }
}
