/*
 * Fragment that shows a workout treat goal. XP totals, the treat name and the treat cost are read
 * from static fields on MainActivity_EasyWorkout, and a circular progress bar displays an image
 * the user picked. onAttach must run before onViewCreated and onClick, because every other method
 * uses the activity it stores. The picked image URI is kept in the "PersonalTreat_Preffs" shared
 * preferences. LoadImageTask reads it back when the view is created, and a new pick from
 * ACTION_PICK is saved by SaveImageTask and decoded at reduced size. All clicks go through one
 * onClick that switches on the view id.
 */
package com.torvavel.keep.lose.fit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import info.abdolahi.CircularMusicProgressBar;

import java.io.FileNotFoundException;

public class PersonalTreatFragment extends Fragment implements View.OnClickListener
{
    /**
     * Set in onAttach by casting the host context, so a host of any other type makes attach fail
     * with ClassCastException.
     */
    private MainActivity_EasyWorkout activity;
    private FloatingActionMenu fabMenu;
    private RelativeLayout addTreatLayout, statsLayout;
    private CircularMusicProgressBar progressBar;
    private EditText nameField, costField;
    /**
     * Written on LoadImageTask's background thread and read afterwards in its onPostExecute on the
     * main thread.
     */
    private String selectedImage;
    /**
     * Static, so one value is shared by every instance of this fragment; SaveImageTask reads it,
     * so it must be assigned before that task runs.
     */
    protected static Uri imageUri;
    private RelativeLayout mainLayout;

    /**
     * Applies the theme's background drawable to the root layout; the value -666 from
     * getThemeDrawableRes leaves the current background unchanged, and any failure is only
     * printed.
     */
    private void loadBackground()
    {
        try
        {
            int mainBackground_ID = activity.getThemeDrawableRes();

            if (mainBackground_ID != -666)
            {
                Drawable mDrawable = ContextCompat.getDrawable(activity, mainBackground_ID);
                mainLayout.setBackground(mDrawable);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the image in two passes, opening a new stream for each because the bounds pass
     * consumes the first. The sample size doubles while both halved sides stay at or above 240.
     * For a 1000x800 image: 500 and 400 both pass, giving 2; then 250 passes but 200 fails, so the
     * result is 2 and the bitmap decodes at about 500x400. An image with a side under 480 decodes
     * at full size.
     */
    private Bitmap decodeSampledBitmap(Uri selectedImageUri) throws FileNotFoundException
    {
        BitmapFactory.Options dimensions = new BitmapFactory.Options();
        dimensions.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // decoded, so bm is not the image yet.
        Bitmap bm = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(selectedImageUri), null, dimensions);

        final int CUT_LIMIT = 240;

        int h = dimensions.outHeight;
        int w = dimensions.outWidth;
        int inSample = 1;

        // Width is halved before height, and the loop leaves as soon as either halved side falls
        // below CUT_LIMIT, so inSample is only doubled when both sides still fit.
        while (true)
        {
            if ((w /= 2) < CUT_LIMIT)
                break;
            if ((h /= 2) < CUT_LIMIT)
                break;
            inSample *= 2;
        }
        // A fresh Options object clears inJustDecodeBounds, so this second pass decodes real
        // pixels at the chosen sample size.
        dimensions = new BitmapFactory.Options();
        dimensions.inSampleSize = inSample;
        bm = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(selectedImageUri), null, dimensions);
        return bm;
    }

    private void setTreatImage(Bitmap image)
    {
        progressBar.setImageBitmap(image);
    }

    /**
     * Reads the saved image URI off the main thread. When no URI is stored, it falls back to an
     * android.resource URI built from the package, type and entry name of ic_add_white_36dp, so
     * the add icon is shown instead.
     */
    private class LoadImageTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... nothing)
        {
            SharedPreferences prefs = activity.getSharedPreferences("PersonalTreat_Preffs", Context.MODE_PRIVATE);
            if (prefs != null)
            {
                selectedImage = prefs.getString("selectedImage", "android.resource://" + getResources().getResourcePackageName(R.drawable.ic_add_white_36dp) + '/' + getResources().getResourceTypeName(R.drawable.ic_add_white_36dp) + '/' + getResources().getResourceEntryName(R.drawable.ic_add_white_36dp));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void nothing)
        {
            try
            {
                // Also refreshes the shared static imageUri; a failed parse or decode is only
                // printed and the progress bar keeps its current image.
                imageUri = Uri.parse(selectedImage);
                setTreatImage(decodeSampledBitmap(imageUri));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Persists the current imageUri as a string; apply() writes to disk asynchronously, so this
     * task returns before the write finishes.
     */
    private class SaveImageTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... nothing)
        {
            SharedPreferences.Editor prefs_editor = activity.getSharedPreferences("PersonalTreat_Preffs", Context.MODE_PRIVATE).edit();
            prefs_editor.putString("selectedImage", imageUri.toString());
            prefs_editor.apply();
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.personal_treat, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        // 100 is the request code passed to startActivityForResult in the treatProgressBar click
        // handler; other results and cancelled picks are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK)
        {
            try
            {
                imageUri = intent.getData();

                // The save is queued before decoding, so the URI is stored even if decoding below
                // throws.
                new SaveImageTask().execute();

                setTreatImage(decodeSampledBitmap(imageUri));

                // Keeps only the read and write grant bits from the returned intent and asks to
                // persist them, so the image can be reopened after a restart. If the URI cannot be
                // persisted the call throws and the catch only prints it, after the URI has
                // already been saved and shown.
                final int modeFlags = (intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                activity.getContentResolver().takePersistableUriPermission(imageUri, modeFlags);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mainLayout = view.findViewById(R.id.rl_mainPage);

        progressBar = view.findViewById(R.id.treatProgressBar);
        // The fill level comes from the activity's static percentComplete as it is at view
        // creation; it is not updated later in this fragment.
        progressBar.setValue(MainActivity_EasyWorkout.percentComplete);
        progressBar.setOnClickListener(this);

        fabMenu = view.findViewById(R.id.fam_options);
        // Tapping outside the open floating menu closes it.
        fabMenu.setClosedOnTouchOutside(true);
        FloatingActionButton addTreatButton = view.findViewById(R.id.fab_addTreat);
        addTreatButton.setOnClickListener(this);
        FloatingActionButton resetButton = view.findViewById(R.id.fab_resetMoney);
        resetButton.setOnClickListener(this);
        FloatingActionButton shareButton = view.findViewById(R.id.fab_share);
        shareButton.setOnClickListener(this);

        TextView tv = view.findViewById(R.id.tv_totalXP);
        tv.setText(String.valueOf(MainActivity_EasyWorkout.totalXp));
        tv = view.findViewById(R.id.tv_XPSpent);
        tv.setText(String.valueOf(MainActivity_EasyWorkout.xpSpent));
        tv = view.findViewById(R.id.tv_treatName);
        tv.setText(String.valueOf(MainActivity_EasyWorkout.treatName));
        tv = view.findViewById(R.id.tv_treatValue);
        tv.setText(String.valueOf(MainActivity_EasyWorkout.treatXpValue));
        tv = view.findViewById(R.id.tv_timeToReach_value);
        tv.setText(String.valueOf(MainActivity_EasyWorkout.totalTimeToReachTreat));

        Button button = view.findViewById(R.id.btn_buyTreat);
        button.setOnClickListener(this);

        Button shopButton = view.findViewById(R.id.btn_OurShop);
        shopButton.setOnClickListener(this);

        // Change visual appearance to show the user that they can't buy the treat
        if (MainActivity_EasyWorkout.totalXp < (MainActivity_EasyWorkout.treatXpValue + MainActivity_EasyWorkout.xpSpent))
        {
            // For example, with totalXp 500, xpSpent 200 and a treat cost of 400, 500 is less than
            // 600, so the buy button is greyed out and made unclickable.
            button.setTextColor(ContextCompat.getColor(activity, R.color.color_ghost2));
            button.setBackground(ContextCompat.getDrawable(activity, R.drawable.et_shape));
            button.setClickable(false);
        }
        else
        {
            button.setClickable(true);
        }

        statsLayout = view.findViewById(R.id.rl_treatStats);
        addTreatLayout = view.findViewById(R.id.rl_addingTreat);

        nameField = view.findViewById(R.id.et_NameOfTreat);
        nameField.setText(MainActivity_EasyWorkout.treatName);
        costField = view.findViewById(R.id.et_costOfTreat);
        costField.setText(String.valueOf(MainActivity_EasyWorkout.treatXpValue));

        // The button variable is reused for the save button; the buy button styling above is
        // already applied.
        button = view.findViewById(R.id.btn_savetreat);
        button.setOnClickListener(this);

        // The image loads asynchronously, so the progress bar shows its layout image until
        // onPostExecute sets the decoded one.
        new LoadImageTask().execute();

        loadBackground();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Sharing needs write permission; without it the click returns and no screenshot is
            // taken.
            case R.id.fab_share:
                if (!activity.checkWritePermission())
                    return;
                try
                {
                    // %.6s keeps at most the first six characters of totalXp's string form, so
                    // 1234567 gives the file name EasyFitCoach_123456_XP_.png.
                    new ScreenshotTaker(activity).captureScreenshot(getView(), "EasyFitCoach_" + String.format("%.6s", MainActivity_EasyWorkout.totalXp) + "_XP_.png");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_OurShop:
                try
                {
                    new ShopDialogFragment().show(activity.getSupportFragmentManager(), "MyDialog_VisitShop");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_buyTreat:
                try
                {
                    new BuyTreatDialogFragment().show(activity.getSupportFragmentManager(), "MyDialog_BuyTreat");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            // Hides the stats panel and shows the add-treat form with a 300 ms scale-and-fade
            // animation; each layout is null-checked before use.
            case R.id.fab_addTreat:
                fabMenu.close(false);

                if (statsLayout != null)
                    statsLayout.setVisibility(View.GONE);

                if (addTreatLayout != null)
                {
                    addTreatLayout.setVisibility(View.VISIBLE);
                    ViewAnimations.scaleAndFadeIn(addTreatLayout, 300);
                }
                break;

            // Every check runs even after one fails, so the name field and the cost field can both
            // show an error at once.
            case R.id.btn_savetreat:
                String treatName = nameField.getText().toString();
                String treatValue = costField.getText().toString();
                boolean error = false;
                int value = 0;

                // A name shorter than three characters is refused; the empty-string test is
                // already covered by the length test.
                if (treatName.equals("") || treatName.length() < 3)
                {
                    nameField.setError(activity.getString(R.string.errMsg_InvalidValue));
                    error = true;
                }

                // Empty input and the exact text "0" are refused here, before parsing is tried.
                if (treatValue.equals("") || treatValue.length() < 1 || treatValue.equals("0"))
                {
                    costField.setError(activity.getString(R.string.errMsg_InvalidValue));
                    error = true;
                }

                // A cost that does not parse, too large or not a number, is refused like an empty one.
                try
                {
                    value = Integer.valueOf(treatValue);
                }
                catch (NumberFormatException e)
                {
                    costField.setError(activity.getString(R.string.errMsg_InvalidValue));
                    error = true;
                }

                // Only when all checks pass is the treat stored. For example, the name "abc" with
                // cost "250" calls setTreat(250, "abc").
                if (!error)
                {
                    activity.setTreat(value, treatName);
                }
                break;

            case R.id.fab_resetMoney:
                try
                {
                    // The menu is closed before the reset, so it closes even if resetXp throws.
                    fabMenu.close(false);
                    activity.resetXp();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            // Tapping the progress bar opens an image picker, but only when write permission is
            // already granted.
            case R.id.treatProgressBar:
                if (!activity.checkWritePermission())
                    return;

                try
                {
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    // Requests a persistable grant along with read and write access, which
                    // onActivityResult relies on when it calls takePersistableUriPermission.
                    i.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    startActivityForResult(i, 100);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }
}
