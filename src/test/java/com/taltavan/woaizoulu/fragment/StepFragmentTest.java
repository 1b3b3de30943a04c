package com.taltavan.woaizoulu.fragment;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.seldato.base.bean.MainPageCoinBean;
import com.seldato.base.bean.MyCoins;
import com.taltavan.life.pedometer.StepsDetectService;
import com.taltavan.life.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;
import unnamed.AdManager2;
import unnamed.AppHolder;
import unnamed.ClickGuard;
import unnamed.DevicePrefs;
import unnamed.LoadCallback;
import unnamed.NativeAdDialog;
import unnamed.NetClient;
import unnamed.PrefsManager;
import unnamed.SharedPrefs;
import unnamed.ToastUtils;
import unnamed.UserCoinApi;
import unnamed.UserManager;
import unnamed.WheelStepRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The step tab (StepFragment in WXEntryActivity) against the local backend on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepFragmentTest {

    LocalBackend server;
    ActivityController<WXEntryActivity> controller;
    StepFragment fragment;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.init(app);
        SharedPrefs.cache.clear();
        server = LocalBackend.start(0, "stubs/backend/backend.json");
        NetClient.baseUrl = "http://127.0.0.1:" + server.port();
        AdManager2.init(app);
        UserManager.user = null;
        UserManager.init();
        PrefsManager.Holder.instance = new PrefsManager();
        await(() -> UserManager.getUser() != null && PrefsManager.getInstance().getBoolean("ad", false));
        DevicePrefs.setHasShownAutoDialog();
        ClickGuard.lastClickTime = 0;
        ToastUtils.toast = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void open() throws Exception {
        controller = Robolectric.buildActivity(WXEntryActivity.class).setup();
        fragment = controller.get().stepFragment;
        await(() -> fragment.llGold1.getTag() != null && fragment.llGold3.getTag() != null);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void adOff() {
        SharedPrefs.getInstance("remote_config").putBoolean("ad", false);
    }

    int serverBalance() throws Exception {
        AtomicReference<MyCoins> coins = new AtomicReference<>();
        idle(600);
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

    @Test
    public void bubbleClaimedThroughTheVideoThenDoubledAndNotTwice() throws Exception {
        open();
        MainPageCoinBean bean = (MainPageCoinBean) fragment.llGold1.getTag();
        assertEquals("" + bean.getCoins(), fragment.iv1.getText().toString());
        assertEquals("0", shownBalance());

        fragment.llGold1.performClick();
        assertEquals(View.GONE, fragment.llGold1.getVisibility());
        idle(2000 + 3000);
        await(() -> ShadowDialog.getLatestDialog() instanceof NativeAdDialog && shownBalance().equals("" + bean.getCoins()));
        assertEquals(bean.getCoins(), serverBalance());

        NativeAdDialog dialog = (NativeAdDialog) ShadowDialog.getLatestDialog();
        dialog.rewardButton.performClick();
        idle(2000 + 3000);
        await(() -> shownBalance().equals("" + 2 * bean.getCoins()));

        idle(1100);
        fragment.llGold1.performClick();
        idle(2000 + 3000);
        await(() -> "翻倍奖励领取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2 * bean.getCoins(), serverBalance());
    }

    @Test
    public void lastBubbleClaimedShowsTheCountdownThenTheNextBatch() throws Exception {
        adOff();
        open();
        int sum = 0;
        for (View slot : new View[]{fragment.llGold1, fragment.llGold2, fragment.llGold3}) {
            sum += ((MainPageCoinBean) slot.getTag()).getCoins();
            idle(1100);
            slot.performClick();
        }
        int total = sum;
        await(() -> shownBalance().equals("" + total));

        controller.get().viewPager.setCurrentItem(1);
        controller.get().viewPager.setCurrentItem(0);
        await(() -> "?".equals(fragment.iv1.getText().toString()));
        assertFalse(fragment.llGold1.isClickable());
        idle(1000);
        assertEquals("09分59秒", fragment.tvGold1Name.getText().toString());

        fragment.llGold1.setTag(null);
        idle(600_000);
        await(() -> fragment.llGold1.getTag() != null);
        assertTrue(fragment.llGold1.isClickable());
        assertEquals("金币", fragment.tvGold1Name.getText().toString());
    }

    @Test
    public void videoTaskCreditedUntilItsDailyLimit() throws Exception {
        open();
        fragment.rlWatchVideo.performClick();
        idle(2000 + 3000);
        await(() -> ShadowDialog.getLatestDialog() instanceof NativeAdDialog);
        assertEquals(100, serverBalance());
        assertEquals(19, DevicePrefs.getVideoPlaceCount(20, "2003"));

        for (int i = 0; i < 19; i++) {
            DevicePrefs.decrementVideoPlaceCount(20, "2003");
        }
        idle(1100);
        fragment.rlWatchVideo.performClick();
        assertEquals(View.GONE, fragment.rlWatchVideo.getVisibility());
        assertEquals("今日次数已用完，试试其它赚钱金币方式吧", ShadowToast.getTextOfLatestToast());
        idle(2000 + 3000);
        assertEquals(100, serverBalance());
    }

    @Test
    public void wechatStepSyncReportsAndShowsTheSteps() throws Exception {
        open();
        fragment.rlWxStep.performClick();
        controller.pause();
        // WeChat's part: the step mini program answers with today's steps in extMsg.
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "\"12345\"";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = controller.get().getPackageName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(controller.get(), args);
        Intent answer = shadowOf(controller.get()).getNextStartedActivity();
        controller.newIntent(answer).resume();

        assertEquals("今日步数 12345", fragment.tvStepCount.getText().toString());
        AtomicReference<Object> json = new AtomicReference<>();
        new WheelStepRequest().addTodaySteps(0, new LoadCallback() {
            public void onSuccess(Object response) { json.set(response); }

            public void onError(int code, String msg) { }
        });
        await(() -> json.get() != null);
        assertTrue(json.get().toString().contains("12345"));
    }

    @Test
    public void stepDetectorCountsWalkingAndIgnoresStillness() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Application.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        open();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(StepsDetectService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(StepsDetectService.class, started).create().startCommand(0, 1);

        // 20 ms samples: still (swings of 0.3 m/s²), then 10 strides of 500 ms (swings of 4 m/s²).
        for (int i = 0; i < 600; i++) {
            double swing = (i < 100 ? 0.3 : 4) * Math.sin(2 * Math.PI * i / 25.0);
            float[] values = {0.2f, 0.1f, (float) (SensorManager.GRAVITY_EARTH + swing)};
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(values).setTimestamp(i * 20_000_000L).build());
            if (i == 99) {
                assertEquals("今日步数 0", fragment.tvStepCount.getText().toString());
            }
        }
        assertEquals("今日步数 20", fragment.tvStepCount.getText().toString());
    }
}
