/*
 * Opens WXEntryActivity under Robolectric against a TestBackend that is started once per class and
 * restarted after each test. It checks the sign tab's seven-day grid, the progression of its
 * button, its task entries and the automatic daily sign dialog, reading balances back through
 * NetApiTest.myCoins. Choreographer frames are paused, so the tests move the main looper by hand.
 * until advances the looper in 20 ms steps while also sleeping, so that network threads can
 * answer. watchVideo advances it six seconds for a reward video. Late holds the answers on one
 * path to check that responses arriving after the screen is destroyed throw nothing.
 */
package unnamed;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltavan.life.activity.WheelSurfActivity;
import com.taltavan.life.wxapi.WXEntryActivity;
import com.taltavan.woaizoulu.fragment.SignFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.TestBackend;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The sign tab and the daily sign dialog of WXEntryActivity against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @BeforeClass
    public static void backend() throws IOException {
        // The empty lambda leaves the backend's configuration as loaded, and all tests in the
        // class share this one server.
        TestBackend.start(cfg -> { });
    }

    /** Waits for the app's own start-up against the stand-in. */
    void start() throws Exception {
        // frames only as the clock is moved: StepFragment's heart animation never ends
        ShadowChoreographer.setPaused(true);
        ClickGuard.lastClickTime = 0;
        // Every test calls start before building its activity, so these settings are in place when
        // the activity's own start-up runs.
        TestBackend.started();
        DevicePrefs.setHasShownAutoDialog();
    }

    @After
    public void tearDown() throws IOException {
        // Restarting after each test is what lets every test's balance assertions count from an
        // empty ledger, such as 100 after a first sign.
        TestBackend.restart();
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds, each moving the paused main looper 20 ms and sleeping 20 ms of
        // real time. Answers come back on OkHttp threads, which need wall-clock time before the
        // work they post can run. The loop gives up after about four seconds of each kind of time,
        // and the assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets a reward video load, show and close (the stand-in video lasts 3 s), frame by frame. */
    static void watchVideo() {
        // 300 steps of 20 ms give six seconds of looper time, twice the video's length, with no
        // real sleeping. Callers follow with until wherever a network answer must arrive as well.
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Clicks a view bound by butterknife, whose debounce reopens through a handler on the main
     * looper of the test that first used it: reopened here.
     */
    static void tap(View view) throws Exception {
        // enabled is a static field shared by every debounced listener, so it is set on the class,
        // with a null target, through reflection.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    static int balance() throws InterruptedException {
        // Reuses NetApiTest.myCoins, so the balance comes from the backend rather than from what
        // the screen shows.
        return NetApiTest.myCoins().getCoinsLess();
    }

    static SignFragment signTab(WXEntryActivity activity) throws InterruptedException {
        activity.selectSignTab();
        SignFragment fragment = activity.signFragment;
        // Waits until the fragment has today's entry and the grid has laid out all seven day
        // cells, so callers can index children 0 to 6.
        until(() -> fragment.todayBean != null && ((RecyclerView) fragment.getView().findViewById(R.id.rcvSevenDay)).getChildCount() == 7);
        return fragment;
    }

    static String button(SignFragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.tvSignBtn)).getText().toString();
    }

    static void press(SignFragment fragment, String label) throws InterruptedException {
        // Clicks the sign button, lets the reward video run and waits for the button to show the
        // expected next label. A label that never appears fails in until.
        fragment.getView().findViewById(R.id.llSignBtn).performClick();
        watchVideo();
        until(() -> button(fragment).equals(label));
    }

    /** Holds the stand-in's answers on one path, as a slow network would, while the screen closes. */
    static class Late {
        final CompletableFuture<Void> answer = new CompletableFuture<>();
        final List<Throwable> thrown = new CopyOnWriteArrayList<>();
        final OkHttpClient client = NetClient.httpClient;
        /**
         * No core threads and a SynchronousQueue give every call its own thread, so a call held on
         * the path does not hold up the others. afterExecute records anything a call's run throws,
         * such as an exception from a callback.
         */
        final ThreadPoolExecutor calls = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            @Override
            protected void afterExecute(Runnable call, Throwable t) {
                if (t != null) thrown.add(t);
            }
        };
        /**
         * Set on a network thread and read on the test thread, hence volatile.
         */
        volatile boolean asked;

        Late(String path) {
            // Replaces the app's client with a copy that uses this dispatcher. The interceptor
            // blocks any request to path until answer completes, before the request reaches the
            // backend.
            NetClient.httpClient = client.newBuilder().dispatcher(new Dispatcher(calls)).addInterceptor(chain -> {
                if (chain.request().url().encodedPath().equals(path)) {
                    asked = true;
                    answer.join();
                }
                return chain.proceed(chain.request());
            }).build();
        }

        /** Lets the answers through and returns what their callbacks threw: on a device, a crash. */
        List<Throwable> answered() throws InterruptedException {
            // Releases the held calls, then shuts the pool and waits up to 10 s, so every callback
            // has finished before thrown is read. The app's client is put back afterwards.
            answer.complete(null);
            calls.shutdown();
            assertTrue(calls.awaitTermination(10, TimeUnit.SECONDS));
            NetClient.httpClient = client;
            return thrown;
        }
    }

    @Test
    public void gridShowsTheSevenDaysWithTodayMarkedAndSigningCreditsTodayOnce() throws Exception {
        start();
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SignFragment fragment = signTab(activity);
        RecyclerView grid = activity.findViewById(R.id.rcvSevenDay);
        TextView today = grid.getChildAt(0).findViewById(R.id.day_index);
        TextView day2 = grid.getChildAt(1).findViewById(R.id.day_index);
        assertEquals("1天", today.getText().toString());
        assertEquals("7天", ((TextView) grid.getChildAt(6).findViewById(R.id.day_index)).getText().toString());
        // Today is the first day: it has larger text and no sign image, while day two shows its
        // image. ivCheck1 and ivCheck2 follow the same pattern.
        assertTrue(today.getTextSize() > day2.getTextSize());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.sign_img).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.sign_img).getVisibility());
        assertEquals("第1天", ((TextView) activity.findViewById(R.id.llTvDay1)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ivCheck1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivCheck2).getVisibility());
        assertEquals("签到领取", button(fragment));

        // Signing moves the button to its doubling label. The 100 credited appear both on the
        // backend and as the reward dialog's total.
        press(fragment, "点我翻倍（0/1）");
        until(() -> !grid.isLayoutRequested()); // the grid rebound to the signed list
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.sign_img).getVisibility());
        assertTrue(((TextView) grid.getChildAt(0).findViewById(R.id.day_index)).getTextSize()
                > ((TextView) grid.getChildAt(1).findViewById(R.id.day_index)).getTextSize());
        assertEquals(100, balance());
        assertEquals(100, ((NativeAdDialog) ShadowDialog.getLatestDialog()).totalCount);

        // Submitting the same day's sign directly from the activity is refused and shown as a
        // toast, and the balance stays at 100.
        activity.submitSign(100, fragment.todayBean.getId(), 1);
        until(() -> "签到失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, balance());
    }

    @Test
    public void aSignAnsweredAfterTheScreenClosedIsDropped() throws Exception {
        start();
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class).setup();
        SignFragment fragment = signTab(controller.get());
        // Holds the sign answer in flight, destroys the screen, then lets the answer through. The
        // list must be empty, meaning the late callback threw nothing.
        Late late = new Late("/api/sign/sign");
        fragment.getView().findViewById(R.id.llSignBtn).performClick();
        watchVideo();
        until(() -> late.asked);
        controller.pause().stop().destroy();
        assertEquals(List.of(), late.answered());
    }

    @Test
    public void buttonGoesSignDoubleExtraRoundsMoreTasksAndKeepsItsStateOverARestart() throws Exception {
        start();
        ActivityController<WXEntryActivity> first = Robolectric.buildActivity(WXEntryActivity.class).setup();
        press(signTab(first.get()), "点我翻倍（0/1）");
        // The first activity signs and is destroyed. The second activity must come back on the
        // doubling label, not on the sign label.
        first.pause().stop().destroy();

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SignFragment fragment = signTab(activity);
        until(() -> button(fragment).equals("点我翻倍（0/1）"));
        // Doubling pays another 100, so the balance reaches 200. The next five rounds count 0/5
        // through 4/5 and end on the more-tasks label.
        press(fragment, "继续赚100金币（0/5）");
        assertEquals(200, balance());
        for (int i = 1; i < 5; i++) {
            press(fragment, "继续赚100金币（" + i + "/5）");
        }
        press(fragment, "更多赚钱任务");
        // The five extra rounds leave the balance at 200. In the final state the button switches
        // the pager to its first page.
        assertEquals(200, balance());
        activity.findViewById(R.id.llSignBtn).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void taskEntriesOpenTheirScreensAndTheBoxPaysThroughRewardHelper() throws Exception {
        start();
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        signTab(activity);
        // These entries are bound through butterknife, so they are clicked with tap. The wheel
        // entry starts WheelSurfActivity, the words entry shows the words fragment, and the box
        // plays a video and then pays 60.
        tap(activity.findViewById(R.id.rlV7));
        assertEquals(WheelSurfActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.rlV10));
        assertSame(activity.wordsFragment, activity.fragments.get(activity.viewPager.getCurrentItem()));
        tap(activity.findViewById(R.id.llFuli));
        watchVideo();
        until(() -> ShadowDialog.getLatestDialog() instanceof NativeAdDialog);
        assertEquals(60, balance());
    }

    @Test
    public void dailyDialogSignsShowsTheCoinsAndDoublesThem() throws Exception {
        start();
        // The permissions are granted before start-up, and the test then waits for signDialog to
        // show without any click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        until(() -> activity.signDialog != null && activity.signDialog.isShowing());
        RecyclerView days = activity.signDialog.findViewById(R.id.signDays);
        assertEquals(7, days.getAdapter().getItemCount());

        // Confirming closes the dialog and signs after the video. The reward dialog counts up to
        // 100 coins, and the auto-sign flag ends up false.
        activity.signDialog.findViewById(R.id.signConfirm).performClick();
        assertFalse(activity.signDialog.isShowing());
        watchVideo();
        until(() -> ShadowDialog.getLatestDialog() instanceof NativeAdDialog);
        NativeAdDialog reward = (NativeAdDialog) ShadowDialog.getLatestDialog();
        assertEquals("100金币", reward.countUpText.getText().toString());
        assertEquals(100, balance());
        assertFalse(DevicePrefs.isAutoSign());

        // The reward dialog's button plays a second video that doubles the sign. The double-sign
        // flag goes false and the balance reaches 200.
        reward.rewardButton.performClick();
        watchVideo();
        until(() -> !DevicePrefs.isDoubleSign());
        assertEquals(200, balance());
    }
}
