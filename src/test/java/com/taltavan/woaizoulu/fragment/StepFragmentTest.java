/*
 * Drives the step tab of WXEntryActivity against TestBackend, with the home-coin interval cut to 3
 * s for the whole class. Tests open the main screen, wait for the three coin bubbles to carry
 * their data as tags, then check bubble claims, doubling, the countdown and next batch, the daily
 * video limit, the WeChat step sync, the tab's screen links and the accelerometer step detector.
 * Network replies land on other threads, so await and watchVideo move both real time and the main
 * looper's clock. setUp and tearDown reset the static click, debounce and toast state and restart
 * the backend, so each test starts with a new user at zero coins.
 */
package com.taltavan.woaizoulu.fragment;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.seldato.base.bean.MainPageCoinBean;
import com.seldato.base.bean.MyCoins;
import com.taltavan.life.R;
import com.taltavan.life.activity.RedPkgActivity;
import com.taltavan.life.activity.RedRainActivity;
import com.taltavan.life.activity.WheelSurfActivity;
import com.taltavan.life.app.MyApplication;
import com.taltavan.life.pedometer.StepsDetectService;
import com.taltavan.life.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.TestBackend;
import butterknife.internal.DebouncingOnClickListener;
import unnamed.ClickGuard;
import unnamed.DevicePrefs;
import unnamed.LoadCallback;
import unnamed.NativeAdDialog;
import unnamed.PrefsManager;
import unnamed.ToastUtils;
import unnamed.UserCoinApi;
import unnamed.WheelStepRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The step tab (StepFragment in WXEntryActivity) against the local backend on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class StepFragmentTest {

    /**
     * Set by open; tests reach the activity and its view pager through it.
     */
    ActivityController<WXEntryActivity> controller;
    /**
     * The activity's step tab, taken after setup so its views are bound.
     */
    StepFragment fragment;

    @BeforeClass
    public static void backend() throws IOException {
        // The next batch of bubbles comes 3 s after the last one is claimed.
        TestBackend.start(cfg -> cfg.getAsJsonObject("homeCoins").addProperty("intervalSeconds", 3));
    }

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: endless animations can't hold idle()
        TestBackend.started();
        // Marked shown so no first-run dialog opens over the step tab.
        DevicePrefs.setHasShownAutoDialog();
        // A static time left from an earlier test could block the first click.
        ClickGuard.lastClickTime = 0;
        // butterknife re-opens its click debounce from the looper, which an earlier test may have left
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Drops the toast an earlier test left, so toast checks see only this test's.
        ToastUtils.toast = null;
    }

    @After
    public void tearDown() throws IOException {
        PrefsManager.getInstance().getStore().prefs.putBoolean("ad", true); // as the stand-in serves it, after adOff
        TestBackend.restart();
    }

    /**
     * The third bubble is tagged last, so its tag means all three bubbles have their data.
     */
    void open() throws Exception {
        controller = Robolectric.buildActivity(WXEntryActivity.class).setup();
        fragment = controller.get().stepFragment;
        await(() -> fragment.llGold3 != null && fragment.llGold3.getTag() != null);
    }

    /**
     * Polls up to 300 rounds, each 30 ms of real time and 20 ms of looper time, about 9 s of real
     * time at most, then fails unless the condition holds.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            idle(20); // a frame: the layout pass lifts the barrier that holds posted work
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A reward video: 2 s loading, 3 s playing; real time moves too (the balance reload skips calls under 500 ms apart). */
    static void watchVideo() throws InterruptedException {
        Thread.sleep(500);
        idle(2000 + 3000);
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void adOff() {
        PrefsManager.getInstance().getStore().prefs.putBoolean("ad", false); // the switch kept on the device
    }

    /**
     * Reads the balance straight from the backend; an error leaves the result empty, so await
     * fails at its time limit.
     */
    int serverBalance() throws Exception {
        AtomicReference<MyCoins> coins = new AtomicReference<>();
        MyApplication.lastRequestTime = 0;
        new UserCoinApi().getMyCoins(new LoadCallback<MyCoins>() {
            public void onSuccess(MyCoins response) { coins.set(response); }

            public void onError(int code, String msg) { }
        });
        await(() -> coins.get() != null);
        return coins.get().getCoinsLess();
    }

    String shownBalance() {
        return fragment.tvMyGold.getText().toString();
    }

    /**
     * Checks a bubble claim runs the reward video, credits the bubble's coins, lets the follow-up
     * dialog double them once, and refuses a second double.
     */
    @Test
    public void bubbleClaimedThroughTheVideoThenDoubledAndNotTwice() throws Exception {
        open();
        MainPageCoinBean bean = (MainPageCoinBean) fragment.llGold1.getTag();
        assertEquals("" + bean.getCoins(), fragment.iv1.getText().toString());
        // A new user starts at zero coins.
        assertEquals("0", shownBalance());

        fragment.llGold1.performClick();
        // The claimed bubble hides at once, before the video.
        assertEquals(View.GONE, fragment.llGold1.getVisibility());
        watchVideo();
        // After the video the native ad dialog opens and the shown balance equals the bubble's
        // coins, e.g. a 30-coin bubble shows "30".
        await(() -> ShadowDialog.getLatestDialog() instanceof NativeAdDialog && shownBalance().equals("" + bean.getCoins()));
        assertEquals(bean.getCoins(), serverBalance());

        NativeAdDialog dialog = (NativeAdDialog) ShadowDialog.getLatestDialog();
        // The dialog's reward button runs a second video that doubles the claim, so the 30-coin
        // bubble leaves 60.
        dialog.rewardButton.performClick();
        watchVideo();
        await(() -> shownBalance().equals("" + 2 * bean.getCoins()));

        // Moves the app clock past the click guard so the repeated click goes through.
        idle(1100);
        fragment.llGold1.performClick();
        watchVideo();
        await(() -> "翻倍奖励领取失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second double leaves the server balance at twice the bubble.
        assertEquals(2 * bean.getCoins(), serverBalance());
    }

    /**
     * With the ad switch off, each bubble credits straight away, and after the third the tab shows
     * a countdown, then a new batch once the 3 s interval passes.
     */
    @Test
    public void lastBubbleClaimedShowsTheCountdownThenTheNextBatch() throws Exception {
        // With ads off the bubble claims need no video.
        adOff();
        open();
        // Running total of the coins claimed: bubbles of 10, 20 and 30 would be shown as 10, 30,
        // then 60.
        int sum = 0;
        for (View slot : new View[]{fragment.llGold1, fragment.llGold2, fragment.llGold3}) {
            sum += ((MainPageCoinBean) slot.getTag()).getCoins();
            Thread.sleep(500); // a user's pace: the balance reload skips calls under 500 ms apart
            idle(1000);
            slot.performClick();
            // A final copy of sum for the lambda, which can't capture the changing variable.
            int shown = sum;
            await(() -> shownBalance().equals("" + shown));
        }

        // Leaving the tab and coming back reloads it, which brings up the countdown.
        controller.get().viewPager.setCurrentItem(1);
        controller.get().viewPager.setCurrentItem(0);
        await(() -> "?".equals(fragment.iv1.getText().toString()) && fragment.tvGold1Name.getText().toString().endsWith("秒"));
        assertFalse(fragment.llGold1.isClickable());
        String countdown = fragment.tvGold1Name.getText().toString();
        // The interval is 3 s, so by now 1 to 3 seconds are left.
        assertTrue(countdown, countdown.matches("00分0[1-3]秒"));

        // Clearing the tag lets the next await notice when the new batch is bound.
        fragment.llGold1.setTag(null);
        // Three real seconds for the backend's interval and three on the app clock for the
        // countdown.
        Thread.sleep(3000);
        idle(3000);
        await(() -> fragment.llGold1.getTag() != null);
        assertTrue(fragment.llGold1.isClickable());
        // The new bubbles are clickable again and show their coin label instead of a time.
        assertEquals("金币", fragment.tvGold1Name.getText().toString());
    }

    /**
     * Checks the watch-video task credits 100 coins and uses up the counter kept for these
     * arguments; once it reaches zero the row hides, a toast says none are left, and no coins are
     * added.
     */
    @Test
    public void videoTaskCreditedUntilItsDailyLimit() throws Exception {
        open();
        fragment.rlWatchVideo.performClick();
        watchVideo();
        await(() -> ShadowDialog.getLatestDialog() instanceof NativeAdDialog);
        assertEquals(100, serverBalance());
        // One watch leaves 19 on the device counter.
        assertEquals(19, DevicePrefs.getVideoPlaceCount(20, "2003"));

        for (int i = 0; i < 19; i++) {
            // 19 more decrements bring the counter to zero, standing in for the rest of the day's
            // watches.
            DevicePrefs.decrementVideoPlaceCount(20, "2003");
        }
        idle(1100);
        fragment.rlWatchVideo.performClick();
        // The click with none left hides the row and toasts instead of playing.
        assertEquals(View.GONE, fragment.rlWatchVideo.getVisibility());
        assertEquals("今日次数已用完，试试其它赚钱金币方式吧", ShadowToast.getTextOfLatestToast());
        watchVideo();
        // The video that follows credits nothing more.
        assertEquals(100, serverBalance());
    }

    /**
     * Plays WeChat's side of the step sync: the mini program's answer goes through the OpenSDK's
     * message channel back into WXEntryActivity, which shows the steps and reports them to the
     * backend.
     */
    @Test
    public void wechatStepSyncReportsAndShowsTheSteps() throws Exception {
        open();
        fragment.rlWxStep.performClick();
        // Paused as when WeChat comes to the front.
        controller.pause();
        // WeChat's part: the step mini program answers with today's steps in extMsg.
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "\"12345\"";
        // The answer is sent as the SDK sends it, a bundle addressed to this package, so the
        // activity's own response handling reads it.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = controller.get().getPackageName();
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Writes the response into the bundle the message carries.
        resp.toBundle(args.bundle);
        MMessageActV2.send(controller.get(), args);
        Intent answer = shadowOf(controller.get()).getNextStartedActivity();
        // The intent the SDK started is delivered to the running activity as a new intent, then
        // resumed, which runs onResp.
        controller.newIntent(answer).resume();

        assertEquals("今日步数 12345", fragment.tvStepCount.getText().toString());
        AtomicReference<Object> json = new AtomicReference<>();
        // Adding 0 steps returns the server's today record, which must already hold the 12345 the
        // sync reported.
        new WheelStepRequest().addTodaySteps(0, new LoadCallback() {
            public void onSuccess(Object response) { json.set(response); }

            public void onError(int code, String msg) { }
        });
        await(() -> json.get() != null);
        assertTrue(json.get().toString().contains("12345"));
    }

    /**
     * Each of the three buttons opens its own screen, checked in the pairs the arrays line up.
     */
    @Test
    public void tabOpensTheShakeRedRainAndWheelScreens() throws Exception {
        open();
        int[] ids = {R.id.iv_rains, R.id.iv_red, R.id.iv_wheel};
        Class<?>[] screens = {RedPkgActivity.class, RedRainActivity.class, WheelSurfActivity.class};
        for (int i = 0; i < ids.length; i++) {
            idle(20); // the click debounce lets the next click through after a frame
            fragment.getView().findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void stepDetectorCountsWalkingAndIgnoresStillness() throws Exception {
        // The accelerometer is added before open, so the step service started with the tab finds a
        // sensor to listen to.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Application.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        open();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(StepsDetectService.class.getName(), started.getComponent().getClassName());
        // Building the service and running startCommand lets it register its sensor listener.
        Robolectric.buildService(StepsDetectService.class, started).create().startCommand(0, 1);

        // 20 ms samples: 2 s still (swings of 0.3 m/s²), then 20 strides of 500 ms (swings of 4 m/s²).
        for (int i = 0; i < 600; i++) {
            // A 25-sample period at 20 ms is 500 ms, one stride; the first 100 samples (2 s) swing
            // 0.3, the other 500 samples (10 s) swing 4, giving 20 strides.
            double swing = (i < 100 ? 0.3 : 4) * Math.sin(2 * Math.PI * i / 25.0);
            // The swing rides on gravity along z, with small fixed x and y.
            float[] values = {0.2f, 0.1f, (float) (SensorManager.GRAVITY_EARTH + swing)};
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(values).setTimestamp(i * 20_000_000L).build());
            // After the 2 s of still samples no step has been counted.
            if (i == 99) {
                assertEquals("今日步数 0", fragment.tvStepCount.getText().toString());
            }
        }
        // Each of the 20 large swings counts as one step.
        assertEquals("今日步数 20", fragment.tvStepCount.getText().toString());
    }
}
