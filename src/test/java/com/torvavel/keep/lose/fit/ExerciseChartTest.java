/*
 * Checks the minutes chart. Each record's seconds are summed as minutes per week, month or year,
 * with bars ordered oldest first. The chart also shows the average of the last four weeks, and
 * records that do not parse are skipped.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;

import org.junit.Test;

public class ExerciseChartTest extends AppTestSupport {

    private void storeMinutes(String date, int minutes) {
        // Time is stored in seconds, so minutes * 60; the chart shows it back as minutes.
        storeWorkout(date, todayAt(12), R.string.sevenMinWorkout, R.string.fullBody, 40.5, minutes * 60, 70);
    }

    /** The number of bar labels and the bar minutes, left to right. */
    private String bars() {
        BarData data = ((BarChart) activity.findViewById(R.id.myBarchart_exercise)).getData();
        StringBuilder bars = new StringBuilder();
        for (int i = 0; i < data.getDataSet().getEntryCount(); i++) {
            bars.append(data.getDataSet().getEntryForIndex(i).getVal()).append(' ');
        }
        return data.getXValCount() + " bars: " + bars.toString().trim();
    }

    @Test
    public void showsMinutesPerWeekMonthAndYearAndTheLastFourWeeksAverage() {
        storeMinutes("3.2.2025", 60);
        storeMinutes("10.3.2024", 70);
        storeMinutes("13.1.2025", 20);
        storeMinutes("6.1.2025", 10);
        storeMinutes("14.1.2025", 30);
        storeMinutes("20.1.2025", 40);
        storeMinutes("27.1.2025", 50);
        launch();

        click(R.id.fab_time);
        // oldest week first; 13.1. and 14.1. fall in one week
        assertEquals("6 bars: 70.0 10.0 50.0 40.0 50.0 60.0", bars());
        // The last four weeks give 50 + 40 + 50 + 60 = 200, and 200 / 4 = 50.0.
        assertEquals("50.0", text(R.id.tv_avg4));

        click(R.id.btn_monthly);
        // January 2025 sums 10 + 20 + 30 + 40 + 50 = 150.
        assertEquals("3 bars: 70.0 150.0 60.0", bars());

        click(R.id.btn_yearly);
        assertEquals("2 bars: 70.0 210.0", bars());
        // The average keeps the weekly figure whatever period the bars show.
        assertEquals("50.0", text(R.id.tv_avg4));

        click(R.id.btn_weekly);
        assertEquals("6 bars: 70.0 10.0 50.0 40.0 50.0 60.0", bars());
    }

    @Test
    public void skipsBrokenRecordsAndNeedsFourWeeksForTheAverage() {
        storeMinutes("6.1.2025", 10);
        storeMinutes("7.1.2025", 5);
        // A record with too few fields, which the chart must skip.
        new FileStorage(context()).appendToFile("FILENAME_LISTOFALLDONEWORKOUTS", "8.1.2025,2,x;");
        storeMinutes("20.1.2025", 40);
        storeMinutes("3.3.2025", 30);
        launch();

        click(R.id.fab_time);
        // 6.1. and 7.1. share a week, so 10 + 5 = 15. Only three weeks have records, short of the
        // four the average needs.
        assertEquals("3 bars: 15.0 40.0 30.0", bars());
        assertEquals(context().getString(R.string.notEnoughData), text(R.id.tv_avg4));

        click(R.id.btn_monthly);
        assertEquals("2 bars: 55.0 30.0", bars());
    }
}
