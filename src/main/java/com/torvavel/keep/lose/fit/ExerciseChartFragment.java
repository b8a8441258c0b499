/*
 * Shows exercise time from the records in DataLoadTask.doneWorkouts as a bar chart, summed per
 * week, month or year. When the view is created, the records are copied and sorted by date into a
 * shared list, the weekly chart is built, and the weekly button is styled as selected. Each period
 * button starts a background task that groups the sorted records into bars and builds the chart
 * data. That task's onPostExecute then configures the axes, zoom and animation on the shared chart
 * view on the UI thread. The weekly task also computes a four-week average shown beside the chart,
 * and every task reapplies the theme background to the average panel.
 */
package com.torvavel.keep.lose.fit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ExerciseChartFragment extends Fragment {
    private MainActivity_EasyWorkout activity;
    /**
     * Static, so every instance of this fragment shares it. It gets a fresh sorted copy only when
     * onViewCreated finds DataLoadTask.doneWorkouts non-null, and all three chart tasks read it.
     */
    private static List<String> sortedRecords;
    /**
     * Static reference to the chart in the most recently inflated view. Each task's onPostExecute
     * draws into whichever chart this holds when the task finishes.
     */
    private static BarChart barChart;
    /**
     * Horizontal zoom factor, written by a task's background step and read in its onPostExecute.
     * It is the bar count divided by 6 with integer division, so 13 bars give 2 and fewer than 6
     * bars give 0.
     */
    private float zoomX;
    private TextView averageText;
    /**
     * Mean of the last four weekly bars, or 0 when fewer than four bars exist. Only the weekly
     * task sets it.
     */
    private float averageValue;
    /**
     * Panel around the average text; its background follows the activity's theme drawable.
     */
    private RelativeLayout averageLayout;
    private Button weeklyButton, monthlyButton, yearlyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.charts_exercises, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity_EasyWorkout, or this cast throws ClassCastException. The
        // activity is later used for strings, colors, drawables and the theme resource.
        this.activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // One listener serves all three buttons and tells them apart by view id.
        PeriodButtonListener myListener = new PeriodButtonListener();

        barChart = v.findViewById(R.id.myBarchart_exercise);
        averageLayout = v.findViewById(R.id.rl_avgValues);
        averageText = v.findViewById(R.id.tv_avg4);
        weeklyButton = v.findViewById(R.id.btn_weekly);
        weeklyButton.setOnClickListener(myListener);
        monthlyButton = v.findViewById(R.id.btn_monthly);
        monthlyButton.setOnClickListener(myListener);
        yearlyButton = v.findViewById(R.id.btn_yearly);
        yearlyButton.setOnClickListener(myListener);

        // Sorting a copy leaves the source list in DataLoadTask untouched. If doneWorkouts is
        // null, sortedRecords keeps whatever an earlier view stored, or stays null; the tasks also
        // check doneWorkouts and then draw an empty chart.
        if (DataLoadTask.doneWorkouts != null) {
            sortedRecords = new ArrayList<>(DataLoadTask.doneWorkouts);
            Collections.sort(sortedRecords, new DateComparator());
        }

        // Weekly is the default period, so its chart is built and its button styled as selected
        // right away.
        WeeklyChartTask weeklyChartTask = new WeeklyChartTask(activity);
        weeklyChartTask.execute();

        applyButtonStyles(R.drawable.shape_lightghost, R.drawable.et_shape, R.drawable.et_shape, R.color.color_white, R.color.color_ghost2, R.color.color_ghost2);
    }

    /**
     * Groups records into one bar per calendar-week label and also computes the recent average.
     * The built BarData is kept in the data field so onPostExecute can use what the background
     * step produced.
     */
    private class WeeklyChartTask extends AsyncTask<Void, Void, Void> {

        MainActivity_EasyWorkout activity;
        BarData data;

        WeeklyChartTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ArrayList<BarEntry> yVals = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();

            if (DataLoadTask.doneWorkouts != null) {
                if (sortedRecords != null) {
                    int i = 1;
                    for (String r : sortedRecords) {
                        try {
                            // Each record is comma-separated. Field 0 is a dd.MM.yyyy date, field
                            // 6 is divided by 60 to give the bar value (1800 gives 30), and field
                            // 1 goes into the label. A record that is too short or not numeric
                            // throws and is skipped by the catch below.
                            String[] parts = r.split(",");
                            float val = Float.valueOf(parts[6]) / 60;
                            // The label is field 1, then the calendar-week string resource, then
                            // two spaces and the year taken from the date.
                            String label = parts[1] + activity.getString(R.string.xlableCalorieChart_cw) + "  " + parts[0].split("\\.")[2];
                            // A repeated label is added to the last bar, at index i-2, so equal
                            // labels must sit next to each other, as the date sort arranges. Trace
                            // with labels A, A, B: the first A makes bar 0 at x 0 and i becomes 2;
                            // the second A adds to bar 0; B makes bar 1 at x 1 and i becomes 3.
                            if (xVals.size() > 0 && xVals.contains(label)) {
                                float t = yVals.get(i - 2).getVal();
                                yVals.get(i - 2).setVal(t + val);
                            } else {
                                yVals.add(new BarEntry(val, i - 1));
                                xVals.add(label);
                                i++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    zoomX = (yVals.size() / 6);

                    // average of the last four weeks
                    try {
                        averageValue = 0;
                        // Sums the last four bars walking down from the end. With 6 bars, k runs
                        // 5, 4, 3, 2 because the loop stops once k is not above size-5. Fewer than
                        // four bars leave the average at the 0 set just above, which shows as not
                        // enough data.
                        if (yVals.size() >= 4) {
                            for (int k = yVals.size() - 1; k > (yVals.size() - 5); k--) {
                                averageValue += yVals.get(k).getVal();
                            }
                            averageValue = averageValue / 4;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            String name = ExerciseChartFragment.this.activity.getString(R.string.weekly) + " " + ExerciseChartFragment.this.activity.getString(R.string.minutes);
            BarDataSet barDataSet = new BarDataSet(yVals, name);
            barDataSet.setHighLightColor(Color.WHITE);
            barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);

            // Labels and bars pair up by index: the bar at x position n takes xVals entry n.
            data = new BarData(xVals, barDataSet);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9);
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            barChart.setDrawGridBackground(false);
            barChart.setPinchZoom(false);
            barChart.getLegend().setEnabled(false);
            // fitScreen resets any zoom left from an earlier period, so the zoom below starts from
            // the unzoomed view instead of stacking on the previous one.
            barChart.fitScreen();

            YAxis leftAxis = barChart.getAxisLeft();
            YAxis rightAxis = barChart.getAxisRight();

            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawLabels(false);
            // Both y axes start at 0 with their labels hidden, so bars rise from the baseline and
            // the values printed on the bars carry the numbers.
            rightAxis.setAxisMinValue(0f);
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawLabels(false);
            leftAxis.setAxisMinValue(0f);

            // <--- x axis -->
            XAxis xAxis = barChart.getXAxis();
            xAxis.setTextColor(Color.WHITE);
            xAxis.setTextSize(10);
            xAxis.setDrawGridLines(false);
            // Turns the labels -90 degrees so each one runs vertically under its bar.
            xAxis.setLabelRotationAngle(-90f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


            barChart.setData(data);
            barChart.setDescription("");
            barChart.setDescriptionColor(Color.WHITE);
            // zoomX comes from this task's background step, so each period zooms according to its
            // own bar count.
            barChart.zoom(zoomX, 0, 3000f, 0);
            barChart.animateXY(0, 1000);

            // A value of 0 or below prints the not-enough-data string. Otherwise %.4s keeps the
            // first four characters of the float's text, so 37.5 shows as 37.5 and 123.456 shows
            // as "123.".
            String averageStringValue = averageValue <= 0 ? ExerciseChartFragment.this.activity.getString(R.string.notEnoughData) : String.format("%.4s", averageValue);
            averageText.setText(averageStringValue);

            applyAverageBackground();
        }
    } // <-- Weekly Chart Task end -->

    /**
     * Same grouping as the weekly task, but with one bar per month-and-year label and no average.
     * The average text keeps whatever the weekly task last wrote.
     */
    private class MonthlyChartTask extends AsyncTask<Void, Void, Void> {

        MainActivity_EasyWorkout activity;
        BarData data;


        MonthlyChartTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ArrayList<BarEntry> yVals = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();
            if (DataLoadTask.doneWorkouts != null) {
                if (sortedRecords != null) {
                    int i = 1;
                    for (String r : sortedRecords) {
                        try {
                            String[] parts = r.split(",");
                            float val = Float.valueOf(parts[6]) / 60;
                            // The label is the month name from MainActivity_EasyWorkout.monthName
                            // for the date's month number, then the year. A non-numeric month
                            // throws and the record is skipped.
                            String label = MainActivity_EasyWorkout.monthName(Integer.valueOf(parts[0].split("\\.")[1]), activity) + " " + parts[0].split("\\.")[2];

                            if (xVals.size() > 0 && xVals.contains(label)) {
                                float t = yVals.get(i - 2).getVal();
                                yVals.get(i - 2).setVal(t + val);
                            } else {
                                yVals.add(new BarEntry(val, i - 1));
                                xVals.add(label);
                                i++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    zoomX = (yVals.size() / 6);
                }
            }
            String name = ExerciseChartFragment.this.activity.getString(R.string.monthly) + " " + ExerciseChartFragment.this.activity.getString(R.string.minutes);
            BarDataSet barDataSet = new BarDataSet(yVals, name);
            barDataSet.setHighLightColor(Color.WHITE);
            barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);

            data = new BarData(xVals, barDataSet);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9);
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            barChart.setDrawGridBackground(false);
            barChart.setPinchZoom(false);
            barChart.getLegend().setEnabled(false);
            barChart.fitScreen();

            YAxis leftAxis = barChart.getAxisLeft();
            YAxis rightAxis = barChart.getAxisRight();

            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setAxisMinValue(0f);
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawLabels(false);
            leftAxis.setAxisMinValue(0f);

            // <--- x axis -->
            XAxis xAxis = barChart.getXAxis();
            xAxis.setTextColor(Color.WHITE);
            xAxis.setTextSize(10);
            xAxis.setDrawGridLines(false);
            xAxis.setLabelRotationAngle(-90f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


            barChart.setData(data);
            barChart.setDescription("");
            barChart.setDescriptionColor(Color.WHITE);
            barChart.zoom(zoomX, 0, 3000f, 0);
            barChart.animateXY(0, 1000);
            applyAverageBackground();
        }
    } // <-- Monthly Chart Task end -->

    /**
     * One bar per year, labelled with the year part of the date alone. Like the monthly task, it
     * leaves the average untouched.
     */
    private class YearlyChartTask extends AsyncTask<Void, Void, Void> {

        MainActivity_EasyWorkout activity;
        BarData data;

        YearlyChartTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            ArrayList<BarEntry> yVals = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();

            if (DataLoadTask.doneWorkouts != null) {
                if (sortedRecords != null) {

                    int i = 1;
                    for (String r : sortedRecords) {
                        try {
                            String[] parts = r.split(",");
                            float val = Float.valueOf(parts[6]) / 60;
                            String label = parts[0].split("\\.")[2];

                            if (xVals.size() > 0 && xVals.contains(label)) {
                                float t = yVals.get(i - 2).getVal();
                                yVals.get(i - 2).setVal(t + val);
                            } else {
                                yVals.add(new BarEntry(val, i - 1));
                                xVals.add(label);
                                i++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    zoomX = (yVals.size() / 6);
                }
            }
            String name = ExerciseChartFragment.this.activity.getString(R.string.yearly) + " " + ExerciseChartFragment.this.activity.getString(R.string.minutes);
            BarDataSet barDataSet = new BarDataSet(yVals, name);
            barDataSet.setHighLightColor(Color.WHITE);
            barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);

            data = new BarData(xVals, barDataSet);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9);
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            barChart.setDrawGridBackground(false);
            barChart.setPinchZoom(false);
            barChart.getLegend().setEnabled(false);
            barChart.fitScreen();

            YAxis leftAxis = barChart.getAxisLeft();
            YAxis rightAxis = barChart.getAxisRight();

            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setAxisMinValue(0f);
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawLabels(false);
            leftAxis.setAxisMinValue(0f);

            // <--- x axis -->
            XAxis xAxis = barChart.getXAxis();
            xAxis.setTextColor(Color.WHITE);
            xAxis.setTextSize(10);
            xAxis.setDrawGridLines(false);
            xAxis.setLabelRotationAngle(-90f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


            barChart.setData(data);
            barChart.setDescription("");
            barChart.setDescriptionColor(Color.WHITE);
            barChart.zoom(zoomX, 0, 3000f, 0);
            barChart.animateXY(0, 1000);
            applyAverageBackground();
        }
    } // <-- Yearly Chart Task end -->


    /**
     * Called at the end of every task's onPostExecute. When getThemeDrawableRes returns -666, the
     * panel keeps its current background. A failure while loading the drawable is printed and
     * ignored.
     */
    private void applyAverageBackground() {
        try {
            int res = activity.getThemeDrawableRes();
            if (res != -666) {
                Drawable background = ContextCompat.getDrawable(activity, res);
                averageLayout.setBackground(background);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each click starts a new task for that period, then restyles the three buttons so the clicked
     * one looks selected.
     */
    private class PeriodButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_weekly:
                    WeeklyChartTask weeklyChartTask = new WeeklyChartTask(activity);
                    weeklyChartTask.execute();
                    applyButtonStyles(R.drawable.shape_lightghost, R.drawable.et_shape, R.drawable.et_shape, R.color.color_white, R.color.color_ghost2, R.color.color_ghost2);
                    break;

                case R.id.btn_monthly:
                    MonthlyChartTask monthlyChartTask = new MonthlyChartTask(activity);
                    monthlyChartTask.execute();
                    applyButtonStyles(R.drawable.et_shape, R.drawable.shape_lightghost, R.drawable.et_shape, R.color.color_ghost2, R.color.color_white, R.color.color_ghost2);
                    break;

                case R.id.btn_yearly:
                    YearlyChartTask yearlyChartTask = new YearlyChartTask(activity);
                    yearlyChartTask.execute();
                    applyButtonStyles(R.drawable.et_shape, R.drawable.et_shape, R.drawable.shape_lightghost, R.color.color_ghost2, R.color.color_ghost2, R.color.color_white);
                    break;
            }
        }
    }

    /**
     * The selected button gets shape_lightghost and color_white.
     */
    private void applyButtonStyles(int weeklyBackground, int monthlyBackground, int yearlyBackground,
                                   int weeklyTextColor, int monthlyTextColor, int yearlyTextColor) {
        // If one resource fails to load, the exception is printed and the buttons after it are
        // left unstyled.
        try {
            weeklyButton.setBackground(ContextCompat.getDrawable(activity, weeklyBackground));
            weeklyButton.setTextColor(ContextCompat.getColor(activity, weeklyTextColor));
            monthlyButton.setBackground(ContextCompat.getDrawable(activity, monthlyBackground));
            monthlyButton.setTextColor(ContextCompat.getColor(activity, monthlyTextColor));
            yearlyButton.setBackground(ContextCompat.getDrawable(activity, yearlyBackground));
            yearlyButton.setTextColor(ContextCompat.getColor(activity, yearlyTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // sorts records oldest first by their leading "dd.MM.yyyy" date, so the last bars are the newest
    private class DateComparator implements Comparator {

        /**
         * This is a raw Comparator, so each element is cast to String and the list must hold only
         * strings.
         */
        @Override
        public int compare(Object arg0, Object arg1) {
            return compareDates((String) arg0, (String) arg1);
        }

        /**
         * SimpleDateFormat.parse reads from the start of the text and stops after the date, so a
         * whole record parses to its leading date. Any parse failure returns 0 and treats the pair
         * as equal; since Collections.sort is stable, such records keep their original order
         * relative to each other.
         */
        public int compareDates(String date1, String date2) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            Date d1, d2;
            try {
                d1 = sdf.parse(date1);
                d2 = sdf.parse(date2);
                if (d1.after(d2))
                    return 1;
                else if (d1.before(d2))
                    return -1;
                else
                    return 0;
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
