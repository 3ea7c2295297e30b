/*
 * Switches the cutout editor to the manual-clear tool. Like the other tool buttons, it activates
 * its own button, clears the lasso, auto-clear and zoom buttons and turns zoom off; unlike them it
 * shows the manual-clear settings panel, which the other tool handlers hide.
 */
package app.cutout;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.minovan.sticky.backgroundRemover.CutOutActivity;
import com.minovan.sticky.backgroundRemover.DrawView;

public final class ManualClearClickListener implements View.OnClickListener {

    public final CutOutActivity activity;
    public final MaterialButton manualClearButton;
    public final MaterialButton lassoButton;
    public final MaterialButton autoClearButton;
    public final MaterialButton zoomButton;

    public ManualClearClickListener(CutOutActivity activity, MaterialButton manualClearButton, MaterialButton lassoButton, MaterialButton autoClearButton, MaterialButton zoomButton) {
        this.activity = activity;
        this.manualClearButton = manualClearButton;
        this.lassoButton = lassoButton;
        this.autoClearButton = autoClearButton;
        this.zoomButton = zoomButton;
    }

    @Override
    public final void onClick(View view) {
        // A tap on the already active tool is ignored, so its state is not reapplied.
        if (!manualClearButton.isActivated()) {
            activity.drawView.setAction(DrawView.Action.MANUAL_CLEAR);
            activity.manualClearSettings.setVisibility(View.VISIBLE);
            manualClearButton.setActivated(true);
            lassoButton.setActivated(false);
            autoClearButton.setActivated(false);
            zoomButton.setActivated(false);
            activity.disableZoom();
        }
    }
}
