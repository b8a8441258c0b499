/*
 * Loads the saved list of completed workouts, totals their XP into
 * MainActivity_EasyWorkout.totalXp, and fills static lists of every WorkoutCategory and
 * TargetArea. It also builds a map from each translated title to its icon resource. Results live
 * only in static fields that other classes read directly. doInBackground runs all of this off the
 * main thread through loadData.
 */
package com.torvavel.keep.lose.fit;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DataLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Shared static state; loadData clears both lists before refilling them, so repeated runs do
     * not duplicate entries.
     */
    static List<WorkoutCategory> workoutCategories = new ArrayList<>();
    static List<TargetArea> targetAreas = new ArrayList<>();
    static List<String> doneWorkouts = new ArrayList<>();
    static Map<String, Integer> nameToId = new HashMap<>();

    private MainActivity_EasyWorkout activity;

    /**
     * The context must be a MainActivity_EasyWorkout, or the cast throws ClassCastException.
     */
    DataLoadTask(Context context) {
        activity = ((MainActivity_EasyWorkout) context);
    }

    static void computeTotalXp() {
        if (doneWorkouts != null) {
            int tempTotal = 0;
            // sums the eighth comma-separated field of every done workout
            for (String line : doneWorkouts) {
                try {
                    String[] lineArray = line.split(",");
                    tempTotal += Integer.valueOf(lineArray[7]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MainActivity_EasyWorkout.totalXp = tempTotal;
        }
    }

    static void loadDoneWorkouts(MainActivity_EasyWorkout activity) {
        FileStorage fileStorage = new FileStorage(activity);
        // The result replaces the whole static list, and computeTotalXp reads that list
        // afterwards.
        doneWorkouts = fileStorage.loadList("FILENAME_LISTOFALLDONEWORKOUTS");
    }

    @Override
    protected Void doInBackground(Void... voids) {
        loadData();
        return null;
    }

    private void loadData() {
        // Must run before computeTotalXp, which reads doneWorkouts.
        loadDoneWorkouts(activity);
        computeTotalXp();

        WorkoutCategory[] workouts;
        workoutCategories.clear();
        workouts = WorkoutCategory.values();
        for (WorkoutCategory workout: workouts) {
            workoutCategories.add(workout);
            // Keys are the translated titles, so a TargetArea sharing a title with a
            // WorkoutCategory overwrites that entry; the map is never cleared, and reruns
            // overwrite the same keys.
            nameToId.put(activity.getString(workout.getTitleRes()), workout.getIconRes());
        }

        TargetArea[] groups;
        targetAreas.clear();
        groups = TargetArea.values();
        for (TargetArea group: groups) {
            targetAreas.add(group);
            nameToId.put(activity.getString(group.getTitleRes()), group.getIconRes());
        }
    }
}
