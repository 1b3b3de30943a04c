/*
 * Drives the red packet, red rain, lucky wheel and invite screens under Robolectric against a
 * local test backend. The backend starts once per class and restarts after each test. Each test
 * builds a screen and clicks its views as a user would. The until helper advances the paused main
 * looper until the expected text, dialog or visibility appears. Balances are then read back from
 * the backend through NetApiTest. Static state that outlives a test, such as the click guard's
 * time and the logged-in user, is reset or restored.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.seldato.base.bean.TimeAwardConfig;
import com.seldato.base.bean.UserInfo;
import com.taltavan.life.activity.InputInvateCodeActivity;
import com.taltavan.life.activity.InvateFriendActivity;
import com.taltavan.life.activity.RedPkgActivity;
import com.taltavan.life.activity.RedRainActivity;
import com.taltavan.life.activity.WheelSurfActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.TestBackend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Red packet, red rain, lucky wheel and the invite screens, used as a person would, against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class InviteScreensTest {

    @BeforeClass
    public static void backend() throws IOException {
        // The config lambda changes nothing, so the backend runs with its defaults.
        TestBackend.start(cfg -> { });
    }

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true); // animations advance only with the test's clock
        // Zeroed before each test so a click time left by the previous test does not carry over.
        ClickGuard.lastClickTime = 0;
        TestBackend.started();
    }

    @After
    public void tearDown() throws IOException {
        // Each test asserts absolute balances such as 300, so the backend is restarted after every
        // test rather than once per class.
        TestBackend.restart();
    }

    /** Lets the app's clock run (animations, countdowns, ad videos) until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds of 200 ms of looper time, about a minute of app time. Each round
        // also sleeps 10 ms in real time so calls to the backend can answer. The final assertion
        // fails the test if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static String text(View view) {
        // Casts without checking, so this helper suits only views that are TextViews.
        return ((android.widget.TextView) view).getText().toString();
    }

    static int balance() throws InterruptedException {
        // Reads the balance from the backend, not from the screen, so it confirms that a credit
        // was stored.
        return NetApiTest.myCoins().getCoinsLess();
    }

    @Test
    public void redPacketIsEarnedThenOpenedForCoinsThenCoolsDown() throws Exception {
        RedPkgActivity pkg = Robolectric.buildActivity(RedPkgActivity.class).setup().get();
        // The expected label ends with a space, and the comparison needs it.
        until(() -> "点击摇一摇 ".equals(text(pkg.actionText)));
        pkg.actionText.performClick();
        until(() -> pkg.rewardImage.getVisibility() == View.VISIBLE);
        // The shake earns 300 coins before the packet is opened, so the balance is checked here
        // and again after opening.
        assertEquals(300, balance());

        pkg.rewardImage.performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof NativeAdDialog);
        int opened = ((NativeAdDialog) ShadowDialog.getLatestDialog()).totalCount;
        // The opened amount may be anything from 50 to 300 inclusive. The stored balance must be
        // exactly the first 300 plus that amount.
        assertTrue(opened >= 50 && opened <= 300);
        assertEquals(300 + opened, balance());
        // After opening, the label turns into a countdown whose middle field is from 20 to 29.
        until(() -> text(pkg.actionText).matches("00:2\\d:\\d\\d"));

        pkg.actionText.performClick();
        // A click during the countdown only shows a toast and leaves the balance unchanged.
        assertEquals("巨额红包正在路上", ShadowToast.getTextOfLatestToast());
        assertEquals(300 + opened, balance());
    }

    @Test
    public void redPacketButtonWorksAgainAfterAFailedFetchAndItsCountdownEndsWithTheScreen() throws Exception {
        UserInfo me = UserManager.getUser();
        UserManager.user = new UserInfo(); // no uid: the award fetch fails
        ActivityController<RedPkgActivity> screen = Robolectric.buildActivity(RedPkgActivity.class).setup();
        RedPkgActivity pkg = screen.get();
        until(() -> "活动冷却中".equals(text(pkg.actionText)));
        // Restoring the real user and asking again checks that the failed fetch did not leave the
        // button unusable.
        UserManager.user = me;
        pkg.requestTimeAward();
        until(() -> "点击摇一摇 ".equals(text(pkg.actionText)));
        assertTrue(pkg.actionText.isClickable());

        TimeAwardConfig cooling = new TimeAwardConfig();
        cooling.setState(1);
        cooling.setCountDownTime(5_000);
        // A 5 s countdown is shown, and 1.5 s of looper time is let pass before the label is
        // recorded and the screen is destroyed.
        pkg.showTimeAward(cooling);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        String shown = text(pkg.actionText);
        screen.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds pass after destruction, yet the label must be unchanged. This shows the
        // countdown stopped with the screen.
        assertEquals(shown, text(pkg.actionText));
    }

    @Test
    public void aRewardVideoClosedBeforeItsEndIsNotShownAgain() throws Exception {
        RedPkgActivity pkg = Robolectric.buildActivity(RedPkgActivity.class).setup().get();
        RewardVideoManager videos = RewardVideoManager.getInstance();
        // The ad held before showing is kept, so its listener can be reached by reflection. After
        // the close, the manager must hold a different ad object.
        TTRewardVideoAd shown = videos.rewardVideoAd;
        assertTrue(videos.showAd(pkg));
        // Reads the ad's private field named listener, which ties the test to that field name.
        TTRewardVideoAd.RewardAdInteractionListener listener = ReflectionHelpers.getField(shown, "listener");
        listener.onAdClose(); // closed before its end
        assertNotSame(shown, videos.rewardVideoAd);
    }

    @Test
    public void redRainCountsTheOpenedBoxesAndCreditsThemWhenItEndsThenOnceMoreAfterAVideo() throws Exception {
        RedRainActivity rain = Robolectric.buildActivity(RedRainActivity.class).setup().get();
        until(() -> rain.rainButton.getVisibility() == View.VISIBLE);
        rain.rainButton.performClick();
        // The countdown image must appear on the click itself, before any looper time passes.
        assertEquals(View.VISIBLE, rain.countdownImage.getVisibility());
        until(() -> rain.rainManager.boxViews.size() == 32);
        for (int i = 0; i < 4; i++) {
            // Four distinct boxes are opened, then box 0 is clicked again. The counter must show
            // +60, which is 15 per box, so the repeat click adds nothing.
            rain.rainManager.boxViews.get(i).performClick();
        }
        rain.rainManager.boxViews.get(0).performClick();
        assertEquals("+60", text(rain.countText));

        until(() -> text(rain.countText).matches("00:5\\d:\\d\\d"));
        // When the round ends, the 60 coins are stored and the counter turns into a countdown.
        assertEquals(60, balance());
        assertTrue(rain.rainButton.isEnabled());
        assertEquals(View.VISIBLE, rain.timerText.getVisibility());

        rain.timerText.performClick(); // 看视频再来一轮: the video, then a round during the cooldown
        until(() -> rain.rainManager.boxViews.size() == 32);
        rain.rainManager.boxViews.get(0).performClick();
        // One box in the extra round gives +15. When that round ends the stored total is 60 + 15 =
        // 75, and the timer text is gone.
        assertEquals("+15", text(rain.countText));
        until(() -> text(rain.countText).matches("00:5\\d:\\d\\d"));
        assertEquals(75, balance());
        assertEquals(View.GONE, rain.timerText.getVisibility());
    }

    @Test
    public void wheelTurnsToTheSlotItIsGivenUntilTheDayIsUsedUpAndABonusBoxPaysOnce() throws Exception {
        WheelSurfActivity wheel = Robolectric.buildActivity(WheelSurfActivity.class).setup().get();
        int coins = 0;
        // Ten spins are allowed: less counts the spins left after each spin, from 9 down to 0, and
        // spins counts those done, from 1 to 10.
        for (int less = 9; less >= 0; less--) {
            final int spins = 10 - less;
            wheel.wheelView.goImg.performClick();
            until(() -> wheel.drawCount == spins);
            assertEquals("" + less, text(wheel.countView));
            // The test accepts only two stopping angles. At 180 degrees the latest dialog must be
            // RewardAdDialog3, and at 135 degrees it must be RewardAdDialog.
            boolean win = wheel.wheelView.angle == 180f;
            assertTrue(win || wheel.wheelView.angle == 135f);
            until(() -> ShadowDialog.getLatestDialog() instanceof RewardAdDialog3 == win
                    && ShadowDialog.getLatestDialog() instanceof RewardAdDialog == !win);
            ShadowDialog.getLatestDialog().dismiss();
            // The wheel's gold field holds this spin's prize, and the running sum must equal the
            // stored balance after every spin.
            coins += wheel.gold;
            assertEquals(coins, balance());
        }
        ShadowToast.reset();
        wheel.wheelView.goImg.performClick();
        // An eleventh spin is refused with a toast, and the count stays at 0.
        until(() -> "今日次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(wheel.countView));

        // Looper time is advanced between the following clicks so each click lands at a separate
        // moment in app time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        wheel.claimButton5.performClick();
        until(() -> wheel.claimed5);
        until(() -> ShadowDialog.getLatestDialog() instanceof CoinRewardDialog);
        // The 5-spin box pays 5 coins once. The second click only shows a toast, and the 20-spin
        // box is refused after only 10 spins. The balance stays at coins + 5 even after four more
        // seconds.
        assertEquals(coins + 5, balance());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        wheel.claimButton5.performClick();
        assertEquals("奖励已领取", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        wheel.claimButton20.performClick();
        assertEquals("连续抽奖20次才可以开启次宝箱哦", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(coins + 5, balance());
    }

    @Test
    public void inviteScreenCopiesAndSharesTheCodeAndItsBoxPaysThenCountsDown() throws Exception {
        InvateFriendActivity invite = Robolectric.buildActivity(InvateFriendActivity.class).setup().get();
        String code = UserManager.getUser().getInviteCode();
        // The code shown on screen must be the logged-in user's own code.
        assertEquals(code, text(invite.inviteCodeView));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        invite.findViewById(R.id.copyButton).performClick();
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        invite.shareButton.performClick();
        // Sharing also puts on the clipboard a text that contains the code after a fixed prefix.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("邀请码 " + code));

        until(() -> invite.boxImage.getTag() != null);
        invite.boxImage.performClick();
        until(() -> text(invite.boxTextView).matches("00:5\\d:\\d\\d"));
        // The box pays 200 coins and its text then becomes a countdown. No friend has entered the
        // code yet, so the friend count is 0.
        assertEquals(200, balance());
        assertEquals("0", text(invite.friendCountView));
    }

    @Test
    public void aCountdownShownAgainCountsFromItsNewTime() throws Exception {
        InvateFriendActivity invite = Robolectric.buildActivity(InvateFriendActivity.class).setup().get();
        until(() -> invite.boxImage.getTag() != null);
        TimeAwardConfig first = new TimeAwardConfig(), again = new TimeAwardConfig();
        first.setState(1);
        first.setCountDownTime(5_000);
        again.setState(1);
        again.setCountDownTime(600_000);
        invite.showTimeAward(first);
        invite.showTimeAward(again);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Showing the second award must replace the first countdown: 600,000 ms is 10:00, less 2 s
        // of looper time gives 00:09:58, so the text starts with 00:09:5. The message on failure
        // is the text actually shown.
        assertTrue(text(invite.boxTextView), text(invite.boxTextView).startsWith("00:09:5"));
    }

    @Test
    public void inviteCodeIsAcceptedOnceRefusedForOnesOwnAndCountedForTheInviter() throws Exception {
        UserInfo inviter = UserManager.getUser();
        // put returns the previous uuid, which is kept so the inviter's device id can be restored.
        // Logging in under the new uuid signs in as the friend.
        Object device = NetClient.getInstance().getCommonParams().put("uuid", "friend-device");
        NetApiTest.login();
        InvateFriendActivity friendInvite = Robolectric.buildActivity(InvateFriendActivity.class).setup().get();
        friendInvite.findViewById(R.id.inputCodeButton).performClick();
        Intent next = shadowOf(friendInvite).getNextStartedActivity();
        assertEquals(InputInvateCodeActivity.class.getName(), next.getComponent().getClassName());
        InputInvateCodeActivity input = Robolectric.buildActivity(InputInvateCodeActivity.class, next).setup().get();
        // A four-digit code is refused as badly formed, and the user's own code is refused too.
        // submit returns the toast that each attempt produces.
        assertEquals("邀请码格式错误", submit(input, "1234"));
        assertEquals("不能填写自己的邀请码", submit(input, UserManager.getUser().getInviteCode()));
        input.inviteCodeInput.setText(inviter.getInviteCode());
        input.submitButton.performClick();
        until(() -> input.codeDialog != null && input.codeDialog.isShowing());
        // The inviter's code is accepted with a 1000-coin dialog, and a second entry is refused.
        // The friend's stored balance is 1000.
        assertEquals(1000, input.codeDialog.totalCount);
        assertEquals("已填写过邀请码", submit(input, inviter.getInviteCode()));
        assertEquals(1000, balance());

        // The inviter's device id and user are restored. Their screen must now count one friend
        // and show 2,000 invite coins with a thousands separator.
        NetClient.getInstance().getCommonParams().put("uuid", device);
        UserManager.user = inviter;
        InvateFriendActivity invite = Robolectric.buildActivity(InvateFriendActivity.class).setup().get();
        until(() -> "1".equals(text(invite.friendCountView)));
        assertEquals("2,000", text(invite.inviteGoldsView));
    }

    static String submit(InputInvateCodeActivity input, String code) throws InterruptedException {
        // The toast record is cleared first, so the wait below ends only on the toast this
        // submission produces.
        ShadowToast.reset();
        input.inviteCodeInput.setText(code);
        input.submitButton.performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
