/*
 * Drives the main activity's settings screen under Robolectric. It checks what the screen shows
 * from stored preferences, what a save writes back, and which intents its links start.
 * openSettings seeds two preference files, launches the activity and opens settings; the seeds are
 * an imperial, female profile of 80 kg and 180 cm with 40 and 15 second durations. Every test
 * calls openSettings first, and the second test calls it again after destroying the controller so
 * the stored values are reset. Saving finishes the activity and starts a new one, so the first
 * test relaunches from that intent to check that the main page reads the saved values.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class SettingsTest extends AppTestSupport {

    /**
     * The values must be stored before launch() because the activity reads them when it is
     * created. Calling this again overwrites whatever an earlier save wrote with these same seeds.
     */
    private void openSettings() {
        storePrefs("Settings_PreffFile", "system_spnr_pos", 1, "gender_spnr_pos", 1, "wieghGoal_spnr_pos", 5,
                "weightKG", 80f, "heightCM", 180f);
        storePrefs("mainActivityEasyWorkout", "exerciseTime", 40, "restingTime", 15, "screenStayOn", false);
        launch();
        click(R.id.fab_settings);
        // Runs queued main-thread work for up to one second of looper time, so the settings page
        // is shown and its fields are filled before any test reads them.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * The idle after the selection lets the spinner's selection handling run, so the weight and
     * height fields show converted values before they are read.
     */
    private void selectSystem(int position) {
        spinner(R.id.spnr_system).setSelection(position);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. This is the file that openSettings seeds and that a save
     * writes to.
     */
    private static SharedPreferences settingsPrefs() {
        return context().getSharedPreferences("Settings_PreffFile", 0);
    }

    /**
     * Round trip through display, unit switching and save, ending with the recreated main activity
     * reading the saved values.
     */
    @Test
    public void showsStoredSettingsConvertsAndSavesForTheRecreatedActivity() {
        openSettings();
        assertEquals(1, spinner(R.id.spnr_system).getSelectedItemPosition());
        assertEquals(1, spinner(R.id.spnr_gender).getSelectedItemPosition());
        assertEquals(5, spinner(R.id.spnr_weightGoal).getSelectedItemPosition());
        // The stored metric values appear converted to imperial: 80 kg shows as about 176.37 lbs
        // (80 × 2.20462) and 180 cm as about 70.87 inches (180 / 2.54).
        assertEquals(176.37, Double.parseDouble(text(R.id.et_weight)), 0.01);
        assertEquals(70.87, Double.parseDouble(text(R.id.et_height)), 0.01);
        assertEquals("lbs inches", text(R.id.tv_kgLbs) + " " + text(R.id.tv_cmInches));
        assertEquals("40 15", text(R.id.et_exerciseDuration) + " " + text(R.id.et_PauseDuration));
        assertEquals(false, ((CheckBox) activity.findViewById(R.id.cb_screenOn)).isChecked());

        // Switching to metric shows the stored kilograms and centimetres unconverted, with one
        // decimal.
        selectSystem(0);
        assertEquals("80.0 kg 180.0 cm", text(R.id.et_weight) + " " + text(R.id.tv_kgLbs) + " "
                + text(R.id.et_height) + " " + text(R.id.tv_cmInches));
        // Back to imperial, so the values typed below are read as pounds and inches.
        selectSystem(1);

        // 176.37 lbs converts back to 80 kg and 70 inches converts to 177.8 cm (70 × 2.54); the
        // float checks below allow 0.01 either way. The zero durations show what a save stores for
        // them.
        type(R.id.et_weight, "176.37");
        type(R.id.et_height, "70");
        type(R.id.et_exerciseDuration, "0");
        type(R.id.et_PauseDuration, "0");
        // The checkbox was seeded unchecked, so this click turns keep-screen-on on before the
        // save.
        click(R.id.cb_screenOn);
        click(R.id.btn_save);

        assertEquals(80.0, settingsPrefs().getFloat("weightKG", 0), 0.01);
        assertEquals(177.8, settingsPrefs().getFloat("heightCM", 0), 0.01);
        // The weight goal spinner was never touched, so the stored position stays 5.
        assertEquals(5, settingsPrefs().getInt("wieghGoal_spnr_pos", 0));
        // The save also records today's weight in kilograms in the daily weight file, keyed by
        // todayDate().
        assertEquals(80.0, Float.parseFloat(new FileStorage(context()).loadMap("dailyWightprogressList")
                .get(MainActivity_EasyWorkout.todayDate())), 0.01);
        assertTrue(activity.isFinishing());
        // Taken before the controller is destroyed; this is the intent the save started for the
        // replacement activity.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop().destroy();

        SharedPreferences main = context().getSharedPreferences("mainActivityEasyWorkout", 0);
        // The main activity's own preferences receive the system and sex as names, and the typed
        // zero durations are stored as 2 and 1.
        assertEquals("Imperial Female 2 1", main.getString("chosenGlobalSystem", "") + " " + main.getString("sex", "")
                + " " + main.getInt("exerciseTime", 0) + " " + main.getInt("restingTime", 0));
        launch(restart);
        // The main page shows 80 kg as 176.00 lbs, which is 80 × 2.2, with two decimals.
        assertEquals("176.00 lbs", text(R.id.txt_view_weight) + " " + text(R.id.txt_view_kg_lbs));
        // BMI from the saved values: 80 / 1.778² ≈ 25.3.
        assertEquals("25.3", text(R.id.txt_view_BMI));
        // The checkbox was saved as checked, so the new window carries the keep-screen-on flag.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * In metric the typed numbers are stored without conversion and copied into the main
     * activity's static fields. An emptied weight field makes the save keep the stored values.
     */
    @Test
    public void metricSaveStoresInputAsTypedAndEmptyWeightKeepsStoredValues() {
        openSettings();
        selectSystem(0);
        spinner(R.id.spnr_gender).setSelection(0);
        type(R.id.et_weight, "72.5");
        type(R.id.et_height, "175");
        type(R.id.et_exerciseDuration, "45");
        type(R.id.et_PauseDuration, "20");
        click(R.id.btn_save);
        assertEquals(72.5f, settingsPrefs().getFloat("weightKG", 0), 0f);
        assertEquals(175f, settingsPrefs().getFloat("heightCM", 0), 0f);
        // Gender position 0 reads as Male here, and the typed 175 reaches the static heightCm.
        assertEquals("Metric Male 45 20 175.0", MainActivity_EasyWorkout.globalSystem + " " + MainActivity_EasyWorkout.sex + " "
                + MainActivity_EasyWorkout.exerciseTime + " " + MainActivity_EasyWorkout.restingTime + " " + MainActivity_EasyWorkout.heightCm);

        // an emptied weight field in imperial keeps the stored kilograms, centimetres and durations
        controller.pause().stop().destroy();
        // Reseeds the 80 kg, 180 cm, 40 s imperial profile, so the values expected below are those
        // seeds rather than the earlier save.
        openSettings();
        type(R.id.et_weight, "");
        click(R.id.btn_save);
        assertEquals(80f, settingsPrefs().getFloat("weightKG", 0), 0f);
        assertEquals(180f, MainActivity_EasyWorkout.heightCm, 0.01f);
        assertEquals(40, MainActivity_EasyWorkout.exerciseTime);
    }

    /**
     * One panel view serves two texts, and each link is expected to start ACTION_VIEW with its own
     * address.
     */
    @Test
    public void panelsOpenAndCloseAndLinksStartTheirIntents() {
        openSettings();
        // Both the privacy policy and the personal data text open inside this same panel, and
        // btn_close2 closes it.
        View panel = activity.findViewById(R.id.rl_pp);
        click(R.id.tv_privacyPolicy);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(activity.getString(R.string.privacyPolicy), text(R.id.tv_policy));
        click(R.id.btn_close2);
        assertEquals(View.GONE, panel.getVisibility());
        click(R.id.tv_ppersonalData);
        assertEquals(activity.getString(R.string.personalData_Word), text(R.id.tv_privacyPolicy_Title));
        assertEquals(activity.getString(R.string.personalData_Text), text(R.id.tv_policy));
        click(R.id.btn_close2);
        assertEquals(View.GONE, panel.getVisibility());

        // links and pages are parallel arrays: the intent started by links[i] must carry pages[i]
        // as its data URI, so keep both arrays in the same length and order.
        int[] links = {R.id.tv_buyPro, R.id.tv_myPolicy, R.id.tv_moPubPolicy, R.id.tv_googleAdMobPolicy,
                R.id.tv_admobProviders, R.id.tv_facebookPolicy, R.id.tv_myOtherAppsClickable, R.id.tv_ourShopClickable};
        String[] pages = {"market://details?id=com.torvavel.keep.lose.fitpro", "http://app-vendor.example/privacypolicy.html",
                "https://www.mopub.com/legal/privacy", "https://policies.google.com/technologies/ads",
                "http://app-vendor.example/admobproviders.html", "https://www.facebook.com/about/privacy/",
                "market://search?q=pub:\"Example Publisher\"", "https://app-vendor.example/shop"};
        for (int i = 0; i < links.length; i++) {
            click(links[i]);
            // Reading the next started activity removes it from the shadow's queue, so each
            // iteration sees only the intent from its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(pages[i], started.getData().toString());
        }
        click(R.id.tv_contactFeedback);
        // The feedback link starts a chooser. Its EXTRA_INTENT holds the ACTION_SEND mail intent,
        // with the address as the first EXTRA_EMAIL entry.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("contact@app-vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
