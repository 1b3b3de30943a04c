/*
 * Opens the words tab of WXEntryActivity against the TestBackend with a chosen number of attempts
 * left. An OkHttp interceptor records every puzzle the backend serves by reading the response
 * body. shows compares the on-screen 4×4 grid and eight candidates with the recorded puzzle, and
 * tap picks a right or wrong candidate by comparing it with the answer. The tests check pay-outs,
 * attempt counts, refills and countdown toasts, and that claims answered after the screen is
 * destroyed throw nothing. The app's own client and the ad switch are restored after each test.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.seldato.base.bean.WordsList;
import com.seldato.base.bean.WordsResponse;
import com.taltavan.life.app.MyApplication;
import com.taltavan.life.wxapi.WXEntryActivity;
import com.taltavan.woaizoulu.fragment.MyFragment;
import com.taltavan.woaizoulu.fragment.WordsFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.TestBackend;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SignTest.balance;
import static unnamed.SignTest.until;
import static unnamed.SignTest.watchVideo;

/** The words tab of WXEntryActivity against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class WordsTest {

    WXEntryActivity activity;
    ActivityController<WXEntryActivity> controller;
    WordsFragment fragment;
    OkHttpClient client;
    /** The puzzles the backend served, in order (read off the wire). */
    final List<WordsList> served = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void backend() throws IOException {
        TestBackend.start(cfg -> { }); // "maxWords" 30
    }

    /** Opens the words tab on its first puzzle with the given attempts left today (of the 30 that "maxWords" gives). */
    void start(int attempts) throws Exception {
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: StepFragment's heart never stops
        ClickGuard.lastClickTime = 0;
        TestBackend.started();
        DevicePrefs.setHasShownAutoDialog();
        // Sets 30 as the day's allowance, with attempts left. The values 0 and 1 drive the used-up
        // cases below.
        DevicePrefs.setLessWords(30, attempts);
        client = NetClient.httpClient;
        // The interceptor proceeds first, then peeks at up to 64 KiB of the body, so the app still
        // reads the full response. Only the puzzle path, spelled as the backend serves it, is
        // recorded.
        NetClient.httpClient = client.newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (chain.request().url().encodedPath().equals("/api/words/getOneWrods")) {
                served.add(new Gson().fromJson(response.peekBody(1 << 16).string(), WordsResponse.class).getData());
            }
            return response;
        }).build();
        // Builds and resumes the activity, switches to the words tab and waits for the first
        // puzzle to appear.
        activity = (controller = Robolectric.buildActivity(WXEntryActivity.class).setup()).get();
        activity.selectWordsTab();
        fragment = activity.wordsFragment;
        shows(1);
    }

    @After
    public void tearDown() throws IOException {
        // client is still null if start never ran, so a client is put back only when one was
        // swapped.
        if (client != null) NetClient.httpClient = client;
        PrefsManager.getInstance().getStore().prefs.putBoolean("ad", true); // as the stand-in serves it
        TestBackend.restart();
    }

    static String text(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    /** Waits for the n-th served puzzle on screen: both idioms crossing at the blank, the 8 candidates. */
    void shows(int n) throws InterruptedException {
        // Waits for the n-th puzzle and for the candidate grid to show its first character, so the
        // cells of the previous puzzle are not mistaken for the new one.
        until(() -> served.size() == n && fragment.rvcGuss.getChildCount() == 8
                && text(fragment.rvcGuss, 0).equals(served.get(n - 1).getConfuse().substring(0, 1)));
        WordsList p = served.get(n - 1);
        // The answer's index in the second idiom is the blank's row, and its index in the first
        // idiom is the column; the cell is row*4+col. Worked example: an answer third in the first
        // idiom and second in the second gives row 1, col 2 and blank cell 6. The across idiom
        // then fills cells 4 to 7, and the down idiom fills cells 2, 6, 10 and 14.
        int row = p.getSecondColume().indexOf(p.getAnswer()), col = p.getFirstColume().indexOf(p.getAnswer());
        StringBuilder across = new StringBuilder(), down = new StringBuilder(), candidates = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            across.append(i == col ? p.getAnswer() : text(fragment.rvcTi, row * 4 + i));
            down.append(i == row ? p.getAnswer() : text(fragment.rvcTi, i * 4 + col));
        }
        for (int i = 0; i < 8; i++) candidates.append(text(fragment.rvcGuss, i));
        assertEquals(p.getFirstColume(), across.toString());
        assertEquals(p.getSecondColume(), down.toString());
        assertEquals("", text(fragment.rvcTi, row * 4 + col));
        // A cell on neither idiom, one row and one column past the blank and wrapping at 4, must
        // be hidden. For the example above, that is cell 11.
        assertEquals(View.INVISIBLE, fragment.rvcTi.getChildAt((row + 1) % 4 * 4 + (col + 1) % 4).getVisibility());
        assertEquals(p.getConfuse(), candidates.toString());
    }

    /** Taps the candidate that is (or isn't) the answer of the latest puzzle, a second after the last tap. */
    void tap(boolean right) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        WordsList p = served.get(served.size() - 1);
        // Scans for the first candidate whose match with the answer equals right. With right
        // false, this is the first wrong character.
        int i = 0;
        while (p.getConfuse().substring(i, i + 1).equals(p.getAnswer()) != right) i++;
        fragment.rvcGuss.getChildAt(i).performClick();
        // Runs the work the click posted to the main looper.
        shadowOf(getMainLooper()).idle();
    }

    String attempts() {
        return fragment.tvLess.getText().toString();
    }

    /** Answers right and takes "继续答题" on the reward dialog. */
    NativeAdDialog answerRight() throws InterruptedException {
        tap(true);
        until(() -> ShadowDialog.getLatestDialog() instanceof NativeAdDialog);
        NativeAdDialog dialog = (NativeAdDialog) ShadowDialog.getLatestDialog();
        assertEquals("继续答题", dialog.hintView.getText().toString());
        dialog.hintView.performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void puzzlesShowAsServedAndEachRightAnswerPays60OnceThenTheNextLoads() throws Exception {
        start(30);
        assertEquals("今日剩余答题次数 30 ", attempts());
        // Each right answer pays 60 in the dialog and on the backend, costs one attempt and loads
        // the next puzzle.
        assertEquals(60, answerRight().totalCount);
        shows(2);
        assertEquals("今日剩余答题次数 29 ", attempts());
        assertEquals(60, balance());
        answerRight();
        shows(3);
        assertEquals("今日剩余答题次数 28 ", attempts());

        MyApplication.lastRequestTime = 0;
        // Page 3 is the my tab. Its coin label must read 120, two right answers at 60 each, once
        // lastRequestTime has been zeroed.
        activity.viewPager.setCurrentItem(3);
        MyFragment me = activity.myFragment;
        until(() -> me.tvLessCoins != null && "120".equals(me.tvLessCoins.getText().toString()));
    }

    @Test
    public void aWrongAnswerShowsTheRightOneAndItsVideoPays30ForOneAttempt() throws Exception {
        start(30);
        // A wrong answer costs an attempt at once and shows the right answer. The reward button's
        // video then pays 30 without costing another attempt or loading a new puzzle.
        tap(false);
        CoinRewardDialog dialog = (CoinRewardDialog) ShadowDialog.getLatestDialog();
        assertEquals("正确答案为：" + served.get(0).getAnswer(), dialog.messageView.getText().toString());
        assertEquals("猜错了哦, 看视频后可领取", dialog.titleView.getText().toString());
        assertEquals("今日剩余答题次数 29 ", attempts());
        until(() -> dialog.rewardButton.getVisibility() == View.VISIBLE); // 2 s after the dialog shows
        dialog.rewardButton.performClick();
        watchVideo();
        until(() -> ShadowDialog.getLatestDialog() instanceof NativeAdDialog);
        assertEquals(30, balance());
        assertEquals("今日剩余答题次数 29 ", attempts());
        assertEquals(1, served.size());

        // The tab's own video entry pays 100 on its own, so the balance is 30 + 100 = 130.
        fragment.llWordsVideo.performClick();
        watchVideo();
        until(() -> ShadowDialog.getLatestDialog() instanceof NativeAdDialog
                && ((NativeAdDialog) ShadowDialog.getLatestDialog()).totalCount == 100);
        assertEquals(130, balance());
    }

    @Test
    public void attemptsStopAtZeroAVideoRefillGivesThreeThenTheWaitIsShown() throws Exception {
        // Starting with one attempt, a right answer leaves 0, and the next tap opens the refill
        // offer instead of checking the answer.
        start(1);
        answerRight();
        shows(2);
        assertEquals("今日剩余答题次数 0 ", attempts());

        tap(true);
        RewardAdDialog offer = (RewardAdDialog) ShadowDialog.getLatestDialog();
        // Confirming the offer plays a video, loads a new puzzle and grants 3 attempts.
        offer.contentView.findViewById(R.id.tv_confirm).performClick();
        watchVideo();
        shows(3);
        assertFalse(offer.isShowing());
        assertEquals("今日剩余答题次数 3 ", attempts());

        // Three wrong taps use up the refill, each showing a wrong-answer dialog that is never
        // claimed.
        for (int i = 0; i < 3; i++) {
            tap(false);
            assertTrue(ShadowDialog.getLatestDialog() instanceof CoinRewardDialog);
        }
        // Dialogs are reset so that a fourth tap which opens none reads as null. That tap shows a
        // minutes-and-seconds countdown toast instead.
        ShadowDialog.reset();
        tap(true);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("当前次数已用完，\\d\\d分\\d\\d秒后可解锁"));
        // Only the first right answer paid. The wrong answers' rewards were never claimed, and the
        // refill added no coins.
        assertEquals(60, balance());
    }

    @Test
    public void claimsAnsweredAfterTheScreenClosedAreDropped() throws Exception {
        start(30);
        tap(false);
        CoinRewardDialog dialog = (CoinRewardDialog) ShadowDialog.getLatestDialog();
        until(() -> dialog.rewardButton.getVisibility() == View.VISIBLE);
        // Holds the claim for the wrong answer's video reward and taps a right answer while it
        // waits, then destroys the screen. Once the claim is released, no callback may throw.
        SignTest.Late late = new SignTest.Late("/api/coin/addPlaceGolds");
        dialog.rewardButton.performClick();
        watchVideo();
        until(() -> late.asked);
        tap(true);
        controller.pause().stop().destroy();
        assertEquals(List.of(), late.answered());
    }

    @Test
    public void withAdsOffUsedUpAttemptsOfferNoCountdown() throws Exception {
        // With ads off and no attempts left, tapping shows the plain used-up toast with no
        // countdown.
        PrefsManager.getInstance().getStore().prefs.putBoolean("ad", false);
        start(0);
        tap(true);
        assertEquals("今日次数已用完", ShadowToast.getTextOfLatestToast());
    }
}
