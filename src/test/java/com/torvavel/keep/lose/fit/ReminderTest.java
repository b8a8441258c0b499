/*
 * Tests the reminders screen opened from settings. Checked weekdays and a picked hour and minute
 * become weekly alarms, and the inactivity switch with a day count becomes a repeating alarm, all
 * kept in reminders_PreffFile. openReminders optionally grants SET_ALARM, launches the activity
 * and opens the screen. alarms() collects the shadow AlarmManager's alarms by request code, and
 * assertWeekly checks one weekday alarm. Firing an alarm's PendingIntent runs its receiver, which
 * posts a notification that opens the main activity.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ReminderTest extends AppTestSupport {

    /**
     * One week: 604800 seconds, multiplied by 1000L so the product is a long in milliseconds.
     */
    private static final long WEEK = 7 * 24 * 3600 * 1000L;

    @Test
    public void savedDaysAndTimeScheduleWeeklyAlarmOnEachWeekdayAndFiringOpensApp() throws Exception {
        // Monday, Friday and 7:45 are stored before launch and must show as the screen's starting
        // state.
        storePrefs("reminders_PreffFile", "isChecked_Mo", true, "isChecked_Fr", true, "hour_NP_value", 7, "minute_NP_value", 45);
        View screen = openReminders(true);
        assertTrue(box(screen, R.id.cb_Monday).isChecked());
        assertTrue(box(screen, R.id.cb_Friday).isChecked());
        assertFalse(box(screen, R.id.cb_Sunday).isChecked());
        assertEquals(7, picker(screen, R.id.numberPicker_hours).getValue());
        assertEquals(45, picker(screen, R.id.numberPicker_minutes).getValue());

        box(screen, R.id.cb_Friday).setChecked(false);
        box(screen, R.id.cb_Tuesday).setChecked(true);
        box(screen, R.id.cb_Sunday).setChecked(true);
        picker(screen, R.id.numberPicker_hours).setValue(21);
        picker(screen, R.id.numberPicker_minutes).setValue(30);
        ((Switch) screen.findViewById(R.id.switch_inactivity)).setChecked(true);
        ((EditText) screen.findViewById(R.id.et_inactiveDays)).setText("3");
        // The clock readings bracket the save so trigger times can be bounded.
        long before = System.currentTimeMillis();
        click(screen, R.id.btn_saveReminders);
        long after = System.currentTimeMillis();

        Map<Integer, ScheduledAlarm> alarms = alarms();
        // Monday, Tuesday and Sunday each get one alarm and the inactivity alarm makes four; the
        // unchecked Friday gets none.
        assertEquals(4, alarms.size());
        // Weekday alarms use request codes from 660 for Monday: Tuesday is 661, Saturday 665 and
        // Sunday 666. The inactivity alarm uses 1.
        assertWeekly(alarms.get(660), Calendar.MONDAY, before, after);
        assertWeekly(alarms.get(661), Calendar.TUESDAY, before, after);
        assertWeekly(alarms.get(666), Calendar.SUNDAY, before, after);
        ScheduledAlarm inactivity = alarms.get(1);
        assertEquals(Alert_Rcvr_openAppReminder.class.getName(), receiverOf(inactivity));
        // Three days is 259200000 ms, and the first firing comes no sooner than one full interval
        // after the save.
        assertEquals(3 * 24 * 3600 * 1000L, inactivity.getIntervalMs());
        assertTrue(inactivity.getTriggerAtMs() >= before + inactivity.getIntervalMs());
        // A successful save hides the screen.
        assertEquals(View.GONE, screen.getVisibility());

        SharedPreferences kept = context().getSharedPreferences("reminders_PreffFile", Context.MODE_PRIVATE);
        assertTrue(kept.getBoolean("isChecked_Tue", false) && kept.getBoolean("isChecked_Sun", false));
        assertFalse(kept.getBoolean("isChecked_Fr", true));
        assertEquals(21, kept.getInt("hour_NP_value", 0));
        assertEquals(30, kept.getInt("minute_NP_value", 0));

        // Sending the PendingIntents runs the two receivers as if the alarms fired, and idle lets
        // them post. The notifications are looked up by ids equal to the reminder string
        // resources.
        alarms.get(660).operation.send();
        inactivity.operation.send();
        idle();
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            assertEquals(MainActivity_EasyWorkout.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        assertEquals(context().getString(R.string.reminder_workout),
                shadowOf(shadowOf(notifications).getNotification(R.string.reminder_workout)).getContentText());
        assertEquals(context().getString(R.string.reminder_comeBack),
                shadowOf(shadowOf(notifications).getNotification(R.string.reminder_comeBack)).getContentText());
    }

    @Test
    public void uncheckedDayIsCancelledOnNextSaveAndEmptyInactivityDaysScheduleNothing() {
        View screen = openReminders(true);
        box(screen, R.id.cb_Wednesday).setChecked(true);
        box(screen, R.id.cb_Saturday).setChecked(true);
        click(screen, R.id.btn_saveReminders);
        // Wednesday and Saturday give two alarms.
        assertEquals(2, alarms().size());

        click(R.id.btn_reminderBTN);
        assertTrue(box(screen, R.id.cb_Wednesday).isChecked());
        // The reopened screen still shows Wednesday. Unchecking it and saving cancels its alarm,
        // and the switch with no day count adds no inactivity alarm, which leaves only Saturday's
        // code 665.
        box(screen, R.id.cb_Wednesday).setChecked(false);
        ((Switch) screen.findViewById(R.id.switch_inactivity)).setChecked(true);
        click(screen, R.id.btn_saveReminders);

        Map<Integer, ScheduledAlarm> alarms = alarms();
        assertEquals(1, alarms.size());
        assertTrue(alarms.containsKey(665));
    }

    @Test
    public void saveWithoutAlarmPermissionAsksForItAndSchedulesNothing() {
        View screen = openReminders(false);
        box(screen, R.id.cb_Monday).setChecked(true);
        click(screen, R.id.btn_saveReminders);

        // Without the permission the save requests SET_ALARM, schedules nothing and keeps the
        // screen visible.
        assertEquals(Manifest.permission.SET_ALARM, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(alarms().isEmpty());
        assertEquals(View.VISIBLE, screen.getVisibility());
    }

    private View openReminders(boolean alarmPermission) {
        if (alarmPermission) {
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_ALARM);
        }
        launch();
        click(R.id.fab_settings);
        click(R.id.btn_reminderBTN);
        // viewPagerGuide is the view whose visibility the tests check to tell open from closed.
        return activity.findViewById(R.id.viewPagerGuide);
    }

    private static CheckBox box(View screen, int id) {
        return screen.findViewById(id);
    }

    private static NumberPicker picker(View screen, int id) {
        return screen.findViewById(id);
    }

    private static String receiverOf(ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
    }

    /** The scheduled alarms by request code. */
    private static Map<Integer, ScheduledAlarm> alarms() {
        Map<Integer, ScheduledAlarm> byCode = new HashMap<>();
        AlarmManager alarmManager = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // A later alarm with the same request code replaces an earlier one in the map.
            byCode.put(shadowOf(alarm.operation).getRequestCode(), alarm);
        }
        return byCode;
    }

    /** Weekly, on that weekday at 21:30, the next such time after saving. */
    private static void assertWeekly(ScheduledAlarm alarm, int weekday, long before, long after) {
        assertEquals(Alert_Rcvr_ExerciseReminder.class.getName(), receiverOf(alarm));
        assertEquals(WEEK, alarm.getIntervalMs());
        // Read in the default time zone.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(weekday, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The trigger must lie after the save began and at most one week after it ended.
        assertTrue(alarm.getTriggerAtMs() > before && alarm.getTriggerAtMs() <= after + WEEK);
    }
}
