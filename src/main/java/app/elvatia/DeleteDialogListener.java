/*
 * OK handler for the success dialog shown after a pack deletion on the fragment. It asks the host
 * activity to show an interstitial if needed and then closes the dialog stored on the fragment.
 */
package app.elvatia;

import com.minovan.sticky.ui.fragments.ElvaTiaFragment;

import app.ads.BaseAdActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteDialogListener implements dev.shreyaspatil.MaterialDialog.AbstractDialog.OnClickListener {

    public final ElvaTiaFragment fragment;

    public DeleteDialogListener(ElvaTiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialog, int which) {
        BaseAdActivity host = fragment.host;
        // Throws if the fragment has no host activity.
        Intrinsics.checkNotNull(host);
        host.showInterstitialIfNeeded();
        dev.shreyaspatil.MaterialDialog.AbstractDialog shownDialog = fragment.dialog;
        if (shownDialog != null) {
            shownDialog.dismiss();
        }
    }
}
