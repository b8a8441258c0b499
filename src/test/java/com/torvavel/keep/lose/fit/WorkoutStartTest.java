/*
 * Robolectric tests checking that each main-screen entry starts the workout coach over the right
 * exercises. A card or grid cell opens the start dialog, and pressStart presses its start button.
 * assertCoachOver then checks the static exercise list the app filled in, the visible pager, the
 * counter and the timer title. quit leaves through the back key and the confirm screen so the next
 * entry can be tried.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class WorkoutStartTest extends AppTestSupport {

    @Test
    public void eachMainScreenCardStartsTheCoachOverItsExercises() {
        launch();
        // Parallel arrays: card i must give category types[i] with sizes[i] full-body exercises.
        int[] cards = {R.id.card_sevenMin, R.id.card_officeWorkout, R.id.card_stretches};
        WorkoutCategory[] types = {WorkoutCategory.SEVEN_MIN, WorkoutCategory.OFFICE_WORKOUT, WorkoutCategory.STRETCHES};
        int[] sizes = {12, 14, 20};
        for (int i = 0; i < cards.length; i++) {
            click(cards[i]);
            pressStart();
            assertCoachOver(types[i], TargetArea.FULL_BODY, sizes[i]);
            if (i == 0) { // 7-minute keeps the declared order, JUMPING_JACKS to SIDE_PLANK
                assertEquals(Arrays.asList(WorkoutExercise.values()).subList(0, 12), MainActivity_EasyWorkout.exerciseList);
            }
            quit();
        }

        click(R.id.card_workouts);
        RecyclerView grid = activity.findViewById(R.id.rv_choseSubType);
        assertEquals(TargetArea.values().length, grid.getAdapter().getItemCount());
        // RecyclerView binds only rows it has laid out, so the grid is scrolled and idled before
        // findViewHolderForAdapterPosition, which would otherwise give null.
        grid.scrollToPosition(7);
        idle();
        View cell = grid.findViewHolderForAdapterPosition(7).itemView;
        assertEquals(activity.getString(R.string.shoulders), ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        click(cell, R.id.btn_workout);
        pressStart();
        assertCoachOver(WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS, 27);

        quit();
        click(R.id.card_workouts);
        grid = activity.findViewById(R.id.rv_choseSubType);
        grid.scrollToPosition(6);
        idle();
        click(grid.findViewHolderForAdapterPosition(6).itemView, R.id.btn_workout);
        pressStart();
        assertCoachOver(WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS, 19);
        assertTrue(MainActivity_EasyWorkout.exerciseList.contains(WorkoutExercise.DIPS3));
    }

    @Test
    public void homeWorkoutWithFullBodyTakesEveryExercise() {
        launch();
        click(R.id.card_workouts);
        RecyclerView grid = activity.findViewById(R.id.rv_choseSubType);
        click(grid.findViewHolderForAdapterPosition(0).itemView, R.id.btn_workout);
        pressStart();
        // Equal sizes together with equal sets make the list a reordering of all exercises, with
        // none doubled and none missing.
        assertEquals(WorkoutExercise.values().length, MainActivity_EasyWorkout.exerciseList.size());
        assertEquals(new HashSet<>(Arrays.asList(WorkoutExercise.values())), new HashSet<>(MainActivity_EasyWorkout.exerciseList));
    }

    /**
     * Checks the dialog is gone afterwards, so a start that failed shows up here rather than as a
     * wrong list.
     */
    private void pressStart() {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialog_StartWorkout");
        click(dialog.getView(), R.id.btn_start);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MyDialog_StartWorkout"));
    }

    private void assertCoachOver(WorkoutCategory type, TargetArea area, int size) {
        // exerciseList is a static field that each start overwrites, so it holds the list of the
        // last started workout.
        List<WorkoutExercise> list = MainActivity_EasyWorkout.exerciseList;
        assertEquals(size, list.size());
        for (WorkoutExercise exercise : list) {
            assertEquals(type, exercise.getCategory());
            assertEquals(area, exercise.getTargetArea());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pagerVariable).getVisibility());
        // The counter starts at the first exercise, for example "1 / 12" for the seven-minute
        // card.
        assertEquals("1 / " + size, text(R.id.tv_numOfWorkouts));
        // The wave timer's topTitle field is read by reflection and must hold the first exercise's
        // name.
        assertEquals(activity.getString(list.get(0).getNameRes()),
                ReflectionHelpers.getField(activity.findViewById(R.id.wave_timer), "topTitle"));
    }

    /** Back key, then "yes" on the are-you-sure screen. */
    private void quit() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        // After yes the workout pager must be gone, leaving the main screen ready for the next
        // card.
        click(R.id.btn_yes);
        assertEquals(View.GONE, activity.findViewById(R.id.pagerVariable).getVisibility());
    }
}
