/*
 * Lets the user pick a reminder time, the weekdays it fires on and an inactivity period, then
 * schedules them through the host activity. onViewCreated wires up the widgets, onResume runs
 * LoadRemindersTask to read saved preferences into the day flags and the static hour and minute
 * and then push them into the widgets, and onPause runs SaveRemindersTask to write those same
 * fields back. The save button copies the widgets into the fields, schedules one reminder per
 * weekday, updates the inactivity settings and closes the screen. Because both tasks use the
 * fields and not the widgets, edits that were never saved are not persisted on pause.
 */
package com.torvavel.keep.lose.fit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class ReminderFragment extends Fragment implements View.OnClickListener {


    private NumberPicker hoursPicker;
    private NumberPicker minutesPicker;
    private CheckBox mondayBox;
    private CheckBox tuesdayBox;
    private CheckBox wednesdayBox;
    private CheckBox thursdayBox;
    private CheckBox fridayBox;
    private CheckBox saturdayBox;
    private CheckBox sundayBox;
    /**
     * The last values loaded from preferences or read from the checkboxes on save;
     * SaveRemindersTask writes these flags, not the live checkbox state.
     */
    private boolean mondayChecked;
    private boolean tuesdayChecked;
    private boolean wednesdayChecked;
    private boolean thursdayChecked;
    private boolean fridayChecked;
    private boolean saturdayChecked;
    private boolean sundayChecked;
    private EditText inactiveDaysField;
    private Switch inactivitySwitch;

    /**
     * Static, so the value is shared by every instance of this fragment; it is set by the load
     * task and by the save button.
     */
    protected static int reminderHour;
    protected static int reminderMinute;

    private MainActivity_EasyWorkout activity;
    private RelativeLayout reminderLayout;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment container.
        return inflater.inflate(R.layout.reminders, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be MainActivity_EasyWorkout; any other host throws ClassCastException
        // here.
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        reminderLayout = view.findViewById(R.id.rl_reminders);

        inactiveDaysField = view.findViewById(R.id.et_inactiveDays);
        inactivitySwitch = view.findViewById(R.id.switch_inactivity);
        // The days field is filled from inactivityPeriod only when the switch starts on; otherwise
        // it keeps whatever the layout gives it.
        inactivitySwitch.setChecked(MainActivity_EasyWorkout.inactivityReminderOn);
        if (inactivitySwitch.isChecked()) {
            inactivitySwitch.setText(activity.getString(R.string.on));
            int themeColorError = ContextCompat.getColor(activity, R.color.colorAccent_3);
            int themeColor = activity.getThemeColor(R.attr.colorAccent);
            // When getThemeColor returns -77, the fixed colorAccent_3 color is used instead.
            if (themeColor == -77) themeColor = themeColorError;
            inactivitySwitch.setTextColor(themeColor);
            inactiveDaysField.setText(String.valueOf(MainActivity_EasyWorkout.inactivityPeriod));
        }
        hoursPicker = view.findViewById(R.id.numberPicker_hours);
        minutesPicker = view.findViewById(R.id.numberPicker_minutes);

        // The 0:30 set here is only shown until LoadRemindersTask finishes; with no saved keys
        // that task loads 0 and 0, so a first run ends up showing 00:00.
        hoursPicker.setMaxValue(23);
        hoursPicker.setMinValue(0);
        hoursPicker.setValue(0);

        minutesPicker.setMaxValue(59);
        minutesPicker.setMinValue(0);
        minutesPicker.setValue(30);

        // Wrapping lets scrolling past 59 go to 0, and past 23 go to 0, instead of stopping at the
        // ends.
        hoursPicker.setWrapSelectorWheel(true);
        minutesPicker.setWrapSelectorWheel(true);

        mondayBox = view.findViewById(R.id.cb_Monday);
        tuesdayBox = view.findViewById(R.id.cb_Tuesday);
        wednesdayBox = view.findViewById(R.id.cb_Wednesday);
        thursdayBox = view.findViewById(R.id.cb_Thursday);
        fridayBox = view.findViewById(R.id.cb_Friday);
        saturdayBox = view.findViewById(R.id.cb_Saturday);
        sundayBox = view.findViewById(R.id.cb_Sunday);

        Button closeBtn = view.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(this);

        Button saveBtn = view.findViewById(R.id.btn_saveReminders);
        saveBtn.setOnClickListener(this);

        applyBackground();
    }

    private void applyBackground() {
        try {
            int id = activity.getThemeDrawableRes();
            // A result of -666 leaves the layout's own background; any exception is printed and
            // ignored, so a failed background never stops the screen from opening.
            if (id != -666) {
                Drawable img;

                img = ContextCompat.getDrawable(activity, id);
                reminderLayout.setBackground(img);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Reads the preferences in doInBackground and applies them in onPostExecute on the UI thread;
     * the widgets are already set by onViewCreated, which runs before onResume starts this task.
     */
    private class LoadRemindersTask extends AsyncTask<MainActivity_EasyWorkout, Void, Void> {

        protected Void loadPreferences(MainActivity_EasyWorkout... activity) {

            SharedPreferences preferences = activity[0].getSharedPreferences("reminders_PreffFile", Context.MODE_PRIVATE);

            if (preferences != null) {

                mondayChecked = preferences.getBoolean("isChecked_Mo", false);
                tuesdayChecked = preferences.getBoolean("isChecked_Tue", false);
                wednesdayChecked = preferences.getBoolean("isChecked_Wed", false);
                thursdayChecked = preferences.getBoolean("isChecked_Thu", false);
                fridayChecked = preferences.getBoolean("isChecked_Fr", false);
                saturdayChecked = preferences.getBoolean("isChecked_Sa", false);
                sundayChecked = preferences.getBoolean("isChecked_Sun", false);

                // Missing keys give 0, so a first run shows 00:00 with every day unchecked.
                reminderHour = preferences.getInt("hour_NP_value", 0);
                reminderMinute = preferences.getInt("minute_NP_value", 0);
            }
            return null;
        }


        protected void applyPreferences(Void nothing) {

            mondayBox.setChecked(mondayChecked);
            tuesdayBox.setChecked(tuesdayChecked);
            wednesdayBox.setChecked(wednesdayChecked);
            thursdayBox.setChecked(thursdayChecked);
            fridayBox.setChecked(fridayChecked);
            saturdayBox.setChecked(saturdayChecked);
            sundayBox.setChecked(sundayChecked);

            // setValue is only safe because the stored values came from these same pickers and so
            // lie within 0–23 and 0–59.
            hoursPicker.setValue(reminderHour);
            minutesPicker.setValue(reminderMinute);

        }

        @Override
        protected Void doInBackground(MainActivity_EasyWorkout... mainActivityEasyWorkouts) {
            return loadPreferences(mainActivityEasyWorkouts);
        }

        @Override
        protected void onPostExecute(Void nothing) {
            applyPreferences(nothing);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // A new task is needed on each resume because an AsyncTask instance can be executed only
        // once.
        LoadRemindersTask loadTask = new LoadRemindersTask();
        loadTask.execute(activity);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Writes the fields as last loaded or saved, so widget changes made without pressing save
        // are dropped here.
        SaveRemindersTask saveTask = new SaveRemindersTask();
        saveTask.execute(activity);
    }


    @SuppressLint("StaticFieldLeak")
    private class SaveRemindersTask extends AsyncTask<MainActivity_EasyWorkout, Void, Void> {

        protected Void savePreferences(MainActivity_EasyWorkout... activity) {

            SharedPreferences preferences = activity[0].getSharedPreferences("reminders_PreffFile", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putInt("hour_NP_value", reminderHour);
            edit.putInt("minute_NP_value", reminderMinute);

            edit.putBoolean("isChecked_Mo", mondayChecked);
            edit.putBoolean("isChecked_Tue", tuesdayChecked);
            edit.putBoolean("isChecked_Wed", wednesdayChecked);
            edit.putBoolean("isChecked_Thu", thursdayChecked);
            edit.putBoolean("isChecked_Fr", fridayChecked);
            edit.putBoolean("isChecked_Sa", saturdayChecked);
            edit.putBoolean("isChecked_Sun", sundayChecked);

            // apply writes to disk asynchronously and does not report failure.
            edit.apply();
            return null;
        }

        @Override
        protected Void doInBackground(MainActivity_EasyWorkout... mainActivityEasyWorkouts) {
            return savePreferences(mainActivityEasyWorkouts);
        }
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View v) {
        // The close button only falls through to onBackPressed; an unknown id returns without
        // closing.
        switch (v.getId()) {
            case R.id.btn_close:
                break;


            case R.id.btn_saveReminders:

                // When the permission check fails nothing is stored or scheduled and the screen
                // stays open.
                if(!activity.checkAlarmPermission())
                    return;

                // Clearing focus makes a number typed into a picker's text field take effect, so
                // getValue below returns it rather than the old value.
                hoursPicker.clearFocus();
                minutesPicker.clearFocus();

                mondayChecked = mondayBox.isChecked();
                tuesdayChecked = tuesdayBox.isChecked();
                wednesdayChecked = wednesdayBox.isChecked();
                thursdayChecked = thursdayBox.isChecked();
                fridayChecked = fridayBox.isChecked();
                saturdayChecked = saturdayBox.isChecked();
                sundayChecked = sundayBox.isChecked();


                reminderHour = hoursPicker.getValue();
                reminderMinute = minutesPicker.getValue();

                // Each weekday uses its own fixed number, Monday 660 up to Sunday 666, and gets
                // the inverse of its checkbox; for example a checked Tuesday passes false with
                // 661.
                activity.scheduleDailyReminder(!mondayChecked, reminderHour, reminderMinute, 660);
                activity.scheduleDailyReminder(!tuesdayChecked, reminderHour, reminderMinute, 661);
                activity.scheduleDailyReminder(!wednesdayChecked, reminderHour, reminderMinute, 662);
                activity.scheduleDailyReminder(!thursdayChecked, reminderHour, reminderMinute, 663);
                activity.scheduleDailyReminder(!fridayChecked, reminderHour, reminderMinute, 664);
                activity.scheduleDailyReminder(!saturdayChecked, reminderHour, reminderMinute, 665);
                activity.scheduleDailyReminder(!sundayChecked, reminderHour, reminderMinute, 666);


                // With the switch off, only the flag is cleared here; nothing is scheduled or
                // cancelled in this method.
                MainActivity_EasyWorkout.inactivityReminderOn = inactivitySwitch.isChecked();
                if(MainActivity_EasyWorkout.inactivityReminderOn) {
                    try {
                        // Empty or non-numeric text throws and is caught here: the reminder is
                        // turned off and the screen stays open with the field marked. A period of
                        // zero or less is ignored and the previous inactivityPeriod is kept.
                        int period = Integer.valueOf(String.valueOf(inactiveDaysField.getText()));
                        // For example, "3" sets the period to 3 and schedules the reminder, while
                        // "0" schedules nothing yet leaves the flag on and still closes the
                        // screen.
                        if (period > 0) {
                            MainActivity_EasyWorkout.inactivityPeriod = period;

                            activity.scheduleInactivityReminder();
                        }
                    }
                    catch (Exception e){
                        MainActivity_EasyWorkout.inactivityReminderOn = false;
                        inactiveDaysField.setError(activity.getString(R.string.errMsg_InvalidValue));
                        return;
                    }
                }

                break;

            default:
                return;
        }

        // Reached after the close button or after a save whose inactivity input parsed; it returns
        // the user to the previous screen.
        activity.onBackPressed();
    }

}
