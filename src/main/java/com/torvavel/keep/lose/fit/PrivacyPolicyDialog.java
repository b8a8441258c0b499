/*
 * Shows a full-screen consent dialog with personal-data text, a button that toggles to the privacy
 * policy text and back, an agree button and five links to policy pages. The host must be a
 * MainActivity_EasyWorkout: onAttach stores it, and every later step uses it for strings, the
 * theme background, opening links and reporting consent. The back key cannot close the dialog.
 * Tapping agree reports consent and closes it, and tapping a link opens the page in another app
 * and also closes it. Only the toggle button and unknown views leave it open.
 */
package com.torvavel.keep.lose.fit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

public class PrivacyPolicyDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreateDialog and the view callbacks, so those use it
     * without a null check.
     */
    private MainActivity_EasyWorkout activity;
    private RelativeLayout policyLayout;
    private Button switchButton;
    private Button agreeButton;
    private TextView titleView;
    private TextView textView;
    /**
     * False while the personal-data text is on screen; it starts false, so the first toggle
     * switches to the privacy policy.
     */
    private boolean isPrivacyShown;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {

        // Runs before DialogFragment installs the inflated view as the dialog's content, which is
        // required for requesting a window feature.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // attachToRoot is false; the dialog takes this view as its content after the method
        // returns.
        return layoutInflater.inflate(R.layout.privacypolicy_gdpr, viewGroup, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        policyLayout = view.findViewById(R.id.rl_privacyPolicy_GDPR);
        agreeButton = view.findViewById(R.id.btn_IAgree);
        // The fragment handles clicks for both buttons and all five link labels; onClick tells
        // them apart by view id.
        agreeButton.setOnClickListener(this);
        switchButton = view.findViewById(R.id.btn_dataPolicySwitcher);
        switchButton.setOnClickListener(this);

        // die Überschrift und den Text für die Privacy Policy ermitteln
        titleView = view.findViewById(R.id.tv_personalData_GDPR_Title);
        textView = view.findViewById(R.id.tv_personalData_GDPR_Text);

        TextView myPolicyLink = view.findViewById(R.id.tv_myPolicy);
        myPolicyLink.setOnClickListener(this);

        TextView moPubPolicyLink = view.findViewById(R.id.tv_moPubPolicy);
        moPubPolicyLink.setOnClickListener(this);

        TextView googlePolicyLink = view.findViewById(R.id.tv_googleAdMobPolicy);
        googlePolicyLink.setOnClickListener(this);

        TextView admobProvidersLink = view.findViewById(R.id.tv_admobProviders);
        admobProvidersLink.setOnClickListener(this);

        TextView facebookPolicyLink = view.findViewById(R.id.tv_facebookPolicy);
        facebookPolicyLink.setOnClickListener(this);

        // Needs policyLayout, so it runs only after the lookups above.
        updateBackground();
    }

    //----------------------------------------------------------------------------------------------
    // Helper methods
    //----------------------------------------------------------------------------------------------

    private void updateBackground() {
        try {
            int resId = activity.getThemeDrawableRes();
            // For the value -666 the method returns early and the layout keeps the background from
            // its XML.
            if (resId == -666) {
                return;
            }

            Drawable background = androidx.core.content.ContextCompat.getDrawable(activity, resId);
            policyLayout.setBackground(background);
        }
        catch (Exception ex) {
            // A failure while loading the drawable is only logged, and the layout keeps its
            // current background.
            ex.printStackTrace();
        }
    }

    //----------------------------------------------------------------------------------------------
    // Android Lifecycle methods
    //----------------------------------------------------------------------------------------------

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity serves as the dialog's context together with the fragment's theme; the
        // anonymous subclass changes back-key handling and window size.
        return new Dialog(activity, getTheme()) {

            @Override
            public void onBackPressed() {
                // Back never closes the dialog; it only plays the wobble animation on the agree
                // button, so the user has to choose. The null check covers a back press before
                // onViewCreated has run.
                if (agreeButton != null) {
                    ViewAnimations.playWobble(agreeButton, 200);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    // getDialog() here is the enclosing fragment's method, which returns this same
                    // dialog once it exists; the window is then stretched to fill the screen in
                    // both directions.
                    Dialog dialog = getDialog();
                    if (dialog != null) {
                        assert dialog.getWindow() != null;
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    //----------------------------------------------------------------------------------------------
    // OnClickListener implementation
    //----------------------------------------------------------------------------------------------

    /**
     * reagiert auf ausgewählte Buttons
     *
     * @param view   einer der Buttons des Dialogs
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_IAgree :
                // in diesem Fall die Zustimmung an die Activity melden und den Dialog schliessen
                activity.onConsentGiven();
                // Consent is reported first; the break then leads to dismiss() at the end of the
                // method.
                break;
            case R.id.btn_dataPolicySwitcher :
                // in diesem Fall soll zwischen den Texten "personal data usage" und "Privacy Policy" gewechselt werden
                if (!isPrivacyShown) {
                    // die persönlichen Daten-Bezeichnungen wurden angezeigt
                    titleView.setText(activity.getString(R.string.privacyPolicy_Word));
                    textView.setText(activity.getString(R.string.privacyPolicy));
                    switchButton.setText(activity.getString(R.string.personalData_Word));
                    // The flag records which text is now shown, so the next tap switches back to
                    // the other one.
                    isPrivacyShown = true;
                }
                else {
                    // die Privacy-Policy wurde angezeigt
                    titleView.setText(activity.getString(R.string.personalData_Word));
                    textView.setText(activity.getString(R.string.personalData_Text));
                    switchButton.setText(activity.getString(R.string.privacyPolicy_Word));
                    isPrivacyShown = false;
                }
                // der Dialog bleibt geöffnet
                return;
            case R.id.tv_myPolicy :
                // hier soll ein Externer Web-Browser mit einer Webadresse geöffnet werden
                Uri link1 = Uri.parse("http://workout-app.example/privacypolicy.html");
                // ACTION_VIEW lets the system pick an app that can open the address.
                Intent link1Intent = new Intent(Intent.ACTION_VIEW, link1);
                try {
                    activity.startActivity(link1Intent);
                }
                catch (Exception ex) {
                    // If no app can handle the address, startActivity throws; the exception is
                    // only logged and the dialog still closes below.
                    ex.printStackTrace();
                }
                break;
            case R.id.tv_moPubPolicy :
                // hier soll ein Externer Web-Browser mit einer Webadresse geöffnet werden
                Uri link2 = Uri.parse("https://www.mopub.com/legal/privacy");
                Intent link2Intent = new Intent(Intent.ACTION_VIEW, link2);
                try {
                    activity.startActivity(link2Intent);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.tv_googleAdMobPolicy :
                // hier soll ein Externer Web-Browser mit einer Webadresse geöffnet werden
                Uri link3 = Uri.parse("https://policies.google.com/technologies/ads");
                Intent link3Intent = new Intent(Intent.ACTION_VIEW, link3);
                try {
                    activity.startActivity(link3Intent);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.tv_admobProviders :
                // hier soll ein Externer Web-Browser mit einer Webadresse geöffnet werden
                Uri link4 = Uri.parse("http://workout-app.example/admobproviders.html");
                Intent link4Intent = new Intent(Intent.ACTION_VIEW, link4);
                try {
                    activity.startActivity(link4Intent);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.tv_facebookPolicy :
                // hier soll ein Externer Web-Browser mit einer Webadresse geöffnet werden
                Uri link5 = Uri.parse("https://www.facebook.com/about/privacy/");
                Intent link5Intent = new Intent(Intent.ACTION_VIEW, link5);
                try {
                    activity.startActivity(link5Intent);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Clicks from any other view return without dismissing.
            default :
                return;
        }
        // Reached after consent and after any link tap, so a link tap also closes the dialog
        // without consent having been reported.
        dismiss();
    }
}
