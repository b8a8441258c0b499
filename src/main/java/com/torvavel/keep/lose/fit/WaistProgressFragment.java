/*
 * Shows the stored waist measurements as a line chart, along with the waist goal and the distance
 * still left to it. onAttach keeps the hosting activity. onCreateView queues LoadWaistTask, which
 * reads the date-to-value map from file storage and sorts its keys into dates. onViewCreated binds
 * the chart, text views and the two buttons. Each onResume queues WaistChartTask, which builds
 * labels and entries from progressMap and dates, records the first and latest waist, and fills the
 * chart. WaistTextTask then reads latestWaist to fill the goal and remaining texts. Values are
 * shown in inches when the imperial system is selected.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaistProgressFragment extends Fragment {



    /**
     * Keys of progressMap in date order, oldest first, rebuilt by sortDates. It stays null until a
     * load has finished, and while it is null the chart task builds an empty data set.
     */
    private List<String> dates;
    /**
     * Maps a dd.MM.yyyy date key to the waist value as text. Each load replaces the whole map.
     * Values are kept in the metric unit, since imperial display divides them by 2.54.
     */
    private Map<String, String> progressMap = new HashMap();


    /**
     * The most recent stored waist, written by WaistChartTask and read by WaistTextTask. The text
     * task converts it for display when imperial units are selected.
     */
    private float latestWaist;
    /**
     * Set in onAttach. The dialog tasks use this field directly, and the other tasks receive it
     * through their constructors.
     */
    protected MainActivity_EasyWorkout activity;
    private TextView goalText;
    private TextView leftText;
    /**
     * Gets its background from applyBackground after each chart refresh.
     */
    private RelativeLayout goalLayout;
    /**
     * The chart of this fragment's current view; the tasks draw into it.
     */
    protected LineChart lineChart;

    /**
     * Loads and sorts in the background, so progressMap and dates are both ready before a chart
     * task queued after it runs.
     */
    private class LoadWaistTask extends AsyncTask<Void, Void, Void> {

    MainActivity_EasyWorkout activity;

    LoadWaistTask(MainActivity_EasyWorkout act) {
        activity = act;
    }
        @Override
        protected Void doInBackground(Void... voids) {
            progressMap = new FileStorage(activity).loadMap("dailyWaistprogressList");
            sortDates();
            return null;
        }
    }

    /**
     * Appends only the first argument, which is a ready-formatted record from saveWaist, to the
     * file that LoadWaistTask reads.
     */
    private class SaveWaistTask extends AsyncTask<String, Void, Void> {
        MainActivity_EasyWorkout activity;

        SaveWaistTask(MainActivity_EasyWorkout act) {
            activity = act;
        }

        @Override
        protected Void doInBackground(String... strings) {
            new FileStorage(activity).appendToFile("dailyWaistprogressList", strings[0]);
            return null;
        }
    }

    /**
     * Builds the chart data off the UI thread, then hands it to the chart in onPostExecute.
     */
    private class WaistChartTask extends AsyncTask<Void, Void, Void> {

        LineData chartData;
        MainActivity_EasyWorkout activity;

        WaistChartTask(MainActivity_EasyWorkout act) {
            activity = act;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Dates
            String tempStr = "";

            // Holds the x-axis labels, one per date key, in the same order as the entries in
            // chartWaist.
            ArrayList<String> chartDates = new ArrayList<>();
            // Waist records taken

            float waistData = 0;
            ArrayList<Entry> chartWaist = new ArrayList<>();

            String[] tempDate;
            int index = 0;

            // loop through entire database
            if ((progressMap != null) && (dates != null)) {
                // Each key becomes the label "day.<month name> year". For example, "05.03.2021"
                // gives "05." + monthName(3) + " 2021", and Integer.valueOf drops any leading
                // zeros from the year.
                for (String key : dates) {

                    // Date format
                    tempDate = key.split("\\.");

                    if (tempDate.length == 3) {
                        try {
                            tempStr = tempDate[0] + "." + MainActivity_EasyWorkout.monthName(Integer.valueOf(tempDate[1]), activity) + " " + Integer.valueOf(tempDate[2]).toString();
                            if (MainActivity_EasyWorkout.globalSystem.equalsIgnoreCase(activity.getString(R.string.imperial))) {
                                // Converts centimetres to inches; for example, 90 becomes about
                                // 35.43.
                                waistData = Float.valueOf(progressMap.get(key)) / 2.54f;
                            } else {
                                waistData = Float.valueOf(progressMap.get(key));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // an unparsable date keeps the previous label and value
                    chartDates.add(tempStr);
                    // The entry index matches the label index, so each point sits under its own
                    // date and points follow the sorted date order.
                    chartWaist.add(new Entry(waistData, index));
                    index++;
                }

                try {
                    if (dates.size() > 0) {
                        // The first and last values come from the sorted order and are stored in
                        // the activity statics without unit conversion. If a value fails to parse,
                        // the exception is printed and the earlier statics stay as they were.
                        MainActivity_EasyWorkout.lastWaist = Float.valueOf(progressMap.get(dates.get(dates.size() - 1)));
                        MainActivity_EasyWorkout.firstWaist = Float.valueOf(progressMap.get(dates.get(0)));
                        // WaistTextTask compares the latest measurement with
                        // MainActivity_EasyWorkout.goalWaist.
                        latestWaist = MainActivity_EasyWorkout.lastWaist;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // One white cubic line whose circles take their colours from
            // ColorTemplate.VORDIPLOM_COLORS, with each value drawn at 9 sp.
            LineDataSet setTempChartWaist = new LineDataSet(chartWaist, activity.getString(R.string.chartname_waisttProgress));
            setTempChartWaist.setLineWidth(1.75f);
            setTempChartWaist.setCircleRadius(5f);
            setTempChartWaist.setColor(Color.WHITE);
            setTempChartWaist.setCircleColorHole(Color.WHITE);
            setTempChartWaist.setHighLightColor(Color.WHITE);
            setTempChartWaist.setValueTextColor(Color.WHITE);
            setTempChartWaist.setDrawValues(true);
            setTempChartWaist.setDrawCubic(true);
            setTempChartWaist.setCircleColors(ColorTemplate.VORDIPLOM_COLORS);
            setTempChartWaist.setValueTextSize(9f);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setTempChartWaist);

            // Pairs the label list with the single data set. An empty map gives a chart with no
            // entries.
            chartData = new LineData(chartDates, dataSets);
            return null;
        }

        /**
         * Runs on the UI thread. It does nothing if the view has not been created yet, because
         * lineChart is only bound in onViewCreated.
         */
        protected void onPostExecute(Void param) {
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

                // Draws the line in over one second on the y axis, with no animation on the x
                // axis.
                lineChart.animateXY(0, 1000);
                applyBackground();
            }
        }
    }

    /**
     * Formats the goal and the remaining distance in the background and sets them on the text
     * views on the UI thread.
     */
    private class WaistTextTask extends AsyncTask<Void, Void, Void> {

        String waistText;
        String leftText;
        MainActivity_EasyWorkout activity;

        WaistTextTask(MainActivity_EasyWorkout act) {
            activity = act;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // This is the target. The field latestWaist is set by WaistChartTask.
            float goal = MainActivity_EasyWorkout.goalWaist;

            // Uses the centimetre unit label unless the imperial branch below replaces it along
            // with the values.
            String tempWaistText = activity.getString(R.string.cm);
            if (MainActivity_EasyWorkout.globalSystem.equalsIgnoreCase(activity.getString(R.string.imperial))) {
                goal /= 2.54f;
                latestWaist = latestWaist / 2.54f;
                tempWaistText = activity.getString(R.string.inch);
            }
            // The "%.5s" pattern cuts the float's text to five characters; for example, 35.43307
            // is shown as "35.43".
            waistText = String.format("%.5s", goal) + " " + tempWaistText;
            // Remaining equals latest minus goal, cut to four characters; for example, latest 95
            // and goal 90 give "5.0", and a value below the goal gives a negative number.
            leftText = String.format("%.4s", (latestWaist * 10f - goal * 10f) / 10f) + " " + tempWaistText;
            return null;
        }

        protected void onPostExecute(Void v) {
            goalText.setText(waistText);
            // The task's own leftText string hides the outer view field, so the view is reached
            // through WaistProgressFragment.this.
            WaistProgressFragment.this.leftText.setText(leftText);
        }
    }

    /**
     * Shows the add-measurement dialog through the activity's fragment manager, under the tag
     * "Add_NewWaist_dialog".
     */
    private class OpenNewWaistDialogTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            AddNewWaistDialog waistDialog = new AddNewWaistDialog();
            waistDialog.show(activity.getSupportFragmentManager(), "Add_NewWaist_dialog");
            return null;
        }
    }

    /**
     * Shows the goal dialog. Any exception is printed rather than passed on.
     */
    private class OpenGoalWaistDialogTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                AddGoalWaistDialog waistDialog = new AddGoalWaistDialog();
                waistDialog.show(activity.getSupportFragmentManager(), "Add_GoalWaist_dlg");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * One listener serves both floating buttons and picks the dialog by view id. Clicks from other
     * ids are ignored.
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.fab_addWaist:
                    new OpenNewWaistDialogTask().execute();
                    break;
                case R.id.fab_newGoalWaist:
                    new OpenGoalWaistDialogTask().execute();
                    break;
            }
        }
    }

    /**
     * Sets the theme drawable as the goal area's background. When getThemeDrawableRes returns -666
     * the current background is kept, and exceptions are printed and ignored.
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

    @Override
    public void onResume() {
        super.onResume();

        // AsyncTask.execute runs tasks one after another, so the chart task sets latestWaist before
        // the text task reads it. Keep this order.
        new WaistChartTask(activity).execute();
        new WaistTextTask(activity).execute();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The load finishes after this returns and builds dates from the loaded records; it runs
        // after a pending SaveWaistTask and before WaistChartTask.
        new LoadWaistTask(activity).execute();
        return inflater.inflate(R.layout.charts_waisttprogress, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity_EasyWorkout; any other context throws ClassCastException
        // here.
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The chart task's onPostExecute draws only once lineChart has been set here.
        lineChart = view.findViewById(R.id.lineChart_waistProgress);
        goalLayout = view.findViewById(R.id.rl_goalWaist);

        ButtonClickListener clickListener = new ButtonClickListener();
        FloatingActionButton fab_add = view.findViewById(R.id.fab_addWaist);
        fab_add.setOnClickListener(clickListener);
        FloatingActionButton fab_goal = view.findViewById(R.id.fab_newGoalWaist);
        fab_goal.setOnClickListener(clickListener);

        goalText = view.findViewById(R.id.tv_goalWaist);
        leftText = view.findViewById(R.id.tv_waistleft);
    }

    /**
     * Rebuilds dates from the map keys and sorts them by calendar date, not as text. For example,
     * "15.12.2020" comes before "02.01.2021", though as text it would come after. A key that fails
     * to parse compares as equal to the other key.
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
                    String strDateFormat = "dd.MM.yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
                    int result = 0;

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
                    } catch (ParseException ex) {
                        // do nothing
                    }
                    return result;
                }
            });
        }
    }

    // UTILITIES

    /**
     * @param date   - DD.MM.YYYY
     * @param waist  - waist
     * @param act    - main activity
     */
    public void saveWaist(String date, String waist, MainActivity_EasyWorkout act) {

        // Builds one record as date, colon, value and semicolon; for example, "12.03.2021:85;".
        // The append runs in the background.
        String tempList = date + ":" + waist + ";";
        new WaistProgressFragment.SaveWaistTask(act).execute(tempList);
    }
}
