/*
 * Runs the app's real start path under Robolectric against the TestBackend server started once for
 * the class, with backend.json unedited. Tests wait for MyApplication's device login and config
 * fetch, then drive the launch, main, update, hot-splash and mini-program paths and check what
 * they start, show or store. setUp resets the statics that carry click times, request times,
 * toasts and the click debounce between tests; stop restarts the backend with the user cleared.
 * until advances the main looper's clock and real time together, because network replies arrive on
 * other threads and their results are posted to the main looper.
 */
package com.taltavan.life;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.HeldSplashAds;
import com.seldato.base.bean.MyCoins;
import com.taltavan.life.activity.LaunchActivity;
import com.taltavan.life.activity.LaunchActivityOld;
import com.taltavan.life.activity.ServerActivity;
import com.taltavan.life.app.MyApplication;
import com.taltavan.life.fragment.TabMenu;
import com.taltavan.life.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.TestBackend;
import butterknife.internal.DebouncingOnClickListener;
import unnamed.AdManagerHolder;
import unnamed.ClickGuard;
import unnamed.CoinBalanceDialog;
import unnamed.DevicePrefs;
import unnamed.PrefsManager;
import unnamed.ToastUtils;
import unnamed.UpdateDialog;
import unnamed.UserCoinApi;
import unnamed.UserManager;
import unnamed.LoadCallback;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as Android runs it (MyApplication, LaunchActivity, WXEntryActivity) against the
 * backend stand-in, which runs before the app starts. The first test is also the README's start
 * command: it prints what the main screen shows and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void backend() throws IOException {
        TestBackend.start(cfg -> { }); // backend.json as it is: "ad" on, the new-user reward 8888
    }

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: endless animations can't hold idle()
        ClickGuard.lastClickTime = 0; // static, and each test's clock starts anew
        MyApplication.lastRequestTime = 0;
        ToastUtils.toast = null;
        // butterknife's debounce flag is static and is re-opened from the looper, so a test that
        // ended mid-debounce could otherwise block the first click of the next.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // granted, so no permission request runs from the update check's network thread
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() throws IOException {
        TestBackend.restart();
    }

    /**
     * Polls up to 500 times, each a 20 ms step of the looper clock plus 20 ms of real time, about
     * 10 s of each at most, then fails unless the condition holds.
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the layout pass lifts the barrier that holds posted work
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Counts only the tab menu's direct children that are VISIBLE; GONE and INVISIBLE tabs are
     * left out.
     */
    static int visibleTabs(WXEntryActivity activity) {
        TabMenu menu = activity.findViewById(R.id.tab_menu);
        int n = 0;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    /**
     * Takes the intent the splash started, checks it targets WXEntryActivity, and builds that
     * activity from it so its extras reach the main screen.
     */
    static WXEntryActivity follow(LaunchActivity launch) {
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, next).setup().get();
    }

    /**
     * Walks the view tree depth-first, appending each non-empty visible text and a separator; a
     * hidden group is skipped with everything under it.
     */
    static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void startReachesTheMainScreenWithItsTabs() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TestBackend.started(); // nothing but MyApplication's own start-up: device login and remote config
        // 30 is the maxWords value backend.json serves, proving the remote config was fetched and
        // stored.
        assertEquals(30, PrefsManager.getInstance().getInt("maxWords", 0));
        // Each recorded event key ends with its event name after a '|', so this finds the active
        // event from the start-up whatever precedes the bar.
        assertTrue(TestBackend.server.events.keySet().stream().anyMatch(event -> event.endsWith("|zouzou_active_act")));
        TestBackend.give(UserManager.getUser().getId(), 4321); // the stand-in knows the user that logged in
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500)); // the splash ad's own time
        WXEntryActivity main = follow(launch);
        // With the ad switch on, all 4 tabs show, against the 3 pages AdOffTest sees with it off.
        assertEquals(4, visibleTabs(main));
        // The 4321 coins given above show with a grouping comma once the step tab has loaded the
        // balance.
        until(() -> main.stepFragment.getView() != null && "4,321".equals(main.stepFragment.tvMyGold.getText().toString()));
        // Real time for any late network replies to land before the screen is measured and drawn.
        Thread.sleep(500);
        until(() -> true);

        View root = main.getWindow().getDecorView();
        for (int pass = 0; pass < 2; pass++) { // the second pass lays out what the first one added
            // Lays the window out at a fixed 1080×1920 so the texts and the PNG do not depend on
            // the emulated display.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        StringBuilder shown = new StringBuilder();
        texts(root, shown);
        System.out.println("Main screen: " + shown);
        // Drawing needs GraphicsMode NATIVE on the class; the bitmap takes the size the layout
        // above gave the root.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream needs the target directory to exist already; the PNG is written at full
        // quality.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    int balance() throws InterruptedException {
        MyApplication.lastRequestTime = 0; // UserCoinApi drops a call within 500 ms of the last one
        AtomicReference<MyCoins> coins = new AtomicReference<>();
        new UserCoinApi().getMyCoins(new LoadCallback<MyCoins>() {
            public void onSuccess(MyCoins response) { coins.set(response); }
            public void onError(int code, String msg) { fail(msg); }
        });
        until(() -> coins.get() != null);
        // The balance read back is the server's coinsLess value, not the one on screen.
        return coins.get().getCoinsLess();
    }

    /**
     * Checks that the first-run reward dialog credits the backend's 8888 coins once, and that
     * asking again is refused.
     */
    @Test
    public void newUserRewardIsCreditedOnce() throws Exception {
        TestBackend.started();
        Robolectric.buildActivity(WXEntryActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No auto dialog is marked shown, so the first screen opens with the reward dialog.
        assertTrue(dialog instanceof CoinBalanceDialog);
        ((CoinBalanceDialog) dialog).actionButton.performClick();
        // the loading dialog, then the reward video, in the app's clock
        for (int i = 0; i < 300 && !DevicePrefs.hasShownAutoDialog(); i++) {
            // Up to 300 steps of 100 ms app time, about 30 s, for the loading dialog and reward
            // video to finish and set the shown flag.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(DevicePrefs.hasShownAutoDialog());
        // 8888 is backend.json's new-user reward.
        assertEquals(8888, balance());

        AtomicReference<String> again = new AtomicReference<>(); // the call claimNewUserReward makes, once more
        new UserCoinApi().addNewUser(8888, new LoadCallback() {
            public void onSuccess(Object data) { again.set("credited"); }
            public void onError(int code, String msg) { again.set("refused"); }
        });
        until(() -> again.get() != null);
        // A second new-user credit is refused and the balance stays at 8888, so the reward is paid
        // only once per user.
        assertEquals("refused", again.get());
        assertEquals(8888, balance());
    }

    /**
     * Scans every shown dialog, not just the latest, since another dialog may have opened after
     * the update dialog.
     */
    static UpdateDialog shownUpdate() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog) return (UpdateDialog) dialog;
        }
        return null;
    }

    /** The main screen as the app opens it once started, right after its splash (no hot splash). */
    static WXEntryActivity mainAfterSplash() throws InterruptedException {
        TestBackend.started();
        DevicePrefs.setHasShownAutoDialog();
        DevicePrefs.setLastSplashTime();
        return Robolectric.buildActivity(WXEntryActivity.class).setup().get();
    }

    /**
     * Checks the failed-download path leaves the dialog open and starts no installer, and that no
     * dialog appears once the served versionCode equals the app's own.
     */
    @Test
    public void updateDialogShowsOnlyForANewerBuild() throws Exception {
        mainAfterSplash();
        until(() -> shownUpdate() != null);
        UpdateDialog update = shownUpdate();
        update.updateInfo.url = "http://127.0.0.1:" + TestBackend.server.port() + "/no-such-update.apk"; // answered 403/404, not an APK
        update.updateButton.performClick();
        // A failed download re-enables the button and toasts 下载失败, whichever failure path it took.
        until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()) && update.updateButton.isEnabled());
        assertTrue(update.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        TestBackend.server.cfg.getAsJsonObject("update").addProperty("versionCode", 20003); // the build the app is
        // Forgets the earlier dialogs, so shownUpdate can only find one the second main screen
        // opens.
        ShadowDialog.reset();
        Robolectric.buildActivity(WXEntryActivity.class).setup();
        Thread.sleep(500);
        until(() -> true);
        // The served build is no newer than the installed one, so no update dialog is shown.
        assertNull(shownUpdate());
    }

    /**
     * Checks a successful download writes a non-empty update.apk and starts the installer with the
     * APK MIME type.
     */
    @Test
    public void updateDownloadsTheNewBuildAndOpensTheInstaller() throws Exception {
        WXEntryActivity main = mainAfterSplash();
        until(() -> shownUpdate() != null);
        UpdateDialog dialog = shownUpdate();
        dialog.updateButton.performClick();
        // install dismisses the dialog after starting the installer, so its closing marks the end
        // of the download.
        until(() -> !dialog.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(main.getExternalFilesDir("Download"), "update.apk").length() > 0);
    }

    @Test
    public void hotSplashReturnsAfterTheInterval() throws Exception {
        TestBackend.started(); // splash_reshow_time 3 minutes; no splash shown yet: the gap is endless
        // On start, with no splash shown before, ServerActivity sends the app back to
        // LaunchActivity flagged as a hot splash.
        ActivityController<ServerActivity> screen = Robolectric.buildActivity(ServerActivity.class).setup();
        Intent hot = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), hot.getComponent().getClassName());
        assertTrue(hot.getBooleanExtra("hot", false));

        DevicePrefs.setLastSplashTime(); // as the splash does
        // A stop and start inside the reshow interval starts nothing more.
        screen.pause().stop();
        screen.start();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    /**
     * For both splash screens and each of three ad answers (a null ad, an immediate error, a
     * timeout that comes only after the fallback), the splash must start WXEntryActivity exactly
     * once.
     */
    @Test
    public void splashLeavesOnceWhateverTheAdLoadAnswers() throws Exception {
        TestBackend.started();
        for (Class<? extends Activity> splash : Arrays.asList(LaunchActivity.class, LaunchActivityOld.class)) {
            for (int answer = 0; answer < 3; answer++) {
                HeldSplashAds ads = new HeldSplashAds();
                // A fresh held-ad manager per round, so each splash's load keeps its own listener.
                AdManagerHolder.adManager = ads;
                Activity launch = Robolectric.buildActivity(splash).setup().get();
                if (answer == 0) ads.splash.onSplashAdLoad(null);
                if (answer == 1) ads.splash.onError(-1, "no ad"); // at once
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5)); // past the fallback
                if (answer == 2) ads.splash.onTimeout(); // the load's own timeout, after the fallback
                Intent main = shadowOf(launch).getNextStartedActivity();
                assertEquals(splash + " " + answer, WXEntryActivity.class.getName(), main == null ? null : main.getComponent().getClassName());
                // A second start, from the fallback and the ad answer both firing, would show up
                // here.
                assertNull(shadowOf(launch).getNextStartedActivity());
            }
        }
    }

    /**
     * Only a JSON-quoted number in extMsg is taken as steps; null and a quoted word leave the
     * stored count alone, so 6000 from the last response stands.
     */
    @Test
    public void miniProgramStepsCountOnlyWhenTheyAreANumber() throws Exception {
        WXEntryActivity main = mainAfterSplash();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        for (String extra : new String[] {null, "\"steps\"", "\"6000\""}) {
            resp.extMsg = extra;
            main.onResp(resp);
        }
        assertEquals(6000, DevicePrefs.getStepNum());
    }
}
