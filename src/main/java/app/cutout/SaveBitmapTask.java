/*
 * Writes a bitmap to a PNG temp file off the UI thread and hands the outcome back to a cut-out
 * activity. onPreExecute shows the loading view. doInBackground writes the file and returns a pair
 * holding either the file or the exception. onPostExecute then either returns the file as the
 * activity's result or passes the error to the activity.
 */
package app.cutout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;

import com.minovan.sticky.backgroundRemover.CutOutActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class SaveBitmapTask extends AsyncTask<Bitmap, Void, Pair<File, Exception>> {

    /**
     * A weak reference keeps a pending task from holding the activity in memory.
     */
    public final WeakReference<CutOutActivity> activityRef;

    public SaveBitmapTask(CutOutActivity activity) {
        activityRef = new WeakReference<>(activity);

    }

    @Override
    public Pair<File, Exception> doInBackground(Bitmap... bitmap) {
        final File file;

        try {
            // createTempFile picks a unique name in the app's cache directory, so repeated saves
            // do not overwrite each other.
            file = File.createTempFile("cutout_tmp",".png", this.activityRef.get().getApplicationContext().getCacheDir());

            // try-with-resources closes the stream before the pair is returned, so the file is
            // complete when the UI thread reads it.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is a lossless format, the quality value is ignored
                bitmap[0].compress(
                        Bitmap.CompressFormat.PNG,
                        95,
                        fos
                );

                return new Pair<>(file, null);
            }
        } catch (IOException e) {
            // On failure the file slot is null, which onPostExecute uses to choose the error
            // branch.
            return new Pair<>(null, e);
        }
    }

    @Override
    public void onPostExecute(Pair<File, Exception> bitmapWrapper) {
        super.onPostExecute(bitmapWrapper);
        Intent returnIntent = new Intent();

        // On success the result carries a file Uri under "CUTOUT_EXTRA_RESULT" with RESULT_OK, and
        // the activity finishes.
        if(bitmapWrapper.first != null) {
            returnIntent.putExtra("CUTOUT_EXTRA_RESULT", Uri.fromFile(bitmapWrapper.first));
            activityRef.get().setResult(Activity.RESULT_OK, returnIntent);
            activityRef.get().finish();
        } else {
            activityRef.get().handleError(bitmapWrapper.second);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        activityRef.get().loadingView.setVisibility(View.VISIBLE);
    }
}
