package app.activities;

import androidx.lifecycle.Observer;

import com.minovan.sticky.R;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import app.settings.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Completes animation creation: TRUE passes the path to onAnimationCreated, and anything else,
 * including null, shows an error toast.
 */
public final class AnimationResultObserver implements Observer {

    public final b.l.a.ProgressDialog progressDialog;

    public final StickerDisplayActivity activity;

    public final String path;

    public AnimationResultObserver(b.l.a.ProgressDialog dialog, StickerDisplayActivity stickerDisplayActivity, String str) {
        this.progressDialog = dialog;
        this.activity = stickerDisplayActivity;
        this.path = str;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        b.l.a.ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            // Handled before either outcome, so a null dialog is skipped and both results deal
            // with it.
            dialog.dismiss();
        }
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            StickerDisplayActivity.onAnimationCreated(this.activity, this.path);
            return;
        }
        AppUtils.showToast(this.activity, R.string.error_creating_animation);
    }
}
