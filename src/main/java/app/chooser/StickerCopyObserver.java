/*
 * Handles the outcome of a sticker copy in the chooser. It closes the progress dialog, then on
 * success returns the copy's target path to the caller with RESULT_OK and closes the activity; on
 * failure it shows a toast and leaves the activity open.
 */
package app.chooser;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.settings.AppUtils;

import com.minovan.sticky.R;
import com.minovan.sticky.staticdata.CopyResult;
import com.minovan.sticky.ui.chooser.StickerChooserActivity;

public final class StickerCopyObserver implements Observer {
    public final b.l.a.ProgressDialog loadingDialog;
    public final StickerChooserActivity activity;

    public StickerCopyObserver(b.l.a.ProgressDialog loadingDialog, StickerChooserActivity activity) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object copyResult) {
        final CopyResult result = (CopyResult) copyResult;
        // The dialog is dismissed before branching, so it closes on both success and failure.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (result.getSuccess()) {
            String folder = result.getTargetPath();
            // The path is added to the activity's own launch intent,
            // which is then sent back as the result.
            activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("RESULT_PATH", folder));
            activity.finish();
            return;
        }
        AppUtils.showToast(activity, R.string.unable_to_copy_sticker);
    }
}
