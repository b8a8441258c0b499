/*
 * Covers the weight progress page: the chart of the daily weight file, the goal weight, and the
 * weeks needed to reach it at the pace chosen by the stored weightSpinnerPos. It also covers the
 * dialogs that add a weight or a goal. Weights are stored in kilograms, and a new weight is also
 * written to the settings preference weightKG; in imperial the page shows pounds at a factor of
 * 2.2. enter fills the dialog field, presses OK and finishes pending tasks before assertions run.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;

public class WeightProgressTest extends AppTestSupport {

    private void enter(DialogFragment dialog, String value) {
        ((EditText) dialog.getView().findViewById(R.id.weight_value)).setText(value);
        click(dialog.getView(), R.id.btn_Ok);
        finishTasks();
    }

    @Test
    public void showsChartGoalAndWeeksAndAddsTodaysWeight() {
        // Written out of date order; the chart lists 81.0, 80.0, 79.0, oldest date first.
        new FileStorage(context()).appendToFile("dailyWightprogressList", "8.3.2025:79.0;20.12.2024:81.0;1.3.2025:80.0;");
        storePrefs("mainActivityEasyWorkout", "chosenGoalWeight", 75f, "weightSpinnerPos", 4);
        launch();
        runTasksInBackground();

        click(R.id.btn_weight);
        finishTasks();
        assertEquals("81.0 80.0 79.0", chartValues(R.id.lineChart_weightProgress));
        assertEquals("75.0 kg", text(R.id.tv_goalWeight));
        // From the latest 79 kg to the 75 kg goal is 4 kg. Taking 8 weeks means pace position 4
        // moves 0.5 kg a week.
        assertEquals("8 weeks", text(R.id.tv_timeToAchieve));

        click(R.id.fab_addWeight);
        finishTasks();
        DialogFragment weightDialog = dialogFragment("MyDialog_AddNewWeight");
        // An empty value shows the validation error and leaves the dialog open.
        enter(weightDialog, "");
        assertEquals(context().getString(R.string.errMsg_validWeight),
                ((EditText) weightDialog.getView().findViewById(R.id.weight_value)).getError());
        assertTrue(weightDialog.getDialog().isShowing());

        // 77 kg updates the settings weight, today's file entry and the chart. The change shown is
        // against the first chart value: 77 - 81 = -4.0.
        enter(weightDialog, "77");
        assertNull(dialogFragment("MyDialog_AddNewWeight"));
        assertEquals(77f, context().getSharedPreferences("Settings_PreffFile", 0).getFloat("weightKG", 0), 0);
        assertEquals("77.0", new FileStorage(context()).loadMap("dailyWightprogressList").get(MainActivity_EasyWorkout.todayDate()));
        assertEquals("81.0 80.0 79.0 77.0", chartValues(R.id.lineChart_weightProgress));
        assertEquals("77.0", text(R.id.txt_view_weight));
        assertEquals("-4.0", text(R.id.txt_view_lost_gainedWeight));

        click(R.id.fab_addGoalWeight);
        finishTasks();
        // A goal of 70 from 77 is 7 kg, which at 0.5 kg a week gives 14 weeks.
        enter(dialogFragment("Add_GoalWeight_dialog"), "70");
        assertEquals("70.0 kg", text(R.id.tv_goalWeight));
        assertEquals("14 weeks", text(R.id.tv_timeToAchieve));
    }

    @Test
    public void weightEntryRefusesTwoPointsAndReadsADecimalCommaAndATrailingDot() {
        launch();
        click(R.id.btn_weight);
        click(R.id.fab_addWeight);
        DialogFragment weightDialog = dialogFragment("MyDialog_AddNewWeight");
        // A value with two decimal points is rejected, and the shown weight stays at 80.0.
        enter(weightDialog, "80.5.1");
        assertEquals(context().getString(R.string.errMsg_validWeight),
                ((EditText) weightDialog.getView().findViewById(R.id.weight_value)).getError());
        assertTrue(weightDialog.getDialog().isShowing());
        assertEquals("80.0", text(R.id.txt_view_weight));

        // The decimal comma is accepted and saved as 80.5. The next entry shows that a trailing
        // dot after the number is dropped.
        enter(weightDialog, "80,5");
        assertEquals("80.5", new FileStorage(context()).loadMap("dailyWightprogressList").get(MainActivity_EasyWorkout.todayDate()));
        click(R.id.fab_addWeight);
        enter(dialogFragment("MyDialog_AddNewWeight"), "79.5.");
        assertEquals("79.5", text(R.id.txt_view_weight));
    }

    @Test
    public void weeksToGoalFollowTheChosenPaceAndDirection() {
        // Starts from a single stored weight of 80 kg. Each case stores a goal and a pace, then
        // relaunches so the page reads them fresh.
        new FileStorage(context()).appendToFile("dailyWightprogressList", "1.3.2025:80.0;");
        // goal, pace (position of the settings spinner), weeks
        Object[][] cases = {{82f, 0, "4 weeks"}, {82f, 1, "8 weeks"}, {78f, 3, "8 weeks"}, {78f, 5, "3 weeks"},
                {78f, 6, "2 weeks"}, {78f, 2, "0 weeks"}, {82f, 4, "0 weeks"}, {78f, 0, "0 weeks"}, {80f, 4, "0 weeks"}};
        // From 80 kg, positions 0 and 1 gain at 0.5 and 0.25 kg a week (2 kg in 4 and 8 weeks),
        // and positions 3 and 6 lose at 0.25 and 1 kg a week (8 and 2 weeks). Position 2 with a
        // lower goal gives 0 weeks, as do a pace pointing away from the goal and a goal equal to
        // the weight.
        for (Object[] c : cases) {
            storePrefs("mainActivityEasyWorkout", "chosenGoalWeight", c[0], "weightSpinnerPos", c[1]);
            launch();
            click(R.id.btn_weight);
            // The message names the goal and pace of a failing case.
            assertEquals("goal " + c[0] + " pace " + c[1], c[2], text(R.id.tv_timeToAchieve));
        }
    }

    @Test
    public void imperialShowsPoundsAndStoresKilograms() {
        new FileStorage(context()).appendToFile("dailyWightprogressList", "1.3.2025:80.0;");
        storePrefs("mainActivityEasyWorkout", "chosenGoalWeight", 75f, "weightSpinnerPos", 4, "chosenGlobalSystem", "Imperial");
        launch();

        click(R.id.fab_weight);
        // 80 kg shows as 176.0 lbs and the 75 kg goal as 165.0 lbs, both × 2.2. The 5 kg gap at
        // 0.5 kg a week gives 10 weeks.
        assertEquals("176.0", chartValues(R.id.lineChart_weightProgress));
        assertEquals("165.0 lbs", text(R.id.tv_goalWeight));
        assertEquals("10 weeks", text(R.id.tv_timeToAchieve));

        click(R.id.fab_addWeight);
        DialogFragment weightDialog = dialogFragment("MyDialog_AddNewWeight");
        assertEquals("lbs", ((android.widget.TextView) weightDialog.getView().findViewById(R.id.txt_gkg_lbs)).getText().toString());
        // 154 lbs is stored as 70.0 kg (154 / 2.2).
        enter(weightDialog, "154");
        assertEquals("70.0", new FileStorage(context()).loadMap("dailyWightprogressList").get(MainActivity_EasyWorkout.todayDate()));
        assertEquals("176.0 154.0", chartValues(R.id.lineChart_weightProgress));
        assertEquals("154.0", text(R.id.txt_view_weight));

        click(R.id.fab_addGoalWeight);
        enter(dialogFragment("Add_GoalWeight_dialog"), "143");
        // 143 lbs becomes a 65 kg goal. 70 - 65 = 5 kg still gives 10 weeks.
        assertEquals(65f, MainActivity_EasyWorkout.goalWeight, 0.01f);
        assertEquals("143.0 lbs", text(R.id.tv_goalWeight));
        assertEquals("10 weeks", text(R.id.tv_timeToAchieve));
    }
}
