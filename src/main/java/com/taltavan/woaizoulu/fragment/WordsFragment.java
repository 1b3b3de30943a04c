/*
 * A word-guessing puzzle screen. loadWords fetches one puzzle and fills a 4-by-4 letter grid
 * through tiAdapter and an eight-item choice row through guessAdapter. Tapping a choice first
 * checks today's remaining attempts; at zero it either offers a reward video followed by
 * setLessWords, or shows a toast. A correct pick claims 60 coins through ClaimCallback, whose
 * success path uses up an attempt and shows RewardDialogTask's dialog, while a wrong pick uses up
 * an attempt at once and offers 30 coins for a video through claimReward. The fetch and claim
 * callbacks here post view work with runOnUiThread after checking the activity is alive.
 */
package com.taltavan.woaizoulu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltavan.woaizoulu.R;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.WordsList;
import com.seldato.base.bean.WordsTi;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import unnamed.AdCallback;
import unnamed.RewardVideoManager;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseFragment;
import unnamed.ClickGuard;
import unnamed.CoinApi;
import unnamed.CoinRewardDialog;
import unnamed.DevicePrefs;
import unnamed.GuessAdapter;
import unnamed.LoadCallback;
import unnamed.NativeAdDialog;
import unnamed.PrefsManager;
import unnamed.RewardAdDialog;
import unnamed.RewardHelper;
import android.text.TextUtils;
import unnamed.TiAdapter;
import unnamed.ToastUtils;
import unnamed.WordsFetcher;

public class WordsFragment extends BaseFragment {

    /**
     * Remaining-attempts label; initView, loadWords, claimReward, showWrongAnswerDialog and
     * RewardDialogTask rewrite it from DevicePrefs.
     */
    @BindView(2131231387)
    public TextView tvLess;
    /**
     * Shows the 16 cells built by buildLetterGrid, four per row.
     */
    @BindView(2131231023)
    public RecyclerView rvcTi;
    /**
     * Shows the eight choices from buildWordRow; its item clicks are where attempts are gated and
     * answers checked.
     */
    @BindView(2131231022)
    public RecyclerView rvcGuss;
    /**
     * Hidden in initView when the video reward is unavailable; its clicks reach clickGetCoins
     * through the view binding.
     */
    @BindView(2131230948)
    public LinearLayout llWordsVideo;

    /**
     * Created in initView before its closing loadWords call, since the fetch result is written
     * into both adapters.
     */
    public TiAdapter tiAdapter;
    public GuessAdapter guessAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_words;
    }

    @Override
    public void initView() {
        // The video row stays visible only when RewardHelper reports at least one remaining use
        // for these arguments and the ad flag is on; either check failing hides it.
        if (RewardHelper.getRemainingCount(6,"2006")<1 || !PrefsManager.getInstance().getBoolean("ad",false)) {
            llWordsVideo.setVisibility(View.GONE);
        }
        tvLess.setText("今日剩余答题次数 "+ DevicePrefs.getLessWords(PrefsManager.getInstance().getInt("maxWords",30)) +" ");
        // Both grids use four columns: the letter grid's 16 cells form four rows and the eight
        // choices form two.
        rvcTi.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvcGuss.setLayoutManager(new GridLayoutManager(getContext(), 4));
        tiAdapter = new TiAdapter();
        guessAdapter = new GuessAdapter();
        rvcTi.setAdapter(tiAdapter);
        rvcGuss.setAdapter(guessAdapter);
        guessAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {

                try {
                    // Fast repeated taps are dropped before any count is read.
                    if (ClickGuard.isFastClick()) return;
                    int remaining = DevicePrefs.getLessWords(PrefsManager.getInstance().getInt("maxWords",30));
                    final int adThreshold = PrefsManager.getInstance().getInt("changeWordsAd",4);
                    long dailyAdCount = DevicePrefs.getWordsLastAddCount();
                    long elapsed = System.currentTimeMillis() - DevicePrefs.getWordsLastAddTime();
                    // A refill is offered only with no attempts left, fewer than five refills
                    // recorded, the last refill at least an hour old or elapsed not positive, and
                    // ads on. Example: remaining 0, count 2, ads on, elapsed 4000000 ms shows the
                    // dialog; elapsed 1500000 ms falls through to the countdown toast.
                    if (remaining<=0 && (dailyAdCount < 5) && (elapsed<=0 || elapsed>= 3600*1000)
                            && PrefsManager.getInstance().getBoolean("ad",false)) {
                        final RewardAdDialog rewardDialog = new RewardAdDialog(getActivity());
                        rewardDialog.show();
                        rewardDialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RewardVideoManager adManager = RewardVideoManager.getInstance();


                                adManager.setListener(new AdCallback() {
                                    @Override
                                    public void onAdClose(boolean rewarded) {
                                        if (rewardDialog!=null) {
                                            rewardDialog.dismiss();
                                        }
                                        // Runs whenever the ad closes, whatever the rewarded flag;
                                        // it passes the remaining value captured at tap time, then
                                        // bumps the refill count and stamps the time that the next
                                        // tap's checks read.
                                        DevicePrefs.setLessWords(remaining,3);
                                        DevicePrefs.setWordsLastAddCount(DevicePrefs.getWordsLastAddCount()+1);
                                        DevicePrefs.setWordsLastAddTime();
                                        loadWords();
                                    }

                                    @Override
                                    public void onVideoComplete() {
                                    }
                                });
                                adManager.setCodeId("YOUR_AD_CODE_ID_2").loadAd(getActivity());

                                adManager.showAd(getActivity());
                            }
                        });
                        rewardDialog.setCloseListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rewardDialog.dismiss();
                            }
                        });
                        // Returning here keeps the tap from being judged as an answer while the
                        // refill dialog is up.
                        return;
                    }
                    // No refill offered. If refills remain and ads are enabled, show the rest of
                    // the hour: 1500 s elapsed gives 3600 - 1500 = 2100 s, shown as "35分00秒".
                    if (remaining<=0) {
                        if (dailyAdCount < 5 && PrefsManager.getInstance().getBoolean("ad",false)) {
                            ToastUtils.showLong(getActivity(),"当前次数已用完，"+formatCountdown((int)( 3600.0- elapsed/1000.0))+"后可解锁");
                        } else {
                            // Reached when five or more refills are recorded or ads are off.
                            ToastUtils.showShort(getActivity(),"今日次数已用完");
                        }
                        return;
                    }
                    // An adThreshold of 0 makes this modulo throw ArithmeticException, which the
                    // empty catch below swallows, so the tap does nothing.
                    if(remaining % adThreshold == 0) {
                        // the ad flag is read here, its value is not used
                        PrefsManager.getInstance().getBoolean("ad",false);
                    }

                    // A bad position or a non-WordsTi item also throws into the same silent catch.
                    WordsTi wordsTi  = (WordsTi) adapter.getData().get(position);
                    if (wordsTi == null) return;

                    // Each choice carries the puzzle answer from buildWordRow, so a correct tap is
                    // one whose own character equals it.
                    if (wordsTi.getWord().equals(wordsTi.getAnswer())) {
                        // No attempt is used here; RewardDialogTask uses one only after the coin
                        // claim succeeds, so a failed claim leaves the count unchanged.
                        onCorrectAnswer();
                    } else {
                        // 错误文案 弹窗确认  答对奖励
                        showWrongAnswerDialog(wordsTi.getAnswer());
                    }
                } catch (Exception e) {

                }
            }
        });
        loadWords();
    }

    /**
     * The same 60 goes to the request and to ClaimCallback, so the dialog shows the amount that
     * was claimed; 43 is the code sent with it.
     */
    public void requestCoinReward() {
        CoinApi coinApi = new CoinApi();
        coinApi.addPlaceGolds(60,43,new ClaimCallback(this,60));
    }

    @OnClick(2131230948)
    public void clickGetCoins(View view) {
        // Passes the same 6 and "2006" that initView checks with getRemainingCount, plus 100 and
        // 74.
        RewardHelper.claimReward(getActivity(), view,100,74,"2006","YOUR_AD_CODE_ID_1",6);
    }

    /**
     * Fetch one puzzle and apply it on the UI thread. Skip this when the fragment has left its
     * activity or the activity is finishing or destroyed. On error nothing changes, so the previous puzzle stays on screen.
     */
    public final void loadWords() {
        WordsFetcher wordsFetcher = new WordsFetcher();
        wordsFetcher.fetchOneWord(new LoadCallback<WordsList>() {
            @Override
            public void onSuccess(final WordsList result) {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any count at or below zero is shown as 0, so a negative stored value
                            // never appears.
                            if (DevicePrefs.getLessWords(PrefsManager.getInstance().getInt("maxWords",30))<=0) {
                                tvLess.setText("今日剩余答题次数 0 ");
                            } else {
                                tvLess.setText("今日剩余答题次数 "+ DevicePrefs.getLessWords(PrefsManager.getInstance().getInt("maxWords",30)) +" ");
                            }

                            // A malformed puzzle makes either builder return null, which is handed
                            // to setNewData as is.
                            tiAdapter.setNewData(buildLetterGrid(result.getFirstColume(),result.getSecondColume(),result.getAnswer()));
                            guessAdapter.setNewData(buildWordRow(result.getConfuse(),result.getAnswer()));

                        }
                    });
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    public final void onCorrectAnswer() {
        requestCoinReward();
    }

    /**
     * The 30 coins are claimed only from the dialog's video callback, with code 45, while the
     * attempt is used up at the end whatever the user does next.
     */
    public final void showWrongAnswerDialog(String answerText) {
        final CoinRewardDialog rewardDialog = new CoinRewardDialog(getActivity());
        final int coinCount = 30;
        rewardDialog.setAdCodeId("YOUR_AD_CODE_ID_3");
        rewardDialog.setCoinCount(coinCount);
        rewardDialog.setRewardCodeId("YOUR_AD_CODE_ID_2");
        rewardDialog.setRewardListener(new AdCallback() {
            @Override
            public void onAdClose(boolean rewarded) {
                // Claims whatever the rewarded flag says.
                claimReward(coinCount,45);
            }

            @Override
            public void onVideoComplete() {

            }
        });

        rewardDialog.setMessage("正确答案为："+ answerText);
        rewardDialog.show();
        // Title and button text are set after show(), and their wording follows the ad flag read
        // at this moment.
        if (PrefsManager.getInstance().getBoolean("ad",false)) {
            rewardDialog.setTitle("猜错了哦, 看视频后可领取");
            rewardDialog.setButtonText("观看视频直接领取");
        } else {
            rewardDialog.setTitle("猜错了哦, 答对可领取");
            rewardDialog.setButtonText("继续答题");
        }
        DevicePrefs.decrementLessWords(PrefsManager.getInstance().getInt("maxWords",30));
        tvLess.setText("今日剩余答题次数 "+DevicePrefs.getLessWords(PrefsManager.getInstance().getInt("maxWords",30))+" ");
    }

    /**
     * Hours are dropped by % 3600: 65 gives "01分05秒" and 3725 gives "02分05秒".
     */
    public String formatCountdown(int seconds) {
        // 将传入的秒数转成 MM分SS秒 格式
        int mins = (seconds % 3600) / 60;
        int secs = seconds % 60;
        return (mins < 10 ? "0" + mins : mins) + "分" + (secs < 10 ? "0" + secs : secs) + "秒";
    }

    /**
     * Returns null unless word has exactly 8 characters; otherwise one item per character, so
     * "ABCDEFGH" gives eight items "A" to "H", each carrying answer for the tap check.
     */
    public final List<WordsTi> buildWordRow(String word, String answer) {
        if (TextUtils.isEmpty(word)
                || word.length() != 8) {
            return null;
        }
        List<WordsTi> itemEntities = new ArrayList<>();
        for (int index = 0; index < word.length(); index++) {
            WordsTi entity = new WordsTi();
            entity.setWord(word.substring(index, index + 1));
            entity.setAnswer(answer);
            itemEntities.add(entity);
        }
        return itemEntities;
    }

    /**
     * Lays firstRow across and secondRow down a 4-by-4 grid, crossing where each holds answer.
     * Example: firstRow "ABCD", secondRow "EFCG", answer "C" gives both indexes 2; column 2 reads
     * E, F, C, G, row 2 reads A, B, C, D, and the crossing cell holds C and is blanked, leaving
     * the gap to fill. Every other cell is empty.
     */
    public final List<WordsTi> buildLetterGrid(String firstRow, String secondRow, String answer) {


        if (TextUtils.isEmpty(firstRow) || TextUtils.isEmpty(secondRow)
                || firstRow.length() != 4 || secondRow.length() != 4 ) {
            return null;
        }
        if (TextUtils.isEmpty(answer) ) {
            return null;
        }
        List<WordsTi> itemEntities = new ArrayList<>();


        // A -1 here, with answer absent, matches no cell: -1 for firstRow leaves secondRow
        // unplaced, and -1 for secondRow leaves firstRow unplaced.
        int firstAnswerIndex = firstRow.lastIndexOf(answer);
        int secondAnswerIndex = secondRow.lastIndexOf(answer);


        for (int row = 0; row<4;row++) {
            for(int col = 0; col<4;col++) {
                WordsTi entity = new WordsTi();
                entity.setAnswer(answer);
                // Checked first, so the crossing cell takes secondRow's character rather than
                // firstRow's.
                if (col == firstAnswerIndex) {
                    entity.setWord(secondRow.substring(row, row+1));
                    System.out.println(row+"-"+col+ secondRow.substring(row, row+1) );
                    entity.setType(0);
                } else if (row == secondAnswerIndex) {
                    System.out.println(row+"-"+col+ firstRow.substring(col, col+1) );
                    entity.setWord(firstRow.substring(col, col+1));
                    entity.setType(0);
                } else {
                    entity.setWord("");
                    entity.setType(0);
                    System.out.println(row+"-"+col );
                }
                // Any cell whose character equals answer is emptied; with a one-character answer
                // that is the crossing cell plus any other matching letter in the column or row.
                // Type is 0 in every case.
                if (answer.equals(entity.getWord())) {
                    entity.setWord("");
                    entity.setType(0);
                }
                itemEntities.add(entity);
            }
        }
        return itemEntities;
    }

    /**
     * On success, show the coin dialog and refresh the label. On failure, show a toast. Both are
     * skipped when the fragment has left its activity or the activity is finishing or destroyed.
     */
    public void claimReward(final int coinCount, final int type) {
        CoinApi coinApi = new CoinApi();
        coinApi.addPlaceGolds(coinCount,type,new LoadCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike RewardDialogTask's dialog, this one gets no callback or click
                            // listeners and no attempt is used; the label is only re-read.
                            final NativeAdDialog dialog = new NativeAdDialog(getActivity());
                            dialog.setStatKey("");
                            dialog.setTotalCount(coinCount);

                            dialog.show();
                            tvLess.setText("今日剩余答题次数 "+DevicePrefs.getLessWords(PrefsManager.getInstance().getInt("maxWords",30))+" ");
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String message) {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(getActivity(), "领取失败 请联系客服处理");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
