/*
 * Drives the app's request classes end to end against a LocalBackend that is started on a free
 * local port before each test. setUp points NetClient.baseUrl at that server and logs a device
 * user in, and tearDown stops the server and puts back the URL and the user. Most requests go
 * through call, which hands the request a Res callback and blocks until that callback fires or
 * five seconds pass. The tests then check the rules the backend enforces: credits and refusals,
 * once-only claims, daily limits, withdrawal conditions and invite bookkeeping. Balances are
 * mostly read back through myCoins.
 */
package unnamed;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldato.base.bean.AskBean;
import com.seldato.base.bean.EarnDetailBean;
import com.seldato.base.bean.FriendCountBean;
import com.seldato.base.bean.JumpResponse;
import com.seldato.base.bean.MainPageCoinBean;
import com.seldato.base.bean.MyCoins;
import com.seldato.base.bean.SignBean;
import com.seldato.base.bean.StepRandomGold;
import com.seldato.base.bean.TimeAwardConfig;
import com.seldato.base.bean.UserInfo;
import com.seldato.base.bean.WheesurfConfigInfo;
import com.seldato.base.bean.WithDrawHistory;
import com.seldato.base.bean.WordsList;
import com.taltavan.life.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.LocalBackend;
import okhttp3.Dispatcher;

import static org.junit.Assert.*;

/** The app's API classes against the local backend (stubs/backend) on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetApiTest {

    /**
     * Collects one answer to a request. onSuccess stores the response, and onError stores the code
     * and message joined by a space, for example "-1 " followed by the message text. Either
     * callback releases the latch. data() fails the test if an error was stored, then returns the
     * response cast to whatever type the caller assigns it to.
     */
    static class Res implements LoadCallback {
        final CountDownLatch done = new CountDownLatch(1);
        Object data;
        String error;

        public void onSuccess(Object response) { data = response; done.countDown(); }

        public void onError(int code, String msg) { error = code + " " + msg; done.countDown(); }

        <T> T data() { assertNull(error); return (T) data; }
    }

    /**
     * Passes a fresh Res to the request and waits up to 5 s for either callback. An answer that
     * never comes fails with "no answer" rather than hanging the run. The Res is returned
     * whichever way it was answered, so a caller can assert on its error or call data().
     */
    static Res call(Consumer<LoadCallback> request) throws InterruptedException {
        Res res = new Res();
        request.accept(res);
        assertTrue("no answer", res.done.await(5, TimeUnit.SECONDS));
        return res;
    }

    /**
     * Polls the condition up to 100 times, 50 ms apart, which is about five seconds, then asserts
     * it. Used where a result shows up without a callback of the test's own, as with the login
     * started by UserManager.init.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Read once when the class loads, before any setUp has redirected it, so tearDown can restore
     * the app's own base URL after every test.
     */
    static final String BASE_URL = NetClient.baseUrl;
    LocalBackend server;

    @Before
    public void setUp() throws Exception {
        AppHolder.init(RuntimeEnvironment.getApplication());
        // Empties the in-memory prefs cache so that values stored during an earlier test do not
        // carry over into this one.
        SharedPrefs.cache.clear();
        // Port 0 lets the server take any free port, and the port it actually got is read back on
        // the next line. The backend's responses are driven by the JSON file.
        server = LocalBackend.start(0, "stubs/backend/backend.json");
        NetClient.baseUrl = "http://127.0.0.1:" + server.port();
        // Runs only after the base URL points at the fresh server, so the login request reaches
        // it.
        login();
    }

    @After
    public void tearDown() {
        server.stop();
        NetClient.baseUrl = BASE_URL;
        // Drops the logged-in user so that the next test's login cannot be satisfied by this one.
        UserManager.user = null;
    }

    /**
     * Forces a fresh device login. The user saved under the "user" prefs and the one in memory are
     * both cleared, so UserManager.init has nothing kept to fall back on. waitFor then holds until
     * a user appears, since the login answers asynchronously.
     */
    static void login() throws InterruptedException {
        SharedPrefs.getInstance("user").putString("user", null);
        UserManager.user = null;
        UserManager.init();
        waitFor(() -> UserManager.getUser() != null);
    }

    /**
     * MyApplication.lastRequestTime is zeroed before every balance read; the error test zeroes it
     * the same way before its direct getMyCoins call. The read goes through call, so a missing
     * answer fails the test, and data() fails it on an error answer.
     */
    static MyCoins myCoins() throws InterruptedException {
        MyApplication.lastRequestTime = 0;
        return call(cb -> new UserCoinApi().getMyCoins(cb)).data();
    }

    @Test
    public void deviceLoginGivesTheUserKeptOnTheDevice() throws Exception {
        UserInfo user = UserManager.getUser();
        assertEquals(Integer.valueOf(10001), user.getId());
        assertEquals(8, user.getInviteCode().length());
        // With the server stopped and only the in-memory user cleared, init must bring back the
        // same id from what was kept on the device. It has to do so at once, because the next line
        // reads the user with no waiting.
        server.stop();
        UserManager.user = null;
        UserManager.init();
        assertEquals(user.getId(), UserManager.getUser().getId());
    }

    @Test
    public void ledgerGivesBalanceTodayTotalAndDetailsAndRefusesANegativeBalance() throws Exception {
        CoinApi api = new CoinApi();
        assertNull(call(cb -> api.addPlaceGolds(100, 43, cb)).error);
        assertNull(call(cb -> api.addPlaceGolds(-60, 71, cb)).error);
        // The balance is 100 - 60 = 40 at this point, so a debit of 50 would end at -10 and is
        // refused.
        assertNotNull(call(cb -> api.addPlaceGolds(-50, 71, cb)).error);
        MyCoins coins = myCoins();
        // The refused debit leaves no trace, so the balance is 40. The total and today's additions
        // count only the +100 credit, not the -60 debit.
        assertEquals(40, coins.getCoinsLess());
        assertEquals(100, coins.getCoinsTotal());
        assertEquals(100, coins.getTodayAdd());
        List<EarnDetailBean> details = call(cb ->
                new EarnDetailRequest().load(1, 15, UserManager.getUser().getId(), cb)).data();
        // Only the two accepted entries are listed, newest first, so the -60 debit at place 71
        // comes first.
        assertEquals(2, details.size());
        assertEquals(-60, details.get(0).getCoinNum());
        assertEquals(71, details.get(0).getPlaceId());
    }

    @Test
    public void homeCoinsAreTakenOnceThenTheNextBatchCountsDown() throws Exception {
        StepRandomGold gold = call(cb -> new MainPageCoinRequest().fetchStepRandomGold(cb)).data();
        // The backend offers three coins, each with its own coinUniq. Each coin may be taken once,
        // so repeating the first one below is refused.
        assertEquals(3, gold.getGolds().size());
        int sum = 0;
        for (MainPageCoinBean bean : gold.getGolds()) {
            assertNull(call(cb -> new CoinApi().addMainPageCoins(bean.getCoinUniq(), cb)).error);
            sum += bean.getCoins();
        }
        assertNotNull(call(cb -> new CoinApi().addMainPageCoins(gold.getGolds().get(0).getCoinUniq(), cb)).error);
        // With the batch used up, the next fetch has no coins and a positive wait in its second
        // field before the next batch.
        StepRandomGold next = call(cb -> new MainPageCoinRequest().fetchStepRandomGold(cb)).data();
        assertTrue(next.getGolds().isEmpty());
        assertTrue(next.getSecond() > 0);
        assertEquals(sum, myCoins().getCoinsLess());
    }

    @Test
    public void signListAndASecondSignTheSameDayIsRefused() throws Exception {
        // The first entry of the seven-day list is today, marked by isToday 1 and still signable.
        // A sign answers with the number of coins it credited.
        SignBean today = call(cb -> new CoinApi().fetchSignList(cb)).<List<SignBean>>data().get(0);
        assertEquals(1, today.getIsToday());
        assertTrue(today.isCanSign());
        assertEquals(today.getCoins(), call(cb -> new CoinApi().sign(today.getId() + "", today.getCoins(), cb)).data());
        // Signing the same day again is refused. The refreshed list then shows today signed and no
        // longer signable, and only one day's coins reach the balance.
        assertNotNull(call(cb -> new CoinApi().sign(today.getId() + "", today.getCoins(), cb)).error);
        List<SignBean> list = call(cb -> new CoinApi().fetchSignList(cb)).data();
        assertEquals(7, list.size());
        assertEquals(1, list.get(0).getSignStatus().intValue());
        assertFalse(list.get(0).isCanSign());
        assertEquals((int) today.getCoins(), myCoins().getCoinsLess());
    }

    @Test
    public void timedAwardCountsDownAfterItIsTaken() throws Exception {
        // State 0 means the timed award is ready. Claiming it with type "box_time_award" at place
        // 15 returns state 1 and a countdown in milliseconds. The check multiplies the interval by
        // 1000, treating it as seconds.
        TimeAwardConfig box = call(cb -> new CoinApi().fetchBoxAward(cb)).data();
        assertEquals(0, box.getState());
        TimeAwardConfig taken = call(cb -> new CoinApi().addGolds(box.getCoins(), "box_time_award", 15, cb)).data();
        assertEquals(1, taken.getState());
        assertTrue(taken.getCountDownTime() > 0 && taken.getCountDownTime() <= box.getTimeinterval() * 1000L);
        // A second claim during the countdown is refused and the state stays 1, so only the first
        // claim's coins reach the balance.
        assertNotNull(call(cb -> new CoinApi().addGolds(box.getCoins(), "box_time_award", 15, cb)).error);
        assertEquals(1, call(cb -> new CoinApi().fetchBoxAward(cb)).<TimeAwardConfig>data().getState());
        assertEquals((int) box.getCoins(), myCoins().getCoinsLess());
    }

    @Test
    public void wheelStopsAtTheDailyLimitWithItsMessage() throws Exception {
        WheelStepRequest wheel = new WheelStepRequest();
        // Each fetch uses up one spin: ten fetches report 9 down to 0 left. The eleventh fetch is
        // answered through onError with code -1 and the backend's message.
        for (int less = 9; less >= 0; less--) {
            assertEquals(less, call(wheel::fetchWheelConfig).<WheesurfConfigInfo>data().getLessCount());
        }
        assertEquals("-1 今日次数已用完", call(wheel::fetchWheelConfig).error);
    }

    @Test
    public void withdrawNeedsWechatAndCoinsThenIsOncePerDayAndListedInHistory() throws Exception {
        CoinApi api = new CoinApi();
        // Before any withdrawal, the withdrawal request answers without an error.
        assertNull(call(new WithdrawRequest()::requestWithdraw).error);
        // An openId that wxLogin never returned is refused.
        assertNotNull(call(cb -> api.withdrawAsk(3000, "o-unbound", cb)).error);
        String openId = call(cb -> api.wxLogin("auth-code", cb)).data();
        // The bound openId is still refused while the balance is 0, which is below the 3000 coins
        // asked.
        assertNotNull(call(cb -> api.withdrawAsk(3000, openId, cb)).error);
        assertNull(call(cb -> api.addPlaceGolds(5000, 43, cb)).error);
        // With 5000 coins on hand, 3000 coins pay out as 0.3, so 10000 coins make one unit of
        // money.
        assertEquals(0.3, call(cb -> api.withdrawAsk(3000, openId, cb)).<AskBean>data().getMoney(), 1e-9);
        // After one withdrawal on the same day, requestWithdraw itself answers with an error. A
        // second withdrawAsk is also refused, even though 302000 coins are on hand.
        assertNotNull(call(new WithdrawRequest()::requestWithdraw).error);
        assertNull(call(cb -> api.addPlaceGolds(300000, 43, cb)).error);
        assertNotNull(call(cb -> api.withdrawAsk(200000, openId, cb)).error);
        List<WithDrawHistory> page1 = call(cb -> new UserCoinApi().getWithdrawHistory(1, cb)).data();
        assertEquals(1, page1.size());
        // The single history entry records the 2000 coins left after it (5000 - 3000), and the
        // final balance is 2000 + 300000.
        assertEquals(Integer.valueOf(2000), page1.get(0).getLessCoins());
        assertTrue(call(cb -> new UserCoinApi().getWithdrawHistory(2, cb)).<List<?>>data().isEmpty());
        assertEquals(302000, myCoins().getCoinsLess());
    }

    @Test
    public void wordPuzzleIsTwoIdiomsCrossingAtTheAnswerWithEightCandidates() throws Exception {
        // A puzzle is one answer character shared by two four-character idioms, plus eight
        // candidate characters that include that answer. A second fetch must give a puzzle with a
        // different id.
        WordsList words = call(cb -> new WordsFetcher().fetchOneWord(cb)).data();
        assertEquals(1, words.getAnswer().length());
        assertEquals(4, words.getFirstColume().length());
        assertEquals(4, words.getSecondColume().length());
        assertTrue(words.getFirstColume().contains(words.getAnswer()) && words.getSecondColume().contains(words.getAnswer()));
        assertEquals(8, words.getConfuse().length());
        assertTrue(words.getConfuse().contains(words.getAnswer()));
        assertNotEquals(words.getId(), call(cb -> new WordsFetcher().fetchOneWord(cb)).<WordsList>data().getId());
    }

    @Test
    public void stepsKeepTheDaysMaximum() throws Exception {
        WheelStepRequest steps = new WheelStepRequest();
        // A day's steps keep the highest value reported. After 5000, reporting 3000 answers with
        // raw JSON whose data field is still 5000.
        assertNull(call(cb -> steps.addTodaySteps(5000, cb)).error);
        String json = call(cb -> steps.addTodaySteps(3000, cb)).data();
        assertEquals(5000, new Gson().fromJson(json, JsonObject.class).get("data").getAsInt());
    }

    @Test
    public void inviteCodeIsAcceptedOnceAndCountsForTheInviter() throws Exception {
        UserInfo inviter = UserManager.getUser();
        // Swapping the common uuid for another device id makes the next login create a second
        // user. The value put returns is restored in finally, so the shared client's params are
        // left as they were found even if an assertion fails.
        Object uuid = NetClient.getInstance().getCommonParams().put("uuid", "second-device");
        try {
            login();
            assertNotEquals(inviter.getId(), UserManager.getUser().getId());
            // The invitee's first submit of the inviter's code answers with 1000, and a second
            // submit is refused.
            assertEquals(Integer.valueOf(1000), call(cb ->
                    new InviteCodeRequest().submit(inviter.getInviteCode(), cb)).<JumpResponse>data().getData());
            assertNotNull(call(cb -> new InviteCodeRequest().submit(inviter.getInviteCode(), cb)).error);
        } finally {
            NetClient.getInstance().getCommonParams().put("uuid", uuid);
        }
        // Setting the inviter back in memory makes the friend count read the inviter's side: one
        // friend and 2000 invite coins.
        UserManager.user = inviter;
        FriendCountBean friends = call(cb -> new FriendApi().fetchFriendCount(cb)).data();
        assertEquals(1, friends.getFriendCount());
        assertEquals(2000, friends.getInviteGoldsSum());
    }

    @Test
    public void remoteSwitchesComeFromTheServerAndStayOnTheDevice() throws Exception {
        PrefsManager prefs = new PrefsManager();
        // PrefsManager loads the remote switches on its own. waitFor holds until the backend's
        // values are stored: maxWords 30, splash_reshow_time 3 and ad true. With the server
        // stopped, a new PrefsManager still reads them from the device. doubleSplash comes back
        // false even though the default passed is true.
        waitFor(() -> prefs.getInt("maxWords", -1) == 30 && prefs.getInt("splash_reshow_time", 1) == 3 && prefs.getBoolean("ad", false));
        server.stop();
        PrefsManager offline = new PrefsManager();
        assertEquals(30, offline.getInt("maxWords", -1));
        assertFalse(offline.getBoolean("doubleSplash", true));
    }

    @Test
    public void anErrorAnswerReachesTheCallbackAsAnError() throws Exception {
        NetClient.baseUrl = "http://127.0.0.1:" + server.port() + "/gone"; // every path answers 404
        // The two classes report the same 404 differently: the wheel request gives code -1 and the
        // coin request gives code -2, each with its own message.
        assertEquals("-1 一大波奖励正在路上拥堵，请稍后的重试", call(new WheelStepRequest()::fetchWheelConfig).error);
        MyApplication.lastRequestTime = 0;
        assertEquals("-2 服务开小差～请稍后重试", call(cb -> new UserCoinApi().getMyCoins(cb)).error);
    }

    @Test
    public void aFailedValidityCheckAnswersEachCallOnlyOnce() throws Exception {
        AtomicInteger answers = new AtomicInteger();
        LoadCallback cb = new LoadCallback() {
            public void onSuccess(Object response) { answers.incrementAndGet(); }

            public void onError(int code, String msg) { answers.incrementAndGet(); }
        };
        // Every request class here is overridden so that isValid returns false. Once OkHttp's
        // dispatcher has no running or queued calls, the count must be exactly 16, one answer for
        // each of the sixteen calls below, with none lost and none doubled.
        CoinApi coins = new CoinApi() { public boolean isValid() { return false; } };
        WheelStepRequest wheel = new WheelStepRequest() { public boolean isValid() { return false; } };
        coins.addGolds(10, "box_time_award", 15, cb);
        coins.fetchRedPkgAward(cb);
        coins.fetchRedRainAward(cb);
        coins.fetchBoxAward(cb);
        coins.wxLogin("auth-code", cb);
        coins.clickRedPkg(cb);
        coins.fetchSignList(cb);
        coins.addMainPageCoins("coin", cb);
        coins.addPlaceGolds(100, 43, cb);
        coins.withdrawAsk(3000, "o-unbound", cb);
        wheel.fetchWheelConfig(cb);
        wheel.addTodaySteps(5000, cb);
        new MainPageCoinRequest() { public boolean isValid() { return false; } }.fetchStepRandomGold(cb);
        new EarnDetailRequest() { public boolean isValid() { return false; } }.load(1, 15, UserManager.getUser().getId(), cb);
        new FriendApi() { public boolean isValid() { return false; } }.fetchFriendCount(cb);
        new InviteCodeRequest() { public boolean isValid() { return false; } }.submit("00000000", cb);
        Dispatcher calls = NetClient.httpClient.dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        assertEquals(16, answers.get());
    }
}
