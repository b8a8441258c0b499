/*
 * Lets the user type a current body weight, validates it, converts pounds to kilograms when the
 * imperial system is selected, and hands the result to the host activity to save and display. The
 * host must be a MainActivity_EasyWorkout, stored in onAttach and used for strings, the theme icon
 * and saving. onViewCreated wires the views and picks the kg or lbs label from
 * MainActivity_EasyWorkout.globalSystem. onClick parses and saves the value, and onStart sizes the
 * window.
 */
package com.torvavel.keep.lose.fit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("all")
public class WeightEntryDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    private ImageView iconView;
    private EditText weightInput;
    private MainActivity_EasyWorkout activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {

        // Must run before DialogFragment sets the inflated view as the dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return layoutInflater.inflate(R.layout.addncurrenteight, viewGroup, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host throws ClassCastException here; later callbacks rely on this field being
        // set.
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iconView = view.findViewById(R.id.iv_mainPage);
        weightInput = view.findViewById(R.id.weight_value);
        TextView weightUnit = view.findViewById(R.id.txt_gkg_lbs);
        Button ok = view.findViewById(R.id.btn_Ok);
        Button cancel = view.findViewById(R.id.btn_cancel);

        // das Gewichts-Einheiten-Label laden
        String weightLabel;
        // Compared case-insensitively with the localized imperial string; any other value shows
        // the kilogram label.
        if (MainActivity_EasyWorkout.globalSystem.equalsIgnoreCase(activity.getString(R.string.imperial))) {
            weightLabel = activity.getString(R.string.lbs);
        }
        else {
            weightLabel = activity.getString(R.string.kg);
        }
        weightUnit.setText(weightLabel);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

        // Runs after the lookups because it needs iconView.
        updateIcon();
    }

    //----------------------------------------------------------------------------------------------
    // Helper methods
    //----------------------------------------------------------------------------------------------

    private void updateIcon() {
        try {
            int resId = activity.getThemeDrawableRes();
            // For the value -666 the icon from the layout is kept.
            if (resId == -666) {
                return;
            }

            iconView.setImageResource(resId);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //----------------------------------------------------------------------------------------------
    // OnClickListener implementation
    //----------------------------------------------------------------------------------------------

    /**
     * registriert, welcher Button geklickt wurde und reagiert passend zum Button
     *
     * @param view   der geklickte Button
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel does nothing except reach dismiss() at the end.
            case R.id.btn_cancel : // wenn Cancel geklickt wird, das Dialog-Fenster schliessen
                break;
            case R.id.btn_Ok :
                // bei OK die Fehler-Kennziffer auf 0 setzen und den Gewichtswert holen
                int isNotValidEntry = 0;
                // A decimal comma reads as a point, so "80,5" reads as 80.5.
                String weightString = weightInput.getText().toString().replace(",", ".");
                // ggf. letzten Dezimalpunkt entfernen
                if (weightString.length() > 0 && weightString.charAt(weightString.length() - 1) == '.') {
                    // Strips one trailing point, so "80," becomes "80." and then "80". A lone "."
                    // becomes empty and fails the check below.
                    weightString = weightString.substring(0, weightString.length() - 1);
                }

                // prüfen, ob der Wert überhaupt eine Eintragung enthält
                if (weightString.equals("") || weightString.length() < 1) {
                    // An empty entry is flagged here, but the method continues; the parse below
                    // then fails too and sets the same error.
                    weightInput.setError(activity.getString(R.string.errMsg_validWeight));
                    isNotValidEntry = 1;
                }

                float bodyWeight = 0; // der Körpergewicht-Wert
                try {
                    // Text such as "8.0.1" makes Float.valueOf throw; the flag then stops the
                    // save.
                    bodyWeight = Float.valueOf(weightString);
                }
                catch (NumberFormatException ex) {
                    weightInput.setError(activity.getString(R.string.errMsg_validWeight));
                    isNotValidEntry = 1;
                }

                // den Einheiten-String holen
                String weightLabel = activity.getString(R.string.kg);
                if (MainActivity_EasyWorkout.globalSystem.equalsIgnoreCase(activity.getString(R.string.imperial))) {
                    // Pounds are divided by 2.2 before saving, so an entry of 176 is stored as
                    // 80.0.
                    bodyWeight /= 2.2;
                    weightLabel = activity.getString(R.string.lbs);
                }

                // Invalid input returns before dismiss(), so the dialog stays open with the error
                // shown on the field.
                if (isNotValidEntry == 1) {
                    // falscher Wert wurde eingetragen
                    return;
                }

                // wenn OK geklickt wurde, den Wert speichern und einen Toast erzeugen
                activity.saveBodyWeight(bodyWeight);

                // den Wert als aktuell anzeigen
                activity.showWeightStats(MainActivity_EasyWorkout.todayDate(), String.valueOf(bodyWeight), true);

                // Toast erzeugen
                Toast toast = Toast.makeText(activity,
                        String.format("%.4s", weightString) + " " + weightLabel + " " + getString(R.string.added),
                        Toast.LENGTH_SHORT);
                // The toast shows the typed text cut to its first four characters, not the
                // converted value: "176.5" shows as "176." and "80.25" as "80.2".
                toast.show();
                break;
            default :
                // Other views return without closing the dialog.
                return;
        }
        dismiss();
    }

    //----------------------------------------------------------------------------------------------
    // Android Lifecycle methods
    //----------------------------------------------------------------------------------------------

    /**
     * wird zum Start aufgerufen, Fenster auf volle Breite und 400dp Höhe setzen
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // die Dialog-Hoehe ermitteln
                int height = MainActivity_EasyWorkout.dpToPx(400);
                assert dialog.getWindow() != null;
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
