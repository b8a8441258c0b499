/*
 * Turns an alarm broadcast into a notification whose tap opens the main activity. On API 26 and
 * later it creates the "reminders" channel first. Subclasses change only the text by overriding
 * getTextRes. That same resource id is also the notification id, so each reminder kind replaces
 * its own earlier notification without touching the other kind's.
 */
package com.torvavel.keep.lose.fit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

// weekly workout alarm: posts a notification that opens the app
public class Alert_Rcvr_ExerciseReminder extends BroadcastReceiver {

    protected int getTextRes() {
        return R.string.reminder_workout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent openApp = new Intent(context, MainActivity_EasyWorkout.class);
        openApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and the same target intent, so both reminder kinds share one
        // PendingIntent, which FLAG_UPDATE_CURRENT refreshes in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openApp,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        // From API 26 a notification must name a channel; creating a channel with an id that
        // already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("reminders",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "reminders");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.sevenminworkout)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(getTextRes()))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The id comes from getTextRes, so a repeat alarm of the same kind updates the shown
        // notification instead of stacking another.
        manager.notify(getTextRes(), builder.build());
    }
}
