/*
 * Exercises the seven minute workout coach's controls: pausing, skipping, finishing, cancelling by
 * back or menu, the sound and speech toggles, and the results screen's repeat and close.
 * startSevenMinutes stores the rest and exercise seconds and a 70 kg body weight, then launches,
 * opens the seven minute card and presses start in its dialog. tick then advances the paused main
 * looper clock, so the countdown moves a chosen number of seconds. The wave timer's three titles
 * are read by reflection to see where the countdown stands, and speech and tone output come from
 * Robolectric's shadows.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.github.clans.fab.FloatingActionMenu;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class WorkoutCoachControlsTest extends AppTestSupport {

    @Before
    public void animationsOff() {
        // as with the animator duration scale off: view animations take no time on the paused clock
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
    }

    /**
     * There are three ways to pause: the wave timer, the transition layout and the menu's pause
     * button. Each shows the paused exercise and freezes the countdown.
     */
    @Test
    public void pauseShowsTheExerciseSkipAddsNothingAndFinishShowsResults() {
        startSevenMinutes(2, 3);
        for (int tap : new int[]{R.id.wave_timer, R.id.fl_transitionLayout, R.id.fab_pause}) {
            if (tap == R.id.fab_pause) openMenu();
            click(tap);
            if (tap == R.id.fab_pause) tapOutsideMenu(); // the menu closes, the pause screen stays
            assertEquals(View.VISIBLE, visibility(R.id.rl_workoutPaused));
            assertEquals(activity.getString(R.string.jumpingJacks), text(R.id.tv_workoutName));
            assertEquals(activity.getString(R.string.jumpingJacks_guide), text(R.id.tv_guide));
            assertEquals(R.drawable.jumping1, shadowOf(activity.findViewById(R.id.iv_figure1).getBackground()).getCreatedFromResId());
            assertEquals(R.drawable.jumping4, shadowOf(activity.findViewById(R.id.iv_figure4).getBackground()).getCreatedFromResId());
            // Three seconds pass while paused, yet the rest countdown still reads 2s.
            tick(3);
            assertEquals("2s", wave("center"));
            click(R.id.btn_continue);
            assertEquals(View.GONE, visibility(R.id.rl_workoutPaused));
        }
        tick(1);
        assertEquals("1s", wave("center"));
        tick(4); // first exercise done, second resting
        assertEquals("2 / 12", text(R.id.tv_numOfWorkouts));

        openMenu();
        // Skip moves on to the third exercise without counting the second, so the XP below stays
        // 1.
        click(R.id.fab_skip);
        tick(1);
        assertEquals("3 / 12", text(R.id.tv_numOfWorkouts));
        openMenu();
        click(R.id.fab_finish);
        assertEquals(View.VISIBLE, visibility(R.id.rl_congrats));
        // Results show 0:5 of time, 0.81 calories and one XP for the single finished exercise.
        assertEquals("0:5", text(R.id.tv_timeValue));
        assertEquals("0.81", text(R.id.tv_CaloriesValue));
        assertEquals("1", text(R.id.tv_XPpointsValue));
    }

    @Test
    public void finishWithNothingDoneGoesHomeAndThePauseScreensFinishShowsResults() {
        startSevenMinutes(2, 3);
        openMenu();
        // Finishing before any exercise is done leaves the coach without showing results or saving
        // a workout.
        click(R.id.fab_finish);
        assertEquals(View.GONE, visibility(R.id.pagerVariable));
        assertTrue(savedWorkouts().isEmpty());

        click(R.id.card_sevenMin);
        pressStart();
        // Five seconds cover the 2 s rest and the 3 s exercise, so one exercise is done before the
        // pause.
        tick(5);
        click(R.id.wave_timer);
        // The pause screen's finish button hides that screen, shows results and saves the one
        // workout.
        click(R.id.btn_finishWorkout);
        assertEquals(View.GONE, visibility(R.id.rl_workoutPaused));
        assertEquals(View.VISIBLE, visibility(R.id.rl_congrats));
        assertEquals("1", text(R.id.tv_XPpointsValue));
        assertEquals(1, savedWorkouts().size());
    }

    @Test
    public void cancelAndBackAskFirstAndQuittingStopsTheCoach() {
        startSevenMinutes(2, 3);
        // Back asks for confirmation and holds the countdown, which still reads 2s three seconds
        // later.
        pressBack();
        assertEquals(View.VISIBLE, visibility(R.id.rl_areYouSure));
        tick(3);
        assertEquals("2s", wave("center"));
        click(R.id.btn_no);
        assertEquals(View.GONE, visibility(R.id.rl_areYouSure));
        tick(1);
        assertEquals("1s", wave("center"));

        openMenu();
        click(R.id.fab_cancel);
        assertEquals(View.VISIBLE, visibility(R.id.rl_areYouSure));
        click(R.id.btn_no);
        assertEquals(View.GONE, visibility(R.id.rl_areYouSure));
        tick(1);
        // After 2s and 1s the rest ends, and the exercise starts under Go!.
        assertEquals("Go!", wave("bottom"));

        openMenu();
        pressBack(); // an open menu only closes
        assertFalse(((FloatingActionMenu) activity.findViewById(R.id.fam_options)).isOpened());
        assertEquals(View.GONE, visibility(R.id.rl_areYouSure));
        click(R.id.wave_timer);
        pressBack(); // the pause screen resumes
        assertEquals(View.GONE, visibility(R.id.rl_workoutPaused));

        pressBack();
        // Confirming quits. A further minute saves nothing, which shows the coach has stopped.
        click(R.id.btn_yes);
        assertEquals(View.GONE, visibility(R.id.pagerVariable));
        tick(60);
        assertTrue(savedWorkouts().isEmpty());
    }

    @Test
    public void soundAndSpeechButtonsSwitchFlagsAndDrawables() {
        startSevenMinutes(2, 3);
        click(R.id.btn_sound);
        assertFalse(MainActivity_EasyWorkout.soundEnabled);
        // background returns the drawable resource that the button's background was created from.
        assertEquals(R.drawable.sound_off, background(R.id.btn_sound));
        click(R.id.btn_sound);
        assertTrue(MainActivity_EasyWorkout.soundEnabled);
        assertEquals(R.drawable.sound_on, background(R.id.btn_sound));

        click(R.id.btn_tts);
        assertFalse(MainActivity_EasyWorkout.ttsEnabled);
        assertEquals(R.drawable.tts_off, background(R.id.btn_tts));
        click(R.id.btn_tts); // the speech engine has not come up
        assertFalse(MainActivity_EasyWorkout.ttsEnabled);
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // Once the default locale is available and init reports success, the same tap turns speech
        // on.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        engine().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        click(R.id.btn_tts);
        assertTrue(MainActivity_EasyWorkout.ttsEnabled);
        assertEquals(R.drawable.tts_on, background(R.id.btn_tts));
    }

    @Test
    public void speechSettingsAnswerOkLetsTheCoachSpeakWhenTheLanguageIsMissing() {
        startSevenMinutes(5, 3);
        engine().getOnInitListener().onInit(TextToSpeech.SUCCESS); // no language available
        // With the engine up but no language available, the coach opens the speech settings and
        // stays silent.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.settings.TTS_SETTINGS", settings.getAction());
        tick(3);
        assertTrue(engine().getSpokenTextList().isEmpty());

        // An OK result from settings lets the coach speak although the language is still missing.
        // It says the last 1 and Go! of the rest, then 3, 2, 1 of the 3 second exercise.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        tick(5);
        assertEquals(Arrays.asList("1", "Go!", "3", "2", "1"), engine().getSpokenTextList());
    }

    @Test
    public void countdownSpeaksWithTheEngineUpBeepsWithoutItAndIsQuietWithSoundOff() {
        startSevenMinutes(5, 3);
        tick(8);
        assertEquals(6, ShadowToneGenerator.getPlayedTones().size()); // 3, 2, 1 of rest and of exercise
        assertTrue(engine().getSpokenTextList().isEmpty());

        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        engine().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tick(8);
        // With speech up, no tones are added. The next 8 s speak the next exercise and its name
        // during the rest countdown, then 3, 2, 1 of the exercise.
        assertEquals(Arrays.asList("Next exercise", activity.getString(R.string.wall_sit), "3", "Get ready", "2", "1",
                "Go!", "3", "2", "1"), engine().getSpokenTextList());

        // Sound off silences everything: the spoken list stays at 10 and the tone count stays at
        // 6.
        click(R.id.btn_sound);
        tick(8);
        assertEquals(10, engine().getSpokenTextList().size());
        assertEquals(6, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void repeatStartsAFreshCoachAndCloseGoesHome() {
        startSevenMinutes(2, 3);
        tick(5);
        openMenu();
        click(R.id.fab_finish);
        // Repeat restarts at exercise 1 with a fresh countdown, and the next results count only
        // the new run.
        click(R.id.btn_repeat);
        assertEquals(View.GONE, visibility(R.id.rl_congrats));
        assertEquals("1 / 12", text(R.id.tv_numOfWorkouts));
        assertEquals("2s", wave("center"));
        tick(5);
        openMenu();
        click(R.id.fab_finish);
        assertEquals("1", text(R.id.tv_XPpointsValue));
        assertEquals("0:5", text(R.id.tv_timeValue));
        // Close leaves the results for the home pages.
        click(R.id.btn_close);
        assertEquals(View.GONE, visibility(R.id.pagerVariable));
    }

    private void startSevenMinutes(int rest, int exercise) {
        storePrefs("mainActivityEasyWorkout", "restingTime", rest, "exerciseTime", exercise, "bodyWeight", 70f);
        launch();
        click(R.id.card_sevenMin);
        pressStart();
    }

    private void pressStart() {
        // The start button lives in the start dialog's view, which is found by its fragment tag.
        click(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialog_StartWorkout")).getView(), R.id.btn_start);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private int background(int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private String wave(String title) {
        // Reads the wave timer's private field named title + "Title", where title is top, center
        // or bottom.
        return ReflectionHelpers.getField(activity.findViewById(R.id.wave_timer), title + "Title");
    }

    private static ShadowTextToSpeech engine() {
        // The most recently created engine, which is the coach's.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    private static java.util.List<String> savedWorkouts() {
        return new FileStorage(context()).loadList("FILENAME_LISTOFALLDONEWORKOUTS");
    }

    private static void tick(int seconds) {
        // The paused looper runs only tasks that fall due as its clock advances, so each call
        // moves the coach exactly this many seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void tapOutsideMenu() {
        // A touch down and up on the menu itself, away from its buttons, closes it. idle lets the
        // close run before the check.
        FloatingActionMenu menu = activity.findViewById(R.id.fam_options);
        menu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        menu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertFalse(menu.isOpened());
    }

    private void pressBack() {
        // Down and up together make a full back press. idle runs any work the press posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
