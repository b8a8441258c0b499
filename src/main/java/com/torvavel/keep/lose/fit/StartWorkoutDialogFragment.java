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

/**
 * Lets the user start the workout or read its guide. The host must be MainActivity_EasyWorkout,
 * or the cast in onAttach throws.
 */
public class StartWorkoutDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    private MainActivity_EasyWorkout activity;// the parent activity
    private ImageView mainImage;// to apply theme background

    // inflates the dialog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // hide the title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_start_workout, container, false);
    }

    // sets the reference to the main activity
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = (MainActivity_EasyWorkout) activity;
    }

    // gets views references and sets on click listeners
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // views
        mainImage = view.findViewById(R.id.iv_mainPage);
        Button startButton = view.findViewById(R.id.btn_start);
        Button manualButton = view.findViewById(R.id.btn_manual);

        // set click listener
        startButton.setOnClickListener(this);
        manualButton.setOnClickListener(this);

        // set background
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
                // Fixed 300 dp height, reapplied on every start so rotation keeps it.
                int height = MainActivity_EasyWorkout.dpToPx(300);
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

    // starts workout or shows its guide
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // Each choice hands off to the activity before the dialog closes.
                activity.showWorkoutCoach();
                dismiss();
                break;

            case R.id.btn_manual:
                activity.showGuide();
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
