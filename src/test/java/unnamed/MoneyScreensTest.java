package unnamed;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seldato.base.bean.EarnDetailBean;
import com.taltavan.life.activity.EarnDetailsActivity;
import com.taltavan.life.activity.MyOrderActivity;
import com.taltavan.life.activity.ServerActivity;
import com.taltavan.life.app.MyApplication;
import com.taltavan.life.wxapi.WXEntryActivity;
import com.taltavan.woaizoulu.activity.NewAdvanceActivity;
import com.taltavan.woaizoulu.activity.SettingActivity;
import com.taltavan.woaizoulu.fragment.MyFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendDays;
import backend.LocalBackend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and the money screens against the local backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyScreensTest {

    LocalBackend server;

    @Before
    public void setUp() throws Exception {
        AppHolder.init(RuntimeEnvironment.getApplication());
        SharedPrefs.cache.clear();
        NetClient.baseUrl = "http://127.0.0.1:1";
        PrefsManager.getInstance().getStore().prefs = SharedPrefs.getInstance("remote_config");
        server = LocalBackend.start(0, "stubs/backend/backend.json");
        NetClient.baseUrl = "http://127.0.0.1:" + server.port();
        NetApiTest.login();
        DevicePrefs.setHasShownAutoDialog();
        MyApplication.lastRequestTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void give(int coins) throws InterruptedException {
        assertNull(NetApiTest.call(cb -> new CoinApi().addPlaceGolds(coins, 43, cb)).error);
    }

    static List<EarnDetailBean> ledger() throws InterruptedException {
        return NetApiTest.call(cb -> new EarnDetailRequest().load(1, 50, UserManager.getUser().getId(), cb)).data();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    WXEntryActivity home;

    /** The Me tab inside the home screen, its balance loaded. */
    View openMe(String balance) throws InterruptedException {
        home = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        home.viewPager.setCurrentItem(home.fragments.indexOf(home.myFragment));
        until(() -> home.myFragment.getView() != null && text(home.myFragment.getView(), R.id.coins_less).equals(balance));
        return home.myFragment.getView();
    }

    @Test
    public void lotteryTakes50AndPaysItsPrize() throws Exception {
        give(100);
        View me = openMe("100");
        MyApplication.lastRequestTime = 0;
        me.findViewById(R.id.tv_chou_right).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        until(() -> dialog() instanceof NativeAdDialog);
        List<EarnDetailBean> ledger = ledger();
        assertEquals(3, ledger.size());
        assertEquals(-50, ledger.get(1).getCoinNum());
        assertEquals(71, ledger.get(1).getPlaceId());
        int prize = ledger.get(0).getCoinNum();
        assertEquals(70, ledger.get(0).getPlaceId());
        assertTrue(prize == 100 || prize == 60 || prize == 30);
        until(() -> text(me, R.id.coins_less).equals("" + (50 + prize)));
    }

    @Test
    public void lotteryUnder50IsRefusedAndAPoorTierOffersTheVideoDialog() throws Exception {
        give(40);
        View me = openMe("40");
        me.findViewById(R.id.tv_chou_right).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertNull(dialog());
        assertEquals(1, ledger().size());
        me.findViewById(R.id.rl_item2).performClick();
        assertTrue(dialog() instanceof RewardAdDialog2);
    }

    @Test
    public void weChatLoginThenWithdrawalDebitsTheBalanceAndShowsInTheHistoryOncePerDay() throws Exception {
        give(200000);
        View me = openMe("200,000");
        // no openid yet: the tier asks WeChat to log in (WeChat is not on this device)
        me.findViewById(R.id.rl_item2).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // WeChat's answer
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "auth-code-1";
        home.onResp(resp);
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(NewAdvanceActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(DevicePrefs.getAdvanceOpenid().startsWith("o"));

        MyApplication.lastRequestTime = 0;
        NewAdvanceActivity advance = Robolectric.buildActivity(NewAdvanceActivity.class, next[0]).setup().get();
        View root = advance.getWindow().getDecorView();
        until(() -> text(root, R.id.coins_text).equals("200,000"));
        root.findViewById(R.id.amount_option_2).performClick();
        MyApplication.lastRequestTime = 0;
        root.findViewById(R.id.rule_text).performClick();
        until(() -> dialog() instanceof WithdrawSuccessDialog && text(root, R.id.coins_text).equals("0"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        root.findViewById(R.id.rule_text).performClick();
        assertEquals("一天最多提现一次哦", ShadowToast.getTextOfLatestToast());

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        until(() -> orders.adapter.getData().size() == 1 && !orders.refreshLayout.isRefreshing());
        assertEquals(20.0, orders.adapter.getData().get(0).getMoney(), 0.001);
    }

    @Test
    public void theOneTimeTierWaitsForTheSignIn() throws Exception {
        give(3000);
        MyApplication.userType = 2;
        DevicePrefs.setAdvanceOpenid(NetApiTest.call(cb -> new CoinApi().wxLogin("auth-code-2", cb)).data());
        NewAdvanceActivity advance = Robolectric.buildActivity(NewAdvanceActivity.class).setup().get();
        View root = advance.getWindow().getDecorView();
        until(() -> text(root, R.id.coins_text).equals("3,000") && text(root, R.id.sign_in_unlock_text).equals("签到解锁"));
        root.findViewById(R.id.amount_option_1).performClick();
        root.findViewById(R.id.rule_text).performClick();
        assertEquals("签到后解锁", ShadowToast.getTextOfLatestToast());
        DevicePrefs.clearAutoSign();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        MyApplication.lastRequestTime = 0;
        root.findViewById(R.id.rule_text).performClick();
        until(() -> dialog() instanceof WithdrawSuccessDialog && text(root, R.id.coins_text).equals("0"));
    }

    @Test
    public void historyAndEarningsPagePastTheFirstPageAndStop() throws Exception {
        give(11 * 200000);
        String openId = NetApiTest.call(cb -> new CoinApi().wxLogin("auth-code-3", cb)).data();
        for (int i = 0; i < 11; i++) {
            BackendDays.nextDay(server);
            assertNull(NetApiTest.call(cb -> new CoinApi().withdrawAsk(200000, openId, cb)).error);
        }
        for (int i = 0; i < 4; i++) give(10);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        until(() -> orders.adapter.getData().size() == 10);
        orders.recyclerView.scrollToPosition(10);
        until(() -> orders.adapter.getData().size() == 11 && orders.adapter.loadMoreStatus == AdapterCallbacks.LOAD_END);
        assertEquals(3, orders.page);

        EarnDetailsActivity earnings = Robolectric.buildActivity(EarnDetailsActivity.class).setup().get();
        until(() -> earnings.adapter.getData().size() == 15);
        earnings.recyclerView.scrollToPosition(15);
        until(() -> earnings.adapter.getData().size() == 16 && earnings.adapter.loadMoreStatus == AdapterCallbacks.LOAD_END);
        assertEquals(3, earnings.page);
    }

    @Test
    public void settingsSwitchTurnsTheStepNotificationOff() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("未绑定", settings.bindingStatusText.getText().toString());
        assertTrue(settings.notificationSwitch.isChecked());
        settings.notificationSwitch.performClick();
        assertFalse(DevicePrefs.isNotify());
        settings.serverLayout.performClick();
        assertEquals(ServerActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        WXEntryActivity next = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertNull(next.rewardBanner);
    }

    @Test
    public void withAdsOnTheMeTabShowsTheBannerAndTheRedPacketVideoPays() throws Exception {
        SharedPrefs.getInstance("remote_config").putBoolean("ad", true);
        home = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        home.viewPager.setCurrentItem(home.fragments.indexOf(home.myFragment));
        until(() -> home.myFragment.getView() != null);
        View me = home.myFragment.getView();
        assertEquals(1, home.myFragment.mBannerContainer.getChildCount());
        me.findViewById(R.id.ll_hong_bao).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        until(() -> dialog() instanceof NativeAdDialog);
        assertEquals(72, ledger().get(0).getPlaceId());
        assertEquals(60, ledger().get(0).getCoinNum());
    }
}
