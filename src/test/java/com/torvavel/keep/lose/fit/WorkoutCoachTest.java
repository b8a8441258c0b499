/*
 * Runs the seven minute workout to its end and checks the countdown, the figure animation, the
 * results, the saved record and the XP totals. A second test checks how the rest time chooses the
 * calorie factor. startSevenMinutes stores rest and exercise seconds and a 70 kg body weight,
 * launches, opens the card and presses start. tick advances the paused main looper clock. Each
 * exercise shows a rest countdown under Get ready and then its exercise seconds under Go!, all
 * read from the wave timer's three title fields.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;


import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class WorkoutCoachTest extends AppTestSupport {

    @Before
    public void animationsOff() {
        // as with the animator duration scale off: view animations take no time on the paused clock
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
    }

    @Test
    public void runsTheSevenMinuteWorkoutToResultsAndSavesIt() {
        String today = MainActivity_EasyWorkout.todayDate();
        // earlier workouts at 6 and 23 hold both hour badges, so the hour of this run adds none
        storeWorkout(today, todayAt(6), R.string.stretches, R.string.fullBody, 5.0, 300, 45);
        // The two stored runs carry 45 and 50 XP, which the XP total below adds to.
        storeWorkout(today, todayAt(23), R.string.stretches, R.string.fullBody, 5.0, 300, 50);
        startSevenMinutes(2, 3);
        // Twelve exercises, the count the loop below walks through.
        assertEquals(12, MainActivity_EasyWorkout.exerciseList.size());

        // Each pass is 2 s of rest and 3 s of exercise, 5 s in all, so 12 passes take 60 s.
        for (int i = 0; i < 12; i++) {
            WorkoutExercise exercise = MainActivity_EasyWorkout.exerciseList.get(i);
            String name = activity.getString(exercise.getNameRes());
            assertEquals((i + 1) + " / 12", text(R.id.tv_numOfWorkouts));
            assertWave(name, "2s", "Get ready");
            tick(1);
            assertWave(name, "1s", "Get ready");
            tick(1);
            assertWave(name, "3s", "Go!");
            // The figure's AnimationDrawable runs during the exercise, and its four frames are the
            // exercise's own frame resources.
            AnimationDrawable figure = (AnimationDrawable) activity.findViewById(R.id.iv_figure).getBackground();
            assertTrue(figure.isRunning());
            int[] frames = {exercise.getFrame1Res(), exercise.getFrame2Res(), exercise.getFrame3Res(), exercise.getFrame4Res()};
            for (int f = 0; f < 4; f++) {
                assertEquals(frames[f], shadowOf(figure.getFrame(f)).getCreatedFromResId());
            }
            tick(3);
        }

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_congrats).getVisibility());
        // 60 s shows as 1:0.
        assertEquals("1:0", text(R.id.tv_timeValue));
        assertEquals("9.8", text(R.id.tv_CaloriesValue)); // MET 8.0 (rest up to 10 s) x 3.5 x 70 kg / 200 x 1 min
        assertEquals("12", text(R.id.tv_XPpointsValue));

        List<String> saved = new FileStorage(context()).loadList("FILENAME_LISTOFALLDONEWORKOUTS");
        // Two stored runs plus this one; the new record is last.
        assertEquals(3, saved.size());
        String[] record = saved.get(2).split(",");
        assertEquals(today, record[0]);
        assertEquals(String.valueOf(DateUtils.getWeekOfYear(today)), record[1]);
        // Fields 3 to 7 hold the workout name, category, calories, seconds and XP.
        assertEquals("7 Minute Workout,Full Body,9.8,60,12",
                String.join(",", record[3], record[4], record[5], record[6], record[7]));
        // 45 + 50 stored XP plus 12 from this run gives 107.
        assertEquals("107 XP", text(R.id.tv_XPPointsValue));
        assertEquals("3 / 13", text(R.id.tv_badgesValue)); // the 100 XP badge joins the two hour badges
    }

    @Test
    public void caloriesTakeTheMetOfTheRestTime() {
        String[][] cases = {{"19", "0:20", "2.04"}, {"20", "0:21", "1.50"}}; // MET 5.0 below 20 s rest, 3.5 from 20 s
        for (String[] c : cases) {
            int rest = Integer.parseInt(c[0]);
            // Each case relaunches the activity with its own rest time and a 1 s exercise.
            startSevenMinutes(rest, 1);
            // rest + 1 seconds finishes the single exercise, so the time is 19 + 1 = 0:20 in the
            // first case and 0:21 in the second.
            tick(rest + 1);
            openMenu();
            click(R.id.fab_finish);
            assertEquals(c[1], text(R.id.tv_timeValue));
            // 5.0 × 3.5 × 70 / 200 × 20/60 ≈ 2.04, and 3.5 × 3.5 × 70 / 200 × 21/60 ≈ 1.50.
            assertEquals(c[2], text(R.id.tv_CaloriesValue));
            assertEquals("1", text(R.id.tv_XPpointsValue));
        }
    }

    private void startSevenMinutes(int rest, int exercise) {
        storePrefs("mainActivityEasyWorkout", "restingTime", rest, "exerciseTime", exercise, "bodyWeight", 70f);
        launch();
        click(R.id.card_sevenMin);
        click(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialog_StartWorkout")).getView(), R.id.btn_start);
    }

    private void assertWave(String top, String center, String bottom) {
        View wave = activity.findViewById(R.id.wave_timer);
        // The three titles are joined with "|", so a failure shows all of them at once.
        assertEquals(top + "|" + center + "|" + bottom, ReflectionHelpers.getField(wave, "topTitle") + "|"
                + ReflectionHelpers.getField(wave, "centerTitle") + "|" + ReflectionHelpers.getField(wave, "bottomTitle"));
    }

    private static void tick(int seconds) {
        // Advances the paused main looper clock, running only tasks that fall due within these
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
