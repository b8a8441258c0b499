/*
 * Checks the main page's figures: the XP total, weight and waist with their change and unit, the
 * BMI, and the wave that sets this week's XP against the best week. Each test stores records and
 * preferences, launches the activity and reads the views. waveTitle fetches the wave's centre text
 * from its private field centerTitle by reflection.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;

public class MainFiguresTest extends AppTestSupport {

    /** What the best-week wave shows in its centre. */
    private String waveTitle() throws Exception {
        java.lang.reflect.Field title = MyWave.class.getDeclaredField("centerTitle");
        title.setAccessible(true);
        return (String) title.get(activity.findViewById(R.id.wave_mainPage));
    }

    @Test
    public void showsImperialFiguresAndThisWeekAgainstTheBestWeek() throws Exception {
        String today = MainActivity_EasyWorkout.todayDate();
        storeWorkout(MainActivity_EasyWorkout.yearAgoDate(), todayAt(12), R.string.homeWorkout, R.string.core, 30.0, 600, 300);
        storeWorkout(today, todayAt(12), R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        storeWorkout(today, todayAt(13), R.string.stretches, R.string.fullBody, 20.0, 300, 50);
        // With Imperial chosen, 70 kg shows as 154.0 lbs and the change from 75 kg as -11.0, both
        // multiplied by 2.2. Waist 90 cm becomes 35.43 in and its change of -4 cm becomes -1.57
        // in, both divided by 2.54. BMI stays 70 / 1.8² = 21.6.
        storePrefs("mainActivityEasyWorkout", "chosenGlobalSystem", "Imperial", "highestWeeklyXP", 200,
                "lastDailyWeightValue", 70f, "firstDailyWeightValue", 75f, "chosenCm_2", 180f,
                "lastDailyWaistValue", 90f, "firstDailyWaistValue", 94f);

        launch();

        // The XP total counts all three records, 300 + 70 + 50, the year-old one included.
        assertEquals("420 XP", text(R.id.tv_XPPointsValue));
        assertEquals("154.0", text(R.id.txt_view_weight));
        assertEquals("-11.0", text(R.id.txt_view_lost_gainedWeight));
        assertEquals("lbs", text(R.id.txt_view_kg_lbs));
        assertEquals("35.43", text(R.id.txt_view_waistValue));
        assertEquals("-1.57", text(R.id.txt_view_lost_gainedwaist));
        assertEquals("in", text(R.id.txt_view_cm_inch));
        assertEquals("21.6", text(R.id.txt_view_BMI));
        // only this week's 120 XP count against the best week of 200 XP
        assertEquals("60 %", waveTitle());
        assertEquals("Best week\n200 XP", text(R.id.tv_bestWeekXP));
    }

    @Test
    public void aWeekAboveTheBestBecomesTheBestAndIsKept() throws Exception {
        storeWorkout(MainActivity_EasyWorkout.todayDate(), todayAt(12), R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);

        launch();

        // no best week stored yet: 50 XP stands for it, and this week's 70 XP beat it
        assertEquals("100 %", waveTitle());
        assertEquals("Best week\n70 XP", text(R.id.tv_bestWeekXP));
        // Reading the preferences after pause checks that the new best of 70 is kept beyond the
        // screen.
        controller.pause();
        assertEquals(70, context().getSharedPreferences("mainActivityEasyWorkout", Context.MODE_PRIVATE)
                .getInt("highestWeeklyXP", 0));
    }

    @Test
    public void aRecordWithoutANumberForItsXpIsLeftOut() {
        String today = MainActivity_EasyWorkout.todayDate();
        storeWorkout(today, todayAt(12), R.string.stretches, R.string.fullBody, 20.0, 300, 50);
        // A raw line in the record layout: date, week of year, start millis, workout, subtype,
        // calories, duration and XP, closed by a semicolon. Its XP field is not a number, so only
        // the first record's 50 XP count.
        new FileStorage(context()).appendToFile("FILENAME_LISTOFALLDONEWORKOUTS",
                today + "," + DateUtils.getWeekOfYear(today) + "," + todayAt(13) + ",Stretches,Full Body,20.0,300,lots;");

        launch();

        assertEquals("50 XP", text(R.id.tv_XPPointsValue));
    }
}
