/*
 * Shows a daily sign-in screen: a seven-column grid of sign days, a three-slot strip centred on
 * today, and one action button whose label and handler change as rewards are claimed. initView
 * sets up the grid and the pulse animations, hides ad-based entries when the "ad" preference is
 * off or their remaining count is spent, then calls fetchSignList. Each successful load reaches
 * showSignList on the UI thread, which first calls splitSignDays to pick the three slot beans,
 * then chooses the button state from DevicePrefs flags. After a claim goes through, the handler
 * changes a DevicePrefs flag or count and calls fetchSignList again, so the button moves to its
 * next state.
 */
package com.taltavan.woaizoulu.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltavan.life.R;
import com.taltavan.life.app.MyApplication;
import com.taltavan.life.wxapi.WXEntryActivity;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.SignBean;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import unnamed.AdCallback;
import unnamed.AdDialog;
import unnamed.BaseFragment;
import unnamed.CoinApi;
import unnamed.DevicePrefs;
import unnamed.FeatureLauncher;
import com.bumptech.glide.Glide;
import unnamed.LoadCallback;
import unnamed.PrefsManager;
import unnamed.NativeAdDialog;
import unnamed.RewardHelper;
import unnamed.SignAdapter;
import unnamed.ToastUtils;

public class SignFragment extends BaseFragment {
    @BindView(R.id.rcvSevenDay)
    RecyclerView rcvSevenDay;


    @BindView(R.id.ivTaskWheel)
    ImageView ivTaskWheel;

    private SignAdapter signAdapter;
    /**
     * Position of today's bean in the last loaded list, read by the sign button handler; it stays
     * at its previous value when no bean in a new list is marked today.
     */
    private int todayIndex = 0;
    /**
     * Replaced by the sum of all non-null beans' coins whenever splitSignDays gets a list of four
     * or more items; the starting value holds only until then.
     */
    private int totalCoins = 5209;
    @BindView(R.id.llSignBtn)
    LinearLayout llSignBtn;
    @BindView(R.id.tvSignBtn)
    TextView tvSignBtn;
    @BindView(R.id.ivSignVideoIcon)
    ImageView ivSignVideoIcon;
    @BindView(R.id.ivBox)
    ImageView ivBox;
    @BindView(R.id.llFuli)
    LinearLayout llFuli;
    @BindView(R.id.rlWatchVideo2)
    RelativeLayout rlWatchVideo2;
    @BindView(R.id.rlWatchVideo)
    RelativeLayout rlWatchVideo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Bound to both the wheel image and the rlV7 entry, so tapping either opens the same wheel
     * screen.
     */
    @OnClick({R.id.ivTaskWheel, R.id.rlV7})
    public void clickWheel(View view) {

        FeatureLauncher.openWheel(getActivity());
    }

    @OnClick({R.id.rlV9})
    public void clickRedRain() {

        FeatureLauncher.openRedRain(getActivity());
    }

    @OnClick({R.id.rlV10})
    public void clickWords() {
        // Switches tabs only when hosted by WXEntryActivity; in any other host the click does
        // nothing.
        if (getActivity() instanceof WXEntryActivity) {
            ((WXEntryActivity) getActivity()).selectWordsTab();
        }

    }

    @OnClick({R.id.rlV6})
    public void clickShakeRedPkg(View view) {

        FeatureLauncher.openShakeRedPkg(getActivity());
    }

    @OnClick({R.id.rlV5})
    public void clickInviteFriend() {

        FeatureLauncher.openInviteFriend(getActivity());
    }


    @OnClick({R.id.llFuli})
    public void clickFuLi(View view) {

        // The limit 40 and key "2004" must match the remaining-count check in initView, which
        // decides whether this entry is shown.
        RewardHelper.claimReward(getActivity(), view, 60, 73, "2004", "YOUR_TASK_AD_CODE_ID",40);
    }

    @OnClick({R.id.rlWatchVideo2, R.id.rlWatchVideo})
    public void clickWatchVideo(View view) {

        // The limit 20 and key "2003" must match the remaining-count check in initView that hides
        // both video entries.
        RewardHelper.claimReward(getActivity(), view, 100, 7, "2003", "YOUR_TASK_AD_CODE_ID",20);
    }

    /**
     * Builds a scale pulse from 95% to 105% around the view's centre that reverses and repeats
     * forever. The duration covers one half-cycle, so 800 gives a 1600 ms grow-and-shrink.
     */
    private Animation createPulseAnimation(int duration) {
        Animation animation = new ScaleAnimation(0.95f, 1.05f, 0.95f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(duration);
        return animation;
    }

    @Override
    public int getLayoutId() {
        // layout resource id
        return 2131427414;
    }

    @Override
    public void initView() {

        // Seven columns, one per sign day, so a seven-item list fills a single row.
        rcvSevenDay.setLayoutManager(new GridLayoutManager(getContext(), 7));

        Glide.with(getContext()).load(2131493013).into(ivTaskWheel);

        // Starts the load; the result is drawn later by showSignList, not here.
        fetchSignList();


        // The sign button pulses at half the speed of the box below (800 vs 400 ms per
        // half-cycle).
        llSignBtn.startAnimation(createPulseAnimation(800));

        ivBox.startAnimation(createPulseAnimation(400));

        signAdapter = new SignAdapter(2131427422, null);
        rcvSevenDay.setAdapter(signAdapter);

        // hide the video entries when the daily limit is reached or ads are disabled
        if (RewardHelper.getRemainingCount(20, "2003") < 1 || !PrefsManager.getInstance().getBoolean("ad", false)) {
            rlWatchVideo.setVisibility(View.GONE);
            rlWatchVideo2.setVisibility(View.GONE);
        }

        // The box entry needs at least one remaining claim under key "2004" and ads turned on.
        // Otherwise llFuli is hidden and ivBox keeps the image the layout gave it.
        if (RewardHelper.getRemainingCount(40, "2004") >= 1 && PrefsManager.getInstance().getBoolean("ad", false)) {
            Glide.with(getContext()).load(2131492897).into(ivBox);
        } else {
            llFuli.setVisibility(View.GONE);
        }

        // Without ads the sign button shows no video badge, which matches the click handlers below
        // that skip the ad and claim directly.
        if (!PrefsManager.getInstance().getBoolean("ad", false)) {
            ivSignVideoIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new CoinApi on each call. It is run again after every claim so that the grid, the
     * slots and the button state are redrawn from fresh data.
     */
    public void fetchSignList() {
        CoinApi coinApi = new CoinApi();
        coinApi.fetchSignList(new LoadCallback<List<SignBean>>() {
            @Override
            public void onSuccess(final List<SignBean> signList) {
                // The callback may arrive off the main thread, so views are touched only inside
                // runOnUiThread. It may also arrive after the fragment has left its activity.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSignList(signList);

                    }
                });
            }

            // A failed load changes nothing, so the screen keeps whatever the previous load drew.
            @Override
            public void onError(int code, String errMsg) {

            }
        });
    }

    private SignBean leftBean;
    private SignBean centerBean;
    private SignBean rightBean;
    public SignBean todayBean;

    /**
     * Runs on the UI thread. The button state follows DevicePrefs flags in priority order: sign,
     * then double, then extra rounds while getOtherSign() is below 5, otherwise a link to the step
     * tab. The list is split first because the slot bindings below read leftBean, centerBean and
     * rightBean.
     */
    private void showSignList(final List<SignBean> signList) {
        splitSignDays(signList);

        if (DevicePrefs.isAutoSign()) {
            tvSignBtn.setText("签到领取");
            llSignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "ad" preference is read at click time, not when the listener is set, so
                    // a change made after the list loads still takes effect.
                    if (!PrefsManager.getInstance().getBoolean("ad", false)) {
                        // 不展示广告，视为广告已完成
                        doSign(todayBean.getId(), todayBean.getCoins(), todayIndex);
                    } else {
                        // The ad is offered with today's coin amount; signing reads todayBean only
                        // when the ad closes.
                        FeatureLauncher.showRewardAd(getActivity(), llSignBtn, todayBean.getCoins(), "YOUR_SIGN_AD_CODE_ID", new AdCallback() {
                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onAdClose(boolean rewarded) {


                                // rewarded is not checked here, so signing goes ahead on any ad
                                // result.
                                doSign(todayBean.getId(), todayBean.getCoins(), todayIndex);
                            }
                        });
                    }
                }
            });
        } else if (!DevicePrefs.isAutoSign() && DevicePrefs.isDoubleSign()) {
            // Reached only once the sign flag has been cleared (doSign clears it on success and on
            // error) while the double flag is still set.
            tvSignBtn.setText("点我翻倍（0/1）");
            llSignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PrefsManager.getInstance().getBoolean("ad", false)) {
                        // 不展示广告，视为广告已完成
                        doubleReward(todayBean.getCoins());
                    } else {
                        FeatureLauncher.showRewardAd(getActivity(), llSignBtn, todayBean.getCoins(), "YOUR_SIGN_AD_CODE_ID", new AdCallback() {
                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onAdClose(boolean rewarded) {
                                // doubleReward is called on any close, without reading rewarded,
                                // unlike the extra-round handler below.
                                doubleReward(todayBean.getCoins());
                            }
                        });
                    }
                }
            });

        } else if (!DevicePrefs.isAutoSign() && !DevicePrefs.isDoubleSign() && DevicePrefs.getOtherSign() < 5) {
            // This branch stays active while the count is 0 through 4. The label shows the current
            // count over 5.
            tvSignBtn.setText("继续赚100金币（" + DevicePrefs.getOtherSign() + "/5）");
            llSignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PrefsManager.getInstance().getBoolean("ad", false)) {
                        // 不展示广告，视为广告已完成
                        NativeAdDialog redPacketDialog = new NativeAdDialog(getActivity());
                        redPacketDialog.setTotalCount(100);
                        redPacketDialog.show();
                        // Bumping the count before reloading moves the label on, for example from
                        // 2/5 to 3/5; at 5 the next load falls through to the step-tab state.
                        DevicePrefs.incrementOtherSign();
                        fetchSignList();
                        return;
                    }
                    FeatureLauncher.showRewardAd(getActivity(), llSignBtn, 100, "YOUR_SIGN_AD_CODE_ID", new AdCallback() {
                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onAdClose(boolean rewarded) {

                            // If the user type is not 1 and the ad was not rewarded, a dialog ad
                            // is shown instead, and the round is neither granted nor counted. User
                            // type 1 gets the round whatever the ad result.
                            if (MyApplication.getUserType() != 1) {
                                if (!rewarded) {
                                    AdDialog adDialog = new AdDialog(getActivity());
                                    adDialog.setCodeId("YOUR_DIALOG_AD_CODE_ID");
                                    adDialog.show();
                                    return;
                                }
                            }

                            NativeAdDialog redPacketDialog = new NativeAdDialog(getActivity());
                            redPacketDialog.setStatKey("YOUR_DIALOG_AD_CODE_ID");
                            redPacketDialog.setTotalCount(100);
                            redPacketDialog.show();
                            DevicePrefs.incrementOtherSign();
                            fetchSignList();

                        }
                    });
                }
            });
        } else {
            // Final state, once the sign and double flags are cleared and all five extra rounds
            // are used.
            tvSignBtn.setText("更多赚钱任务");
            llSignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null && getActivity() instanceof WXEntryActivity) {
                        ((WXEntryActivity) getActivity()).selectStepTab();
                    }
                }
            });
        }

        // The grid gets the full list, while the three slots below show only the beans that
        // splitSignDays picked.
        signAdapter.setNewData(signList);

        // Each of the three slot blocks repeats the same steps for its own view ids (suffix 1, 2,
        // 3): day label, coin label, check icon by status, today highlight, then prize by day
        // number. A null bean leaves its slot as it was.
        if (leftBean != null) {

            ImageView itemBg = getRootView().findViewById(R.id.llItemBg1);
            TextView tvDay = getRootView().findViewById(R.id.llTvDay1);
            ImageView todayIcon = getRootView().findViewById(R.id.ivTodayIcon1);
            ImageView prizeIcon = getRootView().findViewById(R.id.ivPrize1);
            TextView tvCoins = getRootView().findViewById(R.id.llTvCoins1);
            TextView tvPrizeName = getRootView().findViewById(R.id.llTvPrizeName1);
            ImageView checkIcon = getRootView().findViewById(R.id.ivCheck1);

            tvDay.setText("第" + leftBean.getDayIndex() + "天");

            tvCoins.setText(leftBean.getCoins() + "金币");

            prizeIcon.setImageResource(2131492884);

            // Check icon cases: status 1 and not today, status 1 and today (hidden), status 2, and
            // any other status, each with its own image.
            if (leftBean.getSignStatus() == 1 && leftBean.getIsToday() != 1) {
                checkIcon.setBackgroundResource(2131492990);
                checkIcon.setVisibility(View.VISIBLE);
            } else if (leftBean.getSignStatus() == 1 && leftBean.getIsToday() == 1) {
                checkIcon.setVisibility(View.GONE);
            } else if (leftBean.getSignStatus() == 2) {
                checkIcon.setBackgroundResource(2131492964);
                checkIcon.setVisibility(View.VISIBLE);
            } else {

                checkIcon.setBackgroundResource(2131493007);
                checkIcon.setVisibility(View.VISIBLE);
            }
            // Whichever slot is today becomes todayBean, which the button handlers read at click
            // time. The today branch also hides the check icon set just above and spins the today
            // marker.
            if (leftBean.getIsToday() == 1) {
                todayBean = leftBean;
                itemBg.setBackgroundResource(2131492989);
                Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), 2130771992);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                checkIcon.setVisibility(View.GONE);

                todayIcon.startAnimation(rotateAnimation);
            } else {
                itemBg.setBackgroundResource(2131492987);
            }


            // Days 2, 3 and 5 set both a prize name and an icon. Day 7 sets only the icon, so its
            // name text stays as it was before. Every other day shows the coin prize.
            if (leftBean.getDayIndex() == 2) {
                tvPrizeName.setText("0.3元提现特权");
                prizeIcon.setImageResource(2131492962);
            } else if (leftBean.getDayIndex() == 3) {
                tvPrizeName.setText("5元现金红包");
                prizeIcon.setImageResource(2131493039);
            } else if (leftBean.getDayIndex() == 5) {
                tvPrizeName.setText("5倍特权");
                prizeIcon.setImageResource(2131492882);
            } else if (leftBean.getDayIndex() == 7) {
                prizeIcon.setImageResource(2131492896);
            } else {
                tvPrizeName.setText("金币");
                prizeIcon.setImageResource(2131492884);
            }
        }

        if (centerBean != null) {

            ImageView itemBg = getRootView().findViewById(R.id.llItemBg2);
            TextView tvDay = getRootView().findViewById(R.id.llTvDay2);
            ImageView todayIcon = getRootView().findViewById(R.id.ivTodayIcon2);
            ImageView prizeIcon = getRootView().findViewById(R.id.ivPrize2);
            TextView tvCoins = getRootView().findViewById(R.id.llTvCoins2);
            TextView tvPrizeName = getRootView().findViewById(R.id.llTvPrizeName2);
            ImageView checkIcon = getRootView().findViewById(R.id.ivCheck2);

            tvDay.setText("第" + centerBean.getDayIndex() + "天");

            tvCoins.setText(centerBean.getCoins() + "金币");

            prizeIcon.setImageResource(2131492884);

            if (centerBean.getSignStatus() == 1 && centerBean.getIsToday() != 1) {
                checkIcon.setBackgroundResource(2131492990);
                checkIcon.setVisibility(View.VISIBLE);
            } else if (centerBean.getSignStatus() == 1 && centerBean.getIsToday() == 1) {
                checkIcon.setVisibility(View.GONE);
            } else if (centerBean.getSignStatus() == 2) {
                checkIcon.setBackgroundResource(2131492964);
                checkIcon.setVisibility(View.VISIBLE);
            } else {

                checkIcon.setBackgroundResource(2131493007);
                checkIcon.setVisibility(View.VISIBLE);
            }
            if (centerBean.getIsToday() == 1) {
                todayBean = centerBean;
                itemBg.setBackgroundResource(2131492989);
                Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), 2130771992);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                checkIcon.setVisibility(View.GONE);

                todayIcon.startAnimation(rotateAnimation);
            } else {
                itemBg.setBackgroundResource(2131492987);
            }

            if (centerBean.getDayIndex() == 2) {
                tvPrizeName.setText("0.3元提现特权");
                prizeIcon.setImageResource(2131492962);
            } else if (centerBean.getDayIndex() == 3) {
                tvPrizeName.setText("5元现金红包");
                prizeIcon.setImageResource(2131493039);
            } else if (centerBean.getDayIndex() == 5) {
                tvPrizeName.setText("5倍特权");
                prizeIcon.setImageResource(2131492882);
            } else if (centerBean.getDayIndex() == 7) {
                prizeIcon.setImageResource(2131492896);
            } else {
                tvPrizeName.setText("金币");
                prizeIcon.setImageResource(2131492884);
            }
        }

        if (rightBean != null) {

            ImageView itemBg = getRootView().findViewById(R.id.llItemBg3);
            TextView tvDay = getRootView().findViewById(R.id.llTvDay3);
            ImageView todayIcon = getRootView().findViewById(R.id.ivTodayIcon3);
            ImageView prizeIcon = getRootView().findViewById(R.id.ivPrize3);
            TextView tvCoins = getRootView().findViewById(R.id.llTvCoins3);
            TextView tvPrizeName = getRootView().findViewById(R.id.llTvPrizeName3);
            ImageView checkIcon = getRootView().findViewById(R.id.ivCheck3);

            tvDay.setText("第" + rightBean.getDayIndex() + "天");

            tvCoins.setText(rightBean.getCoins() + "金币");

            prizeIcon.setImageResource(2131492884);

            if (rightBean.getSignStatus() == 1 && rightBean.getIsToday() != 1) {
                checkIcon.setBackgroundResource(2131492990);
                checkIcon.setVisibility(View.VISIBLE);
            } else if (rightBean.getSignStatus() == 1 && rightBean.getIsToday() == 1) {
                checkIcon.setVisibility(View.GONE);
            } else if (rightBean.getSignStatus() == 2) {
                checkIcon.setBackgroundResource(2131492964);
                checkIcon.setVisibility(View.VISIBLE);
            } else {

                checkIcon.setBackgroundResource(2131493007);
                checkIcon.setVisibility(View.VISIBLE);
            }
            if (rightBean.getIsToday() == 1) {
                todayBean = rightBean;
                itemBg.setBackgroundResource(2131492989);
                Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), 2130771992);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                checkIcon.setVisibility(View.GONE);

                todayIcon.startAnimation(rotateAnimation);
            } else {
                // Only this slot hides its today marker when its bean is not today.
                todayIcon.setVisibility(View.GONE);
                itemBg.setBackgroundResource(2131492987);
            }

            if (rightBean.getDayIndex() == 2) {
                tvPrizeName.setText("0.3元提现特权");
                prizeIcon.setImageResource(2131492962);
            } else if (rightBean.getDayIndex() == 3) {
                tvPrizeName.setText("5元现金红包");
                prizeIcon.setImageResource(2131493039);
            } else if (rightBean.getDayIndex() == 5) {
                tvPrizeName.setText("5倍特权");
                prizeIcon.setImageResource(2131492882);
            } else if (rightBean.getDayIndex() == 7) {
                prizeIcon.setImageResource(2131492896);
            } else {
                tvPrizeName.setText("金币");
                prizeIcon.setImageResource(2131492884);
            }
        }
    }

    /**
     * Sends the coins to addPlaceGolds with the fixed argument 37. If the response is non-null and
     * isRet() is true, it shows the coin dialog, clears the double flag and reloads, which moves
     * the button to the extra-round state. A false or null response, or an error, only shows a
     * failure toast and leaves the flag set, so the double button stays.
     */
    private void doubleReward(final int coins) {
        CoinApi coinApi = new CoinApi();
        coinApi.addPlaceGolds(coins, 37, new LoadCallback<BaseResponse>() {
            @Override
            public void onSuccess(final BaseResponse response) {
                // Stops before posting UI work when the fragment has left its activity or the
                // activity is finishing or already destroyed.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (getActivity().isDestroyed()) return;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null && response.isRet()) {
                            NativeAdDialog coinDialog = new NativeAdDialog(getActivity());
                            coinDialog.setStatKey("");
                            coinDialog.setTotalCount(coins);
                            coinDialog.show();
                            DevicePrefs.clearDoubleSign();
                            fetchSignList();
                        } else {
                            ToastUtils.showShort(getActivity(), "翻倍奖励领取失败");
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String errMsg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (getActivity().isDestroyed()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getActivity(), "翻倍奖励领取失败");
                    }
                });
            }
        });
    }

    /**
     * Signs the day by id, sent as a string (12 becomes "12"). Success and error both clear the
     * sign flag and reload, so the button moves on either way. On success the dialog shows the
     * coins the server returned, or 0 when it returned null.
     */
    private void doSign(final int signId, final int coins, final int todayIndex) {
        CoinApi coinApi = new CoinApi();
        coinApi.sign(signId + "", coins,
                new LoadCallback<Integer>() {
                    @Override
                    public void onSuccess(final Integer signedCoins) {

                        if (getActivity() == null || getActivity().isFinishing()) return;
                        if (getActivity().isDestroyed()) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fetchSignList();
                                NativeAdDialog redPacketDialog = new NativeAdDialog(getActivity());
                                redPacketDialog.setTotalCount(signedCoins == null ? 0 : signedCoins);
                                redPacketDialog.setStatKey("YOUR_DIALOG_AD_CODE_ID");
                                redPacketDialog.show();
                                DevicePrefs.clearAutoSign();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        if (getActivity().isDestroyed()) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "签到失败", Toast.LENGTH_SHORT).show();
                                DevicePrefs.clearAutoSign();
                                fetchSignList();

                            }
                        });
                    }
                });
    }

    /**
     * Needs at least four beans; otherwise it returns and leaves totalCoins and the slot beans
     * unchanged. It picks three consecutive beans around today: index 0 gives 0,1,2; index 6 gives
     * 4,5,6; any other index i gives i-1,i,i+1. For example, today at 3 gives 2,3,4, with today in
     * the centre.
     */
    private void splitSignDays(List<SignBean> signBeans) {
        if (signBeans.size() < 4) {
            return;
        }
        totalCoins = 0;
        for (int i = 0; i < signBeans.size(); i++) {


            // Null beans are skipped in the sum; coins 10, 20, null, 30 add up to 60.
            if (signBeans.get(i) != null) {
                totalCoins += signBeans.get(i).getCoins();

            }
            // If no bean is marked today, todayIndex and the three slot beans keep the values from
            // an earlier load.
            if (signBeans.get(i) != null && signBeans.get(i).getIsToday() == 1) {
                todayIndex = i;
                if (todayIndex == 0) {
                    leftBean = signBeans.get(i);
                    centerBean = signBeans.get(i + 1);
                    rightBean = signBeans.get(i + 2);
                } else if (todayIndex == 6) {
                    leftBean = signBeans.get(i - 2);
                    centerBean = signBeans.get(i - 1);
                    rightBean = signBeans.get(i);
                } else {
                    leftBean = signBeans.get(i - 1);
                    centerBean = signBeans.get(i);
                    rightBean = signBeans.get(i + 1);

                }
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
