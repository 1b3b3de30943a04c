/*
 * Runs the account screen: a coin balance with its yuan estimate, four withdraw tiers, a four-slot
 * spin game, a red-packet entry and an optional banner ad. initView loads the balance and withdraw
 * state and starts the hint animation. When the "ad" pref is set, it also creates the ad loader
 * that loadBannerAd needs. refreshCoins fills coinsLess and the stored total golds, which
 * clickAdvance and the spin's outcome branch read later. A finished spin calls claimSpinPrize,
 * which posts two coin changes, shows a result dialog and calls refreshCoins again. Network
 * callbacks check the activity and then apply view changes through runOnUiThread.
 */
package com.taltavan.woaizoulu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavan.life.R;
import com.taltavan.life.activity.EarnDetailsActivity;
import com.taltavan.life.app.MyApplication;
import com.taltavan.life.wxapi.WXEntryActivity;
import com.taltavan.woaizoulu.activity.SettingActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.MyCoins;

import java.math.BigDecimal;
import java.util.List;

import unnamed.AdManagerHolder;
import unnamed.AdTracker;
import unnamed.BaseFragment;
import unnamed.CoinApi;
import unnamed.CountdownTimerBuilder;
import unnamed.DevicePrefs;
import com.bumptech.glide.Glide;
import unnamed.LoadCallback;
import unnamed.NativeAdDialog;
import unnamed.NumberFormatUtils;
import unnamed.FeatureLauncher;
import unnamed.PrefsManager;
import unnamed.RewardAdDialog2;
import unnamed.RewardHelper;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.UserCoinApi;
import unnamed.UserManager;
import unnamed.WithdrawRequest;

public class MyFragment extends BaseFragment {


    /**
     * Check marks for the four withdraw tiers. resetAdvanceSelection hides all of them and
     * clickAdvance shows the clicked one.
     */
    public ImageView ivSel1;
    public ImageView ivSel2;
    public ImageView ivSel3;
    public ImageView ivSel4;

    /**
     * Holds -1 until a tier is clicked, then 1 to 4 from the clicked view's id.
     */
    public int selectedIndex = -1;
    /**
     * Balance from the last successful refreshCoins. It is 0 before that, so every tier falls
     * short in clickAdvance until the first load.
     */
    public int coinsLess;


    public TextView tvLessCoins;
    public TextView tvTodayCoins;

    /**
     * Withdraw tier tiles. refreshSignState also switches which of rlBg1 and rlBg4 is visible.
     */
    public RelativeLayout rlBg1;
    public RelativeLayout rlBg2;
    public RelativeLayout rlBg3;
    public RelativeLayout rlBg4;

    public TextView tvAbout;
    /**
     * Spin slots in highlight order. The tick listener lights one and dims the one before it.
     */
    public ImageView ivC1;
    public ImageView ivC2;
    public ImageView ivC3;
    public ImageView ivC4;

    /**
     * Timer of the current spin. clickChou cancels an older one first, so two timers never advance
     * spinStep together.
     */
    public CountdownTimerBuilder spinTimer;

    public LinearLayout llHongBao;

    /**
     * Created in initView only when the "ad" pref is set. loadBannerAd dereferences it, so it has
     * to exist before that call.
     */
    public TTAdNative adNative;

    public FrameLayout mBannerContainer;
    public TTNativeExpressAd expressAd;
    public TextView withDrawHint;

    /**
     * Ad slot id passed to loadBannerAd and to RewardHelper.claimReward.
     */
    public String codeId = "YOUR_AD_CODE_ID";

    public ImageView ivRedVideo;

    public TextView tvChouAnim;

    /**
     * Step counter of the spin. spinStep % 4 maps 1, 2, 3 and 0 to ivC2, ivC3, ivC4 and ivC1.
     */
    public int spinStep = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Marks the clicked tier, then opens the withdraw screen if coinsLess covers that tier's cost,
     * or shows a reward-ad dialog if it does not. For example, coinsLess 250000 opens withdraw for
     * tier 2 (201000) but shows the dialog for tier 3 (301000).
     */
    public void clickAdvance(View view) {
        // Clears all four tiles so that only the new tier ends up marked. Tile 1 keeps its
        // selected background either way; only its check mark changes.
        resetAdvanceSelection();

        // Kept only if selectedIndex is outside 1 to 4. The branches below replace it for every
        // tier.
        int coinNeeded = 500000;
        switch (view.getId()) {
            case R.id.rl_item1:
                selectedIndex = 1;
                rlBg1.setBackgroundResource(R.mipmap.bg_item_withdraw_sel);
                ivSel1.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_item2:
                selectedIndex = 2;
                rlBg2.setBackgroundResource(R.mipmap.bg_item_withdraw_sel1);
                ivSel2.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_item3:
                selectedIndex = 3;
                rlBg3.setBackgroundResource(R.mipmap.bg_item_withdraw_sel1);
                ivSel3.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_item4:
                selectedIndex = 4;
                rlBg4.setBackgroundResource(R.mipmap.bg_item_withdraw_sel1);
                ivSel4.setVisibility(View.VISIBLE);
                break;
        }
        if (selectedIndex == 1) {
            coinNeeded = 3000;
        } else if (selectedIndex == 2) {
            coinNeeded = 201000;
        } else if (selectedIndex == 3) {
            coinNeeded = 301000;
        } else if (selectedIndex == 4) {
            coinNeeded = 501000;
        }
        // A balance equal to the cost counts as enough.
        if (coinsLess < coinNeeded) {
            RewardAdDialog2 dialog = new RewardAdDialog2(activity());
            dialog.setPosId("YOUR_AD_CODE_ID");
            dialog.show();
            // Skipping only closes the dialog and leaves the tier marked.
            dialog.setOnSkipClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

        } else {
            FeatureLauncher.openWithdraw(activity());
        }


    }

    /**
     * Runs the spin. A timer steps the highlight every 150 ms, and the slot it stops on picks the
     * prize through claimSpinPrize.
     */
    public void clickChou(View view) {
        if (spinTimer != null) {
            spinTimer.cancel();
            spinTimer = null;
        }
        // 12 % 4 is 0, so the first tick moves to slot 1 and lights ivC2.
        spinStep = 12;
        ivC1.setImageResource(R.mipmap.bg_chou_item);
        ivC2.setImageResource(R.mipmap.bg_chou_item);
        ivC3.setImageResource(R.mipmap.bg_chou_item);
        ivC4.setImageResource(R.mipmap.bg_chou_item);
        // Gives 12 to 21 steps, so a spin lasts 1800 to 3150 ms in 150 ms ticks; for example, 15
        // gives 2250 ms.
        int randomStep = (int) (Math.random() * 10) + 12;
        spinTimer = CountdownTimerBuilder.create();
        spinTimer.setInterval(150);
        spinTimer.setTotalMillis(randomStep * 150);
        spinTimer.setFinishListener(new CountdownTimerBuilder.FinishListener() {
            @Override
            public void onFinish() {
                try {
                    // Landing on ivC1 (slot == 0) is never a prize. The highlight walks on to
                    // ivC4 and awards outcome 3.
                    int slot = spinStep % 4;

                    if (slot == 0) {
                        ivC1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivC1.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivC1.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ivC3.setImageResource(R.mipmap.bg_chou_item);
                                                ivC4.setImageResource(R.mipmap.bg_chou_item_true);
                                                claimSpinPrize(3);
                                            }
                                        }, 150);
                                        // These run at once while the next step is only scheduled.
                                        // ivC2 lights at 140 ms, ivC3 at 290 ms and ivC4 at 440
                                        // ms, followed by claimSpinPrize(3).
                                        ivC2.setImageResource(R.mipmap.bg_chou_item);
                                        ivC3.setImageResource(R.mipmap.bg_chou_item_true);
                                    }
                                }, 150);
                                ivC1.setImageResource(R.mipmap.bg_chou_item);
                                ivC2.setImageResource(R.mipmap.bg_chou_item_true);
                            }
                        }, 140);

                    } else {
                        // The stored total comes from refreshCoins. Above 150000, the landing slot
                        // is ignored: the same walk repaints ivC1 through ivC4 and awards outcome
                        // 3, which is 30 coins.
                        if (DevicePrefs.getMyTotalGolds() > 150000) {
                            ivC1.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ivC1.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivC1.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ivC3.setImageResource(R.mipmap.bg_chou_item);
                                                    ivC4.setImageResource(R.mipmap.bg_chou_item_true);
                                                    claimSpinPrize(3);
                                                }
                                            }, 150);
                                            ivC2.setImageResource(R.mipmap.bg_chou_item);
                                            ivC3.setImageResource(R.mipmap.bg_chou_item_true);
                                        }
                                    }, 150);
                                    ivC1.setImageResource(R.mipmap.bg_chou_item);
                                    ivC2.setImageResource(R.mipmap.bg_chou_item_true);
                                }
                            }, 140);
                        } else {
                            // slot is 1..3 here: ivC2 gives 100 coins, ivC3 gives 60 and ivC4
                            // gives 30.
                            claimSpinPrize(slot);
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Each tick advances one slot, dimming the previous tile and lighting the next, and wraps
        // from ivC4 back to ivC1.
        spinTimer.setTickListener(new CountdownTimerBuilder.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Incremented before the slot is computed, so onFinish reads the slot of the
                    // tile that is lit last.
                    spinStep++;
                    int slot = spinStep % 4;

                    switch (slot) {
                        case 1:
                            ivC1.setImageResource(R.mipmap.bg_chou_item);
                            ivC2.setImageResource(R.mipmap.bg_chou_item_true);
                            break;
                        case 2:
                            ivC2.setImageResource(R.mipmap.bg_chou_item);
                            ivC3.setImageResource(R.mipmap.bg_chou_item_true);
                            break;
                        case 3:
                            ivC3.setImageResource(R.mipmap.bg_chou_item);
                            ivC4.setImageResource(R.mipmap.bg_chou_item_true);
                            break;
                        case 0:
                            ivC4.setImageResource(R.mipmap.bg_chou_item);
                            ivC1.setImageResource(R.mipmap.bg_chou_item_true);
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        spinTimer.start();

    }

    public void clickRedPkg(View view) {
        // Passes the same "2005" and 20 pair that initView uses to count remaining claims.
        RewardHelper.claimReward(activity(), view, 60, 72, "2005", codeId, 20);
    }

    public void clickSetting(View view) {
        Intent intent = new Intent(activity(), SettingActivity.class);
        activity().startActivity(intent);


    }

    public void clickDetails(View view) {
        activity().startActivity(new Intent(activity(), EarnDetailsActivity.class));
    }

    @Override
    public void initView() {
        // The balance and withdraw state load at once; the banner and red packet depend on the
        // "ad" pref checked below.
        refreshCoins();
        shakeView(tvChouAnim, 0);
        refreshSignState();

        // With the pref off, adNative stays null and no banner is requested.
        if (PrefsManager.getInstance().getBoolean("ad", false)) {
            adNative = AdManagerHolder.get().createAdNative(activity());
            AdManagerHolder.get().requestPermissionIfNecessary(activity());
            loadBannerAd(codeId);
        }


        // The red packet shows only while at least one claim remains and ads are on; otherwise its
        // whole row is hidden.
        int remCount = RewardHelper.getRemainingCount(20, "2005");

        if (remCount >= 1 && PrefsManager.getInstance().getBoolean("ad", false)) {
            Glide.with(context()).load(R.mipmap.bg_hong_ad).into(ivRedVideo);
        } else {
            llHongBao.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserVisibleHint(boolean visible) {
        super.onUserVisibleHint(visible);
        if (visible) {
            try {
                refreshCoins();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Fetches withdraw state. On success rlBg1 shows and rlBg4 hides; on error it is the reverse.
     * On success, user type decides the hint and tile 1's click. Type 1 shows "明日签到解锁". Type 2
     * with auto-sign shows "签到解锁" and sends the click to the sign tab. Type 2 without auto-sign
     * hides the hint and opens withdraw directly.
     */
    public final void refreshSignState() {
        WithdrawRequest request = new WithdrawRequest();
        request.requestWithdraw(new LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                // The callback can arrive after the host is gone, so it stops before touching
                // views.
                if (activity() == null || activity().isDestroyed()) return;
                activity().

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlBg1.setVisibility(View.VISIBLE);
                                rlBg4.setVisibility(View.GONE);

                                if (MyApplication.getUserType() == 1) {
                                    withDrawHint.setVisibility(View.VISIBLE);
                                    withDrawHint.setText("明日签到解锁");
                                } else if (MyApplication.getUserType() == 2 && DevicePrefs.isAutoSign()) {
                                    withDrawHint.setVisibility(View.VISIBLE);
                                    withDrawHint.setText("签到解锁");
                                    // Replacing rlBg1's listener drops the clickAdvance listener
                                    // set by the view binding, so tile 1 no longer selects a tier
                                    // for these users.
                                    rlBg1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (activity() != null && activity() instanceof WXEntryActivity) {
                                                ((WXEntryActivity) activity()).selectSignTab();
                                            }
                                            // The toast shows even when the host is not a
                                            // WXEntryActivity and no tab switch happened.
                                            ToastUtils.showShort(context(), "签到后可提现0.3元");
                                        }
                                    });
                                } else if (MyApplication.getUserType() == 2 && !DevicePrefs.isAutoSign()) {
                                    withDrawHint.setVisibility(View.GONE);
                                    rlBg1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            FeatureLauncher.openWithdraw(activity());

                                        }
                                    });
                                }

                            }
                        });


            }

            @Override
            public void onError(int code, String errorMsg) {
                if (activity() == null || activity().isDestroyed()) return;
                activity().

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlBg1.setVisibility(View.GONE);
                                rlBg4.setVisibility(View.VISIBLE);

                            }
                        });

            }
        });

    }

    /**
     * Tiles 2 to 4 return to the default background and tile 1 to its selected one, and all check
     * marks are hidden.
     */
    public final void resetAdvanceSelection() {
        rlBg1.setBackgroundResource(R.mipmap.bg_item_withdraw_sel);
        rlBg2.setBackgroundResource(R.mipmap.bg_item_withdraw_default);
        rlBg3.setBackgroundResource(R.mipmap.bg_item_withdraw_default);
        rlBg4.setBackgroundResource(R.mipmap.bg_item_withdraw_default);
        ivSel1.setVisibility(View.GONE);
        ivSel2.setVisibility(View.GONE);
        ivSel3.setVisibility(View.GONE);
        ivSel4.setVisibility(View.GONE);
    }

    /**
     * Loads the balance and refreshes the labels, coinsLess and the stored total golds.
     */
    public final void refreshCoins() {
        // With ads on and a WXEntryActivity host, it refreshes only while tab 3 is current.
        // Without ads, or with another host, it always refreshes.
        if (activity() != null && activity() instanceof WXEntryActivity) {
            WXEntryActivity host = (WXEntryActivity) activity();

            if (PrefsManager.getInstance().getBoolean("ad", false) && host.getCurrentTabIndex() != 3)
                return;

        }

        UserManager.checkUser();
        new UserCoinApi().getMyCoins(new LoadCallback<MyCoins>() {
            @Override
            public void onError(int code, String errorMsg) {
                // onError checks isFinishing but onSuccess checks only for null, so a finishing
                // activity still gets the success update.
                if (activity() == null || activity().isFinishing()) return;
                activity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(context(), errorMsg);
                    }
                });

            }

            @Override
            public void onSuccess(MyCoins myCoins) {
                if (activity() == null) return;
                activity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (myCoins != null) {
                            try {
                                tvLessCoins.setText(NumberFormatUtils.formatThousands(myCoins.getCoinsLess()));
                                // clickAdvance compares tier costs against this value.
                                coinsLess = myCoins.getCoinsLess();
                                tvTodayCoins.setText("今日新增" + NumberFormatUtils.formatThousands(myCoins.getTodayAdd()) + "金币");
                                // The yuan estimate uses formatCoins, so 12345 coins reads " 约
                                // 1.23元".
                                tvAbout.setText(" 约 " + formatCoins(myCoins.getCoinsLess()));
                                // Stored here so that clickChou's 150000 check sees the latest
                                // total.
                                DevicePrefs.setMyTotalGolds(myCoins.getCoinsTotal());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

            }
        });

    }

    public void openWithDraw() {
      // Wired to tv_withdraw by the view binding. It ignores tier selection and coinsLess.
      FeatureLauncher.openWithdraw(activity());
    }

    /**
     * slot 1 gives 100 coins, slot 2 gives 60 and anything else gives 30.
     */
    public final void claimSpinPrize(int slot) {

        CoinApi coinApi = new CoinApi();
        int coins = 30;
        if (slot == 1) {
            coins = 100;

        } else if (slot == 2) {
            coins = 60;

        }

        // coins is reassigned above, so a separate variable is needed for the anonymous callbacks
        // to capture it.
        int totalAmount = coins;
        // Posts -50 under 71 first. The prize under 70 is posted only after that succeeds, so if
        // the first call fails no prize is posted and no dialog appears.
        coinApi.addPlaceGolds(-50, 71, new LoadCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                coinApi.addPlaceGolds(totalAmount, 70, new LoadCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String errorMsg) {


                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (activity() != null && !activity().isFinishing()) {
                            activity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    NativeAdDialog dialog = new NativeAdDialog(activity());
                                    dialog.setStatKey("YOUR_AD_CODE_ID");
                                    dialog.setTotalCount(totalAmount);
                                    dialog.show();
                                    dialog.setHintText("继续抽奖");
                                    // All tiles are reset to unlit so that the next spin starts
                                    // from a clean board.
                                    ivC1.setImageResource(R.mipmap.bg_chou_item);
                                    ivC2.setImageResource(R.mipmap.bg_chou_item);
                                    ivC3.setImageResource(R.mipmap.bg_chou_item);
                                    ivC4.setImageResource(R.mipmap.bg_chou_item);
                                }
                            });
                        }
                        // Runs whether or not the dialog was shown, so the balance and stored
                        // total update after every credited prize.
                        refreshCoins();
                    }
                });

            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });

    }

    /**
     * Converts at 10000 coins per yuan and rounds to 2 places with ROUND_HALF_DOWN. doubleValue
     * drops trailing zeros: 12345 gives "1.23元", 3000 gives "0.3元" and 20000 gives "2.0元".
     */
    public final String formatCoins(int coins) {
        try {
            return new BigDecimal(coins / 10000d).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "元";
        } catch (Exception e) {
            return "0元";
        }
    }

    /**
     * Milliseconds of the last successful banner load, set in onNativeExpressAdLoad.
     */
    public long lastAdShowTime = 0;


    /**
     * Requests one express ad that is as wide as the screen in dp and 302 dp high. It reports to
     * AdTracker under codeId: 1 before the request, 2 on error, 3 on an empty result and 4 on a
     * loaded ad.
     */
    public final void loadBannerAd(String codeId) {
        // Clears any earlier banner so a reload never stacks two ad views.
        mBannerContainer.removeAllViews();

        float expressViewWidth = ScreenUtils.px2dp(activity(), ScreenUtils.getScreenWidth(activity()));
        float expressViewHeight = 302;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        AdTracker.report(codeId, 1);

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String errMsg) {
                AdTracker.report(codeId, 2);

                mBannerContainer.removeAllViews();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null, empty or null-first result counts as no ad, and the container stays
                // cleared.
                if (list == null || list.isEmpty() || list.get(0) == null) {

                    AdTracker.report(codeId, 3);

                    return;
                }
                AdTracker.report(codeId, 4);

                expressAd = list.get(0);
                // Binding comes before render() so that onRenderSuccess has a listener to put the
                // rendered view into the container.
                bindExpressAd(expressAd, codeId);
                lastAdShowTime = System.currentTimeMillis();
                expressAd.render();
                mBannerContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Moves the view 10 px down and back forever, 600 ms each way, eased at both ends.
     */
    public final void shakeView(View view, int loopTime) {
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 10);
        anim.setDuration(600);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(anim);
    }

    /**
     * Attaches listeners that place the rendered ad in mBannerContainer and report 5 on show and 6
     * on click. For download ads it also reports 11 idle, 10 failed, 8 finished and 9 installed.
     */
    public final void bindExpressAd(TTNativeExpressAd ad, final String codeId) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height) {

                // Replaces the container's content so that only the latest render is shown.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(view);

            }

            @Override
            public void onAdClicked(View view, int type) {

                AdTracker.report(codeId, 6);


            }

            @Override
            public void onAdShow(View view, int type) {
                if (ad != null) {

                    AdTracker.report(codeId, 5);


                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }
        });
        configureExpressAd(ad, false, activity());
        // The download listener is attached only for download ads.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onIdle() {

                AdTracker.report(codeId, 11);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                AdTracker.report(codeId, 10);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdTracker.report(codeId, 8);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AdTracker.report(codeId, 9);
            }
        });
    }

    public final void configureExpressAd(TTNativeExpressAd expressAd, boolean useCustomVideo, final Activity activity) {
    }
}
