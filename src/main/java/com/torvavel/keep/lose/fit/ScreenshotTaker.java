/*
 * Renders a view into an off-screen bitmap at twice its size, then passes the bitmap to a
 * background task that writes it as a PNG into a folder on external storage and opens a share
 * chooser for it. captureScreenshot needs a view that has been laid out, so that its width and
 * height are set.
 */
package com.torvavel.keep.lose.fit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

class ScreenshotTaker {

    // Attributes
    private MainActivity_EasyWorkout mainActivity;

    ScreenshotTaker(MainActivity_EasyWorkout mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Both dimensions are doubled and the canvas is scaled by 2, so the view fills the whole
     * bitmap: a 540 by 960 view becomes a 1080 by 1920 image. The title is used unchanged as the
     * file name, with no extension added.
     */
    void captureScreenshot(View v, String title) {
        // Message to user "saving screenshot...."
        Toast.makeText(mainActivity, mainActivity.getString(R.string.taking_screenshot), Toast.LENGTH_SHORT).show();
        // Create bitmap

        Bitmap bitmap = Bitmap.createBitmap(v.getWidth() * 2,
                v.getHeight() * 2, Bitmap.Config.ARGB_8888);
        // Create canvas form bitmap
        Canvas canvas = new Canvas(bitmap);
        canvas.setBitmap(bitmap);
        // Scale canvas 2 times - high quality
        canvas.scale(2, 2);
        // Practically Capture the View as Screenshot
        v.draw(canvas);
        // Save the Screenshot in AsyncTAsk
        new SaveScreenshotTask(bitmap, title).execute();
    }

    private class SaveScreenshotTask extends AsyncTask<Void, Void, Void> {

        Bitmap bitmap;
        String fileName;

        SaveScreenshotTask(Bitmap capturedBitmap, String fileName) {
            this.bitmap = capturedBitmap;
            this.fileName = fileName;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // mkdirs also creates any missing parent folders. Its result is not checked, so a
            // failure shows up only when the stream below fails to open.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/EasyFit_Coach_Screenshots";
            File directory = new File(path);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            // A file that already has this name is overwritten by the stream.
            File file = new File(directory, fileName);

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so compress ignores the quality argument of 0.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // Get absolute path to open the file
                Uri uri = Uri.fromFile(new File(file.getAbsolutePath()));
                Uri safeUri = uri;

                // From API level 24 on a Content URI is needed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority must match the provider that the app declares under its
                    // package name plus .provider. Otherwise getUriForFile throws, and the share
                    // is abandoned in the catch.
                    safeUri = FileProvider.getUriForFile(mainActivity, mainActivity.getApplicationContext().getPackageName() + ".provider", file);
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, mainActivity.getString(R.string.share_fullAppName));
                intent.putExtra(Intent.EXTRA_STREAM, safeUri);
                intent.setType("image/*");
                // Does only add permission to accesed by intent
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mainActivity.startActivity(Intent.createChooser(intent, "share via"));
            } catch (Exception e) {
                // A write or share failure is only printed. The user gets no message beyond the
                // earlier toast.
                e.printStackTrace();
            }

            return null;
        }
    }
}
