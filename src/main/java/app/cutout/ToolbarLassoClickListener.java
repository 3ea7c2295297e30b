/*
 * Switches the cutout editor to lasso drawing: it activates the lasso button, clears the
 * auto-clear, zoom and manual-clear buttons, turns zoom off and hides the manual-clear settings.
 */
package app.cutout;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.minovan.sticky.backgroundRemover.CutOutActivity;
import com.minovan.sticky.backgroundRemover.DrawView;

public final class ToolbarLassoClickListener implements View.OnClickListener {
    public final CutOutActivity activity;
    public final MaterialButton lassoButton;
    public final MaterialButton autoClearButton;
    public final MaterialButton zoomButton;
    public final MaterialButton manualClearButton;

    public ToolbarLassoClickListener(CutOutActivity activity, MaterialButton lassoButton, MaterialButton autoClearButton, MaterialButton zoomButton, MaterialButton manualClearButton) {
        this.activity = activity;
        this.lassoButton = lassoButton;
        this.autoClearButton = autoClearButton;
        this.zoomButton = zoomButton;
        this.manualClearButton = manualClearButton;
    }

    @Override
    public final void onClick(View view) {
        // There is no already-active check here, so every tap reapplies the action and button
        // states, even when lasso is already active.
        activity.drawView.setAction(DrawView.Action.LASSO_DRAW);
        lassoButton.setActivated(true);
        autoClearButton.setActivated(false);
        zoomButton.setActivated(false);
        manualClearButton.setActivated(false);
        activity.disableZoom();
        activity.manualClearSettings.setVisibility(View.INVISIBLE);
    }
}
