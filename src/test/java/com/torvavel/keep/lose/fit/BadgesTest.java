/*
 * Checks the badges screen built from stored workout records. It covers the earned count on the
 * main screen, which image each of the 13 badge buttons shows, and the dialog a badge card opens.
 * An earned badge shows its colored image and a congratulation dialog with a working share button.
 * An unearned one shows its _white image and a percentage towards its threshold. Further tests
 * rebuild the badges fragment's view, reach several thresholds at once, and share an earned badge.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;

public class BadgesTest extends AppTestSupport {

    /**
     * Same order as the arrays that badgeImages returns and the tests expect.
     */
    private static final int[] BADGES = {R.id.btn_badgeMotivation, R.id.btn_badgededication, R.id.btn_fitBody,
            R.id.btn_topAthelte, R.id.btn_TryEmAll, R.id.btn_warrior, R.id.btn_workoutJunkie, R.id.btn_sevenMinExpert,
            R.id.btn_StretchigExpert, R.id.btn_HomeExpert, R.id.btn_officeExpert, R.id.btn_badgeEarlyBird, R.id.btn_NightOwl};

    private int[] badgeImages() {
        int[] images = new int[BADGES.length];
        for (int i = 0; i < BADGES.length; i++) {
            // Robolectric records the resource a drawable was created from, so images are compared
            // by resource id, not by pixels.
            images[i] = shadowOf(((ImageButton) activity.findViewById(BADGES[i])).getDrawable()).getCreatedFromResId();
        }
        return images;
    }

    /** Taps a badge card; returns its dialog's view. */
    private View openBadge(int cardId) {
        click(cardId);
        // The view is read right after the click, which already drained the looper and showed the
        // dialog.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialog_BadgeCongrats")).getView();
    }

    private static String text(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEarnedBadgesAndTheirDialogs() {
        String today = MainActivity_EasyWorkout.todayDate();
        storeWorkout(today, todayAt(6), R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        storeWorkout(today, todayAt(12), R.string.stretches, R.string.fullBody, 20.0, 300, 50);
        launch();
        // 70 + 50 = 120 XP earns Motivation (100 XP), and the 6 am workout earns Early Bird: two
        // badges.
        assertEquals("2 / 13", text(R.id.tv_badgesValue));

        click(R.id.card_badges);

        assertArrayEquals(new int[]{R.drawable.motivation, R.drawable.dedication_white, R.drawable.fitbody_white,
                R.drawable.topathlete_white, R.drawable.trythemall_white, R.drawable.workoutwarrior_white,
                R.drawable.workoutjunkie_white, R.drawable.sevenmin_expert_white, R.drawable.stretching_expert_white,
                R.drawable.homeworkout_badge_white, R.drawable.officeworkout_badge_white, R.drawable.earlybird,
                R.drawable.nightowl_white}, badgeImages());
        View earned = openBadge(R.id.card_badgeMotivation);
        assertEquals("Congratulations!", text(earned, R.id.tv_congrats));
        assertEquals("Motivation\nBadge", text(earned, R.id.tv_badgeName));
        assertEquals("Collect 100 XP.", text(earned, R.id.tv_badgeInfo2));
        assertTrue(earned.findViewById(R.id.btn_share).hasOnClickListeners());
        click(earned, R.id.btn_close);
        // Close removes the dialog fragment itself, so its tag no longer resolves.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MyDialog_BadgeCongrats"));

        View open = openBadge(R.id.card_badgededication);
        // Unearned Dedication shows progress: 120 / 500 XP = 24 %.
        assertEquals("24 %", text(open, R.id.tv_congrats));
        assertEquals("Dedication", text(open, R.id.tv_badgeName));
        assertEquals("Collect 500 XP.", text(open, R.id.tv_badgeInfo2));
        // An unearned badge's share button gets no listener.
        assertFalse(open.findViewById(R.id.btn_share).hasOnClickListeners());
    }

    @Test
    public void aRebuiltBadgeViewCountsEachWorkoutOnce() {
        storeWorkout(MainActivity_EasyWorkout.todayDate(), todayAt(12), R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        launch();
        click(R.id.card_badges);
        androidx.fragment.app.FragmentManager fragments = activity.getSupportFragmentManager();
        androidx.fragment.app.Fragment badges = null;
        for (androidx.fragment.app.Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof BadgesFragment) badges = fragment;
        }

        // Detaching and attaching rebuild the fragment's view while keeping the same fragment.
        fragments.beginTransaction().detach(badges).commitNow();
        fragments.beginTransaction().attach(badges).commitNow();
        idle();
        // One 70 XP record gives 70 / 500 = 14 %; counting it twice would show 28 %.
        assertEquals("14 %", text(openBadge(R.id.card_badgededication), R.id.tv_congrats));
        // At 70 XP Motivation stays unearned; a doubled 140 XP would pass its 100 XP threshold.
        assertEquals(R.drawable.motivation_white, badgeImages()[0]);
    }

    @Test
    public void badgesFollowTheirThresholdsOnTheMainScreenAndTheCard() {
        String today = MainActivity_EasyWorkout.todayDate();
        // 25 workouts at 11 pm on one day, 20 XP each: every type and 11 type/area pairs
        for (TargetArea area : TargetArea.values()) {
            storeWorkout(today, todayAt(23), R.string.homeWorkout, area.getTitleRes(), 10.0, 60, 20);
        }
        for (WorkoutCategory type : new WorkoutCategory[]{WorkoutCategory.SEVEN_MIN, WorkoutCategory.STRETCHES, WorkoutCategory.OFFICE_WORKOUT}) {
            storeWorkout(today, todayAt(23), type.getTitleRes(), R.string.fullBody, 10.0, 60, 20);
        }
        for (int i = 0; i < 14; i++) {
            storeWorkout(today, todayAt(23), R.string.homeWorkout, R.string.fullBody, 10.0, 60, 20);
        }
        // 7 am is not early
        storeWorkout(MainActivity_EasyWorkout.yearAgoDate(), todayAt(7), R.string.homeWorkout, R.string.fullBody, 10.0, 60, 0);
        launch();
        // Six earned badges, matching the colored images below: Motivation, Dedication, Try 'em
        // All, Warrior, Workout Junkie and Night Owl.
        assertEquals("6 / 13", text(R.id.tv_badgesValue));

        click(R.id.card_badges);

        assertArrayEquals(new int[]{R.drawable.motivation, R.drawable.dedication, R.drawable.fitbody_white,
                R.drawable.topathlete_white, R.drawable.trythemall, R.drawable.workoutwarrior,
                R.drawable.workoutjunkie, R.drawable.sevenmin_expert_white, R.drawable.stretching_expert_white,
                R.drawable.homeworkout_badge_white, R.drawable.officeworkout_badge_white, R.drawable.earlybird_white,
                R.drawable.nightowl}, badgeImages());
        // Opening the badges screen leaves the main screen's count unchanged.
        assertEquals("6 / 13", text(R.id.tv_badgesValue));
        assertEquals("46 %", text(openBadge(R.id.card_homeExpert), R.id.tv_congrats));
    }

    @Test
    public void sharingAnEarnedBadgeNeedsTheStoragePermission() {
        storeWorkout(MainActivity_EasyWorkout.todayDate(), todayAt(12), R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 120);
        launch();
        click(R.id.card_badges);
        View earned = openBadge(R.id.card_badgeMotivation);

        click(earned, R.id.btn_share);
        // Without the permission, the first tap only requests it.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity; the assertion after it
        // confirms nothing else was started, so no share happened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(earned, R.id.btn_share);
        // The started activity is a chooser; the send intent it wraps is carried in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));
        // The share button is visible after sharing.
        assertEquals(View.VISIBLE, earned.findViewById(R.id.btn_share).getVisibility());
    }
}
