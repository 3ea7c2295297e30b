/*
 * Observer for the Boolean result of deleting a sticker pack from its display screen. It closes
 * the progress dialog, then either closes the screen with a toast or shows an error dialog.
 */
package app.activities;

import androidx.lifecycle.Observer;

import com.minovan.sticky.R;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import app.settings.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class StickerDeleteObserver implements Observer {

    public final b.l.a.ProgressDialog progressDialog;

    public final StickerDisplayActivity activity;

    public StickerDeleteObserver(b.l.a.ProgressDialog dialog, StickerDisplayActivity stickerDisplayActivity) {
        this.progressDialog = dialog;
        this.activity = stickerDisplayActivity;
    }

    @Override
    public void onChanged(Object value) {
        Boolean deleted = (Boolean) value;
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (Intrinsics.areEqual(deleted, Boolean.TRUE)) {
            // finish only schedules the end of the activity, so it is still a usable context for
            // the toast that follows.
            this.activity.finish();
            AppUtils.showToast(this.activity, R.string.sticker_pack_deleted);
            return;
        }
        AppUtils.showErrorDialog(this.activity, R.string.failed, R.string.error_deleting_sticker_pack);
    }
}
