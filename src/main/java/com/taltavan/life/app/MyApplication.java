/*
 * Sets up the app process and, when the app returns to the foreground, can show the splash screen
 * again. attachBaseContext registers the application with AppHolder and sets userType from the
 * cached first-install time. onCreate then reads the channel, sets up main-process singletons, the
 * ad holder and SDKs, crash reporting keyed to the process name, and Umeng. The class registers
 * itself for activity lifecycle callbacks and uses startedActivityCount to count activities that
 * are started but not yet stopped. When that count goes from 0 to 1, onActivityStarted may open
 * LaunchActivity with the "hot" extra, gated by static flags and stored preferences.
 */
package com.taltavan.life.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltavan.life.activity.LaunchActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import unnamed.AppHolder;
import unnamed.DevicePrefs;
import unnamed.StatusBarUtils;
import unnamed.UserManager;
import unnamed.SdkConfig;
import unnamed.PrefsManager;
import unnamed.ChannelHelper;
import unnamed.MccUtils;
import unnamed.AdManagerHolder;
import unnamed.AppContext;
import unnamed.ProcessUtil;
import unnamed.ActiveActTrackEvent;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * When false, onActivityStarted never starts the hot splash.
     */
    public static boolean hotSplashEnabled = true;
    /**
     * Cached first install time in milliseconds; 0 means it is not loaded yet, so
     * getFirstInstallTime repeats the lookup.
     */
    public static long firstInstallTime;
    /**
     * Set to 1 or 2 by initUserType; stays 0 until attachBaseContext runs.
     */
    public static int userType;
    public static long lastShownTime;
    /**
     * Incremented each time onActivityStarted launches the hot splash.
     */
    public static int hotLaunchCount;
    public static long lastRequestTime;

    /**
     * While true, onActivityStarted skips the hot splash.
     */
    public static boolean adShowing;

    /**
     * Started-minus-stopped activities in this process; a value of 1 right after the increment
     * means no activity was started before this one.
     */
    public int startedActivityCount;


    /**
     * Reads the install time from the PackageManager on first use and caches it; if the package
     * lookup throws, the value stays 0 and the next call tries again.
     */
    public static long getFirstInstallTime() {
        if (firstInstallTime == 0) {
            try {
                firstInstallTime = AppHolder.getContext().getPackageManager()
                        .getPackageInfo(AppHolder.getContext().getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return firstInstallTime;
    }

    public static int getUserType() {
        return userType;
    }

    public final void initSdk() {
        SdkConfig.init("YOUR_SDK_APP_ID");
    }

    /**
     * AppHolder.init must come before initUserType, because the install-time lookup gets its
     * context through AppHolder.getContext().
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppHolder.init(this);
        initUserType();
    }

    /**
     * Exceptions from Umeng setup are swallowed so they cannot abort onCreate.
     */
    public final void initUmeng() {
        try {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", AppHolder.getChannel(), 0, "");
            UMConfigure.setLogEnabled(false);
        } catch (Exception e) {
        }
    }

    /**
     * Type 1 when MccUtils.isOldUser accepts the first install time, otherwise 2.
     */
    public void initUserType() {
        if (MccUtils.isOldUser(getFirstInstallTime())) {
            userType = 1;
        } else {
            userType = 2;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        StatusBarUtils.initStatusBar(this);
        // The channel is stored first because CrashReport.setAppChannel and initUmeng both read it
        // back later in this method.
        AppHolder.setChannel(ChannelHelper.readChannel(this));
        // The user, prefs and context singletons are set up only in the main process.
        // AdManagerHolder and initSdk run in every process.
        if (ProcessUtil.isMainProcess()) {
            UserManager.init();
            PrefsManager.getInstance();
            AppContext.getInstance().init(this);
        }
        AdManagerHolder.init(this);
        initSdk();
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // getProcessName returns null on any failure, so an unreadable process name counts as the
        // main process and still uploads.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setAppChannel(this, AppHolder.getChannel());
        registerActivityLifecycleCallbacks(this);
        // The activation event, with source 1, is sent only from the main process, so other
        // processes do not report a launch.
        if (ProcessUtil.isMainProcess()) {
            ActiveActTrackEvent event = new ActiveActTrackEvent();
            event.setSource(1);
            event.send();
        }
        // Retries the install-time cache in case the lookup in attachBaseContext failed.
        getFirstInstallTime();
        initUmeng();
    }

    /**
     * The cmdline file separates arguments with NUL characters and has no newline, so readLine
     * returns its whole content, and trim removes the trailing NULs because they sort below the
     * space character; any error returns null.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            startedActivityCount++;
            // App came back to the foreground: reshow the splash once the configured interval has passed
            if (startedActivityCount == 1) {
                long lastSplashTime = DevicePrefs.getLastSplashTime();
                // The hot splash needs the "ad" preference on, and is skipped when "doubleSplash"
                // is on and the activity starting is LaunchActivity itself.
                if (PrefsManager.getInstance().getBoolean("ad", false) && !(PrefsManager.getInstance().getBoolean("doubleSplash", false) && LaunchActivity.class.getName().equals(activity.getClass().getName()))) {
                    // Two third-party activity classes, matched by class name, never trigger the
                    // hot splash.
                    if ("com.xianwan.sdklibrary.page.XWWebActivity".equals(activity.getClass().getName())) {
                        return;
                    }
                    if ("com.bytedance.sdk.openadsdk.activity.base.TTRewardExpressVideoActivity".equals(activity.getClass().getName())) {
                        return;
                    }
                    if (adShowing) {
                        return;
                    }
                    if (!hotSplashEnabled) {
                        return;
                    }
                    // Interval in minutes, default 1. Example: with 3 the limit is 180000 ms, so a
                    // last splash 200 seconds ago passes and one 120 seconds ago does not.
                    int timeMin = PrefsManager.getInstance().getInt("splash_reshow_time", 1);
                    if ((System.currentTimeMillis() - lastSplashTime) > 60 * 1000L * timeMin) {
                        // Puts "hot" = true on the intent; lastSplashTime is read here but not
                        // updated.
                        Intent intent = new Intent(activity, LaunchActivity.class);
                        intent.putExtra("hot", true);
                        activity.startActivity(intent);
                        hotLaunchCount++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pairs with the increment in onActivityStarted, which runs before any of its early
        // returns, so each start and stop stays counted.
        startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
