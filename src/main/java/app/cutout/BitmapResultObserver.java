/*
 * Handles a bitmap posted back to the cutout editor. A null value only closes the progress dialog;
 * a fully blank bitmap shows a no-human toast; any other bitmap replaces the editor image after
 * clearing history and opens a success dialog whose button runs CutOutDismissListener.
 */
package app.cutout;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import app.settings.AppUtils;

import com.minovan.sticky.R;
import com.minovan.sticky.backgroundRemover.CutOutActivity;

public final class BitmapResultObserver implements Observer {
    public final CutOutActivity activity;
    public final b.l.a.ProgressDialog loadingDialog;

    public BitmapResultObserver(CutOutActivity activity, b.l.a.ProgressDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onChanged(Object value) {
        Bitmap bitmap = (Bitmap) value;

        if (bitmap != null) {

            // A result equal to a blank bitmap of the same size means nothing was detected
            if (bitmap.sameAs(Bitmap.createBitmap(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    bitmap.getConfig()
            ))) {
                // Reached only when every pixel is fully transparent, since a new bitmap starts
                // cleared and sameAs also compares size and config.
                AppUtils.showToast(activity, R.string.no_human_found);
            } else {
                activity.drawView.clearHistory();
                activity.drawView.setBitMapWithoutReset(bitmap);
                String title = activity.getString(R.string.success);
                String message = activity.getString(R.string.success);
                String actionText = activity.getString(R.string.okay);

                CutOutDismissListener onClick = new CutOutDismissListener(activity);
                // Stored on the activity; with setCancelable(false), back presses and outside taps
                // do not close it, only the button.
                activity.successDialog = new dev.shreyaspatil.MaterialDialog.MaterialDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(actionText, R.drawable.ic_done, onClick)
                        .build();
                activity.successDialog.show();
            }
        }
        // Runs for every value, null included, so the progress dialog always closes.
        loadingDialog.dismiss();
    }
}
