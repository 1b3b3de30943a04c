/*
 * Drives the Me tab of the home screen, the withdrawal, order history, earnings and settings
 * screens under Robolectric against the local backend. Tests seed coins through the coin API, open
 * screens and click their views. They then compare what the screens show with the ledger and
 * balances read through NetApiTest. setUp and tearDown reset the static state the app keeps
 * between screens: the request time used for throttling, the click guard, butterknife's debounce
 * flag, the cached toast and the user type.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.openadsdk.NoExpressAd;
import com.seldato.base.bean.EarnDetailBean;
import com.taltavan.life.activity.EarnDetailsActivity;
import com.taltavan.life.activity.MyOrderActivity;
import com.taltavan.life.activity.ServerActivity;
import com.taltavan.life.app.MyApplication;
import com.taltavan.life.wxapi.WXEntryActivity;
import com.taltavan.woaizoulu.activity.NewAdvanceActivity;
import com.taltavan.woaizoulu.activity.SettingActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendDays;
import butterknife.internal.DebouncingOnClickListener;
import backend.TestBackend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and the money screens against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class MoneyScreensTest {

    @BeforeClass
    public static void backend() throws IOException {
        TestBackend.start(cfg -> { });
    }

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true); // StepFragment's heart never stops
        TestBackend.started();
        DevicePrefs.setHasShownAutoDialog();
        // Zero lets the test's first balance request pass the app's 500 ms throttle.
        MyApplication.lastRequestTime = 0;
        ClickGuard.lastClickTime = 0;
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true); // butterknife's clicks: its re-enabling task may be lost with an earlier test's looper
        // Cleared so no toast object survives from a previous test.
        ToastUtils.toast = null;
    }

    @After
    public void tearDown() throws IOException {
        // userType is static and one test sets it to 2, so it is put back to 0 after every test.
        MyApplication.userType = 0;
        TestBackend.restart();
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // Checks once first, then runs up to 200 rounds of 20 ms looper time, each with a 25 ms
        // real sleep. That is at most 4 s of app time and about 5 s of wall time.
        for (int i = 0; i < 200 && !met; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    static void give(int coins) throws InterruptedException {
        // Credits coins at place 43 and fails the test if the call returns an error.
        assertNull(NetApiTest.call(cb -> new CoinApi().addPlaceGolds(coins, 43, cb)).error);
    }

    static List<EarnDetailBean> ledger() throws InterruptedException {
        // Gets the first page of up to 50 ledger entries for the current user. The tests rely on
        // index 0 being the most recent entry.
        return NetApiTest.call(cb -> new EarnDetailRequest().load(1, 50, UserManager.getUser().getId(), cb)).data();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next screen of the given class started, skipping other starts (the permission requests). */
    static Intent started(Class<?> type) {
        // Drains the application's queue of started intents until it finds a match, discarding the
        // others. A later call no longer sees any intent consumed here.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    static boolean shown(Class<?> type) {
        // Counts only dialogs still showing, so one shown and then dismissed does not count.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) return true;
        return false;
    }

    WXEntryActivity home;

    /** The Me tab inside the home screen, its balance loaded. */
    View openMe(String balance) throws InterruptedException {
        home = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Selects the Me page by the fragment's position in the home screen's fragment list.
        home.viewPager.setCurrentItem(home.fragments.indexOf(home.myFragment));
        until(() -> home.myFragment.getView() != null);
        // the app drops a balance fetch within 500 ms of another (the step tab's): show the tab again
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        MyApplication.lastRequestTime = 0;
        home.myFragment.setUserVisibleHint(true);
        // The balance is compared as displayed, with grouping commas, for example "400,000".
        until(() -> text(home.myFragment.getView(), R.id.coins_less).equals(balance));
        return home.myFragment.getView();
    }

    @Test
    public void lotteryTakes50AndPaysItsPrize() throws Exception {
        give(100);
        View me = openMe("100");
        MyApplication.lastRequestTime = 0;
        me.findViewById(R.id.tv_chou_right).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        until(() -> shown(NativeAdDialog.class));
        List<EarnDetailBean> ledger = ledger();
        // Three entries, newest first: the prize (place 70), the 50-coin charge (place 71) and the
        // 100 seeded by give.
        assertEquals(3, ledger.size());
        assertEquals(-50, ledger.get(1).getCoinNum());
        assertEquals(71, ledger.get(1).getPlaceId());
        int prize = ledger.get(0).getCoinNum();
        assertEquals(70, ledger.get(0).getPlaceId());
        assertTrue(prize == 100 || prize == 60 || prize == 30);
        // The shown balance is 100 - 50 + prize, for example 100 - 50 + 60 = 110.
        until(() -> text(me, R.id.coins_less).equals("" + (50 + prize)));
    }

    @Test
    public void lotteryUnder50IsRefusedAndAPoorTierOffersTheVideoDialog() throws Exception {
        give(40);
        View me = openMe("40");
        me.findViewById(R.id.tv_chou_right).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Short real sleeps with idles give a late network answer time to show a dialog before the
        // test asserts that none appeared.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(shown(NativeAdDialog.class));
        // Only the 40-coin credit is in the ledger, so nothing was charged.
        assertEquals(1, ledger().size());
        me.findViewById(R.id.rl_item2).performClick();
        assertTrue(shown(RewardAdDialog2.class));
    }

    @Test
    public void weChatLoginThenWithdrawalDebitsTheBalanceAndShowsInTheHistoryOncePerDay() throws Exception {
        give(400000);
        View me = openMe("400,000");
        // no openid yet: the tier asks WeChat to log in (WeChat is not on this device)
        me.findViewById(R.id.rl_item2).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // WeChat's answer
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "auth-code-1";
        // Handing the auth response to the home screen must lead to a stored openid and a start of
        // the withdrawal screen, which the waits below check.
        home.onResp(resp);
        // A one-element array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = started(NewAdvanceActivity.class)) != null);
        assertTrue(DevicePrefs.getAdvanceOpenid().startsWith("o"));
        me.findViewById(R.id.rl_item2).performClick(); // with the openid the tier opens the screen itself
        assertNotNull(started(NewAdvanceActivity.class));

        MyApplication.lastRequestTime = 0;
        // The withdrawal screen is built from the intent the app started, as the app would build
        // it.
        NewAdvanceActivity advance = Robolectric.buildActivity(NewAdvanceActivity.class, next[0]).setup().get();
        View root = advance.getWindow().getDecorView();
        until(() -> text(root, R.id.coins_text).equals("400,000"));
        root.findViewById(R.id.amount_option_2).performClick();
        MyApplication.lastRequestTime = 0;
        root.findViewById(R.id.rule_text).performClick();
        // Option 2 takes 200,000 of the 400,000 coins, leaving 200,000. The history below must
        // hold one order worth 20.0.
        until(() -> shown(WithdrawSuccessDialog.class) && text(root, R.id.coins_text).equals("200,000"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        root.findViewById(R.id.rule_text).performClick();
        // A second withdrawal on the same day is refused with a toast.
        assertEquals("一天最多提现一次哦", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.history_text).performClick();
        Intent history = started(MyOrderActivity.class);
        assertNotNull(history);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, history).setup().get();
        // Also waits for the refresh to stop, so the single order is the final list and not one
        // about to be replaced.
        until(() -> orders.adapter.getData().size() == 1 && !orders.refreshLayout.isRefreshing());
        assertEquals(20.0, orders.adapter.getData().get(0).getMoney(), 0.001);
    }

    @Test
    public void theOneTimeTierWaitsForTheSignIn() throws Exception {
        give(3000);
        MyApplication.userType = 2;
        // The openid comes straight from the API and is stored, which skips the login flow.
        DevicePrefs.setAdvanceOpenid(NetApiTest.call(cb -> new CoinApi().wxLogin("auth-code-2", cb)).data());
        NewAdvanceActivity advance = Robolectric.buildActivity(NewAdvanceActivity.class).setup().get();
        View root = advance.getWindow().getDecorView();
        until(() -> text(root, R.id.coins_text).equals("3,000") && text(root, R.id.sign_in_unlock_text).equals("签到解锁"));
        root.findViewById(R.id.amount_option_1).performClick();
        root.findViewById(R.id.rule_text).performClick();
        // Before the sign-in the option only shows a toast. After the auto-sign record is cleared,
        // the same click withdraws all 3,000 coins.
        assertEquals("签到后解锁", ShadowToast.getTextOfLatestToast());
        DevicePrefs.clearAutoSign();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        MyApplication.lastRequestTime = 0;
        root.findViewById(R.id.rule_text).performClick();
        until(() -> shown(WithdrawSuccessDialog.class) && text(root, R.id.coins_text).equals("0"));
    }

    /** Eleven withdrawals on eleven days, then four credits: more than a page of history and of earnings. */
    static void elevenWithdrawalsAndFourCredits(String authCode) throws Exception {
        // Eleven withdrawals of 200,000 need 2,200,000 coins. The backend's day moves forward
        // before each one because only one withdrawal is allowed per day. The four 10-coin credits
        // leave a balance of 40 and a ledger of 1 + 11 + 4 = 16 entries.
        give(11 * 200000);
        String openId = NetApiTest.call(cb -> new CoinApi().wxLogin(authCode, cb)).data();
        for (int i = 0; i < 11; i++) {
            BackendDays.nextDay(TestBackend.server);
            assertNull(NetApiTest.call(cb -> new CoinApi().withdrawAsk(200000, openId, cb)).error);
        }
        for (int i = 0; i < 4; i++) give(10);
    }

    @Test
    public void historyAndEarningsPagePastTheFirstPageAndStop() throws Exception {
        elevenWithdrawalsAndFourCredits("auth-code-3");

        NewAdvanceActivity advance = Robolectric.buildActivity(NewAdvanceActivity.class).setup().get();
        advance.findViewById(R.id.history_text).performClick();
        Intent history = started(MyOrderActivity.class);
        assertNotNull(history);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, history).setup().get();
        // The first page shows 10 orders, and scrolling to the end loads the 11th. Paging must
        // then stop, with the page counter at 3.
        until(() -> orders.adapter.getData().size() == 10);
        orders.recyclerView.scrollToPosition(10);
        until(() -> orders.adapter.getData().size() == 11 && orders.adapter.loadMoreStatus == BaseRecyclerAdapter.LOAD_END);
        assertEquals(3, orders.page);

        openMe("40").findViewById(R.id.tv_details).performClick();
        Intent details = started(EarnDetailsActivity.class);
        assertNotNull(details);
        EarnDetailsActivity earnings = Robolectric.buildActivity(EarnDetailsActivity.class, details).setup().get();
        // The first earnings page holds 15 rows, newest first: the four +10 credits fill rows 0 to
        // 3 and row 4 is the last withdrawal. The 16th entry comes only with the next page.
        until(() -> earnings.adapter.getData().size() == 15);
        until(() -> earnings.recyclerView.getChildCount() > 4);
        assertEquals("+10金币", text(earnings.recyclerView.getChildAt(0), R.id.tv_coins));
        assertEquals("-200000金币", text(earnings.recyclerView.getChildAt(4), R.id.tv_coins));
        earnings.recyclerView.scrollToPosition(15);
        until(() -> earnings.adapter.getData().size() == 16 && earnings.adapter.loadMoreStatus == BaseRecyclerAdapter.LOAD_END);
        assertEquals(3, earnings.page);
    }

    /** A pull to refresh while the next page is on its way, whose answer comes first. */
    static void refreshWhileTheNextPageLoads(Runnable nextPage, SwipeRefreshLayout refresh, Runnable firstPage) throws InterruptedException {
        nextPage.run();
        // Waits up to 4 s until the HTTP client has no running call. The next page's answer is
        // then queued on the paused main looper, not yet applied, when the refresh starts.
        for (int i = 0; i < 400 && NetClient.httpClient.dispatcher().runningCallsCount() > 0; i++) Thread.sleep(10);
        refresh.setRefreshing(true); // as the pull does before its listener loads the first page
        firstPage.run();
        until(() -> !refresh.isRefreshing());
    }

    @Test
    public void aRefreshDropsTheNextPageStillOnItsWay() throws Exception {
        elevenWithdrawalsAndFourCredits("auth-code-4");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        until(() -> orders.adapter.getData().size() == 10);
        refreshWhileTheNextPageLoads(orders::fetchNextPage, orders.refreshLayout, orders::loadFirstPage);
        // Only the first page remains and page stays at 2, so the next page's result was dropped.
        assertEquals(10, orders.adapter.getData().size());
        assertEquals(2, orders.page);

        EarnDetailsActivity earnings = Robolectric.buildActivity(EarnDetailsActivity.class).setup().get();
        until(() -> earnings.adapter.getData().size() == 15);
        refreshWhileTheNextPageLoads(earnings::loadMore, earnings.refreshLayout, earnings::loadFirstPage);
        // The earnings list likewise keeps just its 15 first-page rows.
        assertEquals(15, earnings.adapter.getData().size());
        assertEquals(2, earnings.page);
    }

    @Test
    public void settingsSwitchTurnsTheStepNotificationOff() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("未绑定", settings.bindingStatusText.getText().toString());
        assertTrue(settings.notificationSwitch.isChecked());
        settings.notificationSwitch.performClick();
        // The off state is stored in the device preferences, and a home screen built afterward has
        // no step notifier.
        assertFalse(DevicePrefs.isNotify());
        settings.serverLayout.performClick();
        assertNotNull(started(ServerActivity.class));
        WXEntryActivity next = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertNull(next.stepNotifier);
    }

    @Test
    public void theMeTabShowsTheBannerAndTheRedPacketVideoPays() throws Exception {
        View me = openMe("0");
        // The banner container must hold exactly one view once the Me tab is shown.
        assertEquals(1, home.myFragment.mBannerContainer.getChildCount());
        me.findViewById(R.id.ll_hong_bao).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        until(() -> shown(NativeAdDialog.class));
        // The red packet's video pays 60 coins, recorded at place 72 as the newest entry.
        assertEquals(72, ledger().get(0).getPlaceId());
        assertEquals(60, ledger().get(0).getCoinNum());
    }

    @Test
    public void anEmptyBannerAnswerLeavesTheBannerEmpty() throws Exception {
        openMe("0");
        // The fragment's ad loader is replaced before the banner is loaded again, and the
        // container must stay empty.
        home.myFragment.adNative = new NoExpressAd(home);
        home.myFragment.loadBannerAd(home.myFragment.codeId);
        assertEquals(0, home.myFragment.mBannerContainer.getChildCount());
    }
}
