package app.glide;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;

public final class RangeClampListener implements b.h.a.a.d {
    public final RangeFragment host;

    // Keeps the position bar inside the selected range.
    public final void a(Number value) {
        // Inside the range it seeks. Above rangeEnd the bar snaps to the end without seeking.
        // Values exactly at either bound change nothing.
        long selectedValue = (Long) value;
        if (selectedValue < this.host.rangeEnd && selectedValue > this.host.rangeStart) {
            this.host.seekTo(selectedValue);
        } else if (selectedValue > this.host.rangeEnd) {
            CrystalSeekbar positionBar = this.host.positionBar;
            positionBar.g = (int) this.host.rangeEnd;
            positionBar.a();
        } else if (selectedValue < this.host.rangeStart) {
            // Below rangeStart the bar snaps to the start, and playback seeks there only when
            // player.n() returns true.
            CrystalSeekbar positionBar = this.host.positionBar;
            positionBar.g = (int) this.host.rangeStart;
            positionBar.a();

            if (this.host.player.n()) {
                this.host.seekTo(this.host.rangeStart);
            }
        }

    }

    public RangeClampListener(RangeFragment host) {
        this.host = host;
    }
}
