package com.torvavel.keep.lose.fit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
 * Asks for a rating. Five stars opens the store page, never opens a feedback mail, and later only
 * closes.
 */
public class RatingDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    private MainActivity_EasyWorkout activity;// the parent activity
    private ImageView mainImage;// to apply theme background

    // inflates the dialog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // hide the title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.rating_dialog, container, false);
    }

    // sets the reference to the parent activity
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
        Button neverButton = view.findViewById(R.id.btn_never);
        Button laterButton = view.findViewById(R.id.btn_later);
        Button fiveStarsButton = view.findViewById(R.id.btn_5Stars);

        // set click listener
        neverButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        fiveStarsButton.setOnClickListener(this);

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
                // Fixed 400 dp height, reapplied on every start so rotation keeps it.
                int height = MainActivity_EasyWorkout.dpToPx(400);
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

    // opens mail client to send a feedback mail, or opens google play store to rate with 5 stars
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Later leaves ratingDone unchanged.
            case R.id.btn_later:// hides rating
                dismiss();
                break;

            case R.id.btn_5Stars:
                //-----go to google play-----//
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(googlePlayIntent);
                } catch (Exception e) {// view cannot be opened because app not installed or another error
                    e.printStackTrace();
                }

                // never show the rating again
                MainActivity_EasyWorkout.ratingDone = true;
                dismiss();
                break;

            case R.id.btn_never:
                // open mail client to send feedback
                Intent feedbackIntent = new Intent(Intent.ACTION_SEND);

                // The message/rfc822 type limits the chooser to mail apps. The address and subject
                // prefill the draft.
                feedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback HomeWorkout");
                feedbackIntent.setType("message/rfc822");

                // The flag is set in both branches, so never stops the prompt even when no mail
                // client opens.
                try {
                    activity.startActivity(Intent.createChooser(feedbackIntent, "Select an Email Client:"));
                    // never show the rating again
                    MainActivity_EasyWorkout.ratingDone = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // never show the rating again
                    MainActivity_EasyWorkout.ratingDone = true;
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

            // On -666 the layout's image stays. Any other value is loaded as a drawable id.
            if(resourceID != -666){
                mainImage.setImageResource(resourceID);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
