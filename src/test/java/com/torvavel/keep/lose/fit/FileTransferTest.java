/*
 * Checks export and import of the workout history through the settings screen, using a file in the
 * app's external Downloads folder. Export writes the stored records unchanged and reports their
 * count and folder in a dialog. Import adds records not yet stored, sorts them by date, saves them
 * and recreates the activity. An empty history, a missing file, unmounted storage and a missing
 * storage permission each end in a message or a permission request instead.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class FileTransferTest extends AppTestSupport {

    private static final String JANUARY = "5.1.2024,1,1704440000000,Stretches,Full Body,10.0,100,20";

    @Before
    public void mountStorage() {
        // Mounted storage lets getExternalFilesDir return a folder; one test unmounts it midway.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static File exportFile() {
        // The folder and name the app writes on export and reads on import.
        return new File(context().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "EasyFitCoach_AllExercises");
    }

    private Dialog dialog(String tag) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void openSettings() {
        launch();
        click(R.id.fab_settings);
    }

    @Test
    public void exportWritesEveryWorkoutAndShowsCountAndFolder() throws Exception {
        String may = storeWorkout("3.5.2024", 1714720000000L, R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        String february = storeWorkout("1.2.2024", 1706780000000L, R.string.stretches, R.string.fullBody, 20.0, 300, 50);
        grantStorage();
        openSettings();
        click(R.id.tv_exportSD);

        // Records are written in stored order, each ended by ";", without sorting: May stays ahead
        // of February.
        assertEquals(may + ";" + february + ";", new String(Files.readAllBytes(exportFile().toPath())));
        Dialog result = dialog("ExportResult_Dialog");
        assertEquals("2 items exported", dialogText(result, R.id.tv_info));
        assertEquals(exportFile().getParent(), dialogText(result, R.id.tv_storageLocation));
        click(result.findViewById(android.R.id.content), R.id.btn_ok);
        assertFalse(result.isShowing());
    }

    @Test
    public void importMergesNewRecordsSortedSavesAndRecreates() throws Exception {
        String may = storeWorkout("3.5.2024", 1714720000000L, R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        grantStorage();
        openSettings();
        exportFile().getParentFile().mkdirs();
        // The file holds one record already stored and one new one, so only the January record is
        // new.
        Files.write(exportFile().toPath(), (may + ";" + JANUARY + ";").getBytes());
        click(R.id.tv_importSD);
        Dialog importDialog = dialog("MyDialog_Import");
        assertEquals(exportFile().getParent(), dialogText(importDialog, R.id.tv_location));
        MainActivity_EasyWorkout before = activity;
        click(importDialog.findViewById(android.R.id.content), R.id.btn_import);

        assertEquals("1 items imported", ShadowToast.getTextOfLatestToast());
        // January is placed before May although the file lists it second.
        assertEquals(Arrays.asList(JANUARY, may), new FileStorage(context()).loadList("FILENAME_LISTOFALLDONEWORKOUTS"));
        // A different activity instance shows the import recreated the screen.
        assertNotSame(before, controller.get());
        // The static list the loader fills is rebuilt from the merged file.
        assertEquals(Arrays.asList(JANUARY, may), DataLoadTask.doneWorkouts);
    }

    @Test
    public void emptyHistoryMissingFileAndUnmountedStorageAreReported() {
        grantStorage();
        openSettings();
        click(R.id.tv_exportSD);
        assertEquals("The list is empty", ShadowToast.getTextOfLatestToast());
        // An empty history stops before writing, so no result dialog appears.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ExportResult_Dialog"));

        // Deleting ensures no file is there for the import to find.
        exportFile().delete();
        click(R.id.tv_importSD);
        click(dialog("MyDialog_Import").findViewById(android.R.id.content), R.id.btn_import);
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        activity = controller.get();
        click(R.id.fab_settings);
        click(R.id.tv_importSD);
        click(dialog("MyDialog_Import").findViewById(android.R.id.content), R.id.btn_import);
        // Unmounted storage ends in the same message as a missing permission.
        assertEquals("Please allow storage access", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStoragePermissionExportAndImportAskForIt() {
        storeWorkout("3.5.2024", 1714720000000L, R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        openSettings();
        click(R.id.tv_exportSD);
        // Without the permission export writes nothing and asks for it.
        assertFalse(exportFile().exists());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        click(R.id.tv_importSD);
        // Import also stops before opening its dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MyDialog_Import"));
    }
}
