/*
 * Shows an untitled dialog where the user types a goal waist size and hands it to the host
 * activity's setGoalWaist in centimetres. The field is labelled in centimetres or inches according
 * to MainActivity_EasyWorkout.globalSystem. onAttach stores the host activity first, so later
 * steps can read strings, the theme image and the unit system from it. onViewCreated routes both
 * buttons to onClick, and onStart sizes the window. A successful OK or a Cancel closes the dialog,
 * while invalid input keeps it open with an error on the field.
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

import androidx.fragment.app.DialogFragment;

public class AddGoalWaistDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach; every later step reads resources and settings through it, so it must be set
     * before the view is built.
     */
    private MainActivity_EasyWorkout activity;
    private EditText valueInput;
    private ImageView iconView;

    /**
     * Puts the theme image from the activity into the header icon; any failure is printed and the
     * layout's own image stays.
     */
    private void updateIcon() {
        try {
            int iconResId = activity.getThemeDrawableRes();
            // -666 means no themed image is set
            if (iconResId != -666) {
                iconView.setImageResource(iconResId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the layout content is set, so it comes
        // before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dlg_addgoalwaist, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the dialog is shown from any other host, so it
        // only works inside MainActivity_EasyWorkout.
        this.activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iconView = view.findViewById(R.id.iv_mainPage);
        valueInput = view.findViewById(R.id.waist_value);
        TextView waist_cm_inch = view.findViewById(R.id.txt_cm_inch);
        Button okBtn = view.findViewById(R.id.btn_Ok);
        Button cancelBtn = view.findViewById(R.id.btn_cancel);

        // The label uses the same check as the conversion in onClick, so the unit shown next to
        // the field is the unit the number is read in.
        if (MainActivity_EasyWorkout.globalSystem.equalsIgnoreCase(activity.getString(R.string.imperial))) {
            waist_cm_inch.setText(activity.getString(R.string.inches));
        } else {
            waist_cm_inch.setText(activity.getString(R.string.cm));
        }

        cancelBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        // Runs after the lookups above, since it writes into iconView.
        updateIcon();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            // The window is resized in onStart because the dialog window only gets its final
            // layout once started: full width, and a height of 300 dp converted to pixels by
            // dpToPx.
            if (dialog != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = MainActivity_EasyWorkout.dpToPx(300);
                assert dialog.getWindow() != null;
                dialog.getWindow().setLayout(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Ok:
                float goalWaist = 0;
                // A decimal comma reads as a point, so "80,5" reads as 80.5.
                String valueString = valueInput.getText().toString().replace(",", ".");
                // The guard keeps charAt from running on an empty string.
                if (valueString.length() > 0) {
                    int lastChar = valueString.length() - 1;
                    // A trailing dot is dropped, so "80." becomes "80".
                    if (valueString.charAt(lastChar) == '.') {
                        valueString = valueString.substring(0, lastChar);
                    }
                }

                boolean validationError = false;

                // Empty input is flagged here, unparsable input below.
                if (valueString.equals("") || valueString.length() < 1) {
                    validationError = true;
                    valueInput.setError(activity.getString(R.string.errMsg_validWaist));
                }

                try {
                    // Text such as "8.0.5" or "abc" throws NumberFormatException, which sets the
                    // flag and the same message; goalWaist then stays 0.
                    goalWaist = Float.valueOf(valueString);
                } catch (NumberFormatException e) {
                    validationError = true;
                    valueInput.setError(activity.getString(R.string.errMsg_validWaist));
                }

                String unitString = activity.getString(R.string.cm);

                // stored in cm, entered in inches for imperial
                if (MainActivity_EasyWorkout.globalSystem.equalsIgnoreCase(activity.getString(R.string.imperial))) {
                    // For imperial, 32 entered inches give 81.28 cm; the conversion also runs on
                    // invalid input, but that result is dropped by the break below.
                    goalWaist *= 2.54;
                    unitString = activity.getString(R.string.inches);
                }

                if (validationError) {
                    // Leaves the dialog open with the error on the field; this break is the only
                    // path that skips the dismiss below.
                    break;
                }

                // %.4s cuts the typed text, not the converted value, to its first four characters:
                // "80.25" shows as "80.2" and "123.45" as "123.".
                String displayWaist = String.format("%.4s", valueString);
                Toast.makeText(activity, displayWaist + " " + unitString + " " +
                        activity.getString(R.string.added), Toast.LENGTH_SHORT).show();

                // There is no break after this call, so control falls into the cancel case and the
                // dialog is dismissed once the value is saved.
                activity.setGoalWaist(goalWaist, true);

            case R.id.btn_cancel:
                // Reached both from Cancel and by fall-through after a successful OK.
                dismiss();
                break;
        }
    }
}
