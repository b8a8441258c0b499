/*
 * Tests the consent dialog shown when the app starts. The dialog ignores back, its switcher
 * toggles between the personal data text and the policy, agreeing closes it and stores consent,
 * and the policy link opens a page while leaving consent unset. showConsentDialog launches the
 * activity and returns the dialog found by its tag. consentDialog gives null once the dialog is
 * gone.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;

public class PrivacyConsentTest extends AppTestSupport {

    @Test
    public void consentDialogIgnoresBackSwapsTextsAndRecordsConsent() {
        DialogFragment consent = showConsentDialog();
        assertFalse(consent.isCancelable());
        // The dialog is not cancelable, so back leaves it showing; idle gives any dismissal the
        // chance to run first.
        consent.getDialog().onBackPressed();
        idle();
        assertTrue(consent.getDialog().isShowing());

        View view = consent.getView();
        // Each press swaps the title, the body and the button's own label, which then names the
        // other page; two presses return to the start.
        click(view, R.id.btn_dataPolicySwitcher);
        assertEquals(activity.getString(R.string.privacyPolicy_Word), textOf(view, R.id.tv_personalData_GDPR_Title));
        assertEquals(activity.getString(R.string.privacyPolicy), textOf(view, R.id.tv_personalData_GDPR_Text));
        assertEquals(activity.getString(R.string.personalData_Word), textOf(view, R.id.btn_dataPolicySwitcher));
        click(view, R.id.btn_dataPolicySwitcher);
        assertEquals(activity.getString(R.string.personalData_Word), textOf(view, R.id.tv_personalData_GDPR_Title));
        assertEquals(activity.getString(R.string.personalData_Text), textOf(view, R.id.tv_personalData_GDPR_Text));
        assertTrue(consent.getDialog().isShowing());

        click(view, R.id.btn_IAgree);
        assertNull(consentDialog());
        assertTrue(MainActivity_EasyWorkout.userHasConsented);
        // Consent is checked both in the static flag and, after pausing, in the preferences.
        controller.pause();
        assertTrue(context().getSharedPreferences("mainActivityEasyWorkout", Context.MODE_PRIVATE).getBoolean("userHasConsented", false));
    }

    @Test
    public void policyLinkOpensItsPageAndClosesWithoutConsent() {
        DialogFragment consent = showConsentDialog();
        click(consent.getView(), R.id.tv_myPolicy);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Following the link also dismisses the dialog and leaves the consent flag false.
        assertEquals("http://workout-app.example/privacypolicy.html", page.getDataString());
        assertNull(consentDialog());
        assertFalse(MainActivity_EasyWorkout.userHasConsented);
    }

    @Test
    public void theFirstStartAsksForConsentUntilItIsGiven() {
        launch();
        assertTrue(MainActivity_EasyWorkout.useIsInEu);
        // useIsInEu is true here, and a pause and resume must not add a second dialog on top of
        // the first.
        controller.pause().resume();
        idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        click(consentDialog().getView(), R.id.btn_IAgree);
        // After agreeing and a full teardown, a new launch shows no dialog.
        controller.pause().stop().destroy();
        launch();
        assertNull(consentDialog());
    }

    private DialogFragment showConsentDialog() {
        launch();
        return consentDialog();
    }

    private DialogFragment consentDialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyUpdate_GDPR");
    }

    private static String textOf(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
