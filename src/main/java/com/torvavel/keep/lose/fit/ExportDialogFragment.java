package com.torvavel.keep.lose.fit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Offers export to the partner app and a two-step delete. It must be shown with a
 * WorkoutHistoryFragment set as target fragment.
 */
public class ExportDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    private MainActivity_EasyWorkout activity;// the parent activity
    private WorkoutHistoryFragment listener;// the fragment who sent the request

    private ImageView mainImage;// to apply theme background
    private Button deleteButton;// to reference the button
    private int deleteClickCount;// to count how many times the delete button has been clicked

    // inflates the dialog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // hide the title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.export_easyfit_dialog, container, false);
    }

    // sets the reference to the main activity and to the Fragment
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = (MainActivity_EasyWorkout) activity;
        // A null target leaves listener null, so both buttons throw on click. A target of another
        // type makes this cast throw.
        listener = (WorkoutHistoryFragment) getTargetFragment();
    }

    // gets views references and sets on click listeners
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // views
        mainImage = view.findViewById(R.id.iv_mainPage);
        deleteButton = view.findViewById(R.id.btn_deleteWorkout);
        Button exportToEasyFitButton = view.findViewById(R.id.btn_exportToEasyFit);

        // set click listener
        deleteButton.setOnClickListener(this);
        exportToEasyFitButton.setOnClickListener(this);

        // initialize the delete click count
        deleteClickCount = 0;

        // set mainPage
        applyMainImage();
    }

    // redraw dialog on orientation changed
    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Fixed 200 dp height, reapplied on every start so rotation keeps it.
                int height = MainActivity_EasyWorkout.dpToPx(200);
                Window window = dialog.getWindow();
                // A null window makes setLayout throw when assertions are off, and the catch
                // swallows it.
                assert window != null;
                window.setLayout(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // asks for confirmation on the first delete click, notifies the listener on the second one
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_deleteWorkout:
                // The first click only arms the button: new text, red colour and a 200 ms wobble.
                // The counter starts at 0 with every new view, so a recreated dialog asks again.
                if (deleteClickCount == 0) {// ask for confirmation
                    String deleteWorkoutString = activity.getString(R.string.deleteWorkout) + "?";
                    deleteButton.setText(deleteWorkoutString);
                    deleteButton.setTextColor(ContextCompat.getColor(activity, R.color.color_red_A400));
                    ViewAnimations.playWobble(deleteButton, 200);
                    deleteClickCount++;
                } else if (deleteClickCount > 0) {
                    // reset click counter
                    deleteClickCount = 0;
                    // The counter never goes negative, so every click after the first lands here.
                    // It is reset before the listener runs.
                    listener.deleteWorkout();
                    dismiss();
                }
                break;

            case R.id.btn_exportToEasyFit:
                // Closes right after handing off to the listener.
                listener.openPartnerApp();
                dismiss();
                break;
        }
    }

    // sets the background depending of the selected theme
    private void applyMainImage(){
        try {
            // apply mainPage
            int resourceID = activity.getThemeDrawableRes();

            // On -666 the layout's image stays. Any other value is loaded as a drawable id.
            if(resourceID != -666){
                mainImage.setImageResource(resourceID);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
