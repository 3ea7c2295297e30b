/*
 * Switches the cutout editor to the auto-clear tool when its button is tapped. The four tool
 * buttons act as a radio group through their activated state: this one is set while the lasso,
 * zoom and manual-clear buttons are cleared, the manual-clear settings panel is hidden, and zoom
 * is turned off.
 */
package app.cutout;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.minovan.sticky.backgroundRemover.CutOutActivity;
import com.minovan.sticky.backgroundRemover.DrawView;

public final class AutoClearClickListener implements View.OnClickListener {

    public final CutOutActivity activity;
    public final MaterialButton autoClearButton;
    public final MaterialButton lassoButton;
    public final MaterialButton zoomButton;
    public final MaterialButton manualClearButton;


    public AutoClearClickListener(CutOutActivity activity, MaterialButton autoClearButton, MaterialButton lassoButton, MaterialButton zoomButton, MaterialButton manualClearButton) {
        this.activity = activity;
        this.autoClearButton = autoClearButton;
        this.lassoButton = lassoButton;
        this.zoomButton = zoomButton;
        this.manualClearButton = manualClearButton;
    }

    @Override
    public final void onClick(View view) {
        // A tap on the already active tool is ignored, so its state is not reapplied.
        if (!autoClearButton.isActivated()) {
            activity.drawView.setAction(DrawView.Action.AUTO_CLEAR);
            activity.manualClearSettings.setVisibility(View.INVISIBLE);
            autoClearButton.setActivated(true);
            lassoButton.setActivated(false);
            zoomButton.setActivated(false);
            manualClearButton.setActivated(false);
            activity.disableZoom();
        }
    }
}
