/*
 * Shows the stored weight records as a line chart, along with the goal weight and an estimate of
 * the weeks needed to reach it. onAttach keeps the hosting activity. onCreateView queues
 * LoadWeightTask, which reads the date-to-weight map and sorts its keys into dates. onViewCreated
 * binds the chart, text views and buttons. Each onResume queues WeightChartTask, which fills the
 * chart and sets startWeight to the latest record. WeightTextTask then counts the weeks from
 * startWeight to the goal at the rate chosen by the activity's spinner position. Weights are shown
 * in pounds when the imperial system is selected.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.clans.fab.FloatingActionButton;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeightProgressFragment extends Fragment {

    /**
     * The chart of this fragment's current view; the tasks draw into it.
     */
    private LineChart lineChart;

    /**
     * Keys of progressMap in date order, oldest first, rebuilt by sortDates. While it is null the
     * chart task adds no entries.
     */
    private List<String> dates;
    /**
     * Maps a dd.MM.yyyy date key to the weight as text in kilograms; imperial display multiplies
     * by 2.2. Both LoadWeightTask and loadWeights replace the whole map.
     */
    Map<String, String> progressMap = new HashMap<>();
    private MainActivity_EasyWorkout activity;
    /**
     * Holds the latest recorded weight, meaning the last of the sorted dates, as set by
     * WeightChartTask. It is the starting point of the week estimate.
     */
    private float startWeight;
    private TextView goalText;
    private RelativeLayout goalLayout;
    private TextView timeText;
    /**
     * Copied from the activity's goal in WeightTextTask. It is converted to pounds in place before
     * display, and is read again from the goal on the next run.
     */
    private float targetWeight;
    /**
     * Number of weekly steps from startWeight to the target, computed in WeightTextTask.
     */
    private int weeksToAchieve;

    /**
     * Applies the theme drawable to the goal area. A resource id of -666 leaves the background as
     * it is, and exceptions are printed and ignored.
     */
    private void applyBackground() {

        try {
            int id = activity.getThemeDrawableRes();
            if (id != -666) {
                Drawable drawable = ContextCompat.getDrawable(activity, id);
                goalLayout.setBackground(drawable);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the weight entry dialog under the tag "MyDialog_AddNewWeight". Exceptions are printed
     * rather than passed on.
     */
    private class OpenNewWeightDialogTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                WeightEntryDialog weightDialog = new WeightEntryDialog();
                weightDialog.show(activity.getSupportFragmentManager(), "MyDialog_AddNewWeight");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }
    }

    private class OpenGoalWeightDialogTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                AddGoalWeightDialog dialog = new AddGoalWeightDialog();
                dialog.show(activity.getSupportFragmentManager(), "Add_GoalWeight_dialog");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Shared by both floating buttons. The view id decides which dialog task starts, and other ids
     * do nothing.
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.fab_addWeight:
                    new OpenNewWeightDialogTask().execute();
                    break;
                case R.id.fab_addGoalWeight:
                    new OpenGoalWeightDialogTask().execute();
                    break;
            }
        }
    }

    /**
     * Reads the map and sorts its keys in one background step, so a chart task queued after it
     * sees matching progressMap and dates.
     */
    private class LoadWeightTask extends AsyncTask<Void, Void, Void> {

        MainActivity_EasyWorkout activity;

        LoadWeightTask(MainActivity_EasyWorkout act) {
            activity = act;
        }

        @Override
        protected Void doInBackground(Void... voids) {
    progressMap = new FileStorage(activity).loadMap("dailyWightprogressList");
    sortDates();
    return null;
}
    }

    /**
     * Appends the record passed as the first argument, as formatted by saveWeight, to the file
     * that LoadWeightTask reads.
     */
    private class SaveWeightTask extends AsyncTask<String, Void, Void> {
        MainActivity_EasyWorkout activity;

        SaveWeightTask(MainActivity_EasyWorkout act) {
            activity = act;
        }

        @Override
        protected Void doInBackground(String... strings) {
new FileStorage(activity).appendToFile("dailyWightprogressList", strings[0]);
return null;
}
    }

    /**
     * Builds the chart labels and entries in the background and applies them to the chart on the
     * UI thread.
     */
    private class WeightChartTask extends AsyncTask<Void, Void, Void> {

        MainActivity_EasyWorkout activity;
        LineData chartData;

        WeightChartTask(MainActivity_EasyWorkout act) {
            activity = act;
        }

        @Override
        protected Void doInBackground(Void... voids) {
// Dates
            String tempStr = "";

            ArrayList<String> chartDates = new ArrayList<>();

            Float tempChart_weight = 0f;

            ArrayList<Entry> chartWeight = new ArrayList<>();

            String[] tempDate;
            int index = 0;

// loop through database
            if ((progressMap != null) && (dates != null)) {
                // Each key becomes a label such as "05." + monthName(3) + " 2021" for
                // "05.03.2021", and an entry whose index matches the label's position.
                for (String key : dates) {

// Date format
                    tempDate = key.split("\\.");

                    if (tempDate.length == 3) {
                        try {
                            tempStr = tempDate[0] + "." + MainActivity_EasyWorkout.monthName(Integer.valueOf(tempDate[1]), activity) + " " + Integer.valueOf(tempDate[2]).toString();
                            if (MainActivity_EasyWorkout.globalSystem.equalsIgnoreCase(activity.getString(R.string.imperial))) {
                                // Converts kilograms to pounds with a factor of 2.2; for example,
                                // 80 becomes 176.
                                tempChart_weight = Float.valueOf(progressMap.get(key)) * 2.2f;
                            } else {
                                tempChart_weight = Float.valueOf(progressMap.get(key));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

// an unparsable date keeps the previous label and value
                    chartDates.add(tempStr);
                    chartWeight.add(new Entry(tempChart_weight, index));
                    index++;
                }

                try {
                    if (dates.size() > 0) {
                        // The first and last values follow the sorted date order and are stored in
                        // kilograms. A parse failure is printed and leaves the earlier values in
                        // place.
                        MainActivity_EasyWorkout.lastWeight = Float.valueOf(progressMap.get(dates.get(dates.size() - 1)));
                        MainActivity_EasyWorkout.firstWeight = Float.valueOf(progressMap.get(dates.get(0)));
                        // The week estimate starts from the most recent recorded weight.
                        startWeight = MainActivity_EasyWorkout.lastWeight;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The data set has an empty label, which matches the disabled legend.
            LineDataSet setTempChartWeight = new LineDataSet(chartWeight, "");
            setTempChartWeight.setLineWidth(1.75f);
            setTempChartWeight.setCircleRadius(5f);
            setTempChartWeight.setColor(Color.WHITE);
            setTempChartWeight.setCircleColorHole(Color.WHITE);
            setTempChartWeight.setHighLightColor(Color.WHITE);
            setTempChartWeight.setValueTextColor(Color.WHITE);
            setTempChartWeight.setDrawValues(true);
            setTempChartWeight.setDrawCubic(true);
            setTempChartWeight.setCircleColors(ColorTemplate.VORDIPLOM_COLORS);
            setTempChartWeight.setValueTextSize(9f);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setTempChartWeight);

            // Pairs the date labels with the single data set. An empty map gives a chart with no
            // points.
            chartData = new LineData(chartDates, dataSets);

return null;
}
        protected void onPostExecute(Void param) {
            // The chart is bound in onViewCreated. Until then, the built data is not applied.
            if (lineChart != null) {
                lineChart.setDescription("");
                lineChart.setDrawGridBackground(false);
                lineChart.setDragEnabled(true);
                lineChart.setScaleEnabled(true);
                lineChart.setPinchZoom(false);
                lineChart.setData(chartData);

                lineChart.setNoDataText(activity.getString(R.string.NoDataText));

                Legend l = lineChart.getLegend();
                l.setEnabled(false);
                l.setTextColor(Color.WHITE);
                l.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);

                lineChart.getAxisLeft().setEnabled(true);
                lineChart.getAxisLeft().setTextColor(Color.WHITE);
                lineChart.getAxisRight().setEnabled(false);
                lineChart.getXAxis().setTextColor(Color.WHITE);
                lineChart.getXAxis().setTextSize(10f); // set the text size

                lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

                lineChart.animateXY(0, 1000);
                applyBackground();
            }
        }
    }

    /**
     * Counts the weeks to the goal in the background and writes the goal and week texts on the UI
     * thread.
     */
    private class WeightTextTask extends AsyncTask<Void, Void, Void> {

        MainActivity_EasyWorkout activity;

        WeightTextTask(MainActivity_EasyWorkout act) {
            activity = act;
        }

        @Override
        protected Void doInBackground(Void... voids) {
targetWeight = MainActivity_EasyWorkout.goalWeight;
        int spinnerPos = MainActivity_EasyWorkout.weightSpinnerPos;
        // Reset on every run, so the count always starts from zero.
        weeksToAchieve = 0;
        // Only spinner positions 0 and 1 (gain) and 3 to 6 (loss) are counted; equal weights or
        // any other position give 0 weeks. Each loop counts steps at the chosen rate until it
        // reaches the target, so a partial last week counts as a full week. For example, start 80,
        // target 78 and position 4 count 80, 79.5, 79 and 78.5, which is 4 weeks.
        if (startWeight < targetWeight) {
            // weight gain
            if (spinnerPos == 0) {
                // gain_weigth 0.5kg per week
                for (double weight = startWeight; weight < targetWeight; weight += 0.5) {
                    weeksToAchieve++;
                }
            } else if (spinnerPos == 1) {
                // gain_weights 0.25 kg/week
                for (double weight = startWeight; weight < targetWeight; weight += 0.25) {
                    weeksToAchieve++;
                }
            }
        } else if (startWeight > targetWeight) {
            // weight loss
            if (spinnerPos == 3) {
                // lose_weights 0.25 kg/week
                for (double weight = startWeight; weight > targetWeight; weight -= 0.25) {
                    weeksToAchieve++;
                }
            } else if (spinnerPos == 4) {
                // lose_weights 0.5 kg/week
                for (double weight = startWeight; weight > targetWeight; weight -= 0.5) {
                    weeksToAchieve++;
                }
            } else if (spinnerPos == 5) {
                // lose_weights 0.75 kg/week
                for (double weight = startWeight; weight > targetWeight; weight -= 0.75) {
                    weeksToAchieve++;
                }
            } else if (spinnerPos == 6) {
                // lose_weights 1 kg/week
                for (double weight = startWeight; weight > targetWeight; weight -= 1.0) {
                    weeksToAchieve++;
                }
            }
        }
return null;
}

        protected void onPostExecute(Void v) {

            String weightUnit = activity.getString(R.string.kg);
            if (MainActivity_EasyWorkout.globalSystem.equalsIgnoreCase(activity.getString(R.string.imperial))) {
                // Converts the goal to pounds for display; for example, 75 becomes 165.
                targetWeight = (float) (2.2 * targetWeight);
                weightUnit = activity.getString(R.string.lbs);
            }

            // The "%.5s" pattern cuts the number's text to five characters; for example, 165.0
            // stays as "165.0".
            String tempGoalStr = String.format("%.5s", targetWeight) + " " + weightUnit;
            goalText.setText(tempGoalStr);

            String timeToAchieve = weeksToAchieve + " " + activity.getString(R.string.weeks);
            timeText.setText(timeToAchieve);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The chart task sets startWeight, so it is queued before the text task that reads it.
        new WeightChartTask(activity).execute();
        new WeightTextTask(activity).execute();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The load finishes after this returns and builds dates from the loaded records; it runs
        // after a pending SaveWeightTask and before WeightChartTask.
        new LoadWeightTask(activity).execute();
        return inflater.inflate(R.layout.charts_weightprogress, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity_EasyWorkout; any other context throws
        // ClassCastException.
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lineChart = view.findViewById(R.id.lineChart_weightProgress);
        goalLayout = view.findViewById(R.id.rl_goalWeight);

        ButtonClickListener clickListener = new ButtonClickListener();
        FloatingActionButton fab_add = view.findViewById(R.id.fab_addWeight);
        fab_add.setOnClickListener(clickListener);
        FloatingActionButton fab_goal = view.findViewById(R.id.fab_addGoalWeight);
        fab_goal.setOnClickListener(clickListener);

        goalText = view.findViewById(R.id.tv_goalWeight);
        timeText = view.findViewById(R.id.tv_timeToAchieve);
    }

    /**
     * Sorts the keys by parsed calendar date, so "15.12.2020" comes before "02.01.2021". A key
     * that fails to parse compares as equal to the other key.
     */
    private void sortDates() {
        if (progressMap != null) {

            dates = new ArrayList(progressMap.keySet());

            Collections.sort(dates, new Comparator<String>() {

                @Override
                public int compare(String d1, String d2) {
                    return compareDates(d1, d2);
                }

                public int compareDates(String d1, String d2) {
                    int result = 0;
                    String strDateFormat = "dd.MM.yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);

                    try {
                        Date strDate1 = sdf.parse(d1);
                        Date strDate2 = sdf.parse(d2);
                        if (strDate1.after(strDate2)) {
                            result = 1;
                        } else if (strDate1.before(strDate2)) {
                            result = -1;
                        } else {
                            result = 0;
                        }
                    } catch (Exception ex) {
                        // do nothing;
                    }
                    return result;
                }
            });
        }
    }

// UTILITIES

    void loadWeights(MainActivity_EasyWorkout act) {
        // Reads on the calling thread and replaces progressMap without calling sortDates, so dates
        // keeps its earlier contents until the next LoadWeightTask.
        progressMap = new FileStorage(act).loadMap("dailyWightprogressList");
    }

    /**
     * @param date   - DD.MM.YYYY
     * @param weight - weight
     * @param act    - main activity
     */
    void saveWeight(String date, String weight, MainActivity_EasyWorkout act) {
        // Builds the record date:weight;, for example "12.03.2021:80;", and appends it in the
        // background.
        String tempList = date + ":" + weight + ";";
        new WeightProgressFragment.SaveWeightTask(act).execute(tempList);
    }

    void writeWeight(String date, String weight, MainActivity_EasyWorkout act) {
// Writes the same record format as saveWeight, but on the calling thread without a task.
new FileStorage(act).appendToFile("dailyWightprogressList", date + ":" + weight + ";");
    }
}
