/*
 * Runs the app's main screen. On each resume it loads saved settings into static fields that the
 * rest of the app shares, then fills the header texts, the weekly wave and the badge count from
 * the records in DataLoadTask.doneWorkouts. Each detail screen is one fragment placed in one of
 * three pagers (general, guide, settings), and onBackPressed closes the guide pager, then the
 * settings pager, then the general pager, before leaving the activity. Background work runs in
 * inner AsyncTasks whose onPostExecute updates views; saving a workout appends a comma-separated
 * record, reloads the list and recomputes XP and badges. onPause writes the statics back to the
 * same preferences file, so the keys in SavePrefsTask, LoadPrefsTask and onCreate must match.
 */
package com.torvavel.keep.lose.fit;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.app.security.pin.PinChecker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Nearly all user state sits in static fields shared by every instance and by the inner tasks.
 * LoadPrefsTask refills them from the preferences file on each resume, and SavePrefsTask writes
 * them back on each pause, so a value changed between those points is kept only if a pause
 * follows.
 */
public class MainActivity_EasyWorkout extends FragmentActivity implements View.OnClickListener {

    /**
     * XP still free for the treat is totalXp minus xpSpent. checkTreatReached adds treatXpValue to
     * xpSpent when enough is free, and resetXp zeroes xpSpent. BestWeekTask raises the two
     * highest-weekly values as it sums the current week.
     */
    public static int totalXp, xpSpent, treatXpValue, highestWeeklyXp, highestWeeklySeconds;
    public static String treatName, sex;
    /**
     * Set by InitListener; maybeShowAds, countInteraction and the waitForInit poll all read it.
     */
    static boolean initialized;
    /**
     * checkForGdpr defaults to true on a fresh install and is cleared by markGdprChecked.
     * useIsInEu together with userHasConsented decides whether showPrivacyDialog opens the consent
     * dialog.
     */
    public static boolean screenStayOn, inactivityReminderOn, checkForGdpr, userHasConsented, useIsInEu;
    /**
     * startTime is compared against SystemClock.elapsedRealtime, which counts from device boot, so
     * it only has meaning within one boot. consentTimeStamp is wall-clock milliseconds set by
     * onConsentGiven.
     */
    private static long startTime, consentTimeStamp;
    private static String consentMessage;
    /**
     * appOpenedCounter grows by one on each completed LoadPrefsTask and drives the rating prompt.
     * interstitialAdCounter grows in countInteraction while initialization is pending or the
     * counter is negative.
     */
    private static int appOpenedCounter, interstitialAdCounter;
    public static int inactivityPeriod;
    private static boolean recentlyStarted;
    public static int exerciseTime, restingTime;
    protected static boolean ratingDone;
    /**
     * Weights are held in kilograms and waist values in centimetres. WeightTextTask converts them,
     * for display only, when the imperial system is chosen.
     */
    public static float bodyWeight, goalWeight, goalWaist;
    protected static float heightCm;
    private static float highestWeeklyCalories;
    /**
     * These are boxed values. LoadPrefsTask assigns them before it starts WeightTextTask, which
     * unboxes them for arithmetic.
     */
    public static Float lastWeight, firstWeight, lastWaist, firstWaist;
    public static int weightSpinnerPos;
    public static String globalSystem;
    protected static String packageName;
    public static boolean soundEnabled, ttsEnabled;
    protected static WorkoutCategory workoutType;
    protected static TargetArea workoutTargetArea;
    /**
     * Read in onCreate under a key that SavePrefsTask also writes; the default is 6000.
     */
    public static long waveSpeed;
    protected static int totalBadgeNumber;
    /**
     * Filled by WeeklyProgressTask from the treat goal; totalTimeToReachTreat holds its text
     * estimate.
     */
    public static float percentComplete;
    protected static String totalTimeToReachTreat, themeName;
    protected static float weeksElapsed, daysElapsed;
    private int lastClickedId = -1;
    /**
     * True only while the last fragment given to showFragment was a WorkoutCoachFragment. While it
     * is true, onBackPressed passes the back press to that fragment instead of closing a pager.
     */
    protected boolean onFragmentShown;
    /**
     * Created at class load with the no-argument constructor and shared by all instances. onPause
     * removes the current refreshRunnable from it and from mainHandler.
     */
    private static final Handler handler = new Handler();
    /**
     * A static list that buildExerciseList rebuilds from the current workoutType and
     * workoutTargetArea each time the coach or guide screen is opened.
     */
    protected static List<WorkoutExercise> exerciseList = new ArrayList<>();
    private TextView weightValueView, waistValueView, lostGainedWeightView, xpValueView;
    private TextView lostGainedWaistView, weightUnitView, waistUnitView, badgesValueView;
    private TextView bmiView, bestWeekXpView;
    private RelativeLayout loadingLayout, mainPageLayout;
    private ViewPagerCusomSwipe pagerVariable, pagerGuide, pagerSettings;
    /**
     * Shared by all three pagers: showFragment, showGuideFragment and showSettingsFragment each
     * overwrite it. When onFragmentShown is set, onBackPressed reads item 0 from whichever adapter
     * was set last.
     */
    private SingleFragmentAdapter pagerAdapter;
    private MyWave waveView;
    private FloatingActionMenu statisticChooser;
    private boolean unusedBoolean;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Every branch of countInteraction sets this back to true, so onClick reaches handleClick on
     * each click.
     */
    private static boolean canClick = true;
    /**
     * Holds only the runnable most recently built by waitForInit or scheduleConsentCheck, so
     * onPause can remove just that one.
     */
    private Runnable refreshRunnable;

    // set the background drawable of the chosen theme on the main page
    private void applyBackgroundTheme() {
        try {
            // -666 is what getThemeDrawableRes returns when themeName matches no case; the layout
            // then keeps the background from its XML, and any exception also leaves it unchanged.
            int resId = getThemeDrawableRes();
            if (resId != -666) {
                Drawable d = ContextCompat.getDrawable(this, resId);
                mainPageLayout.setBackground(d);
            }
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    // poll until initialization has finished
    private void waitForInit() {
        try {
            // Re-posts itself every 300 ms until the static initialized flag turns true, then
            // stops. The first check runs 100 ms after this method is called.
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (initialized) {
                            // nothing to do
                        } else {
                            handler.postDelayed(this, 300);
                        }
                    } catch (Exception ex) { ex.printStackTrace(); }
                }
            };
            handler.postDelayed(refreshRunnable, 100);
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    // GDPR consent check
    private void scheduleConsentCheck() {
        try {
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    if (useIsInEu && !userHasConsented) {
                        Bundle extra = new Bundle();
                        extra.putString("npa", "1");
                    }
                }
            };
            // Posted once to the main-looper handler, 100 ms from now. Keeping it in
            // refreshRunnable lets onPause remove it if the activity pauses first.
            mainHandler.postDelayed(refreshRunnable, 100);
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    private void showLoading() {
        // Changes visibility only from GONE, so a view that is INVISIBLE stays as it is;
        // hideLoading likewise acts only on VISIBLE.
        if (loadingLayout != null && loadingLayout.getVisibility() == View.GONE) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counts earned badges from the done-workout records. doInBackground tallies total XP,
     * distinct types, type and area pairs, workouts per day, per-type counts and early or late
     * workouts, and turns them into percentages of fixed goals. onPostExecute turns each
     * percentage of 100 or more, plus each time-of-day hit, into one badge, for at most 13.
     */
    private class StatsTask extends AsyncTask<Void, Void, Void> {

        private List<String> distinctTypes = new ArrayList<>();
        private List<String> distinctCombos = new ArrayList<>();
        private Map<String, Integer> dailyCounts = new HashMap<>();
        private int badgeCount, workoutTypeCount, targetAreaCount;
        private int totalXpEarned;
        private int xpPercent100, xpGoal100;
        private int xpPercent500, xpGoal500;
        private int xpPercent1000, xpGoal1000;
        private int xpPercent5000, xpGoal5000;
        private int workoutTypePercent, workoutTypeGoal;
        private int comboPercent, comboGoal;
        private int dailyCountPercent, dailyCountGoal;
        int sevenMinCount, stretchCount, homeCount, officeCount;
        private int sevenMinPercent, sevenMinGoal;
        private int stretchPercent, stretchGoal;
        private int homePercent, homeGoal;
        private int officePercent, officeGoal;
        private boolean noSixAmWorkouts, noElevenPmWorkouts;
        private MainActivity_EasyWorkout mainActivity_easyWorkout;

        StatsTask(MainActivity_EasyWorkout mainActivity) {
            mainActivity_easyWorkout = mainActivity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            badgeCount = 0;
            // The type goal is the number of WorkoutCategory values, so adding a category raises
            // the bar for the all-types badge.
            workoutTypeCount = WorkoutCategory.values().length;
            targetAreaCount = TargetArea.values().length;
            // Both flags start true and a record can only clear them, so each stays true only if
            // no parsed record falls in that hour.
            noSixAmWorkouts = noElevenPmWorkouts = true;

            for (String workout : DataLoadTask.doneWorkouts) {

                // The field layout follows saveWorkoutLog: 0 date, 1 week of year, 2 timestamp in
                // milliseconds, 3 workout type title, 4 target area title, 5 calories, 6 seconds,
                // 7 XP.
                String[] tokens = workout.split(",");
                try {
                    // totalXpEarned is an instance field that starts at 0, so each new task sums
                    // the whole list again from scratch.
                    totalXpEarned = totalXpEarned + (Integer.valueOf(tokens[7]));

                    // distinct workout types
                    if (!distinctTypes.contains(tokens[3])) {
                        distinctTypes.add(tokens[3]);
                    }

                    // distinct workout type&target area combos
                    String combo = tokens[3] + "_" + tokens[4];
                    // Joining type and target area with an underscore gives one key per pair; a
                    // home workout on the legs and a home workout on the arms count as two
                    // combinations.
                    if (!distinctCombos.contains(combo)) {
                        distinctCombos.add(combo);
                    }

                    // tally workouts per day
                    if (dailyCounts.containsKey(tokens[0])) {
                        // The key is the date text in field 0, so records from the same day share
                        // one counter whatever their time.
                        int count = dailyCounts.get(tokens[0]) + 1;
                        dailyCounts.put(tokens[0], count);
                    } else {
                        dailyCounts.put(tokens[0], 1);
                    }

                    // tally workouts per type
                    if (tokens[3].equals(getString(R.string.sevenMinWorkout))) {
                        // Titles are matched as stored text against the current locale's strings.
                        // A record counts toward a type only when its title equals one of these
                        // resource strings; any other title counts toward none.
                        sevenMinCount++;
                    } else if (tokens[3].equals(getString(R.string.stretches))) {
                        stretchCount++;
                    } else if (tokens[3].equals(getString(R.string.homeWorkout))) {
                        homeCount++;
                    } else if (tokens[3].equals(getString(R.string.officeWorkout))) {
                        officeCount++;
                    }

                    // check at which times user exercised
                    noSixAmWorkouts = noSixAmWorkouts & !isSixAm(Long.valueOf(tokens[2]));
                    noElevenPmWorkouts = noElevenPmWorkouts & !isElevenPm((Long.valueOf(tokens[2])));

                } catch (Exception ex) {
                    // A record that throws is skipped from the failing step on, but tallies
                    // already made for it, such as its XP, stay counted.
                    ex.printStackTrace();
                }
            }

            xpGoal100 = 100;
            // Integer arithmetic truncates. With 250 XP earned this gives 250 for the 100 goal and
            // 50 for the 500 goal, while 499 XP against 500 gives 99 and earns no badge.
            xpPercent100 = (totalXpEarned * 100) / xpGoal100;
            xpGoal500 = 500;
            xpPercent500 = (totalXpEarned * 100) / xpGoal500;
            xpGoal1000 = 1000;
            xpPercent1000 = (totalXpEarned * 100) / xpGoal1000;
            xpGoal5000 = 5000;
            xpPercent5000 = (totalXpEarned * 100) / xpGoal5000;
            workoutTypeGoal = workoutTypeCount;
            workoutTypePercent = (distinctTypes.size() * 100) / workoutTypeGoal;
            // A fixed goal of 11 distinct type and target area pairs, independent of the enum
            // sizes.
            comboGoal = 11;
            comboPercent = (distinctCombos.size() * 100) / comboGoal;

            // Finds the largest per-day count; an empty map leaves 0, which gives 0 percent.
            int maxWorkoutsPerDay = 0;
            for (String key : dailyCounts.keySet()) {
                if (dailyCounts.get(key) > maxWorkoutsPerDay) {
                    maxWorkoutsPerDay = dailyCounts.get(key);
                }
            }
            dailyCountGoal = 25;
            // For example, a best day of 10 workouts gives 10 * 100 / 25 = 40 percent.
            dailyCountPercent = (maxWorkoutsPerDay * 100) / dailyCountGoal;

            sevenMinGoal = 50;
            // Each per-type badge needs 50 workouts of that type; 30 seven-minute workouts give 60
            // percent.
            sevenMinPercent = (sevenMinCount * 100) / sevenMinGoal;
            stretchGoal = 50;
            stretchPercent = (stretchCount * 100) / stretchGoal;
            homeGoal = 50;
            homePercent = (homeCount * 100) / homeGoal;
            officeGoal = 50;
            officePercent = (officeCount * 100) / officeGoal;

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Runs on the UI thread after doInBackground. badgeCount was reset to 0 there and
                // gains one per reached goal; the 13 checks match the denominator in
                // updateBadgeText.
                if (xpPercent100 >= 100)
                    badgeCount++;
                if (xpPercent500 >= 100)
                    badgeCount++;
                if (xpPercent1000 >= 100)
                    badgeCount++;
                if (xpPercent5000 >= 100)
                    badgeCount++;
                if (workoutTypePercent >= 100)
                    badgeCount++;
                if (comboPercent >= 100)
                    badgeCount++;
                if (dailyCountPercent >= 100)
                    badgeCount++;
                if (sevenMinPercent >= 100)
                    badgeCount++;
                if (stretchPercent >= 100)
                    badgeCount++;
                if (homePercent >= 100)
                    badgeCount++;
                if (officePercent >= 100)
                    badgeCount++;
                if (!noSixAmWorkouts)
                    badgeCount++;
                if (!noElevenPmWorkouts)
                    badgeCount++;

                // Written to the static so that SavePrefsTask stores it on the next pause.
                totalBadgeNumber = badgeCount;
                updateBadgeText();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sums the calories, XP and seconds of the records from the current week of the current year,
     * and raises the stored weekly records when the running totals pass them. It then shows this
     * week's XP on the wave view as a percentage of the best week.
     */
    private class BestWeekTask extends AsyncTask<Void, Void, Void> {

        private int weeklyXp, weeklySeconds;
        private int weekPercent;
        private float weeklyCalories;

        @Override
        protected Void doInBackground(Void... params) {

            for (String workout : DataLoadTask.doneWorkouts) {
                try {
                    String[] tokens = workout.split(",");
                    // Today's week and year are recomputed for each record. The identifier joins
                    // the week of year from DateUtils with the third dotted part of today's date,
                    // for example 7_ followed by the year.
                    String today = todayDate();
                    int week = DateUtils.getWeekOfYear(today);
                    String year = today.split("\\.")[2];
                    String identifier = week + "_" + year;
                    String tokenWeek = tokens[1];
                    // The record's own week comes from field 1, stored when the record was saved,
                    // and its year from the third dotted part of field 0.
                    String tokenYear = tokens[0].split("\\.")[2];
                    String tokenIdentifier = tokenWeek + "_" + tokenYear;

                    // check if exercise took place in current week
                    if (tokenIdentifier.equals(identifier)) {
                        weeklyCalories = weeklyCalories + (Float.valueOf(tokens[5]));
                        weeklyXp = weeklyXp + Integer.valueOf(tokens[7]);
                        weeklySeconds = weeklySeconds + Integer.valueOf(tokens[6]);

                        // check if weekly statistic needs to be updated
                        if (weeklyXp > highestWeeklyXp) {
                            // The checks follow each record's additions, so each highest value
                            // tracks the running total as soon as it passes the old record.
                            highestWeeklyXp = weeklyXp;
                        }
                        if (weeklyCalories > highestWeeklyCalories) {
                            highestWeeklyCalories = weeklyCalories;
                        }
                        if (weeklySeconds > highestWeeklySeconds) {
                            highestWeeklySeconds = weeklySeconds;
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // When this week sets the record, highestWeeklyXp equals weeklyXp and this gives 100.
            // For example, 30 XP this week against the default best of 50 gives 60.
            weekPercent = (weeklyXp * 100) / highestWeeklyXp;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Runs on the UI thread, so waveView and bestWeekXpView can be touched here.
            waveView.setProgressValue(weekPercent);
            waveView.setCenterTitle(weekPercent + " %");
            String bestWeekText = getString(R.string.bestWeek) + "\n" + highestWeeklyXp + " " + getString(R.string.xp);
            bestWeekXpView.setText(bestWeekText);
        }
    }

    /**
     * Formats, in the background, the last weight and waist, their change since the first recorded
     * values, and the BMI. onPostExecute then writes the seven strings to their views.
     */
    private class WeightTextTask extends AsyncTask<Void, Void, Void> {

        String weightText, weightUnitText, waistUnitText, weightChangeText, waistText, waistChangeText, bmiText;

        @Override
        protected Void doInBackground(Void... params) {

            // check if imperial system is chosen
            if (globalSystem != null && globalSystem.equalsIgnoreCase(getString(R.string.imperial))) {
                // The system check ignores case and uses the localized imperial string; a null
                // globalSystem falls to the metric branch. Kilograms are multiplied by 2.2 for
                // pounds, and %.6s cuts the number's text to six characters rather than rounding,
                // so 177.1000000002 shows as 177.10.
                weightText = String.format("%.6s", lastWeight * 2.2);
                weightChangeText = String.format("%.6s", ((lastWeight * 2.2) - (firstWeight * 2.2)));
                weightUnitText = getString(R.string.lbs);
                // Divides centimetres by 2.54 for inches, cut to five characters of text.
                waistText = String.format("%.5s", lastWaist / 2.54);
                waistChangeText = String.format("%.5s", ((lastWaist / 2.54) - (firstWaist / 2.54)));
                waistUnitText = getString(R.string.inch);
                // In both branches BMI is kilograms over height in metres squared. 80 kg at 170 cm
                // gives 80 / 2.89 = 27.68..., shown as 27.6 after the four-character cut.
                bmiText = String.format("%.4s", lastWeight / ((heightCm / 100) * (heightCm / 100)));

            } else {
                // Both weights are scaled by 10 before subtracting and the result divided back. A
                // negative result means weight was lost; 78.4 after 80.0 gives about -1.6.
                weightChangeText = String.format("%.5s", ((lastWeight * 10 - firstWeight * 10) / 10));
                weightText = String.format("%.5s", lastWeight);
                weightUnitText = getString(R.string.kg);
                // Waist change in centimetres; a first waist of 0, the load default, makes the
                // change equal the last value.
                waistChangeText = String.format("%.5s", (lastWaist - firstWaist));
                waistText = String.format("%.5s", lastWaist);
                waistUnitText = getString(R.string.cm);
                bmiText = String.format("%.4s", lastWeight / ((heightCm / 100) * (heightCm / 100)));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Runs on the UI thread. If setting any view throws, the exception is printed and
                // the remaining views keep their old text.
                weightValueView.setText(weightText);
                lostGainedWeightView.setText(weightChangeText);
                weightUnitView.setText(weightUnitText);
                waistValueView.setText(waistText);
                lostGainedWaistView.setText(waistChangeText);
                waistUnitView.setText(waistUnitText);
                bmiView.setText(bmiText);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds minutes:seconds without zero padding, so 125 gives 2:5 and 45 gives 0:45.
     */
    protected static String formatSeconds(int seconds) {
        String text;
        try {
            // Integer division gives whole minutes. The remainder is taken only from 60 on,
            // because below 60 the value already is the remainder.
            int minutes = seconds / 60;
            if (seconds >= 60) {
                seconds = seconds % 60;
            }
            text = minutes + ":" + seconds;

        } catch (Exception ex) {
            ex.printStackTrace();
            text = "0:0";
        }
        return text;
    }

    /**
     * Same format as formatSeconds, for a numeric string; text that Integer.valueOf cannot parse
     * yields 0:0.
     */
    protected static String formatSecondsString(String seconds) {
        String text;
        try {
            int secondsLeft = Integer.valueOf(seconds);
            int minutes = secondsLeft / 60;
            if (secondsLeft >= 60) {
                secondsLeft = secondsLeft % 60;
            }
            text = minutes + ":" + secondsLeft;

        } catch (Exception ex) {
            ex.printStackTrace();
            text = "0:0";
        }

        return text;
    }

    private void updateXpText() {
        // Skips the update while the view is not bound yet or the total is negative.
        if (xpValueView != null && totalXp >= 0) {
            String xpText = totalXp + " " + getString(R.string.xp);
            xpValueView.setText(xpText);
        }
    }

    protected void updateBadgeText() {
        if (badgesValueView != null && totalBadgeNumber >= 0) {
            // The denominator 13 equals the number of badge checks in StatsTask.onPostExecute.
            String badgeCount = totalBadgeNumber + " / 13";
            badgesValueView.setText(badgeCount);
        }
    }

    /**
     * Uses the default time zone, so the same timestamp can fall in a different hour after a zone
     * change.
     */
    protected static boolean isSixAm(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        return (hour == 6);
    }

    protected static boolean isElevenPm(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        return (hour == 23);
    }

    protected void showPrivacyDialog() {
        try {
            // not again while it still shows from before a pause
            if (useIsInEu && !userHasConsented && getSupportFragmentManager().findFragmentByTag("PrivacyPolicyUpdate_GDPR") == null) {
                PrivacyPolicyDialog privacyPolicy = new PrivacyPolicyDialog();
                // Not cancelable, so back presses and outside taps do not dismiss it; the dialog
                // must close through its own controls.
                privacyPolicy.setCancelable(false);
                privacyPolicy.show(getSupportFragmentManager(), "PrivacyPolicyUpdate_GDPR");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records consent with the current wall-clock time and the policy text, which SavePrefsTask
     * persists on the next pause. It then re-runs the consent check and the ad hook.
     */
    protected void onConsentGiven() {
        userHasConsented = true;
        consentTimeStamp = System.currentTimeMillis();
        // store the privacy policy text the user agreed to
        consentMessage = getString(R.string.privacyPolicy);
        scheduleConsentCheck();
        maybeShowAds();
    }

    /**
     * Gives 24-hour hours and minutes in the default time zone; a timestamp at quarter past two in
     * the afternoon gives 14:15.
     */
    protected static String formatTime(long milliSeconds) {

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(milliSeconds));
    }

    /**
     * Spends XP on the treat when enough is free. With 500 total, 200 spent and a 250 treat, 300
     * is free, so xpSpent becomes 450. In every case the progress is then recomputed and the treat
     * screen shown.
     */
    protected void checkTreatReached() {
        if (totalXp - xpSpent >= treatXpValue) {
            xpSpent = xpSpent + treatXpValue;
            Toast.makeText(this, getString(R.string.congratsOnBuying) + " " + treatName, Toast.LENGTH_LONG).show();
        }
        WeeklyProgressTask treatProgress = new WeeklyProgressTask(true);
        treatProgress.execute();
    }

    /**
     * Opens the shop page in whatever app handles a view intent; if none can, the exception is
     * printed and nothing else happens.
     */
    protected void openShop() {
        Uri uri = Uri.parse("https://workout-store.example/shop");
        Intent web = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(web);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Makes all earned XP count toward the treat again, then recomputes progress and shows the
     * treat screen.
     */
    public void resetXp() {
        xpSpent = 0;
        WeeklyProgressTask treatProgress = new WeeklyProgressTask(true);
        treatProgress.execute();
    }

    /**
     * Updates the static value and writes it under weightKG to a separate preferences file. The
     * main file receives bodyWeight from the static through SavePrefsTask.
     */
    protected void saveBodyWeight(float weightKG) {
        try {
            bodyWeight = weightKG;
            SharedPreferences settings = getSharedPreferences("Settings_PreffFile", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = settings.edit();
            prefsEditor.putFloat("weightKG", bodyWeight);
            prefsEditor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps 1 to 12 onto the localized month names. Values above 12 step back by 12 per call, so 14
     * gives the name for 2.
     */
    protected static String monthName(int month, MainActivity_EasyWorkout mainActivity) {
        switch (month) {

            case 1:
                return mainActivity.getString(R.string.jan);
            case 2:
                return mainActivity.getString(R.string.feb);
            case 3:
                return mainActivity.getString(R.string.mar);
            case 4:
                return mainActivity.getString(R.string.apr);
            case 5:
                return mainActivity.getString(R.string.mai);
            case 6:
                return mainActivity.getString(R.string.jun);
            case 7:
                return mainActivity.getString(R.string.jul);
            case 8:
                return mainActivity.getString(R.string.aug);
            case 9:
                return mainActivity.getString(R.string.sep);
            case 10:
                return mainActivity.getString(R.string.oct);
            case 11:
                return mainActivity.getString(R.string.nov);
            case 12:
                return mainActivity.getString(R.string.dec);

            default:
                return monthName(month - 12, mainActivity);
        }
    }

    /**
     * Always stores the goal. When show is true, a fresh WeightProgressFragment replaces the
     * current pager content so it draws with the new goal.
     */
    public void setGoalWeight(float weightGoal, boolean show) {
        goalWeight = weightGoal;

        if (show) {
            // refresh WeightProgressFragment
            WeightProgressFragment weightProgressFragment = new WeightProgressFragment();
            showFragment(weightProgressFragment);
        }
    }

    public void setGoalWaist(float waistGoal, boolean show) {
        goalWaist = waistGoal;
        if (show) {
            // refresh WaistProgressFragment
            WaistProgressFragment waistProgressFragment = new WaistProgressFragment();
            showFragment(waistProgressFragment);
        }
    }

    /**
     * Scales by density over the 160 dpi baseline and truncates: 16 dp on a 480 dpi screen gives
     * 48 px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * ((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Day, month and year joined by dots, with no zero padding and the month counted from 1. This
     * is the same form used for field 0 of workout records.
     */
    public static String todayDate() {
        String date;
        Calendar c = Calendar.getInstance();
        date = c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR);
        return date;
    }

    /**
     * Calendar.add rolls back across month and year ends before the date is formatted.
     */
    public static String weekAgoDate() {
        String date;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -7);
        date = c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR);
        return date;
    }

    public static String monthAgoDate() {
        String date;
        Calendar c = Calendar.getInstance();
        // Calendar.add clamps the day when the earlier month is shorter, so day 31 becomes the
        // last day of the previous month.
        c.add(Calendar.MONTH, -1);
        date = c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR);
        return date;
    }

    public static String yearAgoDate() {
        String date;
        Calendar c = Calendar.getInstance();
        // A leap day moves to the 28th of the previous year's February.
        c.add(Calendar.YEAR, -1);
        date = c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR);
        return date;
    }

    /**
     * Requires workoutType and workoutTargetArea, which startWorkout sets. The record holds eight
     * comma-separated fields ending in a semicolon; StatsTask and BestWeekTask read them by index,
     * so their order must not change.
     */
    public void saveWorkoutLog(int elapsedSeconds, double calBurned, int xpEarned) {
        String delimiter = ",";
        String today = todayDate();
        String workoutLog = today + delimiter + DateUtils.getWeekOfYear(today) + delimiter + System.currentTimeMillis() + delimiter
                + getString(workoutType.getTitleRes()) + delimiter + getString(workoutTargetArea.getTitleRes()) + delimiter + calBurned + delimiter
                + elapsedSeconds + delimiter + xpEarned + ";";
        // The append happens off the UI thread. SaveWorkoutTask then reloads the list and
        // refreshes XP and badges.
        SaveWorkoutTask saveWorkout = new SaveWorkoutTask(this);
        saveWorkout.execute(workoutLog);
    }

    /**
     * When from_Button is true, the new weight is saved and the weight screen shown; when false,
     * the weights are written and reloaded in place. Both paths then refresh the header texts.
     */
    public void showWeightStats(String date, String value, boolean from_Button) {
        WeightProgressFragment weightProgressFragment = new WeightProgressFragment();
        if (from_Button) {
            weightProgressFragment.saveWeight(date, value, this);
            showFragment(weightProgressFragment);
        } else {
            weightProgressFragment.writeWeight(date, value, this);
            weightProgressFragment.loadWeights(this);

            // With exactly one stored entry the first and last weight are the same value, so the
            // shown change starts at zero.
            if (weightProgressFragment.progressMap != null && weightProgressFragment.progressMap.size() > 0) {

                int listSize = weightProgressFragment.progressMap.size();
                if (listSize == 1)
                    firstWeight = lastWeight;
            }
        }

        WeightTextTask weightText = new WeightTextTask();
        weightText.execute();
    }

    /**
     * Stores the new treat, recomputes the time estimate and then shows the treat screen.
     */
    protected void setTreat(int treatXp, String name) {
        treatXpValue = treatXp;
        treatName = name;

        WeeklyProgressTask treatProgress = new WeeklyProgressTask(true);
        treatProgress.execute();
    }

    /**
     * Sets or cancels a weekly repeating alarm for one weekday. Each weekday uses its own
     * requestCode, so its PendingIntent can be cancelled without touching the others.
     */
    protected void scheduleDailyReminder(boolean cancel, int hour, int minute, int requestCode) {

        // One week in milliseconds, 604,800,000. It is used both as the repeat interval and as the
        // push-forward for a time that has already passed.
        long ALARM_INTERVAL = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);
        Calendar nowCal = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);  // set notification hour
        calendar.set(Calendar.MINUTE, minute); // set notification min
        calendar.set(Calendar.SECOND, 0);
        // Maps request codes to Calendar weekdays: 660 gives (1 % 7) + 1 = 2, Monday, and 662
        // gives 4, Wednesday.
        calendar.set(Calendar.DAY_OF_WEEK, (requestCode - 659) % 7 + 1); // 660 Monday ... 666 Sunday

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(MainActivity_EasyWorkout.this, Alert_Rcvr_ExerciseReminder.class);
        // Cancelling must use the same requestCode and intent; FLAG_UPDATE_CURRENT reuses a
        // matching PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // True when the chosen time in this week is now or already past; the first alarm is then
        // pushed one week ahead so it is not set in the past.
        boolean isAlarmTimeToday = !nowCal.before(calendar);

        // Check we aren't setting it in the past, ALARM_INTERVAL takes care of weekly alarm
        if (cancel) {
            cancelAlarm(alarmManager, pendingIntent);
        } else {
            assert alarmManager != null;
            // A matching PendingIntent replaces any alarm already set for it, so rescheduling the
            // same weekday does not stack alarms.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, (isAlarmTimeToday ? calendar.getTimeInMillis() + ALARM_INTERVAL : calendar.getTimeInMillis()), ALARM_INTERVAL, pendingIntent);
            Toast.makeText(this, "Notification set", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * AlarmManager.cancel removes alarms whose PendingIntent matches, which is why the caller
     * builds it with the same requestCode.
     */
    protected void cancelAlarm(AlarmManager alarmManager, PendingIntent pendingIntent) {
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Imports from external storage in the background; the activity is recreated afterwards.
     */
    public void reloadWorkouts() {
        ReloadTask reloadWorkouts = new ReloadTask(this);
        reloadWorkouts.execute();
    }

    /**
     * Stores the choice in the statics that buildExerciseList and saveWorkoutLog read, then opens
     * the start dialog.
     */
    protected void startWorkout(WorkoutCategory type, TargetArea targetArea) {
        try {
            workoutType = type;
            workoutTargetArea = targetArea;

            StartWorkoutDialogFragment startWorkoutDialog = new StartWorkoutDialogFragment();
            startWorkoutDialog.show(getSupportFragmentManager(), "MyDialog_StartWorkout");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Clears and refills the static exerciseList, which the coach and guide screens receive after
     * this runs. The seven-minute workout keeps the enum's declaration order; every other workout
     * gets a new random order on each call.
     */
    private void buildExerciseList() {

        // clear static list
        exerciseList.clear();

        // build list according to workout type and target area chosen; home workout with full body takes all exercises
        for (WorkoutExercise exercise : WorkoutExercise.values()) {
            // && binds tighter than ||, so the second line alone admits every exercise for a home
            // workout on the full body.
            if (exercise.getCategory() == workoutType && exercise.getTargetArea() == workoutTargetArea
                    || workoutType == WorkoutCategory.HOME_WORKOUT && workoutTargetArea == TargetArea.FULL_BODY) {
                exerciseList.add(exercise);
            }
        }

        // shuffle for all workouts except seven minutes
        if (workoutType != WorkoutCategory.SEVEN_MIN && exerciseList != null && exerciseList.size() > 0)
            Collections.shuffle(exerciseList);
    }

    protected void deleteWorkout(String workout) {
        // Closes the current screen first, then removes the record in the background.
        onBackPressed();
        new RemoveWorkoutTask(this, workout).execute();
    }

    private class RemoveWorkoutTask extends AsyncTask<Void, String, Void> {

        MainActivity_EasyWorkout mainActivity_easyWorkout;
        String workout;
        boolean removed;

        RemoveWorkoutTask(MainActivity_EasyWorkout mainActivity, String workoutName) {
            mainActivity_easyWorkout = mainActivity;
            workout = workoutName;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Matches the whole record string, and List.remove(Object) drops only the first equal
            // entry. When the record is absent nothing is saved and removed stays false.
            try {
                // check if workout is in list
                if (DataLoadTask.doneWorkouts != null && DataLoadTask.doneWorkouts.size() > 0 && DataLoadTask.doneWorkouts.contains(workout)) {

                    // update static variable
                    DataLoadTask.doneWorkouts.remove(workout);

                    // The whole list file is rewritten from the updated in-memory list.
                    FileStorage fileStorage = new FileStorage(mainActivity_easyWorkout);

                    // save modified workout list
                    removed = fileStorage.saveList("FILENAME_LISTOFALLDONEWORKOUTS", DataLoadTask.doneWorkouts);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // On success a fresh history screen is shown so it lists the updated records;
                // otherwise an error toast appears.
                if (removed) {
                    // refresh workout history
                    WorkoutHistoryFragment workouts = new WorkoutHistoryFragment();
                    showFragment(workouts);
                } else {
                    Toast.makeText(mainActivity_easyWorkout, getString(R.string.somethingWentWrong), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Computes how far the user is toward the treat goal and how long the rest would take at 80 XP
     * per day, storing the results in statics. startFragment decides whether the treat screen is
     * then shown.
     */
    private class WeeklyProgressTask extends AsyncTask<Void, Void, Void> {

        boolean startFragment;

        WeeklyProgressTask(boolean showFragment) {
            startFragment = showFragment;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // assume 80 XP earned every day
            float userGoal = treatXpValue + xpSpent;
            // The goal grows with XP already spent, so after a purchase the next treat is measured
            // from the total again; a 250 treat with 450 spent needs 700 total, and 500 earned
            // leaves 200 still to go.
            float stillToGo = userGoal - totalXp;
            // For example, 500 total against a goal of 700 gives 71.43, cast to 71.
            percentComplete = (int) ((totalXp * 100) / userGoal);
            // At 80 XP a day, 200 still to go gives 2.5 days; a negative value means the goal has
            // already been passed.
            daysElapsed = stillToGo / 80;
            weeksElapsed = (daysElapsed / 7);
            // Weeks come from the full day count first, then days are reduced to the remainder.
            // 1000 to go gives 12.5 days and 1.78 weeks, shown as 1 week and 5.5 days.
            if (daysElapsed >= 7) {
                daysElapsed = daysElapsed % 7;
            }
            // The week count is cast to int first. %.3s cuts the day count's text to three
            // characters, so a day count printing as 2.857... shows as 2.8.
            totalTimeToReachTreat = String.format("%.3s", (int) weeksElapsed) + " " + getString(R.string.weeks) + ",   "
                    + String.format("%.3s", daysElapsed) + " " + getString(R.string.days);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Only the calls from checkTreatReached, resetXp and setTreat pass true; the
            // resume-time call passes false, so no screen opens then.
            if (startFragment) {
                PersonalTreatFragment personalTreatFragment = new PersonalTreatFragment();
                showFragment(personalTreatFragment);
            }
        }
    }

    /**
     * Writes every static setting and statistic to the main preferences file. Keys must stay equal
     * to those read by LoadPrefsTask and onCreate, including suffixes such as _2 or _new, or that
     * value falls back to its default on the next load.
     */
    private class SavePrefsTask extends AsyncTask<Void, Void, Void> {

        private MainActivity_EasyWorkout mainActivity_easyWorkout;

        SavePrefsTask(MainActivity_EasyWorkout mainActivity) {
            mainActivity_easyWorkout = mainActivity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // save user parameters
                SharedPreferences settings = mainActivity_easyWorkout.getSharedPreferences("mainActivityEasyWorkout", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("appOpenedCounter", appOpenedCounter);
                editor.putBoolean("ratingDone_final_2", ratingDone);
                editor.putInt("interstitialADCounter", interstitialAdCounter);
                editor.putLong("startTime", startTime);
                editor.putLong("waveSpeed_3", waveSpeed);
                editor.putString("chosenGlobalSystem", globalSystem);
                editor.putInt("restingTime", restingTime);
                editor.putInt("exerciseTime", exerciseTime);
                editor.putBoolean("isTTSenabled", ttsEnabled);
                editor.putBoolean("isSoundEnabled", soundEnabled);
                editor.putFloat("bodyWeight", bodyWeight);
                editor.putFloat("chosenGoalWeight", goalWeight);
                editor.putFloat("chosenGoalWaist", goalWaist);
                editor.putInt("weightSpinnerPos", weightSpinnerPos);
                editor.putFloat("lastDailyWeightValue", lastWeight);
                editor.putFloat("firstDailyWeightValue", firstWeight);
                editor.putFloat("lastDailyWaistValue", lastWaist);
                editor.putFloat("firstDailyWaistValue", firstWaist);
                editor.putFloat("chosenCm_2", heightCm);
                editor.putInt("totalXPPoints", totalXp);
                editor.putInt("xpPoints_Spent", xpSpent);
                editor.putInt("treat_XPvalue", treatXpValue);
                editor.putString("treatName", treatName);
                editor.putString("totalTimeToReachTREAT", totalTimeToReachTreat);
                editor.putString("sex", sex);
                editor.putBoolean("screenStayOn", screenStayOn);
                editor.putInt("inactivityPeriod", inactivityPeriod);
                editor.putBoolean("inactivityReminderOn", inactivityReminderOn);
                editor.putInt("highestWeeklyXP", highestWeeklyXp);
                editor.putInt("highestWeeklySeconds", highestWeeklySeconds);
                editor.putFloat("highestWeeklyCalories", highestWeeklyCalories);
                editor.putInt("totalBadgeNumber", totalBadgeNumber);
                editor.putString("THEME_NAME_4", themeName);
                editor.putBoolean("checkForGDPR_new", checkForGdpr);
                editor.putBoolean("useIsInEU_new", useIsInEu);
                editor.putBoolean("userHasConsented", userHasConsented);
                editor.putLong("consentTimeStamp", consentTimeStamp);
                editor.putString("consentMessageAndChoices", consentMessage);
                // apply changes the in-memory preferences at once and writes them to disk
                // asynchronously.
                editor.apply();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Refills the statics from the main preferences file, with defaults for a fresh install.
     * onPostExecute then refreshes texts, treat progress, XP, weekly stats and badges, reschedules
     * the inactivity reminder, counts the opening for the rating prompt and runs the GDPR check.
     */
    private class LoadPrefsTask extends AsyncTask<Void, Void, Void> {

        private MainActivity_EasyWorkout mainActivity_easyWorkout;

        LoadPrefsTask(MainActivity_EasyWorkout mainActivity) {
            mainActivity_easyWorkout = mainActivity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // get data from shared preferences
                SharedPreferences settings = mainActivity_easyWorkout.getSharedPreferences("mainActivityEasyWorkout", MODE_PRIVATE);
                if (settings != null) {
                    globalSystem = settings.getString("chosenGlobalSystem", getString(R.string.metric));
                    restingTime = settings.getInt("restingTime", 10);
                    exerciseTime = settings.getInt("exerciseTime", 30);
                    bodyWeight = settings.getFloat("bodyWeight", 80f);
                    goalWeight = settings.getFloat("chosenGoalWeight", 70f);
                    goalWaist = settings.getFloat("chosenGoalWaist", 85f);
                    // Must come after bodyWeight is read: without stored values the first and last
                    // weight default to the loaded body weight, so the change reads 0.
                    lastWeight = settings.getFloat("lastDailyWeightValue", bodyWeight);
                    firstWeight = settings.getFloat("firstDailyWeightValue", bodyWeight);
                    lastWaist = settings.getFloat("lastDailyWaistValue", 0f);
                    firstWaist = settings.getFloat("firstDailyWaistValue", 0f);
                    heightCm = settings.getFloat("chosenCm_2", 170f);
                    weightSpinnerPos = settings.getInt("weightSpinnerPos", 3);
                    ttsEnabled = settings.getBoolean("isTTSenabled", true);
                    soundEnabled = settings.getBoolean("isSoundEnabled", true);
                    appOpenedCounter = settings.getInt("appOpenedCounter", 0);
                    ratingDone = settings.getBoolean("ratingDone_final_2", false);
                    interstitialAdCounter = settings.getInt("interstitialADCounter", 0);
                    totalXp = settings.getInt("totalXPPoints", 0);
                    xpSpent = settings.getInt("xpPoints_Spent", 0);
                    treatXpValue = settings.getInt("treat_XPvalue", 0);
                    treatName = settings.getString("treatName", getString(R.string.mytreat));
                    totalTimeToReachTreat = settings.getString("totalTimeToReachTREAT", " ");
                    sex = settings.getString("sex", getString(R.string.female));
                    inactivityPeriod = settings.getInt("inactivityPeriod", 0);
                    inactivityReminderOn = settings.getBoolean("inactivityReminderOn", false);
                    // A default best week of 50 XP gives BestWeekTask a non-zero base before any
                    // week has been recorded.
                    highestWeeklyXp = settings.getInt("highestWeeklyXP", 50);
                    highestWeeklySeconds = settings.getInt("highestWeeklySeconds", 0);
                    highestWeeklyCalories = settings.getFloat("highestWeeklyCalories", 0f);
                    totalBadgeNumber = settings.getInt("totalBadgeNumber", 0);
                    // The defaults treat a fresh install as needing the check, and count the user
                    // as in the EU without consent, so the privacy dialog shows on the first
                    // resume.
                    checkForGdpr = settings.getBoolean("checkForGDPR_new", true);
                    useIsInEu = settings.getBoolean("useIsInEU_new", true);
                    userHasConsented = settings.getBoolean("userHasConsented", false);
                    consentTimeStamp = settings.getLong("consentTimeStamp", 0L);
                    consentMessage = settings.getString("consentMessageAndChoices", getString(R.string.privacyPolicy));
                }
                // whether the start time lies less than three hours back
                recentlyStarted = (SystemClock.elapsedRealtime() - startTime) < 3 * 3600 * 1000;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            WeightTextTask weightText = new WeightTextTask();
            weightText.execute();

            WeeklyProgressTask treatProgress = new WeeklyProgressTask(false);
            treatProgress.execute();

            // Totals are recomputed on the UI thread before updateXpText below shows them.
            DataLoadTask.computeTotalXp();

            // BestWeekTask needs highestWeeklyXp, loaded above, so it is started only after the
            // load finishes.
            refreshStats();

            StatsTask stats = new StatsTask(mainActivity_easyWorkout);
            stats.execute();

            updateXpText();

            // schedule inactivity reminder, with the flag and period just loaded
            if (inactivityReminderOn) {
                // Rescheduling on each resume moves the first alarm to a full period from now, so
                // while the app keeps being opened the next alarm keeps moving ahead.
                scheduleInactivityReminder();
            }

            // ask for rating after the app was opened often enough
            try {
                // Counted once per completed load, that is, once per resume. With an interval of
                // 15 the dialog first appears on the 16th count, and the counter restarts from 0
                // after showing it.
                appOpenedCounter++;

                int interval = 15;

                // Once ratingDone is true the prompt is not shown again, though the counter keeps
                // growing.
                if (!ratingDone && appOpenedCounter > interval) {

                    appOpenedCounter = 0;

                    RatingDialogFragment rateDialog = new RatingDialogFragment();
                    rateDialog.show(getSupportFragmentManager(), "MyDialog_Rating");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Runs on the first resume of an install; markGdprChecked clears the flag, and
            // SavePrefsTask persists that on the next pause.
            if (checkForGdpr) {
                markGdprChecked();
            }


            // privacy policy
            showPrivacyDialog();

        }
    }

    /**
     * Recomputes the current week's totals and redraws the wave; goHome calls it on return to the
     * main page.
     */
    public void refreshStats() {
        // refresh stats
        BestWeekTask bestWeek = new BestWeekTask();
        bestWeek.execute();
    }

    /**
     * Finishes this instance and starts a new one with the same intent, so onCreate runs again and
     * reapplies the theme.
     */
    public void recreateActivity() {
        finish();
        startActivity(getIntent());
    }

    /**
     * Sets useIsInEu so that showPrivacyDialog asks for consent, and clears checkForGdpr so this
     * runs once.
     */
    private void markGdprChecked() {
        try {
            // no location service answers here, so an unknown location counts as in the EU
            useIsInEu = true;
            checkForGdpr = false;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows one fragment in the general pager over the main page and hides the wave; onBackPressed
     * reverses both.
     */
    protected void showFragment(Fragment fragment) {
        assert waveView != null;
        waveView.hideWave();

        pagerVariable.setVisibility(View.VISIBLE);
        // Each call makes a new adapter, so the pager holds just this fragment at index 0, and
        // swiping is switched off.
        pagerAdapter = new SingleFragmentAdapter(getSupportFragmentManager(), fragment);
        pagerVariable.setAdapter(pagerAdapter);
        pagerVariable.setSwipingPages(false);

        // for back handling
        onFragmentShown = fragment instanceof WorkoutCoachFragment;

        // animate the pager in
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The slide-in animation is used only on API 26 and later; earlier versions show the
            // pager without it.
            ViewAnimations.slideInFromRight(pagerVariable, 400);
        }
    }

    /**
     * Saves the value, shows the waist screen and refreshes the header texts.
     */
    public void showWaistStats(String date, String value) {

        WaistProgressFragment waistProgressFragment = new WaistProgressFragment();
        waistProgressFragment.saveWaist(date, value, this);
        showFragment(waistProgressFragment);
        WeightTextTask weightText = new WeightTextTask();
        weightText.execute();
    }

    public void showWorkoutCoach() {
        // Must run before the fragment is created, so the coach reads a list that matches the
        // chosen workout.
        buildExerciseList();
        WorkoutCoachFragment workoutCoachFragment = new WorkoutCoachFragment();
        showFragment(workoutCoachFragment);
    }

    /**
     * Builds the same list as the coach but shows it in the guide pager, which onBackPressed
     * closes first.
     */
    protected void showGuide() {
        buildExerciseList();
        GuideFragment guideFragment = new GuideFragment();
        showGuideFragment(guideFragment);
    }

    public void goHome() {
        // Cleared first so that onBackPressed closes the pager instead of handing the press to the
        // coach fragment.
        onFragmentShown = false;
        onBackPressed();
        refreshStats();
    }

    /**
     * Opens the reminders in the guide pager, so a back press closes them before any other pager.
     */
    public void showReminders() {
        ReminderFragment reminderFragment = new ReminderFragment();
        showGuideFragment(reminderFragment);
    }

    /**
     * Passes the badge text, the image and name resource ids and the percentage as fragment
     * arguments, which survive recreation of the dialog.
     */
    public void showBadgeDialog(String badgeInfoText, int resourceID_image, int resourceID_name, int percentage) {
        try {
            // pass text to dialog
            Bundle bundle = new Bundle();
            bundle.putString("badgeInfo", badgeInfoText);
            bundle.putInt("resourceID_image", resourceID_image);
            bundle.putInt("resourceID_name", resourceID_name);
            bundle.putInt("percentage", percentage);

            // show badge dialog
            BadgeDialogFragment badgeDialogFragment = new BadgeDialogFragment();
            badgeDialogFragment.setArguments(bundle);
            badgeDialogFragment.show(getSupportFragmentManager(), "MyDialog_BadgeCongrats");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void exportWorkouts() {

        // Without the permission this only requests it and returns; the export runs on a later
        // call made once it is granted.
        if (!checkWritePermission()) {
            return;
        }
        ExportTask exportExercises = new ExportTask(this);
        exportExercises.execute();
    }

    /**
     * Same pattern as showFragment but in the guide pager, without hiding the wave or setting
     * onFragmentShown.
     */
    protected void showGuideFragment(Fragment fragment) {
        pagerGuide.setVisibility(View.VISIBLE);
        pagerAdapter = new SingleFragmentAdapter(getSupportFragmentManager(), fragment);
        pagerGuide.setAdapter(pagerAdapter);
        pagerGuide.setSwipingPages(false);
    }

    /**
     * getPackageInfo throws when the package is absent, and the catch turns that into false.
     */
    protected boolean isPackageInstalled(String packagename) {
        try {
            getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;

        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Resolves a colour attribute. It returns 0 if the attribute has no colour and -77 if the
     * lookup throws.
     */
    protected int getThemeColor(int resID) {
        int resultColor;
        try {
            TypedValue typedValue = new TypedValue();
            int[] attribute = new int[]{resID};
            // The TypedValue is new, so its data field is 0, and that is what is passed as the
            // style resource.
            TypedArray array = obtainStyledAttributes(typedValue.data, attribute);
            resultColor = array.getColor(0, 0);
            array.recycle();

        } catch (Exception ex) {
            ex.printStackTrace();
            resultColor = -77;
        }

        return resultColor;
    }

    /**
     * The third pager; onBackPressed closes it after the guide pager and before the general one.
     */
    protected void showSettingsFragment(Fragment fragment) {
        pagerSettings.setVisibility(View.VISIBLE);
        pagerAdapter = new SingleFragmentAdapter(getSupportFragmentManager(), fragment);
        pagerSettings.setAdapter(pagerAdapter);
        pagerSettings.setSwipingPages(false);
    }

    /**
     * Maps themeName to a background drawable. A name with no case gets -666, which
     * applyBackgroundTheme skips.
     */
    protected int getThemeDrawableRes() {
        // map theme name to its background drawable
        switch (themeName) {
            case "AppTheme_Purple_Gradient":
                return R.drawable.purple_gradient;
            case "AppTheme_Pink_Gradient":
                return R.drawable.pink_gradient;
            case "AppTheme_Blue_Gradient":
                return R.drawable.blue_gradient;
            case "AppTheme_Teal_Gradient":
                return R.drawable.teal_gradient;
            case "AppTheme_Orange_Gradient":
                return R.drawable.orange_gradient;
            case "AppTheme_Grey_Gradient":
                return R.drawable.grey_gradient;
            case "AppTheme_PinkBlue_gradient":
                return R.drawable.pink_blue_gradient;
            case "AppTheme_PinkOrange_Gradient":
                return R.drawable.pink_orange_gradient;
            case "AppTheme_BluePurple_gradient":
                return R.drawable.blue_purple_gradient;
            case "AppTheme_BlueLightPink_gradient":  // default
                return R.drawable.blue_lightpink_gradient;
            case "AppTheme_PinkPastel_gradient":
                return R.drawable.pastel_pink_gradient;
            // -------- picture backgrounds --------
            case "AppTheme_Pic_Blue":     return R.drawable.pic_blue;
            case "AppTheme_Pic_green":    return R.drawable.pic_green;
            case "AppTheme_Pic_Grey":     return R.drawable.pic_grey;
            case "AppTheme_Pic_Lava":     return R.drawable.pic_lava;
            case "AppTheme_Pic_Orange":   return R.drawable.pic_orange;
            case "AppTheme_Pic_Pastel":   return R.drawable.pic_pastel;
            case "AppTheme_Pic_Pink":     return R.drawable.pic_pink;
            case "AppTheme_Pic_Purple":   return R.drawable.pic_purple;
            case "AppTheme_Pic_Red":      return R.drawable.pic_red;
            case "AppTheme_Pic_Yellow":   return R.drawable.pic_yellow;
        }
        return -666;
    }

    // request the permission if it is missing
    protected boolean checkWritePermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both permission helpers use request code 0, so a result callback cannot tell their
            // requests apart by code.
            ActivityCompat.requestPermissions(MainActivity_EasyWorkout.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return false;
        }
        return true;
    }

    // request the permission if it is missing
    protected boolean checkAlarmPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.SET_ALARM) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity_EasyWorkout.this, new String[]{android.Manifest.permission.SET_ALARM}, 0);
            return false;
        }
        return true;
    }

    /**
     * Appends one record to the done-workouts file in the background, then reloads the list and
     * refreshes the XP text and badges on the UI thread.
     */
    private class SaveWorkoutTask extends AsyncTask<String, Void, Void> {

        MainActivity_EasyWorkout mainActivity_easyWorkout;

        SaveWorkoutTask(MainActivity_EasyWorkout mainActivity) {
            mainActivity_easyWorkout = mainActivity;
        }

        @Override
        protected Void doInBackground(String... params) {
            // add exercise and workout to history
            FileStorage fileStorage = new FileStorage(mainActivity_easyWorkout);
            fileStorage.appendToFile("FILENAME_LISTOFALLDONEWORKOUTS", params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Called only after the append has finished, so the reload sees the file with the new
            // record before totals and badges are recomputed.
            DataLoadTask.loadDoneWorkouts(mainActivity_easyWorkout);
            DataLoadTask.computeTotalXp();
            // update achievements
            StatsTask stats = new StatsTask(mainActivity_easyWorkout);
            stats.execute();
            updateXpText();
        }
    }

    /**
     * Called from InitListener, onConsentGiven and onResume; any exception is printed.
     */
    protected void maybeShowAds() {
        try {
            if (initialized && !unusedBoolean) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void countInteraction() {
        try {
            // Every branch ends with canClick set to true.
            if (interstitialAdCounter >= 0 && initialized) {
                canClick = true;

            } else {
                interstitialAdCounter++;
                canClick = true;
            }

        } catch (Exception ex) {
            canClick = true;
            ex.printStackTrace();
        }
    }

    /**
     * Routes a click to the screen for that view. Ids without a case, such as the weight and waist
     * value texts that also have this listener, do nothing.
     */
    private void handleClick(int viewId) {
        switch (viewId) {
            // The three quick-start cards use the full body as target area; the card for all
            // workouts opens the choice screen instead.
            case R.id.card_sevenMin:
                try {
                    startWorkout(WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.card_officeWorkout:
                try {
                    startWorkout(WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.card_stretches:
                try {
                    startWorkout(WorkoutCategory.STRETCHES, TargetArea.FULL_BODY);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case R.id.card_workouts:
                WorkoutChoicesFragment choices = new WorkoutChoicesFragment();
                showFragment(choices);
                break;

            case R.id.card_personalTreat:
                PersonalTreatFragment treatFragment = new PersonalTreatFragment();
                showFragment(treatFragment);
                break;

            case R.id.card_Wave:
                WorkoutHistoryFragment historyFragment = new WorkoutHistoryFragment();
                showFragment(historyFragment);
                break;

            case R.id.card_badges:
                BadgesFragment badgesFragment = new BadgesFragment();
                showFragment(badgesFragment);
                break;

            case R.id.btn_weight:
                WeightProgressFragment weightFragment = new WeightProgressFragment();
                showFragment(weightFragment);
                break;

            case R.id.btn_waist:
                WaistProgressFragment progressFragment = new WaistProgressFragment();
                showFragment(progressFragment);
                break;

            case R.id.fab_settings:
                SettingsFragment settingsFragment = new SettingsFragment();
                showFragment(settingsFragment);
                break;

            case R.id.fab_time:
                // Closes the floating menu before the chosen chart is shown.
                statisticChooser.close(true);
                ExerciseChartFragment timeChart = new ExerciseChartFragment();
                showFragment(timeChart);
                break;

            case R.id.fab_weight:
                statisticChooser.close(true);
                WeightProgressFragment progressFragment2 = new WeightProgressFragment();
                showFragment(progressFragment2);
                break;

           case R.id.fab_waist:
                statisticChooser.close(true);
                WaistProgressFragment progressFragment3 = new WaistProgressFragment();
                showFragment(progressFragment3);
               break;

            // A tap on the loading overlay hides it.
            case R.id.rl_loading:
                hideLoading();
                break;
        }
    }

    /**
     * Closes screens in a fixed order. The coach fragment gets the press while it is shown;
     * otherwise the guide pager closes, then the settings pager, then the general pager, and only
     * with all of them closed does the activity itself handle the press.
     */
    @Override
    public void onBackPressed() {
        try {
            if (onFragmentShown) {
                // Expects the shared adapter to still hold the coach fragment that showFragment
                // set; showing a guide or settings fragment in the meantime replaces pagerAdapter.
                WorkoutCoachFragment workoutFragment = (WorkoutCoachFragment) pagerAdapter.getItem(0);
                workoutFragment.handleBackPress();

            } else {
                if (pagerGuide.getVisibility() == View.VISIBLE) {
                    // Clearing the adapter before hiding drops the fragment, so the next open
                    // starts fresh.
                    pagerGuide.setAdapter(null);
                    pagerGuide.setVisibility(View.GONE);
                } else if (pagerSettings.getVisibility() == View.VISIBLE) {
                    pagerSettings.setAdapter(null);
                    pagerSettings.setVisibility(View.GONE);
                } else if (pagerVariable.getVisibility() == View.VISIBLE) {
                    pagerVariable.setAdapter(null);
                    pagerVariable.setVisibility(View.GONE);

                    assert waveView != null;
                    // The wave is restored only when the general pager closes, since showFragment
                    // is what hid it.
                    waveView.showWave();

                } else {
                    super.onBackPressed();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure falls back to the default back behaviour.
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Stores the id, then checks the interaction counter before routing the click.
        lastClickedId = v.getId();

        countInteraction();
        if (!canClick)
            return;

        handleClick(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // load the chosen theme
        SharedPreferences sharedPrefs = getSharedPreferences("mainActivityEasyWorkout", MODE_PRIVATE);
        // Theme, wave speed, start time and the screen flag are read here, before setContentView,
        // because setTheme must come before inflation; everything else loads in onResume.
        if (sharedPrefs != null) {
            themeName = sharedPrefs.getString("THEME_NAME_4", "AppTheme_BlueLightPink_gradient");
            waveSpeed = sharedPrefs.getLong("waveSpeed_3", 6000L);
            // The default lies 24 hours (86,400,000 ms) before the current uptime. LoadPrefsTask
            // counts a start as recent when it lies under three hours (10,800,000 ms) back, which
            // this default does not.
            startTime = sharedPrefs.getLong("startTime", SystemClock.elapsedRealtime() - (24 * 3600 * 1000));
            screenStayOn = sharedPrefs.getBoolean("screenStayOn", true);
        }
        // Looks up a style resource by the stored name, so each theme name must match a style
        // declared in the app.
        setTheme(getResources().getIdentifier(themeName, "style", getPackageName()));

        setContentView(R.layout.activity_main);
        try {
            if (screenStayOn) {
                // Keeps the screen on while this activity is in front.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            packageName = "com.torvavel.keep.lose.fit";
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Starts DataLoadTask in the background; the stats tasks and importWorkouts read
        // DataLoadTask.doneWorkouts.
        DataLoadTask loadData = new DataLoadTask(this);
        loadData.execute();

        mainPageLayout = findViewById(R.id.rl_mainPage);
        RelativeLayout adLayout = findViewById(R.id.rl_adview);
        TextView paddingAvoidAccidental = findViewById(R.id.tv_paddingAvoidAccidentalClicks);
        pagerVariable = findViewById(R.id.pagerVariable);
        pagerGuide = findViewById(R.id.viewPagerGuide);
        pagerSettings = findViewById(R.id.viewPagerSettings);
        loadingLayout = findViewById(R.id.rl_loading);
        // The overlay is clickable, so a tap can dismiss it through handleClick.
        loadingLayout.setOnClickListener(this);

        waveView = findViewById(R.id.wave_mainPage);

        RelativeLayout workoutsCard = findViewById(R.id.card_workouts);
        workoutsCard.setOnClickListener(this);

        RelativeLayout sevenMinCard = findViewById(R.id.card_sevenMin);
        sevenMinCard.setOnClickListener(this);

        RelativeLayout officeCard = findViewById(R.id.card_officeWorkout);
        officeCard.setOnClickListener(this);

        RelativeLayout stretchesCard = findViewById(R.id.card_stretches);
        stretchesCard.setOnClickListener(this);

        RelativeLayout waveCard = findViewById(R.id.card_Wave);
        waveCard.setOnClickListener(this);

        RelativeLayout treatCard = findViewById(R.id.card_personalTreat);
        treatCard.setOnClickListener(this);

        RelativeLayout badgesCard = findViewById(R.id.card_badges);
        badgesCard.setOnClickListener(this);

        Button weightButton = findViewById(R.id.btn_weight);
        weightButton.setOnClickListener(this);

        Button waistButton = findViewById(R.id.btn_waist);
        waistButton.setOnClickListener(this);

        FloatingActionButton settingsButton = findViewById(R.id.fab_settings);
        settingsButton.setOnClickListener(this);

        statisticChooser = findViewById(R.id.fam_statisticChooser);
        statisticChooser.setClosedOnTouchOutside(true);

        FloatingActionButton weeklyFab = findViewById(R.id.fab_time);
        weeklyFab.setOnClickListener(this);

        FloatingActionButton weightFab = findViewById(R.id.fab_weight);
        weightFab.setOnClickListener(this);

          FloatingActionButton waistFab = findViewById(R.id.fab_waist);
          waistFab.setOnClickListener(this);

        weightValueView = findViewById(R.id.txt_view_weight);
        weightValueView.setOnClickListener(this);

        lostGainedWeightView = findViewById(R.id.txt_view_lost_gainedWeight);
        lostGainedWeightView.setOnClickListener(this);

        waistValueView = findViewById(R.id.txt_view_waistValue);
        waistValueView.setOnClickListener(this);

        lostGainedWaistView = findViewById(R.id.txt_view_lost_gainedwaist);
        lostGainedWaistView.setOnClickListener(this);

        bmiView = findViewById(R.id.txt_view_BMI);
        weightUnitView = findViewById(R.id.txt_view_kg_lbs);
        waistUnitView = findViewById(R.id.txt_view_cm_inch);
        bestWeekXpView = findViewById(R.id.tv_bestWeekXP);
        badgesValueView = findViewById(R.id.tv_badgesValue);
        xpValueView = findViewById(R.id.tv_XPPointsValue);

        try {
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String calledByPackage = extras.getString("EASYFIT_WORKOUTCOACH_DATA_PACKAGE");

                // Imports only when the intent's extras name this app's own package.
                if (calledByPackage != null && calledByPackage.length() > 1 && calledByPackage.equalsIgnoreCase("com.torvavel.keep.lose.fit")) {

                    // Runs one second later on the shared handler; if doneWorkouts is still null
                    // by then, importWorkouts reports an error.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                importWorkouts(extras);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, 1000);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // apply the theme background
        applyBackgroundTheme();
    }

    /**
     * Merges the workout records from the intent into the in-memory list, skipping exact
     * duplicates, sorts them by date and rewrites the file, then shows a toast for success or
     * failure.
     */
    private void importWorkouts(Bundle extras) {
        String resultMsg;

        // A missing or empty list, or a done-workouts list that is still null, ends in the error
        // message with nothing saved.
        ArrayList<String> allExercises = extras.getStringArrayList("EASYFIT_WORKOUTCOACH__ALLEXERCISES");
        if (allExercises != null && DataLoadTask.doneWorkouts != null && allExercises.size() > 0) {

            // add imported workouts to the static list
            for (String exercise : allExercises) {
                // Duplicates are found by whole-string equality, so the same workout with any
                // differing field is added again.
                if (!DataLoadTask.doneWorkouts.contains(exercise)) {
                    DataLoadTask.doneWorkouts.add(exercise);
                }
            }

            // sort list chronologically
            Collections.sort(DataLoadTask.doneWorkouts, new Comparator<String>() {

                // SimpleDateFormat.parse reads from the start of the record and ignores what
                // follows the date, and unpadded day and month numbers still parse under dd.MM.
                // Records that fail to parse compare equal to everything.
                int compareDates(String o1, String o2) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                    int val = 0;

                    try {
                        Date date1 = sdf.parse(o1);
                        Date date2 = sdf.parse(o2);
                        if (date1.after(date2)) {
                            val = 1;
                        } else if (date1.before(date2)) {
                            val = -1;
                        }

                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }

                    return val;
                }

                @Override
                public int compare(String a, String b) {
                    // Collections.sort is stable, so records from the same day keep their earlier
                    // relative order.
                    return compareDates(a, b);
                }
            });

            // overwrite previous list in FILENAME_LISTOFALLDONEWORKOUTS
            FileStorage fileStorage = new FileStorage(this);

            // save all workouts
            boolean success = fileStorage.saveList("FILENAME_LISTOFALLDONEWORKOUTS", DataLoadTask.doneWorkouts);
            // The in-memory list stays merged and sorted even when saving fails.
            if (success) {
                resultMsg = getString(R.string.importSuccessfull);
            } else {
                resultMsg = getString(R.string.somethingWentWrong);
            }

        } else {
            resultMsg = getString(R.string.somethingWentWrong);
        }
        Toast.makeText(this, resultMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Persists the statics and removes the pending runnable on each pause, so a change made on any
     * screen is written when the app leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        // save user preferences
        new SavePrefsTask(this).execute();

        // stop pending callbacks
        handler.removeCallbacks(refreshRunnable);
        mainHandler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Called on each resume, before the preferences are loaded.
        PinChecker.checkPin(this);
        // load user parameters
        new LoadPrefsTask(this).execute();
        // also start our delayed waiting for possible changes on privacy policy
        scheduleConsentCheck();
        // LoadPrefsTask above is asynchronous, so these calls run with the statics as they were
        // before this resume's load.
        maybeShowAds();

        assert waveView != null;
        waveView.showWave();

        // hide loading screen
        hideLoading();
    }

    /**
     * Sets a repeating alarm every inactivityPeriod days, starting one period from now. Request
     * code 1 always yields the same PendingIntent, so each call replaces the previous alarm.
     */
    protected void scheduleInactivityReminder() {

        // Days are converted through hours: a period of 3 gives 72 h, or 259,200,000 ms.
        long ALARM_INTERVAL = TimeUnit.MILLISECONDS.convert(inactivityPeriod * 24, TimeUnit.HOURS);
        Calendar calendar = Calendar.getInstance();
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(MainActivity_EasyWorkout.this, Alert_Rcvr_openAppReminder.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        assert alarmManager != null;
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + ALARM_INTERVAL, ALARM_INTERVAL, pendingIntent);
    }

    /**
     * Imports the external export file into the internal done-workouts file off the UI thread and
     * returns the message to show.
     */
    private class ReloadTask extends AsyncTask<Void, String, String> {

        private MainActivity_EasyWorkout mainActivity_easyWorkout;

        ReloadTask(MainActivity_EasyWorkout mainActivity) {
            mainActivity_easyWorkout = mainActivity;
        }

        @Override
        protected String doInBackground(Void... params) {
            // import workouts, returns the message to show
            FileStorage fileStorage = new FileStorage(mainActivity_easyWorkout);
            return fileStorage.importFromExternal("EasyFitCoach_AllExercises", "FILENAME_LISTOFALLDONEWORKOUTS");
        }

        @Override
        protected void onPostExecute(String result) {
            // recreate rebuilds the activity, so onCreate starts a new DataLoadTask after the
            // import.
            recreate();
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes doneWorkouts to an external file in the background and returns the number of records
     * written, which decides between the result dialog and the empty-list toast.
     */
    private class ExportTask extends AsyncTask<Void, Void, Integer> {

        private MainActivity_EasyWorkout mainActivity_easyWorkout;

        ExportTask(MainActivity_EasyWorkout mainActivity) {
            mainActivity_easyWorkout = mainActivity;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // export done workouts
            FileStorage fileStorage = new FileStorage(mainActivity_easyWorkout);
            return fileStorage.exportToExternal("EasyFitCoach_AllExercises", DataLoadTask.doneWorkouts);
        }

        @Override
        protected void onPostExecute(Integer listSize) {

            // show message
            if (listSize > 0) {
                // open Export Dialog
                Bundle bundle = new Bundle();
                // The count goes to the dialog as an argument; a count of 0 or less shows the
                // empty-list toast instead.
                bundle.putInt("listSize", listSize);

                ExportResultDialog exportResultDialog = new ExportResultDialog();
                exportResultDialog.setArguments(bundle);
                exportResultDialog.show(getSupportFragmentManager(), "ExportResult_Dialog");

            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.errMsg_listIsEmpty), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
