/*
 * Covers the waist progress page. It checks the chart built from the stored daily waist file, the
 * goal and the distance left to it, and the two dialogs that add a measurement or a new goal.
 * enter types a value into the open dialog, presses OK and finishes pending tasks, so assertions
 * after it see the updated page. Values are stored in centimetres; the imperial test checks that
 * the page shows inches and converts typed inches back to centimetres.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;

public class WaistProgressTest extends AppTestSupport {

    /**
     * The field is looked up in the dialog's view because waist_value belongs to the dialog, not
     * the activity. finishTasks lets the work started by OK complete.
     */
    private void enter(DialogFragment dialog, String value) {
        ((EditText) dialog.getView().findViewById(R.id.waist_value)).setText(value);
        click(dialog.getView(), R.id.btn_Ok);
        finishTasks();
    }

    @Test
    public void showsChartGoalAndDifferenceAndAddsTodaysWaist() {
        // The entries are written out of date order. The chart lists them oldest first
        // (20.12.2024, 1.3.2025, 8.3.2025), so the page orders them by date, not by file position.
        new FileStorage(context()).appendToFile("dailyWaistprogressList", "8.3.2025:88.0;20.12.2024:92.0;1.3.2025:90.0;");
        storePrefs("mainActivityEasyWorkout", "chosenGoalWaist", 80f);
        launch();
        runTasksInBackground();

        click(R.id.btn_waist);
        finishTasks();
        assertEquals("92.0 90.0 88.0", chartValues(R.id.lineChart_waistProgress));
        // The distance left is the latest value minus the goal: 88.0 - 80.0 = 8.0 cm.
        assertEquals("80.0 cm", text(R.id.tv_goalWaist));
        assertEquals("8.0 cm", text(R.id.tv_waistleft));

        click(R.id.fab_addWaist);
        finishTasks();
        DialogFragment waistDialog = dialogFragment("Add_NewWaist_dialog");
        // An empty entry sets the error on the field and keeps the dialog open.
        enter(waistDialog, "");
        assertEquals(context().getString(R.string.errMsg_validWaist),
                ((EditText) waistDialog.getView().findViewById(R.id.waist_value)).getError());
        assertTrue(waistDialog.getDialog().isShowing());

        // 86 is saved for today and appended to the chart. Left becomes 86 - 80 = 6.0, and the
        // change is measured against the first value: 86 - 92 = -6.0.
        enter(waistDialog, "86");
        // Null means the dialog fragment was removed after a valid entry.
        assertNull(dialogFragment("Add_NewWaist_dialog"));
        assertEquals("86.0", new FileStorage(context()).loadMap("dailyWaistprogressList").get(MainActivity_EasyWorkout.todayDate()));
        assertEquals("92.0 90.0 88.0 86.0", chartValues(R.id.lineChart_waistProgress));
        assertEquals("6.0 cm", text(R.id.tv_waistleft));
        assertEquals("86.0", text(R.id.txt_view_waistValue));
        assertEquals("-6.0", text(R.id.txt_view_lost_gainedwaist));

        click(R.id.fab_newGoalWaist);
        finishTasks();
        // A goal above the latest value makes the distance negative: 86 - 88 = -2.0 cm.
        enter(dialogFragment("Add_GoalWaist_dlg"), "88");
        assertEquals("88.0 cm", text(R.id.tv_goalWaist));
        assertEquals("-2.0 cm", text(R.id.tv_waistleft));

        click(R.id.fab_addWaist);
        finishTasks();
        enter(dialogFragment("Add_NewWaist_dialog"), "85,5."); // a decimal comma and a trailing dot
        // The comma is read as a decimal point and the trailing dot is dropped, giving 85.5.
        assertEquals("85.5", text(R.id.txt_view_waistValue));
    }

    @Test
    public void imperialShowsInchesAndStoresCentimetres() {
        // 91.44 cm is exactly 36 inches (91.44 / 2.54) and the 76.2 cm goal is 30 inches, so the
        // page shows 6.0 in left.
        new FileStorage(context()).appendToFile("dailyWaistprogressList", "1.3.2025:91.44;");
        storePrefs("mainActivityEasyWorkout", "chosenGoalWaist", 76.2f, "chosenGlobalSystem", "Imperial");
        launch();

        click(R.id.fab_waist);
        assertEquals("36.0", chartValues(R.id.lineChart_waistProgress));
        assertEquals("30.0 in", text(R.id.tv_goalWaist));
        assertEquals("6.0 in", text(R.id.tv_waistleft));

        click(R.id.fab_addWaist);
        DialogFragment waistDialog = dialogFragment("Add_NewWaist_dialog");
        assertEquals("inches", ((TextView) waistDialog.getView().findViewById(R.id.txt_cm_inches)).getText().toString());
        // 34 inches is stored as 86.36 cm (34 × 2.54), while the chart keeps showing inches.
        enter(waistDialog, "34");
        assertEquals("86.36", new FileStorage(context()).loadMap("dailyWaistprogressList").get(MainActivity_EasyWorkout.todayDate()));
        assertEquals("36.0 34.0", chartValues(R.id.lineChart_waistProgress));
        assertEquals("in", text(R.id.txt_view_cm_inch));

        click(R.id.fab_newGoalWaist);
        enter(dialogFragment("Add_GoalWaist_dlg"), "32");
        // The 32 inch goal is kept in centimetres as 81.28, and left is 34 - 32 = 2.0 in.
        assertEquals(81.28f, MainActivity_EasyWorkout.goalWaist, 0.001f);
        assertEquals("32.0 in", text(R.id.tv_goalWaist));
        assertEquals("2.0 in", text(R.id.tv_waistleft));
    }
}
