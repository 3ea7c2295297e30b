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
        CutOutActivity cutOutActivity = this.activity;
        Objects.requireNonNull(cutOutActivity);
        b.l.a.ProgressDialog progressDialog = AppUtils.showProgressDialog(cutOutActivity, R.string.please_wait);
        try {
            Bitmap currentBitmap = cutOutActivity.drawView.getCurrentBitmap();
            if (currentBitmap != null) {
                // The observer gets both the activity and the dialog, so the work can finish after
                // this method returns.
                cutOutActivity.viewModel.segment(currentBitmap).observe(cutOutActivity, new BitmapResultObserver(cutOutActivity, progressDialog));
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            progressDialog.dismiss();
            cutOutActivity.handleError(e);
            cutOutActivity.refreshUi();
        }
    }
}
