/*
 * Drives the personal treat screen: saving a treat's name and cost, buying it through a dialog,
 * resetting the spent XP, choosing a ring image from the gallery, and the shop and share actions.
 * launchTreat seeds the stored state and opens the treat card, and saveTreat fills the add form
 * and presses save, so each check follows one form submission. Results are read from the views,
 * toasts and started intents, and from static fields of MainActivity_EasyWorkout and
 * PersonalTreatFragment.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

public class PersonalTreatTest extends AppTestSupport {

    /** 300 XP earned, as the records and the saved total have it. */
    private void launchTreat(int treatXp) {
        storeWorkout(MainActivity_EasyWorkout.todayDate(), todayAt(12), R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 300);
        // The saved treat costs treatXp against 300 earned and nothing spent, so 1000 leaves it
        // out of reach and 300 makes it affordable.
        storePrefs("mainActivityEasyWorkout", "totalXPPoints", 300, "treat_XPvalue", treatXp, "treatName", "Cake", "xpPoints_Spent", 0);
        launch();
        click(R.id.card_personalTreat);
    }

    private void saveTreat(String name, String cost) {
        click(R.id.fab_addTreat);
        ((EditText) activity.findViewById(R.id.et_NameOfTreat)).setText(name);
        ((EditText) activity.findViewById(R.id.et_costOfTreat)).setText(cost);
        click(R.id.btn_savetreat);
    }

    /**
     * Null when the field was accepted on the last save.
     */
    private CharSequence error(int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void setsBuysAndResetsTheTreat() {
        launchTreat(1000);
        // A two-letter name and a zero cost are both rejected, and the old cost of 1000 stays. The
        // next test shows that a three-letter name passes.
        saveTreat("ab", "0");
        assertEquals(context().getString(R.string.errMsg_InvalidValue), error(R.id.et_NameOfTreat));
        assertEquals(context().getString(R.string.errMsg_InvalidValue), error(R.id.et_costOfTreat));
        assertEquals("1000", text(R.id.tv_treatValue));

        saveTreat("Shoes", "400");
        assertEquals("Shoes", text(R.id.tv_treatName));
        assertEquals("400", text(R.id.tv_treatValue));
        // 300 earned of a 400 cost is 75 percent.
        assertEquals(75f, MainActivity_EasyWorkout.percentComplete, 0);
        assertEquals("0 weeks,   1.2 days", text(R.id.tv_timeToReach_value));
        // Buy stays disabled while the cost exceeds the XP at hand.
        assertFalse(activity.findViewById(R.id.btn_buyTreat).isClickable());

        // A cost equal to the 300 earned is enough to enable buying.
        saveTreat("Shoes", "300");
        assertTrue(activity.findViewById(R.id.btn_buyTreat).isClickable());
        click(R.id.btn_buyTreat);
        click(dialogFragment("MyDialog_BuyTreat").getView(), R.id.btn_buy);
        assertNull(dialogFragment("MyDialog_BuyTreat"));
        assertEquals(context().getString(R.string.congratsOnBuying) + " Shoes", ShadowToast.getTextOfLatestToast());
        assertEquals("300", text(R.id.tv_XPSpent));
        assertEquals(50f, MainActivity_EasyWorkout.percentComplete, 0);
        assertFalse(activity.findViewById(R.id.btn_buyTreat).isClickable());

        // Setting the spent XP back to 0 makes the 300 available again.
        click(R.id.fab_resetMoney);
        assertEquals("0", text(R.id.tv_XPSpent));
        assertTrue(activity.findViewById(R.id.btn_buyTreat).isClickable());
    }

    @Test
    public void rejectsAnEmptyCostAndAcceptsAThreeLetterName() {
        launchTreat(1000);
        saveTreat("Pie", "");
        assertNull(error(R.id.et_NameOfTreat));
        assertEquals(context().getString(R.string.errMsg_InvalidValue), error(R.id.et_costOfTreat));
        // The empty cost blocks the whole save, so the old name Cake stays although Pie passed.
        assertEquals("Cake", text(R.id.tv_treatName));

        saveTreat("Pie", "50");
        assertEquals("Pie", text(R.id.tv_treatName));
        assertEquals("50", text(R.id.tv_treatValue));
    }

    @Test
    public void cancellingTheBuyDialogSpendsNothing() {
        launchTreat(300);
        click(R.id.btn_buyTreat);
        click(dialogFragment("MyDialog_BuyTreat").getView(), R.id.btn_cancel_4);
        assertNull(dialogFragment("MyDialog_BuyTreat"));
        // Cancel closes the dialog and leaves the static spent total at 0.
        assertEquals(0, MainActivity_EasyWorkout.xpSpent);
        assertEquals("0", text(R.id.tv_XPSpent));
    }

    @Test
    public void picksTheRingImageAndKeepsItForTheNextVisit() throws Exception {
        launchTreat(1000);
        click(R.id.treatProgressBar);
        // Without storage permission the tap asks for it instead of picking. Robolectric records
        // the permission request as a started-for-result activity, and no second one follows.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.treatProgressBar);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // A 300 by 200 PNG is served for this content URI by the shadow resolver and then handed
        // back as the picker's result. idle lets any posted work finish, and a width of 300 shows
        // the image is kept at full width.
        Uri image = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        idle();
        assertEquals(300, ringImageWidth());

        // A fresh launch must restore the same URI and reload the same image.
        launch();
        click(R.id.card_personalTreat);
        assertEquals(image, PersonalTreatFragment.imageUri);
        assertEquals(300, ringImageWidth());
    }

    /**
     * Assumes the ring holds a BitmapDrawable; any other drawable makes the cast throw.
     */
    private int ringImageWidth() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.treatProgressBar)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void visitsTheShopAndSharesTheScreen() {
        launchTreat(1000);
        click(R.id.btn_OurShop);
        // Visiting starts a VIEW intent for the shop page and dismisses the dialog.
        click(dialogFragment("MyDialog_VisitShop").getView(), R.id.btn_visitShop);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://workout-store.example/shop", shop.getDataString());
        assertNull(dialogFragment("MyDialog_VisitShop"));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.fab_share);
        assertEquals(context().getString(R.string.taking_screenshot), ShadowToast.getTextOfLatestToast());
        // Sharing goes through a chooser whose EXTRA_INTENT is the SEND intent. Its stream URI
        // names the screenshot file after the 300 XP total.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content://com.torvavel.keep.lose.fit.provider/screenshots/EasyFitCoach_300_XP_.png",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
