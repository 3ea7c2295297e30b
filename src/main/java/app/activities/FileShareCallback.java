/*
 * Observes a Uri result and turns it into a share action: the progress dialog is dismissed first.
 * A non-null Uri is then sent through a system chooser as an ACTION_SEND stream. A null Uri shows
 * an error dialog instead. A failure while building or launching the chooser is caught and shown
 * as a toast, so the exception does not reach the caller.
 */
package app.activities;

import android.content.Intent;
import android.net.Uri;

import app.settings.AppUtils;

import com.minovan.sticky.R;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;

public final class FileShareCallback implements androidx.lifecycle.Observer {
    public final b.l.a.ProgressDialog progressDialog;
    public final StickerDisplayActivity activity;

    public FileShareCallback(b.l.a.ProgressDialog progressDialog, StickerDisplayActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The cast expects Uri values, and any other type throws ClassCastException before the
        // dialog is dismissed.
        Uri uri = (Uri) value;
        // progressDialog may be null; dismiss() runs before either outcome.
        if(this.progressDialog != null){
            this.progressDialog.dismiss();
        }
        if(uri != null){
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Gives the receiving app temporary read access to the content Uri, which it needs
                // to open the stream.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("application/vnd.android.package-archive");
                this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share_file))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                String message = this.activity.getString(R.string.unable_to_share_file);
                AppUtils.showToast(this.activity, message);
            }
        }
        else{
            AppUtils.showErrorDialog(this.activity, R.string.error, R.string.unable_to_share_file);
        }
    }
}
