/*
 * Tests when the rating dialog appears and what its buttons do. openWithCounter stores the open
 * counter and the rated flag in mainActivityEasyWorkout and then launches. A stored 15 shows the
 * dialog at once, while 14 does not until one more launch. restart tears the activity down so
 * preferences can be read afterwards, and ratingDone_final_2 set to true stops any later asking.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;

public class RatingDialogTest extends AppTestSupport {

    @Test
    public void sixteenthOpeningAsksAndFiveStarsOpensStoreAndNeverAsksAgain() {
        DialogFragment rating = openWithCounter(15, false);
        // Five stars opens the store page and closes the dialog.
        click(rating.getView(), R.id.btn_5Stars);

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.torvavel.keep.lose.fit", store.getDataString());
        assertNull(ratingDialog());
        restart();
        assertTrue(prefs().getBoolean("ratingDone_final_2", false));
        // Even with the counter back at 15, the stored flag keeps the dialog away.
        storePrefs("mainActivityEasyWorkout", "appOpenedCounter", 15);
        launch();
        assertNull(ratingDialog());
    }

    @Test
    public void laterOnlyClosesWhileNeverOpensFeedbackMailAndStopsAsking() {
        DialogFragment rating = openWithCounter(15, false);
        // Later starts nothing, leaves the flag false and sets the counter back to 0.
        click(rating.getView(), R.id.btn_later);
        assertNull(ratingDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        restart();
        assertFalse(prefs().getBoolean("ratingDone_final_2", true));
        assertEquals(0, prefs().getInt("appOpenedCounter", -1));

        rating = openWithCounter(15, false);
        // Never opens a chooser around a feedback mail and sets the flag.
        click(rating.getView(), R.id.btn_never);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertNull(ratingDialog());
        restart();
        assertTrue(prefs().getBoolean("ratingDone_final_2", false));
    }

    @Test
    public void fifteenthOpeningAndRatedAppDoNotAsk() {
        storePrefs("mainActivityEasyWorkout", "appOpenedCounter", 14, "ratingDone_final_2", false);
        launch();
        assertNull(ratingDialog());
        // The first launch advanced the stored 14, so the next launch reaches the threshold and
        // asks.
        restart();
        launch();
        assertTrue(ratingDialog().getDialog().isShowing());
        restart();

        // Counter 15 with the app already rated shows nothing.
        openWithCounter(15, true);
        assertNull(ratingDialog());
    }

    private DialogFragment openWithCounter(int counter, boolean rated) {
        storePrefs("mainActivityEasyWorkout", "appOpenedCounter", counter, "ratingDone_final_2", rated);
        launch();
        return ratingDialog();
    }

    private DialogFragment ratingDialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialog_Rating");
    }

    private void restart() {
        controller.pause().stop().destroy();
        idle();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences("mainActivityEasyWorkout", Context.MODE_PRIVATE);
    }
}
