package com.torvavel.keep.lose.fit;

// inactivity alarm: asks the user to come back after the inactive days
public class Alert_Rcvr_openAppReminder extends Alert_Rcvr_ExerciseReminder {

    @Override
    protected int getTextRes() {
        return R.string.reminder_comeBack;
    }
}
