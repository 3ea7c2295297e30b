/*
 * Click handler that starts segmentation of the draw view's current bitmap behind a progress
 * dialog. The result LiveData is observed with the activity as lifecycle owner, and the observer
 * receives the dialog.
 */
package app.cutout;

import android.graphics.Bitmap;
import android.view.View;

import app.settings.AppUtils;
import com.minovan.sticky.R;
import com.minovan.sticky.backgroundRemover.CutOutActivity;

import java.util.Objects;

public final class SaveClickListener implements View.OnClickListener {

    public final CutOutActivity activity;

    public SaveClickListener(CutOutActivity cutOutActivity) {
        this.activity = cutOutActivity;
    }

    @Override
    public final void onClick(View view) {
        // Shows the progress dialog before touching the bitmap. A null bitmap starts no
        // processing and closes the dialog again.
        Objects.requireNonNull(activity);
        b.l.a.ProgressDialog progressDialog = AppUtils.showProgressDialog(activity, R.string.please_wait);
        try {
            Bitmap currentBitmap = activity.drawView.getCurrentBitmap();
            if (currentBitmap != null) {
                // Observing with the activity ties the observer to its lifecycle, so results stop
                // arriving once the activity is destroyed.
                activity.viewModel.segment(currentBitmap).observe(activity, new BitmapResultObserver(activity, progressDialog));
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            progressDialog.dismiss();
            activity.handleError(e);
            activity.refreshUi();
        }
    }
}
