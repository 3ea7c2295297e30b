/*
 * Observer for the Boolean result of creating an animation on the sticker display screen: it
 * closes the progress dialog, then either hands the stored path to the activity or reports an
 * error.
 */
package app.activities;

import androidx.lifecycle.Observer;

import com.minovan.sticky.R;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import app.settings.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationResultObserver implements Observer {

    public final b.l.a.ProgressDialog progressDialog;

    public final StickerDisplayActivity activity;

    public final String path;

    public AnimationResultObserver(b.l.a.ProgressDialog dialog, StickerDisplayActivity stickerDisplayActivity, String path) {
        this.progressDialog = dialog;
        this.activity = stickerDisplayActivity;
        this.path = path;
    }

    @Override
    public void onChanged(Object value) {
        // The cast expects the observed data to emit Boolean values; any other type throws
        // ClassCastException.
        Boolean created = (Boolean) value;
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        // areEqual treats null like false, so a null result also ends in the error toast.
        if (Intrinsics.areEqual(created, Boolean.TRUE)) {
            StickerDisplayActivity.onAnimationCreated(this.activity, this.path);
            return;
        }
        AppUtils.showToast(this.activity, R.string.error_creating_animation);
    }
}
