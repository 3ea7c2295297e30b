/*
 * Switches the cutout editor to zoom mode. It activates the zoom button, clears the lasso,
 * auto-clear and manual-clear buttons, hides the manual-clear settings, and configures the gesture
 * view so the image can be panned, pinch-zoomed and double-tapped.
 */
package app.cutout;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.minovan.sticky.backgroundRemover.CutOutActivity;
import com.minovan.sticky.backgroundRemover.DrawView;

public final class ZoomClickListener implements View.OnClickListener {

    public final CutOutActivity activity;
    public final MaterialButton zoomButton;
    public final MaterialButton lassoButton;
    public final MaterialButton autoClearButton;
    public final MaterialButton manualClearButton;

    public ZoomClickListener(CutOutActivity activity, MaterialButton zoomButton, MaterialButton lassoButton, MaterialButton autoClearButton, MaterialButton manualClearButton) {
        this.activity = activity;
        this.zoomButton = zoomButton;
        this.lassoButton = lassoButton;
        this.autoClearButton = autoClearButton;
        this.manualClearButton = manualClearButton;
    }

    @Override
    public final void onClick(View view) {
        // Repeat taps while already zooming are ignored, so the settings below are applied once
        // per switch into zoom mode.
        if (!zoomButton.isActivated()) {
            activity.drawView.setAction(DrawView.Action.ZOOM);
            activity.manualClearSettings.setVisibility(View.INVISIBLE);
            zoomButton.setActivated(true);
            lassoButton.setActivated(false);
            autoClearButton.setActivated(false);
            manualClearButton.setActivated(false);
            // Configure the gesture settings for zooming
            com.alexvasilkov.gestures.Settings zoomSettings = activity.gestureView.getController().getSettings();
            // Zoom is capped at 4 times the base scale.
            zoomSettings.setMaxZoom(4.0F);
            zoomSettings.setDoubleTapZoom(-1.0F);
            zoomSettings.setPanEnabled(true);
            zoomSettings.setZoomEnabled(true);
            zoomSettings.setDoubleTapEnabled(true);
            // Zero overscroll in both directions keeps panning inside the image bounds.
            zoomSettings.setOverscrollDistance(0.0F, 0.0F);
            zoomSettings.setOverzoomFactor(2.0F);
        }
    }
}
