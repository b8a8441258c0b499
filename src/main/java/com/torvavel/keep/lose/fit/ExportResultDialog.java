/*
 * Shows a dialog without a title bar that reports a finished export. It reads the exported item
 * count from the "listSize" argument and shows it next to the folder the file was written to. It
 * also applies the activity's theme image and closes when the OK button is pressed. onAttach
 * stores the host activity before the view callbacks use it. onCreateView reads the arguments,
 * onViewCreated fills the views, and onStart sizes the window.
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

import androidx.fragment.app.DialogFragment;

import java.io.File;

public class ExportResultDialog extends DialogFragment implements View.OnClickListener {

    private MainActivity_EasyWorkout activity;

    /**
     * -1 means no "listSize" argument arrived. Only a count above zero replaces the info text, so
     * a count of 0 or -1 leaves the layout's default text in place.
     */
    private int itemCount = -1; //export items count

    private ImageView mainPageImage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog's content is set, which is why
        // this runs here and not in onViewCreated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //dialog without title bar
        Bundle mArgs = getArguments(); //saved args from fragment

        if (mArgs != null) {
            this.itemCount = mArgs.getInt("listSize");
        }

        return inflater.inflate(R.layout.export_result_dialog, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the dialog is hosted by any other activity.
        this.activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mainPageImage = view.findViewById(R.id.iv_mainPage);
        TextView storageLocation = view.findViewById(R.id.tv_storageLocation);
        TextView info = view.findViewById(R.id.tv_info);
        // For example, itemCount 5 shows "5 " followed by the items_exported text.
        if (this.itemCount > 0) {
            info.setText(this.itemCount + " " + this.activity.getString(R.string.items_exported));
        }
        Button btnClose = view.findViewById(R.id.btn_ok);
        btnClose.setOnClickListener(this);

        String filePath;
        try {
            // The folder shown is the app-specific Downloads directory that
            // FileStorage.exportToExternal writes into. The empty child name makes the File point
            // at that directory itself.
            File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "");
            filePath = folder.getAbsolutePath();
        } catch (Exception e) {
            // If resolving the directory throws, the error is logged and a fixed path string is
            // displayed instead.
            e.printStackTrace();
            filePath = "/storage/emulated/0/Android/data/com.torvavel.keep.lose.fit/files/Download";
        }

        storageLocation.setText(filePath);

        setBackgroundImage();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = this.getDialog();
            if (dialog != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The window takes the full width and a fixed height of 400 dp, converted to
                // pixels by the activity. Any failure is only logged and leaves the default size.
                int height = MainActivity_EasyWorkout.dpToPx(400.0F);
                assert dialog.getWindow() != null;
                dialog.getWindow().setLayout(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBackgroundImage() {
        try {
            int backgroundID = this.activity.getThemeDrawableRes();
            // A return of -666 from getThemeDrawableRes is treated as "no background image", so
            // the layout's own image stays.
            if (backgroundID != -666) {
                mainPageImage.setImageResource(backgroundID);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the OK button is registered with this listener, and any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_ok:
                dismiss();
                return;
            default:
                return;

        }

    }

}
