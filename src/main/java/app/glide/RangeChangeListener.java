/*
 * Handles each move of the range seek bar. It copies both thumbs into the host RangeFragment's
 * rangeStart and rangeEnd, seeks playback only when the start thumb moved, and rewrites the start
 * and end time labels. In MODE_CONVERT it also tints the host's action menu icon by the range
 * length and records that in actionItemActive.
 */
package app.glide;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import app.playback.TimeFormat;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.minovan.sticky.R;

public final class RangeChangeListener implements OnRangeSeekbarChangeListener {
    public final RangeFragment host;
    public RangeChangeListener(RangeFragment host) {
        this.host = host;
    }

    /**
     * Both values are cast to Long, so the seek bar must report longs; any other Number type
     * throws ClassCastException here.
     */
    public final void valueChanged(Number minValue, Number maxValue) {
        Long start = (Long) minValue;
        long startValue = start;
        long endValue = (Long) maxValue;

        // This check runs before the fields are overwritten below, so dragging only the end thumb
        // leaves playback where it is.
        if (this.host.rangeStart != startValue) {
            this.host.seekTo(start);
            // After a start-thumb seek, the position bar is hidden unless positionBarShown is set.
            if (!this.host.positionBarShown) {
                this.host.positionBar.setVisibility(View.INVISIBLE);
            }
        }

        this.host.rangeStart = startValue;
        this.host.rangeEnd = endValue;
        this.host.startText.setText(TimeFormat.formatTime(startValue));
        this.host.endText.setText(TimeFormat.formatTime(endValue));
        // Tint the menu action depending on the selected range length.
        if (this.host.mode == RangeFragment.MODE_CONVERT) {
            // An exception from the tinting is printed and dropped, and the range fields and
            // labels set above stay updated.
            try {
                MenuItem menuItem = this.host.actionItem;
                if (menuItem != null) {
                    Drawable icon;
                    // Only in MODE_CONVERT: an empty or inverted range tints colorWhite and sets
                    // actionItemActive, while any positive length tints colorWhiteLt and clears
                    // it.
                    if (endValue - startValue <= 0L) {
                        icon = menuItem.getIcon();
                        // The host is passed as the Context for the color lookup, so RangeFragment
                        // must be a Context.
                        int color = androidx.core.content.ContextCompat.getColor(this.host, R.color.colorWhite);
                        icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                        this.host.actionItemActive = true;
                    } else {
                        icon = menuItem.getIcon();
                        int color = androidx.core.content.ContextCompat.getColor(this.host, R.color.colorWhiteLt);
                        icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                        this.host.actionItemActive = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
