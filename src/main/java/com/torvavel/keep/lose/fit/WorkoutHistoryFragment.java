/*
 * Shows the workout history as a one- or two-column list, with a time-period spinner and totals
 * for duration, calories and XP. A chosen workout record can be sent to a partner app or deleted.
 * showExportDialog stores the record in the static exportPayload and opens ExportDialogFragment
 * with this fragment as target. openPartnerApp and deleteWorkout, called afterwards, act on that
 * stored record. A spinner choice goes into the static selectedPeriod and rebuilds the list
 * adapter. onAttach must run first, because every step reaches resources through the host
 * activity.
 */
package com.torvavel.keep.lose.fit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class WorkoutHistoryFragment extends Fragment implements View.OnClickListener {

    private MainActivity_EasyWorkout activity;
    private RecyclerView historyList;
    private RelativeLayout historyLayout;
    private TextView totalDurationText;
    private TextView totalCaloriesText;
    private TextView totalXpText;
    private TextView spinnerValueText;
    private Spinner timePeriodSpinner;
    /**
     * Index of the chosen spinner entry, static so it outlives any one fragment instance; it
     * starts at 0, the first entry of R.array.timePeriod.
     */
    protected static int selectedPeriod;

    /**
     * Static record set by showExportDialog and read by sendExportIntent and deleteWorkout.
     */
    private static String exportPayload;

    /**
     * Adds the stored record and this app's package name to the given launch intent and starts it.
     * The field count uses String.split, which drops trailing empty fields, so "a,b,c,d,e,f,g,"
     * counts as seven and nothing is sent; a record that fails either check is silently ignored.
     */
    private void sendExportIntent(Intent intent) {
        // only records with all eight fields are handed over
        if (exportPayload != null && exportPayload.length() > 0) {
            if (exportPayload.split(",").length == 8) {
                intent.putExtra("EASYCOACH_DATA_EXERCISE", exportPayload);
                intent.putExtra("EASYCOACH_DATA_PACKAGENAME", MainActivity_EasyWorkout.packageName);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Sets the activity's theme drawable as the history screen background; any error is printed
     * and the layout keeps its own background.
     */
    private void applyBackgroundImage() {
        try {
            int resId = activity.getThemeDrawableRes();
            // -666 means no background drawable is set
            if (resId != -666) {
                Drawable bgDrawable = ContextCompat.getDrawable(activity, resId);
                historyLayout.setBackground(bgDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new HistoryAdapter each time it runs, so every spinner change gets a fresh adapter.
     * The portrait_only resource gives one column when true and two otherwise.
     */
    private void setupHistoryList() {
        boolean isSmallScreen = getResources().getBoolean(R.bool.portrait_only);
        HistoryAdapter adapter = new HistoryAdapter(activity, this);
        historyList.setAdapter(adapter);

        StaggeredGridLayoutManager layoutManager;
        if (isSmallScreen) {
            layoutManager = new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL);
        } else {
            layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        }

        // Items keep adapter order from top to bottom.
        layoutManager.setReverseLayout(false);
        historyList.setLayoutManager(layoutManager);
    }

    public WorkoutHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.workout_history, container, false);
    }

    /**
     * Launches the first of two companion apps that is installed, checked in a fixed order, and
     * passes it the stored record. If neither app is present, it opens the store listing and
     * returns without sending anything.
     */
    protected void openPartnerApp() {

        try {
            Intent in = null;
            if (activity.isPackageInstalled("com.example.easyfitcaloriecounterpro")) {
                in = activity.getPackageManager().getLaunchIntentForPackage("com.example.easyfitcaloriecounterpro");
            } else if (activity.isPackageInstalled("com.example.swipeviews_tutorial1")) {
                in = activity.getPackageManager().getLaunchIntentForPackage("com.example.swipeviews_tutorial1");
            } else {
                // The market scheme needs an installed app store; without one, startActivity
                // throws ActivityNotFoundException, which the catch below prints.
                Uri marketUri = Uri.parse("market://details?id=com.example.swipeviews_tutorial1");
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                activity.startActivity(marketIntent);
                return;
            }

            // Reached only after one of the two launch intents was obtained.
            sendExportIntent(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the three header totals: duration through formatSeconds, calories rounded to one
     * decimal and XP as a plain integer. The text views must already be found in onViewCreated.
     */
    public void updateTotals(int exerciseDuration, double exerciseCalories, int xp) {
        String totalDuration = MainActivity_EasyWorkout.formatSeconds(exerciseDuration);
        // one decimal place: 12345.67 gives "12345.7" and 12.345 gives "12.3"
        String totalCalories = String.format("%.1f", exerciseCalories);
        String totalXp = String.valueOf(xp);

        totalCaloriesText.setText(totalCalories);
        totalDurationText.setText(totalDuration);
        totalXpText.setText(totalXp);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout totalStatsLayout = view.findViewById(R.id.rl_totalStats);
        // Tapping the totals block opens the period spinner, see onClick.
        totalStatsLayout.setOnClickListener(this);

        historyLayout = view.findViewById(R.id.rl_history);
        historyList = view.findViewById(R.id.rv_history);
        totalDurationText = view.findViewById(R.id.tv_totalDuration);
        totalCaloriesText = view.findViewById(R.id.tv_totalCalories);
        totalXpText = view.findViewById(R.id.tv_totalXP);
        spinnerValueText = view.findViewById(R.id.tv_spinnerValue);
        timePeriodSpinner = view.findViewById(R.id.spnr_timePeriod);

        // Must follow the lookups above, since it writes into historyList.
        setupHistoryList();

        ArrayAdapter<CharSequence> timePeriodAdapter = ArrayAdapter.createFromResource(
                activity, R.array.timePeriod, R.layout.spinner_item);
        timePeriodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timePeriodSpinner.setAdapter(timePeriodAdapter);

        // This is the same array the adapter is built from, so a spinner position indexes straight
        // into it for the label.
        final String[] periods = activity.getResources().getStringArray(R.array.timePeriod);
        // The label starts on the first period before any selection arrives.
        spinnerValueText.setText(periods[0]);

        timePeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Stored before the list is rebuilt below, so selectedPeriod already holds the
                    // new position when the new adapter is created.
                    selectedPeriod = position;
                    spinnerValueText.setText(periods[selectedPeriod]);
                    setupHistoryList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Runs last, after historyLayout has been found.
        applyBackgroundImage();
    }

    public void showExportDialog(String workout) {
        try {
            // Kept in a static field so later calls to openPartnerApp or deleteWorkout act on this
            // record; showing the dialog for another record replaces it.
            exportPayload = workout;
            ExportDialogFragment exportDialog = new ExportDialogFragment();
            // Registering this fragment as target lets the dialog reach it again; 198 is the
            // request code passed along.
            exportDialog.setTargetFragment(this, 198);
            exportDialog.show(activity.getSupportFragmentManager(), "MyDialog_ExportEasyFit");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteWorkout() {
        if (exportPayload != null && exportPayload.length() > 0) {
            // A null or empty payload means no record was chosen, so nothing is deleted.
            activity.deleteWorkout(exportPayload);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_totalStats) {
            // performClick opens the spinner's dropdown as if the spinner itself had been tapped.
            timePeriodSpinner.performClick();
        }
    }
}
