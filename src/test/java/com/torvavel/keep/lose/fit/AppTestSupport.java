/*
 * Base for the app's Robolectric tests. Before each test it makes background tasks run
 * synchronously and clears FileProvider's cached roots. Subclasses then seed storage with
 * storeWorkout and storePrefs, start the main activity with launch, and drive it with the click,
 * text and menu helpers. Each helper that changes the UI drains the main looper afterwards, so
 * assertions see settled state. A test can switch to queued tasks with runTasksInBackground and
 * later drain them in start order with finishTasks.
 */
package com.torvavel.keep.lose.fit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Shared set-up of the app's tests: stored data as the app writes it, the launched main screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected ActivityController<MainActivity_EasyWorkout> controller;
    protected MainActivity_EasyWorkout activity;

    @Before
    public void runTasksInPlace() throws Exception {
        // background tasks run in place, in the order the app starts them
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the storage roots of the first test that used it; each test has new ones
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Appends a done-workout record the way saveWorkoutLog writes it. */
    protected static String storeWorkout(String date, long timestamp, int typeRes, int areaRes, double calories, int seconds, int xp) {
        // Fields in order: date, its week of year, timestamp, type title, area title, calories,
        // seconds, XP. The appended ";" ends the record in the file, but the returned string
        // leaves it out so tests can compare it with loaded entries.
        String record = date + "," + DateUtils.getWeekOfYear(date) + "," + timestamp + "," + context().getString(typeRes) + ","
                + context().getString(areaRes) + "," + calories + "," + seconds + "," + xp;
        new FileStorage(context()).appendToFile("FILENAME_LISTOFALLDONEWORKOUTS", record + ";");
        return record;
    }

    /** Today at the given hour, as a record's timestamp. */
    protected static long todayAt(int hour) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Only the hour changes; minutes, seconds and milliseconds keep the current time's values,
        // so two calls in one test differ by their hours alone.
        calendar.set(java.util.Calendar.HOUR_OF_DAY, hour);
        return calendar.getTimeInMillis();
    }

    protected static void storePrefs(String name, Object... keysAndValues) {
        android.content.SharedPreferences.Editor editor = context().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // Arguments are read as key/value pairs. A value that is not a Float, Integer or Boolean
        // is cast to String, so other types fail at that cast.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Float) editor.putFloat(key, (Float) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else editor.putString(key, (String) value);
        }
        // commit writes synchronously, so the values are stored before a launch that follows reads
        // them.
        editor.commit();
    }

    protected MainActivity_EasyWorkout launch() {
        return launch(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
    }

    protected MainActivity_EasyWorkout launch(Intent intent) {
        // setup takes the activity through create, start, resume and becoming visible; idle then
        // runs whatever it posted while starting.
        controller = Robolectric.buildActivity(MainActivity_EasyWorkout.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    private final java.util.List<Runnable> background = new java.util.ArrayList<>();

    /** From here on tasks queue up as on a background thread, in the order they are started. */
    protected void runTasksInBackground() {
        // Tasks are collected in the list instead of run, so the test decides when each finishes.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    protected void finishTasks() {
        idle();
        // After each task the looper drains before the next task runs, so results a task posts to
        // the main thread are handled in between.
        while (!background.isEmpty()) {
            background.remove(0).run();
            idle();
        }
    }

    protected String chartValues(int chartId) {
        // Only the first data set is read; its values are joined by single spaces, e.g. "70.0
        // 50.0".
        com.github.mikephil.charting.data.LineData data = ((com.github.mikephil.charting.charts.LineChart) activity.findViewById(chartId)).getData();
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < data.getDataSets().get(0).getEntryCount(); i++) {
            values.append(data.getDataSets().get(0).getEntryForIndex(i).getVal()).append(' ');
        }
        return values.toString().trim();
    }

    protected androidx.fragment.app.DialogFragment dialogFragment(String tag) {
        return (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the options menu's own button and waits as a person would before the next tap. */
    protected void openMenu() {
        android.view.ViewGroup menu = activity.findViewById(R.id.fam_options);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            // The menu's items carry ids, so the menu's own button is matched as the one
            // FloatingActionButton without an id.
            if (child instanceof com.github.clans.fab.FloatingActionButton && child.getId() == View.NO_ID) child.performClick();
        }
        // idleFor moves the main looper's clock forward 500 ms and runs tasks posted with delays
        // up to then; idle alone runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void click(View view, int id) {
        view.findViewById(id).performClick();
        idle();
    }
}
