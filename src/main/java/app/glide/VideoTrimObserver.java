/*
 * Reacts to the boolean result of a video trim. It closes the progress dialog first, whatever the
 * result. On true it returns the activity's target file to the caller and finishes the activity;
 * otherwise it shows an error message and the activity stays open.
 */
package app.glide;

import android.app.Activity;

import com.minovan.sticky.R;
import com.minovan.sticky.videotogif.VideoToGifActivity;

import app.settings.AppUtils;
import b.l.a.ProgressDialog;
import androidx.lifecycle.Observer;

public final class VideoTrimObserver implements Observer {

    public final ProgressDialog progressDialog;

    public final VideoToGifActivity activity;

    public VideoTrimObserver(ProgressDialog dialog, VideoToGifActivity act) {
        progressDialog = dialog;
        activity = act;
    }

    @Override
    public void onChanged(Object value) {

        // A null value gives a null result and takes the error branch; a value that is not a
        // Boolean throws ClassCastException here.
        final Boolean result = (Boolean) value;

        // The null check lets the observer run without a dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (Boolean.TRUE.equals(result)) {
            // The caller reads the path under "trimmed_video_path".
            activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("trimmed_video_path", activity.targetFile));
            activity.finish();
        } else {
            AppUtils.showMessage(activity, R.string.unable_to_convert_video);
        }
    }
}
