/*
 * Opens the native ad card activity and checks the ad title shows, that back does not close it,
 * and that its close button appears only once 3 s of looper time pass.
 */
package com.taltavan.ad;

import android.view.View;
import android.widget.TextView;

import com.taltavan.life.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The native ad card: the ad in its card, back ignored, the close button only after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class InsertCardActivityTest {

    @Test
    public void showsTheAdAndOffersCloseOnlyAfterThreeSeconds() {
        InsertCardActivity card = Robolectric.buildActivity(InsertCardActivity.class).setup().get();
        TextView title = card.container.findViewById(R.id.title);
        assertEquals("AD", title.getText().toString());
        // The close button starts hidden.
        assertEquals(View.GONE, card.closeButton.getVisibility());

        // Back is swallowed while the ad shows, so the activity is not finishing.
        card.onBackPressed();
        assertFalse(card.isFinishing());

        // Moving the main looper's clock 3 s runs the delayed task that reveals close, which then
        // finishes the activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, card.closeButton.getVisibility());
        card.closeButton.performClick();
        assertTrue(card.isFinishing());
    }
}
