package com.torvavel.keep.lose.fit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as its launcher would and prints what the main screen shows (mvn -B test -Dtest=AppLauncher). */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        // background tasks run in place, in the order the app starts them
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torvavel.keep.lose.fit");
        MainActivity_EasyWorkout activity = Robolectric.buildActivity(MainActivity_EasyWorkout.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = {R.id.tv_XPPointsValue, R.id.tv_badgesValue, R.id.txt_view_weight, R.id.txt_view_kg_lbs,
                R.id.txt_view_lost_gainedWeight, R.id.txt_view_waistValue, R.id.txt_view_cm_inch,
                R.id.txt_view_lost_gainedwaist, R.id.txt_view_BMI, R.id.tv_bestWeekXP};
        for (int id : ids) {
            System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) activity.findViewById(id)).getText());
        }
    }
}
