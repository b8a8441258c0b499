/*
 * Tests the hand-over of the workout history between this app and its pro package, in both
 * directions. installPro registers a pro launcher activity in the shadow package manager. receive
 * launches the main activity with a sender package and a list of record lines as extras, then runs
 * the main looper for a second so delayed work finishes. Saved records are read back from
 * FILENAME_LISTOFALLDONEWORKOUTS through FileStorage.loadList.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProExportTest extends AppTestSupport {

    private static final String PRO = "com.torvavel.keep.lose.fitpro";
    /**
     * A record line in the stored layout whose start millis are earlier than those of the record
     * the tests store, so a time-sorted merge puts it first.
     */
    private static final String JANUARY = "5.1.2024,1,1704440000000,Stretches,Full Body,10.0,100,20";

    private static void installPro() {
        // Registers both the activity and an ACTION_MAIN / CATEGORY_LAUNCHER filter, the shape a
        // launch intent for a package resolves against.
        ComponentName main = new ComponentName(PRO, PRO + ".MainActivity");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private void receive(String fromPackage, List<String> workouts) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("EASYFIT_WORKOUTCOACH_DATA_PACKAGE", fromPackage);
        intent.putStringArrayListExtra("EASYFIT_WORKOUTCOACH__ALLEXERCISES", new ArrayList<>(workouts));
        launch(intent);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void handsHistoryToInstalledProAppElseSaysNotInstalled() {
        // storeWorkout returns the stored line, the exact string expected in the exported list.
        String may = storeWorkout("3.5.2024", 1714720000000L, R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        launch();
        click(R.id.fab_settings);
        click(R.id.tv_exportPro);
        assertEquals("The pro version is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        installPro();
        click(R.id.tv_exportPro);
        // The started intent names the pro package and carries this app as sender and the history
        // as a string list.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PRO, started.getComponent().getPackageName());
        assertEquals("com.torvavel.keep.lose.fit", started.getStringExtra("EASYFIT_WORKOUTCOACH_DATA_PACKAGE"));
        assertEquals(Collections.singletonList(may), started.getSerializableExtra("EASYFIT_WORKOUTCOACH__ALLEXERCISES"));
    }

    @Test
    public void receivedListIsMergedSortedAndSaved() {
        String may = storeWorkout("3.5.2024", 1714720000000L, R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        // The sent list repeats the stored record; the merge keeps it once and orders the two
        // lines by time.
        receive("com.torvavel.keep.lose.fit", Arrays.asList(may, JANUARY));
        assertEquals("Import successful", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(JANUARY, may), new FileStorage(context()).loadList("FILENAME_LISTOFALLDONEWORKOUTS"));
    }

    @Test
    public void emptyHistoryForeignSenderAndEmptyListHandOverNothing() {
        installPro();
        launch();
        click(R.id.fab_settings);
        click(R.id.tv_exportPro);
        assertEquals("The list is empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A list from another package is ignored and the file stays empty; an empty list from this
        // app fails with a toast.
        receive("com.other.app", Collections.singletonList(JANUARY));
        assertEquals(Collections.emptyList(), new FileStorage(context()).loadList("FILENAME_LISTOFALLDONEWORKOUTS"));
        receive("com.torvavel.keep.lose.fit", Collections.emptyList());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), new FileStorage(context()).loadList("FILENAME_LISTOFALLDONEWORKOUTS"));
    }
}
