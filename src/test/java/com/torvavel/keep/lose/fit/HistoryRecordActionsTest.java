/*
 * Checks the dialog that opens when a workout in the history list is tapped. Deleting takes two
 * taps. Exporting hands the record to a partner app or, when none is installed, opens a store page
 * for one. Partner apps are faked by registering a launcher activity for their package with
 * Robolectric's package manager.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

public class HistoryRecordActionsTest extends AppTestSupport {

    private static final String DIALOG = "MyDialog_ExportEasyFit";

    /** Opens the history and taps its newest record; returns the export dialog's view. */
    private View openNewestRecord() {
        click(R.id.card_Wave);
        ((RecyclerView) activity.findViewById(R.id.rv_history)).getChildAt(0).performClick();
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DIALOG)).getView();
    }

    private static void installPartnerApp(String packageName) {
        // The activity class name is only a placeholder; the tests check just the package.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void deleteAsksOnTheFirstTapAndDeletesOnTheSecond() {
        String today = MainActivity_EasyWorkout.todayDate();
        String kept = storeWorkout(today, todayAt(12), R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        storeWorkout(today, todayAt(13), R.string.stretches, R.string.fullBody, 20.0, 300, 50);
        launch();
        View dialog = openNewestRecord();

        // The first tap only relabels the button; the file still holds both records.
        click(dialog, R.id.btn_deleteWorkout);
        assertEquals("Delete workouts?", ((Button) dialog.findViewById(R.id.btn_deleteWorkout)).getText().toString());
        assertEquals(2, new FileStorage(context()).loadList("FILENAME_LISTOFALLDONEWORKOUTS").size());

        click(dialog, R.id.btn_deleteWorkout);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DIALOG));
        // The newest, 13:00 record is removed; the 12:00 record remains and the list shows its 70
        // XP.
        assertEquals(Arrays.asList(kept), new FileStorage(context()).loadList("FILENAME_LISTOFALLDONEWORKOUTS"));
        RecyclerView history = activity.findViewById(R.id.rv_history);
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("70", ((TextView) history.getChildAt(0).findViewById(R.id.tv_XPpoints)).getText().toString());
    }

    @Test
    public void exportHandsTheRecordToTheFirstInstalledPartnerApp() {
        installPartnerApp("com.example.swipeviews_tutorial1");
        // Both partners are installed, yet the record goes to the one registered second, so the
        // app checks partners in its own order, not in install order.
        installPartnerApp("com.example.easyfitcaloriecounterpro");
        String record = storeWorkout(MainActivity_EasyWorkout.todayDate(), todayAt(12), R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        launch();

        click(openNewestRecord(), R.id.btn_exportToEasyFit);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.easyfitcaloriecounterpro", started.getPackage());
        // The intent carries the full stored record line and the sender's package name.
        assertEquals(record, started.getStringExtra("EASYCOACH_DATA_EXERCISE"));
        assertEquals("com.torvavel.keep.lose.fit", started.getStringExtra("EASYCOACH_DATA_PACKAGENAME"));
        // The dialog closes after handing off the record.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DIALOG));
    }

    @Test
    public void exportWithoutPartnerAppOpensItsStorePage() {
        storeWorkout(MainActivity_EasyWorkout.todayDate(), todayAt(12), R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        launch();

        click(openNewestRecord(), R.id.btn_exportToEasyFit);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // With no partner installed, the store page opened is for the other partner package, not
        // the one preferred when both exist.
        assertEquals(Uri.parse("market://details?id=com.example.swipeviews_tutorial1"), started.getData());
    }
}
