/*
 * Reacts to the outcome of a pack deletion on the fragment: success opens a dialog the user must
 * confirm, and failure opens an error dialog on the host activity.
 */
package app.elvatia;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.minovan.sticky.R;
import com.minovan.sticky.ui.fragments.ElvaTiaFragment;

import app.ads.BaseAdActivity;
import app.settings.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteResultObserver implements Observer {

    public final ElvaTiaFragment fragment;

    public DeleteResultObserver(ElvaTiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object deleted) {
        if (Intrinsics.areEqual((Boolean) deleted, Boolean.TRUE)) {
            // requireContext throws when the fragment is detached, and the cast expects that
            // context to be an Activity.
            Activity activity = (Activity) fragment.requireContext();
            String title = fragment.getString(R.string.success);
            String message = fragment.getString(R.string.sticker_pack_deleted_successfully);
            String text = fragment.getString(R.string.okay);
            DeleteDialogListener listener = new DeleteDialogListener(fragment);
            // Storing the dialog on the fragment lets DeleteDialogListener dismiss it; since it is
            // not cancelable, the back key and outside taps leave it open, so the OK button, and
            // with it the interstitial check, is the way out.
            fragment.dialog = new dev.shreyaspatil.MaterialDialog.MaterialDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(text, R.drawable.ic_done, listener)
                    .build();
            fragment.dialog.show();
            return;
        }
        BaseAdActivity host = fragment.host;
        // Throws if the fragment has no host activity.
        Intrinsics.checkNotNull(host);
        AppUtils.showErrorDialog(host, R.string.failed, R.string.error_deleting_sticker_pack);
    }
}
