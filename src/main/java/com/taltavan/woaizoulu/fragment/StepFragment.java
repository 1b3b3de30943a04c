/*
 * Drives a step-and-coin home tab: it shows today's step count, the user's coin balance and three
 * floating coins that can be claimed, and opens reward, sign-in and mini-game screens from taps.
 * StepFragment_ViewBinding fills the view fields and routes taps to the click methods. The step
 * text comes from DevicePrefs, which gains one for each step StepsDetectService reports. The
 * balance comes from UserCoinApi and is reloaded on resume, when the tab becomes visible and after
 * each coin claim. showRandomGold either runs a countdown with hidden amounts or shows claimable
 * coins tagged with their MainPageCoinBean; clickCoins reads that tag, may play a reward ad, then
 * calls requestDoubleReward, and network callbacks post their view work to the UI thread.
 */
package com.taltavan.woaizoulu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavan.life.R;
import com.taltavan.life.pedometer.StepsDetectService;
import com.taltavan.life.view.FloatLove;
import com.taltavan.life.wxapi.WXEntryActivity;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.MainPageCoinBean;
import com.seldato.base.bean.MyCoins;
import com.seldato.base.bean.StepRandomGold;

import java.math.BigDecimal;
import java.util.List;

import unnamed.FeatureLauncher;
import unnamed.AdCallback;
import unnamed.BaseFragment;
import unnamed.ClickGuard;
import unnamed.CoinApi;
import unnamed.CountdownTimerBuilder;
import unnamed.DevicePrefs;
import unnamed.DoubleRewardDialogListener;
import com.bumptech.glide.Glide;
import unnamed.LoadCallback;
import unnamed.LoadingDialog;
import unnamed.NativeAdDialog;
import unnamed.NumberFormatUtils;
import unnamed.PrefsManager;
import unnamed.RewardAdLoader2;
import unnamed.RewardHelper;
import unnamed.StepHelper;
import unnamed.ToastUtils;
import unnamed.UserCoinApi;
import unnamed.WxStepSync;

public class StepFragment extends BaseFragment {

    /**
     * Shows the balance as a thousands-grouped number; tvAbout holds the same balance converted to
     * yuan by formatCoinsYuan.
     */
    public TextView tvMyGold;
    public TextView tvAbout;
    public ImageView ivMoney;
    public ImageView ivSport;
    public ImageView ivSign;
    public ImageView ivMan;
    public ImageView ivBox;
    public FloatLove floatLove;
    /**
     * Text views holding each floating coin's amount, or "?" while the countdown runs.
     */
    public TextView iv1;
    public TextView iv2;
    public TextView iv3;
    /**
     * Clickable containers for the three floating coins; each carries its MainPageCoinBean as its
     * tag once it can be claimed.
     */
    public LinearLayout llGold1;
    public LinearLayout llGold2;
    public LinearLayout llGold3;
    //金币倒计时
    public CountdownTimerBuilder countdownTimer;
    /**
     * Labels under each coin: the countdown text while waiting, "金币" once the coin can be claimed.
     */
    public TextView tvGold1Name;
    public TextView tvGold2Name;
    public TextView tvGold3Name;
    public TextView tvStepCount;
    public RelativeLayout rlWatchVideo;
    public LinearLayout llStepBox;

    public RelativeLayout rlStepSign;
    public RelativeLayout rlWxStep;

    /**
     * Created in createView and, if still missing, in startStepHelper; startGoldCountdown calls
     * refresh on it when time runs out.
     */
    public StepHelper stepHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first;
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        // floatLove is only assigned by view binding, so it can still be null here. Cancelling
        // stops the heart animation that initView starts, and the gold countdown that
        // showRandomGold starts again once the tab is shown.
        if (floatLove != null) {
            floatLove.cancelAnimator();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // The balance is reloaded on every onResumed() call. loadMyCoins itself skips the request
        // while another tab is selected. The step text picks up steps synced from WeChat meanwhile.
        loadMyCoins();
        refreshStepCount();
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the view is built, so it exists by the time initView or onUserVisibleHint
        // uses it.
        stepHelper = new StepHelper(this);
        return super.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        Glide.with(context()).load(R.drawable.ic_step_money).into(ivMoney);
        Glide.with(context()).load(R.drawable.ic_step_sign).into(ivSign);
        Glide.with(context()).load(R.drawable.ic_step_man).into(ivMan);
        // Uses the same 40 and "2002" that clickHomeBoxVideo passes to claimReward, so the box
        // shows only while that reward still has claims left and the "ad" preference is on;
        // otherwise both the box row and its image are hidden.
        long boxRemainingCount = RewardHelper.getRemainingCount(40, "2002");
        if (boxRemainingCount >= 1 && PrefsManager.getInstance().getBoolean("ad", false)) {
            Glide.with(context()).load(R.drawable.ic_step_box).into(ivBox);
        } else {
            llStepBox.setVisibility(View.GONE);
            ivBox.setVisibility(View.GONE);
        }
        // Pairs with clickWatchVideo ("2003", 20). The watch-video entry is hidden once no
        // claims remain or ads are off.
        long videoRemainingCount = RewardHelper.getRemainingCount(20, "2003");
        if (videoRemainingCount < 1 || !PrefsManager.getInstance().getBoolean("ad", false)) {
            rlWatchVideo.setVisibility(View.GONE);
        }
        floatLove.startHeartAnimation();
        refreshStepCount();
        // The sign entry is hidden whenever the "ad" preference is off, like the box and video
        // entries.
        if (!PrefsManager.getInstance().getBoolean("ad", false)) {
            rlStepSign.setVisibility(View.GONE);
        }
        // Sets the same text as refreshStepCount, but without its null check on tvStepCount.
        updateStepCount();
        // Each step the service detects adds one to today's steps.
        StepsDetectService.setOnStepDetectListener(stepCount -> {
            DevicePrefs.setStepNum(DevicePrefs.getStepNum() + 1);
            refreshStepCount();
        });
        context().startService(new Intent(context(), StepsDetectService.class));
    }

    @Override
    public void onUserVisibleHint(boolean visible) {
        super.onUserVisibleHint(visible);
        // Only becoming visible triggers work; hiding the tab leaves the countdown and the helper
        // running as they are.
        if (visible){
            startStepHelper();
            refreshStepCount();
            loadMyCoins();
        }
    }

    /**
     * 我的余额
     */
    public void loadMyCoins() {
        // When the host is WXEntryActivity, the request runs only while tab 0 is selected; under
        // any other host it always runs.
        if (activity() != null && activity() instanceof WXEntryActivity){
            WXEntryActivity wxEntryActivity = (WXEntryActivity) activity();
            if (wxEntryActivity.getCurrentTabIndex() != 0){
                return;
            }
        }

        new UserCoinApi().getMyCoins(new LoadCallback<MyCoins>() {
            @Override
            public void onError(int code, final String msg) {
                // Errors show the server's message as a toast, unless the activity is gone or
                // finishing.
                if (activity() != null && !activity().isFinishing()) {
                    activity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(context(), msg);
                        }
                    });
                }
            }
            @Override
            public void onSuccess(final MyCoins myCoins) {
                // The views are updated only while the activity exists; exceptions from formatting
                // or setting text are printed, not rethrown.
                if (activity() == null) return;
                activity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (myCoins != null){
                            try {
                                tvMyGold.setText(NumberFormatUtils.formatThousands(myCoins.getCoinsLess()));
                                tvAbout.setText(formatCoinsYuan(myCoins.getCoinsLess()));
                            } catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Converts coins to yuan at 10000 coins per yuan, rounded to two decimals: 12345 coins gives
     * 1.2345, which becomes "≈1.23元". Any exception yields "≈0元".
     */
    public final String formatCoinsYuan(int coins) {
        try {
            return "≈" + new BigDecimal(coins / 10000.0)
                    .setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "元";
        } catch (Exception e) {
            return "≈0元";
        }
    }

    /**
     * Bobs the view down by 50 pixels and back, 800 ms each way, reversing on each repeat;
     * showRandomGold applies it to all three coins.
     */
    public final void startViewAnimation(View view, final int unused) {
        //创建动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 50.0f);
        //设置动画时长
        translateAnimation.setDuration(800);
        // 表示动画时长内播放次数 不断重复
        translateAnimation.setRepeatCount(1000);
        //更新动画每次重复的动作
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        //启动动画并，应用于控件
        view.startAnimation(translateAnimation);
    }

    /**
     * Runs each time the tab becomes visible.
     */
    public final void startStepHelper() {
        // The null check lets refresh() always run, even without the helper created in createView().
        if (stepHelper == null) {
            stepHelper = new StepHelper(this);
        }
        stepHelper.refresh();
    }

    public void updateStepCount() {
        int stepNum = DevicePrefs.getStepNum();
        tvStepCount.setText("今日步数 " + stepNum);
    }
    /**
     * 刷新步数
     */
    public final void refreshStepCount() {
        if (tvStepCount != null) {
            tvStepCount.setText("今日步数 " + DevicePrefs.getStepNum());
        }
    }
    /**
     * 同步微信步数
     */
    public void clickWxSyncStep(View view) {
        WxStepSync.getInstance().sync(context());
    }

    /**
     * Does nothing unless the host is WXEntryActivity, which it asks to switch to its sign tab.
     */
    public void clickSign() {
        if (activity() instanceof WXEntryActivity) ((WXEntryActivity) activity()).selectSignTab();
    }
    /**
     * 观看视频
     */
    public void clickHomeBoxVideo(View view) {
        // The 40 and "2002" match the box visibility check in initView.
        RewardHelper.claimReward(activity(), view, 60, 73, "2002", "YOUR_BOX_VIDEO_CODE_ID", 40);
    }
    /**
     * 观看视频
     */
    public void clickWatchVideo(View view) {
        RewardHelper.claimReward(activity(), view, 100, 7, "2003", "YOUR_BOX_VIDEO_CODE_ID", 20);
    }
    /**
     * 摇一摇
     */
    public void clickShakeRedPkg() {
        // Each mini-game launch is handed to FeatureLauncher with the host activity.
        FeatureLauncher.openShakeRedPkg(activity());
    }
    /**
     * 红包雨
     */
    public void clickRedRain(View view) {
        FeatureLauncher.openRedRain(activity());
    }
    /**
     * 大转盘
     */
    public void clickWheel(View view) {
        FeatureLauncher.openWheel(activity());
    }


    /**
     * 金币掉落后显示
     */
    public void showRandomGold(final StepRandomGold stepRandomGold) {
        // Skipped when the activity is gone or destroyed, because every step below touches views
        // on its UI thread.
        if (activity() != null && !activity().isDestroyed()) {
            activity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // second is the wait before coins can be claimed: 90 starts a 90000 ms
                    // countdown, with all three coins shown as "?" and not clickable.
                    long second = stepRandomGold.getSecond();
                    if (second > 0) {//倒计时未结束
                        startViewAnimation(llGold1, 0);
                        startViewAnimation(llGold2, 0);
                        startViewAnimation(llGold3, 0);
                        llGold1.setVisibility(View.VISIBLE);
                        llGold2.setVisibility(View.VISIBLE);
                        llGold3.setVisibility(View.VISIBLE);
                        llGold1.setClickable(false);
                        llGold2.setClickable(false);
                        llGold3.setClickable(false);
                        iv1.setText("?");
                        iv2.setText("?");
                        iv3.setText("?");
                        startGoldCountdown(second * 1000);
                    } else {
                        // Once the wait is over, every coin is first reset to hidden and still.
                        // Only coins present in the list are shown again, so a slot with no
                        // matching entry stays hidden.
                        llGold1.setClickable(true);
                        llGold2.setClickable(true);
                        llGold3.setClickable(true);
                        llGold1.setVisibility(View.GONE);
                        llGold2.setVisibility(View.GONE);
                        llGold3.setVisibility(View.GONE);
                        llGold1.clearAnimation();
                        llGold2.clearAnimation();
                        llGold3.clearAnimation();

                        // Each entry goes to the slot its getIndex picks (0, 1 or 2), and other
                        // indexes are ignored. The tag set here is what clickCoins reads, and
                        // resetting the label to "金币" replaces the countdown text.
                        List<MainPageCoinBean> golds = stepRandomGold.getGolds();
                        for (int i = 0; i < golds.size(); i++) {
                            if ( golds.get(i) != null){
                                if (golds.get(i).getIndex() == 0 && golds.get(i) != null) {
                                    llGold1.setVisibility(View.VISIBLE);
                                    llGold1.setTag(golds.get(i));
                                    iv1.setText(golds.get(i).getCoins() + "");
                                    tvGold1Name.setText("金币");
                                    startViewAnimation(llGold1, 0);
                                }
                                if (golds.get(i).getIndex() == 1 && golds.get(i) != null) {
                                    llGold2.setVisibility(View.VISIBLE);
                                    llGold2.setTag(golds.get(i));
                                    iv2.setText(golds.get(i).getCoins() + "");
                                    tvGold2Name.setText("金币");
                                    startViewAnimation(llGold2, 0);
                                }
                                if (golds.get(i).getIndex() == 2 && golds.get(i) != null) {
                                    llGold3.setVisibility(View.VISIBLE);
                                    llGold3.setTag(golds.get(i));
                                    iv3.setText(golds.get(i).getCoins() + "");
                                    tvGold3Name.setText("金币");
                                    startViewAnimation(llGold3, 0);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 点击金币
     *
     * @param view View
     */
    public void clickCoins(final View view) {
        // Taps that ClickGuard reports as too fast are dropped.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Views without a MainPageCoinBean tag do nothing.
        if (view.getTag() instanceof MainPageCoinBean) {
            final MainPageCoinBean coinBean = (MainPageCoinBean) view.getTag();
            // Hidden at once, so the same coin cannot be tapped again while the ad or the request
            // is pending.
            view.setVisibility(View.GONE);
            boolean adSwitch = PrefsManager.getInstance().getBoolean("ad", false);
            // With the "ad" preference on, a loading dialog showing the coin amount appears while
            // a reward ad loads. Closing the ad requests the reward whether or not rewarded is
            // true.
            if (adSwitch) { //是否开启了视频广告
                final LoadingDialog loadingDialog = new LoadingDialog(activity());
                loadingDialog.show();
                loadingDialog.setCoins(coinBean.getCoins());
                final RewardAdLoader2 rewardAdLoader = new RewardAdLoader2();
                rewardAdLoader.setCodeId("YOUR_REWARD_AD_CODE_ID");
                rewardAdLoader.setCallback(new AdCallback() {
                    @Override
                    public void onAdClose(boolean rewarded) {
                        requestDoubleReward(coinBean.getCoinUniq(), coinBean.getCoins());
                    }
                    @Override
                    public void onVideoComplete() {
                    }
                });
                rewardAdLoader.load(activity());
                // After 2 s the dialog closes and the ad plays if it has loaded. If not, one more
                // check runs 2 s later, and if the ad is still missing, nothing is shown.
                view.postDelayed(() -> {
                    loadingDialog.dismiss();
                    if (rewardAdLoader.getRewardVideoAd() != null) {
                        rewardAdLoader.getRewardVideoAd().showRewardVideoAd(activity());
                    } else {
                        view.postDelayed(() -> {
                            loadingDialog.dismiss();
                            if (rewardAdLoader.getRewardVideoAd() != null) {
                                rewardAdLoader.getRewardVideoAd().showRewardVideoAd(activity());
                            }
                        }, 2000);
                    }
                }, 2000);
            } else {
                // With ads off, the reward is requested straight away.
                requestDoubleReward(coinBean.getCoinUniq(), coinBean.getCoins());
            }
        }
    }
    /**
     * 金币倒计时
     *
     * @param millis 倒计时时长
     */
    public final void startGoldCountdown(long millis) {
        // Cancels any running timer first, so only one timer writes to the labels.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = CountdownTimerBuilder.create();
        countdownTimer.setInterval(1000);
        countdownTimer.setTotalMillis(millis);
        // When time runs out, stepHelper is asked to refresh; errors here are only printed.
        countdownTimer.setFinishListener(new CountdownTimerBuilder.FinishListener() {
            @Override
            public void onFinish() {
                try {
                    countdownTimer.cancel();
                    stepHelper.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        countdownTimer.setTickListener(new CountdownTimerBuilder.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    String time = formatCountdown((int) (millisUntilFinished / 1000));
                    tvGold1Name.setText(time);
                    tvGold2Name.setText(time);
                    tvGold3Name.setText(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        countdownTimer.start();
    }

    /**
     * Formats whole seconds as two-digit minutes and seconds. The hours are dropped by the modulo,
     * so 3725 gives "02分05秒".
     */
    public String formatCountdown(int time) {
        int minute = time % 3600 / 60;
        int second = time % 60;
        //0 - 9
        String m = minute < 10 ? "0" + minute : minute + "";
        String s = second < 10 ? "0" + second : second + "";
        return m + "分" + s+"秒";
    }

    /**
     * 领取翻倍奖励
     * 广告回调
     */
    public void requestDoubleReward(String coinUniq, final int coins) {
        // Credits the coin that coinUniq identifies, through CoinApi.addMainPageCoins.
        new CoinApi().addMainPageCoins(coinUniq, new LoadCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                if (activity() != null && !activity().isFinishing()) {
                    activity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure toast is a fixed text, not the server's message.
                            ToastUtils.showShort(context(), "翻倍奖励领取失败");
                        }
                    });
                }
            }
            @Override
            public void onSuccess(final BaseResponse response) {
                if (activity() != null && !activity().isFinishing()) {
                    // The balance is reloaded after any success answer that arrives while the
                    // activity is alive. The dialog with the coin total shows only when isRet is
                    // true; otherwise a failure toast appears.
                    activity().runOnUiThread(() -> {
                        loadMyCoins();
                        if (response != null && response.isRet()) {
                            if (activity() != null) {
                                NativeAdDialog nativeAdDialog = new NativeAdDialog(activity());
                                nativeAdDialog.setStatKey("YOUR_NATIVE_AD_CODE_ID");
                                nativeAdDialog.setTotalCount(coins);
                                nativeAdDialog.setAdTag("YOUR_REWARD_AD_CODE_ID");
                                // The listener receives the fragment, not the LoadCallback.
                                nativeAdDialog.setCallback(new DoubleRewardDialogListener(StepFragment.this, nativeAdDialog));
                                nativeAdDialog.show();
                            }
                        } else {
                            ToastUtils.showShort(context(), "翻倍奖励领取失败");
                        }
                    });
                }
            }
        });
    }
}
