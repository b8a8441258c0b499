/*
 * Checks the main page in metric units after storing two of today's records and weight and waist
 * values. The expected figures are XP 70 + 50 = 120, one badge of 13, weight 72 kg with a change
 * of -3.0 from the first 75, waist -4.0 from 94 to 90, and BMI 72 / 1.8² ≈ 22.2.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainScreenTest extends AppTestSupport {

    @Test
    public void showsStoredXpBadgesWeightAndBmi() {
        String today = MainActivity_EasyWorkout.todayDate();
        storeWorkout(today, todayAt(12), R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        storeWorkout(today, todayAt(12), R.string.stretches, R.string.fullBody, 20.0, 300, 50);
        storePrefs("mainActivityEasyWorkout", "lastDailyWeightValue", 72f, "firstDailyWeightValue", 75f,
                "chosenCm_2", 180f, "lastDailyWaistValue", 90f, "firstDailyWaistValue", 94f);

        launch();

        assertEquals("120 XP", text(R.id.tv_XPPointsValue));
        assertEquals("1 / 13", text(R.id.tv_badgesValue));
        assertEquals("72.0", text(R.id.txt_view_weight));
        assertEquals("-3.0", text(R.id.txt_view_lost_gainedWeight));
        assertEquals("kg", text(R.id.txt_view_kg_lbs));
        assertEquals("-4.0", text(R.id.txt_view_lost_gainedwaist));
        assertEquals("22.2", text(R.id.txt_view_BMI));
    }
}
