package app.cutout;

import com.minovan.sticky.backgroundRemover.CutOutActivity;

/**
 * Callback for the cut-out options menu. The item and position are ignored; any selection
 * refreshes the UI and then calls the dialog's dismiss().
 */
public final class CutOutDismissListener implements dev.shreyaspatil.MaterialDialog.AbstractDialog.OnClickListener {

    public final CutOutActivity activity;

    public CutOutDismissListener(CutOutActivity cutOutActivity) {
        this.activity = cutOutActivity;
    }

    @Override
    public final void onClick(dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface item, int position) {
        activity.refreshUi();
        activity.successDialog.dismiss();
    }
}
