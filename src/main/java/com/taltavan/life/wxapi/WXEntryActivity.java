/*
 * Hosts the main tabbed screen of the app and also receives WeChat SDK callbacks, so one activity
 * drives tabs, onboarding dialogs, sign-in rewards and WeChat results. onCreate builds the
 * fragments, fills the tab arrays from addTabItems and binds TabMenu to the ViewPager. It then
 * takes either a first-run path (new-user reward or privacy consent) or a returning path
 * (permission check, sign dialog, update check). Network callbacks return through LoadCallback or
 * ResponseCallback and hop to the UI thread before touching views. Reward flows chain in a fixed
 * order: sign list, sign dialog, ad, submitSign, native ad dialog, then requestDoubleReward. The
 * 3-minute lastSignDialogTime throttle is shared by every caller, so repeated triggers fetch the
 * sign list at most once per interval.
 */
package com.taltavan.life.wxapi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltavan.life.R;
import com.taltavan.life.activity.BaseActivity;
import com.taltavan.life.app.MyApplication;
import com.taltavan.life.fragment.TabMenu;
import com.taltavan.woaizoulu.activity.NewAdvanceActivity;
import com.taltavan.woaizoulu.fragment.MyFragment;
import com.taltavan.woaizoulu.fragment.SignFragment;
import com.taltavan.woaizoulu.fragment.StepFragment;
import com.taltavan.woaizoulu.fragment.WordsFragment;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.SignBean;
import com.seldato.base.bean.UpdateInfo;
import com.seldato.base.bean.UpdateInfoResponse;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActiveActTrackEvent;
import unnamed.ActivityCallback;
import unnamed.AdCallback;
import unnamed.AdInitializer;
import unnamed.RewardVideoManager;
import unnamed.AdPrefs;
import unnamed.AppHolder;
import unnamed.ActivityRegistry;
import unnamed.CoinApi;
import unnamed.CoinBalanceDialog;
import unnamed.DevicePrefs;
import unnamed.NetClient;
import unnamed.LoadCallback;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2;
import unnamed.NativeAdDialog;
import unnamed.PrefsManager;
import unnamed.PrivacyDialog;
import unnamed.ProgressNotifier;
import unnamed.ResponseCallback;
import unnamed.RewardAdLoader2;
import unnamed.SignDialog;
import unnamed.SignDialogCloseListener;
import unnamed.SignRewardAdCallback;
import unnamed.ToastUtils;
import unnamed.UpdateDialog;
import unnamed.UserCoinApi;
import unnamed.WheelStepRequest;
import unnamed.WxApi;

/**
 * Implements IWXAPIEventHandler so that WxApi.handleIntent in onNewIntent routes parsed WeChat
 * requests and responses back into onReq and onResp on this same instance.
 */
public class WXEntryActivity extends BaseActivity implements ActivityCallback, IWXAPIEventHandler {

    public String tag = "KingActivity";
    public ViewPager viewPager;

    public StepFragment stepFragment;

    public WordsFragment wordsFragment;

    public MyFragment myFragment;

    /**
     * Pages backing the ViewPager, in tab order. They are filled once in onCreate from tabItems,
     * and the select*Tab methods look up positions in this list.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public ProgressNotifier stepNotifier;//步数常驻通知
    /**
     * Sized for at most six tabs. onCreate stops copying after six, and unused slots stay null or
     * 0 because addTabItems yields only three or four entries.
     */
    public String[] tabTitles = new String[6];
    public int[] tabIcons = new int[6];
    public int[] tabSelectedIcons = new int[6];

    public SignFragment signFragment;
    public TabMenu tabMenu;

    public List<TabItem> tabItems = new ArrayList<>();

    /**
     * Both permissions are requested together with request code 11, which
     * onRequestPermissionsResult matches.
     */
    public String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Starts at 0, so the first showSignDialogIfDue call always passes the time check.
     */
    public long lastSignDialogTime = 0L;
    /**
     * 3 * 60 * 1000 = 180000 ms, the minimum gap between two sign-list fetches.
     */
    private static final long SIGN_DIALOG_INTERVAL_MS = 3 * 60 * 1000L;

    /**
     * Three gates must all pass: at least 180000 ms since the last attempt, the "ad" preference
     * true, and auto-sign enabled in DevicePrefs. For example, a call at 100000 ms after a
     * previous attempt returns early.
     */
    public void showSignDialogIfDue() {
        if (System.currentTimeMillis() - lastSignDialogTime < SIGN_DIALOG_INTERVAL_MS) return;
        if (!PrefsManager.getInstance().getBoolean("ad", false)) return;
        if (!DevicePrefs.isAutoSign()) return;
        // The timestamp is stamped before the network fetch starts. A second trigger during the
        // same launch, such as showUpdateDialog after the onCreate call, is then throttled instead
        // of opening a second sign dialog.
        lastSignDialogTime = System.currentTimeMillis();
        loadSignList();
    }

    /**
     * On API 23+ the sign dialog is shown only when every permission is already granted. If any is
     * missing, the system request is made and the dialog is skipped, and
     * onRequestPermissionsResult does not start it afterwards. Below API 23 permissions are
     * granted at install, so it goes straight to showSignDialogIfDue.
     */
    public void checkPermissionsThenSignDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    requestPermissions(permissions, 11);
                }
            }
            if (allGranted) showSignDialogIfDue();
        } else {
            showSignDialogIfDue();
        }
    }

    /**
     * Asks for the same permission set as checkPermissionsThenSignDialog but never opens the sign
     * dialog. It is used right after the new-user reward dialog appears.
     */
    public final void requestAllPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 11);
                }
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A press at t shows a toast and records t. A second
        // press at t+1500 exits, while one at t+2500 only shows the toast again and restarts the
        // window.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2*1000) {
            ToastUtils.showShort(this, "再按一次退出程序");
            lastBackPressTime = currentTime;
        } else {
            // Sets the shared flag before tearing down every registered activity and ending the
            // process with System.exit.
            MyApplication.adShowing = true;
            ActivityRegistry.finishAll();
            finish();
            finish();
            System.exit(0);
        }
    }
    public long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // Registers this activity with the WxApi singleton before anything else that could reach
        // the SDK.
        WxApi.getInstance().register(this);

        final ActiveActTrackEvent activeActTrackEvent = new ActiveActTrackEvent();
        activeActTrackEvent.setSource(3);
        activeActTrackEvent.report();

        // The fragments must exist before addTabItems, because TabItem stores these references;
        // building the items first would put null fragments into the pager.
        stepFragment = new StepFragment();
        signFragment = new SignFragment();
        wordsFragment = new WordsFragment();
        myFragment = new MyFragment();

        addTabItems(tabItems);

        viewPager = findViewById(R.id.tab_viewPager);
        tabMenu = findViewById(R.id.tab_menu);

        if (tabItems == null || tabItems.size() == 0) {
            return;
        }

        // Copies each TabItem into the parallel arrays, so fragments.get(i), tabTitles[i] and both
        // icon arrays describe the same tab.
        int index = 0;
        for (TabItem item : tabItems) {
            fragments.add(item.fragment);
            tabTitles[index] = item.title;
            tabIcons[index] = item.iconRes;
            tabSelectedIcons[index] = item.selectedIconRes;
            index++;
            if (index >= 6) {
                break;
            }
        }

        // The adapter reads the fragments list live, so getCount follows its size, three or four
        // depending on the "ad" preference.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        };

        viewPager.setAdapter(adapter);

        // The arrays are passed whole, including unused trailing slots beyond the real tab count.
        tabMenu.setTitles(tabTitles)
                .setIcons(tabIcons, tabSelectedIcons)
                .setupWithViewPager(viewPager);

        // The tab index is bounded only by the array length of 6, not by the real tab count.
        int tabIndex = getInitialTab();
        if (tabIndex < tabTitles.length) {
            tabMenu.selectTab(tabIndex);
        }
        // First-run branch: while hasShownAutoDialog is false, a user with the "ad" flag and a
        // positive h_new_user amount sees the new-user reward. Everyone else gets the privacy
        // dialog, which must be accepted before the permission and sign flow runs. The returning
        // path runs the permission/sign check and then the update check.
        if (!DevicePrefs.hasShownAutoDialog()) {
            if (PrefsManager.getInstance().getBoolean("ad", false) && PrefsManager.getInstance().getInt("h_new_user", 0)>0) {
                showNewUserReward();
            }else {
                PrivacyDialog dialog = new PrivacyDialog(this);
                dialog.setAutoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Consent is recorded only when the checkbox is ticked; otherwise a toast
                        // asks the user to tick it and the dialog stays open.
                        if (dialog.isChecked()) {
                            DevicePrefs.setHasShownAutoDialog();
                            dialog.dismiss();
                            checkPermissionsThenSignDialog();
                        } else {
                            ToastUtils.showShort(WXEntryActivity.this, "请阅读并勾选同意本隐私权政策");
                        }
                    }
                });
                dialog.show();
            }
        }else {
            checkPermissionsThenSignDialog();
            checkUpdate();
        }

        // The persistent step notification exists only when notifications are enabled. onResume
        // refreshes it only if it was created here.
        if (DevicePrefs.isNotify()){
            stepNotifier = new ProgressNotifier(this);
            stepNotifier.show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the activity's intent so later getIntent calls see the newest one, then lets
        // the WeChat SDK parse it and call onReq or onResp.
        setIntent(intent);
        WxApi.getInstance().with(this).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // A mini-program launch returns its payload in extMsg. Quotes are stripped only when the
        // string starts or ends with one; in that case every quote is removed, so "\"4500\""
        // becomes 4500.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            String extra = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            // 字符串首或尾带双引号时
            if (extra != null && (extra.endsWith("\"") || extra.startsWith("\""))) {
                // 去除所有双引号
                extra = extra.replace("\"", "");
            }
            // Brings the app's own launch activity to the front after returning from WeChat,
            // before the step value is parsed.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);

            int savedSteps = DevicePrefs.getStepNum();
            int wechatSteps;
            // A null or non-numeric extMsg throws NumberFormatException and ends handling with no
            // step change.
            try {
                wechatSteps = Integer.valueOf(extra);
            } catch (NumberFormatException e) {
                return;
            }
            // Only a larger count is kept. With 3000 saved and 4500 from WeChat, 4500 is stored
            // and reported; a value of 2000 is ignored.
            if (wechatSteps > savedSteps) {
                DevicePrefs.setStepNum(wechatSteps);
                reportSteps(wechatSteps);
            }
        }else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            loginWithWechat(code);
        }else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            ToastUtils.showLong(this,"用户拒绝授权");
        }else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showLong(this,"用户取消");
        }
    }

    /**
     * Exchanges the WeChat auth code for an openid through CoinApi. On success the openid is saved
     * before NewAdvanceActivity starts, so that screen can read it. Both outcomes post their UI
     * work with runOnUiThread.
     */
    public final void loginWithWechat(String code) {
        new CoinApi().wxLogin(code, new LoadCallback<String>() {
            @Override
            public void onSuccess(String openId) {
                DevicePrefs.setAdvanceOpenid(openId);
                WXEntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(WXEntryActivity.this, NewAdvanceActivity.class);
                        WXEntryActivity.this.startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                WXEntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(WXEntryActivity.this,"微信登陆失败");
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The step count is read from DevicePrefs on every resume. A count saved by onResp or
        // reportSteps therefore reaches the notification the next time the screen comes back.
        final int stepNum = DevicePrefs.getStepNum();
        if (stepNotifier != null){
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both figures come from the same count. For 5000 steps the notification gets
                    // 3.0 from toRoundedCoins and 186.5 from toCoinsPerMinute.
                    stepNotifier.update(stepNum, toRoundedCoins(stepNum),toCoinsPerMinute(stepNum));
                }
            });

        }
    }

    public final void checkUpdate() {
        // Posts with a null body. Failures, a null parse result or ret false all leave the user
        // without any update prompt, because parse exceptions and onError are both swallowed.
        NetClient.getInstance().post("/api/update/checkUpdate", null, this, new ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    Gson gson = new Gson();
                    UpdateInfoResponse updateInfoResponse = gson.fromJson(responseBody, UpdateInfoResponse.class);
                    if (updateInfoResponse != null && updateInfoResponse.isRet() ) {
                        showUpdateDialog(updateInfoResponse.getData());
                    }
                }catch (Exception ignored){
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Returns 0, so the first tab (steps) is selected at startup.
     */
    public int getInitialTab() {
        return 0;
    }

    public int getCurrentTabIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Fetch errors are dropped, so no sign dialog appears; lastSignDialogTime has already been
     * stamped, so another try waits out the 3-minute gap.
     */
    public void loadSignList() {
        new CoinApi().fetchSignList(new LoadCallback<List<SignBean>>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(List<SignBean> data) {
                showSignDialog(data);
            }
        });
    }


    public final void showNewUserReward() {
        // The reward amount comes from the same h_new_user preference that onCreate checked was
        // positive.
        final int newUserCoins = PrefsManager.getInstance().getInt("h_new_user", 0);
        CoinBalanceDialog dialog = new CoinBalanceDialog(this);
        dialog.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action button works in two stages. While dialog.isVisible() is false, a tap
                // shows a toast and calls showAmount(). A tap while it is true dismisses the
                // dialog and starts the reward sequence.
                if (dialog.isVisible()) {
                    dialog.dismiss();
                    final LoadingDialog loadingDialog = new LoadingDialog(WXEntryActivity.this);
                    loadingDialog.show();
                    loadingDialog.setCoins(newUserCoins);
                    // The loading dialog shows the coin amount for 2000 ms. The delayed runnable
                    // then marks the reward as shown and loads and shows the reward video ad.
                    tabMenu.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            AdPrefs.setRewardShown(AppHolder.getContext(),true);
                            // The manager is a shared singleton, so this code id and listener
                            // replace whatever an earlier caller set.
                            RewardVideoManager adManager = RewardVideoManager.getInstance();
                            adManager.setCodeId("NEW_USER_REWARD_AD_ID");
                            adManager.setListener(new AdCallback() {
                                @Override
                                public void onAdClose(boolean rewarded) {
                                    // Coins are claimed only when the ad closes with rewarded
                                    // true; closing early gives nothing.
                                    if (rewarded) {
                                        claimNewUserReward(newUserCoins);
                                    }
                                }
                                @Override
                                public void onVideoComplete() {}
                            });
                            adManager.loadAd(WXEntryActivity.this);
                            adManager.showAd(WXEntryActivity.this);

                        }
                    }, 2000);
                }else {
                    ToastUtils.showShort(getApplicationContext(),"再次点击领取奖励自动勾选同意协议");
                    dialog.showAmount();
                }
            }
        });
        // show() is called before setAmount, and the close button is wired afterwards.
        dialog.show();
        dialog.setAmount(newUserCoins);
        // Closing skips the reward without setting hasShownAutoDialog, so the next launch takes
        // the first-run branch and offers the reward again.
        dialog.openCloseBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkPermissionsThenSignDialog();
                ToastUtils.showLong(getApplicationContext(),"下次打开仍可领取新人奖励");
            }
        });
    }

    public void selectStepTab() {
        if (tabMenu != null && viewPager != null) {
            // Position 0 is always the step tab because addTabItems adds it first.
            tabMenu.selectTab(0);
            viewPager.setCurrentItem(0);
            AdInitializer.logTabSelect(2, 0);
        }
    }

    public void selectSignTab() {
        // The sign tab exists only when the "ad" preference was true in addTabItems. When present
        // it always sits at position 1, directly after the step tab.
        if (tabMenu != null && viewPager != null && fragments.contains(signFragment)) {
            tabMenu.selectTab(1);
            viewPager.setCurrentItem(1);
            AdInitializer.logTabSelect(2, 1);
        }
    }

    public void selectWordsTab() {
        if (tabMenu != null && viewPager != null) {
            // The words tab position depends on whether the sign tab exists: 2 with it, 1 without.
            // That is why indexOf is used instead of a fixed number.
            tabMenu.selectTab(fragments.indexOf(wordsFragment));
            viewPager.setCurrentItem(fragments.indexOf(wordsFragment));
            AdInitializer.logTabSelect(2, fragments.indexOf(wordsFragment));
        }
    }

    public SignDialog signDialog;
    /**
     * Called from the sign-list network callback, so all dialog work is posted to the UI thread.
     */
    public final void showSignDialog(List<SignBean> data) {

        this.runOnUiThread(() -> {

            signDialog = new SignDialog(this, data);
            signDialog.setConfirmListener(v -> {
                signDialog.dismiss();
                SignBean selectedBean = signDialog.getSelectedBean();
                // If nothing is selected, the confirm tap only closes the dialog.
                if (selectedBean == null) return;

                // A dayIndex of 2 adds an extra label before the coin amount in the tip text.
                String prefix = selectedBean.getDayIndex() == 2 ? "提现特权" : "";
                LoadingDialog2  tipDialog = new LoadingDialog2(this, "今日签到获得", prefix + "+"+selectedBean.getCoins()+"金币");
                tipDialog.show();

                final RewardAdLoader2 rewardAdLoader2 = new RewardAdLoader2();
                rewardAdLoader2.setCodeId("SIGN_REWARD_AD_ID");
                // The reward itself is granted by SignRewardAdCallback, which receives the
                // selected bean.
                rewardAdLoader2.setCallback(new SignRewardAdCallback(this, selectedBean));
                rewardAdLoader2.load(this);

                // 广告未加载好时再等 3 秒重试一次
                viewPager.postDelayed(() -> {
                    // The ad is shown only if it has loaded and the tip dialog is still open, so
                    // closing the tip cancels the ad. The check runs at 2000 ms and once more 3000
                    // ms later; at the 5-second mark the tip is dismissed regardless.
                    if (rewardAdLoader2.getRewardVideoAd() != null && tipDialog != null && tipDialog.isShowing()) {
                        rewardAdLoader2.getRewardVideoAd().showRewardVideoAd(this);
                        tipDialog.dismiss();
                    } else {
                        viewPager.postDelayed(() -> {
                            if (rewardAdLoader2.getRewardVideoAd() != null && tipDialog != null && tipDialog.isShowing()) {
                                rewardAdLoader2.getRewardVideoAd().showRewardVideoAd(this);
                                tipDialog.dismiss();
                            } else {
                                tipDialog.dismiss();
                            }
                        }, 3000);
                    }
                }, 2000);
            });

            // Closing the sign dialog is handled by SignDialogCloseListener, not by the confirm
            // path.
            signDialog.setCloseListener(new SignDialogCloseListener(this));
            signDialog.show();
        });

    }

    /**
     * Credits the new-user coins. Both outcomes check that the activity is still alive before
     * posting UI work, and both mark the first-run dialog as shown, so the offer is not repeated.
     */
    public final void claimNewUserReward(int coins) {
        new UserCoinApi().addNewUser(coins, new LoadCallback() {
            @Override
            public void onError(int code, String msg) {
                if (!WXEntryActivity.this.isFinishing() && !WXEntryActivity.this.isDestroyed()) {
                    WXEntryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DevicePrefs.setHasShownAutoDialog();
                            ToastUtils.showShort(WXEntryActivity.this,"老用户无法获取奖励");
                            // On rejection the flow continues straight to the throttled sign
                            // dialog without checking permissions.
                            showSignDialogIfDue();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (!WXEntryActivity.this.isFinishing() && !WXEntryActivity.this.isDestroyed()) {
                    WXEntryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Refreshes the coin balance shown in the step tab after the credit.
                            stepFragment.loadMyCoins();
                            DevicePrefs.setHasShownAutoDialog();
                            NativeAdDialog dialog =  new NativeAdDialog(WXEntryActivity.this);
                            // The amount is shown in units of ten thousand with one decimal; for
                            // example 12345 coins become 1.2345, formatted as "1.2".
                            dialog.setSubtitle(formatOneDecimal(coins/10000.0)+"万");
                            dialog.setStatKey("NEW_USER_NATIVE_AD_ID");
                            dialog.setCloseClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Both buttons of the result dialog lead into the same
                                    // permission-gated sign flow.
                                    checkPermissionsThenSignDialog();
                                }
                            });
                            dialog.setRewardClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    checkPermissionsThenSignDialog();
                                }
                            });
                            dialog.show();
                            dialog.showRewardState();
                            // Permissions are requested while the result dialog is already on
                            // screen, independent of the buttons.
                            requestAllPermissions();

                        }
                    });
                }
            }
        });
    }

    /**
     * Sends today's steps to the server and stores the count again only on success. Failures are
     * ignored, and any value stored beforehand is kept.
     */
    public void reportSteps(int steps) {
        new WheelStepRequest().addTodaySteps(steps, new LoadCallback() {
            @Override
            public void onError(int code, String msg) {
            }
            @Override
            public void onSuccess(Object data) {
                DevicePrefs.setStepNum(steps);
            }

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 11 is handled. The first denied permission reports a tracking event
        // with source 4 and stops the loop, so at most one event is sent per result.
        if (requestCode == 11) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ActiveActTrackEvent activeActTrackEvent = new ActiveActTrackEvent();
                    activeActTrackEvent.setSource(4);
                    activeActTrackEvent.report();
                    return;
                }
            }
        }
    }

    public final void showUpdateDialog(final UpdateInfo updateInfo) {
        // Triggers the sign flow before the update dialog. The 3-minute throttle keeps it from
        // repeating the fetch already started from onCreate.
        checkPermissionsThenSignDialog();
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdateDialog dialog = new UpdateDialog(WXEntryActivity.this);
                dialog.setUpdateInfo(updateInfo);
                dialog.show();
            }
        });
    }

    /**
     * Requests the doubled sign reward. The balance is reloaded on any successful response, but
     * the result dialog appears and the double-sign flag is cleared only when ret is true.
     */
    public final void requestDoubleReward(final int coins) {
        new CoinApi().addPlaceGolds(coins, 37, new LoadCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                if (!WXEntryActivity.this.isFinishing() && !WXEntryActivity.this.isDestroyed()) {
                    WXEntryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(WXEntryActivity.this, "翻倍奖励领取失败");
                        }
                    });
                }
            }

            @Override
            public void onSuccess(BaseResponse data) {
                if (!WXEntryActivity.this.isFinishing() && !WXEntryActivity.this.isDestroyed()) {
                    WXEntryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stepFragment.loadMyCoins();
                            if (data != null && data.isRet()) {
                                NativeAdDialog nativeAdDialog = new NativeAdDialog(WXEntryActivity.this);
                                nativeAdDialog.setStatKey("");
                                nativeAdDialog.setTotalCount(coins);
                                nativeAdDialog.show();
                                DevicePrefs.clearDoubleSign();
                            } else {
                                ToastUtils.showShort(WXEntryActivity.this, "翻倍奖励领取失败");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Uses 0.6 coins per 1000 steps, rounded half-up to one decimal: 1234 steps give 0.7404, which
     * becomes 0.7.
     */
    public static double toRoundedCoins(long steps) {
        float coins = 0.6f * steps / 1000f;
        // Building the BigDecimal from Float.toString rounds the float's short decimal form
        // instead of its full binary expansion.
        BigDecimal bd = new BigDecimal(Float.toString(coins));
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    public static double toCoinsPerMinute(long steps) {
        // Scales the same per-step rate by 60 and 1.036: 1000 steps give 37.296, which rounds to
        // 37.3.
        float coinsPerMinute = steps * 0.6f * 60.0f * 1.036f / 1000f;
        BigDecimal bd = new BigDecimal(Float.toString(coinsPerMinute));
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * The pattern always keeps exactly one decimal digit, with halves rounded up: 1.25 gives "1.3"
     * and 2.0 gives "2.0".
     */
    public static String formatOneDecimal(double value) {
        DecimalFormat df = new DecimalFormat("0.0");
        df.setRoundingMode(RoundingMode.HALF_UP); // 设置四舍五入
        return df.format(value);
    }

    /**
     * Submits a sign-in by id. The server returns the credited coins, and a null value is shown as
     * 0.
     */
    public final void submitSign(int baseCoins, int id, int day) {
        CoinApi coinApi = new CoinApi();
        coinApi.sign(id + "", baseCoins, new LoadCallback<Integer>() {
            @Override
            public void onError(int code, String msg) {
                if (!WXEntryActivity.this.isFinishing() && !WXEntryActivity.this.isDestroyed()) {
                    WXEntryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(WXEntryActivity.this, "签到失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            @Override
            public void onSuccess(Integer coins) {
                if (!WXEntryActivity.this.isFinishing() && !WXEntryActivity.this.isDestroyed()) {
                    WXEntryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stepFragment.loadMyCoins();
                            NativeAdDialog nativeAdDialog = new NativeAdDialog(WXEntryActivity.this);
                            nativeAdDialog.setTotalCount(coins == null ? 0 : coins);
                            nativeAdDialog.setSubtitle("" + (coins != null ? coins : 0) + "金币");
                            nativeAdDialog.setStatKey("SIGN_NATIVE_AD_ID");
                            nativeAdDialog.setAdTag("SIGN_AD_TAG_ID");
                            // When the native ad closes, the double reward is requested with the
                            // same coin count, whether or not the rewarded flag is set.
                            nativeAdDialog.setCallback(new AdCallback() {
                                @Override
                                public void onAdClose(boolean rewarded) {
                                    requestDoubleReward(coins);
                                }

                                @Override
                                public void onVideoComplete() {
                                }
                            });

                            nativeAdDialog.show();
                            // Clears the auto-sign flag, so showSignDialogIfDue stops opening the
                            // dialog until the flag is set again.
                            DevicePrefs.clearAutoSign();

                        }
                    });
                }
            }
        });

    }

    /**
     * Builds tabs in a fixed order: steps, optional sign (only when "ad" is true at creation),
     * words, then mine. That gives three or four tabs, and select*Tab relies on this order.
     */
    public final void addTabItems(List<TabItem> tabItems) {
        tabItems.add(new TabItem(stepFragment, "走路赚钱", R.mipmap.ic_home, R.mipmap.ic_home_h));

        if (PrefsManager.getInstance().getBoolean("ad", false)){
            tabItems.add(new TabItem(signFragment, "签到赚钱", R.mipmap.ic_more_small, R.mipmap.ic_more_small_h));
        }

        tabItems.add(new TabItem(wordsFragment, "答题赚钱", R.mipmap.ic_task, R.mipmap.ic_task_m));
        tabItems.add(new TabItem(myFragment, "我的", R.mipmap.ic_mine, R.mipmap.ic_mine_h));
    }

    /**
     * Bundles one tab's fragment, title and unselected/selected icon resource ids, which onCreate
     * spreads into the parallel arrays.
     */
    public class TabItem {
        public Fragment fragment;
        public String title;
        public int iconRes;
        public int selectedIconRes;

        public TabItem(Fragment fragment, String title, int iconRes, int selectedIconRes) {
            this.fragment = fragment;
            this.title = title;
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
        }

    }

}
