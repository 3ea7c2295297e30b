package app.elvatia;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.minovan.sticky.R;
import com.minovan.sticky.ui.fragments.ElvaTiaFragment;

import app.ads.BaseAdActivity;
import app.settings.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only TRUE counts as success; FALSE or null shows the error dialog.
 */
public final class DeleteResultObserver implements Observer {

    public final ElvaTiaFragment fragment;

    public DeleteResultObserver(ElvaTiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        if (Intrinsics.areEqual((Boolean) obj, Boolean.TRUE)) {
            ElvaTiaFragment fragment2 = fragment;
            // requireContext throws if the fragment is detached, and the cast assumes its context
            // is an Activity.
            Activity activity = (Activity) fragment2.requireContext();
            String title = fragment2.getString(R.string.success);
            String string = fragment2.getString(R.string.sticker_pack_deleted_successfully);
            String text = fragment2.getString(R.string.okay);
            DeleteDialogListener listener = new DeleteDialogListener(fragment2);
            // Kept on the fragment so DeleteDialogListener can reach it when the button is tapped.
            fragment2.dialog = new dev.shreyaspatil.MaterialDialog.MaterialDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(string)
                    .setCancelable(false)
                    .setPositiveButton(text, R.drawable.ic_done, listener)
                    .build();
            fragment2.dialog.show();
            return;
        }
        BaseAdActivity host = fragment.host;
        // Throws if the fragment has lost its host.
        Intrinsics.checkNotNull(host);
        AppUtils.showErrorDialog(host, R.string.failed, R.string.error_deleting_sticker_pack);
    }
}
