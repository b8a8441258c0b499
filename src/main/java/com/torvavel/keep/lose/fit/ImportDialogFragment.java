/*
 * Shows a dialog that tells the user which folder workouts are imported from, and lets them reload
 * workouts or cancel. The host must be MainActivity_EasyWorkout. onAttach stores it, onViewCreated
 * uses it to resolve and label the folder and set the themed image, and onStart sizes the window
 * to full width and 300 dp high. Both buttons close the dialog; the import button first asks the
 * activity to reload its workouts.
 */
package com.torvavel.keep.lose.fit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class ImportDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    private MainActivity_EasyWorkout activity;// the parent activity
    private ImageView mainImage;

    // inflates the dialog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // hide the title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_import, container, false);
    }

    // sets the reference to the main activity
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Runs before onViewCreated, which needs this reference for the folder and the theme
        // image. A host of another type throws ClassCastException here.
        this.activity = (MainActivity_EasyWorkout) activity;
    }

    // gets views references and sets on click listeners
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // views
        mainImage = view.findViewById(R.id.iv_mainPage);
        TextView locationText = view.findViewById(R.id.tv_location);
        Button cancelButton = view.findViewById(R.id.btn_cancel_4);
        Button importButton = view.findViewById(R.id.btn_import);

        // set folder path in text
        File externFolder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "");
        // The folder is the Downloads directory inside the app's own external files area. It is
        // created if absent, so the path shown to the user exists.
        if(!externFolder.exists()) externFolder.mkdirs();
        locationText.setText(externFolder.getAbsolutePath());

        // set click listener
        cancelButton.setOnClickListener(this);
        importButton.setOnClickListener(this);

        // apply background to image view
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
                // dpToPx converts 300 density-independent pixels to pixels for this screen, so the
                // dialog keeps the same physical height across densities.
                int height = MainActivity_EasyWorkout.dpToPx(300);
                Window window = dialog.getWindow();
                assert window != null;
                window.setLayout(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // imports automatically or closes dialog
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_4:
                // falls through
            case R.id.btn_import:
                // Cancel falls through to share the dismiss call. Only the import button reloads,
                // and the reload runs before the dialog closes.
                if (v.getId() == R.id.btn_import) {
                    activity.reloadWorkouts();
                }
                dismiss();
                break;
        }
    }

    // sets the background depending of the selected theme
    private void applyMainImage(){
        try {
            // apply mainPage
            int resourceID = activity.getThemeDrawableRes();

            // With -666 the image keeps whatever the layout sets; any other value is used as a
            // drawable id.
            if(resourceID != -666){
                mainImage.setImageResource(resourceID);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
