/*
 * Shows the settings screen and fills its inputs with the stored unit system, gender, weight goal,
 * body weight and height. On save it copies them into static fields of the main activity and into
 * a private preferences file. Weight and height are always held in kilograms and centimetres. The
 * unit spinner only changes how they are displayed, converting them to pounds and inches when the
 * imperial position is chosen. Loading runs on every resume in a background task whose main-thread
 * half fills the inputs. Saving copies the inputs into the statics, persists them in a second task
 * and then recreates the activity. Clicks also open store and policy pages, start export, import
 * and reminders, and toggle an overlay panel that shows privacy or personal data text.
 */
package com.torvavel.keep.lose.fit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    // Attributes
    private MainActivity_EasyWorkout mainActivity;
    /**
     * These fields are static, so the background load and save tasks and any later instance of the
     * fragment share the same values. Position 0 means metric, and every other position is treated
     * as imperial, because the conversions test only for 0.
     */
    private static int systemPos;
    /**
     * Position 0 selects the male string and the 80 kg default weight; any other position selects
     * female and 60 kg.
     */
    private static int genderPos;
    private static int weightGoalPos;
    /**
     * weightKg and heightCm stay metric whatever unit system is chosen, and are converted only for
     * display.
     */
    private static float weightKg;
    private static float heightCm;

    /**
     * rl_pp is the overlay panel for the policy texts. It is hidden with GONE and shown on demand
     * from onClick.
     */
    private RelativeLayout rl_settings, rl_pp;
    private TextView tv_kgLbs, tv_cmInches, policy, pp_Title;
    private Spinner spnr_system, spnr_gender, spnr_weightGoal;
    private EditText et_weight, et_height, et_exerciseDuration, et_pauseDuration;
    private CheckBox cb_screenOn;

    /**
     * Hands the finished workouts to the other app through the given launch intent. The list from
     * DataLoadTask is copied into a new ArrayList and sent as an extra, together with this app's
     * package name. When the list is null or empty, only a toast is shown and nothing is launched.
     */
    private void startCoachActivity(Intent i) {

        ArrayList allExercises = new ArrayList<>();
        if (DataLoadTask.doneWorkouts != null && DataLoadTask.doneWorkouts.size() > 0) {

            allExercises.addAll(DataLoadTask.doneWorkouts);

            i.putExtra("EASYFIT_WORKOUTCOACH_DATA_PACKAGE", mainActivity.getPackageName());
            // Extra content into Intent
            i.putExtra("EASYFIT_WORKOUTCOACH__ALLEXERCISES", allExercises);
            // Launch the desired Activity in coach app
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            mainActivity.startActivity(i);

        } else {
            Toast.makeText(mainActivity, mainActivity.getString(R.string.errMsg_listIsEmpty), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives the settings layout and the overlay panel the same theme drawable. Any failure, such
     * as a missing resource, is printed and leaves the layout's own background. Both views must
     * already be found, so this runs last in onViewCreated.
     */
    private void applyBackground() {
        try {
            int bgId = mainActivity.getThemeDrawableRes();
            // -666 means there is no theme background to apply
            if (bgId != -666) {
                Drawable bd = ContextCompat.getDrawable(mainActivity, bgId);
                rl_settings.setBackground(bd);
                rl_pp.setBackground(bd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every input into the main activity's statics and into this class's static fields,
     * which SaveSettingsTask then writes out. Imperial input is converted to metric here: 180 lb
     * becomes 180 / 2.20462 ≈ 81.65 kg, and 70 in becomes 70 × 2.54 = 177.8 cm.
     */
    private void saveSettingsFromInputs() {

        // Unit System -----------------
        systemPos = spnr_system.getSelectedItemPosition();
        // Apply the String for the correct system
        MainActivity_EasyWorkout.globalSystem = systemPos == 0 ? mainActivity.getString(R.string.metric) : mainActivity.getString(R.string.imperial);
        // -----------------------------

        // Gender//
        genderPos = spnr_gender.getSelectedItemPosition();
        // Apply the gender in Word for calculations
        MainActivity_EasyWorkout.sex = genderPos == 0 ? mainActivity.getString(R.string.male) : mainActivity.getString(R.string.female);
        // Weight goal
        weightGoalPos = spnr_weightGoal.getSelectedItemPosition();
        MainActivity_EasyWorkout.weightSpinnerPos = weightGoalPos;
        // get Strings weight and height
        String weight = et_weight.getText().toString();
        // weightKg already holds kilograms in either system
        MainActivity_EasyWorkout.bodyWeight = weightKg;
        String height = et_height.getText().toString();
        // heightCm already holds centimetres in either system
        MainActivity_EasyWorkout.heightCm = heightCm;
        // determine in which unit the Weight and Height must be saved in the Variables, according to the System

        try {
            // Save the weight and height
            float tempWeight = Float.valueOf(weight);
            // if system metric then save it, else conversion
            MainActivity_EasyWorkout.bodyWeight = systemPos == 0 ? tempWeight : tempWeight / 2.20462F;
            // The kilogram value is kept here so that the load task and the metric branch of the
            // unit listener can show it directly.
            weightKg = systemPos == 0 ? tempWeight : tempWeight / 2.20462F;

            float tempHeight = Float.valueOf(height);
            // if system metric then save it, else conversion
            MainActivity_EasyWorkout.heightCm = systemPos == 0 ? tempHeight : tempHeight * 2.54F;
            heightCm = systemPos == 0 ? tempHeight : tempHeight * 2.54F;

            // lastWeight and today's weight statistics receive the kilogram value, whatever unit
            // was typed.
            MainActivity_EasyWorkout.lastWeight = weightKg;
            mainActivity.showWeightStats(MainActivity_EasyWorkout.todayDate(), String.valueOf(weightKg), false);

            // Text that is not a whole number throws here, and non-numeric weight or height text
            // throws earlier. Either way the rest of the block is skipped, while the screen-on
            // flag after the catch is still stored.
            int exercise = Integer.valueOf(et_exerciseDuration.getText().toString());
            int pause = Integer.valueOf(et_pauseDuration.getText().toString());
            // Durations have a lower bound only: an exercise time of 0 or 1 becomes 2, and a pause
            // of 0 becomes 1. There is no upper limit.
            MainActivity_EasyWorkout.exerciseTime = exercise < 2 ? 2 : exercise;
            MainActivity_EasyWorkout.restingTime = pause < 1 ? 1 : pause;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Screen stay on, get boolean from checkbox
        MainActivity_EasyWorkout.screenStayOn = cb_screenOn.isChecked();
    }

    /**
     * Does nothing when the panel was not found or is already hidden.
     */
    private void hidePrivacyPanel() {
        if (rl_pp != null) {
            if (rl_pp.getVisibility() == View.VISIBLE)
                rl_pp.setVisibility(View.GONE);
        }
    }

    // Load the settings from the PREFFERENCE
    private class LoadSettingsTask extends AsyncTask<Void, Void, Void> {
        MainActivity_EasyWorkout activity;
        LoadSettingsTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... A) {

            // Reads the same file and keys that SaveSettingsTask writes. Missing keys give metric,
            // gender position 0, weight goal position 3 and a height of 170 cm.
            SharedPreferences pref = activity.getSharedPreferences("Settings_PreffFile", Context.MODE_PRIVATE);
            if (pref != null) {

                systemPos = pref.getInt("system_spnr_pos", 0);
                genderPos = pref.getInt("gender_spnr_pos", 0);
                weightGoalPos = pref.getInt("wieghGoal_spnr_pos", 3);
                // genderPos must be read before this line, because the weight default depends on
                // it: 80 kg for position 0, otherwise 60 kg.
                weightKg = pref.getFloat("weightKG", genderPos == 0 ? 80.0f : 60.0f);
                heightCm = pref.getFloat("heightCM", 170.0f);
            }
            return null;
        }

        /**
         * Runs on the main thread after the statics have been filled in the background. Setting
         * the unit spinner's selection can also trigger its item listener, which rewrites the same
         * inputs from the same statics. In the imperial branch, 81.65 kg shows as about 180 lb and
         * 177.8 cm as about 70 in.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

            // Load the values to the UI elements in the main thread
            spnr_system.setSelection(systemPos);
            // Gender position in spinner
            spnr_gender.setSelection(genderPos);
            // Weight goal position in the spinner
            spnr_weightGoal.setSelection(weightGoalPos);
            // Load the correct unit in the input EditTexts
            if (systemPos == 0) {
                et_weight.setText(String.valueOf(weightKg));
                et_height.setText(String.valueOf(heightCm));
                tv_kgLbs.setText(mainActivity.getString(R.string.kg));
                tv_cmInches.setText(mainActivity.getString(R.string.cm));
            } else {
                et_weight.setText(String.valueOf(weightKg * 2.20462));
                et_height.setText(String.valueOf(heightCm / 2.54));
                tv_kgLbs.setText(mainActivity.getString(R.string.lbs));
                tv_cmInches.setText(mainActivity.getString(R.string.inches));
            }

            // Exercise time and Pause Time Input EditTexts
            et_exerciseDuration.setText(String.valueOf(MainActivity_EasyWorkout.exerciseTime));
            // The durations and the screen-on flag come from the main activity's statics, not from
            // this preferences file, which stores none of them.
            et_pauseDuration.setText(String.valueOf(MainActivity_EasyWorkout.restingTime));
            // Keep Screen on Checkbox
            cb_screenOn.setChecked(MainActivity_EasyWorkout.screenStayOn);
        }
    }

    // Save the settings to the PREFFERENCE
    private class SaveSettingsTask extends AsyncTask<Void, Void, Void> {
        MainActivity_EasyWorkout activity;
        SaveSettingsTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... A) {

            // Writes only the three spinner positions and the metric weight and height.
            // editor.apply updates the in-memory preferences at once and writes to disk
            // asynchronously.
            SharedPreferences prefs = activity.getSharedPreferences("Settings_PreffFile", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Save the new values of the Settings in the Editor
            // Spinner system, gender and Weight goal
            editor.putInt("system_spnr_pos", systemPos);
            editor.putInt("gender_spnr_pos", genderPos);
            editor.putInt("wieghGoal_spnr_pos", weightGoalPos);

            // Save Weight KG
            editor.putFloat("weightKG", weightKg);
            // Save Height CM
            editor.putFloat("heightCM", heightCm);
            // Apply the changes
            editor.apply();
            return null;
        }
    }


    @Override
    public void onResume() {

        // Reloading on every resume means that values typed but not saved are replaced by the
        // stored ones when the user returns.
        new LoadSettingsTask(mainActivity).execute();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Life Cycle - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to MainActivity_EasyWorkout; any other
        // host throws ClassCastException here. Every other method relies on mainActivity being set
        // here.
        mainActivity = (MainActivity_EasyWorkout) context;
    }

    /**
     * Finds every view, gives the three spinners adapters built from string arrays, and routes all
     * clickable items to onClick. Each lookup assumes the id exists in the settings layout. A
     * missing id gives null, and the listener call on it throws.
     */
    @Override
    public void onViewCreated(View v, Bundle saved) {
        super.onViewCreated(v, saved);

        rl_settings = v.findViewById(R.id.rl_settings);
        rl_pp = v.findViewById(R.id.rl_pp);
        tv_kgLbs = v.findViewById(R.id.tv_kgLbs);
        tv_cmInches = v.findViewById(R.id.tv_cmInches);
        spnr_system = v.findViewById(R.id.spnr_system);
        // Create Adapter to load values into the spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mainActivity, R.array.measurementSystem,
                R.layout.spinner_item_settings);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnr_system.setAdapter(adapter);

        spnr_gender = v.findViewById(R.id.spnr_gender);
        ArrayAdapter<CharSequence> adapterGender = ArrayAdapter.createFromResource(mainActivity, R.array.genders,
                R.layout.spinner_item_settings);
        adapterGender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnr_gender.setAdapter(adapterGender);

        spnr_weightGoal = v.findViewById(R.id.spnr_weightGoal);
        ArrayAdapter<CharSequence> adapterWeightGoal = ArrayAdapter.createFromResource(mainActivity, R.array.weightGoal, R.layout.spinner_item_settings);
        adapterWeightGoal.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnr_weightGoal.setAdapter(adapterWeightGoal);

        et_weight = v.findViewById(R.id.et_weight);
        et_height = v.findViewById(R.id.et_height);
        et_exerciseDuration = v.findViewById(R.id.et_exerciseDuration);
        et_pauseDuration = v.findViewById(R.id.et_PauseDuration); // attention notice the capital P
        cb_screenOn = v.findViewById(R.id.cb_screenOn);

        Button btn_save = v.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        TextView btn_Buy = v.findViewById(R.id.tv_buyPro);
        btn_Buy.setOnClickListener(this);
        TextView btn_exportToPro = v.findViewById(R.id.tv_exportPro);
        btn_exportToPro.setOnClickListener(this);
        TextView btn_exportToSD = v.findViewById(R.id.tv_exportSD);
        btn_exportToSD.setOnClickListener(this);
        TextView btn_importFromSD = v.findViewById(R.id.tv_importSD);
        btn_importFromSD.setOnClickListener(this);

        TextView btn_sendEmail = v.findViewById(R.id.tv_contactFeedback);
        btn_sendEmail.setOnClickListener(this);

        Button btn_remindMe = v.findViewById(R.id.btn_reminderBTN);
        btn_remindMe.setOnClickListener(this);
        Button btn_close = v.findViewById(R.id.btn_close2);
        btn_close.setOnClickListener(this);
        TextView btn_myPolicy = v.findViewById(R.id.tv_myPolicy);
        btn_myPolicy.setOnClickListener(this);
        TextView btn_moPubPolicy = v.findViewById(R.id.tv_moPubPolicy);
        btn_moPubPolicy.setOnClickListener(this);
        TextView btn_googleAdMobPolicy = v.findViewById(R.id.tv_googleAdMobPolicy);
        btn_googleAdMobPolicy.setOnClickListener(this);
        TextView btn_admobProviders = v.findViewById(R.id.tv_admobProviders);
        btn_admobProviders.setOnClickListener(this);
        TextView btn_facebookPolicy = v.findViewById(R.id.tv_facebookPolicy);
        btn_facebookPolicy.setOnClickListener(this);
        TextView btn_privacyPolicy = v.findViewById(R.id.tv_privacyPolicy);
        btn_privacyPolicy.setOnClickListener(this);
        TextView btn_design = v.findViewById(R.id.tv_Design);
        btn_design.setOnClickListener(this);
        TextView btn_personalData = v.findViewById(R.id.tv_ppersonalData);
        btn_personalData.setOnClickListener(this);
        pp_Title = v.findViewById(R.id.tv_privacyPolicy_Title);
        policy = v.findViewById(R.id.tv_policy);

        TextView myOtherApps_clickable = v.findViewById(R.id.tv_myOtherAppsClickable);
        myOtherApps_clickable.setOnClickListener(this);
        TextView ourShop_clickable = v.findViewById(R.id.tv_ourShopClickable);
        ourShop_clickable.setOnClickListener(this);


        // LISTENER and Behavior of the elements
        spnr_system.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) { // 0 = --> metric
                    et_height.setText(String.valueOf(heightCm));
                    et_weight.setText(String.valueOf(weightKg));
                    tv_kgLbs.setText(mainActivity.getString(R.string.kg));
                    tv_cmInches.setText(mainActivity.getString(R.string.cm));

                } else { // --> Imperial system
                    et_height.setText(String.valueOf(heightCm / 2.54F));
                    et_weight.setText(String.valueOf(weightKg * 2.20462));
                    tv_kgLbs.setText(mainActivity.getString(R.string.lbs));
                    tv_cmInches.setText(mainActivity.getString(R.string.inches));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Called last, so that rl_settings and rl_pp have already been found.
        applyBackground();
    }

    /**
     * Dispatches on the clicked view's id. Each case matches a listener set in onViewCreated, and
     * an id with no case is ignored.
     */
    @Override
    public void onClick(View v) {

        // If textView Button or Imagebutton has been pressed
        switch (v.getId()) { // get ID of pushed Button

            case R.id.tv_buyPro:
                // A failure to open the URI, for example when no app can handle it, is caught and
                // only printed.
                try {
                    // uri to open ->
                    Uri uri = Uri.parse("market://details?id=com.torvavel.keep.lose.fitpro");
                    Intent proPage = new Intent(Intent.ACTION_VIEW, uri);
                    mainActivity.startActivity(proPage);
                    // Catch exception and print to StackTrace
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Order matters here. The inputs must reach the statics before the save task reads
            // them, and recreateActivity then rebuilds the screens with the new values.
            case R.id.btn_save:
                saveSettingsFromInputs();
                // Save the settings to the Preferences
                new SaveSettingsTask(mainActivity).execute();
                mainActivity.recreateActivity();
                break;

            case R.id.btn_reminderBTN:
                mainActivity.showReminders();
                break;

            case R.id.btn_close2:
                // Hide Privacy Panels if enabled
                hidePrivacyPanel();
                break;

            case R.id.tv_exportPro:
                try {
                    // Export to the other app is offered only when this app runs under the free
                    // package name. The other package must also be installed, and its launch
                    // intent then carries the workout list through startCoachActivity.
                    if (!mainActivity.getPackageName().equalsIgnoreCase("com.torvavel.keep.lose.fit")) {
                        Toast.makeText(mainActivity, mainActivity.getString(R.string.exportFromFreeToProOnly), Toast.LENGTH_SHORT).show();

                    } else if (mainActivity.isPackageInstalled("com.torvavel.keep.lose.fitpro")) {
                        // Starts the Package EasyFit Coach to APK Comunication, also sending Extensions
                        Intent i = mainActivity.getPackageManager().getLaunchIntentForPackage("com.torvavel.keep.lose.fitpro");

                        startCoachActivity(i);
                    } else {
                        Toast.makeText(mainActivity, mainActivity.getString(R.string.proVersionNotInstalled), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_exportSD:
                // COpy all wokrout to the SD
                mainActivity.exportWorkouts();
                break;
            case R.id.tv_importSD:
                // IMport the workout to the app
                // check storage permission
                if (!mainActivity.checkWritePermission())
                    return;
                ImportDialogFragment dialog = new ImportDialogFragment();
                dialog.show(mainActivity.getSupportFragmentManager(), "MyDialog_Import");
                break;
            // This and the following link cases share one pattern: a view intent for a fixed URI,
            // with any failure to start it caught and printed.
            case R.id.tv_myPolicy:
                try {
                    // uri to open ->
                    Uri uri = Uri.parse("http://app-vendor.example/privacypolicy.html");
                    Intent browser = new Intent(Intent.ACTION_VIEW, uri);
                    mainActivity.startActivity(browser);
                    // Catch exception and print to StackTrace
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_moPubPolicy:
                try {
                    // uri to open ->
                    Uri uri = Uri.parse("https://www.mopub.com/legal/privacy");
                    Intent browser = new Intent(Intent.ACTION_VIEW, uri);
                    mainActivity.startActivity(browser);
                    // Catch exception and print to StackTrace
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_googleAdMobPolicy:
                try {
                    // uri to open ->
                    Uri uri = Uri.parse("https://policies.google.com/technologies/ads");
                    Intent browser = new Intent(Intent.ACTION_VIEW, uri);
                    mainActivity.startActivity(browser);
                    // Catch exception and print to StackTrace
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_admobProviders:
                try {
                    // uri to open ->
                    Uri uri = Uri.parse("http://app-vendor.example/admobproviders.html");
                    Intent browser = new Intent(Intent.ACTION_VIEW, uri);
                    mainActivity.startActivity(browser);
                    // Catch exception and print to StackTrace
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_facebookPolicy:
                try {
                    // uri to open ->
                    Uri uri = Uri.parse("https://www.facebook.com/about/privacy/");
                    Intent browser = new Intent(Intent.ACTION_VIEW, uri);
                    mainActivity.startActivity(browser);
                    // Catch exception and print to StackTrace
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_Design:
                mainActivity.showSettingsFragment(new ThemeFragment());
                break;
            case R.id.tv_contactFeedback:
                // The MIME type message/rfc822 narrows the chooser to email apps, and the
                // recipient array and subject prefill the message.
                Intent mail = new Intent(Intent.ACTION_SEND);
                mail.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@app-vendor.example"}); // recipients
                mail.putExtra(Intent.EXTRA_SUBJECT, "Question about EasyWorkout Coach");
                // Set Content type to rfc
                mail.setType("message/rfc822");
                mainActivity.startActivity(Intent.createChooser(mail, "Select an Email Client:"));
                break;
            // The overlay opens only from GONE. While it is showing, clicking either policy item
            // does nothing until btn_close2 hides it. Both items share this panel and only swap
            // its title and text.
            case R.id.tv_privacyPolicy:
                if (rl_pp != null) {
                    if (rl_pp.getVisibility() == View.GONE) {
                        // Enable Paragraph Panel
                        rl_pp.setVisibility(View.VISIBLE);
                        ViewAnimations.slideInFromRight(rl_pp, 200);
                        // Set the Title and the paragraph to the TextVeiws
                        pp_Title.setText(mainActivity.getString(R.string.privacyPolicy_Word));
                        policy.setText(mainActivity.getString(R.string.privacyPolicy));
                    }
                }
                break;
            case R.id.tv_ppersonalData:
                if (rl_pp != null) {
                    if (rl_pp.getVisibility() == View.GONE) {
                        // Enable Paragraph Panel
                        rl_pp.setVisibility(View.VISIBLE);
                        ViewAnimations.slideInFromRight(rl_pp, 200);
                        // Set the Title and the paragraph to the TextVeiws
                        pp_Title.setText(mainActivity.getString(R.string.personalData_Word));
                        policy.setText(mainActivity.getString(R.string.personalData_Text));
                    }
                }
                break;
            // The store search URI lists the apps of a single publisher. As with the other links,
            // a failure to open it is only printed.
            case R.id.tv_myOtherAppsClickable:
                try {
                    // uri to open ->
                    Uri uri = Uri.parse("market://search?q=pub:\"Example Publisher\"");
                    Intent productPage = new Intent(Intent.ACTION_VIEW, uri);
                    mainActivity.startActivity(productPage);
                    // Catch exception and print to StackTrace
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_ourShopClickable:
                try {
                    // uri to open ->
                    Uri uri = Uri.parse("https://app-vendor.example/shop");
                    Intent shop = new Intent(Intent.ACTION_VIEW, uri);
                    mainActivity.startActivity(shop);
                    // Catch exception and print to StackTrace
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
