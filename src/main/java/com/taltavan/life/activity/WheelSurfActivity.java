/*
 * Runs an eight-slot prize wheel with reward boxes that unlock as the user keeps spinning. Tapping
 * spin asks the server for a result through WheelStepRequest, keeps its coins in gold and its
 * remaining count in DevicePrefs, then rotates to slot 5 or 6. When the rotation ends,
 * handleSpinResult counts the spin in drawCount, opens a reward or choice dialog by gainSlots, and
 * relabels a box at 5, 20, 40 or 60 spins. Box taps play a rewarded video, request coins, and mark
 * the box claimed once the server succeeds. canRotate keeps spins from overlapping.
 */
package com.taltavan.life.activity;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavan.life.R;
import com.taltavan.life.view.WheelSurfView;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.WheesurfConfigInfo;
import com.gongwen.marqueen.SimpleMarqueeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.RewardAdDialog;
import unnamed.AdInitializer;
import unnamed.ActionListener;
import unnamed.AdCallback;
import unnamed.AdManagerHolder;
import unnamed.ClickGuard;
import unnamed.CoinApi;
import unnamed.CoinRewardDialog;
import unnamed.DevicePrefs;
import unnamed.LoadCallback;
import com.gongwen.marqueen.ListMarqueeFactory;
import com.gongwen.marqueen.MarqueeFactory;
import unnamed.PopInAnimator;
import unnamed.PrefsManager;
import unnamed.RewardVideoManager;
import unnamed.RewardAdHelper;
import unnamed.RotateListener;
import unnamed.ToastUtils;
import unnamed.WheelStepRequest;

/**
 * Implements ActionListener so that onCreate can register this activity as the listener of
 * adHelper.
 */
public class WheelSurfActivity extends BaseActivity implements View.OnClickListener, ActionListener {
    public WheelSurfView wheelView;
    /**
     * colors, titles, gainSlots and the bitmaps in initWheel each have 8 entries to match
     * setCount(8). Change them together.
     */
    public Integer[] colors = {Color.parseColor("#fbc6a9"), Color.parseColor("#ffdecc"), Color.parseColor("#fbc6a9"), Color.parseColor("#ffdecc"), Color.parseColor("#fbc6a9")
            , Color.parseColor("#ffdecc"), Color.parseColor("#fbc6a9"), Color.parseColor("#ffdecc")};
    public String[] titles = {"", "", "", "", "", "", "", ""};
    /**
     * A wheel position p (1-based) uses gainSlots[p - 1]. True at odd positions (1, 3, 5, 7) opens
     * the reward dialog. False at even positions opens the choice dialog.
     */
    public boolean[] gainSlots = {true, false, true, false, true, false, true, false};
    public TextView countView;
    public TextView claimButton5;
    public TextView claimButton20;
    public TextView claimButton40;
    public TextView claimButton60;
    /**
     * Goes false when a spin request starts and back to true on a request error or when the
     * rotation ends, so a second tap meanwhile is ignored.
     */
    public boolean canRotate = true;
    /**
     * Coins from the latest successful wheel request, passed to the reward and gold dialogs after
     * the rotation; an error resets it to 0.
     */
    public int gold;

    /**
     * Source code passed along with each AdInitializer.report call; it stays 0 when the intent has
     * no "from" extra.
     */
    public int mFrom;

    public FrameLayout adLayout;


    public SimpleMarqueeView<String> mSimpleMarqueeView;

    public RewardAdHelper adHelper;
    /**
     * Each flag is set only by DrawCallback after the server confirms the coins, so a failed
     * request leaves its box open to another try.
     */
    public boolean claimed5 = false;
    public boolean claimed20 = false;
    public boolean claimed40 = false;
    public boolean claimed60 = false;
    /**
     * Spins finished in this activity instance only; it is not stored, and both onCreate and
     * onDestroy zero it.
     */
    public int drawCount = 0;
    public LinearLayout noAdLayout;

    public final void initMarqueeView() {

        List<String> messageArrayList = new ArrayList<>();

        messageArrayList.add("138****0001   抽到  50金币 ");

        messageArrayList.add("138****0002   抽到  100金币 ");

        messageArrayList.add("138****0003   抽到  80金币 ");

        messageArrayList.add("138****0004   抽到  70金币 ");

        messageArrayList.add("138****0005   抽到  60金币 ");

        messageArrayList.add("138****0006   抽到  120金币 ");

        messageArrayList.add("138****0007   抽到  50金币 ");

        messageArrayList.add("138****0008   抽到  80金币 ");

        messageArrayList.add("138****0009   抽到  50金币 ");

        messageArrayList.add("138****0010   抽到  50金币 ");

        messageArrayList.add("138****0011   抽到  100金币 ");

        messageArrayList.add("138****0012   抽到  120金币 ");

        messageArrayList.add("138****0013   抽到  50金币 ");
        // Thirteen fixed messages are turned into marquee items by the factory and flipped one
        // after another.
        mSimpleMarqueeView = findViewById(R.id.marqueeView);


        MarqueeFactory marqueeFactory = new ListMarqueeFactory<>(this);
        marqueeFactory.setData(messageArrayList);
        mSimpleMarqueeView.setMarqueeFactory(marqueeFactory);
        mSimpleMarqueeView.startFlipping();

    }

    public final void initViews() {
        countView = findViewById(R.id.activity_wheelsurf_count);
        // The remaining count comes from DevicePrefs. Later it is refreshed when a rotation ends
        // or when the daily-limit error arrives.
        countView.setText("" + DevicePrefs.getWheelCountLess());

        // 定义各级宝箱按钮
        claimButton5 = findViewById(R.id.wheel_box_5);
        claimButton20 = findViewById(R.id.wheel_box_20);
        claimButton40 = findViewById(R.id.wheel_box_40);
        claimButton60 = findViewById(R.id.wheel_box_60);

        claimButton5.setOnClickListener(this);
        claimButton20.setOnClickListener(this);
        claimButton40.setOnClickListener(this);
        claimButton60.setOnClickListener(this);

        // finish() here does not pass through onBackPressed, so the report made there is not sent
        // for this button.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 无广告时显示的区域
        noAdLayout = findViewById(R.id.activity_wheelsurf_no_ad_layout);

        // 广告容器
        adLayout = findViewById(R.id.adContainer);

        // 设置初始显示状态，根据是否有广告
        updateAdVisibility();

        AdManagerHolder.get().createAdNative(this);

        initWheel();
        initMarqueeView();

    }

    public final void initWheel() {
        wheelView = findViewById(R.id.wheelsurfview);
        List<Bitmap> mBitmapList = new ArrayList<>();
        // Special and normal images alternate in the same order as gainSlots.
        mBitmapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_bonus_specil_hole));
        mBitmapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_bonus_normal_hole));
        mBitmapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_bonus_specil_hole));
        mBitmapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_bonus_normal_hole));
        mBitmapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_bonus_specil_hole));
        mBitmapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_bonus_normal_hole));
        mBitmapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_bonus_specil_hole));
        mBitmapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_bonus_normal_hole));
        List<Bitmap> mIconList = WheelSurfView.prepareIcons(mBitmapList);
        WheelSurfView.Builder config = new WheelSurfView.Builder();
        config.setColors(colors);
        config.setTitles(titles);
        config.setIcons(mIconList);
        config.setType(1);
        config.setTextColor(R.color.w_color);
        config.setCount(8);
        config.build();
        wheelView.setConfig(config);
        wheelView.setRotateListener(new RotateListener() {
            @Override
            public void rotateBefore(ImageView goImg) {
                // Fast repeat taps and taps during a spin return without starting a request.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!canRotate) {
                    return;
                }
                // Cleared before the network call so that a tap made while the request is pending
                // is also rejected.
                canRotate = false;
                new WheelStepRequest().fetchWheelConfig(new LoadCallback<WheesurfConfigInfo>() {
                    @Override
                    public void onSuccess(final WheesurfConfigInfo info) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stored now because the dialogs that need gold open only
                                    // after the rotation, in rotateAfter.
                                    gold = info.getGolds();
                                    DevicePrefs.setWheelCountLess(info.getLessCount());
                                    // A win rotates to slot 5, whose gainSlots entry is true
                                    // (reward dialog); a loss rotates to slot 6, whose entry is
                                    // false (choice dialog).
                                    if (info.isWin()) {
                                        wheelView.startRotate(5);
                                    } else {
                                        wheelView.startRotate(6);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int code, final String message) {
                        // No rotation follows an error, so rotateAfter will not run; the flag is
                        // reset here instead.
                        canRotate = true;
                        gold = 0;
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For the daily-limit message, both the stored count and the
                                    // label are set to 0 at once, without waiting for a spin.
                                    if (("今日次数已用完").equals(message)) {
                                        DevicePrefs.setWheelCountLess(0);
                                        countView.setText("0");
                                    }
                                    ToastUtils.showShort(getBaseContext(), "" + message);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void rotateUpdateAnimation(ValueAnimator animation) {
            }

            @Override
            public void rotateAfter(int position, String tipsStr) {
                // Re-enables spinning before the result dialogs open.
                canRotate = true;
                handleSpinResult(position);
                AdInitializer.report(1, mFrom, -1);
            }


        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdInitializer.report(3, mFrom, -1);
    }


    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // With the ad preference off, every box tap only shows a toast and no claim is made.
        final boolean adOn = PrefsManager.getInstance().getBoolean("ad", false);
        if (!adOn) {
            ToastUtils.showShort(getApplicationContext(), "很遗憾，您没有抽中宝箱");
            return;
        }
        switch (v.getId()) {
            // Each box passes its spin threshold as need and a claimType from 1 to 4;
            // RewardRunnable maps claimType back to the matching claimed flag.
            case R.id.wheel_box_5:
                if (!claimed5) {
                    tryClaimReward(5, 1, v);
                } else {
                    ToastUtils.showShort(getApplicationContext(), "奖励已领取");
                }
                break;
            case R.id.wheel_box_20:
                if (!claimed20) {
                    tryClaimReward(20, 2, v);
                } else {
                    ToastUtils.showShort(getApplicationContext(), "奖励已领取");
                }
                break;
            case R.id.wheel_box_40:
                if (!claimed40) {
                    tryClaimReward(40, 3, v);
                } else {
                    ToastUtils.showShort(getApplicationContext(), "奖励已领取");
                }
                break;
            case R.id.wheel_box_60:
                if (!claimed60) {
                    tryClaimReward(60, 4, v);
                } else {
                    ToastUtils.showShort(getApplicationContext(), "奖励已领取");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheelsurf);
        // Must come before initViews, because initViews reaches adHelper through
        // updateAdVisibility.
        adHelper = new RewardAdHelper(this);
        adHelper.setListener(this);
        drawCount = 0;
        initViews();

        // Read after initViews; no method initViews calls reads mFrom.
        if (getIntent().hasExtra("from")) {
            mFrom = getIntent().getIntExtra("from", -1);
        }
        AdInitializer.report(6, mFrom, -1);

        RewardVideoManager.getInstance().loadAd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        drawCount = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Safe to call here because onCreate, which runs first, has already found the view in
        // initViews.
        mSimpleMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mSimpleMarqueeView.stopFlipping();
    }

    /**
     * 根据广告开关设置，显隐广告容器和无广告区域
     */
    public final void updateAdVisibility() {
        // With ads on, the container is shown and filled by adHelper and the fallback area is
        // hidden; with ads off, it is the other way round.
        if (PrefsManager.getInstance().getBoolean("ad", false)) {
            adLayout.setVisibility(View.VISIBLE);
            adHelper.loadAd(this, adLayout);
            noAdLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.GONE);
            noAdLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 抽奖结束后，更新剩余次数，按抽中结果处理奖励，并控制不同抽奖次数时底部宝箱区域的可领取状态。
     */
    public final void handleSpinResult(int position) {
        // DevicePrefs was updated in the request callback before the rotation, so the label now
        // shows the server's remaining count.
        countView.setText("" + DevicePrefs.getWheelCountLess());

        // 每完成一次抽奖就计数，用于宝箱进度
        drawCount++;

        // 每抽奖 5 次刷新一次广告状态
        if (drawCount % 5 == 0) {
            updateAdVisibility();
        }

        // Positions outside 1 to 8 open no dialog, but the box labels are still updated below.
        if (position > 0 && position <= gainSlots.length) {
            if (gainSlots[position - 1]) {
                AdInitializer.report(4, mFrom, -1);
                adHelper.showRewardDialog(this, gold, drawCount);
            } else {
                AdInitializer.report(5, mFrom, -1);
                showAdChoiceDialog();
            }
        }
        // Runs after drawCount has been raised, so the spin that reaches 20 relabels the 20 box.
        updateButtonLabels();
    }

    /**
     * 根据抽奖次数更新底部按钮文案
     */
    public final void updateButtonLabels() {
        if (!PrefsManager.getInstance().getBoolean("ad", false)) {
            return;
        }
        // Only exact matches relabel a box. drawCount rises by one per spin, so each threshold is
        // met once per activity instance.
        switch (drawCount) {
            case 5:
                claimButton5.setText("领取");
                break;
            case 20:
                claimButton20.setText("领取");
                break;
            case 40:
                claimButton40.setText("领取");
                break;
            case 60:
                claimButton60.setText("领取");
                break;
            default:
                break;
        }
    }

    /**
     * 当未抽中时，弹出对话框（确认或关闭）。
     */
    public final void showAdChoiceDialog() {
        // Guards against showing a dialog on an activity that is closing after its rotation ended.
        if (isFinishing()) {
            return;
        }
        final boolean adOn = PrefsManager.getInstance().getBoolean("ad", false);
        final RewardAdDialog dialog = new RewardAdDialog(this);
        dialog.setCancelable(false);
        dialog.setAnimator(new PopInAnimator());
        // The dialog is shown before its listeners are attached. It cannot be cancelled, so only
        // confirm or close dismiss it.
        dialog.show();

        // With ads on, confirm opens the reward dialog with the current drawCount; with ads off,
        // it opens the plain gold dialog. Both use gold from the last request.
        if (adOn) {
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adHelper.showRewardDialog(WheelSurfActivity.this, gold, drawCount);
                    dialog.dismiss();
                }
            });
            dialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    adHelper.showGoldDialog(WheelSurfActivity.this, gold);
                }
            });
            dialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 尝试领取指定宝箱的奖励。
     */
    public final void tryClaimReward(final int need, final int claimType, final View targetView) {
        // Example: tapping the 20 box after 19 spins shows the "need 20 spins" toast; after 20 or
        // more spins it plays the video.
        if (drawCount >= need) {
            // The label becomes "已领" only if it reads "领取", which updateButtonLabels sets when the
            // threshold is reached.
            if (targetView instanceof TextView) {
                TextView tv = (TextView) targetView;
                if ("领取".equals(tv.getText())) {
                    tv.setText("已领");
                }
            }
            // Registered on the shared RewardVideoManager right before showAd, replacing any
            // listener set earlier.
            RewardVideoManager.getInstance().setListener(new AdCallback() {
                @Override
                public void onAdClose(boolean rewarded) {
                    // Coins are requested only when the ad reports its reward, as it closes. The
                    // video's completion alone does nothing.
                    requestGoldReward(need, claimType);
                    // requestGoldReward is called with need as the amount each time onAdClose
                    // runs; the rewarded argument is not read here.
                    AdInitializer.report(2, mFrom, claimType);
                }

                @Override
                public void onVideoComplete() {
                }
            });
            // The video was preloaded in onCreate through loadAd.
            RewardVideoManager.getInstance().showAd(this);
        } else {
            ToastUtils.showShort(this, "连续抽奖" + need + "次才可以开启次宝箱哦");
        }
    }

    /**
     * 请求奖励金币，并在成功后更新对应宝箱的领取状态。
     */
    public final void requestGoldReward(final int amount, final int claimType) {
        CoinApi api = new CoinApi();
        // Asks for amount coins, which equals the box threshold; for example the 40 box requests
        // 40 coins with claimType 3, which sets claimed40 on success.
        api.addPlaceGolds(amount, 6, new DrawCallback(this, claimType, amount));
    }

    /**
     * Static class that holds the activity and the claim details, and moves both outcomes onto the
     * UI thread before it touches views or flags.
     */
    private static class DrawCallback implements LoadCallback<BaseResponse> {
        private final WheelSurfActivity activity;
        private final int claimType;
        private final int amount;

        DrawCallback(WheelSurfActivity activity, int claimType, int amount) {
            this.activity = activity;
            this.claimType = claimType;
            this.amount = amount;
        }

        @Override
        public void onSuccess(BaseResponse response) {
            activity.runOnUiThread(new RewardRunnable(this));
        }

        @Override
        public void onError(int code, String message) {
            activity.runOnUiThread(new ErrorToastRunnable(this));
        }

        private static class RewardRunnable implements Runnable {
            private final DrawCallback callback;

            RewardRunnable(DrawCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                // Values other than 1 to 4 set no flag, but the coin dialog is still shown.
                switch (callback.claimType) {
                    case 1:
                        callback.activity.claimed5 = true;
                        break;
                    case 2:
                        callback.activity.claimed20 = true;
                        break;
                    case 3:
                        callback.activity.claimed40 = true;
                        break;
                    case 4:
                        callback.activity.claimed60 = true;
                        break;
                }
                // The dialog shows the same amount that was requested from the server.
                callback.activity.showCoinDialog(callback.amount);
            }
        }

        private static class ErrorToastRunnable implements Runnable {
            private final DrawCallback callback;

            ErrorToastRunnable(DrawCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                ToastUtils.showShort(callback.activity.getApplicationContext(), "金币奖励领取失败");
            }
        }
    }

    /**
     * 金币奖励领取成功后弹窗显示
     */
    public final void showCoinDialog(int coins) {
        // The server reply may arrive after the activity has begun to close, so no dialog is shown
        // then.
        if (isFinishing()) {
            return;
        }
        CoinRewardDialog dlg = new CoinRewardDialog(this);
        dlg.setAdCodeId("YOUR_AD_CODE_ID");
        dlg.setCoinCount(coins);
        dlg.show();
    }
}
