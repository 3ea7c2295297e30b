/*
 * Keeps the host RangeFragment, set once in the constructor, for range seek bar final-value
 * events.
 */
package app.glide;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public final class SliderListener implements OnRangeSeekbarFinalValueListener {
    public final RangeFragment host;

    public SliderListener(RangeFragment host) {
        this.host = host;
    }
}
