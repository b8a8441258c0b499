/*
 * Shows a full-screen dialog for one badge. It reads the badge text, image, name and progress
 * percentage from the fragment arguments, fills the views, and styles the share button by whether
 * the badge is reached. The host must be MainActivity_EasyWorkout. onAttach stores it before
 * onCreateView reads the arguments, and onViewCreated then binds the content and the theme
 * background, so each later step can use the activity. Sharing is wired only for a badge at 100
 * percent or more: a click hides the share button, saves a screenshot of the dialog view, and
 * shows the button again.
 */
package com.torvavel.keep.lose.fit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import info.abdolahi.CircularMusicProgressBar;

public class BadgeDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach by casting the host context; a host of any other type throws
     * ClassCastException there.
     */
    private MainActivity_EasyWorkout activity;// the parent activity

    /**
     * Filled only when arguments exist. Without them the text stays null and the three ints stay
     * 0, so a percentage of 0 takes the not-reached branch.
     */
    private String badgeInfo; private int badgeImageResId; private int badgeNameResId; private int percentage;// data from the caller

    private RelativeLayout dialogLayout;// to apply theme background
    private TextView congratsText;
    private TextView badgeNameText;
    private Button shareButton;
    private CircularMusicProgressBar badgeIcon;
    private TextView badgeInfoText;

    // inflates the dialog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // hide the title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // get data from the caller
        Bundle args = getArguments();
        if(args != null){
            badgeInfo = args.getString("badgeInfo");
            badgeImageResId = args.getInt("resourceID_image");
            badgeNameResId = args.getInt("resourceID_name");
            percentage = args.getInt("percentage");
        }

        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        return inflater.inflate(R.layout.dialog_badge, container, false);
    }

    // sets the reference to the main activity
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = (MainActivity_EasyWorkout) activity;
    }

    // gets views references and sets contents
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // views
        dialogLayout = view.findViewById(R.id.rl_dialogBadge);
        congratsText = view.findViewById(R.id.tv_congrats);
        badgeNameText = view.findViewById(R.id.tv_badgeName);
        badgeIcon = view.findViewById(R.id.cp_badgeIcon);
        badgeInfoText = view.findViewById(R.id.tv_badgeInfo2);
        shareButton = view.findViewById(R.id.btn_share);
        view.findViewById(R.id.btn_close).setOnClickListener(this);

        // no click listener until the content is bound
        shareButton.setOnClickListener(null);

        // set texts, icons and background
        bindBadgeContent();
        applyBackground();
    }

    // redraw dialog on orientation changed
    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // Both dimensions set to MATCH_PARENT make the badge dialog fill the window. This
                // runs on each start, so a dialog rebuilt after rotation is sized again.
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                Window window = dialog.getWindow();
                assert window != null;
                window.setLayout(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // closes the dialog, or hides the button and captures a screenshot of the dialog
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;

            case R.id.btn_share:
                // When checkWritePermission returns false nothing happens: the button stays
                // visible and no file is written.
                if (activity.checkWritePermission()) {

                    // hide button
                    shareButton.setVisibility(View.GONE);

                    // take screenshot
                    try {
                        ScreenshotTaker screenshotTaker = new ScreenshotTaker(activity);
                        // The view is captured while the share button is gone, so the button does
                        // not appear in the image. The millisecond timestamp gives each file a new
                        // name. A failed capture is only printed, and the button is shown again
                        // either way.
                        screenshotTaker.captureScreenshot(getView(), "EasyFitCoach_Badge" + System.currentTimeMillis() + ".png");
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    shareButton.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    // toggles color of the views depending on achieved or not; sets texts and icons
    private void bindBadgeContent(){
        // Any exception is printed and the remaining steps are skipped. For example, a zero name
        // id makes getString throw before the texts and the share listener are set, so the button
        // stays inert.
        try {
            // set content
            badgeInfoText.setText(badgeInfo);
            badgeIcon.setImageResource(badgeImageResId);
            badgeIcon.setValue(percentage);
            // badgeNameResId is a string resource id passed in the arguments, resolved through the
            // activity.
            String badgeNameStr = activity.getString(badgeNameResId);

            // One hundred or more counts as reached, so 100 and 120 both take this branch while 99
            // shows its percentage.
            if(percentage >= 100){// achieved: highlights elements
                congratsText.setText(activity.getString(R.string.congratulations));
                // The name and the badge word go on two lines: a name of "Runner" becomes
                // "Runner", a line break, then the badge string.
                String completeBadgeName = badgeNameStr + "\n" + activity.getString(R.string.badge);
                badgeNameText.setText(completeBadgeName);
                shareButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_shape_accent));
                shareButton.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
                // This is the only place the share listener is set, so only a reached badge can be
                // shared.
                shareButton.setOnClickListener(this);
            } else {// NOT achieved: shows the percentage, sharing disabled
                // %.2s formats the int as text and keeps at most its first two characters, so 75
                // gives "75 %".
                String formattedPercentage = String.format("%.2s",percentage) + " %";
                congratsText.setText(formattedPercentage);
                badgeNameText.setText(badgeNameStr);
                shareButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.et_shape));
                shareButton.setTextColor(ContextCompat.getColor(activity, R.color.color_black));
                shareButton.setOnClickListener(null);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // sets the background depending of the selected theme
    private void applyBackground(){
        try {
            // apply theme
            int resourceID = activity.getThemeDrawableRes();
            // Any id other than -666 is loaded as a drawable and set as the root background. With
            // -666 the layout keeps the background from its XML.
            if(resourceID != -666){
                Drawable background = ContextCompat.getDrawable(activity, resourceID);
                dialogLayout.setBackground(background);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
