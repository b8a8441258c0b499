/*
 * Robolectric tests of sharing the results screen. Each test first finishes a short seven-minute
 * workout through finishOneExercise and then presses share. With write-storage permission granted,
 * a PNG must be written to the screenshots folder and offered through a chooser. Without the
 * permission, the app must only ask for it, writing nothing and showing no toast.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.github.clans.fab.FloatingActionButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class WorkoutShareTest extends AppTestSupport {

    /**
     * External folder where the screenshot is expected; the no-permission test checks that it is
     * never created.
     */
    private File folder;

    @Before
    public void animationsOff() {
        // as with the animator duration scale off: view animations take no time on the paused clock
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        folder = new File(Environment.getExternalStorageDirectory(), "EasyFit_Coach_Screenshots");
    }

    @Test
    public void shareWritesTheResultsAsPngAndSendsItsFileProviderUri() throws IOException {
        finishOneExercise();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.btn_share);

        assertEquals(activity.getString(R.string.taking_screenshot), ShadowToast.getTextOfLatestToast());
        // The name is the category and then today's date from the app's own todayDate; the same
        // name must end the shared URI.
        String name = "EasyFitCoach_SEVEN_MIN_" + MainActivity_EasyWorkout.todayDate() + ".png";
        // Only four bytes are read, because 0x89 followed by PNG opens every PNG file, so this
        // checks the format and not the picture.
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(new File(folder, name))) {
            assertEquals(4, in.read(head));
        }
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);

        // The chooser wraps an ACTION_SEND whose stream is a content URI under the app's
        // FileProvider authority and screenshots path; the read-grant flag lets the receiving app
        // open it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.torvavel.keep.lose.fit.provider/screenshots/" + name),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void shareWithoutStoragePermissionAsksForItAndWritesNothing() {
        finishOneExercise();
        click(R.id.btn_share);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(folder.exists());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Stores short rest and exercise times before launch, then runs the workout on the paused main
     * looper for 5 s. It then opens the options menu and presses finish, ending on the
     * congratulations view.
     */
    private void finishOneExercise() {
        storePrefs("mainActivityEasyWorkout", "restingTime", 2, "exerciseTime", 3);
        launch();
        click(R.id.card_sevenMin);
        click(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialog_StartWorkout")).getView(), R.id.btn_start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ViewGroup menu = activity.findViewById(R.id.fam_options);
        // Clicks every FloatingActionButton child without an id, which opens the menu so
        // fab_finish can take a click; the 500 ms idle lets the opening settle.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && child.getId() == View.NO_ID) child.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        click(R.id.fab_finish);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_congrats).getVisibility());
    }
}
