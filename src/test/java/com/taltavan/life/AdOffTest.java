/*
 * Runs the app with the backend config's "ad" switch set to false before the Application starts,
 * and checks the first-run privacy dialog and the main screen's tab shortcuts without the sign
 * tab. setUp waits for MyApplication's login and config fetch; stop restarts the backend with the
 * same edit, so every test in the class sees the switch off.
 */
package com.taltavan.life;

import android.app.Dialog;

import com.taltavan.life.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import backend.TestBackend;
import unnamed.DevicePrefs;
import unnamed.PrivacyDialog;

import static org.junit.Assert.*;

/** The app started with the remote "ad" switch off: no new-user reward and no sign tab. */
@RunWith(RobolectricTestRunner.class)
public class AdOffTest {

    @BeforeClass
    public static void backend() throws IOException {
        // The edit lands in backend.json's "config" object before Robolectric creates the
        // Application, so the app's first config fetch already reads ad = false.
        TestBackend.start(cfg -> cfg.getAsJsonObject("config").addProperty("ad", false));
    }

    @Before
    public void setUp() throws InterruptedException {
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: endless animations can't hold idle()
        TestBackend.started();
    }

    @After
    public void stop() throws IOException {
        // Gives the next test a new backend and no kept user, as a fresh process would have.
        TestBackend.restart();
    }

    @Test
    public void privacyDialogMustBeTickedBeforeGoingOn() throws Exception {
        // No auto dialog has been shown yet, so the main screen opens with the privacy dialog.
        Robolectric.buildActivity(WXEntryActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);

        // Agreeing without the tick only toasts; the dialog stays and the shown flag stays false.
        dialog.findViewById(R.id.agree_button).performClick();
        assertEquals("请阅读并勾选同意本隐私权政策", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(DevicePrefs.hasShownAutoDialog());

        // Ticking first lets agree close the dialog and record it as shown.
        dialog.findViewById(R.id.agreed_check).performClick();
        dialog.findViewById(R.id.agree_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(DevicePrefs.hasShownAutoDialog());
    }

    @Test
    public void withoutTheSignTabTheShortcutsFindTheWordsTab() throws Exception {
        // Marks the auto dialog as shown, so no first-run dialog covers the main screen.
        DevicePrefs.setHasShownAutoDialog();
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // With the switch off the main screen has 3 pages; AppStartTest sees 4 visible tabs with
        // it on.
        assertEquals(3, activity.fragments.size());
        activity.selectSignTab();
        // Without a sign tab the sign shortcut lands on page 0.
        assertEquals(0, activity.viewPager.getCurrentItem());
        activity.selectWordsTab();
        // The words shortcut finds the words fragment by reference, whatever its index is now.
        assertSame(activity.wordsFragment, activity.fragments.get(activity.viewPager.getCurrentItem()));
    }
}
